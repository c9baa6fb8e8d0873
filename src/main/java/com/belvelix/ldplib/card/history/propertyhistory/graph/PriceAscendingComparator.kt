/*
 * Orders history entries by price, lowest first, so the view can read the minimum and maximum
 * prices from the two ends of the list.
 */
package com.belvelix.ldplib.card.history.propertyhistory.graph

import com.belvelix.realtor_core.javalib.model.domain.property.PropertyHistory

import java.util.Comparator

internal object PriceAscendingComparator : Comparator<PropertyHistory> {
    override fun compare(history1: PropertyHistory, history2: PropertyHistory): Int {
        return history1.price.compareTo(history2.price)
    }
}
