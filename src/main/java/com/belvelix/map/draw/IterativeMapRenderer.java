/*
 * Keeps Google Map markers and polygons in step with each MapLayer's contents: it works out
 * differences, queues them, and applies them in short time slices on the main thread.
 * calculateLayerChanges compares a layer's current marker and polygon sets with the sets last
 * recorded, notes whether detail or visibility flipped, and fills the remove, update and add
 * queues. iterateMapChange then drains those queues through each layer's adapter, found by the
 * layer key, handling polygons before markers and removals before updates before additions.
 * initialize must supply the map and marker pool before any iteration does work. The public add,
 * remove and update methods act at once and skip the queues.
 */
package com.belvelix.map.draw;

import android.os.Looper;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.belvelix.map.adapters.IMapLayerAdapter;
import com.belvelix.map.layer.MapLayer;
import com.belvelix.map.layer.MapLayerManager;
import com.belvelix.map.properties.MarkerProperties;
import com.belvelix.map.properties.PolygonProperties;
import com.belvelix.realtor_core.utils.Preconditions;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

public class IterativeMapRenderer {
    private static final String TAG = "IterativeMapRenderer";
    /**
     * Each of the six queue loops stops starting new items once this many milliseconds have
     * passed, unless the call is finished; the item in progress may run past the limit.
     */
    private static final int MS_PER_ITERATION = 2; // TODO: Investigate how sensitive this is

    private GoogleMap mGoogleMap;
    private MarkerPool mMarkerPool;
    /**
     * Keyed by MapLayer.key; lookups are used without a null check, so every layer that reaches
     * the renderer needs an adapter here.
     */
    private final HashMap<Object, IMapLayerAdapter> mMapAdapters;
    private final MapLayerManager mMapLayerManager;

    /**
     * Detail and visibility state per layer, last set by calculateLayerChanges; the marker loops
     * in iterateMapChange read these values.
     */
    private final ConcurrentHashMap<MapLayer, Boolean> mIsDetailedMap = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<MapLayer, Boolean> mIsVisibleMap = new ConcurrentHashMap<>();

    /**
     * For each layer, the items the renderer has drawn or queued to draw; new layer contents are
     * compared against these sets, not against the map itself.
     */
    private final ConcurrentHashMap<MapLayer, Set<MarkerProperties>> mCurrentMarkerPropertiesLayerMap = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<MapLayer, Set<PolygonProperties>> mCurrentPolygonPropertiesLayerMap = new ConcurrentHashMap<>();

    /**
     * Work waiting to be applied: filled by the calculate methods and drained by iterateMapChange.
     */
    private final ConcurrentLinkedQueue<MarkerProperties> mMarkerRemoveQueue = new ConcurrentLinkedQueue<>();
    private final ConcurrentLinkedQueue<MarkerProperties> mMarkerUpdateQueue = new ConcurrentLinkedQueue<>();
    private final ConcurrentLinkedQueue<MarkerProperties> mMarkerAddQueue = new ConcurrentLinkedQueue<>();

    private final ConcurrentLinkedQueue<PolygonProperties> mPolygonRemoveQueue = new ConcurrentLinkedQueue<>();
    private final ConcurrentLinkedQueue<PolygonProperties> mPolygonUpdateQueue = new ConcurrentLinkedQueue<>();
    private final ConcurrentLinkedQueue<PolygonProperties> mPolygonAddQueue = new ConcurrentLinkedQueue<>();

    public IterativeMapRenderer(MapLayerManager mapLayerManager, HashMap<Object, IMapLayerAdapter> mapAdapters) {
        mMapLayerManager = mapLayerManager;
        mMapAdapters = mapAdapters;
    }

    /**
     * @param detailedChanged true if is detailed state changed , false otherwise.
     */
    private void calculateMarkerLayerChanges(MapLayer mapLayer, HashSet<MarkerProperties> propertiesForNewLayer, boolean detailedChanged, boolean visibleChanged) {
        // The layer must already be registered by calculateLayerChanges, which creates this set
        // the first time it sees a layer.
        Set<MarkerProperties> gm_properties_current = mCurrentMarkerPropertiesLayerMap.get(mapLayer);

        // remove = current minus new; update = new intersected with current, only when detail or
        // visibility flipped; add = new minus current. For example, current {A,B}, new {B,C} and
        // detail changed give remove {A}, update {B}, add {C}, leaving current {B,C}.
        final Set<MarkerProperties> gm_properties_remove = new HashSet<>(gm_properties_current);
        gm_properties_remove.removeAll(propertiesForNewLayer);

        final Set<MarkerProperties> gm_properties_update = new HashSet<>();
        if (detailedChanged || visibleChanged) {
            gm_properties_update.addAll(propertiesForNewLayer); // TODO: Maybe use a fast forEach
            gm_properties_update.retainAll(gm_properties_current);
        }

        final Set<MarkerProperties> gm_properties_add = new HashSet<>(propertiesForNewLayer);
        gm_properties_add.removeAll(gm_properties_current);

        // The recorded set changes right away, before the queues run, so the next comparison works
        // from the intended state.
        gm_properties_current.removeAll(gm_properties_remove);
        gm_properties_current.addAll(gm_properties_add);

        for (MarkerProperties markerProperties : gm_properties_remove) {
            // A marker still waiting to be added was never drawn, so taking it off the add queue
            // is enough and no removal is queued.
            if (!mMarkerAddQueue.remove(markerProperties)) {
                // If we're about to be removed, but still in the add queue, just skip adding.
                mMarkerRemoveQueue.add(markerProperties);
            }
        }
        mMarkerUpdateQueue.addAll(gm_properties_update);
        mMarkerAddQueue.addAll(gm_properties_add);
    }

