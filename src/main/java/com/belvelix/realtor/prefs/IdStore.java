/*
 * Supplies a per-install device id: it is taken from memory, else read from Preferences, else a
 * new random UUID is created and saved so that later launches reuse it.
 */
package com.belvelix.realtor.prefs;

import java.util.UUID;

public class IdStore {

    private static final String DEVICE_ID = "deviceId";

    private static IdStore gInstance;

    /**
     * The Preferences instance is fetched once, when the class loads.
     */
    private static final Preferences sPrefs = Preferences.getInstance();

    public static IdStore getInstance() {
        if (gInstance == null) {
            gInstance = new IdStore();
        }
        return gInstance;
    }

    public static synchronized void resetInstance() {
        gInstance = null;
    }

    private IdStore() {
    }

    private String deviceId;

    public String getDeviceId() {
        if (deviceId != null) return deviceId;

        deviceId = sPrefs.readStringSharedPrefs(DEVICE_ID, null);
        if (deviceId != null) return deviceId;

        deviceId = makeNewUuid();
        sPrefs.writeStringSharedPrefs(DEVICE_ID, deviceId);
        return deviceId;
    }

    /**
     * Returns a random version-4 UUID as a 36-character hyphenated string.
     */
    public static String makeNewUuid() {
        return UUID.randomUUID().toString();
    }
}
