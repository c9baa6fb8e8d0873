/*
 * Request body for a refresh-token grant, with grant_type fixed to "refresh_token" and only the
 * token supplied by the caller.
 */
package com.belvelix.realtor_core.javalib.model.requests;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RefreshTokenGrantRequest implements Serializable {

	private static final String REFRESH_TOKEN_GRANT_TYPE = "refresh_token";

	@SerializedName("grant_type")
	private final String mGrantType;

	@SerializedName("refresh_token")
	private final String mRefreshToken;

	/**
	 * Constructor
	 */
	public RefreshTokenGrantRequest(String refreshToken) {
		mGrantType = REFRESH_TOKEN_GRANT_TYPE;
		mRefreshToken = refreshToken;
	}

	public String getRefreshToken() {
		return mRefreshToken;
	}

	public String getGrantType() {
		// Returns the constant instead of the field; both hold the same value because the
		// constructor assigns the constant to the field.
		return REFRESH_TOKEN_GRANT_TYPE;
	}
}
