package com.belvelix.realtor_core.javalib.search;

import com.belvelix.realtor_core.javalib.model.domain.SearchFilterBuilder;

public interface ISrpPathProcessor {
    void apply(String path, SearchFilterBuilder builder);
    /**
     * Returns how well this processor matches the path; the second argument is the segment's
     * position in the path.
     */
    int getScore(String path, int position);
}
