/*
 * Lets Dart send analytics events on the "firebase" channel. A "sendEvent" call carrying an event
 * name and a string map is wrapped in an AbstractFirebaseEvent and handed to
 * FirebaseManager.sendFirebaseEvent. The parameter bundle is built in getBundle, which filters and
 * caps the entries. The reply is true only when both name and extras were present, and false
 * otherwise.
 */
package com.belvelix.flutterlib.embedded.feature

import android.content.Context
import android.os.Bundle
import com.belvelix.flutterlib.infrastructure.RealtorExtension
import com.belvelix.hammerlytics.consumers.firebase.AbstractFirebaseEvent
import com.belvelix.hammerlytics.consumers.firebase.FirebaseManager
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class FirebaseExtension(private val context: Context) : RealtorExtension() {

    override val channelName = "firebase"

    init {
        registerMethodCall("sendEvent") { call, result ->
            dispatchSendEvent(this@FirebaseExtension, call, result)
        }
    }

    private fun sendFirebaseEvent(call: MethodCall, result: MethodChannel.Result) {
        val args = call.arguments as Map<String, *>
        var didSend = false
        val eventName: String? = args["eventName"] as String?
        val extras: Map<String, String>? = args["extras"] as Map<String, String>?
        if (eventName != null && extras != null) {

            // The anonymous event captures eventName and extras and builds a new bundle on every
            // getBundle call.
            val event = object : AbstractFirebaseEvent {
                override fun getBundle(): Bundle {
                    return Bundle().apply {
                        extras.keys.forEach { key ->
                            if (this.size() < 24) {
                                val value = extras[key]
                                // Only COUNT and RESULT_COUNT become numbers: "12" is stored as
                                // Int 12, while "12.5" fails toIntOrNull and is stored as a
                                // string.
                                val number = if ((key == "COUNT" || key == "RESULT_COUNT") && value != null) value.toIntOrNull() else null
                                // Entries are skipped without notice if the value is null, the
                                // value is longer than 99 characters, or the key is longer than 39
                                // characters.
                                if (value != null && value.toString().length <= 99 && key.length <= 39) {
                                    if (number != null) putInt(key, number)
                                    else {
                                        putString(key, value.toString())
                                    }
                                }
                            }
                        }
                    }
                }

                override fun getName(): String {
                    return eventName
                }

            }
            FirebaseManager.sendFirebaseEvent(context, event)
            didSend = true
        }

        result.success(didSend)
    }

    companion object {
        @JvmStatic
        fun dispatchSendEvent(
            extension: FirebaseExtension,
            call: MethodCall,
            result: MethodChannel.Result
        ) {
            extension.sendFirebaseEvent(call, result)
        }
    }
}
