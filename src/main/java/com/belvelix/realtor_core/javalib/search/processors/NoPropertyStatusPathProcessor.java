/*
 * Clears the property status on the builder when the path holds the no-prop-status marker anywhere
 * in it.
 */
package com.belvelix.realtor_core.javalib.search.processors;

import com.belvelix.realtor_core.javalib.model.domain.SearchFilterBuilder;
import com.belvelix.realtor_core.javalib.search.ISrpPathProcessor;
import com.belvelix.realtor_core.javalib.search.SrpPathProcessors;

public class NoPropertyStatusPathProcessor implements ISrpPathProcessor{
    @Override
    public void apply(final String path, final SearchFilterBuilder builder) {
        // The path is not read here, because getScore has already checked for the marker.
        builder.setPropertyStatus(null);
    }

    @Override
    public int getScore(final String path, final int attemptsSoFar) {
        return (path.contains("no-prop-status")) ? SrpPathProcessors.SUCCESS_NORMAL : 0;
    }
}
