/*
 * Copies price, square-footage, bed and bath bounds from search criteria into intent extras under
 * fixed string keys, which the receiver must read back with the same keys.
 */
package com.belvelix.realtor.util

import android.content.Intent

import com.belvelix.realtor.search.criteria.FormSearchCriteria

class IntentUtil {
    companion object {
        /**
         * putExtra replaces any extra already stored under the same key.
         */
        fun addSearchFiltersToIntent(intent: Intent, searchCriteria: FormSearchCriteria) {
            intent.putExtra("FILTER_MIN_PRICE", searchCriteria.minPrice)
            intent.putExtra("FILTER_MAX_PRICE", searchCriteria.maxPrice)
            intent.putExtra("FILTER_MIN_SQFT", searchCriteria.listingSquareFeetMin)
            intent.putExtra("FILTER_MAX_SQFT", searchCriteria.listingSquareFeetMax)
            intent.putExtra("FILTER_MIN_BEDS", searchCriteria.minBeds)
            intent.putExtra("FILTER_MAX_BEDS", searchCriteria.maxBeds)
            intent.putExtra("FILTER_MIN_BATHS", searchCriteria.minBaths)
        }
    }
}
