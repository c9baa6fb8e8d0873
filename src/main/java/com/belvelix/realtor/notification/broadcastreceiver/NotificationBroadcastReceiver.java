/*
 * Handles broadcasts that carry a list of notification ids, a saved search id and a notification
 * type. Every broadcast with a non-empty id list deletes those ids from the local Room store and
 * posts a count-changed message. A tap broadcast also asks the injected notifications manager to
 * launch an activity, passing a tap location chosen by whether the lock screen is showing.
 * Injection has to run at the start of onReceive, because the manager field is set only by it.
 */
package com.belvelix.realtor.notification.broadcastreceiver;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belvelix.database.INotificationDatabase;
import com.belvelix.database.room.datasource.NotificationRoomDataSource;
import com.belvelix.realtor.delegation.INotificationsManager;
import com.belvelix.realtor_core.javalib.model.domain.notification.NotificationTapEvent;
import com.belvelix.realtor_core.javalib.model.domain.notification.PropertyNotifications;

import dagger.android.AndroidInjection;

import java.util.ArrayList;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/** Handles notification taps and dismissals. */
public class NotificationBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = NotificationBroadcastReceiver.class.getSimpleName();
    /**
     * Only this action leads to an activity launch; any other action, including the dismissed one,
     * gets just the deletion and the count message.
     */
    public static final String ACTION_NOTIFICATION_TAPPED = "com.belvelix.realtor.NOTIFICATION_TAPPED";
    public static final String ACTION_NOTIFICATION_DISMISSED = "com.belvelix.realtor.NOTIFICATION_DISMISSED";

    @Inject
    INotificationsManager mNotificationsManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The system creates receivers, so fields can't be filled through a constructor;
        // mNotificationsManager is null until this call returns.
        AndroidInjection.inject(this, context);

        ArrayList<String> notificationIds = intent.getStringArrayListExtra("listing_alert_array");
        String searchId = intent.getStringExtra("saved_search_id");
        PropertyNotifications.Notification.Type type = (PropertyNotifications.Notification.Type) intent.getSerializableExtra("property_notification_type");
        // A missing or empty id list ends the broadcast here: nothing is deleted, no message is
        // posted, and even a tap launches nothing.
        if (notificationIds == null || notificationIds.size() == 0) {
            return;
        }

        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        // True while the keyguard restricts input. It is read before the deletion and used only
        // for the tap branch.
        boolean isLockScreenShowing = keyguardManager.inKeyguardRestrictedInputMode();

        // Taps and dismissals both mark the ids dismissed in the local store first. The
        // count-changed message then lets listeners refresh their badge counts.
        NotificationRoomDataSource.getInstance().deleteNotificationIds(notificationIds);
        EventBus.getDefault().post(new INotificationDatabase.NotificationCountChangedMessage());

        // Intent actions are interned, so comparing by reference works here.
        if (intent.getAction() == ACTION_NOTIFICATION_TAPPED) {

            // Example: a tap while the device is locked gives LOCK_SCREEN, and a tap from the
            // pulled-down shade of an unlocked device gives TOP_DRAWER.
            NotificationTapEvent.NotificationTapLocation notificationTapLocation = isLockScreenShowing
                    ? NotificationTapEvent.NotificationTapLocation.LOCK_SCREEN
                    : NotificationTapEvent.NotificationTapLocation.TOP_DRAWER;
            // Launches with FLAG_ACTIVITY_CLEAR_TOP, while the in-app history list passes 0 for
            // the same call.
            mNotificationsManager.launchActivity(context, notificationIds, searchId, notificationTapLocation, type, Intent.FLAG_ACTIVITY_CLEAR_TOP);

        }
    }
}
