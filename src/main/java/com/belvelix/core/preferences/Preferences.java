package com.belvelix.core.preferences;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.belvelix.core.util.Logger;

/**
 * Encapsulates reading/writing to shared preferences on the device.
 * <p/>
 * Creates the instance as a singleton for us to read/write to one preferences
 * set on the device.
 */
public class Preferences {
    private SharedPreferences mPreferences;
    private static Preferences sPrefs = null;

    /**
     * Private constructor to require that it is a singleton
     */
    private Preferences() {
    }

    public SharedPreferences getSharedPreferences() {
        return mPreferences;
    }

    /**
     * Sets up instance to use the shared preferences of the passed in context
     *
     * @param context Context of the application you would like to retrieve
     *                Shared preferences for.
     */
    public static void setInstance(Context context) {
        // Only the first call takes effect; later calls with another context keep the original
        // preferences.
        if (sPrefs == null) {
            sPrefs = new Preferences();
            sPrefs.mPreferences = PreferenceManager
                    .getDefaultSharedPreferences(context);
        }
    }

    /**
     * Synchronized only on the read; setInstance is not synchronized, so it should run once on
     * startup before other threads use this.
     */
    public synchronized static Preferences getInstance() {
        return sPrefs;
    }

    public void writeIntSharedPrefs(String name, int value) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putInt(name, value);
        // commit writes synchronously and blocks the calling thread until the value is on disk.
        editor.commit();
    }

    public int readIntSharedPrefs(String name, int defaultVal) {
        return getSharedPreferences().getInt(name, defaultVal);
    }

    public void writeBooleanSharedPrefs(String preferenceKey, boolean value) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putBoolean(preferenceKey, value);
        editor.commit();
    }

    public boolean readBooleanSharedPrefs(String preferenceKey, boolean defaultVal) {
        return getSharedPreferences().getBoolean(preferenceKey, defaultVal);
    }

    public void writeStringSharedPrefs(String preferenceKey, String value) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString(preferenceKey, value);
        editor.commit();
    }

    public String readStringSharedPrefs(String preferenceKey, String defaultVal) {
        return getSharedPreferences().getString(preferenceKey, defaultVal);
    }

    public void writeLongSharedPrefs(String preferenceKey, long value) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putLong(preferenceKey, value);
        editor.commit();
    }

    public long readLongSharedPrefs(String preferenceKey, long defaultVal) {
        return getSharedPreferences().getLong(preferenceKey, defaultVal);
    }

    /**
     * Store an arbitrary object to shared preferences, converted to a json string.
     *
     * @param preferenceKey Key you want to use to retrieve your object
     * @param classToCommit Object to store.
     * @param <T>           Type of the object.
     */
    @SuppressLint("CommitPrefEdits")
    public <T> void writeSharedPreferences(String preferenceKey, T classToCommit) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        Gson gson = new Gson();
        // Gson serializes a null object as the string "null", so it is stored rather than removing
        // the key.
        editor.putString(preferenceKey, gson.toJson(classToCommit));
        editor.commit();
    }

    /**
     * Retrieve a Java class from shared preferences as a json string and convert
     * it back to its previous object form.
     *
     * @param preferenceKey key to retrieve object
     * @param classType     Class of type T you want to retrieve
     *
     * @return T object that you want, or null
     */
    public <T> T readSharedPreferences(String preferenceKey, Class<T> classType) {
        String jsonClassContainer = getSharedPreferences().getString(preferenceKey, null);

        // A stored "[]" is treated like a missing key and yields null instead of an empty object
        // or array.
        if (jsonClassContainer != null && !jsonClassContainer.equals("[]")) {
            T objectToReturn = null;
            try {
                Gson gson = new Gson();
                // On malformed JSON the error, type name and raw text are logged and null is
                // returned, so callers cannot tell bad data from absence.
                objectToReturn = gson.fromJson(jsonClassContainer, classType);
            }
            catch( JsonSyntaxException e) {
                Logger.e("Preferences", e.getMessage());
                Logger.e("Preferences", classType.getSimpleName());
                Logger.e("Preferences", jsonClassContainer);
            }
            return objectToReturn;
        }
        else {
            return null;
        }
    }
}
