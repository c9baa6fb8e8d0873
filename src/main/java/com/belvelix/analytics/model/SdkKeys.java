/*
 * Names the SDK-supplied fields that Event.withSdkValues adds to extras; value is the extras key
 * each one is stored under.
 */
package com.belvelix.analytics.model;

public enum SdkKeys {
    EVENT("event"),
    GOOGLE_ADVERTISING_ID("googleAdvertisingId"),
    BUILD_ID("buildId"),
    BUILD_MODEL("buildModel"),
    LOCALE("locale"),
    OS_VERSION("osVersion"),
    OS("os"),
    CHANNEL("channel"),
    CATEGORY("category"),
    HIT_ID("hitId"),
    SEGMENT_ENABLED("segmentEnabled"),
    SCREEN_RESOLUTION("screenResolution");

    public final String value;

    SdkKeys(String key) {
        this.value = key;
    }
}
