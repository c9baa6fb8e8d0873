/*
 * Static helpers for reading, writing and removing typed values in one private SharedPreferences
 * file, which is looked up by name from the given Context on every call. Single-key writes and
 * removals use the synchronous commit(), while writeStrings batches its entries into one
 * asynchronous apply(). Reads return either a caller-given default or the type's zero value, and
 * readLong also accepts values that were stored as ints. RemoteConfig reads through these helpers
 * and writes to the same file with its own editor.
 */
package com.belvelix.realtor_core.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.belvelix.realtor_core.utils.Strings;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class SettingsStore {
    /**
     * Every helper and RemoteConfig resolve the file by this name, so changing it points all of
     * them at a different, empty store.
     */
    private static final String SETTINGS_PREF_STORE_NAME = "com.belvelix.realtor.preferences";

    /**
     * Removes every key in the file, including all RemoteConfig flags, and commit() blocks until
     * the file has been written.
     */
    public static void clear(Context context) {
        SharedPreferences prefs = SettingsStore.getSharedPreferences(context);
        prefs.edit().clear().commit();
    }

    /**
     * remove() deletes a key of any type, not only strings, so this behaves the same as
     * removeSinglePreference.
     */
    public static void deleteString(Context context, String key) {
        SharedPreferences preferences = SettingsStore.getSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(key);
        editor.commit();
    }

    public static boolean doesKeyExist(Context context, String key) {
        // Keys that Strings.isEmpty rejects return false without opening the preferences.
        if(Strings.isEmpty(key)) return false;
        SharedPreferences prefs = SettingsStore.getSharedPreferences(context);
        return prefs.contains(key);
    }

    @SuppressWarnings("unchecked")
    public static Map<String, Object> getAll(Context context) {
        Map<String, Object> m;

        SharedPreferences sharedPreferences = SettingsStore.getSharedPreferences(context);

        // The entries are copied into a new HashMap so that callers can change the result without
        // affecting the preferences; the cast is unchecked because getAll() returns values of
        // unknown type.
        m = new HashMap<>((Map<? extends String, ?>) sharedPreferences.getAll());

        return m;
    }

    public static Set<String> getKeysAsSet(Context context) {
        SharedPreferences sp = SettingsStore.getSharedPreferences(context);
        // Unlike getAll(Context), this returns the key set without making a copy, so callers
        // should treat it as read-only.
        return sp.getAll().keySet();
    }

    public static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(SETTINGS_PREF_STORE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean readBoolean(Context context, String key) {
        SharedPreferences prefs = SettingsStore.getSharedPreferences(context);
        // A missing key reads as false; a key that holds another type makes
        // SharedPreferences.getBoolean throw ClassCastException.
        return prefs.getBoolean(key, false);
    }

    protected static boolean readBoolean(Context context, String key, boolean defaultValue) {
        SharedPreferences prefs = SettingsStore.getSharedPreferences(context);
        return prefs.getBoolean(key, defaultValue);
    }

    /**
     * Returns def when the key is absent; the public overload below passes 0.0f as the default.
     */
    protected static float readFloat(Context context, String key, float def) {
        SharedPreferences prefs = SettingsStore.getSharedPreferences(context);
        return prefs.getFloat(key, def);
    }

    public static float readFloat(Context context, String key) {
        return readFloat(context, key, 0.0f);
    }

    /**
     * Returns def when the key is absent; the public overload below passes 0 as the default.
     */
    protected static int readInt(Context context, String key, int def) {
        SharedPreferences prefs = SettingsStore.getSharedPreferences(context);
        return prefs.getInt(key, def);
    }

    public static int readInt(Context context, String key) {
        return readInt(context, key, 0);
    }

    protected static long readLong(Context context, String key, long def) {
        long result;
        try {
            SharedPreferences prefs = SettingsStore.getSharedPreferences(context);
            result = prefs.getLong(key, def);
            return result;
        } catch (ClassCastException e) {
            return getSharedPreferences(context).getInt(key, 0);
        }
    }

    public static long readLong(Context context, String key) {
        return readLong(context, key, 0);
    }

    public static String readString(Context context, String key) {
        SharedPreferences prefs = SettingsStore.getSharedPreferences(context);
        // A missing key gives the empty string rather than null; use readStringWithDefault to
        // choose the fallback.
        return prefs.getString(key, "");
    }

    public static String readStringWithDefault(Context context, String key, String defaultValue) {
        SharedPreferences prefs = SettingsStore.getSharedPreferences(context);
        return prefs.getString(key, defaultValue);
    }

    protected static void removeSinglePreference(Context context, String key) {
        SharedPreferences preferences = SettingsStore.getSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(key);
        editor.commit();
    }

    /**
     * Each single-value writer below opens its own editor and uses commit(), so the write is
     * finished on disk before the method returns.
     */
    public static void writeBoolean(Context context, String key, boolean value) {
        SharedPreferences prefs = SettingsStore.getSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static void writeFloat(Context context, String key, float value) {
        SharedPreferences prefs = SettingsStore.getSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putFloat(key, value);
        editor.commit();
    }

    public static void writeInt(Context context, String key, int value) {
        SharedPreferences prefs = SettingsStore.getSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static void writeLong(Context context, String key, long value) {
        SharedPreferences prefs = SettingsStore.getSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public static void writeString(Context context, String key, String value) {
        SharedPreferences prefs = SettingsStore.getSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * All entries share one editor and are stored by a single apply(), so they become visible
     * together and the disk write happens in the background, unlike the commit() used by the
     * single-key writers.
     */
    public static void writeStrings(Context context, Map<String, String> keyValues) {
        SharedPreferences prefs = SettingsStore.getSharedPreferences(context);
        SharedPreferences.Editor edit = prefs.edit();
        for (Map.Entry<String, String> entry : keyValues.entrySet()) {
            edit.putString(entry.getKey(), entry.getValue());
        }
        edit.apply();
    }

}
