/*
 * Shows rental search results as a scrolling list beside a sliding side menu, and lets the user
 * sort, filter, save the search, page in more results, swipe through listing photos and save or
 * unsave listings. Search results arrive from SearchData through the OnSearchResultsListener
 * callbacks. Each request made here returns an id, and mRequestId only moves forward, so a
 * callback carrying a smaller id than the current one is ignored. Flags in GeneralAppPrefs switch
 * the same screen into menu listing modes (saved, contacted, recently viewed); in those modes
 * paging and the sub-header are turned off, and listings missing from the results are appended as
 * footer rows. Saving and unsaving go to the server through SavedResourceService when the user is
 * signed in, and to local SavedData storage when signed out.
 */
package com.belvelix.rentals.list;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.target.Target;
import com.belvelix.core.data.SavedPhoto;
import com.belvelix.core.network.RequestController;
import com.belvelix.core.network.mapi.RentalsSearchServiceParams;
import com.belvelix.core.network.mapi.SavedResourceService;
import com.belvelix.core.network.mapi.SavedSearchService;
import com.belvelix.core.network.mapi.response.RentalsSearchServiceResponse;
import com.belvelix.core.network.mapi.response.SavedResourceServiceResponse;
import com.belvelix.core.network.mapi.response.SavedSearchServiceResponse;
import com.belvelix.core.network.mapi.response.ServiceResponseBase;
import com.belvelix.core.util.FeedbackWrapper;
import com.belvelix.core.util.Logger;
import com.belvelix.rentals.R;
import com.belvelix.rentals.account.SignInActivity;
import com.belvelix.rentals.image.ImageLoader;
import com.belvelix.rentals.image.ImageSizeUrl;
import com.belvelix.rentals.image.ViewHideRequestListener;
import com.belvelix.rentals.listing.LdpActivity;
import com.belvelix.rentals.map.MapFragmentActivity;
import com.belvelix.rentals.menu.RentalsMenu;
import com.belvelix.rentals.networking.RentalsServiceHelper;
import com.belvelix.rentals.prefs.GeneralAppPrefs;
import com.belvelix.rentals.prefs.SavedData;
import com.belvelix.rentals.prefs.SavedResourcePrefs;
import com.belvelix.rentals.prefs.Session;
import com.belvelix.rentals.search.FilterQueries;
import com.belvelix.rentals.search.FiltersSearchActivity;
import com.belvelix.rentals.search.LocationSearchActivity;
import com.belvelix.rentals.search.SearchData;
import com.belvelix.rentals.search.SearchUtility;
import com.belvelix.rentals.srp_common.SRPData;
import com.belvelix.rentals.tracking.Tracker;
import com.belvelix.rentals.tracking.TrackingEvent;
import com.belvelix.rentals.util.AndroidAppInfo;
import com.belvelix.rentals.util.Animations;
import com.belvelix.rentals.util.NetworkUtil;
import com.belvelix.rentals.util.ServerConfig;
import com.belvelix.rentals.util.Toasts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import ws.munday.slidingmenu.SlidingMenuActivity;

/**
 * The activity is its own listener for search results, list scrolling, photo uploads and the
 * adapter's save-icon and empty-result events, so each of these paths ends up updating the same
 * fields, above all mSearchResults and mRequestId.
 */
