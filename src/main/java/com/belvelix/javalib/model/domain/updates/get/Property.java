/*
 * Models a property listing from an updates feed that Gson fills through the @SerializedName keys,
 * layered on the flat fields inherited from RealtyEntity. Several display getters combine the
 * nested feed objects (description, location, flags, primary photo) with the inherited flat
 * fields, and the order of preference differs from getter to getter. realtyEntityToProperty builds
 * a Property from an existing RealtyEntity by copying its fields and deriving the feed-style ones.
 * The nested static classes hold the feed's sub-objects and give them value-based equals and
 * hashCode, which Property's own equals and hashCode combine.
 */
package com.belvelix.javalib.model.domain.updates.get;

import com.google.gson.annotations.SerializedName;
import com.belvelix.javalib.model.domain.Address;
import com.belvelix.javalib.model.domain.browsemodule.BrowseModuleRealtyEntity;
import com.belvelix.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.javalib.model.domain.property.RealtyEntity;
import com.belvelix.javalib.model.domain.updates.IUpdatesObject;
import com.belvelix.utils.Strings;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * Boxed fields stay null when their JSON key is absent, while the primitive listPrice reads as 0,
 * so getPrice and getShortPrice format 0 for a feed without list_price.
 */
public class Property extends RealtyEntity implements IUpdatesObject {
  /**
   * getPrice and getShortPrice read only this field; realtyEntityToProperty fills it from
   * price_raw.
   */
  @SerializedName("list_price")
  long listPrice;
  @SerializedName("href")
  String href;
  @SerializedName("last_update_date")
  Date lastUpdateDate;
  @SerializedName("last_price_change_date")
  Date lastPriceChangeDate;
  @SerializedName("description")
  Description description;
  /**
   * getOpenHouse returns only the first entry of this list.
   */
  @SerializedName("open_houses")
  List<OpenHouse> openHouses;
  @SerializedName("location")
  Location location;
  /**
   * When this is null, every is* method below returns false.
   */
  @SerializedName("flags")
  Flags flags;
  @SerializedName("primary_photo")
  PrimaryPhoto primaryPhoto;
  /**
   * Boxed so that a missing amount stays distinguishable from a change of zero.
   */
  @SerializedName("last_price_change_amount")
  Long lastPriceChangeAmount;
  @SerializedName("additional_info")
  AdditionalInfo additionalInfo;

  /**
   * private method, building address detail part using unit, street_number, street name and street
   * suffix
   */
  private void buildAddressDetails(StringBuilder sb, Address addr) {
    // Each part after the unit is prefixed with a space, so with no unit, street_number "12",
    // street_name "Main" and suffix "St" the builder receives " 12 Main St".
    if (addr.getUnit() != null) {
      sb.append(addr.getUnit());
    }
    if (addr.street_number != null) {
      sb.append(" ");
      sb.append(addr.street_number);
    }
    // street_name takes priority, and the raw street field is used only when street_name is null;
    // the suffix follows whichever of the two was appended.
    if (addr.getStreet_name() != null) {
      sb.append(" ");
      sb.append(addr.getStreet_name());
      if (addr.getStreet_suffix() != null) {
        sb.append(" ");
        sb.append(addr.getStreet_suffix());
      }
    } else if (addr.street != null) {
      sb.append(" ");
      sb.append(addr.street);
      if (addr.getStreet_suffix() != null) {
        sb.append(" ");
        sb.append(addr.getStreet_suffix());
      }
    }
  }

