/*
 * Holds a list of GeoLocation search results. forCityState builds a one-entry response locally,
 * marked as a CITY, from just a city and a state code.
 */
package com.belvelix.realtor_core.javalib.model.responses;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LocationSearchResponse extends BaseMapiResponse implements Serializable {

    public List<GeoLocation> results;


    /**
     * Only city, stateCode and type are set on the GeoLocation. Adding it to the list before
     * setting them works because the list holds the same object.
     */
    public static LocationSearchResponse forCityState(String city, String stateCode) {
        LocationSearchResponse response = new LocationSearchResponse();
        response.results = new ArrayList<>();
        GeoLocation location = new GeoLocation();
        response.results.add(location);
        location.city = city;
        location.stateCode = stateCode;
        location.type = LocationType.CITY;
        return response;
    }

    public List<GeoLocation> getResults() {
        return results;
    }

    /**
     * Leaves results null, unlike forCityState, which always creates the list.
     */
    public LocationSearchResponse() {
    }

    public LocationSearchResponse(List<GeoLocation> results) {
        this.results = results;
    }

    @Override
    public String toString() {
        return "LocationSearchResponse{" +
                "results=" + results +
                '}';
    }
}
