package com.belvelix.realtor.updates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvelix.realtor.R;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.main.TestMainApplication;
import com.belvelix.realtor.mylistings.MemberServer;
import com.belvelix.realtor.prefs.RecentListingsStore;
import com.belvelix.realtor.search.results.activity.SearchResultsActivity;
import com.belvelix.realtor.updates.view.UpdatesListingCardView;
import com.belvelix.realtor.updates.view.UpdatesSearchCardView;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex;
import com.belvelix.realtor_core.javalib.model.domain.updates.get.SearchUpdate;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/**
 * The updates feed, opened from the account tab, for a signed-in member who viewed a listing and
 * ran a search and whose last visit was yesterday: it asks for the listing and search updates,
 * shows both, and opens the listing's screen and the search's updated homes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMainApplication.class)
public class UpdatesFeedTest {
    private static final String UPDATED = "{\"property_id\":\"3000000001\",\"listing_id\":\"2345\",\"prop_status\":\"for_sale\","
            + "\"list_price\":340000,\"last_price_change_amount\":-10000,\"last_price_change_date\":\"2024-05-01T10:00:00Z\","
            + "\"flags\":{\"is_price_reduced\":true},\"location\":{\"address\":{\"line\":\"1 Main St\",\"city\":\"Austin\","
            + "\"state_code\":\"TX\",\"coordinate\":{\"lat\":30.27,\"lon\":-97.74}}}}";

    @Test
    public void theFeedShowsTheMembersListingAndSearchUpdatesAndOpensThem() throws Exception {
        try (MemberServer server = new MemberServer()) {
            server.rest.put("/api/v1/users/member-feed/listings_update", body -> "{\"results\":{\"recently_viewed_listing_update\":"
                    + "{\"count\":1,\"total\":1,\"properties\":[" + UPDATED + "]}}}");
            // each search the app sends comes back with one new home
            server.rest.put("/api/v1/users/member-feed/search_update", body -> {
                String search = JsonParser.parseString(body.substring(body.indexOf('{'))).getAsJsonObject()
                        .getAsJsonArray("recent_searches").get(0).toString();
                return "{\"results\":{\"recent_search_update\":[{\"total\":1,\"new_listings\":1,\"properties\":[" + UPDATED
                        + "],\"recent_search\":" + search + "}]}}";
            });
            MemberServer.signIn("member-feed");
            // the member's last visit was yesterday: the launch rotates the feed's session times
            MainApplication.getInstance().getSharedPreferences("com.belvelix.realtor.user_setting", 0).edit()
                    .putLong("updates_listings_current_session_time", System.currentTimeMillis() - 86400000L)
                    .putLong("updates_searches_current_session_time", System.currentTimeMillis() - 86400000L).commit();
            MainApplication.getInstance().getUserStore().updateUpdatesCurrentAndLastSessions();
            // the member viewed a listing, as its listing screen records it, and ran a search, as the search service keeps it
            RecentListingsStore.getInstance().store(new PropertyIndex(PropertyStatus.for_sale, "3000000001", "2345", null, null, null), "guid", false);
            MainApplication.getInstance().getRecentSearchManager().save(MemberServer.search("Austin"));

            SearchResultsActivity activity = MemberServer.openMainScreen().get();
            activity.findViewById(R.id.bottom_nav_account).performClick();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            activity.findViewById(R.id.account_updates).performClick();
            Intent opened = shadowOf(activity).getNextStartedActivityForResult().intent;
            UpdatesActivity updates = Robolectric.buildActivity(UpdatesActivity.class, opened).setup().get();

            assertNotNull("no listing updates asked", server.next("POST /api/v1/users/member-feed/listings_update", "3000000001"));
            String searches = server.next("POST /api/v1/users/member-feed/search_update");
            assertNotNull("no search updates asked", searches);
            assertTrue(searches, searches.contains("\"city\":\"Austin\""));
            View feed = updates.getWindow().getDecorView();
            UpdatesSearchCardView[] search = new UpdatesSearchCardView[1];
            for (int i = 0; i < 200 && (search[0] = find(feed, UpdatesSearchCardView.class)) == null; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            List<String> texts = new ArrayList<>();
            collect(feed, texts);
            assertTrue(texts.toString(), texts.contains("Price Reduced") && texts.contains("1 Main St, Austin, TX"));
            assertNotNull("no search update shown", search[0]);

            find(feed, UpdatesListingCardView.class).performClick();
            ShadowActivity.IntentForResult listing = shadowOf(updates).getNextStartedActivityForResult();
            assertEquals("3000000001", ((com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity)
                    listing.intent.getSerializableExtra("LDP_LAUNCH_PROPERTY_SOURCE")).property_id);
            search[0].performClick();
            ShadowActivity.IntentForResult srp = shadowOf(updates).getNextStartedActivityForResult();
            assertEquals(UpdatesSrpActivity.class.getName(), srp.intent.getComponent().getClassName());
            SearchUpdate update = (SearchUpdate) srp.intent.getSerializableExtra("INTENT_SEARCH_UPDATE");
            assertEquals("Austin, TX", update.getRecentSearch().getSearchTitle());
            assertEquals("3000000001", update.getProperties().get(0).property_id);
        }
    }

    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view) && view.isShown()) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void collect(View view, List<String> texts) {
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
