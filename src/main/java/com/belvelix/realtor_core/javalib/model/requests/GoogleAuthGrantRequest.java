/*
 * Request body that sends a provider ID token together with a client id for a sign-in.
 */
package com.belvelix.realtor_core.javalib.model.requests;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GoogleAuthGrantRequest implements Serializable {

	private static final String GOOGLE_AUTH_GRANT_TYPE = "provider_google_id_token";

	@SerializedName("grant_type")
	private final String mGrantType;

	@SerializedName("google_token")
	private final String mGoogleToken;

	@SerializedName("google_client_id")
	private final String mGoogleClientId;

	/**
	 * Constructor
	 */
	public GoogleAuthGrantRequest(String googleToken, String googleClientId) {
		// grant_type is fixed to "provider_google_id_token"; callers choose only the token and the
		// client id.
		mGrantType = GOOGLE_AUTH_GRANT_TYPE;
		this.mGoogleToken = googleToken;
		this.mGoogleClientId = googleClientId;
	}

}
