package com.belvelix.realtor.search.results.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.belvelix.realtor.R;
import com.belvelix.realtor.listingdetailnextgen.FromTheStart;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.main.StandInMainApplication;
import com.belvelix.realtor.main.StandInSteps;
import com.belvelix.realtor.search.criteria.AbstractSearchCriteria;
import com.belvelix.realtor.search.manager.RecentSearchManager;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The search panel's Buy / Rent / Sold tabs: on an answered for-sale search of Austin, the panel
 * opens on Buy; picking Rent (then Sold) and searching sends the same place as a rent (then sold)
 * search, and the results show the stand-in's Austin rentals (then its sold home). The map's
 * expand-area button reads its word above the count bar; the open panel's sheet takes a tap below its rows.
 * The searches run in list mode: the answer starts no other search, and the list shows its rows below
 * the panel's strip; MAP then shows the map with the panel collapsed (its count and buttons uncovered), LIST the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInMainApplication.class, qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text measures as drawn, so a cut title shows
public class SearchPanelTabsTest {

    private static int pickTabAndSearch(SearchResultsActivity activity, int position, String expectedTab) {
        FromTheStart.tapTitle(activity);
        StandInSteps.endViewAnimations(activity);
        TabLayout tabs = activity.findViewById(R.id.srp_search_panel_tab_layout);
        assertEquals(3, tabs.getTabCount());
        FromTheStart.tap(tabs.getTabAt(position).view);
        EditText box = activity.findViewById(R.id.search_edit_text);
        FromTheStart.tap(box); // the place field takes the tap: the tab stays picked
        assertEquals(expectedTab, tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
        int mark = StandInSteps.requestCount();
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StandInSteps.endViewAnimations(activity);
        return mark;
    }

    @Test
    public void rentAndSoldSwitchTheSearch() {
        RecentSearchManager recentSearches = MainApplication.getInstance().getRecentSearchManager();
        SearchResultsActivity activity = Robolectric.buildActivity(SearchResultsActivity.class,
                StandInSteps.austinSearch(AbstractSearchCriteria.forNewSaleSearch())).setup().get();
        StandInSteps.idleUntil(() -> activity.getSearchResults().getSearchTotal() == 3);
        StandInSteps.idleUntil(() -> !recentSearches.getRecentSearches().isEmpty());
        // a city's radius can grow: the expand button shows, above the map's "3 homes" bar
        TextView expand = activity.findViewById(R.id.srp_expand_search_radius);
        assertEquals("Expand Search Area", expand.getText().toString());
        int[] button = new int[2];
        int[] bar = new int[2];
        expand.getLocationInWindow(button);
        activity.findViewById(R.id.search_result_count_text_map).getLocationInWindow(bar);
        assertTrue("the expand button covers the count bar", expand.isShown() && button[1] + expand.getHeight() <= bar[1]);
        FromTheStart.tap(activity.findViewById(R.id.listSwitchViewBtn)); // the searches below run in list mode
        View row = FromTheStart.firstRow(activity);

        FromTheStart.tapTitle(activity);
        StandInSteps.endViewAnimations(activity);
        TabLayout tabs = activity.findViewById(R.id.srp_search_panel_tab_layout);
        assertEquals("Buy", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
        FromTheStart.tap(row); // the list's, below the panel's rows
        assertNull("a tap below the panel's rows reached the list", shadowOf(activity).getNextStartedActivity());
        activity.onBackPressed();
        StandInSteps.endViewAnimations(activity);

        int mark = pickTabAndSearch(activity, 1, "Rent");
        assertNotNull(StandInSteps.awaitRequestAfter(mark, "GET /api/v1/properties?", "city=Austin", "prop_status=for_rent"));
        StandInSteps.idleUntil(() -> activity.getSearchCriteria().isRentalSearch() && !activity.mIsSearching
                && activity.getSearchResults().getSearchTotal() == 2);
        assertTrue(activity.getSearchCriteria().isRentalSearch());
        assertEquals(2, activity.getSearchResults().getSearchTotal());
        int searches = SrpSearchListener.instanceNum; // one listener a search started
        FromTheStart.frames(activity, 300); // the panel opens over the list; 5 s on, no other search has started
        assertTrue("the panel did not open over the list", activity.mPanelSlideController.isExpanded());
        assertEquals("the answer started another search", searches, SrpSearchListener.instanceNum);
        assertTrue(FromTheStart.texts(FromTheStart.firstRow(activity)).contains("1100 E 5th St")); // a rental, below the strip
        FromTheStart.tap(activity.findViewById(R.id.mapSwitchViewBtn)); // the map, with the panel collapsed
        FromTheStart.frames(activity, 300);
        assertTrue("MAP left the panel open over the map", activity.mPanelSlideController.isCollapsedOrHidden());
        TextView count = activity.findViewById(R.id.search_result_count_text_map);
        assertEquals("2 homes", count.getText().toString());
        assertSame("the count is covered", count, FromTheStart.topmostAt(count));
        for (int fab : new int[]{R.id.map_options_fab, R.id.draw_fab}) { // layers and draw
            View fabButton = activity.findViewById(fab);
            assertSame("a button is covered", fabButton, FromTheStart.topmostAt(fabButton));
        }
        FromTheStart.tap(activity.findViewById(R.id.listSwitchViewBtn)); // the list again
        assertTrue(FromTheStart.texts(FromTheStart.firstRow(activity)).contains("1100 E 5th St"));

        mark = pickTabAndSearch(activity, 2, "Sold");
        assertNotNull(StandInSteps.awaitRequestAfter(mark, "GET /api/v1/properties?", "city=Austin",
                "prop_status=not_for_sale", "is_recently_sold=true"));
        StandInSteps.idleUntil(() -> activity.getSearchCriteria().isSoldSearch() && !activity.mIsSearching
                && activity.getSearchResults().getSearchTotal() == 1);
        assertTrue(activity.getSearchCriteria().isSoldSearch());
        assertEquals(1, activity.getSearchResults().getSearchTotal());
        assertEquals("1000010005", activity.getSearchResults().get(0).getPropertyIndex().getPropertyId());
    }
}
