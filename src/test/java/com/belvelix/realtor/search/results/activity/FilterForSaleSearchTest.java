package com.belvelix.realtor.search.results.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.belvelix.androidlib.dialog.SelectorDialogFragment;
import com.belvelix.realtor.R;
import com.belvelix.realtor.main.LoopbackMapi;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.main.TestMainApplication;
import com.belvelix.realtor.search.criteria.AbstractSearchCriteria;
import com.belvelix.realtor.search.criteria.BuySearchCriteria;
import com.belvelix.realtor.search.criteria.FormSearchCriteria;
import com.belvelix.realtor.search.criteria.LocationSearchCriteria;
import com.belvelix.realtor.search.editor.RealtorSearchEditorFragment;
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
 * The filters of a for-sale search, opened from the results' filter button (next to the toolbar's
 * separator, drawn as a line): the editor opens on its Buy tab with the sale rows, whose property
 * types and days on market read as words; dropping a type previews and applies a for-sale search
 * with the remaining types, and the results show its answer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMainApplication.class)
public class FilterForSaleSearchTest {
    private LoopbackMapi mapi;

    @Before
    public void setUp() throws Exception {
        mapi = new LoopbackMapi().answer("/api/v1/properties", LoopbackMapi.AUSTIN_HOME);
    }

    @After
    public void tearDown() {
        mapi.close();
    }

    private static String text(View parent, int rowId, int textId) {
        return ((TextView) parent.findViewById(rowId).findViewById(textId)).getText().toString();
    }

    @Test
    public void theFiltersOfASaleSearchStayForSale() {
        FormSearchCriteria austin = AbstractSearchCriteria.forNewSaleSearch();
        austin.setLocationCriteria(LocationSearchCriteria.createLocationCriteriaFrom("Austin", "TX"));
        austin.setDescription("Austin, TX");
        SearchResultsActivity activity = Robolectric.buildActivity(SearchResultsActivity.class,
                new SearchIntents(MainApplication.getInstance().getRecentSearchManager()).intentForSearch(austin)).setup().get();
        LoopbackMapi.idleUntil(() -> Boolean.FALSE.equals(activity.mIsSearching));

        // the toolbar's separator next to its filter item draws as a line, not as the text "Separator"
        assertFalse(activity.findViewById(R.id.action_separator) instanceof TextView);

        activity.findViewById(R.id.srp_map_filters_btn).performClick();
        LoopbackMapi.idleUntil(() -> activity.findViewById(R.id.search_editor_row_property_type_sale) != null);
        TabLayout tabs = activity.findViewById(R.id.search_dialog_tab_indicator);
        assertEquals("Buy", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
        View editor = activity.findViewById(R.id.main_content_overlay);
        assertEquals("Any", text(editor, R.id.search_editor_row_days_since_listing_on_market_sale, R.id.search_editor_row_desc));

        activity.findViewById(R.id.search_editor_row_property_type_sale).performClick();
        Fragment editorFragment = activity.getSupportFragmentManager()
                .findFragmentByTag(RealtorSearchEditorFragment.SEARCH_EDITOR_FRAGMENT_NAME);
        DialogFragment[] dialog = new DialogFragment[1];
        LoopbackMapi.idleUntil(() -> {
            for (Fragment tab : editorFragment.getChildFragmentManager().getFragments()) {
                for (Fragment child : tab.getChildFragmentManager().getFragments()) {
                    if (child instanceof SelectorDialogFragment) {
                        dialog[0] = (DialogFragment) child;
                    }
                }
            }
            return dialog[0] != null && dialog[0].getView() != null;
        });
        ListView types = dialog[0].getView().findViewById(R.id.selector_dialog_list);
        assertEquals("Single-family home", text(types.getChildAt(0), R.id.selector_row_title, R.id.selector_row_title));
        assertEquals("Condo/Townhome/Co-op", text(types.getChildAt(1), R.id.selector_row_title, R.id.selector_row_title));
        mapi.requests.clear();
        types.getChildAt(1).performClick();
        dialog[0].getView().findViewById(R.id.selector_dialog_ok_btn).performClick();

        String preview = mapi.awaitRequest("GET /api/v1/properties?", "limit=0", "prop_type=single_family");
        assertNotNull(String.valueOf(mapi.requests), preview);
        assertFalse(preview, preview.contains("for_rent") || preview.contains("condo"));
        mapi.requests.clear();
        activity.findViewById(R.id.search_editor_view_results_btn).performClick();
        String search = mapi.awaitRequest("GET /api/v1/properties?", "limit=200", "prop_type=single_family");
        assertNotNull(search);
        assertFalse(search, search.contains("for_rent") || search.contains("condo"));
        LoopbackMapi.idleUntil(() -> Boolean.FALSE.equals(activity.mIsSearching));
        assertTrue(activity.getSearchCriteria() instanceof BuySearchCriteria);
        assertEquals(1, activity.getSearchResults().getSearchTotal());
    }
}
