/*
 * Carries the saved search from a response and maps the inherited error code to a
 * SavedSearchErrorType.
 */
package com.belvelix.realtor_core.javalib.model.responses;

import com.belvelix.realtor_core.javalib.model.domain.SavedSearch;

public class SaveSearchResponse extends BaseMapiResponse {

    /**
     * A public field with no accessor, so callers read and write it directly.
     */
    public SavedSearch search;

    public enum SavedSearchErrorType {
        DUPLICATE_SAVED_SEARCH, EXCEED_MAX_SAVED_SEARCHES, CONNECTION_ERROR, UNKNOWN, NOT_FOUND
    }

    public SavedSearchErrorType getSavedSearchErrorType() {

        // Starts as UNKNOWN because the switch has no default, so any code other than the three
        // listed keeps UNKNOWN.
        SavedSearchErrorType type = SavedSearchErrorType.UNKNOWN;

        String errorCode = getErrorCode();

        switch (errorCode) {
            case ("MoveServiceErrorDuplicatedSavedSearchItems"):
                type = SavedSearchErrorType.DUPLICATE_SAVED_SEARCH;

                break;
            case ("MoveServiceErrorExceedMaxSavedSearches"):
                type = SavedSearchErrorType.EXCEED_MAX_SAVED_SEARCHES;

                break;
            case ("MoveServiceErrorConnect"):
                type = SavedSearchErrorType.CONNECTION_ERROR;

                break;
        }

        return type;
    }
}
