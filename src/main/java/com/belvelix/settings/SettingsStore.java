package com.belvelix.settings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.belvelix.utils.Strings;

import java.util.Map;

/**
 * Static helpers over one shared preference file for app settings. Most writes use commit, which
 * blocks until the file is written; writeStrings alone uses apply.
 */
public class SettingsStore {

    private static final String SETTINGS_PREF_STORE_NAME = "com.belvelix.realtor.preferences";

    /** Remove all the saved settings. */
    public static void clear(final Context context) {
        // Removes every key in this file, including the identity and experiment keys.
        getSharedPreferences(context).edit().clear().commit();
    }

    /**
     * An empty or null key is reported as missing without touching storage.
     */
    public static boolean doesKeyExist(final Context context, final String key) {
        if (Strings.isEmpty(key)) {
            return false;
        }

        return getSharedPreferences(context).contains(key);
    }

    public static SharedPreferences getSharedPreferences(final Context context) {
        return context.getSharedPreferences(SETTINGS_PREF_STORE_NAME,
                Context.MODE_PRIVATE);
    }

    /**
     * Read boolean value from the store.
     *
     * @return the stored value, false on default if preference does not exist.
     */
    public static boolean readBoolean(final Context context, final String key) {
        return getSharedPreferences(context).getBoolean(key, false);
    }

    /**
     * Read float value from the store.
     *
     * @return the stored value, defaultValue if preference does not exist.
     */
    protected static float readFloat(final Context context, final String key,
                                     float defaultValue) {
        return getSharedPreferences(context).getFloat(key,
                defaultValue);
    }

    protected static int readInt(final Context context, final String key) {
        return readInt(context, key, 0);
    }

    /**
     * Read integer value from the store.
     *
     * @return the stored value, defaultValue if preference does not exist.
     */
    protected static int readInt(final Context context, final String key,
                                 final int defaultValue) {
        return getSharedPreferences(context).getInt(key, defaultValue);
    }

    protected static long readLong(final Context context, final String key) {
        return readLong(context, key, 0);
    }

    /**
     * Read long value from the store.
     *
     * @return the stored value, defaultValue if preference does not exist.
     */
    protected static long readLong(final Context context, final String key, long defaultValue) {
        // If a key was saved as an int, getLong throws ClassCastException; the int is then
        // widened. That fallback uses 0, not defaultValue, when reading it.
        long value;
        try {
            value = getSharedPreferences(context).getLong(key, defaultValue);
        } catch (ClassCastException e) {
            // The value may have been stored as an int preference
            value = (long) getSharedPreferences(context).getInt(key, 0);
        }
        return value;
    }

    /**
     * Read string value from the store.
     *
     * @return the stored value, empty string if preference does not exist.
     */
    public static String readString(final Context context, final String key) {
        // A missing key returns empty, so a missing key cannot be told from a stored empty string
        // here; use doesKeyExist for that.
        return getSharedPreferences(context).getString(key, "");
    }

    /**
     * commit runs synchronously, so the removal is on disk when this returns.
     */
    @SuppressLint("CommitPrefEdits")
    protected static void removeSinglePreference(final Context context,
                                                 final String key) {
        final SharedPreferences.Editor sharePrefEditor = getSharedPreferences(
                context).edit();
        sharePrefEditor.remove(key);
        sharePrefEditor.commit();
    }

    /**
     * Write boolean value to a store.
     */
    public static void writeBoolean(final Context context, final String key, final boolean value) {
        final SharedPreferences.Editor editor = getSharedPreferences(context)
                .edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * Write float value to a store.
     */
    public static void writeFloat(final Context context, final String key,
                                  float value) {
        final SharedPreferences.Editor editor = getSharedPreferences(context)
                .edit();
        editor.putFloat(key, value);
        editor.commit();
    }

    /*
        Write Integer value to a store.
    */
    public static void writeInt(final Context context, final String key,
                                final int value) {
        final SharedPreferences.Editor editor = getSharedPreferences(context)
                .edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * Write long value to a store.
     */
    public static void writeLong(final Context context,
                                 final String key,
                                 final long value) {
        final SharedPreferences.Editor editor = getSharedPreferences(context)
                .edit();
        editor.putLong(key, value);
        editor.commit();
    }

    /**
     * Write string value to a store.
     */
    public static void writeString(final Context context,
                                   final String key,
                                   final String value) {
        final SharedPreferences.Editor editor = getSharedPreferences(context)
                .edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Write a Map of strings to the Shared Preferences
     *
     * @param bulkSettings Map of strings to apply
     */
    public static void writeStrings(final Context context,
                                    final Map<String, String> bulkSettings) {
        // All entries go into one edit and are applied together; an empty map writes nothing.
        // apply returns at once and saves in the background.
        final SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        for (Map.Entry<String, String> entry : bulkSettings.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.apply();
    }

    /**
     * Same as readBoolean but the caller picks the value for a missing key.
     */
    protected static boolean readBoolean(final Context context, final String key,
                                         final boolean defaultValue) {
        return getSharedPreferences(context).getBoolean(key, defaultValue);

    }
}
