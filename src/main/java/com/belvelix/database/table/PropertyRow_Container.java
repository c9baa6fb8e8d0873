/*
 * Reads and writes one property_row table record held in a ModelContainer for the DBFlow library.
 * It binds the container's values into ContentValues or into a prepared DatabaseStatement, loads
 * them back from a Cursor, and builds the id condition used to look a record up. Every path
 * reaches values by column-name string through the container rather than through PropertyRow
 * fields, so the names registered in the constructor, the names used in the bind and load methods,
 * and the PropertyRow_Table properties must all agree. The only shared state is the date converter
 * taken from the DatabaseHolder at construction; the three date columns pass through it on the way
 * in and again on the way out. The short-named overrides each cast the incoming Model to
 * ModelContainer and hand off to the matching named method, so callers must pass a ModelContainer.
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
import com.raizlabs.android.dbflow.structure.container.ModelContainer;
import com.raizlabs.android.dbflow.structure.container.ModelContainerAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.Date;

/**
 * Declared final, so the column list, binding order and statement indexes below are fixed here and
 * cannot be adjusted by a subclass; any schema change has to be made in this class and in
 * PropertyRow_Table together.
 */
public final class PropertyRow_Container extends ModelContainerAdapter {

  /**
   * Assigned once in the constructor and then read by bindColumnValues, bindStatementValues and
   * loadColumnValues for the removed_from_mls_date, sold_date and open_house_start_date columns;
   * no other column uses it.
   */
  private final DateConverter dateConverter;

  /**
   * The superclass is built from the database definition first, and only then are the column
   * entries added and the converter fetched, so both are in place before any bind or load method
   * can run.
   */
  public PropertyRow_Container(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // Each of the 48 columns is paired with the Java class of its value, id first and
    // list_tracking last, following the same order the bind and load methods use; a new column
    // needs an entry here with a class matching how it is bound and loaded.
    a.put("id", Long.class);
    a.put("member_id", String.class);
    a.put("property_id", Long.class);
    a.put("listing_id", Long.class);
    a.put("plan_id", Long.class);
    a.put("udb_listing_id", Long.class);
    a.put("community_id", Long.class);
    a.put("address", String.class);
    a.put("address_with_neighborhood", String.class);
    a.put("name", String.class);
    a.put("lat", Double.class);
    a.put("lon", Double.class);
    a.put("prop_status", String.class);
    a.put("prop_type", String.class);
    a.put("source", String.class);
    a.put("short_price", String.class);
    a.put("price", String.class);
    // price_raw is paired with primitive int rather than Integer, and the bind methods write it
    // with no null branch, so it is treated as a column that always carries a number.
    a.put("price_raw", int.class);
    a.put("beds", String.class);
    a.put("baths", String.class);
    a.put("baths_full", Integer.class);
    a.put("baths_half", Integer.class);
    a.put("lot_size", String.class);
    a.put("sqft", String.class);
    a.put("sqft_raw", int.class);
    a.put("photo", String.class);
    a.put("photo_count", int.class);
    a.put("pet_policy", String.class);
    // The flag columns are paired with primitive boolean, matching the bind methods, which write
    // them directly or as 1L/0L with no null case.
    a.put("is_turbo", boolean.class);
    a.put("turbo_compaign_id", String.class);
    a.put("agent_photo", String.class);
    a.put("agent_name", String.class);
    a.put("advertiser_id", Long.class);
    a.put("office_name", String.class);
    a.put("is_showcase", boolean.class);
    a.put("is_cobroker", boolean.class);
    a.put("is_new_listing", boolean.class);
    a.put("is_foreclosure", boolean.class);
    a.put("is_pending", boolean.class);
    a.put("is_contingent", boolean.class);
    a.put("recently_removed_from_mls", boolean.class);
    a.put("price_reduced", boolean.class);
    a.put("is_expired", boolean.class);
    a.put("has_specials", boolean.class);
    // The three date columns are paired with java.util.Date here, even though they are written and
    // read as Long values through dateConverter.
    a.put("removed_from_mls_date", Date.class);
    a.put("sold_date", Date.class);
    a.put("open_house_start_date", Date.class);
    a.put("list_tracking", String.class);
    // The holder is asked for the converter registered under Date.class and the result is cast to
    // DateConverter; if what comes back is not a DateConverter, the cast throws and construction
    // fails.
    dateConverter = (DateConverter) holder.a(Date.class);
  }

  /**
   * Gives the table name wrapped in backticks, so it can be placed directly into generated SQL as
   * a quoted identifier.
   */
  @Override
  public final String b() {
    return "`property_row`";
  }

  /**
   * Names PropertyRow as the model class this adapter serves; exists uses the same class as the
   * table it selects from.
   */
  @Override
  public final Class<PropertyRow> a() {
    return PropertyRow.class;
  }

  /**
   * Casts the model and returns the same id-only condition that exists uses, so both find a record
   * by its id alone.
   */
  @Override
  public ConditionGroup a(Model model) {
    ModelContainer modelCasted = (ModelContainer) model;
    return getPrimaryConditionGroup(modelCasted);
  }

