package com.belvelix.realtor.listingdetailnextgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvelix.ldplib.R;
import com.belvelix.ldplib.card.floorplans.FloorPlanViewerActivity;
import com.belvelix.ldplib.card.topsection.TopSectionCard;
import com.belvelix.realtor.listingdetail.ListingDetailActivityIntent;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.main.TestMainApplication;
import com.belvelix.realtor_core.javalib.model.ListingDetail;
import com.belvelix.realtor_core.javalib.model.domain.property.MapiListingDetail;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * A listing opened from a search result: a for-sale one lays out its cards, a tap on its photos
 * opens the full-screen gallery and its top section's "View property details" its key facts; a
 * rental shows its floor plans, and a tap on a plan opens that plan's viewer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMainApplication.class)
public class FullListingDetailActivityTest {

    /** A for-sale listing as the server sends it. */
    static final String FOR_SALE = "{\"property_id\":\"1234567890\",\"listing_id\":\"2345\","
            + "\"prop_status\":\"for_sale\",\"price\":350000,\"beds\":3,\"photo_count\":2,"
            + "\"address\":{\"line\":\"1 Main St\",\"city\":\"Springfield\",\"state_code\":\"IL\",\"postal_code\":\"62701\"},"
            + "\"photos\":[{\"href\":\"http://127.0.0.1:8080/p1.jpg\"},{\"href\":\"http://127.0.0.1:8080/p2.jpg\"}],"
            + "\"features\":[{\"category\":\"Interior Features\",\"text\":[\"Fireplace\",\"Central Air\"]}],"
            + "\"agent\":{\"advertiser_id\":77,\"name\":\"Ann Agent\",\"email\":\"ann@example.com\","
            + "\"phones\":[{\"type\":\"mobile\",\"number\":\"(217) 555-0142\"}]},"
            + "\"office\":{\"advertiser_id\":78,\"name\":\"Prairie Realty\",\"email\":\"office@example.com\","
            + "\"phones\":[{\"type\":\"office\",\"number\":\"(217) 555-0100\"}]},"
            + "\"advertiser_type\":\"agent_and_office\",\"products\":[\"agent_business_card\",\"office_business_card\"],"
            + "\"client_display_flags\":{\"presentation_status\":\"for_sale\",\"is_co_broke_email\":true,\"is_co_broke_phone\":true},"
            + "\"lead_forms\":[{\"form_type\":\"classic\",\"form\":{\"show\":true}}]}";
    /** A rental with a floor plan as the server sends it. */
    static final String FOR_RENT = "{\"property_id\":\"5550001\",\"listing_id\":\"777\","
            + "\"prop_status\":\"for_rent\",\"price\":1850,\"beds\":1,"
            + "\"address\":{\"line\":\"5 Oak Ave\",\"city\":\"Springfield\",\"state_code\":\"IL\",\"postal_code\":\"62701\"},"
            + "\"photos\":[{\"href\":\"http://127.0.0.1:8080/r1.jpg\"}],"
            + "\"advertisers\":[{\"advertiser_id\":80,\"type\":\"agent\",\"name\":\"Rita Rent\",\"email\":\"rita@example.com\","
            + "\"phones\":[{\"type\":\"mobile\",\"number\":\"(217) 555-0177\"}]}],"
            + "\"client_display_data\":{\"advertiser_for_mls_agent_card\":80,\"primary_advertiser_for_email\":80,"
            + "\"primary_advertiser_for_phone\":80},"
            + "\"client_display_text\":{\"address_long\":\"5 Oak Ave, Springfield, IL 62701\",\"price_long\":\"$1,850\","
            + "\"beds_short\":\"1\",\"baths\":\"1\",\"sqft_long\":\"720\"},"
            + "\"floor_plans\":[{\"id\":501,\"name\":\"The Cedar\",\"beds\":1,\"baths\":1,\"sqft\":720,\"price\":1850,"
            + "\"photo_count\":1,\"photo\":{\"href\":\"http://127.0.0.1:8080/plan1.jpg\"},\"client_display_text\":{\"price\":\"$1,850\"}},"
            + "{\"id\":502,\"name\":\"The Live Oak\",\"beds\":2,\"baths\":2,\"sqft\":1080,\"price\":2650,"
            + "\"photo_count\":1,\"photo\":{\"href\":\"http://127.0.0.1:8080/plan2.jpg\"},\"client_display_text\":{\"price\":\"$2,650\"}}],"
            + "\"products\":[\"agent_business_card\"],"
            + "\"client_display_flags\":{\"presentation_status\":\"for_rent\",\"is_co_broke_email\":true,\"is_co_broke_phone\":true},"
            + "\"lead_forms\":[{\"form_type\":\"classic\",\"form\":{\"show\":true}}]}";

