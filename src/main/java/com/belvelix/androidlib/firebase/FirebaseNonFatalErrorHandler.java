/*
 * Sends log lines and non-fatal exceptions to Firebase Crashlytics. When Crashlytics throws
 * IllegalStateException, messages fall back to RealtorLog and exceptions are printed to standard
 * error. onError wraps logException as an RxJava Action1 so it can be passed as a subscriber's
 * error handler.
 */
package com.belvelix.androidlib.firebase;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.belvelix.realtor_core.androidlib.util.RealtorLog;

import rx.functions.Action1;

public class FirebaseNonFatalErrorHandler {

    public static void log(String errorString) {
        try {
            FirebaseCrashlytics.getInstance().log(errorString);
        } catch (IllegalStateException exception) {
            RealtorLog.logErrorWithThrowable(FirebaseNonFatalErrorHandler.class.getSimpleName(),
                    errorString, exception);
        }
    }

    public static void logException(Throwable exception) {
        try {
            FirebaseCrashlytics.getInstance().recordException(exception);
        } catch (IllegalStateException e) {
            exception.printStackTrace();
        }
    }

    public static Action1<Throwable> onError = new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
            logException(throwable);
        }
    };
}
