/*
 * Holds the fields of one listing and answers the ListingDetail interface from them, mostly by
 * returning fields, with null, empty-string or new-empty-list defaults. The presentation status in
 * client_display_flags drives most of the branching (rental, for sale, sold, not for sale), and
 * rentals take price, square feet and baths from the community maxima. Advertisers are resolved by
 * listing kind: new plans use the subdivision's advertiser, rentals look up ids from
 * client_display_data in the advertisers list, and other listings use the agent and office fields.
 * Those lookups cache results and set displayed, email and phone flags on the shared Advertiser
 * objects, so the filtered advertiser lists and the lead-button checks depend on getAdvertisers
 * running them in its fixed order.
 */
package com.belvelix.javalib.model.domain.property;

import com.belvelix.javalib.model.LeadFormsData;
import com.belvelix.javalib.model.ListingDetail;
import com.belvelix.javalib.model.ListingImageInfo;
import com.belvelix.javalib.model.domain.Address;
import com.belvelix.javalib.model.domain.ClientProviderItemEntry;
import com.belvelix.javalib.model.domain.LatLong;
import com.belvelix.javalib.model.domain.ListingProvider;
import com.belvelix.javalib.model.domain.MapiPagingMetadata;
import com.belvelix.javalib.model.domain.Photo;
import com.belvelix.javalib.model.domain.RentalFloorPlan;
import com.belvelix.javalib.model.domain.agent.Advertiser;
import com.belvelix.javalib.model.domain.agent.AdvertiserType;
import com.belvelix.javalib.model.domain.agent.AgentBrokerBranding;
import com.belvelix.javalib.model.domain.enums.PropertyResourceType;
import com.belvelix.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.javalib.model.domain.enums.PropertyType;
import com.belvelix.javalib.model.domain.enums.SourceTypeRent;
import com.belvelix.javalib.model.domain.mls.Mls;
import com.belvelix.utils.Strings;

import java.io.Serializable;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * Several getters cache derived objects (agent, broker, rental advertisers, property index) in
 * m-prefixed fields once they are non-null, so later changes to the underlying fields are not seen
 * by those getters.
 */
public class MapiListingDetail implements ListingDetail, Serializable {

    /**
     * Set by the one-argument constructor; used by getPropertyIndex, isValid and the built
     * fallback URL in getCanonicalWebUrl.
     */
    public String property_id;
    /**
     * Read only by getTrackingParams, which returns an empty map when this is null.
     */
    public MapiPagingMetadata mMetaData;
    public String mMetaTracking;
    private int lot_sqft;
    private int photo_count;
    private String permalink;
    private String status;
    private String web_url;
    private String listing_id;
    private String plan_id;
    /**
     * Starts as other, so getPropertyType returns "other" unless this is replaced; getPropertyType
     * returns null if it is set to null.
     */
    private PropertyType prop_type = PropertyType.other;
    private String prop_sub_type;
    private PropertyStatus prop_status;
    private Date list_date;
    private Date price_reduced_date;
    private Date last_update;
    private Date last_refreshed;
    private Date removed_from_mls_date;
    private int price;
    private Date sold_date;
    private int baths_full;
    private int baths_half;
    /**
     * Boxed so a missing value can be told apart; getBaths and getNumBaths report it as 0.
     */
    private Double baths;
    private int beds;
    private int sqft;
    private Photo photo;
    private List<Photo> photos;
    private List<String> rex_codes;
    private List<SoldHistory> sold_history;
    private List<PriceHistory> price_history;
    private List<PropertyHistory> property_history;
    private List<TaxHistory> tax_history;
    private List<PublicRecords> public_records;
    private Mls mls;
    private Address address;
    private Mortgage mortgage;
    private SubDivision subdivision;
    private Community community;
    private List<Neighborhood> neigbourhoods;
    private String mls_id;
    /**
     * Product codes. A null list and a list lacking a code act differently: getAgent and getBroker
     * keep their advertiser_type result when this is null, while the rental advertiser lookups
     * treat null as not displayed.
     */
    private List<String> products;
    private int product_code;
    private List<CategorizedFeatures> features;
    private List<OpenHouse> open_houses;
    private List<ClientProviderItemEntry> client_provider_data;
    private String raw_prop_type;
    private SourceTypeRent source;
    private ClientDisplayText client_display_text;
    /**
     * Carries the advertiser ids used by getLeadAdvertiser, where an id of 0 means no advertiser.
     */
    private ClientDisplayData client_display_data;
    private List<RentalFloorPlan> floor_plans;
    private String description;
    private String application_href;
    private String building_href;
    private ListingProvider listing_provider_url;
    private List<CategoryEntry> terms;
    private AgentBrokerBranding branding;
    private List<LeadFormsData> lead_forms;
    private List<Matterport> matterports;
    /**
     * Its presentation status decides isRental, isForSale, isSold, isNotForSale and
     * isJustTakenOffMarket.
     */
    private ClientDisplayFlags client_display_flags;
    private ClientEvents client_event_data;
    private String data_source_name;
    private String homevalue_web_url;
    /**
     * Comma-separated tokens; isForeclosure matches them against FORECLOSURE_PATTERN.
     */
    private String distressed;
    private Integer year_built;
    private String detail_tracking;
    private List<ItemEntry> client_overview_data;
    /**
     * Compared with AGENT, OFFICE and OFFICE_AND_AGENT in getAgent and getBroker.
     */
    private String advertiser_type;
    /**
     * Searched by id string in getLeadAdvertiser; the objects found there get their flags
     * rewritten on every lookup.
     */
    private List<Advertiser> advertisers;
    private Advertiser agent;
    private Advertiser office;
    private Boolean is_showcase;
    private Boolean new_listing;
    private boolean pending;
    private Boolean recently_sold;
    private Boolean reduced;

