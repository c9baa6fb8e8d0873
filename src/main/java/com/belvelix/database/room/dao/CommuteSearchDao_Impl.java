/*
 * Persists CommuteSearchRoomModel objects in the commute_searches table and reads them back
 * through Room's statement and cursor helpers. Write methods each run in their own transaction on
 * the shared database handle and end it in a finally block. Insert, update and delete bind the
 * model through adapters built once in the constructor. Read methods acquire a pooled query, bind
 * any arguments, map each cursor row onto a new model by column name, and close the cursor before
 * releasing the query. The insert and update binders and the three row readers share one
 * field-to-column mapping, so they must change together.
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
import com.belvelix.database.room.table.CommuteSearchRoomModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Holds one database handle and four reusable statement helpers, all built in the constructor.
 * Each public method either borrows one of those helpers (insert, delete, update, deleteAll) or
 * builds a one-shot RoomSQLiteQuery (getAll, findByMemberId, findMatching, count). Apart from
 * these final references, no state is kept between calls, so any per-call data lives only in local
 * variables.
 */
public final class CommuteSearchDao_Impl extends CommuteSearchDao {
  /**
   * Database every operation runs against. The write methods call beginTransaction and
   * endTransaction on it in pairs inside the same method, so an exception in one call cannot leave
   * a transaction open for the next.
   */
  private final RoomDatabase __db;

  /**
   * Supplies and binds the INSERT OR REPLACE statement used by insert, with one placeholder for
   * each of the 86 columns it lists.
   */
  private final EntityInsertionAdapter __insertionAdapterOfCommuteSearchRoomModel;

