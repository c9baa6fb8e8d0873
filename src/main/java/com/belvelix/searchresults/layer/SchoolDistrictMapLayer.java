/*
 * Gives each school district a marker at its latitude and longitude. When the district has polygon
 * data, it also gets a polygon outline that starts hidden.
 */
package com.belvelix.searchresults.layer;

import com.belvelix.map.layer.MapLayer;
import com.belvelix.map.properties.MarkerProperties;
import com.belvelix.map.properties.PolygonProperties;
import com.belvelix.realtor_core.javalib.model.domain.LatLong;
import com.belvelix.realtor_core.javalib.model.responses.SchoolDistrict;

public class SchoolDistrictMapLayer extends MapLayer<SchoolDistrict> {

    public SchoolDistrictMapLayer(Object map, float minZoom, float maxZoom, float defaultZoom) {
        super(map, minZoom, maxZoom, defaultZoom);
    }

    @Override
    protected boolean setPolygonProperties(PolygonProperties polygonProperties, SchoolDistrict schoolDistrict) {
        // Districts without polygons return false, so only their marker is produced.
        if (!schoolDistrict.hasPolygons()) {
            return false;
        }
        // The polygon is created invisible, while the marker gets no visibility setting here.
        polygonProperties.setVisible(false);
        polygonProperties.setData(schoolDistrict);
        polygonProperties.setPoints(schoolDistrict.getPolygons());
        polygonProperties.setMapLayer(this);
        return true;
    }

    @Override
    protected boolean setMarkerProperties(MarkerProperties markerProperties, SchoolDistrict schoolDistrict) {
        markerProperties.setData(schoolDistrict);
        // Builds a new LatLong from the district's separate lat and lon getters rather than a
        // stored LatLong.
        markerProperties.setLocation(new LatLong(schoolDistrict.getLat(), schoolDistrict.getLon()));
        markerProperties.setLayer(this);
        return true;
    }
}
