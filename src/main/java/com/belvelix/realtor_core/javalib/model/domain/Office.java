/*
 * Serializable office record with a phone list, address, out-of-community flag and raw hours text.
 * SerializedName maps JSON keys such as phone and hours_raw onto the camel-case fields.
 */
package com.belvelix.realtor_core.javalib.model.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Office implements Serializable {
    private static final long  serialVersionUID = 1L;

    @SerializedName("phone")
    public List<Phone>                 phones;

    public Address             address;

    @SerializedName("out_of_community")
    public boolean             outOfCommunity;

    @SerializedName("hours_raw")
    public String              hoursRaw;

    @Override
    public String toString() {
        // hoursRaw is left out of this text.
        return "Office [phone=" + phones + ", address=" + address
                + ", outOfCommunity=" + outOfCommunity + "]";
    }
}
