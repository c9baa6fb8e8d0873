/*
 * Handles search lifecycle events for SearchResultsActivity and updates that activity's views,
 * toolbar and search state. It holds the activity by WeakReference. Most handlers return early
 * when the activity is gone or hidden, and also when this listener is no longer
 * sra.mSearchListener, so a superseded search cannot touch the screen. beforeSearch sets
 * sra.mIsSearching; onSearchResults and onFailure clear it. onFailure picks an error response by
 * error code. mErrorDialogDisplayed keeps error dialogs from stacking, and the post-display steps
 * in mAfterDisplayResults go to the activity when results are shown.
 */
package com.belvelix.realtor.search.results.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.belvelix.androidlib.delegation.SavedListingsManager;
import com.belvelix.androidlib.util.Dialogs;
import com.belvelix.androidlib.util.SnackbarUtilKt;
import com.belvelix.androidlib.util.Toast;
import com.belvelix.androidlib.util.ViewUtil;
import com.belvelix.realtor.R;
import com.belvelix.realtor.search.SearchMethod;
import com.belvelix.realtor.search.criteria.AbstractSearchCriteria;
import com.belvelix.realtor.search.criteria.FormSearchCriteria;
import com.belvelix.realtor.search.manager.RecentSearchManager;
import com.belvelix.realtor.search.manager.SavedSearchManager;
import com.belvelix.realtor.search.results.PostSearchResults;
import com.belvelix.realtor.search.results.SearchIntents;
import com.belvelix.realtor.search.results.SearchResults;
import com.belvelix.realtor.util.ActivityLifecycle;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;

import java.lang.ref.WeakReference;
import java.util.List;

