package com.belvelix.javalib.search;

import com.belvelix.javalib.model.domain.SearchFilter;
import com.belvelix.javalib.model.domain.property.OpenHouse;
import com.belvelix.utils.DateUtils;

import java.util.Date;

/**
 * Sample deep-link URLs, each paired with the SearchFilter it should parse into and a flag saying
 * whether the whole link must be understood.
 */
public enum SampleDeepLinks {
    /**
     * This lone semicolon ends the constant list. With no constants declared, values() is empty
     * and asUrlArray returns a zero-length array. Any new constant must go before it.
     */
    ;

    public final String url;
    public final SearchFilter expectedFilter;
    /**
     * When true, every part of the url must be recognised. The two-argument constructor always
     * sets it to true.
     */
    public final boolean checkFullyUnderstandable;

    /**
     * Used for links that must be understood in full, so checkFullyUnderstandable is fixed to true
     * here.
     */
    SampleDeepLinks(String url, SearchFilter expectedFilter) {
        this.url = url;
        this.expectedFilter = expectedFilter;
        checkFullyUnderstandable = true;
    }

    /**
     * The result follows the order the constants are declared in, so a[i] is the url of the i-th
     * constant. Duplicate urls are kept, and a new array is built on every call.
     */
    public static String[] asUrlArray() {
        SampleDeepLinks[] links = SampleDeepLinks.values();
        String[] a = new String[links.length];
        for (int i = 0; i < links.length; i++) {
            a[i] = links[i].url;
        }
        return a;
    }

    /**
     * Upper bound for open-house dates in expected filters. It delegates to OpenHouse so expected
     * values follow the search end date instead of a fixed copy.
     */
    public static Date getMaximumOpenHouseDate() {
        return OpenHouse.getSearchEndDate();
    }

    /**
     * Lower bound for open-house dates, taken from DateUtils on each call. Expected filters that
     * use it therefore depend on the day the check runs.
     */
    public static Date getMinimumOpenHouseDate() {
        return DateUtils.CreateDate.getMidnightMorningLocalTimeZone();
    }

    /**
     * Used for links where only part of the url has to be recognised, by passing false.
     */
    SampleDeepLinks(String url, SearchFilter expectedFilter, boolean checkFullyUnderstandable) {
        this.url = url;
        this.expectedFilter = expectedFilter;
        this.checkFullyUnderstandable = checkFullyUnderstandable;
    }

