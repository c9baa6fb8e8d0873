/*
 * Keeps history entries priced above zero; a null price counts as 0, and a null list returns null.
 */
package com.belvelix.ldplib.utils

import com.belvelix.realtor_core.javalib.model.domain.property.PropertyHistory

class PropertyHistoryUtil {

    companion object {

        fun filterPositivePrices(list: List<PropertyHistory>?) =
            list?.filter { (it.price ?: 0) > 0 }?.toList()
    }
}
