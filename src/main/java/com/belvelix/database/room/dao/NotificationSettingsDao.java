/*
 * Declares insert, update and a single-row lookup by member for notification settings.
 */
package com.belvelix.database.room.dao;

import com.belvelix.database.room.table.NotificationSettingsRoomModel;

public interface NotificationSettingsDao {

    public long insert(NotificationSettingsRoomModel item);

    public void update(NotificationSettingsRoomModel item);

    public NotificationSettingsRoomModel findByMemberId(final String memberId);
}
