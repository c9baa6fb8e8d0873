/*
 * Holds a postal address with optional coordinates. It is filled either by Gson from JSON through
 * valueOf or in code through setters that each return this for chaining. Coordinates can come from
 * three places: the nested coordinate object, the private lat and lon fields, and lng, which Gson
 * reads from the JSON key "long". getLat and getLon choose among these sources. Equality and
 * hashing use the same nine fields, so two addresses that differ only in state name, street parts,
 * unit, neighborhood or coordinate still compare equal.
 */
package com.belvelix.javalib.model.domain;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * These POJO classes are used for JSON serialization/deserialization between API responses and front-end services
 *
 */
@SuppressWarnings("CanBeFinal")
public class Address implements Serializable {

    /**
     * Public fields carry the JSON keys' snake_case names, so Gson maps them by name without
     * annotations.
     */
    public String city;
    public String line;
    public String postal_code;
    public String state;
    public String state_code;
    public String county;
    public String country;
    public String street_number;
    public String street;
    public String unit;
    public String neighborhood_name;
    public String street_suffix;
    /**
     * When present and non-zero on an axis, this overrides lat, lon and lng in the getters, but
     * equals and hashCode never look at it.
     */
    public LatLong coordinate;
    /**
     * Gson fills private fields by reflection as well, so street_name, lat and lon are still read
     * from JSON keys of the same names.
     */
    private String street_name;

    /**
     * Latitude. Value should be non-null but can be null due to lack of data.
     */
    private Double lat;
    /**
     * Longitude. Value should be non-null but can be null due to lack of data.
     */
    private Double lon;
    /**
     * Longitude. Value should be non-null but can be null due to lack of data.
     */
    @SerializedName("long")
    public Double lng;

    /**
     * Null or empty input returns null without parsing; malformed JSON surfaces as
     * JsonSyntaxException from Gson, and a new Gson is built on each call.
     */
    public static Address valueOf(String json) throws JsonSyntaxException {
        Address address = null;
        if (json != null && !json.isEmpty()) {
            address = new Gson().fromJson(json, Address.class);
        }

        return address;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        Address other = (Address) obj;
        // Each string field is compared null-safely: two nulls match, while a null and a non-null
        // do not.
        if (city == null) {
            if (other.city != null)
                return false;
        } else if (!city.equals(other.city))
            return false;
        if (line == null) {
            if (other.line != null)
                return false;
        } else if (!line.equals(other.line))
            return false;
        if (postal_code == null) {
            if (other.postal_code != null)
                return false;
        } else if (!postal_code.equals(other.postal_code))
            return false;
        if (state_code == null) {
            if (other.state_code != null)
                return false;
        } else if (!state_code.equals(other.state_code))
            return false;
        if (county == null) {
            if (other.county != null)
                return false;
        } else if (!county.equals(other.county))
            return false;
        if (country == null) {
            if (other.country != null)
                return false;
        } else if (!country.equals(other.country))
            return false;
        // Coordinates compare through Double.equals, so 0.0 and -0.0 differ and NaN equals NaN,
        // which agrees with the Double.hashCode values mixed in hashCode.
        if (lat == null ? other.lat != null : !lat.equals(other.lat))
            return false;
        if (lon == null ? other.lon != null : !lon.equals(other.lon))
            return false;
        if (lng == null ? other.lng != null : !lng.equals(other.lng))
            return false;
        return true;
    }

    /**
     * Accessor method.
     *
     * @return the city
     */
    public String getCity() {
        return city;
    }

    /**
     * Accessor method.
     *
     * @return the latitude
     */
    public Double getLat() {
        // An exact 0 on the coordinate's latitude counts as no value, so the lat field is returned
        // instead; e.g. coordinate (0, -122) makes this return lat while getLon still returns
        // -122. The constant is unboxed, so the check is numeric, not by reference.
        if (null != coordinate && coordinate.getLatitude() != LatLong.ZERO_LAT_LONG_COORDINATES) {
            return coordinate.getLatitude();
        }
        return lat;
    }

    /**
     * Accessor method.
     *
     * @return the line
     */
    public String getLine() {
        return line;
    }

