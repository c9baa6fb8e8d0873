/*
 * Fills a RentStackedNotificationQueryModel from one cursor row, looking each of its four columns
 * up by name, so column order in the query does not matter. The overrides create an empty model
 * through c() and fill it through a(Cursor, Model), which casts and delegates to readRow. Every
 * field is assigned on each call, so a reused model keeps nothing from a previous row.
 */
package com.belvelix.database.querymodel;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.structure.Model;
import com.raizlabs.android.dbflow.structure.QueryModelAdapter;

public final class RentStackedNotificationQueryModel_QueryModelAdapter extends QueryModelAdapter {


  /**
   * No converter is looked up, because none of the four columns is a date.
   */
  public RentStackedNotificationQueryModel_QueryModelAdapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public void a(Cursor cursor, Model model) {
    readRow(cursor, (RentStackedNotificationQueryModel) model);
  }

  @Override
  public Model c() {
    return newModel();
  }

  @Override
  public final Class<RentStackedNotificationQueryModel> a() {
    return RentStackedNotificationQueryModel.class;
  }

  public final void readRow(Cursor cursor, RentStackedNotificationQueryModel model) {

    int tempIndex;

    tempIndex = cursor.getColumnIndex("source_id");
    if (tempIndex != -1 && !cursor.isNull(tempIndex)) {
      model.sourceId = cursor.getString(tempIndex);
    } else {
      model.sourceId = null;
    }

    tempIndex = cursor.getColumnIndex("count");
    if (tempIndex != -1 && !cursor.isNull(tempIndex)) {
      // A NULL or unselected count stays null rather than 0, so callers must check it before
      // unboxing.
      model.count = cursor.getInt(tempIndex);
    } else {
      model.count = null;
    }

    tempIndex = cursor.getColumnIndex("photo1");
    if (tempIndex != -1 && !cursor.isNull(tempIndex)) {
      model.photo1 = cursor.getString(tempIndex);
    } else {
      model.photo1 = null;
    }

    tempIndex = cursor.getColumnIndex("photo2");
    if (tempIndex != -1 && !cursor.isNull(tempIndex)) {
      model.photo2 = cursor.getString(tempIndex);
    } else {
      model.photo2 = null;
    }
  }

  public final RentStackedNotificationQueryModel newModel() {
    return new RentStackedNotificationQueryModel();
  }
}
