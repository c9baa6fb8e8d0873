/*
 * Shortens a whole-dollar price with a K or M suffix.
 */
package com.belvelix.graphql

import com.belvelix.realtor_core.javalib.utils.ListingUtil

object PriceFormatter : (Int) -> String {
    override fun invoke(price: Int): String {
        return when {
            price < 1_000 -> "$$price"
            // Integer division truncates, so 2500 becomes $2K rather than $2.5K.
            price < 1_000_000 -> "$${price / 1000}K"
            price < 1_000_000_000 -> "$${ListingUtil.formatFloat((price / 1_000_000.0).toFloat(), 1)}M"
            else -> "$${ListingUtil.formatFloat((price / 1_000_000_000.0).toFloat(), 1)}M" }
    }
}
