/*
 * Receives the parsed search results from notifySearch: the properties, the total count from
 * stats, the search id string and the normalized boundary geometry.
 */
package com.belvelix.flutterlib.embedded.feature

import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity
import com.belvelix.realtor_core.javalib.model.responses.LatLongGeometry

interface GraphqlSearchExtensionCallback {
    fun onSearchResults(
        properties: List<RealtyEntity>,
        totalCount: Int,
        id: String,
        locationGeometry: LatLongGeometry
    )
}
