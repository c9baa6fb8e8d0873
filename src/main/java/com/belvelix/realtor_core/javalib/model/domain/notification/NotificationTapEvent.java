/*
 * Immutable record of a notification tap: the tap location, a count and a notification type, fixed
 * in the constructor and read through getters. The location enum prints a camelCase label, and
 * toString relies on it.
 */
package com.belvelix.realtor_core.javalib.model.domain.notification;

import java.io.Serializable;

public class NotificationTapEvent implements Serializable {

    private final NotificationTapLocation mNotificationTapLocation;
    private final int mNotificationCount;
    private final PropertyNotifications.Notification.Type mNotificationType;

    public NotificationTapEvent(NotificationTapLocation notificationTapLocation, int notificationCount,
                                PropertyNotifications.Notification.Type notificationType) {
        mNotificationTapLocation = notificationTapLocation;
        mNotificationCount = notificationCount;
        mNotificationType = notificationType;
    }

    public int getNotificationCount() {
        return mNotificationCount;
    }

    public NotificationTapLocation getNotificationTapLocation() {
        return mNotificationTapLocation;
    }

    public PropertyNotifications.Notification.Type getNotificationType() {
        return mNotificationType;
    }

    @Override
    public String toString() {
        // The location appears as its label, e.g. TOP_DRAWER prints topDrawer, and the type
        // appears as its string value.
        return "NotificationTapEvent{" +
                "mNotificationTapLocation=" + mNotificationTapLocation +
                ", mNotificationCount=" + mNotificationCount +
                ", mNotificationType=" + mNotificationType +
                '}';
    }

    /**
     * toString returns the label rather than the constant name, e.g. LOCK_SCREEN gives
     * "lockScreen". The label field is package-visible and not final.
     */
    public enum NotificationTapLocation {
        LOCK_SCREEN("lockScreen"),
        TOP_DRAWER("topDrawer"),
        IN_APP("inApp");

        String mValue;

        NotificationTapLocation(String value) {
            mValue = value;
        }

        @Override
        public String toString() {
            return mValue;
        }
    }

}
