package com.belvelix.realtor.listingdetailnextgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvelix.ldplib.R;
import com.belvelix.realtor.main.StandInMainApplication;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The similar homes of a for-sale listing opened from the results (the stand-in's homes for sale
 * near it, from GET /api/v1/browse_modules): each shows as a row with its price and address, and a
 * tap on one opens that home's listing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInMainApplication.class, qualifiers = "w411dp-h891dp")
public class SimilarHomesFromListingTest {

    @Test
    public void similarHomesShowTheirRowsAndATapOpensOne() {
        FullListingDetailActivity listing = FromTheStart.openRow(FromTheStart.results("Denver, CO", false), "1450 S Pearl St");

        View card = FromTheStart.scrollToCard(listing, R.id.similar_homes_card);
        RecyclerView rows = card.findViewById(R.id.browse_module_homes_recycler_view);
        FromTheStart.await("no similar homes shown", () -> rows.getChildCount() > 0);
        FromTheStart.scrollToCard(listing, R.id.similar_homes_card); // the card has grown with its rows: bring them up
        View row = rows.getChildAt(0);
        List<String> texts = FromTheStart.texts(row);
        assertTrue(texts.toString(), texts.contains("$499,000") && texts.contains("1800 Wazee St Unit 402, Denver, CO 80202"));
        assertTrue("the row is cut off", row.getBottom() <= rows.getHeight());

        FromTheStart.tap(row);

        Intent intent = shadowOf(listing).getNextStartedActivity();
        assertNotNull("the row opened nothing", intent);
        FullListingDetailActivity similar = Robolectric.buildActivity(FullListingDetailActivity.class, intent).setup().get();
        FromTheStart.await("the similar home did not load", () -> similar.findViewById(R.id.address_text) != null
                && ((TextView) similar.findViewById(R.id.address_text)).getText().toString().startsWith("1800 Wazee St"));
        assertEquals("$499,000", ((TextView) similar.findViewById(R.id.price_text)).getText().toString());
    }
}
