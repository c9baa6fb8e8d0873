/*
 * Builder whose newBuilder creates a new mock builder each time and does nothing else.
 */
package com.belvelix.hammerlytics

class MockAnalyticEventBuilder():IAnalyticEventBuilder {
    override fun newBuilder(): IAnalyticEventBuilder = MockAnalyticEventBuilder()
}
