/*
 * Declares one Retrofit POST that sends a list of performance events as a single request body.
 */
package com.belvelix.network.gateways;

import androidx.annotation.NonNull;

import com.belvelix.javalib.model.requests.PerformanceEventRequest;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

@SuppressWarnings({"unused", "RedundantSuppression"})
public interface IPerformanceAnalyticsGateway
{
    String KEY_NEW_RELIC_ACCOUNT_ID = "new_relic_account_id";

    @NonNull
    @POST("/v1/accounts/" + KEY_NEW_RELIC_ACCOUNT_ID + "/events")
    Call<Void> sendPerformanceEvents(@NonNull @Body List<PerformanceEventRequest> performanceEventRequest);
}
