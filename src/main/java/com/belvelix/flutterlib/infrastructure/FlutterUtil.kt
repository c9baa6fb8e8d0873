package com.belvelix.flutterlib.infrastructure

import android.content.Context
import android.widget.Toast
import com.belvelix.androidlib.util.isFlutterSupportedArchitecture
import com.belvelix.flutterlib.R
import com.belvelix.hammerlytics.AnalyticEventBuilder
import com.belvelix.realtor_core.network.mapitracking.enums.Action

/**
 * Returns true if supported. Displays error toast if not(side effect)
 * to devices that do not support flutter
 */
fun checkFlutterArchitectureSupported(context: Context): Boolean {
    // The toast and the analytics event are sent only on the unsupported path, so callers can
    // check again without side effects when the device is supported.
    return if (isFlutterSupportedArchitecture()) {
        true
    } else {
        Toast.makeText(
            context,
            context.getString(R.string.flutter_unsupported_device),
            Toast.LENGTH_LONG
        ).show()

        // The event is sent after the toast is shown, and the function returns false either way.
        AnalyticEventBuilder()
            .setAction(Action.FLUTTER_UNSUPPORTED)
            .send()
        false
    }
}
