package com.belvelix.hammerlytics;

/**
 * Subscribe to only certain events
 */
public abstract class WhiteListAnalyticsConsumer implements AnalyticsConsumer {

}
