/*
 * Maps a cursor row onto BooleanRow: a(Cursor, Model) casts and delegates to readRow, c() supplies
 * a fresh row, and a() names the class.
 */
package com.belvelix.database.querymodel;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.structure.Model;
import com.raizlabs.android.dbflow.structure.QueryModelAdapter;

public final class BooleanRow_QueryModelAdapter extends QueryModelAdapter {
  /**
   * Only the definition goes to the base class; the holder is not kept.
   */
  public BooleanRow_QueryModelAdapter(DatabaseHolder databaseHolder,
      DatabaseDefinition databaseDefinition) {
    super(databaseDefinition
);
  }

  @Override
  public void a(Cursor cursor, Model model) {
    readRow(cursor, (BooleanRow) model);
  }

  @Override
  public Model c() {
    return newRow();
  }

  @Override
  public final Class<BooleanRow> a() {
    return BooleanRow.class;
  }

  public final void readRow(Cursor cursor, BooleanRow model) {
    int index = cursor.getColumnIndex("bool");
    // Only the integer 1 is true; 0, 2, NULL or a missing 'bool' column all give false.
    if (index != -1 && !cursor.isNull(index)) {
      model.boolValue = cursor.getInt(index) == 1;
    } else {
      model.boolValue = false;
    }
  }

  public final BooleanRow newRow() {
    return new BooleanRow();
  }
}
