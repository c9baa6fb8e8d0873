/*
 * Collects a user's recent activity into two public lists: up to ten recently viewed properties,
 * newest view first, and up to ten recent searches, newest run first. Only searches that name a
 * city or ZIP code are kept. populate must run before the lists are read. Because it rebuilds both
 * lists on a single shared instance, each call replaces the previous contents. Views come from the
 * recent listings store, and searches come from the room data source queried with the given id and
 * an internal label.
 */
package com.belvelix.realtor.service;

import com.belvelix.database.room.constants.InternalLabel;
import com.belvelix.database.room.datasource.SearchRoomDataSource;
import com.belvelix.realtor.prefs.RecentListingsStore;
import com.belvelix.realtor_core.javalib.model.ISearch;
import com.belvelix.realtor_core.javalib.model.ISmarterLeadUserHistory;
import com.belvelix.realtor_core.javalib.model.domain.RecentSearch;
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class BuyRentSmarterLeadHistory implements ISmarterLeadUserHistory {
    /**
     * Cap on recent_searches; skipped searches don't count toward it.
     */
    private static final int NUMBER_OF_RECENT_SEARCHES_TO_INCLUDE = 10;
    private static final int NUMBER_OF_RECENT_VIEWS_TO_INCLUDE = 10;
    /**
     * Single shared instance, whose lists are replaced on every populate call, so all holders see
     * the most recent call's data.
     */
    static final ISmarterLeadUserHistory INSTANCE = new BuyRentSmarterLeadHistory();
    /**
     * Null until populate first runs.
     */
    public List<RecentSearch> recent_searches;
    /**
     * Null until populate first runs.
     */
    public List<RecentView> recent_views;

    private BuyRentSmarterLeadHistory() {
    }

    public static ISmarterLeadUserHistory get() {
        return INSTANCE;
    }

    private void populateRecentSearches(final List<? extends ISearch> recentSearches) {
        List<ISearch> iSearches = sortSearchByLastRunDescending(recentSearches);
        recent_searches = new ArrayList<>();
        for (ISearch search : iSearches) {
            if (shouldSearchBeIncluded(search)) {
                recent_searches.add(new RecentSearch(search));
            }
            // The size is checked after every search, including skipped ones, so the loop ends as
            // soon as ten included searches are collected; with fewer qualifying searches, all of
            // them are kept.
            if (recent_searches.size() == NUMBER_OF_RECENT_SEARCHES_TO_INCLUDE) {
                break;
            }
        }
    }

    private void populateRecentViews(final Map<PropertyIndex, RecentListingsStore.ViewStatistics> recentViewEntries) {
        // Iterating the returned map follows the sorted order, newest last-view date first.
        final Map<PropertyIndex, RecentListingsStore.ViewStatistics> sortedPropertyViewStatistics = sortRecentViewsByLastViewDateDescending(recentViewEntries);
        recent_views = new ArrayList<>();
        for (Map.Entry<PropertyIndex, RecentListingsStore.ViewStatistics> entry : sortedPropertyViewStatistics.entrySet()) {
            PropertyIndex key = entry.getKey();
            RecentListingsStore.ViewStatistics value = entry.getValue();
            recent_views.add(new RecentView(key, value));
            // Every view is included, so only the ten latest views are kept.
            if (recent_views.size() == NUMBER_OF_RECENT_VIEWS_TO_INCLUDE) {
                break;
            }
        }
    }

    private boolean shouldSearchBeIncluded(ISearch search) {
        // Null searches are dropped, as are searches with neither a city nor a ZIP code.
        return search != null && ((search.getCity() != null) || (search.getZipCode() != null));
    }

    private static Map<PropertyIndex, RecentListingsStore.ViewStatistics> sortRecentViewsByLastViewDateDescending(Map<PropertyIndex, RecentListingsStore.ViewStatistics> inputViewMap) {
        List<Map.Entry<PropertyIndex, RecentListingsStore.ViewStatistics>> list = new LinkedList<>(inputViewMap.entrySet());
        // When both dates exist, o2 is compared to o1 so that later dates come first; for example,
        // a view on the 5th sorts ahead of one on the 3rd. An entry with a missing date compares
        // equal to any other entry, so the stable sort leaves it in place relative to that entry.
        Collections.sort(list, (o1, o2) -> {
            if (o1 != null && o1.getValue() != null && o1.getValue().getLastViewedAsDate() != null && o2 != null && o2.getValue() != null && o2.getValue().getLastViewedAsDate() != null) {
                return o2.getValue().getLastViewedAsDate().compareTo(o1.getValue().getLastViewedAsDate());
            }
            return 0;
        });

        // LinkedHashMap keeps the sorted order for later iteration.
        Map<PropertyIndex, RecentListingsStore.ViewStatistics> result = new LinkedHashMap<>();
        for (Map.Entry<PropertyIndex, RecentListingsStore.ViewStatistics> entry : list) {
            result.put(entry.getKey(), entry.getValue());
        }
        return result;
    }

    private List<ISearch> sortSearchByLastRunDescending(final List<? extends ISearch> recentSearches) {
        List<ISearch> iSearches = new ArrayList<>();
        // The sort runs on this copy, so the caller's list is not reordered.
        iSearches.addAll(recentSearches);
        Collections.sort(iSearches, (search, otherSearch) -> {
            if (search != null && otherSearch != null && search.getLastRunDate() != null && otherSearch.getLastRunDate() != null) {
                return (otherSearch.getLastRunDate().compareTo(search.getLastRunDate()));
            }
            return 0;
        });
        return iSearches;
    }

    @Override
    public void populate(String searchId) {
        // Views are loaded first; if the search query then throws, recent_views already holds new
        // data while recent_searches keeps its previous value.
        Map<PropertyIndex, RecentListingsStore.ViewStatistics> favoritesIndex = RecentListingsStore.getInstance().getRecentViewedEntries();
        populateRecentViews(favoritesIndex);
        List<? extends ISearch> recentSearches = SearchRoomDataSource.getInstance().getSearches(searchId, InternalLabel.getRecentlyViewedSearchString());
        populateRecentSearches(recentSearches);
    }

    public static class RecentView {

        public String property_id;
        public String listing_id;
        public String plan_id;
        public String mapi_resource_type;
        public long views;
        public Date first_viewed;
        public Date last_viewed;

        /**
         * Snapshot of one viewed property: its identifiers come from the index, and its view count
         * plus first and last view dates come from the statistics.
         */
        public RecentView(PropertyIndex propertyIndex, RecentListingsStore.ViewStatistics viewStatistics) {
            property_id = propertyIndex.getPropertyId();
            listing_id = propertyIndex.getListingId();
            plan_id = propertyIndex.getPlanId();
            mapi_resource_type = propertyIndex.getMapiResourceType().toString();
            views = viewStatistics.getViewedTime();
            first_viewed = viewStatistics.getFirstViewedAsDate();
            last_viewed = viewStatistics.getLastViewedAsDate();
        }
    }
}
