package com.belvelix.realtor.listingdetailnextgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Point;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.belvelix.ldplib.R;
import com.belvelix.ldplib.card.map.FullScreenMapActivity;
import com.belvelix.realtor.main.TestMainApplication;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.standin.PlainMap;
import com.google.android.gms.maps.standin.ShadowMapView;
import com.google.android.gms.maps.standin.Taps;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;

/**
 * The listing's map card, on the host's map stand-in: it shows a pin at the listing's position, a tap on the map
 * opens the full-screen map of that listing, and a tap on its pin there opens the listing's address in the maps app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMainApplication.class, qualifiers = "w411dp-h891dp")
public class ListingMapCardTest {
    private static final LatLng PLACE = new LatLng(39.8, -89.6);
    private static final String DETAIL = "{\"property_id\":\"1234567890\",\"listing_id\":\"2345\","
            + "\"prop_status\":\"for_sale\",\"price\":350000,\"products\":[],\"address\":{\"line\":\"1 Main St\","
            + "\"city\":\"Springfield\",\"state_code\":\"IL\",\"postal_code\":\"62701\",\"lat\":39.8,\"lon\":-89.6}}";

    private static PlainMap mapOf(MapView view) {
        return ((ShadowMapView) Shadow.extract(view)).map();
    }

    @Test
    public void theMapCardShowsTheListingAndOpensItsFullScreenMap() {
        FullListingDetailActivity listing = FullListingDetailActivityTest.openListing(DETAIL);
        RecyclerView cards = listing.findViewById(R.id.ldp_cards_recycler_view);
        for (int i = 0; i < 40 && listing.findViewById(R.id.map_card) == null; i++) {
            cards.scrollBy(0, 500);
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        MapView card = listing.findViewById(R.id.map_card).findViewById(R.id.ldp_map_view);
        PlainMap map = mapOf(card);
        assertEquals(Collections.singletonList(PLACE), positions(map));

        Taps.tap(map.view(), new Point(20, 20));
        Intent fullScreen = shadowOf(listing).getNextStartedActivity();
        assertNotNull("a tap on the map card opened nothing", fullScreen);
        FullScreenMapActivity full = Robolectric.buildActivity(FullScreenMapActivity.class, fullScreen).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("1 Main St", ((Toolbar) full.findViewById(R.id.full_screen_map_toolbar)).getTitle().toString());
        PlainMap fullMap = mapOf(full.findViewById(R.id.full_screen_map_view));
        assertEquals(Collections.singletonList(PLACE), positions(fullMap));

        Taps.tap(fullMap.view(), fullMap.toScreen(PLACE));
        Intent directions = shadowOf(full).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, directions.getAction());
        assertEquals("geo:39.800000,-89.600000?q=1%20Main%20St%2C%20Springfield%2C%20IL%2062701",
                directions.getData().toString());
    }

    private static java.util.List<LatLng> positions(PlainMap map) {
        java.util.List<LatLng> positions = new java.util.ArrayList<>();
        for (Marker marker : map.visible(Marker.class)) {
            positions.add(marker.getPosition());
        }
        return positions;
    }
}
