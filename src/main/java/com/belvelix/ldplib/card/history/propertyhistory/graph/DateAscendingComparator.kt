/*
 * Orders property history entries by date, oldest first; both dates must be non-null, which the
 * view ensures by filtering first.
 */
package com.belvelix.ldplib.card.history.propertyhistory.graph

import com.belvelix.realtor_core.javalib.model.domain.property.PropertyHistory

import java.util.Comparator

internal object DateAscendingComparator : Comparator<PropertyHistory> {
    override fun compare(history1: PropertyHistory, history2: PropertyHistory): Int {
        return history1.date!!.compareTo(history2.date!!)
    }
}
