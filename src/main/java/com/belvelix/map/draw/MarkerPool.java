package com.belvelix.map.draw;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayDeque;

/**
 * Reuses hidden markers instead of adding and removing them on the map. Up to the pool size
 * recycled markers are kept hidden for reuse; any beyond that are removed from the map.
 */
public class MarkerPool {

    private final GoogleMap mGoogleMap;
    private final int mPoolSize;
    private final ArrayDeque<Marker> mPool = new ArrayDeque<>();

    public MarkerPool(GoogleMap googleMap, int poolSize) {
        mGoogleMap = googleMap;
        mPoolSize = poolSize;
    }

    /**
     * Returns a hidden marker: a recycled one when available, else a new one added to the map.
     */
    public Marker get() {
        Marker marker = mPool.poll();
        if (marker != null) {
            return marker;
        }
        return mGoogleMap.addMarker(new MarkerOptions().position(new LatLng(0, 0)).visible(false));
    }

    public void recycle(Marker marker) {
        if (marker == null) {
            return;
        }
        if (mPool.size() < mPoolSize) {
            marker.setVisible(false);
            mPool.push(marker);
        } else {
            marker.remove();
        }
    }
}
