/*
 * Gson model for the app-control reply: an AppControl pairs usage details with the shared Meta
 * block. The details are app name, version, call time, visitor id and upgrade value, and all of
 * them are strings.
 */
package com.belvelix.core.network.mapi.response;

import com.google.gson.annotations.SerializedName;

public class AppControlServiceResponse extends ServiceResponseBase {
    public static class AppControl {
        @SerializedName("app_usage_info")
        public AppUsageInfo appUsageInfo;
        public Meta meta;
    }

    public static class AppUsageInfo {
        @SerializedName("app_name")
        public String appName;

        @SerializedName("app_version")
        public String appVersion;

        @SerializedName("time_of_call")
        public String timeOfCall;

        @SerializedName("visitoId")
        public String visitor_id;
        
        @SerializedName("appUpgrade")
        public String app_upgrade;
    }
}
