/*
 * Hosts the search-results screen for one saved search update and reports the outcome back to the
 * launching screen through activity results. onCreate injects dependencies, reads the search
 * update from the intent and keeps a deep copy as the old version. It then installs the view,
 * starts the presenter, sets the landing type and loads updates. Listing clicks open a detail
 * screen for result, and its reply can refresh a list item. Search changes and view-all clicks set
 * result codes 2 and 1. Event and remote-config updates are observed for this activity and
 * forwarded to the presenter.
 */
package com.belvelix.realtor.updates;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.belvelix.androidlib.delegation.ILaunchIntentDelegate;
import com.belvelix.androidlib.repository.Event;
import com.belvelix.androidlib.repository.EventAction;
import com.belvelix.androidlib.repository.EventConsumer;
import com.belvelix.androidlib.repository.IEventRepository;
import com.belvelix.androidlib.repository.ObservationLocation;
import com.belvelix.androidlib.repository.ShowDeletedListingsToast;
import com.belvelix.androidlib.repository.ShowErrorSomethingWentWrongDialog;
import com.belvelix.androidlib.repository.ShowSavedListingsToast;
import com.belvelix.database.IUpdatesDatabase;
import com.belvelix.realtor.updates.enums.LandingType;
import com.belvelix.realtor.updates.util.UpdatesDataManager;
import com.belvelix.realtor.updates.util.UpdatesUtil;
import com.belvelix.realtor_core.androidlib.util.RealtorLog;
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

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class UpdatesSrpActivity extends AppCompatActivity implements UpdatesSrpContract.Container, EventConsumer {

    /**
     * INTENT_SEARCH_UPDATE and INTENT_SRP_LANDING_TYPE are read in onCreate. INTENT_SEARCH and
     * INTENT_FROM_MAP go into the result of onViewAllClick, and the two saved-search keys go into
     * the result of onSearchIntegrityChanged.
     */
    public static final String INTENT_SEARCH_UPDATE = "INTENT_SEARCH_UPDATE";
    public static final String INTENT_SEARCH = "INTENT_SEARCH";
    public static final String INTENT_SRP_LANDING_TYPE = "INTENT_SRP_LANDING_TYPE";
    public static final String INTENT_FROM_MAP = "INTENT_FROM_MAP";
    public static final String INTENT_OLD_SAVED_SEARCH = "INTENT_OLD_SAVED_SEARCH";
    public static final String INTENT_NEW_SAVED_SEARCH_UPDATE = "INTENT_NEW_SAVED_SEARCH_UPDATE";


    @Inject
    UpdatesUserConfig mUpdatesUserConfig;

    @Inject
    UpdatesDataManager mUpdatesDataManager;

    @Inject
    @Nullable
    UpdatesSrpContract.Presenter mUpdatesSrpPresenter;

    @Inject
    @Nullable
    UpdatesSrpContract.View mUpdatesSrpView;

    @Inject
    IUpdatesDatabase mUpdatesDatabase;

    @Inject
    Lazy<ILaunchIntentDelegate> mLdpLaunchIntentGenerator;

    @Inject
    ISettings mSettings;

    @Inject
    IFirebaseSettingsRepository mFirebaseSettingsRepository;

    @Inject
    IEventRepository mEventRepository;

    /**
     * Set only when the launching intent carries INTENT_SEARCH_UPDATE; otherwise both fields stay
     * null.
     */
    private SearchUpdate mSearchUpdate;

    private SearchUpdate mOldSearchUpdate;

    /**
     * Runs for each value the Firebase settings LiveData delivers while this activity is active,
     * and passes it on to the presenter.
     */
    private void applyFirebaseConfig(IFirebaseRemoteConfigDelegate delegate) {
        mUpdatesSrpPresenter.setFirebaseConfig(delegate);
    }


    /**
     * Dispatches by action type to the matching presenter call. It returns true for every event,
     * including actions that match none of the three branches. For deleted-listing toasts,
     * getOnUndoClicked().get() is resolved here, so the presenter receives the undo action itself.
     */
    @Override
    public boolean consumeEvent(Event event) {
        EventAction actionCopy = event.getAction();
        if (actionCopy instanceof ShowSavedListingsToast) {
            ShowSavedListingsToast action = (ShowSavedListingsToast) actionCopy;
            mUpdatesSrpPresenter.showSavedListingsToast(action.getRealtyEntity());
        } else if (actionCopy instanceof ShowDeletedListingsToast) {
            ShowDeletedListingsToast action = (ShowDeletedListingsToast) actionCopy;
            mUpdatesSrpPresenter.showDeletedListingsToast(action.getRealtyEntity(), action.getOnUndoClicked().get());
        } else if (actionCopy instanceof ShowErrorSomethingWentWrongDialog) {
            ShowErrorSomethingWentWrongDialog action = (ShowErrorSomethingWentWrongDialog) actionCopy;
            mUpdatesSrpPresenter.showErrorSomethingWentWrongDialog(action);
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode,
                                    int resultCode,
                                    Intent data) {
        // getEnum maps the raw request code back to the enum, so only replies to the LDP_FEED
        // request started in onListingClick reach the refresh below.
        final ActivityRequestEnum activityRequestEnum = ActivityRequestEnum.getEnum(requestCode);
        if (activityRequestEnum == ActivityRequestEnum.LDP_FEED) {
            // Refreshes only when the reply has exactly this result code and carries data. The
            // extra is cast to Property, so any other serializable under that key throws
            // ClassCastException.
            if (resultCode == 34578912 && data != null) {
                Property property = (Property) data.getSerializableExtra("LDP_LAUNCH_PROPERTY_SOURCE");
                mUpdatesSrpView.forceUpdateOnListItem(property);
            }
        }
        // Called on every path, after the local handling, so the base class still sees the result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before every use below, because the injected fields are null until this call
        // returns.
        AndroidInjection.inject(this);

        Intent intent = getIntent();

        if (intent.hasExtra(INTENT_SEARCH_UPDATE)) {
            mSearchUpdate = (SearchUpdate) intent.getSerializableExtra(INTENT_SEARCH_UPDATE);

            // If cloning fails, the old version falls back to the same object as mSearchUpdate, so
            // later changes to the current update also appear in the old one.
            try {
                //deep copy of the search update, kept as the old version to report alongside the changed one
                mOldSearchUpdate = mSearchUpdate.cloneUsingSerialization();
            } catch (Exception e) {
                RealtorLog.logError(UpdatesSrpActivity.class.getSimpleName(), e.getMessage());
                mOldSearchUpdate = mSearchUpdate;
            }
        }

        // The injected view is cast to android.view.View, so its implementation must be an Android
        // view or this line throws ClassCastException.
        setContentView((View) mUpdatesSrpView);

        // The presenter is started before it is given the landing type and asked to load updates.
        mUpdatesSrpPresenter.start();

        if (intent.hasExtra(INTENT_SRP_LANDING_TYPE)) {
            // MAP is only the fallback when the extra holds no int; LIST is used when the extra is
            // absent.
            mUpdatesSrpPresenter.setLandingType(intent.getIntExtra(INTENT_SRP_LANDING_TYPE, LandingType.MAP));
        } else {
            mUpdatesSrpPresenter.setLandingType(LandingType.LIST);
        }

        mUpdatesSrpPresenter.loadUpdates();

        // The observer is bound to this activity as lifecycle owner, so LiveData stops delivering
        // to it once the activity is destroyed.
        mFirebaseSettingsRepository
                .getLiveData()
                .observe(this, firebaseRemoteConfigDelegate -> applyFirebaseConfig(firebaseRemoteConfigDelegate));
        // Passes this activity, which implements EventConsumer through consumeEvent, together with
        // the USER_UPDATES_SRP location.
        mEventRepository.observe(this, ObservationLocation.USER_UPDATES_SRP);
    }

    @Override
    protected void onDestroy() {
        // The presenter gets its onDestroy call before its reference is cleared. Both references
        // are released before the base class finishes destruction.
        mUpdatesSrpView = null;
        mUpdatesSrpPresenter.onDestroy();
        mUpdatesSrpPresenter = null;

        super.onDestroy();
    }

    @Override
    public void onListingClick(
            final List<? extends RealtyEntity> realtyEntities,
            final RealtyEntity realtyEntity,
            final LdpLaunchSource ldpLaunchSource,
            final int totalUpdates,
            final Search searchModel) {

        Intent intent = null;

        // Copies into a fresh ArrayList so the wildcard list can be passed as a List of
        // RealtyEntity; a null input stays null.
        List<RealtyEntity> homesList;
        if (realtyEntities != null) {
            homesList = new ArrayList<>(realtyEntities);
        } else {
            homesList = null;
        }
        // The Lazy delegate is created on its first get() and returns that same instance for later
        // clicks.
        intent = mLdpLaunchIntentGenerator.get()
                .getLaunchIntent(realtyEntity, homesList,
                        this.getString(R.string.updates),
                        ldpLaunchSource, mSettings);

        String title;
        // With updates, the title uses a plural resource: totalUpdates 3 picks the quantity form
        // for 3 and formats it with 3 and the search's address. With 0 or fewer, it uses the
        // your-search-in-location string with the address alone.
        if (totalUpdates > 0) {
            String subtitle = UpdatesUtil.getAddressString(this, searchModel);
            title = getResources().getQuantityString(R.plurals.updates_section_title_with_location, totalUpdates, totalUpdates, subtitle);
        } else {
            title = getResources().getString(R.string.your_search_in_location, UpdatesUtil.getAddressString(this, searchModel));
        }

        intent.putExtra("SEARCH_TITLE", title);

        intent.putExtra("LDP_LAUNCH_PROPERTY_SOURCE", realtyEntity);

        // Forwards the search GUID from this activity's own launching intent; it is null if that
        // intent carried none.
        intent.putExtra("SEARCH_GUID", getIntent().getStringExtra("SEARCH_GUID"));

        intent.putExtra("DISABLE_CRABWALK", true);
        // Started for result under LDP_FEED, so the reply comes back through onActivityResult
        // above.
        startActivityForResult(intent, ActivityRequestEnum.LDP_FEED.getCode());
    }

    @Override
    public void onSearchIntegrityChanged(SearchUpdate searchUpdate) {
        // Sets result code 2 with both the copy taken in onCreate and the changed update, but
        // leaves the activity open. A later setResult, such as the one in onViewAllClick, replaces
        // this result.
        Intent intent = new Intent();
        intent.putExtra(INTENT_OLD_SAVED_SEARCH, mOldSearchUpdate);
        intent.putExtra(INTENT_NEW_SAVED_SEARCH_UPDATE, searchUpdate);
        setResult(2, intent);
    }

    @Override
    public void onViewAllClick(SearchUpdate searchUpdate, boolean fromMap) {
        // Returns result code 1 with the chosen search and whether the request came from the map,
        // then closes this screen.
        Intent intent = new Intent();
        intent.putExtra(INTENT_SEARCH, searchUpdate);
        intent.putExtra(INTENT_FROM_MAP, fromMap);

        setResult(1, intent);

        finish();
    }



}
