package com.belvelix.realtor.search.results.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belvelix.realtor.R;
import com.belvelix.realtor.listingdetailnextgen.FromTheStart;
import com.belvelix.realtor.main.StandInMainApplication;
import com.belvelix.realtor.main.ShadowWorkerFilter;
import com.belvelix.realtor.main.StandInSteps;
import com.belvelix.realtor.onboarding.OnBoardingSearchTest;
import com.belvelix.realtor.search.SearchMethod;
import com.belvelix.realtor.search.criteria.FormSearchCriteria;
import com.belvelix.realtor_core.javalib.model.domain.LatLong;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;

import server.Request;

/**
 * A commute search from the start: the open search panel's "Search by commute time" opens the commute panel, whose
 * destination field suggests the places that the typed text names (the Places stand-in, answered by the
 * app's location service, here the stand-in server); the picked place's position, with 30 minutes, asks the
 * commute service for the area reachable from it; the search then runs over that area (the service's
 * [longitude, latitude] ring read as latitude, longitude: 30 minutes' drive, 15 miles, around the place),
 * and the map (the host's map stand-in) shows the area and a pin at the destination, the search panel
 * closed. Its controls are tapped through the window at a phone's size: the with-traffic switch asks for
 * the area at 16:30; onboarding's "Search by commute time" opens the panel too, whose clear control
 * empties the destination and Close closes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInMainApplication.class, shadows = ShadowWorkerFilter.class, qualifiers = "w411dp-h891dp")
public class CommuteSearchTest {

    @Test
    public void aTypedAndPickedDestinationRunsTheSearchOverTheAreaTheCommuteServiceGives() {
        SearchResultsActivity activity = OnBoardingSearchTest.resultsFromOnboarding(R.id.on_boarding_location);
        StandInSteps.endViewAnimations(activity); // the search panel opens
        FromTheStart.tap(activity.findViewById(R.id.commute_search_card));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.srp_commute_panel_view_animator).getVisibility());

        EditText destination = activity.findViewById(R.id.srp_commute_panel_edit_text);
        FromTheStart.tap(destination);
        destination.setText("Austin Unified");
        ListView suggestions = activity.findViewById(R.id.srp_commute_panel_location_list);
        StandInSteps.idleUntil(() -> suggestions.getChildCount() > 0);
        assertTrue("no suggestions for the typed text", suggestions.getChildCount() > 0);
        View district = suggestions.getChildAt(0);
        assertEquals("Austin Unified School District, Austin, TX", ((TextView) district.findViewById(R.id.location)).getText().toString());
        FromTheStart.tap(district);
        StandInSteps.idleUntil(() -> destination.getText().toString().startsWith("Austin Unified School District, Austin"));
        FromTheStart.tap(activity.findViewById(R.id.srp_commute_panel_with_traffic_switch));
        FromTheStart.tap(activity.findViewById(R.id.srp_commute_panel_go_btn));

        // the district's position in the stand-in's data; with traffic: the time of day 16:30
        Request asked = StandInSteps.awaitRequest("GET /api/v1/commute_time?", "lat=30.27&lon=-97.75&interval_in_seconds=1800&tod=990");
        assertNotNull("the picked place's commute area was not asked for", asked);
        StandInSteps.idleUntil(() -> ((FormSearchCriteria) activity.getSearchCriteria()).getSearchMethod() == SearchMethod.COMMUTE);
        assertFalse("Go left the search panel open over the results", activity.getSrpSearchPanel().isSearchPanelOpen());
        FormSearchCriteria criteria = (FormSearchCriteria) activity.getSearchCriteria();
        assertEquals(SearchMethod.COMMUTE, criteria.getSearchMethod());
        List<LatLong> area = criteria.getLocationCriteria().getSearchPolygon();
        assertEquals(17, area.size()); // 16 corners, the ring closed
        assertEquals(new LatLong(30.48739, -97.75), area.get(0)); // 15 miles north
        assertEquals(new LatLong(30.27, -97.49829), area.get(4)); // 15 miles east
        assertEquals("Austin Unified School District, Austin, TX", criteria.getLocationCriteria().getCommutePlace().getAddress());

        PlainMap map = ((ShadowSupportMapFragment) Shadow.extract(((SearchResultsMap) activity.mSearchResultsMapInterface)
                .getChildFragmentManager().findFragmentByTag("SearchResultsMapFragment"))).map();
        StandInSteps.idleUntil(() -> !map.visible(Polygon.class).isEmpty());
        assertEquals(1, map.visible(Polygon.class).size());
        List<LatLng> shown = map.visible(Polygon.class).get(0).getPoints();
        assertEquals(area.size(), shown.size());
        assertEquals(new LatLng(30.48739, -97.75), shown.get(0));
        StandInSteps.idleUntil(() -> map.visible(Marker.class).stream().anyMatch(pin -> pin.getPosition().equals(new LatLng(30.27, -97.75))));
        assertTrue(map.visible(Marker.class).stream().anyMatch(pin -> pin.getPosition().equals(new LatLng(30.27, -97.75))));
    }

    @Test
    public void theClearControlEmptiesTheDestinationAndCloseClosesThePanel() {
        SearchResultsActivity activity = OnBoardingSearchTest.resultsFromOnboarding(R.id.btn_search_by_commute);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.srp_commute_panel_view_animator).getVisibility());
        EditText destination = activity.findViewById(R.id.srp_commute_panel_edit_text);
        FromTheStart.tap(destination);
        destination.setText("Austin Unified");
        FromTheStart.tap(activity.findViewById(R.id.srp_commute_panel_toolbar_clear));
        assertEquals("", destination.getText().toString());

        FromTheStart.tap(activity.findViewById(R.id.srp_commute_panel_cancel_btn));
        assertEquals(View.GONE, activity.findViewById(R.id.srp_commute_panel_view_animator).getVisibility());
    }
}
