/*
 * Base for adapters that turn a layer's marker and polygon properties into Google map objects. Two
 * bidirectional maps remember each pairing so that click events on map objects can be traced back
 * to their properties. Markers are borrowed from a MarkerPool and returned to it on removal. Icons
 * come from the subclass's getIcon, and the pooled bitmap of any replaced or removed icon goes
 * back to the IconFactory. addMarker must run before updateMarker or removeMarker for the same
 * properties, because those read the marker and icon it stored.
 */
package com.belvelix.map.adapters;

import android.animation.ValueAnimator;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.belvelix.map.draw.MarkerPool;
import com.belvelix.map.properties.MarkerProperties;
import com.belvelix.map.properties.PolygonProperties;
import com.belvelix.map.util.LatLongUtils;
import com.belvelix.pinrenderer.Icon;
import com.belvelix.pinrenderer.IconFactory;
import com.belvelix.realtor_core.javalib.model.domain.LatLong;
import com.belvelix.realtor_core.utils.BiHashMap;
import com.belvelix.realtor_core.utils.Preconditions;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public abstract class AbstractMapLayerAdapter<T> implements IMapLayerAdapter<T> {

    private static final String TAG = "AbstractMapLayerAdapter";

    /**
     * The pin drops over 300 ms. Its height is in anchor units, a fraction of the icon height: the
     * anchor starts at anchorV + 0.5, drawing the pin half its height above its spot, and eases
     * back to anchorV.
     */
    private static final int PIN_DROP_ANIMATION_DURATION = 300;
    private static final float PIN_DROP_ANIMATION_HEIGHT = 0.5f;
    private IconFactory mIconFactory;
    /**
     * Lets onMarkerClick find the properties of a clicked marker.
     */
    private final BiHashMap<Marker, MarkerProperties> mMarkerPropertiesMap = new BiHashMap<Marker, MarkerProperties>();
    /**
     * Keyed by list because one properties object yields one polygon per list of points.
     */
    private final BiHashMap<List<Polygon>, PolygonProperties> mPolygonPropertiesMap = new BiHashMap<List<Polygon>, PolygonProperties>();

    public AbstractMapLayerAdapter(IconFactory iconFactory) {
        mIconFactory = iconFactory;
    }

    protected abstract Icon getIcon(final IconFactory iconFactory, final MarkerProperties<T> markerProperties, boolean selected);

    @Override
    public MarkerProperties<T> onMarkerClick(final Marker marker) {
        final MarkerProperties markerProperties =
                mMarkerPropertiesMap.get(marker);
        if (markerProperties != null) {
            onMarkerPropertiesClick(markerProperties);
        }
        return markerProperties;
    }

    @Override
    public void onPolygonClick(final Polygon polygon) {
        // Linear scan over every drawn group; the first list holding the polygon decides which
        // properties are clicked.
        final Set<List<Polygon>> polygonKeys = mPolygonPropertiesMap.keySet();
        for (final List<Polygon> polygonList : polygonKeys) {
            if (polygonList.contains(polygon)) {
                final PolygonProperties polygonProperties = mPolygonPropertiesMap.get(polygonList);
                onPolygonPropertiesClick(polygonProperties);
                break;
            }
        }
    }

    protected abstract void onMarkerPropertiesClick(final MarkerProperties<T> markerProperties);

    protected abstract void onPolygonPropertiesClick(final PolygonProperties<T> polygonProperties);

    protected abstract void configurePolygon(final PolygonProperties<T> polygonProperties, Polygon polygon);

    @Override
    public void addMarker(final MarkerProperties<T> markerProperties, final MarkerPool markerPool, final float mapZoom,
                          final boolean thisMarkerSelected, final boolean animateDrop) {

        final Marker marker = markerPool.get();
        Preconditions.checkNotNull(marker);
        Preconditions.checkNotNull(markerProperties);

        markerProperties.setMarker(marker);
        final Icon icon = getIcon(mIconFactory, markerProperties, thisMarkerSelected);
        markerProperties.setIcon(icon);

        marker.setIcon(icon.bitmapDescriptor);
        marker.setPosition(LatLongUtils.toLatLng(markerProperties.getLocation()));
        marker.setAnchor(icon.anchorU, icon.anchorV);
        marker.setZIndex(icon.zIndex);
        // Without the drop animation the marker stays hidden here; a later updateMarker call sets
        // its visibility.
        marker.setVisible(false);

        if (animateDrop) {
            marker.setVisible(true);
            // The animated value runs from 1 to 0, so the vertical anchor offset shrinks from 0.5
            // to 0 and the pin settles onto its position.
            ValueAnimator markerAnimation = ValueAnimator.ofFloat(1f, 0f);
            markerAnimation.setDuration(PIN_DROP_ANIMATION_DURATION);
            markerAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float animatedValue = (float) animation.getAnimatedValue();
                    marker.setAnchor(icon.anchorU, icon.anchorV + animatedValue * PIN_DROP_ANIMATION_HEIGHT);
                }
            });
            markerAnimation.start();
        }
        // Registered only after setup, so clicks resolve solely to fully configured markers.
        mMarkerPropertiesMap.put(marker, markerProperties);
    }


    @Override
    public void addPolygon(final PolygonProperties<T> polygonProperties, final GoogleMap googleMap) {
        // Hidden properties are skipped, and so are properties that already hold polygons, so
        // repeated calls draw nothing twice.
        if ((!polygonProperties.isVisible()) || polygonProperties.getPolygons() != null) {
            return;
        }

        if (googleMap == null) {
            return;
        }

        final List<Polygon> polygonList = new ArrayList<Polygon>();
        // Each inner list of points becomes its own polygon; for example, two point lists give a
        // list of two polygons under one key.
        for (final List<LatLong> points : polygonProperties.getPoints()) {
            final PolygonOptions multiPolygonOption = new PolygonOptions();
            for (LatLong point : points) {
                multiPolygonOption.add(LatLongUtils.toLatLng(point));
            }
            multiPolygonOption.visible(true);
            Polygon polygon = googleMap.addPolygon(multiPolygonOption);
            Preconditions.checkNotNull(polygon);
            configurePolygon(polygonProperties, polygon);
            polygonList.add(polygon);
        }
        mPolygonPropertiesMap.put(polygonList, polygonProperties);

        polygonProperties.setPolygons(polygonList);
    }

    @Override
    public void removeMarker(final MarkerProperties<T> markerProperties, final MarkerPool markerPool) {
        Preconditions.checkNotNull(markerProperties);

        final Marker existingMarker = markerProperties.getMarker();
        Preconditions.checkNotNull(existingMarker);

        mMarkerPropertiesMap.remove(existingMarker);
        // The marker goes back to the pool rather than being removed from the map; the pool
        // decides its reuse.
        markerPool.recycle(existingMarker);

        // if an Icon was used and has a bitmap, have the bitmap returned for recycling
        if (markerProperties.getIcon().pooledBitmap != null) {
            mIconFactory.recycleBitmap(markerProperties.getIcon().pooledBitmap);
        }


    }

    @Override
    public void removePolygon(final PolygonProperties<T> polygonProperties) {
        final List<Polygon> polygonList = polygonProperties.getPolygons();
        if (polygonList == null) {
            return;
        }
        for (final Polygon polygon : polygonList) {
            Preconditions.checkNotNull(polygon);
            polygon.remove();
        }
        mPolygonPropertiesMap.remove(polygonList);

        // Resetting lets a later addPolygon draw these properties again.
        polygonProperties.resetPolygons();
    }

    @Override
    public void updateMarker(final MarkerProperties<T> markerProperties, final float mapZoom,
                             final boolean thisMarkerSelected, final boolean shouldBeVisible) {
        Preconditions.checkNotNull(markerProperties);

        Marker marker = markerProperties.getMarker();
        Preconditions.checkNotNull(marker);

        // update will override existing icon and clean out objects
        Icon original = markerProperties.getIcon();

        Icon icon = getIcon(mIconFactory, markerProperties, thisMarkerSelected);
        markerProperties.setIcon(icon);

        marker.setIcon(icon.bitmapDescriptor);
        marker.setAnchor(icon.anchorU, icon.anchorV);
        marker.setZIndex(icon.zIndex);
        marker.setVisible(shouldBeVisible);

        // the bitmap of the replaced icon is returned for recycling
        if (original.pooledBitmap != null) {
            mIconFactory.recycleBitmap(original.pooledBitmap);
        }
    }

    @Override
    public void updatePolygon(final PolygonProperties<T> polygonProperties, final GoogleMap googleMap) {
        final List<Polygon> polygonList = polygonProperties.getPolygons();
        if (polygonList == null) {
            return;
        }
        for (final Polygon polygon : polygonProperties.getPolygons()) {
            // Visibility follows the owning layer, not the properties' own visible flag.
            polygon.setVisible(polygonProperties.getMapLayer().isVisible());
        }
    }
}
