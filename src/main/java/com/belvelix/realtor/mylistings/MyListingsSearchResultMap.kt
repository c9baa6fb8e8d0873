/*
 * Adapts the search results map for the listings screens with no bottom padding, a hidden floating
 * action button and an empty control animator set. When the child map fragment already exists
 * under its tag, it is rewired to this map's callback and asked to load. The map centre and zoom
 * are written to the state bundle and read back into two fields when the view is recreated.
 */
package com.belvelix.realtor.mylistings

import android.animation.AnimatorSet
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.maps.model.LatLng
import com.belvelix.map.ILayerMap
import com.belvelix.searchresults.MapFragmentCallback
import com.belvelix.searchresults.SearchResultsMap

class MyListingsSearchResultMap : SearchResultsMap() {

    companion object {
        const val MY_LISTINGS_MAP_LATLNG = "MY_LISTINGS_MAP_LATLNG"
        const val MY_LISTINGS_MAP_ZOOM = "MY_LISTINGS_MAP_ZOOM"
    }

    var restoredLatLng: LatLng? = null
    /**
     * Stays 0f when no state was saved or when the bundle lacks the zoom key.
     */
    var restoredZoom: Float = 0.0f

    override fun getMapControlAnimatorSet(show: Boolean): AnimatorSet {
        return AnimatorSet()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        setDefaultPaddingBottom(0)
        setDrawFloatingActionButtonVisibility(View.GONE)

        // The reconnect step runs only for a child fragment already present under this tag; when
        // none is found, it is skipped.
        val fragment = childFragmentManager.findFragmentByTag("SearchResultsMapFragment")
        if (fragment is ILayerMap) {
            mLayerMapInterface = fragment as ILayerMap
            mLayerMapInterface.setCallbackInterface(MapFragmentCallback(this, mSettings))
            mLayerMapInterface.triggerLoadMap(mEnableMapLayer)
        }

        if (savedInstanceState != null) {
            restoredLatLng = savedInstanceState.getParcelable(MY_LISTINGS_MAP_LATLNG)
            restoredZoom = savedInstanceState.getFloat(MY_LISTINGS_MAP_ZOOM, 0f)
        }
        return view
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // The centre is stored only when known, so restoredLatLng stays null after a restore if it
        // was missing. The zoom is always stored.
        if (googleMapCenter != null) {
            outState.putParcelable(MY_LISTINGS_MAP_LATLNG, googleMapCenter);
        }

        outState.putFloat(MY_LISTINGS_MAP_ZOOM, zoom);
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
