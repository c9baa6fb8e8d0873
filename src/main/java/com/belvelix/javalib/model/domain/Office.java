/*
 * Office details with a phone list, raw hours text, an out-of-community flag and an address;
 * phones and hoursRaw map to the serialized names "phone" and "hours_raw".
 */
package com.belvelix.javalib.model.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Office information with phones, hours and address.
 */
public class Office implements Serializable {

    private static final long serialVersionUID = 1L;
    @SerializedName("phone")
    public List<Phone> phones;

    @SerializedName("hours_raw")
    public String hoursRaw;

    @SerializedName("out_of_community")
    public boolean outOfCommunity;
    public Address address;

    @Override public String toString() {
        return "Office [phone=" + phones + ", address=" + address + ", outOfCommunity=" +
            outOfCommunity + "]";
    }
}
