/*
 * Entry screen that either lets a first-time user choose between a nearby search and a location
 * search, or, on later launches, reruns the previous search and hands off to the search results
 * page. Search outcomes arrive through the SearchData listener callbacks, which launch results
 * with the stored request id and finish. A 6 s timer forces that hand-off if no callback has
 * finished the screen. Nearby search needs location access, so handleBrowse, the GPS alert and
 * onActivityResult together route to a radius search or fall back to the location search page.
 */
package com.belvelix.rentals.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belvelix.core.util.FeedbackWrapper;
import com.belvelix.rentals.R;
import com.belvelix.rentals.image.ImageSizeUrl;
import com.belvelix.rentals.prefs.GeneralAppPrefs;
import com.belvelix.rentals.prefs.SavedData;
import com.belvelix.rentals.search.LocationSearchActivity;
import com.belvelix.rentals.search.SearchData;
import com.belvelix.rentals.search.SearchUtility;
import com.belvelix.rentals.srp_common.LaunchSRP;
import com.belvelix.rentals.tracking.Tracker;
import com.belvelix.rentals.tracking.TrackingEvent;
import com.belvelix.rentals.util.Animations;
import com.belvelix.rentals.util.NetworkUtil;
import com.belvelix.rentals.util.ServerConfig;

public class SplashActivity extends RentalsActivity implements SearchData.OnSearchResultsListener {
    private FrameLayout mCityScapePlusButtonBar;
    private LinearLayout mButtonBar;
    private Button mSearchNearBy;
    private Button mSearchByLocation;
    private ImageView mCityScape;
    private ImageView mBrandLogo;
    /**
     * Request code for the location settings screen; onActivityResult reacts only to this code.
     */
    private final static int REQUEST_CODE = 0;
    private Animation mLocationBtnAnimation;
    private Animation mCityScapeAnimation;