    /**
     * URL fragments and place names for building the constants' arguments. Keeping them in a
     * nested class lets constant arguments refer to them without depending on the enum's own
     * static field order, since the nested class initialises on first use.
     */
    private static class Constants {
        /**
         * Web-scheme prefix. Most sample urls are built on it, so changing it changes almost every
         * url.
         */
        static final String HTTPS_WWW_REALTOR_COM = "https://www.obdato.com/";
        /**
         * App-scheme prefix, the second entry form the parser has to accept.
         */
        static final String MOVE_RDC_WWW_REALTOR_COM = "move-rdc://www.obdato.com/";
        static final String REALESTATEANDHOMES_SEARCH_10116_WITH_DOORMAN = HTTPS_WWW_REALTOR_COM + "realestateandhomes-search/10116/with_doorman";
        static final String COOP_TOWNHOUSE_SINGLE_FAMILY_HOME = "coop,townhouse,single-family-home";
        static final String COOP_TOWNHOME_SINGLE_FAMILY_HOME_MFD_MOBILE_HOME_MULTI_FAMILY_HOME = "coop,townhome,single-family-home,mfd-mobile-home,multi-family-home";
        static final String REALESTATEANDHOMES_SEARCH_10314_TYPE_SCONDO_CONDOP_COOP =
                HTTPS_WWW_REALTOR_COM + "realestateandhomes-search/10314/type-scondo,condop,coop";
        static final String APARTMENTS_10314_TYPE_CONDO_COND_OP_COOP = HTTPS_WWW_REALTOR_COM +
                "apartments/10314/type-condo,cond_op,coop";
        static final String REALESTATEANDHOMES_SEARCH_10470_TYPE_SCONDO_CONDOP_COOP_TOWNHOME =
                HTTPS_WWW_REALTOR_COM + "realestateandhomes-search/10470/type-scondo,condop,coop,townhome";
        static final String APARTMENTS_10470_TYPE_CONDO_COND_OP_COOP_TOWNHOUSE =
                HTTPS_WWW_REALTOR_COM + "apartments/10470/type-condo,cond_op,coop,townhouse";
        static final String REALESTATEANDHOMES_SEARCH_10178_TYPE_SCONDO_CONDOP_COOP_TOWNHOME =
                HTTPS_WWW_REALTOR_COM + "realestateandhomes-search/10178/type-scondo,condop,coop,townhome";
        static final String APARTMENTS_10178_TYPE_CONDO_COND_OP_COOP_TOWNHOUSE =
                HTTPS_WWW_REALTOR_COM + "apartments/10178/type-condo,cond_op,coop,townhouse";
        static final String APARTMENTS_10001_TYPE_CONDO_COND_OP_COOP = HTTPS_WWW_REALTOR_COM + "apartments/10001/type-condo,cond_op,coop";
        static final String REALESTATEANDHOMES_SEARCH_10001_TYPE_SCONDO_CONDOP_COOP =
                HTTPS_WWW_REALTOR_COM + "realestateandhomes-search/10001/type-scondo,condop,coop";
        static final String APARTMENTS_10285_TYPE_COND_OP_SINGLE_FAMILY_HOME =
                HTTPS_WWW_REALTOR_COM + "apartments/10285/type-cond_op,single-family-home";
        static final String REALESTATEANDHOMES_SEARCH_10285_TYPE_CONDOP_SINGLE_FAMILY_HOME =
                HTTPS_WWW_REALTOR_COM + "realestateandhomes-search/10285/type-condop,single-family-home";
        static final String REALESTATEANDHOMES_SEARCH_11120_TYPE_CONDOP_SINGLE_FAMILY_HOME =
                HTTPS_WWW_REALTOR_COM + "realestateandhomes-search/11120/type-condop,single-family-home";
        static final String POSTAL_CODE_10116 = "10116";
        static final String COUNTY_BEDFORD = "Bedford";
        static final String COUNTY_BRONX = "Bronx";
        static final String COUNTY_KINGS = "Kings";
        static final String COUNTY_QUEENS = "Queens";
        static final String COUNTY_RICHMOND = "Richmond";
        static final String HOMESFORRENT_SAN_JOSE_CA_TYPE_SINGLE_FAMILY_HOME = HTTPS_WWW_REALTOR_COM +
                "homesforrent/San-Jose_CA/type-single-family-home";
        static final String HOMESFORRENT_SAN_JOSE_CA_WITH_CENTRALAIR = HTTPS_WWW_REALTOR_COM + "homesforrent/San-Jose_CA/with_centralair";
        static final String HOMESFORRENT_SAN_JOSE_CA_WITH_WATERFRONT = HTTPS_WWW_REALTOR_COM + "homesforrent/San-Jose_CA/with_waterfront";
        static final String HOMESFORRENT_SAN_JOSE_CA_WITH_SWIMMINGPOOL = HTTPS_WWW_REALTOR_COM + "homesforrent/San-Jose_CA/with_swimmingpool";
        static final String HOMESFORRENT_SAN_JOSE_CA_TYPE_OTHERS = HTTPS_WWW_REALTOR_COM + "homesforrent/San-Jose_CA/type-others";
        static final String PROPERTYRECORD_SEARCH_SAN_JOSE_CA = HTTPS_WWW_REALTOR_COM + "propertyrecord-search/San-Jose_CA";
        static final String HOMESFORRENT_SAN_JOSE_CA_RNTSBY_5 = HTTPS_WWW_REALTOR_COM + "homesforrent/San-Jose_CA/rntsby-5";
        static final String REALESTATEANDHOMES_DETAIL_M2373701150 = HTTPS_WWW_REALTOR_COM + "realestateandhomes-detail/M2373701150";
        static final String HOMESFORRENT_SAN_JOSE_CA_RNTSBY_4 = HTTPS_WWW_REALTOR_COM + "homesforrent/San-Jose_CA/rntsby-4";
        static final String HOMESFORRENT_SAN_JOSE_CA_RNTSBY_1 = HTTPS_WWW_REALTOR_COM + "homesforrent/San-Jose_CA/rntsby-1";
        static final String HOMESFORRENT_SAN_JOSE_CA_BEDS_1_5 = HTTPS_WWW_REALTOR_COM +
                "homesforrent/San-Jose_CA/beds-1-5";
        static final String HOMESFORRENT_SAN_JOSE_CA_AFFORDABLE =
                HTTPS_WWW_REALTOR_COM + "homesforrent/San-Jose_CA/affordable";
        static final String HOMESFORRENT_SAN_JOSE_CA_LUXURY = HTTPS_WWW_REALTOR_COM + "homesforrent/San-Jose_CA/luxury";
        static final String HOMESFORRENT_SAN_JOSE_CA = HTTPS_WWW_REALTOR_COM + "homesforrent/San-Jose_CA";
        static final String HOMESFORRENT_SAN_JOSE_CA_BEDS_STUDIO = HTTPS_WWW_REALTOR_COM + "homesforrent/San-Jose_CA/beds-studio";
        static final String HOMESFORRENT_SAN_JOSE_CA_BEDS_3 = HTTPS_WWW_REALTOR_COM + "homesforrent/San-Jose_CA/beds-3";
        /**
         * The capital M in the scheme is different from the lower-case prefix above. URI schemes
         * are compared without regard to case, so this sample exercises that rule.
         */
        static final String MOVE_RDC_WWW_REALTOR_COM_REALESTATEANDHOMES_SEARCH = "Move-rdc://www.obdato.com/realestateandhomes-search/";
        /**
         * %20 is a percent-encoded space, and the comma separates the place from the state. The
         * trailing slash is part of the sample.
         */
        static final String MOVE_RDC_WWW_REALTOR_COM_REALESTATEANDHOMES_SEARCH_SANTA_20_CLARA_20_COUNTY_CA =
                MOVE_RDC_WWW_REALTOR_COM_REALESTATEANDHOMES_SEARCH + "Santa%20Clara%20County,CA/";
        /**
         * A price range given as min-max in one path segment, here 800 to 6000.
         */
        static final String HOMESFORRENT_SAN_JOSE_CA_PRICE_800_6000 = HTTPS_WWW_REALTOR_COM + "homesforrent/San-Jose_CA/price-800-6000";
        /**
         * "na" in place of the lower bound leaves it open, so this gives only an upper limit of
         * 5000.
         */
        static final String HOMESFORRENT_SAN_JOSE_CA_PRICE_NA_5000 = HTTPS_WWW_REALTOR_COM + "homesforrent/San-Jose_CA/price-na-5000";
        /**
         * "na" in place of the upper bound leaves it open, so this gives only a lower limit of
         * 1500.
         */
        static final String HOMESFORRENT_SAN_JOSE_CA_PRICE_1500_NA = HTTPS_WWW_REALTOR_COM + "homesforrent/San-Jose_CA/price-1500-na";
        static final String REALESTATEANDHOMES_SEARCH_10116_TYPE_SCONDO_MFD_MOBILE_HOME_FARMS_RANCHES =
                HTTPS_WWW_REALTOR_COM + "realestateandhomes-search/10116/type-scondo,mfd-mobile-home,farms-ranches";
        static final String APARTMENTS_11241_TYPE_CONDO = HTTPS_WWW_REALTOR_COM + "apartments/11241/type-condo";
        static final String REALESTATEANDHOMES_SEARCH_11241_TYPE_SCONDO_MFD_MOBILE_HOME_FARMS_RANCHES =
                HTTPS_WWW_REALTOR_COM + "realestateandhomes-search/11241/type-scondo,mfd-mobile-home,farms-ranches";
        static final String APARTMENTS_BEDFORD_COUNTY_VA = HTTPS_WWW_REALTOR_COM + "apartments/Bedford-County_VA";
        static final String APARTMENTS_SAN_JOSE_CA_TYPE_OTHERS = HTTPS_WWW_REALTOR_COM + "apartments/San-Jose_CA/type-others";
        static final String APARTMENTS_10116_WITH_FURNISHED = HTTPS_WWW_REALTOR_COM + "apartments/10116/with_furnished";
        static final String APARTMENTS_NEW_YORK_COUNTY_NY_TYPE_CONDO_COND_OP_COOP =
                HTTPS_WWW_REALTOR_COM + "apartments/New-York-County_NY/type-condo,cond_op,coop";
        static final String APARTMENTS_NEW_YORK_COUNTY_NY_TYPE_TOWNHOUSE = HTTPS_WWW_REALTOR_COM +
                "apartments/New-York-County_NY/type-townhouse";
        static final String APARTMENTS_NEW_YORK_COUNTY_NY_TYPE_CONDO_COND_OP_TOWNHOUSE_COOP = HTTPS_WWW_REALTOR_COM +
                "apartments/New-York-County_NY/type-condo,cond_op,townhouse,coop";
        static final String APARTMENTS_NEW_YORK_COUNTY_NY_TYPE_CONDO_COND_OP = HTTPS_WWW_REALTOR_COM +
                "apartments/New-York-County_NY/type-condo,cond_op";
        static final String APARTMENTS_MIDTOWN_MANHATTAN_NEW_YORK_NY_TYPE_CONDO_COND_OP_COOP_TOWNHOUSE =
                HTTPS_WWW_REALTOR_COM +
                        "apartments/Midtown-Manhattan_New-York_NY/type-condo,cond_op,coop,townhouse";
        static final String APARTMENTS_MANHATTAN_NY_TYPE_COOP = HTTPS_WWW_REALTOR_COM +
                "apartments/Manhattan_NY/type-coop";
        static final String APARTMENTS_MANHATTAN_NY_TYPE_CONDO = HTTPS_WWW_REALTOR_COM + "apartments/Manhattan_NY/type-condo";
        static final String APARTMENTS_MANHATTAN_NY_TYPE_CONDO_COND_OP_COOP =
                HTTPS_WWW_REALTOR_COM + "apartments/Manhattan_NY/type-condo,cond_op,coop";
        static final String APARTMENTS_MANHATTAN_NY_TYPE_CONDO_COND_OP_COOP_TOWNHOUSE =
                HTTPS_WWW_REALTOR_COM + "apartments/Manhattan_NY/type-condo,cond_op,coop,townhouse";
        static final String APARTMENTS_MANHATTAN_NY_TYPE_COND_OP = HTTPS_WWW_REALTOR_COM + "apartments/Manhattan_NY/type-cond_op";
        static final String APARTMENTS_MANHATTAN_NY_TYPE_CONDO_COND_OP = HTTPS_WWW_REALTOR_COM + "apartments/Manhattan_NY/type-condo,cond_op";
        static final String APARTMENTS_MANHATTAN_NY_TYPE_TOWNHOUSE = HTTPS_WWW_REALTOR_COM + "apartments/Manhattan_NY/type-townhouse";
        static final String APARTMENTS_MANHATTAN_NY_FEATURES_DMELDWFUNFOS =
                HTTPS_WWW_REALTOR_COM + "apartments/Manhattan_NY/features-dmeldwfunfos";
        static final String APARTMENTS_MANHATTAN_NY_FEATURES_DMELDWFUNFOSLR =
                HTTPS_WWW_REALTOR_COM + "apartments/Manhattan_NY/features-dmeldwfunfoslr";
        static final String APARTMENTS_MANHATTAN_NY_FEATURES_NF = HTTPS_WWW_REALTOR_COM + "apartments/Manhattan_NY/features-nf";
        static final String APARTMENTS_MANHATTAN_NY_FEATURES_FUDWNF = HTTPS_WWW_REALTOR_COM + "apartments/Manhattan_NY/features-fudwnf";
        static final String APARTMENTS_NEW_YORK_NY_FEATURES_NFLR = HTTPS_WWW_REALTOR_COM + "apartments/New-York_NY/features-nflr";
        static final String APARTMENTS_NEW_YORK_NY_WITH_BUILDINGLAUNDRY = HTTPS_WWW_REALTOR_COM + "apartments/New-York_NY/with_buildinglaundry";
        static final String APARTMENTS_NEW_YORK_NY_WITH_DISHWASHER = HTTPS_WWW_REALTOR_COM + "apartments/New-York_NY/with_dishwasher";
        static final String HOMESFORRENT_94539 = HTTPS_WWW_REALTOR_COM + "homesforrent/94539";
        /**
         * Built on HOMESFORRENT_94539, so it gives that url followed by "/baths-1". The other
         * HOMESFORRENT_94539_ constants extend it the same way.
         */
        static final String HOMESFORRENT_94539_BATHS_1 = HOMESFORRENT_94539 + "/baths-1";
        static final String REALESTATEANDHOMES_SEARCH_94539_BATHS_1 = HTTPS_WWW_REALTOR_COM +
                "realestateandhomes-search/94539/baths-1";
        static final String HOMESFORRENT_94539_WITH_CENTRALAIR = HOMESFORRENT_94539 + "/with_centralair";
        static final String HOMESFORRENT_94539_WITH_WATERFRONT = HOMESFORRENT_94539 + "/with_waterfront";
        static final String HOMESFORRENT_94539_WITH_SWIMMINGPOOL = HOMESFORRENT_94539 + "/with_swimmingpool";
        static final String HOMESFORRENT_94539_WITH_INUNITLAUNDRY = HOMESFORRENT_94539 + "/with_inunitlaundry";
        static final String HOMESFORRENT_SANTA_CLARA_CA_WITH_INUNITLAUNDRY = HTTPS_WWW_REALTOR_COM +
                "homesforrent/Santa-Clara_CA/with_inunitlaundry";
        static final String HOMESFORRENT_94539_FEATURES_RF = HOMESFORRENT_94539 + "/features-rf";
        static final String HOMESFORRENT_94539_FEATURES_WDG1 = HOMESFORRENT_94539 + "/features-wdg1";
        static final String HOMESFORRENT_94539_FEATURES_VW = HOMESFORRENT_94539 + "/features-vw";
        static final String HOMESFORRENT_94539_FEATURES_GV = HOMESFORRENT_94539 + "/features-gv";
        static final String HOMESFORRENT_SANTA_CLARA_CA_FEATURES_WDSP =
                HTTPS_WWW_REALTOR_COM + "homesforrent/Santa-Clara_CA/features-wdsp";
        static final String HOMESFORRENT_94539_FEATURES_CU = HOMESFORRENT_94539 + "/features-cu";
        static final String REALESTATEANDHOMES_SEARCH_94539_FEATURES_CU = HTTPS_WWW_REALTOR_COM +
                "realestateandhomes-search/94539/features-cu";
        static final String REALESTATEANDHOMES_SEARCH_94539_FEATURES_DR =
                HTTPS_WWW_REALTOR_COM + "realestateandhomes-search/94539/features-dr";
        static final String HOMESFORRENT_WILLOW_GLEN_SAN_JOSE_CA = HTTPS_WWW_REALTOR_COM + "homesforrent/Willow-Glen_San-Jose_CA";
        /**
         * This url and the next three end in a comma after cond_op, so the type list has an empty
         * last entry that parsing has to tolerate.
         */
        static final String APARTMENTS_RICHMOND_COUNTY_NY_TYPE_CONDO_COND_OP =
                HTTPS_WWW_REALTOR_COM + "apartments/Richmond-County_NY/type-condo,cond_op,";
        static final String APARTMENTS_BRONX_COUNTY_NY_TYPE_CONDO_COND_OP =
                HTTPS_WWW_REALTOR_COM + "apartments/Bronx-County_NY/type-condo,cond_op,";
        static final String APARTMENTS_KINGS_COUNTY_NY_TYPE_CONDO_COND_OP = HTTPS_WWW_REALTOR_COM +
                "apartments/Kings-County_NY/type-condo,cond_op,";
        static final String APARTMENTS_QUEENS_COUNTY_NY_TYPE_CONDO_COND_OP =
                HTTPS_WWW_REALTOR_COM + "apartments/Queens-County_NY/type-condo,cond_op,";
        static final String APARTMENTS_BRONX_COUNTY_NY_TYPE_COND_OP_SINGLE_FAMILY_HOME =
                HTTPS_WWW_REALTOR_COM + "apartments/Bronx-County_NY/type-cond_op,single-family-home";
        static final String APARTMENTS_BRONX_COUNTY_NY_TYPE_SINGLE_FAMILY_HOME =
                HTTPS_WWW_REALTOR_COM + "apartments/Bronx-County_NY/type-single-family-home";
        static final String APARTMENTS_11120_TYPE_COND_OP_SINGLE_FAMILY_HOME =
                HTTPS_WWW_REALTOR_COM + "apartments/11120/type-cond_op,single-family-home";
        static final String APARTMENTS_MANHATTAN_NY_TYPE_COND_OP_SINGLE_FAMILY_HOME =
                HTTPS_WWW_REALTOR_COM + "apartments/Manhattan_NY/type-cond_op,single-family-home";
        static final String APARTMENTS_NEW_YORK_NY_TYPE_SINGLE_FAMILY_HOME =
                HTTPS_WWW_REALTOR_COM + "apartments/New-York_NY/type-single-family-home";
        static final String FORECLOSURES_SAN_JOSE_CA = HTTPS_WWW_REALTOR_COM + "foreclosures/San-Jose_CA";
        static final String FORECLOSURES_94539 = HTTPS_WWW_REALTOR_COM + "foreclosures/94539";
        static final String HOMESFORRENT_SANTA_CLARA_CA_FEATURES_RF =
                HTTPS_WWW_REALTOR_COM + "homesforrent/Santa-Clara_CA/features-rf";
        static final String REALESTATEANDHOMES_SEARCH_94539_FEATURES_EF =
                HTTPS_WWW_REALTOR_COM + "realestateandhomes-search/94539/features-ef";
        static final String NEWHOMESCONSTRUCTION_SANTA_CLARA_COUNTY_CA = HTTPS_WWW_REALTOR_COM +
                "newhomesconstruction/Santa-Clara-County_CA";
        static final String NEWHOMESCONSTRUCTION_WILLOW_GLEN_SAN_JOSE_CA = HTTPS_WWW_REALTOR_COM +
                "newhomesconstruction/Willow-Glen_San-Jose_CA";
        /**
         * The filter is carried in a query string, where '+' encodes a space (form encoding) and
         * '&' separates parameters. It follows a path segment that ends in a slash.
         */
        static final String HOMESFORRENT_SBY_8_STREET_150_W_51ST_ST_IS_BUILDING_TRUE_BUILDING_NAME_EXECUTIVE_PLAZA_CONDO = HTTPS_WWW_REALTOR_COM +
                "homesforrent/sby-8/?street=150+W+51st+St&is_building=true&building_name=Executive+Plaza+Condo";

