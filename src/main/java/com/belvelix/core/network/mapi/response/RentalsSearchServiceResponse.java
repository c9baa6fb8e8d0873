/*
 * Gson model for a rental search reply: the geocode the query resolved to, the query parameters
 * the server interpolated, the listings, and two row counts. Listing uses boxed numbers
 * throughout, so absent values stay null; the exception is rating, which reads 0. Nested types
 * share names with those in the property detail model, but they are separate classes with their
 * own fields and key mappings.
 */
package com.belvelix.core.network.mapi.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RentalsSearchServiceResponse extends ServiceResponseBase {
    public Geocode geocode;
    @SerializedName("interpolated_query_params")
    public InterpolatedQueryParams interpolatedQueryParams;
    public List<Listing> listings;
    /**
     * Both counts are primitives, so a missing key reads as 0.
     */
    @SerializedName("matching_rows")
    public int matchingRows;
    @SerializedName("returned_rows")
    public int returnedRows;

    public class ListingPhoto {
        public String href;
        public String description;
    }

    /**
     * The same preformatted-text approach as the listing detail, but without fields such as
     * specials or the email form texts.
     */
    public class ClientDisplayText {
        @SerializedName("community_name")
        public String communityName;
        @SerializedName("listing_status_description")
        public String listingStatusDescription;
        @SerializedName("listing_type_description")
        public String listingTypeDescription;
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

        @SerializedName("display_colors")
        public DisplayColors displaycolors;
    }

    public class DisplayColors {
        @SerializedName("listing_status_description")
        public String listingStatusDescription;
        @SerializedName("listing_type_description")
        public String listingTypeDescription ;

    }


    /**
     * Boxed Booleans; null means the reply left that flag out.
     */
    public class ClientDisplayFlags {
        @SerializedName("is_showcase")
        public Boolean isShowcase;
        public Boolean cats;
        public Boolean dogs;
        public Boolean pets;

        @SerializedName("has_specials")
        public Boolean hasSpecials;

        @SerializedName("suppress_map_pin")
        public Boolean suppressMapPin;
    }

    /**
     * Static, unlike most nested types here; mapiId repeats the property and listing ids in a
     * nested object, together with a status string.
     */
    public static class Listing {
        @SerializedName("property_id")
        public Long propertyId;
        @SerializedName("listing_id")
        public Long listingId;
        @SerializedName("mapi_id")
        public MapiId mapiId;
        @SerializedName("udb_id")
        public Integer udbId;
        public Address address;
        public List<Advertiser> advertisers;
        public Community community;
        public Property property;
        /**
         * Has no SerializedName, so Gson fills it only from a key spelled exactly prop_type.
         */
        public String prop_type;
        public List<String> products;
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
         * The only primitive number in Listing, so a missing rating reads as 0.
         */
        public int rating;

        @SerializedName("virtual_tour")
        public VirtualTour virtualTour;
    }

    public class MapiId {
        @SerializedName("property_id")
        public Long propertyId;
        @SerializedName("listing_id")
        public Long listingId;
        @SerializedName("prop_status")
        public String propertyStatus;
    }

    public class Property {
        public Long id;
        @SerializedName("prop_status")
        public String propStatus;
    }

    /**
     * Virtual tour summary: a count, which reads 0 when absent, and a link.
     */
    public class VirtualTour {
        public int count;
        public String href;
    }

    /**
     * Unlike the property detail Address, the coordinates here are boxed Doubles, so a missing lat
     * or long is null rather than 0.0.
     */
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
     * Field names match the JSON keys directly, so "beds_max" fills beds_max; each end of every
     * range is boxed and can be null.
     */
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
     * Photo is an object holding an href rather than a plain string, and the phone comes from
     * "client_display_phone".
     */
    public class Advertiser {
        public Long id;
        public String type;
        public String name;
        public AdvertiserPhoto photo;
        @SerializedName("client_display_phone")
        public String clientDisplayPhone;
    }

    /**
     * Coordinates arrive as strings here, unlike the Double ones in Address, so they must be
     * parsed before any numeric use.
     */
    public static class Geocode {
        public String city;
        public String formatted;
        @SerializedName("lat")
        public String latitude;
        @SerializedName("lon")
        public String longitude;
        public String market;
        public String neighborhood;
        @SerializedName("postal_code")
        public String postalCode;
        @SerializedName("state_code")
        public String stateCode;
        public String type;
    }

    /**
     * Both values are kept as the strings the server sent.
     */
    public static class InterpolatedQueryParams {
        public String params;
        @SerializedName("client_query_params")
        public String clientQueryParams;
    }
}
