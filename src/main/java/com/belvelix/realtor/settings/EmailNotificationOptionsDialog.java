/*
 * Shows a settings dialog with sections for home alert emails (real-time or daily), notifications
 * (immediate or once a day), an on-device user-updates switch, and a Pcx in-app push switch.
 * onCreateView calls initialize, which builds each section from the member's settings row in
 * NotificationRoomDataSource. Switch and radio changes edit that row in memory and send it through
 * INotificationsManager; the callback passed with it does the local save and, for email and
 * notifications, the analytics. The user-updates switch writes to ISettings instead. Email and
 * notification state is snapshotted at setup and compared on pause or dismiss, so each change
 * sends one opt-in or opt-out event.
 */
package com.belvelix.realtor.settings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.belvelix.androidlib.repository.IPostConnectionRepository;
import com.belvelix.database.INotificationDatabase;
import com.belvelix.database.room.datasource.NotificationRoomDataSource;
import com.belvelix.database.table.INotificationSettingsRow;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.hammerlytics.consumers.firebase.FirebaseManager;
import com.belvelix.realtor.R;
import com.belvelix.realtor.delegation.INotificationsManager;
import com.belvelix.realtor.notification.Jobs.FetchNotificationsJob;
import com.belvelix.realtor.notification.Jobs.NotificationUpdateJob;
import com.belvelix.realtor_core.javalib.model.domain.enums.HomeAlertEmailFrequency;
import com.belvelix.realtor_core.javalib.model.domain.enums.NotificationFrequency;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor_core.network.mapitracking.enums.PageName;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;

import javax.inject.Inject;

import dagger.android.support.AndroidSupportInjection;

public class EmailNotificationOptionsDialog extends DialogFragment {

    /**
     * Page type and site section go with the page-load event and with every opt-in or opt-out
     * event built in trackSettings.
     */
    private static final String PAGE_TYPE = "notifications";
    private static final String SITE_SECTION = "settings";
    /**
     * Link names used by trackSettings: the ON value goes with opt-in events and the OFF value
     * with opt-out events.
     */
    private static final String NEW_LISTINGS_TOGGLE_ON = "new_listings_toggle_on";
    private static final String NEW_LISTINGS_TOGGLE_OFF = "new_listings_toggle_off";
    /**
     * Frequency reported with opt-out events, where no frequency applies.
     */
    private static final String NONE = "none";

    @Inject
    IPostConnectionRepository postConnectionRepository;

    /**
     * Supplies the member id for every settings row lookup and decides which user types see the
     * email and notification sections.
     */
    @Inject
    IUserStore mUserStore;

    /**
     * Holds the server-side flag that gates the user-updates section and the on-device flag that
     * its switch writes.
     */
    @Inject
    ISettings mSettings;

    /**
     * Sends an edited settings row to the server; the lambda passed third is where the local save
     * happens.
     */
    @Inject
    INotificationsManager mNotificationsManager;

    /**
     * Optional listener, set through setSettingsCloseListener, that onDismiss notifies if it is
     * not null.
     */
    INotificationSettingsListener callback;

    /**
     * Kept as a field because trackHomeAlertEmailSettings reads its visibility to tell whether the
     * email section was set up for this user.
     */
    private View homeAlertEmailFrequencySwitchBtnContainer;
    /**
     * The radio fields are assigned only when their section is set up, so the update-selection
     * methods may check them only for a visible section.
     */
    private RadioButton mHomeAlertEmailRealTimeRadioBtn;
    private RadioButton mHomeAlertEmailDailyRadioBtn;
    private RadioButton mNotificationImmediateRadioBtn;
    private RadioButton mNotificationDailyRadioButton;
    private Toolbar toolbar;
    /**
     * The Pcx turn-off confirmation currently on screen, kept so a repeat click or dismissing this
     * dialog can close it first.
     */
    private AlertDialog mPcxChatInAppPushDialog;

    /**
     * Snapshot taken at setup and refreshed after each tracking pass, so each change is reported
     * only once.
     */
    private boolean previousEmailAlertEnabled;
    private boolean previousNotificationEnabled;
    private HomeAlertEmailFrequency previousEmailFrequency;
    private NotificationFrequency previousNotificationFrequency;
    /**
     * Set in onDismiss so onPause skips a second tracking pass after the dialog is gone.
     */
    private boolean isDialogDismissed;

    /**
     * Hide this dialog fragment
     * We require a param here because the back button and buttons in this view pass a view in
     * the callback.
     */
    private void closeDialog(View v) {
        // Reached from the toolbar's navigation button; dismiss leads to onDismiss, which sends
        // the change tracking and notifies the callback.
        dismiss();
    }

