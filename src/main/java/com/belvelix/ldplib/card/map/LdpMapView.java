/*
 * Wraps a Google MapView that shows a single listing's location. It can also show nearby school
 * pins, noise or flood heat-map tiles, and a satellite view. init must run first: it stores the
 * settings, starts the asynchronous map load, and reads padding sizes. setUpMap then runs once the
 * map exists, locks gestures into a preview mode and registers any stored callback. setLatLng and
 * setPropertyStatus supply what showLocation draws. enableFullInteraction unlocks gestures, and
 * its styleEnabled flag switches marker clicks to the noise or flood behavior and allows the
 * downward nudge. The flood and noise layers share one overlay slot, so enabling one replaces the
 * other.
 */
package com.belvelix.ldplib.card.map;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.belvelix.androidlib.config.AppConfig;
import com.belvelix.androidlib.map.tileprovider.FloodHeatMapUrlTileProvider;
import com.belvelix.androidlib.map.tileprovider.NoiseHeatMapUrlTileProvider;
import com.belvelix.ldplib.R;
import com.belvelix.pinrenderer.IconFactory;
import com.belvelix.pinrenderer.SchoolPinTemplate;
import com.belvelix.realtor_core.androidlib.util.RealtorLog;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.responses.School;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.RemoteConfig;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LdpMapView extends MapView implements GoogleMap.OnCameraIdleListener {

    private LatLng latLng;
    private TileOverlayOptions heatMapOptions;
    private TileOverlay heatMapOverlay;
    private GoogleMap googleMap;
    /**
     * Last zoom seen by onCameraIdle in preview mode; it starts at 17, the same fixed zoom that
     * showLocation and resetCamera use.
     */
    private float zoom = 17.0f;
    /**
     * topPadding stays 0 until enableFullInteraction sets it; left and bottom padding come from
     * dimensions read in init.
     */
    private int leftPadding = 0, topPadding = 0, bottomPadding;
    private boolean mapReady = false;
    private boolean styleEnabled = false;
    /**
     * Set when showLocation posts its first nudge and never cleared, so showLocation schedules at
     * most one nudge per view instance.
     */
    private boolean scrollPending = false;
    private ILdpMapViewCallback callback;
    private SchoolPinTemplate schoolPinTemplate;
    private List<Marker> schoolMarkers;
    private String clientId;
    private PropertyStatus propertyStatus;
    private ISettings settings;

    public LdpMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Chooses a pin drawable by listing status, with null and unlisted statuses falling back to
     * the default pin. It then rasterizes the drawable at its intrinsic size into an ARGB_8888
     * bitmap, because marker icons are built from bitmaps, not drawables.
     */
    private BitmapDescriptor createStatusIcon(PropertyStatus status) {
        int drawableResId = R.drawable.ldp_map_marker_default;
        if (status != null) {
            switch (status) {
                case for_rent:
                    drawableResId = R.drawable.ldp_map_marker_for_rent;
                    break;
                case recently_sold:
                    drawableResId = R.drawable.ldp_map_marker_recently_sold;
                    break;
                case just_taken_off_market:
                case off_market:
                case not_for_sale:
                    drawableResId = R.drawable.ldp_map_marker_off_market;
                    break;
                default:
                    break;
            }
        }
        Drawable drawable = getResources().getDrawable(drawableResId);
        // A drawable's bounds start empty, so without this call draw would paint nothing into the
        // bitmap.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.draw(canvas);

        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    /**
     * Runs as the getMapAsync callback and is the only place googleMap is assigned, so methods
     * that check googleMap for null do nothing until it has run.
     */
    private void setUpMap(GoogleMap gmap) {
        googleMap = gmap;
        googleMap.setPadding(leftPadding, topPadding, 0, bottomPadding);
        googleMap.setOnCameraIdleListener(this);
        MapsInitializer.initialize(getContext());

        googleMap.getUiSettings().setMapToolbarEnabled(false);
        googleMap.getUiSettings().setRotateGesturesEnabled(false);
        // Preview mode: scroll, zoom, tilt and rotate gestures are off, but the on-screen zoom
        // buttons stay enabled; onCameraIdle keeps the camera centered after they are used.
        googleMap.getUiSettings().setScrollGesturesEnabled(false);
        googleMap.getUiSettings().setTiltGesturesEnabled(false);
        googleMap.getUiSettings().setZoomGesturesEnabled(false);
        googleMap.getUiSettings().setZoomControlsEnabled(true);

        try {
            googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(getContext(), R.raw.ldp_map_style_default));
        } catch (Resources.NotFoundException e) {
            RealtorLog.logErrorWithThrowable("MapCard", "Can't find map style: ", e);
        }

        mapReady = true;
        if (callback != null) {
            callback.onMapLoaded();
            // Calling setCallback again registers the marker listener, which a callback supplied
            // before the map existed could not do because googleMap was still null.
            setCallback(callback);
        }
    }

    /**
     * In full-interaction mode, a click on the listing's own pin (position equal to latLng)
     * recenters the map, nudges it down, and posts the noise or flood string on EventBus,
     * depending on which layer is enabled both remotely and in settings. Noise is checked first,
     * so it wins when both layers are on. Any other click goes to callback.onMapMarkerClick. The
     * method always returns true, which consumes the click so the map's default marker handling
     * does not run.
     */
    private boolean onMarkerClick(final ILdpMapViewCallback callback, Marker marker) {

        if (marker.getPosition().equals(latLng)
                && styleEnabled
                && RemoteConfig.isNoiseLayerEnabled(getContext())
                && settings.isNoiseLayerVisibleOnLDP()) {
            googleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
            nudgeMap();
            EventBus.getDefault().post(getContext().getString(R.string.ldp_noise));
            return true;
        }

        if (marker.getPosition().equals(latLng)
                && styleEnabled
                && RemoteConfig.isFloodLayerEnabled(getContext())
                && settings.isFloodLayerVisibleOnLDP()) {
            googleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
            nudgeMap();
            EventBus.getDefault().post(getContext().getString(R.string.ldp_flood));
            return true;
        }

        callback.onMapMarkerClick();
        return true;
    }

    private void nudgeMap() {
        // Shifts the map content down by 40dp.

        int dPixels = 40;
        scrollMapBy(dPixels);
    }

    /**
     * Converts dp to pixels with the screen density. For example, 40 dp at density 2.0 gives -80
     * px, and scrollBy(0, -80) moves the camera up, so the content appears 80 px lower.
     */
    private void scrollMapBy(final int dPixels) {
        // dp -> px conversion, negative so that the map content moves down

        final float density = getContext().getResources().getDisplayMetrics().density;
        float scrollPixels = -dPixels * density;

        googleMap.moveCamera(CameraUpdateFactory.scrollBy(0, scrollPixels));
    }

    public void init(ISettings settings) {
        this.settings = settings;
        getMapAsync(this::setUpMap);
        leftPadding = (int) getResources().getDimension(R.dimen.ldp_map_padding_left);
        // Bottom padding is the sum of two dimension resources; like the other padding it takes
        // effect only when a later setPadding call applies it.
        bottomPadding = (int) (getResources().getDimension(R.dimen.ldp_map_padding_bottom) + getResources().getDimension(R.dimen.ldp_map_padding_bottom_extra));

        schoolPinTemplate = new IconFactory(getContext()).getSchoolPinTemplate();

        final AppConfig appConfig = new AppConfig(getContext());
        clientId = appConfig.getClientId();
    }

    public boolean isMapReady() {
        return mapReady;
    }

    public GoogleMap getGoogleMap() {
        return googleMap;
    }

    /**
     * Removes school pins only after the map is ready, then reapplies the padding and animates
     * back to zoom 17 on latLng. It relies on googleMap and latLng already being set.
     */
    public void resetCamera() {
        if (schoolMarkers != null && mapReady) {
            for (Marker marker : schoolMarkers) {
                marker.remove();
            }
            schoolMarkers.clear();
        }

        googleMap.setPadding(leftPadding, topPadding, 0, bottomPadding);
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17));
    }

    /**
     * Does nothing before the map is ready. The new top padding is not applied here; it takes
     * effect at the next setPadding call in showLocation, resetCamera or showSchools.
     */
    public void enableFullInteraction() {
        if (googleMap != null) {
            styleEnabled = true;

            googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(getContext(), R.raw.ldp_map_style_full_interaction));
            googleMap.getUiSettings().setRotateGesturesEnabled(true);
            googleMap.getUiSettings().setScrollGesturesEnabled(true);
            googleMap.getUiSettings().setTiltGesturesEnabled(true);
            googleMap.getUiSettings().setZoomGesturesEnabled(true);
            topPadding = getContext().getResources().getDimensionPixelSize(R.dimen.ldp_map_padding_top_full_interaction);
        }
    }

    public void showLocation(boolean shouldAnimate) {
        if (googleMap != null) {
            // clear removes every marker and tile overlay on the map, including school pins and
            // any heat-map layer.
            googleMap.clear();
            if (latLng != null) {
                googleMap.setPadding(leftPadding, topPadding, 0, bottomPadding);
                // Z-index 1 keeps the listing pin drawn above school pins, which keep the default
                // z-index of 0.
                googleMap.addMarker(new MarkerOptions().position(latLng).icon(createStatusIcon(propertyStatus))).setZIndex(1);
                if (shouldAnimate) {
                    googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17));
                } else {
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17));
                }
            }
            // In full-interaction mode the nudge is posted to the main thread's queue rather than
            // run inline, so it runs after this call returns and only on the first showLocation.
            if (styleEnabled && !scrollPending) {
                scrollPending = true;
                Handler handler = new Handler();
                handler.post(this::nudgeMap);
            }
        }
    }

    /**
     * Ignored when the list is null or empty or when the map is not ready. Previous school pins
     * are removed first, so repeated calls replace them rather than add to them. Each pin is
     * labeled with its "low-high" grade abbreviations, or with a dash when either grade is
     * missing.
     */
    public void showSchools(List<School> schools) {
        if (schools != null && !schools.isEmpty() && mapReady) {

            double latDiff = 0.0;
            double lonDiff = 0.0;

            if (schoolMarkers == null) {
                schoolMarkers = new LinkedList<>();
            } else {
                for (Marker marker : schoolMarkers) {
                    marker.remove();
                }
                schoolMarkers.clear();
            }
            for (School school : schools) {
                String grade;
                if (school.getLowGradeLevel() != null && school.getHighGradeLevel() != null) {
                    grade = String.format("%s-%s", school.getLowGradeLevel().getAbbreviatedValue(), school.getHighGradeLevel().getAbbreviatedValue());
                } else {
                    grade = getResources().getString(com.obdato.android.lib.R.string.single_long_dash);
                }
                BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(
                        schoolPinTemplate.createTextIcon(grade, false, school.getGreatRating()).pooledBitmap);
                LatLng position = new LatLng(school.lat, school.lon);

                schoolMarkers.add(googleMap.addMarker(new MarkerOptions().position(position).icon(descriptor)));
                // The largest latitude and longitude offsets from the listing are tracked
                // separately so the bounds can be mirrored around it.
                latDiff = Math.max(latDiff, Math.abs(latLng.latitude - school.lat));
                lonDiff = Math.max(lonDiff, Math.abs(latLng.longitude - school.lon));
            }
            // The bounds are symmetric about the listing, so the camera keeps it centered. For
            // example, a listing at (40.0, -75.0) with schools at (40.01, -75.0) and (39.995,
            // -75.02) gives offsets of 0.01 and 0.02, so the bounds corners are (40.01, -74.98)
            // and (39.99, -75.02).
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            builder.include(latLng);
            builder.include(new LatLng(latLng.latitude + latDiff, latLng.longitude + lonDiff));
            builder.include(new LatLng(latLng.latitude - latDiff, latLng.longitude - lonDiff));
            googleMap.setPadding(leftPadding, topPadding, 0, bottomPadding);
            googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 108));
        }
    }

    /**
     * Only in preview mode, when the zoom buttons have changed the zoom, this re-centers on latLng
     * at the new zoom. It records that zoom first-hand, so the idle event that follows the
     * recentering finds no change and does not loop.
     */
    @Override
    public void onCameraIdle() {
        CameraPosition cameraPosition = googleMap.getCameraPosition();

        if (!styleEnabled && zoom != cameraPosition.zoom) {
            googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(latLng).zoom(cameraPosition.zoom).build()));
            zoom = cameraPosition.zoom;
        }
    }

    /**
     * The listener is registered only when the map already exists; otherwise setUpMap registers it
     * later from the stored callback.
     */
    public void setCallback(final ILdpMapViewCallback callback) {
        this.callback = callback;
        if (googleMap != null) {
            googleMap.setOnMarkerClickListener(marker -> onMarkerClick(callback, marker));
        }
    }

    /**
     * Enabling caps the maximum zoom one level below the map's limit, turns zoom gestures on, and
     * replaces whatever overlay holds the shared slot. Disabling restores the maximum zoom and
     * removes the overlay, but leaves zoom gestures enabled.
     */
    public void setFloodHeatMapEnabled(boolean enabled) {
        if (googleMap != null) {
            if (enabled) {
                googleMap.setMaxZoomPreference(googleMap.getMaxZoomLevel() - 1);
                googleMap.getUiSettings().setZoomGesturesEnabled(true);

                heatMapOptions = FloodHeatMapUrlTileProvider.getFloodOptions(clientId);

                if (heatMapOverlay != null) {
                    heatMapOverlay.remove();
                }
                heatMapOverlay = googleMap.addTileOverlay(heatMapOptions);

            } else if (heatMapOverlay != null) {
                googleMap.setMaxZoomPreference(googleMap.getMaxZoomLevel());
                heatMapOverlay.remove();
            }
        }
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    /**
     * Same flow as the flood layer but with noise tiles; because both use heatMapOverlay, turning
     * noise on removes a visible flood layer.
     */
    public void setNoiseHeatMapEnabled(boolean enabled) {
        if (googleMap != null) {
            if (enabled) {
                googleMap.setMaxZoomPreference(googleMap.getMaxZoomLevel() - 1);
                googleMap.getUiSettings().setZoomGesturesEnabled(true);

                heatMapOptions = NoiseHeatMapUrlTileProvider.getNoiseOptions(clientId);

                if (heatMapOverlay != null) {
                    heatMapOverlay.remove();
                }
                heatMapOverlay = googleMap.addTileOverlay(heatMapOptions);

            } else if (heatMapOverlay != null) {
                googleMap.setMaxZoomPreference(googleMap.getMaxZoomLevel());
                heatMapOverlay.remove();
            }
        }
    }

    public void setPropertyStatus(PropertyStatus status) {
        propertyStatus = status;
    }

    /**
     * Hybrid shows satellite imagery with road and place labels; normal is the standard road map.
     */
    public void setSatelliteEnabled(final boolean enable) {
        if (googleMap != null) {
            googleMap.setMapType(
                    enable ? GoogleMap.MAP_TYPE_HYBRID : GoogleMap.MAP_TYPE_NORMAL
            );
        }
    }
}
