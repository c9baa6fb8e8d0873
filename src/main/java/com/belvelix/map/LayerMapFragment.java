/*
 * Hosts a Google Maps fragment that draws layers of markers and polygons supplied by layer
 * adapters, and reports map events to one callback. Settings requested before the map exists
 * (padding, satellite and background mode, my-location, tile overlays, last auto-pan bounds) are
 * kept in fields and applied in onMapReady, which triggerLoadMap reaches through getMapAsync.
 * Layer changes are queued in an iterative renderer and then flushed by an RxJava interval on the
 * main thread; refreshPins subscribes it, and PinRefreshAction unsubscribes once the renderer
 * reports completion. Camera and touch listeners track auto-panning and user-panning, and a short
 * idle timeout after the camera stops clears both. The callback must be set before camera, touch
 * or click events arrive, since most handlers call it without a null check.
 */
package com.belvelix.map;

import android.content.res.Resources;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.android.gms.maps.model.VisibleRegion;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.belvelix.androidlib.firebase.FirebaseNonFatalErrorHandler;
import com.belvelix.map.adapters.IMapLayerAdapter;
import com.belvelix.map.draw.IterativeMapRenderer;
import com.belvelix.map.draw.MarkerPool;
import com.belvelix.map.instrumentation.MapInstrumentation;
import com.belvelix.map.layer.MapLayer;
import com.belvelix.map.layer.MapLayerManager;
import com.belvelix.map.properties.MarkerProperties;
import com.belvelix.map.properties.PolygonProperties;
import com.belvelix.map.util.LatLongUtils;
import com.belvelix.map.util.MapUtil;
import com.belvelix.realtor_core.androidlib.util.RealtorLog;
import com.belvelix.realtor_core.javalib.model.domain.LatLong;
import com.belvelix.realtor_core.utils.Preconditions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Serves as both the map controller and its touch receiver: getTouchDetectionInterface returns
 * this same object, so an outside touch source drives onTouchDown and onTouchUp.
 */
public class LayerMapFragment extends SupportMapFragment implements ILayerMap, ITouchDetection {

    private static final String TAG = LayerMapFragment.class.getSimpleName();
    /**
     * Argument key written by newInstance and read back in onCreateView.
     */
    private static final String KEY_PADDING_TOP = "padding_top";

    /**
     * Layer registry shared with the instrumentation and the renderer; selection and deselection
     * loop over its layers.
     */
    private final MapLayerManager mLayerManager = new MapLayerManager();

    /**
     * Field initializers run in declaration order, so mLayerManager is already assigned when it is
     * passed here.
     */
    private final MapInstrumentation mMapInstrumentation = new MapInstrumentation(this, mLayerManager);
    /**
     * Adapters keyed by a caller-chosen object; putting an existing key replaces its adapter.
     * HashMap iteration order is unspecified, so when several adapters claim a marker click, which
     * one wins depends on that order.
     */
    private final HashMap<Object, IMapLayerAdapter> mMapAdapters = new HashMap<>();
    private ILayerMapCallback mMapFragmentCallback;
    private MarkerPool mMarkerPool;
    /**
     * Every overlay ever requested, kept even before the map exists so onMapReady can add them
     * all.
     */
    private List<TileOverlayOptions> mTileOverlayOptions = new ArrayList<>();
    /**
     * Live overlays for the options that were actually added to a map, so removeTileOverlay can
     * remove them from the map.
     */
    private HashMap<TileOverlayOptions, TileOverlay> mTileOverlayMap = new HashMap<>();
    private GoogleMap mGoogleMap;
    private boolean mIsMyLocationEnabled;
    private String mLatLngZoomStr;
    /**
     * Boxed so that null means "never requested"; onMapReady applies only the non-null saved
     * settings.
     */
    private Boolean mSatelliteModeEnabled;
    private Boolean mBackgroundEnabled;
    /**
     * Set together with the other three by setPadding while the map is null; separate from
     * mPaddingTop, which comes from the fragment arguments.
     */
    private Integer mMapPaddingTop;
    private Integer mMapPaddingLeft;
    private Integer mMapPaddingRight;
    private Integer mMapPaddingBottom;
    private int mPaddingTop;

    private IterativeMapRenderer mIterativeMapRenderer;

    /**
     * Built in onCreateView; it is cold, so each subscription starts its own 16 ms timer.
     */
    private Observable mMapUiUpdateObservable;
    /**
     * Non-null while a flush loop is running; guarded by synchronizing on mPinRefreshAction.
     */
    private Subscription mMapUiUpdateSubscription;
    private final PinRefreshAction mPinRefreshAction = new PinRefreshAction();

    /**
     * Lock for the handoff between onMapLoaded and setCallbackInterface, so the callback hears
     * onMapLoaded whichever of the two happens first.
     */
    private final Object mIsMapAvailableLock = new Object();
    private Boolean mIsMapAvailable = false;
    private boolean mIsAutoPanning;
    private boolean mIsUserPanning;
    private boolean mIsUserTouching;
    /**
     * Cleared by enableInitialSmoothTransition or by the first animateCamera.
     */
    private boolean mIsFirstAutoPan = true;

