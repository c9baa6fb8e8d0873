/*
 * Enumerates eleven search kinds, each mapped to a string equal to its constant name in lower
 * case, which getSearchType returns.
 */
package com.belvelix.realtor_core.network.moveanalytictracking;

import com.belvelix.realtor_core.network.mapitracking.enums.TrackingEnum;

public enum SearchType implements TrackingEnum {
    CITY("city"),
    ZIP("zip"),
    RADIUS("radius"),
    MLS("mls"),
    DRAW("draw"),
    GPS("gps"),
    NEIGHBORHOOD("neighborhood"),
    TOWNSHIP("township"),
    COUNTY("county"),
    ADDRESS("address"),
    SCHOOL("school");

    private final String mSearchType;

    SearchType(String searchType) {
        this.mSearchType = searchType;
    }

    public String getSearchType() {
        return mSearchType;
    }
}
