/*
 * Stores NotificationSettingsRoomModel rows in the notification_settings table through Room's
 * statement adapters. insert and update each run their adapter in a transaction of their own, and
 * findByMemberId reads back the first row for a member. Fields are matched to columns by position,
 * and several field names differ from their columns, for example token is stored in
 * notification_frequency. The insert binder, the update binder and the read mapping must therefore
 * be changed together. Nullable Boolean fields are stored as 1, 0 or NULL, and Dates pass through
 * DateConverter as Long timestamps.
 */
package com.belvelix.database.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.belvelix.database.room.converter.DateConverter;
import com.belvelix.database.room.table.NotificationSettingsRoomModel;

public final class NotificationSettingsDao_Impl implements NotificationSettingsDao {
  private final RoomDatabase __db;

  /**
   * Holds the compiled INSERT that insert uses for each call.
   */
  private final EntityInsertionAdapter __insertionAdapterOfNotificationSettingsRoomModel;

  /**
   * Holds the compiled UPDATE that update uses for each call.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfNotificationSettingsRoomModel;

  public NotificationSettingsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotificationSettingsRoomModel = new EntityInsertionAdapter<NotificationSettingsRoomModel>(__db) {
      @Override
      public String createQuery() {
        // The ten placeholders follow the column list, so bind must fill positions 1 to 10 in
        // exactly this order. OR ABORT makes a conflicting row fail the statement, and the
        // exception leaves insert before the transaction is marked successful.
        return "INSERT OR ABORT INTO `notification_settings`(`id`,`member_id`,`last_notification_check_date`,`most_recent_notification_date`,`notification_frequency`,`is_notification_fetch_job_active`,`home_alert_email_frequency`,`is_home_alert_email_enabled`,`is_push_notification_enabled`,`is_pcx_inapp_push_enabled`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationSettingsRoomModel value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        if (value.memberId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.memberId);
        }
        final Long _tmp;
        // When DateConverter.toTimestamp yields null, the column is stored as NULL instead of a
        // number.
        _tmp = DateConverter.toTimestamp(value.updatedDate);
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = DateConverter.toTimestamp(value.sentDate);
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_1);
        }
        if (value.token == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.token);
        }
        // A three-state mapping keeps "unset" apart from false: null becomes NULL, true becomes 1
        // and false becomes 0.
        final Integer _tmp_2;
        if(value.isSmsEnabled == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.isSmsEnabled ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_2);
        }
        if (value.locale == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.locale);
        }
        final Integer _tmp_3;
        if(value.isPushEnabled == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.isPushEnabled ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_3);
        }
        final Integer _tmp_4;
        if(value.isEmailEnabled == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.isEmailEnabled ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_4);
        }
        // isEnabled is a primitive, so column 10 always receives 0 or 1 and never NULL.
        final int _tmp_5;
        _tmp_5 = value.isEnabled ? 1 : 0;
        stmt.bindLong(10, _tmp_5);
      }
    };
    new EntityDeletionOrUpdateAdapter<NotificationSettingsRoomModel>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `notification_settings` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationSettingsRoomModel value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
      }
    };
    this.__updateAdapterOfNotificationSettingsRoomModel = new EntityDeletionOrUpdateAdapter<NotificationSettingsRoomModel>(__db) {
      @Override
      public String createQuery() {
        // Rewrites every column of the row whose id equals the model's id, so the id is bound
        // twice, at position 1 in SET and at 11 in WHERE. With a null id, "id = NULL" matches no
        // row and nothing changes.
        return "UPDATE OR ABORT `notification_settings` SET `id` = ?,`member_id` = ?,`last_notification_check_date` = ?,`most_recent_notification_date` = ?,`notification_frequency` = ?,`is_notification_fetch_job_active` = ?,`home_alert_email_frequency` = ?,`is_home_alert_email_enabled` = ?,`is_push_notification_enabled` = ?,`is_pcx_inapp_push_enabled` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationSettingsRoomModel value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        if (value.memberId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.memberId);
        }
        final Long _tmp;
        _tmp = DateConverter.toTimestamp(value.updatedDate);
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = DateConverter.toTimestamp(value.sentDate);
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_1);
        }
        if (value.token == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.token);
        }
        final Integer _tmp_2;
        if(value.isSmsEnabled == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.isSmsEnabled ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_2);
        }
        if (value.locale == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.locale);
        }
        final Integer _tmp_3;
        if(value.isPushEnabled == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.isPushEnabled ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_3);
        }
        final Integer _tmp_4;
        if(value.isEmailEnabled == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.isEmailEnabled ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_4);
        }
        final int _tmp_5;
        _tmp_5 = value.isEnabled ? 1 : 0;
        stmt.bindLong(10, _tmp_5);
        // The WHERE key comes from the same id as position 1, so the update never moves a row to a
        // different id.
        if (value.id == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.id);
        }
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE notification_settings SET member_id = ? WHERE member_id = ?";
      }
    };
  }

  @Override
  public long insert(NotificationSettingsRoomModel item) {
    // Marking the transaction successful before returning lets endTransaction in finally commit
    // it. If the adapter throws, endTransaction runs without that mark and the insert is rolled
    // back. The returned value is the new row's id.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfNotificationSettingsRoomModel.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(NotificationSettingsRoomModel item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle applies the UPDATE to the item's id. A model whose id matches no row changes
      // nothing and does not raise an error.
      __updateAdapterOfNotificationSettingsRoomModel.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public NotificationSettingsRoomModel findByMemberId(String memberId) {
    // LIMIT 1 means a member with several rows gets only the first one that SQLite returns.
    final String _sql = "SELECT * FROM notification_settings WHERE member_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (memberId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, memberId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "member_id");
      final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_notification_check_date");
      final int _cursorIndexOfSentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "most_recent_notification_date");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_frequency");
      final int _cursorIndexOfIsSmsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "is_notification_fetch_job_active");
      final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "home_alert_email_frequency");
      final int _cursorIndexOfIsPushEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "is_home_alert_email_enabled");
      final int _cursorIndexOfIsEmailEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "is_push_notification_enabled");
      final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "is_pcx_inapp_push_enabled");
      final NotificationSettingsRoomModel _result;
      if(_cursor.moveToFirst()) {
        _result = new NotificationSettingsRoomModel();
        // id is a nullable Long, so a NULL column stays null instead of being read as 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _result.id = null;
        } else {
          _result.id = _cursor.getLong(_cursorIndexOfId);
        }
        _result.memberId = _cursor.getString(_cursorIndexOfMemberId);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfUpdatedDate);
        }
        // A NULL column reaches DateConverter.toDate as a null Long.
        _result.updatedDate = DateConverter.toDate(_tmp);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfSentDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfSentDate);
        }
        _result.sentDate = DateConverter.toDate(_tmp_1);
        _result.token = _cursor.getString(_cursorIndexOfToken);
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsSmsEnabled)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsSmsEnabled);
        }
        // Reverses the three-state mapping from bind: NULL gives null, 0 gives false and any other
        // value gives true.
        if(_tmp_2 == null) {
          _result.isSmsEnabled = null;
        } else {
          _result.isSmsEnabled = _tmp_2 != 0;
        }
        _result.locale = _cursor.getString(_cursorIndexOfLocale);
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfIsPushEnabled)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsPushEnabled);
        }
        if(_tmp_3 == null) {
          _result.isPushEnabled = null;
        } else {
          _result.isPushEnabled = _tmp_3 != 0;
        }
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfIsEmailEnabled)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsEmailEnabled);
        }
        if(_tmp_4 == null) {
          _result.isEmailEnabled = null;
        } else {
          _result.isEmailEnabled = _tmp_4 != 0;
        }
        final int _tmp_5;
        // Read without a NULL check, which matches the primitive isEnabled field that bind always
        // writes as 0 or 1.
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsEnabled);
        _result.isEnabled = _tmp_5 != 0;
      } else {
        // The member has no settings row, so the caller receives null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
