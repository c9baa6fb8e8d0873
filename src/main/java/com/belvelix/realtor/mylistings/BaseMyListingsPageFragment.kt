/*
 * Shows one page of the My Listings screen and renders that page's search results as a
 * RecyclerView list or as a child map fragment. The subclass picks the page by the view model it
 * supplies. onCreateView looks up the views, wires the LiveData observers and starts the first
 * search with a resolved sort ordinal. updateList, updateMap, showNoListings and hideNoListings
 * then switch between the list, the map and the empty state. The map fragment lives in the child
 * fragment manager under one fixed tag, and creating, restoring, saving camera state and removing
 * it all go through that tag. Instance state carries the camera, list scroll and sort ordinal
 * across recreation, while settings holds deep-link values that trigger scrolling to a listing or
 * opening comments.
 */
package com.belvelix.realtor.mylistings

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.gms.maps.model.LatLng
import com.belvelix.androidlib.config.FirebaseRemoteConfigDelegate
import com.belvelix.androidlib.delegation.SavedListingsManager
import com.belvelix.androidlib.mortgage.MonthlyCostManager
import com.belvelix.androidlib.mylistings.MyListingsType
import com.belvelix.androidlib.repository.IEventRepository
import com.belvelix.androidlib.repository.IPostConnectionRepository
import com.belvelix.androidlib.search.views.DoNothingEstimateMortgageAdapter
import com.belvelix.androidlib.search.views.DoNothingSrpLeadButtonAdapter
import com.belvelix.androidlib.search.views.OnListingSavedChangedListener
import com.belvelix.androidlib.search.views.RealEstateListingView
import com.belvelix.androidlib.search.views.SavingStatus
import com.belvelix.androidlib.util.Phone
import com.belvelix.androidlib.util.TourLabelsUtil
import com.belvelix.androidlib.view.CoBuyerHeaderView
import com.belvelix.flutterlib.embedded.feature.CoBuyerExtension
import com.belvelix.flutterlib.embedded.feature.IOnGetConnection
import com.belvelix.flutterlib.infrastructure.checkFlutterArchitectureSupported
import com.belvelix.graphql.IGraphQLManager
import com.belvelix.hammerlytics.AnalyticEventBuilder
import com.belvelix.leadform.adapter.DefaultLeadButtonAdapter
import com.belvelix.pinrenderer.IconFactory
import com.belvelix.realtor.R
import com.belvelix.realtor.adapter.DefaultEstimateMortgageAdapter
import com.belvelix.realtor.assignedagent.PostConnectionBottomSheetContract
import com.belvelix.realtor.authenticator.AuthenticationSettings
import com.belvelix.realtor.main.MainApplication
import com.belvelix.realtor.mylistings.callback.LaunchLdpOnRealtyEntityClickFromMyListings
import com.belvelix.realtor.mylistings.callback.MyListingsSrpShareAdapter
import com.belvelix.realtor.mylistings.callback.SearchResultsMapCallback
import com.belvelix.realtor.mylistings.filters.FiltersBottomSheetDialogFragment
import com.belvelix.realtor.mylistings.hiddenhomes.HiddenHomesFragment
import com.belvelix.realtor.mylistings.savedhomes.SavedHomesFragment
import com.belvelix.realtor.mylistings.vm.MyListingsViewModel
import com.belvelix.realtor.search.criteria.AbstractSearchCriteria
import com.belvelix.realtor.search.criteria.ContactedListingsSearchCriteria
import com.belvelix.realtor.search.criteria.FavoriteListingsSearchCriteria
import com.belvelix.realtor.search.criteria.HiddenListingsSearchCriteria
import com.belvelix.realtor.search.results.SearchResults
import com.belvelix.realtor.search.results.activity.PostConnectionCallback
import com.belvelix.realtor.search.results.activity.SearchResultsActivity
import com.belvelix.realtor_core.javalib.listing.ListingManager
import com.belvelix.realtor_core.javalib.model.MyListingsViewType
import com.belvelix.realtor_core.javalib.model.SortStyle
import com.belvelix.realtor_core.javalib.model.StatusFilterStyle
import com.belvelix.realtor_core.javalib.model.FilterStyle
import com.belvelix.realtor_core.javalib.model.domain.cobuyer.CoBuyerError
import com.belvelix.realtor_core.javalib.model.domain.cobuyer.UserConnection
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyNote
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity
import com.belvelix.realtor_core.javalib.search.SearchManager
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway
import com.belvelix.realtor_core.network.mapitracking.enums.Action
import com.belvelix.realtor_core.network.mapitracking.enums.CurrentView
import com.belvelix.realtor_core.settings.ISettings
import com.belvelix.realtor_core.settings.RemoteConfig
import com.belvelix.realtor_core.settings.variants.IFirebaseRemoteConfigDelegate
import com.belvelix.realtor_core.settings.variants.IFirebaseSettingsRepository
import com.belvelix.realtor_core.utils.Strings
import com.belvelix.searchresults.FilterListingUtil
import com.belvelix.searchresults.ISearchResultsMapCallback
import com.belvelix.searchresults.ISearchResultsRecyclerViewAdapter
import com.belvelix.searchresults.SearchResultsMap
import com.belvelix.searchresults.SearchResultsRecyclerViewAdapter
import com.belvelix.searchresults.SortListingUtil
import dagger.Lazy
import dagger.android.support.AndroidSupportInjection
import java.lang.ref.WeakReference
import javax.inject.Inject

/**
 * Base for the pages shown under My Listings.
 */
