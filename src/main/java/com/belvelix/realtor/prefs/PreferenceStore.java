/*
 * Base class for stores that keep one JSON string under a single SharedPreferences key, with the
 * preferences file chosen by each subclass through getSharedPreferences. A subclass may call
 * setUserScoped so that the key gains the current member id, which gives each member a separate
 * entry. read and getJsonObject decode that entry, and write and storeJsonObject replace it and
 * commit it at once.
 */
package com.belvelix.realtor.prefs;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.util.OnChangeManager;
import com.belvelix.realtor_core.androidlib.util.RealtorLog;
import com.belvelix.realtor_core.javalib.util.json.JsonException;
import com.belvelix.realtor_core.javalib.util.json.StrictJsonObject;

public abstract class PreferenceStore<T> extends OnChangeManager<T> {

    private String prefKey;
    private boolean userScoped;

    public PreferenceStore(String prefKey) {
        this.prefKey = prefKey;
    }

    /**
     * Clears every entry in the current-user preferences from SharedPreferencesFactory, whichever
     * file a subclass returns from getSharedPreferences.
     */
    public static void deleteAllPrefs() {
        SharedPreferences prefs = SharedPreferencesFactory.make(SharedPreferencesFactory.Type.CURRENT_USER);
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.commit();
    }

    private String getPrefKey() {
        // For example, prefKey "filters" with member id 42 gives "filters.42". The member id is
        // looked up on every call, so toggling userScoped or switching members changes which entry
        // later reads and writes reach.
        return userScoped ? (prefKey + "." + MainApplication.getInstance().getUserStore().getMemberId()) : prefKey;
    }

    protected abstract SharedPreferences getSharedPreferences();

    protected final StrictJsonObject getJsonObject() {
        try {
            // A missing entry yields an empty object parsed from "{}". Stored text that fails to
            // parse is rethrown as an unchecked RuntimeException.
            return new StrictJsonObject(getSharedPreferences().getString(getPrefKey(), "{}"));
        } catch (JsonException ex) {
            throw new RuntimeException(ex);
        }
    }

    public <T> T read(Class<T> cls) {
        String encodedClass = getSharedPreferences().getString(getPrefKey(), null);
        if (encodedClass == null) {
            return null;
        } else if (encodedClass.equals("[]")) {
            return null;
        } else {
            try {
                return new com.google.gson.Gson().fromJson(encodedClass, cls);
            } catch (com.google.gson.JsonSyntaxException ex) {
                RealtorLog.logError("Preferences", ex.getMessage());
                RealtorLog.logError("Preferences", cls.getSimpleName());
                RealtorLog.logError("Preferences", encodedClass);
                return null;
            }
        }
    }

    protected void setUserScoped(boolean userScoped) {
        this.userScoped = userScoped;
    }

    protected void storeJsonObject(StrictJsonObject jsonObject) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString(getPrefKey(), jsonObject.toString());
        editor.commit();
    }

    protected <T> void write(T object) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        Gson gson = new Gson();
        String value = gson.toJson(object);
        editor.putString(getPrefKey(), value);
        editor.commit();
    }

}
