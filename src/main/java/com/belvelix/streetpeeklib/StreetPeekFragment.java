/*
 * Shows a camera-backed live view of property sign cards, with a map that fades in as the device
 * tilts toward the ground. Locations come from GPS through onLocationChanged or are fixed through
 * setFixedLocation or the settings dialog. Each one passes through applyLocation, which recenters
 * both views, feeds the orientation watcher and starts fetching listing tiles around the point.
 * Each zoom-17 tile is searched once per enabled listing status and the results are stored in
 * StreetPeekDataCache; when every tile has finished, refreshMapData pushes nearby entities to both
 * views. Orientation callbacks drive the map/live-view crossfade, the calibration overlay and a
 * help snackbar.
 */
package com.belvelix.streetpeeklib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.material.snackbar.Snackbar;
import com.belvelix.androidlib.map.TileSystem;
import com.belvelix.androidlib.util.RentalsAppUtil;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.map.util.PolygonMapUtils;
import com.belvelix.pinrenderer.IconFactory;
import com.belvelix.realtor_core.javalib.model.Rotation;
import com.belvelix.realtor_core.javalib.model.domain.LatLong;
import com.belvelix.realtor_core.javalib.model.domain.PolygonUtils;
import com.belvelix.realtor_core.javalib.model.domain.SearchFilterBuilder;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.realtor_core.javalib.search.SearchManager;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor_core.network.moveanalytictracking.ClickAction;
import com.belvelix.realtor_core.network.moveanalytictracking.ClickPosition;
import com.belvelix.realtor_core.network.moveanalytictracking.PageId;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.streetpeeklib.dialog.StreetPeekSettingDialog;
import com.belvelix.streetpeeklib.model.ListingTypeFilter;
import com.belvelix.streetpeeklib.model.Matrix;
import com.belvelix.streetpeeklib.model.StreetPeekDataCache;
import com.belvelix.streetpeeklib.model.WorldFrameOrientation;
import com.belvelix.streetpeeklib.util.WorldFrameOrientationWatcher;
import com.belvelix.streetpeeklib.view.PropertyLiveViewHelpTextView;
import com.belvelix.streetpeeklib.view.StreetPeekMapView;
import com.belvelix.streetpeeklib.view.StreetPeekPropertyLiveView;

import dagger.Lazy;
import dagger.android.support.AndroidSupportInjection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.FuncN;
import rx.schedulers.Schedulers;

/**
 * The host activity is expected to implement IStreetPeekCallback: menu creation, tile fetching,
 * orientation updates and the snackbar all call callback without a null check.
 */
public class StreetPeekFragment extends Fragment {

    private StreetPeekMapView mapView;
    private StreetPeekPropertyLiveView liveView;
    private StreetPeekDataCache dataCache;
    private View loadingView;
    private View overlayView;

    private WorldFrameOrientationWatcher orientationWatcher;
    /**
     * Set only when the attaching activity implements IStreetPeekCallback, and cleared again in
     * onDetach.
     */
    private IStreetPeekCallback callback;
    /**
     * Last accepted location; it stays null until the first significant GPS fix or a fixed
     * location, and the settings menu item stays disabled while it is null.
     */
    private Location location;

    private Camera camera;

    private MenuItem settingsItem;
    private MenuItem calibrationItem;

    /**
     * The map fade is computed only while this is ROTATION_O; any other rotation keeps the map
     * alpha at 0.
     */
    private Rotation rotation;

    /**
     * Becomes true in setFixedLocation, after which GPS updates in onLocationChanged are ignored.
     */
    private boolean locationLocked = false;

    /**
     * Quad keys of tiles with a search in flight: added in onStart and removed on completion or
     * error, so getUnfetchedTiles won't request the same tile twice.
     */
    private Set<String> pendingTiles = new HashSet<>();

    /**
     * Holds the enabled statuses, the marker anchor and the radius; the radius drives centering,
     * the tile bounding box and the nearby-entity query.
     */
    private ListingTypeFilter listingTypeFilter;
    private StreetPeekSettingDialog.DialogCallback dialogCallback;

    private PropertyLiveViewHelpTextView helpTextView;

    // the ImageView that shows the phone tilting up and down
    private ImageView calibrationImage;

