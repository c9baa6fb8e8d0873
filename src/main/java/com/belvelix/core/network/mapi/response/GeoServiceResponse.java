/*
 * Gson model for a geocode lookup: place type, city, state and postal codes, and coordinates read
 * from the keys "lon" and "lat", which stay 0.0 when missing.
 */
package com.belvelix.core.network.mapi.response;

import com.google.gson.annotations.SerializedName;

public class GeoServiceResponse extends ServiceResponseBase {

    public Geocode geocode;

    public static class Geocode {

        public String type;
        public String city;

        @SerializedName("state_code")
        public String stateCode;

        @SerializedName("postal_code")
        public String postalCode;

        @SerializedName("lon")
        public double longitude;

        @SerializedName("lat")
        public double latitude;

    }
}