    /**
     * Works out polygon differences the same way as markers, except that updates are queued only
     * when visibility flips. A polygon removed here is queued for removal even if it is still in
     * the add queue; the remove loop skips entries that have no polygons and no circle.
     */
    private void calculatePolygonLayerChanges(MapLayer mapLayer, HashSet<PolygonProperties> propertiesForNewLayer, boolean visibleChanged) {
        Set<PolygonProperties> propertiesLayerCurrent = mCurrentPolygonPropertiesLayerMap.get(mapLayer);

        final HashSet<PolygonProperties> propertiesToRemove = new HashSet<>(propertiesLayerCurrent);
        propertiesToRemove.removeAll(propertiesForNewLayer);

        final Set<PolygonProperties> propertiesToUpdate = new HashSet<>();
        if (visibleChanged) {
            propertiesToUpdate.addAll(propertiesForNewLayer); // TODO: Maybe use a fast forEach
            propertiesToUpdate.retainAll(propertiesLayerCurrent);
        }

        final HashSet<PolygonProperties> propertiesToAdd = new HashSet<>(propertiesForNewLayer);
        propertiesToAdd.removeAll(propertiesLayerCurrent);

        propertiesLayerCurrent.removeAll(propertiesToRemove);
        propertiesLayerCurrent.addAll(propertiesToAdd);

        // TODO: We need to find a way to safely remove any polygons in the "add" queue that are present in the "removal" queue
        mPolygonRemoveQueue.addAll(propertiesToRemove);
        mPolygonUpdateQueue.addAll(propertiesToUpdate);
        mPolygonAddQueue.addAll(propertiesToAdd);
    }

    /**
     * Before initialize attaches a map there is no camera, so the layer's minimum zoom is used
     * instead.
     */
    private float getZoom(MapLayer mapLayer) {
        float zoom;
        if (mGoogleMap != null) {
            zoom = mGoogleMap.getCameraPosition().zoom;
        } else {
            zoom = mapLayer.getMinZoom();
        }
        return zoom;
    }

    /**
     * Runs immediately without the queues or the recorded sets; removing first clears any shape
     * already drawn for these properties before drawing again.
     */
    public void addPolygon(PolygonProperties polygonProperties) {
        MapLayer mapLayer = polygonProperties.getMapLayer();
        IMapLayerAdapter mapAdapter = mMapAdapters.get(mapLayer.key);
        mapAdapter.removePolygon(polygonProperties);
        mapAdapter.addPolygon(polygonProperties, mGoogleMap);
    }

    public void calculateAllChanges() {
        for (MapLayer mapLayer : mMapLayerManager.getLayers()) {
            calculateLayerChanges(mapLayer);
        }
    }

