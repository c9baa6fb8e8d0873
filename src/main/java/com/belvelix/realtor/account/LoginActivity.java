/*
 * Drives a sign-up and log-in screen with three panel states: a Facebook button panel, an email
 * log-in form and an email sign-up form. showPanel switches between them, sliding the form over an
 * animated photo header. Input from the bottom button or the keyboard's done action goes to
 * performBottomSignUpLogin, which checks it locally and hands valid credentials to MoveLogin.
 * MoveLogin reports back through the inner LogInCallback, which toggles the progress bar, shows
 * field errors or a network dialog, or finishes with RESULT_OK. A global layout listener compares
 * view heights to detect the on-screen keyboard and enlarges the form while the keyboard is up.
 * mPanelUp, mKeyboardUp and mPanelHeight are shared by the slide, back and keyboard handlers.
 */
package com.belvelix.realtor.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.util.Linkify;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.login.widget.LoginButton;
import com.belvelix.database.INotificationDatabase;
import com.belvelix.javalib.model.responses.LogInResponse;
import com.belvelix.realtor.usermanagement.R;
import com.belvelix.realtor.view.AnimatedImageView;
import com.belvelix.realtor_core.utils.Strings;

import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the click listener for every button wired in onCreate, and onClick dispatches on the
 * view id.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Used both as Linkify targets for the terms text in onCreate and as the links opened through
     * the user-management callback from the options menu.
     */
    protected static final String TERMS_OF_USE_URL = "http://www.homes.example/company/terms.aspx";
    protected static final String PRIVACY_POLICY_URL = "http://www.homes.example/company/privacy.aspx";
    /**
     * Set by showPanel and read by performBottomSignUpLogin to choose log-in or sign-up. While it
     * is FACEBOOK, submitting only checks the email.
     */
    public PanelType mCurrentPanel;
    /**
     * Header texts over the photo. Index 0 fades out when the form slides up, and indices 1 to 3
     * move up by a third of the panel height.
     */
    View[] mImageTitle = new View[4];
    View mSelectedSignUp;
    View mSelectedLogIn;
    View mOptInSection;
    View mForgotPasswordSection;
    TextView mEmailError;
    TextView mPasswordError;
    AnimatedImageView mAnimatedImageView;
    View mImageFilter;
    View mFacebookPanel;
    View mLogInPanel;
    View mImagePanel;
    LoginButton mFacebookBtn;
    MoveLogin mMoveLogin;
    EditText mUserName;
    EditText mPassword;
    ContentLoadingProgressBar mProgressBar;
    ScrollView mScrollView;
    TextView mBottomSignUpLogInButton;
    /**
     * Threshold in pixels, set in onCreate. A gap between root height and scroll view height
     * larger than this counts as the keyboard being shown.
     */
    float mKeyboardOffset;
    /**
     * Last keyboard state seen by handleLayoutChange, so the layout is swapped only when the state
     * changes.
     */
    boolean mKeyboardUp;
    /**
     * Slide distance for the form panel. It is measured after layout in onResume and measured
     * again in slideDownPanel.
     */
    int mPanelHeight;
    /**
     * True while the form panel is slid up. It stops slideUpPanel and slideDownPanel from
     * repeating and decides what back does.
     */
    boolean mPanelUp;
    /**
     * Makes the photo height be computed once per activity instance rather than on every resume.
     */
    boolean mPhotoHeightSet = false;
    RelativeLayout.LayoutParams mLoginPanelLayoutParams;
    /**
     * True while error styling is applied. The two show-error methods set it and hideErrors clears
     * it.
     */
    boolean mErrorsVisible;
    Toolbar mTopToolbar;
    View mSignUpMenu;
    View mLogInMenu;
    /**
     * Must be set through setUserManagementCallback before the web-link menu items or the
     * forgot-password link are used, since those paths call it directly.
     */
    private UserManagementCallback mUserManagementCallbakc;

    @Override
    protected void onCreate(Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);

        setContentView(R.layout.activity_login);

        mAnimatedImageView = (AnimatedImageView) findViewById(R.id.newsstand_image);

        //setup the facebook button
        mFacebookBtn = (LoginButton) findViewById(R.id.log_in_with_facebook_button);
        // Clears the library button's own background. The visible Facebook button is a separate
        // view that forwards its clicks to this one (see onClick).
        mFacebookBtn.setBackgroundResource(android.R.color.transparent);
        // MoveLogin makes the log-in and sign-up calls, reports progress to the LogInCallback, and
        // also receives every activity result (see onActivityResult).
        mMoveLogin = new MoveLogin(this, new LogInCallback(), mFacebookBtn, mUserManagementCallbakc);


        // height difference (100dp) above which the on screen keyboard is assumed to be up
        mKeyboardOffset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()) *
                          100.0F;

        //listen to root layout change to determine on screen keyboard visibility
        findViewById(R.id.login_scroll_view).getViewTreeObserver()
                .addOnGlobalLayoutListener(() -> handleLayoutChange());

        mImageFilter = findViewById(R.id.newsstand_image_filter);

        //set the facebook button to get clicks and set it as a button on the panel
        findViewById(R.id.fb_login_button).setOnClickListener(this);

        //set up the new and recurring user buttons to do their magic
        findViewById(R.id.register_button).setOnClickListener(this);
        findViewById(R.id.log_in_link).setOnClickListener(this);
        findViewById(R.id.bottom_cancel).setOnClickListener(this);
        findViewById(R.id.forgot_password_link).setOnClickListener(this);

        mScrollView = (ScrollView) findViewById(R.id.login_scroll_view);

        mProgressBar = (ContentLoadingProgressBar) findViewById(R.id.progress_search);

        mBottomSignUpLogInButton = (TextView) findViewById(R.id.bottom_signup_login);
        // The bottom button submits whichever form mCurrentPanel names.
        mBottomSignUpLogInButton.setOnClickListener(this);

        mFacebookPanel = findViewById(R.id.panel_facebook_button);

        mLogInPanel = findViewById(R.id.panel_login_register);
        // Captured here, before handleLayoutChange can replace them with full-screen params, so
        // the original placement can be restored when the keyboard closes.
        mLoginPanelLayoutParams = (RelativeLayout.LayoutParams) mLogInPanel.getLayoutParams();

        mUserName = (EditText) findViewById(R.id.email_edit_text);

        mPassword = (EditText) findViewById(R.id.password_edit_text);

        // Every keystroke in either field clears the errors of both fields through hideErrors.
        addTextWatchers();

        mEmailError = (TextView) findViewById(R.id.email_error);
        mPasswordError = (TextView) findViewById(R.id.password_error);

        mSignUpMenu = findViewById(R.id.menu_sign_up);
        mSignUpMenu.setOnClickListener(this);

        mLogInMenu = findViewById(R.id.menu_log_in);
        mLogInMenu.setOnClickListener(this);

        mSelectedSignUp = findViewById(R.id.v_sign_up);
        mSelectedLogIn = findViewById(R.id.v_log_in);
        mOptInSection = findViewById(R.id.opt_in_terms_use_section);
        mForgotPasswordSection = findViewById(R.id.forgot_password_section);
        mImagePanel = findViewById(R.id.panel_image);
        mImageTitle[0] = findViewById(R.id.value_prop);
        mImageTitle[1] = findViewById(R.id.title_save_stuff);
        mImageTitle[2] = findViewById(R.id.subtitle_save_stuff);
        mImageTitle[3] = findViewById(R.id.subtitle_save_stuff_2nd_line);

        mTopToolbar = (Toolbar) findViewById(R.id.top_toolbar);
        mTopToolbar.setNavigationIcon(R.drawable.ic_arrow_back_grey_900_24dp);
        // An alpha of 153 out of 255 gives a white toolbar at about 60% opacity over the photo.
        ColorDrawable background = new ColorDrawable(Color.argb(153, 255, 255, 255));
        // setBackground exists only from API 16, so older versions fall back to the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            mTopToolbar.setBackgroundDrawable(background);
        } else {
            mTopToolbar.setBackground(background);
        }

        mTopToolbar.setTitle(R.string.sign_up_log_in);
        setSupportActionBar(mTopToolbar);
        // The back arrow reuses onBackPressed, so it closes an open form before it closes the
        // activity.
        mTopToolbar.setNavigationOnClickListener((view) -> onBackPressed());

        TextView termsText = (TextView) findViewById(R.id.terms_use_text);
        //make the terms of use and privacy policy links clickable
        Linkify.addLinks(termsText, Pattern.compile(getString(R.string.terms_of_use)), TERMS_OF_USE_URL + "?");
        // Each call turns text that matches the localized label into a link. Linkify puts the
        // given prefix, here the URL plus a question mark, in front of the matched text to build
        // the target.
        Linkify.addLinks(termsText, Pattern.compile(getString(R.string.privacy_policy)), PRIVACY_POLICY_URL + "?");

        // Starts on the Facebook panel without animation. Because mPanelUp is still false, the
        // form panel is simply made invisible.
        showPanel(PanelType.FACEBOOK, false);

        //watch for the enter submit password
        mPassword.setOnEditorActionListener((TextView textView, int pActionId, KeyEvent pKeyEvent) -> {
            // Done on the password keyboard submits the same way as the bottom button. Returning
            // true consumes the action.
            if (pActionId == EditorInfo.IME_ACTION_DONE) {
                dismissSoftKeyboard();
                performBottomSignUpLogin();
                return true;
            } else {
                return false;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu pMenu) {
        getMenuInflater().inflate(R.menu.login_actions, pMenu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem pItem) {
        // Custom menu ids are handled by onMenuItem, and the item is then still passed to the
        // superclass.
        onMenuItem(pItem.getItemId());
        return super.onOptionsItemSelected(pItem);
    }

    @Override
    public void onBackPressed() {
        // A back press first closes an open form panel. Only when the Facebook panel is showing
        // does back cancel the activity.
        if (mPanelUp) {
            performBottomCancel();
        } else {
            setResult(Activity.RESULT_CANCELED, getIntent());
            super.onBackPressed();
            // No enter animation and a zoom-out exit, the same transition that finishActivity
            // uses.
            overridePendingTransition(0, R.anim.zoom_out);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The images are set again on every resume because onPause releases their bitmaps.
        mAnimatedImageView.setImages(new int[]{R.drawable.login_img1,
                                               R.drawable.login_img2,
                                               R.drawable.login_img3,
                                               R.drawable.login_img4,
                                               R.drawable.login_img5});

        // Posted so it runs after layout, when getHeight returns measured sizes instead of zero.
        mLogInPanel.post(() -> {
            mPanelHeight = mLogInPanel.getHeight();
            if (!mPhotoHeightSet) {
                View scrollView = findViewById(R.id.login_scroll_view);
                int scrollViewHeight = scrollView.getHeight();
                int scrollViewWidth = scrollView.getWidth();

                // The photo height is 66% of the larger side of the scroll view. For example, a
                // 1080 by 1920 view gives (int)(0.66 * 1920) = 1267 px, in either orientation.
                int imageHeight = (int) (0.66 * (scrollViewWidth > scrollViewHeight ?
                                                         scrollViewWidth :
                                                         scrollViewHeight));

                mAnimatedImageView.getLayoutParams().height = imageHeight;
                mImageFilter.getLayoutParams().height = imageHeight;
                mPhotoHeightSet = true;
            }
        });

        // Resize mode shrinks the window when the keyboard opens, and that shrinking is the height
        // gap isKeyboardUp detects.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    protected void onActivityResult(final int pRequestCode, final int pResultCode, final Intent pData) {
        super.onActivityResult(pRequestCode, pResultCode, pData);
        // Every result goes to MoveLogin first, before the forgot-password result is checked here.
        mMoveLogin.onActivityResult(pRequestCode, pResultCode, pData);
        // The forgot-password screen can ask for the Facebook flow, the sign-up form or the log-in
        // form on return. Any other result code leaves the screen as it is.
        if (pRequestCode == ForgotPasswordActivity.REQUEST_FORGOT_PASSWORD) {
            if (pResultCode == ForgotPasswordActivity.RESULT_SHOW_FACEBOOK) {
                onMenuItem(R.id.action_show_facebook);
            } else if (pResultCode == ForgotPasswordActivity.RESULT_SIGN_UP) {
                onMenuItem(R.id.action_show_sign_up);
            } else if (pResultCode == ForgotPasswordActivity.RESULT_LOG_IN) {
                onMenuItem(R.id.action_show_log_in);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Bitmaps are released while paused and reloaded in onResume.
        mAnimatedImageView.disposeBitmaps();
    }

    public void setUserManagementCallback(UserManagementCallback userManagementCallback) {
        mUserManagementCallbakc = userManagementCallback;
    }

    /**
     * Shared by the options menu and onActivityResult, and ids not listed here are ignored. The
     * sign-up and log-in ids animate the form in, while the Facebook id starts the Facebook log-in
     * without the button.
     */
    private void onMenuItem(final int pMenuId) {
        if (pMenuId == R.id.action_show_terms_of_use) {
            mUserManagementCallbakc.openWebLink(this, TERMS_OF_USE_URL, null);
        } else if (pMenuId == R.id.action_show_privacy_policy) {
            mUserManagementCallbakc.openWebLink(this, PRIVACY_POLICY_URL, null);
        } else if (pMenuId == R.id.action_show_facebook) {
            mMoveLogin.facebookLoginNoButton(this);
        } else if (pMenuId == R.id.action_show_sign_up) {
            showPanel(PanelType.SIGN_UP, true);
        } else if (pMenuId == R.id.action_show_log_in) {
            showPanel(PanelType.LOG_IN, true);
        }
    }

    private void handleLayoutChange() {
        boolean pOnScreenKeyboardUp = isKeyboardUp();

        // Global layout fires on every layout pass, so work is done only when the keyboard state
        // has changed.
        if (pOnScreenKeyboardUp == mKeyboardUp) {
            return;
        }

        mKeyboardUp = pOnScreenKeyboardUp;

        if (mKeyboardUp) {
            // While the keyboard is up, the form fills the screen and the photo panel is removed
            // from layout, which leaves room for the fields above the keyboard.
            mLogInPanel.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                                        ViewGroup.LayoutParams.MATCH_PARENT));
            mImagePanel.setVisibility(View.GONE);
        } else {
            mImagePanel.setVisibility(View.VISIBLE);
            // Restores the params saved in onCreate.
            mLogInPanel.setLayoutParams(mLoginPanelLayoutParams);
        }
    }

    private boolean isKeyboardUp() {
        // For example, a root of 1920 px and a scroll view of 1100 px give a gap of 820 px. At
        // density 2.0 the threshold is 200 px, so the keyboard counts as up.
        return mScrollView.getRootView().getHeight() - mScrollView.getHeight() > mKeyboardOffset;
    }

    @Override
    public void finishActivity(final int pResult) {
        // Returns the launching intent with the result code. LogInCallback uses this with
        // RESULT_OK after a successful log-in.
        setResult(pResult, getIntent());
        finish();
        overridePendingTransition(0, R.anim.zoom_out);
    }

    @Override
    public void onClick(final View pView) {
        int btnId = pView.getId();

        // Buttons on the Facebook panel slide the form up. The tab views inside the form switch it
        // without animation, because the panel is already up.
        if (btnId == R.id.register_button) {
            showPanel(PanelType.SIGN_UP, true);
        } else if (btnId == R.id.menu_sign_up) {
            showPanel(PanelType.SIGN_UP, false);
        } else if (btnId == R.id.log_in_link) {
            showPanel(PanelType.LOG_IN, true);
        } else if (btnId == R.id.menu_log_in) {
            showPanel(PanelType.LOG_IN, false);
        } else if (btnId == R.id.bottom_signup_login) {
            // The keyboard is closed only when it appears open, because dismissSoftKeyboard
            // toggles the input method rather than just hiding it.
            if (isKeyboardUp()) {
                dismissSoftKeyboard();
            }
            performBottomSignUpLogin();
        } else if (btnId == R.id.bottom_cancel) {
            performBottomCancel();
        } else if (btnId == R.id.forgot_password_link) {
            // Resets to the Facebook panel before passing the click to the user-management
            // callback.
            showPanel(PanelType.FACEBOOK, false);
            mUserManagementCallbakc.onForgotPasswordLinkClicked(this);
        } else if (btnId == R.id.fb_login_button) {
            // Forwards the click to the library button so that button's own Facebook log-in flow
            // runs.
            mFacebookBtn.performClick();
        }

    }

    private void performBottomSignUpLogin() {
        String userName = mUserName.getText().toString();
        String password = mPassword.getText().toString();

        // The email is checked first whatever the panel, so an invalid address shows only the
        // email error and sends nothing.
        if (!Strings.isEmailAddress(userName)) {
            showEmailError(R.string.email_not_valid);
        } else if (mCurrentPanel == PanelType.LOG_IN) {
            // Log-in only requires a non-empty password. Any other rejection comes back through
            // LogInCallback.onFailure.
            if (Strings.isEmpty(password)) {
                showInvalidPasswordError(R.string.password_incorrect);
            } else {
                mMoveLogin.emailLogIn(userName, password);
            }
        } else if (mCurrentPanel == PanelType.SIGN_UP) {
            // Sign-up requires at least 6 characters locally. For example, a 5-character password
            // is rejected before any request is made.
            if (password.length() < 6) {
                showInvalidPasswordError(R.string.password_needs_to_be_six_characters);
            } else {
                // The opt-in checkbox is read only at submit time.
                CheckBox emailAlertCheckbox = (CheckBox) findViewById(R.id.email_alerts_checkbox);
                boolean receiveEmailAlerts = emailAlertCheckbox.isChecked();
                mMoveLogin.emailSignUp(userName, password, receiveEmailAlerts);
            }
        }
    }

    private void performBottomCancel() {
        if (isKeyboardUp()) {
            dismissSoftKeyboard();
        }
        // Slides the form down and shows the Facebook panel. This does nothing if the form is
        // already down.
        slideDownPanel();
    }

    /**
     * Every switch clears the errors and the password field, so a typed password never carries
     * over between the log-in and sign-up forms.
     */
    public void showPanel(final PanelType pPanelType, final boolean pAnimated) {
        mCurrentPanel = pPanelType;

        hideErrors();

        mPassword.setText("");

        if (pPanelType == PanelType.SIGN_UP) {
            mBottomSignUpLogInButton.setText(R.string.sign_up);
            mSelectedLogIn.setVisibility(View.INVISIBLE);
            mSelectedSignUp.setVisibility(View.VISIBLE);
            mOptInSection.setVisibility(View.VISIBLE);
            mForgotPasswordSection.setVisibility(View.INVISIBLE);

            mUserName.setHint("Enter your email");
            mPassword.setHint("Create a password");
            mTopToolbar.setTitle(R.string.sign_up);

            TextView subtitleText = (TextView) findViewById(R.id.subtitle_save_stuff);
            subtitleText.setText(R.string.login_subtitle_create);
        } else if (pPanelType == PanelType.LOG_IN) {
            mBottomSignUpLogInButton.setText(R.string.log_in);
            mSelectedLogIn.setVisibility(View.VISIBLE);
            mSelectedSignUp.setVisibility(View.INVISIBLE);
            mOptInSection.setVisibility(View.INVISIBLE);
            mForgotPasswordSection.setVisibility(View.VISIBLE);

            mUserName.setHint("Enter your email");
            mPassword.setHint("Enter your password");
            mTopToolbar.setTitle(R.string.log_in);

            TextView subtitleText = (TextView) findViewById(R.id.subtitle_save_stuff);
            subtitleText.setText(R.string.login_subtitle_access);
        } else if (pPanelType == PanelType.FACEBOOK) {
            mTopToolbar.setTitle(R.string.sign_up_log_in);
        }

        // An animated switch slides the form in or out. A non-animated switch only toggles the
        // Facebook panel and leaves mPanelUp and the translations untouched.
        if (pAnimated) {
            if (pPanelType == PanelType.FACEBOOK) {
                slideDownPanel();
            } else {
                slideUpPanel();
            }
        } else {
            mFacebookPanel.setVisibility(pPanelType == PanelType.FACEBOOK ? View.VISIBLE : View.INVISIBLE);
        }

        // Applied after either path. On an animated switch to FACEBOOK, the form is therefore
        // hidden at once while its translation runs.
        mLogInPanel.setVisibility(pPanelType == PanelType.FACEBOOK ? View.INVISIBLE : View.VISIBLE);
    }

    private void slideUpPanel() {
        // Stops repeated taps from pushing the panel down a second time.
        if (mPanelUp) {
            return;
        }

        mPanelUp = true;

        mFacebookPanel.setVisibility(View.INVISIBLE);

        // setY adds mPanelHeight to the panel's translation, and the animation then brings the
        // translation back to zero so the panel rises into place.
        mLogInPanel.setY(mLogInPanel.getY() + mPanelHeight);

        mLogInPanel.setVisibility(View.VISIBLE);
        mLogInPanel.animate().translationY(0);

        // For example, a 600 px panel moves the three subtitle views up by 200 px.
        int subtitleDif = mPanelHeight / 3;
        mImageTitle[0].animate().alpha(0f);
        mImageTitle[1].animate().translationY(-subtitleDif);
        mImageTitle[2].animate().translationY(-subtitleDif);
        mImageTitle[3].animate().translationY(-subtitleDif);
    }

    private void slideDownPanel() {
        if (!mPanelUp) {
            return;
        }

        mPanelUp = false;

        // Measured again here because the keyboard handling can replace the panel's layout params
        // and so change its height.
        mPanelHeight = mLogInPanel.getHeight();
        mFacebookPanel.setVisibility(View.VISIBLE);

        // Leaves the panel translated one panel height down, out of view.
        mLogInPanel.animate().translationY(mPanelHeight);

        mTopToolbar.setTitle(R.string.sign_up_log_in);

        mImageTitle[0].animate().alpha(1f);
        mImageTitle[1].animate().translationY(0);
        mImageTitle[2].animate().translationY(0);
        mImageTitle[3].animate().translationY(0);
    }

    private void showEmailError(int errorId) {
        mErrorsVisible = true;
        // Tints the field background red. hideErrors removes the filter.
        mUserName.getBackground()
                .setColorFilter(getResources().getColor(R.color.red_400), PorterDuff.Mode.SRC_ATOP);
        mEmailError.setText(errorId);
        mEmailError.setVisibility(View.VISIBLE);
    }

    private void showInvalidPasswordError(final int pErrorId) {
        mPasswordError.setText(pErrorId);
        mErrorsVisible = true;
        mPassword.getBackground().setColorFilter(getResources().getColor(R.color.red_400), PorterDuff.Mode.SRC_ATOP);
        mPasswordError.setVisibility(View.VISIBLE);
    }

    /**
     * Runs on every text change and every panel switch, and resets the styling of both fields
     * together.
     */
    private void hideErrors() {
        mUserName.getBackground().setColorFilter(null);
        mPassword.getBackground().setColorFilter(null);
        mEmailError.setVisibility(View.GONE);
        mPasswordError.setVisibility(View.GONE);
        mErrorsVisible = false;
    }

    private void addTextWatchers() {
        //listen to username and password edits to hide the errors while they are being edited
        TextWatcher textChangedListener = new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence pCharSequence,
                                          final int pStart,
                                          final int pCount,
                                          final int pAfter) {
            }

            @Override
            public void onTextChanged(final CharSequence pCharSequence,
                                      final int pStart,
                                      final int pBefore,
                                      final int pCount) {
                // Fires on any edit, including the programmatic clearing of the password in
                // showPanel.
                hideErrors();
            }

            @Override
            public void afterTextChanged(final Editable pEditable) {
            }
        };

        mUserName.addTextChangedListener(textChangedListener);
        mPassword.addTextChangedListener(textChangedListener);
    }

    private void dismissSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles the input method instead of hiding it, which is why callers first check
        // isKeyboardUp.
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }

    /**
     * Disables the submit button while a request runs so it cannot be sent twice, and shows the
     * progress bar meanwhile.
     */
    void enableSignInUpButton(final boolean pEnabled) {
        if (pEnabled) {
            mProgressBar.hide();
        } else {
            mProgressBar.show();
        }
        mBottomSignUpLogInButton.setEnabled(pEnabled);
    }

    /**
     * FACEBOOK is the starting state, and an animated switch to it slides the form away.
     */
    public enum PanelType {FACEBOOK, LOG_IN, SIGN_UP}

    /**
     * Receives progress events from MoveLogin. Every outcome other than success re-enables the
     * submit button.
     */
    private class LogInCallback implements MoveLogin.LogInCallbackInterface {
        @Override
        public void onStart() {
            enableSignInUpButton(false);
        }

        @Override
        public void onSuccess() {
            // Posts a notification-count change on the default EventBus before finishing, so
            // subscribers can refresh after the log-in.
            EventBus.getDefault().post(new INotificationDatabase.NotificationCountChangedMessage());
            finishActivity(Activity.RESULT_OK);
        }

        @Override
        public void onFailure(final LogInResponse.LogInErrorType pError) {
            enableSignInUpButton(true);

            // An unknown user and a wrong password map to the same password-field message. Error
            // types not listed here only re-enable the button.
            if (pError == LogInResponse.LogInErrorType.INVALID_USER_OR_PASSWORD
                    || pError == LogInResponse.LogInErrorType.MEMBER_NOT_FOUND) {
                showInvalidPasswordError(R.string.email_or_password_incorrect_label);
            } else if (pError == LogInResponse.LogInErrorType.DUPLICATE_EMAIL) {
                showEmailError(R.string.account_already_exists_label);
            } else if (pError == LogInResponse.LogInErrorType.CONNECTION_ERROR) {
                // A network failure gets a modal dialog instead of a field error. Because it is
                // not cancelable, only the OK button closes it.
                new AlertDialog.Builder(LoginActivity.this, R.style.RealtorDialog)
                        .setTitle(R.string.login_error)
                        .setMessage(R.string.login_error_message_network)
                        .setPositiveButton(getResources().getString(R.string.ok), null)
                        .setCancelable(false)
                        .show();
            } else if (pError == LogInResponse.LogInErrorType.PASSWORD_TOO_SHORT) {
                showInvalidPasswordError(R.string.password_too_short_label);
            }
        }

        @Override
        public void onCancelled() {
            enableSignInUpButton(true);
        }
    }


}
