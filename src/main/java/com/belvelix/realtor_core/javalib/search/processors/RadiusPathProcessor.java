/*
 * Reads a numeric search radius from a path segment that begins with "radius-" and stores it on
 * the builder.
 */
package com.belvelix.realtor_core.javalib.search.processors;

import com.belvelix.realtor_core.javalib.model.domain.SearchFilterBuilder;
import com.belvelix.realtor_core.javalib.search.ISrpPathProcessor;
import com.belvelix.realtor_core.javalib.search.SrpPathProcessors;

public class RadiusPathProcessor implements ISrpPathProcessor {
    @Override
    public void apply(String path, SearchFilterBuilder searchFilterBuilder) {
        // For "radius-2.5" the rest is "2.5" and the radius becomes 2.5f. A non-numeric rest, or a
        // path shorter than the prefix, throws; the error is printed and the radius is left
        // unchanged.
        try {
            // skips the "radius-" prefix
            searchFilterBuilder.setRadius(Float.parseFloat(path.substring(7)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getScore(String path, int position) {
        return path.startsWith("radius-") ? SrpPathProcessors.SUCCESS_NORMAL : 0;
    }
}
