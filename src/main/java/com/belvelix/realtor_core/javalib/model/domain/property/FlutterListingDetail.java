/*
 * Implements ListingDetail as a holder for eight values: identifiers, address line, status,
 * property index, display flags, display text and coordinates. The constructor sets only the
 * property id, and the rest stay null until a setter runs. Several setters have overloads that
 * build the nested object from raw strings or numbers. Only the getters of those fields,
 * isLatLongValid and isRental read that state; every other interface method returns a fixed null,
 * false or 0 whatever has been set.
 */
package com.belvelix.realtor_core.javalib.model.domain.property;

import com.belvelix.realtor_core.javalib.model.LeadFormsData;
import com.belvelix.realtor_core.javalib.model.ListingDetail;
import com.belvelix.realtor_core.javalib.model.ListingImageInfo;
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

import java.util.Date;
import java.util.List;
import java.util.Map;

public class FlutterListingDetail implements ListingDetail {

    /**
     * Set by the constructor and replaceable through setPropertyId; no check rejects null.
     */
    private String propertyId;

    /**
     * Kept apart from propertyIndex: the two-argument setPropertyIndex also takes an address line
     * but does not update this field, so getAddressLine only reflects setAddressLine.
     */
    private String addressLine;

    /**
     * Null until setListingId runs; getListingId returns it unchanged.
     */
    private String listingId;

    /**
     * Stored status only. isSold, isPending, isForSale and getStatus do not consult it, and
     * isRental reads the presentation status in clientDisplayFlags instead.
     */
    private PropertyStatus propertyStatus;

    /**
     * Built by the setPropertyIndex overloads or passed in whole; getPropertyIndex returns it as
     * stored.
     */
    private PropertyIndex propertyIndex;

    /**
     * Source of the rental test in isRental; either setClientDisplayFlags overload replaces the
     * whole object.
     */
    private ClientDisplayFlags clientDisplayFlags;

    /**
     * Holds display text; the String setter builds it with only the long address filled.
     */
    private ClientDisplayText clientDisplayText;

    /**
     * Null until a setLatLong overload runs; isLatLongValid guards against that.
     */
    private LatLong latLong;

    /**
     * Only the property id is set here; every other field begins null.
     */
    public FlutterListingDetail(final String propertyId) {
        this.propertyId = propertyId;
    }

    @Override
    public boolean isValid() {
        // Returns false whatever fields have been set, so a caller that gates on validity treats
        // every instance as invalid.
        return false;
    }

    @Override
    public boolean isPriceReduced() {
        // Returns false, and getLatestPriceReduced and getPriceHistory return null, so no price
        // change is ever reported.
        return false;
    }

    @Override
    public boolean isLatLongValid() {
        // Needs a non-null LatLong with both coordinates non-zero. For latitude 37.7 and longitude
        // 0 the second comparison fails and the result is false, so a point exactly on the equator
        // or prime meridian is rejected too.
        return latLong != null && latLong.getLatitude() != 0 && latLong.getLongitude() != 0;
    }

    @Override
    public String getListingId() {
        return listingId;
    }

    @Override
    public String getPropertyId() {
        return propertyId;
    }

    @Override
    public String getUdbListingId() {
        return null;
    }

    @Override
    public String getLeadGuid() {
        return null;
    }

    @Override
    public SourceTypeRent getSource() {
        return null;
    }

    @Override
    public String getPlanId() {
        return null;
    }

    @Override
    public boolean isNotForSale() {
        // Returns false, as does isForSale, so the two cannot be read as opposites of each other.
        return false;
    }

    @Override
    public String getCanonicalWebUrl() {
        return null;
    }

    @Override
    public String getSimilarHomeQueryUrl() {
        return null;
    }

    @Override
    public Date getListDate() {
        return null;
    }

    @Override
    public Date getLastUpdate() {
        return null;
    }

    @Override
    public Date getSoldDate() {
        return null;
    }

