/*
 * Handles a share tap on a search results listing by sending an analytics event and then taking
 * one of three paths chosen from the user's agent settings. When chat should be shown, it builds
 * post-connection analytic data and opens the post-connection flow for the listing. Otherwise, if
 * an assigned agent phone number is present, it caches the listing photo and shares the listing by
 * text with the image attached, or shares without an image if loading fails. With neither, it
 * reports a non-fatal error and shows a long toast.
 */
package com.belvelix.realtor.share

import android.content.Context
import android.graphics.Bitmap
import com.belvelix.androidlib.firebase.FirebaseNonFatalErrorHandler
import com.belvelix.androidlib.repository.IPostConnectionRepository
import com.belvelix.androidlib.util.Toast
import com.belvelix.flutterlib.embedded.feature.pcx.PcxExtension
import com.belvelix.flutterlib.embedded.feature.pcx.enums.AssignedAgentPromptSource
import com.belvelix.flutterlib.embedded.feature.pcx.util.AssignedAgentAnalyticUtil
import com.belvelix.flutterlib.embedded.feature.pcx.util.shareListing
import com.belvelix.hammerlytics.AnalyticEventBuilder
import com.belvelix.realtor.R
import com.belvelix.realtor.assignedagent.cacheImage
import com.belvelix.realtor.assignedagent.cacheListingPhotoToShare
import com.belvelix.realtor.assignedagent.getWebUrl
import com.belvelix.realtor.assignedagent.PostConnectionAgentHelper
import com.belvelix.realtor.authenticator.AuthenticationSettings
import com.belvelix.realtor.search.criteria.AbstractSearchCriteria
import com.belvelix.realtor_core.javalib.model.ListingImageInfo
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity
import com.belvelix.realtor_core.javalib.utils.getFullAddressOrDefault
import com.belvelix.realtor_core.network.mapitracking.enums.Action
import com.belvelix.realtor_core.network.moveanalytictracking.PageType
import com.belvelix.realtor_core.utils.Strings
import com.belvelix.rximageloader.RxImageLoaderRequest

fun sharePcx(
    context: Context,
    authenticationSettings: AuthenticationSettings,
    postConnectionRepository: IPostConnectionRepository,
    searchCriteria: AbstractSearchCriteria,
    listing: RealtyEntity
) {
    // The event is sent before any branching, so every tap is tracked even when the share cannot
    // proceed.
    AnalyticEventBuilder()
        .setAction(Action.PCX_SHARE_CLICK)
        .setSiteSection(PropertyStatus.getPropertyStatusForTracking(listing.prop_status))
        .setPageType(PageType.SRP_LIST.getPageType())
        .setLinkName("share")
        .send()
    // Read once here and captured by both image callbacks below.
    val assignedAgentPhoneNumber = authenticationSettings.assignedAgentPhoneNumber

    // Branches are tested in order, so chat takes precedence even when a phone number is also
    // present.
    when {
        authenticationSettings.shouldShowChat() -> {
            // The full address string and the web URL are passed to startPostConnection along with
            // the property id.
            val price = getFullAddressOrDefault(listing)
            val listingName = getWebUrl(listing)
            val listingId = PostConnectionAgentHelper.getPropertyId(listing)
            // Tags the conversion event with the agent assignment ids, the SRP prompt source and
            // the listing's property index.
            val pcxAnalyticData =
                AssignedAgentAnalyticUtil.buildAnalyticData(
                    Action.PCX_FOR_SALE_CONVERSION_EVENT,
                    authenticationSettings.agentAssignmentFulfillmentId,
                    authenticationSettings.agentAssignmentId,
                    AssignedAgentPromptSource.SRP,
                    null,
                    listing.propertyIndex,
                    null,
                    "share",
                    "agent"
                )
            val memberId = authenticationSettings.memberId
            PcxExtension.startPostConnection(
                context,
                authenticationSettings,
                listingId,
                listingName,
                price,
                pcxAnalyticData,
                true,
                true,
                searchCriteria.searchGuid,
                memberId,
                postConnectionRepository.isPcxChatInAppNudgeEnabled(),
                listing,
                null
            )
        }

        Strings.isNonEmpty(authenticationSettings.assignedAgentPhoneNumber) -> {
            val smsText = context.resources.getString(R.string.question_about_this_home)
            // On success, the loaded bitmap is written to a cached image file and attached to the
            // share. On failure, the same text share is sent without an image.
            cacheListingPhotoToShare(context,
                ListingImageInfo(listing.photoUrl),
                object : RxImageLoaderRequest.IBitmapCallback {

                    override fun success(bitmap: Bitmap?): Bitmap {
                        val address = listing.address
                        val imageFile = cacheImage(context, address, bitmap!!)
                        shareListing(context, null, listing, null, assignedAgentPhoneNumber, smsText, imageFile)
                        return bitmap
                    }
                }, object : RxImageLoaderRequest.IFailure {
                    override fun failure(e: Throwable?) {
                        shareListing(context, null, listing, null, assignedAgentPhoneNumber, smsText)
                    }

                }
            )
        }

        else -> {
            // Reached only when chat is off and the phone number check fails.
            FirebaseNonFatalErrorHandler.onError.call(NullPointerException("Agent has no phone number when sharing PCX listing from the SRP"))
            Toast.makeText(context, R.string.agent_no_phone_number, Toast.LENGTH_LONG).show()
        }
    }
}
