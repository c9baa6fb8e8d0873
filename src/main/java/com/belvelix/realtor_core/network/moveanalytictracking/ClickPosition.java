/*
 * Maps the screen areas a click is reported from to fixed strings returned by getPosition. As with
 * the other tracking enums, look values up here instead of deriving them from constant names.
 */
package com.belvelix.realtor_core.network.moveanalytictracking;

import com.belvelix.realtor_core.network.mapitracking.enums.TrackingEnum;

public enum  ClickPosition implements TrackingEnum {
    TOP("top"),
    BOTTOM("bottom"),
    MAP_OPTIONS("map_options"),
    MONTHLY_COST_CALCULATOR("monthly_cost_calculator"),
    OPEN_HOUSE("open_house"),
    REQUEST_TOUR_CARD("request_tour_card"),
    MONTHLY_COST("monthly_cost"),
    NEIGHBORHOOD("neighborhood"),
    SCHOOLS("schools"),
    OFFICE_HOURS("office_hours"),
    /**
     * SIMILAR_HOME and SIMILAR_HOMES are separate constants with separate values, "similar_home"
     * and "similar_homes".
     */
    SIMILAR_HOME("similar_home"),
    /**
     * A general property-history value plus price and tax variants. TAX_HISTORY is a separate
     * value from PROPERTY_HISTORY_TAX.
     */
    PROPERTY_HISTORY("property_history"),
    PROPERTY_HISTORY_PRICE("property_history_price"),
    PROPERTY_HISTORY_TAX("property_history_tax"),
    TAX_HISTORY("tax_history"),
    VALUE_HISTORY("value_history"),
    DESCRIPTION("description"),
    COMMUTE_TIME("commute_time"),
    CARD("card"),
    SLIDING_MENU("sliding_menu"),
    SETTINGS("settings"),
    FEED_CARD("feed_card"),
    RECENTLY_VIEWED("recently_viewed"),
    PRICE_REDUCED("price_reduced"),
    HOME_AROUND_YOU("home_around_you"),
    REFINED_SEARCH("refined_search"),
    RESULT("result"),
    LISTING_CARD("listing_card"),
    ADDITIONAL_INFO("additional_info"),
    SIMILAR_HOMES("similar_homes"),
    PHOTO_GALLERY("photo_gallery"),
    SURROUNDINGS("surroundings"),
    /**
     * The value is "more_menu", not a form of the constant name.
     */
    ACCOUNT_MENU("more_menu"),
    BOTTOM_NAV("bottom_nav");


    private final String position;

    ClickPosition(final String clickPosition) {
        position = clickPosition;
    }

    public String getPosition() {
        return position;
    }
}
