/*
 * Reads IntegerRow from a cursor through readRow, reached from a(Cursor, Model) after a cast; c()
 * returns a new IntegerRow.
 */
package com.belvelix.database.querymodel;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.structure.Model;
import com.raizlabs.android.dbflow.structure.QueryModelAdapter;

public final class IntegerRow_QueryModelAdapter extends QueryModelAdapter {
  public IntegerRow_QueryModelAdapter(DatabaseHolder databaseHolder,
      DatabaseDefinition databaseDefinition) {
    super(databaseDefinition
);
  }

  @Override
  public void a(Cursor cursor, Model model) {
    readRow(cursor, (IntegerRow) model);
  }

  @Override
  public Model c() {
    return newRow();
  }

  @Override
  public final Class<IntegerRow> a() {
    return IntegerRow.class;
  }

  public final void readRow(Cursor cursor, IntegerRow model) {
    int index = cursor.getColumnIndex("integer");
    // A missing 'integer' column or SQL NULL yields 0, which cannot be told apart from a stored
    // zero, unlike CountRow, whose Long stays null in that case.
    if (index != -1 && !cursor.isNull(index)) {
      model.integerValue = cursor.getInt(index);
    } else {
      model.integerValue = 0;
    }
  }

  public final IntegerRow newRow() {
    return new IntegerRow();
  }
}