    /**
     * Number of markers the pool is created with in onMapLoaded.
     */
    private static final int MARKER_POOL_SIZE = 200;
    private static final int MAP_PAN_ANIMATION_MS = 500;
    /**
     * Delay after the camera goes idle before onIdleTimeout clears the panning flags.
     */
    private static final int MAP_IDLE_TIME_MS = 100;
    /**
     * Tick of the pin flush loop, about 60 ticks per second.
     */
    private static final int MAP_ITERATION_TIME_MS = 16;
    
    /**
     * Used by moveMapToLayer for a 1-point polygon without a radius; 5000 m each way gives a box
     * about 10 km across.
     */
    private static final int DEFAULT_RADIUS_IN_METER_FOR_1_POINT_POLYGON = 5000;
    private Handler mIdleHandler;
    private Runnable mIdleRunnable;
    /**
     * Bounds of the last auto-pan, used to skip repeating the same pan; cleared when the user
     * starts panning and replayed by onMapReady if set before the map existed.
     */
    private LatLngBounds mLastAutoPanBounds;
    private boolean mEnableMapLayer;
    private boolean mDefaultZoomEnabled = false;
    /**
     * When false, animateCamera jumps with moveCamera instead of animating.
     */
    private boolean animateCamera = true;
    /**
     * Starts true; while true, camera moves do not report onCameraMoved. animateCamera sets it,
     * and a finished animation or a touch down clears it.
     */
    private boolean mSearchLock = true;

    /**
     * Only onFinish acts: it reports the end of the auto-pan and releases the search lock; a
     * cancelled animation leaves the lock set until the next touch down.
     */
    private GoogleMap.CancelableCallback animationCallback =  new GoogleMap.CancelableCallback() {

        @Override
        public void onFinish() {
            mMapFragmentCallback.onAutoPanningFinish();
            mSearchLock = false;
        }

        @Override
        public void onCancel() {

        }
    };

    /**
     * Runs 100 ms after the camera goes idle unless a camera move cancels it first; ending user
     * panning fires onUserPanningFinish only if the user was panning.
     */
    private void onIdleTimeout() {
        RealtorLog.logCaller();
        if (mIsAutoPanning) {
            setAutoPanning(false);
        }
        setUserPanning(false);
    }

    /**
     * Returning true tells Google Maps the click is consumed, so its default marker behaviour
     * (info window, centring) does not run, also when the click is ignored.
     */
    private boolean handleMarkerClick(Marker marker) {
        RealtorLog.logCaller();
        if (!isIdle()) {
            // Ignore clicks while the map is panning
            return true;
        }
        deselectMarkersAndPolygons();
        onMarkerClick(marker);
        return true;
    }

    /**
     * Unlike marker clicks there is no idle check, and every adapter is told about the polygon,
     * not only the first.
     */
    private void handlePolygonClick(Polygon polygon) {
        RealtorLog.logCaller();
        deselectMarkersAndPolygons();
        for (IMapLayerAdapter mapLayerAdapter : mMapAdapters.values()) {
            mapLayerAdapter.onPolygonClick(polygon);
        }
    }

    /**
     * Each idle event posts a fresh runnable on a new Handler bound to the calling thread's
     * looper, the main thread for map listeners; handleCameraMove removes it if the camera moves
     * again within 100 ms.
     */
    private void scheduleIdleTimeout() {
        mIdleRunnable = () -> onIdleTimeout();
        mIdleHandler = new Handler();
        mIdleHandler.postDelayed(mIdleRunnable, MAP_IDLE_TIME_MS);
    }

    /**
     * Every camera move cancels the pending idle timeout, so idle fires only after moves have
     * stopped for 100 ms.
     */
    private void handleCameraMove() {
        RealtorLog.logCallerWithMessage("mSearchLock: " + mSearchLock);
        if (!mSearchLock) mMapFragmentCallback.onCameraMoved();
        if (mIdleHandler != null) {
            mIdleHandler.removeCallbacks(mIdleRunnable);
        }
        // A move that is not an auto-pan and happens while a finger is down counts as user
        // panning.
        if (!mIsAutoPanning) {
            // Assume it was the user
            if (mIsUserTouching) {
                setUserPanning(true);
            }
        }
    }

    private void handleMapClick(LatLng latLng) {
        RealtorLog.logCaller();
        /*
         * Do any associated changes and flush them immediately
         */
        deselectMarkersAndPolygons();
        // Changes are calculated before refreshPins so the flush loop it starts already has the
        // deselection work queued.
        mIterativeMapRenderer.calculateAllChanges();
        refreshPins();
        mMapFragmentCallback.onMapClick();
    }

    private void handleMapLoaded() {
        onMapLoaded();
    }

