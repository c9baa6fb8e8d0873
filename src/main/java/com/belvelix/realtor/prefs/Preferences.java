/*
 * Process-wide holder for the app's default SharedPreferences, offering typed read and write
 * helpers for booleans, ints, longs, strings and Gson-encoded objects. setInstance must run first,
 * because it is the only place the single instance and its preferences are created, and until then
 * getInstance returns null. Every write uses its own editor and commit, so each value is persisted
 * synchronously before the call returns.
 */
package com.belvelix.realtor.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.belvelix.realtor_core.androidlib.util.RealtorLog;

public class Preferences {

    private static Preferences sPrefs;

    private SharedPreferences mPreferences;

    private Preferences() {
        // Singleton
    }

    /**
     * Reaches the singleton directly, so setInstance must have run first. It clears every key in
     * the default preferences file.
     */
    public static void deleteAllPrefs() {
        Editor editor = sPrefs.mPreferences.edit();
        editor.clear();
        editor.commit();
    }

    public synchronized static Preferences getInstance() {
        return sPrefs;
    }

    /**
     * Need to call setInstance with context as early as possible to initialize SharedPreferences
     */
    public static void setInstance(Context context) {
        // Only the first call creates the instance. Later calls, even with a different context,
        // leave the existing preferences in place.
        if (sPrefs == null) {
            sPrefs = new Preferences();
            sPrefs.mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        }
    }

    public SharedPreferences getSharedPreferences() {
        return mPreferences;
    }

    public boolean readBooleanSharedPrefs(String key, boolean defaultValue) {
        return mPreferences.getBoolean(key, defaultValue);
    }

    public int readIntSharedPrefs(String key, int defaultValue) {
        return mPreferences.getInt(key, defaultValue);
    }

    public long readLongSharedPrefs(String key, long defaultValue) {
        return mPreferences.getLong(key, defaultValue);
    }

    /**
     * Counterpart of writeSharedPreferences. A missing key or a stored "[]" returns null. Text
     * that Gson cannot parse into cls is logged with the class name and the raw value, and also
     * returns null.
     */
    public <T> T readSharedPreferences(String key, Class<T> cls) {
        String encodedClass = mPreferences.getString(key, null);
        if (encodedClass == null) {
            return null;
        } else if (encodedClass.equals("[]")) {
            return null;
        } else {
            try {
                return new Gson().fromJson(encodedClass, cls);
            } catch (JsonSyntaxException ex) {
                RealtorLog.logError("Preferences", ex.getMessage());
                RealtorLog.logError("Preferences", cls.getSimpleName());
                RealtorLog.logError("Preferences", encodedClass);
                return null;
            }
        }
    }

    public String readStringSharedPrefs(String key, String defaultValue) {
        return mPreferences.getString(key, defaultValue);
    }

    public void writeBooleanSharedPrefs(String key, boolean input) {
        Editor editor = mPreferences.edit();
        editor.putBoolean(key, input);
        editor.commit();
    }

    public void writeIntSharedPrefs(String key, int input) {
        Editor editor = mPreferences.edit();
        editor.putInt(key, input);
        editor.commit();
    }

    public void writeLongSharedPrefs(String key, long input) {
        Editor editor = mPreferences.edit();
        editor.putLong(key, input);
        editor.commit();
    }

    /**
     * Stores the object's Gson JSON as a plain string under the key, replacing any earlier value,
     * so readSharedPreferences must be given a class that Gson can rebuild from that JSON.
     */
    public <T> void writeSharedPreferences(String key, T input) {
        Editor editor = mPreferences.edit();
        Gson gson = new Gson();
        String value = gson.toJson(input);
        editor.putString(key, value);
        editor.commit();
    }

    public void writeStringSharedPrefs(String key, String input) {
        Editor editor = mPreferences.edit();
        editor.putString(key, input);
        editor.commit();
    }
}
