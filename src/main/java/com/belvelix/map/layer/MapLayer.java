/*
 * Holds the marker and polygon state for one map layer, keyed by data items of type T, and reuses
 * property objects through two pools. Subclasses fill a pooled or new object in
 * setMarkerProperties or setPolygonProperties, and a false return sends it back to its pool with
 * no entry made. getMarkerProperties and getPolygonProperties create entries lazily, while setData
 * rebuilds both maps from new data sets and reuses properties whose data is still present. The
 * layer also tracks one selected marker and one selected polygon, and its key alone decides equals
 * and hashCode.
 */
package com.belvelix.map.layer;

import com.belvelix.map.properties.MarkerProperties;
import com.belvelix.map.properties.PolygonProperties;
import com.belvelix.realtor_core.utils.Preconditions;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

public abstract class MapLayer<T> {

    /**
     * These constants are exposed for callers; this class stores the zoom arguments as given and
     * never compares them to these values.
     */
    public static final float NO_DETAIL_ZOOM = -1.0f;
    public static final float NO_MAX_ZOOM = -1.0f;
    private static final String TAG = "MapLayer";
    public final Object key;
    private final float mDetailZoom;
    private final float mMaxZoom;
    private final float mMinZoom;
    /**
     * setData replaces this whole map rather than changing it, so key-set views taken earlier keep
     * pointing at the old map.
     */
    private ConcurrentHashMap<T, MarkerProperties<T>> mMarkerPropertiesDataMap;
    /**
     * Holds reset objects for reuse; generateMarkerProperties polls from here before allocating,
     * and recycleMarker or a rejected fill puts objects back.
     */
    private ConcurrentLinkedQueue<MarkerProperties> mMarkerPropertiesPool =
            new ConcurrentLinkedQueue<>();
    private MarkerProperties<T> mLastSelectedMarker;
    private PolygonProperties<T> mLastSelectedPolygon;
    private ConcurrentHashMap<T, PolygonProperties<T>> mPolygonPropertiesDataMap;
    private ConcurrentLinkedQueue<PolygonProperties> mPolygonPropertiesPool =
            new ConcurrentLinkedQueue<>();
    private boolean mIsVisible;

    {
        // Runs before the constructor body, so every new layer starts visible with empty maps.
        mIsVisible = true;

        mMarkerPropertiesDataMap = new ConcurrentHashMap<>();
        mPolygonPropertiesDataMap = new ConcurrentHashMap<>();
    }

    public MapLayer(final Object key, final float minZoom, final float maxZoom, final float detailZoom) {
        // The key is the layer's whole identity in equals and hashCode.
        Preconditions.checkNotNull(key);

        this.key = key;
        this.mMinZoom = minZoom;
        this.mMaxZoom = maxZoom;
        this.mDetailZoom = detailZoom;
    }

    protected abstract boolean setMarkerProperties(MarkerProperties markerProperties, T data);

    /**
     * Returns null for null data or when the subclass rejects the data; in the rejected case the
     * object is reset and put back in the pool rather than dropped.
     */
    private MarkerProperties<T> generateMarkerProperties(T data) {
        if (data == null) {
            return null;
        }

        // A null poll means the pool is empty, so a new object is allocated.
        MarkerProperties<T> markerProperties = mMarkerPropertiesPool.poll();

        if (markerProperties == null) {
            markerProperties = new MarkerProperties<>();
        }

        if (setMarkerProperties(markerProperties, data)) {
            return markerProperties;
        } else {
            markerProperties.reset();
            mMarkerPropertiesPool.add(markerProperties);
        }

        return null;
    }

    protected abstract boolean setPolygonProperties(PolygonProperties polygonProperties, T data);

    /**
     * Same pooled fill-or-return flow as generateMarkerProperties, driven by setPolygonProperties.
     */
    private PolygonProperties<T> generatePolygonProperties(T data) {
        if (data == null) {
            return null;
        }

        PolygonProperties<T> polygonProperties = mPolygonPropertiesPool.poll();

        if (polygonProperties == null) {
            polygonProperties = new PolygonProperties<>();
        }

        if (setPolygonProperties(polygonProperties, data)) {
            return polygonProperties;
        } else {
            polygonProperties.reset();
            mPolygonPropertiesPool.add(polygonProperties);
        }

        return null;
    }

