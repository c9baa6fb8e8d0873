/*
 * Implements INotificationRepository over a Room-backed local notification source and GraphQL
 * calls. loadNotifications reads stacked rows off the main thread and hands them to the caller's
 * callback on the main thread. Each load is tracked in one composite so cancelSubscriptions can
 * stop every pending one. The remote methods build GraphQL inputs from their arguments, the config
 * client id and the settings visitor id, and return the manager's Observable without subscribing
 * to it.
 */
package com.belvelix.repositories.notification

import com.apollographql.apollo.api.Response
import com.belvelix.androidlib.config.AppConfig
import com.belvelix.database.INotificationDatabase
import com.belvelix.database.room.datasource.NotificationRoomDataSource
import com.belvelix.database.table.querymodel.IStackedNotificationRow
import com.belvelix.graphql.IGraphQLManager
import com.belvelix.realtor.mutations.AddDeviceTokenMutation
import com.belvelix.realtor.queries.GetPropertyNotificationsQuery
import com.belvelix.realtor.type.AlertPropertyStatus
import com.belvelix.realtor.type.AlertsCriteria
import com.belvelix.realtor.type.MobileNotificationTokenInput
import com.belvelix.realtor.type.NotificationPlatform
import com.belvelix.realtor_core.javalib.model.domain.notification.PropertyNotifications
import com.belvelix.realtor_core.settings.ISettings
import java.util.Date
import java.util.concurrent.Callable
import rx.Observable
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class NotificationRepository(
    private val graphQLManager: IGraphQLManager,
    private val appConfig: AppConfig,
    private val settings: ISettings
) : INotificationRepository {
    /**
     * Holds every load started by loadNotifications so cancelSubscriptions can stop them together.
     */
    private val subscriptions = CompositeSubscription()

    override fun loadNotifications(
        callback: NotificationRepository.INotificationRepositoryCallback,
        memberId: String?
    ) {
        // A null or empty member id returns at once, so the callback is never invoked and nothing
        // is added to subscriptions.
        if (memberId.isNullOrEmpty()) {
            return
        }

        val database = NotificationRoomDataSource.getInstance()
        val notificationCallable = createNotificationCallable(database, memberId)
        val notificationObserver = createNotificationObserver(callback)

        // subscribeOn puts the database read on the io scheduler and observeOn delivers rows on
        // the main thread; swapping the two calls in the chain would not change that, since
        // subscribeOn acts on the source wherever it appears.
        val subscription =
            Observable.fromCallable(notificationCallable).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(notificationObserver)
        subscriptions.add(subscription)
    }

    private fun createNotificationCallable(
        database: INotificationDatabase,
        memberId: String
    ): Callable<List<IStackedNotificationRow>> {
        // Wrapping the query in a Callable defers it until subscription, so the read runs on the
        // io thread rather than on the caller's.
        return Callable {
            database.getStackedNotifications(memberId, true, false, false)
        }
    }

    private fun createNotificationObserver(callback: NotificationRepository.INotificationRepositoryCallback): Observer<List<IStackedNotificationRow?>> {
        return object : Observer<List<IStackedNotificationRow?>> {
            override fun onCompleted() {}
            override fun onError(throwable: Throwable) {

            }

            /**
             * fromCallable emits one item and then completes, so each load reaches the callback as
             * a single list.
             */
            override fun onNext(notificationRows: List<IStackedNotificationRow?>) {
                callback.onNotificationsLoaded(notificationRows)
            }
        }
    }

    override fun getPropertyNotifications(
        startDate: Date?,
        endDate: Date?,
        status: AlertPropertyStatus?,
        offset: Int?,
        limit: Int?
    ): Observable<PropertyNotifications> {
        // Every argument, null or not, is passed unchanged into the criteria and query builders.
        val alertsCriteria = AlertsCriteria.builder().start_date(startDate).end_date(endDate)
            .status(status).build()

        val query = GetPropertyNotificationsQuery.builder()
            .query(alertsCriteria)
            .offset(offset)
            .limit(limit)
            .build()

        return graphQLManager.getPropertyNotifications(query)
    }

    override fun addDeviceToken(
        deviceToken: String,
    ): Observable<Response<AddDeviceTokenMutation.Data>> {
        val input: MobileNotificationTokenInput = MobileNotificationTokenInput.builder()
            .client_app_id(appConfig.clientId)
            .device_token(deviceToken)
            .client_visitor_id(settings.trackingVisitorId)
            .caller_platform(NotificationPlatform.ANDROID)
            .build()
        return graphQLManager.addDeviceToken(input)
    }

    /**
     * Builds the same input as addDeviceToken but sends it through registerDeviceToken together
     * with oldMemberId, returning the manager's Boolean Observable.
     */
    override fun updateDeviceToken(deviceToken: String, oldMemberId: String): Observable<Boolean> {
        val input: MobileNotificationTokenInput = MobileNotificationTokenInput.builder()
            .client_app_id(appConfig.clientId)
            .device_token(deviceToken)
            .client_visitor_id(settings.trackingVisitorId)
            .caller_platform(NotificationPlatform.ANDROID)
            .build()
        return graphQLManager.registerDeviceToken(input, oldMemberId)
    }

    /**
     * clear unsubscribes every tracked load but, unlike unsubscribe, leaves the composite open, so
     * later loadNotifications calls can still add to it.
     */
    override fun cancelSubscriptions() {
        subscriptions.let {
            if (!it.isUnsubscribed) {
                it.clear()
            }
        }
    }

    interface INotificationRepositoryCallback {
        fun onNotificationsLoaded(notificationRows: List<IStackedNotificationRow?>)
    }
}
