/*
 * Implements the dispatcher interface by discarding every event without sending or storing it.
 */
package com.belvelix.analytics.util;

import com.belvelix.analytics.interfaces.AnalyticsEventDispatcher;
import com.belvelix.analytics.model.Event;

public class MockDispatcher implements AnalyticsEventDispatcher {

    @Override
    public void dispatch(Event event) {

    }
}
