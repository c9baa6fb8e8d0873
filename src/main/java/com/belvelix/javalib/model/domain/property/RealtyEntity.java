/*
 * Holds one property listing as read from JSON by Gson, and turns its raw string and number fields
 * into display text for list and map views. The format helpers share one set of rules: an empty
 * value, "0" or "call" gives null or "N/A", and units are added with the abbreviation constants.
 * Equality and hashing use only the three id fields, community_id and prop_status, so two copies
 * of a listing match even when their prices or flags differ. A PropertyIndex is built lazily from
 * the same ids and then cached. getDetailsUri and isValidRecord both go through it.
 */
package com.belvelix.javalib.model.domain.property;

import com.google.gson.annotations.SerializedName;
import com.belvelix.javalib.model.domain.IRealtyMapMarkerProducer;
import com.belvelix.javalib.model.domain.LatLong;
import com.belvelix.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.javalib.model.domain.enums.PropertyType;
import com.belvelix.javalib.model.domain.enums.SourceTypeRent;
import com.belvelix.utils.Strings;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Date;
import java.util.Locale;

public class RealtyEntity implements Serializable, IRealtyMapMarkerProducer {

    /**
     * Pattern "#.##" prints at most two fraction digits and drops trailing zeros, so 2 prints as
     * "2" and 2.5 as "2.5"; here only getAbbreviatedBath uses it.
     */
    private static final DecimalFormat BED_BATH_FORMATTER = new DecimalFormat("#.##");
    /**
     * Integer format with US grouping, so 12500 prints as "12,500"; formatSqft relies on this.
     */
    private static final NumberFormat SQFT_FORMATTER = NumberFormat.getIntegerInstance(Locale.US);

    public static final String ABBREVIATION_BATH = " ba";
    /**
     * Any bed or bath value equal to this, ignoring case, counts as having no number, and the
     * format helpers return null for it.
     */
    public static final String CALL = "call";

    public static final String ABBREVIATION_BED = " bd";

    /**
     * Fallback text that formatSqft, getLotSize and getSqft return when they have no usable value.
     */
    protected static final String ABBREVIATION_NOT_AVAILABLE = "N/A";
    /**
     * Evaluates to "+ ba" because it is built from ABBREVIATION_BATH.
     */
    protected static final String ABBREVIATION_FULL_HALF_BATH_PLUS = "+" + ABBREVIATION_BATH;
    protected static final String ABBREVIATION_SQFT = " sq ft";

    public static final String ABBREVIATION_BATH_FULL = " Baths";
    public static final String ABBREVIATION_BED_FULL = " Beds";

    /**
     * Gson fills this from either the "prop_status" or the "status" key; the unknown default keeps
     * isValid false until a status arrives.
     */
    @SerializedName(alternate = "status", value = "prop_status")
    public PropertyStatus prop_status = PropertyStatus.unknown;
    public PropertyType prop_type;
    public String address = "";
    public String short_price;
    public String price;
    public String beds;
    public String baths;
    public String lot_size;
    public String sqft;
    public String photo;
    public Double lat;
    public Double lon;
    public String property_id;
    public String listing_id;
    public String plan_id;
    public Long udb_listing_id;
    public Long community_id;
    public Integer baths_half;
    public Integer baths_full;
    public int sqft_raw;
    public int price_raw;
    public int photo_count;
    public String agent_name;
    public Long advertiser_id;
    public String office_name;

    public boolean is_showcase;
    public boolean is_cobroker;
    public boolean is_new_listing;
    public boolean has_leadform;
    public boolean is_foreclosure;
    public boolean is_pending;
    public boolean is_contingent;
    public boolean recently_removed_from_mls;
    public boolean price_reduced;
    public boolean is_expired;
    public boolean is_tcpa_message_enabled;
    public boolean has_specials;
    public boolean has_matterport;
    public String pet_policy;

    public String name;
    public Date list_date;
    public Date price_reduced_date;
    public String removed_from_mls_date;
    public String sold_date;
    public int page_no;
    public int rank;
    public Date open_house_start_date;

