/*
 * Model for one named setting, with key, value, enabled flag and creation and update times.
 */
package com.belvelix.database.table;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.Date;

public class NotificationSettingsRow extends BaseModel {
  public Long rowId;

  public String key;

  public Date createdAt;

  public Date updatedAt;

  public String value;

  public boolean enabled;
}
