/*
 * Contract for a store of recently viewed listings keyed by PropertyIndex. It also tracks view
 * counts, separate hot view counts and a commute-time-shown flag for each listing. Several methods
 * take a flag that updates, increments or resets state during the read.
 */
package com.belvelix.androidlib.delegation;

import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex;

public interface IRecentListingsStore {
    void store(PropertyIndex propertyIndex, String searchTemplate, boolean checkForDuplicates);

    PropertyIndex[] getRecentlyViewedAsArray();

    PropertyIndex[] getRecentlyViewedAsArray(int maxArraySize);

    boolean isRecentlyViewed(PropertyIndex propertyIndex, boolean updateIfFound);

    long getViewCount(PropertyIndex propertyIndex, boolean increment);

    long getHotViewCount(PropertyIndex propertyIndex, boolean increment);

    void incrementHotViewCount(PropertyIndex propertyIndex, boolean reset);

    void resetHotViewCount(PropertyIndex propertyIndex, boolean reset);

    void saveRecentHotLdp(PropertyIndex propertyIndex);

    void setShownCommuteTime(PropertyIndex propertyIndex, Boolean showCommuteTime);

    boolean getShownCommuteTime(PropertyIndex propertyIndex);
}