    /**
     * Calculates a square with the desired radius and adds the associated bounds
     * @param radiusMeters
     * @param point
     */
    private void addCircleToBuilder(LatLngBounds.Builder builder, float radiusMeters, LatLong point) {
        LatLng latLng = LatLongUtils.toLatLng(point);
        LatLng topRight = LatLongUtils.addMetersLongitude(latLng, radiusMeters);
        topRight = LatLongUtils.addMetersLatitude(topRight, -radiusMeters);
        LatLng bottomLeft = LatLongUtils.addMetersLongitude(latLng, -radiusMeters);
        bottomLeft = LatLongUtils.addMetersLatitude(bottomLeft, radiusMeters);
        builder.include(new LatLng(topRight.latitude, topRight.longitude));
        builder.include(new LatLng(topRight.latitude, bottomLeft.longitude));
        builder.include(new LatLng(bottomLeft.latitude, bottomLeft.longitude));
        builder.include(new LatLng(bottomLeft.latitude, topRight.longitude));
    }


    /**
     * Zero padding around the bounds.
     */
    private void animateCamera(LatLngBounds bounds) {
        animateCamera(bounds, 0);
    }

    /**
     * A Bundle is created only when there is something to store; a paddingTop of zero or less is
     * not stored, so onCreateView leaves mPaddingTop at 0.
     */
    public static LayerMapFragment newInstance(GoogleMapOptions options, int paddingTop) {
        LayerMapFragment newFragment = new LayerMapFragment();
        if (options != null || paddingTop > 0) {
            Bundle bundle = new Bundle();
            if (options != null) {
                bundle.putParcelable("MapOptions", options);
            }
            if (paddingTop > 0) {
                bundle.putInt(KEY_PADDING_TOP, paddingTop);
            }

            newFragment.setArguments(bundle);
        }


        return newFragment;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Subfunctions
    ///////////////////////////////////////////////////////////////////////////

    private void onMapLoaded() {
        RealtorLog.logDebug(TAG, "onMapLoaded");
        // Without an attached activity the load is reported as a non-fatal error and nothing is
        // initialized, so isMapReady stays false.
        if (!isAdded() || isDetached()) {
            onError(new Exception("onMapLoaded : no activity"));
            return;
        }
        mIsMapAvailable = true;
        // Pool, renderer and instrumentation are set up before the callback hears onMapLoaded,
        // because the callback may add layers straight away.
        mMarkerPool = new MarkerPool(mGoogleMap, MARKER_POOL_SIZE);
        mIterativeMapRenderer.initialize(mGoogleMap, mMarkerPool);
        mMapInstrumentation.initialize(mGoogleMap);
        // Paired with setCallbackInterface: whichever of the two runs second delivers onMapLoaded.
        synchronized (mIsMapAvailableLock) {
            // This is what might actually launch searches, etc.
            if (mMapFragmentCallback != null) {
                mMapFragmentCallback.onMapLoaded(mEnableMapLayer);
            }
        }
    }



    /**
     * The first adapter that returns properties for the marker wins; selectMarker is then tried on
     * every layer, and each layer's selectMarker decides whether it applies.
     */
    private void onMarkerClick(Marker marker) {
        RealtorLog.logDebug(TAG, "onMarkerClick");
        for (IMapLayerAdapter mapAdapter : mMapAdapters.values()) {
            MarkerProperties markerProperties = mapAdapter.onMarkerClick(marker);
            if (markerProperties == null) {
                continue;
            }
            for (MapLayer layer : mLayerManager.getLayers()) {
                selectMarker(layer, markerProperties);
            }
            return;
        }
    }

    /**
     * Starts the flush loop only if none is running; a running loop keeps calling iterateMapChange
     * until the renderer reports completion.
     */
    private void refreshPins() {
        RealtorLog.logDebug(TAG, "refreshPins");
        // Try to get a lock for the subscription If we already have one, then it is just going to refresh everything
        synchronized (mPinRefreshAction) {
            if (mMapUiUpdateSubscription == null) {
                mMapUiUpdateSubscription = mMapUiUpdateObservable
                        .subscribe(mPinRefreshAction, FirebaseNonFatalErrorHandler.onError);
            }
        }
    }

    /**
     * Changes only the flag; unlike setUserPanning it fires no callback.
     */
    private void setAutoPanning(boolean isAutoPanning) {
        if (isAutoPanning == mIsAutoPanning) {
            return;
        }
        RealtorLog.logDebug(TAG, "setAutoPanning: " + isAutoPanning);
        mIsAutoPanning = isAutoPanning;
    }

    /**
     * Satellite mode uses the hybrid map type. setMapTypeTiles writes the same map type, so
     * whichever runs later decides; onMapReady applies saved satellite mode before saved
     * background.
     */
    private void setMapTypeSatellite(boolean satellite) {
        RealtorLog.logDebug(TAG, "setMapTypeSatellite");
        int mapType = (satellite) ? GoogleMap.MAP_TYPE_HYBRID : GoogleMap.MAP_TYPE_NORMAL;
        if (mGoogleMap.getMapType() == mapType) {
            return;
        }
        mapType = (!satellite) ? GoogleMap.MAP_TYPE_NORMAL : GoogleMap.MAP_TYPE_HYBRID;
        mGoogleMap.setMapType(mapType);
    }

    /**
     * Background on shows normal tiles; off uses MAP_TYPE_NONE, which draws no base map under the
     * layers.
     */
    private void setMapTypeTiles(boolean useTiles) {
        RealtorLog.logDebug(TAG, "setMapTypeTiles");
        int mapType = (useTiles) ? GoogleMap.MAP_TYPE_NORMAL : GoogleMap.MAP_TYPE_NONE;
        if (mGoogleMap.getMapType() == mapType) {
            // Already there
            return;
        }
        mapType = (useTiles) ? GoogleMap.MAP_TYPE_NORMAL : GoogleMap.MAP_TYPE_NONE;
        mGoogleMap.setMapType(mapType);
    }

    /**
     * Callbacks fire only on a real transition, so repeated calls with the same value are silent.
     */
    private void setUserPanning(boolean isUserPanning) {
        if (isUserPanning == mIsUserPanning) {
            return;
        }
        RealtorLog.logDebug(TAG, "setAutoPanning: " + isUserPanning);
        if (isUserPanning) {
            // Clear the last auto pan bounds when the user takes over panning
            mLastAutoPanBounds = null;
            mMapFragmentCallback.onUserPanningStart();
        } else {
            mMapFragmentCallback.onUserPanningFinish();
        }
        mIsUserPanning = isUserPanning;
    }

    /**
     * Position the map based on a lat-lng string, if provided
     */
    private void updateCameraPosition() {
        if (mLatLngZoomStr == null || mLatLngZoomStr.isEmpty()) {
            return;
        }
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(MapUtil.createMapCameraPosition(mLatLngZoomStr));
        mGoogleMap.moveCamera(cameraUpdate);
    }

    ///////////////////////////////////////////////////////////////////////////
    //
    // Interface implementation
    //
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public ITouchDetection getTouchDetectionInterface() {
        return this;
    }

    @Override
    public void addMapAdapter(Object adapterKey, IMapLayerAdapter mapLayerAdapter) {
        RealtorLog.logDebug(TAG, "addMapAdapter");
        // mMapAdapters is a plain HashMap also iterated on the main thread by click handlers and
        // the renderer, so writes are confined to that thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Need to be called from main thread");
        }
        Preconditions.checkNotNull(adapterKey);
        Preconditions.checkNotNull(mapLayerAdapter);
        mMapAdapters.put(adapterKey, mapLayerAdapter);
    }

