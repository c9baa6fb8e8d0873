package com.belvelix.realtor.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.belvelix.realtor.R;
import com.belvelix.realtor.main.StandInMainApplication;
import com.belvelix.realtor.search.results.SearchResults;
import com.belvelix.realtor.search.results.activity.SearchResultsActivity;
import com.belvelix.realtor.splash.SplashActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import server.Server;

/**
 * A search from the first launch, against the app's servers (the stand-in): onboarding's location
 * field opens the results screen; "Austin, TX" typed in its search bar and searched shows the
 * city's homes for sale that the servers hold, and the list shows the first of them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInMainApplication.class)
public class SearchFromOnboardingTest {

    @Test
    public void aCityTypedAfterOnboardingShowsItsHomesForSale() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        OnBoardingActivity onboarding = Robolectric.buildActivity(OnBoardingActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        onboarding.findViewById(R.id.on_boarding_location).performClick();
        SearchResultsActivity results = Robolectric.buildActivity(SearchResultsActivity.class,
                shadowOf(onboarding).getNextStartedActivity()).setup().get();

        results.findViewById(R.id.srp_map_toolbar).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        EditText search = results.findViewById(R.id.search_edit_text);
        search.setText("Austin, TX");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(20);
        while (!"Austin, TX".equals(results.getSearchCriteria().getDescription())
                || results.getSearchResults().isEmpty()) {
            assertTrue("no Austin results", System.nanoTime() < deadline);
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }

        SearchResults homes = results.getSearchResults();
        assertEquals(3, homes.size());
        assertEquals("1000010001", homes.get(0).getPropertyIndex().getPropertyId());
        assertEquals("1000010003", homes.get(2).getPropertyIndex().getPropertyId());
        assertTrue(Server.running().requests().stream().anyMatch(request -> request.toString()
                .startsWith("GET /api/v1/properties?offset=0&limit=200&city=Austin&state_code=TX&")));
        results.findViewById(R.id.listSwitchViewBtn).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        List<String> shown = texts(results.findViewById(R.id.srp_list_container), new ArrayList<>());
        assertTrue(shown.toString(), shown.contains("1204 Barton Springs Rd"));
        assertTrue(shown.toString(), shown.contains("Austin, TX 78704"));
    }

    private static List<String> texts(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), texts);
        }
        return texts;
    }
}
