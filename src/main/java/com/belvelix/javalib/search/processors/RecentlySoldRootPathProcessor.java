/*
 * For the segment "soldhomeprices" in any case, makes the search not for sale and recently sold.
 * apply repeats the score test, so other segments change nothing.
 */
package com.belvelix.javalib.search.processors;

import com.belvelix.javalib.model.domain.SearchFilterBuilder;
import com.belvelix.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.javalib.search.ISrpPathProcessor;

public class RecentlySoldRootPathProcessor implements ISrpPathProcessor {
    @Override
    public void apply(String path, SearchFilterBuilder builder) {
        if (path.equalsIgnoreCase("soldhomeprices")) {
            builder.setPropertyStatus(PropertyStatus.not_for_sale);
            builder.setIsRecentlySold(true);
        }
    }

    @Override
    public int getScore(String path, int currentPathIndex) {
        return (path.equalsIgnoreCase("soldhomeprices")) ? 200 : 0;
    }
}
