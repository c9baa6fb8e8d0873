/*
 * Reads a map polygon search from a 'points-' path segment and stores the polygons that
 * GeoPolygon.fromString builds from the text after the prefix.
 */
package com.belvelix.realtor_core.javalib.search.processors;

import com.belvelix.realtor_core.javalib.model.domain.GeoPolygon;
import com.belvelix.realtor_core.javalib.model.domain.SearchFilterBuilder;
import com.belvelix.realtor_core.javalib.search.ISrpPathProcessor;
import com.belvelix.realtor_core.javalib.search.SrpPathProcessors;

import static com.belvelix.realtor_core.javalib.search.processors.PathProcessorConstants.POINTS_PREFIX;

public class PointsPathProcessor implements ISrpPathProcessor {
    @Override
    public void apply(final String path, final SearchFilterBuilder builder) {

        try {
            // Any failure here or in parsing is printed, and setPolygons is then never called, so
            // earlier polygons stay.
            final String polygonString = path.substring(POINTS_PREFIX.length());
            builder.setPolygons(GeoPolygon.fromString(polygonString));
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getScore(final String path, final int attemptsSoFar) {
        return (path.startsWith(POINTS_PREFIX)) ? SrpPathProcessors.SUCCESS_NORMAL : 0;
    }
}