    @Override
    public void addOrUpdateLayer(MapLayer layer) {
        RealtorLog.logDebug(TAG, "addOrUpdateLayer");
        Preconditions.checkNotNull(layer);
        Preconditions.checkArgument(Looper.myLooper() == Looper.getMainLooper());
        // Adding a layer that is already registered does not duplicate it; either way its changes
        // are recalculated and a flush is started.
        if (!mLayerManager.containsLayer(layer)) {
            mLayerManager.addLayer(layer);
        }

        // Needs onCreateView to have run, since the renderer is created there.
        mIterativeMapRenderer.calculateLayerChanges(layer);
        refreshPins();
    }
    
    @Override
    public void addTileOverlay(TileOverlayOptions tileOverlayOptions) {
        RealtorLog.logDebug(TAG, "addTileOverlay");
        // The duplicate check uses TileOverlayOptions.equals; without a map the options are only
        // remembered, and onMapReady adds them later.
        if (mTileOverlayOptions.contains(tileOverlayOptions)) {
            return;
        }
        if (mGoogleMap != null) {
            mTileOverlayMap.put(tileOverlayOptions, mGoogleMap.addTileOverlay(tileOverlayOptions));
        }
        mTileOverlayOptions.add(tileOverlayOptions);
    }

    @Override
    public boolean containsLayer(MapLayer layer) {
        RealtorLog.logDebug(TAG, "containsLayer");
        return mLayerManager.containsLayer(layer);
    }

    /**
     * The renderer redraws the marker in its deselected state and removes the selection polygon
     * that selectMarker added.
     */
    @Override
    public void deselectMarkerAndPolygon(MapLayer layer) {
        RealtorLog.logDebug(TAG, "deselectMarkerAndPolygon");
        MarkerProperties markerProperties = layer.deselectMarker();
        if (markerProperties != null) {
            mIterativeMapRenderer.updateMarker(markerProperties);
        }

        PolygonProperties polygon = layer.deselectPolygon();
        if (polygon != null) {
            mIterativeMapRenderer.removePolygon(polygon);
        }
    }

    @Override
    public void deselectMarkersAndPolygons() {
        RealtorLog.logDebug(TAG, "deselectMarkersAndPolygons");
        for (MapLayer layer : mLayerManager.getLayers()) {
            deselectMarkerAndPolygon(layer);
        }
    }

    @Override
    public void disableCameraPanAnimation() {
        // No method here turns animation back on, so later auto-pans all jump with moveCamera.
        animateCamera = false;
    }

