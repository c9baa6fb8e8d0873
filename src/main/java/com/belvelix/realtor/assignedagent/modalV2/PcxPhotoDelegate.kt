/*
 * Implements the photo delegate by passing its stored context to the package-level cacheImage and
 * cacheListingPhotoToShare helpers.
 */
package com.belvelix.realtor.assignedagent.modalV2

import android.content.Context
import android.graphics.Bitmap
import com.belvelix.realtor.assignedagent.cacheImage
import com.belvelix.realtor.assignedagent.cacheListingPhotoToShare
import com.belvelix.realtor_core.javalib.model.ListingImageInfo
import com.belvelix.rximageloader.RxImageLoaderRequest
import java.io.File

class PcxPhotoDelegate(val context: Context) : IPcxPhotoDelegate {

    override fun doCacheImage(
        address: String,
        bitmap: Bitmap
    ) : File? = cacheImage(context, address, bitmap)

    /**
     * No failure listener is passed, so the helper's null default applies: an empty presentable
     * URL only yields a null return, with no failure reported.
     */
    override fun doCacheListingPhotoToShare(
        listingImageInfo: ListingImageInfo,
        successCallback: RxImageLoaderRequest.IBitmapCallback,
    ) : String? = cacheListingPhotoToShare(context, listingImageInfo, successCallback)
}
