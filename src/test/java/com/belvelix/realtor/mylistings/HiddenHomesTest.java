package com.belvelix.realtor.mylistings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belvelix.realtor_core.javalib.model.domain.property.MapiListingDetail;
import com.belvelix.realtor.R;
import com.belvelix.realtor.listingdetailnextgen.FullListingDetailActivity;
import com.belvelix.realtor.listingdetail.ListingDetailActivityIntent;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.main.TestMainApplication;
import com.belvelix.realtor.search.criteria.AbstractSearchCriteria;
import com.belvelix.realtor.search.criteria.FormSearchCriteria;
import com.belvelix.realtor.search.criteria.LocationSearchCriteria;
import com.belvelix.realtor.search.results.SearchIntents;
import com.belvelix.realtor.search.results.activity.SearchResultsActivity;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;

import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Hiding a home from its listing screen: the server keeps it hidden, the search results no longer
 * show it, and My Homes' hidden tab does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMainApplication.class)
public class HiddenHomesTest {
    private static final String DETAIL = "{\"property_id\":\"111\",\"listing_id\":\"111\","
            + "\"prop_status\":\"for_sale\",\"price\":200000,\"beds\":3,"
            + "\"address\":{\"line\":\"111 Main St\",\"city\":\"Austin\",\"state_code\":\"TX\"},\"products\":[]}";

    private static String results(String... ids) {
        StringBuilder listings = new StringBuilder();
        for (String id : ids) {
            listings.append(listings.length() == 0 ? "" : ",").append(SavedHomesTest.listing(id, 200000));
        }
        return "{\"meta\":{},\"matching_rows\":" + ids.length + ",\"returned_rows\":" + ids.length + ",\"listings\":[" + listings + "]}";
    }

    @Test
    public void aHiddenHomeLeavesTheResultsAndShowsInTheHiddenTab() throws Exception {
        Set<String> hidden = new TreeSet<>();
        try (MemberServer server = new MemberServer()) {
            // the server leaves the member's hidden homes out of a search; asked for homes by id, it answers them
            server.rest.put("/api/v1/properties", q -> q.contains("search_ids")
                    ? "{\"meta\":{},\"properties\":[" + SavedHomesTest.listing("111", 200000) + "]}"
                    : hidden.isEmpty() ? results("111", "222") : results("222"));
            server.graphql.put("HideListing", body -> {
                hidden.add("111");
                return "{\"data\":{\"hidden_property_create\":{\"__typename\":\"HiddenProperty\",\"property_id\":\"111\","
                        + "\"status\":\"for_sale\",\"created_date\":\"2024-05-01T10:00:00Z\"}}}";
            });
            server.graphql.put("GetHiddenListings", body -> {
                StringBuilder rows = new StringBuilder();
                hidden.forEach(id -> rows.append(rows.length() == 0 ? "" : ",").append("{\"__typename\":\"HiddenProperty\",\"property_id\":\"")
                        .append(id).append("\",\"status\":\"for_sale\",\"created_date\":\"2024-05-01T10:00:00Z\"}"));
                return "{\"data\":{\"user\":{\"__typename\":\"User\",\"hidden_properties\":[" + rows + "]}}}";
            });
            MemberServer.signIn("member-hides");

            ActivityController<SearchResultsActivity> controller = MemberServer.openSearch("Austin");
            SearchResultsActivity activity = controller.get();
            assertEquals(2, activity.getSearchResults().size());

            // the first home's listing screen, as its card opens it
            RealtyEntity home = activity.getSearchResults().get(0);
            controller.pause().stop();
            Intent intent = ListingDetailActivityIntent.getLaunchIntent(java.util.Collections.singletonList(home),
                    home, "srp", "guid", true, MainApplication.getInstance().getSettings());
            ActivityController<FullListingDetailActivity> ldp = Robolectric.buildActivity(FullListingDetailActivity.class, intent).setup();
            ldp.get().loadListingDetail(MainApplication.getGson().fromJson(DETAIL, MapiListingDetail.class));
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            ldp.get().findViewById(R.id.hide_button).performClick();
            String hide = server.next("HideListing");
            assertNotNull("the hide did not reach the server", hide);
            assertTrue(hide, hide.contains("\"property_id\":\"111\""));
            ldp.pause().stop().destroy();
            controller.restart().resume();

            // the member runs the search again from the search panel
            MainApplication.setIsInTesting(false); // the first answer stays in the HTTP cache otherwise
            activity.findViewById(R.id.srp_map_toolbar).performClick();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            activity.findViewById(R.id.first_recent_search).performClick();
            controller.newIntent(shadowOf(activity).getNextStartedActivity());
            SavedHomesTest.await(() -> activity.getSearchResults().size() == 1);
            assertEquals("222", activity.getSearchResults().get(0).getPropertyIndex().getPropertyId());

            activity.findViewById(R.id.bottom_nav_my_homes).performClick();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            ((com.google.android.material.tabs.TabLayout) activity.findViewById(R.id.my_listings_tab_layout)).getTabAt(3).select();
            RecyclerView[] hiddenTab = new RecyclerView[1];
            SavedHomesTest.await(() -> {
                View page = MemberServer.myHomesPage(activity, com.belvelix.androidlib.mylistings.MyListingsType.Hidden);
                hiddenTab[0] = page == null ? null : page.findViewById(R.id.srp_listings_listview);
                return hiddenTab[0] != null && hiddenTab[0].getAdapter() != null && hiddenTab[0].getAdapter().getItemCount() > 0;
            });
            assertNotNull(hiddenTab[0]);
            assertEquals(1, hiddenTab[0].getAdapter().getItemCount());
        }
    }
}
