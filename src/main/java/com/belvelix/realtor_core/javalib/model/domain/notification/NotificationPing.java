/*
 * Parsing is lenient: a missing key leaves the count at 0, and bad input yields null rather than
 * an exception.
 */
package com.belvelix.realtor_core.javalib.model.domain.notification;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Push payload telling whether new notifications are available, parsed from its JSON form.
 */
public class NotificationPing implements Serializable {
    public static final String NOTIFICATION_AVAILABILITY_CHECK = "content-available";

    @SerializedName(NOTIFICATION_AVAILABILITY_CHECK)
    private int contentAvailable;

    /**
     * Returns null for null or empty input and for any exception Gson throws, so the result must
     * be null-checked.
     */
    public static NotificationPing from(String json) {
        if (json != null && !json.isEmpty()) {
            try {
                return new Gson().fromJson(json, NotificationPing.class);
            } catch (Exception ignored) {
                return null;
            }
        }
        return null;
    }

    /**
     * Any positive count means available, e.g. 1 gives true, while 0 or a negative value gives
     * false.
     */
    public boolean isNotificationAvailable() {
        return contentAvailable > 0;
    }
}
