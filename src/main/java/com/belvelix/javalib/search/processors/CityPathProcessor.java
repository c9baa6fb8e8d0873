/*
 * Turns a "city_ST" segment such as "San-Francisco_CA" into city "San Francisco" and state "CA".
 * It scores 200 only in segment 1 or 2, when the pattern matches and "County" is absent.
 */
package com.belvelix.javalib.search.processors;

import com.belvelix.javalib.model.domain.SearchFilterBuilder;
import com.belvelix.javalib.search.ISrpPathProcessor;

public class CityPathProcessor implements ISrpPathProcessor {
    /**
     * String.matches needs the whole segment to match, so any text after the two-letter state
     * makes the match fail.
     */
    private static final String citySearch = "^[a-zA-Z-]*_[a-zA-Z]{2}";
    private static final String PATH_IDENTIFIER_COUNTY = "County";

    @Override
    public void apply(String path, SearchFilterBuilder builder) {
        // apply assumes getScore accepted the path, so an underscore is present and fragment 1
        // exists.
        String pathFragments[] = path.split("_");

        builder.setCity(pathFragments[0].replace("-", " "));
        builder.setState(pathFragments[1]);
    }

    @Override
    public int getScore(String path, int segmentNumber) {
        return (
                segmentNumber == 1 ||
                        segmentNumber == 2) &&
                path.matches(citySearch) && !path.contains(PATH_IDENTIFIER_COUNTY) ? 200: 0;
    }
}
