/*
 * A Google map that plots properties around a center point and follows the device heading.
 * setCenter stores the location and radius, then either requests the map asynchronously or moves
 * the camera straight away. When the map is ready, setupMap wires click handling, positions the
 * camera and draws one marker per distinct coordinate. Each marker is tagged with its entity list,
 * which marker clicks and highlightProperties read back. setIconFactory, setSettings and
 * setCallback are used without null checks when icons are drawn, the camera is moved or a marker
 * is tapped, so they must be called before those happen.
 */
package com.belvelix.streetpeeklib.view;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.belvelix.androidlib.map.TileSystem;
import com.belvelix.androidlib.util.ListingFormatters;
import com.belvelix.pinrenderer.Icon;
import com.belvelix.pinrenderer.IconFactory;
import com.belvelix.pinrenderer.PropertyPinTemplate;
import com.belvelix.realtor_core.javalib.model.domain.LatLong;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.realtor_core.network.mapitracking.enums.LdpLaunchSource;
import com.belvelix.realtor_core.network.mapitracking.enums.SrpSearchSource;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.streetpeeklib.IStreetPeekCallback;
import com.belvelix.streetpeeklib.R;
import com.belvelix.streetpeeklib.model.WorldFrameOrientation;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class StreetPeekMapView extends MapView implements OnMapReadyCallback {

	/**
	 * Degrees of tilt or bearing change needed before applyOrientation moves the camera; 0 moves
	 * it on any change.
	 */
	private float cameraTolerance = 0;
	private IStreetPeekCallback callback;
    private ISettings settings;

	/**
	 * Resolved with get() each time an icon is built, and set to null by releaseMap.
	 */
	private Lazy<IconFactory> iconFactory;
	private Location location;
	private Circle radiusCircle;
	private int radius;
	private GoogleMap map = null;
	private List<Marker> markers = new ArrayList<>();
	/**
	 * Only the values are used; refreshMarkers regroups them by coordinate.
	 */
	private Map<Integer, ArrayList<RealtyEntity>> groupedProperties;

	public StreetPeekMapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Removes each marker from the map, then empties the list so the next refresh starts fresh.
	 */
	private void clearMarkers() {

		for (Marker marker : markers) {
			marker.remove();
		}

		markers.clear();
	}

	/**
	 * Flattens all lists and regroups them by exact coordinate, so entities share a pin only when
	 * their lat and lon are identical. An entity that appears in two input lists is added twice.
	 * Lists are created only when an entity is added, so none is empty.
	 */
	private Map<LatLng, ArrayList<RealtyEntity>> groupByLatLng(
			Map<Integer, ArrayList<RealtyEntity>> propsByZpid) {

		Map<LatLng, ArrayList<RealtyEntity>> propsByLatLng = new Hashtable<>();

		for (ArrayList<RealtyEntity> entities : propsByZpid.values()) {
			for (RealtyEntity entity : entities) {

				LatLng k = new LatLng(entity.lat, entity.lon);

				ArrayList<RealtyEntity> v = propsByLatLng.get(k);

				if (v == null) {
					v = new ArrayList<>();
					propsByLatLng.put(k, v);
				}

				v.add(entity);
			}
		}

		return propsByLatLng;
	}

	private BitmapDescriptor createMarkerIcon(List<RealtyEntity> entities,
			boolean collapsed) {

		PropertyStatus status = getGroupStatus(entities);
		PropertyPinTemplate propertyPinTemplate = iconFactory.get()
				.getPropertyPinTemplate(status);

		Icon icon;

		// Several entities at one point get a count icon. A single entity gets its short price, or
		// the formatted zero price when price_raw is 0 or less. get(0) relies on the list never
		// being empty, which groupByLatLng guarantees.
		if (entities.size() > 1) {
			icon = propertyPinTemplate.createGroupIcon(collapsed,
					entities.size(), true);
		} else {
			RealtyEntity entity = entities.get(0);
			String text = entity.price_raw > 0 ? entity.short_price
					: ListingFormatters.formatListingPrice(getContext(), 0L);
			icon = propertyPinTemplate.createTextIcon(text, collapsed, false);
		}

		return BitmapDescriptorFactory.fromBitmap(icon.pooledBitmap);
	}

	/**
	 * Spans the points radius metres due east (bearing 90) and due west (-90) of the center, so
	 * fitting them shows the full circle width; a radius of 100 gives a box about 200 m wide.
	 */
	private LatLngBounds computeBounds(LatLng latLng) {

		LatLong e = TileSystem.getDestination(latLng.latitude,
				latLng.longitude, 90, radius, 20);
		LatLong w = TileSystem.getDestination(latLng.latitude,
				latLng.longitude, -90, radius, 20);

		return new LatLngBounds.Builder()
				.include(new LatLng(e.getLatitude(), e.getLongitude()))
				.include(new LatLng(w.getLatitude(), w.getLongitude())).build();
	}

	/**
	 * Returns the highest-ranked status found, in the order for_sale, for_rent, recently_sold,
	 * not_for_sale. For example, [recently_sold, for_rent] gives for_rent, and an empty list or
	 * one with only other statuses gives not_for_sale.
	 */
	private PropertyStatus getGroupStatus(List<RealtyEntity> entities) {

		PropertyStatus status = PropertyStatus.not_for_sale;

		for (RealtyEntity entity : entities) {

			PropertyStatus propStatus = entity.prop_status;

			if (propStatus == PropertyStatus.for_sale
					&& status != PropertyStatus.for_sale) {
				status = PropertyStatus.for_sale;
			} else if (propStatus == PropertyStatus.for_rent
					&& (status == PropertyStatus.not_for_sale || status == PropertyStatus.recently_sold)) {
				status = PropertyStatus.for_rent;
			} else if (propStatus == PropertyStatus.recently_sold
					&& status == PropertyStatus.not_for_sale) {
				status = PropertyStatus.recently_sold;
			}
		}

		return status;
	}

	private void setupMap() {

		int accessFineLocation = ContextCompat.checkSelfPermission(
				getContext(),
				Manifest.permission.ACCESS_FINE_LOCATION);

		int accessCoarseLocation = ContextCompat.checkSelfPermission(
				getContext(),
				Manifest.permission.ACCESS_COARSE_LOCATION);

		// The my-location layer is turned on only when both the fine and the coarse location
		// permission are granted.
		if ((accessFineLocation == PackageManager.PERMISSION_GRANTED)
				&& (accessCoarseLocation == PackageManager.PERMISSION_GRANTED)) {
			map.setMyLocationEnabled(true);
		}

		map.setOnMapClickListener(new GoogleMap.OnMapClickListener() {

			@Override
			public void onMapClick(LatLng latLng) {
				StreetPeekMapView.this.onMapClick(latLng);
			}
		});

		map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {

			@Override
			public boolean onMarkerClick(Marker marker) {
				return StreetPeekMapView.this.onMarkerClick(marker);
			}
		});

		// Both steps need map, so they run here once it exists; moveCameraToLocation returns early
		// when no center has been set.
		moveCameraToLocation();
		refreshMarkers();
	}

	private void onMapClick(LatLng latLng) {

		// Taps are ignored while the view is partly transparent. Otherwise the tapped point
		// becomes the stored center, but the camera and circle are not moved here.
		if (getAlpha() < 1.0f) {
			return;
		}

		Location location = new Location("map_click");
		location.setLatitude(latLng.latitude);
		location.setLongitude(latLng.longitude);
		this.location = location;
	}

	private boolean onMarkerClick(Marker marker) {
		// The tag is the entity list set in addPropertyMarker. Returning true consumes the click,
		// so the map skips its default marker behaviour.
		ArrayList<RealtyEntity> entities = (ArrayList<RealtyEntity>) marker
				.getTag();
		openDetail(entities);
		return true;
	}

	private void moveCameraToLocation() {

		if (this.location == null) {
			return;
		}

		LatLng latLng = new LatLng(this.location.getLatitude(),
				this.location.getLongitude());

		// The circle is created or moved to the current center and radius before the camera moves.
		updateRadiusCircle();

		// With the dev feature on, the camera first fits the east–west bounds with no padding,
		// then recenters on the point at that zoom. Otherwise it centers at a fixed zoom of 20.
		if (settings.isStreetPeekDevFeatureEnabled()) {
			map.moveCamera(CameraUpdateFactory.newLatLngBounds(
					computeBounds(latLng), 0));
			map.moveCamera(CameraUpdateFactory.newLatLng(latLng));
		} else {
			map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 20));
		}
	}

	private void openDetail(List<RealtyEntity> properties) {

		// Does nothing for null or empty input. One entity opens its detail page; several open a
		// result list built from them.
		if (properties == null || properties.size() == 0) {
			return;
		}

		if (properties.size() == 1) {
			callback.openListingDetail(properties.get(0), null,
                    LdpLaunchSource.STREETPEEK);
		} else {
			final List<PropertyIndex> index = PropertyIndex
					.fromRealtyEntityList(properties);
			callback.openSearchResult(index, null, SrpSearchSource.STREETPEEK);
		}
	}

	private void addPropertyMarker(LatLng latLng, List<RealtyEntity> entities) {
		final Marker marker = map.addMarker(new MarkerOptions().position(latLng)
				.icon(createMarkerIcon(entities, false)));
		// The tag carries the list so that clicks and highlighting can find the entities behind
		// this marker.
		marker.setTag(entities);
		markers.add(marker);
	}

	private void refreshMarkers() {

		// Old markers are cleared before the map check, so the list is emptied even when nothing
		// can be drawn.
		clearMarkers();

		if (map == null) {
			return;
		}

		if (groupedProperties == null || groupedProperties.size() == 0) {
			return;
		}

		Map<LatLng, ArrayList<RealtyEntity>> counts = groupByLatLng(groupedProperties);

		for (LatLng latLng : counts.keySet()) {
			List<RealtyEntity> entities = counts.get(latLng);
			addPropertyMarker(latLng, entities);
		}
	}

	private void updateRadiusCircle() {
        // Needs a center and a positive radius. The first call creates the circle, and later calls
        // resize and move that same circle.
        if(location == null || radius <= 0) return;

		LatLng latLng = new LatLng(this.location.getLatitude(),
				this.location.getLongitude());

		if (this.radiusCircle == null) {
			this.radiusCircle = map
					.addCircle(new CircleOptions().center(latLng)
							.radius(radius).strokeColor(ContextCompat.getColor(getContext(),
									R.color.radius_circle_stroke))
							.strokeWidth(getResources()
                                    .getDimensionPixelSize(R.dimen.radius_circle_stroke_width)));
		} else {
			radiusCircle.setRadius(radius);
			radiusCircle.setCenter(latLng);
		}
	}

	public boolean isMapReady() {
		return map != null;
	}

	/**
	 * Drops the map and icon factory before destroying the view. Afterwards isMapReady is false,
	 * and applyOrientation and setMapType do nothing.
	 */
	public void releaseMap() {
        this.iconFactory = null;
		this.map = null;
		super.onDestroy();
	}

	public StreetPeekMapView applyOrientation(WorldFrameOrientation orientation) {

		if (this.map == null || this.location == null) {
			return this;
		}

		float viewTilt = 0;

		// A pitch in [-90, 0] becomes a tilt of 90 to 0, so pitch -30 gives tilt 30; any other
		// pitch gives tilt 0.
		if ((orientation.pitch >= -90) && (orientation.pitch <= 0)) {
			viewTilt = -orientation.pitch;
		}

		CameraPosition cameraPosition = map.getCameraPosition();

		// The camera moves when the tilt or the azimuth differs from the current camera by more
		// than cameraTolerance. The new position copies the current one and replaces only the
		// bearing with the azimuth in degrees.
		if (Math.abs(viewTilt - cameraPosition.tilt) > cameraTolerance
				|| (Math.abs(orientation.azimuth - cameraPosition.bearing) > cameraTolerance)) {

			CameraPosition.Builder builder = new CameraPosition.Builder(
					cameraPosition);
			builder.bearing(orientation.azimuth);

			map.moveCamera(CameraUpdateFactory
					.newCameraPosition(builder.build()));
		}

		return this;
	}

	@Override
	public void onMapReady(final GoogleMap googleMap) {
		// The map must be stored before setupMap, which uses it; the UI controls are switched off
		// afterwards.
		this.map = googleMap;
		setupMap();
		UiSettings uiSettings = map.getUiSettings();
		uiSettings.setZoomControlsEnabled(false);
		uiSettings.setCompassEnabled(false);
		uiSettings.setMyLocationButtonEnabled(false);
	}

	public StreetPeekMapView setProperties(
			Map<Integer, ArrayList<RealtyEntity>> groupedProperties) {
		// Redraws at once if the map is ready; otherwise setupMap draws the markers when it
		// arrives.
		this.groupedProperties = groupedProperties;
		refreshMarkers();
		return this;
	}

    public StreetPeekMapView highlightProperties(List<RealtyEntity> properties, boolean highlighted){

        // Each marker whose entity list shares any entity with properties, using equals, is set to
        // alpha 1 or 0.3. Markers with no match keep their current alpha.
        for(Marker marker : markers){
            List<RealtyEntity> entities = (ArrayList<RealtyEntity>) marker.getTag();

            for(RealtyEntity property : properties){
                if(entities.contains(property)){
                    marker.setAlpha(highlighted ? 1 : 0.3f);
                    break;
                }
            }
        }

        return this;
    }

	public StreetPeekMapView setIconFactory(Lazy<IconFactory> iconFactory) {
		this.iconFactory = iconFactory;
		return this;
	}

	public void setCenter(Location location, int radius) {
		// Stored first, so whichever path runs next reads the new values: setupMap once the map is
		// ready, or moveCameraToLocation right away.
		this.location = location;
		this.radius = radius;

		if (map == null) {
			this.getMapAsync(this);
		} else {
			moveCameraToLocation();
		}
	}

	public StreetPeekMapView setMapType(int mapType) {
		// Before the map is ready the type is not stored, and the call has no effect.
		if (this.map != null) {
			map.setMapType(mapType);
		}

		return this;
	}

	public StreetPeekMapView setCameraTolerance(float cameraTolerance) {
		this.cameraTolerance = cameraTolerance;
		return this;
	}

	public StreetPeekMapView setSettings(ISettings settings) {
		this.settings = settings;
		return this;
	}

	public StreetPeekMapView setCallback(IStreetPeekCallback callback) {
		this.callback = callback;
		return this;
	}
}
