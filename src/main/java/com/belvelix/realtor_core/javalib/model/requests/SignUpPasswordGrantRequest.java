package com.belvelix.realtor_core.javalib.model.requests;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Body of the token request that creates an account with an email and a password and signs it
 * in.
 */
public class SignUpPasswordGrantRequest implements Serializable {

	private static final String SIGN_UP_GRANT_TYPE = "sign_up";

	@SerializedName("grant_type")
	private final String mGrantType;

	@SerializedName("email_address")
	private final String mEmail;

	@SerializedName("password")
	private final String mPassword;

	@SerializedName("marketing_opt_in")
	private final boolean mMarketingOptIn;

	@SerializedName("point_of_entry")
	private final String mPointOfEntry;

	public SignUpPasswordGrantRequest(String email, String password, boolean marketingOptIn, String pointOfEntry) {
		mGrantType = SIGN_UP_GRANT_TYPE;
		mEmail = email;
		mPassword = password;
		mMarketingOptIn = marketingOptIn;
		mPointOfEntry = pointOfEntry;
	}
}
