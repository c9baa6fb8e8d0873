package com.belvelix.core.util;

import android.os.Build;

import com.flurry.android.FlurryAgent;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Locale;

/**
 * A Wrapper class that wraps all 3rd party communication with the app, analytics
 * and crash reporting
 */
public class FlurryWrapper {

    private final static int MAX_FLURRY_MSG_LENGTH = 248; // max length of a Flurry event ID + Event 
                                                          // body

    private final static int MIN_URL_DISPLAY_LENGTH = 140; // lower bound for the truncated length

    private static FlurryWrapper gInstance = null;

    private static String visitorIdFragment = null; // fragment of the device ID that is good 
                                                    // enough to identify the user from one error 
                                                    // to the next, as well as one error report 
                                                    // from another

    /**
     * Get the last five characters of the device ID that was passed in
     */
    private static String getVisitorIdFragment() {
        // Empty until setDeviceId has run, so early error classes start with ":".
        return visitorIdFragment == null ? "" : visitorIdFragment;
    }

    public static void setDeviceId(String deviceId) {
        // Keeps the last five characters; an id shorter than five throws
        // StringIndexOutOfBoundsException and a null id throws NullPointerException.
        visitorIdFragment = deviceId.substring(deviceId.length() - 5);
    }

    private static String getSdkVersion() {
        // Zero-padded to two digits, e.g. 9 gives "09" and 23 gives "23"; Locale.US keeps the
        // digits ASCII.
        return String.format(Locale.US, "%02d", Build.VERSION.SDK_INT);
    }

    public static void onEvent(String res) {
        FlurryAgent.onEvent(res);
    }

    /**
     * onError is called by our code when something has gone wrong and an error report should be
     * generated for analysis by Flurry
     * 
     * @param errorId A very brief description of the error. The final string will
     *            have the OS version prepended.
     * @param message A full description of the error, including any useful contextual information
     * @param errorClass Code indicating what kind of error occurred. The final string will
     *            have the device ID fragment prepended.
     */
    public static void onError(String errorId, String message, String errorClass) {
        // For example SDK 23 and "ParseError" give "23:ParseError".
        String fullErrorId = getSdkVersion() + ":" + errorId;

        String fullErrorClass = getVisitorIdFragment() + ":" + errorClass;

        FlurryAgent.onError(fullErrorId, message, fullErrorClass);
    }

    /**
     * getStackTraceString returns the stack trace for a given exception as a string
     * 
     * @param e the exception to get a stack trace for
     * @return
     */
    static String getStackTraceString(Throwable e) {
        // A null throwable gives an empty string, so callers can append it without a check.
        String stackTrace = "";
        if (e != null) {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            stackTrace = sw.toString(); // stack trace as a string
        }

        return stackTrace;
    }

    /**
     * extractEssentialReportDataFromResponse pulls just the essential information from an HTML body.
     * This is
     * helpful when an HMTL error message comes back from the web server.
     * 
     * @param response
     * @return
     */
    public static String extractEssentialReportDataFromResponse(String response) {

        // If the caller didn't pass in any data, just return it unchanged
        if (response == null || response.length() == 0) {
            // Both null and "" come back unchanged.
            return response;
        }

        String essentialReportData = "";

        //
        // Arrays are parallel. start[0] goes with stop[0], etc
        //
        String start[] = {
                "<title>", "<body>"
        };
        String stop[] = {
                "</title>", "</body>"
        };

        for (int ix = 0; ix < start.length; ++ix) {
            // For each pair of (start, stop) items, find the starting and ending indices of the
            // matching tags from the response input, ignoring case.
            int startIx = response.toLowerCase(Locale.US).indexOf(start[ix]);
            int stopIx = response.toLowerCase(Locale.US).indexOf(stop[ix]);

            // If the start tag wasn't found, or the stop tag isn't after it, skip this pair.
            if (startIx == -1 || stopIx <= startIx) {
                continue;
            }

            // Append the characters from index startIx up to index stopIx to the result data.
            essentialReportData += response.substring(startIx, stopIx);
        }

        // If we were able to find the essential report data, return the new version,
        // otherwise, we'll just go with the original report data.
        if (essentialReportData.length() != 0) {
            // If neither pair matched, the whole original response is kept.
            response = essentialReportData;
        }

        return response;
    }