  /**
   * Copies each listed inherited field by reference from re, then derives listPrice, a
   * PrimaryPhoto and a Description from it; a null re throws NullPointerException at the first
   * field read.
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

    // getPrice and getShortPrice read listPrice rather than the copied price fields, so this
    // assignment is what makes the converted price show.
    p.listPrice = re.price_raw;

    // A PrimaryPhoto is created even when re.photo is null, and in that case getPhotoUrl returns
    // null through its href check.
    p.primaryPhoto = new Property.PrimaryPhoto(re.photo);
    // The description's baths and bathsFull both take re.baths_full, and getBaths and getBathsFull
    // read that value before falling back to the flat baths string.
    Property.Description description = new Property.Description()
        .setBaths(re.baths_full)
        .setBathsFull(re.baths_full)
        .setBaths_half(re.baths_half)
        .setSqft(re.sqft_raw);
    // beds and lot_size are strings, and Integer.parseInt throws NumberFormatException for null or
    // non-numeric text. For example, "3" sets beds to 3, while "3+" leaves it null so that getBeds
    // falls back to the flat beds string.
    try {
      description.beds = Integer.parseInt(re.beds);
    } catch (NumberFormatException e) {
      // do nothing
    }
    try {
      description.lotSqft = Integer.parseInt(re.lot_size);
    } catch (NumberFormatException e) {
      // do nothing
    }

    p.description = description;

    return p;
  }

  /**
   * Starts from RealtyEntity's result and then ANDs in every feed field. The same-reference and
   * type checks return before super's result is used, and the non-short-circuit & runs every
   * comparison.
   */
  @Override
  public boolean equals(Object o) {
    boolean result = super.equals(o);
    if (this == o) {
      return true;
    }
    if (!(o instanceof Property)) {
      return false;
    }
    Property property = (Property) o;
    result &=
        Objects.equals(listPrice, property.listPrice)
            & Objects.equals(href, property.href)
            & Objects.equals(lastUpdateDate, property.lastUpdateDate)
            & Objects.equals(lastPriceChangeDate, property.lastPriceChangeDate)
            & Objects.equals(description, property.description)
            & Objects.equals(openHouses, property.openHouses)
            & Objects.equals(location, property.location)
            & Objects.equals(flags, property.flags)
            & Objects.equals(primaryPhoto, property.primaryPhoto)
            & Objects.equals(lastPriceChangeAmount, property.lastPriceChangeAmount)
            & Objects.equals(additionalInfo, property.additionalInfo);
    return result;
  }

  public AdditionalInfo getAdditionalInfo() {
    return additionalInfo;
  }

  /**
   * Joins the street part, city and postal code with ", ". For example, line "12 Main St", city
   * "Springfield" and postal_code "12345" give "12 Main St, Springfield, 12345". The result is
   * empty when location or its address is null.
   */
  @Override
  public String getAddress() {
    StringBuilder address = new StringBuilder();
    if (location != null) {
      Address addr = location.address;
      if (addr != null) {
        if (addr.line != null) {
          address.append(addr.line);
        } else if (addr.getStreet_name() != null
            || addr.street_number != null
            || addr.street_suffix != null
            || addr.getUnit() != null) {
          buildAddressDetails(address, addr);
        }
        if (addr.city != null) {
          address.append(", ");
          address.append(addr.city);
        }
        if (addr.postal_code != null) {
          address.append(", ");
          address.append(addr.postal_code);
        }
      }
    }
    return address.toString();
  }

  /**
   * Prefers a positive description.baths and otherwise parses the inherited baths string. Zero,
   * negative or non-integer text gives "", so with no description, baths "1.5" fails parseInt and
   * gives "", while description.baths 2 gives "2 ba".
   */
  @Override
  public String getBaths() {
    if (null != description && null != description.baths && description.baths > 0) {
      return description.baths + " ba";
    }
    if (null != baths) {
      try {
        return (Integer.parseInt(baths) > 0) ? baths + " ba" : "";
      } catch (NumberFormatException e) {
        return "";
      }
    }
    return "";
  }

  /**
   * Reads only the description, with no fallback to the flat baths string, and uses the longer "
   * Baths" suffix.
   */
  public String getBathsFull() {
    if (null != description && null != description.baths && description.baths > 0) {
      return description.baths + " Baths";
    }
    return "";
  }

  /**
   * Uses the same order as getBaths: description.beds 3 gives "3 bd", and a flat beds value of "0"
   * gives "".
   */
  @Override
  public String getBeds() {
    if (null != description && null != description.beds && description.beds > 0) {
      return description.beds + " bd";
    }
    if (null != beds) {
      try {
        return (Integer.parseInt(beds) > 0) ? beds + " bd" : "";
      } catch (NumberFormatException e) {
        return "";
      }
    }
    return "";
  }

  /**
   * Like getBathsFull, this reads only the description.
   */
  public String getBedsFull() {
    if (null != description && null != description.beds && description.beds > 0) {
      return description.beds + " Beds";
    }
    return "";
  }

  public Description getDescription() {
    return description;
  }

  public Flags getFlags() {
    return flags;
  }

  public String getHref() {
    return href;
  }

  public Long getLastPriceChangeAmount() {
    return lastPriceChangeAmount;
  }

