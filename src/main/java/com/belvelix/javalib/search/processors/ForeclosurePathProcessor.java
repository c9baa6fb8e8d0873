/*
 * Turns an exact "foreclosures" segment into a for-sale search limited to foreclosures.
 */
package com.belvelix.javalib.search.processors;

import com.belvelix.javalib.model.domain.SearchFilterBuilder;
import com.belvelix.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.javalib.search.ISrpPathProcessor;

public class ForeclosurePathProcessor implements ISrpPathProcessor {
    private static final String PATH_IDENTIFIER_FORECLOSURE = "foreclosures";

    @Override
    public void apply(String path, SearchFilterBuilder builder) {
        if (path.equals(PATH_IDENTIFIER_FORECLOSURE)) {
            builder.setPropertyStatus(PropertyStatus.for_sale);
            builder.setIsForeclosure(true);
        }
    }

    @Override
    public int getScore(String path, int segmentNumber) {
        // Scoring tests containment while apply needs an exact match, so a segment such as
        // "foreclosures-x" scores 200 but leaves the builder unchanged.
        return path.contains(PATH_IDENTIFIER_FORECLOSURE) ? 200: 0;
    }
}
