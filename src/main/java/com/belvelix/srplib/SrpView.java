/*
 * Builds the search results screen as a FrameLayout: it inflates a layout that holds a map
 * fragment, a result list, a search panel with its toolbar, a result count bar and a slide-in
 * filter editor, and connects them to an SrpViewModel. initialize must run once before any other
 * method, because it stores the dependencies, finds the child views, configures the map and list
 * with local adapters, and then subscribes to the view model's LiveData streams. User actions from
 * the toolbar, panel, list and editor are passed to the view model, which sends results back
 * through those streams; the handlers then update the toolbar, count bar, list and map. The count
 * bar animates while a search loads, and an RxJava timer stops the animation 2750 ms after results
 * arrive. Switching between list and map uses translate animations for the list and a fade
 * animator for the map.
 */
package com.belvelix.srplib;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import com.belvelix.androidlib.mortgage.MonthlyCostManager;
import com.belvelix.androidlib.search.views.OnListingSavedChangedListener;
import com.belvelix.androidlib.search.views.RealEstateListingView;
import com.belvelix.androidlib.search.views.SearchResultsList;
import com.belvelix.androidlib.util.AnimationController;
import com.belvelix.androidlib.util.SearchHistory;
import com.belvelix.androidlib.util.ViewAnimationUtil;
import com.belvelix.androidlib.util.ViewVisibilityAnimator;
import com.belvelix.androidlib.view.SearchToolbar;
import com.belvelix.androidlib.view.SortSpinner;
import com.belvelix.hiddensettings.HiddenSettingsDialog;
import com.belvelix.hiddensettings.HiddenSettingsUtils;
import com.belvelix.ldplib.utils.WebLink;
import com.belvelix.leadform.ILeadFormCallback;
import com.belvelix.leadform.activity.MightAlsoLikeActivity;
import com.belvelix.leadform.adapter.DefaultLeadButtonAdapter;
import com.belvelix.leadform.view.LeadFormCard;
import com.belvelix.leadform.view.LeadSentToast;
import com.belvelix.pinrenderer.IconFactory;
import com.belvelix.realtor.account.ISavedActionListener;
import com.belvelix.realtor.authenticator.AuthenticationSettings;
import com.belvelix.realtor.searchpanel.SearchPanelContract;
import com.belvelix.realtor.searchpanel.SearchPanelView;
import com.belvelix.realtor_core.javalib.location.NYCLocationChecker;
import com.belvelix.realtor_core.javalib.model.SearchResponse;
import com.belvelix.realtor_core.javalib.model.SortStyle;
import com.belvelix.realtor_core.javalib.model.activity.ActivityResultEnum;
import com.belvelix.realtor_core.javalib.model.domain.LatLong;
import com.belvelix.realtor_core.javalib.model.domain.LocationQueryResponse;
import com.belvelix.realtor_core.javalib.model.domain.SearchFilter;
import com.belvelix.realtor_core.javalib.model.domain.SearchFilterBuilder;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.realtor_core.javalib.model.responses.GeoLocation;
import com.belvelix.realtor_core.javalib.model.responses.LatLongGeometry;
import com.belvelix.realtor_core.javalib.model.responses.LocationSearchResponse;
import com.belvelix.realtor_core.javalib.model.responses.LocationSuggestion;
import com.belvelix.realtor_core.javalib.model.responses.LocationSuggestionResponse;
import com.belvelix.realtor_core.javalib.search.SearchManager;
import com.belvelix.realtor_core.javalib.timer.TimerManager;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;
import com.belvelix.realtor_core.network.mapitracking.enums.CurrentView;
import com.belvelix.realtor_core.network.mapitracking.enums.PageName;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.utils.Strings;
import com.belvelix.searcheditor.util.SearchToolbarUtil;
import com.belvelix.searchresults.ISearchResultsMap;
import com.belvelix.searchresults.manager.IOffMarketManager;
import com.belvelix.srplib.viewmodels.SrpViewModel;

