/*
 * A ConstraintLayout that serves as the view half of an updates search-results screen. It switches
 * between a RecyclerView list and a map fragment, and shows popups anchored above the bottom bar.
 * Every constructor inflates the layout and wires click listeners that forward to the presenter,
 * which arrives later through setPresenter. The map is configured once, lazily, by the first
 * showMap, updateSrpMap(list) or updateSrpMapWithNoProperties call, using the injected
 * dependencies. Only the dependency-taking constructor assigns those lateinit fields, so initMap
 * and setupSrpListAdapter need the view to be built that way.
 */
package com.belvelix.realtor.updates

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvelix.androidlib.repository.IEventRepository
import com.belvelix.androidlib.repository.IPostConnectionRepository
import com.belvelix.androidlib.repository.ShowErrorSomethingWentWrongDialog
import com.belvelix.androidlib.search.views.DeletedToastView
import com.belvelix.androidlib.search.views.ErrorToastView
import com.belvelix.androidlib.search.views.OnViewSavedListingClickedListener
import com.belvelix.androidlib.search.views.RealEstateListingView
import com.belvelix.androidlib.search.views.SavedListingsPopup
import com.belvelix.androidlib.search.views.createPopup
import com.belvelix.androidlib.view.CustomProgressBar
import com.belvelix.graphql.IGraphQLManager
import com.belvelix.pinrenderer.IconFactory
import com.belvelix.realtor.updates.listings.adapter.UpdatesSrpAdapter
import com.belvelix.realtor.updates.util.UpdatesUtil
import com.belvelix.realtor.updates.view.UpdatesToolbar
import com.belvelix.realtor_core.javalib.model.domain.LatLong
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity
import com.belvelix.realtor_core.javalib.model.domain.updates.get.Property
import com.belvelix.realtor_core.javalib.model.domain.updates.get.Search
import com.belvelix.realtor_core.javalib.model.responses.LatLongGeometry
import com.belvelix.realtor_core.javalib.search.SearchManager
import com.belvelix.realtor_core.javalib.timer.TimerManager
import com.belvelix.realtor_core.network.mapitracking.enums.PageName
import com.belvelix.realtor_core.settings.ISettings
import com.belvelix.realtor_core.settings.IUserStore
import com.belvelix.realtor_core.settings.variants.IFirebaseSettingsRepository
import dagger.Lazy
import java.lang.ref.WeakReference
import java.util.Date
import java.util.HashMap

class UpdatesSrpView : ConstraintLayout, UpdatesSrpContract.View {

  /**
   * Guard read and set only by initMap, so map setup runs at most once per view instance.
   */
  private var mMapInitialized: Boolean = false
  private var mPresenter: UpdatesSrpContract.Presenter? = null
  /**
   * Open popups keyed by id, so dismissPopupToast can close one later. The weak reference does not
   * keep a popup alive; once it is collected, get() returns null and dismissal quietly does
   * nothing. Showing a second popup with the same id replaces the earlier entry.
   */
  private val popups = HashMap<Int, WeakReference<PopupWindow>>()
  /**
   * Fixed radius passed with the center point to setSearchRadius in updateSrpMap(LatLong).
   */
  private val mPointRadius = 2500f
  private lateinit var recentlyViewedListingAdapter: RealEstateListingView.RecentlyViewedListingAdapter
  private lateinit var  savedListingAdapter: RealEstateListingView.SavedListingAdapter
  private lateinit var postConnectionRepository: IPostConnectionRepository
  private lateinit var eventRepository: IEventRepository
  private lateinit var mIconFactory: Lazy<IconFactory>
  private lateinit var mSearchManager: Lazy<SearchManager>
  private lateinit var firebaseSettingsRepository: IFirebaseSettingsRepository
  private lateinit var mGraphQLManager: IGraphQLManager
  private lateinit var userStore: IUserStore
  private lateinit var settings: ISettings

  /**
   * The cast throws ClassCastException unless the view is inflated directly by an
   * AppCompatActivity, because initialize needs its supportFragmentManager.
   */
  constructor(context: Context, attrs: AttributeSet) : super(
    context,
    attrs
  ) {
    initialize(context as AppCompatActivity)
  }

  constructor(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int
  ) : super(context, attrs, defStyleAttr) {
    initialize(context as AppCompatActivity)
  }

