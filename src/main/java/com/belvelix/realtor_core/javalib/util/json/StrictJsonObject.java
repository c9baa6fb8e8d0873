package com.belvelix.realtor_core.javalib.util.json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * A JSON object whose get accessors throw the checked {@link JsonException} when a key is
 * missing or of another type, and whose opt accessors give a default instead. A JSON null reads
 * as missing.
 */
public class StrictJsonObject {

    private final JSONObject json;

    public StrictJsonObject(String jsonText) throws JsonException {
        try {
            json = new JSONObject(jsonText);
        } catch (JSONException e) {
            throw new JsonException(e);
        }
    }

    StrictJsonObject(JSONObject json) {
        this.json = json;
    }

    public Iterator<String> keys() {
        return json.keys();
    }

    public String getString(String key) throws JsonException {
        try {
            return json.getString(key);
        } catch (JSONException e) {
            throw new JsonException(e);
        }
    }

    /**
     * The value of key, or defaultValue when the key is missing or null.
     */
    public String getStringOrDefault(String key, String defaultValue) {
        return json.isNull(key) ? defaultValue : json.optString(key, defaultValue);
    }

    public String optString(String key) {
        return optString(key, null);
    }

    public String optString(String key, String defaultValue) {
        return getStringOrDefault(key, defaultValue);
    }

    public boolean getBoolean(String key) throws JsonException {
        try {
            return json.getBoolean(key);
        } catch (JSONException e) {
            throw new JsonException(e);
        }
    }

    public boolean optBoolean(String key, boolean defaultValue) {
        return json.optBoolean(key, defaultValue);
    }

    /**
     * Null when the key is missing or not a boolean.
     */
    public Boolean optBooleanObject(String key) {
        Object value = json.opt(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof String && ("true".equalsIgnoreCase((String) value) || "false".equalsIgnoreCase((String) value))) {
            return Boolean.valueOf((String) value);
        }
        return null;
    }

    public int optInt(String key) {
        return json.optInt(key);
    }

    public long optLong(String key, long defaultValue) {
        return json.optLong(key, defaultValue);
    }

    public StrictJsonObject getStrictJsonObject(String key) throws JsonException {
        try {
            return new StrictJsonObject(json.getJSONObject(key));
        } catch (JSONException e) {
            throw new JsonException(e);
        }
    }

    /**
     * Null when the key is missing or not an object.
     */
    public StrictJsonObject optStrictJsonObject(String key) {
        JSONObject value = json.optJSONObject(key);
        return value == null ? null : new StrictJsonObject(value);
    }

    /**
     * Null when the key is missing or not an array.
     */
    public StrictJsonArray optStrictJsonArray(String key) {
        JSONArray value = json.optJSONArray(key);
        return value == null ? null : new StrictJsonArray(value);
    }

    /**
     * Stores value under key; a null value removes the key. A StrictJsonObject is stored as its
     * JSON object.
     */
    public StrictJsonObject put(String key, Object value) throws JsonException {
        try {
            json.put(key, value instanceof StrictJsonObject ? ((StrictJsonObject) value).json : value);
        } catch (JSONException e) {
            throw new JsonException(e);
        }
        return this;
    }

    public StrictJsonObject put(String key, boolean value) throws JsonException {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new JsonException(e);
        }
        return this;
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
