/*
 * Maps each notification source constant to the string getSourceType returns; each string is the
 * constant name lowercased.
 */
package com.belvelix.network.moveanalytictracking;

import com.belvelix.network.mapitracking.enums.TrackingEnum;

public enum NotificationSourceType implements TrackingEnum
{
    LISTING_ALERT("listing_alert"),
    SAVED_SEARCH("saved_search"),
    NEW_LISTING("new_listing"),
    PRICE_REDUCED("price_reduced"),
    SMART("smart"),
    BRAZE("braze");

    private final String mSourceType;

    NotificationSourceType(String sourceType) { mSourceType = sourceType; }

    public String getSourceType() { return mSourceType; }
}
