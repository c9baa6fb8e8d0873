/*
 * Describes the single property lookup endpoint that Retrofit implements at runtime.
 */
package com.belvelix.network.cribcourier;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface ICribCourierGateway {

    /**
     * The response arrives as an RxJava Observable.
     */
    @GET("/api/v1/property")
    Observable<CribCourierResponse> property(
            @Query("env") CribCourierEnv env,
            @Query("property_name") CribCourierProperty propertyName,
            @Query("include_summary") Boolean includeSummary,
            @Query("format_summary_as_string") Boolean formatSummaryAsString);
}