  /**
   * Copies every column except id into the given ContentValues, keyed by each PropertyRow_Table
   * property's name. bindToInsertValues adds id before calling this, so an update-style use can
   * call it alone without touching the primary key. Nullable values take the put-or-putNull
   * branch; primitive int and boolean columns are put directly.
   */
  public final void bindColumnValues(ContentValues contentValues,
      ModelContainer<PropertyRow, ?> model) {
    // The null check decides between storing the value and storing an explicit SQL NULL. Without
    // the putNull branch the key would be left out of the ContentValues entirely rather than
    // cleared.
    String __value__member_id = model.g("member_id");
    if (__value__member_id != null) {
      contentValues.put(PropertyRow_Table.memberIdProperty.h(), __value__member_id);
    } else {
      contentValues.putNull(PropertyRow_Table.memberIdProperty.h());
    }
    Long __value__property_id = model.e("property_id");
    if (__value__property_id != null) {
      contentValues.put(PropertyRow_Table.propertyIdProperty.h(), __value__property_id);
    } else {
      contentValues.putNull(PropertyRow_Table.propertyIdProperty.h());
    }
    Long __value__listing_id = model.e("listing_id");
    if (__value__listing_id != null) {
      contentValues.put(PropertyRow_Table.listingIdProperty.h(), __value__listing_id);
    } else {
      contentValues.putNull(PropertyRow_Table.listingIdProperty.h());
    }
    Long __value__plan_id = model.e("plan_id");
    if (__value__plan_id != null) {
      contentValues.put(PropertyRow_Table.planIdProperty.h(), __value__plan_id);
    } else {
      contentValues.putNull(PropertyRow_Table.planIdProperty.h());
    }
    Long __value__udb_listing_id = model.e("udb_listing_id");
    if (__value__udb_listing_id != null) {
      contentValues.put(PropertyRow_Table.udbListingIdProperty.h(), __value__udb_listing_id);
    } else {
      contentValues.putNull(PropertyRow_Table.udbListingIdProperty.h());
    }
    Long __value__community_id = model.e("community_id");
    if (__value__community_id != null) {
      contentValues.put(PropertyRow_Table.communityIdProperty.h(), __value__community_id);
    } else {
      contentValues.putNull(PropertyRow_Table.communityIdProperty.h());
    }
    String __value__address = model.g("address");
    if (__value__address != null) {
      contentValues.put(PropertyRow_Table.addressProperty.h(), __value__address);
    } else {
      contentValues.putNull(PropertyRow_Table.addressProperty.h());
    }
    String __value__address_with_neighborhood = model.g("address_with_neighborhood");
    if (__value__address_with_neighborhood != null) {
      contentValues.put(PropertyRow_Table.addressWithNeighborhoodProperty.h(), __value__address_with_neighborhood);
    } else {
      contentValues.putNull(PropertyRow_Table.addressWithNeighborhoodProperty.h());
    }
    String __value__name = model.g("name");
    if (__value__name != null) {
      contentValues.put(PropertyRow_Table.nameProperty.h(), __value__name);
    } else {
      contentValues.putNull(PropertyRow_Table.nameProperty.h());
    }
    Double __value__lat = model.h("lat");
    if (__value__lat != null) {
      contentValues.put(PropertyRow_Table.latProperty.h(), __value__lat);
    } else {
      contentValues.putNull(PropertyRow_Table.latProperty.h());
    }
    Double __value__lon = model.h("lon");
    if (__value__lon != null) {
      contentValues.put(PropertyRow_Table.lonProperty.h(), __value__lon);
    } else {
      contentValues.putNull(PropertyRow_Table.lonProperty.h());
    }
    String __value__prop_status = model.g("prop_status");
    if (__value__prop_status != null) {
      contentValues.put(PropertyRow_Table.propStatusProperty.h(), __value__prop_status);
    } else {
      contentValues.putNull(PropertyRow_Table.propStatusProperty.h());
    }
    String __value__prop_type = model.g("prop_type");
    if (__value__prop_type != null) {
      contentValues.put(PropertyRow_Table.propTypeProperty.h(), __value__prop_type);
    } else {
      contentValues.putNull(PropertyRow_Table.propTypeProperty.h());
    }
    String __value__source = model.g("source");
    if (__value__source != null) {
      contentValues.put(PropertyRow_Table.sourceProperty.h(), __value__source);
    } else {
      contentValues.putNull(PropertyRow_Table.sourceProperty.h());
    }
    String __value__short_price = model.g("short_price");
    if (__value__short_price != null) {
      contentValues.put(PropertyRow_Table.shortPriceProperty.h(), __value__short_price);
    } else {
      contentValues.putNull(PropertyRow_Table.shortPriceProperty.h());
    }
    String __value__price = model.g("price");
    if (__value__price != null) {
      contentValues.put(PropertyRow_Table.priceProperty.h(), __value__price);
    } else {
      contentValues.putNull(PropertyRow_Table.priceProperty.h());
    }
    // price_raw comes back as a value with no null check, so it is always put. The same holds for
    // sqft_raw and photo_count below.
    contentValues.put(PropertyRow_Table.priceRawProperty.h(), model.d("price_raw"));
    String __value__beds = model.g("beds");
    if (__value__beds != null) {
      contentValues.put(PropertyRow_Table.bedsProperty.h(), __value__beds);
    } else {
      contentValues.putNull(PropertyRow_Table.bedsProperty.h());
    }
    String __value__baths = model.g("baths");
    if (__value__baths != null) {
      contentValues.put(PropertyRow_Table.bathsProperty.h(), __value__baths);
    } else {
      contentValues.putNull(PropertyRow_Table.bathsProperty.h());
    }
    Integer __value__baths_full = model.c("baths_full");
    if (__value__baths_full != null) {
      contentValues.put(PropertyRow_Table.bathsFullProperty.h(), __value__baths_full);
    } else {
      contentValues.putNull(PropertyRow_Table.bathsFullProperty.h());
    }
    Integer __value__baths_half = model.c("baths_half");
    if (__value__baths_half != null) {
      contentValues.put(PropertyRow_Table.bathsHalfProperty.h(), __value__baths_half);
    } else {
      contentValues.putNull(PropertyRow_Table.bathsHalfProperty.h());
    }
    String __value__lot_size = model.g("lot_size");
    if (__value__lot_size != null) {
      contentValues.put(PropertyRow_Table.lotSizeProperty.h(), __value__lot_size);
    } else {
      contentValues.putNull(PropertyRow_Table.lotSizeProperty.h());
    }
    String __value__sqft = model.g("sqft");
    if (__value__sqft != null) {
      contentValues.put(PropertyRow_Table.sqftProperty.h(), __value__sqft);
    } else {
      contentValues.putNull(PropertyRow_Table.sqftProperty.h());
    }
    contentValues.put(PropertyRow_Table.sqftRawProperty.h(), model.d("sqft_raw"));
    String __value__photo = model.g("photo");
    if (__value__photo != null) {
      contentValues.put(PropertyRow_Table.photoProperty.h(), __value__photo);
    } else {
      contentValues.putNull(PropertyRow_Table.photoProperty.h());
    }
    contentValues.put(PropertyRow_Table.photoCountProperty.h(), model.d("photo_count"));
    String __value__pet_policy = model.g("pet_policy");
    if (__value__pet_policy != null) {
      contentValues.put(PropertyRow_Table.petPolicyProperty.h(), __value__pet_policy);
    } else {
      contentValues.putNull(PropertyRow_Table.petPolicyProperty.h());
    }
    // is_turbo is put as the value returned for the key with no null branch; the other boolean
    // flags follow the same pattern.
    contentValues.put(PropertyRow_Table.isTurboProperty.h(), model.f("is_turbo"));
    String __value__turbo_compaign_id = model.g("turbo_compaign_id");
    if (__value__turbo_compaign_id != null) {
      contentValues.put(PropertyRow_Table.turboCompaignIdProperty.h(), __value__turbo_compaign_id);
    } else {
      contentValues.putNull(PropertyRow_Table.turboCompaignIdProperty.h());
    }
    String __value__agent_photo = model.g("agent_photo");
    if (__value__agent_photo != null) {
      contentValues.put(PropertyRow_Table.agentPhotoProperty.h(), __value__agent_photo);
    } else {
      contentValues.putNull(PropertyRow_Table.agentPhotoProperty.h());
    }
    String __value__agent_name = model.g("agent_name");
    if (__value__agent_name != null) {
      contentValues.put(PropertyRow_Table.agentNameProperty.h(), __value__agent_name);
    } else {
      contentValues.putNull(PropertyRow_Table.agentNameProperty.h());
    }
    Long __value__advertiser_id = model.e("advertiser_id");
    if (__value__advertiser_id != null) {
      contentValues.put(PropertyRow_Table.advertiserIdProperty.h(), __value__advertiser_id);
    } else {
      contentValues.putNull(PropertyRow_Table.advertiserIdProperty.h());
    }
    String __value__office_name = model.g("office_name");
    if (__value__office_name != null) {
      contentValues.put(PropertyRow_Table.officeNameProperty.h(), __value__office_name);
    } else {
      contentValues.putNull(PropertyRow_Table.officeNameProperty.h());
    }
    // These ten flags are written one after another without null handling; their order here does
    // not matter for ContentValues, unlike the fixed statement indexes in bindStatementValues.
    contentValues.put(PropertyRow_Table.isShowcaseProperty.h(), model.f("is_showcase"));
    contentValues.put(PropertyRow_Table.isCobrokerProperty.h(), model.f("is_cobroker"));
    contentValues.put(PropertyRow_Table.isNewListingProperty.h(), model.f("is_new_listing"));
    contentValues.put(PropertyRow_Table.isForeclosureProperty.h(), model.f("is_foreclosure"));
    contentValues.put(PropertyRow_Table.isPendingProperty.h(), model.f("is_pending"));
    contentValues.put(PropertyRow_Table.isContingentProperty.h(), model.f("is_contingent"));
    contentValues.put(PropertyRow_Table.recentlyRemovedFromMlsProperty.h(), model.f("recently_removed_from_mls"));
    contentValues.put(PropertyRow_Table.priceReducedProperty.h(), model.f("price_reduced"));
    contentValues.put(PropertyRow_Table.isExpiredProperty.h(), model.f("is_expired"));
    contentValues.put(PropertyRow_Table.hasSpecialsProperty.h(), model.f("has_specials"));
    // The date is passed through dateConverter and the resulting Long decides the branch. If the
    // converter yields null, for example when no date is set, the column is stored as NULL instead
    // of a number.
    Long __value__removed_from_mls_date = dateConverter.a((Date) model.a("removed_from_mls_date"));
    if (__value__removed_from_mls_date != null) {
      contentValues.put(PropertyRow_Table.removedFromMlsDateProperty.h(), __value__removed_from_mls_date);
    } else {
      contentValues.putNull(PropertyRow_Table.removedFromMlsDateProperty.h());
    }
    Long __value__sold_date = dateConverter.a((Date) model.a("sold_date"));
    if (__value__sold_date != null) {
      contentValues.put(PropertyRow_Table.soldDateProperty.h(), __value__sold_date);
    } else {
      contentValues.putNull(PropertyRow_Table.soldDateProperty.h());
    }
    Long __value__open_house_start_date = dateConverter.a((Date) model.a("open_house_start_date"));
    if (__value__open_house_start_date != null) {
      contentValues.put(PropertyRow_Table.openHouseStartDateProperty.h(), __value__open_house_start_date);
    } else {
      contentValues.putNull(PropertyRow_Table.openHouseStartDateProperty.h());
    }
    String __value__list_tracking = model.g("list_tracking");
    if (__value__list_tracking != null) {
      contentValues.put(PropertyRow_Table.listTrackingProperty.h(), __value__list_tracking);
    } else {
      contentValues.putNull(PropertyRow_Table.listTrackingProperty.h());
    }
  }

