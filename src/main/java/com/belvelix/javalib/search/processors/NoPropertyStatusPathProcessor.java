/*
 * Clears the builder's property status for segments containing "no-prop-status", which score 200;
 * apply itself clears it without checking the segment.
 */
package com.belvelix.javalib.search.processors;

import com.belvelix.javalib.model.domain.SearchFilterBuilder;
import com.belvelix.javalib.search.ISrpPathProcessor;

public class NoPropertyStatusPathProcessor implements ISrpPathProcessor {

    @Override
    public void apply(String path, SearchFilterBuilder builder) {
        builder.setPropertyStatus(null);
    }

    @Override
    public int getScore(String path, int currentPathIndex) {
        return (path.contains("no-prop-status")) ? 200 : 0;
    }
}
