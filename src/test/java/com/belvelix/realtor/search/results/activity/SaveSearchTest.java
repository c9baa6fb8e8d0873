package com.belvelix.realtor.search.results.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.belvelix.realtor.R;
import com.belvelix.realtor.main.LoopbackMapi;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.main.TestMainApplication;
import com.belvelix.realtor.search.criteria.AbstractSearchCriteria;
import com.belvelix.realtor.search.criteria.FormSearchCriteria;
import com.belvelix.realtor.search.criteria.LocationSearchCriteria;
import com.belvelix.realtor.search.results.SearchIntents;
import com.belvelix.realtor_core.javalib.model.domain.enums.UserStatus;
import com.belvelix.realtor_core.settings.IUserStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Saving a search: a signed-in member taps the results screen's save control on an answered
 * search; the search goes to POST /api/v1/users/{member}/searches, is stored as the member's saved
 * search, the control offers to unsave it, and the search panel lists it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMainApplication.class)
public class SaveSearchTest {
    private LoopbackMapi mapi;

    @Before
    public void setUp() throws Exception {
        mapi = new LoopbackMapi().answer("/api/v1/properties", LoopbackMapi.AUSTIN_HOME)
                .answer("/api/v1/users/m-700/searches", "{\"search\":{\"id\":\"ss-41\"}}");
        // what sign-in stores for a member (UserManagement.signInViaApiGateway)
        IUserStore userStore = MainApplication.getInstance().getUserStore();
        userStore.setMemberId("m-700");
        userStore.setUserStatus(UserStatus.ACTIVE_USER.name());
        userStore.setSignInEmail("buyer@example.com");
        userStore.setAssignedAgentRegularUserMemberId("m-700");
    }

    @After
    public void tearDown() {
        mapi.close();
    }

    @Test
    public void aSearchSavedFromTheScreenIsStoredAndListed() {
        FormSearchCriteria austin = AbstractSearchCriteria.forNewSaleSearch();
        austin.setLocationCriteria(LocationSearchCriteria.createLocationCriteriaFrom("Austin", "TX"));
        austin.setDescription("Austin, TX");
        SearchResultsActivity activity = Robolectric.buildActivity(SearchResultsActivity.class,
                new SearchIntents(MainApplication.getInstance().getRecentSearchManager()).intentForSearch(austin)).setup().get();
        LoopbackMapi.idleUntil(() -> Boolean.FALSE.equals(activity.mIsSearching));
        TextView save = activity.findViewById(R.id.srp_save_search_button);
        assertEquals("Save Search", save.getText().toString());

        save.performClick();
        String request = mapi.awaitRequest("POST /api/v1/users/m-700/searches");
        assertNotNull(String.valueOf(mapi.requests), request);
        assertTrue(request, request.contains("Austin"));
        LoopbackMapi.idleUntil(() -> "Unsave Search".equals(save.getText().toString()));
        assertEquals("Unsave Search", save.getText().toString());
        assertEquals("ss-41", MainApplication.getInstance().getSavedSearchManager().getSavedSearches().get(0).getId());

        activity.findViewById(R.id.srp_map_toolbar).performClick();
        LoopbackMapi.endViewAnimations(activity);
        TextView listed = activity.findViewById(R.id.first_saved_search).findViewById(R.id.title);
        assertEquals("Austin, TX", listed.getText().toString());
    }
}
