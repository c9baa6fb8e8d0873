/*
 * Models a postal address parsed from JSON with Gson, with setters that chain for building one in
 * code. Coordinates can arrive three ways: a coordinate object, the lat and lon fields, or the lng
 * field filled from the JSON key long. getLat and getLon choose among these and prefer coordinate.
 * getFullAddressLine joins line, city, state code and postal code into one display string. equals
 * and hashCode use only some of the fields, so unit, street parts, state name, neighborhood name
 * and coordinate do not affect equality.
 */
package com.belvelix.realtor_core.javalib.model.domain;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.belvelix.realtor_core.javalib.model.domain.property.Neighborhood;
import com.belvelix.realtor_core.utils.Strings;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class Address implements Serializable {
    public String line;
    public String unit;
    public String street_number;
    public String street;
    private String street_name;
    public String street_suffix;
    public String city;
    public String postal_code;
    public String state;
    public String state_code;
    public String county;
    public String fips_code;
    public String country;
    /**
     * These are private, so Gson (which fills fields by reflection, here from the keys lat and
     * lon) or the setters write them, and they are read through getLat and getLon.
     */
    private Double lat;
    private Double lon;
    /**
     * The JSON key long is a Java keyword and cannot be a field name, so it maps to lng here, and
     * getLon prefers lng over lon.
     */
    @SerializedName("long")
    public Double lng;
    public String neighborhood_name;
    public List<Neighborhood> neighborhoods;
    /**
     * When its latitude or longitude differs from LatLong.ZERO_LAT_LONG_COORDINATES, that value
     * overrides the plain fields in the getters.
     */
    public LatLong coordinate;

    /**
     * Null or empty input returns null without calling Gson; otherwise malformed JSON throws
     * JsonSyntaxException to the caller.
     */
    public static Address valueOf(String data) throws JsonSyntaxException {
        if (data != null && !data.isEmpty()) {
            Gson gson = new Gson();
            return gson.fromJson(data, Address.class);
        }
        return null;
    }

    /**
     * Uses getClass rather than instanceof, so a subclass instance never equals a plain Address.
     * It compares the raw lat, lon and lng fields, not getLat or getLon. coordinate and unit are
     * never compared, so two units that agree in every other field are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (getClass() != o.getClass()) return false;
        Address other = (Address) o;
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
        if (fips_code == null) {
            if (other.fips_code != null)
                return false;
        } else if (!fips_code.equals(other.fips_code))
            return false;
        if (country == null) {
            if (other.country != null)
                return false;
        } else if (!country.equals(other.country))
            return false;
        if (!Objects.equals(lat, other.lat))
            return false;
        if (!Objects.equals(lon, other.lon))
            return false;
        // List equality goes element by element in order, so it rests on Neighborhood.equals and
        // on both lists having the same order.
        if (!Objects.equals(neighborhoods, other.neighborhoods))
            return false;
        if (!Objects.equals(lng, other.lng))
            return false;
        return true;
    }

    public String getCity() {
        return city;
    }

    public String getFips_code() {
        return fips_code;
    }

    /**
     * Each part is appended, with its trailing separator, only when Strings.isNonEmpty accepts it.
     * With line L, city C, state code S and postal code P the result is "L, C, S P". With only
     * line set the result is "L, " with the separator left on, and with nothing set it is empty.
     */
    public String getFullAddressLine() {
        final StringBuilder addressBuilder = new StringBuilder();
        if (Strings.isNonEmpty(line)) {
            addressBuilder.append(line);
            addressBuilder.append(", ");
        }
        if (Strings.isNonEmpty(city)) {
            addressBuilder.append(city);
            addressBuilder.append(", ");
        }
        if (Strings.isNonEmpty(state_code)) {
            addressBuilder.append(state_code)
                .append(' ');
        }
        if (Strings.isNonEmpty(postal_code)) {
            addressBuilder.append(postal_code);
        }
        return addressBuilder.toString();
    }

    public Double getLat() {
        // Falls back to the lat field when coordinate is null or its latitude equals
        // LatLong.ZERO_LAT_LONG_COORDINATES; unlike getLon, there is no second plain field to try.
        if (coordinate != null && coordinate.getLatitude() != LatLong.ZERO_LAT_LONG_COORDINATES.doubleValue()) {
            return coordinate.getLatitude();
        }
        return lat;
    }

    public String getLine() {
        return line;
    }

    public Double getLon() {
        if (coordinate != null && coordinate.getLongitude() != LatLong.ZERO_LAT_LONG_COORDINATES.doubleValue()) {
            return coordinate.getLongitude();
        }
        // Prefers lng, then lon. With lng null and lon 3.5 it returns 3.5, with lng 2.0 and lon
        // 3.5 it returns 2.0, and with both null it returns null.
        return lng != null || lon == null ? lng : lon;
    }

    public List<Neighborhood> getNeighborhoods() {
        return neighborhoods;
    }

    public String getPostalCode() {
        return postal_code;
    }

    public String getState() {
        return state;
    }

    public String getStateCode() {
        return state_code;
    }

    public String getStreetNumber() {
        return street_number;
    }

    /**
     * Returns street_name, which is a separate field from the public street, and setStreet leaves
     * it unchanged.
     */
    public String getStreet_name() {
        return street_name;
    }

    public String getStreet_suffix() {
        return street_suffix;
    }

    public String getUnit() {
        return unit;
    }

    /**
     * Hashes the same fields equals compares except fips_code. Using a subset still gives equal
     * addresses equal hashes. Each step multiplies by 31 and adds the field's hash, or 0 for null.
     */
    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (city == null ? 0 : city.hashCode());
        result = 31 * result + (line == null ? 0 : line.hashCode());
        result = 31 * result + (postal_code == null ? 0 : postal_code.hashCode());
        result = 31 * result + (state_code == null ? 0 : state_code.hashCode());
        result = 31 * result + (county == null ? 0 : county.hashCode());
        result = 31 * result + (country == null ? 0 : country.hashCode());
        result = 31 * result + (lat == null ? 0 : lat.hashCode());
        result = 31 * result + (lon == null ? 0 : lon.hashCode());
        result = 31 * result + (lng == null ? 0 : lng.hashCode());
        result = 31 * result + (neighborhoods == null ? 0 : neighborhoods.hashCode());
        return result;
    }

    /**
     * Setters return this so calls chain, as in new Address().setCity(c).setState_code(s).
     * setFips_code returns void and so ends a chain.
     */
    public Address setCity(String city) {
        this.city = city;
        return this;
    }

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

    public void setFips_code(String fips_code) {
        this.fips_code = fips_code;
    }

    public Address setLat(Double lat) {
        this.lat = lat;
        return this;
    }

    public Address setLine(String line) {
        this.line = line;
        return this;
    }

    public Address setLng(Double lng) {
        this.lng = lng;
        return this;
    }

    public Address setLon(Double lon) {
        this.lon = lon;
        return this;
    }

    public Address setNeighborhood_name(String neighborhood_name) {
        this.neighborhood_name = neighborhood_name;
        return this;
    }

    public Address setNeighborhoods(List<Neighborhood> neighborhoods) {
        this.neighborhoods = neighborhoods;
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

    public Address setStreet_name(String street_name) {
        this.street_name = street_name;
        return this;
    }

    public Address setStreet_number(String street_number) {
        this.street_number = street_number;
        return this;
    }

    public Address setStreet_suffix(String street_suffix) {
        this.street_suffix = street_suffix;
        return this;
    }

    public Address setUnit(String unit) {
        this.unit = unit;
        return this;
    }

    @Override
    public String toString() {
        return "Address{" +
            "line='" + line + '\'' +
            ", unit='" + unit + '\'' +
            ", street_number='" + street_number + '\'' +
            ", street='" + street + '\'' +
            ", street_name='" + street_name + '\'' +
            ", street_suffix='" + street_suffix + '\'' +
            ", city='" + city + '\'' +
            ", postal_code='" + postal_code + '\'' +
            ", state='" + state + '\'' +
            ", state_code='" + state_code + '\'' +
            ", county='" + county + '\'' +
            ", fips_code='" + fips_code + '\'' +
            ", country='" + country + '\'' +
            ", lat=" + lat +
            ", lon=" + lon +
            ", lng=" + lng +
            ", neighborhood_name='" + neighborhood_name + '\'' +
            ", neighborhoods=" + neighborhoods +
            ", coordinate=" + coordinate +
            '}';
    }
}