    @Override
    public void enableInitialSmoothTransition() {
        // Change it so it's never the initial one again
        mIsFirstAutoPan = false;
    }

    /**
     * Returns null until onMapReady has stored the map.
     */
    @Override
    public LatLngBounds getLatLngBounds() {
        RealtorLog.logDebug(TAG, "getLatLngBounds");
        if (mGoogleMap == null) {
            return null;
        }
        Projection projection = mGoogleMap.getProjection();
        VisibleRegion visibleRegion = projection.getVisibleRegion();
        return visibleRegion.latLngBounds;
    }

    @Override
    public List<LatLng> getLatLngList(List<Point> pointList) {
        RealtorLog.logDebug(TAG, "getLatLngList");
        List<LatLng> latLngList = new ArrayList<LatLng>();
        if (pointList == null || pointList.size() == 0) {
            return latLngList;
        }
        if (mGoogleMap == null) {
            return latLngList;
        }
        Projection projection = mGoogleMap.getProjection();
        for (Point point : pointList) {
            latLngList.add(projection.fromScreenLocation(point));
        }
        return latLngList;
    }

    @Override
    public MapLayerManager getLayerManager() {
        RealtorLog.logDebug(TAG, "getLayoutManager");
        return mLayerManager;
    }

    @Override
    public LatLng getMapCenter() {
        RealtorLog.logDebug(TAG, "getMapCenter");
        if (mGoogleMap == null) {
            return null;
        }
        return mGoogleMap.getCameraPosition().target;
    }

    /**
     * 0 when there is no map yet, like getZoom.
     */
    @Override
    public float getMapMaxZoomLevel() {
        return mGoogleMap == null ? 0.0f : mGoogleMap.getMaxZoomLevel();
    }

    @Override
    public void getSnapshot(GoogleMap.SnapshotReadyCallback callback) {
        RealtorLog.logDebug(TAG, "getSnapshot");

        mGoogleMap.snapshot(callback);
    }

    @Override
    public float getZoom() {
        RealtorLog.logDebug(TAG, "getZoom");
        if (mGoogleMap == null) {
            return 0.0f;
        }
        return mGoogleMap.getCameraPosition().zoom;
    }

    @Override
    public boolean isAutoPanning() {
        return mIsAutoPanning;
    }

    /**
     * mIsAutoPanning is cleared only by the idle timeout, not by the animation finishing, so the
     * map is not idle until 100 ms after the camera settles.
     */
    @Override
    public boolean isIdle() {
        RealtorLog.logCaller();
        return !mIsUserPanning && !mIsAutoPanning;
    }

    @Override
    public boolean isMapReady() {
        RealtorLog.logCaller();
        return mIsMapAvailable;
    }

    @Override
    public boolean isUserTouching() {
        return mIsUserTouching;
    }

    /**
     * Builds one bounds box over all polygons and markers of the layer and auto-pans to it.
     * Without a map the bounds are still stored, and onMapReady pans to them.
     */
    @Override
    public void moveMapToLayer(MapLayer layer) {
        RealtorLog.logDebug(TAG, "moveMapToPolygon");
        HashSet<PolygonProperties> polygons = layer.getPolygonPropertiesHashSet();
        HashSet<MarkerProperties> markers = layer.getMarkerPropertiesHashSet();
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        boolean hasOne = false;
        if (polygons != null && polygons.size() > 0) {
            // Add all the polygon points
            for (PolygonProperties properties : polygons) {
                // A radius polygon must hold exactly one point; Preconditions.checkArgument fails
                // otherwise.
                if (properties.getRadiusMeters() != null) {
                    // It's a 1-point polygon with a radius
                    float radiusMeters = properties.getRadiusMeters();
                    List<List<LatLong>> groupedPoints = properties.getPoints();
                    Preconditions.checkArgument(groupedPoints.size() == 1 && groupedPoints.get(0).size() == 1);
                    LatLong point = groupedPoints.get(0).get(0);
                    addCircleToBuilder(builder, radiusMeters, point);
                } else {
                    List<List<LatLong>> groupedPoints = properties.getPoints();
                    // Kind of an edge case, this handles a 1-point polygon that didn't have a radius provided
                    if (groupedPoints.size() == 1 && groupedPoints.get(0).size() == 1) {
                        float radiusMeters = DEFAULT_RADIUS_IN_METER_FOR_1_POINT_POLYGON;
                        LatLong point = groupedPoints.get(0).get(0);
                        addCircleToBuilder(builder, radiusMeters, point);
                    } else {
                        // Add all the polygon points if it's not the special case
                        for (List<LatLong> points : groupedPoints) {
                            for (LatLong point : points) {
                                builder.include(LatLongUtils.toLatLng(point));
                            }
                        }
                    }
                }
                hasOne = true;
            }
        }
        if (markers != null && markers.size() > 0) {
            // Add all marker positions
            for (MarkerProperties properties : markers) {
                builder.include(LatLongUtils.toLatLng(properties.getLocation()));
            }
            hasOne = true;
        }
        // LatLngBounds.Builder.build needs at least one included point; this returns when the
        // layer had neither polygons nor markers.
        if (!hasOne) {
            // There wasn't anything to auto-pan
            return;
        }
        LatLngBounds bounds = builder.build();
        // Same bounds as the last auto-pan means the camera is left where it is; a user pan clears
        // mLastAutoPanBounds, so the same layer can pan again afterwards.
        if (bounds.equals(mLastAutoPanBounds)) {
            // Auto-pan already performed!
            return;
        }
        mLastAutoPanBounds = bounds;
        if (mGoogleMap != null) {
            animateCamera(bounds);
        }
    }

