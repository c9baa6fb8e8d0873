/*
 * Retrofit service that fetches an image body from a full URL and sends a client_id header.
 */
package com.belvelix.rximageloader;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Url;

import rx.Observable;

public interface IGateway {

  @GET
  Observable<ResponseBody> getImage(@Header("client_id") String clientId, @Url String url);
}
