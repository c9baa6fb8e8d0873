/*
 * Declares the same typed column handles as SearchRow_Table, with identical column names and value
 * types, but binds each one to ViewportSearchRow. Conditions and selections built from these
 * fields therefore target that table instead. Because ViewportSearchRow adds no fields to
 * SearchRow, the two handle lists line up one to one. The converter resolves a column-name string
 * to a handle by passing this class, not SearchRow_Table, to TableProperties.byName as the lookup
 * source.
 */
package com.belvelix.database.table;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import java.util.Date;

/**
 * Carries no instance state; callers reach every handle through static fields that are created
 * once when the class loads and then shared.
 */
public final class ViewportSearchRow_Table {
  /**
   * The converter maps a column name to the matching handle declared in this class.
   */
  public static final BaseContentProvider.PropertyConverter propertyConverter = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String columnName) {
      // The class literal must be ViewportSearchRow_Table.class. It is the only thing that
      // distinguishes this converter from the one in SearchRow_Table, and the result is whatever
      // TableProperties.byName returns for it.
      return TableProperties.byName(ViewportSearchRow_Table.class, columnName);
    }
  };

  /**
   * Each handle's first argument, ViewportSearchRow.class, selects the table, and its second is
   * the SQL column name. A condition built from ViewportSearchRow_Table.city names the city column
   * of the viewport table, while SearchRow_Table.city names the same column of the other table.
   */
  public static final IntProperty id = new IntProperty(ViewportSearchRow.class, "id");

  public static final Property<String> searchId = new Property<String>(ViewportSearchRow.class, "search_id");

  public static final Property<Boolean> saved = new Property<Boolean>(ViewportSearchRow.class, "saved");

  public static final Property<Boolean> recentSearch = new Property<Boolean>(ViewportSearchRow.class, "recent_search");

  public static final Property<Date> firstRunDate = new Property<Date>(ViewportSearchRow.class, "first_run_date");

  public static final Property<Date> lastRunDate = new Property<Date>(ViewportSearchRow.class, "last_run_date");

  /**
   * runTimes and listingsViewed are LongProperty and take primitive long values, matching their
   * counterparts in SearchRow_Table.
   */
  public static final LongProperty runTimes = new LongProperty(ViewportSearchRow.class, "run_times");

  public static final LongProperty listingsViewed = new LongProperty(ViewportSearchRow.class, "listings_viewed");

  public static final Property<String> memberId = new Property<String>(ViewportSearchRow.class, "member_id");

  public static final Property<String> searchTitle = new Property<String>(ViewportSearchRow.class, "search_title");

  public static final Property<String> mapiResourceType = new Property<String>(ViewportSearchRow.class, "mapi_resource_type");

  /**
   * The shape and geometry columns, including sketchPoints and searchPoints, are plain String
   * handles, so conditions on them take text values, not parsed points.
   */
  public static final Property<String> shape = new Property<String>(ViewportSearchRow.class, "shape");

  public static final Property<String> sketchPoints = new Property<String>(ViewportSearchRow.class, "sketch_points");

  public static final Property<String> latSpan = new Property<String>(ViewportSearchRow.class, "lat_span");

  public static final Property<String> lonSpan = new Property<String>(ViewportSearchRow.class, "lon_span");

  public static final Property<String> center = new Property<String>(ViewportSearchRow.class, "center");

  public static final Property<String> address = new Property<String>(ViewportSearchRow.class, "address");

  public static final Property<String> street = new Property<String>(ViewportSearchRow.class, "street");

  public static final Property<String> city = new Property<String>(ViewportSearchRow.class, "city");

  public static final Property<String> county = new Property<String>(ViewportSearchRow.class, "county");

  public static final Property<String> state = new Property<String>(ViewportSearchRow.class, "state");

  public static final Property<String> stateCode = new Property<String>(ViewportSearchRow.class, "state_code");

  public static final Property<String> zipCode = new Property<String>(ViewportSearchRow.class, "zip_code");

  /**
   * radius is the only Float among the location columns; its neighbours latSpan, lonSpan and
   * center are text.
   */
  public static final Property<Float> radius = new Property<Float>(ViewportSearchRow.class, "radius");

  public static final Property<String> neighborhood = new Property<String>(ViewportSearchRow.class, "neighborhood");

  public static final Property<String> searchPoints = new Property<String>(ViewportSearchRow.class, "search_points");

  /**
   * Each range is a min and max pair of handles, and the generic type fixes what a condition
   * accepts: bathsMin takes a Float such as 2.5, while bedsMin and priceMin take Integers.
   */
  public static final Property<Integer> priceMin = new Property<Integer>(ViewportSearchRow.class, "price_min");

  public static final Property<Integer> priceMax = new Property<Integer>(ViewportSearchRow.class, "price_max");

  public static final Property<Integer> bedsMin = new Property<Integer>(ViewportSearchRow.class, "beds_min");

  public static final Property<Integer> bedsMax = new Property<Integer>(ViewportSearchRow.class, "beds_max");

  public static final Property<Float> bathsMin = new Property<Float>(ViewportSearchRow.class, "baths_min");

  public static final Property<Float> bathsMax = new Property<Float>(ViewportSearchRow.class, "baths_max");

  public static final Property<Integer> sqftMin = new Property<Integer>(ViewportSearchRow.class, "sqft_min");

  public static final Property<Integer> sqftMax = new Property<Integer>(ViewportSearchRow.class, "sqft_max");

  public static final Property<Integer> lotSqftMin = new Property<Integer>(ViewportSearchRow.class, "lot_sqft_min");

  public static final Property<Integer> lotSqftMax = new Property<Integer>(ViewportSearchRow.class, "lot_sqft_max");

  public static final Property<Integer> ageMin = new Property<Integer>(ViewportSearchRow.class, "age_min");

  public static final Property<Integer> ageMax = new Property<Integer>(ViewportSearchRow.class, "age_max");

  /**
   * daysOnMarket is a single column with no pair, so it filters on one value only.
   */
  public static final Property<Integer> daysOnMarket = new Property<Integer>(ViewportSearchRow.class, "days_on_market");

  public static final Property<String> mlsId = new Property<String>(ViewportSearchRow.class, "mls_id");

  public static final Property<String> sort = new Property<String>(ViewportSearchRow.class, "sort");

  public static final Property<String> features = new Property<String>(ViewportSearchRow.class, "features");

  public static final Property<String> mapiCommunityFeatures = new Property<String>(ViewportSearchRow.class, "mapi_community_features");

  public static final Property<String> propType = new Property<String>(ViewportSearchRow.class, "prop_type");

  public static final Property<String> propSubType = new Property<String>(ViewportSearchRow.class, "prop_sub_type");

  public static final Property<String> propStatus = new Property<String>(ViewportSearchRow.class, "prop_status");

  /**
   * Every listing-state and pet flag is its own Boolean column, and its conditions take Boolean
   * values.
   */
  public static final Property<Boolean> reduced = new Property<Boolean>(ViewportSearchRow.class, "reduced");

  public static final Property<Boolean> isNewListing = new Property<Boolean>(ViewportSearchRow.class, "is_new_listing");

  public static final Property<Boolean> isNewConstruction = new Property<Boolean>(ViewportSearchRow.class, "is_new_construction");

  public static final Property<Boolean> isRecentlySold = new Property<Boolean>(ViewportSearchRow.class, "is_recently_sold");

  public static final Property<Boolean> isPending = new Property<Boolean>(ViewportSearchRow.class, "is_pending");

  public static final Property<Boolean> isContingent = new Property<Boolean>(ViewportSearchRow.class, "is_contingent");

  public static final Property<Boolean> isForeclosure = new Property<Boolean>(ViewportSearchRow.class, "is_foreclosure");

  public static final Property<Boolean> recentlyRemovedFromMls = new Property<Boolean>(ViewportSearchRow.class, "recently_removed_from_mls");

  public static final Property<Boolean> dogs = new Property<Boolean>(ViewportSearchRow.class, "dogs");

  public static final Property<Boolean> cats = new Property<Boolean>(ViewportSearchRow.class, "cats");

  public static final Property<Boolean> noPetsAllowed = new Property<Boolean>(ViewportSearchRow.class, "no_pets_allowed");

  public static final Property<Boolean> noPetPolicy = new Property<Boolean>(ViewportSearchRow.class, "no_pet_policy");

  /**
   * createdDate and the open-house pair take java.util.Date values; how they are stored is decided
   * by the library's type conversion.
   */
  public static final Property<Date> createdDate = new Property<Date>(ViewportSearchRow.class, "created_date");

  public static final Property<Date> openHouseDateMin = new Property<Date>(ViewportSearchRow.class, "open_house_date_min");

  public static final Property<Date> openHouseDateMax = new Property<Date>(ViewportSearchRow.class, "open_house_date_max");

  public static final Property<String> schoolId = new Property<String>(ViewportSearchRow.class, "school_id");

  public static final Property<String> schoolDistrictId = new Property<String>(ViewportSearchRow.class, "school_district_id");

  /**
   * A column added to SearchRow needs a handle here as well as in SearchRow_Table, because each
   * table class declares its own copies bound to its own row class.
   */
  public static final Property<Boolean> smartSearch = new Property<Boolean>(ViewportSearchRow.class, "smart_search");
}
