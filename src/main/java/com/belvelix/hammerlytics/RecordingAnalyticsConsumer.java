/*
 * Stores every analytic event it receives in an in-memory list, so the list can be shown or
 * exported later. Hammerlytics registers it like any other consumer. initializeObserving
 * subscribes the list's add method to the stream it is given, and stopObserving ends that
 * subscription, after which isRecording reports false. toJson writes the list through a Gson
 * instance that only sees fields marked @Expose, and the list constructor rebuilds a recorder from
 * events captured earlier.
 */
package com.belvelix.hammerlytics;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.belvelix.androidlib.firebase.FirebaseNonFatalErrorHandler;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;

import java.io.Serializable;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

public class RecordingAnalyticsConsumer implements AnalyticsConsumer, Serializable {

    public static final String LOG_TAG = "AnalyticsLogger";
    @Expose
    private final List<AnalyticEvent> mAnalyticEventList;
    private static final Gson gson;
    private Subscription subscription;

    static {
        gson = new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .create();
    }

    public List<AnalyticEvent> getAnalyticEventList() {
        return mAnalyticEventList;
    }

    public RecordingAnalyticsConsumer() {
        // Events are added on the subscription's thread (Hammerlytics observes on the io
        // scheduler) while readers such as a list adapter iterate the list; a copy-on-write list
        // lets both happen without locking.
        mAnalyticEventList = new CopyOnWriteArrayList<>();
    }

    @Override
    public boolean doesConsume(AnalyticEvent event) {
        // Returning true means the doesConsume filter that Hammerlytics adds for this consumer
        // lets every event through.
        return true;
    }

    @Override
    public void initialize() {

    }

    @Override
    public void initializeObserving(Observable<AnalyticEvent> observable) {
        subscription = observable
                .subscribe((Action1<AnalyticEvent>) mAnalyticEventList::add, FirebaseNonFatalErrorHandler.onError);
    }

    @Override
    public void activityStart(Activity activity) {

    }

    @Override
    public void activityStop(Activity activity) {

    }

    @Override
    public void terminate() {

    }

    @Override
    public void stopObserving() {
        if (subscription != null) {
            subscription.unsubscribe();
            // Clearing the field is what makes isRecording return false, and a second call does
            // nothing.
            subscription = null;
        }
    }

    public boolean isRecording() {
        return subscription != null;
    }

    private Set<Action> getActions() {
        Set<Action> actions = new HashSet<>();
        for (AnalyticEvent event : mAnalyticEventList) {
            if (event.getAction() != null)
                actions.add(event.getAction());
        }
        return actions;
    }

    public String toJson() {
        return gson.toJson(this);
    }

    public RecordingAnalyticsConsumer(List<AnalyticEvent> analyticEventList) {
        mAnalyticEventList = new CopyOnWriteArrayList<>();
        mAnalyticEventList.addAll(analyticEventList);
    }
}
