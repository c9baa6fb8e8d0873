/*
 * Fills StringRow objects from a Cursor for the framework. c() hands out a fresh row through
 * newRow, and a(Cursor, Model) casts the model and passes it to loadRow, which copies one column.
 */
package com.belvelix.database.querymodel;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.structure.Model;
import com.raizlabs.android.dbflow.structure.QueryModelAdapter;

public final class StringRow_QueryModelAdapter extends QueryModelAdapter {
  // Untyped entry point used by the framework
  @Override
  public void a(Cursor cursor, Model model) {
    loadRow(cursor, (StringRow) model);
  }

  // Untyped entry point used by the framework
  @Override
  public Model c() {
    return newRow();
  }

  public StringRow_QueryModelAdapter(DatabaseHolder holder, DatabaseDefinition
      databaseDefinition_) {
    super(databaseDefinition_);
  }

  @Override
  public final Class<StringRow> a() {
    return StringRow.class;
  }

  public final void loadRow(Cursor cursor, StringRow model) {
    // The column looked up is named "string", not "value", so a result without a column of exactly
    // that name, or with SQL NULL in it, leaves value null.
    int index_stringValue = cursor.getColumnIndex("string");
    if(index_stringValue != -1 && !cursor.isNull(index_stringValue)) {
      model.value = cursor.getString(index_stringValue);
    } else {
      model.value = null;
    }
  }

  public final StringRow newRow() {
    return new StringRow();
  }
}
