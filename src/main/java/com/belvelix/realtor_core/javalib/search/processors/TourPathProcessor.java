/*
 * Turns on the tour filter for segments that mention a tour.
 */
package com.belvelix.realtor_core.javalib.search.processors;

import com.belvelix.realtor_core.javalib.model.domain.SearchFilterBuilder;
import com.belvelix.realtor_core.javalib.search.ISrpPathProcessor;
import com.belvelix.realtor_core.javalib.search.SrpPathProcessors;

public class TourPathProcessor implements ISrpPathProcessor {
    @Override
    public void apply(String path, SearchFilterBuilder searchFilterBuilder) {
        // Sets the flag without looking at the path, so it depends on getScore having accepted the
        // segment.
        searchFilterBuilder.setTour(true);
    }

    @Override
    public int getScore(String path, int position) {
        // These are substring tests, so any segment that contains "vt" or "3d", even inside
        // another word, scores.
        return (path.contains("matterport") || path.contains("3d") || path.contains("vt") || path.contains("virtual") || path.contains("tour")) ? SrpPathProcessors.SUCCESS_NORMAL : 0;
    }
}
