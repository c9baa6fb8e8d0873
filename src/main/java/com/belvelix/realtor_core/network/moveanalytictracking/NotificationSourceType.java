/*
 * Lists the notification sources that can be reported, each tied to a fixed lowercase string that
 * getSourceType returns, so callers use that string rather than the constant's name.
 */
package com.belvelix.realtor_core.network.moveanalytictracking;

import com.belvelix.realtor_core.network.mapitracking.enums.TrackingEnum;

public enum NotificationSourceType implements TrackingEnum {
    LISTING_ALERT("listing_alert"),
    SAVED_SEARCH("saved_search"),
    NEW_LISTING("new_listing"),
    PRICE_REDUCED("price_reduced"),
    SMART("smart"),
    BRAZE("braze");

    private final String mSourceType;

    NotificationSourceType(String sourceType) {
        mSourceType = sourceType;
    }

    public String getSourceType() {
        return mSourceType;
    }
}
