package com.belvelix.realtor.search.results.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.belvelix.realtor.R;
import com.belvelix.realtor.listingdetailnextgen.FromTheStart;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import server.Request;

/**
 * The filters this rentals-only flavor offers (FlavorConfig: the editor's one tab is Rent), opened
 * from the results' filter button (next to the toolbar's separator, drawn as a line) on an answered
 * Austin rent search: picking 2+ baths previews and applies a rent search with that minimum, and the
 * results show the stand-in's one rental there with two baths (of its two). The editor draws opaque over
 * the results, and its controls are tapped through the window.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInMainApplication.class, qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FilterRentSearchTest {

    @Test
    public void twoBathsFilterTheRentSearch() {
        SearchResultsActivity activity = Robolectric.buildActivity(SearchResultsActivity.class,
                StandInSteps.austinSearch(AbstractSearchCriteria.forNewRentalSearch())).setup().get();
        StandInSteps.idleUntil(() -> activity.getSearchResults().getSearchTotal() == 2);
        assertEquals(2, activity.getSearchResults().getSearchTotal());

        // the toolbar's separator next to its filter item draws as a line, not as the text "Separator"
        assertFalse(activity.findViewById(R.id.action_separator) instanceof TextView);

        FromTheStart.tap(activity.findViewById(R.id.srp_map_filters_btn));
        StandInSteps.idleUntil(() -> activity.findViewById(R.id.search_editor_tab_bath_options) != null
                && activity.findViewById(R.id.search_editor_tab_bath_options).getWidth() > 0);
        // the editor draws opaque: its "Filter" title and its place row show as it draws them, not
        // over the results' toolbar and map
        Toolbar toolbar = activity.findViewById(R.id.search_editor_toolbar);
        View title = FromTheStart.toolbarChild(toolbar, TextView.class, "Filter");
        assertNotNull("no Filter title", title);
        View editor = (View) toolbar.getParent();
        assertTrue("the results show through the editor's title", drawsAlone(editor, title));
        assertTrue("the results show through the editor's place row",
                drawsAlone(editor, activity.findViewById(R.id.search_editor_tab_location)));
        TabLayout tabs = activity.findViewById(R.id.search_dialog_tab_indicator);
        assertEquals(1, tabs.getTabCount());
        assertEquals("Rent", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());

        // Any, 1+, 2+, 3+, 4+: "2+" is the middle of the five
        FancyRadioView baths = activity.findViewById(R.id.search_editor_tab_bath_options);
        int mark = StandInSteps.requestCount();
        FromTheStart.tap(baths);
        assertEquals("2+", baths.getSelectionText());
        Request preview = StandInSteps.awaitRequestAfter(mark, "GET /api/v1/properties?", "limit=0", "baths_min=2");
        assertNotNull(preview);
        assertEquals("for_rent", preview.query("prop_status"));

        // the button is off while the preview counts, as a user sees it
        StandInSteps.idleUntil(() -> activity.findViewById(R.id.search_editor_view_results_btn).isEnabled());
        mark = StandInSteps.requestCount();
        FromTheStart.tap(activity.findViewById(R.id.search_editor_view_results_btn));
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
        FromTheStart.tap(activity.findViewById(R.id.srp_map_filters_btn));
        StandInSteps.idleUntil(() -> activity.findViewById(R.id.search_editor_tab_min_price) != null);

        EditText max = activity.findViewById(R.id.search_editor_tab_max_price);
        FromTheStart.tap(max);
        max.setText("1000");
        EditText min = activity.findViewById(R.id.search_editor_tab_min_price);
        FromTheStart.tap(min);
        min.setText("3000");
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        TextView error = activity.findViewById(R.id.search_editor_tab_min_price_error);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("Min price must be less than max price", error.getText().toString());
        assertFalse(activity.findViewById(R.id.search_editor_view_results_btn).isEnabled());
    }

    /** Whether the window's pixels where the part lies are those the editor draws there on its own. */
    private static boolean drawsAlone(View editor, View part) {
        View root = editor.getRootView();
        Bitmap window = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(window));
        Bitmap alone = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        int[] at = new int[2];
        editor.getLocationInWindow(at);
        Canvas canvas = new Canvas(alone);
        canvas.translate(at[0], at[1]);
        editor.draw(canvas);
        part.getLocationInWindow(at);
        return Bitmap.createBitmap(alone, at[0], at[1], part.getWidth(), part.getHeight())
                .sameAs(Bitmap.createBitmap(window, at[0], at[1], part.getWidth(), part.getHeight()));
    }
}