  /**
   * The dependencies are stored before initialize, but initialize itself does not read them; they
   * are used later by initMap and setupSrpListAdapter.
   */
  constructor(
    context: AppCompatActivity,
    recentlyViewedListingAdapter: RealEstateListingView.RecentlyViewedListingAdapter,
    savedListingAdapter: RealEstateListingView.SavedListingAdapter,
    postConnectionRepository: IPostConnectionRepository,
    eventRepository: IEventRepository,
    firebaseRepository: IFirebaseSettingsRepository,
    userStore: IUserStore,
    settings: ISettings,
    iconFactory: Lazy<IconFactory>,
    searchManager: Lazy<SearchManager>,
    graphQlManager: IGraphQLManager
  ) : super(context) {
    this.recentlyViewedListingAdapter = recentlyViewedListingAdapter
    this.savedListingAdapter = savedListingAdapter
    this.postConnectionRepository = postConnectionRepository
    this.eventRepository = eventRepository
    mIconFactory = iconFactory
    mSearchManager = searchManager
    firebaseSettingsRepository = firebaseRepository
    mGraphQLManager = graphQlManager
    this.userStore = userStore
    this.settings = settings
    initialize(context)
  }

  /**
   * This field and the view fields below are all bound by findViewById in initialize, so they are
   * usable once any constructor returns.
   */
  private lateinit var mToolbar: UpdatesToolbar

  private lateinit var mRecyclerView: RecyclerView
  private lateinit var mCustomProgressBar: CustomProgressBar

  private lateinit var mUpdatesSrpMap: UpdatesSrpMap

  private lateinit var mDetailsTextView: TextView
  private lateinit var mSubDetailsTextView: TextView

  private lateinit var mBottomRightToolbarTextView: TextView
  private lateinit var mBottomLeftToolbarTextView: TextView
  private lateinit var mSeeAllTextView: TextView
  private lateinit var mSrpListExtendedAppBar: RelativeLayout
  private lateinit var mSeeAllHomesForSale: TextView
  private lateinit var mUpdatesSrpParent: ConstraintLayout

  /**
   * Anchors the popup at the bottom center of the parent, lifted by the bottom bar height so it
   * sits just above that bar. The entry in popups lets the presenter dismiss it by the same id.
   */
  override fun showDeletedSavedPropertyToast(popupId: Int, onUndoClicked: () -> Unit) {
    context?.let { context ->
      DeletedToastView(context, onUndoClick = onUndoClicked)
        .createPopup()
        .apply {
          showAtLocation(
            this@UpdatesSrpView.mUpdatesSrpParent, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0,
            this@UpdatesSrpView.resources.getDimension(R.dimen.updates_bottom_bar_height).toInt()
          )
          popups.put(popupId, WeakReference(this))
        }
    }
  }

  override fun showErrorSomethingWentWrongDialog(
    popupId: Int,
    eventAction: ShowErrorSomethingWentWrongDialog
  ) {
    context?.let { context ->
      ErrorToastView(context, eventAction).createPopup().apply {
        showAtLocation(
          this@UpdatesSrpView.mUpdatesSrpParent, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0,
          this@UpdatesSrpView.resources.getDimension(R.dimen.updates_bottom_bar_height).toInt()
        )
        // For an Int, hashCode() returns the value itself, so this key equals the plain popupId
        // used in showDeletedSavedPropertyToast and looked up in dismissPopupToast.
        popups.put(popupId.hashCode(), WeakReference(this))
      }
    }
  }

  /**
   * The bottom-left label names the action a tap will trigger, and every tap calls
   * presenter.saveSearch() whatever the text says.
   */
  override fun setSearchSaved() {
    mBottomLeftToolbarTextView.setText(resources.getString(R.string.unsave_search).uppercase())
  }

  override fun setSearchUnsaved() {
    mBottomLeftToolbarTextView.setText(resources.getString(R.string.save_search).uppercase())
  }

  override fun setProgressBarVisibility(visible: Boolean) {
    mCustomProgressBar.visibility = if (visible) View.VISIBLE else View.GONE
  }

  /**
   * Does nothing if this id was never shown, its reference was cleared, or the popup is already
   * dismissed.
   */
  override fun dismissPopupToast(popupId: Int) {
    popups[popupId.hashCode()]?.get()?.let { popup ->
      if (popup.isShowing) {
        popup.dismiss()
      }
    }
  }

  /**
   * Nothing is shown when entity is null, and no entry is stored.
   */
  override fun showSavedListingsBottomToast(
    popupId: Int,
    entity: RealtyEntity?
  ) {
    context?.let { context ->
      entity?.let {
        SavedListingsPopup.create(context).apply {
          setDetailsFromEntity(
            it,
            object : OnViewSavedListingClickedListener {
              override fun onViewSavedListingClicked() {
                // The presenter is notified before the host activity is finished, so its handling
                // runs while the screen still exists.
                mPresenter?.goToSavedListings()
                if (context is Activity) {
                  // Result code telling the caller to open the saved listings screen
                  context.setResult(3)
                  context.finish()
                }
              }
            })
          this.showAtLocation(
            this@UpdatesSrpView.mUpdatesSrpParent, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0,
            this@UpdatesSrpView.resources.getDimension(R.dimen.updates_bottom_bar_height).toInt()
          )
          popups.put(popupId.hashCode(),WeakReference(this))
        }
      }
    }
  }

