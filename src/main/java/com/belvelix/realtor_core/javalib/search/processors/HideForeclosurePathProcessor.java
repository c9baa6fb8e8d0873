/*
 * Turns an exact "fc-hide" segment into a for-sale search that excludes foreclosures, clearing the
 * foreclosure-only flag and setting the hide flag together.
 */
package com.belvelix.realtor_core.javalib.search.processors;

import com.belvelix.realtor_core.javalib.model.domain.SearchFilterBuilder;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.search.ISrpPathProcessor;
import com.belvelix.realtor_core.javalib.search.SrpPathProcessors;

public class HideForeclosurePathProcessor implements ISrpPathProcessor {

    @Override
    public void apply(String path, SearchFilterBuilder searchFilterBuilder) {
        if (path.equals("fc-hide")) {
            searchFilterBuilder.setPropertyStatus(PropertyStatus.for_sale);
            // Cleared so a foreclosure-only flag set by an earlier "show-foreclosure" segment on
            // the same builder does not stay true.
            searchFilterBuilder.setIsForeclosure(false);
            searchFilterBuilder.setHideForeclosure(true);
        }
    }

    @Override
    public int getScore(String path, int position) {
        return path.contains("fc-hide") ? SrpPathProcessors.SUCCESS_NORMAL : 0;
    }
}
