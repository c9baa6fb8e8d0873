package com.belvelix.realtor.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belvelix.realtor.R;
import com.belvelix.realtor.listingdetailnextgen.FromTheStart;
import com.belvelix.realtor.main.StandInMainApplication;
import com.belvelix.realtor.main.StandInSteps;
import com.belvelix.realtor.search.results.activity.SearchResultsActivity;
import com.belvelix.realtor.splash.SplashActivity;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.searchresults.SearchResultsMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.standin.PlainMap;
import com.google.android.gms.maps.standin.ShadowSupportMapFragment;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;

import server.Request;

/**
 * A first launch goes to onboarding; its search box opens the results screen on the search panel,
 * where a typed city's suggestion (the stand-in server's autocomplete) runs that city's search: the
 * list shows the stand-in's homes for sale there and the map a pin at each; a city typed with its
 * state's name in full and searched runs that city's search too. Its commute button
 * opens the commute panel instead; "Homes near me" searches the area around the device's position,
 * with no place lookup's progress bar over its results.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInMainApplication.class, qualifiers = "w411dp-h891dp")
public class OnBoardingSearchTest {

    /** The results screen that onboarding's button opens on a first launch from the splash screen. */
    public static SearchResultsActivity resultsFromOnboarding(int onboardingButton) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent onboarding = shadowOf(splash).getNextStartedActivity();
        assertEquals(OnBoardingActivity.class.getName(), onboarding.getComponent().getClassName());
        OnBoardingActivity onBoardingActivity = Robolectric.buildActivity(OnBoardingActivity.class, onboarding).setup().get();
        onBoardingActivity.findViewById(onboardingButton).performClick();
        return Robolectric.buildActivity(SearchResultsActivity.class,
                shadowOf(onBoardingActivity).getNextStartedActivity()).setup().get();
    }

    @Test
    public void theSearchBoxRunsTheTypedCitysSearch() {
        SearchResultsActivity results = resultsFromOnboarding(R.id.on_boarding_location);
        StandInSteps.endViewAnimations(results);
        assertTrue(results.getSrpSearchPanel().isSearchPanelOpen());

        EditText box = results.findViewById(R.id.search_edit_text);
        FromTheStart.tap(box);
        box.setText("Austin");
        ListView suggestions = results.findViewById(R.id.location_list);
        StandInSteps.idleUntil(() -> suggestions.getAdapter().getCount() > 0);
        View austin = suggestions.getAdapter().getView(0, null, suggestions);
        String picked = ((TextView) austin.findViewById(R.id.location)).getText().toString();
        assertTrue(picked, picked.startsWith("Austin, ") && picked.endsWith(", TX")); // the city's suggestion
        suggestions.performItemClick(austin, 0, 0);
        StandInSteps.endViewAnimations(results);

        Request search = StandInSteps.awaitRequest("GET /api/v1/properties?", "city=Austin&state_code=TX");
        assertNotNull("the typed city's search did not reach the server", search);
        // the city's three homes for sale (it has rentals and a sold home too)
        StandInSteps.idleUntil(() -> results.getSearchResults().getSearchTotal() == 3);
        assertEquals(3, results.getSearchResults().getSearchTotal());
        assertFalse(results.getSrpSearchPanel().isSearchPanelOpen());
        assertFalse(results.findViewById(R.id.search_autocomplete_card).isShown());
        assertEquals(picked, results.getSearchCriteria().getDescription());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // the bottom bar names each tab, not only the selected one
        assertEquals(List.of("Search", "My Homes", "Notifications", "Account"),
                FromTheStart.texts(results.findViewById(R.id.srp_bottom_navigation)));
        // the first row shows the first home's price and its city and state
        assertEquals("525,000", ((TextView) results.findViewById(R.id.priceTextView)).getText().toString());
        assertEquals("Austin, TX 78704",
                ((TextView) results.findViewById(R.id.city_state_address_text_view)).getText().toString());
        // the map shows a pin at each home
        StandInSteps.idleUntil(() -> pins(results).size() == 3);
        assertEquals(Set.of(new LatLng(30.262, -97.761), new LatLng(30.265, -97.746), new LatLng(30.248, -97.779)), pins(results));

        // a city typed with its state's name and searched: that city's home
        FromTheStart.tapTitle(results);
        StandInSteps.endViewAnimations(results);
        FromTheStart.tap(box);
        box.setText("Boise, Idaho");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StandInSteps.endViewAnimations(results);
        assertNotNull(StandInSteps.awaitRequest("GET /api/v1/properties?", "city=Boise&state_code=ID"));
        StandInSteps.idleUntil(() -> results.getSearchResults().getSearchTotal() == 1);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("Boise, ID", results.getSearchCriteria().getDescription());
        assertEquals("489,000", ((TextView) results.findViewById(R.id.priceTextView)).getText().toString());
        assertEquals("Boise, ID 83702", ((TextView) results.findViewById(R.id.city_state_address_text_view)).getText().toString());
    }

    private static Set<LatLng> pins(SearchResultsActivity results) {
        PlainMap map = ((ShadowSupportMapFragment) Shadow.extract(((SearchResultsMap) results.mSearchResultsMapInterface)
                .getChildFragmentManager().findFragmentByTag("SearchResultsMapFragment"))).map();
        Set<LatLng> pins = new HashSet<>();
        for (Marker pin : map.visible(Marker.class)) {
            pins.add(pin.getPosition());
        }
        return pins;
    }

    @Test
    public void homesNearMeShowsTheHomesAroundTheDevicesPosition() {
        // the device's last known position, in Denver (the location manager's passive provider has it)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Location position = new Location(LocationManager.GPS_PROVIDER);
        position.setLatitude(39.72);
        position.setLongitude(-104.99);
        position.setTime(System.currentTimeMillis());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(position);

        SearchResultsActivity results = resultsFromOnboarding(R.id.btn_search_by_location);

        Request search = StandInSteps.awaitRequest("GET /api/v1/properties?", "loc=");
        assertNotNull("the nearby search did not reach the server", search);
        // the list shows Denver's two homes for sale near the position, not Austin's, Portland's or Boise's
        StandInSteps.idleUntil(() -> results.getSearchResults().getSearchTotal() == 2);
        Set<String> shown = new HashSet<>();
        for (RealtyEntity home : results.getSearchResults()) {
            shown.add(home.getPropertyIndex().getPropertyId());
        }
        assertEquals(Set.of("1000020001", "1000020002"), shown);
        // no place lookup has run: its progress bar doesn't show over the toolbar
        assertFalse(results.findViewById(R.id.search_panel_custom_progress_bar).isShown());
    }
}
