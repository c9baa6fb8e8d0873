/*
 * Turns a Flutter "sendAnalyticEvent" call into an AnalyticEventBuilder event. The first key of
 * the argument map names an Action, and its value is a map of properties, each matched by name to
 * an Action.Extras.
 */
package com.belvelix.flutterlib.embedded.feature.analytics

import com.belvelix.flutterlib.infrastructure.RealtorExtension
import com.belvelix.hammerlytics.AnalyticEventBuilder
import com.belvelix.realtor_core.network.mapitracking.enums.Action

class AnalyticsExtension : RealtorExtension() {
    override val channelName: String
        get() = "analytics"

    init {
        registerMethodCall("sendAnalyticEvent") { call, result ->
            val data = call.arguments as Map<String, Any>
            // Only the first key is used. An empty map gives a null name, so no action is found
            // and the result is false.
            val actionName = data.keys.firstOrNull()
            val action = Action.values().find { it.name == actionName }
            val props =  data[actionName] as Map<String, Any>?

            var isSuccess = false
            if (action != null && props != null) {
                isSuccess = true;
                val event = AnalyticEventBuilder().setAction(action)
                for ((key, value) in props) {
                    val extras = Action.Extras.values().find { it.name == key }
                    if (extras == null) {
                        // The result reports false when any property key matches no Action.Extras
                        // name.
                        isSuccess = false;
                    }
                    event.put(extras, value)
                }
                event.send()
            }

            result.success(isSuccess)
        }
    }
}
