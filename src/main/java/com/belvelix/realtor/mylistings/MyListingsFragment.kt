/*
 * Hosts the My Listings screen: a tab strip bound to a pager whose swipe input is disabled, so
 * pages change only through tab selection. Each page registers itself in a map of weak references
 * through setCurrentFragment, and tab selection, resume, reselection and errors all reach the
 * current page through that map by converting a pager position to a MyListingsType. The view model
 * holds the last selected position, which a layout listener uses to scroll the pager back after a
 * relayout, and it drives the progress indicator, impression tracking and property-note data.
 * Events from the shared repository arrive in consumeEvent, which shows search-failure dialogs or
 * opens property notes.
 */
package com.belvelix.realtor.mylistings

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.belvelix.androidlib.mylistings.MyListingsType
import com.belvelix.androidlib.repository.Event
import com.belvelix.androidlib.repository.EventConsumer
import com.belvelix.androidlib.repository.LaunchPropertyNotes
import com.belvelix.androidlib.repository.ObservationLocation
import com.belvelix.androidlib.repository.ShowSearchFailureDialog
import com.belvelix.androidlib.util.Dialogs
import com.belvelix.androidlib.view.CustomProgressBar
import com.belvelix.androidlib.vm.GenericSavedStateViewModelFactory
import com.belvelix.flutterlib.embedded.feature.PropertyNotesExtension
import com.belvelix.flutterlib.embedded.feature.feedback.ProblemReporterExtension
import com.belvelix.hammerlytics.Edw
import com.belvelix.realtor.R
import com.belvelix.realtor.mylistings.tracking.getPageIdForMyListings
import com.belvelix.realtor.mylistings.vm.MyListingsParentViewModel
import com.belvelix.realtor.mylistings.vm.MyListingsParentViewModelFactory
import com.belvelix.realtor.search.results.SearchResults
import com.belvelix.realtor_core.javalib.model.MyListingsViewType
import com.belvelix.realtor_core.settings.ISettings
import com.belvelix.realtor_core.settings.UserStore
import com.belvelix.androidlib.config.AppConfig
import dagger.android.support.AndroidSupportInjection
import java.lang.ref.WeakReference
import javax.inject.Inject

/**
 * Each lifecycle callback and public method here looks up pages through the fragments map, so a
 * page that is not registered, or whose reference has been cleared, is skipped without error.
 */
class MyListingsFragment : Fragment(), EventConsumer {
    @Inject
    lateinit var viewModelFactory: MyListingsParentViewModelFactory
    /**
     * The view model is created through a saved-state factory that wraps the injected factory, so
     * values such as prevPosition are kept across process recreation.
     */
    val viewModel: MyListingsParentViewModel by viewModels { GenericSavedStateViewModelFactory(viewModelFactory, this) }

    private lateinit var myListingsTabLayout: TabLayout
    private lateinit var myListingsViewPager: ViewPager2
    private lateinit var myListingsMenu: ImageView

    @Inject
    lateinit var settings: ISettings

    private lateinit var myListingsProgressIndicator: CustomProgressBar
    private lateinit var myListingsFragmentStateAdapter: MyListingsFragmentStateAdapter

    /**
     * This is null when the host context does not implement the listener, and tab changes are then
     * simply not reported.
     */
    private var myListingsTabChangeListener: MyListingsTabChangeListener? = null

    @Inject
    lateinit var propertyNotesExtension: PropertyNotesExtension

    @Inject
    lateinit var userStore: UserStore