    /**
     * Clears the selected flag on the current marker and returns that marker, or null when nothing
     * was selected.
     */
    public  MarkerProperties deselectMarker() {
        if (mLastSelectedMarker != null) {
            mLastSelectedMarker.setSelected(false);
        }

        final MarkerProperties lastSelectedMarker = mLastSelectedMarker;
        mLastSelectedMarker = null;

        return lastSelectedMarker;
    }

    /**
     * Hides the selected polygon rather than removing it from the map, then returns it, or null if
     * none was selected.
     */
    public PolygonProperties deselectPolygon() {
        if (mLastSelectedPolygon != null) {
            mLastSelectedPolygon.setVisible(false);
        }

        final PolygonProperties lastSelectedPolygon = mLastSelectedPolygon;
        mLastSelectedPolygon = null;

        return lastSelectedPolygon;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof MapLayer)) return false;

        final MapLayer layer = (MapLayer) o;

        // Two layers with equal keys are equal even when their zoom limits or data differ.
        return key != null ? key.equals(layer.key) : layer.key == null;

    }

    public float getDetailZoom() {
        return mDetailZoom;
    }

    /**
     * Returns a live view of the current map's keys; once setData swaps in a new map, this view
     * still reflects the old one.
     */
    public Set<T> getMarkerData() {
        return mMarkerPropertiesDataMap.keySet();
    }

    /**
     * Gets the marker properties bound to the given data,
     * generating and caching them on a cache miss.
     */
    public MarkerProperties<T> getMarkerProperties(T data) {
        // data must not be null here, since ConcurrentHashMap rejects null keys; a rejected fill
        // leaves no entry, so the next call for the same data tries again.
        MarkerProperties<T> markerProperties = this.mMarkerPropertiesDataMap.get(data);

        if (markerProperties == null) {
            // seed if double check does not hit
            markerProperties = generateMarkerProperties(data);

            if (markerProperties != null) {
                this.mMarkerPropertiesDataMap.put(data, markerProperties);
            }
        }

        return markerProperties;
    }

    /**
     * Returns a snapshot copy that later map changes do not affect.
     */
    public HashSet<MarkerProperties<T>> getMarkerPropertiesHashSet() {
        return new HashSet<>(mMarkerPropertiesDataMap.values());
    }

    public float getMaxZoom() {
        return mMaxZoom;
    }

    public float getMinZoom() {
        return mMinZoom;
    }

    public Set<T> getPolygonData() {
        return mPolygonPropertiesDataMap.keySet();
    }

    /**
     * Polygon counterpart of getMarkerProperties, with the same lazy create-and-cache rule.
     */
    public PolygonProperties<T> getPolygonProperties(T data) {
        PolygonProperties<T> polygonProperties = this.mPolygonPropertiesDataMap.get(data);

        if (polygonProperties == null) {
            // seed if double check does not hit
            polygonProperties = generatePolygonProperties(data);

            if (polygonProperties != null) {
                mPolygonPropertiesDataMap.put(data, polygonProperties);
            }
        }

        return polygonProperties;
    }

    public HashSet<PolygonProperties<T>> getPolygonPropertiesHashSet() {
        return new HashSet<>(this.mPolygonPropertiesDataMap.values());
    }

    public MarkerProperties getSelectedMarker() {
        return mLastSelectedMarker;
    }

    public PolygonProperties getSelectedPolygon() {
        return mLastSelectedPolygon;
    }

    @Override
    public int hashCode() {
        return key != null ? key.hashCode() : 0;
    }

    public boolean isVisible() {
        return mIsVisible;
    }

    /**
     * The entry is removed by its data before reset, because reset clears the data used as the
     * key. Properties that are not in the map are still reset and pooled.
     */
    public void recycleMarker(MarkerProperties markerProperties) {
        if (markerProperties == null) {
            return;
        }

        this.mMarkerPropertiesDataMap.remove(markerProperties.getData());
        markerProperties.reset();
        this.mMarkerPropertiesPool.add(markerProperties);
    }

    public void recyclePolygon(PolygonProperties polygonProperties) {
        if (polygonProperties == null) {
            return;
        }

        mPolygonPropertiesDataMap.remove(polygonProperties.getData());
        polygonProperties.reset();
        mPolygonPropertiesPool.add(polygonProperties);
    }

    /**
     * Drops the entry without resetting or pooling its properties, unlike recycleMarker.
     */
    public void removeMarker(T data) {
        this.mMarkerPropertiesDataMap.remove(data);
    }

    public boolean selectMarker(MarkerProperties<T> markerProperties) {
        // ConcurrentHashMap.contains tests values, not keys, using MarkerProperties.equals, so
        // properties equal to a mapped one by layer, location and data also pass.
        if (markerProperties == null || !this.mMarkerPropertiesDataMap.contains(markerProperties)) {
            return false;
        }

        // finally set the selected marker key
        markerProperties.setSelected(true);
        // Only the reference is replaced; a marker selected earlier keeps its selected flag unless
        // deselectMarker ran first.
        mLastSelectedMarker = markerProperties;

        return true;
    }

    public PolygonProperties selectPolygon(MarkerProperties<T> markerProperties) {
        // markerProperties must not be null. Its data is used as the polygon key, so a marker and
        // a polygon for the same item are linked through shared data; the result is null when no
        // polygon exists for that data.
        PolygonProperties<T> polygonProperties =
                mPolygonPropertiesDataMap.get(markerProperties.getData());

        if (polygonProperties != null) {
            polygonProperties.setVisible(true);
            mLastSelectedPolygon = polygonProperties;
        }

        return polygonProperties;
    }

    /**
     * @param markerDatum  the data bound to each marker
     * @param polygonDatum the data bound to each polygon
     */
    public void setData(final Set<T> markerDatum, final Set<T> polygonDatum) {

        Set<T> markerPropertiesDatum = markerDatum;
        Set<T> polygonPropertiesDatum = polygonDatum;

        // A null set counts as empty, which clears the matching map.
        if (markerPropertiesDatum == null) {
            markerPropertiesDatum = new HashSet<>();
        }

        if (polygonPropertiesDatum == null) {
            polygonPropertiesDatum = new HashSet<>();
        }

        // New maps are built separately and swapped in afterwards. Example: old markers {A, B} and
        // new set {B, C} keep B's existing properties, generate fresh ones for C, and drop A
        // without resetting or pooling it.
        ConcurrentHashMap<T, MarkerProperties<T>> _markerPropertiesDataMap = new ConcurrentHashMap<>();
        ConcurrentHashMap<T, PolygonProperties<T>> _polygonPropertiesDataMap = new ConcurrentHashMap<>();

        T markerData;
        MarkerProperties<T> markerProperties;
        Iterator<T> markerPropertiesDatumIterator = markerPropertiesDatum.iterator();

        while (markerPropertiesDatumIterator.hasNext()) {
            markerData = markerPropertiesDatumIterator.next();

            // Null elements are skipped, since ConcurrentHashMap cannot hold null keys.
            if (markerData == null) {
                continue;
            }

            markerProperties = this.mMarkerPropertiesDataMap.get(markerData);

            if (markerProperties == null) {
                // seed if double check does not hit
                markerProperties = generateMarkerProperties(markerData);
            }

            if (markerProperties != null) {
                _markerPropertiesDataMap.put(markerData, markerProperties);
            }
        }

        // The marker map is swapped before the polygon loop runs, so for a moment readers can see
        // new markers next to the old polygons.
        mMarkerPropertiesDataMap = _markerPropertiesDataMap;

        T polygonData;
        PolygonProperties<T> polygonProperties;
        Iterator<T> polygonPropertiesDatumIterator = polygonPropertiesDatum.iterator();

        while (polygonPropertiesDatumIterator.hasNext()) {
            polygonData = polygonPropertiesDatumIterator.next();

            if (polygonData == null) {
                continue;
            }

            polygonProperties = mPolygonPropertiesDataMap.get(polygonData);

            if (polygonProperties == null) {
                // seed if double check does not hit
                polygonProperties = generatePolygonProperties(polygonData);
            }

            if (polygonProperties != null) {
                _polygonPropertiesDataMap.put(polygonData, polygonProperties);
            }
        }

        mPolygonPropertiesDataMap = _polygonPropertiesDataMap;
    }

    /**
     * Only stores the flag; nothing in this class reads it.
     */
    public void setVisible(boolean isVisible) {
        mIsVisible = isVisible;
    }
}