    @Override
    public void moveMapToPolygon(List<LatLong> points) {
        // Zero padding around the bounds.
        moveMapToPolygon(points, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RealtorLog.logCaller();
        Bundle bundle = getArguments();
        if (bundle != null) {
            mPaddingTop = bundle.getInt(KEY_PADDING_TOP, 0);
        }
        mIterativeMapRenderer = new IterativeMapRenderer(mLayerManager, mMapAdapters);
        mMapUiUpdateObservable = Observable.interval(MAP_ITERATION_TIME_MS, TimeUnit.MILLISECONDS)
                .onBackpressureDrop()
                .observeOn(AndroidSchedulers.mainThread());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RealtorLog.logCaller();
        synchronized (mPinRefreshAction) {
            if (mMapUiUpdateSubscription != null) {
                mMapUiUpdateSubscription.unsubscribe();
                mMapUiUpdateSubscription = null;
            }
        }
        if (mGoogleMap != null) {
            mGoogleMap.stopAnimation();
            mGoogleMap.setOnMapLoadedCallback(null);
            mGoogleMap.setOnMarkerClickListener(null);
            mGoogleMap.setOnPolygonClickListener(null);
            mGoogleMap.setOnCameraIdleListener(null);
            mGoogleMap.setOnCameraMoveListener(null);
            mGoogleMap.setOnMapClickListener(null);
        }
        mIsMapAvailable = false;
        if (mIdleHandler != null) {
            mIdleHandler.removeCallbacks(mIdleRunnable);
        }
    }

    /**
     * Reports the exception to Firebase Crashlytics as a non-fatal error; it is not rethrown.
     */
    public void onError(Exception e) {
        FirebaseCrashlytics.getInstance().recordException(e);
    }

    /**
     * Applies settings in a fixed order: argument top padding, style, my-location, saved map
     * types, saved padding, saved auto-pan, tile overlays, then listeners. Saved padding comes
     * after the argument padding, so it replaces it.
     */
    public void onMapReady(GoogleMap googleMap) {
        if (!isAdded() || isDetached()) {
            onError(new Exception("onMapReady: no Activity"));
            return;
        }
        mGoogleMap = googleMap;
        // Apply the top padding passed in the arguments
        if (mPaddingTop > 0) {
            // Only the top edge is padded; the other three are set to 0.
            mGoogleMap.setPadding(0, mPaddingTop, 0, 0);
        }
        // A missing style resource is logged and reported, and the map keeps its default style.
        try {
            mGoogleMap.setMapStyle(
                    MapStyleOptions.loadRawResourceStyle(getContext(), R.raw.map_style));
        } catch (Resources.NotFoundException e) {
            RealtorLog.logErrorWithThrowable(TAG, "Can't find map style: ", e);
            onError(e);
        }
        // Reapplies the flag stored by setMyLocationEnabled before the map existed.
        setMyLocationEnabled(mIsMyLocationEnabled);
        // Apply anything that was saved until the map is initialized
        if (mSatelliteModeEnabled != null) {
            setMapTypeSatellite(mSatelliteModeEnabled);
        }
        if (mBackgroundEnabled != null) {
            setBackgroundEnabled(mBackgroundEnabled);
        }
        if (mMapPaddingLeft != null) {
            // If we have one padding, we have them all
            mGoogleMap.setPadding(mMapPaddingLeft, mMapPaddingTop, mMapPaddingRight, mMapPaddingBottom);
        }
        // Replays an auto-pan requested before the map existed.
        if (mLastAutoPanBounds != null) {
            animateCamera(mLastAutoPanBounds);
        }
        if (mTileOverlayOptions != null) {
            for (TileOverlayOptions tileOverlayOptions : mTileOverlayOptions) {
                mTileOverlayMap.put(tileOverlayOptions, mGoogleMap.addTileOverlay(tileOverlayOptions));
            }
        }
        // Listeners are set last, after all saved state is applied; the load callback leads to
        // onMapLoaded, which creates the marker pool.
        mGoogleMap.setOnMarkerClickListener(marker -> handleMarkerClick(marker));
        mGoogleMap.setOnPolygonClickListener(polygon -> handlePolygonClick(polygon));
        mGoogleMap.setOnCameraIdleListener(() -> scheduleIdleTimeout());
        mGoogleMap.setOnCameraMoveListener(() -> handleCameraMove());
        mGoogleMap.setOnMapClickListener(latLng -> handleMapClick(latLng));
        mGoogleMap.setOnMapLoadedCallback(() -> handleMapLoaded());
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Releasing the search lock lets camera moves caused by the finger report onCameraMoved.
     */
    @Override
    public void onTouchDown() {
        RealtorLog.logCaller();
        mSearchLock = false;
        mIsUserTouching = true;
    }

    @Override
    public void onTouchUp() {
        RealtorLog.logCaller();
        mIsUserTouching = false;
        mMapFragmentCallback.onCameraMoved();
    }

    /**
     * A null or unregistered layer is ignored. The selection is cleared first, then the layer's
     * data is emptied, so the renderer calculates the removal of everything it drew.
     */
    @Override
    public void removeLayer(MapLayer layer) {
        RealtorLog.logDebug(TAG, "removeLayer");
        if (layer == null) {
            return;
        }
        Preconditions.checkArgument(Looper.myLooper() == Looper.getMainLooper());
        if (!mLayerManager.containsLayer(layer)) {
            return;
        }
        deselectMarkerAndPolygon(layer);
        mLayerManager.removeLayer(layer);
        // Also clear the layer's data so the renderer removes what it drew
        layer.setData(null, null);
        mIterativeMapRenderer.calculateLayerChanges(layer);
        refreshPins();
    }

    /**
     * Works with or without a map; options that were never added are a no-op.
     */
    @Override
    public void removeTileOverlay(TileOverlayOptions tileOverlayOptions) {
        RealtorLog.logDebug(TAG, "removeTileOverlay");
        mTileOverlayOptions.remove(tileOverlayOptions);
        TileOverlay tileOverlay = mTileOverlayMap.remove(tileOverlayOptions);
        if (tileOverlay != null) {
            tileOverlay.remove();
        }
    }

    /**
     * When layer.selectMarker returns false nothing is redrawn; otherwise the marker is redrawn
     * and, if the layer has a matching polygon, it is drawn as well.
     */
    @Override
    public void selectMarker(MapLayer layer, MarkerProperties markerProperties) {
        RealtorLog.logDebug(TAG, "selectMarker");
        if (!layer.selectMarker(markerProperties)) {
            return;
        }
        mIterativeMapRenderer.updateMarker(markerProperties);
        PolygonProperties polygonProperties = layer.selectPolygon(markerProperties);
        if (polygonProperties != null) {
            mIterativeMapRenderer.addPolygon(polygonProperties);
        }
    }

    /**
     * Without a map the value is saved and applied in onMapReady.
     */
    @Override
    public void setBackgroundEnabled(boolean isEnabled) {
        RealtorLog.logDebug(TAG, "setBackgroundEnabled: " + isEnabled);
        if (mGoogleMap == null) {
            // Save it for later
            mBackgroundEnabled = isEnabled;
            return;
        }
        setMapTypeTiles(isEnabled);
    }

    /**
     * If the map has already loaded, the new callback is told at once, using the flag saved by
     * triggerLoadMap.
     */
    @Override
    public void setCallbackInterface(ILayerMapCallback callbackInterface) {
        RealtorLog.logCaller();
        mMapFragmentCallback = callbackInterface;
        synchronized (mIsMapAvailableLock) {
            // This is what might actually launch searches, etc.
            if (mIsMapAvailable) {
                mMapFragmentCallback.onMapLoaded(mEnableMapLayer);
            }
        }
    }

    @Override
    public void setDefaultZoomEnable(boolean isEnabled) {
        mDefaultZoomEnabled = isEnabled;
    }

    /**
     * The flag is changed even on a layer that is not registered; rendering is recalculated only
     * for registered layers.
     */
    @Override
    public void setLayerVisible(MapLayer layer, boolean isVisible) {
        RealtorLog.logDebug(TAG, "setLayerVisible");
        if (layer == null) {
            return;
        }
        if (layer.isVisible() == isVisible) {
            return;
        }
        layer.setVisible(isVisible);
        if (containsLayer(layer)) {
            mIterativeMapRenderer.calculateLayerChanges(layer);
            refreshPins();
        }
    }

    /**
     * Moves at once without animation and without changing the auto-pan flags; a no-op without a
     * map.
     */
    @Override
    public void setMapCenter(LatLng latLng, float zoomLevel) {
        RealtorLog.logDebug(TAG, "setMapCenter");
        if (mGoogleMap == null) {
            return;
        }
        CameraUpdate camUpdate = CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel);
        mGoogleMap.moveCamera(camUpdate);
    }

    @Override
    public void setMapSatelliteModeEnabled(boolean isEnabled) {
        RealtorLog.logDebug(TAG, "setMapSatelliteModeEnabledSrp: " + isEnabled);
        if (mGoogleMap == null) {
            mSatelliteModeEnabled = isEnabled;
            return;
        }
        setMapTypeSatellite(isEnabled);
    }

    @Override
    public void setMaxZoom(float maxZoom) {
        if (mGoogleMap != null) {
            mGoogleMap.setMaxZoomPreference(maxZoom);
        }
    }

    @Override
    public void setMyLocationEnabled(boolean isEnabled) {
        RealtorLog.logCaller();
        mIsMyLocationEnabled = isEnabled;
        if (mGoogleMap == null) {
            return;
        }
        try {
            mGoogleMap.setMyLocationEnabled(isEnabled);
            mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);
            mGoogleMap.getUiSettings().setCompassEnabled(false);
        } catch (SecurityException e) {
            // It is possible for this to happen if the permission was never granted
            onError(e);
        }
    }

