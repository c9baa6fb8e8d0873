/*
 * Immutable data for a guest user: client visitor id, member id, member type and device token,
 * written under snake_case JSON keys. Values are set once in the constructor and afterwards only
 * read through the getters.
 */
package com.belvelix.realtor_core.javalib.model.requests;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GuestUserRequestData implements Serializable {

    @SerializedName("client_visitor_id")
    private final String clientVisitorId;

    @SerializedName("member_id")
    private final String memberId;

    @SerializedName("member_type")
    private final String memberType;

    @SerializedName("device_token")
    private final String deviceToken;

    /**
     * Arguments are not checked, so any may be null; Gson omits null fields by default.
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
