package com.belvelix.realtor.updates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvelix.realtor.R;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.main.StandInMainApplication;
import com.belvelix.realtor.mylistings.Member;
import com.belvelix.realtor.prefs.RecentListingsStore;
import com.belvelix.realtor.search.manager.RecentSearchManager;
import com.belvelix.realtor.search.results.activity.SearchResultsActivity;
import com.belvelix.realtor.updates.view.UpdatesListingCardView;
import com.belvelix.realtor.updates.view.UpdatesSearchCardView;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex;
import com.belvelix.realtor_core.javalib.model.domain.updates.get.SearchUpdate;
import com.belvelix.realtor.main.StandInSteps;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/**
 * The updates feed, opened from the account tab, for the stand-in's member, who viewed a listing
 * whose price was cut and ran a search, and whose last visit was at the start of 2024: it asks for
 * the listing and search updates, shows both (marking only the cut listing "Price reduced", not a
 * new one), and opens the listing's screen and the search's new homes. A recent search the member
 * removes leaves the feed, while the others stay.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInMainApplication.class)
public class UpdatesFeedTest {

    @Test
    public void theFeedShowsTheMembersListingAndSearchUpdatesAndOpensThem() throws Exception {
        ActivityController<SearchResultsActivity> controller = Member.openMainScreenSignedIn();
        SearchResultsActivity activity = controller.get();
        // the member's last visit was at the start of 2024: the launch rotates the feed's session times
        long lastVisit = java.time.Instant.parse("2024-01-01T00:00:00Z").toEpochMilli();
        MainApplication.getInstance().getSharedPreferences("com.belvelix.realtor.user_setting", 0).edit()
                .putLong("updates_listings_current_session_time", lastVisit)
                .putLong("updates_searches_current_session_time", lastVisit).commit();
        MainApplication.getInstance().getUserStore().updateUpdatesCurrentAndLastSessions();
        // the member viewed a listing, as its listing screen records it, and ran a search
        RecentListingsStore.getInstance().store(new PropertyIndex(PropertyStatus.for_sale, "1000010001", "2000010001", null, null, null), "guid", false);
        Member.searchList(controller, "Austin", "TX", 3);
        StandInSteps.idleUntil(() -> !MainApplication.getInstance().getRecentSearchManager().getRecentSearches().isEmpty());

        activity.findViewById(R.id.bottom_nav_account).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        int before = StandInSteps.requestCount();
        activity.findViewById(R.id.account_updates).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivityForResult().intent;
        UpdatesActivity updates = Robolectric.buildActivity(UpdatesActivity.class, opened).setup().get();

        assertNotNull("no listing updates asked", Member.awaitRequest(before, "POST /api/v1/users/5001/listings_update", "1000010001"));
        String searches = Member.awaitRequest(before, "POST /api/v1/users/5001/search_update", "");
        assertNotNull("no search updates asked", searches);
        assertTrue(searches, searches.contains("\"city\":\"Austin\""));
        View feed = updates.getWindow().getDecorView();
        UpdatesSearchCardView[] search = new UpdatesSearchCardView[1];
        List<String> texts = new ArrayList<>();
        StandInSteps.idleUntil(() -> { // the two answers come in either order
            texts.clear();
            collect(feed, texts);
            return (search[0] = find(feed, UpdatesSearchCardView.class)) != null && texts.contains("Price Reduced");
        });
        assertTrue(texts.toString(), texts.contains("Price Reduced") && texts.stream().anyMatch(t -> t.startsWith("1204 Barton Springs Rd")));
        assertNotNull("no search update shown", search[0]);
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.matches("\\d+ new listings? in Austin, TX")));
        // only a reduced listing's card is marked "Price reduced", not the one just listed
        List<String> reduced = collectTo(find(feed, UpdatesListingCardView.class, "1204 Barton Springs Rd"), new ArrayList<>());
        List<String> listed = collectTo(find(feed, UpdatesListingCardView.class, "301 W 2nd St"), new ArrayList<>());
        assertTrue(reduced.toString(), reduced.contains("Price reduced"));
        assertFalse(listed.toString(), listed.contains("Price reduced"));
        // the budget names the stand-in's rates for Texas (fractions in its answer) as percent
        StandInSteps.idleUntil(() -> {
            texts.clear();
            collect(feed, texts);
            return texts.stream().anyMatch(t -> t.startsWith("Based on a "));
        });
        assertTrue(texts.toString(), texts.contains("Based on a thirty_year_fix loan at 6.40%, 1.80% property tax and 0.35% insurance"));

        find(feed, UpdatesListingCardView.class, "1204 Barton Springs Rd").performClick();
        ShadowActivity.IntentForResult listing = shadowOf(updates).getNextStartedActivityForResult();
        assertEquals("1000010001", ((com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity)
                listing.intent.getSerializableExtra("LDP_LAUNCH_PROPERTY_SOURCE")).property_id);
        search[0].performClick();
        ShadowActivity.IntentForResult srp = shadowOf(updates).getNextStartedActivityForResult();
        assertEquals(UpdatesSrpActivity.class.getName(), srp.intent.getComponent().getClassName());
        SearchUpdate update = (SearchUpdate) srp.intent.getSerializableExtra("INTENT_SEARCH_UPDATE");
        assertEquals("Austin, TX", update.getRecentSearch().getSearchTitle());
        assertTrue(update.getProperties().size() > 0);
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aRemovedRecentSearchLeavesTheFeedAndTheOthersStay() {
        ActivityController<SearchResultsActivity> controller = Member.openMainScreenSignedIn();
        SearchResultsActivity activity = controller.get();
        long lastVisit = java.time.Instant.parse("2024-01-01T00:00:00Z").toEpochMilli();
        MainApplication.getInstance().getSharedPreferences("com.belvelix.realtor.user_setting", 0).edit()
                .putLong("updates_searches_current_session_time", lastVisit).commit();
        MainApplication.getInstance().getUserStore().updateUpdatesCurrentAndLastSessions();
        Member.searchList(controller, "Austin", "TX", 3);
        Member.searchList(controller, "Denver", "CO", 3);
        Member.searchList(controller, "Portland", "OR", 1);
        RecentSearchManager recentSearches = MainApplication.getInstance().getRecentSearchManager();
        StandInSteps.idleUntil(() -> recentSearches.getRecentSearches().stream().anyMatch(search -> "Portland, OR".equals(search.getSearchTitle())));
        activity.findViewById(R.id.bottom_nav_account).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("[Austin, TX, Denver, CO, Portland, OR]", feedCards(activity, "[Austin, TX, Denver, CO, Portland, OR]"));

        recentSearches.unsave(recentSearches.getRecentSearches().stream()
                .filter(search -> "Denver, CO".equals(search.getSearchTitle())).findFirst().get());
        int before = StandInSteps.requestCount();
        assertEquals("[Austin, TX, Portland, OR]", feedCards(activity, "[Austin, TX, Portland, OR]"));
        String asked = Member.awaitRequest(before, "POST /api/v1/users/5001/search_update", "");
        assertTrue(asked, asked.contains("\"city\":\"Portland\"") && !asked.contains("Denver"));
    }

    /**
     * Opens the feed from the account tab and waits, once it has asked for the search updates, until its
     * search cards name the places (the cached cards show first); the places they name.
     */
    private static String feedCards(SearchResultsActivity activity, String places) {
        int before = StandInSteps.requestCount();
        activity.findViewById(R.id.account_updates).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivityForResult().intent;
        UpdatesActivity updates = Robolectric.buildActivity(UpdatesActivity.class, opened).setup().get();
        assertNotNull("no search updates asked", Member.awaitRequest(before, "POST /api/v1/users/5001/search_update", ""));
        List<String> cards = new ArrayList<>();
        StandInSteps.idleUntil(() -> {
            List<String> texts = new ArrayList<>();
            collect(updates.getWindow().getDecorView(), texts);
            cards.clear();
            texts.stream().filter(t -> t.matches("\\d+ new listings? in .*")).map(t -> t.replaceAll(".* in ", ""))
                    .sorted().forEach(cards::add);
            return cards.toString().equals(places);
        });
        updates.finish();
        return cards.toString();
    }

    static <T extends View> T find(View view, Class<T> type) {
        return find(view, type, null);
    }

    /** The first view of the type shown that shows a text starting with the given one (any, when null). */
    static <T extends View> T find(View view, Class<T> type, String text) {
        List<String> texts = new ArrayList<>();
        if (type.isInstance(view) && view.isShown() && (text == null || collectTo(view, texts).stream().anyMatch(t -> t.startsWith(text)))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static List<String> collectTo(View view, List<String> texts) {
        collect(view, texts);
        return texts;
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
