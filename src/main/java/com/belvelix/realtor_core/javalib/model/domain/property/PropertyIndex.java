package com.belvelix.realtor_core.javalib.model.domain.property;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.belvelix.realtor_core.javalib.model.domain.MapiResourceType;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.utils.Strings;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.List;

/**
 * A very light wrapper for the propertyId and listingId
 * We cannot rely solely on the propertyId since an active
 * and off market property can have the same propertyId but
 * different listingId
 */
public class PropertyIndex implements Externalizable, Comparable<PropertyIndex> {

    private static final long serialVersionUID = 1L;

    public long sortKey;

    @SerializedName("listing_id")
    private String mListingId;

    @SerializedName("building_id")
    private String mBuildingId;


    @SerializedName("plan_id")
    private String mPlanId;

    @SerializedName("spec_id")
    private String mSpecId;

    @SerializedName("property_id")
    private String mPropertyId;

    private CobuyerProperty mCobuyerProperty;

    @Expose(serialize = false, deserialize = false)
    private MapiResourceType mMapiResourceType;
    
    @Expose(serialize = false, deserialize = false)
    private PropertyStatus mPropertyStatus;

    private String mPhotoUrl;
    private String mPrice;
    private String mBeds;


    private String mBaths;

    /**
     * Creates/updates a list of lighter objects from realtyEntity objects
     *
     * @param realtyEntityList: A list of realtyEntity data model objects
     * @return updated property entity objects
     */
    public static List<PropertyIndex> fromRealtyEntityList(List<RealtyEntity> realtyEntityList) {

        List<PropertyIndex> updatedPropertyIndexList = new ArrayList<>();

        for (RealtyEntity realtyEntity : realtyEntityList) {
            PropertyIndex propertyIndex = realtyEntity.getPropertyIndex();

            PropertyIndex propertyIndexUpdated = new PropertyIndex(
                    propertyIndex.getPropertyStatus(), propertyIndex.getPropertyId(),
                    propertyIndex.getListingId(), propertyIndex.getPlanId(), propertyIndex.getSpecId(),
                    propertyIndex.getBuildingId(),realtyEntity.getPhotoUrl(),realtyEntity.getPrice(),
                    realtyEntity.getBeds(),realtyEntity.getBaths(),realtyEntity.cobuyerProperty);

            updatedPropertyIndexList.add(propertyIndexUpdated);
        }

        return updatedPropertyIndexList;
    }

    /**
     * Compares two indexes by the first id both have set:
     * property id, then plan id, then spec id, then building id
     */
    private static boolean propertyEquals(PropertyIndex a, PropertyIndex b) {
        if (a == b) {
            return true;
        }

        if ((a == null) || (b == null)) {
            return false;
        }

        // Only the first id set on both sides is compared; later ids are not checked, so two
        // indexes with equal property ids but different plan ids count as equal.
        if (Strings.isNonEmpty(a.mPropertyId) && Strings.isNonEmpty(b.mPropertyId)) {
            return a.mPropertyId.equals(b.mPropertyId);
        }

        if (Strings.isNonEmpty(a.mPlanId) && Strings.isNonEmpty(b.mPlanId)) {
            return a.mPlanId.equals(b.mPlanId);
        }

        if (Strings.isNonEmpty(a.mSpecId) && Strings.isNonEmpty(b.mSpecId)) {
            return a.mSpecId.equals(b.mSpecId);
        }

        if (Strings.isNonEmpty(a.mBuildingId) && Strings.isNonEmpty(b.mBuildingId)) {
            return a.mBuildingId.equals(b.mBuildingId);
        }

        // No id shared by both sides means not equal, even when both have no ids at all.
        return false;
    }
    
    /**
     * Records the mapiResource type. This can be used to know if the propertyId comes from 'for_rent' mapi resource or otherwise.
     * Don't use this method a setter accessible to external classes
     */
    private void setMapiResourceType(PropertyStatus propertyStatus) {
        if (propertyStatus == null) {
            return;
        }

        // Any status not listed here, including ones added later, maps to for_sale.
        switch (propertyStatus) {
            case recently_sold:
            case not_for_sale:
            case just_taken_off_market:
                mMapiResourceType = MapiResourceType.not_for_sale;
                break;

            case for_rent:
                mMapiResourceType = MapiResourceType.for_rent;
                break;
            default:
                mMapiResourceType = MapiResourceType.for_sale;
                break;
        }
    }

    public PropertyIndex() {
        super();
    }

    public PropertyIndex(String propertyId, String listingId) {
        super();

        this.mPropertyId = propertyId;
        this.mListingId = listingId;
    }

    public PropertyIndex(PropertyStatus propertyStatus, String propertyId, String listingId, String planId, String specId, String buildingId) {
        this.mPropertyStatus = propertyStatus;
        this.mPropertyId = propertyId;
        this.mListingId = listingId;
        this.mPlanId = planId;
        this.mSpecId = specId;
        this.mBuildingId = buildingId;
        // Derives the resource type from the status, so the two start in step.
        setMapiResourceType(mPropertyStatus);
    }

    public PropertyIndex(PropertyStatus propertyStatus, String propertyId, String listingId, String planId, String specId, String buildingId,
                         String photoUrl, String price, String beds, String baths, CobuyerProperty cobuyerProperty) {
        this(propertyStatus, propertyId, listingId, planId, specId, buildingId);

        this.mPhotoUrl = photoUrl;
        this.mPrice = price;
        this.mBeds = beds;
        this.mBaths = baths;
        this.mCobuyerProperty = cobuyerProperty;
    }


