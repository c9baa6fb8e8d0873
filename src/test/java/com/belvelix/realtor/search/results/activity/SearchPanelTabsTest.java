package com.belvelix.realtor.search.results.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.belvelix.realtor.R;
import com.belvelix.realtor.main.LoopbackMapi;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.main.TestMainApplication;
import com.belvelix.realtor.search.criteria.AbstractSearchCriteria;
import com.belvelix.realtor.search.criteria.FormSearchCriteria;
import com.belvelix.realtor.search.criteria.LocationSearchCriteria;
import com.belvelix.realtor.search.manager.RecentSearchManager;
import com.belvelix.realtor.search.results.SearchIntents;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The search panel's Buy / Rent / Sold tabs: on an answered for-sale search of Austin, the panel
 * opens on Buy; picking Rent (then Sold) and searching sends the same place as a rent (then sold)
 * search.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMainApplication.class)
public class SearchPanelTabsTest {
    private LoopbackMapi mapi;

    @Before
    public void setUp() throws Exception {
        mapi = new LoopbackMapi().answer("/api/v1/properties", LoopbackMapi.AUSTIN_HOME);
        LoopbackMapi.clearRecentSearches();
    }

    @After
    public void tearDown() {
        mapi.close();
    }

    private void pickTabAndSearch(SearchResultsActivity activity, int position, String expectedTab) {
        activity.findViewById(R.id.srp_map_toolbar).performClick();
        LoopbackMapi.endViewAnimations(activity);
        TabLayout tabs = activity.findViewById(R.id.srp_search_panel_tab_layout);
        assertEquals(3, tabs.getTabCount());
        tabs.getTabAt(position).view.performClick();
        assertEquals(expectedTab, tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
        mapi.requests.clear();
        ((EditText) activity.findViewById(R.id.search_edit_text)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        LoopbackMapi.endViewAnimations(activity);
    }

    @Test
    public void rentAndSoldSwitchTheSearch() {
        FormSearchCriteria austin = AbstractSearchCriteria.forNewSaleSearch();
        austin.setLocationCriteria(LocationSearchCriteria.createLocationCriteriaFrom("Austin", "TX"));
        austin.setDescription("Austin, TX");
        RecentSearchManager recentSearches = MainApplication.getInstance().getRecentSearchManager();
        SearchResultsActivity activity = Robolectric.buildActivity(SearchResultsActivity.class,
                new SearchIntents(recentSearches).intentForSearch(austin)).setup().get();
        assertNotNull(mapi.awaitRequest("GET /api/v1/properties?", "city=Austin"));
        LoopbackMapi.idleUntil(() -> !recentSearches.getRecentSearches().isEmpty());

        activity.findViewById(R.id.srp_map_toolbar).performClick();
        LoopbackMapi.endViewAnimations(activity);
        TabLayout tabs = activity.findViewById(R.id.srp_search_panel_tab_layout);
        assertEquals("Buy", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
        activity.onBackPressed();
        LoopbackMapi.endViewAnimations(activity);

        pickTabAndSearch(activity, 1, "Rent");
        String rent = mapi.awaitRequest("GET /api/v1/properties?", "city=Austin", "prop_status=for_rent");
        assertNotNull(String.valueOf(mapi.requests), rent);
        LoopbackMapi.idleUntil(() -> activity.getSearchCriteria().isRentalSearch() && !activity.mIsSearching);
        assertTrue(activity.getSearchCriteria().isRentalSearch());

        pickTabAndSearch(activity, 2, "Sold");
        LoopbackMapi.idleUntil(() -> activity.getSearchCriteria().isSoldSearch() && !activity.mIsSearching);
        assertTrue(activity.getSearchCriteria().isSoldSearch());
        assertNotNull(String.valueOf(mapi.requests),
                mapi.awaitRequest("GET /api/v1/properties?", "city=Austin", "prop_status=not_for_sale", "is_recently_sold=true"));
    }
}