    /**
     * Click listener for the Home Alert Emails row in the view
     *
     * @param layoutHomeAlertEmails
     * @param titleBtn
     * @param v
     */
    private void toggleHomeAlertEmailRow(TableLayout layoutHomeAlertEmails, String titleBtn, SwitchCompat homeAlertEmailSwitchBtn, View v) {
        // we need to update content description when the switch value is toggled
        layoutHomeAlertEmails.setContentDescription(formatContentDescription(titleBtn, !homeAlertEmailSwitchBtn.isChecked()));
        // Flipping the switch fires onHomeAlertEmailToggled, which does the saving; the
        // description above was built from the negated state, so it already matches the new one.
        homeAlertEmailSwitchBtn.setChecked(!homeAlertEmailSwitchBtn.isChecked());
    }

    /**
     * Toggles the Home Alert Emails on/off switch button
     *
     * @param emailFrequencyRadioGroup
     * @param buttonView
     * @param isChecked
     */
    private void onHomeAlertEmailToggled(INotificationSettingsRow settings, RadioGroup emailFrequencyRadioGroup, CompoundButton buttonView, boolean isChecked) {
        // The frequency comes from the stored row, not the radio group, so turning the switch back
        // on restores the last saved choice.
        HomeAlertEmailFrequency homeAlertEmailFrequency = HomeAlertEmailFrequency.getEnumFromString(settings.getSearchName());

        if (isChecked) {
            // Home alert email radio button group is toggled ON
            emailFrequencyRadioGroup.setVisibility(View.VISIBLE);
            // With isEnable true the saved radio button is checked again, and the enabled state is
            // sent only if it differs from the row.
            updateHomeAlertEmailFrequencySelection(homeAlertEmailFrequency, true, true);
        } else {
            // Home alert email radio button group is toggled OFF
            emailFrequencyRadioGroup.setVisibility(View.GONE);
            // With isEnable false no radio button changes; only the disabled flag is sent, and the
            // stored frequency is kept.
            updateHomeAlertEmailFrequencySelection(homeAlertEmailFrequency, false, true);
        }

    }

    /**
     * Check radio button for the home alert email options
     *
     * @param emailFrequencyRadioGroup
     * @param checkedId
     */
    private void onHomeAlertEmailFrequencyChecked(SwitchCompat emailFrequencyRadioGroup, RadioGroup radioGroup, int checkedId) {
        // Radio changes count only while the email switch is on.
        if (emailFrequencyRadioGroup.isChecked()) {
            // Only the daily button maps to DAILY; any other checked id gives REALTIME.
            HomeAlertEmailFrequency frequencyPicked = checkedId == R.id.email_daily_radio_btn ? HomeAlertEmailFrequency.DAILY : HomeAlertEmailFrequency.REALTIME;
            updateHomeAlertEmailFrequencySelection(frequencyPicked, true, true);
        }
    }

    /**
     * Click listener for the Daily Flash Alerts row in the view
     *
     * @param notificationSwitchBtnLayout
     * @param titleBtn
     * @param v
     */
    private void toggleNotificationRow(TableLayout notificationSwitchBtnLayout, String titleBtn, SwitchCompat notificationSwitchBtn, View v) {
        // we need to update content description when the switch value is toggled
        notificationSwitchBtnLayout.setContentDescription(formatContentDescription(titleBtn, !notificationSwitchBtn.isChecked()));
        // Flipping fires onNotificationToggled, which does the saving.
        notificationSwitchBtn.setChecked(!notificationSwitchBtn.isChecked());
    }

    /**
     * Toggles the Daily Flash Alert on/off switch button
     *
     * @param notificationFrequencyRadioGroup
     * @param buttonView
     * @param isChecked
     */
    private void onNotificationToggled(RadioGroup notificationFrequencyRadioGroup, CompoundButton buttonView, boolean isChecked) {

        // Reads the saved frequency from the row, so switching on restores the previous choice.
        NotificationFrequency notificationFrequency = getNotificationFrequency();
        // Runs before the visibility change; with isChecked true it also re-checks the matching
        // radio button.
        updateNotificationFrequencySelection(getContext(), notificationFrequency, isChecked, true);

        if (isChecked) {
            notificationFrequencyRadioGroup.setVisibility(View.VISIBLE);
        } else {
            notificationFrequencyRadioGroup.setVisibility(View.GONE);
        }

    }

    /**
     * Check radio button for the notification options
     *
     * @param notificationFrequencyToggleSwitch
     * @param radioGroup
     * @param checkedId
     */
    private void onNotificationFrequencyChecked(SwitchCompat notificationFrequencyToggleSwitch, RadioGroup radioGroup, int checkedId) {
        if (notificationFrequencyToggleSwitch.isChecked()) {

            // Radio changes count only while the notification switch is on; once_a_day_radio maps
            // to daily and any other id maps to realtime.
            NotificationFrequency frequencyPicked = checkedId == R.id.once_a_day_radio ? NotificationFrequency.daily : NotificationFrequency.realtime;
            updateNotificationFrequencySelection(getContext(), frequencyPicked, true, true);
        }
    }

