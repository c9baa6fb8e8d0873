/*
 * Sets the result sort by passing the whole segment to SortLookup.getSortStyleForClient and
 * storing the returned style's parameter value. getScore claims segments that start with "sby-" or
 * "rntsby-", or that contain "luxury" or "affordable". A null lookup result leaves the sort
 * unchanged.
 */
package com.belvelix.javalib.search.processors;

import com.belvelix.javalib.model.SortStyle;
import com.belvelix.javalib.model.domain.SearchFilterBuilder;
import com.belvelix.javalib.model.webclientmappings.SortLookup;
import com.belvelix.javalib.search.ISrpPathProcessor;

public class SortPathProcessor implements ISrpPathProcessor {
    /**
     * These values are read only by getScore; apply never looks at the prefixes.
     */
    private static String PATH_PREFIX_SORT_BY = "sby-";
    private static String PATH_PREFIX_RENTALS_SORT_BY = "rntsby-";

    private static String LUXURY = "luxury";
    private static String AFFORDABLE = "affordable";

    @Override
    public void apply(String path, SearchFilterBuilder builder) {
        SortStyle sortFilter = SortLookup.getSortStyleForClient(path);
        if (sortFilter != null) {
            builder.setSort(sortFilter.getParamValue());
        }
    }

    @Override
    public int getScore(String path, int currentPathIndex) {
        return (path.startsWith(PATH_PREFIX_SORT_BY) || path.startsWith(PATH_PREFIX_RENTALS_SORT_BY) || path.contains(LUXURY) || path.contains(AFFORDABLE)) ? 200 : 0;
    }
}
