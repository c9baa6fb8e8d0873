/*
 * Carries a device token, a client visitor id and a client app id as one serializable payload,
 * with the JSON keys device_token, client_visitor_id and client_app_id.
 */
package com.belvelix.realtor_core.javalib.model.requests;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ClientAppIdForBraze implements Serializable {

    @SerializedName("device_token")
    private final String deviceToken;

    @SerializedName("client_visitor_id")
    private final String clientVisitorId;

    /**
     * The Java name clientId maps to the JSON key client_app_id.
     */
    @SerializedName("client_app_id")
    private final String clientId;

    public ClientAppIdForBraze(String deviceToken, String clientVisitorId, String clientId) {
        this.deviceToken = deviceToken;
        this.clientVisitorId = clientVisitorId;
        this.clientId = clientId;
    }

    @Override
    public String toString() {
        // The text form includes all three values, the device token among them.
        return "ClientAppIdForBraze{" +
                "deviceToken='" + deviceToken + '\'' +
                ", clientVisitorId='" + clientVisitorId + '\'' +
                ", clientId='" + clientId + '\'' +
                '}';
    }
}
