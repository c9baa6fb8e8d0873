/*
 * Keeps the server's device-token registration in step with the current Firebase token and member.
 * The static scheduler enqueues a one-shot job under a fixed tag with replace-current, so a new
 * request supersedes a pending one, and an optional old member id travels in the extras.
 * onStartJob reads that id and runs updateToken on the io scheduler. Completion ends the job; an
 * error asks the dispatcher to retry. Settings keeps the last token the server accepted, and each
 * run compares it with the Firebase token to decide what to send.
 */
package com.belvelix.realtor.notification.service;

import android.content.Context;
import android.os.Bundle;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Job;
import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;
import com.firebase.jobdispatcher.RetryStrategy;
import com.firebase.jobdispatcher.Trigger;
import com.google.firebase.iid.FirebaseInstanceId;
import com.belvelix.realtor_core.androidlib.util.RealtorLog;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.realtor_core.javalib.model.requests.PushTokenRequest;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor_core.settings.Settings;
import com.belvelix.realtor_core.settings.UserStore;
import com.belvelix.realtor_core.utils.Strings;

import retrofit2.Response;

import rx.Emitter;
import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class FcmTokenUpdateJobService extends JobService {

    private static final String TAG = FcmTokenUpdateJobService.class.getSimpleName();
    private static final String TOKEN_REFRESH_JOB_TAG = "TOKEN_REFRESH_JOB_TAG";
    /**
     * Extras key shared by the scheduler and onStartJob.
     */
    private static final String OLD_MEMBER_ID = "old_member_id";

    /**
     * Kept so onStopJob can cancel the in-flight work.
     */
    private Subscription mTokenUpdateSubscription = null;

    public static void scheduleFcmTokenUpdateJobService(Context context, String oldMemberId) {
        FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(context));

        Job.Builder jobBuilder = dispatcher.newJobBuilder()
                .setService(FcmTokenUpdateJobService.class)
                .setTag(TOKEN_REFRESH_JOB_TAG)
                .setRecurring(false)
                .setTrigger(Trigger.NOW)
                .setReplaceCurrent(true)
                .setRetryStrategy(RetryStrategy.DEFAULT_EXPONENTIAL)
                .setConstraints(new int[]{2});

        // Attach the old member id to the job if present.
        if (Strings.isNonEmpty(oldMemberId)) {
            // With a null or empty id, no extras are set and onStartJob reads null, which skips
            // the removal step.
            Bundle extras = new Bundle();
            extras.putString(OLD_MEMBER_ID, oldMemberId);
            jobBuilder.setExtras(extras);
        }

        try {
            // Any scheduling exception is caught here, so this method never throws to its caller.
            dispatcher.mustSchedule(jobBuilder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        // Null parameters or missing extras both yield a null old member id.
        Bundle extras = jobParameters != null ? jobParameters.getExtras() : null;
        String oldMemberId = (extras != null) ? extras.getString(OLD_MEMBER_ID, null) : null;

        // The stream emits no items. Completion calls jobFinished without reschedule. An error
        // calls it with reschedule, which uses the exponential retry strategy set when the job was
        // scheduled.
        mTokenUpdateSubscription = updateToken(oldMemberId)
                .subscribeOn(Schedulers.io())
                .subscribe(
                        aVoid -> {
                        },
                        throwable -> jobFinished(jobParameters, true),
                        () -> jobFinished(jobParameters, false)
                );
        // True tells the dispatcher the work continues asynchronously until jobFinished is called.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        if (mTokenUpdateSubscription != null) {
            mTokenUpdateSubscription.unsubscribe();
            mTokenUpdateSubscription = null;
        }
        // True asks for the job to be rescheduled when it is stopped before finishing.
        return true;
    }

    private Observable<Void> updateToken(final String oldMemberId) {
        return Observable.create(emitter -> {
            try {
                String existingToken = new Settings(getApplicationContext()).getFcmToken();
                String memberId = new UserStore(getApplicationContext()).getMemberId();
                // When no token has been generated yet, the run completes without retry.
                String refreshToken = FirebaseInstanceId.getInstance().getToken();
                String networkToken = null;
                // Check if the Firebase SDK has generated a device token yet
                if (Strings.isEmpty(refreshToken)) {
                    emitter.onCompleted();
                    return;
                }

                // With no stored token, it pushes. With a stored token and an old member id, it
                // removes the old member's registration and then pushes for the current member,
                // even if the token is unchanged. With a stored token, no old id and a different
                // token, it pushes. With an identical token, it sends nothing.
                if (Strings.isNonEmpty(existingToken)) {
                    // Make sure old token is removed if the member id changes
                    if(Strings.isNonEmpty(oldMemberId)) {
                        // A failed removal throws nothing, so the push below still happens.
                        removeTokenFromServer(existingToken, oldMemberId);
                        networkToken = refreshToken;
                        pushTokenToServer(networkToken, memberId);
                    } else if (!refreshToken.equals(existingToken)) {
                        networkToken = refreshToken;
                        pushTokenToServer(networkToken, memberId);
                    }
                } else {
                    networkToken = refreshToken;
                    pushTokenToServer(networkToken, memberId);
                }
                emitter.onCompleted();
            } catch (Exception e) {
                RealtorLog.logErrorWithThrowable(TAG, "Failed to complete token refresh", e);
                // The error reaches onStartJob's error handler, which requests a retry.
                emitter.onError(e);
            }
        }, Emitter.BackpressureMode.BUFFER);
    }

    private void pushTokenToServer(String token, String memberId) throws Exception {
        // When the token or member id is empty, it returns without saving. The stored token stays
        // as it was, so the comparison repeats on the next run.
        if (Strings.isEmpty(token) || Strings.isEmpty(memberId)) {
            return;
        }

        // execute() blocks, which works here because updateToken is subscribed on the io
        // scheduler. The request pairs the token with the device id from Settings.
        Response<Void> response = MainApplication.getMapiManager().mAwsMapiGateway.addDeviceToken(memberId, new PushTokenRequest(token, new Settings(getApplicationContext()).getDeviceId())).execute();
        if (response != null && response.isSuccessful()) {
            // Saved only after success. It becomes the existing token the next run compares
            // against.
            new Settings(getApplicationContext()).setFcmToken(token);
            new AnalyticEventBuilder().setAction(Action.DEVICE_TOKEN_PUSH_TO_SERVER_SUCCESSFUL).send();
            RealtorLog.logDebug(TAG, "Device token pushed to server :" + token);
            MainApplication.getInstance().getRealtorAppboy().register();
        } else {
            RealtorLog.logDebug(TAG, "Device token push to server failed");
            new AnalyticEventBuilder().setAction(Action.DEVICE_TOKEN_PUSH_TO_SERVER_FAILED).send();
            // Throwing turns the failure into a stream error, and so into a rescheduled job.
            throw new Exception("Device token push to server failed");
        }
    }

    private void removeTokenFromServer(String token, String oldMemberId) throws Exception {
        if (Strings.isEmpty(token) || Strings.isEmpty(oldMemberId)) {
            return;
        }

        Response<Void> response = MainApplication.getMapiManager().mAwsMapiGateway.removeDeviceToken(oldMemberId, token).execute();
        if (response != null && response.isSuccessful()) {
            // Clearing the stored token means that if the following push fails, the retry sees no
            // stored token and pushes without conditions.
            new Settings(getApplicationContext()).setFcmToken(null);
            RealtorLog.logDebug(TAG, "Old device token removed from server :" + token);
        }
    }
}
