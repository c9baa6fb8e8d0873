/*
 * Turns one cursor row into a RentNotificationQueryModel. The overrides create an empty model
 * through c() and fill it through a(Cursor, Model), which casts and hands off to readRow. readRow
 * looks up every column by name, so the query may return columns in any order or leave some out.
 * Each field is assigned on every call, either the cursor's value or a default, so a reused model
 * keeps nothing from an earlier row. Date columns depend on the converter fetched once in the
 * constructor.
 */
package com.belvelix.database.querymodel;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.converter.DateConverter;
import com.raizlabs.android.dbflow.structure.Model;
import com.raizlabs.android.dbflow.structure.QueryModelAdapter;

import java.util.Date;

public final class RentNotificationQueryModel_QueryModelAdapter extends QueryModelAdapter {
  /**
   * Shared by the four date columns (created_at, removed_from_mls_date, sold_date,
   * open_house_start_date); each stored long is passed to its a method.
   */
  private final DateConverter dateConverter;


  /**
   * The holder serves only to look up the converter for Date; the cast throws ClassCastException
   * if that lookup returns an object of another type, so construction fails before any row is
   * read.
   */
  public RentNotificationQueryModel_QueryModelAdapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    dateConverter = (DateConverter) holder.a(Date.class);
  }

  /**
   * Accepts the base Model type and casts it to RentNotificationQueryModel, so any other model
   * throws ClassCastException, then fills it through readRow.
   */
  @Override
  public void a(Cursor cursor, Model model) {
    readRow(cursor, (RentNotificationQueryModel) model);
  }

  /**
   * Returns a fresh model from newModel, ready to be filled by a(Cursor, Model).
   */
  @Override
  public Model c() {
    return newModel();
  }

  /**
   * Reports the concrete class this adapter reads, the same class the column constants are bound
   * to.
   */
  @Override
  public final Class<RentNotificationQueryModel> a() {
    return RentNotificationQueryModel.class;
  }

  /**
   * Every block follows one rule: getColumnIndex gives -1 when the query did not select that
   * column, and isNull catches SQL NULL; in either case the field gets a default and no getter is
   * called. Reference fields get null, boolean flags get false, and price_raw, sqft_raw and
   * photo_count get 0. The cursor must already sit on a row, because nothing here moves it.
   */
  public final void readRow(Cursor cursor, RentNotificationQueryModel model) {

    int tempIndex;

    // Strings are stored as returned, so an empty string stays empty and does not become null.
    tempIndex = cursor.getColumnIndex("notification_row_id");
    if (tempIndex != -1 && !cursor.isNull(tempIndex)) {
      model.notificationRowId = cursor.getString(tempIndex);
    } else {
      model.notificationRowId = null;
    }

    tempIndex = cursor.getColumnIndex("created_at");
    if (tempIndex != -1 && !cursor.isNull(tempIndex)) {
      // The value is read as a long and passed to dateConverter.a; a NULL created_at never reaches
      // the converter.
      model.createdAt = dateConverter.a(cursor.getLong(tempIndex));
    } else {
      model.createdAt = null;
    }

    tempIndex = cursor.getColumnIndex("viewed");
    if (tempIndex != -1 && !cursor.isNull(tempIndex)) {
      // Only the integer 1 gives true: 0, 2 or -1 give false, and NULL or an unselected column
      // also give false, so false cannot tell a stored 0 from a missing value.
      model.viewed = cursor.getInt(tempIndex) == 1;
    } else {
      model.viewed = false;
    }

    tempIndex = cursor.getColumnIndex("id");
    if (tempIndex != -1 && !cursor.isNull(tempIndex)) {
      // A NULL id stays null rather than becoming 0, unlike price_raw below.
      model.id = cursor.getLong(tempIndex);
    } else {
      model.id = null;
    }

    tempIndex = cursor.getColumnIndex("member_id");
    if (tempIndex != -1 && !cursor.isNull(tempIndex)) {
      model.memberId = cursor.getString(tempIndex);
    } else {
      model.memberId = null;
    }

    tempIndex = cursor.getColumnIndex("property_id");
    if (tempIndex != -1 && !cursor.isNull(tempIndex)) {
      model.propertyId = cursor.getLong(tempIndex);
    } else {
      model.propertyId = null;
    }

    tempIndex = cursor.getColumnIndex("listing_id");
    if (tempIndex != -1 && !cursor.isNull(tempIndex)) {
      model.listingId = cursor.getLong(tempIndex);
    } else {
      model.listingId = null;
    }

    tempIndex = cursor.getColumnIndex("plan_id");
    if (tempIndex != -1 && !cursor.isNull(tempIndex)) {
      model.planId = cursor.getLong(tempIndex);
    } else {
      model.planId = null;
    }

    tempIndex = cursor.getColumnIndex("udb_listing_id");
    if (tempIndex != -1 && !cursor.isNull(tempIndex)) {
      model.udbListingId = cursor.getLong(tempIndex);
    } else {
      model.udbListingId = null;
    }

    tempIndex = cursor.getColumnIndex("community_id");
    if (tempIndex != -1 && !cursor.isNull(tempIndex)) {
      model.communityId = cursor.getLong(tempIndex);
    } else {
      model.communityId = null;
    }

    tempIndex = cursor.getColumnIndex("address");
    if (tempIndex != -1 && !cursor.isNull(tempIndex)) {
      model.address = cursor.getString(tempIndex);
    } else {
      model.address = null;
    }

    tempIndex = cursor.getColumnIndex("address_with_neighborhood");
    if (tempIndex != -1 && !cursor.isNull(tempIndex)) {
      model.addressWithNeighborhood = cursor.getString(tempIndex);
    } else {
      model.addressWithNeighborhood = null;
    }

    tempIndex = cursor.getColumnIndex("name");
    if (tempIndex != -1 && !cursor.isNull(tempIndex)) {
      model.name = cursor.getString(tempIndex);
    } else {
      model.name = null;
    }

    tempIndex = cursor.getColumnIndex("lat");
    if (tempIndex != -1 && !cursor.isNull(tempIndex)) {
      // Latitude and longitude are checked separately, so one can be set while the other is null.
      model.lat = cursor.getDouble(tempIndex);
    } else {
      model.lat = null;
    }

    tempIndex = cursor.getColumnIndex("lon");
    if (tempIndex != -1 && !cursor.isNull(tempIndex)) {
      model.lon = cursor.getDouble(tempIndex);
    } else {
      model.lon = null;
    }

    tempIndex = cursor.getColumnIndex("prop_status");
    if (tempIndex != -1 && !cursor.isNull(tempIndex)) {
      model.propStatus = cursor.getString(tempIndex);
    } else {
      model.propStatus = null;
    }

    tempIndex = cursor.getColumnIndex("prop_type");
    if (tempIndex != -1 && !cursor.isNull(tempIndex)) {
      model.propType = cursor.getString(tempIndex);
    } else {
      model.propType = null;
    }

    tempIndex = cursor.getColumnIndex("source");
    if (tempIndex != -1 && !cursor.isNull(tempIndex)) {
      model.source = cursor.getString(tempIndex);
    } else {
      model.source = null;
    }

    tempIndex = cursor.getColumnIndex("short_price");
    if (tempIndex != -1 && !cursor.isNull(tempIndex)) {
      model.shortPrice = cursor.getString(tempIndex);
    } else {
      model.shortPrice = null;
    }

    tempIndex = cursor.getColumnIndex("price");
    if (tempIndex != -1 && !cursor.isNull(tempIndex)) {
      model.price = cursor.getString(tempIndex);
    } else {
      model.price = null;
    }

    tempIndex = cursor.getColumnIndex("price_raw");
    if (tempIndex != -1 && !cursor.isNull(tempIndex)) {
      model.priceRaw = cursor.getInt(tempIndex);
    } else {
      // When price_raw is NULL or not selected the field becomes 0, not null, so a row with no raw
      // price and a row priced at 0 read back the same.
      model.priceRaw = 0;
    }

    tempIndex = cursor.getColumnIndex("beds");
    if (tempIndex != -1 && !cursor.isNull(tempIndex)) {
      model.beds = cursor.getString(tempIndex);
    } else {
      model.beds = null;
    }

    tempIndex = cursor.getColumnIndex("baths");
    if (tempIndex != -1 && !cursor.isNull(tempIndex)) {
      model.baths = cursor.getString(tempIndex);
    } else {
      model.baths = null;
    }

    tempIndex = cursor.getColumnIndex("baths_full");
    if (tempIndex != -1 && !cursor.isNull(tempIndex)) {
      // Read with getInt but left null on NULL, which keeps an unknown count apart from zero,
      // unlike sqft_raw and photo_count.
      model.bathsFull = cursor.getInt(tempIndex);
    } else {
      model.bathsFull = null;
    }

    tempIndex = cursor.getColumnIndex("baths_half");
    if (tempIndex != -1 && !cursor.isNull(tempIndex)) {
      model.bathsHalf = cursor.getInt(tempIndex);
    } else {
      model.bathsHalf = null;
    }

    tempIndex = cursor.getColumnIndex("lot_size");
    if (tempIndex != -1 && !cursor.isNull(tempIndex)) {
      model.lotSize = cursor.getString(tempIndex);
    } else {
      model.lotSize = null;
    }

    tempIndex = cursor.getColumnIndex("sqft");
    if (tempIndex != -1 && !cursor.isNull(tempIndex)) {
      model.sqft = cursor.getString(tempIndex);
    } else {
      model.sqft = null;
    }

    tempIndex = cursor.getColumnIndex("sqft_raw");
    if (tempIndex != -1 && !cursor.isNull(tempIndex)) {
      model.sqftRaw = cursor.getInt(tempIndex);
    } else {
      model.sqftRaw = 0;
    }

    tempIndex = cursor.getColumnIndex("photo");
    if (tempIndex != -1 && !cursor.isNull(tempIndex)) {
      model.photo = cursor.getString(tempIndex);
    } else {
      model.photo = null;
    }

    tempIndex = cursor.getColumnIndex("photo_count");
    if (tempIndex != -1 && !cursor.isNull(tempIndex)) {
      model.photoCount = cursor.getInt(tempIndex);
    } else {
      model.photoCount = 0;
    }

    tempIndex = cursor.getColumnIndex("pet_policy");
    if (tempIndex != -1 && !cursor.isNull(tempIndex)) {
      model.petPolicy = cursor.getString(tempIndex);
    } else {
      model.petPolicy = null;
    }

    tempIndex = cursor.getColumnIndex("is_turbo");
    if (tempIndex != -1 && !cursor.isNull(tempIndex)) {
      model.isTurbo = cursor.getInt(tempIndex) == 1;
    } else {
      model.isTurbo = false;
    }

    tempIndex = cursor.getColumnIndex("turbo_compaign_id");
    if (tempIndex != -1 && !cursor.isNull(tempIndex)) {
      model.turboCompaignId = cursor.getString(tempIndex);
    } else {
      model.turboCompaignId = null;
    }

    tempIndex = cursor.getColumnIndex("agent_photo");
    if (tempIndex != -1 && !cursor.isNull(tempIndex)) {
      model.agentPhoto = cursor.getString(tempIndex);
    } else {
      model.agentPhoto = null;
    }

    tempIndex = cursor.getColumnIndex("agent_name");
    if (tempIndex != -1 && !cursor.isNull(tempIndex)) {
      model.agentName = cursor.getString(tempIndex);
    } else {
      model.agentName = null;
    }

    tempIndex = cursor.getColumnIndex("advertiser_id");
    if (tempIndex != -1 && !cursor.isNull(tempIndex)) {
      model.advertiserId = cursor.getLong(tempIndex);
    } else {
      model.advertiserId = null;
    }

    tempIndex = cursor.getColumnIndex("office_name");
    if (tempIndex != -1 && !cursor.isNull(tempIndex)) {
      model.officeName = cursor.getString(tempIndex);
    } else {
      model.officeName = null;
    }

    tempIndex = cursor.getColumnIndex("is_showcase");
    if (tempIndex != -1 && !cursor.isNull(tempIndex)) {
      model.isShowcase = cursor.getInt(tempIndex) == 1;
    } else {
      model.isShowcase = false;
    }

    tempIndex = cursor.getColumnIndex("is_cobroker");
    if (tempIndex != -1 && !cursor.isNull(tempIndex)) {
      model.isCobroker = cursor.getInt(tempIndex) == 1;
    } else {
      model.isCobroker = false;
    }

    tempIndex = cursor.getColumnIndex("is_new_listing");
    if (tempIndex != -1 && !cursor.isNull(tempIndex)) {
      model.isNewListing = cursor.getInt(tempIndex) == 1;
    } else {
      model.isNewListing = false;
    }

    tempIndex = cursor.getColumnIndex("is_foreclosure");
    if (tempIndex != -1 && !cursor.isNull(tempIndex)) {
      model.isForeclosure = cursor.getInt(tempIndex) == 1;
    } else {
      model.isForeclosure = false;
    }

    tempIndex = cursor.getColumnIndex("is_pending");
    if (tempIndex != -1 && !cursor.isNull(tempIndex)) {
      model.isPending = cursor.getInt(tempIndex) == 1;
    } else {
      model.isPending = false;
    }

    tempIndex = cursor.getColumnIndex("is_contingent");
    if (tempIndex != -1 && !cursor.isNull(tempIndex)) {
      model.isContingent = cursor.getInt(tempIndex) == 1;
    } else {
      model.isContingent = false;
    }

    tempIndex = cursor.getColumnIndex("recently_removed_from_mls");
    if (tempIndex != -1 && !cursor.isNull(tempIndex)) {
      model.recentlyRemovedFromMls = cursor.getInt(tempIndex) == 1;
    } else {
      model.recentlyRemovedFromMls = false;
    }

    tempIndex = cursor.getColumnIndex("price_reduced");
    if (tempIndex != -1 && !cursor.isNull(tempIndex)) {
      model.priceReduced = cursor.getInt(tempIndex) == 1;
    } else {
      model.priceReduced = false;
    }

    tempIndex = cursor.getColumnIndex("is_expired");
    if (tempIndex != -1 && !cursor.isNull(tempIndex)) {
      model.isExpired = cursor.getInt(tempIndex) == 1;
    } else {
      model.isExpired = false;
    }

    tempIndex = cursor.getColumnIndex("has_specials");
    if (tempIndex != -1 && !cursor.isNull(tempIndex)) {
      model.hasSpecials = cursor.getInt(tempIndex) == 1;
    } else {
      model.hasSpecials = false;
    }

    tempIndex = cursor.getColumnIndex("removed_from_mls_date");
    if (tempIndex != -1 && !cursor.isNull(tempIndex)) {
      // Converted the same way as created_at: the long goes through dateConverter.a only when the
      // column is present and not NULL.
      model.removedFromMlsDate = dateConverter.a(cursor.getLong(tempIndex));
    } else {
      model.removedFromMlsDate = null;
    }

    tempIndex = cursor.getColumnIndex("sold_date");
    if (tempIndex != -1 && !cursor.isNull(tempIndex)) {
      model.soldDate = dateConverter.a(cursor.getLong(tempIndex));
    } else {
      model.soldDate = null;
    }

    tempIndex = cursor.getColumnIndex("open_house_start_date");
    if (tempIndex != -1 && !cursor.isNull(tempIndex)) {
      model.openHouseStartDate = dateConverter.a(cursor.getLong(tempIndex));
    } else {
      model.openHouseStartDate = null;
    }

    // The last column read; any other column the query returns is ignored.
    tempIndex = cursor.getColumnIndex("list_tracking");
    if (tempIndex != -1 && !cursor.isNull(tempIndex)) {
      model.listTracking = cursor.getString(tempIndex);
    } else {
      model.listTracking = null;
    }
  }

  /**
   * Builds an empty model without touching a cursor; c() returns it to callers that see only the
   * Model type.
   */
  public final RentNotificationQueryModel newModel() {
    return new RentNotificationQueryModel();
  }
}