  public Date getLastPriceChangeDate() {
    return lastPriceChangeDate;
  }

  public Date getLastUpdateDate() {
    return lastUpdateDate;
  }

  public Date getListDate() {
    return list_date;
  }

  public long getListPrice() {
    return listPrice;
  }

  public Location getLocation() {
    return location;
  }

  /**
   * The inherited lot_size is returned unchanged whenever it is non-null, even if it is empty;
   * description.lotSqft is consulted only when lot_size is null.
   */
  @Override
  public String getLotSize() {
    if (null != lot_size) {
      return lot_size;
    }
    if (null != description && null != description.lotSqft && description.lotSqft > 0) {
      return String.valueOf(description.lotSqft);
    }
    return "";
  }

  /**
   * Returns null for both a null list and an empty list.
   */
  public OpenHouse getOpenHouse() {
    if (null != openHouses && !openHouses.isEmpty()) {
      return openHouses.get(0);
    }
    return null;
  }

  public List<OpenHouse> getOpenHouses() {
    return openHouses;
  }

  /**
   * Returns null rather than "" when there is no photo, unlike the text getters.
   */
  @Override
  public String getPhotoUrl() {
    if (null != primaryPhoto && null != primaryPhoto.href) {
      return primaryPhoto.href;
    }
    return null;
  }

  /**
   * Formatting is delegated to Strings.getPrice on listPrice; the inherited price and short_price
   * fields are not consulted.
   */
  @Override
  public String getPrice() {
    return Strings.getPrice(listPrice);
  }

  public PrimaryPhoto getPrimaryPhoto() {
    return primaryPhoto;
  }

  @Override
  public String getShortPrice() {
    return Strings.getShortPrice(listPrice);
  }

  /**
   * Avoids doubling the unit: "1200" becomes "1200 sq ft", and "1200 sq ft" is returned as it is.
   * description.sqft is used only when the flat sqft is null.
   */
  @Override
  public String getSqft() {
    if (null != sqft) {
      return sqft + (sqft.endsWith(" sq ft") ? "" : " sq ft");
    }
    if (null != description && null != description.sqft && description.sqft > 0) {
      return description.sqft + " sq ft";
    }
    return "";
  }

  /**
   * Hashes the same feed fields that equals compares, folding the long price into an int by
   * XOR-ing its two halves. Objects that are equal must match on these fields, so they hash alike.
   */
  @Override
  public int hashCode() {
    int result = 17;
    result = result * 31 + (int) (listPrice ^ (listPrice >>> 32));
    result = result * 31 + (href == null ? 0 : href.hashCode());
    result = result * 31 + (lastUpdateDate == null ? 0 : lastUpdateDate.hashCode());
    result = result * 31 + (lastPriceChangeDate == null ? 0 : lastPriceChangeDate.hashCode());
    result = result * 31 + (description == null ? 0 : description.hashCode());
    result = result * 31 + (openHouses == null ? 0 : openHouses.hashCode());
    result = result * 31 + (location == null ? 0 : location.hashCode());
    result = result * 31 + (flags == null ? 0 : flags.hashCode());
    result = result * 31 + (primaryPhoto == null ? 0 : primaryPhoto.hashCode());
    result = result * 31 + (lastPriceChangeAmount == null ? 0 : lastPriceChangeAmount.hashCode());
    result = result * 31 + (additionalInfo == null ? 0 : additionalInfo.hashCode());
    return result;
  }

  /**
   * These flag getters read the nested Flags object rather than the inherited is_contingent-style
   * fields that realtyEntityToProperty copies.
   */
  @Override
  public boolean isContingent() {
    return null != flags && flags.is_contingent;
  }

  @Override
  public boolean isNewListing() {
    return null != flags && flags.is_new_listing;
  }

  @Override
  public boolean isPending() {
    return null != flags && flags.is_pending;
  }

  public boolean isPriceReduced() {
    return null != flags && flags.is_price_reduced;
  }

  public boolean isUnderContract() {
    return null != flags && flags.is_under_contract;
  }

  public Property setAdditionalInfo(AdditionalInfo additionalInfo) {
    this.additionalInfo = additionalInfo;
    return this;
  }

  public Property setDescription(Description description) {
    this.description = description;
    return this;
  }

  public Property setFlags(Flags flags) {
    this.flags = flags;
    return this;
  }

