/*
 * Maps a sort segment onto the builder's sort parameter through SortLookup.
 */
package com.belvelix.realtor_core.javalib.search.processors;

import com.belvelix.realtor_core.javalib.model.SortStyle;
import com.belvelix.realtor_core.javalib.model.domain.SearchFilterBuilder;
import com.belvelix.realtor_core.javalib.model.webclientmappings.SortLookup;
import com.belvelix.realtor_core.javalib.search.ISrpPathProcessor;
import com.belvelix.realtor_core.javalib.search.SrpPathProcessors;

public class SortPathProcessor implements ISrpPathProcessor {
    @Override
    public void apply(String path, SearchFilterBuilder searchFilterBuilder) {
        // The whole segment is passed to the lookup; when it returns null, the sort is left
        // unchanged.
        SortStyle sortStyleForClient = SortLookup.getSortStyleForClient(path);
        if (sortStyleForClient != null) {
            searchFilterBuilder.setSort(sortStyleForClient.getParamValue());
        }
    }

    @Override
    public int getScore(String path, int position) {
        // Accepts the "sby-" and "rntsby-" prefixes and any segment containing "luxury" or
        // "affordable"; whether these resolve to a sort style is decided in apply.
        return (path.startsWith("sby-") || path.startsWith("rntsby-") || path.contains("luxury") || path.contains("affordable")) ? SrpPathProcessors.SUCCESS_NORMAL : 0;
    }
}
