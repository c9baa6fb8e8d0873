// Stand-in for firebase-jobdispatcher's Trigger (com.firebase:firebase-jobdispatcher, not served): only NOW,
// the one trigger the app uses.
package com.firebase.jobdispatcher;

public final class Trigger {
    public static final JobTrigger NOW = new JobTrigger();

    private Trigger() {
    }
}
