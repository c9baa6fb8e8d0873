/*
 * Shows places on the map as markers only: the polygon setter always returns false, while the
 * marker setter stores the place as the marker's data, places it at the place's coordinates and
 * ties it to this layer before returning true.
 */
package com.belvelix.searchresults.layer;

import com.belvelix.map.layer.MapLayer;
import com.belvelix.map.properties.MarkerProperties;
import com.belvelix.map.properties.PolygonProperties;
import com.belvelix.realtor_core.javalib.model.responses.GooglePlace;

public class CommuteMapLayer extends MapLayer<GooglePlace> {

    public CommuteMapLayer(Object map, float minZoom, float maxZoom, float defaultZoom) {
        super(map, minZoom, maxZoom, defaultZoom);
    }

    @Override
    protected boolean setPolygonProperties(PolygonProperties polygonProperties, GooglePlace place) {
        return false;
    }

    @Override
    protected boolean setMarkerProperties(MarkerProperties markerProperties, GooglePlace place) {
        markerProperties.setData(place);
        markerProperties.setLocation(place.getLatLng());
        markerProperties.setLayer(this);
        return true;
    }
}
