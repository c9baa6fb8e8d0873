// Stand-in for the Appboy (Braze) Android SDK (com.appboy:android-sdk-ui, not served): the members
// the app calls. Nothing is sent anywhere; no in-app message is ever shown.
package com.appboy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Custom attributes are held only in memory and never sent, and each call returns true whatever
 * the key or value.
 */
public class AppboyUser {
    private final String userId;
    private final Map<String, Object> attributes = new HashMap<>();

    AppboyUser(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public boolean setCustomUserAttribute(String key, String value) {
        attributes.put(key, value);
        return true;
    }

    public boolean setCustomUserAttribute(String key, boolean value) {
        attributes.put(key, value);
        return true;
    }

    public boolean setCustomUserAttribute(String key, int value) {
        attributes.put(key, value);
        return true;
    }

    @SuppressWarnings("unchecked")
    public boolean addToCustomAttributeArray(String key, String value) {
        Object current = attributes.get(key);
        List<String> values = current instanceof List ? (List<String>) current : new ArrayList<>();
        values.add(value);
        attributes.put(key, values);
        return true;
    }

    @SuppressWarnings("unchecked")
    public boolean removeFromCustomAttributeArray(String key, String value) {
        Object current = attributes.get(key);
        if (current instanceof List) {
            ((List<String>) current).remove(value);
        }
        return true;
    }
}
