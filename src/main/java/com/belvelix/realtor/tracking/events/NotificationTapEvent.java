/*
 * Immutable, serializable record of a notification tap that holds where it happened, a count and
 * the notification type, and exposes them through getters.
 */
package com.belvelix.realtor.tracking.events;

import com.belvelix.realtor_core.javalib.model.domain.notification.PropertyNotifications;

import java.io.Serializable;

public class NotificationTapEvent implements Serializable {

    private final NotificationTapLocation mTapLocation;
    private final int mCount;
    private final PropertyNotifications.Notification.Type mType;

    public NotificationTapEvent(NotificationTapLocation tapLocation, int count, PropertyNotifications.Notification.Type type) {
        mTapLocation = tapLocation;
        mCount = count;
        mType = type;
    }

    public int getNotifCount(){
        return mCount;
    }

    public PropertyNotifications.Notification.Type getNotifType(){
        return mType;
    }

    public NotificationTapLocation getTapLocation() {
        return mTapLocation;
    }


    public enum NotificationTapLocation {

        LOCK_SCREEN("lockScreen"),
        TOP_DRAWER("topDrawer"),
        IN_APP("inApp");

        String mValue;

        NotificationTapLocation(String value) {
            mValue = value;
        }

        /**
         * Returns the short camel-case value instead of the constant name; for example TOP_DRAWER
         * prints as topDrawer, so any string use of a location yields that value.
         */
        @Override
        public String toString() {
            return mValue;
        }

    }
}
