/*
 * Gson model for the detail of one rental listing. The single Listing field holds ids, a source
 * kind, display flags, display text, advertiser ids per role, address, community, contact, floor
 * plans, photos, advertisers and feature groups. Source maps three JSON strings to enum values,
 * and isCommunity and isUnitRental compare against them. Most nested types are static, but several
 * are inner classes of the response.
 */
package com.belvelix.core.network.mapi.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RentalsPropertyServiceResponse extends ServiceResponseBase {

    public Listing listing;

    /**
     * One floor plan; beds and baths are doubles, so fractional values such as 1.5 fit, and
     * missing numbers read as 0.
     */
    public static class FloorPlan {
        @SerializedName("client_display_text")
        public FloorplanClientDisplayText clientDisplayText;
        public String name;
        public double baths;
        public double beds;
        public Photo photo;
        @SerializedName("photo_count")
        public int photoCount;
    }

    /**
     * Pairs an item string with a text string, both taken as the server sent them.
     */
    public class ClientOverviewData {
        public String text;
        public String item;
    }

    public static class Photo {

        public String description;
        public String href;
    }

    /**
     * Preformatted display strings for a floor plan: a combined size, beds and baths line, and a
     * price.
     */
    public static class FloorplanClientDisplayText {
        @SerializedName("sqft_beds_baths")
        public String sqftBedsBaths;
        public String price;
    }

    /**
     * Community summary; the id is a primitive and reads 0 when absent, while the beds range comes
     * as numbers rather than text.
     */
    public class Community {
        public int id;
        public String name;

        @SerializedName("href")
        public String href;

        @SerializedName("beds_min")
        public double bedsMin;

        @SerializedName("beds_max")
        public double bedsMax;

        @SerializedName("contact_number")
        public String contactNumber;
    }

    /**
     * The id is boxed, so an absent id stays null rather than 0.
     */
    public static class DataSource {
        public Long id;
        public String name;
    }

    /**
     * Gson matches the JSON string against each SerializedName, so "unit_rental" becomes
     * UNIT_RENTAL; the Java constant names play no part in the match.
     */
    public static enum Source {
        @SerializedName("mls") MLS,
        @SerializedName("community") COMMUNITY,
        @SerializedName("unit_rental") UNIT_RENTAL,
    }

    /**
     * Every display value is a preformatted string from the server, including counts such as
     * listing age and baths, so nothing here is parsed as a number.
     */
    public static class ClientDisplayText {
        @SerializedName("community_name")
        public String communityName;
        @SerializedName("advertiser_email_form_text")
        public String advertiserEmailFormText;
        @SerializedName("advertiser_email_form_text_with_floorplan")
        public String advertiserEmailFormTextWithFloorPlan;
        @SerializedName("listing_status_description")
        public String listingStatusDescription;
        @SerializedName("listing_type_description")
        public String listingTypeDescription;
        @SerializedName("listing_age_days")
        public String listingAgeDays;
        @SerializedName("address_long")
        public String addressLong;
        @SerializedName("pet_policy")
        public String petPolicy;
        @SerializedName("baths")
        public String baths;
        @SerializedName("sqft_short")
        public String sqftShort;
        @SerializedName("sqft_long")
        public String sqftLong;
        @SerializedName("beds_short")
        public String bedsShort;
        @SerializedName("beds_long")
        public String bedsLong;
        @SerializedName("price_short")
        public String priceShort;
        @SerializedName("price_long")
        public String priceLong;
        @SerializedName("web_url")
        public String webUrl;
        /**
         * Nested colours keyed by the same two description names as the status and type texts
         * above.
         */
        @SerializedName("display_colors")
        public DisplayColors displaycolors;
        public String specials;
    }

    public class DisplayColors {
        @SerializedName("listing_status_description")
        public String listingStatusDescription;
        @SerializedName("listing_type_description")
        public String listingTypeDescription ;

    }

    /**
     * Boxed Booleans, so each flag can be absent (null) as well as true or false; check for null
     * before unboxing.
     */
    public class ClientDisplayFlags {

        @SerializedName("is_showcase")
        public Boolean isShowcase;
        @SerializedName("suppress_map_pin")
        public Boolean suppressMapPin;
        public Boolean cats;
        public Boolean dogs;
        public Boolean pets;

        @SerializedName("has_specials")
        public Boolean hasSpecials;
    }

    /**
     * Each field holds the advertiser id picked for one role, such as phone, email or a card type;
     * it is null when the reply names none.
     */
    public class ClientDisplayData {
        @SerializedName("primary_advertiser_for_phone")
        public Long primaryAdvertiserForPhone;
        @SerializedName("primary_advertiser_for_email")
        public Long primaryAdvertiserForEmail;

        @SerializedName("advertiser_for_mls_agent_card")
        public Long advertiserForMlsAgentCard;
        @SerializedName("advertiser_for_mls_office_card")
        public Long advertiserForMlsOfficeCard;
        @SerializedName("advertiser_for_unit_rental_card")
        public Long advertiserForUnitRentalCard;
        @SerializedName("advertiser_for_community_management_card")
        public Long advertiserForCommunityManagementCard;
        @SerializedName("advertiser_for_community_office_card")
        public Long advertiserForCommunityOfficeCard;
    }

    /**
     * The key "office_hours" is read into clientDisplayCardText and "phone" into
     * clientDisplayPhone, so the Java names differ from the JSON keys; advertiserId is separate
     * from id.
     */
    public static class Advertiser {
        public Long id;
        public String type;
        public String name;
        public String photo;
        public String href;
        public String email;
        @SerializedName("office_hours")
        public String clientDisplayCardText;
        @SerializedName("phone")
        public String clientDisplayPhone;
        @SerializedName("advertiser_id")
        public Long advertiserId;
    }

    /**
     * The JSON key "long" fills longitude; the primitive doubles read 0.0 when a coordinate is
     * missing.
     */
    public static class Address {
        public String line;
        @SerializedName("long")
        public double longitude;
        @SerializedName("lat")
        public double latitude;
    }

    public static class Listing {
        /**
         * Primitive longs, so a missing listing or property id parses as 0.
         */
        @SerializedName("listing_id")
        public long listingId;

        @SerializedName("property_id")
        public long propertyId;

        public Source source;

        @SerializedName("data_source")
        public DataSource dataSource;

        @SerializedName("last_update")
        public String lastUpdate;

        @SerializedName("client_display_flags")
        public ClientDisplayFlags clientDisplayFlags;

        @SerializedName("client_display_data")
        public ClientDisplayData clientDisplayData;

        @SerializedName("client_display_text")
        public ClientDisplayText clientDisplayText;

        public Address address;

        public Community community;

        public Contact contact;

        @SerializedName("floor_plans")
        public List<FloorPlan> floorPlans;

        @SerializedName("client_overview_data")
        public List<ClientOverviewData> clientOverviewData;

        public String description;

        public List<Photo> photos;

        /**
         * Read from the reply on its own, not derived from the photos list.
         */
        @SerializedName("photo_count")
        public int photoCount;

        public List<Advertiser> advertisers;

        public List<Feature> features;

        /**
         * Returns false when source is null, which happens if the JSON had no
         * source or an unknown one.
         */
        public boolean isCommunity(){
            return source == Source.COMMUNITY;
        }

        /**
         * Like isCommunity, this returns false for a null source.
         */
        public boolean isUnitRental(){
            return source == Source.UNIT_RENTAL;
        }

    }

    /**
     * Contact channels for the listing; emailIsLeadEmail is boxed, so it stays null when the reply
     * omits it.
     */
    public static class Contact {
        public String email;
        public String phone;
        @SerializedName("email_is_lead_email")
        public Boolean emailIsLeadEmail;
    }

    /**
     * One feature group: a category name with its list of text lines.
     */
    public static class Feature {
        public String category;
        public List<String> text;

    }
}
