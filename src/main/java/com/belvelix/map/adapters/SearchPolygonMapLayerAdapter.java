/*
 * Draws only polygons, using the stroke and fill given at construction. Each marker and click
 * method does nothing, and onMarkerClick always returns null. It keeps no polygon-to-properties
 * map and makes no visibility or already-drawn check before drawing.
 */
package com.belvelix.map.adapters;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.belvelix.map.draw.MarkerPool;
import com.belvelix.map.properties.MarkerProperties;
import com.belvelix.map.properties.PolygonProperties;
import com.belvelix.map.util.LatLongUtils;
import com.belvelix.realtor_core.javalib.model.domain.LatLong;

import java.util.ArrayList;
import java.util.List;

/**
 * IMapLayerAdapter implementation which draws only polygons
 */
public class SearchPolygonMapLayerAdapter<T> implements IMapLayerAdapter<T> {

    /**
     * Stroke width is in screen pixels, and the colours are ARGB integers passed straight to
     * PolygonOptions.
     */
    private float mPolygonStrokeWidth;
    private int mPolygonStrokeColour;
    private int mPolygonFillColour;

    /**
     * @param polygonStrokeWidth width of stroke of the drawn polygon
     * @param polygonStrokeColour color of stroke of the drawn polygon
     * @param polygonFillColour color of fill of the drawn polygon
     */
    public SearchPolygonMapLayerAdapter(float polygonStrokeWidth, int polygonStrokeColour, int polygonFillColour) {
        mPolygonStrokeWidth = polygonStrokeWidth;
        mPolygonStrokeColour = polygonStrokeColour;
        mPolygonFillColour = polygonFillColour;
    }

    @Override
    public void addMarker(MarkerProperties<T> markerProperties, MarkerPool markerPool, float mapZoom, boolean thisMarkerSelected, boolean animateDrop) {
        //do nothing
    }

    @Override
    public MarkerProperties<T> onMarkerClick(Marker marker) {
        //do nothing
        return null;
    }

    @Override
    public void onPolygonClick(Polygon polygon) {
        //do nothing
    }


    @Override
    public void removeMarker(MarkerProperties<T> markerProperties, MarkerPool markerPool) {
        //do nothing
    }

    @Override
    public void updateMarker(MarkerProperties<T> markerProperties, float mapZoom, boolean thisMarkerSelected, boolean shouldBeVisible) {
        //do nothing
    }

    @Override
    public void addPolygon(PolygonProperties<T> polygonProperties, GoogleMap googleMap) {
        // Each call draws a new set; each inner list of points becomes one polygon.
        List<Polygon> polygons = new ArrayList<>();
        for (final List<LatLong> points : polygonProperties.getPoints()) {
            final PolygonOptions multiPolygonOption = new PolygonOptions();
            for (LatLong point : points) {
                multiPolygonOption.add(LatLongUtils.toLatLng(point));
            }
            multiPolygonOption.strokeWidth(mPolygonStrokeWidth);
            multiPolygonOption.strokeColor(mPolygonStrokeColour);
            multiPolygonOption.fillColor(mPolygonFillColour);
            multiPolygonOption.visible(true);
            // Unlike AbstractMapLayerAdapter, there is no null check on googleMap here.
            Polygon polygon = googleMap.addPolygon(multiPolygonOption);
            polygons.add(polygon);
        }
        // With no point lists, nothing is drawn and the properties' polygons are left as they
        // were.
        if (polygons.size() > 0) {
            polygonProperties.setPolygons(polygons);
        }
    }

    @Override
    public void removePolygon(PolygonProperties<T> polygonProperties) {
        // Polygons may be unset after an empty points list or an earlier removal.
        if (polygonProperties.getPolygons() == null) {
            return;
        }
        for (final Polygon polygon : polygonProperties.getPolygons()) {
            polygon.remove();
        }
        // Clearing the reference makes a repeated removal return early.
        polygonProperties.setPolygons(null);
    }

    @Override
    public void updatePolygon(PolygonProperties<T> polygonProperties, GoogleMap googleMap) {
        if (polygonProperties.getPolygons() == null) {
            return;
        }
        for (final Polygon polygon : polygonProperties.getPolygons()) {
            // Visibility follows the owning layer's visible flag.
            polygon.setVisible(polygonProperties.getMapLayer().isVisible());
        }
    }
}
