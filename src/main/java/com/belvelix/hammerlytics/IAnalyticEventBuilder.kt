/*
 * Contract for analytics event builders that can hand out a fresh builder.
 */
package com.belvelix.hammerlytics

interface IAnalyticEventBuilder {
    fun newBuilder():IAnalyticEventBuilder
}
