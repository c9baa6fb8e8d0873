package com.belvelix.javalib.model.domain.property;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.belvelix.javalib.model.domain.MapiResourceType;
import com.belvelix.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.utils.Strings;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.List;

/**
 * Intelligent object for managing the construction of a key into the
 * mapi_property database.
 *
 */
public class PropertyIndex implements Externalizable {

	/**
	 * Ignored for the stream layout. With Externalizable, only writeExternal and readExternal
	 * decide the bytes written.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Resource type derived from the property status.
	 */
	@Expose(deserialize = false, serialize = false)
	private MapiResourceType mMapiResourceType;

	/**
	 * Status of the property.
	 */
	@Expose(deserialize = false, serialize = false)
	private PropertyStatus mPropertyStatus;

	/**
	 * Unique identifier for a property.
	 */
	@SerializedName("property_id")
	private String mPropertyId;

	/**
	 * Unique identifier for a listing.
	 */
	@SerializedName("listing_id")
	private String mListingId;

	/**
	 * Unique identifier for a plan.
	 */
	@SerializedName("plan_id")
	private String mPlanId;

	/**
	 * Holds the building identifier. A non-empty value makes isBuilding return true.
	 */
	@SerializedName("building_id")
	private String mBuildingId;

	/**
	 * Public no-argument constructor required for Externalizable.
	 */
	public PropertyIndex() {
	}

	/**
	 * Given a list of realty entities, create a list of property indexes
	 * constructed from each entry.
	 *
	 * @param realtyEntities
	 *            list of RealtyEntity objects
	 * @return ArrayList<PropertyIndex> list of property indexes
	 */
	public static ArrayList<PropertyIndex> fromRealtyEntityList(List<RealtyEntity> realtyEntities) {
		ArrayList<PropertyIndex> propertyIndexList = new ArrayList<>();
		// Throws if the list is null. Null entries would throw as well.
		for (RealtyEntity realtyEntity : realtyEntities) {
			propertyIndexList.add(realtyEntity.getPropertyIndex());
		}
		return propertyIndexList;
	}

	private void setMapiResourceType(PropertyStatus propertyStatus) {

		// A null status leaves the previous resource type unchanged rather than clearing it.
		if (propertyStatus == null) {
			return;
		}

		// Compares ordinals, which behaves the same as comparing the enum constants directly.
		if (propertyStatus.ordinal() == PropertyStatus.for_rent.ordinal()) {
			mMapiResourceType = MapiResourceType.for_rent;
		} else if ((propertyStatus.ordinal() == PropertyStatus.recently_sold.ordinal())
				|| (propertyStatus.ordinal() == PropertyStatus.just_taken_off_market.ordinal())
				|| (propertyStatus.ordinal() == PropertyStatus.not_for_sale.ordinal())) {
			mMapiResourceType = MapiResourceType.not_for_sale;
		} else { // Every other status
			mMapiResourceType = MapiResourceType.for_sale;
		}
	}

	private void writeEnum(ObjectOutput out, Enum enif) throws IOException {
		if (enif != null) {
			out.writeInt(enif.ordinal());
		} else {
			// -1 marks null, and readExternal checks for it. Real ordinals are never negative.
			out.writeInt(-1);
		}
	}

	/**
	 * Given the public members of this class, create a constructed property
	 * index.
	 *
	 * @param propertyStatus
	 * @param pId
	 * @param listingId
	 * @param planId
	 * @param buildingId
	 */
	public PropertyIndex(
        PropertyStatus propertyStatus, String pId, String listingId, String planId, String buildingId) {
		mPropertyStatus = propertyStatus;
		mPropertyId = pId;
		mListingId = listingId;
		mPlanId = planId;
		mBuildingId = buildingId;

		setMapiResourceType(propertyStatus);
	}

