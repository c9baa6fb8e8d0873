/*
 * Sets the search radius from the float after "radius-", so "radius-2.5" gives 2.5; segments
 * starting with that prefix score 200.
 */
package com.belvelix.javalib.search.processors;

import com.belvelix.javalib.model.domain.SearchFilterBuilder;
import com.belvelix.javalib.search.ISrpPathProcessor;

public class RadiusPathProcessor implements ISrpPathProcessor {
    final String RADIUS_IDENTIFIER = "radius-";

    @Override
    public void apply(String path, SearchFilterBuilder builder) {
        // A value that does not parse, such as "radius-x", is printed and swallowed, leaving the
        // radius unchanged.
        try {
            String rawRadiusValue = path.substring(RADIUS_IDENTIFIER.length());
            builder.setRadius(Float.parseFloat(rawRadiusValue));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getScore(String path, int currentPathIndex) {
        return (path.startsWith(RADIUS_IDENTIFIER)) ? 200 : 0;
    }
}
