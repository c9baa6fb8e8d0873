package com.belvelix.searchresults;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.DialogFragment;

import com.belvelix.cardpager.view.CardPager;
import com.belvelix.leadform.view.ModularLeadFormDialogFragment;
import com.belvelix.realtor.R;
import com.belvelix.realtor.listingdetailnextgen.FromTheStart;
import com.belvelix.realtor.listingdetailnextgen.FullListingDetailActivity;
import com.belvelix.realtor.main.StandInMainApplication;
import com.belvelix.realtor.main.StandInSteps;
import com.belvelix.realtor.search.SearchMethod;
import com.belvelix.realtor.search.criteria.FormSearchCriteria;
import com.belvelix.realtor.search.results.activity.SearchResultsActivity;
import com.belvelix.realtor.splash.SplashActivity;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.standin.PlainMap;
import com.google.android.gms.maps.standin.ShadowSupportMapFragment;
import com.google.android.gms.maps.standin.Taps;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;

import server.Request;

/**
 * The results screen's map, from the start (a search link through the launcher) against the app's servers (the
 * stand-in) on the host's map stand-in (PlainMap): Austin's homes for sale show one pin each at their position, a
 * tap on a pin shows that listing's card, above which the pin stays, a tap on the card opens the listing and one
 * on its lead button the home's lead form; an area drawn on the map is searched as drawn and shown; the schools
 * layer shows the schools that GET /api/v1/schools answers for the map's area as pins, a tap on one shows its
 * card, and the card's "Search Here" searches that school's homes.
 * The result count reads whole with no map button over it, and each map button takes a finger's tap.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInMainApplication.class, qualifiers = "w411dp-h891dp")
public class SearchResultsMapTest {
    // Austin's homes for sale in stubs/server/data.json
    private static final LatLng BARTON_SPRINGS = new LatLng(30.262, -97.761);
    private static final LatLng WEST_2ND = new LatLng(30.265, -97.746);
    private static final LatLng LAMAR = new LatLng(30.248, -97.779);
    private static final LatLng LAMAR_MIDDLE_SCHOOL = new LatLng(30.252, -97.764);

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The results screen that a search link for Austin opens from the launcher, once its pins show and settle. */
    private static SearchResultsActivity openAustinResults() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.obdato.com/realestateandhomes-search/Austin_TX"))).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        SearchResultsActivity activity = Robolectric.buildActivity(SearchResultsActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        // every result's pin shows as the camera pans to them (the clock stands while idleUntil runs)
        StandInSteps.idleUntil(() -> mapOf(activity).visible(Marker.class).size() == 3);
        assertEquals(3, mapOf(activity).visible(Marker.class).size());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the map settles (camera idle, pins refreshed)
        await(() -> activity.findViewById(R.id.map_options_fab).isShown()); // the map's buttons, once the search is answered
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return activity;
    }

    private static PlainMap mapOf(SearchResultsActivity activity) {
        SearchResultsMap results = (SearchResultsMap) activity.mSearchResultsMapInterface;
        Object layerMap = results.getChildFragmentManager().findFragmentByTag(SearchResultsMap.FRAGMENT_TAG);
        return ((ShadowSupportMapFragment) Shadow.extract(layerMap)).map();
    }

    private static HashSet<LatLng> positions(List<Marker> markers) {
        HashSet<LatLng> positions = new HashSet<>();
        for (Marker marker : markers) {
            positions.add(marker.getPosition());
        }
        return positions;
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the count's words measure as drawn
    public void aSearchShowsAPinPerResultAndAPinsCardOpensItsListing() throws Exception {
        SearchResultsActivity activity = openAustinResults();
        PlainMap map = mapOf(activity);
        assertEquals(new HashSet<>(Arrays.asList(BARTON_SPRINGS, WEST_2ND, LAMAR)), positions(map.visible(Marker.class)));
        // the count's words show whole: nothing lies over their start, middle or end
        TextView count = activity.findViewById(R.id.search_result_count_text_map);
        assertEquals("3 homes", count.getText().toString());
        int[] at = new int[2];
        count.getLocationInWindow(at);
        float start = at[0] + count.getCompoundPaddingLeft() + count.getLayout().getLineLeft(0);
        float end = at[0] + count.getCompoundPaddingLeft() + count.getLayout().getLineRight(0);
        for (float x : new float[] {start + 1, (start + end) / 2, end - 1}) {
            View top = FromTheStart.topmostAt(activity.getWindow().getDecorView(), (int) x, at[1] + count.getHeight() / 2);
            assertEquals("at x " + x + " of the count's words lies " + top, count, top);
        }

        Taps.tap(map.view(), map.toScreen(WEST_2ND));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        CardPager cards = activity.findViewById(R.id.card_pager_property);
        assertTrue(cards.isShown());
        assertEquals("301 W 2nd St Unit 1205, Austin, TX 78701", text(cards.getCurrentCardView(), R.id.address_text_view));
        // the card's price reads on the block behind it, and the card's root describes the home
        TextView price = cards.getCurrentCardView().findViewById(R.id.priceTextView);
        View behind = price;
        while (!(behind.getBackground() instanceof ColorDrawable)) {
            behind = (View) behind.getParent();
        }
        assertTrue(ColorUtils.calculateContrast(price.getCurrentTextColor(), ((ColorDrawable) behind.getBackground()).getColor()) >= 4.5);
        assertEquals("Property: 301 W 2nd St Unit 1205, Austin, TX 78701",
                cards.getCurrentCardView().findViewById(R.id.rl_parent_srp_card).getContentDescription());

        Taps.tap(cards, new Point(cards.getWidth() / 2, cards.getHeight() / 2));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullListingDetailActivity.class.getName(), opened.getComponent().getClassName());
        RealtyEntity shown = (RealtyEntity) opened.getSerializableExtra("LDP_PROPERTY_SUMMARY_OBJECT");
        assertEquals("1000010002", shown.getPropertyIndex().getPropertyId());

        // a finger dragged down the card, hardly sideways, is no tap: it opens no listing
        cards.getLocationInWindow(at);
        FromTheStart.drag(cards.getRootView(), at[0] + cards.getWidth() / 2f, at[1] + cards.getHeight() / 4f, cards.getHeight() / 2f);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void anAreaDrawnOnTheMapIsSearchedAndShown() throws Exception {
        SearchResultsActivity activity = openAustinResults();
        PlainMap map = mapOf(activity);
        Request before = StandInSteps.lastRequest("/api/v1/properties");

        FromTheStart.tap(activity.findViewById(R.id.draw_fab));
        View sketch = activity.findViewById(R.id.map_sketch_view);
        assertTrue("the draw button did not start drawing", sketch.isShown());
        // a hand's stroke: an exact axis-aligned box would read as a viewport once the search is kept as recent
        Point[] stroke = {new Point(60, 40), new Point(250, 55), new Point(270, 160), new Point(75, 150),
                new Point(60, 40)};
        long time = SystemClock.uptimeMillis();
        sketch.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 60, 40, 0));
        for (Point point : stroke) {
            sketch.dispatchTouchEvent(MotionEvent.obtain(time, time += 20, MotionEvent.ACTION_MOVE, point.x, point.y, 0));
        }
        sketch.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, 60, 40, 0));

        List<LatLng> drawn = new ArrayList<>();
        for (Point point : stroke) {
            drawn.add(map.fromScreen(point));
        }
        await(() -> StandInSteps.lastRequest("/api/v1/properties") != before);
        assertSameRing(drawn, parse(StandInSteps.lastRequest("/api/v1/properties").query("loc")));
        // a drawn search (USER_DRAWN; SAVED_DRAWN once the recent-search save, off the main thread, re-reads it)
        SearchMethod method = ((FormSearchCriteria) activity.getSearchCriteria()).getSearchMethod();
        assertTrue(method.name(), method == SearchMethod.USER_DRAWN || method == SearchMethod.SAVED_DRAWN);
        await(() -> map.visible(Polygon.class).size() == 1);
        assertSameRing(drawn, map.visible(Polygon.class).get(0).getPoints());

        // the location button searches around the user (here the default place, the device's position unknown)
        await(() -> activity.findViewById(R.id.current_location_fab).isShown());
        int mark = StandInSteps.requestCount();
        FromTheStart.tap(activity.findViewById(R.id.current_location_fab));
        assertNotNull("the location button sent no search",
                StandInSteps.awaitRequestAfter(mark, "GET /api/v1/properties?", "&radius=1&loc=%28"));
    }

    private static List<LatLng> parse(String area) {
        List<LatLng> ring = new ArrayList<>();
        Matcher pair = Pattern.compile("\\(([-0-9.]+),([-0-9.]+)\\)").matcher(area);
        while (pair.find()) {
            ring.add(new LatLng(Double.parseDouble(pair.group(1)), Double.parseDouble(pair.group(2))));
        }
        return ring;
    }

    private static void assertSameRing(List<LatLng> expected, List<LatLng> actual) {
        assertEquals(actual.toString(), expected.size(), actual.size());
        for (int i = 0; i < expected.size(); i++) {
            assertEquals(expected.get(i).latitude, actual.get(i).latitude, 1e-4);
            assertEquals(expected.get(i).longitude, actual.get(i).longitude, 1e-4);
        }
    }

    @Test
    public void theSchoolsLayerShowsTheSchoolsNearTheMapAndASchoolsCardSearchesItsHomes() throws Exception {
        SearchResultsActivity activity = openAustinResults();
        PlainMap map = mapOf(activity);

        FromTheStart.tap(activity.findViewById(R.id.map_options_fab));
        DialogFragment options = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(activity.getString(R.string.map_options_drawer_tag));
        assertNotNull("the layers button opened no map options", options);
        Dialog menu = options.getDialog();
        menu.findViewById(R.id.iv_school_switcher).performClick();
        await(() -> StandInSteps.lastRequest("/api/v1/schools") != null);
        List<LatLng> area = parse(StandInSteps.lastRequest("/api/v1/schools").query("points"));
        assertTrue(area.toString(), area.get(0).latitude < LAMAR_MIDDLE_SCHOOL.latitude
                && area.get(2).latitude > LAMAR_MIDDLE_SCHOOL.latitude);
        await(() -> positions(map.visible(Marker.class)).contains(LAMAR_MIDDLE_SCHOOL));
        menu.dismiss();

        Taps.tap(map.view(), map.toScreen(LAMAR_MIDDLE_SCHOOL));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        CardPager cards = activity.findViewById(R.id.card_pager_school);
        assertTrue(cards.isShown());
        View card = cards.getCurrentCardView();
        assertEquals("Lamar Middle School", text(card, R.id.school_view_name));
        assertEquals("Grades 6-8", text(card, R.id.school_view_grades));

        card.findViewById(R.id.school_view_search_here).performClick();
        await(() -> "s-0001-0102".equals(StandInSteps.lastRequest("/api/v1/properties").query("school_id")));
        await(() -> "Lamar Middle School".equals(activity.getSearchCriteria().getDescription()));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the bars above the map measure as drawn
    public void aTappedPinStaysInSightAboveItsCardWhoseLeadButtonOpensItsForm() throws Exception {
        SearchResultsActivity activity = openAustinResults();
        PlainMap map = mapOf(activity);
        int[] at = new int[2];
        map.view().getLocationInWindow(at);
        Point pin = map.toScreen(LAMAR);
        Taps.tap(activity.getWindow().getDecorView(), new Point(at[0] + pin.x, at[1] + pin.y)); // a finger on the pin
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        CardPager cards = activity.findViewById(R.id.card_pager_property);
        assertEquals("2210 S Lamar Blvd, Austin, TX 78704", text(cards.getCurrentCardView(), R.id.address_text_view));
        int[] top = new int[2];
        cards.getLocationInWindow(top);
        int y = at[1] + map.toScreen(LAMAR).y;
        assertTrue("the pin at y " + y + " lies under the card, whose top is at y " + top[1], y < top[1]);
        View lead = cards.getCurrentCardView().findViewById(R.id.lead_button);
        assertEquals("the card's lead button is covered or cut", lead, FromTheStart.topmostAt(lead));
        FromTheStart.tap(lead);
        await(() -> activity.getSupportFragmentManager().findFragmentByTag(ModularLeadFormDialogFragment.MODULAR_LEAD_FRAGMENT_TAG) != null);
        assertEquals("2210 S Lamar Blvd", ((ModularLeadFormDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(ModularLeadFormDialogFragment.MODULAR_LEAD_FRAGMENT_TAG)).getAddressLineShort());
    }
}
