/*
 * Makes the search a rental search for the exact, case-sensitive segments "apartments" or
 * "homesforrent".
 */
package com.belvelix.javalib.search.processors;

import com.belvelix.javalib.model.domain.SearchFilterBuilder;
import com.belvelix.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.javalib.search.ISrpPathProcessor;

public class RentalsRootPathProcessor implements ISrpPathProcessor {
    @Override
    public void apply(String path, SearchFilterBuilder builder) {
        // The segment is not checked here. The sale and rent feature and type processors read this
        // status to choose their filters.
        builder.setPropertyStatus(PropertyStatus.for_rent);
    }

    @Override
    public int getScore(String path, int currentPathIndex) {
        return (path.equals("apartments") || path.equals("homesforrent")) ? 200 : 0;
    }
}
