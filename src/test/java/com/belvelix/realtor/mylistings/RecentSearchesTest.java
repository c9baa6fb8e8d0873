package com.belvelix.realtor.mylistings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.belvelix.realtor.R;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.main.TestMainApplication;
import com.belvelix.realtor.search.manager.RecentSearchManager;
import com.belvelix.realtor.search.results.SearchIntents;
import com.belvelix.realtor.search.results.activity.SearchResultsActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * A signed-in member's recent searches: after a search for Austin and one for Dallas, the search
 * panel lists both, newest first, and tapping Austin sends that search again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMainApplication.class)
public class RecentSearchesTest {

    @Test
    public void twoSearchesShowAsRecentAndOneRunsAgain() throws Exception {
        try (MemberServer server = new MemberServer()) {
            server.rest.put("/api/v1/properties", q -> "{\"meta\":{},\"matching_rows\":1,\"returned_rows\":1,\"listings\":["
                    + SavedHomesTest.listing("111", 200000) + "]}");
            MemberServer.signIn("member-recent");
            RecentSearchManager recentSearches = MainApplication.getInstance().getRecentSearchManager();
            SearchIntents intents = new SearchIntents(recentSearches);
            ActivityController<SearchResultsActivity> controller = Robolectric.buildActivity(SearchResultsActivity.class,
                    intents.intentForSearch(MemberServer.search("Austin"))).setup();
            SearchResultsActivity activity = controller.get();
            assertNotNull(server.next("GET /api/v1/properties", "city=Austin"));
            SavedHomesTest.await(() -> recentSearches.getRecentSearches().size() == 1);
            controller.newIntent(intents.intentForSearch(MemberServer.search("Dallas")));
            assertNotNull(server.next("GET /api/v1/properties", "city=Dallas"));
            SavedHomesTest.await(() -> recentSearches.getRecentSearches().size() == 2);

            activity.findViewById(R.id.srp_map_toolbar).performClick();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertEquals("Dallas, TX", title(activity.findViewById(R.id.first_recent_search)));
            View austin = activity.findViewById(R.id.second_recent_search);
            assertEquals("Austin, TX", title(austin));

            MainApplication.setIsInTesting(false); // the first answer stays in the HTTP cache otherwise
            austin.performClick();
            controller.newIntent(shadowOf(activity).getNextStartedActivity());
            String again = server.next("GET /api/v1/properties", "city=");
            assertNotNull(again);
            assertTrue(again, again.contains("city=Austin"));
        }
    }


    private static String title(View recentSearch) {
        return ((TextView) recentSearch.findViewById(R.id.title)).getText().toString();
    }
}