    /**
     * trunc shortens a string, typically to sqeeze it into Flurry's Event ID string
     * 
     * @param mainStr A string to truncate
     * @param suffixStrs An array of additional strings in the final message that need to be
     *            accommodated into the string before truncating
     * @return
     */
    public static String trunc(String mainStr, String... suffixStrs) {
        String res = null;

        if (mainStr != null) {

            // Start with the max length
            int maxLen = MAX_FLURRY_MSG_LENGTH;
            // Subtract the length of all the strings in the method param list
            for (String suffixStr : suffixStrs) {
                // For example suffixes of 10 and 20 characters leave 248 - 30 = 218; a null suffix
                // throws NullPointerException.
                maxLen = maxLen - suffixStr.length();
            }

            // But don't go below a certain length, even if the length of the suffix strings is
            // over a certain value
            if (maxLen < MIN_URL_DISPLAY_LENGTH) {
                // Suffixes totalling 150 would leave 98, which is raised to 140, so the final
                // message can exceed the 248 limit.
                maxLen = MIN_URL_DISPLAY_LENGTH;
            }

            // if the string is longer than the maximum length, return the first part of the string
            // plus ellipses
            // otherwise, return the original string
            if (mainStr.length() >= maxLen) {
                // A string of exactly maxLen characters also gets "..." added, so the result can
                // be maxLen + 3 long.
                res = mainStr.substring(0, maxLen) + "...";
            } else {
                res = mainStr;
            }
        }
        // A null mainStr returns null.
        return res;
    }

    /**
     * isErrorOfInterest lets us filter messages that we don't think are very useful in Flurry.
     * Currently every error is of interest.
     * 
     * @param code Error code
     * @param message Error message
     * @param description Error description
     * @return
     */
    public static boolean isErrorOfInterest(String code, String message, String description) {
        boolean errorOfInterest = true;

        return errorOfInterest;
    }

    public static FlurryWrapper getInstance() {
        if (gInstance == null) {
            // Created lazily on first call.
            gInstance = new FlurryWrapper();
        }
        return gInstance;
    }

    /**
     * A base class for various error reporters. Each of these reports an error of a specific type.
     */
    public abstract class ErrorReport {
        protected void reportError(String errorEventId, Object caller, Throwable e, String msg) {
            // caller must not be null; only its simple class name is used as the error class.
            String errorClass = caller.getClass().getSimpleName();

            if (e != null) {
                Logger.e(errorClass, msg, e);
            } else {
                Logger.e(errorClass, msg);
            }
            // The stack trace is appended after the message, or nothing when e is null.
            FlurryWrapper.onError(errorEventId, msg + "\n " + getStackTraceString(e), errorClass);
        }

        public abstract void report(Object caller, String msg, Throwable e);
    }

    /**
     * Reports a ParseError
     */
    public final ErrorReport parseError = new ErrorReport() {
        @Override
        public void report(Object caller, String msg, Throwable e) {
            reportError("ParseError", caller, e, msg);
        }
    };

    /**
     * Reports a NetworkError
     */
    public final ErrorReport networkError = new ErrorReport() {
        @Override
        public void report(Object caller, String msg, Throwable e) {
            reportError("NetworkError", caller, e, msg);
        }
    };

    /**
     * Reports a RemoteApiError
     */
    public final ErrorReport remoteApiError = new ErrorReport() {
        @Override
        public void report(Object caller, String msg, Throwable e) {
            reportError("RemoteApiError", caller, e, msg);
        }
    };

    /**
     * Reports a PreferencesError
     */
    public final ErrorReport preferencesError = new ErrorReport() {
        @Override
        public void report(Object caller, String msg, Throwable e) {
            reportError("PreferencesError", caller, e, msg);
        }
    };

    /**
     * Reports a UiError
     */
    public final ErrorReport uiError = new ErrorReport() {
        @Override
        public void report(Object caller, String msg, Throwable e) {
            reportError("UiError", caller, e, msg);
        }
    };

    /**
     * Reports a DatabaseError
     */
    public final ErrorReport databaseError = new ErrorReport() {
        @Override
        public void report(Object caller, String msg, Throwable e) {
            reportError("DatabaseError", caller, e, msg);
        }
    };
}