  /**
   * Puts id first and then every other column through bindColumnValues, so the resulting
   * ContentValues describes a complete row for an insert.
   */
  public final void bindToInsertValues(ContentValues contentValues,
      ModelContainer<PropertyRow, ?> model) {
    // A null id is written as an explicit NULL under the id key rather than being left out, so the
    // key is present either way.
    Long __value__id = model.e("id");
    if (__value__id != null) {
      contentValues.put(PropertyRow_Table.idProperty.h(), __value__id);
    } else {
      contentValues.putNull(PropertyRow_Table.idProperty.h());
    }
    bindColumnValues(contentValues, model);
  }

  /**
   * Entry point for building insert values from a generic Model; it casts and delegates to
   * bindToInsertValues, so the ContentValues it fills includes id.
   */
  @Override
  public void a(ContentValues contentValues, Model model) {
    // A Model that is not a ModelContainer makes this cast throw ClassCastException before
    // anything is bound.
    ModelContainer modelCasted = (ModelContainer) model;
    bindToInsertValues(contentValues, modelCasted);
  }

  /**
   * Binds the 47 non-id columns to statement positions 1 + start through 47 + start, in the same
   * column order as bindColumnValues. For example, start 0 puts member_id at 1 and list_tracking
   * at 47, while start 1 shifts them to 2 and 48, leaving position 1 free for a value bound by the
   * caller. Inserting a column in the middle means renumbering every later index.
   */
  public final void bindStatementValues(DatabaseStatement databaseStatement,
      ModelContainer<PropertyRow, ?> model, int start) {
    // The two-argument call binds the value at its position; the one-argument call with only the
    // position is taken when the value is null, so each position is bound on both paths.
    String __value__member_id = model.g("member_id");
    if (__value__member_id != null) {
      databaseStatement.a(1 + start, __value__member_id);
    } else {
      databaseStatement.a(1 + start);
    }
    Long __value__property_id = model.e("property_id");
    if (__value__property_id != null) {
      databaseStatement.a(2 + start, __value__property_id);
    } else {
      databaseStatement.a(2 + start);
    }
    Long __value__listing_id = model.e("listing_id");
    if (__value__listing_id != null) {
      databaseStatement.a(3 + start, __value__listing_id);
    } else {
      databaseStatement.a(3 + start);
    }
    Long __value__plan_id = model.e("plan_id");
    if (__value__plan_id != null) {
      databaseStatement.a(4 + start, __value__plan_id);
    } else {
      databaseStatement.a(4 + start);
    }
    Long __value__udb_listing_id = model.e("udb_listing_id");
    if (__value__udb_listing_id != null) {
      databaseStatement.a(5 + start, __value__udb_listing_id);
    } else {
      databaseStatement.a(5 + start);
    }
    Long __value__community_id = model.e("community_id");
    if (__value__community_id != null) {
      databaseStatement.a(6 + start, __value__community_id);
    } else {
      databaseStatement.a(6 + start);
    }
    String __value__address = model.g("address");
    if (__value__address != null) {
      databaseStatement.a(7 + start, __value__address);
    } else {
      databaseStatement.a(7 + start);
    }
    String __value__address_with_neighborhood = model.g("address_with_neighborhood");
    if (__value__address_with_neighborhood != null) {
      databaseStatement.a(8 + start, __value__address_with_neighborhood);
    } else {
      databaseStatement.a(8 + start);
    }
    String __value__name = model.g("name");
    if (__value__name != null) {
      databaseStatement.a(9 + start, __value__name);
    } else {
      databaseStatement.a(9 + start);
    }
    Double __value__lat = model.h("lat");
    if (__value__lat != null) {
      databaseStatement.a(10 + start, __value__lat);
    } else {
      databaseStatement.a(10 + start);
    }
    Double __value__lon = model.h("lon");
    if (__value__lon != null) {
      databaseStatement.a(11 + start, __value__lon);
    } else {
      databaseStatement.a(11 + start);
    }
    String __value__prop_status = model.g("prop_status");
    if (__value__prop_status != null) {
      databaseStatement.a(12 + start, __value__prop_status);
    } else {
      databaseStatement.a(12 + start);
    }
    String __value__prop_type = model.g("prop_type");
    if (__value__prop_type != null) {
      databaseStatement.a(13 + start, __value__prop_type);
    } else {
      databaseStatement.a(13 + start);
    }
    String __value__source = model.g("source");
    if (__value__source != null) {
      databaseStatement.a(14 + start, __value__source);
    } else {
      databaseStatement.a(14 + start);
    }
    String __value__short_price = model.g("short_price");
    if (__value__short_price != null) {
      databaseStatement.a(15 + start, __value__short_price);
    } else {
      databaseStatement.a(15 + start);
    }
    String __value__price = model.g("price");
    if (__value__price != null) {
      databaseStatement.a(16 + start, __value__price);
    } else {
      databaseStatement.a(16 + start);
    }
    // price_raw is bound at position 17 + start with no null branch; sqft_raw at 24 and
    // photo_count at 26 follow the same pattern.
    databaseStatement.a(17 + start, model.d("price_raw"));
    String __value__beds = model.g("beds");
    if (__value__beds != null) {
      databaseStatement.a(18 + start, __value__beds);
    } else {
      databaseStatement.a(18 + start);
    }
    String __value__baths = model.g("baths");
    if (__value__baths != null) {
      databaseStatement.a(19 + start, __value__baths);
    } else {
      databaseStatement.a(19 + start);
    }
    Integer __value__baths_full = model.c("baths_full");
    if (__value__baths_full != null) {
      databaseStatement.a(20 + start, __value__baths_full);
    } else {
      databaseStatement.a(20 + start);
    }
    Integer __value__baths_half = model.c("baths_half");
    if (__value__baths_half != null) {
      databaseStatement.a(21 + start, __value__baths_half);
    } else {
      databaseStatement.a(21 + start);
    }
    String __value__lot_size = model.g("lot_size");
    if (__value__lot_size != null) {
      databaseStatement.a(22 + start, __value__lot_size);
    } else {
      databaseStatement.a(22 + start);
    }
    String __value__sqft = model.g("sqft");
    if (__value__sqft != null) {
      databaseStatement.a(23 + start, __value__sqft);
    } else {
      databaseStatement.a(23 + start);
    }
    databaseStatement.a(24 + start, model.d("sqft_raw"));
    String __value__photo = model.g("photo");
    if (__value__photo != null) {
      databaseStatement.a(25 + start, __value__photo);
    } else {
      databaseStatement.a(25 + start);
    }
    databaseStatement.a(26 + start, model.d("photo_count"));
    String __value__pet_policy = model.g("pet_policy");
    if (__value__pet_policy != null) {
      databaseStatement.a(27 + start, __value__pet_policy);
    } else {
      databaseStatement.a(27 + start);
    }
    // The flag is bound as a long, 1L for true and 0L for false, so is_turbo at position 28 +
    // start is stored as an integer.
    databaseStatement.a(28 + start, model.f("is_turbo") ? 1L : 0L);
    String __value__turbo_compaign_id = model.g("turbo_compaign_id");
    if (__value__turbo_compaign_id != null) {
      databaseStatement.a(29 + start, __value__turbo_compaign_id);
    } else {
      databaseStatement.a(29 + start);
    }
    String __value__agent_photo = model.g("agent_photo");
    if (__value__agent_photo != null) {
      databaseStatement.a(30 + start, __value__agent_photo);
    } else {
      databaseStatement.a(30 + start);
    }
    String __value__agent_name = model.g("agent_name");
    if (__value__agent_name != null) {
      databaseStatement.a(31 + start, __value__agent_name);
    } else {
      databaseStatement.a(31 + start);
    }
    Long __value__advertiser_id = model.e("advertiser_id");
    if (__value__advertiser_id != null) {
      databaseStatement.a(32 + start, __value__advertiser_id);
    } else {
      databaseStatement.a(32 + start);
    }
    String __value__office_name = model.g("office_name");
    if (__value__office_name != null) {
      databaseStatement.a(33 + start, __value__office_name);
    } else {
      databaseStatement.a(33 + start);
    }
    // Positions 34 through 43 hold the ten flags in the same order as in bindColumnValues, each
    // bound as 1L or 0L.
    databaseStatement.a(34 + start, model.f("is_showcase") ? 1L : 0L);
    databaseStatement.a(35 + start, model.f("is_cobroker") ? 1L : 0L);
    databaseStatement.a(36 + start, model.f("is_new_listing") ? 1L : 0L);
    databaseStatement.a(37 + start, model.f("is_foreclosure") ? 1L : 0L);
    databaseStatement.a(38 + start, model.f("is_pending") ? 1L : 0L);
    databaseStatement.a(39 + start, model.f("is_contingent") ? 1L : 0L);
    databaseStatement.a(40 + start, model.f("recently_removed_from_mls") ? 1L : 0L);
    databaseStatement.a(41 + start, model.f("price_reduced") ? 1L : 0L);
    databaseStatement.a(42 + start, model.f("is_expired") ? 1L : 0L);
    databaseStatement.a(43 + start, model.f("has_specials") ? 1L : 0L);
    // Dates go through dateConverter before binding at positions 44, 45 and 46 plus start. A null
    // result takes the one-argument branch for that position.
    Long __value__removed_from_mls_date = dateConverter.a((Date) model.a("removed_from_mls_date"));
    if (__value__removed_from_mls_date != null) {
      databaseStatement.a(44 + start, __value__removed_from_mls_date);
    } else {
      databaseStatement.a(44 + start);
    }
    Long __value__sold_date = dateConverter.a((Date) model.a("sold_date"));
    if (__value__sold_date != null) {
      databaseStatement.a(45 + start, __value__sold_date);
    } else {
      databaseStatement.a(45 + start);
    }
    Long __value__open_house_start_date = dateConverter.a((Date) model.a("open_house_start_date"));
    if (__value__open_house_start_date != null) {
      databaseStatement.a(46 + start, __value__open_house_start_date);
    } else {
      databaseStatement.a(46 + start);
    }
    // list_tracking is the last column at 47 + start; a new column added after it would take 48 +
    // start.
    String __value__list_tracking = model.g("list_tracking");
    if (__value__list_tracking != null) {
      databaseStatement.a(47 + start, __value__list_tracking);
    } else {
      databaseStatement.a(47 + start);
    }
  }

