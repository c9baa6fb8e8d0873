package com.belvelix.realtor.listingdetailnextgen;

import static com.belvelix.realtor.listingdetailnextgen.FullListingDetailActivityTest.rectInWindow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.belvelix.ldplib.R;
import com.belvelix.ldplib.activity.WebViewActivity;
import com.belvelix.ldplib.gallery.FullScreenGalleryActivity;
import com.belvelix.ldplib.gallery.GalleryPagerAdapter;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.main.StandInMainApplication;
import com.belvelix.realtor.main.StandInSteps;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.Server;

/**
 * A listing's tours and photos by finger, from the app's start (2321 E Adams St, Tucson: five photos, a 3D tour
 * and a virtual tour): its header's tour entries read their words side by side and each opens its page; its header
 * photo opens the photo grid, whose share button opens the share sheet, save button saves the home and column
 * button shows three columns; a finger on the grid's third photo shows that photo in the full-screen pager, which
 * fills the screen and whose contact button reads its words, a swipe shows the next one and Up returns to the grid at it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInMainApplication.class, qualifiers = "w411dp-h891dp")
public class ListingPhotosFromListingTest {

    @Test
    public void theGridsThirdPhotoByFingerShowsFullScreenAndASwipeShowsTheNext() throws Exception {
        ShareListingFromListingTest.registerMessenger();
        FullListingDetailActivity listing = FromTheStart.openRow(FromTheStart.results("Tucson, AZ", false), "2321 E Adams St");
        String server = Server.running().store().baseUrl();

        View threeD = listing.findViewById(R.id.ldp_three_d_tour_layout);
        View virtual = listing.findViewById(R.id.ldp_virtual_tour_layout);
        assertEquals(Collections.singletonList("3D tours"), FromTheStart.texts(threeD));
        assertEquals(Collections.singletonList("Virtual tours"), FromTheStart.texts(virtual));
        assertTrue("the tours are not side by side", rectInWindow(threeD).right <= rectInWindow(virtual).left && rectInWindow(threeD).top == rectInWindow(virtual).top);
        for (View tour : Arrays.asList(threeD, virtual)) {
            FromTheStart.tap(tour);
            Intent page = shadowOf(listing).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(server + (tour == threeD ? "/tours/1000070001-3d" : "/tours/1000070001-virtual"),
                    page.getStringExtra(WebViewActivity.EXTRA_URL));
        }

        FromTheStart.tap(listing.findViewById(R.id.photo_gallery_viewpager));
        BuyRentScrollableGalleryActivity gallery = Robolectric.buildActivity(BuyRentScrollableGalleryActivity.class,
                shadowOf(listing).getNextStartedActivity()).setup().get();
        RecyclerView grid = gallery.findViewById(R.id.recyclerViewScrollable);
        FromTheStart.await("the grid shows no photos", () -> grid.getChildCount() > 0);
        FromTheStart.tap(gallery.findViewById(R.id.shareToolbarImageButton));
        DialogFragment sheet = (DialogFragment) gallery.getSupportFragmentManager().findFragmentByTag("SHARE_SHEET_TAG");
        assertTrue("no share sheet", sheet != null && sheet.getDialog().isShowing());
        sheet.getDialog().onBackPressed(); // Back closes the sheet
        int before = StandInSteps.requestCount();
        FromTheStart.tap(gallery.findViewById(R.id.favoriteToolbarImageButton));
        assertNotNull("the save did not reach the server", StandInSteps.awaitRequestAfter(before, "FavoriteProperty", "1000070001"));
        FromTheStart.tap(gallery.findViewById(R.id.gridToolbarImageButton));
        assertEquals(3, ((StaggeredGridLayoutManager) grid.getLayoutManager()).getSpanCount());

        FromTheStart.await("the grid's third photo does not show", () -> { // the photos' rows take their height as they load
            RecyclerView.ViewHolder third = grid.findViewHolderForAdapterPosition(2);
            return third != null && third.itemView.getHeight() > 0 && third.itemView.isShown();
        });
        FromTheStart.tap(grid.findViewHolderForAdapterPosition(2).itemView);
        Intent fullScreen = shadowOf(gallery).getNextStartedActivity();
        assertEquals(FullScreenGalleryActivity.class.getName(), fullScreen.getComponent().getClassName());
        FullScreenGalleryActivity photos = Robolectric.buildActivity(FullScreenGalleryActivity.class, fullScreen).setup().get();
        ViewPager pager = photos.findViewById(R.id.full_screen_gallery_view_pager);
        FromTheStart.await("the photos did not load", () -> pager.getAdapter() != null);
        assertEquals("the pager does not fill the screen", rectInWindow(photos.findViewById(android.R.id.content)), rectInWindow(pager));
        assertShows(pager, photos, "3 of 6", "1000070001-3.png");
        assertEquals("Contact agent", ((TextView) photos.findViewById(R.id.full_screen_gallery_contact_button)).getText().toString());

        View root = pager.getRootView(); // a finger's swipe to the left across the photo
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 330, 450, 0));
        for (int step = 1; step <= 10; step++) {
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 20, MotionEvent.ACTION_MOVE, 330 - 25 * step, 450, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 220, MotionEvent.ACTION_UP, 80, 450, 0));
        FromTheStart.frames(photos, 60);
        assertShows(pager, photos, "4 of 6", "1000070001-4.png");

        FromTheStart.tap(FromTheStart.toolbarChild(photos.findViewById(R.id.full_screen_gallery_toolbar), ImageButton.class, null));
        assertTrue("Up did not return", photos.isFinishing());
        assertEquals(3, shadowOf(photos).getResultIntent().getIntExtra("KEY_POSITION", -1)); // the grid's fourth photo
    }

    /** The pager shows that photo, whole at the middle of the screen, and the counter reads its page. */
    private static void assertShows(ViewPager pager, FullScreenGalleryActivity photos, String counter, String photo) {
        assertEquals(counter, ((TextView) photos.findViewById(R.id.full_screen_gallery_page_indicator)).getText().toString());
        String href = ((GalleryPagerAdapter) pager.getAdapter()).getPhotos().get(pager.getCurrentItem()).href;
        assertTrue(href, href.endsWith(photo));
        View shown = FromTheStart.topmostAt(pager);
        assertTrue("the photo is covered by " + shown, shown != null && shown.getId() == R.id.gallery_page_image
                && ((View) shown.getParent()).getParent() == pager);
    }
}
