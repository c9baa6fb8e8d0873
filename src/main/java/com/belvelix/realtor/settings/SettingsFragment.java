/*
 * Builds and runs the settings screen. onCreateView inflates the layout and makes this fragment
 * the one click and checked-change listener for its rows and boxes. It also fills in the version
 * text and the sign-in section from the injected user store and settings. onClick tells the
 * clicked view apart by comparing it with the stored view fields, then opens a web page, an
 * activity or a dialog, or signs out and redraws through updateUiState. A successful login sets a
 * static flag that onResume uses to close the screen, and onPause dismisses any dialog still held.
 */
package com.belvelix.realtor.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.joanzapata.iconify.fonts.MaterialIcons;
import com.belvelix.androidlib.config.AppConfig;
import com.belvelix.androidlib.delegation.SavedListingsManager;
import com.belvelix.androidlib.eventbus.LoginSuccessMessage;
import com.belvelix.androidlib.fonts.Font;
import com.belvelix.androidlib.util.Dialogs;
import com.belvelix.androidlib.util.Phone;
import com.belvelix.database.INotificationDatabase;
import com.belvelix.flutterlib.embedded.feature.feedback.UserFeedbackExtension;
import com.belvelix.graphql.IGraphQLManager;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.hammerlytics.Edw;
import com.belvelix.hiddensettings.HiddenSettingsUtils;
import com.belvelix.ldplib.utils.WebLink;
import com.belvelix.realtor.R;
import com.belvelix.realtor.account.IUserManagement;
import com.belvelix.realtor.account.loginsignup.GoogleSignInHelper;
import com.belvelix.realtor.account.loginsignup.LoginActivity;
import com.belvelix.realtor.menu.fragment.AbstractMenuFragment;
import com.belvelix.realtor.notification.Jobs.NotificationUpdateJob;
import com.belvelix.realtor.search.manager.SavedSearchManager;
import com.belvelix.realtor.updates.data.UpdatesRepository;
import com.belvelix.realtor_core.javalib.model.ListingImageInfo;
import com.belvelix.realtor_core.javalib.model.SignUpPointOfEntry;
import com.belvelix.realtor_core.javalib.model.activity.ActivityRequestEnum;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor_core.network.moveanalytictracking.PageId;
import com.belvelix.realtor_core.network.moveanalytictracking.SiteSection;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;

import dagger.Lazy;
import dagger.android.support.AndroidSupportInjection;

import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Both listener roles point back at this one object, so each handler must tell its callers apart
 * by reference identity against the view fields.
 */
