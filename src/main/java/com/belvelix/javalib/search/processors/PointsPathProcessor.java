/*
 * Parses the text after "points-" into polygons with GeoPolygon.fromString and sets them on the
 * builder; segments starting with that prefix score 200.
 */
package com.belvelix.javalib.search.processors;

import com.belvelix.javalib.model.domain.GeoPolygon;
import com.belvelix.javalib.model.domain.SearchFilterBuilder;
import com.belvelix.javalib.search.ISrpPathProcessor;

public class PointsPathProcessor implements ISrpPathProcessor {
    public static final String POINTS_PREFIX = "points-";

    @Override
    public void apply(String path, SearchFilterBuilder builder) {
        // Any exception while parsing is printed and swallowed, and setPolygons is then never
        // called.
        try {
            builder.setPolygons(GeoPolygon.fromString(path.substring(POINTS_PREFIX.length())));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getScore(String path, int currentPathIndex) {
        return (path.startsWith(POINTS_PREFIX)) ? 200 : 0;
    }
}
