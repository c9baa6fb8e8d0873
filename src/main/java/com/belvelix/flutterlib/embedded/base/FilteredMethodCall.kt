/*
 * Routes Flutter method-channel calls named "namespace:method" to handlers. build makes a handler
 * that matches one exact namespace and method pair, register appends it to a list shared by the
 * whole process, and dispatcher runs the one handler whose isValid accepts the call. When no
 * handler or more than one handler matches, dispatcher throws IllegalStateException.
 */
package com.belvelix.flutterlib.embedded.base

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class FilteredMethodCall(
    val isValid: (call: MethodCall) -> Boolean,
    val consume: (call: MethodCall, result: MethodChannel.Result) -> Unit
) {

    companion object {

        /**
         * Duplicates are not rejected, so if the same pair is registered twice, every call to that
         * pair fails dispatch with more than one match.
         */
        val handlers = arrayListOf<FilteredMethodCall>()

        fun build(
            namespace: String,
            method: String,
            consume: (call: MethodCall, result: MethodChannel.Result) -> Unit
        ): FilteredMethodCall {
            return FilteredMethodCall(
                isValid = { call ->
                    when {
                        // A name with no colon never matches any handler.
                        !call.method.contains(":") -> false
                        else -> {
                            // Only the first two parts are compared, so "a:b:c" is checked as
                            // namespace a and method b.
                            val (callNamespace, callMethodName) = call.method.split(":")
                            callNamespace == namespace && callMethodName == method
                        }
                    }
                },
                consume = { call, result -> consume(call, result) }
            )
        }

        fun register(call: FilteredMethodCall): Boolean {
            return handlers.add(call)
        }

        val dispatcher: (call: MethodCall, result: MethodChannel.Result) -> Unit =
            { call, result ->
                val validHandlers =
                    handlers.filter { handler -> handler.isValid(call) }

                if (validHandlers.size == 1) {
                    // A single match is consumed here; the two checks below cannot be true in that
                    // case.
                    validHandlers[0].consume(call, result)
                }
                if (validHandlers.isEmpty()) {
                    // FlutterEngineHelper's channel handler catches this and answers
                    // notImplemented.
                    throw IllegalStateException("No handlers registered for ${call.method}")
                }
                if (validHandlers.size > 1) {
                    throw IllegalStateException("More than 1 handler found for ${call.method}")
                }
            }

    }
}