  /**
   * List mode hides the map fragment and the extended app bar, and relabels the toggle to offer
   * the map.
   */
  override fun showList() {
    mRecyclerView.visibility = View.VISIBLE
    mUpdatesSrpMap.setVisibility(View.GONE)

    mBottomRightToolbarTextView.text = context.getString(R.string.view_map).uppercase()
    mSrpListExtendedAppBar.visibility = View.GONE

    mToolbar.showSrpListMenu()
  }

  override fun showMap() {
    // initMap must run before the map becomes visible, so the fragment has its callback and
    // dependencies first.
    initMap()
    mRecyclerView.visibility = View.GONE
    mUpdatesSrpMap.setVisibility(View.VISIBLE)

    mBottomRightToolbarTextView.text = context.getString(R.string.view_list).uppercase()
    mSrpListExtendedAppBar.visibility = View.VISIBLE

    mToolbar.showSrpMapMenu()
  }

  /**
   * Needs setupSrpListAdapter to have run first; otherwise the adapter is null and the cast
   * throws.
   */
  override fun updateSrpListings(list: List<Property>?) {
    (mRecyclerView.adapter as UpdatesSrpAdapter).update(list)
  }

  override fun updateSrpMap(list: List<Property>?) {
    // Makes sure the map is configured before it receives properties, even if showMap has not been
    // called yet.
    initMap()
    mUpdatesSrpMap.setPropertyList(list)
  }

  override fun updateSrpMapWithNoProperties() {
    initMap()
    mSrpListExtendedAppBar.visibility = View.GONE
    // Replaces the listener set in initialize, so from now on this button calls
    // onViewAllFromMapClicked instead of onViewAllFromListClicked.
    mSeeAllHomesForSale.setOnClickListener { mPresenter?.onViewAllFromMapClicked() }
  }

  /**
   * Unlike the list overload, this does not call initMap.
   */
  override fun updateSrpMap(centerPoint: LatLong) {
    mUpdatesSrpMap.setSearchRadius(centerPoint, mPointRadius)
  }

  override fun updateMapWithSearchBoundary(latLongGeometry: LatLongGeometry) {
    mUpdatesSrpMap.setSearchPolygons(
      latLongGeometry.getCoordinates(),
      false
    )
  }

  override fun forceUpdateOnListItem(property: Property) {
    (mRecyclerView.adapter as UpdatesSrpAdapter).forceUpdateOnListItem(property)
  }

  override fun setPresenter(presenter: UpdatesSrpContract.Presenter) {
    mPresenter = presenter
  }

  /**
   * The count picks the wording. For example, count 3 selects the plural form for quantity 3, with
   * 3 and the address as format arguments. Count 0 or less uses the "your search in" title and the
   * no-new-homes subtitle.
   */
  override fun setupDetails(
    count: Int,
    search: Search?,
    date: Date?
  ) {
    val details: String
    val subDetails: String
    if (count > 0) {
      details = this@UpdatesSrpView.resources.getQuantityString(
        R.plurals.updates_section_title_with_location,
        count,
        count,
        UpdatesUtil.getAddressString(context, search)
      )
      subDetails =
        this@UpdatesSrpView.resources.getString(R.string.since_your_last_visit)
    } else {
      details = this@UpdatesSrpView.resources.getString(
        R.string.your_search_in_location,
        UpdatesUtil.getAddressString(context, search)
      )
      subDetails =
        this@UpdatesSrpView.resources.getString(R.string.no_homes_added_since_your_last_visit)
    }

    mDetailsTextView.text = details
    mSubDetailsTextView.text = subDetails
  }

  /**
   * Each call builds a new UpdatesSrpAdapter and replaces any previous one. It needs the injected
   * repositories, user store and settings, so the dependency-taking constructor must have been
   * used.
   */
  override fun setupSrpListAdapter(
    callback: UpdatesSrpAdapter.UpdatesSrpCallback?,
    listingAdapter: RealEstateListingView.SavedListingAdapter?,
    recentlyViewedAdapter:  RealEstateListingView.RecentlyViewedListingAdapter?
  ) {
    mRecyclerView.setHasFixedSize(true)
    mRecyclerView.layoutManager = LinearLayoutManager(context)
    mRecyclerView.adapter = UpdatesSrpAdapter().apply {
      setSavedListingAdapter(listingAdapter)
      setUpdatesSrpCallbackListener(callback)
      setPostConnectionRepository(postConnectionRepository)
      setEventRepository(eventRepository)
      setFirebaseSettingsRepository(firebaseSettingsRepository)
      setUserStore(userStore)
      setSettings(settings)
    }
  }

