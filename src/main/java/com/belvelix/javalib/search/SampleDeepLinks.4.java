package com.belvelix.javalib.search;

/**
 * Sample deep links. The nested Constants holder groups the fixed search and sold-price
 * URL strings and related query fragments.
 */
public enum SampleDeepLinks {
    /**
     * The enum declares no constants, so it can never be instantiated and only serves as a
     * namespace for the nested holder.
     */
    ;

    /**
     * The holder is private, so these strings are reachable only from code inside this enum;
     * renaming or removing one affects nothing outside this file.
     */
    private static class Constants {
        // SEARCH CITY
        static final String SEATTLE_20_WA_SINCE_2018_02_01 = "Seattle,%20WA/since-2018-02-01T03%3A49%3A43Z";
        /**
         * This is the two-letter state code that appears in the Seattle path segments below, as in
         * "Seattle_WA".
         */
        static final String STATE_WASHINGTON = "WA";

        /**
         * These two state codes are not used by any URL string in this holder.
         */
        static final String STATE_NEW_YORK = "NY";
        static final String STATE_VIRGINIA = "VA";

        /**
         * There is no space after the comma here, while the Seattle and Redwood City values use
         * ",%20". An exact string comparison will treat the two forms as different.
         */
        static final String SAN_20_JOSE_CA_SINCE_2018_02_01 = "San%20Jose,CA/since-2018-02-01T03%3A49%3A43Z";

        /**
         * This equals the literal "Redwood%20City,%20CA/" followed by SINCE_2018_02_01. It is
         * written out in full rather than concatenated, so an edit to the suffix constant does not
         * carry over.
         */
        static final String REDWOOD_20_CITY_20_CA_SINCE_2018_02_01_T03_3_A49_3_A43_Z = "Redwood%20City,%20CA/since-2018-02-01T03%3A49%3A43Z";
        /**
         * This is the shared suffix of the three city strings above. Its encoded timestamp is
         * TIME_2018_FEB_1 with each ":" written as "%3A".
         */
        static final String SINCE_2018_02_01 = "since-2018-02-01T03%3A49%3A43Z";
        /**
         * STATE_CA and STATE_CALIFORNIA hold the same value, so nothing compared by equals can
         * tell them apart.
         */
        static final String STATE_CA = "CA";
        static final String STATE_CALIFORNIA = "CA";

        // SEARCH ZIPCODE
        static final String ZIP_95125 = "95125";
        /**
         * ZIP_94539 matches the trailing path segment of SOLDHOMEPRICES_94539. ZIP_95125 appears
         * in none of the URLs here.
         */
        static final String ZIP_94539 = "94539";

        // time constants
        static final String TIME_2018_FEB_1 = "2018-02-01T03:49:43Z";

        /**
         * This matches the type token in the "type-single-family-home" URLs and in the combined
         * type fragments below.
         */
        static final String SINGLE_FAMILY_HOME = "single-family-home";

        // SOLD HOME PRICES (/soldhomeprices):
        static final String SOLDHOMEPRICES_94539 = "https://www.obdato.com/soldhomeprices/94539";
        /**
         * Sold-price URLs use the city form "San-Jose_CA", with hyphens for spaces and an
         * underscore before the state. The search strings above use "%20" and a comma instead.
         */
        static final String SOLDHOMEPRICES_SAN_JOSE_CA = "https://www.obdato.com/soldhomeprices/San-Jose_CA";
        static final String SOLDHOMEPRICES_SAN_JOSE_CA_TYPE_LAND = "https://www.obdato.com/soldhomeprices/San-Jose_CA/type-land";
        static final String SOLDHOMEPRICES_SAN_JOSE_CA_TYPE_SINGLE_FAMILY_HOME = "https://www.obdato.com/soldhomeprices/San-Jose_CA/type-single-family-home";
        static final String SOLDHOMEPRICES_SAN_JOSE_CA_TYPE_MFD_MOBILE_HOME = "https://www.obdato.com/soldhomeprices/San-Jose_CA/type-mfd-mobile-home";
        static final String SOLDHOMEPRICES_SAN_JOSE_CA_TYPE_FARMS_RANCHES = "https://www.obdato.com/soldhomeprices/San-Jose_CA/type-farms-ranches";

