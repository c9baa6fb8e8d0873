/*
 * Declares a lookup of a single label by its name.
 */
package com.belvelix.database.room.dao;

import com.belvelix.database.room.table.LabelsRoomModel;

abstract public class LabelsDao {
    abstract public LabelsRoomModel findByName(String name);
}
