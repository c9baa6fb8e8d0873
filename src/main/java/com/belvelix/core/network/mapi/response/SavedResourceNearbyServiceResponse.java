/*
 * Gson model for saved listings near a reference point. Nearby holds a list of distances and a
 * list of listings, and each listing also carries its own distance_from_reference. The row counts
 * sit at the top level as primitives that read 0 when absent. Nested types resemble those in the
 * search model but are separate classes with their own fields.
 */
package com.belvelix.core.network.mapi.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SavedResourceNearbyServiceResponse extends ServiceResponseBase {

    /**
     * Root of the payload; null when the reply has no "nearby" object.
     */
    public Nearby nearby;

    @SerializedName("returned_rows")
    public int returnedRows;

    @SerializedName("matching_rows")
    public int matchingRows;

    public class ListingPhoto {
        public String href;
        public String description;
    }

    /**
     * Holds only address, size, bed, bath, price, pet and link text; this variant has no status or
     * colour fields.
     */
    public class ClientDisplayText {
        @SerializedName("address_long")
        public String addressLong;
        @SerializedName("pet_policy")
        public String petPolicy;
        @SerializedName("baths")
        public String baths;
        @SerializedName("beds_short")
        public String bedsShort;
        @SerializedName("beds_long")
        public String bedsLong;
        @SerializedName("price_short")
        public String priceShort;
        @SerializedName("price_long")
        public String priceLong;
        @SerializedName("sqft_short")
        public String sqftShort;
        @SerializedName("sqft_long")
        public String sqftLong;

        @SerializedName("web_url")
        public String webUrl;
    }

    /**
     * Only two flags here, both boxed, so absent ones are null.
     */
    public class ClientDisplayFlags {
        @SerializedName("is_showcase")
        public Boolean isShowcase;
        @SerializedName("has_specials")
        public Boolean hasSpecials;
    }

    /**
     * Source is a plain String here, not an enum, so any value the server sends is kept as is.
     */
    public class Listing {
        @SerializedName("property_id")
        public Long propertyId;
        @SerializedName("udb_id")
        public Integer udbId;
        @SerializedName("listing_id")
        public Long listingId;
        public Address address;
        public List<Advertiser> advertisers;
        public Community community;
        @SerializedName("prop_status")
        public String propStatus;
        public String status;
        public String source;
        @SerializedName("source_type")
        public String sourceType;
        public List<String> products;
        @SerializedName("prop_type")
        public String prop_type;
        /**
         * Lot and interior sizes come as boxed numbers here rather than as preformatted text.
         */
        @SerializedName("lot_sqft")
        public Double lotSqFt;
        @SerializedName("sqft")
        public Double sqFt;
        public Boolean reduced;
        @SerializedName("list_date")
        public String listDate;
        @SerializedName("photo_count")
        public Integer photoCount;
        public List<ListingPhoto> photos;
        @SerializedName("client_display_flags")
        public ClientDisplayFlags clientDisplayFlags;
        @SerializedName("client_display_text")
        public ClientDisplayText clientDisplayText;
        /**
         * A boxed Float, so a missing distance is null rather than 0.
         */
        @SerializedName("distance_from_reference")
        public Float distanceFromReference;
    }

    public class Community {
        public Long id;
        public String name;
        public Double beds_max;
        public Double beds_min;
        public Double baths_max;
        public Double baths_min;
        public Double sqft_max;
        public Double sqft_min;
        public Double price_min;
        public Double price_max;
        public Integer unit_count;
        public Integer floor_plan_count;
    }

    public class AdvertiserPhoto {
        public String href;
    }

    /**
     * advertiserId comes from a separate key than id; both are boxed.
     */
    public class Advertiser {
        public Long id;
        @SerializedName("advertiser_id")
        public Long advertiserId;
        public String type;
        public String name;
        public AdvertiserPhoto photo;
    }

    public class Address {
        public String line;
        public String city;
        public String state;
        @SerializedName("state_code")
        public String stateCode;
        @SerializedName("postal_code")
        public String postalCode;
        @SerializedName("lat")
        public Double latitude;
        @SerializedName("long")
        public Double longitude;
    }

    /**
     * Distances and listings are separate lists, and nothing here ties them together by index, so
     * any pairing is left to the caller.
     */
    public class Nearby {
        public List<Float> distances;
        public List<Listing> listings;
    }
}
