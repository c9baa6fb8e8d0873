/*
 * Retrofit GET to a silent-notification test endpoint; fixed worker and count parameters sit in
 * the path, and app_name is appended.
 */
package com.belvelix.network.gateways;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface ITriggerTestNotificationPingGateway {

    @GET("/silent_notifications_test/start_workers?worker_id=test_worker&num_records=10&num_times=1")
    Observable<ResponseBody> generateNotificationTestPing(@Query("app_name") String appName);
}