    public void calculateLayerChanges(MapLayer mapLayer) {

        float newZoom = getZoom(mapLayer);

        final HashSet<MarkerProperties> gm_properties_for_new_layer = mapLayer.getMarkerPropertiesHashSet();
        final HashSet<PolygonProperties> polygonPropertiesForNewLayer = mapLayer.getPolygonPropertiesHashSet();

        boolean detailedChanged = false;

        // The first time a layer is seen it starts as not detailed and visible, with empty
        // thread-safe sets. So a visible layer reports no visibility change on its first pass,
        // while a hidden one does.
        if (!mIsDetailedMap.containsKey(mapLayer)) {
            mIsDetailedMap.put(mapLayer, false);
            mIsVisibleMap.put(mapLayer, true);
            Set<MarkerProperties> propertiesLayerCurrent = Collections.newSetFromMap(new ConcurrentHashMap<MarkerProperties, Boolean>());
            mCurrentMarkerPropertiesLayerMap.put(mapLayer, propertiesLayerCurrent);
            Set<PolygonProperties> polygonPropertiesLayerCurrent = Collections.newSetFromMap(new ConcurrentHashMap<PolygonProperties, Boolean>());
            mCurrentPolygonPropertiesLayerMap.put(mapLayer, polygonPropertiesLayerCurrent);
        }


        // The entry always exists at this point, so unboxing is safe. Detail is strictly greater
        // than detail zoom: with detail zoom 14, zoom 15 makes the layer detailed and flags a
        // change if it was not detailed before, while zoom 14 stays not detailed.
        boolean wasDetailed = mIsDetailedMap.remove(mapLayer);
        if (newZoom > mapLayer.getDetailZoom()) {
            mIsDetailedMap.put(mapLayer, true);
            detailedChanged |= !wasDetailed;
        } else {
            mIsDetailedMap.put(mapLayer, false);
            detailedChanged |= wasDetailed;
        }

        boolean visibleChanged = false;
        // Visibility is tracked the same way: a change is flagged only when the layer's isVisible
        // differs from the value stored on the last pass.
        boolean wasVisible = mIsVisibleMap.remove(mapLayer);

        boolean isMapLayerVisible = mapLayer.isVisible();
        if (isMapLayerVisible) {
            mIsVisibleMap.put(mapLayer, true);
            visibleChanged |= !wasVisible;
        } else {
            mIsVisibleMap.put(mapLayer, false);
            visibleChanged |= wasVisible;
        }

        calculateMarkerLayerChanges(mapLayer, gm_properties_for_new_layer, detailedChanged, visibleChanged);
        calculatePolygonLayerChanges(mapLayer, polygonPropertiesForNewLayer, visibleChanged);
    }


    public void initialize(GoogleMap googleMap, MarkerPool markerPool) {
        mGoogleMap = googleMap;
        mMarkerPool = markerPool;
    }

    /**
     * Call this repeatedly until it returns true. Returns false without work when no map is
     * attached yet. With finished true, every queue is drained in this one call (as before an
     * auto-pan, during which the pin refresh waits).
     */
    public boolean iterateMapChange(boolean finished) {
        // Must run on the main looper, because it changes map objects directly.
        Preconditions.checkArgument(Looper.myLooper() == Looper.getMainLooper());

        if (mGoogleMap == null) {
            return false;
        }

        // The zoom is read once, so every marker added or updated in this call uses the same
        // value.
        float zoom = mGoogleMap.getCameraPosition().zoom;

        // Polygon Remove
        long start = System.currentTimeMillis();
        long now = System.currentTimeMillis();

        // Each loop runs until its queue is empty or, unless finished, its time slice is used up;
        // what is left is picked up on the next call.
        while (finished || (now - start) < MS_PER_ITERATION) {
            final PolygonProperties polygonProperties = mPolygonRemoveQueue.poll();

            if (polygonProperties == null) {
                break;
            } else if (polygonProperties.getPolygons() == null && polygonProperties.getCircle() == null) {
                continue; // Will happen if an api.remove() call was made then an api.add() call was made before an iteration
            }

            final MapLayer mapLayer = polygonProperties.getMapLayer();
            mMapAdapters.get(mapLayer.key).removePolygon(polygonProperties);
            // The adapter removes the drawn shapes first; only then are the properties handed back
            // to the layer for recycling.
            mapLayer.recyclePolygon(polygonProperties);

            now = System.currentTimeMillis();
        }

        // Polygon Update
        start = System.currentTimeMillis();
        now = System.currentTimeMillis();

        // Updates run after removals, so a polygon removed in this call has no shapes left and is
        // skipped by the check below.
        while (finished || (now - start) < MS_PER_ITERATION) {
            final PolygonProperties polygonProperties = mPolygonUpdateQueue.poll();

            if (polygonProperties == null) {
                break;
            } else if (polygonProperties.getPolygons() == null && polygonProperties.getCircle() == null) {
                continue; // Will happen if an api.remove() call was made before an iteration
            }

            final MapLayer mapLayer = polygonProperties.getMapLayer();
            final IMapLayerAdapter mapAdapter = mMapAdapters.get(mapLayer.key);

            mapAdapter.updatePolygon(polygonProperties, mGoogleMap);

            now = System.currentTimeMillis();
        }

        // Polygon Add
        start = System.currentTimeMillis();
        now = System.currentTimeMillis();

        // Additions have no drawn-state check, since these properties are expected to have nothing
        // on the map yet.
        while (finished || (now - start) < MS_PER_ITERATION) {
            final PolygonProperties polygonProperties = mPolygonAddQueue.poll();

            if (polygonProperties == null) {
                break;
            }

            final MapLayer mapLayer = polygonProperties.getMapLayer();
            final IMapLayerAdapter mapAdapter = mMapAdapters.get(mapLayer.key);

            mapAdapter.addPolygon(polygonProperties, mGoogleMap);

            now = System.currentTimeMillis();
        }

        // Marker Remove
        start = System.currentTimeMillis();
        now = System.currentTimeMillis();

        // Markers are handled only after all three polygon stages in each call.
        while (finished || (now - start) < MS_PER_ITERATION) {
            final MarkerProperties markerProperties = mMarkerRemoveQueue.poll();

            if (markerProperties == null) {
                break;
            } else if (markerProperties.getMarker() == null) {
                continue; // Will happen if an api.remove() call was made before an iteration
            }

            final MapLayer mapLayer = markerProperties.getMapLayer();
            final IMapLayerAdapter mapAdapter = mMapAdapters.get(mapLayer.key);

            mapAdapter.removeMarker(markerProperties, mMarkerPool);
            // Recycling comes after the adapter has removed the marker, matching the order used
            // for polygons.
            mapLayer.recycleMarker(markerProperties);

            now = System.currentTimeMillis();
        }

        // Marker Update
        start = System.currentTimeMillis();
        now = System.currentTimeMillis();

        while (finished || (now - start) < MS_PER_ITERATION) {
            final MarkerProperties markerProperties = mMarkerUpdateQueue.poll();

            if (markerProperties == null) {
                break;
            } else if (markerProperties.getMarker() == null) {
                continue; // Will happen if an api.remove() call was made before an iteration
            }

            final MapLayer mapLayer = markerProperties.getMapLayer();
            final IMapLayerAdapter mapAdapter = mMapAdapters.get(mapLayer.key);

            // Items come only from calculateLayerChanges, which registers each layer, so both
            // state lookups find an entry here.
            mapAdapter.updateMarker(markerProperties, zoom, mIsDetailedMap.get(mapLayer), mIsVisibleMap.get(mapLayer));

            now = System.currentTimeMillis();
        }

        // Marker Add
        start = System.currentTimeMillis();
        now = System.currentTimeMillis();

        while (finished || (now - start) < MS_PER_ITERATION) {
            final MarkerProperties markerProperties = mMarkerAddQueue.poll();

            if (markerProperties == null) {
                break;
            }

            final MapLayer mapLayer = markerProperties.getMapLayer();
            final IMapLayerAdapter mapAdapter = mMapAdapters.get(mapLayer.key);

            mapAdapter.addMarker(markerProperties, mMarkerPool, zoom, mIsDetailedMap.get(mapLayer), mIsVisibleMap.get(mapLayer));

            now = System.currentTimeMillis();
        }

        // Returns true only when all six queues are empty; a call with finished true drains each
        // queue before checking.
        return (mPolygonRemoveQueue.size() == 0 &&
                mPolygonUpdateQueue.size() == 0 &&
                mPolygonAddQueue.size() == 0 &&
                mMarkerRemoveQueue.size() == 0 &&
                mMarkerUpdateQueue.size() == 0 &&
                mMarkerAddQueue.size() == 0
        );
    }

