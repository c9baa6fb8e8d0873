package com.belvelix.realtor_core.javalib.model.responses;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Field names follow the JSON keys; the snake_case keys are mapped with SerializedName.
 */
public class GeoLocation implements Serializable {

    /**
     * Package-private so LocationSearchResponse.forCityState can fill it directly.
     */
    LocationType type;
    String country;
    @SerializedName("state_code")
    String stateCode;
    @SerializedName("search_area_id")
    Integer searchAreaId;
    String city;
    String county;
    @SerializedName("postal_code")
    String postalCode;
    String street;
    String neighborhood;
    String intersection;
    Double lat;
    Double lon;
    String formatted;
    /**
     * Boxed, so an absent key stays null instead of zero.
     */
    @SerializedName("matched_method")
    Integer matchedMethod;

    public GeoLocation() {}

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getCounty() {
        return county;
    }

    public String getFormattedAddress() {
        return formatted;
    }

    public String getIntersection() {
        return intersection;
    }

    /**
     * Null when the response had no latitude; check hasValidLatLons first.
     */
    public Double getLatitude() {
        return lat;
    }

    public Double getLongitude() {
        return lon;
    }

    public Integer getMatchedMethod() {
        return matchedMethod;
    }

    public String getNeighborhood() {
        return neighborhood;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public Integer getSearchAreaId() {
        return searchAreaId;
    }

    public String getStateCode() {
        return stateCode;
    }

    public String getStreet() {
        return street;
    }

    public LocationType getType(){
        return type;
    }

    /**
     * True only when both coordinates are present; the values themselves are not range-checked.
     */
    public boolean hasValidLatLons() {
        return (lat != null && lon != null);
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public void setLon(Double lon) {
        this.lon = lon;
    }

    public void setStateCode(String stateCode) {
        this.stateCode = stateCode;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    @Override
    public String toString() {
        // Leaves out county, neighborhood, intersection and matchedMethod.
        return "GeoLocation{" +
                "type='" + type + '\'' +
                ", country='" + country + '\'' +
                ", stateCode='" + stateCode + '\'' +
                ", searchAreaId='" + searchAreaId + '\'' +
                ", city='" + city + '\'' +
                ", postalCode='" + postalCode + '\'' +
                ", street='" + street + '\'' +
                ", lat=" + lat +
                ", lon=" + lon +
                ", formatted='" + formatted + '\'' +
                '}';
    }
}
