/*
 * Fills IdRow from a cursor: a(Cursor, Model) casts and delegates to readRow, c() returns a new
 * IdRow, and a() reports IdRow.class.
 */
package com.belvelix.database.querymodel;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.structure.Model;
import com.raizlabs.android.dbflow.structure.QueryModelAdapter;

public final class IdRow_QueryModelAdapter extends QueryModelAdapter {
  /**
   * The holder is ignored; only the definition reaches the base class.
   */
  public IdRow_QueryModelAdapter(DatabaseHolder databaseHolder,
      DatabaseDefinition databaseDefinition) {
    super(databaseDefinition
);
  }

  @Override
  public void a(Cursor cursor, Model model) {
    readRow(cursor, (IdRow) model);
  }

  @Override
  public Model c() {
    return newRow();
  }

  @Override
  public final Class<IdRow> a() {
    return IdRow.class;
  }

  public final void readRow(Cursor cursor, IdRow model) {
    int index = cursor.getColumnIndex("id");
    // The id is read as a string; a missing 'id' column or SQL NULL leaves it null.
    if (index != -1 && !cursor.isNull(index)) {
      model.id = cursor.getString(index);
    } else {
      model.id = null;
    }
  }

  public final IdRow newRow() {
    return new IdRow();
  }
}
