/*
 * Keeps a layer map fragment and a layer manager given at construction, plus a GoogleMap that
 * stays null until initialize is called.
 */
package com.belvelix.map.instrumentation;

import com.google.android.gms.maps.GoogleMap;
import com.belvelix.map.LayerMapFragment;
import com.belvelix.map.layer.MapLayerManager;

public class MapInstrumentation {

    static final int MAP_PADDING_CONSTANT_PX = 150;

    private GoogleMap mGoogleMap;
    private final LayerMapFragment mLayerMap;
    private MapLayerManager mLayerManager;

    public MapInstrumentation(final LayerMapFragment layerMap, MapLayerManager layerManager) {
        this.mLayerMap = layerMap;
        this.mLayerManager = layerManager;
    }

    /**
     * Each call replaces the stored map reference.
     */
    public void initialize(final GoogleMap googleMap) {
        mGoogleMap = googleMap;
    }

}
