package com.belvelix.realtor.listingdetailnextgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belvelix.leadform.R;
import com.belvelix.leadform.dialog.TextLeadFormDialogFragment;
import com.belvelix.leadform.view.ModularLeadFormDialogFragment;
import com.belvelix.realtor.main.StandInMainApplication;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The lead form's popups, from the start against the stand-in server, by finger at a phone's size:
 * a finger on "others" in the privacy notice shows who the others are, and a finger on that
 * explanation closes it, and on a rental with the lender consent (LCM) on, "others" there opens the
 * dialog that says who they are; a text lead sent from a listing's Text button is stored and the
 * listing tells to look for a text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInMainApplication.class, qualifiers = "w411dp-h891dp")
public class LeadFormPopupsTest {

    /** A finger's tap on the middle of the word as the text view lays it out. */
    static void tapWord(TextView text, String word) {
        int start = text.getText().toString().indexOf(word);
        assertTrue(text.getText() + " has no " + word, start >= 0);
        Layout layout = text.getLayout();
        int line = layout.getLineForOffset(start);
        int[] at = new int[2];
        text.getLocationInWindow(at);
        float x = at[0] + text.getTotalPaddingLeft()
                + (layout.getPrimaryHorizontal(start) + layout.getPrimaryHorizontal(start + word.length())) / 2;
        float y = at[1] + text.getTotalPaddingTop() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f;
        long now = SystemClock.uptimeMillis();
        text.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        text.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /**
     * The colours the dialog's window draws across the middle of its button (in NATIVE graphics):
     * a button drawn in one colour shows no word.
     */
    public static Set<Integer> coloursAcross(Dialog dialog, View button) {
        View panel = dialog.getWindow().getDecorView();
        Bitmap drawn = Bitmap.createBitmap(panel.getWidth(), panel.getHeight(), Bitmap.Config.ARGB_8888);
        panel.draw(new Canvas(drawn));
        int[] at = new int[2];
        button.getLocationInWindow(at);
        Set<Integer> colours = new HashSet<>();
        for (int x = at[0]; x < at[0] + button.getWidth(); x++) {
            colours.add(drawn.getPixel(x, at[1] + button.getHeight() / 2));
        }
        return colours;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measures as drawn: the finger lands on the word
    public void aFingerOnOthersInTheLeadFormsPrivacyNoticeShowsWhoTheyAre() {
        FullListingDetailActivity listing = FromTheStart.openRow(FromTheStart.austinResults(false), "1204 Barton Springs Rd");
        ModularLeadFormDialogFragment form = ContactAgentFromListingTest.openLeadForm(listing);
        TextView notice = form.getLeadFormCard().findViewById(R.id.privacy_notice_link);
        ContactAgentFromListingTest.bringIntoSight(notice);

        tapWord(notice, "others");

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

    @Test
    public void aTextLeadFromTheTextButtonIsStoredAndTheListingSaysToLookForAText() {
        FullListingDetailActivity listing = FromTheStart.openRow(FromTheStart.results("Denver, CO", false), "1520 Race St");
        FromTheStart.tap(listing.findViewById(com.belvelix.ldplib.R.id.ldp_secondary_lead_button));
        TextLeadFormDialogFragment form = null;
        for (Fragment fragment : listing.getSupportFragmentManager().getFragments()) {
            form = fragment instanceof TextLeadFormDialogFragment ? (TextLeadFormDialogFragment) fragment : form;
        }
        assertTrue("the Text button opened no text lead form", form != null && form.getView() != null);
        ContactAgentFromListingTest.type(form.getView().findViewById(R.id.text_lead_phone_number), "5551234567");
        FromTheStart.tap(form.getView().findViewById(R.id.text_lead_text_me_button));

        FromTheStart.await("no text lead was stored", () -> ContactAgentFromListingTest.storedLeads().size() > 0);
        assertEquals("1000020005", ContactAgentFromListingTest.storedLead().get("property_id").getAsString());
        FromTheStart.await("no tooltip", () -> {
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return popup != null && popup.isShowing();
        });
        View shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        TextView tooltip = shown.findViewById(com.belvelix.ldplib.R.id.tooltip_text);
        assertEquals("the tooltip reads " + FromTheStart.texts(shown), Collections.singletonList(listing.getString(
                R.string.look_for_a_text_from_us)), FromTheStart.texts(shown));
        assertTrue("the tooltip's text is " + tooltip.getWidth() + " px wide", tooltip.getWidth() > 0);
        // its three seconds over, the tooltip goes (and its timer no longer reaches the next test's screen)
        FromTheStart.await("the tooltip stays", () -> !shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measures as drawn: the finger lands on the word
    public void aFingerOnOthersInARentalsLenderConsentShowsWhoTheyAre() {
        // 2855 W 25th Ave has is_lcm_enabled; the stand-in's configs carry lcm.tcpa and lcm.others_tcpa
        FullListingDetailActivity listing = FromTheStart.openRow(FromTheStart.results("Denver, CO", true), "2855 W 25th Ave");
        ModularLeadFormDialogFragment form = ContactAgentFromListingTest.openLeadForm(listing);
        TextView notice = form.getLeadFormCard().findViewById(R.id.privacy_notice_link);
        ContactAgentFromListingTest.bringIntoSight(notice);
        tapWord(notice, "others");

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("a finger on \"others\" showed nothing", dialog != null && dialog.isShowing());
        TextView shown = dialog.findViewById(R.id.lead_form_disclosure_text);
        assertEquals("the dialog reads " + FromTheStart.texts(dialog.getWindow().getDecorView()),
                List.of("Others are the mortgage lenders and home service providers we work with, who may contact you about this home.",
                        listing.getString(R.string.close)), FromTheStart.texts(dialog.getWindow().getDecorView()));
        assertEquals("the explanation is covered or 0 px", shown, FromTheStart.topmostAt(shown));
        Set<Integer> colours = coloursAcross(dialog, ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue("Close is drawn in one colour " + colours + ", its word unreadable", colours.size() > 1);
    }
}
