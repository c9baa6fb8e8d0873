/*
 * Reuses every canned answer of MockAwsMapiGateway and changes only commute details, which here
 * return null rather than throwing, so subscribing to that result fails.
 */
package com.belvelix.network.mocks;

import com.belvelix.javalib.model.responses.CommuteDetailsResponse;

import retrofit2.http.Query;

import rx.Observable;

public class MockGoogleMapsGateway extends MockAwsMapiGateway {

    @Override
    public Observable<CommuteDetailsResponse> getCommuteDetails(
            @Query("origins") String locationOrigins,
            @Query("destinations") String addressDestinations,
            @Query("departure_time") String departureTime,
            @Query("traffic_model") String trafficModel, @Query("mode") String drivingMode) {
        return null;
    }
}
