/*
 * Property for the 'id' column of IdRow, used when building queries.
 */
package com.belvelix.database.querymodel;

import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class IdRow_QueryModel {
  public static final Property<String> id = new Property<String>(IdRow.class, "id");
}
