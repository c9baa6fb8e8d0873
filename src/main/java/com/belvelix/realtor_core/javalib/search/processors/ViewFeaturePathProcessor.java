/*
 * Adds the view lot feature for the "features-vw" segment.
 */
package com.belvelix.realtor_core.javalib.search.processors;

import com.belvelix.realtor_core.javalib.model.domain.SearchFilterBuilder;
import com.belvelix.realtor_core.javalib.model.domain.enums.LotFeature;
import com.belvelix.realtor_core.javalib.search.ISrpPathProcessor;

public class ViewFeaturePathProcessor implements ISrpPathProcessor {
    @Override
    public void apply(String path, SearchFilterBuilder searchFilterBuilder) {
        // apply needs an exact match, while getScore accepts any segment containing "features-vw",
        // so a longer segment scores but adds nothing.
        if (path.equals("features-vw")) {
            searchFilterBuilder.addLotFeature(LotFeature.view);
        }
    }

    @Override
    public int getScore(String path, int position) {
        return path.contains("features-vw") ? 100 : 0;
    }
}
