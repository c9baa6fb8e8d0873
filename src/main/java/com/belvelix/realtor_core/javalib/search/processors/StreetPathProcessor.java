/*
 * Takes a street from a segment beginning with "street-" and stores it with spaces in place of
 * hyphens.
 */
package com.belvelix.realtor_core.javalib.search.processors;

import com.belvelix.realtor_core.javalib.model.domain.SearchFilterBuilder;
import com.belvelix.realtor_core.javalib.search.ISrpPathProcessor;
import com.belvelix.realtor_core.javalib.search.SrpPathProcessors;

public class StreetPathProcessor implements ISrpPathProcessor {
    @Override
    public void apply(String path, SearchFilterBuilder searchFilterBuilder) {
        // skips the "street-" prefix
        String substring = path.substring(7);
        // For "street-main-st" the stored street is "main st". A path shorter than the prefix
        // throws StringIndexOutOfBoundsException, which is not caught here.
        searchFilterBuilder.setStreet(substring.replace("-", " "));
    }

    @Override
    public int getScore(String path, int position) {
        return path.startsWith("street-") ? SrpPathProcessors.SUCCESS_NORMAL : 0;
    }
}
