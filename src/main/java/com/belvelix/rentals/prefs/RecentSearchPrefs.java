/*
 * Keeps up to twenty recent searches in preferences as a single RecentSearches object, oldest
 * first and newest last. addRecentSearch reads the list, drops the oldest entry once twenty are
 * stored, appends the new query and writes the whole list back. getMostRecentSearch returns the
 * last element, or null when nothing is stored.
 */
package com.belvelix.rentals.prefs;

import com.belvelix.core.network.mapi.RentalsSearchServiceParams;
import com.belvelix.core.preferences.Preferences;

import java.util.ArrayList;
import java.util.List;

public class RecentSearchPrefs {

    private static final Preferences sPrefs = Preferences.getInstance();

    private static final String sKey = "RecentSearches";

    // Max Searches to persist at a time
    private static final int sRecentSearchLimit = 20;


    protected static void addRecentSearches(List<RentalsSearchServiceParams> searches) {
        RecentSearches rs = new RecentSearches();
        rs.searchQueryList = searches;
        sPrefs.writeSharedPreferences(sKey, rs);
    }

    protected static void clearRecentSearches() {
        sPrefs.writeSharedPreferences(sKey, new ArrayList<RentalsSearchServiceParams>());
    }

    protected static void addRecentSearch(RentalsSearchServiceParams query) {
        List<RentalsSearchServiceParams> searchQueryList = getRecentSearches();

        // Max Searches to persist at a time
        if (searchQueryList.size() >= sRecentSearchLimit) {
            // With 20 entries stored, removing index 0 before appending keeps the count at 20: 20
            // becomes 19, then 20 again.
            searchQueryList.remove(0);
        }

        searchQueryList.add(query);
        addRecentSearches(searchQueryList);
    }

    protected static List<RentalsSearchServiceParams> getRecentSearches() {
        RecentSearches rs = sPrefs.readSharedPreferences(sKey, RecentSearches.class);
        // A missing entry or a null list yields a new empty list, so callers can add to the result
        // without null checks.
        return rs != null && rs.searchQueryList != null ? rs.searchQueryList : new ArrayList<RentalsSearchServiceParams>();
    }

    protected static RentalsSearchServiceParams getMostRecentSearch() {
        List<RentalsSearchServiceParams> sq = getRecentSearches();
        int size = sq.size();
        return size == 0 ? null : sq.get(size - 1);
    }

    protected static class RecentSearches {
        public List<RentalsSearchServiceParams> searchQueryList;
    }
}
