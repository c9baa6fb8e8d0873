/*
 * Marks the search as new construction and for sale when the segment is exactly "shw-nc" or
 * "newhomesconstruction".
 */
package com.belvelix.realtor_core.javalib.search.processors;

import com.belvelix.realtor_core.javalib.model.domain.SearchFilterBuilder;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.search.ISrpPathProcessor;
import com.belvelix.realtor_core.javalib.search.SrpPathProcessors;

public class NewConstructionPathProcessor implements ISrpPathProcessor {
    @Override
    public void apply(String path, SearchFilterBuilder searchFilterBuilder) {
        if (path.equals("shw-nc") || path.equals("newhomesconstruction")) {
            searchFilterBuilder.setIsNewConstruction(true);
            searchFilterBuilder.setPropertyStatus(PropertyStatus.for_sale);
        }
    }

    @Override
    public int getScore(String path, int position) {
        // Accepts either text anywhere in the segment, while apply needs an exact match, so a
        // longer segment scores without setting anything.
        return path.contains("shw-nc") || path.contains("newhomesconstruction")
                ? SrpPathProcessors.SUCCESS_NORMAL
                : 0;
    }
}
