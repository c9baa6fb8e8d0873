/*
 * Switches the builder to a not-for-sale search with recently-sold turned off when the whole path
 * is 'propertyrecord-search', compared ignoring case.
 */
package com.belvelix.realtor_core.javalib.search.processors;

import com.belvelix.realtor_core.javalib.model.domain.SearchFilterBuilder;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.search.ISrpPathProcessor;
import com.belvelix.realtor_core.javalib.search.SrpPathProcessors;

public class PropertyRecordRootPathProcessor implements ISrpPathProcessor {
    @Override
    public void apply(final String path, final SearchFilterBuilder builder) {
        // The path text is not read here. setPropertyStatus returns the builder, which lets the
        // second setter chain onto it.
        builder.setPropertyStatus(PropertyStatus.not_for_sale).setIsRecentlySold(false);
    }

    @Override
    public int getScore(final String path, final int attemptsSoFar) {
        return (path.equalsIgnoreCase("propertyrecord-search")) ? SrpPathProcessors.SUCCESS_NORMAL : 0;
    }
}
