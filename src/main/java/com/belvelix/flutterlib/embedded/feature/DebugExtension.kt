/*
 * Turns error reports from Dart on the "debug" channel into Crashlytics data. Log lines and typed
 * custom keys are written first, then a synthetic Exception is built, with its stack trace rebuilt
 * from frame maps sent by Dart. That exception goes to FirebaseNonFatalErrorHandler.onError, and
 * the call is answered with a fixed success string. The companion also has a helper that navigates
 * to the "/debug" route.
 */
package com.belvelix.flutterlib.embedded.feature

import android.content.Context
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.belvelix.androidlib.firebase.FirebaseNonFatalErrorHandler
import com.belvelix.flutterlib.infrastructure.RealtorExtension
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class DebugExtension : RealtorExtension() {

    override val channelName = "debug"

    init {
        registerMethodCall("onError") { call, result ->
            dispatchOnError(this@DebugExtension, call, result)
        }
    }

    companion object {
        @JvmStatic
        fun dispatchOnError(
            extension: DebugExtension,
            call: MethodCall,
            result: MethodChannel.Result
        ) {
            extension.reportError(call, result)
        }

        fun openDebugScreen(context: Context) {
            NavigateExtension.navigate(context, "/debug")
        }
    }

    private fun parseStackTraceElement(map: Map<String, String>): StackTraceElement? {
        return try {
            val file = map["file"]
            val line = map["line"]
            val clazz = map["class"]
            val method = map["method"]

            StackTraceElement(clazz ?: "", method ?: "", file ?: "", (line ?: "0").toInt())
        } catch (e: Exception) {
            Log.e("DebugExtension", "Unable to generate stack trace element from Dart side error.")
            null
        }
    }

    private fun reportError(call: MethodCall, result: MethodChannel.Result) {
        val arguments = call.arguments as Map<*, *>

        val logs: List<String?>? = arguments["logs"] as List<String?>?
        logs?.forEach {
            // Null or empty log entries are skipped.
            if (it != null && it.isNotEmpty()) {
                FirebaseCrashlytics.getInstance().log(it)
            }
        }

        val keys: List<Map<String, Any?>>? = arguments["keys"] as List<Map<String, Any?>>?
        keys?.forEach {
            val key = it["key"] as String?

            if (key != null && key.isNotEmpty()) {
                // The "type" field selects the setCustomKey overload, and an unknown or null type
                // skips the entry. A "string" key with a null value is stored as empty text.
                when (it["type"] as String?) {
                    "int" -> FirebaseCrashlytics.getInstance().setCustomKey(key, it["value"] as Int)
                    "double" -> FirebaseCrashlytics.getInstance().setCustomKey(key, it["value"] as Double)
                    "boolean" -> FirebaseCrashlytics.getInstance().setCustomKey(key, it["value"] as Boolean)
                    "string" -> FirebaseCrashlytics.getInstance().setCustomKey(key, (it["value"] ?: "") as String)
                }
            }
        }

        val exceptionMessage = arguments["exception"] as String?
        val message =
            if (!exceptionMessage.isNullOrEmpty()) exceptionMessage else "Exception occurred in flutter code"
        val exception = Exception(message)
        val stackTraceElements: List<Map<String, String>>? =
            arguments["stackTraceElements"] as List<Map<String, String>>?
        val elements =
            stackTraceElements?.mapNotNull { parseStackTraceElement(it) } ?: emptyList()
        // The rebuilt frames replace the JVM stack trace the exception was created with; because
        // unparseable frames were dropped, the array can be shorter than the list sent, or empty.
        exception.stackTrace = elements.toTypedArray()
        FirebaseCrashlytics.getInstance().setCustomKey("exception", message)

        val context = arguments["context"] as String?
        if (!context.isNullOrEmpty() && context != "null") {
            FirebaseCrashlytics.getInstance().setCustomKey("reason", "thrown $context")
        }

        val information = arguments["information"] as String?
        if (!information.isNullOrEmpty() && information != "null") {
            FirebaseCrashlytics.getInstance().log(information)
        }

        // The custom keys and logs above are written before this call, so they are already set
        // when the exception is handed on.
        FirebaseNonFatalErrorHandler.onError.call(exception)

        result.success("Error reported to Crashlytics")
    }
}
