/*
 * Shows one listing's photos in a vertically scrolling staggered grid, either as a single list or
 * as category tabs, with a toolbar, a bottom lead-button bar and share, save and problem-report
 * actions. onCreate reads the property index and options from the intent extras and asks
 * ScrollableGalleryViewModel to load the listing. When the listing arrives, the observer builds
 * the gallery, then the toolbar text, then the lead buttons. The span count in spanSize, the
 * showCategories flag and the scroll position are shared by the grid toggle, the rotation handler
 * and ItemOffsetDecoration, and the results of login and full-screen gallery screens update the
 * favorite icon and the scroll position.
 */
package com.belvelix.ldplib.gallery

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewStub
import android.widget.HorizontalScrollView
import android.widget.ImageButton
import android.widget.PopupMenu
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.belvelix.androidlib.config.AppConfig
import com.belvelix.androidlib.firebase.FirebaseNonFatalErrorHandler
import com.belvelix.androidlib.repository.IPostConnectionRepository
import com.belvelix.androidlib.share.ShareHelper
import com.belvelix.androidlib.share.ShareListingInfo
import com.belvelix.androidlib.util.ListingFormatters
import com.belvelix.androidlib.util.PhotoGalleryUtil
import com.belvelix.androidlib.util.Toast
import com.belvelix.androidlib.util.toPx
import com.belvelix.androidlib.view.ShareSelectorBottomSheet
import com.belvelix.androidlib.view.ShareSelectorBottomSheetConfig
import com.belvelix.androidlib.view.inAppTargetsForDetail
import com.belvelix.flutterlib.embedded.feature.feedback.ProblemReporterExtension
import com.belvelix.flutterlib.embedded.feature.pcx.PcxExtension
import com.belvelix.flutterlib.embedded.feature.pcx.PreConnectedInterface
import com.belvelix.flutterlib.embedded.feature.pcx.PreConnectedLaunchArgs
import com.belvelix.flutterlib.embedded.feature.pcx.enums.AssignedAgentPromptSource
import com.belvelix.flutterlib.embedded.feature.pcx.util.AssignedAgentAnalyticUtil
import com.belvelix.flutterlib.infrastructure.checkFlutterArchitectureSupported
import com.belvelix.googleads.IGoogleAds
import com.belvelix.hammerlytics.AnalyticEventBuilder
import com.belvelix.hammerlytics.Edw
import com.belvelix.ldplib.R
import com.belvelix.ldplib.injection.VerticalGalleryInjector
import com.belvelix.ldplib.utils.TrackingUtil
import com.belvelix.ldplib.utils.ViewUtil
import com.belvelix.ldplib.utils.WebLink
import com.belvelix.ldplib.view.MoreInfoView
import com.belvelix.leadform.ILeadFormCallback
import com.belvelix.leadform.dialog.TextLeadFormDialogFragment
import com.belvelix.leadform.util.LeadManager
import com.belvelix.leadform.view.ModularLeadFormDialogFragment
import com.belvelix.realtor.assignedagent.PostConnectionAgentHelper
import com.belvelix.realtor.assignedagent.cacheListingPhotoToShare
import com.belvelix.realtor.assignedagent.getWebUrl
import com.belvelix.realtor.authenticator.AuthenticationSettings
import com.belvelix.realtor_core.javalib.listing.ListingManager
import com.belvelix.realtor_core.javalib.messages.SaveContactedMessage
import com.belvelix.realtor_core.javalib.model.ISmarterLeadUserHistory
import com.belvelix.realtor_core.javalib.model.ListingDetail
import com.belvelix.realtor_core.javalib.model.ListingImageInfo
import com.belvelix.realtor_core.javalib.model.activity.ActivityRequestEnum
import com.belvelix.realtor_core.javalib.model.activity.ActivityResultEnum
import com.belvelix.realtor_core.javalib.model.domain.Photo
import com.belvelix.realtor_core.javalib.model.domain.SearchFilterAdKeyValues
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyType
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex
import com.belvelix.realtor_core.javalib.model.urlparams.AeParams
import com.belvelix.realtor_core.javalib.model.urlparams.LexParams
import com.belvelix.realtor_core.javalib.search.SearchManager
import com.belvelix.realtor_core.javalib.utils.ListingUtil
import com.belvelix.realtor_core.javalib.utils.getDisplayAddress
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway
import com.belvelix.realtor_core.network.mapitracking.enums.Action
import com.belvelix.realtor_core.network.mapitracking.enums.CurrentView
import com.belvelix.realtor_core.network.mapitracking.enums.PageName
import com.belvelix.realtor_core.network.moveanalytictracking.ClickAction
import com.belvelix.realtor_core.network.moveanalytictracking.ClickPosition
import com.belvelix.realtor_core.network.moveanalytictracking.PageType
import com.belvelix.realtor_core.settings.ISettings
import com.belvelix.realtor_core.settings.RemoteConfig
import com.belvelix.realtor_core.utils.Strings
import com.belvelix.repositories.hidelisting.HideListingRepository
import com.belvelix.rximageloader.util.ImageUtils
import dagger.Lazy
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import org.greenrobot.eventbus.EventBus
import java.util.Locale
import javax.inject.Inject

/**
 * Base activity for the gallery; subclasses decide how a listing is saved, unsaved and checked as
 * saved, and whether Flutter-based features are turned off.
 */
