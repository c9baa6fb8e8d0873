/*
 * Supplies the ordered sort choices offered for each kind of listing search and keeps one
 * process-wide session sort style. Each options getter builds a new array on every call, so a
 * caller can change its copy without affecting others. SortSpinner turns an options array into
 * labels through SortStyleHelpers.lookupString, and every style listed here has a case there. The
 * session style is a single static shared by all callers; it stays null until setSessionSortStyle
 * is called, and getSessionSortStyle(lastSortStyle) falls back to its argument while it is null.
 */
package com.belvelix.realtor.search.sort;

import com.belvelix.realtor_core.javalib.model.SortStyle;

public abstract class AbstractSortStyleOptions {
    /**
     * Shared by every caller in the process; null means no session choice has been made yet.
     */
    private static SortStyle gSessionSortStyle;

    public static SortStyle[] getSavedListingsSortOptions() {
        return new SortStyle[]{SortStyle.PRICE_DESC, SortStyle.PRICE_ASC, SortStyle.NUM_PHOTOS_DESC, SortStyle.CREATE_DATE_DESC, SortStyle.OPEN_HOUSE_DESC, SortStyle.SAVE_DATE_DESC};
    }

    public static SortStyle[] getRecentListingsSortOptions() {
        return new SortStyle[]{SortStyle.PRICE_DESC, SortStyle.PRICE_ASC, SortStyle.NUM_PHOTOS_DESC, SortStyle.CREATE_DATE_DESC, SortStyle.OPEN_HOUSE_DESC, SortStyle.VIEW_DATE_DESC};
    }

    public static SortStyle[] getContactedListingsSortOptions() {
        return new SortStyle[]{SortStyle.PRICE_DESC, SortStyle.PRICE_ASC, SortStyle.NUM_PHOTOS_DESC, SortStyle.CREATE_DATE_DESC, SortStyle.OPEN_HOUSE_DESC, SortStyle.CONTACTED_DATE_DESC};
    }

    /**
     * Sold searches offer only the two price orders.
     */
    public static SortStyle[] getSoldSortOptions() {
        return new SortStyle[]{SortStyle.PRICE_DESC, SortStyle.PRICE_ASC};
    }

    /**
     * The radius variants differ from their base lists only by appending CLOSE_TO_ORIGIN_ASC at
     * the end.
     */
    public static SortStyle[] getSoldRadiusSortOptions() {
        return new SortStyle[]{SortStyle.PRICE_DESC, SortStyle.PRICE_ASC, SortStyle.CLOSE_TO_ORIGIN_ASC};
    }

    /**
     * Rental lists put BEST_MATCH_DESC first, so it sits at index 0 of these arrays.
     */
    public static SortStyle[] getRentalSortOptions() {
        return new SortStyle[]{SortStyle.BEST_MATCH_DESC, SortStyle.PRICE_DESC, SortStyle.PRICE_ASC, SortStyle.NUM_PHOTOS_DESC, SortStyle.CREATE_DATE_DESC};
    }

    public static SortStyle[] getRentalRadiusSortOptions() {
        return new SortStyle[]{SortStyle.BEST_MATCH_DESC, SortStyle.PRICE_DESC, SortStyle.PRICE_ASC, SortStyle.NUM_PHOTOS_DESC, SortStyle.CREATE_DATE_DESC, SortStyle.CLOSE_TO_ORIGIN_ASC};
    }

    public static SortStyle[] getForSaleSortOptions() {
        return new SortStyle[]{SortStyle.PRICE_DESC, SortStyle.PRICE_ASC, SortStyle.NUM_PHOTOS_DESC, SortStyle.CREATE_DATE_DESC, SortStyle.RELEVANCE, SortStyle.OPEN_HOUSE_DESC, SortStyle.LARGEST_SQFT, SortStyle.PRICE_REDUCED_DATE};
    }

    public static SortStyle[] getRadiusSortOptions() {
        return new SortStyle[]{SortStyle.PRICE_DESC, SortStyle.PRICE_ASC, SortStyle.NUM_PHOTOS_DESC, SortStyle.CREATE_DATE_DESC, SortStyle.RELEVANCE, SortStyle.OPEN_HOUSE_DESC, SortStyle.CLOSE_TO_ORIGIN_ASC};
    }

    public static SortStyle[] getMlsIdSortOptions() {
        return new SortStyle[]{SortStyle.PRICE_DESC, SortStyle.PRICE_ASC, SortStyle.NUM_PHOTOS_DESC, SortStyle.CREATE_DATE_DESC, SortStyle.OPEN_HOUSE_DESC};
    }

    public static SortStyle[] getAppboyNotificationSortOptions() {
        return new SortStyle[]{SortStyle.PRICE_DESC, SortStyle.PRICE_ASC, SortStyle.NUM_PHOTOS_DESC, SortStyle.CREATE_DATE_DESC, SortStyle.OPEN_HOUSE_DESC};
    }

    /**
     * Passing null clears the session choice, so later lookups fall back to the caller's value
     * again.
     */
    public static void setSessionSortStyle(SortStyle sortStyle) {
        gSessionSortStyle = sortStyle;
    }

    /**
     * Example: with no session style set, getSessionSortStyle(PRICE_ASC) returns PRICE_ASC; after
     * setSessionSortStyle(PRICE_DESC) the same call returns PRICE_DESC.
     */
    public static SortStyle getSessionSortStyle(SortStyle lastSortStyle) {
        SortStyle sessionSortStyle = getSessionSortStyle();
        return sessionSortStyle != null ? sessionSortStyle : lastSortStyle;
    }

    public static SortStyle getSessionSortStyle() {
        return gSessionSortStyle;
    }
}
