/*
 * Callbacks for a map marker click and for the map finishing loading.
 */
package com.belvelix.ldplib.card.map

interface ILdpMapViewCallback {
    fun onMapMarkerClick()
    fun onMapLoaded()
}
