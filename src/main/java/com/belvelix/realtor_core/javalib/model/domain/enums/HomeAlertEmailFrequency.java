/*
 * Email frequency for home alerts, where each constant pairs with the lowercase name the server
 * uses. getEnumFromString converts that server name back to a constant.
 */
package com.belvelix.realtor_core.javalib.model.domain.enums;

public enum HomeAlertEmailFrequency {
    REALTIME("realtime"),
    DAILY("daily");

    private final String serverMappingName;

    HomeAlertEmailFrequency(String serverMappingName) {
        this.serverMappingName = serverMappingName;
    }

    /**
     * The match is exact and case-sensitive. null, "Realtime" or any unknown string falls back to
     * DAILY, because equals on a null argument returns false and throws nothing.
     */
    public static HomeAlertEmailFrequency getEnumFromString(String s) {
        for (HomeAlertEmailFrequency frequency : values()) {
            if (frequency.getServerMappingName().equals(s)) {
                return frequency;
            }
        }
        return DAILY;
    }

    public String getServerMappingName() {
        return serverMappingName;
    }

    /**
     * The opt-in frequency name used in analytics: "immediate" for realtime, "once_a_day" otherwise.
     */
    public String getTrackingMappingName() {
        return this == REALTIME ? "immediate" : "once_a_day";
    }
}
