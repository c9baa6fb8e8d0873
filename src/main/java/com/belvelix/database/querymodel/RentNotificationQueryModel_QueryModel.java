/*
 * Declares one typed column reference for each field of RentNotificationQueryModel, each pairing
 * that model class with a column name a query result must carry. Query code can use these
 * constants instead of literal names. The matching adapter looks up the very same strings on the
 * cursor, so renaming a column here without changing the adapter's lookup leaves that field at its
 * default on every row. The type argument follows how the adapter reads each column: Boolean
 * columns are read as ints, Date columns as longs, and the rest as strings, longs, ints or
 * doubles.
 */
package com.belvelix.database.querymodel;

import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import java.util.Date;

/**
 * Holds only static constants and no per-row state, so the same references serve every query built
 * against this model.
 */
public final class RentNotificationQueryModel_QueryModel {

  /**
   * notification_row_id is a String column and is separate from the numeric id below; the adapter
   * leaves notificationRowId null when a row has it NULL or does not select it.
   */
  public static final Property<String> notificationRowId = new Property<String>(RentNotificationQueryModel.class, "notification_row_id");

  /**
   * The stored value is numeric: the adapter reads it with getLong and passes it to its date
   * converter, so Date names the model field's type, not the stored SQLite type.
   */
  public static final Property<Date> createdAt = new Property<Date>(RentNotificationQueryModel.class, "created_at");

  /**
   * A stored value counts as true only when it is exactly 1; 0, 2 and NULL all give false.
   */
  public static final Property<Boolean> viewed = new Property<Boolean>(RentNotificationQueryModel.class, "viewed");

  public static final Property<Long> id = new Property<Long>(RentNotificationQueryModel.class, "id");

  public static final Property<String> memberId = new Property<String>(RentNotificationQueryModel.class, "member_id");

  public static final Property<Long> propertyId = new Property<Long>(RentNotificationQueryModel.class, "property_id");

  public static final Property<Long> listingId = new Property<Long>(RentNotificationQueryModel.class, "listing_id");

  public static final Property<Long> planId = new Property<Long>(RentNotificationQueryModel.class, "plan_id");

  public static final Property<Long> udbListingId = new Property<Long>(RentNotificationQueryModel.class, "udb_listing_id");

  public static final Property<Long> communityId = new Property<Long>(RentNotificationQueryModel.class, "community_id");

  public static final Property<String> address = new Property<String>(RentNotificationQueryModel.class, "address");

  public static final Property<String> addressWithNeighborhood = new Property<String>(RentNotificationQueryModel.class, "address_with_neighborhood");

  public static final Property<String> name = new Property<String>(RentNotificationQueryModel.class, "name");

  /**
   * lat and lon are read as doubles and checked one at a time, so a row can carry one coordinate
   * while the other stays null.
   */
  public static final Property<Double> lat = new Property<Double>(RentNotificationQueryModel.class, "lat");

  public static final Property<Double> lon = new Property<Double>(RentNotificationQueryModel.class, "lon");

  public static final Property<String> propStatus = new Property<String>(RentNotificationQueryModel.class, "prop_status");

  public static final Property<String> propType = new Property<String>(RentNotificationQueryModel.class, "prop_type");

  public static final Property<String> source = new Property<String>(RentNotificationQueryModel.class, "source");

  public static final Property<String> shortPrice = new Property<String>(RentNotificationQueryModel.class, "short_price");

  /**
   * price and short_price are text, while price_raw holds the number; text ordering places "900"
   * after "1200", so numeric comparisons belong on price_raw.
   */
  public static final Property<String> price = new Property<String>(RentNotificationQueryModel.class, "price");

  /**
   * price_raw, sqft_raw and photo_count are the three IntProperty columns, and the adapter reads
   * them with a default of 0 rather than null, so a missing value and a stored 0 look the same.
   */
  public static final IntProperty priceRaw = new IntProperty(RentNotificationQueryModel.class, "price_raw");

