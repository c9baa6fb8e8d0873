/*
 * Lists the kinds of location; each constant's @SerializedName sets the lowercase string Gson
 * reads and writes for it, so "postal_code" maps to POSTAL_CODE.
 */
package com.belvelix.realtor_core.javalib.model.responses;

import com.google.gson.annotations.SerializedName;

public enum LocationType {
    @SerializedName("city") CITY,
    @SerializedName("state") STATE,
    @SerializedName("postal_code") POSTAL_CODE,
    @SerializedName("county") COUNTY,
    @SerializedName("street") STREET,
    @SerializedName("near") NEAR,
    @SerializedName("neighborhood") NEIGHBORHOOD,
    @SerializedName("school") SCHOOL,
    @SerializedName("school_district") SCHOOL_DISTRICT,
    @SerializedName("address") ADDRESS
}
