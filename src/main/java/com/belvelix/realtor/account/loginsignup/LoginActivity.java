/*
 * Hosts the login and sign-up flow. The static create methods pack the caller's request into
 * intent extras and start this screen for a result. onCreate injects dependencies, builds the
 * view, and builds a presenter fed with device, user and launch data read from those extras.
 * Depending on the after-login action extra, onCreate can jump straight into the Google, Facebook
 * or email path, or show the login-again screen, before it logs the screen view. The activity then
 * acts as the presenter's Container: it forwards sign-in and tracking calls to user management,
 * routes activity results to the presenter, and hands its own launching intent back as the result
 * when it closes.
 */
package com.belvelix.realtor.account.loginsignup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.belvelix.androidlib.config.AppConfig;
import com.belvelix.androidlib.util.NoNetworkSnackBar;
import com.belvelix.realtor.account.AccountTrackingUtil;
import com.belvelix.realtor.account.IUserManagement;
import com.belvelix.realtor.delegation.INotificationsManager;
import com.belvelix.realtor_core.javalib.model.AuthLaunchSource;
import com.belvelix.realtor_core.javalib.model.LoginSignUpDataHolder;
import com.belvelix.realtor_core.javalib.model.SignUpPointOfEntry;
import com.belvelix.realtor_core.javalib.model.activity.ActivityActionEnum;
import com.belvelix.realtor_core.javalib.model.activity.ActivityExtraKeys;
import com.belvelix.realtor_core.javalib.model.activity.ActivityRequestEnum;
import com.belvelix.realtor_core.javalib.model.domain.enums.UserStatus;
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex;
import com.belvelix.realtor_core.network.gateways.IApiGateway;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;

import javax.inject.Inject;

import dagger.Lazy;
import dagger.android.AndroidInjection;

public class LoginActivity extends AppCompatActivity implements LoginSignUpContract.Container {
    private LoginSignUpPresenter mLoginSignUpPresenter;
    /**
     * Set in onCreate; toggleSoftKeyboard relies on it, so it must not be called before then.
     */
    private InputMethodManager mInputMethodManager;

    /**
     * The gateways and Gson are Lazy, so each is only created when onCreate calls get() to build
     * the presenter.
     */
    @Inject
    Lazy<IAwsMapiGateway> mMapiGateway;
    @Inject
    Lazy<Gson> mGson;
    @Inject
    Lazy<IApiGateway> mApiGateway;
    @Inject
    IUserManagement mUserManagement;
    @Inject
    INotificationsManager mNotificationsManager;
    @Inject
    IUserStore mUserStore;
    @Inject
    ISettings mSettings;

    private final NoNetworkSnackBar mNoNetworkSnackBar = new NoNetworkSnackBar(this);

    private LoginSignUpView mLoginSignUpView;

    // ==============
    // Life Cycle
    // ==============

    public static void create(@NonNull final Activity activity) {
        create(activity, null, null, null);
    }

    public static void create(@NonNull final Activity activity, ActivityActionEnum afterLoginAction, PropertyIndex propertyIndex,
                              @Nullable SignUpPointOfEntry type) {
        create(activity, afterLoginAction, propertyIndex, type, AuthLaunchSource.SETTINGS, false);
    }

