/*
 * A notification search criteria that passes every constructor argument unchanged to its parent
 * and only changes the answer to isRentalSearch.
 */
package com.belvelix.realtor.search.criteria;

import com.belvelix.realtor_core.javalib.model.SortStyle;

import java.util.Collection;

/**
 * Notification criteria for rental listings.
 */
public class RentNotificationSearchCriteria extends AbstractNotificationSearchCriteria {
    private static final long serialVersionUID = 1L;

    public RentNotificationSearchCriteria(SortStyle[] sortStyles, SortStyle sortStyle, int headerPrefixResId, String searchId, Collection<String> notificationIds) {
        super(sortStyles, sortStyle, headerPrefixResId, searchId, notificationIds);
    }

    @Override
    public boolean isRentalSearch() {
        // Always true, so code that branches on isRentalSearch treats these notification results
        // as rentals.
        return true;
    }
}
