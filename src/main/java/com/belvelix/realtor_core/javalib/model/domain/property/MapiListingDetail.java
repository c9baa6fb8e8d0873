/*
 * Wraps one property listing's raw fields and turns them into the display decisions a client
 * needs: which advertisers appear as business cards or email and phone contacts, whether lead
 * forms and buttons show, the presentation status, and prices, sizes and links. Most status checks
 * read the presentation status in client_display_flags; the `products` codes and `source` decide
 * advertiser visibility. Advertiser lookups are lazy: the agent, broker and rental card
 * advertisers are cached on first use, and their displayed, email and phone flags are set on the
 * shared Advertiser objects themselves. getAdvertisers fetches the primary and secondary
 * advertisers before the email and phone ones, so the rental caches are filled before the email
 * and phone getters compare against them.
 */
package com.belvelix.realtor_core.javalib.model.domain.property;

import com.belvelix.realtor_core.javalib.model.LeadFormsData;
import com.belvelix.realtor_core.javalib.model.ListingDetail;
import com.belvelix.realtor_core.javalib.model.ListingImageInfo;
import com.belvelix.realtor_core.javalib.model.domain.Address;
import com.belvelix.realtor_core.javalib.model.domain.ClientProviderItemEntry;
import com.belvelix.realtor_core.javalib.model.domain.LatLong;
import com.belvelix.realtor_core.javalib.model.domain.ListingProvider;
import com.belvelix.realtor_core.javalib.model.domain.MapiPagingMetadata;
import com.belvelix.realtor_core.javalib.model.domain.Photo;
import com.belvelix.realtor_core.javalib.model.domain.RentalFloorPlan;
import com.belvelix.realtor_core.javalib.model.domain.agent.Advertiser;
import com.belvelix.realtor_core.javalib.model.domain.agent.AdvertiserType;
import com.belvelix.realtor_core.javalib.model.domain.agent.AgentBrokerBranding;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyResourceType;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyType;
import com.belvelix.realtor_core.javalib.model.domain.enums.SourceTypeRent;
import com.belvelix.realtor_core.javalib.model.domain.mls.Mls;
import com.belvelix.realtor_core.javalib.utils.ListingUtil;
import com.belvelix.realtor_core.utils.Strings;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * The m-prefixed caches are ordinary, non-transient fields, so a serialized instance carries any
 * advertiser or index already cached, along with the flag changes made on those objects.
 */
public class MapiListingDetail implements ListingDetail, Serializable {

    /**
     * Matches "foreclosure" only as a whole comma-separated item, ignoring case:
     * "short_sale,Foreclosure" matches through the ",foreclosure$" branch, while "preforeclosure"
     * and "short_sale, foreclosure" (space after the comma) do not.
     */
    private static final Pattern FORECLOSURE_PATTERN = Pattern.compile("(^foreclosure$)|(^foreclosure,)|(,foreclosure$)|(,foreclosure,)",
        Pattern.CASE_INSENSITIVE);
    /**
     * Values of advertiser_type; getAgent accepts AGENT or OFFICE_AND_AGENT and getBroker accepts
     * OFFICE or OFFICE_AND_AGENT, so "agent_and_office" can enable both cards.
     */
    private static final String AGENT = "agent";
    private static final String OFFICE = "office";
    private static final String OFFICE_AND_AGENT = "agent_and_office";

    private String property_id;
    /**
     * Starts as `other`, so getPropertyType returns "other" unless a different value, or null, is
     * assigned.
     */
    private PropertyType prop_type = PropertyType.other;
    private String prop_sub_type;
    private String raw_prop_type;
    private int price;
    private String status;
    private PropertyStatus prop_status;
    private int beds;
    private int sqft;
    private int lot_sqft;
    private Date sold_date;
    private Date list_date;
    private Date price_reduced_date;
    private SourceTypeRent source;

    private List<Photo> photos;
    private int photo_count;
    private Photo photo;
    private Address address;
    private Video virtual_tour;
    private List<Matterport> matterports;
    private Community community;
    private List<CategorizedFeatures> features;
    private List<RentalFloorPlan> floor_plans;
    private String description;
    private List<PriceHistory> price_history;
    private List<SoldHistory> sold_history;
    private List<PropertyHistory> property_history;
    private String permalink;
    private List<TaxHistory> tax_history;
    /**
     * Built once by getPropertyIndex; later changes to the ids, status or mls are not reflected in
     * it.
     */
    private PropertyIndex mCachedPropertyIndex;
    private List<ItemEntry> client_overview_data;
    private List<ClientProviderItemEntry> client_provider_data;

    /**
     * The agent and broker caches point to the same objects as `agent` and `office`, so the flags
     * set on them also show through those fields.
     */
    private Advertiser mCachedAgent;
    private Advertiser mCachedBroker;
    private String mls_id;
    private Mls mls;
    private int product_code;
    private String web_url;
    private ClientDisplayFlags client_display_flags;
    private ClientDisplayText client_display_text;

    private String plan_id;
    private String building_href;
    private String application_href;

    private String detail_tracking;
    private String data_source_name;
    private List<Neighborhood> neigbourhoods;
    private int baths_half;
    private int baths_full;
    private Double baths;
    private Mortgage mortgage;
    private ClientDisplayData client_display_data;
    private String listing_id;
    private List<OpenHouse> open_houses;
    private ListingProvider listing_provider_url;
    private List<LeadFormsData> lead_forms;
    private String homevalue_web_url;

    private Advertiser office;
    private Advertiser agent;
    /**
     * The rental caches keep only non-null results, so a lookup that found nothing runs again on
     * the next call.
     */
    private Advertiser mCachedRentalPrimaryAdvertiser;
    private Advertiser mCachedRentalSecondaryAdvertiser;
    private List<Advertiser> advertisers;

