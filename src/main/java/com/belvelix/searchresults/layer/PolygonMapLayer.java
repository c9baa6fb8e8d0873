/*
 * Draws each list of points as one polygon and never a marker: the polygon setter fills in data,
 * outline and layer and returns true, and the marker setter always returns false.
 */
package com.belvelix.searchresults.layer;

import com.belvelix.map.layer.MapLayer;
import com.belvelix.map.properties.MarkerProperties;
import com.belvelix.map.properties.PolygonProperties;
import com.belvelix.realtor_core.javalib.model.domain.LatLong;

import java.util.ArrayList;
import java.util.List;

public class PolygonMapLayer extends MapLayer<List<LatLong>> {

    public PolygonMapLayer(Object map, float minZoom, float maxZoom, float defaultZoom) {
        super(map, minZoom, maxZoom, defaultZoom);
    }

    @Override
    protected boolean setPolygonProperties(PolygonProperties polygonProperties, List<LatLong> polygonPoints) {
        // setPoints takes a list of rings, so the single outline is wrapped; for example points
        // [A, B, C] become [[A, B, C]].
        List<List<LatLong>> polygons = new ArrayList<List<LatLong>>();
        polygons.add(polygonPoints);
        polygonProperties.setData(polygonPoints);
        polygonProperties.setPoints(polygons);
        polygonProperties.setMapLayer(this);
        return true;
    }

    @Override
    protected boolean setMarkerProperties(MarkerProperties markerProperties, List<LatLong> polygonPoints) {
        return false;
    }
}
