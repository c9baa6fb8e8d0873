/*
 * Registers a guest by visitor id and device push token; the constructor takes the visitor id
 * first, the reverse of PushTokenRequest, and both are Strings.
 */
package com.belvelix.javalib.model.requests;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RegisterGuestUserRequest implements Serializable {

    @SerializedName ("client_visitor_id")
    private final String clientVisitorId;
    @SerializedName ("device_token")
    private final String devicePushToken;

    public RegisterGuestUserRequest(String clientVisitorId, String devicePushToken) {
        this.clientVisitorId = clientVisitorId;
        this.devicePushToken = devicePushToken;
    }

    public String getClientVisitorId() {
        return clientVisitorId;
    }

    public String getDevicePushToken() {
        return devicePushToken;
    }

}