abstract class ScrollableGalleryActivity : AppCompatActivity(),
    TextLeadFormDialogFragment.TextLeadFormSubmissionResultListener, ILeadFormCallback, HasSupportFragmentInjector {

    /**
     * Dispatches Dagger injection to fragments hosted here; returned from supportFragmentInjector.
     */
    @Inject
    lateinit var mFragmentInjector: DispatchingAndroidInjector<Fragment>

    /**
     * Intent-extra keys read in onCreate and onActivityResult, plus the fragment tags used to find
     * or show the dialogs this activity opens.
     */
    companion object {
        const val TEXT_LEADS_TAG = "TEXT_LEADS_TAG"
        const val MODULAR_LEAD_FORM_TAG = "MODULAR_FORM_TAG"
        const val SHARE_SHEET_TAG = "SHARE_SHEET_TAG"
        const val KEY_POSITION = "KEY_POSITION"
        const val KEY_PROPERT_INDEX = "KEY_PROPERT_INDEX"
        const val CATEGORY_POSITION = "CATEGORY_POSITION"
        const val LEX_PARAMS = "LEX_PARAMS"
        const val AE_PARAMS = "AE_PARAMS"
        const val SRP_AD_KEY_VALUES = "SRP_AD_KEY_VALUES"
        // Maps the vertical-gallery default variant from settings to a photo count. At or above
        // that count, setupGridToolbarToggle opens in three columns. For example, "v2" gives 45,
        // so a 50-photo listing starts as a grid; an unknown variant gives null and the layout is
        // left as it is.
        private val fullWidthDefaultMap = hashMapOf("v1" to 30, "v2" to 45, "v3" to 60)
    }

    @Inject
    lateinit var googleAds: IGoogleAds
    /**
     * Assigned in onCreate; showSnackbar anchors to it, so no snackbar may be shown before
     * onCreate finishes.
     */
    lateinit var constraintLayout: ConstraintLayout
    /**
     * The inflated bottom bar with the lead buttons; it is hidden or shown by the bottom-bar
     * visibility methods.
     */
    private lateinit var inflatedBottomBar: View
    private lateinit var primaryButton: MaterialButton
    private lateinit var secondaryButton: MaterialButton
    abstract fun disableFlutter(): Boolean
    abstract fun isSavedListing(propertyIndex: PropertyIndex): Boolean
    abstract fun saveListing(propertyIndex: PropertyIndex)
    abstract fun unSaveListing(propertyIndex: PropertyIndex)
    /**
     * True only when settings enable gallery ads and the user has not opted out of data tracking;
     * it decides whether one extra ad item is counted at the end of a one-column list.
     */
    private var isAdEnabled: Boolean = false

    @Inject
    lateinit var mGateway: IAwsMapiGateway

    @Inject
    lateinit var mListingManager: ListingManager

    @Inject
    lateinit var mSearchManager: Lazy<SearchManager>

    @Inject
    lateinit var mLeadManager: Lazy<LeadManager>

    @Inject
    lateinit var mLeadUserHistory: Lazy<ISmarterLeadUserHistory>

    @Inject
    lateinit var mAuthenticationSettings: AuthenticationSettings

    @Inject
    lateinit var mHideListingRepository: HideListingRepository

    @Inject
    lateinit var mSettings: ISettings

    @Inject
    lateinit var postConnectionRepository: IPostConnectionRepository

    /**
     * Read from the intent in onCreate; used for the save state, the listing load and the problem
     * report ids.
     */
    private lateinit var propertyIndex: PropertyIndex
    private var mAdapter: ScrollableGalleryAdapter? = null
    /**
     * Adapter position to scroll to, first from the KEY_POSITION extra and later from the
     * full-screen gallery's result.
     */
    private var positionToScrollTo: Int = 0

    /**
     * Set in setupGallery; decides whether layout changes go to the tab fragments or to the single
     * RecyclerView.
     */
    private var showCategories: Boolean = false
    /**
     * Current column count, 1 or 3. A configured value from settings can replace it in onCreate;
     * toggleLayoutManager changes and may persist it.
     */
    private var spanSize: Int = 1
    private lateinit var categoryTabAdapter: CategoryTabAdapter
    /**
     * Index of the tab to open first, from the CATEGORY_POSITION extra.
     */
    private var selectedCategory: Int = 0
    lateinit var mGalleryViewModel: ScrollableGalleryViewModel
    private var lexParams: LexParams? = null
    private var searchFilterAdKeyValues: SearchFilterAdKeyValues? = null
    private var aeParams: AeParams? = null
    private var isTransparentLeadExperience = false
    /**
     * Lets the first onTabSelected call skip its analytics event, so only later tab changes are
     * tracked.
     */
    private var firstTimeEnter = true

    /**
     * Reads the required extras, sets up the toolbar and the bottom bar, then starts loading the
     * listing. Every extras access uses !!, so starting this activity without extras throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that injected fields are set before any fragment
        // restored by the superclass can use them.
        AndroidInjection.inject(this)
        // Passes the listing manager and hide-listing repository to VerticalGalleryInjector before
        // anything else in this screen runs.
        VerticalGalleryInjector.initialize(mListingManager, mHideListingRepository)
        super.onCreate(savedInstanceState)

        // The layout must be set before any findViewById call below.
        setContentView(R.layout.activity_scrollable_gallery)

        // A stored span replaces the default of 1 only when the span is configurable;
        // toggleLayoutManager writes it back under the same condition.
        if (mSettings.isScrollableGallerySpanConfigurable()) {
            spanSize = mSettings.getScrollableGallerySpan()
        }

        isAdEnabled = mSettings.isPhotoGalleryAdEnabled() && !mAuthenticationSettings.isUserDataTrackingOptedOut

        // The cast fails if the extra is missing or has another type; propertyIndex is lateinit
        // and every later method relies on it.
        propertyIndex = intent.extras!!.getSerializable(KEY_PROPERT_INDEX) as PropertyIndex
        positionToScrollTo = intent.extras!!.getInt(KEY_POSITION)
        // ViewModelProviders.of(this) keeps the same view model across configuration changes, so a
        // reload does not start a second model.
        mGalleryViewModel = ViewModelProviders.of(this)[ScrollableGalleryViewModel::class.java]
        selectedCategory = intent.extras!!.getInt(CATEGORY_POSITION)

        // The three optional extras may be absent; they are passed on to adapters, lead forms and
        // the pre-connected flow as they are.
        lexParams = intent.extras!!.getSerializable(LEX_PARAMS) as LexParams?
        aeParams = intent.extras!!.getSerializable(AE_PARAMS) as AeParams?
        searchFilterAdKeyValues =
            intent.extras!!.getSerializable(SRP_AD_KEY_VALUES) as SearchFilterAdKeyValues?

        setupActionBar()

        // The stub is inflated once, before the observer is registered, because
        // setBottomBarLeadButtons and the visibility methods need primaryButton, secondaryButton
        // and inflatedBottomBar.
        inflatedBottomBar = findViewById<ViewStub>(R.id.bottomToolbarStub).inflate()
        primaryButton = inflatedBottomBar.findViewById(R.id.bottom_toolbar_lead_button)
        secondaryButton = inflatedBottomBar.findViewById(R.id.bottom_toolbar_text_button)
        constraintLayout = findViewById(R.id.constraintLayout)

        // Runs for each non-null listing value. setupGallery must come before setDataInActionBar
        // because the action bar reads showCategories to choose price styling and the overflow
        // menu.
        mGalleryViewModel.listingModel.observe(this, Observer { listing ->
            if (listing != null) {
                setupGallery(listing)
                setDataInActionBar(listing)
                setBottomBarLeadButtons(listing)

                // The grid toggle appears only with at least three photos; with fewer it is
                // hidden.
                if (listing.photoCount >= 3) {
                    setupGridToolbarToggle(listing)
                } else {
                    findViewById<ImageButton>(R.id.gridToolbarImageButton).visibility = View.GONE
                }
            }
        })

        // The share and favorite buttons get listeners now, but their actions read the loaded
        // listing from the view model, which may still be null at the time of a click.
        findViewById<AppCompatImageView>(R.id.shareToolbarImageButton).setOnClickListener { shareButtonOnClick() }
        findViewById<ImageButton>(R.id.favoriteToolbarImageButton).setOnClickListener { favoriteButtonOnClick() }

        // Both bottom buttons are given the rounded style once; their text and listeners are set
        // later, when the listing arrives.
        com.belvelix.androidlib.util.ViewUtil.createRoundedMaterialButton(primaryButton)
        com.belvelix.androidlib.util.ViewUtil.createRoundedMaterialButton(secondaryButton)

        // Loading starts only after the observer is attached, so the result is delivered through
        // it.
        mGalleryViewModel.loadListing(propertyIndex)
    }

    override fun supportFragmentInjector(): AndroidInjector<Fragment> {
        return mFragmentInjector
    }

    /**
     * Called when returning from the full-screen gallery through a shared-element transition. It
     * scrolls the single-list grid to the returned position and then resumes the postponed enter
     * transition.
     */
    override fun onActivityReenter(resultCode: Int, data: Intent?) {
        // getInt gives 0 for a missing key, so this holds whenever data carries extras; the
        // position then defaults to the first item.
        if (data?.extras?.getInt(KEY_POSITION) != null) {
            val manager = findViewById<RecyclerView>(R.id.recyclerViewScrollable).layoutManager

            // Only a StaggeredGridLayoutManager is scrolled; the category-tab layout is left alone
            // here.
            if (manager is StaggeredGridLayoutManager) {
                (manager as StaggeredGridLayoutManager).scrollToPositionWithOffset(
                    data?.extras?.getInt(KEY_POSITION)!!, 0
                )
            }
            // Resumes the enter transition, which stays postponed until this call is made.
            supportStartPostponedEnterTransition()
        }
    }

    /**
     * Handles the results of login and of the full-screen gallery.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // After a successful login, a PropertyIndex in the result is saved. If it is absent the
        // heart is reset to empty, and a failed or cancelled login also empties it.
        if (requestCode == ActivityRequestEnum.LOGIN_ACTIVITY.getCode() && resultCode == Activity.RESULT_OK) {
            (data?.extras?.get(PropertyIndex::class.java.simpleName) as? PropertyIndex)?.let {
                saveListing(it)
            } ?: setFavoriteIconEmpty()
        } else if (requestCode == ActivityRequestEnum.LOGIN_ACTIVITY.getCode()) {
            setFavoriteIconEmpty()
        }
        // Any return from the full-screen gallery is tracked, whatever its result code.
        if (requestCode == ActivityRequestEnum.FULL_SCREEN_GALLERY_ACTIVITY.getCode()) {
            AnalyticEventBuilder()
                .setAction(Action.CAROUSEL_RETURN_TO_PHOTO_GALLERY)
                .send()
            // A tap on the email or phone button in the full-screen gallery is passed on to this
            // activity's caller as its result, and this screen closes.
            if (resultCode == ActivityResultEnum.EMAIL_BUTTON_CLICK.getCode()
                || resultCode == ActivityResultEnum.PHONE_BUTTON_CLICK.getCode()
            ) {
                setResult(resultCode)
                finish()
            } else {
                // Otherwise the returned position becomes the new scroll target; in tab mode it is
                // applied to the selected tab's fragment, and in list mode directly to the
                // RecyclerView's layout manager.
                data?.extras?.getInt(KEY_POSITION)
                    ?.let {
                        positionToScrollTo = it

                        if (showCategories) {
                            val tab = findViewById<TabLayout>(
                                R.id.categoryTabLayout
                            ).selectedTabPosition
                            // The adapter's item for the selected tab index is cast to
                            // ScrollableGalleryFragment; setupGrid redraws it with the current
                            // span and scrolls to the position.
                            val fragment = categoryTabAdapter.getItem(tab) as ScrollableGalleryFragment
                            fragment.setupGrid(spanSize, positionToScrollTo)
                        } else {
                            val recyclerView = findViewById<RecyclerView>(
                                R.id.recyclerViewScrollable
                            )
                            val manager = recyclerView.layoutManager
                            if (manager is StaggeredGridLayoutManager) {
                                (manager as StaggeredGridLayoutManager).scrollToPositionWithOffset(
                                    positionToScrollTo, 0
                                )
                            }
                        }
                    }
            }
        }
    }

    /**
     * Builds one tab per photo category, wires the ViewPager and TabLayout, and attaches the tab
     * and info-card tracking. Tab indexes match the indexes of categorizedPhotosWithAll, which the
     * listeners below use to find names and counts.
     */
    private fun setupCategoryTabs(listingDetail: ListingDetail) {
        categoryTabAdapter = CategoryTabAdapter(supportFragmentManager)
        val photos = listingDetail.getPhotos()

        // Returns (name, photos) pairs; the first pair holds all photos, and setupRecyclerView in
        // list mode relies on that.
        val categorizedPhotosWithAll = PhotoGalleryUtil.getCategorizedPhotosWithAll(photos)

        for ((index, data) in categorizedPhotosWithAll.withIndex()) {
            // Titles combine the category name with its photo count, for example a name and 12
            // give a title formatted by photo_category_tab_title.
            val tabTitle = getString(R.string.photo_category_tab_title, data.first, data.second.size)
            categoryTabAdapter.addTab(index, tabTitle, data.first)
        }

        findViewById<ViewPager>(R.id.viewPager).adapter = categoryTabAdapter
        // The starting tab comes from the CATEGORY_POSITION extra; an index beyond the tab count
        // is not checked here.
        findViewById<ViewPager>(R.id.viewPager).currentItem = selectedCategory
        findViewById<TabLayout>(R.id.categoryTabLayout).setupWithViewPager(
            findViewById<ViewPager>(
            R.id.viewPager
        ))

        // Tab changes redraw the chosen fragment from position 0, expand the app bar, track the
        // change and refresh the info card and bottom bar.
        findViewById<TabLayout>(R.id.categoryTabLayout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Reselecting a tab only redraws its grid from the top; nothing is tracked.
            override fun onTabReselected(tab: TabLayout.Tab) {
                val fragment = categoryTabAdapter.getItem(tab.position) as ScrollableGalleryFragment
                fragment.setupGrid(spanSize, 0)

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabSelected(tab: TabLayout.Tab) {
                val fragment = categoryTabAdapter.getItem(tab.position) as ScrollableGalleryFragment
                fragment.setupGrid(spanSize, 0)
                // The app bar is expanded so the toolbar shows again after a tab switch from a
                // collapsed state.
                findViewById<AppBarLayout>(R.id.scrollable_gallery_app_bar).setExpanded(true)

                // The first call comes from the initial tab setup, not from the user, so it sends
                // no event.
                if (firstTimeEnter) {
                    firstTimeEnter = false
                } else {
                    // The click action is the category's tracking name plus "_toptab".
                    AnalyticEventBuilder()
                        .setAction(Action.PHOTO_GALLERY_CAT_TAB)
                        .setSiteSection(
                            PropertyStatus.getPropertyStatusForTracking(
                                mGalleryViewModel.listingModel.value?.propertyStatus
                            )
                        )
                        .setPageType(PageType.LDP.pageType)
                        .setPosition(ClickPosition.PHOTO_GALLERY.position)
                        .setClickAction(
                            PhotoGalleryUtil.getCategoryNameForTracking(categorizedPhotosWithAll[tab.position].first)
                                    + "_toptab"
                        )
                        .send()
                }

                // The info card is refreshed with the new tab's name and photo count.
                setMoreInfoFeatures(
                    listingDetail,
                    categoryTabAdapter.getTabName(tab.position),
                    categorizedPhotosWithAll[tab.position].second.size,
                    tab.position)

                // only the fragment of the current tab updates the bottom bar
                if (fragment.getSpanCount() == currentTab) {
                    // The category list is rebuilt from the listing's photos and indexed by
                    // currentTab to get this tab's photos, which decide when the bottom bar hides.
                    toggleBottomBarVisibility(
                        listingDetail,
                        fragment,
                        PhotoGalleryUtil.getCategorizedPhotosWithAll(listingDetail.getPhotos())[currentTab].second
                    )
                }
            }
        })
        // The tab count and info card for the starting tab follow.
        findViewById<TabLayout>(R.id.categoryTabLayout).setupWithViewPager(findViewById<ViewPager>(
            R.id.viewPager
        ))

        // prepopulate info card for the selected category
        setMoreInfoFeatures(
            listingDetail, categoryTabAdapter.getTabName(
                selectedCategory
            ),
            categorizedPhotosWithAll[selectedCategory].second.size, selectedCategory
        )

        // track more info expand and collapse events
        if (findViewById<MoreInfoView>(R.id.scrollable_gallery_more_info).isApplicable) {
            // Registered only when the info card is applicable; each event reports the category at
            // the given tab index with "_info_close" or "_info_open".
            findViewById<MoreInfoView>(R.id.scrollable_gallery_more_info).callback = (object : MoreInfoView.MoreInfoViewCallback {
                override fun onCollapsed(toTabPosition: Int) {
                    AnalyticEventBuilder()
                        .setAction(Action.PHOTO_GALLERY_CAT_TAB_INFO_OPEN)
                        .setSiteSection(
                            PropertyStatus.getPropertyStatusForTracking(
                                mGalleryViewModel.listingModel.value?.propertyStatus
                            )
                        )
                        .setPageType(PageType.LDP.pageType)
                        .setPosition(ClickPosition.PHOTO_GALLERY.position)
                        .setClickAction(
                            PhotoGalleryUtil.getCategoryNameForTracking(
                                categorizedPhotosWithAll[toTabPosition]
                                    .first
                            ) + "_info_close"
                        )
                        .send()
                }

                override fun onExpanded(toTabPosition: Int) {
                    AnalyticEventBuilder()
                        .setAction(Action.PHOTO_GALLERY_CAT_TAB_INFO_OPEN)
                        .setSiteSection(
                            PropertyStatus.getPropertyStatusForTracking(
                                mGalleryViewModel.listingModel.value?.propertyStatus
                            )
                        )
                        .setPageType(PageType.LDP.pageType)
                        .setPosition(ClickPosition.PHOTO_GALLERY.position)
                        .setClickAction(
                            PhotoGalleryUtil.getCategoryNameForTracking(
                                categorizedPhotosWithAll[toTabPosition]
                                    .first
                            ) + "_info_open"
                        )
                        .send()
                }
            })
        }
    }

    /**
     * Builds the single-list gallery from the "all photos" category, index 0, then applies the
     * current span and scrolls to the start position.
     */
    private fun setupRecyclerView(listingDetail: ListingDetail) {
        val photos = listingDetail.getPhotos()
        // Index 0 is the pair holding all photos, so this list has every photo of the listing.
        val categorizedPhotos = PhotoGalleryUtil.getCategorizedPhotosWithAll(photos)[0].second

        mAdapter = ScrollableGalleryAdapter(
            listingDetail = listingDetail,
            categoryPosition = 0,
            context = this@ScrollableGalleryActivity,
            useLargeImage = ImageUtils.shouldUseLargeImages(this),
            leadHistory = mLeadUserHistory,
            leadManager = mLeadManager,
            searchManager = mSearchManager,
            authenticationSettings = mAuthenticationSettings,
            settings = mSettings,
            googleAds = googleAds,
            adType = null,
            isMultiColumn = spanSize == 1,
            isAdEnabled = isAdEnabled,
            lexParams = lexParams,
            aeParams = aeParams,
            searchFilterAdKeyValues = searchFilterAdKeyValues
        )

        // Stable ids must be set before the adapter is attached to a RecyclerView, which happens
        // in initializeRecyclerView; RecyclerView refuses the change once the adapter has
        // observers.
        mAdapter!!.setHasStableIds(true)

        // mAdapter must be set before this call and before toggleLayoutManager, which re-attaches
        // it only when it is not null.
        initializeRecyclerView(findViewById(R.id.recyclerViewScrollable), categorizedPhotos, mAdapter!!)
        // Adds the scroll listener that hides the bottom bar at the end of the list, unless the
        // bar is hidden outright.
        toggleBottomBarVisibility(
            listingDetail,
            findViewById<RecyclerView>(R.id.recyclerViewScrollable),
            categorizedPhotos
        )
        // Replaces the three-column manager set in initializeRecyclerView with one for the current
        // span; the scroll below must come after this, on the new manager.
        toggleLayoutManager(spanSize)

        (findViewById<RecyclerView>(R.id.recyclerViewScrollable).layoutManager as StaggeredGridLayoutManager)
            .scrollToPositionWithOffset(positionToScrollTo, 0)
    }

    /**
     * Shared by list and tab mode: it starts with three columns, adds spacing and attaches the
     * adapter. Callers may later replace the layout manager.
     */
    private fun initializeRecyclerView(
        recyclerView: RecyclerView,
        categorizedPhotos: List<Photo>,
        adapter: ScrollableGalleryAdapter
    ) {
        recyclerView.layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
        // The decoration's item count is the photo count plus one, so the item after the last
        // photo gets no left inset. Each call adds another decoration to the given RecyclerView.
        recyclerView.addItemDecoration(ItemOffsetDecoration(4.toPx, categorizedPhotos.size + 1))
        // Keeps up to 15 off-screen item views ready for reuse without rebinding.
        recyclerView.setItemViewCacheSize(15)

        recyclerView.adapter = adapter
    }

    /**
     * Chooses between tab mode and list mode and hides the views of the other mode.
     */
    private fun setupGallery(listingDetail: ListingDetail) {
        val photos = listingDetail.getPhotos()

        // Tabs are used only with more than three category groups and when the listing is not
        // land. For example, the groups All, Kitchen, Bedroom and Bath give 4, which is more than
        // 3, so tabs are used; a land listing always uses the list.
        showCategories =
            PhotoGalleryUtil.getCategorizedPhotosWithAll(photos).size > 3 && listingDetail.propertyType != PropertyType.land.toString()

        if (showCategories) {
            setupCategoryTabs(listingDetail)
            findViewById<RecyclerView>(R.id.recyclerViewScrollable).visibility = View.GONE
        } else {
            setupRecyclerView(listingDetail)
            findViewById<HorizontalScrollView>(R.id.categoryTabLayout).visibility =
                View.GONE
            findViewById<ViewPager>(R.id.viewPager).visibility = View.GONE
        }
    }

    /**
     * Sets the grid button's starting icon, may switch to three columns for large listings, and
     * handles taps that switch between one and three columns.
     */
    private fun setupGridToolbarToggle(listingDetail: ListingDetail) {
        // Null when the stored variant is not a key of fullWidthDefaultMap, which turns off the
        // automatic switch below.
        val fullWidthThreshold = fullWidthDefaultMap[mSettings.getVerticalPhotoGalleryDefault()]

        // With a configurable span, the icon only reflects the stored span. Without it, a listing
        // in list mode with at least the threshold of photos starts in three columns; for example,
        // variant "v1" and 30 or more photos.
        if (mSettings.isScrollableGallerySpanConfigurable()) {
            findViewById<ImageButton>(R.id.gridToolbarImageButton).setImageResource(if (spanSize == 1) R.drawable.toolbar_grid else R.drawable.toolbar_no_grid)
        } else if (!showCategories && fullWidthThreshold != null && listingDetail.photoCount >= fullWidthThreshold) {
            findViewById<ImageButton>(R.id.gridToolbarImageButton).setImageResource(R.drawable.toolbar_no_grid)
            toggleLayoutManager(3)
        }

        // The icon shows the layout a tap switches to: toolbar_grid while in one column,
        // toolbar_no_grid while in three.
        findViewById<ImageButton>(R.id.gridToolbarImageButton).setOnClickListener {
            // Three columns switch to one; any other span switches to three.
            if (spanSize == 3) {
                //make it one column
                AnalyticEventBuilder()
                    .setAction(Action.PHOTO_GALLERY_LIST_TAPPED)
                    .setLinkName("ldp:photo_gallery:full_width_view")
                    .setSiteSection(
                        PropertyStatus.getPropertyStatusForTracking(
                            mGalleryViewModel.listingModel.value?.propertyStatus
                        )
                    )
                    .send()

                findViewById<ImageButton>(R.id.gridToolbarImageButton).setImageResource(R.drawable.toolbar_grid)
                toggleLayoutManager(1)
            } else {
                //make it three column
                AnalyticEventBuilder()
                    .setAction(Action.PHOTO_GALLERY_GRID_TAPPED)
                    .setLinkName("ldp:photo_gallery:grid_view")
                    .setSiteSection(
                        PropertyStatus.getPropertyStatusForTracking(
                            mGalleryViewModel.listingModel.value?.propertyStatus
                        )
                    )
                    .send()

                findViewById<ImageButton>(R.id.gridToolbarImageButton).setImageResource(R.drawable.toolbar_no_grid)
                toggleLayoutManager(3)
            }
        }
    }

    /**
     * Sets the span used everywhere else and applies it to the tab fragments or to the list. It
     * may be called before the listing arrives, as onConfigurationChanged does.
     */
    private fun toggleLayoutManager(spanCount: Int) {
        // ItemOffsetDecoration and setupRecyclerView read this field, so it is updated before any
        // redraw.
        spanSize = spanCount

        // persist the chosen span when it is configurable
        if (mSettings.isScrollableGallerySpanConfigurable()) {
            mSettings.setScrollableGallerySpan(spanCount)
        }

        // In tab mode each fragment is told the new span and the pager redraws; categoryTabAdapter
        // is set only after setupCategoryTabs, and showCategories is true only after that.
        if (showCategories) {
            categoryTabAdapter.updateFragments(spanSize)
            categoryTabAdapter.notifyDataSetChanged()
        } else {
            // A new layout manager is used for each change, and the adapter is set again with its
            // flag set to true for one column.
            findViewById<RecyclerView>(R.id.recyclerViewScrollable).layoutManager =
                StaggeredGridLayoutManager(spanSize, StaggeredGridLayoutManager.VERTICAL)
            if (mAdapter != null) {
                mAdapter!!.setMultiColumn(spanSize == 1)
                findViewById<RecyclerView>(R.id.recyclerViewScrollable).adapter = mAdapter
            }
        }
    }

    /**
     * Toggles the listing's saved state with the heart button. The button stays disabled from the
     * start of the click; only the failure path below enables it again.
     */
    fun favoriteButtonOnClick() {
        //Disable the heart icon until the tracking and the save are done
        setFavoriteIconEnabled(false)

        // With the gate on only active users count as registered, otherwise guests count too; only
        // registered users see the heart filled before the save.
        val isRegisteredUser = if (RemoteConfig.isGateSavedHomes(this)) {
            mAuthenticationSettings.isActiveUser
        } else {
            mAuthenticationSettings.isGuestOrActiveUser(this)
        }

        // Not saved yet: track the click, fill the heart for registered users and save. Already
        // saved: empty the heart and unsave.
        if (!isSavedListing(propertyIndex)) {
            trackSaveListingClick()
            if (isRegisteredUser) {
                setFavoriteIconFilled()
            }
            // An exception from the subclass's saveListing reverts the heart, shows a message and
            // enables the button again.
            try {
                saveListing(propertyIndex)
            } catch (e: Exception) {
                setFavoriteIconEmpty()
                showSnackbar(getString(R.string.listing_cannot_be_saved))
                setFavoriteIconEnabled(true)
            }
        } else {
            setFavoriteIconEmpty()
            unSaveListing(propertyIndex)
        }
    }

    /**
     * Opens the share sheet for the loaded listing, with in-app targets first and then system
     * share targets.
     */
    private fun shareButtonOnClick() {
        // For signed-in, non-guest users with collaborative sharing on, an unsaved listing is
        // saved first through favoriteButtonOnClick.
        if (!mAuthenticationSettings.isGuestUser && RemoteConfig.isCollabShareEnabled(this)) {
            if (!isSavedListing(propertyIndex)) {
                favoriteButtonOnClick()
            }
        }
        // In-app targets depend on the user, the settings, the loaded listing and the Flutter flag
        // of the subclass.
        val targets = inAppTargetsForDetail(this, mAuthenticationSettings, mSettings, mGalleryViewModel.listingModel.value, disableFlutter())
        val shareListingInfo = ShareListingInfo()

        // Builds the sheet view; the listener handles both in-app and system targets, and the
        // last-selected app from settings is passed in.
        val shareSheetView = shareListingInfo.shareListing(
            this,
            mAuthenticationSettings,
            mGalleryViewModel.listingModel.value,
            mSettings.lastSelectedShareApp,
            object : ShareSelectorBottomSheet.InteractionListener {
                // Tracks the PCX share, then opens chat with the assigned agent if chat is
                // allowed. Otherwise it shares by text to the agent's phone, or reports a
                // non-fatal error and shows a toast when there is no phone number.
                private fun onPcxShareClick(context: Context, listingDetail: ListingDetail?) {
                    AnalyticEventBuilder()
                        .setAction(Action.PCX_SHARE_CLICK)
                        .setSiteSection(PropertyStatus.getPropertyStatusForTracking(listingDetail?.propertyStatus))
                        .setPageType(PageType.LDP.pageType)
                        .setLinkName("share")
                        .setClickAction("share")
                        .setModalName("quick_feedback_share")
                        .setMprId(mGalleryViewModel.listingModel.value?.propertyId)
                        .setListingId(mGalleryViewModel.listingModel.value?.listingId)
                        .setModalTrigger("property_indicators:share")
                        .send()

                    // Without a loaded listing there is nothing to share; the non-fatal is
                    // reported and no screen opens.
                    if (listingDetail == null) {
                        FirebaseNonFatalErrorHandler.onError.call(
                            NullPointerException("Listing detail is null when sharing PCX listing from Gallery Screen")
                        )
                        return
                    }

                    // Read once for the text-share path; the else-if below checks the same value
                    // on the settings object.
                    val assignedAgentPhoneNumber = mAuthenticationSettings.assignedAgentPhoneNumber
                    // Chat needs the address, web link, property id and analytics data built from
                    // the listing.
                    if (mAuthenticationSettings.shouldShowChat()) {
                        val address = getDisplayAddress(listingDetail)
                        val webUrl = getWebUrl(listingDetail)
                        val propertyId = PostConnectionAgentHelper.getPropertyId(listingDetail)
                        val analyticData = AssignedAgentAnalyticUtil.buildAnalyticData(
                            Action.PCX_FOR_SALE_CONVERSION_EVENT,
                            mAuthenticationSettings.agentAssignmentFulfillmentId,
                            mAuthenticationSettings.agentAssignmentId,
                            AssignedAgentPromptSource.LDP,
                            listingDetail,
                            listingDetail.propertyIndex,
                            null,
                            "share",
                            "agent"
                        )
                        val memberId = mAuthenticationSettings.memberId
                        // The SEARCH_GUID extra must be present in this activity's intent; !!
                        // throws when it is missing.
                        val searchGuid = intent.getStringExtra("SEARCH_GUID")!!
                        PcxExtension.launchChat(
                            context,
                            mAuthenticationSettings,
                            propertyId,
                            webUrl,
                            address,
                            analyticData,
                            true,
                            true,
                            searchGuid,
                            memberId,
                            RemoteConfig.isPcxChatInAppNudgeEnabled(context),
                            null,
                            listingDetail
                        )
                    } else if (Strings.isNonEmpty(mAuthenticationSettings.assignedAgentPhoneNumber)) {
                        // The listing's main photo is cached first; the success callback shares
                        // with the image, and the failure callback is handed the same number and
                        // message text.
                        val questionAboutThisHome = context.resources
                            .getString(com.belvelix.realtor.assignedagent.R.string.question_about_this_home)
                        val photo = listingDetail.photo
                        // Which callback runs is decided by cacheListingPhotoToShare, using the
                        // cached photo of ListingImageInfo(photo).
                        cacheListingPhotoToShare(
                            context,
                            ListingImageInfo(photo),
                            ShareListingWithImageCallback(context, listingDetail, assignedAgentPhoneNumber, questionAboutThisHome),
                            ShareListingFailureCallback(context, listingDetail, assignedAgentPhoneNumber, questionAboutThisHome)
                        )
                    } else {
                        // Reached when chat is not allowed and the agent phone number is empty.
                        FirebaseNonFatalErrorHandler.onError.call(
                            NullPointerException("Agent has no phone number when sharing PCX listing from Gallery Screen")
                        )
                        Toast.makeText(context, R.string.agent_phone_unavailable, Toast.LENGTH_LONG).show()
                    }
                }

                // Only the app-invite and PCX-share keys are handled; other in-app targets do
                // nothing here.
                override fun onInAppTargetSelected(target: ShareSelectorBottomSheet.InAppTarget) {
                    if (target.isTargetKey(ShareSelectorBottomSheetConfig.TargetKey.APP_INVITE)) {
                        ShareHelper.shareViaAppInvite(applicationContext, mGalleryViewModel.listingModel.value)
                    } else if (target.isTargetKey(ShareSelectorBottomSheetConfig.TargetKey.PCX_SHARE)) {
                        onPcxShareClick(this@ScrollableGalleryActivity, mGalleryViewModel.listingModel.value)
                    }
                }

                // Remembers the chosen app so the next sheet can show it first, then tracks the
                // choice by package name.
                override fun onSystemTargetSelected(target: ComponentName, cidPrefix: String, cidSuffix: String) {
                    // flattenToString keeps package and class, so the exact component can be found
                    // again.
                    mSettings.setLastSelectedShareApp(target.flattenToString())

                    AnalyticEventBuilder()
                        .setAction(Action.SELECT_SHARE_TARGET)
                        .setSiteSection(
                            PropertyStatus.getPropertyStatusForTracking(
                                mGalleryViewModel.listingModel.value?.propertyStatus
                            )
                        )
                        .setCurrentView(CurrentView.LDP)
                        .setPosition(ClickPosition.TOP.position)
                        .setClickAction("modalImpression")
                        .setModalTrigger("property_indicators:share")
                        .setModalName("quick_feedback_share")
                        .setShareType("property")
                        .setShareMethod(target.packageName)
                        .setShareTarget(target.packageName)
                        .setLinkName(null)
                        .send()
                }
            },
            null,
            *targets.toTypedArray()
        )

        // A cancel is tracked only for active users, like the impression event below.
        shareSheetView.setOnCancelListener(object : ShareSelectorBottomSheet.OnCancelListener {
            override fun onCancel() {
                if (mAuthenticationSettings.isActiveUser) {
                    TrackingUtil.sendShareTargetCancelEvent()
                }
            }
        })
        // Shown with SHARE_SHEET_TAG as its fragment tag.
        shareSheetView.show(supportFragmentManager, SHARE_SHEET_TAG)

        if (mAuthenticationSettings.isActiveUser) {
            TrackingUtil.sendShareListingImpressionEvent()
        }
    }

    /**
     * Tracks the save click itself, with a link name built from the photo-gallery click position
     * and ":save".
     */
    private fun trackSaveListingClick() {
        AnalyticEventBuilder()
            .setAction(Action.LDP_SAVE_LISTING_CLICK)
            .setLinkName("${ClickPosition.PHOTO_GALLERY.position}:save")
            .send()
    }

    /**
     * Tracks a completed save; protected so subclasses can call it once their save succeeds.
     */
    protected fun trackSaveListing() {
        AnalyticEventBuilder()
            .setAction(Action.LDP_SAVE_LISTING)
            .setSaveItem(ClickAction.LISTING.action)
            .setPosition("photogallery")
            .setCurrentView(CurrentView.LDP)
            .setSiteSection(
                PropertyStatus.getPropertyStatusForTracking(
                    mGalleryViewModel.listingModel.value?.propertyStatus
                )
            )
            .send()
    }

    /**
     * On rotation, landscape uses three columns when tabs are shown or when the list has more than
     * three items; every other case, portrait included, uses one column.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // For example, landscape with a 2-item adapter stays at one column, while landscape with
        // 10 items switches to three.
        var isTwoColumSelected = false

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (showCategories) {
                isTwoColumSelected = true
            } else {
                // mAdapter is null until the listing loads in list mode, so a rotation before that
                // uses one column.
                isTwoColumSelected = mAdapter != null && mAdapter!!.itemCount > 3
            }
        }

        // toggleLayoutManager also saves the span when it is configurable, so a rotation changes
        // the stored choice.
        if (isTwoColumSelected) {
            findViewById<ImageButton>(R.id.gridToolbarImageButton).setImageResource(R.drawable.toolbar_no_grid)
            toggleLayoutManager(3)
        } else {
            findViewById<ImageButton>(R.id.gridToolbarImageButton).setImageResource(R.drawable.toolbar_grid)
            toggleLayoutManager(1)
        }
    }

    /**
     * Installs the toolbar as the action bar with a black back arrow that closes the screen
     * through the exit transition.
     */
    private fun setupActionBar() {
        setSupportActionBar(findViewById(R.id.listingDetailScrollingToolbar))

        // The drawable is loaded and tinted here, before it is given to the toolbar.
        val icon = resources.getDrawable(R.drawable.ic_back_arrow, null)
        DrawableCompat.setTint(icon, Color.BLACK)

        findViewById<Toolbar>(R.id.listingDetailScrollingToolbar).navigationIcon = icon
        // supportFinishAfterTransition runs the shared-element exit where one exists, rather than
        // finishing at once.
        findViewById<Toolbar>(R.id.listingDetailScrollingToolbar).setNavigationOnClickListener {
            supportFinishAfterTransition()
        }
        // Removes the gap between the back arrow and the title content.
        findViewById<Toolbar>(R.id.listingDetailScrollingToolbar).setContentInsetStartWithNavigation(0)
        findViewById<Toolbar>(R.id.listingDetailScrollingToolbar).navigationContentDescription =
            getString(com.belvelix.hiddensettings.R.string.back)
    }

    /**
     * Fills the toolbar with address, price or building name and save state, and in tab mode adds
     * the overflow menu.
     */
    private fun setDataInActionBar(listingDetail: ListingDetail) {
        findViewById<TextView>(R.id.addressTextView).text = getAddressLineLong(listingDetail)

        updatePriceOrBuildingNameText(listingDetail)

        // The favorite button shows only for savable listings, while the share button always
        // shows.
        if (listingDetail.isSavable) {
            findViewById<ImageButton>(R.id.favoriteToolbarImageButton).visibility =
                View.VISIBLE
        }
        findViewById<AppCompatImageView>(R.id.shareToolbarImageButton).visibility =
            View.VISIBLE

        // Uses the property index from the intent to pick the heart icon.
        if (isSavedListing(propertyIndex)) {
            setFavoriteIconFilled()
        } else {
            setFavoriteIconEmpty()
        }

        // The report-problem menu is offered only in tab mode and when the subclass does not turn
        // off Flutter.
        if (showCategories && !disableFlutter()) {
            findViewById<ImageButton>(R.id.overflowToolbarImageButton).visibility = View.VISIBLE
            setupOverflowMenuButton(listingDetail)
        }
    }

    /**
     * Buildings show their name, or their address line when there is no name; other listings show
     * a formatted price.
     */
    private fun updatePriceOrBuildingNameText(listingDetail: ListingDetail) {
        val per = resources.getString(R.string.estimate_value)

        if (listingDetail.isBuilding) {
            if (listingDetail.buildingName != null) {
                findViewById<TextView>(R.id.priceTextView).text = listingDetail.getBuildingName()
            } else {
                findViewById<TextView>(R.id.priceTextView).text = listingDetail.getAddressLine()
            }
        } else {
            // The server's long price string is used when it is present; otherwise the numeric
            // price is formatted. For example, a price of 450000 is formatted by
            // formatListingPrice.
            var formattedPrice = listingDetail.priceLong

            if (Strings.isEmpty(formattedPrice)) {
                formattedPrice = ListingFormatters.formatListingPrice(
                    applicationContext, listingDetail.price.toLong()
                )
            }

            // For listings that are neither for sale nor rentals, with a positive price, the
            // estimate label is appended, because such a price is an estimate.
            if (listingDetail.isNotForSale && !listingDetail.isRental && listingDetail.price > 0) {
                formattedPrice += " $per"
            }

            // In list mode the price is styled with the estimate label; in tab mode the plain
            // string is used.
            findViewById<TextView>(R.id.priceTextView).text =
                if (showCategories) formattedPrice else ViewUtil.styleListingPrice(
                    this,
                    formattedPrice,
                    per
                )
        }

        findViewById<TextView>(R.id.priceTextView).visibility = View.VISIBLE
    }

    /**
     * Shows the filled heart; the content description stays the same in both states.
     */
    fun setFavoriteIconFilled() {
        val imageButton = findViewById<ImageButton>(R.id.favoriteToolbarImageButton)
        imageButton.setImageDrawable(imageButton.resources.getDrawable(R.drawable.ic_favorite_filled, null))
        imageButton.contentDescription = getString(R.string.favorite_button_description)
    }

    fun setFavoriteIconEmpty() {
        val imageButton = findViewById<ImageButton>(R.id.favoriteToolbarImageButton)
        imageButton.setImageDrawable(imageButton.resources.getDrawable(R.drawable.ic_favorite_empty, null))
        imageButton.contentDescription = getString(R.string.favorite_button_description)
    }

    /**
     * Null-safe so it can be called when the button is missing from the layout.
     */
    fun setFavoriteIconEnabled(shouldEnable: Boolean) {
        findViewById<ImageButton>(R.id.favoriteToolbarImageButton)?.let {
            it.isEnabled = shouldEnable
        }
    }

    /**
     * Shows a long snackbar with white text on constraintLayout.
     */
    private fun showSnackbar(text: CharSequence) {
        val snackbar = Snackbar.make(constraintLayout, text, Snackbar.LENGTH_LONG)

        val sbView = snackbar.view
        val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
        // snackbar_text is the Material snackbar's own text view id.
        textView.setTextColor(Color.WHITE)

        snackbar.show()
    }

    /**
     * Posts a sticky SaveContactedMessage for guest or active users so a subscriber registered
     * later still receives it.
     */
    override fun saveContactedListing(propertyIndex: PropertyIndex) {
        if (mAuthenticationSettings.isGuestOrActiveUser) {
            EventBus.getDefault().postSticky(SaveContactedMessage(propertyIndex))
        }
    }

    /**
     * Closes the modular lead form after submission, if it is still shown and is a DialogFragment.
     */
    override fun onLeadSubmit() {
        val leadDialog = supportFragmentManager.findFragmentByTag(MODULAR_LEAD_FORM_TAG)

        if (leadDialog != null) {
            (leadDialog as? DialogFragment)?.dismiss()
        }
    }

    /**
     * The error message passed in is not shown; a generic connection error is shown instead.
     */
    override fun onTextLeadSubmitFailure(errorMessage: String?) {
        showSnackbar(getString(com.belvelix.leadform.R.string.connection_error_message))
    }

    override fun onTextLeadSubmitSuccess() {
        showSnackbar(getString(com.belvelix.leadform.R.string.look_for_a_text_from_us))
    }

    /**
     * The text-lead button is enabled only for cobrokered listings that are not new plan or spec
     * homes.
     */
    private fun isTextLeadEnabled(listingDetail: ListingDetail): Boolean {
        return if (listingDetail.isNewPlanSpecHome) {
            false
        } else if (listingDetail.isCobrokered) {
            true
        } else {
            false
        }
    }

    /**
     * Opens the lead form's privacy policy link.
     */
    override fun onPrivacyPolicyLinkClick(context: Context, url: String) {
        WebLink.openWebLink(context, url, null)
    }

    /**
     * Default buttons: email lead as the primary button and text lead as the secondary, with a
     * primary label chosen by the settings variant.
     */
    private fun setBottomBarOtherLeadButtons(listingDetail: ListingDetail) {
        primaryButton.setOnClickListener { emailLeadButtonOnClick() }

        val variant = mSettings.getPhotoGalleryLeadButtonVariant()

        // The variant is matched ignoring case; "v1" and "v2" have their own labels, and any other
        // value uses the default.
        if (variant.equals("v1", true)) {
            primaryButton.setText(R.string.lead_button_label_v1)
        } else if (variant.equals("v2", true)) {
            primaryButton.setText(R.string.contact_agent)
        } else {
            primaryButton.setText(R.string.lead_button_label_default)
        }

        secondaryButton.setOnClickListener { textLeadButtonOnClick() }
        secondaryButton.setText(R.string.text_lead_label)

        // Icon styles are applied only when enabled in settings and for for-sale listings or
        // buildings.
        if (mSettings.isLeadButtonIconsEnabled()) {
            if (listingDetail.isForSale || listingDetail.isBuilding) {
                ViewUtil.applyDefaultIconButtonStyle(this, primaryButton)
                ViewUtil.applyTintedIconButtonStyle(this, secondaryButton)
            }
        }
    }

    /**
     * Pre-connected buttons: schedule tour as the primary button and the email lead as the
     * secondary, with the variant's label.
     */
    private fun setBottomBarPreConnectedLeadButtons() {
        primaryButton.setOnClickListener { preconnectedScheduleTourButtonClick() }
        primaryButton.setText(R.string.schedule_tour)

        secondaryButton.setOnClickListener { emailLeadButtonOnClick() }

        val variant = mSettings.getPhotoGalleryLeadButtonVariant()

        val btnLabel =
            when {
                variant.equals("v1", true) -> {
                    getString(R.string.lead_button_label_v1)
                }
                variant.equals("v2", true) -> {
                    getString(R.string.contact_agent)
                }
                else -> {
                    getString(R.string.lead_button_label_default)
                }
            }

        secondaryButton.text = btnLabel
        // The transparent lead experience replaces the label with "request info"; the flag is set
        // in setBottomBarLeadButtons before this runs.
        if (isTransparentLeadExperience) {
            secondaryButton.setText(R.string.request_info)
        }
    }

    /**
     * Picks the button set, then lets the listing's type override the primary label, then hides
     * the text button when text leads are off.
     */
    private fun setBottomBarLeadButtons(listingDetail: ListingDetail) {
        // Read from the view model's current value, which the observer has just received.
        isTransparentLeadExperience =
            mSettings.isTransparentLeadExperienceEnabled() && mGalleryViewModel.listingModel.value?.isFlipTheMarketEnabled == true

        // The pre-connected set needs both the setting and an eligible listing.
        if (mSettings.isPreConnectedExperienceEnabled() && listingDetail.isPreconnectedEligible) {
            setBottomBarPreConnectedLeadButtons()
        } else {
            setBottomBarOtherLeadButtons(listingDetail)
        }

        // These overrides run after either button set, so they win. They are checked in order:
        // toll-free rental contact, then rental, then new plan or spec home.
        if (listingDetail.isDisplayingOpcityTollFreeNumber && mSettings.isRentalOpc()) {
            primaryButton.text =
                resources.getString(R.string.contact_agent).uppercase(Locale.getDefault())
        } else if (listingDetail.isRental) {
            // Rentals get an uppercase "check availability" label in the default locale.
            primaryButton.text =
                resources.getString(R.string.check_availability).uppercase(Locale.getDefault())
        } else if (listingDetail.isNewPlanOrSpecHome) {
            // With go-direct off every new home says "contact builder"; with it on, non-BDX homes
            // without builder-purchased product show the v1 label, or "request info" when
            // flip-the-market is on.
            if (!RemoteConfig.isNewHomeGoDirectEnabled(this)) {
                primaryButton.setText(R.string.contact_builder)
            } else {
                if (listingDetail.isNewPlanOrSpecHomeNonBDX && listingDetail.isNotBuilderPurchasedProduct) {
                    if (!listingDetail.isFlipTheMarketEnabled) {
                        primaryButton.setText(R.string.lead_button_label_v1)
                    } else {
                        primaryButton.setText(R.string.request_info)
                    }
                } else {
                    primaryButton.setText(R.string.contact_builder)
                }
            }
        }

        // With the text button gone, the guideline moves to 100% so the primary button takes the
        // whole bar.
        if (!isTextLeadEnabled(listingDetail)) {
            secondaryButton.visibility = View.GONE
            (inflatedBottomBar
                .findViewById<View>(R.id.bottom_toolbar_guideline) as Guideline).setGuidelinePercent(1f)
        }
    }

    /**
     * Tracks the email CTA and opens the modular lead form under MODULAR_LEAD_FORM_TAG, which
     * onLeadSubmit uses to close it.
     */
    private fun emailLeadButtonOnClick() {
        AnalyticEventBuilder()
            .setAction(Action.MODULAR_LEAD_FORM_CTA)
            .setSiteSection(
                PropertyStatus.getPropertyStatusForTracking(
                    mGalleryViewModel.listingModel.value?.propertyStatus
                )
            )
            .setModalTrigger("ldp:photo_gallery_listview_persistent:lead_cta_email")
            .send()
        // The form gets the loaded listing, this activity as callback, and the same trigger string
        // as the event.
        val mFragment = ModularLeadFormDialogFragment()
        mFragment.setListingExtraInfo(
            mGalleryViewModel.listingModel.value,
            this,
            "ldp:photo_gallery_listview_persistent:lead_cta_email",
            PageName.LDP,
            "gallery",
            lexParams,
            aeParams
        )
        mFragment.show(supportFragmentManager, MODULAR_LEAD_FORM_TAG)
    }

    /**
     * Tracks the text CTA and opens the text lead form, passing the listing and parameters as
     * fragment arguments.
     */
    private fun textLeadButtonOnClick() {
        AnalyticEventBuilder()
            .setAction(Action.LDP_LEAD_CTA_TEXT)
            .setSiteSection(
                PropertyStatus.getPropertyStatusForTracking(
                    mGalleryViewModel.listingModel.value?.propertyStatus
                )
            )
            .setLinkType("ldp:photo_gallery_listview_persistent:lead_cta_text")
            .send()
        // If show or executePendingTransactions throws IllegalStateException, the click ends with
        // no dialog.
        try {
            val textLeadFormDialogFragment = TextLeadFormDialogFragment()
            val bundle = Bundle()
            // The argument keys here are read by TextLeadFormDialogFragment; LEX_PARAMS and
            // AE_PARAMS may be null.
            bundle.putSerializable("LISTING_DETAIL", mGalleryViewModel.listingModel.value)
            bundle.putString("MODAL_TRIGGER", "ldp:photo_gallery_listview_persistent:lead_cta_text")
            bundle.putString("FORM_NAME", "gallery")
            bundle.putSerializable("LEX_PARAMS", lexParams)
            bundle.putSerializable("AE_PARAMS", aeParams)
            textLeadFormDialogFragment.arguments = bundle
            textLeadFormDialogFragment.show(supportFragmentManager, TEXT_LEADS_TAG)
            // Runs the show transaction now rather than later on the main thread.
            supportFragmentManager.executePendingTransactions()
        } catch (e: IllegalStateException) {
        }
    }

    /**
     * Opens the pre-connected schedule-tour flow for the loaded listing; the !! needs the listing
     * to have loaded, which the buttons only follow.
     */
    private fun preconnectedScheduleTourButtonClick() {
        val listingDetail = mGalleryViewModel.listingModel.value!!
        AnalyticEventBuilder()
            .setAction(Action.PCX_LDP_PRE_REQUEST_TOUR)
            .setSiteSection(PropertyStatus.getPropertyStatusForTracking(listingDetail.propertyStatus))
            .setModalTrigger("photo_gallery_listview_persistent")
            .setPageType(PageType.LDP.pageType)
            .setClickAction(ClickAction.SCHEDULE_TOUR.action)
            .send()

        // Built with no fulfillment or assignment id, unlike the chat path in the share sheet.
        val analyticData = AssignedAgentAnalyticUtil.buildAnalyticData(
            Action.PCX_FOR_SALE_CONVERSION_EVENT,
            null,
            null,
            AssignedAgentPromptSource.LDP,
            listingDetail,
            listingDetail.propertyIndex,
            null
        )

        // The phone number from the lead form is used when present, or else the one from the text
        // lead form; both may be null.
        val agentPhoneNumber = mAuthenticationSettings.phoneNumberFromLeadForm
            ?: mAuthenticationSettings.phoneNumberFromTextLeadForm

        PcxExtension.launchPreConnected(
            PreConnectedLaunchArgs(
                this,
                listingDetail,
                getDisplayAddress(listingDetail),
                analyticData,
                agentPhoneNumber,
                "schedule_tour_photo_gallery",
                PageName.LDP,
                lexParams,
                aeParams,
                mLeadManager.get(),
                mLeadUserHistory.get(),
                RemoteConfig.isPureMarketTourTypeEnabled(this),
                object : PreConnectedInterface {
                    // Marks the listing as contacted using the listing's own property index.
                    override fun handlePropertyIndex(propertyIndex: PropertyIndex) {
                        saveContactedListing(listingDetail.propertyIndex)
                    }
                }
            )
        )
    }

    /**
     * Rentals use the client display text's long address; other listings format the address line,
     * city, state, postal code and neighborhood.
     */
    private fun getAddressLineLong(listingDetail: ListingDetail): String? {
        return if (listingDetail.isRental) {
            listingDetail.getClientDisplayText().addressLong
        } else {
            ListingFormatters.formatListingDisplayAddressLine(
                applicationContext,
                listingDetail.addressLine,
                listingDetail.city,
                listingDetail.stateCode,
                listingDetail.postalCode,
                listingDetail.neighborhood
            )
        }
    }

    /**
     * Creates the popup once per call and shows it on each tap of the overflow button.
     */
    private fun setupOverflowMenuButton(listingDetail: ListingDetail) {
        val popupMenu =
            PopupMenu(this, findViewById<ImageButton>(R.id.overflowToolbarImageButton))
        popupMenu.menuInflater.inflate(R.menu.scrollable_gallery_overflow_menu, popupMenu.menu)
        findViewById<ImageButton>(R.id.overflowToolbarImageButton).setOnClickListener { popupMenu.show() }
        popupMenu.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
            override fun onMenuItemClick(item: MenuItem): Boolean {
                // Report problem is consumed; any other item returns false so normal handling
                // continues.
                if (item.itemId == R.id.report_problem)  {
                    showProblemReporterDialog(listingDetail)
                    return true
                } 
                return false
            }
        })
    }

    /**
     * Opens the problem reporter only where the Flutter architecture is supported; otherwise
     * nothing happens.
     */
    private fun showProblemReporterDialog(listingDetail: ListingDetail) {
        if (checkFlutterArchitectureSupported(this)) {
            val config = AppConfig(this)
            val sessionId = Edw.getSessionId(this, mSettings)
            val appInfo = config.getAppInfo(sessionId, mAuthenticationSettings, mSettings)
            // Missing address or ids are sent as "N/A"; the ids come from the intent's property
            // index, not from the listing.
            val listingAddress = getAddressLineLong(listingDetail) ?: "N/A"
            val listingId = propertyIndex.listingId ?: "N/A"
            val propertyId = propertyIndex.propertyId ?: "N/A"
            val planId = propertyIndex.planId ?: "N/A"

            ProblemReporterExtension.reportProblem(this, mAuthenticationSettings, listingAddress, listingId, propertyId, planId, appInfo)
        }
    }

    /**
     * Called with a category name and its photo count to prepare the info card for a tab.
     */
    private fun setMoreInfoFeatures(
        listingDetail: ListingDetail,
        category: String?,
        categorySize: Int,
        selectedPos: Int
    ) {
        var categoryFeatureList: MutableList<String> = arrayListOf()

        if (categorySize > 1 && category != null) {
            for (appliance in listingDetail.features) {
                if (ListingUtil.matchesKnownLabelPair(category, appliance.category)) {
                    val title = getString(R.string.more_info_title, category.lowercase(Locale.getDefault()))

                    categoryFeatureList = appliance.features
                }
            }
        }

        // The card is left not applicable, so setAdditionalInfoCardVisibility hides it and
        // setupCategoryTabs attaches no info-card callback.
        findViewById<MoreInfoView>(R.id.scrollable_gallery_more_info).isApplicable = false
    }

    /**
     * The info card is visible exactly when it is marked applicable.
     */
    private fun setAdditionalInfoCardVisibility() {
        findViewById<MoreInfoView>(R.id.scrollable_gallery_more_info).visibility = if (findViewById<MoreInfoView>(
                R.id.scrollable_gallery_more_info
            ).isApplicable) View.VISIBLE else View.GONE
    }

    /**
     * Tab-mode entry: the scroll listener goes to the fragment.
     */
    private fun toggleBottomBarVisibility(
        listingDetail: ListingDetail,
        fragment: ScrollableGalleryFragment,
        categorizedPhotos: List<Photo>
    ) {
        toggleBottomBarVisibility(listingDetail, null, fragment, categorizedPhotos)
    }

    /**
     * List-mode entry: the scroll listener goes to the given RecyclerView.
     */
    private fun toggleBottomBarVisibility(
        listingDetail: ListingDetail,
        recyclerView: RecyclerView,
        categorizedPhotos: List<Photo>
    ) {
        toggleBottomBarVisibility(listingDetail, recyclerView, null, categorizedPhotos)
    }

    /**
     * Hides the bottom bar for post-connection listings and for listings without a lead form;
     * otherwise it attaches a listener that shows or hides the bar as the list scrolls.
     */
    private fun toggleBottomBarVisibility(
        listingDetail: ListingDetail,
        recyclerView: RecyclerView?,
        fragment: ScrollableGalleryFragment?,
        categorizedPhotos: List<Photo>
    ) {
        // Both the setting for the current user and the listing's eligibility are needed.
        val isPcxEligible = mSettings.isPostConnectionExperience(mAuthenticationSettings) &&
                listingDetail.isPostConnectionExperienceEligible

        if (isPcxEligible) {
            inflatedBottomBar.visibility = View.GONE
        } else if (listingDetail.isLeadFormVisible) {
            // Each call adds a new listener; the photo list it keeps decides where the end of the
            // list is.
            val scrollListener = object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    updateBottomBarVisibilityOnSwitchingPhotoCategories(recyclerView, categorizedPhotos)
                }
            }

            // Only one target gets the listener; with neither, nothing is attached.
            if (recyclerView != null) {
                recyclerView.addOnScrollListener(scrollListener)
            } else if (fragment != null) {
                fragment.addScrollListener(scrollListener = scrollListener)
            }
        } else {
            // Without a lead form the bar is never shown.
            inflatedBottomBar.visibility = View.GONE
        }
    }

    /**
     * Hides the bar and info card once the last item comes into view, and shows them otherwise.
     */
    private fun updateBottomBarVisibilityOnSwitchingPhotoCategories(
        recyclerView: RecyclerView,
        categorizedPhotos: List<Photo>
    ) {
        // One last-visible position per column, so one value in one column and three in three.
        val lastVisiblePositions = (recyclerView.layoutManager as StaggeredGridLayoutManager).findLastVisibleItemPositions(null)

        // account for ad, if present, when multicolumn layout is disabled
        var size = 0
        // In one column with ads the ad adds one item. For example, 10 photos give size 11,
        // otherwise 10.
        size = if (isAdEnabled && spanSize == 1) categorizedPhotos.size + 1 else categorizedPhotos.size

        // Positions count from 0, so position 10 is the item after 10 photos; only the last
        // column's value is compared.
        if (lastVisiblePositions?.isNotEmpty() == true && lastVisiblePositions.last() == size) {
            inflatedBottomBar.visibility = View.GONE
            findViewById<MoreInfoView>(R.id.scrollable_gallery_more_info).visibility = View.GONE
        } else {
            inflatedBottomBar.visibility = View.VISIBLE
            setAdditionalInfoCardVisibility()
        }
    }

    /**
     * The ViewPager's current page, or -1 when the layout has no ViewPager.
     */
    val currentTab: Int
        get() = if (findViewById<ViewPager>(R.id.viewPager) != null) {
            findViewById<ViewPager>(R.id.viewPager).currentItem
        } else {
            -1
        }

    /**
     * Used for a category tab: builds that tab's adapter, attaches it and draws its grid with the
     * current span and scroll target. fragment.getSpanCount() is used here as the index into the
     * category list.
     */
    fun setupRecyclerView(
        mModel: ListingDetail,
        recyclerView: RecyclerView,
        fragment: ScrollableGalleryFragment
    ) {
        val categorizedPhotos =
            PhotoGalleryUtil.getCategorizedPhotosWithAll(mModel.getPhotos())

        // For example, an index of 2 takes the third (name, photos) pair, whose name also picks
        // the ad type.
        val category = categorizedPhotos[fragment.getSpanCount()]
        val adType =
            PhotoGalleryUtil.getAdTypeByCategoryName(category.first)
        val photos = category.second

        val adapter = ScrollableGalleryAdapter(
            listingDetail = mModel,
            categoryPosition = fragment.getSpanCount(),
            context = this@ScrollableGalleryActivity,
            useLargeImage = ImageUtils.shouldUseLargeImages(this@ScrollableGalleryActivity),
            leadHistory = mLeadUserHistory,
            leadManager = mLeadManager,
            searchManager = mSearchManager,
            authenticationSettings = mAuthenticationSettings,
            settings = mSettings,
            googleAds = googleAds,
            adType = adType,
            isMultiColumn = spanSize == 1,
            isAdEnabled = isAdEnabled,
            lexParams = lexParams,
            aeParams = aeParams,
            searchFilterAdKeyValues = searchFilterAdKeyValues
        )
        // The adapter is given to the fragment before it is attached below, so stable ids can
        // still be set.
        fragment.setAdapter(adapter)
        adapter.setHasStableIds(true)

        // The decoration uses this category's photo count, not the whole listing's.
        initializeRecyclerView(recyclerView, photos, adapter)
        // positionToScrollTo applies to whichever tab is set up this way, not only the starting
        // one.
        fragment.setupGrid(spanSize, positionToScrollTo)
    }

    /**
     * Adds spacing between grid items; inner so it reads the activity's current spanSize each time
     * it lays out.
     */
    inner class ItemOffsetDecoration(
        private val offset: Int, private val itemCount: Int

    ) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
        ) {
            // NO_POSITION (-1) may come back for a view being removed; the checks below then treat
            // it as neither first nor in the first row.
            val itemPosition = parent.getChildAdapterPosition(view)

            // Items not in the first column get a left inset, except the item at itemCount - 1.
            // With 3 columns, positions 1 and 2 get it and 0 and 3 do not; with 1 column, no item
            // does.
            if (itemPosition % spanSize != 0 && itemPosition != itemCount - 1) {
                outRect.left = offset
            }

            //spacing between rows
            outRect.bottom = offset

            //zero top spacing for first row
            if (itemPosition < spanSize) {
                // Every position below spanSize is in the first row, so with 3 columns positions 0
                // to 2 have no top inset.
                outRect.top = 0
            }
        }
    }
}
