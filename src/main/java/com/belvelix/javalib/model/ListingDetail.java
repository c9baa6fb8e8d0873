/*
 * Read-only contract for the details of one listing: ids, address and location, price and size,
 * status flags, photos, histories, advertisers, tracking data and lead form data. Because it
 * extends Serializable, implementations need serializable state to be serialized whole. IBuilding
 * extends it with building data such as stories, units and units grouped by status.
 */
package com.belvelix.javalib.model;

import com.belvelix.javalib.model.domain.Address;
import com.belvelix.javalib.model.domain.ClientProviderItemEntry;
import com.belvelix.javalib.model.domain.LatLong;
import com.belvelix.javalib.model.domain.ListingProvider;
import com.belvelix.javalib.model.domain.Photo;
import com.belvelix.javalib.model.domain.RentalFloorPlan;
import com.belvelix.javalib.model.domain.agent.Advertiser;
import com.belvelix.javalib.model.domain.agent.AgentBrokerBranding;
import com.belvelix.javalib.model.domain.enums.PropertyResourceType;
import com.belvelix.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.javalib.model.domain.enums.SourceTypeRent;
import com.belvelix.javalib.model.domain.mls.Mls;
import com.belvelix.javalib.model.domain.property.CategorizedFeatures;
import com.belvelix.javalib.model.domain.property.CategoryEntry;
import com.belvelix.javalib.model.domain.property.ClientDisplayFlags;
import com.belvelix.javalib.model.domain.property.ClientDisplayText;
import com.belvelix.javalib.model.domain.property.ClientEvents;
import com.belvelix.javalib.model.domain.property.Community;
import com.belvelix.javalib.model.domain.property.ItemEntry;
import com.belvelix.javalib.model.domain.property.Mortgage;
import com.belvelix.javalib.model.domain.property.OpenHouse;
import com.belvelix.javalib.model.domain.property.PriceHistory;
import com.belvelix.javalib.model.domain.property.PropertyHistory;
import com.belvelix.javalib.model.domain.property.PropertyIndex;
import com.belvelix.javalib.model.domain.property.SoldHistory;
import com.belvelix.javalib.model.domain.property.SubDivision;
import com.belvelix.javalib.model.domain.property.TaxHistory;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Map;

public interface ListingDetail extends Serializable {


    /**
     * Boolean feature and source flags; primitive returns mean each implementation must answer
     * true or false, with no unknown state.
     */
    boolean hasSpecials();

    boolean isCommunityRental();

    boolean isCoStarListing();

    boolean isMapPinSuppressed();

    boolean isFromApartmentList();

    boolean isShowcase();

    boolean isNewPlan();

    boolean hasFloorPlanData();

    boolean isUnitRental();

    /**
     * Advertisers come as a full list plus single-role accessors; the interface does not say how
     * the role getters relate to the list.
     */
    List<Advertiser> getAdvertisers();

    Advertiser getPrimaryAdvertiser();

    Advertiser getSecondaryAdvertiser();

    Advertiser getAgent();

    Advertiser getBroker();

    PriceHistory getLatestPriceReduced();

    List<PriceHistory> getPriceHistory();

    /**
     * Marked deprecated, so any call to it raises a compile-time warning.
     */
    @Deprecated
    String getUdbListingId();

    String get3dTourUrl();

    List<TaxHistory> getTaxHistory();

    String getPlanId();

    List<RentalFloorPlan> getFloorPlans();

    String getApplicationHref();

    String getBuildingHref();

    List<OpenHouse> getOpenHouses();

    String getHomevalueWebUrl();

    /**
     * Returns ListingImageInfo items, whose getters produce sized variants of each image URL.
     */
    List<ListingImageInfo> getListingImageInfos();

    List<CategoryEntry> getTerms();

    boolean isSavable();

    boolean isLCMEnabled();

    boolean supportHiding();

    boolean supportRecentlyViewed();

    boolean isNonDwelling();

    /**
     * A list of photos, a single photo, a count and a URL are separate methods; nothing here
     * requires getPhotoCount to equal the list size.
     */
    List<Photo> getPhotos();

    Photo getPhoto();

    int getPhotoCount();

    String getPhotoUrl();

