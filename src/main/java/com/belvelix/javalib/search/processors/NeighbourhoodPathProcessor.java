/*
 * Splits a "neighbourhood_city_ST" segment into neighbourhood, city and state, turning hyphens
 * into spaces. For example, "Noe-Valley_San-Francisco_CA" gives "Noe Valley", "San Francisco" and
 * "CA". Any segment that wholly matches the three-part pattern scores 200, whatever its position.
 */
package com.belvelix.javalib.search.processors;

import com.belvelix.javalib.model.domain.SearchFilterBuilder;
import com.belvelix.javalib.search.ISrpPathProcessor;

public class NeighbourhoodPathProcessor implements ISrpPathProcessor {
    private static final String neighbourhoodSearch = "^[a-zA-Z-]*_[a-zA-Z-]*_[A-Z]{2}";
    private static final String NEIGHBOURHOOD_CITY_SEPARATOR = " - ";

    @Override
    public void apply(String path, SearchFilterBuilder builder) {
        String pathFragments[] = path.split("_");

        String fullNeighbourhood = pathFragments[0].replace("-", " ") + NEIGHBOURHOOD_CITY_SEPARATOR + pathFragments[1].replace("-", " ");

        builder.setNeighbourhood(pathFragments[0].replace("-", " "));
        builder.setCity(pathFragments[1].replace("-", " "));
        builder.setState(pathFragments[2]);
    }

    @Override
    public int getScore(String path, int segmentNumber) {
        return path.matches(neighbourhoodSearch) ? 200 : 0;
    }
}
