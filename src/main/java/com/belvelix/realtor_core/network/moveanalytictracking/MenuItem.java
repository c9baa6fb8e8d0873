/*
 * Maps menu and bottom-navigation entries to strings returned by getMenuItem. Values are not
 * unique: NOTIFICATIONS and BOTTOM_NAV_NOTIFICATIONS both return "notifications", so the string
 * alone does not show which menu was used.
 */
package com.belvelix.realtor_core.network.moveanalytictracking;

import com.belvelix.realtor_core.network.mapitracking.enums.TrackingEnum;

public enum MenuItem implements TrackingEnum {
    SIGN_SNAP("sign_snap"),
    NOTIFICATIONS("notifications"),
    GIVE_US_FEEDBACK("feedback"),
    /**
     * "cost_calculator" differs from the "monthly_cost_calculator" used by ClickAction and
     * ClickPosition. HOW_MUCH_CAN_I_AFFORD shares "affordability_calculator" with
     * ClickAction.AFFORDABILITY_CALC.
     */
    MONTHLY_COST_CALCULATOR("cost_calculator"),
    HOW_MUCH_CAN_I_AFFORD("affordability_calculator"),
    GET_PRE_APPROVED("get_pre_approved"),
    CHECK_MORTGAGE_RATES("check_mortgage_rates"),
    CHECK_VETERANS_BENEFITS("check_veterans_benefits"),
    CHECK_HOME_EQUITY_RATES("check_home_equity_rates"),
    LIST_A_RENTAL("list_a_rental"),
    MANAGE_RENTALS("manage_rentals"),
    PRIVACY_AND_DATA("privacy_data"),
    TERMS_OF_USE("terms_of_use"),
    PHOTO_RESOLUTION("photo_resolution"),
    UPDATES("updates"),
    RATE_THIS_APP("rate_this_app"),
    ABOUT("about_realtor_com"),
    ACCESSIBILITY("accessibility"),
    THIRD_PARTY_LICENSES("third_party_licenses"),
    SAVED_SEARCHES("saved_searches"),
    SAVED_LISTINGS("saved_listings"),
    RECENT_SEARCHES("recent_searches"),
    SELL_MY_HOME("sell_my_home"),
    ESTIMATE_MY_HOME_VALUE("estimate_my_home_value"),
    /**
     * Bottom-navigation values do not follow the constant names: "search", "my_listings",
     * "notifications" and "more".
     */
    BOTTOM_NAV_SEARCH("search"),
    BOTTOM_NAV_SAVED("my_listings"),
    BOTTOM_NAV_NOTIFICATIONS("notifications"),
    BOTTOM_NAV_ACCOUNT("more"),
    // Side-menu drawer items.
    START_A_NEW_SEARCH("start_a_new_search"),
    FOR_SALE("for_sale"),
    FOR_RENT("for_rent"),
    RECENTLY_SOLD("recently_sold"),
    HIDDEN_LISTINGS("hidden_listings"),
    CONTACTED_LISTINGS("contacted_listings"),
    RECENT_LISTINGS("recent_listings"),
    SETTINGS("settings");


    /**
     * Fixed per constant, and getMenuItem returns it unchanged.
     */
    private final String mMenuItem;

    MenuItem(String menuItem) {
        mMenuItem = menuItem;
    }

    public String getMenuItem() {
        return mMenuItem;
    }
}
