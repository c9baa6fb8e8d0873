/*
 * Declares one Retrofit POST to /fcm/send that sends a test push request and returns an
 * Observable, so an RxJava call adapter is required.
 */
package com.belvelix.network.gateways;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvelix.javalib.model.requests.FCMTestPingRequest;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

import rx.Observable;

@SuppressWarnings({"unused", "RedundantSuppression"})
public interface IFCMTestPingGateway
{
    @NonNull
    @POST("/fcm/send")
    Observable<Void> generateFCMTestPing(@Nullable @Header("Authorization") String authorization,
                                              @Body @NonNull FCMTestPingRequest fcmTestPingRequest);
}
