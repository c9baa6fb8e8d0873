/*
 * Drives a listing detail screen that pages through a list of properties. restoreState picks the
 * data source: a search from the launch URI's searchpath, a given index list, detail observables
 * built from the URI, or a fallback search. loadListingAt then subscribes to the current page's
 * detail observable, and its result reaches bindListingDetail. Binding passes the listing to
 * tracking, the view, the weakly held container and the listing cache, then counts down a two-step
 * latch that, together with onFirstImageLoaded, reports the load time. currentPage,
 * propertyIndices and detailObservables are shared by the paging, carousel and reload calls, and
 * they must stay in step. Location updates run on their own path with a ten-second timeout and a
 * 100-meter accuracy cutoff.
 */
package com.belvelix.ldplib;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.common.api.GoogleApiClient;
import com.belvelix.androidlib.config.FirebaseRemoteConfigDelegate;
import com.belvelix.androidlib.delegation.CashbackAnalyticsWrapper;
import com.belvelix.androidlib.firebase.FirebaseNonFatalErrorHandler;
import com.belvelix.androidlib.repository.Event;
import com.belvelix.androidlib.repository.IEventRepository;
import com.belvelix.androidlib.repository.NavigateToSavedListings;
import com.belvelix.androidlib.repository.ObservationLocation;
import com.belvelix.androidlib.rx.RxTransformer;
import com.belvelix.androidlib.share.ShareHelper;
import com.belvelix.database.room.datasource.PropertyRoomDataSource;
import com.belvelix.googleads.IGoogleAds;
import com.belvelix.graphql.IGraphQLManager;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.hammerlytics.consumers.firebase.FirebaseManager;
import com.belvelix.ldplib.card.map.MapCard;
import com.belvelix.ldplib.cast.IListingChromecastManager;
import com.belvelix.ldplib.tracking.CashbackAnalyticsManager;
import com.belvelix.ldplib.tracking.NextGenLdpTracking;
import com.belvelix.ldplib.utils.TrackingUtil;
import com.belvelix.leadform.util.LeadManager;
import com.belvelix.location.LocationManager;
import com.belvelix.realtor.location.RealtorLocationManager;
import com.belvelix.realtor_core.androidlib.util.RealtorLog;
import com.belvelix.realtor_core.javalib.listing.ListingManager;
import com.belvelix.realtor_core.javalib.model.ISmarterLeadUserHistory;
import com.belvelix.realtor_core.javalib.model.ListingDetail;
import com.belvelix.realtor_core.javalib.model.ListingImageInfo;
import com.belvelix.realtor_core.javalib.model.SurroundingsCardData;
import com.belvelix.realtor_core.javalib.model.TrackingPropertyIndex;
import com.belvelix.realtor_core.javalib.model.activity.ActivityActionEnum;
import com.belvelix.realtor_core.javalib.model.activity.ActivityExtraKeys;
import com.belvelix.realtor_core.javalib.model.activity.ActivityRequestEnum;
import com.belvelix.realtor_core.javalib.model.activity.ActivityResultEnum;
import com.belvelix.realtor_core.javalib.model.domain.Address;
import com.belvelix.realtor_core.javalib.model.domain.LatLong;
import com.belvelix.realtor_core.javalib.model.domain.Photo;
import com.belvelix.realtor_core.javalib.model.domain.SearchFilter;
import com.belvelix.realtor_core.javalib.model.domain.SearchFilterAdKeyValues;
import com.belvelix.realtor_core.javalib.model.domain.SearchFilterBuilder;
import com.belvelix.realtor_core.javalib.model.domain.agent.Advertiser;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.domain.property.CalculationResponse;
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.realtor_core.javalib.model.responses.FavoriteListingResponse;
import com.belvelix.realtor_core.javalib.model.urlparams.AeParams;
import com.belvelix.realtor_core.javalib.model.urlparams.LexParams;
import com.belvelix.realtor_core.javalib.mvp.AbstractPresenter;
import com.belvelix.realtor_core.javalib.schools.SchoolSearchResults;
import com.belvelix.realtor_core.javalib.search.SearchManager;
import com.belvelix.realtor_core.javalib.search.UrlSearchHelper;
import com.belvelix.realtor_core.javalib.timer.TimerManager;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor_core.network.mapitracking.enums.LdpLaunchSource;
import com.belvelix.realtor_core.network.mapitracking.enums.LeadType;
import com.belvelix.realtor_core.network.mapitracking.enums.PageName;
import com.belvelix.realtor_core.network.mapitracking.enums.Source;
import com.belvelix.realtor_core.network.moveanalytictracking.ClickAction;
import com.belvelix.realtor_core.network.moveanalytictracking.ClickPosition;
import com.belvelix.realtor_core.network.moveanalytictracking.PageType;
import com.belvelix.realtor_core.network.noisescore.NoiseScoreManager;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;
import com.belvelix.realtor_core.settings.variants.IFirebaseRemoteConfigDelegate;
import com.belvelix.realtor_core.utils.Strings;
import com.belvelix.rximageloader.RxImageLoader;

import dagger.Lazy;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import rx.Observable;
import rx.Single;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Page state is changed from UI events and from callbacks observed on the Android main thread;
 * onContentLoaded is the only synchronized method. Nothing is loaded until restoreState is called
 * after construction.
 */
public class LdpPresenter extends AbstractPresenter<LdpContract.View> implements LdpContract.Presenter {

    private static final String TAG = "LdpPresenter";

    /**
     * Passed with roomDataSource to loadRoomDataAsync after each detail loads, where it scopes the
     * deleteProperties call along with the bound listing's property id.
     */
    private final String cacheKey;
    private final PropertyRoomDataSource roomDataSource;
    /**
     * Its access token gates the pending-save and error toasts, and its active-user flag gates
     * some share and CTA tracking. It is also handed to cashbackAnalytics on every bind.
     */
    IUserStore userStore;

    /**
     * Read for the searchpath search, the lex_/ae_ tracking parameters, the start-page match, the
     * schedule_tour auto-open and load tracking. It is also written out in onSaveState; it may be
     * null.
     */
    private final Uri launchUri;
    private final TimerManager timerManager;

    /**
     * Forwarded unchanged to the view when a detail is shown, and to the full-screen gallery and
     * more-details screens.
     */
    private SearchFilterAdKeyValues adKeyValues;
    private IListingChromecastManager chromecastManager;
    /**
     * Both flow flags are passed through to the view on every call that takes them; the crab walk
     * banner appears only when both are true.
     */
    final private boolean isPrimaryFlow;
    /**
     * When true, paging also scrolls the crab walk carousel, and scrolling the cards collapses the
     * crab walk sheet.
     */
    final private boolean isSecondaryFlow;
    /**
     * Read by disableFlutter, and inverted by isFlutterEnabled; it is also forwarded to the
     * more-details screen.
     */
    private final boolean flutterDisabled;

    /**
     * Starts as a default delegate and is replaced wholesale by setFirebaseConfig.
     */
    private IFirebaseRemoteConfigDelegate firebaseConfigDelegate = new FirebaseRemoteConfigDelegate();

    // Counted down once for the bound listing and once for its first image
    private CountDownLatch loadLatch = new CountDownLatch(2);
    /**
     * Re-initialized on each non-null bind with the new listing's tracking data, then registered
     * on the shared CashbackAnalyticsWrapper instance.
     */
    private final CashbackAnalyticsManager cashbackAnalytics;
    /**
     * Set by initFromUri only when the launch URI has lex_id. It stays null otherwise and is
     * forwarded, possibly null, to every lead form and gallery.
     */
    private LexParams lexParams;
    /**
     * Set only when the URI has ae_id and no lex_id, because initFromUri checks lex_id first; it
     * is null otherwise.
     */
    private AeParams aeParams;

    /**
     * The listing currently bound; onDetailLoadError sets it back to null, so handlers that
     * dereference it rely on a successful load having happened.
     */
    private ListingDetail listingDetail;

    /**
     * Zero-based index into both propertyIndices and detailObservables. It wraps around at either
     * end in onNextPage/onPreviousPage and is saved as CURRENT_PAGE.
     */
    private int currentPage;
    /**
     * Updated only when the page's index is a TrackingPropertyIndex; otherwise the value from an
     * earlier page is kept and passed to tracking.
     */
    private Integer srpPageNumber;
    private Integer srpListingRank;
    private final LdpLaunchSource launchSource;
    private List<PropertyIndex> propertyIndices;
    /**
     * One observable per listing, and its size is the page count used for wrap-around and the page
     * indicator. Starting from an empty list keeps size() at 0 before anything is built.
     */
    private List<Observable<ListingDetail>> detailObservables = Collections.emptyList();
    /**
     * False until the user first changes page, then stays true; it makes later binds skip the
     * LDP_LOAD_TIME trace stop and is reported to load tracking.
     */
    private boolean pageChanged;
    ISettings settings;
    /**
     * The one in-flight detail load; cancelDetailSubscription unsubscribes it before a new page is
     * requested, so a slow earlier page cannot bind over a newer one.
     */
    private Subscription detailSubscription;

    /**
     * Connected in start and disconnected in stop, and handed to locationManager when updates are
     * requested.
     */
    private final GoogleApiClient googleApiClient;
    /**
     * Most recent fix, accurate or not. onLocationUpdatesStarted resets it to null, and
     * onLocationUpdateFailure falls back to it.
     */
    private Location lastLocation;

    // timeout for determining location
    private Subscription locationTimeoutSubscription;
    /**
     * Starts and stops updates, handles resolution and permission results, and opens app settings
     * on request.
     */
    private final LocationManager locationManager;

    // noise card
    NoiseScoreManager noiseScoreManager;

    // surroundings card
    IGraphQLManager graphQLManager;

    /**
     * Passed to the LDP load tracking call so the first launch can be told apart.
     */
    private final boolean isFirstLaunch;
    /**
     * Passed to both LDP and BDP load tracking, including the photo view tracking calls.
     */
    private final String trackingSource;

    /**
     * Set once the crab walk sheet has been shown through the view, so maybeShowInitialBanner
     * shows it at most once per presenter.
     */
    private boolean initialBannerShown = false;
    /**
     * Initialized per bound listing; most click handlers report through it before acting.
     */
    private final NextGenLdpTracking nextGenTracking;