abstract class BaseMyListingsPageFragment : CanHaveNoResults,
    PostConnectionBottomSheetContract.Container, CanRunSearch, Fragment() {

    /**
     * Read throughout for deep-link values (saved-homes action, property id, comment note id) and
     * co-buyer flags; the dismiss button and the co-buyer lookup write back into it.
     */
    @Inject
    lateinit var settings: ISettings

    /**
     * Passed unresolved to the map fragment's setDependencies; dagger.Lazy defers creating the
     * instance until get() is first called.
     */
    @Inject
    lateinit var iconFactory: Lazy<IconFactory>

    @Inject
    lateinit var searchManager: Lazy<SearchManager>

    @Inject
    lateinit var listingManager: ListingManager

    @Inject
    lateinit var graphQLManager: IGraphQLManager

    @Inject
    lateinit var authenticationSettings: AuthenticationSettings

    @Inject
    lateinit var mapiGateway: IAwsMapiGateway

    @Inject
    lateinit var savedListingsManager: SavedListingsManager

    /**
     * Not injected: onAttach builds it from two injected members, so it can only be used after
     * attachment; updateList sorts results with it before filtering them.
     */
    internal lateinit var sortingListingUtil: SortListingUtil

    @Inject
    lateinit var firebaseSettingsRepository: IFirebaseSettingsRepository

    /**
     * The same instance is handed to the sorter, the map fragment and every list adapter.
     */
    @Inject
    lateinit var recentlyViewedListingAdapter: RealEstateListingView.RecentlyViewedListingAdapter

    /**
     * onCreateView installs a listener on this instance that tracks save and unsave clicks and
     * forwards finished changes to the Saved Homes page; the same instance goes to both list and
     * map.
     */
    @Inject
    lateinit var savedListingAdapter: RealEstateListingView.SavedListingAdapter

    @Inject
    lateinit var hiddenListingAdapter: RealEstateListingView.HiddenListingAdapter

    @Inject
    lateinit var monthlyCostManager: MonthlyCostManager

    @Inject
    lateinit var mEventRepository: IEventRepository

    /**
     * View references looked up in onCreateView; most are set back to null in onDestroyView so the
     * fragment does not hold a destroyed view hierarchy.
     */
    private var parentLayout: ConstraintLayout? = null

    @JvmField
    internal var srpListingsListView: RecyclerView? = null

    @JvmField
    internal var sortSpinner: TextView? = null

    @JvmField
    internal var mapListButton: Button? = null

    private var mapListSpinnerGroup: Group? = null

    private var searchResultsMapView: FrameLayout? = null

    /**
     * Null until showNoListings or updateList inflates the stub; after that this inflated view is
     * reused, since a ViewStub can be inflated only once.
     */
    @JvmField
    internal var noListingsView: View? = null

    private var noListingsViewStub: ViewStub? = null

    @JvmField
    internal var coBuyerHeaderView: CoBuyerHeaderView? = null

    private var coBuyerHeaderDismissImageView: ImageView? = null

    @JvmField
    internal var swipeRefreshLayout: SwipeRefreshLayout? = null

    @JvmField
    internal var mLayoutManager: LinearLayoutManager? = null

    /**
     * Created lazily by initializeOnLdpClickListener and kept across updateList calls, which
     * refresh its criteria and entity list each time.
     */
    internal var onClickListener: LaunchLdpOnRealtyEntityClickFromMyListings? = null
    /**
     * Supplied by each subclass; its getMyListingsType decides which page this is, and every
     * search, tracking call and observer here goes through it.
     */
    abstract val viewModel: MyListingsViewModel

    /**
     * Snapshot taken in onCreateView; refreshCurrentResults checks it to decide whether notes are
     * fetched, whereas updateList reads the current token from authenticationSettings afresh.
     */
    @JvmField
    internal var accessToken: String = ""

    internal var config: IFirebaseRemoteConfigDelegate = FirebaseRemoteConfigDelegate()

    internal val pageType = "saved_listings"

    /**
     * Injection must run before sortingListingUtil is built, because the sorter needs
     * recentlyViewedListingAdapter and savedListingsManager, and reading a lateinit property
     * before it is set throws.
     */
    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        sortingListingUtil = SortListingUtil(recentlyViewedListingAdapter, savedListingsManager)
    }

    @Inject
    lateinit var searchResults: SearchResults

    @Inject
    lateinit var postConnectionRepository: IPostConnectionRepository

    /**
     * Replaced by a new adapter on every updateList call; the notes observer and the other helpers
     * act on whichever instance is current.
     */
    @JvmField
    internal var mRecyclerViewAdapter: ISearchResultsRecyclerViewAdapter? = null
    /**
     * Cached map fragment; updateMap runs the map initialization only while this is null and
     * assigns the fragment at its end.
     */
    private var searchResultsMap: SearchResultsMap? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val root = inflater.inflate(R.layout.my_listings_search_result_list, container, false)
        parentLayout = root.findViewById(R.id.my_listings_parent)
        srpListingsListView = root.findViewById(R.id.srp_listings_listview)
        sortSpinner = root.findViewById(R.id.sort_spinner)
        mapListButton = root.findViewById(R.id.map_list_button)
        mapListSpinnerGroup = root.findViewById(R.id.my_listings_map_list_spinner_group)
        searchResultsMapView = root.findViewById(R.id.search_results_map)
        coBuyerHeaderView = root.findViewById(R.id.co_buyer_header)
        coBuyerHeaderDismissImageView = root.findViewById(R.id.co_buyer_dismiss_button)
        noListingsViewStub = root.findViewById(R.id.no_listings_view_stub)
        swipeRefreshLayout = root.findViewById(R.id.my_listings_swipe_refresh_layout)

        accessToken = authenticationSettings.accessToken

        // Resolves the sort ordinal each time it is invoked. The last successful criteria's sort
        // style wins, then the value saved in the bundle, then -1. On a first launch with no
        // criteria and no bundle it gives -1. After rotation with no completed search yet it gives
        // the saved ordinal. A criteria whose sort style is null also falls through to the bundle,
        // because the inner let then yields null.
        val selectedSortStyle: () -> Int = {
            viewModel.getLastSuccessfulSearchCriteria()?.let { criteria ->
                criteria.selectedSortStyle?.ordinal
            } ?: run {
                // getInt's -1 default covers a bundle without the key; a null bundle yields null
                // and lands on the outer -1.
                savedInstanceState?.getInt(SELECTED_SORT_STYLE_OPTION, -1)
            } ?: -1
        }

        // Observed with the view lifecycle, so delivery stops when the view is destroyed; the
        // observer gets the lambda rather than a value so it reads the sort style current at that
        // moment.
        firebaseSettingsRepository.getLiveData().observe(
            viewLifecycleOwner,
            RemoteConfigObserver(
                this,
                selectedSortStyle
            )
        )

        // On the Hidden page the top guideline is pinned 0 px from the parent's start, removing
        // the top offset; the ConstraintSet clones the current constraints first so the rest of
        // the layout is kept when it is applied.
        if (this is HiddenHomesFragment) {
            val constraintSet = ConstraintSet()
            constraintSet.clone(parentLayout)
            constraintSet.setGuidelineBegin(R.id.my_listings_top_guideline, 0)
            constraintSet.applyTo(parentLayout)
        }

        // Only the Saved Homes page looks up co-buyer connections here; updateList repeats this
        // lookup on every result update for that page.
        if (this is SavedHomesFragment) {
            initCoBuyerHeader()
        }

        // The dismissal is persisted in settings, and initCoBuyerHeader checks that flag, so the
        // card stays hidden on later visits as well.
        coBuyerHeaderDismissImageView?.setOnClickListener {
            settings.setIsAddCoBuyerViewDismissed(true)
            coBuyerHeaderView?.visibility = View.GONE
            trackCoBuyerClickAction(Action.CO_BUYER_DISMISS_CARD, dismissCoBuyerCardLinkName)
        }

        coBuyerHeaderView?.setOnClickListener(InviteCollaboratorClickListener(this))

        // The same layout manager instance serves the RecyclerView, the divider orientation and
        // the scroll-state save and restore.
        mLayoutManager = LinearLayoutManager(context)

        // assign member layoutManager to srp recyclerview
        srpListingsListView?.let {
            val searchResultsListLayoutManager = mLayoutManager
            it.layoutManager = searchResultsListLayoutManager
            // Any scroll re-shows the host's bottom navigation bar when the host is
            // SearchResultsActivity; for any other host the as? cast yields null and nothing
            // happens.
            it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    (activity as? SearchResultsActivity)?.unhideBottomNavBar()
                }
            })
        }

        // The divider is added only when context, drawable and layout manager all exist, and it
        // follows the layout manager's orientation.
        context?.let { it ->
            it.getDrawable(R.drawable.divider_uplift)?.let { drawable ->
                mLayoutManager?.let { sListViewLayoutManager ->
                    val lineDivider = DividerItemDecoration(
                        context,
                        sListViewLayoutManager.orientation
                    )
                    lineDivider.setDrawable(drawable)
                    srpListingsListView?.addItemDecoration(lineDivider)
                }
            }
        }

        // Zoom defaults to -1 when the key is absent, so the camera is restored only from a bundle
        // holding a non-negative zoom plus a center; onSaveInstanceState writes both only when a
        // map existed.
        val zoom = savedInstanceState?.getFloat(CAMERA_OPTIONS_ZOOM, -1F)
        val mapCenter = savedInstanceState?.getParcelable<LatLng?>(CAMERA_OPTIONS_MAP_CENTER)

        if (zoom != null && zoom >= 0 && mapCenter != null) {
            // After recreation the child fragment manager may already hold the tagged map
            // fragment; when it does not, this step does nothing.
            val searchResultsMap = getSearchResultsMap()
            searchResultsMap?.setMapCenter(mapCenter, zoom)
        }

        // Re-applies the stored map/list value and starts a search with the resolved sort ordinal
        // before the observers below are registered. LiveData hands the latest value to an
        // observer when it subscribes.
        viewModel.setMapListType(viewModel.getMapListValue())
        viewModel.requestNewSearch(viewModel.createSearchCriteria(selectedSortStyle()))
        mapListButton?.setOnClickListener {
            viewModel.toggleMapListType()
        }

        // Tapping the sort control records a filter click and opens the filter sheet in the child
        // fragment manager, seeded with the current filter set and page type.
        sortSpinner?.setOnClickListener {
            viewModel.trackFilterClicked()
            FiltersBottomSheetDialogFragment().apply {
                filterSet = viewModel.getFilterSet()
                myListingsType = viewModel.getMyListingsType()
            }.show(childFragmentManager, this@BaseMyListingsPageFragment.javaClass.simpleName)
        }

        // Save and unsave starts are only tracked. A finished Saved or UnSaved status is forwarded
        // to invalidateSavedHomes with its entity, and only when the view model reports Saved
        // Homes and this fragment is a SavedHomesFragment.
        savedListingAdapter.setOnSavedChangedListener(object : OnListingSavedChangedListener {
            override fun trigger(
                savingStatus: SavingStatus,
                entity: RealtyEntity?
            ) {
                when (savingStatus) {
                    is SavingStatus.UnSaving -> viewModel.trackBxUnsaveListing() // start of unsave listing
                    is SavingStatus.Saving -> viewModel.trackGlobalSaveListing() // start of save listing
                    is SavingStatus.UnSaved,
                    is SavingStatus.Saved -> {
                        if (viewModel.getMyListingsType() == MyListingsType.SavedHomes) {
                            val fragment: BaseMyListingsPageFragment = this@BaseMyListingsPageFragment
                            if (fragment is SavedHomesFragment) {
                                fragment.invalidateSavedHomes(entity, savingStatus)
                            }
                        }
                    }
                }
            }
        })

        viewModel.observeSearchCriteriaEventLiveData(
            this,
            MapListObserver<Any>(this)
        )
        // Suppressed-listing updates are observed only on the Hidden page, with the same
        // sort-ordinal lambda as the remote-config observer.
        if (viewModel.getMyListingsType() == MyListingsType.Hidden) {
            viewModel.observeSuppressedListingRepository(
                this,
                SuppressedPropertiesObserver(this, selectedSortStyle)
            )
        }

        viewModel.getPropertyNotesMap().observe(
            viewLifecycleOwner,
            object : Observer<Map<String, List<PropertyNote>>> {
                override fun onChanged(t: Map<String, List<PropertyNote>>) {
                    // A note change redraws the current list only while no deep-linked Saved Homes
                    // action is pending in settings.
                    if (settings.deepLinkedSavedHomesAction.isEmpty()) {
                        mRecyclerViewAdapter?.notifyDatasetChanged()
                    }
                }
            }
        )

        viewModel.getRequestedSearch().observe(
            viewLifecycleOwner,
            SearchCriteriaObserver(this)
        )

        // Each filter-set change is tracked with only its third element, the FilterStyle; the sort
        // and status parts of the triple are ignored here.
        viewModel.getFilterSet().liveData.observe(
            viewLifecycleOwner,
            object :
                Observer<Triple<SortStyle?, Set<StatusFilterStyle>?, FilterStyle?>> {
                override fun onChanged(t: Triple<SortStyle?, Set<StatusFilterStyle>?, FilterStyle?>) {
                    viewModel.trackFilterSelected(t.third)
                }
            }
        )

        viewModel.getFilterSetMapListLiveData().observe(
            viewLifecycleOwner,
            SortSpinnerObserver<Any>(this)
        )

        return root
    }

    /**
     * Shows the invite header only when the connection lookup succeeds with an empty list; an
     * error or any existing connection hides it. Each outcome records in settings whether a
     * co-buyer connection exists. The lookup runs only if the card was not dismissed, the user is
     * active, remote config enables invites and the Flutter architecture is supported. Otherwise
     * the header is hidden and the connection flag is left untouched.
     */
    private fun initCoBuyerHeader() {
        val coBuyerExtensionServiceListener = object : IOnGetConnection {
            override fun error(error: CoBuyerError?) {
                coBuyerHeaderView?.visibility = View.GONE
                settings.setHasCobuyerConnection(false)
            }

            override fun success(userConnections: List<UserConnection>) {
                if (userConnections.isEmpty()) {
                    coBuyerHeaderView?.setIsDismissButtonRequired(true)
                    coBuyerHeaderView?.visibility = View.VISIBLE
                    settings.setHasCobuyerConnection(false)
                } else {
                    coBuyerHeaderView?.visibility = View.GONE
                    settings.setHasCobuyerConnection(true)
                }
            }
        }

        if (!settings.isAddCoBuyerViewDismissed && authenticationSettings.isActiveUser && RemoteConfig.isCoBuyerInviteEnabled(context) && checkFlutterArchitectureSupported(requireContext())) {
            val coBuyerExtensionService = CoBuyerExtension
            coBuyerExtensionService.getConnection(null, null, coBuyerExtensionServiceListener)
        } else {
            coBuyerHeaderView?.visibility = View.GONE
        }
    }

    /**
     * The map fragment is found only through this tag string; initializeSearchResultsMap, hideMap
     * and updateMap use the same literal, so changing it means changing every occurrence.
     */
    private fun getSearchResultsMap(): SearchResultsMap? =
        childFragmentManager.findFragmentByTag("SEARCH_RESULTS_MAP_FRAGMENT_TAG") as? SearchResultsMap

    /**
     * commitNow removes the map synchronously, so a tag lookup right afterwards no longer finds
     * it; with no tagged map the call does nothing.
     */
    internal fun hideMap() {
        childFragmentManager.findFragmentByTag("SEARCH_RESULTS_MAP_FRAGMENT_TAG")?.let { fragment ->
            childFragmentManager.beginTransaction().apply {
                remove(fragment)
                commitNow()
            }
        }
    }

    /**
     * Writes what onCreateView and onViewStateRestored read back: camera zoom and center (only
     * when a map fragment exists), the layout manager's scroll state, and the sort ordinal of the
     * last successful search. The ordinal depends on SortStyle's declaration order, so reordering
     * that enum changes what a saved value restores to.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        val map = getSearchResultsMap()
        if (map != null) {
            outState.putFloat(CAMERA_OPTIONS_ZOOM, map.zoom)
            outState.putParcelable(CAMERA_OPTIONS_MAP_CENTER, map.googleMapCenter)
        }

        mLayoutManager?.onSaveInstanceState()?.let {
            outState.putParcelable(KEY_LAYOUT_MANAGER_STATE, it)
        }

        val searchCriteria = viewModel.getLastSuccessfulSearchCriteria()

        searchCriteria?.let {
            it.selectedSortStyle?.let { selectedSortStyle ->
                outState.putInt(SELECTED_SORT_STYLE_OPTION, selectedSortStyle.ordinal)
            }
        }
    }

    /**
     * Keeps the layout state read from the bundle in onViewStateRestored.
     */
    private var savedRecyclerLayoutState: Parcelable? = null

    /**
     * Runs after onCreateView, so mLayoutManager already exists and the list's scroll position can
     * be handed back to it.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.let {
            savedRecyclerLayoutState = it.getParcelable(KEY_LAYOUT_MANAGER_STATE)
            savedRecyclerLayoutState.let { parcelable ->
                mLayoutManager?.onRestoreInstanceState(parcelable)
            }
        }
    }

    /**
     * Clears the view references and removes the tagged map fragment. commitAllowingStateLoss lets
     * the removal go through even after state has been saved, where a plain commit would throw.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        parentLayout = null
        srpListingsListView = null
        sortSpinner = null
        mapListButton = null
        mapListSpinnerGroup = null
        searchResultsMapView = null
        noListingsViewStub = null
        swipeRefreshLayout = null

        getSearchResultsMap()?.let { searchResultsMap ->
            val ft: FragmentTransaction = childFragmentManager.beginTransaction()
            ft.remove(searchResultsMap)
            ft.commitAllowingStateLoss()
        }
    }

    /**
     * In map mode with a completed search, the map is refreshed from that criteria. The page then
     * registers itself with a parent MyListingsFragment through a WeakReference, so the parent
     * does not keep this fragment reachable. A pending deep-linked action scrolls to the linked
     * property.
     */
    override fun onResume() {
        super.onResume()

        viewModel.apply {
            getLastSuccessfulSearchCriteria()?.let {
                if (getMapListType().value == MyListingsViewType.MAP) {
                    updateMap(it)
                }
            }
        }

        (parentFragment as? MyListingsFragment)?.let { fragment ->
            viewModel.getMyListingsType()?.let { it ->
                fragment.setCurrentFragment(it, WeakReference(this))
            }
        }
        if (settings.deepLinkedSavedHomesAction.isNotEmpty()) {
            scrollToProperty(settings.deepLinkedPropertyId)
        }
    }

    /**
     * The default view type is read from the view model at each call. A ViewStub removes itself
     * from its parent when inflated, so a null parent means the empty view already exists and can
     * be hidden. The Hidden page never shows the map/list controls or the sort control here, and
     * on other pages the sort control also needs a completed search. The list is visible only in
     * LIST mode.
     */
    fun hideNoListings(viewType: MyListingsViewType = viewModel.getMapListValue()) {
        if (noListingsViewStub?.parent == null) {
            noListingsView?.visibility = View.GONE
        }

        if (this !is HiddenHomesFragment) {
            mapListSpinnerGroup?.visibility = View.VISIBLE
        }

        if (this !is HiddenHomesFragment && viewModel.getLastSuccessfulSearchCriteria() != null) {
            sortSpinner?.visibility = View.VISIBLE
        }

        if (viewType == MyListingsViewType.LIST) {
            srpListingsListView?.visibility = View.VISIBLE
        } else {
            srpListingsListView?.visibility = View.GONE
        }
    }

    /**
     * Inflates the empty view at most once and hides the list and map/list controls; on pages
     * other than Hidden it also hides the sort control. Its action tracks the tap and navigates to
     * the search results screen.
     */
    internal fun showNoListings() {
        if (noListingsViewStub?.parent != null) {
            noListingsView = noListingsViewStub?.inflate()
        }
        noListingsView?.visibility = View.VISIBLE
        srpListingsListView?.visibility = View.GONE
        mapListSpinnerGroup?.visibility = View.GONE

        if (this !is HiddenHomesFragment) {
            sortSpinner?.visibility = View.GONE
        }

        noListingsView?.apply {
            setupNoListingsSearchesView(this) {
                viewModel.trackGoToSearches()
                viewModel.navigateToSrp()
            }
        }
    }

    /**
     * Property notes are fetched only when the token captured in onCreateView is non-empty, so
     * signed-out users refresh listings alone.
     */
    override fun refreshCurrentResults() {
        viewModel.refreshCurrentResults()
        if (Strings.isNonEmpty(accessToken)) {
            viewModel.retrievePropertyNotes()
        }
    }

    /**
     * Clears the empty state before asking for a search with null criteria; the view model decides
     * what null criteria mean.
     */
    override fun requestNewSearch() {
        hideNoListings()
        viewModel.requestNewSearch(null)
    }

    /**
     * Null or empty numbers are ignored, and nothing happens while the fragment is detached and
     * context is null; otherwise the number is formatted before dialing.
     */
    override fun makePhoneCall(phone: String?) {
        if (phone == null || phone.isEmpty()) {
            return
        }
        context?.let { Phone.dial(it, Strings.getFormattedPhoneBeforeDialing(phone)) }
    }

    /**
     * Creates or finds the map fragment, initializes it while the cached field is null, then gives
     * it the results. Unlike updateList, the results are not sorted, and the filter is always the
     * criteria's own status filter style.
     */
    internal fun updateMap(criteria: AbstractSearchCriteria) {

        // This returns the camera as (center, zoom). Zoom stays -1 and center stays null when
        // there are no results.
        val googleMapOptions = { results: SearchResults?,
                                 parentLayout: ConstraintLayout?,
                                 mapListButton: Button? ->
            if (results != null) {
                GoogleMapOptionsProvider(results, parentLayout, mapListButton)
            } else {
                Pair<LatLng?, Float>(null, -1F)
            }
        }

        // With no tagged map yet, a new map fragment is created, initialized and committed under
        // the tag, using a camera computed from the current results. Otherwise the existing tagged
        // fragment is reused, such as one the child fragment manager restored after rotation.
        val searchResultsMap: MyListingsSearchResultMap? = if (childFragmentManager.findFragmentByTag("SEARCH_RESULTS_MAP_FRAGMENT_TAG") == null) {
            initializeSearchResultsMap(
                MyListingsSearchResultMap(),
                SearchResultsMapCallback(
                    listingManager,
                    criteria,
                    {
                        viewModel.trackViewListingMapEvent()
                        startActivity(it)
                    },
                    // criteria.searchResults is never null (AbstractSearchCriteria recreates it), so
                    // the center is set.
                    googleMapOptions(
                        criteria.searchResults,
                        parentLayout,
                        mapListButton
                    ) as Pair<LatLng, Float>,
                    settings
                )
            )
        } else {
            childFragmentManager.findFragmentByTag("SEARCH_RESULTS_MAP_FRAGMENT_TAG") as? MyListingsSearchResultMap
        }

        // Runs while the cached field is null, which includes right after the branch above created
        // the map and the case of a map restored by the fragment manager. A restored camera
        // (restoredLatLng with restoredZoom) takes priority over the one computed from the
        // results.
        if (this.searchResultsMap == null) {
            searchResultsMap?.let { map ->
                initializeSearchResultsMap(
                    map,
                    SearchResultsMapCallback(
                        listingManager,
                        criteria,
                        {
                            viewModel.trackViewListingMapEvent()
                            startActivity(it)
                        },
                        map.restoredLatLng?.let {
                            Pair(
                                it,
                                map.restoredZoom
                            )
                        }
                            ?: googleMapOptions(
                            criteria.searchResults,
                            parentLayout,
                            mapListButton
                        ) as Pair<LatLng, Float>,
                        settings
                    )
                )
            }
        }
        // The map gets the status-filtered list, and the fragment is then cached so later calls
        // skip the initialization above.
        searchResultsMap?.let {
            val filteredProperties = FilterListingUtil(
                criteria.statusFilterStyle,
                criteria.searchResults
            )
                .filterProperties()
            it.setPropertyList(filteredProperties, false)
            this.searchResultsMap = it
        }
    }

    /**
     * Rebuilds the list adapter from scratch, sorts and then filters the results, picks the empty
     * state or the list, wires the adapters and the click listener, and then handles co-buyer and
     * deep-link follow-ups.
     */
    internal fun updateList(viewType: MyListingsViewType, searchCriteria: AbstractSearchCriteria) {
        val currentContext: Context? = context
        val userAuthenticated = Strings.isNonEmpty(authenticationSettings.accessToken)
        // Tour statuses are shown on every page except Hidden and Contacted.
        val showTourStatuses = viewModel.getMyListingsType() != MyListingsType.Hidden && viewModel.getMyListingsType() != MyListingsType.Contacted

        // On the first call onClickListener is still null; initializeOnLdpClickListener further
        // down creates it and attaches it to this adapter.
        mRecyclerViewAdapter = SearchResultsRecyclerViewAdapter(
            currentContext,
            authenticationSettings,
            settings,
            userAuthenticated,
            showTourStatuses
        ).apply {
            setOnItemClickListener(this@BaseMyListingsPageFragment.onClickListener)
        }

        srpListingsListView?.adapter = mRecyclerViewAdapter as RecyclerView.Adapter<*>
        // The sort comes first and the filter second. The view model's selected filter style
        // overrides the criteria's status filter only when it is non-null.
        val updateableListings = sortingListingUtil.performSort(
            viewModel.getSelectedSortStyle(),
            searchCriteria.searchResults
        )

        val selectedFilterStyle =
            viewModel.getSelectedFilterStyle() ?: searchCriteria.statusFilterStyle

        val downcastProperties = FilterListingUtil(
            selectedFilterStyle,
            updateableListings
        ).filterProperties()

        // There are three outcomes. With no results at all the "go to searches" empty view
        // appears. If results exist but the filter removes all of them, the clear-filters view
        // appears; for example, 4 saved homes with a filter matching none gives an empty filtered
        // list and a button that clears all sort filters. Otherwise the empty view is hidden and
        // the list follows the view type.
        if (searchCriteria.searchResults.isEmpty()) {
            showNoListings()
        } else {
            if (downcastProperties.isEmpty() && searchCriteria.searchResults.isNotEmpty()) {
                if (noListingsViewStub?.parent != null) {
                    noListingsView = noListingsViewStub?.inflate()
                }
                noListingsView?.apply {
                    setupNoListingsNoFiltersView(this) {
                        viewModel.trackClearFilterClicked()
                        viewModel.clearAllSortFilters()
                    }
                }
                noListingsView?.visibility = View.VISIBLE
            } else if (downcastProperties.isNotEmpty()) {
                hideNoListings(viewType)
            }
        }

        // enable headers and footers for Hidden, Favorites, and Contacted list
        if (searchCriteria is HiddenListingsSearchCriteria ||
            searchCriteria is FavoriteListingsSearchCriteria ||
            searchCriteria is ContactedListingsSearchCriteria
        ) {
            mRecyclerViewAdapter?.disableAds(true)
            mRecyclerViewAdapter?.enableHeadersFooters(true)
            mRecyclerViewAdapter?.setSortStyle(searchCriteria.selectedSortStyle)
        }
        // Must run after the new adapter is assigned, since it installs the lead, share, mortgage
        // and hidden-listing adapters on mRecyclerViewAdapter.
        setLegacyAdapters(
            requireActivity(),
            searchCriteria,
            postConnectionRepository,
            mapiGateway,
            hiddenListingAdapter
        )

        // Set to true if comes from hidden, favorites, or contacted list
        val listingSource = searchCriteria is HiddenListingsSearchCriteria ||
            searchCriteria is FavoriteListingsSearchCriteria ||
            searchCriteria is ContactedListingsSearchCriteria

        // Both label decisions are made from the filtered list, so they reflect only the listings
        // that will be displayed.
        mRecyclerViewAdapter?.useHeroTourLabels(
            TourLabelsUtil.shouldUseNewTourLabels(
                this,
                authenticationSettings,
                settings,
                downcastProperties,
                listingSource
            )
        )
        mRecyclerViewAdapter?.shouldApplyThreeSecondView(
            TourLabelsUtil.shouldApplyThreeSecondView(
                this,
                authenticationSettings,
                settings,
                downcastProperties,
                listingSource
            )
        )
        // The listings are set only after every adapter option above has been applied.
        mRecyclerViewAdapter?.setListings(downcastProperties)
        initializeOnLdpClickListener()
        // The click listener gets the criteria and a new SearchResults holding the filtered,
        // sorted listings, so a tap on position N resolves against the same order the list shows.
        onClickListener?.apply {
            this.searchCriteria = searchCriteria
            val searchResults = SearchResults().apply {
                addAll(downcastProperties)
            }
            realtyEntityList = searchResults
        }

        // The co-buyer state is re-checked on every result update of the Saved Homes page.
        if (this is SavedHomesFragment) {
            initCoBuyerHeader()
        }

        // Deep-link values in settings trigger a scroll to the linked property and, when a comment
        // note id is set, the comments flow.
        if (settings.deepLinkedSavedHomesAction.isNotEmpty()) {
            scrollToProperty(settings.deepLinkedPropertyId)
        }

        val deepLinkedCommentNoteId = settings.deepLinkedCommentNoteId
        if (deepLinkedCommentNoteId.isNotEmpty()) {
            launchComments()
        }
    }

    /**
     * Builds a phone callback bound to the given criteria and a lead-form callback, then wraps
     * both in a DefaultLeadButtonAdapter for the given view. The map uses it with MAPVIEW and the
     * list with LISTVIEW. The lead button is always enabled, and the post-connection flag is read
     * from settings when the adapter is built.
     */
    private fun getLeadButtonAdapter(
        activity: FragmentActivity,
        criteria: AbstractSearchCriteria,
        savedListingsManager: SavedListingsManager,
        mapiGateway: IAwsMapiGateway,
        currentView: CurrentView
    ): RealEstateListingView.SrpLeadButtonAdapter {
        val phoneAdapter = PostConnectionCallback(
            activity,
            savedListingsManager,
            authenticationSettings,
            settings
        ).also {
            it.setAbstractSearchCriteria(criteria)
        }
        val leadFormAdapter = MyListingsLeadFormCallback(
            activity,
            authenticationSettings,
            null,
            savedListingsManager
        )
        return DefaultLeadButtonAdapter(
            activity.supportFragmentManager,
            currentView,
            leadFormAdapter,
            phoneAdapter,
            mapiGateway,
            authenticationSettings,
            settings,
            viewModel.getMyListingsType()
        ).apply {
            setIsPostConnectionExperience(settings.isPostConnectionExperience(authenticationSettings))
            shouldShowLeadButton(true)
        }
    }

    /**
     * Creates the listener only once; later updateList calls pass the existing instance to each
     * new adapter. Opening a listing detail tracks a view event before starting the activity.
     */
    private fun initializeOnLdpClickListener() {
        if (onClickListener == null) {
            onClickListener =
                LaunchLdpOnRealtyEntityClickFromMyListings(
                    listingManager,
                    settings,
                    {
                        viewModel.trackViewListingEvent()
                        startActivity(it)
                    }
                ).also {
                    mRecyclerViewAdapter?.setOnItemClickListener(it)
                }
        }
    }

    /**
     * The callback, dependencies, repository and share adapter are set before the fragment is
     * committed. commitNow attaches the fragment synchronously under the tag, so the tag lookups
     * in updateMap find it immediately. The lead button falls back to a do-nothing adapter when
     * there is no activity or no criteria can be built. The mortgage adapter on the map is always
     * the do-nothing one. The same instance is returned.
     */
    private fun initializeSearchResultsMap(
        searchResultsMap: MyListingsSearchResultMap,
        searchResultsMapCallback: ISearchResultsMapCallback?
    ): MyListingsSearchResultMap {
        searchResultsMapCallback?.let {
            searchResultsMap.setCallbackInterface(it)
        }

        searchResultsMap.setDependencies(
            iconFactory,
            searchManager,
            null,
            graphQLManager,
            authenticationSettings,
            settings
        )

        searchResultsMap.setPostConnectionRepository(postConnectionRepository)

        searchResultsMap.setSrpShareButtonAdapter(
            MyListingsSrpShareAdapter(
                requireContext(),
                postConnectionRepository,
                CurrentView.MAPVIEW,
                viewModel,
                authenticationSettings
            )
        )

        val fragmentTransaction = childFragmentManager.beginTransaction()
        fragmentTransaction.replace(
            R.id.search_results_map,
            searchResultsMap,
            "SEARCH_RESULTS_MAP_FRAGMENT_TAG"
        )
        fragmentTransaction.commitNow()
        val fragmentActivity = activity
        val searchCriteria = viewModel.getLastSuccessfulSearchCriteria()
            ?: viewModel.createSearchCriteria()
        val leadButtonAdapter: RealEstateListingView.SrpLeadButtonAdapter =
            if (fragmentActivity != null && searchCriteria != null) {
                getLeadButtonAdapter(
                    fragmentActivity,
                    searchCriteria,
                    savedListingsManager,
                    mapiGateway,
                    CurrentView.MAPVIEW
                )
            } else {
                DoNothingSrpLeadButtonAdapter()
            }
        searchResultsMap.initialize(
            MainApplication.getDangerousTimerManager(),
            recentlyViewedListingAdapter,
            savedListingAdapter,
            leadButtonAdapter,
            DoNothingEstimateMortgageAdapter(),
            false
        )
        return searchResultsMap
    }

    /**
     * Sends one analytics event per call with the given action and link name.
     */
    private fun trackCoBuyerClickAction(action: Action, linkName: String) {
        AnalyticEventBuilder()
            .setAction(action)
            .setLinkName(linkName)
            .send()
    }

    /**
     * Looks up the entity for propertyId among the favorites (skipped when the favorites value is
     * null), then observes the view model's realty entity with a scroll observer that performs the
     * scroll.
     */
    fun scrollToProperty(propertyId: String) {
        // look up the realty entity for propertyId among the favorite listings
        savedListingsManager.getFavoriteListingsMap()
            .value
            ?.let { favoriteListingsList ->
                viewModel.getEntityFromId(favoriteListingsList, propertyId)
            }
        viewModel.getRealtyEntity().observe(
            viewLifecycleOwner,
            ScrollToPropertyObserver<Any>(this)
        )
    }

    /**
     * Acts only when a deep-linked property id is set and the parent is MyListingsFragment; the
     * observer on the parent view model's retrievedStatus opens the comments.
     */
    private fun launchComments() {
        val deepLinkedPropertyId = settings.deepLinkedPropertyId
        if (deepLinkedPropertyId.isNotEmpty()) {
            val myListingsFragment = parentFragment
            if (myListingsFragment is MyListingsFragment) {
                val myListingsViewModel = myListingsFragment.viewModel
                myListingsViewModel.retrievedStatus.observe(
                    viewLifecycleOwner,
                    LaunchCommentsObserver(myListingsViewModel, this)
                )
            }
        }
    }

    /**
     * Does nothing while detached, and also when the list view is null because the view was
     * destroyed.
     */
    fun scrollToTop() {
        if (context != null) {
            srpListingsListView?.smoothScrollToPosition(0)
        }
    }

    /**
     * The hidden-listing adapter is passed only for Hidden criteria and null otherwise. The share
     * adapter gets the application context, which lives as long as the app rather than the
     * activity. Mortgage estimates come from monthlyCostManager.
     */
    private fun setLegacyAdapters(
        activity: FragmentActivity,
        searchCriteria: AbstractSearchCriteria,
        postConnectionRepository: IPostConnectionRepository,
        mapiGateway: IAwsMapiGateway,
        hiddenListingAdapter: RealEstateListingView.HiddenListingAdapter
    ) {
        val leadButtonAdapter = getLeadButtonAdapter(
            activity,
            searchCriteria,
            savedListingsManager,
            mapiGateway,
            CurrentView.LISTVIEW
        )
        mRecyclerViewAdapter?.setLegacyAdapters(
            recentlyViewedListingAdapter,
            savedListingAdapter,
            leadButtonAdapter,
            if (searchCriteria is HiddenListingsSearchCriteria) hiddenListingAdapter else null,
            MyListingsSrpShareAdapter(
                activity.applicationContext,
                postConnectionRepository,
                CurrentView.LISTVIEW,
                viewModel,
                authenticationSettings
            ),
            DefaultEstimateMortgageAdapter(monthlyCostManager, activity),
            postConnectionRepository,
            viewModel.getEventRepository(),
            firebaseSettingsRepository,
            viewModel.getPropertyNotesRepository()
        )
    }

    /**
     * Before the lifecycle reaches CREATED, this answers LIST without consulting the view model.
     */
    fun viewType(): MyListingsViewType =
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            viewModel.getMapListValue()
        } else {
            MyListingsViewType.LIST
        }

    /**
     * Link name attached to the analytics event sent when the co-buyer card is dismissed.
     */
    private val dismissCoBuyerCardLinkName = "invite_co_buyer:dismiss"

    /**
     * Bundle keys: zoom, center, layout state and sort ordinal are written in onSaveInstanceState
     * and read back in onCreateView and onViewStateRestored.
     */
    companion object {

        const val SELECTED_SORT_STYLE_OPTION = "SELECTED_SORT_STYLE_OPTION"
        const val SELECTED_FILTER_STYLE_OPTION = "SELECTED_FILTER_STYLE_OPTION"
        const val CAMERA_OPTIONS_ZOOM = "CAMERA_OPTIONS_ZOOM"
        const val CAMERA_OPTIONS_MAP_CENTER = "CAMERA_OPTIONS_MAP_CENTER"
        const val KEY_LAYOUT_MANAGER_STATE = "KEY_LAYOUT_MANAGER_STATE"
    }
}
