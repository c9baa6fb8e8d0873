/*
 * Stores free-text location from a "location-..." segment with plus signs turned into spaces, so
 * "location-Main+Street" becomes "Main Street". The prefix is cut off by its length, so the
 * segment must start with it, as getScore checks.
 */
package com.belvelix.javalib.search.processors;

import com.belvelix.javalib.model.domain.SearchFilterBuilder;
import com.belvelix.javalib.search.ISrpPathProcessor;

public class LocationPathProcessor implements ISrpPathProcessor {

    public static final String LOCATION_PREFIX = "location-";

    @Override
    public void apply(final String path, final SearchFilterBuilder builder) {
        builder.setLocation(path.substring(LOCATION_PREFIX.length()).replace('+', ' '));
    }

    @Override
    public int getScore(final String path, final int segmentNumber) {
        return path.startsWith(LOCATION_PREFIX) ? 200 : 0;
    }
}
