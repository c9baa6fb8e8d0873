/*
 * Sets the building flag when a segment such as "is_building-true" has a true second fragment, and
 * gives 200 to any segment containing "is_building".
 */
package com.belvelix.javalib.search.processors;

import com.belvelix.javalib.model.domain.SearchFilterBuilder;
import com.belvelix.javalib.search.ISrpPathProcessor;

public class BuildingFlagPathProcessor implements ISrpPathProcessor {

    public final static String IS_BUILDING_FLAG = "is_building";

    @Override
    public void apply(String path, SearchFilterBuilder builder) {
        String pathFragments[] = path.split("-");

        // parseBoolean ignores case and returns false for anything but "true", so
        // "is_building-false" or "is_building-yes" leave the flag as it was.
        if (pathFragments.length > 1 && Boolean.parseBoolean(pathFragments[1])) {
            builder.setIsBuilding(true);
        }
    }

    @Override
    public int getScore(String path, int segmentNumber) {
        return path.contains(IS_BUILDING_FLAG) ? 200 : 0;
    }
}
