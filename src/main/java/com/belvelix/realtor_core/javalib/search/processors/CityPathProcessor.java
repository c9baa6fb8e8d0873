/*
 * Splits a "City-Name_ST" segment into city and state, so "San-Jose_CA" gives city "San Jose" and
 * state "CA".
 */
package com.belvelix.realtor_core.javalib.search.processors;

import com.belvelix.realtor_core.javalib.model.domain.SearchFilterBuilder;
import com.belvelix.realtor_core.javalib.search.ISrpPathProcessor;
import com.belvelix.realtor_core.javalib.search.SrpPathProcessors;

public class CityPathProcessor implements ISrpPathProcessor {

    @Override
    public void apply(String path, SearchFilterBuilder searchFilterBuilder) {
        String[] tokens = path.split("_");

        searchFilterBuilder.setCity(tokens[0].replace("-", " "));

        searchFilterBuilder.setState(tokens[1]);
    }

    @Override
    public int getScore(String path, int position) {
        // Only positions 1 and 2 of the path can score here.
        if (position != 1 && position != 2) {
            return 0;
        }

        // The whole segment must be letters and dashes, one underscore, then two letters; names
        // with "County" are left to the county processor.
        return !path.matches("^[a-zA-Z-]*_[a-zA-Z]{2}") || path.contains("County")
                ? 0 : SrpPathProcessors.SUCCESS_NORMAL;
    }
}
