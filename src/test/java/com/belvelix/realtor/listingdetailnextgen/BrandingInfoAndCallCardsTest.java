package com.belvelix.realtor.listingdetailnextgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvelix.leadform.view.ModularLeadFormDialogFragment;
import com.belvelix.ldplib.R;
import com.belvelix.ldplib.card.photobranding.PhotoBrandingCard;
import com.belvelix.realtor.main.StandInMainApplication;
import com.belvelix.realtor.updates.UpdatesFeedTest;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * 1520 Race St, Denver (stubs/server/data.json), whose data carries branding, client_provider_data and
 * co_broke, opened from the results: the page loads and its photo branding, additional info and call cards read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInMainApplication.class, qualifiers = "w411dp-h891dp")
public class BrandingInfoAndCallCardsTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measures as drawn: the finger lands on "More..."
    public void theBrandingAdditionalInfoAndCallCardsRead() {
        FullListingDetailActivity listing = FromTheStart.openRow(FromTheStart.results("Denver, CO", false), "1520 Race St");

        PhotoBrandingCard branding = UpdatesFeedTest.find(listing.getWindow().getDecorView(), PhotoBrandingCard.class);
        assertNotNull("no branding card", branding);
        assertEquals(List.of("By Emily Chen with Mile High Property Group", "(303) 555-0123", "Your home in the Mile High City"),
                FromTheStart.texts(branding));
        assertTrue("the agent's photo is not shown", branding.findViewById(R.id.photo_branding_photo).isShown());

        View info = FromTheStart.scrollToCard(listing, R.id.additional_info_card);
        List<String> texts = FromTheStart.texts(info);
        assertTrue(texts.toString(), texts.containsAll(List.of("Source**", "REcolorado", "Listing office", "(303) 555-0100",
                "office@milehighproperty.example", "Office website")));
        ViewGroup entries = info.findViewById(R.id.additional_info_item_entries);
        assertEquals(2, entries.getChildCount());
        assertTrue("the entries stand side by side", entries.getChildAt(1).getTop() >= entries.getChildAt(0).getBottom());
        ArrayList<View> phone = new ArrayList<>();
        info.findViewsWithText(phone, "(303) 555-0100", View.FIND_VIEWS_WITH_TEXT);
        assertNotEquals("the phone reads in its entry's colour", ((ColorDrawable) entries.getChildAt(1).getBackground()).getColor(),
                ((TextView) phone.get(0)).getCurrentTextColor());

        View call = FromTheStart.scrollToCard(listing, R.id.call_card);
        TextView privacy = call.findViewById(R.id.local_number_privacy_policy);
        String full = listing.getString(R.string.privacy_policy_local_number);
        String collapsed = full.substring(0, full.indexOf("You also agree")) + "More...";
        assertEquals(List.of("Call (800) 555-0100", collapsed), FromTheStart.texts(call));

        LeadFormPopupsTest.tapWord(privacy, "More...");
        assertEquals(full + " Less", privacy.getText().toString());
    }

    /**
     * A new plan (2710 Sunridge Heights Pkwy, Henderson: plan_id, a subdivision with features and a phone, office
     * hours) found by its city: a finger on the office hours card's "Contact builder" opens the lead form, the
     * community details read each heading above its list (Utilities, empty, not at all), and the call card reads the
     * subdivision's phone, shown whole above the bottom bar (Contact builder and Call) once the cards are dragged up.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the bottom bar's buttons measure as drawn
    public void aNewPlansOfficeHoursCommunityDetailsAndCallCardsRead() {
        FullListingDetailActivity listing = FromTheStart.openRow(FromTheStart.results("Henderson, NV", false),
                "2710 Sunridge Heights Pkwy");

        View button = FromTheStart.scrollToCard(listing, R.id.office_hours_card).findViewById(R.id.office_hours_lead_button);
        FromTheStart.drag(button.getRootView(), 160, 400, 200); // from under the toolbar
        assertEquals("Contact builder", ((TextView) button).getText().toString());
        assertEquals(button, FromTheStart.topmostAt(button));
        FromTheStart.tap(button);
        ModularLeadFormDialogFragment form = (ModularLeadFormDialogFragment) listing.getSupportFragmentManager()
                .findFragmentByTag(ModularLeadFormDialogFragment.MODULAR_LEAD_FRAGMENT_TAG);
        assertNotNull("Contact builder opened no lead form", form);
        assertEquals("ldp:office_hours:lead_cta_email", form.getLeadFormCard().getOriginId());
        form.dismiss();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        View community = FromTheStart.scrollToCard(listing, R.id.community_details_card);
        assertEquals(List.of("Community details", "A community of new homes on the hills above Henderson, with a park,"
                + " a pool and trails.", "Health and fitness", "Pool", "Fitness center", "Walking trails",
                "Community services", "Playground", "Clubhouse"), FromTheStart.texts(community));
        assertTrue("a heading stands below its list", community.findViewById(R.id.community_health_features_title).getBottom()
                <= community.findViewById(R.id.community_health_features_list).getTop());

        View call = FromTheStart.scrollToCard(listing, R.id.call_card);
        assertEquals("Call (702) 555-0175", FromTheStart.texts(call).get(0));
        int[] card = new int[2];
        call.getLocationInWindow(card);
        int[] bar = new int[2];
        ((View) listing.findViewById(R.id.ldp_call_button).getParent()).getLocationInWindow(bar);
        assertTrue("the call card ends at y " + (card[1] + call.getHeight()) + ", under the bottom bar at y " + bar[1],
                card[1] + call.getHeight() <= bar[1]);
    }
}
