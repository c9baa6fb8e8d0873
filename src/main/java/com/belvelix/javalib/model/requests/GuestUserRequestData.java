/*
 * Immutable identity values for a guest or member request: visitor id, member id, member type and
 * device token, each under its snake_case JSON key.
 */
package com.belvelix.javalib.model.requests;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GuestUserRequestData implements Serializable {

    @SerializedName ("client_visitor_id")
    private final String clientVisitorId;
    @SerializedName ("member_id")
    private final String memberId;
    @SerializedName ("member_type")
    private final String memberType;
    @SerializedName ("device_token")
    private final String deviceToken;

    /**
     * Values are stored as passed, nulls included; all four are Strings, so swapping two arguments
     * compiles but sends wrong values.
     */
    public GuestUserRequestData(String clientVisitorId, String memberId, String memberType, String deviceToken) {
        this.clientVisitorId = clientVisitorId;
        this.memberId = memberId;
        this.memberType = memberType;
        this.deviceToken = deviceToken;
    }

    public String getClientVisitorId() {
        return clientVisitorId;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getMemberType() {
        return memberType;
    }
}
