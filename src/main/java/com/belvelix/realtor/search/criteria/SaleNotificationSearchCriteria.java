/*
 * Sale notification search criteria that add no fields or behavior of their own. The constructor
 * passes sort styles, radius, type name and the condo/town-home names straight up.
 */
package com.belvelix.realtor.search.criteria;

import com.belvelix.realtor_core.javalib.model.SortStyle;

import java.util.Collection;

public class SaleNotificationSearchCriteria extends AbstractNotificationSearchCriteria {

    public SaleNotificationSearchCriteria(SortStyle[] sortStyles, SortStyle sortStyle, int radius, String typeName, Collection<String> condoTownHomes) {
        super(sortStyles, sortStyle, radius, typeName, condoTownHomes);
    }
}
