package com.belvelix.realtor.listingdetailnextgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.belvelix.ldplib.R;
import com.belvelix.ldplib.card.map.FullScreenMapActivity;
import com.belvelix.realtor.main.StandInMainApplication;
import com.belvelix.realtor.search.results.activity.SearchResultsActivity;
import com.belvelix.realtor.splash.SplashActivity;
import com.belvelix.searchresults.SearchResultsMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.standin.PlainMap;
import com.google.android.gms.maps.standin.ShadowMapView;
import com.google.android.gms.maps.standin.ShadowSupportMapFragment;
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
 * The listing's map card, from the start (a search link through the launcher, then a pin's card on the results
 * map) against the app's servers (the stand-in), on the host's map stand-in: it shows a pin at the listing's
 * position, a tap on the map opens the full-screen map of that listing, and a tap on its pin there opens the
 * listing's address in the maps app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInMainApplication.class)
public class ListingMapCardTest {
    // 1204 Barton Springs Rd, Austin, in stubs/server/data.json
    private static final LatLng PLACE = new LatLng(30.262, -97.761);

    private static PlainMap mapOf(MapView view) {
        return ((ShadowMapView) Shadow.extract(view)).map();
    }

    @Test
    public void theMapCardShowsTheListingAndOpensItsFullScreenMap() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.obdato.com/realestateandhomes-search/Austin_TX"))).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        SearchResultsActivity results = Robolectric.buildActivity(SearchResultsActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        PlainMap resultsMap = ((ShadowSupportMapFragment) Shadow.extract(((SearchResultsMap) results.mSearchResultsMapInterface)
                .getChildFragmentManager().findFragmentByTag("SearchResultsMapFragment"))).map();
        for (int i = 0; i < 2000 && resultsMap.visible(Marker.class).size() < 3; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Taps.tap(resultsMap.view(), resultsMap.toScreen(PLACE));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View pinCard = results.findViewById(com.belvelix.realtor.R.id.card_pager_property);
        Taps.tap(pinCard, new Point(pinCard.getWidth() / 2, pinCard.getHeight() / 2));
        FullListingDetailActivity listing = Robolectric.buildActivity(FullListingDetailActivity.class,
                shadowOf(results).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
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
        assertEquals("1204 Barton Springs Rd", ((Toolbar) full.findViewById(R.id.full_screen_map_toolbar)).getTitle().toString());
        PlainMap fullMap = mapOf(full.findViewById(R.id.full_screen_map_view));
        assertEquals(Collections.singletonList(PLACE), positions(fullMap));

        Taps.tap(fullMap.view(), fullMap.toScreen(PLACE));
        Intent directions = shadowOf(full).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, directions.getAction());
        assertEquals("geo:30.262000,-97.761000?q=1204%20Barton%20Springs%20Rd%2C%20Austin%2C%20TX%2078704",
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
