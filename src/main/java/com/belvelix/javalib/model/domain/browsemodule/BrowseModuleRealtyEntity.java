/*
 * Models one property from a browse-module list and turns its raw fields into display strings for
 * the shared RealtyEntity interface. Each display getter tries the structured description first,
 * then the preformatted strings in additional_info, then a default. Because of that order, an
 * entity made by the display-only constructor, which fills only additional_info, the photo and the
 * address, still produces output. When no preformatted price exists, getPrice picks the price
 * field by prop_status, and the flag getters read the optional Flags block.
 */
package com.belvelix.javalib.model.domain.browsemodule;

import com.belvelix.javalib.model.domain.Address;
import com.belvelix.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.javalib.model.domain.enums.PropertyType;
import com.belvelix.javalib.model.domain.property.PropertyIndex;
import com.belvelix.javalib.model.domain.property.RealtyEntity;
import com.belvelix.utils.Strings;

import java.io.Serializable;
import java.text.NumberFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

/**
 * <p>
 * This class represents a browse module realty entity as returned from the browse modules endpoint of mapi
 * </p>
 *
 */
public class BrowseModuleRealtyEntity extends RealtyEntity implements Serializable {

    private static final String PRICE_SUPPRESSED_DASHES = "--";
    /**
     * Shared US currency formatter; formatListingPrice sets it to zero fraction digits before each
     * use.
     */
    private static final NumberFormat CURRENCY_FORMATTER = NumberFormat
            .getCurrencyInstance(Locale.US);

    public AdditionalInfo additional_info;
    public PropertyDescription description;
    /**
     * est_price and sold_price are primitives, so an absent value reads as 0 and formats as a
     * suppressed price; the list prices are Long and can be null.
     */
    public long est_price;
    public Flags flags;
    public String href;
    public Date last_update_date;
    public Long list_price;
    public Long list_price_max;
    public Long list_price_min;
    public PrimaryPhoto primary_photo;
    public PropertyLocation location;
    public long sold_price;

    /**
     * Builds an entity from display strings that are already formatted; description stays null, so
     * every getter falls through to additional_info.
     */
    public BrowseModuleRealtyEntity(final String prop_id, final PropertyStatus prop_status, final String beds, final String baths, final String sqft,
                                    final String price, final String unit, final String line, final String city, final String state, final String photoHref) {

        this.property_id = prop_id;
        this.prop_status = prop_status;
        this.additional_info = new AdditionalInfo();
        this.additional_info.baths_display = baths;
        this.additional_info.beds_display = beds;
        this.additional_info.sqft_display = sqft;
        this.additional_info.price_display = price;
        this.primary_photo = new PrimaryPhoto();
        this.primary_photo.href = photoHref;

        final Address address = new Address();
        address.unit = unit;
        address.line = line;
        address.city = city;
        address.state_code = state;

        this.location = new PropertyLocation();
        this.location.address = address;
    }

    /**
     * Formats whole dollars and optionally appends "+"; 250000 with appendPlus gives "$250,000+".
     */
    private String formatListingPrice(final long cost, final boolean appendPlus) {
        CURRENCY_FORMATTER.setMaximumFractionDigits(0);
        String price = CURRENCY_FORMATTER.format(cost);
        // a suppressed price is shown as dashes instead of zero
        if (cost == 0) {
            // Only a zero cost reaches here, and its formatted form "$0" becomes "$ --".
            price = price.replace("0", " --");
        }
        return price + (appendPlus ? "+" : "");
    }

    @Override
    public String getAddress() {
        // Returns only the street line, never unit, city or state, and an empty string when any
        // object along the way is null.
        String address = "";
        if (this.location != null && this.location.address != null
                && this.location.address.line != null) {
            address = this.location.address.line;
        }
        return address;
    }

    @Override
    public String getBaths() {
        // An exact count comes first, then a min-max range only when both ends are present, then
        // the display string; with none of these the superclass formats an empty value.
        if (this.description != null && this.description.baths != null) {
            return (super.formatBaths(this.description.baths));
        }
        if (this.description != null && this.description.baths_min != null && this.description.baths_max != null) {
            return (super.formatBathRange(this.description.baths_min, this.description.baths_max));

        }
        if (this.additional_info != null && this.additional_info.baths_display != null) {
            return (this.additional_info.baths_display);
        }
        return (super.formatBaths(""));
    }

    @Override
    public String getBeds() {
        // Same order of preference as getBaths: exact count, full range, display string, then an
        // empty value.
        if (this.description != null && this.description.beds != null) {
            return (super.formatBeds(this.description.beds));
        }
        if (this.description != null && this.description.beds_min != null && this.description.beds_max != null) {
            return (super.formatBedRange(this.description.beds_min, this.description.beds_max));
        }

        if (this.additional_info != null && this.additional_info.beds_display != null) {
            return (this.additional_info.beds_display);
        }
        return (super.formatBeds(""));
    }

    @Override
    public String getLotSize() {
        if (this.description != null && this.description.lot_sqft != null) {
            // The raw integer is returned unformatted, so 5000 gives "5000".
            return this.description.lot_sqft.toString();
        } else {
            return super.getLotSize();
        }
    }

    @Override
    public String getPhotoUrl() {
        // No photo block gives an empty string, but a block without href returns null.
        if (primary_photo == null) {
            return "";
        }
        return primary_photo.href;
    }

