/*
 * Id search over the homes named by the user's notifications. The notifications search title
 * string becomes the description once IdSearchCriteria has copied the given items.
 */
package com.belvelix.realtor.search.criteria;

import com.belvelix.realtor.R;
import com.belvelix.realtor_core.javalib.model.SortStyle;
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex;

import java.util.Collection;

/**
 * The homes named by the user's notifications.
 */
public class NotificationsSearchCriteria extends IdSearchCriteria {
    private static final long serialVersionUID = 1L;

    public NotificationsSearchCriteria(SortStyle[] sortStyleOptions, SortStyle sortStyle, Collection<PropertyIndex> itemList) {
        super(sortStyleOptions, sortStyle, -1, itemList);
        setDescription(getString(R.string.notifications_search_title));
    }
}
