package com.belvelix.realtor.search.results.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.belvelix.leadform.view.ModularLeadFormDialogFragment;
import com.belvelix.realtor.R;
import com.belvelix.realtor.listingdetailnextgen.FromTheStart;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.main.StandInMainApplication;
import com.belvelix.realtor.main.StandInSteps;
import com.belvelix.realtor.search.criteria.AbstractSearchCriteria;
import com.belvelix.realtor.search.results.SearchResults;
import com.belvelix.realtor.search.sort.AbstractSortStyleOptions;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

import server.Request;

/**
 * Sorting the results: on the list, picking "Price (low to high)" in the sort spinner runs the
 * search again with sort=price_low (GET /api/v1/properties on the stand-in); the list shows the
 * answer in the stand-in's order, cheapest first, and the spinner shows the picked sort. "Show in
 * list" before it opens the panel over the list and starts no search.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInMainApplication.class, qualifiers = "w411dp-h891dp")
public class SortSearchResultsTest {

    @After
    public void tearDown() {
        AbstractSortStyleOptions.setSessionSortStyle(null); // the pick is kept for the process
    }

    @Test
    public void pickingASortRunsTheSearchWithThatSort() {
        SearchResultsActivity activity = Robolectric.buildActivity(SearchResultsActivity.class,
                StandInSteps.austinSearch(AbstractSearchCriteria.forNewSaleSearch())).setup().get();
        Request first = StandInSteps.awaitRequest("GET /api/v1/properties?", "city=Austin&state_code=TX&sort=relevance");
        assertNotNull("the search did not reach the server", first);
        StandInSteps.idleUntil(() -> activity.getSearchResults().getSearchTotal() == 3);
        SearchResults unsorted = activity.getSearchResults();
        assertEquals("1000010001", unsorted.get(0).getPropertyIndex().getPropertyId());

        FromTheStart.tap(activity.findViewById(R.id.listSwitchViewBtn));
        FromTheStart.firstRow(activity);
        int searches = SrpSearchListener.instanceNum; // one listener a search started
        FromTheStart.tap(activity.findViewById(R.id.view_list_label)); // "Show in list" opens the panel over the list
        FromTheStart.frames(activity, 300);
        assertTrue("the panel did not open over the list", activity.mPanelSlideController.isExpanded());
        assertEquals("Show in list started a search", searches, SrpSearchListener.instanceNum);
        FromTheStart.firstRow(activity);
        Spinner sort = activity.findViewById(R.id.sort_spinner);
        assertEquals("Relevance", sort.getSelectedItem());
        // the first answer stays in the 5-minute HTTP cache; the app's test hook empties it
        MainApplication.setIsInTesting(false);
        FromTheStart.tap(sort);
        ListView dropDown = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        FromTheStart.tap(dropDown.getChildAt(1));

        Request sorted = StandInSteps.awaitRequest("GET /api/v1/properties?", "city=Austin&state_code=TX&sort=price_low&");
        assertNotNull("picking a sort sent no search", sorted);
        StandInSteps.idleUntil(() -> !activity.getSearchResults().isEmpty()
                && activity.getSearchResults().get(0).getPropertyIndex().getPropertyId().equals("1000010003"));
        SearchResults results = activity.getSearchResults();
        assertEquals("1000010003", results.get(0).getPropertyIndex().getPropertyId()); // $429,000
        assertEquals("1000010001", results.get(1).getPropertyIndex().getPropertyId()); // $525,000
        assertEquals("1000010002", results.get(2).getPropertyIndex().getPropertyId()); // $689,000
        assertEquals("Price (low to high)", sort.getSelectedItem());
        assertTrue(FromTheStart.texts(FromTheStart.firstRow(activity)).contains("2210 S Lamar Blvd")); // shown on the list
    }

    /** On the list, a finger's tap on the first row's Contact agent, shown whole on top, opens that home's lead form. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measures as drawn, so the row's height holds what it shows
    public void theListRowsLeadButtonOpensThatHomesLeadForm() {
        SearchResultsActivity activity = FromTheStart.austinResults(false);
        View row = FromTheStart.firstRow(activity);
        assertTrue(FromTheStart.texts(row).contains("1204 Barton Springs Rd"));
        View lead = row.findViewById(R.id.lead_button);
        assertEquals("Contact agent", ((TextView) lead).getText().toString());
        assertEquals("the row's lead button is covered or cut", lead, FromTheStart.topmostAt(lead));
        FromTheStart.tap(lead);
        FromTheStart.await("the lead button opened no lead form", () -> activity.getSupportFragmentManager()
                .findFragmentByTag(ModularLeadFormDialogFragment.MODULAR_LEAD_FRAGMENT_TAG) != null);
        assertEquals("1204 Barton Springs Rd", ((ModularLeadFormDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(ModularLeadFormDialogFragment.MODULAR_LEAD_FRAGMENT_TAG)).getAddressLineShort());
    }
}
