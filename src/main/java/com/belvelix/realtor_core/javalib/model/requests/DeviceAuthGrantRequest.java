/*
 * Request body for a device-based token grant, carrying the device id, push token and client app
 * id.
 */
package com.belvelix.realtor_core.javalib.model.requests;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DeviceAuthGrantRequest implements Serializable {

    @SerializedName("grant_type")
    private final String deviceGrantType;

    @SerializedName("client_app_id")
    private final String clientAppId;

    @SerializedName("device_id")
    private final String deviceId;

    @SerializedName("point_of_entry")
    private final String pointOfEntry;


    @SerializedName("device_token")
    private final String devicePushToken;

    public DeviceAuthGrantRequest(String deviceId, String devicePushToken, String clientAppId) {
        // Grant type and point of entry are fixed, so every instance sends "device_mobile" and
        // "realtor-mobile-guest". The argument order is device id, push token, then client app id,
        // which differs from the field order.
        this.deviceGrantType = "device_mobile";
        this.pointOfEntry = "realtor-mobile-guest";
        this.deviceId = deviceId;
        this.devicePushToken = devicePushToken;
        this.clientAppId = clientAppId;
    }
}
