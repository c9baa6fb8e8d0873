/*
 * Checks a listing's map card on the host's map (PlainMap, reached through ShadowMapView and
 * ShadowSupportMapFragment): what it draws and where a tap leads. Covered are the marker at the
 * listing's position, the full-screen map with its links to the maps app, the noise and flood
 * layers and their legends, the satellite and school layers, the directions button's location
 * request, and the card of a listing with no position. Each test first reaches the listing from a
 * search, either by hand through the splash screen and the results map, or through FromTheStart's
 * helpers, then scrolls to the card. Map state is read with positions and PlainMap.visible, layer
 * state through ISettings, and layout through window locations and FromTheStart.topmostAt.
 * austinResultsWithLayers and switchInMapOptions hold the shared steps of turning the remote flags
 * on and toggling a switch in the options popup.
 */
package com.belvelix.realtor.listingdetailnextgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.belvelix.ldplib.R;
import com.belvelix.ldplib.card.map.FullScreenMapActivity;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.main.StandInMainApplication;
import com.belvelix.realtor.search.results.activity.SearchResultsActivity;
import com.belvelix.realtor.splash.SplashActivity;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.RemoteConfig;
import com.belvelix.searchresults.SearchResultsMap;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.standin.PlainMap;
import com.google.android.gms.maps.standin.ShadowMapView;
import com.google.android.gms.maps.standin.ShadowSupportMapFragment;
import com.google.android.gms.maps.standin.Taps;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;