  public Property setHref(String href) {
    this.href = href;
    return this;
  }

  /**
   * Returns void, unlike the other setters, so it cannot be chained.
   */
  public void setLastPriceChangeAmount(Long lastPriceChangeAmount) {
    this.lastPriceChangeAmount = lastPriceChangeAmount;
  }

  public Property setLastPriceChangeDate(Date lastPriceChangeDate) {
    this.lastPriceChangeDate = lastPriceChangeDate;
    return this;
  }

  public Property setLastUpdateDate(Date lastUpdateDate) {
    this.lastUpdateDate = lastUpdateDate;
    return this;
  }

  /**
   * Also writes into the location's address so that both copies agree. This happens only if the
   * location is already set, so calling setLocation afterwards leaves the address lat unchanged.
   */
  public void setLat(Double lat) {
    this.lat = lat;
    if (null != location && null != location.getAddress()) {
      location.getAddress().setLat(lat);
    }
  }

  public Property setListDate(Date list_date) {
    this.list_date = list_date;
    return this;
  }

  /**
   * Takes an int that is widened to long, so this setter cannot store prices beyond the int range.
   */
  public Property setListPrice(int price) {
    this.listPrice = price;
    return this;
  }

  /**
   * Stores the numeric id as its decimal string in the inherited string field; setPropertyId does
   * the same for property_id.
   */
  public Property setListingId(long listingId) {
    this.listing_id = String.valueOf(listingId);
    return this;
  }

  public Property setLocation(Location location) {
    this.location = location;
    return this;
  }

  /**
   * Mirrors setLat: the address receives lon only when the location and its address exist at call
   * time.
   */
  public void setLon(Double lon) {
    this.lon = lon;
    if (null != location && null != location.getAddress()) {
      location.getAddress().setLon(lon);
    }
  }

  public Property setOpenHouses(List<OpenHouse> openHouses) {
    this.openHouses = openHouses;
    return this;
  }

  public Property setPrimaryPhoto(PrimaryPhoto primaryPhoto) {
    this.primaryPhoto = primaryPhoto;
    return this;
  }

  public Property setPropertyId(long propertyId) {
    this.property_id = String.valueOf(propertyId);
    return this;
  }

  public Property setStatus(PropertyStatus prop_status) {
    this.prop_status = prop_status;
    return this;
  }

  /**
   * Exposes getters and chained setters over the display and comparison fields inherited from
   * BrowseModuleRealtyEntity.AdditionalInfo. It declares no equals or hashCode of its own, so
   * Property's equals uses whatever the parent provides.
   */
  public static class AdditionalInfo extends BrowseModuleRealtyEntity.AdditionalInfo {
    public String getBaths_display() {
      return baths_display;
    }

    public String getBeds_display() {
      return beds_display;
    }

    public String getCompared_lot_size() {
      return compared_lot_size;
    }

    public String getCompared_price() {
      return compared_price;
    }

    public String getCompared_price_diff() {
      return compared_price_diff;
    }

    public String getCompared_sqft() {
      return compared_sqft;
    }

    public String getCompared_sqft_diff() {
      return compared_sqft_diff;
    }

    public String getCompared_year_built() {
      return compared_year_built;
    }

    public String getPhoto_url() {
      return photo_url;
    }

    public String getPrice_display() {
      return price_display;
    }

    public String getSqft_display() {
      return sqft_display;
    }

    public AdditionalInfo setBaths_display(String baths_display) {
      this.baths_display = baths_display;
      return this;
    }

    public AdditionalInfo setBeds_display(String beds_display) {
      this.beds_display = beds_display;
      return this;
    }

    public AdditionalInfo setCompared_lot_size(String compared_lot_size) {
      this.compared_lot_size = compared_lot_size;
      return this;
    }

    public AdditionalInfo setCompared_price(String compared_price) {
      this.compared_price = compared_price;
      return this;
    }

    public AdditionalInfo setCompared_price_diff(String compared_price_diff) {
      this.compared_price_diff = compared_price_diff;
      return this;
    }

    public AdditionalInfo setCompared_sqft(String compared_sqft) {
      this.compared_sqft = compared_sqft;
      return this;
    }

    public AdditionalInfo setCompared_sqft_diff(String compared_sqft_diff) {
      this.compared_sqft_diff = compared_sqft_diff;
      return this;
    }

