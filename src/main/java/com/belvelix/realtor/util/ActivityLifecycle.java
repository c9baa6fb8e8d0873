/*
 * Gives activities a shared set of lifecycle callbacks and states, and decides whether an activity
 * counts as hidden.
 */
package com.belvelix.realtor.util;

import android.app.Activity;
import android.os.Bundle;

public class ActivityLifecycle {

    public interface Listener {
        void onCreate(Bundle savedInstanceState);
        void onStart();
        void onResume();
        void onPause();
        void onStop();
        void onDestroy();
        void onLowMemory();
    }

    public enum State {
        UNKNOWN, CREATED, STARTED, RESUMED, PAUSED, STOPPED, DESTROYED
    }

    /**
     * A finishing activity is hidden; a RealtorActivity is hidden once stopped or destroyed; a
     * null or other activity falls back to the caller's isPaused flag.
     */
    public static boolean isHidden(Activity activity, boolean isPaused) {
        if (activity != null && activity.isFinishing()) {
            return true;
        } else if (activity instanceof RealtorActivity) {
            State state = ((RealtorActivity) activity).getState();
            return (state == State.STOPPED || state == State.DESTROYED);
        } else {
            return isPaused;
        }
    }

}