    public SourceTypeRent source;
    /**
     * Read from the "list_tracking" JSON key, not from a key named tracking.
     */
    @SerializedName(value = "list_tracking") public String tracking;

    public String address_with_neighborhood;

    public String[] products;

    /**
     * Cache for getPropertyIndex; while it is null the index is built from the current ids on
     * first access, and a value set here directly is returned as is.
     */
    public PropertyIndex mPropertyIndex;

    public String rdc_web_url;

    /**
     * Uses instanceof, so a subclass instance can equal a RealtyEntity; this checks the same five
     * fields that hashCode mixes, which keeps the two consistent.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RealtyEntity)) return false;

        RealtyEntity that = (RealtyEntity) o;

        if (property_id != null ? !property_id.equals(that.property_id) : that.property_id != null)
            return false;
        if (listing_id != null ? !listing_id.equals(that.listing_id) : that.listing_id != null)
            return false;
        if (plan_id != null ? !plan_id.equals(that.plan_id) : that.plan_id != null) return false;
        if (community_id != null ? !community_id.equals(that.community_id)
                : that.community_id != null)
            return false;
        return !(prop_status != null ? !prop_status.equals(that.prop_status)
                : that.prop_status != null);

    }


    /**
     * Returns null unless both ends are non-empty, neither is exactly "0" and neither is "call" in
     * any case; for example "1" and "2.5" give "1-2.5 ba".
     */
    protected String formatBathRange(String minBath, String maxBath) {
        String result = null;

        if (!Strings.isEmpty(minBath) && !Strings.isEmpty(maxBath) && !minBath.equals("0")
                && !maxBath.equals("0") && !CALL.equalsIgnoreCase(minBath) && !CALL.equalsIgnoreCase(
                    maxBath)) {
            result = minBath + "-" + maxBath + ABBREVIATION_BATH;
        }
        return result;

    }

    /**
     * Rejects the same empty, "0" and "call" values as formatBathRange; for example "2" gives "2
     * ba" and "0" gives null.
     */
    protected String formatBaths(String bath) {
        String result = null;
        if (!Strings.isEmpty(bath) && !bath.equals("0") && !CALL.equalsIgnoreCase(bath)) {
            result = bath + ABBREVIATION_BATH;
        }
        return result;
    }


    /**
     * Unlike the bath helpers, "0" is kept: a min of "0" is shown as "S", so "0" and "3" give "S-3
     * bd", while a max of "0" stays as "0".
     */
    protected String formatBedRange(String minBed, String maxBed) {
        String result = null;
        if (!Strings.isEmpty(minBed) && !Strings.isEmpty(maxBed) && !CALL.equalsIgnoreCase(minBed)
                && !CALL.equalsIgnoreCase(maxBed)) {

            if (minBed.equals("0")) {
                minBed = "S";
            }
            result = minBed + "-" + maxBed + ABBREVIATION_BED;
        }
        return result;
    }

    /**
     * A "0" becomes "S", so "0" gives "S bd" and "3" gives "3 bd"; an empty value or "call" gives
     * null.
     */
    protected String formatBeds(String bed) {
        String result = null;
        if (!Strings.isEmpty(bed) && !CALL.equalsIgnoreCase(bed)) {
            if (bed.equals("0")) {
                bed = "S";
            }
            result = bed + ABBREVIATION_BED;
        }
        return result;
    }

