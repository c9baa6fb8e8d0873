/*
 * Abstracts two photo steps: caching a bitmap as a file under an address, and starting a listing
 * photo load that reports its bitmap to a callback.
 */
package com.belvelix.realtor.assignedagent.modalV2

import android.graphics.Bitmap
import com.belvelix.realtor_core.javalib.model.ListingImageInfo
import com.belvelix.rximageloader.RxImageLoaderRequest
import java.io.File

interface IPcxPhotoDelegate {
    fun doCacheImage(address: String, bitmap: Bitmap): File?

    fun doCacheListingPhotoToShare(
        listingImageInfo: ListingImageInfo,
        successCallback: RxImageLoaderRequest.IBitmapCallback
    ): String?
}
