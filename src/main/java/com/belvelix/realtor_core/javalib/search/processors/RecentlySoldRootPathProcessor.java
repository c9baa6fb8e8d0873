/*
 * Recognises the "soldhomeprices" root segment, in any letter case, and turns the search into a
 * recently sold one.
 */
package com.belvelix.realtor_core.javalib.search.processors;

import com.belvelix.realtor_core.javalib.model.domain.SearchFilterBuilder;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.search.ISrpPathProcessor;
import com.belvelix.realtor_core.javalib.search.SrpPathProcessors;

public class RecentlySoldRootPathProcessor implements ISrpPathProcessor {
    @Override
    public void apply(String path, SearchFilterBuilder searchFilterBuilder) {
        if (path.equalsIgnoreCase("soldhomeprices")) {
            // A sold-homes search is expressed through both the not_for_sale status and the
            // recently sold flag. apply does nothing for any other segment, even if called.
            searchFilterBuilder.setPropertyStatus(PropertyStatus.not_for_sale);
            searchFilterBuilder.setIsRecentlySold(true);
        }
    }

    @Override
    public int getScore(String path, int position) {
        return path.equalsIgnoreCase("soldhomeprices") ? SrpPathProcessors.SUCCESS_NORMAL : 0;
    }
}
