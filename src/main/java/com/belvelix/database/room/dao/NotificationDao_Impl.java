/*
 * Stores, changes and reads rows of notification_row, and reads the property_row rows they point
 * at, all through one RoomDatabase. Fixed update and delete statements are shared and reused.
 * Statements that take a list are built per call, with one placeholder per element. Every write
 * runs inside its own transaction that ends in finally, so a failure before
 * setTransactionSuccessful leaves the tables as they were. Reads copy cursor rows into model
 * objects and always close the cursor, even when copying throws.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.belvelix.database.room.converter.DateConverter;
import com.belvelix.database.room.table.NotificationRoomModel;
import com.belvelix.database.room.table.PropertyRoomModel;
import com.belvelix.database.room.table.querymodel.StackedNotificationRoomModel;
import com.belvelix.realtor_core.javalib.model.domain.notification.PropertyNotifications;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NotificationDao_Impl extends NotificationDao {
  // The database that every statement and query here runs on. Each method first calls
  // assertNotSuspendingTransaction on it, which asserts that the call is not made from within a
  // suspending transaction.
  private final RoomDatabase __db;

  // Writes a whole NotificationRoomModel as a new row; only insert uses it.
  private final EntityInsertionAdapter<NotificationRoomModel> __insertionAdapterOfNotificationRoomModel;

  // Rewrites every column of the row whose id column equals the model's message; only update uses
  // it.
  private final EntityDeletionOrUpdateAdapter<NotificationRoomModel> __updateAdapterOfNotificationRoomModel;

  // Moves rows from one member_id to another; updateMemberId uses it.
  private final SharedSQLiteStatement __preparedStmtOfUpdateMemberId;

  // Deletes rows by a created_at cutoff; deleteOlderThan uses it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteOlderThan;

  // Runs an UPDATE of dismissed on every row and removes none; deleteAll uses it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Deletes every row of one member; clearByMemberId uses it.
  private final SharedSQLiteStatement __preparedStmtOfClearByMemberId;

  // Runs an UPDATE of viewed on one member's rows and removes none; deleteByMemberId uses it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByMemberId;

  // Nothing here runs SQL: each anonymous object only supplies its statement text through
  // createQuery and binds values when a method uses it.
  public NotificationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The entity keeps the text id in message, the group id in id and the member id in street;
    // the parameters follow the column list.
    this.__insertionAdapterOfNotificationRoomModel = new EntityInsertionAdapter<NotificationRoomModel>(__db) {
      @Override
      public String createQuery() {
        // Eleven columns and eleven placeholders, in the same order; bind fills them by position.
        // OR ABORT makes a constraint conflict throw and undo this statement, and insert's
        // transaction then rolls back.
        return "INSERT OR ABORT INTO `notification_row`(`id`,`group_id`,`property_row_id`,`member_id`,`source`,`source_id`,`change_type`,`created_at`,`dismissed`,`viewed`,`notification_task_active`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationRoomModel value) {
        if (value.message == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.message);
        }
        // group_id gets the model's id field; getMaxId reads its largest value, and
        // deleteByIdsForMember overwrites it.
        if (value.id == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.id);
        }
        // propertyId goes into property_row_id, the column that getPropertiesByIds and
        // findPropertyById follow to reach property_row.
        if (value.propertyId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.propertyId);
        }
        if (value.street == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.street);
        }
        // city, state and zip fill source, source_id and change_type, in that order.
        if (value.city == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.city);
        }
        if (value.state == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.state);
        }
        if (value.zip == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.zip);
        }
        // created_at stores whatever timestamp DateConverter gives for createdDate; a null result
        // is stored as NULL.
        final Long _tmp = DateConverter.toTimestamp(value.createdDate);
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp);
        }
        // Nullable Booleans keep three states: true becomes 1, false becomes 0, and null stays
        // NULL. isDeleted, isRead and isEnabled go into dismissed, viewed and
        // notification_task_active.
        final Integer _tmp_1 = value.isDeleted == null ? null : (value.isDeleted ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_1);
        }
        final Integer _tmp_2 = value.isRead == null ? null : (value.isRead ? 1 : 0);
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_2);
        }
        final Integer _tmp_3 = value.isEnabled == null ? null : (value.isEnabled ? 1 : 0);
        if (_tmp_3 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_3);
        }
      }
    };
    // Matches the insert adapter except for the key in the trailing WHERE; handle runs it for the
    // given model.
    this.__updateAdapterOfNotificationRoomModel = new EntityDeletionOrUpdateAdapter<NotificationRoomModel>(__db) {
      @Override
      public String createQuery() {
        // Twelve placeholders: the first eleven set every column in insert order, and the twelfth
        // picks the row by its current id.
        return "UPDATE OR ABORT `notification_row` SET `id` = ?,`group_id` = ?,`property_row_id` = ?,`member_id` = ?,`source` = ?,`source_id` = ?,`change_type` = ?,`created_at` = ?,`dismissed` = ?,`viewed` = ?,`notification_task_active` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationRoomModel value) {
        // Parameters 1 to 11 are bound the same way as in the insert adapter, so both write a
        // model's fields to the same columns.
        if (value.message == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.message);
        }
        if (value.id == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.id);
        }
        if (value.propertyId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.propertyId);
        }
        if (value.street == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.street);
        }
        if (value.city == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.city);
        }
        if (value.state == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.state);
        }
        if (value.zip == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.zip);
        }
        final Long _tmp = DateConverter.toTimestamp(value.createdDate);
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp);
        }
        final Integer _tmp_1 = value.isDeleted == null ? null : (value.isDeleted ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_1);
        }
        final Integer _tmp_2 = value.isRead == null ? null : (value.isRead ? 1 : 0);
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_2);
        }
        final Integer _tmp_3 = value.isEnabled == null ? null : (value.isEnabled ? 1 : 0);
        if (_tmp_3 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_3);
        }
        // The key is message again, so the row whose id equals message is rewritten and its id
        // keeps the same value. A model whose message matches no row changes nothing, and a null
        // message gives WHERE id = NULL, which never holds.
        if (value.message == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.message);
        }
      }
    };
    this.__preparedStmtOfUpdateMemberId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The first placeholder is the new member id, the second the old one.
        final String _query = "UPDATE notification_row SET member_id = ? WHERE member_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOlderThan = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The test is strictly less than, so a row stamped exactly at the cutoff stays.
        final String _query = "DELETE FROM notification_row WHERE created_at < ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so it reaches every row of every member; the value for dismissed is
        // bound at call time.
        final String _query = "UPDATE notification_row SET dismissed = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearByMemberId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The only shared statement here that actually removes rows by member.
        final String _query = "DELETE FROM notification_row WHERE member_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByMemberId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The first placeholder is the value for viewed, the second the member id.
        final String _query = "UPDATE notification_row SET viewed = ? WHERE member_id = ?";
        return _query;
      }
    };
  }

  // Runs the single insert in a transaction. If it throws, setTransactionSuccessful is skipped and
  // endTransaction rolls back.
  @Override
  public void insert(final NotificationRoomModel item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNotificationRoomModel.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final NotificationRoomModel item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns how many rows were updated; that count is not passed on, so callers cannot
      // tell whether a row matched.
      __updateAdapterOfNotificationRoomModel.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Looks up by the id column, which holds the value kept in message, and not by property_row_id.
  // Returns the first match, or null when there is none.
  @Override
  public NotificationRoomModel findByPropertyId(final String messageId) {
    final String _sql = "SELECT * FROM notification_row WHERE id = ? LIMIT 1";
    final int _argCount = 1;
    // acquire takes a query from Room's pool, sized for one argument; release in finally hands it
    // back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null argument binds NULL, and id = NULL is never true, so the result is null.
    if (messageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, messageId);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column positions are looked up once by name; each lookup throws if its column is missing,
      // before any row is read.
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfPropertyId = CursorUtil.getColumnIndexOrThrow(_cursor, "property_row_id");
      final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "member_id");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "source_id");
      final int _cursorIndexOfZip = CursorUtil.getColumnIndexOrThrow(_cursor, "change_type");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "dismissed");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "viewed");
      final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_task_active");
      final NotificationRoomModel _result;
      if(_cursor.moveToFirst()) {
        _result = new NotificationRoomModel();
        // Reads back with the same pairing the insert uses, so a row written by insert returns the
        // same field values. getString gives null for a NULL text column.
        _result.message = _cursor.getString(_cursorIndexOfMessage);
        // isNull is checked first so that a NULL group_id stays null instead of becoming 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _result.id = null;
        } else {
          _result.id = _cursor.getInt(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfPropertyId)) {
          _result.propertyId = null;
        } else {
          _result.propertyId = _cursor.getInt(_cursorIndexOfPropertyId);
        }
        _result.street = _cursor.getString(_cursorIndexOfStreet);
        _result.city = _cursor.getString(_cursorIndexOfCity);
        _result.state = _cursor.getString(_cursorIndexOfState);
        _result.zip = _cursor.getString(_cursorIndexOfZip);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreatedDate);
        }
        _result.createdDate = DateConverter.toDate(_tmp);
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsDeleted)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeleted);
        }
        // Any nonzero value reads as true: 1 or 2 gives true, 0 gives false, and NULL gives null.
        _result.isDeleted = _tmp_1 == null ? null : _tmp_1 != 0;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsRead)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsRead);
        }
        _result.isRead = _tmp_2 == null ? null : _tmp_2 != 0;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfIsEnabled)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsEnabled);
        }
        _result.isEnabled = _tmp_3 == null ? null : _tmp_3 != 0;
      } else {
        // No matching row gives null, not an empty model.
        _result = null;
      }
      return _result;
    } finally {
      // Runs even if mapping throws, so the cursor is never left open and the query returns to the
      // pool.
      _cursor.close();
      _statement.release();
    }
  }

  // Counts every row of the member, dismissed or viewed rows included. COUNT(*) returns one row
  // even when nothing matches, so the result is then 0; the else branch covers a cursor with no
  // row at all. A null member id counts nothing, since member_id = NULL is never true.
  @Override
  public int countByMemberId(final String memberId) {
    final String _sql = "SELECT COUNT(*) FROM notification_row WHERE member_id = ?";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (memberId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, memberId);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // Column 0 holds the single COUNT value.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countUnreadByMemberId(final String memberId) {
    // A row counts as unread when viewed is NULL or 0. For a member with three rows whose viewed
    // values are 1, 0 and NULL, the result is 2. The dismissed column plays no part.
    final String _sql = "SELECT COUNT(*) FROM notification_row WHERE member_id = ? AND (viewed IS NULL OR viewed = 0)";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (memberId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, memberId);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Removes rows whose id is in the list. The SQL is built for each call because the number of
  // placeholders depends on the list size: three ids give DELETE FROM notification_row WHERE id IN
  // (?,?,?).
  @Override
  void deleteByIds(final List<String> ids) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM notification_row WHERE id IN (");
    // ids must not be null, since size() is called on it. An empty list yields IN (), which SQLite
    // accepts and which matches no row.
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled directly instead of taken from a pool, since the text changes with the list length.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : ids) {
      // A null element binds NULL, which IN never matches, so that element removes nothing.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Binding happens before the transaction opens, so a failure while binding never starts one.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes nothing: it sets group_id to memberId on each row whose id is listed. Two ids give
  // UPDATE notification_row SET group_id = ? WHERE id IN (?,?).
  @Override
  void deleteByIdsForMember(final List<String> ids, final Integer memberId) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE notification_row SET group_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHERE id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    // List elements start at parameter 2 because parameter 1 is the SET value: for ids a and b, a
    // goes to 2 and b goes to 3.
    int _argIndex = 2;
    for (String _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The SET value is bound last but at index 1, its place in the SQL; because binding goes by
    // index, the order of the calls does not matter.
    _argIndex = 1;
    // A null memberId writes NULL into group_id on the listed rows.
    if (memberId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, memberId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Finds the property rows that the listed notifications point at. The inner query collects the
  // property_row_id of each listed notification, and the outer query returns every property_row
  // row whose id is among those values. If notifications a and b both point at property 7, row 7
  // comes back once, since IN matches a row only once. There is no ORDER BY, so the row order is
  // not fixed.
  @Override
  public List<PropertyRoomModel> getPropertiesByIds(final List<String> ids) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM property_row WHERE id IN (SELECT property_row_id FROM notification_row WHERE id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append("))");
    final String _sql = _stringBuilder.toString();
    // The query is acquired with exactly one argument slot per list element.
    final int _argCount = _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // All property_row column positions are looked up once, before the loop, and reused for
      // every row; a missing column throws here.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // For most entries the column and field names differ. For example, member_id fills
      // mlsNumber, property_id fills hasPoolFlag and address fills hasFireplace. The pairing is
      // set only by these lookups together with the reads below, so both must change together.
      final int _cursorIndexOfMlsNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "member_id");
      final int _cursorIndexOfHasPoolFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "property_id");
      final int _cursorIndexOfHasBasementFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "listing_id");
      final int _cursorIndexOfHasGarageFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_id");
      final int _cursorIndexOfHasSpaFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "udb_listing_id");
      final int _cursorIndexOfHasAcFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "community_id");
      final int _cursorIndexOfHasFireplace = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "address_with_neighborhood");
      final int _cursorIndexOfShortAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "prop_status");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "prop_type");
      final int _cursorIndexOfNeighborhood = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfSubdivision = CursorUtil.getColumnIndexOrThrow(_cursor, "short_price");
      final int _cursorIndexOfOwnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "price_raw");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "beds");
      final int _cursorIndexOfListingId = CursorUtil.getColumnIndexOrThrow(_cursor, "baths");
      final int _cursorIndexOfListPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "baths_full");
      final int _cursorIndexOfEstimatedValue = CursorUtil.getColumnIndexOrThrow(_cursor, "baths_half");
      final int _cursorIndexOfYearBuilt = CursorUtil.getColumnIndexOrThrow(_cursor, "lot_size");
      final int _cursorIndexOfPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "sqft");
      final int _cursorIndexOfFeaturedFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "sqft_raw");
      final int _cursorIndexOfTaxId = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
      final int _cursorIndexOfBedrooms = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_count");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "pet_policy");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_turbo");
      final int _cursorIndexOfParcelNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "turbo_compaign_id");
      final int _cursorIndexOfCounty = CursorUtil.getColumnIndexOrThrow(_cursor, "agent_photo");
      final int _cursorIndexOfLegalDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "agent_name");
      final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "advertiser_id");
      final int _cursorIndexOfFeatures = CursorUtil.getColumnIndexOrThrow(_cursor, "office_name");
      final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "is_showcase");
      final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "is_cobroker");
      final int _cursorIndexOfHasPool = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new_listing");
      final int _cursorIndexOfHasSpa = CursorUtil.getColumnIndexOrThrow(_cursor, "is_foreclosure");
      final int _cursorIndexOfHasBasement = CursorUtil.getColumnIndexOrThrow(_cursor, "is_pending");
      final int _cursorIndexOfHasGarage = CursorUtil.getColumnIndexOrThrow(_cursor, "is_contingent");
      final int _cursorIndexOfHasAirConditioning = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_removed_from_mls");
      final int _cursorIndexOfForSale = CursorUtil.getColumnIndexOrThrow(_cursor, "price_reduced");
      final int _cursorIndexOfIsRental = CursorUtil.getColumnIndexOrThrow(_cursor, "is_expired");
      final int _cursorIndexOfHasSpecials = CursorUtil.getColumnIndexOrThrow(_cursor, "has_specials");
      // list_date, removed_from_mls_date, sold_date, open_house_start_date, last_update_date and
      // last_price_change_date are read as longs and turned into Dates by DateConverter.
      final int _cursorIndexOfLastSoldDate = CursorUtil.getColumnIndexOrThrow(_cursor, "list_date");
      final int _cursorIndexOfListDate = CursorUtil.getColumnIndexOrThrow(_cursor, "removed_from_mls_date");
      final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sold_date");
      final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "open_house_start_date");
      final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "list_tracking");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update_date");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_price_change_date");
      final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "last_price_change_amount");
      final int _cursorIndexOfStories = CursorUtil.getColumnIndexOrThrow(_cursor, "list_price_min");
      final int _cursorIndexOfLotSize = CursorUtil.getColumnIndexOrThrow(_cursor, "list_price_max");
      final int _cursorIndexOfImageUrl_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "href");
      final int _cursorIndexOfDaysOnMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "garage");
      final int _cursorIndexOfGarageSpaces = CursorUtil.getColumnIndexOrThrow(_cursor, "lot_sqft");
      final int _cursorIndexOfPhotoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type");
      final int _cursorIndexOfMlsId = CursorUtil.getColumnIndexOrThrow(_cursor, "year_built");
      final int _cursorIndexOfBrokerName = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfOfficeName = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfShortAddress_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "line");
      final int _cursorIndexOfSchoolDistrict = CursorUtil.getColumnIndexOrThrow(_cursor, "postal_code");
      final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfUnit_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "state_code");
      final int _cursorIndexOfDistrict = CursorUtil.getColumnIndexOrThrow(_cursor, "street_direction");
      final int _cursorIndexOfNeighborhood_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "street_name");
      final int _cursorIndexOfSubdivision_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "street_number");
      final int _cursorIndexOfPropertyType = CursorUtil.getColumnIndexOrThrow(_cursor, "street_post_direction");
      final int _cursorIndexOfStatus_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "street_suffix");
      final int _cursorIndexOfVirtualTourUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      final int _cursorIndexOfAgentName = CursorUtil.getColumnIndexOrThrow(_cursor, "beds_display");
      final int _cursorIndexOfListingAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "baths_display");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "sqft_display");
      final int _cursorIndexOfYearBuilt_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "view_count");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "spec_id");
      final int _cursorIndexOfFeatured = CursorUtil.getColumnIndexOrThrow(_cursor, "has_leadform");
      final int _cursorIndexOfMapUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "lead_forms");
      final int _cursorIndexOfBathrooms = CursorUtil.getColumnIndexOrThrow(_cursor, "price_reduced_amount");
      // The list starts sized to the row count. With no rows it stays empty and is returned empty,
      // never null.
      final List<PropertyRoomModel> _result = new ArrayList<PropertyRoomModel>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once and stops after
      // the last one.
      while(_cursor.moveToNext()) {
        final PropertyRoomModel _item;
        _item = new PropertyRoomModel();
        // Nullable numeric columns are checked with isNull first, so NULL becomes null rather than
        // 0.
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.id = _tmpId;
        _item.mlsNumber = _cursor.getString(_cursorIndexOfMlsNumber);
        final Long _tmpHasPoolFlag;
        if (_cursor.isNull(_cursorIndexOfHasPoolFlag)) {
          _tmpHasPoolFlag = null;
        } else {
          _tmpHasPoolFlag = _cursor.getLong(_cursorIndexOfHasPoolFlag);
        }
        _item.hasPoolFlag = _tmpHasPoolFlag;
        final Long _tmpHasBasementFlag;
        if (_cursor.isNull(_cursorIndexOfHasBasementFlag)) {
          _tmpHasBasementFlag = null;
        } else {
          _tmpHasBasementFlag = _cursor.getLong(_cursorIndexOfHasBasementFlag);
        }
        _item.hasBasementFlag = _tmpHasBasementFlag;
        final Long _tmpHasGarageFlag;
        if (_cursor.isNull(_cursorIndexOfHasGarageFlag)) {
          _tmpHasGarageFlag = null;
        } else {
          _tmpHasGarageFlag = _cursor.getLong(_cursorIndexOfHasGarageFlag);
        }
        _item.hasGarageFlag = _tmpHasGarageFlag;
        final Long _tmpHasSpaFlag;
        if (_cursor.isNull(_cursorIndexOfHasSpaFlag)) {
          _tmpHasSpaFlag = null;
        } else {
          _tmpHasSpaFlag = _cursor.getLong(_cursorIndexOfHasSpaFlag);
        }
        _item.hasSpaFlag = _tmpHasSpaFlag;
        final Long _tmpHasAcFlag;
        if (_cursor.isNull(_cursorIndexOfHasAcFlag)) {
          _tmpHasAcFlag = null;
        } else {
          _tmpHasAcFlag = _cursor.getLong(_cursorIndexOfHasAcFlag);
        }
        _item.hasAcFlag = _tmpHasAcFlag;
        // Text columns need no check, because getString gives null for NULL.
        _item.hasFireplace = _cursor.getString(_cursorIndexOfHasFireplace);
        _item.imageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        _item.shortAddress = _cursor.getString(_cursorIndexOfShortAddress);
        // lat and lon are read as doubles, with NULL kept as null.
        final Double _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        }
        _item.latitude = _tmpLatitude;
        final Double _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        }
        _item.longitude = _tmpLongitude;
        _item.unit = _cursor.getString(_cursorIndexOfUnit);
        _item.address = _cursor.getString(_cursorIndexOfAddress);
        _item.neighborhood = _cursor.getString(_cursorIndexOfNeighborhood);
        _item.subdivision = _cursor.getString(_cursorIndexOfSubdivision);
        _item.ownerName = _cursor.getString(_cursorIndexOfOwnerName);
        // price_raw fills status as a nullable Integer; beds and baths go into the text fields
        // description and listingId.
        final Integer _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        _item.status = _tmpStatus;
        _item.description = _cursor.getString(_cursorIndexOfDescription);
        _item.listingId = _cursor.getString(_cursorIndexOfListingId);
        final Integer _tmpListPrice;
        if (_cursor.isNull(_cursorIndexOfListPrice)) {
          _tmpListPrice = null;
        } else {
          _tmpListPrice = _cursor.getInt(_cursorIndexOfListPrice);
        }
        _item.listPrice = _tmpListPrice;
        final Integer _tmpEstimatedValue;
        if (_cursor.isNull(_cursorIndexOfEstimatedValue)) {
          _tmpEstimatedValue = null;
        } else {
          _tmpEstimatedValue = _cursor.getInt(_cursorIndexOfEstimatedValue);
        }
        _item.estimatedValue = _tmpEstimatedValue;
        _item.yearBuilt = _cursor.getString(_cursorIndexOfYearBuilt);
        _item.postalCode = _cursor.getString(_cursorIndexOfPostalCode);
        final Integer _tmpFeaturedFlag;
        if (_cursor.isNull(_cursorIndexOfFeaturedFlag)) {
          _tmpFeaturedFlag = null;
        } else {
          _tmpFeaturedFlag = _cursor.getInt(_cursorIndexOfFeaturedFlag);
        }
        _item.featuredFlag = _tmpFeaturedFlag;
        _item.taxId = _cursor.getString(_cursorIndexOfTaxId);
        final Integer _tmpBedrooms;
        if (_cursor.isNull(_cursorIndexOfBedrooms)) {
          _tmpBedrooms = null;
        } else {
          _tmpBedrooms = _cursor.getInt(_cursorIndexOfBedrooms);
        }
        _item.bedrooms = _tmpBedrooms;
        _item.state = _cursor.getString(_cursorIndexOfState);
        // Flag columns such as is_turbo become Booleans in two steps: first a nullable Integer,
        // then nonzero as true. 1 gives true, 0 gives false, and NULL gives null.
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsActive)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsActive);
        }
        final Boolean _tmpIsActive;
        if (_tmp == null) {
          _tmpIsActive = null;
        } else {
          _tmpIsActive = _tmp != 0;
        }
        _item.isActive = _tmpIsActive;
        _item.parcelNumber = _cursor.getString(_cursorIndexOfParcelNumber);
        _item.county = _cursor.getString(_cursorIndexOfCounty);
        _item.legalDescription = _cursor.getString(_cursorIndexOfLegalDescription);
        final Long _tmpExternalId;
        if (_cursor.isNull(_cursorIndexOfExternalId)) {
          _tmpExternalId = null;
        } else {
          _tmpExternalId = _cursor.getLong(_cursorIndexOfExternalId);
        }
        _item.externalId = _tmpExternalId;
        _item.features = _cursor.getString(_cursorIndexOfFeatures);
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsPublic)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsPublic);
        }
        final Boolean _tmpIsPublic;
        if (_tmp_1 == null) {
          _tmpIsPublic = null;
        } else {
          _tmpIsPublic = _tmp_1 != 0;
        }
        _item.isPublic = _tmpIsPublic;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsHidden)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsHidden);
        }
        final Boolean _tmpIsHidden;
        if (_tmp_2 == null) {
          _tmpIsHidden = null;
        } else {
          _tmpIsHidden = _tmp_2 != 0;
        }
        _item.isHidden = _tmpIsHidden;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfHasPool)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfHasPool);
        }
        final Boolean _tmpHasPool;
        if (_tmp_3 == null) {
          _tmpHasPool = null;
        } else {
          _tmpHasPool = _tmp_3 != 0;
        }
        _item.hasPool = _tmpHasPool;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfHasSpa)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfHasSpa);
        }
        final Boolean _tmpHasSpa;
        if (_tmp_4 == null) {
          _tmpHasSpa = null;
        } else {
          _tmpHasSpa = _tmp_4 != 0;
        }
        _item.hasSpa = _tmpHasSpa;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfHasBasement)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfHasBasement);
        }
        final Boolean _tmpHasBasement;
        if (_tmp_5 == null) {
          _tmpHasBasement = null;
        } else {
          _tmpHasBasement = _tmp_5 != 0;
        }
        _item.hasBasement = _tmpHasBasement;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfHasGarage)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfHasGarage);
        }
        final Boolean _tmpHasGarage;
        if (_tmp_6 == null) {
          _tmpHasGarage = null;
        } else {
          _tmpHasGarage = _tmp_6 != 0;
        }
        _item.hasGarage = _tmpHasGarage;
        final Integer _tmp_7;
        if (_cursor.isNull(_cursorIndexOfHasAirConditioning)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getInt(_cursorIndexOfHasAirConditioning);
        }
        final Boolean _tmpHasAirConditioning;
        if (_tmp_7 == null) {
          _tmpHasAirConditioning = null;
        } else {
          _tmpHasAirConditioning = _tmp_7 != 0;
        }
        _item.hasAirConditioning = _tmpHasAirConditioning;
        final Integer _tmp_8;
        if (_cursor.isNull(_cursorIndexOfForSale)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getInt(_cursorIndexOfForSale);
        }
        final Boolean _tmpForSale;
        if (_tmp_8 == null) {
          _tmpForSale = null;
        } else {
          _tmpForSale = _tmp_8 != 0;
        }
        _item.forSale = _tmpForSale;
        final Integer _tmp_9;
        if (_cursor.isNull(_cursorIndexOfIsRental)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getInt(_cursorIndexOfIsRental);
        }
        final Boolean _tmpIsRental;
        if (_tmp_9 == null) {
          _tmpIsRental = null;
        } else {
          _tmpIsRental = _tmp_9 != 0;
        }
        _item.isRental = _tmpIsRental;
        final Integer _tmp_10;
        if (_cursor.isNull(_cursorIndexOfHasSpecials)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getInt(_cursorIndexOfHasSpecials);
        }
        final Boolean _tmpHasSpecials;
        if (_tmp_10 == null) {
          _tmpHasSpecials = null;
        } else {
          _tmpHasSpecials = _tmp_10 != 0;
        }
        _item.hasSpecials = _tmpHasSpecials;
        // list_date fills lastSoldDate. When the column is NULL, null is handed to DateConverter.
        final Date _tmpLastSoldDate;
        final Long _tmp_11;
        if (_cursor.isNull(_cursorIndexOfLastSoldDate)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getLong(_cursorIndexOfLastSoldDate);
        }
        _tmpLastSoldDate = DateConverter.toDate(_tmp_11);
        _item.lastSoldDate = _tmpLastSoldDate;
        final Date _tmpListDate;
        final Long _tmp_12;
        if (_cursor.isNull(_cursorIndexOfListDate)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getLong(_cursorIndexOfListDate);
        }
        _tmpListDate = DateConverter.toDate(_tmp_12);
        _item.listDate = _tmpListDate;
        final Date _tmpUpdateDate;
        final Long _tmp_13;
        if (_cursor.isNull(_cursorIndexOfUpdateDate)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getLong(_cursorIndexOfUpdateDate);
        }
        _tmpUpdateDate = DateConverter.toDate(_tmp_13);
        _item.updateDate = _tmpUpdateDate;
        final Date _tmpExpirationDate;
        final Long _tmp_14;
        if (_cursor.isNull(_cursorIndexOfExpirationDate)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getLong(_cursorIndexOfExpirationDate);
        }
        _tmpExpirationDate = DateConverter.toDate(_tmp_14);
        _item.expirationDate = _tmpExpirationDate;
        _item.remarks = _cursor.getString(_cursorIndexOfRemarks);
        final Date _tmpCreatedDate;
        final Long _tmp_15;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmp_15 = null;
        } else {
          _tmp_15 = _cursor.getLong(_cursorIndexOfCreatedDate);
        }
        _tmpCreatedDate = DateConverter.toDate(_tmp_15);
        // From here on, values go through setters instead of direct field writes.
        _item.setCreatedDate(_tmpCreatedDate);
        final Date _tmpModifiedDate;
        final Long _tmp_16;
        if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
          _tmp_16 = null;
        } else {
          _tmp_16 = _cursor.getLong(_cursorIndexOfModifiedDate);
        }
        _tmpModifiedDate = DateConverter.toDate(_tmp_16);
        _item.setModifiedDate(_tmpModifiedDate);
        final Long _tmpSourceId;
        if (_cursor.isNull(_cursorIndexOfSourceId)) {
          _tmpSourceId = null;
        } else {
          _tmpSourceId = _cursor.getLong(_cursorIndexOfSourceId);
        }
        _item.setSourceId(_tmpSourceId);
        final Integer _tmpStories;
        if (_cursor.isNull(_cursorIndexOfStories)) {
          _tmpStories = null;
        } else {
          _tmpStories = _cursor.getInt(_cursorIndexOfStories);
        }
        _item.setStories(_tmpStories);
        final Integer _tmpLotSize;
        if (_cursor.isNull(_cursorIndexOfLotSize)) {
          _tmpLotSize = null;
        } else {
          _tmpLotSize = _cursor.getInt(_cursorIndexOfLotSize);
        }
        _item.setLotSize(_tmpLotSize);
        // href goes to setImageUrl, separate from the imageUrl field, which
        // address_with_neighborhood filled above.
        _item.setImageUrl(_cursor.getString(_cursorIndexOfImageUrl_1));
        final Integer _tmpDaysOnMarket;
        if (_cursor.isNull(_cursorIndexOfDaysOnMarket)) {
          _tmpDaysOnMarket = null;
        } else {
          _tmpDaysOnMarket = _cursor.getInt(_cursorIndexOfDaysOnMarket);
        }
        _item.setDaysOnMarket(_tmpDaysOnMarket);
        final Integer _tmpGarageSpaces;
        if (_cursor.isNull(_cursorIndexOfGarageSpaces)) {
          _tmpGarageSpaces = null;
        } else {
          _tmpGarageSpaces = _cursor.getInt(_cursorIndexOfGarageSpaces);
        }
        _item.setGarageSpaces(_tmpGarageSpaces);
        _item.setPhotoUrl(_cursor.getString(_cursorIndexOfPhotoUrl));
        _item.setMlsId(_cursor.getString(_cursorIndexOfMlsId));
        _item.setBrokerName(_cursor.getString(_cursorIndexOfBrokerName));
        _item.setOfficeName(_cursor.getString(_cursorIndexOfOfficeName));
        _item.setShortAddress(_cursor.getString(_cursorIndexOfShortAddress_1));
        _item.setSchoolDistrict(_cursor.getString(_cursorIndexOfSchoolDistrict));
        _item.setStreet(_cursor.getString(_cursorIndexOfStreet));
        _item.setUnit(_cursor.getString(_cursorIndexOfUnit_1));
        _item.setDistrict(_cursor.getString(_cursorIndexOfDistrict));
        _item.setNeighborhood(_cursor.getString(_cursorIndexOfNeighborhood_1));
        _item.setSubdivision(_cursor.getString(_cursorIndexOfSubdivision_1));
        _item.setPropertyType(_cursor.getString(_cursorIndexOfPropertyType));
        _item.setStatus(_cursor.getString(_cursorIndexOfStatus_1));
        _item.setVirtualTourUrl(_cursor.getString(_cursorIndexOfVirtualTourUrl));
        _item.setAgentName(_cursor.getString(_cursorIndexOfAgentName));
        _item.setListingAgent(_cursor.getString(_cursorIndexOfListingAgent));
        _item.setCountry(_cursor.getString(_cursorIndexOfCountry));
        // view_count is the only column read with no isNull check; it goes into a primitive int
        // passed to setYearBuilt.
        final int _tmpYearBuilt;
        _tmpYearBuilt = _cursor.getInt(_cursorIndexOfYearBuilt_1);
        _item.setYearBuilt(_tmpYearBuilt);
        _item.setCity(_cursor.getString(_cursorIndexOfCity));
        final Integer _tmp_17;
        if (_cursor.isNull(_cursorIndexOfFeatured)) {
          _tmp_17 = null;
        } else {
          _tmp_17 = _cursor.getInt(_cursorIndexOfFeatured);
        }
        final Boolean _tmpFeatured;
        if (_tmp_17 == null) {
          _tmpFeatured = null;
        } else {
          _tmpFeatured = _tmp_17 != 0;
        }
        _item.setFeatured(_tmpFeatured);
        _item.setMapUrl(_cursor.getString(_cursorIndexOfMapUrl));
        final Integer _tmpBathrooms;
        if (_cursor.isNull(_cursorIndexOfBathrooms)) {
          _tmpBathrooms = null;
        } else {
          _tmpBathrooms = _cursor.getInt(_cursorIndexOfBathrooms);
        }
        _item.setBathrooms(_tmpBathrooms);
        // Each row becomes its own new model, so no two list entries share an object.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the query are released even if a row fails to map.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the property row that one notification points at: the inner query finds the
  // notification by id and yields its property_row_id. If no notification has that id, or its
  // property_row_id is NULL, the test id = NULL matches no row and the result is null.
  @Override
  public PropertyRoomModel findPropertyById(final String id) {
    final String _sql = "SELECT * FROM property_row WHERE id = (SELECT property_row_id FROM notification_row WHERE id = ?) LIMIT 1";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // The column lookups and the reads below match getPropertiesByIds exactly, so any change to
      // the pairing must be made in both places.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMlsNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "member_id");
      final int _cursorIndexOfHasPoolFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "property_id");
      final int _cursorIndexOfHasBasementFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "listing_id");
      final int _cursorIndexOfHasGarageFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_id");
      final int _cursorIndexOfHasSpaFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "udb_listing_id");
      final int _cursorIndexOfHasAcFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "community_id");
      final int _cursorIndexOfHasFireplace = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "address_with_neighborhood");
      final int _cursorIndexOfShortAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "prop_status");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "prop_type");
      final int _cursorIndexOfNeighborhood = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfSubdivision = CursorUtil.getColumnIndexOrThrow(_cursor, "short_price");
      final int _cursorIndexOfOwnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "price_raw");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "beds");
      final int _cursorIndexOfListingId = CursorUtil.getColumnIndexOrThrow(_cursor, "baths");
      final int _cursorIndexOfListPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "baths_full");
      final int _cursorIndexOfEstimatedValue = CursorUtil.getColumnIndexOrThrow(_cursor, "baths_half");
      final int _cursorIndexOfYearBuilt = CursorUtil.getColumnIndexOrThrow(_cursor, "lot_size");
      final int _cursorIndexOfPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "sqft");
      final int _cursorIndexOfFeaturedFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "sqft_raw");
      final int _cursorIndexOfTaxId = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
      final int _cursorIndexOfBedrooms = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_count");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "pet_policy");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_turbo");
      final int _cursorIndexOfParcelNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "turbo_compaign_id");
      final int _cursorIndexOfCounty = CursorUtil.getColumnIndexOrThrow(_cursor, "agent_photo");
      final int _cursorIndexOfLegalDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "agent_name");
      final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "advertiser_id");
      final int _cursorIndexOfFeatures = CursorUtil.getColumnIndexOrThrow(_cursor, "office_name");
      final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "is_showcase");
      final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "is_cobroker");
      final int _cursorIndexOfHasPool = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new_listing");
      final int _cursorIndexOfHasSpa = CursorUtil.getColumnIndexOrThrow(_cursor, "is_foreclosure");
      final int _cursorIndexOfHasBasement = CursorUtil.getColumnIndexOrThrow(_cursor, "is_pending");
      final int _cursorIndexOfHasGarage = CursorUtil.getColumnIndexOrThrow(_cursor, "is_contingent");
      final int _cursorIndexOfHasAirConditioning = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_removed_from_mls");
      final int _cursorIndexOfForSale = CursorUtil.getColumnIndexOrThrow(_cursor, "price_reduced");
      final int _cursorIndexOfIsRental = CursorUtil.getColumnIndexOrThrow(_cursor, "is_expired");
      final int _cursorIndexOfHasSpecials = CursorUtil.getColumnIndexOrThrow(_cursor, "has_specials");
      final int _cursorIndexOfLastSoldDate = CursorUtil.getColumnIndexOrThrow(_cursor, "list_date");
      final int _cursorIndexOfListDate = CursorUtil.getColumnIndexOrThrow(_cursor, "removed_from_mls_date");
      final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sold_date");
      final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "open_house_start_date");
      final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "list_tracking");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update_date");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_price_change_date");
      final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "last_price_change_amount");
      final int _cursorIndexOfStories = CursorUtil.getColumnIndexOrThrow(_cursor, "list_price_min");
      final int _cursorIndexOfLotSize = CursorUtil.getColumnIndexOrThrow(_cursor, "list_price_max");
      final int _cursorIndexOfImageUrl_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "href");
      final int _cursorIndexOfDaysOnMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "garage");
      final int _cursorIndexOfGarageSpaces = CursorUtil.getColumnIndexOrThrow(_cursor, "lot_sqft");
      final int _cursorIndexOfPhotoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type");
      final int _cursorIndexOfMlsId = CursorUtil.getColumnIndexOrThrow(_cursor, "year_built");
      final int _cursorIndexOfBrokerName = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfOfficeName = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfShortAddress_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "line");
      final int _cursorIndexOfSchoolDistrict = CursorUtil.getColumnIndexOrThrow(_cursor, "postal_code");
      final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfUnit_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "state_code");
      final int _cursorIndexOfDistrict = CursorUtil.getColumnIndexOrThrow(_cursor, "street_direction");
      final int _cursorIndexOfNeighborhood_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "street_name");
      final int _cursorIndexOfSubdivision_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "street_number");
      final int _cursorIndexOfPropertyType = CursorUtil.getColumnIndexOrThrow(_cursor, "street_post_direction");
      final int _cursorIndexOfStatus_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "street_suffix");
      final int _cursorIndexOfVirtualTourUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      final int _cursorIndexOfAgentName = CursorUtil.getColumnIndexOrThrow(_cursor, "beds_display");
      final int _cursorIndexOfListingAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "baths_display");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "sqft_display");
      final int _cursorIndexOfYearBuilt_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "view_count");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "spec_id");
      final int _cursorIndexOfFeatured = CursorUtil.getColumnIndexOrThrow(_cursor, "has_leadform");
      final int _cursorIndexOfMapUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "lead_forms");
      final int _cursorIndexOfBathrooms = CursorUtil.getColumnIndexOrThrow(_cursor, "price_reduced_amount");
      final PropertyRoomModel _result;
      // Only the first row is read; LIMIT 1 already allows at most one.
      if(_cursor.moveToFirst()) {
        _result = new PropertyRoomModel();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.id = _tmpId;
        _result.mlsNumber = _cursor.getString(_cursorIndexOfMlsNumber);
        final Long _tmpHasPoolFlag;
        if (_cursor.isNull(_cursorIndexOfHasPoolFlag)) {
          _tmpHasPoolFlag = null;
        } else {
          _tmpHasPoolFlag = _cursor.getLong(_cursorIndexOfHasPoolFlag);
        }
        _result.hasPoolFlag = _tmpHasPoolFlag;
        final Long _tmpHasBasementFlag;
        if (_cursor.isNull(_cursorIndexOfHasBasementFlag)) {
          _tmpHasBasementFlag = null;
        } else {
          _tmpHasBasementFlag = _cursor.getLong(_cursorIndexOfHasBasementFlag);
        }
        _result.hasBasementFlag = _tmpHasBasementFlag;
        final Long _tmpHasGarageFlag;
        if (_cursor.isNull(_cursorIndexOfHasGarageFlag)) {
          _tmpHasGarageFlag = null;
        } else {
          _tmpHasGarageFlag = _cursor.getLong(_cursorIndexOfHasGarageFlag);
        }
        _result.hasGarageFlag = _tmpHasGarageFlag;
        final Long _tmpHasSpaFlag;
        if (_cursor.isNull(_cursorIndexOfHasSpaFlag)) {
          _tmpHasSpaFlag = null;
        } else {
          _tmpHasSpaFlag = _cursor.getLong(_cursorIndexOfHasSpaFlag);
        }
        _result.hasSpaFlag = _tmpHasSpaFlag;
        final Long _tmpHasAcFlag;
        if (_cursor.isNull(_cursorIndexOfHasAcFlag)) {
          _tmpHasAcFlag = null;
        } else {
          _tmpHasAcFlag = _cursor.getLong(_cursorIndexOfHasAcFlag);
        }
        _result.hasAcFlag = _tmpHasAcFlag;
        _result.hasFireplace = _cursor.getString(_cursorIndexOfHasFireplace);
        _result.imageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        _result.shortAddress = _cursor.getString(_cursorIndexOfShortAddress);
        final Double _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        }
        _result.latitude = _tmpLatitude;
        final Double _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        }
        _result.longitude = _tmpLongitude;
        _result.unit = _cursor.getString(_cursorIndexOfUnit);
        _result.address = _cursor.getString(_cursorIndexOfAddress);
        _result.neighborhood = _cursor.getString(_cursorIndexOfNeighborhood);
        _result.subdivision = _cursor.getString(_cursorIndexOfSubdivision);
        _result.ownerName = _cursor.getString(_cursorIndexOfOwnerName);
        final Integer _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        _result.status = _tmpStatus;
        _result.description = _cursor.getString(_cursorIndexOfDescription);
        _result.listingId = _cursor.getString(_cursorIndexOfListingId);
        final Integer _tmpListPrice;
        if (_cursor.isNull(_cursorIndexOfListPrice)) {
          _tmpListPrice = null;
        } else {
          _tmpListPrice = _cursor.getInt(_cursorIndexOfListPrice);
        }
        _result.listPrice = _tmpListPrice;
        final Integer _tmpEstimatedValue;
        if (_cursor.isNull(_cursorIndexOfEstimatedValue)) {
          _tmpEstimatedValue = null;
        } else {
          _tmpEstimatedValue = _cursor.getInt(_cursorIndexOfEstimatedValue);
        }
        _result.estimatedValue = _tmpEstimatedValue;
        _result.yearBuilt = _cursor.getString(_cursorIndexOfYearBuilt);
        _result.postalCode = _cursor.getString(_cursorIndexOfPostalCode);
        final Integer _tmpFeaturedFlag;
        if (_cursor.isNull(_cursorIndexOfFeaturedFlag)) {
          _tmpFeaturedFlag = null;
        } else {
          _tmpFeaturedFlag = _cursor.getInt(_cursorIndexOfFeaturedFlag);
        }
        _result.featuredFlag = _tmpFeaturedFlag;
        _result.taxId = _cursor.getString(_cursorIndexOfTaxId);
        final Integer _tmpBedrooms;
        if (_cursor.isNull(_cursorIndexOfBedrooms)) {
          _tmpBedrooms = null;
        } else {
          _tmpBedrooms = _cursor.getInt(_cursorIndexOfBedrooms);
        }
        _result.bedrooms = _tmpBedrooms;
        // pet_policy fills the state field, and is_turbo fills isActive just below.
        _result.state = _cursor.getString(_cursorIndexOfState);
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsActive)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsActive);
        }
        final Boolean _tmpIsActive;
        if (_tmp == null) {
          _tmpIsActive = null;
        } else {
          _tmpIsActive = _tmp != 0;
        }
        _result.isActive = _tmpIsActive;
        _result.parcelNumber = _cursor.getString(_cursorIndexOfParcelNumber);
        _result.county = _cursor.getString(_cursorIndexOfCounty);
        _result.legalDescription = _cursor.getString(_cursorIndexOfLegalDescription);
        final Long _tmpExternalId;
        if (_cursor.isNull(_cursorIndexOfExternalId)) {
          _tmpExternalId = null;
        } else {
          _tmpExternalId = _cursor.getLong(_cursorIndexOfExternalId);
        }
        _result.externalId = _tmpExternalId;
        _result.features = _cursor.getString(_cursorIndexOfFeatures);
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsPublic)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsPublic);
        }
        final Boolean _tmpIsPublic;
        if (_tmp_1 == null) {
          _tmpIsPublic = null;
        } else {
          _tmpIsPublic = _tmp_1 != 0;
        }
        _result.isPublic = _tmpIsPublic;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsHidden)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsHidden);
        }
        final Boolean _tmpIsHidden;
        if (_tmp_2 == null) {
          _tmpIsHidden = null;
        } else {
          _tmpIsHidden = _tmp_2 != 0;
        }
        _result.isHidden = _tmpIsHidden;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfHasPool)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfHasPool);
        }
        final Boolean _tmpHasPool;
        if (_tmp_3 == null) {
          _tmpHasPool = null;
        } else {
          _tmpHasPool = _tmp_3 != 0;
        }
        _result.hasPool = _tmpHasPool;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfHasSpa)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfHasSpa);
        }
        final Boolean _tmpHasSpa;
        if (_tmp_4 == null) {
          _tmpHasSpa = null;
        } else {
          _tmpHasSpa = _tmp_4 != 0;
        }
        _result.hasSpa = _tmpHasSpa;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfHasBasement)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfHasBasement);
        }
        final Boolean _tmpHasBasement;
        if (_tmp_5 == null) {
          _tmpHasBasement = null;
        } else {
          _tmpHasBasement = _tmp_5 != 0;
        }
        _result.hasBasement = _tmpHasBasement;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfHasGarage)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfHasGarage);
        }
        final Boolean _tmpHasGarage;
        if (_tmp_6 == null) {
          _tmpHasGarage = null;
        } else {
          _tmpHasGarage = _tmp_6 != 0;
        }
        _result.hasGarage = _tmpHasGarage;
        final Integer _tmp_7;
        if (_cursor.isNull(_cursorIndexOfHasAirConditioning)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getInt(_cursorIndexOfHasAirConditioning);
        }
        final Boolean _tmpHasAirConditioning;
        if (_tmp_7 == null) {
          _tmpHasAirConditioning = null;
        } else {
          _tmpHasAirConditioning = _tmp_7 != 0;
        }
        _result.hasAirConditioning = _tmpHasAirConditioning;
        final Integer _tmp_8;
        if (_cursor.isNull(_cursorIndexOfForSale)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getInt(_cursorIndexOfForSale);
        }
        final Boolean _tmpForSale;
        if (_tmp_8 == null) {
          _tmpForSale = null;
        } else {
          _tmpForSale = _tmp_8 != 0;
        }
        _result.forSale = _tmpForSale;
        final Integer _tmp_9;
        if (_cursor.isNull(_cursorIndexOfIsRental)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getInt(_cursorIndexOfIsRental);
        }
        final Boolean _tmpIsRental;
        if (_tmp_9 == null) {
          _tmpIsRental = null;
        } else {
          _tmpIsRental = _tmp_9 != 0;
        }
        _result.isRental = _tmpIsRental;
        final Integer _tmp_10;
        if (_cursor.isNull(_cursorIndexOfHasSpecials)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getInt(_cursorIndexOfHasSpecials);
        }
        final Boolean _tmpHasSpecials;
        if (_tmp_10 == null) {
          _tmpHasSpecials = null;
        } else {
          _tmpHasSpecials = _tmp_10 != 0;
        }
        _result.hasSpecials = _tmpHasSpecials;
        final Date _tmpLastSoldDate;
        final Long _tmp_11;
        if (_cursor.isNull(_cursorIndexOfLastSoldDate)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getLong(_cursorIndexOfLastSoldDate);
        }
        _tmpLastSoldDate = DateConverter.toDate(_tmp_11);
        _result.lastSoldDate = _tmpLastSoldDate;
        final Date _tmpListDate;
        final Long _tmp_12;
        if (_cursor.isNull(_cursorIndexOfListDate)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getLong(_cursorIndexOfListDate);
        }
        _tmpListDate = DateConverter.toDate(_tmp_12);
        _result.listDate = _tmpListDate;
        final Date _tmpUpdateDate;
        final Long _tmp_13;
        if (_cursor.isNull(_cursorIndexOfUpdateDate)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getLong(_cursorIndexOfUpdateDate);
        }
        _tmpUpdateDate = DateConverter.toDate(_tmp_13);
        _result.updateDate = _tmpUpdateDate;
        final Date _tmpExpirationDate;
        final Long _tmp_14;
        if (_cursor.isNull(_cursorIndexOfExpirationDate)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getLong(_cursorIndexOfExpirationDate);
        }
        _tmpExpirationDate = DateConverter.toDate(_tmp_14);
        _result.expirationDate = _tmpExpirationDate;
        _result.remarks = _cursor.getString(_cursorIndexOfRemarks);
        final Date _tmpCreatedDate;
        final Long _tmp_15;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmp_15 = null;
        } else {
          _tmp_15 = _cursor.getLong(_cursorIndexOfCreatedDate);
        }
        _tmpCreatedDate = DateConverter.toDate(_tmp_15);
        _result.setCreatedDate(_tmpCreatedDate);
        final Date _tmpModifiedDate;
        final Long _tmp_16;
        if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
          _tmp_16 = null;
        } else {
          _tmp_16 = _cursor.getLong(_cursorIndexOfModifiedDate);
        }
        _tmpModifiedDate = DateConverter.toDate(_tmp_16);
        _result.setModifiedDate(_tmpModifiedDate);
        final Long _tmpSourceId;
        if (_cursor.isNull(_cursorIndexOfSourceId)) {
          _tmpSourceId = null;
        } else {
          _tmpSourceId = _cursor.getLong(_cursorIndexOfSourceId);
        }
        _result.setSourceId(_tmpSourceId);
        final Integer _tmpStories;
        if (_cursor.isNull(_cursorIndexOfStories)) {
          _tmpStories = null;
        } else {
          _tmpStories = _cursor.getInt(_cursorIndexOfStories);
        }
        _result.setStories(_tmpStories);
        final Integer _tmpLotSize;
        if (_cursor.isNull(_cursorIndexOfLotSize)) {
          _tmpLotSize = null;
        } else {
          _tmpLotSize = _cursor.getInt(_cursorIndexOfLotSize);
        }
        _result.setLotSize(_tmpLotSize);
        _result.setImageUrl(_cursor.getString(_cursorIndexOfImageUrl_1));
        final Integer _tmpDaysOnMarket;
        if (_cursor.isNull(_cursorIndexOfDaysOnMarket)) {
          _tmpDaysOnMarket = null;
        } else {
          _tmpDaysOnMarket = _cursor.getInt(_cursorIndexOfDaysOnMarket);
        }
        _result.setDaysOnMarket(_tmpDaysOnMarket);
        final Integer _tmpGarageSpaces;
        if (_cursor.isNull(_cursorIndexOfGarageSpaces)) {
          _tmpGarageSpaces = null;
        } else {
          _tmpGarageSpaces = _cursor.getInt(_cursorIndexOfGarageSpaces);
        }
        _result.setGarageSpaces(_tmpGarageSpaces);
        _result.setPhotoUrl(_cursor.getString(_cursorIndexOfPhotoUrl));
        _result.setMlsId(_cursor.getString(_cursorIndexOfMlsId));
        _result.setBrokerName(_cursor.getString(_cursorIndexOfBrokerName));
        _result.setOfficeName(_cursor.getString(_cursorIndexOfOfficeName));
        _result.setShortAddress(_cursor.getString(_cursorIndexOfShortAddress_1));
        _result.setSchoolDistrict(_cursor.getString(_cursorIndexOfSchoolDistrict));
        _result.setStreet(_cursor.getString(_cursorIndexOfStreet));
        _result.setUnit(_cursor.getString(_cursorIndexOfUnit_1));
        _result.setDistrict(_cursor.getString(_cursorIndexOfDistrict));
        _result.setNeighborhood(_cursor.getString(_cursorIndexOfNeighborhood_1));
        _result.setSubdivision(_cursor.getString(_cursorIndexOfSubdivision_1));
        _result.setPropertyType(_cursor.getString(_cursorIndexOfPropertyType));
        _result.setStatus(_cursor.getString(_cursorIndexOfStatus_1));
        _result.setVirtualTourUrl(_cursor.getString(_cursorIndexOfVirtualTourUrl));
        _result.setAgentName(_cursor.getString(_cursorIndexOfAgentName));
        _result.setListingAgent(_cursor.getString(_cursorIndexOfListingAgent));
        _result.setCountry(_cursor.getString(_cursorIndexOfCountry));
        final int _tmpYearBuilt;
        _tmpYearBuilt = _cursor.getInt(_cursorIndexOfYearBuilt_1);
        _result.setYearBuilt(_tmpYearBuilt);
        _result.setCity(_cursor.getString(_cursorIndexOfCity));
        final Integer _tmp_17;
        if (_cursor.isNull(_cursorIndexOfFeatured)) {
          _tmp_17 = null;
        } else {
          _tmp_17 = _cursor.getInt(_cursorIndexOfFeatured);
        }
        final Boolean _tmpFeatured;
        if (_tmp_17 == null) {
          _tmpFeatured = null;
        } else {
          _tmpFeatured = _tmp_17 != 0;
        }
        _result.setFeatured(_tmpFeatured);
        _result.setMapUrl(_cursor.getString(_cursorIndexOfMapUrl));
        final Integer _tmpBathrooms;
        if (_cursor.isNull(_cursorIndexOfBathrooms)) {
          _tmpBathrooms = null;
        } else {
          _tmpBathrooms = _cursor.getInt(_cursorIndexOfBathrooms);
        }
        _result.setBathrooms(_tmpBathrooms);
      } else {
        // No matching property gives null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the notification rows whose id is in the list, each read with the same pairing of
  // columns to fields as findByPropertyId. Unknown ids and null elements add nothing, a repeated
  // id adds no extra row, and the order is not fixed.
  @Override
  public List<NotificationRoomModel> getNotificationsByIds(final List<String> ids) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM notification_row WHERE id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One argument slot per list element, matching the placeholders just appended.
    final int _argCount = _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfPropertyId = CursorUtil.getColumnIndexOrThrow(_cursor, "property_row_id");
      final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "member_id");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "source_id");
      final int _cursorIndexOfZip = CursorUtil.getColumnIndexOrThrow(_cursor, "change_type");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "dismissed");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "viewed");
      final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_task_active");
      final List<NotificationRoomModel> _result = new ArrayList<NotificationRoomModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NotificationRoomModel _item;
        _item = new NotificationRoomModel();
        // The pairing matches the insert and update adapters, so a model read here can be passed
        // to update to rewrite its own row.
        _item.message = _cursor.getString(_cursorIndexOfMessage);
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getInt(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfPropertyId)) {
          _item.propertyId = null;
        } else {
          _item.propertyId = _cursor.getInt(_cursorIndexOfPropertyId);
        }
        _item.street = _cursor.getString(_cursorIndexOfStreet);
        _item.city = _cursor.getString(_cursorIndexOfCity);
        _item.state = _cursor.getString(_cursorIndexOfState);
        _item.zip = _cursor.getString(_cursorIndexOfZip);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreatedDate);
        }
        _item.createdDate = DateConverter.toDate(_tmp);
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsDeleted)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeleted);
        }
        _item.isDeleted = _tmp_1 == null ? null : _tmp_1 != 0;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsRead)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsRead);
        }
        _item.isRead = _tmp_2 == null ? null : _tmp_2 != 0;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfIsEnabled)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsEnabled);
        }
        // Each row becomes a new model added in cursor order.
        _item.isEnabled = _tmp_3 == null ? null : _tmp_3 != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reassigns every row of one member to another. The SQL puts the new id first, so the arguments
  // are bound in reverse of their order in the signature: updateMemberId("a", "b") binds b to 1
  // and a to 2, moving a's rows to b. A null oldMemberId moves nothing; a null newMemberId clears
  // member_id on the moved rows.
  @Override
  public void updateMemberId(final String oldMemberId, final String newMemberId) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement; release in finally returns it after the transaction
    // ends, even on failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMemberId.acquire();
    int _argIndex = 1;
    if (newMemberId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, newMemberId);
    }
    _argIndex++;
    if (oldMemberId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, oldMemberId);
    }
    _argIndex++;
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateMemberId.release(_stmt);
    }
  }

  // Removes the member's saved-search rows whose source_id is not listed, keeping the listed ones
  // and every row from other sources. For member m and ids x and y, the SQL ends member_id = ? AND
  // source = ? AND source_id NOT IN (?,?), with m at 1, the saved-search source at 2, x at 3 and y
  // at 4.
  @Override
  public void deleteForMemberIds(final String memberId, final List<String> ids) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM notification_row WHERE member_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND source = ?");
    _stringBuilder.append(" AND source_id NOT IN (");
    // An empty list gives NOT IN (), which SQLite reads as true, so every saved-search row of the
    // member is deleted.
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (memberId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, memberId);
    }
    _argIndex++;
    // source is compared with the text that SAVED_SEARCH's toString returns; rows with any other
    // source are never touched.
    _stmt.bindString(_argIndex, PropertyNotifications.Notification.Source.SAVED_SEARCH.toString());
    _argIndex++;
    for (String _item : ids) {
      // A null element makes NOT IN yield NULL for every row not otherwise matched, so nothing at
      // all is deleted.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes rows whose created_at is before the cutoff's timestamp. Rows with a NULL created_at
  // stay, since NULL < value is never true, and a cutoff that converts to null deletes nothing.
  @Override
  void deleteOlderThan(final Date cutOff) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOlderThan.acquire();
    int _argIndex = 1;
    // The cutoff goes through DateConverter, the same conversion used when created_at is written,
    // so both sides are compared in the same unit.
    final Long _tmpArg14 = DateConverter.toTimestamp(cutOff);
    if (_tmpArg14 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmpArg14);
    }
    _argIndex++;
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOlderThan.release(_stmt);
    }
  }

  // Returns the largest group_id. MAX over no rows, or over only NULL values, still returns one
  // row holding NULL, so an empty table gives null rather than 0.
  @Override
  public Integer getMaxId() {
    final String _sql = "SELECT MAX(group_id) FROM notification_row";
    final int _argCount = 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final Integer _result;
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getInt(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Runs SQL that the caller supplies and reads each result row into a
  // StackedNotificationRoomModel. Columns are found by name and any may be missing: getColumnIndex
  // gives -1 for an absent column, and that field is skipped and keeps its default. A query that
  // selects only count and group_id fills just those two fields. The cursor is closed in finally,
  // and the query object stays with the caller.
  @Override
  List<StackedNotificationRoomModel> queryStacked(final SupportSQLiteQuery sql) {
    final SupportSQLiteQuery _internalQuery = sql;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _internalQuery, false);
    try {
      // Result columns must carry these exact names, for example COUNT(*) AS count, or they are
      // ignored.
      final int _cursorIndexOfCount = CursorUtil.getColumnIndex(_cursor, "count");
      final int _cursorIndexOfConcatIds = CursorUtil.getColumnIndex(_cursor, "concat_ids");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndex(_cursor, "group_id");
      final int _cursorIndexOfAssignedGroupIdCount = CursorUtil.getColumnIndex(_cursor, "assigned_group_id_cnt");
      final int _cursorIndexOfLatestCreatedAt = CursorUtil.getColumnIndex(_cursor, "latest_created_at");
      final int _cursorIndexOfPropStatus = CursorUtil.getColumnIndex(_cursor, "prop_status");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndex(_cursor, "price");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndex(_cursor, "address");
      final int _cursorIndexOfPhoto1 = CursorUtil.getColumnIndex(_cursor, "photo1");
      final int _cursorIndexOfPhoto2 = CursorUtil.getColumnIndex(_cursor, "photo2");
      final int _cursorIndexOfMemberId = CursorUtil.getColumnIndex(_cursor, "member_id");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndex(_cursor, "source");
      final int _cursorIndexOfSourceId = CursorUtil.getColumnIndex(_cursor, "source_id");
      final int _cursorIndexOfChangeType = CursorUtil.getColumnIndex(_cursor, "change_type");
      final List<StackedNotificationRoomModel> _result = new ArrayList<StackedNotificationRoomModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StackedNotificationRoomModel _item;
        _item = new StackedNotificationRoomModel();
        // Like every field here, count is optional; when it is present, NULL is kept as null.
        if (_cursorIndexOfCount != -1) {
          if (_cursor.isNull(_cursorIndexOfCount)) {
            _item.count = null;
          } else {
            _item.count = _cursor.getInt(_cursorIndexOfCount);
          }
        }
        if (_cursorIndexOfConcatIds != -1) {
          _item.concatIds = _cursor.getString(_cursorIndexOfConcatIds);
        }
        if (_cursorIndexOfGroupId != -1) {
          if (_cursor.isNull(_cursorIndexOfGroupId)) {
            _item.groupId = null;
          } else {
            _item.groupId = _cursor.getInt(_cursorIndexOfGroupId);
          }
        }
        if (_cursorIndexOfAssignedGroupIdCount != -1) {
          // assigned_group_id_cnt is read without an isNull check, into an int.
          _item.assignedGroupIdCount = _cursor.getInt(_cursorIndexOfAssignedGroupIdCount);
        }
        if (_cursorIndexOfLatestCreatedAt != -1) {
          final Long _tmp;
          if (_cursor.isNull(_cursorIndexOfLatestCreatedAt)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfLatestCreatedAt);
          }
          // latest_created_at goes through DateConverter, the same way created_at does.
          _item.latestCreatedAt = DateConverter.toDate(_tmp);
        }
        if (_cursorIndexOfPropStatus != -1) {
          _item.propStatus = _cursor.getString(_cursorIndexOfPropStatus);
        }
        if (_cursorIndexOfPrice != -1) {
          _item.price = _cursor.getString(_cursorIndexOfPrice);
        }
        if (_cursorIndexOfAddress != -1) {
          _item.address = _cursor.getString(_cursorIndexOfAddress);
        }
        if (_cursorIndexOfPhoto1 != -1) {
          _item.photo1 = _cursor.getString(_cursorIndexOfPhoto1);
        }
        if (_cursorIndexOfPhoto2 != -1) {
          _item.photo2 = _cursor.getString(_cursorIndexOfPhoto2);
        }
        if (_cursorIndexOfMemberId != -1) {
          _item.memberId = _cursor.getString(_cursorIndexOfMemberId);
        }
        if (_cursorIndexOfSource != -1) {
          _item.source = _cursor.getString(_cursorIndexOfSource);
        }
        if (_cursorIndexOfSourceId != -1) {
          _item.sourceId = _cursor.getString(_cursorIndexOfSourceId);
        }
        if (_cursorIndexOfChangeType != -1) {
          _item.changeType = _cursor.getString(_cursorIndexOfChangeType);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Returns one of the member's rows by rank, newest created_at first; groupId is used as the
  // OFFSET and is not compared with group_id. groupId 0 gives the newest row, 2 the third newest,
  // and a value at or past the member's row count gives null. SQLite treats a negative OFFSET as 0
  // and sorts NULL created_at last when descending.
  @Override
  public NotificationRoomModel findByMemberAndGroup(final String memberId, final int groupId) {
    final String _sql = "SELECT * FROM notification_row WHERE member_id = ? ORDER BY created_at DESC LIMIT 1 OFFSET ?";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (memberId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, memberId);
    }
    _argIndex++;
    // bindLong widens the int to fill the OFFSET placeholder.
    _statement.bindLong(_argIndex, groupId);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfPropertyId = CursorUtil.getColumnIndexOrThrow(_cursor, "property_row_id");
      final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "member_id");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "source_id");
      final int _cursorIndexOfZip = CursorUtil.getColumnIndexOrThrow(_cursor, "change_type");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "dismissed");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "viewed");
      final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_task_active");
      final NotificationRoomModel _result;
      if(_cursor.moveToFirst()) {
        _result = new NotificationRoomModel();
        // Columns map to fields as in findByPropertyId.
        _result.message = _cursor.getString(_cursorIndexOfMessage);
        if (_cursor.isNull(_cursorIndexOfId)) {
          _result.id = null;
        } else {
          _result.id = _cursor.getInt(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfPropertyId)) {
          _result.propertyId = null;
        } else {
          _result.propertyId = _cursor.getInt(_cursorIndexOfPropertyId);
        }
        _result.street = _cursor.getString(_cursorIndexOfStreet);
        _result.city = _cursor.getString(_cursorIndexOfCity);
        _result.state = _cursor.getString(_cursorIndexOfState);
        _result.zip = _cursor.getString(_cursorIndexOfZip);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreatedDate);
        }
        _result.createdDate = DateConverter.toDate(_tmp);
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsDeleted)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeleted);
        }
        _result.isDeleted = _tmp_1 == null ? null : _tmp_1 != 0;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsRead)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsRead);
        }
        _result.isRead = _tmp_2 == null ? null : _tmp_2 != 0;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfIsEnabled)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsEnabled);
        }
        _result.isEnabled = _tmp_3 == null ? null : _tmp_3 != 0;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Removes nothing: it binds 0 as the dismissed value, so every row of every member ends with
  // dismissed = 0.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    _stmt.bindLong(1, 0);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Sets dismissed to 1 on each listed row. The 1 is written into the SQL, so only ids are bound,
  // starting at parameter 1. An empty list matches no row, and null elements match nothing.
  @Override
  void removeByIds(final List<String> ids) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE notification_row SET dismissed = 1 WHERE id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes all rows of the member, whatever their dismissed or viewed state; a null member id
  // deletes nothing.
  @Override
  public void clearByMemberId(final String memberId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearByMemberId.acquire();
    int _argIndex = 1;
    if (memberId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, memberId);
    }
    _argIndex++;
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearByMemberId.release(_stmt);
    }
  }

  // Removes nothing: it sets viewed to 1 on every row of the member, so countUnreadByMemberId then
  // returns 0 for that member.
  @Override
  public void deleteByMemberId(final String memberId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByMemberId.acquire();
    int _argIndex = 1;
    // Parameter 1 is the value written to viewed; parameter 2 is the member id.
    _stmt.bindLong(_argIndex, 1);
    _argIndex++;
    if (memberId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, memberId);
    }
    _argIndex++;
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByMemberId.release(_stmt);
    }
  }
}
