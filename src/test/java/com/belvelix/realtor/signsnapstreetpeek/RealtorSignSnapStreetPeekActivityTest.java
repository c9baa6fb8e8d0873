package com.belvelix.realtor.signsnapstreetpeek;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import androidx.viewpager.widget.ViewPager;

import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.main.TestMainApplication;
import com.belvelix.realtor.main.activity.BringAppForegroundActivity;
import com.belvelix.signsnapstreetpeek.R;
import com.belvelix.streetpeeklib.StreetPeekFragment;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Sign snap / street peek: a street peek site link opens the screen on the street peek page, even
 * when sign snap was the page last chosen.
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
}
