/*
 * Handles location lookups through the MAPI gateway in two ways. getLocationSuggestions returns
 * the gateway's Observable for up to ten suggestions. The deprecated queryLocation runs a location
 * query on one background thread and posts the result on the default EventBus. It caches each
 * non-null response by its exact query string, so a repeated query skips the network. Because the
 * executor has a single thread, cache reads and writes never overlap.
 */
package com.belvelix.realtor.service;

import com.belvelix.realtor_core.javalib.model.domain.LocationQueryResponse;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.responses.LocationSuggestionResponse;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import rx.Observable;

/**
 * Manager class for interfacing with server to parse suggestion
 * and Location Query Response.
 */

public class LocationParsingManager {

    /**
     * Area types sent to the suggestion endpoint; the two lists differ only in whether state is
     * included.
     */
    private static final String AREA_TYPE_WITH_SCHOOLS =
            "address,city,neighborhood,postal_code,county,school,school_district";

    private static final String AREA_TYPE_WITH_SCHOOLS_AND_STATE =
            "address,city,state,neighborhood,postal_code,county,school,school_district";

    /**
     * Upper bound on the number of suggestions requested per call.
     */
    private static final Integer SUGGESTIONS_LIMIT = 10;

    private final Map<String, LocationQueryResponse> responseMap = new HashMap<>();

    private Executor executor = Executors.newSingleThreadExecutor();

    private final IAwsMapiGateway mMapiGateway;

  public LocationParsingManager(IAwsMapiGateway mapiGateway) {
    mMapiGateway = mapiGateway;
  }

    public Observable<LocationSuggestionResponse> getLocationSuggestions(final String location,
                                                                         final Double lat, final Double lon,
                                                                         final Boolean state) {

        // A true value selects the area type list that includes state.
        if (state)
            return mMapiGateway.getLocationSuggestions(location, AREA_TYPE_WITH_SCHOOLS_AND_STATE,
                    lat, lon, SUGGESTIONS_LIMIT);
        else
            return mMapiGateway.getLocationSuggestions(location, AREA_TYPE_WITH_SCHOOLS,
                    lat, lon, SUGGESTIONS_LIMIT);
    }

    /**
     * Query the location on a background thread and post the result on the EventBus.
     *
     * @param location   the location
     * @deprecated please use getLocationSuggestions instead
     **/
    @Deprecated
    public int queryLocation(final String location) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                LocationQueryResponse locationQueryResponse;
                // A cache hit reuses the stored response with no network call.
                if (responseMap.containsKey(location)) {
                    locationQueryResponse = responseMap.get(location);
                } else {
                    Call<LocationQueryResponse> response = mMapiGateway.locationQuery(location, PropertyStatus.for_sale.toString(), Boolean.TRUE);
                    try {
                        locationQueryResponse = response.execute().body();
                    } catch (IOException e) {
                        e.printStackTrace();
                        locationQueryResponse = null;
                    }
                }
                LocationDataRetrievedMessage msg = new LocationDataRetrievedMessage(1, location, locationQueryResponse);
                if (locationQueryResponse != null) {
                    // The query string is stamped onto the response before posting; for a cached
                    // response, it already holds this same value.
                    locationQueryResponse.setQuery(location);
                }
                // Posting happens before caching, and subscribers get the message even when the
                // response is null.
                EventBus.getDefault().post(msg);
                if (locationQueryResponse != null) {
                    responseMap.put(location, locationQueryResponse);
                }
            }
        });

        // Every call returns 1, the same id put in every message, so requests are told apart only
        // by the message's query field.
        return 1;
    }

    @Deprecated
    public static class LocationDataRetrievedMessage {

        public final int request_id;
        public final String query;
        public final LocationQueryResponse response;

        public LocationDataRetrievedMessage(int request_id, final String query, final LocationQueryResponse response) {
            this.request_id = request_id;
            this.query = query;
            this.response = response;
        }

        @Override
        public String toString() {
            return "LocationDataRetrievedMessage{"
                    + "query='" + query + '\''
                    + ", response=" + response
                    + '}';
        }
    }
}
