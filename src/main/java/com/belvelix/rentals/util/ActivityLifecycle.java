/*
 * Lets an activity report its lifecycle state through Reporter so that isHidden can read it. A
 * finishing activity is hidden, and a Reporter is hidden when STOPPED or DESTROYED. Anything else,
 * including null or a non-Reporter activity, gets the caller's default.
 */
package com.belvelix.rentals.util;

import android.app.Activity;
import android.os.Bundle;

public class ActivityLifecycle {

    public enum State {
        UNKNOWN,
        CREATED,
        STARTED,
        RESUMED,
        PAUSED,
        STOPPED,
        DESTROYED
    }

    public interface Reporter {
        State getState();
    }


    public interface Listener {
        void onCreate(Bundle savedInstanceState);
        void onStart();
        void onResume();
        void onPause();
        void onStop();
        void onDestroy();
        void onLowMemory();
    }


    public static boolean isHidden(Activity activity, boolean defaultIfStateUnknown) {
        boolean hidden = defaultIfStateUnknown;
        if (activity != null && activity.isFinishing()) {
            hidden = true;
        }
        else if (activity instanceof Reporter) {
            State state = ((Reporter) activity).getState();
            // PAUSED still counts as visible here.
            hidden = (state == State.STOPPED || state == State.DESTROYED);
        }
        return hidden;
    }
}
