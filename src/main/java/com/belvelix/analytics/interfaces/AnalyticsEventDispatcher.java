/*
 * Callback contract that receives one finished Event per dispatch call.
 */
package com.belvelix.analytics.interfaces;

import com.belvelix.analytics.model.Event;

public interface AnalyticsEventDispatcher {
    void dispatch(Event event);
}
