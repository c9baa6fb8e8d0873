/*
 * Turns a path segment starting with "street-" into a street filter: getScore claims such segments
 * with 200, and apply strips that prefix.
 */
package com.belvelix.javalib.search.processors;

import com.belvelix.javalib.model.domain.SearchFilterBuilder;
import com.belvelix.javalib.search.ISrpPathProcessor;

public class StreetPathProcessor implements ISrpPathProcessor {

    private static final String PATH_IDENTIFIER_STREET = "street-";

    @Override
    public void apply(String path, final SearchFilterBuilder searchFilterBuilder) {
        // Dashes become spaces, so "street-main-st" sets the street "main st".
        searchFilterBuilder.setStreet(path.substring(PATH_IDENTIFIER_STREET.length()).replace("-"," "));
    }

    @Override
    public int getScore(String path, int pathSize) {
        return (path.startsWith(PATH_IDENTIFIER_STREET)) ? 200 : 0;
    }
}
