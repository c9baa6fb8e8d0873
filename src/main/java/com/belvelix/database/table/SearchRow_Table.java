/*
 * Declares a typed query handle for each column of the SearchRow table. Each handle pairs the
 * SearchRow class with the column's SQL name, so queries refer to columns through static fields
 * instead of raw strings. All handles are static final and built once when the class loads, so
 * every caller shares the same instances. The converter goes the other way, from a column-name
 * string back to a handle, by delegating to TableProperties.byName with this class as the lookup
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
 * Carries no instance state; every handle is reached through its static fields.
 */
public final class SearchRow_Table {
  /**
   * The converter maps a column name to the matching handle declared in this class.
   */
  public static final BaseContentProvider.PropertyConverter propertyConverter = new BaseContentProvider.PropertyConverter() {
    // fromName adds no logic of its own: whatever TableProperties.byName returns for this class
    // and the given name, including for a name matching no column here, goes straight back to the
    // caller.
    @Override
    public IProperty fromName(String columnName) {
      return TableProperties.byName(SearchRow_Table.class, columnName);
    }
  };

  /**
   * The second argument of every handle is the SQL column name and is what appears in generated
   * SQL. It is spelled differently from the Java field name, for example field searchId against
   * column search_id, so changing the string changes the queries. id uses IntProperty, whose
   * comparison methods take a primitive int.
   */
  public static final IntProperty id = new IntProperty(SearchRow.class, "id");

  public static final Property<String> searchId = new Property<String>(SearchRow.class, "search_id");

  /**
   * Boolean columns use the generic Property, so conditions take a Boolean; SQLite has no separate
   * boolean storage class, so how true and false are stored is left to the library's conversion.
   */
  public static final Property<Boolean> saved = new Property<Boolean>(SearchRow.class, "saved");

  public static final Property<Boolean> recentSearch = new Property<Boolean>(SearchRow.class, "recent_search");

  /**
   * Date handles take java.util.Date values in conditions; the stored format comes from the
   * library's type conversion, not from this class.
   */
  public static final Property<Date> firstRunDate = new Property<Date>(SearchRow.class, "first_run_date");

  public static final Property<Date> lastRunDate = new Property<Date>(SearchRow.class, "last_run_date");

  /**
   * runTimes and listingsViewed use LongProperty, so their comparison methods take a primitive
   * long, which also accepts counts above the int maximum of 2147483647.
   */
  public static final LongProperty runTimes = new LongProperty(SearchRow.class, "run_times");

  public static final LongProperty listingsViewed = new LongProperty(SearchRow.class, "listings_viewed");

  public static final Property<String> memberId = new Property<String>(SearchRow.class, "member_id");

  public static final Property<String> searchTitle = new Property<String>(SearchRow.class, "search_title");

  public static final Property<String> mapiResourceType = new Property<String>(SearchRow.class, "mapi_resource_type");

  public static final Property<String> shape = new Property<String>(SearchRow.class, "shape");

  public static final Property<String> sketchPoints = new Property<String>(SearchRow.class, "sketch_points");

  /**
   * latSpan, lonSpan and center are typed String, so conditions on them take text values, even
   * though the nearby radius handle is a Float.
   */
  public static final Property<String> latSpan = new Property<String>(SearchRow.class, "lat_span");

  public static final Property<String> lonSpan = new Property<String>(SearchRow.class, "lon_span");

  public static final Property<String> center = new Property<String>(SearchRow.class, "center");

  public static final Property<String> address = new Property<String>(SearchRow.class, "address");

  public static final Property<String> street = new Property<String>(SearchRow.class, "street");

  public static final Property<String> city = new Property<String>(SearchRow.class, "city");

  public static final Property<String> county = new Property<String>(SearchRow.class, "county");

  public static final Property<String> state = new Property<String>(SearchRow.class, "state");

  public static final Property<String> stateCode = new Property<String>(SearchRow.class, "state_code");

  public static final Property<String> zipCode = new Property<String>(SearchRow.class, "zip_code");

  public static final Property<Float> radius = new Property<Float>(SearchRow.class, "radius");

  public static final Property<String> neighborhood = new Property<String>(SearchRow.class, "neighborhood");

  public static final Property<String> searchPoints = new Property<String>(SearchRow.class, "search_points");

  /**
   * Each range filter is stored as two columns, a min and a max, each with its own handle; a price
   * range therefore needs both priceMin and priceMax.
   */
  public static final Property<Integer> priceMin = new Property<Integer>(SearchRow.class, "price_min");

