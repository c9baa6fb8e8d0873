/*
 * Pairs a device push token with a client visitor id, written as device_token and
 * client_visitor_id; both are set once in the constructor and read through getters.
 */
package com.belvelix.realtor_core.javalib.model.requests;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PushTokenRequest implements Serializable {

    @SerializedName("device_token")
    private final String devicePushToken;

    @SerializedName("client_visitor_id")
    private final String clientVisitorId;

    public PushTokenRequest(String devicePushToken, String clientVisitorId) {
        this.devicePushToken = devicePushToken;
        this.clientVisitorId = clientVisitorId;

    }

    public String getClientVisitorId() {
        return clientVisitorId;
    }

    public String getDevicePushToken() {
        return devicePushToken;
    }
}
