/*
 * Reads a numeric property id from the second hyphen-separated piece of a segment starting with
 * "property_id"; "property_id-123" sets 123.
 */
package com.belvelix.javalib.search.processors;

import com.belvelix.javalib.model.domain.SearchFilterBuilder;
import com.belvelix.javalib.search.ISrpPathProcessor;

public class PropertyIdPathProcessor implements ISrpPathProcessor {
    public static final String PROPERTY_ID = "property_id";

    @Override
    public void apply(String path, SearchFilterBuilder builder) {
        String[] pathSegments = path.split("-");

        // A segment without a hyphen, such as "property_id" alone, carries no id.
        if (pathSegments.length <= 1) {
            return;
        }

        // A non-numeric or out-of-range id such as "property_id-abc" is ignored and the builder's
        // id is left as it was.
        try {
            builder.setPropertyId(Long.parseLong(pathSegments[1]));
        } catch (NumberFormatException e) {
            // ignore this
        }
    }

    @Override
    public int getScore(String path, int currentPathIndex) {
        return path.startsWith(PROPERTY_ID) ? 200 : 0;
    }
}
