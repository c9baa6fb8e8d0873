/*
 * Keeps each setting's environment choice in one JSON object, stored as a string under the
 * "envSetting" preference key. initValueList loads that object and copies each Value's stored Env
 * into the Value, and for CUSTOM also its stored value, marking the Value as stored.
 * updateValueListFromTemp applies each Value's pending temp choice, writes the object back only
 * when something changed, and then clears every temp field. Both methods reread the object from
 * preferences, so a read or parse failure is reported and treated as an empty object rather than
 * thrown to the caller.
 */
package com.belvelix.rentals.prefs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.belvelix.core.preferences.Preferences;
import com.belvelix.core.util.FlurryWrapper;
import com.belvelix.rentals.environment.EnvSetting.Env;
import com.belvelix.rentals.environment.EnvSetting.Value;
import com.belvelix.rentals.util.Strings;

import java.util.List;

public class EnvSettingStore {
    private static final String PREF_KEY = "envSetting";

    /**
     * Items whose env key is absent or blank keep their current Env. A CUSTOM entry whose value
     * key is missing is skipped entirely, so it is neither applied nor marked stored.
     */
    public static void initValueList(List<Value<?>> valueList) {
        JsonObject jsonObj = getJsonObject();
        if (jsonObj == null) return;

        for (Value<?> v : valueList) {
            JsonElement je = jsonObj.get(v.getEnvKey());
            if (je != null) {
                String envStr = je.getAsString();
                if (!Strings.isEmptyOrWhiteSpace(envStr)) {
                    Env env = Env.valueOf(envStr);
                    if (env == Env.CUSTOM) {
                        if (jsonObj.get(v.getValueKey()) == null) {
                            continue;
                        }
                        v.getType().setValueFromJsonObj(v, jsonObj);
                    }
                    v.setEnv(env);
                    v.setStored(true);
                }
            }
        }
    }

    /**
     * A non-CUSTOM temp choice only writes the env name, and only when it differs from the current
     * Env. A CUSTOM choice with a non-null temp value also counts as a change when the Env is
     * already CUSTOM but the temp value is not equal to the current one under equals.
     */
    public static void updateValueListFromTemp(List<Value<?>> valueList) {
        JsonObject jsonObj = getJsonObject();
        boolean modified = false;
        try {
            for (Value<?> v : valueList) {
                Env tempEnv = v.getTempEnv();
                Object tempVal = v.getTempValue();
                if (tempEnv == null) continue;

                if (tempEnv != Env.CUSTOM) {
                    if (v.getEnv() != tempEnv) {
                        jsonObj.addProperty(v.getEnvKey(), tempEnv.toString());
                        v.setEnv(tempEnv);
                        modified = true;
                        v.setStored(true);
                    }
                    continue;
                }

                // custom value
                if (tempVal == null) {
                    continue;
                }

                Object curVal = v.getValue();
                boolean diff = false;
                if (v.getEnv() != tempEnv) {
                    jsonObj.addProperty(v.getEnvKey(), tempEnv.toString());
                    v.setEnv(tempEnv);
                    diff = true;
                }
                else if (!tempVal.equals(curVal)) {
                    diff = true;
                }

                if (diff) {
                    modified = true;
                    v.setStored(true);
                    v.getType().updateValueFromTemp(v, jsonObj);
                }
            }

            if (modified) {
                storeJsonObject(jsonObj);
                informChange();
            }
        }
        finally {
            // This cleanup runs even if a type update or the preference write throws, so a later
            // call cannot reapply the same pending edits.
            for (Value<?> v : valueList) {
                v.setTempEnv(null);
                v.setTempValue(null);
            }
        }

    }

    private static void informChange() {
    }

    private static void storeJsonObject(JsonObject jsonObj) {
        Preferences.getInstance().writeStringSharedPrefs(PREF_KEY, jsonObj.toString());
    }

    /**
     * A missing preference yields a fresh empty object. Malformed JSON, or a root that is not an
     * object, is reported along with the raw string and also replaced by an empty object.
     */
    private static JsonObject getJsonObject() {
        JsonObject object;
        String envSettings = null;
        try {
            envSettings = Preferences.getInstance().readStringSharedPrefs(PREF_KEY, null);
            if (envSettings == null) {
                object = new JsonObject();
            } else {
                JsonParser jsonParser = new JsonParser();
                JsonElement je = jsonParser.parse(envSettings);
                object = je.getAsJsonObject();
            }
        } catch (Exception ex) {
            FlurryWrapper.getInstance().parseError.report(envSettings, "EnvSettingStore", ex);
            object = new JsonObject();
        }

        return object;
    }
}
