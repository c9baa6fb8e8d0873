package com.belvelix.rentals.search;

import android.app.Activity;

import com.belvelix.core.network.RequestController;
import com.belvelix.core.network.mapi.RentalsSearchService;
import com.belvelix.core.network.mapi.RentalsSearchServiceParams;
import com.belvelix.core.network.mapi.response.RentalsSearchServiceResponse;
import com.belvelix.core.util.Logger;
import com.belvelix.rentals.networking.RentalsServiceHelper;
import com.belvelix.rentals.prefs.GeneralAppPrefs;
import com.belvelix.rentals.prefs.SavedData;
import com.belvelix.rentals.prefs.SavedResourcePrefs;
import com.belvelix.rentals.util.Toasts;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SearchData {
    /**
     * Incremented for each non-temporary new search; temporary searches use id 0 and leave it
     * unchanged.
     */
    public static long sRequestId = 0;
    public static final String REQUEST_ID_EXTRA = "reqId";
    public static final String POLYGON_SHAPE = "polygonShape";
    private static final int MAX_CACHE_ENTRIES = 10;
    /**
     * Object used to notify activities when search results are received if they have registered as an 
     * {@link OnSearchResultsListener}
     */
    static OnSearchResultsListener mSearchResultsListener = null;
    /**
     * Cached of recent query results indexed by the request id from a MAPI query
     */
    static LinkedHashMap<Long, SearchResults> sCachedResults = new LinkedHashMap<Long, SearchResults>() {
        // Keeps at most 10 cached results; insertion order means the oldest request id is dropped
        // first.
        protected boolean removeEldestEntry(Map.Entry eldest) {
            return size() > MAX_CACHE_ENTRIES;
        }
    };
    private static final String TAG = "SearchData";
    /**
     * Guards sCachedResults, which response handlers and readers reach from different threads.
     */
    public static Object SEARCH_DATA_LOCK = new Object();
    
    public interface OnSearchResultsListener {
        /**
         * Called when a search has failed.
         * 
         * @param requestId - The id returned by getListings when the MAPI search was started.
         * @param errorCode - A reference to the MAPI error code if applicable, null otherwise.
         */
        public void onSearchFailed(long requestId, String errorCode);

        /**
         * Called when a search has completed successfully.
         * 
         * @param requestId - The id returned by getListings when the MAPI search was started.
         * @param results - A reference to search results cache for this search.
         */
        public void onSearchSuccess(long requestId, SearchResults results);
    }
    
    /**
     * Carries the request id so results land in the cache under the id returned by getListings.
     */
    static class SearchResponseHandler extends RentalsSearchService.ResponseHandler {
        private boolean mSaveSearch;
        private boolean mLoadMore;
        private long mRequestId;
        private RentalsSearchServiceParams mSearchQuery;
        
        public SearchResponseHandler(RentalsSearchServiceParams searchQuery, boolean saveSearch, boolean loadMore, long requestId) {
            mSearchQuery = searchQuery;
            mSaveSearch = saveSearch;
            mLoadMore = loadMore;
            mRequestId = requestId;
        }

        @Override
        public void onSuccess(RentalsSearchServiceResponse response) {
            Toasts.cancelLastCustomToast();
            if(response == null) {
                Logger.e(TAG, "No response from listing service");
                if (mSearchResultsListener != null) mSearchResultsListener.onSearchFailed(mRequestId, null);
            } else if(response.meta != null && response.meta.errors != null && response.meta.errors.size() > 0) {
                Logger.serviceError(TAG, response.meta);
                if (mSearchResultsListener != null) mSearchResultsListener.onSearchFailed(mRequestId, response.meta.errors.get(0).code);
            } else {
                // Sort listings by rating before passing into database to be displayed if we are in menu view listings mode
                if (GeneralAppPrefs.getMenuListingsMode() && GeneralAppPrefs.getSavedMenuListingsMode() == 0) { 
                    sortListingsByRating(response.listings);
                }

                SearchResults results;
                
                if (!mLoadMore) {
                    //This is a new query
                    synchronized(SEARCH_DATA_LOCK) {
                        results = new SearchResults();
                        results.matchingCount = response.matchingRows;
                        results.returnedCount = response.returnedRows;
                        
                        if(response.listings != null) {
                            results.availableListings = new ArrayList<RentalsSearchServiceResponse.Listing>();
                            for(int i = 0; i < response.listings.size(); i++)
                            {
                                //TODO: Replace with an add all call
                                results.availableListings.add(response.listings.get(i));
                            }
                        }
                        
                        // A new query replaces any entry with the same id, so temporary searches,
                        // all id 0, overwrite one another.
                        sCachedResults.put(mRequestId, results);
                    }
                } else {
                    synchronized(SEARCH_DATA_LOCK) {
                        results = sCachedResults.get(mRequestId);
                        // the cache may have evicted the original results in the meantime
                        if(results == null) {
                            results = new SearchResults();
                            sCachedResults.put(mRequestId, results);
                        }
                        
                        // Matching count is replaced; returned count adds up over pages, e.g. 50
                        // then 50 gives 100.
                        results.matchingCount = response.matchingRows;
                        results.returnedCount += response.returnedRows;

                        if(response.listings != null) {
                            if (results.availableListings == null) {
                                results.availableListings = new ArrayList<RentalsSearchServiceResponse.Listing>();
                            }
                            for(int i = 0; i < response.listings.size(); i++)
                            {
                                //TODO: Replace with an add all call
                                results.availableListings.add(response.listings.get(i));
                            }
                        }
                    }
                }

                results.geocode = response.geocode;
                results.interpolatedQueryParams = response.interpolatedQueryParams;

                results.searchQuery = mSearchQuery;
                
                // Save the query to the recent searches list
                if(mSaveSearch) {
                    // Reads mSearchQuery before its null check below, so a null query fails here
                    // when a geocode is present.
                    if(response.geocode != null)
                        mSearchQuery.savedName = response.geocode.formatted;

                    // contacted/saved filters are not stored with the recent search
                    if (mSearchQuery != null && mSearchQuery.mapiSavedResourceFilter != null && (mSearchQuery.mapiSavedResourceFilter.equalsIgnoreCase(RentalsSearchServiceParams.MapiSavedResourceFilterType.contacted.name()) 
                            || mSearchQuery.mapiSavedResourceFilter.equalsIgnoreCase(RentalsSearchServiceParams.MapiSavedResourceFilterType.saved.name()))) {
                        mSearchQuery.setMapiSavedResourceFilter(RentalsSearchServiceParams.MapiSavedResourceFilterType.none);
                    }
                    
                    // Stored after savedName is set and saved/contacted filters cleared.
                    SavedData.addRecentSearch(mSearchQuery);
                }

                //Notify the any registered listener of the success
                if (mSearchResultsListener != null) mSearchResultsListener.onSearchSuccess(mRequestId, results);
            }
        }

        public void onFailure(Throwable e, String response) {
            Toasts.cancelLastCustomToast();
            // The error code passed is the exception message, not a service code.
            if (mSearchResultsListener != null) mSearchResultsListener.onSearchFailed(mRequestId, e.getMessage());
        }
    }

    /**
     * Bean used to relay search information and all successfully returned results to any interested party
     *
     */
    public static class SearchResults {
        public RentalsSearchServiceParams searchQuery;
        public List<RentalsSearchServiceResponse.Listing> availableListings;
        public RentalsSearchServiceResponse.Geocode geocode;
        public RentalsSearchServiceResponse.InterpolatedQueryParams interpolatedQueryParams;
        public int matchingCount;
        public int returnedCount;
    }
    
    public static long getRequestIdForLastQuery() {
    	return sRequestId;
    }

    /**
     * Get the search results for the last successful search. 
     * @return the cached results, or null if none are cached
     */
    public static SearchResults getResultsForLastQuery() {
    	synchronized (SEARCH_DATA_LOCK) {
    		return sCachedResults.get(sRequestId);
        }
    }
    
    public static SearchResults getResultsForId(long requestId) {
    	synchronized (SEARCH_DATA_LOCK) {
            return sCachedResults.get(requestId);
    	}
    }

    /**
     * Cache Results from a load more call.
     * @param requestId --> request id for results
     * @param results --> search result to cache
     */
    public static void putInCache(long requestId, SearchResults results) {
    	synchronized (SEARCH_DATA_LOCK) {
            sCachedResults.put(requestId, results);
    	}
    }
    
    /**
     *  Gets Listings from MAPI
     *
     * @param searchQuery -- Search Query from which to get listing results
     * @param saveSearch -- Whether this search should be saved in the recent search list
     * @param loadMore -- If the search is to refresh (or reload) a previous search with added items (to append to the results returned last time)
     * @param requestId --> set if going to a load more page so we can lookup the original query
     * @param tempSearch -- If the search is only temporary (return listings for temporary consumption but don't store the search parameters to cache, etc)
     * @return the request id for this search
     */
    public static long getListings(RentalsSearchServiceParams searchQuery, boolean saveSearch, boolean loadMore, long requestId, boolean tempSearch) {
        // Load-more reuses the caller's id so pages append to the same cache entry.
        long idToUse;
        if(loadMore) {
            idToUse = requestId;
        } else {
        	if (tempSearch) idToUse = 0;
        	else {
        		sRequestId++;
        		idToUse = sRequestId;
        	}
        }

        RentalsSearchService.ResponseHandler handler = new SearchResponseHandler(searchQuery, saveSearch, loadMore, idToUse);
        RequestController controller = null;
        try {
            controller = RequestController.getController(mSearchResultsListener);
            if(controller != null)
                RequestController.beginControl(controller);
            // The sort mode is read from prefs at send time, overwriting whatever the query had.
            searchQuery.sortType = GeneralAppPrefs.getSortMode();
            RentalsSearchService.getListings(RentalsServiceHelper.getMapiServiceParams(), searchQuery, handler);
        } finally {
            if(controller != null)
                RequestController.endControl();
        }

        return idToUse;
    }
    

    public static void sortListingsByRating(List<RentalsSearchServiceResponse.Listing> listings) {
        try {
            SavedData sd = SavedData.getInstance();
            for (RentalsSearchServiceResponse.Listing l : listings) {
                if (l != null) {
                    SavedResourcePrefs.SavedResource sr = sd.getSavedResource(l.listingId);
                    if (sr != null) {
                        l.rating = sr.rating;
                    }
                }
            }
            Collections.sort(listings, new Comparator<RentalsSearchServiceResponse.Listing>() {
                public int compare(RentalsSearchServiceResponse.Listing x, RentalsSearchServiceResponse.Listing y) {
                    // Sorts by rating, highest first; null entries sort after non-null ones.
                    return (x == null && y == null) ?  0 : (x != null && y != null && (x.rating >= y.rating)) ? (x.rating ==  y.rating ? 0 : -1) : 1;
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    public static void setOnSearchResultsListener(Activity activity) {
        // The activity must implement OnSearchResultsListener or this cast throws.
        mSearchResultsListener = (OnSearchResultsListener)activity;
    }

    public static void unsetOnSearchResultsListener() {
        mSearchResultsListener = null;
    }
}
