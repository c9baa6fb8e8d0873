/*
 * Reads a minimum bathroom count from a hyphen-separated segment such as "baths-2". Any segment
 * containing "baths" scores 200, and any other scores 0.
 */
package com.belvelix.javalib.search.processors;

import com.belvelix.javalib.model.domain.SearchFilterBuilder;
import com.belvelix.javalib.search.ISrpPathProcessor;
import com.belvelix.javalib.search.SrpPathProcessors;

public class BathsPathProcessor implements ISrpPathProcessor {
    private static final String PATH_IDENTIFIER_BATHS = "baths";

    @Override
    public void apply(String path, SearchFilterBuilder builder) {
        String pathFragments[] = path.split("-");

        // Only the second fragment is read, so "baths-2" sets a minimum of 2. "baths" alone, or a
        // non-numeric second fragment, leaves the builder untouched, and a parse failure that gets
        // past the numeric check is swallowed.
        if (pathFragments.length > 1 && SrpPathProcessors.isNumeric(pathFragments[1])) {
            try {
                builder.setBathsMin(Integer.valueOf(pathFragments[1]));
            } catch (NumberFormatException nfe) {

            }
        }
    }

    @Override
    public int getScore(String path, int segmentNumber) {
        return path.contains(PATH_IDENTIFIER_BATHS) ? 200: 0;
    }
}