  public static final Property<Integer> priceMax = new Property<Integer>(SearchRow.class, "price_max");

  public static final Property<Integer> bedsMin = new Property<Integer>(SearchRow.class, "beds_min");

  public static final Property<Integer> bedsMax = new Property<Integer>(SearchRow.class, "beds_max");

  /**
   * The baths pair is Float while the beds pair is Integer, so bathsMin can take a fractional
   * value such as 1.5, whereas bedsMin only takes whole numbers such as 2.
   */
  public static final Property<Float> bathsMin = new Property<Float>(SearchRow.class, "baths_min");

  public static final Property<Float> bathsMax = new Property<Float>(SearchRow.class, "baths_max");

  public static final Property<Integer> sqftMin = new Property<Integer>(SearchRow.class, "sqft_min");

  public static final Property<Integer> sqftMax = new Property<Integer>(SearchRow.class, "sqft_max");

  public static final Property<Integer> lotSqftMin = new Property<Integer>(SearchRow.class, "lot_sqft_min");

  public static final Property<Integer> lotSqftMax = new Property<Integer>(SearchRow.class, "lot_sqft_max");

  public static final Property<Integer> ageMin = new Property<Integer>(SearchRow.class, "age_min");

  public static final Property<Integer> ageMax = new Property<Integer>(SearchRow.class, "age_max");

  /**
   * daysOnMarket is a single column with no min and max pair, unlike the ranges above it.
   */
  public static final Property<Integer> daysOnMarket = new Property<Integer>(SearchRow.class, "days_on_market");

  public static final Property<String> mlsId = new Property<String>(SearchRow.class, "mls_id");

  public static final Property<String> sort = new Property<String>(SearchRow.class, "sort");

  public static final Property<String> features = new Property<String>(SearchRow.class, "features");

  public static final Property<String> mapiCommunityFeatures = new Property<String>(SearchRow.class, "mapi_community_features");

  public static final Property<String> propType = new Property<String>(SearchRow.class, "prop_type");

  public static final Property<String> propSubType = new Property<String>(SearchRow.class, "prop_sub_type");

  public static final Property<String> propStatus = new Property<String>(SearchRow.class, "prop_status");

  /**
   * The listing-state and pet flags that follow are each a separate Boolean column, not one
   * combined value.
   */
  public static final Property<Boolean> reduced = new Property<Boolean>(SearchRow.class, "reduced");

  public static final Property<Boolean> isNewListing = new Property<Boolean>(SearchRow.class, "is_new_listing");

  public static final Property<Boolean> isNewConstruction = new Property<Boolean>(SearchRow.class, "is_new_construction");

  public static final Property<Boolean> isRecentlySold = new Property<Boolean>(SearchRow.class, "is_recently_sold");

  public static final Property<Boolean> isPending = new Property<Boolean>(SearchRow.class, "is_pending");

  public static final Property<Boolean> isContingent = new Property<Boolean>(SearchRow.class, "is_contingent");

  public static final Property<Boolean> isForeclosure = new Property<Boolean>(SearchRow.class, "is_foreclosure");

  public static final Property<Boolean> recentlyRemovedFromMls = new Property<Boolean>(SearchRow.class, "recently_removed_from_mls");

  public static final Property<Boolean> dogs = new Property<Boolean>(SearchRow.class, "dogs");

  public static final Property<Boolean> cats = new Property<Boolean>(SearchRow.class, "cats");

  public static final Property<Boolean> noPetsAllowed = new Property<Boolean>(SearchRow.class, "no_pets_allowed");

  public static final Property<Boolean> noPetPolicy = new Property<Boolean>(SearchRow.class, "no_pet_policy");

  public static final Property<Date> createdDate = new Property<Date>(SearchRow.class, "created_date");

  /**
   * The open-house window is another min and max pair, typed Date, so both ends take
   * java.util.Date values.
   */
  public static final Property<Date> openHouseDateMin = new Property<Date>(SearchRow.class, "open_house_date_min");

  public static final Property<Date> openHouseDateMax = new Property<Date>(SearchRow.class, "open_house_date_max");

  public static final Property<String> schoolId = new Property<String>(SearchRow.class, "school_id");

  public static final Property<String> schoolDistrictId = new Property<String>(SearchRow.class, "school_district_id");

  /**
   * ViewportSearchRow_Table repeats this same list of column names with its own handles. A column
   * added or renamed here needs the matching change there to keep the two sets alike.
   */
  public static final Property<Boolean> smartSearch = new Property<Boolean>(SearchRow.class, "smart_search");
}
