/*
 * Stores recently viewed listing ids, with a matching address for each id, as one RecentlyViewed
 * object in preferences, oldest first. addRecentlyViewed(Long, String) reads that object, appends
 * the pair and trims to twenty entries. getRecentlyViewed repairs a missing object, null lists or
 * mismatched list lengths before returning. getMostRecentlyViewed returns the last id.
 */
package com.belvelix.rentals.prefs;

import com.belvelix.core.preferences.Preferences;

import java.util.ArrayList;
import java.util.List;

public class RecentlyViewedPrefs {

    private static final Preferences sPrefs = Preferences.getInstance();

    private static final String sKey = "RecentlyViewed";

    // Max Recently viewed to persist at a time
    private static final int sRecentlyViewedLimit = 20;


    protected static void addRecentlyViewed(List<Long> ids, List<String> addresses) {
        RecentlyViewed rs = new RecentlyViewed();
        rs.longList = ids;
        rs.addressList = addresses;
        sPrefs.writeSharedPreferences(sKey, rs);
    }

    protected static void addRecentlyViewed(RecentlyViewed rv) {
        sPrefs.writeSharedPreferences(sKey, rv);
    }

    protected static void clearRecentlyViewed() {
        sPrefs.writeSharedPreferences(sKey, new ArrayList<Long>());
    }

    protected static void addRecentlyViewed(Long ids, String address) {
        // Append newest at the end, dropping the oldest once over the limit
        RecentlyViewed rv = getRecentlyViewed();
        rv.longList.add(ids);
        rv.addressList.add(address);
        // Trimming happens after the append, so the lists briefly hold 21 items. Removing index 0
        // from both lists keeps ids and addresses aligned.
        if (rv.longList.size()> sRecentlyViewedLimit) {
            rv.longList.remove(0);
            rv.addressList.remove(0);
        }

        addRecentlyViewed(rv);
    }

    protected static RecentlyViewed getRecentlyViewed() {
        RecentlyViewed rv = sPrefs.readSharedPreferences(sKey, RecentlyViewed.class);
        if (rv == null) {
            rv = new RecentlyViewed();
        }
        if (rv.longList == null) {
            rv.longList = new ArrayList<Long>();
        }
        if (rv.addressList == null) {
            rv.addressList = new ArrayList<String>();
        }
        int idSize = rv.longList.size();
        int addressSize = rv.addressList.size();
        // When the lengths differ, the addresses are replaced by one empty string per id and the
        // repaired object is written back, so the lists stay index-aligned. For example, 3 ids and
        // 1 address become 3 ids and 3 empty addresses.
        if (idSize != addressSize) {
            rv.addressList.clear();
            for (int i = 0; i < idSize; i ++) {
                rv.addressList.add("");
            }
            addRecentlyViewed(rv);
        }
        return rv;
    }

    /**
     * Returns null when nothing has been viewed; otherwise it returns the id appended last.
     */
    protected static Long getMostRecentlyViewed() {
        List<Long> sq = getRecentlyViewed().longList;
        int size = sq.size();
        return size == 0 ? null : sq.get(size - 1);
    }

    protected static class RecentlyViewed {
        public List<Long> longList;
        public List<String> addressList;
    }
}
