/*
 * Names the first path segment of each SRP kind and gathers them into VALID_SRP_BASES for
 * membership checks.
 */
package com.belvelix.realtor_core.javalib.model.constants;

public class SrpRoots {
    public static final String BASE_RENTALS = "rentals";
    public static final String BASE_APARTMENTS = "apartments";
    public static final String BASE_HOMES_FOR_RENT = "homesforrent";
    public static final String BASE_SALE = "realestateandhomes-search";
    public static final String BASE_FORECLOSURES = "foreclosures";
    public static final String BASE_SOLD = "soldhomeprices";
    public static final String BASE_NEWCONSTRUCTION = "newhomesconstruction";
    public static final String BASE_PROPERTY_RECORD = "propertyrecord-search";
    public static final String BASE_SAVED_SEARCHES = "myaccount/saved_searches";
    public static final String BASE_SCHOOL_SEARCHES = "schools";
    public static final String BASE_SCHOOL_DISTRICT_SEARCHES = "district";

    /**
     * Holds all eleven constants above in its own order. A new base constant is absent from this
     * array until it is listed here, and BASE_SAVED_SEARCHES is the only entry that spans two path
     * segments.
     */
    public static final String[] VALID_SRP_BASES =
        {BASE_APARTMENTS, BASE_RENTALS, BASE_HOMES_FOR_RENT, BASE_SALE, BASE_SOLD, BASE_FORECLOSURES,
            BASE_NEWCONSTRUCTION, BASE_PROPERTY_RECORD, BASE_SAVED_SEARCHES, BASE_SCHOOL_SEARCHES, BASE_SCHOOL_DISTRICT_SEARCHES};

}
