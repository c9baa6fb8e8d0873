/*
 * Receives off-market search results along with the zoom flag, and supplies map bounds, which may
 * be null.
 */
package com.belvelix.searchresults.manager

import com.google.android.gms.maps.model.LatLngBounds
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity

interface IOffMarketManagerCallback {
    fun onSearchComplete(result: List<RealtyEntity>, isMapZoomed: Boolean)
    fun getLatLngBounds(): LatLngBounds?
}