    @Override
    public String getPrice() {
        String formattedPrice = "";
        // A preformatted price always wins over the numeric fields, whatever the status.
        if (this.additional_info != null && this.additional_info.price_display != null) {
            formattedPrice = this.additional_info.price_display;
        } else {
            // prop_status must be non-null here, since switching on a null enum throws; isValid
            // reports that case.
            switch (prop_status) {
                case for_sale:
                    // list_price is a Long, so a null value leaves the price empty for listings for
                    // sale.
                    if (this.list_price != null) {
                        formattedPrice = formatListingPrice(list_price, false);
                    }
                    break;
                case for_rent:
                    if (this.list_price != null) {
                        formattedPrice = formatListingPrice(list_price, false);
                    } else if (this.list_price_min != null && this.list_price_max != null) {
                        formattedPrice = formatListingPrice(list_price_min, true);
                    }
                    break;
                case recently_sold:
                    // sold_price is 0 when absent, which formats as "$ --".
                    formattedPrice = formatListingPrice(sold_price, false);
                    break;
                case off_market:
                    formattedPrice = formatListingPrice(est_price, false);
                    break;
                // Any other status leaves the price empty.
                default:
                    break;
            }

        }
        return formattedPrice;
    }

    public PropertyStatus getPropStatus() {
        return this.prop_status;
    }

    @Override
    public PropertyIndex getPropertyIndex() {
        // Builds a new index on each call from the status and the three inherited ids, with the
        // last argument null.
        return new PropertyIndex(prop_status, property_id, listing_id, plan_id, null);
    }

    @Override
    public String getSqft() {
        if (this.description != null && this.description.sqft != null) {
            // An exact size is formatted with false and a minimum-only size with true, so a range
            // with a minimum falls back to that minimum.
            return super.formatSqft(this.description.sqft, false);
        }
        if (this.description != null && this.description.sqft_min != null) {
            return super.formatSqft(this.description.sqft_min, true);
        }

        String sqft = "";
        if (this.additional_info != null && this.additional_info.sqft_display != null) {
            sqft = this.additional_info.sqft_display;
        }

        // An empty display string is treated like a missing one and replaced by the placeholder.
        if (Strings.isEmpty(sqft)) {
            sqft = "N/A sq ft";
        }

        return sqft;
    }

    @Override
    public boolean isContingent() {
        // A missing flags block reads as false for every flag.
        return flags != null && flags.is_contingent;
    }


    @Override
    public boolean isNewListing() {
        return flags != null && flags.is_new_listing;
    }

    @Override
    public boolean isPending() {
        return flags != null && flags.is_pending;
    }

    public boolean isPriceReduced() {
        return flags != null && flags.is_price_reduced;
    }

    @Override
    public boolean isValid() {
        // A null or unknown status marks the entity invalid; getPrice needs a non-null status when
        // no display price is set.
        return (this.prop_status != null) && (this.prop_status != PropertyStatus.unknown);
    }

    public static class AdditionalInfo implements Serializable {
        public String baths_display;
        public String beds_display;
        public String compared_lot_size;
        public String compared_price;
        public String compared_price_diff;
        public String compared_sqft;
        public String compared_sqft_diff;
        public String compared_year_built;
        public String photo_url;
        public String price_display;
        public String sqft_display;

        @Override
        public boolean equals(Object o) {
            // Compares all eleven fields with null-safe equality; hashCode uses the same fields,
            // so equal instances hash alike.
            boolean isEqual = true;
            if(this == o)
                return isEqual;
            if((o == null) || (getClass() != o.getClass()))
                return false;
            AdditionalInfo info = (AdditionalInfo) o;

            isEqual &= Objects.equals(compared_price, info.compared_price);
            isEqual &= Objects.equals(compared_price_diff, info.compared_price_diff);
            isEqual &= Objects.equals(price_display, info.price_display);
            isEqual &= Objects.equals(beds_display, info.beds_display);
            isEqual &= Objects.equals(baths_display, info.baths_display);
            isEqual &= Objects.equals(sqft_display, info.sqft_display);
            isEqual &= Objects.equals(compared_sqft, info.compared_sqft);
            isEqual &= Objects.equals(compared_sqft_diff, info.compared_sqft_diff);
            isEqual &= Objects.equals(compared_lot_size, info.compared_lot_size);
            isEqual &= Objects.equals(compared_year_built, info.compared_year_built);
            isEqual &= Objects.equals(photo_url, info.photo_url);

            return isEqual;
        }

        @Override
        public int hashCode() {
            // Null fields contribute 0, which matches Objects.equals treating two nulls as equal.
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
     * Each flag is false unless the data sets it.
     */
    public static class Flags implements Serializable {
        public boolean is_contingent;
        public boolean is_new_listing;
        public boolean is_pending;
        public boolean is_price_reduced;
    }

    public static class PrimaryPhoto implements Serializable {
        public String href;
    }

    public static class PropertyDescription implements Serializable {
        public String baths;
        public String baths_full;
        public String beds;
        public String baths_max;
        public String beds_max;
        public String baths_min;
        public String beds_min;
        public String text;
        public PropertyType type;
        public Integer lot_sqft;
        public Integer sqft;
        public Integer sqft_max;
        public Integer sqft_min;
        public String year_built;
    }

    public static class PropertyLocation implements Serializable {
        public Address address;
    }
}
