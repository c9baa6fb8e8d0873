/*
 * Drives the results screen: it creates or reuses the map and list fragments and builds the
 * controllers around them (toolbar, search and commute panels, sliding panel, schools, quick
 * filters, dialogs, side menu). It holds the current criteria, the last form criteria and the
 * results. A search enters through startSearchFromIntent, a panel or editor callback, or a filter
 * change, and goes through runNewSearch, which stores the criteria and listener before
 * SearchService runs it. displaySearchResults, processDisplayResults and updateViewsAfterResults
 * then push the held results to list, map and toolbar. The bottom bar covers the results with tab
 * fragments, and events from other screens arrive through consumeEvent and the EventBus
 * subscribers, which refresh the list or show short popups.
 */
package com.belvelix.realtor.search.results.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.location.Address;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.belvelix.androidlib.config.AppConfig;
import com.belvelix.androidlib.delegation.SavedListingsManager;
import com.belvelix.androidlib.eventbus.SavedPropertyChangedMessage;
import com.belvelix.androidlib.firebase.FirebaseNonFatalErrorHandler;
import com.belvelix.androidlib.mortgage.MonthlyCostManager;
import com.belvelix.androidlib.mylistings.MyListingsType;
import com.belvelix.androidlib.repository.Event;
import com.belvelix.androidlib.repository.EventAction;
import com.belvelix.androidlib.repository.EventConsumer;
import com.belvelix.androidlib.repository.IEventRepository;
import com.belvelix.androidlib.repository.IPostConnectionRepository;
import com.belvelix.androidlib.repository.NavigateToSavedListings;
import com.belvelix.androidlib.repository.NavigateToSearches;
import com.belvelix.androidlib.repository.ObservationLocation;
import com.belvelix.androidlib.repository.RefreshSavedListingsWithPayload;
import com.belvelix.androidlib.repository.ShowDeletedListingsToast;
import com.belvelix.androidlib.repository.ShowDeletedPropertyNoteToast;
import com.belvelix.androidlib.repository.ShowErrorSomethingWentWrongDialog;
import com.belvelix.androidlib.repository.ShowSavedListingsToast;
import com.belvelix.androidlib.search.views.DeletedToastView;
import com.belvelix.androidlib.search.views.DeletedToastViewKt;
import com.belvelix.androidlib.search.views.ErrorToastView;
import com.belvelix.androidlib.search.views.ErrorToastViewKt;
import com.belvelix.androidlib.search.views.RealEstateListingView;
import com.belvelix.androidlib.search.views.SavedListingsPopup;
import com.belvelix.androidlib.view.CustomProgressBar;
import com.belvelix.flutterlib.embedded.feature.PropertyNotesExtension;
import com.belvelix.graphql.IGraphQLManager;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.leadform.adapter.DefaultLeadButtonAdapter;
import com.belvelix.leadform.view.ModularLeadFormDialogFragment;
import com.belvelix.map.util.LatLongUtils;
import com.belvelix.pinrenderer.IconFactory;
import com.belvelix.realtor.R;
import com.belvelix.realtor.account.PropertyNotesRepository;
import com.belvelix.realtor.authenticator.AuthenticationSettings;
import com.belvelix.realtor.bottombarnavigation.AccountFragment;
import com.belvelix.realtor.location.RealtorLocationManager;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.menu.AbstractMenuDrawerController;
import com.belvelix.realtor.menu.MenuDrawerController;
import com.belvelix.realtor.mylistings.MyListingsFragment;
import com.belvelix.realtor.mylistings.MyListingsLeadFormCallback;
import com.belvelix.realtor.notification.fragment.NotificationHistoryFragment;
import com.belvelix.realtor.search.criteria.AbstractSearchCriteria;
import com.belvelix.realtor.search.criteria.FormSearchCriteria;
import com.belvelix.realtor.search.criteria.IdSearchCriteria;
import com.belvelix.realtor.search.criteria.LocationSearchCriteria;
import com.belvelix.realtor.search.criteria.converter.SearchConverter;
import com.belvelix.realtor.search.editor.RealtorSearchEditorFragment;
import com.belvelix.realtor.search.manager.RecentSearchManager;
import com.belvelix.realtor.search.manager.SavedSearchManager;
import com.belvelix.realtor.search.panel.SrpCommutePanel;
import com.belvelix.realtor.search.panel.SrpSearchPanel;
import com.belvelix.realtor.search.quickfilter.QuickFilterFragment;
import com.belvelix.realtor.search.results.AbstractSrpToolbarHandler;
import com.belvelix.realtor.search.results.OffMarketManager;
import com.belvelix.realtor.search.results.PostSearchResults;
import com.belvelix.realtor.search.results.SearchContainer;
import com.belvelix.realtor.search.results.SearchIntents;
import com.belvelix.realtor.search.results.SearchResults;
import com.belvelix.realtor.search.results.SearchResultsSaveHelper;
import com.belvelix.realtor.search.results.SearchStrategyHelper;
import com.belvelix.realtor.search.results.SrpMapOptionsSideNavController;
import com.belvelix.realtor.search.results.SrpToolbarHandler;
import com.belvelix.realtor.search.results.di.SearchResultActivityModule;
import com.belvelix.realtor.search.service.SearchService;
import com.belvelix.realtor.search.sort.SortSpinner;
import com.belvelix.realtor.service.LocationParsingManager;
import com.belvelix.realtor.slider.PanelSlideController;
import com.belvelix.realtor.updates.data.UpdatesRepository;
import com.belvelix.realtor.util.AsyncGeocoder;
import com.belvelix.realtor.util.LocationParser;
import com.belvelix.realtor.util.RealtorActivity;
import com.belvelix.realtor.view.SearchRadiusAutoExpandView;
import com.belvelix.realtor.view.SlidingUpPanelLayoutOverlay;
import com.belvelix.realtor_core.javalib.listing.ListingManager;
import com.belvelix.realtor_core.javalib.model.responses.GooglePlace;
import com.belvelix.realtor_core.javalib.model.domain.LatLong;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.domain.schools.ISchoolInfo;
import com.belvelix.realtor_core.javalib.model.domain.schools.LocationAddress;
import com.belvelix.realtor_core.javalib.model.responses.CommuteTimeResponse;
import com.belvelix.realtor_core.javalib.model.responses.LocationSuggestion;
import com.belvelix.realtor_core.javalib.model.responses.School;
import com.belvelix.realtor_core.javalib.model.responses.SchoolDistrict;
import com.belvelix.realtor_core.javalib.search.SearchManager;
import com.belvelix.realtor_core.javalib.search.SrpPathProcessors;
import com.belvelix.realtor_core.javalib.search.UrlSearchHelper;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;
import com.belvelix.realtor_core.network.mapitracking.MapiTrackingGlobals;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor_core.network.mapitracking.enums.CurrentView;
import com.belvelix.realtor_core.settings.DisplayType;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;
import com.belvelix.realtor_core.settings.variants.IFirebaseSettingsRepository;
import com.belvelix.realtor_core.utils.Strings;
import com.belvelix.searchresults.ISearchResultsMap;
import com.belvelix.searchresults.SearchResultsListFragment;
import com.belvelix.searchresults.SearchResultsMap;
import com.belvelix.repositories.hidelisting.HideListingCountViewModel;
import com.belvelix.realtor_core.javalib.messages.UserSignInMessage;
import com.belvelix.repositories.suppressedlisting.SuppressedListingRepository;
import com.belvelix.repositories.suppressedlisting.SuppressedListingViewModel;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import dagger.Lazy;
import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The app's main screen: the search results as a list and a map, with the search panel, the
 * toolbar and the filters, and the bottom bar that switches to My Homes, notifications and the
 * account. It is started with a search criteria extra (see SearchIntents); without one it searches
 * around the user's approximate location.
 */
