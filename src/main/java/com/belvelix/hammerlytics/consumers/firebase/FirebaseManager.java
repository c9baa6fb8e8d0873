/*
 * Static helpers over Firebase Analytics and Firebase Performance for logging events, setting the
 * user id and user properties, and running named traces. Traces are kept in a static map by name,
 * so startTrace, stopTrace and cancelTrace called with the same name act on the same trace.
 * setNotificationSettingsPreferenceUserProperty derives a single notification-preference user
 * property from the OS notification switch and the app's own settings.
 */
package com.belvelix.hammerlytics.consumers.firebase;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.belvelix.realtor_core.javalib.model.domain.enums.NotificationFrequency;

import java.util.HashMap;
import java.util.Map;

public class FirebaseManager {
    /**
     * Holds traces that have been started and not yet stopped or cancelled.
     */
    private static Map<String, Trace> activeTraces = new HashMap<>();

    public static void cancelTrace(String traceName) {
        // Forgets the trace without calling stop on it, so a later startTrace with this name
        // begins a new trace.
        activeTraces.remove(traceName);
    }

    public static void sendFirebaseEvent(Context context, AbstractFirebaseEvent event) {
        // The event's name and bundle are requested at this point, so the bundle is built on each
        // send.
        FirebaseAnalytics.getInstance(context).logEvent(
                event.getName(),
                event.getBundle());
    }

    public static void setUserId(Context context, String id) {

        FirebaseAnalytics.getInstance(context).setUserId(id);
    }

    public static void setUserProperty(Context context, String key, String value) {
        FirebaseAnalytics.getInstance(context).setUserProperty(key,
                value);
    }

    public static void startTrace(String traceName) {
        // A name that is already running is ignored, so a second start does not restart its timer.
        if (!activeTraces.containsKey(traceName)) {
            activeTraces.put(traceName, FirebasePerformance.startTrace(traceName));
        }
    }

    public static void stopTrace(String traceName) {
        // Unknown names are ignored. The entry is removed as it is stopped, so the name can be
        // started again.
        if (activeTraces.containsKey(traceName)) {
            Trace trace = activeTraces.remove(traceName);
            if (trace != null) {
                trace.stop();
            }
        }
    }

    /**
     * Calling this method will set a user property describing the users notification settings
     */
    public static void setNotificationSettingsPreferenceUserProperty(Context context,
                                                                     NotificationFrequency
                                                                             frequency, boolean userEnabledNotifications){

        //If notifications are disabled at the os level, there is no point checking our internal status. Set that we have system level notifications disabled
        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()){
            FirebaseManager.setUserProperty(context, FirebaseUserProperties.NOTIFICATION_SETTINGS_PREFERENCE, FirebaseUserProperties.SYSTEM_LEVEL_NOTIFICATIONS_DISABLED);
        }
        else{
            // If notifications are on at the OS level but the frequency is null, no property is
            // written and any earlier value stays.
            if (frequency != null){
                String value;
                //notifications are enabled at the system level
                switch (frequency){
                    case daily:
                        value = FirebaseUserProperties.APP_LEVEL_NOTIFICATIONS_FREQ_ONCE_A_DAY;
                        break;
                    default:
                        value = FirebaseUserProperties.APP_LEVEL_NOTIFICATION_FREQ_AS_THEY_COME;
                        break;
                }
                // The user's app-level opt-out overrides the frequency, so daily with
                // notifications turned off stores app_level_notif_disabled.
                if (!userEnabledNotifications){
                    value = FirebaseUserProperties.APP_LEVEL_NOTIFICATIONS_DISABLED;
                }
                setUserProperty(context, FirebaseUserProperties
                        .NOTIFICATION_SETTINGS_PREFERENCE, value);
            }
        }
    }


}
