package com.belvelix.map.layer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The layers a map shows, in the order they were added. The list may be read while it changes.
 */
public class MapLayerManager {

    private final List<MapLayer> mLayers = new CopyOnWriteArrayList<>();

    public void addLayer(MapLayer layer) {
        if (!mLayers.contains(layer)) {
            mLayers.add(layer);
        }
    }

    public boolean containsLayer(MapLayer layer) {
        return mLayers.contains(layer);
    }

    public List<MapLayer> getLayers() {
        return mLayers;
    }

    public void removeLayer(MapLayer layer) {
        mLayers.remove(layer);
    }
}
