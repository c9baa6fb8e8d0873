/*
 * Extends the property index with a listing rank and a page number, and writes both through custom
 * Externalizable streams. writeExternal emits the parent's data, then the rank, then the page as
 * ints, and readExternal must read them in exactly that order. A null value travels as -1, so a
 * real -1 reads back as null.
 */
package com.belvelix.realtor_core.javalib.model;

import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class TrackingPropertyIndex extends PropertyIndex implements Externalizable {
	/**
	 * Stream compatibility checks use this value; changing it stops streams written earlier from
	 * being read.
	 */
	private static final long serialVersionUID = 20180702L;
	private Integer mSrpListingRank;
	private Integer mSrpPageNumber;

	/**
	 * Externalizable needs a public no-argument constructor to rebuild an instance before
	 * readExternal runs.
	 */
	public TrackingPropertyIndex() {
	}
	
	public Integer getSrpListingRank() {
		return mSrpListingRank;
	}
	
	public Integer getSrpPageNumber() {
		return mSrpPageNumber;
	}
	
	@Override
	public void readExternal(ObjectInput in) throws IOException,
			ClassNotFoundException {
		super.readExternal(in);
		int val = in.readInt();
		// Leaves the field null when the -1 marker was written.
		if (val != -1) {
			mSrpListingRank = val;
		}
		val = in.readInt();
		if (val != -1) {
			mSrpPageNumber = val;
		}
	}

	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);

		// -1 marks a missing value
		if (mSrpListingRank == null) {
			out.writeInt(-1);
		} else {
			out.writeInt(mSrpListingRank);
		}
		if (mSrpPageNumber == null) {
			out.writeInt(-1);
		} else {
			out.writeInt(mSrpPageNumber);
		}
	}
	
	public TrackingPropertyIndex(PropertyStatus listingType, String srpRankId, String planId, String propertyId, String clientIndexIdentifier, String listingTag,
			Integer srpListingRank, Integer srpPageNumber) {
		super(listingType, srpRankId, planId, propertyId, clientIndexIdentifier, listingTag);
		mSrpListingRank = srpListingRank;
		mSrpPageNumber = srpPageNumber;
	}

	public TrackingPropertyIndex(PropertyStatus listingType, String srpRankId, String planId, String propertyId, String clientIndexIdentifier, String listingTag,
			Integer srpListingRank, Integer srpPageNumber, String city, String state, String zip, String country) {
		// Passes null as the final argument of the parent's location constructor.
		super(listingType, srpRankId, planId, propertyId, clientIndexIdentifier, listingTag, city, state, zip, country, null);
		mSrpListingRank = srpListingRank;
		mSrpPageNumber = srpPageNumber;
	}
}