        // REALESTATEANDHOMES-SEARCH :
        static final String REALESTATEANDHOMES_SEARCH_SEATTLE_WA = "https://www.obdato.com/realestateandhomes-search/Seattle_WA";
        /**
         * Filters are added as extra path segments after the location, as in "/radius-5".
         */
        static final String REALESTATEANDHOMES_SEARCH_SEATTLE_WA_RADIUS_5 = "https://www.obdato.com/realestateandhomes-search/Seattle_WA/radius-5";

        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_BEDS_1_5 = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/beds-1-5";
        /**
         * The "+" is kept literally in the path. A decoder that treats "+" as a space, as form
         * decoding does, would read it differently.
         */
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_AGE_20 = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/age-20+";
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_BEDS = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/beds";
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_BEDS_6 = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/beds-6";
        /**
         * Here "+" separates two numbers, unlike the trailing "+" in the age-20+ value.
         */
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_AGE_15_75 = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/age-15+75";
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_BEDS_1 = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/beds-1";
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_BEDS_1_1 = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/beds-1-1";
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_RADIUS_1 = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/radius-1";

        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_SBY_1 = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/sby-1";
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_SBY_2 = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/sby-2";
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_SBY_5 = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/sby-5";
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_SBY_6 = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/sby-6";
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_SBY_7 = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/sby-7";
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_SBY_8 = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/sby-8";
        /**
         * This and the pgsize-100 value carry their filters as query parameters rather than path
         * segments, and the two list sby and pgsize in opposite orders. Comparing them as whole
         * strings is therefore order-sensitive.
         */
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_SBY_14_PGSIZE_10 = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA?sby=14&pgsize=10";
        /**
         * This holds the same sby value as the query-string form above, expressed as a path
         * segment.
         */
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_SBY_14 = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/sby-14";
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_PND_HIDE = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/pnd-hide";
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_PGSIZE_100_SBY_7 = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA?pgsize=100&sby=7";
        /**
         * Several values end with "/" while similar ones do not. Exact string matches must keep
         * the trailing slash as written.
         */
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_NC_HIDE = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/nc-hide/";
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_DOM_1 = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/dom-1";
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_DOM_7 = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/dom-7";
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_SHW_NC = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/shw-nc/";
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_SHW_NL = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/shw-nl/";
        /**
         * Two filters are chained as consecutive path segments, each ending with "/".
         */
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_SHW_NL_DOM_30 = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/shw-nl/dom-30/";
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_SHW_OH = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/shw-oh";
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_SHW_PR = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/shw-pr/";
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_FEATURES_CU = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/features-cu";
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_FEATURES_DF = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/features-df";
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_FEATURES_DO = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/features-do";
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_FEATURES_DR = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/features-dr";
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_FEATURES_EF = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/features-ef";
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_FEATURES_FA = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/features-fa";
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_FEATURES_FP = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/features-fp";
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_FEATURES_FR = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/features-fr";
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_FEATURES_G1 = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/features-g1";
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_FEATURES_G3 = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/features-g3";
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_FEATURES_GA = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/features-ga";
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_FEATURES_GR = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/features-gr";
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_FEATURES_GV = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/features-gv";
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_FEATURES_HE = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/features-he";
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_FEATURES_HW = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/features-hw";

        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_LOT_SQFT_0_2000 = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/lot-sqft-0-2000";
        /**
         * The lot bounds are in square feet and line up with multiples of the 43,560 square feet
         * in an acre. For example, 21780 is 0.5 acre, 10890 is 0.25 acre, and 435600 is 10 acres.
         */
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_LOT_SQFT_0_21780 = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/lot-sqft-0-21780";
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_LOT_SQFT_0_435600 = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/lot-sqft-0-435600";
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_LOT_SQFT_0_7500 = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/lot-sqft-0-7500";
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_LOT_SQFT_10890_435600 = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/lot-sqft-10890-435600";
        /**
         * A single number after "lot-sqft-" gives one bound only. "lot-sqft-0-2000" gives both
         * bounds.
         */
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_LOT_SQFT_2000 = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/lot-sqft-2000";
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_LOT_SQFT_21780 = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/lot-sqft-21780";
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_LOT_SQFT_3000_5000 = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/lot-sqft-3000-5000";
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_LOT_SQFT_435600 = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/lot-sqft-435600";
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_LOT_SQFT_7500 = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/lot-sqft-7500";
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_LOT_SQFT_2000_7500 = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/lot-sqft-2000-7500";
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_LOT_SQFT_3000_43560 = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/lot-sqft-3000-43560";
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_SQFT_0_1250 = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/sqft-0-1250";
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_SQFT_1250 = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/sqft-1250";
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_SQFT_0_5000 = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/sqft-0-5000";
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_SQFT_5000 = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/sqft-5000";
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_SQFT_5000_10000 = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/sqft-5000-10000";
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_SQFT_500_1000 = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/sqft-500-1000";

