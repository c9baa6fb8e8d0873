/*
 * Clears the new-construction and new-home-plan flags when the segment is exactly "nc-hide". Any
 * segment containing that text scores SrpPathProcessors.SUCCESS_NORMAL.
 */
package com.belvelix.realtor_core.javalib.search.processors;

import com.belvelix.realtor_core.javalib.model.domain.SearchFilterBuilder;
import com.belvelix.realtor_core.javalib.search.ISrpPathProcessor;
import com.belvelix.realtor_core.javalib.search.SrpPathProcessors;
import com.belvelix.realtor_core.utils.Strings;

public class HideNewConstructionPathProcessor implements ISrpPathProcessor {

    private static final String PATH_IDENTIFIER_HIDE_NEW_CONSTRUCTIONS = "nc-hide";

    @Override
    public void apply(String path, SearchFilterBuilder builder) {
        if (Strings.isEmpty(path)) {
            return;
        }
        if (path.equals(PATH_IDENTIFIER_HIDE_NEW_CONSTRUCTIONS)) {
            builder.setIsNewConstruction(false);
            // When hiding new construction, hide new home plans as well
            builder.setIsNewHomePlan(false);
        }
    }

    @Override
    public int getScore(String path, int segmentNumber) {
        // Scoring tests containment while apply needs equality, so "nc-hide-x" scores yet apply
        // leaves both flags as they were.
        return path.contains(PATH_IDENTIFIER_HIDE_NEW_CONSTRUCTIONS) ? SrpPathProcessors.SUCCESS_NORMAL : 0;
    }
}
