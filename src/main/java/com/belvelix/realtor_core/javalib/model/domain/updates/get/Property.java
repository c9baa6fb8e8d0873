/*
 * Models one listing from the updates feed. Gson fills the annotated fields from JSON keys, and
 * the overridden display getters read the nested objects (Description, Location, Flags,
 * PrimaryPhoto) instead of, or before, the flat fields inherited from RealtyEntity.
 * realtyEntityToProperty goes the other way: it copies a flat RealtyEntity field by field and
 * derives listPrice, primaryPhoto and a Description, so the same getters have data on converted
 * records. Most setters return this for chaining. equals and hashCode compare the nested objects
 * through their own value-based equals, while idsEqual compares only identifiers.
 */
package com.belvelix.realtor_core.javalib.model.domain.updates.get;

import com.google.gson.annotations.SerializedName;
import com.belvelix.realtor_core.javalib.model.domain.Address;
import com.belvelix.realtor_core.javalib.model.domain.browsemodule.BrowseModuleRealtyEntity;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.domain.property.OpenHouse;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.realtor_core.javalib.model.domain.updates.IUpdatesObject;
import com.belvelix.realtor_core.javalib.utils.AddressUtilKt;
import com.belvelix.realtor_core.utils.Strings;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class Property extends RealtyEntity implements IUpdatesObject {

  @SerializedName("href")
  String href;

  /**
   * Primitive, so a missing "list_price" key leaves 0; getPrice and getShortPrice format this
   * value, not the inherited price string.
   */
  @SerializedName("list_price")
  long listPrice;

  @SerializedName("last_update_date")
  Date lastUpdateDate;

  @SerializedName("last_price_change_date")
  Date lastPriceChangeDate;

  @SerializedName("description")
  Description description;

  @SerializedName("location")
  Location location;

  @SerializedName("flags")
  Flags flags;

  @SerializedName("primary_photo")
  PrimaryPhoto primaryPhoto;

  /**
   * Boxed unlike listPrice, so an absent "last_price_change_amount" stays null rather than 0;
   * equals and hashCode treat null as a value of its own.
   */
  @SerializedName("last_price_change_amount")
  Long lastPriceChangeAmount;

  @SerializedName("additional_info")
  AdditionalInfo additionalInfo;

  /**
   * Builds a Property from a flat RealtyEntity by copying each inherited field reference, then
   * deriving the feed fields that the overriding getters read. Nested objects such as address and
   * the open-house list are shared with re, not copied. flags, location, href, additionalInfo,
   * lastUpdateDate and lastPriceChangeDate are left null. As a result, isNewListing and the other
   * flag getters return false, and getAddress returns "" for a converted record even when re
   * carries those values.
   */
  public static Property realtyEntityToProperty(RealtyEntity re) {
    Property p = new Property();

    p.tracking = re.tracking;
    p.prop_status = re.prop_status;
    p.prop_type = re.prop_type;
    p.address = re.address;
    p.short_price = re.short_price;
    p.price = re.price;
    p.beds = re.beds;
    p.baths = re.baths;
    p.lot_size = re.lot_size;
    p.sqft = re.sqft;
    p.photo = re.photo;
    p.lat = re.lat;
    p.lon = re.lon;
    p.property_id = re.property_id;
    p.listing_id = re.listing_id;
    p.plan_id = re.plan_id;
    p.udb_listing_id = re.udb_listing_id;
    p.community_id = re.community_id;

    p.baths_half = re.baths_half;
    p.baths_full = re.baths_full;
    p.sqft_raw = re.sqft_raw;
    p.price_raw = re.price_raw;
    p.photo_count = re.photo_count;
    p.agent_name = re.agent_name;
    p.advertiser_id = re.advertiser_id;
    p.office_name = re.office_name;
    p.is_showcase = re.is_showcase;
    p.is_cobroker = re.is_cobroker;
    p.is_new_listing = re.is_new_listing;
    p.has_leadform = re.has_leadform;
    p.is_foreclosure = re.is_foreclosure;
    p.is_pending = re.is_pending;
    p.is_contingent = re.is_contingent;
    p.recently_removed_from_mls = re.recently_removed_from_mls;
    p.price_reduced = re.price_reduced;
    p.is_expired = re.is_expired;
    p.has_specials = re.has_specials;
    p.has_matterport = re.has_matterport;
    p.is_tcpa_message_enabled = re.is_tcpa_message_enabled;
    p.pet_policy = re.pet_policy;
    p.name = re.name;
    p.list_date = re.list_date;
    p.price_reduced_date = re.price_reduced_date;
    p.removed_from_mls_date = re.removed_from_mls_date;
    p.sold_date = re.sold_date;
    p.rdc_web_url = re.rdc_web_url;
    p.page_no = re.page_no;
    p.rank = re.rank;
    p.open_house_start_date = re.open_house_start_date;
    p.address_with_neighborhood = re.address_with_neighborhood;
    p.source = re.source;
    p.mls = re.mls;
    // Taken through getOpenHouseList rather than the field, so whatever that accessor returns
    // becomes the list that getOpenHouse and getOpenHouses read.
    p.openHouses = re.getOpenHouseList();

    // Update extras
    p.listPrice = re.price_raw;
    // A PrimaryPhoto is built even when re.photo is null, so primaryPhoto is never null after
    // conversion; its href may still be null, and getPhotoUrl then returns null.
    p.primaryPhoto = new PrimaryPhoto(re.photo);

    // Both baths and bathsFull take re.baths_full, and half baths take re.baths_half. sqft uses
    // the raw numeric value, while beds and lot size exist on the parent only as strings and are
    // parsed below.
    Description pDesc =
        new Description()
            .setBaths(re.baths_full)
            .setBathsFull(re.baths_full)
            .setBaths_half(re.baths_half)
            .setSqft(re.sqft_raw);
    // parseInt throws NumberFormatException for null, "" or non-numeric text such as "3+", and
    // beds then stays null; "3" becomes 3.
    try {
      pDesc.beds = Integer.parseInt(re.beds);
    } catch (NumberFormatException ignored) {
    }

    // Same rule for lot size: "5000" becomes 5000, while text with separators or units such as
    // "5,000 sq ft" leaves lotSqft null; getLotSize returns the raw lot_size string first anyway.
    try {
      pDesc.lotSqft = Integer.parseInt(re.lot_size);
    } catch (NumberFormatException ignored) {
    }

    p.description = pDesc;

    return p;
  }

  public Property setDescription(Description description) {
    this.description = description;
    return this;
  }

  public Description getDescription() {
    return description;
  }

  public Property setLastUpdateDate(Date lastUpdateDate) {
    this.lastUpdateDate = lastUpdateDate;
    return this;
  }

  public Date getLastUpdateDate() {
    return lastUpdateDate;
  }

  public Property setLastPriceChangeDate(Date lastPriceChangeDate) {
    this.lastPriceChangeDate = lastPriceChangeDate;
    return this;
  }

  public Date getLastPriceChangeDate() {
    return lastPriceChangeDate;
  }

  public Property setLocation(Location location) {
    this.location = location;
    return this;
  }

  public Location getLocation() {
    return location;
  }

  /**
   * Stores the id as its decimal string, e.g. 123 becomes "123", because the inherited id field
   * holds a String and idsEqual compares the strings.
   */
  public Property setPropertyId(long propertyId) {
    this.property_id = String.valueOf(propertyId);
    return this;
  }

  public Property setListingId(long listingId) {
    this.listing_id = String.valueOf(listingId);
    return this;
  }

  public Property setStatus(PropertyStatus status) {
    this.prop_status = status;
    return this;
  }

  public Date getListDate() {
    return list_date;
  }

  public Property setListDate(Date listDate) {
    this.list_date = listDate;
    return this;
  }

  /**
   * Takes an int that widens to the long field, so prices above 2147483647 cannot be passed
   * through this setter.
   */
  public Property setListPrice(int listPrice) {
    this.listPrice = listPrice;
    return this;
  }

  public long getListPrice() {
    return listPrice;
  }

  public Property setPrimaryPhoto(PrimaryPhoto primaryPhoto) {
    this.primaryPhoto = primaryPhoto;
    return this;
  }

  public PrimaryPhoto getPrimaryPhoto() {
    return primaryPhoto;
  }

  public Property setHref(String href) {
    this.href = href;
    return this;
  }

  public String getHref() {
    return href;
  }

  public Property setAdditionalInfo(AdditionalInfo additionalInfo) {
    this.additionalInfo = additionalInfo;
    return this;
  }

  public AdditionalInfo getAdditionalInfo() {
    return additionalInfo;
  }

  public Property setFlags(Flags flags) {
    this.flags = flags;
    return this;
  }

  public Flags getFlags() {
    return flags;
  }

  /**
   * Adds getters and chaining setters over display strings declared in the browse-module parent
   * class, with no field or logic of its own.
   */
  public static class AdditionalInfo extends BrowseModuleRealtyEntity.AdditionalInfo {
    public String getPhoto_url() {
      return photo_url;
    }

    public AdditionalInfo setPhoto_url(String photo_url) {
      this.photo_url = photo_url;
      return this;
    }

    public String getPrice_display() {
      return price_display;
    }

    public AdditionalInfo setPrice_display(String price_display) {
      this.price_display = price_display;
      return this;
    }

    public String getBeds_display() {
      return beds_display;
    }

    public AdditionalInfo setBeds_display(String beds_display) {
      this.beds_display = beds_display;
      return this;
    }

    public String getBaths_display() {
      return baths_display;
    }

    public AdditionalInfo setBaths_display(String baths_display) {
      this.baths_display = baths_display;
      return this;
    }

    public String getSqft_display() {
      return sqft_display;
    }

    public AdditionalInfo setSqft_display(String sqft_display) {
      this.sqft_display = sqft_display;
      return this;
    }

    public String getCompared_lot_size() {
      return compared_lot_size;
    }

    public AdditionalInfo setCompared_lot_size(String compared_lot_size) {
      this.compared_lot_size = compared_lot_size;
      return this;
    }

    public String getCompared_sqft() {
      return compared_sqft;
    }

    public AdditionalInfo setCompared_sqft(String compared_sqft) {
      this.compared_sqft = compared_sqft;
      return this;
    }

    public String getCompared_sqft_diff() {
      return compared_sqft_diff;
    }

    public AdditionalInfo setCompared_sqft_diff(String compared_sqft_diff) {
      this.compared_sqft_diff = compared_sqft_diff;
      return this;
    }

    public String getCompared_price() {
      return compared_price;
    }

    public AdditionalInfo setCompared_price(String compared_price) {
      this.compared_price = compared_price;
      return this;
    }

    public String getCompared_price_diff() {
      return compared_price_diff;
    }

    public AdditionalInfo setCompared_price_diff(String compared_price_diff) {
      this.compared_price_diff = compared_price_diff;
      return this;
    }

    public String getCompared_year_built() {
      return compared_year_built;
    }

    public AdditionalInfo setCompared_year_built(String compared_year_built) {
      this.compared_year_built = compared_year_built;
      return this;
    }
  }

  /////////////////////////
  // Property properties //
  /////////////////////////
  @Override
  public String getPrice() {
    // Formats listPrice, so a record whose listPrice was never set is formatted as 0 even if the
    // inherited price string is filled.
    return Strings.getPrice(listPrice);
  }

  @Override
  public String getShortPrice() {
    return Strings.getShortPrice(listPrice);
  }

  /**
   * Prefers the parsed description count, then the inherited string. For example, description beds
   * 3 gives "3 bd"; a null description count with the string "2" gives "2 bd"; and "0", "Studio"
   * or a null string give "".
   */
  @Override
  public String getBeds() {
    // The null checks keep auto-unboxing from throwing when the feed omits "description" or its
    // "beds" key.
    if (description != null && description.getBeds() != null && description.getBeds() > 0) {
      return description.getBeds() + " bd";
    }

    if (beds != null) {
      try {
        // The local shadows the field, so this.beds is needed below to return the original text;
        // the parse only tests that the text is a positive integer.
        int beds = Integer.parseInt(this.beds);
        if (beds > 0) {
          return this.beds + " bd";
        }
      } catch (NumberFormatException ignored) {
      }
    }

    return "";
  }

  /**
   * Unlike getBeds there is no fallback to the inherited string, so a converted record whose beds
   * failed to parse yields "".
   */
  public String getBedsFull() {
    if (description != null && description.getBeds() != null && description.getBeds() > 0) {
      return description.getBeds() + " Beds";
    }

    return "";
  }

  /**
   * Same order as getBeds: description baths 2 gives "2 ba", else a positive integer string such
   * as "1" gives "1 ba"; "1.5" fails to parse and gives "".
   */
  @Override
  public String getBaths() {
    if (description != null && description.getBaths() != null && description.getBaths() > 0) {
      return description.getBaths() + " ba";
    }

    if (baths != null) {
      try {
        int baths = Integer.parseInt(this.baths);
        if (baths > 0) {
          return this.baths + " ba";
        }
      } catch (NumberFormatException ignored) {
      }
    }

    return "";
  }

  public String getBathsFull() {
    if (description != null && description.getBaths() != null && description.getBaths() > 0) {
      return description.getBaths() + " Baths";
    }

    return "";
  }

  @Override
  public String getSqft() {
    // The inherited string wins and gets the unit appended once: "1,200" becomes "1,200 sq ft",
    // and "1,200 sq ft" is left as is, so the suffix is never doubled.
    if (sqft != null) {
      return sqft + (sqft.endsWith(" sq ft") ? "" : " sq ft");
    }

    // Reached only when sqft is null; a positive description value such as 950 gives "950 sq ft".
    if (description != null && description.getSqft() != null && description.getSqft() > 0) {
      return description.getSqft() + " sq ft";
    }

    return "";
  }

  @Override
  public String getLotSize() {
    // Returns the raw string without parsing; the description fallback below gives bare digits,
    // e.g. 5000 gives "5000".
    if (lot_size != null) {
      return lot_size;
    }

    if (description != null && description.getLotSqft() != null && description.getLotSqft() > 0) {
      return String.valueOf(description.getLotSqft());
    }

    return "";
  }

  @Override
  public String getPhotoUrl() {
    // Only the nested photo is read, not the inherited photo field, so a record without
    // "primary_photo" has no URL even if photo is set.
    if (primaryPhoto != null && primaryPhoto.href != null) {
      return primaryPhoto.href;
    }

    return null;
  }

  @Override
  public String getAddress() {
    // Reads the nested location rather than the inherited address field, so records without
    // "location", including every converted one, give "".
    if (location == null) {
      return "";
    }
    return AddressUtilKt.formatAddressLine(location.address);
  }

  /**
   * Returns the first entry as stored, without sorting, or null when the list is null or empty.
   */
  public OpenHouse getOpenHouse() {
    OpenHouse openHouse = null;
    if (openHouses != null && !openHouses.isEmpty()) {
      openHouse = openHouses.get(0);
    }
    return openHouse;
  }

  public List<OpenHouse> getOpenHouses() {
    return openHouses;
  }

  /**
   * Keeps the flat coordinate and the nested address in step. The nested value is updated only if
   * location and its address already exist, so location must be set before the coordinates.
   */
  public void setLat(Double lat) {
    this.lat = lat;
    if (location != null && location.getAddress() != null) {
      location.getAddress().setLat(lat);
    }
  }

  /**
   * Mirrors setLat for longitude, with the same ordering requirement.
   */
  public void setLon(Double lon) {
    this.lon = lon;
    if (location != null && location.getAddress() != null) {
      location.getAddress().setLon(lon);
    }
  }

  /////////////////////////////
  // Browse properties
  /////////////////////////////
  @Override
  public boolean isNewListing() {
    // Reads only the nested flags, which default to false when absent, and ignores the inherited
    // is_new_listing field; the other flag getters below follow the same rule.
    return flags != null && flags.is_new_listing;
  }

  public boolean isPriceReduced() {
    return flags != null && flags.is_price_reduced;
  }

  public boolean isUnderContract() {
    return flags != null && flags.is_under_contract;
  }

  @Override
  public boolean isPending() {
    return flags != null && flags.is_pending;
  }

  @Override
  public boolean isContingent() {
    return flags != null && flags.is_contingent;
  }

  /////////////////////////////
  // Utils/Overrides
  /////////////////////////////
  @Override
  public boolean equals(Object obj) {
    // super.equals runs first, even for the same instance, so the parent's fields count alongside
    // the fields compared below.
    boolean isEqual = super.equals(obj);
    if (this == obj) return true;
    // instanceof lets a subclass of Property compare equal to a Property when all compared fields
    // match.
    if (!(obj instanceof Property)) return false;

    final Property property = (Property) obj;
    // Each comparison uses non-short-circuit &=, so every field is compared even after a mismatch;
    // the nested types rely on their own value equals defined below.
    isEqual &= Objects.equals(listPrice, property.listPrice);
    isEqual &= Objects.equals(href, property.href);
    isEqual &= Objects.equals(lastUpdateDate, property.lastUpdateDate);
    isEqual &= Objects.equals(lastPriceChangeDate, property.lastPriceChangeDate);
    isEqual &= Objects.equals(description, property.description);
    isEqual &= Objects.equals(location, property.location);
    isEqual &= Objects.equals(openHouses, property.openHouses);
    isEqual &= Objects.equals(flags, property.flags);
    isEqual &= Objects.equals(primaryPhoto, property.primaryPhoto);
    isEqual &= Objects.equals(lastPriceChangeAmount, property.lastPriceChangeAmount);
    isEqual &= Objects.equals(additionalInfo, property.additionalInfo);

    return isEqual;
  }

  @Override
  public int hashCode() {
    // Covers only fields declared here; objects that are equal share these fields, so the hash
    // stays consistent with equals. Each step is 31 * result + fieldHash, with null counted as 0.
    int result = 17;
    // Folds the long into an int by XORing its high and low halves; for 250000 the high half is 0,
    // so the term is 250000.
    result = 31 * result + (int) (listPrice ^ (listPrice >>> 32));
    result = 31 * result + (href == null ? 0 : href.hashCode());
    result = 31 * result + (lastUpdateDate == null ? 0 : lastUpdateDate.hashCode());
    result = 31 * result + (lastPriceChangeDate == null ? 0 : lastPriceChangeDate.hashCode());
    result = 31 * result + (description == null ? 0 : description.hashCode());
    result = 31 * result + (location == null ? 0 : location.hashCode());
    result = 31 * result + (openHouses == null ? 0 : openHouses.hashCode());
    result = 31 * result + (flags == null ? 0 : flags.hashCode());
    result = 31 * result + (primaryPhoto == null ? 0 : primaryPhoto.hashCode());
    result = 31 * result + (lastPriceChangeAmount == null ? 0 : lastPriceChangeAmount.hashCode());
    result = 31 * result + (additionalInfo == null ? 0 : additionalInfo.hashCode());
    return result;
  }

  /**
   * Compares identifiers only, ignoring price, photos and all other fields, so two records with
   * the same ids but different prices still match. A null argument throws NullPointerException at
   * the first field access.
   */
  public boolean idsEqual(Property property) {
    boolean isEqual = Objects.equals(property_id, property.property_id);
    isEqual &= Objects.equals(listing_id, property.listing_id);
    isEqual &= Objects.equals(plan_id, property.plan_id);

    isEqual &= Objects.equals(getNewPlanSpecId(), property.getNewPlanSpecId());

    isEqual &= Objects.equals(udb_listing_id, property.udb_listing_id);

    return isEqual;
  }

  public Long getLastPriceChangeAmount() {
    return lastPriceChangeAmount;
  }

  public void setLastPriceChangeAmount(Long lastPriceChangeAmount) {
    this.lastPriceChangeAmount = lastPriceChangeAmount;
  }

  /**
   * Wraps the nested "location" object; equality and hash depend only on address.
   */
  public static class Location implements Serializable {

    @SerializedName("address")
    Address address;

    public Location setAddress(Address address) {
      this.address = address;
      return this;
    }

    public Address getAddress() {
      return address;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;

      Location location = (Location) o;

      return Objects.equals(address, location.address);
    }

    @Override
    public int hashCode() {
      int result = 17;
      result = 31 * result + (address == null ? 0 : address.hashCode());
      return result;
    }
  }

  /**
   * Boxed Integers, so keys missing from the JSON stay null; the display getters of Property check
   * for null and for values above 0 before using them.
   */
  public static class Description implements Serializable {

    @SerializedName("baths")
    Integer baths;

    @SerializedName("sqft")
    Integer sqft;

    @SerializedName("lot_sqft")
    Integer lotSqft;

    @SerializedName("beds")
    Integer beds;

    @SerializedName("garage")
    Integer garage;

    @SerializedName("type")
    String type;

    @SerializedName("baths_half")
    Integer baths_half;

    @SerializedName("year_built")
    Integer yearBuilt;

    @SerializedName("baths_full")
    Integer bathsFull;

    public Description setBaths(Integer baths) {
      this.baths = baths;
      return this;
    }

    public Description setSqft(Integer sqft) {
      this.sqft = sqft;
      return this;
    }

    public Description setLotSqft(Integer lotSqft) {
      this.lotSqft = lotSqft;
      return this;
    }

    public Description setBeds(Integer beds) {
      this.beds = beds;
      return this;
    }

    public Description setGarage(Integer garage) {
      this.garage = garage;
      return this;
    }

    public Description setType(String type) {
      this.type = type;
      return this;
    }

    public Description setBaths_half(Integer baths_half) {
      this.baths_half = baths_half;
      return this;
    }

    public Description setYearBuilt(Integer yearBuilt) {
      this.yearBuilt = yearBuilt;
      return this;
    }

    public Description setBathsFull(Integer bathsFull) {
      this.bathsFull = bathsFull;
      return this;
    }

    public Integer getBaths() {
      return baths;
    }

    public Integer getSqft() {
      return sqft;
    }

    public Integer getLotSqft() {
      return lotSqft;
    }

    public Integer getBeds() {
      return beds;
    }

    public Integer getGarage() {
      return garage;
    }

    public String getType() {
      return type;
    }

    public Integer getBaths_half() {
      return baths_half;
    }

    public Integer getYearBuilt() {
      return yearBuilt;
    }

    public Integer getBathsFull() {
      return bathsFull;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;

      Description that = (Description) o;

      // Compares all nine fields by value, with null equal to null; a field added here must also
      // be added to hashCode to keep the two consistent.
      boolean isEqual = Objects.equals(beds, that.beds);
      isEqual &= Objects.equals(baths, that.baths);
      isEqual &= Objects.equals(bathsFull, that.bathsFull);
      isEqual &= Objects.equals(baths_half, that.baths_half);
      isEqual &= Objects.equals(garage, that.garage);
      isEqual &= Objects.equals(sqft, that.sqft);
      isEqual &= Objects.equals(lotSqft, that.lotSqft);
      isEqual &= Objects.equals(type, that.type);
      isEqual &= Objects.equals(yearBuilt, that.yearBuilt);
      return isEqual;
    }

    @Override
    public int hashCode() {
      int result = 17;
      result = 31 * result + (beds == null ? 0 : beds.hashCode());
      result = 31 * result + (baths == null ? 0 : baths.hashCode());
      result = 31 * result + (bathsFull == null ? 0 : bathsFull.hashCode());
      result = 31 * result + (baths_half == null ? 0 : baths_half.hashCode());
      result = 31 * result + (garage == null ? 0 : garage.hashCode());
      result = 31 * result + (sqft == null ? 0 : sqft.hashCode());
      result = 31 * result + (lotSqft == null ? 0 : lotSqft.hashCode());
      result = 31 * result + (type == null ? 0 : type.hashCode());
      result = 31 * result + (yearBuilt == null ? 0 : yearBuilt.hashCode());
      return result;
    }
  }

  /**
   * Primitive booleans, so a "flags" object missing a key reads that flag as false.
   */
  public static class Flags implements Serializable {
    public boolean is_contingent;

    public boolean is_pending;

    public boolean is_price_reduced;

    public boolean is_new_listing;

    public boolean is_under_contract;

    public Flags setIs_contingent(boolean is_contingent) {
      this.is_contingent = is_contingent;
      return this;
    }

    public Flags setIs_pending(boolean is_pending) {
      this.is_pending = is_pending;
      return this;
    }

    public Flags setIs_price_reduced(boolean is_price_reduced) {
      this.is_price_reduced = is_price_reduced;
      return this;
    }

    public Flags setIs_new_listing(boolean is_new_listing) {
      this.is_new_listing = is_new_listing;
      return this;
    }

    public Flags setIs_under_contract(boolean is_under_contract) {
      this.is_under_contract = is_under_contract;
      return this;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;

      Flags flags = (Flags) o;

      // Objects.equals autoboxes each boolean, and the result matches == on the plain values.
      boolean isEqual = Objects.equals(is_contingent, flags.is_contingent);
      isEqual &= Objects.equals(is_pending, flags.is_pending);
      isEqual &= Objects.equals(is_price_reduced, flags.is_price_reduced);
      isEqual &= Objects.equals(is_new_listing, flags.is_new_listing);
      isEqual &= Objects.equals(is_under_contract, flags.is_under_contract);
      return isEqual;
    }

    @Override
    public int hashCode() {
      int result = 17;
      // Each flag adds 1 or 0 after multiplying by 31, so all flags false gives 17 * 31^5 =
      // 486695567.
      result = 31 * result + (is_contingent ? 1 : 0);
      result = 31 * result + (is_pending ? 1 : 0);
      result = 31 * result + (is_price_reduced ? 1 : 0);
      result = 31 * result + (is_new_listing ? 1 : 0);
      result = 31 * result + (is_under_contract ? 1 : 0);
      return result;
    }
  }

  public static class PrimaryPhoto implements Serializable {
    public String href;

    /**
     * The only constructor; href may be null, since realtyEntityToProperty passes re.photo
     * unchecked.
     */
    public PrimaryPhoto(String href) {
      this.href = href;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;

      PrimaryPhoto that = (PrimaryPhoto) o;

      return Objects.equals(href, that.href);
    }

    @Override
    public int hashCode() {
      // 527 is 31 * 17, the same start as the other hashCode methods with one field folded in; a
      // null href gives 527.
      return 527 + (href == null ? 0 : href.hashCode());
    }
  }
}
