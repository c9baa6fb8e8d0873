package com.belvelix.flutterlib.embedded.feature.pcx

import com.belvelix.flutterlib.embedded.base.FlutterEngineHelper
import io.flutter.plugin.common.MethodChannel

fun invokeMethodWithBoolArg(
    namespace: String,
    method: String,
    boolKey: String,
    boolArg: Boolean,
    result: MethodChannel.Result? = null,
) {
    // The flag is sent as the string "true" or "false", not a boolean, so the Dart side must
    // compare strings.
    val args = hashMapOf(
        boolKey to if (boolArg) "true" else "false"
    )
    // Passing no result means the reply from Dart is not received.
    FlutterEngineHelper.invokeMethod(
        namespace,
        method,
        args,
        result
    )
}
