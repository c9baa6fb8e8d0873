package com.belvelix.hammerlytics;

import android.app.Activity;

import rx.Observable;

/**
 * Receives the shared event stream and activity lifecycle callbacks, so logging can be limited to
 * times when an activity is started.
 */
public interface AnalyticsLogger {

    /**
     * This activates the observing publisher
     */
    void initializeObserving(Observable<AnalyticEvent> analyticEvents);

    /**
     * This is a life-cycle method that should keep track of the current activity
     * we should only track when we have an activity started.
     */
    void activityStart(Activity activity);

    /**
     * This is a life-cycle method that should keep track of the current activity
     * we should only track when we have an activity started.
     */
    void activityStop(Activity activity);
}
