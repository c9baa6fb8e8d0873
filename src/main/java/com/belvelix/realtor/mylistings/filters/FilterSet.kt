/*
 * Holds the sort and status-filter state for one my-listings page. It keeps which sort options are
 * offered, the current choice as a LiveData triple of sort, status set and optional filter style,
 * and the page's view-type LiveData. fromListingType picks the offered sorts and starting sort per
 * listings type. resetFilters returns to newFilterValue, whose PRICE_DESC sort can differ from
 * that starting sort. The top-level getDefaultSortStyle maps a type to its starting sort.
 */
package com.belvelix.realtor.mylistings.filters

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belvelix.androidlib.mylistings.MyListingsType
import com.belvelix.realtor_core.javalib.model.FilterStyle
import com.belvelix.realtor_core.javalib.model.MyListingsViewType
import com.belvelix.realtor_core.javalib.model.SortStyle
import com.belvelix.realtor_core.javalib.model.StatusFilterStyle
import java.io.Serializable

data class FilterSet(
    val allSorts: Set<SortStyle> = setOf(
        SortStyle.CREATE_DATE_DESC,
        SortStyle.SAVE_DATE_DESC,
        SortStyle.PRICE_ASC,
        SortStyle.PRICE_DESC,
        SortStyle.PRICE_REDUCED_DATE,
        SortStyle.LARGEST_SQFT
    ),
    val liveData: MutableLiveData<Triple<SortStyle, Set<StatusFilterStyle>, FilterStyle?>> = MutableLiveData(newFilterValue()),
    val myListingsViewType: LiveData<MyListingsViewType>
) : Serializable {

    companion object {

        @JvmStatic
        fun defaultFilterStyle() = setOf<StatusFilterStyle>(
            StatusFilterStyle.FOR_SALE,
            StatusFilterStyle.FOR_RENT,
            StatusFilterStyle.PENDING_CONTINGENT,
            StatusFilterStyle.SOLD_OFF_MARKET
        )

        @JvmStatic
        fun defaultSortStyle(type: MyListingsType?) = getDefaultSortStyle(type)

        /**
         * Contacted offers CONTACTED_DATE_DESC where SavedHomes offers SAVE_DATE_DESC, and any
         * other type, including Hidden or null, gets an empty sort set. For example, Contacted
         * with default arguments starts at CONTACTED_DATE_DESC with the four default statuses.
         */
        @JvmStatic
        fun fromListingType(
            type: MyListingsType?,
            defaultSortStyle: SortStyle = defaultSortStyle(type),
            defaultFilterStyle: Set<StatusFilterStyle> = defaultFilterStyle(),
            myListingsViewType: LiveData<MyListingsViewType>
        ): FilterSet {
            return FilterSet(
                allSorts = when (type) {
                    MyListingsType.Contacted -> setOf(
                        SortStyle.CREATE_DATE_DESC,
                        SortStyle.CONTACTED_DATE_DESC,
                        SortStyle.PRICE_ASC,
                        SortStyle.PRICE_DESC,
                        SortStyle.PRICE_REDUCED_DATE,
                        SortStyle.LARGEST_SQFT
                    )
                    MyListingsType.SavedHomes -> setOf(
                        SortStyle.CREATE_DATE_DESC,
                        SortStyle.SAVE_DATE_DESC,
                        SortStyle.PRICE_ASC,
                        SortStyle.PRICE_DESC,
                        SortStyle.PRICE_REDUCED_DATE,
                        SortStyle.LARGEST_SQFT
                    )
                    else -> emptySet()
                },
                liveData = MutableLiveData(
                    Triple(
                        defaultSortStyle,
                        defaultFilterStyle,
                        null
                    )
                ),
                myListingsViewType = myListingsViewType
            )
        }

        @JvmStatic
        fun newFilterValue(): Triple<SortStyle, Set<StatusFilterStyle>, FilterStyle?> = Triple(
            SortStyle.PRICE_DESC,
            defaultFilterStyle(),
            null
        )
    }

    /**
     * Always uses PRICE_DESC whatever the type, so after a reset a SavedHomes set holds PRICE_DESC
     * rather than its SAVE_DATE_DESC start.
     */
    fun resetFilters() {
        liveData.value = newFilterValue()
    }
}

/**
 * Hidden and the else branch both yield PRICE_DESC, so a null type also maps to PRICE_DESC.
 */
fun getDefaultSortStyle(type: MyListingsType?): SortStyle {
    return when (type) {
        MyListingsType.SavedHomes -> SortStyle.SAVE_DATE_DESC
        MyListingsType.Contacted -> SortStyle.CONTACTED_DATE_DESC
        MyListingsType.Hidden -> SortStyle.PRICE_DESC
        else -> SortStyle.PRICE_DESC
    }
}
