/*
 * Excludes both pending and contingent listings when the segment is exactly "pnd-hide". getScore
 * accepts any segment containing that text, but apply acts only on an exact match, so "pnd-hide-x"
 * scores 200 yet changes nothing.
 */
package com.belvelix.javalib.search.processors;

import com.belvelix.javalib.model.domain.SearchFilterBuilder;
import com.belvelix.javalib.search.ISrpPathProcessor;

public class HidePendingContingentPathProcessor implements ISrpPathProcessor {

    private static final String PATH_IDENTIFIER_HIDE_PENDING_CONTINGENT = "pnd-hide";

    @Override
    public void apply(final String path, final SearchFilterBuilder builder) {
        if (path.equals(PATH_IDENTIFIER_HIDE_PENDING_CONTINGENT)) {
            builder.setExcludeContingent(true);
            builder.setExcludePending(true);
        }
    }

    @Override
    public int getScore(final String path, final int segmentNumber) {
        return path.contains(PATH_IDENTIFIER_HIDE_PENDING_CONTINGENT) ? 200 : 0;
    }

}
