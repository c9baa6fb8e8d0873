package com.belvelix.realtor_core.javalib.search.processors;

import com.belvelix.realtor_core.javalib.model.domain.SearchFilterBuilder;
import com.belvelix.realtor_core.javalib.search.ISrpPathProcessor;

public class TourPathProcessor implements ISrpPathProcessor {
    @Override
    public void apply(String str, SearchFilterBuilder searchFilterBuilder) {
        // The flag is set whatever the segment is, because getScore already required a tour
        // keyword.
        searchFilterBuilder.setTour(Boolean.valueOf(true));
    }

    @Override
    public int getScore(String str, int i) {
        // Substring checks are broad, so "vt" or "3d" anywhere in a segment counts.
        return (str.contains("matterport") || str.contains("3d") || str.contains("vt") || str.contains("virtual") || str.contains("tour")) ? 200 : 0;
    }
}
