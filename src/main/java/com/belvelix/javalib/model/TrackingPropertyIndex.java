/*
 * Extends PropertyIndex with a listing's rank and page number on a search results page, and
 * serializes through Externalizable. writeExternal lets the base class write first and then writes
 * rank and page as two ints, using -1 for null; readExternal reads in that exact order. Any
 * reordering or added field must change both methods together, or older streams will be misread.
 */
package com.belvelix.javalib.model;

import com.belvelix.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.javalib.model.domain.property.PropertyIndex;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class TrackingPropertyIndex extends PropertyIndex implements Externalizable {
    private static final long serialVersionUID = 20180702L;

    // New fields must also be added to the Externalizable methods (readExternal and
    // writeExternal).

    private Integer mSrpListingRank;
    private Integer mSrpPageNumber;

    /**
     * Rank and page may be null when the index did not come from a results page.
     */
    public TrackingPropertyIndex(PropertyStatus pPropertyStatus,
                                 String planId,
                                 String propertyId,
                                 String listingId,
                                 String postalCode,
                                 Integer pSrpListingRank,
                                 Integer pSrpPageNumber) {
        super(pPropertyStatus, planId, propertyId, listingId, postalCode);
        mSrpListingRank = pSrpListingRank;
        mSrpPageNumber = pSrpPageNumber;
    }

    public Integer getSrpListingRank() {
        return mSrpListingRank;
    }

    public Integer getSrpPageNumber() {
        return mSrpPageNumber;
    }



    // Externalizable methods start here...

    public TrackingPropertyIndex() {
        // Needed for Externalizable
    }

    /**
     * Reads must mirror writeExternal: base fields first, then rank, then page.
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        super.readExternal(in);

        // -1 marks a missing value
        int srpListingRank = in.readInt();
        // A -1 leaves the field null, so a real rank of -1 comes back as null.
        if (srpListingRank != -1) {
            mSrpListingRank = srpListingRank;
        }

        int srpPageNumber = in.readInt();
        if (srpPageNumber != -1) {
            mSrpPageNumber = srpPageNumber;
        }
    }

    /**
     * The base class writes first so readExternal can consume its fields before the two ints.
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        super.writeExternal(out);

        // The null check avoids unboxing null, which would throw, and writes -1 instead.
        if(mSrpListingRank == null) {
            out.writeInt(-1);
        } else {
            out.writeInt(mSrpListingRank);
        }

        if(mSrpPageNumber == null) {
            out.writeInt(-1);
        } else {
            out.writeInt(mSrpPageNumber);
        }
    }
}
