/*
 * Sends a GET to whatever URL the caller passes and ignores any response body.
 */
package com.belvelix.realtor_core.network.gateways;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface IRedirectGateway {
    @GET
    Call<Void> getRedirectUrl(@Url String url);
}
