package com.belvelix.realtor.splash;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.main.StandInMainApplication;
import com.belvelix.realtor.onboarding.OnBoardingActivity;
import com.belvelix.realtor.search.results.activity.SearchResultsActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: the app's servers (the stand-in), then the manifest's MainApplication builds the app,
 * the launcher SplashActivity routes the launch (no AppsFlyer callback comes here, so its launch
 * timeout does on a first launch).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInMainApplication.class)
public class SplashActivityTest {

    private static String routedTo() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void routesAFirstLaunchToOnboardingAndALaunchAfterASearchToTheSearchResults() {
        assertEquals(OnBoardingActivity.class.getName(), routedTo());

        MainApplication.getInstance().getSettings().setDidASrpSearch(true);
        assertEquals(SearchResultsActivity.class.getName(), routedTo());
    }
}
