/*
 * Gathers the inputs for the updates screens and turns them into gateway calls whose result or
 * error goes to a callback. The inputs are the member id, last-session times, recent or saved
 * searches, recently viewed listing ids and the device location. Each public load method builds an
 * Rx chain, composes it with RxTransformer.ioTransformer(), and adds the Subscription to one
 * CompositeSubscription, which onDestroy clears. Update requests zip several single-item
 * observables with a function that makes a blocking gateway call, so each request fires once,
 * after every input has emitted. Location flows geocode the coordinates first, then either search
 * for nearby listings or hand the geocode back as it is.
 */
package com.belvelix.realtor.updates.util;

import android.location.Location;
import android.text.TextUtils;

import com.belvelix.androidlib.delegation.IRecentListingsStore;
import com.belvelix.androidlib.delegation.IRecentSearchManager;
import com.belvelix.androidlib.delegation.ISavedSearchManager;
import com.belvelix.androidlib.rx.RxTransformer;
import com.belvelix.realtor.updates.UpdatesContract;
import com.belvelix.realtor.updates.UpdatesUserConfig;
import com.belvelix.realtor.updates.callback.UpdatesBudgetCallback;
import com.belvelix.realtor.updates.callback.UpdatesCallback;
import com.belvelix.realtor.updates.callback.UpdatesLocationCallback;
import com.belvelix.realtor.updates.callback.UpdatesSearchNearbyListingsCallback;
import com.belvelix.realtor.updates.callback.UpdatesSearchesCallback;
import com.belvelix.realtor_core.androidlib.util.RealtorLog;
import com.belvelix.realtor_core.javalib.model.ISearch;
import com.belvelix.realtor_core.javalib.model.domain.LatLong;
import com.belvelix.realtor_core.javalib.model.domain.LocationQueryResponse;
import com.belvelix.realtor_core.javalib.model.domain.SearchFilter;
import com.belvelix.realtor_core.javalib.model.domain.SearchFilterBuilder;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex;
import com.belvelix.realtor_core.javalib.model.domain.updates.get.UpdatesResponse;
import com.belvelix.realtor_core.javalib.model.domain.updates.post.Properties;
import com.belvelix.realtor_core.javalib.model.domain.updates.post.RecentSearches;
import com.belvelix.realtor_core.javalib.model.domain.updates.post.SavedSearches;
import com.belvelix.realtor_core.javalib.model.responses.GeoLocation;
import com.belvelix.realtor_core.javalib.model.responses.LatLongGeometry;
import com.belvelix.realtor_core.javalib.model.responses.LocationGeoResponse;
import com.belvelix.realtor_core.javalib.search.SearchManager;
import com.belvelix.realtor_core.javalib.search.SrpPathProcessors;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;
import com.belvelix.realtor_core.utils.Strings;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import rx.Observable;
import rx.Subscription;
import rx.exceptions.Exceptions;
import rx.functions.Func1;
import rx.functions.Func3;
import rx.functions.Func6;
import rx.subscriptions.CompositeSubscription;

public class UpdatesDataManager implements UpdatesContract.RxAndroidLifecycle {
    private static final float LOCATION_SEARCH_RADIUS_METRES = 5000;
    private static final String API_SEARCH_TYPE_SAVED = "saved_search";// search type if is for saved search
    private static final String API_SEARCH_TYPE_RECENT = "recent_search"; // search type if is not for saved search

    /**
     * Result limit used by both nearby-listing search branches.
     */
    private static final int MAX_LISTINGS_TO_RETRIEVE = 10;

    private UpdatesUserConfig mUpdatesUserConfig;
    private IAwsMapiGateway mAwsMapiGateway;
    private SearchManager mSearchManager;
    private ISavedSearchManager mSavedSearchManager;
    private IRecentSearchManager mRecentSearchManager;
    /**
     * Holds every Subscription started by the load methods so that onDestroy can stop them
     * together.
     */
    private final CompositeSubscription compositeSubscription;
    /**
     * Cap on how many entries are read from the recent listings store for the non-demo recently
     * viewed request.
     */
    private static final int MAX_RECENTLY_VIEWED_LISTINGS = 100;
    private IRecentListingsStore mRecentListingsStore;

    public UpdatesDataManager(UpdatesUserConfig updatesUserConfig, IAwsMapiGateway awsMapiGateway,
                              ISavedSearchManager savedSearchManager, IRecentSearchManager iRecentSearchManager,
                              SearchManager searchManager, IRecentListingsStore recentListingsStore) {
        compositeSubscription = new CompositeSubscription();
        mUpdatesUserConfig = updatesUserConfig;
        mAwsMapiGateway = awsMapiGateway;
        mSavedSearchManager = savedSearchManager;
        mRecentSearchManager = iRecentSearchManager;
        mSearchManager = searchManager;
        mRecentListingsStore = recentListingsStore;
    }

