/*
 * Collects the string keys under which values are stored and looked up. They are grouped by use:
 * list position, mortgage calculator inputs and results, search tracking, SRP filters,
 * listing-detail launch data and sign-in flow. Every value here differs from every other, so a new
 * key must use an unused string, or two entries would overwrite each other.
 */
package com.belvelix.realtor_core.javalib.model.activity;

public class ActivityExtraKeys {

    public static final String CURRENT_POSITION_KEY = "CURRENT_POSITION";
    public static final String ITEMS_KEY = "ITEMS";

    public static final String SEARCH_CRITERIA_AD_PARAMS = "SEARCH_CRITERIA_AD_PARAMS";

    public static final String RATES = "RATES";

    // Mortgage calculator keys
    public static final String ESTIMATE = "ESTIMATE";
    public static final String INTEREST_RATE = "INTEREST_RATE";
    public static final String DOWN_PAYMENT = "DOWN_PAYMENT";
    /**
     * HOME_PRICE, HEADER_PRICE and PRICE are three separate keys, so a value put under one is not
     * found under the others.
     */
    public static final String HOME_PRICE = "HOME_PRICE";
    public static final String TAB = "TAB";
    public static final String HEADER_PRICE = "HEADER_PRICE";
    public static final String SUBTITLE_TEXT = "SUBTITLE_TEXT";
    public static final String MORTGAGE_INSURANCE = "MORTGAGE_INSURANCE";
    public static final String HOA_FEE = "HOA_FEE";
    public static final String DOWN_PAYMENT_PERCENT = "DOWN_PAYMENT_PERCENT";
    /**
     * Kept apart from ESTIMATE, so a result stored here is not read back as the input estimate.
     */
    public static final String ESTIMATE_RESULT = "ESTIMATE_RESULT";
    public static final String PRICE = "PRICE";
    public static final String MORTGAGE_LOAN_TYPE = "MORTGAGE_LOAN_TYPE";
    public static final String PROPERTY_TAX_RATE = "PROPERTY_TAX_RATE";
    public static final String HOME_INSURANCE = "HOME_INSURANCE";
    public static final String PRINCIPAL_INTEREST = "PRINCIPAL_INTEREST";
    public static final String NEWYORK_MAINTENANCE_FEE = "NEWYORK_MAINTENANCE_FEE";

    public static final String SEARCH_GUID = "SEARCH_GUID";
    /**
     * As with CURRENT_POSITION_KEY, the _KEY suffix is only in the constant name, and the stored
     * strings are SRP_RANK and SRP_PAGE.
     */
    public static final String SRP_RANK_KEY = "SRP_RANK";
    public static final String SRP_PAGE_KEY = "SRP_PAGE";
    public static final String META_TRACKING_KEY = "META_TRACKING";

    // SRP filters keys
    public static final String FILTER_MIN_PRICE = "FILTER_MIN_PRICE";
    public static final String FILTER_MAX_PRICE = "FILTER_MAX_PRICE";
    public static final String FILTER_MIN_BEDS = "FILTER_MIN_BEDS";
    public static final String FILTER_MAX_BEDS = "FILTER_MAX_BEDS";
    public static final String FILTER_MIN_BATHS = "FILTER_MIN_BATHS";
    public static final String FILTER_MIN_SQFT = "FILTER_MIN_SQFT";
    public static final String FILTER_MAX_SQFT = "FILTER_MAX_SQFT";

    public static final String DISABLE_FLUTTER = "DISABLE_FLUTTER";
    public static final String DISABLE_CRABWALK = "DISABLE_CRABWALK";

    public static final String SEARCH_TITLE = "SEARCH_TITLE";
    public static final String ZIP_CODE = "ZIP_CODE";
    public static final String LDP_LAUNCH_SOURCE = "LDP_LAUNCH_SOURCE";
    public static final String LDP_LAUNCH_URI_STRING = "LDP_LAUNCH_URI_STRING";
    /**
     * Its value ends in _S, which keeps it distinct from LDP_LAUNCH_SOURCE so both can be present
     * at once.
     */
    public static final String LDP_LAUNCH_SOURCE_KEY = "LDP_LAUNCH_SOURCE_S";
    public static final String LOGIN_SCREEN = "LOGIN_SCREEN";
    public static final String TIMER_MANAGER = "TIMER_MANAGER";

    public static final String APPLY_VETERAN_BENEFITS = "APPLY_VETERAN_BENEFITS";

    public static final String PROPERTY_INDEX = "PROPERTY_INDEX";
    public static final String FORCE_LAST_SEARCH_OR_NEARBY_SEARCH = "FORCE_LAST_SEARCH_OR_NEARBY_SEARCH";
    public static final String LDP_PROPERTY_SUMMARY_OBJECT = "LDP_PROPERTY_SUMMARY_OBJECT";
    public static final String LDP_PROPERTY_DETAIL_OBJECT = "LDP_PROPERTY_DETAIL_OBJECT";
    public static final String LDP_OPENED_FROM_SRP_CARD_CLICK = "LDP_OPENED_FROM_SRP_CARD_CLICK";
    public static final String ORIGINATOR_URL_EXTRA_KEY = "ORIGINATOR_URL_EXTRA_KEY";
    public static final String ORIGIN = "ORIGIN";
    public static final String SOURCE = "SOURCE";


    /**
     * These four are not final and use lower-case values. They are not compile-time constants, so
     * they cannot serve as switch case labels, and an assignment anywhere changes the key seen by
     * all later readers.
     */
    public static String AFTER_LOGIN_ACTION = "after_login_action";
    public static String SIGN_UP_POINT_OF_ENTRY = "sign_up_point_of_entry";
    public static String AUTH_LAUNCH_SOURCE = "auth_launch_source";
    public static String SKIP_PAGE_VIEW_TRACKING = "skip_page_view_tracking";

}
