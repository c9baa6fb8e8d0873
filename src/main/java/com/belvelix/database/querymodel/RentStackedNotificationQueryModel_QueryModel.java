/*
 * Names the four columns of RentStackedNotificationQueryModel for building queries; the adapter
 * looks up these same strings, so both must change together, and each field defaults to null when
 * its column is missing.
 */
package com.belvelix.database.querymodel;

import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class RentStackedNotificationQueryModel_QueryModel {

  public static final Property<String> sourceId = new Property<String>(RentStackedNotificationQueryModel.class, "source_id");

  public static final Property<Integer> count = new Property<Integer>(RentStackedNotificationQueryModel.class, "count");

  public static final Property<String> photo1 = new Property<String>(RentStackedNotificationQueryModel.class, "photo1");

  public static final Property<String> photo2 = new Property<String>(RentStackedNotificationQueryModel.class, "photo2");
}
