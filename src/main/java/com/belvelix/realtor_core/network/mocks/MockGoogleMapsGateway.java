/*
 * Reuses every canned answer of the mock MAPI gateway and replaces only commute details, the one
 * method it overrides.
 */
package com.belvelix.realtor_core.network.mocks;

import com.belvelix.realtor_core.javalib.model.responses.CommuteDetailsResponse;

import retrofit2.http.Query;

import rx.Observable;

public class MockGoogleMapsGateway extends MockAwsMapiGateway {

    @Override
    public Observable<CommuteDetailsResponse> getCommuteDetails(@Query("origins") String origins, @Query("destinations") String destinations, @Query("departure_time") String departureTime, @Query("traffic_model") String trafficModel, @Query("mode") String mode) {
        return null;
    }
}