    /**
     * A null, zero or negative value gives "N/A"; otherwise 1500 gives "1,500 sq ft", or "1,500+
     * sq ft" when greaterThan is true.
     */
    protected String formatSqft(Integer sqft, boolean greaterThan) {
        if (sqft == null || sqft <= 0) {
            return ABBREVIATION_NOT_AVAILABLE;
        }

        return greaterThan ? SQFT_FORMATTER.format(sqft) + "+" + ABBREVIATION_SQFT
                : SQFT_FORMATTER.format(sqft) + ABBREVIATION_SQFT;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Formats the raw baths string through formatBaths, so callers get null, not "N/A", when there
     * is no usable value.
     */
    public String getBaths() {
        return formatBaths(baths);
    }

    /**
     * Because the parameter is an int, the formatter prints no fractions: 3 gives "3 ba", and 0 or
     * any negative value gives "-- ba".
     */
    private String getAbbreviatedBath(final int baths) {
        if (baths > 0) {
            return BED_BATH_FORMATTER.format(baths) + ABBREVIATION_BATH;
        }
        return "--" + ABBREVIATION_BATH;
    }

    public String getBeds() {
        return formatBeds(beds);
    }

    /**
     * A non-empty rdc_web_url wins; otherwise the path ends in "P" plus the index's plan id when
     * plan_id is non-empty, else "M" plus its property id, and either way getPropertyIndex is
     * built if it was not already.
     */
    public String getDetailsUri() {
        if (rdc_web_url != null && !rdc_web_url.isEmpty()) {
            return rdc_web_url;
        }
        return "https://www.obdato.com/realestateandhomes-detail/" + (isNewPlan()
                ? ("P" + getPropertyIndex().getPlanId())
                : ("M" + getPropertyIndex().getPropertyId()));
    }

    /**
     * Returns null if either coordinate is missing, but still returns a point at 0,0, which
     * isLatLongValid would reject.
     */
    @Override
    public LatLong getLatLng() {
        LatLong result = null;
        if (lat != null && lon != null) {
            result = new LatLong(lat, lon);
        }
        return result;
    }

    /**
     * Rewrites the " sq ft" unit to " sqft", so "5,000 sq ft" becomes "5,000 sqft"; an empty lot
     * size gives "N/A".
     */
    public String getLotSize() {
        return Strings.isEmpty(lot_size) ? ABBREVIATION_NOT_AVAILABLE
                : lot_size.replace(ABBREVIATION_SQFT, " sqft");
    }

    public String getPhotoUrl() {
        return photo;
    }

    public String getPrice() {
        return price;
    }

    /**
     * Built once and cached, so changes made to prop_status or the ids after the first call do not
     * reach the returned index; the fifth constructor argument is always null here.
     */
    public PropertyIndex getPropertyIndex() {
        if (mPropertyIndex == null) {
            mPropertyIndex = new PropertyIndex(this.prop_status, this.property_id, this.listing_id,
                    this.plan_id, null);
        }
        return mPropertyIndex;
    }

    public String getShortPrice() {
        return short_price;
    }

    /**
     * Applies the same " sq ft" to " sqft" rewrite as getLotSize to the preformatted sqft string,
     * not to sqft_raw.
     */
    public String getSqft() {
        return Strings.isEmpty(sqft) ? ABBREVIATION_NOT_AVAILABLE
                : sqft.replace(ABBREVIATION_SQFT, " sqft");
    }

    /**
     * Folds property_id, listing_id, plan_id, community_id and prop_status with the usual 31
     * multiplier, and a null field adds 0.
     */
    @Override
    public int hashCode() {
        int result = property_id != null ? property_id.hashCode() : 0;
        result = 31 * result + (listing_id != null ? listing_id.hashCode() : 0);
        result = 31 * result + (plan_id != null ? plan_id.hashCode() : 0);
        result = 31 * result + (community_id != null ? community_id.hashCode() : 0);
        result = 31 * result + (prop_status != null ? prop_status.hashCode() : 0);
        return result;
    }

    public boolean hasLeadForm() {
        return has_leadform;
    }

    public boolean hasSpecials() {
        return has_specials;
    }

    public boolean isContingent() {
        return is_contingent;
    }

    public boolean isForeclosure() {
        return is_foreclosure;
    }

    /**
     * Stricter than getLatLng: it rejects a coordinate that is exactly zero, not just a missing
     * one, and the null checks run first, so the Double comparisons never unbox null.
     */
    public boolean isLatLongValid() {
        return lat != null && lat != 0 && lon != null && lon != 0;
    }

    public boolean isJustTakenOffMarket() {
        return prop_status == PropertyStatus.just_taken_off_market;
    }

    public boolean isNewListing() {
        return is_new_listing;
    }

    /**
     * Chooses between the "P" and "M" forms in getDetailsUri.
     */
    public boolean isNewPlan() {
        return Strings.isNonEmpty(plan_id);
    }

    public boolean isNotForSale() {
        return prop_status == PropertyStatus.not_for_sale;
    }

    public boolean isPending() {
        return is_pending;
    }

    /**
     * Requires a status that reports itself saveable and a plan_id that is null.
     */
    public boolean isSavable() {
        return prop_status != null && prop_status.isSaveable() && plan_id == null;
    }

    public boolean isSold() {
        return prop_status == PropertyStatus.recently_sold;
    }

    /**
     * False for a null status and for the unknown default set in the field initializer.
     */
    public boolean isValid() {
        return prop_status != null && prop_status != PropertyStatus.unknown;
    }

    /**
     * Rejects a record whose address is the text "false" in any letter case, while a null address
     * passes; calling this also builds the cached PropertyIndex.
     */
    public boolean isValidRecord() {
        return getPropertyIndex() != null && !(address != null && address.equalsIgnoreCase(
                "false"));
    }

    /**
     * Joins address and price with one space; a null value prints as "null".
     */
    public String toShortString() {
        return new StringBuilder().append(address).append(" ").append(price).toString();
    }

    /**
     * Reads mPropertyIndex directly instead of calling getPropertyIndex, so logging does not
     * create the index and prints null until it exists.
     */
    @Override
    public String toString() {
        return "RealtyEntity{" + "tracking='" + tracking + '\'' + ", prop_status=" + prop_status
                + ", prop_type=" + prop_type + ", address='" + address + '\'' + ", short_price='"
                + short_price + '\'' + ", price='" + price + '\'' + ", beds='" + beds + '\''
                + ", baths='" + baths + '\'' + ", lot_size='" + lot_size + '\'' + ", sqft='" + sqft
                + '\'' + ", photo='" + photo + '\'' + ", lat=" + lat + ", lon=" + lon
                + ", property_id=" + property_id + ", listing_id=" + listing_id + ", plan_id="
                + plan_id + ", udb_listing_id=" + udb_listing_id + ", community_id="
                + community_id + ", baths_half=" + baths_half + ", baths_full=" + baths_full
                + ", sqft_raw=" + sqft_raw + ", price_raw=" + price_raw + ", photo_count="
                + photo_count + ", agent_name='" + agent_name + '\'' + ", advertiser_id="
                + advertiser_id + ", office_name='" + office_name + '\'' + ", is_showcase="
                + is_showcase + ", is_cobroker=" + is_cobroker + ", is_new_listing="
                + is_new_listing + ", has_leadform=" + has_leadform + ", is_foreclosure="
                + is_foreclosure + ", is_pending=" + is_pending + ", is_contingent=" + is_contingent
                + ", recently_removed_from_mls=" + recently_removed_from_mls + ", price_reduced="
                + price_reduced + ", is_expired=" + is_expired + ", has_specials=" + has_specials
                + ", has_matterport=" + has_matterport + ", pet_policy='" + pet_policy + '\''
                + ", name='" + name + '\'' + ", list_date=" + list_date + ", price_reduced_date="
                + price_reduced_date + ", removed_from_mls_date='" + removed_from_mls_date + '\''
                + ", sold_date='" + sold_date + '\'' + ", page_no=" + page_no + ", rank=" + rank
                + ", open_house_start_date=" + open_house_start_date + ", address_with_neighborhood"
                + "='" + address_with_neighborhood + '\'' + ", source=" + source
                + ", mPropertyIndex=" + mPropertyIndex + ", rdc_web_url='" + rdc_web_url + '\'' + '}';
    }

    /**
     * @return A lightweight string representing that a value is unknown.
     */
    public String getAbbreviationNotAvailable() {
        return ABBREVIATION_NOT_AVAILABLE;
    }

    /**
     * Always returns false, so a marker producer built from this class is never a polygon.
     */
    @Override
    public boolean isPolygon() {
        return false;
    }
}
