package com.belvelix.realtor.search.results.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;

import com.belvelix.realtor.R;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.main.TestMainApplication;
import com.belvelix.realtor.search.criteria.AbstractSearchCriteria;
import com.belvelix.realtor.search.criteria.FormSearchCriteria;
import com.belvelix.realtor.search.criteria.LocationSearchCriteria;
import com.belvelix.realtor.search.results.SearchIntents;
import com.belvelix.realtor.search.results.SearchResults;
import com.belvelix.realtor.search.sort.AbstractSortStyleOptions;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Sorting the results: on the list, picking "Price (low to high)" in the sort spinner runs the
 * search again with sort=price_low (GET /api/v1/properties on the loopback server); the list shows
 * the answer in the server's order and the spinner shows the picked sort.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMainApplication.class)
public class SortSearchResultsTest {
    private static String listing(String id, int price) {
        return "{\"property_id\":\"" + id + "\",\"listing_id\":\"" + id + "\",\"prop_status\":\"for_sale\",\"price\":"
                + price + ",\"lat\":30.27,\"lon\":-97.74,\"address\":\"" + id + " Main St\",\"city\":\"Austin\","
                + "\"state_code\":\"TX\"}";
    }

    @Test
    public void pickingASortRunsTheSearchWithThatSort() throws Exception {
        BlockingQueue<String> searches = new LinkedBlockingQueue<>();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 8080), 0);
        server.createContext("/", exchange -> {
            String reply = "{}";
            if (exchange.getRequestURI().getPath().equals("/api/v1/properties")) {
                String query = exchange.getRequestURI().getQuery();
                if (query.contains("city=Austin")) { // not a search an earlier test's screen left running
                    searches.add(query);
                }
                String cheapFirst = listing("111", 200000) + "," + listing("222", 500000);
                reply = "{\"meta\":{},\"matching_rows\":2,\"returned_rows\":2,\"listings\":["
                        + (query.contains("sort=price_low") ? cheapFirst : listing("222", 500000) + ","
                        + listing("111", 200000)) + "]}";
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
            SearchResultsActivity activity = Robolectric.buildActivity(SearchResultsActivity.class,
                    new SearchIntents(MainApplication.getInstance().getRecentSearchManager())
                            .intentForSearch(austin)).setup().get();
            String first = searches.poll(20, TimeUnit.SECONDS);
            assertNotNull("the search did not reach the server", first);
            assertTrue(first, first.contains("city=Austin&state_code=TX&sort=relevance"));
            SearchResults unsorted = awaitNewResults(activity, activity.getSearchResults());
            assertEquals("222", unsorted.get(0).getPropertyIndex().getPropertyId());

            activity.findViewById(R.id.listSwitchViewBtn).performClick();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Spinner sort = activity.findViewById(R.id.sort_spinner);
            assertEquals("Relevance", sort.getSelectedItem());
            // the first answer stays in the 5-minute HTTP cache; the app's test hook empties it
            MainApplication.setIsInTesting(false);
            sort.setSelection(1); // as the spinner's drop-down does for its second row
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

            String sorted = null;
            for (int i = 0; i < 200 && sorted == null; i++) { // the search goes out from the main looper
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                sorted = searches.poll(100, TimeUnit.MILLISECONDS);
            }
            assertNotNull("picking a sort sent no search", sorted);
            assertTrue(sorted, sorted.contains("city=Austin&state_code=TX&sort=price_low&"));
            SearchResults results = awaitNewResults(activity, unsorted);
            assertEquals("111", results.get(0).getPropertyIndex().getPropertyId());
            assertEquals("222", results.get(1).getPropertyIndex().getPropertyId());
            assertEquals("Price (low to high)", sort.getSelectedItem());
        } finally {
            AbstractSortStyleOptions.setSessionSortStyle(null); // the pick is kept for the process
            server.stop(0);
        }
    }

    private static SearchResults awaitNewResults(SearchResultsActivity activity, SearchResults old)
            throws InterruptedException {
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(20);
        while ((activity.getSearchResults() == old || activity.getSearchResults().isEmpty())
                && System.nanoTime() < deadline) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper();
        return activity.getSearchResults();
    }
}
