/*
 * Carries one timing measurement with app, network and device details; the event type is fixed to
 * "AndroidPerformance" and everything else is stored as passed.
 */
package com.belvelix.javalib.model.requests;

import java.io.Serializable;

public class PerformanceEventRequest implements Serializable {

    final String eventType;
    final String eventName;
    /**
     * Boxed types let the seconds and the version code be null.
     */
    final Float seconds;
    final String appName;
    final String appVersionName;
    final Integer appVersionCode;
    final String networkName;
    final String deviceManufacturer;
    final String deviceModel;

    public PerformanceEventRequest(
            final String eventName,
            final Float seconds,
            final String appName,
            final String appVersionName,
            final Integer appVersionCode,
            final String networkName,
            final String deviceManufacturer,
            final String deviceModel) {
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
        // Only type, name and seconds are printed: a name of "launch" and 1.5 seconds gives
        // PerformanceEvent{eventType='AndroidPerformance', eventName='launch', seconds=1.5}.
        return "PerformanceEvent{" +
                "eventType='" + eventType + '\'' +
                ", eventName='" + eventName + '\'' +
                ", seconds=" + seconds +
                '}';
    }
}
