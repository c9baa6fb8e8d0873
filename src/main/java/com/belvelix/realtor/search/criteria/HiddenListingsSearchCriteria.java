/*
 * Id search over the homes the user has hidden, titled with the my_listings_hidden string.
 */
package com.belvelix.realtor.search.criteria;

import com.belvelix.realtor.R;
import com.belvelix.realtor_core.javalib.model.SortStyle;
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex;

import java.util.Collection;

/**
 * Homes the user has hidden from search results.
 */
public class HiddenListingsSearchCriteria extends AbstractSavedListingsSearchCriteria {
    private static final long serialVersionUID = 1L;

    public HiddenListingsSearchCriteria(SortStyle[] sortStyleOptions, SortStyle sortStyle, Collection<PropertyIndex> itemList) {
        // The parent turns the resource id into the description, and IdSearchCriteria copies the
        // items.
        super(sortStyleOptions, sortStyle, itemList, R.string.my_listings_hidden);
    }
}
