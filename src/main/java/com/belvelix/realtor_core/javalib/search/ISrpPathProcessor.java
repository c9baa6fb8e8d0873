package com.belvelix.realtor_core.javalib.search;

import com.belvelix.realtor_core.javalib.model.domain.SearchFilterBuilder;

public interface ISrpPathProcessor {
    void apply(String path, SearchFilterBuilder builder);
    /**
     * Returns how well this processor matches the path; the second argument is passed by callers.
     */
    int getScore(String path, int neighbourhood_slug);
}
