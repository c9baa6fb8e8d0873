/*
 * Holds the names of Firebase user properties and the string values some of them take, kept as
 * constants so the analytics code uses the same strings when it sets user properties.
 */
package com.belvelix.hammerlytics.consumers.firebase;

public class FirebaseUserProperties {

    public static final String APP_TYPE = "app_type";
    public static final String VALUE_INSTALLED_APP = "installed_app";
    public static final String SIGN_SNAP_USAGE = "app_usage_sign_snap";
    /**
     * setNotificationSettingsPreferenceUserProperty writes this property, using one of the four
     * values below.
     */
    public static final String NOTIFICATION_SETTINGS_PREFERENCE = "notification_preference";
    public static final String SYSTEM_LEVEL_NOTIFICATIONS_DISABLED = "system_level_notif_disabled";
    public static final String APP_LEVEL_NOTIFICATIONS_DISABLED = "app_level_notif_disabled";
    public static final String APP_LEVEL_NOTIFICATIONS_FREQ_ONCE_A_DAY = "notif_freq_once_a_day";
    public static final String APP_LEVEL_NOTIFICATION_FREQ_AS_THEY_COME = "notif_freq_as_they_come";

    public final static String AUTHENTICATION_METHOD = "oauth_method";
    public final static String AGENT_ASSIGNED_STATUS = "agent_assigned_status";

    public final static String AGENT_ASSIGNED_STATUS_PRECONNECTED = "preconnected";
    public final static String AGENT_ASSIGNED_STATUS_DISCONNECTED = "disconnected";
    public final static String AGENT_ASSIGNED_STATUS_CONNECTED = "connected";
    public static final String MEASUREMENT_CTA_CHANGE = "measurement_cta_change";
}
