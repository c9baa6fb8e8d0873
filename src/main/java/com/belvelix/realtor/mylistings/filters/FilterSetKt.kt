@file:JvmName("FilterSetKt")

package com.belvelix.realtor.mylistings.filters

import com.belvelix.androidlib.mylistings.MyListingsType
import com.belvelix.realtor_core.javalib.model.SortStyle

/**
 * Null and any type not listed fall back to PRICE_DESC, the same as Hidden.
 */
fun getDefaultSortStyle(type: MyListingsType?): SortStyle {
    return when (type) {
        MyListingsType.SavedHomes -> SortStyle.SAVE_DATE_DESC
        MyListingsType.Contacted -> SortStyle.CONTACTED_DATE_DESC
        MyListingsType.Hidden -> SortStyle.PRICE_DESC
        else -> SortStyle.PRICE_DESC
    }
}