    /**
     * Uses plain string keys rather than ActivityExtraKeys, and onCreate reads LOGIN_SCREEN and
     * SUBTITLE_TEXT by the same strings, so both sides must change together. No launch source
     * extra is set, so getAuthLaunchSource reports UNKNOWN for this path.
     */
    public static void createLoginAgainScreen(@NonNull final Activity activity, @NonNull final String subTitle) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("LOGIN_SCREEN", ActivityActionEnum.LOGIN_AGAIN_SCREEN);
        intent.putExtra("SUBTITLE_TEXT", subTitle);
        activity.startActivityForResult(intent, ActivityRequestEnum.LOGIN_ACTIVITY.getCode());
    }

    /**
     * Only non-null values become extras, so the reading side sees a missing key and falls back: a
     * null point of entry, and not from a hidden listing. The property index is keyed by the
     * class's simple name, which matches getLoginSignUpData.
     */
    public static void create(@NonNull final Activity activity,
                              @Nullable final ActivityActionEnum afterLoginAction,
                              @Nullable final PropertyIndex propertyIndex,
                              @Nullable final SignUpPointOfEntry pointOfEntry,
                              @Nullable AuthLaunchSource authLaunchSource,
                              boolean skipPageViewTracking) {
        final Intent intent = new Intent(activity, LoginActivity.class);
        if (afterLoginAction != null) {
            intent.putExtra(ActivityExtraKeys.AFTER_LOGIN_ACTION, afterLoginAction);
        }

        if (pointOfEntry != null) {
            intent.putExtra(ActivityExtraKeys.SIGN_UP_POINT_OF_ENTRY, pointOfEntry);
        }

        if (propertyIndex != null) {
            intent.putExtra(PropertyIndex.class.getSimpleName(), propertyIndex);
        }

        // A null source becomes SETTINGS here, so every launch through this method carries a
        // source.
        if (authLaunchSource == null) {
            authLaunchSource = AuthLaunchSource.SETTINGS;
        }

        intent.putExtra(ActivityExtraKeys.AUTH_LAUNCH_SOURCE, authLaunchSource);
        intent.putExtra(ActivityExtraKeys.SKIP_PAGE_VIEW_TRACKING, skipPageViewTracking);

        activity.startActivityForResult(intent, ActivityRequestEnum.LOGIN_ACTIVITY.getCode());
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Injection runs before super.onCreate and before the Lazy fields are read below; without
        // it those fields would still be null at the presenter construction.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        mLoginSignUpView = new LoginSignUpView(this);
        setContentView(mLoginSignUpView);
        // getLoginSignUpData reads mSettings and mUserStore, so it depends on the injection above
        // having run.
        mLoginSignUpPresenter = new LoginSignUpPresenter(
                mLoginSignUpView, this, mMapiGateway.get(),
                mApiGateway.get(), mUserStore, mSettings, mGson.get(),
                getLoginSignUpData(), mNotificationsManager, new AccountTrackingUtil());

        mLoginSignUpView.setSettings(mSettings);
        mLoginSignUpView.initialize();

        mInputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);

        // Stays false when there are no extras or no SRP_PAGE flag, and is only passed to the
        // presenter's screen-view tracking.
        boolean isSrpPage = false;
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            final ActivityActionEnum afterLoginAction = (ActivityActionEnum) extras.get(ActivityExtraKeys.AFTER_LOGIN_ACTION);
            // Hide and save actions coming from the listing page jump straight into the chosen
            // provider's flow. The action is a single value, so at most one of these three
            // provider checks matches.
            if (afterLoginAction == ActivityActionEnum.LDP_HIDE_LISTING_CONTINUE_WITH_GOOGLE ||
                    afterLoginAction == ActivityActionEnum.LDP_SAVE_LISTING_CONTINUE_WITH_GOOGLE) {
                mLoginSignUpPresenter.onContinueWithGoogleClick();
            }

            if (afterLoginAction == ActivityActionEnum.LDP_HIDE_LISTING_CONTINUE_WITH_FACEBOOK ||
                    afterLoginAction == ActivityActionEnum.LDP_SAVE_LISTING_CONTINUE_WITH_FACEBOOK) {
                mLoginSignUpPresenter.onContinueWithFacebookClick();
            }

            if (afterLoginAction == ActivityActionEnum.LDP_HIDE_LISTING_CONTINUE_WITH_EMAIL ||
                    afterLoginAction == ActivityActionEnum.LDP_SAVE_LISTING_CONTINUE_WITH_EMAIL) {
                mLoginSignUpPresenter.onContinueWithEmailClick();
            }
            // The login-again screen is chosen by comparing the extra against the enum constant.
            // If SUBTITLE_TEXT is absent, the presenter receives a null title.
            if (extras.get("LOGIN_SCREEN") == ActivityActionEnum.LOGIN_AGAIN_SCREEN) {
                final String title = extras.getString("SUBTITLE_TEXT");
                mLoginSignUpPresenter.showLoginAgainScreen(title);
            }

            isSrpPage = extras.getBoolean("SRP_PAGE", false);
        }


        // Runs after any automatic start above, with the point of entry read again from the extras
        // (null when absent).
        mLoginSignUpPresenter.onAdjustLoginSignUpTextsIfNecessary(getSignUpPointOfEntry());

        mLoginSignUpPresenter.onLoginScreenViewed(isSrpPage);
    }

    @Override
    public void onPause() {
        super.onPause();
        mNoNetworkSnackBar.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set on every resume so the window resizes to stay above the on-screen keyboard instead
        // of being covered by it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mNoNetworkSnackBar.onResume();
    }

    // ================
    // Interface Method
    // ================

    @Override
    public void toggleSoftKeyboard() {
        // SHOW_IMPLICIT with no hide flags shows the keyboard when it is hidden; otherwise
        // toggleSoftInput hides it.
        mInputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }

    @Override
    public AppCompatActivity getContainerActivity() {
        return this;
    }

    @Override
    public void finishContainerActivity(final int activityResultCode) {
        // The launching intent, with all its extras, is returned as the result data, so the caller
        // can read back the after-login action and property it passed in.
        setResult(activityResultCode, getIntent());
        finish();
    }

    @Override
    public boolean isContainerActivityFinishing() {
        return isFinishing();
    }

    @Override
    public void trackAndUpdateAuthUserPropertyInFirebase(final Action userAction) {
        mUserManagement.trackAndUpdateAuthUserPropertyInFirebase(userAction);
    }

    @Override
    public void onToolbarBackButtonClick() {
        // Routed through onBackPressed so the toolbar button steps back through the inner screens
        // exactly as the system back does.
        onBackPressed();
    }

    @Override
    public void signInViaApiGateway(@Nullable String visitorId, @Nullable String email, UserStatus userStatus, Action loginAction, String provider) {
        mUserManagement.signInViaApiGateway(visitorId, email, userStatus, loginAction, provider);
    }

    // =================
    // Override Methods
    // =================

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the Google request code is matched here; every other request code goes to the
        // Facebook handler.
        if (requestCode == ActivityRequestEnum.GOOGLE_SIGN_IN_ACTIVITY.getCode()) {
            mLoginSignUpPresenter.onActivityResultGoogleSignIn(resultCode, data);
        } else {
            mLoginSignUpPresenter.onActivityResultFacebookSignIn(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Visible inner screens are checked in this order: reset password, then email sign-in or
        // sign-up, then login with email. Only when none is visible does back leave the activity.
        if (mLoginSignUpView.isResetPasswordScreenVisible()) {
            mLoginSignUpPresenter.onResetPasswordBackClick();
        } else if (mLoginSignUpView.isEmailSignInOrSignUpScreenVisible()) {
            mLoginSignUpPresenter.onEmailSignUpOrLoginBackClick();
        } else if (mLoginSignUpView.isLoginWithEmailScreenVisible()) {
            mLoginSignUpPresenter.onLoginWithEmailBackClick();
        } else {
            // Leaving without a login clears any stored co-buyer invitation token by writing an
            // empty string and reports the exit. RESULT_CANCELED is set with the original intent
            // before super.onBackPressed finishes the activity, so the caller receives it.
            mSettings.setDeepLinkCoBuyerInvitationToken("");
            mLoginSignUpPresenter.onExitWithoutLogin();
            setResult(Activity.RESULT_CANCELED, getIntent());
            super.onBackPressed();
        }
    }

    // ===========================
    // PRIVATE Helpers
    // ===========================

    private LoginSignUpDataHolder getLoginSignUpData() {
        // Read with the same simple-name key that create uses; null when no property was passed.
        PropertyIndex propertyIndex = (PropertyIndex) getIntent().getSerializableExtra(PropertyIndex.class.getSimpleName());

        AppConfig appConfig = new AppConfig(this);
        // Collects device, tracking and member identifiers from settings and the user store, and
        // client and version info from AppConfig, then adds the launch context taken from the
        // extras.
        LoginSignUpDataHolder loginSignUpData = new LoginSignUpDataHolder(mSettings.getGoogleAdvertisingId(), mSettings.getDeviceId(),
                mSettings.getTrackingVisitorId(), mSettings.getFcmToken(), mUserStore.getMemberId(), mUserStore.isGuestUser(),
                appConfig.getClientId(), appConfig.getClientIdWithoutVersionName(), appConfig.getAppVersion());
        loginSignUpData.setFromHiddenListing(isFromHiddenListing());
        loginSignUpData.setPropertyIndex(propertyIndex);
        loginSignUpData.setSignUpPointOfEntry(getSignUpPointOfEntry());
        loginSignUpData.setAuthLaunchSource(getAuthLaunchSource());
        return loginSignUpData;
    }

    /**
     * Falls back to UNKNOWN when there are no extras or the source key is missing.
     */
    private AuthLaunchSource getAuthLaunchSource() {
        final Bundle extras = getIntent().getExtras();
        if (extras != null && extras.get(ActivityExtraKeys.AUTH_LAUNCH_SOURCE) != null) {
            return (AuthLaunchSource) extras.get(ActivityExtraKeys.AUTH_LAUNCH_SOURCE);
        }

        return AuthLaunchSource.UNKNOWN;
    }

    private SignUpPointOfEntry getSignUpPointOfEntry() {
        final Bundle extras = getIntent().getExtras();
        if (extras != null && extras.get(ActivityExtraKeys.SIGN_UP_POINT_OF_ENTRY) != null) {
            return (SignUpPointOfEntry) extras.get(ActivityExtraKeys.SIGN_UP_POINT_OF_ENTRY);
        }

        return null;
    }

    /**
     * True for the three LDP hide-listing provider actions and for SRP_HIDE_LISTING. Save-listing
     * actions, a missing action and missing extras all give false.
     */
    private boolean isFromHiddenListing() {
        final Bundle extras = getIntent().getExtras();
        if (extras == null) {
            return false;
        }

        final Object afterLoginAction = extras.get(ActivityExtraKeys.AFTER_LOGIN_ACTION);
        return afterLoginAction == ActivityActionEnum.LDP_HIDE_LISTING_CONTINUE_WITH_EMAIL ||
                afterLoginAction == ActivityActionEnum.LDP_HIDE_LISTING_CONTINUE_WITH_FACEBOOK ||
                afterLoginAction == ActivityActionEnum.LDP_HIDE_LISTING_CONTINUE_WITH_GOOGLE ||
                afterLoginAction == ActivityActionEnum.SRP_HIDE_LISTING;
    }
}
