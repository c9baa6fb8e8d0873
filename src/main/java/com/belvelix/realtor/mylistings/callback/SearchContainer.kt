/*
 * Fulfils the search results container contract for My Listings while ignoring all search
 * triggers. Only two members act: one supplies the list view's progress bar, and the other
 * forwards sort changes to the constructor callback. Map pans, point, polygon and school searches,
 * and location requests are accepted and dropped.
 */
package com.belvelix.realtor.mylistings.callback

import android.location.Address
import com.google.android.gms.maps.model.LatLngBounds
import com.belvelix.androidlib.view.CustomProgressBar
import com.belvelix.realtor.search.criteria.LocationSearchCriteria
import com.belvelix.realtor_core.javalib.model.SortStyle
import com.belvelix.realtor_core.javalib.model.domain.schools.ISchoolInfo

//not a true container
class SearchContainer(
    private val listViewProgressIndicator: CustomProgressBar,
    private val onSortOrderChangeCallback: (SortStyle) -> Unit
) : com.belvelix.realtor.search.results.SearchContainer {
    /**
     * Hands the search results code the progress bar passed in, so loading state shows on this
     * screen's list.
     */
    override fun getCustomProgressBar(): CustomProgressBar =
            listViewProgressIndicator

    override fun onUserMapPanSearch(bounds: LatLngBounds?) {

    }

    override fun onPointSearch(
        searchCriteria: LocationSearchCriteria?,
        radius: Float,
        address: Address?,
        strMedLegend: String?,
        strLowLegend: String?
    ) {

    }

    override fun onPolygonSearch(
        searchCriteria: LocationSearchCriteria?,
        address: Address?,
        strMedLegend: String?,
        strLowLegend: String?
    ) {

    }

    override fun onSchoolSearch(schoolInfo: ISchoolInfo?) {

    }

    override fun onLocationNeededFromUser() {

    }

    /**
     * A null sort style is dropped; only a real selection reaches the callback.
     */
    override fun onSortOrderChange(sortStyle: SortStyle?) {
        if (sortStyle != null) {
            onSortOrderChangeCallback(sortStyle)
        }
    }
}
