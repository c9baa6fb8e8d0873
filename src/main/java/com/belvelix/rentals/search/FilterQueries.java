package com.belvelix.rentals.search;

import com.belvelix.core.network.mapi.RentalsSearchServiceParams;
import com.belvelix.rentals.prefs.SavedData;

import java.util.List;

public class FilterQueries {

	/**
	 * Returns the saved search picked by filterPrevSearchQuery; with none, a fresh query is made,
	 * typed POINTRADIUS only when INDETERMINATE was asked for.
	 */
	public static RentalsSearchServiceParams getFilteredPrevSearchQuery(RentalsSearchServiceParams.ListingSearchType searchType) {
		RentalsSearchServiceParams searchQuery = filterPrevSearchQuery(searchType);
		if (searchQuery == null) {
			// set to default search type
			searchQuery = new RentalsSearchServiceParams();
			if (searchType == RentalsSearchServiceParams.ListingSearchType.INDETERMINATE) searchQuery.searchType = RentalsSearchServiceParams.ListingSearchType.POINTRADIUS;
		}

		return searchQuery;
	}

	/**
	 * Scans recent searches newest first, since the list keeps the newest at the end.
	 */
	public static RentalsSearchServiceParams filterPrevSearchQuery(RentalsSearchServiceParams.ListingSearchType queryToFilter) {
		RentalsSearchServiceParams searchQuery = null;
		// Reloads stored searches first so the scan sees the persisted list.
		SavedData.getInstance().pullFromLocalStorage();
		List<RentalsSearchServiceParams> queryList = SavedData.getInstance().getRecentSearches();
		if (queryList != null && queryList.size() > 0) {
			int count = queryList.size() - 1;
			for (int i = count; i >= 0; i--) {
				searchQuery = queryList.get(i);
				// return the most recent query whose type differs from queryToFilter
				if (searchQuery != null) {
					if (searchQuery.searchType != queryToFilter) {
						return searchQuery;
					}
				}
			}
		}

		// With no match this is the last entry visited (the oldest one, possibly null), not null,
		// so callers can get a query of the filtered type.
		return searchQuery;
	}
}
