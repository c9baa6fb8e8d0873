/*
 * Reads a minimum and maximum price from a segment such as "price-100000-500000", which sets min
 * 100000 and max 500000.
 */
package com.belvelix.javalib.search.processors;

import com.belvelix.javalib.model.domain.SearchFilterBuilder;
import com.belvelix.javalib.search.ISrpPathProcessor;
import com.belvelix.javalib.search.SrpPathProcessors;

public class PricePathProcessor implements ISrpPathProcessor {
    private static final String PATH_IDENTIFIER_PRICE = "price-";

    @Override
    public void apply(String path, SearchFilterBuilder builder) {
        String[] pathSegments = path.split("-");

        int pathLength = pathSegments.length;
        // split returns an empty array only when the segment is all hyphens, such as "--".
        if (pathLength == 0) {
            return;
        }

        // Each bound is checked on its own, so either one may be set without the other. A value
        // that passes isNumeric but overflows int throws NumberFormatException and is ignored.
        if (pathLength > 1 && SrpPathProcessors.isNumeric(pathSegments[1])) {
            try {
                builder.setPriceMin(Integer.valueOf(pathSegments[1]));
            } catch (NumberFormatException e) {
                // ignore it
            }
        }

        if (pathLength > 2 && SrpPathProcessors.isNumeric(pathSegments[2])) {
            try {
                builder.setPriceMax(Integer.valueOf(pathSegments[2]));
            } catch (NumberFormatException e) {
                e.printStackTrace();
                // ignore it
            }
        }
    }

    @Override
    public int getScore(String path, int currentPathIndex) {
        // The identifier may appear anywhere in the segment, but apply always reads positions 1
        // and 2 of the hyphen split.
        return path.contains(PATH_IDENTIFIER_PRICE) ? 200 : 0;
    }
}
