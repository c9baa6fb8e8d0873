/*
 * Carries a visitor's notification settings: home-alert email and push opt-ins, each with a
 * frequency string, the device token and a chat push opt-in. Every field is final and set once,
 * and the getters return the values unchanged.
 */
package com.belvelix.realtor_core.javalib.model.requests;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UpdateMemberRequest implements Serializable {

    @SerializedName ("client_visitor_id")
    private final String clientVisitorId;
    /**
     * Opt-in flags are primitive booleans, so each is always present and cannot be left unset.
     */
    @SerializedName ("home_alert_email_optin")
    private final boolean homeAlertEmailOptin;
    @SerializedName ("home_alert_email_frequency")
    private final String homeAlertEmailFrequency;
    @SerializedName ("push_notification_optin")
    private final boolean pushNotificationOptin;
    @SerializedName ("push_notification_frequency")
    private final String pushNotificationFrequency;
    @SerializedName ("device_token")
    private final String deviceToken;
    /**
     * Written under the key "messaging_push_notification_optin", which differs from the field
     * name.
     */
    @SerializedName ("messaging_push_notification_optin")
    private final boolean pcxChatInAppPushNotificationOptIn;

    /**
     * Parameters follow field order, flags alternating with strings; frequencies are stored
     * without checks against their flags, so a false opt-in can still carry a frequency.
     */
    public UpdateMemberRequest(String clientVisitorId, boolean homeAlertEmailOptin, String homeAlertEmailFrequency, boolean pushNotificationOptin, String pushNotificationFrequency, String deviceToken, boolean pcxChatInAppPushNotificationOptIn) {
        this.clientVisitorId = clientVisitorId;
        this.homeAlertEmailOptin = homeAlertEmailOptin;
        this.homeAlertEmailFrequency = homeAlertEmailFrequency;
        this.pushNotificationOptin = pushNotificationOptin;
        this.pushNotificationFrequency = pushNotificationFrequency;
        this.deviceToken = deviceToken;
        this.pcxChatInAppPushNotificationOptIn = pcxChatInAppPushNotificationOptIn;
    }

    public String getClientVisitorId() {
        return clientVisitorId;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getHomeAlertEmailFrequency() {
        return homeAlertEmailFrequency;
    }

    public String getPushNotificationFrequency() {
        return pushNotificationFrequency;
    }

    public boolean isHomeAlertEmailOptin() {
        return homeAlertEmailOptin;
    }

    public boolean isPcxChatInAppPushNotificationOptIn() {
        return pcxChatInAppPushNotificationOptIn;
    }

    public boolean isPushNotificationOptin() {
        return pushNotificationOptin;
    }
}
