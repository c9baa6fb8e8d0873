package com.belvelix.realtor.search.results.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.belvelix.realtor.R;
import com.belvelix.realtor.listingdetailnextgen.FromTheStart;
import com.belvelix.realtor.main.StandInMainApplication;
import com.belvelix.realtor.mylistings.Member;
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The results list's rows: a city search's list starts with its first home (no CoStar header row,
 * which the list adds only for results rolled up), and once the member signs in from the results,
 * a saved home's row shows its filled heart as the member's homes arrive, with no further resume.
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

    @Test
    public void signedInFromTheResultsASavedHomesRowShowsItsHeart() {
        ActivityController<SearchResultsActivity> controller = Member.openMainScreen();
        SearchResultsActivity results = controller.get();
        RecyclerView list = Member.searchList(controller, "Austin", "TX", 3);
        assertEquals(R.drawable.ic_heart_empty_uplift, Member.card(list, "2210 S Lamar Blvd").findViewById(R.id.favoriteImageView).getTag());
        PropertyIndex saved = results.getSearchResults().stream().filter(home -> "1000010003".equals(home.property_id))
                .findFirst().get().getPropertyIndex();

        Member.signIn(results);
        FromTheStart.tap(results.findViewById(R.id.bottom_nav_search));
        FromTheStart.await("the member's homes did not arrive", () -> results.mSavedListingsManager.isFavorite(saved));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("the saved home's row shows no filled heart", R.drawable.ic_heart_filled_uplift,
                Member.card(list, "2210 S Lamar Blvd").findViewById(R.id.favoriteImageView).getTag());
    }
}
