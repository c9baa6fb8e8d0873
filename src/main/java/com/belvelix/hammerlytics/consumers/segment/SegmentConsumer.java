/*
 * Forwards each analytic event from an RxJava stream to a Segment Analytics client as a track
 * call. The constructor builds the client with automatic screen-view and application-lifecycle
 * recording and registers it as the library singleton. initializeObserving subscribes to the
 * stream and stopObserving ends that subscription. Each event becomes a track named after its
 * action's enum constant, with its extras and globals merged into one Properties map keyed by
 * constant name.
 */
package com.belvelix.hammerlytics.consumers.segment;

import android.app.Activity;
import android.content.Context;

import com.belvelix.hammerlytics.AnalyticEvent;
import com.belvelix.hammerlytics.AnalyticsConsumer;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.obdato.hammerlytics.consumers.segment.R;
import com.segment.analytics.Analytics;
import com.segment.analytics.Properties;

import rx.Observable;
import rx.Subscription;

public class SegmentConsumer implements AnalyticsConsumer {

    private Subscription subscription;
    private final Analytics analytics;

    public SegmentConsumer(Context application) {
        // The Segment client is built from the write key in the string resources.
        analytics = new Analytics.Builder(application, application.getString(R.string.segment_write_key))
                .recordScreenViews()
                .trackApplicationLifecycleEvents()
                .build();
        // Registers this client as the library-wide instance, so code that asks the Segment
        // library for its shared client gets this one.
        Analytics.setSingletonInstance(analytics);
    }

    @Override
    public void initializeObserving(Observable<AnalyticEvent> observable) {
        // The subscription is kept only so stopObserving can cancel it; a second call overwrites
        // the field, leaving just the latest subscription cancellable.
        subscription = observable
                .subscribe(analyticEvent -> onEvent(analyticEvent), e -> onError(e));
    }

    private void onEvent(AnalyticEvent analyticEvent) {
        Properties properties = new Properties();
        for (Action.Extras key : analyticEvent.mExtras.keySet()) {
            properties.putValue(key.name(), analyticEvent.mExtras.get(key));
        }
        // Globals are written after extras, so if an Extras constant and a Globals constant share
        // a name, the global's value replaces the extra's in the properties.
        for (Action.Globals key : analyticEvent.mGlobals.keySet()) {
            properties.putValue(key.name(), analyticEvent.mGlobals.get(key));
        }
        analytics.track(analyticEvent.mAction.name(), properties);
    }

    @Override
    public void stopObserving() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    private void onError(Throwable e) {

    }

    @Override
    public void initialize() {

    }

    @Override
    public void terminate() {

    }

    @Override
    public boolean doesConsume(AnalyticEvent analyticEvent) {
        return true;
    }

    @Override
    public void activityStart(Activity activity) {

    }

    @Override
    public void activityStop(Activity activity) {

    }

}
