/*
 * Runs the property_label_entries SQL for PropertyLabelEntriesDao on the RoomDatabase passed in at
 * construction. The constructor builds two insertion adapters, one that aborts on conflict and one
 * that replaces. It also builds two shared delete statements, which are compiled once and then
 * acquired and released around each call. Each write first asserts it is not inside a suspending
 * transaction, then runs in its own transaction that is marked successful only after the statement
 * returns, so a thrown error ends it without a commit. The lookup reads at most one row and maps
 * its columns onto a new model, or returns null.
 */
package com.belvelix.database.room.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.belvelix.database.room.converter.DateConverter;
import com.belvelix.database.room.table.PropertyLabelEntriesRoomModel;

import java.util.Date;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PropertyLabelEntriesDao_Impl extends PropertyLabelEntriesDao {
  private final RoomDatabase __db;

  // Aborting adapter, used by insert.
  private final EntityInsertionAdapter __insertionAdapterOfPropertyLabelEntriesRoomModel;

  // Replacing adapter, used by insertOrReplace; it has the same columns and binding as the
  // aborting one.
  private final EntityInsertionAdapter __insertionAdapterOfPropertyLabelEntriesRoomModel_1;

  // Shared statements are compiled once and reused, so every acquire must be matched by a release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteOrphans;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByMemberAndLabel;

  public PropertyLabelEntriesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPropertyLabelEntriesRoomModel = new EntityInsertionAdapter<PropertyLabelEntriesRoomModel>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound 0 into NULL, so an id of 0 lets SQLite assign a new row id, while
        // any other value is stored as given.
        return "INSERT OR ABORT INTO `property_label_entries`(`id`,`property_row_id`,`label_id`,`search_row_id`,`created_at`,`updated_at`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(
          SupportSQLiteStatement stmt, PropertyLabelEntriesRoomModel value) {
        // Parameters follow the column list in order: the getLabelId value fills id, getPropertyId
        // fills property_row_id, getUpdateId fills label_id and getTimestamp fills search_row_id.
        stmt.bindLong(1, value.getLabelId());
        stmt.bindLong(2, value.getPropertyId());
        stmt.bindLong(3, value.getUpdateId());
        // A null timestamp is bound as SQL NULL instead of being unboxed, which would throw.
        if (value.getTimestamp() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getTimestamp());
        }
        final Long _tmp;
        // A null result from the converter is bound as NULL; otherwise the long is stored. The
        // same applies to updated_at below.
        _tmp = DateConverter.toTimestamp(value.getCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = DateConverter.toTimestamp(value.getUpdatedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_1);
        }
      }
    };
    this.__insertionAdapterOfPropertyLabelEntriesRoomModel_1 = new EntityInsertionAdapter<PropertyLabelEntriesRoomModel>(__db) {
      @Override
      public String createQuery() {
        // Same parameters as the aborting adapter; only the conflict clause differs.
        return "INSERT OR REPLACE INTO `property_label_entries`(`id`,`property_row_id`,`label_id`,`search_row_id`,`created_at`,`updated_at`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(
          SupportSQLiteStatement stmt, PropertyLabelEntriesRoomModel value) {
        stmt.bindLong(1, value.getLabelId());
        stmt.bindLong(2, value.getPropertyId());
        stmt.bindLong(3, value.getUpdateId());
        if (value.getTimestamp() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getTimestamp());
        }
        final Long _tmp;
        _tmp = DateConverter.toTimestamp(value.getCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = DateConverter.toTimestamp(value.getUpdatedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_1);
        }
      }
    };
    this.__preparedStmtOfDeleteOrphans = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes entries whose property_row_id matches no id in property_row, clearing entries
        // left behind after their property rows are deleted.
        final String _query = "DELETE FROM property_label_entries WHERE property_row_id NOT IN (SELECT id FROM property_row);";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByMemberAndLabel = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The subquery limits the delete to entries that point at the member's property rows, and
        // the label filter is applied on top of that.
        final String _query = "DELETE FROM property_label_entries WHERE property_row_id IN (SELECT id FROM property_row WHERE member_id = ?) AND label_id = ?;";
        return _query;
      }
    };
  }

  @Override
  public long insert(PropertyLabelEntriesRoomModel model) {
    // Throws before any work starts if called from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfPropertyLabelEntriesRoomModel.insertAndReturnId(model);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertOrReplace(PropertyLabelEntriesRoomModel model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A stored row with the same id is replaced, and the returned id is that row's id.
      long _result = __insertionAdapterOfPropertyLabelEntriesRoomModel_1.insertAndReturnId(model);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByMemberAndLabel(String memberId, int labelId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByMemberAndLabel.acquire();
    if (memberId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, memberId);
    }
    _stmt.bindLong(2, labelId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The shared statement is released only after the transaction ends, on both the normal and
      // the exception path, so the next caller can reuse it.
      __preparedStmtOfDeleteByMemberAndLabel.release(_stmt);
    }
  }

  @Override
  public void deleteOrphans() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOrphans.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOrphans.release(_stmt);
    }
  }

  @Override
  public void deleteByRowsAndLabel(int labelId, long[] rowIds) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM property_label_entries WHERE property_row_id IN (");
    final int _inputSize = rowIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND label_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(";");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (long _item : rowIds) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // The label placeholder comes after all the row placeholders, so its index is one past the
    // array length.
    _argIndex = 1 + _inputSize;
    _stmt.bindLong(_argIndex, labelId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public PropertyLabelEntriesRoomModel findByRowAndLabel(long labelId, long rowId) {
    final String _sql = "SELECT * FROM property_label_entries WHERE property_label_entries.property_row_id = ? AND property_label_entries.label_id = ? LIMIT 1;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, rowId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, labelId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Indexes are looked up by name, so the column order of SELECT * does not matter, and a
      // missing column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPropertyId = CursorUtil.getColumnIndexOrThrow(_cursor, "property_row_id");
      final int _cursorIndexOfUpdateId = CursorUtil.getColumnIndexOrThrow(_cursor, "label_id");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "search_row_id");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final PropertyLabelEntriesRoomModel _result;
      if(_cursor.moveToFirst()) {
        _result = new PropertyLabelEntriesRoomModel();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        // Columns map onto setters as id to setLabelId, property_row_id to setPropertyId, label_id
        // to setUpdateId and search_row_id to setTimestamp, mirroring how the insert adapters bind
        // them.
        _result.setLabelId(_tmpId);
        final long _tmpPropertyId;
        _tmpPropertyId = _cursor.getLong(_cursorIndexOfPropertyId);
        _result.setPropertyId(_tmpPropertyId);
        final long _tmpUpdateId;
        _tmpUpdateId = _cursor.getLong(_cursorIndexOfUpdateId);
        _result.setUpdateId(_tmpUpdateId);
        final Long _tmpTimestamp;
        // search_row_id can be NULL, so it is read into a boxed Long and left null instead of
        // being read as 0.
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmpTimestamp = null;
        } else {
          _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        }
        _result.setTimestamp(_tmpTimestamp);
        final Date _tmpCreatedDate;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreatedDate);
        }
        // A NULL column reaches the converter as null.
        _tmpCreatedDate = DateConverter.toDate(_tmp);
        _result.setCreatedDate(_tmpCreatedDate);
        final Date _tmpUpdatedDate;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedDate);
        }
        _tmpUpdatedDate = DateConverter.toDate(_tmp_1);
        _result.setUpdatedDate(_tmpUpdatedDate);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
