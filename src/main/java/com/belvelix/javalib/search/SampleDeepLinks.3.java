package com.belvelix.javalib.search;

/**
 * An enum with no constants serves as a holder that can never be instantiated or subclassed. This
 * keeps the sample links grouped under one type without giving callers an object to create.
 */
public enum SampleDeepLinks {
    /**
     * This lone semicolon is required. An enum body that declares members, such as the nested
     * class below, must close its (empty) constant list first, and removing it stops the file from
     * compiling.
     */
    ;

    private static class Constants {
        /**
         * Real Estate and Homes search by location/filter
         */
        static final String
                // Search url by location and filter
                REALESTATEANDHOMES_SEARCH_BRONX_COUNTY_NY_TYPE_CONDOP_SINGLE_FAMILY_HOME = "https://www.obdato.com/realestateandhomes-search/Bronx-County_NY/type-condop,single-family-home",
                REALESTATEANDHOMES_SEARCH_BRONX_COUNTY_NY_TYPE_COOP_SINGLE_FAMILY_HOME_MFD_MOBILE_HOME_MULTI_FAMILY_HOME = "https://www.obdato.com/realestateandhomes-search/Bronx-County_NY/type-coop,single-family-home,mfd-mobile-home,multi-family-home",
                REALESTATEANDHOMES_SEARCH_BRONX_COUNTY_NY_TYPE_FARMS_RANCHES = "https://www.obdato.com/realestateandhomes-search/Bronx-County_NY/type-farms-ranches",
                REALESTATEANDHOMES_SEARCH_BRONX_COUNTY_NY_TYPE_MFD_MOBILE_HOME = "https://www.obdato.com/realestateandhomes-search/Bronx-County_NY/type-mfd-mobile-home",
                REALESTATEANDHOMES_SEARCH_BRONX_COUNTY_NY_TYPE_SCONDO_CONDOP = "https://www.obdato.com/realestateandhomes-search/Bronx-County_NY/type-scondo,condop,",
                REALESTATEANDHOMES_SEARCH_BRONX_COUNTY_NY_TYPE_SCONDO_MFD_MOBILE_HOME_FARMS_RANCHES = "https://www.obdato.com/realestateandhomes-search/Bronx-County_NY/type-scondo,mfd-mobile-home,farms-ranches",
                REALESTATEANDHOMES_SEARCH_BRONX_COUNTY_NY_TYPE_SINGLE_FAMILY_HOME = "https://www.obdato.com/realestateandhomes-search/Bronx-County_NY/type-single-family-home",
                REALESTATEANDHOMES_SEARCH_KINGS_COUNTY_NY_TYPE_SCONDO_CONDOP = "https://www.obdato.com/realestateandhomes-search/Kings-County_NY/type-scondo,condop,",
                REALESTATEANDHOMES_SEARCH_MANHATTAN_NY_FEATURES_DMEL = "https://www.obdato.com/realestateandhomes-search/Manhattan_NY/features-dmel",
                REALESTATEANDHOMES_SEARCH_MANHATTAN_NY_FEATURES_DMELOS = "https://www.obdato.com/realestateandhomes-search/Manhattan_NY/features-dmelos",
                REALESTATEANDHOMES_SEARCH_MANHATTAN_NY_FEATURES_DMELOSDW = "https://www.obdato.com/realestateandhomes-search/Manhattan_NY/features-dmelosdw",
                REALESTATEANDHOMES_SEARCH_MANHATTAN_NY_FEATURES_DMELOSLRPFG1 = "https://www.obdato.com/realestateandhomes-search/Manhattan_NY/features-dmeloslrpfg1",
                REALESTATEANDHOMES_SEARCH_MANHATTAN_NY_FEATURES_DWOS = "https://www.obdato.com/realestateandhomes-search/Manhattan_NY/features-dwos",
                REALESTATEANDHOMES_SEARCH_MANHATTAN_NY_TYPE_CONDOP = "https://www.obdato.com/realestateandhomes-search/Manhattan_NY/type-condop",
                REALESTATEANDHOMES_SEARCH_MANHATTAN_NY_TYPE_CONDOP_SINGLE_FAMILY_HOME = "https://www.obdato.com/realestateandhomes-search/Manhattan_NY/type-condop,single-family-home",
                REALESTATEANDHOMES_SEARCH_MANHATTAN_NY_TYPE_COOP = "https://www.obdato.com/realestateandhomes-search/Manhattan_NY/type-coop",
                REALESTATEANDHOMES_SEARCH_MANHATTAN_NY_TYPE_COOP_SINGLE_FAMILY_HOME_MFD_MOBILE_HOME_MULTI_FAMILY_HOME = "https://www.obdato.com/realestateandhomes-search/Manhattan_NY/type-coop,single-family-home,mfd-mobile-home,multi-family-home",
                REALESTATEANDHOMES_SEARCH_MANHATTAN_NY_TYPE_FARMS_RANCHES_SINGLE_FAMILY_HOME_MFD_MOBILE_HOME_SCONDO_COOP = "https://www.obdato.com/realestateandhomes-search/Manhattan_NY/type-farms-ranches,single-family-home,mfd-mobile-home,scondo,coop",
                REALESTATEANDHOMES_SEARCH_MANHATTAN_NY_TYPE_SCONDO = "https://www.obdato.com/realestateandhomes-search/Manhattan_NY/type-scondo",
                REALESTATEANDHOMES_SEARCH_MANHATTAN_NY_TYPE_SCONDO_CONDOP = "https://www.obdato.com/realestateandhomes-search/Manhattan_NY/type-scondo,condop",
                REALESTATEANDHOMES_SEARCH_MANHATTAN_NY_TYPE_SCONDO_CONDOP_COOP = "https://www.obdato.com/realestateandhomes-search/Manhattan_NY/type-scondo,condop,coop",
                REALESTATEANDHOMES_SEARCH_MANHATTAN_NY_TYPE_SCONDO_CONDOP_COOP_TOWNHOME = "https://www.obdato.com/realestateandhomes-search/Manhattan_NY/type-scondo,condop,coop,townhome",
                REALESTATEANDHOMES_SEARCH_MANHATTAN_NY_TYPE_SCONDO_MFD_MOBILE_HOME_FARMS_RANCHES = "https://www.obdato.com/realestateandhomes-search/Manhattan_NY/type-scondo,mfd-mobile-home,farms-ranches",
                REALESTATEANDHOMES_SEARCH_MANHATTAN_NY_TYPE_TOWNHOME = "https://www.obdato.com/realestateandhomes-search/Manhattan_NY/type-townhome",
                REALESTATEANDHOMES_SEARCH_MANHATTAN_NY_WITH_BUILDINGLAUNDRY = "https://www.obdato.com/realestateandhomes-search/Manhattan_NY/with_buildinglaundry",
                REALESTATEANDHOMES_SEARCH_MANHATTAN_NY_WITH_GARAGE1ORMORE = "https://www.obdato.com/realestateandhomes-search/Manhattan_NY/with_garage1ormore",
                REALESTATEANDHOMES_SEARCH_MANHATTAN_NY_WITH_PETSALLOWED = "https://www.obdato.com/realestateandhomes-search/Manhattan_NY/with_petsallowed",
                REALESTATEANDHOMES_SEARCH_MIDTOWN_MANHATTAN_NEW_YORK_NY_TYPE_SCONDO_CONDOP = "https://www.obdato.com/realestateandhomes-search/Midtown-Manhattan_New-York_NY/type-scondo,condop,",
                REALESTATEANDHOMES_SEARCH_NEW_YORK_COUNTY_NY_TYPE_SCONDO_CONDOP = "https://www.obdato.com/realestateandhomes-search/New-York-County_NY/type-scondo,condop",
                REALESTATEANDHOMES_SEARCH_NEW_YORK_COUNTY_NY_TYPE_SCONDO_CONDOP_COOP = "https://www.obdato.com/realestateandhomes-search/New-York-County_NY/type-scondo,condop,coop",
                REALESTATEANDHOMES_SEARCH_NEW_YORK_COUNTY_NY_TYPE_SCONDO_CONDOP_TOWNHOME_COOP = "https://www.obdato.com/realestateandhomes-search/New-York-County_NY/type-scondo,condop,townhome,coop",
                REALESTATEANDHOMES_SEARCH_NEW_YORK_COUNTY_NY_TYPE_TOWNHOME = "https://www.obdato.com/realestateandhomes-search/New-York-County_NY/type-townhome",
                REALESTATEANDHOMES_SEARCH_NEW_YORK_NY = "https://www.obdato.com/realestateandhomes-search/New-York_NY",
                REALESTATEANDHOMES_SEARCH_NEW_YORK_NY_TYPE_FARMS_RANCHES = "https://www.obdato.com/realestateandhomes-search/New-York_NY/type-farms-ranches",
                REALESTATEANDHOMES_SEARCH_NEW_YORK_NY_TYPE_LAND = "https://www.obdato.com/realestateandhomes-search/New-York_NY/type-land",
                REALESTATEANDHOMES_SEARCH_NEW_YORK_NY_TYPE_MFD_MOBILE_HOME = "https://www.obdato.com/realestateandhomes-search/New-York_NY/type-mfd-mobile-home",
                REALESTATEANDHOMES_SEARCH_NEW_YORK_NY_TYPE_SINGLE_FAMILY_HOME = "https://www.obdato.com/realestateandhomes-search/New-York_NY/type-single-family-home",
                REALESTATEANDHOMES_SEARCH_NEW_YORK_NY_WITH_DISHWASHER = "https://www.obdato.com/realestateandhomes-search/New-York_NY/with_dishwasher",
                REALESTATEANDHOMES_SEARCH_NEW_YORK_NY_WITH_ELEVATOR = "https://www.obdato.com/realestateandhomes-search/New-York_NY/with_elevator",
                REALESTATEANDHOMES_SEARCH_NEW_YORK_NY_WITH_OUTDOORSPACE = "https://www.obdato.com/realestateandhomes-search/New-York_NY/with_outdoorspace",
                REALESTATEANDHOMES_SEARCH_QUEENS_COUNTY_NY_TYPE_SCONDO_CONDOP = "https://www.obdato.com/realestateandhomes-search/Queens-County_NY/type-scondo,condop,",
                REALESTATEANDHOMES_SEARCH_RICHMOND_COUNTY_NY_TYPE_SCONDO_CONDOP = "https://www.obdato.com/realestateandhomes-search/Richmond-County_NY/type-scondo,condop,",
                REALESTATEANDHOMES_SEARCH_SANTA_CLARA_CA_FEATURES_CB = "https://www.obdato.com/realestateandhomes-search/Santa-Clara_CA/features-cb",
                REALESTATEANDHOMES_SEARCH_SANTA_CLARA_CA_FEATURES_CC = "https://www.obdato.com/realestateandhomes-search/Santa-Clara_CA/features-cc",
                REALESTATEANDHOMES_SEARCH_SANTA_CLARA_CA_FEATURES_CF = "https://www.obdato.com/realestateandhomes-search/Santa-Clara_CA/features-cf",
                REALESTATEANDHOMES_SEARCH_SANTA_CLARA_CA_FEATURES_CG = "https://www.obdato.com/realestateandhomes-search/Santa-Clara_CA/features-cg",
                REALESTATEANDHOMES_SEARCH_SANTA_CLARA_CA_FEATURES_CL = "https://www.obdato.com/realestateandhomes-search/Santa-Clara_CA/features-cl",
                REALESTATEANDHOMES_SEARCH_SANTA_CLARA_CA_FEATURES_CO = "https://www.obdato.com/realestateandhomes-search/Santa-Clara_CA/features-co",
                REALESTATEANDHOMES_SEARCH_SANTA_CLARA_CA_FEATURES_CS = "https://www.obdato.com/realestateandhomes-search/Santa-Clara_CA/features-cs",
                REALESTATEANDHOMES_SEARCH_SANTA_CLARA_CA_FEATURES_CT = "https://www.obdato.com/realestateandhomes-search/Santa-Clara_CA/features-ct",
                REALESTATEANDHOMES_SEARCH_SANTA_CLARA_CA_FEATURES_CTCS = "https://www.obdato.com/realestateandhomes-search/Santa-Clara_CA/features-ctcs",
                REALESTATEANDHOMES_SEARCH_SANTA_CLARA_CA_FEATURES_GC = "https://www.obdato.com/realestateandhomes-search/Santa-Clara_CA/features-gc",
                REALESTATEANDHOMES_SEARCH_SANTA_CLARA_CA_FEATURES_GCLVCLOVHM = "https://www.obdato.com/realestateandhomes-search/Santa-Clara_CA/features-gclvclovhm",
                REALESTATEANDHOMES_SEARCH_SANTA_CLARA_CA_FEATURES_HF = "https://www.obdato.com/realestateandhomes-search/Santa-Clara_CA/features-hf",
                REALESTATEANDHOMES_SEARCH_SANTA_CLARA_CA_FEATURES_HM = "https://www.obdato.com/realestateandhomes-search/Santa-Clara_CA/features-hm",
                REALESTATEANDHOMES_SEARCH_SANTA_CLARA_CA_FEATURES_HT = "https://www.obdato.com/realestateandhomes-search/Santa-Clara_CA/features-ht",
                REALESTATEANDHOMES_SEARCH_SANTA_CLARA_CA_FEATURES_HTHF = "https://www.obdato.com/realestateandhomes-search/Santa-Clara_CA/features-hthf",
                REALESTATEANDHOMES_SEARCH_SANTA_CLARA_CA_FEATURES_LV = "https://www.obdato.com/realestateandhomes-search/Santa-Clara_CA/features-lv",
                REALESTATEANDHOMES_SEARCH_SANTA_CLARA_CA_FEATURES_LVCLOVHM = "https://www.obdato.com/realestateandhomes-search/Santa-Clara_CA/features-lvclovhm",
                REALESTATEANDHOMES_SEARCH_SANTA_CLARA_CA_FEATURES_OV = "https://www.obdato.com/realestateandhomes-search/Santa-Clara_CA/features-ov",
                REALESTATEANDHOMES_SEARCH_SANTA_CLARA_CA_FEATURES_RI = "https://www.obdato.com/realestateandhomes-search/Santa-Clara_CA/features-ri",
                REALESTATEANDHOMES_SEARCH_SANTA_CLARA_CA_FEATURES_RIGC = "https://www.obdato.com/realestateandhomes-search/Santa-Clara_CA/features-rigc",
                REALESTATEANDHOMES_SEARCH_SANTA_CLARA_CA_FEATURES_RIGCCLOVHM = "https://www.obdato.com/realestateandhomes-search/Santa-Clara_CA/features-rigcclovhm",
                REALESTATEANDHOMES_SEARCH_SANTA_CLARA_CA_FEATURES_RIGCLV = "https://www.obdato.com/realestateandhomes-search/Santa-Clara_CA/features-rigclv",
                REALESTATEANDHOMES_SEARCH_SANTA_CLARA_CA_FEATURES_RIGCLVCL = "https://www.obdato.com/realestateandhomes-search/Santa-Clara_CA/features-rigclvcl",
                REALESTATEANDHOMES_SEARCH_SANTA_CLARA_CA_FEATURES_RIGCLVCLOV = "https://www.obdato.com/realestateandhomes-search/Santa-Clara_CA/features-rigclvclov",
                REALESTATEANDHOMES_SEARCH_SANTA_CLARA_CA_FEATURES_RIGCLVCLOVHM = "https://www.obdato.com/realestateandhomes-search/Santa-Clara_CA/features-rigclvclovhm",
                REALESTATEANDHOMES_SEARCH_SANTA_CLARA_CA_FEATURES_SC = "https://www.obdato.com/realestateandhomes-search/Santa-Clara_CA/features-sc",
                REALESTATEANDHOMES_SEARCH_SANTA_CLARA_CA_FEATURES_SCCF = "https://www.obdato.com/realestateandhomes-search/Santa-Clara_CA/features-sccf",
                REALESTATEANDHOMES_SEARCH_SANTA_CLARA_COUNTY_CA = "https://www.obdato.com/realestateandhomes-search/Santa-Clara-County_CA",
                REALESTATEANDHOMES_SEARCH_SANTA_CLARA_COUNTY_CA_DOM_21 = "https://www.obdato.com/realestateandhomes-search/Santa-Clara-County_CA/dom-21",
                REALESTATEANDHOMES_SEARCH_SANTA_CLARA_COUNTY_CA_RADIUS_20 = "https://www.obdato.com/realestateandhomes-search/Santa-Clara-County_CA/radius-20",
                REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA",
                REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_AGE_0_100 = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/age-0+100",
                REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_AGE_0_50 = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/age-0+50",
                REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_AGE_1 = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/age-1+",
                REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_AGE_10_50 = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/age-10+50",

