package com.belvelix.realtor.mylistings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belvelix.androidlib.mylistings.MyListingsType;
import com.belvelix.cardpager.view.CardPager;
import com.belvelix.realtor.R;
import com.belvelix.realtor.listingdetailnextgen.FromTheStart;
import com.belvelix.realtor.listingdetailnextgen.FullListingDetailActivity;
import com.belvelix.realtor.main.StandInMainApplication;
import com.belvelix.realtor.search.results.activity.SearchResultsActivity;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.searchresults.SearchResultsMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.standin.PlainMap;
import com.google.android.gms.maps.standin.ShadowSupportMapFragment;
import com.google.android.gms.maps.standin.Taps;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;

/**
 * My Homes' saved tab on its map, for the stand-in's member (two saved homes, in Austin and Denver):
 * a finger on Map shows a pin for each saved home, and a finger on a pin and then on its card opens
 * that home's listing; the screen, left with the map shown, is closed by the system without a crash.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInMainApplication.class, qualifiers = "w411dp-h891dp")
public class MyHomesMapTest {
    private static final LatLng LAMAR = new LatLng(30.248, -97.779); // 2210 S Lamar Blvd, Austin
    private static final LatLng WAZEE = new LatLng(39.753, -104.997); // 1800 Wazee St Unit 402, Denver

    @Test
    public void theSavedHomesShowAsPinsAndAPinsCardOpensItsListing() {
        ActivityController<SearchResultsActivity> controller = Member.openMainScreenSignedIn();
        SearchResultsActivity activity = controller.get();
        Member.myHomesList(activity, MyListingsType.SavedHomes);
        MyListingsFragment myHomes = (MyListingsFragment) activity.getSupportFragmentManager().findFragmentByTag("my_homes");
        Fragment page = myHomes.getFragments().get(MyListingsType.SavedHomes).get();
        FromTheStart.tap(page.getView().findViewById(R.id.map_list_button));

        PlainMap[] map = new PlainMap[1];
        FromTheStart.await("the map shows no pin for each saved home", () -> {
            SearchResultsMap results = (SearchResultsMap) page.getChildFragmentManager().findFragmentByTag("SEARCH_RESULTS_MAP_FRAGMENT_TAG");
            Fragment layer = results == null ? null : results.getChildFragmentManager().findFragmentByTag("SearchResultsMapFragment");
            map[0] = layer == null ? null : ((ShadowSupportMapFragment) Shadow.extract(layer)).map();
            return map[0] != null && map[0].view().isShown() && map[0].visible(Marker.class).size() == 2;
        });
        Set<LatLng> pins = map[0].visible(Marker.class).stream().map(Marker::getPosition).collect(Collectors.toSet());
        assertEquals(new HashSet<>(Arrays.asList(LAMAR, WAZEE)), pins);

        int[] at = new int[2];
        map[0].view().getLocationInWindow(at);
        Point pin = map[0].toScreen(LAMAR);
        Taps.tap(activity.getWindow().getDecorView(), new Point(at[0] + pin.x, at[1] + pin.y)); // a finger on the pin
        CardPager cards = page.getView().findViewById(R.id.card_pager_property);
        FromTheStart.await("the pin's card does not show", () -> cards.isShown() && cards.getHeight() > 0 && cards.getCurrentCardView() != null);
        String address = ((TextView) cards.getCurrentCardView().findViewById(R.id.address_text_view)).getText().toString();
        assertTrue(address, address.startsWith("2210 S Lamar Blvd"));
        shadowOf(activity).clearNextStartedActivities(); // the sign-in's
        FromTheStart.tap(cards);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullListingDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("1000010003", ((RealtyEntity) opened.getSerializableExtra("LDP_PROPERTY_SUMMARY_OBJECT")).getPropertyIndex().getPropertyId());

        // the member leaves the app with the map shown, and the system later closes the screen
        controller.pause().stop().saveInstanceState(new Bundle()).destroy();
    }
}
