/*
 * Each test builds a results screen for Austin, taps its quick-filter controls through
 * FromTheStart's helpers, and waits on conditions or on requests logged by StandInSteps rather
 * than on fixed delays. The price test records the request count before typing, so only requests
 * made afterwards match. The two property-type tests start the activity from a prebuilt sale
 * criteria and check both the button label and the application-wide current criteria.
 */
package com.belvelix.realtor.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belvelix.realtor.R;
import com.belvelix.realtor.listingdetailnextgen.FromTheStart;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.main.StandInMainApplication;
import com.belvelix.realtor.main.StandInSteps;
import com.belvelix.realtor.search.criteria.AbstractSearchCriteria;
import com.belvelix.realtor.search.criteria.FormSearchCriteria;
import com.belvelix.realtor.search.results.activity.SearchResultsActivity;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyType;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The results' quick Price filter: from the start, Austin's three homes for sale (429000, 525000,
 * 689000); the Price popup by finger previews a typed range, and View results shows only the
 * homes in it, the button reading the range. A search for duplex/triplex homes alone names that
 * type on the property type button, and one for it beside another type keeps both.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInMainApplication.class, qualifiers = "w411dp-h891dp")
public class QuickFilterPriceTest {

    @Test
    public void aRangeFromThePricePopupShowsOnlyTheHomesInIt() {
        // The screen starts from the answered Austin sale search, so the popup's preview counts
        // all three homes.
        SearchResultsActivity results = FromTheStart.austinResults(false);
        FromTheStart.tap(results.findViewById(R.id.srp_map_price_btn));
        // The price popup is a dialog, so its views are found in the latest dialog's window rather
        // than in the activity.
        View popup = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        TextView viewResults = popup.findViewById(R.id.quick_filter_view_results_btn);
        assertEquals("View 3 results", viewResults.getText().toString());

        // Recording the count first lets awaitRequestAfter skip the original search and any
        // earlier request.
        int mark = StandInSteps.requestCount();
        type(popup.findViewById(R.id.quick_filter_min_price), "400000");
        type(popup.findViewById(R.id.quick_filter_max_price), "600000");
        // limit=0 marks the preview, which asks only for a total. The range 400000 to 600000 keeps
        // 429000 and 525000 and drops 689000, hence 2.
        assertNotNull(StandInSteps.awaitRequestAfter(mark, "GET /api/v1/properties?", "limit=0",
                "price_min=400000", "price_max=600000"));
        FromTheStart.await("the preview did not count 2", () -> viewResults.getText().toString().equals("View 2 results"));

        FromTheStart.tap(viewResults);
        // Also waiting for mIsSearching to clear keeps the list from being read while the applied
        // search is in flight. Boolean.TRUE.equals treats a null flag as not searching.
        FromTheStart.await("the results did not change", () -> results.getSearchResults().getSearchTotal() == 2
                && !Boolean.TRUE.equals(results.mIsSearching));
        FromTheStart.firstRow(results);
        List<String> shown = FromTheStart.texts(results.findViewById(R.id.srp_listings_listview));
        // The two addresses that must appear belong to the homes inside the range; the one that
        // must be gone is the home outside it.
        assertTrue(shown.toString(), shown.contains("1204 Barton Springs Rd") && shown.contains("2210 S Lamar Blvd")
                && shown.stream().noneMatch(t -> t.startsWith("301 W 2nd St")));
        // The button abbreviates 400000 and 600000 to thousands with a K suffix.
        assertEquals("$400K - $600K", ((TextView) results.findViewById(R.id.srp_map_price_btn)).getText().toString());
    }

    @Test
    public void aDuplexOnlySearchNamesItsTypeOnTheButton() {
        FormSearchCriteria criteria = AbstractSearchCriteria.forNewSaleSearch();
        // List.of is immutable, so it is wrapped in an ArrayList before being handed to the
        // criteria.
        criteria.setPropertyTypes(new ArrayList<>(List.of(PropertyType.duplex_triplex)));
        SearchResultsActivity results = Robolectric.buildActivity(SearchResultsActivity.class,
                StandInSteps.austinSearch(criteria)).setup().get();
        TextView button = results.findViewById(R.id.srp_map_prop_type_btn);
        FromTheStart.await("the button did not name the type", () -> button.getText().toString().equals("Duplex/Triplex Home"));
        // Checks the application's current criteria, not just the screen: it still holds exactly
        // the one type.
        assertEquals(List.of(PropertyType.duplex_triplex),
                ((FormSearchCriteria) MainApplication.getCurrentSearchCriteria()).getPropertyTypes());
    }

    @Test
    public void aDuplexBesideAnotherTypeStaysInTheSearch() {
        FormSearchCriteria criteria = AbstractSearchCriteria.forNewSaleSearch();
        criteria.setPropertyTypes(new ArrayList<>(List.of(PropertyType.duplex_triplex, PropertyType.single_family)));
        SearchResultsActivity results = Robolectric.buildActivity(SearchResultsActivity.class,
                StandInSteps.austinSearch(criteria)).setup().get();
        TextView button = results.findViewById(R.id.srp_map_prop_type_btn);
        // With two types the button names the single family one, yet the assertion below shows
        // both remain, in their given order.
        FromTheStart.await("the button did not name the type", () -> button.getText().toString().equals("Single Family Home"));
        assertEquals(List.of(PropertyType.duplex_triplex, PropertyType.single_family),
                ((FormSearchCriteria) MainApplication.getCurrentSearchCriteria()).getPropertyTypes());
    }

    /**
     * Tapping first gives the field focus, as a user's typing would. setText then triggers the
     * field's text watchers.
     */
    private static void type(EditText field, String text) {
        FromTheStart.tap(field);
        field.setText(text);
    }
}
