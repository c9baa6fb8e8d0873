package com.belvelix.map;

import android.graphics.Point;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.belvelix.map.adapters.IMapLayerAdapter;
import com.belvelix.map.layer.MapLayer;
import com.belvelix.map.layer.MapLayerManager;
import com.belvelix.map.properties.MarkerProperties;
import com.belvelix.realtor_core.javalib.model.domain.LatLong;

import java.util.List;

/**
 * Map facade working in layers: markers and polygons grouped into MapLayer objects that are shown,
 * selected and removed together.
 */
public interface ILayerMap {

    boolean isMapReady();

    boolean isUserTouching();

    boolean isAutoPanning();

    void selectMarker(MapLayer layer, MarkerProperties markerProperties);

    void deselectMarkersAndPolygons();

    void deselectMarkerAndPolygon(MapLayer layer);

    /**
     * notifyCallbackOnly lets a caller signal a map load without redrawing.
     */
    void triggerLoadMap(boolean notifyCallbackOnly);

    void removeLayer(MapLayer removedLayer);

    /**
     * Hide or show a particular layer
     *
     * @param layer the instance of the layer to be hidden or shown
     * @param visible true means visible, false means invisible
     */
    void setLayerVisible(MapLayer layer, boolean visible);

    /**
     * @param filteredList The filtered list of points
     * @return LatLng List
     */
    List<LatLng> getLatLngList(List<Point> filteredList);

    /**
     * Add a brand new layer
     *
     * @param layer The layer to be added
     */
    void addOrUpdateLayer(MapLayer layer);

    /**
     * Add map adapter
     *
     * @param mapLayerTag  The tag associated with the adapter
     * @param mapAdapter The mapLayerAdapter for rendering markers on map
     */
    void addMapAdapter(Object mapLayerTag, IMapLayerAdapter mapAdapter);

    /**
     * Get the map layer manager
     *
     */
    MapLayerManager getLayerManager();

    /**
     * @param layer The layer
     * @return true if the layer is in the layerManager, false otherwise
     */
    boolean containsLayer(MapLayer layer);

    /**
     * Add a tile overlay
     *
     * @param tileOverlayOptions The tileOverlayOptions
     */
    void addTileOverlay(TileOverlayOptions tileOverlayOptions);

    /**
     * Remove a tile overlay
     *
     * @param tileOverlayOptions The tileOverlayOptions
     */
    void removeTileOverlay(TileOverlayOptions tileOverlayOptions);

    /**
     * @param zoom Set zoom level of the map
     */
    void setZoom(float zoom);

    float getZoom();

    void setMapCenter(LatLng latLng, float zoom);

    LatLng getMapCenter();

    void setMyLocationEnabled(boolean isEnable);

    void setDefaultZoomEnable(boolean zoomEnabled);

    /**
     * Padding in pixels, moving the visible map area away from overlapping UI.
     */
    void setPadding(int left, int top, int right, int bottom);

    void enableInitialSmoothTransition();

    void disableCameraPanAnimation();

    void setBackgroundEnabled(boolean enabled);

    void setMapSatelliteModeEnabled(boolean enabled);

    void setCallbackInterface(ILayerMapCallback callbackInterface);

    void updateMarker(MarkerProperties markerProperties);

    float getMapMaxZoomLevel();

    void setMaxZoom(float maxZoom);

    /**
     * Takes a layer tag, the same kind of key used when registering adapters.
     */
    void updateLatLongStr(String layerTag);

    void moveMapToLayer(MapLayer mapLayer);

    /**
     * padding is the margin kept around the polygon when the camera is fitted to it.
     */
    void moveMapToPolygon(List<LatLong> polygonPoints, int padding);

    ITouchDetection getTouchDetectionInterface();

    /**
     * Overload without explicit padding.
     */
    void moveMapToPolygon(List<LatLong> polygonPoints);

    LatLngBounds getLatLngBounds();

    void getSnapshot(GoogleMap.SnapshotReadyCallback snapshotReadyCallback);

    /**
     * True when the map is neither being touched nor moving.
     */
    boolean isIdle();
}
