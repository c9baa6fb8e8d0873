/*
 * Declares two Retrofit calls: a GET that reads a session as a String for a device, and a POST
 * that sends a Gson JsonObject.
 */
package com.belvelix.network.gateways;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

@SuppressWarnings({"unused", "RedundantSuppression"})
public interface ITestWardenGateway
{

    // A null device omits the query, and Call<String> needs a converter that can produce a String.
    @GET("/a/android/CurrentDeviceSession")
    Call<String> getSession(@Nullable @Query("device") String deviceId);

    @NonNull
    @POST("/p/test")
    Call<Void> postTest(@NonNull @Body JsonObject body);
}
