/*
 * Draws one filled circle on a Google map for a search radius; markers and clicks are ignored.
 * addPolygon reads the centre and radius from the RadiusData attached to the polygon properties.
 * It builds a circle with no outline in the fill colour given at construction and stores the
 * resulting circle back on the properties. removePolygon and updatePolygon later act on that
 * stored circle, so addPolygon has to run before either of them. Every marker callback does
 * nothing, and onMarkerClick returns null.
 */
package com.belvelix.map.adapters;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polygon;
import com.belvelix.map.draw.MarkerPool;
import com.belvelix.map.properties.MarkerProperties;
import com.belvelix.map.properties.PolygonProperties;
import com.belvelix.map.util.LatLongUtils;
import com.belvelix.realtor_core.javalib.model.domain.LatLong;

public class SearchRadiusMapLayerAdapter implements IMapLayerAdapter<SearchRadiusMapLayerAdapter.RadiusData> {
    private int mPolygonFillColour;

    public SearchRadiusMapLayerAdapter(int polygonFillColour) {
        mPolygonFillColour = polygonFillColour;
    }

    @Override
    public void addPolygon(PolygonProperties<RadiusData> polygonProperties, GoogleMap googleMap) {
        LatLong centerPoint = polygonProperties.getData().mCenterPoint;
        float radiusMeters = polygonProperties.getData().mRadiusMeters;

        CircleOptions circle = new CircleOptions();
        circle.center(LatLongUtils.toLatLng(centerPoint));
        // The radius is passed unchanged to the circle options, which Google Maps measures in
        // metres; mRadiusMeters is used as metres.
        circle.radius(radiusMeters);
        circle.fillColor(mPolygonFillColour);
        // A stroke width of zero leaves only the fill visible, with no outline.
        circle.strokeWidth(0);
        // The initial visibility comes from the properties' own flag, but updatePolygon later uses
        // the map layer's visibility instead.
        circle.visible(polygonProperties.isVisible());
        // Storing the circle on the properties is how removePolygon and updatePolygon find it
        // later.
        polygonProperties.setCircle(googleMap.addCircle(circle));
    }

    @Override
    public MarkerProperties onMarkerClick(Marker marker) {
        return null;
    }

    @Override
    public void onPolygonClick(Polygon polygon) {

    }

    @Override
    public void removeMarker(MarkerProperties<RadiusData> markerProperties, MarkerPool markerPool) {
    }

    @Override
    public void removePolygon(PolygonProperties polygonProperties) {
        // Expects addPolygon to have stored a circle on these properties first.
        polygonProperties.getCircle().remove();
    }

    @Override
    public void addMarker(MarkerProperties<RadiusData> markerProperties, MarkerPool markerPool, float zoom, boolean isDetailed, boolean isVisible) {
    }

    @Override
    public void updateMarker(MarkerProperties<RadiusData> markerProperties, float zoom, boolean isDetailed, boolean isVisible) {
    }

    @Override
    public void updatePolygon(PolygonProperties<RadiusData> polygonProperties, GoogleMap googleMap) {
        // Nothing is drawn until addPolygon has stored a circle, so an update that arrives first
        // has nothing to change.
        if (polygonProperties.getCircle() == null) {
            return;
        }

        polygonProperties.getCircle().setVisible(polygonProperties.getMapLayer().isVisible());
    }

    /**
     * Holds the centre point and radius in metres that addPolygon reads from the polygon
     * properties' data.
     */
    public static class RadiusData {
        public LatLong mCenterPoint;
        public float mRadiusMeters;

        public RadiusData(LatLong centerPoint, float radiusMeters) {
            mCenterPoint = centerPoint;
            mRadiusMeters = radiusMeters;
        }
    }
}
