/*
 * Reads the app's long version string from AndroidAppInfo, and either stores it in shared
 * preferences under one key or reads the stored value back.
 */
package com.belvelix.rentals.prefs;

import com.belvelix.core.preferences.Preferences;
import com.belvelix.rentals.util.AndroidAppInfo;

public class Version {
    private static String VERSION_KEY = "app_version_long";
    
    public static String updateStoredAppVersion() {
        String appVersion = AndroidAppInfo.getAppVersionLong();
        
        // Overwrites any earlier stored version.
        Preferences.getInstance().writeStringSharedPrefs(VERSION_KEY,appVersion);
        
        return appVersion;
    }
    
    public static String getCurrentAppVersion() {
        return AndroidAppInfo.getAppVersionLong();
    }
    
    public static String readStoredAppVersion() {
        // Returns null while nothing has been stored under the key, since null is the default
        // passed.
        return Preferences.getInstance().readStringSharedPrefs(VERSION_KEY, null);
    }
}
