/*
 * Runs the launch-time account check: it signs out users whose refresh token has expired,
 * refreshes or reuses stored tokens, and moves users who have no tokens onto the gateway token
 * system by the sign-in method they used (device grant for guests; Google, Facebook or
 * email/password for active users). Each gateway request runs on the IO scheduler, and its result
 * comes back on the main thread. Success paths pass the new tokens to
 * IUserManagement.signInViaApiGateway, and failure paths record analytics actions. An
 * AuthenticationError (or Google SIGN_IN_REQUIRED) with the matching remote-config flag on signs
 * the user out and posts a sticky ShowLoginAgainMessage. The context is held weakly and is checked
 * again at every entry and callback; refreshDataOnLaunch is the only public method.
 */
package com.belvelix.realtor.main;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.belvelix.androidlib.config.AppConfig;
import com.belvelix.androidlib.firebase.FirebaseNonFatalErrorHandler;
import com.belvelix.androidlib.util.StringEncryption;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.realtor.R;
import com.belvelix.realtor.account.IUserManagement;
import com.belvelix.realtor.account.loginsignup.GoogleSignInHelper;
import com.belvelix.realtor.assignedagent.manager.AssignedAgentManager;
import com.belvelix.realtor.authenticator.JwtDecoder;
import com.belvelix.realtor.authenticator.TokenRefresher;
import com.belvelix.realtor.delegation.INotificationsManager;
import com.belvelix.realtor_core.androidlib.util.RealtorLog;
import com.belvelix.realtor_core.javalib.messages.ShowLoginAgainMessage;
import com.belvelix.realtor_core.javalib.model.domain.GatewayError;
import com.belvelix.realtor_core.javalib.model.domain.enums.UserStatus;
import com.belvelix.realtor_core.javalib.model.requests.AgentAssignmentRequest;
import com.belvelix.realtor_core.javalib.model.requests.DeviceAuthGrantRequest;
import com.belvelix.realtor_core.javalib.model.requests.FacebookAuthGrantRequest;
import com.belvelix.realtor_core.javalib.model.requests.GoogleAuthGrantRequest;
import com.belvelix.realtor_core.javalib.model.requests.SignInPasswordGrantRequest;
import com.belvelix.realtor_core.javalib.model.responses.AuthenticationGrantResponse;
import com.belvelix.realtor_core.javalib.model.responses.SocialAuthenticationGrantResponse;
import com.belvelix.realtor_core.network.gateways.IApiGateway;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor_core.settings.EnvironmentStore;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;
import com.belvelix.realtor_core.settings.Keys;
import com.belvelix.realtor_core.settings.RemoteConfig;
import com.belvelix.realtor_core.utils.Strings;

