/*
 * Holds a list of favorite listings and maps the response's first error code onto an enum of
 * favorite-specific failures.
 */
package com.belvelix.realtor_core.javalib.model.responses;

import com.belvelix.realtor_core.javalib.model.domain.FavoriteListing;

import java.util.List;

public class FavoriteListingResponse extends BaseMapiResponse {

    public List<FavoriteListing> favorites;


    /**
     * Matches the code exactly, case included. Any other code, and the empty string given when
     * there are no errors, yields UNKNOWN. getErrorCode must not return null here, since a String
     * switch throws on null.
     */
    public FavoriteListingErrorType getFavoriteListingErrorType() {

        FavoriteListingErrorType errorType = FavoriteListingErrorType.UNKNOWN;

        switch (getErrorCode()) {
            case "MoveServiceErrorDuplicatedSavedResourceItems":
                errorType = FavoriteListingErrorType.DUPLICATE_FAVORITE_LISTING;
                break;
            case "MoveServiceErrorExceedMaxSavedResources":
                errorType = FavoriteListingErrorType.EXCEED_MAX_FAVORITE_LISTINGS;
                break;
            case "MoveServiceErrorConnect":
                errorType = FavoriteListingErrorType.CONNECTION_ERROR;
                break;
        }

        return errorType;
    }

    public List<FavoriteListing> getFavoriteListings() {
        return favorites;
    }

    public enum FavoriteListingErrorType {
        DUPLICATE_FAVORITE_LISTING,
        EXCEED_MAX_FAVORITE_LISTINGS,
        CONNECTION_ERROR,
        CONNECTION_ERROR_SAVE_LISTING,
        CONNECTION_ERROR_UNSAVE_LISTING,
        UNKNOWN
    }
}
