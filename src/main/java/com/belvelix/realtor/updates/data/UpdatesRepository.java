/*
 * Caches and serves an updates feed of listing changes (saved, recently viewed, open house,
 * pending, recently sold) and search updates (saved, recent, viewport). Listings and search
 * requests ask UpdatesDataManager for fresh data, write the response into IUpdatesDatabase on an
 * io thread, trim it, then read it back, so their listeners get what the database holds rather
 * than the raw response. UpdatesUserConfig supplies the member id that keys every database call,
 * decides whether a network call is due, and in test mode turns off cache-first reads and
 * trimming. getAllUpdatesForSrp runs both flows and uses the shared allUpdatesCallCount to pick
 * one item after both report.
 */
package com.belvelix.realtor.updates.data;

import android.location.Location;

import com.belvelix.androidlib.delegation.IHestiaSavedListingsStore;
import com.belvelix.androidlib.delegation.ILegacySavedListingsStore;
import com.belvelix.androidlib.delegation.IRecentListingsStore;
import com.belvelix.androidlib.rx.RxTransformer;
import com.belvelix.database.IUpdatesDatabase;
import com.belvelix.database.room.constants.InternalLabel;
import com.belvelix.database.room.constants.Label;
import com.belvelix.realtor.updates.UpdatesUserConfig;
import com.belvelix.realtor.updates.callback.UpdatesBudgetCallback;
import com.belvelix.realtor.updates.callback.UpdatesCallback;
import com.belvelix.realtor.updates.callback.UpdatesLocationCallback;
import com.belvelix.realtor.updates.callback.UpdatesSearchNearbyListingsCallback;
import com.belvelix.realtor.updates.callback.UpdatesSearchesCallback;
import com.belvelix.realtor.updates.enums.SectionType;
import com.belvelix.realtor.updates.util.UpdatesDataManager;
import com.belvelix.realtor_core.androidlib.util.RealtorLog;
import com.belvelix.realtor_core.javalib.model.ISearch;
import com.belvelix.realtor_core.javalib.model.SearchResponse;
import com.belvelix.realtor_core.javalib.model.domain.SavedSearch;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.domain.property.MaxPriceByMonthlyPayment;
import com.belvelix.realtor_core.javalib.model.domain.property.MaxPriceByMonthlyPaymentResponse;
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.realtor_core.javalib.model.domain.updates.get.Listing;
import com.belvelix.realtor_core.javalib.model.domain.updates.get.Property;
import com.belvelix.realtor_core.javalib.model.domain.updates.get.Results;
import com.belvelix.realtor_core.javalib.model.domain.updates.get.Search;
import com.belvelix.realtor_core.javalib.model.domain.updates.get.SearchUpdate;
import com.belvelix.realtor_core.javalib.model.domain.updates.get.UpdatesResponse;
import com.belvelix.realtor_core.javalib.model.responses.LocationGeoResponse;
import com.belvelix.realtor_core.settings.variants.IFirebaseSettingsRepository;
import com.belvelix.realtor_core.utils.Strings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import rx.Completable;
import rx.Observable;
import rx.Single;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class UpdatesRepository {
    /**
     * Number of successful retrievals returnSrpItem waits for before choosing an item: one from
     * the listings flow and one from the search flow started by getAllUpdatesForSrp.
     */
    public static final int TOTAL_CALLS = 2;
    public static final int MAX_WHATS_AVAILABLE_MODULES = 3;
    /**
     * Number of search-update properties getAllUpdatesForSrp requests, which keeps that call
     * small.
     */
    public static final int MIN_LIMIT_SEARCH_UPDATE_PROPERTIES = 10;
    /**
     * Upper cap on maxSearchesToShow in getSearchUpdates, and the limit getSearchUpdateFromDb
     * passes to the database.
     */
    public static final int MAX_LIMIT_SEARCH_UPDATE_PROPERTIES = 200;
    /**
     * How many recently viewed indexes processListingResults reads from the recent listings store
     * when it builds the id list handed to markSearchesSynced.
     */
    public static final int MAX_RECENTLY_VIEWED_LISTINGS = 100;
    public static final int MAX_SAVED_SEARCH_UPDATES = 10;
    public static final int MAX_RECENT_SEARCH_UPDATES = 3;
    /**
     * Passed to getSearchUpdatesPage together with the page arguments 0 and
     * MAX_RECENT_SEARCH_UPDATES.
     */
    public static final int MAX_RECENT_SEARCH_UPDATES_BEFORE_FILTERING = 10;
    /**
     * Trim size handed to every removeProperties call after a listings response is cached.
     */
    public static final int MAX_ITEMS_IN_SECTION = 25;
    public UpdatesUserConfig mUpdatesUserConfig;

    /**
     * Shared between the two callbacks of getAllUpdatesForSrp. Every onRetrieve and onError
     * increments it, only onRetrieve then calls returnSrpItem, and returnSrpItem resets it to zero
     * once it has reached TOTAL_CALLS.
     */
    private int allUpdatesCallCount;
    private IUpdatesDatabase mUpdatesDatabase;
    private UpdatesDataManager mUpdatesDataManager;
    private final IFirebaseSettingsRepository mFirebaseSettingsRepository;
    private final IRecentListingsStore mRecentListingsStore;
    private final ILegacySavedListingsStore mLegacySavedListingStore;
    private final IHestiaSavedListingsStore mHestiaSavedListingStore;

    /**
     * With loadCachedFirst set (and test mode off), onRetrieve can fire twice, first with cached
     * rows and then with rows re-read after the fresh response has been cached.
     */
    public interface GetSearchUpdatesListener {
        /**
         * isPull receives whichever boolean deliverSearchUpdates got as its incrementViewCounts
         * argument.
         */
        void onRetrieve(List<SearchUpdate> savedSearchUpdate, List<SearchUpdate> recentSearchUpdate, boolean isPull);

        void onError(Throwable t);

        void onFinishedWithoutRetrieval();
    }

    /**
     * Each list passed to onRetrieve comes with the last-update date the database reports for that
     * same query.
     */
    public interface GetListingsListener {
        void onRetrieve(List<Property> favoritesAndRecentlyViewedListings, Date favoritesAndRecentlyViewedDate,
                            List<Property> openHouseListings, Date openHouseDate,
                            List<Property> pendingListings, Date pendingDate,
                            List<Property> recentlySoldListings, Date recentlySoldDate,
                            boolean isPull);
        void onError(Throwable t);
        void onFinishedWithoutRetrieval();
    }

    public interface GetLocationGeoResponseListener {
        void onRetrieve(LocationGeoResponse locationGeoResponse);
        void onError(Throwable t);
    }

    public interface GetPropertiesFromSearchListener {
        void onRetrieve(Search search, String searchType, List<Property> properties, Integer numberOfProperties);
        void onError(Throwable t);
    }

    public interface GetPriceFromMonthlyPaymentListener{
        void onRetrieve(MaxPriceByMonthlyPayment maxPriceByMonthlyPayment);
        void onError(Throwable t);
    }

    public interface GetItemForSrpListener {
        void onRetrieve(SectionType sectionType, Property property, Boolean hasInactive, SearchUpdate searchUpdate);
        void onFinishedWithoutRetrieval();
    }

    public UpdatesRepository(final UpdatesUserConfig updatesUserConfig,
            IUpdatesDatabase updatesDatabase, UpdatesDataManager updatesDataManager,
            IFirebaseSettingsRepository remoteConfiguration,
            IRecentListingsStore recentListingsStore,
            ILegacySavedListingsStore savedListingsStore,
            IHestiaSavedListingsStore hestiaSavedListingsStore
    ) {
        mUpdatesUserConfig = updatesUserConfig;
        mUpdatesDatabase = updatesDatabase;
        mUpdatesDataManager = updatesDataManager;
        mFirebaseSettingsRepository = remoteConfiguration;
        mRecentListingsStore = recentListingsStore;
        mLegacySavedListingStore = savedListingsStore;
        mHestiaSavedListingStore = hestiaSavedListingsStore;
    }

    public UpdatesDataManager updatesDataManager() {
        return mUpdatesDataManager;
    }

    /**
     * Hands the member change to the database, which owns any migration of rows from the old
     * member id to the new one.
     */
    public void handleUserLogin(String oldMemberId, String newMemberId) {
        mUpdatesDatabase.handleUserLogin(oldMemberId, newMemberId);
    }

    /**
     * Removes every cached update row for the member, listings and searches alike.
     */
    public void handleUserLogout(String memberId) {
        mUpdatesDatabase.deleteAllUpdates(memberId);
    }

    public void onDestroy() {
        mUpdatesDataManager.onDestroy();
    }

    /**
     * When no listings API call is due, the cached rows are read asynchronously and
     * onFinishedWithoutRetrieval is called right away, so the listener may get that signal before
     * onRetrieve. Otherwise the cached read is optional and the fresh response goes through
     * cacheListingUpdates.
     */
    private void getListingsUpdates(final UpdatesRepository.GetListingsListener getListingsListener,
            final boolean incrementViewCounts, final boolean loadCachedFirst) {
        if (!mUpdatesUserConfig.shouldMakeListingsApiCall()) {
            getListingsFromDatabase(getListingsListener, incrementViewCounts, false, true);
            getListingsListener.onFinishedWithoutRetrieval();
            return;
        }

        //get the cached data first if desired (but not in test mode)
        if (loadCachedFirst && !mUpdatesUserConfig.isBasicallyInTestMode()) {
            // This early cached read passes false for incrementViewCounts, saveResults and
            // showProgressBar, so it never writes back to the database.
            getListingsFromDatabase(getListingsListener, false, false, false);
        }
        mUpdatesDataManager.loadUpdatedFavoritesOrRecentlyViewed(new UpdatesCallback() {
            @Override
            public void onCallback(UpdatesResponse updatesResponse) {
                // A null response is turned into an error, so the listener gets onError followed
                // by onFinishedWithoutRetrieval.
                if (updatesResponse == null) {
                    onError(new NullPointerException("UpdatesResponse is null!"));
                    return;
                }

                // The final true, true arguments make the post-cache database read save its
                // results back and carry showProgressBar as true.
                UpdatesRepository.this.cacheListingUpdates(updatesResponse, getListingsListener,
                        incrementViewCounts, true, true);
            }

            @Override
            public void onError(Throwable t) {
                if (getListingsListener != null) {
                    getListingsListener.onError(t);
                    getListingsListener.onFinishedWithoutRetrieval();
                }
                RealtorLog.logError("loadUpdatedFavoritesOrRecentlyViewed", t.getMessage());
            }
        });
    }

    /**
     * Public entry point that always reads the cache first before the network result arrives.
     */
    public void getListingsUpdates(final GetListingsListener getListingsListener, final boolean incrementViewCounts) {
        getListingsUpdates(getListingsListener, incrementViewCounts, true);
    }

    /**
     * Converts the nearby search response into Property objects and passes them on with no Search
     * and no count. Errors are only printed, so the listener hears nothing on failure.
     */
    public void getNearbyListings(Location location, final GetPropertiesFromSearchListener getListingsListener) {
        mUpdatesDataManager.loadNearbyListings(location, new UpdatesSearchNearbyListingsCallback() {
            @Override
            public void onError(Throwable t) {
                t.printStackTrace();
            }

            @Override
            public void onCallback(SearchResponse searchResponse, String searchType) {
                if (getListingsListener == null) {
                    return;
                }
                getListingsListener.onRetrieve(null, searchType, getPropertiesFromSearchResponse(searchResponse), null);
            }
        });
    }

    /**
     * Forwards the parsed location or the error to the listener. A null listener just drops both.
     */
    public void parseUserLocation(Location location, final GetLocationGeoResponseListener locationGeoResponseCallback) {
        mUpdatesDataManager.parseUserLocation(location, new UpdatesLocationCallback() {
            @Override
            public void onError(Throwable t) {
                if (locationGeoResponseCallback != null) {
                    locationGeoResponseCallback.onError(t);
                }
            }

            @Override
            public void onCallback(LocationGeoResponse responseCallback) {
                if (locationGeoResponseCallback != null) {
                    locationGeoResponseCallback.onRetrieve(responseCallback);
                }
            }
        });
    }

    /**
     * When loadRecentSearches returns null or an empty list, neither callback method is called.
     * Otherwise duplicates by city and state are removed first, then the rest are sorted newest
     * first and cut to searchCountLimit. For example, with five unique searches and a limit of 3,
     * the three with the latest run dates are returned.
     */
    public void getLastRecentSearches(final UpdatesSearchesCallback callback, final Integer searchCountLimit) {
        mUpdatesDataManager.loadRecentSearches(new UpdatesSearchesCallback() {
            @Override
            public void onCallback(List<Search> recentSearches) {
                if (recentSearches != null && !recentSearches.isEmpty()) {
                    filterDuplicatedLocations(recentSearches);
                    Collections.sort(recentSearches, getMostRecentSearchComparator());
                    List<Search> returnSearches;
                    // subList returns a view backed by recentSearches, not a copy. A null limit
                    // returns every entry.
                    if (searchCountLimit != null && recentSearches.size() > searchCountLimit) {
                        returnSearches = recentSearches.subList(0, searchCountLimit);
                    } else {
                        returnSearches = recentSearches;
                    }
                    callback.onCallback(returnSearches);
                }
            }

            @Override
            public void onError(Throwable t) {
                callback.onError(t);
            }
        });
    }

    /**
     * Starts the listings flow and the search flow without cached reads. Each one bumps
     * allUpdatesCallCount and calls returnSrpItem, so only the second of the two successful
     * retrievals gets past the TOTAL_CALLS check.
     */
    public void getAllUpdatesForSrp(final GetItemForSrpListener getListingsListener) {
        getListingsUpdates(new GetListingsListener() {
            @Override
            public void onRetrieve(List<Property> favoritesAndRecentlyViewedListings,
                    Date favoritesAndRecentlyViewedDate, List<Property> openHouseListings,
                    Date openHouseDate, List<Property> pendingListings, Date pendingDate,
                    List<Property> recentlySoldListings, Date recentlySoldDate,
                    boolean incrementViewCounts) {
                // The last parameter is the listener's isPull flag under another name. It is not
                // used here.
                allUpdatesCallCount++;
                returnSrpItem(getListingsListener);
            }

            @Override
            public void onError(Throwable t) {
                // An error counts as a completed call but does not try to return an item.
                allUpdatesCallCount++;
            }

            @Override
            public void onFinishedWithoutRetrieval() {
                // Either flow can forward this on its own, so the SRP listener may receive it more
                // than once.
                getListingsListener.onFinishedWithoutRetrieval();
            }
        }, false, false);

        // loadCachedFirst is false, so no cached results are delivered before the network result.
        getSearchUpdates(MIN_LIMIT_SEARCH_UPDATE_PROPERTIES, null, null, new GetSearchUpdatesListener() {
            @Override
            public void onRetrieve(List<SearchUpdate> savedSearchUpdate,
                    List<SearchUpdate> recentSearchUpdate, boolean isPull) {
                allUpdatesCallCount++;
                returnSrpItem(getListingsListener);
            }

            @Override
            public void onError(Throwable t) {
                allUpdatesCallCount++;
            }

            @Override
            public void onFinishedWithoutRetrieval() {
                getListingsListener.onFinishedWithoutRetrieval();
            }
        }, false, false);
    }

    // Once both update calls have finished, hands the highest-priority cached update to the listener
    private void returnSrpItem(GetItemForSrpListener listener) {
        // Returns early while fewer than TOTAL_CALLS (2) completions have been counted. The
        // counter is not reset on this path.
        if (allUpdatesCallCount < TOTAL_CALLS || listener == null) {
            return;
        }

        allUpdatesCallCount = 0;
        final String memberId = mUpdatesUserConfig.getMemberId();

        // Items are chosen from the cache in a fixed order: saved listings with a price drop, open
        // houses, other saved listings, saved searches, recently viewed with a price drop, other
        // recently viewed, and then recent searches. The first non-empty group wins, and its first
        // element is returned.
        final List<Property> savedListing = mUpdatesDatabase
                .getPropertiesByLabel(memberId, InternalLabel.getUpdatesSavedListings());

        List<Property> savedListingWithPriceDrop = new ArrayList<>();
        List<Property> savedListingWithoutPriceDrop = new ArrayList<>();

        if (!savedListing.isEmpty()) {
            for (Property property : savedListing) {
                if (property.isPriceReduced()) {
                    savedListingWithPriceDrop.add(property);
                } else {
                    savedListingWithoutPriceDrop.add(property);
                }
            }
        }

        if (!savedListingWithPriceDrop.isEmpty()) {
            returnSrpItem(listener, SectionType.PRICE_REDUCED, savedListingWithPriceDrop.get(0), true);
            return;
        }
        List<Property> openHouse = mUpdatesDatabase
                .getPropertiesByLabel(memberId, InternalLabel.getUpdatesOpenHouseListings());
        if (!openHouse.isEmpty()) {
            returnSrpItem(listener, SectionType.OPEN_HOUSES, openHouse.get(0), true);
            return;
        }
        if (!savedListingWithoutPriceDrop.isEmpty()) {
            // With three saved listings, none price-reduced, and no open houses, the first saved
            // listing is returned as NOW_PENDING_CONTINGENT.
            returnSrpItem(listener, SectionType.NOW_PENDING_CONTINGENT, savedListingWithoutPriceDrop.get(0), true);
            return;
        }

        List<SearchUpdate> savedSearchUpdates = mUpdatesDatabase
                .getSearchUpdatesByLabel(memberId, InternalLabel.getUpdatesSavedSearches());
        if (!savedSearchUpdates.isEmpty()) {
            returnSrpItem(listener, SectionType.SAVED_SEARCHES, savedSearchUpdates.get(0));
            return;
        }

        final List<Property> recentlyViewedListings = mUpdatesDatabase
                .getPropertiesByLabel(memberId, InternalLabel.getUpdatesRecentListings());

        List<Property> recentlyViewedWithPriceDrop = new ArrayList<>();
        List<Property> recentlyViewedWithoutPriceDrop = new ArrayList<>();

        if (!recentlyViewedListings.isEmpty()) {
            for (Property property : recentlyViewedListings) {
                if (property.isPriceReduced()) {
                    recentlyViewedWithPriceDrop.add(property);
                } else {
                    recentlyViewedWithoutPriceDrop.add(property);
                }
            }
        }

        if (!recentlyViewedWithPriceDrop.isEmpty()) {
            // The false flag marks recently viewed picks, where the saved-listing picks above pass
            // true.
            returnSrpItem(listener, SectionType.PRICE_REDUCED, recentlyViewedWithPriceDrop.get(0), false);
            return;
        }
        if (!recentlyViewedWithoutPriceDrop.isEmpty()) {
            returnSrpItem(listener, SectionType.NOW_SOLD, recentlyViewedWithoutPriceDrop.get(0), false);
            return;
        }

        List<SearchUpdate> recentSearchUpdates = mUpdatesDatabase
                .getSearchUpdatesByLabel(memberId, InternalLabel.getUpdatesRecentSearches());
        // When every group is empty, the listener gets no callback at all.
        if (!recentSearchUpdates.isEmpty()) {
            returnSrpItem(listener, SectionType.RECENT_SEARCHES, recentSearchUpdates.get(0));
        }
    }

    /**
     * Removes cached search updates keyed by this property's id before notifying. isCurrent
     * arrives in the listener's hasInactive slot.
     */
    private void returnSrpItem(GetItemForSrpListener listener, SectionType sectionType, Property propertyEntity, boolean isCurrent) {
        mUpdatesDatabase.removeSearchUpdates(mUpdatesUserConfig.getMemberId(), propertyEntity.property_id);
        listener.onRetrieve(sectionType, propertyEntity, isCurrent, null);
    }

    /**
     * Uses the saved search when present, otherwise the recent one, and updates the database count
     * for that search's db id before notifying with no property.
     */
    private void returnSrpItem(GetItemForSrpListener listener, SectionType sectionType, SearchUpdate searchUpdate) {
        SavedSearch search = (searchUpdate.getSavedSearch() != null) ? searchUpdate.getSavedSearch()
                : searchUpdate.getRecentSearch();
        mUpdatesDatabase.setUpdatesCount(mUpdatesUserConfig.getMemberId(), search.getDbId());
        listener.onRetrieve(sectionType, null, null, searchUpdate);
    }

    /**
     * Runs on an io thread. It stores the favorites, recently viewed and open house groups under
     * their labels and gathers the current recently viewed and saved property ids. Outside test
     * mode it also syncs and trims the sections. It then re-reads the database, so the listener
     * sees the cache after the insert and the purge.
     */
    private void processListingResults(final Results results,
            final UpdatesRepository.GetListingsListener getListingsListener, final boolean incrementViewCounts,
            final boolean enableForceSaveDbContents, final boolean showProgressBar) {
        // A group that is null in the response is skipped, which leaves its earlier cached rows as
        // they were.
        Listing savedListings = results.getFavorites();
        if (savedListings != null) {
            mUpdatesDatabase.addProperties(mUpdatesUserConfig.getMemberId(), InternalLabel.getUpdatesSavedListings(),
                    savedListings.getProperties()
                            .toArray(new com.belvelix.realtor_core.javalib.model.domain.updates.get.Property[0])
            );
        }

        //cache recently viewed properties
        Listing recentListings = results.getRecentlyViewed();
        if (recentListings != null) {
            mUpdatesDatabase.addProperties(mUpdatesUserConfig.getMemberId(), InternalLabel.getUpdatesRecentListings(),
                    recentListings.getProperties()
                            .toArray(new com.belvelix.realtor_core.javalib.model.domain.updates.get.Property[0])
            );
        }

        //cache open house properties
        Listing openHousesListings = results.getOpenHouses();
        if (openHousesListings != null) {
            mUpdatesDatabase.addProperties(mUpdatesUserConfig.getMemberId(),
                    InternalLabel.getUpdatesOpenHouseListings(), openHousesListings
                    .getProperties()
                    .toArray(new com.belvelix.realtor_core.javalib.model.domain.updates.get.Property[0])
            );
        }

        List<String> recentlyViewedListings = new ArrayList<>();
        // Reads at most MAX_RECENTLY_VIEWED_LISTINGS (100) indexes from the recent listings store.
        PropertyIndex[] recentlyViewedIndexes = mRecentListingsStore.getRecentlyViewedAsArray(MAX_RECENTLY_VIEWED_LISTINGS);

        for (PropertyIndex propertyIndex : recentlyViewedIndexes) {
            recentlyViewedListings.add(propertyIndex.getPropertyId());
        }

        List<String> savedListingsId = new ArrayList<>();

        PropertyIndex[] savedListingsIndexes;
        // A non-empty access token selects the Hestia saved store. Without one, the legacy store
        // is used.
        if (Strings.isNonEmpty(mUpdatesUserConfig.getAccessToken())) {
            savedListingsIndexes = mHestiaSavedListingStore.getFavoritePropertyIndexesAsArray();
        } else {
            savedListingsIndexes = mLegacySavedListingStore.getFavoritePropertyIndexesAsArray();
        }

        for (PropertyIndex propertyIndex : savedListingsIndexes) {
            savedListingsId.add(propertyIndex.getPropertyId());
        }

        //sync and trim the cached listings unless in test mode
        if (!mUpdatesUserConfig.isBasicallyInTestMode()) {
            mUpdatesDatabase.markSearchesSynced(mUpdatesUserConfig.getMemberId(), savedListingsId, recentlyViewedListings);
            // Trims to MAX_ITEMS_IN_SECTION (25) per call. The Boolean argument is true here, null
            // for open houses and false below, so the same labels are trimmed once per flag value.
            mUpdatesDatabase.removeProperties(MAX_ITEMS_IN_SECTION, mUpdatesUserConfig.getMemberId(), true, InternalLabel.getUpdatesSavedListings(), InternalLabel.getUpdatesRecentListings());
            mUpdatesDatabase.removeProperties(MAX_ITEMS_IN_SECTION, mUpdatesUserConfig.getMemberId(), null, InternalLabel.getUpdatesOpenHouseListings());
            mUpdatesDatabase.removeProperties(MAX_ITEMS_IN_SECTION, mUpdatesUserConfig.getMemberId(), false, InternalLabel.getUpdatesSavedListings());
            mUpdatesDatabase.removeProperties(MAX_ITEMS_IN_SECTION, mUpdatesUserConfig.getMemberId(), false, InternalLabel.getUpdatesRecentListings());
        }

        //do a final fetch from the database after the insert and purge
        getListingsFromDatabase(getListingsListener, incrementViewCounts, enableForceSaveDbContents,
                showProgressBar);
    }

    private void cacheListingUpdates(UpdatesResponse response,
            final GetListingsListener getListingsListener,
            final boolean incrementViewCounts, final boolean enableForceSaveDbContents,
            final boolean showProgressBar) {

        // Each null check ends with onFinishedWithoutRetrieval instead of onError.
        if (response == null) {
            getListingsListener.onFinishedWithoutRetrieval();
            return;
        }

        final Results results = response.getResults();

        // If the results are null, skip caching and return
        if (results == null) {
            getListingsListener.onFinishedWithoutRetrieval();
            return;
        }

        // The insert, the purge and the re-read run off the caller's thread. No error handler is
        // attached, so a failure in processListingResults never reaches the listener as onError.
        Completable
                .fromAction(() -> {
                    processListingResults(results, getListingsListener, incrementViewCounts,
                            enableForceSaveDbContents, showProgressBar);
                })
                .subscribeOn(Schedulers.io())
                .subscribe(); // Caching doesn't need a callback
    }

    /**
     * Starts eight database reads, a list and its date for each of four sections, and zips the
     * first value of each into one deliverListingsUpdates call. Any failure is only printed, and
     * the listener gets neither onError nor onFinishedWithoutRetrieval. A null listener skips the
     * reads entirely.
     */
    private void getListingsFromDatabase(final GetListingsListener getListingsListener,
            final boolean incrementViewCounts, final boolean saveResults, final boolean showProgressBar) {

        if (getListingsListener == null) {
            return;
        }

        final String memberId = mUpdatesUserConfig.getMemberId();

        Observable<List> recentAndFavoritesObs = Observable
                .fromCallable(() -> getFavoritesAndRecentlyViewed(memberId))
                .compose(RxTransformer.ioTransformer());

        Observable<Date> recentAndFavoritesDateObs = Observable
                .fromCallable(() -> getFavoritesAndRecentlyViewedDate(memberId))
                .compose(RxTransformer.ioTransformer());

        Observable<List> openHouseObs = Observable.fromCallable(() -> getOpenHousesListings(memberId))
                .compose(RxTransformer.ioTransformer());

        Observable<Date> openHouseDateObs = Observable.fromCallable(() -> getOpenHousesDate(memberId))
                .compose(RxTransformer.ioTransformer());

        Observable<List> pendingListingObs = Observable.fromCallable(() -> getPendingListings(memberId))
                .compose(RxTransformer.ioTransformer());

        Observable<Date> pendingListingDateObs = Observable.fromCallable(() -> getPendingListingsDate(memberId))
                .compose(RxTransformer.ioTransformer());

        Observable<List> recentlySoldListingObs = Observable.fromCallable(() -> getRecentlySoldListings(memberId))
                .compose(RxTransformer.ioTransformer());

        Observable<Date> recentlySoldListingDateObs = Observable.fromCallable(() -> getRecentlySoldDate(memberId))
                .compose(RxTransformer.ioTransformer());

        // The zip passes showProgressBar, saveResults and incrementViewCounts positionally into
        // deliverListingsUpdates' incrementViewCounts, updateSessionTime and saveResults
        // parameters.
        Observable.zip(recentAndFavoritesObs, recentAndFavoritesDateObs, openHouseObs,
                openHouseDateObs, pendingListingObs, pendingListingDateObs, recentlySoldListingObs,
                recentlySoldListingDateObs,
                (recentAndFavoritesList, recentAndFavoritesDate, openHousesList, openHouseDate,
                        pendingListingsList, pendingListingDate, recentlySoldList,
                        recentlyViewedDate) -> deliverListingsUpdates(getListingsListener, showProgressBar,
                        saveResults, incrementViewCounts, memberId, recentAndFavoritesList, recentAndFavoritesDate,
                        openHousesList, openHouseDate, pendingListingsList, pendingListingDate,
                        recentlySoldList, recentlyViewedDate)
        ).subscribe(Actions.empty(), Throwable::printStackTrace);
    }

    /**
     * Notifies the listener first, then, depending on its flags, stamps the listings session time
     * and writes the combined lists back on an io thread. The Object return only satisfies the zip
     * function.
     */
    private Object deliverListingsUpdates(final GetListingsListener getListingsListener,
            final boolean incrementViewCounts, final boolean updateSessionTime,
            final boolean saveResults, final String memberId,
            final List recentAndFavoritesList, final Date recentAndFavoritesDate,
            final List openHousesList, final Date openHouseDate,
            final List pendingListingsList, final Date pendingListingDate,
            final List recentlySoldList, final Date recentlySoldDate) {

        getListingsListener.onRetrieve(recentAndFavoritesList, recentAndFavoritesDate, openHousesList,
                openHouseDate, pendingListingsList, pendingListingDate, recentlySoldList, recentlySoldDate,
                incrementViewCounts);
        if (updateSessionTime) {
            mUpdatesUserConfig.updateListingsCurrentSessionTime();
        }

        //Ensures that results in database are the same as what is being returned.
        if (saveResults) {
            // Joins the four sections in delivery order so one saveProperties call gets every row
            // the listener was handed.
            final List<Property> allListings = new ArrayList<>(recentAndFavoritesList);
            allListings.addAll(openHousesList);
            allListings.addAll(pendingListingsList);
            allListings.addAll(recentlySoldList);

            Single.fromCallable(() -> saveListingUpdates(memberId, allListings)).subscribeOn(Schedulers.io()).subscribe();
        }

        // Observable::zip requires a return
        return null;
    }

    private Object saveListingUpdates(String memberId, List<Property> listings) throws Exception {
        mUpdatesDatabase.saveProperties(memberId, listings);
        return null;
    }

    /**
     * Favorites and recently viewed share one query over both labels, with true as the first flag
     * and no second flag or status filter.
     */
    private List getFavoritesAndRecentlyViewed(String memberId) throws Exception {
        return mUpdatesDatabase.getProperties(memberId, true,
                null, null,
                InternalLabel.getUpdatesSavedListings(), InternalLabel.getUpdatesRecentListings());
    }

    /**
     * Each date getter passes exactly its list getter's arguments, so the date describes the same
     * rows the list holds.
     */
    private Date getFavoritesAndRecentlyViewedDate(String memberId) throws Exception {
        return mUpdatesDatabase.getLastUpdateDate(memberId, true,
                null, null,
                InternalLabel.getUpdatesSavedListings(), InternalLabel.getUpdatesRecentListings());
    }

    private List getOpenHousesListings(String memberId) throws Exception {
        return mUpdatesDatabase.getProperties(memberId, null, null,
                null,
                InternalLabel.getUpdatesOpenHouseListings());
    }

    private Date getOpenHousesDate(String memberId) throws Exception {
        return mUpdatesDatabase.getLastUpdateDate(memberId, null, null,
                null,
                InternalLabel.getUpdatesOpenHouseListings());
    }

    /**
     * Pending uses false with the second flag set to true and no status, over the saved and
     * recently viewed labels.
     */
    private List getPendingListings(String memberId) throws Exception {
        return mUpdatesDatabase.getProperties(memberId, false, true,
                null,
                InternalLabel.getUpdatesSavedListings(), InternalLabel.getUpdatesRecentListings());
    }

    private Date getPendingListingsDate(String memberId) throws Exception {
        return mUpdatesDatabase.getLastUpdateDate(memberId, false, true,
                null,
                InternalLabel.getUpdatesSavedListings(), InternalLabel.getUpdatesRecentListings());
    }

    /**
     * Recently sold is filtered by the recently_sold status string over the saved and recently
     * viewed labels.
     */
    private List getRecentlySoldListings(String memberId) throws Exception {
        return mUpdatesDatabase.getProperties(memberId, false, null,
                PropertyStatus.recently_sold.toString(),
                InternalLabel.getUpdatesSavedListings(), InternalLabel.getUpdatesRecentListings());
    }

    private Date getRecentlySoldDate(String memberId) throws Exception {
        return mUpdatesDatabase.getLastUpdateDate(memberId, false, null,
                PropertyStatus.recently_sold.toString(),
                InternalLabel.getUpdatesSavedListings(), InternalLabel.getUpdatesRecentListings());
    }

    /**
     * Clears the member's updates, then trims viewport, saved and recent search updates with caps
     * of 1, MAX_SAVED_SEARCH_UPDATES (10) and MAX_RECENT_SEARCH_UPDATES (3).
     */
    private void purgeSearchUpdates() {
        mUpdatesDatabase.clearUpdates(mUpdatesUserConfig.getMemberId());

        mUpdatesDatabase.deleteSearchUpdates(1, mUpdatesUserConfig.getMemberId(),
                InternalLabel.getUpdatesViewportSearches());
        mUpdatesDatabase.deleteSearchUpdates(MAX_SAVED_SEARCH_UPDATES, mUpdatesUserConfig.getMemberId(),
                InternalLabel.getUpdatesSavedSearches());
        mUpdatesDatabase.deleteSearchUpdates(MAX_RECENT_SEARCH_UPDATES, mUpdatesUserConfig.getMemberId(),
                InternalLabel.getUpdatesRecentSearches());
    }

    public boolean isBasicallyInTestMode() {
        return mUpdatesUserConfig.isBasicallyInTestMode();
    }

    /**
     * Search counterpart of deliverListingsUpdates. It notifies first, then may stamp the searches
     * session time and save the saved and recent updates together on an io thread.
     */
    private Object deliverSearchUpdates(final GetSearchUpdatesListener getSearchUpdatesListener,
            final boolean incrementViewCounts, final boolean updateSessionTime,
            final boolean saveResults, final String memberId, final List savedSearchUpdates,
            final List recentSearchUpdates) {
        getSearchUpdatesListener.onRetrieve(savedSearchUpdates, recentSearchUpdates, incrementViewCounts);

        if (updateSessionTime) {
            mUpdatesUserConfig.updateSearchesCurrentSessionTime();
        }

        //Ensures that results in database are the same as what is being returned.
        if (saveResults) {
            final List<SearchUpdate> allSearchUpdates = new ArrayList<>(savedSearchUpdates);
            allSearchUpdates.addAll(recentSearchUpdates);

            Single.fromCallable(() -> saveSearchUpdates(memberId, allSearchUpdates)).subscribeOn(Schedulers.io()).subscribe();
        }

        // Observable::zip requires a return
        return null;
    }

    /**
     * A single-search request (singleSearchForDetails non-null) always goes to the network.
     * Otherwise, when no call is due, cached rows are delivered and the method returns without
     * calling onFinishedWithoutRetrieval.
     */
    public void getSearchUpdates(int maxSearchesToShow, final String savedSearchId,
            final ISearch singleSearchForDetails, final GetSearchUpdatesListener getSearchUpdatesListener,
            final boolean incrementViewCounts, final boolean loadCachedFirst) {

        if (singleSearchForDetails == null && !mUpdatesUserConfig.shouldMakeSearchesApiCall()) {
            getSearchesFromDatabase(getSearchUpdatesListener, incrementViewCounts, false, true);
            return;
        }

        //get the cached data first if desired (but not in test mode)
        if (loadCachedFirst && !mUpdatesUserConfig.isBasicallyInTestMode()) {
            getSearchesFromDatabase(getSearchUpdatesListener, false, false, false);
        }

        //cap the max of the number to show
        if (maxSearchesToShow > MAX_LIMIT_SEARCH_UPDATE_PROPERTIES) {
            maxSearchesToShow = MAX_LIMIT_SEARCH_UPDATE_PROPERTIES;
        }

        mUpdatesDataManager.loadUpdatedSearches(maxSearchesToShow, savedSearchId, singleSearchForDetails, new UpdatesCallback() {
            @Override
            public void onCallback(UpdatesResponse response) {
                if (response == null) {
                    onError(new NullPointerException("UpdatesResponse is null!"));
                    return;
                }

                // savedSearchId is passed in the slot named memberId. Write-back is enabled only
                // for full refreshes, when singleSearchForDetails is null.
                cacheAndPurgeSearchUpdates(response, savedSearchId, getSearchUpdatesListener,
                        incrementViewCounts, singleSearchForDetails == null, true);
            }

            @Override
            public void onError(Throwable t) {
                if (getSearchUpdatesListener != null) {
                    getSearchUpdatesListener.onError(t);
                    getSearchUpdatesListener.onFinishedWithoutRetrieval();
                }
                RealtorLog.logError("loadUpdatedSearches", t.getMessage());
            }
        });
    }

    /**
     * Synchronous database read, capped at MAX_LIMIT_SEARCH_UPDATE_PROPERTIES (200).
     */
    public SearchUpdate getSearchUpdateFromDb(ISearch search) {
        final String memberId = mUpdatesUserConfig.getMemberId();
        return mUpdatesDatabase.getSearchUpdate(memberId, search, MAX_LIMIT_SEARCH_UPDATE_PROPERTIES);
    }

    /**
     * The memberId parameter carries whatever the caller passed. getSearchUpdates passes
     * savedSearchId, and processSearchResults forwards it to cacheSearchUpdates.
     */
    private void cacheAndPurgeSearchUpdates(final UpdatesResponse response, final String memberId,
            final GetSearchUpdatesListener getSearchUpdatesListener, final boolean incrementViewCounts,
            final boolean enableForceSaveDbContents, final boolean showProgressBar) {
        if (response == null) {
            getSearchUpdatesListener.onFinishedWithoutRetrieval();
            return;
        }

        final Results results = response.getResults();

        // If the results are null, skip caching and return
        if (results == null) {
            getSearchUpdatesListener.onFinishedWithoutRetrieval();
            return;
        }

        // Like the listings path, this runs on io with no error handler, so a failure in
        // processSearchResults never reaches the listener.
        Completable
                .fromAction(() -> {
                    processSearchResults(memberId, results, getSearchUpdatesListener, incrementViewCounts,
                            enableForceSaveDbContents, showProgressBar);
                })
                .subscribeOn(Schedulers.io())
                .subscribe(); // Caching doesn't need a callback
    }

    /**
     * Insert first, then purge (skipped in test mode), then re-read, so the listener sees the
     * trimmed cache.
     */
    private void processSearchResults(String memberId, Results results, GetSearchUpdatesListener getSearchUpdatesListener, boolean incrementViewCounts, boolean enableForceSaveDbContents, boolean showProgressBar) {
        cacheSearchUpdates(memberId, results);
        if (!mUpdatesUserConfig.isBasicallyInTestMode()) {
            purgeSearchUpdates();
        }

        //do a final fetch from the database after the insert and purge
        getSearchesFromDatabase(getSearchUpdatesListener, incrementViewCounts,
                enableForceSaveDbContents, showProgressBar);
    }

    /**
     * Saved search updates are inserted with the memberId argument as their prevSearchHash.
     * Viewport entries are taken out of the recent list one at a time and stored under the
     * viewport label, and the remaining recent entries are stored under the recent label, both
     * with a null prevSearchHash.
     */
    private void cacheSearchUpdates(final String memberId, Results results) {
        List<SearchUpdate> savedSearchUpdates = results.getSavedSearch();
        List<SearchUpdate> recentSearchUpdates = results.getRecentSearch();

        if (savedSearchUpdates != null) {
            for (SearchUpdate savedSearchUpdate : savedSearchUpdates) {
                fixMapiResourceType(savedSearchUpdate);
            }
            insertSearches(savedSearchUpdates, memberId, InternalLabel.getUpdatesSavedSearches());
        }

        if (recentSearchUpdates != null) {
            for (SearchUpdate recentSearchUpdate : recentSearchUpdates) {
                fixMapiResourceType(recentSearchUpdate);
            }

            // The iterator removes viewport entries from the response's own list, so that list
            // must be modifiable. Each recent entry is assumed to carry a recent search.
            Iterator<SearchUpdate> iterator = recentSearchUpdates.iterator();
            while (iterator.hasNext()) {
                SearchUpdate searchUpdate = iterator.next();
                if (searchUpdate.getRecentSearch().isViewportSearch()) {
                    insertSearches(Collections.singletonList(searchUpdate), null,
                            InternalLabel.getUpdatesViewportSearches());
                    iterator.remove();
                }
            }

            // Runs after the viewport entries are removed. For example, four recent entries with
            // one viewport entry give three rows under the recent label.
            insertSearches(recentSearchUpdates, null, InternalLabel.getUpdatesRecentSearches());
        }
    }

    private Object saveSearchUpdates(String memberId, List savedSearchUpdates)
            throws Exception {
        mUpdatesDatabase.saveSearchUpdates(memberId, savedSearchUpdates);
        return null;
    }

    /**
     * Zips the saved and recent reads into one deliverSearchUpdates call. Errors are printed and
     * logged but not sent to the listener.
     */
    private void getSearchesFromDatabase(final GetSearchUpdatesListener getSearchUpdatesListener,
            final boolean incrementViewCounts, final boolean saveResults,
            final boolean showProgressBar) {

        if (getSearchUpdatesListener == null) {
            return;
        }

        final String memberId = mUpdatesUserConfig.getMemberId();

        final Observable<List> savedObs = Observable
                .fromCallable(() ->
                        getSavedSearchUpdates(memberId))
                .compose(RxTransformer.ioTransformer());

        final Observable<List> recentObs = Observable
                .fromCallable(() ->
                        getRecentSearchUpdates(memberId))
                .compose(RxTransformer.ioTransformer());

        // As with listings, the boolean arguments bind by position to deliverSearchUpdates'
        // incrementViewCounts, updateSessionTime and saveResults parameters.
        Observable.zip(savedObs, recentObs,
                (savedList, recentList) -> deliverSearchUpdates(getSearchUpdatesListener,
                        showProgressBar, saveResults, incrementViewCounts, memberId,
                        savedList, recentList))
                .subscribe(Actions.empty(), throwable -> {
                    throwable.printStackTrace();
                    RealtorLog.logError("getSearchesFromDatabase", throwable.getMessage());
                });
    }

    private List getSavedSearchUpdates(String memberId) throws Exception {
        // MAX_SAVED_SEARCH_UPDATES (10) is passed both before and after the label array.
        return mUpdatesDatabase.getSearchUpdates(memberId,
                MAX_SAVED_SEARCH_UPDATES, new Label[]{InternalLabel.getUpdatesSavedSearches()},
                MAX_SAVED_SEARCH_UPDATES);
    }

    private List getRecentSearchUpdates(String memberId) throws Exception {
        // The first MAX_RECENT_SEARCH_UPDATES (3) recent and viewport entries, with up to 10
        // listings each, excluding entries labelled as saved searches.
        return mUpdatesDatabase.getSearchUpdatesPage(memberId, MAX_RECENT_SEARCH_UPDATES_BEFORE_FILTERING,
                new Label[]{InternalLabel.getUpdatesRecentSearches(),
                        InternalLabel.getUpdatesViewportSearches()},
                new Label[]{InternalLabel.getUpdatesSavedSearches()},
                0, MAX_RECENT_SEARCH_UPDATES);
    }

    /**
     * Skips null or empty lists, so no database call is made for nothing.
     */
    private void insertSearches(List searchUpdates, String prevSearchHash, Label label) {
        if (searchUpdates == null || searchUpdates.isEmpty()) {
            return;
        }

        mUpdatesDatabase.insertSearchUpdates(
                mUpdatesUserConfig.getMemberId(),
                prevSearchHash, label,
                (com.belvelix.realtor_core.javalib.model.domain.updates.get.SearchUpdate[]) searchUpdates
                        .toArray(new com.belvelix.realtor_core.javalib.model.domain.updates.get.SearchUpdate[0])
        );
    }

    /**
     * Newest last-run date first, then newest first-run date to break ties. If either search or
     * either date is null, that step leaves the pair as equal. For example, when last-run dates
     * match, the search first run later sorts ahead.
     */
    private Comparator<Search> getMostRecentSearchComparator() {
        return (lhs, rhs) -> {
            int returnValue = 0;
            if (lhs != null && rhs != null) {
                if (lhs.getLastRunDate() != null && rhs.getLastRunDate() != null) {
                    // Multiplying by -1 reverses the natural ascending Date order.
                    returnValue = lhs.getLastRunDate().compareTo(rhs.getLastRunDate()) * -1;
                }

                if (returnValue == 0) {
                    if (lhs.getFirstRunDate() != null && rhs.getFirstRunDate() != null) {
                        returnValue = lhs.getFirstRunDate().compareTo(rhs.getFirstRunDate()) * -1;
                    }
                }
            }

            return returnValue;
        };
    }

    //copies the mapi resource type into the query's property status
    private void fixMapiResourceType(SearchUpdate searchUpdate) {
        // Prefers the recent search here, while the SearchUpdate overload of returnSrpItem prefers
        // the saved one.
        Search search = (searchUpdate.getRecentSearch() != null) ? searchUpdate.getRecentSearch()
                : searchUpdate.getSavedSearch();
        if (search.getQuery() != null && search.mapi_resource_type != null) {
            search.getQuery().prop_status = search.mapi_resource_type;
        }
    }

    /**
     * Keeps the first entry for each non-empty city-state and removes later repeats in place.
     * Entries with an empty key are always kept. For example, keys A, B, A and an empty one become
     * A, B and the empty one. It runs before sorting, so the entry kept is the first in load
     * order.
     */
    private void filterDuplicatedLocations(List<Search> list) {
        Set<String> uniqueLocations = new HashSet<>();

        Iterator<Search> iterator = list.iterator();
        while (iterator.hasNext()) {
            String key = iterator.next().getCityState();
            if (Strings.isEmpty(key)) {
                continue;
            }

            if(uniqueLocations.contains(key)) {
                //duplicate so remove it
                iterator.remove();
            } else {
                uniqueLocations.add(key);
            }
        }
    }

    public int getBudgetPayment() {
        return mUpdatesUserConfig.getBudgetPayment();
    }

    public void setBudgetPayment(int monthlyPayment) {
        mUpdatesUserConfig.setBudgetPayment(monthlyPayment);
    }

    /**
     * Converts each RealtyEntity in response order, keeping the order.
     */
    private List<Property> getPropertiesFromSearchResponse(SearchResponse searchResponse) {
        List<Property> propertyEntities = new LinkedList<>();
        for (RealtyEntity searchEntity : searchResponse.getListings()) {
            propertyEntities.add(Property.realtyEntityToProperty(searchEntity));
        }
        return propertyEntities;
    }

    /**
     * Forwards the payload only when the response has a result. A response with a null result
     * produces no callback.
     */
    public void getMaxPriceByMonthlyPayment(String maxPriceExpression,
                                            int monthlyPayment,
                                            final GetPriceFromMonthlyPaymentListener getPriceFromMonthlyPaymentListener){
        mUpdatesDataManager.loadMaxPriceByMonthlyPayment(maxPriceExpression, monthlyPayment, new UpdatesBudgetCallback() {
            @Override
            public void onError(Throwable e) {
                getPriceFromMonthlyPaymentListener.onError(e);
            }

            @Override
            public void onResponse(MaxPriceByMonthlyPaymentResponse maxPriceByMonthlyPaymentResponse) {
                if(maxPriceByMonthlyPaymentResponse.getResult() != null){
                    getPriceFromMonthlyPaymentListener.onRetrieve(maxPriceByMonthlyPaymentResponse.getResult().getPayload());
                }
            }
        });
    }

    /**
     * True only when the recently viewed store is empty, the legacy saved store has no favorites,
     * and the database reports updates for the member. The Hestia store is not consulted.
     */
    public boolean isNewUser(){
        PropertyIndex[] propertyIndices =  mRecentListingsStore.getRecentlyViewedAsArray();

        Set<PropertyIndex> favoritePropertyIndexes = mLegacySavedListingStore.getFavoritePropertyIndexes();
        return (propertyIndices == null || propertyIndices.length == 0) && (favoritePropertyIndexes == null || favoritePropertyIndexes.isEmpty())
                        && mUpdatesDatabase.hasUpdates(mUpdatesUserConfig.getMemberId());
    }
}
