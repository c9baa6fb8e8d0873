/*
 * Maps each menu item constant to the string getMenuItem returns.
 */
package com.belvelix.network.moveanalytictracking;

import com.belvelix.network.mapitracking.enums.TrackingEnum;

public enum MenuItem implements TrackingEnum {
    /**
     * Several strings, such as "for_sale", "settings" and "view_rates", also appear in other enums
     * of this package, so a string alone does not identify its enum.
     */
    START_A_NEW_SEARCH("start_a_new_search"),
    FOR_SALE("for_sale"),
    FOR_RENT("for_rent"),
    RECENTLY_SOLD("recently_sold"),
    STREET_PEEK_SIGN_SNAP("street_peek_sign_snap"),
    NOTIFICATIONS("notificaitons"),
    SAVED_SEARCHES("saved_searches"),
    SAVED_LISTINGS("saved_listings"),
    HIDDEN_LISTINGS("hidden_listings"),
    CONTACTED_LISTINGS("contacted_listings"),
    RECENT_LISTINGS("recent_listings"),
    RECENT_SEARCHES("recent_searches"),
    RATE_THIS_APP("rate_this_app"),
    FEEDBACK("feedback"),
    ACCESSIBILITY("accessibility"),
    LIST_A_RENTAL("list_a_rental"),
    SETTINGS("settings"),
    GET_PRE_APPROVED("get_pre_approved"),
    VIEW_RATES("view_rates");

    private final String mMenuItem;

    MenuItem(String menuItem) {
        mMenuItem = menuItem;
    }

    public String getMenuItem() {
        return mMenuItem;
    }
}
