/*
 * Declares a contract for notification work: pulling notifications from a server either blocking
 * or with a callback, pushing a settings row to the server, adding an opt-in parameter to an
 * analytics event, opening an activity for a tapped notification, and turning off in-app chat push
 * notifications for one thread.
 */
package com.belvelix.realtor.delegation;

import android.content.Context;

import com.belvelix.androidlib.delegation.INotificationPulledFromServerCallback;
import com.belvelix.database.table.INotificationSettingsRow;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.realtor_core.javalib.model.domain.notification.NotificationTapEvent;
import com.belvelix.realtor_core.javalib.model.domain.notification.PropertyNotifications;

import java.util.List;

public interface INotificationsManager {
	void getNotificationsFromServerBlocking(Context context, boolean validateSession, boolean alsoSyncNotificationsOnServer);

	/**
	 * Takes the same flags as the blocking variant and adds a callback for the pulled result.
	 */
	void getNotificationsFromServerNonBlocking(Context context, boolean validateSession, INotificationPulledFromServerCallback callback, boolean alsoSyncNotificationsOnServer);

	/**
	 * Returns nothing; the outcome is reported only by running one of the two Runnables.
	 */
	void updateUserPreferencesOnServer(final Context context, final INotificationSettingsRow settingsRow, final Runnable onAnySuccess, final Runnable onAnyFailure);

	void addNotificationOptInTrackingParameter(Context context, AnalyticEventBuilder analyticEventBuilder);

	void launchActivity(final Context context, final List<String> priorityListings, final String matchingListingId, NotificationTapEvent.NotificationTapLocation tapLocation, PropertyNotifications.Notification.Type notificationType, int flags);

	/**
	 * Completion is signalled only through onCompleted, not through a return value.
	 */
	void disablePcxChatInAppPushNotifications(final Context context, final String threadId, final Runnable onCompleted);
}
