/*
 * Carries the inputs of one login or sign-up attempt as a plain value object. The constructor
 * fixes the device and account identifiers, which are final and have only getters. Credentials and
 * context about where the attempt started are filled in afterwards through setters. Nothing is
 * validated or copied: every getter returns exactly what was stored, so a field whose setter was
 * never called reads null, or false for the hidden-listing flag.
 */
package com.belvelix.realtor_core.javalib.model;

import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex;

public class LoginSignUpDataHolder {

	/**
	 * Email and password are mutable and start null; setEmail and setPassword store the values
	 * unchanged.
	 */
	private String mPassword;
	private String mEmail;
	/**
	 * The guest flag, identifiers, FCM token and app version name are fixed at construction, and
	 * no setter exists for them.
	 */
	private final boolean isGuestUser;
	private final String mMemberId;
	private final String mClientId;
	private final String mClientIdWithoutVersionName;
	private final String mFcmToken;
	private final String mDeviceId;
	private final String mGoogleAdvertisingId;
	private final String mTrackingVisitorId;
	/**
	 * Login type, launch source, sign-up entry point and property index stay null until their
	 * setters run, so readers must handle null.
	 */
	private LoginType mLoginType;
	private AuthLaunchSource mAuthLaunchSource;
	private SignUpPointOfEntry mSignUpPointOfEntry;
	private PropertyIndex mPropertyIndex;
	/**
	 * Defaults to false until setFromHiddenListing is called.
	 */
	private boolean isFromHiddenListing;
	private final String mAppVersionName;

	/**
	 * @param googleAdvertisingId - Google advertising Id
	 * @param deviceId            - Device Id
	 * @param trackingVisitorId   - visitor tracking token value
	 * @param fcmToken            - FCM Token
	 * @param memberId            - User member Id
	 * @param isGuestUser         - True if guest user
	 * @param clientId            - client Id
	 * @param appVersionName      - App version Name
	 */
	public LoginSignUpDataHolder(String googleAdvertisingId,
					 String deviceId,
					 String trackingVisitorId,
					 String fcmToken,
					 String memberId,
					 boolean isGuestUser,
					 String clientId,
					 String clientIdWithoutVersionName,
					 String appVersionName) {
		mGoogleAdvertisingId = googleAdvertisingId;
		mDeviceId = deviceId;
		mTrackingVisitorId = trackingVisitorId;
		mFcmToken = fcmToken;
		mMemberId = memberId;
		this.isGuestUser = isGuestUser;
		mClientId = clientId;
		mClientIdWithoutVersionName = clientIdWithoutVersionName;
		mAppVersionName = appVersionName;
	}

	public String getAppVersionName() {
		return mAppVersionName;
	}

	public AuthLaunchSource getAuthLaunchSource() {
		return mAuthLaunchSource;
	}

	public String getClientId() {
		return mClientId;
	}

	/**
	 * Kept beside the full client id exactly as passed in; the holder never derives one value from
	 * the other.
	 */
	public String getClientIdWithoutVersionName() {
		return mClientIdWithoutVersionName;
	}

	public String getDeviceId() {
		return mDeviceId;
	}

	public String getEmail() {
		return mEmail;
	}

	public String getFcmToken() {
		return mFcmToken;
	}

	public String getGoogleAdvertisingId() {
		return mGoogleAdvertisingId;
	}

	public LoginType getLoginType() {
		return mLoginType;
	}

	public String getMemberId() {
		return mMemberId;
	}

	public String getPassword() {
		return mPassword;
	}

	public PropertyIndex getPropertyIndex() {
		return mPropertyIndex;
	}

	public SignUpPointOfEntry getSignUpPointOfEntry() {
		return mSignUpPointOfEntry;
	}

	public String getTrackingVisitorId() {
		return mTrackingVisitorId;
	}

	public boolean isFromHiddenListing() {
		return isFromHiddenListing;
	}

	public boolean isGuestUser() {
		return isGuestUser;
	}

	public void setAuthLaunchSource(AuthLaunchSource authLaunchSource) {
		mAuthLaunchSource = authLaunchSource;
	}

	public void setEmail(String email) {
		mEmail = email;
	}

	public void setFromHiddenListing(boolean fromHiddenListing) {
		isFromHiddenListing = fromHiddenListing;
	}

	public void setLoginType(LoginType loginType) {
		mLoginType = loginType;
	}

	public void setPassword(String password) {
		mPassword = password;
	}

	public void setPropertyIndex(PropertyIndex propertyIndex) {
		mPropertyIndex = propertyIndex;
	}

	public void setSignUpPointOfEntry(SignUpPointOfEntry signUpPointOfEntry) {
		mSignUpPointOfEntry = signUpPointOfEntry;
	}
}
