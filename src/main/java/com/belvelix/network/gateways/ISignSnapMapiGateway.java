/*
 * Retrofit POST of an image body for sign parsing; because the path has no leading slash, it
 * resolves relative to the base URL.
 */
package com.belvelix.network.gateways;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ISignSnapMapiGateway {

    @POST("api/v1/signs/parse")
    Call<ResponseBody> parse(@Query("radius") Float radius,
                             @Body RequestBody backgroundImageReq);
}
