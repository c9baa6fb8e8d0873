/*
 * Criteria that list a fixed set of property indexes instead of an area. They have no centre and
 * no criteria text, and are never savable, saved or filterable. Every description getter except
 * getDetailedDescription returns the description, or "" when it is null. Rental or for-sale status
 * is derived from the items' statuses, and equality adds the item list to the inherited
 * comparison.
 */
package com.belvelix.realtor.search.criteria;

import com.belvelix.realtor_core.javalib.model.SortStyle;
import com.belvelix.realtor_core.javalib.model.domain.LatLong;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex;
import com.belvelix.realtor_core.utils.Strings;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Criteria for a search by a fixed list of listing ids (saved, contacted, hidden, recently viewed or
 * notified homes). It has no location and no filters; its description is its title.
 */
public class IdSearchCriteria extends AbstractSearchCriteria {
    private static final long serialVersionUID = 1L;

    /**
     * Holds a copy of the constructor's elements in iteration order. getItemList returns this list
     * itself, so a caller that changes it also changes equals, hashCode and isRentalSearch.
     */
    private final List<PropertyIndex> mItemList = new ArrayList<>();

    public IdSearchCriteria(SortStyle[] sortStyleOptions, SortStyle sortStyle, int headerPrefixResId, Collection<PropertyIndex> itemList) {
        super(sortStyleOptions, sortStyle, headerPrefixResId, -1);
        // A null collection gives an empty list.
        if (itemList != null) {
            mItemList.addAll(itemList);
        }
    }

    public List<PropertyIndex> getItemList() {
        return mItemList;
    }

    @Override
    public LatLong getSearchCenter() {
        return null;
    }

    @Override
    public boolean isSavable(Boolean ignoreGeoBounds) {
        return false;
    }

    @Override
    public boolean isSaved() {
        return false;
    }

    @Override
    public boolean isIdSearch() {
        return true;
    }

    @Override
    public boolean isMlsIdSearch() {
        return false;
    }

    @Override
    public boolean isFilterableSearch() {
        return false;
    }

    @Override
    public String getDetailedDescription() {
        // Example: the description "Saved Homes" with 3 items gives "Saved Homes (3 ids)"; with no
        // description, trim turns " (0 ids)" into "(0 ids)".
        return (getFormattedDescription() + " (" + mItemList.size() + " ids)").trim();
    }

    @Override
    public String getFormattedCriteria() {
        return "";
    }

    @Override
    public String getFormattedDescription() {
        return Strings.emptyIfNull(getDescription());
    }

    @Override
    public String getFormattedDescriptionWithShortCriteria() {
        return getFormattedDescription();
    }

    @Override
    public String getFormattedResultDescription(int resultCount) {
        return getFormattedDescription();
    }

    @Override
    public String getShortFormattedCriteria() {
        return "";
    }

    @Override
    public String getSearchFormattedAddress() {
        return getFormattedDescription();
    }

    /**
     * A list counts as a rental search only when it holds rentals alone; any other list reads as
     * for sale.
     */
    @Override
    public boolean isRentalSearch() {
        // Example: an empty list, or one for_rent item next to one with another status, gives
        // false, while two for_rent items give true.
        if (mItemList.isEmpty()) {
            return false;
        }
        for (PropertyIndex item : mItemList) {
            if (item.getPropertyStatus() != PropertyStatus.for_rent) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean isForSaleSearch() {
        return !isRentalSearch();
    }

    @Override
    public Boolean isNewHomePlanSearch() {
        return false;
    }

    @Override
    public boolean isSoldSearch() {
        return false;
    }

    @Override
    public boolean isOffmarketSearch() {
        return false;
    }

    @Override
    public boolean equals(Object obj) {
        // The same items in a different order are not equal, since List.equals compares by
        // position.
        return super.equals(obj) && mItemList.equals(((IdSearchCriteria) obj).mItemList);
    }

    @Override
    public int hashCode() {
        // Example: a super hash of 1 and an empty item list (List hash 1) give 31 * 1 + 1 = 32.
        return 31 * super.hashCode() + mItemList.hashCode();
    }
}
