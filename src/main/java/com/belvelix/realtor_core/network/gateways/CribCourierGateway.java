/*
 * Declares two Retrofit endpoints returned as RxJava Observables. One fetches a catalog JSON file
 * from an environment-named folder, and the other looks up a single property with summary options
 * passed as query parameters.
 */
package com.belvelix.realtor_core.network.gateways;

import com.belvelix.realtor_core.network.cribcourier.CribCourierCatalog;
import com.belvelix.realtor_core.network.cribcourier.CribCourierEnv;
import com.belvelix.realtor_core.network.cribcourier.CribCourierResponse;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface CribCourierGateway {
  /**
   * The env value fills the path segment, so "qa" requests qa/catalog.json relative to the base
   * URL.
   */
  @GET("{env}/catalog.json")
  Observable<CribCourierCatalog> findAllSupportedPropertyName(
      @Path("env") final String env);

  @GET("api/v1/property")
  Observable<CribCourierResponse> findProperty(@Query("env") final CribCourierEnv cribCourierEnv,
                                               @Query("property_name") final String propertyPath,
                                               @Query("include_summary") final Boolean includeSummary,
                                               @Query("format_summary_as_string") final Boolean formatLabelAsString);
}
