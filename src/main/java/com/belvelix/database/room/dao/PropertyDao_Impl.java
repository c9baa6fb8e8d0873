/*
 * Stores property rows and their label entries in SQLite through Room, and reads them back, alone
 * or joined with their open houses. Writes go through adapters built once in the constructor. Each
 * adapter binds a PropertyRoomModel's 79 values by position, so bind position k fills the k-th
 * column named in its SQL, and every reader takes each field back from that same column. Most
 * queries scope rows to one member with a null-aware test that binds the member id twice, and
 * narrow by label through a join on property_label_entries. The relational readers make two passes
 * over one cursor inside a transaction: they collect row ids, load open houses for all of them at
 * once, then pair each row with its list.
 */
package com.belvelix.database.room.dao;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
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
import com.belvelix.database.room.table.OpenHouseRoomModel;
import com.belvelix.database.room.table.PropertyLabelEntriesRoomModel;
import com.belvelix.database.room.table.PropertyRoomModel;
import com.belvelix.database.room.table.RelationalPropertyRoomModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Gives PropertyDao's declared operations concrete SQL against the property_row,
 * property_label_entries and open_house tables. Reads build fresh model objects from cursors, and
 * writes bind model fields by position. Three methods add nothing but a transaction around the
 * superclass's own logic, so whatever statements that logic issues commit or roll back together.
 */
public final class PropertyDao_Impl extends PropertyDao {
  /**
   * The database that every adapter, shared statement and pooled query here runs against. Each
   * method that opens a transaction on it with beginTransaction closes it in a finally block with
   * endTransaction. The transaction depth therefore returns to its starting value on every path,
   * including when a statement throws.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the INSERT OR ABORT used by insertProperty. Under the ABORT conflict rule, a
   * constraint violation stops only this statement, undoes its partial effect and surfaces as an
   * exception. It does not replace the existing row or silently skip the insert.
   */
  private final EntityInsertionAdapter<PropertyRoomModel> __insertionAdapterOfPropertyRoomModel;

  /**
   * Deletes one label entry per model by matching the entry table's id column. deleteEntries hands
   * it whole lists. The id it binds comes from getLabelId, which is where the readers in this
   * class store each entry's id column.
   */
  private final EntityDeletionOrUpdateAdapter<PropertyLabelEntriesRoomModel> __deletionAdapterOfPropertyLabelEntriesRoomModel;

  /**
   * Rewrites every column of one property row in place, finding the row through its id.
   * updateProperty is its caller here, and the count of changed rows the adapter reports is
   * ignored there.
   */
  private final EntityDeletionOrUpdateAdapter<PropertyRoomModel> __updateAdapterOfPropertyRoomModel;