public class SrpSearchListener implements AbstractSearchCriteria.SearchListener {
    /**
     * Shared across instances; each constructor pre-increments it, so ids run 1, 2, 3 in creation
     * order.
     */
    static int instanceNum = 0;
    /**
     * The varargs array is kept as given, and onSearchResults may overwrite its first entry, so
     * that change lasts for later displays.
     */
    private final PostSearchResults[] mAfterDisplayResults;
    /**
     * Weak so a pending search does not keep a closed activity alive; handlers return early when
     * get() yields null.
     */
    private final WeakReference<SearchResultsActivity> mSra;
    private final SearchIntents mSearchIntents;
    private final RecentSearchManager mRecentSearchManager;
    private final SavedSearchManager mSavedSearchManager;
    private int instanceId;
    /**
     * True while an error dialog from this listener is open; onFailure then stops after hiding the
     * progress bar.
     */
    private boolean mErrorDialogDisplayed;
    private DialogInterface.OnClickListener mErrorDialogClickListener =
        new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Any button click resets the flag so the next failure can show a dialog again.
                mErrorDialogDisplayed = false;
            }
        };
    /**
     * Cleared when another search is about to run and set at the top of onSearchResults, before
     * any activity checks.
     */
    private boolean mGotResult;
    /**
     * When true, a single-result address search stays on the results instead of calling
     * doAddressSearch.
     */
    private boolean mSkipGoLdpForAddressSearch;

    public SrpSearchListener(SearchResultsActivity sra, SearchIntents searchIntents, RecentSearchManager recentSearchManager, SavedSearchManager savedSearchManager, PostSearchResults... afterDisplayResults) {
        mAfterDisplayResults = afterDisplayResults;
        mSra = new WeakReference<>(sra);
        mSearchIntents = searchIntents;
        instanceId = ++instanceNum;
        mRecentSearchManager = recentSearchManager;
        mSavedSearchManager = savedSearchManager;
    }

    @Override
    public void afterReverseGeocode(String logTag) {
        SearchResultsActivity sra = mSra.get();

        if (sra == null || ActivityLifecycle.isHidden(sra, true)) {
            return;
        }

        // Events for a listener the activity has since replaced are ignored, so an older search
        // cannot overwrite the current one.
        if (this != sra.mSearchListener) {
            return;
        }

        sra.getSrpToolbarHandler().setToolbarTitles(sra.getSearchCriteria());
    }

    @Override
    public void afterSearch(String logTag, boolean showProgDialog) {
        SearchResultsActivity sra = mSra.get();

        if (sra == null || ActivityLifecycle.isHidden(sra, true)) {
            return;
        }

        if (this != sra.mSearchListener) {
            return;
        }

        sra.updateViewsAfterResults();
    }

    @Override
    public void beforeSearch(String logTag, boolean showProgDialog) {
        SearchResultsActivity sra = mSra.get();

        if (sra == null || ActivityLifecycle.isHidden(sra, true)) {
            return;
        }

        if (this != sra.mSearchListener) {
            return;
        }

        // Cleared again in onSearchResults and onFailure.
        sra.mIsSearching = true;
    }

    /**
     * Returns the held array itself, including any SHOW_MAP overwrite.
     */
    public PostSearchResults[] getAfterDisplayResults() {
        return mAfterDisplayResults;
    }

    @Override
    public void onAboutToRunAnotherSearch(String jobName, AbstractSearchCriteria searchCriteria) {
        SearchResultsActivity sra = mSra.get();

        // Only a null check here: this runs even when the activity is hidden or has switched
        // listeners.
        if (sra == null) {
            return;
        }

        sra.onStartingSearch();

        mGotResult = false;

        // The count bar exists only in some layouts; when present it is reset to 0 and shows the
        // searching text.
        if (sra.mSearchResultsMapInterface.getSearchResultsCountBar() != null) {
            sra.showSearchResultsCountBar(0, false);
            ((TextView) sra.mSearchResultsMapInterface.getSearchResultsCountBar()
                .findViewById(R.id.search_result_count_text_map)).setText(R.string.searching);
        }
        sra.mSearchContainer.getCustomProgressBar().setVisibility(View.VISIBLE);

        // Favorite deep links keep their own toolbar titles.
        if (!sra.isFavoriteDeepLink()) {
            sra.getSrpToolbarHandler().setToolbarTitles(searchCriteria);
        }
    }

    @Override
    public void onExpiredFavoriteListingsFound(List<RealtyEntity> favExpiredListings) {
        SearchResultsActivity sra = mSra.get();

        if (sra == null || ActivityLifecycle.isHidden(sra, true)) {
            return;
        }

        // The manager is re-read on each pass; with no manager nothing is unsaved, but the
        // snackbar still appears.
        for (RealtyEntity expiredListing : favExpiredListings) {
            SavedListingsManager savedListingsManager = sra.mSavedListingsManager;
            if (savedListingsManager != null) {
                savedListingsManager.unSaveFavoriteListing(expiredListing.getPropertyIndex(),
                    null);
            }
        }

        if (!favExpiredListings.isEmpty()) {
            // The count goes in as a string, e.g. 3 expired listings give "3".
            String listingExpiredMessage =
                String.format(sra.getString(R.string.listings_no_longer_available),
                    "" + favExpiredListings.size());
            SnackbarUtilKt.makeNoLongerAvailableSnackBar(sra.findViewById(android.R.id.content), listingExpiredMessage);
        }
    }

    @Override
    public void onFailure(String jobName, SearchResults.SearchErrorCode errorCode) {
        SearchResultsActivity sra = mSra.get();

        if (sra == null || ActivityLifecycle.isHidden(sra, true)) {
            return;
        }

        // Cleared before the current-listener check, so even a superseded listener's failure ends
        // the activity's searching state.
        sra.mIsSearching = Boolean.FALSE;
        sra.onSearchCompleted();

        if (this != sra.mSearchListener) {
            return;
        }

        sra.mSearchContainer.getCustomProgressBar().setVisibility(View.INVISIBLE);

        // While an earlier error dialog is open, later failures only hide the progress bar.
        if (mErrorDialogDisplayed) {
            return;
        }

        sra.processDisplayResults(mAfterDisplayResults);

        AbstractSearchCriteria formSearchCriteria = sra.getSearchCriteria();

        // A form address search that finds no data drops that search from saved and recent
        // searches, then opens the default search.
        if (errorCode == SearchResults.SearchErrorCode.NO_DATA
            && formSearchCriteria instanceof FormSearchCriteria
            && ((FormSearchCriteria) formSearchCriteria).getSearchMethod() == SearchMethod.ADDRESS) {
            // Unsave
            mSavedSearchManager.unsave(sra, (FormSearchCriteria) sra.getSearchCriteria());
            mRecentSearchManager.unsave((FormSearchCriteria) sra.getSearchCriteria());

            // Perform default search
            Intent searchIntent = mSearchIntents.intentForDefaultSearch();
            sra.startActivity(searchIntent);
        } else if (errorCode == SearchResults.SearchErrorCode.SEARCH_OUT_OF_BOUNDS) {
            Toast mapViewTooAreaBigToast =
                Toast.makeText(sra, R.string.map_view_search_area_too_big, Toast.LENGTH_SHORT);
            // Places the toast 1.2 action bar heights above the bottom; e.g. a 56 px bar gives
            // (int) 67.2 = 67 px.
            int yOffsetPixels = (int) (ViewUtil.getActionBarHeight(sra) * 1.2);
            mapViewTooAreaBigToast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
                yOffsetPixels);
            mapViewTooAreaBigToast.showSingleToast();
            sra.setSearchOutOfBounds(true);
        } else if (errorCode == SearchResults.SearchErrorCode.NO_NETWORK) {

            // The network dialog is skipped while the activity is finishing; the generic dialog
            // below has no such check.
            if (!sra.isFinishing()) {
                Dialogs.showModalAlert(sra, R.string.search_error_title,
                    R.string.search_error_message_network, mErrorDialogClickListener);
                mErrorDialogDisplayed = true;
            }
        } else {
            Dialogs.showModalAlert(sra, R.string.search_error_title, R.string.search_error_message,
                mErrorDialogClickListener);
            mErrorDialogDisplayed = true;
        }
    }

    @Override
    public void onSearchResults(String logTag, boolean isFromCache,
        AbstractSearchCriteria searchCriteria, SearchResults searchResults) {
        // Recorded before the null and listener checks, so it is true even when the results are
        // ignored.
        mGotResult = true;

        SearchResultsActivity sra = mSra.get();

        if (sra == null || ActivityLifecycle.isHidden(sra, true)) {
            return;
        }

        if (this != sra.mSearchListener) {
            return;
        }

        // The activity's criteria are replaced first; the criteria and results used below are read
        // back from the activity.
        sra.setSearchCriteria(searchCriteria);
        sra.setSearchResults(searchResults);
        sra.setSearchOutOfBounds(false);

        sra.trackSrpPageEvents(sra.getSearchCriteria(), true);
        sra.trackListingImpression();

        AbstractSearchCriteria criteria = sra.getSearchCriteria();
        boolean isFormSearchCriteria = criteria instanceof FormSearchCriteria;

        if (isFormSearchCriteria) {
            final FormSearchCriteria fsc = (FormSearchCriteria) criteria;

            final SearchMethod method = fsc.getSearchMethod();
            final boolean isSchoolOrDistrict =
                method == SearchMethod.SCHOOL || method == SearchMethod.SCHOOL_DISTRICT;

            // School and district searches force the first post-display step to SHOW_MAP, writing
            // into the held array.
            if (isSchoolOrDistrict && mAfterDisplayResults.length > 0) {
                mAfterDisplayResults[0] = PostSearchResults.SHOW_MAP;
            }
        }

        // Post-display steps run only for cached results; fresh results pass null.
        sra.displaySearchResults(isFromCache ? mAfterDisplayResults : null);

        // Taken from the activity's criteria, not from the searchResults argument.
        SearchResults results = criteria.getSearchResults();
        sra.mIsSearching = Boolean.FALSE;

        // Check whether we should immediately go to LDP (if user did an address search and there is
        // only one result)
        boolean isAddressSearchAndOnlyOneResult =
            !mSkipGoLdpForAddressSearch && results.getSearchTotal() == 1 && results.size() == 1
                && isFormSearchCriteria && ((FormSearchCriteria) criteria).getSearchMethod() == SearchMethod.ADDRESS;

        // Both the reported total and the loaded size must be 1: total 1 with 1 row qualifies, but
        // total 3 with 1 loaded row does not.
        if (isAddressSearchAndOnlyOneResult) {

            // When the results carry no criteria, both flags default to false.
            boolean isOffmarketSearch =
                results.getSearchCriteria() != null ? results.getSearchCriteria().isOffmarketSearch()
                    : false;
            boolean isSoldSearch = results.getSearchCriteria() != null
                && results.getSearchCriteria().isSoldSearch();

            mSra.get().getSearchResultsMapInterface()
                .doAddressSearch(results, isOffmarketSearch, isSoldSearch);
        }
    }

    public void setSkipGoLdpForAddressSearch(boolean skipGoLdpForAddressSearch) {
        mSkipGoLdpForAddressSearch = skipGoLdpForAddressSearch;
    }

    @Override
    public boolean shouldSaveAsRecent(String logTag) {
        boolean shouldSave;

        SearchResultsActivity sra = mSra.get();

        if (sra == null || ActivityLifecycle.isHidden(sra, true)) {
            shouldSave = false;
        } else {
            // Otherwise the activity's current criteria decide; a missing or hidden activity never
            // saves.
            shouldSave = sra.getSearchCriteria().shouldSaveAsRecent();
        }

        return shouldSave;
    }
}
