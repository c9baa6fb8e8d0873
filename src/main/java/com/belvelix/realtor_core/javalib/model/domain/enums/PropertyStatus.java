/*
 * Listing status with a flag that marks statuses as saveable (for sale, for rent and ready to
 * build). It also has helpers that read a status from a string and reduce a status to a tracking
 * name.
 */
package com.belvelix.realtor_core.javalib.model.domain.enums;

import com.google.gson.annotations.SerializedName;

public enum PropertyStatus {
    for_sale(true),
    for_rent(true),
    unknown(false),
    /**
     * Gson reads "recently_sold" or "sold" into this constant and writes "recently_sold".
     */
    @SerializedName(value = "recently_sold", alternate = "sold") recently_sold(false),
    just_taken_off_market(false),
    not_for_sale(false),
    off_market(false),
    ready_to_build(true);

    /**
     * The constants in ordinal order, kept so that reading a status by ordinal copies no array.
     */
    public static final PropertyStatus[] propertyStatusValues = values();

    private boolean mIsSaveable;

    PropertyStatus(boolean isSaveable) {
        mIsSaveable = isSaveable;
    }

    /**
     * The result is null for null. for_sale and for_rent keep their names, and every other status,
     * including unknown and ready_to_build, reports "not_for_sale".
     */
    public static String getPropertyStatusForTracking(PropertyStatus propertyStatus) {
        if (propertyStatus == null) {
            return null;
        }
        switch (propertyStatus) {
            case for_sale:
                return for_sale.name();
            case for_rent:
                return for_rent.name();
        }
        return not_for_sale.name();
    }

    /**
     * Matches the constant name case-insensitively. null, unmatched text and even "sold" give
     * unknown, because the Gson alternate name plays no part here.
     */
    public static PropertyStatus getPropertyStatusFromValue(String propertyStatus) {
        for (PropertyStatus status : values()) {
            if (status.name().equalsIgnoreCase(propertyStatus)) {
                return status;
            }
        }

        // default
        return unknown;
    }

    public boolean isSaveable() {
        return mIsSaveable;
    }
}