    @Override
    public void onDestroy() {
        // clear() unsubscribes and drops the held subscriptions but leaves the container open,
        // unlike unsubscribe(), so loads started after onDestroy are still tracked.
        if (!compositeSubscription.isUnsubscribed()) {
            compositeSubscription.clear();
        }
    }

    public void loadRecentSearches(final UpdatesSearchesCallback updatesSearchesCallback) {
        // Only converts the locally stored recent searches into a RecentSearches payload; no
        // gateway call is made here.
        Subscription s = getSearchesObservable(getRecentSearches())
                .compose(RxTransformer.ioTransformer())
                .subscribe(recentSearches -> {
                    updatesSearchesCallback.onCallback(recentSearches.getRecentSearchList());
                }, updatesSearchesCallback::onError);
        compositeSubscription.add(s);
    }

    public void loadSavedSearches(final UpdatesSearchesCallback updatesSearchesCallback) {
        // Converts locally stored saved searches only; no gateway call is made here.
        Subscription s = getSavedSearchesObservable()
                .compose(RxTransformer.ioTransformer())
                .subscribe(recentSearches -> {
                    updatesSearchesCallback.onCallback(recentSearches.getSavedSearchList());
                }, updatesSearchesCallback::onError);
        compositeSubscription.add(s);
    }

    /**
     * Requests updates for searches. A savedSearchId marks the request as saved and a lone search
     * marks it as recent; with neither, the type stays null and all recent searches are sent.
     */
    public void loadUpdatedSearches(int maxListings,
                                    final String savedSearchId,
                                    ISearch search,
                                    final UpdatesCallback updatesCallback) {

        String searchType = null;// saved search if an id is given, recent search if a search is given, null otherwise
        List<? extends ISearch> searches;
        // The id is checked first, so with both an id and a search the type is saved_search while
        // the payload still holds only that one search.
        if (!TextUtils.isEmpty(savedSearchId)) {
            searchType = API_SEARCH_TYPE_SAVED;
        } else if (search != null) {
            searchType = API_SEARCH_TYPE_RECENT;
        }

        // A given search is sent alone; otherwise the recent searches are read now, on the calling
        // thread, not when the chain is subscribed.
        if (search != null) {
            searches = Collections.singletonList(search);
        } else {
            searches = getRecentSearches();
        }

        // zip waits for one item from each of the six sources and then calls
        // fetchSavedSearchUpdates with them in this order, which must match the Func6 parameter
        // order; each source emits once, so one request is made.
        Subscription s = Observable.zip(
                memberIdObservable(),
                lastOpenedSearchesDateObservable(),
                Observable.just(maxListings),
                Observable.just(searchType),
                Observable.just(savedSearchId),
                getSearchesObservable(searches),
                updatesForSavedSearchesObservable()
        ).compose(RxTransformer.ioTransformer())
                .subscribe(updatesCallback::onCallback, updatesCallback::onError);
        compositeSubscription.add(s);
    }

    /**
     * Sends the member id, the last listings session time and the recently viewed ids, grouped as
     * for_sale and for_rent, to the favorites-or-recently-viewed updates call. Demo mode reads the
     * ids from the user config instead of the local store.
     */
    public void loadUpdatedFavoritesOrRecentlyViewed(UpdatesCallback listingsCallback) {
        Observable<Properties> recentViewed;
        if (mUpdatesUserConfig.isDemoEnabled()) {
            recentViewed = demoRecentlyViewedObservable();
        } else {
            recentViewed = localRecentlyViewedObservable();
        }
        // Same zip pattern with four inputs: the Func3 receives memberId, the date and Properties
        // in this order.
        Subscription s = Observable.zip(
                memberIdObservable(),
                lastOpenedListingsDateObservable(),
                recentViewed,
                updatesForFavoritesOrRecentlyViewedObservable()
        ).compose(RxTransformer.ioTransformer())
                .subscribe(listingsCallback::onCallback, listingsCallback::onError);
        compositeSubscription.add(s);
    }