    /**
     * Removes the marker at once and drops it from the recorded set, so if the layer still holds
     * it, the next calculation treats it as new and queues an add. Queue entries are left in
     * place; the loops skip markers that have nothing drawn.
     */
    public void removeMarker(MarkerProperties markerProperties) {
        Set<MarkerProperties> currentLayerPropertiesList = mCurrentMarkerPropertiesLayerMap.get(markerProperties.getMapLayer());
        currentLayerPropertiesList.remove(markerProperties);
        IMapLayerAdapter mapAdapter = mMapAdapters.get(markerProperties.getMapLayer().key);
        mapAdapter.removeMarker(markerProperties, mMarkerPool);
    }

    public void removePolygon(PolygonProperties polygonProperties) {
        MapLayer mapLayer = polygonProperties.getMapLayer();
        // Properties with no layer are ignored.
        if (mapLayer == null) {
            return;
        }

        Set<PolygonProperties> currentLayerPropertiesList = mCurrentPolygonPropertiesLayerMap.get(mapLayer);
        currentLayerPropertiesList.remove(polygonProperties);
        IMapLayerAdapter mapAdapter = mMapAdapters.get(mapLayer.key);
        mapAdapter.removePolygon(polygonProperties);
    }

    public void updateMarker(MarkerProperties markerProperties) {
        final Marker marker = markerProperties.getMarker();
        if (marker == null) {
            // Not yet rendered on the map
            return;
        }

        float zoom = getZoom(markerProperties.getMapLayer());
        // Detail is worked out from the current zoom, not read from the stored per-layer state,
        // and visibility is always passed as true.
        boolean isDetailed = (zoom > markerProperties.getMapLayer().getDetailZoom());

        final MapLayer mapLayer = markerProperties.getMapLayer();
        final IMapLayerAdapter mapAdapter = mMapAdapters.get(mapLayer.key);

        // TODO: In the future, consider isVisible = markerProperties.isVisible()
        mapAdapter.updateMarker(markerProperties, zoom, isDetailed, true);
    }
}
