/*
 * Turns a free-text location query and an optional origin point into an Observable of suggestions
 * by passing them to the gateway's suggestion call, and returns the gateway's Observable
 * unchanged.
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

public class LocationParsingManager {

    private final IAwsMapiGateway awsMapiGateway;
    private final Map<String, LocationQueryResponse> queryCache;
    private Executor executor;

    public LocationParsingManager(IAwsMapiGateway awsMapiGateway) {
        this.awsMapiGateway = awsMapiGateway;
        this.queryCache = new HashMap<>();
        this.executor = Executors.newSingleThreadExecutor();
    }

    /**
     * Upper bound on how many suggestions a single request asks the gateway for.
     */
    private final static Integer suggestionLimit = 10;

    public Observable<LocationSuggestionResponse> suggestLocations(String query, Double originLatitude, Double originLongitude) {
        // The string names the result kinds to search, comma-separated; the origin coordinates are
        // forwarded as given.
        return awsMapiGateway.getLocationSuggestions(query, "address,city,neighborhood,postal_code,county,school,school_district", originLatitude, originLongitude, suggestionLimit);
    }

}
