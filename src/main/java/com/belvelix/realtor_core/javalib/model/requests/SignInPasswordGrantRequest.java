/*
 * Request body for signing in with an email and a password, sent as email_address and password,
 * with grant_type fixed to "password".
 */
package com.belvelix.realtor_core.javalib.model.requests;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SignInPasswordGrantRequest implements Serializable {

	private static final String PASSWORD_GRANT_TYPE = "password";

	@SerializedName("grant_type")
	private final String mGrantType;

	@SerializedName("email_address")
	private final String mEmail;

	@SerializedName("password")
	private final String mPassword;

	/**
	 * Constructor
	 */
	public SignInPasswordGrantRequest(String email, String password) {
		mGrantType = PASSWORD_GRANT_TYPE;
		mEmail = email;
		mPassword = password;
	}

	public String getEmail() {
		return mEmail;
	}

	public String getPassword() {
		return mPassword;
	}

	public String getGrantType() {
		// Returns the constant directly; the field holds the same value and exists so that Gson
		// writes grant_type.
		return PASSWORD_GRANT_TYPE;
	}

}
