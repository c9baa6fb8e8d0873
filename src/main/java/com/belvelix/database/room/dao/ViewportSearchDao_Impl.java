/*
 * Stores and reloads search records in the SQLite table MapViewRecentSearch through Room. Each
 * record holds 83 columns of location, price, property-filter, school and contact values. insert
 * writes one model as a full row, clear empties the table, and getViewportSearch reads one row
 * back into a new model. All three share the RoomDatabase kept in __db: insert and clear each run
 * inside their own transaction, and the read runs as a plain query. The bind step maps model
 * fields to numbered parameters and the read maps columns back by name, so both sides must agree
 * on column names and on how nulls, booleans and dates are encoded.
 */
package com.belvelix.database.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.belvelix.database.room.converter.DateConverter;
import com.belvelix.database.room.table.ViewportSearchRoomModel;

/**
 * Implements ViewportSearchDao on top of one RoomDatabase. Writes go through a Room insertion
 * adapter and a shared delete statement, both built once in the constructor. The read builds its
 * query object per call and returns it to Room's pool when done. The class keeps no state of its
 * own beyond these objects, so every call sees whatever the table currently holds.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ViewportSearchDao_Impl implements ViewportSearchDao {
  // The database every operation runs against. insert and clear open and close transactions on it,
  // and getViewportSearch queries through it. It is assigned once in the constructor and never
  // replaced, so all statements built here stay tied to this same database.
  private final RoomDatabase __db;

  // Writes a model with INSERT OR REPLACE and is the only write path insert uses. Because the
  // conflict clause is REPLACE, a row that clashes on a primary or unique key is deleted and the
  // new row is inserted in its place, rather than the insert failing.
  private final EntityInsertionAdapter<ViewportSearchRoomModel> __insertionAdapterOfViewportSearchRoomModel;

  // Holds the DELETE statement used by clear. As a SharedSQLiteStatement it is taken with acquire
  // and handed back with release, which lets Room reuse one compiled statement across calls
  // instead of compiling it again each time.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Builds the statements this class uses against the given database. The SQL text for each one
  // comes from its createQuery override. Nothing in the constructor touches the table itself; rows
  // are only read or written when insert, clear or getViewportSearch runs.
  public ViewportSearchDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    new EntityInsertionAdapter<ViewportSearchRoomModel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `MapViewRecentSearch`(`id`,`search_id`,`first_run_date`,`last_run_date`,`run_times`,`listings_viewed`,`member_id`,`search_title`,`mapi_resource_type`,`shape`,`sketch_points`,`lat_span`,`lon_span`,`center`,`address`,`street`,`city`,`county`,`state`,`state_code`,`zip_code`,`radius`,`neighborhood`,`search_points`,`price_min`,`price_max`,`beds_min`,`beds_max`,`baths_min`,`baths_max`,`sqft_min`,`sqft_max`,`lot_sqft_min`,`lot_sqft_max`,`age_min`,`age_max`,`days_on_market`,`mls_id`,`sort`,`features`,`mapi_community_features`,`prop_type`,`prop_sub_type`,`prop_status`,`no_hoa_fee`,`hoa_fee_max`,`hoa_fee_optional`,`reduced`,`is_new_listing`,`is_new_construction`,`is_new_plan`,`is_recently_sold`,`is_pending`,`is_contingent`,`is_foreclosure`,`hide_foreclosure`,`is_senior_community`,`hide_senior_community`,`has_matterport`,`has_virtual_tour`,`has_tour`,`recently_removed_from_mls`,`dogs`,`cats`,`no_pets_allowed`,`no_pet_policy`,`created_date`,`open_house_date_min`,`open_house_date_max`,`school_id`,`school_district_id`,`smart_search`,`mpr_id`,`has_catchment`,`school_name`,`school_district_name`,`role`,`first_name`,`last_name`,`email`,`new_listings`,`total_count`,`view_count`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ViewportSearchRoomModel value) {
        if (value.rowId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.rowId);
        }
        if (value.searchId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.searchId);
        }
        final Long _tmp = DateConverter.toTimestamp(value.firstRunDate);
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        final Long _tmp_1 = DateConverter.toTimestamp(value.lastRunDate);
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_1);
        }
        if (value.runTimes == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.runTimes);
        }
        if (value.listingsViewed == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.listingsViewed);
        }
        if (value.memberId == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.memberId);
        }
        if (value.searchTitle == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.searchTitle);
        }
        if (value.mapiResourceType == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.mapiResourceType);
        }
        if (value.shape == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.shape);
        }
        if (value.sketchPoints == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.sketchPoints);
        }
        if (value.latSpan == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.latSpan);
        }
        if (value.lonSpan == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.lonSpan);
        }
        if (value.center == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.center);
        }
        if (value.address == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.address);
        }
        if (value.street == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.street);
        }
        if (value.city == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.city);
        }
        if (value.county == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.county);
        }
        if (value.state == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.state);
        }
        if (value.stateCode == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.stateCode);
        }
        if (value.zipCode == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.zipCode);
        }
        if (value.radius == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindDouble(22, value.radius);
        }
        if (value.neighborhood == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.neighborhood);
        }
        if (value.searchPoints == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.searchPoints);
        }
        if (value.priceMin == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, value.priceMin);
        }
        if (value.priceMax == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, value.priceMax);
        }
        if (value.bedsMin == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, value.bedsMin);
        }
        if (value.bedsMax == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, value.bedsMax);
        }
        if (value.bathsMin == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindDouble(29, value.bathsMin);
        }
        if (value.bathsMax == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindDouble(30, value.bathsMax);
        }
        if (value.sqftMin == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindLong(31, value.sqftMin);
        }
        if (value.sqftMax == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindLong(32, value.sqftMax);
        }
        if (value.lotSqftMin == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindLong(33, value.lotSqftMin);
        }
        if (value.lotSqftMax == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindLong(34, value.lotSqftMax);
        }
        if (value.ageMin == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindLong(35, value.ageMin);
        }
        if (value.ageMax == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindLong(36, value.ageMax);
        }
        if (value.daysOnMarket == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindLong(37, value.daysOnMarket);
        }
        if (value.mlsId == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.mlsId);
        }
        if (value.sort == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.sort);
        }
        if (value.features == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.features);
        }
        if (value.mapiCommunityFeatures == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.mapiCommunityFeatures);
        }
        if (value.propType == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.propType);
        }
        if (value.propSubType == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, value.propSubType);
        }
        if (value.propStatus == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, value.propStatus);
        }
        final Integer _tmp_2;
        if (value.noHoaFee == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.noHoaFee ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindLong(45, _tmp_2);
        }
        if (value.hoaMaxFee == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindDouble(46, value.hoaMaxFee);
        }
        if (value.hoaFeeOptional == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindDouble(47, value.hoaFeeOptional);
        }
        final Integer _tmp_3;
        if (value.reduced == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.reduced ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindLong(48, _tmp_3);
        }
        final Integer _tmp_4;
        if (value.newListing == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.newListing ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindLong(49, _tmp_4);
        }
        final Integer _tmp_5;
        if (value.newConstruction == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.newConstruction ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindLong(50, _tmp_5);
        }
        final Integer _tmp_6;
        if (value.newPlan == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = value.newPlan ? 1 : 0;
        }
        if (_tmp_6 == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindLong(51, _tmp_6);
        }
        final Integer _tmp_7;
        if (value.recentlySold == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = value.recentlySold ? 1 : 0;
        }
        if (_tmp_7 == null) {
          stmt.bindNull(52);
        } else {
          stmt.bindLong(52, _tmp_7);
        }
        final Integer _tmp_8;
        if (value.pending == null) {
          _tmp_8 = null;
        } else {
          _tmp_8 = value.pending ? 1 : 0;
        }
        if (_tmp_8 == null) {
          stmt.bindNull(53);
        } else {
          stmt.bindLong(53, _tmp_8);
        }
        final Integer _tmp_9;
        if (value.contingent == null) {
          _tmp_9 = null;
        } else {
          _tmp_9 = value.contingent ? 1 : 0;
        }
        if (_tmp_9 == null) {
          stmt.bindNull(54);
        } else {
          stmt.bindLong(54, _tmp_9);
        }
        final Integer _tmp_10;
        if (value.foreclosure == null) {
          _tmp_10 = null;
        } else {
          _tmp_10 = value.foreclosure ? 1 : 0;
        }
        if (_tmp_10 == null) {
          stmt.bindNull(55);
        } else {
          stmt.bindLong(55, _tmp_10);
        }
        final Integer _tmp_11;
        if (value.hideForeclosure == null) {
          _tmp_11 = null;
        } else {
          _tmp_11 = value.hideForeclosure ? 1 : 0;
        }
        if (_tmp_11 == null) {
          stmt.bindNull(56);
        } else {
          stmt.bindLong(56, _tmp_11);
        }
        final Integer _tmp_12;
        if (value.seniorCommunity == null) {
          _tmp_12 = null;
        } else {
          _tmp_12 = value.seniorCommunity ? 1 : 0;
        }
        if (_tmp_12 == null) {
          stmt.bindNull(57);
        } else {
          stmt.bindLong(57, _tmp_12);
        }
        final Integer _tmp_13;
        if (value.hideSeniorCommunity == null) {
          _tmp_13 = null;
        } else {
          _tmp_13 = value.hideSeniorCommunity ? 1 : 0;
        }
        if (_tmp_13 == null) {
          stmt.bindNull(58);
        } else {
          stmt.bindLong(58, _tmp_13);
        }
        final Integer _tmp_14;
        if (value.hasMatterport == null) {
          _tmp_14 = null;
        } else {
          _tmp_14 = value.hasMatterport ? 1 : 0;
        }
        if (_tmp_14 == null) {
          stmt.bindNull(59);
        } else {
          stmt.bindLong(59, _tmp_14);
        }
        final Integer _tmp_15;
        if (value.hasVirtualTours == null) {
          _tmp_15 = null;
        } else {
          _tmp_15 = value.hasVirtualTours ? 1 : 0;
        }
        if (_tmp_15 == null) {
          stmt.bindNull(60);
        } else {
          stmt.bindLong(60, _tmp_15);
        }
        final Integer _tmp_16;
        if (value.hasTour == null) {
          _tmp_16 = null;
        } else {
          _tmp_16 = value.hasTour ? 1 : 0;
        }
        if (_tmp_16 == null) {
          stmt.bindNull(61);
        } else {
          stmt.bindLong(61, _tmp_16);
        }
        final Integer _tmp_17;
        if (value.recentlyRemovedFromMls == null) {
          _tmp_17 = null;
        } else {
          _tmp_17 = value.recentlyRemovedFromMls ? 1 : 0;
        }
        if (_tmp_17 == null) {
          stmt.bindNull(62);
        } else {
          stmt.bindLong(62, _tmp_17);
        }
        final Integer _tmp_18;
        if (value.dogsAllowed == null) {
          _tmp_18 = null;
        } else {
          _tmp_18 = value.dogsAllowed ? 1 : 0;
        }
        if (_tmp_18 == null) {
          stmt.bindNull(63);
        } else {
          stmt.bindLong(63, _tmp_18);
        }
        final Integer _tmp_19;
        if (value.catsAllowed == null) {
          _tmp_19 = null;
        } else {
          _tmp_19 = value.catsAllowed ? 1 : 0;
        }
        if (_tmp_19 == null) {
          stmt.bindNull(64);
        } else {
          stmt.bindLong(64, _tmp_19);
        }
        final Integer _tmp_20;
        if (value.noPetsAllowed == null) {
          _tmp_20 = null;
        } else {
          _tmp_20 = value.noPetsAllowed ? 1 : 0;
        }
        if (_tmp_20 == null) {
          stmt.bindNull(65);
        } else {
          stmt.bindLong(65, _tmp_20);
        }
        final Integer _tmp_21;
        if (value.noPetPolicy == null) {
          _tmp_21 = null;
        } else {
          _tmp_21 = value.noPetPolicy ? 1 : 0;
        }
        if (_tmp_21 == null) {
          stmt.bindNull(66);
        } else {
          stmt.bindLong(66, _tmp_21);
        }
        final Long _tmp_22 = DateConverter.toTimestamp(value.createdDate);
        if (_tmp_22 == null) {
          stmt.bindNull(67);
        } else {
          stmt.bindLong(67, _tmp_22);
        }
        final Long _tmp_23 = DateConverter.toTimestamp(value.openHouseDateMin);
        if (_tmp_23 == null) {
          stmt.bindNull(68);
        } else {
          stmt.bindLong(68, _tmp_23);
        }
        final Long _tmp_24 = DateConverter.toTimestamp(value.openHouseDateMax);
        if (_tmp_24 == null) {
          stmt.bindNull(69);
        } else {
          stmt.bindLong(69, _tmp_24);
        }
        if (value.schoolId == null) {
          stmt.bindNull(70);
        } else {
          stmt.bindString(70, value.schoolId);
        }
        if (value.schoolDistrictId == null) {
          stmt.bindNull(71);
        } else {
          stmt.bindString(71, value.schoolDistrictId);
        }
        final Integer _tmp_25;
        if (value.smartSearch == null) {
          _tmp_25 = null;
        } else {
          _tmp_25 = value.smartSearch ? 1 : 0;
        }
        if (_tmp_25 == null) {
          stmt.bindNull(72);
        } else {
          stmt.bindLong(72, _tmp_25);
        }
        if (value.mprId == null) {
          stmt.bindNull(73);
        } else {
          stmt.bindString(73, value.mprId);
        }
        final Integer _tmp_26;
        if (value.catchment == null) {
          _tmp_26 = null;
        } else {
          _tmp_26 = value.catchment ? 1 : 0;
        }
        if (_tmp_26 == null) {
          stmt.bindNull(74);
        } else {
          stmt.bindLong(74, _tmp_26);
        }
        if (value.schoolName == null) {
          stmt.bindNull(75);
        } else {
          stmt.bindString(75, value.schoolName);
        }
        if (value.schoolDistrictName == null) {
          stmt.bindNull(76);
        } else {
          stmt.bindString(76, value.schoolDistrictName);
        }
        if (value.role == null) {
          stmt.bindNull(77);
        } else {
          stmt.bindString(77, value.role);
        }
        if (value.firstName == null) {
          stmt.bindNull(78);
        } else {
          stmt.bindString(78, value.firstName);
        }
        if (value.lastName == null) {
          stmt.bindNull(79);
        } else {
          stmt.bindString(79, value.lastName);
        }
        if (value.email == null) {
          stmt.bindNull(80);
        } else {
          stmt.bindString(80, value.email);
        }
        if (value.getNewListings() == null) {
          stmt.bindNull(81);
        } else {
          stmt.bindLong(81, value.getNewListings());
        }
        if (value.getTotalCount() == null) {
          stmt.bindNull(82);
        } else {
          stmt.bindLong(82, value.getTotalCount());
        }
        stmt.bindLong(83, value.getViewCount());
      }
    };
    // The adapter stored for insert. Its statement names 83 columns in a fixed order, and bind
    // fills parameters 1 to 83 in that same order. Adding, removing or reordering a column means
    // changing the column list, the placeholder count and every bind index together, or values
    // will land in the wrong columns.
    this.__insertionAdapterOfViewportSearchRoomModel = new EntityInsertionAdapter<ViewportSearchRoomModel>(__db) {
      @Override
      public String createQuery() {
        // Column order here sets the parameter numbers used in bind: `id` is parameter 1,
        // `search_id` is 2, and so on up to `view_count` at 83. The VALUES list must hold exactly
        // one placeholder per listed column, 83 in all, or SQLite rejects the statement.
        return "INSERT OR REPLACE INTO `MapViewRecentSearch`(`id`,`search_id`,`first_run_date`,`last_run_date`,`run_times`,`listings_viewed`,`member_id`,`search_title`,`mapi_resource_type`,`shape`,`sketch_points`,`lat_span`,`lon_span`,`center`,`address`,`street`,`city`,`county`,`state`,`state_code`,`zip_code`,`radius`,`neighborhood`,`search_points`,`price_min`,`price_max`,`beds_min`,`beds_max`,`baths_min`,`baths_max`,`sqft_min`,`sqft_max`,`lot_sqft_min`,`lot_sqft_max`,`age_min`,`age_max`,`days_on_market`,`mls_id`,`sort`,`features`,`mapi_community_features`,`prop_type`,`prop_sub_type`,`prop_status`,`no_hoa_fee`,`hoa_fee_max`,`hoa_fee_optional`,`reduced`,`is_new_listing`,`is_new_construction`,`is_new_plan`,`is_recently_sold`,`is_pending`,`is_contingent`,`is_foreclosure`,`hide_foreclosure`,`is_senior_community`,`hide_senior_community`,`has_matterport`,`has_virtual_tour`,`has_tour`,`recently_removed_from_mls`,`dogs`,`cats`,`no_pets_allowed`,`no_pet_policy`,`created_date`,`open_house_date_min`,`open_house_date_max`,`school_id`,`school_district_id`,`smart_search`,`mpr_id`,`has_catchment`,`school_name`,`school_district_name`,`role`,`first_name`,`last_name`,`email`,`new_listings`,`total_count`,`view_count`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Called with each model before the statement runs. For every column it binds either NULL or
      // a typed value, chosen by a null check on the field. Because the statement object can be
      // reused, each parameter from 1 to 83 is set on every call so that no value is left over
      // from a previous model.
      @Override
      public void bind(SupportSQLiteStatement stmt, ViewportSearchRoomModel value) {
        // A null rowId is sent as NULL for `id` rather than as a number. Any non-null value is
        // widened to long before binding.
        if (value.rowId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.rowId);
        }
        // Text fields follow one pattern: a null field becomes NULL and anything else is bound as
        // the string itself. The value is not trimmed or validated here, so an empty string is
        // stored as an empty string, not as NULL.
        if (value.searchId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.searchId);
        }
        // Dates pass through DateConverter.toTimestamp first, and the column takes whatever Long
        // comes back. When the converter returns null the column gets NULL. getViewportSearch
        // reverses this step with DateConverter.toDate on the stored number.
        final Long _tmp = DateConverter.toTimestamp(value.firstRunDate);
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        // Same date handling as firstRunDate, for `last_run_date` at parameter 4.
        final Long _tmp_1 = DateConverter.toTimestamp(value.lastRunDate);
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_1);
        }
        // runTimes and listingsViewed are bound with bindLong. The read side uses getLong for
        // both, so values beyond the int range survive the round trip.
        if (value.runTimes == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.runTimes);
        }
        if (value.listingsViewed == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.listingsViewed);
        }
        if (value.memberId == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.memberId);
        }
        if (value.searchTitle == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.searchTitle);
        }
        if (value.mapiResourceType == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.mapiResourceType);
        }
        // The geometry fields shape, sketchPoints, latSpan, lonSpan and center are all stored as
        // plain text. Any structure inside the strings is opaque at this layer and is neither
        // parsed nor checked.
        if (value.shape == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.shape);
        }
        if (value.sketchPoints == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.sketchPoints);
        }
        if (value.latSpan == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.latSpan);
        }
        if (value.lonSpan == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.lonSpan);
        }
        if (value.center == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.center);
        }
        // Address parts, from address through zipCode at parameters 15 to 21, each go into their
        // own text column with the same null-to-NULL rule.
        if (value.address == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.address);
        }
        if (value.street == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.street);
        }
        if (value.city == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.city);
        }
        if (value.county == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.county);
        }
        if (value.state == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.state);
        }
        if (value.stateCode == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.stateCode);
        }
        if (value.zipCode == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.zipCode);
        }
        // radius is bound with bindDouble. On read it comes back through getFloat. A float widened
        // to double on write narrows back to the same float, so the value does not drift across a
        // save and reload.
        if (value.radius == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindDouble(22, value.radius);
        }
        if (value.neighborhood == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.neighborhood);
        }
        // searchPoints is text at parameter 24. It sits after neighborhood and before the price
        // range, matching the column list order.
        if (value.searchPoints == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.searchPoints);
        }
        // Integer ranges such as price, beds, sqft, lot sqft and age are bound with bindLong. The
        // read side uses getInt for each, so the field value goes from int to long and back to int
        // without change. For example, a priceMin of 250000 is stored as 250000 and read back as
        // 250000.
        if (value.priceMin == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, value.priceMin);
        }
        if (value.priceMax == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, value.priceMax);
        }
        if (value.bedsMin == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, value.bedsMin);
        }
        if (value.bedsMax == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, value.bedsMax);
        }
        // Bath bounds use bindDouble and are read back with getFloat, the same float round trip as
        // radius. For example, 2.5 is stored as 2.5 and returns as 2.5f.
        if (value.bathsMin == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindDouble(29, value.bathsMin);
        }
        if (value.bathsMax == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindDouble(30, value.bathsMax);
        }
        if (value.sqftMin == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindLong(31, value.sqftMin);
        }
        if (value.sqftMax == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindLong(32, value.sqftMax);
        }
        if (value.lotSqftMin == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindLong(33, value.lotSqftMin);
        }
        if (value.lotSqftMax == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindLong(34, value.lotSqftMax);
        }
        if (value.ageMin == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindLong(35, value.ageMin);
        }
        if (value.ageMax == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindLong(36, value.ageMax);
        }
        // daysOnMarket is a single nullable integer rather than a min and max pair, and sits at
        // parameter 37.
        if (value.daysOnMarket == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindLong(37, value.daysOnMarket);
        }
        // mlsId, sort, features, mapiCommunityFeatures and the three prop* fields occupy
        // parameters 38 to 44 as text. Multi-value content, if any, is kept as one string per
        // column.
        if (value.mlsId == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.mlsId);
        }
        if (value.sort == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.sort);
        }
        if (value.features == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.features);
        }
        if (value.mapiCommunityFeatures == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.mapiCommunityFeatures);
        }
        if (value.propType == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.propType);
        }
        if (value.propSubType == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, value.propSubType);
        }
        if (value.propStatus == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, value.propStatus);
        }
        // Nullable Booleans are stored in three states: null becomes NULL, true becomes 1 and
        // false becomes 0. The Integer step keeps the null case apart from false. For example,
        // noHoaFee set to false writes 0, while an unset noHoaFee writes NULL.
        final Integer _tmp_2;
        if (value.noHoaFee == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.noHoaFee ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindLong(45, _tmp_2);
        }
        // The field is hoaMaxFee but the column is `hoa_fee_max`, so renaming either side alone
        // breaks the mapping. Both HOA fee values are bound as doubles and read back with
        // getDouble.
        if (value.hoaMaxFee == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindDouble(46, value.hoaMaxFee);
        }
        if (value.hoaFeeOptional == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindDouble(47, value.hoaFeeOptional);
        }
        // reduced uses the same three-state encoding at parameter 48. The next flags, newListing
        // through recentlySold, go into columns with an is_ prefix such as `is_new_listing`, which
        // the field names do not carry.
        final Integer _tmp_3;
        if (value.reduced == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.reduced ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindLong(48, _tmp_3);
        }
        final Integer _tmp_4;
        if (value.newListing == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.newListing ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindLong(49, _tmp_4);
        }
        final Integer _tmp_5;
        if (value.newConstruction == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.newConstruction ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindLong(50, _tmp_5);
        }
        final Integer _tmp_6;
        if (value.newPlan == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = value.newPlan ? 1 : 0;
        }
        if (_tmp_6 == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindLong(51, _tmp_6);
        }
        final Integer _tmp_7;
        if (value.recentlySold == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = value.recentlySold ? 1 : 0;
        }
        if (_tmp_7 == null) {
          stmt.bindNull(52);
        } else {
          stmt.bindLong(52, _tmp_7);
        }
        // pending, contingent and foreclosure map to `is_pending`, `is_contingent` and
        // `is_foreclosure` at parameters 53 to 55. Each uses the same null, 1 or 0 encoding.
        final Integer _tmp_8;
        if (value.pending == null) {
          _tmp_8 = null;
        } else {
          _tmp_8 = value.pending ? 1 : 0;
        }
        if (_tmp_8 == null) {
          stmt.bindNull(53);
        } else {
          stmt.bindLong(53, _tmp_8);
        }
        final Integer _tmp_9;
        if (value.contingent == null) {
          _tmp_9 = null;
        } else {
          _tmp_9 = value.contingent ? 1 : 0;
        }
        if (_tmp_9 == null) {
          stmt.bindNull(54);
        } else {
          stmt.bindLong(54, _tmp_9);
        }
        final Integer _tmp_10;
        if (value.foreclosure == null) {
          _tmp_10 = null;
        } else {
          _tmp_10 = value.foreclosure ? 1 : 0;
        }
        if (_tmp_10 == null) {
          stmt.bindNull(55);
        } else {
          stmt.bindLong(55, _tmp_10);
        }
        // The two hide flags and seniorCommunity sit at parameters 56 to 58. They are independent
        // columns, and nothing here keeps a show flag and its hide flag consistent with each
        // other.
        final Integer _tmp_11;
        if (value.hideForeclosure == null) {
          _tmp_11 = null;
        } else {
          _tmp_11 = value.hideForeclosure ? 1 : 0;
        }
        if (_tmp_11 == null) {
          stmt.bindNull(56);
        } else {
          stmt.bindLong(56, _tmp_11);
        }
        final Integer _tmp_12;
        if (value.seniorCommunity == null) {
          _tmp_12 = null;
        } else {
          _tmp_12 = value.seniorCommunity ? 1 : 0;
        }
        if (_tmp_12 == null) {
          stmt.bindNull(57);
        } else {
          stmt.bindLong(57, _tmp_12);
        }
        final Integer _tmp_13;
        if (value.hideSeniorCommunity == null) {
          _tmp_13 = null;
        } else {
          _tmp_13 = value.hideSeniorCommunity ? 1 : 0;
        }
        if (_tmp_13 == null) {
          stmt.bindNull(58);
        } else {
          stmt.bindLong(58, _tmp_13);
        }
        final Integer _tmp_14;
        if (value.hasMatterport == null) {
          _tmp_14 = null;
        } else {
          _tmp_14 = value.hasMatterport ? 1 : 0;
        }
        if (_tmp_14 == null) {
          stmt.bindNull(59);
        } else {
          stmt.bindLong(59, _tmp_14);
        }
        // hasVirtualTours is written to the singular column `has_virtual_tour`, so the plural
        // field name does not match the column name.
        final Integer _tmp_15;
        if (value.hasVirtualTours == null) {
          _tmp_15 = null;
        } else {
          _tmp_15 = value.hasVirtualTours ? 1 : 0;
        }
        if (_tmp_15 == null) {
          stmt.bindNull(60);
        } else {
          stmt.bindLong(60, _tmp_15);
        }
        final Integer _tmp_16;
        if (value.hasTour == null) {
          _tmp_16 = null;
        } else {
          _tmp_16 = value.hasTour ? 1 : 0;
        }
        if (_tmp_16 == null) {
          stmt.bindNull(61);
        } else {
          stmt.bindLong(61, _tmp_16);
        }
        final Integer _tmp_17;
        if (value.recentlyRemovedFromMls == null) {
          _tmp_17 = null;
        } else {
          _tmp_17 = value.recentlyRemovedFromMls ? 1 : 0;
        }
        if (_tmp_17 == null) {
          stmt.bindNull(62);
        } else {
          stmt.bindLong(62, _tmp_17);
        }
        // dogsAllowed and catsAllowed map to the short columns `dogs` and `cats`. Together with
        // noPetsAllowed and noPetPolicy they form four separate three-state flags at parameters 63
        // to 66.
        final Integer _tmp_18;
        if (value.dogsAllowed == null) {
          _tmp_18 = null;
        } else {
          _tmp_18 = value.dogsAllowed ? 1 : 0;
        }
        if (_tmp_18 == null) {
          stmt.bindNull(63);
        } else {
          stmt.bindLong(63, _tmp_18);
        }
        final Integer _tmp_19;
        if (value.catsAllowed == null) {
          _tmp_19 = null;
        } else {
          _tmp_19 = value.catsAllowed ? 1 : 0;
        }
        if (_tmp_19 == null) {
          stmt.bindNull(64);
        } else {
          stmt.bindLong(64, _tmp_19);
        }
        final Integer _tmp_20;
        if (value.noPetsAllowed == null) {
          _tmp_20 = null;
        } else {
          _tmp_20 = value.noPetsAllowed ? 1 : 0;
        }
        if (_tmp_20 == null) {
          stmt.bindNull(65);
        } else {
          stmt.bindLong(65, _tmp_20);
        }
        final Integer _tmp_21;
        if (value.noPetPolicy == null) {
          _tmp_21 = null;
        } else {
          _tmp_21 = value.noPetPolicy ? 1 : 0;
        }
        if (_tmp_21 == null) {
          stmt.bindNull(66);
        } else {
          stmt.bindLong(66, _tmp_21);
        }
        // Three more dates, createdDate and the open house range, go through DateConverter in the
        // same way as the run dates. Any of them can be NULL independently of the others.
        final Long _tmp_22 = DateConverter.toTimestamp(value.createdDate);
        if (_tmp_22 == null) {
          stmt.bindNull(67);
        } else {
          stmt.bindLong(67, _tmp_22);
        }
        final Long _tmp_23 = DateConverter.toTimestamp(value.openHouseDateMin);
        if (_tmp_23 == null) {
          stmt.bindNull(68);
        } else {
          stmt.bindLong(68, _tmp_23);
        }
        final Long _tmp_24 = DateConverter.toTimestamp(value.openHouseDateMax);
        if (_tmp_24 == null) {
          stmt.bindNull(69);
        } else {
          stmt.bindLong(69, _tmp_24);
        }
        // School identifiers are stored as text, so an id with leading zeros keeps them.
        if (value.schoolId == null) {
          stmt.bindNull(70);
        } else {
          stmt.bindString(70, value.schoolId);
        }
        if (value.schoolDistrictId == null) {
          stmt.bindNull(71);
        } else {
          stmt.bindString(71, value.schoolDistrictId);
        }
        // smartSearch uses the three-state Boolean encoding at parameter 72, placed between the
        // school district id and mprId.
        final Integer _tmp_25;
        if (value.smartSearch == null) {
          _tmp_25 = null;
        } else {
          _tmp_25 = value.smartSearch ? 1 : 0;
        }
        if (_tmp_25 == null) {
          stmt.bindNull(72);
        } else {
          stmt.bindLong(72, _tmp_25);
        }
        if (value.mprId == null) {
          stmt.bindNull(73);
        } else {
          stmt.bindString(73, value.mprId);
        }
        // The field catchment is stored in `has_catchment` at parameter 74 with the null, 1 or 0
        // encoding.
        final Integer _tmp_26;
        if (value.catchment == null) {
          _tmp_26 = null;
        } else {
          _tmp_26 = value.catchment ? 1 : 0;
        }
        if (_tmp_26 == null) {
          stmt.bindNull(74);
        } else {
          stmt.bindLong(74, _tmp_26);
        }
        if (value.schoolName == null) {
          stmt.bindNull(75);
        } else {
          stmt.bindString(75, value.schoolName);
        }
        if (value.schoolDistrictName == null) {
          stmt.bindNull(76);
        } else {
          stmt.bindString(76, value.schoolDistrictName);
        }
        // role, firstName, lastName and email fill parameters 77 to 80 as text in that order.
        if (value.role == null) {
          stmt.bindNull(77);
        } else {
          stmt.bindString(77, value.role);
        }
        if (value.firstName == null) {
          stmt.bindNull(78);
        } else {
          stmt.bindString(78, value.firstName);
        }
        if (value.lastName == null) {
          stmt.bindNull(79);
        } else {
          stmt.bindString(79, value.lastName);
        }
        if (value.email == null) {
          stmt.bindNull(80);
        } else {
          stmt.bindString(80, value.email);
        }
        // newListings and totalCount are reached through getters rather than fields. Each getter
        // runs twice, once for the null check and once for the value, so both calls must return
        // the same result.
        if (value.getNewListings() == null) {
          stmt.bindNull(81);
        } else {
          stmt.bindLong(81, value.getNewListings());
        }
        if (value.getTotalCount() == null) {
          stmt.bindNull(82);
        } else {
          stmt.bindLong(82, value.getTotalCount());
        }
        // viewCount is the only value bound with no null branch. The column therefore always
        // receives a number from getViewCount when a row is written.
        stmt.bindLong(83, value.getViewCount());
      }
    };
    new EntityDeletionOrUpdateAdapter<ViewportSearchRoomModel>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `MapViewRecentSearch` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ViewportSearchRoomModel value) {
        if (value.rowId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.rowId);
        }
      }
    };
    new EntityDeletionOrUpdateAdapter<ViewportSearchRoomModel>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `MapViewRecentSearch` SET `id` = ?,`search_id` = ?,`first_run_date` = ?,`last_run_date` = ?,`run_times` = ?,`listings_viewed` = ?,`member_id` = ?,`search_title` = ?,`mapi_resource_type` = ?,`shape` = ?,`sketch_points` = ?,`lat_span` = ?,`lon_span` = ?,`center` = ?,`address` = ?,`street` = ?,`city` = ?,`county` = ?,`state` = ?,`state_code` = ?,`zip_code` = ?,`radius` = ?,`neighborhood` = ?,`search_points` = ?,`price_min` = ?,`price_max` = ?,`beds_min` = ?,`beds_max` = ?,`baths_min` = ?,`baths_max` = ?,`sqft_min` = ?,`sqft_max` = ?,`lot_sqft_min` = ?,`lot_sqft_max` = ?,`age_min` = ?,`age_max` = ?,`days_on_market` = ?,`mls_id` = ?,`sort` = ?,`features` = ?,`mapi_community_features` = ?,`prop_type` = ?,`prop_sub_type` = ?,`prop_status` = ?,`no_hoa_fee` = ?,`hoa_fee_max` = ?,`hoa_fee_optional` = ?,`reduced` = ?,`is_new_listing` = ?,`is_new_construction` = ?,`is_new_plan` = ?,`is_recently_sold` = ?,`is_pending` = ?,`is_contingent` = ?,`is_foreclosure` = ?,`hide_foreclosure` = ?,`is_senior_community` = ?,`hide_senior_community` = ?,`has_matterport` = ?,`has_virtual_tour` = ?,`has_tour` = ?,`recently_removed_from_mls` = ?,`dogs` = ?,`cats` = ?,`no_pets_allowed` = ?,`no_pet_policy` = ?,`created_date` = ?,`open_house_date_min` = ?,`open_house_date_max` = ?,`school_id` = ?,`school_district_id` = ?,`smart_search` = ?,`mpr_id` = ?,`has_catchment` = ?,`school_name` = ?,`school_district_name` = ?,`role` = ?,`first_name` = ?,`last_name` = ?,`email` = ?,`new_listings` = ?,`total_count` = ?,`view_count` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ViewportSearchRoomModel value) {
        if (value.rowId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.rowId);
        }
        if (value.searchId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.searchId);
        }
        final Long _tmp = DateConverter.toTimestamp(value.firstRunDate);
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        final Long _tmp_1 = DateConverter.toTimestamp(value.lastRunDate);
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_1);
        }
        if (value.runTimes == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.runTimes);
        }
        if (value.listingsViewed == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.listingsViewed);
        }
        if (value.memberId == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.memberId);
        }
        if (value.searchTitle == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.searchTitle);
        }
        if (value.mapiResourceType == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.mapiResourceType);
        }
        if (value.shape == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.shape);
        }
        if (value.sketchPoints == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.sketchPoints);
        }
        if (value.latSpan == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.latSpan);
        }
        if (value.lonSpan == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.lonSpan);
        }
        if (value.center == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.center);
        }
        if (value.address == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.address);
        }
        if (value.street == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.street);
        }
        if (value.city == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.city);
        }
        if (value.county == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.county);
        }
        if (value.state == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.state);
        }
        if (value.stateCode == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.stateCode);
        }
        if (value.zipCode == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.zipCode);
        }
        if (value.radius == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindDouble(22, value.radius);
        }
        if (value.neighborhood == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.neighborhood);
        }
        if (value.searchPoints == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.searchPoints);
        }
        if (value.priceMin == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, value.priceMin);
        }
        if (value.priceMax == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, value.priceMax);
        }
        if (value.bedsMin == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, value.bedsMin);
        }
        if (value.bedsMax == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, value.bedsMax);
        }
        if (value.bathsMin == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindDouble(29, value.bathsMin);
        }
        if (value.bathsMax == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindDouble(30, value.bathsMax);
        }
        if (value.sqftMin == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindLong(31, value.sqftMin);
        }
        if (value.sqftMax == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindLong(32, value.sqftMax);
        }
        if (value.lotSqftMin == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindLong(33, value.lotSqftMin);
        }
        if (value.lotSqftMax == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindLong(34, value.lotSqftMax);
        }
        if (value.ageMin == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindLong(35, value.ageMin);
        }
        if (value.ageMax == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindLong(36, value.ageMax);
        }
        if (value.daysOnMarket == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindLong(37, value.daysOnMarket);
        }
        if (value.mlsId == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.mlsId);
        }
        if (value.sort == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.sort);
        }
        if (value.features == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.features);
        }
        if (value.mapiCommunityFeatures == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.mapiCommunityFeatures);
        }
        if (value.propType == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.propType);
        }
        if (value.propSubType == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, value.propSubType);
        }
        if (value.propStatus == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, value.propStatus);
        }
        final Integer _tmp_2;
        if (value.noHoaFee == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.noHoaFee ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindLong(45, _tmp_2);
        }
        if (value.hoaMaxFee == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindDouble(46, value.hoaMaxFee);
        }
        if (value.hoaFeeOptional == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindDouble(47, value.hoaFeeOptional);
        }
        final Integer _tmp_3;
        if (value.reduced == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.reduced ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindLong(48, _tmp_3);
        }
        final Integer _tmp_4;
        if (value.newListing == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.newListing ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindLong(49, _tmp_4);
        }
        final Integer _tmp_5;
        if (value.newConstruction == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.newConstruction ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindLong(50, _tmp_5);
        }
        final Integer _tmp_6;
        if (value.newPlan == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = value.newPlan ? 1 : 0;
        }
        if (_tmp_6 == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindLong(51, _tmp_6);
        }
        final Integer _tmp_7;
        if (value.recentlySold == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = value.recentlySold ? 1 : 0;
        }
        if (_tmp_7 == null) {
          stmt.bindNull(52);
        } else {
          stmt.bindLong(52, _tmp_7);
        }
        final Integer _tmp_8;
        if (value.pending == null) {
          _tmp_8 = null;
        } else {
          _tmp_8 = value.pending ? 1 : 0;
        }
        if (_tmp_8 == null) {
          stmt.bindNull(53);
        } else {
          stmt.bindLong(53, _tmp_8);
        }
        final Integer _tmp_9;
        if (value.contingent == null) {
          _tmp_9 = null;
        } else {
          _tmp_9 = value.contingent ? 1 : 0;
        }
        if (_tmp_9 == null) {
          stmt.bindNull(54);
        } else {
          stmt.bindLong(54, _tmp_9);
        }
        final Integer _tmp_10;
        if (value.foreclosure == null) {
          _tmp_10 = null;
        } else {
          _tmp_10 = value.foreclosure ? 1 : 0;
        }
        if (_tmp_10 == null) {
          stmt.bindNull(55);
        } else {
          stmt.bindLong(55, _tmp_10);
        }
        final Integer _tmp_11;
        if (value.hideForeclosure == null) {
          _tmp_11 = null;
        } else {
          _tmp_11 = value.hideForeclosure ? 1 : 0;
        }
        if (_tmp_11 == null) {
          stmt.bindNull(56);
        } else {
          stmt.bindLong(56, _tmp_11);
        }
        final Integer _tmp_12;
        if (value.seniorCommunity == null) {
          _tmp_12 = null;
        } else {
          _tmp_12 = value.seniorCommunity ? 1 : 0;
        }
        if (_tmp_12 == null) {
          stmt.bindNull(57);
        } else {
          stmt.bindLong(57, _tmp_12);
        }
        final Integer _tmp_13;
        if (value.hideSeniorCommunity == null) {
          _tmp_13 = null;
        } else {
          _tmp_13 = value.hideSeniorCommunity ? 1 : 0;
        }
        if (_tmp_13 == null) {
          stmt.bindNull(58);
        } else {
          stmt.bindLong(58, _tmp_13);
        }
        final Integer _tmp_14;
        if (value.hasMatterport == null) {
          _tmp_14 = null;
        } else {
          _tmp_14 = value.hasMatterport ? 1 : 0;
        }
        if (_tmp_14 == null) {
          stmt.bindNull(59);
        } else {
          stmt.bindLong(59, _tmp_14);
        }
        final Integer _tmp_15;
        if (value.hasVirtualTours == null) {
          _tmp_15 = null;
        } else {
          _tmp_15 = value.hasVirtualTours ? 1 : 0;
        }
        if (_tmp_15 == null) {
          stmt.bindNull(60);
        } else {
          stmt.bindLong(60, _tmp_15);
        }
        final Integer _tmp_16;
        if (value.hasTour == null) {
          _tmp_16 = null;
        } else {
          _tmp_16 = value.hasTour ? 1 : 0;
        }
        if (_tmp_16 == null) {
          stmt.bindNull(61);
        } else {
          stmt.bindLong(61, _tmp_16);
        }
        final Integer _tmp_17;
        if (value.recentlyRemovedFromMls == null) {
          _tmp_17 = null;
        } else {
          _tmp_17 = value.recentlyRemovedFromMls ? 1 : 0;
        }
        if (_tmp_17 == null) {
          stmt.bindNull(62);
        } else {
          stmt.bindLong(62, _tmp_17);
        }
        final Integer _tmp_18;
        if (value.dogsAllowed == null) {
          _tmp_18 = null;
        } else {
          _tmp_18 = value.dogsAllowed ? 1 : 0;
        }
        if (_tmp_18 == null) {
          stmt.bindNull(63);
        } else {
          stmt.bindLong(63, _tmp_18);
        }
        final Integer _tmp_19;
        if (value.catsAllowed == null) {
          _tmp_19 = null;
        } else {
          _tmp_19 = value.catsAllowed ? 1 : 0;
        }
        if (_tmp_19 == null) {
          stmt.bindNull(64);
        } else {
          stmt.bindLong(64, _tmp_19);
        }
        final Integer _tmp_20;
        if (value.noPetsAllowed == null) {
          _tmp_20 = null;
        } else {
          _tmp_20 = value.noPetsAllowed ? 1 : 0;
        }
        if (_tmp_20 == null) {
          stmt.bindNull(65);
        } else {
          stmt.bindLong(65, _tmp_20);
        }
        final Integer _tmp_21;
        if (value.noPetPolicy == null) {
          _tmp_21 = null;
        } else {
          _tmp_21 = value.noPetPolicy ? 1 : 0;
        }
        if (_tmp_21 == null) {
          stmt.bindNull(66);
        } else {
          stmt.bindLong(66, _tmp_21);
        }
        final Long _tmp_22 = DateConverter.toTimestamp(value.createdDate);
        if (_tmp_22 == null) {
          stmt.bindNull(67);
        } else {
          stmt.bindLong(67, _tmp_22);
        }
        final Long _tmp_23 = DateConverter.toTimestamp(value.openHouseDateMin);
        if (_tmp_23 == null) {
          stmt.bindNull(68);
        } else {
          stmt.bindLong(68, _tmp_23);
        }
        final Long _tmp_24 = DateConverter.toTimestamp(value.openHouseDateMax);
        if (_tmp_24 == null) {
          stmt.bindNull(69);
        } else {
          stmt.bindLong(69, _tmp_24);
        }
        if (value.schoolId == null) {
          stmt.bindNull(70);
        } else {
          stmt.bindString(70, value.schoolId);
        }
        if (value.schoolDistrictId == null) {
          stmt.bindNull(71);
        } else {
          stmt.bindString(71, value.schoolDistrictId);
        }
        final Integer _tmp_25;
        if (value.smartSearch == null) {
          _tmp_25 = null;
        } else {
          _tmp_25 = value.smartSearch ? 1 : 0;
        }
        if (_tmp_25 == null) {
          stmt.bindNull(72);
        } else {
          stmt.bindLong(72, _tmp_25);
        }
        if (value.mprId == null) {
          stmt.bindNull(73);
        } else {
          stmt.bindString(73, value.mprId);
        }
        final Integer _tmp_26;
        if (value.catchment == null) {
          _tmp_26 = null;
        } else {
          _tmp_26 = value.catchment ? 1 : 0;
        }
        if (_tmp_26 == null) {
          stmt.bindNull(74);
        } else {
          stmt.bindLong(74, _tmp_26);
        }
        if (value.schoolName == null) {
          stmt.bindNull(75);
        } else {
          stmt.bindString(75, value.schoolName);
        }
        if (value.schoolDistrictName == null) {
          stmt.bindNull(76);
        } else {
          stmt.bindString(76, value.schoolDistrictName);
        }
        if (value.role == null) {
          stmt.bindNull(77);
        } else {
          stmt.bindString(77, value.role);
        }
        if (value.firstName == null) {
          stmt.bindNull(78);
        } else {
          stmt.bindString(78, value.firstName);
        }
        if (value.lastName == null) {
          stmt.bindNull(79);
        } else {
          stmt.bindString(79, value.lastName);
        }
        if (value.email == null) {
          stmt.bindNull(80);
        } else {
          stmt.bindString(80, value.email);
        }
        if (value.getNewListings() == null) {
          stmt.bindNull(81);
        } else {
          stmt.bindLong(81, value.getNewListings());
        }
        if (value.getTotalCount() == null) {
          stmt.bindNull(82);
        } else {
          stmt.bindLong(82, value.getTotalCount());
        }
        stmt.bindLong(83, value.getViewCount());
        if (value.rowId == null) {
          stmt.bindNull(84);
        } else {
          stmt.bindLong(84, value.rowId);
        }
      }
    };
    // Shared statement for clear. The SQL names the table in lowercase, but SQLite matches table
    // names without regard to case, so it targets the same `MapViewRecentSearch` table the insert
    // writes to.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause every row is removed. The trailing semicolon ends this single
        // statement.
        final String _query = "DELETE FROM mapviewrecentsearch;";
        return _query;
      }
    };
  }

  // Inserts or replaces one row and returns the row id reported by the insert statement. The whole
  // write runs inside one transaction, so a failure part-way leaves the table unchanged.
  @Override
  public long insert(final ViewportSearchRoomModel model) {
    // Room's guard that stops this blocking write from running while a suspending transaction is
    // open. It runs before beginTransaction so the check happens before any lock is taken.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId binds the model through the adapter's bind method, runs the statement
      // and returns the new row id. If it throws, setTransactionSuccessful is skipped.
      final long _result = __insertionAdapterOfViewportSearchRoomModel.insertAndReturnId(model);
      // The transaction is marked successful before returning. The finally block still runs
      // endTransaction, which commits at that point because of this mark.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction commits only if the success mark was set. When the insert threw, it rolls
      // back instead, and the exception continues to the caller.
      __db.endTransaction();
    }
  }

  // Deletes every row in one transaction. It returns nothing, and the count of removed rows
  // reported by executeUpdateDelete is not passed back to the caller.
  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction opens. It must be handed back
    // through release, which the finally block does even if the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // On an already empty table this still succeeds and simply removes zero rows.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // release runs after endTransaction so that the statement is returned to the shared slot
      // whether the transaction committed or rolled back. Skipping it would stop later clear calls
      // from reusing the compiled statement.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Returns one row mapped into a new ViewportSearchRoomModel, or null when the table has no rows.
  // Each column is looked up by name, read with a null check where the field is boxed, and
  // converted back with the reverse of the encodings used in bind.
  @Override
  public ViewportSearchRoomModel getViewportSearch() {
    // LIMIT 1 with no ORDER BY takes whichever row SQLite returns first. Callers get exactly one
    // row or none, never a list.
    final String _sql = "SELECT * FROM mapviewrecentsearch LIMIT 1;";
    // Takes a pooled query object with zero bind arguments, since the SQL has no placeholders. It
    // goes back to the pool in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The read runs outside any transaction. The cursor must be closed, which the finally block
    // guarantees.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Each index is looked up by column name, so the column order produced by SELECT * does not
      // matter. getColumnIndexOrThrow throws if a name is missing, so every listed column must
      // exist in the table or the read fails before any row is mapped.
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSearchId = CursorUtil.getColumnIndexOrThrow(_cursor, "search_id");
      final int _cursorIndexOfFirstRunDate = CursorUtil.getColumnIndexOrThrow(_cursor, "first_run_date");
      final int _cursorIndexOfLastRunDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_run_date");
      final int _cursorIndexOfRunTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "run_times");
      final int _cursorIndexOfListingsViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "listings_viewed");
      final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "member_id");
      final int _cursorIndexOfSearchTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "search_title");
      final int _cursorIndexOfMapiResourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "mapi_resource_type");
      final int _cursorIndexOfShape = CursorUtil.getColumnIndexOrThrow(_cursor, "shape");
      final int _cursorIndexOfSketchPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "sketch_points");
      final int _cursorIndexOfLatSpan = CursorUtil.getColumnIndexOrThrow(_cursor, "lat_span");
      final int _cursorIndexOfLonSpan = CursorUtil.getColumnIndexOrThrow(_cursor, "lon_span");
      final int _cursorIndexOfCenter = CursorUtil.getColumnIndexOrThrow(_cursor, "center");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfCounty = CursorUtil.getColumnIndexOrThrow(_cursor, "county");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfStateCode = CursorUtil.getColumnIndexOrThrow(_cursor, "state_code");
      final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "zip_code");
      final int _cursorIndexOfRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "radius");
      final int _cursorIndexOfNeighborhood = CursorUtil.getColumnIndexOrThrow(_cursor, "neighborhood");
      final int _cursorIndexOfSearchPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "search_points");
      final int _cursorIndexOfPriceMin = CursorUtil.getColumnIndexOrThrow(_cursor, "price_min");
      final int _cursorIndexOfPriceMax = CursorUtil.getColumnIndexOrThrow(_cursor, "price_max");
      final int _cursorIndexOfBedsMin = CursorUtil.getColumnIndexOrThrow(_cursor, "beds_min");
      final int _cursorIndexOfBedsMax = CursorUtil.getColumnIndexOrThrow(_cursor, "beds_max");
      final int _cursorIndexOfBathsMin = CursorUtil.getColumnIndexOrThrow(_cursor, "baths_min");
      final int _cursorIndexOfBathsMax = CursorUtil.getColumnIndexOrThrow(_cursor, "baths_max");
      final int _cursorIndexOfSqftMin = CursorUtil.getColumnIndexOrThrow(_cursor, "sqft_min");
      final int _cursorIndexOfSqftMax = CursorUtil.getColumnIndexOrThrow(_cursor, "sqft_max");
      final int _cursorIndexOfLotSqftMin = CursorUtil.getColumnIndexOrThrow(_cursor, "lot_sqft_min");
      final int _cursorIndexOfLotSqftMax = CursorUtil.getColumnIndexOrThrow(_cursor, "lot_sqft_max");
      final int _cursorIndexOfAgeMin = CursorUtil.getColumnIndexOrThrow(_cursor, "age_min");
      final int _cursorIndexOfAgeMax = CursorUtil.getColumnIndexOrThrow(_cursor, "age_max");
      final int _cursorIndexOfDaysOnMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "days_on_market");
      final int _cursorIndexOfMlsId = CursorUtil.getColumnIndexOrThrow(_cursor, "mls_id");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfFeatures = CursorUtil.getColumnIndexOrThrow(_cursor, "features");
      final int _cursorIndexOfMapiCommunityFeatures = CursorUtil.getColumnIndexOrThrow(_cursor, "mapi_community_features");
      final int _cursorIndexOfPropType = CursorUtil.getColumnIndexOrThrow(_cursor, "prop_type");
      final int _cursorIndexOfPropSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "prop_sub_type");
      final int _cursorIndexOfPropStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "prop_status");
      final int _cursorIndexOfNoHoaFee = CursorUtil.getColumnIndexOrThrow(_cursor, "no_hoa_fee");
      // The field hoaMaxFee reads from `hoa_fee_max`, matching the name used on the write side.
      final int _cursorIndexOfHoaMaxFee = CursorUtil.getColumnIndexOrThrow(_cursor, "hoa_fee_max");
      final int _cursorIndexOfHoaFeeOptional = CursorUtil.getColumnIndexOrThrow(_cursor, "hoa_fee_optional");
      final int _cursorIndexOfReduced = CursorUtil.getColumnIndexOrThrow(_cursor, "reduced");
      // The is_-prefixed columns are read into the newListing through foreclosure fields, the
      // reverse of the mapping used in bind.
      final int _cursorIndexOfNewListing = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new_listing");
      final int _cursorIndexOfNewConstruction = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new_construction");
      final int _cursorIndexOfNewPlan = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new_plan");
      final int _cursorIndexOfRecentlySold = CursorUtil.getColumnIndexOrThrow(_cursor, "is_recently_sold");
      final int _cursorIndexOfPending = CursorUtil.getColumnIndexOrThrow(_cursor, "is_pending");
      final int _cursorIndexOfContingent = CursorUtil.getColumnIndexOrThrow(_cursor, "is_contingent");
      final int _cursorIndexOfForeclosure = CursorUtil.getColumnIndexOrThrow(_cursor, "is_foreclosure");
      final int _cursorIndexOfHideForeclosure = CursorUtil.getColumnIndexOrThrow(_cursor, "hide_foreclosure");
      final int _cursorIndexOfSeniorCommunity = CursorUtil.getColumnIndexOrThrow(_cursor, "is_senior_community");
      final int _cursorIndexOfHideSeniorCommunity = CursorUtil.getColumnIndexOrThrow(_cursor, "hide_senior_community");
      final int _cursorIndexOfHasMatterport = CursorUtil.getColumnIndexOrThrow(_cursor, "has_matterport");
      // `has_virtual_tour` feeds hasVirtualTours, `dogs` feeds dogsAllowed and `cats` feeds
      // catsAllowed, the same mappings used when writing.
      final int _cursorIndexOfHasVirtualTours = CursorUtil.getColumnIndexOrThrow(_cursor, "has_virtual_tour");
      final int _cursorIndexOfHasTour = CursorUtil.getColumnIndexOrThrow(_cursor, "has_tour");
      final int _cursorIndexOfRecentlyRemovedFromMls = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_removed_from_mls");
      final int _cursorIndexOfDogsAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "dogs");
      final int _cursorIndexOfCatsAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "cats");
      final int _cursorIndexOfNoPetsAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "no_pets_allowed");
      final int _cursorIndexOfNoPetPolicy = CursorUtil.getColumnIndexOrThrow(_cursor, "no_pet_policy");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created_date");
      final int _cursorIndexOfOpenHouseDateMin = CursorUtil.getColumnIndexOrThrow(_cursor, "open_house_date_min");
      final int _cursorIndexOfOpenHouseDateMax = CursorUtil.getColumnIndexOrThrow(_cursor, "open_house_date_max");
      final int _cursorIndexOfSchoolId = CursorUtil.getColumnIndexOrThrow(_cursor, "school_id");
      final int _cursorIndexOfSchoolDistrictId = CursorUtil.getColumnIndexOrThrow(_cursor, "school_district_id");
      final int _cursorIndexOfSmartSearch = CursorUtil.getColumnIndexOrThrow(_cursor, "smart_search");
      final int _cursorIndexOfMprId = CursorUtil.getColumnIndexOrThrow(_cursor, "mpr_id");
      // `has_catchment` is read into the catchment field.
      final int _cursorIndexOfCatchment = CursorUtil.getColumnIndexOrThrow(_cursor, "has_catchment");
      final int _cursorIndexOfSchoolName = CursorUtil.getColumnIndexOrThrow(_cursor, "school_name");
      final int _cursorIndexOfSchoolDistrictName = CursorUtil.getColumnIndexOrThrow(_cursor, "school_district_name");
      final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfNewListings = CursorUtil.getColumnIndexOrThrow(_cursor, "new_listings");
      final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_count");
      // view_count is looked up like any other column. It is the one value later read without an
      // isNull check.
      final int _cursorIndexOfViewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "view_count");
      final ViewportSearchRoomModel _result;
      // moveToFirst returns false on an empty result, which leads to the null return. Only the
      // first row is mapped, and LIMIT 1 keeps any other rows out of the cursor.
      if (_cursor.moveToFirst()) {
        _result = new ViewportSearchRoomModel();
        // A NULL id stays null. Otherwise the id is read with getInt into the boxed field.
        if (_cursor.isNull(_cursorIndexOfRowId)) {
          _result.rowId = null;
        } else {
          _result.rowId = _cursor.getInt(_cursorIndexOfRowId);
        }
        // Text columns are read with no isNull check. A NULL column comes back from getString as
        // null, which keeps the null-to-NULL rule from bind symmetric.
        _result.searchId = _cursor.getString(_cursorIndexOfSearchId);
        // Dates are read as a nullable Long and then passed to DateConverter.toDate. A NULL column
        // gives a null Long, and the converter handles that case.
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfFirstRunDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfFirstRunDate);
        }
        _result.firstRunDate = DateConverter.toDate(_tmp);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfLastRunDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfLastRunDate);
        }
        _result.lastRunDate = DateConverter.toDate(_tmp_1);
        // runTimes and listingsViewed use getLong, matching the bindLong on write, so large counts
        // are preserved.
        if (_cursor.isNull(_cursorIndexOfRunTimes)) {
          _result.runTimes = null;
        } else {
          _result.runTimes = _cursor.getLong(_cursorIndexOfRunTimes);
        }
        if (_cursor.isNull(_cursorIndexOfListingsViewed)) {
          _result.listingsViewed = null;
        } else {
          _result.listingsViewed = _cursor.getLong(_cursorIndexOfListingsViewed);
        }
        _result.memberId = _cursor.getString(_cursorIndexOfMemberId);
        _result.searchTitle = _cursor.getString(_cursorIndexOfSearchTitle);
        _result.mapiResourceType = _cursor.getString(_cursorIndexOfMapiResourceType);
        _result.shape = _cursor.getString(_cursorIndexOfShape);
        _result.sketchPoints = _cursor.getString(_cursorIndexOfSketchPoints);
        _result.latSpan = _cursor.getString(_cursorIndexOfLatSpan);
        _result.lonSpan = _cursor.getString(_cursorIndexOfLonSpan);
        _result.center = _cursor.getString(_cursorIndexOfCenter);
        _result.address = _cursor.getString(_cursorIndexOfAddress);
        _result.street = _cursor.getString(_cursorIndexOfStreet);
        _result.city = _cursor.getString(_cursorIndexOfCity);
        _result.county = _cursor.getString(_cursorIndexOfCounty);
        _result.state = _cursor.getString(_cursorIndexOfState);
        _result.stateCode = _cursor.getString(_cursorIndexOfStateCode);
        _result.zipCode = _cursor.getString(_cursorIndexOfZipCode);
        // radius is read with getFloat and comes back as the same float that was widened on write.
        // A NULL column keeps the field null.
        if (_cursor.isNull(_cursorIndexOfRadius)) {
          _result.radius = null;
        } else {
          _result.radius = _cursor.getFloat(_cursorIndexOfRadius);
        }
        _result.neighborhood = _cursor.getString(_cursorIndexOfNeighborhood);
        _result.searchPoints = _cursor.getString(_cursorIndexOfSearchPoints);
        // Each integer range bound with bindLong is read with getInt into an Integer field. For
        // example, a stored bedsMin of 3 becomes Integer 3, and NULL becomes null.
        if (_cursor.isNull(_cursorIndexOfPriceMin)) {
          _result.priceMin = null;
        } else {
          _result.priceMin = _cursor.getInt(_cursorIndexOfPriceMin);
        }
        if (_cursor.isNull(_cursorIndexOfPriceMax)) {
          _result.priceMax = null;
        } else {
          _result.priceMax = _cursor.getInt(_cursorIndexOfPriceMax);
        }
        if (_cursor.isNull(_cursorIndexOfBedsMin)) {
          _result.bedsMin = null;
        } else {
          _result.bedsMin = _cursor.getInt(_cursorIndexOfBedsMin);
        }
        if (_cursor.isNull(_cursorIndexOfBedsMax)) {
          _result.bedsMax = null;
        } else {
          _result.bedsMax = _cursor.getInt(_cursorIndexOfBedsMax);
        }
        // Bath bounds are read with getFloat, the reverse of the double they were written as.
        if (_cursor.isNull(_cursorIndexOfBathsMin)) {
          _result.bathsMin = null;
        } else {
          _result.bathsMin = _cursor.getFloat(_cursorIndexOfBathsMin);
        }
        if (_cursor.isNull(_cursorIndexOfBathsMax)) {
          _result.bathsMax = null;
        } else {
          _result.bathsMax = _cursor.getFloat(_cursorIndexOfBathsMax);
        }
        if (_cursor.isNull(_cursorIndexOfSqftMin)) {
          _result.sqftMin = null;
        } else {
          _result.sqftMin = _cursor.getInt(_cursorIndexOfSqftMin);
        }
        if (_cursor.isNull(_cursorIndexOfSqftMax)) {
          _result.sqftMax = null;
        } else {
          _result.sqftMax = _cursor.getInt(_cursorIndexOfSqftMax);
        }
        if (_cursor.isNull(_cursorIndexOfLotSqftMin)) {
          _result.lotSqftMin = null;
        } else {
          _result.lotSqftMin = _cursor.getInt(_cursorIndexOfLotSqftMin);
        }
        if (_cursor.isNull(_cursorIndexOfLotSqftMax)) {
          _result.lotSqftMax = null;
        } else {
          _result.lotSqftMax = _cursor.getInt(_cursorIndexOfLotSqftMax);
        }
        if (_cursor.isNull(_cursorIndexOfAgeMin)) {
          _result.ageMin = null;
        } else {
          _result.ageMin = _cursor.getInt(_cursorIndexOfAgeMin);
        }
        if (_cursor.isNull(_cursorIndexOfAgeMax)) {
          _result.ageMax = null;
        } else {
          _result.ageMax = _cursor.getInt(_cursorIndexOfAgeMax);
        }
        if (_cursor.isNull(_cursorIndexOfDaysOnMarket)) {
          _result.daysOnMarket = null;
        } else {
          _result.daysOnMarket = _cursor.getInt(_cursorIndexOfDaysOnMarket);
        }
        _result.mlsId = _cursor.getString(_cursorIndexOfMlsId);
        _result.sort = _cursor.getString(_cursorIndexOfSort);
        _result.features = _cursor.getString(_cursorIndexOfFeatures);
        _result.mapiCommunityFeatures = _cursor.getString(_cursorIndexOfMapiCommunityFeatures);
        _result.propType = _cursor.getString(_cursorIndexOfPropType);
        _result.propSubType = _cursor.getString(_cursorIndexOfPropSubType);
        _result.propStatus = _cursor.getString(_cursorIndexOfPropStatus);
        // Three-state Booleans are rebuilt in two steps: first the column becomes a nullable
        // Integer, then any non-zero value becomes true. For example, stored 1 becomes true, 0
        // becomes false, NULL becomes null, and any other non-zero number such as 5 also becomes
        // true.
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfNoHoaFee)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfNoHoaFee);
        }
        final Boolean _tmp_3;
        if (_tmp_2 == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _tmp_2 != 0;
        }
        // Assigning the Boolean as-is keeps null distinct from false, so an unset flag reloads as
        // unset.
        _result.noHoaFee = _tmp_3;
        // The HOA fees are read with getDouble, matching the bindDouble on write, so values such
        // as 125.5 round trip exactly.
        if (_cursor.isNull(_cursorIndexOfHoaMaxFee)) {
          _result.hoaMaxFee = null;
        } else {
          _result.hoaMaxFee = _cursor.getDouble(_cursorIndexOfHoaMaxFee);
        }
        if (_cursor.isNull(_cursorIndexOfHoaFeeOptional)) {
          _result.hoaFeeOptional = null;
        } else {
          _result.hoaFeeOptional = _cursor.getDouble(_cursorIndexOfHoaFeeOptional);
        }
        // reduced follows the same Integer-to-Boolean decoding. The remaining flags down to
        // noPetPolicy repeat it, each with its own pair of temporary variables.
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfReduced)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfReduced);
        }
        final Boolean _tmp_5;
        if (_tmp_4 == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _tmp_4 != 0;
        }
        _result.reduced = _tmp_5;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfNewListing)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfNewListing);
        }
        final Boolean _tmp_7;
        if (_tmp_6 == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _tmp_6 != 0;
        }
        _result.newListing = _tmp_7;
        final Integer _tmp_8;
        if (_cursor.isNull(_cursorIndexOfNewConstruction)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getInt(_cursorIndexOfNewConstruction);
        }
        final Boolean _tmp_9;
        if (_tmp_8 == null) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _tmp_8 != 0;
        }
        _result.newConstruction = _tmp_9;
        final Integer _tmp_10;
        if (_cursor.isNull(_cursorIndexOfNewPlan)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getInt(_cursorIndexOfNewPlan);
        }
        final Boolean _tmp_11;
        if (_tmp_10 == null) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _tmp_10 != 0;
        }
        _result.newPlan = _tmp_11;
        final Integer _tmp_12;
        if (_cursor.isNull(_cursorIndexOfRecentlySold)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getInt(_cursorIndexOfRecentlySold);
        }
        final Boolean _tmp_13;
        if (_tmp_12 == null) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _tmp_12 != 0;
        }
        _result.recentlySold = _tmp_13;
        final Integer _tmp_14;
        if (_cursor.isNull(_cursorIndexOfPending)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getInt(_cursorIndexOfPending);
        }
        final Boolean _tmp_15;
        if (_tmp_14 == null) {
          _tmp_15 = null;
        } else {
          _tmp_15 = _tmp_14 != 0;
        }
        _result.pending = _tmp_15;
        final Integer _tmp_16;
        if (_cursor.isNull(_cursorIndexOfContingent)) {
          _tmp_16 = null;
        } else {
          _tmp_16 = _cursor.getInt(_cursorIndexOfContingent);
        }
        final Boolean _tmp_17;
        if (_tmp_16 == null) {
          _tmp_17 = null;
        } else {
          _tmp_17 = _tmp_16 != 0;
        }
        _result.contingent = _tmp_17;
        final Integer _tmp_18;
        if (_cursor.isNull(_cursorIndexOfForeclosure)) {
          _tmp_18 = null;
        } else {
          _tmp_18 = _cursor.getInt(_cursorIndexOfForeclosure);
        }
        final Boolean _tmp_19;
        if (_tmp_18 == null) {
          _tmp_19 = null;
        } else {
          _tmp_19 = _tmp_18 != 0;
        }
        _result.foreclosure = _tmp_19;
        final Integer _tmp_20;
        if (_cursor.isNull(_cursorIndexOfHideForeclosure)) {
          _tmp_20 = null;
        } else {
          _tmp_20 = _cursor.getInt(_cursorIndexOfHideForeclosure);
        }
        final Boolean _tmp_21;
        if (_tmp_20 == null) {
          _tmp_21 = null;
        } else {
          _tmp_21 = _tmp_20 != 0;
        }
        // hideForeclosure and hideSeniorCommunity are decoded separately from foreclosure and
        // seniorCommunity. Any combination of values read back is kept exactly as stored.
        _result.hideForeclosure = _tmp_21;
        final Integer _tmp_22;
        if (_cursor.isNull(_cursorIndexOfSeniorCommunity)) {
          _tmp_22 = null;
        } else {
          _tmp_22 = _cursor.getInt(_cursorIndexOfSeniorCommunity);
        }
        final Boolean _tmp_23;
        if (_tmp_22 == null) {
          _tmp_23 = null;
        } else {
          _tmp_23 = _tmp_22 != 0;
        }
        _result.seniorCommunity = _tmp_23;
        final Integer _tmp_24;
        if (_cursor.isNull(_cursorIndexOfHideSeniorCommunity)) {
          _tmp_24 = null;
        } else {
          _tmp_24 = _cursor.getInt(_cursorIndexOfHideSeniorCommunity);
        }
        final Boolean _tmp_25;
        if (_tmp_24 == null) {
          _tmp_25 = null;
        } else {
          _tmp_25 = _tmp_24 != 0;
        }
        _result.hideSeniorCommunity = _tmp_25;
        final Integer _tmp_26;
        if (_cursor.isNull(_cursorIndexOfHasMatterport)) {
          _tmp_26 = null;
        } else {
          _tmp_26 = _cursor.getInt(_cursorIndexOfHasMatterport);
        }
        final Boolean _tmp_27;
        if (_tmp_26 == null) {
          _tmp_27 = null;
        } else {
          _tmp_27 = _tmp_26 != 0;
        }
        _result.hasMatterport = _tmp_27;
        final Integer _tmp_28;
        if (_cursor.isNull(_cursorIndexOfHasVirtualTours)) {
          _tmp_28 = null;
        } else {
          _tmp_28 = _cursor.getInt(_cursorIndexOfHasVirtualTours);
        }
        final Boolean _tmp_29;
        if (_tmp_28 == null) {
          _tmp_29 = null;
        } else {
          _tmp_29 = _tmp_28 != 0;
        }
        _result.hasVirtualTours = _tmp_29;
        final Integer _tmp_30;
        if (_cursor.isNull(_cursorIndexOfHasTour)) {
          _tmp_30 = null;
        } else {
          _tmp_30 = _cursor.getInt(_cursorIndexOfHasTour);
        }
        final Boolean _tmp_31;
        if (_tmp_30 == null) {
          _tmp_31 = null;
        } else {
          _tmp_31 = _tmp_30 != 0;
        }
        _result.hasTour = _tmp_31;
        final Integer _tmp_32;
        if (_cursor.isNull(_cursorIndexOfRecentlyRemovedFromMls)) {
          _tmp_32 = null;
        } else {
          _tmp_32 = _cursor.getInt(_cursorIndexOfRecentlyRemovedFromMls);
        }
        final Boolean _tmp_33;
        if (_tmp_32 == null) {
          _tmp_33 = null;
        } else {
          _tmp_33 = _tmp_32 != 0;
        }
        _result.recentlyRemovedFromMls = _tmp_33;
        final Integer _tmp_34;
        if (_cursor.isNull(_cursorIndexOfDogsAllowed)) {
          _tmp_34 = null;
        } else {
          _tmp_34 = _cursor.getInt(_cursorIndexOfDogsAllowed);
        }
        final Boolean _tmp_35;
        if (_tmp_34 == null) {
          _tmp_35 = null;
        } else {
          _tmp_35 = _tmp_34 != 0;
        }
        // The pet flags come from the short column names `dogs` and `cats` and from the two no-pet
        // columns, each decoded to true, false or null.
        _result.dogsAllowed = _tmp_35;
        final Integer _tmp_36;
        if (_cursor.isNull(_cursorIndexOfCatsAllowed)) {
          _tmp_36 = null;
        } else {
          _tmp_36 = _cursor.getInt(_cursorIndexOfCatsAllowed);
        }
        final Boolean _tmp_37;
        if (_tmp_36 == null) {
          _tmp_37 = null;
        } else {
          _tmp_37 = _tmp_36 != 0;
        }
        _result.catsAllowed = _tmp_37;
        final Integer _tmp_38;
        if (_cursor.isNull(_cursorIndexOfNoPetsAllowed)) {
          _tmp_38 = null;
        } else {
          _tmp_38 = _cursor.getInt(_cursorIndexOfNoPetsAllowed);
        }
        final Boolean _tmp_39;
        if (_tmp_38 == null) {
          _tmp_39 = null;
        } else {
          _tmp_39 = _tmp_38 != 0;
        }
        _result.noPetsAllowed = _tmp_39;
        final Integer _tmp_40;
        if (_cursor.isNull(_cursorIndexOfNoPetPolicy)) {
          _tmp_40 = null;
        } else {
          _tmp_40 = _cursor.getInt(_cursorIndexOfNoPetPolicy);
        }
        final Boolean _tmp_41;
        if (_tmp_40 == null) {
          _tmp_41 = null;
        } else {
          _tmp_41 = _tmp_40 != 0;
        }
        _result.noPetPolicy = _tmp_41;
        // The created date and the open house range are rebuilt through DateConverter.toDate, each
        // on its own nullable Long.
        final Long _tmp_42;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmp_42 = null;
        } else {
          _tmp_42 = _cursor.getLong(_cursorIndexOfCreatedDate);
        }
        _result.createdDate = DateConverter.toDate(_tmp_42);
        final Long _tmp_43;
        if (_cursor.isNull(_cursorIndexOfOpenHouseDateMin)) {
          _tmp_43 = null;
        } else {
          _tmp_43 = _cursor.getLong(_cursorIndexOfOpenHouseDateMin);
        }
        _result.openHouseDateMin = DateConverter.toDate(_tmp_43);
        final Long _tmp_44;
        if (_cursor.isNull(_cursorIndexOfOpenHouseDateMax)) {
          _tmp_44 = null;
        } else {
          _tmp_44 = _cursor.getLong(_cursorIndexOfOpenHouseDateMax);
        }
        _result.openHouseDateMax = DateConverter.toDate(_tmp_44);
        _result.schoolId = _cursor.getString(_cursorIndexOfSchoolId);
        _result.schoolDistrictId = _cursor.getString(_cursorIndexOfSchoolDistrictId);
        // smartSearch is decoded the same way as the other flags, so a NULL column reloads as null
        // rather than false.
        final Integer _tmp_45;
        if (_cursor.isNull(_cursorIndexOfSmartSearch)) {
          _tmp_45 = null;
        } else {
          _tmp_45 = _cursor.getInt(_cursorIndexOfSmartSearch);
        }
        final Boolean _tmp_46;
        if (_tmp_45 == null) {
          _tmp_46 = null;
        } else {
          _tmp_46 = _tmp_45 != 0;
        }
        _result.smartSearch = _tmp_46;
        _result.mprId = _cursor.getString(_cursorIndexOfMprId);
        // catchment is rebuilt from `has_catchment` with the same three-state decoding.
        final Integer _tmp_47;
        if (_cursor.isNull(_cursorIndexOfCatchment)) {
          _tmp_47 = null;
        } else {
          _tmp_47 = _cursor.getInt(_cursorIndexOfCatchment);
        }
        final Boolean _tmp_48;
        if (_tmp_47 == null) {
          _tmp_48 = null;
        } else {
          _tmp_48 = _tmp_47 != 0;
        }
        _result.catchment = _tmp_48;
        _result.schoolName = _cursor.getString(_cursorIndexOfSchoolName);
        _result.schoolDistrictName = _cursor.getString(_cursorIndexOfSchoolDistrictName);
        _result.role = _cursor.getString(_cursorIndexOfRole);
        _result.firstName = _cursor.getString(_cursorIndexOfFirstName);
        _result.lastName = _cursor.getString(_cursorIndexOfLastName);
        _result.email = _cursor.getString(_cursorIndexOfEmail);
        // newListings and totalCount are set through setters, matching the getters used on write.
        // A NULL column passes null to the setter.
        final Integer _tmp_49;
        if (_cursor.isNull(_cursorIndexOfNewListings)) {
          _tmp_49 = null;
        } else {
          _tmp_49 = _cursor.getInt(_cursorIndexOfNewListings);
        }
        _result.setNewListings(_tmp_49);
        final Integer _tmp_50;
        if (_cursor.isNull(_cursorIndexOfTotalCount)) {
          _tmp_50 = null;
        } else {
          _tmp_50 = _cursor.getInt(_cursorIndexOfTotalCount);
        }
        _result.setTotalCount(_tmp_50);
        // viewCount is read with no isNull check and handed to the setter as a plain int from
        // getInt.
        _result.setViewCount(_cursor.getInt(_cursorIndexOfViewCount));
      } else {
        // An empty table yields null rather than an empty model, so callers must check for null
        // before using the result.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query object released even when a column lookup throws. This
      // keeps cursors from leaking and returns the query object to Room's pool.
      _cursor.close();
      _statement.release();
    }
  }
}
