/*
 * Retrofit GET of area trend data by coordinates.
 */
package com.belvelix.network.gateways;

import com.belvelix.realtor_core.javalib.model.responses.TrendResponse;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

import rx.Observable;

public interface ITrendDataMapiGateway {

    /**
     * Lets an OkHttp cache answer with a stored response up to 7200 seconds, two hours, old.
     */
    @GET("/api/v1/area/trend")
    @Headers("Cache-Control: public, max-age=7200")
    Observable<TrendResponse> getTrend(@Query("lat")  double latitude, @Query("lon") double longitude);
}
