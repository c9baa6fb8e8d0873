/*
 * Retrofit declaration of a GET request for commute distance and travel details between origins
 * and destinations, emitted as an RxJava Observable; a null argument drops its query parameter.
 */
package com.belvelix.network.gateways;

import com.belvelix.realtor_core.javalib.model.responses.CommuteDetailsResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface IGoogleMapsGateway {

    @GET("/api/v1/location/distance")
    Observable<CommuteDetailsResponse> getCommuteDetails(@Query("origins") String origins, @Query("destinations") String destinations, @Query("departure_time") String departureTime,
                                                         @Query("traffic_model") String trafficModel, @Query("mode") String mode);
}
