package com.google.android.gms.maps.standin;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * The host's side of the map stand-in (robolectric.properties): where Play services' map module is absent,
 * a MapView gets a {@link PlainMap} as its map, handed to getMapAsync's callback on the main looper as the
 * module would, and the map's view in place of the module's "needs Google Play services" notice.
 */
@Implements(value = MapView.class, isInAndroidSdk = false)
public class ShadowMapView extends ShadowViewGroup {
    @RealObject
    private MapView view;
    private PlainMap map;

    @Implementation
    protected void onCreate(Bundle savedInstanceState) {
        view.addView(map().surface(view.getContext()), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Implementation
    protected void getMapAsync(OnMapReadyCallback callback) {
        PlainMap plainMap = map();
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(plainMap.googleMap()));
    }

    /** This view's map. */
    public PlainMap map() {
        if (map == null) {
            map = new PlainMap();
        }
        return map;
    }
}
