/*
 * Declares the read-only view of one listing: identity and address, price and size, media,
 * advertisers, histories, lead-form setup and many boolean classifiers. It extends Serializable,
 * so for Java serialization to succeed, every implementation and each non-transient object it
 * holds must be serializable. Lead-form access is keyed by LeadFormsData.LeadFormType, and flags
 * such as flip-the-market, rental flip-the-market and cashback appear here under the same names as
 * in LeadFormsData.
 */
package com.belvelix.realtor_core.javalib.model;

import com.belvelix.realtor_core.javalib.model.domain.Address;
import com.belvelix.realtor_core.javalib.model.domain.ClientProviderItemEntry;
import com.belvelix.realtor_core.javalib.model.domain.LatLong;
import com.belvelix.realtor_core.javalib.model.domain.ListingProvider;
import com.belvelix.realtor_core.javalib.model.domain.Photo;
import com.belvelix.realtor_core.javalib.model.domain.RentalFloorPlan;
import com.belvelix.realtor_core.javalib.model.domain.agent.Advertiser;
import com.belvelix.realtor_core.javalib.model.domain.agent.AgentBrokerBranding;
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
import com.belvelix.realtor_core.javalib.model.domain.property.OpenHouse;
import com.belvelix.realtor_core.javalib.model.domain.property.PriceHistory;
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyHistory;
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex;
import com.belvelix.realtor_core.javalib.model.domain.property.SoldHistory;
import com.belvelix.realtor_core.javalib.model.domain.property.SubDivision;
import com.belvelix.realtor_core.javalib.model.domain.property.TaxHistory;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Map;

public interface ListingDetail extends Serializable {
    boolean isAdvantagePro();

    boolean isRental();

    /**
     * Declares one agent and one broker, several advertiser lists (all, business-card, email and
     * phone) and primary and secondary picks. The signatures alone do not fix how these overlap.
     */
    Advertiser getAgent();

    List<Advertiser> getAdvertisers();

    /**
     * Deprecated, so callers get compiler warnings. getListingId and getPropertyId are the
     * identifiers declared without deprecation.
     */
    @Deprecated
    String getUdbListingId();

    String getMlsId();

    Mls getMls();

    String getSimilarHomeQueryUrl();

    String get3dTourUrl();

    Advertiser getBroker();

    int getLotSquareFeet();

    /**
     * Baths are float, which allows fractional counts, while getNumFullBaths and getNumHalfBaths
     * at the end return whole ints.
     */
    float getBaths();

    int getBeds();

    boolean isForSale();

    boolean isNotForSale();

    String getNeighborhood();

    boolean isCommunityRental();

    boolean isBuilding();

    boolean isFromApartmentList();

    String getCity();

    float getNumBaths();

    List<Photo> getPhotos();

    int getNumBeds();

    Date getListDate();

    Date getLastUpdate();

    Address getAddress();

    ClientEvents getClientEventData();

    Photo getPhoto();

    String getPriceLong();

    String getDataSourceName();

    int getListingSquareFeet();

    Community getCommunity();

    boolean isMapPinSuppressed();

    String getStateCode();

    String getListingId();

    ListingProvider getListingProviderUrl();

    ClientDisplayFlags getClientDisplayFlags();

    String getPhotoUrl();

    boolean isMlsRental();

    boolean supportRecentlyViewed();

    Date getSoldDate();

    boolean supportHiding();

    boolean isSavable();

    List<CategoryEntry> getTerms();

    public List<Advertiser> getBusinessCardAdvertisers();

    Advertiser getBuyerOffice();

    String getPostalCode();

    String getPropertyType();

    /**
     * A primitive int cannot be null, so an implementation can only signal a missing price through
     * a value. getPriceLong returns a String instead.
     */
    int getPrice();

    String getStatus();

    SourceTypeRent getSource();


    String getApplicationHref();

    String getCashbackPhoneNumber();

    String getFlipTheMarketLocalNumber();

    public boolean isLatLongValid();

    boolean isBasicMlsRental();

    String getRentalFlipTheMarketLocalNumber();

    String getLeadGuid();

    String getLeadType();

    boolean isLCMEnabled();

    Advertiser getPrimaryAdvertiser();

    PropertyIndex getPropertyIndex();

