package com.belvelix.hammerlytics;

import android.app.Activity;

import rx.Observable;

/**
 * This interface defines the contract and
 * behavior of a class that telemeters data
 * given a reference to an AnalyticEvent event.
 */
public interface AnalyticsConsumer {

    /**
     * This is a configuration method which allows an AnalyticConsumer to initialize
     * any resources it needs.
     */
    void initialize();


    /**
     * This is a configuration method which allows an AnalyticConsumer to free
     * any resources it holds.
     */
    void terminate();


    /**
     * Determines whether this AnalyticConsumer accepts the given AnalyticEvent.
     *
     * @return true if this will consume, false if unacceptable/filtering
     */
    boolean doesConsume(AnalyticEvent event);


    /**
     * This is the method called that starts observing the given source of events
     *
     * @param analyticEventObservable the observable that publishes the events
     */
    void initializeObserving(Observable<AnalyticEvent> analyticEventObservable);


    /**
     * This is the method that stops monitoring events
     */
    void stopObserving();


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
