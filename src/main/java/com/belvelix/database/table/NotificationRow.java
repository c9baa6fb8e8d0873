/*
 * Model for one notification_row record, with a string id key, optional group, a PropertyRow
 * reference held in a foreign key container, source details, creation time and flags.
 */
package com.belvelix.database.table;

import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

public class   NotificationRow extends BaseModel {
  public String id;

  public Integer groupId;

  public ForeignKeyContainer<PropertyRow> propertyRow;

  public String memberId;

  public String source;

  public String sourceId;

  public String changeType;

  public Date createdAt;

  public boolean dismissed;

  public boolean viewed;

  @Deprecated
  public boolean notificationTaskActive;

  /**
   * Replaces any earlier container and stores only the given row's id under "id"; a null argument
   * throws NullPointerException.
   */
  public void setPropertyRow(PropertyRow propertyRow) {
    this.propertyRow = new ForeignKeyContainer<>(PropertyRow.class);

    Map<String, Object> keyValues = new LinkedHashMap<String, Object>();
    keyValues.put("id", propertyRow.id);
    this.propertyRow.a(keyValues);
  }
}
