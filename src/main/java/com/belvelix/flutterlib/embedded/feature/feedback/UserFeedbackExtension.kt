/*
 * Opens the Flutter user feedback screen from settings, behind the same supported-architecture
 * check. Each time, it sends settings, then data, then navigates, then sends app info.
 */
package com.belvelix.flutterlib.embedded.feature.feedback

import android.content.Context
import com.belvelix.flutterlib.embedded.base.FlutterEngineHelper
import com.belvelix.flutterlib.embedded.feature.NavigateExtension
import com.belvelix.flutterlib.infrastructure.RealtorExtension
import com.belvelix.flutterlib.infrastructure.checkFlutterArchitectureSupported
import com.belvelix.realtor_core.settings.IUserStore
import com.belvelix.realtor_core.settings.RemoteConfig

class UserFeedbackExtension : RealtorExtension() {
    override val channelName = "UserFeedback"

    companion object {
        fun open(
            context: Context,
            userStore: IUserStore,
            deviceInfo: Map<String, String>
        ) {
            if (checkFlutterArchitectureSupported(context)) {
                FlutterEngineHelper.invokeMethod(
                    "settings", "setSettings",
                    mapOf<String, Any>(
                        "is_sf_feedback_enabled" to RemoteConfig.isFlutterSalesforceFeedbackEnabled(context),
                        "user_lead_form_email" to (userStore.leadFormEmail ?: "")
                    )
                )

                // Marks the origin as "Settings" before navigating; the route itself gets no
                // arguments.
                FlutterEngineHelper.invokeMethod("UserFeedback", "setData", mapOf("origin" to "Settings"))

                NavigateExtension.navigate(context, "/user_feedback")

                // The device info map is forwarded unchanged after navigation.
                FlutterEngineHelper.invokeMethod("platform", "setAppInfo", deviceInfo)
            }

        }
    }
}
