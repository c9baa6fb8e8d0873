package com.belvelix.realtor.listingdetailnextgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belvelix.leadform.R;
import com.belvelix.leadform.view.ModularLeadFormDialogFragment;
import com.belvelix.realtor.main.StandInMainApplication;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The lead form's popups, from the start against the stand-in server, by finger at a phone's size:
 * a finger on "others" in the privacy notice shows who the others are, and a finger on that
 * explanation closes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInMainApplication.class, qualifiers = "w411dp-h891dp")
public class LeadFormPopupsTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measures as drawn: the finger lands on the word
    public void aFingerOnOthersInTheLeadFormsPrivacyNoticeShowsWhoTheyAre() {
        FullListingDetailActivity listing = FromTheStart.openRow(FromTheStart.austinResults(false), "1204 Barton Springs Rd");
        ModularLeadFormDialogFragment form = ContactAgentFromListingTest.openLeadForm(listing);
        TextView notice = form.getLeadFormCard().findViewById(R.id.privacy_notice_link);
        ContactAgentFromListingTest.bringIntoSight(notice);

        // a tap on the middle of the word "others" as the notice lays it out
        int word = notice.getText().toString().indexOf("others");
        Layout layout = notice.getLayout();
        int line = layout.getLineForOffset(word);
        int[] at = new int[2];
        notice.getLocationInWindow(at);
        float x = at[0] + notice.getTotalPaddingLeft()
                + (layout.getPrimaryHorizontal(word) + layout.getPrimaryHorizontal(word + "others".length())) / 2;
        float y = at[1] + notice.getTotalPaddingTop() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f;
        long now = SystemClock.uptimeMillis();
        notice.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        notice.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("a finger on \"others\" showed nothing", popup != null && popup.isShowing());
        View shown = popup.getContentView();
        String explanation = listing.getString(R.string.privacy_others_tooltip);
        assertEquals("the popup reads " + FromTheStart.texts(shown), Collections.singletonList(explanation),
                FromTheStart.texts(shown));
        assertTrue("the explanation is " + shown.getWidth() + " px wide, the screen "
                + notice.getRootView().getWidth(), shown.getWidth() > 0 && shown.getWidth() <= notice.getRootView().getWidth());

        FromTheStart.tap(shown);
        assertFalse("a finger on the explanation left it open", popup.isShowing());
    }
}
