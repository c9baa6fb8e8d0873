/*
 * Retrofit interface for one GET lookup returning a NoiseScoreResponse for coordinates.
 */
package com.belvelix.realtor_core.network.noisescore;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface INoiseScoreGateway {

    /**
     * The header lets a cache serve responses up to 86400 seconds (one day) old.
     */
    @GET("/api/v1/reverse-lookup")
    @Headers("Cache-Control: public, max-age=86400")
    Call<NoiseScoreResponse> noiseScore(@Query("client_id") final String clientId, @Query("lat") final Double latitude,
                                        @Query("lon") final Double longitude, @Query("include") final String include);

}
