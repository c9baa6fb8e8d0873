/*
 * Checks the entered email, sends the reset-password request asynchronously and routes the
 * outcome. Success shows a confirmation dialog and logs analytics. A failure response has its
 * error body parsed with Gson to choose between an inline warning, an error dialog or the
 * container's login error message. The container is held weakly and checked before each use, so a
 * response that arrives after the screen is gone does nothing. View access goes through withView
 * from AbstractPresenter.
 */
package com.belvelix.realtor.account.resetpassword;

import android.app.Activity;

import com.google.gson.Gson;
import com.belvelix.realtor_core.androidlib.util.RealtorLog;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.javalib.model.responses.LogInResponse.LogInErrorType;
import com.belvelix.javalib.model.responses.ResetPasswordResponse;
import com.belvelix.realtor_core.javalib.model.responses.LogInSignUpResponse;
import com.belvelix.realtor_core.javalib.mvp.AbstractPresenter;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor.account.resetpassword.ResetPasswordContract.Container;
import com.belvelix.realtor.account.resetpassword.ResetPasswordContract.Presenter;
import com.belvelix.realtor.account.resetpassword.ResetPasswordContract.View;
import com.belvelix.realtor.usermanagement.R;
import com.belvelix.realtor_core.utils.Strings;

import java.lang.ref.WeakReference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResetPasswordPresenter extends AbstractPresenter<View> implements Presenter {

    private static final String TAG = ResetPasswordPresenter.class.getSimpleName();

    private static final String RESET_USER_CREDENTIAL = "resetPassword";
    private Gson mGson;
    private WeakReference<Container> mContainerWR;
    private IAwsMapiGateway mMapiGateway;

    private boolean isValidContainer() {
        return mContainerWR != null && mContainerWR.get() != null;
    }

    /**
     * Retrofit calls this when the enqueued request finishes. A network failure is only logged and
     * leaves the screen as it was.
     */
    private class ForgotPasswordResponseCallback implements Callback<LogInSignUpResponse> {

        @Override
        public void onFailure(Call<LogInSignUpResponse> call, Throwable t) {
            RealtorLog.logErrorWithThrowable(TAG, "Reset password failure", t);
        }

        @Override
        public void onResponse(Call<LogInSignUpResponse> call, Response<LogInSignUpResponse> response) {
            // Drops the response if the hosting screen has been collected, before touching either
            // the view or the container.
            if (!isValidContainer()) return;

            if (response.isSuccessful()) {
                withView(View::showPasswordResetSuccessDialog);

                new AnalyticEventBuilder()
                        .setAction(Action.FORGOT_PASSWORD)
                        .setSourceLocation("identity:auth")
                        .setClickAction("resetPassword")
                        .send();
            } else {
                try {
                    // Reading response body string consumes it. So need to store the body.
                    String responseBody = response.errorBody().string();
                    ResetPasswordResponse resetPasswordResponse = mGson.fromJson(responseBody, ResetPasswordResponse.class);
                    // If Gson yields null for the body, the type falls back to UNKNOWN, which
                    // leads to the generic error dialog.
                    LogInErrorType logInErrorType = resetPasswordResponse != null ? resetPasswordResponse.getLogInErrorType() : LogInErrorType.UNKNOWN;
                    // Routing: MEMBER_NOT_FOUND becomes an inline warning. SUBSCRIPTION_USER and
                    // UNKNOWN become a dialog. Any other type goes to the container's login error
                    // message.
                    if (logInErrorType == LogInErrorType.MEMBER_NOT_FOUND) {
                        withView(view -> view.showWarning(R.string.email_address_not_found));
                    } else if (logInErrorType == LogInErrorType.SUBSCRIPTION_USER || logInErrorType == LogInErrorType.UNKNOWN) {
                        withView(view -> view.showPasswordResetErrorDialog(logInErrorType));
                    } else {
                        mContainerWR.get().showLoginErrorMessage(logInErrorType);
                    }
                } catch (Exception e) {
                    RealtorLog.logErrorWithThrowable(TAG, "Reset password failure", e);
                }
            }
        }
    }

    /**
     * A null container leaves mContainerWR null, so isValidContainer returns false and every
     * container call becomes a no-op.
     */
    public ResetPasswordPresenter(View view, Container container, IAwsMapiGateway mapiGateway, Gson gson) {
        super(view);
        if (container != null)
            mContainerWR = new WeakReference<>(container);
        mMapiGateway = mapiGateway;
        mGson = gson;
    }

    @Override
    public void onCancelClick() {
        if (isValidContainer())
            mContainerWR.get().closeResetPasswordScreen(Activity.RESULT_CANCELED);
    }

    /**
     * Closes with the same RESULT_CANCELED as the cancel button, so the launcher cannot tell a
     * sent reset from a cancelled one by the result code.
     */
    @Override
    public void onPasswordResetSuccessDialogOkClick() {
        if (isValidContainer())
            mContainerWR.get().closeResetPasswordScreen(Activity.RESULT_CANCELED);
    }

    @Override
    public void onSendClick() {
        withView(view -> {
            String emailAddress = view.getEmail();

            // The email is checked for emptiness before format. An invalid address shows the
            // warning and sends no request.
            if (Strings.isNonEmpty(emailAddress) && Strings.isEmailAddress(emailAddress)) {
                Call<LogInSignUpResponse> call = mMapiGateway.resetPassword(emailAddress);
                call.enqueue(new ForgotPasswordResponseCallback());
            } else {
                view.showWarning(R.string.email_not_valid);
            }
        });
    }

    @Override
    public void onToolbarBackButtonClick() {
        if (isValidContainer())
            mContainerWR.get().onNavigationBackClick();
    }
}
