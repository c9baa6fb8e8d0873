/*
 * Declares insert, lookup and delete operations for search label entries, plus runInTransaction,
 * which calls a procedure and unboxes its result as a Long.
 */
package com.belvelix.database.room.dao;

import com.belvelix.database.room.table.SearchLabelEntriesRoomModel;
import com.belvelix.realtor_core.javalib.utils.Proc;

public abstract class SearchLabelEntriesDao {
    public abstract long insert(SearchLabelEntriesRoomModel entry);

    public abstract SearchLabelEntriesRoomModel findByRowAndLabel(long labelId, long searchRowId);

    public abstract void deleteByRowsAndLabel(int labelId, long[] rowIds);

    public abstract long[] findRowIdsByMember(String memberId, int labelId);

    /**
     * The result must be a non-null Long: null fails on unboxing, and any other type fails the
     * cast.
     */
    public long runInTransaction(Proc p) {
        return (Long) p.call();
    }
}
