package com.belvelix.realtor.search.results.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.belvelix.realtor.R;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.main.StandInMainApplication;
import com.belvelix.realtor.search.SearchMethod;
import com.belvelix.realtor.search.criteria.FormSearchCriteria;
import com.belvelix.realtor.search.results.SearchIntents;
import com.belvelix.realtor_core.javalib.model.domain.LatLong;
import com.belvelix.realtor_core.javalib.model.responses.GooglePlace;
import com.belvelix.searchresults.SearchResultsMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.standin.PlainMap;
import com.google.android.gms.maps.standin.ShadowSupportMapFragment;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;

import server.Request;
import server.Server;

/**
 * A commute search from the results screen: the commute panel opens, and a destination with 30
 * minutes in traffic asks the commute service (the app's servers, here the stand-in) for the area
 * reachable from it; the search then runs over that area (the service's [longitude, latitude]
 * ring read as latitude, longitude: 30 minutes' drive, 15 miles, around the place), and the map
 * (the host's map stand-in) shows the area and a pin at the destination.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInMainApplication.class)
public class CommuteSearchTest {

    @Test
    public void aCommuteSearchRunsOverTheAreaTheCommuteServiceGives() throws Exception {
        SearchIntents searchIntents = new SearchIntents(MainApplication.getInstance().getRecentSearchManager());
        SearchResultsActivity activity = Robolectric.buildActivity(SearchResultsActivity.class,
                searchIntents.intentForDefaultSearch(true)).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        activity.showCommutePanel(null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.srp_commute_panel_view_animator).getVisibility());

        GooglePlace place = new GooglePlace();
        place.setAddress("1 Congress Ave, Austin, TX");
        place.setLatLng(new LatLong(30.27, -97.74));
        activity.onCommuteSearch(place, 30, true);

        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(20);
        while (((FormSearchCriteria) activity.getSearchCriteria()).getSearchMethod() != SearchMethod.COMMUTE
                && System.nanoTime() < deadline) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        Request asked = Server.running().requests().stream()
                .filter(request -> request.path().equals("/api/v1/commute_time")).findFirst().get();
        assertTrue(asked.rawQuery(),
                asked.rawQuery().contains("lat=30.27&lon=-97.74&interval_in_seconds=1800&tod=990&transportation_type=drive"));
        FormSearchCriteria criteria = (FormSearchCriteria) activity.getSearchCriteria();
        assertEquals(SearchMethod.COMMUTE, criteria.getSearchMethod());
        List<LatLong> area = criteria.getLocationCriteria().getSearchPolygon();
        assertEquals(17, area.size()); // 16 corners, the ring closed
        assertEquals(new LatLong(30.48739, -97.74), area.get(0)); // 15 miles north
        assertEquals(new LatLong(30.27, -97.48829), area.get(4)); // 15 miles east
        assertEquals(place.getAddress(), criteria.getLocationCriteria().getCommutePlace().getAddress());

        PlainMap map = ((ShadowSupportMapFragment) Shadow.extract(((SearchResultsMap) activity.mSearchResultsMapInterface)
                .getChildFragmentManager().findFragmentByTag("SearchResultsMapFragment"))).map();
        for (int i = 0; i < 200 && map.visible(Polygon.class).isEmpty(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        assertEquals(1, map.visible(Polygon.class).size());
        List<LatLng> shown = map.visible(Polygon.class).get(0).getPoints();
        assertEquals(area.size(), shown.size());
        assertEquals(new LatLng(30.48739, -97.74), shown.get(0));
        assertTrue(map.visible(Marker.class).stream().anyMatch(pin -> pin.getPosition().equals(new LatLng(30.27, -97.74))));
    }
}
