/*
 * Success handler for a listing image load. The loaded bitmap goes to cacheImage together with the
 * listing's address line. The listing is then shared with the resulting file attached, along with
 * the agent's phone number and name.
 */
package com.belvelix.ldplib.gallery

import android.content.Context
import android.graphics.Bitmap
import com.belvelix.flutterlib.embedded.feature.pcx.util.shareListing
import com.belvelix.realtor.assignedagent.cacheImage
import com.belvelix.realtor_core.javalib.model.ListingDetail
import com.belvelix.rximageloader.RxImageLoaderRequest

class ShareListingWithImageCallback(
    private val context: Context,
    private val listingDetail: ListingDetail,
    private val assignedAgentPhoneNumber: String,
    private val agentName: String
) : RxImageLoaderRequest.IBitmapCallback {

    override fun success(bitmap: Bitmap): Bitmap {
        val file = cacheImage(
            context, listingDetail.addressLine, bitmap
        )

        shareListing(
            context,
            listingDetail,
            null,
            null,
            assignedAgentPhoneNumber,
            agentName,
            file
        )
        // The same bitmap is handed back to the loader unchanged.
        return bitmap
    }
}