    List<CategorizedFeatures> getFeatures();

    Community getCommunity();

    SourceTypeRent getSource();

    Mls getMls();

    Mortgage getMortgage();

    String getDataSourceName();

    String getDescription();

    String getAddressLine();

    String getBuildingName();

    Address getAddress();

    String getStatus();

    PropertyStatus getPropertyStatus();

    /**
     * Sizes, beds, baths and price are primitives and cannot be null, so an implementation has to
     * report a missing value as some number.
     */
    int getListingSquareFeet();

    int getLotSquareFeet();

    int getNumBeds();

    float getNumBaths();

    int getNumHalfBaths();

    int getNumFullBaths();

    int getPrice();

    String getPriceLong();

    String getPropertyId();

    String getListingId();

    String getMlsId();

    String getDetailTracking();

    String getMetaTracking();

    String getPropertySubType();

    String getPostalCode();

    String getNeighborhood();

    SubDivision getSubdivision();

    String getCity();

    String getStateCode();

    /**
     * Overlaps getNumBaths and getNumBeds in meaning by name; the interface does not define how
     * the two pairs relate.
     */
    float getBaths();

    int getBeds();

    /**
     * Boxed Integer, unlike the other numeric getters, so a missing year can come back as null.
     */
    Integer getYearBuilt();

    ListingProvider getListingProviderUrl();

    String getPropertyType();

    /**
     * Gets full property type including building and community types.
     */
    String getRawPropertyType();

    PropertyIndex getPropertyIndex();

    Date getLastUpdate();

    List<PropertyHistory> getPropertyHistory();

    ClientDisplayFlags getClientDisplayFlags();

    ClientEvents getClientEventData();

    List<ClientProviderItemEntry> getClientProviderData();

    ClientDisplayText getClientDisplayText();

    String getCounty();

    String getCanonicalWebUrl();

    LatLong getLatLong();

    String getSimilarHomeQueryUrl();

    /**
     * Validity checks for the whole listing and for its coordinates are separate methods, so a
     * listing can report valid data while its lat/long is reported invalid.
     */
    boolean isValid();

    boolean isBuilding();

    boolean isForeclosure();

    boolean isForSale();

    boolean isCobrokered();

    boolean isRental();

    boolean isMlsRental();

    boolean isSold();

    Date getSoldDate();

    boolean isNewListing();

    boolean isPriceReduced();

    boolean isCozy();

    PropertyResourceType getPropertyResourceType();

    List<SoldHistory> getSoldHistory();

    Date getListDate();

    boolean isLatLongValid();

    /**
     * Separate from isForSale; the contract does not require one to be the negation of the other.
     */
    boolean isNotForSale();

    boolean isContingent();

    boolean isPending();

    boolean needContactALender();

    /**
     * Check if warrants showing phone calling action, based on agent/advertising info
     */
    boolean isPhoneLeadButtonVisible();

    /**
     * Check if warrants showing email lead sending action, based on agent/advertising info
     */
    boolean isEmailLeadButtonVisible();

    /**
     * Check if warrants showing lead form action, based on agent/advertising info
     */
    boolean isLeadFormVisible();

    List<ItemEntry> getClientOverviewData();

    /**
     * Tracking parameters come as a string-to-string map keyed by parameter name.
     */
    Map<String, String> getTrackingParams();

    /**
     * Boxed Boolean, so null is a third possible answer beside true and false.
     */
    Boolean isPhoneRequired4LeadForm();

    List<Advertiser> getPhoneAdvertisers();

    List<Advertiser> getEmailAdvertisers();

    List<Advertiser> getBusinessCardAdvertisers();

    List<String> getProducts();

    /**
     * Retrieve lead form data appropriate for the property's information
     *
     * @param type lead form type to retrieve
     * @return lead form data for the given type
     */
    LeadFormsData.LeadForm getLeadForm(LeadFormsData.LeadFormType type);

    /**
     * Get the leadType value for lead form display
     *
     * @return lead type value for lead form
     */
    String getLeadType();

    String getLeadGuid();

    boolean isJustTakenOffMarket();

    String getDisclaimerText();

    AgentBrokerBranding getAgentBrokerBranding();
}
