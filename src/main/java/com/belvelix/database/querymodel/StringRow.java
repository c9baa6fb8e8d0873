/*
 * Holds a single nullable string read from one query column.
 */
package com.belvelix.database.querymodel;

import com.raizlabs.android.dbflow.structure.BaseQueryModel;

public class StringRow extends BaseQueryModel {
  public String value;
}