    /**
     * Accessor method. XXX Remove the need for the getter to handle data
     * issues.
     *
     * @return the longitude
     */
    public Double getLon() {
        // Same zero check as getLat, applied to the coordinate's longitude.
        if (null != coordinate && coordinate.getLongitude() != LatLong.ZERO_LAT_LONG_COORDINATES) {
            return coordinate.getLongitude();
        }

        // Falls back from lng (JSON "long") to lon only when lng is null; if both are null the
        // result is null.
        if (lng == null && lon != null) return lon;
        return lng;
    }

    /**
     * Accessor method.
     *
     * @return the postal code
     */
    public String getPostalCode() {
        return postal_code;
    }

    /**
     * Accessor method.
     *
     * @return the state
     */
    public String getState() {
        return state;
    }

    /**
     * Accessor method.
     *
     * @return the state_code
     */
    public String getStateCode() {
        return state_code;
    }

    public String getStreetNumber() {
        return street_number;
    }

    @SuppressWarnings("unused")
    public String getStreet_name() {
        return street_name;
    }

    @SuppressWarnings("unused")
    public String getStreet_suffix() {
        return street_suffix;
    }

    /**
     * Accessor method.
     *
     * @return the unit
     */
    public String getUnit() {
        return unit;
    }

    @Override
    public int hashCode() {
        // Mixes the same nine fields as equals in a multiply-by-31 chain, so equal addresses
        // always hash alike; a null field adds 0 at its step.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((city == null) ? 0 : city.hashCode());
        result = prime * result + ((line == null) ? 0 : line.hashCode());
        result = prime * result
                + ((postal_code == null) ? 0 : postal_code.hashCode());
        result = prime * result + ((state_code == null) ? 0 : state_code.hashCode());
        result = prime * result + ((county == null) ? 0 : county.hashCode());
        result = prime * result + ((country == null) ? 0 : country.hashCode());
        result = prime * result
                + ((lat == null) ? 0 : lat.hashCode());
        result = prime * result
                + ((lon == null) ? 0 : lon.hashCode());
        result = prime * result
                + ((lng == null) ? 0 : lng.hashCode());
        return result;
    }

    public Address setCity(String city) {
        this.city = city;

        return this;
    }

    /**
     * A coordinate set here takes precedence in getLat and getLon on each axis that is not exactly
     * 0.
     */
    public Address setCoordinate(LatLong coordinate) {
        this.coordinate = coordinate;
        return this;
    }

    public Address setCountry(String country) {
        this.country = country;

        return this;
    }

    public Address setCounty(String county) {
        this.county = county;

        return this;
    }

    /**
     * Sets only the raw field; getLat still prefers a non-zero coordinate latitude over it.
     */
    public Address setLat(Double lat) {
        this.lat = lat;

        return this;
    }

    public Address setLine(String line) {
        this.line = line;

        return this;
    }

    /**
     * lng is the first field getLon checks after the coordinate, and it maps to the JSON key
     * "long".
     */
    public Address setLng(Double lng) {
        this.lng = lng;

        return this;
    }

    /**
     * lon is used by getLon only while lng is null.
     */
    public Address setLon(Double lon) {
        this.lon = lon;

        return this;
    }

    @SuppressWarnings("unused")
    public Address setNeighborhood_name(String neighborhood_name) {
        this.neighborhood_name = neighborhood_name;

        return this;
    }

    public Address setPostal_code(String postal_code) {
        this.postal_code = postal_code;

        return this;
    }

    public Address setState(String state) {
        this.state = state;

        return this;
    }

    public Address setState_code(String state_code) {
        this.state_code = state_code;

        return this;
    }

    public Address setStreet(String street) {
        this.street = street;

        return this;
    }

    @SuppressWarnings("unused")
    public Address setStreet_name(String street_name) {
        this.street_name = street_name;

        return this;
    }

    public Address setStreet_number(String street_number) {
        this.street_number = street_number;

        return this;
    }

    @SuppressWarnings("unused")
    public Address setStreet_suffix(String street_suffix) {
        this.street_suffix = street_suffix;

        return this;
    }

    @SuppressWarnings("unused")
    public Address setUnit(String unit) {
        this.unit = unit;

        return this;
    }

    @Override
    public String toString() {
        // Leaves out coordinates and street parts, so two addresses that differ only there print
        // the same.
        return "Address [city=" + city + ", line=" + line + ", postal_code="
                + postal_code + ", state=" + state + ", state_code="
                + state_code + ", county=" + county + ", country=" + country + "]";
    }

}
