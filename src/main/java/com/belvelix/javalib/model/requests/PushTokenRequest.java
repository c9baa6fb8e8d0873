/*
 * Links a device push token to a client visitor id under the keys "device_token" and
 * "client_visitor_id"; both are final and returned unchanged by the getters.
 */
package com.belvelix.javalib.model.requests;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PushTokenRequest implements Serializable {

    @SerializedName ("device_token")
    private final String devicePushToken;
    @SerializedName ("client_visitor_id")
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
