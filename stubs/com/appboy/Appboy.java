// Stand-in for the Appboy (Braze) Android SDK (com.appboy:android-sdk-ui, not served): the members
// the app calls. Nothing is sent anywhere; no in-app message is ever shown.
package com.appboy;

import android.content.Context;

import com.appboy.events.IValueCallback;
import com.appboy.models.outgoing.AppboyProperties;

import java.util.UUID;

/**
 * Holds one instance per process, with a random device id, and only checks arguments or keeps
 * values in memory: nothing is logged, stored or sent, unlike the SDK.
 */
public class Appboy {
    private static Appboy instance;

    private final Context context;
    private final String deviceId = UUID.randomUUID().toString();
    private AppboyUser currentUser = new AppboyUser(null);
    private String pushToken;

    private Appboy(Context context) {
        this.context = context;
    }

    public static synchronized Appboy getInstance(Context context) {
        if (instance == null) {
            instance = new Appboy(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public boolean submitFeedback(String replyToEmail, String message, boolean isReportingABug) {
        return replyToEmail != null && message != null;
    }

    public boolean logCustomEvent(String eventName) {
        return logCustomEvent(eventName, null);
    }

    public boolean logCustomEvent(String eventName, AppboyProperties properties) {
        return eventName != null && !eventName.trim().isEmpty();
    }

    public void registerAppboyPushMessages(String registrationId) {
        pushToken = registrationId;
    }

    public synchronized boolean changeUser(String userId) {
        if (userId == null || userId.isEmpty()) {
            return false;
        }
        if (!userId.equals(currentUser.getUserId())) {
            currentUser = new AppboyUser(userId);
        }
        return true;
    }

    public synchronized void getCurrentUser(IValueCallback<AppboyUser> callback) {
        callback.onSuccess(currentUser);
    }

    public String getDeviceId() {
        return deviceId;
    }
}
