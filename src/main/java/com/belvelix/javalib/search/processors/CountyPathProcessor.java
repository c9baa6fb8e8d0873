/*
 * Reads a "Name-County_ST" segment into a state and a county name with the " County" suffix
 * removed, so "Marin-County_CA" gives county "Marin" and state "CA". Unlike the city processor,
 * scoring ignores the segment position.
 */
package com.belvelix.javalib.search.processors;

import com.belvelix.javalib.model.domain.SearchFilterBuilder;
import com.belvelix.javalib.search.ISrpPathProcessor;

public class CountyPathProcessor implements ISrpPathProcessor {
    /**
     * The state must be two upper-case letters, and together with the "County" check this
     * separates county segments from city ones.
     */
    private static final String countySearch = "^[a-zA-Z-]*_[A-Z]{2}";
    private static final String PATH_IDENTIFIER_COUNTY = "County";

    @Override
    public void apply(String path, SearchFilterBuilder builder) {
        String pathFragments[] = path.split("_");

        builder.setState(pathFragments[1]);
        builder.setCounty(pathFragments[0].replace("-", " ").replace(" County", ""));
    }

    @Override
    public int getScore(String path, int segmentNumber) {
        return path.matches(countySearch) && path.contains(PATH_IDENTIFIER_COUNTY) ? 200: 0;
    }
}
