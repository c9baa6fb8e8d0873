/*
 * Writes open-house rows to the open_house table. The constructor prepares a single insertion
 * adapter, and insert hands it the whole varargs array inside one transaction. If any row fails,
 * endTransaction runs without the success mark and none of the rows are kept.
 */
package com.belvelix.database.room.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.belvelix.database.room.converter.DateConverter;
import com.belvelix.database.room.table.OpenHouseRoomModel;

public final class OpenHouseDao_Impl implements OpenHouseDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfOpenHouseRoomModel;

  public OpenHouseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOpenHouseRoomModel = new EntityInsertionAdapter<OpenHouseRoomModel>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a model id of 0 into NULL. The six placeholders follow the column list, so
        // the binder's positions must stay in this order.
        return "INSERT OR ABORT INTO `open_house`(`id`,`property_id`,`start_date`,`end_date`,`time_zone`,`dst`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OpenHouseRoomModel value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getPropertyId());
        final Long _tmp;
        // Start and end times are converted to Long timestamps, and a null result is stored as
        // NULL.
        _tmp = DateConverter.toTimestamp(value.getStartTime());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = DateConverter.toTimestamp(value.getEndTime());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_1);
        }
        // By position, getRemarks fills the time_zone column and getName fills the dst column.
        if (value.getRemarks() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getRemarks());
        }
        if (value.getName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getName());
        }
      }
    };
  }

  @Override
  public void insert(OpenHouseRoomModel... openHouseDaos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An empty array writes no rows, and the transaction still commits.
      __insertionAdapterOfOpenHouseRoomModel.insert(openHouseDaos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
