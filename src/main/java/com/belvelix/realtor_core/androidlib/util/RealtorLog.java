package com.belvelix.realtor_core.androidlib.util;

import android.util.Log;

/**
 * Static logging wrapper; suppressed overrides every level, loggingEnabled gates debug output
 * only.
 */
public class RealtorLog {

    /**
     * When set to true, all logging for Realtor is disabled.
     */
    private static boolean suppressed = false;
    /**
     * Debug logging is only written when this flag is true.
     */
    private static boolean loggingEnabled = false;

    /**
     * Log the caller's stack frame.
     */
    public static void logCaller() {

        if (suppressed) {
            return;
        }
        if (loggingEnabled) {
            // Index 0 of a new Exception's trace is this method, so index 1 is the direct caller.
            Exception callerException = new Exception();
            StackTraceElement[] stackTrace = callerException.getStackTrace();
            StackTraceElement callerElement = stackTrace[1];
            logDebug(callerElement.getClassName(), callerElement.toString());
        }
    }

    /**
     * Log the caller's stack frame followed by a message.
     */
    public static void logCallerWithMessage(String msg) {

        if (suppressed) {
            return;
        }
        if (loggingEnabled) {
            Exception callerException = new Exception();
            StackTraceElement[] stackTrace = callerException.getStackTrace();
            StackTraceElement callerElement = stackTrace[1];
            logDebug(callerElement.getClassName(), callerElement.toString());
            logDebug(callerElement.getClassName(), msg);
        }
    }

    /**
     * Log to debug
     */
    public static void logDebug(String tag, String message) {

        // Delegates without a stack trace, so the suppressed and enabled checks live in that
        // method.
        logDebugWithStackTrace(tag, message, false);
    }

    /**
     * Log to debug, with throwable
     */
    public static void logDebugWithThrowable(String tag, String message, Throwable throwable) {

        if (suppressed) {
            return;
        }
        if (loggingEnabled) {
            Log.d(tag, "REALTOR: " + message, throwable);
        }

    }

    /**
     * Log to debug with stack trace option
     */
    public static void logDebugWithStackTrace(String tag, String message, boolean withStackTrace) {

        if (suppressed) {
            return;
        }
        if (loggingEnabled) {
            Log.d(tag, "REALTOR: " + message);
            if (withStackTrace) {
                Log.d(tag, "------------------ BEGIN STACKTRACE FOR LOG STATEMENT ----------");
                // printStackTrace writes to standard error, not to the Log tag, so the trace can
                // land apart from the markers around it.
                new Exception().printStackTrace();
                Log.d(tag, "------------------ END STACKTRACE FOR LOG STATEMENT ----------");
            }
        }
    }

    /**
     * Log error
     */
    public static void logError(String tag, String message) {

        if (suppressed) {
            return;
        }
        // Errors ignore loggingEnabled and are written unless suppressed.
        Log.e(tag, "REALTOR: " + message);
    }

    /**
     * Log an error with a throwable to error
     */
    public static void logErrorWithThrowable(String tag, String message, Throwable throwable) {

        if (suppressed) {
            return;
        }
        Log.e(tag, "REALTOR: " + message, throwable);
    }

    /**
     * Log a throwable to error, tagged with the caller and the throwable's origin
     */
    public static void logThrowable(Throwable throwable) {

        if (suppressed) {
            return;
        }
        StackTraceElement callerStackTrace[] = new Exception().getStackTrace();
        StackTraceElement throwableStackTrace[] = throwable.getStackTrace();
        // With an empty caller trace there is no frame to tag with, so the throwable's own top
        // frame is used when present.
        if (callerStackTrace.length == 0) {
            if (throwableStackTrace.length > 0) {
                Log.e(throwableStackTrace[0].getClassName(), "REALTOR: ORIGIN", throwable);
            } else {
                Log.e("Something went wrong!", "REALTOR: ", throwable);
            }
            return;
        } else {
            // Index 1 is the caller of logThrowable; the throwable is logged twice, once tagged
            // with the caller and once with its origin.
            Log.e(callerStackTrace[1].getClassName(), "REALTOR: ", throwable);
            if (throwableStackTrace.length > 0) {
                Log.e(throwableStackTrace[0].getClassName(), "REALTOR: ORIGIN", throwable);
            }
            return;
        }
    }

    /**
     * Enable logging using the internal static flag.
     */
    public static void enableLogging() {

        // There is no disable call, so once turned on, debug logging stays on for the process.
        loggingEnabled = true;
    }

}
