/*
 * Lets Flutter read typed values from SettingsStore over the "remote_config" channel. Five
 * handlers cover boolean, string, int, long and float, and all follow one pattern: cast the
 * arguments to a map, take "key", and require it to be a non-empty String. A valid key gets a
 * reply of a single-entry map from that key to the stored value; any other key gets an
 * INVALID_ARGUMENT error. Exceptions are caught and logged. Example: {"key":"flag"} sent to
 * readBoolSettingsStore replies {"flag": <stored boolean>}.
 */
package com.belvelix.flutterlib.embedded.feature

import android.content.Context
import android.util.Log
import com.belvelix.flutterlib.infrastructure.RealtorExtension
import com.belvelix.realtor_core.androidlib.util.RealtorLog
import com.belvelix.realtor_core.settings.SettingsStore

/**
 * Every read passes the constructor's context to SettingsStore.
 */
class RemoteConfigExtension(private val context: Context) : RealtorExtension() {

    override val channelName: String
        get() = "remote_config"

    init {
        // The cast to Map is unchecked by "as?", so a non-map or null argument throws. The catch
        // below only logs, and that path sends no result.
        registerMethodCall("readBoolSettingsStore") { call, result ->
            try {
                val args = call.arguments as Map<*, *>
                val key = args["key"] as? String
                // A replied result only comes from a non-empty String key; other keys get an
                // error reply.
                key?.takeIf { it.isNotEmpty() }?.let {
                    result.success(
                        mapOf(
                            it to SettingsStore.readBoolean(
                                context, it
                            )
                        )
                    )
                } ?: result.error("INVALID_ARGUMENT", "Config key is not a non-empty string", null)
            } catch (e: Exception) {
                // Logs only; no result.error is sent from here.
                Log.e("remote_config", "Failed to read bool config", e)
            }
        }
        // Same pattern as the boolean read, replying with the value from SettingsStore.readString.
        registerMethodCall("readStringSettingsStore") { call, result ->
            try {
                val args = call.arguments as Map<*, *>
                val key = args["key"] as? String
                key?.takeIf { it.isNotEmpty() }
                    ?.let { result.success(mapOf(it to SettingsStore.readString(context, it))) }
                    ?: result.error("INVALID_ARGUMENT", "Config key is not a non-empty string", null)
            } catch (e: Exception) {
                Log.e("remote_config", "Failed to read string config", e)
            }
        }

        registerMethodCall("readIntSettingsStore") { call, result ->
            try {
                val args = call.arguments as Map<*, *>
                val key = args["key"] as? String
                key?.takeIf { it.isNotEmpty() }
                    ?.let { result.success(mapOf(it to SettingsStore.readInt(context, it))) }
                    ?: result.error("INVALID_ARGUMENT", "Config key is not a non-empty string", null)
            } catch (e: Exception) {
                // Unlike the other four handlers, this one logs through RealtorLog rather than
                // android.util.Log.
                RealtorLog.logErrorWithThrowable(
                    "remote_config", "Config key is not a non-empty string", e
                )
            }
        }
        // Same pattern, replying with the value from SettingsStore.readLong.
        registerMethodCall("readLongSettingsStore") { call, result ->
            try {
                val args = call.arguments as Map<*, *>
                val key = args["key"] as? String
                key?.takeIf { it.isNotEmpty() }
                    ?.let { result.success(mapOf(it to SettingsStore.readLong(context, it))) }
                    ?: result.error("INVALID_ARGUMENT", "Config key is not a non-empty string", null)
            } catch (e: Exception) {
                Log.e("remote_config", "Failed to read long config", e)
            }
        }
        // Same pattern, replying with the value from SettingsStore.readFloat.
        registerMethodCall("readFloatSettingsStore") { call, result ->
            try {
                val args = call.arguments as Map<*, *>
                val key = args["key"] as? String
                key?.takeIf { it.isNotEmpty() }
                    ?.let { result.success(mapOf(it to SettingsStore.readFloat(context, it))) }
                    ?: result.error("INVALID_ARGUMENT", "Config key is not a non-empty string", null)
            } catch (e: Exception) {
                Log.e("remote_config", "Failed to read float config", e)
            }
        }
    }
}
