/*
 * Serves Flutter method-channel calls for the pre-connected lead form: it opens the privacy
 * policy, stores a phone number and submits a lead. sendLead reads the listing, lead manager,
 * history, launch source, page name and tracking parameters from
 * PcxExtension.preConnectedMethodState, so that state must be set first. It merges them with the
 * user store's email and name and the caller's phone, message and tour type. It submits on an IO
 * thread and answers the MethodChannel.Result on the main thread.
 */
package com.belvelix.flutterlib.embedded.feature.pcx

import android.content.Context

import com.belvelix.androidlib.firebase.FirebaseNonFatalErrorHandler
import com.belvelix.ldplib.utils.WebLink
import com.belvelix.leadform.util.LeadEventHelper
import com.belvelix.realtor_core.androidlib.util.RealtorLog
import com.belvelix.realtor_core.javalib.model.domain.LeadEvent
import com.belvelix.realtor_core.javalib.model.domain.LeadEvent.LeadCategory
import com.belvelix.realtor_core.javalib.model.responses.LeadSubmissionResponse
import com.belvelix.realtor_core.network.moveanalytictracking.LinkName
import com.belvelix.realtor_core.settings.ISettings
import com.belvelix.realtor_core.settings.IUserStore

import io.flutter.plugin.common.MethodChannel

import java.net.ConnectException
import java.net.UnknownHostException

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class PreConnectedMethodHandler(
    private val userStore: IUserStore,
    private val settings: ISettings
) {

    fun openPrivacyPolicy(context: Context) {
        WebLink.openWebLink(context, "https://www.housing-portal.example/privacy-policy/", null)
    }

    fun sendLead(
        context: Context,
        from_phone: String?,
        categoryCode: String?,
        messageBody: String?,
        unused: String?,
        tour_type: String?,
        result: MethodChannel.Result,
    ) {
        // Each value comes from the shared state; listingDetail is dereferenced with !! below, so
        // a null state or listing throws NullPointerException before any lead is built.
        val listingDetail = PcxExtension.preConnectedMethodState?.listingDetail
        val leadManager = PcxExtension.preConnectedMethodState?.leadManager
        val smartLeadUserHistory = PcxExtension.preConnectedMethodState?.userHistory

        val leadPayLoadClientData =
            LeadEventHelper.getLeadPayLoadClientData(
                context, userStore, settings, null, listingDetail?.detailTracking
            )
        // Only "CALL_ME" and "TEXT_ME" give a category; any other code, including null, yields a
        // null category.
        val leadCategory = leadCategoryFor(categoryCode)
        val launchSource = PcxExtension.preConnectedMethodState?.launchSource
        // The page name depends on whether the listing is a new plan or a new-plan spec home.
        val leadEvent = LeadEvent(
            listingDetail,
            null,
            leadCategory,
            leadPayLoadClientData,
            LeadEventHelper.getListingTypeFromListingDetail(listingDetail),
            LeadEventHelper.getListingPageName(
                listingDetail!!.isNewPlan || listingDetail.isNewPlanSpecHome,
                PcxExtension.preConnectedMethodState?.pageName
            ),
            userStore.memberId,
            smartLeadUserHistory,
            launchSource,
            PcxExtension.preConnectedMethodState?.lexParams,
            PcxExtension.preConnectedMethodState?.aeParams,
        )
        // Payload fields are overwritten after the LeadEvent is built, so these values replace
        // whatever its constructor set.
        val payload = leadEvent.payload
        payload.setMessageBody(messageBody)
        val leadData = payload.lead_data
        leadData.from_phone = from_phone
        leadData.from_email = userStore.getSignInEmail(null)
        leadData.from_name = userStore.getUserFullName(null)
        leadData.message_subject = "Tell me more about this property"
        // Stored as the string "false", not a Boolean.
        leadData.message_modified = "false"
        leadData.cash_reward_enabled = listingDetail.isCashbackEnabled
        // For example, SCHEDULE_TOUR_CALL gives ["call"], and a null category gives [""].
        leadData.contact_preference = contactPreferenceFor(leadCategory)
        leadData.tour_type = tour_type
        // The work runs on the IO scheduler, and both callbacks run on the Android main thread,
        // where Flutter expects method-channel replies.
        leadManager?.submitLead(leadEvent)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ leadSubmissionResponse: LeadSubmissionResponse ->
                val originId = when (launchSource) {
                    "schedule_tour" -> LinkName.LDP_SCHEDULE_TOUR_LEAD_FORM_BOTTOM_CTA.linkName
                    "schedule_tour_photo_gallery" -> LinkName.LDP_SCHEDULE_TOUR_LEAD_FORM_GALLERY.linkName
                    "schedule_tour_open_house" -> LinkName.LDP_SCHEDULE_TOUR_LEAD_FORM_OPEN_HOUSE.linkName
                    else -> null
                }

                // This is set before trackLeadSubmission so the tracked event carries the origin
                // that matches the launch source.
                leadEvent.payload.origin_id = originId
                // Because && binds tighter than ||, the flag is true for a new plan with a
                // subdivision, or for any spec home. A new plan with a null subdivision that is
                // not a spec home gives false.
                leadManager.trackLeadSubmission(
                    listingDetail,
                    leadEvent,
                    null,
                    leadSubmissionResponse.trackingParams,
                    listingDetail.isNewPlan && listingDetail.subdivision != null || listingDetail!!.isNewPlanSpecHome
                )
                // Flutter receives true only after tracking has been called.
                result.success(true)
            }) { throwable: Throwable ->
                RealtorLog.logError(
                    PreConnectedMethodHandler::class.java.simpleName, throwable.message
                )
                FirebaseNonFatalErrorHandler.logException(throwable)

                // UnknownHostException and ConnectException map to the code "client", and every
                // other error maps to "unknown". The exception message is passed through with no
                // details.
                if (throwable is UnknownHostException || throwable is ConnectException) {
                    result.error("client", throwable.message, null)
                } else {
                    result.error("unknown", throwable.message, null)
                }
            }
    }

    /**
     * The same number, null included, is written to both the lead-form and text-lead-form stores.
     */
    fun savePhoneNumber(phoneNumber: String?) {
        userStore.setPhoneNumberFromLeadForm(phoneNumber)
        userStore.setPhoneNumberFromTextLeadForm(phoneNumber)
    }

    /**
     * Matching is exact and case-sensitive, so "call_me" yields null.
     */
    private fun leadCategoryFor(categoryCode: String?): LeadCategory? {
        return when (categoryCode) {
            "CALL_ME" -> LeadCategory.SCHEDULE_TOUR_CALL
            "TEXT_ME" -> LeadCategory.SCHEDULE_TOUR_TEXT
            else -> null
        }
    }

    /**
     * Always returns a one-element array; an unmatched category gives an array holding an empty
     * string, not an empty array.
     */
    private fun contactPreferenceFor(category: LeadCategory?): Array<String> {
        when (category) {
            LeadCategory.SCHEDULE_TOUR_TEXT -> return arrayOf("text")
            LeadCategory.SCHEDULE_TOUR_CALL -> return arrayOf("call")
            else -> {}
        }
        return arrayOf("")
    }
}