  public static final Property<String> beds = new Property<String>(RentNotificationQueryModel.class, "beds");

  public static final Property<String> baths = new Property<String>(RentNotificationQueryModel.class, "baths");

  /**
   * baths_full and baths_half, unlike the IntProperty columns, stay null when absent, so an
   * unknown count stays distinct from zero.
   */
  public static final Property<Integer> bathsFull = new Property<Integer>(RentNotificationQueryModel.class, "baths_full");

  public static final Property<Integer> bathsHalf = new Property<Integer>(RentNotificationQueryModel.class, "baths_half");

  public static final Property<String> lotSize = new Property<String>(RentNotificationQueryModel.class, "lot_size");

  public static final Property<String> sqft = new Property<String>(RentNotificationQueryModel.class, "sqft");

  public static final IntProperty sqftRaw = new IntProperty(RentNotificationQueryModel.class, "sqft_raw");

  public static final Property<String> photo = new Property<String>(RentNotificationQueryModel.class, "photo");

  public static final IntProperty photoCount = new IntProperty(RentNotificationQueryModel.class, "photo_count");

  public static final Property<String> petPolicy = new Property<String>(RentNotificationQueryModel.class, "pet_policy");

  public static final Property<Boolean> isTurbo = new Property<Boolean>(RentNotificationQueryModel.class, "is_turbo");

  /**
   * The column name must match the adapter's lookup string letter for letter; changing it in one
   * place only would leave turboCompaignId null on every row.
   */
  public static final Property<String> turboCompaignId = new Property<String>(RentNotificationQueryModel.class, "turbo_compaign_id");

  public static final Property<String> agentPhoto = new Property<String>(RentNotificationQueryModel.class, "agent_photo");

  public static final Property<String> agentName = new Property<String>(RentNotificationQueryModel.class, "agent_name");

  public static final Property<Long> advertiserId = new Property<Long>(RentNotificationQueryModel.class, "advertiser_id");

  public static final Property<String> officeName = new Property<String>(RentNotificationQueryModel.class, "office_name");

  public static final Property<Boolean> isShowcase = new Property<Boolean>(RentNotificationQueryModel.class, "is_showcase");

  public static final Property<Boolean> isCobroker = new Property<Boolean>(RentNotificationQueryModel.class, "is_cobroker");

  public static final Property<Boolean> isNewListing = new Property<Boolean>(RentNotificationQueryModel.class, "is_new_listing");

  public static final Property<Boolean> isForeclosure = new Property<Boolean>(RentNotificationQueryModel.class, "is_foreclosure");

  public static final Property<Boolean> isPending = new Property<Boolean>(RentNotificationQueryModel.class, "is_pending");

  public static final Property<Boolean> isContingent = new Property<Boolean>(RentNotificationQueryModel.class, "is_contingent");

  public static final Property<Boolean> recentlyRemovedFromMls = new Property<Boolean>(RentNotificationQueryModel.class, "recently_removed_from_mls");

  public static final Property<Boolean> priceReduced = new Property<Boolean>(RentNotificationQueryModel.class, "price_reduced");

  public static final Property<Boolean> isExpired = new Property<Boolean>(RentNotificationQueryModel.class, "is_expired");

  public static final Property<Boolean> hasSpecials = new Property<Boolean>(RentNotificationQueryModel.class, "has_specials");

  /**
   * Like created_at, the three date columns are read as longs and passed through the adapter's
   * date converter, and a NULL leaves the field null.
   */
  public static final Property<Date> removedFromMlsDate = new Property<Date>(RentNotificationQueryModel.class, "removed_from_mls_date");

  public static final Property<Date> soldDate = new Property<Date>(RentNotificationQueryModel.class, "sold_date");

  public static final Property<Date> openHouseStartDate = new Property<Date>(RentNotificationQueryModel.class, "open_house_start_date");

  public static final Property<String> listTracking = new Property<String>(RentNotificationQueryModel.class, "list_tracking");
}
