// Stand-in for comScore's analytics SDK class com.comscore.Analytics (com.comscore:android-analytics),
// which no registry here serves. Only the members the app calls; it measures and sends nothing.
package com.comscore;

import android.content.Context;

public final class Analytics {
    private static final Configuration CONFIGURATION = new Configuration();

    private Analytics() {
    }

    public static Configuration getConfiguration() {
        return CONFIGURATION;
    }

    /** Starts nothing: no measurement is collected or sent. */
    public static void start(Context context) {
    }

    /** Sends nothing. */
    public static void notifyHiddenEvent() {
    }
}
