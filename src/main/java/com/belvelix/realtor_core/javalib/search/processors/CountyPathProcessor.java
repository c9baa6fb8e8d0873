/*
 * Reads a "Name-County_ST" segment into county and state, so "Orange-County_CA" sets state "CA"
 * and county "Orange", dashes becoming spaces before the " County" suffix is removed.
 */
package com.belvelix.realtor_core.javalib.search.processors;

import com.belvelix.realtor_core.javalib.model.domain.SearchFilterBuilder;
import com.belvelix.realtor_core.javalib.search.ISrpPathProcessor;
import com.belvelix.realtor_core.javalib.search.SrpPathProcessors;

public class CountyPathProcessor implements ISrpPathProcessor {

    @Override
    public void apply(String path, SearchFilterBuilder searchFilterBuilder) {
        String[] tokens = path.split("_");

        searchFilterBuilder.setState(tokens[1]);

        searchFilterBuilder.setCounty(tokens[0].replace("-", " ")
                .replace(" County", ""));
    }

    @Override
    public int getScore(String path, int position) {
        // Unlike the city check, the state must be two upper-case letters and no position is
        // checked.
        return path.matches("^[a-zA-Z-]*_[A-Z]{2}") && path.contains("County")
                ? SrpPathProcessors.SUCCESS_NORMAL : 0;
    }
}
