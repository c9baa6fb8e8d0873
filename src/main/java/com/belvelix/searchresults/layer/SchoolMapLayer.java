/*
 * Gives each school a marker at its coordinates. Only when the school has polygon data does it
 * also get a polygon outline, which starts hidden.
 */
package com.belvelix.searchresults.layer;

import com.belvelix.map.layer.MapLayer;
import com.belvelix.map.properties.MarkerProperties;
import com.belvelix.map.properties.PolygonProperties;
import com.belvelix.realtor_core.javalib.model.domain.LatLong;
import com.belvelix.realtor_core.javalib.model.responses.School;

public class SchoolMapLayer extends MapLayer<School> {

    public SchoolMapLayer(Object map, float minZoom, float maxZoom, float defaultZoom) {
        super(map, minZoom, maxZoom, defaultZoom);
    }

    @Override
    protected boolean setPolygonProperties(PolygonProperties polygonProperties, School school) {
        // A school without polygon data returns false, leaving it as a marker only.
        if (!school.hasPolygons()) {
            return false;
        }
        // The outline starts invisible; the marker setter below sets no visibility.
        polygonProperties.setVisible(false);
        polygonProperties.setData(school);
        polygonProperties.setPoints(school.getPolygons());
        polygonProperties.setMapLayer(this);
        return true;
    }

    @Override
    protected boolean setMarkerProperties(MarkerProperties markerProperties, School school) {
        markerProperties.setData(school);
        // The location is built from the separate lat and lon getters.
        markerProperties.setLocation(new LatLong(school.getLat(), school.getLon()));
        markerProperties.setLayer(this);
        return true;
    }
}
