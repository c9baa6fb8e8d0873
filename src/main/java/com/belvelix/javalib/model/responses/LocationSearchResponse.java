/*
 * Holds a list of geocoded locations, either as received or built locally for a known city and
 * state.
 */
package com.belvelix.javalib.model.responses;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LocationSearchResponse extends BaseMapiResponse implements Serializable {

    public List<GeoLocation> results;

    public LocationSearchResponse() {}

    /**
     * Returns a response whose list has one CITY location carrying the given city and state code,
     * with every other field at its default; null arguments are stored as they are.
     */
    public static LocationSearchResponse forCityState(String city, String stateCode) {
        LocationSearchResponse response = new LocationSearchResponse();
        // results is not initialized by the constructor
        response.results = new ArrayList<GeoLocation>();
        // Adding before the fields are set works because the list holds the same object.
        GeoLocation l = new GeoLocation();
        response.results.add(l);
        l.city = city;
        l.stateCode = stateCode;
        l.type = GeoLocation.LocationType.CITY;
        return response;
    }

    public List<GeoLocation> getResults() {
        return results;
    }

    @Override
    public String toString() {
        return "LocationSearchResponse{" +
                "results=" + results +
                '}';
    }
}
