/*
 * Receives Firebase Cloud Messaging callbacks and turns notification pings into a scheduled
 * background fetch. Each incoming message is offered to the Braze handler first. Messages Braze
 * does not claim are checked for a "data" entry containing "content-available", parsed into a
 * NotificationPing, and passed to scheduleFetchNotifications only if the ping reports available
 * content. Deleted-message callbacks always reach the scheduler, and token refreshes update Braze
 * and push the token to the server. The scheduler reads the member's stored settings and then
 * either returns or starts a once-a-day or an as-they-come fetch job.
 */
package com.belvelix.realtor.notification.service;

import androidx.core.app.NotificationManagerCompat;

import com.appboy.AppboyFirebaseMessagingService;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.belvelix.androidlib.delegation.IRealtorAppboy;
import com.belvelix.androidlib.firebase.FirebaseNonFatalErrorHandler;
import com.belvelix.database.room.datasource.NotificationRoomDataSource;
import com.belvelix.database.table.INotificationSettingsRow;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.realtor.R;
import com.belvelix.realtor.account.IUserManagement;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.notification.Jobs.FetchNotificationsJob;
import com.belvelix.realtor_core.androidlib.util.RealtorLog;
import com.belvelix.realtor_core.javalib.model.domain.enums.NotificationFrequency;
import com.belvelix.realtor_core.javalib.model.domain.notification.NotificationPing;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor_core.settings.EnvironmentStore;
import com.belvelix.realtor_core.utils.DateUtils;
import com.belvelix.repositories.notification.INotificationRepository;

import dagger.android.AndroidInjection;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import javax.inject.Inject;

public class FcmMessageListenerService extends FirebaseMessagingService {

    /**
     * Start delay, in milliseconds, for any fetch that is not pushed to the daily target hour.
     */
    private static final int NOTIFICATION_FETCH_JOB_START_DELAY_MILLIS = 100;
    /**
     * Local hour of day, on a 24-hour clock, that the once-a-day fetch aims for.
     */
    private static final int NOTIFICATION_FETCH_JOB_ONCE_A_DAY_HOUR = 18;
    private static final String TAG = FcmMessageListenerService.class.getSimpleName();

    @Inject INotificationRepository mNotificationRepository;
    @Inject IUserManagement mUserManagement;
    @Inject IRealtorAppboy mRealtorAppBoy;

    @Override
    public void onCreate() {
        // Injection runs before super.onCreate, so the injected fields are set before any callback
        // reads them, such as onNewToken using mRealtorAppBoy and mUserManagement.
        AndroidInjection.inject(this);
        super.onCreate();
    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
        // FCM dropped messages, so a ping may have been lost; a fetch is scheduled without any
        // payload to check.
        scheduleFetchNotifications();
        new AnalyticEventBuilder()
                .setAction(Action.NOTIF_PING_RECEIVED_VIA_ON_DELETED_MESSAGE)
                .send();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Returns true when Braze handled the message, and the app's own payload parsing is then
        // skipped entirely.
        if (AppboyFirebaseMessagingService.handleBrazeRemoteMessage(this, remoteMessage)) {
            new AnalyticEventBuilder()
                    .setAction(Action.BRAZE_NOTIF_PING_RECEIVED)
                    .send();
        } else {
            Map<String, String> data = remoteMessage.getData();

            // A null or empty data map falls through to the EMPTY_NOTIF_PING_RECEIVED event at the
            // bottom.
            if (data != null && data.size() > 0) {
                // Uninstall tracking pings are ignored.
                if (data.containsKey("af-uinstall-tracking")) {
                    return;
                }
                String realtorNotif = data.get("data");
                // A missing "data" key, or a value without "content-available", is treated as
                // invalid: an analytics event is sent and a non-fatal error carrying the whole map
                // is reported.
                if (realtorNotif != null && realtorNotif.contains("content-available")) {
                    NotificationPing notificationPing = NotificationPing.from(realtorNotif);
                    new AnalyticEventBuilder()
                            .setAction(Action.NOTIF_GCM_PING_RECEIVED)
                            .send();

                    // NotificationPing.from can yield null here; both null and a ping without
                    // content only send an event and schedule nothing.
                    if (notificationPing != null
                            && notificationPing.isNotificationAvailable()) {
                        scheduleFetchNotifications();
                    } else {
                        new AnalyticEventBuilder()
                                .setAction(Action.NOTIF_PING_RECEIVED_CONTENT_UNAVAILABLE)
                                .send();
                    }
                } else {
                    new AnalyticEventBuilder()
                            .setAction(Action.INVALID_NOTIF_PING_RECEIVED)
                            .send();

                    if (data != null) {
                        FirebaseNonFatalErrorHandler.onError
                                .call(new Exception("Invalid notification ping" + data.toString()));
                    }
                }

            } else {
                new AnalyticEventBuilder()
                        .setAction(Action.EMPTY_NOTIF_PING_RECEIVED)
                        .send();
            }
        }
    }

