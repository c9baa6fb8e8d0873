/*
 * Computes map camera options for search results from the visible map area. That area is the root
 * view's width and its height minus the bottom view's height. Example: a 1080x1920 root with a
 * 300-pixel bottom view gives width 1080 and bottom 1620. A missing view counts as 0.
 */
package com.belvelix.realtor.mylistings

import android.view.View
import com.google.android.gms.maps.model.LatLng
import com.belvelix.realtor.search.results.SearchResults

internal object GoogleMapOptionsProvider :
    (SearchResults, View?, View?) -> Pair<LatLng?, Float> {
    override fun invoke(
        searchResults: SearchResults,
        rootView: View?,
        bottomView: View?
    ): Pair<LatLng?, Float> {
        val width = rootView?.width ?: 0
        val bottom = (rootView?.height ?: 0) - (bottomView?.height ?: 0)
        return searchResults.getGoogleMapOptions(width, bottom)
    }
}
