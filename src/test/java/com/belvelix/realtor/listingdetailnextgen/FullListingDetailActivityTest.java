package com.belvelix.realtor.listingdetailnextgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvelix.ldplib.R;
import com.belvelix.ldplib.card.floorplans.FloorPlanViewerActivity;
import com.belvelix.ldplib.card.topsection.TopSectionCard;
import com.belvelix.realtor.listingdetail.ListingDetailActivityIntent;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.main.StandInMainApplication;
import com.belvelix.realtor.main.StandInSteps;
import com.belvelix.realtor.search.results.activity.SearchResultsActivity;
import com.belvelix.realtor_core.javalib.model.ListingDetail;
import com.belvelix.realtor_core.javalib.model.domain.property.MapiListingDetail;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * A listing opened from a row of the results, from the app's start on the stand-in server: its
 * header reads its toolbar, photos, price, estimated payment and address apart, top to bottom; a
 * for-sale one lays out its cards with its data (its price history too) and counts its photos, a tap on its photos opens
 * the gallery; its top section's key facts read in two columns and a tap on their "View property
 * details" opens its key facts; one with a "Pending" event with no price in its history opens with no error from the
 * server and leaves that event out of its table; a rental names its
 * agent and office and shows its floor plans, and a tap on a plan opens that plan's viewer; a home with three
 * prices draws its price history graph with its prices on its grid lines and its years in the card, and the info
 * button of a price history row, or of a tax year's row with an assessment, opens that row's popup; Next from a home
 * with price history to one with none shows only that card's words, and Next again the third home's own graph; a
 * listing opens on a device without Wi-Fi too.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInMainApplication.class, qualifiers = "w411dp-h891dp")
public class FullListingDetailActivityTest {

    /**
     * Opens the listing screen for a search result, as the results list does, and shows the given
     * detail (ListingMapCardTest's listing, which no server answers).
     */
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

    /**
     * The views are shown inside the window, each one below the one before it, so none draws over
     * another.
     */
    static void assertApartTopToBottom(View... views) {
        View root = views[0].getRootView();
        Rect window = new Rect(0, 0, root.getWidth(), root.getHeight());
        Rect above = null;
        for (View view : views) {
            int[] at = new int[2];
            view.getLocationInWindow(at);
            Rect rect = new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
            String name = view.getResources().getResourceEntryName(view.getId()) + " at " + rect;
            assertTrue(name + " is not shown", view.isShown() && !rect.isEmpty());
            assertTrue(name + " is not inside the window " + window, window.contains(rect));
            assertTrue(name + " is not below " + above, above == null || rect.top >= above.bottom);
            above = rect;
        }
    }

