/*
 * Describes one geocoded place, filled either from JSON through the Gson annotations or from a
 * flat map of strings by the map constructor. The map path reads camelCase keys and turns numbers
 * from text through TypeSafeUtil. Public setters exist only for lat, lon, state code and street;
 * other fields are read through getters.
 */
package com.belvelix.realtor_core.javalib.model.responses;

import com.google.gson.annotations.SerializedName;

import com.belvelix.realtor_core.utils.TypeSafeUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class GeoLocation implements Serializable {

    LocationType type;
    String country;
    /**
     * SerializedName tells Gson which snake_case JSON key fills this field, and the same holds for
     * the other annotated fields below.
     */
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
    /**
     * Boxed so a missing coordinate stays null rather than 0.0, which hasValidLatLons relies on.
     */
    Double lat;
    Double lon;
    String formatted;
    @SerializedName("matched_method")
    Integer matchedMethod;
    String school_id;
    /**
     * Primitive, so it reads false whenever no value was set.
     */
    boolean has_catchment;
    String school_district_id;

    public GeoLocation() {}

    /**
     * Builds locations from the flat string maps Flutter sends; a null list gives an empty list.
     */
    public static List<GeoLocation> fromMapList(List<Map<String, String>> mapList) {
        // Null input gives the shared immutable empty list and other input a new modifiable one,
        // so callers that add to the result must handle both.
        if (mapList == null) return Collections.emptyList();
        List<GeoLocation> list = new ArrayList<>();
        for (Map<String, String> map : mapList) {
            list.add(new GeoLocation(map));
        }
        return list;
    }

    /**
     * mapData must be non-null. Keys are camelCase, such as "stateCode" and "postalCode", unlike
     * the JSON names. type and the school fields are not read and keep their defaults.
     */
    public GeoLocation(Map<String, String> mapData) {
        country = mapData.get("country");
        stateCode = mapData.get("stateCode");
        // Passed to TypeSafeUtil even when the key is missing, unlike lat and lon below.
        searchAreaId = TypeSafeUtil.safeInteger(mapData.get("searchAreaId"));
        city = mapData.get("city");
        county = mapData.get("county");
        postalCode = mapData.get("postalCode");
        street = mapData.get("street");
        neighborhood = mapData.get("neighborhood");
        intersection = mapData.get("intersection");
        // A missing key leaves the coordinate null, so hasValidLatLons reports false; a present
        // value is parsed by TypeSafeUtil.safeDouble.
        lat = mapData.get("lat") != null ? TypeSafeUtil.safeDouble(mapData.get("lat")) : null;
        lon = mapData.get("lon") != null ? TypeSafeUtil.safeDouble(mapData.get("lon")) : null;
        formatted = mapData.get("formatted");
        matchedMethod = TypeSafeUtil.safeInteger(mapData.get("matchedMethod"));
    }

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

    public Double getLatitude() {
        return lat;
    }

    public Double getLongitude() {
        return lon;
    }

    public Integer getMatchedMethod() {
        return matchedMethod;
    }

    public String getSchool_id() {
        return school_id;
    }

    public boolean isHas_catchment() {
        return has_catchment;
    }

    public String getSchool_district_id() {
        return school_district_id;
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
     * Checks only presence, not range, so 0.0 or out-of-range values still pass.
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

    /**
     * Prints a subset: county, neighborhood, intersection, matchedMethod and the school fields are
     * left out.
     */
    @Override
    public String toString() {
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