  /**
   * Supplies the delete-by-id statement used by delete. Only the model's rowId is ever bound to
   * it.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfCommuteSearchRoomModel;

  /**
   * Supplies the UPDATE OR REPLACE statement used by update, which has 87 placeholders: the 86
   * column values plus a final id for the WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfCommuteSearchRoomModel;

  /**
   * Parameterless DELETE used by deleteAll. Because it has nothing to bind, one compiled statement
   * can serve repeated calls through acquire and release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Wires every helper to the same database. Each helper only returns SQL text from createQuery
   * and binds values in bind, so nothing is read or written here.
   */
  public CommuteSearchDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCommuteSearchRoomModel = new EntityInsertionAdapter<CommuteSearchRoomModel>(__db) {
      // Returns the SQL the adapter compiles. The position of each column in the list fixes its
      // placeholder number, and bind must follow that numbering exactly.
      @Override
      public String createQuery() {
        // Column k in this list receives whatever bind writes to index k, so id is placeholder 1,
        // first_run_date is 3 and view_count is 86. OR REPLACE means a row that conflicts with an
        // existing one, for example by reusing an existing id, is written in place of the old row
        // and the insert does not fail.
        return "INSERT OR REPLACE INTO `commute_searches`(`id`,`search_id`,`first_run_date`,`last_run_date`,`run_times`,`listings_viewed`,`member_id`,`search_title`,`mapi_resource_type`,`shape`,`sketch_points`,`lat_span`,`lon_span`,`center`,`address`,`street`,`city`,`county`,`state`,`state_code`,`zip_code`,`radius`,`neighborhood`,`search_points`,`price_min`,`price_max`,`beds_min`,`beds_max`,`baths_min`,`baths_max`,`sqft_min`,`sqft_max`,`lot_sqft_min`,`lot_sqft_max`,`age_min`,`age_max`,`days_on_market`,`mls_id`,`sort`,`features`,`mapi_community_features`,`prop_type`,`prop_sub_type`,`prop_status`,`no_hoa_fee`,`hoa_fee_max`,`hoa_fee_optional`,`reduced`,`is_new_listing`,`is_new_construction`,`is_new_plan`,`is_recently_sold`,`is_pending`,`is_contingent`,`is_foreclosure`,`hide_foreclosure`,`is_senior_community`,`hide_senior_community`,`has_matterport`,`has_virtual_tour`,`has_tour`,`recently_removed_from_mls`,`dogs`,`cats`,`no_pets_allowed`,`no_pet_policy`,`created_date`,`open_house_date_min`,`open_house_date_max`,`school_id`,`school_district_id`,`smart_search`,`mpr_id`,`has_catchment`,`school_name`,`school_district_name`,`role`,`first_name`,`last_name`,`email`,`location_suggestion`,`travel_time`,`with_traffic`,`new_listings`,`total_count`,`view_count`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Copies every field of value into its numbered placeholder. Nullable references become SQL
      // NULL instead of causing a NullPointerException on unboxing. The getters that return
      // primitives (travel time, use-current-location, view count) have no null branch and always
      // supply a value.
      @Override
      public void bind(SupportSQLiteStatement stmt, CommuteSearchRoomModel value) {
        // A null rowId binds NULL to id, so the database decides the key. A non-null rowId that
        // already exists replaces that row because of OR REPLACE.
        if (value.rowId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.rowId);
        }
        // Null strings are bound as NULL, never as an empty string. This keeps the difference that
        // findMatching relies on when it compares columns with IS.
        if (value.searchId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.searchId);
        }
        final Long _tmp;
        // The result of DateConverter.toTimestamp, not the Date itself, decides between NULL and a
        // long. Any null the converter returns therefore ends up as SQL NULL.
        _tmp = DateConverter.toTimestamp(value.firstRunDate);
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        final Long _tmp_1;
        // Same conversion as firstRunDate. last_run_date is the column that getAll and
        // findByMemberId sort on, so rows written with a null date land at the end of those
        // orderings.
        _tmp_1 = DateConverter.toTimestamp(value.lastRunDate);
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_1);
        }
        // runTimes and listingsViewed are bound as longs and read back with getLong, so the full
        // 64-bit range survives the round trip.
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
        // memberId is what findByMemberId and findMatching filter on. A NULL here makes the row
        // visible only to lookups made with a null member id.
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
        // The Float radius is widened to double for storage. For example, 0.1f is stored as
        // 0.10000000149011612, and getFloat in the readers narrows it back to exactly 0.1f.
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
        // Integer bounds are widened to long here. The readers fetch them with getInt into Integer
        // fields, so each stored value must fit the int range to come back unchanged.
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
        // Bath counts are Floats widened to double, like radius. Fractional values such as 1.5f
        // are exact in binary, so they read back unchanged.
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
        // A nullable Boolean becomes a three-state Integer: true becomes 1, false becomes 0, and
        // null becomes NULL. This keeps a filter that was never set apart from one explicitly set
        // to false.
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
        // HOA amounts are Doubles and go through bindDouble without any widening, so the readers'
        // getDouble returns the same value.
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
        // is_new_listing is written like the other flags. However, findMatching does not compare
        // this column, so two searches that differ only in this flag are treated as the same
        // search.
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
        // createdDate uses the same Date-to-timestamp conversion as the run dates. findMatching
        // does not compare it, so two otherwise equal searches still match regardless of when each
        // was created.
        final Long _tmp_22;
        _tmp_22 = DateConverter.toTimestamp(value.createdDate);
        if (_tmp_22 == null) {
          stmt.bindNull(67);
        } else {
          stmt.bindLong(67, _tmp_22);
        }
        final Long _tmp_23;
        // The open-house range bounds are both converted separately, and either can be NULL on its
        // own. findMatching compares each one with IS, so a missing bound only matches a missing
        // bound.
        _tmp_23 = DateConverter.toTimestamp(value.openHouseDateMin);
        if (_tmp_23 == null) {
          stmt.bindNull(68);
        } else {
          stmt.bindLong(68, _tmp_23);
        }
        final Long _tmp_24;
        _tmp_24 = DateConverter.toTimestamp(value.openHouseDateMax);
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
        // smartSearch follows the three-state Boolean mapping. findMatching binds its filter
        // argument through the same ternary, so the stored form and the compared form agree.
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
        // The getter is called once for the null test and again for the bind. The text lands in
        // the location_suggestion column, which the readers pass back through setGooglePlaceJson.
        if (value.getGooglePlaceJson() == null) {
          stmt.bindNull(81);
        } else {
          stmt.bindString(81, value.getGooglePlaceJson());
        }
        // travelTime comes from a primitive getter, so travel_time is never NULL when written by
        // this binder.
        stmt.bindLong(82, value.getTravelTime());
        final int _tmp_27;
        // isUseCurrentLocation returns a primitive boolean, so it is always written as 1 or 0. Its
        // column is with_traffic, which every reader maps back through setUseCurrentLocation.
        _tmp_27 = value.isUseCurrentLocation() ? 1 : 0;
        stmt.bindLong(83, _tmp_27);
        // new_listings and total_count are nullable Integers reached through getters. They keep
        // NULL when the model has no value.
        if (value.getNewListings() == null) {
          stmt.bindNull(84);
        } else {
          stmt.bindLong(84, value.getNewListings());
        }
        if (value.getTotalCount() == null) {
          stmt.bindNull(85);
        } else {
          stmt.bindLong(85, value.getTotalCount());
        }
        // viewCount is a primitive, so placeholder 86, the last column, is always a number.
        stmt.bindLong(86, value.getViewCount());
      }
    };
    // Removes by id alone. All other fields of the passed model are ignored, so a partly filled
    // model with a correct rowId still deletes the full row.
    this.__deletionAdapterOfCommuteSearchRoomModel = new EntityDeletionOrUpdateAdapter<CommuteSearchRoomModel>(__db) {
      @Override
      public String createQuery() {
        // The id in the WHERE clause is the only placeholder, which is why bind writes index 1 and
        // nothing else.
        return "DELETE FROM `commute_searches` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CommuteSearchRoomModel value) {
        // A null rowId binds NULL, and `id = NULL` is never true in SQL. Deleting a model without
        // an id therefore removes nothing and raises no error.
        if (value.rowId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.rowId);
        }
      }
    };
    // Rewrites an existing row from a full model, keyed on its id.
    this.__updateAdapterOfCommuteSearchRoomModel = new EntityDeletionOrUpdateAdapter<CommuteSearchRoomModel>(__db) {
      @Override
      public String createQuery() {
        // Every column, including id itself, is set from the model, and the row is chosen by the
        // 87th placeholder. OR REPLACE means that if the new values collide with a uniqueness
        // constraint held by another row, that other row is removed instead of the update failing.
        return "UPDATE OR REPLACE `commute_searches` SET `id` = ?,`search_id` = ?,`first_run_date` = ?,`last_run_date` = ?,`run_times` = ?,`listings_viewed` = ?,`member_id` = ?,`search_title` = ?,`mapi_resource_type` = ?,`shape` = ?,`sketch_points` = ?,`lat_span` = ?,`lon_span` = ?,`center` = ?,`address` = ?,`street` = ?,`city` = ?,`county` = ?,`state` = ?,`state_code` = ?,`zip_code` = ?,`radius` = ?,`neighborhood` = ?,`search_points` = ?,`price_min` = ?,`price_max` = ?,`beds_min` = ?,`beds_max` = ?,`baths_min` = ?,`baths_max` = ?,`sqft_min` = ?,`sqft_max` = ?,`lot_sqft_min` = ?,`lot_sqft_max` = ?,`age_min` = ?,`age_max` = ?,`days_on_market` = ?,`mls_id` = ?,`sort` = ?,`features` = ?,`mapi_community_features` = ?,`prop_type` = ?,`prop_sub_type` = ?,`prop_status` = ?,`no_hoa_fee` = ?,`hoa_fee_max` = ?,`hoa_fee_optional` = ?,`reduced` = ?,`is_new_listing` = ?,`is_new_construction` = ?,`is_new_plan` = ?,`is_recently_sold` = ?,`is_pending` = ?,`is_contingent` = ?,`is_foreclosure` = ?,`hide_foreclosure` = ?,`is_senior_community` = ?,`hide_senior_community` = ?,`has_matterport` = ?,`has_virtual_tour` = ?,`has_tour` = ?,`recently_removed_from_mls` = ?,`dogs` = ?,`cats` = ?,`no_pets_allowed` = ?,`no_pet_policy` = ?,`created_date` = ?,`open_house_date_min` = ?,`open_house_date_max` = ?,`school_id` = ?,`school_district_id` = ?,`smart_search` = ?,`mpr_id` = ?,`has_catchment` = ?,`school_name` = ?,`school_district_name` = ?,`role` = ?,`first_name` = ?,`last_name` = ?,`email` = ?,`location_suggestion` = ?,`travel_time` = ?,`with_traffic` = ?,`new_listings` = ?,`total_count` = ?,`view_count` = ? WHERE `id` = ?";
      }

      // Placeholders 1 to 86 are bound in exactly the insert binder's order. When a column is
      // added or moved, both binders and this SQL text must change together, or values shift into
      // the wrong columns.
      @Override
      public void bind(SupportSQLiteStatement stmt, CommuteSearchRoomModel value) {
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
        final Long _tmp;
        _tmp = DateConverter.toTimestamp(value.firstRunDate);
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = DateConverter.toTimestamp(value.lastRunDate);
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
        final Long _tmp_22;
        _tmp_22 = DateConverter.toTimestamp(value.createdDate);
        if (_tmp_22 == null) {
          stmt.bindNull(67);
        } else {
          stmt.bindLong(67, _tmp_22);
        }
        final Long _tmp_23;
        _tmp_23 = DateConverter.toTimestamp(value.openHouseDateMin);
        if (_tmp_23 == null) {
          stmt.bindNull(68);
        } else {
          stmt.bindLong(68, _tmp_23);
        }
        final Long _tmp_24;
        _tmp_24 = DateConverter.toTimestamp(value.openHouseDateMax);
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
        if (value.getGooglePlaceJson() == null) {
          stmt.bindNull(81);
        } else {
          stmt.bindString(81, value.getGooglePlaceJson());
        }
        stmt.bindLong(82, value.getTravelTime());
        final int _tmp_27;
        _tmp_27 = value.isUseCurrentLocation() ? 1 : 0;
        stmt.bindLong(83, _tmp_27);
        if (value.getNewListings() == null) {
          stmt.bindNull(84);
        } else {
          stmt.bindLong(84, value.getNewListings());
        }
        if (value.getTotalCount() == null) {
          stmt.bindNull(85);
        } else {
          stmt.bindLong(85, value.getTotalCount());
        }
        stmt.bindLong(86, value.getViewCount());
        // Placeholder 87 feeds `WHERE id = ?`. Binding rowId both here and at placeholder 1 makes
        // the row keep its id. A null rowId matches no row, so the update changes nothing and
        // reports no failure.
        if (value.rowId == null) {
          stmt.bindNull(87);
        } else {
          stmt.bindLong(87, value.rowId);
        }
      }
    };
    // Built once and reused by every deleteAll call. acquire hands out the compiled statement and
    // release returns it.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The SQL has no placeholders, so nothing has to be cleared or rebound between reuses.
        final String _query = "DELETE FROM commute_searches;";
        return _query;
      }
    };
  }

  /**
   * Writes one model and returns the row id the database reports for the newly written row. With
   * OR REPLACE, a conflicting old row is gone by the time this returns, and the id belongs to the
   * new row.
   */
  @Override
  public long insert(CommuteSearchRoomModel searchRoomModel) {
    // Throws when called from a thread already inside a suspending Room transaction, because this
    // blocking call cannot join that transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If this throws, setTransactionSuccessful is skipped, so endTransaction in the finally
      // block rolls the insert back instead of committing a partial write.
      long _result = __insertionAdapterOfCommuteSearchRoomModel.insertAndReturnId(searchRoomModel);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Always reached, so it pairs with beginTransaction above. Without it the database would be
      // left inside an open transaction.
      __db.endTransaction();
    }
  }

  /**
   * Removes the row whose id equals the model's rowId. The count that handle returns is discarded,
   * so callers cannot tell whether a row was actually removed.
   */
  @Override
  public void delete(CommuteSearchRoomModel commuteSearchRoomModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs inside the transaction opened just above. A failure skips setTransactionSuccessful
      // and the deletion is undone.
      __deletionAdapterOfCommuteSearchRoomModel.handle(commuteSearchRoomModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes the model over the row that has the same id. As with delete, the affected-row count is
   * dropped, so an update of a missing id looks the same to the caller as a successful one.
   */
  @Override
  public void update(CommuteSearchRoomModel searchRoomModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A null rowId or an id with no row updates nothing. Use insert to create a row, since
      // update never adds one.
      __updateAdapterOfCommuteSearchRoomModel.handle(searchRoomModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Clears the whole table in a single transaction using the shared statement. The number of
   * removed rows is not returned.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction opens so that the finally block always has this exact handle
    // to release, whichever step fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete reports how many rows went away. That number is dropped here, and an
      // empty table simply deletes zero rows.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released only after the transaction has ended, so the statement is not offered for reuse
      // while its transaction is still open.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Returns every saved search, most recently run first, as a new list. An empty table yields an
   * empty list, never null.
   */
  @Override
  public List<CommuteSearchRoomModel> getAll() {
    // Rows without a last_run_date have NULL there, which SQLite sorts below every value, so under
    // DESC they come last. Rows with equal dates are returned in whatever order SQLite produces.
    final String _sql = "SELECT * FROM commute_searches ORDER BY commute_searches.last_run_date DESC;";
    // Zero arguments, because the SQL has no placeholders. The query object comes from Room's pool
    // and must be released, which the finally block does after closing the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs without a transaction. The whole result is read within this one call, and the cursor
    // never escapes the method.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Every index is looked up by name once, before the loop, because SELECT * does not promise
      // a column order. A missing column throws here, before any row is read.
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
      final int _cursorIndexOfHoaMaxFee = CursorUtil.getColumnIndexOrThrow(_cursor, "hoa_fee_max");
      final int _cursorIndexOfHoaFeeOptional = CursorUtil.getColumnIndexOrThrow(_cursor, "hoa_fee_optional");
      final int _cursorIndexOfReduced = CursorUtil.getColumnIndexOrThrow(_cursor, "reduced");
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
      final int _cursorIndexOfCatchment = CursorUtil.getColumnIndexOrThrow(_cursor, "has_catchment");
      final int _cursorIndexOfSchoolName = CursorUtil.getColumnIndexOrThrow(_cursor, "school_name");
      final int _cursorIndexOfSchoolDistrictName = CursorUtil.getColumnIndexOrThrow(_cursor, "school_district_name");
      final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      // location_suggestion is the column behind the googlePlaceJson field. Only this name lookup
      // ties the two together.
      final int _cursorIndexOfGooglePlaceJson = CursorUtil.getColumnIndexOrThrow(_cursor, "location_suggestion");
      final int _cursorIndexOfTravelTime = CursorUtil.getColumnIndexOrThrow(_cursor, "travel_time");
      // with_traffic is the column that carries the useCurrentLocation flag, matching where the
      // binders write isUseCurrentLocation.
      final int _cursorIndexOfUseCurrentLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "with_traffic");
      final int _cursorIndexOfNewListings = CursorUtil.getColumnIndexOrThrow(_cursor, "new_listings");
      final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_count");
      final int _cursorIndexOfViewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "view_count");
      // Sized from getCount, so the list does not need to grow while filling. For an empty cursor
      // this gives an empty list.
      final List<CommuteSearchRoomModel> _result = new ArrayList<CommuteSearchRoomModel>(_cursor.getCount());
      // moveToNext starts before the first row, so each row is visited once and the loop ends when
      // the cursor is exhausted.
      while(_cursor.moveToNext()) {
        final CommuteSearchRoomModel _item;
        // Each row gets a fresh model, so no field carries over from the previous row. Columns the
        // code does not assign keep the model's own defaults.
        _item = new CommuteSearchRoomModel();
        // Numeric columns are checked with isNull first, because the primitive getters cannot
        // express absence. Without the check a NULL id would come back as a number.
        if (_cursor.isNull(_cursorIndexOfRowId)) {
          _item.rowId = null;
        } else {
          _item.rowId = _cursor.getInt(_cursorIndexOfRowId);
        }
        // String columns are copied without a null branch. The explicit isNull checks are reserved
        // for the numeric, date and flag fields.
        _item.searchId = _cursor.getString(_cursorIndexOfSearchId);
        final Long _tmp;
        // The date is read as a Long only when present. DateConverter.toDate receives null for a
        // NULL column, so the field's null case depends on what that converter returns for null.
        if (_cursor.isNull(_cursorIndexOfFirstRunDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfFirstRunDate);
        }
        _item.firstRunDate = DateConverter.toDate(_tmp);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfLastRunDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfLastRunDate);
        }
        _item.lastRunDate = DateConverter.toDate(_tmp_1);
        // runTimes and listingsViewed use getLong, matching the bindLong that wrote them, so large
        // counts are not narrowed.
        if (_cursor.isNull(_cursorIndexOfRunTimes)) {
          _item.runTimes = null;
        } else {
          _item.runTimes = _cursor.getLong(_cursorIndexOfRunTimes);
        }
        if (_cursor.isNull(_cursorIndexOfListingsViewed)) {
          _item.listingsViewed = null;
        } else {
          _item.listingsViewed = _cursor.getLong(_cursorIndexOfListingsViewed);
        }
        _item.memberId = _cursor.getString(_cursorIndexOfMemberId);
        _item.searchTitle = _cursor.getString(_cursorIndexOfSearchTitle);
        _item.mapiResourceType = _cursor.getString(_cursorIndexOfMapiResourceType);
        _item.shape = _cursor.getString(_cursorIndexOfShape);
        _item.sketchPoints = _cursor.getString(_cursorIndexOfSketchPoints);
        _item.latSpan = _cursor.getString(_cursorIndexOfLatSpan);
        _item.lonSpan = _cursor.getString(_cursorIndexOfLonSpan);
        _item.center = _cursor.getString(_cursorIndexOfCenter);
        _item.address = _cursor.getString(_cursorIndexOfAddress);
        _item.street = _cursor.getString(_cursorIndexOfStreet);
        _item.city = _cursor.getString(_cursorIndexOfCity);
        _item.county = _cursor.getString(_cursorIndexOfCounty);
        _item.state = _cursor.getString(_cursorIndexOfState);
        _item.stateCode = _cursor.getString(_cursorIndexOfStateCode);
        _item.zipCode = _cursor.getString(_cursorIndexOfZipCode);
        if (_cursor.isNull(_cursorIndexOfRadius)) {
          _item.radius = null;
        } else {
          // getFloat narrows the stored double back to float. For example, a stored
          // 0.10000000149011612 becomes 0.1f again, matching the value the model held before it
          // was saved.
          _item.radius = _cursor.getFloat(_cursorIndexOfRadius);
        }
        _item.neighborhood = _cursor.getString(_cursorIndexOfNeighborhood);
        _item.searchPoints = _cursor.getString(_cursorIndexOfSearchPoints);
        if (_cursor.isNull(_cursorIndexOfPriceMin)) {
          _item.priceMin = null;
        } else {
          // Price, bedroom, area, age and days-on-market bounds are fetched with getInt into
          // Integer fields. A NULL column becomes null, never 0.
          _item.priceMin = _cursor.getInt(_cursorIndexOfPriceMin);
        }
        if (_cursor.isNull(_cursorIndexOfPriceMax)) {
          _item.priceMax = null;
        } else {
          _item.priceMax = _cursor.getInt(_cursorIndexOfPriceMax);
        }
        if (_cursor.isNull(_cursorIndexOfBedsMin)) {
          _item.bedsMin = null;
        } else {
          _item.bedsMin = _cursor.getInt(_cursorIndexOfBedsMin);
        }
        if (_cursor.isNull(_cursorIndexOfBedsMax)) {
          _item.bedsMax = null;
        } else {
          _item.bedsMax = _cursor.getInt(_cursorIndexOfBedsMax);
        }
        if (_cursor.isNull(_cursorIndexOfBathsMin)) {
          _item.bathsMin = null;
        } else {
          // Bath bounds come back through getFloat, the same narrowing as radius.
          _item.bathsMin = _cursor.getFloat(_cursorIndexOfBathsMin);
        }
        if (_cursor.isNull(_cursorIndexOfBathsMax)) {
          _item.bathsMax = null;
        } else {
          _item.bathsMax = _cursor.getFloat(_cursorIndexOfBathsMax);
        }
        if (_cursor.isNull(_cursorIndexOfSqftMin)) {
          _item.sqftMin = null;
        } else {
          _item.sqftMin = _cursor.getInt(_cursorIndexOfSqftMin);
        }
        if (_cursor.isNull(_cursorIndexOfSqftMax)) {
          _item.sqftMax = null;
        } else {
          _item.sqftMax = _cursor.getInt(_cursorIndexOfSqftMax);
        }
        if (_cursor.isNull(_cursorIndexOfLotSqftMin)) {
          _item.lotSqftMin = null;
        } else {
          _item.lotSqftMin = _cursor.getInt(_cursorIndexOfLotSqftMin);
        }
        if (_cursor.isNull(_cursorIndexOfLotSqftMax)) {
          _item.lotSqftMax = null;
        } else {
          _item.lotSqftMax = _cursor.getInt(_cursorIndexOfLotSqftMax);
        }
        if (_cursor.isNull(_cursorIndexOfAgeMin)) {
          _item.ageMin = null;
        } else {
          _item.ageMin = _cursor.getInt(_cursorIndexOfAgeMin);
        }
        if (_cursor.isNull(_cursorIndexOfAgeMax)) {
          _item.ageMax = null;
        } else {
          _item.ageMax = _cursor.getInt(_cursorIndexOfAgeMax);
        }
        if (_cursor.isNull(_cursorIndexOfDaysOnMarket)) {
          _item.daysOnMarket = null;
        } else {
          _item.daysOnMarket = _cursor.getInt(_cursorIndexOfDaysOnMarket);
        }
        _item.mlsId = _cursor.getString(_cursorIndexOfMlsId);
        _item.sort = _cursor.getString(_cursorIndexOfSort);
        _item.features = _cursor.getString(_cursorIndexOfFeatures);
        _item.mapiCommunityFeatures = _cursor.getString(_cursorIndexOfMapiCommunityFeatures);
        _item.propType = _cursor.getString(_cursorIndexOfPropType);
        _item.propSubType = _cursor.getString(_cursorIndexOfPropSubType);
        _item.propStatus = _cursor.getString(_cursorIndexOfPropStatus);
        final Integer _tmp_2;
        // Flags are read in two steps: NULL stays null, and any non-zero integer becomes true. A
        // stored 1 gives true, 0 gives false, and a stray 2 would also give true.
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
        _item.noHoaFee = _tmp_3;
        if (_cursor.isNull(_cursorIndexOfHoaMaxFee)) {
          _item.hoaMaxFee = null;
        } else {
          // HOA amounts use getDouble, matching the bindDouble that wrote them, so the values
          // round-trip exactly.
          _item.hoaMaxFee = _cursor.getDouble(_cursorIndexOfHoaMaxFee);
        }
        if (_cursor.isNull(_cursorIndexOfHoaFeeOptional)) {
          _item.hoaFeeOptional = null;
        } else {
          _item.hoaFeeOptional = _cursor.getDouble(_cursorIndexOfHoaFeeOptional);
        }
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
        _item.reduced = _tmp_5;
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
        // is_new_listing is read back even though findMatching does not compare it. getAll
        // therefore still returns the stored flag.
        _item.newListing = _tmp_7;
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
        _item.newConstruction = _tmp_9;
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
        _item.newPlan = _tmp_11;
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
        _item.recentlySold = _tmp_13;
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
        _item.pending = _tmp_15;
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
        _item.contingent = _tmp_17;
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
        _item.foreclosure = _tmp_19;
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
        _item.hideForeclosure = _tmp_21;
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
        _item.seniorCommunity = _tmp_23;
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
        _item.hideSeniorCommunity = _tmp_25;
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
        _item.hasMatterport = _tmp_27;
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
        _item.hasVirtualTours = _tmp_29;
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
        _item.hasTour = _tmp_31;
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
        _item.recentlyRemovedFromMls = _tmp_33;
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
        _item.dogsAllowed = _tmp_35;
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
        _item.catsAllowed = _tmp_37;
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
        _item.noPetsAllowed = _tmp_39;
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
        _item.noPetPolicy = _tmp_41;
        final Long _tmp_42;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmp_42 = null;
        } else {
          _tmp_42 = _cursor.getLong(_cursorIndexOfCreatedDate);
        }
        // createdDate, and the open-house bounds below, use the same null-then-convert pattern as
        // the run dates.
        _item.createdDate = DateConverter.toDate(_tmp_42);
        final Long _tmp_43;
        if (_cursor.isNull(_cursorIndexOfOpenHouseDateMin)) {
          _tmp_43 = null;
        } else {
          _tmp_43 = _cursor.getLong(_cursorIndexOfOpenHouseDateMin);
        }
        _item.openHouseDateMin = DateConverter.toDate(_tmp_43);
        final Long _tmp_44;
        if (_cursor.isNull(_cursorIndexOfOpenHouseDateMax)) {
          _tmp_44 = null;
        } else {
          _tmp_44 = _cursor.getLong(_cursorIndexOfOpenHouseDateMax);
        }
        _item.openHouseDateMax = DateConverter.toDate(_tmp_44);
        _item.schoolId = _cursor.getString(_cursorIndexOfSchoolId);
        _item.schoolDistrictId = _cursor.getString(_cursorIndexOfSchoolDistrictId);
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
        // smart_search and has_catchment follow the same NULL/0/non-zero mapping as the other
        // flags, so a search saved with the flag unset reads back as null.
        _item.smartSearch = _tmp_46;
        _item.mprId = _cursor.getString(_cursorIndexOfMprId);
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
        _item.catchment = _tmp_48;
        _item.schoolName = _cursor.getString(_cursorIndexOfSchoolName);
        _item.schoolDistrictName = _cursor.getString(_cursorIndexOfSchoolDistrictName);
        _item.role = _cursor.getString(_cursorIndexOfRole);
        _item.firstName = _cursor.getString(_cursorIndexOfFirstName);
        _item.lastName = _cursor.getString(_cursorIndexOfLastName);
        _item.email = _cursor.getString(_cursorIndexOfEmail);
        // Fields reached through setters are assigned last. They are the same fields the binders
        // read through getters, at placeholders 81 to 86.
        _item.setGooglePlaceJson(_cursor.getString(_cursorIndexOfGooglePlaceJson));
        // travel_time has no isNull branch because setTravelTime takes an int, so the column is
        // read directly.
        _item.setTravelTime(_cursor.getInt(_cursorIndexOfTravelTime));
        final boolean _tmp_49;
        // No null branch here either, because the setter takes a primitive boolean. The
        // with_traffic value becomes true for any non-zero integer.
        _tmp_49 = _cursor.getInt(_cursorIndexOfUseCurrentLocation) != 0;
        _item.setUseCurrentLocation(_tmp_49);
        final Integer _tmp_50;
        if (_cursor.isNull(_cursorIndexOfNewListings)) {
          _tmp_50 = null;
        } else {
          _tmp_50 = _cursor.getInt(_cursorIndexOfNewListings);
        }
        // new_listings and total_count keep NULL as null through their Integer setters, unlike the
        // primitive travel time and view count.
        _item.setNewListings(_tmp_50);
        final Integer _tmp_51;
        if (_cursor.isNull(_cursorIndexOfTotalCount)) {
          _tmp_51 = null;
        } else {
          _tmp_51 = _cursor.getInt(_cursorIndexOfTotalCount);
        }
        _item.setTotalCount(_tmp_51);
        // view_count is passed straight to a primitive setter, like travel_time.
        _item.setViewCount(_cursor.getInt(_cursorIndexOfViewCount));
        // Rows are appended in cursor order, so the list keeps the ORDER BY from the query.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query goes back to the pool. Both calls run even when a
      // column lookup or conversion threw partway through.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the newest search saved for one member, or null when there is none. A null memberId
   * finds searches that were stored without a member.
   */
  @Override
  public CommuteSearchRoomModel findByMemberId(String memberId) {
    // Both placeholders carry the same memberId. With null, the first branch keeps rows whose
    // member_id IS NULL, and `member_id = NULL` is never true. With "m1", the first branch is
    // false and the second keeps rows whose member_id is "m1". The result is sorted newest first
    // and LIMIT 1 keeps only that row.
    final String _sql = "SELECT commute_searches.* FROM commute_searches WHERE ((? IS NULL AND commute_searches.member_id IS NULL) OR commute_searches.member_id = ?) ORDER BY last_run_date DESC LIMIT 1;";
    // The 2 is the placeholder count. The pooled query must be sized to it so that both argument
    // slots exist before binding.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The NULL/string choice is made separately for each slot, because the SQL needs the value
    // twice: once for the IS NULL branch and once for the equality branch.
    if (memberId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, memberId);
    }
    // The second slot repeats the first. If only one were bound, the other would not carry
    // memberId.
    _argIndex = 2;
    if (memberId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, memberId);
    }
    // The assertion runs after binding but before any database access, so a wrong-context call
    // fails without touching the database.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // These lookups mirror getAll. Any column renamed in the table must be renamed in all three
      // readers.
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
      final int _cursorIndexOfHoaMaxFee = CursorUtil.getColumnIndexOrThrow(_cursor, "hoa_fee_max");
      final int _cursorIndexOfHoaFeeOptional = CursorUtil.getColumnIndexOrThrow(_cursor, "hoa_fee_optional");
      final int _cursorIndexOfReduced = CursorUtil.getColumnIndexOrThrow(_cursor, "reduced");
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
      final int _cursorIndexOfCatchment = CursorUtil.getColumnIndexOrThrow(_cursor, "has_catchment");
      final int _cursorIndexOfSchoolName = CursorUtil.getColumnIndexOrThrow(_cursor, "school_name");
      final int _cursorIndexOfSchoolDistrictName = CursorUtil.getColumnIndexOrThrow(_cursor, "school_district_name");
      final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfGooglePlaceJson = CursorUtil.getColumnIndexOrThrow(_cursor, "location_suggestion");
      final int _cursorIndexOfTravelTime = CursorUtil.getColumnIndexOrThrow(_cursor, "travel_time");
      final int _cursorIndexOfUseCurrentLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "with_traffic");
      final int _cursorIndexOfNewListings = CursorUtil.getColumnIndexOrThrow(_cursor, "new_listings");
      final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_count");
      final int _cursorIndexOfViewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "view_count");
      // Declared final and set in exactly one of the two branches below, so the compiler checks
      // that every path gives it a value.
      final CommuteSearchRoomModel _result;
      // moveToFirst is false only for an empty result, and that is the one case in which this
      // method returns null. LIMIT 1 guarantees there is no second row to ignore.
      if(_cursor.moveToFirst()) {
        _result = new CommuteSearchRoomModel();
        if (_cursor.isNull(_cursorIndexOfRowId)) {
          _result.rowId = null;
        } else {
          // Read with getInt into the Integer rowId. The returned model can be passed straight to
          // update or delete because its id is filled in.
          _result.rowId = _cursor.getInt(_cursorIndexOfRowId);
        }
        _result.searchId = _cursor.getString(_cursorIndexOfSearchId);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfFirstRunDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfFirstRunDate);
        }
        // The converted date lands in firstRunDate. The last_run_date read next is the value this
        // query sorted on.
        _result.firstRunDate = DateConverter.toDate(_tmp);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfLastRunDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfLastRunDate);
        }
        _result.lastRunDate = DateConverter.toDate(_tmp_1);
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
        if (_cursor.isNull(_cursorIndexOfRadius)) {
          _result.radius = null;
        } else {
          // The radius is narrowed to float here, exactly as in getAll, so a model loaded through
          // either path holds the same value.
          _result.radius = _cursor.getFloat(_cursorIndexOfRadius);
        }
        _result.neighborhood = _cursor.getString(_cursorIndexOfNeighborhood);
        _result.searchPoints = _cursor.getString(_cursorIndexOfSearchPoints);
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
        if (_cursor.isNull(_cursorIndexOfBathsMin)) {
          _result.bathsMin = null;
        } else {
          // Bath bounds are read as float in this path as well, matching the Float fields.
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
        // The noHoaFee flag keeps three states: null when unset, otherwise true for any non-zero
        // value.
        _result.noHoaFee = _tmp_3;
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
        _result.setGooglePlaceJson(_cursor.getString(_cursorIndexOfGooglePlaceJson));
        _result.setTravelTime(_cursor.getInt(_cursorIndexOfTravelTime));
        final boolean _tmp_49;
        _tmp_49 = _cursor.getInt(_cursorIndexOfUseCurrentLocation) != 0;
        // The flag read from with_traffic becomes useCurrentLocation, just as it does in getAll.
        _result.setUseCurrentLocation(_tmp_49);
        final Integer _tmp_50;
        if (_cursor.isNull(_cursorIndexOfNewListings)) {
          _tmp_50 = null;
        } else {
          _tmp_50 = _cursor.getInt(_cursorIndexOfNewListings);
        }
        _result.setNewListings(_tmp_50);
        final Integer _tmp_51;
        if (_cursor.isNull(_cursorIndexOfTotalCount)) {
          _tmp_51 = null;
        } else {
          _tmp_51 = _cursor.getInt(_cursorIndexOfTotalCount);
        }
        _result.setTotalCount(_tmp_51);
        // view_count is read without a null check into the primitive setter, completing the model
        // before the branch ends.
        _result.setViewCount(_cursor.getInt(_cursorIndexOfViewCount));
      } else {
        // Empty result: no member-specific search exists, and the caller receives null instead of
        // an exception.
        _result = null;
      }
      return _result;
    } finally {
      // The finally block runs whether the method returned a model, returned null, or threw.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds a stored search whose filters equal the given ones, or returns null. Nearly every column
   * is compared with IS, which treats two NULLs as equal, so an unset filter matches only an unset
   * column and does not act as a wildcard. With LIMIT 1 and no ORDER BY, which matching row comes
   * back when several match is left to SQLite.
   */
  @Override
  public CommuteSearchRoomModel findMatching(String memberId, String mapiResourceType,
      String shape, String sketchPoints, String latSpan, String lonSpan, String center,
      String address, String street, String city, String state, String county, String stateCode,
      String zipCode, Float radius, String neighborhood, String searchPoints, Integer priceMin,
      Integer priceMax, Integer bedsMin, Integer bedsMax, Float bathsMin, Float bathsMax,
      Integer sqftMin, Integer sqftMax, Integer lotSqftMin, Integer lotSqftMax, Integer ageMin,
      Integer ageMax, Integer daysOnMarket, String mlsId, String features,
      String mapiCommunityFeatures, String propType, String propSubType, String propStatus,
      Boolean reduced, Boolean newConstruction, Boolean newPlan, Boolean recentlySold,
      Boolean pending, Boolean contingent, Boolean foreclosure, Boolean hideForeclosure,
      Boolean seniorCommunity, Boolean hideSeniorCommunity, Boolean hasMatterport,
      Boolean hasVirtualTours, Boolean hasTour, Boolean recentlyRemovedFromMls,
      Boolean dogsAllowed, Boolean catsAllowed, Boolean noPetsAllowed, Boolean noPetPolicy,
      Date openHouseDateMin, Date openHouseDateMax, String schoolId, Boolean smartSearch,
      String schoolDistrictId, String googlePlaceJson, int travelTime, Boolean noHoaFee,
      Double hoaMaxFee, Double hoaFeeOptional, boolean useCurrentLocation, String mprId,
      Boolean catchment, String schoolName, String schoolDistrictName, String role,
      String firstName, String lastName, String email) {
    // Not compared: id, search_id, search_title, first_run_date, last_run_date, run_times,
    // listings_viewed, sort, is_new_listing, created_date, new_listings, total_count and
    // view_count. Placeholders 37 to 39 form the prop_status test. When the stored prop_status is
    // NULL or empty, the row passes if COALESCE(NULLIF(propStatus, ''), stored mapi_resource_type)
    // IS mapiResourceType. Otherwise the stored prop_status must be IS propStatus.
    final String _sql = "SELECT commute_searches.* FROM commute_searches WHERE ((? IS NULL AND commute_searches.member_id IS NULL) OR commute_searches.member_id = ?)  AND mapi_resource_type IS ? AND shape IS ? AND sketch_points IS ? AND lat_span IS ? AND lon_span IS ? AND center IS ? AND address IS ? AND street IS ? AND city IS ? AND state IS ? AND county IS ? AND state_code IS ? AND zip_code IS ? AND radius IS ? AND neighborhood IS ? AND search_points IS ? AND price_min IS ? AND price_max IS ? AND beds_min IS ? AND beds_max IS ? AND baths_min IS ? AND baths_max IS ? AND sqft_min IS ? AND sqft_max IS ? AND lot_sqft_min IS ? AND lot_sqft_max IS ? AND age_min IS ? AND age_max IS ? AND days_on_market IS ? AND mls_id IS ? AND features IS ? AND mapi_community_features IS ? AND prop_type IS ? AND prop_sub_type IS ? AND (((prop_status IS NULL OR prop_status = '') AND COALESCE(NULLIF(?, ''), mapi_resource_type) IS ?) OR prop_status IS ?) AND reduced IS ? AND is_new_construction IS ? AND is_new_plan IS ? AND no_hoa_fee IS ? AND hoa_fee_max IS ? AND hoa_fee_optional IS ? AND is_recently_sold IS ? AND is_pending IS ? AND is_contingent IS ? AND is_foreclosure IS ? AND hide_foreclosure IS ? AND is_senior_community IS ? AND hide_senior_community IS ? AND has_matterport IS ? AND has_virtual_tour IS ? AND has_tour IS ? AND recently_removed_from_mls IS ? AND dogs IS ? AND cats IS ? AND no_pets_allowed IS ? AND no_pet_policy IS ? AND open_house_date_min IS ? AND open_house_date_max IS ? AND school_id IS ? AND smart_search IS ? AND school_district_id IS ? AND location_suggestion IS ? AND travel_time IS ? AND with_traffic IS ? AND mpr_id IS ? AND has_catchment IS ? AND school_name IS ? AND school_district_name IS ? AND role IS ? AND first_name IS ? AND last_name IS ? AND email IS ? LIMIT 1;";
    // 76 slots: memberId twice, one per compared column, and mapiResourceType and propStatus once
    // more each for the prop_status test. Trace: stored prop_status NULL, propStatus "" → NULLIF
    // gives NULL, COALESCE falls back to the stored type, which already equals mapiResourceType by
    // the earlier test, so the row matches even though "" IS NULL is false.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 76);
    // Slots 1 and 2 mirror findByMemberId's member test, so a null memberId matches only rows
    // stored without a member.
    int _argIndex = 1;
    if (memberId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, memberId);
    }
    _argIndex = 2;
    if (memberId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, memberId);
    }
    // Slot 3 feeds `mapi_resource_type IS ?`. The same argument is bound again at slot 38 for the
    // prop_status fallback.
    _argIndex = 3;
    if (mapiResourceType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mapiResourceType);
    }
    _argIndex = 4;
    if (shape == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, shape);
    }
    _argIndex = 5;
    if (sketchPoints == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sketchPoints);
    }
    _argIndex = 6;
    if (latSpan == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, latSpan);
    }
    _argIndex = 7;
    if (lonSpan == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lonSpan);
    }
    _argIndex = 8;
    if (center == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, center);
    }
    _argIndex = 9;
    if (address == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, address);
    }
    _argIndex = 10;
    if (street == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, street);
    }
    _argIndex = 11;
    if (city == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, city);
    }
    _argIndex = 12;
    if (state == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, state);
    }
    _argIndex = 13;
    if (county == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, county);
    }
    _argIndex = 14;
    if (stateCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, stateCode);
    }
    _argIndex = 15;
    if (zipCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, zipCode);
    }
    // The Float radius is widened exactly as the insert binder widened it, so an equal Float gives
    // an equal double. For example, 0.1f becomes 0.10000000149011612 on both sides, and IS holds.
    _argIndex = 16;
    if (radius == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindDouble(_argIndex, radius);
    }
    _argIndex = 17;
    if (neighborhood == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, neighborhood);
    }
    _argIndex = 18;
    if (searchPoints == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchPoints);
    }
    // Integer bounds are bound as longs, the same form the insert binder stored, so equal values
    // compare equal.
    _argIndex = 19;
    if (priceMin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, priceMin);
    }
    _argIndex = 20;
    if (priceMax == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, priceMax);
    }
    _argIndex = 21;
    if (bedsMin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, bedsMin);
    }
    _argIndex = 22;
    if (bedsMax == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, bedsMax);
    }
    _argIndex = 23;
    if (bathsMin == null) {
      _statement.bindNull(_argIndex);
    } else {
      // Bath bounds are widened to double the same way as radius, so the comparison is exact for
      // equal Floats.
      _statement.bindDouble(_argIndex, bathsMin);
    }
    _argIndex = 24;
    if (bathsMax == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindDouble(_argIndex, bathsMax);
    }
    _argIndex = 25;
    if (sqftMin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, sqftMin);
    }
    _argIndex = 26;
    if (sqftMax == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, sqftMax);
    }
    _argIndex = 27;
    if (lotSqftMin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, lotSqftMin);
    }
    _argIndex = 28;
    if (lotSqftMax == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, lotSqftMax);
    }
    _argIndex = 29;
    if (ageMin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, ageMin);
    }
    _argIndex = 30;
    if (ageMax == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, ageMax);
    }
    _argIndex = 31;
    if (daysOnMarket == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, daysOnMarket);
    }
    _argIndex = 32;
    if (mlsId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mlsId);
    }
    _argIndex = 33;
    if (features == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, features);
    }
    _argIndex = 34;
    if (mapiCommunityFeatures == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mapiCommunityFeatures);
    }
    _argIndex = 35;
    if (propType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, propType);
    }
    _argIndex = 36;
    if (propSubType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, propSubType);
    }
    // Slot 37 is the propStatus that NULLIF tests. An empty string here is turned into NULL so
    // that the stored resource type can stand in for it.
    _argIndex = 37;
    if (propStatus == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, propStatus);
    }
    // Slot 38 is what the COALESCE result must be IS-equal to. Passing a null mapiResourceType
    // makes that branch require the COALESCE result to be NULL too.
    _argIndex = 38;
    if (mapiResourceType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mapiResourceType);
    }
    // Slot 39 is the direct comparison used when the stored prop_status is neither NULL nor empty.
    _argIndex = 39;
    if (propStatus == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, propStatus);
    }
    // From here the slot order follows the WHERE clause, not the table's column order. For
    // example, no_hoa_fee is slot 43 here but placeholder 45 in the insert binder. Any edit to the
    // SQL needs the bind order updated to match.
    _argIndex = 40;
    // Flags use the same true→1, false→0, null→NULL mapping as the binders. So reduced false
    // matches a stored 0, while reduced null matches only a stored NULL and not a 0.
    final Integer _tmp;
    if (reduced == null) {
      _tmp = null;
    } else {
      _tmp = reduced ? 1 : 0;
    }
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 41;
    final Integer _tmp_1;
    if (newConstruction == null) {
      _tmp_1 = null;
    } else {
      _tmp_1 = newConstruction ? 1 : 0;
    }
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    _argIndex = 42;
    final Integer _tmp_2;
    if (newPlan == null) {
      _tmp_2 = null;
    } else {
      _tmp_2 = newPlan ? 1 : 0;
    }
    if (_tmp_2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_2);
    }
    // no_hoa_fee and the two HOA amounts sit between is_new_plan and is_recently_sold in the SQL,
    // which is why they are bound at 43 to 45.
    _argIndex = 43;
    final Integer _tmp_3;
    if (noHoaFee == null) {
      _tmp_3 = null;
    } else {
      _tmp_3 = noHoaFee ? 1 : 0;
    }
    if (_tmp_3 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_3);
    }
    // The HOA amounts are Doubles bound without widening, so they compare exactly with what the
    // insert binder stored.
    _argIndex = 44;
    if (hoaMaxFee == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindDouble(_argIndex, hoaMaxFee);
    }
    _argIndex = 45;
    if (hoaFeeOptional == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindDouble(_argIndex, hoaFeeOptional);
    }
    _argIndex = 46;
    final Integer _tmp_4;
    if (recentlySold == null) {
      _tmp_4 = null;
    } else {
      _tmp_4 = recentlySold ? 1 : 0;
    }
    if (_tmp_4 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_4);
    }
    _argIndex = 47;
    final Integer _tmp_5;
    if (pending == null) {
      _tmp_5 = null;
    } else {
      _tmp_5 = pending ? 1 : 0;
    }
    if (_tmp_5 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_5);
    }
    _argIndex = 48;
    final Integer _tmp_6;
    if (contingent == null) {
      _tmp_6 = null;
    } else {
      _tmp_6 = contingent ? 1 : 0;
    }
    if (_tmp_6 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_6);
    }
    _argIndex = 49;
    final Integer _tmp_7;
    if (foreclosure == null) {
      _tmp_7 = null;
    } else {
      _tmp_7 = foreclosure ? 1 : 0;
    }
    if (_tmp_7 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_7);
    }
    _argIndex = 50;
    final Integer _tmp_8;
    if (hideForeclosure == null) {
      _tmp_8 = null;
    } else {
      _tmp_8 = hideForeclosure ? 1 : 0;
    }
    if (_tmp_8 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_8);
    }
    _argIndex = 51;
    final Integer _tmp_9;
    if (seniorCommunity == null) {
      _tmp_9 = null;
    } else {
      _tmp_9 = seniorCommunity ? 1 : 0;
    }
    if (_tmp_9 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_9);
    }
    _argIndex = 52;
    final Integer _tmp_10;
    if (hideSeniorCommunity == null) {
      _tmp_10 = null;
    } else {
      _tmp_10 = hideSeniorCommunity ? 1 : 0;
    }
    if (_tmp_10 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_10);
    }
    _argIndex = 53;
    final Integer _tmp_11;
    if (hasMatterport == null) {
      _tmp_11 = null;
    } else {
      _tmp_11 = hasMatterport ? 1 : 0;
    }
    if (_tmp_11 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_11);
    }
    _argIndex = 54;
    final Integer _tmp_12;
    if (hasVirtualTours == null) {
      _tmp_12 = null;
    } else {
      _tmp_12 = hasVirtualTours ? 1 : 0;
    }
    if (_tmp_12 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_12);
    }
    _argIndex = 55;
    final Integer _tmp_13;
    if (hasTour == null) {
      _tmp_13 = null;
    } else {
      _tmp_13 = hasTour ? 1 : 0;
    }
    if (_tmp_13 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_13);
    }
    _argIndex = 56;
    final Integer _tmp_14;
    if (recentlyRemovedFromMls == null) {
      _tmp_14 = null;
    } else {
      _tmp_14 = recentlyRemovedFromMls ? 1 : 0;
    }
    if (_tmp_14 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_14);
    }
    _argIndex = 57;
    final Integer _tmp_15;
    if (dogsAllowed == null) {
      _tmp_15 = null;
    } else {
      _tmp_15 = dogsAllowed ? 1 : 0;
    }
    if (_tmp_15 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_15);
    }
    _argIndex = 58;
    final Integer _tmp_16;
    if (catsAllowed == null) {
      _tmp_16 = null;
    } else {
      _tmp_16 = catsAllowed ? 1 : 0;
    }
    if (_tmp_16 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_16);
    }
    _argIndex = 59;
    final Integer _tmp_17;
    if (noPetsAllowed == null) {
      _tmp_17 = null;
    } else {
      _tmp_17 = noPetsAllowed ? 1 : 0;
    }
    if (_tmp_17 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_17);
    }
    _argIndex = 60;
    final Integer _tmp_18;
    if (noPetPolicy == null) {
      _tmp_18 = null;
    } else {
      _tmp_18 = noPetPolicy ? 1 : 0;
    }
    if (_tmp_18 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_18);
    }
    // Open-house bounds go through the same DateConverter used on write, so equal Dates yield
    // equal timestamps and a converter result of null compares only with a stored NULL.
    _argIndex = 61;
    final Long _tmp_19;
    _tmp_19 = DateConverter.toTimestamp(openHouseDateMin);
    if (_tmp_19 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_19);
    }
    _argIndex = 62;
    final Long _tmp_20;
    _tmp_20 = DateConverter.toTimestamp(openHouseDateMax);
    if (_tmp_20 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_20);
    }
    _argIndex = 63;
    if (schoolId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, schoolId);
    }
    _argIndex = 64;
    final Integer _tmp_21;
    if (smartSearch == null) {
      _tmp_21 = null;
    } else {
      _tmp_21 = smartSearch ? 1 : 0;
    }
    if (_tmp_21 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_21);
    }
    _argIndex = 65;
    if (schoolDistrictId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, schoolDistrictId);
    }
    // googlePlaceJson is compared as whole text against location_suggestion. Two texts that differ
    // only in spacing or key order count as different.
    _argIndex = 66;
    if (googlePlaceJson == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, googlePlaceJson);
    }
    _argIndex = 67;
    // travelTime is a primitive, so this slot is always a number. A stored NULL travel_time can
    // never match it.
    _statement.bindLong(_argIndex, travelTime);
    _argIndex = 68;
    final int _tmp_22;
    // useCurrentLocation becomes 1 or 0 and is compared with with_traffic, the column the binders
    // write it to.
    _tmp_22 = useCurrentLocation ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_22);
    _argIndex = 69;
    if (mprId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mprId);
    }
    _argIndex = 70;
    final Integer _tmp_23;
    if (catchment == null) {
      _tmp_23 = null;
    } else {
      _tmp_23 = catchment ? 1 : 0;
    }
    if (_tmp_23 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_23);
    }
    _argIndex = 71;
    if (schoolName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, schoolName);
    }
    _argIndex = 72;
    if (schoolDistrictName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, schoolDistrictName);
    }
    _argIndex = 73;
    if (role == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, role);
    }
    _argIndex = 74;
    if (firstName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, firstName);
    }
    _argIndex = 75;
    if (lastName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lastName);
    }
    _argIndex = 76;
    if (email == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, email);
    }
    // The assertion runs after all 76 slots are bound and before the query executes.
    __db.assertNotSuspendingTransaction();
    // A single query with LIMIT 1, so at most one row is read no matter how many stored searches
    // match.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // These name-based lookups mirror the other readers. They throw before any row is read if
      // the table lacks one of these columns.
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
      final int _cursorIndexOfHoaMaxFee = CursorUtil.getColumnIndexOrThrow(_cursor, "hoa_fee_max");
      final int _cursorIndexOfHoaFeeOptional = CursorUtil.getColumnIndexOrThrow(_cursor, "hoa_fee_optional");
      final int _cursorIndexOfReduced = CursorUtil.getColumnIndexOrThrow(_cursor, "reduced");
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
      final int _cursorIndexOfCatchment = CursorUtil.getColumnIndexOrThrow(_cursor, "has_catchment");
      final int _cursorIndexOfSchoolName = CursorUtil.getColumnIndexOrThrow(_cursor, "school_name");
      final int _cursorIndexOfSchoolDistrictName = CursorUtil.getColumnIndexOrThrow(_cursor, "school_district_name");
      final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfGooglePlaceJson = CursorUtil.getColumnIndexOrThrow(_cursor, "location_suggestion");
      final int _cursorIndexOfTravelTime = CursorUtil.getColumnIndexOrThrow(_cursor, "travel_time");
      final int _cursorIndexOfUseCurrentLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "with_traffic");
      final int _cursorIndexOfNewListings = CursorUtil.getColumnIndexOrThrow(_cursor, "new_listings");
      final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_count");
      final int _cursorIndexOfViewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "view_count");
      // Assigned in exactly one branch, like findByMemberId's result.
      final CommuteSearchRoomModel _result;
      // false means no stored search has identical compared filters. The caller receives null and
      // can treat the search as new.
      if(_cursor.moveToFirst()) {
        _result = new CommuteSearchRoomModel();
        if (_cursor.isNull(_cursorIndexOfRowId)) {
          _result.rowId = null;
        } else {
          _result.rowId = _cursor.getInt(_cursorIndexOfRowId);
        }
        _result.searchId = _cursor.getString(_cursorIndexOfSearchId);
        // The temporary names continue the numbering used in the binding section. They are new
        // locals scoped to this branch and hold nothing from the arguments.
        final Long _tmp_24;
        if (_cursor.isNull(_cursorIndexOfFirstRunDate)) {
          _tmp_24 = null;
        } else {
          _tmp_24 = _cursor.getLong(_cursorIndexOfFirstRunDate);
        }
        _result.firstRunDate = DateConverter.toDate(_tmp_24);
        final Long _tmp_25;
        if (_cursor.isNull(_cursorIndexOfLastRunDate)) {
          _tmp_25 = null;
        } else {
          _tmp_25 = _cursor.getLong(_cursorIndexOfLastRunDate);
        }
        _result.lastRunDate = DateConverter.toDate(_tmp_25);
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
        // The returned model carries the stored values for every column, including those the WHERE
        // clause ignored, such as search_title and the run counts.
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
        if (_cursor.isNull(_cursorIndexOfRadius)) {
          _result.radius = null;
        } else {
          // The radius is narrowed back to float here as in the other readers.
          _result.radius = _cursor.getFloat(_cursorIndexOfRadius);
        }
        _result.neighborhood = _cursor.getString(_cursorIndexOfNeighborhood);
        _result.searchPoints = _cursor.getString(_cursorIndexOfSearchPoints);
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
        final Integer _tmp_26;
        if (_cursor.isNull(_cursorIndexOfNoHoaFee)) {
          _tmp_26 = null;
        } else {
          _tmp_26 = _cursor.getInt(_cursorIndexOfNoHoaFee);
        }
        final Boolean _tmp_27;
        if (_tmp_26 == null) {
          _tmp_27 = null;
        } else {
          _tmp_27 = _tmp_26 != 0;
        }
        _result.noHoaFee = _tmp_27;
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
        final Integer _tmp_28;
        if (_cursor.isNull(_cursorIndexOfReduced)) {
          _tmp_28 = null;
        } else {
          _tmp_28 = _cursor.getInt(_cursorIndexOfReduced);
        }
        final Boolean _tmp_29;
        if (_tmp_28 == null) {
          _tmp_29 = null;
        } else {
          _tmp_29 = _tmp_28 != 0;
        }
        _result.reduced = _tmp_29;
        final Integer _tmp_30;
        if (_cursor.isNull(_cursorIndexOfNewListing)) {
          _tmp_30 = null;
        } else {
          _tmp_30 = _cursor.getInt(_cursorIndexOfNewListing);
        }
        final Boolean _tmp_31;
        if (_tmp_30 == null) {
          _tmp_31 = null;
        } else {
          _tmp_31 = _tmp_30 != 0;
        }
        // newListing is filled from the stored row. Because the query does not filter on it, this
        // value may differ from what the caller was looking for.
        _result.newListing = _tmp_31;
        final Integer _tmp_32;
        if (_cursor.isNull(_cursorIndexOfNewConstruction)) {
          _tmp_32 = null;
        } else {
          _tmp_32 = _cursor.getInt(_cursorIndexOfNewConstruction);
        }
        final Boolean _tmp_33;
        if (_tmp_32 == null) {
          _tmp_33 = null;
        } else {
          _tmp_33 = _tmp_32 != 0;
        }
        _result.newConstruction = _tmp_33;
        final Integer _tmp_34;
        if (_cursor.isNull(_cursorIndexOfNewPlan)) {
          _tmp_34 = null;
        } else {
          _tmp_34 = _cursor.getInt(_cursorIndexOfNewPlan);
        }
        final Boolean _tmp_35;
        if (_tmp_34 == null) {
          _tmp_35 = null;
        } else {
          _tmp_35 = _tmp_34 != 0;
        }
        _result.newPlan = _tmp_35;
        final Integer _tmp_36;
        if (_cursor.isNull(_cursorIndexOfRecentlySold)) {
          _tmp_36 = null;
        } else {
          _tmp_36 = _cursor.getInt(_cursorIndexOfRecentlySold);
        }
        final Boolean _tmp_37;
        if (_tmp_36 == null) {
          _tmp_37 = null;
        } else {
          _tmp_37 = _tmp_36 != 0;
        }
        _result.recentlySold = _tmp_37;
        final Integer _tmp_38;
        if (_cursor.isNull(_cursorIndexOfPending)) {
          _tmp_38 = null;
        } else {
          _tmp_38 = _cursor.getInt(_cursorIndexOfPending);
        }
        final Boolean _tmp_39;
        if (_tmp_38 == null) {
          _tmp_39 = null;
        } else {
          _tmp_39 = _tmp_38 != 0;
        }
        _result.pending = _tmp_39;
        final Integer _tmp_40;
        if (_cursor.isNull(_cursorIndexOfContingent)) {
          _tmp_40 = null;
        } else {
          _tmp_40 = _cursor.getInt(_cursorIndexOfContingent);
        }
        final Boolean _tmp_41;
        if (_tmp_40 == null) {
          _tmp_41 = null;
        } else {
          _tmp_41 = _tmp_40 != 0;
        }
        _result.contingent = _tmp_41;
        final Integer _tmp_42;
        if (_cursor.isNull(_cursorIndexOfForeclosure)) {
          _tmp_42 = null;
        } else {
          _tmp_42 = _cursor.getInt(_cursorIndexOfForeclosure);
        }
        final Boolean _tmp_43;
        if (_tmp_42 == null) {
          _tmp_43 = null;
        } else {
          _tmp_43 = _tmp_42 != 0;
        }
        _result.foreclosure = _tmp_43;
        final Integer _tmp_44;
        if (_cursor.isNull(_cursorIndexOfHideForeclosure)) {
          _tmp_44 = null;
        } else {
          _tmp_44 = _cursor.getInt(_cursorIndexOfHideForeclosure);
        }
        final Boolean _tmp_45;
        if (_tmp_44 == null) {
          _tmp_45 = null;
        } else {
          _tmp_45 = _tmp_44 != 0;
        }
        _result.hideForeclosure = _tmp_45;
        final Integer _tmp_46;
        if (_cursor.isNull(_cursorIndexOfSeniorCommunity)) {
          _tmp_46 = null;
        } else {
          _tmp_46 = _cursor.getInt(_cursorIndexOfSeniorCommunity);
        }
        final Boolean _tmp_47;
        if (_tmp_46 == null) {
          _tmp_47 = null;
        } else {
          _tmp_47 = _tmp_46 != 0;
        }
        _result.seniorCommunity = _tmp_47;
        final Integer _tmp_48;
        if (_cursor.isNull(_cursorIndexOfHideSeniorCommunity)) {
          _tmp_48 = null;
        } else {
          _tmp_48 = _cursor.getInt(_cursorIndexOfHideSeniorCommunity);
        }
        final Boolean _tmp_49;
        if (_tmp_48 == null) {
          _tmp_49 = null;
        } else {
          _tmp_49 = _tmp_48 != 0;
        }
        _result.hideSeniorCommunity = _tmp_49;
        final Integer _tmp_50;
        if (_cursor.isNull(_cursorIndexOfHasMatterport)) {
          _tmp_50 = null;
        } else {
          _tmp_50 = _cursor.getInt(_cursorIndexOfHasMatterport);
        }
        final Boolean _tmp_51;
        if (_tmp_50 == null) {
          _tmp_51 = null;
        } else {
          _tmp_51 = _tmp_50 != 0;
        }
        _result.hasMatterport = _tmp_51;
        final Integer _tmp_52;
        if (_cursor.isNull(_cursorIndexOfHasVirtualTours)) {
          _tmp_52 = null;
        } else {
          _tmp_52 = _cursor.getInt(_cursorIndexOfHasVirtualTours);
        }
        final Boolean _tmp_53;
        if (_tmp_52 == null) {
          _tmp_53 = null;
        } else {
          _tmp_53 = _tmp_52 != 0;
        }
        _result.hasVirtualTours = _tmp_53;
        final Integer _tmp_54;
        if (_cursor.isNull(_cursorIndexOfHasTour)) {
          _tmp_54 = null;
        } else {
          _tmp_54 = _cursor.getInt(_cursorIndexOfHasTour);
        }
        final Boolean _tmp_55;
        if (_tmp_54 == null) {
          _tmp_55 = null;
        } else {
          _tmp_55 = _tmp_54 != 0;
        }
        _result.hasTour = _tmp_55;
        final Integer _tmp_56;
        if (_cursor.isNull(_cursorIndexOfRecentlyRemovedFromMls)) {
          _tmp_56 = null;
        } else {
          _tmp_56 = _cursor.getInt(_cursorIndexOfRecentlyRemovedFromMls);
        }
        final Boolean _tmp_57;
        if (_tmp_56 == null) {
          _tmp_57 = null;
        } else {
          _tmp_57 = _tmp_56 != 0;
        }
        _result.recentlyRemovedFromMls = _tmp_57;
        final Integer _tmp_58;
        if (_cursor.isNull(_cursorIndexOfDogsAllowed)) {
          _tmp_58 = null;
        } else {
          _tmp_58 = _cursor.getInt(_cursorIndexOfDogsAllowed);
        }
        final Boolean _tmp_59;
        if (_tmp_58 == null) {
          _tmp_59 = null;
        } else {
          _tmp_59 = _tmp_58 != 0;
        }
        _result.dogsAllowed = _tmp_59;
        final Integer _tmp_60;
        if (_cursor.isNull(_cursorIndexOfCatsAllowed)) {
          _tmp_60 = null;
        } else {
          _tmp_60 = _cursor.getInt(_cursorIndexOfCatsAllowed);
        }
        final Boolean _tmp_61;
        if (_tmp_60 == null) {
          _tmp_61 = null;
        } else {
          _tmp_61 = _tmp_60 != 0;
        }
        _result.catsAllowed = _tmp_61;
        final Integer _tmp_62;
        if (_cursor.isNull(_cursorIndexOfNoPetsAllowed)) {
          _tmp_62 = null;
        } else {
          _tmp_62 = _cursor.getInt(_cursorIndexOfNoPetsAllowed);
        }
        final Boolean _tmp_63;
        if (_tmp_62 == null) {
          _tmp_63 = null;
        } else {
          _tmp_63 = _tmp_62 != 0;
        }
        _result.noPetsAllowed = _tmp_63;
        final Integer _tmp_64;
        if (_cursor.isNull(_cursorIndexOfNoPetPolicy)) {
          _tmp_64 = null;
        } else {
          _tmp_64 = _cursor.getInt(_cursorIndexOfNoPetPolicy);
        }
        final Boolean _tmp_65;
        if (_tmp_64 == null) {
          _tmp_65 = null;
        } else {
          _tmp_65 = _tmp_64 != 0;
        }
        _result.noPetPolicy = _tmp_65;
        final Long _tmp_66;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmp_66 = null;
        } else {
          _tmp_66 = _cursor.getLong(_cursorIndexOfCreatedDate);
        }
        _result.createdDate = DateConverter.toDate(_tmp_66);
        final Long _tmp_67;
        if (_cursor.isNull(_cursorIndexOfOpenHouseDateMin)) {
          _tmp_67 = null;
        } else {
          _tmp_67 = _cursor.getLong(_cursorIndexOfOpenHouseDateMin);
        }
        _result.openHouseDateMin = DateConverter.toDate(_tmp_67);
        final Long _tmp_68;
        if (_cursor.isNull(_cursorIndexOfOpenHouseDateMax)) {
          _tmp_68 = null;
        } else {
          _tmp_68 = _cursor.getLong(_cursorIndexOfOpenHouseDateMax);
        }
        _result.openHouseDateMax = DateConverter.toDate(_tmp_68);
        _result.schoolId = _cursor.getString(_cursorIndexOfSchoolId);
        _result.schoolDistrictId = _cursor.getString(_cursorIndexOfSchoolDistrictId);
        final Integer _tmp_69;
        if (_cursor.isNull(_cursorIndexOfSmartSearch)) {
          _tmp_69 = null;
        } else {
          _tmp_69 = _cursor.getInt(_cursorIndexOfSmartSearch);
        }
        final Boolean _tmp_70;
        if (_tmp_69 == null) {
          _tmp_70 = null;
        } else {
          _tmp_70 = _tmp_69 != 0;
        }
        _result.smartSearch = _tmp_70;
        _result.mprId = _cursor.getString(_cursorIndexOfMprId);
        final Integer _tmp_71;
        if (_cursor.isNull(_cursorIndexOfCatchment)) {
          _tmp_71 = null;
        } else {
          _tmp_71 = _cursor.getInt(_cursorIndexOfCatchment);
        }
        final Boolean _tmp_72;
        if (_tmp_71 == null) {
          _tmp_72 = null;
        } else {
          _tmp_72 = _tmp_71 != 0;
        }
        _result.catchment = _tmp_72;
        _result.schoolName = _cursor.getString(_cursorIndexOfSchoolName);
        _result.schoolDistrictName = _cursor.getString(_cursorIndexOfSchoolDistrictName);
        _result.role = _cursor.getString(_cursorIndexOfRole);
        _result.firstName = _cursor.getString(_cursorIndexOfFirstName);
        _result.lastName = _cursor.getString(_cursorIndexOfLastName);
        _result.email = _cursor.getString(_cursorIndexOfEmail);
        _result.setGooglePlaceJson(_cursor.getString(_cursorIndexOfGooglePlaceJson));
        _result.setTravelTime(_cursor.getInt(_cursorIndexOfTravelTime));
        final boolean _tmp_73;
        _tmp_73 = _cursor.getInt(_cursorIndexOfUseCurrentLocation) != 0;
        // The with_traffic column again supplies useCurrentLocation, matching how the argument at
        // slot 68 was compared.
        _result.setUseCurrentLocation(_tmp_73);
        final Integer _tmp_74;
        if (_cursor.isNull(_cursorIndexOfNewListings)) {
          _tmp_74 = null;
        } else {
          _tmp_74 = _cursor.getInt(_cursorIndexOfNewListings);
        }
        _result.setNewListings(_tmp_74);
        final Integer _tmp_75;
        if (_cursor.isNull(_cursorIndexOfTotalCount)) {
          _tmp_75 = null;
        } else {
          _tmp_75 = _cursor.getInt(_cursorIndexOfTotalCount);
        }
        _result.setTotalCount(_tmp_75);
        _result.setViewCount(_cursor.getInt(_cursorIndexOfViewCount));
      } else {
        // No match: every compared column has to agree, so even one differing filter leads here.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and then the query released, in the same order and for the same
      // reason as in the other readers.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the number of stored searches without loading any rows.
   */
  @Override
  public int count() {
    // COUNT(*) always produces exactly one row, which is 0 for an empty table.
    final String _sql = "SELECT COUNT(*) FROM commute_searches;";
    // No arguments. The pooled query is still released in finally, like every other read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      // The else branch only runs if the cursor unexpectedly has no row, and it reports 0 in that
      // case.
      if(_cursor.moveToFirst()) {
        // Column 0 is the only column the query selects, so an index is used instead of a name
        // lookup.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // The same close-then-release order as the other readers, run even if reading the count
      // threw.
      _cursor.close();
      _statement.release();
    }
  }
}
