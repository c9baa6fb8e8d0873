/*
 * Adapts a building record, filled in through its public fields, to the IBuilding listing
 * interface. Address parts and coordinates are read from location.address. Name, stories, units
 * and year built come from description, and listing and property ids come from the first lead
 * form, each guarded so that a missing parent gives null. getBuildUnitsByStatus filters the
 * embedded unit list by status and pairs it with the matching total from unit_counts. Tracking
 * parameters come from paging metadata that must be supplied through setMetaData first. The many
 * listing-only members return fixed false, null or zero values.
 */
package com.belvelix.realtor_core.javalib.model.domain.building;

import com.belvelix.realtor_core.javalib.model.IBuilding;
import com.belvelix.realtor_core.javalib.model.LeadFormsData;
import com.belvelix.realtor_core.javalib.model.ListingImageInfo;
import com.belvelix.realtor_core.javalib.model.domain.Address;
import com.belvelix.realtor_core.javalib.model.domain.ClientProviderItemEntry;
import com.belvelix.realtor_core.javalib.model.domain.LatLong;
import com.belvelix.realtor_core.javalib.model.domain.ListingProvider;
import com.belvelix.realtor_core.javalib.model.domain.MapiPagingMetadata;
import com.belvelix.realtor_core.javalib.model.domain.Photo;
import com.belvelix.realtor_core.javalib.model.domain.RentalFloorPlan;
import com.belvelix.realtor_core.javalib.model.domain.agent.Advertiser;
import com.belvelix.realtor_core.javalib.model.domain.agent.AgentBrokerBranding;
import com.belvelix.realtor_core.javalib.model.domain.browsemodule.BrowseModuleRealtyEntity;
import com.belvelix.realtor_core.javalib.model.domain.browsemodule.BrowseModulesResponse;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyResourceType;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.domain.enums.SourceTypeRent;
import com.belvelix.realtor_core.javalib.model.domain.mls.Mls;
import com.belvelix.realtor_core.javalib.model.domain.property.CategorizedFeatures;
import com.belvelix.realtor_core.javalib.model.domain.property.CategoryEntry;
import com.belvelix.realtor_core.javalib.model.domain.property.ClientDisplayFlags;
import com.belvelix.realtor_core.javalib.model.domain.property.ClientDisplayText;
import com.belvelix.realtor_core.javalib.model.domain.property.ClientEvents;
import com.belvelix.realtor_core.javalib.model.domain.property.Community;
import com.belvelix.realtor_core.javalib.model.domain.property.DataProvider;
import com.belvelix.realtor_core.javalib.model.domain.property.ItemEntry;
import com.belvelix.realtor_core.javalib.model.domain.property.Mortgage;
import com.belvelix.realtor_core.javalib.model.domain.property.Neighborhood;
import com.belvelix.realtor_core.javalib.model.domain.property.OpenHouse;
import com.belvelix.realtor_core.javalib.model.domain.property.PriceHistory;
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyHistory;
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex;
import com.belvelix.realtor_core.javalib.model.domain.property.SoldHistory;
import com.belvelix.realtor_core.javalib.model.domain.property.SubDivision;
import com.belvelix.realtor_core.javalib.model.domain.property.TaxHistory;
import com.belvelix.realtor_core.javalib.utils.ListingUtil;

