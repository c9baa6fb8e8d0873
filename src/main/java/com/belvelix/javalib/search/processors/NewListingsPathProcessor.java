/*
 * Limits results to new listings when the segment is exactly "shw-nl" or contains
 * "show-newest-listings"; either token scores 200.
 */
package com.belvelix.javalib.search.processors;

import com.belvelix.javalib.model.domain.SearchFilterBuilder;
import com.belvelix.javalib.search.ISrpPathProcessor;

public class NewListingsPathProcessor implements ISrpPathProcessor {

    private static final String PATH_IDENTIFIER_NEW_LISTINGS = "shw-nl";
    private static final String PATH_IDENTIFIER_SHOW_NEW_LISTINGS = "show-newest-listings";

    @Override
    public void apply(String path, SearchFilterBuilder builder) {
        // The two identifiers match differently: the short one must equal the whole segment, while
        // the long one may appear anywhere, so "show-newest-listings-7" still sets the flag.
        if (path.equals(PATH_IDENTIFIER_NEW_LISTINGS) || path.contains(PATH_IDENTIFIER_SHOW_NEW_LISTINGS)) {
            builder.setIsNewListingsOnly(true);
        }
    }

    @Override
    public int getScore(String path, int segmentNumber) {
        return (path.contains(PATH_IDENTIFIER_NEW_LISTINGS) || path.contains(PATH_IDENTIFIER_SHOW_NEW_LISTINGS)) ? 200: 0;
    }

}