    private String advertiser_type;
    private ClientEvents client_event_data;
    private List<String> products;

    private Advertiser buyer_office;
    private Advertiser buyer_agent_for_far;
    private Date last_update;

    private Date last_refreshed;
    private String distressed;
    private SubDivision subdivision;

    private Boolean is_showcase;

    /**
     * Public and possibly unset; getTrackingParams relies on catching the resulting exception.
     */
    public MapiPagingMetadata mMetaData;
    public String mMetaTracking;
    private List<String> rex_codes;
    private List<CategoryEntry> terms;
    private List<PublicRecords> public_records;
    private AgentBrokerBranding branding;
    private DataProvider data_provider;
    private Integer year_built;
    private boolean pending;
    private Date removed_from_mls_date;
    private Boolean new_listing;
    private Boolean reduced;
    private Boolean recently_sold;

    public MapiListingDetail() {
    }

    public MapiListingDetail(String property_id) {
        this.property_id = property_id;
    }

    @Override
    public String getDetailTracking() {
        return detail_tracking;
    }

    @Override
    public boolean hasFloorPlanData() {
        return floor_plans != null && floor_plans.size() > 0;
    }

    @Override
    public String getDataSourceName() {
        return data_source_name;
    }

    @Override
    public String get3dTourUrl() {

        // Only the first Matterport entry is used; an empty or missing list gives null.
        if (matterports == null || matterports.size() == 0) {
            return null;
        }

        return matterports.get(0).url;
    }

    @Override
    public String getCanonicalWebUrl() {
        // Three-step fallback: the explicit web_url, then the display text's URL, then a URL built
        // from the property id.
        if (!Strings.isEmpty(web_url)) {
            return web_url;
        }
        if (client_display_text != null && !Strings.isEmpty(client_display_text.getWebUrl())) {
            return client_display_text.getWebUrl();
        }
        return formatRdcListingUrl(getPropertyId());
    }

    /**
     * Builds the listing detail url from the given id.
     *
     * @param propertyId property id
     * @return listing detail url
     */
    private String formatRdcListingUrl(String propertyId) {
        // The id is appended directly after the fixed path ending in "_M", so id "123" ends the
        // URL with "_M123".
        return "https://www.homes.example/realestateandhomes-detail/_M" + propertyId;
    }

    @Override
    public Address getAddress() {
        return address;
    }

    /**
     * @return the building_href
     */
    @Override
    public String getBuildingHref() {
        return building_href;
    }

    /**
     * @return the application_href
     */
    @Override
    public String getApplicationHref() {
        return application_href;
    }

    @Override
    public String getDescription() {

        return description;
    }

    @Override
    public Map<String, String> getTrackingParams() {
        try {
            // Any exception, including the one thrown when mMetaData is null, yields the shared
            // empty map from Collections, which cannot be modified.
            return mMetaData.getTrackingParams();
        } catch (Exception e) {
            return Collections.emptyMap();
        }
    }

