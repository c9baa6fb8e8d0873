/*
 * Request body pairing a device push token with a flag for silent notifications.
 */
package com.belvelix.javalib.model.requests.notification;

public class EnablePushNotifications {
    public String device_token;
    public Boolean silent_notification;

    public EnablePushNotifications(String deviceToken, Boolean isSilent) {
        device_token = deviceToken;
        silent_notification = isSilent;
    }
}
