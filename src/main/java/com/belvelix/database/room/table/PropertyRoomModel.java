/*
 * Holds one property row and implements IPropertyRow. Many values exist twice, as a public field
 * and a private field ending in Value, and the accessors for unit, neighborhood, subdivision,
 * short address, status, image URL and year built use only the private copy, so a value assigned
 * straight to the public field is not seen through them. Spa, pool, basement, garage and air
 * conditioning each have a Boolean field and a Long flag field that nothing here keeps in step.
 */
package com.belvelix.database.room.table;

import com.belvelix.database.table.IPropertyRow;

import java.util.Date;

public class PropertyRoomModel implements IPropertyRow {
    /**
     * Public with no accessor here, whereas bathrooms is private and reached through getBathrooms
     * and setBathrooms.
     */
    public Integer bedrooms;
    private Integer bathrooms;
    public String features;
    public Boolean isActive;
    public String remarks;
    public String state;
    public String parcelNumber;
    /**
     * Long counterpart of hasSpa; no method here sets either, so both are assigned only as fields.
     */
    public Long hasSpaFlag;
    public String county;
    public Boolean isPublic;
    public Boolean isHidden;
    public Boolean hasPool;
    public Boolean hasSpa;
    public Boolean hasBasement;
    public Boolean hasGarage;
    /**
     * Neither this field nor hasAcFlag has a setter here.
     */
    public Boolean hasAirConditioning;
    public Boolean forSale;
    public Boolean isRental;
    public Boolean hasSpecials;
    public Date lastSoldDate;
    public Date expirationDate;
    public Date listDate;
    public Date updateDate;
    public String legalDescription;
    private Date createdDate;
    private Date modifiedDate;
    private Long sourceId;
    /**
     * Boxed, so getId returns null for a row whose id was never set;
     * NotificationRoomModel.setPropertyId turns that null into a null propertyId.
     */
    public Long id;
    private Integer stories;
    public String mlsNumber;
    private Integer lotSize;
    public Long hasAcFlag;
    private String imageUrlValue;
    public Long externalId;
    private Integer daysOnMarket;
    public Long hasPoolFlag;
    private Integer garageSpaces;
    public Long hasBasementFlag;
    private String photoUrl;
    public Long hasGarageFlag;
    private String mlsId;
    /**
     * Not read or written by getNeighborhood or setNeighborhood, which use neighborhoodValue;
     * subdivision and subdivisionValue follow the same split.
     */
    public String neighborhood;
    private String brokerName;
    public String subdivision;
    private String officeName;
    /**
     * getShortAddress and setShortAddress use shortAddressValue instead, so this field keeps
     * whatever is assigned to it directly.
     */
    public String shortAddress;
    private String shortAddressValue;
    public Double latitude;
    private String schoolDistrict;
    public Double longitude;
    private String street;
    /**
     * Accessors use imageUrlValue. Example: assigning "a" here leaves getImageUrl returning null
     * until setImageUrl is called.
     */
    public String imageUrl;
    private String unitValue;
    public String address;
    private String district;
    public String hasFireplace;
    private String neighborhoodValue;
    /**
     * getUnit and setUnit use unitValue, not this field.
     */
    public String unit;
    private String subdivisionValue;
    public String ownerName;
    private String propertyType;
    /**
     * Integer, while setStatus and getStatus use the String statusValue; the two are never
     * converted into each other here.
     */
    public Integer status;
    private String statusValue;
    public String description;
    private String virtualTourUrl;
    public String listingId;
    private String agentName;
    public Integer listPrice;
    private String listingAgent;
    public Integer estimatedValue;
    private String country;
    /**
     * String, while setYearBuilt and getYearBuilt use the int yearBuiltValue.
     */
    public String yearBuilt;
    /**
     * Starts at 0, so getYearBuilt reads 0, never null, when no year was set.
     */
    private int yearBuiltValue = 0;
    public String postalCode;
    private String city;
    /**
     * Integer flag next to the Boolean featured; setFeatured writes only featured.
     */
    public Integer featuredFlag;
    private Boolean featured;
    public String taxId;
    private String mapUrl;

    public String getAddress() {
        return address;
    }

    /**
     * Writes unitValue, so the public unit field is unchanged.
     */
    public void setUnit(String unit) {
        this.unitValue = unit;
    }

