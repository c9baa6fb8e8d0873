/*
 * Runs email sign-in, email sign-up, password reset and Facebook sign-in for an Activity, and
 * reports progress through LogInCallbackInterface. The email and Facebook paths send grant
 * requests to the API gateway on an IO thread and handle the results on the main thread in inner
 * callback classes. Those callbacks store the session through signedIn and send analytic events. A
 * sign-up rejected with AuthenticationError falls through to a sign-in with the same credentials,
 * and the shared isSignUpClicked flag marks that retry. Facebook results reach FacebookLogin only
 * through onActivityResult, which fetches the profile email and then posts the token to the
 * gateway; on failure it revokes the Facebook permissions and logs out. The Activity is held
 * weakly, so a callback that finds it gone stops without notifying the listener.
 */
package com.belvelix.realtor.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.gson.JsonSyntaxException;
import com.belvelix.androidlib.firebase.FirebaseNonFatalErrorHandler;
import com.belvelix.realtor_core.androidlib.util.RealtorLog;
import com.belvelix.androidlib.util.Toast;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.androidlib.config.AppConfig;
import com.belvelix.javalib.model.responses.LogInResponse;
import com.belvelix.javalib.model.responses.ResetPasswordResponse;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor_core.javalib.model.SignUpPointOfEntry;
import com.belvelix.realtor_core.javalib.model.domain.GatewayError;
import com.belvelix.realtor_core.javalib.model.domain.enums.UserStatus;
import com.belvelix.realtor_core.javalib.model.requests.FacebookAuthGrantRequest;
import com.belvelix.realtor_core.javalib.model.requests.SignInPasswordGrantRequest;
import com.belvelix.realtor_core.javalib.model.requests.SignUpPasswordGrantRequest;
import com.belvelix.realtor_core.javalib.model.responses.AuthenticationGrantResponse;
import com.belvelix.realtor_core.javalib.model.responses.LogInSignUpResponse;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor.usermanagement.R;
import com.belvelix.realtor_core.settings.Settings;
import com.belvelix.realtor_core.settings.UserStore;
import com.belvelix.realtor_core.utils.Strings;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Arrays;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MoveLogin
{
    /**
     * Every analytic event built here uses this value as its source location.
     */
    public static final String LOGIN_ACTION_LOCATION = "identity:auth";
    public static final String SIGN_OUT = "signOut";

    /**
     * The click-action, email-preference and source-type values below are passed to
     * AnalyticEventBuilder.
     */
    private static final String SIGN_IN = "signIn";
    private static final String OPT_IN = "opt_in";
    private static final String OPT_OUT = "opt_out";
    private static final String SOURCE_TYPE_FACEBOOK = "fb";
    private static final String SOURCE_TYPE_REALTORDOTCOM = "rdc";
    private static final String RESET_PASSWORD = "resetPassword";
    private static final String SIGN_UP = "signUp";
    private static final String GUEST = "guest";

    /**
     * Created once in the constructor and shared by the button flow and the buttonless flow.
     */
    private FacebookLogin mFacebookLogin;
    /**
     * A weak reference keeps pending network callbacks from holding the Activity alive. Each
     * callback reads it before touching the UI or the error-message helper.
     */
    private final WeakReference<Context> mContextWR;
    /**
     * Set to true by SignUpResponseCallback just before its fallback sign-in.
     * LogInResponseCallback reads it to tell that retry apart from a plain login.
     */
    private boolean isSignUpClicked;
    /**
     * Receives every outcome. Facebook outcomes pass through FacebookLoginCallback first, which
     * adds a toast or an alert.
     */
    private LogInCallbackInterface mLogInCallbackInterface;

    /**
     * Supplies the reset-password gateway, the Gson instance and the login error messages.
     */
    private UserManagementCallback mExternalDependency;

    static final String TAG = MoveLogin.class.getSimpleName();

    /**
     * The Facebook callback chain is attached only when a LoginButton is passed. Without one,
     * FacebookLogin.callback stays null.
     */
    public MoveLogin(
            final Activity context,
            final LogInCallbackInterface callback,
            LoginButton loginButton,
            UserManagementCallback externalDependency)
    {
        mContextWR = new WeakReference<>(context);
        mFacebookLogin = new FacebookLogin();
        mLogInCallbackInterface = callback;
        isSignUpClicked = false;
        mExternalDependency = externalDependency;

        // initLoginButton also replaces the CallbackManager that FacebookLogin created at field
        // initialisation.
        if (loginButton != null)
        {
            mFacebookLogin.initLoginButton(loginButton, new FacebookLoginCallback());
        }
    }

    /**
     * The auth gateway takes the app's client id, version and tracking visitor id as headers with
     * every grant request, as LoginSignUpPresenter sends them.
     */
    private static String[] authHeaders(Context context)
    {
        AppConfig appConfig = new AppConfig(context);
        // Callers pass headers[0] to headers[3] by position, so this order must match the
        // gateway's parameters: bearer token, client id, app version, visitor id.
        return new String[]{new UserStore(context).getAccessTokenWithBearer(),
                appConfig.getClientIdWithoutVersionName(), appConfig.getAppVersion(),
                new Settings(context).getTrackingVisitorId()};
    }

    /**
     * A grant response counts as signed in only with no errors and both tokens; the session is
     * then stored through the app's user management.
     */
    private static boolean signedIn(AuthenticationGrantResponse response, Action action, String email)
    {
        // For example, a response with an access token but an empty refresh token returns false
        // and stores nothing.
        if (response == null || response.hasErrors()
                || Strings.isEmpty(response.getAccessToken()) || Strings.isEmpty(response.getRefreshToken()))
        {
            return false;
        }
        // This runs before each caller's onSuccess, so listeners already see a signed-in user.
        MainApplication.getInstance().getUserManagement().signInViaApiGateway(response.getAccessToken(),
                response.getRefreshToken(), UserStatus.ACTIVE_USER, action, email);
        return true;
    }

    /**
     * Shared by emailLogIn and the sign-up fallback. It does not call onStart, so the fallback
     * never sends a second onStart.
     */
    private void doLogIn(String email, String password)
    {
        // If the Activity is gone, it returns without calling any listener method.
        if (mContextWR == null || mContextWR.get() == null)
        {
            return;
        }

        String[] headers = authHeaders(mContextWR.get());
        LogInResponseCallback callback = new LogInResponseCallback(email);
        // The request runs on the IO scheduler and the result is observed on the main thread, so
        // the callbacks can show dialogs. Thrown errors go to onFailure.
        MainApplication.getApiGateway().get().emailSignIn(headers[0], headers[1], headers[2], headers[3],
                new SignInPasswordGrantRequest(email, password))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onResponse, callback::onFailure);
    }

    /**
     * onStart fires before the context check in doLogIn. If the Activity is already gone, no
     * further listener call follows.
     */
    public void emailLogIn(String email, String password)
    {
        mLogInCallbackInterface.onStart();
        doLogIn(email, password);
    }

    public void emailSignUp(String email, String password, boolean emailAlerts)
    {
        // Unlike emailLogIn, the context is checked before onStart, so a missing Activity produces
        // no listener call at all.
        if (mContextWR == null || mContextWR.get() == null)
        {
            return;
        }

        mLogInCallbackInterface.onStart();

        String[] headers = authHeaders(mContextWR.get());
        // The callback keeps the password so the duplicate-account branch can sign in with the
        // same credentials.
        SignUpResponseCallback callback = new SignUpResponseCallback(email, password, emailAlerts);
        MainApplication.getApiGateway().get().emailSignUp(headers[0], headers[1], headers[2], headers[3],
                new SignUpPasswordGrantRequest(email, password, emailAlerts,
                        SignUpPointOfEntry.APP_REGISTRATION_FORM.getPointOfEntryString()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onResponse, callback::onFailure);
    }

    /**
     * Starts Facebook login with no LoginButton. The result comes back only through
     * onActivityResult.
     */
    void facebookLoginNoButton(Activity activity)
    {
        mFacebookLogin.loginWithoutButton(activity);
    }

    /**
     * The host Activity must forward its onActivityResult here, or Facebook results never reach
     * buttonCallback.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        mFacebookLogin.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * No onStart is sent and no context check is made here. The outcome is handled by
     * ForgotPasswordResponseCallback.
     */
    public void forgotPassword(final String email)
    {
        mExternalDependency.getAwsMapiGateWay().resetPassword(email).enqueue(new ForgotPasswordResponseCallback());
    }

    /**
     * Returns whether the dialog was shown. BadTokenException is thrown when the Activity's window
     * is no longer valid, and it is reported as false.
     */
    public boolean showAlert(String message)
    {
        if (mContextWR == null || mContextWR.get() == null)
        {
            return false;
        }

        try
        {
            AlertDialog dlg = new AlertDialog.Builder(mContextWR.get(), R.style.RealtorDialog)
                    .setMessage(message)
                    .setPositiveButton(R.string.close, null)
                    .create();
            dlg.show();
            return true;
        }
        catch (WindowManager.BadTokenException e)
        {
            return false;
        }
    }

    /**
     * This overload also catches IllegalStateException. The listener runs when OK is tapped, and a
     * null listener only closes the dialog.
     */
    public boolean showAlert(int titleResId, int messageResId, DialogInterface.OnClickListener onClickListener)
    {
        if (mContextWR == null || mContextWR.get() == null)
        {
            return false;
        }

        try
        {
            new AlertDialog.Builder(mContextWR.get(), R.style.RealtorDialog)
                            .setTitle(titleResId)
                            .setMessage(messageResId)
                            .setPositiveButton(R.string.ok, onClickListener)
                            .create()
                            .show();
            return true;
        }
        catch (WindowManager.BadTokenException | IllegalStateException e)
        {
            return false;
        }
    }


    /**
     * One instance is made per sign-in request and holds the email that signedIn passes to user
     * management.
     */
    private class LogInResponseCallback
    {
        final String email;

        public LogInResponseCallback(String email)
        {
            this.email = email;
        }

        /**
         * If the Activity has gone, the response is dropped and the listener gets no call.
         */
        public void onResponse(AuthenticationGrantResponse response)
        {
            if(mContextWR == null || mContextWR.get() == null) {
                return;
            }

            if (signedIn(response, Action.AUTH_EMAIL_PWD_GRANT_LOGIN_SUCCESSFUL, email))
            {
                mLogInCallbackInterface.onSuccess();

                new AnalyticEventBuilder()
                        .setAction(Action.SIGN_IN)
                        .setSourceType(SOURCE_TYPE_REALTORDOTCOM)
                        .setSourceLocation(LOGIN_ACTION_LOCATION)
                        .setClickAction(SIGN_IN)
                        .send();
            }
            else
            {
                // Set only by the DUPLICATE_EMAIL branch of sign-up, so a rejected sign-in here
                // means the retry with the sign-up credentials failed. Report DUPLICATE_EMAIL and
                // clear the flag, so later plain logins go back to reading the error code.
                if (isSignUpClicked) {
                    mLogInCallbackInterface.onFailure(LogInResponse.LogInErrorType.DUPLICATE_EMAIL);
                    isSignUpClicked = false;
                    return;
                }

                // The auth gateway answers a wrong email or password with AuthenticationError.
                LogInResponse.LogInErrorType logInErrorType = response != null
                        && response.getErrorCode() == GatewayError.LogInErrorCode.AuthenticationError
                        ? LogInResponse.LogInErrorType.INVALID_USER_OR_PASSWORD
                        : LogInResponse.LogInErrorType.UNKNOWN;
                // The external dependency shows the message first, then the listener is told. The
                // duplicate-email branch above skips the message.
                mExternalDependency.showLoginErrorMessage(mContextWR.get(), logInErrorType);
                mLogInCallbackInterface.onFailure(logInErrorType);
            }
        }

        /**
         * Every Throwable is first passed to the Firebase non-fatal handler. Unlike onResponse,
         * this path neither checks the Activity nor shows a message.
         */
        public void onFailure(Throwable t)
        {
            FirebaseNonFatalErrorHandler.onError.call(t);
            // IOException marks a network failure, reported as CONNECTION_ERROR. Every other
            // Throwable is reported as UNKNOWN.
            if (t instanceof IOException)
            {
                mLogInCallbackInterface.onFailure(LogInResponse.LogInErrorType.CONNECTION_ERROR);
            }
            else
            {
                mLogInCallbackInterface.onFailure(LogInResponse.LogInErrorType.UNKNOWN);
            }
        }
    }

    /**
     * Holds the credentials for the fallback sign-in, and emailAlerts for the analytics.
     */
    private class SignUpResponseCallback
    {
        final String email;
        final String password;
        final boolean emailAlerts;

        public SignUpResponseCallback(String email, String password, boolean emailAlerts)
        {
            this.email = email;
            this.password = password;
            this.emailAlerts = emailAlerts;
        }

        public void onResponse(AuthenticationGrantResponse response)
        {
            if(mContextWR == null || mContextWR.get() == null) {
                return;
            }

            // The registration event is built up front but sent only on success.
            AnalyticEventBuilder analyticEventBuilder = new AnalyticEventBuilder()
                    .setAction(Action.REGISTRATION)
                    .setSourceType(SOURCE_TYPE_REALTORDOTCOM)
                    .setEmailPreference(emailAlerts ? OPT_IN : OPT_OUT)
                    .setSourceLocation(LOGIN_ACTION_LOCATION)
                    .setClickAction(SIGN_UP);

            // A successful sign-up stores its session with the same action value as an email
            // login.
            if (signedIn(response, Action.AUTH_EMAIL_PWD_GRANT_LOGIN_SUCCESSFUL, email))
            {
                analyticEventBuilder.send();

                // A separate opt-in event is sent only when the user asked for email alerts.
                if (emailAlerts)
                {
                    new AnalyticEventBuilder()
                            .setAction(Action.EMAIL_OPT_IN)
                            .send();
                }

                mLogInCallbackInterface.onSuccess();
            }
            else if (response != null && response.getErrorCode() == GatewayError.LogInErrorCode.AuthenticationError)
            {
                // The auth gateway answers an existing account with AuthenticationError, so try
                // signing in with the same credentials. No onFailure is sent here; the caller's
                // onStart is answered by the outcome of the sign-in that follows.
                isSignUpClicked = true;
                doLogIn(email, password);
            }
            else
            {
                // Other rejections go straight to the listener as UNKNOWN. Unlike sign-in, no
                // error message is shown.
                mLogInCallbackInterface.onFailure(LogInResponse.LogInErrorType.UNKNOWN);
            }
        }

        public void onFailure(Throwable t)
        {
            FirebaseNonFatalErrorHandler.onError.call(t);
            if (t instanceof IOException)
            {
                mLogInCallbackInterface.onFailure(LogInResponse.LogInErrorType.CONNECTION_ERROR);
            }
            else
            {
                mLogInCallbackInterface.onFailure(LogInResponse.LogInErrorType.UNKNOWN);
            }
        }
    }

    private class ForgotPasswordResponseCallback implements Callback<LogInSignUpResponse>
    {
        @Override
        public void onResponse(Call<LogInSignUpResponse> call, Response<LogInSignUpResponse> response)
        {
            // On success, the listener's onSuccess runs only when the user taps OK. If the alert
            // cannot be shown, onSuccess never fires.
            if (response.isSuccessful())
            {
                showAlert(R.string.password_reset_email_sent,
                        R.string.password_reset_success_message,
                        (dialog, which) -> mLogInCallbackInterface.onSuccess());

                new AnalyticEventBuilder()
                        .setAction(Action.FORGOT_PASSWORD)
                        .setSourceLocation(LOGIN_ACTION_LOCATION)
                        .setClickAction(RESET_PASSWORD)
                        .send();
            }
            else
            {
                try
                {
                    // Parse failures from reading or decoding the error body are caught below.
                    ResetPasswordResponse errorResponse = mExternalDependency.getGson().fromJson
                            (response.errorBody().string(), ResetPasswordResponse.class);

                    // A null parse result, such as an empty error body, leaves the type as
                    // UNKNOWN.
                    LogInResponse.LogInErrorType errorType = LogInResponse.LogInErrorType.UNKNOWN;
                    if (errorResponse != null)
                    {
                        errorType = errorResponse.getLogInErrorType();
                    }

                    // MEMBER_NOT_FOUND is reported to the listener with no dialog, so the listener
                    // decides how to show it.
                    if (errorType == LogInResponse.LogInErrorType.MEMBER_NOT_FOUND)
                    {
                        mLogInCallbackInterface.onFailure(LogInResponse.LogInErrorType.MEMBER_NOT_FOUND);
                    }
                    else if (errorType == LogInResponse.LogInErrorType.SUBSCRIPTION_USER)
                    {
                        // For a subscription account, the alert's OK button ends the flow with
                        // onCancelled rather than onFailure.
                        showAlert(R.string.password_reset_error,
                                R.string.subscriber_account_found,
                                (dialogInterface, i) -> mLogInCallbackInterface.onCancelled());
                    }
                    else if (errorType == LogInResponse.LogInErrorType.UNKNOWN)
                    {
                        // The alert has no listener, so the listener receives no callback in this
                        // case.
                        showAlert(R.string.password_reset_error,
                                R.string.password_reset_error_message, null);
                    }
                    else
                    {
                        // Reaching here means errorResponse was non-null, because a null parse
                        // leaves the type as UNKNOWN.
                        if (mContextWR == null || mContextWR.get() == null) {
                            return;
                        }
                        mExternalDependency.showLoginErrorMessage(mContextWR.get(),
                                errorResponse.getLogInErrorType());
                    }
                }
                catch (IOException | IllegalStateException | JsonSyntaxException e)
                {
                    // A body that cannot be read or parsed is only logged; neither the listener
                    // nor the user is told.
                    RealtorLog.logErrorWithThrowable(TAG, "forgot password failure", e);
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFailure(Call<LogInSignUpResponse> call, Throwable t)
        {

        }
    }

    /**
     * The listener is captured from FacebookLogin.callback when the request is made, so it is null
     * when no LoginButton was given.
     */
    private class FacebookSignInResponseCallback
    {

        LogInCallbackInterface callback;
        FacebookLogin facebookLogin;
        final String email;

        public FacebookSignInResponseCallback(LogInCallbackInterface callback, FacebookLogin facebookLogin, String email)
        {
            this.callback = callback;
            this.facebookLogin = facebookLogin;
            this.email = email;
        }

        public void onResponse(AuthenticationGrantResponse response)
        {
            if(mContextWR == null || mContextWR.get() == null) {
                return;
            }

            // With no listener, even a successful grant is ignored and no session is stored.
            if (callback == null) {
                return;
            }

            if (signedIn(response, Action.AUTH_FACEBOOK_GRANT_LOGIN_SUCCESSFUL, email))
            {
                callback.onSuccess();

                new AnalyticEventBuilder()
                        .setAction(Action.SIGN_IN)
                        .setSourceType(SOURCE_TYPE_FACEBOOK)
                        .setSourceLocation(LOGIN_ACTION_LOCATION)
                        .setClickAction(SIGN_IN)
                        .send();
            }
            else
            {
                // A rejected grant revokes the Facebook session, so the next attempt starts fresh.
                facebookLogin.onCallbackFailure(LogInResponse.LogInErrorType.UNKNOWN);
            }
        }

        /**
         * Any transport or other error revokes the Facebook session and reports UNKNOWN through
         * onCallbackFailure.
         */
        public void onFailure(Throwable t)
        {
            facebookLogin.onCallbackFailure(LogInResponse.LogInErrorType.UNKNOWN);
        }
    }

    /**
     * Class responsible for FacebookLogin functionality including
     * login button creation and facebook response
     */
    class FacebookLogin
    {

        /**
         * Set on each successful Facebook login. The Graph request lambda captures it for the
         * gateway call.
         */
        AccessToken accessToken;

        /**
         * Replaced in initLoginButton. Both onActivityResult and loginWithoutButton use whichever
         * instance is current.
         */
        private CallbackManager callbackManager = CallbackManager.Factory.create();
        /**
         * Set only by initLoginButton, so it stays null in the buttonless-only setup.
         */
        public LogInCallbackInterface callback;

        private FacebookLogin()
        {
        }

        /**
         * Turns the Graph profile into a gateway grant. The accessToken parameter shadows the
         * field. If "email" is missing, getString throws a JSONException, which the catch below
         * maps to UNKNOWN.
         */
        final void getMemberByFacebookCredential(JSONObject profile, final AccessToken accessToken)
        {
            if (profile == null)
            {
                RealtorLog.logError(TAG, "No profile is available");
                onCallbackFailure(LogInResponse.LogInErrorType.UNKNOWN);
                return;
            }
            try
            {
                String email = profile.getString("email");
                // An empty email is treated as a declined email permission and is reported only
                // when a listener exists.
                if (Strings.isEmpty(email)) {
                    if (callback != null) { onCallbackFailure(LogInResponse.LogInErrorType.NO_EMAIL_PERMISSION); }
                    return;
                }

                // If the Activity is gone, it stops here without revoking the Facebook session or
                // telling the listener.
                if(mContextWR == null || mContextWR.get() == null)
                {
                    return;
                }
                String[] headers = authHeaders(mContextWR.get());
                FacebookSignInResponseCallback responseCallback = new FacebookSignInResponseCallback(callback, this, email);
                // The gateway exchanges the Facebook token for the app's own access and refresh
                // tokens, which are checked in FacebookSignInResponseCallback.
                MainApplication.getApiGateway().get().facebookSignInSignUpAuthentication(headers[0], headers[1],
                        headers[2], headers[3], new FacebookAuthGrantRequest(accessToken.getToken()))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(responseCallback::onResponse, responseCallback::onFailure);
            }
            catch (Exception error)
            {
                RealtorLog.logErrorWithThrowable(TAG, "getMemberByFacebookCredential failure", error);
                onCallbackFailure(LogInResponse.LogInErrorType.UNKNOWN);
            }
        }

        private void initLoginButton(LoginButton loginButton, LogInCallbackInterface callback)
        {
            // The callback comes from the outer class, such as FacebookLoginCallback, and adds UI
            // before forwarding to the main listener.
            this.callback = callback;

            loginButton.setReadPermissions(Arrays.asList(new String[]{"user_status"}));
            callbackManager = CallbackManager.Factory.create();
            loginButton.setReadPermissions("email");
            // From here, button results reach buttonCallback through the CallbackManager created
            // just above.
            loginButton.registerCallback(callbackManager, buttonCallback);
        }

        private void loginWithoutButton(Activity activity)
        {
            // The result arrives later through onActivityResult, so registering the callback after
            // starting login still catches it.
            LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList(new String[]{"user_status", "email"}));
            // This uses callbackManager, which initLoginButton replaces if a button was given.
            LoginManager.getInstance().registerCallback(callbackManager, buttonCallback);
        }

        private void onActivityResult(int requestCode, int responseCode, Intent data)
        {
            // This is created with the object, and replaced by initLoginButton if the constructor
            // received a LoginButton.
            callbackManager.onActivityResult(requestCode, responseCode, data);
        }

        /**
         * Shared by the button flow and the buttonless flow. It dereferences callback in onSuccess
         * and onCancel without a null check.
         */
        private FacebookCallback<LoginResult> buttonCallback = new FacebookCallback<LoginResult>()
        {
            @Override
            public void onSuccess(final LoginResult loginResult)
            {
                // onStart fires before the Graph request, so the listener covers both the profile
                // fetch and the gateway grant.
                callback.onStart();
                accessToken = loginResult.getAccessToken();
                // The Graph request's callback passes the returned JSON to
                // getMemberByFacebookCredential, where a null object goes to the failure path.
                GraphRequest request = GraphRequest.newMeRequest(
                        accessToken,
                        (jsonObject, response) -> getMemberByFacebookCredential(jsonObject, accessToken));

                Bundle parameters = new Bundle();
                parameters.putString("fields", "token_for_business,email,first_name,last_name");
                request.setParameters(parameters);
                request.executeAsync();
            }

            @Override
            public void onCancel()
            {
                callback.onCancelled();
            }

            @Override
            public void onError(FacebookException exception)
            {
                // A message containing "Permissions error" maps to NO_EMAIL_PERMISSION. Any other
                // Facebook error maps to UNKNOWN.
                if (exception.getMessage().contains("Permissions error"))
                {
                    if (callback != null) { onCallbackFailure(LogInResponse.LogInErrorType.NO_EMAIL_PERMISSION); }
                }
                else
                {
                    RealtorLog.logError(TAG, "Facebook GraphRequest failed. Examine stack trace below.");
                    exception.printStackTrace();
                    if (callback != null) { onCallbackFailure(LogInResponse.LogInErrorType.UNKNOWN); }
                }
            }
        };

        /**
         * If there is no current Facebook token, it returns before notifying the listener, so the
         * caller gets no onFailure.
         */
        final void onCallbackFailure(LogInResponse.LogInErrorType errorType)
        {
            AccessToken accessToken = AccessToken.getCurrentAccessToken();
            if (accessToken == null){ return; }

            // Revoke the granted permissions, then log out of Facebook
            GraphRequest request = GraphRequest.newGraphPathRequest(
                    accessToken,
                    accessToken.getUserId() + "/permissions",
                    graphResponse -> LoginManager.getInstance().logOut());

            // A DELETE on the user's permissions path revokes them. Logout sits in the response
            // callback so that it runs after the revoke completes.
            request.setHttpMethod(HttpMethod.DELETE);
            request.executeAsync();

            // The listener is told right away, without waiting for the revoke or the logout.
            if (callback != null)
            {
                callback.onFailure(errorType);
            }
        }
    }

    /**
     * Wraps the main listener for Facebook flows, adding a toast on cancel and an alert on
     * failure.
     */
    private class FacebookLoginCallback implements LogInCallbackInterface
    {

        @Override
        public void onStart()
        {
            mLogInCallbackInterface.onStart();
        }

        @Override
        public void onSuccess()
        {
            mLogInCallbackInterface.onSuccess();
        }


        @Override
        public void onCancelled()
        {
            if(mContextWR == null || mContextWR.get() == null)
            {
                return;
            }
            // The toast is skipped along with the forward when the Activity is gone.
            Toast.makeText(mContextWR.get(), R.string.login_canceled, android.widget.Toast.LENGTH_SHORT).show();
            mLogInCallbackInterface.onCancelled();
        }

        @Override
        public void onFailure(LogInResponse.LogInErrorType errorType)
        {
            // This alert is shown for every Facebook failure type, including NO_EMAIL_PERMISSION,
            // before the type is forwarded.
            showAlert("Sorry, we couldn't connect with Facebook. Please sign up with your email instead.");
            mLogInCallbackInterface.onFailure(errorType);
        }
    }

    /**
     * Listener interface for login and sign up methods
     */
    public interface LogInCallbackInterface
    {
        /**
         * In the email flows, onStart comes before the request, followed by at most one of the
         * other three methods.
         */
        void onStart();

        void onSuccess();

        void onCancelled();

        /**
         * Error types sent from this code include CONNECTION_ERROR, UNKNOWN,
         * INVALID_USER_OR_PASSWORD, DUPLICATE_EMAIL, MEMBER_NOT_FOUND and NO_EMAIL_PERMISSION.
         */
        void onFailure(LogInResponse.LogInErrorType errorType);
    }
}
