/*
 * Sign-in request carrying a Facebook id and token plus the user's email and names, on top of the
 * visitor, member and push-token values its superclass holds; every field is final and set once.
 */
package com.belvelix.javalib.model.requests;

import com.belvelix.realtor_core.javalib.model.requests.GuestUserRequestData;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FacebookSignInRequest extends GuestUserRequestData implements Serializable {

    private final String email;
    @SerializedName ("facebook_id")
    private final String facebookId;
    @SerializedName ("facebook_token")
    private final String facebookToken;
    @SerializedName ("first_name")
    private final String firstName;
    @SerializedName ("last_name")
    private final String lastName;

    public FacebookSignInRequest(String clientVisitorId, String memberId, String memberType, String email, String facebookId, String facebookToken, String firstName, String lastName, String devicePushToken) {
        // The first three arguments and the trailing devicePushToken go to the superclass in that
        // order; every parameter is a String, so a swapped argument at a call site still compiles.
        super(clientVisitorId, memberId, memberType, devicePushToken);
        this.email = email;
        this.facebookId = facebookId;
        this.facebookToken = facebookToken;
        this.firstName = firstName;
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public String getFacebookId() {
        return facebookId;
    }

    public String getFacebookToken() {
        return facebookToken;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

}
