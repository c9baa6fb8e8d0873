package com.belvelix.map;

/**
 * Events of a layer map that its host reacts to: loading, camera moves, panning, clicks and the end
 * of a rendering pass.
 */
public interface ILayerMapCallback {

    void onAutoPanningFinish();

    void onCameraMoved();

    void onMapClick();

    /**
     * @param isMapReady the flag given to triggerLoadMap
     */
    void onMapLoaded(boolean isMapReady);

    void onRenderingComplete();

    void onUserPanningFinish();

    void onUserPanningStart();
}
