/*
 * Builds a monthly rent label, preferring the minimum price, then the list price, and finally
 * "Call".
 */
package com.belvelix.graphql

import com.belvelix.realtor.fragment.PropertyCellDetail
import com.belvelix.realtor_core.javalib.utils.ListingUtil

object RentalPriceFormatter : (PropertyCellDetail) -> String {
    override operator fun invoke(propertyCellDetail: PropertyCellDetail): String {
        val listPriceMin = propertyCellDetail.list_price_min()
        val listPriceMax = propertyCellDetail.list_price_max()
        val listPrice = propertyCellDetail.list_price()
        return when {
            // A positive minimum and a different positive maximum mean a range, so min 1500 and
            // max 2000 show the formatted 1500 followed by +/mo.
            listPriceMin != null && listPriceMin > 0 && listPriceMax != null && listPriceMax > 0 && listPriceMin != listPriceMax -> {
                "$" + ListingUtil.formatPrice(listPriceMin.toLong(), false) + "+/mo"
            }
            listPriceMin != null && listPriceMin > 0 -> {
                "$" + ListingUtil.formatPrice(listPriceMin.toLong(), false) + "/mo"
            }
            // Reached only when the minimum is null or not positive.
            listPrice != null && listPrice > 0 -> {
                "$" + ListingUtil.formatPrice(listPrice.toLong(), false) + "/mo"
            }
            else -> "Call"
        }
    }
}
