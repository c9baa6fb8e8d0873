/*
 * Declares one Retrofit GET to a caller-supplied URL; any response body is discarded.
 */
package com.belvelix.network.gateways;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

@SuppressWarnings({"unused", "RedundantSuppression"})
public interface IRedirectGateway
{
    @GET
    Call<Void> getRedirectUrl(@Url String url);
}
