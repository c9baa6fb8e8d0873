/*
 * Turns the login service's error code into a LogInErrorType and carries the logged-in Member that
 * the response is deserialized into. getLogInErrorType reads getErrorCode from the base response.
 * It checks first by substring, then by exact match, and returns UNKNOWN for anything else. Member
 * is a Serializable bean whose snake_case JSON keys are bound to camelCase fields by Gson
 * SerializedName annotations.
 */
package com.belvelix.javalib.model.responses;

import com.belvelix.realtor_core.javalib.model.responses.BaseMapiResponse;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LogInResponse extends BaseMapiResponse {

    /**
     * Categories a caller can branch on after a failed login; getLogInErrorType picks one from the
     * raw error code.
     */
    public enum LogInErrorType {
        MEMBER_NOT_FOUND,
        DUPLICATE_EMAIL,
        INVALID_USER_OR_PASSWORD,
        CONNECTION_ERROR,
        NO_EMAIL_PERMISSION,
        SUBSCRIPTION_USER,
        ACCOUNT_MERGING_EXCEEDS_MAX_SAVED_RESOURCES,
        PASSWORD_TOO_SHORT,
        UNKNOWN
    }

    /**
     * The error code must be non-null, since both contains and the string switch dereference it.
     */
    public LogInErrorType getLogInErrorType() {
        String code = getErrorCode();
        // Matched by substring ahead of the switch, because a text such as "Password must be at
        // least 6 characters" matches no exact case and would otherwise fall through to UNKNOWN;
        // here it yields PASSWORD_TOO_SHORT.
        if (code.contains("must be at least 6 characters")) {
            return LogInErrorType.PASSWORD_TOO_SHORT;
        }

        // Exact, case-sensitive matches; an invalid member email is reported as
        // INVALID_USER_OR_PASSWORD, and any code not listed breaks out to UNKNOWN.
        switch (code) {
            case "MoveServiceErrorConnect":
                return LogInErrorType.CONNECTION_ERROR;
            case "MemberServiceErrorInvalidMemberEmail":
                return LogInErrorType.INVALID_USER_OR_PASSWORD;
            case "MemberServiceErrorMemberNotFound":
                return LogInErrorType.MEMBER_NOT_FOUND;
            case "MemberServiceErrorDuplicateEmail":
                return LogInErrorType.DUPLICATE_EMAIL;
            case "MemberServiceErrorSubscriptionUser":
                return LogInErrorType.SUBSCRIPTION_USER;
            case "MemberServiceErrorMergingExceedMaxSavedResources":
                return LogInErrorType.ACCOUNT_MERGING_EXCEEDS_MAX_SAVED_RESOURCES;
            default:
                break;
        }
        return LogInErrorType.UNKNOWN;
    }

    private Member member;

    public Member getMember() {
        return member;
    }

    public void setMember(Member member) {
        this.member = member;
    }

    /**
     * Serializable so a Member can be stored or passed where Java serialization is required; the
     * fields without SerializedName (type, email, id) are bound under their own Java names.
     */
    public static class Member implements Serializable {

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getFirstName() {
            return firstName;
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public void setLastName(String lastName) {
            this.lastName = lastName;
        }

        public String getHomeAlertEmailFrequency() {
            return homeAlertEmailFrequency;
        }

        public void setHomeAlertEmailFrequency(String homeAlertEmailFrequency) {
            this.homeAlertEmailFrequency = homeAlertEmailFrequency;
        }

        public String getPushNotificationFrequency() {
            return pushNotificationFrequency;
        }

        public void setPushNotificationFrequency(String pushNotificationFrequency) {
            this.pushNotificationFrequency = pushNotificationFrequency;
        }

        public boolean isHomeAlertEmailOptin() {
            return homeAlertEmailOptin;
        }

        public void setHomeAlertEmailOptin(boolean homeAlertEmailOptin) {
            this.homeAlertEmailOptin = homeAlertEmailOptin;
        }

        public boolean isPushNotificationOptin() {
            return pushNotificationOptin;
        }

        public void setPushNotificationOptin(boolean pushNotificationOptin) {
            this.pushNotificationOptin = pushNotificationOptin;
        }

        public String getDeviceToken() {
            return deviceToken;
        }

        public void setDeviceToken(String deviceToken) {
            this.deviceToken = deviceToken;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Reads and writes the field id, so under Gson's default naming the JSON key is "id" even
         * though the accessors say member id.
         */
        public String getMemberId() {
            return id;
        }

        public void setMemberId(String valueString) {
            this.id = valueString;
        }

        private String type;
        @SerializedName("last_name") private String lastName;
        @SerializedName("first_name") private String firstName;
        @SerializedName("home_alert_email_frequency") private String homeAlertEmailFrequency;
        @SerializedName("push_notification_frequency") private String pushNotificationFrequency;
        /**
         * Primitive booleans read as false when the key is absent or the object is built directly,
         * so they are never null.
         */
        @SerializedName("push_notification_optin") private boolean pushNotificationOptin;
        @SerializedName("home_alert_email_optin") private boolean homeAlertEmailOptin;
        @SerializedName("device_token") private String deviceToken;
        private String email;
        private String id;

    }

}
