package com.belvelix.realtor.signsnapstreetpeek;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.ActionMenuView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belvelix.realtor.listingdetailnextgen.FromTheStart;
import com.belvelix.realtor.listingdetailnextgen.FullListingDetailActivity;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.main.StandInMainApplication;
import com.belvelix.realtor.main.StandInSteps;
import com.belvelix.realtor.main.TestMainApplication;
import com.belvelix.realtor.main.activity.BringAppForegroundActivity;
import com.belvelix.realtor.menu.MenuDrawerControllerTest;
import com.belvelix.realtor.search.results.activity.SearchResultsActivity;
import com.belvelix.realtor.updates.UpdatesFeedTest;
import com.belvelix.signsnaplib.SignSnapFragment;
import com.belvelix.signsnapstreetpeek.R;
import com.belvelix.streetpeeklib.StreetPeekFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.standin.ShadowMapView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;

import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import server.Server;
import server.Store;

/**
 * Sign snap / street peek: a street peek site link opens the screen on the street peek page, even
 * when sign snap was the page last chosen; sign snap from the side menu, on the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMainApplication.class)
public class RealtorSignSnapStreetPeekActivityTest {

    @Test
    public void aStreetPeekLinkOpensTheStreetPeekPage() {
        MainApplication.getInstance().getSettings().setLastSelectedSignSnapTab("sign_snap");

        Intent link = BringAppForegroundActivity.intentForUri(
                Uri.parse("https://www.obdato.com/streetpeek"), null);
        BringAppForegroundActivity router = Robolectric.buildActivity(BringAppForegroundActivity.class, link)
                .setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent next = shadowOf(router).getNextStartedActivity();
        assertEquals(RealtorSignSnapStreetPeekActivity.class.getName(), next.getComponent().getClassName());

        RealtorSignSnapStreetPeekActivity screen = Robolectric.buildActivity(RealtorSignSnapStreetPeekActivity.class, next)
                .setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        ViewPager pager = screen.findViewById(R.id.sign_snap_street_peek_pager);
        assertEquals(0, pager.getCurrentItem());
        assertTrue(screen.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof StreetPeekFragment && f.isResumed()));
    }

    /**
     * From the side menu's row, at a position by the two rentals of 1100 E 5th St, Austin (the
     * stand-in's data): the first screen reads its help alone, a tap puts it away; a sign snapped before
     * any position is known brings the camera back after five seconds; a sign that
     * names nothing the data holds, then one that names a listing far away, each show the no-match
     * message; the sign of Unit 210 opens that listing. Back on the street peek page, its settings
     * (overflow, Settings) open; their Denver preset and their listing types apply to its map, a
     * cleared radius keeping the radius.
     */
    @Test
    @Config(application = StandInMainApplication.class, qualifiers = "w411dp-h891dp")
    public void aSnappedSignOpensTheNearbyListingItNamesOrSaysNoneIsFound() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        Camera device = Camera.open(0); // its view angle, which street peek reads, as a device's camera has it
        device.getParameters().set("vertical-view-angle", "45");
        device.release();

        SearchResultsActivity results = MenuDrawerControllerTest.openDrawer();
        FromTheStart.tap(results.findViewById(com.belvelix.realtor.R.id.menu_item_street_peek_sign_snap)
                .findViewById(com.belvelix.realtor.R.id.menu_item_entry));
        MenuDrawerControllerTest.runDrawerFrames(results);
        Intent next = shadowOf(results).getNextStartedActivity();
        RealtorSignSnapStreetPeekActivity screen = Robolectric.buildActivity(RealtorSignSnapStreetPeekActivity.class, next)
                .setup().get();
        FromTheStart.tap(((TabLayout) screen.findViewById(R.id.sign_snap_street_peek_tabs)).getTabAt(1).view);
        ViewPager pager = screen.findViewById(R.id.sign_snap_street_peek_pager);
        pager.computeScroll(); // Robolectric draws no frames: the pager's slide to the page ends as a frame ends it
        pager.computeScroll();
        ShadowLooper.idleMainLooper();
        // its first screen reads the help alone, without the hint to rotate the phone over it
        View help = screen.findViewById(com.belvelix.signsnaplib.R.id.help_overlay);
        assertEquals("Point the camera at a for-sale sign", ((TextView) help).getText().toString());
        assertTrue(help.isShown());
        assertFalse(screen.findViewById(com.belvelix.signsnaplib.R.id.hint_rotate_view).isShown());
        FromTheStart.tap(help);
        assertFalse(help.isShown());

        // with no position yet, a sign's picture waits five seconds for one, then the camera shows again
        snap(screen, "unit-210");
        View camera = screen.findViewById(com.belvelix.signsnaplib.R.id.camera_preview);
        StandInSteps.idleUntil(camera::isShown);
        assertTrue("the camera did not show again", camera.isShown());

        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.2642);
        here.setLongitude(-97.7312);
        here.setAccuracy(30);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) screen.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);

        for (String sign : new String[] {"open-house", "barton-springs"}) {
            Dialog shown = ShadowDialog.getLatestDialog();
            snap(screen, sign);
            StandInSteps.idleUntil(() -> ShadowDialog.getLatestDialog() != shown);
            Dialog noMatch = ShadowDialog.getLatestDialog();
            assertTrue(sign + " showed no 'Location Not Found'", noMatch != shown
                    && FromTheStart.texts(noMatch.getWindow().getDecorView()).contains("Location Not Found"));
            ((AlertDialog) noMatch).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        }

        snap(screen, "unit-210");
        StandInSteps.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        FullListingDetailActivity listing = Robolectric.buildActivity(FullListingDetailActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        FromTheStart.await("the listing did not load", () -> {
            RecyclerView cards = listing.findViewById(com.belvelix.ldplib.R.id.ldp_cards_recycler_view);
            return cards != null && cards.getChildCount() > 0;
        });
        assertTrue(FromTheStart.texts(listing.getWindow().getDecorView()).toString(),
                FromTheStart.texts(listing.getWindow().getDecorView()).stream().anyMatch(t -> t.contains("Unit 210")));

        // street peek's settings (overflow, Settings): the Denver preset (shown after five taps on the
        // unlock spot) moves street peek to the rental at 2855 W 25th Ave; For rent unticked takes it off
        FromTheStart.tap(((TabLayout) screen.findViewById(R.id.sign_snap_street_peek_tabs)).getTabAt(0).view);
        pager.computeScroll();
        pager.computeScroll();
        ShadowLooper.idleMainLooper();
        LatLng rental = new LatLng(39.753, -105.023);
        AlertDialog settings = openStreetPeekSettings(screen);
        for (int i = 0; i < 5; i++) {
            FromTheStart.tap(settings.findViewById(R.id.street_peek_secret_unlock));
        }
        FromTheStart.tap(settings.findViewById(R.id.street_peek_preset_2));
        assertEquals("39.753,-105.023", ((TextView) settings.findViewById(R.id.street_peek_coordinates)).getText().toString());
        FromTheStart.tap(settings.getButton(AlertDialog.BUTTON_POSITIVE));
        FromTheStart.await("no pin at the Denver rental", () -> streetPeekPins(screen).contains(rental));

        settings = openStreetPeekSettings(screen);
        FromTheStart.tap(settings.findViewById(R.id.street_peek_for_rent));
        ((TextView) settings.findViewById(R.id.street_peek_radius)).setText(""); // a cleared radius keeps the radius
        FromTheStart.tap(settings.getButton(AlertDialog.BUTTON_POSITIVE));
        assertFalse(streetPeekPins(screen).contains(rental));
    }

    /** Street peek's toolbar overflow by finger, then its Settings row: the settings dialog. */
    private static AlertDialog openStreetPeekSettings(RealtorSignSnapStreetPeekActivity screen) {
        ActionMenuView menu = FromTheStart.toolbarChild(screen.findViewById(R.id.sign_snap_street_peek_toolbar),
                ActionMenuView.class, null);
        View overflow = menu.getChildAt(menu.getChildCount() - 1);
        FromTheStart.tap(overflow);
        ListView rows = UpdatesFeedTest.find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView(), ListView.class);
        View row = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (FromTheStart.texts(rows.getChildAt(i)).contains("Settings")) {
                row = rows.getChildAt(i);
            }
        }
        assertNotNull("no Settings in the overflow", row);
        FromTheStart.tap(row);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing() && FromTheStart.texts(dialog.getWindow().getDecorView()).contains("Listing types"));
        return (AlertDialog) dialog;
    }

    /** Where street peek's map shows its pins. */
    private static Set<LatLng> streetPeekPins(RealtorSignSnapStreetPeekActivity screen) {
        Set<LatLng> pins = new HashSet<>();
        ShadowMapView map = Shadow.extract(screen.findViewById(com.belvelix.streetpeeklib.R.id.mapView));
        for (Marker marker : map.map().visible(Marker.class)) {
            pins.add(marker.getPosition());
        }
        return pins;
    }

    /** Puts the data's sign of that id in front of the camera and takes its picture. */
    private static void snap(RealtorSignSnapStreetPeekActivity screen, String sign) throws Exception {
        Store store = Server.running().store();
        synchronized (store) {
            for (JsonElement each : store.section("signs")) {
                each.getAsJsonObject().addProperty("in_view", sign.equals(each.getAsJsonObject().get("id").getAsString()));
            }
        }
        try (InputStream photo = Server.class.getResourceAsStream("photo.png")) {
            SignSnapFragment.setTestImage(photo.readAllBytes());
        }
        FromTheStart.tap(screen.findViewById(com.belvelix.signsnaplib.R.id.capture_button));
    }
}
