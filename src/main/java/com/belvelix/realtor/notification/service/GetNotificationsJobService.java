/*
 * Job service that pulls notifications from the server off the main thread. onStartJob first
 * rewrites the current member's notification settings row with isSmsEnabled false. It then
 * subscribes to getNotifications on the io scheduler and finishes the job on completion, or with a
 * retry request on error. onStopJob cancels the subscription if the job is stopped early.
 */
package com.belvelix.realtor.notification.service;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;
import com.belvelix.realtor_core.androidlib.util.RealtorLog;
import com.belvelix.database.room.datasource.NotificationRoomDataSource;
import com.belvelix.database.room.table.NotificationSettingsRoomModel;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor_core.settings.UserStore;

import rx.Emitter;
import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class GetNotificationsJobService extends JobService {

    private static final String TAG = GetNotificationsJobService.class.getSimpleName();

    /**
     * Kept so onStopJob can unsubscribe from the running fetch.
     */
    private Subscription mGetNotificationsSubscription = null;

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        RealtorLog.logDebug(TAG, "GetNotificationsJobService onStartJob called ");
        NotificationSettingsRoomModel notificationSettingsRow = NotificationRoomDataSource.getInstance().getNotificationSettings(new UserStore(getApplicationContext()).getMemberId());
        notificationSettingsRow.isSmsEnabled = false;
        NotificationRoomDataSource.getInstance().saveNotificationSettings(notificationSettingsRow);
        mGetNotificationsSubscription = getNotifications()
                .subscribeOn(Schedulers.io())
                .subscribe(
                        aVoid -> {
                        },
                        throwable -> jobFinished(jobParameters, true),
                        () -> jobFinished(jobParameters, false)
                );
        // True keeps the job open until one of the subscriber callbacks calls jobFinished.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        if (mGetNotificationsSubscription != null) {
            mGetNotificationsSubscription.unsubscribe();
            mGetNotificationsSubscription = null;
        }
        // True asks the dispatcher to reschedule the job when it is stopped before finishing.
        return true;
    }

    private Observable<Void> getNotifications() {
        return Observable.create(emitter -> {
            try {
                // A blocking call, which works here because the observable is subscribed on the io
                // scheduler.
                MainApplication.getInstance().getNotificationsManager().getNotificationsFromServerBlocking(getApplicationContext(), true, true);
                emitter.onCompleted();
            } catch (Exception exception) {
                // Any failure becomes a stream error, so jobFinished is called with reschedule set
                // to true.
                emitter.onError(exception);
            }
        }, Emitter.BackpressureMode.BUFFER);
    }
}