  override fun setupToolbar() {
    mToolbar.setNavigationIcon(com.obdato.android.lib.R.drawable.ic_arrow_back_black)
    mToolbar.setNavigationContentDescription(com.obdato.android.lib.R.string.back)
    mToolbar.setTitle(R.string.updates)
    mToolbar.setNavigationOnClickListener { mPresenter?.onBackClick() }
  }

  /**
   * Passing this as the root attaches the inflated children to this view, which is why
   * findViewById works right after. The map is a fragment in the activity's fragment manager, and
   * the cast throws if no UpdatesSrpMap is registered under that id.
   */
  private fun initialize(context: AppCompatActivity) {
    LayoutInflater.from(context).inflate(R.layout.updates_srp_view, this)

    mToolbar = findViewById(R.id.updates_see_more_toolbar)
    mDetailsTextView = findViewById(R.id.updates_see_more_details)
    mSubDetailsTextView = findViewById(R.id.updates_see_more_subdetails)

    mRecyclerView = findViewById(R.id.updates_see_more_recycler_view)
    mCustomProgressBar = findViewById(R.id.updates_see_more_progress_bar)
    mBottomRightToolbarTextView = findViewById(R.id.view_list_or_map_label)
    mBottomLeftToolbarTextView = findViewById(R.id.save_search)

    mSeeAllTextView = findViewById(R.id.see_all)
    mSrpListExtendedAppBar = findViewById(R.id.srp_list_extended_appbar)
    mSeeAllHomesForSale = findViewById(R.id.see_all_homes_for_sale)

    mUpdatesSrpParent = findViewById(R.id.updates_srp_view_parent)
    mUpdatesSrpMap = context.supportFragmentManager
      .findFragmentById(R.id.updates_srp_map_view) as UpdatesSrpMap

    mBottomRightToolbarTextView.setOnClickListener {
      mPresenter?.toggleMapList()
    }

    // Returns true for every menu item, so all clicks count as handled, though only view_map
    // toggles the mode.
    mToolbar.setOnMenuItemClickListener {
      if(it.itemId == R.id.view_map) {
        mPresenter?.toggleMapList()
      }
      true
    }

    mSeeAllTextView.setOnClickListener {
      mPresenter?.onViewAllFromMapClicked()
    }

    mSeeAllHomesForSale.setOnClickListener {
      mPresenter?.onViewAllFromListClicked()
    }

    mBottomLeftToolbarTextView.setOnClickListener {
      mPresenter?.saveSearch()
    }
  }

  /**
   * mPresenter is read here only once. setPresenter must therefore come before the first call that
   * reaches initMap, or the map and the saved-listing adapter keep a null callback.
   */
  private fun initMap() {
    if (mMapInitialized) {
      return
    }

    mUpdatesSrpMap.setCallbackInterface(mPresenter)
    mUpdatesSrpMap.setDependencies(
      mIconFactory,
      mSearchManager,
      null,
      null,
      userStore,
      settings
    )
    // If the presenter is null, the safe call passes null as the listener.
    savedListingAdapter.setOnSavedChangedListener(mPresenter?.onDataIntegrityChangedListener())
    mUpdatesSrpMap.setSearchRadiusBoundaryVisibility(false)
    mUpdatesSrpMap.setEventRepository(eventRepository)
    mUpdatesSrpMap.setFirebaseSettingsRepository(firebaseSettingsRepository)

    // The lead-button adapter is inert: it reports that no lead button is shown and ignores every
    // other call. The mortgage adapter returns a constant for every entity.
    mUpdatesSrpMap.initialize(
      TimerManager(false),
      recentlyViewedListingAdapter,
      savedListingAdapter,
      object : RealEstateListingView.SrpLeadButtonAdapter {
        override fun setIsPostConnectionExperience(isPostConnectionExperience: Boolean) {
          // Intentionally Empty
        }

        override fun showLeadButton(): Boolean {
          return false
        }

        override fun shouldShowLeadButton(shouldShow: Boolean) {
          // Intentionally Empty
        }

        override fun handleLeadButtonClick(
          entity: RealtyEntity?,
          index: PropertyIndex?,
          pageName: PageName,
          context: Context
        ) {
          // Intentionally Empty
        }

        override fun dismissLeadForm() {
          // Intentionally Empty
        }
      },
      object : RealEstateListingView.EstimateMortgageAdapter {
        override fun getMortgageEstimate(realtyEntity: RealtyEntity?): String {
          return ""
        }
      },
      false
    )
    // The flag is set only after initialize returns, so if setup throws, the next call attempts it
    // again.
    mMapInitialized = true
  }
}
