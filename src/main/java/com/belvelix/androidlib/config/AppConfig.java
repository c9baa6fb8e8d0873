/*
 * Reads the app name, version name and version code once, pads the version name to four
 * dot-separated parts using a build number resource, and derives two client id strings from a
 * prefix resource. Getters return these stored values. getAppInfo merges them with device, time
 * zone, session, user and settings data into a read-only map. A static helper checks whether any
 * activity can handle an intent.
 */
package com.belvelix.androidlib.config;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import com.belvelix.androidlib.util.Display;
import com.belvelix.realtor_core.settings.EnvironmentStore;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;
import com.belvelix.realtor_core.utils.Join;
import com.obdato.android.lib.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

public class AppConfig {
    private String appName;
    private String versionName;
    private String versionCode;
    private String clientId;
    private String clientIdWithoutVersionName;
    private Context context;

    public AppConfig(Context context) {
        this.context = context;
        String buildNumber = context.getResources().getString(R.string.build_number);
        this.appName = context.getString(R.string.app_name);
        try {
            this.versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;

            // Matches exactly two non-empty dot-separated parts, so "5.12" becomes "5.12.0", while
            // "5" or "5.12.1" are left alone.
            if (this.versionName.matches("^[^\\.]+\\.[^\\.]+$")) {
                // versionName is in a two-part format
                this.versionName = this.versionName + ".0";
            }
            if (this.versionName.split("\\.").length < 4 && buildNumber.length() > 0) {
                // versionName doesn't already have a 4th part,
                // and we have a build number, so append it:
                this.versionName = this.versionName + "." + buildNumber;
            }
        } catch (PackageManager.NameNotFoundException | NullPointerException exc) {
            // NullPointerException is caught because a null versionName makes matches throw. Both
            // failures fall back to "unknown", which then also ends up in clientId.
            this.versionName = "unknown";
        }

        String mapiClientIdPrefix = context.getResources().getString(R.string.mapi_client_id_prefix);
        // Join.join gets "," as the separator, so the parts read prefix, version name, then
        // "android". The middle part is the padded version or "unknown".
        this.clientId = Join.join(",", mapiClientIdPrefix, this.versionName, "android");
        this.clientIdWithoutVersionName = Join.join(",", mapiClientIdPrefix, "android");

        try {
            // Only NameNotFoundException is handled here. The int code is turned into a decimal
            // string so both outcomes share the String type.
            this.versionCode = Integer.toString(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            this.versionCode = "unknown";
        }
    }

    /**
     * Builds a fresh map on every call. Values come straight from the arguments and system state,
     * and HashMap accepts nulls, so a missing id is stored as null.
     */
    public Map<String, String> getAppInfo(final String sessionId, IUserStore userStore,
                                           ISettings settings) {
        String mapiVisitorId = settings.getDeviceId();
        Map<String, String> appInfoMap = new HashMap<>();
        appInfoMap.put("client_device_model", Build.MODEL);
        appInfoMap.put("client_device_manufacturer", Build.MANUFACTURER);
        appInfoMap.put("client_name", context.getResources().getString(R.string.edw_src_value));
        appInfoMap.put("client_env", EnvironmentStore.getEnvironment(context).name());
        appInfoMap.put("client_session_id", sessionId);
        appInfoMap.put("client_member_id", userStore.getMemberId());
        appInfoMap.put("client_visitor_id", mapiVisitorId);
        appInfoMap.put("client_time_zone", TimeZone.getDefault().getID());
        appInfoMap.put("sdk_visitor_id", settings.getTrackingVisitorId());
        appInfoMap.put("resolution", Display.getResolution(context));
        appInfoMap.put("app_version", getAppVersion());
        appInfoMap.put("app_identifier", context.getPackageName());
        appInfoMap.put("os_version", Build.VERSION.RELEASE);
        appInfoMap.put("remote_config", settings.getTrackingRemoteConfig());
        return Collections.unmodifiableMap(appInfoMap);
    }

    public String getAppName() {
        return appName;
    }

    public String getAppVersion() {
        return this.versionName;
    }

    public String getAppVersionCode() {
        return this.versionCode;
    }

    public String getClientId() {
        return clientId;
    }

    public String getClientIdWithoutVersionName() {
        return clientIdWithoutVersionName;
    }

    /** True when some installed activity can handle the intent. */
    public static boolean isIntentValid(Context context, Intent intent) {
        // MATCH_DEFAULT_ONLY limits the query to activities that accept the default category, as
        // implicit startActivity launches require.
        return !context.getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }
}
