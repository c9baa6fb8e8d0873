/*
 * Answers two Flutter calls on the "settings" channel, each with a one-entry map read from the
 * injected ISettings. The debug flag is sent as the string "true" or "false", not as a boolean.
 */
package com.belvelix.flutterlib.embedded.feature

import android.content.Context
import com.belvelix.flutterlib.infrastructure.RealtorExtension
import com.belvelix.realtor_core.settings.ISettings

/**
 * Provides settings values to Flutter
 */
class SettingsExtension(context: Context, val settings: ISettings) : RealtorExtension() {
    override val channelName: String
        get() = "settings"

    init {
        registerMethodCall("getDebugLogsEnabled") { call, result ->
            result.success(
                mapOf("debug_logs_enabled" to settings.isDebugLogsEnabled.toString())
            )
        }

        registerMethodCall("getProxyIPAddress") { call, result ->
            result.success(
                mapOf("proxy_ip_address" to settings.proxyIpAddress)
            )
        }
    }
}
