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
import com.belvelix.realtor.notification.manager.NotificationsManager;
import com.belvelix.realtor.util.StringEncryption;
import com.belvelix.realtor.util.ViewUtil;
import com.belvelix.realtor_core.settings.Settings;
import com.belvelix.realtor_core.settings.UserStore;
import com.belvelix.realtor_core.utils.Strings;

import org.greenrobot.eventbus.EventBus;

/**
 * Client specific callbacks for user sign in/sign out. Used to update the local cache and
 * notification preferences.
 */
public class UserManagementCallback implements IUserManagement {
    private INotificationSettingsRow getUserPreferenceSettings(LogInResponse.Member member) {
        INotificationSettingsRow settingsRow = NotificationRoomDataSource.a().b(member.getMemberId());

        settingsRow.b(member.isHomeAlertEmailOptin());
        settingsRow.b(member.getHomeAlertEmailFrequency());
        settingsRow.a(member.isPushNotificationOptin());
        settingsRow.a(member.getPushNotificationFrequency());

        return settingsRow;
    }

    private void updateUserPreferencesInLocalDatabase(INotificationSettingsRow notificationsSettings) {
        NotificationRoomDataSource.a().a(notificationsSettings);
    }

    private void updateUserStoreCache(Context context, String password, LogInResponse.Member member) {
        UserStore.setMemberId(context, member.getMemberId());
        UserStore.setLastSignInEmail(context, member.getEmail());
        UserStore.setFirstName(context, member.getFirstName());
        UserStore.setLastName(context, member.getLastName());
        UserStore.setSignInEmail(context, member.getEmail());
        String passwordEncoded = StringEncryption.encryptDESHex(password);
        UserStore.setEncryptedPassword(context, passwordEncoded);
    }

    @Override
    public IAwsMapiGateway getAwsMapiGateWay() {
        return MainApplication.getAwsMapiGateway().get();
    }

    @Override
    public String getFcmToken() {
        return FirebaseInstanceId.getInstance().getToken();
    }

    @Override
    public Gson getGson() {
        return MainApplication.getGson();
    }

    @Override
    public void onForgotPasswordLinkClicked(Activity activity) {
        RealtorResetPasswordActivity.create(activity);
    }

    @Override
    public void openWebLink(Context context, String url, String shareTitle) {
        WebLink.openWebLink(context, url, shareTitle);
    }

    @Override
    public void showLoginErrorMessage(Context context, LogInResponse.LogInErrorType logInErrorType) {
        if (context instanceof Activity) {
            ViewUtil.showLoginErrorMessage(context, logInErrorType, (dialog, which) ->
                    RealtorResetPasswordActivity.create((Activity) context));
        }
        else
            ViewUtil.showLoginErrorMessage(context, logInErrorType, null);
    }

    @Override
    public void signIn(Context context, String password, LogInResponse.Member member) {

        // Skip null members and members without a member id
        if (member == null || Strings.isEmpty(member.getMemberId())) {
            return;
        }

        String guestMemberId = UserStore.getMemberId(context);

        INotificationSettingsRow notificationSettings = getUserPreferenceSettings(member);
        updateUserPreferencesInLocalDatabase(notificationSettings);
        updateUserStoreCache(context, password, member);
        NotificationsManager.updateUserPreferencesOnServer(context, notificationSettings);

        EventBus.getDefault().postSticky(new UserSignInMessage(guestMemberId, member.getMemberId()));

        // Update FCM registration token
        Settings.setFcmToken(MainApplication.getInstance(), member.getDeviceToken());
    }

    @Override
    public void signOut(Context context) {
        String previousMemberId = UserStore.getMemberId(context);

        UserStore.setMemberId(context, null);
        UserStore.setEncryptedPassword(context, null);
        UserStore.setFirstName(context, null);
        UserStore.setLastName(context, null);
        EventBus.getDefault().postSticky(new UserSignOutMessage(previousMemberId));
    }
}
