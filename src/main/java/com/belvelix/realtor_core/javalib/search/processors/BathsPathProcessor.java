/*
 * Reads a baths segment such as "baths-2" and stores its number as the minimum bath count on the
 * filter builder; getScore returns SUCCESS_NORMAL for any segment containing "baths" and 0
 * otherwise.
 */
package com.belvelix.realtor_core.javalib.search.processors;

import com.belvelix.realtor_core.javalib.model.domain.SearchFilterBuilder;
import com.belvelix.realtor_core.javalib.search.ISrpPathProcessor;
import com.belvelix.realtor_core.javalib.search.SrpPathProcessors;

public class BathsPathProcessor implements ISrpPathProcessor {
    @Override
    public void apply(String path, SearchFilterBuilder searchFilterBuilder) {
        String[] tokens = path.split("-");

        // A segment with no dash, such as a bare "baths", splits into one token and leaves the
        // builder untouched.
        if (tokens.length <= 1) {
            return;
        }

        if (SrpPathProcessors.isNumeric(tokens[1])) {
            try {
                searchFilterBuilder.setBathsMin(Integer.valueOf(tokens[1]));
            } catch (NumberFormatException ignored) { }
        }
    }

    @Override
    public int getScore(String path, int position) {
        return path.contains("baths") ? SrpPathProcessors.SUCCESS_NORMAL : 0;
    }
}
