/*
 * Declares the three roles of the login and sign-up screen. The View shows each screen (the
 * sign-in or sign-up choice, email sign-up, email login, reset password and login again), along
 * with its errors, toasts and dialogs, and it reports which screen is visible and what was typed.
 * The Presenter receives clicks, activity results and screen-view events. The Container is the
 * hosting activity, which the presenter uses for the keyboard, for finishing with a result, for
 * tracking and for API-gateway sign-in. LoginActivity queries the View's visibility methods when
 * back is pressed and calls the matching Presenter back method.
 */
package com.belvelix.realtor.account.loginsignup;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvelix.realtor_core.javalib.model.SignUpPointOfEntry;
import com.belvelix.realtor_core.javalib.model.domain.enums.ErrorCodeEnum;
import com.belvelix.realtor_core.javalib.model.domain.enums.UserStatus;
import com.belvelix.realtor_core.javalib.mvp.BasePresenter;
import com.belvelix.realtor_core.javalib.mvp.BaseView;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor_core.settings.ISettings;

/**
 * Interface contract between the login/sign-up view, its presenter and the hosting container.
 */
public interface LoginSignUpContract {
    /**
     * Bound to its Presenter through BaseView's type parameter.
     */
    interface View extends BaseView<Presenter> {
        boolean isLoginWithEmailScreenVisible();

        boolean isEmailSignInOrSignUpScreenVisible();

        void showSignInOrSignUpScreen();

        void setSettings(ISettings settings);

        void initialize();

        void hideErrorAndClearComposingText();

        void showEmailSignUpScreen();

        /**
         * Error methods here take a string resource ID rather than ready-made text.
         */
        void showEmailSignUpError(int errorMessageResId);

        void showEmailLogInError(int errorMessageResId);

        void showConnectionError();

        void showLoginError(int errorMessageResId);

        String getSignUpEmail();

        String getSignUpPassword();

        boolean isMarketingEmailsOptedIn();

        boolean isKeyboardUp();

        void enableSignInOrSignUpButton(boolean enable);

        String getLogInEmail();

        String getLogInPassword();

        void setLogInEmailEditText(@NonNull final String email);

        void showLogInInvalidPasswordError(int errorMessageResId);

        void showLogInWithEmailScreen();

        void showLoginToSaveTexts();

        void showResetPasswordScreen(boolean showSubtitle);

        /**
         * LoginActivity checks this first when back is pressed, before the email screens.
         */
        boolean isResetPasswordScreenVisible();

        void hideErrorAndClearComposingTextResetPasswordEmail();

        void showResetPasswordWarning(int errorMessageResId);

        void hideResetPasswordWarning();

        String getEmailToResetPassword();

        void showLoginCancelledToast();

        void showPasswordResetSuccessDialog();

        void showPasswordResetErrorDialog(ErrorCodeEnum errorCode);

        void showSignUpInvalidPasswordError(int messageId);

        void showLogInAgainScreen(String subtitleText);
    }

    interface Presenter extends BasePresenter {
        void onToolbarBackButtonClick();

        void onContinueWithGoogleClick();

        void onContinueWithFacebookClick();

        void onContinueWithEmailClick();

        /**
         * Google results carry only the result code because LoginActivity already filtered on the
         * Google request code.
         */
        void onActivityResultGoogleSignIn(final int resultCode, final Intent data);

        void onEmailSignUpOrLoginBackClick();

        void onLoginWithEmailBackClick();

        void onEmailSignUpClick();

        void onEmailLoginClick();

        /**
         * Also takes the request code, since LoginActivity sends every non-Google activity result
         * here.
         */
        void onActivityResultFacebookSignIn(final int requestCode, final int resultCode, final Intent data);

        void onAdjustLoginSignUpTextsIfNecessary(final SignUpPointOfEntry pointOfEntry);

        boolean isFromHiddenListing();

        void onExitWithoutLogin();

        void onLoginWithEmailClick();

        void onResetYourPasswordLinkClick();

        void onResetPasswordBackClick();

        void onResetPasswordSendClick();

        void toggleSoftKeyboard();

        void onPasswordResetSuccessDialogOkClick();

        void onLoginScreenViewed(boolean isSrp);
    }

    /**
     * Implemented by LoginActivity; finishContainerActivity sets the result before finishing, so
     * the code passed in reaches the caller.
     */
    interface Container {
        void toggleSoftKeyboard();

        void onToolbarBackButtonClick();

        Activity getContainerActivity();

        void finishContainerActivity(final int activityResultCode);

        boolean isContainerActivityFinishing();

        void trackAndUpdateAuthUserPropertyInFirebase(final Action userAction);

        /**
         * visitorId and email may be null; LoginActivity passes every argument unchanged to user
         * management.
         */
        void signInViaApiGateway(@Nullable String visitorId, @Nullable String email, UserStatus userStatus, Action loginAction, String provider);
    }
}
