/*
 * Hosts the updates screen: it injects a view and two presenters (updates and budget), shows the
 * view, starts both presenters and loads updates, restoring saved presenter state when there is
 * some. User actions arrive through the UpdatesContract.Container and saved-search adapter
 * callbacks; many end by setting a result intent for the caller and finishing, while listing, map
 * and see-more clicks start the detail or search-results screens for a result. Location comes from
 * a LocationManager backed by a GoogleApiClient that is connected between onStart and onStop; a
 * fix goes to both presenters, and the disabled, failed and refused paths ask the budget presenter
 * for the user's searches instead.
 */
package com.belvelix.realtor.updates;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.belvelix.androidlib.delegation.ILaunchIntentDelegate;
import com.belvelix.androidlib.delegation.ISavedSearchManager;
import com.belvelix.database.IUpdatesDatabase;
import com.belvelix.location.LocationManager;
import com.belvelix.realtor.R;
import com.belvelix.realtor.geocoder.RxGeoCoder;
import com.belvelix.realtor.updates.enums.City;
import com.belvelix.realtor.updates.enums.LandingType;
import com.belvelix.realtor.updates.view.UpdatesSearchCardView;
import com.belvelix.realtor_core.javalib.model.ISearch;
import com.belvelix.realtor_core.javalib.model.activity.ActivityRequestEnum;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.realtor_core.javalib.model.domain.updates.get.Property;
import com.belvelix.realtor_core.javalib.model.domain.updates.get.Search;
import com.belvelix.realtor_core.javalib.model.domain.updates.get.SearchUpdate;
import com.belvelix.realtor_core.network.mapitracking.enums.LdpLaunchSource;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.variants.IFirebaseRemoteConfigDelegate;
import com.belvelix.realtor_core.settings.variants.IFirebaseSettingsRepository;

import dagger.Lazy;
import dagger.android.AndroidInjection;

import java.util.List;

import javax.inject.Inject;

