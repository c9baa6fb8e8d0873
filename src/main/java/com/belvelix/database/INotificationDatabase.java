package com.belvelix.database;

import com.belvelix.database.table.INotificationSettingsRow;
import com.belvelix.database.table.querymodel.IStackedNotificationRow;

import java.util.List;

/**
 * Interface for our notification database.
 */
public interface INotificationDatabase {

    // Message to send to listeners when notifications change
    class NotificationCountChangedMessage {

    }

    /**
     * Each message extends the one before, so a listener for NotificationCountChangedMessage also
     * receives the two subclasses.
     */
    class NotificationsChangedMessage extends NotificationCountChangedMessage {

    }

    class NotificationsRemovedMessage extends NotificationsChangedMessage {

    }

    List<IStackedNotificationRow> getStackedNotifications(String memberId, boolean includePerDayDateFilter, boolean includeDismissedFilter, boolean includeMax);

    INotificationSettingsRow getNotificationSettings(String memberId);

    void saveNotificationSettings(INotificationSettingsRow settings);

    void markNotificationViewed(String notificationId);

    /**
     * Applies to every notification of the member, whereas markNotificationViewed acts on one
     * notification by id.
     */
    void markAllNotificationsRead(final String memberId);

    void deleteNotification(String notificationId);

    void clearNotifications(final String memberId);

}
