package com.belvelix.realtor.search.results.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belvelix.realtor.R;
import com.belvelix.realtor.main.StandInMainApplication;
import com.belvelix.realtor.main.StandInSteps;
import com.belvelix.realtor.search.criteria.AbstractSearchCriteria;
import com.belvelix.searcheditor.view.FancyRadioView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import server.Request;

/**
 * The filters this rentals-only flavor offers (FlavorConfig: the editor's one tab is Rent), opened
 * from the results' filter button (next to the toolbar's separator, drawn as a line) on an answered
 * Austin rent search: picking 2+ baths previews and applies a rent search with that minimum, and the
 * results show the stand-in's one rental there with two baths (of its two).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInMainApplication.class, qualifiers = "w411dp-h891dp")
public class FilterRentSearchTest {

    @Test
    public void twoBathsFilterTheRentSearch() {
        SearchResultsActivity activity = Robolectric.buildActivity(SearchResultsActivity.class,
                StandInSteps.austinSearch(AbstractSearchCriteria.forNewRentalSearch())).setup().get();
        StandInSteps.idleUntil(() -> activity.getSearchResults().getSearchTotal() == 2);
        assertEquals(2, activity.getSearchResults().getSearchTotal());

        // the toolbar's separator next to its filter item draws as a line, not as the text "Separator"
        assertFalse(activity.findViewById(R.id.action_separator) instanceof TextView);

        activity.findViewById(R.id.srp_map_filters_btn).performClick();
        StandInSteps.idleUntil(() -> activity.findViewById(R.id.search_editor_tab_bath_options) != null
                && activity.findViewById(R.id.search_editor_tab_bath_options).getWidth() > 0);
        TabLayout tabs = activity.findViewById(R.id.search_dialog_tab_indicator);
        assertEquals(1, tabs.getTabCount());
        assertEquals("Rent", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());

        // Any, 1+, 2+, 3+, 4+: "2+" is the middle of the five
        FancyRadioView baths = activity.findViewById(R.id.search_editor_tab_bath_options);
        int mark = StandInSteps.requestCount();
        long now = SystemClock.uptimeMillis();
        baths.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, baths.getWidth() / 2f,
                baths.getHeight() / 2f, 0));
        assertEquals("2+", baths.getSelectionText());
        Request preview = StandInSteps.awaitRequestAfter(mark, "GET /api/v1/properties?", "limit=0", "baths_min=2");
        assertNotNull(preview);
        assertEquals("for_rent", preview.query("prop_status"));

        mark = StandInSteps.requestCount();
        activity.findViewById(R.id.search_editor_view_results_btn).performClick();
        Request search = StandInSteps.awaitRequestAfter(mark, "GET /api/v1/properties?", "city=Austin", "baths_min=2");
        assertNotNull(search);
        assertEquals("for_rent", search.query("prop_status"));
        StandInSteps.idleUntil(() -> activity.getSearchResults().getSearchTotal() == 1);
        assertTrue(activity.getSearchCriteria().isRentalSearch());
        assertEquals(1, activity.getSearchResults().getSearchTotal());
        assertEquals("1000010006", activity.getSearchResults().get(0).getPropertyIndex().getPropertyId());
    }

    @Test
    public void aMinimumRentAboveTheMaximumShowsItsErrorAndKeepsTheResultsClosed() {
        SearchResultsActivity activity = Robolectric.buildActivity(SearchResultsActivity.class,
                StandInSteps.austinSearch(AbstractSearchCriteria.forNewRentalSearch())).setup().get();
        StandInSteps.idleUntil(() -> activity.getSearchResults().getSearchTotal() == 2);
        activity.findViewById(R.id.srp_map_filters_btn).performClick();
        StandInSteps.idleUntil(() -> activity.findViewById(R.id.search_editor_tab_min_price) != null);

        ((EditText) activity.findViewById(R.id.search_editor_tab_max_price)).setText("1000");
        ((EditText) activity.findViewById(R.id.search_editor_tab_min_price)).setText("3000");
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        TextView error = activity.findViewById(R.id.search_editor_tab_min_price_error);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("Min price must be less than max price", error.getText().toString());
        assertFalse(activity.findViewById(R.id.search_editor_view_results_btn).isEnabled());
    }
}
