/*
 * Turns each CameraUpdateFactory call the app makes into a PlainMap camera update. The factory
 * arguments are captured in a lambda over the map and given to PlainMap.cameraUpdate, so nothing
 * moves while the update is being built. Target and zoom changes go to moveCamera, bounds go to
 * fitBounds, and pixel offsets go to scrollBy.
 */
package com.google.android.gms.maps.standin;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's side of the map stand-in (robolectric.properties): the camera updates the app builds, as moves
 * of a {@link PlainMap}'s camera (Play services' map module would build them otherwise).
 */
@Implements(value = CameraUpdateFactory.class, isInAndroidSdk = false)
public class ShadowCameraUpdateFactory {

    @Implementation
    protected static CameraUpdate newLatLng(LatLng latLng) {
        // Only a target is given here, so zoom is passed as NaN; zoomTo below does the reverse and
        // passes a null target.
        return PlainMap.cameraUpdate(map -> map.moveCamera(latLng, Float.NaN));
    }

    @Implementation
    protected static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return PlainMap.cameraUpdate(map -> map.moveCamera(latLng, zoom));
    }

    @Implementation
    protected static CameraUpdate zoomTo(float zoom) {
        return PlainMap.cameraUpdate(map -> map.moveCamera(null, zoom));
    }

    @Implementation
    protected static CameraUpdate newCameraPosition(CameraPosition position) {
        // Only the position's target and zoom are passed on, so its tilt and bearing are dropped.
        return PlainMap.cameraUpdate(map -> map.moveCamera(position.target, position.zoom));
    }

    @Implementation
    protected static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return PlainMap.cameraUpdate(map -> map.fitBounds(bounds, padding));
    }

    @Implementation
    protected static CameraUpdate scrollBy(float xPixel, float yPixel) {
        return PlainMap.cameraUpdate(map -> map.scrollBy(xPixel, yPixel));
    }
}
