/*
 * Forwards location updates to a listener held only through a weak reference, so this wrapper does
 * not by itself keep that listener reachable once it is registered.
 */
package com.belvelix.signsnapstreetpeek;

import android.location.Location;

import com.google.android.gms.location.LocationListener;

import java.lang.ref.WeakReference;

public class WeakSignSnapStreetPeekLocationListener implements LocationListener {

    private final WeakReference<LocationListener> listenerRef;

    public WeakSignSnapStreetPeekLocationListener(LocationListener listener) {
        listenerRef = new WeakReference<>(listener);
    }

    @Override
    public void onLocationChanged(Location location) {
        // After the wrapped listener has been garbage collected, each update is dropped silently.
        if (listenerRef.get() == null) {
            return;
        }

        listenerRef.get().onLocationChanged(location);
    }
}
