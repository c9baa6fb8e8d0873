package com.belvelix.realtor.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belvelix.realtor.R;
import com.belvelix.realtor.main.LoopbackMapi;
import com.belvelix.realtor.main.TestMainApplication;
import com.belvelix.realtor.search.results.activity.SearchResultsActivity;
import com.belvelix.realtor.splash.SplashActivity;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * A first launch goes to onboarding; its search box opens the results screen on the search panel,
 * where a typed city's suggestion runs that city's search and the list shows the answer. Its
 * commute button opens the commute panel instead.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMainApplication.class)
public class OnBoardingSearchTest {
    private LoopbackMapi mapi;

    @Before
    public void setUp() throws Exception {
        mapi = new LoopbackMapi().answer("/api/v1/location/autocomplete", LoopbackMapi.AUSTIN_SUGGESTION)
                .answer("/api/v1/properties", LoopbackMapi.AUSTIN_HOME);
        LoopbackMapi.clearRecentSearches();
    }

    @After
    public void tearDown() {
        mapi.close();
    }

    private static SearchResultsActivity resultsFromOnboarding(int onboardingButton) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent onboarding = shadowOf(splash).getNextStartedActivity();
        assertEquals(OnBoardingActivity.class.getName(), onboarding.getComponent().getClassName());
        OnBoardingActivity onBoardingActivity = Robolectric.buildActivity(OnBoardingActivity.class, onboarding).setup().get();
        onBoardingActivity.findViewById(onboardingButton).performClick();
        return Robolectric.buildActivity(SearchResultsActivity.class,
                shadowOf(onBoardingActivity).getNextStartedActivity()).setup().get();
    }

    @Test
    public void theSearchBoxRunsTheTypedCitysSearch() {
        SearchResultsActivity results = resultsFromOnboarding(R.id.on_boarding_location);
        LoopbackMapi.endViewAnimations(results);
        assertTrue(results.getSrpSearchPanel().isSearchPanelOpen());

        ((EditText) results.findViewById(R.id.search_edit_text)).setText("Austin");
        ListView suggestions = results.findViewById(R.id.location_list);
        LoopbackMapi.idleUntil(() -> suggestions.getAdapter().getCount() > 0);
        View austin = suggestions.getAdapter().getView(0, null, suggestions);
        assertEquals("Austin, TX", ((TextView) austin.findViewById(R.id.location)).getText().toString());
        suggestions.performItemClick(austin, 0, 0);
        LoopbackMapi.endViewAnimations(results);

        String search = mapi.awaitRequest("GET /api/v1/properties?", "city=Austin&state_code=TX");
        assertNotNull("the typed city's search did not reach the server", search);
        assertFalse(search, search.contains("for_rent"));
        LoopbackMapi.idleUntil(() -> results.getSearchResults().getSearchTotal() == 1);
        assertFalse(results.getSrpSearchPanel().isSearchPanelOpen());
        assertFalse(results.findViewById(R.id.search_autocomplete_card).isShown());
        assertEquals("Austin, TX", results.getSearchCriteria().getDescription());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // the row shows the answer's price and its city and state
        assertEquals("350,000", ((TextView) results.findViewById(R.id.priceTextView)).getText().toString());
        assertEquals("Austin, TX 78701",
                ((TextView) results.findViewById(R.id.city_state_address_text_view)).getText().toString());
    }

    @Test
    public void theCommuteButtonOpensTheCommutePanel() {
        SearchResultsActivity results = resultsFromOnboarding(R.id.btn_search_by_commute);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertEquals(View.VISIBLE, results.findViewById(R.id.srp_commute_panel_view_animator).getVisibility());
        assertFalse(results.getSrpSearchPanel().isSearchPanelOpen());
    }
}
