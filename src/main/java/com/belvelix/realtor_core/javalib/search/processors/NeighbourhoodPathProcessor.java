/*
 * Reads a three-part "A_B_ST" segment whose last part is the state; "Mission_San-Francisco_CA"
 * gives neighbourhood "Mission", city "San Francisco" and state "CA".
 */
package com.belvelix.realtor_core.javalib.search.processors;

import com.belvelix.realtor_core.javalib.model.domain.SearchFilterBuilder;
import com.belvelix.realtor_core.javalib.search.ISrpPathProcessor;
import com.belvelix.realtor_core.javalib.search.SrpPathProcessors;

public class NeighbourhoodPathProcessor implements ISrpPathProcessor {

    @Override
    public void apply(String path, SearchFilterBuilder searchFilterBuilder) {
        String[] tokens = path.split("_");

        // When the middle part names a county, as in "Springfield_Greene-County_MO", the first
        // part becomes the city and the county keeps its suffix, "Greene County".
        if (tokens[1] != null && tokens[1].contains("County")) {
            searchFilterBuilder.setCity(tokens[0].replace("-", " "));
            searchFilterBuilder.setCounty(tokens[1].replace("-", " "));
        } else {
            searchFilterBuilder.setNeighbourhood(tokens[0].replace("-", " "));
            searchFilterBuilder.setCity(tokens[1].replace("-", " "));
        }
        searchFilterBuilder.setState(tokens[2]);
    }

    @Override
    public int getScore(String path, int position) {
        return path.matches("^[a-zA-Z-]*_[a-zA-Z-]*_[A-Z]{2}") ? SrpPathProcessors.SUCCESS_NORMAL : 0;
    }
}
