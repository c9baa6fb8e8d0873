/*
 * Maps SearchRow objects to and from the SQLite table `searches` through DBFlow's ModelAdapter. It
 * supplies the table's CREATE and INSERT SQL, writes a model's fields into ContentValues or into
 * positional statement parameters, and reads a Cursor row back into a model. The DateConverter
 * taken from the DatabaseHolder in the constructor is shared by every date field on both the write
 * and read paths, while Boolean fields go through whatever FlowManager.e(Boolean.class) returns.
 * The id column is left out of the INSERT text, of bindValues and of bindToStatement, so rows
 * written through the statement path get their key from the AUTOINCREMENT column.
 * bindToInsertValues is the one writer that adds id, and exists and getPrimaryConditionClause both
 * identify a row by id alone.
 */
package com.belvelix.database.table;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.DateConverter;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.SQLCondition;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.Model;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.Date;

/**
 * Holds no per-row state: the only field is the converter fixed at construction, so one instance
 * can serve any number of SearchRow objects. The column order used by bindToStatement must match
 * the INSERT text from d(), and the column names read in loadFromCursor must match the CREATE text
 * from e().
 */
public final class SearchRow_Adapter extends ModelAdapter {
  /**
   * Set once in the constructor and reused by all six date fields (first_run_date, last_run_date,
   * created_date, open_house_date_min, open_house_date_max and the read-side counterparts). It is
   * only called when the Date or the cursor value is present, so a null Date never reaches it.
   */
  private final DateConverter dateConverter;

  // Untyped adapter entry points, each delegating to the typed SearchRow implementation.
  @Override
  public ConditionGroup a(Model model) {
    // The cast throws ClassCastException if a Model of any other class is passed, which holds for
    // every overload below as well; nothing here checks the type first.
    return getPrimaryConditionClause((SearchRow) model);
  }

  @Override
  public void a(ContentValues values, Model model) {
    // Goes to bindToInsertValues rather than bindValues, so ContentValues filled through this
    // entry point also carry the id column.
    bindToInsertValues(values, (SearchRow) model);
  }

  @Override
  public void a(Cursor cursor, Model model) {
    // Overwrites every mapped field of the given model in place; it does not create a new object.
    loadFromCursor(cursor, (SearchRow) model);
  }

  @Override
  public void a(Model model, Number id) {
    // Routes the Number to the typed setId, where it is narrowed to int.
    setId((SearchRow) model, id);
  }

  @Override
  public void a(DatabaseStatement statement, Model model, int start) {
    // start is passed through unchanged; bindToStatement adds 1 to 63 on top of it to reach each
    // parameter position.
    bindToStatement(statement, (SearchRow) model, start);
  }

  @Override
  public boolean a(Model model, DatabaseWrapper wrapper) {
    // The wrapper decides which database the existence query runs against; the result is false
    // before any query when the model's id is not positive.
    return exists((SearchRow) model, wrapper);
  }

  @Override
  public Model c() {
    // Each call yields a fresh SearchRow from its no-argument constructor, with no fields loaded.
    return newInstance();
  }