    private void onPcxInAppPushClicked(SwitchCompat switchButton, View v) {
        // The decision uses the stored active flag, not the switch, because the switch has already
        // been flipped by the time this runs.
        INotificationSettingsRow settings = getSettingsRecord();

        //Show an acknowledgement dialog if the user is disabling the toggle
        if (settings.isActive()) {
            // The stored state is on, so the user is turning push off and must confirm first.
            View dialogLayout = getLayoutInflater().inflate(R.layout.realtor_alert_dialog, null);
            final TextView titleText = dialogLayout.findViewById(R.id.realtor_alert_dialog_title);
            final TextView bodyText = dialogLayout.findViewById(R.id.realtor_alert_dialog_body);
            titleText.setText(R.string.turn_off_push_notification);
            bodyText.setText(R.string.turn_off_push_notification_desc);

            // Closes any earlier confirmation still showing, so only one is open and the field
            // refers to the visible one.
            dismissCurrentPcxInAppPushDialog();
            // Not cancelable: OK turns push off through onTurnOffPushConfirmed, while Cancel only
            // restores the switch, since nothing has been saved yet.
            mPcxChatInAppPushDialog = new MaterialAlertDialogBuilder(v.getContext(), R.style.MaterialBaseMaterialAlertDialog)
                    .setView(dialogLayout)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> onTurnOffPushConfirmed(dialog, which))
                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                        dialog.dismiss();
                        //Put back the toggle state because user canceled dialog
                        switchButton.setChecked(!switchButton.isChecked());
                    })
                    .show();
        } else {
            //proceed with immediate toggle without an acknowledge dialog
            togglePushNotificationSetting(true);
        }
    }

    /**
     * Handles clicks on the whole Pcx row, building the talkback text from the state the switch is
     * about to take.
     */
    private void togglePcxInAppPushRow(TableLayout notificationSwitchBtnLayout, String titleBtn,
                                       SwitchCompat notificationSwitchBtn, View v) {
        // we need to update content description when the switch value is toggled
        notificationSwitchBtnLayout.setContentDescription(formatContentDescription(titleBtn,
                !notificationSwitchBtn.isChecked()));
        // For this row, toggling the switch alone does not persist anything. The switch has no
        // checked-change listener, so persistence happens only through onPcxInAppPushClicked,
        // which is called here after the switch is flipped.
        notificationSwitchBtn.setChecked(!notificationSwitchBtn.isChecked());
        onPcxInAppPushClicked(notificationSwitchBtn, v);
    }

    /**
     * Disable/Enable user updates via local storage settings.
     *
     * @param buttonView
     * @param isChecked
     */
    private void onUserUpdatesToggled(CompoundButton buttonView, boolean isChecked) {
        // The device flag is written immediately, and no server call is made for this switch.
        mSettings.setUserUpdatesOnDeviceEnabled(isChecked);
        Action action = isChecked ?
                Action.SETTINGS_UPDATES_POPUP_TOGGLE_ON : Action.SETTINGS_UPDATES_POPUP_TOGGLE_OFF;
        // Sends a bare action event for the new state, separate from the opt-in tracking.
        new AnalyticEventBuilder().setAction(action).send();
    }

    private void dismissCurrentPcxInAppPushDialog() {
        final AlertDialog pcxInAppPushShowingDialog = mPcxChatInAppPushDialog;
        // Only a dialog that is still showing is dismissed; a null or already closed one is left
        // alone.
        if (pcxInAppPushShowingDialog != null && pcxInAppPushShowingDialog.isShowing()) {
            pcxInAppPushShowingDialog.dismiss();
        }
    }

    /**
     * Click listener for the user updates dialog row in the view
     *
     * @param updateRow
     * @param updateTxt
     * @param userUpdatesSwitch
     * @param v
     */
    private void toggleUserUpdatesRow(TableLayout updateRow, String updateTxt,
                                      SwitchCompat userUpdatesSwitch, View v) {
        // we need to update content description when the switch value is toggled
        updateRow.setContentDescription(formatContentDescription(updateTxt,
                !userUpdatesSwitch.isChecked()));
        // Flipping fires onUserUpdatesToggled, which stores the new flag.
        userUpdatesSwitch.setChecked(!userUpdatesSwitch.isChecked());
    }

    /**
     * Method to format the content description based on the name of the toggle button and it's status.
     * The users will hear: 'Name of the Toggle' 'on/off' 'switch'
     *
     * @param toggleBtnTitle
     * @param isChecked
     * @return
     */
    private String formatContentDescription(String toggleBtnTitle, Boolean isChecked) {
        // For title "Alerts" and true the result is "Alerts", a newline, then "on \n switch"; a
        // null title returns only the status part.
        String switchStatus = isChecked ? "on \n switch" : "off \n switch";
        if (toggleBtnTitle == null) {
            return switchStatus;
        }

        return toggleBtnTitle + "\n" + switchStatus;
    }

    /**
     * Click listener for the turn off Push button
     *
     * @param dialog
     * @param which
     */
    private void onTurnOffPushConfirmed(DialogInterface dialog, int which) {
        // press on YES for PCX In-App Push
        togglePushNotificationSetting(false);
    }

    /**
     * Initialize the current view
     */
    private void initialize(View view) {

        // The toolbar reference is kept so setToolbarTitle can change it after setup.
        toolbar = view.findViewById(R.id.top_toolbar);
        toolbar.setNavigationOnClickListener(v -> closeDialog(v));
        toolbar.setNavigationContentDescription(getResources().getString(R.string.back));

        // The email, notification and user-update sections each hide themselves when the user
        // store or settings do not allow them; the Pcx section is always shown.
        initializeHomeAlertEmailSettings(view);
        initializeNotificationSettings(view);
        initializeUserUpdateSettings(view);
        initializePcxInAppPushSettings(view);

    }

    private void initializeHomeAlertEmailSettings(View view) {

        homeAlertEmailFrequencySwitchBtnContainer = view.findViewById(R.id.email_switch_btn_container);
        RadioGroup emailFrequencyRadioGroup = view.findViewById(R.id.email_frequency_radiogroup);

        // Only active users get the email section; otherwise the radio fields stay unassigned, and
        // trackHomeAlertEmailSettings sees the container as GONE.
        if (!mUserStore.isActiveUser()) {
            homeAlertEmailFrequencySwitchBtnContainer.setVisibility(View.GONE);
            emailFrequencyRadioGroup.setVisibility(View.GONE);
            return;
        }

        homeAlertEmailFrequencySwitchBtnContainer.setVisibility(View.VISIBLE);
        mHomeAlertEmailRealTimeRadioBtn = view.findViewById(R.id.email_realtime_radio_btn);
        mHomeAlertEmailDailyRadioBtn = view.findViewById(R.id.email_daily_radio_btn);

        SwitchCompat homeAlertEmailSwitchBtn = view.findViewById(R.id.email_switch_btn);
        TableLayout layoutHomeAlertEmails = view.findViewById(R.id.email_switch_btn_layout);

        final INotificationSettingsRow settings = getSettingsRecord();

        // The email on/off state is kept in the row's push-enabled flag and its frequency in the
        // search-name field.
        previousEmailFrequency = HomeAlertEmailFrequency.getEnumFromString(settings.getSearchName());
        previousEmailAlertEnabled = settings.isPushEnabled();

        Boolean emailSwitchBtnState = settings.isPushEnabled();
        String titleBtn = getResources().getString(R.string.email_settings_option_text_description);

        // contentDescription for Email Alert Row in accessibility:
        //   talkBack: "<title>\n on/off \n switch"
        layoutHomeAlertEmails.setContentDescription(formatContentDescription(titleBtn, emailSwitchBtnState));

        layoutHomeAlertEmails.setOnClickListener(v -> toggleHomeAlertEmailRow(layoutHomeAlertEmails, titleBtn, homeAlertEmailSwitchBtn, v));

        // Set before the listener is attached, so restoring the saved state sends nothing to the
        // server.
        homeAlertEmailSwitchBtn.setChecked(emailSwitchBtnState);

        homeAlertEmailSwitchBtn.setOnCheckedChangeListener((buttonView, isChecked) -> onHomeAlertEmailToggled(settings, emailFrequencyRadioGroup, buttonView, isChecked));

        // When enabled, the saved radio is checked without a server call; when disabled, an
        // EMAIL_SETTINGS_FREQ_DISABLED event is sent each time the view is created.
        if (settings.isPushEnabled()) {
            emailFrequencyRadioGroup.setVisibility(View.VISIBLE);
            updateHomeAlertEmailFrequencySelection(HomeAlertEmailFrequency.getEnumFromString(settings.getSearchName()), true, false);
        } else {
            emailFrequencyRadioGroup.setVisibility(View.GONE);
            trackUserPreferenceSettings(Action.EMAIL_SETTINGS_FREQ_DISABLED);
        }

        // Attached after the initial radio check above, so that check does not trigger a server
        // update.
        emailFrequencyRadioGroup.setOnCheckedChangeListener((group, checkedId) -> onHomeAlertEmailFrequencyChecked(homeAlertEmailSwitchBtn, group, checkedId));
    }

    private void initializeNotificationSettings(View view) {

        View notificationFrequencySwitchBtnContainer = view.findViewById(R.id.notification_switch_btn_container);
        RadioGroup notificationFrequencyRadioGroup = view.findViewById(R.id.notification_frequency_radiogroup);
        // Guests and active users see this section; for anyone else it is hidden and the
        // notification radio fields stay null.
        if (!mUserStore.isGuestOrActiveUser()) {
            notificationFrequencySwitchBtnContainer.setVisibility(View.GONE);
            notificationFrequencyRadioGroup.setVisibility(View.GONE);
            return;
        }

        notificationFrequencySwitchBtnContainer.setVisibility(View.VISIBLE);
        SwitchCompat notificationFrequencyToggleSwitch = view.findViewById(R.id.notification_switch_btn);
        TableLayout notificationSwitchBtnLayout = view.findViewById(R.id.notification_switch_btn_layout);
        final INotificationSettingsRow settings = getSettingsRecord();

        // The notification on/off state lives in the row's email-enabled flag and its frequency in
        // the email-address field, which getNotificationFrequency parses.
        boolean notificationSwitchBtnState = settings.isEmailEnabled();
        String titleBtn = getResources().getString(R.string.notification_settings_option_text_description);

        previousNotificationEnabled = notificationSwitchBtnState;
        previousNotificationFrequency = getNotificationFrequency();

        // contentDescription for Daily Flash Alert Row in accessibility:
        //   talkBack: "<title>\n on/off \n switch"
        notificationSwitchBtnLayout.setContentDescription(formatContentDescription(titleBtn, notificationSwitchBtnState));

        notificationSwitchBtnLayout.setOnClickListener(v -> toggleNotificationRow(notificationSwitchBtnLayout, titleBtn, notificationFrequencyToggleSwitch, v));

        // Set before the listener is attached, so the restored state is not sent back to the
        // server.
        notificationFrequencyToggleSwitch.setChecked(notificationSwitchBtnState);

        notificationFrequencyToggleSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onNotificationToggled(notificationFrequencyRadioGroup, buttonView, isChecked));

        // init radio group
        mNotificationImmediateRadioBtn = view.findViewById(R.id.as_they_come_in_radio);
        mNotificationDailyRadioButton = view.findViewById(R.id.once_a_day_radio);

        if (notificationSwitchBtnState) {
            notificationFrequencyRadioGroup.setVisibility(View.VISIBLE);
            // Checks the saved radio without a server call; the radio group listener is attached
            // only afterwards.
            updateNotificationFrequencySelection(getContext(), getNotificationFrequency(), true, false);
        } else {
            notificationFrequencyRadioGroup.setVisibility(View.GONE);
            trackUserPreferenceSettings(Action.NOTIF_SETTINGS_FREQ_DISABLED);
        }

        notificationFrequencyRadioGroup.setOnCheckedChangeListener((group, checkedId) -> onNotificationFrequencyChecked(notificationFrequencyToggleSwitch, group, checkedId));
    }

    @SuppressLint("InflateParams")
    private void initializePcxInAppPushSettings(@NonNull View view) {
        // Its on/off state is the settings row's active flag.
        final TableLayout pcxInAppPushRow = view.findViewById(R.id.new_agent_messages_container);
        final SwitchCompat pcxInAppPushSwitchButton = pcxInAppPushRow.findViewById(R.id.new_agent_messages_switch_button);

        Boolean pcxInAppPushSwitchState = getSettingsRecord().isActive();
        final String title = getResources().getString(R.string.new_agent_messages);
        pcxInAppPushRow.setVisibility(View.VISIBLE);

        pcxInAppPushRow.setContentDescription(formatContentDescription(title, pcxInAppPushSwitchState));
        pcxInAppPushRow.setOnClickListener(v -> togglePcxInAppPushRow(pcxInAppPushRow, title, pcxInAppPushSwitchButton, v));
        // No checked-change listener is added, so neither this setChecked nor later flips persist
        // anything by themselves.
        pcxInAppPushSwitchButton.setChecked(pcxInAppPushSwitchState);

        pcxInAppPushSwitchButton.setClickable(false);
        // Switch clicks go straight to onPcxInAppPushClicked; row clicks reach it through
        // togglePcxInAppPushRow.
        pcxInAppPushSwitchButton.setOnClickListener(v -> onPcxInAppPushClicked(pcxInAppPushSwitchButton, v));
    }

    private void initializeUserUpdateSettings(@NonNull View view) {
        boolean isUserUpdatesOnServerEnabled = mSettings.isUserUpdatesOnServerEnabled();
        // When the server-side flag is off, the section views are left untouched and no listeners
        // are set.
        if (!isUserUpdatesOnServerEnabled) {
            return;
        }

        final View userUpdateSection = view.findViewById(R.id.updates_section);
        final View userUpdateSeparator = view.findViewById(R.id.updates_section_separator);
        final TextView userUpdateTitleTxt = view.findViewById(R.id.updates_title_text);
        final TextView userUpdateSwitchText = view.findViewById(R.id.updates_switch_btn_label);
        SwitchCompat userUpdatesSwitchBtn = view.findViewById(R.id.user_updates_checkbox);
        TableLayout userUpdatesSwitchBtnLayout = view.findViewById(R.id.updates_switch_btn_layout);

        Boolean userUpdatesSwitchState = mSettings.isUserUpdatesOnDeviceEnabled();
        String updatesTitle = getString(R.string.updates);
        // The section title is formatted into the switch label string.
        String userUpdatesTitle = getString(R.string.user_updates_enabled, updatesTitle);

        userUpdatesSwitchBtn.setOnCheckedChangeListener((buttonView, isChecked) -> onUserUpdatesToggled(buttonView, isChecked));
        userUpdatesSwitchBtn.setChecked(userUpdatesSwitchState);
        userUpdateSection.setVisibility(View.VISIBLE);
        userUpdateSeparator.setVisibility(View.VISIBLE);
        userUpdateTitleTxt.setText(updatesTitle);
        userUpdateSwitchText.setText(userUpdatesTitle);

        // Talkback text uses the full label, such as the formatted updates string followed by the
        // on/off status.
        userUpdatesSwitchBtnLayout.setContentDescription(formatContentDescription(userUpdatesTitle, userUpdatesSwitchState));
        userUpdatesSwitchBtnLayout.setOnClickListener(v -> toggleUserUpdatesRow(userUpdatesSwitchBtnLayout, userUpdatesTitle,
                userUpdatesSwitchBtn, v));
    }

    /**
     * Saves home alert email settings to local database and analytics data store on toggle button clicked
     *
     * @param homeAlertToggleBtnIsChecked
     * @param homeAlertEmailFrequency
     * @param settings
     */
    private void persistHomeAlertEmailSettings(boolean homeAlertToggleBtnIsChecked, HomeAlertEmailFrequency homeAlertEmailFrequency, INotificationSettingsRow settings) {
        // Called only from the server update's callback, after the row was edited; it sends the
        // matching analytics event and then saves the row locally.
        if (homeAlertToggleBtnIsChecked) {
            // Home Alert Email is enabled
            if (homeAlertEmailFrequency == HomeAlertEmailFrequency.REALTIME) {
                trackUserPreferenceSettings(Action.EMAIL_SETTINGS_FREQ_REALTIME);
            } else if (homeAlertEmailFrequency == HomeAlertEmailFrequency.DAILY) {
                trackUserPreferenceSettings(Action.EMAIL_SETTINGS_FREQ_DAILY);
            }
        } else {
            // Home Alert Email preference is disabled
            trackUserPreferenceSettings(Action.EMAIL_SETTINGS_FREQ_DISABLED);
        }
        // The local save runs after the event, whichever branch was taken.
        NotificationRoomDataSource.getInstance().saveNotificationSettings(settings);
    }

    /**
     * Save notification settings to local database and analytics data store once the server update completes
     */
    private void persistNotificationSettings(boolean notificationToggleBtnIsChecked, NotificationFrequency notificationFrequency, INotificationDatabase notificationDatabase, INotificationSettingsRow settings, Context context) {
        // Called only from the callback in updateNotificationFrequencySelection, with the row
        // already edited.
        if (notificationToggleBtnIsChecked) {
            // notification is enabled
            if (notificationFrequency == NotificationFrequency.realtime) {
                trackUserPreferenceSettings(Action.NOTIF_SETTINGS_FREQ_IMMEDIATE);
            } else if (notificationFrequency == NotificationFrequency.daily) {
                trackUserPreferenceSettings(Action.NOTIF_SETTINGS_FREQ_ONCE_A_DAY);
            }
        } else {
            // notification preference is disabled
            trackUserPreferenceSettings(Action.NOTIF_SETTINGS_FREQ_DISABLED);
        }
        notificationDatabase.saveNotificationSettings(settings);
        // The Firebase user property is set in both the enabled and disabled cases, with the
        // chosen frequency and the row's enabled flag.
        FirebaseManager.setNotificationSettingsPreferenceUserProperty(context, notificationFrequency, settings.isEmailEnabled());
        // Make sure we don't leave any nots viable if we're turning off
        if (!(settings.isEmailEnabled())) {
            // Mark all nots viewed
            notificationDatabase.markNotificationViewed(mUserStore.getMemberId());
            // Cancelling the fetch job and dismissing a shown notification keep nothing visible or
            // arriving after opt-out.
            FetchNotificationsJob.cancelNotificationFetchJob();
            NotificationUpdateJob.dismissNotification();
        }
    }

    /**
     * Saves PCX In-App Push settings to server and local database
     *
     * @param enable enable the PCX In-App Push notifications
     */
    private void togglePushNotificationSetting(boolean enable) {
        INotificationDatabase notificationDatabase = NotificationRoomDataSource.getInstance();
        final INotificationSettingsRow settings = getSettingsRecord();
        // No server call when the stored flag already matches, e.g. enabling while already active.
        if (enable == settings.isActive()) {
            return;
        }
        // The row is changed in memory first; the local save runs only in the callback passed to
        // the server update.
        settings.setActive(enable);
        mNotificationsManager.updateUserPreferencesOnServer(
                getContext(),
                settings,
                () -> notificationDatabase.saveNotificationSettings(settings),
                null
        );

    }

    /**
     * Track home alert email settings if it was changed
     *
     * @param settings
     */
    private void trackHomeAlertEmailSettings(INotificationSettingsRow settings) {

        // Skipped when the email section was hidden at setup, because the snapshot fields were
        // never filled then.
        if (homeAlertEmailFrequencySwitchBtnContainer.getVisibility() != View.VISIBLE) {
            return;
        }

        HomeAlertEmailFrequency currentFrequency = HomeAlertEmailFrequency.getEnumFromString(settings.getSearchName());
        boolean currentEmailAlertEnabled = settings.isPushEnabled();

        // Only track if something changed
        if (currentEmailAlertEnabled != previousEmailAlertEnabled || currentFrequency != previousEmailFrequency) {
            if (currentEmailAlertEnabled) {
                // Opt-in reports the current frequency's tracking name; e.g. switching from DAILY
                // to REALTIME while on sends an opt-in with REALTIME's name.
                trackSettings(Action.EMAIL_NOTIFICATION_OPT_IN, NEW_LISTINGS_TOGGLE_ON, currentFrequency.getTrackingMappingName());
            } else {
                trackSettings(Action.EMAIL_NOTIFICATION_OPT_OUT, NEW_LISTINGS_TOGGLE_OFF, NONE);
            }
        }

        // Refreshing the snapshot makes a later onPause or onDismiss pass send nothing unless the
        // state changes again.
        previousEmailAlertEnabled = currentEmailAlertEnabled;
        previousEmailFrequency = currentFrequency;
    }

    private void trackPageLoad() {
        new AnalyticEventBuilder()
                .setAction(Action.NOTIFICATION_SETTINGS_PAGE_LOAD)
                .setSiteSection(SITE_SECTION)
                .setPageType(PAGE_TYPE)
                .send();
    }

    /**
     * Track push notification settings if it was changed
     *
     * @param settings
     */
    private void trackPushNotificationSettings(INotificationSettingsRow settings) {
        // Same change test as the email tracking, applied to the row's notification fields.
        NotificationFrequency currentFrequency = getNotificationFrequency();
        boolean currentNotificationEnabled = settings.isEmailEnabled();

        if (currentNotificationEnabled != previousNotificationEnabled || currentFrequency != previousNotificationFrequency) {
            if (currentNotificationEnabled) {
                trackSettings(Action.PUSH_NOTIFICATION_OPT_IN, NEW_LISTINGS_TOGGLE_ON, currentFrequency.getTrackingMappingName());
            } else {
                trackSettings(Action.PUSH_NOTIFICATION_OPT_OUT, NEW_LISTINGS_TOGGLE_OFF, NONE);
            }
        }

        previousNotificationEnabled = currentNotificationEnabled;
        previousNotificationFrequency = currentFrequency;
    }

    /**
     * Shared builder for opt-in and opt-out events; the frequency argument is a tracking name or
     * NONE.
     */
    private void trackSettings(Action action, String linkName, String frequency) {
        new AnalyticEventBuilder()
                .setAction(action)
                .setPageName(PageName.NOTIFICATION_SETTINGS)
                .setPageType(PAGE_TYPE)
                .setSiteSection(SITE_SECTION)
                .setLinkName(linkName)
                .setNotificationOptInFrequency(frequency)
                .send();
    }

    /**
     * Sends an event carrying only the action.
     */
    private void trackUserPreferenceSettings(Action action) {
        new AnalyticEventBuilder().setAction(action).send();
    }

    public NotificationFrequency getNotificationFrequency() {
        final INotificationSettingsRow settings = getSettingsRecord();
        // Parses the row's email-address field as a NotificationFrequency; each call fetches the
        // row again.
        return NotificationFrequency.getEnumFromString(settings.getEmailAddress());
    }

    public INotificationSettingsRow getSettingsRecord() {
        // Every section and tracking method looks the row up here by the current member id.
        return NotificationRoomDataSource.getInstance().getNotificationSettings(mUserStore.getMemberId());
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, so the @Inject fields are set before any later
        // lifecycle method uses them.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, before the dialog itself is created, so the theme applies to it.
        setStyle(STYLE_NORMAL, R.style.AccountDialogTheme);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_email_notification_options, container, false);
        // Wires every listener first; trackPageLoad then sends one page-load event per view
        // creation.
        initialize(view);

        trackPageLoad();

        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Set before tracking, so a later onPause does not repeat it.
        isDialogDismissed = true;
        INotificationSettingsRow settings = getSettingsRecord();
        trackHomeAlertEmailSettings(settings);
        trackPushNotificationSettings(settings);
        // Closes a Pcx confirmation left open, so it does not outlive this dialog.
        dismissCurrentPcxInAppPushDialog();
        if (callback != null) {
            callback.onEmailNotificationOptionsDialogDismiss();
        }
    }

    /**
     * Useful so that we can track analytics in case the Fragment is destroyed without calling onDismiss
     */
    @Override
    public void onPause() {
        super.onPause();
        // Tracks only while the dialog has not been dismissed; after dismissal, onDismiss has
        // already done it.
        if (!isDialogDismissed) {
            INotificationSettingsRow settings = getSettingsRecord();
            trackHomeAlertEmailSettings(settings);
            trackPushNotificationSettings(settings);
        }
    }

    public void setSettingsCloseListener(INotificationSettingsListener callback) {
        this.callback = callback;
    }

    public void setToolbarTitle(String title) {
        // Calls made before onCreateView has run initialize are ignored, because the toolbar is
        // still null.
        if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }

    /**
     * Home alert email frequency
     *
     * @param frequency
     * @param isEnable
     */
    public void updateHomeAlertEmailFrequencySelection(HomeAlertEmailFrequency frequency,
                                                       boolean isEnable,
                                                       boolean shouldSendToServer) {
        // Only enabled selections touch the radio buttons, and only REALTIME or DAILY checks one;
        // this needs the email section to have been set up.
        if (isEnable) {
            if (frequency == HomeAlertEmailFrequency.REALTIME) {
                mHomeAlertEmailRealTimeRadioBtn.setChecked(true);
            } else if (frequency == HomeAlertEmailFrequency.DAILY) {
                mHomeAlertEmailDailyRadioBtn.setChecked(true);
            }
        }

        // Setup passes false, so restoring the saved choice makes no server call.
        if (!shouldSendToServer) {
            return;
        }

        final INotificationSettingsRow settings = getSettingsRecord();

        // The server call is skipped when the row already matches; the frequency is compared by
        // toString but stored by its server mapping name.
        if (!frequency.toString().equals(settings.getSearchName()) || isEnable != settings.isPushEnabled()) {
            settings.setSearchName(frequency.getServerMappingName());
            settings.setPushEnabled(isEnable);
            // Analytics and the local save wait for this callback, while the row object is already
            // edited in memory.
            mNotificationsManager.updateUserPreferencesOnServer(
                    getContext(),
                    settings,
                    () -> persistHomeAlertEmailSettings(isEnable, frequency, settings),
                    null
            );
        }
    }

    /**
     * Notification frequency
     *
     * @param newFrequency
     * @param isEnabled
     */
    public void updateNotificationFrequencySelection(Context context, NotificationFrequency newFrequency,
                                                     boolean isEnabled, boolean shouldSendToServer) {
        if (isEnabled) {
            if (newFrequency == NotificationFrequency.realtime) {
                mNotificationImmediateRadioBtn.setChecked(true);
            } else if (newFrequency == NotificationFrequency.daily) {
                mNotificationDailyRadioButton.setChecked(true);
            }
        }

        // Setup passes false, so checking the saved radio does not reach the server.
        if (!shouldSendToServer) {
            return;
        }

        // Saves an async call if no change from current settings
        INotificationDatabase notificationDatabase = NotificationRoomDataSource.getInstance();
        final INotificationSettingsRow settings = getSettingsRecord();

        // The frequency's toString is both compared with and stored in the email-address field;
        // e.g. picking daily while realtime is saved sends one update.
        if (!newFrequency.toString().equals(settings.getEmailAddress()) || isEnabled != settings.isEmailEnabled()) {
            settings.setEmailAddress(newFrequency.toString());
            settings.setEmailEnabled(isEnabled);
            mNotificationsManager.updateUserPreferencesOnServer(
                    getContext(),
                    settings,
                    () -> persistNotificationSettings(isEnabled, newFrequency, notificationDatabase, settings, context),
                    null
            );
        }
    }

    /**
     * Implemented by the opener to learn when the dialog closes, after the change tracking has
     * run.
     */
    public interface INotificationSettingsListener {
        void onEmailNotificationOptionsDialogDismiss();
    }
}