    /**
     * Pages are held weakly so this map never keeps a destroyed page alive, and every lookup must
     * therefore handle get() returning null.
     */
    val fragments = HashMap<MyListingsType, WeakReference<Fragment>>()

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the injected fields are set before any later
        // callback uses them.
        AndroidSupportInjection.inject(this)
        myListingsTabChangeListener = context as? MyListingsTabChangeListener
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val layout = inflater.inflate(R.layout.my_listings_screen, container, false)
        myListingsTabLayout = layout.findViewById(R.id.my_listings_tab_layout)
        myListingsViewPager = layout.findViewById(R.id.my_listings_view_pager)
        myListingsMenu = layout.findViewById(R.id.my_listings_hamburger_menu)
        myListingsProgressIndicator = layout.findViewById(R.id.listview_progress_indicator)
        return layout
    }

    /**
     * When the fragment is shown again, the current page's impression is tracked and a new search
     * is requested, because data may have changed while it was hidden.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        if (!hidden) {
            val type =
                MyListingsType.getByPosition(myListingsViewPager.currentItem)

            val search = fragments[type]?.get()
            // If the page is missing or is not a BaseMyListingsPageFragment, the impression is
            // tracked with the LIST view type.
            trackCurrentScreenImpression(
                search as? BaseMyListingsPageFragment, type
            )
            refreshCurrentSearch()
        }
    }

    /**
     * This can be called before the view exists, so the initialization check keeps it from reading
     * an unset tab layout.
     */
    fun onReselected() {
        if (this::myListingsTabLayout.isInitialized) {
            scrollToTop(myListingsTabLayout.selectedTabPosition)
        }
    }

    override fun onResume() {
        super.onResume()
        refreshCurrentResults()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        /**
         * Disable swiping
         * */
        myListingsViewPager.isUserInputEnabled = false

        /**
         * Set ViewPager2 Adapter
         */
        myListingsFragmentStateAdapter = MyListingsFragmentStateAdapter(this)
        myListingsViewPager.adapter = myListingsFragmentStateAdapter

        /**
         * Set TabLayoutMediator
         */
        TabLayoutMediator(myListingsTabLayout, myListingsViewPager) { tab, tabIndex ->
            MyListingsType.getByPosition(tabIndex).also {
                // Tab labels come from the type at the same index, so the tab order matches
                // MyListingsType.getByPosition.
                tab.text = getString(it.labelResId)
            }
        }.attach()

        /**
         * Set Initial Tab Data
         */
        for (entry in fragments) {
            val fragment = entry.value.get() as? BaseMyListingsPageFragment
            if (fragment == null) {
                continue
            }

            // Issue a new search only for the first tab
            if (entry.key == MyListingsType.getByPosition(0)) {
                fragment.requestNewSearch()
            }

            fragment.hideNoListings()
        }

        // This listener does the switch work in a set order: it notifies the host, jumps without
        // animation, scrolls to top, refreshes the page, tracks the impression and finally stores
        // the position.
        myListingsTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                myListingsTabChangeListener?.onTabChange()
                tab?.let {
                    myListingsViewPager.setCurrentItem(tab.position, false)
                    scrollToTop(tab.position)
                    val type =
                        MyListingsType.getByPosition(tab.position)
                    val search = fragments[type]?.get()

                    // A page that is registered but not added is treated like a missing one and
                    // tracked with the default view type.
                    if (search != null && search.isAdded) {
                        (search as? BaseMySearchesFragment)?.refreshList()
                        val searchPage = search as? BaseMyListingsPageFragment
                        searchPage?.let {
                            it.requestNewSearch()
                            trackCurrentScreenImpression(searchPage, type)
                        }
                    } else {
                        trackCurrentScreenImpression(null, type)
                    }

                    refreshCurrentResults()
                }

                // When the tab is null, -1 is stored, which makes the layout listener below skip
                // its scroll correction.
                viewModel.prevPosition = tab?.position ?: -1
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                tab?.let {
                    scrollToTop(tab.position)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }
        })

        // The first impression is always reported for SavedHomes with the default view type,
        // before any page has registered.
        trackCurrentScreenImpression(null, MyListingsType.SavedHomes)

        // Any emission from this live data hides the menu button; the value itself is not read.
        viewModel.firebaseRepository.getLiveData().observe(viewLifecycleOwner) {
            myListingsMenu.visibility = View.GONE
        }

        // The indicator shows while at least one entry in the map is true; an empty map or
        // all-false values make it INVISIBLE, so the layout keeps its space.
        viewModel.searching.observe(viewLifecycleOwner, { searches ->
            myListingsProgressIndicator.visibility =
                if (searches.isNotEmpty() && searches.values.any { searching -> searching == true }) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
        }
        )

        /**
         * On layout change scroll back to the previously selected page
         */
        myListingsViewPager.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            val isHorizontal = myListingsViewPager.orientation == ViewPager2.ORIENTATION_HORIZONTAL
            val isRtl =
                ViewCompat.getLayoutDirection(myListingsViewPager) == ViewCompat.LAYOUT_DIRECTION_RTL
            // This holds the stored tab position, not a count, and -1 means no tab has been
            // selected yet.
            val itemCount = viewModel.prevPosition
            if (itemCount != -1) {
                // ViewPager2 holds its pages in a RecyclerView as its first child, and this cast
                // depends on that layout.
                val recyclerView = myListingsViewPager.getChildAt(0) as RecyclerView
                val viewAtPosition: View = recyclerView.getChildAt(0)
                val visibleItemIndex = recyclerView.getChildLayoutPosition(viewAtPosition)

                val width = if (isHorizontal) {
                    // In RTL, pages run the other way, so the page width is negated to keep the
                    // sign of the offset correct.
                    if (isRtl) -viewAtPosition.width else viewAtPosition.width
                } else {
                    viewAtPosition.height
                }
                val offset = width * (visibleItemIndex - itemCount)
                val offsetPx = if (isHorizontal) viewAtPosition.left else viewAtPosition.top
                val pos = offsetPx - offset
                val scrollX = if (isHorizontal) pos else 0
                val scrollY = if (isHorizontal) 0 else pos
                recyclerView.scrollBy(scrollX, scrollY)
            }
        }

        // The fragment is registered for events at the MY_LISTINGS location and ties the
        // observation to its own lifecycle, not to the view's.
        viewModel.eventRepository.observe(this, ObservationLocation.MY_LISTINGS)

        // Each tab's content description becomes its label followed by a position phrase such as
        // "tab 2 of 3", using a 1-based index; getTabAt returns null for an index with no tab, and
        // that index is skipped.
        for (i in 0..myListingsTabLayout.tabCount) {
            myListingsTabLayout.getTabAt(i)?.let {
                it.contentDescription =
                    "${it.text}${setAccessibilityForTabs(i + 1, myListingsTabLayout.tabCount)}"
            }
        }
    }

    private fun setAccessibilityForTabs(currentTabPos: Int, totalTabs: Int): String {
        return if (currentTabPos == currentTabPos) {
            " ${getString(R.string.tab)} $currentTabPos ${getString(R.string.of)} $totalTabs"
        } else {
            ""
        }
    }

    /**
     * A new search is requested on every live, registered page, not only the visible one; dead
     * references are skipped.
     */
    fun refreshAllSearches() {
        for (fragment in fragments) {
            (fragment.value.get() as? BaseMyListingsPageFragment)?.requestNewSearch()
        }
    }

    /**
     * This is guarded because it can run before the pager exists, for example from
     * onHiddenChanged.
     */
    fun refreshCurrentSearch() {
        if (this::myListingsViewPager.isInitialized) {
            val type = MyListingsType.getByPosition(myListingsViewPager.currentItem)
            (fragments[type]?.get() as? BaseMyListingsPageFragment)?.requestNewSearch()
        }
    }

    /**
     * Unlike refreshCurrentSearch, this has no initialization check, so it must only run once the
     * view has been created, as it does from onResume and tab selection.
     */
    private fun refreshCurrentResults() {
        val type = MyListingsType.getByPosition(myListingsViewPager.currentItem)
        val fragment = fragments[type]?.get()
        (fragment as? BaseMyListingsPageFragment)?.refreshCurrentResults()
    }

    /**
     * A page can be either kind of fragment, so both casts are tried and only the one that matches
     * scrolls.
     */
    fun scrollToTop(position: Int) {
        val type = MyListingsType.getByPosition(position)
        val fragment = fragments[type]?.get()
        if (fragment != null && fragment.isAdded) {
            (fragment as? BaseMyListingsPageFragment)?.scrollToTop()
            (fragment as? BaseMySearchesFragment)?.scrollToTop()
        }
    }

    fun setCurrentFragment(myListingsType: MyListingsType, weakReference: WeakReference<Fragment>) {
        val firstVisit = fragments[myListingsType]?.get() == null
        fragments[myListingsType] = weakReference
        // A page registers in its own onResume, after this fragment's: on a page's first visit
        // onResume and onTabSelected found none, so the shown page's results and notes are
        // refreshed once it is there.
        if (firstVisit && isResumed && myListingsType == MyListingsType.getByPosition(myListingsViewPager.currentItem)) {
            refreshCurrentResults()
        }
    }

    /**
     * A null type does nothing; if the view is not yet built, selection is retried once after 300
     * ms, and selectTabAtIndex does nothing if the tab layout is still unset by then.
     */
    fun setCurrentPage(myListingsType: MyListingsType?) {
        myListingsType ?: return
        if (this::myListingsTabLayout.isInitialized) {
            selectTabAtIndex(myListingsType.position)
        } else {
            Handler().postDelayed({
                selectTabAtIndex(myListingsType.position)
            }, 300)
        }
    }

    private fun selectTabAtIndex(index: Int) {
        if (!this::myListingsTabLayout.isInitialized) return
        val newTab = myListingsTabLayout.getTabAt(index)
        myListingsTabLayout.selectTab(newTab)
    }

    /**
     * Comments are loaded only when the current page has a saved-listings manager with a favorites
     * map value; otherwise the observer below is still attached and waits for an entity.
     */
    fun launchComments(propertyId: String) {
        if (!this::myListingsViewPager.isInitialized) return
        val type = MyListingsType.getByPosition(myListingsViewPager.currentItem)
        (fragments[type]?.get() as? BaseMyListingsPageFragment)?.savedListingsManager?.let {
            it.getFavoriteListingsMap()?.value?.let { map ->
                viewModel.loadComments(map, propertyId)
            }
        }
        // Any earlier observer is removed first, and the observer removes itself once the entity
        // for this property arrives, so each call opens the notes at most once.
        viewModel.realEntityForComment.removeObservers(this)
        viewModel.realEntityForComment.observe(this, { entity ->
            if (entity.property_id?.toString() != propertyId) return@observe
            viewModel.realEntityForComment.removeObservers(this)
            viewModel.trackPropertyNoteLaunch(type)
            val details = PropertyNotesExtension.PropertyNotesLauncher(
                propertyId,
                entity.listing_id?.toString() ?: "",
                entity.prop_status?.toString() ?: "",
                entity.address?.toString() ?: "",
                entity.price?.toString() ?: "",
                entity.photoUrl?.toString() ?: "",
                viewModel.propertyNotesRepository.propertyNotesMap.value?.get(propertyId),
                getPageIdForMyListings(type)
            )
            propertyNotesExtension.openPropertyNotes(
                details
            ) {
                val fragment = fragments[type]?.get()
                (fragment as? BaseMyListingsPageFragment)?.let {
                    it.scrollToProperty(entity.property_id)
                    // The deep-link values are cleared 2 seconds after the notes callback scrolls
                    // to the property, so the page can still read them while it handles the deep
                    // link.
                    Handler().postDelayed({
                        settings.setDeepLinkedCommentPropertyId("")
                        settings.deepLinkedCommentNoteId = ""
                        settings.deepLinkedSavedHomesAction = ""
                    }, 2000L)
                }

            }
        })
    }

    /**
     * Every path returns true, so this fragment reports each event as consumed, including actions
     * it does not handle.
     */
    override fun consumeEvent(event: Event): Boolean {
        val action = event.action
        when (action) {
            is ShowSearchFailureDialog -> {
                // The dialog is skipped when the fragment is not visible or another dialog is
                // already up, so repeated failures do not stack alerts.
                if (!isVisible || Dialogs.isDialogVisible()) {
                    return true
                }

                // An unknown code maps to null and no dialog is shown.
                SearchResults.SearchErrorCode.fromValue(action.code)?.let {
                    when (it) {
                        SearchResults.SearchErrorCode.NO_NETWORK -> {
                            // For a network failure, the dialog button retries the searches on all
                            // registered pages.
                            Dialogs.showModalAlert(
                                activity,
                                R.string.search_error_title,
                                R.string.search_error_message_network,
                                DialogInterface.OnClickListener { dialog, which -> refreshAllSearches() }
                            )
                        }
                        SearchResults.SearchErrorCode.NO_DATA -> {
                            Dialogs.showModalAlert(
                                activity,
                                R.string.search_error_title_my_listings_unknown,
                                R.string.search_error_message_my_listings_unknown_server,
                                DialogInterface.OnClickListener { dialog, which -> refreshAllSearches() }
                            )
                        }
                        SearchResults.SearchErrorCode.SERVER_ERROR -> {
                            // For a server error, the button only closes the dialog, and no search
                            // is retried.
                            Dialogs.showModalAlert(
                                activity,
                                R.string.search_error_title_my_listings_unknown,
                                R.string.search_error_message_my_listings_unknown_server,
                                DialogInterface.OnClickListener { dialog, which -> }
                            )
                        }
                        else -> {
                        }
                    }
                }
            }
            is LaunchPropertyNotes -> {
                // When notes failed to load, an explanation dialog is shown instead of the notes,
                // and the event is consumed.
                if (viewModel.propertyNotesRepository.loadingFailed()) {
                    this.context?.let { context ->
                        val title = getString(R.string.unable_view_homes)
                        val first = getString(R.string.unable_view_homes_desc)

                        val second = getString(R.string.unable_view_homes_desc_link)
                        // The link text follows a single space, and both spans start at
                        // first.length, so they cover that space and the link text. For example, a
                        // first part of 40 characters and a second of 12 give a message of 53 and
                        // spans over 40..53.
                        val message = first + " " + second
                        val sbMessage: SpannableStringBuilder = SpannableStringBuilder(message)
                        val clickableSpan = object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                ProblemReporterExtension.reportProblem(
                                    context,
                                    userStore,
                                    action.address,
                                    action.listingId,
                                    action.propertyId,
                                    planId = "",
                                    AppConfig(context).getAppInfo(
                                        Edw.getSessionId(
                                            context,
                                            settings
                                        ), userStore, settings
                                    )
                                )
                            }

                        }
                        sbMessage.setSpan(
                            clickableSpan,
                            first.length,
                            message.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        sbMessage.setSpan(
                            ForegroundColorSpan(
                                ContextCompat.getColor(
                                    context,
                                    R.color.link_blue
                                )
                            ),
                            first.length,
                            message.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        Dialogs.showModalAlert(
                            activity,
                            title,
                            sbMessage,
                            DialogInterface.OnClickListener { dialog, _ -> dialog?.dismiss() },
                        )?.findViewById<View>(android.R.id.message)?.let {
                            if (it is TextView) {
                                // Clickable spans only receive taps when the TextView uses
                                // LinkMovementMethod, so without this the report-problem link
                                // would not respond.
                                it.movementMethod = LinkMovementMethod.getInstance()
                            }
                        }
                    }
                    return true
                }

                // While notes are still loading, the request is dropped instead of opening notes
                // without their data.
                if (viewModel.propertyNotesRepository.loadingNotComplete()) {
                    return true
                }

                val myListingsType =
                    MyListingsType.getByPosition(myListingsViewPager.currentItem)
                viewModel.trackPropertyNoteLaunch(myListingsType)
                // Notes open with the listing data carried by the event and any note already
                // cached for that property, which is null when none is cached.
                PropertyNotesExtension.PropertyNotesLauncher(
                    action.propertyId,
                    action.listingId,
                    action.propertyStatus,
                    action.address,
                    action.price,
                    action.imageUrl,
                    viewModel.propertyNotesRepository.propertyNotesMap.value?.get(action.propertyId),
                    getPageIdForMyListings(myListingsType)
                ).also {
                    propertyNotesExtension.openPropertyNotes(it)
                }
                return true
            }
            else -> {
            }
        }
        return true
    }

    private fun trackCurrentScreenImpression(
        fragment: BaseMyListingsPageFragment?,
        type: MyListingsType
    ) {
        // Without a page, the LIST view type is reported.
        val viewType: MyListingsViewType = fragment?.viewType() ?: MyListingsViewType.LIST
        this.viewModel.trackScreenImpression(type, viewType)
    }

    /**
     * The selected tab index is compared with SavedHomes' ordinal, which treats enum order as tab
     * order.
     */
    fun isFavoriteListingsShowing(): Boolean =
        this::myListingsTabLayout.isInitialized &&
            this.myListingsTabLayout.selectedTabPosition == MyListingsType.SavedHomes.ordinal

    fun isContactedListingsShowing(): Boolean {
        if (!this::myListingsTabLayout.isInitialized) {
            return false
        }
        // This is true only when the Contacted page is registered, alive, added and visible.
        return fragments[MyListingsType.Contacted]?.get()?.let {
            it.isAdded && it.isVisible
        } ?: false
    }
}
