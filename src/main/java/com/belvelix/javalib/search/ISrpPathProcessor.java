/*
 * Contract for objects that score a path element and apply it to a SearchFilterBuilder.
 */
package com.belvelix.javalib.search;

import com.belvelix.javalib.model.domain.SearchFilterBuilder;

public interface ISrpPathProcessor {

    void apply(String pathElement, SearchFilterBuilder searchFilterBuilder);
    int getScore(String pathElement, int length);


}
