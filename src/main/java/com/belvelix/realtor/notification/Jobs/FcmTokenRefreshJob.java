/*
 * Keeps the server's push registration in step with the device's current Firebase token.
 * scheduleFcmTokenRefreshJob queues the job to start at once and can pass along a previous member
 * id. onRunJob hands that id to refreshToken, which compares the token saved in Settings with
 * Firebase's current one and calls the remove and push helpers. Settings holds the last token the
 * server accepted: a successful removal clears it and a successful push sets it. Any exception
 * from the helpers becomes a FAILURE result.
 */
package com.belvelix.realtor.notification.Jobs;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.support.PersistableBundleCompat;
import com.google.firebase.iid.FirebaseInstanceId;
import com.belvelix.realtor_core.androidlib.util.RealtorLog;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.realtor_core.javalib.model.requests.PushTokenRequest;
import com.belvelix.realtor_core.javalib.model.responses.BaseMapiResponse;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor_core.settings.Settings;
import com.belvelix.realtor_core.settings.UserStore;
import com.belvelix.realtor_core.utils.Strings;

import retrofit2.Response;

public class FcmTokenRefreshJob extends Job {
    private static final String TAG = FcmTokenRefreshJob.class.getSimpleName();
    /**
     * Shared job tag. With setUpdateCurrent(true), a new request under this tag replaces a pending
     * one instead of queueing a second.
     */
    public static final String TOKEN_REFRESH_JOB_TAG = "TOKEN_REFRESH_JOB_TAG";
    private static final String OLD_MEMBER_ID = "old_member_id";

    @Override
    protected Result onRunJob(Params params) {

        PersistableBundleCompat extras = params.getExtras();
        String oldMemberId = null;
        // The extras carry the old member id only when the scheduler was given a non-empty one.
        // Without it, oldMemberId stays null and no removal happens.
        if (extras != null && extras.containsKey(OLD_MEMBER_ID)) {
            oldMemberId = extras.getString(OLD_MEMBER_ID, null);
        }
        return refreshToken(oldMemberId);
    }

    private Result refreshToken(String oldMemberId){
        try {
            String savedFcmToken = new Settings(getContext().getApplicationContext()).getFcmToken();
            String memberId = new UserStore(getContext().getApplicationContext()).getMemberId();
            String newToken = FirebaseInstanceId.getInstance().getToken();

            // Without a current token nothing can be pushed, but a saved token tied to the old
            // member is still removed. The job then reports success, so it is not rescheduled.
            if (Strings.isEmpty(newToken)) {
                RealtorLog.logDebug(TAG, "FirebaseInstanceId has not yet generated token");
                if (Strings.isNonEmpty(savedFcmToken) && Strings.isNonEmpty(oldMemberId)) {
                    removeTokenFromServer(savedFcmToken, oldMemberId);
                }

                return Result.SUCCESS;
            }

            // Example: saved "A", new "A", no old id: nothing is sent. Saved "A", new "B": B is
            // pushed for the current member. With an old id, A is removed from that member and the
            // new token is pushed even if unchanged.
            if (Strings.isNonEmpty(savedFcmToken)) {
                //means Fcm token exists in the app, now also check if old member id is passed then remove the associated
                // old token and push new token otherwise check if app token is not same as old token in which case push the new token
                if (Strings.isNonEmpty(oldMemberId)) {
                    removeTokenFromServer(savedFcmToken, oldMemberId);
                    pushTokenToServer(newToken, memberId);
                } else if (!newToken.equals(savedFcmToken)) {
                    pushTokenToServer(newToken, memberId);
                }
            } else {
                //token does not exist in the app, push new token
                pushTokenToServer(newToken, memberId);
            }
        } catch (Exception e) {
            RealtorLog.logErrorWithThrowable(TAG, "Failed to complete token refresh", e);
            return Result.FAILURE;
        }
        return Result.SUCCESS;
    }

    private void removeTokenFromServer(String oldToken, String oldMemberId) throws Exception {

        if (Strings.isEmpty(oldToken) || Strings.isEmpty(oldMemberId)) {
            return;
        }
        // execute() runs the call synchronously on the job thread. Only a successful response
        // clears the saved token, so after a failed removal it stays stored.
        Response<Void> res = MainApplication.getAwsMapiGateway().get().removeDeviceToken(oldMemberId, oldToken).execute();
        if (res != null && res.isSuccessful()) {
            new Settings(getContext().getApplicationContext()).setFcmToken(null);
            RealtorLog.logDebug(TAG, "Old device token removed from server :" + oldToken);
        }
    }

    private void pushTokenToServer(String fcmToken, String memberId) throws Exception {

        // A token is only registered against a known member. With no member id the push is skipped
        // and the saved token stays unchanged.
        if (Strings.isEmpty(fcmToken) || Strings.isEmpty(memberId)) {
            return;
        }

        PushTokenRequest request = new PushTokenRequest(fcmToken, new Settings(getContext().getApplicationContext()).getDeviceId());

        Response<Void> pushTokenResponse = MainApplication.getAwsMapiGateway().get().addDeviceToken(memberId, request).execute();
        if (pushTokenResponse != null && pushTokenResponse.isSuccessful()) {
            // The token is stored only after the server accepts it, so after a failed push the
            // next run still sees a mismatch and pushes again.
            new Settings(getContext().getApplicationContext()).setFcmToken(fcmToken);
            new AnalyticEventBuilder()
                    .setAction(Action.DEVICE_TOKEN_PUSH_TO_SERVER_SUCCESSFUL)
                    .send();
            RealtorLog.logDebug(TAG, "Device token pushed to server :" + fcmToken);
            MainApplication.getInstance().getRealtorAppboy().register();
        } else {
            RealtorLog.logDebug(TAG, "Device token push to server failed");
            new AnalyticEventBuilder()
                    .setAction(Action.DEVICE_TOKEN_PUSH_TO_SERVER_FAILED)
                    .send();
            // The error body is parsed as a generic response to read the server's error code. A
            // member-not-found code signs the user out locally and blanks the stored member id and
            // last sign-in email.
            BaseMapiResponse errorResponse = MainApplication.getGson().fromJson(pushTokenResponse.errorBody().string(), BaseMapiResponse.class);
            if (errorResponse != null && errorResponse.getErrorCode().equals("MemberServiceErrorMemberNotFound")) {
                // local sign out users with saved state in app and server
                MainApplication.getInstance().getUserManagement().signOut();
                UserStore userStore = new UserStore(getContext().getApplicationContext());
                userStore.setMemberId("");
                userStore.setLastSignInEmail("");
            }
            // Throwing makes refreshToken return FAILURE after the analytics event and any local
            // sign-out have run.
            throw new Exception("Device token push to server failed");
        }
    }

    public static void scheduleFcmTokenRefreshJob(String oldMemberId) {
        JobRequest.Builder jobRequestBuilder = new JobRequest.Builder(TOKEN_REFRESH_JOB_TAG)
                .setUpdateCurrent(true)
                .startNow();
        if (Strings.isNonEmpty(oldMemberId)) {
            PersistableBundleCompat extras = new PersistableBundleCompat();
            extras.putString(OLD_MEMBER_ID, oldMemberId);
            jobRequestBuilder.setExtras(extras);
        }
        jobRequestBuilder.build()
                .schedule();
    }


}
