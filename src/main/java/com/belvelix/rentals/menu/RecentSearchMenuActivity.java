/*
 * Lists the recent searches kept in SavedData as submenu rows, newest first, and reruns a search
 * when its row is tapped. Each row stores its position in the stored list so a tap can be mapped
 * back to the right search.
 */
package com.belvelix.rentals.menu;

import android.os.Bundle;

import com.belvelix.core.network.mapi.RentalsSearchServiceParams;
import com.belvelix.rentals.prefs.SavedData;
import com.belvelix.rentals.search.SearchData;

import java.util.ArrayList;
import java.util.List;

public class RecentSearchMenuActivity extends SearchMenuActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setTitle("Recent Searches");

        recentSearches = SavedData.getInstance().getRecentSearches();
        int numRecentSearches = recentSearches.size();

        List<SubmenuData> subMenuData = new ArrayList<>();

        // Walks the stored list backwards and keeps the original index i on each row. For example,
        // with 3 searches, row 0 holds index 2.
        for (int i = numRecentSearches - 1; i >= 0; i--) {
            subMenuData.add(new SubmenuData(getSearchName(recentSearches.get(i)), getSearchType(recentSearches.get(i)), i));
        }

        setData(subMenuData);
        openMenu();
        toggleMenu();
    }

    /**
     * Filled in onCreate; onItemClick reads it through each row's saved index, not through the row
     * position.
     */
    List<RentalsSearchServiceParams> recentSearches;

    @Override
    protected void onItemClick(int position) {

        SubmenuData sd = mSubMenuData.get(position);
        // Uses sd.index because rows are reversed, so the row position and the list position
        // differ.
        RentalsSearchServiceParams sq = recentSearches.get(sd.index);
        showSearchToast(sq.savedName);
        handleSearch(sq);
    }

    private void handleSearch(RentalsSearchServiceParams search) {
        // The geo fields are cleared on the search object before it is sent, so the search runs
        // without its stored geographic location fields.
        search.geoCity = null;
        search.geoNeighborhood = null;
        search.geoPostalCode = null;
        search.geoStateCode = null;
        search.geoType = null;
        // The request id returned here is passed to the menu so it can show the results of this
        // exact request.
        long requestId = SearchData.getListings(search, true, false, -1, false);
        mRentalsMenu.doSearchForRentals(false, requestId, false);
        doFinish();
        // Zero animations remove the closing transition of this activity.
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