  /**
   * The holder is used only to look up the Date converter; the database definition is handed to
   * ModelAdapter unchanged.
   */
  public SearchRow_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The cast throws ClassCastException if the holder returns some other converter type for
    // Date.class, so the adapter cannot be built in that case; any date field that is non-null at
    // write time, or non-null in the cursor, later depends on this value being usable.
    dateConverter = (DateConverter) holder.a(Date.class);
  }

  @Override
  public final Class<SearchRow> a() {
    // Returns the concrete model class this adapter serves, matching the casts in the overrides
    // above.
    return SearchRow.class;
  }

  public final void setId(SearchRow model, Number id) {
    // intValue narrows the Number, so a Long id outside int range wraps: for example 4294967297L
    // becomes 1. A Double such as 7.9 becomes 7.
    model.id = id.intValue();
  }

  /**
   * Fills one ContentValues entry for each of the 63 non-id columns. Every nullable field gets
   * either its value or an explicit putNull, so no column is left absent; id is not written here.
   */
  public final void bindValues(ContentValues values, SearchRow model) {
    // A null searchId becomes an explicit null entry rather than a skipped key, which keeps the
    // set of keys the same for every model.
    if (model.searchId != null) {
      values.put(SearchRow_Table.search_id.h(), model.searchId);
    } else {
      values.putNull(SearchRow_Table.search_id.h());
    }
    // The initial null is overwritten on the next line. A null Boolean is never handed to the
    // converter; only non-null values reach FlowManager.e(Boolean.class).b, and its result is cast
    // to Integer to match the INTEGER column.
    Integer savedDb = null;
    savedDb = model.saved != null ? (Integer) FlowManager.e(Boolean.class).b(model.saved) : null;
    if (savedDb != null) {
      values.put(SearchRow_Table.saved.h(), savedDb);
    } else {
      values.putNull(SearchRow_Table.saved.h());
    }
    Integer recentSearchDb = null;
    recentSearchDb = model.recentSearch != null ? (Integer) FlowManager.e(Boolean.class).b(model.recentSearch) : null;
    if (recentSearchDb != null) {
      values.put(SearchRow_Table.recent_search.h(), recentSearchDb);
    } else {
      values.putNull(SearchRow_Table.recent_search.h());
    }
    // The date is turned into a Long through the shared dateConverter only when present, matching
    // the INTEGER type of first_run_date in the CREATE text.
    Long firstRunDateDb = null;
    firstRunDateDb = model.firstRunDate != null ? dateConverter.a(model.firstRunDate) : null;
    if (firstRunDateDb != null) {
      values.put(SearchRow_Table.first_run_date.h(), firstRunDateDb);
    } else {
      values.putNull(SearchRow_Table.first_run_date.h());
    }
    Long lastRunDateDb = null;
    lastRunDateDb = model.lastRunDate != null ? dateConverter.a(model.lastRunDate) : null;
    if (lastRunDateDb != null) {
      values.put(SearchRow_Table.last_run_date.h(), lastRunDateDb);
    } else {
      values.putNull(SearchRow_Table.last_run_date.h());
    }
    // runTimes and listingsViewed are written without a null check, unlike the fields around them;
    // loadFromCursor reads them back with getLong and uses 0 when the column is missing or null.
    values.put(SearchRow_Table.run_times.h(), model.runTimes);
    values.put(SearchRow_Table.listings_viewed.h(), model.listingsViewed);
    if (model.memberId != null) {
      values.put(SearchRow_Table.member_id.h(), model.memberId);
    } else {
      values.putNull(SearchRow_Table.member_id.h());
    }
    if (model.searchTitle != null) {
      values.put(SearchRow_Table.search_title.h(), model.searchTitle);
    } else {
      values.putNull(SearchRow_Table.search_title.h());
    }
    if (model.mapiResourceType != null) {
      values.put(SearchRow_Table.mapi_resource_type.h(), model.mapiResourceType);
    } else {
      values.putNull(SearchRow_Table.mapi_resource_type.h());
    }
    if (model.shape != null) {
      values.put(SearchRow_Table.shape.h(), model.shape);
    } else {
      values.putNull(SearchRow_Table.shape.h());
    }
    if (model.sketchPoints != null) {
      values.put(SearchRow_Table.sketch_points.h(), model.sketchPoints);
    } else {
      values.putNull(SearchRow_Table.sketch_points.h());
    }
    if (model.latSpan != null) {
      values.put(SearchRow_Table.lat_span.h(), model.latSpan);
    } else {
      values.putNull(SearchRow_Table.lat_span.h());
    }
    if (model.lonSpan != null) {
      values.put(SearchRow_Table.lon_span.h(), model.lonSpan);
    } else {
      values.putNull(SearchRow_Table.lon_span.h());
    }
    if (model.center != null) {
      values.put(SearchRow_Table.center.h(), model.center);
    } else {
      values.putNull(SearchRow_Table.center.h());
    }
    if (model.address != null) {
      values.put(SearchRow_Table.address.h(), model.address);
    } else {
      values.putNull(SearchRow_Table.address.h());
    }
    if (model.street != null) {
      values.put(SearchRow_Table.street.h(), model.street);
    } else {
      values.putNull(SearchRow_Table.street.h());
    }
    if (model.city != null) {
      values.put(SearchRow_Table.city.h(), model.city);
    } else {
      values.putNull(SearchRow_Table.city.h());
    }
    if (model.county != null) {
      values.put(SearchRow_Table.county.h(), model.county);
    } else {
      values.putNull(SearchRow_Table.county.h());
    }
    if (model.state != null) {
      values.put(SearchRow_Table.state.h(), model.state);
    } else {
      values.putNull(SearchRow_Table.state.h());
    }
    if (model.stateCode != null) {
      values.put(SearchRow_Table.state_code.h(), model.stateCode);
    } else {
      values.putNull(SearchRow_Table.state_code.h());
    }
    if (model.zipCode != null) {
      values.put(SearchRow_Table.zip_code.h(), model.zipCode);
    } else {
      values.putNull(SearchRow_Table.zip_code.h());
    }
    // radius is placed as its boxed value without conversion; the column is declared REAL and
    // loadFromCursor reads it back with getFloat.
    if (model.radius != null) {
      values.put(SearchRow_Table.radius.h(), model.radius);
    } else {
      values.putNull(SearchRow_Table.radius.h());
    }
    if (model.neighborhood != null) {
      values.put(SearchRow_Table.neighborhood.h(), model.neighborhood);
    } else {
      values.putNull(SearchRow_Table.neighborhood.h());
    }
    if (model.searchPoints != null) {
      values.put(SearchRow_Table.search_points.h(), model.searchPoints);
    } else {
      values.putNull(SearchRow_Table.search_points.h());
    }
    // The six min/max pairs from price through age are each written as separate nullable columns,
    // so either bound of a range can be null on its own.
    if (model.priceMin != null) {
      values.put(SearchRow_Table.price_min.h(), model.priceMin);
    } else {
      values.putNull(SearchRow_Table.price_min.h());
    }
    if (model.priceMax != null) {
      values.put(SearchRow_Table.price_max.h(), model.priceMax);
    } else {
      values.putNull(SearchRow_Table.price_max.h());
    }
    if (model.bedsMin != null) {
      values.put(SearchRow_Table.beds_min.h(), model.bedsMin);
    } else {
      values.putNull(SearchRow_Table.beds_min.h());
    }
    if (model.bedsMax != null) {
      values.put(SearchRow_Table.beds_max.h(), model.bedsMax);
    } else {
      values.putNull(SearchRow_Table.beds_max.h());
    }
    if (model.bathsMin != null) {
      values.put(SearchRow_Table.baths_min.h(), model.bathsMin);
    } else {
      values.putNull(SearchRow_Table.baths_min.h());
    }
    if (model.bathsMax != null) {
      values.put(SearchRow_Table.baths_max.h(), model.bathsMax);
    } else {
      values.putNull(SearchRow_Table.baths_max.h());
    }
    if (model.sqftMin != null) {
      values.put(SearchRow_Table.sqft_min.h(), model.sqftMin);
    } else {
      values.putNull(SearchRow_Table.sqft_min.h());
    }
    if (model.sqftMax != null) {
      values.put(SearchRow_Table.sqft_max.h(), model.sqftMax);
    } else {
      values.putNull(SearchRow_Table.sqft_max.h());
    }
    if (model.lotSqftMin != null) {
      values.put(SearchRow_Table.lot_sqft_min.h(), model.lotSqftMin);
    } else {
      values.putNull(SearchRow_Table.lot_sqft_min.h());
    }
    if (model.lotSqftMax != null) {
      values.put(SearchRow_Table.lot_sqft_max.h(), model.lotSqftMax);
    } else {
      values.putNull(SearchRow_Table.lot_sqft_max.h());
    }
    if (model.ageMin != null) {
      values.put(SearchRow_Table.age_min.h(), model.ageMin);
    } else {
      values.putNull(SearchRow_Table.age_min.h());
    }
    if (model.ageMax != null) {
      values.put(SearchRow_Table.age_max.h(), model.ageMax);
    } else {
      values.putNull(SearchRow_Table.age_max.h());
    }
    if (model.daysOnMarket != null) {
      values.put(SearchRow_Table.days_on_market.h(), model.daysOnMarket);
    } else {
      values.putNull(SearchRow_Table.days_on_market.h());
    }
    if (model.mlsId != null) {
      values.put(SearchRow_Table.mls_id.h(), model.mlsId);
    } else {
      values.putNull(SearchRow_Table.mls_id.h());
    }
    if (model.sort != null) {
      values.put(SearchRow_Table.sort.h(), model.sort);
    } else {
      values.putNull(SearchRow_Table.sort.h());
    }
    if (model.features != null) {
      values.put(SearchRow_Table.features.h(), model.features);
    } else {
      values.putNull(SearchRow_Table.features.h());
    }
    if (model.mapiCommunityFeatures != null) {
      values.put(SearchRow_Table.mapi_community_features.h(), model.mapiCommunityFeatures);
    } else {
      values.putNull(SearchRow_Table.mapi_community_features.h());
    }
    if (model.propType != null) {
      values.put(SearchRow_Table.prop_type.h(), model.propType);
    } else {
      values.putNull(SearchRow_Table.prop_type.h());
    }
    if (model.propSubType != null) {
      values.put(SearchRow_Table.prop_sub_type.h(), model.propSubType);
    } else {
      values.putNull(SearchRow_Table.prop_sub_type.h());
    }
    if (model.propStatus != null) {
      values.put(SearchRow_Table.prop_status.h(), model.propStatus);
    } else {
      values.putNull(SearchRow_Table.prop_status.h());
    }
    // From reduced through noPetPolicy, each Boolean uses the same null check and Boolean
    // converter as saved and recentSearch above.
    Integer reducedDb = null;
    reducedDb = model.reduced != null ? (Integer) FlowManager.e(Boolean.class).b(model.reduced) : null;
    if (reducedDb != null) {
      values.put(SearchRow_Table.reduced.h(), reducedDb);
    } else {
      values.putNull(SearchRow_Table.reduced.h());
    }
    Integer isNewListingDb = null;
    isNewListingDb = model.isNewListing != null ? (Integer) FlowManager.e(Boolean.class).b(model.isNewListing) : null;
    if (isNewListingDb != null) {
      values.put(SearchRow_Table.is_new_listing.h(), isNewListingDb);
    } else {
      values.putNull(SearchRow_Table.is_new_listing.h());
    }
    Integer isNewConstructionDb = null;
    isNewConstructionDb = model.isNewConstruction != null ? (Integer) FlowManager.e(Boolean.class).b(model.isNewConstruction) : null;
    if (isNewConstructionDb != null) {
      values.put(SearchRow_Table.is_new_construction.h(), isNewConstructionDb);
    } else {
      values.putNull(SearchRow_Table.is_new_construction.h());
    }
    Integer isRecentlySoldDb = null;
    isRecentlySoldDb = model.isRecentlySold != null ? (Integer) FlowManager.e(Boolean.class).b(model.isRecentlySold) : null;
    if (isRecentlySoldDb != null) {
      values.put(SearchRow_Table.is_recently_sold.h(), isRecentlySoldDb);
    } else {
      values.putNull(SearchRow_Table.is_recently_sold.h());
    }
    Integer isPendingDb = null;
    isPendingDb = model.isPending != null ? (Integer) FlowManager.e(Boolean.class).b(model.isPending) : null;
    if (isPendingDb != null) {
      values.put(SearchRow_Table.is_pending.h(), isPendingDb);
    } else {
      values.putNull(SearchRow_Table.is_pending.h());
    }
    Integer isContingentDb = null;
    isContingentDb = model.isContingent != null ? (Integer) FlowManager.e(Boolean.class).b(model.isContingent) : null;
    if (isContingentDb != null) {
      values.put(SearchRow_Table.is_contingent.h(), isContingentDb);
    } else {
      values.putNull(SearchRow_Table.is_contingent.h());
    }
    Integer isForeclosureDb = null;
    isForeclosureDb = model.isForeclosure != null ? (Integer) FlowManager.e(Boolean.class).b(model.isForeclosure) : null;
    if (isForeclosureDb != null) {
      values.put(SearchRow_Table.is_foreclosure.h(), isForeclosureDb);
    } else {
      values.putNull(SearchRow_Table.is_foreclosure.h());
    }
    Integer recentlyRemovedFromMlsDb = null;
    recentlyRemovedFromMlsDb = model.recentlyRemovedFromMls != null ? (Integer) FlowManager.e(Boolean.class).b(model.recentlyRemovedFromMls) : null;
    if (recentlyRemovedFromMlsDb != null) {
      values.put(SearchRow_Table.recently_removed_from_mls.h(), recentlyRemovedFromMlsDb);
    } else {
      values.putNull(SearchRow_Table.recently_removed_from_mls.h());
    }
    Integer dogsDb = null;
    dogsDb = model.dogs != null ? (Integer) FlowManager.e(Boolean.class).b(model.dogs) : null;
    if (dogsDb != null) {
      values.put(SearchRow_Table.dogs.h(), dogsDb);
    } else {
      values.putNull(SearchRow_Table.dogs.h());
    }
    Integer catsDb = null;
    catsDb = model.cats != null ? (Integer) FlowManager.e(Boolean.class).b(model.cats) : null;
    if (catsDb != null) {
      values.put(SearchRow_Table.cats.h(), catsDb);
    } else {
      values.putNull(SearchRow_Table.cats.h());
    }
    Integer noPetsAllowedDb = null;
    noPetsAllowedDb = model.noPetsAllowed != null ? (Integer) FlowManager.e(Boolean.class).b(model.noPetsAllowed) : null;
    if (noPetsAllowedDb != null) {
      values.put(SearchRow_Table.no_pets_allowed.h(), noPetsAllowedDb);
    } else {
      values.putNull(SearchRow_Table.no_pets_allowed.h());
    }
    Integer noPetPolicyDb = null;
    noPetPolicyDb = model.noPetPolicy != null ? (Integer) FlowManager.e(Boolean.class).b(model.noPetPolicy) : null;
    if (noPetPolicyDb != null) {
      values.put(SearchRow_Table.no_pet_policy.h(), noPetPolicyDb);
    } else {
      values.putNull(SearchRow_Table.no_pet_policy.h());
    }
    // created_date and the two open-house bounds follow the same Date-to-Long path as the run
    // dates.
    Long createdDateDb = null;
    createdDateDb = model.createdDate != null ? dateConverter.a(model.createdDate) : null;
    if (createdDateDb != null) {
      values.put(SearchRow_Table.created_date.h(), createdDateDb);
    } else {
      values.putNull(SearchRow_Table.created_date.h());
    }
    Long openHouseDateMinDb = null;
    openHouseDateMinDb = model.openHouseDateMin != null ? dateConverter.a(model.openHouseDateMin) : null;
    if (openHouseDateMinDb != null) {
      values.put(SearchRow_Table.open_house_date_min.h(), openHouseDateMinDb);
    } else {
      values.putNull(SearchRow_Table.open_house_date_min.h());
    }
    Long openHouseDateMaxDb = null;
    openHouseDateMaxDb = model.openHouseDateMax != null ? dateConverter.a(model.openHouseDateMax) : null;
    if (openHouseDateMaxDb != null) {
      values.put(SearchRow_Table.open_house_date_max.h(), openHouseDateMaxDb);
    } else {
      values.putNull(SearchRow_Table.open_house_date_max.h());
    }
    if (model.schoolId != null) {
      values.put(SearchRow_Table.school_id.h(), model.schoolId);
    } else {
      values.putNull(SearchRow_Table.school_id.h());
    }
    if (model.schoolDistrictId != null) {
      values.put(SearchRow_Table.school_district_id.h(), model.schoolDistrictId);
    } else {
      values.putNull(SearchRow_Table.school_district_id.h());
    }
    // smartSearch is the last of the 63 columns, in the same position as the last column of the
    // INSERT text.
    Integer smartSearchDb = null;
    smartSearchDb = model.smartSearch != null ? (Integer) FlowManager.e(Boolean.class).b(model.smartSearch) : null;
    if (smartSearchDb != null) {
      values.put(SearchRow_Table.smart_search.h(), smartSearchDb);
    } else {
      values.putNull(SearchRow_Table.smart_search.h());
    }
  }

  /**
   * Used for ContentValues-based inserts: unlike bindValues it also stores the model's id, so
   * whatever int the model holds, including 0 for a fresh instance, is written to the id column.
   */
  public final void bindToInsertValues(ContentValues values, SearchRow model) {
    // id is put first and bindValues then adds the remaining columns; the order of keys in
    // ContentValues does not affect the resulting row.
    values.put(SearchRow_Table.id.h(), model.id);
    bindValues(values, model);
  }

  /**
   * Binds the 63 non-id fields to positions start + 1 through start + 63, in exactly the column
   * order of the INSERT text returned by d(). Inserting, removing or reordering a column here
   * without the same change in d() shifts every later value into the wrong column. With start = 0,
   * searchId lands at position 1 and smartSearch at 63.
   */
  public final void bindToStatement(DatabaseStatement statement, SearchRow model,
      int start) {
    String searchIdDb = null;
    searchIdDb = model.searchId;
    if (searchIdDb != null) {
      // The two-argument call is used for a present value and the one-argument call for a null
      // one, so every position gets a call on every path; the same pattern repeats for each field
      // below.
      statement.a(start + 1, searchIdDb);
    } else {
      statement.a(start + 1);
    }
    Integer savedDb = null;
    // The same Boolean-to-Integer conversion as in bindValues, so a statement insert and a
    // ContentValues insert store a given Boolean the same way.
    savedDb = model.saved != null ? (Integer) FlowManager.e(Boolean.class).b(model.saved) : null;
    if (savedDb != null) {
      statement.a(start + 2, savedDb);
    } else {
      statement.a(start + 2);
    }
    Integer recentSearchDb = null;
    recentSearchDb = model.recentSearch != null ? (Integer) FlowManager.e(Boolean.class).b(model.recentSearch) : null;
    if (recentSearchDb != null) {
      statement.a(start + 3, recentSearchDb);
    } else {
      statement.a(start + 3);
    }
    Long firstRunDateDb = null;
    firstRunDateDb = model.firstRunDate != null ? dateConverter.a(model.firstRunDate) : null;
    if (firstRunDateDb != null) {
      // Position 4 holds the Long obtained from dateConverter, the same value bindValues stores
      // for first_run_date.
      statement.a(start + 4, firstRunDateDb);
    } else {
      statement.a(start + 4);
    }
    Long lastRunDateDb = null;
    lastRunDateDb = model.lastRunDate != null ? dateConverter.a(model.lastRunDate) : null;
    if (lastRunDateDb != null) {
      statement.a(start + 5, lastRunDateDb);
    } else {
      statement.a(start + 5);
    }
    // Positions 6 and 7 always receive a value, since runTimes and listingsViewed are bound
    // directly with no null branch.
    statement.a(start + 6, model.runTimes);
    statement.a(start + 7, model.listingsViewed);
    String memberIdDb = null;
    memberIdDb = model.memberId;
    if (memberIdDb != null) {
      statement.a(start + 8, memberIdDb);
    } else {
      statement.a(start + 8);
    }
    String searchTitleDb = null;
    searchTitleDb = model.searchTitle;
    if (searchTitleDb != null) {
      statement.a(start + 9, searchTitleDb);
    } else {
      statement.a(start + 9);
    }
    String mapiResourceTypeDb = null;
    mapiResourceTypeDb = model.mapiResourceType;
    if (mapiResourceTypeDb != null) {
      statement.a(start + 10, mapiResourceTypeDb);
    } else {
      statement.a(start + 10);
    }
    String shapeDb = null;
    shapeDb = model.shape;
    if (shapeDb != null) {
      statement.a(start + 11, shapeDb);
    } else {
      statement.a(start + 11);
    }
    String sketchPointsDb = null;
    sketchPointsDb = model.sketchPoints;
    if (sketchPointsDb != null) {
      statement.a(start + 12, sketchPointsDb);
    } else {
      statement.a(start + 12);
    }
    String latSpanDb = null;
    latSpanDb = model.latSpan;
    if (latSpanDb != null) {
      statement.a(start + 13, latSpanDb);
    } else {
      statement.a(start + 13);
    }
    String lonSpanDb = null;
    lonSpanDb = model.lonSpan;
    if (lonSpanDb != null) {
      statement.a(start + 14, lonSpanDb);
    } else {
      statement.a(start + 14);
    }
    String centerDb = null;
    centerDb = model.center;
    if (centerDb != null) {
      statement.a(start + 15, centerDb);
    } else {
      statement.a(start + 15);
    }
    String addressDb = null;
    addressDb = model.address;
    if (addressDb != null) {
      statement.a(start + 16, addressDb);
    } else {
      statement.a(start + 16);
    }
    String streetDb = null;
    streetDb = model.street;
    if (streetDb != null) {
      statement.a(start + 17, streetDb);
    } else {
      statement.a(start + 17);
    }
    String cityDb = null;
    cityDb = model.city;
    if (cityDb != null) {
      statement.a(start + 18, cityDb);
    } else {
      statement.a(start + 18);
    }
    String countyDb = null;
    countyDb = model.county;
    if (countyDb != null) {
      statement.a(start + 19, countyDb);
    } else {
      statement.a(start + 19);
    }
    String stateDb = null;
    stateDb = model.state;
    if (stateDb != null) {
      statement.a(start + 20, stateDb);
    } else {
      statement.a(start + 20);
    }
    String stateCodeDb = null;
    stateCodeDb = model.stateCode;
    if (stateCodeDb != null) {
      statement.a(start + 21, stateCodeDb);
    } else {
      statement.a(start + 21);
    }
    String zipCodeDb = null;
    zipCodeDb = model.zipCode;
    if (zipCodeDb != null) {
      statement.a(start + 22, zipCodeDb);
    } else {
      statement.a(start + 22);
    }
    // radius is the first Float at position 23; bathsMin and bathsMax at 30 and 31 are the other
    // two, all matching REAL columns.
    Float radiusDb = null;
    radiusDb = model.radius;
    if (radiusDb != null) {
      statement.a(start + 23, radiusDb);
    } else {
      statement.a(start + 23);
    }
    String neighborhoodDb = null;
    neighborhoodDb = model.neighborhood;
    if (neighborhoodDb != null) {
      statement.a(start + 24, neighborhoodDb);
    } else {
      statement.a(start + 24);
    }
    String searchPointsDb = null;
    searchPointsDb = model.searchPoints;
    if (searchPointsDb != null) {
      statement.a(start + 25, searchPointsDb);
    } else {
      statement.a(start + 25);
    }
    // Positions 26 through 38 carry the Integer range bounds and daysOnMarket, each with its own
    // null branch.
    Integer priceMinDb = null;
    priceMinDb = model.priceMin;
    if (priceMinDb != null) {
      statement.a(start + 26, priceMinDb);
    } else {
      statement.a(start + 26);
    }
    Integer priceMaxDb = null;
    priceMaxDb = model.priceMax;
    if (priceMaxDb != null) {
      statement.a(start + 27, priceMaxDb);
    } else {
      statement.a(start + 27);
    }
    Integer bedsMinDb = null;
    bedsMinDb = model.bedsMin;
    if (bedsMinDb != null) {
      statement.a(start + 28, bedsMinDb);
    } else {
      statement.a(start + 28);
    }
    Integer bedsMaxDb = null;
    bedsMaxDb = model.bedsMax;
    if (bedsMaxDb != null) {
      statement.a(start + 29, bedsMaxDb);
    } else {
      statement.a(start + 29);
    }
    Float bathsMinDb = null;
    bathsMinDb = model.bathsMin;
    if (bathsMinDb != null) {
      statement.a(start + 30, bathsMinDb);
    } else {
      statement.a(start + 30);
    }
    Float bathsMaxDb = null;
    bathsMaxDb = model.bathsMax;
    if (bathsMaxDb != null) {
      statement.a(start + 31, bathsMaxDb);
    } else {
      statement.a(start + 31);
    }
    Integer sqftMinDb = null;
    sqftMinDb = model.sqftMin;
    if (sqftMinDb != null) {
      statement.a(start + 32, sqftMinDb);
    } else {
      statement.a(start + 32);
    }
    Integer sqftMaxDb = null;
    sqftMaxDb = model.sqftMax;
    if (sqftMaxDb != null) {
      statement.a(start + 33, sqftMaxDb);
    } else {
      statement.a(start + 33);
    }
    Integer lotSqftMinDb = null;
    lotSqftMinDb = model.lotSqftMin;
    if (lotSqftMinDb != null) {
      statement.a(start + 34, lotSqftMinDb);
    } else {
      statement.a(start + 34);
    }
    Integer lotSqftMaxDb = null;
    lotSqftMaxDb = model.lotSqftMax;
    if (lotSqftMaxDb != null) {
      statement.a(start + 35, lotSqftMaxDb);
    } else {
      statement.a(start + 35);
    }
    Integer ageMinDb = null;
    ageMinDb = model.ageMin;
    if (ageMinDb != null) {
      statement.a(start + 36, ageMinDb);
    } else {
      statement.a(start + 36);
    }
    Integer ageMaxDb = null;
    ageMaxDb = model.ageMax;
    if (ageMaxDb != null) {
      statement.a(start + 37, ageMaxDb);
    } else {
      statement.a(start + 37);
    }
    Integer daysOnMarketDb = null;
    daysOnMarketDb = model.daysOnMarket;
    if (daysOnMarketDb != null) {
      statement.a(start + 38, daysOnMarketDb);
    } else {
      statement.a(start + 38);
    }
    String mlsIdDb = null;
    mlsIdDb = model.mlsId;
    if (mlsIdDb != null) {
      statement.a(start + 39, mlsIdDb);
    } else {
      statement.a(start + 39);
    }
    String sortDb = null;
    sortDb = model.sort;
    if (sortDb != null) {
      statement.a(start + 40, sortDb);
    } else {
      statement.a(start + 40);
    }
    String featuresDb = null;
    featuresDb = model.features;
    if (featuresDb != null) {
      statement.a(start + 41, featuresDb);
    } else {
      statement.a(start + 41);
    }
    String mapiCommunityFeaturesDb = null;
    mapiCommunityFeaturesDb = model.mapiCommunityFeatures;
    if (mapiCommunityFeaturesDb != null) {
      statement.a(start + 42, mapiCommunityFeaturesDb);
    } else {
      statement.a(start + 42);
    }
    String propTypeDb = null;
    propTypeDb = model.propType;
    if (propTypeDb != null) {
      statement.a(start + 43, propTypeDb);
    } else {
      statement.a(start + 43);
    }
    String propSubTypeDb = null;
    propSubTypeDb = model.propSubType;
    if (propSubTypeDb != null) {
      statement.a(start + 44, propSubTypeDb);
    } else {
      statement.a(start + 44);
    }
    String propStatusDb = null;
    propStatusDb = model.propStatus;
    if (propStatusDb != null) {
      statement.a(start + 45, propStatusDb);
    } else {
      statement.a(start + 45);
    }
    // Positions 46 through 57 carry the twelve Boolean flags from reduced to noPetPolicy, each
    // converted only when non-null.
    Integer reducedDb = null;
    reducedDb = model.reduced != null ? (Integer) FlowManager.e(Boolean.class).b(model.reduced) : null;
    if (reducedDb != null) {
      statement.a(start + 46, reducedDb);
    } else {
      statement.a(start + 46);
    }
    Integer isNewListingDb = null;
    isNewListingDb = model.isNewListing != null ? (Integer) FlowManager.e(Boolean.class).b(model.isNewListing) : null;
    if (isNewListingDb != null) {
      statement.a(start + 47, isNewListingDb);
    } else {
      statement.a(start + 47);
    }
    Integer isNewConstructionDb = null;
    isNewConstructionDb = model.isNewConstruction != null ? (Integer) FlowManager.e(Boolean.class).b(model.isNewConstruction) : null;
    if (isNewConstructionDb != null) {
      statement.a(start + 48, isNewConstructionDb);
    } else {
      statement.a(start + 48);
    }
    Integer isRecentlySoldDb = null;
    isRecentlySoldDb = model.isRecentlySold != null ? (Integer) FlowManager.e(Boolean.class).b(model.isRecentlySold) : null;
    if (isRecentlySoldDb != null) {
      statement.a(start + 49, isRecentlySoldDb);
    } else {
      statement.a(start + 49);
    }
    Integer isPendingDb = null;
    isPendingDb = model.isPending != null ? (Integer) FlowManager.e(Boolean.class).b(model.isPending) : null;
    if (isPendingDb != null) {
      statement.a(start + 50, isPendingDb);
    } else {
      statement.a(start + 50);
    }
    Integer isContingentDb = null;
    isContingentDb = model.isContingent != null ? (Integer) FlowManager.e(Boolean.class).b(model.isContingent) : null;
    if (isContingentDb != null) {
      statement.a(start + 51, isContingentDb);
    } else {
      statement.a(start + 51);
    }
    Integer isForeclosureDb = null;
    isForeclosureDb = model.isForeclosure != null ? (Integer) FlowManager.e(Boolean.class).b(model.isForeclosure) : null;
    if (isForeclosureDb != null) {
      statement.a(start + 52, isForeclosureDb);
    } else {
      statement.a(start + 52);
    }
    Integer recentlyRemovedFromMlsDb = null;
    recentlyRemovedFromMlsDb = model.recentlyRemovedFromMls != null ? (Integer) FlowManager.e(Boolean.class).b(model.recentlyRemovedFromMls) : null;
    if (recentlyRemovedFromMlsDb != null) {
      statement.a(start + 53, recentlyRemovedFromMlsDb);
    } else {
      statement.a(start + 53);
    }
    Integer dogsDb = null;
    dogsDb = model.dogs != null ? (Integer) FlowManager.e(Boolean.class).b(model.dogs) : null;
    if (dogsDb != null) {
      statement.a(start + 54, dogsDb);
    } else {
      statement.a(start + 54);
    }
    Integer catsDb = null;
    catsDb = model.cats != null ? (Integer) FlowManager.e(Boolean.class).b(model.cats) : null;
    if (catsDb != null) {
      statement.a(start + 55, catsDb);
    } else {
      statement.a(start + 55);
    }
    Integer noPetsAllowedDb = null;
    noPetsAllowedDb = model.noPetsAllowed != null ? (Integer) FlowManager.e(Boolean.class).b(model.noPetsAllowed) : null;
    if (noPetsAllowedDb != null) {
      statement.a(start + 56, noPetsAllowedDb);
    } else {
      statement.a(start + 56);
    }
    Integer noPetPolicyDb = null;
    noPetPolicyDb = model.noPetPolicy != null ? (Integer) FlowManager.e(Boolean.class).b(model.noPetPolicy) : null;
    if (noPetPolicyDb != null) {
      statement.a(start + 57, noPetPolicyDb);
    } else {
      statement.a(start + 57);
    }
    Long createdDateDb = null;
    createdDateDb = model.createdDate != null ? dateConverter.a(model.createdDate) : null;
    // Positions 58 to 60 are the three remaining date columns, converted through the same
    // dateConverter.
    if (createdDateDb != null) {
      statement.a(start + 58, createdDateDb);
    } else {
      statement.a(start + 58);
    }
    Long openHouseDateMinDb = null;
    openHouseDateMinDb = model.openHouseDateMin != null ? dateConverter.a(model.openHouseDateMin) : null;
    if (openHouseDateMinDb != null) {
      statement.a(start + 59, openHouseDateMinDb);
    } else {
      statement.a(start + 59);
    }
    Long openHouseDateMaxDb = null;
    openHouseDateMaxDb = model.openHouseDateMax != null ? dateConverter.a(model.openHouseDateMax) : null;
    if (openHouseDateMaxDb != null) {
      statement.a(start + 60, openHouseDateMaxDb);
    } else {
      statement.a(start + 60);
    }
    String schoolIdDb = null;
    schoolIdDb = model.schoolId;
    if (schoolIdDb != null) {
      statement.a(start + 61, schoolIdDb);
    } else {
      statement.a(start + 61);
    }
    String schoolDistrictIdDb = null;
    schoolDistrictIdDb = model.schoolDistrictId;
    if (schoolDistrictIdDb != null) {
      statement.a(start + 62, schoolDistrictIdDb);
    } else {
      statement.a(start + 62);
    }
    Integer smartSearchDb = null;
    smartSearchDb = model.smartSearch != null ? (Integer) FlowManager.e(Boolean.class).b(model.smartSearch) : null;
    // Position start + 63 is the last one the INSERT statement in d() names; a column added after
    // smart_search needs position start + 64 here and a matching entry in d().
    if (smartSearchDb != null) {
      statement.a(start + 63, smartSearchDb);
    } else {
      statement.a(start + 63);
    }
  }

  /**
   * Looks up every column by name rather than by position, so the cursor may come from a query
   * with any column order or a subset of columns. A missing column (index -1) and an SQL NULL are
   * treated the same: object fields become null and the three numeric primitives id, runTimes and
   * listingsViewed become 0.
   */
  public final void loadFromCursor(Cursor cursor, SearchRow model) {
    // getColumnIndex returns -1 when the cursor has no column with this name, which is why each
    // branch checks for -1 before reading.
    int index_Id = cursor.getColumnIndex("id");
    // The -1 test comes first so isNull is never called with an invalid index; for a cursor
    // without an id column the model ends up with id 0, which exists treats as not stored.
    if (index_Id != -1 && !cursor.isNull(index_Id)) {
      model.id = cursor.getInt(index_Id);
    } else {
      model.id = 0;
    }
    int index_SearchId = cursor.getColumnIndex("search_id");
    if (index_SearchId != -1 && !cursor.isNull(index_SearchId)) {
      model.searchId = cursor.getString(index_SearchId);
    } else {
      model.searchId = null;
    }
    int index_Saved = cursor.getColumnIndex("saved");
    if (index_Saved != -1 && !cursor.isNull(index_Saved)) {
      // Reads the stored INTEGER with getInt and hands it to the Boolean converter, the reverse of
      // the write path in bindValues.
      model.saved = (Boolean) FlowManager.e(Boolean.class).a(cursor.getInt(index_Saved));
    } else {
      model.saved = null;
    }
    int index_RecentSearch = cursor.getColumnIndex("recent_search");
    if (index_RecentSearch != -1 && !cursor.isNull(index_RecentSearch)) {
      model.recentSearch = (Boolean) FlowManager.e(Boolean.class).a(cursor.getInt(index_RecentSearch));
    } else {
      model.recentSearch = null;
    }
    int index_FirstRunDate = cursor.getColumnIndex("first_run_date");
    if (index_FirstRunDate != -1 && !cursor.isNull(index_FirstRunDate)) {
      // The stored INTEGER is read with getLong and passed through the shared dateConverter to
      // rebuild the Date.
      model.firstRunDate = dateConverter.a(cursor.getLong(index_FirstRunDate));
    } else {
      model.firstRunDate = null;
    }
    int index_LastRunDate = cursor.getColumnIndex("last_run_date");
    if (index_LastRunDate != -1 && !cursor.isNull(index_LastRunDate)) {
      model.lastRunDate = dateConverter.a(cursor.getLong(index_LastRunDate));
    } else {
      model.lastRunDate = null;
    }
    int index_RunTimes = cursor.getColumnIndex("run_times");
    if (index_RunTimes != -1 && !cursor.isNull(index_RunTimes)) {
      // Read with getLong, matching the INTEGER column; a null or absent value gives 0 rather than
      // null.
      model.runTimes = cursor.getLong(index_RunTimes);
    } else {
      model.runTimes = 0;
    }
    int index_ListingsViewed = cursor.getColumnIndex("listings_viewed");
    if (index_ListingsViewed != -1 && !cursor.isNull(index_ListingsViewed)) {
      model.listingsViewed = cursor.getLong(index_ListingsViewed);
    } else {
      model.listingsViewed = 0;
    }
    int index_MemberId = cursor.getColumnIndex("member_id");
    if (index_MemberId != -1 && !cursor.isNull(index_MemberId)) {
      model.memberId = cursor.getString(index_MemberId);
    } else {
      model.memberId = null;
    }
    int index_SearchTitle = cursor.getColumnIndex("search_title");
    if (index_SearchTitle != -1 && !cursor.isNull(index_SearchTitle)) {
      model.searchTitle = cursor.getString(index_SearchTitle);
    } else {
      model.searchTitle = null;
    }
    int index_MapiResourceType = cursor.getColumnIndex("mapi_resource_type");
    if (index_MapiResourceType != -1 && !cursor.isNull(index_MapiResourceType)) {
      model.mapiResourceType = cursor.getString(index_MapiResourceType);
    } else {
      model.mapiResourceType = null;
    }
    int index_Shape = cursor.getColumnIndex("shape");
    if (index_Shape != -1 && !cursor.isNull(index_Shape)) {
      model.shape = cursor.getString(index_Shape);
    } else {
      model.shape = null;
    }
    int index_SketchPoints = cursor.getColumnIndex("sketch_points");
    if (index_SketchPoints != -1 && !cursor.isNull(index_SketchPoints)) {
      model.sketchPoints = cursor.getString(index_SketchPoints);
    } else {
      model.sketchPoints = null;
    }
    int index_LatSpan = cursor.getColumnIndex("lat_span");
    if (index_LatSpan != -1 && !cursor.isNull(index_LatSpan)) {
      model.latSpan = cursor.getString(index_LatSpan);
    } else {
      model.latSpan = null;
    }
    int index_LonSpan = cursor.getColumnIndex("lon_span");
    if (index_LonSpan != -1 && !cursor.isNull(index_LonSpan)) {
      model.lonSpan = cursor.getString(index_LonSpan);
    } else {
      model.lonSpan = null;
    }
    int index_Center = cursor.getColumnIndex("center");
    if (index_Center != -1 && !cursor.isNull(index_Center)) {
      model.center = cursor.getString(index_Center);
    } else {
      model.center = null;
    }
    int index_Address = cursor.getColumnIndex("address");
    if (index_Address != -1 && !cursor.isNull(index_Address)) {
      model.address = cursor.getString(index_Address);
    } else {
      model.address = null;
    }
    int index_Street = cursor.getColumnIndex("street");
    if (index_Street != -1 && !cursor.isNull(index_Street)) {
      model.street = cursor.getString(index_Street);
    } else {
      model.street = null;
    }
    int index_City = cursor.getColumnIndex("city");
    if (index_City != -1 && !cursor.isNull(index_City)) {
      model.city = cursor.getString(index_City);
    } else {
      model.city = null;
    }
    int index_County = cursor.getColumnIndex("county");
    if (index_County != -1 && !cursor.isNull(index_County)) {
      model.county = cursor.getString(index_County);
    } else {
      model.county = null;
    }
    int index_State = cursor.getColumnIndex("state");
    if (index_State != -1 && !cursor.isNull(index_State)) {
      model.state = cursor.getString(index_State);
    } else {
      model.state = null;
    }
    int index_StateCode = cursor.getColumnIndex("state_code");
    if (index_StateCode != -1 && !cursor.isNull(index_StateCode)) {
      model.stateCode = cursor.getString(index_StateCode);
    } else {
      model.stateCode = null;
    }
    int index_ZipCode = cursor.getColumnIndex("zip_code");
    if (index_ZipCode != -1 && !cursor.isNull(index_ZipCode)) {
      model.zipCode = cursor.getString(index_ZipCode);
    } else {
      model.zipCode = null;
    }
    int index_Radius = cursor.getColumnIndex("radius");
    if (index_Radius != -1 && !cursor.isNull(index_Radius)) {
      // getFloat reads the REAL column, so a value written through the Float path comes back at
      // Float precision.
      model.radius = cursor.getFloat(index_Radius);
    } else {
      model.radius = null;
    }
    int index_Neighborhood = cursor.getColumnIndex("neighborhood");
    if (index_Neighborhood != -1 && !cursor.isNull(index_Neighborhood)) {
      model.neighborhood = cursor.getString(index_Neighborhood);
    } else {
      model.neighborhood = null;
    }
    int index_SearchPoints = cursor.getColumnIndex("search_points");
    if (index_SearchPoints != -1 && !cursor.isNull(index_SearchPoints)) {
      model.searchPoints = cursor.getString(index_SearchPoints);
    } else {
      model.searchPoints = null;
    }
    int index_PriceMin = cursor.getColumnIndex("price_min");
    if (index_PriceMin != -1 && !cursor.isNull(index_PriceMin)) {
      // getInt is used for the INTEGER range columns; a stored value outside int range would not
      // survive this read unchanged.
      model.priceMin = cursor.getInt(index_PriceMin);
    } else {
      model.priceMin = null;
    }
    int index_PriceMax = cursor.getColumnIndex("price_max");
    if (index_PriceMax != -1 && !cursor.isNull(index_PriceMax)) {
      model.priceMax = cursor.getInt(index_PriceMax);
    } else {
      model.priceMax = null;
    }
    int index_BedsMin = cursor.getColumnIndex("beds_min");
    if (index_BedsMin != -1 && !cursor.isNull(index_BedsMin)) {
      model.bedsMin = cursor.getInt(index_BedsMin);
    } else {
      model.bedsMin = null;
    }
    int index_BedsMax = cursor.getColumnIndex("beds_max");
    if (index_BedsMax != -1 && !cursor.isNull(index_BedsMax)) {
      model.bedsMax = cursor.getInt(index_BedsMax);
    } else {
      model.bedsMax = null;
    }
    int index_BathsMin = cursor.getColumnIndex("baths_min");
    if (index_BathsMin != -1 && !cursor.isNull(index_BathsMin)) {
      model.bathsMin = cursor.getFloat(index_BathsMin);
    } else {
      model.bathsMin = null;
    }
    int index_BathsMax = cursor.getColumnIndex("baths_max");
    if (index_BathsMax != -1 && !cursor.isNull(index_BathsMax)) {
      model.bathsMax = cursor.getFloat(index_BathsMax);
    } else {
      model.bathsMax = null;
    }
    int index_SqftMin = cursor.getColumnIndex("sqft_min");
    if (index_SqftMin != -1 && !cursor.isNull(index_SqftMin)) {
      model.sqftMin = cursor.getInt(index_SqftMin);
    } else {
      model.sqftMin = null;
    }
    int index_SqftMax = cursor.getColumnIndex("sqft_max");
    if (index_SqftMax != -1 && !cursor.isNull(index_SqftMax)) {
      model.sqftMax = cursor.getInt(index_SqftMax);
    } else {
      model.sqftMax = null;
    }
    int index_LotSqftMin = cursor.getColumnIndex("lot_sqft_min");
    if (index_LotSqftMin != -1 && !cursor.isNull(index_LotSqftMin)) {
      model.lotSqftMin = cursor.getInt(index_LotSqftMin);
    } else {
      model.lotSqftMin = null;
    }
    int index_LotSqftMax = cursor.getColumnIndex("lot_sqft_max");
    if (index_LotSqftMax != -1 && !cursor.isNull(index_LotSqftMax)) {
      model.lotSqftMax = cursor.getInt(index_LotSqftMax);
    } else {
      model.lotSqftMax = null;
    }
    int index_AgeMin = cursor.getColumnIndex("age_min");
    if (index_AgeMin != -1 && !cursor.isNull(index_AgeMin)) {
      model.ageMin = cursor.getInt(index_AgeMin);
    } else {
      model.ageMin = null;
    }
    int index_AgeMax = cursor.getColumnIndex("age_max");
    if (index_AgeMax != -1 && !cursor.isNull(index_AgeMax)) {
      model.ageMax = cursor.getInt(index_AgeMax);
    } else {
      model.ageMax = null;
    }
    int index_DaysOnMarket = cursor.getColumnIndex("days_on_market");
    if (index_DaysOnMarket != -1 && !cursor.isNull(index_DaysOnMarket)) {
      model.daysOnMarket = cursor.getInt(index_DaysOnMarket);
    } else {
      model.daysOnMarket = null;
    }
    int index_MlsId = cursor.getColumnIndex("mls_id");
    if (index_MlsId != -1 && !cursor.isNull(index_MlsId)) {
      model.mlsId = cursor.getString(index_MlsId);
    } else {
      model.mlsId = null;
    }
    int index_Sort = cursor.getColumnIndex("sort");
    if (index_Sort != -1 && !cursor.isNull(index_Sort)) {
      model.sort = cursor.getString(index_Sort);
    } else {
      model.sort = null;
    }
    int index_Features = cursor.getColumnIndex("features");
    if (index_Features != -1 && !cursor.isNull(index_Features)) {
      model.features = cursor.getString(index_Features);
    } else {
      model.features = null;
    }
    int index_MapiCommunityFeatures = cursor.getColumnIndex("mapi_community_features");
    if (index_MapiCommunityFeatures != -1 && !cursor.isNull(index_MapiCommunityFeatures)) {
      model.mapiCommunityFeatures = cursor.getString(index_MapiCommunityFeatures);
    } else {
      model.mapiCommunityFeatures = null;
    }
    int index_PropType = cursor.getColumnIndex("prop_type");
    if (index_PropType != -1 && !cursor.isNull(index_PropType)) {
      model.propType = cursor.getString(index_PropType);
    } else {
      model.propType = null;
    }
    int index_PropSubType = cursor.getColumnIndex("prop_sub_type");
    if (index_PropSubType != -1 && !cursor.isNull(index_PropSubType)) {
      model.propSubType = cursor.getString(index_PropSubType);
    } else {
      model.propSubType = null;
    }
    int index_PropStatus = cursor.getColumnIndex("prop_status");
    if (index_PropStatus != -1 && !cursor.isNull(index_PropStatus)) {
      model.propStatus = cursor.getString(index_PropStatus);
    } else {
      model.propStatus = null;
    }
    int index_Reduced = cursor.getColumnIndex("reduced");
    if (index_Reduced != -1 && !cursor.isNull(index_Reduced)) {
      // The twelve flag columns from reduced onward each come back as a Boolean through the same
      // converter, or null when absent.
      model.reduced = (Boolean) FlowManager.e(Boolean.class).a(cursor.getInt(index_Reduced));
    } else {
      model.reduced = null;
    }
    int index_IsNewListing = cursor.getColumnIndex("is_new_listing");
    if (index_IsNewListing != -1 && !cursor.isNull(index_IsNewListing)) {
      model.isNewListing = (Boolean) FlowManager.e(Boolean.class).a(cursor.getInt(index_IsNewListing));
    } else {
      model.isNewListing = null;
    }
    int index_IsNewConstruction = cursor.getColumnIndex("is_new_construction");
    if (index_IsNewConstruction != -1 && !cursor.isNull(index_IsNewConstruction)) {
      model.isNewConstruction = (Boolean) FlowManager.e(Boolean.class).a(cursor.getInt(index_IsNewConstruction));
    } else {
      model.isNewConstruction = null;
    }
    int index_IsRecentlySold = cursor.getColumnIndex("is_recently_sold");
    if (index_IsRecentlySold != -1 && !cursor.isNull(index_IsRecentlySold)) {
      model.isRecentlySold = (Boolean) FlowManager.e(Boolean.class).a(cursor.getInt(index_IsRecentlySold));
    } else {
      model.isRecentlySold = null;
    }
    int index_IsPending = cursor.getColumnIndex("is_pending");
    if (index_IsPending != -1 && !cursor.isNull(index_IsPending)) {
      model.isPending = (Boolean) FlowManager.e(Boolean.class).a(cursor.getInt(index_IsPending));
    } else {
      model.isPending = null;
    }
    int index_IsContingent = cursor.getColumnIndex("is_contingent");
    if (index_IsContingent != -1 && !cursor.isNull(index_IsContingent)) {
      model.isContingent = (Boolean) FlowManager.e(Boolean.class).a(cursor.getInt(index_IsContingent));
    } else {
      model.isContingent = null;
    }
    int index_IsForeclosure = cursor.getColumnIndex("is_foreclosure");
    if (index_IsForeclosure != -1 && !cursor.isNull(index_IsForeclosure)) {
      model.isForeclosure = (Boolean) FlowManager.e(Boolean.class).a(cursor.getInt(index_IsForeclosure));
    } else {
      model.isForeclosure = null;
    }
    int index_RecentlyRemovedFromMls = cursor.getColumnIndex("recently_removed_from_mls");
    if (index_RecentlyRemovedFromMls != -1 && !cursor.isNull(index_RecentlyRemovedFromMls)) {
      model.recentlyRemovedFromMls = (Boolean) FlowManager.e(Boolean.class).a(cursor.getInt(index_RecentlyRemovedFromMls));
    } else {
      model.recentlyRemovedFromMls = null;
    }
    int index_Dogs = cursor.getColumnIndex("dogs");
    if (index_Dogs != -1 && !cursor.isNull(index_Dogs)) {
      model.dogs = (Boolean) FlowManager.e(Boolean.class).a(cursor.getInt(index_Dogs));
    } else {
      model.dogs = null;
    }
    int index_Cats = cursor.getColumnIndex("cats");
    if (index_Cats != -1 && !cursor.isNull(index_Cats)) {
      model.cats = (Boolean) FlowManager.e(Boolean.class).a(cursor.getInt(index_Cats));
    } else {
      model.cats = null;
    }
    int index_noPetsAllowed = cursor.getColumnIndex("no_pets_allowed");
    if (index_noPetsAllowed != -1 && !cursor.isNull(index_noPetsAllowed)) {
      model.noPetsAllowed = (Boolean) FlowManager.e(Boolean.class).a(cursor.getInt(index_noPetsAllowed));
    } else {
      model.noPetsAllowed = null;
    }
    int index_NoPetPolicy = cursor.getColumnIndex("no_pet_policy");
    if (index_NoPetPolicy != -1 && !cursor.isNull(index_NoPetPolicy)) {
      model.noPetPolicy = (Boolean) FlowManager.e(Boolean.class).a(cursor.getInt(index_NoPetPolicy));
    } else {
      model.noPetPolicy = null;
    }
    int index_CreatedDate = cursor.getColumnIndex("created_date");
    if (index_CreatedDate != -1 && !cursor.isNull(index_CreatedDate)) {
      // Like the run dates, the three later date columns are null in the model when the column is
      // missing or NULL.
      model.createdDate = dateConverter.a(cursor.getLong(index_CreatedDate));
    } else {
      model.createdDate = null;
    }
    int index_OpenHouseDateMin = cursor.getColumnIndex("open_house_date_min");
    if (index_OpenHouseDateMin != -1 && !cursor.isNull(index_OpenHouseDateMin)) {
      model.openHouseDateMin = dateConverter.a(cursor.getLong(index_OpenHouseDateMin));
    } else {
      model.openHouseDateMin = null;
    }
    int index_OpenHouseDateMax = cursor.getColumnIndex("open_house_date_max");
    if (index_OpenHouseDateMax != -1 && !cursor.isNull(index_OpenHouseDateMax)) {
      model.openHouseDateMax = dateConverter.a(cursor.getLong(index_OpenHouseDateMax));
    } else {
      model.openHouseDateMax = null;
    }
    int index_SchoolId = cursor.getColumnIndex("school_id");
    if (index_SchoolId != -1 && !cursor.isNull(index_SchoolId)) {
      model.schoolId = cursor.getString(index_SchoolId);
    } else {
      model.schoolId = null;
    }
    int index_SchoolDistrictId = cursor.getColumnIndex("school_district_id");
    if (index_SchoolDistrictId != -1 && !cursor.isNull(index_SchoolDistrictId)) {
      model.schoolDistrictId = cursor.getString(index_SchoolDistrictId);
    } else {
      model.schoolDistrictId = null;
    }
    int index_SmartSearch = cursor.getColumnIndex("smart_search");
    if (index_SmartSearch != -1 && !cursor.isNull(index_SmartSearch)) {
      // smart_search is the last column read; a field added to the table needs a matching lookup
      // here or it will stay at its default after loading.
      model.smartSearch = (Boolean) FlowManager.e(Boolean.class).a(cursor.getInt(index_SmartSearch));
    } else {
      model.smartSearch = null;
    }
  }

  /**
   * A non-positive id returns false at once without touching the database, so a model fresh from
   * newInstance (id 0) never counts as existing. For id 12 the query is built from
   * getPrimaryConditionClause and the result is true only when the value it returns is greater
   * than 0.
   */
  public final boolean exists(SearchRow model, DatabaseWrapper wrapper) {
    // The && short-circuits, so the Select is only built and run for a positive id.
    return model.id > 0 && new Select(Method.a(new IProperty[0])).a(SearchRow.class).a(new SQLCondition[]{getPrimaryConditionClause(model)}).a(wrapper) > 0;
  }

  /**
   * Keys the row on id alone, so two models with the same id match the same condition; exists
   * builds its query from this method.
   */
  public final ConditionGroup getPrimaryConditionClause(SearchRow model) {
    ConditionGroup clause = ConditionGroup.i();
    // Only model.id is used, so the condition reflects the id at the time of the call; calling
    // setId later does not change a clause already built.
    clause.a(SearchRow_Table.id.a(model.id));
    return clause;
  }

  public final SearchRow newInstance() {
    // No fields are set, so id is 0 and every object field is null until loadFromCursor or the
    // caller fills them.
    return new SearchRow();
  }

  @Override
  public final String b() {
    // The name is wrapped in backticks, the same form used inside the INSERT and CREATE text
    // below.
    return "`searches`";
  }

  @Override
  public final String d() {
    // id is left out of this column list, so the AUTOINCREMENT column supplies the key; the 63
    // names run in the same order as bindToStatement's positions start + 1 to start + 63.
    return "INSERT INTO `searches`(`search_id`,`saved`,`recent_search`,`first_run_date`,`last_run_date`,`run_times`,`listings_viewed`,`member_id`,`search_title`,`mapi_resource_type`,`shape`,`sketch_points`,`lat_span`,`lon_span`,`center`,`address`,`street`,`city`,`county`,`state`,`state_code`,`zip_code`,`radius`,`neighborhood`,`search_points`,`price_min`,`price_max`,`beds_min`,`beds_max`,`baths_min`,`baths_max`,`sqft_min`,`sqft_max`,`lot_sqft_min`,`lot_sqft_max`,`age_min`,`age_max`,`days_on_market`,`mls_id`,`sort`,`features`,`mapi_community_features`,`prop_type`,`prop_sub_type`,`prop_status`,`reduced`,`is_new_listing`,`is_new_construction`,`is_recently_sold`,`is_pending`,`is_contingent`,`is_foreclosure`,`recently_removed_from_mls`,`dogs`,`cats`,`no_pets_allowed`,`no_pet_policy`,`created_date`,`open_house_date_min`,`open_house_date_max`,`school_id`,`school_district_id`,`smart_search`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String e() {
    // IF NOT EXISTS makes repeated runs leave an existing table untouched, so a column added to
    // this text is not added to a table that already exists. Booleans and dates are declared
    // INTEGER, matching the Integer and Long values the write paths produce.
    return "CREATE TABLE IF NOT EXISTS `searches`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`search_id` TEXT,`saved` INTEGER,`recent_search` INTEGER,`first_run_date` INTEGER,`last_run_date` INTEGER,`run_times` INTEGER,`listings_viewed` INTEGER,`member_id` TEXT,`search_title` TEXT,`mapi_resource_type` TEXT,`shape` TEXT,`sketch_points` TEXT,`lat_span` TEXT,`lon_span` TEXT,`center` TEXT,`address` TEXT,`street` TEXT,`city` TEXT,`county` TEXT,`state` TEXT,`state_code` TEXT,`zip_code` TEXT,`radius` REAL,`neighborhood` TEXT,`search_points` TEXT,`price_min` INTEGER,`price_max` INTEGER,`beds_min` INTEGER,`beds_max` INTEGER,`baths_min` REAL,`baths_max` REAL,`sqft_min` INTEGER,`sqft_max` INTEGER,`lot_sqft_min` INTEGER,`lot_sqft_max` INTEGER,`age_min` INTEGER,`age_max` INTEGER,`days_on_market` INTEGER,`mls_id` TEXT,`sort` TEXT,`features` TEXT,`mapi_community_features` TEXT,`prop_type` TEXT,`prop_sub_type` TEXT,`prop_status` TEXT,`reduced` INTEGER,`is_new_listing` INTEGER,`is_new_construction` INTEGER,`is_recently_sold` INTEGER,`is_pending` INTEGER,`is_contingent` INTEGER,`is_foreclosure` INTEGER,`recently_removed_from_mls` INTEGER,`dogs` INTEGER,`cats` INTEGER,`no_pets_allowed` INTEGER,`no_pet_policy` INTEGER,`created_date` INTEGER,`open_house_date_min` INTEGER,`open_house_date_max` INTEGER,`school_id` TEXT,`school_district_id` TEXT,`smart_search` INTEGER);";
  }
}
