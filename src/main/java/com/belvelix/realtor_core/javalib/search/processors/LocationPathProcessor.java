/*
 * Copies free-text location from a "location-..." segment into the builder.
 */
package com.belvelix.realtor_core.javalib.search.processors;

import com.belvelix.realtor_core.javalib.model.domain.SearchFilterBuilder;
import com.belvelix.realtor_core.javalib.search.ISrpPathProcessor;
import com.belvelix.realtor_core.javalib.search.SrpPathProcessors;

public class LocationPathProcessor implements ISrpPathProcessor {

    @Override
    public void apply(String path, SearchFilterBuilder searchFilterBuilder) {
        // substring(9) drops the nine-character "location-" prefix and plus signs become spaces,
        // so "location-Austin+TX" yields "Austin TX".
        searchFilterBuilder.setLocation(path.substring(9).replace('+', ' '));
    }

    @Override
    public int getScore(String path, int position) {
        return path.startsWith("location-") ? SrpPathProcessors.SUCCESS_NORMAL : 0;
    }
}
