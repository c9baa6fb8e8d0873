package com.belvelix.realtor.search.criteria;

import com.belvelix.realtor_core.javalib.model.SortStyle;
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex;

import java.util.Collection;

/**
 * A list of the user's own homes (saved, contacted or hidden). The list's name, from a string
 * resource, is the description and so the screen title.
 */
public abstract class AbstractSavedListingsSearchCriteria extends IdSearchCriteria {
    private static final long serialVersionUID = 1L;

    protected AbstractSavedListingsSearchCriteria(SortStyle[] sortStyleOptions, SortStyle sortStyle, Collection<PropertyIndex> itemList, int titleResId) {
        super(sortStyleOptions, sortStyle, -1, itemList);
        setDescription(getString(titleResId));
    }
}
