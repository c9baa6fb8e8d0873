/*
 * Flags the search for Matterport listings. getScore claims any segment containing "matterport",
 * and apply sets the flag without reading the path, so it depends on being called only after a
 * match.
 */
package com.belvelix.javalib.search.processors;

import com.belvelix.realtor_core.javalib.model.domain.SearchFilterBuilder;
import com.belvelix.realtor_core.javalib.search.ISrpPathProcessor;

public class MatterportPathProcessor implements ISrpPathProcessor {

    static final String PATH_IDENTIFIER_MATTERPORT = "matterport";

    @Override
    public void apply(final String path, final SearchFilterBuilder builder) {
        builder.setMatterport(true);
    }

    @Override
    public int getScore(final String path, final int segmentNumber) {
        return path.contains(PATH_IDENTIFIER_MATTERPORT) ? 200 : 0;
    }

}