public class SearchResultsActivity extends RealtorActivity implements HasSupportFragmentInjector,
        AccountFragment.IAccountsTracking, MapSchoolController.ISchoolControllerCallback,
        QuickFilterBarCallback, SchoolMenuDialog.ISearchResultsSchoolsDialogCallback,
        OffMarketMenuDialog.IOffMarketMenuDialogCallback, EventConsumer {

    public static final String TAG = SearchResultsActivity.class.getSimpleName();

    /**
     * Fragment tags for the bottom-bar tabs. showTab reuses a fragment found under its tag, and
     * consumeEvent and isMyListingsShowing find My Homes by the first one.
     */
    private static final String TAG_MY_HOMES = "my_homes";
    private static final String TAG_NOTIFICATIONS = "notifications";
    private static final String TAG_ACCOUNT = "account";

    /**
     * The school or district that the last school search was made for; the map keeps it
     * highlighted.
     */
    static ISchoolInfo mSearchedSchool;

    /**
     * The area reachable in the asked commute time, from the last commute time response.
     */
    static List<LatLong> sCommutePolygon;

    /**
     * Every injected field is filled by AndroidInjection.inject at the start of onCreate and must
     * not be read before that call.
     */
    @Inject
    DispatchingAndroidInjector<Fragment> mFragmentInjector;
    /**
     * The map receives the Lazy itself; onCreate and getIconFactory call get(), and the first
     * get() builds the factory.
     */
    @Inject
    Lazy<IconFactory> mIconFactory;
    /**
     * The injected results object that each search fills; setSearchResults can replace it, and
     * getSearchResults returns whichever is current.
     */
    @Inject
    SearchResults mSearchResults;
    @Inject
    PolygonSearchManager mPolygonSearchManager;
    @Inject
    SearchService mSearchService;
    @Inject
    LocationParser mLocationParser;
    @Inject
    SearchContainer mSearchContainer;
    @Inject
    LocationParsingManager mLocationParsingManager;
    @Inject
    @Named(SearchResultActivityModule.SUPPRESSED_LISTING_VIEW_MODEL_FACTORY)
    ViewModelProvider.Factory mSuppressedListingViewModelFactory;
    @Inject
    @Named(SearchResultActivityModule.SUPPRESSED_LISTING_COUNT_VIEW_MODEL_FACTORY)
    ViewModelProvider.Factory mSuppressedListingCountViewModelFactory;
    @Inject
    RealEstateListingView.HiddenListingAdapter mHiddenListingAdapter;
    @Inject
    AsyncGeocoder mAsyncGeoCoder;
    @Inject
    Lazy<IAwsMapiGateway> mMapiGateway;
    @Inject
    Lazy<UpdatesRepository> mUpdatesRepository;
    @Inject
    RealEstateListingView.RecentlyViewedListingAdapter mRecentlyViewedListingAdapter;
    @Inject
    RealEstateListingView.SavedListingAdapter mSavedListingAdapter;
    @Inject
    Lazy<ListingManager> mListingManager;
    @Inject
    Lazy<SearchManager> mSearchManager;
    @Inject
    IPostConnectionRepository mPostConnectionRepository;
    @Inject
    MonthlyCostManager mMonthlyCostManager;
    @Inject
    IGraphQLManager mGraphQLManager;
    @Inject
    IEventRepository mEventRepository;
    @Inject
    IFirebaseSettingsRepository mFirebaseSettingsRepository;
    @Inject
    SavedListingsManager mSavedListingsManager;
    @Inject
    MutableLiveData<Map<Object, Boolean>> allSearchingStatuses;
    @Inject
    PropertyNotesRepository mPropertyNotesRepository;
    @Inject
    PropertyNotesExtension propertyNotesExtension;
    @Inject
    RecentSearchManager mRecentSearchManager;
    @Inject
    SavedSearchManager mSavedSearchManager;
    @Inject
    SearchIntents mSearchIntents;
    @Inject
    AuthenticationSettings mAuthenticationSettings;
    @Inject
    ISettings mSettings;
    @Inject
    IUserStore mUserStore;

    // Views and helpers of the results screen; the helpers in this package read them directly.
    public SearchResultsListFragment mListFragment;
    public ISearchResultsMap mSearchResultsMapInterface;
    public View mExtendedToolbar;
    SearchRadiusAutoExpandView mExpandSearchView;
    CustomProgressBar mCustomProgressBar;
    public PanelSlideController mPanelSlideController;
    public MapSchoolController mMapSchoolController;
    SrpMapOptionsSideNavController mSrpMapOptionsSideNavController;
    /**
     * Built in onCreate from the gateway; its search id follows sign-in through
     * onMessage(UserSignInMessage), which must not run before it exists.
     */
    private SuppressedListingRepository mHiddenHomes;

    /**
     * The listener of the search that runs now; listeners of older searches ignore their results.
     */
    SrpSearchListener mSearchListener;
    /**
     * Null before the first search starts.
     */
    public Boolean mIsSearching;
    /**
     * Set when the user opened a listing from the updates card; the next details launch is tagged
     * with it and clears it.
     */
    boolean isLaunchedFromUserUpdates;

    /**
     * Written only through setSearchCriteria, which also keeps mLastFormSearchCriteria current.
     */
    private AbstractSearchCriteria mSearchCriteria;
    /**
     * The latest FormSearchCriteria stored; other criteria kinds leave it alone, so
     * getLastSearchCriteriaOrNeaby can return to the last form search.
     */
    private AbstractSearchCriteria mLastFormSearchCriteria;
    private AbstractSrpToolbarHandler mSrpToolbarHandler;
    private SrpSearchPanel mSrpSearchPanel;
    /**
     * Created lazily by showCommutePanel; until then it is null, which onBackPressed allows for.
     */
    private SrpCommutePanel mSrpCommutePanel;
    private QuickFilterBar mQuickFilterBar;
    private SrpDialogManager mSrpDialogManager;
    private SearchResultsSaveHelper mSaveHelper;
    private AbstractMenuDrawerController mMenuDrawerController;
    private BottomNavigationView mBottomNavigation;
    /**
     * Read again from every intent in startSearchFromIntent.
     */
    private boolean mIsFavoriteDeepLink;
    private boolean mSearchOutOfBounds;
    /**
     * Once disableTracking sets it, nothing clears it, so trackSrpPageEvents stays silent for the
     * rest of this activity's life.
     */
    private boolean mTrackingDisabled;
    /**
     * The last hidden-home count observed. It is null until the first observation, so the first
     * value only primes it.
     */
    private Integer mHiddenListingCount;

    /**
     * Shared by the full editor and the quick filters. close restores the bottom bar and floating
     * buttons that openSearchFilter hid, and runSearch starts a new search with a fresh listener
     * that has display steps.
     */
    private final IRealtorSearchEditorCallback mSearchEditorCallback = new IRealtorSearchEditorCallback() {
        @Override
        public void close() {
            unhideBottomNavBar();
            setFloatingButtonBarVisibility(true);
        }

        @Override
        public void runSearch(AbstractSearchCriteria searchCriteria) {
            runNewSearch(searchCriteria, newSearchListener());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate because fragments restored there may ask
        // supportFragmentInjector for mFragmentInjector.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_results);

        // These lookups must follow setContentView; the helpers built below hold on to these
        // views.
        mExtendedToolbar = findViewById(R.id.srp_list_extended_appbar);
        mExpandSearchView = findViewById(R.id.srp_expand_search_radius);
        mCustomProgressBar = findViewById(R.id.srp_custom_progress_bar);
        mBottomNavigation = findViewById(R.id.srp_bottom_navigation);

        // The map fragment must exist before PanelSlideController below, which takes
        // mSearchResultsMapInterface.
        setUpResultFragments();
        mHiddenHomes = new SuppressedListingRepository(mMapiGateway.get(), true);
        // Calls the sign-in handler by hand with a null message so mHiddenHomes gets its member id
        // at once; the handler reads only the user store, not the message.
        onMessage((UserSignInMessage) null);
        // Must come after mHiddenHomes is built: a sticky UserSignInMessage is delivered during
        // register, and its handler uses mHiddenHomes.
        EventBus.getDefault().register(this);

        mSrpToolbarHandler = new SrpToolbarHandler(this, mSavedSearchManager, mSettings);
        mSrpSearchPanel = new SrpSearchPanel(this, mLocationParsingManager, mUserStore, mSettings,
                mRecentSearchManager, mSavedSearchManager, mSearchIntents);
        mPanelSlideController = new PanelSlideController(this,
                (SlidingUpPanelLayoutOverlay) findViewById(R.id.srp_sliding_layout), mSearchResultsMapInterface);
        ((SortSpinner) findViewById(R.id.sort_spinner)).setSearchContainer(mSearchContainer);
        // This activity serves as both the host and the ISchoolControllerCallback that receives
        // school and district lists.
        mMapSchoolController = new MapSchoolController(this, mGraphQLManager, this, mSettings, mUserStore);
        mSrpMapOptionsSideNavController = new SrpMapOptionsSideNavController(mSettings);
        mQuickFilterBar = new QuickFilterBar(this, this, mSavedSearchManager);
        mSrpDialogManager = new SrpDialogManager(this, mIconFactory.get(), this, this, mSettings);
        mSaveHelper = new SearchResultsSaveHelper(mUserStore, mSettings, mSavedSearchManager);
        findViewById(R.id.srp_save_search_button).setOnClickListener(this::onSaveSearchClicked);
        mMenuDrawerController = new MenuDrawerController(this, (Toolbar) findViewById(R.id.srp_list_top_toolbar),
                (DrawerLayout) findViewById(R.id.srp_drawer_layout),
                new SuppressedListingViewModel(mHiddenHomes, this));
        setActivityLifecycleListeners(Arrays.asList(mMenuDrawerController, mSrpToolbarHandler), savedInstanceState);
        mMenuDrawerController.realizeMenuItemViewStub();
        // The expand-radius view reruns the search with a wider radius through a helper that gets
        // the managers it needs to record the new search.
        mExpandSearchView.setOnClickListener(new SearchResultsActivityHelpers.OnExpandSearchRadiusClicked(this,
                mSearchIntents, mRecentSearchManager, mSavedSearchManager, mSettings));

        // The search starts last, once every controller it may touch exists; an onboarding
        // hand-off only opens a panel instead.
        setUpBottomNavigation();
        mEventRepository.observe(this, ObservationLocation.SRP);
        startSearchFromIntent(getIntent());
        // The member's search answers without the homes it hid: once their count changes, the
        // current search runs again, past the HTTP cache.
        new ViewModelProvider(this, mSuppressedListingCountViewModelFactory).get(HideListingCountViewModel.class)
                .getHiddenListingCount().observe(this, this::onHiddenListingCountChanged);
    }

    private void onHiddenListingCountChanged(Integer count) {
        // Reruns only on a real change. For example, counts null then 3 just prime the field, 3
        // then 4 rerun the search, and 4 again does nothing; with no criteria there is nothing to
        // rerun.
        if (mHiddenListingCount != null && !mHiddenListingCount.equals(count) && getSearchCriteria() != null) {
            getSearchCriteria().getSearchResults().clearHttpCache();
            // false gives a listener without display steps, so the rerun does not move the map or
            // switch panels.
            updateSearchResultsWithCriteria(getSearchCriteria(), false);
        }
        mHiddenListingCount = count;
    }

    private void setUpResultFragments() {
        // After recreation the fragment manager has already restored the map fragment, and reusing
        // it avoids a second map. commitNow attaches a new one synchronously so the setup calls
        // below can run on it.
        SearchResultsMap map = (SearchResultsMap) getSupportFragmentManager().findFragmentById(R.id.srp_map_container);
        if (map == null) {
            map = new SearchResultsMap();
            getSupportFragmentManager().beginTransaction().replace(R.id.srp_map_container, map).commitNow();
        }
        mSearchResultsMapInterface = map;
        // A fragment restored after recreation is a new instance, so these references are set on
        // every creation, new or reused.
        mSearchResultsMapInterface.setDependencies(mIconFactory, mSearchManager, new OffMarketManager(), mGraphQLManager, mUserStore, mSettings);
        mSearchResultsMapInterface.setPostConnectionRepository(mPostConnectionRepository);
        mSearchResultsMapInterface.setEventRepository(mEventRepository);
        mSearchResultsMapInterface.setFirebaseSettingsRepository(mFirebaseSettingsRepository);
        mSearchResultsMapInterface.setCallbackInterface(new SearchResultsActivityMapCallback(this, mSettings));
        mSearchResultsMapInterface.initialize(MainApplication.getDangerousTimerManager(), mRecentlyViewedListingAdapter,
                mSavedListingAdapter, leadButtonAdapter(CurrentView.MAPVIEW), null, true);

        // Same reuse-or-create pattern as the map, for the list container.
        SearchResultsListFragment list = (SearchResultsListFragment) getSupportFragmentManager().findFragmentById(R.id.srp_list_container);
        if (list == null) {
            list = new SearchResultsListFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.srp_list_container, list).commitNow();
        }
        mListFragment = list;
        mListFragment.setCallbackInterface(new SearchResultsActivityListCallback(this));
        // Tapping a list row opens that listing's details through the listing manager.
        mListFragment.setOnItemClickListener(new SearchResultsActivityHelpers.LaunchLdpOnRealtyEntityClick(this,
                mListingManager.get(), mSettings));
        // the hidden homes' adapter (unhide button, no heart) is My Homes' hidden tab's only
        mListFragment.setLegacyAdapters(mRecentlyViewedListingAdapter, mSavedListingAdapter, leadButtonAdapter(CurrentView.LISTVIEW),
                null, null, null, mPostConnectionRepository, mEventRepository, mFirebaseSettingsRepository);
    }

    /** A card's lead button opens its home's lead form, as SrpView's list does; a sent form closes. */
    private DefaultLeadButtonAdapter leadButtonAdapter(CurrentView currentView) {
        // Each call builds a separate adapter, tagged with the view it serves; the map and the
        // list each get their own.
        return new DefaultLeadButtonAdapter(getSupportFragmentManager(), currentView,
                new MyListingsLeadFormCallback(this, mUserStore, null, mSavedListingsManager) {
                    @Override
                    public void onLeadSubmit() {
                        ((ModularLeadFormDialogFragment) getSupportFragmentManager().findFragmentByTag(
                                ModularLeadFormDialogFragment.MODULAR_LEAD_FRAGMENT_TAG)).dismiss();
                    }
                }, null, mMapiGateway.get(), mAuthenticationSettings, mSettings);
    }

    /**
     * The search tab shows the results; the other tabs cover them with their screen.
     */
    private void setUpBottomNavigation() {
        // Returning true lets the bar show the item as selected; returning false for an unknown id
        // leaves the selection unchanged.
        mBottomNavigation.setOnNavigationItemSelectedListener(item -> {
            int id = item.getItemId();
            if (id == R.id.bottom_nav_search) {
                showTab(null);
            } else if (id == R.id.bottom_nav_my_homes) {
                showTab(TAG_MY_HOMES);
            } else if (id == R.id.bottom_nav_notifications) {
                showTab(TAG_NOTIFICATIONS);
            } else if (id == R.id.bottom_nav_account) {
                showTab(TAG_ACCOUNT);
            } else {
                return false;
            }
            return true;
        });
    }

    /**
     * A null tag means the search tab: the covering tab fragment is removed and its container
     * hidden. Otherwise a fragment found under the tag is reused or a new one is built, and any
     * tag other than My Homes or notifications gets the account screen.
     */
    private void showTab(String tag) {
        View container = findViewById(R.id.srp_bottom_tab_container);
        if (tag == null) {
            Fragment shown = getSupportFragmentManager().findFragmentById(R.id.srp_bottom_tab_container);
            if (shown != null) {
                // commit is asynchronous, so the fragment may still be attached for a moment after
                // the container hides.
                getSupportFragmentManager().beginTransaction().remove(shown).commit();
            }
            container.setVisibility(View.GONE);
            return;
        }
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment == null) {
            if (TAG_MY_HOMES.equals(tag)) {
                fragment = new MyListingsFragment();
            } else if (TAG_NOTIFICATIONS.equals(tag)) {
                NotificationHistoryFragment notifications = new NotificationHistoryFragment();
                // Flags the notifications screen as opened from the bottom bar.
                notifications.setFromBottomBarNav(true);
                fragment = notifications;
            } else {
                fragment = new AccountFragment();
            }
        }
        container.setVisibility(View.VISIBLE);
        // The tag given here is what later findFragmentByTag lookups depend on.
        getSupportFragmentManager().beginTransaction().replace(R.id.srp_bottom_tab_container, fragment, tag).commit();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent rather than the launch one.
        setIntent(intent);
        // Selecting the search tab runs the bar's listener, which removes any covering tab so the
        // new results are visible.
        mBottomNavigation.setSelectedItemId(R.id.bottom_nav_search);
        startSearchFromIntent(intent);
    }

    /**
     * Runs the search the intent carries, else one around the user's approximate location.
     */
    private void startSearchFromIntent(Intent intent) {
        // Reset from every intent, so a deep-link flag does not carry over to a later plain
        // launch.
        mIsFavoriteDeepLink = intent.getBooleanExtra("favoriteListingsDeepLink", false);
        // Criteria come from three sources in priority order: the intent's extras, a valid search
        // link in the data, then a default around the user that is seeded with the current
        // criteria.
        AbstractSearchCriteria criteria = SearchResultsActivityHelpers.makeSearchCriteria(intent, mSearchIntents);
        Uri link = intent.getData();
        if (criteria == null && link != null && SrpPathProcessors.isValidSearchUri(link.toString())) {
            // a search link (SplashActivity.processUri hands it on as the data): its path is the search
            criteria = SearchConverter.fromSearchFilter(UrlSearchHelper.URL2Search(link.toString()));
        }
        if (criteria == null) {
            criteria = SearchResultsActivityHelpers.getDefaultLocationBasedSearchCriteria(this, mSearchCriteria);
        }
        String deepLinkTitle = intent.getStringExtra("searchTitleDeepLink");
        // A deep-link title replaces the description only for id-based searches.
        if (criteria instanceof IdSearchCriteria && Strings.isNonEmpty(deepLinkTitle)) {
            criteria.setDescription(deepLinkTitle);
        }
        // Onboarding's search box and commute button hand over their buy or rent criteria: the
        // user picks the place in the search panel (or the commute panel) that opens here.
        if (mSettings.getLaunchFromOnboarding()) {
            // Cleared first, so the hand-over happens once and later intents run their search
            // normally.
            mSettings.setLaunchFromOnboarding(false);
            // The criteria are stored but no search runs; the panel the user picks a place in
            // starts it.
            setSearchCriteria(criteria);
            if (intent.getBooleanExtra("commute", false)) {
                showCommutePanel(null);
            } else {
                mSrpSearchPanel.slideUpDownSearchPanel(true);
            }
            return;
        }
        SrpSearchListener listener = newSearchListener();
        // Taken from the intent's skipGoLdp flag and handed to the listener, which decides what to
        // do after an address search.
        listener.setSkipGoLdpForAddressSearch(intent.getBooleanExtra("skipGoLdp", false));
        runNewSearch(criteria, listener);
    }

    private SrpSearchListener newSearchListener() {
        // The display steps come from the user's list-or-map display setting.
        return new SrpSearchListener(this, mSearchIntents, mRecentSearchManager, mSavedSearchManager,
                PostSearchResults.fromDisplayType(mSettings.getSrpDisplayType()));
    }

    /**
     * The events other screens post to this one (ObservationLocation.SRP): the tab switches My Homes asks for,
     * "View saved homes" from a listing's popups, and the popups of a home saved, unsaved or failing and of a
     * note deleted (whose undo saves it again).
     */
    @Override
    public boolean consumeEvent(Event event) {
        // Only the action's type is checked; an unrecognized action leaves the screen unchanged
        // but is still reported as consumed.
        EventAction action = event.getAction();
        if (action instanceof NavigateToSearches) {
            mBottomNavigation.setSelectedItemId(R.id.bottom_nav_search);
        } else if (action instanceof NavigateToSavedListings) {
            mBottomNavigation.setSelectedItemId(R.id.bottom_nav_my_homes);
            // The tab switch above commits asynchronously; executing pending transactions makes My
            // Homes findable by its tag on the next line.
            getSupportFragmentManager().executePendingTransactions();
            ((MyListingsFragment) getSupportFragmentManager().findFragmentByTag(TAG_MY_HOMES)).setCurrentPage(MyListingsType.SavedHomes);
        } else if (action instanceof ShowSavedListingsToast && ((ShowSavedListingsToast) action).getRealtyEntity() != null) {
            SavedListingsPopup popup = SavedListingsPopup.create(this);
            // The popup's button dismisses it and reuses the NavigateToSavedListings branch to
            // open saved homes.
            popup.setDetailsFromEntity(((ShowSavedListingsToast) action).getRealtyEntity(), () -> {
                popup.dismiss();
                consumeEvent(new Event(NavigateToSavedListings.INSTANCE));
            });
            showPopup(popup);
        } else if (action instanceof ShowDeletedListingsToast) {
            showDeletedToast(() -> {
                // The undo function is fetched only when undo is tapped; if it is null, nothing
                // runs.
                Function1<Boolean, Unit> undo = ((ShowDeletedListingsToast) action).getOnUndoClicked().get();
                if (undo != null) {
                    undo.invoke(false);
                }
            });
        } else if (action instanceof ShowDeletedPropertyNoteToast) {
            ShowDeletedPropertyNoteToast deleted = (ShowDeletedPropertyNoteToast) action;
            // Undo saves the deleted note again for the same listing id and property status.
            showDeletedToast(() -> propertyNotesExtension.savePropertyNote(deleted.getDeletedNote(), deleted.getListingId(),
                    deleted.getPropertyStatus()));
        } else if (action instanceof ShowErrorSomethingWentWrongDialog) {
            showPopup(ErrorToastViewKt.createPopup(new ErrorToastView(this, (ShowErrorSomethingWentWrongDialog) action)));
        } else if (action instanceof RefreshSavedListingsWithPayload) {
            // A saved-listings change only rebinds the list rows here.
            mListFragment.refresh();
        }
        return true;
    }

    private void showDeletedToast(Runnable undo) {
        DeletedToastView view = new DeletedToastView(this, R.string.removed);
        PopupWindow popup = DeletedToastViewKt.createPopup(view);
        // Runs the caller's undo, then closes the popup; Unit.INSTANCE is the return value the
        // Kotlin callback type requires.
        view.setOnUndoCallback(() -> {
            undo.run();
            popup.dismiss();
            return Unit.INSTANCE;
        });
        showPopup(popup);
    }

    /** A popup at the bottom, above the bottom bar, for three seconds. */
    private void showPopup(PopupWindow popup) {
        // The vertical offset is the bar's height, which keeps the popup above the bar; before
        // layout that height is 0.
        popup.showAtLocation(mBottomNavigation, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, mBottomNavigation.getHeight());
        mBottomNavigation.postDelayed(() -> {
            // By the time the delay ends the popup may already be closed or the activity
            // destroyed, so both are checked before dismissing.
            if (popup.isShowing() && !isDestroyed()) {
                popup.dismiss();
            }
        }, 3000);
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return mFragmentInjector;
    }

    @Override
    public void onBackPressed() {
        // Back goes to each layer from the top down: the drawer, the commute panel, the search
        // panel, a covering tab (which returns to search), then the map and the sliding panel.
        // Only when none of them takes it does the default handling run.
        if (mMenuDrawerController.onBackPressed()) {
            return;
        }
        if (mSrpCommutePanel != null && mSrpCommutePanel.onBackPressed()) {
            return;
        }
        if (mSrpSearchPanel.onBackPressed()) {
            return;
        }
        if (findViewById(R.id.srp_bottom_tab_container).getVisibility() == View.VISIBLE) {
            mBottomNavigation.setSelectedItemId(R.id.bottom_nav_search);
            return;
        }
        if (mSearchResultsMapInterface.onBackPressed() || mPanelSlideController.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    /** Back in view, the list binds its rows again: their viewed and contacted marks and hearts as they now stand. */
    @Override
    protected void onResume() {
        super.onResume();
        mListFragment.refresh();
    }

    /** The member's saved and contacted homes arrived or changed (as the map's cards follow them): the rows bind again. */
    @Subscribe
    public void onMessage(SavedPropertyChangedMessage message) {
        mListFragment.refresh();
    }

    /** The side menu's hidden homes are the signed-in member's (its id names them); a guest (also made at sign-out) has none. */
    @Subscribe(sticky = true)
    public void onMessage(UserSignInMessage message) {
        mHiddenHomes.setSearchId(mUserStore.isActiveUser() ? mUserStore.getMemberId() : null);
    }

    @Override
    protected void onDestroy() {
        // Unregistered first, so no bus message reaches this activity while the panel is torn
        // down.
        EventBus.getDefault().unregister(this);
        mSrpSearchPanel.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mMenuDrawerController.onPostCreate();
        // The map legends' close buttons switch their layer off through this controller, which acts
        // only once it has the activity.
        mSrpMapOptionsSideNavController.updateFABMap(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mMenuDrawerController.onConfigurationChanged(newConfig);
    }

    /** The side menu's fragments (settings) start the login on this screen and take its result. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to every attached fragment regardless of request code, so each
        // fragment has to ignore codes it did not start.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    // ---- searching ----

    /**
     * Starts a search for the criteria; only the given listener's callbacks update this screen
     * from now on.
     */
    public void runNewSearch(AbstractSearchCriteria criteria, SrpSearchListener listener) {
        // The position is applied before anything stores the criteria, so the stored, published
        // and searched criteria are the same object with the same polygon.
        criteria = withDevicePosition(criteria);
        // The listener is swapped before the service call, so a search still in flight reports to
        // a listener that is no longer current.
        mSearchListener = listener;
        mIsSearching = true;
        setSearchCriteria(criteria);
        // Also published app-wide through MainApplication.
        MainApplication.setCurrentSearchCriteria(criteria);
        // A strategy chosen for this criteria prepares the map before the request goes out.
        SearchStrategyHelper.createInstance(criteria, this, mSearchResultsMapInterface).prepareForSearch();
        mSearchService.runSearch(this, criteria, mSearchResults, listener);
    }

    /**
     * A search near the user (CURRENT_LOCATION) without an area searches the viewport around the
     * device's last known position; where that is unknown, the default location-based search.
     */
    private AbstractSearchCriteria withDevicePosition(AbstractSearchCriteria criteria) {
        // Only form searches carry location criteria to fill in; anything else passes through
        // unchanged.
        if (!(criteria instanceof FormSearchCriteria)) {
            return criteria;
        }
        LocationSearchCriteria location = ((FormSearchCriteria) criteria).getLocationCriteria();
        // A polygon that is already set, such as a drawn or commute area, is kept even for a
        // current-location search.
        if (!location.isCurrentLocationSearch() || (location.getSearchPolygon() != null && !location.getSearchPolygon().isEmpty())) {
            return criteria;
        }
        Location position = RealtorLocationManager.getCurrentLocation(this);
        // Compared by identity with the manager's unknown-location marker.
        if (position == RealtorLocationManager.UNKNOWN_LOCATION) {
            return SearchResultsActivityHelpers.getDefaultLocationBasedSearchCriteria(this, criteria);
        }
        // The viewport around the device's position is written into the criteria's own location
        // object, so the caller's instance changes too.
        location.setSearchPolygon(LatLongUtils.getViewportPolygon(new LatLong(position.getLatitude(), position.getLongitude())));
        return criteria;
    }

    /**
     * Runs the criteria again as a new search, keeping the map where it is when asked.
     */
    public void updateSearchResultsWithCriteria(AbstractSearchCriteria criteria, boolean isNewSearch) {
        if (criteria == null) {
            return;
        }
        // A new search gets a listener with display steps from the display setting; a rerun gets
        // one without, which leaves the view as it is.
        SrpSearchListener listener = isNewSearch ? newSearchListener()
                : new SrpSearchListener(this, mSearchIntents, mRecentSearchManager, mSavedSearchManager);
        runNewSearch(criteria, listener);
    }

    /**
     * Shows the results the screen holds on the list, as the sliding panel asks once it opens or
     * a search completes; it runs no search.
     */
    public void updateSearchList() {
        // With no results object there is nothing to show, and the list is left as it is.
        if (getSearchResults() != null) {
            mListFragment.setListings(getSearchResults(), false);
        }
    }

    public void onStartingSearch() {
        mIsSearching = true;
        // A new search clears the out-of-bounds flag and hides the floating button bar until
        // onSearchCompleted shows it again.
        mSearchOutOfBounds = false;
        setFloatingButtonBarVisibility(false);
    }

    public void onSearchCompleted() {
        mIsSearching = false;
        mPanelSlideController.onSearchComplete();
        setFloatingButtonBarVisibility(true);
    }

    /**
     * A form search of the other kind (buy, rent or sold) with the same filters.
     */
    public void switchSearchType(PropertyStatus propertyStatus) {
        AbstractSearchCriteria criteria = getSearchCriteria();
        if (criteria == null || propertyStatus == null) {
            return;
        }
        runNewSearch(criteria.switchSearchType(propertyStatus), newSearchListener());
    }

    /**
     * A search for a place picked in the search panel; the current filters are kept unless the
     * panel asks for a fresh search.
     */
    public void onLocationSearch(LocationSuggestion suggestion, String searchText, boolean clearFilters) {
        AbstractSearchCriteria current = getSearchCriteria();
        FormSearchCriteria criteria;
        // Fresh criteria are used when asked for or when the current search is not a form search.
        // Rental stays rental; anything else, including no criteria at all, becomes a sale search.
        if (clearFilters || !(current instanceof FormSearchCriteria)) {
            criteria = current != null && current.isRentalSearch()
                    ? AbstractSearchCriteria.forNewRentalSearch() : AbstractSearchCriteria.forNewSaleSearch();
        } else {
            criteria = AbstractSearchCriteria.forFormSearchWithSeed(current);
        }
        AbstractSearchCriteria.reset(criteria);
        // A picked suggestion searches at once, while typed text goes to the location parser,
        // whose listener runs the search later; with neither, nothing happens.
        if (suggestion != null) {
            LocationSearchCriteria location = new LocationSearchCriteria();
            location.applyParsedLocation(suggestion);
            criteria.setSelectedSuggestion(suggestion);
            criteria.setLocationCriteria(location);
            criteria.setDescription(suggestion.getSuggestedText());
            runNewSearch(criteria, newSearchListener());
        } else if (Strings.isNonEmpty(searchText)) {
            // Marked as searching now, because the search itself starts only when the parser
            // answers.
            mIsSearching = true;
            mLocationParser.go(searchText, new com.belvelix.realtor.search.results.MyLocationParserListener(this,
                    criteria, mSearchIntents, mRecentSearchManager, mSavedSearchManager, mSettings));
        }
    }

    public void onMlsIdSearch(String mlsId) {
        if (Strings.isEmpty(mlsId)) {
            return;
        }
        // The id is trimmed before the search, so surrounding spaces are ignored.
        runNewSearch(AbstractSearchCriteria.forMlsid(mlsId.trim()), newSearchListener());
    }

    /**
     * Homes within the travel time of the place; the search runs around the place with the time
     * as its commute limit.
     */
    public void onCommuteSearch(GooglePlace place, int travelTimeMinutes, boolean withTraffic) {
        if (place == null) {
            return;
        }
        if (mSrpSearchPanel.isSearchPanelOpen()) { // opened from the search panel: Go closes it, as a typed search does
            mSrpSearchPanel.slideUpDownSearchPanel();
        }
        // Seeded from the current criteria to keep its filters, while its location is replaced by
        // a commute location built from the place, time and traffic flag.
        FormSearchCriteria criteria = AbstractSearchCriteria.forFormSearchWithSeed(getSearchCriteria());
        AbstractSearchCriteria.reset(criteria);
        LocationSearchCriteria location = new LocationSearchCriteria()
                .setSearchMethod(com.belvelix.realtor.search.SearchMethod.COMMUTE);
        location.setCommutePlace(place);
        location.setCommuteTravelTime(travelTimeMinutes);
        location.setCommuteWithTraffic(withTraffic);
        criteria.setLocationCriteria(location);
        // The destination shows on the map before the commute area arrives. The request below asks
        // for the travel time in seconds, so 30 minutes is sent as 1800.
        mSearchResultsMapInterface.setCommuteDestination(place);
        // The search runs over the area that /commute_time gives for the place; the time of day is
        // a minute of the day as in CommuteTimeOfDay: 990 (16:30, with traffic) or 120 (2:00).
        mMapiGateway.get().getCommuteTimePolygon(new AppConfig(this).getClientId(), place.getLatLng().getLatitude(),
                place.getLatLng().getLongitude(), travelTimeMinutes * 60, withTraffic ? 990 : 120, "drive")
                .map(CommuteTimeResponseProcessor.INSTANCE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // The subscriber reads the static sCommutePolygon, the field
                    // onCommuteTimeResponse fills, rather than the response it receives; on an
                    // error no search runs.
                    location.setSearchPolygon(sCommutePolygon);
                    runNewSearch(criteria, newSearchListener());
                    // The map's search polygons become the single commute ring once the search has
                    // started.
                    mSearchResultsMapInterface.setSearchPolygons(Collections.singletonList(sCommutePolygon), true);
                }, FirebaseNonFatalErrorHandler.onError);
    }

    /**
     * Opens the commute panel; with a status the search switches to that listing kind first.
     */
    public void showCommutePanel(PropertyStatus status) {
        // The panel is built on first use and reused afterwards.
        if (mSrpCommutePanel == null) {
            mSrpCommutePanel = new SrpCommutePanel(this, mUserStore, mSettings);
        }
        mSrpCommutePanel.setPropertyStatus(status);
        mSrpCommutePanel.slideUpDownPanel();
    }

    /**
     * Searches around the user's current location, keeping the current filters.
     */
    public void onCurrentLocationClick() {
        FormSearchCriteria criteria = AbstractSearchCriteria.toNearbyMapViewCriteria(getSearchCriteria());
        runNewSearch(criteria, newSearchListener());
    }

    /**
     * Opens My Homes on its saved searches.
     */
    public void navigateToSearches(boolean showSavedSearches) {
        mBottomNavigation.setSelectedItemId(R.id.bottom_nav_my_homes);
    }

    /**
     * The search to go back to from a list of the user's own homes: the last form search, else
     * one around the user.
     */
    public AbstractSearchCriteria getLastSearchCriteriaOrNeaby() {
        // With no form search yet, the fallback is a nearby map search built from no seed
        // criteria.
        if (mLastFormSearchCriteria != null) {
            return mLastFormSearchCriteria;
        }
        return AbstractSearchCriteria.toNearbyMapViewCriteria(null);
    }

    public void saveSearchAfterLogin() {
        mSaveHelper.saveSearchWhenSignedIn(this);
    }

    /**
     * The save control offers to save a form search, or to unsave it once it is saved.
     */
    public void updateSaveSearchStatus() {
        AbstractSearchCriteria criteria = getSearchCriteria();
        TextView saveSearch = findViewById(R.id.srp_save_search_button);
        // Shown only for form searches, but the label is set even when hidden, so it is already
        // right when a later form search shows it.
        saveSearch.setVisibility(criteria instanceof FormSearchCriteria ? View.VISIBLE : View.GONE);
        saveSearch.setText(criteria != null && criteria.isSaved() ? R.string.unsave_search : R.string.save_search);
    }

    private void onSaveSearchClicked(View view) {
        AbstractSearchCriteria criteria = getSearchCriteria();
        // Only the unsave branch refreshes the label right away; the save branch leaves the label
        // as it is.
        if (criteria != null && criteria.isSaved()) {
            mSaveHelper.unsaveSearch(this);
            updateSaveSearchStatus();
        } else {
            mSaveHelper.saveSearch(this);
        }
    }

    // ---- results ----

    /**
     * Shows the results in the list and on the map; the steps given (from a cached search) say
     * whether to show the list or the map and whether to centre the map on the results. The list's
     * second argument is isRolledUp (the CoStar header row): no answer or criteria here marks results
     * rolled up, so false, as the app's other list host (FlutterEntryPointSearchFragment) passes.
     */
    public void displaySearchResults(PostSearchResults[] afterDisplayResults) {
        SearchResults results = getSearchResults();
        mListFragment.setSortStyle(getSearchCriteria().getSelectedSortStyle());
        ((SortSpinner) findViewById(R.id.sort_spinner)).setSearchCriteria(getSearchCriteria());
        mListFragment.setListings(results, false);
        // The map gets the same results object as the list.
        mSearchResultsMapInterface.setPropertyList(results, true);
        mExpandSearchView.setSearchCriteria(getSearchCriteria());
        // The count bar shows the results' search total, not the number of rows in the list.
        showSearchResultsCountBar(results.getSearchTotal(), true);
        // The quick filter buttons' text is updated with a flag that is false for id-based
        // searches.
        mQuickFilterBar.updateButtonFilterText(!(getSearchCriteria() instanceof IdSearchCriteria));
        if (afterDisplayResults != null) {
            processDisplayResults(afterDisplayResults);
        }
        // an answered search: the next launch opens the results instead of onboarding
        mSettings.setDidASrpSearch(true);
    }

    public void processDisplayResults(PostSearchResults[] afterDisplayResults) {
        if (afterDisplayResults == null) {
            return;
        }
        // Steps run in array order: {SHOW_MAP, CENTER_MAP} opens the map and then pans it to the
        // results. Null entries are skipped, and kinds not listed in the switch do nothing.
        for (PostSearchResults step : afterDisplayResults) {
            if (step == null) {
                continue;
            }
            switch (step) {
                case SHOW_LIST:
                    mPanelSlideController.showList();
                    break;
                case SHOW_MAP:
                    mPanelSlideController.showMap();
                    break;
                case CENTER_MAP:
                    mSearchResultsMapInterface.panMapToResults(false);
                    break;
            }
        }
    }

    public void updateViewsAfterResults() {
        mSrpToolbarHandler.setToolbarTitles(getSearchCriteria());
        mSrpToolbarHandler.setOverflowVisibility();
        // INVISIBLE rather than GONE keeps the progress bar's space in the layout.
        mCustomProgressBar.setVisibility(View.INVISIBLE);
    }

    void renderMap() {
        mSearchResultsMapInterface.updateMarkers(getSearchResults());
    }

    /**
     * The last step of MAP (AbstractSrpToolbarHandler.SwitchToMap): the map shows all its pins with the list's
     * panel collapsed, as after a plain search, should "Show in list" or a search's SHOW_LIST have opened it.
     */
    public void updateAllMapMarkers() {
        mPanelSlideController.showMap();
        // Collapses the list panel first, then redraws the markers from the held results.
        renderMap();
    }

    /**
     * The map's count bar (the one SrpSearchListener sets to "Searching…"): "N homes", or hidden.
     */
    public void showSearchResultsCountBar(int count, boolean show) {
        // The map may not have its count bar yet; in that case nothing is shown.
        View countBar = mSearchResultsMapInterface.getSearchResultsCountBar();
        if (countBar == null) {
            return;
        }
        countBar.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            TextView text = countBar.findViewById(R.id.search_result_count_text_map);
            // The count picks the plural form and also fills the placeholder: 1 gives the singular
            // form, 12 the plural.
            text.setText(getResources().getQuantityString(R.plurals.srp_result_count, count, count));
        }
    }

    /**
     * PanelSlideController.onPanelCollapsed calls this as the collapsing panel uncovers the map, whose count bar
     * keeps the answer's count as after a plain search: nothing hides.
     */
    public void hideSearchResultsCountBar() {
    }

    public void setSearchOutOfBounds(boolean outOfBounds) {
        mSearchOutOfBounds = outOfBounds;
        // The map's search-here button is shown exactly while the search is out of bounds.
        mSearchResultsMapInterface.setSearchHereButtonVisibility(outOfBounds);
    }

    public void closeUpdatesCard() {
        View updatesCard = findViewById(R.id.srp_updates_card);
        if (updatesCard != null) {
            updatesCard.setVisibility(View.GONE);
        }
    }

    public void hideCardPagerNoAnimation() {
        mSearchResultsMapInterface.hideCardPagerNoAnimation(false);
    }

    public void setFloatingButtonBarVisibility(boolean visible) {
        mSearchResultsMapInterface.setDrawFloatingActionButtonVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void hideBottomNavBar() {
        mBottomNavigation.setVisibility(View.GONE);
    }

    public void unhideBottomNavBar() {
        mBottomNavigation.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the full filter editor over the results.
     */
    public void openSearchFilter() {
        // The bottom bar is hidden here and shown again by the editor callback's close.
        hideBottomNavBar();
        // An editor already present under its tag is reused and initialized again with the current
        // criteria.
        RealtorSearchEditorFragment editor = (RealtorSearchEditorFragment) getSupportFragmentManager()
                .findFragmentByTag(RealtorSearchEditorFragment.SEARCH_EDITOR_FRAGMENT_NAME);
        if (editor == null) {
            editor = new RealtorSearchEditorFragment();
        }
        editor.initialize(mSettings, getSupportFragmentManager(), mSearchEditorCallback, getSearchCriteria());
        editor.show(getCurrentView().toString(), getSearchCriteria(), mSettings, getSearchResults().getSearchTotal());
    }

    /**
     * The map's quick filter buttons: the first opens the full editor, the others a quick filter
     * (price, property type, beds and baths).
     */
    @Override
    public void onButtonClick(int index) {
        if (index == 0) {
            openSearchFilter();
            return;
        }
        AbstractSearchCriteria criteria = getSearchCriteria();
        // newInstance can return null for an index it has no filter for, in which case nothing
        // opens.
        QuickFilterFragment fragment = QuickFilterFragment.newInstance(index, criteria.isRentalSearch(),
                criteria.isNewYorkExperience, mSearchEditorCallback);
        if (fragment != null) {
            // The cast assumes a form search, and the quick filter edits that same criteria
            // object.
            fragment.setSearchCriteria((FormSearchCriteria) criteria);
            fragment.setSearchService(mSearchService);
            fragment.setResultCount(getSearchResults().getSearchTotal());
            fragment.setCallback(() -> {
                // When the filter is applied, its choices are written back into the same criteria
                // object, which then reruns as a new search.
                fragment.getSearchCriteria((FormSearchCriteria) criteria);
                updateSearchResultsWithCriteria(criteria, true);
            });
            fragment.show(getSupportFragmentManager(), QuickFilterFragment.class.getSimpleName());
        }
    }

    public void onSrpToolbarHanderNavigationClicked() {
        unhideBottomNavBar();
    }

    // ---- schools and map layers ----

    @Override
    public void onSchoolListRetrieved(List<School> schools, School selectedSchool) {
        // The selected school is focused on the map as the list is set.
        mSearchResultsMapInterface.setSchoolList(schools).setFocusedSchool(selectedSchool, false);
    }

    @Override
    public void onSchoolDistrictListRetrieved(List<SchoolDistrict> schoolDistricts, SchoolDistrict selectedSchoolDistrict) {
        mSearchResultsMapInterface.setSchoolDistrictList(schoolDistricts).setFocusedSchoolDistrict(selectedSchoolDistrict, false);
    }

    @Override
    public LatLngBounds getLatLngBounds() {
        return mSearchResultsMapInterface.getLatLngBounds();
    }

    @Override
    public void updateSchoolsOnMap() {
        // School markers are fetched for the map's current bounds and centre.
        mMapSchoolController.updateSchoolsOnMap(mSearchResultsMapInterface.getLatLngBounds(), mSearchResultsMapInterface.getMapCenter());
    }

    @Override
    public void updateAdditionalPropertiesOnMap() {
        mSearchResultsMapInterface.onOffMarketToggle();
    }

    public static void setSearchedSchool(ISchoolInfo school) {
        // The field is static, so the highlighted school is shared by every instance of this
        // screen.
        mSearchedSchool = school;
    }

    /**
     * A school's address as a platform Address (line, city, state, postal code and position).
     */
    static Address getGoogleAddress(LocationAddress locationAddress) {
        if (locationAddress == null) {
            return null;
        }
        // Locale.US is fixed for the address, whatever the device locale.
        Address address = new Address(Locale.US);
        address.setAddressLine(0, locationAddress.getLine());
        address.setLocality(locationAddress.getCity());
        address.setAdminArea(locationAddress.getStateCode());
        address.setPostalCode(locationAddress.getPostalCode());
        LatLong latLong = locationAddress.getLatLong();
        // With no position, the address keeps only its text fields.
        if (latLong != null) {
            address.setLatitude(latLong.getLatitude());
            address.setLongitude(latLong.getLongitude());
        }
        return address;
    }

    /**
     * Keeps the commute area of the response ([longitude, latitude] pairs of its first ring).
     */
    static void onCommuteTimeResponse(CommuteTimeResponse response) {
        // A new empty list is used each time, so a missing or malformed response leaves an empty
        // polygon rather than the previous one.
        List<LatLong> polygon = new ArrayList<>();
        if (response != null && response.result != null && response.result.polygon != null
                && response.result.polygon.coordinates != null && !response.result.polygon.coordinates.isEmpty()) {
            // Only the first ring is read, with index 1 as latitude: [-122.4, 37.8] becomes
            // LatLong(37.8, -122.4). Points with fewer than two values are skipped.
            for (List<Double> point : response.result.polygon.coordinates.get(0)) {
                if (point.size() >= 2) {
                    polygon.add(new LatLong(point.get(1), point.get(0)));
                }
            }
        }
        sCommutePolygon = polygon;
    }

    // ---- tracking ----

    public void trackSrpPageEvents(AbstractSearchCriteria criteria, boolean isNewResults) {
        if (mTrackingDisabled || criteria == null) {
            return;
        }
        // The action follows the current display: SRP_MAP for the map and SRP_LIST for the list,
        // sent with the criteria's search id.
        new AnalyticEventBuilder()
                .setAction(getCurrentView() == CurrentView.MAPVIEW ? Action.SRP_MAP : Action.SRP_LIST)
                .setSearchId(criteria.getSearchGuid())
                .setCurrentView(getCurrentView())
                .send();
    }

    public void trackListingImpression() {
        mPanelSlideController.trackFullyVisibleListings();
    }

    public void triggerListingTracking() {
        // Delegates to trackListingImpression, which has the sliding panel track the listings
        // fully in view.
        trackListingImpression();
    }

    public void trackTopNavigation(String linkName) {
        new AnalyticEventBuilder()
                .setAction(Action.TAP_NAVIGATION)
                .put(Action.Extras.LINK_NAME, linkName)
                .setCurrentView(getCurrentView())
                .send();
    }

    @Override
    public void disableTracking() {
        mTrackingDisabled = true;
    }

    public MapiTrackingGlobals getTrackingGlobals() {
        MapiTrackingGlobals globals = new MapiTrackingGlobals();
        SearchResults results = getSearchResults();
        // metaTracking stays null when there are no results.
        globals.metaTracking = results != null ? results.getMetaTracking() : null;
        return globals;
    }

    // ---- state ----

    public AbstractSearchCriteria getSearchCriteria() {
        return mSearchCriteria;
    }

    public void setSearchCriteria(AbstractSearchCriteria searchCriteria) {
        mSearchCriteria = searchCriteria;
        // Only form criteria update mLastFormSearchCriteria; other kinds leave the last form
        // search in place.
        if (searchCriteria instanceof FormSearchCriteria) {
            mLastFormSearchCriteria = searchCriteria;
        }
    }

    public SearchResults getSearchResults() {
        return mSearchResults;
    }

    public void setSearchResults(SearchResults searchResults) {
        mSearchResults = searchResults;
    }

    public CurrentView getCurrentView() {
        // Any display type other than LIST counts as the map view.
        return mSettings.getSrpDisplayType() == DisplayType.LIST ? CurrentView.LISTVIEW : CurrentView.MAPVIEW;
    }

    public boolean isFavoriteDeepLink() {
        return mIsFavoriteDeepLink;
    }

    /**
     * True while the My Homes tab covers the results.
     */
    public boolean isMyListingsShowing() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAG_MY_HOMES);
        // false when My Homes was never created or is added but not visible.
        return fragment != null && fragment.isVisible();
    }

    public boolean isMyListingsContactedListingsShowing() {
        // True only when My Homes is showing and the current criteria is a contacted-listings
        // search.
        return isMyListingsShowing() && getSearchCriteria() instanceof com.belvelix.realtor.search.criteria.ContactedListingsSearchCriteria;
    }

    public int getSearchBarHeight() {
        View toolbar = findViewById(R.id.srp_map_toolbar);
        // 0 when the toolbar is missing or not yet laid out.
        return toolbar != null ? toolbar.getHeight() : 0;
    }

    public IconFactory getIconFactory() {
        // The first call builds the factory.
        return mIconFactory.get();
    }

    public AbstractMenuDrawerController getMenuDrawerController() {
        return mMenuDrawerController;
    }

    public SearchService getSearchService() {
        return mSearchService;
    }

    public SrpSearchPanel getSrpSearchPanel() {
        return mSrpSearchPanel;
    }

    public AbstractSrpToolbarHandler getSrpToolbarHandler() {
        return mSrpToolbarHandler;
    }

    public ISearchResultsMap getSearchResultsMapInterface() {
        return mSearchResultsMapInterface;
    }

    /**
     * What the search editor and the quick filters tell the results screen.
     */
    public interface IRealtorSearchEditorCallback {
        /**
         * Called when the editor or a quick filter closes, so the screen can restore the bars it
         * hid.
         */
        void close();

        /**
         * Given the criteria to run as a new search.
         */
        void runSearch(AbstractSearchCriteria searchCriteria);
    }
}
