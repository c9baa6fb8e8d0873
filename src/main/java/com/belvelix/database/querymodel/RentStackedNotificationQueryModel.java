/*
 * Holds one aggregated row: a source id, a count and two photo strings, filled by its adapter.
 */
package com.belvelix.database.querymodel;

import com.raizlabs.android.dbflow.structure.BaseQueryModel;

public class RentStackedNotificationQueryModel extends BaseQueryModel {

  public String sourceId;
  public Integer count;
  public String photo1;
  public String photo2;
}