        /**
         * The only public constant and the only one without a scheme or host. It starts at a path
         * and carries a percent-encoded street in the query.
         */
        public static final String NEW_YORK_NY_STREET_75_20WALL_20ST = "/New-York_NY?street=75%20wall%20st";

        static final String CITY_SAN_JOSE = "San Jose";
        static final String CITY_SANTA_CLARA = "Santa Clara";
        static final String CITY_SEATTLE = "Seattle";
        static final String CITY_REDWOOD = "Redwood City";
        static final String NEIGHBOURHOOD_WILLOW_GLEN = "Willow Glen";
        static final String NEIGHBOURHOOD_MIDTOWN_MANHATTAN = "Midtown Manhattan";
        static final String CITY_NEW_YORK = "New York";
        static final String CITY_MANHATTAN = "Manhattan";
        /**
         * %3A encodes the colons of an ISO 8601 timestamp inside a path segment, so it has to be
         * decoded before the timestamp is parsed.
         */
        static final String MOVE_RDC_WWW_REALTOR_COM_REALESTATEANDHOMES_SEARCH_95125_SINCE_2018_02_01_T03_3_A49_3_A43_Z =
                MOVE_RDC_WWW_REALTOR_COM_REALESTATEANDHOMES_SEARCH + "95125/since-2018-02-01T03%3A49%3A43Z";
        /**
         * Neighbourhood, city and state in one segment, separated by commas. Spaces are encoded as
         * %20, including the one after the first comma.
         */
        static final String MOVE_RDC_WWW_REALTOR_COM_REALESTATEANDHOMES_SEARCH_WILLOW_20_GLEN_20_SAN_20_JOSE_CA =
                MOVE_RDC_WWW_REALTOR_COM_REALESTATEANDHOMES_SEARCH + "Willow%20Glen,%20San%20Jose,CA/";
        static final String HOMESFORRENT_WILLOW_GLEN_SAN_JOSE_CA_BATHS_4 = HTTPS_WWW_REALTOR_COM +
                "homesforrent/Willow-Glen_San-Jose_CA/baths-4";
        static final String HOMESFORRENT_SAN_JOSE_CA_WITH_PETSALLOWED =
                HTTPS_WWW_REALTOR_COM + "homesforrent/San-Jose_CA/with_petsallowed";
        static final String HOMESFORRENT_SAN_JOSE_CA_PETS_4 = HTTPS_WWW_REALTOR_COM + "homesforrent/San-Jose_CA/pets-4";
        /**
         * The same kind of options as the rntsby- path segments above, given as query parameters
         * instead, together with a page size.
         */
        static final String HOMESFORRENT_SAN_JOSE_CA_RNTSBY_5_PGSIZE_200 =
                HTTPS_WWW_REALTOR_COM + "homesforrent/San-Jose_CA?rntsby=5&pgsize=200";
        static final String HOMESFORRENT_SAN_JOSE_CA_PETS_3 = HTTPS_WWW_REALTOR_COM + "homesforrent/San-Jose_CA/pets-3";
        static final String HOMESFORRENT_SAN_JOSE_CA_PETS_1 = HTTPS_WWW_REALTOR_COM + "homesforrent/San-Jose_CA/pets-1";
        static final String HOMESFORRENT_SAN_JOSE_CA_PETS_2 = HTTPS_WWW_REALTOR_COM + "homesforrent/San-Jose_CA/pets-2";
        static final String HOMESFORRENT_SAN_JOSE_CA_PETS_8 = HTTPS_WWW_REALTOR_COM + "homesforrent/San-Jose_CA/pets-8";
        static final String HOMESFORRENT_SAN_JOSE_CA_FEATURES_G1 = HTTPS_WWW_REALTOR_COM + "homesforrent/San-Jose_CA/features-g1";
        static final String HOMESFORRENT_SAN_JOSE_CA_FEATURES_GV = HTTPS_WWW_REALTOR_COM + "homesforrent/San-Jose_CA/features-gv";
        static final String HOMESFORRENT_SAN_JOSE_CA_FEATURES_VW = HTTPS_WWW_REALTOR_COM + "homesforrent/San-Jose_CA/features-vw";
        static final String HOMESFORRENT_SAN_JOSE_CA_FEATURES_CU = HTTPS_WWW_REALTOR_COM + "homesforrent/San-Jose_CA/features-cu";
        static final String HOMESFORRENT_SAN_JOSE_CA_FEATURES_SPRF = HTTPS_WWW_REALTOR_COM + "homesforrent/San-Jose_CA/features-sprf";
        /**
         * The declaration is split after the type only for line length, and the value is an
         * ordinary path url.
         */
        static final String
                REALESTATEANDHOMES_SEARCH_94539_FEATURES_DO = HTTPS_WWW_REALTOR_COM + "realestateandhomes-search/94539/features-do";

        static final String REALESTATEANDHOMES_SEARCH_94539_FEATURES_DF =
                HTTPS_WWW_REALTOR_COM + "realestateandhomes-search/94539/features-df";

    }
}