public class ListViewActivity extends SlidingMenuActivity implements
        SearchData.OnSearchResultsListener, AbsListView.OnScrollListener,
        SavedData.OnPhotoUploadListener, ListCustomBaseAdapter.OnSaveIconStateChangeListener,
        ListCustomBaseAdapter.EmptySuccessfulSearchListener {

    /**
     * Log tag passed to Logger for service errors raised by the saved search and saved listing
     * calls.
     */
    private static final String TAG = "ListViewActivity";
    /**
     * Request controller for this screen: each service call here is made between beginControl and
     * endControl on it, and onResume calls resumeRequest on it.
     */
    private RequestController requestController = new RequestController();
    /**
     * Polygon shape string received in the launching intent; it is forwarded to the map screen
     * only when it is non-null and non-empty.
     */
    private String mPolygonShapeOptions = null;
    /**
     * True while a "load more" page request is outstanding. It stops a second page request from
     * being started, and it tells the result callbacks to keep the scroll position instead of
     * jumping back to the top.
     */
    private boolean mLoadingMore = false;
    /**
     * Paging starts once the last visible row is within this many rows of the end; with 52 rows in
     * the list, a last visible position of 50 or more triggers it.
     */
    private final int LOAD_MORE_THRESHOLD = 2;
    /**
     * Id of the newest search request this screen cares about. Both result callbacks ignore any id
     * smaller than this value, and every assignment elsewhere either keeps the larger id or stores
     * the id of a request just started.
     */
    private long mRequestId = 0;
    private RentalsMenu mRentalsMenu;
    /**
     * Adapter that renders mSearchResults; it reports save-icon taps and empty successful searches
     * back to this activity.
     */
    ListCustomBaseAdapter mAdapter;
    /**
     * Stub for the "no results" view; it is shown by emptySearchResult for non-menu searches and
     * hidden again on every resume.
     */
    private ViewStub mEmptyListView;
    /**
     * Request id for which the SRP load event was last tracked; it starts at -1 so that the first
     * resume always tracks once.
     */
    private long trackedRequestId = -1;
    /**
     * Current results shown in the list; null means either that no results are held for mRequestId
     * yet or that the last full search failed.
     */
    SearchData.SearchResults mSearchResults = null;
    TextView mMiddleTextView;
    TextView mSearchCriteriaTextView;
    private LinearLayout mSubHeader;
    private View mSubHeaderShadow;
    private Space mSubHeaderSpace;
    /**
     * Maps each expired-listing footer row to the listing id it stands for, so the row's save icon
     * can find its id, and so removeAllFooterViewItems can detach every row later.
     */
    HashMap<View, Long> mFooterViewItems = new HashMap<View, Long>();
    /**
     * Kept so that the confirm dialog can be dismissed when it is confirmed and again in
     * onDestroy.
     */
    AlertDialog mConfirmDeleteAlert = null;

    public ListViewActivity() {
    }

    /**
     * Row positions in the sort popup. showSortPopup compares them with the ordinal of the stored
     * sort mode, and checkSortMenu compares them with the row the user picked.
     */
    public static final int BEST_LISTINGS = 0;
    public static final int NEARBY = 1;
    public static final int MOST_RECENT = 2;
    public static final int PRICE_HIGH_TO_LOW = 3;
    public static final int PRICE_LOW_TO_HIGH = 4;
    /**
     * Bit flags OR-ed together by confirmDelete. For example, a saved listing with a note and
     * photos but no rating yields 2 | 1 = 3.
     */
    private final static int HAS_NOTHING = 0;
    private final static int HAS_PHOTOS = 1;
    private final static int HAS_NOTES = 2;
    private final static int HAS_RATING = 4;
    /**
     * Swipe thresholds in physical pixels, computed in onCreate from density-independent values so
     * that a fling needs the same physical travel on every screen.
     */
    int REL_SWIPE_MIN_DISTANCE;
    int REL_SWIPE_MAX_OFF_PATH;
    int REL_SWIPE_THRESHOLD_VELOCITY;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setLayoutIds(R.layout.activity_menu, R.layout.activity_list);
        super.onCreate(savedInstanceState);
        mRentalsMenu = new RentalsMenu(this);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Converts dp to pixels with the usual densityDpi / 160 scale, adding 0.5 to round. At 320
        // dpi this gives 75 * 2 = 150 px for the minimum distance, 240 px for the allowed drift
        // and 400 px/s for the speed.
        REL_SWIPE_MIN_DISTANCE = (int) ((75.0f * dm.densityDpi / 160.0f) + 0.5);
        REL_SWIPE_MAX_OFF_PATH = (int) ((120.0f * dm.densityDpi / 160.0f) + 0.5);
        REL_SWIPE_THRESHOLD_VELOCITY = (int) ((200.0f * dm.densityDpi / 160.0f) + 0.5);
        ListView lView = getListView();
        // A "newSearch" launch makes the next successful search open location search; the flag is
        // static, so it outlives this instance.
        launchLocationActivity = getIntent().getBooleanExtra("newSearch", false);
        mEmptyListView = (ViewStub) findViewById(R.id.activity_list_empty);

        // The request id, polygon and loading state come from whoever started this screen, for
        // example the map screen when the user toggles views.
        mRequestId = getIntent().getLongExtra("reqId", 0l);
        mPolygonShapeOptions = getIntent().getStringExtra("polygonShape");
        mIsLoading = getIntent().getBooleanExtra("isLoading", false);
        // This can be null when no results are stored for the id yet; the adapter is built with
        // whatever is returned here.
        mSearchResults = SearchData.getResultsForId(mRequestId);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // The footer title view is added before setAdapter, because older platform versions
        // require header and footer views to be added before the adapter is set.
        // checkNShowExpiredListings later removes it and adds it again as needed.
        mFooterView = inflater.inflate(R.layout.list_footer, null, false);
        lView.addFooterView(mFooterView);
        mAdapter = new ListCustomBaseAdapter(ListViewActivity.this, 0, mSearchResults);
        lView.setAdapter(mAdapter);
        setUpListeners();
        SearchData.setOnSearchResultsListener(this);
        lView.setOnScrollListener(this);
        mAdapter.SetOnSaveIconStateChangeListener(this);
        mAdapter.SetOnEmptySuccessfulSearchListener(this);
        // Every touch on the list goes to this detector first. When the detector returns true, as
        // it does for a handled tap or fling, the list does not also handle that event, so a
        // horizontal photo swipe does not count as a row click.
        final GestureDetector gestureDetector = new GestureDetector(new ListGestureDetector());
        gestureListener = new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        };
        lView.setOnTouchListener(gestureListener);
        // When no search has been made yet in this process, the previous query is run again so the
        // list has something to show.
        if (SearchData.sRequestId == 0) {

            startPrevSearch();
        }

    }

    /**
     * Opens the listing detail screen for the tapped row, passing mRequestId with it. Nothing
     * happens when either id is null or when AndroidAppInfo reports the maps library unavailable.
     */
    void launchLdpPage(Long propertyId, Long listingId, String propertyStatus) {
        if (AndroidAppInfo.isGoogleMapsAvailable(this) && listingId != null && propertyId != null) {
            LdpActivity.startListingDetailActivity(this, propertyId, listingId, mRequestId, propertyStatus);
        }
    }

    /**
     * Runs the saved previous query again as a fresh first page of 50 rows at offset 0. The
     * returned id becomes mRequestId directly, so results from any older request are ignored from
     * then on.
     */
    public void startPrevSearch() {
        RentalsSearchServiceParams searchQuery = FilterQueries.getFilteredPrevSearchQuery(RentalsSearchServiceParams.ListingSearchType.INDETERMINATE);
        if (searchQuery != null) {
            SearchData.setOnSearchResultsListener(this);
            searchQuery.limit = 50;
            searchQuery.offset = 0;
            mRequestId = SearchData.getListings(searchQuery, false, false, -1, false);
        }
    }

    /**
     * The list is looked up by the platform list id each time it is needed; no reference to it is
     * kept.
     */
    public ListView getListView() {
        return (ListView) findViewById(android.R.id.list);
    }

    /**
     * Static, so it is shared by every instance. It is set from the "newSearch" extra in onCreate
     * and cleared by onNewIntent, onSearchFailed, and onSearchSuccess after that method has opened
     * location search once.
     */
    static private boolean launchLocationActivity = false;

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        launchLocationActivity = false; // in case the activity is recreated for
                                        // a new search this will prevent the
                                        // location activity from being
                                        // relaunched.
        long id = intent.getLongExtra("reqId", 0l);
        // A new intent can only raise the request id, never lower it, so a stale intent cannot
        // make current results look out of date.
        if(id > mRequestId) {
            mRequestId = id;
        }
        mSearchResults = SearchData.getResultsForId(mRequestId);
        mPolygonShapeOptions = intent.getStringExtra("polygonShape");
        // Jumps back to the top for the new search; this is skipped when the list has no child
        // rows yet.
        if (getListView().getChildCount() > 0) {
            getListView().smoothScrollToPosition(0);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without a network connection nothing below runs: listeners are not registered again,
        // results are not refreshed, and the delayed header update is never posted.
        if(!NetworkUtil.isNetworkAvailable(this)) {
            return;
        }
        mRentalsMenu.onResume();
        requestController.resumeRequest();
        ServerConfig.getInstance().checkKillSwitch(this);
        // Registers this activity again as the search results and photo upload listener, because
        // other screens may have set their own listener while this one was paused.
        SearchData.setOnSearchResultsListener(this);
        SavedData.setOnPhotoUploadListener(this);
        mEmptyListView.setVisibility(View.GONE);
        // The id of the last query made anywhere is adopted only when it is newer, so a search
        // started on another screen replaces what this list shows.
        long id = SearchData.getRequestIdForLastQuery();
        if(id > mRequestId) {
            mRequestId = id;
        }
        mSearchResults = SearchData.getResultsForId(mRequestId);
        // In saved-listings menu mode with results present, the list is re-sorted by rating, and
        // refreshSavedResourcesInList issues a new search for the current saved ids.
        if (mSearchResults != null && mSearchResults.availableListings != null
                && mSearchResults.availableListings.size() > 0
                && GeneralAppPrefs.getMenuListingsMode()
                && GeneralAppPrefs.getSavedMenuListingsMode() == 0) {
            // refresh saved status and re-sort
            SearchData.sortListingsByRating(mSearchResults.availableListings);
            refreshSavedResourcesInList();
        }

        // When there are no results, or there is an empty list, and no request has ever been made,
        // a radius search is started around the user so that the screen is not left blank.
        if ((null == mSearchResults || (mSearchResults != null && mSearchResults.availableListings != null && mSearchResults.availableListings
                .size() <= 0)) && mRequestId <= 0) {
            mRequestId = SearchUtility.startRadiusSearchForSRP(this);
        }
        // Tracks the SRP load once per request id, so returning to the screen for the same results
        // does not count again.
        if (trackedRequestId != mRequestId) {
            Tracker.getInstance().track(this, new TrackingEvent.LoadSrp());
            trackedRequestId = mRequestId;
        }

        // Header text, the expired-listing footers and the sort button colour are applied 250 ms
        // after resume. The runnable reads mSearchResults when it runs, so it sees any result that
        // arrived in between.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                checkNShowExpiredListings();
                if (mSearchResults != null && mLocationTextView != null) {
                    String loc = LocationSearchActivity.prePopulateLocationData();
                    mLocationTextView.setText(loc);
                }

                if (mSearchCriteriaTextView != null) {
                    mSearchCriteriaTextView.setText(formatSearchCriteriaText());
                }
                handleMenuListingsMode();
                // Grey on the sort button doubles as its disabled state: onClick ignores sort taps
                // while the text colour is grey_56pct.
                if (mSearchResults == null
                        || (mSearchResults != null && mSearchResults.returnedCount <= 0)) {
                    if(mSortButton != null)
                    mSortButton.setTextColor(getResources().getColor(R.color.grey_56pct));
                }

                if (mSearchResults != null && mSearchResults.returnedCount > 0) {
                    if(mSortButton != null)
                    mSortButton.setTextColor(getResources().getColor(R.color.teal));
                }

            }
        }, 250); // configure delay, in millis

        GeneralAppPrefs.setSRPMode(1);
        updateSearchResults(mSearchResults);
        getListView().invalidate();
        // The "still loading" toast shows only once per launch with isLoading, because the flag is
        // cleared right after this check.
        if(mIsLoading && mSearchResults == null && !isFinishing())
            Toasts.showCustomSearchToast(this, "");
        mIsLoading = false;
    }

    @Override
    public RequestController getRequestController() {
        return requestController;
    }

    /**
     * Hides any "nothing saved or contacted" panel from an earlier failed search, then hands the
     * results to the adapter. The adapter update is posted to the UI thread, so it can be called
     * from a search callback.
     */
    private void updateSearchResults(final SearchData.SearchResults searchResults) {

        // hide empty-list-if-applicable views (from previous search that failed
        // to get _ANY_ data or properties)
        findViewById(R.id.activity_list_no_contacts_no_listings_items).setVisibility(View.GONE);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdapter.updateSearchResults(searchResults);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private boolean mIsLoading;
    TextView mLocationTextView;
    private Button mFilterButton;
    private ImageView mToggleViewButton;
    private Button mSortButton;
    Button mSaveButton;
    LinearLayout mMiddleButtons;
    private RelativeLayout mSortMenuBestListings;
    private RelativeLayout mSortMenuNearby;
    private RelativeLayout mSortMenuMostRecent;
    private RelativeLayout mSortMenuPriceHighToLow;
    private RelativeLayout mSortMenuPriceLowToHigh;
    private ImageView mSortMenuBestListingsTick;
    private ImageView mSortMenuNearbyTick;
    private ImageView mSortMenuMostRecentTick;
    private ImageView mSortMenuPriceHighToLowTick;
    private ImageView mSortMenuPriceLowToHighTick;
    ImageView mMenuButton;
    private Button mCurrentlySelectedButton;
    PopupWindow mSortPopup;

    /**
     * Builds the search criteria text: the matching count followed by the
     * criteria of the current search query.
     * 
     * @return search criteria text, empty if there are no results.
     */
    String formatSearchCriteriaText() {
        // With matchingCount 120 and a query, this yields "120 rentals: " followed by the criteria
        // text from SRPData. Without a query it ends after the colon, and with null results it
        // returns "".
        StringBuffer txt = new StringBuffer("");
        if (mSearchResults != null) {
            txt = txt.append(mSearchResults.matchingCount).append(" rentals: ");
            if (mSearchResults.searchQuery != null) {
                RentalsSearchServiceParams sq = mSearchResults.searchQuery;
                String sc = SRPData.getSearchCriteria(sq);
                txt.append(sc);
            }
        }
        return txt.toString();
    }

    @SuppressLint("RtlHardcoded")
    public void handleMenuListingsMode() {
        if (mMiddleButtons !=null) {
            mMiddleButtons.setVisibility(GeneralAppPrefs.getMenuListingsMode() ? View.GONE : View.VISIBLE);
            if (GeneralAppPrefs.getMenuListingsMode()) {
                if (GeneralAppPrefs.getSavedMenuListingsMode() == 0) {
                    mMiddleTextView.setText(R.string.saved_listings);
                } else if (GeneralAppPrefs.getSavedMenuListingsMode() == 2) {
                    mMiddleTextView.setText(R.string.recent_listings);
                } else if (GeneralAppPrefs.getSavedMenuListingsMode() == 1) {
                    mMiddleTextView.setText(R.string.contacted);
                }
                mMiddleTextView.setVisibility(View.VISIBLE);
                mMiddleTextView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            }
            else {
                mMiddleTextView.setVisibility(View.GONE);
            }
        }
        if (mSubHeader !=null) {
            mSubHeader.setVisibility(GeneralAppPrefs.getMenuListingsMode() ? View.GONE : View.VISIBLE);
        }
        if (mSubHeaderShadow !=null) {
            mSubHeaderShadow.setVisibility(GeneralAppPrefs.getMenuListingsMode() ? View.GONE : View.VISIBLE);
        }
        if (mSubHeaderSpace !=null) {
            mSubHeaderSpace.setVisibility(GeneralAppPrefs.getMenuListingsMode() ? View.GONE : View.VISIBLE);
        }
        // In saved (0) or contacted (1) menu mode with an empty saved result, the matching empty
        // panel is shown and the map toggle is hidden, since there is nothing to map. In every
        // other case the panel is hidden and the toggle comes back.
        if (GeneralAppPrefs.getMenuListingsMode() && GeneralAppPrefs.getSavedMenuListingsMode() == 0 && GeneralAppPrefs.isSavedMenuResultEmpty()) {
            findViewById(R.id.activity_list_no_contacts_no_listings_items).setVisibility(View.VISIBLE);
            findViewById(R.id.srp_no_contacted_items).setVisibility(View.GONE);
            findViewById(R.id.srp_no_saved_items).setVisibility(View.VISIBLE);
            mToggleViewButton.setVisibility(View.GONE);
        } else if (GeneralAppPrefs.getMenuListingsMode() && GeneralAppPrefs.getSavedMenuListingsMode() == 1 && GeneralAppPrefs.isSavedMenuResultEmpty()) {
            findViewById(R.id.activity_list_no_contacts_no_listings_items).setVisibility(View.VISIBLE);
            findViewById(R.id.srp_no_saved_items).setVisibility(View.GONE);
            findViewById(R.id.srp_no_contacted_items).setVisibility(View.VISIBLE);
            mToggleViewButton.setVisibility(View.GONE);
        } else {
            findViewById(R.id.activity_list_no_contacts_no_listings_items).setVisibility(View.GONE);
            mToggleViewButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Finds the header views and routes their clicks, and the "start a search" button's clicks, to
     * onClick. This must run before onResume and handleMenuListingsMode, which use these fields.
     */
    private void setUpListeners() {

        mMenuButton = (ImageView) findViewById(R.id.activity_list_menu);
        mLocationTextView = (TextView) findViewById(R.id.activity_list_location);
        mFilterButton = (Button) findViewById(R.id.activity_list_filter);
        mToggleViewButton = (ImageView) findViewById(R.id.activity_list_toggle_view);
        mMiddleButtons = (LinearLayout) findViewById(R.id.activity_list_middle_buttons);
        mSortButton = (Button) findViewById(R.id.activity_list_sort);
        mSaveButton = (Button) findViewById(R.id.activity_list_save);
        mMiddleTextView = (TextView) findViewById(R.id.activity_list_middle_text_view);
        mSearchCriteriaTextView = (TextView) findViewById(R.id.activity_list_search_criteria);
        mSubHeader = (LinearLayout) findViewById(R.id.activity_list_subheader);
        mSubHeaderShadow = findViewById(R.id.activity_list_subheader_shadow_above);
        mSubHeaderSpace = (Space) findViewById(R.id.activity_list_subheader_space_above);
       
        mMenuButton.setOnClickListener(this);
        mLocationTextView.setOnClickListener(this);
        mFilterButton.setOnClickListener(this);
        mToggleViewButton.setOnClickListener(this);
      
        mSortButton.setOnClickListener(this);
        mSaveButton.setOnClickListener(this);
        findViewById(R.id.srp_start_a_search).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Any click other than the sort button itself clears the sort button's selected state and
        // restores its teal colour.
        if (id != R.id.activity_list_sort) {
            resetCurrentlySelectedButton();
        }
        if (id == R.id.activity_list_location) {
            openLocationSearchActivity();

        } else if (id == R.id.activity_list_menu) {
            // Menu counts are refreshed only while the menu is closed, that is just before
            // toggleMenu opens it.
            if (!isSlidingMenuVisible()) {
                mRentalsMenu.refreshAllCounts();
            }
            toggleMenu();

        } else if (id == R.id.activity_list_filter) {
            Intent intent = new Intent(this, FiltersSearchActivity.class);
            // REORDER_TO_FRONT brings an existing filter screen forward instead of stacking a new
            // one on top.
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
            Animations.enterActivityVertically(this);
        } else if (id == R.id.activity_list_toggle_view) {
            if (AndroidAppInfo.isGoogleMapsAvailable(this)) {
                // Switches to the map view of the same request, carrying the polygon and the
                // loading state over with it. This list screen then finishes, so the two views
                // replace each other instead of stacking.
                Intent intent = new Intent(this, MapFragmentActivity.class);
                intent.putExtra("reqId", mRequestId);
                if (mPolygonShapeOptions != null && !mPolygonShapeOptions.isEmpty()) {
                    intent.putExtra("polygonShape", mPolygonShapeOptions);
                }

                if(mProgressDialog != null && mProgressDialog.isShowing())
                    intent.putExtra("isLoading", true);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                ListViewActivity.this.finish();
            }
        } else if (id == R.id.activity_list_save) {
            handleSaveButton();
        } else if (id == R.id.activity_list_sort) {
            // A tap while the popup is showing only clears the selection record. Otherwise the
            // popup opens only when the sort button is not grey, that is when there are results to
            // sort.
            if (mSortPopup != null && mSortPopup.isShowing()) {
                mCurrentlySelectedButton = null;
            } else {

                if(mSortButton.getCurrentTextColor()  != getResources().getColor(R.color.grey_56pct)){
                    showSortPopup();
                    mSortButton.setTextColor(getResources().getColor(R.color.teal_darker));
                    mCurrentlySelectedButton = mSortButton;
                }
               
            }
        } else if (id == R.id.sort_menu_nearby) {
            // Each sort row ticks its own position, runs a new search in that order and closes the
            // popup.
            checkSortMenu(NEARBY);
            handleSort(RentalsSearchServiceParams.SortType.DISTANCE);
            mSortPopup.dismiss();
        } else if (id == R.id.sort_menu_best_listings) {
            checkSortMenu(BEST_LISTINGS);
            handleSort(RentalsSearchServiceParams.SortType.BEST_LISTINGS);
            mSortPopup.dismiss();
        } else if (id == R.id.sort_menu_most_recent) {
            checkSortMenu(MOST_RECENT);
            handleSort(RentalsSearchServiceParams.SortType.NEWEST);
            mSortPopup.dismiss();
        } else if (id == R.id.sort_menu_price_high_to_low) {
            checkSortMenu(PRICE_HIGH_TO_LOW);
            handleSort(RentalsSearchServiceParams.SortType.PRICE_HIGH);
            mSortPopup.dismiss();
        } else if (id == R.id.sort_menu_price_low_to_high) {
            checkSortMenu(PRICE_LOW_TO_HIGH);
            handleSort(RentalsSearchServiceParams.SortType.PRICE_LOW);
            mSortPopup.dismiss();
        } else if (id == R.id.srp_start_a_search) {
            // "Start a search" from an empty menu panel first leaves menu mode, polygon mode and
            // any selected filter, so that location search begins from a plain search.
            GeneralAppPrefs.setMenuListingsMode(false);
            GeneralAppPrefs.setPolygonMode(false);
            GeneralAppPrefs.setCurrentlySelectedFilter(-1);
            openLocationSearchActivity();
        }
    }

    /**
     * Listing id that the delete path acts on. It is set by a footer save icon or by
     * saveListingClick just before confirmDelete reads it.
     */
    private Long mDeleteSavedListingId;
    /**
     * Dismisses and clears the confirm dialog before deleting, so that onDestroy does not find a
     * stale dialog reference.
     */
    DialogInterface.OnClickListener deleteConfirmedListener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
            if (mConfirmDeleteAlert != null && mConfirmDeleteAlert.isShowing()) {
                mConfirmDeleteAlert.dismiss();
                mConfirmDeleteAlert = null;
            }
            handleDeleteSelected();
        }
    };

    private void showConfirmDeleteDialog(int result) {
        // Builds the list of things the delete would lose from the flag mask. A mask of 7 gives
        // "notes, photos and ratings", and a mask of 6 gives "notes and ratings"; the order is
        // always notes, photos, ratings. The result replaces $items$ in the dialog text.
        ArrayList<String> s = new ArrayList<String>();
        String tag = "";
        if ((result & HAS_NOTES) != 0) {
            s.add("notes");
        }
        if ((result & HAS_PHOTOS) != 0) {
            s.add("photos");
        }
        if ((result & HAS_RATING) != 0) {
            s.add("ratings");
        }

        // A mask with no bits set leaves the tag empty. The callers in this class only show the
        // dialog when the mask is non-zero.
        switch (s.size()) {
            case 1:
                tag = s.get(0);
                break;
            case 2:
                tag = s.get(0) + " and " + s.get(1);
                break;
            case 3:
                tag = s.get(0) + ", " + s.get(1) + " and " + s.get(2);
                break;
        }

        mConfirmDeleteAlert = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT)
                .setTitle(R.string.confirm_delete)
                .setMessage(getString(R.string.confirm_delete_saved_items).replace("$items$", tag))
                .setNegativeButton(R.string.no, null)
                .setPositiveButton(R.string.yes, deleteConfirmedListener).show();
    }

    /**
     * Opens location search, bringing an existing instance to the front, with the vertical enter
     * animation.
     */
    private void openLocationSearchActivity() {
        Intent intent = new Intent(this, LocationSearchActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        Animations.enterActivityVertically(this);
    }

    /**
     * Deletes the listing stored in mDeleteSavedListingId, then refreshes the rows. For signed-in
     * users the server reply and its local update arrive later, through postDeleteSavedResource.
     */
    void handleDeleteSelected() {
        deleteSavedResource(mDeleteSavedListingId);
        refreshAdapter();
    }

    private int confirmDelete() {
        // Returns a flag mask of what the saved listing holds: a non-empty note adds HAS_NOTES,
        // any non-zero rating adds HAS_RATING, and one or more stored photos add HAS_PHOTOS. When
        // there is no saved record the result is HAS_NOTHING, which lets the caller delete without
        // asking.
        int status = HAS_NOTHING;
        List<SavedPhoto> photos;
        SavedResourcePrefs.SavedResource sr;
        sr = SavedData.getInstance().getSavedResource(mDeleteSavedListingId);
        if (sr != null) {
            if (sr.note != null && !sr.note.isEmpty()) {
                status |= HAS_NOTES;
            }
            if (sr.rating != 0) {
                status |= HAS_RATING;
            }
            photos = SavedData.getInstance().getSavedPhotoList(sr.listingId, sr.propertyId);
            if (photos != null && photos.size() > 0) {
                status |= HAS_PHOTOS;
            }
        }
        return status;
    }

    /**
     * The data-changed call is posted to the UI thread so that the method can be used from
     * background completion callbacks, such as photo upload or photo delete.
     */
    public void refreshAdapter() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdapter.notifyDataSetChanged();
            }
        });
        getListView().invalidate();
    }

    /**
     * Lets other code move the current request forward; smaller or equal ids are ignored, keeping
     * mRequestId monotonic.
     */
    public void updateRequestId(long id) {
        if(id > mRequestId)
            mRequestId = id;
    }
    
    /**
     * The sort button is the only button ever stored as selected, so its colour is reset to teal
     * here.
     */
    void resetCurrentlySelectedButton() {
        if (mCurrentlySelectedButton != null) {
            mCurrentlySelectedButton.setSelected(false);
            mCurrentlySelectedButton = null;
            mSortButton.setTextColor(getResources().getColor(R.color.teal)); 
        }
    }

    /**
     * Shows the tick only on the chosen row. This relies on the tick fields that the most recent
     * showSortPopup call looked up.
     */
    void checkSortMenu(int pos) {
        mSortMenuBestListingsTick.setVisibility((pos == BEST_LISTINGS) ? View.VISIBLE
                : View.INVISIBLE);
        mSortMenuNearbyTick.setVisibility((pos == NEARBY) ? View.VISIBLE
                : View.INVISIBLE);
        mSortMenuMostRecentTick.setVisibility((pos == MOST_RECENT) ? View.VISIBLE
                : View.INVISIBLE);
        mSortMenuPriceHighToLowTick
                .setVisibility((pos == PRICE_HIGH_TO_LOW) ? View.VISIBLE : View.INVISIBLE);
        mSortMenuPriceLowToHighTick
                .setVisibility((pos == PRICE_LOW_TO_HIGH) ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Prefills the name field from the result's city: "Nearby in <city>" for a point-radius
     * search, "Area in <city>" for a polygon search, and the bare city otherwise. The field is
     * left empty when no city is known.
     */
    void handleSaveButton() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_save_search);
        EditText ed = (EditText) dialog.findViewById(R.id.dialog_save_search_name);
        RentalsSearchServiceParams sq = SavedData.getMostRecentSearch();
        if (ed != null && mSearchResults != null && mSearchResults.geocode != null
                && mSearchResults.geocode.city != null) {
            if (sq != null) {
                if (sq.searchType == RentalsSearchServiceParams.ListingSearchType.POINTRADIUS) {
                    ed.setText("Nearby in " + mSearchResults.geocode.city);
                } else if (sq.searchType == RentalsSearchServiceParams.ListingSearchType.POLYGON) {
                    ed.setText("Area in " + mSearchResults.geocode.city);
                } else {
                    ed.setText(mSearchResults.geocode.city);
                }
            } else {
                ed.setText(mSearchResults.geocode.city);
            }
        }
        Button saveButton = (Button) dialog.findViewById(R.id.dialog_save_search_save_btn);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText editText = (EditText) dialog.findViewById(R.id.dialog_save_search_name);
                Editable nameEdit = editText.getText();
                // A null or empty name shows a missing-data alert and returns while the save
                // dialog stays open, so the user can type a name.
                if (nameEdit == null) {
                    new AlertDialog.Builder(ListViewActivity.this,
                            android.app.AlertDialog.THEME_HOLO_LIGHT)
                            .setTitle(R.string.missing_data)
                            .setMessage(R.string.missing_data_details)
                            .setNeutralButton(R.string.no, null).show();
                    return;
                }
                String name = nameEdit.toString();
                if (name.isEmpty()) {
                    new AlertDialog.Builder(ListViewActivity.this,
                            android.app.AlertDialog.THEME_HOLO_LIGHT)
                            .setTitle(R.string.missing_data)
                            .setMessage(R.string.missing_data_details)
                            .setNeutralButton(R.string.close, null).show();
                    return;
                }
                // The name dialog is closed and the progress dialog shown before saving. Every
                // branch of saveSearch closes the progress dialog again, directly or in its
                // response handler.
                dialog.dismiss();
                createProgressDialog("Saving ...");
                saveSearch(name);
            }
        });
        Button cancelButton = (Button) dialog.findViewById(R.id.dialog_save_search_cancel_btn);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * Saves the current search under the given name. Signed-in users save through the saved search
     * service, signed-out users save locally up to MAX_SAVED_SIGNED_OUT searches, and with no
     * results there is nothing to save, so only an alert is shown.
     */
    void saveSearch(String name) {

        // When the results have no interpolated params, iqp becomes "" and cqp stays null; with
        // interpolated params present, a missing client part becomes "".
        String iqp, cqp = null;
        SavedSearchService.ResponseHandler responseHandler;

        if (mSearchResults != null) {
            RentalsSearchServiceResponse.Geocode geocode = mSearchResults.geocode;

            if (mSearchResults.interpolatedQueryParams != null) {
                iqp = mSearchResults.interpolatedQueryParams.params;
                if (mSearchResults.interpolatedQueryParams.clientQueryParams != null) {
                    cqp = mSearchResults.interpolatedQueryParams.clientQueryParams;
                } else {
                    cqp = "";
                }
            } else {
                iqp = "";
            }

            if (Session.getUser().isSignedIn) {
                try {
                    // The service call is made between beginControl and endControl; the finally
                    // block ensures endControl runs even if the call throws.
                    RequestController.beginControl(getRequestController());
                    responseHandler = new SavedSearchService.ResponseHandler() {
                        @Override
                        public void onSuccess(SavedSearchServiceResponse response) {
                            if (!isFinishing()) {
                                closeProgressDialog();
                                // Every failure path shows an alert and keeps the activity open;
                                // all handler work is skipped once the activity is finishing.
                                if (response == null) {
                                    Logger.e(TAG, "No response from saved search service");
                                    new AlertDialog.Builder(ListViewActivity.this,
                                            AlertDialog.THEME_HOLO_LIGHT)
                                            .setTitle(R.string.save_search_error)
                                            .setMessage(R.string.save_search_error_details)
                                            .setNeutralButton(R.string.close, null).show();
                                } else if (response.meta != null && response.meta.errors != null
                                        && response.meta.errors.size() > 0) {
                                    Logger.serviceError(TAG, response.meta);
                                    ServiceResponseBase.Error err = response.meta.errors.get(0);
                                    // The server reports a duplicate either as error code
                                    // "QueryAlreadyExists" or as message "is already taken"; both
                                    // show the duplicate dialog, and any other error shows the
                                    // generic save error. Only the first error is examined.
                                    if (err != null && err.code != null
                                            && err.code.equalsIgnoreCase("QueryAlreadyExists")) {
                                        new AlertDialog.Builder(ListViewActivity.this,
                                                android.app.AlertDialog.THEME_HOLO_LIGHT)
                                                .setTitle(R.string.save_search_duplicate)
                                                .setMessage(R.string.save_search_duplicate_details)
                                                .setNeutralButton(R.string.close, null).show();
                                    } else if (err != null && err.message != null
                                            && err.message.equalsIgnoreCase("is already taken")) {
                                        new AlertDialog.Builder(ListViewActivity.this,
                                                android.app.AlertDialog.THEME_HOLO_LIGHT)
                                                .setTitle(R.string.save_search_duplicate)
                                                .setMessage(R.string.save_search_duplicate_details)
                                                .setNeutralButton(R.string.close, null).show();
                                    } else {
                                        new AlertDialog.Builder(ListViewActivity.this,
                                                AlertDialog.THEME_HOLO_LIGHT)
                                                .setTitle(R.string.save_search_error)
                                                .setMessage(R.string.save_search_error_details)
                                                .setNeutralButton(R.string.close, null).show();
                                    }
                                } else {
                                    // On success the returned saved search is added to the local
                                    // SavedData cache, so that menu counts include it without
                                    // another fetch.
                                    Tracker.getInstance().track(
                                            ListViewActivity.this,
                                            new TrackingEvent.ApptentiveEvent(
                                                    FeedbackWrapper.FeedbackTrackingEvent.SAVE_SEARCH));
                                    
                                    Toast.makeText(ListViewActivity.this, "Search Saved",
                                            Toast.LENGTH_SHORT).show();
                                    SavedData.getInstance().addSavedSearch(response.savedSearch);
                                }
                            }
                        }

                        @Override
                        public void onFailure(Throwable e, String response) {
                            if (!isFinishing()) {
                                closeProgressDialog();
                                new AlertDialog.Builder(ListViewActivity.this,
                                        AlertDialog.THEME_HOLO_LIGHT)
                                        .setTitle(R.string.save_search_error)
                                        .setMessage(R.string.save_search_error_details)
                                        .setNeutralButton(R.string.close, null).show();
                            }
                        }
                    };
                    SavedSearchService
                            .createSearch(RentalsServiceHelper.getMapiServiceParams(), this, name,
                                    iqp, geocode, cqp, responseHandler);

                } finally {
                    RequestController.endControl();
                }
            } else {

                // Signed-out saves are local and finish at once, so the progress dialog is closed
                // before any result dialog is shown.
                closeProgressDialog();
                if (SavedData.getInstance().getSavedSearchCountSignedOut() < SavedData.MAX_SAVED_SIGNED_OUT) {
                    // A false return from the local add is shown as a duplicate search.
                    if (!SavedData.addSavedSearchSignedOut(name, geocode, iqp, cqp)) {
                        new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT)
                                .setTitle(R.string.save_search_duplicate)
                                .setMessage(R.string.save_search_duplicate_details)
                                .setNeutralButton(R.string.close, null).show();
                    } else {
                        Toast.makeText(ListViewActivity.this, "Search Saved", Toast.LENGTH_SHORT).show();
                        Tracker.getInstance().track(
                                this,
                                new TrackingEvent.ApptentiveEvent(
                                        FeedbackWrapper.FeedbackTrackingEvent.SAVE_SEARCH));
                    }
                } else {
                    // At the signed-out limit the user is offered sign-in instead; the $count$
                    // placeholder is filled with the limit value.
                    new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT)
                            .setMessage(
                                    getString(R.string.save_search_error_not_signed_in).replace(
                                            "$count$", Integer.toString(SavedData.MAX_SAVED_SIGNED_OUT)))
                            .setNeutralButton(R.string.cancel, null)
                            .setPositiveButton(R.string.sign_in, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    Activity activity = ListViewActivity.this;
                                    Intent intent = new Intent(ListViewActivity.this, SignInActivity.class);
                                    startActivity(intent);
                                    Animations.enterActivityVertically(activity);
                                }
                            }).show();
                }
            }
        } else {
            // With no results there is no query to save, so the user gets the no-data alert.
            closeProgressDialog();
            new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT)
                    .setTitle(R.string.save_search_no_data)
                    .setMessage(R.string.save_search_no_data_details)
                    .setNeutralButton(R.string.close, null).show();
        }
    }

    /**
     * Reuses the existing dialog when there is one, otherwise creates it; it is cancelable, so the
     * user can dismiss it while a request is still running.
     */
    void createProgressDialog(String msg) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
        }
        mProgressDialog.setMessage(msg);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setCancelable(true);
        mProgressDialog.show();
    }
    /**
     * Nulling the field lets the next createProgressDialog build a fresh dialog. It also makes the
     * mProgressDialog check in onClick false once loading ends.
     */
    void closeProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }
    /**
     * Builds the popup at two thirds of the display width, for example 720 px on a 1080 px wide
     * screen, and centres it in the window. Each row's clicks are routed to onClick, and the row
     * for the stored sort mode is ticked.
     */
    public void showSortPopup() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        if (wm != null) {
            Display dis = wm.getDefaultDisplay();
            if (dis != null) {
                mSortPopup = new PopupWindow(inflater.inflate(R.layout.sort_menu, null, false),
                        dis.getWidth() * 2 / 3, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                mSortPopup.setBackgroundDrawable(new BitmapDrawable(getResources()));
                mSortPopup.setOutsideTouchable(false);
                // Any touch on the popup puts the sort button back to teal. Returning false lets
                // the popup handle the touch as usual.
                mSortPopup.setTouchInterceptor(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        mSortButton.setTextColor(getResources().getColor(R.color.teal));
                        return false;
                    }
                });
                View popupView = mSortPopup.getContentView();
                if (mSortButton != null) {
                    mSortPopup.showAtLocation(mSortButton, Gravity.CENTER, 0, 0);

                    mSortMenuBestListings = (RelativeLayout) popupView
                            .findViewById(R.id.sort_menu_best_listings);
                    mSortMenuNearby = (RelativeLayout) popupView.findViewById(R.id.sort_menu_nearby);
                    mSortMenuMostRecent = (RelativeLayout) popupView
                            .findViewById(R.id.sort_menu_most_recent);
                    mSortMenuPriceHighToLow = (RelativeLayout) popupView
                            .findViewById(R.id.sort_menu_price_high_to_low);
                    mSortMenuPriceLowToHigh = (RelativeLayout) popupView
                            .findViewById(R.id.sort_menu_price_low_to_high);
                    mSortMenuBestListingsTick = (ImageView) popupView
                            .findViewById(R.id.sort_menu_best_listings_tick);
                    mSortMenuNearbyTick = (ImageView) popupView
                            .findViewById(R.id.sort_menu_nearby_tick);
                    mSortMenuMostRecentTick = (ImageView) popupView
                            .findViewById(R.id.sort_menu_most_recent_tick);
                    mSortMenuPriceHighToLowTick = (ImageView) popupView
                            .findViewById(R.id.sort_menu_price_high_to_low_tick);
                    mSortMenuPriceLowToHighTick = (ImageView) popupView
                            .findViewById(R.id.sort_menu_price_low_to_high_tick);
                    mSortMenuBestListings.setOnClickListener(this);
                    mSortMenuNearby.setOnClickListener(this);
                    mSortMenuMostRecent.setOnClickListener(this);
                    mSortMenuPriceHighToLow.setOnClickListener(this);
                    mSortMenuPriceLowToHigh.setOnClickListener(this);

                    // Ticks the row whose constant equals the ordinal of the stored sort mode; no
                    // row is ticked when the ordinal is outside 0 to 4.
                    int sortMode = GeneralAppPrefs.getSortMode().ordinal();
                    switch (sortMode) {
                        case BEST_LISTINGS:
                            mSortMenuBestListingsTick.setVisibility(View.VISIBLE);
                            break;
                        case NEARBY:
                            mSortMenuNearbyTick.setVisibility(View.VISIBLE);

                            break;
                        case MOST_RECENT:
                            mSortMenuMostRecentTick.setVisibility(View.VISIBLE);

                            break;
                        case PRICE_HIGH_TO_LOW:
                            mSortMenuPriceHighToLowTick.setVisibility(View.VISIBLE);
                            break;
                        case PRICE_LOW_TO_HIGH:
                            mSortMenuPriceLowToHighTick.setVisibility(View.VISIBLE);
                            break;
                    }
                }
            }
        }
    }

    @Override
    public void emptySearchResult() {
        if (GeneralAppPrefs.getMenuListingsMode()) {
            if (GeneralAppPrefs.getSavedMenuListingsMode() == 0) {
                if (GeneralAppPrefs.isSavedMenuResultEmpty()) {
                    findViewById(R.id.activity_list_no_contacts_no_listings_items).setVisibility(
                            View.VISIBLE);
                    findViewById(R.id.srp_no_contacted_items).setVisibility(View.GONE);
                    findViewById(R.id.srp_no_saved_items).setVisibility(View.VISIBLE);
                    mToggleViewButton.setVisibility(View.GONE);
                } else {
                    List<Long> savedList = SavedData.getInstance().getSavedListings();
                    if (savedList != null && savedList.size() > 0) {
                        mEmptyListView.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            mEmptyListView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns 0 when the listing, its community or the community id is missing; the value is only
     * used in tracking events.
     */
    private int getCommunityId(RentalsSearchServiceResponse.Listing listing) {
        if ((null != listing) && (null != listing.community) && (null != listing.community.id)) {
            return listing.community.id.intValue();
        } else {
            return 0;
        }
    }

    /**
     * Steps the swiped row's photo one place forward (right to left) or back, and stops at either
     * end without wrapping. The new photo loads into photo_extra; once it is ready the two image
     * views are animated, and a forward swipe also prefetches the next photo into photo_cached.
     */
    void handleFling(final boolean rightToLeft, MotionEvent e) {
        ListView lv = getListView();
        if (lv != null) {
            // Converts an adapter position into a child index. For example, with first visible
            // position 10 and no headers, a swipe on position 12 uses child 2, and this mapping
            // only finds rows that are currently visible.
            int firstPosition = lv.getFirstVisiblePosition() - lv.getHeaderViewsCount();
            int pos = lv.pointToPosition((int) e.getX(), (int) e.getY());
            if (pos >= 0) {
                // Swipes on footer rows, or past the end of the listings, are ignored.
                if (mSearchResults != null && (null == mSearchResults.availableListings
                        || pos < mSearchResults.availableListings.size())) {
                    RentalsSearchServiceResponse.Listing listing = null;
                    if (mSearchResults != null && mSearchResults.availableListings != null)
                        listing = mSearchResults.availableListings.get(pos);
                    if (listing != null) {
                        int relativePos = pos - firstPosition;
                        View childView = lv.getChildAt(relativePos);
                        if (null != childView) {
                            // The row holder is stored in a field, not a local variable. The image
                            // listener below and horizontalScrollInAnimationListener read the
                            // field when they run, so they act on whichever holder the latest
                            // swipe stored.
                            holder = (ListViewHolder) childView.getTag();
                            if (holder != null && holder.photoUrls != null
                                    && !holder.photoUrls.isEmpty()) {
                                String listingPhoto = holder.photoUrls.get(0);
                                String newImage;
                                if (listingPhoto != null) {
                                    // With photoIndex 2 of 3 photos, 2 + 1 < 3 is false, so the
                                    // swipe returns and does nothing; photoIndex 1 would move to
                                    // 2. A backward swipe on photoIndex 0 also returns.
                                    if (rightToLeft) {
                                        if (holder.photoIndex + 1 < holder.photoUrls.size()) {
                                            holder.photoIndex++;
                                            newImage = holder.photoUrls.get(holder.photoIndex);
                                            Tracker.getInstance().track(
                                                    this,
                                                    new TrackingEvent.SelectPhotoSwipeRightSrp(listing.listingId,
                                                            isShowcaseListing(listing), getCommunityId(listing)));

                                        } else
                                            return;
                                    } else {
                                        if (holder.photoIndex - 1 >= 0) {
                                            holder.photoIndex--;
                                            newImage = holder.photoUrls.get(holder.photoIndex);
                                            Tracker.getInstance().track(this,
                                                    new TrackingEvent.SelectPhotoSwipeLeftSrp(listing.listingId,
                                                            isShowcaseListing(listing), getCommunityId(listing)));

                                        } else
                                            return;
                                    }
                                    // The medium-size url is used, and it is recorded in
                                    // mCurrentUrl.
                                    String imgUrl = ImageSizeUrl.makeMediumUrl(newImage);
                                    mCurrentUrl = imgUrl;
                                    ViewHideRequestListener listener;
                                    // The extra view and the spinner are made visible before the
                                    // load starts; the listener hides the spinner on success or
                                    // failure.
                                    holder.photo_extra.setVisibility(View.VISIBLE);
                                    holder.loadingProgressbar.setVisibility(View.VISIBLE);
                                    // The slide animation starts only once the new image is ready,
                                    // so the user never sees an empty frame sliding in. Returning
                                    // false lets the image library set the image on the view as
                                    // usual.
                                    listener = new ViewHideRequestListener(holder.loadingProgressbar) {

                                        @Override
                                        public boolean onResourceReady(GlideDrawable resource,
                                                String model, Target<GlideDrawable> target,
                                                boolean isFromMemoryCache, boolean isFirstResource) {
                                            holder.loadingProgressbar.setVisibility(View.GONE);
                                            if (rightToLeft) {

                                                Animation animationPushLeftOut = AnimationUtils
                                                        .loadAnimation(ListViewActivity.this,
                                                                R.anim.push_left_out);
                                                holder.photo_extra.startAnimation(animationPushLeftOut);
                                                Animation animationPushRightIn = AnimationUtils
                                                        .loadAnimation(ListViewActivity.this,
                                                                R.anim.push_right_in);
                                                holder.photo_cached.startAnimation(animationPushRightIn);

                                                animationPushRightIn
                                                        .setAnimationListener(horizontalScrollInAnimationListener);
                                            } else {
                                                Animation animationPushRightOut = AnimationUtils
                                                        .loadAnimation(ListViewActivity.this,
                                                                R.anim.push_right_out);
                                                holder.photo_extra.startAnimation(animationPushRightOut);
                                                Animation animationPushLeftIn = AnimationUtils
                                                        .loadAnimation(ListViewActivity.this,
                                                                R.anim.push_left_in);
                                                animationPushLeftIn
                                                        .setAnimationListener(horizontalScrollInAnimationListener);
                                                holder.photo_cached.startAnimation(animationPushLeftIn);
                                            }
                                            return false;
                                        }

                                        @Override
                                        public boolean onException(Exception e, String model,
                                                Target<GlideDrawable> target, boolean isFirstResource) {
                                            holder.loadingProgressbar.setVisibility(View.GONE);
                                            return false;
                                        }
                                    };
                                    // Loads into photo_extra with a placeholder image and centre
                                    // crop; the zero width and height are passed through as given.
                                    ImageLoader.loadImage(this, imgUrl,
                                            0,
                                            0,
                                            R.drawable.img_nophoto,
                                            listener, holder.photo_extra,
                                            ImageView.ScaleType.CENTER_CROP,
                                            false);
                                    // Only forward swipes prefetch, and only when a next photo
                                    // exists. There is no listener, so failures here are not
                                    // reported.
                                    if (rightToLeft && holder.photoIndex + 1 < holder.photoUrls.size()) {
                                        ImageLoader.loadImage(this, ImageSizeUrl
                                                .makeMediumUrl(holder.photoUrls.get(holder.photoIndex + 1)),
                                                0,
                                                0,
                                                R.drawable.img_nophoto,
                                                null, holder.photo_cached,
                                                ImageView.ScaleType.CENTER_CROP,
                                                false);
                                    }

                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Any exception while reading the flag, for example a null listing or null display flags,
     * yields false.
     */
    private static boolean isShowcaseListing(RentalsSearchServiceResponse.Listing l) {
        boolean result = false;
        try {
            result = l.clientDisplayFlags.isShowcase;
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Url of the last photo requested by a swipe.
     */
    String mCurrentUrl;
    /**
     * Row holder of the most recently swiped row; the image and animation callbacks use it.
     */
    private ListViewHolder holder;
    /**
     * Position of the row whose save icon was last tapped; setSaved uses it to update that row's
     * icon.
     */
    protected int mSelectedListingPosition;
    /**
     * Saved record looked up by getSaved; setSaved updates its saved flag, creating an empty
     * record when none was found.
     */
    private SavedResourcePrefs.SavedResource mSavedResource;

    /**
     * When the incoming slide ends, the row's base photo view is hidden, leaving the animated
     * views on top.
     */
    public Animation.AnimationListener horizontalScrollInAnimationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationEnd(Animation arg0) {
            holder.photo.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationRepeat(Animation arg0) {
        }

        @Override
        public void onAnimationStart(Animation arg0) {
        }
    };

    /**
     * Touch listener that forwards list touches to the gesture detector; it is created in
     * onCreate.
     */
    View.OnTouchListener gestureListener;

    /**
     * Turns taps on list rows into detail screen launches, and horizontal flings into photo
     * swipes.
     */
    public class ListGestureDetector extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Any tap also clears the sort button state. A tap on a listing row opens its detail
            // screen; taps on footers or empty space do nothing beyond that, and the tap still
            // counts as handled whenever the list exists.
            boolean result = true;
            ListView lv = getListView();
            if (lv == null) {
                result = false;
            } else {

                int pos = lv.pointToPosition((int) e.getX(), (int) e.getY());
                resetCurrentlySelectedButton();
                if (mSearchResults != null && mSearchResults.availableListings != null && pos >= 0
                        && pos < mSearchResults.availableListings.size()) {
                    RentalsSearchServiceResponse.Listing listing = mSearchResults.availableListings.get(pos);
                    if (listing != null) {
                        launchLdpPage(listing.mapiId.propertyId, listing.mapiId.listingId, listing.mapiId.propertyStatus);
                    }
                }
            }
            return result;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // A fling counts only when vertical drift stays within the off-path limit and the
            // horizontal travel and speed both pass their limits. At 160 dpi, a 100 px leftward
            // fling at 300 px/s with 50 px drift is a right-to-left swipe. The row is found from
            // the start event.
            boolean result = false;
            if (e1 != null && e2 != null) {
                if (Math.abs(e1.getY() - e2.getY()) > REL_SWIPE_MAX_OFF_PATH) {
                    return false;
                } else if (e1.getX() - e2.getX() > REL_SWIPE_MIN_DISTANCE
                        && Math.abs(velocityX) > REL_SWIPE_THRESHOLD_VELOCITY) {
                    handleFling(true, e1);
                    result = true;
                } else if (e2.getX() - e1.getX() > REL_SWIPE_MIN_DISTANCE
                        && Math.abs(velocityX) > REL_SWIPE_THRESHOLD_VELOCITY) {
                    handleFling(false, e1);
                    result = true;
                }
            }
            return result;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Unsaves a listing. For signed-in users the record is marked unsaved, its null texts become
     * "", its local photos are deleted and the update is sent with rating 0, and the local change
     * waits for the server reply. Signed-out users get the local change at once.
     */
    public void deleteSavedResource(Long savedListingId) {

        List<SavedPhoto> photos;
        final SavedResourcePrefs.SavedResource sr;
        SavedResourceService.ResponseHandler responseHandler;

        sr = SavedData.getInstance().getSavedResource(savedListingId);
        if (sr != null) {
            if (Session.getUser().isSignedIn) {
                try {
                    RequestController.beginControl(getRequestController());
                    // The record is changed in place before the request is sent; onFailure only
                    // shows an error.
                    sr.saved = false;
                    if (sr.description == null) {
                        sr.description = "";
                    }
                    if (sr.note == null) {
                        sr.note = "";
                    }

                    // delete the photos locally
                    photos = SavedData.getInstance().getSavedPhotoList(sr.listingId, sr.propertyId);
                    // Photos are deleted locally before the server call, so they are gone even
                    // when the server later reports an error.
                    if (photos != null && photos.size() > 0) {
                        SavedData.getInstance().deleteSavedPhotos(this, sr.listingId, sr.propertyId,
                                null);
                    }

                    responseHandler = new SavedResourceService.ResponseHandler() {
                        @Override
                        public void onSuccess(SavedResourceServiceResponse response) {
                            if (!isFinishing()) {
                                // Only a reply without errors updates local storage and reloads
                                // the list; an error reply shows the unsave error and is logged.
                                if (!response.hasErrors()) {
                                    postDeleteSavedResource(sr);
                                } else {
                                    new AlertDialog.Builder(ListViewActivity.this, android.app.AlertDialog.THEME_HOLO_LIGHT)
                                            .setTitle(R.string.unsave_listing_error)
                                            .setMessage(R.string.unsave_listing_error_details)
                                            .setNeutralButton(R.string.close, null).show();
                                    Logger.serviceError(TAG, response.meta);
                                }
                            }
                        }

                        @Override
                        public void onFailure(Throwable e, String response) {
                            Logger.e(TAG, response);
                            new AlertDialog.Builder(ListViewActivity.this, android.app.AlertDialog.THEME_HOLO_LIGHT)
                                    .setTitle(R.string.unsave_listing_error)
                                    .setMessage(R.string.unsave_listing_error_details)
                                    .setNeutralButton(R.string.close, null).show();
                        }
                    };

                    // A rating of 0 is sent with the unsave, so the record's rating is not kept on
                    // the server.
                    SavedResourceService
                            .createOrUpdate(RentalsServiceHelper.getMapiServiceParams(), this,
                                    sr.description, sr.note, sr.saved, sr.contacted, sr.listingId,
                                    sr.propertyId, (int) 0, responseHandler);
                } finally {
                    RequestController.endControl();

                }
            } else {
                postDeleteSavedResource(sr);
            }
        }
    }

    /**
     * A record whose contacted flag is explicitly false is removed from local storage. A record
     * whose flag is null or true is kept with saved = false, so the contacted history remains. The
     * saved list is then refreshed.
     */
    void postDeleteSavedResource(SavedResourcePrefs.SavedResource sr) {
        if (sr.contacted != null && sr.contacted == false) {
            SavedData.getInstance().removeSavedResourceLocally(sr);
        } else {
            sr.saved = false;
            SavedData.getInstance().addSavedResourceLocally(sr);
        }
        refreshSavedResourcesInList();
    }

    
    /**
     * Reloads saved data from local storage and updates the "saved result empty" flag. Unless the
     * saved menu is showing with nothing in it, or with an empty result list, it starts a new
     * search for the saved listing ids, whose result replaces the current one.
     */
    void refreshSavedResourcesInList() {
        SavedData.getInstance().pullFromLocalStorage();
        int numSavedListings = SavedData.getInstance().getSavedListings().size();
        RentalsSearchServiceParams sq = new RentalsSearchServiceParams();
        sq.searchType = RentalsSearchServiceParams.ListingSearchType.LIST_OF_LISTINGS;
        // The limit sent is 50: the 100 set here is overwritten before the request is made.
        sq.limit = 100;
        sq.offset = 0;
        sq.listingIDs = SavedData.getInstance().getSavedListings();
        // The flag written here drives the empty panels in handleMenuListingsMode,
        // emptySearchResult and onSearchFailed.
        if (numSavedListings > 0) {
            GeneralAppPrefs.setSavedMenuResultEmpty(false);
        } else {
            GeneralAppPrefs.setSavedMenuResultEmpty(true);
        }

        // In saved-listings mode, nothing saved or an empty result list ends the refresh without a
        // search and hides the map toggle.
        if (GeneralAppPrefs.getMenuListingsMode()
                && GeneralAppPrefs.getSavedMenuListingsMode() == 0) {
            if (GeneralAppPrefs.isSavedMenuResultEmpty()) {
                mToggleViewButton.setVisibility(View.GONE);
                return;
            } else if (mSearchResults != null && mSearchResults.availableListings != null
                    && mSearchResults.availableListings.size() == 0) {
                mToggleViewButton.setVisibility(View.GONE);
                return;
            }
        }
        // Paging is off in menu modes, so saved listings after the first 50 ids returned are not
        // fetched here.
        sq.limit = 50;
        mRequestId = SearchData.getListings(sq, false, false, -1, false);
    }

    // Adds footer items for listings in the current menu list that were not
    // returned by the search
    void checkNShowExpiredListings() {
        // Menu mode 0 uses saved ids, 1 contacted ids and 2 recently viewed ids; any other mode
        // leaves the list null, and nothing changes.
        List<Long> savedList = null;
        TextView tv;
        int i, availableSize = 0;
        boolean found;

        if (GeneralAppPrefs.getSavedMenuListingsMode() == 0) {
            savedList = SavedData.getInstance().getSavedListings();
        } else if (GeneralAppPrefs.getSavedMenuListingsMode() == 2) {
            savedList = SavedData.getInstance().getRecentlyViewedListingIds();
        } else if (GeneralAppPrefs.getSavedMenuListingsMode() == 1) {
            savedList = SavedData.getInstance().getContactedListings();
        }
        if (mSearchResults != null && mSearchResults.availableListings != null) {
            availableSize = mSearchResults.availableListings.size();
        }
        if (savedList != null) {
            if (GeneralAppPrefs.getMenuListingsMode()) {
                // For example, 5 saved ids and 3 returned listings give diff 2, so the loop stops
                // after the second id not found in the results. When the results hold as many
                // listings as there are ids, or more, all footers are removed instead.
                int diff = savedList.size() - availableSize;
                if (diff <= 0) {
                    removeAllFooterViewItems();
                    return;
                }
                boolean addFooterTitle = true;
                removeAllFooterViewItems();
                // Footers are rebuilt from scratch each time, so calling this method again does
                // not stack duplicate rows.
                for (i = 0; diff > 0 && i <= savedList.size() - 1; i++) {
                    Long savedListingId = savedList.get(i);
                    if (savedListingId == null)
                        continue;
                    found = false;
                    // Listings are matched by listing id; a null listing in the results is
                    // skipped.
                    if (availableSize > 0) {
                        for (RentalsSearchServiceResponse.Listing availableListing : mSearchResults.availableListings) {
                            if (availableListing != null
                                    && savedListingId.longValue() == availableListing.listingId.longValue()) {
                                found = true;
                                break;
                            }
                        }
                    }
                    if (!found) {
                        diff--;

                        String address = "NA";
                        if ((GeneralAppPrefs.getSavedMenuListingsMode() == 0)
                                || (GeneralAppPrefs.getSavedMenuListingsMode() == 1)) {
                            SavedResourcePrefs.SavedResource sr = SavedData
                                    .getInstance().getSavedResource(savedListingId);
                            // A missing record or description stops the loop, so no footers are
                            // added for the remaining ids.
                            if (sr == null || sr.description == null) { // shouldn't be null, but just to be sure
                                break;
                            }
                            if (!sr.description.isEmpty()) {
                                address = sr.description;
                            }  
                            
                        } else if (GeneralAppPrefs.getSavedMenuListingsMode() == 2) {
                            
                            String temp = SavedData.getInstance().getRecentlyViewedListing(savedListingId);
                            if (temp == null) { // shouldn't be null, but just to be sure
                                break;
                            }
                            if (!temp.isEmpty())
                                address = temp;
                        }
                        
                        // The row shows the stored description or recent address, or "NA" when the
                        // text is empty.
                        View footerItemView = getLayoutInflater().inflate(
                                R.layout.list_footer_item, null);
                        tv = (TextView) footerItemView.findViewById(R.id.list_footer_expired_item);
                        if (tv != null) {
                            tv.setText(address);

                            if (GeneralAppPrefs.getSavedMenuListingsMode() == 0) {
                                ImageView saveIcon = (ImageView) footerItemView
                                        .findViewById(R.id.save_icon);
                                saveIcon.setVisibility(View.VISIBLE);
                                saveIcon.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The icon's direct parent must be the inflated footer
                                        // row, since that row is the key stored in
                                        // mFooterViewItems. The same confirm-or-delete path as the
                                        // list rows follows.
                                        mDeleteSavedListingId = mFooterViewItems.get(v.getParent());
                                        int res = confirmDelete();

                                        if (res == HAS_NOTHING) {
                                            handleDeleteSelected();
                                        } else {
                                            showConfirmDeleteDialog(res);
                                        }
                                    }
                                });
                            }
                            // The footer title is attached only just before the first footer row,
                            // so it never shows without rows under it.
                            if (addFooterTitle) {
                                getListView().addFooterView(mFooterView);
                                mFooterView.setVisibility(View.VISIBLE);
                                addFooterTitle = false;
                            }
                            getListView().addFooterView(footerItemView);
                            footerItemView.setVisibility(View.VISIBLE);
                            // Each row is recorded so that the save icon can find its id and
                            // removeAllFooterViewItems can detach it.
                            mFooterViewItems.put(footerItemView, savedListingId);
                        } else {
                            break;
                        }

                    }
                }
            } else {
                removeAllFooterViewItems();
            }
        }
    }

    /**
     * Detaches the footer title and every footer row, then forgets them.
     */
    void removeAllFooterViewItems() {
        getListView().removeFooterView(mFooterView);
        for (Map.Entry<View, Long> footerViewItem : mFooterViewItems.entrySet()) {
            getListView().removeFooterView(footerViewItem.getKey());
        }
        mFooterViewItems.clear();
    }

    /**
     * Progress dialog for search requests
     */
    public ProgressDialog mProgressDialog;

    // SearchData.OnSearchResultsListener methods

    @Override
    public void onSearchFailed(long requestId, String errorCode) {
        // Handles a failed search. Stale ids are ignored. A failed page load only ends the loading
        // state, while a failed full search clears the list and header and shows either the
        // matching empty menu panel or a "search failed" alert.
        launchLocationActivity = false;
        if (requestId >= mRequestId) {
            mRequestId = requestId;
            if (!isFinishing()) {
                // A failed page keeps the listings already shown, so only the loading state is
                // cleared.
                if (mLoadingMore) {
                    mLoadingMore = false;
                    closeProgressDialog();
                } else {
                    // The adapter is cleared before mSearchResults is nulled, so the header text
                    // below is built from null results and comes out empty.
                    updateSearchResults(null);
                    getListView().invalidate();
                    closeProgressDialog();
                    mSearchResults = null;
                    if (mSearchResults != null && mLocationTextView != null) {
                        String loc = LocationSearchActivity.prePopulateLocationData();
                        mLocationTextView.setText(loc);
                    }

                    if (mSearchCriteriaTextView != null) {
                        mSearchCriteriaTextView.setText(formatSearchCriteriaText());
                    }
                    // Grey marks the sort button as disabled, since there is nothing to sort.
                    mSortButton.setTextColor(getResources().getColor(R.color.grey_56pct));
                    // In saved or contacted menu mode with an empty result, the empty panel is
                    // shown instead of an error, because an empty menu list is not a failure.
                    if (GeneralAppPrefs.getMenuListingsMode()
                            && GeneralAppPrefs.getSavedMenuListingsMode() == 0
                            && GeneralAppPrefs.isSavedMenuResultEmpty()) {
                        findViewById(R.id.activity_list_no_contacts_no_listings_items)
                                .setVisibility(View.VISIBLE);
                        findViewById(R.id.srp_no_contacted_items).setVisibility(View.GONE);
                        findViewById(R.id.srp_no_saved_items).setVisibility(View.VISIBLE);
                    } else if (GeneralAppPrefs.getMenuListingsMode()
                            && GeneralAppPrefs.getSavedMenuListingsMode() == 1
                            && GeneralAppPrefs.isSavedMenuResultEmpty()) {
                        findViewById(R.id.activity_list_no_contacts_no_listings_items)
                                .setVisibility(View.VISIBLE);
                        findViewById(R.id.srp_no_saved_items).setVisibility(View.GONE);
                        findViewById(R.id.srp_no_contacted_items).setVisibility(View.VISIBLE);
                    }

                    else {
                        new AlertDialog.Builder(this, android.app.AlertDialog.THEME_HOLO_LIGHT)
                                .setTitle(R.string.search_failed)
                                .setMessage(R.string.search_failed_details)
                                .setNeutralButton(R.string.search_close, null).show();
                    }
                }
            }
        }
    }

    @Override
    public void onSearchSuccess(long requestId, SearchData.SearchResults results) {
        // Applies results for the current or a newer request: the adapter gets them first, then
        // mSearchResults, the footers, the header text and the sort button colour follow.
        if (requestId >= mRequestId) {
            mRequestId = requestId;
            if (!isFinishing()) {
                updateSearchResults(results);
                getListView().invalidate();
                closeProgressDialog();
                // A fresh search scrolls back to the top; a page load keeps the user's position.
                if (!mLoadingMore && getListView().getChildCount() > 0) {
                    getListView().smoothScrollToPosition(0);
                }
                mLoadingMore = false;
                // The field is set only after the adapter update, and the footer and header code
                // below it reads the new value.
                mSearchResults = results;
                checkNShowExpiredListings();
                if (mSearchResults != null && mLocationTextView != null) {
                    String loc = LocationSearchActivity.prePopulateLocationData();
                    mLocationTextView.setText(loc);
                }

                if (mSearchCriteriaTextView != null) {
                    mSearchCriteriaTextView.setText(formatSearchCriteriaText());
                }
                if (mSearchResults != null && mSearchResults.returnedCount > 0) {
                    mSortButton.setTextColor(getResources().getColor(R.color.teal));
                } else {
                    mSortButton.setTextColor(getResources().getColor(R.color.grey_56pct));
                }
                // A "newSearch" launch opens location search once, after its first successful
                // result.
                if (launchLocationActivity) {
                    launchLocationActivity = false;
                    openLocationSearchActivity();
                }
            }
        }
    }

    // ////
    // methods to implement sort and refresh
    void handleSort(RentalsSearchServiceParams.SortType sortType) {
        // Stores the sort mode, then runs the current query, or an empty one when there are no
        // results, again from offset 0 with 50 rows in the new order.
        GeneralAppPrefs.setSortMode(sortType.ordinal());
        RentalsSearchServiceParams sq;
        if (mSearchResults == null) {
            sq = new RentalsSearchServiceParams();
        } else {
            sq = mSearchResults.searchQuery;
        }
        if (sq != null) {
            sq.sortType = sortType;
            SearchData.setOnSearchResultsListener(this);
            createProgressDialog("Sorting...");
            // we might have been adding listings while in endless scroll mode,
            // but for sort we just do another full search with 50 listings
            sq.limit = 50;
            sq.offset = 0;
            // Menu modes pass false as the second argument where regular searches pass true; the
            // other arguments match.
            if (GeneralAppPrefs.getMenuListingsMode()) {
                mRequestId = SearchData.getListings(sq, false, false, -1, false);
            } else {
                mRequestId = SearchData.getListings(sq, true, false, -1, false);
            }
        }
    }

    // /////
    // ListViews OnScrollListener methods

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
    }

    /**
     * When scrolling stops near the end, the next page of up to 50 rows is requested, up to 200
     * rows in total. Menu modes, missing results and a page already loading skip this step.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                // check if we've reached the point to kick off a new search for
                // more listings
                int lastVisiblePosition = view.getLastVisiblePosition();
                int count = view.getCount();
                // For example, with 52 rows counted, a last visible position of 50 passes this
                // test, since 50 >= 52 - 2.
                if (lastVisiblePosition >= count - LOAD_MORE_THRESHOLD) {
                    if (mLoadingMore || GeneralAppPrefs.getMenuListingsMode() || mSearchResults == null) {
                        break;
                    }

                    RentalsSearchServiceParams sq = mSearchResults.searchQuery;
                    if (sq != null) {
                        // if for some reason we don't have a limit value,
                        // then use our default
                        if (sq.limit == 0) {
                            // A query that arrives without a limit is given the default page size
                            // of 50.
                            sq.limit = 50;
                        }
                        // Calculate next offset and correct the limit if
                        // required. Here, we have 2 conditions.
                        // 1 - After applying filter this might have changed
                        // the no of returned listings
                        // as compared to what was requested. Need to reduce
                        // limit to that.
                        // 2- We should not exceed the limit of 200.
                        int currentTotal = (sq.offset + sq.limit);
                        // sq is the same object as mSearchResults.searchQuery, so the offset set
                        // here is also the one used below. For example, offset 50 and limit 50
                        // with 80 rows returned give currentTotal 80 and offset 30, and the next
                        // page then starts at 30 + 50 = 80.
                        if (currentTotal != mSearchResults.returnedCount) {
                            currentTotal = mSearchResults.returnedCount;
                            mSearchResults.searchQuery.offset = mSearchResults.returnedCount
                                    - 50;
                        }
                        // Paging stops once every match is loaded or 200 rows are reached; for
                        // example, 150 matches with 150 rows loaded stop here.
                        if (mSearchResults.matchingCount <= currentTotal
                                || currentTotal >= 200) {
                            break;
                        }
                        // From offset 100 and limit 50, the next offset is 150 and 200 - 150 = 50
                        // rows remain, so the limit is 50. From offset 0 the remainder is 200 and
                        // is capped at 50, and a negative remainder also becomes 50.
                        sq.offset = sq.offset + sq.limit;
                        int limit = 200 - sq.offset;
                        if (limit > 50 || limit < 0) {
                            limit = 50;
                        }
                        sq.limit = limit;
                        SearchData.setOnSearchResultsListener(this);
                        createProgressDialog("Loading More...");
                        mLoadingMore = true;
                        // Passing the current id with the load-more flag marks this request as a
                        // page for the existing results; the new id replaces mRequestId.
                        mRequestId = SearchData.getListings(sq, false, true, mRequestId,
                                false);
                    }
                }
                // Runs on every idle scroll state, whether or not a page was requested.
                System.gc();
                break;
        }
    }

    // /////
    // SavedData.OnPhotoUploadListener

    @Override
    public void onPhotoUploadComplete() {
        // Photo upload completion may come from a background thread; refreshAdapter posts the
        // update to the UI thread.
        refreshAdapter();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // Popups and dialogs are dismissed so that they do not outlive the activity's window.
        super.onDestroy();

        if (mSortPopup != null && mSortPopup.isShowing()) {
            mSortPopup.dismiss();
            mSortPopup = null;
        }
        if (mConfirmDeleteAlert != null && mConfirmDeleteAlert.isShowing()) {
            mConfirmDeleteAlert.dismiss();
            mConfirmDeleteAlert = null;
        }
        closeProgressDialog();
    }
    
    @Override
    public void saveIconStateChange(int position) {
        // The adapter reports a save-icon tap, and the listing's saved state is flipped. getSaved
        // also caches the saved record that setSaved later updates.
        boolean saved = getSaved(position);
        saveListingClick(!saved, position);
    }
    
    boolean getSaved(int position) {
        // Returns the stored saved flag for the listing at the position, and false when there is
        // no record or no flag. As a side effect it stores the record in mSavedResource. The
        // position must be within the listing list.
        boolean result = false;
        RentalsSearchServiceResponse.Listing listing = null;
        if(mSearchResults != null && mSearchResults.availableListings != null &&mSearchResults.availableListings.size()>0){
            listing = mSearchResults.availableListings.get(position);
        }
        
        if (listing != null) {
            mSavedResource = SavedData.getInstance()
                    .getSavedResource(listing.listingId);
            if (mSavedResource != null && mSavedResource.saved != null) {
                result = mSavedResource.saved;
            }
        }
        return result;
    }
    
    protected void saveListingClick(final boolean setSaved, int position) {
        AlertDialog.Builder builder;
        // Stores the position and listing for the later steps. Signed-out users at the save limit
        // are offered sign-in. In saved-listings menu mode a tap unsaves through the delete path.
        // Otherwise saving goes straight through, while unsaving a listing that has photos, a note
        // or a rating asks first.
        mSelectedListingPosition = position;
        boolean hasNotes = false;
        if(mSearchResults != null && mSearchResults.availableListings != null &&mSearchResults.availableListings.size()>0){
            mSelectedListing = mSearchResults.availableListings.get(mSelectedListingPosition);
        }
        if (!Session.getUser().isSignedIn && setSaved
                && SavedData.getInstance().getSignedOutSavedListingCount() >= SavedData.MAX_SAVED_SIGNED_OUT) {

            // save error - not signed in
            new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT)
                    .setMessage(
                            getString(R.string.ldp_error_save_listing_not_signed_in).replace(
                                    "$count$", Integer.toString(SavedData.MAX_SAVED_SIGNED_OUT)))
                    .setNeutralButton(R.string.cancel, null)
                    .setPositiveButton(R.string.sign_in, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(ListViewActivity.this, SignInActivity.class);
                            intent.putExtra("setSaved", setSaved);
                            intent.putExtra("note", "");
                            // Request code 21 marks the return from sign-in; onActivityResult
                            // applies the saved flag that sign-in hands back.
                            startActivityForResult(intent, 21);
                            Animations.enterActivityVertically(ListViewActivity.this);
                        }
                    }).show();


        } else {
            // In the saved-listings menu a tap always means delete: listings without extra data go
            // at once, others after the confirm dialog.
            if(mSelectedListing != null && GeneralAppPrefs.getMenuListingsMode()
                    && GeneralAppPrefs.getSavedMenuListingsMode() == 0){
                mDeleteSavedListingId = mSelectedListing.listingId;
                int res = confirmDelete();

                if (res == HAS_NOTHING) {
                    handleDeleteSelected();
                } else {
                    showConfirmDeleteDialog(res);
                }

            } else {
            
            
                // The photo count is only taken when a listing is selected; otherwise it stays 0.
                int savedPhotoCount = 0;
                if (mSelectedListing != null) {
                    savedPhotoCount = SavedData.getInstance().getSavedPhotoList(mSelectedListing.listingId, mSelectedListing.propertyId)
                            .size();
                }
    
                SavedResourcePrefs.SavedResource savedResource = SavedData.getInstance().getSavedResource(mSelectedListing.listingId);
                // determine if there are any resources associated with listing...
                
                if ((savedResource != null) && (savedResource.note != null) && !savedResource.note.isEmpty()) {
                    hasNotes = true;
                }
                boolean hasRating = false;
                if ((savedResource != null) && savedResource.rating > 0) {
                    hasRating = true;
                }
                // Asks first only when unsaving would lose something; saving never asks.
                if (!setSaved && (savedPhotoCount > 0 || hasNotes || hasRating)) {
                    String message;
                    ArrayList<String> s = new ArrayList<String>();
                    String tag = "";
                    if (hasRating) {
                        s.add("rating");
                    }
                    if (hasNotes) {
                        s.add("note");
                    }
                    if (savedPhotoCount > 0) {
                        
                        // Items are listed as rating, note, photos. For example, a rating, a note
                        // and 3 photos give "rating, note and 3 photos", and a single photo reads
                        // "photo".
                        s.add((savedPhotoCount==1)? "photo" : String.format(Locale.US, "%d photos", savedPhotoCount));
                    }
                    switch (s.size()) {
                        case 1:
                            tag = s.get(0);
                            break;
                        case 2:
                            tag = s.get(0) + " and " + s.get(1);
                            break;
                        case 3:
                            tag = s.get(0) + ", " + s.get(1) + " and " + s.get(2);
                            break;
                    }
                    // The tag fills $photos$ in the unsave warning text.
                    message = getString(R.string.ldp_unsave_lose_photos).replace("$photos$", tag);
                    // unsave the listing, then delete all its saved photos
                    builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
                    builder.setMessage(message).setNeutralButton(R.string.no, null)
                            .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // On confirmation the listing is unsaved first; its photos are
                                    // then deleted only when some are still stored.
                                    setSaved(setSaved);
                                    if (mSelectedListing != null && SavedData.getInstance().getSavedPhotoList(mSelectedListing.listingId, mSelectedListing.propertyId).size() > 0) {
                                        deleteAllSavedPhotos();
                                    }
                                }
                            }).show();
    
                } else {
                    setSaved(setSaved);
                }
            }
        }
    }
    
    /**
     * Deletes every stored photo of the selected listing and refreshes the rows once the delete
     * completes.
     */
    void deleteAllSavedPhotos() {
        if (mSelectedListing != null) {
            SavedData.getInstance().deleteSavedPhotos(this, mSelectedListing.listingId, mSelectedListing.propertyId,
                    new SavedData.CompleteListener() {
                        @Override
                        public void onComplete() {
                            refreshAdapter();
                        }
                    });
        }
    }
    
    void setSaved(boolean setListingAsSaved) {
        // Builds a fresh record for the selected listing with rating 0 and an empty note, then
        // sends it. The cached record and the row icon are updated at once, without waiting for
        // the server, and a save is tracked as a feedback event.
        if (mSelectedListing != null) {
            SavedResourcePrefs.SavedResource sr = new SavedResourcePrefs.SavedResource();
            sr.listingId = mSelectedListing.listingId;
            sr.propertyId = mSelectedListing.propertyId;
            sr.saved = setListingAsSaved;
            sr.rating = 0;
            sr.note = "";
            // A listing without display text leaves the description unset.
            try {
                sr.description = mSelectedListing.clientDisplayText.addressLong;
            } catch (NullPointerException npe) {
                // no clientDisplayText, the description stays unset
            }
            if (setListingAsSaved) {
                addSavedResource(sr);
            } else {
                addSavedResource(sr);
            }
            // mSavedResource may be null when getSaved found no record, so an empty record is
            // created to hold the new flag.
            if (mSavedResource == null) {
                mSavedResource = new SavedResourcePrefs.SavedResource();
            }
            mSavedResource.saved = setListingAsSaved;
            // Uses the position stored by saveListingClick, which must still match the tapped row.
            setSavedIconState(setListingAsSaved, mSelectedListingPosition);
            
            if(setListingAsSaved){
                Tracker.getInstance().track(
                            this,
                            new TrackingEvent.ApptentiveEvent(
                                    FeedbackWrapper.FeedbackTrackingEvent.SAVED_LISTING));
            } 
        }
    }

    public void addSavedResource(final SavedResourcePrefs.SavedResource sr) {
        // Signed-in users send the record to the server and store it locally only on a reply
        // without errors. Signed-out users store it locally at once, marked as signed out.
        if (Session.getUser().isSignedIn) {
            try {
                RequestController.beginControl(getRequestController());
                SavedResourceService.ResponseHandler responseHandler;
                responseHandler = new SavedResourceService.ResponseHandler() {
                    @Override
                    public void onSuccess(SavedResourceServiceResponse response) {
                        if (!isFinishing()) {
                            Toasts.cancelLastCustomToast();
                            // Any pending custom toast is cancelled whatever the reply; an error
                            // reply shows the save error and is logged.
                            if (!response.hasErrors()) {
                                Toasts.cancelLastCustomToast();
                                SavedData.getInstance().addSavedResourceLocally(sr);
                            } else {
                                Toasts.cancelLastCustomToast();
                                showErrorDialog(R.string.srp_error_title,
                                        R.string.srp_error_save_listing);
                                Logger.serviceError(TAG, response.meta);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String response) {
                        Logger.e(TAG, response);
                        Toasts.cancelLastCustomToast();
                        showErrorDialog(R.string.srp_error_title, R.string.srp_error_save_listing);
                    }
                };

                SavedResourceService.createOrUpdate(RentalsServiceHelper.getMapiServiceParams(),
                        this, sr.description, sr.note, sr.saved, sr.contacted, sr.listingId,
                        sr.propertyId, sr.rating, responseHandler);
            } finally {
                RequestController.endControl();
            }
        } else {
            // Signed-out records are marked so that local storage can keep them apart from
            // server-backed ones.
            Toasts.cancelLastCustomToast();
            sr.isSignedOut = true;
            SavedData.getInstance().addSavedResourceLocally(sr);
        }
    }

    void showErrorDialog(int title, int message) {
        // Does nothing once the activity is finishing, so no dialog is attached to a closing
        // window.
        if (!isFinishing()) {
            showErrorDialog(title, message, false);
        }
    }

    void showErrorDialog(int title, int message, boolean closeActivity) {
        DialogInterface.OnClickListener d = null;
        // With closeActivity set, the close button also finishes this activity with a slide
        // animation; otherwise it only dismisses the dialog.
        if (closeActivity) {
            d = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                    overridePendingTransition(R.anim.left_slide_in, R.anim.right_slide_out);
                }
            };
        }

        new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT)
                .setTitle(title)
                .setMessage(message)
                .setNeutralButton(R.string.search_close, d).show();

    }
    private void setSavedIconState(boolean setListingAsSaved, 
                                    int position) {
        // Update the save icon of the visible row at the given position.

        ListView lv = getListView();
        // Swaps the save icon of the row at the position when it is visible. It uses the same
        // child-index mapping as handleFling, so off-screen rows are left to the adapter.
        if (lv != null) {
            int firstPosition = lv.getFirstVisiblePosition() - lv.getHeaderViewsCount();
            int relativePos = position - firstPosition;
            View childView = lv.getChildAt(relativePos);
            if (childView != null) {
                ListViewHolder holder = (ListViewHolder) childView.getTag();
                if (holder != null) {
                    if (holder.rightFlagSave != null) {
                        if (setListingAsSaved) {
                           
                            holder.rightFlagSave.setImageResource(R.drawable.icon_saved_teal);
                            
                        } else {
                            
                            holder.rightFlagSave.setImageResource(R.drawable.icon_unsaved_teal);
                        }
                    }
                }
            }
        }
    }
    /**
     * Listing whose save icon was last tapped; set in saveListingClick and used by setSaved,
     * deleteAllSavedPhotos and the sign-in return.
     */
    private RentalsSearchServiceResponse.Listing mSelectedListing;
    /**
     * Footer title view, inflated once in onCreate and attached or detached as expired-listing
     * rows come and go.
     */
    View mFooterView;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returning from sign-in with RESULT_OK applies the saved flag that was passed in, to the
        // listing still held in mSelectedListing.
        boolean setListingAsSaved = false;
        // Check if we're activated as an uninterrupted continuation from sign
        // in.
        if (requestCode == 21) {
            if (resultCode == Activity.RESULT_OK) {
                setListingAsSaved = data.getBooleanExtra("setSaved", false);
                setSaved(setListingAsSaved);
            }
        }
    }
}
