/*
 * Base Activity that tracks its current lifecycle state and passes lifecycle callbacks to a list
 * of attached listeners. Create, pause, resume and destroy are also reported to the shared
 * AppController. Each override calls super first, then sets state, then notifies listeners, so a
 * listener's getState() already returns the new value. Listeners get onCreate only through
 * setActivityLifecycleListeners, which takes the Bundle from onCreate. Resume also runs the server
 * kill-switch check and analytics reporting.
 */
package com.belvelix.realtor.util;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.belvelix.androidlib.util.Dialogs;
import com.belvelix.hammerlytics.Hammerlytics;
import com.belvelix.realtor.config.ServerConfig;
import com.belvelix.realtor.main.AppController;

import java.util.ArrayList;
import java.util.List;

/**
 * Common implementation for Activities.
 * Does Activity boilerplate stuff
 * To be used across all Activities
 */

public abstract class RealtorActivity extends AppCompatActivity {

    final AppController appController = AppController.getInstance();

    /**
     * Starts empty, so every lifecycle loop does nothing until setActivityLifecycleListeners
     * stores the caller's list by reference.
     */
    List<ActivityLifecycle.Listener> lifecycleListenerList = new ArrayList<>();

    /**
     * Stays UNKNOWN until onCreate runs initialize; after that it holds the latest callback, e.g.
     * onStart then onResume leaves RESUMED.
     */
    private ActivityLifecycle.State state = ActivityLifecycle.State.UNKNOWN;

    /**
     * Encapsulate boilerplate stuff
     */
    private void initialize(final RealtorActivity activity) {
        appController.onActivityCreate(activity);
        state = ActivityLifecycle.State.CREATED;
    }

    public ActivityLifecycle.State getState() {
        return state;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        appController.onActivityDestroy(this);
        state = ActivityLifecycle.State.DESTROYED;
        for (ActivityLifecycle.Listener listener : lifecycleListenerList) {
            listener.onDestroy();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        for (ActivityLifecycle.Listener listener : lifecycleListenerList) {
            listener.onLowMemory();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        appController.onActivityPause(this);
        state = ActivityLifecycle.State.PAUSED;
        Hammerlytics.get().activityOnPause(this);
        for (ActivityLifecycle.Listener listener : lifecycleListenerList) {
            listener.onPause();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        appController.onActivityResume(this);
        state = ActivityLifecycle.State.RESUMED;
        Dialogs.registerDialog(null);
        ServerConfig.getInstance().checkKillSwitch(this);
        Hammerlytics.get().activityOnResume(this);
        for (ActivityLifecycle.Listener listener : lifecycleListenerList) {
            listener.onResume();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart and onStop only set state and notify listeners; AppController is not told about
        // them.
        state = ActivityLifecycle.State.STARTED;
        for (ActivityLifecycle.Listener listener : lifecycleListenerList) {
            listener.onStart();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        state = ActivityLifecycle.State.STOPPED;
        for (ActivityLifecycle.Listener listener : lifecycleListenerList) {
            listener.onStop();
        }
    }

    /**
     * @param savedInstanceState Bundle from onCreate(...)
     * @hide
     */
    public void setActivityLifecycleListeners(final List<ActivityLifecycle.Listener> listeners, Bundle savedInstanceState) {
        // A null list is ignored: the existing listeners stay and no onCreate is sent.
        if (listeners == null) {
            return;
        }
        // Replaces rather than appends, so a second call drops earlier listeners; each new
        // listener gets onCreate right away.
        this.lifecycleListenerList = listeners;
        for (ActivityLifecycle.Listener listener : listeners) {
            listener.onCreate(savedInstanceState);
        }
    }

    /**
     * @return the current Activity
     * @hide
     */
    public Activity getActivity() {
        return this;
    }

}
