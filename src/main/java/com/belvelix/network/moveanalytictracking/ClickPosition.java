/*
 * Maps each click position constant to the string getPosition returns; every string is the
 * constant name lowercased.
 */
package com.belvelix.network.moveanalytictracking;

import com.belvelix.network.mapitracking.enums.TrackingEnum;

public enum ClickPosition implements TrackingEnum {

    TOP("top"),
    BOTTOM("bottom"),
    MAP_OPTIONS("map_options"),
    /**
     * "monthly_cost_calculator" is also a ClickAction string, so the value alone does not tell
     * which enum produced it.
     */
    MONTHLY_COST_CALCULATOR("monthly_cost_calculator"),
    OPEN_HOUSE("open_house"),
    MONTHLY_COST("monthly_cost"),
    NEIGHBORHOOD("neighborhood"),
    SCHOOLS("schools"),
    SIMILAR_HOME("similar_home"),
    TAX_HISTORY("tax_history"),
    VALUE_HISTORY("value_history"),
    DESCRIPTION("description"),
    COMMUTE_TIME("commute_time"),
    CARD("card"),
    SLIDING_MENU("sliding_menu"),
    FEED_CARD("feed_card"),
    RECENTLY_VIEWED("recently_viewed"),
    PRICE_REDUCED("price_reduced"),
    HOME_AROUND_YOU("home_around_you"),
    REFINED_SEARCH("refined_search"),
    RESULT("result"),
    LISTING_CARD("listing_card");

    private final String position;

    ClickPosition(String position) {
        this.position = position;
    }

    public String getPosition() {
        return position;
    }
}
