/*
 * Contract for updating off-market properties on the map, with setDependencies supplying a lazily
 * resolved search manager, the result callback and a GraphQL manager.
 */
package com.belvelix.searchresults.manager

import com.google.android.gms.maps.model.LatLngBounds
import com.belvelix.graphql.IGraphQLManager
import com.belvelix.realtor_core.javalib.search.SearchManager
import dagger.Lazy

interface IOffMarketManager {
    fun setDependencies(searchManager: Lazy<SearchManager>, callback: IOffMarketManagerCallback, graphQLManager: IGraphQLManager)
    fun updateOffMarketPropertiesOnMap(latLngBounds: LatLngBounds?, zoomLevel: Float, animate: Boolean, isMapZoomed: Boolean)
}
