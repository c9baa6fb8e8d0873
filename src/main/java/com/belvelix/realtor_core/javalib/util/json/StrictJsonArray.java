package com.belvelix.realtor_core.javalib.util.json;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * A JSON array whose get accessors throw the checked {@link JsonException} when an index is out
 * of range or of another type.
 */
public class StrictJsonArray {

    private final JSONArray json;

    StrictJsonArray(JSONArray json) {
        this.json = json;
    }

    public int length() {
        return json.length();
    }

    public int getInt(int index) throws JsonException {
        try {
            return json.getInt(index);
        } catch (JSONException e) {
            throw new JsonException(e);
        }
    }

    /**
     * The value at index, or defaultValue when it is missing or null.
     */
    public String optString(int index, String defaultValue) {
        return json.isNull(index) ? defaultValue : json.optString(index, defaultValue);
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
