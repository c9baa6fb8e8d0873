package com.belvelix.realtor.bottombarnavigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belvelix.realtor.R;
import com.belvelix.realtor.main.LoopbackMapi;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.main.TestMainApplication;
import com.belvelix.realtor.search.results.activity.SearchResultsActivity;
import com.belvelix.realtor.splash.SplashActivity;
import com.belvelix.realtor_core.javalib.model.domain.enums.UserStatus;
import com.belvelix.realtor_core.settings.IUserStore;
import com.belvelix.realtor_core.settings.OverrideablePreferencesKt;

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
 * The assigned agent: a launch of a signed-in member asks whether the member has an agent and
 * fetches it; on the results the launch opens, the account tab (shown over the list's answered
 * rows) shows the agent's row with the agent's name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMainApplication.class)
public class AssignedAgentRowTest {
    private static final String AGENT = "{\"assignment\":{\"assignmentId\":\"as-1\",\"fulfillmentId\":\"ff-1\",\"agent\":{"
            + "\"profile\":{\"fullname\":\"Dana Reyes\"},\"chatterInsider\":{\"relayPhone\":\"5125550100\"}}}}";

    private LoopbackMapi mapi;

    @Before
    public void setUp() throws Exception {
        mapi = new LoopbackMapi().answer("/api/v1/properties", LoopbackMapi.AUSTIN_HOME)
                .answer("/api/v2/users/is_agent_assigned", "{\"is_agent_assigned\":true}")
                .answer("/api/v1/users/assigned_agent", AGENT);
    }

    @After
    public void tearDown() {
        mapi.close();
    }

    @Test
    public void aMemberWithAnAgentSeesTheAgentRow() {
        // what sign-in stores for a member (UserManagement.signInViaApiGateway), who searched before
        IUserStore userStore = MainApplication.getInstance().getUserStore();
        userStore.setMemberId("m-700");
        userStore.setUserStatus(UserStatus.ACTIVE_USER.name());
        userStore.setSignInEmail("buyer@example.com");
        userStore.setAssignedAgentRegularUserMemberId("m-700");
        // the agent feature on, as remote config (or an override link) turns it on
        OverrideablePreferencesKt.getOverridablePreferences(MainApplication.getInstance()).edit()
                .putBoolean("is_assigned_agent_feature_enabled", true).apply();
        MainApplication.getInstance().getSettings().setAssignedAgentFeatureSwitch(true);
        MainApplication.getInstance().getSettings().setDidASrpSearch(true);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent start = shadowOf(splash).getNextStartedActivity();
        assertNotNull(mapi.awaitRequest("GET /api/v2/users/is_agent_assigned?member_id=m-700"));
        assertNotNull(mapi.awaitRequest("POST /api/v1/users/assigned_agent", "m-700"));
        LoopbackMapi.idleUntil(userStore::isAgentAssigned);

        SearchResultsActivity results = Robolectric.buildActivity(SearchResultsActivity.class, start).setup().get();
        LoopbackMapi.idleUntil(() -> results.getSearchResults().getSearchTotal() == 1);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        results.findViewById(R.id.bottom_nav_account).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        View agentRow = results.findViewById(R.id.account_agent);
        assertTrue(agentRow.isShown());
        assertEquals("Dana Reyes", ((TextView) results.findViewById(R.id.account_agent_name)).getText().toString());
    }
}
