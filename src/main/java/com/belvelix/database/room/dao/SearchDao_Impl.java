package com.belvelix.database.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.belvelix.database.room.converter.DateConverter;
import com.belvelix.database.room.table.EmbeddedSearchRoomModel;
import com.belvelix.database.room.table.SearchLabelEntriesRoomModel;
import com.belvelix.database.room.table.SearchRoomModel;
import com.belvelix.realtor_core.javalib.utils.Proc;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SearchDao_Impl extends SearchDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SearchRoomModel> __insertionAdapterOfSearchRoomModel;

  private final EntityDeletionOrUpdateAdapter<SearchLabelEntriesRoomModel> __deletionAdapterOfSearchLabelEntriesRoomModel;

  private final EntityDeletionOrUpdateAdapter<SearchRoomModel> __updateAdapterOfSearchRoomModel;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOrphanEntries;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSearchName;

  public SearchDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchRoomModel = new EntityInsertionAdapter<SearchRoomModel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `searches`(`id`,`search_id`,`first_run_date`,`last_run_date`,`run_times`,`listings_viewed`,`member_id`,`search_title`,`mapi_resource_type`,`shape`,`sketch_points`,`lat_span`,`lon_span`,`center`,`address`,`street`,`city`,`county`,`state`,`state_code`,`zip_code`,`radius`,`neighborhood`,`search_points`,`price_min`,`price_max`,`beds_min`,`beds_max`,`baths_min`,`baths_max`,`sqft_min`,`sqft_max`,`lot_sqft_min`,`lot_sqft_max`,`age_min`,`age_max`,`days_on_market`,`mls_id`,`sort`,`features`,`mapi_community_features`,`prop_type`,`prop_sub_type`,`prop_status`,`no_hoa_fee`,`hoa_fee_max`,`hoa_fee_optional`,`reduced`,`is_new_listing`,`is_new_construction`,`is_new_plan`,`is_recently_sold`,`is_pending`,`is_contingent`,`is_foreclosure`,`hide_foreclosure`,`is_senior_community`,`hide_senior_community`,`has_matterport`,`has_virtual_tour`,`has_tour`,`recently_removed_from_mls`,`dogs`,`cats`,`no_pets_allowed`,`no_pet_policy`,`created_date`,`open_house_date_min`,`open_house_date_max`,`school_id`,`school_district_id`,`smart_search`,`mpr_id`,`has_catchment`,`school_name`,`school_district_name`,`role`,`first_name`,`last_name`,`email`,`new_listings`,`total_count`,`view_count`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchRoomModel value) {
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
    this.__deletionAdapterOfSearchLabelEntriesRoomModel = new EntityDeletionOrUpdateAdapter<SearchLabelEntriesRoomModel>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `search_label_entries` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchLabelEntriesRoomModel value) {
        stmt.bindLong(1, value.getLabelId());
      }
    };
    this.__updateAdapterOfSearchRoomModel = new EntityDeletionOrUpdateAdapter<SearchRoomModel>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `searches` SET `id` = ?,`search_id` = ?,`first_run_date` = ?,`last_run_date` = ?,`run_times` = ?,`listings_viewed` = ?,`member_id` = ?,`search_title` = ?,`mapi_resource_type` = ?,`shape` = ?,`sketch_points` = ?,`lat_span` = ?,`lon_span` = ?,`center` = ?,`address` = ?,`street` = ?,`city` = ?,`county` = ?,`state` = ?,`state_code` = ?,`zip_code` = ?,`radius` = ?,`neighborhood` = ?,`search_points` = ?,`price_min` = ?,`price_max` = ?,`beds_min` = ?,`beds_max` = ?,`baths_min` = ?,`baths_max` = ?,`sqft_min` = ?,`sqft_max` = ?,`lot_sqft_min` = ?,`lot_sqft_max` = ?,`age_min` = ?,`age_max` = ?,`days_on_market` = ?,`mls_id` = ?,`sort` = ?,`features` = ?,`mapi_community_features` = ?,`prop_type` = ?,`prop_sub_type` = ?,`prop_status` = ?,`no_hoa_fee` = ?,`hoa_fee_max` = ?,`hoa_fee_optional` = ?,`reduced` = ?,`is_new_listing` = ?,`is_new_construction` = ?,`is_new_plan` = ?,`is_recently_sold` = ?,`is_pending` = ?,`is_contingent` = ?,`is_foreclosure` = ?,`hide_foreclosure` = ?,`is_senior_community` = ?,`hide_senior_community` = ?,`has_matterport` = ?,`has_virtual_tour` = ?,`has_tour` = ?,`recently_removed_from_mls` = ?,`dogs` = ?,`cats` = ?,`no_pets_allowed` = ?,`no_pet_policy` = ?,`created_date` = ?,`open_house_date_min` = ?,`open_house_date_max` = ?,`school_id` = ?,`school_district_id` = ?,`smart_search` = ?,`mpr_id` = ?,`has_catchment` = ?,`school_name` = ?,`school_district_name` = ?,`role` = ?,`first_name` = ?,`last_name` = ?,`email` = ?,`new_listings` = ?,`total_count` = ?,`view_count` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchRoomModel value) {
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
    this.__preparedStmtOfDeleteOrphanEntries = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM searches WHERE id NOT IN (SELECT search_row_id FROM search_label_entries)";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSearchName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE searches SET member_id = ? WHERE ((? IS NULL AND member_id IS NULL) OR member_id = ?)";
        return _query;
      }
    };
  }

  @Override
  public long insertSearchRecord(final SearchRoomModel search) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfSearchRoomModel.insertAndReturnId(search);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertLabelEntries(final List<SearchLabelEntriesRoomModel> entries) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSearchLabelEntriesRoomModel.handleMultiple(entries);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<SearchRoomModel> findSearches(final String memberId, final int labelId) {
    final String _sql = "SELECT searches.* FROM searches INNER JOIN search_label_entries ON searches.id = search_label_entries.search_row_id WHERE ((? IS NULL AND searches.member_id IS NULL) OR searches.member_id = ?) AND search_label_entries.label_id = ? ORDER BY searches.created_date DESC";
    final int _argCount = 3;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (memberId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, memberId);
    }
    _argIndex++;
    if (memberId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, memberId);
    }
    _argIndex++;
    _statement.bindLong(_argIndex, labelId);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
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
      final int _cursorIndexOfNewListings = CursorUtil.getColumnIndexOrThrow(_cursor, "new_listings");
      final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_count");
      final int _cursorIndexOfViewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "view_count");
      final List<SearchRoomModel> _result = new ArrayList<SearchRoomModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SearchRoomModel _item;
        _item = new SearchRoomModel();
        if (_cursor.isNull(_cursorIndexOfRowId)) {
          _item.rowId = null;
        } else {
          _item.rowId = _cursor.getInt(_cursorIndexOfRowId);
        }
        _item.searchId = _cursor.getString(_cursorIndexOfSearchId);
        final Long _tmp;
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
          _item.radius = _cursor.getFloat(_cursorIndexOfRadius);
        }
        _item.neighborhood = _cursor.getString(_cursorIndexOfNeighborhood);
        _item.searchPoints = _cursor.getString(_cursorIndexOfSearchPoints);
        if (_cursor.isNull(_cursorIndexOfPriceMin)) {
          _item.priceMin = null;
        } else {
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
        final Integer _tmp_49;
        if (_cursor.isNull(_cursorIndexOfNewListings)) {
          _tmp_49 = null;
        } else {
          _tmp_49 = _cursor.getInt(_cursorIndexOfNewListings);
        }
        _item.setNewListings(_tmp_49);
        final Integer _tmp_50;
        if (_cursor.isNull(_cursorIndexOfTotalCount)) {
          _tmp_50 = null;
        } else {
          _tmp_50 = _cursor.getInt(_cursorIndexOfTotalCount);
        }
        _item.setTotalCount(_tmp_50);
        _item.setViewCount(_cursor.getInt(_cursorIndexOfViewCount));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public SearchRoomModel findLatestSearch(final String memberId, final int labelId) {
    final String _sql = "SELECT searches.* FROM searches INNER JOIN search_label_entries ON searches.id = search_label_entries.search_row_id WHERE ((? IS NULL AND searches.member_id IS NULL) OR searches.member_id = ?) AND search_label_entries.label_id = ? ORDER BY searches.last_run_date DESC LIMIT 1";
    final int _argCount = 3;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (memberId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, memberId);
    }
    _argIndex++;
    if (memberId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, memberId);
    }
    _argIndex++;
    _statement.bindLong(_argIndex, labelId);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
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
      final int _cursorIndexOfNewListings = CursorUtil.getColumnIndexOrThrow(_cursor, "new_listings");
      final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_count");
      final int _cursorIndexOfViewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "view_count");
      final SearchRoomModel _result;
      if(_cursor.moveToFirst()) {
        _result = new SearchRoomModel();
        if (_cursor.isNull(_cursorIndexOfRowId)) {
          _result.rowId = null;
        } else {
          _result.rowId = _cursor.getInt(_cursorIndexOfRowId);
        }
        _result.searchId = _cursor.getString(_cursorIndexOfSearchId);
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
        _result.setViewCount(_cursor.getInt(_cursorIndexOfViewCount));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public SearchRoomModel findExistingSearch(final String memberId, final String mapiResourceType, final String shape, final String sketchPoints, final String latSpan, final String lonSpan, final String center, final String address, final String street, final String city, final String state, final String county, final String stateCode, final String zipCode, final Float radius, final String neighborhood, final String searchPoints, final Integer priceMin, final Integer priceMax, final Integer bedsMin, final Integer bedsMax, final Float bathsMin, final Float bathsMax, final Integer sqftMin, final Integer sqftMax, final Integer lotSqftMin, final Integer lotSqftMax, final Integer ageMin, final Integer ageMax, final Integer daysOnMarket, final String mlsId, final String features, final String mapiCommunityFeatures, final String propType, final String propSubType, final String propStatus, final Boolean isReduced, final Boolean isNewConstruction, final Boolean isNewPlan, final Boolean isRecentlySold, final Boolean isPending, final Boolean isContingent, final Boolean isForeclosure, final Boolean hideForeclosure, final Boolean isSeniorCommunity, final Boolean hideSeniorCommunity, final Boolean hasMatterport, final Boolean hasVirtualTours, final Boolean hasTour, final Boolean isRecentlyRemovedFromMls, final Boolean areDogsAllowed, final Boolean areCatsAllowed, final Boolean noPetsAllowed, final Boolean noPetPolicy, final Date openHouseDateMin, final Date openHouseDateMax, final String schoolId, final Boolean isSmartSearch, final Boolean noHoaFee, final Double hoaMaxFee, final Double hoaFeeOptional, final String schoolDistrictId, final String mprId, final Boolean hasCatchment, final String schoolName, final String schoolDistrictName, final String role, final String firstName, final String lastName, final String email) {
    final String _sql = "SELECT * FROM searches WHERE ((? IS NULL AND member_id IS NULL) OR member_id = ?) AND mapi_resource_type IS ? AND shape IS ? AND sketch_points IS ? AND lat_span IS ? AND lon_span IS ? AND center IS ? AND address IS ? AND street IS ? AND city IS ? AND state IS ? AND county IS ? AND state_code IS ? AND zip_code IS ? AND radius IS ? AND neighborhood IS ? AND search_points IS ? AND price_min IS ? AND price_max IS ? AND beds_min IS ? AND beds_max IS ? AND baths_min IS ? AND baths_max IS ? AND sqft_min IS ? AND sqft_max IS ? AND lot_sqft_min IS ? AND lot_sqft_max IS ? AND age_min IS ? AND age_max IS ? AND days_on_market IS ? AND mls_id IS ? AND features IS ? AND mapi_community_features IS ? AND prop_type IS ? AND prop_sub_type IS ? AND COALESCE(NULLIF(prop_status, ''), mapi_resource_type) IS COALESCE(NULLIF(?, ''), mapi_resource_type) AND reduced IS ? AND is_new_construction IS ? AND is_new_plan IS ? AND is_recently_sold IS ? AND is_pending IS ? AND is_contingent IS ? AND is_foreclosure IS ? AND hide_foreclosure IS ? AND is_senior_community IS ? AND hide_senior_community IS ? AND has_matterport IS ? AND has_virtual_tour IS ? AND has_tour IS ? AND recently_removed_from_mls IS ? AND dogs IS ? AND cats IS ? AND no_pets_allowed IS ? AND no_pet_policy IS ? AND open_house_date_min IS ? AND open_house_date_max IS ? AND school_id IS ? AND smart_search IS ? AND no_hoa_fee IS ? AND hoa_fee_max IS ? AND hoa_fee_optional IS ? AND school_district_id IS ? AND mpr_id IS ? AND has_catchment IS ? AND school_name IS ? AND school_district_name IS ? AND role IS ? AND first_name IS ? AND last_name IS ? AND email IS ? LIMIT 1";
    final int _argCount = 71;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (memberId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, memberId);
    }
    _argIndex++;
    if (memberId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, memberId);
    }
    _argIndex++;
    if (mapiResourceType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mapiResourceType);
    }
    _argIndex++;
    if (shape == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, shape);
    }
    _argIndex++;
    if (sketchPoints == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sketchPoints);
    }
    _argIndex++;
    if (latSpan == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, latSpan);
    }
    _argIndex++;
    if (lonSpan == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lonSpan);
    }
    _argIndex++;
    if (center == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, center);
    }
    _argIndex++;
    if (address == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, address);
    }
    _argIndex++;
    if (street == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, street);
    }
    _argIndex++;
    if (city == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, city);
    }
    _argIndex++;
    if (state == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, state);
    }
    _argIndex++;
    if (county == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, county);
    }
    _argIndex++;
    if (stateCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, stateCode);
    }
    _argIndex++;
    if (zipCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, zipCode);
    }
    _argIndex++;
    if (radius == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindDouble(_argIndex, radius);
    }
    _argIndex++;
    if (neighborhood == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, neighborhood);
    }
    _argIndex++;
    if (searchPoints == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchPoints);
    }
    _argIndex++;
    if (priceMin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, priceMin);
    }
    _argIndex++;
    if (priceMax == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, priceMax);
    }
    _argIndex++;
    if (bedsMin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, bedsMin);
    }
    _argIndex++;
    if (bedsMax == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, bedsMax);
    }
    _argIndex++;
    if (bathsMin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindDouble(_argIndex, bathsMin);
    }
    _argIndex++;
    if (bathsMax == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindDouble(_argIndex, bathsMax);
    }
    _argIndex++;
    if (sqftMin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, sqftMin);
    }
    _argIndex++;
    if (sqftMax == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, sqftMax);
    }
    _argIndex++;
    if (lotSqftMin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, lotSqftMin);
    }
    _argIndex++;
    if (lotSqftMax == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, lotSqftMax);
    }
    _argIndex++;
    if (ageMin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, ageMin);
    }
    _argIndex++;
    if (ageMax == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, ageMax);
    }
    _argIndex++;
    if (daysOnMarket == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, daysOnMarket);
    }
    _argIndex++;
    if (mlsId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mlsId);
    }
    _argIndex++;
    if (features == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, features);
    }
    _argIndex++;
    if (mapiCommunityFeatures == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mapiCommunityFeatures);
    }
    _argIndex++;
    if (propType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, propType);
    }
    _argIndex++;
    if (propSubType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, propSubType);
    }
    _argIndex++;
    if (propStatus == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, propStatus);
    }
    _argIndex++;
    final Integer _tmpArg45 = isReduced == null ? null : (isReduced ? 1 : 0);
    if (_tmpArg45 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmpArg45);
    }
    _argIndex++;
    final Integer _tmpArg46 = isNewConstruction == null ? null : (isNewConstruction ? 1 : 0);
    if (_tmpArg46 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmpArg46);
    }
    _argIndex++;
    final Integer _tmpArg47 = isNewPlan == null ? null : (isNewPlan ? 1 : 0);
    if (_tmpArg47 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmpArg47);
    }
    _argIndex++;
    final Integer _tmpArg48 = isRecentlySold == null ? null : (isRecentlySold ? 1 : 0);
    if (_tmpArg48 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmpArg48);
    }
    _argIndex++;
    final Integer _tmpArg49 = isPending == null ? null : (isPending ? 1 : 0);
    if (_tmpArg49 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmpArg49);
    }
    _argIndex++;
    final Integer _tmpArg50 = isContingent == null ? null : (isContingent ? 1 : 0);
    if (_tmpArg50 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmpArg50);
    }
    _argIndex++;
    final Integer _tmpArg51 = isForeclosure == null ? null : (isForeclosure ? 1 : 0);
    if (_tmpArg51 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmpArg51);
    }
    _argIndex++;
    final Integer _tmpArg52 = hideForeclosure == null ? null : (hideForeclosure ? 1 : 0);
    if (_tmpArg52 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmpArg52);
    }
    _argIndex++;
    final Integer _tmpArg53 = isSeniorCommunity == null ? null : (isSeniorCommunity ? 1 : 0);
    if (_tmpArg53 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmpArg53);
    }
    _argIndex++;
    final Integer _tmpArg54 = hideSeniorCommunity == null ? null : (hideSeniorCommunity ? 1 : 0);
    if (_tmpArg54 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmpArg54);
    }
    _argIndex++;
    final Integer _tmpArg55 = hasMatterport == null ? null : (hasMatterport ? 1 : 0);
    if (_tmpArg55 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmpArg55);
    }
    _argIndex++;
    final Integer _tmpArg56 = hasVirtualTours == null ? null : (hasVirtualTours ? 1 : 0);
    if (_tmpArg56 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmpArg56);
    }
    _argIndex++;
    final Integer _tmpArg57 = hasTour == null ? null : (hasTour ? 1 : 0);
    if (_tmpArg57 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmpArg57);
    }
    _argIndex++;
    final Integer _tmpArg58 = isRecentlyRemovedFromMls == null ? null : (isRecentlyRemovedFromMls ? 1 : 0);
    if (_tmpArg58 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmpArg58);
    }
    _argIndex++;
    final Integer _tmpArg59 = areDogsAllowed == null ? null : (areDogsAllowed ? 1 : 0);
    if (_tmpArg59 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmpArg59);
    }
    _argIndex++;
    final Integer _tmpArg60 = areCatsAllowed == null ? null : (areCatsAllowed ? 1 : 0);
    if (_tmpArg60 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmpArg60);
    }
    _argIndex++;
    final Integer _tmpArg61 = noPetsAllowed == null ? null : (noPetsAllowed ? 1 : 0);
    if (_tmpArg61 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmpArg61);
    }
    _argIndex++;
    final Integer _tmpArg62 = noPetPolicy == null ? null : (noPetPolicy ? 1 : 0);
    if (_tmpArg62 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmpArg62);
    }
    _argIndex++;
    final Long _tmpArg63 = DateConverter.toTimestamp(openHouseDateMin);
    if (_tmpArg63 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmpArg63);
    }
    _argIndex++;
    final Long _tmpArg64 = DateConverter.toTimestamp(openHouseDateMax);
    if (_tmpArg64 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmpArg64);
    }
    _argIndex++;
    if (schoolId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, schoolId);
    }
    _argIndex++;
    final Integer _tmpArg66 = isSmartSearch == null ? null : (isSmartSearch ? 1 : 0);
    if (_tmpArg66 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmpArg66);
    }
    _argIndex++;
    final Integer _tmpArg67 = noHoaFee == null ? null : (noHoaFee ? 1 : 0);
    if (_tmpArg67 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmpArg67);
    }
    _argIndex++;
    if (hoaMaxFee == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindDouble(_argIndex, hoaMaxFee);
    }
    _argIndex++;
    if (hoaFeeOptional == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindDouble(_argIndex, hoaFeeOptional);
    }
    _argIndex++;
    if (schoolDistrictId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, schoolDistrictId);
    }
    _argIndex++;
    if (mprId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mprId);
    }
    _argIndex++;
    final Integer _tmpArg72 = hasCatchment == null ? null : (hasCatchment ? 1 : 0);
    if (_tmpArg72 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmpArg72);
    }
    _argIndex++;
    if (schoolName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, schoolName);
    }
    _argIndex++;
    if (schoolDistrictName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, schoolDistrictName);
    }
    _argIndex++;
    if (role == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, role);
    }
    _argIndex++;
    if (firstName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, firstName);
    }
    _argIndex++;
    if (lastName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lastName);
    }
    _argIndex++;
    if (email == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, email);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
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
      final int _cursorIndexOfNewListings = CursorUtil.getColumnIndexOrThrow(_cursor, "new_listings");
      final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_count");
      final int _cursorIndexOfViewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "view_count");
      final SearchRoomModel _result;
      if(_cursor.moveToFirst()) {
        _result = new SearchRoomModel();
        if (_cursor.isNull(_cursorIndexOfRowId)) {
          _result.rowId = null;
        } else {
          _result.rowId = _cursor.getInt(_cursorIndexOfRowId);
        }
        _result.searchId = _cursor.getString(_cursorIndexOfSearchId);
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
        _result.setViewCount(_cursor.getInt(_cursorIndexOfViewCount));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteOrphanEntries() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOrphanEntries.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOrphanEntries.release(_stmt);
    }
  }

  @Override
  public void updateSearchName(final String oldName, final String newName) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSearchName.acquire();
    int _argIndex = 1;
    if (newName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, newName);
    }
    _argIndex++;
    if (oldName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, oldName);
    }
    _argIndex++;
    if (oldName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, oldName);
    }
    _argIndex++;
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSearchName.release(_stmt);
    }
  }

  @Override
  public void deleteSearch(final SearchRoomModel search) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSearchRoomModel.handle(search);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<String> findNames(final long[] rowIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT search_id FROM searches WHERE id IN (");
    final int _inputSize = rowIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (long _item : rowIds) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  void deleteLabelsForNames(final String memberId, final List<String> rowIds) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE searches SET view_count = view_count + 1 WHERE ((");
    _stringBuilder.append("?");
    _stringBuilder.append(" IS NULL AND member_id IS NULL) OR member_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(") AND id IN (");
    final int _inputSize = rowIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (memberId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, memberId);
    }
    _argIndex++;
    if (memberId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, memberId);
    }
    _argIndex++;
    for (String _item : rowIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int countLabelEntries(final String memberId, final long labelId) {
    final String _sql = "SELECT COUNT(*) FROM search_label_entries INNER JOIN searches ON searches.id = search_label_entries.search_row_id WHERE ((? IS NULL AND searches.member_id IS NULL) OR searches.member_id = ?) AND search_label_entries.label_id = ?";
    final int _argCount = 3;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (memberId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, memberId);
    }
    _argIndex++;
    if (memberId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, memberId);
    }
    _argIndex++;
    _statement.bindLong(_argIndex, labelId);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Date getLastUpdate(final String memberId, final int... labelIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT MAX(search_label_entries.updated_at) FROM searches INNER JOIN search_label_entries ON searches.id = search_label_entries.search_row_id WHERE ((");
    _stringBuilder.append("?");
    _stringBuilder.append(" IS NULL AND searches.member_id IS NULL) OR searches.member_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(") AND search_label_entries.label_id IN (");
    final int _inputSize = labelIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 2 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (memberId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, memberId);
    }
    _argIndex++;
    if (memberId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, memberId);
    }
    _argIndex++;
    for (int _item : labelIds) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final Date _result;
      if(_cursor.moveToFirst()) {
        final Long _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(0);
        }
        _result = DateConverter.toDate(_tmp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteByIds(final String... deletedIds) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE searches SET search_id = NULL WHERE search_id IN (");
    final int _inputSize = deletedIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : deletedIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSearchByName(final String oldSearchId, final String newSearchId) {
    __db.assertNotSuspendingTransaction();
    final String _sql = "DELETE FROM searches WHERE search_id = ?";
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (oldSearchId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, oldSearchId);
    }
    _argIndex++;
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByMemberAndLabel(final String memberId, final int labelId) {
    __db.assertNotSuspendingTransaction();
    final String _sql = "DELETE FROM search_label_entries WHERE label_id = ? AND search_row_id IN (SELECT id FROM searches WHERE ((? IS NULL AND member_id IS NULL) OR member_id = ?))";
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, labelId);
    _argIndex++;
    if (memberId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, memberId);
    }
    _argIndex++;
    if (memberId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, memberId);
    }
    _argIndex++;
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByMemberAndRow(final String memberId, final long rowId) {
    __db.assertNotSuspendingTransaction();
    final String _sql = "DELETE FROM search_label_entries WHERE label_id = ? AND search_row_id IN (SELECT id FROM searches WHERE ((? IS NULL AND member_id IS NULL) OR member_id = ?))";
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, rowId);
    _argIndex++;
    if (memberId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, memberId);
    }
    _argIndex++;
    if (memberId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, memberId);
    }
    _argIndex++;
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertSearches(final List<SearchRoomModel> searches) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfSearchRoomModel.insertAndReturnIdsArray(searches);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public SearchRoomModel findSearchRow(final String memberId, final int labelId) {
    final String _sql = "SELECT searches.* FROM searches INNER JOIN search_label_entries ON searches.id = search_label_entries.search_row_id WHERE searches.search_id = ? AND search_label_entries.label_id = ? ORDER BY search_label_entries.created_at DESC LIMIT 1";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (memberId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, memberId);
    }
    _argIndex++;
    _statement.bindLong(_argIndex, labelId);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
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
      final int _cursorIndexOfNewListings = CursorUtil.getColumnIndexOrThrow(_cursor, "new_listings");
      final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_count");
      final int _cursorIndexOfViewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "view_count");
      final SearchRoomModel _result;
      if(_cursor.moveToFirst()) {
        _result = new SearchRoomModel();
        if (_cursor.isNull(_cursorIndexOfRowId)) {
          _result.rowId = null;
        } else {
          _result.rowId = _cursor.getInt(_cursorIndexOfRowId);
        }
        _result.searchId = _cursor.getString(_cursorIndexOfSearchId);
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
        _result.setViewCount(_cursor.getInt(_cursorIndexOfViewCount));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public SearchRoomModel findSearchByName(final String searchId) {
    final String _sql = "SELECT * FROM searches WHERE search_id = ? LIMIT 1";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (searchId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchId);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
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
      final int _cursorIndexOfNewListings = CursorUtil.getColumnIndexOrThrow(_cursor, "new_listings");
      final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_count");
      final int _cursorIndexOfViewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "view_count");
      final SearchRoomModel _result;
      if(_cursor.moveToFirst()) {
        _result = new SearchRoomModel();
        if (_cursor.isNull(_cursorIndexOfRowId)) {
          _result.rowId = null;
        } else {
          _result.rowId = _cursor.getInt(_cursorIndexOfRowId);
        }
        _result.searchId = _cursor.getString(_cursorIndexOfSearchId);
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
        _result.setViewCount(_cursor.getInt(_cursorIndexOfViewCount));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public SearchRoomModel findSearch(final String memberId, final int labelId) {
    final String _sql = "SELECT searches.* FROM searches INNER JOIN search_label_entries ON searches.id = search_label_entries.search_row_id WHERE ((? IS NULL AND searches.member_id IS NULL) OR searches.member_id = ?) AND search_label_entries.label_id = ? ORDER BY searches.created_date DESC LIMIT 1";
    final int _argCount = 3;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (memberId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, memberId);
    }
    _argIndex++;
    if (memberId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, memberId);
    }
    _argIndex++;
    _statement.bindLong(_argIndex, labelId);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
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
      final int _cursorIndexOfNewListings = CursorUtil.getColumnIndexOrThrow(_cursor, "new_listings");
      final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_count");
      final int _cursorIndexOfViewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "view_count");
      final SearchRoomModel _result;
      if(_cursor.moveToFirst()) {
        _result = new SearchRoomModel();
        if (_cursor.isNull(_cursorIndexOfRowId)) {
          _result.rowId = null;
        } else {
          _result.rowId = _cursor.getInt(_cursorIndexOfRowId);
        }
        _result.searchId = _cursor.getString(_cursorIndexOfSearchId);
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
        _result.setViewCount(_cursor.getInt(_cursorIndexOfViewCount));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public EmbeddedSearchRoomModel findEmbeddedSearch(final String memberId, final int rowId) {
    final String _sql = "SELECT searches.*, search_label_entries.id AS entry_id, search_label_entries.search_row_id, search_label_entries.label_id, search_label_entries.created_at, search_label_entries.updated_at FROM searches INNER JOIN search_label_entries ON searches.id = search_label_entries.search_row_id WHERE ((? IS NULL AND searches.member_id IS NULL) OR searches.member_id = ?) AND searches.id = ? LIMIT 1";
    final int _argCount = 3;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (memberId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, memberId);
    }
    _argIndex++;
    if (memberId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, memberId);
    }
    _argIndex++;
    _statement.bindLong(_argIndex, rowId);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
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
      final int _cursorIndexOfNewListings = CursorUtil.getColumnIndexOrThrow(_cursor, "new_listings");
      final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_count");
      final int _cursorIndexOfViewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "view_count");
      final int _cursorIndexOfEntryId = CursorUtil.getColumnIndexOrThrow(_cursor, "entry_id");
      final int _cursorIndexOfEntrySearchId = CursorUtil.getColumnIndexOrThrow(_cursor, "search_row_id");
      final int _cursorIndexOfEntryLabelId = CursorUtil.getColumnIndexOrThrow(_cursor, "label_id");
      final int _cursorIndexOfEntryCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfEntryUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final EmbeddedSearchRoomModel _result;
      if(_cursor.moveToFirst()) {
        _result = new EmbeddedSearchRoomModel();
        final SearchRoomModel _tmpSearchRoom = new SearchRoomModel();
        if (_cursor.isNull(_cursorIndexOfRowId)) {
          _tmpSearchRoom.rowId = null;
        } else {
          _tmpSearchRoom.rowId = _cursor.getInt(_cursorIndexOfRowId);
        }
        _tmpSearchRoom.searchId = _cursor.getString(_cursorIndexOfSearchId);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfFirstRunDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfFirstRunDate);
        }
        _tmpSearchRoom.firstRunDate = DateConverter.toDate(_tmp);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfLastRunDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfLastRunDate);
        }
        _tmpSearchRoom.lastRunDate = DateConverter.toDate(_tmp_1);
        if (_cursor.isNull(_cursorIndexOfRunTimes)) {
          _tmpSearchRoom.runTimes = null;
        } else {
          _tmpSearchRoom.runTimes = _cursor.getLong(_cursorIndexOfRunTimes);
        }
        if (_cursor.isNull(_cursorIndexOfListingsViewed)) {
          _tmpSearchRoom.listingsViewed = null;
        } else {
          _tmpSearchRoom.listingsViewed = _cursor.getLong(_cursorIndexOfListingsViewed);
        }
        _tmpSearchRoom.memberId = _cursor.getString(_cursorIndexOfMemberId);
        _tmpSearchRoom.searchTitle = _cursor.getString(_cursorIndexOfSearchTitle);
        _tmpSearchRoom.mapiResourceType = _cursor.getString(_cursorIndexOfMapiResourceType);
        _tmpSearchRoom.shape = _cursor.getString(_cursorIndexOfShape);
        _tmpSearchRoom.sketchPoints = _cursor.getString(_cursorIndexOfSketchPoints);
        _tmpSearchRoom.latSpan = _cursor.getString(_cursorIndexOfLatSpan);
        _tmpSearchRoom.lonSpan = _cursor.getString(_cursorIndexOfLonSpan);
        _tmpSearchRoom.center = _cursor.getString(_cursorIndexOfCenter);
        _tmpSearchRoom.address = _cursor.getString(_cursorIndexOfAddress);
        _tmpSearchRoom.street = _cursor.getString(_cursorIndexOfStreet);
        _tmpSearchRoom.city = _cursor.getString(_cursorIndexOfCity);
        _tmpSearchRoom.county = _cursor.getString(_cursorIndexOfCounty);
        _tmpSearchRoom.state = _cursor.getString(_cursorIndexOfState);
        _tmpSearchRoom.stateCode = _cursor.getString(_cursorIndexOfStateCode);
        _tmpSearchRoom.zipCode = _cursor.getString(_cursorIndexOfZipCode);
        if (_cursor.isNull(_cursorIndexOfRadius)) {
          _tmpSearchRoom.radius = null;
        } else {
          _tmpSearchRoom.radius = _cursor.getFloat(_cursorIndexOfRadius);
        }
        _tmpSearchRoom.neighborhood = _cursor.getString(_cursorIndexOfNeighborhood);
        _tmpSearchRoom.searchPoints = _cursor.getString(_cursorIndexOfSearchPoints);
        if (_cursor.isNull(_cursorIndexOfPriceMin)) {
          _tmpSearchRoom.priceMin = null;
        } else {
          _tmpSearchRoom.priceMin = _cursor.getInt(_cursorIndexOfPriceMin);
        }
        if (_cursor.isNull(_cursorIndexOfPriceMax)) {
          _tmpSearchRoom.priceMax = null;
        } else {
          _tmpSearchRoom.priceMax = _cursor.getInt(_cursorIndexOfPriceMax);
        }
        if (_cursor.isNull(_cursorIndexOfBedsMin)) {
          _tmpSearchRoom.bedsMin = null;
        } else {
          _tmpSearchRoom.bedsMin = _cursor.getInt(_cursorIndexOfBedsMin);
        }
        if (_cursor.isNull(_cursorIndexOfBedsMax)) {
          _tmpSearchRoom.bedsMax = null;
        } else {
          _tmpSearchRoom.bedsMax = _cursor.getInt(_cursorIndexOfBedsMax);
        }
        if (_cursor.isNull(_cursorIndexOfBathsMin)) {
          _tmpSearchRoom.bathsMin = null;
        } else {
          _tmpSearchRoom.bathsMin = _cursor.getFloat(_cursorIndexOfBathsMin);
        }
        if (_cursor.isNull(_cursorIndexOfBathsMax)) {
          _tmpSearchRoom.bathsMax = null;
        } else {
          _tmpSearchRoom.bathsMax = _cursor.getFloat(_cursorIndexOfBathsMax);
        }
        if (_cursor.isNull(_cursorIndexOfSqftMin)) {
          _tmpSearchRoom.sqftMin = null;
        } else {
          _tmpSearchRoom.sqftMin = _cursor.getInt(_cursorIndexOfSqftMin);
        }
        if (_cursor.isNull(_cursorIndexOfSqftMax)) {
          _tmpSearchRoom.sqftMax = null;
        } else {
          _tmpSearchRoom.sqftMax = _cursor.getInt(_cursorIndexOfSqftMax);
        }
        if (_cursor.isNull(_cursorIndexOfLotSqftMin)) {
          _tmpSearchRoom.lotSqftMin = null;
        } else {
          _tmpSearchRoom.lotSqftMin = _cursor.getInt(_cursorIndexOfLotSqftMin);
        }
        if (_cursor.isNull(_cursorIndexOfLotSqftMax)) {
          _tmpSearchRoom.lotSqftMax = null;
        } else {
          _tmpSearchRoom.lotSqftMax = _cursor.getInt(_cursorIndexOfLotSqftMax);
        }
        if (_cursor.isNull(_cursorIndexOfAgeMin)) {
          _tmpSearchRoom.ageMin = null;
        } else {
          _tmpSearchRoom.ageMin = _cursor.getInt(_cursorIndexOfAgeMin);
        }
        if (_cursor.isNull(_cursorIndexOfAgeMax)) {
          _tmpSearchRoom.ageMax = null;
        } else {
          _tmpSearchRoom.ageMax = _cursor.getInt(_cursorIndexOfAgeMax);
        }
        if (_cursor.isNull(_cursorIndexOfDaysOnMarket)) {
          _tmpSearchRoom.daysOnMarket = null;
        } else {
          _tmpSearchRoom.daysOnMarket = _cursor.getInt(_cursorIndexOfDaysOnMarket);
        }
        _tmpSearchRoom.mlsId = _cursor.getString(_cursorIndexOfMlsId);
        _tmpSearchRoom.sort = _cursor.getString(_cursorIndexOfSort);
        _tmpSearchRoom.features = _cursor.getString(_cursorIndexOfFeatures);
        _tmpSearchRoom.mapiCommunityFeatures = _cursor.getString(_cursorIndexOfMapiCommunityFeatures);
        _tmpSearchRoom.propType = _cursor.getString(_cursorIndexOfPropType);
        _tmpSearchRoom.propSubType = _cursor.getString(_cursorIndexOfPropSubType);
        _tmpSearchRoom.propStatus = _cursor.getString(_cursorIndexOfPropStatus);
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
        _tmpSearchRoom.noHoaFee = _tmp_3;
        if (_cursor.isNull(_cursorIndexOfHoaMaxFee)) {
          _tmpSearchRoom.hoaMaxFee = null;
        } else {
          _tmpSearchRoom.hoaMaxFee = _cursor.getDouble(_cursorIndexOfHoaMaxFee);
        }
        if (_cursor.isNull(_cursorIndexOfHoaFeeOptional)) {
          _tmpSearchRoom.hoaFeeOptional = null;
        } else {
          _tmpSearchRoom.hoaFeeOptional = _cursor.getDouble(_cursorIndexOfHoaFeeOptional);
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
        _tmpSearchRoom.reduced = _tmp_5;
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
        _tmpSearchRoom.newListing = _tmp_7;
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
        _tmpSearchRoom.newConstruction = _tmp_9;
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
        _tmpSearchRoom.newPlan = _tmp_11;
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
        _tmpSearchRoom.recentlySold = _tmp_13;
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
        _tmpSearchRoom.pending = _tmp_15;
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
        _tmpSearchRoom.contingent = _tmp_17;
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
        _tmpSearchRoom.foreclosure = _tmp_19;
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
        _tmpSearchRoom.hideForeclosure = _tmp_21;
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
        _tmpSearchRoom.seniorCommunity = _tmp_23;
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
        _tmpSearchRoom.hideSeniorCommunity = _tmp_25;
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
        _tmpSearchRoom.hasMatterport = _tmp_27;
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
        _tmpSearchRoom.hasVirtualTours = _tmp_29;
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
        _tmpSearchRoom.hasTour = _tmp_31;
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
        _tmpSearchRoom.recentlyRemovedFromMls = _tmp_33;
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
        _tmpSearchRoom.dogsAllowed = _tmp_35;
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
        _tmpSearchRoom.catsAllowed = _tmp_37;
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
        _tmpSearchRoom.noPetsAllowed = _tmp_39;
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
        _tmpSearchRoom.noPetPolicy = _tmp_41;
        final Long _tmp_42;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmp_42 = null;
        } else {
          _tmp_42 = _cursor.getLong(_cursorIndexOfCreatedDate);
        }
        _tmpSearchRoom.createdDate = DateConverter.toDate(_tmp_42);
        final Long _tmp_43;
        if (_cursor.isNull(_cursorIndexOfOpenHouseDateMin)) {
          _tmp_43 = null;
        } else {
          _tmp_43 = _cursor.getLong(_cursorIndexOfOpenHouseDateMin);
        }
        _tmpSearchRoom.openHouseDateMin = DateConverter.toDate(_tmp_43);
        final Long _tmp_44;
        if (_cursor.isNull(_cursorIndexOfOpenHouseDateMax)) {
          _tmp_44 = null;
        } else {
          _tmp_44 = _cursor.getLong(_cursorIndexOfOpenHouseDateMax);
        }
        _tmpSearchRoom.openHouseDateMax = DateConverter.toDate(_tmp_44);
        _tmpSearchRoom.schoolId = _cursor.getString(_cursorIndexOfSchoolId);
        _tmpSearchRoom.schoolDistrictId = _cursor.getString(_cursorIndexOfSchoolDistrictId);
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
        _tmpSearchRoom.smartSearch = _tmp_46;
        _tmpSearchRoom.mprId = _cursor.getString(_cursorIndexOfMprId);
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
        _tmpSearchRoom.catchment = _tmp_48;
        _tmpSearchRoom.schoolName = _cursor.getString(_cursorIndexOfSchoolName);
        _tmpSearchRoom.schoolDistrictName = _cursor.getString(_cursorIndexOfSchoolDistrictName);
        _tmpSearchRoom.role = _cursor.getString(_cursorIndexOfRole);
        _tmpSearchRoom.firstName = _cursor.getString(_cursorIndexOfFirstName);
        _tmpSearchRoom.lastName = _cursor.getString(_cursorIndexOfLastName);
        _tmpSearchRoom.email = _cursor.getString(_cursorIndexOfEmail);
        final Integer _tmp_49;
        if (_cursor.isNull(_cursorIndexOfNewListings)) {
          _tmp_49 = null;
        } else {
          _tmp_49 = _cursor.getInt(_cursorIndexOfNewListings);
        }
        _tmpSearchRoom.setNewListings(_tmp_49);
        final Integer _tmp_50;
        if (_cursor.isNull(_cursorIndexOfTotalCount)) {
          _tmp_50 = null;
        } else {
          _tmp_50 = _cursor.getInt(_cursorIndexOfTotalCount);
        }
        _tmpSearchRoom.setTotalCount(_tmp_50);
        _tmpSearchRoom.setViewCount(_cursor.getInt(_cursorIndexOfViewCount));
        final SearchLabelEntriesRoomModel _tmpLabelEntries = new SearchLabelEntriesRoomModel();
        _tmpLabelEntries.setLabelId(_cursor.getLong(_cursorIndexOfEntryId));
        _tmpLabelEntries.setSearchId(_cursor.getLong(_cursorIndexOfEntrySearchId));
        _tmpLabelEntries.setEntryId(_cursor.getLong(_cursorIndexOfEntryLabelId));
        final Long _tmpEntryCreated;
        if (_cursor.isNull(_cursorIndexOfEntryCreatedDate)) {
          _tmpEntryCreated = null;
        } else {
          _tmpEntryCreated = _cursor.getLong(_cursorIndexOfEntryCreatedDate);
        }
        _tmpLabelEntries.setCreatedDate(DateConverter.toDate(_tmpEntryCreated));
        final Long _tmpEntryUpdated;
        if (_cursor.isNull(_cursorIndexOfEntryUpdatedDate)) {
          _tmpEntryUpdated = null;
        } else {
          _tmpEntryUpdated = _cursor.getLong(_cursorIndexOfEntryUpdatedDate);
        }
        _tmpLabelEntries.setUpdatedDate(DateConverter.toDate(_tmpEntryUpdated));
        _result.setSearchRoom(_tmpSearchRoom);
        _result.setLabelEntries(_tmpLabelEntries);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Integer> findSearchIds(final String memberId, final int labelId) {
    final String _sql = "SELECT searches.id FROM searches INNER JOIN search_label_entries ON searches.id = search_label_entries.search_row_id WHERE ((? IS NULL AND searches.member_id IS NULL) OR searches.member_id = ?) AND search_label_entries.label_id = ?";
    final int _argCount = 3;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (memberId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, memberId);
    }
    _argIndex++;
    if (memberId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, memberId);
    }
    _argIndex++;
    _statement.bindLong(_argIndex, labelId);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Integer _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getInt(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SearchRoomModel> findSearchesByLabel(final String memberId, final int labelId) {
    final String _sql = "SELECT searches.* FROM searches INNER JOIN search_label_entries ON searches.id = search_label_entries.search_row_id WHERE ((? IS NULL AND searches.member_id IS NULL) OR searches.member_id = ?) AND search_label_entries.label_id = ? ORDER BY search_label_entries.updated_at DESC";
    final int _argCount = 3;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (memberId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, memberId);
    }
    _argIndex++;
    if (memberId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, memberId);
    }
    _argIndex++;
    _statement.bindLong(_argIndex, labelId);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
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
      final int _cursorIndexOfNewListings = CursorUtil.getColumnIndexOrThrow(_cursor, "new_listings");
      final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_count");
      final int _cursorIndexOfViewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "view_count");
      final List<SearchRoomModel> _result = new ArrayList<SearchRoomModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SearchRoomModel _item;
        _item = new SearchRoomModel();
        if (_cursor.isNull(_cursorIndexOfRowId)) {
          _item.rowId = null;
        } else {
          _item.rowId = _cursor.getInt(_cursorIndexOfRowId);
        }
        _item.searchId = _cursor.getString(_cursorIndexOfSearchId);
        final Long _tmp;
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
          _item.radius = _cursor.getFloat(_cursorIndexOfRadius);
        }
        _item.neighborhood = _cursor.getString(_cursorIndexOfNeighborhood);
        _item.searchPoints = _cursor.getString(_cursorIndexOfSearchPoints);
        if (_cursor.isNull(_cursorIndexOfPriceMin)) {
          _item.priceMin = null;
        } else {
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
        final Integer _tmp_49;
        if (_cursor.isNull(_cursorIndexOfNewListings)) {
          _tmp_49 = null;
        } else {
          _tmp_49 = _cursor.getInt(_cursorIndexOfNewListings);
        }
        _item.setNewListings(_tmp_49);
        final Integer _tmp_50;
        if (_cursor.isNull(_cursorIndexOfTotalCount)) {
          _tmp_50 = null;
        } else {
          _tmp_50 = _cursor.getInt(_cursorIndexOfTotalCount);
        }
        _item.setTotalCount(_tmp_50);
        _item.setViewCount(_cursor.getInt(_cursorIndexOfViewCount));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<EmbeddedSearchRoomModel> findEmbeddedSearchesPage(final String memberId, final long[] labelIds, final long[] collapseFlags, final int limit, final int offset) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT searches.*, search_label_entries.id AS entry_id, search_label_entries.search_row_id, search_label_entries.label_id, search_label_entries.created_at, search_label_entries.updated_at FROM searches INNER JOIN search_label_entries ON searches.id = search_label_entries.search_row_id WHERE ((");
    _stringBuilder.append("?");
    _stringBuilder.append(" IS NULL AND searches.member_id IS NULL) OR searches.member_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(") AND search_label_entries.label_id IN (");
    final int _inputSize = labelIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND searches.id NOT IN (SELECT search_row_id FROM search_label_entries WHERE label_id IN (");
    final int _inputSize_1 = collapseFlags.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(")) ORDER BY search_label_entries.updated_at DESC LIMIT ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OFFSET ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 4 + _inputSize + _inputSize_1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (memberId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, memberId);
    }
    _argIndex++;
    if (memberId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, memberId);
    }
    _argIndex++;
    for (long _item : labelIds) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    for (long _item : collapseFlags) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    _statement.bindLong(_argIndex, limit);
    _argIndex++;
    _statement.bindLong(_argIndex, offset);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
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
      final int _cursorIndexOfNewListings = CursorUtil.getColumnIndexOrThrow(_cursor, "new_listings");
      final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_count");
      final int _cursorIndexOfViewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "view_count");
      final int _cursorIndexOfEntryId = CursorUtil.getColumnIndexOrThrow(_cursor, "entry_id");
      final int _cursorIndexOfEntrySearchId = CursorUtil.getColumnIndexOrThrow(_cursor, "search_row_id");
      final int _cursorIndexOfEntryLabelId = CursorUtil.getColumnIndexOrThrow(_cursor, "label_id");
      final int _cursorIndexOfEntryCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfEntryUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final List<EmbeddedSearchRoomModel> _result = new ArrayList<EmbeddedSearchRoomModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EmbeddedSearchRoomModel _item;
        _item = new EmbeddedSearchRoomModel();
        final SearchRoomModel _tmpSearchRoom = new SearchRoomModel();
        if (_cursor.isNull(_cursorIndexOfRowId)) {
          _tmpSearchRoom.rowId = null;
        } else {
          _tmpSearchRoom.rowId = _cursor.getInt(_cursorIndexOfRowId);
        }
        _tmpSearchRoom.searchId = _cursor.getString(_cursorIndexOfSearchId);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfFirstRunDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfFirstRunDate);
        }
        _tmpSearchRoom.firstRunDate = DateConverter.toDate(_tmp);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfLastRunDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfLastRunDate);
        }
        _tmpSearchRoom.lastRunDate = DateConverter.toDate(_tmp_1);
        if (_cursor.isNull(_cursorIndexOfRunTimes)) {
          _tmpSearchRoom.runTimes = null;
        } else {
          _tmpSearchRoom.runTimes = _cursor.getLong(_cursorIndexOfRunTimes);
        }
        if (_cursor.isNull(_cursorIndexOfListingsViewed)) {
          _tmpSearchRoom.listingsViewed = null;
        } else {
          _tmpSearchRoom.listingsViewed = _cursor.getLong(_cursorIndexOfListingsViewed);
        }
        _tmpSearchRoom.memberId = _cursor.getString(_cursorIndexOfMemberId);
        _tmpSearchRoom.searchTitle = _cursor.getString(_cursorIndexOfSearchTitle);
        _tmpSearchRoom.mapiResourceType = _cursor.getString(_cursorIndexOfMapiResourceType);
        _tmpSearchRoom.shape = _cursor.getString(_cursorIndexOfShape);
        _tmpSearchRoom.sketchPoints = _cursor.getString(_cursorIndexOfSketchPoints);
        _tmpSearchRoom.latSpan = _cursor.getString(_cursorIndexOfLatSpan);
        _tmpSearchRoom.lonSpan = _cursor.getString(_cursorIndexOfLonSpan);
        _tmpSearchRoom.center = _cursor.getString(_cursorIndexOfCenter);
        _tmpSearchRoom.address = _cursor.getString(_cursorIndexOfAddress);
        _tmpSearchRoom.street = _cursor.getString(_cursorIndexOfStreet);
        _tmpSearchRoom.city = _cursor.getString(_cursorIndexOfCity);
        _tmpSearchRoom.county = _cursor.getString(_cursorIndexOfCounty);
        _tmpSearchRoom.state = _cursor.getString(_cursorIndexOfState);
        _tmpSearchRoom.stateCode = _cursor.getString(_cursorIndexOfStateCode);
        _tmpSearchRoom.zipCode = _cursor.getString(_cursorIndexOfZipCode);
        if (_cursor.isNull(_cursorIndexOfRadius)) {
          _tmpSearchRoom.radius = null;
        } else {
          _tmpSearchRoom.radius = _cursor.getFloat(_cursorIndexOfRadius);
        }
        _tmpSearchRoom.neighborhood = _cursor.getString(_cursorIndexOfNeighborhood);
        _tmpSearchRoom.searchPoints = _cursor.getString(_cursorIndexOfSearchPoints);
        if (_cursor.isNull(_cursorIndexOfPriceMin)) {
          _tmpSearchRoom.priceMin = null;
        } else {
          _tmpSearchRoom.priceMin = _cursor.getInt(_cursorIndexOfPriceMin);
        }
        if (_cursor.isNull(_cursorIndexOfPriceMax)) {
          _tmpSearchRoom.priceMax = null;
        } else {
          _tmpSearchRoom.priceMax = _cursor.getInt(_cursorIndexOfPriceMax);
        }
        if (_cursor.isNull(_cursorIndexOfBedsMin)) {
          _tmpSearchRoom.bedsMin = null;
        } else {
          _tmpSearchRoom.bedsMin = _cursor.getInt(_cursorIndexOfBedsMin);
        }
        if (_cursor.isNull(_cursorIndexOfBedsMax)) {
          _tmpSearchRoom.bedsMax = null;
        } else {
          _tmpSearchRoom.bedsMax = _cursor.getInt(_cursorIndexOfBedsMax);
        }
        if (_cursor.isNull(_cursorIndexOfBathsMin)) {
          _tmpSearchRoom.bathsMin = null;
        } else {
          _tmpSearchRoom.bathsMin = _cursor.getFloat(_cursorIndexOfBathsMin);
        }
        if (_cursor.isNull(_cursorIndexOfBathsMax)) {
          _tmpSearchRoom.bathsMax = null;
        } else {
          _tmpSearchRoom.bathsMax = _cursor.getFloat(_cursorIndexOfBathsMax);
        }
        if (_cursor.isNull(_cursorIndexOfSqftMin)) {
          _tmpSearchRoom.sqftMin = null;
        } else {
          _tmpSearchRoom.sqftMin = _cursor.getInt(_cursorIndexOfSqftMin);
        }
        if (_cursor.isNull(_cursorIndexOfSqftMax)) {
          _tmpSearchRoom.sqftMax = null;
        } else {
          _tmpSearchRoom.sqftMax = _cursor.getInt(_cursorIndexOfSqftMax);
        }
        if (_cursor.isNull(_cursorIndexOfLotSqftMin)) {
          _tmpSearchRoom.lotSqftMin = null;
        } else {
          _tmpSearchRoom.lotSqftMin = _cursor.getInt(_cursorIndexOfLotSqftMin);
        }
        if (_cursor.isNull(_cursorIndexOfLotSqftMax)) {
          _tmpSearchRoom.lotSqftMax = null;
        } else {
          _tmpSearchRoom.lotSqftMax = _cursor.getInt(_cursorIndexOfLotSqftMax);
        }
        if (_cursor.isNull(_cursorIndexOfAgeMin)) {
          _tmpSearchRoom.ageMin = null;
        } else {
          _tmpSearchRoom.ageMin = _cursor.getInt(_cursorIndexOfAgeMin);
        }
        if (_cursor.isNull(_cursorIndexOfAgeMax)) {
          _tmpSearchRoom.ageMax = null;
        } else {
          _tmpSearchRoom.ageMax = _cursor.getInt(_cursorIndexOfAgeMax);
        }
        if (_cursor.isNull(_cursorIndexOfDaysOnMarket)) {
          _tmpSearchRoom.daysOnMarket = null;
        } else {
          _tmpSearchRoom.daysOnMarket = _cursor.getInt(_cursorIndexOfDaysOnMarket);
        }
        _tmpSearchRoom.mlsId = _cursor.getString(_cursorIndexOfMlsId);
        _tmpSearchRoom.sort = _cursor.getString(_cursorIndexOfSort);
        _tmpSearchRoom.features = _cursor.getString(_cursorIndexOfFeatures);
        _tmpSearchRoom.mapiCommunityFeatures = _cursor.getString(_cursorIndexOfMapiCommunityFeatures);
        _tmpSearchRoom.propType = _cursor.getString(_cursorIndexOfPropType);
        _tmpSearchRoom.propSubType = _cursor.getString(_cursorIndexOfPropSubType);
        _tmpSearchRoom.propStatus = _cursor.getString(_cursorIndexOfPropStatus);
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
        _tmpSearchRoom.noHoaFee = _tmp_3;
        if (_cursor.isNull(_cursorIndexOfHoaMaxFee)) {
          _tmpSearchRoom.hoaMaxFee = null;
        } else {
          _tmpSearchRoom.hoaMaxFee = _cursor.getDouble(_cursorIndexOfHoaMaxFee);
        }
        if (_cursor.isNull(_cursorIndexOfHoaFeeOptional)) {
          _tmpSearchRoom.hoaFeeOptional = null;
        } else {
          _tmpSearchRoom.hoaFeeOptional = _cursor.getDouble(_cursorIndexOfHoaFeeOptional);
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
        _tmpSearchRoom.reduced = _tmp_5;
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
        _tmpSearchRoom.newListing = _tmp_7;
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
        _tmpSearchRoom.newConstruction = _tmp_9;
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
        _tmpSearchRoom.newPlan = _tmp_11;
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
        _tmpSearchRoom.recentlySold = _tmp_13;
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
        _tmpSearchRoom.pending = _tmp_15;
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
        _tmpSearchRoom.contingent = _tmp_17;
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
        _tmpSearchRoom.foreclosure = _tmp_19;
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
        _tmpSearchRoom.hideForeclosure = _tmp_21;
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
        _tmpSearchRoom.seniorCommunity = _tmp_23;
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
        _tmpSearchRoom.hideSeniorCommunity = _tmp_25;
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
        _tmpSearchRoom.hasMatterport = _tmp_27;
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
        _tmpSearchRoom.hasVirtualTours = _tmp_29;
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
        _tmpSearchRoom.hasTour = _tmp_31;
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
        _tmpSearchRoom.recentlyRemovedFromMls = _tmp_33;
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
        _tmpSearchRoom.dogsAllowed = _tmp_35;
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
        _tmpSearchRoom.catsAllowed = _tmp_37;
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
        _tmpSearchRoom.noPetsAllowed = _tmp_39;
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
        _tmpSearchRoom.noPetPolicy = _tmp_41;
        final Long _tmp_42;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmp_42 = null;
        } else {
          _tmp_42 = _cursor.getLong(_cursorIndexOfCreatedDate);
        }
        _tmpSearchRoom.createdDate = DateConverter.toDate(_tmp_42);
        final Long _tmp_43;
        if (_cursor.isNull(_cursorIndexOfOpenHouseDateMin)) {
          _tmp_43 = null;
        } else {
          _tmp_43 = _cursor.getLong(_cursorIndexOfOpenHouseDateMin);
        }
        _tmpSearchRoom.openHouseDateMin = DateConverter.toDate(_tmp_43);
        final Long _tmp_44;
        if (_cursor.isNull(_cursorIndexOfOpenHouseDateMax)) {
          _tmp_44 = null;
        } else {
          _tmp_44 = _cursor.getLong(_cursorIndexOfOpenHouseDateMax);
        }
        _tmpSearchRoom.openHouseDateMax = DateConverter.toDate(_tmp_44);
        _tmpSearchRoom.schoolId = _cursor.getString(_cursorIndexOfSchoolId);
        _tmpSearchRoom.schoolDistrictId = _cursor.getString(_cursorIndexOfSchoolDistrictId);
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
        _tmpSearchRoom.smartSearch = _tmp_46;
        _tmpSearchRoom.mprId = _cursor.getString(_cursorIndexOfMprId);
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
        _tmpSearchRoom.catchment = _tmp_48;
        _tmpSearchRoom.schoolName = _cursor.getString(_cursorIndexOfSchoolName);
        _tmpSearchRoom.schoolDistrictName = _cursor.getString(_cursorIndexOfSchoolDistrictName);
        _tmpSearchRoom.role = _cursor.getString(_cursorIndexOfRole);
        _tmpSearchRoom.firstName = _cursor.getString(_cursorIndexOfFirstName);
        _tmpSearchRoom.lastName = _cursor.getString(_cursorIndexOfLastName);
        _tmpSearchRoom.email = _cursor.getString(_cursorIndexOfEmail);
        final Integer _tmp_49;
        if (_cursor.isNull(_cursorIndexOfNewListings)) {
          _tmp_49 = null;
        } else {
          _tmp_49 = _cursor.getInt(_cursorIndexOfNewListings);
        }
        _tmpSearchRoom.setNewListings(_tmp_49);
        final Integer _tmp_50;
        if (_cursor.isNull(_cursorIndexOfTotalCount)) {
          _tmp_50 = null;
        } else {
          _tmp_50 = _cursor.getInt(_cursorIndexOfTotalCount);
        }
        _tmpSearchRoom.setTotalCount(_tmp_50);
        _tmpSearchRoom.setViewCount(_cursor.getInt(_cursorIndexOfViewCount));
        final SearchLabelEntriesRoomModel _tmpLabelEntries = new SearchLabelEntriesRoomModel();
        _tmpLabelEntries.setLabelId(_cursor.getLong(_cursorIndexOfEntryId));
        _tmpLabelEntries.setSearchId(_cursor.getLong(_cursorIndexOfEntrySearchId));
        _tmpLabelEntries.setEntryId(_cursor.getLong(_cursorIndexOfEntryLabelId));
        final Long _tmpEntryCreated;
        if (_cursor.isNull(_cursorIndexOfEntryCreatedDate)) {
          _tmpEntryCreated = null;
        } else {
          _tmpEntryCreated = _cursor.getLong(_cursorIndexOfEntryCreatedDate);
        }
        _tmpLabelEntries.setCreatedDate(DateConverter.toDate(_tmpEntryCreated));
        final Long _tmpEntryUpdated;
        if (_cursor.isNull(_cursorIndexOfEntryUpdatedDate)) {
          _tmpEntryUpdated = null;
        } else {
          _tmpEntryUpdated = _cursor.getLong(_cursorIndexOfEntryUpdatedDate);
        }
        _tmpLabelEntries.setUpdatedDate(DateConverter.toDate(_tmpEntryUpdated));
        _item.setSearchRoom(_tmpSearchRoom);
        _item.setLabelEntries(_tmpLabelEntries);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<EmbeddedSearchRoomModel> findEmbeddedSearches(final String memberId, final long[] labelIds, final int limit) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT searches.*, search_label_entries.id AS entry_id, search_label_entries.search_row_id, search_label_entries.label_id, search_label_entries.created_at, search_label_entries.updated_at FROM searches INNER JOIN search_label_entries ON searches.id = search_label_entries.search_row_id WHERE ((");
    _stringBuilder.append("?");
    _stringBuilder.append(" IS NULL AND searches.member_id IS NULL) OR searches.member_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(") AND search_label_entries.label_id IN (");
    final int _inputSize = labelIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY search_label_entries.updated_at DESC LIMIT ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 3 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (memberId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, memberId);
    }
    _argIndex++;
    if (memberId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, memberId);
    }
    _argIndex++;
    for (long _item : labelIds) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    _statement.bindLong(_argIndex, limit);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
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
      final int _cursorIndexOfNewListings = CursorUtil.getColumnIndexOrThrow(_cursor, "new_listings");
      final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_count");
      final int _cursorIndexOfViewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "view_count");
      final int _cursorIndexOfEntryId = CursorUtil.getColumnIndexOrThrow(_cursor, "entry_id");
      final int _cursorIndexOfEntrySearchId = CursorUtil.getColumnIndexOrThrow(_cursor, "search_row_id");
      final int _cursorIndexOfEntryLabelId = CursorUtil.getColumnIndexOrThrow(_cursor, "label_id");
      final int _cursorIndexOfEntryCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfEntryUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final List<EmbeddedSearchRoomModel> _result = new ArrayList<EmbeddedSearchRoomModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EmbeddedSearchRoomModel _item;
        _item = new EmbeddedSearchRoomModel();
        final SearchRoomModel _tmpSearchRoom = new SearchRoomModel();
        if (_cursor.isNull(_cursorIndexOfRowId)) {
          _tmpSearchRoom.rowId = null;
        } else {
          _tmpSearchRoom.rowId = _cursor.getInt(_cursorIndexOfRowId);
        }
        _tmpSearchRoom.searchId = _cursor.getString(_cursorIndexOfSearchId);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfFirstRunDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfFirstRunDate);
        }
        _tmpSearchRoom.firstRunDate = DateConverter.toDate(_tmp);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfLastRunDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfLastRunDate);
        }
        _tmpSearchRoom.lastRunDate = DateConverter.toDate(_tmp_1);
        if (_cursor.isNull(_cursorIndexOfRunTimes)) {
          _tmpSearchRoom.runTimes = null;
        } else {
          _tmpSearchRoom.runTimes = _cursor.getLong(_cursorIndexOfRunTimes);
        }
        if (_cursor.isNull(_cursorIndexOfListingsViewed)) {
          _tmpSearchRoom.listingsViewed = null;
        } else {
          _tmpSearchRoom.listingsViewed = _cursor.getLong(_cursorIndexOfListingsViewed);
        }
        _tmpSearchRoom.memberId = _cursor.getString(_cursorIndexOfMemberId);
        _tmpSearchRoom.searchTitle = _cursor.getString(_cursorIndexOfSearchTitle);
        _tmpSearchRoom.mapiResourceType = _cursor.getString(_cursorIndexOfMapiResourceType);
        _tmpSearchRoom.shape = _cursor.getString(_cursorIndexOfShape);
        _tmpSearchRoom.sketchPoints = _cursor.getString(_cursorIndexOfSketchPoints);
        _tmpSearchRoom.latSpan = _cursor.getString(_cursorIndexOfLatSpan);
        _tmpSearchRoom.lonSpan = _cursor.getString(_cursorIndexOfLonSpan);
        _tmpSearchRoom.center = _cursor.getString(_cursorIndexOfCenter);
        _tmpSearchRoom.address = _cursor.getString(_cursorIndexOfAddress);
        _tmpSearchRoom.street = _cursor.getString(_cursorIndexOfStreet);
        _tmpSearchRoom.city = _cursor.getString(_cursorIndexOfCity);
        _tmpSearchRoom.county = _cursor.getString(_cursorIndexOfCounty);
        _tmpSearchRoom.state = _cursor.getString(_cursorIndexOfState);
        _tmpSearchRoom.stateCode = _cursor.getString(_cursorIndexOfStateCode);
        _tmpSearchRoom.zipCode = _cursor.getString(_cursorIndexOfZipCode);
        if (_cursor.isNull(_cursorIndexOfRadius)) {
          _tmpSearchRoom.radius = null;
        } else {
          _tmpSearchRoom.radius = _cursor.getFloat(_cursorIndexOfRadius);
        }
        _tmpSearchRoom.neighborhood = _cursor.getString(_cursorIndexOfNeighborhood);
        _tmpSearchRoom.searchPoints = _cursor.getString(_cursorIndexOfSearchPoints);
        if (_cursor.isNull(_cursorIndexOfPriceMin)) {
          _tmpSearchRoom.priceMin = null;
        } else {
          _tmpSearchRoom.priceMin = _cursor.getInt(_cursorIndexOfPriceMin);
        }
        if (_cursor.isNull(_cursorIndexOfPriceMax)) {
          _tmpSearchRoom.priceMax = null;
        } else {
          _tmpSearchRoom.priceMax = _cursor.getInt(_cursorIndexOfPriceMax);
        }
        if (_cursor.isNull(_cursorIndexOfBedsMin)) {
          _tmpSearchRoom.bedsMin = null;
        } else {
          _tmpSearchRoom.bedsMin = _cursor.getInt(_cursorIndexOfBedsMin);
        }
        if (_cursor.isNull(_cursorIndexOfBedsMax)) {
          _tmpSearchRoom.bedsMax = null;
        } else {
          _tmpSearchRoom.bedsMax = _cursor.getInt(_cursorIndexOfBedsMax);
        }
        if (_cursor.isNull(_cursorIndexOfBathsMin)) {
          _tmpSearchRoom.bathsMin = null;
        } else {
          _tmpSearchRoom.bathsMin = _cursor.getFloat(_cursorIndexOfBathsMin);
        }
        if (_cursor.isNull(_cursorIndexOfBathsMax)) {
          _tmpSearchRoom.bathsMax = null;
        } else {
          _tmpSearchRoom.bathsMax = _cursor.getFloat(_cursorIndexOfBathsMax);
        }
        if (_cursor.isNull(_cursorIndexOfSqftMin)) {
          _tmpSearchRoom.sqftMin = null;
        } else {
          _tmpSearchRoom.sqftMin = _cursor.getInt(_cursorIndexOfSqftMin);
        }
        if (_cursor.isNull(_cursorIndexOfSqftMax)) {
          _tmpSearchRoom.sqftMax = null;
        } else {
          _tmpSearchRoom.sqftMax = _cursor.getInt(_cursorIndexOfSqftMax);
        }
        if (_cursor.isNull(_cursorIndexOfLotSqftMin)) {
          _tmpSearchRoom.lotSqftMin = null;
        } else {
          _tmpSearchRoom.lotSqftMin = _cursor.getInt(_cursorIndexOfLotSqftMin);
        }
        if (_cursor.isNull(_cursorIndexOfLotSqftMax)) {
          _tmpSearchRoom.lotSqftMax = null;
        } else {
          _tmpSearchRoom.lotSqftMax = _cursor.getInt(_cursorIndexOfLotSqftMax);
        }
        if (_cursor.isNull(_cursorIndexOfAgeMin)) {
          _tmpSearchRoom.ageMin = null;
        } else {
          _tmpSearchRoom.ageMin = _cursor.getInt(_cursorIndexOfAgeMin);
        }
        if (_cursor.isNull(_cursorIndexOfAgeMax)) {
          _tmpSearchRoom.ageMax = null;
        } else {
          _tmpSearchRoom.ageMax = _cursor.getInt(_cursorIndexOfAgeMax);
        }
        if (_cursor.isNull(_cursorIndexOfDaysOnMarket)) {
          _tmpSearchRoom.daysOnMarket = null;
        } else {
          _tmpSearchRoom.daysOnMarket = _cursor.getInt(_cursorIndexOfDaysOnMarket);
        }
        _tmpSearchRoom.mlsId = _cursor.getString(_cursorIndexOfMlsId);
        _tmpSearchRoom.sort = _cursor.getString(_cursorIndexOfSort);
        _tmpSearchRoom.features = _cursor.getString(_cursorIndexOfFeatures);
        _tmpSearchRoom.mapiCommunityFeatures = _cursor.getString(_cursorIndexOfMapiCommunityFeatures);
        _tmpSearchRoom.propType = _cursor.getString(_cursorIndexOfPropType);
        _tmpSearchRoom.propSubType = _cursor.getString(_cursorIndexOfPropSubType);
        _tmpSearchRoom.propStatus = _cursor.getString(_cursorIndexOfPropStatus);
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
        _tmpSearchRoom.noHoaFee = _tmp_3;
        if (_cursor.isNull(_cursorIndexOfHoaMaxFee)) {
          _tmpSearchRoom.hoaMaxFee = null;
        } else {
          _tmpSearchRoom.hoaMaxFee = _cursor.getDouble(_cursorIndexOfHoaMaxFee);
        }
        if (_cursor.isNull(_cursorIndexOfHoaFeeOptional)) {
          _tmpSearchRoom.hoaFeeOptional = null;
        } else {
          _tmpSearchRoom.hoaFeeOptional = _cursor.getDouble(_cursorIndexOfHoaFeeOptional);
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
        _tmpSearchRoom.reduced = _tmp_5;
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
        _tmpSearchRoom.newListing = _tmp_7;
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
        _tmpSearchRoom.newConstruction = _tmp_9;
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
        _tmpSearchRoom.newPlan = _tmp_11;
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
        _tmpSearchRoom.recentlySold = _tmp_13;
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
        _tmpSearchRoom.pending = _tmp_15;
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
        _tmpSearchRoom.contingent = _tmp_17;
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
        _tmpSearchRoom.foreclosure = _tmp_19;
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
        _tmpSearchRoom.hideForeclosure = _tmp_21;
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
        _tmpSearchRoom.seniorCommunity = _tmp_23;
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
        _tmpSearchRoom.hideSeniorCommunity = _tmp_25;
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
        _tmpSearchRoom.hasMatterport = _tmp_27;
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
        _tmpSearchRoom.hasVirtualTours = _tmp_29;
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
        _tmpSearchRoom.hasTour = _tmp_31;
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
        _tmpSearchRoom.recentlyRemovedFromMls = _tmp_33;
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
        _tmpSearchRoom.dogsAllowed = _tmp_35;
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
        _tmpSearchRoom.catsAllowed = _tmp_37;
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
        _tmpSearchRoom.noPetsAllowed = _tmp_39;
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
        _tmpSearchRoom.noPetPolicy = _tmp_41;
        final Long _tmp_42;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmp_42 = null;
        } else {
          _tmp_42 = _cursor.getLong(_cursorIndexOfCreatedDate);
        }
        _tmpSearchRoom.createdDate = DateConverter.toDate(_tmp_42);
        final Long _tmp_43;
        if (_cursor.isNull(_cursorIndexOfOpenHouseDateMin)) {
          _tmp_43 = null;
        } else {
          _tmp_43 = _cursor.getLong(_cursorIndexOfOpenHouseDateMin);
        }
        _tmpSearchRoom.openHouseDateMin = DateConverter.toDate(_tmp_43);
        final Long _tmp_44;
        if (_cursor.isNull(_cursorIndexOfOpenHouseDateMax)) {
          _tmp_44 = null;
        } else {
          _tmp_44 = _cursor.getLong(_cursorIndexOfOpenHouseDateMax);
        }
        _tmpSearchRoom.openHouseDateMax = DateConverter.toDate(_tmp_44);
        _tmpSearchRoom.schoolId = _cursor.getString(_cursorIndexOfSchoolId);
        _tmpSearchRoom.schoolDistrictId = _cursor.getString(_cursorIndexOfSchoolDistrictId);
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
        _tmpSearchRoom.smartSearch = _tmp_46;
        _tmpSearchRoom.mprId = _cursor.getString(_cursorIndexOfMprId);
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
        _tmpSearchRoom.catchment = _tmp_48;
        _tmpSearchRoom.schoolName = _cursor.getString(_cursorIndexOfSchoolName);
        _tmpSearchRoom.schoolDistrictName = _cursor.getString(_cursorIndexOfSchoolDistrictName);
        _tmpSearchRoom.role = _cursor.getString(_cursorIndexOfRole);
        _tmpSearchRoom.firstName = _cursor.getString(_cursorIndexOfFirstName);
        _tmpSearchRoom.lastName = _cursor.getString(_cursorIndexOfLastName);
        _tmpSearchRoom.email = _cursor.getString(_cursorIndexOfEmail);
        final Integer _tmp_49;
        if (_cursor.isNull(_cursorIndexOfNewListings)) {
          _tmp_49 = null;
        } else {
          _tmp_49 = _cursor.getInt(_cursorIndexOfNewListings);
        }
        _tmpSearchRoom.setNewListings(_tmp_49);
        final Integer _tmp_50;
        if (_cursor.isNull(_cursorIndexOfTotalCount)) {
          _tmp_50 = null;
        } else {
          _tmp_50 = _cursor.getInt(_cursorIndexOfTotalCount);
        }
        _tmpSearchRoom.setTotalCount(_tmp_50);
        _tmpSearchRoom.setViewCount(_cursor.getInt(_cursorIndexOfViewCount));
        final SearchLabelEntriesRoomModel _tmpLabelEntries = new SearchLabelEntriesRoomModel();
        _tmpLabelEntries.setLabelId(_cursor.getLong(_cursorIndexOfEntryId));
        _tmpLabelEntries.setSearchId(_cursor.getLong(_cursorIndexOfEntrySearchId));
        _tmpLabelEntries.setEntryId(_cursor.getLong(_cursorIndexOfEntryLabelId));
        final Long _tmpEntryCreated;
        if (_cursor.isNull(_cursorIndexOfEntryCreatedDate)) {
          _tmpEntryCreated = null;
        } else {
          _tmpEntryCreated = _cursor.getLong(_cursorIndexOfEntryCreatedDate);
        }
        _tmpLabelEntries.setCreatedDate(DateConverter.toDate(_tmpEntryCreated));
        final Long _tmpEntryUpdated;
        if (_cursor.isNull(_cursorIndexOfEntryUpdatedDate)) {
          _tmpEntryUpdated = null;
        } else {
          _tmpEntryUpdated = _cursor.getLong(_cursorIndexOfEntryUpdatedDate);
        }
        _tmpLabelEntries.setUpdatedDate(DateConverter.toDate(_tmpEntryUpdated));
        _item.setSearchRoom(_tmpSearchRoom);
        _item.setLabelEntries(_tmpLabelEntries);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteLabelEntry(final String memberId, final long labelId) {
    __db.assertNotSuspendingTransaction();
    final String _sql = "DELETE FROM search_label_entries WHERE label_id = ? AND search_row_id IN (SELECT id FROM searches WHERE ((? IS NULL AND member_id IS NULL) OR member_id = ?))";
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, labelId);
    _argIndex++;
    if (memberId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, memberId);
    }
    _argIndex++;
    if (memberId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, memberId);
    }
    _argIndex++;
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<EmbeddedSearchRoomModel> findEmbeddedByIds(final String memberId, final long[] labelIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT searches.*, search_label_entries.id AS entry_id, search_label_entries.search_row_id, search_label_entries.label_id, search_label_entries.created_at, search_label_entries.updated_at FROM searches INNER JOIN search_label_entries ON searches.id = search_label_entries.search_row_id WHERE ((");
    _stringBuilder.append("?");
    _stringBuilder.append(" IS NULL AND searches.member_id IS NULL) OR searches.member_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(") AND searches.view_count = 0 AND search_label_entries.label_id IN (");
    final int _inputSize = labelIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 2 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (memberId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, memberId);
    }
    _argIndex++;
    if (memberId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, memberId);
    }
    _argIndex++;
    for (long _item : labelIds) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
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
      final int _cursorIndexOfNewListings = CursorUtil.getColumnIndexOrThrow(_cursor, "new_listings");
      final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_count");
      final int _cursorIndexOfViewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "view_count");
      final int _cursorIndexOfEntryId = CursorUtil.getColumnIndexOrThrow(_cursor, "entry_id");
      final int _cursorIndexOfEntrySearchId = CursorUtil.getColumnIndexOrThrow(_cursor, "search_row_id");
      final int _cursorIndexOfEntryLabelId = CursorUtil.getColumnIndexOrThrow(_cursor, "label_id");
      final int _cursorIndexOfEntryCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfEntryUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final List<EmbeddedSearchRoomModel> _result = new ArrayList<EmbeddedSearchRoomModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EmbeddedSearchRoomModel _item;
        _item = new EmbeddedSearchRoomModel();
        final SearchRoomModel _tmpSearchRoom = new SearchRoomModel();
        if (_cursor.isNull(_cursorIndexOfRowId)) {
          _tmpSearchRoom.rowId = null;
        } else {
          _tmpSearchRoom.rowId = _cursor.getInt(_cursorIndexOfRowId);
        }
        _tmpSearchRoom.searchId = _cursor.getString(_cursorIndexOfSearchId);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfFirstRunDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfFirstRunDate);
        }
        _tmpSearchRoom.firstRunDate = DateConverter.toDate(_tmp);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfLastRunDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfLastRunDate);
        }
        _tmpSearchRoom.lastRunDate = DateConverter.toDate(_tmp_1);
        if (_cursor.isNull(_cursorIndexOfRunTimes)) {
          _tmpSearchRoom.runTimes = null;
        } else {
          _tmpSearchRoom.runTimes = _cursor.getLong(_cursorIndexOfRunTimes);
        }
        if (_cursor.isNull(_cursorIndexOfListingsViewed)) {
          _tmpSearchRoom.listingsViewed = null;
        } else {
          _tmpSearchRoom.listingsViewed = _cursor.getLong(_cursorIndexOfListingsViewed);
        }
        _tmpSearchRoom.memberId = _cursor.getString(_cursorIndexOfMemberId);
        _tmpSearchRoom.searchTitle = _cursor.getString(_cursorIndexOfSearchTitle);
        _tmpSearchRoom.mapiResourceType = _cursor.getString(_cursorIndexOfMapiResourceType);
        _tmpSearchRoom.shape = _cursor.getString(_cursorIndexOfShape);
        _tmpSearchRoom.sketchPoints = _cursor.getString(_cursorIndexOfSketchPoints);
        _tmpSearchRoom.latSpan = _cursor.getString(_cursorIndexOfLatSpan);
        _tmpSearchRoom.lonSpan = _cursor.getString(_cursorIndexOfLonSpan);
        _tmpSearchRoom.center = _cursor.getString(_cursorIndexOfCenter);
        _tmpSearchRoom.address = _cursor.getString(_cursorIndexOfAddress);
        _tmpSearchRoom.street = _cursor.getString(_cursorIndexOfStreet);
        _tmpSearchRoom.city = _cursor.getString(_cursorIndexOfCity);
        _tmpSearchRoom.county = _cursor.getString(_cursorIndexOfCounty);
        _tmpSearchRoom.state = _cursor.getString(_cursorIndexOfState);
        _tmpSearchRoom.stateCode = _cursor.getString(_cursorIndexOfStateCode);
        _tmpSearchRoom.zipCode = _cursor.getString(_cursorIndexOfZipCode);
        if (_cursor.isNull(_cursorIndexOfRadius)) {
          _tmpSearchRoom.radius = null;
        } else {
          _tmpSearchRoom.radius = _cursor.getFloat(_cursorIndexOfRadius);
        }
        _tmpSearchRoom.neighborhood = _cursor.getString(_cursorIndexOfNeighborhood);
        _tmpSearchRoom.searchPoints = _cursor.getString(_cursorIndexOfSearchPoints);
        if (_cursor.isNull(_cursorIndexOfPriceMin)) {
          _tmpSearchRoom.priceMin = null;
        } else {
          _tmpSearchRoom.priceMin = _cursor.getInt(_cursorIndexOfPriceMin);
        }
        if (_cursor.isNull(_cursorIndexOfPriceMax)) {
          _tmpSearchRoom.priceMax = null;
        } else {
          _tmpSearchRoom.priceMax = _cursor.getInt(_cursorIndexOfPriceMax);
        }
        if (_cursor.isNull(_cursorIndexOfBedsMin)) {
          _tmpSearchRoom.bedsMin = null;
        } else {
          _tmpSearchRoom.bedsMin = _cursor.getInt(_cursorIndexOfBedsMin);
        }
        if (_cursor.isNull(_cursorIndexOfBedsMax)) {
          _tmpSearchRoom.bedsMax = null;
        } else {
          _tmpSearchRoom.bedsMax = _cursor.getInt(_cursorIndexOfBedsMax);
        }
        if (_cursor.isNull(_cursorIndexOfBathsMin)) {
          _tmpSearchRoom.bathsMin = null;
        } else {
          _tmpSearchRoom.bathsMin = _cursor.getFloat(_cursorIndexOfBathsMin);
        }
        if (_cursor.isNull(_cursorIndexOfBathsMax)) {
          _tmpSearchRoom.bathsMax = null;
        } else {
          _tmpSearchRoom.bathsMax = _cursor.getFloat(_cursorIndexOfBathsMax);
        }
        if (_cursor.isNull(_cursorIndexOfSqftMin)) {
          _tmpSearchRoom.sqftMin = null;
        } else {
          _tmpSearchRoom.sqftMin = _cursor.getInt(_cursorIndexOfSqftMin);
        }
        if (_cursor.isNull(_cursorIndexOfSqftMax)) {
          _tmpSearchRoom.sqftMax = null;
        } else {
          _tmpSearchRoom.sqftMax = _cursor.getInt(_cursorIndexOfSqftMax);
        }
        if (_cursor.isNull(_cursorIndexOfLotSqftMin)) {
          _tmpSearchRoom.lotSqftMin = null;
        } else {
          _tmpSearchRoom.lotSqftMin = _cursor.getInt(_cursorIndexOfLotSqftMin);
        }
        if (_cursor.isNull(_cursorIndexOfLotSqftMax)) {
          _tmpSearchRoom.lotSqftMax = null;
        } else {
          _tmpSearchRoom.lotSqftMax = _cursor.getInt(_cursorIndexOfLotSqftMax);
        }
        if (_cursor.isNull(_cursorIndexOfAgeMin)) {
          _tmpSearchRoom.ageMin = null;
        } else {
          _tmpSearchRoom.ageMin = _cursor.getInt(_cursorIndexOfAgeMin);
        }
        if (_cursor.isNull(_cursorIndexOfAgeMax)) {
          _tmpSearchRoom.ageMax = null;
        } else {
          _tmpSearchRoom.ageMax = _cursor.getInt(_cursorIndexOfAgeMax);
        }
        if (_cursor.isNull(_cursorIndexOfDaysOnMarket)) {
          _tmpSearchRoom.daysOnMarket = null;
        } else {
          _tmpSearchRoom.daysOnMarket = _cursor.getInt(_cursorIndexOfDaysOnMarket);
        }
        _tmpSearchRoom.mlsId = _cursor.getString(_cursorIndexOfMlsId);
        _tmpSearchRoom.sort = _cursor.getString(_cursorIndexOfSort);
        _tmpSearchRoom.features = _cursor.getString(_cursorIndexOfFeatures);
        _tmpSearchRoom.mapiCommunityFeatures = _cursor.getString(_cursorIndexOfMapiCommunityFeatures);
        _tmpSearchRoom.propType = _cursor.getString(_cursorIndexOfPropType);
        _tmpSearchRoom.propSubType = _cursor.getString(_cursorIndexOfPropSubType);
        _tmpSearchRoom.propStatus = _cursor.getString(_cursorIndexOfPropStatus);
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
        _tmpSearchRoom.noHoaFee = _tmp_3;
        if (_cursor.isNull(_cursorIndexOfHoaMaxFee)) {
          _tmpSearchRoom.hoaMaxFee = null;
        } else {
          _tmpSearchRoom.hoaMaxFee = _cursor.getDouble(_cursorIndexOfHoaMaxFee);
        }
        if (_cursor.isNull(_cursorIndexOfHoaFeeOptional)) {
          _tmpSearchRoom.hoaFeeOptional = null;
        } else {
          _tmpSearchRoom.hoaFeeOptional = _cursor.getDouble(_cursorIndexOfHoaFeeOptional);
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
        _tmpSearchRoom.reduced = _tmp_5;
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
        _tmpSearchRoom.newListing = _tmp_7;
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
        _tmpSearchRoom.newConstruction = _tmp_9;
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
        _tmpSearchRoom.newPlan = _tmp_11;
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
        _tmpSearchRoom.recentlySold = _tmp_13;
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
        _tmpSearchRoom.pending = _tmp_15;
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
        _tmpSearchRoom.contingent = _tmp_17;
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
        _tmpSearchRoom.foreclosure = _tmp_19;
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
        _tmpSearchRoom.hideForeclosure = _tmp_21;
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
        _tmpSearchRoom.seniorCommunity = _tmp_23;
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
        _tmpSearchRoom.hideSeniorCommunity = _tmp_25;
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
        _tmpSearchRoom.hasMatterport = _tmp_27;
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
        _tmpSearchRoom.hasVirtualTours = _tmp_29;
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
        _tmpSearchRoom.hasTour = _tmp_31;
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
        _tmpSearchRoom.recentlyRemovedFromMls = _tmp_33;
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
        _tmpSearchRoom.dogsAllowed = _tmp_35;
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
        _tmpSearchRoom.catsAllowed = _tmp_37;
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
        _tmpSearchRoom.noPetsAllowed = _tmp_39;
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
        _tmpSearchRoom.noPetPolicy = _tmp_41;
        final Long _tmp_42;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmp_42 = null;
        } else {
          _tmp_42 = _cursor.getLong(_cursorIndexOfCreatedDate);
        }
        _tmpSearchRoom.createdDate = DateConverter.toDate(_tmp_42);
        final Long _tmp_43;
        if (_cursor.isNull(_cursorIndexOfOpenHouseDateMin)) {
          _tmp_43 = null;
        } else {
          _tmp_43 = _cursor.getLong(_cursorIndexOfOpenHouseDateMin);
        }
        _tmpSearchRoom.openHouseDateMin = DateConverter.toDate(_tmp_43);
        final Long _tmp_44;
        if (_cursor.isNull(_cursorIndexOfOpenHouseDateMax)) {
          _tmp_44 = null;
        } else {
          _tmp_44 = _cursor.getLong(_cursorIndexOfOpenHouseDateMax);
        }
        _tmpSearchRoom.openHouseDateMax = DateConverter.toDate(_tmp_44);
        _tmpSearchRoom.schoolId = _cursor.getString(_cursorIndexOfSchoolId);
        _tmpSearchRoom.schoolDistrictId = _cursor.getString(_cursorIndexOfSchoolDistrictId);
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
        _tmpSearchRoom.smartSearch = _tmp_46;
        _tmpSearchRoom.mprId = _cursor.getString(_cursorIndexOfMprId);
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
        _tmpSearchRoom.catchment = _tmp_48;
        _tmpSearchRoom.schoolName = _cursor.getString(_cursorIndexOfSchoolName);
        _tmpSearchRoom.schoolDistrictName = _cursor.getString(_cursorIndexOfSchoolDistrictName);
        _tmpSearchRoom.role = _cursor.getString(_cursorIndexOfRole);
        _tmpSearchRoom.firstName = _cursor.getString(_cursorIndexOfFirstName);
        _tmpSearchRoom.lastName = _cursor.getString(_cursorIndexOfLastName);
        _tmpSearchRoom.email = _cursor.getString(_cursorIndexOfEmail);
        final Integer _tmp_49;
        if (_cursor.isNull(_cursorIndexOfNewListings)) {
          _tmp_49 = null;
        } else {
          _tmp_49 = _cursor.getInt(_cursorIndexOfNewListings);
        }
        _tmpSearchRoom.setNewListings(_tmp_49);
        final Integer _tmp_50;
        if (_cursor.isNull(_cursorIndexOfTotalCount)) {
          _tmp_50 = null;
        } else {
          _tmp_50 = _cursor.getInt(_cursorIndexOfTotalCount);
        }
        _tmpSearchRoom.setTotalCount(_tmp_50);
        _tmpSearchRoom.setViewCount(_cursor.getInt(_cursorIndexOfViewCount));
        final SearchLabelEntriesRoomModel _tmpLabelEntries = new SearchLabelEntriesRoomModel();
        _tmpLabelEntries.setLabelId(_cursor.getLong(_cursorIndexOfEntryId));
        _tmpLabelEntries.setSearchId(_cursor.getLong(_cursorIndexOfEntrySearchId));
        _tmpLabelEntries.setEntryId(_cursor.getLong(_cursorIndexOfEntryLabelId));
        final Long _tmpEntryCreated;
        if (_cursor.isNull(_cursorIndexOfEntryCreatedDate)) {
          _tmpEntryCreated = null;
        } else {
          _tmpEntryCreated = _cursor.getLong(_cursorIndexOfEntryCreatedDate);
        }
        _tmpLabelEntries.setCreatedDate(DateConverter.toDate(_tmpEntryCreated));
        final Long _tmpEntryUpdated;
        if (_cursor.isNull(_cursorIndexOfEntryUpdatedDate)) {
          _tmpEntryUpdated = null;
        } else {
          _tmpEntryUpdated = _cursor.getLong(_cursorIndexOfEntryUpdatedDate);
        }
        _tmpLabelEntries.setUpdatedDate(DateConverter.toDate(_tmpEntryUpdated));
        _item.setSearchRoom(_tmpSearchRoom);
        _item.setLabelEntries(_tmpLabelEntries);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteSearches(final List<SearchRoomModel> searches) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSearchRoomModel.handleMultiple(searches);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int countSearches(final String memberId) {
    final String _sql = "SELECT COUNT(*) FROM searches WHERE ((? IS NULL AND member_id IS NULL) OR member_id = ?)";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (memberId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, memberId);
    }
    _argIndex++;
    if (memberId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, memberId);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Object runInTransaction(final Proc p) {
    __db.beginTransaction();
    try {
      Object _result = super.runInTransaction(p);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
