/*
 * Holds one property from a browse-module listing response and turns its raw fields into display
 * strings for beds, baths, square feet, lot size, price and address. Each getter follows its own
 * fallback order: exact description values, then min/max ranges, then the preformatted
 * additional_info text, then a placeholder. Price comes from the display text, or else from the
 * list, sold or estimated price chosen by prop_status and formatted with a shared US currency
 * formatter. Flags, location, photo and description may be null, and every accessor checks for
 * that before reading them.
 */
package com.belvelix.realtor_core.javalib.model.domain.browsemodule;

import com.belvelix.realtor_core.javalib.model.domain.Address;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyType;
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.realtor_core.javalib.utils.ListingUtil;
import com.belvelix.realtor_core.utils.Strings;

import java.io.Serializable;
import java.text.NumberFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public class BrowseModuleRealtyEntity extends RealtyEntity implements Serializable {

    public PrimaryPhoto primary_photo;
    /**
     * Primitive, so an unset sold price reads as 0 and getPrice shows it as the dashed
     * placeholder.
     */
    public long sold_price;
    /**
     * Boxed list prices use null for "absent"; for rentals a min and max pair stands in when
     * list_price is null.
     */
    public Long list_price_min;
    public Long list_price_max;
    public Long list_price;
    /**
     * Like sold_price, defaults to 0 when absent, which formats as the dashed placeholder.
     */
    public long est_price;
    public Date last_update_date;

    public String href;

    public Flags flags;

    public PropertyDescription description;
    public AdditionalInfo additional_info;

    /**
     * Shared by every instance; formatListingPrice sets zero fraction digits on it before each
     * use.
     */
    private static final NumberFormat CURRENCY_FORMATTER = NumberFormat.getCurrencyInstance(Locale.US);
    private static final String PRICE_SUPPRESSED_DASHES = "--";

    public PropertyStatus getPropStatus() {
        return prop_status;
    }

    public PropertyLocation location;

    public static class PrimaryPhoto implements Serializable {
        public String href;
    }

    public static class Flags implements Serializable {
        public boolean is_pending;
        public boolean is_contingent;
        public boolean is_new_listing;
        public boolean is_price_reduced;
    }

    public static class PropertyLocation implements Serializable {
        public Address address;
    }

    public static class PropertyDescription implements Serializable {
        public PropertyType type;
        public String beds;
        public String baths;
        public Integer sqft;
        public Integer lot_sqft;
        public String beds_min;
        public String beds_max;
        public String baths_min;
        public String baths_max;
        public Integer sqft_min;
        public Integer sqft_max;
        public String year_built;
        public String text;
        public Integer baths_full;
        public Integer baths_half;
    }

    public static class AdditionalInfo implements Serializable {
        public String price_display;
        public String beds_display;
        public String baths_display;
        public String sqft_display;

        public String compared_price;
        public String compared_price_diff;
        public String compared_sqft;
        public String compared_sqft_diff;
        public String compared_lot_size;
        public String compared_year_built;

        public String photo_url;

        /**
         * Compares all eleven fields with non-short-circuit &, so every comparison runs, but the
         * result is the same as with &&.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            AdditionalInfo that = (AdditionalInfo) o;
            return Objects.equals(compared_price, that.compared_price) &
                    Objects.equals(compared_price_diff, that.compared_price_diff) &
                    Objects.equals(price_display, that.price_display) &
                    Objects.equals(beds_display, that.beds_display) &
                    Objects.equals(baths_display, that.baths_display) &
                    Objects.equals(sqft_display, that.sqft_display) &
                    Objects.equals(compared_sqft, that.compared_sqft) &
                    Objects.equals(compared_sqft_diff, that.compared_sqft_diff) &
                    Objects.equals(compared_lot_size, that.compared_lot_size) &
                    Objects.equals(compared_year_built, that.compared_year_built) &
                    Objects.equals(photo_url, that.photo_url);
        }

        /**
         * Mixes the same eleven fields that equals compares, so equal objects hash alike; null
         * fields add 0.
         */
        @Override
        public int hashCode() {
            int result = 17;

            result = 31 * result + (compared_price == null ? 0 : compared_price.hashCode());
            result = 31 * result + (compared_price_diff == null ? 0 : compared_price_diff.hashCode());
            result = 31 * result + (price_display == null ? 0 : price_display.hashCode());
            result = 31 * result + (beds_display == null ? 0 : beds_display.hashCode());
            result = 31 * result + (baths_display == null ? 0 : baths_display.hashCode());
            result = 31 * result + (sqft_display == null ? 0 : sqft_display.hashCode());
            result = 31 * result + (compared_sqft == null ? 0 : compared_sqft.hashCode());
            result = 31 * result + (compared_sqft_diff == null ? 0 : compared_sqft_diff.hashCode());
            result = 31 * result + (compared_lot_size == null ? 0 : compared_lot_size.hashCode());
            result = 31 * result + (compared_year_built == null ? 0 : compared_year_built.hashCode());
            result = 31 * result + (photo_url == null ? 0 : photo_url.hashCode());

            return result;
        }
    }

    /**
     * Builds a minimal entity from display-ready strings: the address argument goes into
     * Address.unit and addressLine into Address.line, while description and flags stay null, so
     * the getters fall back to additional_info.
     */
    public BrowseModuleRealtyEntity(
            String propertyId,
            PropertyStatus propertyStatus,
            String bedDisplay,
            String bathDisplay,
            String sqFtDisplay,
            final String priceDisplay,
            String address,
            String addressLine,
            String city,
            String stateCode,
            final String photoUrl) {
        property_id = propertyId;
        prop_status = propertyStatus;

        additional_info = new AdditionalInfo();
        additional_info.baths_display = bathDisplay;
        additional_info.beds_display = bedDisplay;
        additional_info.sqft_display = sqFtDisplay;
        additional_info.price_display = priceDisplay;
        primary_photo = new PrimaryPhoto();
        primary_photo.href = photoUrl;

        Address objAddress = new Address();
        objAddress.unit = address;
        objAddress.line = addressLine;
        objAddress.city = city;
        objAddress.state_code = stateCode;

        location = new PropertyLocation();
        location.address = objAddress;
    }

    /**
     * Formats a whole-dollar US amount, e.g. 250000 becomes "$250,000", or "$250,000+" with isPlus
     * set.
     */
    private String formatListingPrice(long listPrice, boolean isPlus) {
        CURRENCY_FORMATTER.setMaximumFractionDigits(0);

        String priceDisplay = CURRENCY_FORMATTER.format(listPrice);
        // A zero price formats as "$0", and replacing its only "0" gives "$ --" instead of a zero
        // amount.
        if (listPrice == 0) {
            priceDisplay = priceDisplay.replace("0", " " + PRICE_SUPPRESSED_DASHES);
        }

        return priceDisplay + (isPlus ? "+" : "");
    }

    @Override
    public String getAddress() {
        // Returns the street line only, and "" rather than null when the location, address or line
        // is missing.
        String address = "";
        if (location != null && location.address != null) {
            address = location.address.line;
            if (address == null) {
                address = "";
            }
        }
        return address;
    }

    @Override
    public String getBeds() {
        return getBeds(false);
    }

    @Override
    public String getBeds(boolean isShortForm) {
        // An exact bed count wins; a range is used only when both bounds are present; otherwise
        // the display text, and finally the formatted empty value.
        if ((description != null) && description.beds != null) {
            return formatBeds(description.beds, isShortForm);
        } else if (description != null && description.beds_min != null && description.beds_max != null) {
            return formatBedRange(description.beds_min, description.beds_max);
        } else if (additional_info != null && additional_info.beds_display != null) {
            return additional_info.beds_display;
        }

        return formatBeds("", isShortForm);
    }

    @Override
    public String getBaths() {
        return getBaths(false);
    }

    @Override
    public String getBaths(final boolean isShortForm) {
        // Either a full-bath count or a baths string is enough to use the label formatter, which
        // is also given the half-bath count.
        if ((description != null) && (description.baths_full != null || description.baths != null)) {
            return ListingUtil.formatBathsLabel(description.baths_full, description.baths_half,
                    description.baths, isShortForm);
        } else if (description != null && description.baths_min != null && description.baths_max != null) {
            return formatBathRange(description.baths_min, description.baths_max);
        } else if (additional_info != null && additional_info.baths_display != null) {
            return additional_info.baths_display;
        }

        return ListingUtil.formatBathsLabel(null, null, "", isShortForm);
    }

    @Override
    public String getLotSize() {
        // A present lot size is returned as its plain integer text, unformatted; otherwise the
        // superclass decides.
        if ((description != null) && description.lot_sqft != null) {
            return description.lot_sqft.toString();
        }

        return super.getLotSize();
    }

    @Override
    public String getPrice() {
        // Display text from the server takes precedence over any numeric price.
        if (additional_info != null && additional_info.price_display != null) {
            return additional_info.price_display;
        }

        // prop_status must not be null here, since a switch on a null enum throws
        // NullPointerException.
        switch (prop_status) {
            case for_sale:
                return (list_price != null) ? formatListingPrice(list_price, false) : "";
            case recently_sold:
                return formatListingPrice(sold_price, false);
            case for_rent:
                // A rental with no single price but both bounds shows the minimum with "+", e.g.
                // min 1500 gives "$1,500+"; the max value is not shown.
                return (list_price != null) ? formatListingPrice(list_price, false) :
                        (list_price_min != null && list_price_max != null) ? formatListingPrice(list_price_min, true) : "";
            case off_market:
                return formatListingPrice(est_price, false);
            default:
                return "";
        }
    }

    @Override
    public String getPhotoUrl() {
        return primary_photo == null ? "" : primary_photo.href;
    }

    @Override
    public String getSqft() {
        // Exact square footage first, then the minimum as an approximate value, then the display
        // text.
        if ((description != null) && (description.sqft != null)) {
            return super.formatSqft(description.sqft, false);
        }

        //If Sqft is null, use the min value to show an approximate value
        if ((description != null) && (description.sqft_min != null)) {
            return formatSqft(description.sqft_min, true);
        }

        // Last attempt to grab Sqft from additional_info field
        String sqft = "";
        if ((additional_info != null) && (additional_info.sqft_display != null)) {
            sqft = additional_info.sqft_display;
        }

        // When the display text is absent or Strings.isEmpty judges it empty, the fixed "N/A sq
        // ft" label is used.
        if (Strings.isEmpty(sqft)) {
            sqft = "N/A sq ft";
        }
        return sqft;
    }

    @Override
    public boolean isValid() {
        // An entity counts as valid only when its status is set and is not unknown.
        if (prop_status == null || prop_status == PropertyStatus.unknown) {
            return false;
        }
        return true;
    }

    @Override
    public boolean isNewListing() {
        // A missing flags object means every flag reads false.
        return flags != null && flags.is_new_listing;
    }

    @Override
    public boolean isPending() {
        return flags != null && flags.is_pending;
    }

    @Override
    public boolean isContingent() {
        return flags != null && flags.is_contingent;
    }

    public boolean isPriceReduced() {
        return flags != null && flags.is_price_reduced;
    }

    @Override
    public PropertyIndex getPropertyIndex() {
        // Builds the index key from the status and ids; the last argument is always null here.
        return new PropertyIndex(prop_status, property_id, listing_id, plan_id, getNewPlanSpecId(), null);
    }
}
