package com.belvelix.realtor.listingdetailnextgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvelix.ldplib.R;
import com.belvelix.ldplib.card.keyfacts.KeyFactsActivity;
import com.belvelix.ldplib.card.topsection.TopSectionCard;
import com.belvelix.realtor.listingdetail.ListingDetailActivityIntent;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.main.TestMainApplication;
import com.belvelix.realtor_core.javalib.model.ListingDetail;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.domain.property.MapiListingDetail;
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * A listing opened from a search result shows its detail, and "more details" opens the key facts
 * of that listing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMainApplication.class)
public class FullListingDetailActivityTest {

    private static final String DETAIL = "{\"property_id\":\"1234567890\",\"listing_id\":\"2345\","
            + "\"prop_status\":\"for_sale\",\"price\":350000,\"beds\":3,"
            + "\"address\":{\"line\":\"1 Main St\",\"city\":\"Springfield\",\"state_code\":\"IL\"},"
            + "\"photos\":[{\"href\":\"http://127.0.0.1:8080/p1.jpg\"}],\"products\":[]}";

    /** Opens the listing screen from a search result, as the results list does, and shows the detail. */
    static FullListingDetailActivity openListing(String detailJson) {
        RealtyEntity searchResult = new RealtyEntity("1234567890", "2345", PropertyStatus.for_sale, 350000,
                "$350K", "1 Main St", false, null, 39.8, -89.6);
        Intent intent = ListingDetailActivityIntent.getLaunchIntent(Collections.singletonList(searchResult),
                searchResult, "srp", "guid", true, MainApplication.getInstance().getSettings());
        FullListingDetailActivity activity = Robolectric.buildActivity(FullListingDetailActivity.class, intent)
                .setup().get();
        ListingDetail detail = MainApplication.getGson().fromJson(detailJson, MapiListingDetail.class);
        activity.loadListingDetail(detail);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return activity;
    }

    @Test
    public void moreDetailsOpensTheKeyFactsOfTheShownListing() {
        FullListingDetailActivity activity = openListing(DETAIL);

        activity.onTopSectionMoreDetailsClick(activity.getCurrentListingDetail(), null, null, false, "guid", null);

        Intent keyFacts = shadowOf(activity).getNextStartedActivity();
        assertEquals(BuyRentKeyFactsActivity.class.getName(), keyFacts.getComponent().getClassName());
        PropertyIndex shown = (PropertyIndex) keyFacts.getSerializableExtra(KeyFactsActivity.EXTRA_PROPERTY_INDEX);
        assertEquals("1234567890", shown.getPropertyId());
    }

    @Test
    public void openingAListingLaysOutItsCardsWithItsData() {
        FullListingDetailActivity activity = openListing(DETAIL);

        RecyclerView cards = activity.findViewById(R.id.ldp_cards_recycler_view);
        View first = cards.getChildAt(0);
        assertTrue(first instanceof TopSectionCard);
        assertTrue(first.getHeight() > 0);
        assertEquals("3", ((TextView) first.findViewById(R.id.e0)).getText().toString());
        assertEquals("$350,000", ((TextView) activity.findViewById(R.id.price_text)).getText().toString());
        assertEquals("1 Main St, Springfield, IL",
                ((TextView) activity.findViewById(R.id.address_text)).getText().toString());
    }
}
