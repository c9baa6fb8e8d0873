/*
 * Stores the saved-search id carried in a path segment that starts with "saved_search_id".
 */
package com.belvelix.realtor_core.javalib.search.processors;

import com.belvelix.realtor_core.javalib.model.domain.SearchFilterBuilder;
import com.belvelix.realtor_core.javalib.search.ISrpPathProcessor;
import com.belvelix.realtor_core.javalib.search.SrpPathProcessors;

public class SavedSearchIdPathProcessor implements ISrpPathProcessor {
    /**
     * Everything after the 15-character prefix is kept as it is, so "saved_search_id123" gives
     * "123". A shorter path throws StringIndexOutOfBoundsException, which is not caught here.
     */
    @Override
    public void apply(String path, SearchFilterBuilder searchFilterBuilder) {
        // skips the "saved_search_id" prefix
        searchFilterBuilder.setSavedSearchId(path.substring(15));
    }

    @Override
    public int getScore(String path, int position) {
        return path.startsWith("saved_search_id") ? SrpPathProcessors.SUCCESS_NORMAL : 0;
    }
}