    @Override
    public String getMetaTracking() {
        return mMetaTracking;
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
    public boolean isLeadFormVisible() {
        boolean retValue = false;

        // The CLASSIC type is passed, but the form returned depends on how ListingUtil picks one
        // from lead_forms.
        LeadFormsData.LeadForm leadForm = getLeadForm(LeadFormsData.LeadFormType.CLASSIC);
        boolean isMustbeDisplayed = false;
        if (leadForm != null) {
            isMustbeDisplayed = leadForm.isLeadFormRequiredToDisplay();
        }

        // The form shows only for listings that are neither sold nor off market, and for sale
        // listings only when the lead form demands it. Beyond that it needs at least one email,
        // phone or card advertiser, co-brokering, or that same demand. For example, a rental with
        // one email-enabled advertiser shows it, while a for sale listing whose form is not
        // required never does.
        if (!isSold() && !isNotForSale() && (!isForSale() || isMustbeDisplayed) && (getEmailAdvertisers().size() > 0 || getPhoneAdvertisers().size() > 0 || getBusinessCardAdvertisers().size() > 0 || isCobrokered() || isMustbeDisplayed)) {
            retValue = true;
        }
        return retValue;
    }

    @Override
    public boolean needContactALender() {
        // False when the display flags are missing.
        return client_display_flags != null && client_display_flags.isShowContactALenderInLeadForm();
    }

    @Override
    public Mortgage getMortgage() {
        return mortgage;
    }

    /**
     * Email advertiser for sale listings only; community and unit rentals never get one. The
     * result is marked as not displayed, unless getLeadAdvertiser hands back the same instance
     * as a cached rental card advertiser, whose displayed flag is left as is.
     */
    private Advertiser getEmailAdvertiser() {
        Advertiser email_advertiser = null;
        if (client_display_data == null) {
            return email_advertiser;
        }
        // Community and unit rentals get no email advertiser; their contacts come from the rental
        // card advertisers.
        boolean isCommunity = SourceTypeRent.community.equals(source);
        boolean isUnitRental = SourceTypeRent.unit_rental.equals(source);
        if (isCommunity || isUnitRental) {
            email_advertiser = null;
        } else {
            email_advertiser = getLeadAdvertiser(client_display_data.primary_advertiser_for_email);
            // The comparison is by identity, so only the exact cached rental card instances keep
            // the displayed flag the rental getters gave them; any other match is hidden from the
            // business card list.
            if (email_advertiser != null && email_advertiser != mCachedRentalPrimaryAdvertiser
                && email_advertiser != mCachedRentalSecondaryAdvertiser) {
                email_advertiser.setDisplayed(false);
            }
        }

        return email_advertiser;
    }

    /**
     * Phone counterpart of getEmailAdvertiser with the same source and display rules.
     */
    private Advertiser getPhoneAdvertiser() {
        Advertiser phone_advertiser = null;
        if (client_display_data == null) {
            return phone_advertiser;
        }
        // Community and unit rentals never get a phone advertiser.
        boolean isCommunity = SourceTypeRent.community.equals(source);
        boolean isUnitRental = SourceTypeRent.unit_rental.equals(source);
        if (isCommunity || isUnitRental) {
            phone_advertiser = null;
        } else {
            phone_advertiser = getLeadAdvertiser(client_display_data.primary_advertiser_for_phone);
            // As in getEmailAdvertiser, only the cached rental card instances escape being marked
            // not displayed.
            if (phone_advertiser != null && phone_advertiser != mCachedRentalPrimaryAdvertiser
                && phone_advertiser != mCachedRentalSecondaryAdvertiser) {
                phone_advertiser.setDisplayed(false);
            }
        }

        return phone_advertiser;
    }

    private Advertiser getLeadAdvertiser(long advertiser_id) {
        // An id of 0 means no advertiser is assigned. Otherwise the first entry in `advertisers`
        // whose advertiserId equals the id is returned, so a duplicate id later in the list is
        // never reached.
        if (advertiser_id == 0 || advertisers == null) {
            return null;
        }

        for (Advertiser advertiser : advertisers) {
            if (advertiser.advertiserId == advertiser_id) {
                return advertiser;
            }
        }
        return null;
    }

    @Override
    public List<String> getProducts() {
        return products;
    }

    private Advertiser getRentalPrimaryAdvertiser() {
        // Once cached, the advertiser and its flags are returned as is; a change to `products` or
        // `source` afterwards has no effect.
        if (mCachedRentalPrimaryAdvertiser != null) {
            return mCachedRentalPrimaryAdvertiser;
        }
        if (client_display_data == null) {
            return null;
        }

        boolean isCommunity = SourceTypeRent.community.equals(source);
        boolean isUnitRental = SourceTypeRent.unit_rental.equals(source);
        // Community rentals use the community office card and unit rentals the unit rental card;
        // both are displayed only with the "enhanced" product. Any other source, including null,
        // uses the MLS agent card, displayed only with "agent_business_card".
        if (isCommunity) {
            mCachedRentalPrimaryAdvertiser = getLeadAdvertiser(client_display_data.advertiser_for_community_office_card);
            if (mCachedRentalPrimaryAdvertiser != null) {
                mCachedRentalPrimaryAdvertiser.setDisplayed(products != null && products.contains("enhanced"));
            }
        } else if (isUnitRental) {
            mCachedRentalPrimaryAdvertiser = getLeadAdvertiser(client_display_data.advertiser_for_unit_rental_card);
            if (mCachedRentalPrimaryAdvertiser != null) {
                mCachedRentalPrimaryAdvertiser.setDisplayed(products != null && products.contains("enhanced"));
            }
        } else {
            mCachedRentalPrimaryAdvertiser = getLeadAdvertiser(client_display_data.advertiser_for_mls_agent_card);
            if (mCachedRentalPrimaryAdvertiser != null) {
                mCachedRentalPrimaryAdvertiser.setDisplayed(products != null && products.contains("agent_business_card"));
            }
        }

        return mCachedRentalPrimaryAdvertiser;
    }

    private Advertiser getRentalSecondaryAdvertiser() {
        if (mCachedRentalSecondaryAdvertiser != null) {
            return mCachedRentalSecondaryAdvertiser;
        }
        if (client_display_data == null) {
            return null;
        }

        boolean isCommunity = SourceTypeRent.community.equals(source);
        boolean isUnitRental = SourceTypeRent.unit_rental.equals(source);
        if (isCommunity) {
            mCachedRentalSecondaryAdvertiser = getLeadAdvertiser(client_display_data.advertiser_for_community_management_card);
            if (mCachedRentalSecondaryAdvertiser != null) {
                mCachedRentalSecondaryAdvertiser.setDisplayed(products != null && products.contains("enhanced"));
            }
        } else if (isUnitRental) {
            // Unit rentals have no secondary card, and this null is not cached.
            mCachedRentalSecondaryAdvertiser = null;
        } else {
            mCachedRentalSecondaryAdvertiser = getLeadAdvertiser(client_display_data.advertiser_for_mls_office_card);
            if (mCachedRentalSecondaryAdvertiser != null) {
                mCachedRentalSecondaryAdvertiser.setDisplayed(products != null && products.contains("office_business_card"));
                // With no email-primary id (0), an office that has an email address becomes an
                // email target, so the listing still has someone to email. These flags are only
                // ever turned on here, never off.
                if (client_display_data.primary_advertiser_for_email == 0 && Strings.isNonEmpty(mCachedRentalSecondaryAdvertiser.email)) {
                    mCachedRentalSecondaryAdvertiser.setEmailEnabled(true);
                }
                if (Strings.isNonEmpty(mCachedRentalSecondaryAdvertiser.getPhone(false))) {
                    mCachedRentalSecondaryAdvertiser.setPhoneEnabled(true);
                }
            }
        }

        return mCachedRentalSecondaryAdvertiser;
    }

    @Override
    public Advertiser getAgent() {
        // A missing agent gives null before the cache is checked, so the cache is only used while
        // `agent` is set.
        if (agent == null) {
            return null;
        }
        if (mCachedAgent != null) {
            return mCachedAgent;
        }
        // For example, advertiser_type "agent_and_office" with products ["agent_business_card"]
        // gives true. The same type with products lacking that code gives false, and with products
        // null the type alone decides.
        boolean showAsAdvertiser = Strings.isNonEmpty(advertiser_type) && (advertiser_type.equals(AGENT) || advertiser_type.equals(OFFICE_AND_AGENT));

        if (products != null) {
            showAsAdvertiser = products.contains("agent_business_card") && showAsAdvertiser; // gate whether we show as advertiser based on adv_type and product availability
        }

        // The agent object itself is changed: it is tagged as AGENT and its displayed and email
        // flags both follow showAsAdvertiser.
        mCachedAgent = agent;
        mCachedAgent.setAdvertiserType(AdvertiserType.AGENT);
        mCachedAgent.setDisplayed(showAsAdvertiser);
        mCachedAgent.setEmailEnabled(showAsAdvertiser);
        return mCachedAgent;
    }

    @Override
    public Advertiser getBuyerAgent() {
        return buyer_agent_for_far;
    }

    @Override
    public Advertiser getBroker() {
        // Mirrors getAgent for the office: a missing office gives null and the first result is
        // cached.
        if (office == null) {
            return null;
        }
        if (mCachedBroker != null) {
            return mCachedBroker;
        }
        boolean showAsAdvertiser = Strings.isNonEmpty(advertiser_type) && (advertiser_type.equals(OFFICE) || advertiser_type.equals(OFFICE_AND_AGENT));

        if (products != null) {
            // With products present, the office card also needs the "office_business_card" code;
            // with products null the type alone decides.
            showAsAdvertiser = products.contains("office_business_card") && showAsAdvertiser;
        }

        // As with the agent, the office object itself is tagged as OFFICE and gets the same value
        // for its displayed and email flags.
        mCachedBroker = office;
        mCachedBroker.setAdvertiserType(AdvertiserType.OFFICE);
        mCachedBroker.setDisplayed(showAsAdvertiser);
        mCachedBroker.setEmailEnabled(showAsAdvertiser);
        return mCachedBroker;
    }

    @Override
    public Advertiser getBuyerOffice() {
        return buyer_office;
    }

    @Override
    public Advertiser getPrimaryAdvertiser() {
        Advertiser advertiser = null;
        // Precedence: a new plan with a subdivision uses the subdivision's advertiser, then
        // rentals use the rental primary card, and everything else uses the listing agent. A new
        // plan without a subdivision falls through to the rental or agent branches.
        if (isNewPlan() && getSubdivision() != null) {
            advertiser = getSubdivision().getAdvertiser();
        } else if (isRental()) {
            advertiser = getRentalPrimaryAdvertiser();
        } else {
            advertiser = getAgent();
        }
        return advertiser;
    }

    @Override
    public Advertiser getSecondaryAdvertiser() {
        Advertiser advertiser = null;
        // New plans and spec homes have no secondary advertiser; rentals use the rental secondary
        // card and the rest use the broker.
        if (isNewPlan() || isNewPlanSpecHome()) {
            advertiser = null;
        } else if (isRental()) {
            advertiser = getRentalSecondaryAdvertiser();
        } else {
            advertiser = getBroker();
        }
        return advertiser;

    }

    /**
     * Order matters: primary, secondary, then email and phone advertisers. The email and phone
     * ones are added only if not already in the list, which is checked with equals.
     */
    @Override
    public List<Advertiser> getAdvertisers() {

        // A new list is built on every call. Each getter runs more than once, and the email and
        // phone getters set their displayed flag again on each run.
        List<Advertiser> advertiserList = new ArrayList<>();

        if (getPrimaryAdvertiser() != null) {
            advertiserList.add(getPrimaryAdvertiser());
        }

        if (getSecondaryAdvertiser() != null) {
            advertiserList.add(getSecondaryAdvertiser());
        }

        // contains uses equals, so an email advertiser equal to the primary or secondary is not
        // added a second time.
        if (getEmailAdvertiser() != null && !advertiserList.contains(getEmailAdvertiser())) {
            advertiserList.add(getEmailAdvertiser());
        }

        // The phone advertiser is skipped when it equals any entry already added, including the
        // email advertiser.
        if (getPhoneAdvertiser() != null && !advertiserList.contains(getPhoneAdvertiser())) {
            advertiserList.add(getPhoneAdvertiser());
        }

        return advertiserList;
    }

    @Override
    public List<Advertiser> getBusinessCardAdvertisers() {
        List<Advertiser> businessCardAdvertisers = new ArrayList<>();
        // Only displayed advertisers are kept: email and phone advertisers were marked not
        // displayed unless they are the cached rental card instances.
        for (Advertiser advertiser : getAdvertisers()) {
            if (advertiser.isDisplayed()) {
                businessCardAdvertisers.add(advertiser);
            }
        }
        return businessCardAdvertisers;
    }

    @Override
    public String getMlsId() {
        return mls_id;
    }

    @Override
    public PropertyStatus getPropertyStatus() {
        return prop_status;
    }

    @Override
    public String getPropertyType() {
        // Gives null only when prop_type has been set to null, since it starts as `other`.
        return prop_type != null ? prop_type.name() : null;
    }

    @Override
    public String getPropertySubType() {
        return prop_sub_type;
    }

    @Override
    public String getRawPropertyType() {
        return raw_prop_type;
    }

    @Override
    public String getStatus() {
        return status;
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
    public String getVirtualTourUrl() {
        if (virtual_tour == null) {
            return null;
        }
        return virtual_tour.getHref();
    }

    @Override
    public String getPriceLong() {
        if (client_display_text != null && client_display_text.getPriceLong() != null) {
            // A zero monthly price gives "Contact for Price" instead of "$0/mo".
            if (client_display_text.getPriceLong().equals("$0/mo")) {
                return "Contact for Price";
            }
            // Every ".00" is removed, so "$1,500.00/mo" becomes "$1,500/mo".
            return client_display_text.getPriceLong().replace(".00", "");
        } else {
            // Without display text, getPrice is formatted, which is the community's priceMax for
            // community-backed rentals.
            return ListingUtil.formatPrice(getPrice(), isSold());
        }
    }

    @Override
    public java.util.Date getLastUpdate() {
        return last_update;
    }

    @Override
    public String getAddressLine() {
        // Missing address gives "" for line, city and state code but null for county and postal
        // code.
        return address != null ? address.line : "";
    }

    @Override
    public String getCity() {
        return address != null ? address.city : "";
    }

    @Override
    public String getCounty() {
        return address != null ? address.county : null;
    }

    @Override
    public String getStateCode() {
        return address != null ? address.state_code : "";
    }

    @Override
    public String getPostalCode() {
        return address != null ? address.postal_code : null;
    }

    @Override
    public LatLong getLatLong() {
        LatLong latLong = null;
        // A suppressed map pin hides the coordinates even when the address has them.
        if (!isMapPinSuppressed() && address != null) {
            Double latitude = address.getLat();
            Double longitude = address.getLon();
            if (latitude != null && longitude != null) {
                latLong = new LatLong(latitude, longitude);
            }
        }
        return latLong;
    }

    @Override
    public boolean isLatLongValid() {
        LatLong location = getLatLong();
        // A zero in either coordinate counts as invalid, so (0.0, -74.0) fails, as does a missing
        // LatLong.
        return location != null && location.getLatitude() != 0 && location.getLongitude() != 0;
    }

    @Override
    public int getListingSquareFeet() {
        // Rentals with community data report the community's largest unit size instead of the
        // listing's sqft.
        return isRental() && community != null ? community.sqftMax : sqft;
    }

    @Override
    public int getLotSquareFeet() {
        return isRental() ? (int) (lot_sqft + .5) : lot_sqft;
    }

    @Override
    public Date getSoldDate() {
        return sold_date;
    }

    @Override
    public Date getListDate() {
        return list_date;
    }

    @Override
    public ClientEvents getClientEventData() {
        return client_event_data;
    }

    @Override
    public String getListingId() {
        return listing_id;
    }

    @Override
    public String getPropertyId() {
        return property_id;
    }

    @Override
    public PropertyIndex getPropertyIndex() {
        // The index is built from the ids and status at the first call and reused after that.
        if (mCachedPropertyIndex != null) {
            return mCachedPropertyIndex;
        }
        mCachedPropertyIndex = new PropertyIndex(getPropertyStatus(), getPropertyId(), getListingId(), getPlanId(), getNewPlanSpecId(), null);
        return mCachedPropertyIndex;
    }

    @Override
    public PropertyResourceType getPropertyResourceType() {
        // Checked in this order; sold, pending, off-market and any other status, including missing
        // flags, fall to not_for_sale.
        if (isForSale()) {
            return PropertyResourceType.for_sale;
        }

        if (isRental()) {
            return PropertyResourceType.for_rent;
        }

        return PropertyResourceType.not_for_sale;
    }

    @Override
    public String getNewPlanSpecId() {
        // isNewPlanSpecHome has already checked that mls is not null and has a non-empty id.
        return isNewPlanSpecHome() ? mls.getId() : null;
    }

    @Override
    public String getDisclaimerText() {

        // Returns the disclaimer of the first lead form that has one.
        if (lead_forms != null && lead_forms.size() > 0) {
            for (int i = 0; i < lead_forms.size(); i++) {
                LeadFormsData current_leadForm = lead_forms.get(i);
                if (current_leadForm.getDisclaimerText() != null) {
                    return current_leadForm.getDisclaimerText();
                }
            }
        }
        return null;
    }

    @Override
    @Deprecated
    public String getLeadGuid() {
        // Gives a new random UUID on every call, so two calls never agree.
        return UUID.randomUUID().toString();
    }

    @Override
    public String getLeadType() {
        if (lead_forms != null && lead_forms.size() > 0) {
            for (int i = 0; i < lead_forms.size(); i++) {
                LeadFormsData current_leadForm = lead_forms.get(i);
                if (current_leadForm.getLeadType() != null) {
                    return current_leadForm.getLeadType();
                }
            }
        }
        return null;
    }

    @Override
    public LeadFormsData.LeadForm getLeadForm(LeadFormsData.LeadFormType type) {
        // The lead form is picked from the whole lead_forms list by ListingUtil.
        return ListingUtil.getLeadForm(this.lead_forms);
    }

    @Override
    public LeadFormsData getLeadFormData(LeadFormsData.LeadFormType type) {
        return ListingUtil.getPreferredLeadFormsData(lead_forms);
    }

    @Override
    public ListingProvider getListingProviderUrl() {
        return listing_provider_url;
    }

    @Override
    public List<OpenHouse> getOpenHouses() {
        // A missing list gives a fresh empty list each call, so items added to it are not kept; a
        // present list is returned directly and can be changed through the result.
        return open_houses == null ? new ArrayList<OpenHouse>() : open_houses;
    }

    @Override
    public List<ItemEntry> getClientOverviewData() {
        return client_overview_data == null ? new ArrayList<ItemEntry>() : client_overview_data;
    }

    @Override
    public List<ClientProviderItemEntry> getClientProviderData() {
        return client_provider_data == null ? new ArrayList<ClientProviderItemEntry>() : client_provider_data;
    }

    @Override
    public List<RentalFloorPlan> getFloorPlans() {
        return floor_plans == null ? new ArrayList<RentalFloorPlan>() : floor_plans;
    }

    @Override
    public List<Photo> getPhotos() {
        return photos == null ? new ArrayList<Photo>() : photos;
    }

    @Override
    public List<ListingImageInfo> getListingImageInfos() {
        List<ListingImageInfo> listingImageInfos = new ArrayList<>();
        if (photos != null) {
            for (Photo photo : photos) {
                // Photos with an empty href are skipped, so the result can be shorter than
                // getPhotos.
                if (Strings.isNonEmpty(photo.href)) {
                    listingImageInfos.add(new ListingImageInfo(photo.href));
                }
            }
        }
        return listingImageInfos;
    }

    @Override
    public String getPlanId() {
        return plan_id;
    }

    @Override
    public String getHomevalueWebUrl() {
        return homevalue_web_url;
    }

    @Override
    public AgentBrokerBranding getAgentBrokerBranding() {
        return branding;
    }

    @Override
    public boolean isMlsRental() {
        // The rental subtypes require both the rental presentation status and a matching source.
        return isRental() && SourceTypeRent.mls.equals(source);
    }

    @Override
    public boolean isCommunityRental() {
        return isRental() && SourceTypeRent.community.equals(source);
    }

    @Override
    public boolean isUnitRental() {
        return isRental() && SourceTypeRent.unit_rental.equals(source);
    }

    @Override
    public boolean isRental() {
        // Rental status comes from the presentation status in the display flags, not from
        // prop_status.
        return client_display_flags != null && client_display_flags.getPresentationStatus() == PropertyStatus.for_rent;
    }

    @Override
    public List<SoldHistory> getSoldHistory() {
        return sold_history == null ? new ArrayList<SoldHistory>() : sold_history;
    }

    @Override
    public List<PropertyHistory> getPropertyHistory() {
        return property_history == null ? new ArrayList<PropertyHistory>() : property_history;
    }

    @Override
    public List<TaxHistory> getTaxHistory() {
        return tax_history == null ? new ArrayList<TaxHistory>() : tax_history;
    }

    @Override
    public List<PriceHistory> getPriceHistory() {
        return price_history == null ? new ArrayList<PriceHistory>() : price_history;
    }

    /**
     * Searches the price history from the end for the latest drop between two consecutive entries.
     *
     * @return the amount of the drop with the date of the lower price, or null if there is none
     */
    @Override
    public PriceHistory getLatestPriceReduced() {
        // Walks pairs from the end. For prices [300, 280, 290], i=2 gives 290-280=+10 (no drop),
        // then i=1 gives 280-300=-20, which returns 20 with the date of the 280 entry. A list with
        // fewer than two entries, or with no drop, gives null.
        if (price_history != null && price_history.size() >= 2) {
            for (int i = price_history.size() - 1; i >= 1; i--) {
                PriceHistory previous = price_history.get(i - 1);
                PriceHistory current = price_history.get(i);
                int difference = current.price - previous.price;
                if (difference < 0) {
                    return new PriceHistory(difference * -1, current.date);
                }
            }
        }
        return null;
    }

    @Override
    public List<CategorizedFeatures> getFeatures() {
        return features == null ? new ArrayList<CategorizedFeatures>() : features;
    }

    @Override
    public Community getCommunity() {
        return community;
    }

    @Override
    public Integer getYearBuilt() {
        return year_built;
    }

    @Override
    public Mls getMls() {
        return mls;
    }

    @Override
    public SourceTypeRent getSource() {
        return source;
    }

    @Override
    public List<Advertiser> getEmailAdvertisers() {
        List<Advertiser> emailAdvertisers = new ArrayList<>();
        for (Advertiser advertiser : getAdvertisers()) {
            if (advertiser.isEmailEnabled()) {
                emailAdvertisers.add(advertiser);
            }
        }
        return emailAdvertisers;
    }

    @Override
    public List<Advertiser> getPhoneAdvertisers() {
        List<Advertiser> phoneAdvertisers = new ArrayList<>();
        for (Advertiser advertiser : getAdvertisers()) {
            // Only rentals can have phone advertisers, so for any other listing this list is
            // empty; each one also needs phone enabled and a display phone.
            if (isRental() && advertiser.isPhoneEnabled() && advertiser.getClientDisplayPhone() != null) {
                phoneAdvertisers.add(advertiser);
            }
        }
        return phoneAdvertisers;
    }

    @Override
    public String getFlipTheMarketLocalNumber() {
        if (lead_forms == null || lead_forms.isEmpty()) {
            return null;
        }
        for (LeadFormsData leadForms : lead_forms) {
            // Returns the local number of the first lead form that has the feature on and local
            // phones present.
            if (leadForms.isFlipTheMarketEnabled() && leadForms.getLocalPhones() != null) {
                return leadForms.getLocalPhones().getLocalNumber();
            }
        }
        return null;
    }

    @Override
    public boolean isFlipTheMarketEnabled() {
        return ListingUtil.hasFlipTheMarket(lead_forms);
    }

    @Override
    public boolean isCashbackEnabled() {
        if (lead_forms == null || lead_forms.isEmpty()) {
            return false;
        }
        for (LeadFormsData leadForms : lead_forms) {
            // Cashback counts only when the same lead form also has flip the market enabled.
            if (leadForms.isCashbackEnabled() && leadForms.isFlipTheMarketEnabled()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String getCashbackPhoneNumber() {
        if (lead_forms == null || lead_forms.isEmpty()) {
            return null;
        }
        for (LeadFormsData leadForms : lead_forms) {
            if (leadForms.isCashbackEnabled() && leadForms.isFlipTheMarketEnabled()) {
                // Uses the local phone of the first lead form that has both features on.
                return leadForms.getLocalPhone();
            }
        }
        return null;
    }

    @Override
    public String getRentalFlipTheMarketLocalNumber() {
        if (lead_forms == null || lead_forms.isEmpty()) {
            return null;
        }
        for (LeadFormsData leadForms : lead_forms) {
            // Rental counterpart of getFlipTheMarketLocalNumber, keyed on the rental flag.
            if (leadForms.isRentalFlipTheMarketEnabled() && leadForms.getLocalPhones() != null) {
                return leadForms.getLocalPhones().getLocalNumber();
            }
        }
        return null;
    }

    @Override
    public boolean isRentalFlipTheMarketEnabled() {
        return ListingUtil.hasRentalFlipTheMarket(lead_forms);
    }

    @Override
    public boolean isBasicMlsRental() {
        if (lead_forms == null || lead_forms.isEmpty()) {
            return false;
        }
        for (LeadFormsData leadForms : lead_forms) {
            // Matches lead type "rental_basic_mls" in any letter case.
            if (leadForms.getLeadType() != null && leadForms.getLeadType().equalsIgnoreCase("rental_basic_mls")) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isDisplayingOpcityTollFreeNumber() {
        return isBasicMlsRental() && isRentalFlipTheMarketEnabled();
    }

    @Override
    public boolean isSavable() {
        PropertyStatus presentationStatus = client_display_flags != null ? client_display_flags.getPresentationStatus() : null;
        // New plans and spec homes are always savable; other listings need a presentation status
        // that reports itself as saveable.
        return isNewPlan() || isNewPlanSpecHome() || (presentationStatus != null && presentationStatus.isSaveable());
    }

    @Override
    public boolean isPostConnectionExperienceEligible() {
        // Eligible only for active listings: not sold, not off market and not rentals.
        return !isSold() && !isNotForSale() && !isRental();
    }

    @Override
    public boolean isPreconnectedEligible() {
        return !isRental() && !isNewPlan() && !isNewPlanSpecHome() && isFlipTheMarketEnabled();
    }


    @Override
    public boolean hasSpecials() {
        return isRental() && client_display_flags.hasSpecials();
    }

    @Override
    public boolean isForeclosure() {
        // Empty or null distressed text is never a foreclosure; otherwise the comma-list pattern
        // decides.
        return !Strings.isEmpty(distressed) && FORECLOSURE_PATTERN.matcher(distressed).find();
    }

    @Override
    public String getBuildingName() {
        return null;
    }

    @Override
    public String getSimilarHomeQueryUrl() {
        return null;
    }

    @Override
    @Deprecated
    public String getUdbListingId() {
        return null;
    }

    @Override
    public String getNeighborhood() {
        return address != null ? address.neighborhood_name : null;
    }

    @Override
    public float getNumBaths() {
        // Community-backed rentals report the community's maximum baths; otherwise a null baths
        // value counts as 0.
        if (isRental() && community != null) {
            return community.bathsMax;
        }
        double baths = this.baths != null ? this.baths : 0;
        return (float) baths;
    }

    @Override
    public int getNumHalfBaths() {
        return baths_half;
    }

    @Override
    public int getNumFullBaths() {
        return baths_full;
    }

    @Override
    public int getNumBeds() {
        return beds;
    }

    @Override
    public int getPrice() {
        // Community-backed rentals report the community's maximum price, which also feeds
        // getPriceLong's fallback.
        return isRental() && community != null ? community.priceMax : price;
    }

    @Override
    public boolean isForSale() {
        return client_display_flags != null && client_display_flags.getPresentationStatus() != null
            && client_display_flags.getPresentationStatus() == PropertyStatus.for_sale;
    }

    @Override
    public boolean isSold() {
        boolean is_sold = false;
        // The presentation status wins when present, so a for sale status with a sold_date set
        // gives false; sold_date is used only when flags or status are missing.
        if (client_display_flags != null && client_display_flags.getPresentationStatus() != null) {
            is_sold = (client_display_flags.getPresentationStatus() == PropertyStatus.recently_sold);
        } else {
            is_sold = (sold_date != null);
        }
        return is_sold;
    }

    @Override
    public Boolean isPhoneRequired4LeadForm() {
        // Null means unknown when there are no display flags, distinct from false.
        if (getClientDisplayFlags() == null) {
            return null;
        } else {
            return getClientDisplayFlags().isLeadFormPhoneRequired();
        }
    }

    @Override
    public DataProvider getDataProvider() {
        return data_provider;
    }

    @Override
    public boolean isPriceReduced() {
        // Rentals take the display flag; other listings need a price_reduced_date and must not be
        // sold.
        return isRental() ? client_display_flags.isPriceReduced() : price_reduced_date != null && !isSold();
    }

    @Override
    public boolean isComingSoon() {
        return client_display_flags != null && client_display_flags.isComingSoon();
    }

    @Override
    public boolean isPending() {
        return client_display_flags != null && client_display_flags.isPending();
    }

    @Override
    public boolean isContingent() {
        return client_display_flags != null && client_display_flags.isContingent();
    }

    @Override
    public boolean isNonDwelling() {
        return false;
    }

    @Override
    public boolean isNewListing() {
        return client_display_flags != null && client_display_flags.isNewListing();
    }

    @Override
    public boolean isJustTakenOffMarket() {
        return client_display_flags != null && client_display_flags.getPresentationStatus() != null
            && client_display_flags.getPresentationStatus() == PropertyStatus.just_taken_off_market;
    }

    @Override
    public boolean isNotForSale() {
        return client_display_flags != null && client_display_flags.getPresentationStatus() != null
            && client_display_flags.getPresentationStatus() == PropertyStatus.not_for_sale;
    }

    @Override
    public boolean isLCMEnabled() {
        return client_display_flags != null && client_display_flags.isLCMEnabled();
    }

    @Override
    public boolean isMapPinSuppressed() {
        // Rentals read suppression from the display flags; other listings from the
        // "suppress_map_pin" product code.
        if (isRental()) {
            return client_display_flags != null && client_display_flags.isSuppressMapPin();
        }
        return products != null && products.contains("suppress_map_pin");
    }

    @Override
    public boolean isPhoneLeadButtonVisible() {
        boolean visible = isLeadFormVisible();
        if (!visible) {
            return false;
        } else {
            // Needs the lead form visible and at least one phone advertiser, which only rentals
            // can have.
            return getPhoneAdvertisers().size() > 0;
        }
    }

    @Override
    public boolean isEmailLeadButtonVisible() {
        boolean visible = isLeadFormVisible();
        if (!visible) {
            return false;
        } else {
            // The email button shows for a visible form that is co-brokered, is required by its
            // lead form, or has any email-enabled advertiser.
            LeadFormsData.LeadForm leadForm = getLeadForm(LeadFormsData.LeadFormType.CLASSIC);
            boolean isLeadForm = false;
            if (leadForm != null) {
                isLeadForm = leadForm.isLeadFormRequiredToDisplay();
            }
            return isCobrokered() || isLeadForm || getEmailAdvertisers().size() > 0;
        }
    }

    @Override
    public boolean isShowcase() {
        // When display flags exist, their showcase value is used even if products contains
        // "enhanced".
        if (client_display_flags != null) {
            return client_display_flags.isShowcase();
        }
        // Without display flags, a missing products list gives false.
        return products != null && products.contains("enhanced");
    }

    @Override
    public boolean isBuilding() {
        return false;
    }

    @Override
    public boolean supportHiding() {
        return isSavable();
    }

    @Override
    public boolean supportRecentlyViewed() {
        return true;
    }

    @Override
    public boolean isNotBuilderPurchasedProduct() {
        return !isBuilderPurchasedProduct();
    }

    @Override
    public boolean isBuilderPurchasedProduct() {
        if (products != null) {
            for (String p : products) {
                // Any product code containing ".builder" anywhere counts.
                if (p.contains(".builder")) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean isCoStarListing() {
        return getDataSourceName() != null && getDataSourceName().equalsIgnoreCase("co-star");
    }

    @Override
    public boolean isFromApartmentList() {
        return getDataSourceName() != null && getDataSourceName().equalsIgnoreCase("apartmentlist");
    }

    @Override
    public boolean isCozy() {
        return getDataSourceName() != null && getDataSourceName().equalsIgnoreCase("cozy");
    }

    @Override
    public boolean isCobrokered() {
        boolean isCobrokered = false;

        // A present products list decides alone, so an empty list gives false without consulting
        // the display flags' co-broke email value.
        if (products != null) {
            isCobrokered = products.contains("co_broke");
        } else if (getClientDisplayFlags() != null) {
            isCobrokered = getClientDisplayFlags().isCoBrokeEmail();
        }

        return isCobrokered;
    }

    @Override
    public boolean isAdvantagePro() {
        boolean isAdvantagePro = false;
        if (getClientDisplayFlags() != null) {
            isAdvantagePro = getClientDisplayFlags().isAdvantagePro();
        }
        return isAdvantagePro;
    }

    @Override
    public boolean isGeneralMlsListing() {
        // Uses prop_status, not the presentation status, and additionally requires display flags
        // whose presentation status is not ready_to_build.
        return (prop_status == PropertyStatus.for_rent || prop_status == PropertyStatus.for_sale)
            && client_display_flags != null
            && client_display_flags.getPresentationStatus() != PropertyStatus.ready_to_build;
    }

    @Override
    public boolean isValid() {
        // Valid when any one of the listing, property or plan ids is non-empty.
        return !Strings.isEmpty(listing_id) || !Strings.isEmpty(property_id) || !Strings.isEmpty(plan_id);
    }

    @Override
    public boolean isTextLeadFormVisible() {
        LeadFormsData leadFormData = getLeadFormData(LeadFormsData.LeadFormType.CLASSIC);
        // Text leads need the preferred lead form data to allow them, plus a co-brokered for sale
        // listing that is not a new plan or spec home.
        return leadFormData != null && leadFormData.showTextLeads() && !isNewPlanOrSpecHome() && isCobrokered() && isForSale();
    }

    @Override
    public boolean isNewPlanOrSpecHome() {
        return isNewPlan() || isNewPlanSpecHome();
    }

    @Override
    public boolean isNewPlanOrSpecHomeNonBDX() {
        return isNewPlanNonBDX() || isNewPlanSpecHomeNonBDX();
    }

    @Override
    public boolean isNewPlan() {
        // A listing counts as a new plan whenever plan_id is non-empty, whatever its status.
        return Strings.isNonEmpty(plan_id);
    }

    @Override
    public boolean isNewPlanBDX() {
        // Exact, case-sensitive match on the provider name "BDXF"; a missing or empty name makes
        // both this check and isNewPlanNonBDX false.
        return isNewPlan() && data_provider != null && Strings.isNonEmpty(data_provider.getName()) && data_provider.getName().equals("BDXF");
    }

    @Override
    public boolean isNewPlanNonBDX() {
        return isNewPlan() && data_provider != null && Strings.isNonEmpty(data_provider.getName()) && !data_provider.getName().equals("BDXF");
    }

    @Override
    public boolean isNewPlanSpecHome() {
        // A spec home needs an mls of type "new_home" in any case, a non-null plan id and a
        // non-empty mls id.
        return mls != null
            && mls.getType() != null && mls.getType().equalsIgnoreCase("new_home")
            && mls.getPlan_id() != null
            && Strings.isNonEmpty(mls.getId());
    }

    @Override
    public boolean isNewPlanSpecHomeBDX() {
        return isNewPlanSpecHome() && mls.getAbbreviation() != null && mls.getAbbreviation().equals("BDXF");
    }

    @Override
    public boolean isNewPlanSpecHomeNonBDX() {
        // An empty abbreviation makes a spec home neither BDX nor non-BDX.
        return isNewPlanSpecHome() && mls.getAbbreviation() != null && !mls.getAbbreviation().isEmpty() && !mls.getAbbreviation().equals("BDXF");
    }

    @Override
    public SubDivision getSubdivision() {
        return subdivision;
    }

    @Override
    public float getBaths() {
        // Unlike getNumBaths, this ignores community data and returns the listing's own baths,
        // with null counting as 0.
        double baths = this.baths != null ? this.baths : 0;
        return (float) baths;
    }

    @Override
    public int getBeds() {
        return beds;
    }

    @Override
    public List<CategoryEntry> getTerms() {
        return terms;
    }

}
