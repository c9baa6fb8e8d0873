/*
 * Reads a remote-config value, preferring a value stored under the same key in the override
 * preferences over the one from Firebase. Both getters check the override preferences first, so
 * any stored key wins, whatever its type.
 */
package com.belvelix.androidlib.firebase;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.belvelix.realtor_core.settings.OverrideablePreferencesKt;

/**
 * Reads a remote-config value, letting a value stored in the override preferences (the debug
 * settings) win over the one from Firebase.
 */
public class FusedRemoteConfigManager {

    private static final FusedRemoteConfigManager INSTANCE = new FusedRemoteConfigManager();

    public static FusedRemoteConfigManager getInstance() {
        return INSTANCE;
    }

    public String getString(Context context, String key, FirebaseRemoteConfig firebaseRemoteConfig) {
        SharedPreferences overrides = OverrideablePreferencesKt.getOverridablePreferences(context);
        if (overrides.contains(key)) {
            // The raw map value is read so that a key stored as another type, such as an int,
            // becomes text through String.valueOf instead of failing a string read.
            Object value = overrides.getAll().get(key);
            return value == null ? null : String.valueOf(value);
        }
        return firebaseRemoteConfig.getString(key);
    }

    public boolean getBoolean(Context context, String key, FirebaseRemoteConfig firebaseRemoteConfig) {
        SharedPreferences overrides = OverrideablePreferencesKt.getOverridablePreferences(context);
        if (overrides.contains(key)) {
            Object value = overrides.getAll().get(key);
            // Any non-Boolean is parsed, so only the text "true" in any case gives true; a stored
            // 1 gives false.
            return value instanceof Boolean ? (Boolean) value : Boolean.parseBoolean(String.valueOf(value));
        }
        return firebaseRemoteConfig.getBoolean(key);
    }
}
