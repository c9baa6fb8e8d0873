/*
 * Opens the Flutter problem reporter screen for a listing from native code and exposes the
 * "problem_reporter" channel name. reportProblem does all its work only when
 * checkFlutterArchitectureSupported passes; otherwise it returns with no effect.
 */
package com.belvelix.flutterlib.embedded.feature.feedback

import android.content.Context
import com.belvelix.flutterlib.embedded.base.FlutterEngineHelper
import com.belvelix.flutterlib.embedded.feature.NavigateExtension
import com.belvelix.flutterlib.infrastructure.RealtorExtension
import com.belvelix.flutterlib.infrastructure.checkFlutterArchitectureSupported
import com.belvelix.realtor_core.settings.IUserStore
import com.belvelix.realtor_core.settings.RemoteConfig

class ProblemReporterExtension : RealtorExtension() {
    override val channelName = "problem_reporter"


    companion object {
        fun reportProblem(
            context: Context,
            userStore: IUserStore,
            listingAddress: String,
            listingId: String,
            propertyId: String,
            planId: String,
            deviceInfo: Map<String, String>,
            reportingRentalScam: Boolean = false
        ) {
            if (checkFlutterArchitectureSupported(context)) {

                // The route arguments are the listing identifiers as given, a fixed origin label
                // and the rental scam flag, which defaults to false.
                val dataMap = hashMapOf<String, Any>(
                    "listingAddress" to listingAddress,
                    "listingId" to listingId,
                    "propertyId" to propertyId,
                    "planId" to planId,
                    "origin" to "Classic Native",
                    "reportingRentalScam" to reportingRentalScam
                )

                // Settings go first and carry the remote config feedback flag and the user's lead
                // form email. The route is pushed next, and device info is sent last through the
                // platform channel.
                FlutterEngineHelper.invokeMethod(
                    "settings", "setSettings",
                    mapOf<String, Any>(
                        "is_sf_feedback_enabled" to RemoteConfig.isFlutterSalesforceFeedbackEnabled(context),
                        "user_lead_form_email" to userStore.leadFormEmail
                    )
                )

                NavigateExtension.navigate(context, "/problem_reporter_ldp", dataMap)

                FlutterEngineHelper.invokeMethod(
                    "platform", "setAppInfo",
                    deviceInfo
                )
            }
        }
    }

}