    /** Opens the listing screen from its search result, as the results list does, and shows the detail. */
    static FullListingDetailActivity openListing(String detailJson) {
        ListingDetail detail = MainApplication.getGson().fromJson(detailJson, MapiListingDetail.class);
        RealtyEntity searchResult = new RealtyEntity(detail.getPropertyId(), detail.getListingId(),
                detail.getPropertyStatus(), detail.getPrice(), "", detail.getAddressLine(), false, null, 39.8, -89.6);
        Intent intent = ListingDetailActivityIntent.getLaunchIntent(Collections.singletonList(searchResult),
                searchResult, "srp", "guid", true, MainApplication.getInstance().getSettings());
        FullListingDetailActivity activity = Robolectric.buildActivity(FullListingDetailActivity.class, intent)
                .setup().get();
        activity.loadListingDetail(detail);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return activity;
    }

    /** The card of that type, brought to the top of the screen by dragging the cards up, as a user does. */
    static View scrollToCard(FullListingDetailActivity activity, int cardId) {
        RecyclerView cards = activity.findViewById(R.id.ldp_cards_recycler_view);
        int position = 0;
        while (cards.getAdapter().getItemViewType(position) != cardId) {
            position++;
        }
        int[] at = new int[2];
        for (int i = 0; i < 20; i++) {
            RecyclerView.ViewHolder holder = cards.findViewHolderForAdapterPosition(position);
            if (holder != null) {
                holder.itemView.getLocationInWindow(at);
                if (at[1] < 100) {
                    return holder.itemView;
                }
            }
            View root = cards.getRootView();
            long now = SystemClock.uptimeMillis();
            root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 160, 400, 0));
            for (int step = 1; step <= 10; step++) {
                root.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 50, MotionEvent.ACTION_MOVE, 160, 400 - step * 20, 0));
            }
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_MOVE, 160, 200, 0));
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + 1050, MotionEvent.ACTION_UP, 160, 200, 0));
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        throw new AssertionError("card not reached");
    }

    /** A finger's tap at the middle of the view, sent to the window's view tree. */
    static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View root = view.getRootView();
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void viewPropertyDetailsOnTheTopSectionOpensTheKeyFactsOfTheShownListing() {
        FullListingDetailActivity activity = openListing(FOR_SALE);
        View topSection = ((RecyclerView) activity.findViewById(R.id.ldp_cards_recycler_view)).getChildAt(0);
        ArrayList<View> links = new ArrayList<>();
        topSection.findViewsWithText(links, "View property details", View.FIND_VIEWS_WITH_TEXT);

        links.get(0).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(BuyRentKeyFactsActivity.class.getName(), intent.getComponent().getClassName());
        BuyRentKeyFactsActivity keyFacts = Robolectric.buildActivity(BuyRentKeyFactsActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        LinearLayout facts = keyFacts.findViewById(R.id.key_facts_container);
        assertEquals("Interior Features", ((TextView) facts.getChildAt(0)).getText().toString());
        assertEquals("Fireplace", ((TextView) facts.getChildAt(1)).getText().toString());
    }

    @Test
    public void aForSaleListingLaysOutItsCardsWithItsData() {
        FullListingDetailActivity activity = openListing(FOR_SALE);

        RecyclerView cards = activity.findViewById(R.id.ldp_cards_recycler_view);
        View first = cards.getChildAt(0);
        assertTrue(first instanceof TopSectionCard);
        assertTrue(first.getHeight() > 0);
        assertEquals("3", ((TextView) first.findViewById(R.id.e0)).getText().toString());
        assertEquals("$350,000", ((TextView) activity.findViewById(R.id.price_text)).getText().toString());
        assertEquals("1 Main St, Springfield, IL 62701",
                ((TextView) activity.findViewById(R.id.address_text)).getText().toString());
    }

    @Test
    public void tappingThePhotosOpensTheFullScreenGalleryOfTheListing() {
        FullListingDetailActivity activity = openListing(FOR_SALE);

        tap(activity.findViewById(R.id.photo_gallery_viewpager));

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(BuyRentScrollableGalleryActivity.class.getName(), intent.getComponent().getClassName());
        BuyRentScrollableGalleryActivity gallery = Robolectric.buildActivity(BuyRentScrollableGalleryActivity.class, intent)
                .setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("$350,000", ((TextView) gallery.findViewById(R.id.priceTextView)).getText().toString());
        assertEquals(2, ((RecyclerView) gallery.findViewById(R.id.recyclerViewScrollable)).getAdapter().getItemCount());
    }

    @Test
    public void aRentalShowsItsFloorPlansAndATapOnAPlanOpensItsViewer() {
        FullListingDetailActivity activity = openListing(FOR_RENT);
        assertEquals("5 Oak Ave, Springfield, IL 62701",
                ((TextView) activity.findViewById(R.id.address_text)).getText().toString());

        View floorPlans = scrollToCard(activity, R.id.floor_plans_card);
        ArrayList<View> plan = new ArrayList<>();
        floorPlans.findViewsWithText(plan, "The Cedar", View.FIND_VIEWS_WITH_TEXT);
        tap(plan.get(0));

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FloorPlanViewerActivity.class.getName(), intent.getComponent().getClassName());
        FloorPlanViewerActivity viewer = Robolectric.buildActivity(FloorPlanViewerActivity.class, intent).setup().get();
        assertEquals("The Cedar", viewer.getSupportActionBar().getTitle().toString());
        assertEquals("$1,850", ((TextView) viewer.findViewById(R.id.S5)).getText().toString());
    }
}
