/*
 * Names the fourteen columns of a StackedNotificationRow result as typed Property constants, each
 * bound to StackedNotificationRow. StackedNotificationRow_QueryModelAdapter.loadRow looks up the
 * same column names as plain strings rather than through these constants, so the two lists have to
 * be kept in step by hand.
 */
package com.belvelix.database.querymodel;

import com.raizlabs.android.dbflow.sql.language.property.Property;

import java.util.Date;

public final class StackedNotificationRow_QueryModel {
  /**
   * Typed Date, while loadRow reads this column as a long and passes it through the date converter
   * before storing it.
   */
  public static final Property<Date> latestCreatedAt = new Property<Date>(StackedNotificationRow.class, "latest_created_at");

  /**
   * Like the other Integer columns, count loads as null rather than zero when the column is absent
   * or SQL NULL.
   */
  public static final Property<Integer> count = new Property<Integer>(StackedNotificationRow.class, "count");

  public static final Property<String> concatIds = new Property<String>(StackedNotificationRow.class, "concat_ids");

  public static final Property<Integer> groupId = new Property<Integer>(StackedNotificationRow.class, "group_id");

  public static final Property<Integer> assignedGroupIdCnt = new Property<Integer>(StackedNotificationRow.class, "assigned_group_id_cnt");

  public static final Property<String> memberId = new Property<String>(StackedNotificationRow.class, "member_id");

  public static final Property<String> source = new Property<String>(StackedNotificationRow.class, "source");

  public static final Property<String> sourceId = new Property<String>(StackedNotificationRow.class, "source_id");

  public static final Property<String> changeType = new Property<String>(StackedNotificationRow.class, "change_type");

  public static final Property<String> propStatus = new Property<String>(StackedNotificationRow.class, "prop_status");

  public static final Property<String> price = new Property<String>(StackedNotificationRow.class, "price");

  public static final Property<String> address = new Property<String>(StackedNotificationRow.class, "address");

  public static final Property<String> photo1 = new Property<String>(StackedNotificationRow.class, "photo1");

  public static final Property<String> photo2 = new Property<String>(StackedNotificationRow.class, "photo2");
}
