/*
 * Gives each preference category its own private SharedPreferences file, so callers pick a store
 * by enum constant instead of a raw file name.
 */
package com.belvelix.realtor.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.belvelix.realtor.main.MainApplication;

public class SharedPreferencesFactory {
    public enum Type {
        DEVICE_ID("device_id"),
        RECENT_LISTINGS("recent_visits"),
        CURRENT_USER("current_user"),
        CURRENT_SETTING("current_setting"),
        ONBOARDING_SETTING("onboarding_setting"),
        RECENT_SEARCHES("past_searches"),
        AGENT_FRIEND_EMAIL("agent_friend_email"),
        ENV_SETING("env_setting"),
        CONNECTION("connection"),
        LISTING_ALERT_CACHE("listing_alert_cache"),
        NOTIFICATIONS("notifications");

        /**
         * Suffix of the file name; changing it moves the constant to a different file.
         */
        String fileName;

        Type(String fileName) {
            this.fileName = fileName;
        }
    }

    private SharedPreferencesFactory() {
    }

    /**
     * Example: RECENT_LISTINGS in package p opens file p.recent_visits, not p.recent_listings.
     */
    public static SharedPreferences make(Type type) {
        return MainApplication.getInstance().getSharedPreferences(MainApplication.getInstance().getPackageName() + "." + type.fileName, Context.MODE_PRIVATE);
    }
}
