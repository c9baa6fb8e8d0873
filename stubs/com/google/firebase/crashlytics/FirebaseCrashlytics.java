// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics, not served): the
// members the app calls. Reports are written to the Android log; nothing is uploaded.
package com.google.firebase.crashlytics;

import android.util.Log;

public final class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private boolean collectionEnabled;

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        Log.d(TAG, message);
    }

    public void recordException(Throwable throwable) {
        Log.w(TAG, "non-fatal", throwable);
    }

    public void setCustomKey(String key, String value) {
        Log.d(TAG, key + "=" + value);
    }

    public void setCustomKey(String key, int value) {
        setCustomKey(key, String.valueOf(value));
    }

    public void setCustomKey(String key, double value) {
        setCustomKey(key, String.valueOf(value));
    }

    public void setCustomKey(String key, boolean value) {
        setCustomKey(key, String.valueOf(value));
    }

    /**
     * The flag is only stored and read nowhere here, whereas Crashlytics uses it to turn report
     * collection on or off.
     */
    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }
}
