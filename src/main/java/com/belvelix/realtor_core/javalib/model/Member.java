/*
 * Mirrors the member record exchanged as JSON. Gson binds each annotated field to a snake_case key
 * and binds id under its own field name. Getters and setters pass values through unchanged, except
 * the messaging opt-in, whose nullable Boolean reads as false when absent. Primitive opt-in flags
 * default to false when their key is missing, while the new-member and messaging flags keep null,
 * so isNewMember may return null. toString prints every field, email and token included.
 */
package com.belvelix.realtor_core.javalib.model;

import com.google.gson.annotations.SerializedName;
import com.belvelix.realtor_core.javalib.model.domain.enums.MemberType;

import java.io.Serializable;

/**
 * This entity matches what is returned from the Member Service
 */
public class Member implements Serializable {

	@SerializedName("first_name")
	private String mFirstName;
	@SerializedName("last_name")
	private String mLastName;
	@SerializedName("email")
	private String mEmail;
	@SerializedName("type")
	private MemberType mType;
	@SerializedName("push_notification_optin")
	private boolean mPushNotificationOptin;
	@SerializedName("push_notification_frequency")
	private String mPushNotificationFrequency;
	@SerializedName("home_alert_email_optin")
	private boolean mHomeAlertEmailOptin;
	@SerializedName("home_alert_email_frequency")
	private String mHomeAlertEmailFrequency;
	/**
	 * Bound to the device_token key, although the accessors call it the FCM token and toString
	 * labels it mDeviceToken.
	 */
	@SerializedName("device_token")
	private String mFcmToken;
	/**
	 * Boxed so that a response without new_member stays distinct from false; isNewMember returns
	 * the raw value, null included.
	 */
	@SerializedName("new_member")
	private Boolean isNewMember;
	/**
	 * Also boxed and nullable; setPcxChatInAppPushNotificationOptin writes here and
	 * isPcxMessagingPushNotificationOptIn reads null as false.
	 */
	@SerializedName("messaging_push_notification_optin")
	private Boolean mMessagingPushNotificationOptin;

	/**
	 * Has no SerializedName, so Gson uses the key id; getMemberId and setMemberId are its
	 * accessors.
	 */
	private String id;

	/**
	 * Fields missing from the JSON keep their defaults: false for primitive flags, null for
	 * everything else.
	 */
	public Member() {
	}

	public String getEmail() {
		return mEmail;
	}

	public String getFcmToken() {
		return mFcmToken;
	}

	public String getFirstName() {
		return mFirstName;
	}

	public String getHomeAlertEmailFrequency() {
		return mHomeAlertEmailFrequency;
	}

	public String getLastName() {
		return mLastName;
	}

	public String getMemberId() {
		return id;
	}

	public String getPushNotificationFrequency() {
		return mPushNotificationFrequency;
	}

	public MemberType getType() {
		return mType;
	}

	public boolean isHomeAlertEmailOptin() {
		return mHomeAlertEmailOptin;
	}

	public Boolean isNewMember() {
		return isNewMember;
	}

	public boolean isPcxMessagingPushNotificationOptIn() {
		// Example: a null field returns false and Boolean.TRUE returns true, so callers never see
		// null here.
		return mMessagingPushNotificationOptin == null ? false : mMessagingPushNotificationOptin.booleanValue();
	}

	public boolean isPushNotificationOptin() {
		return mPushNotificationOptin;
	}

	public void setEmail(String email) {
		mEmail = email;
	}

	public void setFcmToken(String fcmToken) {
		mFcmToken = fcmToken;
	}

	public void setFirstName(String firstName) {
		mFirstName = firstName;
	}

	public void setHomeAlertEmailFrequency(String homeAlertEmailFrequency) {
		mHomeAlertEmailFrequency = homeAlertEmailFrequency;
	}

	public void setHomeAlertEmailOptin(boolean homeAlertEmailOptin) {
		mHomeAlertEmailOptin = homeAlertEmailOptin;
	}

	public void setLastName(String lastName) {
		mLastName = lastName;
	}

	public void setMemberId(String id) {
		this.id = id;
	}

	public void setNewMember(Boolean newMember) {
		isNewMember = newMember;
	}

	public void setPcxChatInAppPushNotificationOptin(Boolean isPcxMsgPushNotificationOptIn) {
		this.mMessagingPushNotificationOptin = isPcxMsgPushNotificationOptIn;
	}

	public void setPushNotificationFrequency(String pushNotificationFrequency) {
		mPushNotificationFrequency = pushNotificationFrequency;
	}

	public void setPushNotificationOptin(boolean pushNotificationOptin) {
		mPushNotificationOptin = pushNotificationOptin;
	}

	public void setType(MemberType type) {
		mType = type;
	}

	@Override
	public String toString() {
		return "Member{" +
				"id='" + id + '\'' +
				", mFirstName='" + mFirstName + '\'' +
				", mLastName='" + mLastName + '\'' +
				", mEmail='" + mEmail + '\'' +
				", mType=" + mType +
				", mPushNotificationOptin=" + mPushNotificationOptin +
				", mPushNotificationFrequency='" + mPushNotificationFrequency + '\'' +
				", mHomeAlertEmailOptin=" + mHomeAlertEmailOptin +
				", mHomeAlertEmailFrequency='" + mHomeAlertEmailFrequency + '\'' +
				", mDeviceToken='" + mFcmToken + '\'' +
				", isNewMember=" + isNewMember +
				", mMessagingPushNotificationOptin=" + mMessagingPushNotificationOptin +
				'}';
	}
}
