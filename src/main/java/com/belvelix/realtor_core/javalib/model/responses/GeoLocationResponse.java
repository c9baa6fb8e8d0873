/*
 * Models a geolocation result list, where each GeoLocation is a flat record of place fields
 * exposed through getters. Gson maps the snake_case keys state_code, search_area_id, postal_code
 * and matched_method onto camelCase fields, and the other fields use their own names. Both classes
 * are Serializable, which Java serialization needs for the outer object and each list element.
 * forCityState builds a one-result response without any parsing.
 */
package com.belvelix.realtor_core.javalib.model.responses;

import com.belvelix.realtor_core.javalib.model.responses.GeoLocation;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Geolocation response class, contains all the geolocation fields.
 */
public class GeoLocationResponse implements Serializable {

  /**
   * Values for GeoLocation.type. Within this class only TYPE_CITY is assigned, by forCityState.
   */
  public static final String TYPE_STREET = "street";
  public static final String TYPE_COUNTY = "county";
  public static final String TYPE_POSTAL_CODE = "postal_code";
  public static final String TYPE_CITY = "city";
  /**
   * Has no initializer, so it stays null when a parsed body lacks results; getResults returns it
   * as is.
   */
  public List<GeoLocation> results;

  public List<GeoLocation> getResults() {
    return results;
  }

  @Override
  public String toString() {
    return "GeoLocationResponse{" +
        "results=" + results +
        '}';
  }

  /**
   * Static, so instances need no enclosing GeoLocationResponse and hold no hidden reference to
   * one.
   */
  public static class GeoLocation implements Serializable{

    String type;
    String country;
    @SerializedName("state_code")
    String stateCode;
    String county;
    @SerializedName("search_area_id")
    Integer searchAreaId;
    String city;
    @SerializedName("postal_code")
    String postalCode;
    String street;
    String intersection;
    Double lat;
    Double lon;
    String formatted;
    @SerializedName("matched_method")
    Integer matchedMethod;


    public String getType() {
      return type;
    }

    public String getCountry() {
      return country;
    }

    public String getStateCode() {
      return stateCode;
    }

    public String getCounty() {
      return county;
    }

    public Integer getSearchAreaId() {
      return searchAreaId;
    }

    public String getCity() {
      return city;
    }

    public String getPostalCode() {
      return postalCode;
    }

    public String getStreet() {
      return street;
    }

    /**
     * Boxed Doubles, so both latitude and longitude may be null when the source lacked them.
     */
    public Double getLatitude() {
      return lat;
    }

    public Double getLongitude() {
      return lon;
    }

    public String getFormattedAddress() {
      return formatted;
    }

    public String getIntersection() {
      return intersection;
    }

    public Integer getMatchedMethod() {
      return matchedMethod;
    }


    @Override
    public String toString() {
      final StringBuilder sb = new StringBuilder("GeoLocation{");
      sb.append("type='").append(type).append('\'');
      sb.append(", country='").append(country).append('\'');
      sb.append(", stateCode='").append(stateCode).append('\'');
      sb.append(", searchAreaId='").append(searchAreaId).append('\'');
      sb.append(", city='").append(city).append('\'');
      sb.append(", postalCode='").append(postalCode).append('\'');
      sb.append(", street='").append(street).append('\'');
      sb.append(", lat=").append(lat);
      sb.append(", lon=").append(lon);
      sb.append(", formatted='").append(formatted).append('\'');
      sb.append('}');
      return sb.toString();
    }
  }

  /**
   * Builds a response with exactly one result that has only city, stateCode and type set. For
   * example, forCityState("Springfield", "IL") gives results of size 1 with type "city" and null
   * coordinates, postal code and every other field.
   */
  public static GeoLocationResponse forCityState(String city, String stateCode) {
    GeoLocationResponse response = new GeoLocationResponse();
    response.results = new ArrayList<>();
    GeoLocation location = new GeoLocation();
    response.results.add(location);

    location.city = city;
    location.stateCode = stateCode;
    location.type = TYPE_CITY;

    return response;
  }

}
