/*
 * An immutable latitude and longitude pair with equality, hashing and great-circle distance. Both
 * constructors set the deprecated lng field to 0. Equality, hashing, the getters and toString use
 * only lat and lon. Address treats a value of exactly 0 on either axis as missing.
 */
package com.belvelix.javalib.model.domain;

import java.io.Serializable;

public class LatLong implements Serializable {

  public static final String LOG_TAG = "LatLng";
  /**
   * Default for the no-argument constructor; Address compares coordinates against this to treat 0
   * as absent.
   */
  public static final Double ZERO_LAT_LONG_COORDINATES = 0d;

  private final Double lat;
  @Deprecated // use lon instead
  private final Double lng;
  private final Double lon;

  public LatLong() {
    this.lat = ZERO_LAT_LONG_COORDINATES;
    this.lon = ZERO_LAT_LONG_COORDINATES;
    this.lng = ZERO_LAT_LONG_COORDINATES;
  }

  /**
   * Both arguments must be non-null, because equals, hashCode and the getters unbox them.
   */
  public LatLong(Double latitude, Double longitude) {
    this.lat = latitude;
    this.lng = ZERO_LAT_LONG_COORDINATES;
    this.lon = longitude;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (obj == null || getClass() != obj.getClass()) return false;

    LatLong latLong = (LatLong) obj;

    // Double.compare treats 0.0 and -0.0 as different and NaN as equal to itself, which matches
    // the doubleToLongBits values used in hashCode.
    if (Double.compare(latLong.lat, lat) != 0) return false;
    if (Double.compare(latLong.lon, lon) != 0) return false;

    return true;
  }

  /** Takes two LatLongs and finds the Distance between the two points */
  public double getDistanceBetween(LatLong latLong){
    // Haversine formula on a sphere of radius 6371 km, with the result in meters; e.g. (0,0) to
    // (0,1) gives c ≈ 0.017453 rad and about 111,195 m.
    Double dLat = Math.toRadians(latLong.getLatitude() - this.getLatitude());
    Double dLng = Math.toRadians(latLong.getLongitude() - this.getLongitude());

    Double a = Math.sin(dLat/2) * Math.sin(dLat/2) + Math.cos(Math.toRadians(this.getLatitude())) *
            Math.cos(Math.toRadians(latLong.getLatitude())) * Math.sin(dLng/2) * Math.sin(dLng/2);
    Double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1-a));
    Double earth_radius = 6371.0;
    Double dist = earth_radius * c * 1000; // meters

    // height is always 0, so the square root below returns dist unchanged.
    Double height = 0.0;
    Double output = Math.pow(dist, 2) + Math.pow(height,2);

    return Math.sqrt(output);
  }

  @SuppressWarnings("unused")
  public double getLatitude() {
    return lat;
  }

  @SuppressWarnings("unused")
  public double getLongitude() {
    return lon;
  }

  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;

    // Each axis is folded the same way Double.hashCode does it, then combined with a factor of 31.
    long lat_long = Double.doubleToLongBits(lat);
    result = prime * result + (int) (lat_long ^ (lat_long >>> 32));

    long lon_long = Double.doubleToLongBits(lon);
    result = prime * result + (int) (lon_long ^ (lon_long >>> 32));

    return result;
  }

  @Override
  public String toString() {
    return "(" + this.getLatitude() + "," + this.getLongitude() + ")";
  }
}