import dagger.Lazy;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RefreshDataOnLaunch {

    private static final String TAG = RefreshDataOnLaunch.class.getSimpleName();
    /**
     * A weak reference, so this object does not keep the context alive; once the context is
     * collected, isValidContext turns false and every method returns early.
     */
    private final WeakReference<Context> mContextWR;
    /**
     * Dagger Lazy: the gateway is only obtained when the first request calls mApiGateway.get().
     */
    private final Lazy<IApiGateway> mApiGateway;
    private final IUserManagement mUserManagement;
    private final INotificationsManager mNotificationsManager;
    private final AppConfig mAppConfig;
    private final ISettings mSettings;
    private final IUserStore mUserStore;

    public RefreshDataOnLaunch(Context context,
                               Lazy<IApiGateway> apiGateway,
                               IUserManagement userManagement,
                               INotificationsManager notificationsManager,
                               IUserStore userStore,
                               ISettings settings) {
        mContextWR = new WeakReference<>(context);
        mApiGateway = apiGateway;
        mUserManagement = userManagement;
        mNotificationsManager = notificationsManager;
        // Built once from the context; it supplies the client id and app version sent with every
        // gateway request.
        mAppConfig = new AppConfig(context);
        mUserStore = userStore;
        mSettings = settings;
    }

    private void handleEmailMigrationResponse(String emailId,
                                              AuthenticationGrantResponse authenticationGrantResponse) {
        // The AuthenticationError check comes first. When the remote flag is off, an
        // authentication error does not sign the user out; it falls through to the checks below.
        if (authenticationGrantResponse.getErrorCode() == GatewayError.LogInErrorCode.AuthenticationError &&
                RemoteConfig.isSignOutEmailUserOnMigrationFail(mContextWR.get())) {
            trackInFirebase(Action.AUTH_EMAIL_PWD_MIGRATION_LOGOUT_USER);
            mUserManagement.signOut();
            // Posted sticky, so a subscriber that registers after launch still receives the
            // login-again prompt.
            EventBus.getDefault().postSticky(new ShowLoginAgainMessage(mContextWR.get().getResources().
                    getString(R.string.sign_in_used_email_last)));
        } else if (!authenticationGrantResponse.hasErrors() && !Strings.isEmpty(authenticationGrantResponse.getAccessToken()) && !Strings.isEmpty(authenticationGrantResponse.getRefreshToken())) {
            // Requires no errors and both tokens non-empty. The email is passed on as the last
            // argument, where the social and guest paths pass an empty string.
            mUserManagement.signInViaApiGateway(authenticationGrantResponse.getAccessToken(),
                    authenticationGrantResponse.getRefreshToken(),
                    UserStatus.ACTIVE_USER,
                    Action.AUTH_EMAIL_PWD_MIGRATION_SUCCESSFUL,
                    emailId);
        } else {
            // Every other outcome, such as an error code other than AuthenticationError or a
            // missing token, only records the failed action; the user stays signed in.
            mUserManagement.trackAndUpdateAuthUserPropertyInFirebase(Action.AUTH_EMAIL_PWD_MIGRATION_FAILED);
        }
    }

    /**
     * Transport or exception failures never sign the user out; they record the failed action,
     * report a non-fatal error and write a log entry.
     */
    private void handleEmailMigrationError(Throwable throwable) {
        mUserManagement.trackAndUpdateAuthUserPropertyInFirebase(Action.AUTH_EMAIL_PWD_MIGRATION_FAILED);
        FirebaseNonFatalErrorHandler.onError.call(throwable);
        RealtorLog.logErrorWithThrowable(TAG, "Email login via gateway failed", throwable);
    }

    /**
     * Same three outcomes as the email handler. The sign-out branch also ends the Facebook SDK
     * login through LoginManager.
     */
    private void handleFacebookMigrationResponse(SocialAuthenticationGrantResponse socialAuthenticationGrantResponse) {
        if (socialAuthenticationGrantResponse.getErrorCode() == GatewayError.LogInErrorCode.AuthenticationError &&
                RemoteConfig.isSignOutFacebookUserOnMigrationFail(mContextWR.get())) {
            trackInFirebase(Action.AUTH_FACEBOOK_MIGRATION_LOGOUT_USER);
            mUserManagement.signOut();
            LoginManager.getInstance().logOut();
            EventBus.getDefault().postSticky(new ShowLoginAgainMessage(mContextWR.get().getResources().
                    getString(R.string.sign_in_used_facebook_last)));
        } else if (!socialAuthenticationGrantResponse.hasErrors() && !Strings.isEmpty(socialAuthenticationGrantResponse.getAccessToken()) && !Strings.isEmpty(socialAuthenticationGrantResponse.getRefreshToken())) {
            mUserManagement.signInViaApiGateway(socialAuthenticationGrantResponse.getAccessToken(),
                    socialAuthenticationGrantResponse.getRefreshToken(),
                    UserStatus.ACTIVE_USER,
                    Action.AUTH_FACEBOOK_MIGRATION_SUCCESSFUL,
                    "");
        } else {
            mUserManagement.trackAndUpdateAuthUserPropertyInFirebase(Action.AUTH_FACEBOOK_MIGRATION_FAILED);
        }
    }

    /**
     * Reads the stored encrypted password and decrypts it with StringEncryption.decryptDESHex.
     * refreshDataOnLaunch calls this twice: once to test for emptiness and once to build the
     * request.
     */
    private String getDecryptedPassword(Context context) {
        String encryptedPwd = mUserStore.getEncryptedPassword();
        return StringEncryption.decryptDESHex(encryptedPwd);
    }

    /**
     * Unlike the email error path, this records the failed action and a non-fatal exception but
     * writes no RealtorLog entry.
     */
    private void handleFacebookMigrationError(Throwable throwable) {
        mUserManagement.trackAndUpdateAuthUserPropertyInFirebase(Action.AUTH_FACEBOOK_MIGRATION_FAILED);
        FirebaseNonFatalErrorHandler.logException(throwable);
    }

    /**
     * True only while the referenced context has not been collected. Callbacks check it again
     * because they run later than the call that started them.
     */
    private boolean isValidContext() {
        return mContextWR != null && mContextWR.get() != null;
    }

    /**
     * Mirrors the Facebook handler. On sign-out, a fresh GoogleSignInHelper also signs the device
     * out of the Google client.
     */
    private void handleGoogleMigrationResponse(SocialAuthenticationGrantResponse socialAuthenticationGrantResponse) {
        if (socialAuthenticationGrantResponse.getErrorCode() == GatewayError.LogInErrorCode.AuthenticationError &&
                RemoteConfig.isSignOutGoogleUserOnMigrationFail(mContextWR.get())) {
            trackInFirebase(Action.AUTH_GOOGLE_MIGRATION_LOGOUT_USER);
            mUserManagement.signOut();
            GoogleSignInHelper googleSignInHelper = new GoogleSignInHelper(mContextWR.get());
            googleSignInHelper.signOut();
            EventBus.getDefault().postSticky(new ShowLoginAgainMessage(mContextWR.get().getResources().
                    getString(R.string.sign_in_used_google_last)));
        } else if (!socialAuthenticationGrantResponse.hasErrors() && !Strings.isEmpty(socialAuthenticationGrantResponse.getAccessToken()) && !Strings.isEmpty(socialAuthenticationGrantResponse.getRefreshToken())) {
            mUserManagement.signInViaApiGateway(socialAuthenticationGrantResponse.getAccessToken(),
                    socialAuthenticationGrantResponse.getRefreshToken(),
                    UserStatus.ACTIVE_USER,
                    Action.AUTH_GOOGLE_MIGRATION_SUCCESSFUL,
                    "");
        } else {
            mUserManagement.trackAndUpdateAuthUserPropertyInFirebase(Action.AUTH_GOOGLE_MIGRATION_FAILED);
        }
    }

    private void handleGoogleMigrationError(Throwable throwable) {
        mUserManagement.trackAndUpdateAuthUserPropertyInFirebase(Action.AUTH_GOOGLE_MIGRATION_FAILED);
        FirebaseNonFatalErrorHandler.logException(throwable);
    }


    /**
     * Exchanges the stored email and decrypted password for gateway tokens. Along with the grant
     * body it sends the stored bearer token, the client id without version name, the app version
     * and the tracking visitor id.
     */
    private void migrateEmailUserToAuthSystem(String emailId, String decryptedPwd) {
        if (!isValidContext()) {
            return;
        }
        SignInPasswordGrantRequest emailAuthGrantRequest = new SignInPasswordGrantRequest(emailId, decryptedPwd);
        mApiGateway.get().emailSignIn(mUserStore.getAccessTokenWithBearer(),
                mAppConfig.getClientIdWithoutVersionName(),
                mAppConfig.getAppVersion(),
                mSettings.getTrackingVisitorId(),
                emailAuthGrantRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(authenticationGrantResponse -> handleEmailMigrationResponse(emailId, authenticationGrantResponse),
                        throwable -> handleEmailMigrationError(throwable));
    }

    private void migrateFacebookUserToAuthSystem() {
        if (!isValidContext()) {
            return;
        }
        AccessToken facebookAccessToken = AccessToken.getCurrentAccessToken();
        // With no current Facebook SDK token, nothing can be exchanged, so only the failure is
        // recorded and no request is made.
        if (facebookAccessToken == null) {
            mUserManagement.trackAndUpdateAuthUserPropertyInFirebase(Action.AUTH_FACEBOOK_MIGRATION_FAILED);
            return;
        }
        FacebookAuthGrantRequest facebookAuthGrantRequest = new FacebookAuthGrantRequest(facebookAccessToken.getToken());
        mApiGateway.get().facebookSignInSignUpAuthentication(mUserStore.getAccessTokenWithBearer(),
                mAppConfig.getClientIdWithoutVersionName(),
                mAppConfig.getAppVersion(),
                mSettings.getTrackingVisitorId(),
                facebookAuthGrantRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(socialAuthenticationGrantResponse -> handleFacebookMigrationResponse(socialAuthenticationGrantResponse),
                        throwable -> handleFacebookMigrationError(throwable));
    }

    private void migrateGoogleUserToAuthSystem() {
        if (!isValidContext()) {
            return;
        }

        // The last signed-in account only shows that a Google login exists locally. The ID token
        // sent to the gateway comes from the silent sign-in below.
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(mContextWR.get());
        if (account == null) {
            mUserManagement.trackAndUpdateAuthUserPropertyInFirebase(Action.AUTH_GOOGLE_MIGRATION_FAILED);
            return;
        }

        GoogleSignInHelper googleSignInHelper = new GoogleSignInHelper(mContextWR.get());
        // The catch covers only exceptions thrown while building the client or starting the task.
        // Failures of the sign-in itself arrive through the task in the completion listener.
        try {
            Task<GoogleSignInAccount> silentSignInTask = googleSignInHelper.getGoogleSignInClient().silentSignIn();
            // The listener runs whether the task succeeds or fails; the callback sorts out which
            // by calling getResult.
            silentSignInTask.addOnCompleteListener(task ->
                migrateGoogleUserToAuthSystemAfterSilentSignIn(task)
            );
        } catch (Exception e) {
            FirebaseNonFatalErrorHandler.logException(e);
            mUserManagement.trackAndUpdateAuthUserPropertyInFirebase(Action.AUTH_GOOGLE_MIGRATION_FAILED);
        }
    }

    private void migrateGoogleUserToAuthSystemAfterSilentSignIn(Task<GoogleSignInAccount> task) {
        if (!isValidContext()) {
            return;
        }
        // Read before the try block and sent with the ID token in the Google grant request.
        String googleWebPlicationClientId = EnvironmentStore.getEnvironmentSettingString(mContextWR.get(), R.array.google_web_application_client_id);

        try{
            // getResult(ApiException.class) throws ApiException when silent sign-in failed, so
            // failures go to the catch block below.
            GoogleSignInAccount siAccount = task.getResult(ApiException.class);
            if (siAccount == null ){
                // A null account counts as two events: a failed silent sign-in and a failed
                // migration.
                mUserManagement.trackAndUpdateAuthUserPropertyInFirebase(Action.AUTH_GOOGLE_SILENT_SIGN_IN_FAILED);
                mUserManagement.trackAndUpdateAuthUserPropertyInFirebase(Action.AUTH_GOOGLE_MIGRATION_FAILED);
            } else {
                // Silent success is recorded before the gateway call, so a success event can still
                // be followed by a migration-failed event from handleGoogleMigrationError.
                mUserManagement.trackAndUpdateAuthUserPropertyInFirebase(Action.AUTH_GOOGLE_SILENT_SIGN_IN_SUCCESSFUL);

                GoogleAuthGrantRequest googleAuthGrantRequest = new GoogleAuthGrantRequest(siAccount.getIdToken(), googleWebPlicationClientId);
                mApiGateway.get().googleSignInSignUpAuthentication(mUserStore.getAccessTokenWithBearer(),
                        mAppConfig.getClientIdWithoutVersionName(),
                        mAppConfig.getAppVersion(),
                        mSettings.getTrackingVisitorId(),
                        googleAuthGrantRequest)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(socialAuthenticationGrantResponse -> handleGoogleMigrationResponse(socialAuthenticationGrantResponse),
                                throwable -> handleGoogleMigrationError(throwable));

            }
        } catch (ApiException e) {
            RealtorLog.logErrorWithThrowable(TAG, "Google silent sign in failed. failed code= " + e.getStatusCode(), e);
            // Only SIGN_IN_REQUIRED with the remote flag on leads to a sign-out and login-again
            // prompt. Any other status code, or the flag off, is logged as non-fatal and tracked
            // as a failed migration.
            if (e.getStatusCode() == CommonStatusCodes.SIGN_IN_REQUIRED &&
                    RemoteConfig.isSignOutGoogleUserOnMigrationFail(mContextWR.get())) {
                trackInFirebase(Action.AUTH_GOOGLE_MIGRATION_LOGOUT_USER);
                mUserManagement.signOut();
                GoogleSignInHelper googleSignInHelper = new GoogleSignInHelper(mContextWR.get());
                googleSignInHelper.signOut();
                EventBus.getDefault().postSticky(new ShowLoginAgainMessage(mContextWR.get().getResources().
                        getString(R.string.sign_in_used_google_last)));
            } else {
                FirebaseNonFatalErrorHandler.logException(e);
                mUserManagement.trackAndUpdateAuthUserPropertyInFirebase(Action.AUTH_GOOGLE_MIGRATION_FAILED);
            }
        }
    }

    private void migrateGuestUserToAuthSystem() {
        if (!isValidContext()) {
            return;
        }
        // The guest grant is built from the tracking visitor id, the Firebase instance token and
        // the full client id. The other requests send getClientIdWithoutVersionName, and this
        // request sends no bearer or version headers.
        DeviceAuthGrantRequest deviceAuthGrantRequest = new DeviceAuthGrantRequest(mSettings.getTrackingVisitorId(), FirebaseInstanceId.getInstance().getToken(), mAppConfig.getClientId());
        mApiGateway.get().deviceIdentifierAuthentication(deviceAuthGrantRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(authenticationGrantResponse -> handleGuestMigrationResponse(authenticationGrantResponse),
                        throwable -> handleGuestMigrationError(throwable));
    }

    private void handleGuestMigrationResponse(AuthenticationGrantResponse authenticationGrantResponse) {
        // Unlike the email and social handlers, this one checks for a null response and has no
        // sign-out branch. Success signs in as GUEST_USER; anything else only records the failure.
        if (authenticationGrantResponse != null && !authenticationGrantResponse.hasErrors() && !Strings.isEmpty(authenticationGrantResponse.getAccessToken()) && !Strings.isEmpty(authenticationGrantResponse.getRefreshToken())) {
            mUserManagement.signInViaApiGateway(authenticationGrantResponse.getAccessToken(),
                    authenticationGrantResponse.getRefreshToken(),
                    UserStatus.GUEST_USER,
                    Action.AUTH_DEVICE_GRANT_MIGRATION_SUCCESSFUL,
                    "");
        } else {
            mUserManagement.trackAndUpdateAuthUserPropertyInFirebase(Action.AUTH_DEVICE_GRANT_MIGRATION_FAILED);
        }
    }

    private void handleGuestMigrationError(Throwable throwable) {
        mUserManagement.trackAndUpdateAuthUserPropertyInFirebase(Action.AUTH_DEVICE_GRANT_MIGRATION_FAILED);
        FirebaseNonFatalErrorHandler.onError.call(throwable);
        RealtorLog.logErrorWithThrowable(TAG, "Guest login via gateway failed", throwable);
    }

    private void handleRefreshDataResponse(UserStatus userStatus,
                                           AuthenticationGrantResponse authenticationGrantResponse) {
        // The context is checked again because the token refresh finishes later. Any failing
        // condition is dropped without tracking, and the stored tokens stay as they were.
        if (isValidContext() &&
                authenticationGrantResponse != null &&
                !authenticationGrantResponse.hasErrors() &&
                Strings.isNonEmpty(authenticationGrantResponse.getAccessToken()) &&
                Strings.isNonEmpty(authenticationGrantResponse.getRefreshToken())) {
            mUserManagement.signInViaApiGateway(authenticationGrantResponse.getAccessToken(),
                    authenticationGrantResponse.getRefreshToken(),
                    userStatus,
                    Action.AUTH_DATA_REFRESH_ON_LAUNCH,
                    "");
        }
    }

    /**
     * With both tokens stored: if the access token has expired, it is refreshed through
     * TokenRefresher; otherwise the stored pair is handed back to signInViaApiGateway unchanged.
     * For example, an expired access token with a valid refresh token takes the refresh path.
     */
    private void refreshData(UserStatus userStatus) {
        if (!isValidContext()) {
            return;
        }

        String accessToken = mUserStore.getAccessToken();
        String refreshToken = mUserStore.getRefreshToken();
        // Without both tokens there is nothing to refresh; refreshDataOnLaunch only calls this
        // after checking the same condition.
        if (Strings.isEmpty(accessToken) || Strings.isEmpty(refreshToken)) {
            return;
        }

        if (JwtDecoder.isAccessTokenExpired(accessToken)) {
            TokenRefresher.refreshToken(mApiGateway.get(), mContextWR.get(), mUserStore, mSettings)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(authenticationGrantResponse -> handleRefreshDataResponse(userStatus, authenticationGrantResponse),
                            FirebaseNonFatalErrorHandler::logException);
        } else {
            mUserManagement.signInViaApiGateway(accessToken,
                    refreshToken,
                    userStatus,
                    Action.AUTH_DATA_REFRESH_ON_LAUNCH,
                    "");
        }
    }

    private void trackInFirebase(Action action) {
        // Sends a plain analytics event; the other paths use
        // IUserManagement.trackAndUpdateAuthUserPropertyInFirebase instead.
        new AnalyticEventBuilder()
                .setAction(action)
                .send();
    }

    private void updatePcxChatInAppPushNotificationsPreference(Context context) {
        if (context == null) {
            return;
        }

        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        boolean areInAppNotificationsEnabled = notificationManagerCompat.areNotificationsEnabled();

        // This only turns the chat in-app preference off, when system notifications are disabled.
        // It never turns it back on, and it needs a stored member id. The completion callback is
        // empty.
        if (!areInAppNotificationsEnabled) {
            String userId = mUserStore.getMemberId();
            if (Strings.isNonEmpty(userId)) {
                mNotificationsManager.disablePcxChatInAppPushNotifications(context, userId, () -> {});
            }
        }
    }

    /**
     * Asks for the member's assigned agent under the member ids that sign-in stores (guest and
     * regular sign-ins apart) and the one a texted agent link gave.
     */
    private void fetchAssignedAgent() {
        // All three sources go into the map, even empty ones, and the manager receives that full
        // map. For example, regular "m1", guest "" and text "m2" give a map of three entries and a
        // request list of "m1" and "m2".
        Map<String, String> memberIds = new HashMap<>();
        memberIds.put(Keys.KEY_AGENT_ASSIGNED_REGULAR_USER_MEMBER_ID, mUserStore.getAssignedAgentRegularUserMemberId());
        memberIds.put(Keys.KEY_AGENT_ASSIGNED_GUEST_USER_MEMBER_ID, mUserStore.getAssignedAgentGuestUserMemberId());
        memberIds.put(Keys.KEY_AGENT_ASSIGNED_TEXT_MESSAGE_RECEIVED_MEMBER_ID,
                mUserStore.getAssignedAgentTextMessageReceivedMemberId());
        List<String> requestMemberIds = new ArrayList<>();
        // HashMap iteration order is unspecified, so the order of ids in the request list is not
        // fixed.
        for (String memberId : memberIds.values()) {
            if (Strings.isNonEmpty(memberId)) {
                requestMemberIds.add(memberId);
            }
        }
        // Gateways come from MainApplication's static accessors. The context comes from the weak
        // reference, which refreshDataOnLaunch has already checked.
        AssignedAgentManager assignedAgentManager = new AssignedAgentManager(MainApplication.getAwsMapiGateway().get(),
                mContextWR.get(), MainApplication.getPostConnectionRepository().get());
        assignedAgentManager.setMemberIdsMap(memberIds);
        assignedAgentManager.setAssignedAgentRequest(new AgentAssignmentRequest(mSettings.getTrackingVisitorId(), requestMemberIds));
        // The stored assigned flag goes to the manager before the fetch starts, together with the
        // map and request set above.
        assignedAgentManager.setIsAgentAssignedPreviously(mUserStore.isAgentAssigned());
        assignedAgentManager.fetchAssignedAgentFlagAndAssignedAgentDetails();
    }

    public void refreshDataOnLaunch() {
        if (!isValidContext()) {
            return;
        }

        // If the refresh token is expired, sign out and show login again experience
        String refreshToken = mUserStore.getRefreshToken();
        // This check runs before the signed-in check, so any stored refresh token that has expired
        // triggers a sign-out. Active users also get a sticky login-again prompt, while other
        // users are signed out silently. The return skips all remaining launch work.
        if (!Strings.isEmpty(refreshToken) && JwtDecoder.isRefreshTokenExpired(refreshToken)) {
            trackInFirebase(Action.AUTH_TOKEN_EXPIRED_LOGOUT_USER);
            if (mUserStore.isActiveUser()) {
                mUserManagement.signOut();
                EventBus.getDefault().postSticky(new ShowLoginAgainMessage());
            } else {
                mUserManagement.signOut();
            }
            return;
        }
        // Read only after the expiry check, because a sign-out may have cleared the stored tokens.
        String accessToken = mUserStore.getAccessToken();

        // return if the user is not signed-in
        if (Strings.isEmpty(mUserStore.getMemberId())) {
            return;
        }

        // Update the Pcx in-app push notifications preference if we detect that
        // notifications are disabled from system notification settings
        updatePcxChatInAppPushNotificationsPreference(mContextWR.get());

        // The member's assigned agent, which the account tab's agent row shows once it is stored
        fetchAssignedAgent();

        // Handling refresh data based on user status and different sign-in methods.
        // Guest user: migrate using their tracking visitor id when no tokens are stored.
        // Active user: refresh their data, or migrate if no tokens are stored. If user signed in via Email, migrate using their saved credentials.
        if (mUserStore.isGuestUser()) {
            // A guest who already holds both tokens gets no refresh here. Only a guest missing
            // either token is migrated through the device grant.
            if (Strings.isEmpty(accessToken) || Strings.isEmpty(refreshToken)) {
                migrateGuestUserToAuthSystem();
            }
        } else if (mUserStore.isActiveUser()) {
            // An active user with both tokens takes the refresh path and skips migration entirely.
            if (Strings.isNonEmpty(accessToken) && Strings.isNonEmpty(refreshToken)) {
                refreshData(UserStatus.ACTIVE_USER);
                return;
            }

            // For an active user without tokens, migration tries Google first, then an active
            // Facebook session, then email with a non-empty stored password. Only one path runs,
            // and with none of these present nothing is sent.
            GoogleSignInAccount lastSignedInAccount = GoogleSignIn.getLastSignedInAccount(mContextWR.get());
            if (lastSignedInAccount != null) {
                migrateGoogleUserToAuthSystem();
                return;
            }

            boolean isFacebookSession = AccessToken.isCurrentAccessTokenActive();
            if (isFacebookSession) {
                migrateFacebookUserToAuthSystem();
            } else if (Strings.isNonEmpty(mUserStore.getSignInEmail()) && Strings.isNonEmpty(getDecryptedPassword(mContextWR.get()))) {
                // The password is decrypted a second time here for the request; the email is read
                // again from the store.
                migrateEmailUserToAuthSystem(mUserStore.getSignInEmail(), getDecryptedPassword(mContextWR.get()));
            }
        }
    }


}
