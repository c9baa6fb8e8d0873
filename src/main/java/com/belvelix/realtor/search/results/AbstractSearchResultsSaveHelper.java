/*
 * Records a save-search analytics event, then either saves the current search through the
 * application's saved-search manager or opens the login screen. saveSearch builds the event from
 * the display-type setting, the results held in the activity's criteria and the map and panel
 * state, then branches on the user-store check. saveSearchWhenSignedIn does the save. Its listener
 * stores the returned id, shows a toast or an alert, and refreshes the activity's views. The
 * Espresso idling counter is raised before the save and lowered in both callback paths, so UI
 * tests wait for the save to finish.
 */
package com.belvelix.realtor.search.results;

import com.joanzapata.iconify.fonts.MaterialIcons;
import com.belvelix.androidlib.delegation.ISavedSearchManager;
import com.belvelix.androidlib.fonts.Font;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.realtor_core.javalib.model.activity.ActivityActionEnum;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.realtor_core.javalib.model.responses.SaveSearchResponse;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor_core.network.mapitracking.enums.CurrentView;
import com.belvelix.realtor_core.network.moveanalytictracking.ClickAction;
import com.belvelix.realtor_core.network.moveanalytictracking.ClickPosition;
import com.belvelix.realtor.R;
import com.belvelix.realtor.account.RealtorLoginActivity;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.prefs.SettingStore;
import com.belvelix.realtor.search.criteria.AbstractSearchCriteria;
import com.belvelix.realtor.search.criteria.FormSearchCriteria;
import com.belvelix.realtor.search.manager.SavedSearchManager;
import com.belvelix.realtor.search.results.activity.SearchResultsActivity;
import com.belvelix.realtor.util.Dialogs;
import com.belvelix.realtor.util.EmptyOnClickListener;
import com.belvelix.realtor.util.ViewUtil;
import com.belvelix.searchresults.ISearchResultsMap;
import com.belvelix.test.idlingresource.EspressoCountingIdlingResource;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractSearchResultsSaveHelper {

    /**
     * A visible property card on the map takes priority and gives BOTTOM. Otherwise an expanded
     * panel gives TOP and a collapsed one gives BOTTOM. When the map interface is null, only the
     * panel state decides.
     */
    private String getSaveSearchPosition(SearchResultsActivity sra) {
        final ISearchResultsMap mapInterface = sra.mSearchResultsMapInterface;
        String saveSearchPosition;

        if (mapInterface != null && mapInterface.isPropertyCardVisible()) {
            saveSearchPosition = ClickPosition.BOTTOM.getPosition();
        } else if (sra.mPanelSlideController.isExpanded()) {
            saveSearchPosition = ClickPosition.TOP.getPosition();
        } else {
            saveSearchPosition = ClickPosition.BOTTOM.getPosition();
        }

        return saveSearchPosition;
    }

    /**
     * The for-sale check runs first, so criteria that report both for-sale and rental map to
     * for_sale. Criteria that are neither fall through to not_for_sale.
     */
    private String getSaveSearchSiteSection(AbstractSearchCriteria searchCriteria) {
        String saveSearchSiteSection;

        if (searchCriteria.isForSaleSearch()) {
            saveSearchSiteSection = PropertyStatus.for_sale.name();
        } else if (searchCriteria.isRentalSearch()) {
            saveSearchSiteSection = PropertyStatus.for_rent.name();
        } else {
            saveSearchSiteSection = PropertyStatus.not_for_sale.name();
        }

        return saveSearchSiteSection;
    }

    public void saveSearch(final SearchResultsActivity sra) {

        // MAPLISTVIEW stays the value for any display type other than LIST or MAP.
        CurrentView currentView = CurrentView.MAPLISTVIEW;
        switch (SettingStore.getInstance().getDisplayType()) {
        case LIST:
            currentView = CurrentView.LISTVIEW;
            break;
        case MAP:
            currentView = CurrentView.MAPVIEW;
            break;
        default:
            break;
        }
        // If the criteria or its results are missing, the event still gets an empty list rather
        // than null, and the site section stays null.
        List<RealtyEntity> listings = new ArrayList<>();
        String saveSearchSiteSection = null;

        if (sra.getSearchCriteria() != null && sra.getSearchCriteria().getSearchResults() != null) {
            listings.addAll(sra.getSearchCriteria().getSearchResults());
            saveSearchSiteSection = getSaveSearchSiteSection(sra.getSearchCriteria());
        }

        String saveSearchPosition = getSaveSearchPosition(sra);

        new AnalyticEventBuilder()
                .setAction(Action.SAVE_SEARCH)
                .setSaveItem(ClickAction.SEARCH.getAction())
                .setPosition(saveSearchPosition)
                .setSearchResults(listings)
                .setTrackingGlobals(sra.getTrackingGlobals())
                .setCurrentView(currentView)
                .setSiteSection(saveSearchSiteSection)
                .send();

        // The analytics event has already been sent at this point, so it is recorded even when the
        // user is routed to login. The login activity receives the SRP_SAVE_SEARCH action and a
        // null extra.
        if (MainApplication.getInstance().getUserStore().isGuestOrActiveUser(sra)) {
            saveSearchWhenSignedIn(sra);
        } else {
            RealtorLoginActivity.create(sra, ActivityActionEnum.SRP_SAVE_SEARCH, null);
        }
    }

    /**
     * The activity's criteria must be a FormSearchCriteria, because it is cast unconditionally
     * when passed to save.
     */
    public void saveSearchWhenSignedIn(final SearchResultsActivity sra) {
        final EspressoCountingIdlingResource idlingResource = EspressoCountingIdlingResource.getInstance();
        if (idlingResource != null) {
            idlingResource.increment();
        }

        MainApplication.getInstance().getSavedSearchManager().save(sra.getApplicationContext(), (FormSearchCriteria) sra.getSearchCriteria(),
                new ISavedSearchManager.ActionListener() {
            @Override
            public void onSuccess(String... params) {
                // The first callback parameter is stored as the criteria's search id. The
                // instanceof check skips this for criteria of any other type.
                if (sra.getSearchCriteria() instanceof FormSearchCriteria) {
                    String id = params[0];
                    ((FormSearchCriteria) sra.getSearchCriteria()).setSearchId(id);
                }

                // The counter is decremented only while the resource reports busy, so a callback
                // that arrives when it is already idle leaves it unchanged.
                if (idlingResource != null && !idlingResource.isIdleNow()) {
                    idlingResource.decrement();
                }
                showSaveSearchMessageOnSuccess(sra);
                sra.updateViewsAfterResults();
            }

            @Override
            public void onFailure(SaveSearchResponse.SavedSearchErrorType errorType) {
                if (idlingResource != null && !idlingResource.isIdleNow()) {
                    idlingResource.decrement();
                }

                // The views are refreshed before any alert is shown, whatever the error type.
                sra.updateViewsAfterResults();

                // Duplicate and over-limit errors each get their own message, and any other type
                // gets the generic failure alert. Each alert's button uses an
                // EmptyOnClickListener.
                switch (errorType) {
                case DUPLICATE_SAVED_SEARCH:
                    Dialogs.showModalAlert(sra, R.string.duplicate_search,
                            R.string.duplicate_save_search_toast,
                            new EmptyOnClickListener());
                    break;

                case EXCEED_MAX_SAVED_SEARCHES:
                    Dialogs.showModalAlert(sra, R.string.error, R.string.max_save_search_toast,
                            new EmptyOnClickListener());
                    break;

                default:
                    Dialogs.showModalAlert(sra, R.string.error,
                            R.string.failed_save_search_toast,
                            new EmptyOnClickListener());
                    break;
                }
            }
        });
    }

    /**
     * Shows the success toast with a white done icon. The method is protected, so a subclass can
     * replace it.
     */
    protected void showSaveSearchMessageOnSuccess(final SearchResultsActivity sra) {
        ViewUtil.makeIconToast(sra, R.string.successful_save_search_toast,
                Font.getFontIconDrawable(sra, MaterialIcons.md_done, R.color.white))
                .show();
    }

    /**
     * Unsaving has no sign-in check and no listener. The success toast is shown as soon as unsave
     * returns, without looking at any result.
     */
    public void unsaveSearch(SearchResultsActivity sra) {
        MainApplication.getInstance().getSavedSearchManager().trackUnSaveSearch();
        MainApplication.getInstance().getSavedSearchManager().unsave(sra, (FormSearchCriteria) sra.getSearchCriteria());
        ViewUtil.makeIconToast(sra, R.string.successful_unsave_search_toast,
                Font.getFontIconDrawable(sra.getApplicationContext(), MaterialIcons.md_done, R.color.white))
                .show();
    }
}