                // Search url by ZIP
                REALESTATEANDHOMES_SEARCH_94539_FEATURES_FA = "https://www.obdato.com/realestateandhomes-search/94539/features-fa",
                REALESTATEANDHOMES_SEARCH_94539_FEATURES_FAHE = "https://www.obdato.com/realestateandhomes-search/94539/features-fahe",
                REALESTATEANDHOMES_SEARCH_94539_FEATURES_FAHECA = "https://www.obdato.com/realestateandhomes-search/94539/features-faheca",
                REALESTATEANDHOMES_SEARCH_94539_FEATURES_FP = "https://www.obdato.com/realestateandhomes-search/94539/features-fp",
                REALESTATEANDHOMES_SEARCH_94539_FEATURES_FR = "https://www.obdato.com/realestateandhomes-search/94539/features-fr",
                REALESTATEANDHOMES_SEARCH_94539_FEATURES_GA = "https://www.obdato.com/realestateandhomes-search/94539/features-ga",
                REALESTATEANDHOMES_SEARCH_94539_FEATURES_GR = "https://www.obdato.com/realestateandhomes-search/94539/features-gr",
                REALESTATEANDHOMES_SEARCH_94539_FEATURES_GV = "https://www.obdato.com/realestateandhomes-search/94539/features-gv",
                REALESTATEANDHOMES_SEARCH_94539_FEATURES_HE = "https://www.obdato.com/realestateandhomes-search/94539/features-he",
                REALESTATEANDHOMES_SEARCH_94539_FEATURES_HW = "https://www.obdato.com/realestateandhomes-search/94539/features-hw",
                REALESTATEANDHOMES_SEARCH_94539_FEATURES_S2 = "https://www.obdato.com/realestateandhomes-search/94539/features-s2",
                REALESTATEANDHOMES_SEARCH_94539_FEATURES_VW = "https://www.obdato.com/realestateandhomes-search/94539/features-vw",
                REALESTATEANDHOMES_SEARCH_94539_NC_HIDE = "https://www.obdato.com/realestateandhomes-search/94539/nc-hide/",
                REALESTATEANDHOMES_SEARCH_94539_SHW_NC = "https://www.obdato.com/realestateandhomes-search/94539/shw-nc/",
                REALESTATEANDHOMES_SEARCH_94539_SHW_NL = "https://www.obdato.com/realestateandhomes-search/94539/shw-nl/",
                REALESTATEANDHOMES_SEARCH_94539_SHW_PR = "https://www.obdato.com/realestateandhomes-search/94539/shw-pr/",
                REALESTATEANDHOMES_SEARCH_94539_WITH_BASEMENT = "https://www.obdato.com/realestateandhomes-search/94539/with_basement",
                REALESTATEANDHOMES_SEARCH_94539_WITH_CENTRALAIR = "https://www.obdato.com/realestateandhomes-search/94539/with_centralair",
                REALESTATEANDHOMES_SEARCH_94539_WITH_GARAGE2ORMORE = "https://www.obdato.com/realestateandhomes-search/94539/with_garage2ormore",
                REALESTATEANDHOMES_SEARCH_94539_WITH_INUNITLAUNDRY = "https://www.obdato.com/realestateandhomes-search/94539/with_inunitlaundry",
                REALESTATEANDHOMES_SEARCH_94539_WITH_RVBOATPARKING = "https://www.obdato.com/realestateandhomes-search/94539/with_rvboatparking",
                REALESTATEANDHOMES_SEARCH_94539_WITH_SINGLESTORY = "https://www.obdato.com/realestateandhomes-search/94539/with_singlestory",
                REALESTATEANDHOMES_SEARCH_94539_WITH_SWIMMINGPOOL = "https://www.obdato.com/realestateandhomes-search/94539/with_swimmingpool",
                REALESTATEANDHOMES_SEARCH_94539_WITH_WATERFRONT = "https://www.obdato.com/realestateandhomes-search/94539/with_waterfront",
                REALESTATEANDHOMES_SEARCH_95125 = "https://www.obdato.com/realestateandhomes-search/95125",
                REALESTATEANDHOMES_SEARCH_95125_DOM_14 = "https://www.obdato.com/realestateandhomes-search/95125/dom-14",
                REALESTATEANDHOMES_SEARCH_95125_RADIUS_15 = "https://www.obdato.com/realestateandhomes-search/95125/radius-15",
                REALESTATEANDHOMES_SEARCH_SAN_FRANCISCO_CA_GCLID_DIGAN_GCLID_MAND_TEST_44444444 = "/realestateandhomes-search/San-Francisco_CA?gclid=digan-gclid-mand-test-44444444";
    }
}
