/*
 * Runs the login and sign-up screen for email/password, Facebook and Google, plus password reset,
 * turning view events into validated requests and the results back into view updates. Email and
 * social grants go through mApiGateway as Rx calls on the io scheduler, with results observed on
 * the Android main thread. Password reset uses a Retrofit call on mMapiGateway with
 * ResetPasswordResponseCallback. Sign-in and sign-up results are reported to mSignInCallback and
 * mSignUpCallback, which toggle the submit button, show errors, post sticky EventBus messages and
 * finish the container activity. The shared LoginSignUpDataHolder carries the chosen LoginType,
 * point of entry and tracking ids between steps, so a social result is read by the type set on the
 * earlier button click.
 */
package com.belvelix.realtor.account.loginsignup;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.belvelix.androidlib.eventbus.LaunchCommentsMessage;
import com.belvelix.androidlib.eventbus.LoginSuccessMessage;
import com.belvelix.androidlib.eventbus.OpenAccountScreenMessage;
import com.belvelix.androidlib.firebase.FirebaseNonFatalErrorHandler;
import com.belvelix.database.room.datasource.NotificationRoomDataSource;
import com.belvelix.database.table.INotificationSettingsRow;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.realtor.account.AccountTrackingUtil;
import com.belvelix.realtor.authenticator.JwtDecoder;
import com.belvelix.realtor.delegation.INotificationsManager;
import com.belvelix.realtor.usermanagement.R;
import com.belvelix.realtor_core.androidlib.util.RealtorLog;
import com.belvelix.realtor_core.javalib.model.LoginSignUpDataHolder;
import com.belvelix.realtor_core.javalib.model.LoginType;
import com.belvelix.realtor_core.javalib.model.SignUpPointOfEntry;
import com.belvelix.realtor_core.javalib.model.activity.ActivityRequestEnum;
import com.belvelix.realtor_core.javalib.model.domain.GatewayError;
import com.belvelix.realtor_core.javalib.model.domain.enums.ErrorCodeEnum;
import com.belvelix.realtor_core.javalib.model.domain.enums.UserStatus;
import com.belvelix.realtor_core.javalib.model.requests.FacebookAuthGrantRequest;
import com.belvelix.realtor_core.javalib.model.requests.GoogleAuthGrantRequest;
import com.belvelix.realtor_core.javalib.model.requests.SignInPasswordGrantRequest;
import com.belvelix.realtor_core.javalib.model.requests.SignUpPasswordGrantRequest;
import com.belvelix.realtor_core.javalib.model.responses.AuthenticationGrantResponse;
import com.belvelix.realtor_core.javalib.model.responses.LogInSignUpResponse;
import com.belvelix.realtor_core.javalib.model.responses.LogInSignUpResponse.LogInErrorType;
import com.belvelix.realtor_core.javalib.model.responses.SocialAuthenticationGrantResponse;
import com.belvelix.realtor_core.javalib.mvp.AbstractPresenter;
import com.belvelix.realtor_core.network.gateways.IApiGateway;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;
import com.belvelix.realtor_core.utils.Strings;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Presenter bound to a LoginSignUpContract.View through AbstractPresenter, with a weakly held
 * Container for activity work such as launching provider sign-in, storing tokens and finishing.
 */
public class LoginSignUpPresenter extends AbstractPresenter<LoginSignUpContract.View> implements LoginSignUpContract.Presenter {

    private static final String TAG = "LoginSignUpPresenter";

    /**
     * Field name requested from the Facebook Graph "me" request and read back from its JSON reply.
     */
    private static final String EMAIL = "email";
    /**
     * OPT_IN and OPT_OUT are the email preference values sent with the registration analytics
     * event.
     */
    private static final String OPT_IN = "opt_in";
    private static final String OPT_OUT = "opt_out";
    private static final String SOURCE_TYPE_FACEBOOK = "facebook";
    private static final String SOURCE_TYPE_GOOGLE = "google";
    /**
     * Analytics source type recorded for the email/password sign-in and sign-up events.
     */
    private static final String SOURCE_TYPE_REALTORDOTCOM = "email";
    /**
     * Click action attached to the forgot-password analytics event after a successful reset
     * request.
     */
    private static final String RESET_USER_CREDENTIAL = "resetPassword";
    /**
     * The only read permission requested at Facebook login; the email address is needed later for
     * the social grant.
     */
    private static final String FACEBOOK_PERMISSION_EMAIL = "email";
    private final IAwsMapiGateway mMapiGateway;
    private final IApiGateway mApiGateway;
    private final IUserStore mUserStore;
    private final ISettings mSettings;
    private final Gson mGson;
    /**
     * Used for start and success of both sign-in and sign-up, for Facebook cancellation, and for
     * sign-in and social failures.
     */
    private final SignInSignUpCallbackInterface mSignInCallback;
    /**
     * Only used for error codes carried by an email sign-up response, so those errors map onto the
     * sign-up form's fields.
     */
    private final SignInSignUpCallbackInterface mSignUpCallback;
    private final LoginSignUpDataHolder mLoginSignUpDataHolder;
    private final INotificationsManager mNotificationsManager;
    /**
     * Weak reference, so the presenter does not keep the container reachable; stays null when the
     * constructor gets a null container.
     */
    private WeakReference<LoginSignUpContract.Container> mContainerWR;
    /**
     * Created on each Google button click; later used for the Google client id and to sign out
     * after a failed social grant.
     */
    private GoogleSignInHelper mGoogleSignInHelper;
    private AccountTrackingUtil mAccountTrackingUtil;
    /**
     * Replaced on every Facebook button click; onActivityResultFacebookSignIn forwards results
     * only to the current instance.
     */
    private FacebookLogin mFacebookLogin;

    /**
     * Both callbacks are inner-class instances bound to this presenter. A null container leaves
     * mContainerWR null, and then withContainer skips all container work, including sending email
     * requests.
     */
    public LoginSignUpPresenter(LoginSignUpContract.View view,
                                LoginSignUpContract.Container container,
                                IAwsMapiGateway mapiGateway,
                                IApiGateway apiGateway,
                                IUserStore userStore,
                                ISettings settings,
                                Gson gson,
                                LoginSignUpDataHolder loginSignUpDataHolder,
                                INotificationsManager notificationsManager,
                                AccountTrackingUtil accountTrackingUtil) {
        super(view);
        if (container != null) {
            mContainerWR = new WeakReference<>(container);
        }
        mMapiGateway = mapiGateway;
        mApiGateway = apiGateway;
        mUserStore = userStore;
        mSettings = settings;
        mGson = gson;
        mSignInCallback = new SignInCallback();
        mSignUpCallback = new SignUpCallback();
        mLoginSignUpDataHolder = loginSignUpDataHolder;
        mNotificationsManager = notificationsManager;
        mAccountTrackingUtil = accountTrackingUtil;
    }

