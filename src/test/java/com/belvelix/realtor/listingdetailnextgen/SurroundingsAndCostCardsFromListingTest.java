/*
 * Holds three tests against the Denver results. The first opens 1800 Wazee St Unit 402 and waits
 * until the adapter holds a surroundings card. It then checks that the card reads the noise score
 * once and that its info button's popup and the cost card's veterans dialog open. The second saves
 * an interest rate before opening a listing, and checks that the calculation request carries it
 * and the setting keeps it. The third feeds the adapter surroundings with no noise score and
 * checks that the item count changes only by what insert notifications report.
 */
package com.belvelix.realtor.listingdetailnextgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvelix.ldplib.R;
import com.belvelix.ldplib.view.ListingDetailCardsViewsAdapter;
import com.belvelix.realtor.main.StandInMainApplication;
import com.belvelix.realtor.main.StandInSteps;
import com.belvelix.realtor_core.javalib.model.SurroundingsCardData;
import com.belvelix.realtor_core.settings.Settings;
import com.belvelix.realtor.search.results.activity.SearchResultsActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * A for-sale listing whose data has a noise score (the stand-in's 1800 Wazee St Unit 402, Denver), opened from the
 * results at a phone's size: its surroundings card reads the score once, a finger on the noise card's info button
 * opens the noise levels popup on the screen (placed at the map card's foot, just above), and one on the monthly cost
 * card's veterans info button opens its dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInMainApplication.class, qualifiers = "w411dp-h891dp")
public class SurroundingsAndCostCardsFromListingTest {

    @Test
    public void aFingerOpensTheNoisePopupAndAMonthlyCostInfoDialog() {
        SearchResultsActivity results = FromTheStart.results("Denver, CO", false);
        // The drag has to come before openRow, which looks for the row among those shown.
        FromTheStart.drag(results.getWindow().getDecorView(), 200, 600, -300); // its row lies under the bottom bar
        FullListingDetailActivity listing = FromTheStart.openRow(results, "1800 Wazee St Unit 402");
        RecyclerView cards = listing.findViewById(R.id.ldp_cards_recycler_view);
        // The card's entry appears after the listing opens, so each adapter position's view type
        // is compared with the card id until one matches.
        FromTheStart.await("no surroundings card", () -> {
            for (int i = 0; i < cards.getAdapter().getItemCount(); i++) {
                if (cards.getAdapter().getItemViewType(i) == R.id.surroundings_card) {
                    return true;
                }
            }
            return false;
        });
        View surroundings = FromTheStart.scrollToCard(listing, R.id.surroundings_card);
        // Pulling the list 200 pixels down uncovers the card's top, so that the info button can
        // pass the topmost check.
        FromTheStart.drag(surroundings.getRootView(), 160, 400, 200); // from under the toolbar
        List<String> texts = FromTheStart.texts(surroundings);
        // Counting exact matches makes both a missing and a doubled score fail.
        assertEquals(texts.toString(), 1, texts.stream().filter("Noise score: Busy"::equals).count());
        View info = surroundings.findViewById(R.id.noise_info_icon);
        assertSame("the noise info button is not shown, or something covers it", info, FromTheStart.topmostAt(info));

        FromTheStart.tap(info);

        // getLatestPopupWindow gives the last popup shown, which may be an older one, hence the
        // isShowing check.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("a finger on the noise info button opened no popup", popup != null && popup.isShowing());
        // getLocationOnScreen puts x in at[0] and y in at[1]. A 200-pixel-high popup at y 700
        // passes only if the root view is at least 900 pixels high.
        int[] at = new int[2];
        popup.getContentView().getLocationOnScreen(at);
        assertTrue("the popup lies off the screen, at y " + at[1], at[1] >= 0
                && at[1] + popup.getContentView().getHeight() <= info.getRootView().getHeight());
        List<String> words = FromTheStart.texts(popup.getContentView());
        assertTrue(words.toString(), words.size() == 1 && words.get(0).startsWith("Noise levels:"));
        // The popup is dismissed before the cost card is reached, so only the dialog opened next
        // is left showing.
        popup.dismiss();

        View veterans = FromTheStart.scrollToCard(listing, R.id.cost_of_ownership_card).findViewById(R.id.cost_of_ownership_veterans_info_button);
        assertSame("the veterans info button is not shown, or something covers it", veterans,
                FromTheStart.topmostAt(veterans));

        FromTheStart.tap(veterans);

        // A null here means the tap created no platform AlertDialog.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("a finger on the veterans info button opened no dialog", dialog);
        assertTrue(dialog.isShowing());
        assertEquals("Veterans benefits", shadowOf(dialog).getTitle().toString());
        assertTrue(String.valueOf(shadowOf(dialog).getMessage()).startsWith("Veterans and service members"));
    }

    @Test
    public void theMonthlyCostUsesAndKeepsTheInterestRateTheUserSaved() {
        SearchResultsActivity results = FromTheStart.results("Denver, CO", false);
        // The rate is saved before openRow, so it is already in place when the listing first asks
        // for its monthly cost.
        Settings settings = new Settings(results.getApplication());
        settings.setInterestRate(5.25f);
        FromTheStart.openRow(results, "1450 S Pearl St");
        // A request to the calculation path must carry rate=5.25; a request at any other rate does
        // not match.
        assertNotNull("no calculation at the saved rate", StandInSteps.awaitRequest("/api/v1/mortgage/calculate", "rate=5.25"));
        // A delta of 0f demands the exact float, so opening the listing must leave the saved rate
        // untouched.
        assertEquals(5.25f, settings.getInterestRate(), 0f);
    }

    @Test
    public void surroundingsWithNoNoiseScoreNotifyNoInsert() {
        FullListingDetailActivity listing = FromTheStart.openRow(FromTheStart.results("Denver, CO", false), "1450 S Pearl St");
        ListingDetailCardsViewsAdapter adapter = (ListingDetailCardsViewsAdapter) ((RecyclerView) listing.findViewById(R.id.ldp_cards_recycler_view)).getAdapter();
        // A one-element array lets the anonymous observer add to a count that the test reads
        // afterwards.
        int[] inserted = {0};
        // The observer is registered before the update, so it counts every insert that the update
        // notifies.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted[0] += itemCount;
            }
        });
        int count = adapter.getItemCount();
        // New, empty surroundings data has no noise score.
        adapter.updateSurroundings(new SurroundingsCardData());
        // With 12 items and no insert notified, the count must stay 12; an item added without a
        // notification breaks the equality.
        assertEquals(count + inserted[0], adapter.getItemCount());
    }
}
