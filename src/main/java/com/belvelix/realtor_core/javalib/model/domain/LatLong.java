/*
 * Immutable coordinate pair with equality, hashing, a validity check and haversine distance in
 * meters; only lat and lon take part in these.
 */
package com.belvelix.realtor_core.javalib.model.domain;

import java.io.Serializable;

public class LatLong implements Serializable {

    public static final String LOG_TAG = "LatLng";
    public static final Double ZERO_LAT_LONG_COORDINATES = 0.0d;

    private final Double lat;

    /**
     * Both constructors set this to zero, and nothing in this class reads it.
     */
    @Deprecated
    private final Double lng;
    private final Double lon;

    public LatLong() {
        lat = ZERO_LAT_LONG_COORDINATES;
        lng = ZERO_LAT_LONG_COORDINATES;
        lon = ZERO_LAT_LONG_COORDINATES;
    }

    public LatLong(Double lat, Double lon) {
        this.lat = lat;
        this.lng = ZERO_LAT_LONG_COORDINATES;
        this.lon = lon;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }

        if ((o == null) || (getClass()
                                 != o.getClass())) {
            return false;
        }

        final LatLong latLong = (LatLong) o;

        // Double.compare treats NaN as equal to itself and 0.0 as unequal to -0.0, matching the
        // bit-based hashCode. Both fields are unboxed, so a null coordinate throws
        // NullPointerException.
        if (Double.compare(latLong.lat, lat) != 0) {
            return false;
        }

        return (Double.compare(latLong.lon, lon) == 0);
    }

    /**
     * Haversine distance to the given point, in meters.
     */
    public double getDistanceBetween(final LatLong p2) {
        // For points one degree of latitude apart, c is about 0.01745 radians, and d is about 6371
        // * 0.01745 * 1000 ≈ 111,195 meters.
        final int R = 6371; // radius of the earth in km
        Double lat1 = getLatitude();
        Double lat2 = p2.getLatitude();
        Double lon1 = getLongitude();
        Double lon2 = p2.getLongitude();
        final Double dLat = Math.toRadians((lat2 - lat1));
        final Double dLon = Math.toRadians((lon2 - lon1));
        final Double a = (Math.sin((dLat / 2d)) * Math.sin((dLat / 2d))) + (Math.cos(Math.toRadians(lat1)) * Math.cos(Math
                .toRadians(lat2)) * Math.sin((dLon / 2d)) * Math.sin((dLon / 2d)));
        final Double c = (2d * Math.atan2(Math.sqrt(a), Math.sqrt((1 - a))));
        final Double d = (R * c * 1000); // meters

        // The square root of d squared plus zero is d itself, since d is never negative.
        return Math.sqrt((Math.pow(d, 2) + Math.pow(0, 2)));
    }

    public double getLatitude() {
        return lat;
    }

    public double getLongitude() {
        return lon;
    }

    /**
     * <code>
     * result = ((result << 5) - result) + intField;
     * </code>
     */
    @Override
    public int hashCode() {
        // Each coordinate is folded the same way as Double.hashCode, and the two results are
        // combined with a factor of 31.
        long temp = Double.doubleToLongBits(lat);
        long result = temp;
        temp = Double.doubleToLongBits(lon);
        return (int) (result ^ (result >>> 32)) * 31 +
            (int) (temp ^ (temp >>> 32));

    }

    /**
     * Check this before getLatitude or getLongitude, which unbox the fields and throw on null.
     */
    public boolean isValid() {
        if ((lat == null) || (lon == null)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "(" + getLatitude() + "," + getLongitude() + ")";
    }
}
