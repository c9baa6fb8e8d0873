/*
 * Bridges Flutter calls on the "segment" channel to the Segment dispatcher. Each handler reads a
 * name and an extras map from the call arguments, merges in the current super properties, wraps
 * them in an Event, adds SDK values to it and dispatches it. Page calls also record the previous
 * page name and cache the new page event so the next page call can read it. The caller gets true
 * only when the name was present.
 */
package com.belvelix.flutterlib.embedded.feature

import com.belvelix.analytics.Analytics
import com.belvelix.analytics.interfaces.SuperProperties
import com.belvelix.analytics.model.Event
import com.belvelix.analytics.model.SdkKeys
import com.belvelix.flutterlib.infrastructure.RealtorExtension
import com.belvelix.hammerlytics.MoveAnalyticsConsumer
import java.util.Collections

class SegmentExtension : RealtorExtension() {
    override val channelName: String
        get() = "segment"

    init {
        registerMethodCall("sendSegmentEvent") { call, result ->
            var isSuccess = false
            val args = call.arguments as Map<String, *>
            val eventName = args["eventName"] as String?
            val extras = args["extras"] as Map<String, String>
            if (eventName != null) {
                val superProperties = MoveAnalyticsConsumer.superProperties()
                // With Map plus, right-hand entries win, so a super property overrides a caller
                // extra that has the same key.
                val mergedExtras = extras + toStringMap(superProperties)
                val event = Event(eventName, null, mergedExtras, null, false)
                MoveAnalyticsConsumer.segmentDispatcher().dispatch(addSdkValues(event))
                isSuccess = true
            }
            result.success(isSuccess)
        }
        registerMethodCall("sendSegmentPage") { call, result ->
            var isSuccess = false
            val args = call.arguments as Map<String, *>
            val pageName = args["pageName"] as String?
            val extras = (args["extras"] as MutableMap<String, String>)
            if (pageName != null) {
                // This is read before cachePageEvent below, so it holds the page cached before
                // this one, or an empty string when none has been cached.
                extras["previousPageName"] = Analytics.getLastPageEvent()?.pageName ?: ""
                val superProperties = MoveAnalyticsConsumer.superProperties()
                val mergedExtras = extras + toStringMap(superProperties)
                val event = Event(null, pageName, mergedExtras, null, false)
                Analytics.cachePageEvent(event)
                MoveAnalyticsConsumer.segmentDispatcher().dispatch(addSdkValues(event))
                isSuccess = true
            }
            result.success(isSuccess)
        }
    }

    private fun addSdkValues(event: Event): Event {
        val extras = HashMap<String, String>(event.extras)
        for (sdkKey in SdkKeys.values()) {
            // Page events carry a null eventName, so they get every SDK key except EVENT, while
            // named events get all of them.
            if (sdkKey != SdkKeys.EVENT || event.eventName != null) {
                extras[sdkKey.value] = MoveAnalyticsConsumer.getSdkValue(sdkKey, event)
            }
        }
        return Event(event.eventName, event.pageName, extras, event.pageExtras, event.persistent)
    }

    private fun toStringMap(properties: SuperProperties): Map<String, String> =
        Collections.unmodifiableMap(HashMap<String, String>().apply {
            // Entries with null values are dropped, and keys and values are stored through
            // toString.
            properties.get().forEach { entry ->
                entry.value?.let { put(entry.key.toString(), it.toString()) }
            }
        })
}