    /**
     * Id of the last search started here, passed to LaunchSRP from both callbacks.
     */
    private long mRequestId;
    /**
     * True once a search has begun or the settings screen has returned; keeps onResume from
     * starting a second radius search.
     */
    private boolean mStartedRequest = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);
        ImageSizeUrl.getDensity(this);
        mCityScapePlusButtonBar = (FrameLayout) findViewById(R.id.activity_splash_city_scape_plus_button_bar);
        mButtonBar = (LinearLayout) findViewById(R.id.activity_splash_button_bar_text);
        mSearchNearBy = (Button) findViewById(R.id.search_nearby);
        mSearchByLocation = (Button) findViewById(R.id.search_bylocation);
        mBrandLogo = (ImageView) findViewById(R.id.brand_logo);
        mCityScape = (ImageView) findViewById(R.id.city_scape);

        mSearchNearBy.setOnClickListener(this);
        mSearchByLocation.setOnClickListener(this);
        // Done on every creation: a saved data sync, a server config request, and resets of the
        // menu, polygon and filter preferences.
        SavedData.pullFromRemoteService(this, null);
        ServerConfig.getInstance().requestGeoNotificationExpirationMinutesAndApptentiveEnableFlag(this);
        GeneralAppPrefs.setMenuListingsMode(false);
        GeneralAppPrefs.setPolygonMode(false);
        GeneralAppPrefs.setCurrentlySelectedFilter(-1);

        int firstLaunch = GeneralAppPrefs.getFirstLaunch();
        if (firstLaunch == 1) {
            //if its a first launch, show the splash screen animation else just show SRP
            mLocationBtnAnimation = AnimationUtils.loadAnimation(this, R.anim.splash_screen_fade_in);
            mButtonBar.startAnimation(mLocationBtnAnimation);

            mCityScapeAnimation = AnimationUtils.loadAnimation(this, R.anim.splash_screen_bottom_to_top);
            mCityScape.startAnimation(mCityScapeAnimation);
            mBrandLogo.startAnimation(mCityScapeAnimation);

            mCityScapePlusButtonBar.setVisibility(View.VISIBLE);
        } else {
            // center the logo without top margin before starting the search request
            LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            localLayoutParams.topMargin = 0;
            localLayoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
            mBrandLogo.setLayoutParams(localLayoutParams);

            // The id returned here is what both callbacks and the timeout pass on to the results
            // page.
            mRequestId = new SearchUtility(this).startPrevSearch();
            mStartedRequest = true;
            // fall back to SRP if the search hasn't finished in time
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Example: if the search succeeds after 2 s, onSearchSuccess finishes the
                    // activity, so at 6 s isFinishing is true and the results page is not launched
                    // twice. Calling onSearchFailed(0, null) reuses the normal hand-off.
                    if (!SplashActivity.this.isFinishing())
                        onSearchFailed(0, null);
                }
            }, 6000);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Any button tap clears the first-launch flag, so the next start skips the choice screen.
        GeneralAppPrefs.setFirstLaunch(0);

        if (id == R.id.search_nearby) {
            handleBrowse();
        } else if (id == R.id.search_bylocation) {
            launchSearchPage();
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Since onActivityResult runs before onResume, the flag it sets stops a second search here
        // after the user returns from settings.
        if (GeneralAppPrefs.getFirstLaunch() != 1 && !mStartedRequest)
            handleBrowse();
    }

    /**
     * Shows a no-network dialog whose close button also finishes the screen, and returns false;
     * returns true when connected.
     */
    boolean hasNetworkConnection() {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT).setTitle(R.string.no_network).setMessage(R.string.no_network_details).setPositiveButton(R.string.close,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                            finish();
                        }
                    }).show();
            return false;
        } else {
            return true;
        }
    }

    public void showGpsAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
        // The dialog cannot be dismissed by back or outside taps. The user must pick yes, which
        // opens location settings for a result, or no, which opens the location search page and
        // then finishes.
        builder.setTitle(R.string.location_disabled).setMessage(R.string.location_disabled_details).setCancelable(false).setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int id) {
                dialog.cancel();
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(intent, REQUEST_CODE);
            }
        }).setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int id) {
                dialog.cancel();
                launchSearchPage();
                finish();
            }
        });

        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Starts a radius search when location is on, replacing mRequestId, or asks the user to enable
     * location.
     */
    void handleBrowse() {
        if(SearchUtility.isLocationEnabled()) {
            mRequestId = new SearchUtility(SplashActivity.this).startRadiusSearch();
        } else {
            showGpsAlert();
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (requestCode == REQUEST_CODE && resultCode == RESULT_CANCELED) {
            mStartedRequest = true;
            // LOCATION_PROVIDERS_ALLOWED is a comma-separated provider list. For example,
            // "gps,network" or just "network" starts a radius search, while null or a list naming
            // neither sends the user to location search.
            final String provider = Settings.Secure.getString(getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            if (provider != null && (provider.contains("gps") || provider.contains("network"))) {
                mRequestId = new SearchUtility(this).startRadiusSearch();
            } else {
                launchSearchPage();
                finish();
            }
        }
    }

    void launchSearchPage() {
        Intent intent = new Intent(SplashActivity.this, LocationSearchActivity.class);
        // REORDER_TO_FRONT brings an existing LocationSearchActivity in the task forward instead
        // of stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        Animations.enterActivityVertically(SplashActivity.this);
    }

    @Override
    public void onSearchFailed(long req, String errorMessage) {
        // Failure and success take the same path; the isFinishing guard stops a second launch when
        // both a callback and the timeout fire.
        if (!isFinishing()) {
            LaunchSRP.launch(this, mRequestId);
            finish();
        }
    }

    @Override
    public void onSearchSuccess(long req, SearchData.SearchResults srs) {
        if (!isFinishing()) {
            LaunchSRP.launch(this, mRequestId);
            finish();
        }
    }

    @Override
    public void handleNetworkchanges(final boolean isAvailable) {
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Fires on every focus change, gain or loss alike, so the init event can be sent more than
        // once.
        Tracker.getInstance().track(this, new TrackingEvent.ApptentiveEvent(FeedbackWrapper.FeedbackTrackingEvent.INIT));
    }
}
