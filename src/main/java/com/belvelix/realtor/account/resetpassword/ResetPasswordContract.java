/*
 * Defines the three roles of the reset-password screen. Container is the hosting screen that
 * closes with a result and shows login errors. View shows the email field, inline warnings and
 * dialogs. Presenter receives the user's clicks and decides which of the other two to call.
 */
package com.belvelix.realtor.account.resetpassword;

import androidx.appcompat.widget.Toolbar;

import com.belvelix.javalib.model.responses.LogInResponse;
import com.belvelix.realtor_core.javalib.mvp.BasePresenter;
import com.belvelix.realtor_core.javalib.mvp.BaseView;

public interface ResetPasswordContract {

    interface Container {

        /**
         * The result is handed to setResult by the activity, so the launcher sees it as the result
         * code.
         */
        void closeResetPasswordScreen(int result);

        void onNavigationBackClick();

        void showLoginErrorMessage(LogInResponse.LogInErrorType errorType);
    }

    interface View extends BaseView<Presenter> {

        String getEmail();

        Toolbar getTopToolbar();

        void hideWarning();

        void initialize();

        void showPasswordResetErrorDialog(LogInResponse.LogInErrorType errorType);

        void showPasswordResetSuccessDialog();

        /**
         * The argument is a string resource id shown as inline text under the email field.
         */
        void showWarning(int messageResource);
    }

    interface Presenter extends BasePresenter {

        void onCancelClick();

        void onPasswordResetSuccessDialogOkClick();

        void onSendClick();

        void onToolbarBackButtonClick();
    }
}
