package com.belvelix.realtor.updates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvelix.database.room.constants.InternalLabel;
import com.belvelix.database.room.constants.Label;
import com.belvelix.database.room.datasource.SearchRoomDataSource;
import com.belvelix.database.room.datasource.UpdatesDataSource;
import com.belvelix.database.room.table.EmbeddedSearchRoomModel;
import com.belvelix.realtor.R;
import com.belvelix.realtor.listingdetailnextgen.FromTheStart;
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
import com.belvelix.realtor_core.javalib.model.domain.SavedSearch;
import com.belvelix.realtor_core.javalib.model.domain.updates.get.Search;
import com.belvelix.realtor_core.javalib.model.domain.updates.get.SearchUpdate;
import com.belvelix.realtor.main.StandInSteps;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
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

import server.Server;

/**
 * The updates feed, opened from the account tab, for the stand-in's member, who viewed a listing
 * whose price was cut and ran a search, and whose last visit was at the start of 2024: it asks for
 * the listing and search updates, shows both (marking only the cut listing "Price reduced", not a
 * new one), and opens the listing's screen and the search's new homes. The feed's store keeps a
 * saved search's update that comes without its search under that saved search, and a heart on a
 * search card removes the entry stored under the search's old id. A recent search the member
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
        MainApplication.getInstance().getSharedPreferences("com.belvelix.realtor.user_setting", Context.MODE_PRIVATE).edit()
                .putLong("updates_listings_current_session_time", lastVisit)
                .putLong("updates_searches_current_session_time", lastVisit).commit();
        MainApplication.getInstance().getUserStore().updateUpdatesCurrentAndLastSessions();
        // the member viewed a listing, as its listing screen records it, and ran a search
        RecentListingsStore.getInstance().store(new PropertyIndex(PropertyStatus.for_sale, "1000010001", "2000010001", null, null, null), "guid", false);
        Member.searchList(controller, "Austin", "TX", 3);
        // (the launch's search, run again once the member's hidden home came, may be stored beside it)
        StandInSteps.idleUntil(() -> MainApplication.getInstance().getRecentSearchManager().getRecentSearches().stream()
                .anyMatch(s -> "Austin, TX".equals(s.getSearchTitle())));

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
            return (search[0] = find(feed, UpdatesSearchCardView.class, "in Austin, TX")) != null && texts.contains("Price Reduced");
        });
        assertTrue(texts.toString(), texts.contains("Price Reduced") && texts.stream().anyMatch(t -> t.startsWith("1204 Barton Springs Rd")));
        assertNotNull("no search update shown", search[0]);
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.matches("\\d+ new listings? in Austin, TX")));
        // only a reduced listing's card is marked "Price reduced", not the one just listed
        List<String> reduced = collectTo(find(feed, UpdatesListingCardView.class, "1204 Barton Springs Rd"), new ArrayList<>());
        List<String> listed = collectTo(find(feed, UpdatesListingCardView.class, "301 W 2nd St"), new ArrayList<>());
        assertTrue(reduced.toString(), reduced.contains("Price reduced"));
        assertFalse(listed.toString(), listed.contains("Price reduced"));
        // the budget names the stand-in's rates for Texas (fractions in its answer) as percent; it names the
        // nation's first, then those of the states of the member's searches
        String texas = "Based on a thirty_year_fix loan at 6.40%, 1.80% property tax and 0.35% insurance";
        StandInSteps.idleUntil(() -> {
            texts.clear();
            collect(feed, texts);
            return texts.contains(texas);
        });
        assertTrue(texts.toString(), texts.contains(texas));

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
    public void aSavedSearchUpdateWithoutItsSearchIsKeptUntilItsOldIdIsRemoved() {
        Member.openMainScreenSignedIn(); // the member's saved search 5001-1, rentals in Austin, is stored
        StandInSteps.idleUntil(() -> !MainApplication.getInstance().getSavedSearchManager().getSavedSearches().isEmpty());
        UpdatesDataSource feed = UpdatesDataSource.getInstance();
        Label[] saved = {InternalLabel.getUpdatesSavedSearches()};
        SearchUpdate update = new SearchUpdate();
        update.setNewListings(2);
        update.setTotal(2);
        // as UpdatesRepository stores the answer for the search asked for by its id (UpdatesSrpPresenter)
        feed.insertSearchUpdates(Member.ID, "5001-1", InternalLabel.getUpdatesSavedSearches(), update);
        List<SearchUpdate> stored = feed.getSearchUpdates(Member.ID, 0, saved, 10);
        assertEquals(1, stored.size());
        assertEquals("5001-1", stored.get(0).getSavedSearch().getId());
        assertEquals("Austin, TX", stored.get(0).getSavedSearch().getSearchTitle());
        assertEquals(Integer.valueOf(2), stored.get(0).getNewListings());

        // the heart saved the search again under a new id (UpdatesSearchCardView, UpdatesSrpPresenter)
        feed.removeSearch("5001-1", "5001-2");
        assertTrue(feed.getSearchUpdates(Member.ID, 0, saved, 10).isEmpty());
    }

    /**
     * Denver has twelve homes for sale listed since the member's last visit: its search card opens
     * UpdatesSrpActivity on the map, which asks for all of them, and its list shows the twelve, a
     * row's price and address seen under its photo.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aCardWithMoreThanTenNewHomesOpensItsListings() throws Exception {
        JsonObject denver = Server.running().store().listing("1000020001");
        for (int i = 1; i <= 9; i++) { // with Denver's three, twelve homes for sale
            JsonObject home = denver.deepCopy();
            home.addProperty("property_id", "10000201" + i);
            home.addProperty("listing_id", "20000201" + i);
            home.addProperty("list_date", "2024-05-1" + i + "T00:00:00Z");
            home.getAsJsonObject("address").addProperty("line", i + "00 Larimer St");
            Server.running().store().add("listings", home);
        }
        ActivityController<SearchResultsActivity> controller = memberWhoSearched("Denver", "CO", 12);
        UpdatesActivity updates = openFeed(controller);
        UpdatesSearchCardView card = searchCard(updates, "Denver, CO");
        FromTheStart.tap(card.findViewById(R.id.locationTextView)); // under the card's map
        Intent opened = shadowOf(updates).getNextStartedActivityForResult().intent;
        assertEquals(UpdatesSrpActivity.class.getName(), opened.getComponent().getClassName());
        int before = StandInSteps.requestCount();
        UpdatesSrpActivity srp = Robolectric.buildActivity(UpdatesSrpActivity.class, opened).setup().get();
        assertNotNull("no search update asked", Member.awaitRequest(before, "POST /api/v1/users/5001/search_update", "limit=12"));
        View progress = srp.findViewById(R.id.updates_see_more_progress_bar);
        StandInSteps.idleUntil(() -> !progress.isShown());
        FromTheStart.tap(srp.findViewById(R.id.view_list_or_map_label)); // VIEW LIST
        RecyclerView list = srp.findViewById(R.id.updates_see_more_recycler_view);
        StandInSteps.idleUntil(() -> list.getAdapter().getItemCount() == 12);
        assertEquals("homes listed", 12, list.getAdapter().getItemCount());
        assertTrue(FromTheStart.texts(list).toString(), FromTheStart.texts(list).stream().anyMatch(t -> t.endsWith("00 Larimer St")));
        for (int id : new int[] {R.id.priceTextView, R.id.address_text_view}) { // seen under the first row's photo
            View text = list.getChildAt(0).findViewById(id);
            assertTrue(((TextView) text).getText() + " is not seen", FromTheStart.topmostAt(text) == text);
        }
    }

    /**
     * Each visit to the feed marks the searches it showed viewed once more (their view_count), as
     * it does for its listings.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void eachVisitMarksTheFeedsSearchesViewed() throws Exception {
        ActivityController<SearchResultsActivity> controller = memberWhoSearched("Portland", "OR", 1);
        for (int visit = 1; visit <= 2; visit++) {
            UpdatesActivity updates = openFeed(controller);
            searchCard(updates, "Portland, OR");
            int viewed = visit;
            StandInSteps.idleUntil(() -> viewCount("Portland, OR") == viewed);
            assertEquals("visit " + visit, visit, viewCount("Portland, OR"));
            updates.finish();
        }
    }

    /**
     * Of the search updates the feed stores, those it has shown (saveSearchUpdates, as the feed
     * saves what it showed) are no longer offered as unviewed (getSearchUpdatesByLabel).
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theStoredSearchesNotYetShownAreTheUnviewedOnes() {
        UpdatesDataSource storage = UpdatesDataSource.getInstance();
        Label recent = InternalLabel.getUpdatesRecentSearches();
        String member = Member.ID;
        storage.insertSearchUpdates(member, null, recent, update("Tulsa", "OK"), update("Omaha", "NE"));
        SearchUpdate tulsa = storage.getSearchUpdates(member, 0, new Label[] {recent}, 10).stream()
                .filter(update -> "Tulsa, OK".equals(update.getRecentSearch().getSearchTitle())).findFirst().get();

        storage.saveSearchUpdates(member, Collections.singletonList(tulsa));

        List<String> unviewed = new ArrayList<>();
        storage.getSearchUpdatesByLabel(member, recent).forEach(update -> unviewed.add(update.getRecentSearch().getSearchTitle()));
        assertEquals(Collections.singletonList("Omaha, NE"), unviewed);

        // a later update that brings Tulsa a third new home offers it again
        SearchUpdate more = update("Tulsa", "OK");
        more.setNewListings(3);
        storage.insertSearchUpdates(member, null, recent, more);
        unviewed.clear();
        storage.getSearchUpdatesByLabel(member, recent).forEach(update -> unviewed.add(update.getRecentSearch().getSearchTitle()));
        assertTrue(unviewed.toString(), unviewed.contains("Tulsa, OK"));
    }

    /** A recent search's update as the stand-in answers it: two new homes for sale in the city. */
    private static SearchUpdate update(String city, String state) {
        Search search = new Search();
        search.search_title = city + ", " + state;
        search.mapi_resource_type = "for_sale";
        search.query = new SavedSearch.Query();
        search.query.city = city;
        search.query.state_code = state;
        search.query.school_id = new String[1]; // as the stand-in answers: [null]
        SearchUpdate update = new SearchUpdate();
        update.setRecentSearch(search);
        update.setNewListings(2);
        update.setTotal(2);
        return update;
    }

    /** The signed-in member, who last visited the feed at the start of 2024, searched the city, which has that many homes. */
    private static ActivityController<SearchResultsActivity> memberWhoSearched(String city, String state, int homes) {
        ActivityController<SearchResultsActivity> controller = Member.openMainScreenSignedIn();
        long lastVisit = java.time.Instant.parse("2024-01-01T00:00:00Z").toEpochMilli();
        MainApplication.getInstance().getSharedPreferences("com.belvelix.realtor.user_setting", Context.MODE_PRIVATE).edit()
                .putLong("updates_listings_current_session_time", lastVisit)
                .putLong("updates_searches_current_session_time", lastVisit).commit();
        MainApplication.getInstance().getUserStore().updateUpdatesCurrentAndLastSessions();
        Member.searchList(controller, city, state, homes);
        StandInSteps.idleUntil(() -> MainApplication.getInstance().getRecentSearchManager().getRecentSearches().stream()
                .anyMatch(search -> (city + ", " + state).equals(search.getSearchTitle())));
        return controller;
    }

    /** The feed, opened from the account tab. */
    private static UpdatesActivity openFeed(ActivityController<SearchResultsActivity> controller) {
        SearchResultsActivity activity = controller.get();
        activity.findViewById(R.id.bottom_nav_account).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        activity.findViewById(R.id.account_updates).performClick();
        return Robolectric.buildActivity(UpdatesActivity.class, shadowOf(activity).getNextStartedActivityForResult().intent)
                .setup().get();
    }

    /** The feed's card of the search, once shown; the feed's ask for the location permission is passed. */
    private static UpdatesSearchCardView searchCard(UpdatesActivity updates, String title) {
        View feed = updates.getWindow().getDecorView();
        UpdatesSearchCardView[] card = new UpdatesSearchCardView[1];
        StandInSteps.idleUntil(() -> (card[0] = find(feed, UpdatesSearchCardView.class, "in " + title)) != null);
        assertNotNull("no card for " + title + ": " + collectTo(feed, new ArrayList<>()), card[0]);
        while (shadowOf(updates).getNextStartedActivityForResult() != null) {
        }
        return card[0];
    }

    /** The view count of the member's stored search update of that title; -1 when none is stored. */
    private static int viewCount(String title) {
        for (EmbeddedSearchRoomModel search : SearchRoomDataSource.getInstance().getSearches(Member.ID,
                new long[] {InternalLabel.getUpdatesRecentSearches().getId()}, 10)) {
            if (title.equals(search.getSearchRoom().searchTitle)) {
                return search.getSearchRoom().getViewCount();
            }
        }
        return -1;
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aRemovedRecentSearchLeavesTheFeedAndTheOthersStay() {
        ActivityController<SearchResultsActivity> controller = memberWhoSearched("Austin", "TX", 3);
        Member.searchList(controller, "Denver", "CO", 3);
        Member.searchList(controller, "Portland", "OR", 1);
        RecentSearchManager recentSearches = MainApplication.getInstance().getRecentSearchManager();
        StandInSteps.idleUntil(() -> recentSearches.getRecentSearches().stream().anyMatch(search -> "Portland, OR".equals(search.getSearchTitle())));
        assertEquals("[Austin, TX, Denver, CO, Portland, OR]", feedCards(controller, "[Austin, TX, Denver, CO, Portland, OR]"));

        recentSearches.unsave(recentSearches.getRecentSearches().stream()
                .filter(search -> "Denver, CO".equals(search.getSearchTitle())).findFirst().get());
        int before = StandInSteps.requestCount();
        assertEquals("[Austin, TX, Portland, OR]", feedCards(controller, "[Austin, TX, Portland, OR]"));
        String asked = Member.awaitRequest(before, "POST /api/v1/users/5001/search_update", "");
        assertTrue(asked, asked.contains("\"city\":\"Portland\"") && !asked.contains("Denver"));
    }

    /**
     * Opens the feed from the account tab and waits, once it has asked for the search updates, until its
     * search cards name the places (the cached cards show first); the places they name.
     */
    private static String feedCards(ActivityController<SearchResultsActivity> controller, String places) {
        int before = StandInSteps.requestCount();
        UpdatesActivity updates = openFeed(controller);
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

    public static <T extends View> T find(View view, Class<T> type) {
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