    /**
     * Geocodes the device coordinates; handleGeocodeResponse then starts a second subscription for
     * the listing search, which is also added to compositeSubscription.
     */
    public void loadNearbyListings(
            Location location,
            final UpdatesSearchNearbyListingsCallback updatesSearchNearbyListingsCallback) {
        final LatLong latLong = new LatLong(location.getLatitude(), location.getLongitude());
        Subscription listingNearbyObservable =
                mAwsMapiGateway.geocode(latLong.toString())
                        .compose(RxTransformer.ioTransformer())
                        .subscribe(geoResponse -> handleGeocodeResponse(updatesSearchNearbyListingsCallback, geoResponse), updatesSearchNearbyListingsCallback::onError);
        compositeSubscription.add(listingNearbyObservable);
    }

    /**
     * Reduces each Long array from the user config into one ArrayList and wraps it as a Property
     * with status for_sale or for_rent; zipWith then pairs the two Properties into one object.
     */
    private Observable<Properties> demoRecentlyViewedObservable() {
        Long[] forSaleForSale = mUpdatesUserConfig.getRecentlyViewedForSaleForSale();
        Long[] forSaleForRent = mUpdatesUserConfig.getRecentlyViewedForSaleForRent();

        // reduce with a seed emits once even for an empty array, so each side always yields a
        // Property and zipWith always produces one Properties.
        final Observable<Properties.Property> forSaleForSaleObservable = Observable.from(forSaleForSale)
                .reduce(new ArrayList<Long>(), SaleRecentlyViewedIdCollector.INSTANCE)
                .map((Func1<ArrayList<Long>, Properties.Property>) arrayList -> new Properties.Property()
                        .withStatus("for_sale")
                        .withRecentlyViewed(arrayList));
        final Observable<Properties.Property> forSaleForRentObservable = Observable.from(forSaleForRent)
                .reduce(new ArrayList<Long>(), RentRecentlyViewedIdCollector.INSTANCE)
                .map((Func1<ArrayList<Long>, Properties.Property>) arrayList -> new Properties.Property()
                        .withStatus("for_rent")
                        .withRecentlyViewed(arrayList));
        return forSaleForSaleObservable
                .zipWith(forSaleForRentObservable,
                        Properties::new);
    }

    /**
     * Reads up to MAX_RECENTLY_VIEWED_LISTINGS entries and scans them twice, once per status,
     * dropping any entry with another status or an empty property id.
     */
    private Observable<Properties> localRecentlyViewedObservable() {
        PropertyIndex[] databaseModels = mRecentListingsStore.getRecentlyViewedAsArray(MAX_RECENTLY_VIEWED_LISTINGS);
        // For example, the entries (for_sale, "12"), (for_rent, "34") and (for_sale, "") give
        // for_sale [12] and for_rent [34].
        final Observable<Properties.Property> forSaleForSaleObservable = Observable.from(databaseModels)
                .filter(propertyIndex -> PropertyStatus.for_sale == propertyIndex.getPropertyStatus() && !TextUtils.isEmpty(propertyIndex.getPropertyId()))
                .reduce(new ArrayList<Long>(), SaleRecentlyViewedIndexCollector.INSTANCE)
                .map((Func1<ArrayList<Long>, Properties.Property>) arrayList -> new Properties.Property()
                        .withStatus("for_sale")
                        .withRecentlyViewed(arrayList));
        final Observable<Properties.Property> forSaleForRentObservable = Observable.from(databaseModels)
                .filter(propertyIndex -> PropertyStatus.for_rent == propertyIndex.getPropertyStatus() && !TextUtils.isEmpty(propertyIndex.getPropertyId()))
                .reduce(new ArrayList<Long>(), RentRecentlyViewedIndexCollector.INSTANCE)
                .map((Func1<ArrayList<Long>, Properties.Property>) arrayList -> new Properties.Property()
                        .withStatus("for_rent")
                        .withRecentlyViewed(arrayList));

        return forSaleForSaleObservable
                .zipWith(forSaleForRentObservable,
                        (forSale, forRent) -> new Properties(forSale, forRent));
    }

    /**
     * Bridges the geocode result to the search step, passing the arguments in the order the other
     * method takes them.
     */
    private void handleGeocodeResponse(UpdatesSearchNearbyListingsCallback updatesSearchNearbyListingsCallback, LocationGeoResponse locationGeoResponse) {
        loadNearbyListingsWithGeoLocation(locationGeoResponse, updatesSearchNearbyListingsCallback);
    }

    public void loadMaxPriceByMonthlyPayment(
            final String postalCode,
            final int monthlyPayment, UpdatesBudgetCallback UpdatesBudgetCallback) {
        loadMaxPriceOnLocationParsed(postalCode, monthlyPayment, UpdatesBudgetCallback);
    }