    // Matches "foreclosure" as a whole entry of a comma separated list, ignoring case
    private static final Pattern FORECLOSURE_PATTERN =
        Pattern.compile("(^foreclosure$)|(^foreclosure,)|(,foreclosure$)|(,foreclosure,)",
            Pattern.CASE_INSENSITIVE);
    /**
     * One shared instance; formatListingPrice sets its maximum fraction digits to 0 before each
     * use.
     */
    private static final NumberFormat CURRENCY_FORMATTER = NumberFormat.getCurrencyInstance(Locale.US);

    /** Shown in place of the digits of a suppressed price. */
    private static final String PRICE_SUPPRESSED_DASHES = "--";

    /**
     * The value OFFICE_AND_AGENT counts as both an agent and an office, so both getAgent and
     * getBroker can mark their advertiser as displayed.
     */
    private static final String AGENT = "agent";
    private static final String OFFICE = "office";
    private static final String OFFICE_AND_AGENT = "agent_and_office";

    /**
     * Leaves every field at its default, apart from prop_type, which starts as other.
     */
    public MapiListingDetail() {
    }

    @Override
    public String getRawPropertyType() {
        return raw_prop_type;
    }

    @Override
    public String get3dTourUrl() {
        // Only the first tour is used; an empty or missing list gives null.
        if (matterports == null || matterports.size() == 0) {
            return null;
        }
        return matterports.get(0).url;
    }

    @Override
    public Address getAddress() {
        return address;
    }

    @Override
    public String getAddressLine() {
        // Gives an empty string when there is no address, unlike getCounty and getPostalCode,
        // which give null.
        if (address != null) {
            return address.line;
        }

        return "";
    }

    /**
     * Builds the list in the order primary, secondary, email, phone, and skips an email or phone
     * advertiser that contains() already finds in the list. Each call re-runs the lookups, so the
     * flags on the returned objects reflect this call. The primary and secondary are fetched
     * first, which fills the rental caches that the email and phone getters compare against.
     */
    @Override
    public List<Advertiser> getAdvertisers() {
        List<Advertiser> retList = new ArrayList<>();
        if (getPrimaryAdvertiser() != null) {
            retList.add(getPrimaryAdvertiser());
        }

        if (getSecondaryAdvertiser() != null) {
            retList.add(getSecondaryAdvertiser());
        }

        // The email and phone getters clear the displayed flag on the object they return, unless
        // that object is also the cached rental primary or secondary one.
        if (getEmailAdvertiser() != null && !retList.contains(getEmailAdvertiser())) {
            retList.add(getEmailAdvertiser());
        }

        // Looking up the phone id runs getLeadAdvertiser again, which rewrites the email and phone
        // flags of the matched advertiser.
        if (getPhoneAdvertiser() != null && !retList.contains(getPhoneAdvertiser())) {
            retList.add(getPhoneAdvertiser());
        }

        return retList;
    }

    /**
     * Gives null for community and unit rentals and when client_display_data is missing. Otherwise
     * it returns the advertiser for primary_advertiser_for_email, with displayed cleared so that
     * getBusinessCardAdvertisers leaves it out.
     */
    private Advertiser getEmailAdvertiser() {
        if (client_display_data == null) {
            return null;
        }

        boolean isCommunityRental = SourceTypeRent.community.equals(source);
        boolean isUnitRental = SourceTypeRent.unit_rental.equals(source);

        if (isCommunityRental || isUnitRental) {
            return null;
        }

        Advertiser advertiser =
            getLeadAdvertiser(client_display_data.primary_advertiser_for_email);
        if (advertiser != null && advertiser != mCachedRentalPrimaryAdvertiser
            && advertiser != mCachedRentalSecondaryAdvertiser) {
            advertiser.setDisplayed(false);
        }

        return advertiser;
    }

    /**
     * Finds the advertiser with the given id and sets its email and phone flags from
     * client_display_data. An id of 0 means there is no such advertiser.
     */
    private Advertiser getLeadAdvertiser(long primary_advertiser_id) {
        // Callers check client_display_data for null before calling, because the loop reads it.
        if (primary_advertiser_id == 0 || advertisers == null) {
            return null;
        }

        // Get the primary Advertiser from the list of available advertisers
        for (Advertiser adv : advertisers) {
            // Ids are compared as text: id 12345 matches an adv.id of "12345" but not "012345".
            if (String.valueOf(primary_advertiser_id).equals(adv.id)) {
                // Each flag is true only if the looked-up id is that channel's id. For example,
                // with the email id 7 and the phone id 9, looking up 7 gives email on and phone
                // off; if both ids are 7, both are on.
                adv.setEmailEnabled(primary_advertiser_id
                    == client_display_data.primary_advertiser_for_email);
                adv.setPhoneEnabled(primary_advertiser_id
                    == client_display_data.primary_advertiser_for_phone);
                return adv;
            }
        }

        return null;
    }