    /**
     * Holds the room-data and toast-timeout subscriptions so destroy can cancel them together. An
     * RxJava 1 CompositeSubscription that is already unsubscribed unsubscribes anything added
     * later.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * The tooltip timer from showSnackbar; a new tooltip cancels the previous one first, so only
     * one timer runs.
     */
    private Subscription scamWarningSubscription;
    /**
     * Summary shown by notifyLoading while the list of details is being prepared.
     */
    private final RealtyEntity realtyEntity;
    /**
     * Passed to the crab walk sheet together with the index list and the page position.
     */
    private final String searchKey;
    private final String pageSource;
    /**
     * Chooses the large or the medium image URL when preloading the next listing's photo.
     */
    private boolean preferLargeImage;
    /**
     * The Lazy wrappers defer creating these managers until their first get().
     */
    private final Lazy<SearchManager> searchManagerLazy;
    private final Lazy<ListingManager> listingManagerLazy;
    private final Lazy<LeadManager> leadManagerLazy;
    private final Lazy<ISmarterLeadUserHistory> smarterLeadHistoryLazy;

    /**
     * Only exposed through getGoogleAds.
     */
    private final IGoogleAds googleAds;
    /**
     * Receives the navigate-to-saved-listings event posted by goToSavedListings.
     */
    private final IEventRepository eventRepository;
    // Weak reference as to not hold a reference to the context while view is recreated
    private WeakReference<LdpContract.Container> containerRef;

    /**
     * Only stores its arguments; no loading, subscription or location work starts here.
     */
    LdpPresenter(
            LdpContract.View view,
            LdpContract.Container container,
            Lazy<SearchManager> searchManagerLazy,
            Lazy<ListingManager> listingManagerLazy,
            LocationManager locationManager,
            IGoogleAds googleAds,
            GoogleApiClient googleApiClient,
            NextGenLdpTracking nextGenTracking,
            CashbackAnalyticsManager cashbackAnalytics,
            String trackingSource,
            boolean isFirstLaunch,
            TimerManager timerManager,
            List<PropertyIndex> propertyIndices,
            RealtyEntity realtyEntity,
            String pageSource,
            String searchKey,
            ListingDetail listingDetail,
            Uri launchUri,
            int currentPage,
            LdpLaunchSource launchSource,
            String cacheKey,
            PropertyRoomDataSource roomDataSource,
            IListingChromecastManager chromecastManager,
            boolean preferLargeImage,
            Lazy<LeadManager> leadManagerLazy,
            Lazy<ISmarterLeadUserHistory> smarterLeadHistoryLazy,
            boolean isPrimaryFlow,
            boolean isSecondaryFlow,
            Handler ldpClickHandler,
            boolean flutterDisabled,
            SearchFilterAdKeyValues adKeyValues,
            IEventRepository eventRepository,
            IGraphQLManager graphQLManager,
            IUserStore userStore,
            ISettings settings
    ) {
        super(view);
        // With a null container, containerRef stays null, hasContainer is false and withContainer
        // does nothing.
        if (container != null) {
            containerRef = new WeakReference<>(container);
        }
        this.graphQLManager = graphQLManager;
        this.searchManagerLazy = searchManagerLazy;
        this.listingManagerLazy = listingManagerLazy;
        this.locationManager = locationManager;
        this.googleAds = googleAds;
        this.googleApiClient = googleApiClient;
        this.nextGenTracking = nextGenTracking;
        this.cashbackAnalytics = cashbackAnalytics;
        this.trackingSource = trackingSource;
        this.isFirstLaunch = isFirstLaunch;
        this.timerManager = timerManager;
        this.propertyIndices = propertyIndices;
        this.realtyEntity = realtyEntity;
        this.pageSource = pageSource;
        this.searchKey = searchKey;
        this.listingDetail = listingDetail;
        this.launchUri = launchUri;
        this.currentPage = currentPage;
        this.launchSource = launchSource;
        this.cacheKey = cacheKey;
        this.roomDataSource = roomDataSource;
        this.chromecastManager = chromecastManager;
        this.preferLargeImage = preferLargeImage;
        this.leadManagerLazy = leadManagerLazy;
        this.smarterLeadHistoryLazy = smarterLeadHistoryLazy;
        this.isPrimaryFlow = isPrimaryFlow;
        this.isSecondaryFlow = isSecondaryFlow;
        this.flutterDisabled = flutterDisabled;
        this.adKeyValues = adKeyValues;
        this.eventRepository = eventRepository;

        this.userStore = userStore;
        this.settings = settings;
    }

    /**
     * Short-circuits, so the container is consulted only when a listing is bound and its
     * flip-the-market flag is set.
     */
    @Override
    public boolean isPreconnectedExperience() {
        return listingDetail != null &&
                listingDetail.isFlipTheMarketEnabled() &&
                containerRef.get().isPreconnectedExperience();
    }

    /**
     * Checks both the reference and its referent, because the container can be collected while the
     * presenter lives on.
     */
    private boolean hasContainer() {
        return containerRef != null && containerRef.get() != null;
    }

    /**
     * Runs the action only while the container is still reachable; otherwise the call is dropped
     * without an error.
     */
    private void withContainer(Action1<LdpContract.Container> action) {
        if(containerRef != null && containerRef.get() != null) {
            action.call(containerRef.get());
        }
    }

    /**
     * Emits a single 0 after three seconds on the main thread, which onPendingTimeout turns into
     * dismissing the popup tagged with requestId. Errors are only logged.
     */
    private Subscription scheduleTimeout(int requestId) {
        return Observable.timer(3L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        l -> onPendingTimeout(requestId, l),
                        e -> RealtorLog.logError(LdpView.class.getSimpleName(), e.getLocalizedMessage())
                );
    }

    /**
     * The observables must be built before loadListingAt, which indexes them by currentPage;
     * propertyIndices is replaced at the same time so the two lists stay the same length.
     */
    private void loadPropertyIndices(List<PropertyIndex> list) {
        notifyLoading();
        detailObservables = listingManagerLazy.get().makeObservableList(list);
        propertyIndices = list;
        loadListingAt(currentPage);
        getView().setViewState(LdpView.ViewState.LOADING);
    }

    /**
     * Converts search results to property indices and loads them starting at currentPage.
     */
    private void loadRealtyEntities(List<RealtyEntity> realtyEntities){
        loadPropertyIndices(PropertyIndex.fromRealtyEntityList(realtyEntities));
    }


    /**
     * Shows the summary of the launch entity while the full details load.
     */
    private void notifyLoading(){
        if(isValidView())
            getView().showListingSummary(realtyEntity);
    }

    /**
     * Sends the pre-request-tour event with an open_houses trigger before the container check, so
     * the event is sent even when no container is left to open the flow.
     */
    private void showTourRequest(){
        new AnalyticEventBuilder()
                .setAction(Action.PCX_LDP_PRE_REQUEST_TOUR)
                .setSiteSection(PropertyStatus.getPropertyStatusForTracking(getListingDetail().getPropertyStatus()))
                .setPageType(PageType.LDP.getPageType())
                .setModalTrigger("open_houses")
                .setClickAction(ClickAction.SCHEDULE_TOUR.getAction())
                .send();

        if (!hasContainer()) return;
        containerRef.get().showPreConnectedExperience(
                listingDetail,
                "schedule_tour_open_house",
                lexParams, aeParams
        );
    }

    /**
     * Warms the image loader's cache for a listing photo without binding it to any view. It needs
     * a live container for the application context and skips photos with no href.
     */
    private void loadListingPhoto(Photo photo) {
        if (photo != null && !TextUtils.isEmpty(photo.href)) {
            ListingImageInfo imageInfo = new ListingImageInfo(photo.href);
            String url = preferLargeImage ? imageInfo.getLargeUrl() : imageInfo.getMediumUrl();
            RxImageLoader.load(url)
                    .with(containerRef.get().getContanerActivity().getApplicationContext())
                    .withoutView();
        }
    }

    /**
     * Returns the same field as getListingDetail, for package-level callers.
     */
    ListingDetail getCurrentDetail() {
        return listingDetail;
    }

    @Override
    public ListingDetail getListingDetail() {
        return listingDetail;
    }

    /**
     * Passes the detail's meta tracking through, or null when the detail is null, for example when
     * clearing after an error.
     */
    private void bindDetail(ListingDetail detail) {
        bindListingDetail(detail, detail != null ? detail.getMetaTracking() : null);
    }

    /**
     * Reloads with the existing observables; unlike reloadCurrentPage, it does not rebuild them.
     */
    void refreshCurrentPage() {
        loadListingAt(currentPage);
    }

    /**
     * Replaces the page observables without touching propertyIndices or currentPage, so the caller
     * must keep the sizes consistent.
     */
    void setDetailObservables(List<Observable<ListingDetail>> observables) {
        detailObservables = observables;
    }

