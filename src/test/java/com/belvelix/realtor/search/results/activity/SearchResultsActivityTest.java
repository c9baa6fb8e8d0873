package com.belvelix.realtor.search.results.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.belvelix.realtor.R;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.main.TestMainApplication;
import com.belvelix.realtor.search.editor.RealtorSearchEditorFragment;
import com.belvelix.realtor.search.results.SearchIntents;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The main screen as the launch opens it: the filters button of the quick filter bar opens the
 * search editor over the results.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMainApplication.class)
public class SearchResultsActivityTest {

    @Test
    public void theFiltersButtonOpensTheSearchEditor() {
        SearchIntents searchIntents = new SearchIntents(MainApplication.getInstance().getRecentSearchManager());
        SearchResultsActivity activity = Robolectric.buildActivity(SearchResultsActivity.class,
                searchIntents.intentForDefaultSearch(true)).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(RealtorSearchEditorFragment.SEARCH_EDITOR_FRAGMENT_NAME));

        activity.findViewById(R.id.srp_map_filters_btn).performClick();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(RealtorSearchEditorFragment.SEARCH_EDITOR_FRAGMENT_NAME));
    }
}
