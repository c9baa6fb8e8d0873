/*
 * Retrofit endpoint that posts a test notification event for processing and parses the reply into
 * the event's nested Response type.
 */
package com.belvelix.realtor_core.network.gateways;

import com.belvelix.realtor_core.javalib.model.domain.notification.InsertTestNotificationEvent;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IInsertTestNotificationsGateway {
    /**
     * The request body and the response type both come from the same event class.
     */
    @POST("/resource_change_events/process_event")
    Call<InsertTestNotificationEvent.Response> sendNotificationDeliveryEvent(@Body InsertTestNotificationEvent body);
}
