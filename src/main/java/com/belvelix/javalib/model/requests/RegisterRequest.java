/*
 * Sign-up request adding email, password and a marketing-email opt-in flag, written as
 * "marketing_emails_optin", to the identity values its superclass holds.
 */
package com.belvelix.javalib.model.requests;

import com.belvelix.realtor_core.javalib.model.requests.GuestUserRequestData;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RegisterRequest extends GuestUserRequestData implements Serializable {
    private final String email;
    private final String password;
    @SerializedName("marketing_emails_optin")
    private final boolean marketingEmailsOptIn;

    public RegisterRequest(String clientVisitorId, String memberId, String memberType, String email, String password, boolean marketingEmailsOptIn, String deviceToken) {
        // The device token is the last constructor argument but the fourth one passed up; most
        // parameters are Strings, so a wrong order at a call site still compiles.
        super(clientVisitorId, memberId, memberType, deviceToken);
        this.email = email;
        this.password = password;
        this.marketingEmailsOptIn = marketingEmailsOptIn;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    public boolean isMarketingEmailsOptIn() {
        return marketingEmailsOptIn;
    }
}
