package com.belvelix.realtor.main;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * Tracks whether the process is in the foreground, based on process-level start and stop events.
 */
public class AppLifecycleObserver implements LifecycleObserver {

    public static final String TAG = AppLifecycleObserver.class.getName();

    /**
     * Stays false until the first ON_START arrives, so the app reads as not running before then.
     */
    private boolean mIsRunning;

    /**
     * Determines if the application is currently running (ie; if it's in the foreground).
     * @return True if the app is running, false otherwise.
     */
    public boolean isAppRunning() {
        return mIsRunning;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onEnterBackground() {
        mIsRunning = false;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onEnterForeground() {
        mIsRunning = true;
    }
}
