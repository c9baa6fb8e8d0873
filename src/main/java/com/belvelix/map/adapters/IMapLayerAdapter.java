/*
 * Contract for drawing a layer: the four marker and four polygon operations create, refresh and
 * remove map objects from properties objects. The two click methods route map click events back to
 * the adapter. Markers are borrowed from and returned to a MarkerPool.
 */
package com.belvelix.map.adapters;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polygon;
import com.belvelix.map.draw.MarkerPool;
import com.belvelix.map.properties.MarkerProperties;
import com.belvelix.map.properties.PolygonProperties;

/**
 * The object should implement this interface in order to add markers to the map
 */
public interface IMapLayerAdapter<T> {

    void addMarker(MarkerProperties<T> markerProperties, MarkerPool markerPool, final float mapZoom, final boolean thisMarkerSelected, final boolean animate);

    MarkerProperties<T> onMarkerClick(Marker marker);

    void removeMarker(MarkerProperties<T> markerProperties, MarkerPool markerPool);

    /**
     * shouldBeVisible decides whether the marker is shown after its icon is refreshed for the
     * current selection state.
     */
    void updateMarker(MarkerProperties<T> markerProperties, final float mapZoom, final boolean thisMarkerSelected, final boolean shouldBeVisible);

    void addPolygon(final PolygonProperties<T> polygonProperties, final GoogleMap googleMap);

    void onPolygonClick(Polygon polygon);

    void removePolygon(final PolygonProperties<T> polygonProperties);

    void updatePolygon(final PolygonProperties<T> polygonProperties, final GoogleMap googleMap);

}
