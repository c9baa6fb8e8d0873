/*
 * Declares the single Retrofit endpoint, GET /api/v1/property. Its enum arguments are sent by name
 * as query values, and its reply arrives as an Observable that callers block on.
 */
package com.belvelix.realtor_core.network.cribcourier;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface ICribCourierGateway {

    @GET("/api/v1/property")
    Observable<CribCourierResponse> property(

            @Query("env") CribCourierEnv cribCourierEnv,
            @Query("property_name") CribCourierProperty cribCourierProperty,
            @Query("include_summary") Boolean include_summary,
            @Query("format_summary_as_string") Boolean format_summary_as_string);



}
