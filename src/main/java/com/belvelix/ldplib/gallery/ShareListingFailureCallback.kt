/*
 * Failure handler for a listing image load. When the image cannot be fetched, the listing is still
 * shared with the agent's phone number and name, but no image file is attached.
 */
package com.belvelix.ldplib.gallery

import android.content.Context
import com.belvelix.flutterlib.embedded.feature.pcx.util.shareListing
import com.belvelix.realtor_core.javalib.model.ListingDetail
import com.belvelix.rximageloader.RxImageLoaderRequest

class ShareListingFailureCallback(
    private val context: Context,
    private val listingDetail: ListingDetail,
    private val assignedAgentPhoneNumber: String,
    private val agentName: String
) : RxImageLoaderRequest.IFailure {

    override fun failure(throwable: Throwable?) {

        shareListing(
            context,
            listingDetail,
            null,
            null,
            assignedAgentPhoneNumber,
            agentName)
    }
}
