/*
 * Saves and unsaves the current search from the results screen and shows the outcome to the user.
 * saveSearch first sends a save-search analytics event with the position, site section and current
 * view. It then saves directly when the user store reports a guest or active user, and otherwise
 * opens the login screen with a save-search action. saveSearchWhenSignedIn sends the activity's
 * criteria to SavedSearchManager and holds an Espresso idling counter until the result arrives. On
 * the result it stores the new id, refreshes the screen and shows a toast or alert. unsaveSearch
 * shows its success toast right after calling unsave.
 */
package com.belvelix.realtor.search.results;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.joanzapata.iconify.fonts.MaterialIcons;
import com.belvelix.androidlib.delegation.ISavedSearchManager;
import com.belvelix.androidlib.fonts.Font;
import com.belvelix.androidlib.util.Dialogs;
import com.belvelix.androidlib.util.EmptyOnClickListener;
import com.belvelix.androidlib.util.ViewUtil;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.realtor.R;
import com.belvelix.realtor.account.loginsignup.LoginActivity;
import com.belvelix.realtor.search.criteria.AbstractSearchCriteria;
import com.belvelix.realtor.search.criteria.FormSearchCriteria;
import com.belvelix.realtor.search.manager.SavedSearchManager;
import com.belvelix.realtor.search.results.activity.SearchResultsActivity;
import com.belvelix.realtor_core.javalib.model.SignUpPointOfEntry;
import com.belvelix.realtor_core.javalib.model.activity.ActivityActionEnum;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.realtor_core.javalib.model.responses.SaveSearchResponse;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor_core.network.mapitracking.enums.CurrentView;
import com.belvelix.realtor_core.network.moveanalytictracking.ClickAction;
import com.belvelix.realtor_core.network.moveanalytictracking.ClickPosition;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;
import com.belvelix.searchresults.ISearchResultsMap;
import com.belvelix.test.idlingresource.EspressoCountingIdlingResource;

import java.util.ArrayList;
import java.util.List;

public class SearchResultsSaveHelper {
    IUserStore mUserStore;
    ISettings mSettings;
    SavedSearchManager mSavedSearchManager;

    public SearchResultsSaveHelper(IUserStore userStore, ISettings settings, SavedSearchManager savedSearchManager) {
        mUserStore = userStore;
        mSettings = settings;
        mSavedSearchManager = savedSearchManager;
    }

    /**
     * BOTTOM when a property card is visible on the map, TOP in list view, and BOTTOM otherwise.
     * The card check comes first, so a visible card gives BOTTOM even in list view.
     */
    private String getSaveSearchPosition(SearchResultsActivity sra) {
        ISearchResultsMap searchResultsMapInterface = sra.mSearchResultsMapInterface;
        if (null != searchResultsMapInterface && searchResultsMapInterface.isPropertyCardVisible()) {
            return ClickPosition.BOTTOM.getPosition();
        } else if (sra.getCurrentView() == CurrentView.LISTVIEW) {
            return ClickPosition.TOP.getPosition();
        } else {
            return ClickPosition.BOTTOM.getPosition();
        }
    }

    /**
     * For-sale is tested before rental, so criteria reporting both count as for_sale. Criteria
     * reporting neither count as not_for_sale.
     */
    private String getSaveSearchSiteSection(AbstractSearchCriteria searchCriteria) {
        if (searchCriteria.isForSaleSearch()) {
            return PropertyStatus.for_sale.name();
        } else if (searchCriteria.isRentalSearch()) {
            return PropertyStatus.for_rent.name();
        } else {
            return PropertyStatus.not_for_sale.name();
        }
    }


    public void saveSearch(SearchResultsActivity sra) {
        String saveSearchPosition;
        String saveSearchSiteSection = null;
        // The view in the event comes from the saved display setting, not from the activity's
        // getCurrentView used for the position. Only LIST switches it away from MAPVIEW.
        CurrentView currentView = CurrentView.MAPVIEW;
        switch (mSettings.getSrpDisplayType()) {
            case LIST:
                currentView = CurrentView.LISTVIEW;
                break;
        }

        // The results are copied into a new list. When the criteria or their results are null, the
        // event gets an empty list and a null site section.
        List<RealtyEntity> searchResults = new ArrayList<>();
        if (sra.getSearchCriteria() != null &&
                sra.getSearchCriteria().getSearchResults() != null) {
            searchResults.addAll(sra.getSearchCriteria().getSearchResults());
            saveSearchSiteSection = getSaveSearchSiteSection(sra.getSearchCriteria());
        }
        saveSearchPosition = getSaveSearchPosition(sra);

        new AnalyticEventBuilder()
                .setAction(Action.SAVE_SEARCH)
                .setSaveItem(ClickAction.SEARCH.getAction())
                .setPosition(saveSearchPosition)
                .setSearchResults(searchResults)
                .setTrackingGlobals(sra.getTrackingGlobals())
                .setCurrentView(currentView)
                .setSiteSection(saveSearchSiteSection)
                .send();
        if (mUserStore.isGuestOrActiveUser(sra)) {
            saveSearchWhenSignedIn(sra);
        } else {
            // Users who are neither guest nor active go to login instead of saving here, with
            // SRP_SAVE_SEARCH as the action and SAVE_SEARCH as the point of entry.
            LoginActivity.create(sra, ActivityActionEnum.SRP_SAVE_SEARCH, null,
                    SignUpPointOfEntry.SAVE_SEARCH);
        }
    }

