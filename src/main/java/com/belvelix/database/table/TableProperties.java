package com.belvelix.database.table;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import java.lang.reflect.Field;

/**
 * The lookup behind each table's property converter: maps a column name to the matching handle
 * declared in that table's class.
 */
final class TableProperties {
  private TableProperties() {}

  static IProperty byName(Class<?> table, String columnName) {
    String name = QueryBuilder.stripQuotes(columnName);
    for (Field field : table.getFields()) {
      try {
        Object value = field.get(null);
        if (value instanceof IProperty && ((IProperty) value).getNameAlias().nameRaw().equals(name)) {
          return (IProperty) value;
        }
      } catch (IllegalAccessException e) {
        throw new IllegalStateException(e);
      }
    }
    throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
  }
}
