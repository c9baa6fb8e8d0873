/*
 * Lists the user's saved searches from SavedData, reruns one on tap, and deletes the selected ones
 * in edit mode. Searches flagged as signed out are removed only from local storage. The others are
 * deleted through SavedSearchService and removed locally only after the service reports success,
 * after which the rows are rebuilt. Row positions match positions in mSavedSearches because both
 * are built in the same order.
 */
package com.belvelix.rentals.menu;

import android.os.Bundle;
import android.widget.Toast;

import com.belvelix.core.network.mapi.RentalsSearchServiceParams;
import com.belvelix.core.network.mapi.SavedSearchService;
import com.belvelix.core.network.mapi.response.SavedSearchServiceResponse;
import com.belvelix.rentals.networking.RentalsSearchServiceHelper;
import com.belvelix.rentals.networking.RentalsServiceHelper;
import com.belvelix.rentals.prefs.SavedData;
import com.belvelix.rentals.search.SearchData;

import java.util.ArrayList;
import java.util.List;

public class SavedSearchMenuActivity extends SearchMenuActivity {

    /**
     * Source list for the rows. It is reloaded by populateSubmenu, so positions stay in step with
     * mSubMenuData.
     */
    List<SavedSearchServiceResponse.SavedSearch> mSavedSearches;
    /**
     * Reused across delete calls and cleared at the start of each one.
     */
    List<String> mResourceIdListToDelete;
    List<String> mSignedOutResourceIdListToDelete;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("Saved Searches");
        setEditable(true);
        populateSubmenu();
        openMenu();
        toggleMenu();
    }

    /**
     * Rebuilds every row from SavedData in stored order, unchecked and without checkboxes shown.
     * setData then creates a new adapter, or shows the empty state when there are none.
     */
    void populateSubmenu() {
        mSavedSearches = SavedData.getInstance().getSavedSearches();
        int numSavedSearches = mSavedSearches.size();

        List<SubmenuData> subMenuData = new ArrayList<SubmenuData>();

        for (int i = 0; i < numSavedSearches; i++) {
            subMenuData.add(new SubmenuData(getSearchName(mSavedSearches.get(i)), getSearchType(mSavedSearches.get(i)), i, false, false));
        }

        setData(subMenuData);
    }

    /**
     * An empty list makes setData show the "no items" view and hide the edit button.
     */
    void clearSubmenu() {
        setData(new ArrayList<SubmenuData>());
    }

    @Override
    protected void onItemClick(int position) {
        // Indexes mSavedSearches by row position directly, which is valid because populateSubmenu
        // keeps the same order.
        SavedSearchServiceResponse.SavedSearch ss = mSavedSearches.get(position);
        showSearchToast(ss.searchTitle);
        handleSearch(ss);
    }

    @Override
    protected void onDeleteItems(ArrayList<Integer> itemsToDelete) {
        if (mResourceIdListToDelete == null) {
            mResourceIdListToDelete = new ArrayList<String>();
        }

        if (mSignedOutResourceIdListToDelete == null) {
            mSignedOutResourceIdListToDelete = new ArrayList<String>();
        }

        mResourceIdListToDelete.clear();
        mSignedOutResourceIdListToDelete.clear();

        for (Integer item : itemsToDelete) {
            SavedSearchServiceResponse.SavedSearch ss = mSavedSearches.get(item);
            // Signed-out searches are removed locally at once. All others go to the service.
            if (ss.isSignedOut) {
                mSignedOutResourceIdListToDelete.add(ss.id);
            } else {
                mResourceIdListToDelete.add(ss.id);
            }
        }
        SavedData.getInstance().removeSavedSearches(mSignedOutResourceIdListToDelete);

        // A copy, because the callback runs later and the reused member list may be cleared by
        // another delete before then.
        final List<String> resourceIdsToDelete = new ArrayList<String>(mResourceIdListToDelete);
        SavedSearchService.deleteSearches(RentalsServiceHelper.getMapiServiceParams(), this, resourceIdsToDelete, new SavedSearchService.ResponseHandler() {
            @Override
            public void onSuccess(SavedSearchServiceResponse response) {
                // Local removal and the row rebuild happen only on success. The displayed rows are
                // rebuilt only in this callback.
                SavedData.getInstance().removeSavedSearches(resourceIdsToDelete);
                populateSubmenu();
                notifyDataSetChanged();
            }

            @Override
            public void onFailure(Throwable e, String response) {
                // On failure nothing is removed from local storage for server-side searches.
                Toast.makeText(SavedSearchMenuActivity.this, "Sorry, we could not delete the seaches right now.  Please try again later.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void handleSearch(SavedSearchServiceResponse.SavedSearch search) {
        // A fresh params object is filled from the saved search, then the same request-and-finish
        // flow as recent searches follows.
        RentalsSearchServiceParams sq = new RentalsSearchServiceParams();
        RentalsSearchServiceHelper.loadFromSavedSearchServiceResponse(sq, search);
        long requestId = SearchData.getListings(sq, true, false, -1, false);
        mRentalsMenu.doSearchForRentals(false, requestId, false);
        doFinish();
        overridePendingTransition(0, 0);
    }

    private void doFinish() {
        finish();
    }

    @Override
    public void onBackPressed() {
        if (this.isSlidingMenuVisible()) {
            this.toggleMenu();
        } else {
            finish();
        }
    }
}
