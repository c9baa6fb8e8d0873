/*
 * Declares storage operations for a member's notifications and notification settings, mostly keyed
 * by member id, along with marker message classes for listeners.
 */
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
     * Each message class extends the one before it. A listener typed on
     * NotificationCountChangedMessage therefore also receives changed and removed messages, and a
     * NotificationsChangedMessage listener also receives removed ones.
     */
    class NotificationsChangedMessage extends NotificationCountChangedMessage {

    }

    class NotificationsRemovedMessage extends NotificationsChangedMessage {

    }

    List<IStackedNotificationRow> getStackedNotifications(String memberId, boolean includePerDayDateFilter, boolean includeDismissedFilter, boolean includeMax);

    INotificationSettingsRow getNotificationSettings(String memberId);

    void saveNotificationSettings(INotificationSettingsRow settings);

    void markNotificationViewed(String memberId);

    /**
     * Applies to every notification of the member.
     */
    void markAllNotificationsRead(final String memberId);

    void deleteNotification(String memberId);

    void clearNotifications(final String memberId);

}
