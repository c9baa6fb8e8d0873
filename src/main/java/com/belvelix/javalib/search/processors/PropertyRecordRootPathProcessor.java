/*
 * Marks the search as not for sale and not recently sold for the segment "propertyrecord-search"
 * in any case.
 */
package com.belvelix.javalib.search.processors;

import com.belvelix.javalib.model.domain.SearchFilterBuilder;
import com.belvelix.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.javalib.search.ISrpPathProcessor;

public class PropertyRecordRootPathProcessor implements ISrpPathProcessor {
    @Override
    public void apply(String path, SearchFilterBuilder builder) {
        // apply does not test the segment itself; both values are set together so the
        // recently-sold flag cannot carry over.
        builder
                .setPropertyStatus(PropertyStatus.not_for_sale)
                .setIsRecentlySold(false);
    }

    @Override
    public int getScore(String path, int currentPathIndex) {
        return (path.equalsIgnoreCase("propertyrecord-search")) ? 200 : 0;
    }
}
