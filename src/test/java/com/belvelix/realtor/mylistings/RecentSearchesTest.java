package com.belvelix.realtor.mylistings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.belvelix.realtor.R;
import com.belvelix.realtor.listingdetailnextgen.FromTheStart;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.main.StandInMainApplication;
import com.belvelix.realtor.menu.MenuDrawerControllerTest;
import com.belvelix.realtor.search.manager.RecentSearchManager;
import com.belvelix.realtor.search.results.SearchIntents;
import com.belvelix.realtor.search.results.activity.SearchResultsActivity;
import com.belvelix.realtor.main.StandInSteps;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The stand-in's member's recent searches: after a search for Austin and one for Denver, the
 * search panel lists both, newest first, and tapping Austin sends that search again. A guest's
 * recent searches, once the app's test hook has cleared them: after 26 searches the 25 latest stay.
 * The side menu's Recent searches screen keeps a tap on it from the results' quick filters beneath;
 * a tap on one of its rows shows that search's results, the screen closed, and it opens again later.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInMainApplication.class, qualifiers = "w411dp-h891dp")
public class RecentSearchesTest {

    @Test
    public void twoSearchesShowAsRecentAndOneRunsAgain() {
        ActivityController<SearchResultsActivity> controller = memberWhoSearchedAustinThenDenver();
        SearchResultsActivity activity = controller.get();
        // newest first; the launch's search follows them, run again as the member's once the member's hidden home came
        assertEquals(List.of("Denver, CO", "Austin, TX"), titles(MainApplication.getInstance().getRecentSearchManager()).subList(0, 2));

        activity.findViewById(R.id.srp_map_toolbar).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("Denver, CO", title(activity.findViewById(R.id.first_recent_search)));
        View austin = activity.findViewById(R.id.second_recent_search);
        assertEquals("Austin, TX", title(austin));

        MainApplication.setIsInTesting(false); // the first answer stays in the HTTP cache otherwise
        austin.performClick();
        int before = StandInSteps.requestCount();
        controller.newIntent(shadowOf(activity).getNextStartedActivity());
        assertNotNull(Member.awaitRequest(before, "GET /api/v1/properties?", "city=Austin"));
    }

    @Test
    public void theSideMenusRecentSearchesTakeATapOnTheirScreen() {
        SearchResultsActivity activity = memberWhoSearchedAustinThenDenver().get();
        FromTheStart.frames(activity, 60);
        openRecentSearches(activity);
        FromTheStart.tap(activity.findViewById(R.id.remove_search_hint_text)); // over the results' quick filters
        assertNull("the tap reached the results beneath", activity.getSupportFragmentManager().findFragmentByTag("QuickFilterFragment"));
    }

    @Test
    public void aRecentSearchTappedInTheSideMenuShowsItsResultsAndTheScreenCloses() {
        ActivityController<SearchResultsActivity> controller = memberWhoSearchedAustinThenDenver();
        SearchResultsActivity activity = controller.get();
        FromTheStart.frames(activity, 60);
        openRecentSearches(activity);
        ListView rows = activity.findViewById(R.id.my_real_estate_list);
        View austin = null;
        for (int i = 0; austin == null && i < rows.getChildCount(); i++) {
            austin = FromTheStart.texts(rows.getChildAt(i)).contains("Austin, TX") ? rows.getChildAt(i) : null;
        }
        assertNotNull(FromTheStart.texts(rows).toString(), austin);
        FromTheStart.tap(austin);
        controller.newIntent(shadowOf(activity).getNextStartedActivity());
        StandInSteps.idleUntil(() -> activity.getSearchResults().getUrl() != null
                && activity.getSearchResults().getUrl().contains("city=Austin"));
        FromTheStart.frames(activity, 60);
        assertNull("the Recent searches screen stays", activity.findViewById(R.id.my_real_estate_list));
        List<String> shown = FromTheStart.texts(activity.findViewById(R.id.srp_listings_listview));
        assertTrue(shown.toString(), shown.contains("1204 Barton Springs Rd"));
        openRecentSearches(activity);
        assertNotNull("Recent searches does not open again", activity.findViewById(R.id.my_real_estate_list));
    }

    /** The signed-in member searches Austin, then Denver: two recent searches. */
    private static ActivityController<SearchResultsActivity> memberWhoSearchedAustinThenDenver() {
        ActivityController<SearchResultsActivity> controller = Member.openMainScreenSignedIn();
        RecentSearchManager recentSearches = MainApplication.getInstance().getRecentSearchManager();
        Member.searchList(controller, "Austin", "TX", 3);
        StandInSteps.idleUntil(() -> titles(recentSearches).indexOf("Austin, TX") == 0);
        Member.searchList(controller, "Denver", "CO", 3);
        StandInSteps.idleUntil(() -> titles(recentSearches).indexOf("Denver, CO") == 0);
        return controller;
    }

    private static void openRecentSearches(SearchResultsActivity activity) {
        FromTheStart.tap(FromTheStart.toolbarChild(activity.findViewById(R.id.srp_list_top_toolbar), ImageButton.class, null));
        MenuDrawerControllerTest.runDrawerFrames(activity);
        FromTheStart.tap(activity.findViewById(R.id.menu_item_recent_searches).findViewById(R.id.menu_item_entry));
        MenuDrawerControllerTest.runDrawerFrames(activity);
    }

    @Test
    public void twentySixSearchesKeepTheLatest25() {
        ActivityController<SearchResultsActivity> controller = Member.openMainScreen();
        RecentSearchManager recentSearches = MainApplication.getInstance().getRecentSearchManager();
        MainApplication.getInstance().removeRecentSearches(); // the app's hook for a test's clean start
        assertEquals(0, recentSearches.getRecentSearches().size());
        for (int town = 1; town <= 26; town++) {
            String city = "Town" + town;
            controller.newIntent(new SearchIntents(recentSearches).intentForSearch(Member.search(city, "TX")));
            StandInSteps.idleUntil(() -> titles(recentSearches).indexOf(city + ", TX") == 0);
        }
        StandInSteps.idleUntil(() -> titles(recentSearches).size() <= 25); // each search is trimmed once it is kept
        List<String> kept = titles(recentSearches);
        assertEquals(kept.toString(), 25, kept.size());
        assertEquals("Town26, TX", kept.get(0));
        assertEquals("Town2, TX", kept.get(24)); // Town1, the oldest, is gone
    }

    private static List<String> titles(RecentSearchManager recentSearches) {
        return recentSearches.getRecentSearches().stream().map(s -> s.getSearchTitle()).collect(Collectors.toList());
    }

    private static String title(View recentSearch) {
        return ((TextView) recentSearch.findViewById(R.id.title)).getText().toString();
    }
}