    String getRawPropertyType();

    List<ItemEntry> getClientOverviewData();

    List<ClientProviderItemEntry> getClientProviderData();

    ClientDisplayText getClientDisplayText();

    boolean isPhoneLeadButtonVisible();

    boolean isEmailLeadButtonVisible();

    boolean isLeadFormVisible();

    List<CategorizedFeatures> getFeatures();

    boolean isPriceReduced();

    PriceHistory getLatestPriceReduced();

    boolean isPreconnectedEligible();

    boolean isJustTakenOffMarket();

    Mortgage getMortgage();

    public boolean isBuilderPurchasedProduct();

    boolean isNotBuilderPurchasedProduct();

    /**
     * Same names and types as the flag getters on LeadFormsData.
     */
    boolean isFlipTheMarketEnabled();

    boolean isRentalFlipTheMarketEnabled();

    Advertiser getSecondaryAdvertiser();

    List<Advertiser> getEmailAdvertisers();

    PropertyStatus getPropertyStatus();

    String getPropertyId();

    List<Advertiser> getPhoneAdvertisers();

    public boolean isContingent();

    boolean isPending();

    List<PropertyHistory> getPropertyHistory();

    List<RentalFloorPlan> getFloorPlans();

    public boolean isGeneralMlsListing();

    public boolean isPostConnectionExperienceEligible();

    boolean isShowcase();

    /**
     * A boxed Boolean can be null as a third state besides true and false. Unboxing it directly in
     * a condition throws NullPointerException when it is null.
     */
    Boolean isPhoneRequired4LeadForm();

    public List<OpenHouse> getOpenHouses();

    String getDescription();

    boolean hasSpecials();

    String getCounty();

    public boolean isDisplayingOpcityTollFreeNumber();

    /**
     * Takes the form type to look up. The returned LeadFormsData then resolves its own type from
     * form_type, falling back to type.
     */
    public LeadFormsData getLeadFormData(final LeadFormsData.LeadFormType type);

    /**
     * Same key as getLeadFormData, but returns only the nested per-field setup.
     */
    public LeadFormsData.LeadForm getLeadForm(final LeadFormsData.LeadFormType type);

    String getDisclaimerText();

    String getPlanId();

    String getNewPlanSpecId();

    boolean isNewPlan();

    boolean isNewPlanSpecHome();

    public boolean isNewPlanNonBDX();

    public boolean isNewPlanBDX();

    public boolean isNewPlanSpecHomeBDX();

    public boolean isNewPlanSpecHomeNonBDX();

    public boolean isNewPlanOrSpecHome();

    public boolean isNewPlanOrSpecHomeNonBDX();

    public boolean isNonDwelling();

    boolean isComingSoon();

    boolean isNewListing();

    SubDivision getSubdivision();

    public String getDetailTracking();

    public String getMetaTracking();

    Map<String, String> getTrackingParams();

    String getBuildingHref();

    String getBuildingName();

    /**
     * Integer rather than int, so the year can come back as null. Check it before unboxing.
     */
    Integer getYearBuilt();

    List<TaxHistory> getTaxHistory();

    List<SoldHistory> getSoldHistory();

    public List<PriceHistory> getPriceHistory();

    public DataProvider getDataProvider();

    boolean isForeclosure();

    boolean isCashbackEnabled();

    int getPhotoCount();

    boolean isCoStarListing();

    boolean isCozy();

    String getAddressLine();

    boolean isCobrokered();

    boolean isSold();

    boolean isValid();

    String getPropertySubType();

    AgentBrokerBranding getAgentBrokerBranding();

    Advertiser getBuyerAgent();

    LatLong getLatLong();

    boolean hasFloorPlanData();

    /**
     * ListingImageInfo lives in this same package, which is why it needs no import.
     */
    List<ListingImageInfo> getListingImageInfos();

    String getHomevalueWebUrl();

    PropertyResourceType getPropertyResourceType();

    String getCanonicalWebUrl();

    public List<String> getProducts();

    public boolean isTextLeadFormVisible();

    public boolean needContactALender();

    String getVirtualTourUrl();

    boolean isUnitRental();

    /**
     * Whole-number counts, unlike the float getBaths and getNumBaths.
     */
    int getNumFullBaths();

    int getNumHalfBaths();
}