    private Advertiser getPhoneAdvertiser() {
        if (client_display_data == null) {
            return null;
        }

        boolean isCommunityRental = SourceTypeRent.community.equals(source);
        boolean isUnitRental = SourceTypeRent.unit_rental.equals(source);

        if (isCommunityRental || isUnitRental) {
            return null;
        }

        Advertiser advertiser =
            getLeadAdvertiser(client_display_data.primary_advertiser_for_phone);
        if (advertiser != null && advertiser != mCachedRentalPrimaryAdvertiser
            && advertiser != mCachedRentalSecondaryAdvertiser) {
            advertiser.setDisplayed(false);
        }

        return advertiser;
    }

    /**
     * Null means either not computed yet or not found; a lookup that found nothing is retried on
     * every call.
     */
    private Advertiser mCachedRentalPrimaryAdvertiser;

    /**
     * The id depends on the source: community office card for community rentals, unit rental card
     * for unit rentals, and MLS agent card for any other source. Display needs the "enhanced"
     * product for community and unit rentals and "agent_business_card" otherwise; null products
     * means not displayed.
     */
    private Advertiser getRentalPrimaryAdvertiser() {
        if (mCachedRentalPrimaryAdvertiser != null) {
            return mCachedRentalPrimaryAdvertiser;
        }

        if (client_display_data == null) {
            return null;
        }

        final boolean isCommunityRental = SourceTypeRent.community.equals(source);
        final boolean isUnitRental = SourceTypeRent.unit_rental.equals(source);
        if (isCommunityRental) {
            mCachedRentalPrimaryAdvertiser =
                getLeadAdvertiser(client_display_data.advertiser_for_community_office_card);
            if (mCachedRentalPrimaryAdvertiser != null) {
                mCachedRentalPrimaryAdvertiser.setDisplayed(products != null && products.contains(
                    "enhanced"));
            }
        } else if (isUnitRental) {
            mCachedRentalPrimaryAdvertiser =
                getLeadAdvertiser(client_display_data.advertiser_for_unit_rental_card);
            if (mCachedRentalPrimaryAdvertiser != null) {
                mCachedRentalPrimaryAdvertiser.setDisplayed(products != null && products.contains(
                    "enhanced"));
            }
        } else {
            mCachedRentalPrimaryAdvertiser =
                getLeadAdvertiser(client_display_data.advertiser_for_mls_agent_card);
            if (mCachedRentalPrimaryAdvertiser != null) {
                mCachedRentalPrimaryAdvertiser.setDisplayed(products != null && products.contains(
                    "agent_business_card"));
            }
        }

        return mCachedRentalPrimaryAdvertiser;
    }

    private Advertiser mCachedRentalSecondaryAdvertiser;

    /**
     * Community rentals use the management card with the "enhanced" product, unit rentals have no
     * secondary, and other rentals use the MLS office card with "office_business_card".
     */
    private Advertiser getRentalSecondaryAdvertiser() {
        if (mCachedRentalSecondaryAdvertiser != null) {
            return mCachedRentalSecondaryAdvertiser;
        }

        if (client_display_data == null) {
            return null;
        }

        final boolean isCommunityRental = SourceTypeRent.community.equals(source);
        final boolean isUnitRental = SourceTypeRent.unit_rental.equals(source);
        if (isCommunityRental) {
            mCachedRentalSecondaryAdvertiser =
                getLeadAdvertiser(client_display_data.advertiser_for_community_management_card);
            if (mCachedRentalSecondaryAdvertiser != null) {
                mCachedRentalSecondaryAdvertiser.setDisplayed(
                    products != null && products.contains("enhanced"));
            }
        } else if (isUnitRental) {
            mCachedRentalSecondaryAdvertiser = null;
        } else {
            mCachedRentalSecondaryAdvertiser =
                getLeadAdvertiser(client_display_data.advertiser_for_mls_office_card);
            if (mCachedRentalSecondaryAdvertiser != null) {
                mCachedRentalSecondaryAdvertiser.setDisplayed(
                    products != null && products.contains("office_business_card"));

                // Enable email/phone for the office when it has them
                if (client_display_data.primary_advertiser_for_email == 0
                    && Strings.isNonEmpty(mCachedRentalSecondaryAdvertiser.email)) {
                    // Email is turned on only when no primary email advertiser is set and the
                    // office has an email address. Like the phone step below, this only turns
                    // flags on and runs only when the cache is first filled.
                    mCachedRentalSecondaryAdvertiser.setEmailEnabled(true);
                }
                if (Strings.isNonEmpty(mCachedRentalSecondaryAdvertiser.getPhone(false))) {
                    mCachedRentalSecondaryAdvertiser.setPhoneEnabled(true);
                }
            }
        }

        return mCachedRentalSecondaryAdvertiser;
    }

