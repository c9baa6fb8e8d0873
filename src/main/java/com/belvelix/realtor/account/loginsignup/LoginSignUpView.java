/*
 * Implements the screen side of a login and sign-up contract as a FrameLayout that inflates its
 * own layout and forwards every user action to the presenter. The presenter calls back in to move
 * between four screens: the social/email choice, email sign-up, email log-in and password reset.
 * It also reads the typed fields and pushes field errors, dialogs and toasts. Each show-screen
 * method makes one of four containers visible and hides the rest, and the is-visible queries read
 * those same containers back. setSettings must run before initialize, which reads the settings,
 * and setPresenter must run before any click or screen change reaches the presenter.
 */
package com.belvelix.realtor.account.loginsignup;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.belvelix.androidlib.util.Toast;
import com.belvelix.androidlib.util.ViewUtil;
import com.belvelix.leadform.util.StubTextWatcher;
import com.belvelix.realtor.usermanagement.R;
import com.belvelix.realtor_core.javalib.model.domain.enums.ErrorCodeEnum;
import com.belvelix.realtor_core.javalib.model.responses.LogInSignUpResponse;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.utils.Strings;

import java.util.regex.Pattern;

/**
 * Fields stay null until initialize runs, so apart from showLoginToSaveTexts, which null-checks
 * its two text views, every contract method assumes initialize has already been called.
 */
public class LoginSignUpView extends FrameLayout implements LoginSignUpContract.View {
    public static final String PRIVACY_NOTICE_URL = "https://www.homes.example/privacy-policy";
    public static final String TERMS_OF_USE_URL = "https://www.homes.example/terms-of-service";

    /**
     * Only one of the two bottom buttons is ever enabled or disabled by
     * enableSignInOrSignUpButton, chosen by which email screen is showing.
     */
    private MaterialButton mBottomLogInButton;
    private MaterialButton mBottomSignUpButton;
    private View mContinueWithEmailContainer;
    private TextView mKeepTrackTextView;
    /**
     * Height in pixels that the root view must exceed the container by before isKeyboardUp reports
     * the keyboard as shown; set once in initialize.
     */
    private float mKeyboardOffset;
    private EditText mLogInEmailTextInputEditText;
    private TextInputLayout mLogInEmailTextInputLayout;
    private EditText mLogInPasswordTextInputEditText;
    private TextInputLayout mLogInPasswordTextInputLayout;
    private View mLoginSignUpContainer;
    /**
     * Receives every click and editor action from this view. Assigned by setPresenter and not
     * null-checked, so it must be set before the first interaction.
     */
    private LoginSignUpContract.Presenter mLoginSignUpPresenter;
    private View mLoginWithEmailContainer;
    private CheckBox mMarketingEmailCheckbox;
    private View mOneAccountAllDevicesContainer;
    private TextView mOneAccountTextView;
    private ContentLoadingProgressBar mProgressBar;
    private View mResetPasswordContainer;
    private EditText mResetPasswordEmailTextInputEditText;
    private TextInputLayout mResetPasswordEmailTextInputLayout;
    private MaterialButton mResetPasswordSendBtn;
    /**
     * Read only in initialize, to pick the header texts, so setSettings has to be called first or
     * that read fails.
     */
    private ISettings mSettings;
    private EditText mSignUpEmailTextInputEditText;
    private TextInputLayout mSignUpEmailTextInputLayout;
    private EditText mSignUpPasswordTextInputEditText;
    private TextInputLayout mSignUpPasswordTextInputLayout;
    private View mSubscriberUserTextView;
    private Toolbar mTopToolbar;

    public LoginSignUpView(Context context) {
        super(context);
    }

    public LoginSignUpView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoginSignUpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The click handlers below take the clicked View only to fit the listener signature; each
     * forwards straight to the matching presenter call.
     */
    private void onContinueWithFacebookButtonClick(View view) {
        this.mLoginSignUpPresenter.onContinueWithFacebookClick();
    }

    private void onContinueWithGoogleButtonClick(View view) {
        this.mLoginSignUpPresenter.onContinueWithGoogleClick();
    }

