package com.google.android.gms.maps.standin;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's side of the map stand-in (robolectric.properties): where Play services' map module is absent,
 * a SupportMapFragment gets a {@link PlainMap} as its map, handed to getMapAsync's callback on the main looper
 * as the module would, and the map's view in place of the module's "needs Google Play services" notice.
 */
@Implements(value = SupportMapFragment.class, isInAndroidSdk = false)
public class ShadowSupportMapFragment {
    private PlainMap map;

    @Implementation
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return map().surface(inflater.getContext());
    }

    @Implementation
    protected void getMapAsync(OnMapReadyCallback callback) {
        PlainMap plainMap = map();
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(plainMap.googleMap()));
    }

    /** This fragment's map. */
    public PlainMap map() {
        if (map == null) {
            map = new PlainMap();
        }
        return map;
    }
}
