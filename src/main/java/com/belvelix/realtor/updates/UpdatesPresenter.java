/*
 * Drives the updates feed. It loads listing updates (price reduced, open houses, pending or
 * contingent, sold), saved and recent search updates, nearby homes and a fixed list of cities, and
 * sends each group to the view as a section with its own listeners. Every loaded group is copied
 * into updatesInfoMap, which getUpdatesOutState returns and loadUpdates(Serializable) reads back
 * to redraw sections without reloading. The listing load and the search load each raise a finished
 * flag, and showAdditionalData passes both flags to UpdatesLogicManager to decide whether to check
 * the section count and request location permission. Clicks, section views and row scrolls are
 * reported through AnalyticEventBuilder, and navigation goes to a weakly held container.
 */
package com.belvelix.realtor.updates;

import android.location.Location;

import androidx.recyclerview.widget.RecyclerView;

import com.belvelix.androidlib.config.FirebaseRemoteConfigDelegate;
import com.belvelix.androidlib.repository.Event;
import com.belvelix.androidlib.repository.IEventRepository;
import com.belvelix.androidlib.repository.NavigateToSavedListings;
import com.belvelix.androidlib.repository.ObservationLocation;
import com.belvelix.androidlib.search.views.RealEstateListingView;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.realtor.updates.data.UpdatesRepository;
import com.belvelix.realtor.updates.enums.City;
import com.belvelix.realtor.updates.enums.SectionType;
import com.belvelix.realtor.updates.listings.adapter.UpdatesListingsAdapter;
import com.belvelix.realtor.updates.listings.adapter.UpdatesPopularCityAdapter;
import com.belvelix.realtor.updates.view.UpdatesSearchCardView;
import com.belvelix.realtor_core.androidlib.util.RealtorLog;
import com.belvelix.realtor_core.javalib.model.domain.updates.get.Property;
import com.belvelix.realtor_core.javalib.model.domain.updates.get.Search;
import com.belvelix.realtor_core.javalib.model.domain.updates.get.SearchUpdate;
import com.belvelix.realtor_core.javalib.model.responses.FavoriteListingResponse;
import com.belvelix.realtor_core.javalib.mvp.AbstractPresenter;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor_core.network.moveanalytictracking.ClickPosition;
import com.belvelix.realtor_core.network.moveanalytictracking.PageType;
import com.belvelix.realtor_core.network.moveanalytictracking.SiteSection;
import com.belvelix.realtor_core.settings.variants.IFirebaseRemoteConfigDelegate;
import com.belvelix.realtor_core.utils.Strings;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class UpdatesPresenter extends AbstractPresenter<UpdatesContract.View> implements UpdatesContract.Presenter {
    /**
     * Keys into updatesInfoMap. Each listing group has a list key and a latest-date key.
     * loadListingUpdates writes all eight of them together, so loadUpdates(Serializable) tests
     * only priceReducedKey before reading the rest.
     */
    private static final String recentSearchUpdatesKey = "recentSearchUpdatesKey";
    private static final String savedSearchesKey = "savedSearchesKey";
    private static final String nowSoldKey = "nowSoldKey";
    private static final String nowSoldLatestDateKey = "nowSoldLatestDate";
    private static final String nowPendingContingentKey = "nowPendingContingent";
    private static final String nowPendingContingentLatestDateKey = "nowPendingContingentLatestDate";
    private static final String openHousesKey = "openHouses";
    private static final String openHousesLatestDateKey = "openHousesLatestDate";
    private static final String priceReducedKey = "priceReduced";
    private static final String priceReducedLatestDateKey = "priceReducedLatestDate";
    /**
     * Read by dispatchSeeMoreClick, which expects an ArrayList of Search under this key.
     */
    private static final String LAST_SAVED_OR_RECENT_SEARCHES_KEY = "LAST_SAVED_OR_RECENT_SEARCHES_KEY";
    /**
     * homes_around_you_key holds the display address and homes_around_you_value holds the nearby
     * listings, both written by loadHomesAroundYou; loadUpdates(Serializable) reads neither.
     */
    private static final String homes_around_you_key = "homes_around_you_key";
    private static final String homes_around_you_value = "homes_around_you_value";
    /**
     * populateHomesInCities stores the city list under this key, not nearby listings.
     */
    private static final String homesAroundYouKey = "homesAroundYou";

    private UpdatesRepository mUpdatesRepository;
    /**
     * Decides which load path runs (new or existing user), whether a listing group is shown, and
     * whether too few sections are on screen; it is built from the constructor's mock flag.
     */
    private final UpdatesLogicManager mUpdatesLogicManager;
    private RealEstateListingView.SavedListingAdapter mSavedListingAdapter;
    private UpdatesSearchCardView.SavedSearchAdapter mSavedSearchAdapter;
    private IEventRepository mEventRepository;
    private List<SectionType> mVisibleSections;
    /**
     * The container and the budget view are held weakly. withContainer reads the container through
     * get() on every call, so once the container is collected, navigation calls become no-ops.
     */
    private WeakReference<UpdatesContract.Container> mContainerWR;
    private WeakReference<UpdatesBudgetContract.View> mBudgetViewWR;

    /**
     * Restorable state. Each successful load stores ArrayList copies of its lists and its dates
     * here, because ArrayList and Date are Serializable and a plain List is not declared so.
     * loadUpdates(Serializable) replaces the whole map with the one it is given.
     */
    private HashMap<String, Serializable> updatesInfoMap = new HashMap<>();
    private IFirebaseRemoteConfigDelegate config = new FirebaseRemoteConfigDelegate();

    /**
     * Set false when a load starts and true on an error or on a finish without retrieval. On
     * retrieval it takes the coldStart value, so a retrieval with coldStart false leaves the load
     * counted as unfinished. showAdditionalData passes both flags to the logic manager.
     */
    private boolean listingsApiProcessFinished;
    private boolean searchesApiProcessFinished;
    /**
     * True once a coldStart search result has been shown in the current load; loadSearchesUpdates
     * uses it to drop later results whose coldStart is false.
     */
    private boolean searchesFromNetworkShown;
    /**
     * Collects the three-second toast-dismiss timers started by the callbacks from
     * bindUpdatesCallbacks.
     */
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    /**
     * shouldLoadMockListings only reaches UpdatesLogicManager. The container and the budget view
     * are wrapped in weak references; the other collaborators are held strongly.
     */
    public UpdatesPresenter(boolean shouldLoadMockListings, UpdatesContract.View view,
                            UpdatesContract.Container container, UpdatesRepository updatesRepository,
                            RealEstateListingView.SavedListingAdapter favoriteListingAdapter,
                            UpdatesSearchCardView.SavedSearchAdapter savedSearchAdapter,
                            UpdatesBudgetContract.View budgetView, IEventRepository eventRepository) {
        super(view);
        mUpdatesLogicManager = new UpdatesLogicManager(shouldLoadMockListings);
        mContainerWR = new WeakReference<>(container);
        mUpdatesRepository = updatesRepository;
        mSavedListingAdapter = favoriteListingAdapter;
        mSavedSearchAdapter = savedSearchAdapter;
        mEventRepository = eventRepository;
        mBudgetViewWR = new WeakReference<>(budgetView);
    }

    /**
     * Returns the live map, not a copy, so loads that finish after this call still change what it
     * returns.
     */
    @Override
    public Serializable getUpdatesOutState() {
        return updatesInfoMap;
    }

    @Override
    public void onDestroy() {
        mUpdatesRepository.onDestroy();
    }

    /**
     * Errors go to view.showError. The display address and an ArrayList copy of the listings are
     * stored before the row is sent, so a later state save includes them.
     */
    @Override
    public void loadHomesAroundYou(Location location) {
        mUpdatesRepository.getNearbyListings(location, new UpdatesRepository.GetPropertiesFromSearchListener() {
            @Override
            public void onError(Throwable error) {
                withView(view -> view.showError(error));
            }

            @Override
            public void onRetrieve(final Search search, final String displayAddress, final List<Property> properties, final Integer totalListingsCount) {
                // An empty result changes neither the map nor the view; the list itself must be
                // non-null.
                if (!properties.isEmpty()) {
                    updatesInfoMap.put(homes_around_you_key, displayAddress);
                    updatesInfoMap.put(homes_around_you_value, new ArrayList<>(properties));
                    setHomesAroundYou(displayAddress, properties);
                }
            }
        });
    }

    /**
     * Loads the four listing groups. Every callback path ends in showAdditionalData: directly on
     * an error or a finish without retrieval, and through showListingUpdates on retrieval. The
     * location check therefore runs after every outcome.
     */
    @Override
    public void loadListingUpdates() {
        listingsApiProcessFinished = false;
        mUpdatesRepository.getListingsUpdates(new UpdatesRepository.GetListingsListener() {
            @Override
            public void onError(Throwable error) {
                withView(view -> view.showError(error));
                listingsApiProcessFinished = true;
                showAdditionalData();
            }

            @Override
            public void onRetrieve(List<Property> priceReducedListings, Date priceReducedLatestDate,
                                   List<Property> openHousesListings, Date openHousesLatestDate,
                                   List<Property> pendingContingentListings, Date pendingContingentLatestDate,
                                   List<Property> soldListings, Date soldLatestDate,
                                   boolean coldStart) {
                // The copies are stored before showListingUpdates runs. The stored open-house list
                // keeps the repository's order, while the list passed on is sorted in place by
                // start date.
                updatesInfoMap.put(openHousesKey, new ArrayList<>(openHousesListings));
                updatesInfoMap.put(nowPendingContingentKey, new ArrayList<>(pendingContingentListings));
                updatesInfoMap.put(nowSoldKey, new ArrayList<>(soldListings));
                updatesInfoMap.put(openHousesLatestDateKey, openHousesLatestDate);
                updatesInfoMap.put(nowPendingContingentLatestDateKey, pendingContingentLatestDate);
                updatesInfoMap.put(nowSoldLatestDateKey, soldLatestDate);
                updatesInfoMap.put(priceReducedKey, new ArrayList<>(priceReducedListings));
                updatesInfoMap.put(priceReducedLatestDateKey, priceReducedLatestDate);
                // Must be set before showListingUpdates, whose final showAdditionalData call reads
                // it.
                listingsApiProcessFinished = coldStart;
                showListingUpdates(priceReducedListings, priceReducedLatestDate, openHousesListings, openHousesLatestDate,
                        pendingContingentListings, pendingContingentLatestDate, soldListings, soldLatestDate);
            }

            @Override
            public void onFinishedWithoutRetrieval() {
                listingsApiProcessFinished = true;
                showAdditionalData();
            }
        }, true);
    }

    /**
     * maxSearchesScreenView goes straight to the repository, and loadUpdates passes 10. Both
     * search flags are reset so that state from an earlier load does not block this one.
     */
    @Override
    public void loadSearchesUpdates(int maxSearchesScreenView) {
        searchesApiProcessFinished = false;
        searchesFromNetworkShown = false;
        mUpdatesRepository.getSearchUpdates(maxSearchesScreenView, null, null,
                new UpdatesRepository.GetSearchUpdatesListener() {
                    @Override
                    public void onError(Throwable error) {
                        withView(view -> view.showError(error));
                        searchesApiProcessFinished = true;
                        showAdditionalData();
                    }

                    @Override
                    public void onRetrieve(List<SearchUpdate> savedSearches, List<SearchUpdate> recentSearches, boolean coldStart) {
                        // The cached searches, read before the network's answer is stored, can come after it: older, they are dropped.
                        if (!coldStart && searchesFromNetworkShown) {
                            return;
                        }
                        // Example: a cached result (coldStart false) arrives first and is shown,
                        // with the flag false. The network result (true) is then shown and sets
                        // the flag true. A cached result arriving after that returns at the guard
                        // above.
                        searchesFromNetworkShown = coldStart;
                        updatesInfoMap.put(savedSearchesKey, new ArrayList<>(savedSearches));
                        updatesInfoMap.put(recentSearchUpdatesKey, new ArrayList<>(recentSearches));
                        // As with the listing flag, only a coldStart result marks searches
                        // finished. It is set before showSearchesUpdates calls showAdditionalData.
                        searchesApiProcessFinished = coldStart;
                        showSearchesUpdates(savedSearches, recentSearches);
                    }

                    @Override
                    public void onFinishedWithoutRetrieval() {
                        searchesApiProcessFinished = true;
                        showAdditionalData();
                    }
                }, true, true);
    }

    /**
     * For every user this requests location permission and shows the city section first. A new
     * user also triggers the permission request again and gets nearby listings later through
     * onLocationRetrieved. An existing user gets the progress bar, which requestLocationIfNeeded
     * hides, and both network loads.
     */
    @Override
    public void loadUpdates() {
        withContainer(UpdatesContract.Container::requestLocationPermission);
        populateHomesInCities();

        if (mUpdatesLogicManager.shouldLoadAsNewUser(mUpdatesRepository)) {
            withContainer(UpdatesContract.Container::requestLocationPermission);
        }
        if (mUpdatesLogicManager.shouldLoadAsExistingUser(mUpdatesRepository)) {
            withView(view -> view.setProgressBarVisibility(true));
            loadListingUpdates();
            loadSearchesUpdates(10);
        }
    }

    @Override
    public void onBackClick() {
        withContainer(UpdatesContract.Container::onBackClick);
    }

    /**
     * Nearby listings are loaded only on the new-user path; for an existing user the location is
     * ignored here.
     */
    @Override
    public void onLocationRetrieved(Location location) {
        if (mUpdatesLogicManager.shouldLoadAsNewUser(mUpdatesRepository)) {
            loadHomesAroundYou(location);
        }
    }

    /**
     * Sends one section-viewed event for each visible section. mVisibleSections is refreshed
     * through withView first. A section type that matches no case reaches the builder with a null
     * action, and only the saved and recent search sections set a resource type.
     */
    @Override
    public void onScrollEnd() {
        withView(view -> loadVisibleSections(view));
        for (SectionType section : mVisibleSections) {
            Action action = null;
            String analyticsString = null;
            switch (section) {
                case HOMES_IN_BUDGET:
                    action = Action.FEED_HOMES_IN_BUDGET_SECTION_VIEWED;
                    break;
                case SAVED_SEARCHES:
                    action = Action.FEED_SEARCHES_SECTION_VIEWED;
                    analyticsString = Action.FeedResourceType.FAVOURITES.toString();
                    break;
                case RECENT_SEARCHES:
                    action = Action.FEED_SEARCHES_SECTION_VIEWED;
                    analyticsString = Action.FeedResourceType.RECENTLY_VIEWED.toString();
                    break;
                case NOW_SOLD:
                    action = Action.FEED_NOW_SOLD_VIEWED;
                    break;
                case PRICE_REDUCED:
                    action = Action.FEED_PRICE_DROPPED_SECTION_VIEWED;
                    break;
                // Popular searches and the last saved-or-recent search share the searches action,
                // but unlike the saved and recent rows they carry no resource type.
                case POPULAR_SEARCHES:
                case LAST_SAVED_OR_RECENT_SEARCH:
                    action = Action.FEED_SEARCHES_SECTION_VIEWED;
                    break;
                case HOMES_AROUND_YOU:
                    action = Action.FEED_HOMES_AROUND_YOU_SECTION_VIEWED;
                    break;
                case HOMES_IN_CITIES:
                    action = Action.FEED_HOMES_IN_CITIES_SECTION_VIEWED;
                    break;
                case OPEN_HOUSES:
                    action = Action.FEED_OPEN_HOUSE_SECTION_VIEWED;
                    break;
                case NOW_PENDING_CONTINGENT:
                    action = Action.FEED_NOW_PENDING_CONTINGENT_SECTION_VIEWED;
                    break;
                case RECOMMENDED_HOMES:
                    action = Action.FEED_RECOMMENDED_SECTION_VIEWED;
                    break;
                case NEIGHBORHOODS:
                    action = Action.FEED_NEIGHBORHOOD_SECTION_VIEWED;
                    break;
                default:
                    break;
            }
            new AnalyticEventBuilder()
                    .setAction(action)
                    .setResourceType(analyticsString)
                    .send();
        }
    }

    /**
     * The click event is sent before the call is forwarded, so it goes out even when the container
     * has been collected.
     */
    @Override
    public void onSearchBarClick() {
        new AnalyticEventBuilder()
                .setAction(Action.FEED_SEARCH_BAR_CLICK)
                .send();
        withContainer(UpdatesContract.Container::onSearchBarClick);
    }

    @Override
    public void onSearchBarFilterClick() {
        new AnalyticEventBuilder()
                .setAction(Action.FEED_SEARCH_BAR_FILTER_CLICK)
                .send();
        withContainer(UpdatesContract.Container::onSearchBarFilterClick);
    }

    /**
     * Sends every City constant in declaration order and stores the list under homesAroundYouKey.
     * A new ArrayList is built because the list from Arrays.asList is not the java.util.ArrayList
     * that the restore cast expects.
     */
    @Override
    public void populateHomesInCities() {
        ArrayList<City> cities = new ArrayList<City>(Arrays.asList(City.values()));
        updatesInfoMap.put(homesAroundYouKey, cities);
        showHomesInCities(cities);
    }

    @Override
    public void setFirebaseConfig(IFirebaseRemoteConfigDelegate remoteConfigDelegate) {
        this.config = remoteConfigDelegate;
    }

    /**
     * Builds the fixed parts of the screen; initializeView sets the order.
     */
    @Override
    public void start() {
        withView(view -> initializeView(view));
    }

    /**
     * Uses the MY_ACCOUNT site-section value for both the page type and the site section.
     */
    @Override
    public void trackUpdateScreenView() {
        new AnalyticEventBuilder()
                .setAction(Action.FEED_IMPRESSION)
                .setPageType(SiteSection.MY_ACCOUNT.getSiteSection())
                .setSiteSection(SiteSection.MY_ACCOUNT.getSiteSection())
                .send();
    }

    /**
     * The Integer arrives from the row listener as listingCount, but dispatchSeeMoreClick uses it
     * as an index into the stored searches list.
     */
    private void onSeeMoreListingsClick(SectionType sectionType, Integer listingCount) {
        withContainer(container -> dispatchSeeMoreClick(sectionType, listingCount, container));
    }

    /**
     * Restores from a map produced by getUpdatesOutState; the unchecked cast throws
     * ClassCastException for any other Serializable. No network call is made and neither finished
     * flag changes, so showAdditionalData sees the flags as they already stand.
     */
    @Override
    public void loadUpdates(Serializable updatesState) {
        updatesInfoMap = (HashMap<String, Serializable>) updatesState;
        populateHomesInCities();
        withContainer(UpdatesContract.Container::requestLocationPermission);
        // The four listing groups are always stored together, so the price-reduced key stands for
        // all of them. Saved and recent searches below work the same way.
        if(updatesInfoMap.containsKey(priceReducedKey)) {
          showListingUpdates(
                (ArrayList<Property>) updatesInfoMap.get(priceReducedKey),
                (Date) updatesInfoMap.get(priceReducedLatestDateKey),
                (ArrayList<Property>) updatesInfoMap.get(openHousesKey),
                (Date) updatesInfoMap.get(openHousesLatestDateKey),
                (ArrayList<Property>) updatesInfoMap.get(nowPendingContingentKey),
                (Date) updatesInfoMap.get(nowPendingContingentLatestDateKey),
                (ArrayList<Property>) updatesInfoMap.get(nowSoldKey),
                (Date) updatesInfoMap.get(nowSoldLatestDateKey));

        }
        if(updatesInfoMap.containsKey(savedSearchesKey)) {
            showSearchesUpdates(
                    (ArrayList<SearchUpdate>) updatesInfoMap.get(savedSearchesKey),
                    (ArrayList<SearchUpdate>) updatesInfoMap.get(recentSearchUpdatesKey));
        }
        // populateHomesInCities above has just rewritten this key with a fresh list of all cities.
        // This branch therefore always runs, and the city section is sent a second time.
        if(updatesInfoMap.containsKey(homesAroundYouKey)) {
            showHomesInCities((ArrayList<City>)updatesInfoMap.get(homesAroundYouKey));
        }
    }

    /**
     * Nearby homes use the same scroll tracking as the other rows, under the HOMES_AROUND_YOU
     * scroll action.
     */
    private void sendHomesAroundYouUpdates(List<Property> properties, String displayAddress,
                                           UpdatesListingsAdapter.UpdatesListingsListener listener, UpdatesContract.View view) {
        view.setHomesAroundYouUpdates(properties, displayAddress, listener, this.mSavedListingAdapter,
                new RowViewOnScrollListener(SectionType.HOMES_AROUND_YOU));
    }

    /**
     * Asks the view how many sections it shows now, and requests location permission only when the
     * logic manager finds that too few. The progress bar turned on in loadUpdates is hidden either
     * way.
     */
    private void requestLocationIfNeeded(UpdatesContract.View view) {
        int sectionsToShow = view.getCurrentSectionsCount();
        if (mUpdatesLogicManager.notEnoughSections(sectionsToShow)) {
            withContainer(UpdatesContract.Container::requestLocationPermission);
        }
        view.setProgressBarVisibility(false);
    }

    private void sendHomesInCitiesUpdates(ArrayList<City> cities, UpdatesContract.View view) {
        view.setUpdates(SectionType.HOMES_IN_CITIES, cities, getUpdatesCityListener());
    }

    /**
     * Each send method builds a fresh RowViewOnScrollListener, so scroll events carry that
     * section's action. All listing rows share the same saved-listing adapter.
     */
    private void sendPriceReducedUpdates(List<Property> priceReducedListings, Date priceReducedLatestDate,
                                         UpdatesListingsAdapter.UpdatesListingsListener listener,
                                         UpdatesContract.View view) {
        view.setUpdates(SectionType.PRICE_REDUCED, priceReducedListings,
                priceReducedLatestDate, listener, mSavedListingAdapter,
                new RowViewOnScrollListener(SectionType.PRICE_REDUCED));
    }

    private void sendOpenHousesUpdates(List<Property> openHousesListings, Date openHousesLatestDate,
                                       UpdatesListingsAdapter.UpdatesListingsListener listener,
                                       UpdatesContract.View view) {
        view.setUpdates(SectionType.OPEN_HOUSES, openHousesListings,
                openHousesLatestDate, listener, mSavedListingAdapter,
                new RowViewOnScrollListener(SectionType.OPEN_HOUSES));
    }

    private void sendNowPendingContingentUpdates(List<Property> pendingContingentListings, Date pendingContingentLatestDate,
                                                 UpdatesListingsAdapter.UpdatesListingsListener listener,
                                                 UpdatesContract.View view) {
        view.setUpdates(SectionType.NOW_PENDING_CONTINGENT, pendingContingentListings,
                pendingContingentLatestDate, listener, mSavedListingAdapter,
                new RowViewOnScrollListener(SectionType.NOW_PENDING_CONTINGENT));
    }

    private void sendNowSoldUpdates(List<Property> soldListings, Date soldLatestDate,
                                    UpdatesListingsAdapter.UpdatesListingsListener listener,
                                    UpdatesContract.View view) {
        view.setUpdates(SectionType.NOW_SOLD, soldListings,
                soldLatestDate, listener, mSavedListingAdapter,
                new RowViewOnScrollListener(SectionType.NOW_SOLD));
    }

    /**
     * Save and unsave callbacks are attached only when the user config has a non-empty access
     * token; otherwise setUpdatesCallbacks is not called at all. Each toast shown here gets a
     * random id and a three-second timer that dismisses it by that id.
     */
    private void bindUpdatesCallbacks(UpdatesContract.View view) {
        if (Strings.isNonEmpty(mUpdatesRepository.mUpdatesUserConfig.getAccessToken())) {
            view.setUpdatesCallbacks(new UpdatesActionCallbacks() {
                // The toast's action posts a NavigateToSavedListings event to the event repository
                // instead of calling the container.
                private void showSavedToast(int toastId, Property listing, UpdatesContract.View view) {
                    view.showSavedPropertyToast(toastId, listing, () -> navigateToSavedListings());
                }

                private void showDeletedSavedToast(int toastId, Property listing, Function0<Unit> callback, UpdatesContract.View view) {
                    // The toast's action first runs the caller's callback, then dismisses the
                    // toast with the same id.
                    view.showDeletedSavedPropertyToast(toastId, listing, () -> runThenDismissToast(callback, toastId));
                }

                private Unit runThenDismissToast(Function0<Unit> callback, int toastId) {
                    callback.invoke();
                    withView(view -> view.dismissToast(toastId));
                    return null;
                }

                private void navigateToSavedListings() {
                    mEventRepository.postEvent(new Event(NavigateToSavedListings.INSTANCE, ObservationLocation.SRP));
                }

                // Observable.timer emits the single value 0 after its delay, so this check passes
                // on that one emission. Example: toast 42 is shown, 0 arrives three seconds later
                // on the main thread, and toast 42 is dismissed.
                private void dismissIfTimerElapsed(int toastId, Long aLong) {
                    if (aLong == 0) {
                        withView(view -> view.dismissToast(toastId));
                    }
                }

                private void logFailure(Throwable error) {
                    RealtorLog.logError(UpdatesPresenter.this.getClass().getSimpleName(), error.getLocalizedMessage());
                }

                // The delay runs on the io scheduler and the result is observed on the main
                // thread, so dismissToast reaches the view on the main thread. An error is only
                // logged.
                private Subscription showDismissableToast(int toastId) {
                    return Observable
                            .timer(3, TimeUnit.SECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(aLong -> dismissIfTimerElapsed(toastId, aLong), error -> logFailure(error));
                }

                private void showSomethingWentWrongToast(FavoriteListingResponse.FavoriteListingErrorType error) {
                    // Hashing a random UUID string gives an int id that pairs the dialog with its
                    // timer; two toasts clash only if their hashes collide.
                    int toastId = UUID.randomUUID().toString().hashCode();

                    withView(view -> view.showErrorSomethingWentWrongDialog(toastId, error));

                    Subscription dismissToastSubscription = showDismissableToast(toastId);

                    // Kept in the composite so that all pending timers can be unsubscribed
                    // together.
                    compositeSubscription.add(dismissToastSubscription);
                }

                // Save and unsave failures share one error-dialog path, and the error type is
                // passed on unchanged.
                @Override
                public void onListingSaveFailed(FavoriteListingResponse.FavoriteListingErrorType savePropertyErrorResponse) {
                    showSomethingWentWrongToast(savePropertyErrorResponse);
                }

                @Override
                public void onListingSaved(Property listing) {
                    int toastId = UUID.randomUUID().toString().hashCode();

                    withView(view -> showSavedToast(toastId, listing, view));

                    // The dismissal timer is keyed by the toastId of the toast shown above.
                    Subscription dismissToastSubscription = showDismissableToast(toastId);

                    compositeSubscription.add(dismissToastSubscription);
                }

                @Override
                public void onListingUnsaveFailed(FavoriteListingResponse.FavoriteListingErrorType deletePropertyErrorResponse) {
                    showSomethingWentWrongToast(deletePropertyErrorResponse);
                }

                @Override
                public void onListingUnsaved(Property listing, Function0<Unit> callback) {
                    int toastId = UUID.randomUUID().toString().hashCode();

                    withView(view -> showDeletedSavedToast(toastId, listing, callback, view));

                    // As in onListingSaved, the timer uses the toastId of the toast it should
                    // close.
                    Subscription dismissToastSubscription = showDismissableToast(toastId);

                    compositeSubscription.add(dismissToastSubscription);
                }
            });
        }
    }

    /**
     * Saved and recent search rows get both the listing adapter and the search adapter, and
     * showSearchesUpdates passes the same listener to both rows.
     */
    private void sendSavedSearchesUpdates(List<SearchUpdate> savedSearches,
                                          UpdatesListingsAdapter.UpdatesListingsListener listener,
                                          UpdatesContract.View view) {
        view.setUpdates(SectionType.SAVED_SEARCHES, savedSearches, listener, this.mSavedListingAdapter,
                this.mSavedSearchAdapter, new RowViewOnScrollListener(SectionType.SAVED_SEARCHES));
    }

    private void sendRecentSearchesUpdates(List<SearchUpdate> recentSearches,
                                           UpdatesListingsAdapter.UpdatesListingsListener listener,
                                           UpdatesContract.View view) {
        view.setUpdates(SectionType.RECENT_SEARCHES, recentSearches, listener, this.mSavedListingAdapter,
                this.mSavedSearchAdapter, new RowViewOnScrollListener(SectionType.RECENT_SEARCHES));
    }

    /**
     * Each city click is forwarded to the container through notifyPopularCityClick.
     */
    private UpdatesPopularCityAdapter.UpdatesPopularCityListener getUpdatesCityListener() {
        return this::notifyPopularCityClick;
    }

    /**
     * The order is the impression event, the toolbar, the search bar, the budget module with
     * whatever the weak reference still holds, and finally the view's root for the saved-listing
     * adapter.
     */
    private void initializeView(UpdatesContract.View view) {
        trackUpdateScreenView();
        view.setupToolbar();
        view.addSearchBar();
        view.showBudgetModule(mBudgetViewWR.get());
        mSavedListingAdapter.setView(view.getRootView());
    }

    /**
     * Called from onScrollEnd before the loop, so the analytics events cover the sections visible
     * at that moment.
     */
    private void loadVisibleSections(UpdatesContract.View view) {
        mVisibleSections = view.getVisibleSections();
    }

    /**
     * Returns a new listener on every call. Callers store their row's listings in it with
     * setProperties, and onItemClick passes the listener itself along so the container gets that
     * row's full list. supportsSeeMore is true for search and nearby rows and false for the four
     * listing groups.
     */
    private UpdatesListingsAdapter.UpdatesListingsListener getUpdatesListingListener(boolean supportsSeeMore) {
        return new UpdatesListingsAdapter.UpdatesListingsListener() {

            @Override
            public void onItemClick(Property listing, SectionType sectionType, String rowTitle) {
                UpdatesPresenter.this.onItemClick(this, listing, rowTitle, sectionType);
            }

            @Override
            public void onMapViewClick(SectionType sectionType, SearchUpdate searchUpdate) {
                UpdatesPresenter.this.onMapViewClick(sectionType, searchUpdate);
            }

            @Override
            public void onSeeMoreListingsClick(SearchUpdate searchUpdate) {
                UpdatesPresenter.this.onSeeMoreListingsClick(searchUpdate);
            }

            @Override
            public boolean showSeeMore(SearchUpdate searchUpdate, List<Property> properties) {
                // "See more" only where the module allows it and there are more than 10 listings
                if (searchUpdate != null) {
                    // Example: with supportsSeeMore true, 11 new listings show the link, while 10
                    // or a null count do not. Without a search update, the row's property count is
                    // used instead, so 12 properties show it.
                    return supportsSeeMore && searchUpdate.getNewListings() != null
                            && searchUpdate.getNewListings() > 10;
                } else {
                    return supportsSeeMore && properties.size() > 10;
                }
            }

            @Override
            public void onSeeMoreListingsClick(SectionType sectionType, Integer listingCount) {
                UpdatesPresenter.this.onSeeMoreListingsClick(sectionType, listingCount);
            }
        };
    }

    /**
     * Maps the row's section to a click action and an update type. Only sold, price-reduced and
     * nearby rows set a position, and sold rows use the recently-viewed position. A section with
     * no case sends a null action, position and update type.
     */
    private void onItemClick(UpdatesListingsAdapter.UpdatesListingsListener listener, Property listing,
                             String searchDisplayName, SectionType sectionType) {
        Action actionName = null;
        String updateType = null;
        String pageType = null;
        switch (sectionType) {
            case OPEN_HOUSES:
                actionName = Action.FEED_OPEN_HOUSE_LISTING_CLICK;
                updateType = Action.FeedUpdateType.OPEN_HOUSE.toString();
                break;
            case RECOMMENDED_HOMES:
                actionName = Action.FEED_RECOMMENDED_HOMES_LISTING_CLICK;
                updateType = Action.FeedUpdateType.NEW_HOMES.toString();
                break;
            case SAVED_SEARCHES:
            case RECENT_SEARCHES:
                actionName = Action.FEED_SEARCH_LISTING_CARD_CLICK;
                updateType = Action.FeedUpdateType.NEW_HOMES.toString();
                break;
            case LAST_SAVED_OR_RECENT_SEARCH:
                actionName = Action.FEED_LAST_SEARCH_LISTING_CLICK;
                updateType = Action.FeedUpdateType.NEW_HOMES.toString();
                break;
            case NOW_SOLD:
                actionName = Action.FEED_NOW_SOLD_CLICK;
                pageType = ClickPosition.RECENTLY_VIEWED.getPosition();
                updateType = Action.FeedUpdateType.STATUS_CHANGE.toString();
                break;
            case PRICE_REDUCED:
                actionName = Action.FEED_PRICE_REDUCED_LISTING_CLICK;
                pageType = ClickPosition.PRICE_REDUCED.getPosition();
                updateType = Action.FeedUpdateType.PRICE_REDUCED.toString();
                break;
            case HOMES_AROUND_YOU:
                actionName = Action.FEED_HOME_AROUND_YOU_LISTING_CLICK;
                pageType = ClickPosition.HOME_AROUND_YOU.getPosition();
                updateType = Action.FeedUpdateType.NEW_HOMES.toString();
                break;
            case NEIGHBORHOODS:
                actionName = Action.FEED_NEIGHBORHOODS_LISTING_CLICK;
                updateType = Action.FeedUpdateType.NEW_HOMES.toString();
                break;
            case NOW_PENDING_CONTINGENT:
                actionName = Action.FEED_NOW_PENDING_CONTINGENT;
                updateType = Action.FeedUpdateType.STATUS_CHANGE.toString();
                break;
        }
        AnalyticEventBuilder builder = new AnalyticEventBuilder()
                .setAction(actionName)
                .setSiteSection(SiteSection.MY_ACCOUNT.getSiteSection())
                .setPosition(pageType)
                .setPageType(PageType.UPDATED_FEED.getPageType())
                .setUpdateType(updateType)
                .setCardType(Action.FeedCardType.LISTING.toString());

        // The resource type records whether the clicked listing is already saved, and it is set
        // only when a saved-listing adapter exists.
        if (mSavedListingAdapter != null) {
            builder.setResourceType(mSavedListingAdapter.isFavorite(listing)
                    ? Action.FeedResourceType.FAVOURITES.toString()
                    : Action.FeedResourceType.RECENTLY_VIEWED.toString());
        }
        builder.send();
        // The container receives every listing stored in the row's listener, the clicked listing
        // and the row title.
        withContainer(container -> container.onListingClick(listener.getProperties(), listing, searchDisplayName));
    }

    private void onMapViewClick(SectionType sectionType, SearchUpdate searchUpdate) {
        // Only SAVED_SEARCHES counts as favourites; every other section, including null, is
        // reported as recently viewed.
        String resourceType = sectionType == SectionType.SAVED_SEARCHES
                ? Action.FeedResourceType.FAVOURITES.toString()
                : Action.FeedResourceType.RECENTLY_VIEWED.toString();

        new AnalyticEventBuilder()
                .setAction(Action.FEED_SEARCH_CARD_CLICK)
                .setUpdateType(Action.FeedUpdateType.NEW_HOMES.toString())
                .setCardType(Action.FeedCardType.SEARCH.toString())
                .setResourceType(resourceType)
                .send();
        withContainer(container -> container.onMapViewClick(searchUpdate));
    }

    private void onSeeMoreListingsClick(SearchUpdate searchUpdate) {
        withContainer(container -> container.onSeeMoreListingsClick(searchUpdate));
    }

    private void notifyPopularCityClick(City city) {
        withContainer(container -> container.onPopularCityClick(city));
    }

    /**
     * Nearby homes get a listener with see-more enabled that already holds their listings before
     * the row is sent.
     */
    private void setHomesAroundYou(String displayAddress, List<Property> properties) {
        final UpdatesListingsAdapter.UpdatesListingsListener homesAroundYouListener = getUpdatesListingListener(true);
        homesAroundYouListener.setProperties(properties);
        withView(view -> sendHomesAroundYouUpdates(properties, displayAddress, homesAroundYouListener, view));
    }

    private void showAdditionalData() {
        // The method goes on only when shouldNotShowAdditionalData returns true for the two flags.
        // It runs after every listing and search outcome, so the logic manager decides on each
        // call whether both loads are far enough along.
        if (!mUpdatesLogicManager.shouldNotShowAdditionalData(listingsApiProcessFinished, searchesApiProcessFinished)) {
            return;
        }
        withView(view -> requestLocationIfNeeded(view));
    }

    private void showHomesInCities(ArrayList<City> cities) {
        withView(view -> sendHomesInCitiesUpdates(cities, view));
    }

    private void showListingUpdates(List<Property> priceReducedListings, Date priceReducedLatestDate,
                                    List<Property> openHousesListings, Date openHousesLatestDate,
                                    List<Property> pendingContingentListings, Date pendingContingentLatestDate,
                                    List<Property> soldListings, Date soldLatestDate) {
        // Each group gets its own listener without see-more, and a group is sent only when the
        // logic manager's shouldShow accepts its list.
        final UpdatesListingsAdapter.UpdatesListingsListener priceReducedListener = getUpdatesListingListener(false);
        if (mUpdatesLogicManager.shouldShow(priceReducedListings)) {
            priceReducedListener.setProperties(priceReducedListings);
            withView(view -> sendPriceReducedUpdates(priceReducedListings, priceReducedLatestDate,
                    priceReducedListener, view));
        }

        final UpdatesListingsAdapter.UpdatesListingsListener openHousesListener = getUpdatesListingListener(false);
        if (mUpdatesLogicManager.shouldShow(openHousesListings)) {
            // Sorts in place, ascending by open-house start date, so every listing here must have
            // an open house with a start date. Example: start times of 10:00, 9:00 and 11:00 are
            // sent in the order 9:00, 10:00, 11:00.
            Collections.sort(openHousesListings, (property1, property2) -> {
                return property1.getOpenHouse().getStartDate().compareTo(property2.getOpenHouse().getStartDate());
            });
            openHousesListener.setProperties(openHousesListings);
            withView(view -> sendOpenHousesUpdates(openHousesListings, openHousesLatestDate,
                    openHousesListener, view));
        }

        final UpdatesListingsAdapter.UpdatesListingsListener pendingContingentListener = getUpdatesListingListener(false);
        if (mUpdatesLogicManager.shouldShow(pendingContingentListings)) {
            pendingContingentListener.setProperties(pendingContingentListings);
            withView(view -> sendNowPendingContingentUpdates(pendingContingentListings, pendingContingentLatestDate,
                    pendingContingentListener, view));
        }

        final UpdatesListingsAdapter.UpdatesListingsListener soldListingListener = getUpdatesListingListener(false);
        if (mUpdatesLogicManager.shouldShow(soldListings)) {
            soldListingListener.setProperties(soldListings);
            withView(view -> sendNowSoldUpdates(soldListings, soldLatestDate,
                    soldListingListener, view));
        }

        // Called once after all four groups, whether or not any group was sent.
        showAdditionalData();
    }

    private void showSearchesUpdates(List<SearchUpdate> savedSearches, List<SearchUpdate> recentSearches) {
        // Callbacks are bound again on every search result, before either row is sent.
        withView(view -> bindUpdatesCallbacks(view));
        final UpdatesListingsAdapter.UpdatesListingsListener listener = getUpdatesListingListener(true);
        // An empty list skips its row. The repository's lists are sent as they are, while the map
        // holds copies.
        if (!savedSearches.isEmpty()) {
            withView(view -> sendSavedSearchesUpdates(savedSearches, listener, view));
        }
        if (!recentSearches.isEmpty()) {
            withView(view -> sendRecentSearchesUpdates(recentSearches, listener, view));
        }
        showAdditionalData();
    }

    /**
     * Runs the action only while the weak reference still holds a container; otherwise the call is
     * dropped without notice.
     */
    private void withContainer(Action1<UpdatesContract.Container> with) {
        if (mContainerWR != null && mContainerWR.get() != null) {
            with.call(mContainerWR.get());
        }
    }

    private void dispatchSeeMoreClick(SectionType sectionType, Integer searchUpdateIndex, UpdatesContract.Container container) {
        if (sectionType == SectionType.HOMES_AROUND_YOU) {
            // The null is cast to Search so that this overload of onSeeMoreListingsClick is chosen
            // over the SearchUpdate one.
            container.onSeeMoreListingsClick((Search) null);
        } else if (sectionType == SectionType.LAST_SAVED_OR_RECENT_SEARCH) {
            // Example: an index of 2 opens the third stored search. A missing list or a null index
            // does nothing, and an index past the end throws IndexOutOfBoundsException. Other
            // section types do nothing.
            List<Search> searches = (ArrayList<Search>) updatesInfoMap.get(LAST_SAVED_OR_RECENT_SEARCHES_KEY);
            if (searches != null && searchUpdateIndex != null) {
                container.onSeeMoreListingsClick(searches.get(searchUpdateIndex));
            }
        }
    }

    /**
     * Reports a row's scroll with an action chosen from its section, adding a resource type only
     * for saved and recent searches; a section with no case keeps a null action.
     */
    private class RowViewOnScrollListener extends RecyclerView.OnScrollListener {

        private Action mAction = null;
        private String mResourceType = null;

        RowViewOnScrollListener(SectionType sectionType) {
            switch (sectionType) {
                case HOMES_AROUND_YOU:
                    mAction = Action.FEED_HOMES_AROUND_YOU_SCROLLED;
                    break;
                case PRICE_REDUCED:
                    mAction = Action.FEED_PRICE_DROPPED_SECTION_SCROLLED;
                    break;
                case SAVED_SEARCHES:
                    mAction = Action.FEED_SEARCHES_SECTION_SCROLLED;
                    mResourceType = Action.FeedResourceType.FAVOURITES.toString();
                    break;
                case RECENT_SEARCHES:
                    mAction = Action.FEED_SEARCHES_SECTION_SCROLLED;
                    mResourceType = Action.FeedResourceType.RECENTLY_VIEWED.toString();
                    break;
                case OPEN_HOUSES:
                    mAction = Action.FEED_OPEN_HOUSE_SECTION_SCROLLED;
                    break;
                case RECOMMENDED_HOMES:
                    mAction = Action.FEED_RECOMMENDED_SECTION_SCROLLED;
                    break;
                case NOW_SOLD:
                case NOW_PENDING_CONTINGENT:
                    mAction = Action.FEED_STATUS_CHANGE_SECTION_SCROLLED;
                    break;
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // RecyclerView enters SETTLING during a fling or an animated scroll, so a drag that
            // stops without a fling goes straight to idle and sends nothing.
            if (RecyclerView.SCROLL_STATE_SETTLING == newState) {
                AnalyticEventBuilder builder = new AnalyticEventBuilder().setAction(mAction);
                if (mResourceType != null) {
                    builder.setResourceType(mResourceType);
                }
                builder.send();
            }
        }
    }
}
