package com.belvelix.realtor.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.belvelix.realtor.R;
import com.belvelix.realtor.listingdetailnextgen.FullListingDetailActivity;
import com.belvelix.realtor.main.StandInMainApplication;
import com.belvelix.realtor.main.StandInSteps;
import com.belvelix.realtor.main.activity.UrlSchemeActivity;
import com.belvelix.realtor.search.results.activity.SearchResultsActivity;
import com.belvelix.realtor.util.MoveInstallReceiver;
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Links and pushes the launcher takes: a site search link runs that search on the results screen,
 * a site listing link and a push naming a listing (pids) open that listing, which shows its address.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInMainApplication.class)
public class SearchLinkTest {

    /** The screens the launch started, in order. */
    private static List<Intent> launch(Intent intent) {
        // The intent becomes the splash screen's launch intent, so its data or extras drive the
        // routing.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        List<Intent> started = new ArrayList<>();
        // Each popped intent is put at the front; since the newest is returned first, the list
        // ends up in start order and its last entry is the screen started last.
        for (Intent next; (next = shadowOf(splash).getNextStartedActivity()) != null; ) {
            started.add(0, next);
        }
        return started;
    }

    @Test
    public void aSearchLinkRunsItsSearch() {
        // get(0) is the first screen started, here the results screen the search link routes to.
        Intent link = launch(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.obdato.com/realestateandhomes-search/Austin_TX/beds-3"))).get(0);
        assertEquals(SearchResultsActivity.class.getName(), link.getComponent().getClassName());

        SearchResultsActivity results = Robolectric.buildActivity(SearchResultsActivity.class, link).setup().get();
        // The request must carry the city and state from the Austin_TX path segment and beds_min=3
        // from the beds-3 segment.
        assertNotNull("the link's search did not reach the server",
                StandInSteps.awaitRequest("GET /api/v1/properties?", "city=Austin&state_code=TX", "beds_min=3"));
        // the stand-in's one Austin home for sale with three beds or more
        StandInSteps.idleUntil(() -> results.getSearchResults().getSearchTotal() == 1);
        // The single result's property id and the criteria's description show the link became a
        // city search with a bed filter.
        assertEquals("1000010001", results.getSearchResults().get(0).getPropertyIndex().getPropertyId());
        assertEquals("Austin, TX", results.getSearchCriteria().getDescription());
    }

    @Test
    public void aSearchLinkEndingInTheSchoolsKeywordRunsItsSearch() {
        // A path ending in schools instead of a filter segment must still yield the city search;
        // only the request is checked here.
        Intent link = launch(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.obdato.com/realestateandhomes-search/Austin_TX/schools"))).get(0);

        Robolectric.buildActivity(SearchResultsActivity.class, link).setup();
        assertNotNull("the link's search did not reach the server",
                StandInSteps.awaitRequest("GET /api/v1/properties?", "city=Austin&state_code=TX"));
    }

    @Test
    public void aListingLinkOpensTheListing() {
        Uri listing = Uri.parse("https://www.obdato.com/realestateandhomes-detail/1204-Barton-Springs-Rd_Austin_TX_78704_M10000-10001");
        List<Intent> started = launch(new Intent(Intent.ACTION_VIEW, listing));

        // Other screens may be started before the listing, so the last intent, the one started
        // last, is the one checked.
        Intent top = started.get(started.size() - 1);
        assertEquals(FullListingDetailActivity.class.getName(), top.getComponent().getClassName());
        // The link itself is passed on as the listing screen's data.
        assertEquals(listing, top.getData());
        assertEquals("1204 Barton Springs Rd, Austin, TX 78704", shownAddress(top));
    }

    @Test
    public void aPushWithPidsOpensTheListing() {
        // With no action or data, only the extras mark this as a push; its pids JSON names one
        // for-sale listing.
        Intent push = new Intent();
        push.putExtra("source", "braze");
        push.putExtra("pids", "[{\"id\":\"1000010001\",\"listing_type\":\"for_sale\",\"listing_id\":\"2000010001\"}]");
        List<Intent> started = launch(push);

        Intent top = started.get(started.size() - 1);
        assertEquals(FullListingDetailActivity.class.getName(), top.getComponent().getClassName());
        // The pids entry arrives on the listing screen as a list of PropertyIndex under ITEMS; the
        // cast is unchecked.
        List<PropertyIndex> items = (List<PropertyIndex>) top.getSerializableExtra("ITEMS");
        assertEquals("1000010001", items.get(0).getPropertyId());
        assertEquals("1204 Barton Springs Rd, Austin, TX 78704", shownAddress(top));
    }

    /** An install whose referrer names an instant-app listing link opens that link. */
    @Test
    public void anInstallReferralOpensItsLink() {
        String url = "https://www.obdato.com/realestateandhomes-detail/1204-Barton-Springs-Rd_Austin_TX_78704_M10000-10001";
        // The referrer puts the LDP_INSTANT_APP tag and the listing link in one string, separated
        // by a space.
        Intent install = new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "LDP_INSTANT_APP " + url);
        // The receiver is called directly instead of through a broadcast, so the activity it
        // starts is recorded on the application's shadow.
        new MoveInstallReceiver().onReceive(RuntimeEnvironment.getApplication(), install);

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the referral's link was not opened", started);
        assertEquals(UrlSchemeActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Uri.parse(url), started.getData());
    }

    /** The address the listing screen, started with the intent, shows once the stand-in answered. */
    private static String shownAddress(Intent intent) {
        FullListingDetailActivity listing = Robolectric.buildActivity(FullListingDetailActivity.class, intent).setup().get();
        StandInSteps.idleUntil(() -> listing.findViewById(R.id.address_text) != null
                && ((TextView) listing.findViewById(R.id.address_text)).getText().length() > 0);
        return ((TextView) listing.findViewById(R.id.address_text)).getText().toString();
    }
}
