/*
 * Renders the reset-password screen as a FrameLayout. initialize inflates the layout, binds the
 * toolbar, the send and cancel buttons and the email field, and forwards clicks to the presenter
 * given through setPresenter. A single mWarning flag tracks whether an inline error is showing.
 * showWarning tints the field, shows the message and disables send, and hideWarning undoes all
 * three; any text change triggers hideWarning. Success and error dialogs use the RealtorDialog
 * style.
 */
package com.belvelix.realtor.account.resetpassword;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.belvelix.javalib.model.responses.LogInResponse.LogInErrorType;
import com.belvelix.realtor.account.resetpassword.ResetPasswordContract.Presenter;
import com.belvelix.realtor.usermanagement.R;

public class ResetPasswordView extends FrameLayout implements ResetPasswordContract.View {

    private EditText mEditText;
    private TextView mErrorText;
    private Presenter mResetPasswordPresenter;
    private View mSend;
    /**
     * True while an inline warning is showing. Both warning methods act only when the flag is in
     * the opposite state, so a second showWarning call does not replace the message already shown.
     */
    private boolean mWarning;
    private Toolbar mTopToolbar;

    /**
     * A null listener makes the OK button only dismiss the dialog.
     */
    private void showAlert(int titleResource, int messageResource, DialogInterface.OnClickListener okOnClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.RealtorDialog)
                .setTitle(titleResource)
                .setMessage(messageResource)
                .setPositiveButton(R.string.ok, okOnClickListener);
        builder.show();
    }

    public ResetPasswordView(Context context) {
        super(context);
    }

    public ResetPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResetPasswordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ResetPasswordView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public String getEmail() {
        // Returns null before initialize has bound the field.
        return mEditText != null ? mEditText.getText().toString() : null;
    }

    @Override
    public Toolbar getTopToolbar() {
        return mTopToolbar;
    }

    @Override
    public void hideWarning() {
        if (mWarning) {
            mSend.setEnabled(true);
            mWarning = false;
            // Clearing the color filter removes the red tint that showWarning applied to the
            // field's background.
            mEditText.getBackground().setColorFilter(null);
            mErrorText.setVisibility(GONE);
        }
    }

    @Override
    public void initialize() {
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        View view = LayoutInflater.from(getContext()).inflate(R.layout.reset_password_view, this, true);
        mTopToolbar = view.findViewById(R.id.reset_password_top_toolbar);
        mSend = view.findViewById(R.id.bottom_action_send);
        // The click lambdas read the presenter field at click time, so setPresenter may run before
        // or after initialize, as long as it runs before the first click.
        mSend.setOnClickListener(v -> mResetPasswordPresenter.onSendClick());

        View cancel = view.findViewById(R.id.bottom_cancel);
        cancel.setOnClickListener(v -> mResetPasswordPresenter.onCancelClick());

        // With attachToRoot true, inflate returns this view, so searching from this finds the same
        // children as searching from view.
        mEditText = findViewById(R.id.email_edit_text);
        mErrorText = findViewById(R.id.reset_email_error);
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit clears the warning and enables send again, so a corrected address can
                // be sent.
                hideWarning();
            }
        });

        hideWarning();
    }

    @Override
    public void showPasswordResetErrorDialog(LogInErrorType errorType) {
        // Any other error type shows no dialog here.
        if (errorType == LogInErrorType.SUBSCRIPTION_USER) {
            // Pressing OK on the subscriber dialog closes the whole screen through the presenter's
            // cancel path.
            showAlert(R.string.password_reset_error, R.string.subscriber_account_found, (dialogInterface, i) -> mResetPasswordPresenter.onCancelClick());
        } else if (errorType == LogInErrorType.UNKNOWN) {
            showAlert(R.string.password_reset_error, R.string.password_reset_error_message, null);
        }
    }

    @Override
    public void showPasswordResetSuccessDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.RealtorDialog)
                .setTitle(R.string.password_reset_email_sent)
                .setMessage(R.string.password_reset_success_message)
                .setPositiveButton(R.string.ok, (dialogInterface, i) -> mResetPasswordPresenter.onPasswordResetSuccessDialogOkClick());
        builder.show();
    }

    @Override
    public void setPresenter(Presenter presenter) {
        mResetPasswordPresenter = presenter;
    }

    @Override
    public void showWarning(int messageId) {
        if (!mWarning) {
            mSend.setEnabled(false);
            mWarning = true;
            // SRC_ATOP tints the field's background drawable red while keeping its shape.
            mEditText.getBackground().setColorFilter(getResources().getColor(R.color.red_400), PorterDuff.Mode.SRC_ATOP);
            mErrorText.setText(messageId);
            mErrorText.setVisibility(VISIBLE);
        }
    }
}
