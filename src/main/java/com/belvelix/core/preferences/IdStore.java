/*
 * Gives each install one device identifier: getDeviceId returns the cached value, else the stored
 * preference, else a new random UUID string that it saves, so later calls and later app starts
 * return the same value.
 */
package com.belvelix.core.preferences;

import java.util.UUID;

public class IdStore {
    private static IdStore gInstance;
    /**
     * Captured once at class initialization, so Preferences.setInstance must already have run or
     * this stays null.
     */
    private static final Preferences sPrefs = Preferences.getInstance();
    private String deviceId;

    public static IdStore getInstance() {
        if(gInstance == null){
            gInstance = new IdStore();
        }
        return gInstance;
    }

    private IdStore() {
    }

    private static final String DEVICE_ID = "deviceId";

    public String getDeviceId() {
        if(deviceId != null) {
            return deviceId;
        }
        deviceId = sPrefs.readStringSharedPrefs(DEVICE_ID, null);
        if(deviceId != null) {
            return deviceId;
        }
        deviceId = makeNewUuid();
        sPrefs.writeStringSharedPrefs(DEVICE_ID,deviceId);

        return deviceId;
    }

    public static String makeNewUuid() {
        return UUID.randomUUID().toString();
    }
}