    @Override
    public List<CategoryEntry> getTerms() {
        // Collection getters such as this one return null, not empty lists, so callers that
        // iterate must check for null first.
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
    public ListingProvider getListingProviderUrl() {
        return null;
    }

    @Override
    public List<Advertiser> getAdvertisers() {
        return null;
    }

    @Override
    public List<Advertiser> getBusinessCardAdvertisers() {
        return null;
    }

    @Override
    public Advertiser getAgent() {
        return null;
    }

    @Override
    public Advertiser getBroker() {
        return null;
    }

    @Override
    public Advertiser getPrimaryAdvertiser() {
        return null;
    }

    @Override
    public Advertiser getSecondaryAdvertiser() {
        return null;
    }

    @Override
    public String getAddressLine() {
        // Returns only what setAddressLine stored, not the address text held in clientDisplayText
        // or propertyIndex.
        return addressLine;
    }

    @Override
    public PropertyIndex getPropertyIndex() {
        // Returns whichever PropertyIndex the last setPropertyIndex call stored, or null if none
        // ran.
        return propertyIndex;
    }

    @Override
    public Address getAddress() {
        // Returns null even when an address line or display text has been set; address data here
        // lives only in those string holders.
        return null;
    }

    @Override
    public LatLong getLatLong() {
        // Returns the stored object as it is, possibly null; call isLatLongValid first when both
        // coordinates must be usable.
        return latLong;
    }

    @Override
    public List<Photo> getPhotos() {
        return null;
    }

    @Override
    public Photo getPhoto() {
        return null;
    }

    @Override
    public Mortgage getMortgage() {
        return null;
    }

    @Override
    public String getPropertyType() {
        return null;
    }

    @Override
    public String getPropertySubType() {
        return null;
    }

    @Override
    public String getRawPropertyType() {
        return null;
    }

    @Override
    public PropertyResourceType getPropertyResourceType() {
        return null;
    }

    @Override
    public int getListingSquareFeet() {
        // Numeric getters here report 0 rather than an unknown marker, so 0 square feet cannot be
        // told apart from a missing value.
        return 0;
    }

    @Override
    public int getLotSquareFeet() {
        return 0;
    }

    @Override
    public int getPhotoCount() {
        // Returns 0, consistent with getPhotos and getPhoto returning null.
        return 0;
    }

    @Override
    public List<TaxHistory> getTaxHistory() {
        return null;
    }

    @Override
    public PropertyStatus getPropertyStatus() {
        // Returns the value from either setPropertyStatus overload; the string form is parsed
        // through PropertyStatus.getPropertyStatusFromValue.
        return propertyStatus;
    }

    @Override
    public String getStatus() {
        // Returns null even when propertyStatus has been set; use getPropertyStatus for the stored
        // value.
        return null;
    }

    @Override
    public boolean isNewListing() {
        return false;
    }

    @Override
    public List<PropertyHistory> getPropertyHistory() {
        return null;
    }

    @Override
    public String getPhotoUrl() {
        return null;
    }

    @Override
    public List<String> getProducts() {
        return null;
    }

    @Override
    public List<CategorizedFeatures> getFeatures() {
        return null;
    }

    @Override
    public PriceHistory getLatestPriceReduced() {
        return null;
    }

    @Override
    public List<PriceHistory> getPriceHistory() {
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
    public String getPostalCode() {
        return null;
    }

    @Override
    public String getStateCode() {
        return null;
    }

    @Override
    public String getBuildingName() {
        return null;
    }

    @Override
    public String getCity() {
        return null;
    }

    @Override
    public String getMlsId() {
        return null;
    }

    @Override
    public String getDataSourceName() {
        return null;
    }

    @Override
    public String getCounty() {
        return null;
    }

    @Override
    public Mls getMls() {
        return null;
    }

    @Override
    public boolean hasFloorPlanData() {
        return false;
    }

    @Override
    public boolean supportRecentlyViewed() {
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
    public String getRentalFlipTheMarketLocalNumber() {
        return null;
    }

    @Override
    public boolean isBuilderPurchasedProduct() {
        return false;
    }

    @Override
    public boolean isNotBuilderPurchasedProduct() {
        // Returns false like isBuilderPurchasedProduct, so the pair does not behave as a negation.
        return false;
    }

    @Override
    public String getFlipTheMarketLocalNumber() {
        return null;
    }

    @Override
    public DataProvider getDataProvider() {
        return null;
    }

    @Override
    public ClientDisplayFlags getClientDisplayFlags() {
        // Returns the flags from whichever overload ran last, or null; isRental relies on the same
        // field.
        return clientDisplayFlags;
    }

    @Override
    public ClientDisplayText getClientDisplayText() {
        // Returns the object from the last setClientDisplayText call, or null if none ran.
        return clientDisplayText;
    }

    @Override
    public boolean supportHiding() {
        return false;
    }

    @Override
    public boolean isDisplayingOpcityTollFreeNumber() {
        return false;
    }

    @Override
    public String getCashbackPhoneNumber() {
        return null;
    }

    @Override
    public String getMetaTracking() {
        return null;
    }

    @Override
    public boolean isLCMEnabled() {
        return false;
    }

    @Override
    public boolean isBuilding() {
        return false;
    }

    @Override
    public String getBuildingHref() {
        return null;
    }

    @Override
    public Community getCommunity() {
        return null;
    }

    @Override
    public boolean isNonDwelling() {
        return false;
    }

    @Override
    public boolean isGeneralMlsListing() {
        return false;
    }

    @Override
    public Boolean isPhoneRequired4LeadForm() {
        // Boxed Boolean that is always null; unboxing it into a boolean throws
        // NullPointerException.
        return null;
    }

    @Override
    public boolean isCashbackEnabled() {
        return false;
    }

    @Override
    public List<OpenHouse> getOpenHouses() {
        return null;
    }

    @Override
    public boolean isPostConnectionExperienceEligible() {
        return false;
    }

    @Override
    public String getDisclaimerText() {
        return null;
    }

    @Override
    public String getApplicationHref() {
        return null;
    }

    @Override
    public boolean needContactALender() {
        return false;
    }

    @Override
    public boolean isBasicMlsRental() {
        return false;
    }

    @Override
    public boolean isMlsRental() {
        return false;
    }

    @Override
    public boolean isCommunityRental() {
        return false;
    }

    @Override
    public boolean isCozy() {
        return false;
    }

    @Override
    public boolean isRental() {
        // True only when flags exist and their presentation status equals PropertyStatus.for_rent.
        // The propertyStatus field is not consulted, so a listing whose status was set to for_rent
        // through setPropertyStatus still reports false unless the flags say so.
        return clientDisplayFlags != null && clientDisplayFlags.getPresentationStatus() == PropertyStatus.for_rent;
    }

    @Override
    public boolean isNewPlan() {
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
    public boolean isNewPlanSpecHome() {
        return false;
    }

    @Override
    public boolean isNewPlanSpecHomeNonBDX() {
        return false;
    }

    @Override
    public boolean isNewPlanSpecHomeBDX() {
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
    public boolean isEmailLeadButtonVisible() {
        return false;
    }

    @Override
    public boolean isPhoneLeadButtonVisible() {
        return false;
    }

    @Override
    public boolean isSavable() {
        return false;
    }

    @Override
    public boolean isSold() {
        // Status checks such as this one, isPending and isContingent return false regardless of
        // propertyStatus.
        return false;
    }

    @Override
    public boolean isJustTakenOffMarket() {
        return false;
    }

    @Override
    public boolean isPending() {
        return false;
    }

    @Override
    public boolean isContingent() {
        return false;
    }

    @Override
    public boolean isPreconnectedEligible() {
        return false;
    }

    @Override
    public boolean isForSale() {
        return false;
    }

    @Override
    public boolean isTextLeadFormVisible() {
        return false;
    }

    @Override
    public boolean isLeadFormVisible() {
        return false;
    }

    @Override
    public LeadFormsData.LeadForm getLeadForm(LeadFormsData.LeadFormType leadFormType) {
        // Returns null for any leadFormType, including null, since the argument is not read.
        return null;
    }

    @Override
    public LeadFormsData getLeadFormData(LeadFormsData.LeadFormType leadFormType) {
        return null;
    }

    @Override
    public String getLeadType() {
        return null;
    }

    @Override
    public Advertiser getBuyerAgent() {
        return null;
    }

    @Override
    public Advertiser getBuyerOffice() {
        return null;
    }

    @Override
    public String get3dTourUrl() {
        return null;
    }

    @Override
    public String getHomevalueWebUrl() {
        return null;
    }

    @Override
    public List<ListingImageInfo> getListingImageInfos() {
        return null;
    }

    @Override
    public int getPrice() {
        // Returns 0 as an int, and getPriceLong returns null, so neither carries a price.
        return 0;
    }

    @Override
    public String getPriceLong() {
        return null;
    }

    @Override
    public boolean isFromApartmentList() {
        return false;
    }

    @Override
    public boolean hasSpecials() {
        return false;
    }

    @Override
    public String getVirtualTourUrl() {
        return null;
    }

    @Override
    public SubDivision getSubdivision() {
        return null;
    }

    @Override
    public String getNeighborhood() {
        return null;
    }

    @Override
    public String getNewPlanSpecId() {
        return null;
    }

    @Override
    public List<Advertiser> getEmailAdvertisers() {
        return null;
    }

    @Override
    public List<Advertiser> getPhoneAdvertisers() {
        return null;
    }

    @Override
    public boolean isAdvantagePro() {
        return false;
    }

    @Override
    public Integer getYearBuilt() {
        // Boxed Integer that is always null, so unboxing it into an int throws
        // NullPointerException.
        return null;
    }

    @Override
    public List<SoldHistory> getSoldHistory() {
        return null;
    }

    @Override
    public boolean isCoStarListing() {
        return false;
    }

    @Override
    public Map<String, String> getTrackingParams() {
        // Returns null rather than an empty map.
        return null;
    }

    @Override
    public List<RentalFloorPlan> getFloorPlans() {
        return null;
    }

    @Override
    public AgentBrokerBranding getAgentBrokerBranding() {
        return null;
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public boolean isShowcase() {
        return false;
    }

    @Override
    public String getDetailTracking() {
        return null;
    }

    @Override
    public boolean isUnitRental() {
        return false;
    }

    @Override
    public boolean isForeclosure() {
        return false;
    }

    @Override
    public boolean isCobrokered() {
        return false;
    }

    @Override
    public boolean isMapPinSuppressed() {
        return false;
    }

    @Override
    public boolean isComingSoon() {
        return false;
    }

    /**
     * Only source of getAddressLine; setting propertyIndex does not touch it.
     */
    public void setAddressLine(final String addressLine) {
        this.addressLine = addressLine;
    }

    /**
     * Stores the given flags object itself; the String overload below replaces it with a fresh
     * one.
     */
    public void setClientDisplayFlags(final ClientDisplayFlags clientDisplayFlags) {
        this.clientDisplayFlags = clientDisplayFlags;
    }

    public void setClientDisplayText(final ClientDisplayText clientDisplayText) {
        this.clientDisplayText = clientDisplayText;
    }

    /**
     * Stores the given object, null included, which makes isLatLongValid false.
     */
    public void setLatLong(final LatLong latLong) {
        this.latLong = latLong;
    }

    public void setListingId(final String listingId) {
        this.listingId = listingId;
    }

    /**
     * Overwrites the id given to the constructor; null is accepted.
     */
    public void setPropertyId(final String propertyId) {
        this.propertyId = propertyId;
    }

    public void setPropertyIndex(final PropertyIndex propertyIndex) {
        this.propertyIndex = propertyIndex;
    }

    public void setPropertyStatus(final PropertyStatus propertyStatus) {
        this.propertyStatus = propertyStatus;
    }

    /**
     * Builds fresh flags carrying only the presentation status parsed from the raw string,
     * discarding any flags set before. isRental then compares that parsed value with for_rent.
     */
    public void setClientDisplayFlags(final String rawPresentationStatus) {
        final ClientDisplayFlags clientDisplayFlags = new ClientDisplayFlags();
        clientDisplayFlags.setPresentationStatus(
                PropertyStatus.getPropertyStatusFromValue(rawPresentationStatus)
        );
        this.clientDisplayFlags = clientDisplayFlags;
    }

    /**
     * Replaces any display text with a new object whose only set value is the long address.
     */
    public void setClientDisplayText(final String addressLong) {
        final ClientDisplayText clientDisplayText = new ClientDisplayText();
        clientDisplayText.setAddressLong(addressLong);
        this.clientDisplayText = clientDisplayText;
    }

    /**
     * Wraps the two boxed coordinates in a new LatLong, replacing the old one; isLatLongValid then
     * checks that both are non-zero.
     */
    public void setLatLong(final Double latitude, final Double longitude) {
        this.latLong = new LatLong(latitude, longitude);
    }

    /**
     * Hands the raw status string to PropertyIndex unparsed, unlike the three-argument overload,
     * and leaves the addressLine field unchanged.
     */
    public void setPropertyIndex(final String rawStatus, final String addressLine) {
        this.propertyIndex = new PropertyIndex(rawStatus, addressLine);
    }

    /**
     * Parses the raw string with PropertyStatus.getPropertyStatusFromValue, the same lookup the
     * flags setter and the three-argument index setter use.
     */
    public void setPropertyStatus(final String rawPropertyStatus) {
        this.propertyStatus = PropertyStatus.getPropertyStatusFromValue(rawPropertyStatus);
    }

    /**
     * Parses the status first, then passes street and cityStateZip, with null for the last three
     * PropertyIndex arguments. Like the other overload, it leaves addressLine unchanged.
     */
    public void setPropertyIndex(
            final String rawStatus,
            final String street,
            final String cityStateZip
    ) {
        this.propertyIndex = new PropertyIndex(
                PropertyStatus.getPropertyStatusFromValue(rawStatus),
                street,
                cityStateZip,
                null,
                null,
                null
        );
    }
}
