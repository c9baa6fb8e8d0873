/*
 * Marks the search as for sale when the segment is exactly "realestateandhomes-search". apply sets
 * the status without reading the path, so it depends on getScore having matched first.
 */
package com.belvelix.javalib.search.processors;

import com.belvelix.javalib.model.domain.SearchFilterBuilder;
import com.belvelix.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.javalib.search.ISrpPathProcessor;

public class ForSaleRootPathProcessor implements ISrpPathProcessor {

    @Override
    public void apply(String path, SearchFilterBuilder builder) {
        builder.setPropertyStatus(PropertyStatus.for_sale);
    }

    @Override
    public int getScore(String path, int segmentNumber) {
        return (path.equals("realestateandhomes-search")) ? 200: 0;
    }
}
