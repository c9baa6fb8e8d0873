/*
 * Declares insert, lookup and delete operations on property label entries, which
 * PropertyLabelEntriesDao_Impl carries out with SQLite statements; the two inserts differ only in
 * conflict handling.
 */
package com.belvelix.database.room.dao;

import com.belvelix.database.room.table.PropertyLabelEntriesRoomModel;

public abstract class PropertyLabelEntriesDao {
    public abstract long insert(PropertyLabelEntriesRoomModel model);

    /**
     * Unlike insert, a conflicting row is replaced rather than aborting the statement.
     */
    public abstract long insertOrReplace(PropertyLabelEntriesRoomModel model);

    public abstract PropertyLabelEntriesRoomModel findByRowAndLabel(long labelId, long rowId);

    public abstract void deleteByRowsAndLabel(int labelId, long[] rowIds);

    public abstract void deleteByMemberAndLabel(String memberId, int labelId);

    public abstract void deleteOrphans();
}