  /**
   * Reusable compiled DELETE for deleteOrphanEntries. A SharedSQLiteStatement hands out its one
   * cached compiled statement while that statement is free. Callers therefore release it after
   * use; if they did not, every later acquire would compile a new statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteOrphanedRows;

  /**
   * Reusable DELETE for deleteAllProperties. Its condition, rows whose id no entry references, is
   * the same as the orphan statement's, so both methods remove the same rows. They differ only in
   * SQL text and in which cached statement they hold.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteUnlabeledRows;

  /**
   * Reusable DELETE for deleteByMemberAndLabel, with three parameters: the member id twice and the
   * label id once. All three are bound on each call before execution, so each run uses only the
   * current call's values.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteLabelEntriesForMember;

  /**
   * Creates the adapters and shared statements once per DAO instance. Each object holds its SQL
   * text and a reference to the same database, so their statements share its connection and
   * transactions. The SQL is compiled when an adapter or statement is first acquired, not during
   * construction.
   */
  public PropertyDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPropertyRoomModel = new EntityInsertionAdapter<PropertyRoomModel>(__db) {
      @Override
      public String createQuery() {
        // The column list fixes bind positions 1 to 79 in bind below: the k-th column receives the
        // k-th bound value. Adding, dropping or reordering a column means shifting every later
        // bind position here, in the update statement, and in every reader's getColumnIndexOrThrow
        // lookups. Otherwise values land in neighbouring columns.
        return "INSERT OR ABORT INTO `property_row`(`id`,`member_id`,`property_id`,`listing_id`,`plan_id`,`udb_listing_id`,`community_id`,`address`,`address_with_neighborhood`,`name`,`lat`,`lon`,`prop_status`,`prop_type`,`source`,`short_price`,`price`,`price_raw`,`beds`,`baths`,`baths_full`,`baths_half`,`lot_size`,`sqft`,`sqft_raw`,`photo`,`photo_count`,`pet_policy`,`is_turbo`,`turbo_compaign_id`,`agent_photo`,`agent_name`,`advertiser_id`,`office_name`,`is_showcase`,`is_cobroker`,`is_new_listing`,`is_foreclosure`,`is_pending`,`is_contingent`,`recently_removed_from_mls`,`price_reduced`,`is_expired`,`has_specials`,`list_date`,`removed_from_mls_date`,`sold_date`,`open_house_start_date`,`list_tracking`,`last_update_date`,`last_price_change_date`,`last_price_change_amount`,`list_price_min`,`list_price_max`,`href`,`garage`,`lot_sqft`,`sub_type`,`year_built`,`city`,`country`,`line`,`postal_code`,`state`,`state_code`,`street_direction`,`street_name`,`street_number`,`street_post_direction`,`street_suffix`,`unit`,`beds_display`,`baths_display`,`sqft_display`,`view_count`,`spec_id`,`has_leadform`,`lead_forms`,`price_reduced_amount`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PropertyRoomModel value) {
        // id is written as well as matched. A non-null id is stored as given. That same value
        // later drives the update's WHERE clause and keys the open-house lookup in the relational
        // readers.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        // mlsNumber fills member_id. Every member-scoped query in this class compares its memberId
        // argument against this column, so the value placed in mlsNumber decides which member a
        // row belongs to. A null mlsNumber makes the row visible only to calls that pass a null
        // memberId.
        if (value.mlsNumber == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.mlsNumber);
        }
        // Positions 3 to 7 bind five Long fields, in order, into property_id, listing_id, plan_id,
        // udb_listing_id and community_id. findRowIds, deleteByMember and findProperty look rows
        // up by property_id, and findProperty also matches listing_id and plan_id.
        if (value.hasPoolFlag == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.hasPoolFlag);
        }
        if (value.hasBasementFlag == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.hasBasementFlag);
        }
        if (value.hasGarageFlag == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.hasGarageFlag);
        }
        if (value.hasSpaFlag == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.hasSpaFlag);
        }
        if (value.hasAcFlag == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.hasAcFlag);
        }
        // From here, String fields bind as text: hasFireplace into address, imageUrl into
        // address_with_neighborhood and shortAddress into name. bindString is reached only after
        // the null check, because a null String must go through bindNull instead.
        if (value.hasFireplace == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.hasFireplace);
        }
        if (value.imageUrl == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.imageUrl);
        }
        if (value.shortAddress == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.shortAddress);
        }
        // Latitude and longitude bind as REAL values, so their fractions survive. A null Double
        // stores NULL, and the readers turn that back into null rather than 0.0 by testing isNull
        // first.
        if (value.latitude == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindDouble(11, value.latitude);
        }
        if (value.longitude == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindDouble(12, value.longitude);
        }
        // The public field unit fills prop_status, the column compared with propStatus in
        // getLastUpdate and findRelationalProperties. The getter getUnit is bound separately,
        // further down, into state_code, so the field and the getter each keep their own column.
        if (value.unit == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.unit);
        }
        if (value.address == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.address);
        }
        if (value.neighborhood == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.neighborhood);
        }
        if (value.subdivision == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.subdivision);
        }
        if (value.ownerName == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.ownerName);
        }
        // status is an Integer field stored in price_raw through bindLong, and readers bring it
        // back with getInt into an Integer. listPrice and estimatedValue below follow the same
        // integer path into baths_full and baths_half.
        if (value.status == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.status);
        }
        if (value.description == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.description);
        }
        if (value.listingId == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.listingId);
        }
        if (value.listPrice == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.listPrice);
        }
        if (value.estimatedValue == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.estimatedValue);
        }
        // This yearBuilt is a String field, bound as text into lot_size. It is separate from
        // getYearBuilt, an int bound much later into view_count.
        if (value.yearBuilt == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.yearBuilt);
        }
        if (value.postalCode == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.postalCode);
        }
        if (value.featuredFlag == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, value.featuredFlag);
        }
        if (value.taxId == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.taxId);
        }
        if (value.bedrooms == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, value.bedrooms);
        }
        if (value.state == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.state);
        }
        // Nullable Booleans are stored in three states: true as 1, false as 0 and null as NULL, so
        // an unset flag stays distinguishable from false. The intermediate Integer exists only to
        // carry that null through to bindNull. Here isActive fills is_turbo.
        final Integer _tmp;
        if (value.isActive == null) {
          _tmp = null;
        } else {
          _tmp = value.isActive ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, _tmp);
        }
        if (value.parcelNumber == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.parcelNumber);
        }
        if (value.county == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.county);
        }
        if (value.legalDescription == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.legalDescription);
        }
        // externalId is a Long bound as a 64-bit integer into advertiser_id. Like every numeric
        // field, readers take it back only after an isNull check.
        if (value.externalId == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindLong(33, value.externalId);
        }
        if (value.features == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.features);
        }
        // isPublic and isHidden fill is_showcase and is_cobroker with the same 1, 0 or NULL
        // encoding. Each uses its own temporary, so the null state of one flag cannot carry into
        // the next.
        final Integer _tmp_1;
        if (value.isPublic == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isPublic ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindLong(35, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.isHidden == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.isHidden ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindLong(36, _tmp_2);
        }
        final Integer _tmp_3;
        if (value.hasPool == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.hasPool ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindLong(37, _tmp_3);
        }
        final Integer _tmp_4;
        if (value.hasSpa == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.hasSpa ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindLong(38, _tmp_4);
        }
        // hasBasement at position 39 fills is_pending, and hasGarage at position 40 fills
        // is_contingent. These two columns are exactly what the pending filter in getLastUpdate
        // and findRelationalProperties tests, so setting either field to true makes a row match
        // pending = true.
        final Integer _tmp_5;
        if (value.hasBasement == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.hasBasement ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindLong(39, _tmp_5);
        }
        final Integer _tmp_6;
        if (value.hasGarage == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = value.hasGarage ? 1 : 0;
        }
        if (_tmp_6 == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindLong(40, _tmp_6);
        }
        final Integer _tmp_7;
        if (value.hasAirConditioning == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = value.hasAirConditioning ? 1 : 0;
        }
        if (_tmp_7 == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindLong(41, _tmp_7);
        }
        // forSale at position 42 fills price_reduced, the column every priceReduced argument in
        // this class is compared with. A null forSale stores NULL, which equals neither 0 nor 1,
        // so such a row passes a priceReduced filter only when that filter is null.
        final Integer _tmp_8;
        if (value.forSale == null) {
          _tmp_8 = null;
        } else {
          _tmp_8 = value.forSale ? 1 : 0;
        }
        if (_tmp_8 == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindLong(42, _tmp_8);
        }
        final Integer _tmp_9;
        if (value.isRental == null) {
          _tmp_9 = null;
        } else {
          _tmp_9 = value.isRental ? 1 : 0;
        }
        if (_tmp_9 == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindLong(43, _tmp_9);
        }
        final Integer _tmp_10;
        if (value.hasSpecials == null) {
          _tmp_10 = null;
        } else {
          _tmp_10 = value.hasSpecials ? 1 : 0;
        }
        if (_tmp_10 == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindLong(44, _tmp_10);
        }
        // Each Date passes through DateConverter.toTimestamp and is stored as an integer, or as
        // NULL when the converter returns null. lastSoldDate lands in list_date, the column
        // findPropertiesPage sorts by, newest first.
        final Long _tmp_11;
        _tmp_11 = DateConverter.toTimestamp(value.lastSoldDate);
        if (_tmp_11 == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindLong(45, _tmp_11);
        }
        final Long _tmp_12;
        _tmp_12 = DateConverter.toTimestamp(value.listDate);
        if (_tmp_12 == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindLong(46, _tmp_12);
        }
        final Long _tmp_13;
        _tmp_13 = DateConverter.toTimestamp(value.updateDate);
        if (_tmp_13 == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindLong(47, _tmp_13);
        }
        // expirationDate fills the open_house_start_date column of property_row. That column is
        // separate from the open_house table, which the relational readers query for each row's
        // open houses.
        final Long _tmp_14;
        _tmp_14 = DateConverter.toTimestamp(value.expirationDate);
        if (_tmp_14 == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindLong(48, _tmp_14);
        }
        if (value.remarks == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindString(49, value.remarks);
        }
        // getCreatedDate fills last_update_date. It is the value getLastUpdate takes the maximum
        // of, and the sort key for findLabelEntriesByLabel, findRelationalProperties and
        // findPropertiesByIds. A null created date stores NULL, which SQLite places after every
        // real timestamp in those descending orders.
        final Long _tmp_15;
        _tmp_15 = DateConverter.toTimestamp(value.getCreatedDate());
        if (_tmp_15 == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindLong(50, _tmp_15);
        }
        final Long _tmp_16;
        _tmp_16 = DateConverter.toTimestamp(value.getModifiedDate());
        if (_tmp_16 == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindLong(51, _tmp_16);
        }
        // From position 52 onward, values come through getters. Long and Integer results bind
        // through bindLong and Strings through bindString. Each getter is called once for the null
        // test and again for the bind.
        if (value.getSourceId() == null) {
          stmt.bindNull(52);
        } else {
          stmt.bindLong(52, value.getSourceId());
        }
        if (value.getStories() == null) {
          stmt.bindNull(53);
        } else {
          stmt.bindLong(53, value.getStories());
        }
        if (value.getLotSize() == null) {
          stmt.bindNull(54);
        } else {
          stmt.bindLong(54, value.getLotSize());
        }
        // getImageUrl is a getter separate from the imageUrl field bound at position 9: the getter
        // fills href, while the field fills address_with_neighborhood. shortAddress, unit,
        // neighborhood, subdivision and status have the same split between field and getter
        // further on.
        if (value.getImageUrl() == null) {
          stmt.bindNull(55);
        } else {
          stmt.bindString(55, value.getImageUrl());
        }
        if (value.getDaysOnMarket() == null) {
          stmt.bindNull(56);
        } else {
          stmt.bindLong(56, value.getDaysOnMarket());
        }
        if (value.getGarageSpaces() == null) {
          stmt.bindNull(57);
        } else {
          stmt.bindLong(57, value.getGarageSpaces());
        }
        if (value.getPhotoUrl() == null) {
          stmt.bindNull(58);
        } else {
          stmt.bindString(58, value.getPhotoUrl());
        }
        // getMlsId fills year_built as text, and getBrokerName and getOfficeName fill city and
        // country. Readers restore each through its matching setter, from the same column.
        if (value.getMlsId() == null) {
          stmt.bindNull(59);
        } else {
          stmt.bindString(59, value.getMlsId());
        }
        if (value.getBrokerName() == null) {
          stmt.bindNull(60);
        } else {
          stmt.bindString(60, value.getBrokerName());
        }
        if (value.getOfficeName() == null) {
          stmt.bindNull(61);
        } else {
          stmt.bindString(61, value.getOfficeName());
        }
        if (value.getShortAddress() == null) {
          stmt.bindNull(62);
        } else {
          stmt.bindString(62, value.getShortAddress());
        }
        if (value.getSchoolDistrict() == null) {
          stmt.bindNull(63);
        } else {
          stmt.bindString(63, value.getSchoolDistrict());
        }
        if (value.getStreet() == null) {
          stmt.bindNull(64);
        } else {
          stmt.bindString(64, value.getStreet());
        }
        if (value.getUnit() == null) {
          stmt.bindNull(65);
        } else {
          stmt.bindString(65, value.getUnit());
        }
        if (value.getDistrict() == null) {
          stmt.bindNull(66);
        } else {
          stmt.bindString(66, value.getDistrict());
        }
        if (value.getNeighborhood() == null) {
          stmt.bindNull(67);
        } else {
          stmt.bindString(67, value.getNeighborhood());
        }
        if (value.getSubdivision() == null) {
          stmt.bindNull(68);
        } else {
          stmt.bindString(68, value.getSubdivision());
        }
        if (value.getPropertyType() == null) {
          stmt.bindNull(69);
        } else {
          stmt.bindString(69, value.getPropertyType());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(70);
        } else {
          stmt.bindString(70, value.getStatus());
        }
        // getVirtualTourUrl fills the unit column. That column is separate from prop_status, which
        // holds the unit field.
        if (value.getVirtualTourUrl() == null) {
          stmt.bindNull(71);
        } else {
          stmt.bindString(71, value.getVirtualTourUrl());
        }
        if (value.getAgentName() == null) {
          stmt.bindNull(72);
        } else {
          stmt.bindString(72, value.getAgentName());
        }
        if (value.getListingAgent() == null) {
          stmt.bindNull(73);
        } else {
          stmt.bindString(73, value.getListingAgent());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(74);
        } else {
          stmt.bindString(74, value.getCountry());
        }
        // getYearBuilt is bound with no null check, matching the readers, which read this column
        // into a primitive int. It fills view_count: deleteByMember adds 1 to that column, and
        // findPropertiesByIds keeps only rows where it is still 0. A row inserted with 0 there
        // therefore starts out visible to that reader.
        stmt.bindLong(75, value.getYearBuilt());
        // getCity fills spec_id, which findProperty compares with its specId argument.
        if (value.getCity() == null) {
          stmt.bindNull(76);
        } else {
          stmt.bindString(76, value.getCity());
        }
        // getFeatured uses the same 1, 0 or NULL encoding, into has_leadform. The readers decode
        // any nonzero stored value as true.
        final Integer _tmp_17;
        if (value.getFeatured() == null) {
          _tmp_17 = null;
        } else {
          _tmp_17 = value.getFeatured() ? 1 : 0;
        }
        if (_tmp_17 == null) {
          stmt.bindNull(77);
        } else {
          stmt.bindLong(77, _tmp_17);
        }
        if (value.getMapUrl() == null) {
          stmt.bindNull(78);
        } else {
          stmt.bindString(78, value.getMapUrl());
        }
        // Position 79, price_reduced_amount, is the last column. The highest bind index must equal
        // the number of columns and placeholders in the SQL, and binding an index beyond the
        // placeholders throws.
        if (value.getBathrooms() == null) {
          stmt.bindNull(79);
        } else {
          stmt.bindLong(79, value.getBathrooms());
        }
      }
    };
    new EntityInsertionAdapter<PropertyRoomModel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `property_row`(`id`,`member_id`,`property_id`,`listing_id`,`plan_id`,`udb_listing_id`,`community_id`,`address`,`address_with_neighborhood`,`name`,`lat`,`lon`,`prop_status`,`prop_type`,`source`,`short_price`,`price`,`price_raw`,`beds`,`baths`,`baths_full`,`baths_half`,`lot_size`,`sqft`,`sqft_raw`,`photo`,`photo_count`,`pet_policy`,`is_turbo`,`turbo_compaign_id`,`agent_photo`,`agent_name`,`advertiser_id`,`office_name`,`is_showcase`,`is_cobroker`,`is_new_listing`,`is_foreclosure`,`is_pending`,`is_contingent`,`recently_removed_from_mls`,`price_reduced`,`is_expired`,`has_specials`,`list_date`,`removed_from_mls_date`,`sold_date`,`open_house_start_date`,`list_tracking`,`last_update_date`,`last_price_change_date`,`last_price_change_amount`,`list_price_min`,`list_price_max`,`href`,`garage`,`lot_sqft`,`sub_type`,`year_built`,`city`,`country`,`line`,`postal_code`,`state`,`state_code`,`street_direction`,`street_name`,`street_number`,`street_post_direction`,`street_suffix`,`unit`,`beds_display`,`baths_display`,`sqft_display`,`view_count`,`spec_id`,`has_leadform`,`lead_forms`,`price_reduced_amount`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PropertyRoomModel value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        if (value.mlsNumber == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.mlsNumber);
        }
        if (value.hasPoolFlag == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.hasPoolFlag);
        }
        if (value.hasBasementFlag == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.hasBasementFlag);
        }
        if (value.hasGarageFlag == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.hasGarageFlag);
        }
        if (value.hasSpaFlag == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.hasSpaFlag);
        }
        if (value.hasAcFlag == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.hasAcFlag);
        }
        if (value.hasFireplace == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.hasFireplace);
        }
        if (value.imageUrl == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.imageUrl);
        }
        if (value.shortAddress == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.shortAddress);
        }
        if (value.latitude == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindDouble(11, value.latitude);
        }
        if (value.longitude == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindDouble(12, value.longitude);
        }
        if (value.unit == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.unit);
        }
        if (value.address == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.address);
        }
        if (value.neighborhood == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.neighborhood);
        }
        if (value.subdivision == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.subdivision);
        }
        if (value.ownerName == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.ownerName);
        }
        if (value.status == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.status);
        }
        if (value.description == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.description);
        }
        if (value.listingId == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.listingId);
        }
        if (value.listPrice == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.listPrice);
        }
        if (value.estimatedValue == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.estimatedValue);
        }
        if (value.yearBuilt == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.yearBuilt);
        }
        if (value.postalCode == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.postalCode);
        }
        if (value.featuredFlag == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, value.featuredFlag);
        }
        if (value.taxId == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.taxId);
        }
        if (value.bedrooms == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, value.bedrooms);
        }
        if (value.state == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.state);
        }
        final Integer _tmp;
        if (value.isActive == null) {
          _tmp = null;
        } else {
          _tmp = value.isActive ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, _tmp);
        }
        if (value.parcelNumber == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.parcelNumber);
        }
        if (value.county == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.county);
        }
        if (value.legalDescription == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.legalDescription);
        }
        if (value.externalId == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindLong(33, value.externalId);
        }
        if (value.features == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.features);
        }
        final Integer _tmp_1;
        if (value.isPublic == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isPublic ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindLong(35, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.isHidden == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.isHidden ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindLong(36, _tmp_2);
        }
        final Integer _tmp_3;
        if (value.hasPool == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.hasPool ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindLong(37, _tmp_3);
        }
        final Integer _tmp_4;
        if (value.hasSpa == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.hasSpa ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindLong(38, _tmp_4);
        }
        final Integer _tmp_5;
        if (value.hasBasement == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.hasBasement ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindLong(39, _tmp_5);
        }
        final Integer _tmp_6;
        if (value.hasGarage == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = value.hasGarage ? 1 : 0;
        }
        if (_tmp_6 == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindLong(40, _tmp_6);
        }
        final Integer _tmp_7;
        if (value.hasAirConditioning == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = value.hasAirConditioning ? 1 : 0;
        }
        if (_tmp_7 == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindLong(41, _tmp_7);
        }
        final Integer _tmp_8;
        if (value.forSale == null) {
          _tmp_8 = null;
        } else {
          _tmp_8 = value.forSale ? 1 : 0;
        }
        if (_tmp_8 == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindLong(42, _tmp_8);
        }
        final Integer _tmp_9;
        if (value.isRental == null) {
          _tmp_9 = null;
        } else {
          _tmp_9 = value.isRental ? 1 : 0;
        }
        if (_tmp_9 == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindLong(43, _tmp_9);
        }
        final Integer _tmp_10;
        if (value.hasSpecials == null) {
          _tmp_10 = null;
        } else {
          _tmp_10 = value.hasSpecials ? 1 : 0;
        }
        if (_tmp_10 == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindLong(44, _tmp_10);
        }
        final Long _tmp_11;
        _tmp_11 = DateConverter.toTimestamp(value.lastSoldDate);
        if (_tmp_11 == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindLong(45, _tmp_11);
        }
        final Long _tmp_12;
        _tmp_12 = DateConverter.toTimestamp(value.listDate);
        if (_tmp_12 == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindLong(46, _tmp_12);
        }
        final Long _tmp_13;
        _tmp_13 = DateConverter.toTimestamp(value.updateDate);
        if (_tmp_13 == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindLong(47, _tmp_13);
        }
        final Long _tmp_14;
        _tmp_14 = DateConverter.toTimestamp(value.expirationDate);
        if (_tmp_14 == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindLong(48, _tmp_14);
        }
        if (value.remarks == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindString(49, value.remarks);
        }
        final Long _tmp_15;
        _tmp_15 = DateConverter.toTimestamp(value.getCreatedDate());
        if (_tmp_15 == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindLong(50, _tmp_15);
        }
        final Long _tmp_16;
        _tmp_16 = DateConverter.toTimestamp(value.getModifiedDate());
        if (_tmp_16 == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindLong(51, _tmp_16);
        }
        if (value.getSourceId() == null) {
          stmt.bindNull(52);
        } else {
          stmt.bindLong(52, value.getSourceId());
        }
        if (value.getStories() == null) {
          stmt.bindNull(53);
        } else {
          stmt.bindLong(53, value.getStories());
        }
        if (value.getLotSize() == null) {
          stmt.bindNull(54);
        } else {
          stmt.bindLong(54, value.getLotSize());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(55);
        } else {
          stmt.bindString(55, value.getImageUrl());
        }
        if (value.getDaysOnMarket() == null) {
          stmt.bindNull(56);
        } else {
          stmt.bindLong(56, value.getDaysOnMarket());
        }
        if (value.getGarageSpaces() == null) {
          stmt.bindNull(57);
        } else {
          stmt.bindLong(57, value.getGarageSpaces());
        }
        if (value.getPhotoUrl() == null) {
          stmt.bindNull(58);
        } else {
          stmt.bindString(58, value.getPhotoUrl());
        }
        if (value.getMlsId() == null) {
          stmt.bindNull(59);
        } else {
          stmt.bindString(59, value.getMlsId());
        }
        if (value.getBrokerName() == null) {
          stmt.bindNull(60);
        } else {
          stmt.bindString(60, value.getBrokerName());
        }
        if (value.getOfficeName() == null) {
          stmt.bindNull(61);
        } else {
          stmt.bindString(61, value.getOfficeName());
        }
        if (value.getShortAddress() == null) {
          stmt.bindNull(62);
        } else {
          stmt.bindString(62, value.getShortAddress());
        }
        if (value.getSchoolDistrict() == null) {
          stmt.bindNull(63);
        } else {
          stmt.bindString(63, value.getSchoolDistrict());
        }
        if (value.getStreet() == null) {
          stmt.bindNull(64);
        } else {
          stmt.bindString(64, value.getStreet());
        }
        if (value.getUnit() == null) {
          stmt.bindNull(65);
        } else {
          stmt.bindString(65, value.getUnit());
        }
        if (value.getDistrict() == null) {
          stmt.bindNull(66);
        } else {
          stmt.bindString(66, value.getDistrict());
        }
        if (value.getNeighborhood() == null) {
          stmt.bindNull(67);
        } else {
          stmt.bindString(67, value.getNeighborhood());
        }
        if (value.getSubdivision() == null) {
          stmt.bindNull(68);
        } else {
          stmt.bindString(68, value.getSubdivision());
        }
        if (value.getPropertyType() == null) {
          stmt.bindNull(69);
        } else {
          stmt.bindString(69, value.getPropertyType());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(70);
        } else {
          stmt.bindString(70, value.getStatus());
        }
        if (value.getVirtualTourUrl() == null) {
          stmt.bindNull(71);
        } else {
          stmt.bindString(71, value.getVirtualTourUrl());
        }
        if (value.getAgentName() == null) {
          stmt.bindNull(72);
        } else {
          stmt.bindString(72, value.getAgentName());
        }
        if (value.getListingAgent() == null) {
          stmt.bindNull(73);
        } else {
          stmt.bindString(73, value.getListingAgent());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(74);
        } else {
          stmt.bindString(74, value.getCountry());
        }
        stmt.bindLong(75, value.getYearBuilt());
        if (value.getCity() == null) {
          stmt.bindNull(76);
        } else {
          stmt.bindString(76, value.getCity());
        }
        final Integer _tmp_17;
        if (value.getFeatured() == null) {
          _tmp_17 = null;
        } else {
          _tmp_17 = value.getFeatured() ? 1 : 0;
        }
        if (_tmp_17 == null) {
          stmt.bindNull(77);
        } else {
          stmt.bindLong(77, _tmp_17);
        }
        if (value.getMapUrl() == null) {
          stmt.bindNull(78);
        } else {
          stmt.bindString(78, value.getMapUrl());
        }
        if (value.getBathrooms() == null) {
          stmt.bindNull(79);
        } else {
          stmt.bindLong(79, value.getBathrooms());
        }
      }
    };
    // Adapter kept for deleteEntries. It deletes by the id column of property_label_entries and
    // nothing else. It does not touch property_row, even when the deleted entry was a row's last
    // link; deleteOrphanEntries clears such rows.
    this.__deletionAdapterOfPropertyLabelEntriesRoomModel = new EntityDeletionOrUpdateAdapter<PropertyLabelEntriesRoomModel>(__db) {
      @Override
      public String createQuery() {
        // Only id is compared; label_id and property_row_id are not checked. Any entry whose
        // getLabelId equals an existing id therefore deletes that row.
        return "DELETE FROM `property_label_entries` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PropertyLabelEntriesRoomModel value) {
        // getLabelId supplies the id. findLabelEntries and findLabelEntriesByLabel store each
        // row's id column through setLabelId, so entries taken from those readers delete their own
        // rows when passed back to deleteEntries.
        stmt.bindLong(1, value.getLabelId());
      }
    };
    new EntityDeletionOrUpdateAdapter<PropertyRoomModel>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `property_row` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PropertyRoomModel value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
      }
    };
    // Update adapter for updateProperty, with ABORT as its conflict rule: a constraint violation
    // stops only this statement and throws to the caller.
    this.__updateAdapterOfPropertyRoomModel = new EntityDeletionOrUpdateAdapter<PropertyRoomModel>(__db) {
      @Override
      public String createQuery() {
        // Sets all 79 columns, including id, and selects the row through an 80th placeholder
        // holding the same id. The id column is overwritten with its own value, and the row to
        // rewrite is chosen by the model's current id.
        return "UPDATE OR ABORT `property_row` SET `id` = ?,`member_id` = ?,`property_id` = ?,`listing_id` = ?,`plan_id` = ?,`udb_listing_id` = ?,`community_id` = ?,`address` = ?,`address_with_neighborhood` = ?,`name` = ?,`lat` = ?,`lon` = ?,`prop_status` = ?,`prop_type` = ?,`source` = ?,`short_price` = ?,`price` = ?,`price_raw` = ?,`beds` = ?,`baths` = ?,`baths_full` = ?,`baths_half` = ?,`lot_size` = ?,`sqft` = ?,`sqft_raw` = ?,`photo` = ?,`photo_count` = ?,`pet_policy` = ?,`is_turbo` = ?,`turbo_compaign_id` = ?,`agent_photo` = ?,`agent_name` = ?,`advertiser_id` = ?,`office_name` = ?,`is_showcase` = ?,`is_cobroker` = ?,`is_new_listing` = ?,`is_foreclosure` = ?,`is_pending` = ?,`is_contingent` = ?,`recently_removed_from_mls` = ?,`price_reduced` = ?,`is_expired` = ?,`has_specials` = ?,`list_date` = ?,`removed_from_mls_date` = ?,`sold_date` = ?,`open_house_start_date` = ?,`list_tracking` = ?,`last_update_date` = ?,`last_price_change_date` = ?,`last_price_change_amount` = ?,`list_price_min` = ?,`list_price_max` = ?,`href` = ?,`garage` = ?,`lot_sqft` = ?,`sub_type` = ?,`year_built` = ?,`city` = ?,`country` = ?,`line` = ?,`postal_code` = ?,`state` = ?,`state_code` = ?,`street_direction` = ?,`street_name` = ?,`street_number` = ?,`street_post_direction` = ?,`street_suffix` = ?,`unit` = ?,`beds_display` = ?,`baths_display` = ?,`sqft_display` = ?,`view_count` = ?,`spec_id` = ?,`has_leadform` = ?,`lead_forms` = ?,`price_reduced_amount` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PropertyRoomModel value) {
        // Positions 1 to 79 repeat the insert order exactly, so a field lands in the same column
        // whether it is inserted or updated. A change to one bind order needs the same change to
        // the other.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        if (value.mlsNumber == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.mlsNumber);
        }
        if (value.hasPoolFlag == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.hasPoolFlag);
        }
        if (value.hasBasementFlag == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.hasBasementFlag);
        }
        if (value.hasGarageFlag == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.hasGarageFlag);
        }
        if (value.hasSpaFlag == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.hasSpaFlag);
        }
        if (value.hasAcFlag == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.hasAcFlag);
        }
        if (value.hasFireplace == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.hasFireplace);
        }
        if (value.imageUrl == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.imageUrl);
        }
        if (value.shortAddress == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.shortAddress);
        }
        if (value.latitude == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindDouble(11, value.latitude);
        }
        if (value.longitude == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindDouble(12, value.longitude);
        }
        if (value.unit == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.unit);
        }
        if (value.address == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.address);
        }
        if (value.neighborhood == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.neighborhood);
        }
        if (value.subdivision == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.subdivision);
        }
        if (value.ownerName == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.ownerName);
        }
        if (value.status == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.status);
        }
        if (value.description == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.description);
        }
        if (value.listingId == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.listingId);
        }
        if (value.listPrice == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.listPrice);
        }
        if (value.estimatedValue == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.estimatedValue);
        }
        if (value.yearBuilt == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.yearBuilt);
        }
        if (value.postalCode == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.postalCode);
        }
        if (value.featuredFlag == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, value.featuredFlag);
        }
        if (value.taxId == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.taxId);
        }
        if (value.bedrooms == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, value.bedrooms);
        }
        if (value.state == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.state);
        }
        final Integer _tmp;
        if (value.isActive == null) {
          _tmp = null;
        } else {
          _tmp = value.isActive ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, _tmp);
        }
        if (value.parcelNumber == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.parcelNumber);
        }
        if (value.county == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.county);
        }
        if (value.legalDescription == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.legalDescription);
        }
        if (value.externalId == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindLong(33, value.externalId);
        }
        if (value.features == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.features);
        }
        final Integer _tmp_1;
        if (value.isPublic == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isPublic ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindLong(35, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.isHidden == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.isHidden ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindLong(36, _tmp_2);
        }
        final Integer _tmp_3;
        if (value.hasPool == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.hasPool ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindLong(37, _tmp_3);
        }
        final Integer _tmp_4;
        if (value.hasSpa == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.hasSpa ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindLong(38, _tmp_4);
        }
        final Integer _tmp_5;
        if (value.hasBasement == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.hasBasement ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindLong(39, _tmp_5);
        }
        final Integer _tmp_6;
        if (value.hasGarage == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = value.hasGarage ? 1 : 0;
        }
        if (_tmp_6 == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindLong(40, _tmp_6);
        }
        final Integer _tmp_7;
        if (value.hasAirConditioning == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = value.hasAirConditioning ? 1 : 0;
        }
        if (_tmp_7 == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindLong(41, _tmp_7);
        }
        final Integer _tmp_8;
        if (value.forSale == null) {
          _tmp_8 = null;
        } else {
          _tmp_8 = value.forSale ? 1 : 0;
        }
        if (_tmp_8 == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindLong(42, _tmp_8);
        }
        final Integer _tmp_9;
        if (value.isRental == null) {
          _tmp_9 = null;
        } else {
          _tmp_9 = value.isRental ? 1 : 0;
        }
        if (_tmp_9 == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindLong(43, _tmp_9);
        }
        final Integer _tmp_10;
        if (value.hasSpecials == null) {
          _tmp_10 = null;
        } else {
          _tmp_10 = value.hasSpecials ? 1 : 0;
        }
        if (_tmp_10 == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindLong(44, _tmp_10);
        }
        final Long _tmp_11;
        _tmp_11 = DateConverter.toTimestamp(value.lastSoldDate);
        if (_tmp_11 == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindLong(45, _tmp_11);
        }
        final Long _tmp_12;
        _tmp_12 = DateConverter.toTimestamp(value.listDate);
        if (_tmp_12 == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindLong(46, _tmp_12);
        }
        final Long _tmp_13;
        _tmp_13 = DateConverter.toTimestamp(value.updateDate);
        if (_tmp_13 == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindLong(47, _tmp_13);
        }
        final Long _tmp_14;
        _tmp_14 = DateConverter.toTimestamp(value.expirationDate);
        if (_tmp_14 == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindLong(48, _tmp_14);
        }
        if (value.remarks == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindString(49, value.remarks);
        }
        final Long _tmp_15;
        _tmp_15 = DateConverter.toTimestamp(value.getCreatedDate());
        if (_tmp_15 == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindLong(50, _tmp_15);
        }
        final Long _tmp_16;
        _tmp_16 = DateConverter.toTimestamp(value.getModifiedDate());
        if (_tmp_16 == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindLong(51, _tmp_16);
        }
        if (value.getSourceId() == null) {
          stmt.bindNull(52);
        } else {
          stmt.bindLong(52, value.getSourceId());
        }
        if (value.getStories() == null) {
          stmt.bindNull(53);
        } else {
          stmt.bindLong(53, value.getStories());
        }
        if (value.getLotSize() == null) {
          stmt.bindNull(54);
        } else {
          stmt.bindLong(54, value.getLotSize());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(55);
        } else {
          stmt.bindString(55, value.getImageUrl());
        }
        if (value.getDaysOnMarket() == null) {
          stmt.bindNull(56);
        } else {
          stmt.bindLong(56, value.getDaysOnMarket());
        }
        if (value.getGarageSpaces() == null) {
          stmt.bindNull(57);
        } else {
          stmt.bindLong(57, value.getGarageSpaces());
        }
        if (value.getPhotoUrl() == null) {
          stmt.bindNull(58);
        } else {
          stmt.bindString(58, value.getPhotoUrl());
        }
        if (value.getMlsId() == null) {
          stmt.bindNull(59);
        } else {
          stmt.bindString(59, value.getMlsId());
        }
        if (value.getBrokerName() == null) {
          stmt.bindNull(60);
        } else {
          stmt.bindString(60, value.getBrokerName());
        }
        if (value.getOfficeName() == null) {
          stmt.bindNull(61);
        } else {
          stmt.bindString(61, value.getOfficeName());
        }
        if (value.getShortAddress() == null) {
          stmt.bindNull(62);
        } else {
          stmt.bindString(62, value.getShortAddress());
        }
        if (value.getSchoolDistrict() == null) {
          stmt.bindNull(63);
        } else {
          stmt.bindString(63, value.getSchoolDistrict());
        }
        if (value.getStreet() == null) {
          stmt.bindNull(64);
        } else {
          stmt.bindString(64, value.getStreet());
        }
        if (value.getUnit() == null) {
          stmt.bindNull(65);
        } else {
          stmt.bindString(65, value.getUnit());
        }
        if (value.getDistrict() == null) {
          stmt.bindNull(66);
        } else {
          stmt.bindString(66, value.getDistrict());
        }
        if (value.getNeighborhood() == null) {
          stmt.bindNull(67);
        } else {
          stmt.bindString(67, value.getNeighborhood());
        }
        if (value.getSubdivision() == null) {
          stmt.bindNull(68);
        } else {
          stmt.bindString(68, value.getSubdivision());
        }
        if (value.getPropertyType() == null) {
          stmt.bindNull(69);
        } else {
          stmt.bindString(69, value.getPropertyType());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(70);
        } else {
          stmt.bindString(70, value.getStatus());
        }
        if (value.getVirtualTourUrl() == null) {
          stmt.bindNull(71);
        } else {
          stmt.bindString(71, value.getVirtualTourUrl());
        }
        if (value.getAgentName() == null) {
          stmt.bindNull(72);
        } else {
          stmt.bindString(72, value.getAgentName());
        }
        if (value.getListingAgent() == null) {
          stmt.bindNull(73);
        } else {
          stmt.bindString(73, value.getListingAgent());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(74);
        } else {
          stmt.bindString(74, value.getCountry());
        }
        stmt.bindLong(75, value.getYearBuilt());
        if (value.getCity() == null) {
          stmt.bindNull(76);
        } else {
          stmt.bindString(76, value.getCity());
        }
        final Integer _tmp_17;
        if (value.getFeatured() == null) {
          _tmp_17 = null;
        } else {
          _tmp_17 = value.getFeatured() ? 1 : 0;
        }
        if (_tmp_17 == null) {
          stmt.bindNull(77);
        } else {
          stmt.bindLong(77, _tmp_17);
        }
        if (value.getMapUrl() == null) {
          stmt.bindNull(78);
        } else {
          stmt.bindString(78, value.getMapUrl());
        }
        if (value.getBathrooms() == null) {
          stmt.bindNull(79);
        } else {
          stmt.bindLong(79, value.getBathrooms());
        }
        // Position 80 feeds WHERE id = ?. With a null id the comparison evaluates to NULL, which
        // is never true, so no row changes and the call returns without error.
        if (value.id == null) {
          stmt.bindNull(80);
        } else {
          stmt.bindLong(80, value.id);
        }
      }
    };
    // Shared statement behind deleteOrphanEntries.
    this.__preparedStmtOfDeleteOrphanedRows = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A row is kept when at least one entry's property_row_id equals its id; all other rows
        // are deleted in one statement. Under SQL's NOT IN rules, a NULL property_row_id in any
        // entry makes the test NULL for every row, and then nothing is deleted.
        return "DELETE FROM property_row "
                + " WHERE property_row.id NOT IN ("
                + "   SELECT property_label_entries.property_row_id"
                + "   FROM property_label_entries"
                + " )";
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM property_row WHERE ((? IS NULL AND member_id IS NULL) OR member_id = ?)";
      }
    };
    // Shared statement behind deleteAllProperties.
    this.__preparedStmtOfDeleteUnlabeledRows = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same NOT IN condition as the orphan statement, with unqualified column names. Only
        // property_row appears in the outer query and only property_label_entries in the subquery,
        // so each name resolves to the same table as the qualified form.
        return "DELETE FROM property_row WHERE id NOT IN (SELECT property_row_id FROM property_label_entries);";
      }
    };
    // Shared statement behind deleteByMemberAndLabel.
    this.__preparedStmtOfDeleteLabelEntriesForMember = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The subquery picks the member's row ids with the null-aware member test, and the outer
        // condition keeps only entries with the given label. Example: memberId 'm1' and label 4
        // remove the label-4 entries on rows whose member_id is 'm1'. Entries with other labels,
        // and the property rows themselves, remain.
        return "DELETE FROM property_label_entries WHERE property_row_id IN (SELECT id FROM property_row WHERE ((? IS NULL AND member_id IS NULL) OR member_id = ?)) AND label_id = ?;";
      }
    };
  }

  /**
   * Inserts one property in its own transaction and returns the new rowid. If the insert throws,
   * setTransactionSuccessful is skipped, endTransaction rolls back, and the exception reaches the
   * caller.
   */
  @Override
  public long insertProperty(final PropertyRoomModel property) {
    // Throws IllegalStateException when the calling thread is inside a suspending, coroutine-based
    // Room transaction. This check runs before any statement or transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId acquires the adapter's cached statement, binds the model, executes the
      // insert and releases the statement. The value it returns is the rowid SQLite assigned to
      // the new row.
      final long _result = __insertionAdapterOfPropertyRoomModel.insertAndReturnId(property);
      // Marked successful only after the insert returned. Reaching endTransaction without this
      // mark rolls the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on both the normal and the exception path, so the transaction this method opened is
      // always closed.
      __db.endTransaction();
    }
  }

  /**
   * Deletes each entry by id inside one transaction: either every delete commits or, if one
   * throws, none does. An empty list runs no statement and commits an empty transaction.
   */
  @Override
  public void deleteEntries(final List<PropertyLabelEntriesRoomModel> entries) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per entry and sums the affected rows, but that sum is
      // discarded here. An entry whose id matches nothing adds 0 and raises no error.
      __deletionAdapterOfPropertyLabelEntriesRoomModel.handleMultiple(entries);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Applies the update adapter inside a transaction. The count of changed rows is discarded, so a
   * model whose id matches no row changes nothing and the caller is not told.
   */
  @Override
  public void updateProperty(final PropertyRoomModel property) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPropertyRoomModel.handle(property);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes property rows that no label entry references. The shared statement is acquired before
   * the transaction and released only after endTransaction, so it is returned for reuse on both
   * the normal and the exception path.
   */
  @Override
  void deleteOrphanEntries() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOrphanedRows.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of deleted rows; it is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOrphanedRows.release(_stmt);
    }
  }

  /**
   * Removes only property rows that no label entry references; rows with any label entry stay. It
   * uses the same acquire, transact and release sequence as deleteOrphanEntries, with its own
   * cached statement.
   */
  @Override
  public void deleteAllProperties() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUnlabeledRows.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteUnlabeledRows.release(_stmt);
    }
  }

  /**
   * Removes the entries with labelId on rows owned by memberId. A null memberId selects rows whose
   * member_id is NULL. Example: memberId null and labelId 5 remove the label-5 entries of rows
   * with no member.
   */
  @Override
  public void deleteByMemberAndLabel(final String memberId, final long labelId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLabelEntriesForMember.acquire();
    // Position 1 feeds the '? IS NULL' test. Binding NULL there switches on the branch that
    // matches rows with a NULL member_id.
    if (memberId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, memberId);
    }
    // Position 2 feeds 'member_id = ?'. When NULL is bound there this branch is never true, so
    // only the first branch can match; a string makes the first branch false and this one decide.
    if (memberId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, memberId);
    }
    // labelId is a primitive long, so position 3 is always bound to a number and never to NULL.
    _stmt.bindLong(3, labelId);
    // All parameters are bound before the transaction starts; only the execution runs inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteLabelEntriesForMember.release(_stmt);
    }
  }

  /**
   * Counts property rows owned by one member, or by no member when memberId is null. Labels are
   * ignored here, so rows with no label entries are counted too.
   */
  @Override
  public int countProperties(final String memberId) {
    final String _sql = "SELECT COUNT(*) FROM property_row WHERE ((? IS NULL AND member_id IS NULL) OR member_id = ?);";
    // The pooled query object holds exactly two arguments. It goes back to the pool in the finally
    // block, after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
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
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      // COUNT(*) always yields one row, so a member with no rows gives 0 from the column itself.
      // The else branch covers only a cursor with no row at all.
      if (_cursor.moveToFirst()) {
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

  /**
   * Returns the newest last_update_date among the member's rows that carry any of the labels and
   * pass three optional filters, or null when no row qualifies. Each optional filter is switched
   * off by passing null for it.
   */
  @Override
  public Date getLastUpdate(final String memberId, final Boolean priceReduced,
      final Boolean pending, final String propStatus, final long... labelIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // MAX is an aggregate, so the query returns one row even when nothing matches; the value in
    // that row is NULL.
    _stringBuilder.append("SELECT MAX(property_row.last_update_date) FROM property_row ");
    // The inner join admits only rows with at least one label entry. A row with several matching
    // entries appears several times, which does not change the maximum.
    _stringBuilder.append(" INNER JOIN property_label_entries ON property_row.id = property_label_entries.property_row_id");
    _stringBuilder.append(" WHERE ((");
    _stringBuilder.append("?");
    _stringBuilder.append(" IS NULL AND member_id IS NULL) OR member_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(") ");
    _stringBuilder.append(" AND property_label_entries.label_id IN (");
    final int _inputSize = labelIds.length;
    // appendPlaceholders writes one '?' per label id, comma-separated: three ids give '?,?,?'.
    // With no ids the list is empty, SQLite's empty IN () matches nothing, and the method returns
    // null.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND (");
    _stringBuilder.append("?");
    // '? IS NULL OR price_reduced = ?' makes this filter optional. A null priceReduced binds NULL
    // twice, the first test is true, and every row passes. True or false binds 1 or 0 and keeps
    // only rows with an equal value.
    _stringBuilder.append(" IS NULL OR property_row.price_reduced = ");
    _stringBuilder.append("?");
    _stringBuilder.append(") AND (");
    _stringBuilder.append("?");
    // A row passes the pending filter when is_pending or is_contingent equals the value. pending
    // true keeps rows flagged as either one; pending false keeps rows where either column is 0.
    _stringBuilder.append(" IS NULL OR property_row.is_pending = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OR ");
    _stringBuilder.append("property_row.is_contingent = ");
    _stringBuilder.append("?");
    _stringBuilder.append(") AND (");
    _stringBuilder.append("?");
    // The propStatus filter uses the same optional pattern, comparing text against prop_status.
    _stringBuilder.append(" IS NULL OR property_row.prop_status = ");
    _stringBuilder.append("?");
    _stringBuilder.append(");");
    final String _sql = _stringBuilder.toString();
    // Nine fixed placeholders plus one per label. Example with two labels: 1 and 2 are the member,
    // 3 and 4 the labels, 5 and 6 priceReduced, 7 to 9 pending, 10 and 11 propStatus, giving 11 =
    // 9 + 2.
    final int _argCount = 9 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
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
    // Labels occupy indexes 3 to 2 + n, in array order. Each later index is then set from n rather
    // than taken from the loop counter.
    _argIndex = 3;
    for (long _item : labelIds) {
      _statement.bindLong(_argIndex, _item);
      _argIndex = _argIndex + 1;
    }
    // 3 + n is the first slot after the labels. Computing every fixed slot from n keeps the binds
    // aligned with the SQL whatever the label count.
    _argIndex = 3 + _inputSize;
    final Integer _tmp;
    if (priceReduced == null) {
      _tmp = null;
    } else {
      _tmp = priceReduced ? 1 : 0;
    }
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    // The same Boolean is bound twice, once for the IS NULL test and once for the comparison,
    // because each '?' is a separate parameter.
    _argIndex = 4 + _inputSize;
    final Integer _tmp_1;
    if (priceReduced == null) {
      _tmp_1 = null;
    } else {
      _tmp_1 = priceReduced ? 1 : 0;
    }
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    // pending fills three slots: the IS NULL test and both column comparisons. All three carry the
    // same 1, 0 or NULL.
    _argIndex = 5 + _inputSize;
    final Integer _tmp_2;
    if (pending == null) {
      _tmp_2 = null;
    } else {
      _tmp_2 = pending ? 1 : 0;
    }
    if (_tmp_2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_2);
    }
    _argIndex = 6 + _inputSize;
    final Integer _tmp_3;
    if (pending == null) {
      _tmp_3 = null;
    } else {
      _tmp_3 = pending ? 1 : 0;
    }
    if (_tmp_3 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_3);
    }
    _argIndex = 7 + _inputSize;
    final Integer _tmp_4;
    if (pending == null) {
      _tmp_4 = null;
    } else {
      _tmp_4 = pending ? 1 : 0;
    }
    if (_tmp_4 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_4);
    }
    // propStatus is compared as text with prop_status, which the insert fills from the unit field.
    _argIndex = 8 + _inputSize;
    if (propStatus == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, propStatus);
    }
    _argIndex = 9 + _inputSize;
    if (propStatus == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, propStatus);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final Date _result;
      // isNull is tested before getLong, so a NULL maximum reaches DateConverter.toDate as null
      // rather than as 0.
      if (_cursor.moveToFirst()) {
        final Long _tmp_5;
        if (_cursor.isNull(0)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getLong(0);
        }
        _result = DateConverter.toDate(_tmp_5);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, so the query object goes back to
      // the pool only after its results are no longer read.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists the label entries, with label lblId, on rows owned by one member, keeping only entries
   * whose search_row_id equals propId. Parameters 1 and 2 are the member, 3 is lblId against
   * label_id and 4 is propId against search_row_id.
   */
  @Override
  List<PropertyLabelEntriesRoomModel> findLabelEntries(final String memberId, final long propId,
      final long lblId) {
    final String _sql = "SELECT property_label_entries.* FROM property_row "
        + " INNER JOIN property_label_entries ON property_row.id = property_label_entries.property_row_id"
        + " WHERE ((? IS NULL AND member_id IS NULL) OR member_id = ?) "
        + " AND property_label_entries.label_id = ?"
        + " AND property_label_entries.search_row_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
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
    _argIndex = 3;
    _statement.bindLong(_argIndex, lblId);
    _argIndex = 4;
    // propId is compared with property_label_entries.search_row_id, not with any column of
    // property_row.
    _statement.bindLong(_argIndex, propId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column indexes are looked up once by name, before the loop. A column absent from the
      // result throws IllegalArgumentException rather than reading the wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPropertyRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "property_row_id");
      final int _cursorIndexOfLabelId = CursorUtil.getColumnIndexOrThrow(_cursor, "label_id");
      final int _cursorIndexOfSearchRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "search_row_id");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      // Sized from getCount. An empty cursor yields an empty list, never null.
      final List<PropertyLabelEntriesRoomModel> _result = new ArrayList<PropertyLabelEntriesRoomModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PropertyLabelEntriesRoomModel _item;
        _item = new PropertyLabelEntriesRoomModel();
        final long _tmpId;
        // Each column goes to one setter: id to setLabelId, property_row_id to setPropertyId,
        // label_id to setUpdateId, and search_row_id to setTimestamp. deleteEntries relies on the
        // id being in getLabelId.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setLabelId(_tmpId);
        final long _tmpPropertyRowId;
        _tmpPropertyRowId = _cursor.getLong(_cursorIndexOfPropertyRowId);
        _item.setPropertyId(_tmpPropertyRowId);
        final long _tmpLabelId;
        _tmpLabelId = _cursor.getLong(_cursorIndexOfLabelId);
        _item.setUpdateId(_tmpLabelId);
        final Long _tmpSearchRowId;
        // search_row_id may be NULL and is kept as a null Long. The first three columns are read
        // as primitive longs with no null check.
        if (_cursor.isNull(_cursorIndexOfSearchRowId)) {
          _tmpSearchRowId = null;
        } else {
          _tmpSearchRowId = _cursor.getLong(_cursorIndexOfSearchRowId);
        }
        _item.setTimestamp(_tmpSearchRowId);
        final Date _tmpCreatedAt;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
        }
        // created_at and updated_at are stored integers, passed to DateConverter.toDate. A NULL
        // column reaches the converter as null.
        _tmpCreatedAt = DateConverter.toDate(_tmp);
        _item.setCreatedDate(_tmpCreatedAt);
        final Date _tmpUpdatedAt;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedAt);
        }
        _tmpUpdatedAt = DateConverter.toDate(_tmp_1);
        _item.setUpdatedDate(_tmpUpdatedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the entries on a member's rows that carry any of the labels, optionally only rows
   * whose price_reduced matches, with the newest last_update_date first. A row with two matching
   * entries yields both entries.
   */
  @Override
  List<PropertyLabelEntriesRoomModel> findLabelEntriesByLabel(final String memberId,
      final Boolean priceReduced, final long... labelIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT property_label_entries.* FROM property_row ");
    _stringBuilder.append(" INNER JOIN property_label_entries ON property_row.id = property_label_entries.property_row_id");
    _stringBuilder.append(" WHERE ((");
    _stringBuilder.append("?");
    _stringBuilder.append(" IS NULL AND member_id IS NULL) OR member_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(") ");
    _stringBuilder.append(" AND property_label_entries.label_id IN (");
    final int _inputSize = labelIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND (");
    _stringBuilder.append("?");
    _stringBuilder.append(" IS NULL OR property_row.price_reduced = ");
    _stringBuilder.append("?");
    // SQLite treats NULL as smaller than any value, so rows with a NULL last_update_date come last
    // in this descending order. Ties come back in whatever order SQLite produces.
    _stringBuilder.append(") ORDER BY property_row.last_update_date DESC");
    final String _sql = _stringBuilder.toString();
    // Four fixed placeholders plus the labels. Example with three labels: 1 and 2 are the member,
    // 3 to 5 the labels, 6 and 7 priceReduced, giving 7.
    final int _argCount = 4 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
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
    // Label ids bind from index 3 in array order, the same layout as getLastUpdate up to the
    // priceReduced pair.
    _argIndex = 3;
    for (long _item : labelIds) {
      _statement.bindLong(_argIndex, _item);
      _argIndex = _argIndex + 1;
    }
    _argIndex = 3 + _inputSize;
    final Integer _tmp;
    if (priceReduced == null) {
      _tmp = null;
    } else {
      _tmp = priceReduced ? 1 : 0;
    }
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 4 + _inputSize;
    final Integer _tmp_1;
    if (priceReduced == null) {
      _tmp_1 = null;
    } else {
      _tmp_1 = priceReduced ? 1 : 0;
    }
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPropertyRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "property_row_id");
      final int _cursorIndexOfLabelId = CursorUtil.getColumnIndexOrThrow(_cursor, "label_id");
      final int _cursorIndexOfSearchRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "search_row_id");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final List<PropertyLabelEntriesRoomModel> _result = new ArrayList<PropertyLabelEntriesRoomModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PropertyLabelEntriesRoomModel _item_1;
        _item_1 = new PropertyLabelEntriesRoomModel();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        // Uses the same column-to-setter mapping as findLabelEntries, so entries from either
        // reader can be passed to deleteEntries.
        _item_1.setLabelId(_tmpId);
        final long _tmpPropertyRowId;
        _tmpPropertyRowId = _cursor.getLong(_cursorIndexOfPropertyRowId);
        _item_1.setPropertyId(_tmpPropertyRowId);
        final long _tmpLabelId;
        _tmpLabelId = _cursor.getLong(_cursorIndexOfLabelId);
        _item_1.setUpdateId(_tmpLabelId);
        final Long _tmpSearchRowId;
        if (_cursor.isNull(_cursorIndexOfSearchRowId)) {
          _tmpSearchRowId = null;
        } else {
          _tmpSearchRowId = _cursor.getLong(_cursorIndexOfSearchRowId);
        }
        _item_1.setTimestamp(_tmpSearchRowId);
        final Date _tmpCreatedAt;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfCreatedAt);
        }
        _tmpCreatedAt = DateConverter.toDate(_tmp_2);
        _item_1.setCreatedDate(_tmpCreatedAt);
        final Date _tmpUpdatedAt;
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfUpdatedAt);
        }
        _tmpUpdatedAt = DateConverter.toDate(_tmp_3);
        _item_1.setUpdatedDate(_tmpUpdatedAt);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the first row matching any non-null identifier, or null when none matches. Each
   * identifier is bound twice: once for its equality and once for its '? IS NOT NULL' guard, which
   * switches that branch off when the argument is null.
   */
  @Override
  public PropertyRoomModel findProperty(final String planId, final String listingId,
      final String propId,
      final String specId) {
    // AND binds tighter than OR, so the WHERE reads as four alternatives, each of the form column
    // = ? AND ? IS NOT NULL. Example: with planId null and listingId 'L1', only the listing_id
    // branch can match. With all four null, no row matches. LIMIT 1 has no ORDER BY, so among
    // several matches SQLite picks which row comes back.
    final String _sql = "SELECT * FROM property_row WHERE plan_id = ? AND ? IS NOT NULL OR listing_id = ? AND ? IS NOT NULL OR property_id = ? AND ? IS NOT NULL OR spec_id = ? AND ? IS NOT NULL LIMIT 1;";
    // Eight slots: four identifiers, two slots each.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 8);
    int _argIndex = 1;
    // Slots 1 and 2 are planId, 3 and 4 listingId, 5 and 6 propId, 7 and 8 specId. Each pair
    // receives the same value, or NULL twice.
    if (planId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, planId);
    }
    _argIndex = 2;
    if (planId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, planId);
    }
    _argIndex = 3;
    if (listingId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, listingId);
    }
    _argIndex = 4;
    if (listingId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, listingId);
    }
    _argIndex = 5;
    if (propId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, propId);
    }
    _argIndex = 6;
    if (propId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, propId);
    }
    _argIndex = 7;
    if (specId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, specId);
    }
    _argIndex = 8;
    if (specId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, specId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Each local is named after the field it fills, and each string argument names the column
      // that field's insert position wrote. Example: the index named MlsNumber points at
      // member_id.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMlsNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "member_id");
      final int _cursorIndexOfHasPoolFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "property_id");
      final int _cursorIndexOfHasBasementFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "listing_id");
      final int _cursorIndexOfHasGarageFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_id");
      final int _cursorIndexOfHasSpaFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "udb_listing_id");
      final int _cursorIndexOfHasAcFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "community_id");
      final int _cursorIndexOfHasFireplace = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "address_with_neighborhood");
      final int _cursorIndexOfShortAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "prop_status");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "prop_type");
      final int _cursorIndexOfNeighborhood = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfSubdivision = CursorUtil.getColumnIndexOrThrow(_cursor, "short_price");
      final int _cursorIndexOfOwnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "price_raw");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "beds");
      final int _cursorIndexOfListingId = CursorUtil.getColumnIndexOrThrow(_cursor, "baths");
      final int _cursorIndexOfListPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "baths_full");
      final int _cursorIndexOfEstimatedValue = CursorUtil.getColumnIndexOrThrow(_cursor, "baths_half");
      final int _cursorIndexOfYearBuilt = CursorUtil.getColumnIndexOrThrow(_cursor, "lot_size");
      final int _cursorIndexOfPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "sqft");
      final int _cursorIndexOfFeaturedFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "sqft_raw");
      final int _cursorIndexOfTaxId = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
      final int _cursorIndexOfBedrooms = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_count");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "pet_policy");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_turbo");
      final int _cursorIndexOfParcelNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "turbo_compaign_id");
      final int _cursorIndexOfCounty = CursorUtil.getColumnIndexOrThrow(_cursor, "agent_photo");
      final int _cursorIndexOfLegalDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "agent_name");
      final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "advertiser_id");
      final int _cursorIndexOfFeatures = CursorUtil.getColumnIndexOrThrow(_cursor, "office_name");
      final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "is_showcase");
      final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "is_cobroker");
      final int _cursorIndexOfHasPool = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new_listing");
      final int _cursorIndexOfHasSpa = CursorUtil.getColumnIndexOrThrow(_cursor, "is_foreclosure");
      final int _cursorIndexOfHasBasement = CursorUtil.getColumnIndexOrThrow(_cursor, "is_pending");
      final int _cursorIndexOfHasGarage = CursorUtil.getColumnIndexOrThrow(_cursor, "is_contingent");
      final int _cursorIndexOfHasAirConditioning = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_removed_from_mls");
      final int _cursorIndexOfForSale = CursorUtil.getColumnIndexOrThrow(_cursor, "price_reduced");
      final int _cursorIndexOfIsRental = CursorUtil.getColumnIndexOrThrow(_cursor, "is_expired");
      final int _cursorIndexOfHasSpecials = CursorUtil.getColumnIndexOrThrow(_cursor, "has_specials");
      final int _cursorIndexOfLastSoldDate = CursorUtil.getColumnIndexOrThrow(_cursor, "list_date");
      final int _cursorIndexOfListDate = CursorUtil.getColumnIndexOrThrow(_cursor, "removed_from_mls_date");
      final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sold_date");
      final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "open_house_start_date");
      final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "list_tracking");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update_date");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_price_change_date");
      final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "last_price_change_amount");
      final int _cursorIndexOfStories = CursorUtil.getColumnIndexOrThrow(_cursor, "list_price_min");
      final int _cursorIndexOfLotSize = CursorUtil.getColumnIndexOrThrow(_cursor, "list_price_max");
      final int _cursorIndexOfImageUrl_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "href");
      final int _cursorIndexOfDaysOnMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "garage");
      final int _cursorIndexOfGarageSpaces = CursorUtil.getColumnIndexOrThrow(_cursor, "lot_sqft");
      final int _cursorIndexOfPhotoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type");
      final int _cursorIndexOfMlsId = CursorUtil.getColumnIndexOrThrow(_cursor, "year_built");
      final int _cursorIndexOfBrokerName = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfOfficeName = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfShortAddress_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "line");
      final int _cursorIndexOfSchoolDistrict = CursorUtil.getColumnIndexOrThrow(_cursor, "postal_code");
      final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfUnit_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "state_code");
      final int _cursorIndexOfDistrict = CursorUtil.getColumnIndexOrThrow(_cursor, "street_direction");
      final int _cursorIndexOfNeighborhood_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "street_name");
      final int _cursorIndexOfSubdivision_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "street_number");
      final int _cursorIndexOfPropertyType = CursorUtil.getColumnIndexOrThrow(_cursor, "street_post_direction");
      final int _cursorIndexOfStatus_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "street_suffix");
      final int _cursorIndexOfVirtualTourUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      final int _cursorIndexOfAgentName = CursorUtil.getColumnIndexOrThrow(_cursor, "beds_display");
      final int _cursorIndexOfListingAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "baths_display");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "sqft_display");
      final int _cursorIndexOfYearBuilt_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "view_count");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "spec_id");
      final int _cursorIndexOfFeatured = CursorUtil.getColumnIndexOrThrow(_cursor, "has_leadform");
      final int _cursorIndexOfMapUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "lead_forms");
      final int _cursorIndexOfBathrooms = CursorUtil.getColumnIndexOrThrow(_cursor, "price_reduced_amount");
      final PropertyRoomModel _result;
      // Only the first row is read, and LIMIT 1 allows at most one. With no row the method returns
      // null.
      if(_cursor.moveToFirst()) {
        _result = new PropertyRoomModel();
        final Long _tmpId;
        // Nullable numeric columns are tested with isNull before reading, so NULL becomes null.
        // Strings are read directly, because getString on Android's SQLite cursor already returns
        // null for a NULL field.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.id = _tmpId;
        // member_id comes back into mlsNumber, the field the insert took it from.
        _result.mlsNumber = _cursor.getString(_cursorIndexOfMlsNumber);
        final Long _tmpHasPoolFlag;
        if (_cursor.isNull(_cursorIndexOfHasPoolFlag)) {
          _tmpHasPoolFlag = null;
        } else {
          _tmpHasPoolFlag = _cursor.getLong(_cursorIndexOfHasPoolFlag);
        }
        _result.hasPoolFlag = _tmpHasPoolFlag;
        final Long _tmpHasBasementFlag;
        if (_cursor.isNull(_cursorIndexOfHasBasementFlag)) {
          _tmpHasBasementFlag = null;
        } else {
          _tmpHasBasementFlag = _cursor.getLong(_cursorIndexOfHasBasementFlag);
        }
        _result.hasBasementFlag = _tmpHasBasementFlag;
        final Long _tmpHasGarageFlag;
        if (_cursor.isNull(_cursorIndexOfHasGarageFlag)) {
          _tmpHasGarageFlag = null;
        } else {
          _tmpHasGarageFlag = _cursor.getLong(_cursorIndexOfHasGarageFlag);
        }
        _result.hasGarageFlag = _tmpHasGarageFlag;
        final Long _tmpHasSpaFlag;
        if (_cursor.isNull(_cursorIndexOfHasSpaFlag)) {
          _tmpHasSpaFlag = null;
        } else {
          _tmpHasSpaFlag = _cursor.getLong(_cursorIndexOfHasSpaFlag);
        }
        _result.hasSpaFlag = _tmpHasSpaFlag;
        final Long _tmpHasAcFlag;
        if (_cursor.isNull(_cursorIndexOfHasAcFlag)) {
          _tmpHasAcFlag = null;
        } else {
          _tmpHasAcFlag = _cursor.getLong(_cursorIndexOfHasAcFlag);
        }
        _result.hasAcFlag = _tmpHasAcFlag;
        _result.hasFireplace = _cursor.getString(_cursorIndexOfHasFireplace);
        _result.imageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        _result.shortAddress = _cursor.getString(_cursorIndexOfShortAddress);
        final Double _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        }
        _result.latitude = _tmpLatitude;
        final Double _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        }
        _result.longitude = _tmpLongitude;
        _result.unit = _cursor.getString(_cursorIndexOfUnit);
        _result.address = _cursor.getString(_cursorIndexOfAddress);
        _result.neighborhood = _cursor.getString(_cursorIndexOfNeighborhood);
        _result.subdivision = _cursor.getString(_cursorIndexOfSubdivision);
        _result.ownerName = _cursor.getString(_cursorIndexOfOwnerName);
        // Integer fields stored through bindLong come back through getInt into Integer. A NULL
        // column stays null instead of becoming 0.
        final Integer _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        _result.status = _tmpStatus;
        _result.description = _cursor.getString(_cursorIndexOfDescription);
        _result.listingId = _cursor.getString(_cursorIndexOfListingId);
        final Integer _tmpListPrice;
        if (_cursor.isNull(_cursorIndexOfListPrice)) {
          _tmpListPrice = null;
        } else {
          _tmpListPrice = _cursor.getInt(_cursorIndexOfListPrice);
        }
        _result.listPrice = _tmpListPrice;
        final Integer _tmpEstimatedValue;
        if (_cursor.isNull(_cursorIndexOfEstimatedValue)) {
          _tmpEstimatedValue = null;
        } else {
          _tmpEstimatedValue = _cursor.getInt(_cursorIndexOfEstimatedValue);
        }
        _result.estimatedValue = _tmpEstimatedValue;
        _result.yearBuilt = _cursor.getString(_cursorIndexOfYearBuilt);
        _result.postalCode = _cursor.getString(_cursorIndexOfPostalCode);
        final Integer _tmpFeaturedFlag;
        if (_cursor.isNull(_cursorIndexOfFeaturedFlag)) {
          _tmpFeaturedFlag = null;
        } else {
          _tmpFeaturedFlag = _cursor.getInt(_cursorIndexOfFeaturedFlag);
        }
        _result.featuredFlag = _tmpFeaturedFlag;
        _result.taxId = _cursor.getString(_cursorIndexOfTaxId);
        final Integer _tmpBedrooms;
        if (_cursor.isNull(_cursorIndexOfBedrooms)) {
          _tmpBedrooms = null;
        } else {
          _tmpBedrooms = _cursor.getInt(_cursorIndexOfBedrooms);
        }
        _result.bedrooms = _tmpBedrooms;
        _result.state = _cursor.getString(_cursorIndexOfState);
        // Boolean columns are read as Integer and then mapped: NULL stays null, 0 becomes false,
        // and any other value becomes true. This reverses the 1, 0 or NULL encoding used when
        // binding.
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsActive)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsActive);
        }
        final Boolean _tmpIsActive;
        if (_tmp == null) {
          _tmpIsActive = null;
        } else {
          _tmpIsActive = _tmp != 0;
        }
        _result.isActive = _tmpIsActive;
        _result.parcelNumber = _cursor.getString(_cursorIndexOfParcelNumber);
        _result.county = _cursor.getString(_cursorIndexOfCounty);
        _result.legalDescription = _cursor.getString(_cursorIndexOfLegalDescription);
        final Long _tmpExternalId;
        if (_cursor.isNull(_cursorIndexOfExternalId)) {
          _tmpExternalId = null;
        } else {
          _tmpExternalId = _cursor.getLong(_cursorIndexOfExternalId);
        }
        _result.externalId = _tmpExternalId;
        _result.features = _cursor.getString(_cursorIndexOfFeatures);
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsPublic)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsPublic);
        }
        final Boolean _tmpIsPublic;
        if (_tmp_1 == null) {
          _tmpIsPublic = null;
        } else {
          _tmpIsPublic = _tmp_1 != 0;
        }
        _result.isPublic = _tmpIsPublic;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsHidden)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsHidden);
        }
        final Boolean _tmpIsHidden;
        if (_tmp_2 == null) {
          _tmpIsHidden = null;
        } else {
          _tmpIsHidden = _tmp_2 != 0;
        }
        _result.isHidden = _tmpIsHidden;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfHasPool)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfHasPool);
        }
        final Boolean _tmpHasPool;
        if (_tmp_3 == null) {
          _tmpHasPool = null;
        } else {
          _tmpHasPool = _tmp_3 != 0;
        }
        _result.hasPool = _tmpHasPool;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfHasSpa)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfHasSpa);
        }
        final Boolean _tmpHasSpa;
        if (_tmp_4 == null) {
          _tmpHasSpa = null;
        } else {
          _tmpHasSpa = _tmp_4 != 0;
        }
        _result.hasSpa = _tmpHasSpa;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfHasBasement)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfHasBasement);
        }
        final Boolean _tmpHasBasement;
        if (_tmp_5 == null) {
          _tmpHasBasement = null;
        } else {
          _tmpHasBasement = _tmp_5 != 0;
        }
        _result.hasBasement = _tmpHasBasement;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfHasGarage)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfHasGarage);
        }
        final Boolean _tmpHasGarage;
        if (_tmp_6 == null) {
          _tmpHasGarage = null;
        } else {
          _tmpHasGarage = _tmp_6 != 0;
        }
        _result.hasGarage = _tmpHasGarage;
        final Integer _tmp_7;
        if (_cursor.isNull(_cursorIndexOfHasAirConditioning)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getInt(_cursorIndexOfHasAirConditioning);
        }
        final Boolean _tmpHasAirConditioning;
        if (_tmp_7 == null) {
          _tmpHasAirConditioning = null;
        } else {
          _tmpHasAirConditioning = _tmp_7 != 0;
        }
        _result.hasAirConditioning = _tmpHasAirConditioning;
        final Integer _tmp_8;
        if (_cursor.isNull(_cursorIndexOfForSale)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getInt(_cursorIndexOfForSale);
        }
        final Boolean _tmpForSale;
        if (_tmp_8 == null) {
          _tmpForSale = null;
        } else {
          _tmpForSale = _tmp_8 != 0;
        }
        _result.forSale = _tmpForSale;
        final Integer _tmp_9;
        if (_cursor.isNull(_cursorIndexOfIsRental)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getInt(_cursorIndexOfIsRental);
        }
        final Boolean _tmpIsRental;
        if (_tmp_9 == null) {
          _tmpIsRental = null;
        } else {
          _tmpIsRental = _tmp_9 != 0;
        }
        _result.isRental = _tmpIsRental;
        final Integer _tmp_10;
        if (_cursor.isNull(_cursorIndexOfHasSpecials)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getInt(_cursorIndexOfHasSpecials);
        }
        final Boolean _tmpHasSpecials;
        if (_tmp_10 == null) {
          _tmpHasSpecials = null;
        } else {
          _tmpHasSpecials = _tmp_10 != 0;
        }
        _result.hasSpecials = _tmpHasSpecials;
        // Each date column is read as a nullable Long and converted by DateConverter.toDate.
        // list_date becomes lastSoldDate again.
        final Date _tmpLastSoldDate;
        final Long _tmp_11;
        if (_cursor.isNull(_cursorIndexOfLastSoldDate)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getLong(_cursorIndexOfLastSoldDate);
        }
        _tmpLastSoldDate = DateConverter.toDate(_tmp_11);
        _result.lastSoldDate = _tmpLastSoldDate;
        final Date _tmpListDate;
        final Long _tmp_12;
        if (_cursor.isNull(_cursorIndexOfListDate)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getLong(_cursorIndexOfListDate);
        }
        _tmpListDate = DateConverter.toDate(_tmp_12);
        _result.listDate = _tmpListDate;
        final Date _tmpUpdateDate;
        final Long _tmp_13;
        if (_cursor.isNull(_cursorIndexOfUpdateDate)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getLong(_cursorIndexOfUpdateDate);
        }
        _tmpUpdateDate = DateConverter.toDate(_tmp_13);
        _result.updateDate = _tmpUpdateDate;
        final Date _tmpExpirationDate;
        final Long _tmp_14;
        if (_cursor.isNull(_cursorIndexOfExpirationDate)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getLong(_cursorIndexOfExpirationDate);
        }
        _tmpExpirationDate = DateConverter.toDate(_tmp_14);
        _result.expirationDate = _tmpExpirationDate;
        _result.remarks = _cursor.getString(_cursorIndexOfRemarks);
        final Date _tmpCreatedDate;
        final Long _tmp_15;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmp_15 = null;
        } else {
          _tmp_15 = _cursor.getLong(_cursorIndexOfCreatedDate);
        }
        _tmpCreatedDate = DateConverter.toDate(_tmp_15);
        // From here the model is filled through setters. They mirror the getters the insert read
        // from positions 50 to 79.
        _result.setCreatedDate(_tmpCreatedDate);
        final Date _tmpModifiedDate;
        final Long _tmp_16;
        if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
          _tmp_16 = null;
        } else {
          _tmp_16 = _cursor.getLong(_cursorIndexOfModifiedDate);
        }
        _tmpModifiedDate = DateConverter.toDate(_tmp_16);
        _result.setModifiedDate(_tmpModifiedDate);
        final Long _tmpSourceId;
        if (_cursor.isNull(_cursorIndexOfSourceId)) {
          _tmpSourceId = null;
        } else {
          _tmpSourceId = _cursor.getLong(_cursorIndexOfSourceId);
        }
        _result.setSourceId(_tmpSourceId);
        final Integer _tmpStories;
        if (_cursor.isNull(_cursorIndexOfStories)) {
          _tmpStories = null;
        } else {
          _tmpStories = _cursor.getInt(_cursorIndexOfStories);
        }
        _result.setStories(_tmpStories);
        final Integer _tmpLotSize;
        if (_cursor.isNull(_cursorIndexOfLotSize)) {
          _tmpLotSize = null;
        } else {
          _tmpLotSize = _cursor.getInt(_cursorIndexOfLotSize);
        }
        _result.setLotSize(_tmpLotSize);
        _result.setImageUrl(_cursor.getString(_cursorIndexOfImageUrl_1));
        final Integer _tmpDaysOnMarket;
        if (_cursor.isNull(_cursorIndexOfDaysOnMarket)) {
          _tmpDaysOnMarket = null;
        } else {
          _tmpDaysOnMarket = _cursor.getInt(_cursorIndexOfDaysOnMarket);
        }
        _result.setDaysOnMarket(_tmpDaysOnMarket);
        final Integer _tmpGarageSpaces;
        if (_cursor.isNull(_cursorIndexOfGarageSpaces)) {
          _tmpGarageSpaces = null;
        } else {
          _tmpGarageSpaces = _cursor.getInt(_cursorIndexOfGarageSpaces);
        }
        _result.setGarageSpaces(_tmpGarageSpaces);
        _result.setPhotoUrl(_cursor.getString(_cursorIndexOfPhotoUrl));
        _result.setMlsId(_cursor.getString(_cursorIndexOfMlsId));
        _result.setBrokerName(_cursor.getString(_cursorIndexOfBrokerName));
        _result.setOfficeName(_cursor.getString(_cursorIndexOfOfficeName));
        _result.setShortAddress(_cursor.getString(_cursorIndexOfShortAddress_1));
        _result.setSchoolDistrict(_cursor.getString(_cursorIndexOfSchoolDistrict));
        _result.setStreet(_cursor.getString(_cursorIndexOfStreet));
        _result.setUnit(_cursor.getString(_cursorIndexOfUnit_1));
        _result.setDistrict(_cursor.getString(_cursorIndexOfDistrict));
        _result.setNeighborhood(_cursor.getString(_cursorIndexOfNeighborhood_1));
        _result.setSubdivision(_cursor.getString(_cursorIndexOfSubdivision_1));
        _result.setPropertyType(_cursor.getString(_cursorIndexOfPropertyType));
        _result.setStatus(_cursor.getString(_cursorIndexOfStatus_1));
        _result.setVirtualTourUrl(_cursor.getString(_cursorIndexOfVirtualTourUrl));
        _result.setAgentName(_cursor.getString(_cursorIndexOfAgentName));
        _result.setListingAgent(_cursor.getString(_cursorIndexOfListingAgent));
        _result.setCountry(_cursor.getString(_cursorIndexOfCountry));
        // view_count is read with getInt into a primitive int, with no null check, matching the
        // unchecked bindLong on insert.
        final int _tmpYearBuilt;
        _tmpYearBuilt = _cursor.getInt(_cursorIndexOfYearBuilt_1);
        _result.setYearBuilt(_tmpYearBuilt);
        _result.setCity(_cursor.getString(_cursorIndexOfCity));
        final Integer _tmp_17;
        if (_cursor.isNull(_cursorIndexOfFeatured)) {
          _tmp_17 = null;
        } else {
          _tmp_17 = _cursor.getInt(_cursorIndexOfFeatured);
        }
        final Boolean _tmpFeatured;
        if (_tmp_17 == null) {
          _tmpFeatured = null;
        } else {
          _tmpFeatured = _tmp_17 != 0;
        }
        _result.setFeatured(_tmpFeatured);
        _result.setMapUrl(_cursor.getString(_cursorIndexOfMapUrl));
        final Integer _tmpBathrooms;
        if (_cursor.isNull(_cursorIndexOfBathrooms)) {
          _tmpBathrooms = null;
        } else {
          _tmpBathrooms = _cursor.getInt(_cursorIndexOfBathrooms);
        }
        _result.setBathrooms(_tmpBathrooms);
      } else {
        _result = null;
      }
      // A result of null means no row matched. Otherwise every one of the 79 columns has been
      // copied.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the member's rows that carry any of the labels, filtered and sorted like
   * getLastUpdate, each wrapped with its open houses. The inner join yields one result per
   * matching label entry, so a row labelled with two of the requested ids appears twice.
   */
  @Override
  public List<RelationalPropertyRoomModel> findRelationalProperties(final String memberId,
      final Boolean priceReduced, final Boolean pending, final String propStatus,
      final long... labelIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // property_row.* brings only the property columns, so the getColumnIndexOrThrow lookups below
    // cannot hit a same-named column from the entries table.
    _stringBuilder.append("SELECT property_row.* FROM property_row ");
    _stringBuilder.append(" INNER JOIN property_label_entries ON property_row.id = property_label_entries.property_row_id");
    _stringBuilder.append(" WHERE ((");
    _stringBuilder.append("?");
    _stringBuilder.append(" IS NULL AND member_id IS NULL) OR member_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(") ");
    _stringBuilder.append(" AND property_label_entries.label_id IN (");
    final int _inputSize = labelIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND (");
    _stringBuilder.append("?");
    _stringBuilder.append(" IS NULL OR property_row.price_reduced = ");
    _stringBuilder.append("?");
    _stringBuilder.append(") AND (");
    _stringBuilder.append("?");
    _stringBuilder.append(" IS NULL OR property_row.is_pending = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OR ");
    _stringBuilder.append("property_row.is_contingent = ");
    _stringBuilder.append("?");
    _stringBuilder.append(") AND (");
    _stringBuilder.append("?");
    _stringBuilder.append(" IS NULL OR property_row.prop_status = ");
    _stringBuilder.append("?");
    _stringBuilder.append(")");
    // Unlike getLastUpdate this returns every row, with the newest last_update_date first and NULL
    // dates last.
    _stringBuilder.append(" ORDER BY property_row.last_update_date DESC");
    final String _sql = _stringBuilder.toString();
    // Parameters are laid out as in getLastUpdate: 9 fixed slots plus the labels, bound at the
    // same indexes.
    final int _argCount = 9 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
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
    _argIndex = 3;
    for (long _item : labelIds) {
      _statement.bindLong(_argIndex, _item);
      _argIndex = _argIndex + 1;
    }
    _argIndex = 3 + _inputSize;
    final Integer _tmp;
    if (priceReduced == null) {
      _tmp = null;
    } else {
      _tmp = priceReduced ? 1 : 0;
    }
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 4 + _inputSize;
    final Integer _tmp_1;
    if (priceReduced == null) {
      _tmp_1 = null;
    } else {
      _tmp_1 = priceReduced ? 1 : 0;
    }
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    _argIndex = 5 + _inputSize;
    final Integer _tmp_2;
    if (pending == null) {
      _tmp_2 = null;
    } else {
      _tmp_2 = pending ? 1 : 0;
    }
    if (_tmp_2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_2);
    }
    _argIndex = 6 + _inputSize;
    final Integer _tmp_3;
    if (pending == null) {
      _tmp_3 = null;
    } else {
      _tmp_3 = pending ? 1 : 0;
    }
    if (_tmp_3 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_3);
    }
    _argIndex = 7 + _inputSize;
    final Integer _tmp_4;
    if (pending == null) {
      _tmp_4 = null;
    } else {
      _tmp_4 = pending ? 1 : 0;
    }
    if (_tmp_4 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_4);
    }
    _argIndex = 8 + _inputSize;
    if (propStatus == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, propStatus);
    }
    _argIndex = 9 + _inputSize;
    if (propStatus == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, propStatus);
    }
    __db.assertNotSuspendingTransaction();
    // The transaction covers both the property query and the open-house query, so both read the
    // same state of the database. It commits only after the whole result list is built.
    __db.beginTransaction();
    try {
      // The cursor stays open across both passes and the nested open-house query. It is closed in
      // the inner finally, before endTransaction.
      final Cursor _cursor = DBUtil.query(__db, _statement, true);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfMlsNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "member_id");
        final int _cursorIndexOfHasPoolFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "property_id");
        final int _cursorIndexOfHasBasementFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "listing_id");
        final int _cursorIndexOfHasGarageFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_id");
        final int _cursorIndexOfHasSpaFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "udb_listing_id");
        final int _cursorIndexOfHasAcFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "community_id");
        final int _cursorIndexOfHasFireplace = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
        final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "address_with_neighborhood");
        final int _cursorIndexOfShortAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
        final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
        final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "prop_status");
        final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "prop_type");
        final int _cursorIndexOfNeighborhood = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
        final int _cursorIndexOfSubdivision = CursorUtil.getColumnIndexOrThrow(_cursor, "short_price");
        final int _cursorIndexOfOwnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "price_raw");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "beds");
        final int _cursorIndexOfListingId = CursorUtil.getColumnIndexOrThrow(_cursor, "baths");
        final int _cursorIndexOfListPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "baths_full");
        final int _cursorIndexOfEstimatedValue = CursorUtil.getColumnIndexOrThrow(_cursor, "baths_half");
        final int _cursorIndexOfYearBuilt = CursorUtil.getColumnIndexOrThrow(_cursor, "lot_size");
        final int _cursorIndexOfPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "sqft");
        final int _cursorIndexOfFeaturedFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "sqft_raw");
        final int _cursorIndexOfTaxId = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
        final int _cursorIndexOfBedrooms = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_count");
        final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "pet_policy");
        final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_turbo");
        final int _cursorIndexOfParcelNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "turbo_compaign_id");
        final int _cursorIndexOfCounty = CursorUtil.getColumnIndexOrThrow(_cursor, "agent_photo");
        final int _cursorIndexOfLegalDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "agent_name");
        final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "advertiser_id");
        final int _cursorIndexOfFeatures = CursorUtil.getColumnIndexOrThrow(_cursor, "office_name");
        final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "is_showcase");
        final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "is_cobroker");
        final int _cursorIndexOfHasPool = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new_listing");
        final int _cursorIndexOfHasSpa = CursorUtil.getColumnIndexOrThrow(_cursor, "is_foreclosure");
        final int _cursorIndexOfHasBasement = CursorUtil.getColumnIndexOrThrow(_cursor, "is_pending");
        final int _cursorIndexOfHasGarage = CursorUtil.getColumnIndexOrThrow(_cursor, "is_contingent");
        final int _cursorIndexOfHasAirConditioning = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_removed_from_mls");
        final int _cursorIndexOfForSale = CursorUtil.getColumnIndexOrThrow(_cursor, "price_reduced");
        final int _cursorIndexOfIsRental = CursorUtil.getColumnIndexOrThrow(_cursor, "is_expired");
        final int _cursorIndexOfHasSpecials = CursorUtil.getColumnIndexOrThrow(_cursor, "has_specials");
        final int _cursorIndexOfLastSoldDate = CursorUtil.getColumnIndexOrThrow(_cursor, "list_date");
        final int _cursorIndexOfListDate = CursorUtil.getColumnIndexOrThrow(_cursor, "removed_from_mls_date");
        final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sold_date");
        final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "open_house_start_date");
        final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "list_tracking");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update_date");
        final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_price_change_date");
        final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "last_price_change_amount");
        final int _cursorIndexOfStories = CursorUtil.getColumnIndexOrThrow(_cursor, "list_price_min");
        final int _cursorIndexOfLotSize = CursorUtil.getColumnIndexOrThrow(_cursor, "list_price_max");
        final int _cursorIndexOfImageUrl_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "href");
        final int _cursorIndexOfDaysOnMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "garage");
        final int _cursorIndexOfGarageSpaces = CursorUtil.getColumnIndexOrThrow(_cursor, "lot_sqft");
        final int _cursorIndexOfPhotoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type");
        final int _cursorIndexOfMlsId = CursorUtil.getColumnIndexOrThrow(_cursor, "year_built");
        final int _cursorIndexOfBrokerName = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
        final int _cursorIndexOfOfficeName = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
        final int _cursorIndexOfShortAddress_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "line");
        final int _cursorIndexOfSchoolDistrict = CursorUtil.getColumnIndexOrThrow(_cursor, "postal_code");
        final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
        final int _cursorIndexOfUnit_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "state_code");
        final int _cursorIndexOfDistrict = CursorUtil.getColumnIndexOrThrow(_cursor, "street_direction");
        final int _cursorIndexOfNeighborhood_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "street_name");
        final int _cursorIndexOfSubdivision_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "street_number");
        final int _cursorIndexOfPropertyType = CursorUtil.getColumnIndexOrThrow(_cursor, "street_post_direction");
        final int _cursorIndexOfStatus_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "street_suffix");
        final int _cursorIndexOfVirtualTourUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
        final int _cursorIndexOfAgentName = CursorUtil.getColumnIndexOrThrow(_cursor, "beds_display");
        final int _cursorIndexOfListingAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "baths_display");
        final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "sqft_display");
        final int _cursorIndexOfYearBuilt_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "view_count");
        final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "spec_id");
        final int _cursorIndexOfFeatured = CursorUtil.getColumnIndexOrThrow(_cursor, "has_leadform");
        final int _cursorIndexOfMapUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "lead_forms");
        final int _cursorIndexOfBathrooms = CursorUtil.getColumnIndexOrThrow(_cursor, "price_reduced_amount");
        // Maps each distinct row id to the list that will hold its open houses. LongSparseArray
        // keys are primitive longs kept in sorted order.
        final LongSparseArray<ArrayList<OpenHouseRoomModel>> _collectionOpenHouses = new LongSparseArray<ArrayList<OpenHouseRoomModel>>();
        // First pass: registers ids only. A repeated id, from a row joined to several entries,
        // reuses the list already stored, so the map holds one list per distinct id.
        while (_cursor.moveToNext()) {
          final long _tmpKey;
          // A NULL id creates no entry in the map, so that row receives a fresh empty list in the
          // second pass.
          if (!_cursor.isNull(_cursorIndexOfId)) {
            _tmpKey = _cursor.getLong(_cursorIndexOfId);
            ArrayList<OpenHouseRoomModel> _tmpOpenHousesCollection = _collectionOpenHouses.get(_tmpKey);
            if (_tmpOpenHousesCollection == null) {
              _tmpOpenHousesCollection = new ArrayList<OpenHouseRoomModel>();
              _collectionOpenHouses.put(_tmpKey, _tmpOpenHousesCollection);
            }
          }
        }
        // Rewinds to before the first row, so the second pass starts again with moveToNext.
        _cursor.moveToPosition(-1);
        // Fills every list in the map in place, using batched IN queries on
        // open_house.property_id. It must run before the second pass reads the lists.
        __fetchOpenHouseAsopenhouseRoomModel(_collectionOpenHouses);
        // Sized to the cursor's row count: one result per joined row.
        final List<RelationalPropertyRoomModel> _result = new ArrayList<RelationalPropertyRoomModel>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final PropertyRoomModel propertyRowModel;
          // The property is left null only when every one of the 79 columns is NULL. Any single
          // non-null column produces a model.
          if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfMlsNumber) && _cursor.isNull(_cursorIndexOfHasPoolFlag) && _cursor.isNull(_cursorIndexOfHasBasementFlag) && _cursor.isNull(_cursorIndexOfHasGarageFlag) && _cursor.isNull(_cursorIndexOfHasSpaFlag) && _cursor.isNull(_cursorIndexOfHasAcFlag) && _cursor.isNull(_cursorIndexOfHasFireplace) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfShortAddress) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfUnit) && _cursor.isNull(_cursorIndexOfAddress) && _cursor.isNull(_cursorIndexOfNeighborhood) && _cursor.isNull(_cursorIndexOfSubdivision) && _cursor.isNull(_cursorIndexOfOwnerName) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfListingId) && _cursor.isNull(_cursorIndexOfListPrice) && _cursor.isNull(_cursorIndexOfEstimatedValue) && _cursor.isNull(_cursorIndexOfYearBuilt) && _cursor.isNull(_cursorIndexOfPostalCode) && _cursor.isNull(_cursorIndexOfFeaturedFlag) && _cursor.isNull(_cursorIndexOfTaxId) && _cursor.isNull(_cursorIndexOfBedrooms) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfIsActive) && _cursor.isNull(_cursorIndexOfParcelNumber) && _cursor.isNull(_cursorIndexOfCounty) && _cursor.isNull(_cursorIndexOfLegalDescription) && _cursor.isNull(_cursorIndexOfExternalId) && _cursor.isNull(_cursorIndexOfFeatures) && _cursor.isNull(_cursorIndexOfIsPublic) && _cursor.isNull(_cursorIndexOfIsHidden) && _cursor.isNull(_cursorIndexOfHasPool) && _cursor.isNull(_cursorIndexOfHasSpa) && _cursor.isNull(_cursorIndexOfHasBasement) && _cursor.isNull(_cursorIndexOfHasGarage) && _cursor.isNull(_cursorIndexOfHasAirConditioning) && _cursor.isNull(_cursorIndexOfForSale) && _cursor.isNull(_cursorIndexOfIsRental) && _cursor.isNull(_cursorIndexOfHasSpecials) && _cursor.isNull(_cursorIndexOfLastSoldDate) && _cursor.isNull(_cursorIndexOfListDate) && _cursor.isNull(_cursorIndexOfUpdateDate) && _cursor.isNull(_cursorIndexOfExpirationDate) && _cursor.isNull(_cursorIndexOfRemarks) && _cursor.isNull(_cursorIndexOfCreatedDate) && _cursor.isNull(_cursorIndexOfModifiedDate) && _cursor.isNull(_cursorIndexOfSourceId) && _cursor.isNull(_cursorIndexOfStories) && _cursor.isNull(_cursorIndexOfLotSize) && _cursor.isNull(_cursorIndexOfImageUrl_1) && _cursor.isNull(_cursorIndexOfDaysOnMarket) && _cursor.isNull(_cursorIndexOfGarageSpaces) && _cursor.isNull(_cursorIndexOfPhotoUrl) && _cursor.isNull(_cursorIndexOfMlsId) && _cursor.isNull(_cursorIndexOfBrokerName) && _cursor.isNull(_cursorIndexOfOfficeName) && _cursor.isNull(_cursorIndexOfShortAddress_1) && _cursor.isNull(_cursorIndexOfSchoolDistrict) && _cursor.isNull(_cursorIndexOfStreet) && _cursor.isNull(_cursorIndexOfUnit_1) && _cursor.isNull(_cursorIndexOfDistrict) && _cursor.isNull(_cursorIndexOfNeighborhood_1) && _cursor.isNull(_cursorIndexOfSubdivision_1) && _cursor.isNull(_cursorIndexOfPropertyType) && _cursor.isNull(_cursorIndexOfStatus_1) && _cursor.isNull(_cursorIndexOfVirtualTourUrl) && _cursor.isNull(_cursorIndexOfAgentName) && _cursor.isNull(_cursorIndexOfListingAgent) && _cursor.isNull(_cursorIndexOfCountry) && _cursor.isNull(_cursorIndexOfYearBuilt_1) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfFeatured) && _cursor.isNull(_cursorIndexOfMapUrl) && _cursor.isNull(_cursorIndexOfBathrooms)) {
            propertyRowModel = null;
          } else {
            propertyRowModel = new PropertyRoomModel();
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            propertyRowModel.id = _tmpId;
            propertyRowModel.mlsNumber = _cursor.getString(_cursorIndexOfMlsNumber);
            final Long _tmpHasPoolFlag;
            if (_cursor.isNull(_cursorIndexOfHasPoolFlag)) {
              _tmpHasPoolFlag = null;
            } else {
              _tmpHasPoolFlag = _cursor.getLong(_cursorIndexOfHasPoolFlag);
            }
            propertyRowModel.hasPoolFlag = _tmpHasPoolFlag;
            final Long _tmpHasBasementFlag;
            if (_cursor.isNull(_cursorIndexOfHasBasementFlag)) {
              _tmpHasBasementFlag = null;
            } else {
              _tmpHasBasementFlag = _cursor.getLong(_cursorIndexOfHasBasementFlag);
            }
            propertyRowModel.hasBasementFlag = _tmpHasBasementFlag;
            final Long _tmpHasGarageFlag;
            if (_cursor.isNull(_cursorIndexOfHasGarageFlag)) {
              _tmpHasGarageFlag = null;
            } else {
              _tmpHasGarageFlag = _cursor.getLong(_cursorIndexOfHasGarageFlag);
            }
            propertyRowModel.hasGarageFlag = _tmpHasGarageFlag;
            final Long _tmpHasSpaFlag;
            if (_cursor.isNull(_cursorIndexOfHasSpaFlag)) {
              _tmpHasSpaFlag = null;
            } else {
              _tmpHasSpaFlag = _cursor.getLong(_cursorIndexOfHasSpaFlag);
            }
            propertyRowModel.hasSpaFlag = _tmpHasSpaFlag;
            final Long _tmpHasAcFlag;
            if (_cursor.isNull(_cursorIndexOfHasAcFlag)) {
              _tmpHasAcFlag = null;
            } else {
              _tmpHasAcFlag = _cursor.getLong(_cursorIndexOfHasAcFlag);
            }
            propertyRowModel.hasAcFlag = _tmpHasAcFlag;
            propertyRowModel.hasFireplace = _cursor.getString(_cursorIndexOfHasFireplace);
            propertyRowModel.imageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            propertyRowModel.shortAddress = _cursor.getString(_cursorIndexOfShortAddress);
            final Double _tmpLatitude;
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null;
            } else {
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            }
            propertyRowModel.latitude = _tmpLatitude;
            final Double _tmpLongitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            }
            propertyRowModel.longitude = _tmpLongitude;
            propertyRowModel.unit = _cursor.getString(_cursorIndexOfUnit);
            propertyRowModel.address = _cursor.getString(_cursorIndexOfAddress);
            propertyRowModel.neighborhood = _cursor.getString(_cursorIndexOfNeighborhood);
            propertyRowModel.subdivision = _cursor.getString(_cursorIndexOfSubdivision);
            propertyRowModel.ownerName = _cursor.getString(_cursorIndexOfOwnerName);
            final Integer _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            }
            propertyRowModel.status = _tmpStatus;
            propertyRowModel.description = _cursor.getString(_cursorIndexOfDescription);
            propertyRowModel.listingId = _cursor.getString(_cursorIndexOfListingId);
            final Integer _tmpListPrice;
            if (_cursor.isNull(_cursorIndexOfListPrice)) {
              _tmpListPrice = null;
            } else {
              _tmpListPrice = _cursor.getInt(_cursorIndexOfListPrice);
            }
            propertyRowModel.listPrice = _tmpListPrice;
            final Integer _tmpEstimatedValue;
            if (_cursor.isNull(_cursorIndexOfEstimatedValue)) {
              _tmpEstimatedValue = null;
            } else {
              _tmpEstimatedValue = _cursor.getInt(_cursorIndexOfEstimatedValue);
            }
            propertyRowModel.estimatedValue = _tmpEstimatedValue;
            propertyRowModel.yearBuilt = _cursor.getString(_cursorIndexOfYearBuilt);
            propertyRowModel.postalCode = _cursor.getString(_cursorIndexOfPostalCode);
            final Integer _tmpFeaturedFlag;
            if (_cursor.isNull(_cursorIndexOfFeaturedFlag)) {
              _tmpFeaturedFlag = null;
            } else {
              _tmpFeaturedFlag = _cursor.getInt(_cursorIndexOfFeaturedFlag);
            }
            propertyRowModel.featuredFlag = _tmpFeaturedFlag;
            propertyRowModel.taxId = _cursor.getString(_cursorIndexOfTaxId);
            final Integer _tmpBedrooms;
            if (_cursor.isNull(_cursorIndexOfBedrooms)) {
              _tmpBedrooms = null;
            } else {
              _tmpBedrooms = _cursor.getInt(_cursorIndexOfBedrooms);
            }
            propertyRowModel.bedrooms = _tmpBedrooms;
            propertyRowModel.state = _cursor.getString(_cursorIndexOfState);
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfIsActive)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsActive);
            }
            final Boolean _tmpIsActive;
            if (_tmp_5 == null) {
              _tmpIsActive = null;
            } else {
              _tmpIsActive = _tmp_5 != 0;
            }
            propertyRowModel.isActive = _tmpIsActive;
            propertyRowModel.parcelNumber = _cursor.getString(_cursorIndexOfParcelNumber);
            propertyRowModel.county = _cursor.getString(_cursorIndexOfCounty);
            propertyRowModel.legalDescription = _cursor.getString(_cursorIndexOfLegalDescription);
            final Long _tmpExternalId;
            if (_cursor.isNull(_cursorIndexOfExternalId)) {
              _tmpExternalId = null;
            } else {
              _tmpExternalId = _cursor.getLong(_cursorIndexOfExternalId);
            }
            propertyRowModel.externalId = _tmpExternalId;
            propertyRowModel.features = _cursor.getString(_cursorIndexOfFeatures);
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfIsPublic)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfIsPublic);
            }
            final Boolean _tmpIsPublic;
            if (_tmp_6 == null) {
              _tmpIsPublic = null;
            } else {
              _tmpIsPublic = _tmp_6 != 0;
            }
            propertyRowModel.isPublic = _tmpIsPublic;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfIsHidden)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfIsHidden);
            }
            final Boolean _tmpIsHidden;
            if (_tmp_7 == null) {
              _tmpIsHidden = null;
            } else {
              _tmpIsHidden = _tmp_7 != 0;
            }
            propertyRowModel.isHidden = _tmpIsHidden;
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfHasPool)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfHasPool);
            }
            final Boolean _tmpHasPool;
            if (_tmp_8 == null) {
              _tmpHasPool = null;
            } else {
              _tmpHasPool = _tmp_8 != 0;
            }
            propertyRowModel.hasPool = _tmpHasPool;
            final Integer _tmp_9;
            if (_cursor.isNull(_cursorIndexOfHasSpa)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getInt(_cursorIndexOfHasSpa);
            }
            final Boolean _tmpHasSpa;
            if (_tmp_9 == null) {
              _tmpHasSpa = null;
            } else {
              _tmpHasSpa = _tmp_9 != 0;
            }
            propertyRowModel.hasSpa = _tmpHasSpa;
            final Integer _tmp_10;
            if (_cursor.isNull(_cursorIndexOfHasBasement)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getInt(_cursorIndexOfHasBasement);
            }
            final Boolean _tmpHasBasement;
            if (_tmp_10 == null) {
              _tmpHasBasement = null;
            } else {
              _tmpHasBasement = _tmp_10 != 0;
            }
            propertyRowModel.hasBasement = _tmpHasBasement;
            final Integer _tmp_11;
            if (_cursor.isNull(_cursorIndexOfHasGarage)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getInt(_cursorIndexOfHasGarage);
            }
            final Boolean _tmpHasGarage;
            if (_tmp_11 == null) {
              _tmpHasGarage = null;
            } else {
              _tmpHasGarage = _tmp_11 != 0;
            }
            propertyRowModel.hasGarage = _tmpHasGarage;
            final Integer _tmp_12;
            if (_cursor.isNull(_cursorIndexOfHasAirConditioning)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getInt(_cursorIndexOfHasAirConditioning);
            }
            final Boolean _tmpHasAirConditioning;
            if (_tmp_12 == null) {
              _tmpHasAirConditioning = null;
            } else {
              _tmpHasAirConditioning = _tmp_12 != 0;
            }
            propertyRowModel.hasAirConditioning = _tmpHasAirConditioning;
            final Integer _tmp_13;
            if (_cursor.isNull(_cursorIndexOfForSale)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getInt(_cursorIndexOfForSale);
            }
            final Boolean _tmpForSale;
            if (_tmp_13 == null) {
              _tmpForSale = null;
            } else {
              _tmpForSale = _tmp_13 != 0;
            }
            propertyRowModel.forSale = _tmpForSale;
            final Integer _tmp_14;
            if (_cursor.isNull(_cursorIndexOfIsRental)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getInt(_cursorIndexOfIsRental);
            }
            final Boolean _tmpIsRental;
            if (_tmp_14 == null) {
              _tmpIsRental = null;
            } else {
              _tmpIsRental = _tmp_14 != 0;
            }
            propertyRowModel.isRental = _tmpIsRental;
            final Integer _tmp_15;
            if (_cursor.isNull(_cursorIndexOfHasSpecials)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getInt(_cursorIndexOfHasSpecials);
            }
            final Boolean _tmpHasSpecials;
            if (_tmp_15 == null) {
              _tmpHasSpecials = null;
            } else {
              _tmpHasSpecials = _tmp_15 != 0;
            }
            propertyRowModel.hasSpecials = _tmpHasSpecials;
            final Date _tmpLastSoldDate;
            final Long _tmp_16;
            if (_cursor.isNull(_cursorIndexOfLastSoldDate)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _cursor.getLong(_cursorIndexOfLastSoldDate);
            }
            _tmpLastSoldDate = DateConverter.toDate(_tmp_16);
            propertyRowModel.lastSoldDate = _tmpLastSoldDate;
            final Date _tmpListDate;
            final Long _tmp_17;
            if (_cursor.isNull(_cursorIndexOfListDate)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getLong(_cursorIndexOfListDate);
            }
            _tmpListDate = DateConverter.toDate(_tmp_17);
            propertyRowModel.listDate = _tmpListDate;
            final Date _tmpUpdateDate;
            final Long _tmp_18;
            if (_cursor.isNull(_cursorIndexOfUpdateDate)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getLong(_cursorIndexOfUpdateDate);
            }
            _tmpUpdateDate = DateConverter.toDate(_tmp_18);
            propertyRowModel.updateDate = _tmpUpdateDate;
            final Date _tmpExpirationDate;
            final Long _tmp_19;
            if (_cursor.isNull(_cursorIndexOfExpirationDate)) {
              _tmp_19 = null;
            } else {
              _tmp_19 = _cursor.getLong(_cursorIndexOfExpirationDate);
            }
            _tmpExpirationDate = DateConverter.toDate(_tmp_19);
            propertyRowModel.expirationDate = _tmpExpirationDate;
            propertyRowModel.remarks = _cursor.getString(_cursorIndexOfRemarks);
            final Date _tmpCreatedDate;
            final Long _tmp_20;
            if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
              _tmp_20 = null;
            } else {
              _tmp_20 = _cursor.getLong(_cursorIndexOfCreatedDate);
            }
            _tmpCreatedDate = DateConverter.toDate(_tmp_20);
            propertyRowModel.setCreatedDate(_tmpCreatedDate);
            final Date _tmpModifiedDate;
            final Long _tmp_21;
            if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
              _tmp_21 = null;
            } else {
              _tmp_21 = _cursor.getLong(_cursorIndexOfModifiedDate);
            }
            _tmpModifiedDate = DateConverter.toDate(_tmp_21);
            propertyRowModel.setModifiedDate(_tmpModifiedDate);
            final Long _tmpSourceId;
            if (_cursor.isNull(_cursorIndexOfSourceId)) {
              _tmpSourceId = null;
            } else {
              _tmpSourceId = _cursor.getLong(_cursorIndexOfSourceId);
            }
            propertyRowModel.setSourceId(_tmpSourceId);
            final Integer _tmpStories;
            if (_cursor.isNull(_cursorIndexOfStories)) {
              _tmpStories = null;
            } else {
              _tmpStories = _cursor.getInt(_cursorIndexOfStories);
            }
            propertyRowModel.setStories(_tmpStories);
            final Integer _tmpLotSize;
            if (_cursor.isNull(_cursorIndexOfLotSize)) {
              _tmpLotSize = null;
            } else {
              _tmpLotSize = _cursor.getInt(_cursorIndexOfLotSize);
            }
            propertyRowModel.setLotSize(_tmpLotSize);
            propertyRowModel.setImageUrl(_cursor.getString(_cursorIndexOfImageUrl_1));
            final Integer _tmpDaysOnMarket;
            if (_cursor.isNull(_cursorIndexOfDaysOnMarket)) {
              _tmpDaysOnMarket = null;
            } else {
              _tmpDaysOnMarket = _cursor.getInt(_cursorIndexOfDaysOnMarket);
            }
            propertyRowModel.setDaysOnMarket(_tmpDaysOnMarket);
            final Integer _tmpGarageSpaces;
            if (_cursor.isNull(_cursorIndexOfGarageSpaces)) {
              _tmpGarageSpaces = null;
            } else {
              _tmpGarageSpaces = _cursor.getInt(_cursorIndexOfGarageSpaces);
            }
            propertyRowModel.setGarageSpaces(_tmpGarageSpaces);
            propertyRowModel.setPhotoUrl(_cursor.getString(_cursorIndexOfPhotoUrl));
            propertyRowModel.setMlsId(_cursor.getString(_cursorIndexOfMlsId));
            propertyRowModel.setBrokerName(_cursor.getString(_cursorIndexOfBrokerName));
            propertyRowModel.setOfficeName(_cursor.getString(_cursorIndexOfOfficeName));
            propertyRowModel.setShortAddress(_cursor.getString(_cursorIndexOfShortAddress_1));
            propertyRowModel.setSchoolDistrict(_cursor.getString(_cursorIndexOfSchoolDistrict));
            propertyRowModel.setStreet(_cursor.getString(_cursorIndexOfStreet));
            propertyRowModel.setUnit(_cursor.getString(_cursorIndexOfUnit_1));
            propertyRowModel.setDistrict(_cursor.getString(_cursorIndexOfDistrict));
            propertyRowModel.setNeighborhood(_cursor.getString(_cursorIndexOfNeighborhood_1));
            propertyRowModel.setSubdivision(_cursor.getString(_cursorIndexOfSubdivision_1));
            propertyRowModel.setPropertyType(_cursor.getString(_cursorIndexOfPropertyType));
            propertyRowModel.setStatus(_cursor.getString(_cursorIndexOfStatus_1));
            propertyRowModel.setVirtualTourUrl(_cursor.getString(_cursorIndexOfVirtualTourUrl));
            propertyRowModel.setAgentName(_cursor.getString(_cursorIndexOfAgentName));
            propertyRowModel.setListingAgent(_cursor.getString(_cursorIndexOfListingAgent));
            propertyRowModel.setCountry(_cursor.getString(_cursorIndexOfCountry));
            final int _tmpYearBuilt_1;
            _tmpYearBuilt_1 = _cursor.getInt(_cursorIndexOfYearBuilt_1);
            propertyRowModel.setYearBuilt(_tmpYearBuilt_1);
            propertyRowModel.setCity(_cursor.getString(_cursorIndexOfCity));
            final Integer _tmp_22;
            if (_cursor.isNull(_cursorIndexOfFeatured)) {
              _tmp_22 = null;
            } else {
              _tmp_22 = _cursor.getInt(_cursorIndexOfFeatured);
            }
            final Boolean _tmpFeatured;
            if (_tmp_22 == null) {
              _tmpFeatured = null;
            } else {
              _tmpFeatured = _tmp_22 != 0;
            }
            propertyRowModel.setFeatured(_tmpFeatured);
            propertyRowModel.setMapUrl(_cursor.getString(_cursorIndexOfMapUrl));
            final Integer _tmpBathrooms;
            if (_cursor.isNull(_cursorIndexOfBathrooms)) {
              _tmpBathrooms = null;
            } else {
              _tmpBathrooms = _cursor.getInt(_cursorIndexOfBathrooms);
            }
            propertyRowModel.setBathrooms(_tmpBathrooms);
          }
          // Takes the list filled earlier. Rows sharing an id receive the same list instance, so
          // changing one result's open houses changes the other's as well.
          ArrayList<OpenHouseRoomModel> _tmpOpenHousesCollection_1 = null;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
            _tmpOpenHousesCollection_1 = _collectionOpenHouses.get(_tmpKey_1);
          }
          // A row with a NULL id, or one missing from the map, gets a new empty list, so
          // setOpenHouses is never passed null.
          if (_tmpOpenHousesCollection_1 == null) {
            _tmpOpenHousesCollection_1 = new ArrayList<OpenHouseRoomModel>();
          }
          final RelationalPropertyRoomModel _item;
          _item = new RelationalPropertyRoomModel();
          _item.setProperty(propertyRowModel);
          _item.setOpenHouses(_tmpOpenHousesCollection_1);
          _result.add(_item);
        }
        // Marked successful only after the whole list is built. An exception anywhere above leaves
        // the mark unset, and endTransaction rolls back.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      // Runs after the cursor's finally, so the cursor is closed while the transaction is still
      // open.
      __db.endTransaction();
    }
  }

  /**
   * Returns at most rowLimit of the member's rows that carry one of the labels through entries
   * from one search_row_id, with the newest list_date first, each with its open houses. list_date
   * holds the value the insert bound from lastSoldDate.
   */
  @Override
  public List<RelationalPropertyRoomModel> findPropertiesPage(final String memberId,
      final long searchId, final int rowLimit, final long... labelIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT property_row.* FROM property_row ");
    _stringBuilder.append(" INNER JOIN property_label_entries ON property_row.id = property_label_entries.property_row_id");
    _stringBuilder.append(" WHERE ((");
    _stringBuilder.append("?");
    _stringBuilder.append(" IS NULL AND member_id IS NULL) OR member_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(") ");
    _stringBuilder.append(" AND property_label_entries.label_id IN (");
    final int _inputSize = labelIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // searchId is compared with the entry's search_row_id, so only entries from that search link
    // rows into this page.
    _stringBuilder.append(") AND property_label_entries.search_row_id = ");
    _stringBuilder.append("?");
    // SQLite puts NULL list_date values last in descending order, and LIMIT cuts after sorting, so
    // rows without that date are the first to be left out.
    _stringBuilder.append(" ORDER BY property_row.list_date DESC");
    _stringBuilder.append(" LIMIT ");
    // LIMIT takes a bound parameter. In SQLite a negative value means no limit, and 0 returns no
    // rows.
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // Four fixed slots plus the labels. Example with two labels: 1 and 2 are the member, 3 and 4
    // the labels, 5 searchId and 6 rowLimit, giving 6 = 4 + 2.
    final int _argCount = 4 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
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
    _argIndex = 3;
    for (long _item : labelIds) {
      _statement.bindLong(_argIndex, _item);
      _argIndex = _argIndex + 1;
    }
    _argIndex = 3 + _inputSize;
    // searchId binds right after the last label, at index 3 + n.
    _statement.bindLong(_argIndex, searchId);
    _argIndex = 4 + _inputSize;
    // rowLimit is an int widened to long and bound last, at index 4 + n.
    _statement.bindLong(_argIndex, rowLimit);
    __db.assertNotSuspendingTransaction();
    // The transaction spans the page query and the open-house query, as in
    // findRelationalProperties, and commits only after the list is built.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfMlsNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "member_id");
        final int _cursorIndexOfHasPoolFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "property_id");
        final int _cursorIndexOfHasBasementFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "listing_id");
        final int _cursorIndexOfHasGarageFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_id");
        final int _cursorIndexOfHasSpaFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "udb_listing_id");
        final int _cursorIndexOfHasAcFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "community_id");
        final int _cursorIndexOfHasFireplace = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
        final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "address_with_neighborhood");
        final int _cursorIndexOfShortAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
        final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
        final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "prop_status");
        final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "prop_type");
        final int _cursorIndexOfNeighborhood = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
        final int _cursorIndexOfSubdivision = CursorUtil.getColumnIndexOrThrow(_cursor, "short_price");
        final int _cursorIndexOfOwnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "price_raw");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "beds");
        final int _cursorIndexOfListingId = CursorUtil.getColumnIndexOrThrow(_cursor, "baths");
        final int _cursorIndexOfListPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "baths_full");
        final int _cursorIndexOfEstimatedValue = CursorUtil.getColumnIndexOrThrow(_cursor, "baths_half");
        final int _cursorIndexOfYearBuilt = CursorUtil.getColumnIndexOrThrow(_cursor, "lot_size");
        final int _cursorIndexOfPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "sqft");
        final int _cursorIndexOfFeaturedFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "sqft_raw");
        final int _cursorIndexOfTaxId = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
        final int _cursorIndexOfBedrooms = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_count");
        final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "pet_policy");
        final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_turbo");
        final int _cursorIndexOfParcelNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "turbo_compaign_id");
        final int _cursorIndexOfCounty = CursorUtil.getColumnIndexOrThrow(_cursor, "agent_photo");
        final int _cursorIndexOfLegalDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "agent_name");
        final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "advertiser_id");
        final int _cursorIndexOfFeatures = CursorUtil.getColumnIndexOrThrow(_cursor, "office_name");
        final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "is_showcase");
        final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "is_cobroker");
        final int _cursorIndexOfHasPool = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new_listing");
        final int _cursorIndexOfHasSpa = CursorUtil.getColumnIndexOrThrow(_cursor, "is_foreclosure");
        final int _cursorIndexOfHasBasement = CursorUtil.getColumnIndexOrThrow(_cursor, "is_pending");
        final int _cursorIndexOfHasGarage = CursorUtil.getColumnIndexOrThrow(_cursor, "is_contingent");
        final int _cursorIndexOfHasAirConditioning = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_removed_from_mls");
        final int _cursorIndexOfForSale = CursorUtil.getColumnIndexOrThrow(_cursor, "price_reduced");
        final int _cursorIndexOfIsRental = CursorUtil.getColumnIndexOrThrow(_cursor, "is_expired");
        final int _cursorIndexOfHasSpecials = CursorUtil.getColumnIndexOrThrow(_cursor, "has_specials");
        final int _cursorIndexOfLastSoldDate = CursorUtil.getColumnIndexOrThrow(_cursor, "list_date");
        final int _cursorIndexOfListDate = CursorUtil.getColumnIndexOrThrow(_cursor, "removed_from_mls_date");
        final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sold_date");
        final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "open_house_start_date");
        final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "list_tracking");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update_date");
        final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_price_change_date");
        final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "last_price_change_amount");
        final int _cursorIndexOfStories = CursorUtil.getColumnIndexOrThrow(_cursor, "list_price_min");
        final int _cursorIndexOfLotSize = CursorUtil.getColumnIndexOrThrow(_cursor, "list_price_max");
        final int _cursorIndexOfImageUrl_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "href");
        final int _cursorIndexOfDaysOnMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "garage");
        final int _cursorIndexOfGarageSpaces = CursorUtil.getColumnIndexOrThrow(_cursor, "lot_sqft");
        final int _cursorIndexOfPhotoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type");
        final int _cursorIndexOfMlsId = CursorUtil.getColumnIndexOrThrow(_cursor, "year_built");
        final int _cursorIndexOfBrokerName = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
        final int _cursorIndexOfOfficeName = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
        final int _cursorIndexOfShortAddress_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "line");
        final int _cursorIndexOfSchoolDistrict = CursorUtil.getColumnIndexOrThrow(_cursor, "postal_code");
        final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
        final int _cursorIndexOfUnit_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "state_code");
        final int _cursorIndexOfDistrict = CursorUtil.getColumnIndexOrThrow(_cursor, "street_direction");
        final int _cursorIndexOfNeighborhood_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "street_name");
        final int _cursorIndexOfSubdivision_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "street_number");
        final int _cursorIndexOfPropertyType = CursorUtil.getColumnIndexOrThrow(_cursor, "street_post_direction");
        final int _cursorIndexOfStatus_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "street_suffix");
        final int _cursorIndexOfVirtualTourUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
        final int _cursorIndexOfAgentName = CursorUtil.getColumnIndexOrThrow(_cursor, "beds_display");
        final int _cursorIndexOfListingAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "baths_display");
        final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "sqft_display");
        final int _cursorIndexOfYearBuilt_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "view_count");
        final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "spec_id");
        final int _cursorIndexOfFeatured = CursorUtil.getColumnIndexOrThrow(_cursor, "has_leadform");
        final int _cursorIndexOfMapUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "lead_forms");
        final int _cursorIndexOfBathrooms = CursorUtil.getColumnIndexOrThrow(_cursor, "price_reduced_amount");
        final LongSparseArray<ArrayList<OpenHouseRoomModel>> _collectionOpenHouses = new LongSparseArray<ArrayList<OpenHouseRoomModel>>();
        // Same id-collecting pass as findRelationalProperties. Because LIMIT is applied in SQL
        // first, the map holds at most rowLimit ids, so the open-house query binds no more keys
        // than that.
        while (_cursor.moveToNext()) {
          final long _tmpKey;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            _tmpKey = _cursor.getLong(_cursorIndexOfId);
            ArrayList<OpenHouseRoomModel> _tmpOpenHousesCollection = _collectionOpenHouses.get(_tmpKey);
            if (_tmpOpenHousesCollection == null) {
              _tmpOpenHousesCollection = new ArrayList<OpenHouseRoomModel>();
              _collectionOpenHouses.put(_tmpKey, _tmpOpenHousesCollection);
            }
          }
        }
        // Rewinds so the building pass sees the same limited rows in the same order.
        _cursor.moveToPosition(-1);
        // Open houses for the page are loaded in one pass before any result is built, so each
        // result's list is complete when attached.
        __fetchOpenHouseAsopenhouseRoomModel(_collectionOpenHouses);
        final List<RelationalPropertyRoomModel> _result = new ArrayList<RelationalPropertyRoomModel>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final PropertyRoomModel propertyRowModel;
          // The property is null only when every one of the 79 columns is NULL; otherwise a model
          // is built field by field.
          if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfMlsNumber) && _cursor.isNull(_cursorIndexOfHasPoolFlag) && _cursor.isNull(_cursorIndexOfHasBasementFlag) && _cursor.isNull(_cursorIndexOfHasGarageFlag) && _cursor.isNull(_cursorIndexOfHasSpaFlag) && _cursor.isNull(_cursorIndexOfHasAcFlag) && _cursor.isNull(_cursorIndexOfHasFireplace) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfShortAddress) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfUnit) && _cursor.isNull(_cursorIndexOfAddress) && _cursor.isNull(_cursorIndexOfNeighborhood) && _cursor.isNull(_cursorIndexOfSubdivision) && _cursor.isNull(_cursorIndexOfOwnerName) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfListingId) && _cursor.isNull(_cursorIndexOfListPrice) && _cursor.isNull(_cursorIndexOfEstimatedValue) && _cursor.isNull(_cursorIndexOfYearBuilt) && _cursor.isNull(_cursorIndexOfPostalCode) && _cursor.isNull(_cursorIndexOfFeaturedFlag) && _cursor.isNull(_cursorIndexOfTaxId) && _cursor.isNull(_cursorIndexOfBedrooms) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfIsActive) && _cursor.isNull(_cursorIndexOfParcelNumber) && _cursor.isNull(_cursorIndexOfCounty) && _cursor.isNull(_cursorIndexOfLegalDescription) && _cursor.isNull(_cursorIndexOfExternalId) && _cursor.isNull(_cursorIndexOfFeatures) && _cursor.isNull(_cursorIndexOfIsPublic) && _cursor.isNull(_cursorIndexOfIsHidden) && _cursor.isNull(_cursorIndexOfHasPool) && _cursor.isNull(_cursorIndexOfHasSpa) && _cursor.isNull(_cursorIndexOfHasBasement) && _cursor.isNull(_cursorIndexOfHasGarage) && _cursor.isNull(_cursorIndexOfHasAirConditioning) && _cursor.isNull(_cursorIndexOfForSale) && _cursor.isNull(_cursorIndexOfIsRental) && _cursor.isNull(_cursorIndexOfHasSpecials) && _cursor.isNull(_cursorIndexOfLastSoldDate) && _cursor.isNull(_cursorIndexOfListDate) && _cursor.isNull(_cursorIndexOfUpdateDate) && _cursor.isNull(_cursorIndexOfExpirationDate) && _cursor.isNull(_cursorIndexOfRemarks) && _cursor.isNull(_cursorIndexOfCreatedDate) && _cursor.isNull(_cursorIndexOfModifiedDate) && _cursor.isNull(_cursorIndexOfSourceId) && _cursor.isNull(_cursorIndexOfStories) && _cursor.isNull(_cursorIndexOfLotSize) && _cursor.isNull(_cursorIndexOfImageUrl_1) && _cursor.isNull(_cursorIndexOfDaysOnMarket) && _cursor.isNull(_cursorIndexOfGarageSpaces) && _cursor.isNull(_cursorIndexOfPhotoUrl) && _cursor.isNull(_cursorIndexOfMlsId) && _cursor.isNull(_cursorIndexOfBrokerName) && _cursor.isNull(_cursorIndexOfOfficeName) && _cursor.isNull(_cursorIndexOfShortAddress_1) && _cursor.isNull(_cursorIndexOfSchoolDistrict) && _cursor.isNull(_cursorIndexOfStreet) && _cursor.isNull(_cursorIndexOfUnit_1) && _cursor.isNull(_cursorIndexOfDistrict) && _cursor.isNull(_cursorIndexOfNeighborhood_1) && _cursor.isNull(_cursorIndexOfSubdivision_1) && _cursor.isNull(_cursorIndexOfPropertyType) && _cursor.isNull(_cursorIndexOfStatus_1) && _cursor.isNull(_cursorIndexOfVirtualTourUrl) && _cursor.isNull(_cursorIndexOfAgentName) && _cursor.isNull(_cursorIndexOfListingAgent) && _cursor.isNull(_cursorIndexOfCountry) && _cursor.isNull(_cursorIndexOfYearBuilt_1) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfFeatured) && _cursor.isNull(_cursorIndexOfMapUrl) && _cursor.isNull(_cursorIndexOfBathrooms)) {
            propertyRowModel = null;
          } else {
            propertyRowModel = new PropertyRoomModel();
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            propertyRowModel.id = _tmpId;
            propertyRowModel.mlsNumber = _cursor.getString(_cursorIndexOfMlsNumber);
            final Long _tmpHasPoolFlag;
            if (_cursor.isNull(_cursorIndexOfHasPoolFlag)) {
              _tmpHasPoolFlag = null;
            } else {
              _tmpHasPoolFlag = _cursor.getLong(_cursorIndexOfHasPoolFlag);
            }
            propertyRowModel.hasPoolFlag = _tmpHasPoolFlag;
            final Long _tmpHasBasementFlag;
            if (_cursor.isNull(_cursorIndexOfHasBasementFlag)) {
              _tmpHasBasementFlag = null;
            } else {
              _tmpHasBasementFlag = _cursor.getLong(_cursorIndexOfHasBasementFlag);
            }
            propertyRowModel.hasBasementFlag = _tmpHasBasementFlag;
            final Long _tmpHasGarageFlag;
            if (_cursor.isNull(_cursorIndexOfHasGarageFlag)) {
              _tmpHasGarageFlag = null;
            } else {
              _tmpHasGarageFlag = _cursor.getLong(_cursorIndexOfHasGarageFlag);
            }
            propertyRowModel.hasGarageFlag = _tmpHasGarageFlag;
            final Long _tmpHasSpaFlag;
            if (_cursor.isNull(_cursorIndexOfHasSpaFlag)) {
              _tmpHasSpaFlag = null;
            } else {
              _tmpHasSpaFlag = _cursor.getLong(_cursorIndexOfHasSpaFlag);
            }
            propertyRowModel.hasSpaFlag = _tmpHasSpaFlag;
            final Long _tmpHasAcFlag;
            if (_cursor.isNull(_cursorIndexOfHasAcFlag)) {
              _tmpHasAcFlag = null;
            } else {
              _tmpHasAcFlag = _cursor.getLong(_cursorIndexOfHasAcFlag);
            }
            propertyRowModel.hasAcFlag = _tmpHasAcFlag;
            propertyRowModel.hasFireplace = _cursor.getString(_cursorIndexOfHasFireplace);
            propertyRowModel.imageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            propertyRowModel.shortAddress = _cursor.getString(_cursorIndexOfShortAddress);
            final Double _tmpLatitude;
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null;
            } else {
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            }
            propertyRowModel.latitude = _tmpLatitude;
            final Double _tmpLongitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            }
            propertyRowModel.longitude = _tmpLongitude;
            propertyRowModel.unit = _cursor.getString(_cursorIndexOfUnit);
            propertyRowModel.address = _cursor.getString(_cursorIndexOfAddress);
            propertyRowModel.neighborhood = _cursor.getString(_cursorIndexOfNeighborhood);
            propertyRowModel.subdivision = _cursor.getString(_cursorIndexOfSubdivision);
            propertyRowModel.ownerName = _cursor.getString(_cursorIndexOfOwnerName);
            final Integer _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            }
            propertyRowModel.status = _tmpStatus;
            propertyRowModel.description = _cursor.getString(_cursorIndexOfDescription);
            propertyRowModel.listingId = _cursor.getString(_cursorIndexOfListingId);
            final Integer _tmpListPrice;
            if (_cursor.isNull(_cursorIndexOfListPrice)) {
              _tmpListPrice = null;
            } else {
              _tmpListPrice = _cursor.getInt(_cursorIndexOfListPrice);
            }
            propertyRowModel.listPrice = _tmpListPrice;
            final Integer _tmpEstimatedValue;
            if (_cursor.isNull(_cursorIndexOfEstimatedValue)) {
              _tmpEstimatedValue = null;
            } else {
              _tmpEstimatedValue = _cursor.getInt(_cursorIndexOfEstimatedValue);
            }
            propertyRowModel.estimatedValue = _tmpEstimatedValue;
            propertyRowModel.yearBuilt = _cursor.getString(_cursorIndexOfYearBuilt);
            propertyRowModel.postalCode = _cursor.getString(_cursorIndexOfPostalCode);
            final Integer _tmpFeaturedFlag;
            if (_cursor.isNull(_cursorIndexOfFeaturedFlag)) {
              _tmpFeaturedFlag = null;
            } else {
              _tmpFeaturedFlag = _cursor.getInt(_cursorIndexOfFeaturedFlag);
            }
            propertyRowModel.featuredFlag = _tmpFeaturedFlag;
            propertyRowModel.taxId = _cursor.getString(_cursorIndexOfTaxId);
            final Integer _tmpBedrooms;
            if (_cursor.isNull(_cursorIndexOfBedrooms)) {
              _tmpBedrooms = null;
            } else {
              _tmpBedrooms = _cursor.getInt(_cursorIndexOfBedrooms);
            }
            propertyRowModel.bedrooms = _tmpBedrooms;
            propertyRowModel.state = _cursor.getString(_cursorIndexOfState);
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfIsActive)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsActive);
            }
            final Boolean _tmpIsActive;
            if (_tmp_5 == null) {
              _tmpIsActive = null;
            } else {
              _tmpIsActive = _tmp_5 != 0;
            }
            propertyRowModel.isActive = _tmpIsActive;
            propertyRowModel.parcelNumber = _cursor.getString(_cursorIndexOfParcelNumber);
            propertyRowModel.county = _cursor.getString(_cursorIndexOfCounty);
            propertyRowModel.legalDescription = _cursor.getString(_cursorIndexOfLegalDescription);
            final Long _tmpExternalId;
            if (_cursor.isNull(_cursorIndexOfExternalId)) {
              _tmpExternalId = null;
            } else {
              _tmpExternalId = _cursor.getLong(_cursorIndexOfExternalId);
            }
            propertyRowModel.externalId = _tmpExternalId;
            propertyRowModel.features = _cursor.getString(_cursorIndexOfFeatures);
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfIsPublic)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfIsPublic);
            }
            final Boolean _tmpIsPublic;
            if (_tmp_6 == null) {
              _tmpIsPublic = null;
            } else {
              _tmpIsPublic = _tmp_6 != 0;
            }
            propertyRowModel.isPublic = _tmpIsPublic;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfIsHidden)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfIsHidden);
            }
            final Boolean _tmpIsHidden;
            if (_tmp_7 == null) {
              _tmpIsHidden = null;
            } else {
              _tmpIsHidden = _tmp_7 != 0;
            }
            propertyRowModel.isHidden = _tmpIsHidden;
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfHasPool)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfHasPool);
            }
            final Boolean _tmpHasPool;
            if (_tmp_8 == null) {
              _tmpHasPool = null;
            } else {
              _tmpHasPool = _tmp_8 != 0;
            }
            propertyRowModel.hasPool = _tmpHasPool;
            final Integer _tmp_9;
            if (_cursor.isNull(_cursorIndexOfHasSpa)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getInt(_cursorIndexOfHasSpa);
            }
            final Boolean _tmpHasSpa;
            if (_tmp_9 == null) {
              _tmpHasSpa = null;
            } else {
              _tmpHasSpa = _tmp_9 != 0;
            }
            propertyRowModel.hasSpa = _tmpHasSpa;
            final Integer _tmp_10;
            if (_cursor.isNull(_cursorIndexOfHasBasement)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getInt(_cursorIndexOfHasBasement);
            }
            final Boolean _tmpHasBasement;
            if (_tmp_10 == null) {
              _tmpHasBasement = null;
            } else {
              _tmpHasBasement = _tmp_10 != 0;
            }
            propertyRowModel.hasBasement = _tmpHasBasement;
            final Integer _tmp_11;
            if (_cursor.isNull(_cursorIndexOfHasGarage)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getInt(_cursorIndexOfHasGarage);
            }
            final Boolean _tmpHasGarage;
            if (_tmp_11 == null) {
              _tmpHasGarage = null;
            } else {
              _tmpHasGarage = _tmp_11 != 0;
            }
            propertyRowModel.hasGarage = _tmpHasGarage;
            final Integer _tmp_12;
            if (_cursor.isNull(_cursorIndexOfHasAirConditioning)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getInt(_cursorIndexOfHasAirConditioning);
            }
            final Boolean _tmpHasAirConditioning;
            if (_tmp_12 == null) {
              _tmpHasAirConditioning = null;
            } else {
              _tmpHasAirConditioning = _tmp_12 != 0;
            }
            propertyRowModel.hasAirConditioning = _tmpHasAirConditioning;
            final Integer _tmp_13;
            if (_cursor.isNull(_cursorIndexOfForSale)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getInt(_cursorIndexOfForSale);
            }
            final Boolean _tmpForSale;
            if (_tmp_13 == null) {
              _tmpForSale = null;
            } else {
              _tmpForSale = _tmp_13 != 0;
            }
            propertyRowModel.forSale = _tmpForSale;
            final Integer _tmp_14;
            if (_cursor.isNull(_cursorIndexOfIsRental)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getInt(_cursorIndexOfIsRental);
            }
            final Boolean _tmpIsRental;
            if (_tmp_14 == null) {
              _tmpIsRental = null;
            } else {
              _tmpIsRental = _tmp_14 != 0;
            }
            propertyRowModel.isRental = _tmpIsRental;
            final Integer _tmp_15;
            if (_cursor.isNull(_cursorIndexOfHasSpecials)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getInt(_cursorIndexOfHasSpecials);
            }
            final Boolean _tmpHasSpecials;
            if (_tmp_15 == null) {
              _tmpHasSpecials = null;
            } else {
              _tmpHasSpecials = _tmp_15 != 0;
            }
            propertyRowModel.hasSpecials = _tmpHasSpecials;
            final Date _tmpLastSoldDate;
            final Long _tmp_16;
            if (_cursor.isNull(_cursorIndexOfLastSoldDate)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _cursor.getLong(_cursorIndexOfLastSoldDate);
            }
            _tmpLastSoldDate = DateConverter.toDate(_tmp_16);
            propertyRowModel.lastSoldDate = _tmpLastSoldDate;
            final Date _tmpListDate;
            final Long _tmp_17;
            if (_cursor.isNull(_cursorIndexOfListDate)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getLong(_cursorIndexOfListDate);
            }
            _tmpListDate = DateConverter.toDate(_tmp_17);
            propertyRowModel.listDate = _tmpListDate;
            final Date _tmpUpdateDate;
            final Long _tmp_18;
            if (_cursor.isNull(_cursorIndexOfUpdateDate)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getLong(_cursorIndexOfUpdateDate);
            }
            _tmpUpdateDate = DateConverter.toDate(_tmp_18);
            propertyRowModel.updateDate = _tmpUpdateDate;
            final Date _tmpExpirationDate;
            final Long _tmp_19;
            if (_cursor.isNull(_cursorIndexOfExpirationDate)) {
              _tmp_19 = null;
            } else {
              _tmp_19 = _cursor.getLong(_cursorIndexOfExpirationDate);
            }
            _tmpExpirationDate = DateConverter.toDate(_tmp_19);
            propertyRowModel.expirationDate = _tmpExpirationDate;
            propertyRowModel.remarks = _cursor.getString(_cursorIndexOfRemarks);
            final Date _tmpCreatedDate;
            final Long _tmp_20;
            if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
              _tmp_20 = null;
            } else {
              _tmp_20 = _cursor.getLong(_cursorIndexOfCreatedDate);
            }
            _tmpCreatedDate = DateConverter.toDate(_tmp_20);
            propertyRowModel.setCreatedDate(_tmpCreatedDate);
            final Date _tmpModifiedDate;
            final Long _tmp_21;
            if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
              _tmp_21 = null;
            } else {
              _tmp_21 = _cursor.getLong(_cursorIndexOfModifiedDate);
            }
            _tmpModifiedDate = DateConverter.toDate(_tmp_21);
            propertyRowModel.setModifiedDate(_tmpModifiedDate);
            final Long _tmpSourceId;
            if (_cursor.isNull(_cursorIndexOfSourceId)) {
              _tmpSourceId = null;
            } else {
              _tmpSourceId = _cursor.getLong(_cursorIndexOfSourceId);
            }
            propertyRowModel.setSourceId(_tmpSourceId);
            final Integer _tmpStories;
            if (_cursor.isNull(_cursorIndexOfStories)) {
              _tmpStories = null;
            } else {
              _tmpStories = _cursor.getInt(_cursorIndexOfStories);
            }
            propertyRowModel.setStories(_tmpStories);
            final Integer _tmpLotSize;
            if (_cursor.isNull(_cursorIndexOfLotSize)) {
              _tmpLotSize = null;
            } else {
              _tmpLotSize = _cursor.getInt(_cursorIndexOfLotSize);
            }
            propertyRowModel.setLotSize(_tmpLotSize);
            propertyRowModel.setImageUrl(_cursor.getString(_cursorIndexOfImageUrl_1));
            final Integer _tmpDaysOnMarket;
            if (_cursor.isNull(_cursorIndexOfDaysOnMarket)) {
              _tmpDaysOnMarket = null;
            } else {
              _tmpDaysOnMarket = _cursor.getInt(_cursorIndexOfDaysOnMarket);
            }
            propertyRowModel.setDaysOnMarket(_tmpDaysOnMarket);
            final Integer _tmpGarageSpaces;
            if (_cursor.isNull(_cursorIndexOfGarageSpaces)) {
              _tmpGarageSpaces = null;
            } else {
              _tmpGarageSpaces = _cursor.getInt(_cursorIndexOfGarageSpaces);
            }
            propertyRowModel.setGarageSpaces(_tmpGarageSpaces);
            propertyRowModel.setPhotoUrl(_cursor.getString(_cursorIndexOfPhotoUrl));
            propertyRowModel.setMlsId(_cursor.getString(_cursorIndexOfMlsId));
            propertyRowModel.setBrokerName(_cursor.getString(_cursorIndexOfBrokerName));
            propertyRowModel.setOfficeName(_cursor.getString(_cursorIndexOfOfficeName));
            propertyRowModel.setShortAddress(_cursor.getString(_cursorIndexOfShortAddress_1));
            propertyRowModel.setSchoolDistrict(_cursor.getString(_cursorIndexOfSchoolDistrict));
            propertyRowModel.setStreet(_cursor.getString(_cursorIndexOfStreet));
            propertyRowModel.setUnit(_cursor.getString(_cursorIndexOfUnit_1));
            propertyRowModel.setDistrict(_cursor.getString(_cursorIndexOfDistrict));
            propertyRowModel.setNeighborhood(_cursor.getString(_cursorIndexOfNeighborhood_1));
            propertyRowModel.setSubdivision(_cursor.getString(_cursorIndexOfSubdivision_1));
            propertyRowModel.setPropertyType(_cursor.getString(_cursorIndexOfPropertyType));
            propertyRowModel.setStatus(_cursor.getString(_cursorIndexOfStatus_1));
            propertyRowModel.setVirtualTourUrl(_cursor.getString(_cursorIndexOfVirtualTourUrl));
            propertyRowModel.setAgentName(_cursor.getString(_cursorIndexOfAgentName));
            propertyRowModel.setListingAgent(_cursor.getString(_cursorIndexOfListingAgent));
            propertyRowModel.setCountry(_cursor.getString(_cursorIndexOfCountry));
            final int _tmpYearBuilt_1;
            _tmpYearBuilt_1 = _cursor.getInt(_cursorIndexOfYearBuilt_1);
            propertyRowModel.setYearBuilt(_tmpYearBuilt_1);
            propertyRowModel.setCity(_cursor.getString(_cursorIndexOfCity));
            final Integer _tmp_22;
            if (_cursor.isNull(_cursorIndexOfFeatured)) {
              _tmp_22 = null;
            } else {
              _tmp_22 = _cursor.getInt(_cursorIndexOfFeatured);
            }
            final Boolean _tmpFeatured;
            if (_tmp_22 == null) {
              _tmpFeatured = null;
            } else {
              _tmpFeatured = _tmp_22 != 0;
            }
            propertyRowModel.setFeatured(_tmpFeatured);
            propertyRowModel.setMapUrl(_cursor.getString(_cursorIndexOfMapUrl));
            final Integer _tmpBathrooms;
            if (_cursor.isNull(_cursorIndexOfBathrooms)) {
              _tmpBathrooms = null;
            } else {
              _tmpBathrooms = _cursor.getInt(_cursorIndexOfBathrooms);
            }
            propertyRowModel.setBathrooms(_tmpBathrooms);
          }
          // Rows of this page that share an id get the same list instance from the map.
          ArrayList<OpenHouseRoomModel> _tmpOpenHousesCollection_1 = null;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
            _tmpOpenHousesCollection_1 = _collectionOpenHouses.get(_tmpKey_1);
          }
          if (_tmpOpenHousesCollection_1 == null) {
            _tmpOpenHousesCollection_1 = new ArrayList<OpenHouseRoomModel>();
          }
          final RelationalPropertyRoomModel _item;
          _item = new RelationalPropertyRoomModel();
          _item.setProperty(propertyRowModel);
          _item.setOpenHouses(_tmpOpenHousesCollection_1);
          _result.add(_item);
        }
        // Commits only once the page is fully built. A failure earlier rolls the transaction back
        // through endTransaction.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Selects by label, not by id: the member's rows with view_count 0 that carry any of the labels,
   * newest last_update_date first, each with its open houses. There are no price, pending or
   * status filters.
   */
  @Override
  public List<RelationalPropertyRoomModel> findPropertiesByIds(final String memberId,
      final long[] labelIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT property_row.* FROM property_row ");
    _stringBuilder.append(" INNER JOIN property_label_entries ON property_row.id = property_label_entries.property_row_id");
    _stringBuilder.append(" WHERE ((");
    _stringBuilder.append("?");
    _stringBuilder.append(" IS NULL AND member_id IS NULL) OR member_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(") ");
    // The 0 is a literal, not a parameter. Rows that deleteByMember has incremented drop out of
    // this result from then on.
    _stringBuilder.append(" AND property_row.view_count = 0");
    _stringBuilder.append(" AND property_label_entries.label_id IN (");
    final int _inputSize = labelIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Sorted like findRelationalProperties, with NULL dates last and one result per matching label
    // entry.
    _stringBuilder.append(") ORDER BY property_row.last_update_date DESC");
    final String _sql = _stringBuilder.toString();
    // Only two fixed placeholders precede the labels, so the labels sit at 3 onward and the count
    // is 2 + n.
    final int _argCount = 2 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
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
    _argIndex = 3;
    // labelIds is a plain array here rather than varargs, and is bound the same way, from index 3
    // in array order.
    for (long _item : labelIds) {
      _statement.bindLong(_argIndex, _item);
      _argIndex = _argIndex + 1;
    }
    __db.assertNotSuspendingTransaction();
    // The transaction keeps the row query and the open-house query on one state of the database.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfMlsNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "member_id");
        final int _cursorIndexOfHasPoolFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "property_id");
        final int _cursorIndexOfHasBasementFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "listing_id");
        final int _cursorIndexOfHasGarageFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_id");
        final int _cursorIndexOfHasSpaFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "udb_listing_id");
        final int _cursorIndexOfHasAcFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "community_id");
        final int _cursorIndexOfHasFireplace = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
        final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "address_with_neighborhood");
        final int _cursorIndexOfShortAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
        final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
        final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "prop_status");
        final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "prop_type");
        final int _cursorIndexOfNeighborhood = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
        final int _cursorIndexOfSubdivision = CursorUtil.getColumnIndexOrThrow(_cursor, "short_price");
        final int _cursorIndexOfOwnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "price_raw");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "beds");
        final int _cursorIndexOfListingId = CursorUtil.getColumnIndexOrThrow(_cursor, "baths");
        final int _cursorIndexOfListPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "baths_full");
        final int _cursorIndexOfEstimatedValue = CursorUtil.getColumnIndexOrThrow(_cursor, "baths_half");
        final int _cursorIndexOfYearBuilt = CursorUtil.getColumnIndexOrThrow(_cursor, "lot_size");
        final int _cursorIndexOfPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "sqft");
        final int _cursorIndexOfFeaturedFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "sqft_raw");
        final int _cursorIndexOfTaxId = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
        final int _cursorIndexOfBedrooms = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_count");
        final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "pet_policy");
        final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_turbo");
        final int _cursorIndexOfParcelNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "turbo_compaign_id");
        final int _cursorIndexOfCounty = CursorUtil.getColumnIndexOrThrow(_cursor, "agent_photo");
        final int _cursorIndexOfLegalDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "agent_name");
        final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "advertiser_id");
        final int _cursorIndexOfFeatures = CursorUtil.getColumnIndexOrThrow(_cursor, "office_name");
        final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "is_showcase");
        final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "is_cobroker");
        final int _cursorIndexOfHasPool = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new_listing");
        final int _cursorIndexOfHasSpa = CursorUtil.getColumnIndexOrThrow(_cursor, "is_foreclosure");
        final int _cursorIndexOfHasBasement = CursorUtil.getColumnIndexOrThrow(_cursor, "is_pending");
        final int _cursorIndexOfHasGarage = CursorUtil.getColumnIndexOrThrow(_cursor, "is_contingent");
        final int _cursorIndexOfHasAirConditioning = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_removed_from_mls");
        final int _cursorIndexOfForSale = CursorUtil.getColumnIndexOrThrow(_cursor, "price_reduced");
        final int _cursorIndexOfIsRental = CursorUtil.getColumnIndexOrThrow(_cursor, "is_expired");
        final int _cursorIndexOfHasSpecials = CursorUtil.getColumnIndexOrThrow(_cursor, "has_specials");
        final int _cursorIndexOfLastSoldDate = CursorUtil.getColumnIndexOrThrow(_cursor, "list_date");
        final int _cursorIndexOfListDate = CursorUtil.getColumnIndexOrThrow(_cursor, "removed_from_mls_date");
        final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sold_date");
        final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "open_house_start_date");
        final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "list_tracking");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update_date");
        final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_price_change_date");
        final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "last_price_change_amount");
        final int _cursorIndexOfStories = CursorUtil.getColumnIndexOrThrow(_cursor, "list_price_min");
        final int _cursorIndexOfLotSize = CursorUtil.getColumnIndexOrThrow(_cursor, "list_price_max");
        final int _cursorIndexOfImageUrl_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "href");
        final int _cursorIndexOfDaysOnMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "garage");
        final int _cursorIndexOfGarageSpaces = CursorUtil.getColumnIndexOrThrow(_cursor, "lot_sqft");
        final int _cursorIndexOfPhotoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type");
        final int _cursorIndexOfMlsId = CursorUtil.getColumnIndexOrThrow(_cursor, "year_built");
        final int _cursorIndexOfBrokerName = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
        final int _cursorIndexOfOfficeName = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
        final int _cursorIndexOfShortAddress_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "line");
        final int _cursorIndexOfSchoolDistrict = CursorUtil.getColumnIndexOrThrow(_cursor, "postal_code");
        final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
        final int _cursorIndexOfUnit_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "state_code");
        final int _cursorIndexOfDistrict = CursorUtil.getColumnIndexOrThrow(_cursor, "street_direction");
        final int _cursorIndexOfNeighborhood_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "street_name");
        final int _cursorIndexOfSubdivision_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "street_number");
        final int _cursorIndexOfPropertyType = CursorUtil.getColumnIndexOrThrow(_cursor, "street_post_direction");
        final int _cursorIndexOfStatus_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "street_suffix");
        final int _cursorIndexOfVirtualTourUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
        final int _cursorIndexOfAgentName = CursorUtil.getColumnIndexOrThrow(_cursor, "beds_display");
        final int _cursorIndexOfListingAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "baths_display");
        final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "sqft_display");
        final int _cursorIndexOfYearBuilt_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "view_count");
        final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "spec_id");
        final int _cursorIndexOfFeatured = CursorUtil.getColumnIndexOrThrow(_cursor, "has_leadform");
        final int _cursorIndexOfMapUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "lead_forms");
        final int _cursorIndexOfBathrooms = CursorUtil.getColumnIndexOrThrow(_cursor, "price_reduced_amount");
        // Collects one list per distinct row id before any open house is loaded, as in the other
        // relational readers.
        final LongSparseArray<ArrayList<OpenHouseRoomModel>> _collectionOpenHouses = new LongSparseArray<ArrayList<OpenHouseRoomModel>>();
        while (_cursor.moveToNext()) {
          final long _tmpKey;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            _tmpKey = _cursor.getLong(_cursorIndexOfId);
            ArrayList<OpenHouseRoomModel> _tmpOpenHousesCollection = _collectionOpenHouses.get(_tmpKey);
            if (_tmpOpenHousesCollection == null) {
              _tmpOpenHousesCollection = new ArrayList<OpenHouseRoomModel>();
              _collectionOpenHouses.put(_tmpKey, _tmpOpenHousesCollection);
            }
          }
        }
        // Rewinds for the second pass over the same rows.
        _cursor.moveToPosition(-1);
        // Loads open houses for all collected ids at once; the lists in the map are filled in
        // place.
        __fetchOpenHouseAsopenhouseRoomModel(_collectionOpenHouses);
        final List<RelationalPropertyRoomModel> _result = new ArrayList<RelationalPropertyRoomModel>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final PropertyRoomModel propertyRowModel;
          // The property is left null only when every one of the 79 columns is NULL.
          if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfMlsNumber) && _cursor.isNull(_cursorIndexOfHasPoolFlag) && _cursor.isNull(_cursorIndexOfHasBasementFlag) && _cursor.isNull(_cursorIndexOfHasGarageFlag) && _cursor.isNull(_cursorIndexOfHasSpaFlag) && _cursor.isNull(_cursorIndexOfHasAcFlag) && _cursor.isNull(_cursorIndexOfHasFireplace) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfShortAddress) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfUnit) && _cursor.isNull(_cursorIndexOfAddress) && _cursor.isNull(_cursorIndexOfNeighborhood) && _cursor.isNull(_cursorIndexOfSubdivision) && _cursor.isNull(_cursorIndexOfOwnerName) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfListingId) && _cursor.isNull(_cursorIndexOfListPrice) && _cursor.isNull(_cursorIndexOfEstimatedValue) && _cursor.isNull(_cursorIndexOfYearBuilt) && _cursor.isNull(_cursorIndexOfPostalCode) && _cursor.isNull(_cursorIndexOfFeaturedFlag) && _cursor.isNull(_cursorIndexOfTaxId) && _cursor.isNull(_cursorIndexOfBedrooms) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfIsActive) && _cursor.isNull(_cursorIndexOfParcelNumber) && _cursor.isNull(_cursorIndexOfCounty) && _cursor.isNull(_cursorIndexOfLegalDescription) && _cursor.isNull(_cursorIndexOfExternalId) && _cursor.isNull(_cursorIndexOfFeatures) && _cursor.isNull(_cursorIndexOfIsPublic) && _cursor.isNull(_cursorIndexOfIsHidden) && _cursor.isNull(_cursorIndexOfHasPool) && _cursor.isNull(_cursorIndexOfHasSpa) && _cursor.isNull(_cursorIndexOfHasBasement) && _cursor.isNull(_cursorIndexOfHasGarage) && _cursor.isNull(_cursorIndexOfHasAirConditioning) && _cursor.isNull(_cursorIndexOfForSale) && _cursor.isNull(_cursorIndexOfIsRental) && _cursor.isNull(_cursorIndexOfHasSpecials) && _cursor.isNull(_cursorIndexOfLastSoldDate) && _cursor.isNull(_cursorIndexOfListDate) && _cursor.isNull(_cursorIndexOfUpdateDate) && _cursor.isNull(_cursorIndexOfExpirationDate) && _cursor.isNull(_cursorIndexOfRemarks) && _cursor.isNull(_cursorIndexOfCreatedDate) && _cursor.isNull(_cursorIndexOfModifiedDate) && _cursor.isNull(_cursorIndexOfSourceId) && _cursor.isNull(_cursorIndexOfStories) && _cursor.isNull(_cursorIndexOfLotSize) && _cursor.isNull(_cursorIndexOfImageUrl_1) && _cursor.isNull(_cursorIndexOfDaysOnMarket) && _cursor.isNull(_cursorIndexOfGarageSpaces) && _cursor.isNull(_cursorIndexOfPhotoUrl) && _cursor.isNull(_cursorIndexOfMlsId) && _cursor.isNull(_cursorIndexOfBrokerName) && _cursor.isNull(_cursorIndexOfOfficeName) && _cursor.isNull(_cursorIndexOfShortAddress_1) && _cursor.isNull(_cursorIndexOfSchoolDistrict) && _cursor.isNull(_cursorIndexOfStreet) && _cursor.isNull(_cursorIndexOfUnit_1) && _cursor.isNull(_cursorIndexOfDistrict) && _cursor.isNull(_cursorIndexOfNeighborhood_1) && _cursor.isNull(_cursorIndexOfSubdivision_1) && _cursor.isNull(_cursorIndexOfPropertyType) && _cursor.isNull(_cursorIndexOfStatus_1) && _cursor.isNull(_cursorIndexOfVirtualTourUrl) && _cursor.isNull(_cursorIndexOfAgentName) && _cursor.isNull(_cursorIndexOfListingAgent) && _cursor.isNull(_cursorIndexOfCountry) && _cursor.isNull(_cursorIndexOfYearBuilt_1) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfFeatured) && _cursor.isNull(_cursorIndexOfMapUrl) && _cursor.isNull(_cursorIndexOfBathrooms)) {
            propertyRowModel = null;
          } else {
            propertyRowModel = new PropertyRoomModel();
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            propertyRowModel.id = _tmpId;
            propertyRowModel.mlsNumber = _cursor.getString(_cursorIndexOfMlsNumber);
            final Long _tmpHasPoolFlag;
            if (_cursor.isNull(_cursorIndexOfHasPoolFlag)) {
              _tmpHasPoolFlag = null;
            } else {
              _tmpHasPoolFlag = _cursor.getLong(_cursorIndexOfHasPoolFlag);
            }
            propertyRowModel.hasPoolFlag = _tmpHasPoolFlag;
            final Long _tmpHasBasementFlag;
            if (_cursor.isNull(_cursorIndexOfHasBasementFlag)) {
              _tmpHasBasementFlag = null;
            } else {
              _tmpHasBasementFlag = _cursor.getLong(_cursorIndexOfHasBasementFlag);
            }
            propertyRowModel.hasBasementFlag = _tmpHasBasementFlag;
            final Long _tmpHasGarageFlag;
            if (_cursor.isNull(_cursorIndexOfHasGarageFlag)) {
              _tmpHasGarageFlag = null;
            } else {
              _tmpHasGarageFlag = _cursor.getLong(_cursorIndexOfHasGarageFlag);
            }
            propertyRowModel.hasGarageFlag = _tmpHasGarageFlag;
            final Long _tmpHasSpaFlag;
            if (_cursor.isNull(_cursorIndexOfHasSpaFlag)) {
              _tmpHasSpaFlag = null;
            } else {
              _tmpHasSpaFlag = _cursor.getLong(_cursorIndexOfHasSpaFlag);
            }
            propertyRowModel.hasSpaFlag = _tmpHasSpaFlag;
            final Long _tmpHasAcFlag;
            if (_cursor.isNull(_cursorIndexOfHasAcFlag)) {
              _tmpHasAcFlag = null;
            } else {
              _tmpHasAcFlag = _cursor.getLong(_cursorIndexOfHasAcFlag);
            }
            propertyRowModel.hasAcFlag = _tmpHasAcFlag;
            propertyRowModel.hasFireplace = _cursor.getString(_cursorIndexOfHasFireplace);
            propertyRowModel.imageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            propertyRowModel.shortAddress = _cursor.getString(_cursorIndexOfShortAddress);
            final Double _tmpLatitude;
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null;
            } else {
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            }
            propertyRowModel.latitude = _tmpLatitude;
            final Double _tmpLongitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            }
            propertyRowModel.longitude = _tmpLongitude;
            propertyRowModel.unit = _cursor.getString(_cursorIndexOfUnit);
            propertyRowModel.address = _cursor.getString(_cursorIndexOfAddress);
            propertyRowModel.neighborhood = _cursor.getString(_cursorIndexOfNeighborhood);
            propertyRowModel.subdivision = _cursor.getString(_cursorIndexOfSubdivision);
            propertyRowModel.ownerName = _cursor.getString(_cursorIndexOfOwnerName);
            final Integer _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            }
            propertyRowModel.status = _tmpStatus;
            propertyRowModel.description = _cursor.getString(_cursorIndexOfDescription);
            propertyRowModel.listingId = _cursor.getString(_cursorIndexOfListingId);
            final Integer _tmpListPrice;
            if (_cursor.isNull(_cursorIndexOfListPrice)) {
              _tmpListPrice = null;
            } else {
              _tmpListPrice = _cursor.getInt(_cursorIndexOfListPrice);
            }
            propertyRowModel.listPrice = _tmpListPrice;
            final Integer _tmpEstimatedValue;
            if (_cursor.isNull(_cursorIndexOfEstimatedValue)) {
              _tmpEstimatedValue = null;
            } else {
              _tmpEstimatedValue = _cursor.getInt(_cursorIndexOfEstimatedValue);
            }
            propertyRowModel.estimatedValue = _tmpEstimatedValue;
            propertyRowModel.yearBuilt = _cursor.getString(_cursorIndexOfYearBuilt);
            propertyRowModel.postalCode = _cursor.getString(_cursorIndexOfPostalCode);
            final Integer _tmpFeaturedFlag;
            if (_cursor.isNull(_cursorIndexOfFeaturedFlag)) {
              _tmpFeaturedFlag = null;
            } else {
              _tmpFeaturedFlag = _cursor.getInt(_cursorIndexOfFeaturedFlag);
            }
            propertyRowModel.featuredFlag = _tmpFeaturedFlag;
            propertyRowModel.taxId = _cursor.getString(_cursorIndexOfTaxId);
            final Integer _tmpBedrooms;
            if (_cursor.isNull(_cursorIndexOfBedrooms)) {
              _tmpBedrooms = null;
            } else {
              _tmpBedrooms = _cursor.getInt(_cursorIndexOfBedrooms);
            }
            propertyRowModel.bedrooms = _tmpBedrooms;
            propertyRowModel.state = _cursor.getString(_cursorIndexOfState);
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfIsActive)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsActive);
            }
            final Boolean _tmpIsActive;
            if (_tmp_5 == null) {
              _tmpIsActive = null;
            } else {
              _tmpIsActive = _tmp_5 != 0;
            }
            propertyRowModel.isActive = _tmpIsActive;
            propertyRowModel.parcelNumber = _cursor.getString(_cursorIndexOfParcelNumber);
            propertyRowModel.county = _cursor.getString(_cursorIndexOfCounty);
            propertyRowModel.legalDescription = _cursor.getString(_cursorIndexOfLegalDescription);
            final Long _tmpExternalId;
            if (_cursor.isNull(_cursorIndexOfExternalId)) {
              _tmpExternalId = null;
            } else {
              _tmpExternalId = _cursor.getLong(_cursorIndexOfExternalId);
            }
            propertyRowModel.externalId = _tmpExternalId;
            propertyRowModel.features = _cursor.getString(_cursorIndexOfFeatures);
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfIsPublic)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfIsPublic);
            }
            final Boolean _tmpIsPublic;
            if (_tmp_6 == null) {
              _tmpIsPublic = null;
            } else {
              _tmpIsPublic = _tmp_6 != 0;
            }
            propertyRowModel.isPublic = _tmpIsPublic;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfIsHidden)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfIsHidden);
            }
            final Boolean _tmpIsHidden;
            if (_tmp_7 == null) {
              _tmpIsHidden = null;
            } else {
              _tmpIsHidden = _tmp_7 != 0;
            }
            propertyRowModel.isHidden = _tmpIsHidden;
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfHasPool)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfHasPool);
            }
            final Boolean _tmpHasPool;
            if (_tmp_8 == null) {
              _tmpHasPool = null;
            } else {
              _tmpHasPool = _tmp_8 != 0;
            }
            propertyRowModel.hasPool = _tmpHasPool;
            final Integer _tmp_9;
            if (_cursor.isNull(_cursorIndexOfHasSpa)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getInt(_cursorIndexOfHasSpa);
            }
            final Boolean _tmpHasSpa;
            if (_tmp_9 == null) {
              _tmpHasSpa = null;
            } else {
              _tmpHasSpa = _tmp_9 != 0;
            }
            propertyRowModel.hasSpa = _tmpHasSpa;
            final Integer _tmp_10;
            if (_cursor.isNull(_cursorIndexOfHasBasement)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getInt(_cursorIndexOfHasBasement);
            }
            final Boolean _tmpHasBasement;
            if (_tmp_10 == null) {
              _tmpHasBasement = null;
            } else {
              _tmpHasBasement = _tmp_10 != 0;
            }
            propertyRowModel.hasBasement = _tmpHasBasement;
            final Integer _tmp_11;
            if (_cursor.isNull(_cursorIndexOfHasGarage)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getInt(_cursorIndexOfHasGarage);
            }
            final Boolean _tmpHasGarage;
            if (_tmp_11 == null) {
              _tmpHasGarage = null;
            } else {
              _tmpHasGarage = _tmp_11 != 0;
            }
            propertyRowModel.hasGarage = _tmpHasGarage;
            final Integer _tmp_12;
            if (_cursor.isNull(_cursorIndexOfHasAirConditioning)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getInt(_cursorIndexOfHasAirConditioning);
            }
            final Boolean _tmpHasAirConditioning;
            if (_tmp_12 == null) {
              _tmpHasAirConditioning = null;
            } else {
              _tmpHasAirConditioning = _tmp_12 != 0;
            }
            propertyRowModel.hasAirConditioning = _tmpHasAirConditioning;
            final Integer _tmp_13;
            if (_cursor.isNull(_cursorIndexOfForSale)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getInt(_cursorIndexOfForSale);
            }
            final Boolean _tmpForSale;
            if (_tmp_13 == null) {
              _tmpForSale = null;
            } else {
              _tmpForSale = _tmp_13 != 0;
            }
            propertyRowModel.forSale = _tmpForSale;
            final Integer _tmp_14;
            if (_cursor.isNull(_cursorIndexOfIsRental)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getInt(_cursorIndexOfIsRental);
            }
            final Boolean _tmpIsRental;
            if (_tmp_14 == null) {
              _tmpIsRental = null;
            } else {
              _tmpIsRental = _tmp_14 != 0;
            }
            propertyRowModel.isRental = _tmpIsRental;
            final Integer _tmp_15;
            if (_cursor.isNull(_cursorIndexOfHasSpecials)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getInt(_cursorIndexOfHasSpecials);
            }
            final Boolean _tmpHasSpecials;
            if (_tmp_15 == null) {
              _tmpHasSpecials = null;
            } else {
              _tmpHasSpecials = _tmp_15 != 0;
            }
            propertyRowModel.hasSpecials = _tmpHasSpecials;
            final Date _tmpLastSoldDate;
            final Long _tmp_16;
            if (_cursor.isNull(_cursorIndexOfLastSoldDate)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _cursor.getLong(_cursorIndexOfLastSoldDate);
            }
            _tmpLastSoldDate = DateConverter.toDate(_tmp_16);
            propertyRowModel.lastSoldDate = _tmpLastSoldDate;
            final Date _tmpListDate;
            final Long _tmp_17;
            if (_cursor.isNull(_cursorIndexOfListDate)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getLong(_cursorIndexOfListDate);
            }
            _tmpListDate = DateConverter.toDate(_tmp_17);
            propertyRowModel.listDate = _tmpListDate;
            final Date _tmpUpdateDate;
            final Long _tmp_18;
            if (_cursor.isNull(_cursorIndexOfUpdateDate)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getLong(_cursorIndexOfUpdateDate);
            }
            _tmpUpdateDate = DateConverter.toDate(_tmp_18);
            propertyRowModel.updateDate = _tmpUpdateDate;
            final Date _tmpExpirationDate;
            final Long _tmp_19;
            if (_cursor.isNull(_cursorIndexOfExpirationDate)) {
              _tmp_19 = null;
            } else {
              _tmp_19 = _cursor.getLong(_cursorIndexOfExpirationDate);
            }
            _tmpExpirationDate = DateConverter.toDate(_tmp_19);
            propertyRowModel.expirationDate = _tmpExpirationDate;
            propertyRowModel.remarks = _cursor.getString(_cursorIndexOfRemarks);
            final Date _tmpCreatedDate;
            final Long _tmp_20;
            if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
              _tmp_20 = null;
            } else {
              _tmp_20 = _cursor.getLong(_cursorIndexOfCreatedDate);
            }
            _tmpCreatedDate = DateConverter.toDate(_tmp_20);
            propertyRowModel.setCreatedDate(_tmpCreatedDate);
            final Date _tmpModifiedDate;
            final Long _tmp_21;
            if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
              _tmp_21 = null;
            } else {
              _tmp_21 = _cursor.getLong(_cursorIndexOfModifiedDate);
            }
            _tmpModifiedDate = DateConverter.toDate(_tmp_21);
            propertyRowModel.setModifiedDate(_tmpModifiedDate);
            final Long _tmpSourceId;
            if (_cursor.isNull(_cursorIndexOfSourceId)) {
              _tmpSourceId = null;
            } else {
              _tmpSourceId = _cursor.getLong(_cursorIndexOfSourceId);
            }
            propertyRowModel.setSourceId(_tmpSourceId);
            final Integer _tmpStories;
            if (_cursor.isNull(_cursorIndexOfStories)) {
              _tmpStories = null;
            } else {
              _tmpStories = _cursor.getInt(_cursorIndexOfStories);
            }
            propertyRowModel.setStories(_tmpStories);
            final Integer _tmpLotSize;
            if (_cursor.isNull(_cursorIndexOfLotSize)) {
              _tmpLotSize = null;
            } else {
              _tmpLotSize = _cursor.getInt(_cursorIndexOfLotSize);
            }
            propertyRowModel.setLotSize(_tmpLotSize);
            propertyRowModel.setImageUrl(_cursor.getString(_cursorIndexOfImageUrl_1));
            final Integer _tmpDaysOnMarket;
            if (_cursor.isNull(_cursorIndexOfDaysOnMarket)) {
              _tmpDaysOnMarket = null;
            } else {
              _tmpDaysOnMarket = _cursor.getInt(_cursorIndexOfDaysOnMarket);
            }
            propertyRowModel.setDaysOnMarket(_tmpDaysOnMarket);
            final Integer _tmpGarageSpaces;
            if (_cursor.isNull(_cursorIndexOfGarageSpaces)) {
              _tmpGarageSpaces = null;
            } else {
              _tmpGarageSpaces = _cursor.getInt(_cursorIndexOfGarageSpaces);
            }
            propertyRowModel.setGarageSpaces(_tmpGarageSpaces);
            propertyRowModel.setPhotoUrl(_cursor.getString(_cursorIndexOfPhotoUrl));
            propertyRowModel.setMlsId(_cursor.getString(_cursorIndexOfMlsId));
            propertyRowModel.setBrokerName(_cursor.getString(_cursorIndexOfBrokerName));
            propertyRowModel.setOfficeName(_cursor.getString(_cursorIndexOfOfficeName));
            propertyRowModel.setShortAddress(_cursor.getString(_cursorIndexOfShortAddress_1));
            propertyRowModel.setSchoolDistrict(_cursor.getString(_cursorIndexOfSchoolDistrict));
            propertyRowModel.setStreet(_cursor.getString(_cursorIndexOfStreet));
            propertyRowModel.setUnit(_cursor.getString(_cursorIndexOfUnit_1));
            propertyRowModel.setDistrict(_cursor.getString(_cursorIndexOfDistrict));
            propertyRowModel.setNeighborhood(_cursor.getString(_cursorIndexOfNeighborhood_1));
            propertyRowModel.setSubdivision(_cursor.getString(_cursorIndexOfSubdivision_1));
            propertyRowModel.setPropertyType(_cursor.getString(_cursorIndexOfPropertyType));
            propertyRowModel.setStatus(_cursor.getString(_cursorIndexOfStatus_1));
            propertyRowModel.setVirtualTourUrl(_cursor.getString(_cursorIndexOfVirtualTourUrl));
            propertyRowModel.setAgentName(_cursor.getString(_cursorIndexOfAgentName));
            propertyRowModel.setListingAgent(_cursor.getString(_cursorIndexOfListingAgent));
            propertyRowModel.setCountry(_cursor.getString(_cursorIndexOfCountry));
            final int _tmpYearBuilt_1;
            _tmpYearBuilt_1 = _cursor.getInt(_cursorIndexOfYearBuilt_1);
            propertyRowModel.setYearBuilt(_tmpYearBuilt_1);
            propertyRowModel.setCity(_cursor.getString(_cursorIndexOfCity));
            final Integer _tmp_22;
            if (_cursor.isNull(_cursorIndexOfFeatured)) {
              _tmp_22 = null;
            } else {
              _tmp_22 = _cursor.getInt(_cursorIndexOfFeatured);
            }
            final Boolean _tmpFeatured;
            if (_tmp_22 == null) {
              _tmpFeatured = null;
            } else {
              _tmpFeatured = _tmp_22 != 0;
            }
            propertyRowModel.setFeatured(_tmpFeatured);
            propertyRowModel.setMapUrl(_cursor.getString(_cursorIndexOfMapUrl));
            final Integer _tmpBathrooms;
            if (_cursor.isNull(_cursorIndexOfBathrooms)) {
              _tmpBathrooms = null;
            } else {
              _tmpBathrooms = _cursor.getInt(_cursorIndexOfBathrooms);
            }
            propertyRowModel.setBathrooms(_tmpBathrooms);
          }
          // A row with a NULL id, or one absent from the map, gets an empty list below.
          ArrayList<OpenHouseRoomModel> _tmpOpenHousesCollection_1 = null;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
            _tmpOpenHousesCollection_1 = _collectionOpenHouses.get(_tmpKey_1);
          }
          if (_tmpOpenHousesCollection_1 == null) {
            _tmpOpenHousesCollection_1 = new ArrayList<OpenHouseRoomModel>();
          }
          final RelationalPropertyRoomModel _item;
          _item = new RelationalPropertyRoomModel();
          _item.setProperty(propertyRowModel);
          _item.setOpenHouses(_tmpOpenHousesCollection_1);
          _result.add(_item);
        }
        // Commits after the list is complete. An exception before this point rolls back.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Does not delete anything: adds 1 to view_count on the member's rows whose property_id is among
   * the ids, inside a transaction. Calling it twice raises the count by 2. Any nonzero count hides
   * a row from findPropertiesByIds.
   */
  @Override
  public void deleteByMember(final String memberId, final String... id) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE property_row ");
    // The increment is computed inside SQLite from the stored value, so the Java side never reads
    // view_count first.
    _stringBuilder.append("SET view_count = view_count + 1");
    _stringBuilder.append(" WHERE ((");
    _stringBuilder.append("?");
    _stringBuilder.append(" IS NULL AND member_id IS NULL) OR member_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(")");
    _stringBuilder.append(" AND property_id in (");
    final int _inputSize = id.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // compileStatement builds a new statement for each call, because the placeholder count depends
    // on how many ids are passed.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (memberId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, memberId);
    }
    _argIndex = 2;
    if (memberId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, memberId);
    }
    _argIndex = 3;
    // Ids bind from index 3 in array order. A null id binds NULL, and property_id IN (NULL)
    // matches nothing, so that id has no effect.
    for (String _item : id) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex = _argIndex + 1;
    }
    // The statement is compiled and bound before the transaction, so only the update itself runs
    // inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Maps property_id values to row ids, with no member or label filter. The order follows SQLite's
   * scan, not the input list, and a property_id held by several rows yields several ids.
   */
  @Override
  public List<Long> findRowIds(final List<String> propertyIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT property_row.id FROM property_row WHERE property_row.property_id IN (");
    // The size comes from the list. An empty list gives IN (), and SQLite returns no rows for it.
    final int _inputSize = propertyIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(");");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Strings bind from index 1 in list order. A null element binds NULL and matches no row.
    for (String _item : propertyIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex = _argIndex + 1;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Long _item_1;
        // A NULL id becomes a null element in the returned list rather than being skipped.
        if (_cursor.isNull(0)) {
          _item_1 = null;
        } else {
          _item_1 = _cursor.getLong(0);
        }
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Removes the entries that link the given rows to the given labels. The property rows themselves
   * stay, and a row left with no entries can then be removed by deleteOrphanEntries.
   */
  @Override
  void deleteProperties(final List<Long> rowIds, final long... labelIds) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM property_label_entries ");
    _stringBuilder.append("WHERE property_label_entries.label_id IN (");
    final int _inputSize = labelIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    // An entry is deleted only if both its label_id and its property_row_id are in their lists. An
    // empty list on either side makes its IN () match nothing, so nothing is deleted.
    _stringBuilder.append("AND property_label_entries.property_row_id IN (");
    final int _inputSize_1 = rowIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (long _item : labelIds) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex = _argIndex + 1;
    }
    // Row ids start right after the labels. Example: labels [7, 9] and rows [100, 101, 102] bind 1
    // = 7, 2 = 9, then 3 = 100, 4 = 101 and 5 = 102.
    _argIndex = 1 + _inputSize;
    for (Long _item_1 : rowIds) {
      if (_item_1 == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item_1);
      }
      _argIndex = _argIndex + 1;
    }
    // The statement is compiled per call because both list sizes vary; only execution runs inside
    // the transaction.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the superclass implementation inside one transaction, so whatever statements it issues
   * commit together. If it throws, setTransactionSuccessful is skipped and all of its changes roll
   * back.
   */
  @Override
  public void deleteEntriesFrom(final int limit, final String memberId, final Boolean priceReduced,
      final long[] labelIds) {
    __db.beginTransaction();
    try {
      super.deleteEntriesFrom(limit, memberId, priceReduced, labelIds);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Wraps the superclass implementation in a transaction; a failure partway through leaves none of
   * its deletions in place.
   */
  @Override
  public void deleteLabelEntries(final String memberId, final long searchRowId,
      final long labelId) {
    __db.beginTransaction();
    try {
      super.deleteLabelEntries(memberId, searchRowId, labelId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the superclass's add and remove steps in one transaction. An exception in either step
   * rolls both back, so added and removed changes are applied together or not at all.
   */
  @Override
  public void syncLabelEntries(final String memberId, final List<String> addedPropertyIds,
      final List<String> removedPropertyIds) {
    __db.beginTransaction();
    try {
      super.syncLabelEntries(memberId, addedPropertyIds, removedPropertyIds);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Reassigns rows from oldMemberId to newMemberId when they carry any of the labels; other rows
   * keep their member. Placeholders are 1 for the new member, 2 to n + 1 for the labels, then the
   * old member twice.
   */
  @Override
  public void updatePropertyLabels(final String oldMemberId, final String newMemberId,
      final long... labelIds) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // member_id is the column the insert fills from mlsNumber, so this changes which member every
    // scoped query sees the row under.
    _stringBuilder.append("UPDATE property_row SET member_id = ");
    _stringBuilder.append("?");
    // EXISTS tests, row by row, whether some entry links this row to one of the labels. A row with
    // several matching entries is still updated once.
    _stringBuilder.append(" WHERE EXISTS (SELECT property_row_id FROM property_label_entries WHERE property_row_id = property_row.id AND label_id IN (");
    final int _inputSize = labelIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")) AND ((");
    _stringBuilder.append("?");
    _stringBuilder.append(" IS NULL AND member_id IS NULL) OR member_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(");");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    // A null newMemberId binds NULL and leaves the matched rows with no member.
    int _argIndex = 1;
    if (newMemberId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, newMemberId);
    }
    _argIndex = 2;
    for (long _item : labelIds) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex = _argIndex + 1;
    }
    // Old-member slots follow the labels. Example with three labels: labels at 2 to 4, then
    // oldMemberId at 5 and 6.
    _argIndex = 2 + _inputSize;
    if (oldMemberId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, oldMemberId);
    }
    _argIndex = 3 + _inputSize;
    if (oldMemberId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, oldMemberId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Appends each open_house row to the list stored under its property_id in the map. Nothing is
   * returned; callers read the lists they passed in.
   */
  private void __fetchOpenHouseAsopenhouseRoomModel(
      final LongSparseArray<ArrayList<OpenHouseRoomModel>> _map) {
    // An empty map issues no query at all.
    if (_map.isEmpty()) {
      return;
    }
    // Large key sets are queried in chunks of at most 999 bind parameters.
    if(_map.size() > 999) {
      // Sub-maps hold the caller's own list objects, so rows fetched for a chunk fill the original
      // lists. Example: 2100 keys are queried as 999, 999 and 102.
      LongSparseArray<ArrayList<OpenHouseRoomModel>> _tmpInnerMap = new LongSparseArray<ArrayList<OpenHouseRoomModel>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while(_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // A full chunk is queried at once, and a new sub-map starts for the next keys.
        if(_tmpIndex == 999) {
          __fetchOpenHouseAsopenhouseRoomModel(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<OpenHouseRoomModel>>(999);
          _tmpIndex = 0;
        }
      }
      // Queries the remainder that did not fill a whole chunk.
      if(_tmpIndex > 0) {
        __fetchOpenHouseAsopenhouseRoomModel(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Only the six listed columns are selected, so the getColumnIndexOrThrow lookups below resolve
    // against this fixed set.
    _stringBuilder.append("SELECT `id`,`property_id`,`start_date`,`end_date`,`time_zone`,`dst` FROM `open_house` WHERE `property_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys bind in the map's ascending key order, from index 1.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // Runs inside the caller's transaction, so it sees the same state as the property query.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false);
    try {
      // getColumnIndex returns -1 when the column is absent; the method then returns without
      // filling any list.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "property_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPropertyId = CursorUtil.getColumnIndexOrThrow(_cursor, "property_id");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
      final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "time_zone");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "dst");
      while(_cursor.moveToNext()) {
        final long _tmpKey;
        if (!_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = _cursor.getLong(_itemKeyIndex);
          // A null from the map means this property_id is not a key of this map, and the row is
          // skipped.
          final ArrayList<OpenHouseRoomModel> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final OpenHouseRoomModel _item_1;
            _item_1 = new OpenHouseRoomModel();
            // id and property_id are read as primitive longs, with no null check.
            _item_1.setId(_cursor.getLong(_cursorIndexOfId));
            _item_1.setPropertyId(_cursor.getLong(_cursorIndexOfPropertyId));
            final Date _tmpStartTime;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfStartTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfStartTime);
            }
            // start_date and end_date go through DateConverter.toDate, with a NULL column passed
            // in as null.
            _tmpStartTime = DateConverter.toDate(_tmp);
            _item_1.setStartTime(_tmpStartTime);
            final Date _tmpEndTime;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfEndTime)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfEndTime);
            }
            _tmpEndTime = DateConverter.toDate(_tmp_1);
            _item_1.setEndTime(_tmpEndTime);
            // time_zone goes to setRemarks and dst to setName, both as strings.
            _item_1.setRemarks(_cursor.getString(_cursorIndexOfRemarks));
            _item_1.setName(_cursor.getString(_cursorIndexOfName));
            // Rows are appended in cursor order. With no ORDER BY, the order within each list is
            // whatever SQLite returns.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      // The cursor is closed on every path, including the early return above.
      _cursor.close();
    }
  }
}
