/*
 * Retrofit endpoint that posts a batch of performance events as one JSON array body and ignores
 * any response body.
 */
package com.belvelix.realtor_core.network.gateways;

import com.belvelix.realtor_core.javalib.model.requests.PerformanceEventRequest;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IPerformanceAnalyticsGateway {

    /**
     * Interface fields are implicitly public static final, which makes this a compile-time
     * constant that can appear inside the annotation below.
     */
    String KEY_NEW_RELIC_ACCOUNT_ID = "new_relic_account_id";

    @POST("/v1/accounts/" + KEY_NEW_RELIC_ACCOUNT_ID + "/events")
    Call<Void> sendPerformanceEvents(@Body List<PerformanceEventRequest> performanceEventRequests);
}
