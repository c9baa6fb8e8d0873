/*
 * Parses the server configuration JSON with Gson into Data and copies each value onto
 * package-visible fields that ServerConfig reads. All parsing happens in the constructor;
 * malformed input or a null parse result leaves every field null.
 */
package com.belvelix.rentals.util;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Isolates Gson from the rest of the code.
 */
class ServerConfigPopulator {

    String termsUrl;
    String privacyUrl;
    String aboutUrl;

    String latestVersion;
    String latestVersionGoogleUrl;
    String latestVersionAmazonUrl;

    // "update your app now?" -> return "yes". Now go to appstore
    String latestVersionMessage;
    List<String> unsupportedVersions; // if app version in here, kill app
    String minVersion; // must be this app version or newer or app blocks

    Capabilities capabilities;

    //Apptentive Enable/Disable
    Boolean apptentiveEnabled;
    String event_log_level;

    /**
     * The copy sits in finally so it runs after normal parsing and after the early return; data
     * stays null on a JsonSyntaxException or a null result, so nothing is copied. Other runtime
     * exceptions from Gson propagate to the caller.
     */
    ServerConfigPopulator(String content) {
        Data data = null;

        try {
            Gson gson = new Gson();

            data = gson.fromJson(content, Data.class);
            if (data == null) {
                return;
            }
        } catch (JsonSyntaxException exception) {
            // malformed content leaves all fields unset
        } finally {
            if (data != null) {
                minVersion = data.min_version;
                latestVersionMessage = data.latest_version_message;
                unsupportedVersions = data.unsupported_versions;
                latestVersion = data.latest_version;
                latestVersionGoogleUrl = data.latest_version_url_google;
                latestVersionAmazonUrl = data.latest_version_url_amazon;

                aboutUrl = data.about_url;
                termsUrl = data.terms_url;
                privacyUrl = data.privacy_url;
                capabilities = data.capabilities;

                //Apptentive Enable/Disable
                apptentiveEnabled = data.apptentive_enabled;
                event_log_level = data.event_log_level;
            }
        }
    }

    /**
     * Field names match the JSON keys, since Gson maps by field name unless annotated; keys absent
     * from the response leave the field null.
     */
    static class Data { // json mapping of the server config.
        String min_version;
        String latest_version;
        String latest_version_url_google;
        String latest_version_url_amazon;
        String latest_version_message;
        List<String> unsupported_versions;

        String about_url;
        String terms_url;
        String privacy_url;

        Capabilities capabilities;
        Boolean apptentive_enabled;
        String event_log_level;

        /**
         * Joins unsupported versions with a trailing comma, e.g. a list of 1.0 and 1.1 gives
         * 1.0,1.1, and prints null when the list is absent; capabilities is left out.
         */
        @Override
        public String toString() {
            String unsupported = null;
            if (unsupported_versions != null) {
                StringBuilder sb = new StringBuilder();
                for (String s: unsupported_versions) {
                    sb.append(s).append(',');
                }
                unsupported = sb.toString();
            }

            return "Data [latest_version=" + latest_version
                    + ", latest_version_message=" + latest_version_message
                    + ", latest_version_url_google=" + latest_version_url_google
                    + ", latest_version_url_amazon=" + latest_version_url_amazon
                    + ", min_version=" + min_version
                    + ", unsupported_versions=" + unsupported
                    + ", about_url=" + about_url
                    + ", terms_url=" + terms_url
                    + ", privacy_url=" + privacy_url
                    + ",apptentive_enabled=" + apptentive_enabled
                    + ",event_log_level=" + event_log_level
                    + "]";
        }
    }

    /**
     * The annotation maps the snake_case key onto a camelCase field; if the key is missing the int
     * stays 0, which ServerConfig treats as no server value.
     */
    class Capabilities {
        @SerializedName("geo_notification_expiration_minutes")
        int geoNotificationExpirationMinutes;
    }
}
