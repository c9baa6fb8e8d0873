/*
 * Turns a "show-foreclosure" segment into a for-sale search limited to foreclosures.
 */
package com.belvelix.realtor_core.javalib.search.processors;

import com.belvelix.realtor_core.javalib.model.domain.SearchFilterBuilder;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.search.ISrpPathProcessor;
import com.belvelix.realtor_core.javalib.search.SrpPathProcessors;

public class ForeclosurePathProcessor implements ISrpPathProcessor {
    @Override
    public void apply(String path, SearchFilterBuilder searchFilterBuilder) {
        // apply needs an exact match while getScore accepts any segment containing the text, so a
        // longer segment scores but changes nothing.
        if (path.equals("show-foreclosure")) {
            searchFilterBuilder.setPropertyStatus(PropertyStatus.for_sale);
            searchFilterBuilder.setIsForeclosure(true);
        }
    }

    @Override
    public int getScore(String path, int position) {
        return path.contains("show-foreclosure") ? SrpPathProcessors.SUCCESS_NORMAL : 0;
    }
}