    private Advertiser mCachedAgent;

    /**
     * Returns null when there is no agent. On the first call it marks the agent object as type
     * AGENT and sets its displayed and email flags. For example, "agent_and_office" with products
     * ["co_broke"] gives false, while the same type with null products gives true.
     */
    @Override
    public Advertiser getAgent() {
        if (agent == null) {
            return null;
        }

        if (mCachedAgent != null) {
            return mCachedAgent;
        }

        boolean isAgent = false;

        // The emptiness check runs before the switch because a switch on a null String throws
        // NullPointerException.
        if (Strings.isNonEmpty(advertiser_type)) {
            switch (advertiser_type) {
                case AGENT:
                case OFFICE_AND_AGENT:
                    isAgent = true;
                    break;
            }
        }

        if (products != null && !products.contains("agent_business_card".toString())) {
            isAgent = false;
        }

        // The cached object is the agent field itself, so these flag changes are visible through
        // the agent field too.
        mCachedAgent = agent;
        mCachedAgent.setAdvertiserType(AdvertiserType.AGENT);
        mCachedAgent.setDisplayed(isAgent);
        mCachedAgent.setEmailEnabled(isAgent);
        return mCachedAgent;
    }

    @Override
    public AgentBrokerBranding getAgentBrokerBranding() {
        return branding;
    }

    @Override public String getApplicationHref() {
        return application_href;
    }

    @Override
    public float getBaths() {
        // Unlike getNumBaths, this ignores the community maximum for rentals.
        if (baths == null) {
            return 0;
        }

        return baths.floatValue();
    }

    @Override
    public int getBeds() {
        return beds;
    }

    private Advertiser mCachedBroker;

    /**
     * Works like getAgent for the office field: the type is OFFICE, and display and email need
     * "office" or "agent_and_office", plus "office_business_card" when products is non-null.
     */
    @Override
    public Advertiser getBroker() {
        if (office == null) {
            return null;
        }

        if (mCachedBroker != null) {
            return mCachedBroker;
        }

        boolean isOffice = false;
        if (Strings.isNonEmpty(advertiser_type)) {
            switch (advertiser_type) {
                case OFFICE:
                case OFFICE_AND_AGENT:
                    isOffice = true;
                    break;
            }
        }

        if (products != null && !products.contains(
            "office_business_card".toString())) {
            isOffice = false;
        }

        mCachedBroker = office;
        mCachedBroker.setAdvertiserType(AdvertiserType.OFFICE);
        mCachedBroker.setDisplayed(isOffice);
        mCachedBroker.setEmailEnabled(isOffice);
        return mCachedBroker;
    }

    @Override
    public String getBuildingHref() {
        return building_href;
    }

    @Override
    public List<Advertiser> getBusinessCardAdvertisers() {
        List<Advertiser> advertisers = new ArrayList<>();
        // getAdvertisers sets the displayed flags as it runs, so this filter reflects the lookups
        // made during this call.
        for (Advertiser advertiser : getAdvertisers()) {
            if (advertiser.isDisplayed()) {
                advertisers.add(advertiser);
            }
        }
        return advertisers;
    }

    @Override
    public String getCanonicalWebUrl() {
        // Tries web_url first, then the display text's URL, then a URL built from the property id.
        if (!Strings.isEmpty(web_url)) {
            return web_url;
        }

        if (client_display_text != null && !Strings.isEmpty(client_display_text.getWebUrl())) {
            return client_display_text.getWebUrl();
        }

        return formatRdcListingUrl(getPropertyId());
    }

    @Override
    public String getCity() {
        if (address != null) {
            return address.city;
        }

        return "";
    }

    @Override
    public ClientDisplayFlags getClientDisplayFlags() {
        return client_display_flags;
    }

    @Override
    public ClientDisplayText getClientDisplayText() {
        return client_display_text;
    }

    @Override
    public ClientEvents getClientEventData() {
        return client_event_data;
    }

    @Override public List<ItemEntry> getClientOverviewData() {
        // A missing list gives a new empty list each time, so adding to it changes nothing here; a
        // present list is returned itself.
        return client_overview_data == null ? new ArrayList<ItemEntry>() : client_overview_data;
    }

    @Override
    public List<ClientProviderItemEntry> getClientProviderData() {
        if (client_provider_data != null) {
            return client_provider_data;
        }

        return new ArrayList<>();
    }

    @Override
    public Community getCommunity() {
        return community;
    }

    @Override
    public String getCounty() {
        return address != null ? address.county : null;
    }

    @Override
    public String getBuildingName() {
        // Fixed answers for this listing type: no building name, no similar-home query, never a
        // non-dwelling or a building, and recently viewed is supported.
        return null;
    }

    @Override
    public String getSimilarHomeQueryUrl() {
        return null;
    }

    @Override
    public boolean isNonDwelling() {
        return false;
    }

    @Override
    public boolean isBuilding() {
        return false;
    }

    @Override
    public boolean supportRecentlyViewed() {
        return true;
    }

    /**
     * Get the UDB listing ID. Always null for this listing type.
     */
    @Override
    @Deprecated
    public String getUdbListingId() {
        return null;
    }

