/*
 * A share flow picks a listing photo URL sized for the device and loads it through the image
 * loader into a bitmap callback. It can then write that bitmap as a JPEG into the app cache
 * directory, and file errors are reported as non-fatal instead of thrown. Other helpers resolve a
 * listing's web link, check post-connection eligibility and turn stored analytics data into an
 * event builder.
 */
package com.belvelix.realtor.assignedagent

import android.content.Context
import android.graphics.Bitmap
import com.belvelix.androidlib.firebase.FirebaseNonFatalErrorHandler
import com.belvelix.hammerlytics.AnalyticEventBuilder
import com.belvelix.realtor_core.javalib.model.ListingDetail
import com.belvelix.realtor_core.javalib.model.ListingImageInfo
import com.belvelix.realtor_core.javalib.model.SimpleAnalyticData
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity
import com.belvelix.realtor_core.network.mapitracking.enums.Action
import com.belvelix.realtor_core.settings.ISettings
import com.belvelix.realtor_core.settings.IUserStore
import com.belvelix.realtor_core.utils.Strings
import com.belvelix.rximageloader.RxImageLoader
import com.belvelix.rximageloader.RxImageLoaderRequest
import com.belvelix.rximageloader.util.ImageUtils
import java.io.File
import java.io.FileOutputStream

private const val PATH_LIMITER = "/"

// Once the file has been created it is returned, even if writing the bitmap fails.
fun cacheImage(context: Context, listingAddress: String, bitmap: Bitmap): File? {
    var file: File? = null
    try {
        val cacheDir = context.cacheDir
        // Example: address "12 Oak St" gives <cacheDir>/12 Oak St.jpg, and the same address
        // overwrites the earlier file.
        val outputFilePath = cacheDir.absolutePath + PATH_LIMITER + listingAddress + ".jpg"

        file = File(outputFilePath)
        val outputStream = FileOutputStream(file)
        bitmap.compress(
            Bitmap.CompressFormat.JPEG,
            100,
            outputStream
        )
        outputStream.close()
    } catch (e: Exception) {
        // The exception is wrapped with a message so the report keeps the original cause.
        FirebaseNonFatalErrorHandler.onError.call(Exception("Failed during file operation", e))
    }
    return file
}

@JvmOverloads
fun cacheListingPhotoToShare(
    context: Context,
    listingImageInfo: ListingImageInfo,
    callback: RxImageLoaderRequest.IBitmapCallback,
    failure: RxImageLoaderRequest.IFailure? = null
): String? {
    val presentableImageUrl = getPresentableImageUrl(context, listingImageInfo)
    // An empty URL stops here: failure, if given, receives a Throwable, and null is returned with
    // no load started.
    if (Strings.isEmpty(presentableImageUrl)) {
        failure?.failure(Throwable("No presentable url!"))
        return null
    }

    // The loaded bitmap goes only to callback, because withoutView binds no view. The requested
    // URL is returned to the caller.
    RxImageLoader
        .load(presentableImageUrl)
        .onSuccess(callback)
        .onFailure(failure)
        .with(context)
        .withoutView()

    return presentableImageUrl
}

fun getPresentableImageUrl(context: Context, listingImageInfo: ListingImageInfo) =
    if (ImageUtils.isLargeImagePreferred(context)) listingImageInfo.getLargeUrl() else listingImageInfo.getMediumUrl()

fun getWebUrl(listingDetail: ListingDetail?): String = getWebUrl(listingDetail, null)

fun getWebUrl(realtyEntity: RealtyEntity?): String = getWebUrl(null, realtyEntity)

fun getWebUrl(
    listingDetail: ListingDetail?,
    realtyEntity: RealtyEntity?
): String {
    // listingDetail wins when both are given. With neither, the result is an empty string, never
    // null.
    return when {
        listingDetail != null -> listingDetail.canonicalWebUrl
        realtyEntity != null -> realtyEntity.detailsUri
        else -> ""
    }
}

fun isPostConnectionV2ExperienceEligible(
    context: Context,
    listingDetail: ListingDetail?,
    userStore: IUserStore,
    settings: ISettings
): Boolean {
    // The settings check runs first and short-circuits, and a null listingDetail makes the result
    // false.
    return settings.isPostConnectionExperience(userStore) &&
            listingDetail?.isPostConnectionExperienceEligible() ?: false
}

/**
 * actionOrdinalValue indexes Action by declaration order, so 0 gives the first declared Action,
 * and a value outside the range throws ArrayIndexOutOfBoundsException.
 */
fun SimpleAnalyticData.toAnalyticEventBuilder(): AnalyticEventBuilder = AnalyticEventBuilder()
    .setAction(Action.values()[actionOrdinalValue])
    .setLinkName(linkName)
    .setTrackingParamsIfNotNull(trackingParams)
    .setSiteSection(siteSelection)
    .setBrandExperience(brandExperience)
    .setAgentAssignmentFulfillmentId(fulfillmentId)
    .setAgentAssignmentId(assignmentId)
    .setPageType(pageType)
