/*
 * Holds the SavedSearch returned by a save request and maps the base response's error code to a
 * SavedSearchErrorType through an exact-match switch.
 */
package com.belvelix.javalib.model.responses;

import com.belvelix.javalib.model.domain.SavedSearch;

/**
 * Response class for SaveSearch
 */
public class SaveSearchResponse extends BaseMapiResponse {

    public enum SavedSearchErrorType {
        DUPLICATE_SAVED_SEARCH,
        EXCEED_MAX_SAVED_SEARCHES,
        CONNECTION_ERROR,
        UNKNOWN,
        NOT_FOUND
    }

    public SavedSearch search;

    public SaveSearchResponse() {
    }

    /**
     * Every branch reassigns type, so the UNKNOWN initial value is never what decides the result,
     * and a null error code throws in the switch; for example
     * "MoveServiceErrorExceedMaxSavedSearches" yields EXCEED_MAX_SAVED_SEARCHES, and unlisted
     * codes give UNKNOWN.
     */
    public SaveSearchResponse.SavedSearchErrorType getSavedSearchErrorType() {
        SavedSearchErrorType type = SavedSearchErrorType.UNKNOWN;

        String code = getErrorCode();
        switch (code) {
            case "MoveServiceErrorConnect":
                type = SavedSearchErrorType.CONNECTION_ERROR;
                break;
            case "MoveServiceErrorExceedMaxSavedSearches":
                type = SavedSearchErrorType.EXCEED_MAX_SAVED_SEARCHES;
                break;
            case "MoveServiceErrorDuplicatedSavedSearchItems":
                type = SavedSearchErrorType.DUPLICATE_SAVED_SEARCH;
                break;
            default:
                type = SavedSearchErrorType.UNKNOWN;
                break;
        }
        return type;
    }
}
