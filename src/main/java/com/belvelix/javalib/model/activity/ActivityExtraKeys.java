/*
 * String keys for values passed between screens and components; callers store and fetch each value
 * under the same constant. All 36 values are distinct, so no two constants address the same entry.
 */
package com.belvelix.javalib.model.activity;

public class ActivityExtraKeys {
    public static final String SEARCH_GUID = "SEARCH_GUID";
    public static final String ORIGINATOR_URL_EXTRA_KEY = "ORIGINATOR_URL_EXTRA_KEY";
    public static final String LDP_PROPERTY_SUMMARY_OBJECT = "LDP_PROPERTY_SUMMARY_OBJECT";
    public static final String LDP_PROPERTY_DETAIL_OBJECT = "LDP_PROPERTY_DETAIL_OBJECT";
    public static final String LDP_OPENED_FROM_SRP_CARD_CLICK = "LDP_OPENED_FROM_SRP_CARD_CLICK";
    public static final String PRICE = "PRICE";
    public static final String HEADER_PRICE = "HEADER_PRICE";
    public static final String HOME_PRICE = "HOME_PRICE";
    public static final String INTEREST_RATE = "INTEREST_RATE";
    public static final String DOWN_PAYMENT = "DOWN_PAYMENT";
    public static final String DOWN_PAYMENT_PERCENT = "DOWN_PAYMENT_PERCENT";
    /**
     * Unlike the others, this key is not final and uses a lowercase value, so any code can
     * reassign it and every later reader sees the change.
     */
    public static     String AFTER_LOGIN_ACTION = "after_login_action";
    /**
     * The value ends in "_S", so it is a separate key from LDP_LAUNCH_SOURCE below despite the
     * similar names.
     */
    public static final String LDP_LAUNCH_SOURCE_KEY = "LDP_LAUNCH_SOURCE_S";
    public static final String SOURCE = "SOURCE";
    public static final String LDP_LAUNCH_SOURCE = "LDP_LAUNCH_SOURCE";
    /**
     * Constants ending in _KEY here and below drop that suffix from their values, as with
     * META_TRACKING, CURRENT_POSITION, ITEMS, SRP_PAGE and SRP_RANK.
     */
    public static final String META_TRACKING_KEY = "META_TRACKING";
    public static final String LDP_LAUNCH_URI_STRING = "LDP_LAUNCH_URI_STRING";
    public static final String ESTIMATE = "ESTIMATE";
    public static final String ESTIMATE_RESULT = "ESTIMATE_RESULT";
    public static final String TIMER_MANAGER = "TIMER_MANAGER";
    public static final String ZIP_CODE = "ZIP_CODE";
    public static final String MORTGAGE_LOAN_TYPE = "MORTGAGE_LOAN_TYPE";
    public static final String PROPERTY_TAX_RATE = "PROPERTY_TAX_RATE";
    public static final String HOA_FEE = "HOA_FEE";
    public static final String MORTGAGE_INSURANCE= "MORTGAGE_INSURANCE";
    public static final String HOME_INSURANCE = "HOME_INSURANCE";
    public static final String NEWYORK_MAINTENANCE_FEE = "NEWYORK_MAINTENANCE_FEE";
    public static final String PRINCIPAL_INTEREST = "PRINCIPAL_INTEREST";
    public static final String RATES = "RATES";
    public static final String CURRENT_POSITION_KEY = "CURRENT_POSITION";
    public static final String APPLY_VETERAN_BENEFITS = "APPLY_VETERAN_BENEFITS";
    /**
     * Value matches the name exactly.
     */
    public static final String FORCE_LAST_SEARCH_OR_NEARBY_SEARCH = "FORCE_LAST_SEARCH_OR_NEARBY_SEARCH";
    public static final String ITEMS_KEY = "ITEMS";
    public static final String TAB = "TAB";
    public static final String SRP_PAGE_KEY = "SRP_PAGE";
    public static final String SRP_RANK_KEY = "SRP_RANK";
}