    public String getCity() {
        return city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setNeighborhood(String neighborhood) {
        this.neighborhoodValue = neighborhood;
    }

    public String getCountry() {
        return country;
    }

    public void setSubdivision(String subdivision) {
        this.subdivisionValue = subdivision;
    }

    public String getStreet() {
        return street;
    }

    public void setPropertyType(String propertyType) {
        this.propertyType = propertyType;
    }

    public String getUnit() {
        return unitValue;
    }

    /**
     * Example: setStatus with any string leaves the Integer status field unchanged, null by
     * default.
     */
    public void setStatus(String status) {
        this.statusValue = status;
    }

    public String getDistrict() {
        return district;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getNeighborhood() {
        return neighborhoodValue;
    }

    public void setVirtualTourUrl(String virtualTourUrl) {
        this.virtualTourUrl = virtualTourUrl;
    }

    public String getSubdivision() {
        return subdivisionValue;
    }

    /**
     * Takes an int into yearBuiltValue; the public String yearBuilt is not updated.
     */
    public void setYearBuilt(int yearBuilt) {
        this.yearBuiltValue = yearBuilt;
    }

    public String getPropertyType() {
        return propertyType;
    }

    public void setMlsId(String mlsId) {
        this.mlsId = mlsId;
    }

    public String getStatus() {
        return statusValue;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getVirtualTourUrl() {
        return virtualTourUrl;
    }

    public int getYearBuilt() {
        return yearBuiltValue;
    }

    public String getMlsId() {
        return mlsId;
    }

    public void setListingId(String listingId) {
        this.listingId = listingId;
    }

    public void setListingAgent(String listingAgent) {
        this.listingAgent = listingAgent;
    }

    public void setListPrice(Integer listPrice) {
        this.listPrice = listPrice;
    }

    public void setEstimatedValue(Integer estimatedValue) {
        this.estimatedValue = estimatedValue;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public void setBrokerName(String brokerName) {
        this.brokerName = brokerName;
    }

    public void setOfficeName(String officeName) {
        this.officeName = officeName;
    }

    public void setDaysOnMarket(Integer daysOnMarket) {
        this.daysOnMarket = daysOnMarket;
    }

    public void setFeatured(Boolean featured) {
        this.featured = featured;
    }

    /**
     * Writes imageUrlValue, leaving the public imageUrl field as it was.
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrlValue = imageUrl;
    }

    public String getListingId() {
        return listingId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getListingAgent() {
        return listingAgent;
    }

    /**
     * Writes only the Boolean, leaving hasGarageFlag unchanged; setHasPool and setHasBasement
     * likewise leave their Long flags alone.
     */
    public void setHasGarage(Boolean hasGarage) {
        this.hasGarage = hasGarage;
    }

    public Integer getListPrice() {
        return listPrice;
    }

    public void setHasPool(Boolean hasPool) {
        this.hasPool = hasPool;
    }

    public Integer getEstimatedValue() {
        return estimatedValue;
    }

    public void setHasBasement(Boolean hasBasement) {
        this.hasBasement = hasBasement;
    }

    public String getDescription() {
        return description;
    }

    public void setSourceId(Long sourceId) {
        this.sourceId = sourceId;
    }

    public String getAgentName() {
        return agentName;
    }

    public void setModifiedDate(Date modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public String getBrokerName() {
        return brokerName;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    /**
     * Returns the public id field, the same one setId writes.
     */
    @Override
    public Long getId() {
        return id;
    }

    public String getOfficeName() {
        return officeName;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Integer getDaysOnMarket() {
        return daysOnMarket;
    }

    public void setMapUrl(String mapUrl) {
        this.mapUrl = mapUrl;
    }

    /**
     * Reports featured only when a map URL is set: with mapUrl null it returns false whatever
     * featured holds, and with mapUrl set but featured never set it returns null. Example:
     * setFeatured(true) without setMapUrl gives false.
     */
    public Boolean getFeatured() {
        return mapUrl != null ? featured : false;
    }

    /**
     * Writes shortAddressValue, so the public shortAddress field is unchanged.
     */
    public void setShortAddress(String shortAddress) {
        this.shortAddressValue = shortAddress;
    }

    public String getImageUrl() {
        return imageUrlValue;
    }

    public void setLotSize(Integer lotSize) {
        this.lotSize = lotSize;
    }

    public Long getSourceId() {
        return sourceId;
    }

    public void setStories(Integer stories) {
        this.stories = stories;
    }

    public Date getModifiedDate() {
        return modifiedDate;
    }

    public void setLastSoldDate(Date lastSoldDate) {
        this.lastSoldDate = lastSoldDate;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setGarageSpaces(Integer garageSpaces) {
        this.garageSpaces = garageSpaces;
    }

    public String getMapUrl() {
        return mapUrl;
    }

    public void setMlsNumber(String mlsNumber) {
        this.mlsNumber = mlsNumber;
    }

    public String getShortAddress() {
        return shortAddressValue;
    }

    public void setTaxId(String taxId) {
        this.taxId = taxId;
    }

    public Integer getLotSize() {
        return lotSize;
    }

    public void setSchoolDistrict(String schoolDistrict) {
        this.schoolDistrict = schoolDistrict;
    }

    public Integer getStories() {
        return stories;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public Date getLastSoldDate() {
        return lastSoldDate;
    }

    public void setForSale(Boolean forSale) {
        this.forSale = forSale;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setBathrooms(Integer bathrooms) {
        this.bathrooms = bathrooms;
    }

    public Integer getGarageSpaces() {
        return garageSpaces;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTaxId() {
        return taxId;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getSchoolDistrict() {
        return schoolDistrict;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public Integer getBathrooms() {
        return bathrooms;
    }

    public void setStreet(String street) {
        this.street = street;
    }
}
