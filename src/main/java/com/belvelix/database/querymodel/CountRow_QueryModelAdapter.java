/*
 * Fills CountRow from a cursor: a(Cursor, Model) casts to CountRow and calls readRow, and c()
 * builds an empty CountRow.
 */
package com.belvelix.database.querymodel;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.structure.Model;
import com.raizlabs.android.dbflow.structure.QueryModelAdapter;

public final class CountRow_QueryModelAdapter extends QueryModelAdapter {
  public CountRow_QueryModelAdapter(DatabaseHolder databaseHolder,
      DatabaseDefinition databaseDefinition) {
    super(databaseDefinition
);
  }

  @Override
  public void a(Cursor cursor, Model model) {
    // Passing any other Model type fails with ClassCastException.
    readRow(cursor, (CountRow) model);
  }

  @Override
  public Model c() {
    return newRow();
  }

  @Override
  public final Class<CountRow> a() {
    return CountRow.class;
  }

  public final void readRow(Cursor cursor, CountRow model) {
    int index = cursor.getColumnIndex("count");
    // count stays null, not 0, when the column is missing (index -1) or SQL NULL, so callers can
    // tell no value from a zero count.
    if (index != -1 && !cursor.isNull(index)) {
      model.count = cursor.getLong(index);
    } else {
      model.count = null;
    }
  }

  public final CountRow newRow() {
    return new CountRow();
  }
}
