/*
 * Adapts the search-results map for the updates feature. It hides the top bar, the count bar and
 * every map button, sets the card pager bottom margins to zero, and ignores draw mode and drawn
 * search areas. Property lists are accepted only as Property items, whose missing coordinates are
 * filled from the nested address before the base class gets them. A viewport search re-adds the
 * current property layer instead of searching again. onCreateView runs the base inflate first,
 * then realizes the pagers, then edits views in the returned root.
 */
package com.belvelix.realtor.updates

import android.animation.AnimatorSet
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belvelix.cardpager.view.CardPager
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity
import com.belvelix.realtor_core.javalib.model.domain.updates.get.Property
import com.belvelix.searchresults.SearchResultsMap

class UpdatesSrpMap : SearchResultsMap() {

    /**
     * Returns an empty set, so whoever plays it animates nothing for the map controls.
     */
    override fun getMapControlAnimatorSet(animate: Boolean): AnimatorSet {
        return AnimatorSet()
    }

    override fun initializeMap() {
        super.initializeMap()
        mLayerMapInterface?.disableCameraPanAnimation()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = super.onCreateView(inflater, container, savedInstanceState)
        // Both pagers are realized here because the casts below throw if either pager is still
        // null.
        realizePropertyCardPager()
        realizeSchoolCardPager()
        root?.findViewById<View>(R.id.search_results_map_top_bar)?.visibility = View.GONE
        root?.findViewById<View>(R.id.search_result_count_bar)?.visibility = View.GONE
        root?.findViewById<View>(R.id.map_options_fab)?.visibility = View.GONE
        root?.findViewById<View>(R.id.current_location_fab)?.visibility = View.GONE
        root?.findViewById<View>(R.id.draw_fab)?.visibility = View.GONE
        root?.findViewById<View>(R.id.map_fabs_wrapper)?.visibility = View.GONE
        (mPropertyCardPager as CardPager).apply {
            val params = layoutParams as ViewGroup.MarginLayoutParams
            params.bottomMargin = 0
            layoutParams = params
        }
        (mSchoolCardPager as CardPager).apply {
            val params = layoutParams as ViewGroup.MarginLayoutParams
            params.bottomMargin = 0
            layoutParams = params
        }
        mDefaultPaddingBottom = 0
        return root
    }

    /**
     * After the base realizes the stub, the same button views that onCreateView hid are hidden
     * again, looked up through the attached view rather than the inflated root.
     */
    override fun realizeMapFabsViewStub() {
        super.realizeMapFabsViewStub()
        view?.findViewById<View>(R.id.current_location_fab)?.visibility = View.GONE
        view?.findViewById<View>(R.id.draw_fab)?.visibility = View.GONE
        view?.findViewById<View>(R.id.map_fabs_wrapper)?.visibility = View.GONE
    }

    /**
     * Left empty, so a drawn search area has no effect on this map.
     */
    override fun setSearchAreaDrawn(searchAreaDrawn: Boolean) {
    }

    /**
     * The base overload always throws, so callers must use the Property overload, which fills in
     * coordinates first.
     */
    override fun setPropertyList(propertyList: MutableList<RealtyEntity>?, resetCameraPosition: Boolean) {
        throw IllegalAccessException("Use the other method instead")
    }

    fun setPropertyList(propertyList: List<Property>?) {
        // Changes each Property in place; the list that map returns is not used. If lat or lon is
        // missing and the address has both, both are copied. For example, lat null and lon 2.0
        // with address lat 40.1 and lon -75.2 gives lat 40.1 and lon -75.2.
        propertyList?.map {
            if (it.lat == null || it.lon == null) {
                if (it.location?.address?.lat != null && it.location?.address?.lon != null) {
                    it.lat = it.location!!.address!!.lat
                    it.lon = it.location!!.address!!.lon
                }
            }
            it
        }
        // The same list instance is handed to the base with resetCameraPosition set to true, so
        // each call asks for a camera reset.
        super.setPropertyList(propertyList as List<RealtyEntity>?, true)
    }

    /**
     * Left empty, so no map mode can start drawing here.
     */
    override fun goToDrawMode(mapMode: MapMode, animate: Boolean) {
      // DO NOTHING
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Replaces the base viewport search by re-adding or updating the existing property layer, so
     * no new results are fetched.
     */
    override fun onViewportSearch() {
        mLayerMapInterface.addOrUpdateLayer(mPropertyMapLayer)
    }
}
