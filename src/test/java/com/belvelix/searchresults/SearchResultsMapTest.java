package com.belvelix.searchresults;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.belvelix.cardpager.view.CardPager;
import com.belvelix.realtor.R;
import com.belvelix.realtor.listingdetailnextgen.FullListingDetailActivity;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.main.TestMainApplication;
import com.belvelix.realtor.search.SearchMethod;
import com.belvelix.realtor.search.criteria.AbstractSearchCriteria;
import com.belvelix.realtor.search.criteria.FormSearchCriteria;
import com.belvelix.realtor.search.criteria.LocationSearchCriteria;
import com.belvelix.realtor.search.results.SearchIntents;
import com.belvelix.realtor.search.results.activity.SearchResultsActivity;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.standin.PlainMap;
import com.google.android.gms.maps.standin.ShadowSupportMapFragment;
import com.google.android.gms.maps.standin.Taps;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;

/**
 * The results screen's map, on the host's map stand-in (PlainMap) and a phone-sized screen: a search shows one
 * pin per result at its position, a tap on a pin shows that listing's card and a tap on the card opens the
 * listing; an area drawn on the map is searched as drawn and shown; the schools layer shows the schools that
 * GET /api/v1/schools answers for the map's area as pins, and a tap on one shows its card.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMainApplication.class, qualifiers = "w411dp-h891dp")
public class SearchResultsMapTest {
    private static final LatLng FIRST = new LatLng(30.27, -97.74);
    private static final LatLng SECOND = new LatLng(30.30, -97.70);
    private static final LatLng SCHOOL = new LatLng(30.28, -97.73);

    private HttpServer server;
    private final BlockingQueue<String> searches = new LinkedBlockingQueue<>();
    private final BlockingQueue<String> schoolSearches = new LinkedBlockingQueue<>();

    private static String listing(String id, LatLng at) {
        return "{\"property_id\":\"" + id + "\",\"listing_id\":\"" + id + "\",\"prop_status\":\"for_sale\","
                + "\"price\":300000,\"lat\":" + at.latitude + ",\"lon\":" + at.longitude + ",\"address\":\"" + id
                + " Main St\",\"city\":\"Austin\",\"state_code\":\"TX\"}";
    }

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 8080), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getQuery();
            String reply = "{}";
            if (path.equals("/api/v1/properties")) {
                if (query.contains("city=Austin") || query.contains("loc=((")) { // not a search an earlier test left
                    searches.add(query);
                }
                reply = "{\"meta\":{},\"matching_rows\":2,\"returned_rows\":2,\"listings\":[" + listing("111", FIRST)
                        + "," + listing("222", SECOND) + "]}";
            } else if (path.equals("/api/v1/schools")) {
                schoolSearches.add(query);
                reply = "{\"meta\":{},\"districts\":[],\"schools\":[{\"id\":\"s2\",\"name\":\"Sacred Heart Academy\","
                        + "\"funding_type\":\"private\",\"lat\":" + SCHOOL.latitude + ",\"lon\":" + SCHOOL.longitude
                        + ",\"grades\":{\"range\":{\"low\":\"6\",\"high\":\"12\"}}}]}";
            }
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * The results screen of an Austin search, shown once its answer has come. On this JVM Retrofit answers on
     * OkHttp's threads (README), and a ready map takes pins only on the main thread; it keeps the ones that come
     * before it is ready, so the screen is brought up after the answer.
     */
    private SearchResultsActivity openAustinResults() throws InterruptedException {
        FormSearchCriteria austin = AbstractSearchCriteria.forNewSaleSearch();
        austin.setLocationCriteria(LocationSearchCriteria.createLocationCriteriaFrom("Austin", "TX"));
        austin.setDescription("Austin, TX");
        ActivityController<SearchResultsActivity> controller = Robolectric.buildActivity(SearchResultsActivity.class,
                new SearchIntents(MainApplication.getInstance().getRecentSearchManager()).intentForSearch(austin)).create();
        SearchResultsActivity activity = controller.get();
        await(() -> !activity.getSearchResults().isEmpty());
        controller.start().postCreate(null).resume().visible();
        await(() -> mapOf(activity).visible(Marker.class).size() == 2);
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
    public void aSearchShowsAPinPerResultAndAPinsCardOpensItsListing() throws Exception {
        SearchResultsActivity activity = openAustinResults();
        PlainMap map = mapOf(activity);
        assertEquals(new HashSet<>(Arrays.asList(FIRST, SECOND)), positions(map.visible(Marker.class)));

        Taps.tap(map.view(), map.toScreen(SECOND));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        CardPager cards = activity.findViewById(R.id.card_pager_property);
        assertTrue(cards.isShown());
        assertEquals("222 Main St", text(cards.getCurrentCardView(), R.id.address_text_view));

        Taps.tap(cards, new Point(cards.getWidth() / 2, cards.getHeight() / 2));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullListingDetailActivity.class.getName(), opened.getComponent().getClassName());
        RealtyEntity shown = (RealtyEntity) opened.getSerializableExtra("LDP_PROPERTY_SUMMARY_OBJECT");
        assertEquals("222", shown.getPropertyIndex().getPropertyId());
    }

    @Test
    public void anAreaDrawnOnTheMapIsSearchedAndShown() throws Exception {
        SearchResultsActivity activity = openAustinResults();
        PlainMap map = mapOf(activity);
        searches.clear();

        activity.findViewById(R.id.draw_fab).performClick();
        View sketch = activity.findViewById(R.id.map_sketch_view);
        assertTrue(sketch.isShown());
        Point[] stroke = {new Point(100, 100), new Point(300, 100), new Point(300, 300), new Point(100, 300),
                new Point(100, 100)};
        long time = SystemClock.uptimeMillis();
        sketch.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (Point point : stroke) {
            sketch.dispatchTouchEvent(MotionEvent.obtain(time, time += 20, MotionEvent.ACTION_MOVE, point.x, point.y, 0));
        }
        sketch.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, 100, 100, 0));

        List<LatLng> drawn = new ArrayList<>();
        for (Point point : stroke) {
            drawn.add(map.fromScreen(point));
        }
        await(() -> !searches.isEmpty());
        String query = searches.poll();
        assertSameRing(drawn, parse(query.substring(query.indexOf("loc="), query.indexOf('&', query.indexOf("loc=")))));
        assertEquals(SearchMethod.USER_DRAWN, ((FormSearchCriteria) activity.getSearchCriteria()).getSearchMethod());
        await(() -> map.visible(Polygon.class).size() == 1);
        assertSameRing(drawn, map.visible(Polygon.class).get(0).getPoints());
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
    public void theSchoolsLayerShowsTheSchoolsNearTheMapAndASchoolsCard() throws Exception {
        SearchResultsActivity activity = openAustinResults();
        PlainMap map = mapOf(activity);

        activity.findViewById(R.id.map_options_fab).performClick();
        ShadowLooper.idleMainLooper();
        Dialog menu = ((DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(activity.getString(R.string.map_options_drawer_tag))).getDialog();
        menu.findViewById(R.id.iv_school_switcher).performClick();
        await(() -> !schoolSearches.isEmpty());
        String query = schoolSearches.poll();
        List<LatLng> area = parse(query.substring(query.indexOf("points=")));
        assertTrue(area.toString(), area.get(0).latitude < SCHOOL.latitude && area.get(2).latitude > SCHOOL.latitude);
        await(() -> positions(map.visible(Marker.class)).contains(SCHOOL));
        menu.dismiss();

        Taps.tap(map.view(), map.toScreen(SCHOOL));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        CardPager cards = activity.findViewById(R.id.card_pager_school);
        assertTrue(cards.isShown());
        assertEquals("Sacred Heart Academy", text(cards.getCurrentCardView(), R.id.school_view_name));
        assertEquals("Grades 6-12", text(cards.getCurrentCardView(), R.id.school_view_grades));
    }
}