    @Override
    public void onNewToken(String newFcmToken) {
        RealtorLog.logDebug(TAG, "Fcm Token refreshed");
        new AnalyticEventBuilder()
                .setAction(Action.DEVICE_TOKEN_REFRESHED)
                .send();
        // A refreshed token is handed to Braze and to the server so that both target this device
        // with the new token.
        mRealtorAppBoy.updateAppIdOnBraze();
        mUserManagement.pushFcmTokenToServer();
    }

    /**
     * Sends the ping-received event with the notification opt-in parameter attached, then loads
     * the current member's settings row. It returns early if the row's enabled flag is off or the
     * system reports notifications disabled for the app, and again if a daily fetch already ran
     * today. Otherwise it schedules one of the two FetchNotificationsJob variants.
     */
    private void scheduleFetchNotifications() {
        AnalyticEventBuilder builder = new AnalyticEventBuilder()
                .setAction(Action.IPA_NOTIFICATION_PING_RECEIVED);
            MainApplication.getInstance().getNotificationsManager()
            .addNotificationOptInTrackingParameter(this, builder);
        builder.send();
        NotificationRoomDataSource dataSource = NotificationRoomDataSource.getInstance();
        INotificationSettingsRow notifSettings =
                dataSource.getNotificationSettings(MainApplication.getInstance().getUserStore()
                .getMemberId());
        // The frequency is read from the row's getEmailAddress value and mapped through
        // getEnumFromString; only the value daily takes the once-a-day branch.
        NotificationFrequency notificationFrequency = NotificationFrequency
                .getEnumFromString(notifSettings.getEmailAddress());

        //if user doesn't have notification permission OR notification is turned off in App, then return.
        if (!notifSettings.isEmailEnabled() || !NotificationManagerCompat.from(
                getApplicationContext()).areNotificationsEnabled()) {
            RealtorLog.logDebug(TAG, "Notifications disabled");
            new AnalyticEventBuilder()
                    .setAction(Action.NOTIF_DISABLED_JOB_NOT_SCHEDULED)
                    .send();
            return;
        }

        // The default start is 100 ms. The end delay is a configured window that bounds when the
        // job may run.
        long jobStartDelay = NOTIFICATION_FETCH_JOB_START_DELAY_MILLIS;
        // Determine background job run time period
        long jobEndDelay = EnvironmentStore
                .getEnvironmentSettingInt(getApplicationContext(),
                        R.array.notif_task_end_delay_milli_seconds);

        if (notificationFrequency == NotificationFrequency.daily) {
            if (notifSettings.getNextSendDate() != null) {
                RealtorLog.logDebug(TAG, "Notifications last checked: " + notifSettings
                .getNextSendDate());
                // A next send date that falls on today's local date means today's daily fetch is
                // already handled, so nothing is scheduled.
                if (DateUtils.Compare
                        .isCurrentDayLocalTimeZone(notifSettings.getNextSendDate())) {
                    RealtorLog.logDebug(TAG, "Notifications already checked today");
                    return;
                }
            }

            // Construct end of day, i.e. hour 18 local time
            Calendar nowCal = Calendar.getInstance();
            int currentHour = nowCal.get(Calendar.HOUR_OF_DAY);
            // Determine timing for delay
            if (currentHour < NOTIFICATION_FETCH_JOB_ONCE_A_DAY_HOUR) {
                Date endDate = DateUtils.CreateDate.getNow();
                DateUtils.AlterDate
                        .setHourLocalTimeZone(endDate, NOTIFICATION_FETCH_JOB_ONCE_A_DAY_HOUR);
                // The offset comes from getRandomStartOffsetMillis, so start times differ between
                // runs instead of all falling exactly on the target hour.
                jobStartDelay =
                        endDate.getTime() - nowCal.getTimeInMillis() + getRandomStartOffsetMillis();
                jobEndDelay += jobStartDelay;
            }
            FetchNotificationsJob.scheduleOnceADayNotificationJob(jobStartDelay, jobEndDelay);
        } else {
            // Schedule job to fetch notifications as they come
            FetchNotificationsJob.scheduleAsTheyComeNotificationJob();
        }
    }

    /**
     * Math.random() is in [0, 1), so multiplying by max + 1 and truncating gives a value from 0 to
     * max inclusive; with max 1000 the result is 0..1000 ms.
     */
    private long getRandomStartOffsetMillis() {
        int maxStartOffsetMillis = EnvironmentStore.getEnvironmentSettingInt(this,
                R.array.notif_task_max_start_offset_milli_seconds);
        return (long) (Math.random() * (maxStartOffsetMillis + 1));
    }

}
