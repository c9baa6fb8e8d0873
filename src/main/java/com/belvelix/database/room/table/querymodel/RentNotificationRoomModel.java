/*
 * Holds one rent notification row as a mutable bean: a caller fills it through the no-argument
 * constructor and the setters, and readers see it through the IRentNotificationRow getters. The
 * interface exposes only part of the stored state. Several getters read fields under other names,
 * such as getAddress from addressLine1 and getLat from latitude. Object fields that were never set
 * read back as null, while int and boolean fields default to 0 and false. The two Date getters
 * hand out copies, whereas every setter stores exactly what it is given.
 */
package com.belvelix.database.room.table.querymodel;

import com.belvelix.database.table.querymodel.IRentNotificationRow;

import java.util.Date;

public class RentNotificationRoomModel implements IRentNotificationRow {
    private String label;
    /**
     * Primitive, so an unset count reads as 0 rather than null; daysSinceListed and roomCount
     * behave the same way.
     */
    private int rentCount;
    /**
     * Returned by getPhoto, not by a getter of its own name.
     */
    private String photoUrl;
    private int daysSinceListed;
    private String description;
    private boolean isFresh;
    private String summary;
    private String subtitle;
    private String headline;
    /**
     * Boxed Long fields like this stay null until set, so unboxing one that was never set throws a
     * NullPointerException.
     */
    private Long recordId;
    private String mlsId;
    private boolean isVisible;
    private boolean isPinned;
    private boolean isEnabled;
    private boolean dismissed;
    private boolean isArchived;
    private boolean isRead;
    private boolean isFavorite;
    private boolean isHidden;
    private boolean isFlagged;
    private boolean isSynced;
    private Date createdDate;
    private Date expiryDate;
    private Date lastShownDate;
    private Date updatedDate;
    private String status;
    private String title;
    private Date pinnedDate;
    private boolean isActive;
    private Long groupId;
    private String note;
    private Long propertyId;
    private Long sequence;
    private Long threshold;
    private Long parentId;
    private Long checksum;
    /**
     * Returned by getAddress; city, state and postalCode are kept separately and are not joined
     * into that result.
     */
    private String addressLine1;
    private String city;
    private String state;
    /**
     * Read through getLat; longitude is read in the same way through getLon, and either may be
     * null.
     */
    private Double latitude;
    private Double longitude;
    private String postalCode;
    private String region;
    private String district;
    private String phoneNumber;
    /**
     * Price is kept as text and returned unchanged, so any formatting or parsing is up to the
     * caller.
     */
    private String price;
    private int roomCount;
    /**
     * Bed and bath counts are strings rather than numbers and reach readers through getBeds and
     * getBaths.
     */
    private String bedCount;
    private String bathCount;
    private Integer areaSqFt;
    private Integer yearBuilt;
    private String agentName;

    @Override
    public boolean isVisible() {
        return isVisible;
    }
    @Override
    public Long getPropertyId() {
        return propertyId;
    }
    // returns a copy so callers cannot modify the stored date
    @Override
    public Date getCreatedDate() {
        // For a set date, the copy carries the same getTime millisecond value, so equals reports
        // true, but setTime on the copy leaves this field unchanged.
        return createdDate != null ? new Date(createdDate.getTime()) : null;
    }
    @Override
    public int getRentCount() {
        return rentCount;
    }
    @Override
    public String getPhoneNumber() {
        return phoneNumber;
    }
    @Override
    public boolean isActive() {
        return isActive;
    }
    @Override
    public Long getSequence() {
        return sequence;
    }

    /**
     * Only the first address line is exposed here.
     */
    @Override
    public String getAddress() {
        return addressLine1;
    }

