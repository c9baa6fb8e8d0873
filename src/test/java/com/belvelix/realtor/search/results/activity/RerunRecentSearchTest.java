package com.belvelix.realtor.search.results.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.belvelix.realtor.R;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.main.TestMainApplication;
import com.belvelix.realtor.search.criteria.AbstractSearchCriteria;
import com.belvelix.realtor.search.criteria.FormSearchCriteria;
import com.belvelix.realtor.search.criteria.LocationSearchCriteria;
import com.belvelix.realtor.search.manager.RecentSearchManager;
import com.belvelix.realtor.search.results.SearchIntents;
import com.belvelix.realtor.search.results.SearchResults;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Rerunning a recent search: a search for Austin, TX is kept as a recent search; the search panel,
 * opened from the map's search bar, lists it, and tapping it sends the same search to the search
 * service again (GET /api/v1/properties on the loopback server) and shows its results.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMainApplication.class)
public class RerunRecentSearchTest {
    private static final String RESULTS = "{\"meta\":{},\"matching_rows\":1,\"returned_rows\":1,\"listings\":["
            + "{\"property_id\":\"1234567890\",\"listing_id\":\"2345\",\"prop_status\":\"for_sale\",\"price\":350000,"
            + "\"lat\":30.27,\"lon\":-97.74,\"address\":\"1 Main St\",\"city\":\"Austin\",\"state_code\":\"TX\"}]}";

    @Test
    public void tappingARecentSearchSendsTheSameSearchAgain() throws Exception {
        BlockingQueue<String> searches = new LinkedBlockingQueue<>();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 8080), 0);
        server.createContext("/", exchange -> {
            String reply = "{}";
            if (exchange.getRequestURI().getPath().equals("/api/v1/properties")) {
                // a search an earlier test's screen left in flight may still arrive; only Austin counts
                if (exchange.getRequestURI().getQuery().contains("city=Austin")) {
                    searches.add(exchange.getRequestURI().getQuery());
                }
                reply = RESULTS;
            }
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        try {
            FormSearchCriteria austin = AbstractSearchCriteria.forNewSaleSearch();
            austin.setLocationCriteria(LocationSearchCriteria.createLocationCriteriaFrom("Austin", "TX"));
            austin.setDescription("Austin, TX");
            RecentSearchManager recentSearches = MainApplication.getInstance().getRecentSearchManager();
            Date started = new Date(System.currentTimeMillis() / 1000 * 1000); // the store keeps seconds
            ActivityController<SearchResultsActivity> controller = Robolectric.buildActivity(SearchResultsActivity.class,
                    new SearchIntents(recentSearches).intentForSearch(austin)).setup();
            SearchResultsActivity activity = controller.get();
            String first = awaitSearch(searches);
            assertNotNull("the search did not reach the server", first);
            assertTrue(first, first.contains("city=Austin&state_code=TX"));
            // the answered search is kept as a recent search on a worker thread; the store outlives
            // each test's application, so an earlier test's Austin search (sorted by price) may be
            // there already: wait for this run of it
            long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(20);
            while ((recentSearches.getLatest() == null || recentSearches.getLatest().getLastRunDate().before(started))
                    && System.nanoTime() < deadline) {
                Thread.sleep(10);
                ShadowLooper.idleMainLooper();
            }
            SearchResults firstResults = activity.getSearchResults();

            activity.findViewById(R.id.srp_map_toolbar).performClick();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            View recent = activity.findViewById(R.id.first_recent_search);
            assertEquals("Austin, TX", ((TextView) recent.findViewById(R.id.title)).getText().toString());

            // the first answer stays in the HTTP cache for 5 minutes (max-age=300); the app's test
            // hook empties it, as a rerun later would find it
            MainApplication.setIsInTesting(false);
            recent.performClick();
            // the intent is SINGLE_TOP: the results screen on top takes it
            controller.newIntent(shadowOf(activity).getNextStartedActivity());

            assertEquals(first, awaitSearch(searches));
            deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(20);
            while (activity.getSearchResults() == firstResults && System.nanoTime() < deadline) {
                Thread.sleep(10);
                ShadowLooper.idleMainLooper();
            }
            assertEquals(1, activity.getSearchResults().getSearchTotal());
            assertEquals("1234567890", activity.getSearchResults().get(0).getPropertyIndex().getPropertyId());
            assertEquals("Austin, TX", activity.getSearchCriteria().getDescription());
        } finally {
            server.stop(0);
        }
    }

    /**
     * The next Austin search the server gets. The app's answers (the rerun first asks for the
     * place's boundary) come on the main looper, as on a device, so it runs meanwhile.
     */
    private static String awaitSearch(BlockingQueue<String> searches) throws InterruptedException {
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(20);
        String search = null;
        while (search == null && System.nanoTime() < deadline) {
            ShadowLooper.idleMainLooper();
            search = searches.poll(10, TimeUnit.MILLISECONDS);
        }
        return search;
    }
}
