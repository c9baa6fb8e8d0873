package com.belvelix.javalib.model.domain.notification;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Data model for the ios notification ping payload, e.g. {@code {"content-available": 1}}. The primary responsibility
 * of this class is to determine whether the ios message indicates that a notification is available by calling
 * {@link #isNotificationAvailable()}.
 */
@SuppressWarnings("unused")
public class NotificationPing implements Serializable {

    public static final String NOTIFICATION_AVAILABILITY_CHECK = "content-available";
    @SerializedName(NOTIFICATION_AVAILABILITY_CHECK)
    private int contentAvailable;

    /**
     * Returns null for null or empty input and for any parse failure, so callers must check for
     * null. A missing key leaves contentAvailable at 0.
     */
    public static NotificationPing from(final String json) {
        if (json == null || json.isEmpty()) {
            return null;
        }

        try {
            Gson gson = new Gson();
            return gson.fromJson(json, NotificationPing.class);
        }
        catch(Exception e) {
            return null;
        }
    }

    /**
     * Determine whether content from mapi is available given that the notification ping payload is a {@code
     * content-available} message.
     *
     * @return true if the {@code content-available} value is greater than zero
     */
    public boolean isNotificationAvailable() {
        // Any positive value counts, not just 1.
        return contentAvailable > 0 ? true : false;
    }
}
