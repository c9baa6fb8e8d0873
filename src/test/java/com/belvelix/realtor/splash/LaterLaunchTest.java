package com.belvelix.realtor.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.belvelix.realtor.R;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.main.StandInMainApplication;
import com.belvelix.realtor.main.StandInSteps;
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
 * A later launch: once the first launch's search (onboarding's "near me", which keeps no recent
 * search) has been answered, the next launch opens the results instead of onboarding.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInMainApplication.class)
public class LaterLaunchTest {

    /**
     * Builds a new splash activity, advances the main looper by three seconds so delayed routing
     * work runs, and returns the class name of the activity it started; if nothing was started,
     * getNextStartedActivity returns null and the chained call throws a NullPointerException.
     */
    private static String routedTo() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void aLaunchAfterAnAnsweredSearchOpensTheResults() {
        MainApplication application = MainApplication.getInstance();
        // Both location permissions, an enabled passive provider and a known fix at 30.27, -97.74
        // give onboarding's near-me search a location to search around.
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = (LocationManager) application.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.PASSIVE_PROVIDER);
        here.setLatitude(30.27);
        here.setLongitude(-97.74);
        shadowOf(locationManager).setProviderEnabled(LocationManager.PASSIVE_PROVIDER, true);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.PASSIVE_PROVIDER, here);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advancing three seconds lets the splash screen's delayed routing run before its started
        // intent is read.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent onboarding = shadowOf(splash).getNextStartedActivity();
        assertEquals(OnBoardingActivity.class.getName(), onboarding.getComponent().getClassName());
        OnBoardingActivity onBoardingActivity = Robolectric.buildActivity(OnBoardingActivity.class, onboarding).setup().get();
        // The tap should start the results screen; its intent is taken from onboarding's shadow
        // and built into SearchResultsActivity so that the search actually runs.
        onBoardingActivity.findViewById(R.id.btn_search_by_location).performClick();
        SearchResultsActivity results = Robolectric.buildActivity(SearchResultsActivity.class,
                shadowOf(onBoardingActivity).getNextStartedActivity()).setup().get();
        // Waiting first for the request and then for non-empty results ensures the search was
        // answered before the second launch, whose routing depends on that.
        assertNotNull(StandInSteps.awaitRequest("GET /api/v1/properties?"));
        StandInSteps.idleUntil(() -> !results.getSearchResults().isEmpty());
        assertFalse(results.getSearchResults().isEmpty());

        // A new splash launch on the same application now routes to the results.
        assertEquals(SearchResultsActivity.class.getName(), routedTo());
    }
}
