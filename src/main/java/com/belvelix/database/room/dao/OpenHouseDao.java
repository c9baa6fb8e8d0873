/*
 * Declares a bulk insert of open-house rows.
 */
package com.belvelix.database.room.dao;

import com.belvelix.database.room.table.OpenHouseRoomModel;

public interface OpenHouseDao {
    void insert(OpenHouseRoomModel... openHouseDaos);
}
