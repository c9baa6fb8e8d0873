/*
 * Matches the "features-vw" path segment and adds the view lot feature to the search filter.
 */
package com.belvelix.javalib.search.processors;

import com.belvelix.javalib.model.domain.SearchFilterBuilder;
import com.belvelix.javalib.model.domain.enums.LotFeature;
import com.belvelix.javalib.search.ISrpPathProcessor;

public class ViewFeaturePathProcessor implements ISrpPathProcessor {

    private static final String PATH_IDENTIFIER_WITH_FEATURES_VIEW = "features-vw";

    @Override
    public void apply(String path, final SearchFilterBuilder searchFilterBuilder) {

        if ( path.equals(PATH_IDENTIFIER_WITH_FEATURES_VIEW))
            searchFilterBuilder.addLotFeature(LotFeature.view);
    }
    @Override
    public int getScore(String path, int pathSize) {
        // Scores 100 for any path containing the marker, but apply acts only on an exact match, so
        // "a-features-vw" scores yet adds nothing.
        return path.contains(PATH_IDENTIFIER_WITH_FEATURES_VIEW) ?100:0;
    }
}
