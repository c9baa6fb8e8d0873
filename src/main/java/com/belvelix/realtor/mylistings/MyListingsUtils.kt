/*
 * Shared keys and helpers for the listings screens. They build spinner labels from a sort style
 * and a set of status filters, and fit a map centre and zoom to search results.
 */
package com.belvelix.realtor.mylistings

import android.content.Context
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.belvelix.map.util.getBoundsZoomLevel
import com.belvelix.realtor.R
import com.belvelix.realtor.search.results.SearchResults
import com.belvelix.realtor_core.javalib.model.FilterStyle
import com.belvelix.realtor_core.javalib.model.SortStyle
import com.belvelix.realtor_core.javalib.model.StatusFilterStyle

const val MY_LISTINGS_SEARCH_CRITERIA_KEY = "MY_LISTINGS_SEARCH_CRITERIA_KEY"
const val MY_LISTINGS_TYPE = "MY_LISTINGS_TYPE"
const val MY_LISTINGS_TOGGLE_TYPE = "MY_LISTINGS_TOGGLE_TYPE"
const val SEARCH_RESULTS_MAP_FRAGMENT_TAG = "SEARCH_RESULTS_MAP_FRAGMENT_TAG"


/**
 * Returns the all-listings label when the set holds every status. Otherwise it returns the label
 * of the status with the lowest ordinal, or the no-listings label when the set is empty.
 */
fun getFilterSpinnerText(
    context: Context,
    pair: Triple<SortStyle, Set<StatusFilterStyle>, FilterStyle?>
): String {
    val filtersWithHighestPriority = pair.second.let {
        if (it.size == StatusFilterStyle.values().size) {
            context.getString(R.string.all_listings_filter)
        } else {
            val filterWithHighestPriority = it.sortedBy { it.ordinal }.firstOrNull()
            when (filterWithHighestPriority) {
                StatusFilterStyle.FOR_SALE -> context.getString(R.string.for_sale)
                StatusFilterStyle.FOR_RENT -> context.getString(R.string.for_rent)
                StatusFilterStyle.PENDING_CONTINGENT -> context.getString(R.string.pending_filter)
                StatusFilterStyle.SOLD_OFF_MARKET -> context.getString(R.string.sold_filter)
                null -> context.getString(R.string.no_listings_filter)
            }
        }
    }
    return filtersWithHighestPriority
}

fun getSortSpinnerText(
    context: Context,
    pair: Triple<SortStyle, Set<StatusFilterStyle>, FilterStyle?>
): String {

    // An ellipsis marks a multi-status selection. For example, two statuses sorted by PRICE_ASC
    // yield the top status label, then "...", a comma and space, then the price low-to-high label.
    val plusIfMultiple = if (pair.second.size > 1) "..." else ""

    // Unlisted sort styles map to an empty string, so the result ends in a comma and a space.
    val statusFiltersTextSort = when (pair.first) {
        SortStyle.PRICE_ASC -> context.getString(R.string.price_low_to_high_filter)
        SortStyle.PRICE_DESC -> context.getString(R.string.price_high_to_low_filter)
        SortStyle.CREATE_DATE_DESC -> context.getString(R.string.newest_filter)
        SortStyle.SAVE_DATE_DESC, SortStyle.CONTACTED_DATE_DESC ->
            context.getString(R.string.recently_added_filter)
        SortStyle.PRICE_REDUCED_DATE -> context.getString(R.string.price_reduced_filter)
        SortStyle.LARGEST_SQFT -> context.getString(R.string.largest_sqft_filter)
        else -> ""
    }

    val filterSpinnerText = getFilterSpinnerText(context, pair)


    return filterSpinnerText + plusIfMultiple + ", " + statusFiltersTextSort
}

/**
 * Fits the map to the results that have both latitude and longitude. When the results are empty or
 * none has coordinates, a fixed centre with zoom 3 is returned instead.
 */
fun SearchResults.getGoogleMapOptions(mapWidth: Int, mapHeight: Int):
        Pair<LatLng, Float> {

    if (!isEmpty()) {
        val latLngs = this.filter {
            it.lat != null && it.lon != null
        }
        // ifEmpty turns an empty filtered list into null, so the let block is skipped and the
        // fallback is returned.
        val possibleLatLngs = latLngs.ifEmpty { null }
        possibleLatLngs?.let { realtyEntities ->
            val latLng = realtyEntities.map { LatLng(it.lat!!, it.lon!!)}

            val builder = LatLngBounds.Builder()

            for (onePoint in latLng) {
                builder.include(onePoint)
            }

            val bounds = builder.build()
            // The zoom level computed for the bounds and map size is lowered by 1.5, which widens
            // the view; for example, 12 becomes 10.5.
            val zoom = getBoundsZoomLevel(bounds,
                arrayOf(mapWidth, mapHeight)).toFloat() - 1.5f
            return Pair(bounds.center, zoom)
        }
    }
    return Pair(LatLng(40.0, -100.0), 3.0f)
}