        /**
         * "studio" can take the place of a numeric bed count, either alone, as a lower bound
         * ("studio-3"), or as both bounds.
         */
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_BEDS_STUDIO = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/beds-studio";
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_BEDS_STUDIO_PLUS = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/beds-studio-plus";
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_BEDS_STUDIO_3 = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/beds-studio-3";
        /**
         * Both bounds here are "studio", the same pattern as "beds-1-1" with numbers.
         */
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_BEDS_STUDIO_STUDIO = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/beds-studio-studio";

        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_FEATURES_S2 = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/features-s2";
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_FEATURES_SPBM = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/features-spbm";
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_FEATURES_FAHE = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/features-fahe";
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_FEATURES_FAHECA = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/features-faheca";
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_FEATURES_VW = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/features-vw";

        /**
         * "na" sits in the position of a price bound. It is the upper bound here and the lower
         * bound in the next value, with both numbers given in the third.
         */
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_PRICE_450000_NA = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/price-450000-na";
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_PRICE_NA_950000 = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/price-na-950000";
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_PRICE_450000_950000 = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/price-450000-950000";

        /**
         * These values use an underscore in "with_" segments, unlike the hyphenated filters above.
         */
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_WITH_BASEMENT = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/with_basement";
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_WITH_CENTRALAIR = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/with_centralair";
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_WITH_GARAGE2ORMORE = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/with_garage2ormore";
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_WITH_INUNITLAUNDRY = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/with_inunitlaundry";
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_WITH_RVBOATPARKING = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/with_rvboatparking";
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_WITH_SINGLESTORY = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/with_singlestory";
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_WITH_SWIMMINGPOOL = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/with_swimmingpool";
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_WITH_WATERFRONT = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/with_waterfront";

        /**
         * A neighborhood location puts the neighborhood before the city, joined by "_", and takes
         * the same filter segments as a city.
         */
        static final String REALESTATEANDHOMES_SEARCH_WILLOW_GLEN_SAN_JOSE_CA = "https://www.obdato.com/realestateandhomes-search/Willow-Glen_San-Jose_CA";
        static final String REALESTATEANDHOMES_SEARCH_WILLOW_GLEN_SAN_JOSE_CA_BATHS_4 = "https://www.obdato.com/realestateandhomes-search/Willow-Glen_San-Jose_CA/baths-4";
        static final String REALESTATEANDHOMES_SEARCH_WILLOW_GLEN_SAN_JOSE_CA_RADIUS_10 = "https://www.obdato.com/realestateandhomes-search/Willow-Glen_San-Jose_CA/radius-10";
        static final String REALESTATEANDHOMES_SEARCH_WILLOW_GLEN_SAN_JOSE_CA_SHW_OH = "https://www.obdato.com/realestateandhomes-search/Willow-Glen_San-Jose_CA/shw-oh";


        /**
         * These paths match the soldhomeprices type URLs above except for the first path segment.
         */
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_TYPE_LAND = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/type-land";
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_TYPE_SINGLE_FAMILY_HOME = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/type-single-family-home";
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_TYPE_MFD_MOBILE_HOME = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/type-mfd-mobile-home";
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_TYPE_FARMS_RANCHES = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/type-farms-ranches";

        /**
         * These fragments start with "/" and have no host, so they are meant to be appended to a
         * location URL. Multiple types are joined by commas after one "type-" prefix.
         */
        static final String TYPE_FARMS_RANCHES_SINGLE_FAMILY_HOME = "/type-farms-ranches,single-family-home";
        static final String TYPE_MFD_MOBILE_HOME_FARMS_RANCHES = "/type-mfd-mobile-home,farms-ranches";
        static final String TYPE_MFD_MOBILE_HOME_LAND = "/type-mfd-mobile-home,land";
        static final String TYPE_MFD_MOBILE_HOME_MULTI_FAMILY_HOME = "/type-mfd-mobile-home,multi-family-home";
        /**
         * This is a single type token containing hyphens, not a comma-separated list. Splitting on
         * "-" would break it apart.
         */
        static final String TYPE_CONDO_TOWNHOME_ROW_HOME_CO_OP = "/type-condo-townhome-row-home-co-op";
        static final String TYPE_MULTI_FAMILY_HOME = "/type-multi-family-home";
        static final String TYPE_APARTMENTS = "/type-apartments";
        static final String TYPE_SINGLE_FAMILY_HOME_APARTMENTS = "/type-single-family-home,apartments";
        static final String TYPE_SINGLE_FAMILY_HOME_MFD_MOBILE_HOME_MULTI_FAMILY_HOME = "/type-single-family-home,mfd-mobile-home,multi-family-home";
        /**
         * The token "others" appears only in this combination.
         */
        static final String TYPE_SINGLE_FAMILY_HOME_CONDO_TOWNHOME_ROW_HOME_CO_OP_APARTMENTS_OTHERS = "/type-single-family-home,condo-townhome-row-home-co-op,apartments,others";
        static final String TYPE_MULTI_FAMILY_HOME_LAND = "/type-multi-family-home,land";

    }
}
