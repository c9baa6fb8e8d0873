/*
 * Holds one typed Property constant per notification_row column, each bound to NotificationRow.
 * NotificationRow_Adapter uses them when writing ContentValues and when building the id condition.
 * The eleven constants follow the column list of the adapter's INSERT and CREATE TABLE text, so a
 * renamed or added column has to change in both places.
 */
package com.belvelix.database.table;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import java.util.Date;

public final class NotificationRow_Table {
  /**
   * Resolves a column name by handing this class and the name to TableProperties.byName.
   */
  public static final BaseContentProvider.PropertyConverter propertyConverter = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String columnName) {
      return TableProperties.byName(NotificationRow_Table.class, columnName);
    }
  };

  public static final Property<String> id = new Property<String>(NotificationRow.class, "id");

  public static final Property<Integer> groupId = new Property<Integer>(NotificationRow.class, "group_id");

  /**
   * Typed Long to match the long that loadRow reads into the foreign key container for this
   * column.
   */
  public static final Property<Long> propertyRowId = new Property<Long>(NotificationRow.class, "property_row_id");

  public static final Property<String> memberId = new Property<String>(NotificationRow.class, "member_id");

  public static final Property<String> source = new Property<String>(NotificationRow.class, "source");

  public static final Property<String> sourceId = new Property<String>(NotificationRow.class, "source_id");

  public static final Property<String> changeType = new Property<String>(NotificationRow.class, "change_type");

  public static final Property<Date> createdAt = new Property<Date>(NotificationRow.class, "created_at");

  /**
   * Declared Boolean although the column holds the 1 or 0 integers written by the adapter; the
   * same holds for viewed and notificationTaskActive.
   */
  public static final Property<Boolean> dismissed = new Property<Boolean>(NotificationRow.class, "dismissed");

  public static final Property<Boolean> viewed = new Property<Boolean>(NotificationRow.class, "viewed");

  public static final Property<Boolean> notificationTaskActive = new Property<Boolean>(NotificationRow.class, "notification_task_active");
}
