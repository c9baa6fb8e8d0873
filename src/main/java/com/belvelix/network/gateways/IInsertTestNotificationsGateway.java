/*
 * Declares one Retrofit POST that sends a test notification event and returns its nested Response
 * type through a Call the caller runs.
 */
package com.belvelix.network.gateways;

import com.belvelix.javalib.model.domain.notification.InsertTestNotificationEvent;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

@SuppressWarnings({"unused", "RedundantSuppression"})
public interface IInsertTestNotificationsGateway
{
    @POST("/resource_change_events/process_event")
    Call<InsertTestNotificationEvent.Response> sendNotificationDeliveryEvent(@Body InsertTestNotificationEvent notificationRequest);
}
