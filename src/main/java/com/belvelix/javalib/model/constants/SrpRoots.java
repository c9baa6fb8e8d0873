/*
 * Holds seven path-root strings as constants and gathers all of them into VALID_SRP_BASES. The
 * array is written out by hand from the constants above, so a new root only counts as valid once
 * it is also added there.
 */
package com.belvelix.javalib.model.constants;

public class SrpRoots
{
    public static final String BASE_APARTMENTS = "apartments";
    public static final String BASE_HOMES_FOR_RENT = "homesforrent";
    public static final String BASE_SALE = "realestateandhomes-search";
    public static final String BASE_SOLD = "soldhomeprices";
    public static final String BASE_FORECLOSURES = "foreclosures";
    public static final String BASE_NEWCONSTRUCTION = "newhomesconstruction";
    public static final String BASE_PROPERTY_RECORD = "propertyrecord-search";

    public static final String[] VALID_SRP_BASES = new String[]{
            BASE_APARTMENTS, BASE_HOMES_FOR_RENT, BASE_SALE,
            BASE_SOLD, BASE_FORECLOSURES, BASE_NEWCONSTRUCTION, BASE_PROPERTY_RECORD
    };
}
