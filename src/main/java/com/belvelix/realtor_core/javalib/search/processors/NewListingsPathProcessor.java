/*
 * Restricts the search to new listings for the segment "shw-nl" or any segment containing
 * "show-newest-listings".
 */
package com.belvelix.realtor_core.javalib.search.processors;

import com.belvelix.realtor_core.javalib.model.domain.SearchFilterBuilder;
import com.belvelix.realtor_core.javalib.search.ISrpPathProcessor;
import com.belvelix.realtor_core.javalib.search.SrpPathProcessors;

public class NewListingsPathProcessor implements ISrpPathProcessor {

    @Override
    public void apply(String path, SearchFilterBuilder searchFilterBuilder) {
        // The short form must match exactly, while the long form may sit inside a longer segment;
        // getScore accepts both anywhere.
        if (path.equals("shw-nl")
                || path.contains("show-newest-listings")) {
            searchFilterBuilder.setIsNewListingsOnly(true);
        }
    }

    @Override
    public int getScore(String path, int position) {
        return path.contains("shw-nl") || path.contains("show-newest-listings")
                ? SrpPathProcessors.SUCCESS_NORMAL : 0;
    }
}