    /**
     * The four saved values are replaced together and applied as a set in onMapReady.
     */
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        RealtorLog.logDebug(TAG, "setPadding");
        if (mGoogleMap == null) {
            // Save it for later, if the map isn't loaded
            mMapPaddingLeft = left;
            mMapPaddingTop = top;
            mMapPaddingRight = right;
            mMapPaddingBottom = bottom;
            return;
        }
        mGoogleMap.setPadding(left, top, right, bottom);
    }

    /**
     * Needs the map; it is called from PinRefreshAction after a completed render.
     */
    @Override
    public void setZoom(float zoomLevel) {
        CameraUpdate camUpdate = CameraUpdateFactory.zoomTo(zoomLevel);
        mGoogleMap.moveCamera(camUpdate);
    }

    /**
     * The flag is kept for onMapLoaded and setCallbackInterface; getMapAsync delivers the map on
     * the main thread, which leads to onMapReady.
     */
    @Override
    public void triggerLoadMap(boolean enableMapLayer) {
        mEnableMapLayer = enableMapLayer;
        getMapAsync(googleMap -> onMapReady(googleMap));
    }

    @Override
    public void updateLatLongStr(String latLngZoomStr) {
        mLatLngZoomStr = latLngZoomStr;
    }


    @Override
    public void updateMarker(MarkerProperties markerProperties) {
        RealtorLog.logDebug(TAG, "updateMarker");
        if (markerProperties != null) {
            mIterativeMapRenderer.updateMarker(markerProperties);
        }
    }

    /**
     * Sets the search lock, clears user panning without firing its callback, stops any running
     * animation and runs one renderer pass with true before moving. The int goes to
     * newLatLngBounds, which pads all four sides by that many pixels. With animation disabled
     * animationCallback never runs, so the search lock stays until the next touch down.
     */
    private void animateCamera(LatLngBounds bounds, int paddingBottom) {
        RealtorLog.logDebug(TAG, "animateCamera");
        mSearchLock = true;
        mIsUserPanning = false;
        mGoogleMap.stopAnimation();
        setAutoPanning(true);
        mIterativeMapRenderer.iterateMapChange(true);
        CameraUpdate update = CameraUpdateFactory.newLatLngBounds(bounds, paddingBottom);
        if(animateCamera) {
            if (mIsFirstAutoPan) {
                mIsFirstAutoPan = false;
                mGoogleMap.animateCamera(update, MAP_PAN_ANIMATION_MS, animationCallback);
            } else {
                mGoogleMap.animateCamera(update, MAP_PAN_ANIMATION_MS, animationCallback);
                 }
        } else mGoogleMap.moveCamera(update);

    }

    /**
     * Example: points (0, 0) and (1, 2) give bounds from south-west (0, 0) to north-east (1, 2).
     * Empty input, or bounds equal to the last auto-pan, leave the camera alone; without a map the
     * bounds are only stored.
     */
    @Override
    public void moveMapToPolygon(List<LatLong> points, int paddingBottom) {
        RealtorLog.logDebug(TAG, "moveMapToPolygon");
        if (points == null || points.size() == 0) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLong point : points) {
            builder.include(LatLongUtils.toLatLng(point));
        }
        LatLngBounds bounds = builder.build();
        if (bounds.equals(mLastAutoPanBounds)) {
            return;
        }
        mLastAutoPanBounds = bounds;
        if (mGoogleMap != null) {
            animateCamera(bounds, paddingBottom);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    //
    // Pin Refresh
    //
    ///////////////////////////////////////////////////////////////////////////

    private class PinRefreshAction implements Action1<Long> {

        @Override
        public void call(Long aLong) {
            if (mIsAutoPanning) {
                // Try next time when we're good
                return;
            }
            boolean isComplete = mIterativeMapRenderer.iterateMapChange(false);
            if (!isComplete) {
                // Let it finish
                return;
            }
            /*
             * Once the iteration is complete, clear out this subscription so that refreshPins can start a new one
             */
            synchronized (mPinRefreshAction) {
                // Unsubscribing from inside the tick stops further ticks, and nulling the field
                // lets the next refreshPins start a new loop.
                mMapUiUpdateSubscription.unsubscribe();
                mMapUiUpdateSubscription = null;
                mMapFragmentCallback.onRenderingComplete();

                // While default zoom is enabled, every completed render sets zoom 18 and then
                // applies any saved lat-lng string.
                if (mDefaultZoomEnabled) {
                    LayerMapFragment.this.setZoom(18f);
                    updateCameraPosition();
                }
            }
        }

    }
}
