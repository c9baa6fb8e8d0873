package com.belvelix.androidlib.adapters;

import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Implements comparator for realty entity data by the {@link Comparable}
 * fields.
 *
 * @param <T> a {@link Comparable}
 */
public abstract class RealtyEntityComparator<T extends Comparable<T>> implements Comparator<RealtyEntity>, Serializable {

    private static final long serialVersionUID = 1L;
    private final boolean mIsAscending;
    /**
     * When true, entries with a null value go the other way from the default null placement.
     */
    private final boolean mIsAscendingWhenNull;

    public RealtyEntityComparator(boolean isAscending) {
        mIsAscending = isAscending;
        mIsAscendingWhenNull = false;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) { return true; }
        if ( !(obj instanceof RealtyEntityComparator<?>)) { return false; }
        RealtyEntityComparator<?> other = (RealtyEntityComparator<?>) obj;
        if (mIsAscending != other.mIsAscending) { return false; }
        return true;
    }

    @Override
    public int hashCode() {
        return mIsAscending ? 1 : 0;
    }

    public abstract T getData(RealtyEntity listing);

    /**
     * Expired entries always sort last, after entries with values and after entries with null
     * values. Two expired entries compare as equal. By default a null value sorts first when
     * descending and last when ascending.
     */
    @Override
    public int compare(RealtyEntity lhs, RealtyEntity rhs) {
        // An expired entry is given null data, so two expired entries hit the equal-null check
        // just below.
        final T lData = lhs.is_expired ? null : getData(lhs);
        final T rData = rhs.is_expired ? null : getData(rhs);

        if (lData == null && rData == null && lhs.is_expired == rhs.is_expired) { return 0; }

        // expired entities are placed at the bottom of the list
        if ( !lhs.is_expired) {
            if (rhs.is_expired) { return -1; }

            if (lData == null) {
                return (mIsAscendingWhenNull) ? (mIsAscending)
                        ? 1
                        : -1 : (mIsAscending) ? -1 : 1;
            }

            if (rData == null) {
                return (mIsAscendingWhenNull) ? (mIsAscending)
                        ? -1 : 1 : (mIsAscending) ? 1 : -1;
            }

            final int ret = lData.compareTo(rData);
            return mIsAscending ? ret : -ret;
        } else {
            // A left-hand expired entry always compares greater. An expired entry on the right is
            // handled only above, before the left-hand null check.
            return 1;
        }
    }

    public RealtyEntityComparator(boolean isAscending, boolean isAscendingWhenNullValues) {
        mIsAscending = isAscending;
        mIsAscendingWhenNull = isAscendingWhenNullValues;
    }
}
