/*
 * Callbacks reporting whether saving or unsaving a listing succeeded, with each failure carrying
 * the favorite-listing error type.
 */
package com.belvelix.realtor.updates

import com.belvelix.realtor_core.javalib.model.domain.updates.get.Property
import com.belvelix.realtor_core.javalib.model.responses.FavoriteListingResponse

interface UpdatesActionCallbacks {
    fun onListingSaved(property: Property)

    /**
     * Only the unsave success path passes a completion block for the receiver to invoke.
     */
    fun onListingUnsaved(property: Property, onComplete: () -> Unit)

    fun onListingSaveFailed(errorType: FavoriteListingResponse.FavoriteListingErrorType)

    fun onListingUnsaveFailed(errorType: FavoriteListingResponse.FavoriteListingErrorType)
}
