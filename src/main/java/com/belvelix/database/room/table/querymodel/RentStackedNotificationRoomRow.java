/*
 * Carries one grouped notification row in four public fields that other code may assign directly,
 * and exposes them read-only through IRentStackedNotificationRow, for example getKey returning
 * keyRow.
 */
package com.belvelix.database.room.table.querymodel;

import com.belvelix.database.table.querymodel.IRentStackedNotificationRow;

public class RentStackedNotificationRoomRow implements IRentStackedNotificationRow {
    public String keyRow;
    /**
     * Boxed, so a row whose count was never assigned gives null from getCount, not 0.
     */
    public Integer stackCount;
    public String description;
    public String headlineRow;

    @Override
    public String getHeadline() {
        return headlineRow;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getKey() {
        return keyRow;
    }

    @Override
    public Integer getCount() {
        return stackCount;
    }

}
