/*
 * Gson model for member service replies: the member's identity and session token, whether a
 * forgot-password notice went out, and a nullable session state. Push tokens for the rentals app
 * sit deep in the tree, under connect, member, app device tokens, rentals and android. The two
 * getRentalsDeviceTokens methods walk that path and return an empty array whenever a link is
 * missing, so callers can loop over the result without null checks.
 */
package com.belvelix.core.network.mapi.response;

import com.google.gson.annotations.SerializedName;

public class MemberServiceResponse extends ServiceResponseBase {

    public Member member;

    @SerializedName("forgot_password_notification_sent")
    public boolean forgotPasswordNotificationSent;

    /**
     * Boxed so a reply without "session_active" leaves null, which is distinct from false; the
     * primitive field above reads as false when its key is absent.
     */
    @SerializedName("session_active")
    public Boolean sessionActive;

    public static class Member {
        public String id;

        @SerializedName("first_name")
        public String firstName;

        @SerializedName("last_name")
        public String lastName;

        @SerializedName("session_token")
        public String sessionToken;

        public Connect connect;

        @SerializedName("listing_alert_frequency")
        String listingAlertFrequency;

        /**
         * Delegates to ConnectMember after checking connect and its member; for example, a reply
         * with no "connect" object yields a zero-length array.
         */
        public String[] getRentalsDeviceTokens() {
            if (connect != null && connect.connectMember != null) {
                return connect.connectMember.getRentalsDeviceTokens();
            } else {
                return new String[0];
            }
        }
    }

    public static class Connect {
        @SerializedName("member")
        public ConnectMember connectMember;
    }

    public static class ConnectMember {

        public String id;
        public String email;

        @SerializedName("is_agent")
        public String isAgent;

        /**
         * The invite counts are primitives, so any missing key reads as 0.
         */
        @SerializedName("sent_invites")
        public int sentInvites;

        @SerializedName("pending_sent_invites")
        public int pendingSentInvites;

        @SerializedName("received_invites")
        public int receivedInvites;

        @SerializedName("pending_received_invites")
        public int pendingReceivedInvites;

        @SerializedName("app_device_tokens")
        public AppDeviceTokens appDeviceTokens;

        @SerializedName("email_preference")
        public EmailPreference emailPreference;

        /**
         * Returns the parsed array itself rather than a copy, so changes made by callers alter
         * this object.
         */
        public String[] getRentalsDeviceTokens() {
            if (appDeviceTokens != null) {
                if (appDeviceTokens.rentals != null && appDeviceTokens.rentals.android != null) {
                    return appDeviceTokens.rentals.android;
                }
            }
            return new String[0];
        }
    }

    public static class AppDeviceTokens {

        @SerializedName("rentals")
        public Rentals rentals;
    }

    public static class Rentals {

        @SerializedName("android")
        public String[] android;
    }

    public static class EmailPreference {

        @SerializedName("content_shared")
        public boolean contentShared;

        @SerializedName("new_invite")
        public boolean newInvite;
    }
}