    private void loadMaxPriceOnLocationParsed(final String postalCode,
                                              final int monthlyPayment, final UpdatesBudgetCallback
                                                      UpdatesBudgetCallback) {
        // An empty postal code returns before any call, so the callback is never invoked.
        if (Strings.isEmpty(postalCode)) {
            return;
        }
        Subscription s = mAwsMapiGateway.getMaxPriceByMonthlyPayment(monthlyPayment, postalCode,
                null, null, false)
                .compose(RxTransformer.ioTransformer())
                .subscribe(UpdatesBudgetCallback::onResponse, UpdatesBudgetCallback::onError);
        compositeSubscription.add(s);
    }

    /**
     * Geocodes the location and gives the raw LocationGeoResponse to the callback without running
     * a search, unlike loadNearbyListings.
     */
    public void parseUserLocation(Location location, final UpdatesLocationCallback updatesLocationCallback) {
        final LatLong latLong = new LatLong(location.getLatitude(), location.getLongitude());
        Subscription s = mAwsMapiGateway.geocode(latLong.toString())
                .compose(RxTransformer.ioTransformer())
                .subscribe(updatesLocationCallback::onCallback, updatesLocationCallback::onError);
        compositeSubscription.add(s);
    }

    /**
     * The lookup runs only when the returned Observable is subscribed, and that subscription is
     * not added to compositeSubscription.
     */
    public Observable<LatLongGeometry> getLatLngGeometry(final String postalCode) {
        return Observable.fromCallable(() -> queryLatLongGeometry(postalCode));
    }

    private LatLongGeometry queryLatLongGeometry(String postalCode) throws Exception {
        // Blocking Retrofit execute(), always queried with for_sale status and the flag true. A
        // null body yields null, and an IOException reaches the subscriber as onError through
        // fromCallable.
        Call<LocationQueryResponse> call = mAwsMapiGateway.locationQuery(postalCode, PropertyStatus.for_sale.toString(), true);
        LocationQueryResponse response = call.execute().body();
        if (response == null) {
            return null;
        } else {
            return response.search_boundaries.getFirstLatLongGeometry();
        }
    }

    /**
     * Does nothing when the response or its geocode is null, so the callback then receives neither
     * a result nor an error.
     */
    private void loadNearbyListingsWithGeoLocation(LocationGeoResponse locationGeoResponse, UpdatesSearchNearbyListingsCallback updatesSearchProcessedCallback) {
        if (locationGeoResponse != null && locationGeoResponse.geocode != null) {
            GeoLocation geoLocation = locationGeoResponse.geocode;
            String city = geoLocation.getCity();
            String stateCode = geoLocation.getStateCode();
            String county = geoLocation.getCounty();
            String postalCode = geoLocation.getPostalCode();

            SearchFilterBuilder searchFilterBuilder = new SearchFilterBuilder();
            SearchFilter searchFilter;
            // With no city, county or postal code, falls back to a 20-mile radius search around
            // the geocoded point; otherwise it searches by the named place.
            if (Strings.isEmpty(city)
                    && Strings.isEmpty(county)
                    && Strings.isEmpty(postalCode)) {
                // For example, latitude 40.5 and longitude -74.1 give the location string
                // "40.5,-74.1".
                String latLong = geoLocation.getLatitude() + "," + geoLocation.getLongitude();
                float searchRadiusMiles = 20;
                searchFilter = searchFilterBuilder
                        .setLocation(latLong)
                        .setRadius(searchRadiusMiles)
                        .setLimit(MAX_LISTINGS_TO_RETRIEVE)
                        .build();
            } else {
                searchFilter = searchFilterBuilder
                        .setCity(city)
                        .setCounty(county)
                        .setState(stateCode)
                        .setPostalCode(postalCode)
                        .setNewYorkExperience(SrpPathProcessors.isNewYorkSearch(searchFilterBuilder))
                        .setLimit(MAX_LISTINGS_TO_RETRIEVE)
                        .build();
            }
            // When Strings.isNonEmpty passes for city and stateCode, the label is "city,
            // stateCode", for example "Austin, TX"; otherwise the callback receives null.
            final String finalCity = Strings.isNonEmpty(city, stateCode) ? city + ", " + stateCode : null;
            Subscription s = mSearchManager.performSearchAndReturnSearchResponse(searchFilter)
                    .compose(RxTransformer.ioTransformer())
                    .subscribe(searchResponse -> updatesSearchProcessedCallback.onCallback(searchResponse, finalCity), updatesSearchProcessedCallback::onError);
            compositeSubscription.add(s);
        }
    }

