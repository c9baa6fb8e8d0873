package com.belvelix.realtor.search.results.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.belvelix.realtor.R;
import com.belvelix.realtor.listingdetailnextgen.FromTheStart;
import com.belvelix.realtor.main.StandInMainApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The results list's rows: a city search's list starts with its first home (no CoStar header row,
 * which the list adds only for results rolled up).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInMainApplication.class, qualifiers = "w411dp-h891dp")
public class ResultsListRowsTest {

    @Test
    public void aCitySearchsListStartsWithItsFirstHome() {
        SearchResultsActivity results = FromTheStart.austinResults(false);
        RecyclerView list = results.findViewById(R.id.srp_listings_listview);
        assertEquals("the list's first row is not a home", FromTheStart.firstRow(results), list.getChildAt(0));
        assertTrue(FromTheStart.texts(list.getChildAt(0)).contains("1204 Barton Springs Rd"));
    }
}