  /**
   * Casts the model and delegates to bindStatementValues with the caller's start offset unchanged.
   */
  @Override
  public void a(DatabaseStatement databaseStatement,
      Model model, int start) {
    ModelContainer modelCasted = (ModelContainer) model;
    bindStatementValues(databaseStatement, modelCasted, start);
  }

  /**
   * Decides whether a row with this container's id exists. A null id, or an id above zero, leads
   * to the query, and true is returned only when its count is above zero. Any other id skips the
   * query and gives false: with id 7 the query runs, with id 0 or -2 the first part is already
   * false and the database is never reached. The id is fetched up to three times, once per test.
   */
  public final boolean exists(ModelContainer<PropertyRow, ?> model,
      DatabaseWrapper wrapper) {
    // A missing id or a positive id leads to a row count query on the primary key.
    return (model.e("id") != null && model.e("id") > 0 || model.e("id") == null) && new Select(Method.a(new IProperty[0]))
        .a(PropertyRow.class).a(new SQLCondition[]{getPrimaryConditionGroup(model)}).a(wrapper)>0;
  }

  /**
   * Casts the model and delegates to exists using the given DatabaseWrapper.
   */
  @Override
  public boolean a(Model model, DatabaseWrapper wrapper) {
    ModelContainer modelCasted = (ModelContainer) model;
    return exists(modelCasted, wrapper);
  }

