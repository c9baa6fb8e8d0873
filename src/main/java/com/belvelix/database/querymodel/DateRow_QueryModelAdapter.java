/*
 * Reads DateRow from a cursor. Unlike the other row adapters here, it uses the holder, which
 * supplies the Date type converter that turns the stored long into a Date.
 */
package com.belvelix.database.querymodel;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.converter.DateConverter;
import com.raizlabs.android.dbflow.structure.Model;
import com.raizlabs.android.dbflow.structure.QueryModelAdapter;

import java.util.Date;

public final class DateRow_QueryModelAdapter extends QueryModelAdapter {
  private final DateConverter typeConverterDate;

  public DateRow_QueryModelAdapter(DatabaseHolder databaseHolder,
      DatabaseDefinition databaseDefinition) {
    super(databaseDefinition
);
    // Looked up once per adapter and cast to DateConverter; construction fails if the holder
    // returns a different converter type for Date.
    typeConverterDate = (DateConverter) databaseHolder.a(Date.class);
  }

  @Override
  public void a(Cursor cursor, Model model) {
    readRow(cursor, (DateRow) model);
  }

  @Override
  public Model c() {
    return newRow();
  }

  @Override
  public final Class<DateRow> a() {
    return DateRow.class;
  }

  public final void readRow(Cursor cursor, DateRow model) {
    int index = cursor.getColumnIndex("date");
    // A missing column or NULL gives a null date without calling the converter.
    if (index != -1 && !cursor.isNull(index)) {
      model.date = typeConverterDate.a(cursor.getLong(index));
    } else {
      model.date = null;
    }
  }

  public final DateRow newRow() {
    return new DateRow();
  }
}
