/*
 * Holds the device, app and session fields shared by tracking events as a Serializable value
 * object. Most fields come straight from the constructor. The client time and time zone are
 * captured from the device when the object is built. toString lists all fourteen fields.
 */
package com.belvelix.network.mapitracking;

import com.belvelix.utils.DateUtils;

import java.io.Serializable;
import java.util.TimeZone;

public class EventBasePayload implements Serializable {

    /**
     * Every field is final and set only in the constructor, so an instance never changes once
     * built.
     */
    private final String app_version, app_identifier;
    private final String client_device_model, client_env;
    private final String client_time, client_timezone, client_session_id;
    private final String client_visitor_id, os_version, client_member_id;
    private final String remote_config, resolution;
    private final String sdk_visitor_id, google_advertising_id;

    /**
     * Parameter order differs from field order: the three IDs come first, and appEnvironmentName
     * fills client_env. Callers must pass arguments positionally in exactly this order.
     */
    public EventBasePayload(String clientSessionId, String clientVisitorId,
                            String sdkVisitorId, String clientDeviceModel, String appEnvironmentName,
                            String appVersion, String appIdentifier, String osVersion, String clientMemberId,
                            String remoteConfig, String resolution, String googleAdvertisingId) {

        this.google_advertising_id = googleAdvertisingId;
        // The timestamp is taken at construction, not at send time, so an event built early
        // carries that earlier moment; DateUtils' getIso8601UtcTimezoneDateStr formats it.
        this.client_time = DateUtils.DateToString.getIso8601UtcTimezoneDateStr(DateUtils.CreateDate.getNow());
        // Stores the JVM default time zone ID, such as Europe/Paris, independent of the timestamp
        // above.
        this.client_timezone = TimeZone.getDefault().getID();

        this.client_session_id = clientSessionId;
        this.client_visitor_id = clientVisitorId;
        this.sdk_visitor_id = sdkVisitorId;
        this.client_device_model = clientDeviceModel;

        this.client_env = appEnvironmentName;
        this.app_version = appVersion;
        this.app_identifier = appIdentifier;

        this.os_version = osVersion;
        this.client_member_id = clientMemberId;
        this.remote_config = remoteConfig;
        this.resolution = resolution;

    }

    @Override
    public String toString() {
        return "EventBasePayload{" +
                "app_version='" + app_version + '\'' +
                ", app_identifier='" + app_identifier + '\'' +
                ", client_device_model='" + client_device_model + '\'' +
                ", client_env='" + client_env + '\'' +
                ", client_time='" + client_time + '\'' +
                ", client_timezone='" + client_timezone + '\'' +
                ", client_session_id='" + client_session_id + '\'' +
                ", client_visitor_id='" + client_visitor_id + '\'' +
                ", os_version='" + os_version + '\'' +
                ", client_member_id='" + client_member_id + '\'' +
                ", remote_config='" + remote_config + '\'' +
                ", resolution='" + resolution + '\'' +
                ", sdk_visitor_id='" + sdk_visitor_id + '\'' +
                ", google_advertising_id='" + google_advertising_id + '\'' +
                '}';
    }
}
