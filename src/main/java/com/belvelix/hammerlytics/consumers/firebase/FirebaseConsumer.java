/*
 * Sends every analytic event that has an action to Firebase Analytics, naming the Firebase event
 * after the action and turning the event's globals and extras into a parameter bundle.
 * initializeObserving filters the stream with canConsume and passes each remaining event to
 * sendEvent. sendEvent wraps the event in an AbstractFirebaseEvent and hands it to
 * FirebaseManager. Bundle building follows the name-length, value-length and parameter-count
 * limits declared at the top, dropping entries that do not fit rather than truncating them.
 */
package com.belvelix.hammerlytics.consumers.firebase;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.belvelix.androidlib.firebase.FirebaseNonFatalErrorHandler;
import com.belvelix.hammerlytics.AnalyticEvent;
import com.belvelix.hammerlytics.AnalyticsConsumer;
import com.belvelix.realtor_core.androidlib.util.RealtorLog;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;

import java.util.Map;

import rx.Observable;
import rx.Subscription;

public class FirebaseConsumer implements AnalyticsConsumer {
    /**
     * Values longer than this many characters are left out of the bundle.
     */
    public static final int FIREBASE_PARAMETER_VALUE_CHAR_LIMIT = 99;
    public static final int FIREBASE_PARAMETER_NAME_CHAR_LIMIT = 39;
    /**
     * Once the bundle holds this many entries, no further globals or extras are added.
     */
    public static final int FIREBASE_NO_OF_PARAMETERS_LIMIT = 24;
    private static final String CURRENCY = "USD";
    public static final String TAG = "FirebaseConsumer";
    private Context mContext;
    private Subscription mSubscription;

    public FirebaseConsumer(Context context) {
        mContext = context;
    }

    @Override
    public void initialize() {
    }

    @Override
    public void terminate() {
    }

    @Override
    public void activityStart(Activity activity) {

    }

    @Override
    public void activityStop(Activity activity) {

    }

    private Boolean canConsume(AnalyticEvent event) {
        return doesConsume(event);
    }

    @Override
    public boolean doesConsume(AnalyticEvent analyticEvent) {
        // Events with a null action are rejected, which also ensures getName below has an action
        // to name.
        return analyticEvent.getAction() != null;
    }

    @Override
    public void initializeObserving(Observable<AnalyticEvent> analyticEventObservable) {
        mSubscription = analyticEventObservable
                .filter(this::canConsume)
                .subscribe(analyticEvent -> sendEvent(analyticEvent),
                        FirebaseNonFatalErrorHandler.onError
                );
    }

    @Override
    public void stopObserving() {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
    }

    private void sendEvent(final AnalyticEvent event) {
        // The bundle and name are built only when FirebaseManager asks for them, from the event
        // captured here.
        AbstractFirebaseEvent firebaseEvent = new AbstractFirebaseEvent() {

            @Override
            public Bundle getBundle() {
                Bundle bundle = new Bundle();
                Map<Action.Globals, Object> addParameters = event.getGlobals();
                for (Action.Globals key : addParameters.keySet()){
                    // Globals are added first, so they fill the available slots before any extras.
                    if (bundle.size() >= FIREBASE_NO_OF_PARAMETERS_LIMIT){
                        break;
                    }
                    Object value = addParameters.get(key);
                    if (value == null){
                        continue;
                    }
                    String stringValue = value.toString();
                    // Both limits must hold: a 100-character value or a 40-character key name is
                    // skipped entirely rather than cut.
                    if (stringValue.length() <= FIREBASE_PARAMETER_VALUE_CHAR_LIMIT &&
                            key.name().length() <= FIREBASE_PARAMETER_NAME_CHAR_LIMIT){
                        bundle.putString(key.name(), stringValue);
                    }
                }
                

                Map<Action.Extras, Object> extras = event.getExtras();
                for (Action.Extras key : extras.keySet()){
                    if (bundle.size() >= FIREBASE_NO_OF_PARAMETERS_LIMIT){
                        break;
                    }

                    Object value = extras.get(key);
                    if (value == null){
                        continue;
                    }
                    String stringValue = value.toString();
                    // COUNT becomes the numeric "value" parameter paired with currency USD, so "3"
                    // becomes 3.0. A string that does not parse is logged, and the extra is
                    // dropped.
                    if (key == Action.Extras.COUNT){
                        try {
                            bundle.putDouble("value", Double.parseDouble(stringValue));
                            bundle.putString("currency", CURRENCY);
                        } catch (Exception e) {
                            RealtorLog.logErrorWithThrowable(TAG, "Error parsing string to double", e);
                        }
                        // Skips the generic path, so COUNT is never also stored under its own
                        // name.
                        continue;
                    }
                    if (stringValue.length() <= FIREBASE_PARAMETER_VALUE_CHAR_LIMIT &&
                            key.name().length() <= FIREBASE_PARAMETER_NAME_CHAR_LIMIT){
                        bundle.putString(key.name(), stringValue);
                    }
                }
                return bundle;
            }

            @Override
            public String getName() {
                return event.getAction().name();
            }
        };
        FirebaseManager.sendFirebaseEvent(mContext, firebaseEvent);

    }



}
