/*
 * Turns a search into a recent-search record: it copies the run dates and the viewed count, builds
 * a reduced query with only a chosen set of fields, and derives a resource type string from the
 * search's property status. Anything not copied in getSavedSearchQuery stays unset on the query.
 */
package com.belvelix.javalib.model.domain;

import com.belvelix.javalib.model.ISearch;
import com.belvelix.javalib.model.domain.enums.PropertyResourceType;
import com.belvelix.javalib.model.domain.enums.PropertyStatus;

import java.util.Date;

public class RecentSearch {
  private static final boolean LIMIT_QUERY_FIELDS = true;

  public Date last_ran;
  public Date first_ran;
  public long items_viewed;
  public SavedSearch.Query query;
  public String mapi_resource_type;

  /**
   * The query must be built before sort and is_new_construction are set on it; is_new_construction
   * is set to "true" only for new-construction searches and otherwise stays at the Query default.
   */
  public RecentSearch( ISearch search){
    this.last_ran = search.getLastRunDate();
    this.first_ran = search.getFirstRunDate();
    this.items_viewed = search.getListingsViewed();

    /** Limit the Query response. This will block anything except what we
     * explicitly include here to be sent.
     */
    query = getSavedSearchQuery(search);

    query.sort = search.getSort();

    if (search.isNewConstruction()){
      query.is_new_construction = "true";
    }

    // PropertyResourceType.valueOf throws IllegalArgumentException when a non-null status is not
    // the name of one of its constants, so the status must be a valid enum name or null; a null
    // status counts as not rental.
    boolean isRental = search.getPropStatus() != null ? PropertyResourceType.valueOf(search.getPropStatus()).equals(PropertyResourceType.for_rent) : false;

    if (isRental) {
      mapi_resource_type = PropertyResourceType.rental.name();
    } else {
      // getSavedSearchQuery never copies prop_status, so the status is read from the search itself.
      if (search.getPropStatus() != null &&
            search.getPropStatus().equals(PropertyStatus.not_for_sale.name())) {
        mapi_resource_type = PropertyResourceType.not_for_sale.name();
      }
      else {
        mapi_resource_type = PropertyResourceType.for_sale.name();
      }
    }
  }

  /**
   * Copies city, zip as postal_code, state code, price and bed ranges, property type and sort;
   * every other field of the new Query is left at its default.
   */
  private SavedSearch.Query getSavedSearchQuery(ISearch pISearch){
      SavedSearch.Query paramsOut = new SavedSearch.Query();

    paramsOut.city = pISearch.getCity();
    paramsOut.postal_code = pISearch.getZipCode();
    paramsOut.state_code = pISearch.getStateCode();
    // String.valueOf turns each number into text, so a minimum price of 250000 is stored as
    // "250000".
    paramsOut.price_min = String.valueOf(pISearch.getPriceMin());
    paramsOut.price_max = String.valueOf(pISearch.getPriceMax());
    paramsOut.beds_min = String.valueOf(pISearch.getBedsMin());
    paramsOut.beds_max = String.valueOf(pISearch.getBedsMax());
    paramsOut.prop_type = pISearch.getPropType();
    paramsOut.sort = pISearch.getSort();

    return paramsOut;
  }
}
