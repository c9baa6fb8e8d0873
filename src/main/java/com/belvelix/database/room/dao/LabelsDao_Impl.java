/*
 * Looks up rows of the labels table with Room's query helpers. findByName binds the name, runs a
 * one-row select and maps the first row, if there is one, into a LabelsRoomModel. The internal
 * column holds an integer, and it is read back into the model's selected flag, with any nonzero
 * value meaning true.
 */
package com.belvelix.database.room.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.belvelix.database.room.table.LabelsRoomModel;

public final class LabelsDao_Impl extends LabelsDao {
  private final RoomDatabase __db;

  public LabelsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    new EntityInsertionAdapter<LabelsRoomModel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `labels`(`id`,`name`,`internal`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LabelsRoomModel value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        final int _tmp = value.isSelected() ? 1 : 0;
        stmt.bindLong(3, _tmp);
      }
    };
  }

  @Override
  public LabelsRoomModel findByName(String name) {
    // LIMIT 1 means only the first matching row is returned when several labels share a name. A
    // null name is bound as NULL, and "name = NULL" never matches in SQL, so the result is null.
    final String _sql = "SELECT * FROM labels WHERE labels.name = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column positions are resolved by name, so a change of column order in the table does not
      // affect the mapping, and a missing column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfInternal = CursorUtil.getColumnIndexOrThrow(_cursor, "internal");
      final LabelsRoomModel _result;
      if(_cursor.moveToFirst()) {
        _result = new LabelsRoomModel();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setName(_cursor.getString(_cursorIndexOfName));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfInternal);
        _result.setSelected(_tmp != 0);
      } else {
        // No row has that name, so callers get null and must check for it before reading an id.
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled statement happen even if mapping a column
      // throws.
      _cursor.close();
      _statement.release();
    }
  }
}