import java.io.Serializable;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class Building implements IBuilding, Serializable {
    /**
     * Path segment of the building page; getBuildingHref returns it as is and getCanonicalWebUrl
     * appends it to the web detail URL.
     */
    public String building_href;
    public Address building_slug_address;
    public BuildingDescription description;
    public List<String> details;
    public LeadFormsData[] lead_forms;
    public BuildingLocation location;
    /**
     * Only the first entry's name is used, by getNeighborhood.
     */
    public Neighborhood[] neighborhoods;
    public List<BuildingPhoto> photos;
    /**
     * Product codes; isCobrokered looks for the code co_broke here, although getProducts returns
     * null rather than this array.
     */
    public String[] products;
    /**
     * Units in the building, each with its own status; may be null, which the status filter treats
     * as no units.
     */
    public List<BrowseModuleRealtyEntity> properties;
    public BuildingSource source;
    /**
     * Totals per status as reported with the record; they can exceed the number of entries in
     * properties, so getBuildUnitsByStatus passes on both the total and the filtered count.
     */
    public UnitCounts unit_counts;
    /**
     * Set only through setMetaData; until then getTrackingParams falls back to an empty map.
     */
    private MapiPagingMetadata mMetaData;

    /**
     * Returns a new list of the units whose status is the given enum constant, in their original
     * order; the list is empty, never null, when properties is null or nothing matches.
     */
    private List<BrowseModuleRealtyEntity> filterPropertiesByStatus(PropertyStatus status) {
        List<BrowseModuleRealtyEntity> obtainFilteredRealtyEntities = new ArrayList<>();
        if (this.properties != null) {
            for (BrowseModuleRealtyEntity realtyEntity : this.properties) {
                if (realtyEntity.getPropStatus() == status) {
                    obtainFilteredRealtyEntities.add(realtyEntity);
                }
            }
        }
        return obtainFilteredRealtyEntities;
    }

    /**
     * Fills a freshly built result: total is the reported count for the status and may be null,
     * while count is the number of matching units actually present. For example,
     * unit_counts.for_sale of 12 with three for_sale entries in properties gives total 12 and
     * count 3. Units are appended with addAll, so retEntities.properties must already be a list,
     * and filling the same result twice would add the units twice.
     */
    private void prepareRealtyEntities(Integer total, PropertyStatus status, BrowseModulesResponse.BrowseModuleRealtyEntities retEntities) {
        retEntities.total = total;
        retEntities.properties.addAll(filterPropertiesByStatus(status));
        retEntities.count = retEntities.properties.size();
    }

    /**
     * Must be called before getTrackingParams for tracking values to reach the caller;
     * BuildingResponse holds its metadata apart from the building it wraps.
     */
    public void setMetaData(MapiPagingMetadata metaData) {
        mMetaData = metaData;
    }

    @Override
    public Address getAddress() {
        // Unlike getAddressLine and the other address getters, this returns the whole Address
        // object, null only when location is null.
        if (location != null) {
            return location.address;
        }
        return null;
    }

    @Override
    public String getAddressLine() {
        if (location != null && location.address != null) {
            return location.address.line;
        } else {
            return null;
        }
    }

    @Override
    public BrowseModulesResponse.BrowseModuleRealtyEntities getBuildUnitsByStatus(PropertyStatus status) {
        BrowseModulesResponse.BrowseModuleRealtyEntities retEntities = new BrowseModulesResponse.BrowseModuleRealtyEntities();

        // Each supported status reads its own counter, and a null unit_counts passes a null total
        // instead of failing. Any other status returns the empty result untouched, and a null
        // status throws NullPointerException, since a Java switch on an enum cannot take null.
        switch (status) {
            case for_sale:
                prepareRealtyEntities(unit_counts != null ? unit_counts.for_sale : null, status, retEntities);
                break;
            case for_rent:
                prepareRealtyEntities(unit_counts != null ? unit_counts.for_rent : null, status, retEntities);
                break;
            case recently_sold:
                // recently_sold is counted by the sold field, the one name that differs between
                // the enum and UnitCounts.
                prepareRealtyEntities(unit_counts != null ? unit_counts.sold : null, status, retEntities);
                break;
            case off_market:
                prepareRealtyEntities(unit_counts != null ? unit_counts.off_market : null, status, retEntities);
                break;
            default:
                break;
        }
        return retEntities;
    }

    @Override
    public String getBuildingHref() {
        return building_href;
    }

    @Override
    public String getBuildingName() {
        return description != null ? description.name : null;
    }

    /**
     * Builds a move-rdc deep link to the search results for one status of this building's units.
     * For example, for_rent with id 42 and name Park Tower yields path homesforrent and query
     * is_building=true&property_id=42&building_name=Park+Tower.
     */
    public String getBuildingUnitsSrpUri(Long propertyId, PropertyStatus status) {
        String urlStr = null;
        String autho = "www.obdato.com";
        String path = null;
        String query = null;

        // The chosen path is the only part of the link that depends on the status.
        if (status == PropertyStatus.for_sale) {
            path = "realestateandhomes-search";
        } else if (status == PropertyStatus.for_rent) {
            path = "homesforrent";
        } else if (status == PropertyStatus.recently_sold) {
            path = "soldhomeprices";
        } else if (status == PropertyStatus.off_market) {
            path = "propertyrecord-search";
        }

        // The id is appended as is; only the building name needs encoding, and it is left out
        // entirely when there is no name.
        query = "is_building=true&property_id=" + propertyId;
        if (getBuildingName() != null) {
            // The building name is form-encoded with the platform default charset, and the URI is
            // parsed from the already-encoded text so it is not quoted again.
            query += "&building_name=" + URLEncoder.encode(getBuildingName());
        }

        // If the text fails to parse as a URI, the stack trace is printed and the method returns
        // null instead of throwing.
        try {
            final URI uri = new URI("move-rdc://" + autho + "/" + path + "?" + query);
            urlStr = uri.toString();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

        return urlStr;
    }

    @Override
    public String getCanonicalWebUrl() {
        // building_href is appended without encoding, so it must already be a valid path segment.
        return "https://www.obdato.com/realestateandhomes-detail/" + building_href;
    }

    @Override
    public String getCity() {
        return location != null && location.address != null ? location.address.city : null;
    }

    @Override
    public String getCounty() {
        return location != null && location.address != null ? location.address.county : null;
    }

    @Override
    public LatLong getLatLong() {
        final LatLong latLong;

        // Both coordinates must be present; a single missing one yields null rather than a partial
        // LatLong. Because isMapPinSuppressed is fixed at false here, the result depends only on
        // the address.
        if (!isMapPinSuppressed() && location != null && location.address != null) {
            Double lat = location.address.getLat();
            Double lng = location.address.getLon();
            latLong = lat != null && lng != null ? new LatLong(lat, lng) : null;
        } else {
            latLong = null;
        }
        return latLong;
    }

    @Override
    public LeadFormsData[] getLeadFormData() {
        return lead_forms;
    }

    @Override
    public LeadFormsData getLeadFormData(LeadFormsData.LeadFormType type) {
        // The choice among all lead forms is left to ListingUtil.getPreferredLeadFormsData; a null
        // lead_forms array gives null without calling it.
        return lead_forms == null ? null : ListingUtil.getPreferredLeadFormsData(Arrays.asList(lead_forms));
    }

    @Override
    public String getListingId() {
        // Reads the first lead form only; a null or empty array, or a null first entry, gives
        // null.
        return lead_forms != null && lead_forms.length > 0 && lead_forms[0] != null ? lead_forms[0].getListingId() : null;
    }

    @Override
    public String getNeighborhood() {
        // The first neighborhood stands for the building's neighborhood; a null or empty array
        // gives null.
        return neighborhoods != null && neighborhoods.length > 0 ? neighborhoods[0].name : null;
    }

    @Override
    public Photo getPhoto() {
        // Returns null when there are no photos, since the converted list is then empty.
        List<Photo> converted = getPhotos();
        // Unlike getPhotoUrl, entries with a null or empty href are not skipped, so this photo can
        // carry a null href while getPhotoUrl finds a usable later one.
        return converted.isEmpty() ? null : converted.get(0);
    }

    @Override
    public int getPhotoCount() {
        // Counts every entry in the list, including ones without a usable href.
        return photos == null ? 0 : photos.size();
    }

    @Override
    public String getPhotoUrl() {
        // Scans in list order and returns the first href that is neither null nor empty, skipping
        // null entries; null if none qualifies.
        if (photos != null) {
            for (BuildingPhoto photo : photos) {
                if (photo != null && photo.href != null && !photo.href.isEmpty()) {
                    return photo.href;
                }
            }
        }
        return null;
    }

    @Override
    public List<Photo> getPhotos() {
        // Returns a new list, empty when photos is null. Each photo keeps its href, a null tag
        // becomes the empty string, and the other four Photo arguments stay null.
        List<Photo> converted = new ArrayList<>();
        if (photos != null) {
            for (BuildingPhoto photo : photos) {
                converted.add(new Photo(photo.href, photo.tag != null ? photo.tag : "", null, null, null, null));
            }
        }
        return converted;
    }

    @Override
    public String getPostalCode() {
        return location != null && location.address != null ? location.address.postal_code : null;
    }

    @Override
    public String getPropertyId() {
        // Taken from the first lead form, not from source.building_id, which getPropertyIndex
        // uses, so the two ids come from different fields.
        return lead_forms != null && lead_forms.length > 0 && lead_forms[0] != null ? lead_forms[0].getPropertyId() : null;
    }

    @Override
    public PropertyIndex getPropertyIndex() {
        // Only the building id is set in the index; source is dereferenced directly, so this
        // expects the non-null source that isValid checks for.
        return new PropertyIndex(null, null, null, null, null, source.building_id);
    }

    @Override
    public Address getSlugAddress() {
        return building_slug_address;
    }

    @Override
    public String getStateCode() {
        return location != null && location.address != null ? location.address.state_code : null;
    }

    @Override
    public Integer getStories() {
        return description != null ? description.stories : null;
    }

    @Override
    public Map<String, String> getTrackingParams() {
        Map<String, String> params;
        try {
            // Any exception, including the NullPointerException when setMetaData was never called,
            // yields an empty immutable map instead of an error.
            params = mMetaData.getTrackingParams();
        } catch (Exception e) {
            params = Collections.emptyMap();
        }
        return params;
    }

    @Override
    public Integer getUnits() {
        return description != null ? description.units : null;
    }

    @Override
    public Integer getYearBuilt() {
        // A null description gives 0, while a description whose year_built is missing or not a
        // number gives null, and a negative year gives 0; for example 1998 stays 1998, -5 becomes
        // 0 and abc becomes null.
        return description != null ? description.getYearBuilt() : 0;
    }

    @Override
    public boolean isBuilding() {
        // Marks this object as a building; the other kind flags such as isRental and isSold stay
        // false.
        return true;
    }

    @Override
    public boolean isCobrokered() {
        // Exact, case-sensitive match on co_broke, whereas isLeadFormVisible compares the lead
        // type ignoring case.
        return products != null && Arrays.asList(products).contains("co_broke");
    }

    @Override
    public boolean isCoStarListing() {
        return false;
    }

    @Override
    public boolean isForSale() {
        // False even when some units are for sale; per-unit status is reached through
        // getBuildUnitsByStatus.
        return false;
    }

    @Override
    public boolean isLCMEnabled() {
        return false;
    }


    @Override
    public boolean isLatLongValid() {
        // Checks the same coordinates as getLatLong without the pin suppression test, so with
        // suppression fixed at false it is true exactly when getLatLong is non-null.
        boolean result = false;
        if (location != null && location.address != null) {
            Double lat = location.address.getLat();
            Double lng = location.address.getLon();
            result = lat != null && lng != null;
        }
        return result;
    }

    @Override
    public boolean isLeadFormVisible() {
        // Only the first lead form decides; it is visible when its lead type is co_broke in any
        // letter case.
        return lead_forms != null && lead_forms.length > 0 && lead_forms[0].getLeadType() != null && lead_forms[0].getLeadType().equalsIgnoreCase("co_broke");
    }

    @Override
    public boolean isMapPinSuppressed() {
        return false;
    }

    @Override
    public boolean isRental() {
        return false;
    }

    @Override
    public boolean isSavable() {
        return false;
    }

    @Override
    public boolean isShowcase() {
        return false;
    }

    @Override
    public boolean isSold() {
        return false;
    }

    @Override
    public boolean isValid() {
        // A building counts as valid once it has a building id; getPropertyIndex relies on the
        // same source field.
        return source != null && source.building_id != null;
    }

    /**
     * From here the members return fixed defaults: null for objects and lists, 0 for numbers and
     * false for flags, because a building has no single price, agent or history of its own.
     */
    @Override
    public String get3dTourUrl() {
        return null;
    }

    @Override
    public List<Advertiser> getAdvertisers() {
        return null;
    }

    @Override
    public Advertiser getAgent() {
        return null;
    }

    @Override
    public AgentBrokerBranding getAgentBrokerBranding() {
        return null;
    }

    @Override
    public String getApplicationHref() {
        return null;
    }

    @Override
    public float getBaths() {
        return 0;
    }

    @Override
    public int getBeds() {
        return 0;
    }

    @Override
    public Advertiser getBroker() {
        return null;
    }

    @Override
    public List<Advertiser> getBusinessCardAdvertisers() {
        return null;
    }

    @Override
    public ClientDisplayFlags getClientDisplayFlags() {
        return null;
    }

    @Override
    public ClientDisplayText getClientDisplayText() {
        return null;
    }

    @Override
    public ClientEvents getClientEventData() {
        return null;
    }

    @Override
    public List<ItemEntry> getClientOverviewData() {
        return null;
    }

    @Override
    public List<ClientProviderItemEntry> getClientProviderData() {
        return null;
    }

    @Override
    public Community getCommunity() {
        return null;
    }

    @Override
    public String getDataSourceName() {
        return null;
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public String getDetailTracking() {
        return null;
    }

    @Override
    public String getDisclaimerText() {
        return null;
    }

    @Override
    public List<Advertiser> getEmailAdvertisers() {
        return null;
    }

    @Override
    public List<CategorizedFeatures> getFeatures() {
        return null;
    }

    @Override
    public List<RentalFloorPlan> getFloorPlans() {
        return null;
    }

    @Override
    public String getHomevalueWebUrl() {
        return null;
    }

    @Override
    public Date getLastUpdate() {
        return null;
    }

    @Override
    public PriceHistory getLatestPriceReduced() {
        return null;
    }

    @Override
    public LeadFormsData.LeadForm getLeadForm(LeadFormsData.LeadFormType formType) {
        return null;
    }

    @Override
    public String getLeadGuid() {
        return null;
    }

    @Override
    public String getLeadType() {
        return null;
    }

    @Override
    public Date getListDate() {
        return null;
    }

    @Override
    public List<ListingImageInfo> getListingImageInfos() {
        return null;
    }

    @Override
    public ListingProvider getListingProviderUrl() {
        return null;
    }

    @Override
    public int getListingSquareFeet() {
        return 0;
    }

    @Override
    public int getLotSquareFeet() {
        return 0;
    }

    @Override
    public String getMetaTracking() {
        return null;
    }

    @Override
    public Mls getMls() {
        return null;
    }

    @Override
    public String getMlsId() {
        return null;
    }

    @Override
    public Mortgage getMortgage() {
        return null;
    }

    @Override
    public float getNumBaths() {
        return 0;
    }

    @Override
    public int getNumBeds() {
        return 0;
    }

    @Override
    public int getNumFullBaths() {
        return 0;
    }

    @Override
    public int getNumHalfBaths() {
        return 0;
    }

    @Override
    public List<OpenHouse> getOpenHouses() {
        return null;
    }

    @Override
    public List<Advertiser> getPhoneAdvertisers() {
        return null;
    }

    @Override
    public String getPlanId() {
        return null;
    }

    @Override
    public int getPrice() {
        return 0;
    }

    @Override
    public List<PriceHistory> getPriceHistory() {
        return null;
    }

    @Override
    public String getPriceLong() {
        return null;
    }

    @Override
    public Advertiser getPrimaryAdvertiser() {
        return null;
    }

    /**
     * Returns null even though the products field holds product codes; isCobrokered reads that
     * field directly.
     */
    @Override
    public List<String> getProducts() {
        return null;
    }

    @Override
    public List<PropertyHistory> getPropertyHistory() {
        return null;
    }

    @Override
    public PropertyResourceType getPropertyResourceType() {
        return null;
    }

    /**
     * The building itself has no status; unit statuses are read through getBuildUnitsByStatus.
     */
    @Override
    public PropertyStatus getPropertyStatus() {
        return null;
    }

    @Override
    public String getPropertySubType() {
        return null;
    }

    @Override
    public String getPropertyType() {
        return null;
    }

    @Override
    public String getRawPropertyType() {
        return null;
    }

    @Override
    public Advertiser getSecondaryAdvertiser() {
        return null;
    }

    @Override
    public String getSimilarHomeQueryUrl() {
        return null;
    }

    @Override
    public Date getSoldDate() {
        return null;
    }

    @Override
    public List<SoldHistory> getSoldHistory() {
        return null;
    }

    @Override
    public SourceTypeRent getSource() {
        return null;
    }

    @Override
    public String getStatus() {
        return null;
    }

    @Override
    public SubDivision getSubdivision() {
        return null;
    }

    @Override
    public List<TaxHistory> getTaxHistory() {
        return null;
    }

    @Override
    public List<CategoryEntry> getTerms() {
        return null;
    }

    @Override
    @Deprecated
    public String getUdbListingId() {
        return null;
    }

    @Override
    public boolean hasFloorPlanData() {
        return false;
    }

    @Override
    public boolean hasSpecials() {
        return false;
    }

    @Override
    public boolean isCommunityRental() {
        return false;
    }

    @Override
    public boolean isForeclosure() {
        return false;
    }

    @Override
    public boolean isNonDwelling() {
        return false;
    }

    @Override
    public boolean isUnitRental() {
        return false;
    }

    @Override
    public boolean isContingent() {
        return false;
    }

    @Override
    public boolean isPending() {
        return false;
    }

    @Override
    public boolean isNotForSale() {
        return false;
    }

    @Override
    public boolean isNewListing() {
        return false;
    }

    @Override
    public boolean isJustTakenOffMarket() {
        return false;
    }

    @Override
    public boolean isPriceReduced() {
        return false;
    }

    @Override
    public boolean isFromApartmentList() {
        return false;
    }

    @Override
    public boolean isMlsRental() {
        return false;
    }

    @Override
    public boolean isNewPlan() {
        return false;
    }

    /**
     * Gives a boxed null rather than false, so a caller must check for null before unboxing.
     */
    @Override
    public Boolean isPhoneRequired4LeadForm() {
        return null;
    }

    @Override
    public boolean isCozy() {
        return false;
    }

    @Override
    public boolean isEmailLeadButtonVisible() {
        return false;
    }

    @Override
    public boolean isPhoneLeadButtonVisible() {
        return false;
    }

    @Override
    public boolean needContactALender() {
        return false;
    }

    @Override
    public boolean supportHiding() {
        return false;
    }

    @Override
    public boolean supportRecentlyViewed() {
        return false;
    }

    // A building is no listing of its own: it has no agent, offer, plan or tour, so the listing
    // members below give false or null.

    @Override
    public boolean isAdvantagePro() {
        return false;
    }

    @Override
    public Advertiser getBuyerOffice() {
        return null;
    }

    @Override
    public String getCashbackPhoneNumber() {
        return null;
    }

    @Override
    public String getFlipTheMarketLocalNumber() {
        return null;
    }

    @Override
    public boolean isBasicMlsRental() {
        return false;
    }

    @Override
    public String getRentalFlipTheMarketLocalNumber() {
        return null;
    }

    @Override
    public boolean isPreconnectedEligible() {
        return false;
    }

    @Override
    public boolean isBuilderPurchasedProduct() {
        return false;
    }

    @Override
    public boolean isNotBuilderPurchasedProduct() {
        return false;
    }

    @Override
    public boolean isFlipTheMarketEnabled() {
        return false;
    }

    @Override
    public boolean isRentalFlipTheMarketEnabled() {
        return false;
    }

    @Override
    public boolean isGeneralMlsListing() {
        return false;
    }

    @Override
    public boolean isPostConnectionExperienceEligible() {
        return false;
    }

    @Override
    public boolean isDisplayingOpcityTollFreeNumber() {
        return false;
    }

    @Override
    public String getNewPlanSpecId() {
        return null;
    }

    @Override
    public boolean isNewPlanSpecHome() {
        return false;
    }

    @Override
    public boolean isNewPlanNonBDX() {
        return false;
    }

    @Override
    public boolean isNewPlanBDX() {
        return false;
    }

    @Override
    public boolean isNewPlanSpecHomeBDX() {
        return false;
    }

    @Override
    public boolean isNewPlanSpecHomeNonBDX() {
        return false;
    }

    @Override
    public boolean isNewPlanOrSpecHome() {
        return false;
    }

    @Override
    public boolean isNewPlanOrSpecHomeNonBDX() {
        return false;
    }

    @Override
    public boolean isComingSoon() {
        return false;
    }

    @Override
    public DataProvider getDataProvider() {
        // No data provider is reported; the building's own source record is in the source field.
        return null;
    }

    @Override
    public boolean isCashbackEnabled() {
        return false;
    }

    @Override
    public Advertiser getBuyerAgent() {
        return null;
    }

    @Override
    public boolean isTextLeadFormVisible() {
        return false;
    }

    @Override
    public String getVirtualTourUrl() {
        // Like get3dTourUrl, no virtual tour is given for a building.
        return null;
    }
}