    @Override
    public boolean supportHiding() {
        // Hiding follows the same rule as saving.
        return isSavable();
    }

    @Override
    public String getDataSourceName() {
        return data_source_name;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getDetailTracking() {
        return detail_tracking;
    }

    @Override
    public String getDisclaimerText() {
        if (lead_forms != null && lead_forms.size() > 0) {
            // Returns the first non-null disclaimer in list order; null when no entry has one.
            for (int i = 0; i < lead_forms.size(); i++) {
                if (lead_forms.get(i).getDisclaimerText() != null) {
                    return lead_forms.get(i).getDisclaimerText();
                }
            }
            return null;
        } else {
            return null;
        }
    }

    @Override
    public List<Advertiser> getEmailAdvertisers() {
        List<Advertiser> advertisers = new ArrayList<>();
        // Filters on the email flags set during the getAdvertisers call just above.
        for (Advertiser advertiser : getAdvertisers()) {
            if (advertiser.isEmailEnabled()) {
                advertisers.add(advertiser);
            }
        }
        return advertisers;
    }

    @Override
    public List<CategorizedFeatures> getFeatures() {
        return features == null ? new ArrayList<CategorizedFeatures>() : features;
    }

    @Override public List<RentalFloorPlan> getFloorPlans() {
        return floor_plans == null ? new ArrayList<RentalFloorPlan>() : floor_plans;
    }

    @Override
    public String getHomevalueWebUrl() {
        return homevalue_web_url;
    }

    @Override public Date getLastUpdate() {
        return last_update;
    }

    @Override
    public LatLong getLatLong() {
        // Null when the pin is suppressed or either coordinate is missing; isLatLongValid also
        // rejects zeros.
        if (isMapPinSuppressed()) {
            return null;
        }

        if (address != null) {
            Double lat = address.getLat();
            Double lon = address.getLon();
            if (lat != null && lon != null) {
                return new LatLong(lat, lon);
            }
        }

        return null;
    }

    @Override
    public PriceHistory getLatestPriceReduced() {
        // Needs at least two entries to compare.
        if (price_history == null || price_history.size() < 2) {
            return null;
        }

        // Walks pairs from the end of the list back to the start and returns the first pair whose
        // later entry is cheaper. For example, prices [300000, 320000, 310000] give the pair at
        // indexes 1 and 2, so 310000 - 320000 = -10000, which is returned as 10000 with the date
        // of index 2.
        for (int idx = price_history.size() - 1; idx >= 1; idx--) {
            PriceHistory i = price_history.get(idx - 1);
            PriceHistory iPlusOne = price_history.get(idx);

            int priceReducedAmount = iPlusOne.price - i.price;
            if (priceReducedAmount < 0) {
                return new PriceHistory(priceReducedAmount * -1, iPlusOne.date);
            }
        }

        return null;
    }

    @Override
    public LeadFormsData.LeadForm getLeadForm(LeadFormsData.LeadFormType leadFormType) {
        if (lead_forms != null && lead_forms.size() > 0) {
            // Returns the form of the first entry, in list order, whose type is CLASSIC or MOVING;
            // entries with a null type are skipped.
            for (LeadFormsData each : lead_forms) {
                LeadFormsData.LeadFormType eachType = each.getLeadFormType();
                if (eachType != null) {
                    switch (eachType) {
                        case CLASSIC:
                        case MOVING:
                            return each.getLeadForm();
                    }
                }
            }
            return null;
        } else {
            return null;
        }
    }

    @Override
    @Deprecated
    public String getLeadGuid() {
        // A new random value on every call, so two calls never return the same id.
        return UUID.randomUUID().toString();
    }

    @Override
    public String getLeadType() {
        // Returns the first non-null lead type in list order.
        if (lead_forms != null && lead_forms.size() > 0) {
            for (int i = 0; i < lead_forms.size(); i++) {
                if (lead_forms.get(i).getLeadType() != null) {
                    return lead_forms.get(i).getLeadType();
                }
            }
            return null;
        } else {
            return null;
        }
    }

    @Override
    public Date getListDate() {
        return list_date;
    }

    @Override public String getListingId() {
        return listing_id;
    }

    @Override
    public List<ListingImageInfo> getListingImageInfos() {
        List<ListingImageInfo> infos = new ArrayList<>();
        if (photos != null) {
            for (Photo photo : photos) {
                // Photos without an href are skipped, so the result can be shorter than getPhotos.
                if (Strings.isNonEmpty(photo.href)) {
                    infos.add(new ListingImageInfo(photo.href));
                }
            }
        }
        return infos;
    }

    @Override
    public ListingProvider getListingProviderUrl() {
        return listing_provider_url;
    }

    @Override
    public int getListingSquareFeet() {
        // A rental with a community reports the community's maximum square feet.
        if (isRental() && community != null) {
            return community.sqftMax;
        }

        return sqft;
    }

    @Override
    public int getLotSquareFeet() {
        if (isRental()) {
            return (int) (lot_sqft + .5);
        }

        return lot_sqft;
    }

    @Override
    public Mls getMls() {
        return mls;
    }

    @Override
    public String getMlsId() {
        return mls_id;
    }

    @Override
    public String getMetaTracking() {
        return mMetaTracking;
    }

    @Override
    public Mortgage getMortgage() {
        return mortgage;
    }

    @Override
    public String getNeighborhood() {
        if (address == null) {
            return null;
        }
        return address.neighborhood_name;
    }

    @Override public float getNumBaths() {
        // A rental with a community reports the community's maximum baths; otherwise this is the
        // same as getBaths.
        if (isRental() && community != null) {
            return community.bathsMax;
        }

        if (baths == null) {
            return 0;
        }

        return baths.floatValue();
    }

    @Override
    public int getNumBeds() {
        return beds;
    }

    @Override
    public int getNumFullBaths() {
        return baths_full;
    }

    @Override
    public int getNumHalfBaths() {
        return baths_half;
    }

    @Override
    public List<OpenHouse> getOpenHouses() {
        return open_houses == null ? new ArrayList<OpenHouse>() : open_houses;
    }

    @Override
    public List<Advertiser> getPhoneAdvertisers() {
        List<Advertiser> advertisers = new ArrayList<>();
        for (Advertiser advertiser : getAdvertisers()) {
            // Only rentals add anything, so for any other listing this list is empty and
            // isPhoneLeadButtonVisible is false.
            if (isRental() && advertiser.isPhoneEnabled()) {
                advertisers.add(advertiser);
            }
        }
        return advertisers;
    }

    @Override
    public Photo getPhoto() {
        return photo;
    }

    @Override
    public int getPhotoCount() {
        return photo_count;
    }

    @Override
    public String getPhotoUrl() {
        if (photo == null) {
            return null;
        }

        return photo.href;
    }

    @Override
    public List<Photo> getPhotos() {
        return photos == null ? new ArrayList<Photo>() : photos;
    }

    @Override
    public String getPlanId() {
        return plan_id;
    }

    @Override
    public String getPostalCode() {
        return address != null ? address.postal_code : null;
    }

    @Override
    public int getPrice() {
        // Rentals with a community report the community's maximum price; this value also feeds the
        // formatted fallback in getPriceLong.
        if (isRental() && community != null) {
            return community.priceMax;
        }

        return price;
    }

    @Override public List<PriceHistory> getPriceHistory() {
        return price_history == null ? new ArrayList<PriceHistory>() : price_history;
    }

    @Override
    public String getPriceLong() {
        if (client_display_text != null && client_display_text.getPriceLong() != null) {
            // "$0/mo" becomes "Contact for Price"; any other text has every ".00" removed, for
            // example "$1,250.00/mo" becomes "$1,250/mo". Without display text, the numeric price
            // is formatted.
            if (client_display_text.getPriceLong().equals("$0/mo")) {
                return "Contact for Price";
            } else {
                return client_display_text.getPriceLong().replace(".00", "");
            }
        }

        return formatListingPrice(getPrice());
    }

    @Override public Advertiser getPrimaryAdvertiser() {
        // New plans use the subdivision advertiser; a new plan with no subdivision falls through
        // to the rental or agent rule.
        if (isNewPlan() && getSubdivision() != null) {
            return getSubdivision().getAdvertiser();
        }
        if (isRental()) {
            return getRentalPrimaryAdvertiser();
        }
        return getAgent();
    }

    @Override
    public List<String> getProducts() {
        return products;
    }

    @Override
    public List<PropertyHistory> getPropertyHistory() {
        return property_history == null ? new ArrayList<PropertyHistory>() : property_history;
    }

    @Override
    public String getPropertyId() {
        return property_id;
    }

    private PropertyIndex mCachedPropertyIndex;

    @Override
    public PropertyIndex getPropertyIndex() {
        if (mCachedPropertyIndex != null) {
            return mCachedPropertyIndex;
        }

        // Built once from the status, ids and plan id, then reused even if those fields change.
        mCachedPropertyIndex =
            new PropertyIndex(getPropertyStatus(), getPropertyId(), getListingId(), plan_id, null);
        return mCachedPropertyIndex;
    }

    @Override
    public PropertyResourceType getPropertyResourceType() {
        PropertyResourceType type;
        // For sale is checked before rental; everything else, including sold listings, maps to
        // not_for_sale.
        if (isForSale()) {
            type = PropertyResourceType.for_sale;
        } else if (isRental()) {
            type = PropertyResourceType.for_rent;
        } else {
            type = PropertyResourceType.not_for_sale;
        }
        return type;
    }

    @Override
    public PropertyStatus getPropertyStatus() {
        return prop_status;
    }

    @Override
    public String getPropertySubType() {
        return prop_sub_type;
    }

    @Override
    public String getPropertyType() {
        return prop_type != null ? prop_type.name() : null;
    }

    @Override public Advertiser getSecondaryAdvertiser() {
        // New plans never have a secondary advertiser, with or without a subdivision.
        if (isNewPlan()) {
            return null;
        }
        if (isRental()) {
            return getRentalSecondaryAdvertiser();
        }

        return getBroker();
    }

    @Override
    public Date getSoldDate() {
        return sold_date;
    }

    @Override
    public List<SoldHistory> getSoldHistory() {
        return sold_history == null ? new ArrayList<SoldHistory>() : sold_history;
    }

    @Override
    public SourceTypeRent getSource() {
        return source;
    }

    @Override
    public String getStateCode() {
        return address != null ? address.state_code : "";
    }

    @Override
    public String getStatus() {
        return status;
    }

    @Override
    public SubDivision getSubdivision() {
        return subdivision;
    }

    @Override
    public List<TaxHistory> getTaxHistory() {
        return tax_history == null ? new ArrayList<TaxHistory>() : tax_history;
    }

    @Override
    public List<CategoryEntry> getTerms() {
        return terms;
    }

    @Override
    public Map<String, String> getTrackingParams() {
        // Any exception, including one from a null mMetaData, gives an empty immutable map.
        try {
            return mMetaData.getTrackingParams();
        } catch (Exception ignored) {
        }
        return Collections.emptyMap();
    }

    @Override
    public Integer getYearBuilt() {
        return year_built;
    }

    @Override public boolean hasFloorPlanData() {
        return floor_plans != null && floor_plans.size() > 0;
    }

    @Override
    public boolean hasSpecials() {
        // isRental already guarantees that client_display_flags is non-null here.
        if (isRental()) {
            return client_display_flags.hasSpecials();
        }
        return false;
    }

    @Override public boolean isCoStarListing() {
        // Data source names are compared ignoring case, and a null name is false.
        return getDataSourceName() != null && getDataSourceName().equalsIgnoreCase("co-star");
    }

    @Override public boolean isCobrokered() {
        // When products is present, it alone decides, so a list without "co_broke" gives false
        // whatever the flags say.
        if (products != null) {
            return products.contains("co_broke");
        } else {
            return getClientDisplayFlags() != null && getClientDisplayFlags().isCoBrokeEmail();
        }
    }

    /**
     * Client specific Community rental
     */
    @Override public boolean isCommunityRental() {
        return isRental() && SourceTypeRent.community.equals(source);
    }

    @Override
    public boolean isContingent() {
        return client_display_flags != null && client_display_flags.isContingent();
    }

    @Override
    public boolean isCozy() {
        return getDataSourceName() != null && getDataSourceName().equalsIgnoreCase("cozy");
    }

    @Override public boolean isEmailLeadButtonVisible() {
        // The email button also needs co-brokering, a classic form that must be shown, or at least
        // one email advertiser.
        if (!isLeadFormVisible()) {
            return false;
        }

        LeadFormsData.LeadForm classicLeadForm = getLeadForm(LeadFormsData.LeadFormType.CLASSIC);
        boolean isLeadFormRequiredToDisplay =
            classicLeadForm != null ? classicLeadForm.isLeadFormRequiredToDisplay() : false;
        boolean isCoBrokerOrConsumerEmailAdvertiserAvailable =
            isCobrokered() || isLeadFormRequiredToDisplay || getEmailAdvertisers().size() > 0;
        return isCoBrokerOrConsumerEmailAdvertiserAvailable;
    }

    @Override public boolean isForSale() {
        ClientDisplayFlags flags = client_display_flags;

        if (flags != null && flags.getPresentationStatus() != null) {
            return flags.getPresentationStatus() == PropertyStatus.for_sale;
        }

        return false;
    }

    @Override
    public boolean isForeclosure() {
        // Matches only whole comma-separated entries with no spaces, ignoring case. For example,
        // "short_sale,Foreclosure" is true, while "preforeclosure" and "short_sale, foreclosure"
        // are false.
        if (Strings.isEmpty(distressed)) {
            return false;
        }

        return FORECLOSURE_PATTERN.matcher(distressed).find();
    }

    @Override public boolean isFromApartmentList() {
        return getDataSourceName() != null && getDataSourceName().equalsIgnoreCase("apartmentlist");
    }

    @Override
    public boolean isJustTakenOffMarket() {
        ClientDisplayFlags flags = client_display_flags;

        if (flags != null && flags.getPresentationStatus() != null) {
            return flags.getPresentationStatus() == PropertyStatus.just_taken_off_market;
        }

        return false;
    }

    @Override
    public boolean isLCMEnabled() {
        ClientDisplayFlags flags = client_display_flags;
        return (flags != null && flags.isLCMEnabled());
    }

    @Override
    public boolean isLatLongValid() {
        LatLong latlong = getLatLong();
        // A zero latitude or longitude counts as invalid, for example (0, -122).
        return latlong != null && (latlong.getLatitude() != 0 && latlong.getLongitude() != 0);
    }

    @Override public boolean isLeadFormVisible() {
        LeadFormsData.LeadForm classicLeadForm = getLeadForm(LeadFormsData.LeadFormType.CLASSIC);
        boolean isLeadFormRequiredToDisplay =
            classicLeadForm != null ? classicLeadForm.isLeadFormRequiredToDisplay() : false;

        // Sold and not-for-sale listings never show the form. Each advertiser getter re-runs
        // getAdvertisers, so the flags are recomputed up to three times.
        return !isSold() && !isNotForSale() && (getEmailAdvertisers().size() > 0
            || getPhoneAdvertisers().size() > 0 || getBusinessCardAdvertisers().size() > 0
            || isCobrokered() || isLeadFormRequiredToDisplay);
    }

    @Override
    public boolean isMapPinSuppressed() {
        // Rentals read the suppress flag from the display flags; other listings read the
        // "suppress_map_pin" product.
        if (isRental()) {
            return client_display_flags != null && client_display_flags.isSuppressMapPin();
        } else {
            return products != null && products.contains("suppress_map_pin");
        }
    }

    @Override public boolean isMlsRental() {
        return isRental() && SourceTypeRent.mls.equals(source);
    }

    @Override
    public boolean isNewListing() {
        if (client_display_flags != null) {
            return client_display_flags.isNewListing();
        }

        return false;
    }

    @Override public boolean isNewPlan() {
        // Any non-empty plan id makes the listing a new plan, which changes the advertiser choice
        // and blocks saving.
        return Strings.isNonEmpty(plan_id);
    }

    @Override
    public boolean isNotForSale() {
        ClientDisplayFlags flags = client_display_flags;

        if (flags != null && flags.getPresentationStatus() != null) {
            return flags.getPresentationStatus() == PropertyStatus.not_for_sale;
        }

        return false;
    }

    @Override
    public boolean isPending() {
        if (client_display_flags != null) {
            return client_display_flags.isPending();
        }

        return false;
    }

    @Override
    public boolean isPhoneLeadButtonVisible() {
        if (!isLeadFormVisible()) {
            return false;
        }

        return getPhoneAdvertisers().size() > 0;
    }

    /*
     * Null when there are no client display flags.
     */
    @Override
    public Boolean isPhoneRequired4LeadForm() {
        if (getClientDisplayFlags() == null) {
            return null;
        }
        return getClientDisplayFlags().isLeadFormPhoneRequired();
    }

    @Override public boolean isPriceReduced() {
        // isRental guarantees that the flags are non-null. Other listings need a reduction date
        // and must not be sold.
        if (isRental()) {
            return client_display_flags.isPriceReduced();
        }

        // client is responsible for not having any logic which can lead to displaying a
        // Price Reduced indicator for a Sold property
        return price_reduced_date != null && !isSold();
    }

    @Override public boolean isRental() {
        // Only a for_rent presentation status counts, so null flags or a null status give false.
        return client_display_flags != null
            && client_display_flags.getPresentationStatus() == PropertyStatus.for_rent;
    }

    @Override public boolean isSavable() {
        if (isNewPlan()) {
            return false;
        }

        // New plans are never savable; otherwise the presentation status decides, and a missing
        // status gives false.
        PropertyStatus status = client_display_flags != null
            ? client_display_flags.getPresentationStatus() : null;
        return status != null ? status.isSaveable() : false;
    }

    @Override public boolean isShowcase() {
        // When flags are present they decide; the "enhanced" product is consulted only when flags
        // are missing.
        if (client_display_flags != null) {
            return client_display_flags.isShowcase();
        }
        return products != null && products.contains("enhanced");
    }

    @Override
    public boolean isSold() {
        ClientDisplayFlags flags = client_display_flags;

        // With no presentation status, a non-null sold date alone marks the listing as sold.
        if (flags != null && flags.getPresentationStatus() != null) {
            return flags.getPresentationStatus() == PropertyStatus.recently_sold;
        }

        return sold_date != null;
    }

    @Override public boolean isUnitRental() {
        return isRental() && SourceTypeRent.unit_rental.equals(source);
    }

    @Override
    public boolean isValid() {
        // Valid when any one of the three ids is non-empty.
        return !Strings.isEmpty(listing_id) || !Strings.isEmpty(property_id)
            || !Strings.isEmpty(plan_id);
    }

    @Override
    public boolean needContactALender() {
        if (client_display_flags != null) {
            return client_display_flags.isShowContactALenderInLeadForm();
        }

        return false;
    }

    public MapiListingDetail(String property_id) {
        this.property_id = property_id;
    }

    private String formatListingPrice(long price) {
        // Dropping fractions gives "$450,000" for 450000. A price of 0 formats as "$0", and the
        // zero is replaced to give "$ --".
        CURRENCY_FORMATTER.setMaximumFractionDigits(0);
        String formattedPrice = CURRENCY_FORMATTER.format(price);
        // For price suppression, remove the '0', with a space before the two dashes.
        if (price == 0) {
            formattedPrice = formattedPrice.replace("0", " " + PRICE_SUPPRESSED_DASHES);
        }

        return formattedPrice;
    }

    /**
     * Format listing urls, so they are unique & consistent:
     * realtor.com/search/listingdetail.aspx?mprid=626691070
     */
    private String formatRdcListingUrl(final String mprId) {
        // Joins a fixed scheme, host and path with the mprid parameter set to the given id.
        final StringBuilder builder = new StringBuilder();
        builder.append("http://");
        builder.append("www.obdato.com");
        builder.append("/search/listingdetail.aspx");
        builder.append("?");
        builder.append("mprid=");
        builder.append(mprId);
        return builder.toString();
    }
}
