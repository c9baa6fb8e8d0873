/*
 * Request body that exchanges a provider access token for a sign-in; only the token varies between
 * instances.
 */
package com.belvelix.realtor_core.javalib.model.requests;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FacebookAuthGrantRequest implements Serializable {

    private static final String FACEBOOK_AUTH_GRANT_TYPE = "provider_facebook_access_token";
    private static final String IDENTIFIER = "mobile";

    @SerializedName("grant_type")
    private final String mGrantType;

    @SerializedName("access_token")
    private final String mFacebookToken;

    @SerializedName("app")
    private final String mApp;

    /**
     * Constructor
     */
    public FacebookAuthGrantRequest(String facebookToken) {
        // grant_type is always "provider_facebook_access_token" and app is always "mobile", both
        // taken from the constants.
        this.mGrantType = FACEBOOK_AUTH_GRANT_TYPE;
        this.mFacebookToken = facebookToken;
        this.mApp = IDENTIFIER;
    }
}
