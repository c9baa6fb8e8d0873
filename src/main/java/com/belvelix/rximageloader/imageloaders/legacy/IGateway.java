/*
 * Retrofit interface that fetches raw image bytes from a full URL given per call, sends a
 * client_id header, and returns the response as an Rx Observable.
 */
package com.belvelix.rximageloader.imageloaders.legacy;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Url;

import rx.Observable;

public interface IGateway {
    @GET
    Observable<ResponseBody> fetchImage(@Header("client_id") String clientId, @Url String url);
}