public class SettingsFragment extends AbstractMenuFragment implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    private static final String TERMS_OF_USE_URL = "https://www.listings.example/terms-of-service";
    private static final String CORPORATE_INFO_URL = "https://www.listings.example/about/";
    private static final String NOTIFICATION_SETTINGS_DIALOG_TAG = "email_notification_settings_tag";
    /**
     * Filled by AndroidSupportInjection in onCreate; like every injected field here it stays null
     * until then, so no view code may run earlier.
     */
    @Inject
    IUserStore mUserStore;
    @Inject
    IUserManagement mUserManagement;
    @Inject
    Lazy<UpdatesRepository> mUpdatesRepository;
    @Inject
    SavedSearchManager mSavedSearchManager;
    @Inject
    SavedListingsManager savedListingsManager;
    @Inject
    IGraphQLManager mGraphQLManager;
    @Inject
    ISettings mSettings;
    @Inject
    IAwsMapiGateway gateway;
    private TextView mSendUsFeedBack;
    private TextView mOptions;
    private TextView mAboutRealtor;
    private TextView mTermsOfUse;
    private TextView mPrivacyAndData;
    private TextView mThirdPartyLicenses;
    private View mSignIn;
    private LinearLayout mSignedInLayout;
    private RelativeLayout mSignOutButton;
    private LinearLayout mSignInJoinLayout;
    private TextView mUserNameTextView;
    /**
     * Built in onCreateView rather than injected, so the feedback branch of onClick depends on
     * onCreateView having run first.
     */
    AppConfig mAppConfig;
    private TextView mEmailNotificationsHeader;
    private Button mHiddenSettingsBtn;
    /**
     * Dialog references are kept only so onPause can dismiss them; each stays null until its row
     * is first tapped.
     */
    private BuyRentHiddenSettingsDialog mHiddenSettingsDialog;
    private ThirdPartyLicensesDialog mThirdPartyLicensesDialog;
    /**
     * Besides the first tap, this can also be restored by tag in onCreateView after the fragment
     * is recreated.
     */
    private EmailNotificationOptionsDialog mEmailNotificationOptionsDialog;
    private LinearLayout mHighResolutionSettingsLayout;
    private CheckBox mWifi;
    private CheckBox mMobileInternet;

    /**
     * Static, so the flag outlives any single fragment instance and is shared by all of them.
     */
    private static boolean mReturningFromSuccessfulLogin;

    /**
     * Sets the chevron in the end slot and clears the start, top and bottom drawables to null.
     */
    private void setRightChevronForView(TextView textView) {
        Drawable drawable = Font.getFontIconDrawable(this.getContext(),
                MaterialIcons.md_chevron_right, R.color.text);
        textView.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Logs the sign-out, then signs out of Facebook, then Google, then the app's own session. It
     * ends by dropping the sticky login event so new EventBus subscribers are not handed an old
     * login, and by dismissing the update notification.
     */
    private void signOut() {
        new AnalyticEventBuilder().setAction(Action.SIGN_OUT).setSourceLocation("settings").setClickAction("signOut").send();
        LoginManager.getInstance().logOut();

        // getLastSignedInAccount returns null when no Google account is signed in, so the helper
        // is built only for Google users.
        if (GoogleSignIn.getLastSignedInAccount(getActivity()) != null) {
            new GoogleSignInHelper(getActivity()).signOut();
        }

        mUserManagement.signOut();

        //Remove login success message
        EventBus.getDefault().removeStickyEvent(LoginSuccessMessage.class);

        NotificationUpdateJob.dismissNotification();
    }

    private void trackPageLoad() {
        new AnalyticEventBuilder().setAction(Action.SETTINGS_PAGE_LOAD)
                                  .setSiteSection(SiteSection.SETTINGS.getSiteSection())
                                  .setPageId(PageId.LANDING.getPageId())
                                  .send();
    }

    /**
     * Only records the outcome. Closing is left to onResume, once the fragment is resumed again.
     * Other request codes and any result other than RESULT_OK are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // User successfully logged in, close the settings page on resume
        if (requestCode == ActivityRequestEnum.LOGIN_ACTIVITY.getCode() && resultCode == Activity.RESULT_OK) {
            mReturningFromSuccessfulLogin = true;
        }
    }

    /**
     * Saves the toggled preference, then resets the global high-resolution flag from the current
     * network's setting. Example: on Wi-Fi, unchecking mobile stores false for cellular, but the
     * flag still follows the Wi-Fi setting.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView == mWifi) {
            mSettings.setHighResolutionPhotoOnWifiEnabled(isChecked);
        } else if (buttonView == mMobileInternet) {
            mSettings.setHighResolutionPhotoOnCellularEnabled(isChecked);
        } else {
            // Any other compound button leaves both the settings and the flag unchanged.
            return;
        }

        if (Phone.isUsingWifi(getContext())) {
            ListingImageInfo.Companion.setUseHighRes(mSettings.isHighResolutionPhotoOnWifiEnabled());
        } else {
            ListingImageInfo.Companion.setUseHighRes(mSettings.isHighResolutionPhotoOnCellularEnabled());
        }
    }

    /**
     * Each branch matches exactly one view by reference; a view not listed here does nothing.
     */
    @Override
    public void onClick(View v) {
        if (v == mAboutRealtor) {
            WebLink.openWebLink(getContext(), CORPORATE_INFO_URL, null);
        } else if (v == mTermsOfUse) {
            WebLink.openWebLink(getContext(), TERMS_OF_USE_URL, null);
        } else if (v == mPrivacyAndData) {
            // Explicit intent naming the activity class within this app's own package.
            Intent intent = new Intent();
            intent.setClassName(getContext().getPackageName(), PrivacyAndDataActivity.class.getName());
            getContext().startActivity(intent);
        } else if (v == mSendUsFeedBack) {
            // The feedback screen gets app info tied to the current analytics session, built
            // through mAppConfig.
            String sessionId = Edw.getSessionId(v.getContext(), mSettings);
            Map<String, String> appInfoMap = mAppConfig.getAppInfo(sessionId, mUserStore, mSettings);
            UserFeedbackExtension.Companion.open(v.getContext(), mUserStore, appInfoMap);
        } else if (v == mOptions) {
            // Created once and reused. The isAdded check keeps a second tap from showing it while
            // it is already attached.
            if (mEmailNotificationOptionsDialog == null) {
                mEmailNotificationOptionsDialog = new EmailNotificationOptionsDialog();
            }

            if (!mEmailNotificationOptionsDialog.isAdded()) {
                mEmailNotificationOptionsDialog.show(getChildFragmentManager(), NOTIFICATION_SETTINGS_DIALOG_TAG);
            }
        } else if (v == mSignOutButton ) {
            // Signs out before redrawing, so updateUiState reads the signed-out user store; the
            // posted message then tells subscribers that the notification count changed.
            signOut();
            signInStateChanged();

            EventBus.getDefault().post(new INotificationDatabase.NotificationCountChangedMessage());
        } else if (v == mSignIn) {
            LoginActivity.create(getActivity(), null, null, SignUpPointOfEntry.APP_REGISTRATION_FORM);
        } else if (v == mHiddenSettingsBtn) {
            // Opens only when onHiddenSettingsBtnTap returns true. A new dialog is built each time
            // and handed every collaborator through setters before show.
            if (HiddenSettingsUtils.onHiddenSettingsBtnTap()) {
                mHiddenSettingsDialog = new BuyRentHiddenSettingsDialog();
                mHiddenSettingsDialog.setUserStore(mUserStore);
                mHiddenSettingsDialog.setSettings(mSettings);
                mHiddenSettingsDialog.setAwsMapiGateway(gateway);
                mHiddenSettingsDialog.setGraphQLManager(mGraphQLManager);
                mHiddenSettingsDialog.setUserManagement(mUserManagement);
                mHiddenSettingsDialog.setSavedListingsManager(savedListingsManager);
                mHiddenSettingsDialog.setSavedSearchManager(mSavedSearchManager);
                // The style is set before show so that it applies when the dialog is created.
                mHiddenSettingsDialog.setStyle(DialogFragment.STYLE_NORMAL, Dialogs.FULL_SCREEN);
                mHiddenSettingsDialog.show(getChildFragmentManager(), null);
            }
        } else if (v == mThirdPartyLicenses) {
            // Replaces any earlier reference, so onPause dismisses only the latest licenses
            // dialog.
            mThirdPartyLicensesDialog = new ThirdPartyLicensesDialog(getContext());
            Dialogs.registerDialog(mThirdPartyLicensesDialog);
            mThirdPartyLicensesDialog.show();
        }
    }

    /**
     * Injection must come before onCreateView, which reads mSettings and mUserStore.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidSupportInjection.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.settings_dialog, container, false);

        // Tracked each time the view is created, including after recreation.
        trackPageLoad();
        mUserNameTextView = (TextView) rootView.findViewById(R.id.user_name);
        mSignInJoinLayout = (LinearLayout) rootView.findViewById(R.id.sign_in_join_layout);
        mSignInJoinLayout.setBackgroundColor(getResources().getColor(R.color.white));
        // Hidden here until updateUiState chooses which sign-in layout to show.
        mSignInJoinLayout.setVisibility(View.GONE);
        mSignIn = rootView.findViewById(R.id.sign_in_button);

        mSignedInLayout = (LinearLayout) rootView.findViewById(R.id.signed_in_layout);
        mSignOutButton = (RelativeLayout) rootView.findViewById(R.id.sign_out);
        mEmailNotificationsHeader = (TextView) rootView.findViewById(R.id.email_notifications_header);
        mOptions = (TextView) rootView.findViewById(R.id.options);
        setRightChevronForView(mOptions);
        mSendUsFeedBack = (TextView) rootView.findViewById(R.id.send_us_feedback);
        setRightChevronForView(mSendUsFeedBack);
        mSendUsFeedBack.setOnClickListener(this);
        mAboutRealtor = (TextView) rootView.findViewById(R.id.about_realtor);
        setRightChevronForView(mAboutRealtor);
        mTermsOfUse = (TextView) rootView.findViewById(R.id.terms_of_use);
        setRightChevronForView(mTermsOfUse);
        mPrivacyAndData = (TextView) rootView.findViewById(R.id.privacy_and_data);
        setRightChevronForView(mPrivacyAndData);
        mThirdPartyLicenses = (TextView) rootView.findViewById(R.id.third_party_licenses);
        setRightChevronForView(mThirdPartyLicenses);
        mHiddenSettingsBtn = (Button) rootView.findViewById(R.id.hidden_settings_btn);
        mHiddenSettingsBtn.setOnClickListener(this);

        mAboutRealtor.setOnClickListener(this);
        mTermsOfUse.setOnClickListener(this);
        mPrivacyAndData.setOnClickListener(this);
        mOptions.setOnClickListener(this);
        mSignIn.setOnClickListener(this);
        mThirdPartyLicenses.setOnClickListener(this);
        mSignOutButton.setOnClickListener(this);

        mHighResolutionSettingsLayout = (LinearLayout) rootView.findViewById(R.id.high_resolution_image_settings_section);
        mWifi = (CheckBox) rootView.findViewById(R.id.wifi_check_box);
        mMobileInternet = (CheckBox) rootView.findViewById(R.id.mobile_network_check_box);
        // Listeners are attached before the boxes are set from settings. A setChecked that changes
        // a box's state therefore runs onCheckedChanged, which writes the same value back and
        // refreshes the high-resolution flag.
        mWifi.setOnCheckedChangeListener(this);
        mMobileInternet.setOnCheckedChangeListener(this);

        Context context = getContext();
        // The high-resolution section is shown, and its boxes loaded from settings, only on hdpi
        // or denser screens; otherwise the boxes keep their layout defaults.
        mHighResolutionSettingsLayout.setVisibility(Phone.isHdpiOrHigherDevice(context) ? View.VISIBLE : View.GONE);

        if (mHighResolutionSettingsLayout.getVisibility() == View.VISIBLE) {
            mWifi.setChecked(mSettings.isHighResolutionPhotoOnWifiEnabled());
            mMobileInternet.setChecked(mSettings.isHighResolutionPhotoOnCellularEnabled());
        }

        mAppConfig = new AppConfig(getContext());
        Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.top_toolbar);
        toolbar.setNavigationOnClickListener(new NavigationClickListener());

        String versionText = getString(R.string.version_text,
                mAppConfig.getAppVersion());
        TextView versionTextView = (TextView) rootView.findViewById(R.id.version);
        versionTextView.setText(versionText);

        // For a version code of 123 this gives "VersionCode:123".
        String versionCode = String.format("VersionCode" + ":%s", mAppConfig.getAppVersionCode());
        TextView versionCodeTextView = (TextView) rootView.findViewById(R.id.version_code);
        versionCodeTextView.setText(versionCode);

        // Runs only after every view it touches has been looked up.
        updateUiState();

        // After recreation the child fragment manager may already hold the email dialog. Looking
        // it up by tag restores the reference, so onPause can dismiss it and onClick reuses it
        // rather than adding a second one.
        if (savedInstanceState != null) {
            FragmentManager fm = getChildFragmentManager();
            mEmailNotificationOptionsDialog =
                    (EmailNotificationOptionsDialog) fm.findFragmentByTag(NOTIFICATION_SETTINGS_DIALOG_TAG);
        }

        return rootView;
    }

    /**
     * Dismisses each held dialog whenever the screen leaves the foreground;
     * dismissAllowingStateLoss does not fail if the state has already been saved.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (mEmailNotificationOptionsDialog != null) {
            mEmailNotificationOptionsDialog.dismissAllowingStateLoss();
        }
        if (mHiddenSettingsDialog != null) {
            mHiddenSettingsDialog.dismissAllowingStateLoss();
        }
        if (mThirdPartyLicensesDialog != null) {
            mThirdPartyLicensesDialog.dismiss();
        }
    }

    /**
     * The flag is cleared before closing, so each successful login closes the screen only once.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (mReturningFromSuccessfulLogin) {
            mReturningFromSuccessfulLogin = false;

            closeFragment();
        }
    }

    void signInStateChanged() {
        updateUiState();
    }

    /**
     * Shows exactly one of the two sign-in layouts and picks the header text. The email line is
     * set only for an active user and keeps its old text once signed out.
     */
    void updateUiState() {
        if (mUserStore.isActiveUser()) {
            mSignedInLayout.setVisibility(View.VISIBLE);
            mSignInJoinLayout.setVisibility(View.GONE);

            mUserNameTextView.setText(mUserStore.getSignInEmail());
            mEmailNotificationsHeader.setText(getResources().
                    getString(R.string.email_and_notifications));
        } else {
            mSignInJoinLayout.setVisibility(View.VISIBLE);
            mSignedInLayout.setVisibility(View.GONE);

            mEmailNotificationsHeader.setText(getResources().
                    getString(R.string.notifications));
        }
    }

}
