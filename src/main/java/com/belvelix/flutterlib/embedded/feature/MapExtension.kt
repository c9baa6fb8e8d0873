/*
 * Bridges map layer toggles between Dart and native settings over the "map" channel. Incoming
 * "mapToggleOptionsNative" calls carry an option name and an enabled flag, which are written to
 * the matching ISettings setter. The companion function pushes a toggle the other way through
 * FlutterEngineHelper.
 */
package com.belvelix.flutterlib.embedded.feature

import android.content.Context
import com.belvelix.androidlib.firebase.FirebaseNonFatalErrorHandler
import com.belvelix.flutterlib.embedded.base.FlutterEngineHelper
import com.belvelix.flutterlib.infrastructure.RealtorExtension
import com.belvelix.realtor_core.androidlib.util.RealtorLog
import com.belvelix.realtor_core.settings.ISettings

class MapExtension(
        applicationContext: Context,
        private val settings: ISettings): RealtorExtension() {

    override val channelName: String
        get() = "map"

    init {

        registerMethodCall("mapToggleOptionsNative") { call, result ->
            try {
                @Suppress("UNCHECKED_CAST")
                val layerOption = call.arguments as Map<String, Any>
                // A null option skips every setter but still answers with success.
                val option = layerOption["option"] as String?
                val isEnabled  = layerOption["isEnabled"] as Boolean

                option?.let {
                    // Names outside these five match no branch and are ignored without an error.
                    when(it) {
                        "satellite" -> {
                            settings.setMapCardSatelliteEnabled(isEnabled)
                        }
                        "schools" -> {
                            settings.setMapCardSchoolLayerEnabled(isEnabled)
                        }

                        // LDP layers
                        "crime" -> { settings.setCrimeLayerVisibleOnLDP(isEnabled) }
                        "flood" -> { settings.setFloodLayerVisibleOnLDP(isEnabled) }
                        "noise" -> { settings.setNoiseLayerVisibleOnLDP(isEnabled) }
                    }
                }
                // The reply is the string "true", not a boolean.
                result.success("true")
            } catch (e: Exception) {
                // On failure an error is sent so the Dart caller's future gets a reply.
                result.error("mapToggleOptionsNative", e.message, null)
                // Failures are both logged locally and reported as a non-fatal error wrapping the
                // original exception.
                RealtorLog.logErrorWithThrowable(
                    "MapExtension",
                    "Failed to toggle map options",
                    e
                )
                FirebaseNonFatalErrorHandler.onError.call(
                    Exception(
                        "Failed to toggle map options",
                        e
                    )
                )
            }
        }
    }

    companion object {
        /**
         * Native-to-Dart counterpart of the handler above: it uses the same channel name and the
         * same option and isEnabled keys, but the method "mapToggleOptions".
         */
        fun toggleOption(option: String, isEnabled: Boolean) {
            FlutterEngineHelper.invokeMethod("map", "mapToggleOptions", mapOf(
                "option" to option,
                "isEnabled" to isEnabled
            ))
        }
    }
}
