/*
 * Maps favorite-listing error types to string resource ids for an error's title and description.
 * Three types get specific texts; every other type gets a generic description and no title.
 */
package com.belvelix.androidlib.util

import com.belvelix.realtor_core.javalib.model.responses.FavoriteListingResponse.FavoriteListingErrorType
import com.obdato.android.lib.R

val FavoriteListingErrorType.errorDescription: Int
    get() = when (this) {
        FavoriteListingErrorType.EXCEED_MAX_FAVORITE_LISTINGS -> R.string.error_exceeded_listings_description
        FavoriteListingErrorType.CONNECTION_ERROR_SAVE_LISTING -> R.string.error_failed_save_listing_description
        FavoriteListingErrorType.CONNECTION_ERROR_UNSAVE_LISTING -> R.string.error_failed_delete_listing_description
        else -> R.string.error_something_went_wrong
    }

val FavoriteListingErrorType.errorTitle: Int
    get() = when (this) {
        FavoriteListingErrorType.EXCEED_MAX_FAVORITE_LISTINGS -> R.string.error_exceeded_listings_title
        FavoriteListingErrorType.CONNECTION_ERROR_SAVE_LISTING -> R.string.error_failed_save_listing_title
        FavoriteListingErrorType.CONNECTION_ERROR_UNSAVE_LISTING -> R.string.error_failed_delete_listing_title
        else -> {-1}
    }
