/*
 * Registers a guest account in the background when no user is signed in, then signs that guest in
 * locally on the main thread. doInBackground gathers device identifiers and the push token, calls
 * the guest-registration endpoint up to three times, and returns the first successful body.
 * onPostExecute hands that body to signInLocallyAsGuestUser, which checks the user status again
 * before storing the member id and running the shared sign-in path. Analytics events mark the
 * request, the success and the client's acceptance.
 */
package com.belvelix.realtor.account.asyncTask;

import android.content.Context;
import android.os.AsyncTask;

import com.google.firebase.iid.FirebaseInstanceId;
import com.belvelix.database.INotificationDatabase;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.javalib.model.requests.RegisterGuestUserRequest;
import com.belvelix.javalib.model.responses.SignUpResponse;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor.account.UserManagementCallback;
import com.belvelix.realtor_core.settings.Settings;
import com.belvelix.realtor_core.settings.UserStore;

import dagger.Lazy;

import java.io.IOException;
import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class GuestUserCreationAsyncTask extends AsyncTask<Void, Void, SignUpResponse> {

    /**
     * Counts total attempts, including the first one, not extra retries.
     */
    private static final int MAX_RETRY_TIMES = 3;

    /**
     * Held weakly so that a finished Activity passed in as the context can be collected while
     * requests run. Every use checks it again.
     */
    private final WeakReference<Context> mContextWR;
    private final Lazy<IAwsMapiGateway> mMapiGateway;

    public GuestUserCreationAsyncTask(Context context, Lazy<IAwsMapiGateway> awsMapiGateway) {
        this.mContextWR = new WeakReference<>(context);
        this.mMapiGateway = awsMapiGateway;
    }

    private void signInLocallyAsGuestUser(SignUpResponse signUpResponse) {
        if (mContextWR == null || mContextWR.get() == null) return;

        // Checked again on the main thread because a user may have signed in during the network
        // calls, and the guest must not replace that user.
        if (UserStore.getUserStatus(mContextWR.get()) == UserStore.UserStatus.NO_USER) {
            // set the member ID of the guest user locally
            UserStore.setGuestUserMemberId(mContextWR.get(), signUpResponse.getMember().getMemberId());

            //login locally
            new UserManagementCallback().signIn(mContextWR.get(), "", signUpResponse.getMember());

            // Notify that the notification counts changed for the new user
            EventBus.getDefault().post(new INotificationDatabase.NotificationCountChangedMessage());

            //Log that user has successfully been signed in quietly
            new AnalyticEventBuilder().setAction(Action.AMAU_USER_CREATION_ACCEPTED_ON_CLIENT).send();
        }
    }

    @Override
    protected SignUpResponse doInBackground(Void... voids) {
        if (mContextWR == null || mContextWR.get() == null) return null;

        if (UserStore.getUserStatus(mContextWR.get()) == UserStore.UserStatus.NO_USER) {
            String adId = Settings.getGoogleAdvertisingId(mContextWR.get());
            String deviceId = Settings.getDeviceId(mContextWR.get());
            String visitorId = Settings.getTrueTrackingVisitorId(mContextWR.get());
            String deviceToken = FirebaseInstanceId.getInstance().getToken();

            RegisterGuestUserRequest request = new RegisterGuestUserRequest(deviceId, deviceToken);
            int count = 0;
            // With post-increment the loop body runs for count 0, 1 and 2, giving three attempts.
            // A non-successful HTTP status and an IOException both fall through to the next
            // attempt with no delay between attempts.
            while (count++ < MAX_RETRY_TIMES) {
                try {
                    // Log that user creation request has been submitted
                    new AnalyticEventBuilder().setAction(Action.AMAU_USER_CREATION_REQUESTED).send();

                    Call<SignUpResponse> callable = mMapiGateway.get().registerGuestUser(adId, deviceId, visitorId, request);
                    retrofit2.Response<SignUpResponse> signUpBody = callable.execute();
                    if (signUpBody.isSuccessful()) {
                        // Log if user creation was successful
                        new AnalyticEventBuilder().setAction(Action.AMAU_USER_CREATION_SUCCESSFUL).send();

                        return signUpBody.body();
                    }
                } catch (IOException ie) {
                    ie.printStackTrace();
                }
            }
        }
        // Null when every attempt failed, when a user already existed, or when the context was
        // gone. onPostExecute ignores null.
        return null;
    }

    @Override
    protected void onPostExecute(SignUpResponse signUpResponse) {
        if (signUpResponse != null) signInLocallyAsGuestUser(signUpResponse);
    }
}