    /**
     * Static, so once the calibration overlay has been dismissed it stays hidden on new instances
     * of this fragment for the life of the process.
     */
    private static boolean calibrationDismissed;

    /**
     * Wrapped with DoubleCheck.lazy by the injector, so the IconFactory is only built on its first
     * get.
     */
    Lazy<IconFactory> iconFactory;

    ISettings settings;

    /**
     * Static, so the help snackbar appears at most once per process, whatever the persisted run
     * count.
     */
    private static boolean snackBarShown;

    /**
     * The snackbar currently on screen, or null.
     */
    private Snackbar snackbar;

    public static StreetPeekFragment newInstance() {
        return new StreetPeekFragment();
    }

    @Override
    public void onAttach(Context context) {
        // Injection happens here so that settings is already set when onCreate calls
        // createListingTypeFilter, which reads it.
        super.onAttach(context);
        AndroidSupportInjection.inject(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that doesn't implement the interface leaves callback null.
        if (activity instanceof IStreetPeekCallback) {
            callback = (IStreetPeekCallback) activity;
        }
    }

    public boolean onBackPressed() {
        // Back is consumed only when the overlay is visible and calibration was dismissed before;
        // on the first calibration overlay, back falls through, logs a close event and returns
        // false so the host handles it.
        if (overlayView.getVisibility() == View.VISIBLE && calibrationDismissed) {
            overlayView.setVisibility(View.GONE);
            return true;
        } else {
            new AnalyticEventBuilder().setAction(Action.STREET_PEEK_TAP_ON_CLOSE_BUTTON)
                            .setPageId(PageId.LANDING.getPageId())
                            .setPosition(ClickPosition.TOP.getPosition())
                            .setClickAction(ClickAction.CLOSE.getAction()).send();
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each new fragment starts unlocked, so GPS updates are accepted until a fixed location is
        // set.
        locationLocked = false;
        Context context = getContext();
        dialogCallback = new SettingDialogCallback();
        // Depends on settings having been injected in onAttach.
        listingTypeFilter = createListingTypeFilter(context);

        // Ye'ol data caches
        this.dataCache = new StreetPeekDataCache();

        orientationWatcher = new WorldFrameOrientationWatcher(1.0f, 1.0f, 1.0f,
            (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE));
        // Orientation changes are forwarded to onOrientationUpdate; accuracy changes are ignored.
        orientationWatcher.setOnOrientationChangeListener(new WorldFrameOrientationWatcher
            .OnOrientationChangeListener() {
            @Override
            public void onOrientationChanged(WorldFrameOrientation orientation, Matrix matrix) {
                onOrientationUpdate(orientation, matrix);
            }

            @Override
            public void onAccuracyChanged(int accuracy) {

            }

            @Override
            public void onUnreliable() {
                // Unreliable sensor readings bring the calibration overlay back without resetting
                // calibrationDismissed, so back or a touch can hide it again.
                overlayView.setVisibility(View.VISIBLE);
                startCalibrationAnimation();
            }
        });
        // ROTATION_O enables the tilt-driven map fade by default.
        rotation = Rotation.ROTATION_O;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Items are inflated into the host's toolbar rather than the passed menu; the two item
        // references are kept for the identity checks in onOptionsItemSelected.
        menu.clear();
        Toolbar toolbar = callback.getToolbar();
        toolbar.inflateMenu(R.menu.street_peek);
        settingsItem = toolbar.getMenu().findItem(R.id.action_setting);
        calibrationItem = toolbar.getMenu().findItem(R.id.action_calibration);
        // The settings dialog receives the current location, so the item stays disabled until
        // onLocationChanged enables it on the first fix.
        if (location == null)
            settingsItem.setEnabled(false);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        View fragmentView = inflater.inflate(R.layout.fragment_street_peek, container, false);

        mapView = (StreetPeekMapView) fragmentView.findViewById(R.id.mapView);
        // The map view gets the lifecycle calls it needs here and in onResume, onPause,
        // onLowMemory, onSaveInstanceState and onDestroy.
        mapView.onCreate(savedInstanceState);
        mapView.setCameraTolerance(1.0f);
        mapView.setCallback(callback);
        mapView.setIconFactory(iconFactory);
        mapView.setSettings(settings);

        liveView = (StreetPeekPropertyLiveView) fragmentView.findViewById(R.id.liveView);
        overlayView = fragmentView.findViewById(R.id.rectangle);
        calibrationImage = (ImageView)fragmentView.findViewById(R.id.animation_image);
        // startCalibrationAnimation casts this background to AnimationDrawable, so the resource
        // must be an animation list.
        calibrationImage.setBackgroundResource(R.drawable.calibration);
        // Must run after overlayView and calibrationImage are assigned, since it touches both.
        setupTouchOverlay();

        StreetPeekPropertyLiveView.InteractionListener listener = new StreetPeekPropertyLiveView.InteractionListener() {
            // Remembers the cards most recently reported visible, so the hidden callback can tell
            // whether anything is still on screen.
            private List<RealtyEntity> cards;

            @Override
            public void onSignCardsVisible(List<RealtyEntity> entities) {
                cards = entities;
                // add/update highlighted markers
                mapView.highlightProperties(cards, true);
                // Help text is hidden as soon as at least one card is visible.
                if (cards.size() > 0) {
                    helpTextView.hideHelp();
                }
            }

            @Override
            public void onSignCardsHidden(List<RealtyEntity> entities) {
                // remove highlighted markers
                mapView.highlightProperties(entities, false);
                // Help is shown only when the last visible set was empty and this call actually
                // hid some cards.
                if (cards.size() == 0 && entities.size() > 0) {
                    helpTextView.showHelp();
                }
            }
        };
        liveView.setCallback(callback);
        liveView.setInteractionListener(listener);
        // The camera may still be null at this point; setCamera forwards a later camera once
        // liveView exists.
        liveView.setCamera(this.camera);

        loadingView = fragmentView.findViewById(R.id.loading_view_container);
        // Stays visible until the first accepted GPS fix, a fixed location, or hideLoadingView.
        loadingView.setVisibility(View.VISIBLE);

        helpTextView = (PropertyLiveViewHelpTextView) fragmentView.findViewById(R.id.helpText);
        helpTextView.setVisibility(View.GONE);
        ((ViewGroup) helpTextView.getParent()).removeView(helpTextView);

        return fragmentView;
    }

    private void setupTouchOverlay() {
        // Shows the overlay and animation only if calibration hasn't been dismissed in this
        // process.
        overlayView.setVisibility(calibrationDismissed ? View.GONE : View.VISIBLE);
        if (!calibrationDismissed) {
            startCalibrationAnimation();
        }
        overlayView.setOnTouchListener(this::onOverlayTouch);
    }

    private boolean isOverlayVisible() {
        return overlayView.getVisibility() == View.VISIBLE;
    }

    private boolean onOverlayTouch(View v, MotionEvent event) {
        overlayView.setVisibility(View.GONE);
        calibrationDismissed = true;
        // Returning true consumes the touch, so it doesn't reach the views beneath the overlay.
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the map here, since views are not recreated after onDestroy.
        mapView.releaseMap();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item == settingsItem) {
            new AnalyticEventBuilder().setAction(Action.STREET_PEEK_SETTINGS_TAP)
                    .setPageId(PageId.LANDING.getPageId())
                    .setPosition(ClickPosition.TOP.getPosition())
                    .setClickAction(ClickAction.SETTINGS.getAction()).send();
            showSettingsDialog();
            return true;
        } else if (item == calibrationItem) {
            overlayView.setVisibility(View.VISIBLE);
            startCalibrationAnimation();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
        // Sensors stop while paused; onResume restarts them only if the callback still asks for
        // it.
        stopOrientationWatcher();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Null checks guard resumes that happen before onCreateView has run.
        if (mapView != null) {
            mapView.onResume();
        }

        if (callback != null && callback.shouldEnableOrientationWatcher()) {
            startOrientationWatcher();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    public StreetPeekFragment hideLoadingView() {
        if (loadingView != null)
            loadingView.setVisibility(View.GONE);
        return this;
    }

    public void setRotation(Rotation rotation) {
        this.rotation = rotation;
    }

    public void onLocationChanged(Location location) {
        if (locationLocked) {
            // don't update the location once it has been locked in
            return;
        }
        // Copied so that the caller's Location isn't changed by the altitude override below.
        Location gpsLocation = new Location(location);

        // use a fixed altitude of 3 meters
        gpsLocation.setAltitude(3);

        if (isSignificantMove(gpsLocation)) {
            // First accepted fix: clears any map properties, hides the loading view and enables
            // the settings item.
            if (this.location == null) {
                if (mapView != null) {
                    mapView.setProperties(null);
                }
                if (loadingView != null){
                    loadingView.setVisibility(View.GONE);
                }
                if (settingsItem != null) {
                    settingsItem.setEnabled(true);
                }
            }

            this.location = gpsLocation;
            // applyLocation assigns location again and then starts the tile fetch for the new
            // point.
            applyLocation(gpsLocation);
        }
    }

    public StreetPeekFragment setCamera(Camera camera) {
        this.camera = camera;
        if (this.liveView != null) {
            this.liveView.setCamera(camera);
        }
        return this;
    }

    /**
     * sets a fixed location.  When setting via the gps the fragment will re-calibrate the
     * location on every significant movement;  when setting via a fixed location, the location will remain static
     * for the remainder of the session
     */
    public StreetPeekFragment setFixedLocation(Location location) {
        // Needs onCreate and onCreateView to have run, since orientationWatcher and loadingView
        // are used without null checks.
        locationLocked = true;
        orientationWatcher.setLocation(location);
        applyLocation(location);
        loadingView.setVisibility(View.GONE);
        return this;
    }

    private ListingTypeFilter createListingTypeFilter(Context context) {
        // The rentals app enables only the for-rent type; otherwise the four types come from
        // persisted settings. Both use the same anchor strings and a radius of 60.
        return RentalsAppUtil.isRentalsApp(context)
                ? new ListingTypeFilter(false, true, false, false, "road", "center", 60)
                : new ListingTypeFilter(settings.isStreetPeekForSaleListingTypeSelected(),
                settings.isStreetPeekRentalListingTypeSelected(),
                settings.isStreetPeekRecentlySoldListingTypeSelected(),
                settings.isStreetPeekNotForSaleListingTypeSelected(), "road", "center", 60);
    }

    private StreetPeekFragment showSettingsDialog() {
        FragmentManager fragmentManager = getFragmentManager();
        // The dialog is given the current location and filter; its choices come back through
        // dialogCallback.
        StreetPeekSettingDialog newFragment = StreetPeekSettingDialog.newInstance(location, listingTypeFilter);
        newFragment.setCallback(dialogCallback);
        newFragment.show(fragmentManager, "dialog");
        return this;
    }

    private StreetPeekFragment onOrientationUpdate(WorldFrameOrientation orientation, Matrix matrix) {
        // the x rotation (pitch) is taken from the device-relative rotation matrix
        float[] orientations = new float[3];
        float[] rotationMatrix = new float[9];
        matrix.copyTo(rotationMatrix);
        // getOrientation returns radians; index 1 is the pitch, converted to degrees below.
        SensorManager.getOrientation(rotationMatrix, orientations);
        float xRotation = (float) Math.toDegrees(orientations[1]);

        // the map alpha follows the x-rotation:  at -63 degrees or below the map is fully opaque,
        // between -63 and -53 degrees it fades out, and above -53 degrees it is invisible.
        float alpha = 0.0f;
        // While rotated or while the calibration overlay is showing, alpha stays 0, so the map is
        // hidden and the live view is fully opaque.
        if (rotation == Rotation.ROTATION_O && !isOverlayVisible()) {
            if (xRotation <= -63) {
                alpha = 1f;
            } else if (xRotation > -63.0f && xRotation <= -53.0f) {
                // Linear fade over the 10-degree band, e.g. xRotation -58 gives (-53 + 58) / 10 =
                // 0.5.
                alpha = (-53.0f - xRotation) / 10.0f;
            } else if (xRotation > -53.0f) {
                alpha = 0f;
            }
        }
        mapView.setAlpha(alpha);
        mapView.applyOrientation(orientation);
        // Complementary crossfade: the two alphas always sum to 1.
        liveView.setAlpha(1.0f - alpha);
        liveView.applyMatrix(matrix);

        if (alpha == 0.0f) {
            // Called on every update where the map is fully transparent, not just on the
            // transition.
            callback.onMapBecomeInvisible();
        }

        // show/hide the snack bar so the user can dismiss it
        updateSnackBar(alpha == 1f, alpha == 0f);
        return this;
    }

    private void updateSnackBar(boolean show, boolean hide) {
        // The persisted run count limits the help to three sessions: with a count of 2 it shows
        // and the count becomes 3, after which it never shows again. Dismissing it through its
        // action turns it off for good.
        if (show && snackbar == null && !snackBarShown && settings.isShowStreetPeekMapSnackBar() && settings.getStreetPeekSnackBarRunCount() < 3) {
            snackbar = Snackbar.make(callback.getCoordinatorLayout(), R.string.help_map, Snackbar.LENGTH_LONG);
            snackbar.setAction(R.string.dismiss, this::onSnackBarAction);
            snackbar.setActionTextColor(Color.RED);
            View view = snackbar.getView();
            view.setBackgroundColor(Color.WHITE);
            TextView textView = (TextView) view.findViewById(R.id.snackbar_text);
            // The text is recolored because the background is forced to white.
            textView.setTextColor(getResources().getColor(R.color.black));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            snackbar.show();
            settings.incrementStreetPeekSnackBarRunCount();
            snackBarShown = true;
        } else if (hide) {
            dismissSnackBar();
        }
    }

    private void onSnackBarAction(View v) {
        snackbar.dismiss();
        // Persisting false stops the help from ever showing again, not just in this session.
        settings.setShowStreetPeekMapSnackBar(false);
    }

    public void dismissSnackBar() {
        // Clears the reference, though snackBarShown still keeps it from reappearing in this
        // process.
        if (snackbar != null) {
            snackbar.dismiss();
            snackbar = null;
        }
    }
    /**
     * Both views are centered using the current filter radius before tiles are requested, so a
     * fetch completion can refresh around the new point.
     */
    private void applyLocation(Location location) {
        this.location = location;
        if (mapView != null) {
            mapView.setCenter(location, listingTypeFilter.radius);
        }
        if (liveView != null) {
            liveView.setLocation(location, listingTypeFilter.radius);
        }
        fetchNearbyTiles(location.getLatitude(), location.getLongitude());
        if (orientationWatcher != null) {
            orientationWatcher.setLocation(location);
        }
    }

    private void fetchNearbyTiles(double latitude, double longitude) {
        // When every tile is already cached or pending, the method returns without requesting or
        // refreshing anything.
        Collection<String> tileKeys = getUnfetchedTiles(latitude, longitude);
        if (tileKeys.isEmpty()) {
            return;
        }

        // One count per tile; each tile's subscriber counts down once, on completion or error.
        final CountDownLatch latch = new CountDownLatch(tileKeys.size());
        new AsyncTask<CountDownLatch, Void, Void>() {
            @Override
            protected Void doInBackground(CountDownLatch... params) {
                try {
                    params[0].await();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                refreshMapData();
            }
        }.execute(latch);

        for (final String tile : tileKeys) {
            // onNext is left empty because searchByStatus has already written the results into the
            // cache.
            fetchListingsForTile(tile).subscribe(new Subscriber<List<RealtyEntity>>() {
                @Override
                public void onCompleted() {
                    latch.countDown();
                    pendingTiles.remove(tile);
                }

                @Override
                public void onError(Throwable e) {
                    latch.countDown();
                    pendingTiles.remove(tile);
                }

                @Override
                public void onNext(List<RealtyEntity> realtyEntities) {

                }

                @Override
                public void onStart() {
                    // onStart runs at subscribe time, before any search result arrives, so the
                    // tile is marked pending immediately.
                    pendingTiles.add(tile);
                }
            });
        }
    }

    private Collection<String> getUnfetchedTiles(double latitude, double longitude) {
        if (listingTypeFilter == null) {
            // With no filter yet, an empty collection is returned, so nothing is fetched.
            return new HashSet<>();
        }
        // Takes the zoom-17 quad keys covering the radius box around the point, then drops pending
        // tiles and those the cache fully covers for the current filter.
        Collection<String> tiles = TileSystem.getTileQuadKeys(
                TileSystem.getBoundingBox(latitude, longitude, listingTypeFilter.radius), 17);
        tiles.removeAll(pendingTiles);
        Set<String> cachedTiles = new HashSet<>();
        for (String tile : tiles) {
            if (dataCache.hasAllEntriesFor(tile, listingTypeFilter)) {
                cachedTiles.add(tile);
            }
        }
        tiles.removeAll(cachedTiles);
        return tiles;
    }

    private Observable<List<RealtyEntity>> fetchListingsForTile(String tile) {
        String polygon = toPolygonString(TileSystem.quadKeyToBounds(tile));
        SearchManager searchManager = callback.getSearchManager();
        // Collects one search per enabled status not yet cached for this tile, so already cached
        // statuses aren't requested again.
        List<Observable<?>> observables = new ArrayList<>();

        if (listingTypeFilter.forSale && !dataCache.hasEntries(PropertyStatus.for_sale, tile)) {
            observables.add(searchByStatus(searchManager, polygon, tile, PropertyStatus.for_sale));
        }
        if (listingTypeFilter.recentlySold && !dataCache.hasEntries(PropertyStatus.recently_sold, tile)) {
            observables.add(searchByStatus(searchManager, polygon, tile, PropertyStatus.recently_sold));
        }
        if (listingTypeFilter.notForSale && !dataCache.hasEntries(PropertyStatus.not_for_sale, tile)) {
            observables.add(searchByStatus(searchManager, polygon, tile, PropertyStatus.not_for_sale));
        }
        if (listingTypeFilter.forRent && !dataCache.hasEntries(PropertyStatus.for_rent, tile)) {
            observables.add(searchByStatus(searchManager, polygon, tile, PropertyStatus.for_rent));
        }

        // The zip combiner returns null because only completion matters; results are stored by
        // searchByStatus.
        return Observable.zip(observables, new FuncN<List<RealtyEntity>>() {
            @Override
            public List<RealtyEntity> call(Object... args) {
            return null;
        } });
    }

    private Observable<Object> searchByStatus(SearchManager searchManager, String polygon, String tile, PropertyStatus status) {
        // for_sale sets only the polygon location and no explicit status.
        SearchFilterBuilder searchFilterBuilder = new SearchFilterBuilder().setLocation(polygon);
        // recently sold listings are searched as not_for_sale with the recently sold flag set
        if (status == PropertyStatus.recently_sold) {
            searchFilterBuilder.setPropertyStatus(PropertyStatus.not_for_sale).setIsRecentlySold(true);
        } else if (status == PropertyStatus.not_for_sale) {
            searchFilterBuilder.setPropertyStatus(PropertyStatus.not_for_sale).setIsRecentlySold(false);
        } else if (status == PropertyStatus.for_rent) {
            searchFilterBuilder.setPropertyStatus(PropertyStatus.for_rent);
        }

        // toList gathers the whole search into one list; the search runs on the io scheduler and
        // its results are observed on the main thread.
        Observable<List<RealtyEntity>> results = searchManager.performSearch(searchFilterBuilder.build()).toList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        // Zipping with the status runs the cache write on the main thread once the list arrives;
        // the emitted value is null.
        return Observable.just(status).zipWith(results, (s, entities) -> {
            dataCache.addEntities(status, tile, entities);
            return null;
        });
    }

    private String toPolygonString(LatLngBounds bounds) {
        // The corners are built from the northwest (north latitude, west longitude) and southeast
        // points of the tile bounds.
        List<LatLong> corners = PolygonMapUtils.fromLatLngBounds(
                new LatLong(bounds.northeast.latitude, bounds.southwest.longitude),
                new LatLong(bounds.southwest.latitude, bounds.northeast.longitude));

        // Repeats the first corner so the polygon string forms a closed ring.
        corners.add(corners.get(0)); // Close the loop

        return PolygonUtils.stringifyPolygon(corners);
    }

    private boolean isSignificantMove(Location candidateLocation) {
        // && binds tighter than ||: with no previous location any fix is accepted; otherwise the
        // fix must be at least 0.5 m from it and have an accuracy of 32 m or better. For example,
        // a 2 m move at 40 m accuracy is rejected.
        return this.location == null || candidateLocation.distanceTo(this.location) >= 0.5f
                && candidateLocation.getAccuracy() <= 32.0f;
    }

    private void expandMapHeight() {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mapView.getLayoutParams();
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels;
        // 1.85 times the screen height, e.g. 1920 px gives 3552 px, applied when markers are
        // anchored at the bottom.
        params.height = (int) (height * 1.85);
        mapView.setLayoutParams(params);
    }

    private void resetMapHeight() {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mapView.getLayoutParams();
        params.height = FrameLayout.LayoutParams.MATCH_PARENT;
        mapView.setLayoutParams(params);
    }

    private class SettingDialogCallback implements StreetPeekSettingDialog.DialogCallback {
        @Override
        public void onLocationSelected(Location mockedLocation) {
            // Loads mock data around the chosen point, but refreshMapData still queries around the
            // current location field.
            dataCache.loadMockData(getContext(), new LatLng(mockedLocation.getLatitude(), mockedLocation.getLongitude()), 17);
            refreshMapData();
        }

        @Override
        public void onFilterChanged(ListingTypeFilter filter) {
            mapView.setMapType(filter.getMapTypeFlag());

            new AnalyticEventBuilder().setAction(Action.STREET_PEEK_VIEW)
                    .setPageId(PageId.LANDING.getPageId()).send();
            // A bottom marker anchor expands the map; any other anchor restores MATCH_PARENT.
            if ("bottom".equals(filter.markerAnchor)) {
                expandMapHeight();
            } else {
                resetMapHeight();
            }

            // A change in enabled types or in radius triggers a refresh; a change in anchor alone
            // does not.
            boolean shouldRefresh = !filter.hasSameTypes(listingTypeFilter);
            // a radius change also needs a refresh
            boolean radiusFilterChanged = filter.radius != listingTypeFilter.radius;
            shouldRefresh = shouldRefresh || radiusFilterChanged;

            // Settings are persisted only when the types changed; the OK event is logged only if
            // at least one type remains enabled.
            if (!filter.hasSameTypes(listingTypeFilter)) {
                getContext();
                // setter to true or false based on filter
                settings.setStreetPeekForSaleListingTypeSelected(filter.forSale);
                settings.setStreetPeekRecentlySoldListingTypeSelected(filter.recentlySold);
                settings.setStreetPeekRentalListingTypeSelected(filter.forRent);
                settings.setStreetPeekNotForSaleListingTypeSelected(filter.notForSale);
                if (filter.forSale || filter.forRent || filter.recentlySold || filter.notForSale) {
                    new AnalyticEventBuilder().setAction(Action.STREET_PEEK_FILTER_OK)
                            .setPageId(PageId.LANDING.getPageId())
                            .setPosition(ClickAction.SETTINGS.getAction())
                            .setClickAction(ClickAction.OK.getAction()).send();
                }
            }

            // Replaced only after the comparisons above, which need the old filter.
            listingTypeFilter = filter;
            if (shouldRefresh) {
                refreshMapData();
            }
        }

        @Override
        public void onLocationChanged(Location location) {
            // A location picked in the dialog is fixed and locks out later GPS updates.
            setFixedLocation(location);
        }
    }

    private void refreshMapData() {
        // Returns until the map is ready; it also expects location to be non-null, since it
        // recenters on it.
        if (!mapView.isMapReady()) {
            return;
        }
        mapView.setCenter(location, listingTypeFilter.radius);
        Map<Integer, ArrayList<RealtyEntity>> data = dataCache.getNearbyEntities(location,
                listingTypeFilter.radius, listingTypeFilter);
        mapView.setProperties(data);
        liveView.setSignCards(data);
    }

    private void startCalibrationAnimation() {
        // Each time the overlay is shown, the animation is started and a calibration view is
        // logged.
        AnimationDrawable animation = (AnimationDrawable)calibrationImage.getBackground();
        animation.start();
        new AnalyticEventBuilder()
              .setAction(Action.STREET_PEEK_CALIBRATION_VIEW)
              .setPageId(PageId.CALIBRATION.getPageId()).send();

    }

    public StreetPeekFragment setOrientation(WorldFrameOrientation orientation) {
        this.orientationWatcher.setOrientation(orientation);
        return this;
    }

    public void stopOrientationWatcher() {
        this.orientationWatcher.stopListening();
    }

    public StreetPeekFragment startOrientationWatcher() {
        // Only starts listening while the fragment is added, so early calls from the host do
        // nothing.
        if (isAdded()) {
            orientationWatcher.startListening();
        }
        return this;
    }
}
