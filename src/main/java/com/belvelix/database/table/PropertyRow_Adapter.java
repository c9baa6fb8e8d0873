/*
 * Translates PropertyRow objects to and from rows of the property_row table for a DBFlow
 * ModelAdapter. The overridden a, b, c, d and e methods give the library the model class, the
 * table name, a new instance, the insert SQL and the create SQL. The typed public methods do the
 * column work that the other overrides hand off to after casting Model to PropertyRow. Writes go
 * either through a prepared statement whose 47 placeholders follow the INSERT column order, or
 * through ContentValues keyed by the PropertyRow_Table constants. Reads pull each column by name
 * from a Cursor, and all three paths share one DateConverter for the three date columns.
 */
package com.belvelix.database.table;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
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
 * The only field declared here is the converter, which is fixed at construction, so nothing about
 * a particular row is kept between calls and one instance can handle PropertyRow objects one after
 * another.
 */
public final class PropertyRow_Adapter extends ModelAdapter {
  /**
   * Assigned once in the constructor and read by bindToInsertStatement, bindToInsertValues and
   * loadFromCursor for removed_from_mls_date, sold_date and open_house_start_date. It is the only
   * route by which Date values enter or leave these methods.
   */
  private final DateConverter dateConverter;

  public PropertyRow_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition_) {
    super(databaseDefinition_);
    // The converter is looked up from the holder with Date.class as the key and then cast. If the
    // holder yields an object of another type, the cast throws ClassCastException here at
    // construction rather than later. If it yields null, nothing fails until a non-null Date is
    // written or a non-NULL date column is read, because only those branches use the field.
    dateConverter = (DateConverter) holder.a(Date.class);
  }

  /**
   * Tells the base class which model type this adapter serves; every cast to PropertyRow below
   * relies on callers passing instances of this class.
   */
  @Override
  public final Class<PropertyRow> a() {
    return PropertyRow.class;
  }

  /**
   * The name is wrapped in backticks, matching the quoting used in the INSERT and CREATE
   * statements below.
   */
  @Override
  public final String b() {
    return "`property_row`";
  }

  /**
   * Converts whatever Number the caller supplies with longValue, so an Integer 7 or a Long 7 both
   * give id 7, and a Double 7.9 is truncated to 7. A null number throws NullPointerException on
   * that call.
   */
  public final void setId(PropertyRow model, Number number) {
    model.id = number.longValue();
  }

  /**
   * Casts to PropertyRow and forwards; a model of any other class fails the cast with
   * ClassCastException.
   */
  @Override
  public void a(Model model, Number number) {
    setId((PropertyRow) model, number);
  }

  /**
   * The column list omits id, leaving the auto-increment key to SQLite. It names 47 columns
   * matched one-to-one with 47 placeholders, and bindToInsertStatement fills indexes start+1
   * through start+47 in exactly this order. Adding or reordering a column means changing this
   * string, that binder and the CREATE statement together.
   */
  @Override
  public final String d() {
    return "INSERT INTO `property_row`(`member_id`,`property_id`,`listing_id`,`plan_id`,`udb_listing_id`,`community_id`,`address`,`address_with_neighborhood`,`name`,`lat`,`lon`,`prop_status`,`prop_type`,`source`,`short_price`,`price`,`price_raw`,`beds`,`baths`,`baths_full`,`baths_half`,`lot_size`,`sqft`,`sqft_raw`,`photo`,`photo_count`,`pet_policy`,`is_turbo`,`turbo_compaign_id`,`agent_photo`,`agent_name`,`advertiser_id`,`office_name`,`is_showcase`,`is_cobroker`,`is_new_listing`,`is_foreclosure`,`is_pending`,`is_contingent`,`recently_removed_from_mls`,`price_reduced`,`is_expired`,`has_specials`,`removed_from_mls_date`,`sold_date`,`open_house_start_date`,`list_tracking`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String e() {
    // Declares id plus the same 47 columns, 48 in all. Flags are stored as INTEGER 0 or 1, and the
    // three date fields as INTEGER values produced by the converter. Because of IF NOT EXISTS,
    // running this against a table that already exists leaves that table's columns as they are.
    return "CREATE TABLE IF NOT EXISTS `property_row`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`member_id` TEXT,`property_id` INTEGER,`listing_id` INTEGER,`plan_id` INTEGER,`udb_listing_id` INTEGER,`community_id` INTEGER,`address` TEXT,`address_with_neighborhood` TEXT,`name` TEXT,`lat` REAL,`lon` REAL,`prop_status` TEXT,`prop_type` TEXT,`source` TEXT,`short_price` TEXT,`price` TEXT,`price_raw` INTEGER,`beds` TEXT,`baths` TEXT,`baths_full` INTEGER,`baths_half` INTEGER,`lot_size` TEXT,`sqft` TEXT,`sqft_raw` INTEGER,`photo` TEXT,`photo_count` INTEGER,`pet_policy` TEXT,`is_turbo` INTEGER,`turbo_compaign_id` TEXT,`agent_photo` TEXT,`agent_name` TEXT,`advertiser_id` INTEGER,`office_name` TEXT,`is_showcase` INTEGER,`is_cobroker` INTEGER,`is_new_listing` INTEGER,`is_foreclosure` INTEGER,`is_pending` INTEGER,`is_contingent` INTEGER,`recently_removed_from_mls` INTEGER,`price_reduced` INTEGER,`is_expired` INTEGER,`has_specials` INTEGER,`removed_from_mls_date` INTEGER,`sold_date` INTEGER,`open_house_start_date` INTEGER,`list_tracking` TEXT);";
  }

  // Binds every column except the auto-increment id, starting after the given offset.
  public final void bindToInsertStatement(DatabaseStatement statement, PropertyRow model, int start) {
    // Each nullable field follows the same pattern: a non-null value goes to the two-argument call
    // with its index, and null takes the one-argument call with only the index. As a result, every
    // placeholder index is touched exactly once per model. With start 0, memberId lands on index
    // 1, matching member_id as the first INSERT column.
    String memberId = model.memberId;
    if(memberId != null) {
      statement.a(start + 1, memberId);
    } else  {
      statement.a(start + 1);
    };
    // Long ids are unboxed with longValue only inside the non-null branch, so a null Long never
    // reaches an unboxing step.
    Long propertyId = model.propertyId;
    if(propertyId != null) {
      statement.a(start + 2, propertyId.longValue());
    } else  {
      statement.a(start + 2);
    };
    Long listingId = model.listingId;
    if(listingId != null) {
      statement.a(start + 3, listingId.longValue());
    } else  {
      statement.a(start + 3);
    };
    Long planId = model.planId;
    if(planId != null) {
      statement.a(start + 4, planId.longValue());
    } else  {
      statement.a(start + 4);
    };
    Long udbListingId = model.udbListingId;
    if(udbListingId != null) {
      statement.a(start + 5, udbListingId.longValue());
    } else  {
      statement.a(start + 5);
    };
    Long communityId = model.communityId;
    if(communityId != null) {
      statement.a(start + 6, communityId.longValue());
    } else  {
      statement.a(start + 6);
    };
    // Only null goes down the index-only branch; an empty string is still a non-null String and is
    // passed to the two-argument call.
    String address = model.address;
    if(address != null) {
      statement.a(start + 7, address);
    } else  {
      statement.a(start + 7);
    };
    String addressWithNeighborhood = model.addressWithNeighborhood;
    if(addressWithNeighborhood != null) {
      statement.a(start + 8, addressWithNeighborhood);
    } else  {
      statement.a(start + 8);
    };
    String name = model.name;
    if(name != null) {
      statement.a(start + 9, name);
    } else  {
      statement.a(start + 9);
    };
    // lat and lon are unboxed to double only when present. A missing coordinate takes the
    // index-only branch instead of being turned into 0.0.
    Double lat = model.lat;
    if(lat != null) {
      statement.a(start + 10, lat.doubleValue());
    } else  {
      statement.a(start + 10);
    };
    Double lon = model.lon;
    if(lon != null) {
      statement.a(start + 11, lon.doubleValue());
    } else  {
      statement.a(start + 11);
    };
    String propStatus = model.propStatus;
    if(propStatus != null) {
      statement.a(start + 12, propStatus);
    } else  {
      statement.a(start + 12);
    };
    String propType = model.propType;
    if(propType != null) {
      statement.a(start + 13, propType);
    } else  {
      statement.a(start + 13);
    };
    String source = model.source;
    if(source != null) {
      statement.a(start + 14, source);
    } else  {
      statement.a(start + 14);
    };
    String shortPrice = model.shortPrice;
    if(shortPrice != null) {
      statement.a(start + 15, shortPrice);
    } else  {
      statement.a(start + 15);
    };
    String price = model.price;
    if(price != null) {
      statement.a(start + 16, price);
    } else  {
      statement.a(start + 16);
    };
    // priceRaw has no null branch and is passed straight through at index start+17. Because
    // loadFromCursor turns a NULL or absent price_raw back into 0, a zero read back does not show
    // whether the value was ever set.
    statement.a(start + 17, model.priceRaw);
    String beds = model.beds;
    if(beds != null) {
      statement.a(start + 18, beds);
    } else  {
      statement.a(start + 18);
    };
    String baths = model.baths;
    if(baths != null) {
      statement.a(start + 19, baths);
    } else  {
      statement.a(start + 19);
    };
    // bathsFull and bathsHalf are Integer fields and can therefore be absent, unlike sqftRaw and
    // photoCount, which are written without a null check.
    Integer bathsFull = model.bathsFull;
    if(bathsFull != null) {
      statement.a(start + 20, bathsFull.intValue());
    } else  {
      statement.a(start + 20);
    };
    Integer bathsHalf = model.bathsHalf;
    if(bathsHalf != null) {
      statement.a(start + 21, bathsHalf.intValue());
    } else  {
      statement.a(start + 21);
    };
    String lotSize = model.lotSize;
    if(lotSize != null) {
      statement.a(start + 22, lotSize);
    } else  {
      statement.a(start + 22);
    };
    String sqft = model.sqft;
    if(sqft != null) {
      statement.a(start + 23, sqft);
    } else  {
      statement.a(start + 23);
    };
    // sqftRaw at start+24 and photoCount at start+26 are written unconditionally, like priceRaw.
    statement.a(start + 24, model.sqftRaw);
    String photo = model.photo;
    if(photo != null) {
      statement.a(start + 25, photo);
    } else  {
      statement.a(start + 25);
    };
    statement.a(start + 26, model.photoCount);
    String petPolicy = model.petPolicy;
    if(petPolicy != null) {
      statement.a(start + 27, petPolicy);
    } else  {
      statement.a(start + 27);
    };
    // Flags become 1L or 0L. With start 0, isTurbo lands on index 28, the is_turbo position in the
    // INSERT column list.
    statement.a(start + 28, model.isTurbo ? 1L : 0L);
    String turboCampaignId = model.turboCampaignId;
    if(turboCampaignId != null) {
      statement.a(start + 29, turboCampaignId);
    } else  {
      statement.a(start + 29);
    };
    String agentPhoto = model.agentPhoto;
    if(agentPhoto != null) {
      statement.a(start + 30, agentPhoto);
    } else  {
      statement.a(start + 30);
    };
    String agentName = model.agentName;
    if(agentName != null) {
      statement.a(start + 31, agentName);
    } else  {
      statement.a(start + 31);
    };
    Long advertiserId = model.advertiserId;
    if(advertiserId != null) {
      statement.a(start + 32, advertiserId.longValue());
    } else  {
      statement.a(start + 32);
    };
    String officeName = model.officeName;
    if(officeName != null) {
      statement.a(start + 33, officeName);
    } else  {
      statement.a(start + 33);
    };
    // The ten flags at start+34 through start+43 follow the INSERT order from is_showcase to
    // has_specials. Since each is a plain 0 or 1, swapping two of these lines would store each
    // value under the other's column with no error.
    statement.a(start + 34, model.isShowcase ? 1L : 0L);
    statement.a(start + 35, model.isCobroker ? 1L : 0L);
    statement.a(start + 36, model.isNewListing ? 1L : 0L);
    statement.a(start + 37, model.isForeclosure ? 1L : 0L);
    statement.a(start + 38, model.isPending ? 1L : 0L);
    statement.a(start + 39, model.isContingent ? 1L : 0L);
    statement.a(start + 40, model.recentlyRemovedFromMls ? 1L : 0L);
    statement.a(start + 41, model.priceReduced ? 1L : 0L);
    statement.a(start + 42, model.isExpired ? 1L : 0L);
    statement.a(start + 43, model.hasSpecials ? 1L : 0L);
    // The Date is first turned into a Long, and only that Long is checked. Both a null Date and a
    // null conversion result therefore take the index-only branch, and the converter is used only
    // when the Date is non-null.
    Date removedFromMlsDate = model.removedFromMlsDate;
    Long removedFromMlsDateValue;
    if(removedFromMlsDate != null) {
      removedFromMlsDateValue = dateConverter.a(removedFromMlsDate);
    } else  {
      removedFromMlsDateValue = null;
    };
    if(removedFromMlsDateValue != null) {
      statement.a(start + 44, removedFromMlsDateValue.longValue());
    } else  {
      statement.a(start + 44);
    };
    Date soldDate = model.soldDate;
    Long soldDateValue;
    if(soldDate != null) {
      soldDateValue = dateConverter.a(soldDate);
    } else  {
      soldDateValue = null;
    };
    if(soldDateValue != null) {
      statement.a(start + 45, soldDateValue.longValue());
    } else  {
      statement.a(start + 45);
    };
    Date openHouseStartDate = model.openHouseStartDate;
    Long openHouseStartDateValue;
    if(openHouseStartDate != null) {
      openHouseStartDateValue = dateConverter.a(openHouseStartDate);
    } else  {
      openHouseStartDateValue = null;
    };
    if(openHouseStartDateValue != null) {
      statement.a(start + 46, openHouseStartDateValue.longValue());
    } else  {
      statement.a(start + 46);
    };
    // list_tracking is the last placeholder, start+47; with start 0 that is index 47, the final
    // question mark of the INSERT.
    String listTracking = model.listTracking;
    if(listTracking != null) {
      statement.a(start + 47, listTracking);
    } else  {
      statement.a(start + 47);
    }
  }

  @Override
  public void a(DatabaseStatement statement, Model model, int start) {
    // Passes start through unchanged, so a caller that needs the 47 values shifted past earlier
    // placeholders controls that offset.
    bindToInsertStatement(statement, (PropertyRow) model, start);
  }

  /**
   * Fills the same 47 columns as the statement binder, but keyed by column name, so the order of
   * these puts does not matter. id is never written here. Null fields are stored with putNull, so
   * each key is present whether or not the field has a value.
   */
  public final void bindToInsertValues(ContentValues values, PropertyRow model) {
    String memberId = model.memberId;
    if(memberId != null) {
      // Keys come from the PropertyRow_Table column constants, while the SQL strings above spell
      // the column names as literals; both must stay in step for a column to be written
      // consistently by the two binders.
      values.put(PropertyRow_Table.member_id.h(), memberId);
    } else  {
      values.putNull(PropertyRow_Table.member_id.h());
    };
    Long propertyId = model.propertyId;
    if(propertyId != null) {
      values.put(PropertyRow_Table.property_id.h(), propertyId);
    } else  {
      values.putNull(PropertyRow_Table.property_id.h());
    };
    Long listingId = model.listingId;
    if(listingId != null) {
      values.put(PropertyRow_Table.listing_id.h(), listingId);
    } else  {
      values.putNull(PropertyRow_Table.listing_id.h());
    };
    Long planId = model.planId;
    if(planId != null) {
      values.put(PropertyRow_Table.plan_id.h(), planId);
    } else  {
      values.putNull(PropertyRow_Table.plan_id.h());
    };
    Long udbListingId = model.udbListingId;
    if(udbListingId != null) {
      values.put(PropertyRow_Table.udb_listing_id.h(), udbListingId);
    } else  {
      values.putNull(PropertyRow_Table.udb_listing_id.h());
    };
    Long communityId = model.communityId;
    if(communityId != null) {
      values.put(PropertyRow_Table.community_id.h(), communityId);
    } else  {
      values.putNull(PropertyRow_Table.community_id.h());
    };
    String address = model.address;
    if(address != null) {
      values.put(PropertyRow_Table.address.h(), address);
    } else  {
      values.putNull(PropertyRow_Table.address.h());
    };
    String addressWithNeighborhood = model.addressWithNeighborhood;
    if(addressWithNeighborhood != null) {
      values.put(PropertyRow_Table.address_with_neighborhood.h(), addressWithNeighborhood);
    } else  {
      values.putNull(PropertyRow_Table.address_with_neighborhood.h());
    };
    String name = model.name;
    if(name != null) {
      values.put(PropertyRow_Table.name.h(), name);
    } else  {
      values.putNull(PropertyRow_Table.name.h());
    };
    Double lat = model.lat;
    if(lat != null) {
      values.put(PropertyRow_Table.lat.h(), lat);
    } else  {
      values.putNull(PropertyRow_Table.lat.h());
    };
    Double lon = model.lon;
    if(lon != null) {
      values.put(PropertyRow_Table.lon.h(), lon);
    } else  {
      values.putNull(PropertyRow_Table.lon.h());
    };
    String propStatus = model.propStatus;
    if(propStatus != null) {
      values.put(PropertyRow_Table.prop_status.h(), propStatus);
    } else  {
      values.putNull(PropertyRow_Table.prop_status.h());
    };
    String propType = model.propType;
    if(propType != null) {
      values.put(PropertyRow_Table.prop_type.h(), propType);
    } else  {
      values.putNull(PropertyRow_Table.prop_type.h());
    };
    String source = model.source;
    if(source != null) {
      values.put(PropertyRow_Table.source.h(), source);
    } else  {
      values.putNull(PropertyRow_Table.source.h());
    };
    String shortPrice = model.shortPrice;
    if(shortPrice != null) {
      values.put(PropertyRow_Table.short_price.h(), shortPrice);
    } else  {
      values.putNull(PropertyRow_Table.short_price.h());
    };
    String price = model.price;
    if(price != null) {
      values.put(PropertyRow_Table.price.h(), price);
    } else  {
      values.putNull(PropertyRow_Table.price.h());
    };
    // Primitive fields are put directly and autoboxed, so there is no null case for price_raw,
    // sqft_raw or photo_count.
    values.put(PropertyRow_Table.price_raw.h(), model.priceRaw);
    String beds = model.beds;
    if(beds != null) {
      values.put(PropertyRow_Table.beds.h(), beds);
    } else  {
      values.putNull(PropertyRow_Table.beds.h());
    };
    String baths = model.baths;
    if(baths != null) {
      values.put(PropertyRow_Table.baths.h(), baths);
    } else  {
      values.putNull(PropertyRow_Table.baths.h());
    };
    Integer bathsFull = model.bathsFull;
    if(bathsFull != null) {
      values.put(PropertyRow_Table.baths_full.h(), bathsFull);
    } else  {
      values.putNull(PropertyRow_Table.baths_full.h());
    };
    Integer bathsHalf = model.bathsHalf;
    if(bathsHalf != null) {
      values.put(PropertyRow_Table.baths_half.h(), bathsHalf);
    } else  {
      values.putNull(PropertyRow_Table.baths_half.h());
    };
    String lotSize = model.lotSize;
    if(lotSize != null) {
      values.put(PropertyRow_Table.lot_size.h(), lotSize);
    } else  {
      values.putNull(PropertyRow_Table.lot_size.h());
    };
    String sqft = model.sqft;
    if(sqft != null) {
      values.put(PropertyRow_Table.sqft.h(), sqft);
    } else  {
      values.putNull(PropertyRow_Table.sqft.h());
    };
    values.put(PropertyRow_Table.sqft_raw.h(), model.sqftRaw);
    String photo = model.photo;
    if(photo != null) {
      values.put(PropertyRow_Table.photo.h(), photo);
    } else  {
      values.putNull(PropertyRow_Table.photo.h());
    };
    values.put(PropertyRow_Table.photo_count.h(), model.photoCount);
    String petPolicy = model.petPolicy;
    if(petPolicy != null) {
      values.put(PropertyRow_Table.pet_policy.h(), petPolicy);
    } else  {
      values.putNull(PropertyRow_Table.pet_policy.h());
    };
    // Flags are stored as int 1 or 0 here, whereas the statement binder uses long 1L or 0L. Both
    // read back the same way, because loadFromCursor compares getInt with 1.
    values.put(PropertyRow_Table.is_turbo.h(), model.isTurbo ? 1 : 0);
    String turboCampaignId = model.turboCampaignId;
    if(turboCampaignId != null) {
      values.put(PropertyRow_Table.turbo_compaign_id.h(), turboCampaignId);
    } else  {
      values.putNull(PropertyRow_Table.turbo_compaign_id.h());
    };
    String agentPhoto = model.agentPhoto;
    if(agentPhoto != null) {
      values.put(PropertyRow_Table.agent_photo.h(), agentPhoto);
    } else  {
      values.putNull(PropertyRow_Table.agent_photo.h());
    };
    String agentName = model.agentName;
    if(agentName != null) {
      values.put(PropertyRow_Table.agent_name.h(), agentName);
    } else  {
      values.putNull(PropertyRow_Table.agent_name.h());
    };
    Long advertiserId = model.advertiserId;
    if(advertiserId != null) {
      values.put(PropertyRow_Table.advertiser_id.h(), advertiserId);
    } else  {
      values.putNull(PropertyRow_Table.advertiser_id.h());
    };
    String officeName = model.officeName;
    if(officeName != null) {
      values.put(PropertyRow_Table.office_name.h(), officeName);
    } else  {
      values.putNull(PropertyRow_Table.office_name.h());
    };
    values.put(PropertyRow_Table.is_showcase.h(), model.isShowcase ? 1 : 0);
    values.put(PropertyRow_Table.is_cobroker.h(), model.isCobroker ? 1 : 0);
    values.put(PropertyRow_Table.is_new_listing.h(), model.isNewListing ? 1 : 0);
    values.put(PropertyRow_Table.is_foreclosure.h(), model.isForeclosure ? 1 : 0);
    values.put(PropertyRow_Table.is_pending.h(), model.isPending ? 1 : 0);
    values.put(PropertyRow_Table.is_contingent.h(), model.isContingent ? 1 : 0);
    values.put(PropertyRow_Table.recently_removed_from_mls.h(), model.recentlyRemovedFromMls ? 1 : 0);
    values.put(PropertyRow_Table.price_reduced.h(), model.priceReduced ? 1 : 0);
    values.put(PropertyRow_Table.is_expired.h(), model.isExpired ? 1 : 0);
    values.put(PropertyRow_Table.has_specials.h(), model.hasSpecials ? 1 : 0);
    // Same two-step conversion as the statement binder: the converter runs only on a non-null
    // Date, and a null result is written with putNull.
    Date removedFromMlsDate = model.removedFromMlsDate;
    Long removedFromMlsDateValue;
    if(removedFromMlsDate != null) {
      removedFromMlsDateValue = dateConverter.a(removedFromMlsDate);
    } else  {
      removedFromMlsDateValue = null;
    };
    if(removedFromMlsDateValue != null) {
      values.put(PropertyRow_Table.removed_from_mls_date.h(), removedFromMlsDateValue);
    } else  {
      values.putNull(PropertyRow_Table.removed_from_mls_date.h());
    };
    Date soldDate = model.soldDate;
    Long soldDateValue;
    if(soldDate != null) {
      soldDateValue = dateConverter.a(soldDate);
    } else  {
      soldDateValue = null;
    };
    if(soldDateValue != null) {
      values.put(PropertyRow_Table.sold_date.h(), soldDateValue);
    } else  {
      values.putNull(PropertyRow_Table.sold_date.h());
    };
    Date openHouseStartDate = model.openHouseStartDate;
    Long openHouseStartDateValue;
    if(openHouseStartDate != null) {
      openHouseStartDateValue = dateConverter.a(openHouseStartDate);
    } else  {
      openHouseStartDateValue = null;
    };
    if(openHouseStartDateValue != null) {
      values.put(PropertyRow_Table.open_house_start_date.h(), openHouseStartDateValue);
    } else  {
      values.putNull(PropertyRow_Table.open_house_start_date.h());
    };
    String listTracking = model.listTracking;
    if(listTracking != null) {
      values.put(PropertyRow_Table.list_tracking.h(), listTracking);
    } else  {
      values.putNull(PropertyRow_Table.list_tracking.h());
    }
  }

  public final void bindToContentValues(ContentValues values, PropertyRow model) {
    Long id;
    // Writes id first, as a value or with putNull, and then every other column through
    // bindToInsertValues, covering all 48 table columns. Calling bindToInsertValues alone leaves
    // the id key out.
    id = model.id;
    if(id != null) {
      values.put(PropertyRow_Table.id.h(), id);
    } else  {
      values.putNull(PropertyRow_Table.id.h());
    };
    bindToInsertValues(values,model);
  }

  @Override
  public void a(ContentValues values, Model model) {
    // Casts and forwards to bindToContentValues, so values filled through this base-class entry
    // point include the id key.
    bindToContentValues(values, (PropertyRow) model);
  }

  public final void loadFromCursor(Cursor cursor, PropertyRow model) {
    // Scratch value shared by the three date columns. It is reassigned before each use, so nothing
    // carries from one date to the next.
    Long dateValue;
    // Columns are found by name rather than position, so the cursor may hold them in any order or
    // only a subset. A column that is missing (index -1) or SQL NULL resets its field to null, 0
    // or false. Every field is therefore overwritten on each call, and values already on a reused
    // model do not survive a partial projection.
    int index = cursor.getColumnIndex("id");
    // The index test comes first, and && short-circuits, so isNull is never called with -1.
    if(index != -1 && !cursor.isNull(index)) {
      model.id = cursor.getLong(index);
    } else  {
      model.id = null;
    };
    // Each following column repeats this lookup, so a row costs one name search per column.
    index = cursor.getColumnIndex("member_id");
    if(index != -1 && !cursor.isNull(index)) {
      model.memberId = cursor.getString(index);
    } else  {
      model.memberId = null;
    };
    index = cursor.getColumnIndex("property_id");
    if(index != -1 && !cursor.isNull(index)) {
      model.propertyId = cursor.getLong(index);
    } else  {
      model.propertyId = null;
    };
    index = cursor.getColumnIndex("listing_id");
    if(index != -1 && !cursor.isNull(index)) {
      model.listingId = cursor.getLong(index);
    } else  {
      model.listingId = null;
    };
    index = cursor.getColumnIndex("plan_id");
    if(index != -1 && !cursor.isNull(index)) {
      model.planId = cursor.getLong(index);
    } else  {
      model.planId = null;
    };
    index = cursor.getColumnIndex("udb_listing_id");
    if(index != -1 && !cursor.isNull(index)) {
      model.udbListingId = cursor.getLong(index);
    } else  {
      model.udbListingId = null;
    };
    index = cursor.getColumnIndex("community_id");
    if(index != -1 && !cursor.isNull(index)) {
      model.communityId = cursor.getLong(index);
    } else  {
      model.communityId = null;
    };
    index = cursor.getColumnIndex("address");
    if(index != -1 && !cursor.isNull(index)) {
      model.address = cursor.getString(index);
    } else  {
      model.address = null;
    };
    index = cursor.getColumnIndex("address_with_neighborhood");
    if(index != -1 && !cursor.isNull(index)) {
      model.addressWithNeighborhood = cursor.getString(index);
    } else  {
      model.addressWithNeighborhood = null;
    };
    index = cursor.getColumnIndex("name");
    if(index != -1 && !cursor.isNull(index)) {
      model.name = cursor.getString(index);
    } else  {
      model.name = null;
    };
    index = cursor.getColumnIndex("lat");
    if(index != -1 && !cursor.isNull(index)) {
      model.lat = cursor.getDouble(index);
    } else  {
      model.lat = null;
    };
    index = cursor.getColumnIndex("lon");
    if(index != -1 && !cursor.isNull(index)) {
      model.lon = cursor.getDouble(index);
    } else  {
      model.lon = null;
    };
    index = cursor.getColumnIndex("prop_status");
    if(index != -1 && !cursor.isNull(index)) {
      model.propStatus = cursor.getString(index);
    } else  {
      model.propStatus = null;
    };
    index = cursor.getColumnIndex("prop_type");
    if(index != -1 && !cursor.isNull(index)) {
      model.propType = cursor.getString(index);
    } else  {
      model.propType = null;
    };
    index = cursor.getColumnIndex("source");
    if(index != -1 && !cursor.isNull(index)) {
      model.source = cursor.getString(index);
    } else  {
      model.source = null;
    };
    index = cursor.getColumnIndex("short_price");
    if(index != -1 && !cursor.isNull(index)) {
      model.shortPrice = cursor.getString(index);
    } else  {
      model.shortPrice = null;
    };
    index = cursor.getColumnIndex("price");
    if(index != -1 && !cursor.isNull(index)) {
      model.price = cursor.getString(index);
    } else  {
      model.price = null;
    };
    index = cursor.getColumnIndex("price_raw");
    if(index != -1 && !cursor.isNull(index)) {
      // A NULL or absent price_raw becomes 0 rather than null, because the field has no null
      // state.
      model.priceRaw = cursor.getInt(index);
    } else  {
      model.priceRaw = 0;
    };
    index = cursor.getColumnIndex("beds");
    if(index != -1 && !cursor.isNull(index)) {
      model.beds = cursor.getString(index);
    } else  {
      model.beds = null;
    };
    index = cursor.getColumnIndex("baths");
    if(index != -1 && !cursor.isNull(index)) {
      model.baths = cursor.getString(index);
    } else  {
      model.baths = null;
    };
    index = cursor.getColumnIndex("baths_full");
    if(index != -1 && !cursor.isNull(index)) {
      // baths_full and baths_half keep null for NULL, unlike sqft_raw and photo_count below, which
      // fall back to 0.
      model.bathsFull = cursor.getInt(index);
    } else  {
      model.bathsFull = null;
    };
    index = cursor.getColumnIndex("baths_half");
    if(index != -1 && !cursor.isNull(index)) {
      model.bathsHalf = cursor.getInt(index);
    } else  {
      model.bathsHalf = null;
    };
    index = cursor.getColumnIndex("lot_size");
    if(index != -1 && !cursor.isNull(index)) {
      model.lotSize = cursor.getString(index);
    } else  {
      model.lotSize = null;
    };
    index = cursor.getColumnIndex("sqft");
    if(index != -1 && !cursor.isNull(index)) {
      model.sqft = cursor.getString(index);
    } else  {
      model.sqft = null;
    };
    index = cursor.getColumnIndex("sqft_raw");
    if(index != -1 && !cursor.isNull(index)) {
      model.sqftRaw = cursor.getInt(index);
    } else  {
      model.sqftRaw = 0;
    };
    index = cursor.getColumnIndex("photo");
    if(index != -1 && !cursor.isNull(index)) {
      model.photo = cursor.getString(index);
    } else  {
      model.photo = null;
    };
    index = cursor.getColumnIndex("photo_count");
    if(index != -1 && !cursor.isNull(index)) {
      model.photoCount = cursor.getInt(index);
    } else  {
      model.photoCount = 0;
    };
    index = cursor.getColumnIndex("pet_policy");
    if(index != -1 && !cursor.isNull(index)) {
      model.petPolicy = cursor.getString(index);
    } else  {
      model.petPolicy = null;
    };
    index = cursor.getColumnIndex("is_turbo");
    if(index != -1 && !cursor.isNull(index)) {
      // Only a stored 1 reads as true; 0, any other integer such as 2, NULL or a missing column
      // all give false.
      model.isTurbo = cursor.getInt(index) == 1;
    } else  {
      model.isTurbo = false;
    };
    index = cursor.getColumnIndex("turbo_compaign_id");
    if(index != -1 && !cursor.isNull(index)) {
      model.turboCampaignId = cursor.getString(index);
    } else  {
      model.turboCampaignId = null;
    };
    index = cursor.getColumnIndex("agent_photo");
    if(index != -1 && !cursor.isNull(index)) {
      model.agentPhoto = cursor.getString(index);
    } else  {
      model.agentPhoto = null;
    };
    index = cursor.getColumnIndex("agent_name");
    if(index != -1 && !cursor.isNull(index)) {
      model.agentName = cursor.getString(index);
    } else  {
      model.agentName = null;
    };
    index = cursor.getColumnIndex("advertiser_id");
    if(index != -1 && !cursor.isNull(index)) {
      model.advertiserId = cursor.getLong(index);
    } else  {
      model.advertiserId = null;
    };
    index = cursor.getColumnIndex("office_name");
    if(index != -1 && !cursor.isNull(index)) {
      model.officeName = cursor.getString(index);
    } else  {
      model.officeName = null;
    };
    index = cursor.getColumnIndex("is_showcase");
    if(index != -1 && !cursor.isNull(index)) {
      model.isShowcase = cursor.getInt(index) == 1;
    } else  {
      model.isShowcase = false;
    };
    index = cursor.getColumnIndex("is_cobroker");
    if(index != -1 && !cursor.isNull(index)) {
      model.isCobroker = cursor.getInt(index) == 1;
    } else  {
      model.isCobroker = false;
    };
    index = cursor.getColumnIndex("is_new_listing");
    if(index != -1 && !cursor.isNull(index)) {
      model.isNewListing = cursor.getInt(index) == 1;
    } else  {
      model.isNewListing = false;
    };
    index = cursor.getColumnIndex("is_foreclosure");
    if(index != -1 && !cursor.isNull(index)) {
      model.isForeclosure = cursor.getInt(index) == 1;
    } else  {
      model.isForeclosure = false;
    };
    index = cursor.getColumnIndex("is_pending");
    if(index != -1 && !cursor.isNull(index)) {
      model.isPending = cursor.getInt(index) == 1;
    } else  {
      model.isPending = false;
    };
    index = cursor.getColumnIndex("is_contingent");
    if(index != -1 && !cursor.isNull(index)) {
      model.isContingent = cursor.getInt(index) == 1;
    } else  {
      model.isContingent = false;
    };
    index = cursor.getColumnIndex("recently_removed_from_mls");
    if(index != -1 && !cursor.isNull(index)) {
      model.recentlyRemovedFromMls = cursor.getInt(index) == 1;
    } else  {
      model.recentlyRemovedFromMls = false;
    };
    index = cursor.getColumnIndex("price_reduced");
    if(index != -1 && !cursor.isNull(index)) {
      model.priceReduced = cursor.getInt(index) == 1;
    } else  {
      model.priceReduced = false;
    };
    index = cursor.getColumnIndex("is_expired");
    if(index != -1 && !cursor.isNull(index)) {
      model.isExpired = cursor.getInt(index) == 1;
    } else  {
      model.isExpired = false;
    };
    index = cursor.getColumnIndex("has_specials");
    if(index != -1 && !cursor.isNull(index)) {
      model.hasSpecials = cursor.getInt(index) == 1;
    } else  {
      model.hasSpecials = false;
    };
    index = cursor.getColumnIndex("removed_from_mls_date");
    if(index != -1 && !cursor.isNull(index)) {
      // The stored integer is read with getLong and handed to the converter. The converter is not
      // used when the column is NULL or absent, so such rows load with a null date.
      dateValue = cursor.getLong(index);
      model.removedFromMlsDate = dateConverter.a(dateValue);
    } else  {
      model.removedFromMlsDate = null;
    };
    index = cursor.getColumnIndex("sold_date");
    if(index != -1 && !cursor.isNull(index)) {
      dateValue = cursor.getLong(index);
      model.soldDate = dateConverter.a(dateValue);
    } else  {
      model.soldDate = null;
    };
    index = cursor.getColumnIndex("open_house_start_date");
    if(index != -1 && !cursor.isNull(index)) {
      dateValue = cursor.getLong(index);
      model.openHouseStartDate = dateConverter.a(dateValue);
    } else  {
      model.openHouseStartDate = null;
    };
    index = cursor.getColumnIndex("list_tracking");
    if(index != -1 && !cursor.isNull(index)) {
      // The cursor's position is never moved in this method, so the caller must already have
      // placed it on the row to load.
      model.listTracking = cursor.getString(index);
    } else  {
      model.listTracking = null;
    }
  }

  @Override
  public void a(Cursor cursor, Model model) {
    // Casts to PropertyRow and forwards to loadFromCursor.
    loadFromCursor(cursor, (PropertyRow) model);
  }

  public final boolean exists(PropertyRow model, DatabaseWrapper wrapper) {
    // The first clause is false only for a non-null id that is zero or negative. Such a model
    // returns false without building any query, because && short-circuits. A null or positive id
    // goes on to a Select over PropertyRow.class with the condition from buildPrimaryCondition,
    // and the result is true when the long that evaluation yields is above zero. For example, id 0
    // gives false at once, while id 12 depends on the database.
    return ((model.id !=null && model.id > 0L) || model.id==null) &&  new Select(Method.a(new IProperty[0])).a(PropertyRow.class).a(new SQLCondition[]{buildPrimaryCondition(model)}).a(wrapper) > 0L;
  }

  @Override
  public boolean a(Model model, DatabaseWrapper wrapper) {
    // Casts and forwards, so the base class gets the same id test and query.
    return exists((PropertyRow) model, wrapper);
  }

  public final ConditionGroup buildPrimaryCondition(PropertyRow model) {
    // The group holds exactly one clause built from PropertyRow_Table.id and model.id, so a row is
    // identified by id alone. model.id is passed as it is, including when it is null.
    ConditionGroup group = ConditionGroup.i();
    group.a(PropertyRow_Table.id.b(model.id));
    return group;
  }

  @Override
  public ConditionGroup a(Model model) {
    // Casts and forwards, so the base class receives the same id-only condition.
    return buildPrimaryCondition((PropertyRow) model);
  }

  public final PropertyRow newInstance() {
    // Returns a fresh PropertyRow on each call; loadFromCursor then overwrites every column-backed
    // field on it.
    return new PropertyRow();
  }

  @Override
  public Model c() {
    // Forwards to newInstance, giving the base class a new model typed as Model.
    return newInstance();
  }
}