    private void onToolbarBackClick(View view) {
        this.mLoginSignUpPresenter.onToolbarBackButtonClick();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LoginSignUpView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Installs one watcher per input field. The watchers only ever clear errors, and errors are
     * set solely by the show*Error and showResetPasswordWarning methods the presenter calls. An
     * error therefore disappears as soon as the field becomes valid, without waiting for the next
     * submit.
     */
    private void addTextWatchers() {
        this.mSignUpEmailTextInputEditText.addTextChangedListener(new StubTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Clears the sign-up email error only when the edited text is non-empty and passes
                // Strings.isEmailAddress. An invalid address leaves any existing error in place.
                if (LoginSignUpView.this.mSignUpEmailTextInputEditText.getText().hashCode() == editable.hashCode() && !TextUtils.isEmpty(editable.toString()) && Strings.isEmailAddress(editable.toString())) {
                    LoginSignUpView.this.mSignUpEmailTextInputLayout.setErrorEnabled(false);
                }
            }
        });
        this.mSignUpPasswordTextInputEditText.addTextChangedListener(new StubTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // The password error clears once the text reaches six characters. For example,
                // "abc12" (5) keeps the error and "abc123" (6) clears it. Shorter input never
                // re-enables an error here.
                if (LoginSignUpView.this.mSignUpPasswordTextInputEditText.getText().hashCode() == editable.hashCode() && !TextUtils.isEmpty(editable.toString()) && editable.toString().length() >= 6) {
                    LoginSignUpView.this.mSignUpPasswordTextInputLayout.setErrorEnabled(false);
                }
            }
        });
        this.mLogInEmailTextInputEditText.addTextChangedListener(new StubTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (LoginSignUpView.this.mLogInEmailTextInputEditText.getText().hashCode() == editable.hashCode() && !TextUtils.isEmpty(editable.toString()) && Strings.isEmailAddress(editable.toString())) {
                    LoginSignUpView.this.mLogInEmailTextInputLayout.setErrorEnabled(false);
                }
            }
        });
        this.mLogInPasswordTextInputEditText.addTextChangedListener(new StubTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Same six-character rule as the sign-up password, applied to the log-in password
                // field.
                if (LoginSignUpView.this.mLogInPasswordTextInputEditText.getText().hashCode() == editable.hashCode() && !TextUtils.isEmpty(editable.toString()) && editable.toString().length() >= 6) {
                    LoginSignUpView.this.mLogInPasswordTextInputLayout.setErrorEnabled(false);
                }
            }
        });
        this.mResetPasswordEmailTextInputEditText.addTextChangedListener(new StubTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // For the reset field a valid address goes through hideResetPasswordWarning, which
                // also re-enables the send button that showResetPasswordWarning disabled.
                if (LoginSignUpView.this.mResetPasswordEmailTextInputEditText.getText().hashCode() == editable.hashCode() && !TextUtils.isEmpty(editable.toString()) && Strings.isEmailAddress(editable.toString())) {
                    LoginSignUpView.this.hideResetPasswordWarning();
                }
            }
        });
    }

    /**
     * The "already have an account" link and the log-in button share the presenter's
     * onLoginWithEmailClick path.
     */
    private void onAlreadyHaveAccountLoginClick(View view) {
        this.mLoginSignUpPresenter.onLoginWithEmailClick();
    }

    private void onContinueWithEmailButtonClick(View view) {
        this.mLoginSignUpPresenter.onContinueWithEmailClick();
    }

    private void onEmailLogInButtonClick(View view) {
        this.mLoginSignUpPresenter.onEmailLoginClick();
    }

    private void onEmailSignUpButtonClick(View view) {
        this.mLoginSignUpPresenter.onEmailSignUpClick();
    }

    private boolean onLogInPasswordEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Returning true consumes Done, so the keyboard's default handling does not run. Other
        // actions return false and fall through.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            this.mLoginSignUpPresenter.toggleSoftKeyboard();
            this.mLoginSignUpPresenter.onEmailLoginClick();
            return true;
        }
        return false;
    }

    /**
     * The "no active account" link reuses the continue-with-email path, so it leads to the same
     * sign-up flow as the email button.
     */
    private void onNoActiveAccountSignUpClick(View view) {
        this.mLoginSignUpPresenter.onContinueWithEmailClick();
    }

    /**
     * Positive-button handler for the subscriber-account reset error; sends the presenter back out
     * of the reset screen.
     */
    private void onPasswordResetErrorDialogClick(DialogInterface dialogInterface, int which) {
        this.mLoginSignUpPresenter.onResetPasswordBackClick();
    }

    private void onPasswordResetSuccessOkClick(DialogInterface dialogInterface, int which) {
        this.mLoginSignUpPresenter.onPasswordResetSuccessDialogOkClick();
    }

    /**
     * Notifies the presenter first, then pre-fills the reset field with whatever was typed on the
     * log-in screen. An empty log-in email leaves the reset field unchanged.
     */
    private void onResetPasswordLinkClick(View view) {
        this.mLoginSignUpPresenter.onResetYourPasswordLinkClick();
        String logInEmail = this.mLogInEmailTextInputEditText.getText().toString();
        if (Strings.isNonEmpty(logInEmail)) {
            // setText fires the reset-field watcher, so a pre-filled valid address also clears any
            // reset warning and re-enables send.
            this.mResetPasswordEmailTextInputEditText.setText(logInEmail);
        }
    }

    private void onResetPasswordSendClick(View view) {
        this.mLoginSignUpPresenter.onResetPasswordSendClick();
    }

    /**
     * Done on the sign-up password hides or toggles the keyboard, then submits sign-up, and
     * consumes the action by returning true. Any other action returns false.
     */
    private boolean onSignUpPasswordEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            this.mLoginSignUpPresenter.toggleSoftKeyboard();
            this.mLoginSignUpPresenter.onEmailSignUpClick();
            return true;
        }
        return false;
    }

    /**
     * Shared builder for the reset-error dialogs. A null listener gives an OK button that only
     * dismisses the dialog.
     */
    private void showAlert(int titleRes, int messageRes, DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.RealtorDialog);
        builder.setTitle(titleRes);
        builder.setMessage(messageRes);
        builder.setPositiveButton(R.string.ok, onClickListener);
        builder.show();
    }

    /**
     * Disabling shows the progress bar and enabling hides it, so the spinner runs while a request
     * is in flight.
     */
    @Override
    public void enableSignInOrSignUpButton(boolean enable) {
        if (enable) {
            this.mProgressBar.hide();
        } else {
            this.mProgressBar.show();
        }
        // Any screen other than email log-in, including the reset screen, falls through to the
        // sign-up button.
        if (isLoginWithEmailScreenVisible()) {
            this.mBottomLogInButton.setEnabled(enable);
        } else {
            this.mBottomSignUpButton.setEnabled(enable);
        }
    }

    @Override
    public String getEmailToResetPassword() {
        return this.mResetPasswordEmailTextInputEditText.getText().toString();
    }

    @Override
    public String getLogInEmail() {
        return this.mLogInEmailTextInputEditText.getText().toString();
    }

    @Override
    public String getLogInPassword() {
        return this.mLogInPasswordTextInputEditText.getText().toString();
    }

    @Override
    public String getSignUpEmail() {
        return this.mSignUpEmailTextInputEditText.getText().toString();
    }

    @Override
    public String getSignUpPassword() {
        return this.mSignUpPasswordTextInputEditText.getText().toString();
    }

    /**
     * Resets both the sign-up and log-in field pairs but not the reset-password field, which has
     * its own method below.
     */
    @Override
    public void hideErrorAndClearComposingText() {
        this.mSignUpEmailTextInputLayout.setErrorEnabled(false);
        this.mSignUpPasswordTextInputLayout.setErrorEnabled(false);
        this.mSignUpEmailTextInputEditText.clearComposingText();
        this.mSignUpPasswordTextInputEditText.clearComposingText();
        this.mLogInEmailTextInputLayout.setErrorEnabled(false);
        this.mLogInPasswordTextInputLayout.setErrorEnabled(false);
        this.mLogInEmailTextInputEditText.clearComposingText();
        this.mLogInPasswordTextInputEditText.clearComposingText();
    }

    /**
     * Unlike the general reset above, this also re-enables the send button that a reset warning
     * may have disabled.
     */
    @Override
    public void hideErrorAndClearComposingTextResetPasswordEmail() {
        this.mResetPasswordEmailTextInputLayout.setErrorEnabled(false);
        this.mResetPasswordEmailTextInputEditText.clearComposingText();
        this.mResetPasswordSendBtn.setEnabled(true);
    }

    @Override
    public void hideResetPasswordWarning() {
        this.mResetPasswordSendBtn.setEnabled(true);
        this.mResetPasswordEmailTextInputLayout.setErrorEnabled(false);
    }

    @Override
    public void initialize() {
        // Inflating with attachToRoot true adds the layout under this FrameLayout and returns this
        // view, so every lookup below searches this view's own children.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.login_signup_view, this, true);
        this.mTopToolbar = (Toolbar) inflate.findViewById(R.id.top_toolbar);
        this.mTopToolbar.setNavigationOnClickListener(view -> onToolbarBackClick(view));
        this.mProgressBar = (ContentLoadingProgressBar) inflate.findViewById(R.id.progress_bar);
        this.mLoginSignUpContainer = inflate.findViewById(R.id.login_sign_up_container);
        this.mContinueWithEmailContainer = inflate.findViewById(R.id.continue_with_email_container);
        this.mLoginWithEmailContainer = inflate.findViewById(R.id.login_email_container);
        this.mOneAccountAllDevicesContainer = inflate.findViewById(R.id.one_account_all_devices_container);
        this.mResetPasswordContainer = inflate.findViewById(R.id.reset_password_container);
        this.mSubscriberUserTextView = inflate.findViewById(R.id.reset_password_help_text_subscriber_user);
        // Converts 1dp to pixels and scales it by 100, so the
        // keyboard threshold is 100dp whatever the screen density. For example, at density 2.75
        // the threshold is 275px.
        this.mKeyboardOffset = 100.0f * TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0f, getResources().getDisplayMetrics());
        this.mMarketingEmailCheckbox = (CheckBox) inflate.findViewById(R.id.marketing_email_alerts_checkbox);
        this.mOneAccountTextView = (TextView) inflate.findViewById(R.id.one_account_all_devices);
        this.mKeepTrackTextView = (TextView) inflate.findViewById(R.id.sign_up_to_keep_track_text);
        // A non-empty co-buyer invitation token swaps both header texts for collaboration wording.
        // Otherwise the default account texts are used.
        if (Strings.isNonEmpty(this.mSettings.getDeepLinkCoBuyerInvitationToken())) {
            this.mOneAccountTextView.setText(R.string.sign_in_to_collaborate);
            this.mKeepTrackTextView.setText(R.string.sign_in_required_to_collaborate);
        } else {
            this.mOneAccountTextView.setText(R.string.one_account_all_devices);
            this.mKeepTrackTextView.setText(R.string.sign_up_to_keep_track);
        }
        inflate.findViewById(R.id.continue_with_google_btn).setOnClickListener(view -> onContinueWithGoogleButtonClick(view));
        inflate.findViewById(R.id.continue_with_facebook_btn).setOnClickListener(view -> onContinueWithFacebookButtonClick(view));
        inflate.findViewById(R.id.continue_with_email_btn).setOnClickListener(view -> onContinueWithEmailButtonClick(view));
        this.mBottomSignUpButton = (MaterialButton) inflate.findViewById(R.id.email_sign_up_btn);
        // All three primary buttons get the same rounded styling from ViewUtil before their click
        // listeners are attached.
        ViewUtil.createRoundedMaterialButton(this.mBottomSignUpButton);
        this.mBottomSignUpButton.setOnClickListener(view -> onEmailSignUpButtonClick(view));
        this.mBottomLogInButton = (MaterialButton) inflate.findViewById(R.id.email_log_in_btn);
        ViewUtil.createRoundedMaterialButton(this.mBottomLogInButton);
        this.mBottomLogInButton.setOnClickListener(view -> onEmailLogInButtonClick(view));
        inflate.findViewById(R.id.already_have_account_login).setOnClickListener(view -> onAlreadyHaveAccountLoginClick(view));
        inflate.findViewById(R.id.no_active_account_sign_up).setOnClickListener(view -> onNoActiveAccountSignUpClick(view));
        inflate.findViewById(R.id.reset_password_link).setOnClickListener(view -> onResetPasswordLinkClick(view));
        this.mSignUpEmailTextInputLayout = (TextInputLayout) inflate.findViewById(R.id.sign_up_email_text_input_layout);
        this.mSignUpEmailTextInputEditText = (EditText) inflate.findViewById(R.id.sign_up_email_text_input_edit_text);
        this.mSignUpPasswordTextInputLayout = (TextInputLayout) inflate.findViewById(R.id.sign_up_password_text_input_layout);
        this.mSignUpPasswordTextInputEditText = (EditText) inflate.findViewById(R.id.sign_up_password_text_input_edit_text);
        this.mLogInEmailTextInputLayout = (TextInputLayout) inflate.findViewById(R.id.log_in_email_text_input_layout);
        this.mLogInEmailTextInputEditText = (EditText) inflate.findViewById(R.id.log_in_email_text_input_edit_text);
        this.mLogInPasswordTextInputLayout = (TextInputLayout) inflate.findViewById(R.id.log_in_password_text_input_layout);
        this.mLogInPasswordTextInputEditText = (EditText) inflate.findViewById(R.id.log_in_password_text_input_edit_text);
        TextView textView = (TextView) inflate.findViewById(R.id.terms_use_text);
        // Linkify turns each occurrence of the terms and privacy strings, used as regex patterns,
        // into a link built from the given prefix plus the matched text.
        Linkify.addLinks(textView, Pattern.compile(getResources().getString(R.string.terms_of_use)), "https://www.homes.example/terms-of-service?");
        Linkify.addLinks(textView, Pattern.compile(getResources().getString(R.string.privacy_notice)), "https://www.homes.example/privacy-policy?");
        // The password editor-action listeners let the keyboard's Done key submit the matching
        // form. See onSignUpPasswordEditorAction and onLogInPasswordEditorAction.
        this.mSignUpPasswordTextInputEditText.setOnEditorActionListener((view, actionId, keyEvent) -> onSignUpPasswordEditorAction(view, actionId, keyEvent));
        this.mLogInPasswordTextInputEditText.setOnEditorActionListener((view, actionId, keyEvent) -> onLogInPasswordEditorAction(view, actionId, keyEvent));
        this.mResetPasswordSendBtn = (MaterialButton) inflate.findViewById(R.id.send_btn);
        ViewUtil.createRoundedMaterialButton(this.mResetPasswordSendBtn);
        this.mResetPasswordSendBtn.setOnClickListener(view -> onResetPasswordSendClick(view));
        this.mResetPasswordEmailTextInputLayout = (TextInputLayout) inflate.findViewById(R.id.reset_email_text_input_layout);
        this.mResetPasswordEmailTextInputEditText = (EditText) inflate.findViewById(R.id.reset_email_text_input_edit_text);
        // Must run last, because the watchers dereference the edit-text fields assigned above.
        addTextWatchers();
    }

    @Override
    public boolean isEmailSignInOrSignUpScreenVisible() {
        // The four is*Visible queries read the container visibilities set by the show-screen
        // methods, so they reflect the last screen shown.
        return this.mContinueWithEmailContainer.getVisibility() == View.VISIBLE;
    }

    @Override
    public boolean isKeyboardUp() {
        // The keyboard counts as up when the container is shorter than the root view by more than
        // mKeyboardOffset. For example, with a root of 2400px, a container of 1800px and an offset
        // of 275px, 600 exceeds 275 and this returns true.
        return ((float) (this.mLoginSignUpContainer.getRootView().getHeight() - this.mLoginSignUpContainer.getHeight())) > this.mKeyboardOffset;
    }

    @Override
    public boolean isLoginWithEmailScreenVisible() {
        return this.mLoginWithEmailContainer.getVisibility() == View.VISIBLE;
    }

    @Override
    public boolean isMarketingEmailsOptedIn() {
        return this.mMarketingEmailCheckbox.isChecked();
    }

    @Override
    public boolean isResetPasswordScreenVisible() {
        return this.mResetPasswordContainer.getVisibility() == View.VISIBLE;
    }

    @Override
    public void setLogInEmailEditText(String email) {
        this.mLogInEmailTextInputEditText.setText(email);
        // Moves the cursor to the end of the inserted email so further typing appends to it.
        this.mLogInEmailTextInputEditText.setSelection(this.mLogInEmailTextInputEditText.getText().length());
    }

    @Override
    public void setPresenter(LoginSignUpContract.Presenter presenter) {
        this.mLoginSignUpPresenter = presenter;
    }

    @Override
    public void setSettings(ISettings settings) {
        this.mSettings = settings;
    }

    /**
     * The connection-error dialog cannot be dismissed by back or an outside tap. Only OK closes
     * it, and OK has no callback.
     */
    @Override
    public void showConnectionError() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.RealtorDialog);
        builder.setTitle(R.string.login_error);
        builder.setMessage(R.string.login_error_message_network);
        builder.setPositiveButton(getResources().getString(R.string.ok), null);
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * The four field-error setters enable the error slot before setting the message. The matching
     * watcher or hideErrorAndClearComposingText later disables it again.
     */
    @Override
    public void showEmailLogInError(int errorMessageResId) {
        this.mLogInEmailTextInputLayout.setErrorEnabled(true);
        this.mLogInEmailTextInputLayout.setError(getResources().getString(errorMessageResId));
    }

    @Override
    public void showEmailSignUpError(int errorMessageResId) {
        this.mSignUpEmailTextInputLayout.setErrorEnabled(true);
        this.mSignUpEmailTextInputLayout.setError(getResources().getString(errorMessageResId));
    }

    @Override
    public void showEmailSignUpScreen() {
        // Focus goes to the sign-up email field before the keyboard toggle, so the keyboard opens
        // on that field.
        this.mTopToolbar.setTitle(R.string.sign_up);
        this.mContinueWithEmailContainer.setVisibility(View.VISIBLE);
        this.mSignUpEmailTextInputEditText.requestFocus();
        this.mLoginSignUpPresenter.toggleSoftKeyboard();
        // Hiding the other three containers keeps exactly one screen container visible, which the
        // is*Visible queries depend on.
        this.mOneAccountAllDevicesContainer.setVisibility(View.GONE);
        this.mResetPasswordContainer.setVisibility(View.GONE);
        this.mLoginWithEmailContainer.setVisibility(View.GONE);
    }

    @Override
    public void showLogInAgainScreen(String subtitleText) {
        // Rebuilds the choice screen, then replaces its title text with the protect-data wording.
        showSignInOrSignUpScreen();
        ((TextView) this.mOneAccountAllDevicesContainer.findViewById(R.id.one_account_all_devices)).setText(R.string.sign_in_to_protect_data);
        TextView textView = (TextView) this.mOneAccountAllDevicesContainer.findViewById(R.id.sign_up_to_keep_track_text);
        // A null subtitle makes the text INVISIBLE rather than GONE, so its space stays reserved.
        // Otherwise the text is shown with the given subtitle.
        if (subtitleText == null) {
            textView.setVisibility(View.INVISIBLE);
            return;
        }
        textView.setVisibility(View.VISIBLE);
        textView.setText(subtitleText);
    }

    @Override
    public void showLogInInvalidPasswordError(int errorMessageResId) {
        this.mLogInPasswordTextInputLayout.setErrorEnabled(true);
        this.mLogInPasswordTextInputLayout.setError(getResources().getString(errorMessageResId));
    }

    @Override
    public void showLogInWithEmailScreen() {
        this.mTopToolbar.setTitle(R.string.log_in);
        // Focus is requested on the log-in email layout before the presenter toggles the keyboard
        // and the log-in container is shown.
        this.mLogInEmailTextInputLayout.requestFocus();
        this.mLoginSignUpPresenter.toggleSoftKeyboard();
        this.mLoginWithEmailContainer.setVisibility(View.VISIBLE);
        this.mOneAccountAllDevicesContainer.setVisibility(View.GONE);
        this.mContinueWithEmailContainer.setVisibility(View.GONE);
        this.mResetPasswordContainer.setVisibility(View.GONE);
    }

    @Override
    public void showLoginCancelledToast() {
        Toast.makeText(getContext(), R.string.login_canceled, Toast.LENGTH_SHORT).show();
    }

    /**
     * A message-only dialog with a Close button that just dismisses it, unlike the titled alerts
     * above.
     */
    @Override
    public void showLoginError(int errorMessageResId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.RealtorDialog);
        builder.setMessage(errorMessageResId);
        builder.setPositiveButton(R.string.close, null);
        builder.create().show();
    }

    /**
     * Null checks allow this to be called before initialize has assigned the two text views, in
     * which case it does nothing.
     */
    @Override
    public void showLoginToSaveTexts() {
        TextView oneAccountTextView = this.mOneAccountTextView;
        if (oneAccountTextView != null) {
            oneAccountTextView.setText(R.string.one_account_all_devices);
        }
        TextView keepTrackTextView = this.mKeepTrackTextView;
        if (keepTrackTextView != null) {
            keepTrackTextView.setText(R.string.sign_up_to_save_home);
        }
    }

    @Override
    public void showPasswordResetErrorDialog(ErrorCodeEnum errorCodeEnum) {
        // A subscriber-account error gets a dialog whose OK leads back out of reset, and UNKNOWN
        // gets a plain dismiss-only dialog. Any other error code shows nothing.
        if (errorCodeEnum == LogInSignUpResponse.LogInErrorType.SUBSCRIPTION_USER) {
            showAlert(R.string.password_reset_error, R.string.subscriber_account_found, (dialogInterface, which) -> onPasswordResetErrorDialogClick(dialogInterface, which));
        } else if (errorCodeEnum == LogInSignUpResponse.LogInErrorType.UNKNOWN) {
            showAlert(R.string.password_reset_error, R.string.password_reset_error_message, null);
        }
    }

    @Override
    public void showPasswordResetSuccessDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.RealtorDialog);
        builder.setTitle(R.string.password_reset_email_sent);
        builder.setMessage(R.string.password_reset_success_message);
        // Its OK button reports to the presenter through onPasswordResetSuccessOkClick, so the
        // presenter decides what follows a successful reset.
        builder.setPositiveButton(R.string.ok, (dialogInterface, which) -> onPasswordResetSuccessOkClick(dialogInterface, which));
        builder.show();
    }

    @Override
    public void showResetPasswordScreen(boolean showSubtitle) {
        this.mTopToolbar.setTitle(R.string.reset_password);
        // The subscriber help text is removed with GONE when not requested, so the layout closes
        // up around it.
        this.mSubscriberUserTextView.setVisibility(showSubtitle ? View.VISIBLE : View.GONE);
        this.mResetPasswordContainer.setVisibility(View.VISIBLE);
        this.mResetPasswordEmailTextInputEditText.requestFocus();
        this.mLoginSignUpPresenter.toggleSoftKeyboard();
        this.mOneAccountAllDevicesContainer.setVisibility(View.GONE);
        this.mContinueWithEmailContainer.setVisibility(View.GONE);
        this.mLoginWithEmailContainer.setVisibility(View.GONE);
    }

    /**
     * Disables send while the error is shown. The reset-field watcher re-enables it once a valid
     * address is typed.
     */
    @Override
    public void showResetPasswordWarning(int errorMessageResId) {
        this.mResetPasswordSendBtn.setEnabled(false);
        this.mResetPasswordEmailTextInputLayout.setErrorEnabled(true);
        this.mResetPasswordEmailTextInputLayout.setError(getResources().getString(errorMessageResId));
    }

    /**
     * Shows the social/email choice container and hides the three email screens. The keyboard is
     * not toggled here, unlike the other three screens.
     */
    @Override
    public void showSignInOrSignUpScreen() {
        this.mTopToolbar.setTitle(R.string.sign_up_log_in);
        this.mOneAccountAllDevicesContainer.setVisibility(View.VISIBLE);
        this.mContinueWithEmailContainer.setVisibility(View.GONE);
        this.mResetPasswordContainer.setVisibility(View.GONE);
        this.mLoginWithEmailContainer.setVisibility(View.GONE);
    }

    /**
     * Marks the sign-up password field with the given message. It stays until the password reaches
     * six characters or the errors are cleared.
     */
    @Override
    public void showSignUpInvalidPasswordError(int errorMessageResId) {
        this.mSignUpPasswordTextInputLayout.setErrorEnabled(true);
        this.mSignUpPasswordTextInputLayout.setError(getResources().getString(errorMessageResId));
    }
}
