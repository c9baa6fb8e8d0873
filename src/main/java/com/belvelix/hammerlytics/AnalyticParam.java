/*
 * Declares nineteen string keys naming analytics parameters; as interface fields they are
 * constants that any implementer shares.
 */
package com.belvelix.hammerlytics;

/**
 * A common definition of the analytic parameter
 */
public interface AnalyticParam {
    public static final String PRICE = "price";
    public static final String BED = "bed";
    public static final String BATH = "bath";
    public static final String PROPERTY_TYPE = "propertyType";
    public static final String FEATURE = "feature";
    public static final String HOME_FEATURE = "homeFeature";
    /**
     * Unlike most values here, this one begins with a capital letter, so exact-string lookups must
     * use "LotFeature".
     */
    public static final String LOT_FEATURE = "LotFeature";
    public static final String AGE_OF_HOME = "ageOfHome";
    public static final String HOME_SIZE = "homeSize";
    public static final String LOT_SIZE = "lotSize";
    public static final String PROPERTY_STATUS = "propertyStatus";
    public static final String EXPAND_SEARCH = "expandSearch";
    public static final String REORDER_PARAM = "reorderParam";
    public static final String HIDE_PENDING = "hidePending";
    /**
     * The constant's name and its value differ in form, so code keyed by this parameter must use
     * the value string, dots included.
     */
    public static final String DAYOfRealtor = "daysOfRealtor.com";
    public static final String MAX_HOA_FEES = "maxHOAFees";
    public static final String NYC_AMENITIES = "nycAmenities";
    public static final String COMMUNITY_FEATURE = "communityFeature";
    public static final String PET = "pet";

}
