package com.belvelix.realtor.listingdetailnextgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.main.StandInMainApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.Server;

/**
 * The share button of a listing opened from the results opens the share sheet; picking an app there starts a text share
 * that carries the listing's web link, a whole address.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInMainApplication.class, qualifiers = "w411dp-h891dp")
public class ShareListingFromListingTest {

    @Test
    public void sharingTheListingStartsAShareWithItsLink() throws Exception {
        // a device with one app that takes shared text
        ComponentName messenger = registerMessenger();

        FullListingDetailActivity activity = FromTheStart.openRow(FromTheStart.austinResults(false), "1204 Barton Springs Rd");

        FromTheStart.tap(activity.findViewById(com.belvelix.ldplib.R.id.share_button));
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("sharebottomsheet");
        RecyclerView targets = sheet.getView().findViewById(com.obdato.android.lib.R.id.share_selector_recycler_view);
        FromTheStart.tap(targets.getChildAt(0));

        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(messenger, share.getComponent());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT), share.getStringExtra(Intent.EXTRA_TEXT)
                .contains(Server.running().store().baseUrl() + "/realestateandhomes-detail/1000010001"));
    }

    /** Adds an app that takes shared text, as the share sheet needs one; returns its activity. */
    public static ComponentName registerMessenger() throws Exception {
        ComponentName messenger = new ComponentName("com.example.messenger", "com.example.messenger.ShareActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("text/plain");
        shadowOf(MainApplication.getInstance().getPackageManager()).addActivityIfNotPresent(messenger);
        shadowOf(MainApplication.getInstance().getPackageManager()).addIntentFilterForActivity(messenger, filter);
        return messenger;
    }
}
