/*
 * Sets both the pending and contingent exclusions when the segment is exactly "pnd-hide", leaving
 * property status unchanged; getScore accepts any segment containing that text, so a longer one
 * scores yet sets nothing.
 */
package com.belvelix.realtor_core.javalib.search.processors;

import com.belvelix.realtor_core.javalib.model.domain.SearchFilterBuilder;
import com.belvelix.realtor_core.javalib.search.ISrpPathProcessor;
import com.belvelix.realtor_core.javalib.search.SrpPathProcessors;

public class HidePendingContingentPathProcessor implements ISrpPathProcessor {

    @Override
    public void apply(String path, SearchFilterBuilder searchFilterBuilder) {
        if (path.equals("pnd-hide")) {
            searchFilterBuilder.setExcludeContingent(true);
            searchFilterBuilder.setExcludePending(true);
        }
    }

    @Override
    public int getScore(String path, int position) {
        return path.contains("pnd-hide") ? SrpPathProcessors.SUCCESS_NORMAL : 0;
    }
}