    public AdditionalInfo setCompared_year_built(String compared_year_built) {
      this.compared_year_built = compared_year_built;
      return this;
    }

    public AdditionalInfo setPhoto_url(String photo_url) {
      this.photo_url = photo_url;
      return this;
    }

    public AdditionalInfo setPrice_display(String price_display) {
      this.price_display = price_display;
      return this;
    }

    public AdditionalInfo setSqft_display(String sqft_display) {
      this.sqft_display = sqft_display;
      return this;
    }
  }

  /**
   * Counts are boxed so that missing JSON keys stay null, which Property's getters check before
   * they apply the "> 0" tests.
   */
  public static class Description implements Serializable {
    @SerializedName("baths")
    Integer baths;
    @SerializedName("baths_full")
    Integer bathsFull;
    @SerializedName("baths_half")
    Integer baths_half;
    @SerializedName("beds")
    Integer beds;
    @SerializedName("garage")
    Integer garage;
    @SerializedName("lot_sqft")
    Integer lotSqft;
    @SerializedName("sqft")
    Integer sqft;
    @SerializedName("type")
    String type;
    @SerializedName("year_built")
    Integer yearBuilt;

    /**
     * The getClass comparison means an instance of a subclass is never equal to a plain
     * Description; & evaluates every field comparison.
     */
    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (o == null || getClass() != o.getClass()) {
        return false;
      }
      Description that = (Description) o;
      return Objects.equals(beds, that.beds)
          & Objects.equals(baths, that.baths)
          & Objects.equals(bathsFull, that.bathsFull)
          & Objects.equals(baths_half, that.baths_half)
          & Objects.equals(garage, that.garage)
          & Objects.equals(sqft, that.sqft)
          & Objects.equals(lotSqft, that.lotSqft)
          & Objects.equals(type, that.type)
          & Objects.equals(yearBuilt, that.yearBuilt);
    }

    public Integer getBaths() {
      return baths;
    }

    public Integer getBathsFull() {
      return bathsFull;
    }

    public Integer getBaths_half() {
      return baths_half;
    }

    public Integer getBeds() {
      return beds;
    }

    public Integer getGarage() {
      return garage;
    }

    public Integer getLotSqft() {
      return lotSqft;
    }

    public Integer getSqft() {
      return sqft;
    }

    public String getType() {
      return type;
    }

    public Integer getYearBuilt() {
      return yearBuilt;
    }

    /**
     * Uses the same nine fields as equals, combined in the same 17/31 pattern.
     */
    @Override
    public int hashCode() {
      int result = 17;
      result = result * 31 + (beds == null ? 0 : beds.hashCode());
      result = result * 31 + (baths == null ? 0 : baths.hashCode());
      result = result * 31 + (bathsFull == null ? 0 : bathsFull.hashCode());
      result = result * 31 + (baths_half == null ? 0 : baths_half.hashCode());
      result = result * 31 + (garage == null ? 0 : garage.hashCode());
      result = result * 31 + (sqft == null ? 0 : sqft.hashCode());
      result = result * 31 + (lotSqft == null ? 0 : lotSqft.hashCode());
      result = result * 31 + (type == null ? 0 : type.hashCode());
      result = result * 31 + (yearBuilt == null ? 0 : yearBuilt.hashCode());
      return result;
    }

    public Description setBaths(Integer baths) {
      this.baths = baths;
      return this;
    }

    public Description setBathsFull(Integer bathsFull) {
      this.bathsFull = bathsFull;
      return this;
    }

    public Description setBaths_half(Integer baths_half) {
      this.baths_half = baths_half;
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

    public Description setLotSqft(Integer lotSqft) {
      this.lotSqft = lotSqft;
      return this;
    }

    public Description setSqft(Integer sqft) {
      this.sqft = sqft;
      return this;
    }

    public Description setType(String type) {
      this.type = type;
      return this;
    }

    public Description setYearBuilt(Integer yearBuilt) {
      this.yearBuilt = yearBuilt;
      return this;
    }
  }