    /**
     * Sets the srp tracking fields for the page, preloads the next page's photo, fetches the
     * detail for the page, then refreshes the page indicator. page must be a valid index in both
     * lists.
     */
    private void loadListingAt(int page) {
        if (this.propertyIndices != null) {
            // An empty index list returns here before any fetch and before the page indicator
            // update.
            if (this.propertyIndices.size() <= 0) {
                //Either user is failing to search or the cached listings are missing.
                withView(view -> showMissingIndexError(view));
                return;
            }

            // get throws for an out-of-range page, so callers must keep page below the list size.
            final PropertyIndex currentIndex = this.propertyIndices.get(page);
            if (currentIndex instanceof TrackingPropertyIndex) {
                final TrackingPropertyIndex trackingPropertyIndex = (TrackingPropertyIndex) currentIndex;
                srpPageNumber = trackingPropertyIndex.getSrpPageNumber();
                srpListingRank = trackingPropertyIndex.getSrpListingRank();
            }
        }
        // preload next photo
        int nextListingIndex = page + 1;
        if (nextListingIndex < detailObservables.size()) {
            detailObservables.get(nextListingIndex)
                    .observeOn(Schedulers.io())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::loadPhotoForDetail, e -> {

                    });
        }
        if (propertyIndices != null && propertyIndices.size() < page && listingManagerLazy.get().isInCache(propertyIndices.get(page))) {
            bindDetail(listingManagerLazy.get().getCachedResponse(propertyIndices.get(page)));
            loadRoomDataAsync(cacheKey, roomDataSource);
        } else {
            // With no observables nothing is fetched, and the screen stays in whatever state the
            // caller set.
            if (detailObservables.size() > 0) {
                // Only the latest detail subscription is kept, so cancelDetailSubscription cancels
                // just this one. An earlier load is unsubscribed first.
                cancelDetailSubscription();
                // Results are observed on the main thread, where onDetailLoaded binds them or
                // onDetailError shows the error.
                detailSubscription = detailObservables.get(page)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::onDetailLoaded, this::onDetailError);
            }
        }
        // Runs whichever branch was taken, so the indicator reflects the new currentPage right
        // away.
        withView(view -> showPageStatus(view));
    }

    /**
     * The total shown is the observable count, not the index count.
     */
    private void showPageStatus(LdpContract.View view) {
        view.updatePageIndicator(currentPage, detailObservables.size(), isPrimaryFlow, isSecondaryFlow);
    }

    /**
     * Passes the current listingDetail, which may still be the previous page's or null.
     */
    private void showMissingIndexError(LdpContract.View view) {
        view.showError(listingDetail, new Throwable("PropertyIndices are not available(cache missing)"), isPrimaryFlow, isSecondaryFlow);
    }

    /**
     * Goes through withView, so with no view attached the error is not shown or logged.
     */
    private void onDetailError(Throwable err) {
        withView(view -> onDetailLoadError(err, view));
    }

    /**
     * The room cleanup runs after binding, because loadRoomData reads the listingDetail field that
     * binding sets.
     */
    private void onDetailLoaded(ListingDetail detail){
        bindDetail(detail);
        loadRoomDataAsync(cacheKey, roomDataSource);
    }

    /**
     * Wraps the blocking delete in a Single composed with the shared transformer and keeps its
     * subscription so destroy can cancel it.
     */
    public void loadRoomDataAsync(String cacheKey, PropertyRoomDataSource roomDataSource) {
        final Single<Void> loadProperties = Single.fromCallable(() -> loadRoomData(roomDataSource, cacheKey))
                .compose(RxTransformer.singleTransformer());
        final Subscription subscription = loadProperties.subscribe();
        subscriptions.add(subscription);
    }

    private void loadPhotoForDetail(ListingDetail detail) {
        loadListingPhoto(detail.getPhoto());
    }

    /**
     * Uses the listingDetail field as it is when the callable runs, not as it was when it was
     * scheduled; it returns null because the Single is typed Void.
     */
    private Void loadRoomData(PropertyRoomDataSource roomDataSource, String cacheKey) throws Exception {
        roomDataSource.deleteProperties(cacheKey, listingDetail.getPropertyId());
        return null;
    }

    /**
     * Clears the bound listing first, so showError receives a null listingDetail, and then logs
     * the error.
     */
    private void onDetailLoadError(Throwable err, LdpContract.View view) {
        bindDetail(null);
        view.showError(listingDetail, err, isPrimaryFlow, isSecondaryFlow);
        RealtorLog.logError(TAG, err.getMessage());
        err.printStackTrace();
    }

    /**
     * On restore, keeps the saved currentPage. Otherwise it returns the first entity whose
     * property id equals the URI's MPR id or whose plan id equals its plan id, and 0 when nothing
     * matches. Example: a match at entity 4 gives 4.
     */
    private int findStartIndex(List<RealtyEntity> entities, Uri launchUri, Bundle savedInstanceState) {
        int pos = 0;
        if (savedInstanceState != null)
            pos = currentPage;
        else {
            String mprId = ListingManager.getMprIdFromRDCLdpUri(launchUri.toString());
            String planId = ListingManager.getPlanIdFromRDCLdpUri(launchUri.toString());

            for (int i = 0; i < entities.size(); i++) {
                // Empty ids never match, so a URI carrying only a plan id is matched on plan id
                // alone.
                if ((Strings.isNonEmpty(mprId) && mprId.equals(entities.get(i).getPropertyIndex().getPropertyId())) ||
                        (Strings.isNonEmpty(planId) && planId.equals(entities.get(i).getPropertyIndex().getPlanId()))
                ) {
                    pos = i;
                    break;
                }
            }
        }
        return pos;
    }

    /**
     * Nulls the field after unsubscribing so a repeated call does nothing.
     */
    void cancelDetailSubscription() {
        if (detailSubscription != null) {
            detailSubscription.unsubscribe();
            detailSubscription = null;
        }
    }

    /**
     * A plain substring test on the whole URI string, so the text counts wherever it appears, not
     * only as a parameter name.
     */
    private boolean hasSearchPath(Uri launchUri) {
        return launchUri != null && launchUri.toString().contains("searchpath");
    }

    @Override
    public void onLocationServicesDisabled() {
        if (!isValidView()) return;
        getView().showLocationFailure();
    }

    @Override
    public void onCachedLocationAvailable(Location location) {
        if (!isValidView()) return;
        getView().setLocation(location);
    }

    /**
     * Refreshes the cards, forgets any earlier fix and starts a ten-second timer that ends the
     * attempt through onLocationTimeout if no accurate fix arrives.
     */
    @Override
    public void onLocationUpdatesStarted() {
        if(isValidView()){
            getView().refreshCardsAdapter();
        }
        lastLocation = null;
        locationTimeoutSubscription = Observable
                .timer(
                        10L,
                        TimeUnit.SECONDS
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onLocationTimeout, FirebaseNonFatalErrorHandler.onError);

    }

    /**
     * A non-sentinel last fix is shown even if it was inaccurate; only with no usable fix is the
     * location cleared and the error shown.
     */
    @Override
    public void onLocationUpdateFailure() {
        if(!isValidView()) return;
        if(lastLocation != null && lastLocation != RealtorLocationManager.UNKNOWN_LOCATION) {
            getView().setLocation(lastLocation);
            return;
        }
        getView().setLocation(null);
        getView().showLocationError(lastLocation);
    }

    /**
     * Returning false tells the caller to stop sending updates. Example: a fix with 65 m accuracy
     * stops updates and cancels the timeout, while 150 m is only stored and updates continue.
     */
    @Override
    public boolean onLocationUpdateShouldContinueSendingUpdates(Location location){
        lastLocation = location;
        if (isAccurateLocation(location)){
            //We got a location update with accuracy inside the 100 meters window so stop sending updates
            if (locationTimeoutSubscription != null) {
                locationTimeoutSubscription.unsubscribe();
            }
            if(isValidView()){
                getView().setLocation(location);
            }
            return false;
        }
        return true;
    }

    /**
     * Permission prompts go through the container, which owns the activity.
     */
    @Override
    public void requestLocationPermission(){
        if(!hasContainer()) return;
        containerRef.get().requestLocationPermission();
    }

    /**
     * Passes the given activity and the shared API client to the location manager to begin
     * updates.
     */
    @Override
    public void requestLocationWithActivity(AppCompatActivity ldpView){
        locationManager.start(ldpView, googleApiClient);
    }

    /**
     * Forwards the result code from the location settings resolution to the location manager.
     */
    @Override
    public void onLocationPermissionResult(int resultCode){
         locationManager.onResolutionResult(resultCode);
    }

    @Override
    public void showLocationPermanentlyDisabled() {
        if(!isValidView()) return;
        getView().showLocationPermanentlyDisabled();
    }

    @Override
    public void showLocationRationale(){
        if(!isValidView()) return;
        getView().showLocationRationale();
    }

    /**
     * Delegates to openAppSettings on the location manager.
     */
    @Override
    public void stopLocationUpdates(){
        locationManager.openAppSettings();
    }

    /**
     * Resumes the cast manager and resets the shown location, only while a view is attached.
     */
    @Override
    public void resume(){
        if (!isValidView()) return;
        chromecastManager.onActivityResume();
        getView().setLocation(null);
    }

    /**
     * Connects only with a view attached, while stop disconnects and cancels the location timeout
     * unconditionally.
     */
    @Override
    public void start() {
        if (!isValidView()) return;
        googleApiClient.connect();
    }

    @Override
    public void stop() {
        googleApiClient.disconnect();
        if (locationTimeoutSubscription != null) {
            locationTimeoutSubscription.unsubscribe();
        }
    }

    /**
     * Location accuracy is a radius in meters, so the limit means a fix within 100 meters; a null
     * location counts as inaccurate.
     */
    private boolean isAccurateLocation(Location location){
        return location != null && location.getAccuracy() <= 100.0F;
    }

    /**
     * Stops the updates and cancels the timer, then reuses the failure path, which shows any
     * inaccurate fix that arrived. Example: if only a 300 m fix came in, that fix is still set on
     * the view.
     */
    private void onLocationTimeout(Long ignored) {
        locationManager.stopLocationUpdates();

        locationTimeoutSubscription.unsubscribe();
        onLocationUpdateFailure();
    }

    /**
     * Reads the ad tracking parameters from the URI, then chooses the data source in order: the
     * given index list, observables built from the URI string, or a fallback list search.
     */
    private void initFromUri(List<PropertyIndex> list, Uri launchUri) {
        if(launchUri != null) {
            Set<String> queryParameterNames = launchUri.getQueryParameterNames();
            // lex_id wins; when both lex_id and ae_id are present, only lexParams is filled.
            if(queryParameterNames.contains("lex_id")){
                lexParams = new LexParams();
                String id = launchUri.getQueryParameter("lex_id");
                lexParams.setLexId(id);
                if(queryParameterNames.contains("cid")){
                    String cid = launchUri.getQueryParameter("cid");
                    lexParams.setCid(cid);
                }
                if(queryParameterNames.contains("lex_advertiserId")){
                    String lexAdvertiserId = launchUri.getQueryParameter("lex_advertiserId");
                    if(lexAdvertiserId != null) {
                        try {
                            // Trims before parsing; a non-numeric value leaves the advertiser id
                            // unset instead of failing the launch.
                            lexParams.setLexAdvertiserId(Integer.parseInt(lexAdvertiserId.trim()));
                        } catch (NumberFormatException ignored){
                        }
                    }
                }
                if(queryParameterNames.contains("lex_assetId")){
                    String assetId = launchUri.getQueryParameter("lex_assetId");
                    lexParams.setLexAssetId(assetId);
                }
            } else if(queryParameterNames.contains("ae_id")){
                aeParams = new AeParams();
                String id = launchUri.getQueryParameter("ae_id");
                aeParams.setAeId(id);
                if(queryParameterNames.contains("cid")){
                    String cid = launchUri.getQueryParameter("cid");
                    aeParams.setCid(cid);
                }
                if(queryParameterNames.contains("adsrc")){
                    String adsrc = launchUri.getQueryParameter("adsrc");
                    aeParams.setAdSrc(adsrc);
                }
            }
        }

        if(list != null) {
            loadPropertyIndices(list);
        }
        else if (launchUri != null) {
            // Without indices, the observables come straight from the launch URI; propertyIndices
            // stays null, so loadListingAt skips the index checks.
            detailObservables = listingManagerLazy.get().makeObservableList(launchUri.toString());
            loadListingAt(currentPage);
        } else {
            // Last resort when there is neither a list nor a URI: a simple search with a fixed
            // city and state filter.
            SearchFilter filter = new SearchFilterBuilder()
                    .setCity("Manhattan")
                    .setState("NY")
                    .build();
            searchManagerLazy.get().performSimpleListSearch(filter)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::loadRealtyEntities, e -> onSearchErrorSafe(e));
        }
    }

    /**
     * currentPage has to be set before initFromUri, because loadListingAt reads it to pick the
     * first page to show.
     */
    private void onSearchResultsLoaded(Bundle savedInstanceState, List<RealtyEntity> entities) {
        propertyIndices = PropertyIndex.fromRealtyEntityList(entities);
        this.currentPage = findStartIndex(entities, launchUri, savedInstanceState);
        initFromUri(propertyIndices, launchUri);
    }

    private void onSearchError(Throwable e) {
        withView(view -> showDetailError(e, view));
    }

    /**
     * Checks isValidView before withView; the error is shown the same way as in onSearchError.
     */
    private void onSearchErrorSafe(Throwable e) {
            if(!isValidView()) return;
            withView(view -> showDetailErrorNoCheck(e, view));
    }


    private void showDetailError(Throwable err, LdpContract.View view) {
        view.showError(listingDetail, err, isPrimaryFlow, isSecondaryFlow);
    }

    private void showDetailErrorNoCheck(Throwable err, LdpContract.View view) {
        view.showError(listingDetail, err, isPrimaryFlow, isSecondaryFlow);
    }

    /**
     * A null index returns before any request. On success the card gets the data; on failure it
     * gets an empty SurroundingsCardData.
     */
    @Override
    public void loadSurroundings(PropertyIndex propertyIndex, boolean visible, boolean isPull) {
        if(propertyIndex == null) {
            return;
        }
        graphQLManager.getSurroundingsCardData(propertyIndex.getPropertyId(), visible, isPull)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(surroundingsCardData -> showSurroundings(surroundingsCardData), e -> {
                    onSurroundingsError(e);
                });
    }

    /**
     * Reports the failure as non-fatal and still updates the card with empty data, so it does not
     * wait forever.
     */
    private void onSurroundingsError(Throwable err) {
        FirebaseNonFatalErrorHandler.onError.call(err);
        withView(view -> view.updateSurroundings(new SurroundingsCardData()));
    }

    private void showSurroundings(SurroundingsCardData surroundingsCardData) {
        withView(view -> view.updateSurroundings(surroundingsCardData));
    }

    /**
     * Entry point for loading. The view's own state is restored first, then the listing source is
     * chosen, asynchronously when the URI carries a searchpath.
     */
    @Override
    public void restoreState(Bundle savedInstanceState){
        if (savedInstanceState != null && isValidView()) {
            getView().restoreState(savedInstanceState);
        }

        boolean shouldSkip = false;

        if(hasSearchPath(launchUri)) {
            SearchFilter filter = UrlSearchHelper.URL2Search(launchUri.getQueryParameter("searchpath"));
            searchManagerLazy.get().performSearch(filter)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .toList()
                    .subscribe(entities -> {
                        onSearchResultsLoaded(savedInstanceState, entities);
                    }, e -> { onSearchError(e); });

            // We load savedInstanceState in onSearchResultsLoaded so short-circuit rest of func
            shouldSkip = true;
        }

        if (!shouldSkip) {
            initFromUri(propertyIndices, launchUri);
        }
    }

    public void bindListingDetail(ListingDetail listingDetail, String metaTracking) {
        // Stored before anything else, so the tracking, view and container calls below all see the
        // new listing, even when it is null.
        this.listingDetail = listingDetail;

        if(listingDetail != null) {
            nextGenTracking.initialize(metaTracking, listingDetail.getDetailTracking(), launchSource, srpPageNumber, srpListingRank, pageSource, listingDetail);

            cashbackAnalytics.initialize(metaTracking, listingDetail.getDetailTracking(), srpPageNumber,
                    srpListingRank, listingDetail, leadManagerLazy, smarterLeadHistoryLazy, userStore, settings, PageName.LDP);
            // The cashback manager is published to the shared wrapper only for a non-null listing,
            // so after an error the previous manager stays registered.
            CashbackAnalyticsWrapper.Companion.getInstance().setCashbackAnalyticsManager(cashbackAnalytics);

        }

        // The view receives the detail even when it is null, which lets it clear what it showed
        // before.
        withView(view -> bindDetailToView(listingDetail, metaTracking, view));

        if (listingDetail != null) {

            // Read before the recently viewed save below. Example: a stored count of 2 becomes 3
            // when this visit is recorded as a normal view.
            long hotViewedCount = getHotViewedCount(listingDetail.getPropertyIndex());

            if (listingDetail.isBuilding()) {
                nextGenTracking.trackBdpLoad(launchUri, trackingSource);
            } else {
                nextGenTracking.trackLdpLoad(launchUri, isFirstLaunch, pageChanged, trackingSource, getView().getOpenCards());
            }

            // Example: a savable, unsaved listing already viewed 3 times triggers the not-saved
            // load event, and 2 views do not.
            if (listingDetail.isSavable()
                    && !isFavoriteListing(listingDetail.getPropertyIndex())
                    && getRecentlyViewedCount(listingDetail.getPropertyIndex()) >= 3) {
                nextGenTracking.trackNotSavedLdpLoad();
            }

            if (this.listingDetail.supportRecentlyViewed() && hasContainer()) {
                String addressLong = "";
                if (listingDetail.isRental()) {
                    addressLong = listingDetail.getClientDisplayText().getAddressLong();
                } else {
                    // Format: address line, city, state code
                    String addressLine = listingDetail.getAddressLine();
                    String city = listingDetail.getCity();
                    String state = listingDetail.getStateCode();
                    // Built from address line, city and state code, for example "12 Main St,
                    // Springfield, IL", for listings that are not rentals.
                    addressLong = String.format("%s, %s, %s", addressLine, city, state);
                }
                // The second argument is true only when the launch was not a crab walk and the
                // listing is not hidden, the same test that bumps hotViewedCount below.
                containerRef.get().saveRecentlyViewed(
                        listingDetail.getPropertyIndex(),
                        (launchSource != LdpLaunchSource.LDP_CRABWALK && !isHiddenListing(listingDetail.getPropertyIndex())),
                        addressLong
                );

                if (launchSource != LdpLaunchSource.LDP_CRABWALK && !isHiddenListing(listingDetail.getPropertyIndex())) {
                    hotViewedCount += 1;
                }
            }
  
            // Saves the listing as a recent hot listing only when the tracker reports that the
            // hot-view threshold was met.
            if (nextGenTracking.trackHotLdpViews(listingDetail, launchSource,
                    isContacted(listingDetail.getPropertyIndex()),
                    isHiddenListing(listingDetail.getPropertyIndex()),
                    isFavoriteListing(listingDetail.getPropertyIndex()),
                    hotViewedCount)) {
                containerRef.get().saveRecentHotLdp(listingDetail.getPropertyIndex());
            }
        }

        // Runs on every bind, including a null one, and needs a live container for its activity.
        chromecastManager.initializeMediaButton(containerRef.get().getContanerActivity());
        chromecastManager.setConnectedCallback(this::onChromecastConnect);

        // Called with the possibly null detail; the cache manager decides whether to store it.
        listingManagerLazy.get().registerInCacheIfNecessary(listingDetail);

        // The pre-connected user property is set only for flip-the-market listings outside the
        // post-connection experience, and only when the container is in neither state.
        if(this.listingDetail != null) {
            if(
                this.listingDetail.isFlipTheMarketEnabled() &&
                        !isPostConnectionExperience() &&
                        containerRef.get().isNotInAConnectedOrDisconnectedState()
            ) {
                containerRef.get().setUserPropertyForPreconnectedExperience(listingDetail);
            }
        }

        // One of the two countdowns; the other comes from onFirstImageLoaded.
        onContentLoaded();

        // Only the first bind stops the launch trace; binds after paging leave it alone.
        if(!pageChanged) {
            FirebaseManager.stopTrace("LDP_LOAD_TIME");
        }

        // A schedule_tour parameter on the launch URI opens the open house lead flow on every bind
        // of a for-sale listing.
        if (this.listingDetail != null) {
            if (this.listingDetail.isForSale()) {
                if (launchUri != null &&
                        launchUri.getQueryParameterNames().contains("schedule_tour")) {
                    onOpenHouseLeadClick();
                }
            }
        }
    }

    /**
     * Shows the detail and the ad tracking data, then may show the crab walk sheet once.
     */
    private void bindDetailToView(ListingDetail detail, String metaTracking, LdpContract.View view) {
        view.showListingDetail(detail, metaTracking, srpPageNumber, srpListingRank, launchSource, isPrimaryFlow, isSecondaryFlow, adKeyValues, pageChanged);
        view.setLexTrackingData(lexParams, aeParams);
        maybeShowInitialBanner();
    }

    /**
     * All three conditions must hold, so a screen that is not in both flows never shows the sheet.
     */
    private void maybeShowInitialBanner() {
        if (isPrimaryFlow && isSecondaryFlow && !initialBannerShown) {
            withView(view -> showInitialLeadBanner(view));
        }
    }

    /**
     * The shown flag is set only when a view is present, so a sheet skipped for lack of a view can
     * still appear on a later bind.
     */
    private void showInitialLeadBanner(LdpContract.View view) {
        view.showCrabwalkSheet(searchKey, propertyIndices, currentPage, detailObservables.size());
        initialBannerShown = true;
    }

    /**
     * Sends the cast connect event, then casts the current listing at the gallery position the
     * view reports.
     */
    private void onChromecastConnect() {
        new AnalyticEventBuilder()
                .setAction(Action.CHROMECAST_CONNECT)
                .setLinkName("hero:chromecast_cast")
                .send();
        chromecastManager.setListingPhoto(listingDetail, getView().getCurrentPhotoPosition());
    }

    /**
     * Cancels the tooltip timer and every subscription in the composite, then kills the noise
     * manager.
     */
    @Override
    public void destroy() {
        cancelScamWarning();
        subscriptions.unsubscribe();
        releaseNoiseManager();
    }

    private void refreshContactInfo(LdpContract.View view) {
        view.setLexTrackingData(lexParams, aeParams);
    }

    private void refreshLeadInfo(LdpContract.View view) {
        view.setLexTrackingData(lexParams, aeParams);
    }

    /**
     * Clears the launch timer and restarts the crab walk timer, so onContentLoaded measures this
     * page change rather than the launch.
     */
    private void navigateNextListing() {
        if (timerManager != null) {
            timerManager.clearTimerIfExists(Action.PERFORMANCE_LISTING_DETAIL_LAUNCH);
            timerManager.clearTimerIfExists(Action.PERFORMANCE_LISTING_DETAIL_CRABWALK);
            timerManager.startTimer(Action.PERFORMANCE_LISTING_DETAIL_CRABWALK);
        }

        withView(view -> view.setViewState(LdpView.ViewState.LOADING));
        loadListingAt(currentPage);

        trackCrabWalkRight();
    }

    /**
     * Same timer reset as navigateNextListing, but tracked as a left crab walk.
     */
    private void navigatePrevListing() {
        if (timerManager != null) {
            timerManager.clearTimerIfExists(Action.PERFORMANCE_LISTING_DETAIL_LAUNCH);
            timerManager.clearTimerIfExists(Action.PERFORMANCE_LISTING_DETAIL_CRABWALK);
            timerManager.startTimer(Action.PERFORMANCE_LISTING_DETAIL_CRABWALK);
        }

        withView(view -> view.setViewState(LdpView.ViewState.LOADING));
        loadListingAt(currentPage);

        trackCrabWalkLeft();
    }

    /**
     * Clearing both timers means a load that finishes after pausing finds no timer, and
     * onContentLoaded reports nothing.
     */
    @Override
    public void pause(){
        chromecastManager.onActivityPause();
        if (timerManager != null) {
            timerManager.clearTimerIfExists(Action.PERFORMANCE_LISTING_DETAIL_LAUNCH);
            timerManager.clearTimerIfExists(Action.PERFORMANCE_LISTING_DETAIL_CRABWALK);
        }
        if (!isValidView()) return;
        getView().dismissHiddenSettings();
    }

    /**
     * Rebuilds the observables from the current index list before reloading, so failed or stale
     * requests start fresh.
     */
    @Override
    public void reloadCurrentPage() {
        if(isValidView()){
            getView().setViewState(LdpView.ViewState.LOADING);
        }

        if (propertyIndices != null) {
            detailObservables = listingManagerLazy.get().makeObservableList(propertyIndices);
        }

        loadListingAt(currentPage);
    }

    @Override
    public void on3DTourClick() {
        if (!hasContainer()) return;
        nextGenTracking.trackWeblinkClick();
        containerRef.get().show3DTour(listingDetail);
    }

    @Override
    public void onAppInviteClick() {
        if (!hasContainer()) return;
        containerRef.get().showAppInviteDialog(listingDetail);
    }

    /**
     * Wraps at the start. Example: from page 0 with 5 observables it goes to page 4, and with no
     * observables it stays at 0.
     */
    @Override
    public void onPreviousPage() {
        withContainer(LdpContract.Container::closeKeyboard);

        pageChanged = true;
        currentPage--;
        if (currentPage < 0) {
            if (detailObservables.size() > 0) {
                currentPage = detailObservables.size() - 1;
            } else {
                currentPage = 0;
            }

        }

        if (isSecondaryFlow) {
            maybeShowInitialBanner();
            withView(view -> updateCarouselBackward(view));
        }

        navigatePrevListing();
    }

    private void updateCarouselBackward(LdpContract.View view) {
        view.scrollCrabwalkToPage(currentPage, false);
    }

    /**
     * Wraps at the end. Example: from page 4 of 5 it returns to 0, and with no observables
     * currentPage also resets to 0.
     */
    @Override
    public void onNextPage() {
        withContainer(LdpContract.Container::closeKeyboard);

        pageChanged = true;
        currentPage++;
        if (currentPage >= detailObservables.size()) {
            currentPage = 0;
        }

        if (isSecondaryFlow) {
            maybeShowInitialBanner();
            withView(view -> updateCarouselForward(view));
        }

        navigateNextListing();
    }

    private void updateCarouselForward(LdpContract.View view) {
        view.scrollCrabwalkToPage(currentPage, false);
    }

    /**
     * Always sends the click event; the modal impression event is sent only when showModal is
     * true.
     */
    @Override
    public void onCrabWalkScrollButtonClick(boolean showModal) {
        String propertyStatus = listingDetail != null
                ? PropertyStatus.getPropertyStatusForTracking(listingDetail.getPropertyStatus())
                : null;
        new AnalyticEventBuilder()
                .setAction(Action.CRAB_WALK_SCROLL_BUTTON)
                .setSiteSection(propertyStatus)
                .setPageType("ldp")
                .setPosition(ClickPosition.BOTTOM.getPosition())
                .setClickAction(ClickAction.CRAB_WALK_BUTTON.getAction())
                .setLdpLaunchSource(launchSource)
                .send();
        if (showModal) {
            new AnalyticEventBuilder()
                    .setAction(Action.CRAB_WALK_SCROLL_BUTTON_MODAL_IMPRESSION)
                    .setSiteSection(propertyStatus)
                    .setPageType("ldp")
                    .setClickAction(ClickAction.CRAB_WALK.getAction())
                    .setModalTrigger("ldp:btm:crabwalk_button")
                    .send();
        }
    }

    /**
     * Refreshes the lead buttons for the bound listing in the given state.
     */
    @Override
    public void updateViewState(LdpView.ViewState viewState) {
        if (!isValidView()) return;
        getView().updateLeadButtons(listingDetail, viewState);
    }

    @Override
    public void onReportListingClicked() {
        containerRef.get().showProblemReporterDialog(true);
    }

    @Override
    public void setProblemReporterVisible(boolean visible) {
        containerRef.get().showProblemReporterDialog(visible);
    }

    @Override
    public void onCardsRendered() {
    }

    @Override
    public void onLocationServiceEnabled() {
    }

    /**
     * Tracked before the container check, so the CTA event is sent even if the form cannot open.
     */
    @Override
    public void onTopSectionCtaClick() {
        nextGenTracking.trackModularLeadFormCta("ldp:top-section-cta:lead-cta-email");
        if (!hasContainer()) return;
        containerRef.get().showModularLeadForm("ldp:top-section-cta:lead-cta-email", lexParams, aeParams);
    }

    /**
     * Building pages use the BDP action and module name instead of the LDP ones; listingDetail
     * must be bound.
     */
    @Override
    public void onLeadCtaEmailClick() {
        Action action = Action.LDP_LEAD_CTA_EMAIL;
        String moduleName = "ldp:lead-cta-email";
        if (listingDetail.isBuilding()) {
            action = Action.BDP_CONTACT_AGENT_CTA_CLICKED;
            moduleName = "bdp:lead-cta-email";
        }
        nextGenTracking.trackAction(action);
        nextGenTracking.trackModularLeadFormCta(moduleName);
        if (!hasContainer()) return;
        containerRef.get().showModularLeadForm(moduleName, lexParams, aeParams);
    }

    /**
     * In the pre-connected experience the text CTA becomes a tour request; otherwise it sends the
     * text CTA event and shows the text lead form.
     */
    @Override
    public void onLeadCtaTextClick() {
        if(isPreconnectedExperience()){
            onScheduleTourClick();
        } else {
            new AnalyticEventBuilder()
                    .setAction(Action.LDP_LEAD_CTA_TEXT)
                    .setSiteSection(PropertyStatus.getPropertyStatusForTracking(listingDetail.getPropertyStatus()))
                    .setLinkType("ldp:lead-cta-text")
                    .send();
            withView(view -> showSecondaryLeadCta(view));
        }
    }

    /**
     * Sends the event with a persistent trigger, then opens the pre-connected flow if the
     * container is still there.
     */
    @Override
    public void onScheduleTourClick() {
        new AnalyticEventBuilder()
                .setAction(Action.PCX_LDP_PRE_REQUEST_TOUR)
                .setSiteSection(PropertyStatus.getPropertyStatusForTracking(listingDetail.getPropertyStatus()))
                .setModalTrigger("persistent")
                .setPageType(PageType.LDP.getPageType())
                .setClickAction(ClickAction.SCHEDULE_TOUR.getAction())
                .send();

        withContainer(container -> showPreConnectedTour(container));
    }

    private void showPreConnectedTour(LdpContract.Container container) {
        container.showPreConnectedExperience(
                listingDetail,
                "schedule_tour",
                lexParams, aeParams
        );
    }

    private void showSecondaryLeadCta(LdpContract.View view) {
        view.showTextLeadFormDialog("secondary", lexParams, aeParams);
    }

    /**
     * Does nothing in the post-connection experience; otherwise it tracks and opens the
     * office-hours lead form.
     */
    @Override
    public void onOfficeHoursEmailClick() {
        if(isPostConnectionExperience()){
            return;
        }
        nextGenTracking.trackOfficeHoursEmailClick();
        withContainer(container -> showLeadFormFromOfficeHours("ldp:office_hours:lead_cta_email", container));
    }

    /**
     * Only the check-availability result code opens the floorplan lead form; any other code is
     * ignored.
     */
    @Override
    public void onFloorplanAvailabilityClick(int code) {
        if (code == ActivityResultEnum.CHECK_AVAILABILITY_CLICK.getCode()) {
            nextGenTracking.trackAction(Action.FLOORPLAN_DETAILS_VIEW_LEAD_CTA_EMAIL);
            nextGenTracking.trackModularLeadFormCta("floorplan-details-view:lead-cta-email");
            if (!hasContainer()) return;
            containerRef.get().showModularLeadForm("floorplan-details-view:lead-cta-email", lexParams, aeParams);
        }
    }

    @Override
    public void onNeighborhoodLeadClick() {
        nextGenTracking.trackAction(Action.LDP_NEIGHBORHOOD_SECTION_LEAD_CTA_EMAIL);
        nextGenTracking.trackModularLeadFormCta("ldp:neighborhood-section:lead-cta-email");
        if (!hasContainer()) return;
        containerRef.get().showModularLeadForm("ldp:neighborhood-section:lead-cta-email", lexParams, aeParams);
    }

    @Override
    public void onFloorplanLeadClick() {
        nextGenTracking.trackAction(Action.FLOORPLAN_DETAILS_VIEW_LEAD_CTA_EMAIL);
        nextGenTracking.trackModularLeadFormCta("floorplan-details-view:lead-cta-email");
        if (!hasContainer()) return;
        containerRef.get().showModularLeadForm("floorplan-details-view:lead-cta-email", lexParams, aeParams);
    }

    /**
     * Resets the sticky header for every result code. Unknown codes map to null in getEnum and
     * fall through without action.
     */
    @Override
    public void onActivityResultEnum(int resultCode) {

        withView(LdpContract.View::resetStickyHeader);

        // A cancelled result only resets the sticky header.
        if (resultCode == Activity.RESULT_CANCELED) return;

        ActivityResultEnum resultEnum = ActivityResultEnum.getEnum(resultCode);

        if (resultEnum != null) {
            switch (resultEnum) {
                case EMAIL_BUTTON_CLICK:
                    onPhotoCarouselEmailClick();
                    break;
                case PHONE_BUTTON_CLICK:
                    onPhoneCarouselClick();
                    break;
                case EXIT_LDP:
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Ignores other request codes, and stops when the location manager reports that it handled the
     * result; otherwise it clears the shown location.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        if (requestCode != ActivityRequestEnum.LOCATION_PERMISSION.getCode() ) return;
        if (locationManager.onRequestPermissionsResult(permissions, grantResults)) return;
        if (!isValidView()) return;
        getView().setLocation(null);
    }

    @Override
    public void onAppIntentResult(Intent data) {
        if (!isValidView()) return;

        getView().onCostCalculationResult(data);
    }

    @Override
    public void onNavigationBackClick() {
        if (!hasContainer()) return;
        containerRef.get().onNavigationBackClick();
    }

    @Override
    public boolean hideListing(PropertyIndex propertyIndex) {
        nextGenTracking.trackHideListing();
        if (hasContainer()) {
            return containerRef.get().hideListing(propertyIndex);
        }
        return false;
    }

    @Override
    public boolean unhideListing(PropertyIndex propertyIndex) {
        nextGenTracking.trackUnhideListing();
        if(hasContainer()) {
            return containerRef.get().unHideListing(propertyIndex);
        }
        return false;
    }

    @Override
    public void onContactFormRequested(){
        withView(view -> refreshContactInfo(view));
    }

    @Override
    public void refreshLeadParams(){
        withView(view -> refreshLeadInfo(view));
    }

    /**
     * Flags the container and posts the saved-listings event before navigating back, so the next
     * screen can act on both.
     */
    @Override
    public void goToSavedListings() {
        if (!hasContainer()) return;
        containerRef.get().setShouldGoToSavedListings();
        eventRepository.postEvent(new Event(NavigateToSavedListings.INSTANCE, ObservationLocation.SRP));
        onNavigationBackClick();
    }

    @Override
    public void onActivityResultReceived(int requestCode, Intent data) {
        if (!isValidView()) return;
        getView().onMightAlsoLikeResult(requestCode, data);
    }

    /**
     * Returns early when the intent, its extras or the after-login action is missing. Only the two
     * save-listing actions are acted on after a successful login.
     */
    @Override
    public void onLoginResult(int resultCode, Intent data) {
        if (data == null) return;
        Bundle extras = data.getExtras();
        if (extras == null) return;
        ActivityActionEnum afterLoginAction = (ActivityActionEnum) extras.get(ActivityExtraKeys.AFTER_LOGIN_ACTION);
        if (afterLoginAction == null) return;
        PropertyIndex propertyIndex = (PropertyIndex) extras.get(PropertyIndex.class.getSimpleName());
        // For a successful save, the full detail is saved when it matches the shown listing;
        // otherwise only the index is saved.
        if (resultCode == Activity.RESULT_OK) {
            if (hasContainer() && (afterLoginAction == ActivityActionEnum.SRP_SAVE_LISTING
                    || afterLoginAction == ActivityActionEnum.LDP_SAVE_LISTING)) {
                if (!isFavoriteListing(propertyIndex)) {
                    // The full detail is saved only when its index equals the one from the login
                    // result.
                    if (listingDetail != null && listingDetail.getPropertyIndex().equals(propertyIndex)) {
                        containerRef.get().saveListing(listingDetail);
                    } else {
                        containerRef.get().saveListing(propertyIndex);
                    }
                } else {
                    withView(LdpContract.View::resetStickyHeader);
                }
            }
        } else if (isValidView()) {
            // Any result other than OK only resets the sticky header.
            getView().resetStickyHeader();
        }
    }

    /**
     * An empty or null index list opens nothing.
     */
    @Override
    public void showSimilarHomes(List<PropertyIndex> propertyIndices, int requestCode, RealtyEntity realtyEntity, LdpLaunchSource launchSource, int scrollPosition, ActivityRequestEnum requestEnum, boolean pickerCriteriaApplied) {
        if(propertyIndices == null || propertyIndices.isEmpty())
            return;
        if(hasContainer())
            containerRef.get().showSimilarHomeListingDetails(propertyIndices, requestCode, realtyEntity, listingDetail, launchSource, scrollPosition, pageSource, requestEnum, pickerCriteriaApplied);
    }

    @Override
    public boolean isFavoriteListing(PropertyIndex propertyIndex) {
        return hasContainer() && containerRef.get().isFavoriteListing(propertyIndex);
    }

    @Override
    public boolean isHiddenListing(PropertyIndex propertyIndex) {
        if (hasContainer()) {
            return containerRef.get().isHiddenListing(propertyIndex);
        }
        return false;
    }

    @Override
    public boolean isRecentlyViewed(PropertyIndex propertyIndex) {
        return hasContainer() && containerRef.get().isRecentlyViewed(propertyIndex);
    }

    @Override
    public void onCalculationResult(CalculationResponse calculationResponse) {
        withView(view -> view.updateCostOfOwnership(calculationResponse));
    }

    @Override
    public void onFloodCardLearnMoreClick() {
        withContainer(container -> container.onFloodCardLearnMoreClick());
        new AnalyticEventBuilder()
                .setAction(Action.FLOOD_FACTOR_LEARN_MORE)
                .setSiteSection(PropertyStatus.getPropertyStatusForTracking(getListingDetail().getPropertyStatus()))
                .setPageType(PageType.LDP.getPageType())
                .setPosition(ClickPosition.SURROUNDINGS.getPosition())
                .setClickAction(ClickAction.FLOOD_FACTOR_LEARN_MORE.getAction())
                .send();
    }

    @Override
    public void onSchoolsLinkClick(Context context, ListingDetail detail, SchoolSearchResults.SchoolCollection collection) {
        if (!hasContainer()) return;
        containerRef.get().onSchoolsDetailsLinkClick(context, detail, collection, lexParams, aeParams);
    }

    @Override
    public void onCashbackDetailsClick(Context context, ListingDetail detail) {
        cashbackAnalytics.trackLinkClick(Action.LDP_CASHBACK_LEARN_MORE_BUTTON_CLICK, "for_sale:ldp:cashback:learn_more");
        withContainer(container -> container.onCashbackLearnMoreClick(context));
    }

    @Override
    public void onCashbackPriceClick(Context context, ListingDetail detail) {
        cashbackAnalytics.trackLinkClick(Action.LDP_CASHBACK_TERMS_APPLY_BUTTON_CLICK, "for_sale:ldp:cashback:tnc");
        withContainer(container -> container.onCashbackTermsApplyClick(context));
    }

    @Override
    public void onCashbackCallUsClick(Context context, ListingDetail detail) {
        cashbackAnalytics.sendEvent(context, "for_sale:ldp:cashback:lead_cta_phone");
        withContainer(container -> container.onCashbackCallUsClick(context, detail));
    }

    @Override
    public void onCallAboutThisPropertyClick(Context context, String phoneNumber) {
        withContainer(container -> container.onCallAboutThisPropertyClick(context, phoneNumber));
    }

    /**
     * The bottom bar's call button dials the listing's first advertiser that has a phone, as the
     * lead form's call button does.
     */
    @Override
    public void onCallButtonClick() {
        // Dials the first advertiser, in list order, that has a non-empty phone, and stops there;
        // nothing happens when none has one.
        if (listingDetail == null) return;
        for (Advertiser advertiser : listingDetail.getAdvertisers()) {
            String phone = advertiser.getPhone(true);
            if (Strings.isNonEmpty(phone)) {
                withContainer(container -> container.makePhoneCall(phone));
                return;
            }
        }
    }

    @Override
    public void onSeeMore() {
        if (!hasContainer()) return;
        containerRef.get().onSeeMoreClick();
    }

    /**
     * Opens at the requested position with the last flag false, while onGalleryClick passes -1 and
     * true.
     */
    @Override
    public void showGalleryAt(int position) {
        if (!isValidView() || !hasContainer()) return;
        containerRef.get().showFullScreenGallery(
                listingDetail,
                getView().getGalleryPosition(),
                position,
                lexParams,
                aeParams,
                adKeyValues,
                false
        );
    }

    @Override
    public void onGalleryClick() {
        if (!isValidView() || !hasContainer()) {
            return;
        }

        containerRef.get().showFullScreenGallery(
                listingDetail,
                getView().getGalleryPosition(),
                -1,
                lexParams,
                aeParams,
                adKeyValues,
                true
        );
    }

    @Override
    public void openFullScreenMapActivity(MapCard mapCard, LatLong latLong) {
        if (hasContainer()) {
            containerRef.get().openFullScreenMapActivity(mapCard, latLong);
        }
    }

    /**
     * Returns true whenever the view and container exist, whatever the unsave result; the sticky
     * header is reset when the container returns false.
     */
    @Override
    public boolean unsaveListing(ListingDetail listingDetail) {
        if (!isValidView() || !hasContainer()) return false;

        boolean isSaved = containerRef.get().unsaveListing(listingDetail);
        if (!isSaved) {
            getView().resetStickyHeader();
        }
        return true;
    }

    @Override
    public void onEditTextInlineLeadFormFocus(boolean editText) {
        containerRef.get().onEditTextInlineLeadFormFocus(editText);
    }

    /**
     * The click is tracked before the checks, so it is counted even when no save happens.
     */
    @Override
    public boolean saveListing(ListingDetail listingDetail) {
        nextGenTracking.trackSaveListingClick();
        if (!isValidView() || !hasContainer()) return false;

        boolean isSaved = containerRef.get().saveListing(listingDetail);
        if (!isSaved) {
            getView().resetStickyHeader();
        }
        return true;
    }

    @Override
    public void saveContacted(PropertyIndex propertyIndex) {
        if (!isValidView() || !hasContainer()) return;
        if (containerRef.get().saveContacted(propertyIndex)) {
            getView().setContacted(true);
        }
    }

    @Override
    public boolean isContacted(PropertyIndex propertyIndex) {
        return hasContainer() && containerRef.get().isContacted(propertyIndex);
    }

    @Override
    public void onMonthlyCostClick() {
        nextGenTracking.trackMortgageEstimateTap();
        if (!hasContainer()) return;
        containerRef.get().scrollToMonthlyCostCard();
    }

    /**
     * startWith makes the first emission immediate, which shows the tooltip. The stream completes
     * after the three-second timer and dismisses the toast; a later call cancels the earlier timer
     * first.
     */
    @Override
    public void showSnackbar(CharSequence content) {
        cancelScamWarning();
        scamWarningSubscription = Observable.timer(3, TimeUnit.SECONDS).startWith(0L)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                        withView(view -> view.dismissToast());
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (aLong == 0L) {
                            withView(view -> view.showTooltip(content));
                        }
                    }
                });
    }

    /**
     * Post-connection-eligible listings open the post-connection flow, pre-connected listings open
     * the tour request, and all others open the open house lead form.
     */
    @Override
    public void onOpenHouseLeadClick() {
        if (isPostConnectionExperience() &&
                listingDetail.isPostConnectionExperienceEligible()) {

            // Uses the raw enum name for the site section, not the tracking form used elsewhere.
            String site_section = listingDetail.getPropertyStatus() != null ? listingDetail.getPropertyStatus().name() : null;

            new AnalyticEventBuilder()
                    .setAction(Action.LDP_PCX_BUTTON_CLICK)
                    .setClickAction(ClickAction.CLICK.getAction())
                    .setLinkName(":ldp:open_houses:schedule_tour_cta")
                    .setSiteSection(site_section)
                    .send();

            if (!hasContainer()) return;

            containerRef.get().showPostConnectedExperienceFromOpenHouseCTA(listingDetail,  pageSource);

        } else if (isPreconnectedExperience()) {
            showTourRequest();
        }
        else {
            nextGenTracking.trackAction(Action.LDP_OPEN_HOUSE_INFO_SECTION_LEAD_CTA_EMAIL);
            nextGenTracking.trackModularLeadFormCta("ldp:open-house-info-section:lead-cta-email");
            withContainer(container -> showLeadFormFromOpenHouseCta("ldp:open-house-info-section:lead-cta-email", container));
        }
    }

    @Override
    public void onPcxShareClick() {
        nextGenTracking.trackShareClick();
        containerRef.get().onPcxShareClick(listingDetail, pageSource);
    }

    /**
     * The CTA click is tracked only for active users.
     */
    @Override
    public void onActiveUserCtaClick() {
        if(userStore.isActiveUser()) {
            nextGenTracking.trackActiveUserCtaClick();
        }
    }

    private void showLeadFormFromOfficeHours(String moduleName, LdpContract.Container container) {
        container.showModularLeadForm(moduleName, lexParams, aeParams);
    }

    private void showLeadFormFromOpenHouseCta(String moduleName, LdpContract.Container container) {
        container.showModularLeadForm(moduleName, lexParams, aeParams);
    }

    private void showLeadFormFromOpenHouse(String moduleName, LdpContract.Container container) {
        container.showModularLeadForm(moduleName, lexParams, aeParams);
    }

    @Override
    public void onCastDeviceConnected(ComponentName activityName) {
        nextGenTracking.trackShareTargetSelected(activityName);
    }

    @Override
    public void onMediaButtonAvailabilityChanged(boolean available) {
        if (!available) {
            chromecastManager.hideMediaButton();
        }
    }

    @Override
    public void onTopSectionLeadClick() {
        nextGenTracking.trackModularLeadFormCta("ldp:top-section-style:lead-cta-email");
        if (!hasContainer()) return;
        containerRef.get().showModularLeadForm("ldp:top-section-style:lead-cta-email", lexParams, aeParams);
    }

    @Override
    public void onShareSheetCancelled() {
        nextGenTracking.resetTracking();
    }

    /**
     * Share tracking runs on every entry; the impression event is sent only for active users.
     */
    @Override
    public void onPageEntered() {
        nextGenTracking.trackShareListing();
        if (userStore.isActiveUser()) {
            TrackingUtil.sendShareListingImpressionEvent();
        }
    }

    /**
     * Both photo tracking methods ignore the position and send the BDP load event.
     */
    @Override
    public void trackPhotoView(int position) {
        nextGenTracking.trackBdpLoad(launchUri, trackingSource);
    }

    @Override
    public void trackPhotoCarouselView(int position) {
        nextGenTracking.trackBdpLoad(launchUri, trackingSource);
    }

    @Override
    public void onPhotoCarouselEmailClick() {
        if (!hasContainer()) return;
        nextGenTracking.trackAction(Action.LDP_PHOTO_CAROUSEL_LEAD_CTA_EMAIL);
        nextGenTracking.trackModularLeadFormCta("ldp:photo-carousel:lead-cta-email");
        containerRef.get().showModularLeadForm("ldp:photo-carousel:lead-cta-email", lexParams, aeParams);
    }

    @Override
    public void onPhoneCarouselClick() {
        if (!isValidView()) return;
        nextGenTracking.trackAction(Action.LDP_PHOTO_CAROUSEL_LEAD_CTA_PHONE);
        nextGenTracking.trackModularLeadFormCta("ldp:photo-carousel:lead-cta-phone");
        withContainer(container -> container.showModularLeadForm("ldp:photo-carousel:lead-cta-phone", lexParams, aeParams));
    }

    // For Pending Save Success Dialog
    @Override
    public void showPendingSaveWithLogin(ListingDetail listingDetail) {
        // Without an access token, no toast is shown and no timeout is scheduled.
        if (!Strings.isNonEmpty(userStore.getAccessToken()))
            return;
        // The hash of a random UUID tags the toast, so the timeout and the undo callback dismiss
        // only this popup.
        int nonce = UUID.randomUUID().toString().hashCode();
        withView(view -> showPendingSaveDetail(nonce, listingDetail, view));
        Subscription subscription = scheduleTimeout(nonce);
        subscriptions.add(subscription);
    }

    private void showPendingSaveDetail(int nonce, ListingDetail listingDetail, LdpContract.View view) {
        view.showDeletedToast(nonce, () -> onSaveAfterLogin(listingDetail, nonce));
    }

    /**
     * The timer emits only 0, so each scheduled timeout dismisses its own popup once.
     */
    private void onPendingTimeout(final int nonce, Long i) {
        if (i.longValue() == 0L)
            withView(view -> view.dismissPopup(nonce));
    }

    /**
     * Saves again through saveListing, then dismisses the popup; returns null as the Kotlin Unit
     * the callback expects.
     */
    private Unit onSaveAfterLogin(ListingDetail listingDetail, final int nonce) {
        if (listingDetail != null) {
            withView(LdpContract.View::resetStickyHeader);
            this.saveListing(listingDetail);
        }
        withView(view -> view.dismissPopup(nonce));
        return null;
    }

    @Override
    public void onListingSaved(ListingDetail listingDetail) {
        showPendingSave(listingDetail);
    }

    /**
     * The removal toast offers to save the listing again.
     */
    @Override
    public void onListingUnsaved(ListingDetail listingDetail) {
        showPendingSaveWithLogin(listingDetail);
    }

    /**
     * The save is tracked before the token check, even when no popup follows.
     */
    @Override
    public void showPendingSave(ListingDetail listingDetail) {
        nextGenTracking.trackSaveListing();
        if (!Strings.isNonEmpty(userStore.getAccessToken()))
            return;
        int nonce = UUID.randomUUID().toString().hashCode();
        withView(view -> this.showPendingSaveSimple(nonce, listingDetail, view));
        Subscription subscription = scheduleTimeout(nonce);
        subscriptions.add(subscription);
    }

    private void showPendingSaveSimple(int nonce, ListingDetail listingDetail, LdpContract.View view) {
        if (listingDetail != null) {
            view.showSavedListingPopup(nonce, listingDetail);
        }
    }

    @Override
    public String getPageSource() {
        return pageSource;
    }

    /**
     * Writes the page, launch source, URI and detail under fixed keys, then lets the view add its
     * own state if one is attached.
     */
    @Override
    public void onSaveState(Bundle outState) {
        outState.putInt("CURRENT_PAGE", currentPage);
        if (launchSource != null) {
            outState.putSerializable("LDP_LAUNCH_SOURCE", launchSource);
        }
        if (launchUri != null) {
            outState.putString("LDP_LAUNCH_URI_STRING", launchUri.toString());
        }
        if (listingDetail != null) {
            outState.putSerializable("LDP_PROPERTY_DETAIL_OBJECT", listingDetail);
        }
        if (!isValidView()) return;
        getView().onSaveInstanceState(outState);
    }

    @Override
    public void deleteShareImage(Context context) {
        // The path is the share cache directory string followed directly by the address line and
        // ".jpg".
        File file = new File(ShareHelper.getShareCacheDir(context) + listingDetail.getAddressLine() + ".jpg");
        file.delete();
    }

    @Override
    public void onSummaryLeadClick() {
        nextGenTracking.trackTabletContactAgent(LeadType.EMAILED_FORM, Source.LDP_TOP_SECTION_CARD);
        nextGenTracking.trackModularLeadFormCta("ldp:summary:lead-cta-email");
        if (!hasContainer()) return;
        containerRef.get().showModularLeadForm("ldp:summary:lead-cta-email", lexParams, aeParams);
    }

    @Override
    public FragmentManager getFragmentManager() {
        return hasContainer() ? containerRef.get().getSupportFragmentManager() : null;
    }

    @Override
    public void onMoreDetailsClick(ListingDetail listingDetail) {
        if (!hasContainer()) return;
        containerRef.get().onTopSectionMoreDetailsClick(
                listingDetail,
                lexParams,
                aeParams,
                flutterDisabled,
                pageSource,
                adKeyValues
        );
    }

    @Override
    public boolean disableFlutter() {
        return this.flutterDisabled;
    }

    @Override
    public void onVirtualTourClick() {
        if (!hasContainer()) return;
        nextGenTracking.trackVirtualTourClick();
        containerRef.get().showVirtualTour(listingDetail);
    }

    @Override
    public void onScamsLinkClicked() {
        containerRef.get().showScamWarningLink();
    }

    @Override
    public void setEstimatedMonthlyCostInToolbar(long cost) {
        withView(view -> view.setEstimatedMonthlyCostInToolbar(cost));
    }

    @Override
    public void setFirebaseConfig(IFirebaseRemoteConfigDelegate delegate) {
        firebaseConfigDelegate = delegate;
    }

    @Override
    public void onLeadFormVisibilityChanged(boolean show) {
        if(!isValidView()) return;
        boolean leadFormVisibilityFlag = listingDetail != null && listingDetail.isLeadFormVisible();
        withView(view -> updateLeadFormState(leadFormVisibilityFlag, show, view));
    }

    @Override
    public void onFirstImageLoaded() {
        onContentLoaded();
    }

    // Reports the launch or crab walk load time once both the listing and its first image have loaded
    public synchronized void onContentLoaded() {
        // The first call only lowers the count to 1; the second reaches 0, resets the latch to 2
        // and reports. Example: 1500 ms elapsed is sent as 1.5 seconds.
        loadLatch.countDown();
        if (loadLatch.getCount() <= 0L && timerManager != null) {
            loadLatch = new CountDownLatch(2);
            Action action = Action.PERFORMANCE_LISTING_DETAIL_LAUNCH;
            // The launch timer takes priority; if neither timer exists, nothing is reported.
            if (!timerManager.containsTimer(action)) {
                action = Action.PERFORMANCE_LISTING_DETAIL_CRABWALK;
                if (!timerManager.containsTimer(action)) {
                    return;
                }
            }
            timerManager.stopTimer(action);
            float elapsedMs = timerManager.getMsEllapsed(action);
            // A zero elapsed time is cleared without sending an event.
            if (elapsedMs > 0.0F) {
                new AnalyticEventBuilder()
                        .setAction(action)
                        .setTimeSeconds(elapsedMs / 1000.0F)
                        .send();
            }
            timerManager.clearTimer(action);
        }
    }

    @Override
    public boolean getHasCalculatedCommuteTime(PropertyIndex propertyIndex) {
        return hasContainer() ? containerRef.get().getHasCalculatedCommuteTime(propertyIndex) : false;
    }

    @Override
    public void onCalculatedCommuteTime(PropertyIndex propertyIndex) {
        if (!hasContainer()) return;
        containerRef.get().onCalculatedCommuteTime(propertyIndex);
    }

    private void updateLeadFormState(boolean isVisibleFlag, boolean shouldShowLeadFormFlag, LdpContract.View view) {
        view.updateLeadButtonVisibility(listingDetail, isVisibleFlag, shouldShowLeadFormFlag);
    }

    private void cancelScamWarning() {
        if (scamWarningSubscription != null && !scamWarningSubscription.isUnsubscribed()) {
            scamWarningSubscription.unsubscribe();
        }
    }

    private void trackCrabWalkRight() {
        String propertyStatus = listingDetail != null
                ? PropertyStatus.getPropertyStatusForTracking(listingDetail.getPropertyStatus())
                : null;
        new AnalyticEventBuilder()
                .setAction(Action.CRAB_WALK_RIGHT)
                .setSiteSection(propertyStatus)
                .setPageType("ldp")
                .setPosition(ClickPosition.BOTTOM.getPosition())
                .setClickAction(ClickAction.CRAB_WALK_NEXT.getAction())
                .setLdpLaunchSource(launchSource)
                .send();
    }

    /**
     * Returns 0 when the container is gone.
     */
    public long getHotViewedCount(PropertyIndex propertyIndex) {
        long hotVisits;
        if (hasContainer()) {
            hotVisits = containerRef.get().getHotViewedCount(propertyIndex);
        } else {
            hotVisits = 0;
        }

        return hotVisits;
    }

    /**
     * Returns 0 when the container is gone, which keeps the not-saved load event from firing.
     */
    public long getRecentlyViewedCount(PropertyIndex propertyIndex) {
        long visits;
        if (hasContainer()) {
            visits = containerRef.get().getRecentlyViewedCount(propertyIndex);
        } else {
            visits = 0;
        }
        return visits;
    }

    private void trackCrabWalkLeft() {
        String propertyStatus = listingDetail != null
                ? PropertyStatus.getPropertyStatusForTracking(listingDetail.getPropertyStatus())
                : null;
        new AnalyticEventBuilder()
                .setAction(Action.CRAB_WALK_LEFT)
                .setSiteSection(propertyStatus)
                .setPageType("ldp")
                .setPosition(ClickPosition.BOTTOM.getPosition())
                .setClickAction(ClickAction.CRAB_WALK_PREV.getAction())
                .setLdpLaunchSource(launchSource)
                .send();
    }

    public void finish() {
        withContainer(LdpContract.Container::finish);
    }

    @Override
    public void onOpenHouseInfoLeadClick() {
        nextGenTracking.trackAction(Action.LDP_OPEN_HOUSE_INFO_SECTION_LEAD_CTA_EMAIL);
        nextGenTracking.trackModularLeadFormCta("ldp:open-house-info-section:lead-cta-email");
        withContainer(container -> showLeadFormFromOpenHouse("ldp:open-house-info-section:lead-cta-email", container));
    }

    @Override
    public void showBuildingUnits(PropertyStatus status, Address address, String tracking) {
        containerRef.get().showBuildingUnits(status, address, tracking);
    }

    @Override
    public IGoogleAds getGoogleAds() {
        return googleAds;
    }

    @Override
    public int getNavButtonWidth() {
        return isValidView() ? getView().getNavButtonWidth() : 0;
    }

    @Override
    public boolean isPostConnectionExperience() {
        return containerRef.get().isPostConnectionExperience();
    }

    @Override
    public void onPostConnectionOverlayDisplay() {
        if (hasContainer()) containerRef.get().onPostConnectionOverlayDisplay();
    }

    @Override
    public void onScrollProgress(float percent) {
        withView(view -> onScrollProgressChanged(percent, view));
    }

    @Override
    public int getStickyToolbarHeight() {
        return containerRef.get().getStickyToolbarHeight();
    }

    /**
     * Scrolling the cards in the secondary (crab walk) flow collapses the crab walk sheet, as the
     * header scroll does.
     */
    @Override
    public void onCardsScrolled() {
        if (isSecondaryFlow) {
            withView(LdpContract.View::collapseCrabwalkSheet);
        }
    }

    private void onScrollProgressChanged(float percent, LdpContract.View view) {
        view.updateToolbarAlpha(percent);
        // Example: a scroll progress of 0.15 collapses the sheet in the secondary flow, and 0.05
        // only updates the toolbar alpha.
        if (isSecondaryFlow && percent > 0.1) {
            view.collapseCrabwalkSheet();
        }
    }

    /**
     * A position at or past the end of the index list navigates back. Reselecting the current page
     * returns early; a new page is tracked by direction, scrolled to with animation and loaded.
     */
    @Override
    public void onCarouselPageSelected(int newPosition) {
        if (newPosition >= propertyIndices.size()) {
            withContainer(LdpContract.Container::onNavigationBackClick);
            return;
        }

        if (newPosition > currentPage) {
            trackCrabWalkRight();
        } else if (newPosition < currentPage) {
            trackCrabWalkLeft();
        } else {
            return;
        }

        pageChanged = true;
        currentPage = newPosition;


        withView(view -> updateCarouselAnimated(view));

        loadListingAt(currentPage);
    }

    private void updateCarouselAnimated(LdpContract.View view) {
        view.scrollCrabwalkToPage(currentPage, true);
    }

    @Override
    public void showErrorSomethingWentWrongToast(FavoriteListingResponse.FavoriteListingErrorType errorType) {
        if (!Strings.isNonEmpty(userStore.getAccessToken()))
            return;
        // Uses the same nonce and three-second timeout as the pending-save toasts.
        int nonce = UUID.randomUUID().toString().hashCode();
        withView(view -> view.showFavoriteErrorToast(nonce, errorType));
        Subscription subscription = scheduleTimeout(nonce);
        subscriptions.add(subscription);
    }

    /**
     * Clears focus in the view and closes the keyboard through the container.
     */
    @Override
    public void resetViewFocus() {
        withView(view -> {
            view.clearFocus();
        });
        withContainer(LdpContract.Container::closeKeyboard);
    }

    @Override
    public boolean isFlutterEnabled() {
        return !disableFlutter();
    }

    /**
     * Nulls the field even when it was already null, so repeated calls are harmless.
     */
    public void releaseNoiseManager() {
        if (noiseScoreManager != null) {
            noiseScoreManager.killNoise();
        }
        noiseScoreManager = null;
    }

}