import dagger.Lazy;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SrpView extends FrameLayout implements SearchPanelView.SearchPanelViewInterface {
    /**
     * Set in initialize rather than the constructor. It is cast to LifecycleOwner for every
     * LiveData observer and to SrpActivity when the toolbar back arrow is pressed, so it must be
     * an activity that is both.
     */
    private Context context;

    /**
     * Supplies all search state and receives user actions; it is null until initialize, which is
     * why NoSearchResultsCallback checks it.
     */
    SrpViewModel viewModel;

    private SearchPanelView searchPanelView;
    private View landingContainer;
    private View searchResultCountBar;
    private TextView resultCountText;
    private View toolbarContainer;
    private SearchToolbar searchToolbar;
    /**
     * Reveals the push-down area when results are first shown, unless map-only mode is on.
     */
    private ViewVisibilityAnimator pushDownAnimator;
    /**
     * Fades the map fragment's view in and out when the user switches between map and list.
     */
    private ViewVisibilityAnimator mapAnimator;
    /**
     * Read once from a library integer resource; the fade, push-down and translate animations all
     * share it.
     */
    private int animationDuration;
    /**
     * When true, initListeners returns at once, so the toolbar and nearby buttons get no click
     * handlers and the landing and panel visibility is not reset.
     */
    private boolean disableClickListeners;
    /**
     * When true, showSearchResults never reveals the push-down area.
     */
    private boolean isMapOnlyMode;
    /**
     * Created in the constructor and shared by the editor and list translate animations.
     */
    private DecelerateInterpolator decelerateInterpolator;
    /**
     * Attached to the list as a header only while a no-results or failed-search state is shown;
     * addNoResultsHeader and removeNoResultsHeader use its parent to tell whether it is attached.
     */
    private NoSearchResultsView noSearchResultsView;
    /**
     * Holds the last dialog shown so dismissHiddenSettingsDialog can close it; stays null until
     * the hidden settings tap check first passes.
     */
    private HiddenSettingsDialog hiddenSettingsDialog;

    /**
     * Its label switches between the list and map strings so that it always names the view a tap
     * will switch to.
     */
    private Button listToggleButton;

    /**
     * Reused through the fragment tag lookup in toggleSearchEditor; created fresh only when no
     * fragment with that tag exists.
     */
    private SrpLibSearchEditor searchEditor;
    /**
     * Its visibility is what decides whether the editor counts as open, both for toggling and for
     * back handling.
     */
    private View searchEditorContainer;
    private SearchResultsList searchResultsList;
    /**
     * Looked up by id from the fragment manager, so the layout's map fragment must be attached and
     * must implement ISearchResultsMap when initialize runs.
     */
    private ISearchResultsMap searchResultsMap;
    /**
     * Assigned a DefaultLeadButtonAdapter in initialize; showLeadFormEmailDialog relies on that
     * concrete type when it casts.
     */
    private RealEstateListingView.SrpLeadButtonAdapter leadButtonAdapter;

    private AuthenticationSettings authenticationSettings;
    private ISettings settings;
    private ISrpViewCallback callback;
    private FragmentManager fragmentManager;
    /**
     * The single pending hide-count timer; startHideCountTimer cancels it before scheduling a new
     * one.
     */
    private Subscription timerSubscription;

    /**
     * Drives the result count bar's start and stop animators.
     */
    private AnimationController animationController;

    /**
     * Only the interpolator is created here; every other field waits for initialize.
     */
    public SrpView(Context context) {
        super(context);
        decelerateInterpolator = new DecelerateInterpolator();
    }

    /**
     * Initialize SRP View. Needs to be explicitly called before other function calls.
     *
     * @param context          Context where view will be setup
     * @param fragmentManager  Fragment Manager
     * @param disableListeners Whether listeners needed by search view should be initialized or not
     * @param isMapOnly        Whether the push-down result bar should stay hidden
     */
    public void initialize(Context context, ISrpViewCallback callback, FragmentManager fragmentManager, SearchFilter filter, boolean disableListeners, boolean isMapOnly,
        final IAwsMapiGateway iAwsMapiGateway, MonthlyCostManager monthlyCostManager,
        AuthenticationSettings authenticationSettings, ISettings settings,
        Lazy<IconFactory> iconFactoryLazy,
        Lazy<SearchManager> searchManagerLazy,
        IOffMarketManager offMarketManager, SrpViewModel viewModel) {
        this.context = context;
        this.callback = callback;
        // One duration for all of this view's animations, taken from the shared library resources.
        this.animationDuration = getResources().getInteger(com.obdato.android.lib.R.integer.view_animation_duration);
        this.fragmentManager = fragmentManager;
        this.authenticationSettings = authenticationSettings;
        this.settings = settings;
        this.disableClickListeners = disableListeners;
        this.isMapOnlyMode = isMapOnly;
        this.viewModel = viewModel;

        // Forces this view to fill its parent in both directions, whatever parameters the caller
        // used when adding it.
        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);
        this.setLayoutParams(containerParams);
        this.setBackgroundColor(getResources().getColor(com.obdato.android.lib.R.color.grey_220));

        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot set to true, inflate returns this view itself, so later lookups
        // through layout or through findViewById search the same tree.
        final View layout = inflater.inflate(R.layout.srp_view_layout, this, true);

        // The map is a fragment declared inside the inflated layout, so it can only be found after
        // the inflate call above.
        searchResultsMap = ((ISearchResultsMap) fragmentManager.findFragmentById(R.id.search_results_map));
        // Starts hidden; mapAnimator fades it in when the user switches to the map.
        searchResultsMap.setVisibility(View.INVISIBLE);
        // Map events go straight to the view model rather than through this view.
        searchResultsMap.setCallbackInterface(viewModel);
        // Dependencies are handed over before initialize is called on the map.
        searchResultsMap.setDependencies(iconFactoryLazy, searchManagerLazy, offMarketManager, null, authenticationSettings, settings);
        // The map gets its own recently-viewed and saved adapters and a lead-button adapter that
        // answers false to showLeadButton and ignores every other call; the list gets the real
        // lead adapter further down.
        searchResultsMap.initialize(new TimerManager(false), new RecentlyViewedListingsAdapter(), new SavedListingsAdapter(),
            new RealEstateListingView.SrpLeadButtonAdapter() {
                @Override
                public void dismissLeadForm() {

                }

                @Override
                public void setIsPostConnectionExperience(boolean isPostConnectionExperience) {

                }

                @Override
                public boolean showLeadButton() {
                    return false;
                }

                @Override
                public void shouldShowLeadButton(boolean shouldShowLeadButton) {

                }

                @Override
                public void handleLeadButtonClick(RealtyEntity listing, PropertyIndex propertyIndex, PageName pageName, Context context) {

                }
            }, new EstimateMortgageAdapter(), false
        );

        // Wraps the same map fragment view that was found by id above.
        mapAnimator = new ViewVisibilityAnimator.Fade<>(findViewById(R.id.search_results_map), animationDuration);

        // The controller gets a start animator and an end animator, both loaded from XML
        // resources.
        animationController = new AnimationController(
            AnimatorInflater.loadAnimator(getContext(), R.animator.result_count_bar_rotate),
            AnimatorInflater.loadAnimator(getContext(), R.animator.result_count_bar_rotate_end)
        );
        // When the stop animation finishes, the bar and its text are hidden; updateResultsView
        // makes both visible again at the start of the next search.
        animationController.addStopAnimationListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                searchResultCountBar.setVisibility(GONE);
                resultCountText.setVisibility(GONE);
            }
        });

        // The map's own top bar is hidden on this screen; the null check covers layouts that do
        // not include it.
        View mapActionBar = findViewById(com.belvelix.searchresults.R.id.search_results_map_top_bar);
        if (mapActionBar != null) {
            mapActionBar.setVisibility(INVISIBLE);
        }

        final ViewStub resultCountBarStub = (ViewStub) layout.findViewById(com.belvelix.searchresults.R.id.search_result_count_bar);
        // A ViewStub can only be inflated once, because it removes itself from its parent, so
        // initialize must not run twice on the same view.
        searchResultCountBar = resultCountBarStub.inflate();
        resultCountText = (TextView) searchResultCountBar.findViewById(com.belvelix.searchresults.R.id.search_result_count_text_map);

        listToggleButton = findViewById(R.id.srp_list_toggle_button);
        listToggleButton.setOnClickListener(this::onListToggleClick);

        findViewById(R.id.info_button).setOnClickListener(this::onInfoButtonClick);

        landingContainer = layout.findViewById(R.id.landing_container);
        toolbarContainer = layout.findViewById(R.id.toolbar_container);
        searchResultsList = (SearchResultsList) layout.findViewById(R.id.search_results_view);
        // The push-down area starts hidden and appears with the first showSearchResults call.
        pushDownAnimator = new ViewVisibilityAnimator.PushDown<>(findViewById(R.id.push_down), animationDuration);
        pushDownAnimator.setVisibility(false);
        searchEditorContainer = layout.findViewById(R.id.search_editor_container);
        // The filter pill is always hidden on this screen.
        layout.findViewById(R.id.srp_filter_pill).setVisibility(GONE);

        // The list gets its own recently-viewed adapter instance, separate from the one given to
        // the map.
        RealEstateListingView.RecentlyViewedListingAdapter recentlyViewedListingsAdapter = new RecentlyViewedListingsAdapter();
        // leadFormCallback is a field initializer, so it already exists when initialize runs; it
        // is passed so that lead submissions come back to this view.
        leadButtonAdapter =
            new DefaultLeadButtonAdapter(this.fragmentManager, CurrentView.LISTVIEW, leadFormCallback, null, iAwsMapiGateway, authenticationSettings, settings);
        searchResultsList.setPageName(PageName.SRP);
        searchResultsList.setRecentlyViewedListingAdapter(recentlyViewedListingsAdapter);
        searchResultsList.setLeadButtonAdapter(leadButtonAdapter);

        searchResultsList.setOnItemClickListener(this::onListingItemClick);
        // Created but not attached; it only appears once addNoResultsHeader adds it as a list
        // header.
        noSearchResultsView = new NoSearchResultsView(getContext());
        noSearchResultsView.setNoSearchResultsCallback(new NoSearchResultsCallback());
        // Every observer uses the host context as its lifecycle owner, so LiveData delivers values
        // only while that owner is active and drops the observers when it is destroyed.
        viewModel.getLocationSuggestionsLiveData().observe((LifecycleOwner)context, this::onLocationSuggestionsLoaded);
        /* Setup of search panel interface */
        setupSearchPanel(iAwsMapiGateway);
        // Runs after setupSearchPanel because initListeners uses searchPanelView, which
        // setupSearchPanel assigns.
        initListeners();
        viewModel.getSearchResponseLiveData().observe((LifecycleOwner)context, this::onSearchResultsLoaded);
        viewModel.getLocationQueryLiveData().observe((LifecycleOwner)context, this::onLocationQueryLoaded);
        // The lambda captures the filter given to initialize, so each location search result is
        // applied on top of that original filter, not the view model's current one.
        viewModel.getLocationSearchLiveData().observe((LifecycleOwner)context, (SearchResponse) -> onLocationSearchLoaded(filter, SearchResponse));
        // The close stream's value is inverted: true closes the editor and false opens it.
        viewModel.getCloseData().observe((LifecycleOwner)context, this::onEditorVisibilityChanged);
        // Each value from the zoom stream is used directly as the sort spinner's selected
        // position.
        viewModel.getZoomLiveData().observe((LifecycleOwner)context, this::setSortSpinnerSelection);
        // A true progress value runs initListeners again, which also shows the landing container
        // and hides the search panel.
        viewModel.getProgressLiveData().observe((LifecycleOwner)context, this::onPanelReadyChanged);
        // A true value from the no-results stream, together with a saved filter, switches the
        // toolbar into its building state.
        viewModel.getNoResultsLiveData().observe((LifecycleOwner)context, (Boolean) -> onBuildingStatusLoaded(viewModel, Boolean));
        // A true pending value installs a new saved-listing adapter on the list.
        viewModel.getPendingLiveData().observe((LifecycleOwner)context, this::onSavedListingsChanged);
    }

    /**
     * The Boolean is unboxed, so the stream must not post null; false is ignored.
     */
    private void onSavedListingsChanged(Boolean saved) {
        if (saved) {
            setSavedListingsAdapter();
        }
    }

    /**
     * Does nothing unless the value is true and a saved filter exists; the title and filter both
     * come from the view model.
     */
    private void onBuildingStatusLoaded(SrpViewModel viewModel, Boolean ready) {
        if (ready && viewModel.getSavedSearchFilter() != null) {
            updateBuildingState(viewModel.getSearchTitle(), viewModel.getSavedSearchFilter());
        }
    }

    private void onSearchButtonClick(View view) {
        showSearchPanel();
    }

    private void onNearbyButtonClick(View view) {
        viewModel.findNearbyProperties();
    }

    /**
     * Only true re-runs the listener setup; false leaves the screen as it is.
     */
    private void onPanelReadyChanged(Boolean ready) {
        if (ready) {
            initListeners();
        }
    }

    /**
     * Inverts the value: visible true gives toggleSearchEditor(false, ...) and closes the editor,
     * while false opens it with the current filter, suggestion and preview count.
     */
    private void onEditorVisibilityChanged(Boolean visible) {
        toggleSearchEditor(!visible, viewModel.getCurrentSearchFilter(), viewModel.getLocationSuggestion(), viewModel.countCurrentFilterResults());
    }

    /**
     * A null response or null result list returns without any change. An empty list sets the
     * default title and starts no search. Otherwise only the first geolocation is used: it sets
     * the New York flag, writes the formatted address into the toolbar, builds a filter with that
     * location's city, state, postal code and county on top of the captured filter, starts the
     * search, and then stores the coordinates.
     */
    private void onLocationSearchLoaded(SearchFilter oldFilter, LocationSearchResponse response) {
        if ((response == null) || (response.getResults() == null)) {
            return;
        }

        // Only the first result counts; any further matches are ignored.
        GeoLocation location = response.getResults().isEmpty() ? null : response.getResults().get(0);
        if (location != null) {
            viewModel.setNewYorkExperience(NYCLocationChecker.isNewYorkExperience(
                    location.getCity(),
                    location.getCounty(),
                    location.getStateCode(),
                    location.getPostalCode()
            ));

            // Starts from the captured filter's builder when there is one, so its other criteria
            // stay; with no filter, only the four location fields are set.
            SearchFilterBuilder searchFilterBuilder = (oldFilter != null)
                ? oldFilter.getBuilderCopy()
                : new SearchFilterBuilder();

            // Update toolbar with formatted location
            setToolbarAddress(location.getFormattedAddress());

            // Update and perform search
            final SearchFilter modifiedFilter = searchFilterBuilder
                .setCity(location.getCity())
                .setState(location.getStateCode())
                .setPostalCode(location.getPostalCode())
                .setCounty(location.getCounty())
                .build();

            viewModel.startSearch(modifiedFilter);
            updateCoordinates(location.getLatitude(), location.getLongitude());
        } else {
            setDefaultTitle();
        }
    }

    /**
     * Draws the first boundary geometry on the map (setSearchBoundaries skips a null one), repeats
     * the search with the current filter, and starts the timer that stops the count bar animation.
     */
    private void onLocationQueryLoaded(LocationQueryResponse locationQueryResponse) {
        setSearchBoundaries(locationQueryResponse.search_boundaries.getFirstLatLongGeometry());
        viewModel.searchWithFilter(viewModel.getCurrentSearchFilter());
        startHideCountTimer();
    }

    /**
     * Stores the response, then puts the view into a loading state before choosing a branch. The
     * no-listings flag wins over the response and shows an empty list with the no-results header.
     * An empty or null listing set shows results only if the search failed and has a search URI;
     * otherwise the loading state stays. A non-empty set shows the listings, with the header only
     * when the search failed. For example, 25 listings with matching_rows 300 on a search that did
     * not fail remove the header and show "300 results".
     */
    private void onSearchResultsLoaded(SearchResponse searchResponse) {
        viewModel.setLastSearchResponse(searchResponse);
        SearchFilter currentFilter = viewModel.getCurrentSearchFilter();

        if (currentFilter != null) {
            // The loading call shows the progress bar and the searching text; each branch below
            // replaces it through showSearchResults, except the empty branch when the search did
            // not fail.
            updateResultsView(SearchToolbarUtil.getToolbarTitle(getResources(), currentFilter, viewModel.getLocationSuggestion()), true /*loading*/, Collections.emptyList(),
                0);
            setMenuFilterApplied(currentFilter.isFilterApplied());
            // Every response with a non-null current filter is added to the search history,
            // including empty ones.
            SearchHistory.addSrpHistory(context, currentFilter);

            // Toggle search editor after address search has updated filter
            if (viewModel.getLocationSuggestion() == null) {
                // Opens the editor only if filters were refined, then clears the flag so the
                // editor is opened just once per refinement.
                toggleSearchEditor(viewModel.isFiltersRefined(), currentFilter, viewModel.getLocationSuggestion(), viewModel.countCurrentFilterResults());
                viewModel.setFiltersRefined(false);

            }

            // Close search panel after location suggestion search has completed
            if (viewModel.isLocationSuggestionSelected()) {
                resetSearchPanel();
                viewModel.setLocationSuggestionSelected(false);
            }

            // Update search result display
            if (viewModel.isNoListingsFound()) {
                viewModel.setNoListingsFound(false);
                addNoResultsHeader();
                setNoSearchResultsViewVisibility(true);
                setNoResultsViewMightAlsoLikeTextVisibility(false);
                showSearchResults(SearchToolbarUtil.getToolbarTitle(getResources(), currentFilter, viewModel.getLocationSuggestion()), currentFilter, Collections.emptyList(), 0, null);
            } else if ((searchResponse == null) || (searchResponse.getListings() == null) || (searchResponse.getListings().size() <= 0)) {
                // The header is attached here but the no-results view itself is set to GONE, so
                // its row stays collapsed.
                if (viewModel.isSearchFailed() && (viewModel.getSearchUri() != null)) {
                    setNoSearchResultsViewVisibility(false);
                    addNoResultsHeader();
                    showSearchResults(SearchToolbarUtil.getToolbarTitle(getResources(), currentFilter, viewModel.getLocationSuggestion()), currentFilter, Collections.emptyList(), 0, null);
                }
            } else {
                // A failed search that still returned listings shows the no-results header above
                // them.
                if (viewModel.isSearchFailed()) {
                    setNoSearchResultsViewVisibility(true);
                    addNoResultsHeader();
                } else {
                    removeNoResultsHeader();
                }

                // The sort style comes from the filter's sort parameter; when the lookup gives
                // null, showSearchResults leaves the list's sort style as it was.
                showSearchResults(SearchToolbarUtil.getToolbarTitle(getResources(), currentFilter, viewModel.getLocationSuggestion()), currentFilter, searchResponse.listings,
                    searchResponse.matching_rows, SortStyle.lookupByParamValue(currentFilter.getBuilderCopy().getSort()));
            }

            // Lead buttons are hidden while a building search is active and shown otherwise.
            setBuildingStatus(viewModel.isBuildingSearch());

            // This reads searchResponse.listings only when both are non-null, since the earlier
            // branch allows them to be null or empty when the list is visible.
            if (!isListHidden() && (searchResponse != null) && (searchResponse.listings != null)) {
                searchResponse.listings.size();
            }
        }
    }

    /**
     * Old suggestions are cleared before the new valid ones are shown, so the panel never mixes
     * two result sets.
     */
    private void onLocationSuggestionsLoaded(LocationSuggestionResponse response) {
        searchPanelView.clearResultsView();
        searchPanelView.showResults(response.getValidLocationSuggestions());
    }

    /**
     * Shows the result count, or a searching / no results message, in the given text view.
     *
     * @param listingCount The number of listings to display in the result count, -1 while loading
     */
    private void updateResultCountText(TextView textView, int listingCount) {
        // -1 stands for loading and 0 for no results; any other value goes through the plurals
        // resource with the count as both the quantity and the format argument, so 1 picks the
        // singular form and 12 the plural form with 12 filled in.
        if (listingCount == -1) {
            // Show loading
            textView.setText(com.obdato.android.lib.R.string.searching_);
        } else if (listingCount == 0) {
            // Show no listings
            textView.setText(com.obdato.android.lib.R.string.no_results_found);
        } else {
            textView.setText(textView.getResources().getQuantityString(com.obdato.android.lib.R.plurals.results, listingCount, listingCount));

        }
    }

    /**
     * Resolves the theme's actionBarSize attribute, which gives 0 if the theme does not define it.
     * The TypedArray must be recycled once the value has been read.
     */
    private int getActionBarSize() {
        TypedArray styledAttributes = getContext().getTheme().obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
        int actionBarSize = (int) styledAttributes.getDimension(0, 0.0F);
        styledAttributes.recycle();
        return actionBarSize;
    }

    /**
     * Safe to call more than once: each call replaces the two click listeners and resets the
     * landing container to visible and the search panel to gone, which puts the screen back in its
     * landing state.
     */
    public void initListeners() {
        if (this.disableClickListeners) {
            return;
        }

        findViewById(R.id.srp_toolbar_background).setOnClickListener(v -> onSearchButtonClick(v));
        findViewById(R.id.landing_nearby_button).setOnClickListener(v -> onNearbyButtonClick(v));

        landingContainer.setVisibility(View.VISIBLE);
        searchPanelView.setVisibility(View.GONE);
    }

    /**
     * Starts a nearby search, then returns the toolbar to its default state and closes the panel.
     */
    private void handleSearchNearbyClick() {
        viewModel.findNearbyProperties();
        searchToolbar.setDefaultState();
        searchPanelView.hidePanel();
    }

    /***********************************
     *
     *   Search Panel Interface
     *   Handles callbacks from SearchPanel View
     *
     **********************************/
    private final SearchPanelContract.Listener searchPanelListener = new SearchPanelContract.Listener() {
        // Choosing a suggestion only informs the view model; the panel is closed later, in
        // onSearchResultsLoaded, once the search for that suggestion completes.
        @Override
        public void onLocationSuggestionClicked(LocationSuggestion suggestion) {
            viewModel.applyLocationSuggestion(suggestion);
        }
    };

    /**
     * Handles callbacks from the list's lead forms; onLeadSubmit uses leadButtonAdapter, which
     * exists only after initialize.
     */
    private final ILeadFormCallback leadFormCallback = new ILeadFormCallback() {

        @Override
        public void onLeadSubmit() {
            leadButtonAdapter.dismissLeadForm();
        }

        @Override
        public void onPrivacyPolicyLinkClick(Context context, String privacyPolicyUrl) {
            WebLink.openWebLink(context, privacyPolicyUrl, null);
        }

        // Contacted-listing saves and moving-quote dismissals are ignored on this screen.
        @Override
        public void saveContactedListing(PropertyIndex propertyIndex) {
        }

        @Override
        public void onMovingQuoteDismiss() {
        }
    };

    /**
     * Only records the query in the view model; suggestions are requested separately through
     * requestLocationSuggestions.
     */
    @Override
    public void setSearchText(String query) {
        viewModel.setLocationQuery(query);
    }

    /**
     * Results come back through the suggestions stream into onLocationSuggestionsLoaded.
     */
    @Override
    public void requestLocationSuggestions(String locationQuery) {
        viewModel.requestLocationSuggestions(locationQuery, null);
    }

    /**
     * Passes back to the map fragment; true means the map consumed the press.
     */
    public boolean handleBackPressed() {
        return searchResultsMap.onBackPressed();
    }

    /**
     * Returns true and closes the panel only when it is shown, so the caller can fall through to
     * other back handling otherwise.
     */
    public boolean handleSearchPanelBack() {
        if (searchPanelView.isPanelShown()) {
            searchToolbar.setDefaultState();
            searchPanelView.hidePanel();
            return true;
        }
        return false;
    }

    /* ************************************************
     *
     * Search panel callbacks
     *
     * ************************************************/

    private final SearchToolbar.SearchToolbarMenuListener toolbarMenuListener = new SearchToolbar.SearchToolbarMenuListener() {
        // Assumes the host context is an SrpActivity; the cast fails for any other host.
        @Override
        public void onBackPressed() {
            ((SrpActivity) context).onBackPressed();
        }

        @Override
        public void onDrawerIconClick() {
        }

        // The filter menu always asks to open the editor; toggleSearchEditor ignores the request
        // if the editor is already visible.
        @Override
        public void onMenuFilterClick() {
            toggleSearchEditor(true, viewModel.getCurrentSearchFilter(), viewModel.getLocationSuggestion(), viewModel.countCurrentFilterResults());
        }

        // The null check covers toolbar callbacks that arrive before initialize has found the
        // button.
        private void hideListToggleButton() {
            if (listToggleButton != null) {
                listToggleButton.setVisibility(View.GONE);
            }
        }

        private void showListToggleButton() {
            if (listToggleButton != null) {
                listToggleButton.setVisibility(View.VISIBLE);
            }
        }

        // The toggle button is hidden while the toolbar is in its search state and shown again by
        // onExitSearchStateClick.
        @Override
        public void onToolbarClick() {
            hideListToggleButton();
        }

        // The panel is hidden only when the landing container is showing; on the results screen it
        // stays visible because it hosts the toolbar.
        @Override
        public void onExitSearchStateClick() {
            if (landingContainer.getVisibility() == View.VISIBLE) {
                searchPanelView.setVisibility(View.GONE);
            }
            showListToggleButton();
        }


        // Only terms that start with "#" are handled here, as MLS id searches: "#A12345" searches
        // for A12345 with an otherwise empty filter, a lone "#" gives an empty id and is ignored,
        // and text without the prefix does nothing.
        @Override
        public void onSearchKeyPressed(String searchTerm) {
            if ((!Strings.isEmpty(searchTerm)) && (searchTerm.startsWith("#"))) {
                String mlsTerm = searchTerm.substring(1);

                if (Strings.isNonEmpty(mlsTerm)) {
                    // Create Search Filter
                    SearchFilterBuilder filterBuilder = new SearchFilterBuilder();
                    filterBuilder.setMlsId(mlsTerm);

                    viewModel.startSearch(filterBuilder.build());

                    // Set toolbar title
                    searchToolbar.setDefaultState();
                    searchToolbar.setTitle(SearchToolbarUtil.getFormattedMlsString(getContext().getResources(), mlsTerm));
                    searchPanelView.hidePanel();
                }
            }
        }

        // Typing is ignored here; suggestions go through requestLocationSuggestions instead.
        @Override
        public void onSearchTextUpdate(String text) {

        }

        @Override
        public void onSearchNearbyClick() {
            handleSearchNearbyClick();
        }

        @Override
        public void onHiddenSettingsClick() {
            showHiddenSettings();
        }

        // Sort changes are passed to the view model unchanged.
        @Override
        public void onSortOptionChange(SortSpinner spinner, List<String> entries, int spinnerIndex, String entryValue) {
            viewModel.applySortOption(spinner, entries, spinnerIndex, entryValue);
        }
    };

    /**
     * Acts only when the requested state differs from the container's visibility, so repeated
     * opens do not reconfigure the editor. On open it reuses the tagged fragment or creates one,
     * configures it, sets the preview count, slides the container in and then applies the filter.
     * Closing only slides the container out, and the fragment is kept for reuse.
     */
    public void toggleSearchEditor(boolean show, SearchFilter filter, LocationSuggestion locationSuggestion, int prevNumResults) {
        if (show && searchEditorContainer.getVisibility() != View.VISIBLE) {
            searchEditor =
                (SrpLibSearchEditor) fragmentManager.findFragmentByTag("SEARCH_EDITOR_FRAGMENT");

            if (searchEditor == null) {
                searchEditor = new SrpLibSearchEditor();
            }

            searchEditor.configure(
                context,
                fragmentManager,
                filter,
                locationSuggestion,
                prevNumResults,
                viewModel);

            // Must follow configure, which prepares the editor before its interface is asked for.
            searchEditor.getSearchEditorInterface().setPreviewSearchNumResults(prevNumResults);

            animateEditorIn();
            searchEditor.applySearchFilter(filter);
            searchEditor.reconfigureFilters();
        } else if (!show && searchEditorContainer.getVisibility() == View.VISIBLE) {
            animateEditorOut();
        }
    }

    /**
     * Shows the panel and switches the toolbar into its active search state.
     */
    public void showSearchPanel() {
        searchPanelView.setVisibility(View.VISIBLE);
        searchToolbar.setActiveState();
    }

    /**
     * Counts both INVISIBLE and GONE as hidden.
     */
    public boolean isListHidden() {
        return searchResultsList.getVisibility() != View.VISIBLE;
    }

    /**
     * Rows that are not RealEstateListingView are ignored. The current filter must be non-null,
     * since it is turned into the search path, and the search title is passed as the transition
     * name.
     */
    private void onListingItemClick(AdapterView<?> adapterView, View listingView, int position, long id) {
        if (listingView instanceof RealEstateListingView) {
            final RealtyEntity listing = ((RealEstateListingView) listingView).getModel();
            callback.openListingDetail(listing, viewModel.getCurrentSearchFilter().toSearchPath(), viewModel.getSearchTitle());
        }
    }

    private void onListToggleClick(View view) {
        toggleListView();
    }

    private void onInfoButtonClick(View view) {
        showErrorDialog();
    }

    /**
     * Reveals the push-down area unless map-only mode is on, gives the same listings to the list
     * and the map, pans the map only for searches that are not viewport searches, applies a
     * non-null sort style, and finally calls updateResultsView with loading false, which also
     * starts the hide-count timer.
     */
    public void showSearchResults(String searchTitle, SearchFilter filter, List<RealtyEntity> listings, int matchingRows, SortStyle sortStyle) {
        if (!isMapOnlyMode) {
            pushDownAnimator.setVisibility(true);
        }

        searchResultsList.setItems(listings);
        searchResultsMap.setPropertyList(listings, false);

        if (!filter.isViewPortSearch()) {
            searchResultsMap.panMapToResults(true);
        }

        if (sortStyle != null) {
            searchResultsList.setSortStyle(sortStyle);
        }

        updateResultsView(searchTitle, false, listings, matchingRows);
    }

    /**
     * The utility decides whether this tap opens the dialog; each tap that passes creates a new
     * dialog and replaces the stored one.
     */
    public void showHiddenSettings() {
        if (HiddenSettingsUtils.onHiddenSettingsBtnTap()) {
            hiddenSettingsDialog = new HiddenSettingsDialog();
            hiddenSettingsDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.RealtorDialog);
            hiddenSettingsDialog.show(fragmentManager, null);
        }
    }

    /**
     * dismissAllowingStateLoss also works after the host has saved its state; nothing happens if
     * no dialog was ever shown.
     */
    public void dismissHiddenSettingsDialog() {
        if (hiddenSettingsDialog != null) {
            hiddenSettingsDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * Unlike handleEditorBack, this returns false rather than failing when the container was never
     * found.
     */
    public boolean isEditorVisible() {
        return searchEditorContainer != null && searchEditorContainer.getVisibility() == View.VISIBLE;
    }

    /**
     * Consumes the back press whenever the container is visible, even if no editor instance exists
     * yet.
     */
    public boolean handleEditorBack() {
        if (searchEditorContainer.getVisibility() == View.VISIBLE) {
            if (searchEditor != null) {
                searchEditor.onBackPressed();
            }
            return true;
        }

        return false;
    }

    /**
     * Slides the container up from its own height below to its final place and makes it visible as
     * soon as the animation starts. A container that has never been laid out has height 0, so it
     * appears with no visible movement.
     */
    private void animateEditorIn() {
        ViewAnimationUtil.animateTranslate(searchEditorContainer,
            animationDuration,
            0,                                  // From X
            0,                                  // To X
            searchEditorContainer.getHeight(),   // From Y
            0,                                  // To Y
            new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    searchEditorContainer.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            }, decelerateInterpolator);
    }

    /**
     * Slides the container down by its own height and sets it to GONE only when the animation
     * ends, so it stays counted as open during the slide.
     */
    private void animateEditorOut() {
        ViewAnimationUtil.animateTranslate(searchEditorContainer,
            animationDuration,
            0,                                  // From X
            0,                                  // To X
            0,                                  // From Y
            searchEditorContainer.getHeight(),   // To Y
            new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    searchEditorContainer.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            }, decelerateInterpolator);
    }


    /**
     * Always shows the search panel and count bar and hides the landing container. A null title
     * keeps the current toolbar title. Loading sets the count to -1, shows the searching text and
     * starts the count bar animation. Otherwise it shows the count (0 reads as no results found)
     * and starts the timer that stops the animation.
     */
    public void updateResultsView(String toolbarTitle, boolean isLoading, List<RealtyEntity> searchResults, int numResults) {
        searchPanelView.setVisibility(View.VISIBLE);
        landingContainer.setVisibility(View.GONE);
        searchResultCountBar.setVisibility(View.VISIBLE);
        resultCountText.setVisibility(View.VISIBLE);

        if (toolbarTitle != null) {
            searchToolbar.setTitle(toolbarTitle);
        }
        searchToolbar.setProgressBarVisibility(isLoading);

        if (isLoading) {
            searchToolbar.setResultCount(-1);
            updateResultCountText(resultCountText, -1);
            animationController.startAnimation(searchResultCountBar);
        } else {
            searchToolbar.setResultCount(numResults);
            updateResultCountText(resultCountText, numResults);
            startHideCountTimer();
        }
    }

    /**
     * Lead buttons are the inverse of the building flag: a building search hides them.
     */
    public void setBuildingStatus(boolean isBuilding) {
        leadButtonAdapter.shouldShowLeadButton(!isBuilding);
    }

    /**
     * Expects a LinearLayout orientation constant, horizontal or vertical.
     */
    public void setLandingContainerLayoutConfig(int orientation) {
        LinearLayout buttonContainer = (LinearLayout) findViewById(R.id.nearby_container);
        buttonContainer.setOrientation(orientation);
    }

    public void setMenuFilterApplied(boolean filterApplied) {
        searchToolbar.setMenuFilterApplied(filterApplied);
    }


    public void setNoResultsViewMightAlsoLikeTextVisibility(boolean visible) {
        noSearchResultsView.setYouMayLikeTextVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setNoSearchResultsViewVisibility(boolean visible) {
        noSearchResultsView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setSearchBoundaries(LatLongGeometry searchBoundaries) {
        if (searchBoundaries == null) {
            return;
        }

        searchResultsMap.setSearchPolygons(searchBoundaries.getCoordinates(), false);
    }

    public void setSearchPolygon(List<LatLong> points) {
        searchResultsMap.setSearchPolygons(Arrays.asList(points), false);

    }

    public void setSortSpinnerSelection(int zoom) {
        searchToolbar.getSortSpinner().setSelection(zoom);
    }

    /**
     * Picks a subtitle from the property status: for sale, for rent, recently sold (not for sale
     * with isRecentlySold true), or for sale by owner (not for sale with isRecentlySold false).
     * Any other case, including not for sale with a null flag, passes a null subtitle. The toolbar
     * container's top margin is then set to the action bar height while its other margins stay the
     * same.
     */
    public void updateBuildingState(String title, SearchFilter filter) {
        Resources resources = getResources();

        String titleString = null;

        if (PropertyStatus.for_sale.name().equals(filter.propStatus)) {
            titleString = resources.getString(R.string.listings_for_sale);
        } else if (PropertyStatus.for_rent.name().equals(filter.propStatus)) {
            titleString = resources.getString(R.string.listings_for_rent);
        } else if (PropertyStatus.not_for_sale.name().equals(filter.propStatus) && filter.isRecentlySold != null && filter.isRecentlySold) {
            titleString = resources.getString(R.string.recently_sold);
        } else if (PropertyStatus.not_for_sale.name().equals(filter.propStatus) && filter.isRecentlySold != null && !filter.isRecentlySold) {
            titleString = resources.getString(R.string.for_sale_by_owner);
        }

        searchToolbar.setBuildingState(title, titleString);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) toolbarContainer.getLayoutParams();
        int marginTop = getActionBarSize();

        params.setMargins(params.leftMargin, marginTop
            , params.rightMargin, params.bottomMargin);
        toolbarContainer.setLayoutParams(params);
    }

    /**
     * Returns the toolbar to its default state and closes the panel.
     */
    public void resetSearchPanel() {
        searchToolbar.setDefaultState();
        searchPanelView.hidePanel();
    }

    public SearchToolbar getSearchToolbar() {
        return searchToolbar;
    }

    /**
     * The default title is a fixed string resource, used when a location search finds no match.
     */
    public void setDefaultTitle() {
        searchToolbar.setTitle(R.string.url_path_rentals);
    }

    public void setToolbarAddress(String address) {
        searchToolbar.setAddress(address);
    }

    public void updateCoordinates(Double latitude, Double longitude) {
        viewModel.setSearchCoordinates(latitude, longitude);
    }

    /**
     * The parent check keeps removal from running when the header is not attached.
     */
    public void removeNoResultsHeader() {
        if (noSearchResultsView.getParent() != null) {
            searchResultsList.removeHeaderView(noSearchResultsView);
        }
    }

    public void addNoResultsHeader() {
        // The parent check stops the header from being added twice.
        if (noSearchResultsView.getParent() == null) {
            searchResultsList.addHeaderView(noSearchResultsView);
        }
    }

    /**
     * Both buttons have null listeners, so either one just closes the dialog. The saved-listing
     * adapter shows this dialog for every save and unsave request.
     */
    public void showSaveFailedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getContext());
        builder.setIcon(com.obdato.android.lib.R.mipmap.app_icon);
        builder.setTitle(R.string.save_failed_dialog_title);
        builder.setMessage(R.string.save_failed_dialog_message);

        builder.setPositiveButton(getResources().getString(R.string.lbl_email_detail).toUpperCase(), null);
        builder.setNegativeButton(getResources().getString(R.string.gen_cancel).toUpperCase(), null);
        builder.show();
    }

    /**
     * Slides the list out only if it is visible, fades the map in, relabels the toggle button to
     * offer the list, hides the sort options and pans the map to the results.
     */
    public void showMapView() {
        if (searchResultsList.getVisibility() == View.VISIBLE) {
            animateListOut();
        }

        mapAnimator.setVisibility(true);

        // Toggle button text
        listToggleButton.setText(R.string.srp_list_toggle_list);
        getSearchToolbar().setSortOptionsVisibility(false);
        searchResultsMap.panMapToResults(true);
    }

    /**
     * The list stays visible during the slide and is set to GONE only when the animation ends,
     * which is when isListHidden starts returning true.
     */
    private void animateListOut() {
        ViewAnimationUtil.animateTranslate(searchResultsList, animationDuration
            , 0, 0, 0
            , searchResultsList.getHeight(),
            new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    searchResultsList.setVisibility(GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            }, decelerateInterpolator);
    }

    /**
     * The list's visibility decides the direction. Switching to the list slides it in, fades the
     * map out, relabels the button to offer the map and shows the sort options.
     */
    public void toggleListView() {
        if (searchResultsList.getVisibility() == View.VISIBLE) {
            showMapView();
        } else {
            animateListIn();
            mapAnimator.setVisibility(false);

            // Toggle button text
            listToggleButton.setText(R.string.srp_list_toggle_map);
            getSearchToolbar().setSortOptionsVisibility(true);
        }
    }

    /**
     * The list is made visible as the slide starts, so isListHidden returns false straight away.
     */
    private void animateListIn() {
        ViewAnimationUtil.animateTranslate(searchResultsList, animationDuration
            , 0, 0, searchResultsList.getHeight()
            , 0,
            new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    searchResultsList.setVisibility(VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            }, decelerateInterpolator);
    }

    /**
     * The timer's tick value is not used; every tick stops the count bar animation.
     */
    private void stopResultCountAnimation(Long aLong) {
        animationController.stopAnimation(searchResultCountBar);
    }

    /**
     * Cancels any pending timer so only the latest one fires, prepares the stop animation, and
     * then schedules the stop 2750 ms later on the main thread. For example, results that arrive 1
     * s apart keep the bar until 2750 ms after the second batch.
     */
    public void startHideCountTimer() {
        if (timerSubscription != null && !timerSubscription.isUnsubscribed()) {
            timerSubscription.unsubscribe();
        }
        animationController.prepareStopAnimation();
        timerSubscription = Observable.timer(2750, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(aLong -> stopResultCountAnimation(aLong));
    }

    /**
     * A might-also-like click closes the lead form and shows the sent toast. A cancel with no data
     * also shows the toast. A cancel whose SOURCE extra is OTHER shows the toast, one that is
     * COBROKE shows the email dialog, and a missing source does nothing. Every other result code
     * is ignored.
     */
    public void onActivityResult(int resultCode, Intent data) {
        if (resultCode == ActivityResultEnum.MIGHT_ALSO_LIKE_BUTTON_CLICK.getCode()) {
            leadButtonAdapter.dismissLeadForm();
            showLeadSentToast();
        } else if (resultCode == android.app.Activity.RESULT_CANCELED) {
            if (data != null) {
                MightAlsoLikeActivity.LeadSource leadSource = (MightAlsoLikeActivity.LeadSource) data.getSerializableExtra(
                    "SOURCE");
                if (leadSource != null) {
                    if (leadSource == MightAlsoLikeActivity.LeadSource.OTHER) {
                        showLeadSentToast();
                    } else if (leadSource == MightAlsoLikeActivity.LeadSource.COBROKE) {
                        showLeadFormEmailDialog();
                    }
                }
            } else {
                showLeadSentToast();
            }
        }
    }

    private void showLeadFormEmailDialog() {
        // The cast holds because initialize assigns a DefaultLeadButtonAdapter; no dialog appears
        // when the adapter has no lead form card.
        LeadFormCard leadFormCard = ((DefaultLeadButtonAdapter) leadButtonAdapter).getLeadFormCard();

        if (leadFormCard != null) {
            String msg = leadFormCard.isVeteran() ? getResources().getString(com.belvelix.leadform.R.string.veterans_thank_you_message) : getResources()
                .getString(com.belvelix.leadform.R.string.you_will_receive_a_cobroker_email);
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), com.obdato.android.lib.R.style.RealtorDialog);
            builder.setTitle(com.belvelix.leadform.R.string.email_was_sent);
            builder.setMessage(msg);
            builder.setPositiveButton(com.obdato.android.lib.R.string.ok, null);
            builder.create().show();
        }
    }

    /**
     * Shown by the info button; it reuses the save-failed title with a default message, and both
     * buttons just close it.
     */
    private void showErrorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getContext());
        builder.setIcon(R.drawable.info_small_icon);
        builder.setTitle(R.string.save_failed_dialog_title);
        builder.setMessage(R.string.default_dialog_message);

        builder.setPositiveButton(getResources().getString(R.string.lbl_email_detail).toUpperCase(), null);
        builder.setNegativeButton(getResources().getString(R.string.gen_cancel).toUpperCase(), null);
        builder.show();
    }

    private void showLeadSentToast() {
        LeadSentToast leadSentToast = new LeadSentToast(getContext(), com.belvelix.leadform.R.string.email_was_sent);
        leadSentToast.show();
    }

    /**
     * Registers the toolbar and panel listeners and takes the toolbar from the panel, so it must
     * run before anything that uses searchToolbar.
     */
    public void setupSearchPanel(IAwsMapiGateway gateway) {
        searchPanelView = (SearchPanelView) findViewById(R.id.search_panel_view);
        searchPanelView.setDependecies(toolbarMenuListener, searchPanelListener, this);
        searchToolbar = searchPanelView.getToolbar();
        searchToolbar.setAppIconVisibility(true);
        searchToolbar.setMenuFilterVisibility(true);
    }

    /**
     * After this, any method that touches the toolbar or the search panel must not be called
     * again.
     */
    public void clearViews() {
        searchToolbar = null;
        searchPanelView = null;
    }

    /**
     * Each call installs a new adapter; the adapter keeps no state of its own.
     */
    public void setSavedListingsAdapter() {
        RealEstateListingView.SavedListingAdapter savedListingsAdapter = new SavedListingsAdapter();
        searchResultsList.setSavedListingAdapter(savedListingsAdapter);
    }

    /* *************************************************
     *
     * Adapters for Interaction with Listing Items
     *
     * ************************************************/

    private class RecentlyViewedListingsAdapter implements RealEstateListingView.RecentlyViewedListingAdapter {
        /**
         * No listing is ever reported as recently viewed, and no date is given.
         */
        @Override
        public boolean isRecentlyViewed(final RealtyEntity listing) {
            return false;
        }

        @Override
        public Date getRecentlyViewedDate(final RealtyEntity listing) {
            return null;
        }
    }

    /**
     * Reports no listing as favorite or contacted and gives no dates. Both save and unsave show
     * the save-failed dialog without calling the listener, and getSavedProperty returns the
     * listing it was given.
     */
    private class SavedListingsAdapter implements RealEstateListingView.SavedListingAdapter {
        @Override
        public boolean isContacted(RealtyEntity listing) {
            return false;
        }

        @Override
        public void unsaveContacted(RealtyEntity listing) {

        }

        @Override
        public void unsaveFavorite(RealtyEntity listing, ISavedActionListener listener) {
            showSaveFailedDialog();
        }

        @Override
        public void saveFavorite(RealtyEntity listing, ISavedActionListener listener) {
            showSaveFailedDialog();
        }

        @Override
        public void setOnSavedChangedListener(final OnListingSavedChangedListener savedChangedListener) {

        }

        @Override
        public boolean isFavorite(RealtyEntity listing) {
            return false;
        }

        @Override
        public void trackSaveListingClick() {

        }

        @Override
        public Date getContactedDate(RealtyEntity listing) {
            return null;
        }

        @Override
        public void setView(View view) {

        }

        @Override
        public Date getSavedDate(RealtyEntity listing) {
            return null;
        }

        @Override
        public RealtyEntity getSavedProperty(RealtyEntity listing) {
            return listing;
        }

        @Override
        public void trackSimilarHomesFavoriteClick(final RealtyEntity savedListing) {

        }

    }

    /**
     * Gives no mortgage estimate for any listing.
     */
    private class EstimateMortgageAdapter implements RealEstateListingView.EstimateMortgageAdapter {

        @Override
        public String getMortgageEstimate(final RealtyEntity similarListing) {
            return null;
        }
    }

    /**
     * Applies the same one-time editor toggle as onSearchResultsLoaded when the user taps the
     * no-results action; it does nothing if the view model is not set yet.
     */
    private class NoSearchResultsCallback implements NoSearchResultsView.INoSearchResults {
        @Override
        public void onNoResultsAction() {
            if (viewModel != null) {
                toggleSearchEditor(viewModel.isFiltersRefined(), viewModel.getCurrentSearchFilter(), viewModel.getLocationSuggestion(), viewModel.countCurrentFilterResults());
                viewModel.setFiltersRefined(false);
            }
        }
    }

    /**
     * The host implements this to open a listing's detail screen with the current search path and
     * title.
     */
    interface ISrpViewCallback {
        public void openListingDetail(RealtyEntity listingEntity, String searchPath, String transitionName);
    }
}
