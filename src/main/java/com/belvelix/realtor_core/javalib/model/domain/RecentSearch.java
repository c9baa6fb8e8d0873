/*
 * Builds a recent-search record from an ISearch, copying run dates, the viewed count and a subset
 * of criteria into a SavedSearch.Query, then choosing a resource type from the property status.
 */
package com.belvelix.realtor_core.javalib.model.domain;

import com.belvelix.realtor_core.javalib.model.ISearch;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyResourceType;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;

import java.util.Date;

public class RecentSearch {
    private static final boolean LIMIT_QUERY_FIELDS = true;
    public long items_viewed;
    public Date last_ran;
    public SavedSearch.Query query;
    public String mapi_resource_type;
    public Date first_ran;

    private SavedSearch.Query getSavedSearchQuery(ISearch iSearch) {
        // Copies only location, price, beds, property type and sort; every other query field keeps
        // the value a new SavedSearch.Query starts with.
        SavedSearch.Query searchQuery = new SavedSearch.Query();
        searchQuery.city = iSearch.getCity();
        searchQuery.postal_code = iSearch.getZipCode();
        searchQuery.state_code = iSearch.getStateCode();
        searchQuery.price_min = String.valueOf(iSearch.getPriceMin());
        searchQuery.price_max = String.valueOf(iSearch.getPriceMax());
        searchQuery.beds_min = String.valueOf(iSearch.getBedsMin());
        searchQuery.beds_max = String.valueOf(iSearch.getBedsMax());
        searchQuery.prop_type = iSearch.getPropType();
        searchQuery.sort = iSearch.getSort();
        return searchQuery;
    }

    public RecentSearch(ISearch iSearch) {
        last_ran = iSearch.getLastRunDate();
        first_ran = iSearch.getFirstRunDate();
        items_viewed = iSearch.getListingsViewed();
        query = getSavedSearchQuery(iSearch);
        query.sort = iSearch.getSort();

        // Flags are written in one direction only: is_new_construction only when true, is_new_plan
        // only when explicitly false, so the other values, and null, leave the field unset.
        if(iSearch.isNewConstruction()) {
            query.is_new_construction = "true";
        }
        if(iSearch.isNewPlan() != null && iSearch.isNewPlan() == false) {
            query.is_new_plan = "false";
        }

        // HOA FIELDS
        if (iSearch.getNoHoaFee() != null) {
            // HOA fields are copied as text only when the source value is non-null.
            query.no_hoa_fee = String.valueOf(iSearch.getNoHoaFee());
        }
        if (iSearch.getHoaMaxFee() != null) {
            query.hoa_fee_max = String.valueOf(iSearch.getHoaMaxFee());
        }
        if (iSearch.getHoaFeeOptional() != null) {
            query.hoa_fee_optional = String.valueOf(iSearch.getHoaFeeOptional());
        }
        // END

        if ((iSearch.getPropStatus() != null) ? PropertyResourceType
				.valueOf(iSearch.getPropStatus()).equals(PropertyResourceType.for_rent) : false) {
            // Branch order matters: the status is first parsed with PropertyResourceType.valueOf,
            // which throws IllegalArgumentException for a name that is not a constant of that
            // enum. Example: "for_rent" yields "rental", "not_for_sale" yields "not_for_sale", and
            // null or another valid name yields "for_sale".
            this.mapi_resource_type = PropertyResourceType.rental.name();
        }
        else if (iSearch.getPropStatus() != null && iSearch.getPropStatus().equals(PropertyStatus.not_for_sale.name())) {
                this.mapi_resource_type = PropertyResourceType.not_for_sale.name();
        } else {
           this.mapi_resource_type = PropertyResourceType.for_sale.name();
        }
    }

}