    @Test
    public void aForSaleListingFromTheResultsShowsItsCardsAndPhotosAndItsGallery() {
        FullListingDetailActivity activity = FromTheStart.openRow(FromTheStart.austinResults(false), "1204 Barton Springs Rd");

        View first = ((RecyclerView) activity.findViewById(R.id.ldp_cards_recycler_view)).getChildAt(0);
        assertTrue(first instanceof TopSectionCard);
        assertEquals("3", ((TextView) first.findViewById(R.id.listing_beds)).getText().toString());
        assertEquals("$525,000", ((TextView) activity.findViewById(R.id.price_text)).getText().toString());
        assertEquals("1204 Barton Springs Rd, Austin, TX 78704",
                ((TextView) activity.findViewById(R.id.address_text)).getText().toString());
        assertEquals("1 of 3", ((TextView) activity.findViewById(R.id.toolbar_instructions)).getText().toString());
        TextView payment = activity.findViewById(R.id.ldp_listing_estimated_monthly_cost);
        assertTrue(payment.getText().toString(), payment.getText().toString().matches("Est\\. payment: \\$[0-9,]+/mo"));
        // the header reads top to bottom: its toolbar, photos, price, estimated payment and address
        assertApartTopToBottom(activity.findViewById(R.id.toolbar), activity.findViewById(R.id.photo_gallery_viewpager),
                activity.findViewById(R.id.price_text), payment, activity.findViewById(R.id.address_text));

        FromTheStart.tap(activity.findViewById(R.id.photo_gallery_viewpager));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(BuyRentScrollableGalleryActivity.class.getName(), intent.getComponent().getClassName());
        BuyRentScrollableGalleryActivity gallery = Robolectric.buildActivity(BuyRentScrollableGalleryActivity.class, intent)
                .setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("$525,000", ((TextView) gallery.findViewById(R.id.priceTextView)).getText().toString());
        assertEquals(3, ((RecyclerView) gallery.findViewById(R.id.recyclerViewScrollable)).getAdapter().getItemCount());

        // its price history card tells of the price cut in its history
        View history = FromTheStart.scrollToCard(activity, R.id.property_history_card);
        assertTrue(FromTheStart.texts(history).toString(), FromTheStart.texts(history).contains("Price went down in 2024"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measures as drawn: a key fact's text and link share its 40sp row
    public void viewPropertyDetailsOpensTheKeyFactsOfTheListing() {
        FullListingDetailActivity activity = FromTheStart.openRow(FromTheStart.austinResults(false), "1204 Barton Springs Rd");
        View topSection = ((RecyclerView) activity.findViewById(R.id.ldp_cards_recycler_view)).getChildAt(0);
        // its key facts read in two columns, each whole inside the window and none over another
        Rect window = new Rect(0, 0, topSection.getRootView().getWidth(), topSection.getRootView().getHeight());
        ArrayList<Rect> drawn = new ArrayList<>();
        ArrayList<View> links = new ArrayList<>();
        for (String fact : new String[] {"For Sale", "$283/sqft", "days on market", "Single Family Home", "Built in 1962",
                "Home style unknown", "View property details"}) {
            links.clear();
            topSection.findViewsWithText(links, fact, View.FIND_VIEWS_WITH_TEXT);
            int[] at = new int[2];
            links.get(0).getLocationInWindow(at);
            Rect rect = new Rect(at[0], at[1], at[0] + links.get(0).getWidth(), at[1] + links.get(0).getHeight());
            assertTrue(fact + " at " + rect + " is not shown in the window " + window,
                    links.get(0).isShown() && !rect.isEmpty() && window.contains(rect));
            for (Rect other : drawn) {
                assertFalse(fact + " at " + rect + " lies over " + other, Rect.intersects(rect, other));
            }
            drawn.add(rect);
        }

        FromTheStart.tap(links.get(0)); // "View property details"

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(BuyRentKeyFactsActivity.class.getName(), intent.getComponent().getClassName());
        BuyRentKeyFactsActivity keyFacts = Robolectric.buildActivity(BuyRentKeyFactsActivity.class, intent).setup().get();
        LinearLayout facts = keyFacts.findViewById(R.id.key_facts_container);
        FromTheStart.await("no key facts shown", () -> facts.getChildCount() > 1);
        assertEquals("Interior Features", ((TextView) facts.getChildAt(0)).getText().toString());
        assertEquals("Fireplace", ((TextView) facts.getChildAt(1)).getText().toString());
    }

    @Test
    public void aHomeWithAPendingEventWithNoPriceOpensWithNoServerErrorAndItsTableLeavesTheEventOut() {
        int before = StandInSteps.requestCount();
        FullListingDetailActivity activity = FromTheStart.openRow(FromTheStart.austinResults(false), "1204 Barton Springs Rd");
        assertNotNull(StandInSteps.awaitRequestAfter(before, "POST /graphql", "GetSurroundingsCardData", "1000010001"));
        List<String> rows = FromTheStart.texts(FromTheStart.scrollToCard(activity, R.id.property_history_card)
                .findViewById(R.id.tableEntryContainer));
        assertTrue(rows.toString(), rows.contains("Listed") && rows.contains("Price Changed") && !rows.contains("Pending"));
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseCrashlytics")) { // the app's reports of failed requests
            assertFalse(String.valueOf(item.throwable), String.valueOf(item.throwable).contains("HTTP 5"));
        }
    }

    @Test
    public void aPriceHistoryEventWithNoDateIsLeftOutOfTheCard() {
        View card = FromTheStart.scrollToCard(openListing("{\"property_id\":\"1234567890\",\"listing_id\":\"2345\","
                + "\"prop_status\":\"for_sale\",\"price\":350000,\"products\":[],\"address\":{\"line\":\"1 Main St\","
                + "\"city\":\"Springfield\",\"state_code\":\"IL\",\"postal_code\":\"62701\",\"lat\":39.8,\"lon\":-89.6},"
                + "\"property_history\":[{\"date\":\"2020-05-01T00:00:00Z\",\"event_name\":\"Sold\",\"price\":300000},"
                + "{\"event_name\":\"Pending\",\"price\":320000},"
                + "{\"date\":\"2024-05-01T00:00:00Z\",\"event_name\":\"Listed\",\"price\":350000}]}"),
                R.id.property_history_card);
        List<String> texts = FromTheStart.texts(card);
        assertTrue(texts.toString(), texts.contains("16.7%") && texts.contains("Sold") && !texts.contains("Pending"));
    }

    @Test
    public void aRentalWhoseAnswerNamesAnAdvertiserButListsNoneOpens() {
        FullListingDetailActivity activity = openListing("{\"property_id\":\"1234567891\",\"listing_id\":\"2346\","
                + "\"prop_status\":\"for_rent\",\"price\":1500,\"address\":{\"line\":\"2 Main St\","
                + "\"city\":\"Springfield\",\"state_code\":\"IL\",\"postal_code\":\"62701\",\"lat\":39.8,\"lon\":-89.6},"
                + "\"client_display_data\":{\"advertiser_for_mls_agent_card\":102,\"primary_advertiser_for_email\":102}}");
        assertEquals("2 Main St, Springfield, IL 62701",
                ((TextView) activity.findViewById(R.id.address_text)).getText().toString());
    }

    @Test
    public void aRentalFromTheResultsShowsItsFloorPlansAndATapOnAPlanOpensItsViewer() {
        FullListingDetailActivity activity = FromTheStart.openRow(FromTheStart.austinResults(true), "1100 E 5th St");
        assertEquals("1100 E 5th St, Austin, TX 78702",
                ((TextView) activity.findViewById(R.id.address_text)).getText().toString());
        assertApartTopToBottom(activity.findViewById(R.id.price_text), activity.findViewById(R.id.address_text));

        // the top section names the rental's agent and its office, the advertisers its display data picks
        View topSection = ((RecyclerView) activity.findViewById(R.id.ldp_cards_recycler_view)).getChildAt(0);
        assertTrue(FromTheStart.texts(topSection).toString(), FromTheStart.texts(topSection).stream()
                .anyMatch(text -> text.contains("James Carter") && text.contains("Lone Star Homes Realty")));

        View floorPlans = FromTheStart.scrollToCard(activity, R.id.floor_plans_card);
        ArrayList<View> plan = new ArrayList<>();
        floorPlans.findViewsWithText(plan, "The Cedar", View.FIND_VIEWS_WITH_TEXT);
        FromTheStart.tap(plan.get(0));

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FloorPlanViewerActivity.class.getName(), intent.getComponent().getClassName());
        FloorPlanViewerActivity viewer = Robolectric.buildActivity(FloorPlanViewerActivity.class, intent).setup().get();
        assertEquals("The Cedar", viewer.getSupportActionBar().getTitle().toString());
        assertEquals("$1,850", ((TextView) viewer.findViewById(R.id.floor_plan_viewer_price)).getText().toString());
    }

    @Test
    public void nextAndPreviousInTheBottomBarMoveThroughTheResults() {
        FullListingDetailActivity activity = FromTheStart.openRow(FromTheStart.austinResults(false), "1204 Barton Springs Rd");
        TextView page = activity.findViewById(R.id.ldp_page_indicator_text);
        TextView address = activity.findViewById(R.id.address_text);
        TextView next = activity.findViewById(R.id.ldp_next_listing_button);
        assertEquals("1/3 Next", page.getText() + " " + next.getText());

        FromTheStart.tap(next);
        FromTheStart.await("next did not show the second home", () -> next.isEnabled() && "2/3".equals(page.getText().toString())
                && address.getText().toString().startsWith("301 W 2nd St Unit 1205"));
        FromTheStart.tap(activity.findViewById(R.id.ldp_previous_listing_button));
        FromTheStart.await("previous did not show the first home again", () -> next.isEnabled()
                && "1/3".equals(page.getText().toString()) && address.getText().toString().startsWith("1204 Barton Springs Rd"));
    }

    @Test
    public void aListingOpensOnADeviceWithoutWifi() {
        // no Wi-Fi hardware: the system has no Wi-Fi network info to give
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class))
                .setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        FullListingDetailActivity activity = FromTheStart.openRow(FromTheStart.austinResults(false), "1204 Barton Springs Rd");
        assertEquals("$525,000", ((TextView) activity.findViewById(R.id.price_text)).getText().toString());
    }

    @Test
    public void nextToAHomeWithNoPriceHistoryShowsOnlyItsWordsAndNextAgainTheThirdHomesOwnGraph() {
        FullListingDetailActivity activity = FromTheStart.openRow(FromTheStart.austinResults(false), "1204 Barton Springs Rd");
        assertTrue(FromTheStart.scrollToCard(activity, R.id.property_history_card).findViewById(R.id.property_history_graph).isShown());
        TextView address = activity.findViewById(R.id.address_text);
        TextView next = activity.findViewById(R.id.ldp_next_listing_button);
        for (String home : new String[] {"301 W 2nd St Unit 1205", "2210 S Lamar Blvd"}) {
            FromTheStart.tap(next);
            FromTheStart.await("next did not show " + home, () -> next.isEnabled() && address.getText().toString().startsWith(home));
            View card = FromTheStart.scrollToCard(activity, R.id.property_history_card);
            boolean history = home.startsWith("2210");
            assertTrue(home + ": " + FromTheStart.texts(card), history ? FromTheStart.texts(card).contains("21.9%")
                    : FromTheStart.texts(card).equals(Arrays.asList("Price history", "No price history available")));
            assertEquals(home, history, card.findViewById(R.id.property_history_graph).isShown() && card.findViewById(R.id.property_history_trend_icon).isShown());
        }
    }

    @Test
    public void theInfoButtonsOfAPriceRowAndOfATaxYearWithAnAssessmentOpenTheirRowsPopups() {
        FullListingDetailActivity activity = openThreePricesListing();

        View card = FromTheStart.scrollToCard(activity, R.id.property_history_card);
        FromTheStart.drag(card.getRootView(), 160, 600, -300); // the table stands under the graph, behind the bottom bar
        View sold = historyRow(card, "Sold");
        PopupWindow source = tapInfo(sold, R.id.property_history_entry_info_button, R.id.property_history_entry_event, R.id.property_history_entry_date, R.id.property_history_entry_price);
        assertEquals("[Public Record]", FromTheStart.texts(source.getContentView()).toString()); // the sale's source
        source.dismiss();
        View year = historyRow(FromTheStart.scrollToCard(activity, R.id.tax_history_card), "2023");
        PopupWindow assessment = tapInfo(year, R.id.tax_history_entry_info_button, R.id.tax_history_entry_tax, R.id.tax_history_entry_year, R.id.tax_history_entry_assessed_total);
        assertEquals("[$301,000, $120,000]", FromTheStart.texts(assessment.getContentView()).toString()); // building, land
    }

    /** Austin's third home, 2210 S Lamar Blvd, with three prices and three tax years, opened from its row. */
    static FullListingDetailActivity openThreePricesListing() {
        SearchResultsActivity results = FromTheStart.austinResults(false);
        FromTheStart.drag(results.getWindow().getDecorView(), 200, 600, -300); // its row lies under the bottom bar
        return FromTheStart.openRow(results, "2210 S Lamar Blvd");
    }

    /** The row of the history card's table that shows the text. */
    static View historyRow(View card, String text) {
        ViewGroup rows = card.findViewById(R.id.tableEntryContainer);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (FromTheStart.texts(rows.getChildAt(i)).contains(text)) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError(text + " not in " + FromTheStart.texts(rows));
    }

    /**
     * A finger's tap on the row's info button, which is 48dp or more a side, what the finger meets at its middle
     * and clear of the row's texts; the popup it opens.
     */
    static PopupWindow tapInfo(View row, int buttonId, int... textIds) {
        View button = row.findViewById(buttonId);
        Rect rect = rectInWindow(button);
        float side = 48 * button.getResources().getDisplayMetrics().density;
        View met = FromTheStart.topmostAt(button);
        assertTrue("info button at " + rect + " meets " + met, rect.width() >= side && rect.height() >= side
                && (met == button || met.getParent() == button));
        for (int id : textIds) {
            assertFalse("info button at " + rect + " lies over its row's text", Rect.intersects(rect, rectInWindow(row.findViewById(id))));
        }
        FromTheStart.tap(button);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("a tap on the info button at " + rect + " opened no popup", popup != null && popup.isShowing());
        View shown = popup.getContentView().getRootView();
        WindowManager.LayoutParams at = (WindowManager.LayoutParams) shown.getLayoutParams();
        Rect drawn = new Rect(at.x, at.y, at.x + shown.getWidth(), at.y + shown.getHeight());
        assertTrue("the popup at " + drawn + " is not whole in the window by its row at " + rectInWindow(row),
                rectInWindow(row.getRootView()).contains(drawn) && Rect.intersects(drawn, rectInWindow(row)));
        return popup;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measures as drawn: the prices stand 40 px apart
    public void thePriceHistoryCardDrawsItsGraphWithPricesOnItsGridLinesYearsInsideAndTheChangeByTheSummary() {
        View card = FromTheStart.scrollToCard(openThreePricesListing(), R.id.property_history_card);
        Rect inCard = rectInWindow(card);
        ImageView image = card.findViewById(R.id.property_graph_image);
        Rect graph = rectInWindow(image);
        assertTrue("the graph at " + graph + " shows no drawn shape", image.isShown() && graph.height() >= 100
                && image.getDrawable() != null && image.getDrawable().getBounds().height() == graph.height());
        int[] prices = {R.id.property_graph_price_1, R.id.property_graph_price_2, R.id.property_graph_price_3,
                R.id.property_graph_price_4, R.id.property_graph_price_5};
        ViewGroup root = card.findViewById(R.id.property_graph_root);
        for (int i = 0; i < root.getChildCount(); i++) { // the year labels the graph adds under its image
            View label = root.getChildAt(i);
            Rect year = rectInWindow(label);
            if (label instanceof TextView && Arrays.stream(prices).noneMatch(id -> id == label.getId())) {
                assertTrue("year " + ((TextView) label).getText() + " at " + year + " is not whole in the card "
                        + inCard + " under the graph " + graph, inCard.contains(year) && year.top >= graph.bottom);
                for (int id : prices) {
                    assertFalse("a price lies over a year at " + year, Rect.intersects(year, rectInWindow(card.findViewById(id))));
                }
            }
        }
        for (int i = 0; i < prices.length; i++) {
            Rect price = rectInWindow(card.findViewById(prices[i]));
            assertTrue("price " + (i + 1) + " at " + price + " is not beside the graph " + graph + " on its grid line "
                    + (graph.top + graph.height() * i / 4), inCard.contains(price) && !Rect.intersects(price, graph)
                    && Math.abs(price.centerY() - (graph.top + graph.height() * i / 4)) <= 2);
        }
        assertApartTopToBottom(card.findViewById(prices[0]), card.findViewById(prices[1]), card.findViewById(prices[2]),
                card.findViewById(prices[3]), card.findViewById(prices[4]));
        Rect summary = rectInWindow(card.findViewById(R.id.property_history_summary));
        Rect change = rectInWindow(card.findViewById(R.id.property_history_percentage));
        Rect icon = rectInWindow(card.findViewById(R.id.property_history_trend_icon));
        assertEquals("21.9%", ((TextView) card.findViewById(R.id.property_history_percentage)).getText().toString());
        assertTrue("the change at " + change + " and its icon at " + icon + " are not beside the summary at " + summary,
                card.findViewById(R.id.property_history_trend_icon).isShown() && inCard.contains(icon) && change.left >= summary.right
                && icon.left >= change.right && change.centerY() >= summary.top && change.centerY() <= summary.bottom
                && icon.centerY() >= summary.top && icon.centerY() <= summary.bottom);
    }

    public static Rect rectInWindow(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }
}
