/*
 * Maps each search type constant to the string getSearchType returns; every value, from "city"
 * through "school", is the constant name lowercased.
 */
package com.belvelix.network.moveanalytictracking;

import com.belvelix.network.mapitracking.enums.TrackingEnum;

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
        mSearchType = searchType;
    }

    public String getSearchType() {
        return mSearchType;
    }
}