public class UpdatesActivity extends AppCompatActivity implements
        UpdatesContract.Container, UpdatesSearchCardView.SavedSearchAdapter,
        LocationManager.ILocationManagerCallback {
    private static final String UPDATES_OUTSTATE = "UPDATES_OUTSTATE";

    /**
     * Lazy wrappers defer creating these dependencies until their first get() call, whereas the
     * plain injected fields are supplied at injection time.
     */
    @Inject
    Lazy<IUpdatesDatabase> mUpdatesDatabase;

    @Inject
    Lazy<UpdatesUserConfig> mUpdatesUserConfig;

    @Inject
    IFirebaseSettingsRepository mFirebaseSettingsRepository;

    @Inject
    ISettings mSettings;

    @Inject
    Lazy<ISavedSearchManager> mSavedSearchManager;

    @Inject
    UpdatesContract.View mUpdatesView;

    @Inject
    UpdatesContract.Presenter mUpdatesPresenter;

    @Inject
    UpdatesBudgetContract.Presenter mBudgetPresenter;

    @Inject
    UpdatesBudgetContract.View mBudgetView;

    @Inject
    Lazy<ILaunchIntentDelegate> mLdpLaunchIntentGenerator;

    @Inject
    RxGeoCoder mRxGeoCoder;

    private GoogleApiClient mGoogleApiClient;

    /**
     * Created together with the activity and driven from requestLocationPermission, the
     * CHECK_SETTINGS branch of onActivityResult and onRequestPermissionsResult; it reports back
     * through the ILocationManagerCallback methods below.
     */
    private final LocationManager mLocationManager = new LocationManager(true);

    /**
     * Builds an explicit intent from the package and class name and carries the saved search id
     * under SEARCH_GUID, which launchLdp and launchUpdatesSrp copy onto the screens they start.
     */
    public static Intent getActivityLaunchIntent(Context context, String savedSearchId) {
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(), UpdatesActivity.class.getName());
        intent.putExtra("SEARCH_GUID", savedSearchId);
        return intent;
    }

    /**
     * Handles results from the search-results screen, and also from the detail screen through the
     * LDP_FEED fall-through in onActivityResult; a result code not listed here does nothing.
     */
    private void handleUpdatesSrpActivityResult(int resultCode, Intent data) {
        switch (resultCode) {
            // Result code 3 finishes this activity as well.
            case 3:
                this.finish();
                break;
            case 2:
                // The view is told of a saved-search change only when both the old and the new
                // update came back.
                if (data.hasExtra("INTENT_NEW_SAVED_SEARCH_UPDATE") && data.hasExtra("INTENT_OLD_SAVED_SEARCH")) {
                    SearchUpdate oldSavedSearch =
                            (SearchUpdate) data.getSerializableExtra("INTENT_OLD_SAVED_SEARCH");
                    SearchUpdate newSavedSearch =
                            (SearchUpdate) data.getSerializableExtra("INTENT_NEW_SAVED_SEARCH_UPDATE");
                    mUpdatesView.onSavedSearchChanged(oldSavedSearch, newSavedSearch);
                }
                break;
            case 1:
                if (data.hasExtra("INTENT_SEARCH") && data.hasExtra("INTENT_FROM_MAP")) {
                    SearchUpdate search = (SearchUpdate)data.getSerializableExtra("INTENT_SEARCH");
                    boolean fromMap = data.getBooleanExtra("INTENT_FROM_MAP", true);
                    // A recent search wins over the saved one and marks the launch as recent: an
                    // update with both set launches the recent search with isFromRecentSearch
                    // true, and one with only a saved search launches that one with false. The
                    // true default of getBooleanExtra is never used, because hasExtra was checked
                    // first.
                    launchSearch(search.getRecentSearch() != null ? search.getRecentSearch() : search.getSavedSearch(),
                            search.getRecentSearch() != null, fromMap);
                }
                break;
            // Reads the property under LDP_LAUNCH_PROPERTY_SOURCE, the same key launchLdp puts on
            // its launch intent, and passes it to the view.
            case 34578912:
                if (data.hasExtra("LDP_LAUNCH_PROPERTY_SOURCE")) {
                    mUpdatesView.onSavedSearchChanged((Property) data.getSerializableExtra(
                            "LDP_LAUNCH_PROPERTY_SOURCE"));
                }
                break;
        }
    }

    /**
     * The delegate builds the launch intent; it then gets the filter type as SEARCH_TITLE, the
     * selected property and this activity's own SEARCH_GUID, and its result comes back under
     * LDP_FEED.
     */
    private void launchLdp(List<RealtyEntity> listings, Property selectedProperty, String filterType) {
        Intent intent = mLdpLaunchIntentGenerator.get().getLaunchIntent(
                selectedProperty, listings, getString(R.string.updates),
                LdpLaunchSource.UPDATEDFEED, mSettings);
        intent.putExtra("SEARCH_TITLE", filterType);
        intent.putExtra("LDP_LAUNCH_PROPERTY_SOURCE", selectedProperty);
        intent.putExtra("SEARCH_GUID",
                getIntent().getStringExtra("SEARCH_GUID"));
        intent.putExtra("DISABLE_CRABWALK", true);
        startActivityForResult(intent, ActivityRequestEnum.LDP_FEED.getCode());
    }

    /**
     * The updates-count call runs only for searches stored with a database id, keyed by the member
     * id; the search is then returned to the caller as result extras and this screen closes.
     */
    private void launchSearch(Search search, boolean isFromRecentSearch, boolean fromMap) {
        if (search.getDbId() != null) {
            mUpdatesDatabase.get().setUpdatesCount(
                    mUpdatesUserConfig.get().getMemberId(),
                    search.getDbId());
        }
        setResult(RESULT_OK, new Intent().putExtra("search_title", search.getSearchTitle())
                .putExtra("search_query", search.query)
                .putExtra("search_id", search.id)
                .putExtra("search_recently_searched", isFromRecentSearch)
                .putExtra("search_show_map", fromMap));
        finish();
    }

    /**
     * The landing type tells the results screen whether to open as a map or as a list; its result
     * comes back under UPDATES_SRP_ACTIVITY.
     */
    private void launchUpdatesSrp(SearchUpdate searchUpdate, @LandingType int searchLanding) {
        Intent intent = new Intent(this, UpdatesSrpActivity.class);
        intent.putExtra("INTENT_SEARCH_UPDATE", searchUpdate);
        intent.putExtra("INTENT_SRP_LANDING_TYPE", searchLanding);
        intent.putExtra("SEARCH_GUID", getIntent().getStringExtra("SEARCH_GUID"));
        startActivityForResult(intent, ActivityRequestEnum.UPDATES_SRP_ACTIVITY.getCode());
    }

    @Override
    public boolean isSaved(ISearch search) {
        return mSavedSearchManager.get().isSaved(search);
    }

    /**** Life Cycle and Activity Methods ***/

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        ActivityRequestEnum requestEnum = ActivityRequestEnum.getEnum(requestCode);
        switch (requestEnum) {
            // No break here: after a screen view is tracked, a detail-screen result goes through
            // the same result-code handling as a results-screen one.
            case LDP_FEED:
                 mUpdatesPresenter.trackUpdateScreenView();
            case UPDATES_SRP_ACTIVITY:
                handleUpdatesSrpActivityResult(resultCode, intent);
                break;
            case CHECK_SETTINGS:
                mLocationManager.onResolutionResult(resultCode);
                break;
        }
        // super is called for every request code, including any that no case above matched.
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onBackClick() {
        finish();
    }

    /**
     * Returns the chosen search to the caller with max_price, always marked as recently searched,
     * after the same updates-count call that launchSearch makes for stored searches.
     */
    @Override
    public void onBudgetSeeHomesClicked(int max_price, Search search) {
        Intent intent = new Intent()
                .putExtra("max_price", max_price)
                .putExtra("search_title", search.getSearchTitle())
                .putExtra("search_query", search.query)
                .putExtra("search_id", search.id)
                .putExtra("search_recently_searched", true);
        if (search.getDbId() != null) {
            mUpdatesDatabase.get().setUpdatesCount(
                    mUpdatesUserConfig.get().getMemberId(),
                    search.getDbId());
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onCachedLocationAvailable(Location location) {
        mUpdatesPresenter.onLocationRetrieved(location);
        mBudgetPresenter.onLocationRetrieved(location);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate and everything else, because the @Inject fields
        // are used immediately below.
        AndroidInjection.inject(this);

        super.onCreate(savedInstanceState);

        // The client carries the location services API that mLocationManager is started with, and
        // it is connected only from onStart to onStop.
        mGoogleApiClient = new GoogleApiClient.Builder(getApplicationContext())
                .addOnConnectionFailedListener(connectionResult -> {
                    // Connection failures are ignored.
                })
                .addApi(LocationServices.API)
                .build();

        // The injected view must be an Android View for this cast to succeed.
        setContentView((View) mUpdatesView);
        mUpdatesPresenter.start();
        mBudgetPresenter.start();
        // When the activity is recreated, the presenter state saved in onSaveInstanceState is
        // passed back in place of a fresh load.
        if (savedInstanceState != null && savedInstanceState.containsKey(UPDATES_OUTSTATE)) {
            mUpdatesPresenter.loadUpdates(savedInstanceState.getSerializable(UPDATES_OUTSTATE));
        } else {
            mUpdatesPresenter.loadUpdates();
        }
        // Observing with this activity as lifecycle owner delivers remote-config values to the
        // presenter only while the activity is active, and the observer is removed once it is
        // destroyed.
        mFirebaseSettingsRepository.getLiveData().observe(this, new Observer<IFirebaseRemoteConfigDelegate>() {
            @Override
            public void onChanged(IFirebaseRemoteConfigDelegate iFirebaseRemoteConfigDelegate) {
                mUpdatesPresenter.setFirebaseConfig(iFirebaseRemoteConfigDelegate);
            }
        });
    }

    @Override
    protected void onDestroy() {
        mUpdatesView.onDestroy();
        mUpdatesView = null;
        mUpdatesPresenter.onDestroy();
        mUpdatesPresenter = null;
        super.onDestroy();
    }

    @Override
    public void onListingClick(List<RealtyEntity> listings, Property selectedProperty, String filterType) {
        launchLdp(listings, selectedProperty, filterType);
    }

    @Override
    public void onLocationServiceEnabled() { }

    /**
     * Without a location, the budget presenter loads the user's searches instead;
     * onLocationUpdateFailure, showLocationPermanentlyDisabled and showLocationRationale do the
     * same.
     */
    @Override
    public void onLocationServicesDisabled() {
        mBudgetPresenter.retrieveUserSearches();
    }

    @Override
    public void onLocationUpdateFailure() {
        mBudgetPresenter.retrieveUserSearches();
    }

    @Override
    public boolean onLocationUpdateShouldContinueSendingUpdates(Location location) {
        // Returning false stops further updates once a non-null fix has been passed to both
        // presenters; a null location returns true and keeps updates coming.
        if (location != null) {
            mUpdatesPresenter.onLocationRetrieved(location);
            mBudgetPresenter.onLocationRetrieved(location);
            return false;
        }
        return true;
    }

    @Override
    public void onLocationUpdatesStarted() {

    }

    @Override
    public void onMapViewClick(SearchUpdate search) {
        // MAP opens the SRP in map view, and LIST (see below) opens the see-more list.
        launchUpdatesSrp(search, LandingType.MAP);
    }

    /**
     * Sends the text of the city's state string resource back under city_state and closes.
     */
    @Override
    public void onPopularCityClick(City city) {
        setResult(RESULT_OK, new Intent().putExtra("city_state",
                getResources().getString(city.getCityStateId())));
        finish();
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != ActivityRequestEnum.LOCATION_PERMISSION.getCode()) {
            // Return out of here for any other requestCode
            return;
        }
        mLocationManager.onRequestPermissionsResult(permissions, grantResults);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under UPDATES_OUTSTATE, the key onCreate checks before restoring the presenter.
        outState.putSerializable(UPDATES_OUTSTATE, mUpdatesPresenter.getUpdatesOutState());
    }

    /**
     * Returns a search_panel flag to the caller and closes; onSearchBarFilterClick does the same
     * with search_filter.
     */
    @Override
    public void onSearchBarClick() {
        Intent intent = new Intent();
        intent.putExtra("search_panel", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onSearchBarFilterClick() {
        Intent intent = new Intent();
        intent.putExtra("search_filter", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onSeeMoreListingsClick(SearchUpdate searchUpdate) {
        launchUpdatesSrp(searchUpdate, LandingType.LIST);
    }

    @Override
    public void onSeeMoreListingsClick(Search search) {
        // When no search is given, the caller gets a nearby_search flag instead of search extras.
        if (search != null) {
            launchSearch(search, true, false);
        } else {
            setResult(RESULT_OK, new Intent().putExtra("nearby_search", true));
            finish();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Connecting here and disconnecting in onStop keeps the location client live only while
        // the activity is visible.
        mGoogleApiClient.connect();
    }

    @Override
    public void onStop() {
        super.onStop();
        mGoogleApiClient.disconnect();
    }

    @Override
    public void requestLocationPermission() {
        // Starts mLocationManager with the client; permission and settings outcomes come back
        // through onRequestPermissionsResult and the CHECK_SETTINGS branch of onActivityResult.
        mLocationManager.start(this, mGoogleApiClient);
    }

    @Override
    public void save(ISearch search, ISavedSearchManager.ActionListener actionListener) {
        // Saving and unsaving both go through the lazily created manager and pass it the
        // application context rather than this activity.
        mSavedSearchManager.get().save(getApplicationContext(), search, actionListener);
    }

    @Override
    public void showLocationPermanentlyDisabled() {
        mBudgetPresenter.retrieveUserSearches();
    }

    @Override
    public void showLocationRationale() {
        mUpdatesView.showLocationRationale();
        mBudgetPresenter.retrieveUserSearches();
    }

    @Override
    public void unsave(ISearch search, ISavedSearchManager.ActionListener actionListener) {
        mSavedSearchManager.get().unsave(getApplicationContext(), search, actionListener);
    }
}
