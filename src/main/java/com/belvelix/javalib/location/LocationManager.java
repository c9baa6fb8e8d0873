/*
 * Fetches location suggestions for a text query through the injected gateway. It passes the
 * coordinates through and returns the gateway's Observable directly.
 */
package com.belvelix.javalib.location;

import com.belvelix.javalib.model.domain.LocationQueryResponse;
import com.belvelix.javalib.model.responses.LocationSuggestionResponse;
import com.belvelix.network.gateways.IAwsMapiGateway;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import rx.Observable;

public class LocationManager {
    private final IAwsMapiGateway gateway;
    private final Map<String, LocationQueryResponse> queryCache = new HashMap<>();
    private static final Integer SUGGESTION_LIMIT = 10;
    private Executor executor = Executors.newSingleThreadExecutor();

    public LocationManager(IAwsMapiGateway gateway) {
        this.gateway = gateway;
    }

    public Observable<LocationSuggestionResponse> fetchLocationSuggestions(String query, Double lat, Double lng) {
        // The place types go as one comma-separated string. SUGGESTION_LIMIT asks for at most 10
        // results.
        return gateway.getLocationSuggestions(query, "address,city,neighborhood,postal_code,county,school,school_district", lat, lng, SUGGESTION_LIMIT);
    }
}
