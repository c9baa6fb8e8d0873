/*
 * Finds the largest whole zoom at which a LatLngBounds fits in mapDim pixels over a 256-pixel
 * world. Each axis yields a level from the share of the world it spans; the smaller of the two,
 * capped at 21, is returned.
 */
package com.belvelix.map.util

import com.google.android.gms.maps.model.LatLngBounds

fun getBoundsZoomLevel(bounds: LatLngBounds, mapDim: Array<Int>): Double {
    val worldDim = arrayOf(256, 256)

    val ZOOM_MAX = 21

    fun latitudeToMercator(latitude: Double): Double {
        val sin = Math.sin(latitude * Math.PI / 180);
        val mercatorY = Math.log((1 + sin) / (1 - sin)) / 2
        return Math.max(Math.min(mercatorY, Math.PI), -Math.PI) / 2
    }

    fun zoomLevel(dim: Int, worldDim: Int, fraction: Double): Double {
        return Math.floor(Math.log(dim.toDouble() / worldDim / fraction) / Math.log(2.0))
    }

    val latitudeBounds = arrayOf(bounds.southwest.latitude, bounds.northeast.latitude)
    val longitudeBounds = arrayOf(bounds.southwest.longitude, bounds.northeast.longitude)

    val latFraction = (latitudeToMercator(latitudeBounds[1]) - latitudeToMercator(latitudeBounds[0])) / Math.PI

    // Example: longitudes 170 and -170 give -340, plus 360 is 20, a fraction of 20/360.
    var lngDiff = longitudeBounds[1] - longitudeBounds[0]
    // bounds crossing the antimeridian wrap around before being normalized
    var lngFraction = (if (lngDiff < 0) (lngDiff+ 360) else lngDiff) / 360

    val latZoom = zoomLevel(mapDim[0], worldDim[0], latFraction);
    val lngZoom = zoomLevel(mapDim[1], worldDim[1], lngFraction);

    // A zero span divides by zero and gives Infinity, so a single point returns 21.
    return Math.min(latZoom, Math.min(lngZoom, ZOOM_MAX.toDouble()))
}