  /**
   * Generates a {@link ConditionGroup} based on the primary key values in the specified container.
   *
   * @return A new {@link ConditionGroup}.
   */
  public final ConditionGroup getPrimaryConditionGroup(ModelContainer<PropertyRow, ?> model) {
    // Starts an empty ConditionGroup and adds one condition built from idProperty and the
    // container's id, so the lookup matches on id alone and no other column.
    ConditionGroup clause = ConditionGroup.i();
    clause.a(PropertyRow_Table.idProperty.b(model.e("id")));
    return clause;
  }

  /**
   * For each column in turn, the column is looked up by name in the cursor. If the column is
   * missing (index -1) or holds SQL NULL, b is called with the column name; otherwise a is called
   * with the name and the value read with the getter that matches the column's type. Since missing
   * columns are handled, a cursor holding only some of the columns can be loaded.
   */
  public final void loadColumnValues(Cursor cursor, ModelContainer<PropertyRow, ?> model) {
    int cursorColumnIndex;
    // id is loaded first with getLong; the order of the blocks that follow does not affect the
    // result because each column is looked up by name.
    cursorColumnIndex = cursor.getColumnIndex("id");
    if (cursorColumnIndex != -1 && !cursor.isNull(cursorColumnIndex)) {
      model.a("id", cursor.getLong(cursorColumnIndex));
    } else {
      model.b("id");
    }
    cursorColumnIndex = cursor.getColumnIndex("member_id");
    if (cursorColumnIndex != -1 && !cursor.isNull(cursorColumnIndex)) {
      model.a("member_id", cursor.getString(cursorColumnIndex));
    } else {
      model.b("member_id");
    }
    cursorColumnIndex = cursor.getColumnIndex("property_id");
    if (cursorColumnIndex != -1 && !cursor.isNull(cursorColumnIndex)) {
      model.a("property_id", cursor.getLong(cursorColumnIndex));
    } else {
      model.b("property_id");
    }
    cursorColumnIndex = cursor.getColumnIndex("listing_id");
    if (cursorColumnIndex != -1 && !cursor.isNull(cursorColumnIndex)) {
      model.a("listing_id", cursor.getLong(cursorColumnIndex));
    } else {
      model.b("listing_id");
    }
    cursorColumnIndex = cursor.getColumnIndex("plan_id");
    if (cursorColumnIndex != -1 && !cursor.isNull(cursorColumnIndex)) {
      model.a("plan_id", cursor.getLong(cursorColumnIndex));
    } else {
      model.b("plan_id");
    }
    cursorColumnIndex = cursor.getColumnIndex("udb_listing_id");
    if (cursorColumnIndex != -1 && !cursor.isNull(cursorColumnIndex)) {
      model.a("udb_listing_id", cursor.getLong(cursorColumnIndex));
    } else {
      model.b("udb_listing_id");
    }
    cursorColumnIndex = cursor.getColumnIndex("community_id");
    if (cursorColumnIndex != -1 && !cursor.isNull(cursorColumnIndex)) {
      model.a("community_id", cursor.getLong(cursorColumnIndex));
    } else {
      model.b("community_id");
    }
    cursorColumnIndex = cursor.getColumnIndex("address");
    if (cursorColumnIndex != -1 && !cursor.isNull(cursorColumnIndex)) {
      model.a("address", cursor.getString(cursorColumnIndex));
    } else {
      model.b("address");
    }
    cursorColumnIndex = cursor.getColumnIndex("address_with_neighborhood");
    if (cursorColumnIndex != -1 && !cursor.isNull(cursorColumnIndex)) {
      model.a("address_with_neighborhood", cursor.getString(cursorColumnIndex));
    } else {
      model.b("address_with_neighborhood");
    }
    cursorColumnIndex = cursor.getColumnIndex("name");
    if (cursorColumnIndex != -1 && !cursor.isNull(cursorColumnIndex)) {
      model.a("name", cursor.getString(cursorColumnIndex));
    } else {
      model.b("name");
    }
    cursorColumnIndex = cursor.getColumnIndex("lat");
    if (cursorColumnIndex != -1 && !cursor.isNull(cursorColumnIndex)) {
      model.a("lat", cursor.getDouble(cursorColumnIndex));
    } else {
      model.b("lat");
    }
    cursorColumnIndex = cursor.getColumnIndex("lon");
    if (cursorColumnIndex != -1 && !cursor.isNull(cursorColumnIndex)) {
      model.a("lon", cursor.getDouble(cursorColumnIndex));
    } else {
      model.b("lon");
    }
    cursorColumnIndex = cursor.getColumnIndex("prop_status");
    if (cursorColumnIndex != -1 && !cursor.isNull(cursorColumnIndex)) {
      model.a("prop_status", cursor.getString(cursorColumnIndex));
    } else {
      model.b("prop_status");
    }
    cursorColumnIndex = cursor.getColumnIndex("prop_type");
    if (cursorColumnIndex != -1 && !cursor.isNull(cursorColumnIndex)) {
      model.a("prop_type", cursor.getString(cursorColumnIndex));
    } else {
      model.b("prop_type");
    }
    cursorColumnIndex = cursor.getColumnIndex("source");
    if (cursorColumnIndex != -1 && !cursor.isNull(cursorColumnIndex)) {
      model.a("source", cursor.getString(cursorColumnIndex));
    } else {
      model.b("source");
    }
    cursorColumnIndex = cursor.getColumnIndex("short_price");
    if (cursorColumnIndex != -1 && !cursor.isNull(cursorColumnIndex)) {
      model.a("short_price", cursor.getString(cursorColumnIndex));
    } else {
      model.b("short_price");
    }
    cursorColumnIndex = cursor.getColumnIndex("price");
    if (cursorColumnIndex != -1 && !cursor.isNull(cursorColumnIndex)) {
      model.a("price", cursor.getString(cursorColumnIndex));
    } else {
      model.b("price");
    }
    // price_raw is read with getInt, matching the primitive int class registered for it in the
    // constructor.
    cursorColumnIndex = cursor.getColumnIndex("price_raw");
    if (cursorColumnIndex != -1 && !cursor.isNull(cursorColumnIndex)) {
      model.a("price_raw", cursor.getInt(cursorColumnIndex));
    } else {
      model.b("price_raw");
    }
    cursorColumnIndex = cursor.getColumnIndex("beds");
    if (cursorColumnIndex != -1 && !cursor.isNull(cursorColumnIndex)) {
      model.a("beds", cursor.getString(cursorColumnIndex));
    } else {
      model.b("beds");
    }
    cursorColumnIndex = cursor.getColumnIndex("baths");
    if (cursorColumnIndex != -1 && !cursor.isNull(cursorColumnIndex)) {
      model.a("baths", cursor.getString(cursorColumnIndex));
    } else {
      model.b("baths");
    }
    cursorColumnIndex = cursor.getColumnIndex("baths_full");
    if (cursorColumnIndex != -1 && !cursor.isNull(cursorColumnIndex)) {
      model.a("baths_full", cursor.getInt(cursorColumnIndex));
    } else {
      model.b("baths_full");
    }
    cursorColumnIndex = cursor.getColumnIndex("baths_half");
    if (cursorColumnIndex != -1 && !cursor.isNull(cursorColumnIndex)) {
      model.a("baths_half", cursor.getInt(cursorColumnIndex));
    } else {
      model.b("baths_half");
    }
    cursorColumnIndex = cursor.getColumnIndex("lot_size");
    if (cursorColumnIndex != -1 && !cursor.isNull(cursorColumnIndex)) {
      model.a("lot_size", cursor.getString(cursorColumnIndex));
    } else {
      model.b("lot_size");
    }
    cursorColumnIndex = cursor.getColumnIndex("sqft");
    if (cursorColumnIndex != -1 && !cursor.isNull(cursorColumnIndex)) {
      model.a("sqft", cursor.getString(cursorColumnIndex));
    } else {
      model.b("sqft");
    }
    cursorColumnIndex = cursor.getColumnIndex("sqft_raw");
    if (cursorColumnIndex != -1 && !cursor.isNull(cursorColumnIndex)) {
      model.a("sqft_raw", cursor.getInt(cursorColumnIndex));
    } else {
      model.b("sqft_raw");
    }
    cursorColumnIndex = cursor.getColumnIndex("photo");
    if (cursorColumnIndex != -1 && !cursor.isNull(cursorColumnIndex)) {
      model.a("photo", cursor.getString(cursorColumnIndex));
    } else {
      model.b("photo");
    }
    cursorColumnIndex = cursor.getColumnIndex("photo_count");
    if (cursorColumnIndex != -1 && !cursor.isNull(cursorColumnIndex)) {
      model.a("photo_count", cursor.getInt(cursorColumnIndex));
    } else {
      model.b("photo_count");
    }
    cursorColumnIndex = cursor.getColumnIndex("pet_policy");
    if (cursorColumnIndex != -1 && !cursor.isNull(cursorColumnIndex)) {
      model.a("pet_policy", cursor.getString(cursorColumnIndex));
    } else {
      model.b("pet_policy");
    }
    // is_turbo is read with getInt, so the container receives the stored 0 or 1 as an int rather
    // than a boolean. The other flag columns below are read the same way.
    cursorColumnIndex = cursor.getColumnIndex("is_turbo");
    if (cursorColumnIndex != -1 && !cursor.isNull(cursorColumnIndex)) {
      model.a("is_turbo", cursor.getInt(cursorColumnIndex));
    } else {
      model.b("is_turbo");
    }
    cursorColumnIndex = cursor.getColumnIndex("turbo_compaign_id");
    if (cursorColumnIndex != -1 && !cursor.isNull(cursorColumnIndex)) {
      model.a("turbo_compaign_id", cursor.getString(cursorColumnIndex));
    } else {
      model.b("turbo_compaign_id");
    }
    cursorColumnIndex = cursor.getColumnIndex("agent_photo");
    if (cursorColumnIndex != -1 && !cursor.isNull(cursorColumnIndex)) {
      model.a("agent_photo", cursor.getString(cursorColumnIndex));
    } else {
      model.b("agent_photo");
    }
    cursorColumnIndex = cursor.getColumnIndex("agent_name");
    if (cursorColumnIndex != -1 && !cursor.isNull(cursorColumnIndex)) {
      model.a("agent_name", cursor.getString(cursorColumnIndex));
    } else {
      model.b("agent_name");
    }
    cursorColumnIndex = cursor.getColumnIndex("advertiser_id");
    if (cursorColumnIndex != -1 && !cursor.isNull(cursorColumnIndex)) {
      model.a("advertiser_id", cursor.getLong(cursorColumnIndex));
    } else {
      model.b("advertiser_id");
    }
    cursorColumnIndex = cursor.getColumnIndex("office_name");
    if (cursorColumnIndex != -1 && !cursor.isNull(cursorColumnIndex)) {
      model.a("office_name", cursor.getString(cursorColumnIndex));
    } else {
      model.b("office_name");
    }
    cursorColumnIndex = cursor.getColumnIndex("is_showcase");
    if (cursorColumnIndex != -1 && !cursor.isNull(cursorColumnIndex)) {
      model.a("is_showcase", cursor.getInt(cursorColumnIndex));
    } else {
      model.b("is_showcase");
    }
    cursorColumnIndex = cursor.getColumnIndex("is_cobroker");
    if (cursorColumnIndex != -1 && !cursor.isNull(cursorColumnIndex)) {
      model.a("is_cobroker", cursor.getInt(cursorColumnIndex));
    } else {
      model.b("is_cobroker");
    }
    cursorColumnIndex = cursor.getColumnIndex("is_new_listing");
    if (cursorColumnIndex != -1 && !cursor.isNull(cursorColumnIndex)) {
      model.a("is_new_listing", cursor.getInt(cursorColumnIndex));
    } else {
      model.b("is_new_listing");
    }
    cursorColumnIndex = cursor.getColumnIndex("is_foreclosure");
    if (cursorColumnIndex != -1 && !cursor.isNull(cursorColumnIndex)) {
      model.a("is_foreclosure", cursor.getInt(cursorColumnIndex));
    } else {
      model.b("is_foreclosure");
    }
    cursorColumnIndex = cursor.getColumnIndex("is_pending");
    if (cursorColumnIndex != -1 && !cursor.isNull(cursorColumnIndex)) {
      model.a("is_pending", cursor.getInt(cursorColumnIndex));
    } else {
      model.b("is_pending");
    }
    cursorColumnIndex = cursor.getColumnIndex("is_contingent");
    if (cursorColumnIndex != -1 && !cursor.isNull(cursorColumnIndex)) {
      model.a("is_contingent", cursor.getInt(cursorColumnIndex));
    } else {
      model.b("is_contingent");
    }
    cursorColumnIndex = cursor.getColumnIndex("recently_removed_from_mls");
    if (cursorColumnIndex != -1 && !cursor.isNull(cursorColumnIndex)) {
      model.a("recently_removed_from_mls", cursor.getInt(cursorColumnIndex));
    } else {
      model.b("recently_removed_from_mls");
    }
    cursorColumnIndex = cursor.getColumnIndex("price_reduced");
    if (cursorColumnIndex != -1 && !cursor.isNull(cursorColumnIndex)) {
      model.a("price_reduced", cursor.getInt(cursorColumnIndex));
    } else {
      model.b("price_reduced");
    }
    cursorColumnIndex = cursor.getColumnIndex("is_expired");
    if (cursorColumnIndex != -1 && !cursor.isNull(cursorColumnIndex)) {
      model.a("is_expired", cursor.getInt(cursorColumnIndex));
    } else {
      model.b("is_expired");
    }
    cursorColumnIndex = cursor.getColumnIndex("has_specials");
    if (cursorColumnIndex != -1 && !cursor.isNull(cursorColumnIndex)) {
      model.a("has_specials", cursor.getInt(cursorColumnIndex));
    } else {
      model.b("has_specials");
    }
    // The stored long is passed through dateConverter before being handed to the container,
    // reversing the conversion done in the bind methods; a NULL or missing column goes to the b
    // branch without calling the converter.
    cursorColumnIndex = cursor.getColumnIndex("removed_from_mls_date");
    if (cursorColumnIndex != -1 && !cursor.isNull(cursorColumnIndex)) {
      model.a("removed_from_mls_date", dateConverter.a(cursor.getLong(cursorColumnIndex)));
    } else {
      model.b("removed_from_mls_date");
    }
    cursorColumnIndex = cursor.getColumnIndex("sold_date");
    if (cursorColumnIndex != -1 && !cursor.isNull(cursorColumnIndex)) {
      model.a("sold_date", dateConverter.a(cursor.getLong(cursorColumnIndex)));
    } else {
      model.b("sold_date");
    }
    cursorColumnIndex = cursor.getColumnIndex("open_house_start_date");
    if (cursorColumnIndex != -1 && !cursor.isNull(cursorColumnIndex)) {
      model.a("open_house_start_date", dateConverter.a(cursor.getLong(cursorColumnIndex)));
    } else {
      model.b("open_house_start_date");
    }
    // list_tracking is the last column read, matching its last place in the constructor and in the
    // bind methods.
    cursorColumnIndex = cursor.getColumnIndex("list_tracking");
    if (cursorColumnIndex != -1 && !cursor.isNull(cursorColumnIndex)) {
      model.a("list_tracking", cursor.getString(cursorColumnIndex));
    } else {
      model.b("list_tracking");
    }
  }

  /**
   * Casts the model and delegates to loadColumnValues, which reads from the cursor's current row.
   */
  @Override
  public void a(Cursor cursor, Model model) {
    ModelContainer propertyrow = (ModelContainer) model;
    loadColumnValues(cursor, propertyrow);
  }
}
