/*
 * Returns the zip code of the first recent search, in list order, that has one, or null.
 */
@file:JvmName("RecentSearchUtil")

package com.belvelix.realtor.util

import com.belvelix.realtor.search.manager.RecentSearchManager

fun getZip(recentSearchManager: RecentSearchManager): String? {
    return recentSearchManager.recentSearches
            .firstOrNull { it.zipCode != null }
            ?.zipCode
}
