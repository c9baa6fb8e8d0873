/*
 * Fills StackedNotificationRow objects from a query Cursor for the framework. c() hands out a
 * blank row through newRow, and a(Cursor, Model) casts the model and passes it to loadRow. loadRow
 * finds each of its fourteen columns by name, so the cursor's column order does not matter and an
 * absent column only leaves its field null. The date converter is assigned once in the constructor
 * and reused for every row loaded.
 */
package com.belvelix.database.querymodel;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.converter.DateConverter;
import com.raizlabs.android.dbflow.structure.Model;
import com.raizlabs.android.dbflow.structure.QueryModelAdapter;

import java.util.Date;

public final class StackedNotificationRow_QueryModelAdapter extends QueryModelAdapter {
  /**
   * Used only for latest_created_at, whose stored long is handed to it in loadRow.
   */
  private final DateConverter dateConverter;

  // Untyped entry point used by the framework
  @Override
  public void a(Cursor cursor, Model model) {
    // Passing a model of any other class fails here with ClassCastException.
    loadRow(cursor, (StackedNotificationRow) model);
  }

  // Untyped entry point used by the framework
  @Override
  public Model c() {
    return newRow();
  }

  public StackedNotificationRow_QueryModelAdapter(DatabaseHolder holder, DatabaseDefinition
      databaseDefinition_) {
    super(databaseDefinition_);
    // Whatever the holder returns for Date.class is cast to DateConverter, so a value of another
    // type fails with ClassCastException when the adapter is built, not when the first row loads.
    dateConverter = (DateConverter)holder.a(Date.class);
  }

  @Override
  public final Class<StackedNotificationRow> a() {
    return StackedNotificationRow.class;
  }

  /**
   * Every field is assigned on every call, from the cursor or as null, so a model reused across
   * rows keeps nothing from an earlier row.
   */
  public final void loadRow(Cursor cursor, StackedNotificationRow model) {
    int index_latestCreatedAt = cursor.getColumnIndex("latest_created_at");
    // getColumnIndex gives -1 when the cursor has no such column; that case and SQL NULL both end
    // in the else branch.
    if(index_latestCreatedAt != -1 && !cursor.isNull(index_latestCreatedAt)) {
      model.latestCreatedAt = dateConverter.a(cursor.getLong(index_latestCreatedAt));
    } else {
      model.latestCreatedAt = null;
    }
    int index_count = cursor.getColumnIndex("count");
    if(index_count != -1 && !cursor.isNull(index_count)) {
      // getInt is boxed into an Integer here, which is what lets the else branch store null
      // instead of 0.
      model.count = cursor.getInt(index_count);
    } else {
      model.count = null;
    }
    int index_concatIds = cursor.getColumnIndex("concat_ids");
    if(index_concatIds != -1 && !cursor.isNull(index_concatIds)) {
      model.concatIds = cursor.getString(index_concatIds);
    } else {
      model.concatIds = null;
    }
    int index_groupId = cursor.getColumnIndex("group_id");
    if(index_groupId != -1 && !cursor.isNull(index_groupId)) {
      model.groupId = cursor.getInt(index_groupId);
    } else {
      model.groupId = null;
    }
    int index_assignedGroupIdCnt = cursor.getColumnIndex("assigned_group_id_cnt");
    if(index_assignedGroupIdCnt != -1 && !cursor.isNull(index_assignedGroupIdCnt)) {
      model.assignedGroupIdCnt = cursor.getInt(index_assignedGroupIdCnt);
    } else {
      model.assignedGroupIdCnt = null;
    }
    int index_memberId = cursor.getColumnIndex("member_id");
    if(index_memberId != -1 && !cursor.isNull(index_memberId)) {
      model.memberId = cursor.getString(index_memberId);
    } else {
      model.memberId = null;
    }
    int index_source = cursor.getColumnIndex("source");
    if(index_source != -1 && !cursor.isNull(index_source)) {
      model.source = cursor.getString(index_source);
    } else {
      model.source = null;
    }
    int index_sourceId = cursor.getColumnIndex("source_id");
    if(index_sourceId != -1 && !cursor.isNull(index_sourceId)) {
      model.sourceId = cursor.getString(index_sourceId);
    } else {
      model.sourceId = null;
    }
    int index_changeType = cursor.getColumnIndex("change_type");
    if(index_changeType != -1 && !cursor.isNull(index_changeType)) {
      model.changeType = cursor.getString(index_changeType);
    } else {
      model.changeType = null;
    }
    int index_propStatus = cursor.getColumnIndex("prop_status");
    if(index_propStatus != -1 && !cursor.isNull(index_propStatus)) {
      model.propStatus = cursor.getString(index_propStatus);
    } else {
      model.propStatus = null;
    }
    int index_price = cursor.getColumnIndex("price");
    if(index_price != -1 && !cursor.isNull(index_price)) {
      model.price = cursor.getString(index_price);
    } else {
      model.price = null;
    }
    int index_address = cursor.getColumnIndex("address");
    if(index_address != -1 && !cursor.isNull(index_address)) {
      model.address = cursor.getString(index_address);
    } else {
      model.address = null;
    }
    int index_photo1 = cursor.getColumnIndex("photo1");
    if(index_photo1 != -1 && !cursor.isNull(index_photo1)) {
      model.photo1 = cursor.getString(index_photo1);
    } else {
      model.photo1 = null;
    }
    int index_photo2 = cursor.getColumnIndex("photo2");
    if(index_photo2 != -1 && !cursor.isNull(index_photo2)) {
      model.photo2 = cursor.getString(index_photo2);
    } else {
      model.photo2 = null;
    }
  }

  /**
   * Returns a new empty instance on each call; fields stay null until loadRow runs.
   */
  public final StackedNotificationRow newRow() {
    return new StackedNotificationRow();
  }
}
