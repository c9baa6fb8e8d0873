package com.belvelix.realtor.mylistings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.belvelix.androidlib.mylistings.MyListingsType;
import com.belvelix.leadform.view.ModularLeadFormDialogFragment;
import com.belvelix.realtor.R;
import com.belvelix.realtor.listingdetailnextgen.FullListingDetailActivity;
import com.belvelix.realtor.listingdetail.ListingDetailActivityIntent;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.domain.property.MapiListingDetail;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.realtor.main.TestMainApplication;
import com.belvelix.realtor.search.results.activity.SearchResultsActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * A home a signed-in member contacted: the lead sent from its listing marks it contacted on the
 * server, and My Homes' contacted tab shows it, as the member's contacted homes query answers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMainApplication.class)
public class ContactedHomesTest {
    private static final String DETAIL = "{\"property_id\":\"1234567890\",\"listing_id\":\"2345\","
            + "\"prop_status\":\"for_sale\",\"price\":350000,\"beds\":3,"
            + "\"address\":{\"line\":\"1 Main St\",\"city\":\"Springfield\",\"state_code\":\"IL\"},"
            + "\"agent\":{\"advertiser_id\":77,\"name\":\"Ann Agent\",\"email\":\"ann@example.com\"},"
            + "\"advertiser_type\":\"agent\",\"products\":[\"agent_business_card\"],\"client_display_flags\":{},"
            + "\"lead_forms\":[{\"form_type\":\"classic\",\"form\":{\"show\":true}}]}";

    @Test
    public void aContactedHomeShowsInTheContactedTab() throws Exception {
        boolean[] contacted = new boolean[1];
        try (MemberServer server = new MemberServer()) {
            server.rest.put("/api/v1/leads", body -> "{\"meta\":{\"tracking_params\":{\"leadDelivery\":\"basic\"}},\"status\":\"success\"}");
            server.graphql.put("ContactProperty", body -> {
                contacted[0] = true;
                return "{\"data\":{\"contacted_property_create\":{\"__typename\":\"ContactedProperty\",\"property_id\":\"1234567890\","
                        + "\"contacted_dates\":[\"2024-05-01T10:00:00Z\"],\"home\":null}}}";
            });
            server.graphql.put("getContactedProperties", body -> "{\"data\":{\"user\":{\"__typename\":\"User\",\"contacted_properties\":["
                    + (contacted[0] ? "{\"__typename\":\"ContactedProperty\",\"property_id\":\"1234567890\",\"contacted_dates\":[\"2024-05-01T10:00:00Z\"],"
                    + "\"property_home\":" + SavedHomesTest.home("1234567890") + "}" : "") + "]}}}");
            server.graphql.put("getFavoriteProperties", body -> "{\"data\":{\"user\":{\"__typename\":\"User\",\"saved_properties\":[]}}}");
            MemberServer.signIn("member-leads");
            SearchResultsActivity activity = MemberServer.openMainScreen().get();

            // the listing's screen, as a search result opens it
            RealtyEntity result = new RealtyEntity("1234567890", "2345", PropertyStatus.for_sale, 350000,
                    "$350K", "1 Main St", false, null, 39.8, -89.6);
            FullListingDetailActivity listing = Robolectric.buildActivity(FullListingDetailActivity.class,
                    ListingDetailActivityIntent.getLaunchIntent(java.util.Collections.singletonList(result), result, "srp", "guid",
                            true, MainApplication.getInstance().getSettings())).setup().get();
            listing.loadListingDetail(MainApplication.getGson().fromJson(DETAIL, MapiListingDetail.class));
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            listing.findViewById(com.belvelix.ldplib.R.id.ldp_contact_button).performClick();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            ModularLeadFormDialogFragment form = (ModularLeadFormDialogFragment) listing.getSupportFragmentManager()
                    .findFragmentByTag(ModularLeadFormDialogFragment.MODULAR_LEAD_FRAGMENT_TAG);
            View card = form.getLeadFormCard();
            ((EditText) card.findViewById(R.id.name_field)).setText("Jane Doe");
            ((EditText) card.findViewById(R.id.email_address_field)).setText("jane@example.com");
            ((EditText) card.findViewById(R.id.phone_number)).setText("5551234567");
            card.findViewById(R.id.advertiser_lead_send_button).performClick();
            assertNotNull("no lead reached the server", server.next("POST /api/v1/leads"));
            String contact = server.next("ContactProperty");
            assertNotNull("the home was not marked contacted", contact);
            assertTrue(contact, contact.contains("\"property_id\":\"1234567890\""));

            activity.findViewById(R.id.bottom_nav_my_homes).performClick();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            ((TabLayout) activity.findViewById(R.id.my_listings_tab_layout)).getTabAt(MyListingsType.Contacted.getPosition()).select();
            RecyclerView[] tab = new RecyclerView[1];
            SavedHomesTest.await(() -> {
                View page = MemberServer.myHomesPage(activity, MyListingsType.Contacted);
                tab[0] = page == null ? null : page.findViewById(R.id.srp_listings_listview);
                return tab[0] != null && tab[0].getAdapter() != null && tab[0].getAdapter().getItemCount() > 0;
            });
            assertNotNull(tab[0]);
            assertEquals(1, tab[0].getAdapter().getItemCount());
        }
    }
}
