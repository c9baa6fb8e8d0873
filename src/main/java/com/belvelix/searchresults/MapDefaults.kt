package com.belvelix.searchresults

//The value for the center point geolocation of the map (40.0, -100.0)
const val DEFAULT_MAP_VIEW_CENTER_LATITUDE = 40.0
/**
 * Negative longitude lies west of the prime meridian.
 */
const val DEFAULT_MAP_VIEW_CENTER_LONGITUDE = -100.0
//The zoom level of the map view
const val DEFAULT_MAP_VIEW_ZOOM_LEVEL = 3f
