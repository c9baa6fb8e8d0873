package com.belvelix.realtor_core.javalib.model.requests;

import java.io.Serializable;

/**
 * Describes one timed app event with app, network and device details; the field names are the JSON
 * keys. The constructor fixes the event type to "AndroidPerformance".
 */
public class PerformanceEventRequest implements Serializable {
    final String eventType;
    final String eventName;
    /**
     * Boxed types let seconds and appVersionCode be null, and Gson leaves null fields out of the
     * JSON by default.
     */
    final Float seconds;
    final String appName;
    final String appVersionName;
    final Integer appVersionCode;
    final String networkName;
    final String deviceManufacturer;
    final String deviceModel;

    public PerformanceEventRequest(String eventName, Float seconds,
                                   String appName,
                                   String appVersionName,
                                   Integer appVersionCode,
                                   String networkName,
                                   String deviceManufacturer,
                                   String deviceModel) {
        this.eventType = "AndroidPerformance";
        this.eventName = eventName;
        this.seconds = seconds;
        this.appName = appName;
        this.appVersionName = appVersionName;
        this.appVersionCode = appVersionCode;
        this.networkName = networkName;
        this.deviceManufacturer = deviceManufacturer;
        this.deviceModel = deviceModel;
    }

    @Override
    public String toString() {
        // The text form shows only the event type, name and seconds, leaving out the app, network
        // and device details.
        return "PerformanceEvent{" +
                "eventType='" + eventType + '\'' +
                ", eventName='" + eventName + '\'' +
                ", seconds=" + seconds +
                '}';
    }
}
