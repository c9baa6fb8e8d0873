/*
 * Lists the My Listings tabs with their label string resources. Tab positions come only from the
 * visible subset, which is rebuilt on every call.
 */
package com.belvelix.androidlib.mylistings

import com.obdato.android.lib.R

enum class MyListingsType(val labelResId: Int) {
  SavedHomes(R.string.my_listings_saved_homes),
  RecentlyViewed(R.string.my_listings_recently_viewed),
  SavedSearches(R.string.my_listings_saved_searches),
  RecentSearches(R.string.my_listings_recent_searches),
  Contacted(R.string.my_listings_contacted),
  Hidden(R.string.my_listings_hidden);

  companion object {
    /**
     * Drops RecentlyViewed and RecentSearches, leaving SavedHomes, SavedSearches, Contacted and
     * Hidden at positions 0 to 3 in declaration order.
     */
    private fun buildVisibleTypes(): List<MyListingsType> {
      return MyListingsType.values().filter {
        it != MyListingsType.RecentlyViewed && it != MyListingsType.RecentSearches
      }
    }

    val count: Int
      get() = buildVisibleTypes().size

    /**
     * getByPosition(1) gives SavedSearches; positions outside 0..3 throw
     * IndexOutOfBoundsException.
     */
    fun getByPosition(position: Int): MyListingsType {
      return buildVisibleTypes()[position]
    }
  }

  /**
   * Returns -1 for the two hidden types, since indexOf finds no match.
   */
  val position: Int
    get() = buildVisibleTypes().indexOf(this)
}
