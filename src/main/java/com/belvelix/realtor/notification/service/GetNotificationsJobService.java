package com.belvelix.realtor.notification.service;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;
import com.belvelix.realtor_core.androidlib.util.RealtorLog;
import com.belvelix.database.NotificationDatabase;
import com.belvelix.database.table.NotificationSettingsRow;
import com.belvelix.realtor.notification.manager.NotificationsManager;
import com.belvelix.realtor_core.settings.UserStore;

import rx.Emitter;
import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * Fetches notifications from the server in a dispatcher job, retrying on failure.
 */
public class GetNotificationsJobService extends JobService {

    private static final String TAG = GetNotificationsJobService.class.getSimpleName();

    private Subscription mGetNotificationsSubscription = null;

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        RealtorLog.logDebug(TAG, "GetNotificationsJobService onStartJob called ");
        // The member's settings row is saved with enabled set to false before the fetch starts.
        NotificationSettingsRow notificationSettingsRow = NotificationDatabase.getOrCreateSettings(UserStore.getMemberId(getApplicationContext()));
        notificationSettingsRow.enabled = false;
        NotificationDatabase.saveSettings(notificationSettingsRow);
        mGetNotificationsSubscription = getNotifications()
                .subscribeOn(Schedulers.io())
                .subscribe(
                        aVoid -> {
                        },
                        throwable -> jobFinished(jobParameters, true),
                        () -> jobFinished(jobParameters, false)
                );
        // Returning true keeps the job alive until the subscription calls jobFinished, with a
        // retry on error.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        if (mGetNotificationsSubscription != null) {
            mGetNotificationsSubscription.unsubscribe();
            mGetNotificationsSubscription = null;
        }
        return true;
    }

    private Observable<Void> getNotifications() {
        return Observable.create(emitter -> {
            try {
                // Blocking call, run on the io scheduler; any exception it throws becomes onError
                // and reschedules the job.
                NotificationsManager.getNotificationsFromServerBlocking(getApplicationContext(), true);
                emitter.onCompleted();
            } catch (Exception exception) {
                emitter.onError(exception);
            }
        }, Emitter.BackpressureMode.BUFFER);
    }
}
