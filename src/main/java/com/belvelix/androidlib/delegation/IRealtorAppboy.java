/*
 * Contract for Braze registration and for pushing the app id and per-key notification preferences.
 */
package com.belvelix.androidlib.delegation;

public interface IRealtorAppboy {
    void register();
    void updateAppIdOnBraze();
    void updateNotificationPreferenceOnBraze(String key, boolean isNotificationEnabled);
}