    /**
     * Reads the member id at call time; a null id is still emitted and is rejected later inside
     * the fetch methods.
     */
    public Observable<String> memberIdObservable() {
        return Observable.just(mUpdatesUserConfig.getMemberId());
    }

    /**
     * Logs the message under the tag, then throws e, so it never returns normally.
     */
    private UpdatesResponse throwUp(String tag, String message, RuntimeException e) {
        RealtorLog.logError(tag, message);
        throw e;
    }

    /**
     * Runs as the zip combiner, so any exception thrown here reaches the subscriber's onError.
     */
    private UpdatesResponse fetchFavoritesOrRecentlyViewedUpdates(String memberId,
                                                                  String dateTime, Properties properties) {
        try {
            // A null member id is turned into an exception so the request is never sent without
            // one.
            if (memberId == null) {
                throw new NullPointerException("memberId is null!");
            }

            Call<UpdatesResponse> call = mAwsMapiGateway.getUpdatesForFavoritesOrRecentlyViewed(memberId, dateTime, properties);
            // Blocking execute(); for an unsuccessful HTTP response Retrofit gives a null body,
            // which is passed on as the result.
            return call.execute().body();
        } catch (IOException e) {
            e.printStackTrace();
            // Exceptions.propagate throws at once, wrapping the checked IOException in a
            // RuntimeException so it can leave the Func3.
            throwUp("getUpdatesFavoritesOrRecentlyViewed", e.getMessage(), Exceptions.propagate(e));
        } catch (NullPointerException e) {
            // propagate rethrows a RuntimeException such as this one unchanged.
            throwUp("getUpdatesFavoritesOrRecentlyViewed", e.getMessage(), Exceptions.propagate(e));
        }
        return null;
    }

    /**
     * Uses the same null check and rethrow handling as the favorites fetch, here with all six
     * zipped inputs of the saved-search updates call.
     */
    private UpdatesResponse fetchSavedSearchUpdates(String memberId, String
            lastSessionDateTime, Integer maxListings, String
                                                            searchType, String savedSearchId, RecentSearches recentSearches) {
        try {
            if (memberId == null) {
                throw new NullPointerException("memberId is null!");
            }

            Call<UpdatesResponse> call = mAwsMapiGateway.getUpdatesForSavedSearches(memberId, lastSessionDateTime, maxListings, searchType, savedSearchId, recentSearches);
            return call.execute().body();
        } catch (IOException e) {
            e.printStackTrace();
            throwUp("getUpdatesForSaved", e.getMessage(), Exceptions.propagate(e));
        } catch (NullPointerException e) {
            throwUp("getUpdatesForSaved", e.getMessage(), Exceptions.propagate(e));
        }
        return null;
    }

    /**
     * Read when the load method runs, not when the chain is subscribed.
     */
    private Observable<String> lastOpenedListingsDateObservable() {
        return Observable.just(mUpdatesUserConfig.getListingsLastSessionTime());
    }

    /**
     * Read when the load method runs, not when the chain is subscribed.
     */
    private Observable<String> lastOpenedSearchesDateObservable() {
        return Observable.just(mUpdatesUserConfig.getSearchesLastSessionTime());
    }

    /**
     * Returns the zip combiner; the network call happens inside it each time zip fires.
     */
    private Func3<String, String, Properties, UpdatesResponse> updatesForFavoritesOrRecentlyViewedObservable() {
        return this::fetchFavoritesOrRecentlyViewedUpdates;
    }

    private Func6<String, String, Integer, String, String, RecentSearches, UpdatesResponse> updatesForSavedSearchesObservable() {
        return this::fetchSavedSearchUpdates;
    }

    /**
     * toList emits an empty list for empty input, so zip still fires with an empty RecentSearches.
     */
    private Observable<RecentSearches> getSearchesObservable(List<? extends ISearch> isSearch) {
        return Observable
                .from(isSearch)
                .toList()
                .map(UpdatesRequestConverter::fromRecentSearches);
    }

    public List<? extends ISearch> getRecentSearches() {
        return this.mRecentSearchManager.getRecentSearchesForUpdates();
    }

    private Observable<SavedSearches> getSavedSearchesObservable() {
        List<? extends ISearch> isSearch = getSavedSearches();
        // A null list becomes an empty Observable, so loadSavedSearches delivers nothing; an empty
        // list still yields one SavedSearches.
        if (isSearch == null) {
            return Observable.empty();
        } else {
            return Observable
                    .from(isSearch)
                    .toList()
                    .map(UpdatesRequestConverter::fromSavedSearches);
        }
    }

    public List<? extends ISearch> getSavedSearches() {
        return mSavedSearchManager.getSavedSearches();
    }
}