    @Override
    public String getBaths() {
        return bathCount;
    }
    @Override
    public String getBeds() {
        return bedCount;
    }
    /**
     * Returns the boxed value as stored, so a row without coordinates gives null rather than 0.0.
     */
    @Override
    public Double getLat() {
        return latitude;
    }
    @Override
    public Double getLon() {
        return longitude;
    }
    @Override
    public String getPhoto() {
        return photoUrl;
    }
    @Override
    public String getPrice() {
        return price;
    }
    @Override
    public int getDaysSinceListed() {
        return daysSinceListed;
    }
    @Override
    public String getMlsId() {
        return mlsId;
    }
    @Override
    public boolean isPinned() {
        return isPinned;
    }
    @Override
    public String getStatus() {
        return status;
    }
    @Override
    public boolean isEnabled() {
        return isEnabled;
    }
    @Override
    public int getRoomCount() {
        return roomCount;
    }
    @Override
    public Date getPinnedDate() {
        // As in getCreatedDate, a null pinnedDate is returned as null. The copy keeps callers from
        // changing the stored value.
        return pinnedDate != null ? new Date(pinnedDate.getTime()) : null;
    }
    @Override
    public boolean isFlagged() {
        return isFlagged;
    }
    @Override
    public Integer getAreaSqFt() {
        return areaSqFt;
    }
    @Override
    public String getPostalCode() {
        return postalCode;
    }
    @Override
    public String getAgentName() {
        return agentName;
    }
    @Override
    public String getTitle() {
        return title;
    }
    @Override
    public String getLabel() {
        return label;
    }
    public void setSummary(String summary) {
        this.summary = summary;
    }
    /**
     * Keeps the caller's Date object itself; the defensive copy is made only when getPinnedDate
     * reads it.
     */
    public void setPinnedDate(Date pinnedDate) {
        this.pinnedDate = pinnedDate;
    }
    public void setChecksum(Long checksum) {
        this.checksum = checksum;
    }
    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }
    public void setSequence(Long sequence) {
        this.sequence = sequence;
    }
    public void setThreshold(Long threshold) {
        this.threshold = threshold;
    }
    public void setPropertyId(Long propertyId) {
        this.propertyId = propertyId;
    }
    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }
    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }
    public void setNote(String note) {
        this.note = note;
    }
    public void setState(String state) {
        this.state = state;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    /**
     * Writes isActive, the field that isActive() returns; the boolean setters drop the "is" prefix
     * their fields carry.
     */
    public void setActive(boolean active) {
        this.isActive = active;
    }
    public void setDescription(String description) {
        this.description = description;
    }
    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }
    public void setPrice(String price) {
        this.price = price;
    }
    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }
    public void setRegion(String region) {
        this.region = region;
    }
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
    public void setDistrict(String district) {
        this.district = district;
    }
    public void setLabel(String label) {
        this.label = label;
    }
    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }
    public void setCity(String city) {
        this.city = city;
    }
    /**
     * Any int is stored as given, including zero or a negative value, because there is no range
     * check.
     */
    public void setRentCount(int rentCount) {
        this.rentCount = rentCount;
    }
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
    public void setBathCount(String bathCount) {
        this.bathCount = bathCount;
    }
    public void setBedCount(String bedCount) {
        this.bedCount = bedCount;
    }
    public void setArchived(boolean archived) {
        isArchived = archived;
    }
    public void setVisible(boolean visible) {
        isVisible = visible;
    }
    public void setFresh(boolean fresh) {
        isFresh = fresh;
    }
    public void setHidden(boolean hidden) {
        isHidden = hidden;
    }
    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }
    public void setMlsId(String mlsId) {
        this.mlsId = mlsId;
    }
    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }
    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }
    public void setHeadline(String headline) {
        this.headline = headline;
    }
    public void setFlagged(boolean flagged) {
        isFlagged = flagged;
    }
    public void setDismissed(boolean dismissed) {
        this.dismissed = dismissed;
    }
    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
    }
    public void setStatus(String status) {
        this.status = status;
    }
    public void setAreaSqFt(Integer areaSqFt) {
        this.areaSqFt = areaSqFt;
    }
    /**
     * Also primitive, so passing 0 cannot be told apart from never calling this setter.
     */
    public void setRoomCount(int roomCount) {
        this.roomCount = roomCount;
    }
    public void setRead(boolean read) {
        this.isRead = read;
    }
    public void setLastShownDate(Date lastShownDate) {
        this.lastShownDate = lastShownDate;
    }
    public void setDaysSinceListed(int daysSinceListed) {
        this.daysSinceListed = daysSinceListed;
    }
    public void setYearBuilt(Integer yearBuilt) {
        this.yearBuilt = yearBuilt;
    }
    public void setExpiryDate(Date expiryDate) {
        this.expiryDate = expiryDate;
    }
    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }
    public void setPinned(boolean pinned) {
        isPinned = pinned;
    }
    public void setSynced(boolean synced) {
        isSynced = synced;
    }
    public void setUpdatedDate(Date updatedDate) {
        this.updatedDate = updatedDate;
    }
    /**
     * Stores the passed object, not a copy, so changes the caller later makes to it show through
     * getCreatedDate.
     */
    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }
}
