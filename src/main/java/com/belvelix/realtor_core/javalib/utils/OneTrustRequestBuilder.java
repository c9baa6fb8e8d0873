package com.belvelix.realtor_core.javalib.utils;

import com.belvelix.realtor_core.javalib.model.onetrust.AdditionalData;
import com.belvelix.realtor_core.javalib.model.onetrust.OneTrustRequest;

/**
 * Builds the "do not sell my data" request that the app files with OneTrust for this device.
 */
public class OneTrustRequestBuilder {

    static final String LANGUAGE = "en-us";
    static final String SUBJECT_TYPE_CONSUMER = "Consumer";
    static final String REQUEST_TYPE_DO_NOT_SELL = "Do Not Sell";
    static final String PLATFORM_ANDROID = "Android";

    private OneTrustRequestBuilder() {
    }

    /**
     * The device is named by its advertising id, which may be null when it could not be read.
     */
    public static OneTrustRequest buildRequest(String googleAdvertisingId) {
        return new OneTrustRequest(LANGUAGE,
                new AdditionalData(googleAdvertisingId, PLATFORM_ANDROID),
                new String[]{SUBJECT_TYPE_CONSUMER},
                new String[]{REQUEST_TYPE_DO_NOT_SELL});
    }
}
