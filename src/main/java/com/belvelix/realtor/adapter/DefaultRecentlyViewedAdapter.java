/*
 * Both interface answers come from one lookup: isRecentlyViewed only tests whether
 * getRecentlyViewedDate found a date in the recently viewed store for the listing's property
 * index.
 */
package com.belvelix.realtor.adapter;

import com.belvelix.androidlib.search.views.RealEstateListingView;
import com.belvelix.realtor.prefs.RecentListingsStore;
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;

import java.util.Date;

/**
 * Tells a listing card whether the user has opened that listing, from the recently viewed store.
 */
public class DefaultRecentlyViewedAdapter implements RealEstateListingView.RecentlyViewedListingAdapter {

    @Override
    public boolean isRecentlyViewed(RealtyEntity model) {
        return getRecentlyViewedDate(model) != null;
    }

    @Override
    public Date getRecentlyViewedDate(RealtyEntity model) {
        PropertyIndex index = model == null ? null : model.getPropertyIndex();
        // A null listing, or one without a property index, counts as never viewed and the store is
        // not asked.
        return index == null ? null : RecentListingsStore.getInstance().getLastViewDate(index);
    }
}
