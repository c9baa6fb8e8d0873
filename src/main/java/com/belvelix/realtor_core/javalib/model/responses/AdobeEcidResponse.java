package com.belvelix.realtor_core.javalib.model.responses;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Answer of the Adobe identity service: the Experience Cloud ID of this device.
 */
public class AdobeEcidResponse implements Serializable {

    @SerializedName("d_mid")
    private String mEcid;

    public String getEcid() {
        return mEcid;
    }
}
