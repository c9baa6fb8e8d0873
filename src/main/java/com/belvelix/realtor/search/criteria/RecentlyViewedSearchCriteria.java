/*
 * Gives an id-based search over the homes the user opened recently, built from the given property
 * indexes. Its description comes from the localized recently-viewed label.
 */
package com.belvelix.realtor.search.criteria;

import com.belvelix.realtor.R;
import com.belvelix.realtor_core.javalib.model.SortStyle;
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex;

import java.util.Collection;

/**
 * Homes whose details the user opened recently.
 */
public class RecentlyViewedSearchCriteria extends IdSearchCriteria {
    private static final long serialVersionUID = 1L;

    public RecentlyViewedSearchCriteria(SortStyle[] sortStyleOptions, SortStyle sortStyle, Collection<PropertyIndex> itemList) {
        super(sortStyleOptions, sortStyle, -1, itemList);
        // The label is set after the parent constructor has run, so it replaces any description
        // set there.
        setDescription(getString(R.string.my_listings_recently_viewed));
    }
}
