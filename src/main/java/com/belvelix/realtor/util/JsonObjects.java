package com.belvelix.realtor.util;

import com.belvelix.realtor_core.javalib.util.json.StrictJsonObject;

/**
 * Helpers for reading optional members of a JSON object.
 */
public final class JsonObjects {

    private JsonObjects() {
    }

    /**
     * The member as a Boolean, or null when it is missing or JSON null.
     */
    public static Boolean optBooleanObject(StrictJsonObject json, String key) {
        return json == null ? null : json.optBooleanObject(key);
    }
}
