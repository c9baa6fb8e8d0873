// Stand-in for the Appboy (Braze) Android SDK (com.appboy:android-sdk-ui, not served): the members
// the app calls. Nothing is sent anywhere; no in-app message is ever shown.
package com.appboy.support;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isNullOrBlank(String value) {
        return value == null || value.trim().length() == 0;
    }

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.length() == 0;
    }
}