  /**
   * Primitive booleans read as false when their keys are absent. The public fields are read
   * directly by Property's isContingent, isPending and related methods.
   */
  public static class Flags implements Serializable {
    public boolean is_contingent;
    public boolean is_new_listing;
    public boolean is_pending;
    public boolean is_price_reduced;
    public boolean is_under_contract;

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (o == null || getClass() != o.getClass()) {
        return false;
      }
      Flags flags = (Flags) o;
      // Objects.equals autoboxes each boolean before comparing.
      return Objects.equals(is_contingent, flags.is_contingent)
          & Objects.equals(is_pending, flags.is_pending)
          & Objects.equals(is_price_reduced, flags.is_price_reduced)
          & Objects.equals(is_new_listing, flags.is_new_listing)
          & Objects.equals(is_under_contract, flags.is_under_contract);
    }

    @Override
    public int hashCode() {
      int result = 17;
      result = result * 31 + (is_contingent ? 1 : 0);
      result = result * 31 + (is_pending ? 1 : 0);
      result = result * 31 + (is_price_reduced ? 1 : 0);
      result = result * 31 + (is_new_listing ? 1 : 0);
      result = result * 31 + (is_under_contract ? 1 : 0);
      return result;
    }

    public Flags setIs_contingent(boolean is_contingent) {
      this.is_contingent = is_contingent;
      return this;
    }

    public Flags setIs_new_listing(boolean is_new_listing) {
      this.is_new_listing = is_new_listing;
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

    public Flags setIs_under_contract(boolean is_under_contract) {
      this.is_under_contract = is_under_contract;
      return this;
    }
  }

  /**
   * href is public and may be null; getPhotoUrl checks it before returning it.
   */
  public static class PrimaryPhoto implements Serializable {
    public String href;

    public PrimaryPhoto(String href) {
      this.href = href;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (o == null || getClass() != o.getClass()) {
        return false;
      }
      PrimaryPhoto that = (PrimaryPhoto) o;
      return Objects.equals(href, that.href);
    }

    @Override
    public int hashCode() {
      // Equivalent to the 17/31 pattern applied to a single field.
      return 17 * 31 + (href == null ? 0 : href.hashCode());
    }
  }

  /**
   * Wraps the feed's address. Property reads the field directly in getAddress and through
   * getAddress in setLat and setLon.
   */
  public static class Location implements Serializable {
    @SerializedName("address")
    Address address;

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (o == null || getClass() != o.getClass()) {
        return false;
      }
      Location location = (Location) o;
      return Objects.equals(address, location.address);
    }

    public Address getAddress() {
      return address;
    }

    @Override
    public int hashCode() {
      return 17 * 31 + (address == null ? 0 : address.hashCode());
    }

    public Location setAddress(Address address) {
      this.address = address;
      return this;
    }
  }

  /**
   * Open house of a property
   */
  public static class OpenHouse implements Serializable {
    /**
     * Unlike the other nested classes, these fields are private, so equals reads the other
     * instance through its getters.
     */
    @SerializedName("dst")
    private String dst;
    @SerializedName("end_date")
    private Date endDate;
    @SerializedName("start_date")
    private Date startDate;
    @SerializedName("time_zone")
    private String timeZone;

    @Override public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (o == null || getClass() != o.getClass()) {
        return false;
      }
      OpenHouse that = (OpenHouse) o;
      // Compares all four fields, so two open houses with the same dates but different time zones
      // are not equal.
      return Objects.equals(startDate, that.getStartDate())
          & Objects.equals(endDate, that.getEndDate())
          & Objects.equals(timeZone, that.getTimeZone())
          & Objects.equals(dst, that.getDst());
    }

    public String getDst() {
      return dst;
    }

    public Date getEndDate() {
      return endDate;
    }

    public Date getStartDate() {
      return startDate;
    }

    public String getTimeZone() {
      return timeZone;
    }

    /**
     * Hashes the same four fields as equals, in the same order.
     */
    @Override public int hashCode() {
      int result = 17;
      result = result * 31 + (startDate == null ? 0 : startDate.hashCode());
      result = result * 31 + (endDate == null ? 0 : endDate.hashCode());
      result = result * 31 + (timeZone == null ? 0 : timeZone.hashCode());
      result = result * 31 + (dst == null ? 0 : dst.hashCode());
      return result;
    }

    public void setDst(String dst) {
      this.dst = dst;
    }

    public void setEndDate(Date endDate) {
      this.endDate = endDate;
    }

    public void setStartDate(Date startDate) {
      this.startDate = startDate;
    }

    public void setTimeZone(String timeZone) {
      this.timeZone = timeZone;
    }
  }
}
