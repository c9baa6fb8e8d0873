/*
 * Screen that takes an email address and asks the member service to send a password-reset email to
 * it. The reset button validates the input locally, then calls MemberService.forgotPassword inside
 * a RequestController begin/end pair. The response handler shows a confirmation dialog on a
 * positive result and a shared general-error dialog otherwise. Cancel and Back both close the
 * screen with a slide-down exit animation.
 */
package com.belvelix.rentals.account;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.belvelix.core.network.RequestController;
import com.belvelix.core.network.mapi.MemberService;
import com.belvelix.core.network.mapi.response.MemberServiceResponse;
import com.belvelix.rentals.R;
import com.belvelix.rentals.main.RentalsActivity;
import com.belvelix.rentals.networking.RentalsServiceHelper;
import com.belvelix.rentals.util.Strings;

public class ForgotPasswordActivity extends RentalsActivity
{
    static String sTag = ForgotPasswordActivity.class.getSimpleName();

    /**
    * The email address entered by the user.
    */
    protected String mUsername;

    /**
     * Both buttons send their clicks to this activity's onClick, which tells them apart by view
     * id.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);

        Button resetButton = (Button) findViewById(R.id.btn_reset);
        Button cancelButton = (Button) findViewById(R.id.btn_cancel);

        resetButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    /**
    * Validates the entered email address and requests a password reset for it.
    */
    private void buttonSignInClick()
    {
        EditText userView = (EditText) findViewById(R.id.username);
        mUsername = userView.getText().toString().trim();
        // The text has already been trimmed, so input made only of spaces also counts as empty
        // here and shows the missing-data dialog.
        if (mUsername == null || mUsername.isEmpty())
        {
            new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT)
                    .setTitle(getResources().getString(R.string.missing_user_data))
                    .setMessage(getResources().getString(R.string.missing_user_data_details))
                    .setNeutralButton(getResources().getString(R.string.close), null)
                    .show();
            return;
        }
        // Non-empty text that fails the email check gets its own message-only dialog, and no
        // request is sent.
        if (!Strings.isEmailAddress(mUsername))
        {
            new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT)
                    .setMessage(getResources().getString(R.string.email_address_not_valid))
                    .setNeutralButton(getResources().getString(R.string.close), null)
                    .show();
            return;
        }
        // beginControl and endControl bracket the forgotPassword call, and the finally block
        // closes that bracket even if the call throws.
        try
        {
            RequestController.beginControl(getRequestController());
            MemberService.forgotPassword(
                    RentalsServiceHelper.getMapiServiceParams(),
                    mUsername,
                    new MemberService.ResponseHandler()
                    {
                        @Override
                        public void onSuccess(MemberServiceResponse response)
                        {
                            // A reset counts as done only when the response is non-null, has no
                            // errors and has forgotPasswordNotificationSent set. An error-free
                            // response with that flag false still shows the general error.
                            if (response != null && !response.hasErrors() && response.forgotPasswordNotificationSent)
                            {
                                new AlertDialog.Builder(ForgotPasswordActivity.this, AlertDialog.THEME_HOLO_LIGHT)
                                        .setMessage(getResources().getString(R.string.reset_email_sent))
                                        .setNeutralButton(getResources().getString(R.string.close), null)
                                        .show();
                            } else
                            {
                                showGeneralError();
                            }
                        }
                        @Override
                        public void onFailure(Throwable e, String response) {
                            showGeneralError();
                            // Logs the raw response body, or "No response" when there is none.
                            Log.e(sTag, response == null ? "No response" : response);
                        }
                    }
            );
        } finally
        {
            RequestController.endControl();
        }
    }

    /**
     * Shared by the success handler for any response that is not a confirmed reset and by the
     * failure handler, so both paths show the same dialog.
     */
    void showGeneralError()
    {
        new AlertDialog.Builder(ForgotPasswordActivity.this, AlertDialog.THEME_HOLO_LIGHT)
                .setMessage(getResources().getString(R.string.forgot_password_general_failure))
                .setNeutralButton(getResources().getString(R.string.close), null)
                .show();

    }



    @Override
    public void onClick(View v)
    {
        int viewId = v.getId();
        // Clicks from any other view fall through the switch and are ignored.
        switch (viewId)
        {
            case R.id.btn_reset:
                buttonSignInClick();
                break;
            case R.id.btn_cancel:
                finish();
                // Passing 0 gives no enter animation, so only this screen's slide-down exit is
                // shown.
                overridePendingTransition(0, R.anim.slide_top_to_bottom);
                break;
        }
    }

    @Override
    public void onBackPressed()
    {
        // Back closes the screen in the same way as the cancel button.
        finish();
        overridePendingTransition(0, R.anim.slide_top_to_bottom);
    }
}
