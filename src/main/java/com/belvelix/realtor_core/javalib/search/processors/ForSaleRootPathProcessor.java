/*
 * Marks the search as for sale when the segment is exactly "realestateandhomes-search"; any other
 * segment scores 0.
 */
package com.belvelix.realtor_core.javalib.search.processors;

import com.belvelix.realtor_core.javalib.model.domain.SearchFilterBuilder;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.search.ISrpPathProcessor;
import com.belvelix.realtor_core.javalib.search.SrpPathProcessors;

public class ForSaleRootPathProcessor implements ISrpPathProcessor {

    @Override
    public void apply(String path, SearchFilterBuilder searchFilterBuilder) {
        // No check here: the status is set on every call, so matching rests on getScore alone.
        searchFilterBuilder.setPropertyStatus(PropertyStatus.for_sale);
    }

    @Override
    public int getScore(String path, int position) {
        return path.equals("realestateandhomes-search") ? SrpPathProcessors.SUCCESS_NORMAL : 0;
    }
}
