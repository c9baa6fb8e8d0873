/*
 * Maps each click action constant to the string getAction returns. Callers get that string, not
 * the constant name, and the two do not always match.
 */
package com.belvelix.network.moveanalytictracking;

import com.belvelix.network.mapitracking.enums.TrackingEnum;

public enum ClickAction implements TrackingEnum {
    CLICK("click"),
    FILTER("filter"),
    SORT_SELECTION("sort_selection"),
    CRIME_ON("crime_on"),
    CRIME_OFF("crime_off"),
    STREET_PEEK_ICON("street_peek_icon"),
    VETERANS_TOGGLE_ON("veterans_toggle_on"),
    VETERANS_TOGGLE_OFF("veterans_toggle_off"),
    /**
     * The string here differs from the constant's name, as it also does for AFFORDABILITY_CALC,
     * FOOTER_GET_PRE_APPROVED, the CRAB_WALK pair, MORTGAGE_TOGGLE and VETERAN_BENEFITS. Renaming
     * a constant keeps its string, while editing a string changes what getAction returns.
     */
    VETERANS_LEARN_MORE("learn_more_vu"),
    CARD_OPEN("card_open"),
    CARD_CLOSE("card_close"),
    CHECK_RATES("check_rates"),
    AFFORDABILITY_CALC("affordability_calculator"),
    GET_PRE_APPROVED("get_pre_approved"),
    FOOTER_GET_PRE_APPROVED("footer_get_pre_app"),
    FOOTER_VETERANS_QUOTE("footer_veterans_quote"),
    EDIT("edit"),
    VIEW_DETAILS("view_details"),
    /**
     * The four travel modes come in plain and _with_traffic pairs, for example CAR "car" and
     * CAR_WITH_TRAFFIC "car_with_traffic".
     */
    CAR("car"),
    PUBLIC_TRANSPORT("public_transport"),
    WALK("walk"),
    BIKE("bike"),
    CAR_WITH_TRAFFIC("car_with_traffic"),
    PUBLIC_TRANSPORT_WITH_TRAFFIC("public_transport_with_traffic"),
    WALK_WITH_TRAFFIC("walk_with_traffic"),
    BIKE_WITH_TRAFFIC("bike_with_traffic"),
    SEARCH("search"),
    LISTING("listing"),
    CRAB_WALK_PREV("crabwalk_prev"),
    CRAB_WALK_NEXT("crabwalk_next"),
    OK("ok"),
    SETTINGS("settings"),
    SIGN_SNAP("sign_snap"),
    CLOSE("close"),
    RECOMMENDED_SEARCH("recommended_search"),
    STREET_PEEK("street_peek"),
    QUESTION_MARK("question_mark"),
    TAKE_PHOTO("take_photo"),
    BACK("back"),
    UNITS_SRP("units_srp"),
    UNITS_LDP("units_ldp"),
    VIEW_ALL("view_all"),
    VIEW_HOMES("view_homes"),
    PIN("pin"),
    MONTHLY_COST_CALCULATOR("monthly_cost_calculator"),
    MORTGAGE_TOGGLE("mortgage_links_toggle"),
    VIEW_RATES("view_rates"),
    VETERAN_BENEFITS("view_vu_benefits"),
    HELOC_RATES("heloc_rates");

    private final String action;

    ClickAction(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}
