/*
 * Declares the notification data operations: a callback-based load of locally stored notification
 * rows for a member, an Observable query for property notifications filtered by dates, status and
 * paging, pushing a device token, and cancelling loads still running.
 */
package com.belvelix.repositories.notification

import com.apollographql.apollo.api.Response
import com.belvelix.realtor.mutations.AddDeviceTokenMutation
import com.belvelix.realtor.type.AlertPropertyStatus
import com.belvelix.realtor_core.javalib.model.domain.notification.PropertyNotifications
import java.util.Date
import rx.Observable

interface INotificationRepository {
    fun loadNotifications(
        callback: NotificationRepository.INotificationRepositoryCallback,
        memberId: String?
    )

    fun getPropertyNotifications(
        startDate: Date?,
        endDate: Date?,
        status: AlertPropertyStatus?,
        offset: Int?,
        limit: Int?
    ): Observable<PropertyNotifications>

    fun addDeviceToken(
        deviceToken: String,
    ): Observable<Response<AddDeviceTokenMutation.Data>>

    fun updateDeviceToken(deviceToken: String, oldMemberId: String): Observable<Boolean>

    fun cancelSubscriptions()
}