    public void emailSignUp(String email, String password, boolean isMarketingOptedIn) {
        // The submit button is disabled before the request is built; success or failure handling
        // later decides whether it is re-enabled.
        mSignInCallback.onStart();
        // Default point of entry, replaced when the data holder carries one, for example the
        // string of SAVE_HOME.
        String pointOfEntry = SignUpPointOfEntry.APP_REGISTRATION_FORM.getPointOfEntryString();
        if (mLoginSignUpDataHolder.getSignUpPointOfEntry() != null) {
            pointOfEntry = mLoginSignUpDataHolder.getSignUpPointOfEntry().getPointOfEntryString();
        }
        SignUpPasswordGrantRequest signUpPasswordGrantRequest
                = new SignUpPasswordGrantRequest(email, password, isMarketingOptedIn, pointOfEntry);
        withContainer(container -> callEmailSignUp(signUpPasswordGrantRequest, email, isMarketingOptedIn, container));
    }

    @Override
    public boolean isFromHiddenListing() {
        return mLoginSignUpDataHolder.isFromHiddenListing();
    }

    @Override
    public void onActivityResultFacebookSignIn(int requestCode, int resultCode, Intent data) {
        // Results arriving before any Facebook click, while mFacebookLogin is still null, are
        // dropped.
        if (mFacebookLogin != null && mFacebookLogin.callbackManager != null) {
            mFacebookLogin.callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Handles the result of the Google sign-in intent started in onContinueWithGoogleClick. A
     * cancel only shows a toast; any other code reads the account from the intent, and getResult
     * throws ApiException on failure, which is logged with its status code, reported as non-fatal
     * and shown as google_login_error.
     */
    @Override
    public void onActivityResultGoogleSignIn(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_CANCELED) {
            showLoginCancelledToast();
        } else {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                GoogleSignInAccount acct = task.getResult(ApiException.class);
                googleSignIn(acct);
            } catch (ApiException e) {
                RealtorLog.logErrorWithThrowable(TAG, "Google sign in failed. failed code= " + e.getStatusCode(), e);
                showLoginErrorMessage(R.string.google_login_error);
                FirebaseNonFatalErrorHandler.logException(e);
            }
        }

    }

    @Override
    public void onAdjustLoginSignUpTextsIfNecessary(SignUpPointOfEntry signUpPointOfEntry) {
        // Only SAVE_HOME and SAVE_SEARCH switch the screen to the save-specific texts; other entry
        // points, including null, keep the defaults.
        if (signUpPointOfEntry == SignUpPointOfEntry.SAVE_HOME || signUpPointOfEntry == SignUpPointOfEntry.SAVE_SEARCH) {
            showLoginToSaveTexts();
        }
    }

    @Override
    public void onContinueWithEmailClick() {
        // The login type is recorded before the screen switch; error and success handling later
        // branch on it.
        mLoginSignUpDataHolder.setLoginType(LoginType.EMAIL);
        withView(LoginSignUpContract.View::showEmailSignUpScreen);
    }

    /**
     * Order matters: the callback is registered on a fresh CallbackManager before
     * logInWithReadPermissions starts Facebook login, so the result later forwarded by
     * onActivityResultFacebookSignIn reaches mFacebookCallback.
     */
    @Override
    public void onContinueWithFacebookClick() {
        mLoginSignUpDataHolder.setLoginType(LoginType.FACEBOOK);
        mFacebookLogin = new FacebookLogin(CallbackManager.Factory.create());
        LoginManager manager = LoginManager.getInstance();
        manager.registerCallback(mFacebookLogin.callbackManager,
                mFacebookLogin.mFacebookCallback);
        manager.logInWithReadPermissions(mContainerWR.get().getContainerActivity(),
                Arrays.asList(FACEBOOK_PERMISSION_EMAIL));
    }

