/*
 * Detects whether the app went to the background during an activity switch.
 * startActivityTransition schedules wasInBackground to become true after three seconds.
 * stopActivityTransition cancels that and clears the flag, so an activity arriving within the
 * window keeps it false. getInstance supplies the one shared instance.
 */
package com.belvelix.rentals.util;

import android.os.Handler;

public class AppBackgroundForeground {

    private final long MAX_ACTIVITY_TRANSITION_TIME_MILLISECONDS = 3000; // time to determine if app was paused when Activity transition occurs

    public boolean wasInBackground;
    public int appOpenCount = 0;

    /**
     * new Handler() binds to the calling thread's Looper, so the first getInstance call needs a
     * thread that has one, such as the main thread.
     */
    private Handler mHandler = new Handler();
    private Runnable mRunnable = new Runnable() {
        public void run() {
            wasInBackground = true;
        }
    };

    private static AppBackgroundForeground gAppBackgroundForeground;
    public static synchronized AppBackgroundForeground getInstance() {
        if (gAppBackgroundForeground == null) {
            gAppBackgroundForeground = new AppBackgroundForeground();
        }
        return gAppBackgroundForeground;
    }

    public void startActivityTransition() {
        if (mHandler != null && mRunnable != null) {
            mHandler.postDelayed(mRunnable, MAX_ACTIVITY_TRANSITION_TIME_MILLISECONDS);
        }
        else {
            mHandler = new Handler();
            mRunnable = new Runnable() {
                public void run() {
                    wasInBackground = true;
                }
            };
        }
    }

    public void stopActivityTransition() {
        if (mHandler != null && mRunnable != null) {
            mHandler.removeCallbacks(mRunnable);
        }
        wasInBackground = false;
    }
}
