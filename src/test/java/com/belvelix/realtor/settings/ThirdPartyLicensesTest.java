/*
 * Checks the licences dialog that the settings screen's row opens, and the reader behind it. The
 * first test reaches settings through SettingsFragmentTest.openSettings, taps the row, idles the
 * looper, and reads the latest dialog's licence texts in order. The second test calls
 * readLicenseTextFromResources directly.
 */
package com.belvelix.realtor.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.belvelix.realtor.R;
import com.belvelix.realtor.listingdetailnextgen.FromTheStart;
import com.belvelix.realtor.main.TestMainApplication;
import com.belvelix.realtor.menu.MenuDrawerControllerTest;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Uses the same application and xhdpi qualifier as SettingsFragmentTest, whose screen this test
 * reuses.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMainApplication.class, qualifiers = "xhdpi")
public class ThirdPartyLicensesTest {

    @Test
    public void theLicencesRowShowsEachLibrarysLicenceUnderItsName() {
        View settings = SettingsFragmentTest.openSettings(MenuDrawerControllerTest.openDrawer());
        settings.findViewById(R.id.third_party_licenses).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // Each check below reads the text right after a library's name, relying on the name and
        // its licence being adjacent in view order.
        List<String> texts = FromTheStart.texts(ShadowDialog.getLatestDialog().findViewById(R.id.license_layout));
        assertTrue(texts.contains("Apache License 2.0") && texts.stream().anyMatch(t -> t.contains("TERMS AND CONDITIONS")));
        assertTrue(texts.get(texts.indexOf("Facebook SDK") + 1).contains("Facebook, Inc."));
        assertTrue(texts.get(texts.indexOf("Glide") + 1).contains("Google, Inc."));
        assertTrue(texts.get(texts.indexOf("JSON") + 1).contains("JSON.org"));
        assertTrue(texts.get(texts.indexOf("Device Year Class") + 1).contains("For Device Year Class software"));
    }

    @Test
    public void aLicenseWithoutAFileReadsAsEmpty() {
        ThirdPartyLicenses licenses = new ThirdPartyLicenses(RuntimeEnvironment.getApplication());
        // A licence type with no text file reads as the empty string, not an error.
        assertEquals("", licenses.readLicenseTextFromResources(ThirdPartyLicenses.LicenseType.MIT));
    }
}