/**
 * The listing's map card, from the start (a search link through the launcher, then a pin's card on the results
 * map) against the app's servers (the stand-in), on the host's map stand-in: it shows a pin at the listing's
 * position, a tap on the map opens the full-screen map of that listing (its address and an Up arrow on the toolbar,
 * the map under it), where a tap on its pin or on Get directions, not elsewhere on the map, opens the
 * listing's address in the maps app. With the noise and flood layers on (remote flags), a layer switched on in the
 * card's map options shows its legend, whose close button takes the layer off again. The card holds none of the
 * options' switches itself, and a listing opened with noise on shows the noise legend over the map, with no blank band.
 * A listing with no position to map reads so on the card, with none of the map's views, from its row or with Next.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInMainApplication.class)
public class ListingMapCardTest {
    // 1204 Barton Springs Rd, Austin, in stubs/server/data.json
    private static final LatLng PLACE = new LatLng(30.262, -97.761);

    /**
     * Pulls the PlainMap out of the Robolectric shadow of a MapView, so markers, overlays, screen
     * points and the GoogleMap's type can be queried.
     */
    private static PlainMap mapOf(MapView view) {
        return ((ShadowMapView) Shadow.extract(view)).map();
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theMapCardShowsTheListingAndOpensItsFullScreenMap() throws Exception {
        // The search starts from a VIEW intent, as if a link had been opened from outside, so the
        // splash screen routes it. Idling three seconds lets the splash start the results
        // activity, which is then built from that started intent.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.obdato.com/realestateandhomes-search/Austin_TX"))).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        SearchResultsActivity results = Robolectric.buildActivity(SearchResultsActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        // The results map fragment is looked up by its tag among the results map's child
        // fragments, and its shadow holds the PlainMap.
        PlainMap resultsMap = ((ShadowSupportMapFragment) Shadow.extract(((SearchResultsMap) results.mSearchResultsMapInterface)
                .getChildFragmentManager().findFragmentByTag("SearchResultsMapFragment"))).map();
        // Waits for at least three markers on the results map, for at most 2000 rounds of a 10 ms
        // sleep plus 20 ms of looper time, which is about 20 s of sleeping in all.
        for (int i = 0; i < 2000 && resultsMap.visible(Marker.class).size() < 3; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // A tap at PLACE's screen point on the results map selects the listing's pin, which brings
        // up its card in the pager.
        Taps.tap(resultsMap.view(), resultsMap.toScreen(PLACE));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View pinCard = results.findViewById(com.belvelix.realtor.R.id.card_pager_property);
        // The card is tapped in its middle, and the listing activity is built from the intent the
        // results screen started.
        Taps.tap(pinCard, new Point(pinCard.getWidth() / 2, pinCard.getHeight() / 2));
        FullListingDetailActivity listing = Robolectric.buildActivity(FullListingDetailActivity.class,
                shadowOf(results).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        RecyclerView cards = listing.findViewById(R.id.ldp_cards_recycler_view);
        // The cards sit in a RecyclerView, so the map card exists only once it has been scrolled
        // into the list. The loop scrolls up to 40 times by 500 px, idling 200 ms after each
        // scroll.
        for (int i = 0; i < 40 && listing.findViewById(R.id.map_card) == null; i++) {
            cards.scrollBy(0, 500);
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        MapView card = listing.findViewById(R.id.map_card).findViewById(R.id.ldp_map_view);
        PlainMap map = mapOf(card);
        // With no layers on, the card's map holds exactly one marker, at PLACE.
        assertEquals(Collections.singletonList(PLACE), positions(map));

        // A tap at (20, 20) inside the card's map view must start the full-screen activity, and
        // the test builds that activity from the same intent.
        Taps.tap(map.view(), new Point(20, 20));
        Intent fullScreen = shadowOf(listing).getNextStartedActivity();
        assertNotNull("a tap on the map card opened nothing", fullScreen);
        FullScreenMapActivity full = Robolectric.buildActivity(FullScreenMapActivity.class, fullScreen).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Toolbar toolbar = full.findViewById(R.id.full_screen_map_toolbar);
        // The title is found by its TextView text and the Up arrow as an ImageButton with no text
        // given. Both must also be the topmost view at their own spots.
        View title = FromTheStart.toolbarChild(toolbar, TextView.class, "1204 Barton Springs Rd");
        View up = FromTheStart.toolbarChild(toolbar, ImageButton.class, null);
        assertTrue("the toolbar shows no address or Up arrow", title != null && up != null
                && FromTheStart.topmostAt(title) == title && FromTheStart.topmostAt(up) == up);
        MapView mapView = full.findViewById(R.id.full_screen_map_view);
        PlainMap fullMap = mapOf(mapView);
        assertEquals(Collections.singletonList(PLACE), positions(fullMap));
        View root = toolbar.getRootView();
        int[] m = new int[2];
        mapView.getLocationInWindow(m);
        int[] t = new int[2];
        toolbar.getLocationInWindow(t);
        View content = full.findViewById(android.R.id.content);
        int[] c = new int[2];
        content.getLocationInWindow(c);
        // The map must start at the toolbar's bottom edge, end at the content view's bottom and
        // span the content's width. For example, a toolbar at y 0 that is 56 px tall puts the
        // map's top at y 56.
        assertTrue("the map does not take the screen under the toolbar: y " + m[1] + "-" + (m[1] + mapView.getHeight()),
                m[1] == t[1] + toolbar.getHeight() && m[1] + mapView.getHeight() == c[1] + content.getHeight()
                && mapView.getWidth() == content.getWidth());
        // toScreen gives the pin's point inside the map view, so the map's window offset is added
        // to get the window coordinates used for the root-level tap and the hit test.
        Point pin = fullMap.toScreen(PLACE);
        pin.offset(m[0], m[1]);
        assertTrue("the pin is not on the shown map at " + pin, FromTheStart.topmostAt(root, pin.x, pin.y) == fullMap.view());

        Taps.tap(root, new Point(m[0] + 40, m[1] + 40)); // the map away from the pin and the control
        // getNextStartedActivity also takes the intent off Robolectric's queue, so a stray intent
        // from this tap cannot reach the maps checks below.
        assertNull("a tap on the map started " + shadowOf(full).peekNextStartedActivity(), shadowOf(full).getNextStartedActivity());
        TextView directions = full.findViewById(R.id.full_screen_map_directions);
        assertTrue("the directions control shows no word", "Get directions".contentEquals(directions.getText())
                && FromTheStart.topmostAt(directions) == directions);
        // Both taps go through the same checks, so the pin and the directions control must each
        // start the identical geo intent. Each getNextStartedActivity call takes its intent before
        // the next tap runs.
        for (Runnable tap : new Runnable[]{() -> Taps.tap(root, pin), () -> FromTheStart.tap(directions)}) {
            tap.run(); // the pin, then the directions control, open the listing's address in the maps app
            Intent maps = shadowOf(full).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, maps.getAction());
            // The geo URI carries the coordinates to six decimals and the listing's full address,
            // percent-encoded, as its query.
            assertEquals("geo:30.262000,-97.761000?q=1204%20Barton%20Springs%20Rd%2C%20Austin%2C%20TX%2078704",
                    maps.getData().toString());
        }
        FromTheStart.tap(up);
        // Up must finish the full-screen activity, not start another one.
        assertTrue("Up did not return to the listing", full.isFinishing());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aLayerSwitchedOnShowsItsLegendWhoseCloseButtonTurnsItOff() {
        // This is the app-wide ISettings the layer switches write to. Both layer flags are read
        // from it after each toggle.
        ISettings settings = MainApplication.getInstance().getSettings();
        SearchResultsActivity results = austinResultsWithLayers();
        FullListingDetailActivity listing = FromTheStart.openRow(results, "1204 Barton Springs Rd");
        View card = FromTheStart.scrollToCard(listing, R.id.map_card);
        PlainMap map = mapOf(card.findViewById(R.id.ldp_map_view));
        // Each row holds a layer's switch, its legend and the legend's close button, used below as
        // layer[0], layer[1] and layer[2].
        int[][] layers = {{R.id.map_noise_switch, R.id.noise_heat_map_legend, R.id.noise_heat_map_legend_close_button},
                {R.id.map_flood_switch, R.id.flood_heat_map_legend, R.id.flood_heat_map_legend_close_button}};
        for (int[] layer : layers) {
            String name = card.getResources().getResourceEntryName(layer[0]);
            switchInMapOptions(card, layer[0]);
            // The flag checked depends on which switch was tapped. Exactly one tile overlay must
            // then be on the map.
            assertTrue(name + " did not turn its layer on", layer[0] == R.id.map_noise_switch
                    ? settings.isNoiseLayerVisibleOnLDP() : settings.isFloodLayerVisibleOnLDP());
            assertEquals(1, map.visible(TileOverlay.class).size());

            View legend = card.findViewById(layer[1]);
            int[] at = new int[2];
            legend.getLocationInWindow(at);
            float dp = legend.getResources().getDisplayMetrics().density;
            // The legend must be shown, drawn over a background, at most 64 dp tall and wholly
            // inside the window. At a density of 2.625, for example, the limit is 168 px.
            assertTrue(name + ": the legend is not a small shape shown in the window: " + legend.getHeight() + " px at y " + at[1],
                    legend.isShown() && legend.getBackground() != null && legend.getHeight() > 0 && legend.getHeight() <= 64 * dp
                    && at[1] >= 0 && at[1] + legend.getHeight() <= legend.getRootView().getHeight());
            View close = card.findViewById(layer[2]);
            View word = FromTheStart.topmostAt(close); // what the eye meets on the close button
            // The view on top at the close button must be a TextView reading Close, so that word
            // is what the eye meets there.
            assertTrue(name + ": the close button shows no word", close.getHeight() > 0 && word instanceof TextView
                    && "Close".contentEquals(((TextView) word).getText()));

            FromTheStart.tap(close);
            // Both flags must be off after the close, so the second row starts with no layer on.
            assertFalse(name + ": its layer stayed on", settings.isNoiseLayerVisibleOnLDP() || settings.isFloodLayerVisibleOnLDP());
            assertTrue(map.visible(TileOverlay.class).isEmpty());
            assertFalse(name + ": its legend stayed", legend.isShown());
        }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theCardHoldsNoIdleSwitchAndASecondListingOpenedWithNoiseOnShowsItsLegendOverTheMap() {
        ISettings settings = MainApplication.getInstance().getSettings();
        SearchResultsActivity results = austinResultsWithLayers();
        FullListingDetailActivity first = FromTheStart.openRow(results, "1204 Barton Springs Rd");
        View card = FromTheStart.scrollToCard(first, R.id.map_card);
        // views walks the whole card. No visible SwitchCompat and no visible tag_new view may
        // appear in it, since the switches belong to the options popup.
        for (View view : views(card)) {
            assertFalse("the card shows a switch or label that does nothing: " + view,
                    view.isShown() && (view instanceof SwitchCompat || view.getId() == R.id.tag_new));
        }
        // Noise is turned on from the first listing and stays on in settings after Back returns to
        // the results.
        switchInMapOptions(card, R.id.map_noise_switch);
        assertTrue(settings.isNoiseLayerVisibleOnLDP());
        first.onBackPressed();

        // The second listing opens with the setting already on, so its noise legend must be shown
        // at once and lie within the map's vertical span.
        card = FromTheStart.scrollToCard(FromTheStart.openRow(results, "301 W 2nd St Unit 1205"), R.id.map_card);
        View map = card.findViewById(R.id.ldp_map_view);
        assertTrue("the noise legend is not shown over the map", card.findViewById(R.id.noise_heat_map_legend).isShown()
                && within(card.findViewById(R.id.noise_heat_map_legend), map));
        for (View view : views(card)) { // a hidden view that keeps its space leaves a blank band
            // An INVISIBLE view that has height is allowed only when it lies within the map's
            // span, where it sits over the map instead of adding a band.
            assertFalse("a blank band: " + view, view.getVisibility() == View.INVISIBLE
                    && view.getHeight() > 0 && !within(view, map));
        }
    }

    /**
     * From the start, Austin's homes; no remote config server answers here, so the noise and flood layers are switched
     * on as a fetched config would, once the start's own fetch (which leaves the flood layer off) has been applied.
     */
    private static SearchResultsActivity austinResultsWithLayers() {
        SearchResultsActivity results = FromTheStart.austinResults(false);
        // The RemoteConfig is built on the application's own settings, so the flags it applies
        // reach the same ISettings the tests read.
        new RemoteConfig(MainApplication.getInstance(), MainApplication.getInstance().getSettings())
                .setFloodLayerEnabled(true).setNoiseLayerEnabled(true).apply();
        return results;
    }

    /** A finger's tap on MAP OPTIONS, one on the switch in the options, and one on MAP OPTIONS again to close them. */
    private static void switchInMapOptions(View card, int switchId) {
        // The options open in a popup window, and the latest popup the application shows is the
        // one just opened.
        FromTheStart.tap(card.findViewById(R.id.map_options_button));
        FromTheStart.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(switchId));
        FromTheStart.tap(card.findViewById(R.id.map_options_button));
    }

    /**
     * Returns true when the view's vertical span in window coordinates lies inside the map's. Only
     * y is compared, so a view beside the map still counts. For example, a view at y 300 that is
     * 40 px tall is within a map at y 200 that is 400 px tall (300 ≥ 200 and 340 ≤ 600).
     */
    private static boolean within(View view, View map) {
        int[] at = new int[2];
        int[] m = new int[2];
        view.getLocationInWindow(at);
        map.getLocationInWindow(m);
        return at[1] >= m[1] && at[1] + view.getHeight() <= m[1] + map.getHeight();
    }

    /**
     * Collects the view and all its descendants depth first, the view itself first. For a view
     * that is not a ViewGroup, the loop condition fails at once and the list holds only that view.
     */
    private static java.util.List<View> views(View view) {
        java.util.List<View> views = new java.util.ArrayList<>(Collections.singletonList(view));
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            views.addAll(views(((ViewGroup) view).getChildAt(i)));
        }
        return views;
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theDirectionsButtonReadsItsWordAndATapAsksForTheLocation() {
        FullListingDetailActivity listing = FromTheStart.openRow(FromTheStart.austinResults(false), "1204 Barton Springs Rd");
        // This is the card's own directions button, not the full-screen map's control.
        TextView directions = FromTheStart.scrollToCard(listing, R.id.map_card).findViewById(R.id.directions_button);
        int[] at = new int[2];
        directions.getLocationInWindow(at);
        // The button must read Get directions, be the topmost view at its spot, and lie wholly
        // within the window's height.
        assertTrue("the directions button shows no word: '" + directions.getText() + "' at y " + at[1],
                "Get directions".contentEquals(directions.getText()) && FromTheStart.topmostAt(directions) == directions
                && at[1] >= 0 && at[1] + directions.getHeight() <= directions.getRootView().getHeight());

        FromTheStart.tap(directions); // MapCard asks for the location, to launch the directions from it
        // The last permission request must include fine location. No answer is given to it in the
        // test, so the button is checked below in its waiting state.
        assertTrue(Arrays.asList(shadowOf(listing).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.ACCESS_FINE_LOCATION));
        // While it waits for the location, the button reads Locating and is disabled.
        assertEquals("Locating", directions.getText().toString());
        assertFalse(directions.isEnabled());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void eachMapOptionSwitchIsWholeInThePopupAndSatelliteViewTurnsTheMapToSatellite() {
        ISettings settings = MainApplication.getInstance().getSettings();
        SearchResultsActivity results = austinResultsWithLayers();
        View card = FromTheStart.scrollToCard(FromTheStart.openRow(results, "1204 Barton Springs Rd"), R.id.map_card);
        PlainMap map = mapOf(card.findViewById(R.id.ldp_map_view));
        FromTheStart.tap(card.findViewById(R.id.map_options_button));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View options = popup.getContentView();
        int[] origin = new int[2];
        // Each switch's position is taken relative to the options view's window origin. Each must
        // then fit within both the content view and the popup, whichever is smaller, and be
        // topmost at its own spot.
        options.getLocationInWindow(origin);
        for (int id : new int[]{R.id.map_flood_switch, R.id.map_noise_switch, R.id.map_satellite_switch, R.id.map_school_switch}) {
            View view = options.findViewById(id);
            int[] at = new int[2];
            view.getLocationInWindow(at);
            int top = at[1] - origin[1];
            int left = at[0] - origin[0];
            assertTrue(card.getResources().getResourceEntryName(id) + " is not whole in the popup: y " + top + "-"
                    + (top + view.getHeight()) + " of " + options.getHeight(), view.isShown() && view.getHeight() > 0
                    && top >= 0 && left >= 0 && top + view.getHeight() <= Math.min(options.getHeight(), popup.getHeight())
                    && left + view.getWidth() <= Math.min(options.getWidth(), popup.getWidth())
                    && FromTheStart.topmostAt(view) == view);
        }
        // The map starts in normal type. The satellite switch turns on the setting and changes the
        // map to hybrid, which shows satellite imagery with labels.
        assertEquals(GoogleMap.MAP_TYPE_NORMAL, map.googleMap().getMapType());
        FromTheStart.tap(options.findViewById(R.id.map_satellite_switch));
        assertTrue("Satellite view did not turn on", settings.isMapCardSatelliteEnabled());
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, map.googleMap().getMapType());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theSchoolsSwitchPutsTheSchoolsNearTheListingOnTheCardsMap() {
        FullListingDetailActivity listing = FromTheStart.openRow(FromTheStart.austinResults(false), "1204 Barton Springs Rd");
        View card = FromTheStart.scrollToCard(listing, R.id.map_card);
        PlainMap map = mapOf(card.findViewById(R.id.ldp_map_view));
        FromTheStart.tap(card.findViewById(R.id.map_options_button)); // opens the map options
        View schools = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.map_school_switch);
        FromTheStart.tap(schools);
        // the listing's pin, then the stand-in's schools near it, nearest first (stubs/server/data.json): Barton Creek
        // Elementary, Lamar Middle and Capital High
        java.util.List<LatLng> shown = positions(map);
        // Markers are compared as an ordered list: the listing's pin comes first, then the three
        // schools.
        assertEquals(Arrays.asList(PLACE, new LatLng(30.2655, -97.7705), new LatLng(30.252, -97.764),
                new LatLng(30.28, -97.745)), shown);
        // A finger is taken as 24 dp, about 63 px at a density of 2.625, and every pair of markers
        // must be at least that far apart on screen.
        float finger = 24 * card.getResources().getDisplayMetrics().density;
        for (int i = 0; i < shown.size(); i++) { // the map frames them: each in the map's view, a finger's width apart
            Point at = map.toScreen(shown.get(i));
            // Each point must fall inside the map view, from 0 inclusive up to its width and
            // height exclusive.
            assertTrue(shown.get(i) + " is off the map at " + at, at.x >= 0 && at.y >= 0
                    && at.x < map.view().getWidth() && at.y < map.view().getHeight());
            // Only earlier markers are compared, so each pair is checked once.
            for (int j = 0; j < i; j++) {
                Point other = map.toScreen(shown.get(j));
                assertTrue(shown.get(i) + " lies on " + shown.get(j) + " at " + at, Math.hypot(at.x - other.x, at.y - other.y) >= finger);
            }
        }

        FromTheStart.tap(schools); // off again: the schools go, the listing's pin stays
        // Only the listing's pin remains after the second tap.
        assertEquals(Collections.singletonList(PLACE), positions(map));
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void anUnmappableListingShowsItsWordsInPlaceOfTheMapOpenedFromItsRowOrWithNext() {
        // 1520 Race St, Denver (suppress_map_pin, lat 0 / lon 0), after 1450 S Pearl St in stubs/server/data.json
        FullListingDetailActivity listing = FromTheStart.openRow(FromTheStart.results("Denver, CO", false), "1520 Race St");
        assertShowsNoMap(FromTheStart.scrollToCard(listing, R.id.map_card));

        TextView address = listing.findViewById(R.id.address_text);
        // Previous moves to the listing before this one, and the test waits for the address text
        // to change before scrolling to its card.
        FromTheStart.tap(listing.findViewById(R.id.ldp_previous_listing_button));
        FromTheStart.await("previous did not show 1450 S Pearl St", () -> address.getText().toString().startsWith("1450 S Pearl St"));
        View card = FromTheStart.scrollToCard(listing, R.id.map_card);
        // That listing has a position, so its map shows one marker there, every view in MAP_VIEWS
        // is shown, and the no-map words are hidden.
        assertEquals(Collections.singletonList(new LatLng(39.69, -104.98)), positions(mapOf(card.findViewById(R.id.ldp_map_view))));
        for (int id : MAP_VIEWS) {
            assertTrue(card.getResources().getResourceEntryName(id) + " is not shown", card.findViewById(id).isShown());
        }
        assertFalse(card.findViewById(R.id.unmappable_property_text).isShown());

        // Next returns to the listing without a position, which must hide the map's views again.
        FromTheStart.tap(listing.findViewById(R.id.ldp_next_listing_button));
        FromTheStart.await("next did not show 1520 Race St", () -> address.getText().toString().startsWith("1520 Race St"));
        assertShowsNoMap(FromTheStart.scrollToCard(listing, R.id.map_card));
    }

    /**
     * These are the views that belong only to a mapped card: the map and its four buttons.
     * assertShowsNoMap and the previous-listing check both loop over them.
     */
    private static final int[] MAP_VIEWS = {R.id.ldp_map_view, R.id.commute_time_button, R.id.directions_button,
            R.id.map_options_button, R.id.street_view_button};

    /** The card reads its words, shows none of the map's views, and ends where its words end (no blank band). */
    private static void assertShowsNoMap(View card) {
        TextView words = card.findViewById(R.id.unmappable_property_text);
        assertTrue("the card shows no words: '" + words.getText() + "'", words.isShown()
                && "This listing can't be shown on the map".contentEquals(words.getText()));
        for (int id : MAP_VIEWS) {
            assertFalse(card.getResources().getResourceEntryName(id) + " is shown", card.findViewById(id).isShown());
        }
        int[] at = new int[2];
        int[] end = new int[2];
        card.getLocationInWindow(at);
        words.getLocationInWindow(end);
        // The card's bottom must meet the words' bottom in window coordinates. For example, a card
        // at y 1000 that is 120 px tall must have its words end at y 1120.
        assertEquals("a blank band under the words", end[1] + words.getHeight(), at[1] + card.getHeight());
    }

    /**
     * Lists the positions of the map's visible markers in the order visible returns them, and the
     * tests compare them as ordered lists.
     */
    private static java.util.List<LatLng> positions(PlainMap map) {
        java.util.List<LatLng> positions = new java.util.ArrayList<>();
        for (Marker marker : map.visible(Marker.class)) {
            positions.add(marker.getPosition());
        }
        return positions;
    }
}
