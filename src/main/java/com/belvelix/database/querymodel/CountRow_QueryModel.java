/*
 * Property pointing at the 'count' column of CountRow, for building queries.
 */
package com.belvelix.database.querymodel;

import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class CountRow_QueryModel {
  public static final Property<Long> count = new Property<Long>(CountRow.class, "count");
}
