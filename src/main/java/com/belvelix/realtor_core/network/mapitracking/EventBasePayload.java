package com.belvelix.realtor_core.network.mapitracking;

import com.belvelix.realtor_core.utils.DateUtils;

import java.io.Serializable;
import java.util.TimeZone;

/**
 * Common fields sent with every tracking event; all are final and set once in the constructor.
 */
public class EventBasePayload implements Serializable {


    /**
     * 	Session ID attached to the visitor
     */
    private final String client_session_id;

    /**
     * Unique ID tracking the visitor
     */
    private final String client_visitor_id;

    /**
     * MapiSDK Visitor ID tracking the visitor
     */
    private final String sdk_visitor_id;

    /**
     * Device model
     */
    private final String client_device_model;


    /**
     * MAPI client environment
     */
    private final String client_env;

    /**
     * 	Date and time of the event occurrence in ISO8601 format
     */
    private final String client_time ;

    /**
     * Timezone of the event occurrence in {Area}/{City} format
     */
    private final String client_timezone;

    /**
     * App version
     */
    private final String app_version ;

    /**
     * App package
     */
    private final String app_identifier ;

    /**
     *	Operating system version
     */
    private final String os_version ;

    /**
     * Client Member ID for the signed-in user
     */
    private final String client_member_id;

    /**
     * String reflecting the current remote config
     */
    private final String remote_config;

    /**
     * Full pixel resolution of the user device
     */
    private final String resolution;

    /**
     *  Google Advertising ID, if it is available
     */
    private final String google_advertising_id;

    /**
     * Only the listed arguments come from the caller; client_time and client_timezone are taken
     * from the device at the moment of construction.
     */
    public EventBasePayload (
                         String client_session_id, String client_visitor_id,
                         String sdk_visitor_id, String client_device_model,
                         String client_env, String app_version,
                         String app_identifier, String os_version,
                         String client_member_id, String remote_config,
                         String resolution, String google_advertising_id
                        ) {
        this.google_advertising_id = google_advertising_id;
        // The timestamp is taken when the payload is built, not when it is sent, so a delayed send
        // keeps the original occurrence time.
        client_time = DateUtils.DateToString.getIso8601UtcTimezoneDateStr(DateUtils.CreateDate.getNow());
        // Uses the device's default zone ID, which can differ from the UTC zone used for
        // client_time.
        client_timezone = TimeZone.getDefault().getID();
        this.client_session_id = client_session_id;
        this.client_visitor_id = client_visitor_id;
        this.sdk_visitor_id = sdk_visitor_id;
        this.client_device_model = client_device_model;
        this.client_env = client_env ;
        this.app_version = app_version ;
        this.app_identifier = app_identifier ;
        this.os_version = os_version;
        this.client_member_id = client_member_id ;
        this.remote_config =  remote_config;
        this.resolution = resolution;
    }

    /**
     * Lists every field, including client_member_id and google_advertising_id, so the output
     * should be treated like the payload itself.
     */
    @Override
    public String toString() {
        return "EventBasePayload{"
                + "app_version='" + app_version + '\''
                + ", app_identifier='" + app_identifier + '\''
                + ", client_device_model='" + client_device_model + '\''
                + ", client_env='" + client_env + '\''
                + ", client_time='" + client_time + '\''
                + ", client_timezone='" + client_timezone + '\''
                + ", client_session_id='" + client_session_id + '\''
                + ", client_visitor_id='" + client_visitor_id + '\''
                + ", os_version='" + os_version + '\''
                + ", client_member_id='" + client_member_id + '\''
                + ", remote_config='" + remote_config + '\''
                + ", resolution='" + resolution + '\''
                + ", sdk_visitor_id='" + sdk_visitor_id + '\''
                + ", google_advertising_id='" + google_advertising_id + '\''
                + '}';
    }
}
