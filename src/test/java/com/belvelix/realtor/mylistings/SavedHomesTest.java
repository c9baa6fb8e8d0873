package com.belvelix.realtor.mylistings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belvelix.realtor.R;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.main.TestMainApplication;
import com.belvelix.realtor.search.criteria.AbstractSearchCriteria;
import com.belvelix.realtor.search.criteria.FormSearchCriteria;
import com.belvelix.realtor.search.criteria.LocationSearchCriteria;
import com.belvelix.realtor.search.results.SearchIntents;
import com.belvelix.realtor.search.results.activity.SearchResultsActivity;

import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * My Homes' saved tab for a signed-in member: two homes saved with the heart on the search list
 * show in the saved tab (as the member's favourites query answers), and the heart on one of them
 * there unsaves it and it leaves the tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMainApplication.class)
public class SavedHomesTest {
    static String listing(String id, int price) {
        return "{\"property_id\":\"" + id + "\",\"listing_id\":\"" + id + "\",\"prop_status\":\"for_sale\",\"price\":"
                + price + ",\"lat\":30.27,\"lon\":-97.74,\"address\":\"" + id + " Main St\",\"city\":\"Austin\","
                + "\"state_code\":\"TX\"}";
    }

    static String home(String id) {
        return "{\"__typename\":\"SearchHome\",\"property_id\":\"" + id + "\",\"listing_id\":\"" + id + "\",\"status\":\"for_sale\","
                + "\"list_price\":350000,\"location\":{\"__typename\":\"SearchHomeLocation\",\"address\":{\"__typename\":\"SearchHomeAddress\","
                + "\"line\":\"" + id + " Main St\",\"city\":\"Austin\",\"state_code\":\"TX\",\"postal_code\":\"78701\","
                + "\"coordinate\":{\"__typename\":\"Coordinate\",\"lat\":30.27,\"lon\":-97.74}}}}";
    }

    @Test
    public void twoSavedHomesShowInTheSavedTabAndAnUnsavedOneLeavesIt() throws Exception {
        Map<String, String> saved = new TreeMap<>(); // property id -> saved id, as the server keeps them
        try (MemberServer server = new MemberServer()) {
            server.rest.put("/api/v1/properties", q -> "{\"meta\":{},\"matching_rows\":2,\"returned_rows\":2,\"listings\":["
                    + listing("111", 200000) + "," + listing("222", 500000) + "]}");
            server.graphql.put("FavoriteProperty", body -> {
                String id = body.replaceAll("(?s).*\"property_id\"\\s*:\\s*\"(\\w+)\".*", "$1");
                saved.put(id, "saved-" + id);
                return "{\"data\":{\"user_saved_property_create\":{\"__typename\":\"SavedProperty\",\"id\":\"saved-" + id
                        + "\",\"property_id\":\"" + id + "\",\"created_date\":\"2024-05-01T10:00:00Z\",\"updated_date\":\"2024-05-01T10:00:00Z\"}}}";
            });
            server.graphql.put("getFavoriteProperties", body -> {
                StringBuilder rows = new StringBuilder();
                saved.forEach((id, savedId) -> rows.append(rows.length() == 0 ? "" : ",").append("{\"__typename\":\"SavedProperty\",\"id\":\"")
                        .append(savedId).append("\",\"property_id\":\"").append(id).append("\",\"deleted\":false,")
                        .append("\"created_date\":\"2024-05-01T10:00:00Z\",\"updated_date\":\"2024-05-01T10:00:00Z\",\"property_home\":").append(home(id))
                        .append(",\"saved_by\":[{\"__typename\":\"SavedBy\",\"first_name\":\"Ann\",\"last_name\":\"Lee\",\"role\":\"self\"}]}"));
                return "{\"data\":{\"user\":{\"__typename\":\"User\",\"saved_properties\":[" + rows + "]}}}";
            });
            server.graphql.put("getContactedProperties", body -> "{\"data\":{\"user\":{\"__typename\":\"User\",\"contacted_properties\":[]}}}");
            server.graphql.put("DeleteFavoriteProperty", body -> {
                saved.values().removeIf(body::contains);
                return "{\"data\":{\"user_saved_property_delete\":{\"__typename\":\"SavedPropertyDelete\",\"deleted\":true}}}";
            });
            MemberServer.signIn("member-saves");

            FormSearchCriteria austin = AbstractSearchCriteria.forNewSaleSearch();
            austin.setLocationCriteria(LocationSearchCriteria.createLocationCriteriaFrom("Austin", "TX"));
            austin.setDescription("Austin, TX");
            SearchResultsActivity activity = Robolectric.buildActivity(SearchResultsActivity.class,
                    new SearchIntents(MainApplication.getInstance().getRecentSearchManager()).intentForSearch(austin)).setup().get();
            await(() -> activity.getSearchResults().size() == 2);
            activity.findViewById(R.id.listSwitchViewBtn).performClick();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            RecyclerView results = activity.findViewById(R.id.srp_listings_listview);
            heart(results, 0).performClick();
            assertNotNull(server.next("FavoriteProperty"));
            await(() -> saved.size() == 1);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            heart(results, 1).performClick();
            assertNotNull(server.next("FavoriteProperty"));
            await(() -> saved.size() == 2);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

            activity.findViewById(R.id.bottom_nav_my_homes).performClick();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            RecyclerView[] found = new RecyclerView[1];
            await(() -> {
                View page = MemberServer.myHomesPage(activity, com.belvelix.androidlib.mylistings.MyListingsType.SavedHomes);
                found[0] = page == null ? null : page.findViewById(R.id.srp_listings_listview);
                return found[0] != null && found[0].getAdapter() != null && found[0].getAdapter().getItemCount() == 2;
            });
            RecyclerView savedTab = found[0];
            assertEquals(2, savedTab.getAdapter().getItemCount());

            // the member unsaves the first home with its heart on the results
            activity.findViewById(R.id.bottom_nav_search).performClick();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            heart(results, 0).performClick();
            assertNotNull(server.next("DeleteFavoriteProperty"));
            activity.findViewById(R.id.bottom_nav_my_homes).performClick();
            await(() -> {
                View page = MemberServer.myHomesPage(activity, com.belvelix.androidlib.mylistings.MyListingsType.SavedHomes);
                found[0] = page == null ? null : page.findViewById(R.id.srp_listings_listview);
                return found[0] != null && found[0].getAdapter() != null && found[0].getAdapter().getItemCount() == 1;
            });
            assertEquals(1, found[0].getAdapter().getItemCount());
        }
    }

    /** The heart of the n-th listing card on a list, scrolled into view. */
    static View heart(RecyclerView list, int n) {
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            View heart = holder == null ? null : holder.itemView.findViewById(R.id.favoriteImageView);
            if (heart != null && n-- == 0) {
                return heart;
            }
        }
        return null;
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(20);
        while (!done.getAsBoolean() && System.nanoTime() < deadline) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }
}