    public void saveSearchWhenSignedIn(final SearchResultsActivity sra) {
        // getInstance may return null, so every increment and decrement is guarded.
        final EspressoCountingIdlingResource idlingResource = EspressoCountingIdlingResource.getInstance();
        if (idlingResource != null) {
            idlingResource.increment();
        }
        // The criteria must be a FormSearchCriteria, because they are cast without a check. The
        // success callback checks the type again before storing the id.
        mSavedSearchManager.save(sra.getApplicationContext(),
                (FormSearchCriteria) sra.getSearchCriteria(),
                new ISavedSearchManager.ActionListener() {
                    @Override
                    public void onSuccess(String... searchIds) {
                        // Only the first returned id is kept, so at least one id is expected.
                        if (sra.getSearchCriteria() instanceof FormSearchCriteria) {
                            ((FormSearchCriteria) sra.getSearchCriteria()).setSearchId(searchIds[0]);
                        }
                        // Decrements only while the counter is busy, which balances the increment
                        // made before the request.
                        if (idlingResource != null && !idlingResource.isIdleNow()) {
                            idlingResource.decrement();
                        }
                        showSaveSearchMessageSuccess(sra);
                        sra.updateViewsAfterResults();
                    }

                    @Override
                    public void onFailure(SaveSearchResponse.SavedSearchErrorType type) {
                        if (idlingResource != null && !idlingResource.isIdleNow()) {
                            idlingResource.decrement();
                        }
                        // A duplicate only refreshes the save status and shows no message. Every
                        // other error refreshes the views and shows an alert.
                        if (type == SaveSearchResponse.SavedSearchErrorType.DUPLICATE_SAVED_SEARCH) {
                            sra.updateSaveSearchStatus();
                        } else {
                            sra.updateViewsAfterResults();
                            showSaveSearchMessageError(sra, type);
                        }
                    }
                });
    }

    public void showSaveSearchMessageError(Context context, SaveSearchResponse.SavedSearchErrorType type) {
        // Each case shows a modal alert with a title and message resource, dismissed by an empty
        // listener. Any type not listed gets the generic failure message.
        switch (type) {
            case DUPLICATE_SAVED_SEARCH:
                Dialogs.showModalAlert(context,
                        R.string.duplicate_search,
                        R.string.duplicate_save_search_toast,
                        new EmptyOnClickListener());
                break;
            case EXCEED_MAX_SAVED_SEARCHES:
                Dialogs.showModalAlert(context,
                        R.string.error,
                        R.string.max_save_search_toast,
                        new EmptyOnClickListener());
                break;
            default:
                Dialogs.showModalAlert(context,
                        R.string.error,
                        R.string.failed_save_search_toast,
                        new EmptyOnClickListener());
                break;
        }
    }

    public void showSaveSearchMessageSuccess(Activity activity) {
        // The toast shows the success text with a white done icon.
        ViewUtil.makeIconToast(activity,
                R.string.successful_save_search_toast,
                Font.getFontIconDrawable(activity, MaterialIcons.md_done, R.color.white))
                .show();
    }

    public void showUnsaveSearchFailedMessage(Context context) {
        Toast.makeText(context, R.string.failed_unsave_search_toast, Toast.LENGTH_SHORT).show();
    }

    public void showUnsaveSearchSuccessMessage(Context context) {
        ViewUtil.makeIconToast(context,
                R.string.successful_unsave_search_toast,
                Font.getFontIconDrawable(context.getApplicationContext(), MaterialIcons.md_done, R.color.white))
                .show();
    }

    public void unsaveSearch(SearchResultsActivity sra) {
        // Tracking is sent before the unsave. The success toast then shows without waiting for any
        // result from unsave.
        mSavedSearchManager.trackUnSaveSearch();
        mSavedSearchManager.unsave(sra, (FormSearchCriteria) sra.getSearchCriteria());
        showUnsaveSearchSuccessMessage(sra);
    }
}
