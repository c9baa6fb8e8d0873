/*
 * Keeps local state in step with a member signing in or out. On sign-in it copies the member's
 * notification choices into the local notification database, caches identity and an encrypted
 * password in UserStore, sends the same settings to the server and posts a sticky sign-in event.
 * Sign-out clears part of that cache and posts a sticky sign-out event. The class also hands
 * callers shared application services (gateway, Gson, push token) and opens the reset-password
 * screen and web links.
 */
package com.belvelix.realtor.account;

import android.app.Activity;
import android.content.Context;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.belvelix.database.room.datasource.NotificationRoomDataSource;
import com.belvelix.database.table.INotificationSettingsRow;
import com.belvelix.realtor_core.javalib.messages.UserSignInMessage;
import com.belvelix.realtor_core.javalib.messages.UserSignOutMessage;
import com.belvelix.javalib.model.responses.LogInResponse;
import com.belvelix.ldplib.utils.WebLink;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.util.StringEncryption;
import com.belvelix.realtor.util.ViewUtil;
import com.belvelix.realtor_core.settings.UserStore;
import com.belvelix.realtor_core.utils.Strings;

import org.greenrobot.eventbus.EventBus;

/**
 * Client specific callbacks for user sign in/sign out. Used to update the local cache and
 * notification preferences.
 */
public class UserManagementCallback {
    /**
     * Loads the member's existing settings row by member id and overwrites four of its fields from
     * the login response. The row comes back unsaved, so the caller must persist it.
     */
    private INotificationSettingsRow getUserPreferenceSettings(LogInResponse.Member member) {
        INotificationSettingsRow settingsRow = NotificationRoomDataSource.getInstance().getNotificationSettings(member.getMemberId());

        settingsRow.setPushEnabled(member.isHomeAlertEmailOptin());
        settingsRow.setSearchName(member.getHomeAlertEmailFrequency());
        settingsRow.setEmailEnabled(member.isPushNotificationOptin());
        settingsRow.setEmailAddress(member.getPushNotificationFrequency());

        return settingsRow;
    }

    private void updateUserPreferencesInLocalDatabase(INotificationSettingsRow notificationsSettings) {
        NotificationRoomDataSource.getInstance().saveNotificationSettings(notificationsSettings);
    }

    /**
     * Builds a fresh UserStore on the given context for each sign-in. The password is stored only
     * as the hex output of StringEncryption.encryptDESHex.
     */
    private void updateUserStoreCache(Context context, String password, LogInResponse.Member member) {
        UserStore userStore = new UserStore(context);
        userStore.setMemberId(member.getMemberId());
        userStore.setLastSignInEmail(member.getEmail());
        userStore.setFirstName(member.getFirstName());
        userStore.setLastName(member.getLastName());
        userStore.setSignInEmail(member.getEmail());
        String passwordEncoded = StringEncryption.encryptDESHex(password);
        userStore.setEncryptedPassword(passwordEncoded);
    }

    public IAwsMapiGateway getAwsMapiGateWay() {
        return MainApplication.getAwsMapiGateway().get();
    }

    public String getFcmToken() {
        return FirebaseInstanceId.getInstance().getToken();
    }

    public Gson getGson() {
        return MainApplication.getGson();
    }

    public void onForgotPasswordLinkClicked(Activity activity) {
        RealtorResetPasswordActivity.create(activity);
    }

    public void openWebLink(Context context, String url, String shareTitle) {
        WebLink.openWebLink(context, url, shareTitle);
    }

    /**
     * Only an Activity context gets a dialog action that opens the reset-password screen, because
     * starting that screen needs an Activity. Any other context gets the same message with no
     * listener.
     */
    public void showLoginErrorMessage(Context context, LogInResponse.LogInErrorType logInErrorType) {
        if (context instanceof Activity) {
            ViewUtil.showLoginErrorMessage(context, logInErrorType, (dialog, which) ->
                    RealtorResetPasswordActivity.create((Activity) context));
        }
        else
            ViewUtil.showLoginErrorMessage(context, logInErrorType, null);
    }

    /**
     * Order matters here: the settings row is saved locally before the same row is sent to the
     * server. The UserStore cache is filled before the sign-in event goes out, so subscribers
     * already see the new member id.
     */
    public void signIn(Context context, String password, LogInResponse.Member member) {

        // Skip null members and members without a member id
        if (member == null || Strings.isEmpty(member.getMemberId())) {
            return;
        }

        INotificationSettingsRow notificationSettings = getUserPreferenceSettings(member);
        updateUserPreferencesInLocalDatabase(notificationSettings);
        updateUserStoreCache(context, password, member);
        MainApplication.getInstance().getNotificationsManager().updateUserPreferencesOnServer(context, notificationSettings, null, null);

        // Posted sticky so that subscribers registering after sign-in still receive the latest
        // sign-in message.
        EventBus.getDefault().postSticky(new UserSignInMessage(member.getMemberId()));

        // Update FCM registration token
        MainApplication.getInstance().getSettings().setFcmToken(member.getDeviceToken());
    }

    /**
     * Reads the member id before clearing it, so the sign-out message names the member who left.
     * The sign-in email and last sign-in email are left in place.
     */
    public void signOut(Context context) {
        UserStore userStore = new UserStore(context);
        String previousMemberId = userStore.getMemberId();

        userStore.setMemberId(null);
        userStore.setEncryptedPassword(null);
        userStore.setFirstName(null);
        userStore.setLastName(null);
        EventBus.getDefault().postSticky(new UserSignOutMessage(previousMemberId));
    }
}
