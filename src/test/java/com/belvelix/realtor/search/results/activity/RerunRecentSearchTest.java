package com.belvelix.realtor.search.results.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.belvelix.realtor.R;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.main.StandInMainApplication;
import com.belvelix.realtor.main.StandInSteps;
import com.belvelix.realtor.search.criteria.AbstractSearchCriteria;
import com.belvelix.realtor.search.manager.RecentSearchManager;
import com.belvelix.realtor.search.results.SearchResults;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import server.Request;

/**
 * Recent searches in the search panel: a search for Austin, TX is kept as a recent search; the
 * panel, opened from the map's search bar, lists it, and tapping it sends the same search to the
 * stand-in again and shows its results. The panel's list of all recent searches clears them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInMainApplication.class)
public class RerunRecentSearchTest {
    private RecentSearchManager recentSearches;
    private ActivityController<SearchResultsActivity> controller;
    private Request first;

    /** The results of an Austin search for sale, once it is kept as a recent search. */
    @Before
    public void searchAustin() {
        recentSearches = MainApplication.getInstance().getRecentSearchManager();
        controller = Robolectric.buildActivity(SearchResultsActivity.class,
                StandInSteps.austinSearch(AbstractSearchCriteria.forNewSaleSearch())).setup();
        first = StandInSteps.awaitRequest("GET /api/v1/properties?", "city=Austin&state_code=TX");
        StandInSteps.idleUntil(() -> controller.get().getSearchResults().getSearchTotal() == 3
                && !recentSearches.getRecentSearches().isEmpty());
        controller.get().findViewById(R.id.srp_map_toolbar).performClick();
        StandInSteps.endViewAnimations(controller.get());
    }

    @Test
    public void tappingARecentSearchSendsTheSameSearchAgain() {
        SearchResultsActivity activity = controller.get();
        SearchResults firstResults = activity.getSearchResults();
        View recent = activity.findViewById(R.id.first_recent_search);
        assertEquals("Austin, TX", ((TextView) recent.findViewById(R.id.title)).getText().toString());

        // the first answer stays in the HTTP cache for 5 minutes (max-age=300); the app's test
        // hook empties it, as a rerun later would find it
        MainApplication.setIsInTesting(false);
        int mark = StandInSteps.requestCount();
        recent.performClick();
        // the intent is SINGLE_TOP: the results screen on top takes it
        controller.newIntent(shadowOf(activity).getNextStartedActivity());

        Request again = StandInSteps.awaitRequestAfter(mark, "GET /api/v1/properties?", "city=Austin&state_code=TX");
        assertNotNull("the recent search was not sent again", again);
        assertEquals(first.rawQuery(), again.rawQuery());
        StandInSteps.idleUntil(() -> activity.getSearchResults() != firstResults);
        assertEquals(3, activity.getSearchResults().getSearchTotal());
        assertEquals("Austin, TX", activity.getSearchCriteria().getDescription());
    }

    @Test
    public void clearingAllRecentSearchesEmptiesTheList() {
        SearchResultsActivity activity = controller.get();
        activity.findViewById(R.id.more_recent_searches).performClick();
        StandInSteps.endViewAnimations(activity);
        Toolbar toolbar = activity.findViewById(R.id.back_navigation_top_toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.action_clear_all, 0);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandInSteps.idleUntil(() -> recentSearches.getRecentSearches().isEmpty());

        assertTrue(recentSearches.getRecentSearches().isEmpty());
        assertEquals(0, recentSearches.getCount());
        assertFalse(toolbar.getMenu().findItem(R.id.action_clear_all).isVisible());
    }
}
