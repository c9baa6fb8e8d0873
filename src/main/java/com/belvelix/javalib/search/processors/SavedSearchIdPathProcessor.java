/*
 * Stores everything after the "saved_search_id" prefix as the saved search id; for
 * "saved_search_id-42" the stored value is "-42".
 */
package com.belvelix.javalib.search.processors;

import com.belvelix.javalib.model.domain.SearchFilterBuilder;
import com.belvelix.javalib.search.ISrpPathProcessor;

public class SavedSearchIdPathProcessor implements ISrpPathProcessor {
    private static final String PATH_IDENTIFIER_SAVED_SEARCH_ID = "saved_search_id";

    @Override
    public void apply(String path, SearchFilterBuilder builder) {
        // The prefix is not checked here, and a segment shorter than the prefix throws
        // StringIndexOutOfBoundsException.
        builder.setSavedSearchId(path.substring(PATH_IDENTIFIER_SAVED_SEARCH_ID.length()));
    }

    @Override
    public int getScore(String path, int currentPathIndex) {
        return path.startsWith(PATH_IDENTIFIER_SAVED_SEARCH_ID) ? 200 : 0;
    }
}
