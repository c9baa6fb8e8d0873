package com.belvelix.realtor_core.javalib.model.domain.enums;

public enum NotificationFrequency {
    realtime,
    daily;

    /**
     * A null or unmatched string falls back to realtime, unlike HomeAlertEmailFrequency, which
     * defaults to daily.
     */
    public static NotificationFrequency getEnumFromString(String s) {
        for (NotificationFrequency frequency : values()) {
            if (frequency.toString().equals(s)) {
                return frequency;
            }
        }
        return realtime;
    }

    /**
     * The opt-in frequency name used in analytics: "immediate" for realtime, "once_a_day" otherwise.
     */
    public String getTrackingMappingName() {
        return this == realtime ? "immediate" : "once_a_day";
    }
}
