/*
 * Base for a Flutter method-channel extension. Subclasses name a channel and register handlers,
 * and each handler is stored as a FilteredMethodCall tied to that channel.
 */
package com.belvelix.flutterlib.infrastructure

import com.belvelix.flutterlib.embedded.base.FilteredMethodCall
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

abstract class RealtorExtension {
    abstract val channelName: String
    val methodCalls = ArrayList<FilteredMethodCall>()

    /**
     * ArrayList.add always returns true, and duplicate names are not rejected.
     */
    fun registerMethodCall(
        name: String,
        action: (call: MethodCall, result: MethodChannel.Result) -> Unit
    ): Boolean {
        return methodCalls.add(
            FilteredMethodCall.build(
                channelName,
                name,
                action
            )
        )
    }
}