    /**
     * Reuses a Google account already signed in on the device without showing the chooser;
     * otherwise starts the sign-in intent with the GOOGLE_SIGN_IN_ACTIVITY code, whose result
     * returns through onActivityResultGoogleSignIn.
     */
    @Override
    public void onContinueWithGoogleClick() {
        mLoginSignUpDataHolder.setLoginType(LoginType.GOOGLE);
        Activity activity = mContainerWR.get().getContainerActivity();
        mGoogleSignInHelper = new GoogleSignInHelper(activity);

        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity);
        if (account != null) {
            googleSignIn(account);
        } else {
            Intent signInIntent = mGoogleSignInHelper.getGoogleSignInClient().getSignInIntent();
            // The intent is launched only if some activity resolves it; otherwise the click has no
            // further effect.
            if (signInIntent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivityForResult(signInIntent, ActivityRequestEnum.GOOGLE_SIGN_IN_ACTIVITY.getCode());
            }
        }
    }

    @Override
    public void onEmailLoginClick() {
        // Validation and the request run only when withView supplies a view.
        withView(this::validateAndSignIn);
    }

    @Override
    public void onEmailSignUpClick() {
        withView(this::validateAndSignUp);
    }

    @Override
    public void onEmailSignUpOrLoginBackClick() {
        showSignUpWithEmailScreen();
    }

    @Override
    public void onExitWithoutLogin() {
        // Tracks the exit with the same point of entry and launch source used for the
        // screen-viewed event.
        mAccountTrackingUtil.trackExitWithoutLogin(mLoginSignUpDataHolder.getSignUpPointOfEntry(), mLoginSignUpDataHolder.getAuthLaunchSource());
    }

    @Override
    public void onLoginScreenViewed(boolean isHiddenListingSignIn) {
        // Hidden-listing sign-ins skip the auth-screen-viewed tracking.
        if (!isHiddenListingSignIn) {
            mAccountTrackingUtil.trackAuthScreenViewed(mLoginSignUpDataHolder.getSignUpPointOfEntry(), mLoginSignUpDataHolder.getAuthLaunchSource());
        }
    }

    @Override
    public void onLoginWithEmailBackClick() {
        showSignUpWithEmailScreen();
    }

    @Override
    public void onLoginWithEmailClick() {
        withView(this::openLogInWithEmailScreen);
    }

    @Override
    public void onPasswordResetSuccessDialogOkClick() {
        withView(LoginSignUpContract.View::showLogInWithEmailScreen);
    }

    @Override
    public void onResetPasswordBackClick() {
        showSignUpWithEmailScreen();
    }

    @Override
    public void onResetPasswordSendClick() {
        withView(this::validateAndSendPasswordReset);
    }

    @Override
    public void onResetYourPasswordLinkClick() {
        withView(this::openResetPasswordScreen);
    }

    @Override
    public void onToolbarBackButtonClick() {
        withContainer(LoginSignUpContract.Container::onToolbarBackButtonClick);
    }

    public void showLoginAgainScreen(String emailFromMultipleDevicesError) {
        withView(view -> view.showLogInAgainScreen(emailFromMultipleDevicesError));
    }

    @Override
    public void toggleSoftKeyboard() {
        withContainer(LoginSignUpContract.Container::toggleSoftKeyboard);
    }

    /**
     * Sends the password grant with the bearer token from the user store, the client id without
     * version name, the app version and the tracking visitor id. The response or error is
     * delivered on the main thread to handleEmailSignInResponse or onEmailSignInFailure.
     */
    private void callEmailSignIn(SignInPasswordGrantRequest request, String email, LoginSignUpContract.Container container) {
        mApiGateway.emailSignIn(mUserStore.getAccessTokenWithBearer(), mLoginSignUpDataHolder.getClientIdWithoutVersionName(), mLoginSignUpDataHolder.getAppVersionName(), mLoginSignUpDataHolder.getTrackingVisitorId(), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> handleEmailSignInResponse(email, response), this::onEmailSignInFailure);
    }

    /**
     * Same header values as sign-in; the email and opt-in flag are kept for
     * handleEmailSignUpResponse so the registration event can record the email preference.
     */
    private void callEmailSignUp(SignUpPasswordGrantRequest signUpPasswordGrantRequest, String email, boolean isMarketingOptedIn, LoginSignUpContract.Container container) {
        mApiGateway.emailSignUp(mUserStore.getAccessTokenWithBearer(), mLoginSignUpDataHolder.getClientIdWithoutVersionName(), mLoginSignUpDataHolder.getAppVersionName(), mLoginSignUpDataHolder.getTrackingVisitorId(), signUpPasswordGrantRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> handleEmailSignUpResponse(email, isMarketingOptedIn, response), this::onEmailSignUpFailure);
    }

    /**
     * Modal name for analytics, derived from the data holder's auth launch source.
     */
    private String getLoginModalName() {
        return mAccountTrackingUtil.getLoginModalName(mLoginSignUpDataHolder.getAuthLaunchSource());
    }

    /**
     * Modal trigger for analytics, derived from both the point of entry and the launch source.
     */
    private String getLoginModalTrigger() {
        return mAccountTrackingUtil.getLoginModalTrigger(mLoginSignUpDataHolder.getSignUpPointOfEntry(), mLoginSignUpDataHolder.getAuthLaunchSource());
    }

    /**
     * Exchanges the Google ID token for app tokens. A null account is ignored. onStart runs before
     * the activity check, and the request is only sent while the container activity is alive and
     * not finishing.
     */
    private void googleSignIn(GoogleSignInAccount acct) {
        if (acct == null) {
            return;
        }

        mSignInCallback.onStart();
        Activity activity = null;
        if (mContainerWR != null && mContainerWR.get() != null && !mContainerWR.get().isContainerActivityFinishing()) {
            activity = mContainerWR.get().getContainerActivity();
        }
        if (activity == null) {
            return;
        }

        // The Google client id comes from mGoogleSignInHelper, which onContinueWithGoogleClick
        // creates, so this path relies on that click having come first.
        GoogleAuthGrantRequest request = new GoogleAuthGrantRequest(acct.getIdToken(), mGoogleSignInHelper.getGoogleClientId(activity));
        mApiGateway.googleSignInSignUpAuthentication(mUserStore.getAccessTokenWithBearer(), mLoginSignUpDataHolder.getClientIdWithoutVersionName(), mLoginSignUpDataHolder.getAppVersionName(), mLoginSignUpDataHolder.getTrackingVisitorId(), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> handleGoogleSignInResponse(acct, response), this::onGoogleSignInFailure);

    }

    private void handleEmailSignInResponse(String email, AuthenticationGrantResponse response) {
        handleEmailSignInSignUpResponse(email, false, true, response);
    }

    /**
     * Rx error path for email sign-in and sign-up. The failure is logged as non-fatal and tracked
     * as an email login failure; an IOException (no connection or no response) becomes
     * CONNECTION_ERROR, and any other throwable becomes UNKNOWN.
     */
    private void handleEmailSignInSignUpException(Throwable t) {
        FirebaseNonFatalErrorHandler.logException(t);

        withContainer(container -> container.trackAndUpdateAuthUserPropertyInFirebase(Action.AUTH_EMAIL_PWD_GRANT_LOGIN_FAILED));

        if (mSignInCallback == null) {
            return;
        }

        if (t instanceof IOException) {
            // no internet connection or no response from server
            mSignInCallback.onFailure(LogInErrorType.CONNECTION_ERROR);
        } else {
            mSignInCallback.onFailure(LogInErrorType.UNKNOWN);
        }
    }

    /**
     * Central email response handler with three outcomes. Server error codes go to the callback
     * matching isSigningIn. A null response or a missing access or refresh token counts as
     * UNKNOWN. Otherwise the tokens are handed to the container as an ACTIVE_USER, onSuccess runs,
     * and a SIGN_IN or REGISTRATION event is tracked. Example: a sign-up with isCheckBoxOptedIn
     * true tracks REGISTRATION with source email and preference opt_in.
     */
    private void handleEmailSignInSignUpResponse(String email, boolean isCheckBoxOptedIn, boolean isSigningIn, AuthenticationGrantResponse response) {
        if (response != null && response.hasErrors()) {
            ErrorCodeEnum errorCode = response.getErrorCode();

            // isSigningIn picks the callback, so the error text lands on the log-in fields or on
            // the sign-up fields.
            if (isSigningIn) {
                mSignInCallback.onFailure(errorCode);
            } else {
                mSignUpCallback.onFailure(errorCode);
            }

            // tracking
            withContainer(container -> container.trackAndUpdateAuthUserPropertyInFirebase(Action.AUTH_EMAIL_PWD_GRANT_LOGIN_FAILED));
        } else if (response == null || mSignInCallback == null || Strings.isEmpty(response.getAccessToken()) || Strings.isEmpty(response.getRefreshToken())) {
            withContainer(container -> container.trackAndUpdateAuthUserPropertyInFirebase(Action.AUTH_EMAIL_PWD_GRANT_LOGIN_FAILED));

            mSignInCallback.onFailure(LogInErrorType.UNKNOWN);
        } else {
            // Tokens are stored through the container before onSuccess finishes the container
            // activity.
            withContainer(container -> container.signInViaApiGateway(response.getAccessToken(), response.getRefreshToken(), UserStatus.ACTIVE_USER, Action.AUTH_EMAIL_PWD_GRANT_LOGIN_SUCCESSFUL, email));

            mSignInCallback.onSuccess();

            if (isSigningIn) {
                trackLoginEvent(SOURCE_TYPE_REALTORDOTCOM);
            } else { // sign up case
                trackSignUpEvent(SOURCE_TYPE_REALTORDOTCOM, isCheckBoxOptedIn);
            }
        }
    }

    private void handleEmailSignUpResponse(String email, boolean isMarketingOptedIn, AuthenticationGrantResponse response) {
        handleEmailSignInSignUpResponse(email, isMarketingOptedIn, false, response);
    }

    private void handleGoogleSignInResponse(GoogleSignInAccount account, SocialAuthenticationGrantResponse response) {
        // The Google account's email is passed on so the shared social handler can give it to
        // signInViaApiGateway.
        handleSocialSignInSignUpResponse(response, account.getEmail());
    }

    /**
     * Cleanup and error display after a failed social grant, chosen by the login type stored at
     * the button click; any type other than FACEBOOK or GOOGLE does nothing here. For Facebook, a
     * DELETE on the user's permissions graph path revokes the granted permissions, and its
     * completion callback logs out of LoginManager.
     */
    private void handleSocialSignInSignUpError(ErrorCodeEnum errorCode) {
        if (mLoginSignUpDataHolder.getLoginType() == LoginType.FACEBOOK) {
            // Log out from Facebook
            RealtorLog.logError(TAG, "Facebook sign in failed.");
            AccessToken currentAccessToken = AccessToken.getCurrentAccessToken();
            // With no current Facebook token the method returns before showing an error, calling
            // onFailure or tracking.
            if (currentAccessToken == null) {
                return;
            }
            GraphRequest graph_request = GraphRequest.newGraphPathRequest(currentAccessToken, currentAccessToken.getUserId() + "/permissions", response -> {
                        LoginManager.getInstance().logOut();
                    }
            );
            graph_request.setHttpMethod(HttpMethod.DELETE);
            graph_request.executeAsync();

            if (mSignInCallback != null) {
                showLoginErrorMessage(R.string.facebook_login_error);
                mSignInCallback.onFailure(errorCode);
            }

            withContainer(container -> container.trackAndUpdateAuthUserPropertyInFirebase(Action.AUTH_FACEBOOK_GRANT_LOGIN_FAILED));
        } else if (mLoginSignUpDataHolder.getLoginType() == LoginType.GOOGLE) {
            // Signing the Google client out means the next onContinueWithGoogleClick does not
            // silently reuse this account through getLastSignedInAccount.
            RealtorLog.logError(TAG, "Google sign in failed.");
            if (mGoogleSignInHelper != null) {
                mGoogleSignInHelper.signOut();
            }
            showLoginErrorMessage(R.string.google_login_error);
            mSignInCallback.onFailure(errorCode);

            withContainer(container -> container.trackAndUpdateAuthUserPropertyInFirebase(Action.AUTH_GOOGLE_GRANT_LOGIN_FAILED));
        }
    }

    /**
     * Routes a social grant response; only FACEBOOK and GOOGLE login types are handled, and others
     * are reported as non-fatal and dropped. Missing tokens are checked before hasErrors, so a
     * response carrying an error code but no tokens reports UNKNOWN. A new member (isNewMember
     * true) sees the opt-in dialog before sign-in completes; a null or false flag completes as an
     * existing member with opt-in false.
     */
    private void handleSocialSignInSignUpResponse(SocialAuthenticationGrantResponse response, String email) {
        LoginType loginType = mLoginSignUpDataHolder.getLoginType();
        if (loginType != LoginType.FACEBOOK && loginType != LoginType.GOOGLE) {
            FirebaseNonFatalErrorHandler.onError.call(new Exception("Trying to handle social authentication response with invalid login type: " + loginType.toString()));
            return;
        }

        if (response == null || Strings.isEmpty(response.getAccessToken()) || Strings.isEmpty(response.getRefreshToken())) {
            handleSocialSignInSignUpError(LogInErrorType.UNKNOWN);
        } else if (response.hasErrors()) {
            handleSocialSignInSignUpError(response.getErrorCode());
        } else if (response.isNewMember() != null && response.isNewMember()) {
            // for social sign up, show the email opt in dialog
            showEmailOptInDialogForSocialAuthenticationSignUp(response, email);
        } else {
            handleSocialSignInSignUpSuccess(response, false, email);
        }
    }

    /**
     * Completes a social sign-in: stores the tokens through the container with the Google or
     * Facebook success action, runs onSuccess, then tracks REGISTRATION for new members with the
     * opt-in flag, or SIGN_IN otherwise. Example: a new Google member choosing Yes tracks
     * REGISTRATION with source google and preference opt_in.
     */
    private void handleSocialSignInSignUpSuccess(SocialAuthenticationGrantResponse response,
                                                 final boolean signUpOptEmailChecked,
                                                 String email) {
        LoginType loginType = mLoginSignUpDataHolder.getLoginType();
        if (loginType != LoginType.FACEBOOK && loginType != LoginType.GOOGLE) {
            FirebaseNonFatalErrorHandler.onError.call(new Exception("Trying to handle social authentication success with invalid login type: " + loginType.toString()));
            return;
        }

        withContainer(container -> {
            container.signInViaApiGateway(response.getAccessToken(),
                    response.getRefreshToken(),
                    UserStatus.ACTIVE_USER,
                    loginType == LoginType.GOOGLE ? Action.AUTH_GOOGLE_GRANT_LOGIN_SUCCESSFUL : Action.AUTH_FACEBOOK_GRANT_LOGIN_SUCCESSFUL,
                    email);
        });

        mSignInCallback.onSuccess();

        if (response.isNewMember() != null && response.isNewMember()) {
            trackSignUpEvent(loginType == LoginType.GOOGLE ? SOURCE_TYPE_GOOGLE : SOURCE_TYPE_FACEBOOK, signUpOptEmailChecked);
        } else {
            trackLoginEvent(loginType == LoginType.GOOGLE ? SOURCE_TYPE_GOOGLE : SOURCE_TYPE_FACEBOOK);
        }
    }

    private void onEmailSignInFailure(Throwable t) {
        // Sign-in and sign-up network errors share one handler.
        handleEmailSignInSignUpException(t);
    }

    private void onEmailSignUpFailure(Throwable t) {
        handleEmailSignInSignUpException(t);
    }

    /**
     * Rx error path of the Google grant: logs, tracks the failure and closes the container with
     * RESULT_OK; no error message is shown on the view.
     */
    private void onGoogleSignInFailure(Throwable t) {
        FirebaseNonFatalErrorHandler.logException(t);
        withContainer(container -> {
            container.trackAndUpdateAuthUserPropertyInFirebase(Action.AUTH_GOOGLE_GRANT_LOGIN_FAILED);
            container.finishContainerActivity(Activity.RESULT_OK);
        });
    }

    /**
     * Rx error path of the Facebook grant, handled the same way as the Google one: logged,
     * tracked, container closed with RESULT_OK.
     */
    private void onFacebookAuthFailure(Throwable t) {
        FirebaseNonFatalErrorHandler.logException(t);

        withContainer(container -> {
            container.trackAndUpdateAuthUserPropertyInFirebase(Action.AUTH_FACEBOOK_GRANT_LOGIN_FAILED);
            container.finishContainerActivity(Activity.RESULT_OK);
        });
    }

    /**
     * No button: push is set to disabled on the stored settings row and sent to the server. On
     * server success the row is saved locally and sign-in completes with opt-in false; on server
     * failure sign-in still completes with false, but the local row is not saved.
     */
    private void onOptInNoClick(INotificationSettingsRow notificationSettings,
                                LoginSignUpContract.Container container,
                                SocialAuthenticationGrantResponse response,
                                String email,
                                DialogInterface dialogInterface,
                                int index) {
        notificationSettings.setPushEnabled(Boolean.FALSE);
        Activity alertDialogActivity = container.getContainerActivity();
        mNotificationsManager.updateUserPreferencesOnServer(alertDialogActivity,
                notificationSettings,
                () -> saveOptOutAndFinishSocialSignIn(notificationSettings, response, email),
                () -> finishSocialSignInAfterOptOutFailure(response, email));
    }

    /**
     * Yes button: the same sequence as the No button with push enabled, and sign-in completes with
     * opt-in true.
     */
    private void onOptInYesClick(INotificationSettingsRow notificationSettings,
                                 LoginSignUpContract.Container container,
                                 SocialAuthenticationGrantResponse response,
                                 String email,
                                 DialogInterface dialogInterface,
                                 int index) {
        notificationSettings.setPushEnabled(Boolean.TRUE);
        Activity alertDialogActivity = container.getContainerActivity();
        mNotificationsManager.updateUserPreferencesOnServer(alertDialogActivity,
                notificationSettings,
                () -> saveOptInAndFinishSocialSignIn(notificationSettings, response, email),
                () -> finishSocialSignInAfterOptInFailure(response, email));
    }

    private void saveOptInAndFinishSocialSignIn(INotificationSettingsRow notificationSettings,
                                                SocialAuthenticationGrantResponse response,
                                                String email) {
        // The local save happens only after the server accepted the preferences.
        NotificationRoomDataSource.getInstance().saveNotificationSettings(notificationSettings);
        handleSocialSignInSignUpSuccess(response, true, email);
    }

    private void saveOptOutAndFinishSocialSignIn(INotificationSettingsRow notificationSettings,
                                                 SocialAuthenticationGrantResponse response,
                                                 String email) {
        NotificationRoomDataSource.getInstance().saveNotificationSettings(notificationSettings);
        handleSocialSignInSignUpSuccess(response, false, email);
    }

    private void finishSocialSignInAfterOptInFailure(SocialAuthenticationGrantResponse response,
                                                     String email) {
        // A server failure does not block sign-in; the registration event still records the user's
        // choice.
        handleSocialSignInSignUpSuccess(response, true, email);
    }

    private void finishSocialSignInAfterOptOutFailure(SocialAuthenticationGrantResponse response,
                                                      String email) {
        handleSocialSignInSignUpSuccess(response, false, email);
    }

    /**
     * Builds the opt-in dialog for a new social member. A decode failure is tracked as
     * AUTH_JWT_DECODE_EXCEPTION and logged as non-fatal through the error callback. The decoded id
     * is stored in the user store before the settings lookup.
     */
    private void showEmailOptInDialog(SocialAuthenticationGrantResponse response, String email, LoginSignUpContract.Container container) {
        // the member id comes from the access token and selects the stored notification settings
        String token = response.getAccessToken();
        String memberGuid = JwtDecoder.getMemberIdFromToken(token, throwable -> {
            new AnalyticEventBuilder()
                    .setAction(Action.AUTH_JWT_DECODE_EXCEPTION)
                    .send();
            FirebaseNonFatalErrorHandler.logException(throwable);
        });
        mUserStore.setMemberId(memberGuid);
        INotificationSettingsRow notificationSettings =
                NotificationRoomDataSource.getInstance().getNotificationSettings(memberGuid);

        // The dialog is not cancelable, so back press or an outside touch cannot close it; the
        // new-member path only reaches handleSocialSignInSignUpSuccess through the Yes or No
        // button.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(container.getContainerActivity(), R.style.RealtorDialog)
                .setTitle(R.string.email_opt_in_alert_title)
                .setMessage(R.string.email_opt_in_alert_message);

        alertDialogBuilder.setPositiveButton("Yes",
                (dialog, which) -> onOptInYesClick(notificationSettings,
                        container,
                        response,
                        email,
                        dialog,
                        which))
                .setNegativeButton("No",
                        (dialog, which) -> onOptInNoClick(notificationSettings,
                                container,
                                response,
                                email,
                                dialog,
                                which))
                .setCancelable(false)
                .create()
                .show();
    }

    private void showEmailOptInDialogForSocialAuthenticationSignUp(SocialAuthenticationGrantResponse response, String email) {
        withContainer(container -> {
            showEmailOptInDialog(response, email, container);
        });
    }

    private void showLoginCancelledToast() {
        // The toast reaches the view only when withContainer finds a live container; the error
        // message path works the same way.
        withContainer(this::showLoginCancelledToastOnContainer);
    }

    private void showLoginCancelledToastOnContainer(LoginSignUpContract.Container container) {
        withView(LoginSignUpContract.View::showLoginCancelledToast);
    }

    private void showLoginErrorMessage(int errorMessageId) {
        withContainer(container -> showLoginErrorOnContainer(errorMessageId, container));
    }

    private void showLoginErrorOnContainer(int errorMessageId, LoginSignUpContract.Container container) {
        withView(view -> view.showLoginError(errorMessageId));
    }

    private void showLoginToSaveTexts() {
        withView(LoginSignUpContract.View::showLoginToSaveTexts);
    }

    /**
     * Hides the keyboard before the switch, then copies the email typed on the sign-up form into
     * the log-in field.
     */
    private void openLogInWithEmailScreen(LoginSignUpContract.View view) {
        if (view.isKeyboardUp()) {
            toggleSoftKeyboard();
        }

        view.showLogInWithEmailScreen();
        view.setLogInEmailEditText(view.getSignUpEmail());
    }

    private void openResetPasswordScreen(LoginSignUpContract.View view) {
        if (view.isKeyboardUp()) {
            toggleSoftKeyboard();
        }

        // The previous error and composing text are cleared before the reset screen shows.
        view.hideErrorAndClearComposingTextResetPasswordEmail();
        view.showResetPasswordScreen(false);
    }

    private void showSignUpOrSignInScreen(LoginSignUpContract.View view) {
        // Any error and composing text are cleared before the keyboard check and the screen
        // switch.
        view.hideErrorAndClearComposingText();
        if (view.isKeyboardUp()) {
            toggleSoftKeyboard();
        }
        view.showSignInOrSignUpScreen();
    }

    private void showSignUpWithEmailScreen() {
        withView(this::showSignUpOrSignInScreen);
    }

    /**
     * SIGN_IN event with source location registration_screen plus the modal name and trigger from
     * the tracking util.
     */
    private void trackLoginEvent(String sourceType) {
        new AnalyticEventBuilder()
                .setAction(Action.SIGN_IN)
                .setSourceType(sourceType)
                .setSourceLocation("registration_screen")
                .setModalName(getLoginModalName())
                .setModalTrigger(getLoginModalTrigger())
                .send();
    }

    /**
     * REGISTRATION event; unlike the sign-in event it also records the email preference as opt_in
     * or opt_out.
     */
    private void trackSignUpEvent(String sourceType, boolean isCheckBoxOptedIn) {
        new AnalyticEventBuilder()
                .setAction(Action.REGISTRATION)
                .setSourceType(sourceType)
                .setEmailPreference(isCheckBoxOptedIn ? OPT_IN : OPT_OUT)
                .setSourceLocation("registration_screen")
                .setModalName(getLoginModalName())
                .setModalTrigger(getLoginModalTrigger())
                .send();
    }

    private void validateAndSendPasswordReset(LoginSignUpContract.View view) {
        if (view.isKeyboardUp()) {
            toggleSoftKeyboard();
        }

        String email = view.getEmailToResetPassword();
        // Only a non-empty value is format-checked; a non-empty value that is not an email address
        // shows the warning and sends nothing.
        if (Strings.isNonEmpty(email) && !Strings.isEmailAddress(email)) {
            view.showResetPasswordWarning(R.string.email_not_valid);
            return;
        }

        // The result arrives asynchronously through Retrofit's enqueue on
        // ResetPasswordResponseCallback.
        Call<LogInSignUpResponse> resetPasswordCall = mMapiGateway.resetPassword(email);
        resetPasswordCall.enqueue(new ResetPasswordResponseCallback());
    }

    /**
     * Checks run in order and the first failure is shown: email format, empty password, then
     * length under six. Example: a valid email with the password "abc12" (5 characters) shows
     * password_needs_to_be_six_characters and sends nothing.
     */
    private void validateAndSignIn(LoginSignUpContract.View view) {
        if (view.isKeyboardUp()) {
            toggleSoftKeyboard();
        }

        String email = view.getLogInEmail();
        String password = view.getLogInPassword();
        if (!Strings.isEmailAddress(email)) {
            view.showEmailLogInError(R.string.email_not_valid);
            return;
        }
        if (Strings.isEmpty(password)) {
            view.showLogInInvalidPasswordError(R.string.enter_valid_password);
            return;
        }
        if (password.length() < 6) {
            view.showLogInInvalidPasswordError(R.string.password_needs_to_be_six_characters);
            return;
        }

        emailSignIn(email, password);
    }

    /**
     * The same three checks as sign-in, applied to the sign-up fields; the marketing checkbox is
     * read only after they pass.
     */
    private void validateAndSignUp(LoginSignUpContract.View view) {
        if (view.isKeyboardUp()) {
            toggleSoftKeyboard();
        }

        String email = view.getSignUpEmail();
        String password = view.getSignUpPassword();
        if (!Strings.isEmailAddress(email)) {
            view.showEmailSignUpError(R.string.email_not_valid);
            return;
        }
        if (Strings.isEmpty(password)) {
            view.showSignUpInvalidPasswordError(R.string.enter_valid_password);
            return;
        }
        if (password.length() < 6) {
            view.showSignUpInvalidPasswordError(R.string.password_needs_to_be_six_characters);
            return;
        }

        boolean isMarketingOptedIn = view.isMarketingEmailsOptedIn();
        emailSignUp(email, password, isMarketingOptedIn);
    }

    /**
     * Runs the action only when the weak reference is set, still reachable and its activity is not
     * finishing; otherwise the action is skipped without notice. Email requests, tracking, error
     * display and finishing all go through this gate.
     */
    private void withContainer(Action1<LoginSignUpContract.Container> run) {
        if (mContainerWR != null && mContainerWR.get() != null && !mContainerWR.get().isContainerActivityFinishing()) {
            run.call(mContainerWR.get());
        }
    }

    private void emailSignIn(String email, String password) {
        // The submit button is disabled before the request is built.
        mSignInCallback.onStart();
        SignInPasswordGrantRequest signInPasswordGrantRequest = new SignInPasswordGrantRequest(email, password);
        withContainer(container -> {
            callEmailSignIn(signInPasswordGrantRequest, email, container);
        });
    }

    /**
     * Holds the CallbackManager and Facebook callback for one login attempt; as an inner class its
     * callbacks reach the presenter's state and methods.
     */
    public class FacebookLogin {
        private CallbackManager callbackManager;

        public FacebookLogin(CallbackManager callbackManager) {
            this.callbackManager = callbackManager;
        }

        /**
         * Registered with LoginManager in onContinueWithFacebookClick and driven by the results
         * forwarded to callbackManager.
         */
        private FacebookCallback<LoginResult> mFacebookCallback = new FacebookCallback<LoginResult>() {
            @Override
            public void onCancel() {
                // Shows the cancel toast, then onCancelled re-enables the submit button.
                showLoginCancelledToast();
                mSignInCallback.onCancelled();
            }

            @Override
            public void onError(FacebookException exception) {
                // Errors whose message contains "Permissions error" map to NO_EMAIL_PERMISSION;
                // others are logged and map to UNKNOWN. Both go through
                // handleSocialSignInSignUpError, which acts only because the Facebook click set
                // LoginType FACEBOOK.
                if (exception.getMessage().contains("Permissions error")) {
                    handleSocialSignInSignUpError(LogInErrorType.NO_EMAIL_PERMISSION);
                } else {
                    RealtorLog.logErrorWithThrowable(TAG, "Facebook GraphRequest failed.", exception);
                    handleSocialSignInSignUpError(LogInErrorType.UNKNOWN);
                }
            }

            @Override
            public void onSuccess(final LoginResult loginResult) {
                // After Facebook login, reads the current token and asks the Graph "me" endpoint
                // for only the email field; requestFacebookAuthentication continues once the reply
                // arrives. Returns without further work if the container is gone or no token
                // exists.
                mSignInCallback.onStart();
                Activity activity = null;
                if (mContainerWR != null && mContainerWR.get() != null && !mContainerWR.get().isContainerActivityFinishing()) {
                    activity = mContainerWR.get().getContainerActivity();
                }
                if (activity == null) {
                    return;
                }

                AccessToken accessToken = AccessToken.getCurrentAccessToken();
                if (accessToken == null) {
                    return;
                }

                // The grant request is built from the Facebook token up front; the email only
                // becomes available with the Graph reply.
                FacebookAuthGrantRequest request = new FacebookAuthGrantRequest(accessToken.getToken());
                GraphRequest graphRequest = GraphRequest.newMeRequest(
                        accessToken,
                        (object, response) -> requestFacebookAuthentication(request, object, response)
                );
                Bundle parameters = new Bundle();
                parameters.putString("fields", EMAIL);
                graphRequest.setParameters(parameters);
                graphRequest.executeAsync();
            }

            private void requestFacebookAuthentication(FacebookAuthGrantRequest request,
                                                       JSONObject object,
                                                       GraphResponse response) {
                // A null JSON object means the Graph request failed, so its error is logged and
                // UNKNOWN is reported. getString throws JSONException when the reply has no email
                // field, which shows facebook_no_email_error.
                try {
                    if (object != null) {
                        final String email = object.getString(EMAIL);
                        mApiGateway.facebookSignInSignUpAuthentication(mUserStore.getAccessTokenWithBearer(), mLoginSignUpDataHolder.getClientIdWithoutVersionName(), mLoginSignUpDataHolder.getAppVersionName(), mLoginSignUpDataHolder.getTrackingVisitorId(), request)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(fbResponse -> handleFacebookAuthResponse(email, fbResponse), LoginSignUpPresenter.this::onFacebookAuthFailure);
                    } else {
                        FirebaseNonFatalErrorHandler.logException(response.getError().getException());
                        mSignInCallback.onFailure(LogInErrorType.UNKNOWN);
                    }
                } catch (JSONException e) {
                    FirebaseNonFatalErrorHandler.logException(e);
                    showLoginErrorMessage(R.string.facebook_no_email_error);
                    mSignInCallback.onFailure(LogInErrorType.UNKNOWN);
                }
            }

            private void handleFacebookAuthResponse(String email,
                                                    SocialAuthenticationGrantResponse fbResponse) {
                // Facebook and Google responses share the same social handler.
                handleSocialSignInSignUpResponse(fbResponse, email);
            }
        };
    }

    /**
     * Retrofit callback for the password reset request; its dialogs reach the view only while
     * withContainer finds a live container.
     */
    private class ResetPasswordResponseCallback implements Callback<LogInSignUpResponse> {
        private void showPasswordResetErrorDialog(ErrorCodeEnum logInErrorType) {
            withContainer(container -> {
                showPasswordResetErrorForContainer(logInErrorType, container);
            });
        }

        private void showPasswordResetErrorForContainer(ErrorCodeEnum logInErrorType, LoginSignUpContract.Container container) {
            withView(view -> view.showPasswordResetErrorDialog(logInErrorType));
        }

        private void showPasswordResetSuccessDialog() {
            withContainer(this::showPasswordResetSuccessForContainer);
        }

        private void showPasswordResetSuccessForContainer(LoginSignUpContract.Container container) {
            withView(LoginSignUpContract.View::showPasswordResetSuccessDialog);
        }

        @Override
        public void onFailure(Call<LogInSignUpResponse> call, Throwable t) {
            // Transport-level failure, such as no connection, shows the reset error dialog with
            // UNKNOWN.
            RealtorLog.logErrorWithThrowable(TAG, "Reset password failure", t);
            showPasswordResetErrorDialog(LogInErrorType.UNKNOWN);
        }

        @Override
        public void onResponse(Call<LogInSignUpResponse> call, Response<LogInSignUpResponse> response) {
            // A 2xx response shows the success dialog and tracks FORGOT_PASSWORD; any other status
            // parses the error body as LogInSignUpResponse with Gson.
            if (response.isSuccessful()) {
                showPasswordResetSuccessDialog();
                new AnalyticEventBuilder()
                        .setAction(Action.FORGOT_PASSWORD)
                        .setSourceLocation("registration_screen")
                        .setClickAction(RESET_USER_CREDENTIAL)
                        .send();
            } else {
                try {
                    // Any failure while reading or parsing the body falls to the catch and shows
                    // UNKNOWN; a null parse result keeps UNKNOWN as the error code.
                    LogInSignUpResponse logInSignUpResponse = mGson.fromJson(response.errorBody().string(), LogInSignUpResponse.class);
                    ErrorCodeEnum errorCode = LogInErrorType.UNKNOWN;
                    if (logInSignUpResponse != null) {
                        errorCode = logInSignUpResponse.getLogInErrorType();
                    }
                    // MEMBER_NOT_FOUND is shown inline as a warning on the reset email field;
                    // every other code goes to the error dialog.
                    if (errorCode == LogInErrorType.MEMBER_NOT_FOUND) {
                        withView(view -> view.showResetPasswordWarning(R.string.email_address_not_found));
                    } else {
                        showPasswordResetErrorDialog(errorCode);
                    }
                } catch (Exception e) {
                    RealtorLog.logErrorWithThrowable(TAG, "Reset password failure", e);
                    showPasswordResetErrorDialog(LogInErrorType.UNKNOWN);
                }
            }
        }
    }

    /**
     * Sign-up variant that overrides only onFailure; onStart, onSuccess and onCancelled behave as
     * in SignInCallback.
     */
    private class SignUpCallback extends SignInCallback {

        @Override
        public void onFailure(ErrorCodeEnum errorCode) {
            withContainer(container -> onSignUpErrorForContainer(errorCode, container));
        }

        /**
         * Re-enables the button, then maps codes: invalid credentials or member not found show the
         * incorrect label on the password field; AuthenticationError, DUPLICATE_EMAIL or
         * SUBSCRIPTION_USER show the account-exists label on the email field; CONNECTION_ERROR and
         * PASSWORD_TOO_SHORT get their own messages; anything else shows the generic label.
         */
        private void onSignUpErrorForContainer(ErrorCodeEnum errorCode, LoginSignUpContract.Container container) {
            withView(view -> {
                view.enableSignInOrSignUpButton(true);

                if (errorCode == LogInErrorType.INVALID_USER_OR_PASSWORD || errorCode == LogInErrorType.MEMBER_NOT_FOUND) {
                    view.showSignUpInvalidPasswordError(R.string.email_or_password_incorrect_label);
                } else if (errorCode == GatewayError.LogInErrorCode.AuthenticationError
                        || errorCode == LogInErrorType.DUPLICATE_EMAIL
                        || errorCode == LogInErrorType.SUBSCRIPTION_USER) {
                    view.showEmailSignUpError(R.string.account_already_exists_label);
                } else if (errorCode == LogInErrorType.CONNECTION_ERROR) {
                    view.showConnectionError();
                } else if (errorCode == LogInErrorType.PASSWORD_TOO_SHORT) {
                    view.showSignUpInvalidPasswordError(R.string.password_too_short_label);
                } else {
                    view.showEmailSignUpError(R.string.something_went_wrong_label);
                }
            });
        }
    }

    /**
     * Default callback: onStart disables the submit button, onFailure and onCancelled re-enable
     * it, and onSuccess posts follow-up messages and closes the container.
     */
    private class SignInCallback implements SignInSignUpCallbackInterface {

        @Override
        public void onCancelled() {
            withView(view -> view.enableSignInOrSignUpButton(true));
        }

        @Override
        public void onFailure(ErrorCodeEnum errorCode) {
            withContainer(container -> onSignInErrorForContainer(errorCode, container));
        }

        @Override
        public void onStart() {
            withView(view -> view.enableSignInOrSignUpButton(false));
        }

        /**
         * LoginSuccessMessage is posted before the container check, so it goes out even when the
         * container is gone, but only for hidden-listing launches that carry a property index.
         */
        @Override
        public void onSuccess() {
            // sticky messages are delivered to subscribers that register later
            EventBus eventBus = EventBus.getDefault();
            if (isFromHiddenListing() && mLoginSignUpDataHolder.getPropertyIndex() != null) {
                eventBus.postSticky(new LoginSuccessMessage(mLoginSignUpDataHolder.getPropertyIndex()));
            }
            withContainer(container -> finishSignInForContainer(eventBus, container));
        }

        private void finishSignInForContainer(EventBus eventBus, LoginSignUpContract.Container container) {

            if (!mSettings.getDeepLinkedCommentNoteId().isEmpty()) {
                // a deep-linked comment note is pending
                eventBus.postSticky(new LaunchCommentsMessage());
            }

            if (Strings.isNonEmpty(mSettings.getDeepLinkCoBuyerInvitationToken())) {
                // a deep-linked co-buyer invitation is pending
                eventBus.postSticky(new OpenAccountScreenMessage());
            }

            // The container closes with RESULT_OK only after all pending messages are posted.
            container.finishContainerActivity(Activity.RESULT_OK);
        }

        /**
         * Sign-in mapping: here AuthenticationError joins invalid credentials and member not found
         * on the password field, unlike sign-up, where it means the account exists. Codes not
         * listed re-enable the button but show no message.
         */
        private void onSignInErrorForContainer(ErrorCodeEnum errorCode, LoginSignUpContract.Container container) {
            withView(view -> {
                view.enableSignInOrSignUpButton(true);
                if (errorCode == GatewayError.LogInErrorCode.AuthenticationError || errorCode == LogInErrorType.INVALID_USER_OR_PASSWORD || errorCode == LogInErrorType.MEMBER_NOT_FOUND) {
                    view.showLogInInvalidPasswordError(R.string.email_or_password_incorrect_label);
                } else if (errorCode == LogInErrorType.CONNECTION_ERROR) {
                    view.showConnectionError();
                } else if (errorCode == LogInErrorType.PASSWORD_TOO_SHORT) {
                    view.showLogInInvalidPasswordError(R.string.password_too_short_label);
                }
            });
        }

    }

    /**
     * Lifecycle reported by each login flow: onStart when a request begins, then onSuccess,
     * onFailure with an ErrorCodeEnum, or onCancelled.
     */
    public interface SignInSignUpCallbackInterface {

        void onCancelled();

        void onFailure(ErrorCodeEnum errorCode);

        void onStart();

        void onSuccess();
    }

}
