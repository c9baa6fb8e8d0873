/*
 * Sets the builder's building flag when a segment such as "is_building-true" carries a true value
 * after its first dash; getScore claims any segment containing "is_building".
 */
package com.belvelix.realtor_core.javalib.search.processors;

import com.belvelix.realtor_core.javalib.model.domain.SearchFilterBuilder;
import com.belvelix.realtor_core.javalib.search.ISrpPathProcessor;
import com.belvelix.realtor_core.javalib.search.SrpPathProcessors;

public class BuildingFlagPathProcessor implements ISrpPathProcessor {

    @Override
    public void apply(String path, SearchFilterBuilder searchFilterBuilder) {
        String[] tokens = path.split("-");
        if (tokens.length <= 1) {
            return;
        }

        // parseBoolean accepts "true" in any case; any other text leaves the flag as it was rather
        // than setting it false.
        if (Boolean.parseBoolean(tokens[1])) {
            searchFilterBuilder.setIsBuilding(true);
        }
    }

    @Override
    public int getScore(String path, int position) {
        return path.contains("is_building") ? SrpPathProcessors.SUCCESS_NORMAL : 0;
    }
}
