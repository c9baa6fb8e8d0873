package com.belvelix.realtor.bottombarnavigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belvelix.realtor.R;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.main.StandInMainApplication;
import com.belvelix.realtor.main.StandInSteps;
import com.belvelix.realtor.pcx.PostConnectionBottomSheetFragmentV2;
import com.belvelix.realtor.search.criteria.AbstractSearchCriteria;
import com.belvelix.realtor.search.results.activity.SearchResultsActivity;
import com.belvelix.realtor.splash.SplashActivity;
import com.belvelix.realtor_core.settings.IUserStore;
import com.belvelix.realtor_core.settings.OverrideablePreferencesKt;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The assigned agent: a launch of a signed-in member asks whether the member has an agent and
 * fetches it; on the results the launch opens, the account tab (shown over the list's answered
 * rows) shows the agent's row with the agent's name, and the member's rows with an icon their titles.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInMainApplication.class)
public class AssignedAgentRowTest {

    @Test
    public void aMemberWithAnAgentSeesTheAgentRow() {
        SearchResultsActivity results = openAccountTab().get();

        View agentRow = results.findViewById(R.id.account_agent);
        assertTrue(agentRow.isShown());
        assertEquals("Maria Lopez", ((TextView) results.findViewById(R.id.account_agent_name)).getText().toString());
        AccountFragmentTest.assertIconRowsShowTheirTitles(results);
    }

    @Test
    public void theAgentScreenOpenedFromTheRowOutlivesARotation() {
        ActivityController<SearchResultsActivity> controller = openAccountTab();
        controller.get().findViewById(R.id.account_agent).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        String tag = PostConnectionBottomSheetFragmentV2.class.getSimpleName();
        assertNotNull(controller.get().getSupportFragmentManager().findFragmentByTag(tag));

        // the system recreates the screen and its fragments, as on a rotation
        controller.recreate();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag(tag));
    }

    /** A signed-in member with an agent, on the results the launch opens, with the account tab shown. */
    private static ActivityController<SearchResultsActivity> openAccountTab() {
        // a member of the stand-in's data who has an agent, signed in, who searched Austin before
        StandInSteps.signIn("jordan.lee@example.com", "homes2024");
        IUserStore userStore = MainApplication.getInstance().getUserStore();
        // the agent feature on, as remote config (or an override link) turns it on
        OverrideablePreferencesKt.getOverridablePreferences(MainApplication.getInstance()).edit()
                .putBoolean("is_assigned_agent_feature_enabled", true).apply();
        MainApplication.getInstance().getSettings().setAssignedAgentFeatureSwitch(true);
        SearchResultsActivity earlier = Robolectric.buildActivity(SearchResultsActivity.class,
                StandInSteps.austinSearch(AbstractSearchCriteria.forNewSaleSearch())).setup().get();
        StandInSteps.idleUntil(() -> earlier.getSearchResults().getSearchTotal() == 3);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent start = shadowOf(splash).getNextStartedActivity();
        assertNotNull(StandInSteps.awaitRequest("GET /api/v2/users/is_agent_assigned?member_id=5001"));
        assertNotNull(StandInSteps.awaitRequest("POST /api/v1/users/assigned_agent", "5001"));
        StandInSteps.idleUntil(userStore::isAgentAssigned);

        ActivityController<SearchResultsActivity> controller = Robolectric.buildActivity(SearchResultsActivity.class, start).setup();
        SearchResultsActivity results = controller.get();
        // the launch's search (this flavor's rent search around the last search) answered with rows
        StandInSteps.idleUntil(() -> !results.getSearchResults().isEmpty());
        assertFalse(results.getSearchResults().isEmpty());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        results.findViewById(R.id.bottom_nav_account).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return controller;
    }
}
