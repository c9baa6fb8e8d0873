/*
 * Creates a guest account by sending a device authentication grant request through the API gateway
 * and signing in with the returned tokens. createGuestAccount checks that the Context is still
 * alive and that no user is signed in. It then builds the request and subscribes on an IO thread,
 * delivering results on the main thread. A valid response goes to signInViaApiGateway as a guest;
 * an invalid response or a stream error is tracked as a failed device-grant login.
 */
package com.belvelix.realtor.account;

import android.content.Context;

import com.belvelix.androidlib.config.AppConfig;
import com.belvelix.androidlib.firebase.FirebaseNonFatalErrorHandler;
import com.belvelix.realtor_core.androidlib.util.RealtorLog;
import com.belvelix.realtor_core.javalib.model.domain.enums.UserStatus;
import com.belvelix.realtor_core.javalib.model.requests.DeviceAuthGrantRequest;
import com.belvelix.realtor_core.javalib.model.responses.AuthenticationGrantResponse;
import com.belvelix.realtor_core.network.gateways.IApiGateway;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;
import com.belvelix.realtor_core.utils.Strings;

import java.lang.ref.WeakReference;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GuestAccountCreation {

    private final String TAG = GuestAccountCreation.class.getSimpleName();
    private final IApiGateway mApiGateway;
    /**
     * Held weakly so this object does not keep the Context alive; each use goes through
     * isValidContext first.
     */
    private final WeakReference<Context> mContextWR;
    private final String mFirebaseInstanceIdToken;
    private final ISettings mSettings;
    private final IUserManagement mUserManagement;
    private final IUserStore mUserStore;

    public GuestAccountCreation(Context context, IApiGateway apiGateway,
            IUserManagement userManagement,
            String firebaseInstanceIdToken,
            IUserStore userStore,
            ISettings settings) {
        mContextWR = new WeakReference<>(context);
        mApiGateway = apiGateway;
        mUserManagement = userManagement;
        mFirebaseInstanceIdToken = firebaseInstanceIdToken;
        mUserStore = userStore;
        mSettings = settings;
    }

    private void handleGrantResponse(AuthenticationGrantResponse response) {
        // Success needs a non-null response with no errors and both tokens non-empty; any other
        // case counts as a failed login.
        if (response != null
                && !response.hasErrors()
                && !Strings.isEmpty(response.getAccessToken())
                && !Strings.isEmpty(response.getRefreshToken())) {
            mUserManagement.signInViaApiGateway(response.getAccessToken(), response.getRefreshToken(),
                    UserStatus.GUEST_USER, Action.AUTH_DEVICE_GRANT_LOGIN_SUCCESSFUL, "");
        } else {
            mUserManagement.trackAndUpdateAuthUserPropertyInFirebase(Action.AUTH_DEVICE_GRANT_LOGIN_FAILED);
        }
    }

    private void handleLoginError(Throwable e) {
        // Runs on a stream error, such as a network failure. It tracks the failure, reports the
        // throwable as a Firebase non-fatal and writes it to the log.
        mUserManagement.trackAndUpdateAuthUserPropertyInFirebase(Action.AUTH_DEVICE_GRANT_LOGIN_FAILED);
        FirebaseNonFatalErrorHandler.onError.call(e);
        RealtorLog.logErrorWithThrowable(TAG, "Guest login via gateway failed", e);
    }

    private boolean isValidContext() {
        return mContextWR != null && mContextWR.get() != null;
    }

    /**
     * Call the server to generate a new guest user and fetch auth tokens
     */
    public void createGuestAccount() {
        // If the Context has been collected, nothing is requested.
        if (!isValidContext()) {
            return;
        }

        //Ensure that user is not already logged in
        if (!mUserStore.isGuestOrActiveUser() && !Strings.isNonEmpty(mUserStore.getMemberId())) {
            // The request carries the tracking visitor id, the Firebase instance id token and the
            // client id read from AppConfig for the live Context.
            DeviceAuthGrantRequest deviceAuthGrantRequest = new DeviceAuthGrantRequest(
                    mSettings.getTrackingVisitorId(),
                    mFirebaseInstanceIdToken,
                    new AppConfig(mContextWR.get()).getClientId());

            //Hit device login API and retrieve auth tokens
            mApiGateway.deviceIdentifierAuthentication(deviceAuthGrantRequest)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::handleGrantResponse,
                               this::handleLoginError
                    );
        }

    }

}
