/*
 * Draws each search radius as a polygon entry that holds only its center point plus a radius in
 * meters, and never as a marker, since the marker setter always returns false.
 */
package com.belvelix.searchresults.layer;

import com.belvelix.map.adapters.SearchRadiusMapLayerAdapter;
import com.belvelix.map.layer.MapLayer;
import com.belvelix.map.properties.MarkerProperties;
import com.belvelix.map.properties.PolygonProperties;
import com.belvelix.realtor_core.javalib.model.domain.LatLong;

import java.util.ArrayList;
import java.util.List;

public class RadiusMapLayer extends MapLayer<SearchRadiusMapLayerAdapter.RadiusData> {

    public RadiusMapLayer(Object map, float minZoom, float maxZoom, float defaultZoom) {
        super(map, minZoom, maxZoom, defaultZoom);
    }

    @Override
    protected boolean setPolygonProperties(PolygonProperties polygonProperties, SearchRadiusMapLayerAdapter.RadiusData radiusData) {
        // The points list holds a single ring containing just the center; for example, center C
        // gives [[C]]. The size comes from setRadiusMeters rather than from outline points.
        List<List<LatLong>> centerPoint = new ArrayList<List<LatLong>>();
        List<LatLong> polygon = new ArrayList<LatLong>();
        polygon.add(radiusData.mCenterPoint);
        centerPoint.add(polygon);
        polygonProperties.setData(radiusData);
        polygonProperties.setPoints(centerPoint);
        polygonProperties.setRadiusMeters(radiusData.mRadiusMeters);
        polygonProperties.setMapLayer(this);
        return true;
    }

    @Override
    protected boolean setMarkerProperties(MarkerProperties markerProperties, SearchRadiusMapLayerAdapter.RadiusData radiusData) {
        return false;
    }
}
