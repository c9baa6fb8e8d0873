/*
 * Runs the search_label_entries SQL for SearchLabelEntriesDao on the RoomDatabase given at
 * construction. Inserts go through an INSERT OR IGNORE adapter, and deletes build their IN list on
 * each call. The two lookups bind parameters to a pooled query, map the cursor, and release both
 * afterwards. Each write, and runInTransaction, wraps its work in a transaction that commits only
 * when that work returns normally.
 */
package com.belvelix.database.room.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.belvelix.database.room.converter.DateConverter;
import com.belvelix.database.room.table.SearchLabelEntriesRoomModel;
import com.belvelix.realtor_core.javalib.utils.Proc;

import java.util.Date;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SearchLabelEntriesDao_Impl extends SearchLabelEntriesDao {
  private final RoomDatabase __db;

  // The ignoring adapter, which is the one insert uses.
  private final EntityInsertionAdapter __insertionAdapterOfSearchLabelEntriesRoomModel;

  public SearchLabelEntriesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    new EntityInsertionAdapter<SearchLabelEntriesRoomModel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `search_label_entries`(`id`,`search_row_id`,`label_id`,`created_at`,`updated_at`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(
          SupportSQLiteStatement stmt, SearchLabelEntriesRoomModel value) {
        stmt.bindLong(1, value.getLabelId());
        stmt.bindLong(2, value.getSearchId());
        stmt.bindLong(3, value.getEntryId());
        final Long _tmp;
        _tmp = DateConverter.toTimestamp(value.getCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = DateConverter.toTimestamp(value.getUpdatedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
      }
    };
    this.__insertionAdapterOfSearchLabelEntriesRoomModel = new EntityInsertionAdapter<SearchLabelEntriesRoomModel>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE skips a row that breaks a constraint instead of failing the statement. nullif
        // turns a bound 0 into NULL so that SQLite picks the id.
        return "INSERT OR IGNORE INTO `search_label_entries`(`id`,`search_row_id`,`label_id`,`created_at`,`updated_at`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(
          SupportSQLiteStatement stmt, SearchLabelEntriesRoomModel value) {
        // Parameters follow the column list: the getLabelId value fills id, getSearchId fills
        // search_row_id and getEntryId fills label_id.
        stmt.bindLong(1, value.getLabelId());
        stmt.bindLong(2, value.getSearchId());
        stmt.bindLong(3, value.getEntryId());
        final Long _tmp;
        // A null date from the converter is bound as NULL; the same applies to updated_at below.
        _tmp = DateConverter.toTimestamp(value.getCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = DateConverter.toTimestamp(value.getUpdatedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
      }
    };
  }

  @Override
  public void deleteByRowsAndLabel(int labelId, long[] rowIds) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM search_label_entries WHERE search_row_id IN (");
    final int _inputSize = rowIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND label_id = ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (long _item : rowIds) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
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
  public long[] findRowIdsByMember(String memberId, int labelId) {
    final String _sql = "SELECT search_row_id FROM search_label_entries INNER JOIN searches ON searches.id = search_label_entries.search_row_id WHERE search_label_entries.label_id = ? AND searches.member_id = ?;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, labelId);
    _argIndex = 2;
    if (memberId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, memberId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Sized from the row count up front and then filled in cursor order; column 0 is the only
      // selected column.
      final long[] _result = new long[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final long _item;
        _item = _cursor.getLong(0);
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public SearchLabelEntriesRoomModel findByRowAndLabel(long labelId, long searchRowId) {
    final String _sql = "SELECT * FROM search_label_entries WHERE search_label_entries.search_row_id = ? AND search_label_entries.label_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, searchRowId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, labelId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSearchId = CursorUtil.getColumnIndexOrThrow(_cursor, "search_row_id");
      final int _cursorIndexOfLabelId = CursorUtil.getColumnIndexOrThrow(_cursor, "label_id");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final SearchLabelEntriesRoomModel _result;
      if(_cursor.moveToFirst()) {
        _result = new SearchLabelEntriesRoomModel();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        // Columns map to setters as id to setLabelId, search_row_id to setSearchId and label_id to
        // setEntryId, the same pairing the insert adapter binds.
        _result.setLabelId(_tmpId);
        final long _tmpSearchId;
        _tmpSearchId = _cursor.getLong(_cursorIndexOfSearchId);
        _result.setSearchId(_tmpSearchId);
        final long _tmpEntryId;
        _tmpEntryId = _cursor.getLong(_cursorIndexOfLabelId);
        _result.setEntryId(_tmpEntryId);
        final Date _tmpCreatedDate;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreatedDate);
        }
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
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long runInTransaction(Proc p) {
    __db.beginTransaction();
    try {
      long _result = super.runInTransaction(p);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(SearchLabelEntriesRoomModel entry) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfSearchLabelEntriesRoomModel.insertAndReturnId(entry);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