	/**
	 * Compare two PropertyIndex objects based on listing_id (lid) and
	 * property_id (pid), falling back to plan_id and building_id.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}

		if (!(o instanceof PropertyIndex)) {
			return false;
		}

		PropertyIndex pi = (PropertyIndex) o;
		// When both sides have a listing id, that decides equality, and property ids must also
		// match. A null own property id gives false.
		if (Strings.isNonEmpty(mListingId) && Strings.isNonEmpty(pi.mListingId)) {
			return mListingId.equals(pi.mListingId) && Strings.isNonEmpty(mPropertyId)
					&& mPropertyId.equals(pi.mPropertyId);
		}

		// Each fallback applies only when both sides have the id. If no id is shared, the result
		// is false, even for the same instance's copy.
		if (Strings.isNonEmpty(mPropertyId) && Strings.isNonEmpty(pi.mPropertyId)) {
			return mPropertyId.equals(pi.mPropertyId);
		}

		if (Strings.isNonEmpty(mPlanId) && Strings.isNonEmpty(pi.mPlanId)) {
			return mPlanId.equals(pi.mPlanId);
		}

		if (Strings.isNonEmpty(mBuildingId) && Strings.isNonEmpty(pi.mBuildingId)) {
			return mBuildingId.equals(pi.mBuildingId);
		}

		return false;
	}

	public String getBuildingId() {
		return mBuildingId;
	}

	public String getListingId() {
		return mListingId;
	}

	public MapiResourceType getMapiResourceType() {
		return mMapiResourceType;
	}

	public String getPlanId() {
		return mPlanId;
	}

	public String getPropertyId() {
		return mPropertyId;
	}

	public PropertyStatus getPropertyStatus() {
		return mPropertyStatus;
	}

	@Override
	public int hashCode() {
		// The same for every index: equals can match two indexes by the first id both have set
		// (property, plan or building id), so no single id is shared by all equal indexes.
		return 7;
	}

	public boolean isBuilding() {
		return Strings.isNonEmpty(mBuildingId);
	}

	/**
	 * Required for Externalizable interface.
	 *
	 * @param o
	 * @throws IOException
	 * @throws ClassNotFoundException
	 */
	@Override
	public void readExternal(ObjectInput o) throws IOException,
			ClassNotFoundException {
		// Must read in exactly the order writeExternal writes: four strings, then the resource
		// type ordinal, then the status ordinal.
		mPropertyId = (String) o.readObject();
		mListingId = (String) o.readObject();
		mPlanId = (String) o.readObject();
		mBuildingId = (String) o.readObject();

		int ordinalIndex = o.readInt();
		if (ordinalIndex != -1) {
			// Ordinals are stored, so reordering or inserting enum constants changes the meaning
			// of previously written data. An out-of-range value throws.
			mMapiResourceType = MapiResourceType.values()[ordinalIndex];
		}
		ordinalIndex = o.readInt();
		if (ordinalIndex != -1) {
			mPropertyStatus = PropertyStatus.values()[ordinalIndex];
		}
	}

	public void setPropertyStatus(PropertyStatus propertyStatus) {
		this.mPropertyStatus = propertyStatus;
		// Keeps the resource type in step with the new status. A null status keeps the old type.
		setMapiResourceType(propertyStatus);
	}

	/**
	 * Write out a text representation of this object.
	 *
	 * @return String - text representation of this object
	 */
	@Override
	public String toString() {
		return "PropertyIndex{" + "mPropertyStatus=" + mPropertyStatus
				+ ", mMapiResourceType=" + mMapiResourceType
				+ ", mPropertyId=" + mPropertyId
				+ ", mListingId=" + mListingId
				+ ", mPlanId=" + mPlanId
				+ '}';
	}

	/**
	 * Required for Externalizable interface.
	 *
	 * @param o
	 * @throws IOException
	 */
	@Override
	public void writeExternal(ObjectOutput o) throws IOException {
		o.writeObject(mPropertyId);
		o.writeObject(mListingId);
		o.writeObject(mPlanId);
		o.writeObject(mBuildingId);

		// The stored resource type is written as-is, not recomputed from the status, on read.
		writeEnum(o, mMapiResourceType);
		writeEnum(o, mPropertyStatus);
	}
}
