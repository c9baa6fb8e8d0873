/*
 * Retrofit endpoint that posts a test ping request to /fcm/send with an Authorization header
 * supplied per call.
 */
package com.belvelix.realtor_core.network.gateways;

import com.belvelix.realtor_core.javalib.model.requests.FCMTestPingRequest;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

import rx.Observable;

public interface IFCMTestPingGateway {
     /**
      * A null auth leaves the Authorization header off. The request is sent only when the
      * Observable is subscribed to.
      */
     @POST("/fcm/send")
     Observable<Void> generateFCMTestPing(@Header("Authorization") String auth, @Body FCMTestPingRequest fcmTestPingRequest);
}