        /* (non-Javadoc)
         * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
         */
    @Override
    public void readExternal(ObjectInput in) throws IOException,
            ClassNotFoundException {
        mPropertyId = (String) in.readObject();
        mListingId = (String) in.readObject();
        mPlanId = (String) in.readObject();
        mSpecId = (String) in.readObject();
        mBuildingId = (String) in.readObject();

        // -1 marks a null enum, as written by writeEnum. Any other value is an ordinal, so
        // reordering either enum breaks data written before.
        int ord = in.readInt();
        if (ord != -1) {
            mMapiResourceType = MapiResourceType.values()[ord];
        }

        ord = in.readInt();
        if (ord != -1) {
            // Indexes propertyStatusValues by ordinal, so it must hold the values in ordinal
            // order.
            mPropertyStatus = PropertyStatus.propertyStatusValues[ord];
        }

        // The cobuyer property is not written or read, so it is null after deserializing.
        mPhotoUrl = (String) in.readObject();
        mPrice = (String) in.readObject();
        mBeds = (String) in.readObject();
        mBaths = (String) in.readObject();
    }

    private void writeEnum(ObjectOutput outputStream, Enum<?> enumObject) throws IOException {
        if (enumObject != null) {
            outputStream.writeInt(enumObject.ordinal());
        } else {
            outputStream.writeInt(-1);
        }

    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PropertyIndex)) return false;

        PropertyIndex that = (PropertyIndex) o;

        // If either listing id is empty, falls back to the id-by-id comparison.
        if (!Strings.isNonEmpty(mListingId) || !Strings.isNonEmpty(that.mListingId)) {
            return propertyEquals(this, that);
        }

        // With both listing ids set, the listing ids and the property ids must match
        return mListingId.equals(that.mListingId) && Strings.isNonEmpty(mPropertyId)
                && mPropertyId.equals(that.mPropertyId);
    }

    /**
     * @return the first available id: the property id, the plan id (when there is no spec id),
     * the spec id, or else the listing id
     */
    public String getAvailableId() {
        if (mPropertyId != null && !mPropertyId.isEmpty()) {
            return mPropertyId;
        }

        // A plan id is used only when there is no spec id; with both set, the spec id wins.
        if (Strings.isNonEmpty(mPlanId) && Strings.isEmpty(mSpecId)) {
            return mPlanId;
        }

        if (mSpecId != null && !mSpecId.isEmpty()) {
            return mSpecId;
        }

        return mListingId;
    }

    public String getBaths() {
        return mBaths;
    }

    public String getBeds() {
        return mBeds;
    }

    public String getBuildingId() {
        return mBuildingId;
    }

    public CobuyerProperty getCobuyerProperty() {
        return mCobuyerProperty;
    }

    /**
     * This can be used to know if the propertyId comes from 'for_rent' mapi resource or otherwise.
     *
     * @return the mapiResourceType of a given propertyId.
     */
    public MapiResourceType getMapiResourceType() {
        return mMapiResourceType;
    }

    public String getListingId() {
        return mListingId;
    }

    public String getPhotoUrl() {
        return mPhotoUrl;
    }

    public String getPlanId() {
        return mPlanId;
    }

    public String getPrice() {
        return mPrice;
    }

    public String getPropertyId() {
        return mPropertyId;
    }

    public PropertyStatus getPropertyStatus() {
        return mPropertyStatus;
    }

    public String getSpecId() {
        return mSpecId;
    }

    /**
     * Hashes the first id set of property, plan, spec and building id, the order equals reads
     * them in, so indexes equal by listing and property id, or by an id both have and neither
     * precedes, hash alike. Two indexes equal by a later id while only one has an earlier id
     * still hash apart: only a constant would cover them, and with one HashMap tells keys apart
     * by compareTo (sortKey) and misses them.
     */
    @Override
    public int hashCode() {
        int result = 7;
        String id = Strings.isNonEmpty(mPropertyId) ? mPropertyId : Strings.isNonEmpty(mPlanId) ? mPlanId
                : Strings.isNonEmpty(mSpecId) ? mSpecId : mBuildingId;
        result = 31 * result + (id != null ? id.hashCode() : 0);
        return result;
    }

    public boolean isBuilding() {
        return Strings.isNonEmpty(mBuildingId);
    }

    public void setCobuyerProperty(CobuyerProperty cobuyerProperty) {
        this.mCobuyerProperty = cobuyerProperty;
    }

    /**
     * Updates the property status.
     * At the same time, the @mapiResourceType is also updated, cause it depends on the former.
     */
    public void setPropertyStatus(PropertyStatus propertyStatus) {
        this.mPropertyStatus = propertyStatus;
        setMapiResourceType(propertyStatus);
    }

    @Override
    public String toString() {
        return "PropertyIndex{" +
                "mPropertyStatus=" + mPropertyStatus +
                ", mMapiResourceType=" + mMapiResourceType +
                ", mPropertyId=" + mPropertyId +
                ", mListingId=" + mListingId +
                ", mPlanId=" + mPlanId +
                ", mSpecId=" + mSpecId +
                '}';
    }

    /* (non-Javadoc)
     * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
     */
    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        // The order of writes must match readExternal exactly, field for field.
        out.writeObject(mPropertyId);
        out.writeObject(mListingId);
        out.writeObject(mPlanId);
        out.writeObject(mSpecId);
        out.writeObject(mBuildingId);
        writeEnum(out, mMapiResourceType);
        writeEnum(out, mPropertyStatus);
        out.writeObject(mPhotoUrl);
        out.writeObject(mPrice);
        out.writeObject(mBeds);
        out.writeObject(mBaths);
    }

    @Override
    public int compareTo(PropertyIndex another) {
        return Long.compare(another.sortKey, sortKey);
    }
}
