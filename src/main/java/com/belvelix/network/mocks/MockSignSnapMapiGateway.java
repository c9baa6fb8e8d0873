/*
 * Mock whose parse returns null instead of a Call for every input; Retrofit builds proxies only
 * for interfaces, so the annotations here take no effect.
 */
package com.belvelix.network.mocks;

import com.belvelix.network.gateways.ISignSnapMapiGateway;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class MockSignSnapMapiGateway implements ISignSnapMapiGateway {

    @POST("api/v1/signs/parse")
    @Override
    public Call<ResponseBody> parse(@Query("radius") Float radius, @Body RequestBody backgroundImageReq) {
        return null;
    }
}
