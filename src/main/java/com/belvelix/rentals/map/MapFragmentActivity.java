/*
 * Shows rental search results as price-labelled pins on a Google map with a swipeable mini list of
 * listings, and turns map gestures, drawn shapes, sort choices, paging and save actions into new
 * searches through SearchData. Each search stores its returned request id in mRequestId, and
 * onSearchSuccess and onSearchFailed drop any callback with a lower id, so only the newest search
 * redraws the map. Pins are rebuilt from mSearchResults by addAllMarkers and kept by listing id in
 * mVisibleMarkers, while each marker's snippet holds the listing's position in the result list so
 * a pin tap can scroll the mini list to that row. Camera moves that follow a user touch are
 * debounced by a timer and become a rectangular polygon search. The
 * mInvalidStateForFragmentTransaction flag, set in onStop, onDestroy and onSaveInstanceState and
 * cleared in onPostResume, keeps the mini-list fragment from being committed after state is saved.
 */
package com.belvelix.rentals.map;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.PolygonOptions;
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
import com.belvelix.rentals.feedback.Rating;
import com.belvelix.rentals.list.ListViewActivity;
import com.belvelix.rentals.listing.LdpActivity;
import com.belvelix.rentals.menu.RentalsMenu;
import com.belvelix.rentals.minilist.MiniListFragment;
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
import com.belvelix.rentals.srp_common.SRPMenus;
import com.belvelix.rentals.tracking.Tracker;
import com.belvelix.rentals.tracking.TrackingEvent;
import com.belvelix.rentals.util.Animations;
import com.belvelix.rentals.util.ServerConfig;
import com.belvelix.rentals.util.Toasts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import ws.munday.slidingmenu.SlidingMenuActivity;

public class MapFragmentActivity extends SlidingMenuActivity implements GoogleMap.OnMarkerClickListener, MapDrawView.UpdateMapFromDrawViewListener, MiniListFragment.OnListingSelectedListener, GoogleMap.OnMapClickListener, SearchData.OnSearchResultsListener, SavedData.OnPhotoUploadListener, MapTouchWrapper.UpdateMapFromTouchWrapperListener {
	private static final String TAG = "MapFragmentActivity";
	/**
	 * Centre of the contiguous US, used with zoom 3 as the starting camera and as the last
	 * fallback in adjustZoom when neither the search geocode nor any device location is known.
	 */
	private static final double USA_LATITUDE = 39.50;
	private static final double USA_LONGITUDE = -98.35;
	/**
	 * Milliseconds the camera must stay still after a user-driven change before
	 * updateMapAfterPanningZooming runs; every new change cancels the pending timer and schedules
	 * it again, so a continuous drag yields one search.
	 */
	private static final int MAP_PAN_ZOOM_DELAY = 700;
	private static final double MAP_MIN_PAN_THRESHOLD = 20.0d;
	/**
	 * Pixel padding given to newLatLngBounds whenever the camera is fitted to pins or to a drawn
	 * shape, so edge pins and shape outlines are not drawn against the screen border.
	 */
	private static final int MAP_EDGE_PADDING = 100;
	public final static double METER_MILE_CONVERSION = 0.000621371d;

	/**
	 * Row indexes of the sort popup, used by checkSortMenu to tick one row; showSortPopup instead
	 * reads the stored SortType ordinal and maps 0 to 4 onto the same rows in this order.
	 */
	public static final int BEST_LISTINGS = 0;
	public static final int NEARBY = 1;
	public static final int MOST_RECENT = 2;
	public static final int PRICE_HIGH_TO_LOW = 3;
	public static final int PRICE_LOW_TO_HIGH = 4;

	private ImageView mMenuButton;
	TextView mLocationTextView;
	private View mDrawView;
	Button mPolygonButton;
	Button mFilterButton;
	ImageView mToggleViewButton;
	Button mMenuOptionsClosedButton;
	private LinearLayout mMenuOptionsClosedLayout;
	private LinearLayout mOptionsMenuLayout;
	Button mSatelliteButton;
	Button mSaveButton;
	Button mSortButton;
	LinearLayout mRegularTopButtonBar;
	LinearLayout mDrawTopButtonBar;
	LinearLayout mDrawBottomButtonBar;
	Button mDrawCheck;
	Button mDrawCancel;
	Button mDrawClear;
	Button mDrawSearchArea;
	private Button mShowMoreButton;
	private View mShowMoreButtonDivider;
	private View mShowSelectedPinDivider;
	LinearLayout mMiddleButtons;
	private TextView mMiddleTextView;
	TextView mSearchCriteriaTextView;
	LinearLayout mIndexMoreLL;
	LinearLayout mLoadingResultsLL;
	
	/**
	 * Pin label sizes in dp; every use multiplies them by the display density, so at density 2.0 a
	 * normal label is 24 px and a selected one 28 px.
	 */
	private final int MAP_PIN_TEXT_SIZE = 12;
	private final int MAP_PIN_SELECTED_TEXT_SIZE = 14;
	
	public GoogleMap mMap;
	private int mHeight = 0;
	private int mWidth = 0;
	/**
	 * Camera target recorded after pins are drawn or a search ends; isDistancePannedEnough
	 * measures how far the user has panned away from it.
	 */
	LatLng mMapCenter = new LatLng(USA_LATITUDE, USA_LONGITUDE);
	/**
	 * When true, the next search callback clears the map and redraws the stored shape before pins
	 * go back on; setDrawMode sets it from its erasePolygon argument and both search callbacks
	 * reset it to true.
	 */
	private boolean mEraseMap = true;
	View mMapView;
	
	Canvas mCanvas;
	
	/**
	 * Never drawn: addAllMarkers adds the position of each placed pin here, and fixZoom and
	 * relayoutMap fit the camera to these points; clearTheMap empties and nulls it.
	 */
	PolygonOptions mPolygonOptions = null;
	/**
	 * Vertices of the last hand-drawn shape, with the first point appended again to close the
	 * ring; searchDrawnArea sends them as the polygon search coordinates.
	 */
	private List<Double> mLatList, mLngList;
	/**
	 * Text form of the drawn shape made by PolygonShape; it travels to and from the list view in
	 * the "polygonShape" extra and addPolygonShape redraws it after each search while polygon mode
	 * is on.
	 */
	String mPolygonShapeOptions = null;
	
	/**
	 * Listing id to its marker on the map; updateMarkerIcon swaps entries when a pin is redrawn
	 * and highlightMarker looks pins up here when the mini list pages.
	 */
	private HashMap <Long, Marker> mVisibleMarkers = new HashMap<Long, Marker>();
	/**
	 * The pin drawn in its selected style; because updateMarkerIcon replaces markers, this holds
	 * the replacement returned for the highlighted listing.
	 */
	private Marker mCurrentMarker;

	MiniListFragment mMiniListFragment;
	
	private TextView mIndexText;
	private TextView mSelectedPinIndexText;
	/**
	 * Button shown as pressed, currently only the sort button; resetCurrentlySelectedButton clears
	 * it and restores the sort button's teal text.
	 */
	private Button mCurrentlySelectedButton = null;
	
	private LinearLayout mSubHeader;
	
	/**
	 * Id of the newest search this screen started or accepted; results arriving with a smaller id
	 * are ignored.
	 */
	private long mRequestId = 0;
	/**
	 * Request id for which the LoadSrp event was last sent, so onResume tracks each search once
	 * even across several resumes.
	 */
	private long trackedRequestId = -1;
	SearchData.SearchResults mSearchResults = null;
	
	/**
	 * True while a next-page request is pending; it blocks further load-more clicks and makes a
	 * failure keep the current results instead of clearing them.
	 */
	private boolean mLoadingMore = false;
	/**
	 * Set when the mini list asked for more rows, so onSearchSuccess reopens it at
	 * mLoadMorePosition even if it was hidden meanwhile.
	 */
	private boolean mLoadMoreFromMini = false;
	/**
	 * Mini-list row to restore after paging and to show as the selected pin number;
	 * setIndexRangeText and adjustIndexRangeMiniNoMini keep it in step, resetting it to 0 when the
	 * mini list is hidden.
	 */
	int mLoadMorePosition = 0;
	
	/**
	 * Zoom level seen at the last handled camera change; a change at a different zoom sets mZoom,
	 * which lets the search run without the pan distance check.
	 */
	public float mZoomValue = 8.0f;
	/**
	 * True while a search started by panning or zooming is pending; it keeps addAllMarkers from
	 * refitting the camera and the search callbacks from calling relayoutMap, so the view is not
	 * moved under the user.
	 */
	private boolean mPanningZooming = false;
	
	/**
	 * Touch state reported by MapTouchWrapper and the time it arrived; camera changes only count
	 * as user moves within 1000 ms of that report.
	 */
	boolean mMapWasTouched = false;
	long mMapTouchTimestamp = 0L;
	
	/**
	 * Read from the "isLoading" extra set when the list view still had a search in flight;
	 * onResume uses it once to show the search toast and then clears it.
	 */
	private boolean mIsLoading = false;
	
	public ProgressDialog mProgressDialog;
	
	/**
	 * Listing acted on by the last save-icon click, taken from the results at
	 * mSelectedListingPosition; setSaved and deleteAllSavedPhotos work on it.
	 */
	RentalsSearchServiceResponse.Listing mSelectedListing;
	int mSelectedListingPosition;
	/**
	 * Saved state of the listing last read by getSaved; setSaved creates it when missing and
	 * updates its saved flag.
	 */
	SavedResourcePrefs.SavedResource mSavedResource;
	private SavedData mSavedData;
	
	private RequestController requestController = new RequestController();

	private RentalsMenu mRentalsMenu;

	/**
	 * Each alert is built on first use and shown again afterwards; closeAllAlerts dismisses and
	 * forgets only those that are showing at the time.
	 */
	private AlertDialog mNoListingsAlertDialog = null;
	AlertDialog mMissingDataAlertDialog = null;
	private AlertDialog mNoDataSSAlertDialog = null;
	AlertDialog mSSErrorAlertDialog = null;
	AlertDialog mSSDuplicateAlertDialog = null;
	private AlertDialog mNoGoogleMapsAlertDialog = null;
	private AlertDialog mSearchFailedAlertDialog = null;
	private AlertDialog mPolygonTooLargeAlertDialog = null;
	
	private Toast mNoListingsToast = null;
	private Toast mPolygonTooLargeToast = null;
	
	/**
	 * Rebuilt on every showSortPopup call; its rows send clicks to this activity's onClick.
	 */
	PopupWindow mSortPopup;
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
	
	/**
	 * Debounce timer for camera changes; it is cancelled and replaced on each handled change, and
	 * its task hops to the UI thread before searching.
	 */
	Timer mDelayTimerPanZoom = null;
	boolean mZoom = false;
	/**
	 * Time of the last recognised button click; a camera change whose touch time lies within 200
	 * ms of it is ignored, so camera moves caused by the click do not start a search.
	 */
	long mButtonClickTimestamp = 0L;
	
	/**
	 * True from onStop, onDestroy or onSaveInstanceState until onPostResume; showMiniList skips
	 * the fragment commit while it is set, since a commit after state is saved throws
	 * IllegalStateException.
	 */
	private boolean mInvalidStateForFragmentTransaction = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setLayoutIds(R.layout.activity_menu, R.layout.activity_map_fragment);
		super.onCreate(savedInstanceState);
		mRentalsMenu = new RentalsMenu(this);
		
		// The "newSearch" extra sets the shared launchLocationActivity flag; onSearchSuccess opens
		// the location search screen once after the next search that returns listings, and
		// onNewIntent and onSearchFailed clear it.
		launchLocationActivity = getIntent().getBooleanExtra("newSearch", false);
		mRequestId = getIntent().getLongExtra("reqId", 0);
		mPolygonShapeOptions = getIntent().getStringExtra("polygonShape");
		mIsLoading = getIntent().getBooleanExtra("isLoading", false);
		// Results are looked up in SearchData's cache by the passed request id; a missing or zero
		// id yields null and the screen waits for a search.
		mSearchResults = SearchData.getResultsForId(mRequestId);
		
		if (mMap != null) {
			resetMap();
			handleMenuListingsMode();
		} else {
			// Without a usable map the same request id is handed to the list view and this
			// activity finishes; the return skips all map setup below.
			if (!setUpMapIfAvailable()) {
				Intent intent = new Intent(this, ListViewActivity.class);
				intent.putExtra("reqId", mRequestId);
				startActivity(intent);
				Toast.makeText(getApplicationContext(), R.string.no_google_maps_details, Toast.LENGTH_LONG).show();
				finish();
				return;
			} else {
				handleMenuListingsMode();
				setUpListeners();
				
				// Restart the previous search when no search has run yet.
				if (SearchData.sRequestId  ==  0) {
					// Replays the last query with the current filters as a fresh first page of 50
					// and stores its request id.
					startPrevSearch();
				}
				
				if (mMap != null) {
					// Starts wide over the US at zoom 3; onResume later moves the camera through
					// adjustZoom or fits it to pins.
					mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(USA_LATITUDE, USA_LONGITUDE), 3));
				}
				
				if (!FeedbackWrapper.getInstance().isApptentiveEnabled()) {
					// The rating prompt is used only when the other feedback service is turned
					// off.
					Rating.go(this);			
				}
				
				if (!GeneralAppPrefs.getHelpFSSShown()) {
					// The filter/save/sort help is shown on the first run only; showHelpFSSDialog
					// sets the flag.
					showHelpFSSDialog();
				}
			}
		}
	}
	
	@Override
	public RequestController getRequestController() {
		return requestController;
	}
	
	/**
	 * Full-screen help dialog; the shown flag is stored as soon as it opens, not on close, so
	 * leaving it by the back key still counts as seen.
	 */
	void showHelpFSSDialog() {
		final Dialog dialog = new Dialog(this, android.R.style.Theme_Holo_Light_NoActionBar_Fullscreen);
		dialog.setContentView(R.layout.dialog_help_filter_save_sort);
		
		Button closeDialogButton = (Button) dialog.findViewById(R.id.help_fss_close);
		closeDialogButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});
		
		GeneralAppPrefs.setHelpFSSShown(true);
		
		dialog.show();
	}
	
	/**
	 * Rebuilds the previous query through FilterQueries, registers this screen for the result,
	 * asks for the first 50 listings and stores the request id; returns false and starts nothing
	 * when no previous query exists.
	 */
	public boolean startPrevSearch() {
		boolean valid = false;
		RentalsSearchServiceParams searchQuery = FilterQueries.getFilteredPrevSearchQuery(RentalsSearchServiceParams.ListingSearchType.INDETERMINATE);
		if (searchQuery != null) {
			valid = true;
			SearchData.setOnSearchResultsListener(this);
			searchQuery.limit = 50;
			searchQuery.offset = 0;
			mRequestId = SearchData.getListings(searchQuery, false, false, -1, false);
		}
		
		return valid;
	}
	
	// This only gets called when this activity already exists as an activity.
	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// An activity brought back by a new intent never opens the location search on its own.
		launchLocationActivity = false;
		
		long id = SearchData.getRequestIdForLastQuery();
		// Only a newer request id is adopted, so an older cached search cannot replace the one
		// this screen already shows.
		if (id > mRequestId) {
			mRequestId = id;
		}
		
		// getStringExtra returns null when the extra is absent, so an intent without a shape
		// clears the stored one.
		mPolygonShapeOptions = intent.getStringExtra("polygonShape");
		mSearchResults = SearchData.getResultsForId(mRequestId);
	}
	
	/**
	 * Draws the stored shape string as a filled green outline; a null or empty string, or one that
	 * PolygonShape turns into no points, draws nothing.
	 */
	void addPolygonShape() {
		if (mPolygonShapeOptions == null || mPolygonShapeOptions.isEmpty()) {
			return;
		}
		
		List<LatLng> latlngs = PolygonShape.getPolygonShapeFromString(mPolygonShapeOptions);
		if (latlngs == null || latlngs.size() <= 0) {
			return;
		}
		
		PolygonOptions po = new PolygonOptions().
				addAll(latlngs).
				fillColor(getResources().getColor(R.color.green_alpha_30)).
				strokeColor(getResources().getColor(R.color.green)).strokeWidth(12.0f);

		if (mMap != null) {
			mMap.addPolygon(po);
		}
	}
	
	/**
	 * Menu listings mode shows a fixed list instead of a search: the middle buttons, sub-header,
	 * save and draw buttons are hidden, and the title reads saved for mode 0, contacted for 1 and
	 * recent for 2; any other mode value leaves the previous title text.
	 */
	public void handleMenuListingsMode() {
		if (mMiddleButtons != null) {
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
				mMiddleTextView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
			} else {
				mMiddleTextView.setVisibility(View.GONE);
			}
		}
		
		if (mSubHeader != null) {
			mSubHeader.setVisibility(GeneralAppPrefs.getMenuListingsMode() ? View.GONE : View.VISIBLE);
		}
		
		if (mSaveButton != null) {
			mSaveButton.setVisibility(GeneralAppPrefs.getMenuListingsMode() ? View.GONE : View.VISIBLE);
		}
		
		if (mPolygonButton != null) {
			mPolygonButton.setVisibility(GeneralAppPrefs.getMenuListingsMode() ? View.GONE : View.VISIBLE);
		}
	}
	
	/**
	 * Accepts only a larger id, so a late caller holding an older request cannot roll the screen
	 * back.
	 */
	public void updateRequestId(long id) {
		
		if (id > mRequestId) {
			mRequestId = id;
		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		if (!setUpMapIfAvailable()) {
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// From here until onPostResume, fragment commits are skipped; open alerts and toasts are
		// closed so none stays attached to a stopped window.
		mInvalidStateForFragmentTransaction = true;
		closeAllAlerts();
	}
	
	/**
	 * Only dialogs that are showing are dismissed and nulled; one already closed keeps its
	 * reference and is shown again on next use. Both toasts are always cancelled and forgotten.
	 */
	void closeAllAlerts() {
		if (mNoListingsAlertDialog != null && mNoListingsAlertDialog.isShowing()) {
			mNoListingsAlertDialog.dismiss();
			mNoListingsAlertDialog = null;
		}
		
		if (mMissingDataAlertDialog != null && mMissingDataAlertDialog.isShowing()) {
			mMissingDataAlertDialog.dismiss();
			mMissingDataAlertDialog = null;
		}
		
		if (mNoDataSSAlertDialog != null && mNoDataSSAlertDialog.isShowing()) {
			mNoDataSSAlertDialog.dismiss();
			mNoDataSSAlertDialog = null;
		}
		
		if (mSSErrorAlertDialog != null && mSSErrorAlertDialog.isShowing()) {
			mSSErrorAlertDialog.dismiss();
			mSSErrorAlertDialog = null;
		}
		
		if (mSSDuplicateAlertDialog != null && mSSDuplicateAlertDialog.isShowing()) {
			mSSDuplicateAlertDialog.dismiss();
			mSSDuplicateAlertDialog = null;
		}
		
		if (mNoGoogleMapsAlertDialog != null && mNoGoogleMapsAlertDialog.isShowing()) {
			mNoGoogleMapsAlertDialog.dismiss();
			mNoGoogleMapsAlertDialog = null;
		}
		
		if (mSearchFailedAlertDialog != null && mSearchFailedAlertDialog.isShowing()) {
			mSearchFailedAlertDialog.dismiss();
			mSearchFailedAlertDialog = null;
		}
		
		if (mPolygonTooLargeAlertDialog != null && mPolygonTooLargeAlertDialog.isShowing()) {
			mPolygonTooLargeAlertDialog.dismiss();
			mPolygonTooLargeAlertDialog = null;
		}

		if (mPolygonTooLargeToast != null) {
			mPolygonTooLargeToast.cancel();
			mPolygonTooLargeToast = null;
		}
		
		if (mNoListingsToast != null) {
			mNoListingsToast.cancel();
			mNoListingsToast = null;
		}
	}

	@Override
	protected void onPause() {
		if (mMap != null) {
			// The location layer is turned off while paused; onResume turns it back on.
			mMap.setMyLocationEnabled(false);
		}
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Fragment commits are blocked for the rest of this instance's life, and the sort popup
		// and progress dialog are closed.
		mInvalidStateForFragmentTransaction = true;
		
		if (mSortPopup != null && mSortPopup.isShowing()) {
			mSortPopup.dismiss();
			mSortPopup = null;
		}
		
		closeProgressDialog();
		
		if (mLoadingResultsLL != null) {
			mLoadingResultsLL.setVisibility(View.GONE);
		}
		
		if (mIndexMoreLL != null) {
			mIndexMoreLL.setVisibility(View.VISIBLE);
		}
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		requestController.resumeRequest();

		ServerConfig.getInstance().checkKillSwitch(this);
		mRentalsMenu.onResume();
		
		if (mMap != null) {
			mMap.setMyLocationEnabled(true);
		}
		
		// The result and photo listeners are set again on every resume, so their callbacks come
		// back to this screen after another one was in front.
		mSavedData = SavedData.getInstance();
		SearchData.setOnSearchResultsListener(this);
		SavedData.setOnPhotoUploadListener(this);
		
		long id = SearchData.getRequestIdForLastQuery();
		// A search started while another screen was in front has a larger id and replaces the
		// cached results here.
		if (id > mRequestId) {
			mRequestId = id;
			mSearchResults = SearchData.getResultsForId(mRequestId);
		}
		
		// If no results were returned, try making a location search.
		if (
			((mSearchResults == null) || 
			  (mSearchResults != null) && (mSearchResults.availableListings != null) && (mSearchResults.availableListings.size() <= 0)) &&
			  (mRequestId <= 0)) {
			// Reached only when no request id was ever set (0 or less) and there are no results or
			// an empty list; the radius search's request id becomes the current one.
			mRequestId = SearchUtility.startRadiusSearchForSRP(this);
		}
		
		if (setUpMapIfAvailable()) {
			// The map is cleared and all pins redrawn on every resume, so pin styles pick up
			// saved, contacted and viewed changes made on other screens.
			clearTheMap();
			addAllMarkers();
			
			if (trackedRequestId != mRequestId) {
				Tracker.getInstance().track(this, new TrackingEvent.LoadSrp());
				trackedRequestId = mRequestId;
			}

			// The text, mode, map type, shape and camera updates run 250 ms later on the main
			// thread's handler.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					if (mSearchResults != null && mLocationTextView != null) {
						String loc = LocationSearchActivity.prePopulateLocationData();
						mLocationTextView.setText(loc);
					}
					
					if (mSearchCriteriaTextView != null) {
						mSearchCriteriaTextView.setText(formatSearchCriteriaText());
					}

					// Keeps the selected-pin number if the mini list is open, else resets the
					// index bar to its first row.
					adjustIndexRangeMiniNoMini(mLoadMorePosition);
					
					// Handle map view preference.
					handleMenuListingsMode();

					// Handle saved satellite mode.
					if (GeneralAppPrefs.getSatelliteMode()) {
						mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
						mSatelliteButton.setSelected(true);
					} else {
						mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
						mSatelliteButton.setSelected(false);
					}
					
					// Handle saved polygon mode.
					boolean polygonMode = GeneralAppPrefs.getPolygonMode();
					// In polygon mode the stored shape is drawn again; the draw button's selected
					// state always mirrors the saved mode.
					if (polygonMode) {
						if ((mPolygonShapeOptions != null) && (!mPolygonShapeOptions.isEmpty())) {
							addPolygonShape();
						}
					}
					if (mPolygonButton != null) {
						mPolygonButton.setSelected(polygonMode);
					}
					
					adjustZoom();
					
					// A grey sort button means no listings; onClick compares against this exact
					// colour to refuse opening the sort menu.
					if (((mSearchResults == null) || (mSearchResults != null) && (mSearchResults.returnedCount <= 0)) && (mSortButton != null)) {
						mSortButton.setTextColor(getResources().getColor(R.color.grey_56pct));
					}
					
					if ((mSearchResults != null) && (mSearchResults.returnedCount > 0) && (mSortButton != null)) {
						mSortButton.setTextColor(getResources().getColor(R.color.teal));
					}
				}
			}, 250);
			
			GeneralAppPrefs.setSRPMode(0);
			
			if (mMapView != null) {
				mMapView.invalidate();
			}
			
			if (!mIsLoading || mSearchResults != null) {
				System.gc();
			} else {
				// Still loading with no results: show the search toast instead of collecting garbage.
				if (!isFinishing()) {
					Toasts.showCustomSearchToast(this, "");
				}
			}
			// The loading hint from the intent is consumed by the first resume only.
			mIsLoading = false;
		}	
	}

    @Override
    protected void onPostResume() {
    	super.onPostResume();
    	// Resume has finished, so fragment transactions are allowed again.
    	mInvalidStateForFragmentTransaction = false;
    }
	
    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
     	super.onSaveInstanceState(savedInstanceState);
    	// After state is saved a fragment commit would throw IllegalStateException, so
    	// showMiniList must not commit until the next onPostResume.
    	mInvalidStateForFragmentTransaction = true;
    }

	/**
	 * Builds "<matchingCount> rentals: " followed by SRPData's criteria text, so 134 matches gives
	 * "134 rentals: " plus the criteria; with no results the text is empty.
	 */
	String formatSearchCriteriaText() {
		StringBuffer txt = new StringBuffer("");
		if (mSearchResults != null) {
			txt = txt.append(mSearchResults.matchingCount + " rentals: ");
			RentalsSearchServiceParams sq = mSearchResults.searchQuery;
			if (mSearchResults.searchQuery != null) {
				String sc = SRPData.getSearchCriteria(sq);
				txt.append(sc);
			}
		}	
		return txt.toString();
	}

	/**
	 * With pins to show it defers to relayoutMap. Without them it picks, in order: the drawn
	 * shape's bounds in polygon mode, the search geocode at zoom 11, the map's own location, then
	 * SearchUtility's location at zoom 11, and finally the US at zoom 3.
	 */
	public void adjustZoom() {
		
		if (mMap == null) {
			return;
		}
		if ((mSearchResults == null) || 
			((mSearchResults != null) && (mSearchResults.returnedCount <= 0))) {
			
			if (GeneralAppPrefs.getPolygonMode() && (mPolygonShapeOptions != null) && (!mPolygonShapeOptions.isEmpty())) {
				List<LatLng> points = PolygonShape.getPolygonShapeFromString(mPolygonShapeOptions);
				final LatLngBounds.Builder bc = new LatLngBounds.Builder();
				if (points != null && points.size() > 0) {

					for (LatLng item : points) {
						bc.include(item);
					}

					// newLatLngBounds throws IllegalStateException if the map has not been laid
					// out yet; the catch repeats the same move once the map reports it has loaded.
					try {
						mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bc.build(), MAP_EDGE_PADDING));
					}
					catch (IllegalStateException ise) {
						mMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
							@Override
							public void onMapLoaded() {
								mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bc.build(), MAP_EDGE_PADDING));
							}
						});
					}
				}
				return;
			} else {
				// Fall back from the search geocode to the current location, then to the whole US.
				Location loc = null;
				try {
					if ((mLocationTextView != null) && (mSearchResults != null) && (mSearchResults.geocode != null) && (mSearchResults.geocode.latitude != null) && (mSearchResults.geocode.longitude != null)
						&& (!mSearchResults.geocode.latitude.isEmpty()) && (!mSearchResults.geocode.longitude.isEmpty())) {
						// The geocode comes as text and is parsed with Double.valueOf; this branch
						// needs the location text view and both coordinates non-empty.
						mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.valueOf(mSearchResults.geocode.latitude), Double.valueOf(mSearchResults.geocode.longitude)), 11));
						return;
					}
					
					loc = mMap.getMyLocation();
				}
				catch (IllegalStateException ise) {
					// If reading the map's own location throws, the location layer is turned on
					// and the code falls back to SearchUtility's last known location.
					mMap.setMyLocationEnabled(true);
				}
				
				if (loc == null) {
					loc = SearchUtility.getCurrentLocation();
				}
				
				if (loc != null) {
					
					final Location finalLoc = loc;
					try {
						mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(loc.getLatitude(), loc.getLongitude()), 11));
					}
					catch (IllegalStateException ise) {
						mMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
							@Override
							public void onMapLoaded() {
								mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(finalLoc.getLatitude(), finalLoc.getLongitude()), 11));
							}
						});
					}
					
				} else {
					
					try {
						mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(USA_LATITUDE, USA_LONGITUDE), 3));
					}
					catch (IllegalStateException ise) {
						mMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
							@Override
							public void onMapLoaded() {
								mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(USA_LATITUDE, USA_LONGITUDE), 3));
							}
						});
					}
				}
			}
        } else if (mSearchResults.returnedCount >= 0) {
        	relayoutMap();
        }
	}
	
	/**
	 * After 500 ms, fits the camera to the pin positions collected in mPolygonOptions, but only
	 * once fixZoom's layout listener has set finishedGlobalLayout; an IllegalStateException from
	 * the camera skips the redraw instead of retrying.
	 */
	public void relayoutMap() {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (finishedGlobalLayout && mPolygonOptions != null && mPolygonOptions.getPoints() != null) {
					List<LatLng> points = mPolygonOptions.getPoints();
					if (points != null && points.size() > 0) {
						final LatLngBounds.Builder bc = new LatLngBounds.Builder();

						for (LatLng item : points) {
							bc.include(item);
						}
						
						try {
							if (mMap != null) {
								mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bc.build(), MAP_EDGE_PADDING));
							}
						}
						catch (IllegalStateException ise) {
							return;
						}
					}
					if (mMapView != null) {
						mMapView.invalidate();
					}
				}
			}
		}, 500);
	}
	
	/**
	 * Plays the given slide animation on a view; both helpers load the animation resource on every
	 * call.
	 */
	void animateSlideRight(View v) {
		Animation animationSlideRight = AnimationUtils.loadAnimation(this, R.anim.slide_button_right);
		v.startAnimation(animationSlideRight);
	}
	
	void animateSlideLeft(View v) {
		Animation animationSlideLeft = AnimationUtils.loadAnimation(this, R.anim.slide_button_left);
		v.startAnimation(animationSlideLeft);
	}

	/**
	 * Opens the sort menu centred over the sort button, two thirds of the display wide and
	 * focusable; each row sends its click to this activity's onClick with a sort_menu_* id.
	 */
	public void showSortPopup() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

		WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
		if (wm == null) {
			return;
		}
		Display dis = wm.getDefaultDisplay();
		if (dis == null) {
			return;
		}
		
		// Example: on a 1080 px wide display the popup is 1080 * 2 / 3 = 720 px wide; integer
		// division rounds down.
		mSortPopup = new PopupWindow(inflater.inflate(R.layout.sort_menu, null, false), dis.getWidth() * 2 / 3,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		mSortPopup.setBackgroundDrawable(new BitmapDrawable(getResources()));
		mSortPopup.setOutsideTouchable(false);
		// Any touch inside the popup turns the sort button back to teal; returning false lets the
		// popup still handle the touch.
		mSortPopup.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Any touch on the popup resets the sort button colour.
				mSortButton.setTextColor(getResources().getColor(R.color.teal));
				return false;
			}
		});

		View popupView = mSortPopup.getContentView();
		
		if (mSortButton != null) {
			mSortPopup.showAtLocation(mSortButton, Gravity.CENTER, 0, 0);

			mSortMenuBestListings = (RelativeLayout)popupView.findViewById(R.id.sort_menu_best_listings);
			mSortMenuNearby = (RelativeLayout)popupView.findViewById(R.id.sort_menu_nearby);
			mSortMenuMostRecent = (RelativeLayout)popupView.findViewById(R.id.sort_menu_most_recent);
			mSortMenuPriceHighToLow = (RelativeLayout)popupView.findViewById(R.id.sort_menu_price_high_to_low);
			mSortMenuPriceLowToHigh = (RelativeLayout)popupView.findViewById(R.id.sort_menu_price_low_to_high);
			
			mSortMenuBestListingsTick = (ImageView)popupView.findViewById(R.id.sort_menu_best_listings_tick);
			mSortMenuNearbyTick = (ImageView)popupView.findViewById(R.id.sort_menu_nearby_tick);
			mSortMenuMostRecentTick = (ImageView)popupView.findViewById(R.id.sort_menu_most_recent_tick);
			mSortMenuPriceHighToLowTick = (ImageView)popupView.findViewById(R.id.sort_menu_price_high_to_low_tick);
			mSortMenuPriceLowToHighTick = (ImageView)popupView.findViewById(R.id.sort_menu_price_low_to_high_tick);
			
			// OnClick listeners and checktick show.
			mSortMenuBestListings.setOnClickListener(this);
			mSortMenuNearby.setOnClickListener(this);
			mSortMenuMostRecent.setOnClickListener(this);
			mSortMenuPriceHighToLow.setOnClickListener(this);
			mSortMenuPriceLowToHigh.setOnClickListener(this);
			
			// The tick follows the stored sort ordinal in SortType order; ordinals past 4 tick
			// nothing.
			int sortMode = GeneralAppPrefs.getSortMode().ordinal();
			switch (sortMode) {
			case 0:
				mSortMenuBestListingsTick.setVisibility(View.VISIBLE);
				break;
			case 1:
				mSortMenuNearbyTick.setVisibility(View.VISIBLE);
				break;
			case 2:
				mSortMenuMostRecentTick.setVisibility(View.VISIBLE);
				break;
			case 3:
				mSortMenuPriceHighToLowTick.setVisibility(View.VISIBLE);
				break;
			case 4:
				mSortMenuPriceLowToHighTick.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Drops the current map and drawing state, then fetches the map again and rebinds every view
	 * and listener.
	 */
	void resetMap() {
		clearTheMap();
		mMap = null;
		mCanvas = null;
		mEraseMap = true;
		mDrawView = null;
		mPolygonOptions = null;
		setUpMapIfAvailable();
		setUpListeners();
	}

	/**
	 * Returns true at once when a map is already held; the map is fetched from the fragment only
	 * while mMap is null, and setUpMap runs on a successful fetch.
	 */
	private boolean setUpMapIfAvailable() {
		if (mMap == null) {
			// Try to obtain the map from the Map fragment.
			mMap = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.activity_map)).getMap();
			// Check if we were successful in obtaining the map.
			if (SRPMenus.isGoogleMapsInstalled(this.getPackageManager())) {

				if (mMap != null) {
					setUpMap();
				} else {
					return false;
				}
			} else {
				if (mNoGoogleMapsAlertDialog == null) {
					AlertDialog.Builder builder = new AlertDialog.Builder(this, 3); // THEME_HOLO_LIGHT
					builder.setTitle(getString(R.string.no_google_maps));
					builder.setMessage(getString(R.string.no_google_maps_details));
					builder.setCancelable(true);
					mNoGoogleMapsAlertDialog = builder.create();
				}
				mNoGoogleMapsAlertDialog.show();
			}
		}
		
		return true;
	}

	/**
	 * Sets a normal map with gestures on, zoom controls and the my-location button hidden, then
	 * installs the camera, info-window and marker-click handlers.
	 */
	private void setUpMap() {
		// Normal map type, not satellite.
		this.mMap.setMapType(com.google.android.gms.maps.GoogleMap.MAP_TYPE_NORMAL);
		this.mMap.setMyLocationEnabled(true);
		com.google.android.gms.maps.UiSettings uiSettings = this.mMap.getUiSettings();
		uiSettings.setAllGesturesEnabled(true);
		uiSettings.setZoomControlsEnabled(false);
		uiSettings.setMyLocationButtonEnabled(false);
		
		// Various callbacks.
		mMap.setOnCameraChangeListener(getCameraChangeListener());
		// The title of each marker is its listing id; returning an empty inflated layout from
		// getInfoWindow keeps showInfoWindow in highlightMarker from showing that id in a bubble.
		mMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
		    @Override
		    public View getInfoContents(Marker arg0) {
		    	return null;
		    }
		    @Override
		    public View getInfoWindow(Marker arg0) {
		    	return LayoutInflater.from(MapFragmentActivity.this).inflate(R.layout.empty_view, null);
		    }
		});
		
		// Pins are placed straight away when results are already cached for this request.
		addAllMarkers();
		mMap.setOnMarkerClickListener(this);
		
	}
	
	/**
	 * Set by the first global layout of the map view after fixZoom; relayoutMap does nothing until
	 * it is true.
	 */
	protected boolean finishedGlobalLayout = false;
	
	/**
	 * Adds a one-shot layout listener to the map view; on its first layout it fits the camera to
	 * the pins, or to the drawn shape when there are none, then hides the loading bar and shows
	 * the index bar. Each call adds a new listener.
	 */
	void fixZoom() {
		FragmentManager fm = getSupportFragmentManager();
		if (fm == null) {
			return;
		}
		if (fm.findFragmentById(R.id.activity_map) == null) {
			return;
		} else {
			mMapView = fm.findFragmentById(R.id.activity_map).getView();
		}
		if (mMapView == null || !mMapView.getViewTreeObserver().isAlive()) {
			return;
		}
		
		mMapView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@SuppressLint("NewApi")
			@Override
			public void onGlobalLayout() {
				finishedGlobalLayout = true;
				
				// The listener removes itself with the method available on the running API level;
				// the older name was replaced from Jelly Bean on.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
					mMapView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				} else {
					mMapView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				}
				
				if (mPolygonOptions == null) {
					return;
				}
				
				List<LatLng> points = mPolygonOptions.getPoints();
				if (points != null && points.size() > 0) {
					final LatLngBounds.Builder bc = new LatLngBounds.Builder();

					for (LatLng item : points) {
						bc.include(item);
					}

					try {
						mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bc.build(), MAP_EDGE_PADDING));
					}
					catch (IllegalStateException ise) {
						mMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
							@Override
							public void onMapLoaded() {
								mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bc.build(), MAP_EDGE_PADDING));
							}
						});
					}

				} else if ((mPolygonShapeOptions != null) && (!mPolygonShapeOptions.isEmpty())) {
					points = PolygonShape.getPolygonShapeFromString(mPolygonShapeOptions);
					final LatLngBounds.Builder bc = new LatLngBounds.Builder();

					for (LatLng item : points) {
						bc.include(item);
					}

					try {
						mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bc.build(), MAP_EDGE_PADDING));
					}
					catch (IllegalStateException ise) {
						mMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
							@Override
							public void onMapLoaded() {
								mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bc.build(), MAP_EDGE_PADDING));
							}
						});
					}
				}
				
				if (mLoadingResultsLL != null) {
					mLoadingResultsLL.setVisibility(View.GONE);
				}
				
				if (mIndexMoreLL != null) {
					mIndexMoreLL.setVisibility(View.VISIBLE);
				}
			}
		});
	}
 	
	/**
	 * Only camera changes within 1000 ms of a map touch, or with no touch time recorded, are
	 * treated as user moves; others, such as programmatic fits, are ignored. Handled changes
	 * restart a 700 ms timer whose task searches the new view on the UI thread.
	 */
	public GoogleMap.OnCameraChangeListener getCameraChangeListener() {
	    return new GoogleMap.OnCameraChangeListener() {
	        @Override
	        public void onCameraChange(CameraPosition position) {
	        	
	        	long diff = 0L;
	        	
	        	if (mMapWasTouched && ((mMapTouchTimestamp == 0L) || (System.currentTimeMillis() - mMapTouchTimestamp < 1000L))) {
	        		// Example: a click at 5000 ms and a touch at 5150 ms give a 150 ms gap and the
	        		// change is ignored; a touch at 5300 ms gives 300 ms and the change is
	        		// handled.
	        		diff = Math.abs(mButtonClickTimestamp - mMapTouchTimestamp);
	        		
	        		if ((diff == 0L) || (diff < 200L)) {
        				return;
        			}
	        		
	        		// A different zoom marks this as a zoom, so the search skips the 20% pan
	        		// distance check.
	        		if (mZoomValue != position.zoom) {
	        			mZoom = true;
	        		} else {
	        			mZoom = false;
	        		}
	        		
	        		if (mDelayTimerPanZoom != null) {
	        			mDelayTimerPanZoom.cancel();
	        			mDelayTimerPanZoom = null;
	        		}
	        		
	        		if (mDelayTimerPanZoom == null) {
	        			mDelayTimerPanZoom = new Timer("DelayTimerPanZoom");
	        		}
	        		
	        		TimerTask tt = new TimerTask() {
						@Override
						public void run() {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									updateMapAfterPanningZooming(mZoom);
								}	
							});
						}	        			
	        		};
	        		mDelayTimerPanZoom.schedule(tt, MAP_PAN_ZOOM_DELAY);
	        		
	        		// The zoom is remembered only for handled changes, so ignored programmatic
	        		// moves do not count as zooms later.
	        		mZoomValue = position.zoom;
	        	}
	        }
	    };
	}

	/**
	 * Stores the display size multiplied by density and rounded: a 720 x 1280 display at density
	 * 2.0 gives mWidth 1440 and mHeight 2560; it leaves both unchanged when a service or display
	 * is missing.
	 */
	void getWidthHeight() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
		WindowManager wm = (WindowManager)getSystemService(WINDOW_SERVICE);
		if ((dm == null) || (wm == null)) {
			return;
		}
		
		Display dis = wm.getDefaultDisplay();
		if (dis == null) {
			return;
		}
		mHeight = Math.round((dis.getHeight() * dm.density));
		mWidth = Math.round((dis.getWidth() * dm.density));
	}

	/**
	 * Looks up every view and routes their clicks to onClick; it calls mMap.setOnMapClickListener,
	 * so it must run after the map is set up, as in onCreate and resetMap.
	 */
	private void setUpListeners() {

		mMenuButton = (ImageView) findViewById(R.id.activity_map_menu);
		mLocationTextView = (TextView) findViewById(R.id.activity_map_location);
		mFilterButton = (Button) findViewById(R.id.activity_map_filter);
		mToggleViewButton = (ImageView) findViewById(R.id.activity_map_toggle_view);
		mMenuOptionsClosedButton = (Button) findViewById(R.id.activity_map_options_menu_closed);
		mMenuOptionsClosedLayout = (LinearLayout) findViewById(R.id.activity_map_options_menu_closed_layout);
		Button moreOptionsOpenedButton = (Button) findViewById(R.id.activity_map_options_menu_opened);
		mSatelliteButton = (Button) findViewById(R.id.activity_map_satellite);
		mPolygonButton = (Button) findViewById(R.id.activity_map_polygon);
		mSaveButton = (Button) findViewById(R.id.activity_map_save);
		mOptionsMenuLayout = (LinearLayout) findViewById(R.id.activity_map_options_menu);
		mMiddleButtons = (LinearLayout) findViewById(R.id.activity_map_middle_buttons);
		mDrawView = findViewById(R.id.activity_map_draw_view);
		mShowMoreButton = (Button) findViewById(R.id.activity_map_show_more);
		mShowMoreButtonDivider = (View) findViewById(R.id.activity_map_show_more_divider);
		mShowSelectedPinDivider = (View) findViewById(R.id.activity_map_show_selected_pin_divider);
		mSortButton = (Button) findViewById(R.id.activity_map_sort);
		mMiddleTextView = (TextView) findViewById(R.id.activity_map_middle_text_view);
		mSearchCriteriaTextView = (TextView) findViewById(R.id.activity_map_search_criteria);
		mIndexText = (TextView) findViewById(R.id.activity_map_index_range);
		mSelectedPinIndexText = (TextView) findViewById(R.id.activity_map_selected_pin);
		mIndexMoreLL = (LinearLayout) findViewById(R.id.activity_map_index_more);
		mLoadingResultsLL = (LinearLayout) findViewById(R.id.activity_map_loading_results);
		mRegularTopButtonBar = (LinearLayout) findViewById(R.id.activity_map_regular_top_bar);
		mDrawTopButtonBar = (LinearLayout) findViewById(R.id.activity_map_draw_top_bar);
		mDrawBottomButtonBar = (LinearLayout) findViewById(R.id.activity_map_draw_bottom_bar);
		mDrawCheck = (Button) findViewById(R.id.activity_map_draw_check);
		mDrawCancel = (Button) findViewById(R.id.activity_map_draw_cancel);
		mDrawClear = (Button) findViewById(R.id.activity_map_draw_clear);
		mDrawSearchArea = (Button) findViewById(R.id.activity_map_draw_search_area);
		mSubHeader = (LinearLayout) findViewById(R.id.activity_map_subheader);
		
		mMenuButton.setOnClickListener(this);
		mLocationTextView.setOnClickListener(this);
		mSortButton.setOnClickListener(this);
		mFilterButton.setOnClickListener(this);
		mToggleViewButton.setOnClickListener(this);
		moreOptionsOpenedButton.setOnClickListener(this);
		mMenuOptionsClosedButton.setOnClickListener(this);
		mSatelliteButton.setOnClickListener(this);
		mPolygonButton.setOnClickListener(this);
		mSaveButton.setOnClickListener(this);
		mDrawView.setOnClickListener(this);

		// MapTouchWrapper reports touches through this listener, which feeds the touch time the
		// camera listener depends on.
		MapTouchWrapper.setUpdateMapFromTouchWrapperListener(this);
		mShowMoreButton.setOnClickListener(this);
		mDrawCancel.setOnClickListener(this);
		mDrawCheck.setOnClickListener(this);
		mDrawClear.setOnClickListener(this);
		mDrawSearchArea.setOnClickListener(this);
		
		mMap.setOnMapClickListener(this);
		
		mMiddleButtons.setVisibility(View.VISIBLE);
		mMenuButton.setVisibility(View.VISIBLE);
		mMenuOptionsClosedButton.setVisibility(View.VISIBLE);
		mMenuOptionsClosedLayout.setVisibility(View.VISIBLE);
		
		checkNShowMoreButton();
		
		setIndexRangeText(0);
		
		// Hide the index bar when the search returned no listings.
		if (mSearchResults != null && mSearchResults.availableListings != null && mSearchResults.availableListings.size() <= 0) {
			if (mIndexMoreLL != null) {
				mIndexMoreLL.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Any click except Show More first closes the mini list and clears the sort highlight.
	 * Recognised ids stamp mButtonClickTimestamp so the camera listener ignores moves caused by
	 * the click; unknown ids leave it unchanged.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		boolean buttonClicked = true;
		
		if (id != R.id.activity_map_show_more) {
			hideMiniList();
		}
		
		resetCurrentlySelectedButton();
		
		if (id == R.id.activity_map_filter) {
			Intent intent = new Intent(this, FiltersSearchActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(intent);
			Animations.enterActivityVertically(this);
		} else if (id == R.id.activity_map_location) {
			openLocationSearchActivity();
		} else if (id == R.id.activity_map_menu) {
			if (!isSlidingMenuVisible()) {
				// Menu counts are refreshed only when the menu is about to open.
				mRentalsMenu.refreshAllCounts();
			}
			toggleMenu();
		} else if (id == R.id.activity_map_toggle_view) {
			// The list view receives the request id, the drawn shape and whether a search is still
			// loading, so it can show the same search.
			Intent intent = new Intent(this, ListViewActivity.class);
			intent.putExtra("reqId", mRequestId);
			if ((mPolygonShapeOptions != null) && (!mPolygonShapeOptions.isEmpty())) {
				intent.putExtra("polygonShape", mPolygonShapeOptions);
			}
			if ((mLoadingResultsLL != null) && (mLoadingResultsLL.isShown())) {
				intent.putExtra("isLoading", true);
			}
			startActivity(intent);
			// Finish this activity so that toggling between list and map view does not stack map activities.
			overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			finish();
		} else if (id == R.id.activity_map_satellite) {
			closeMoreOptionsMenu();
			// The chosen map type is saved and restored by onResume on the next visit.
			if (mMap.getMapType() == GoogleMap.MAP_TYPE_SATELLITE) {
				GeneralAppPrefs.setSatelliteMode(false);
				mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
				mSatelliteButton.setSelected(false);
			} else {
				GeneralAppPrefs.setSatelliteMode(true);
				mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
				mSatelliteButton.setSelected(true);
			}
		} else if (id == R.id.activity_map_polygon) {
			closeMoreOptionsMenu();
			handlePolygonButton(true);
		} else if (id == R.id.activity_map_save) {
			closeMoreOptionsMenu();
			handleSaveButton();
		} else if (id == R.id.activity_map_sort) {
			// A second tap while the menu is open only clears the selection; the tap does not
			// reach the click timestamp below.
			if (mSortPopup != null && mSortPopup.isShowing()) {
				// If last clicked, then return.
				mCurrentlySelectedButton = null;
				return;
			} else {
				// Sorting is disabled while the button is greyed out.
				if (mSortButton.getCurrentTextColor() == getResources().getColor(R.color.grey_56pct)) {
					return;
				}
			}
			showSortPopup();
			mSortButton.setTextColor(getResources().getColor(R.color.teal_darker));
			mCurrentlySelectedButton = mSortButton;
		} else if (id == R.id.sort_menu_nearby) {
			// Each sort row ticks itself, saves the sort, re-runs the current query sorted and
			// closes the popup.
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
		} else if (id == R.id.activity_map_options_menu_closed) {
			openMoreOptionsMenu();
		} else if (id == R.id.activity_map_options_menu_opened) {
			closeMoreOptionsMenu();
		} else if (id == R.id.activity_map_show_more) {
			handleLoadMoreResults();
		} else if (id == R.id.activity_map_draw_cancel) {
			handlePolygonButton(false);
		} else if (id == R.id.activity_map_draw_clear) {
			// Clear removes the shape and all pins and greys the clear button; search-area stays
			// disabled until updateMapFromDrawView receives a new shape.
			mDrawClear.setTextColor(getResources().getColor(R.color.grey_56pct));
			mDrawSearchArea.setEnabled(false);
			clearTheMap();
			mMenuOptionsClosedLayout.setVisibility(View.GONE);
			mIndexMoreLL.setVisibility(View.GONE);
			mLoadingResultsLL.setVisibility(View.GONE);
		} else if (id == R.id.activity_map_draw_search_area) {
			searchDrawnArea();
		} else if (id == R.id.activity_map_draw_check) {
			// Clicking the check with a search area polygon should result in a search, else the same
			// as clicking the cancel button.
			if (mDrawSearchArea.isEnabled()) {
				searchDrawnArea();
			} else {
				handlePolygonButton(false);
			}
		} else {
			buttonClicked = false;
		}
		
		if (buttonClicked) {
			mButtonClickTimestamp = System.currentTimeMillis();
		}
	}

	private void openLocationSearchActivity() {
		Intent intent = new Intent(this, LocationSearchActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(intent);
		Animations.enterActivityVertically(this);
	}
	
	/**
	 * Exactly one tick is made visible; the rest become INVISIBLE so rows keep their width.
	 */
	void checkSortMenu(int pos) {
		mSortMenuBestListingsTick.setVisibility(pos == BEST_LISTINGS ? View.VISIBLE : View.INVISIBLE);
		mSortMenuNearbyTick.setVisibility(pos == NEARBY ? View.VISIBLE : View.INVISIBLE);
		mSortMenuMostRecentTick.setVisibility(pos == MOST_RECENT ? View.VISIBLE : View.INVISIBLE);
		mSortMenuPriceHighToLowTick.setVisibility(pos == PRICE_HIGH_TO_LOW ? View.VISIBLE : View.INVISIBLE);
		mSortMenuPriceLowToHighTick.setVisibility(pos == PRICE_LOW_TO_HIGH ? View.VISIBLE : View.INVISIBLE);
	}
	
	/**
	 * Saves the sort ordinal, then changes the current query object in place to the new sort and
	 * first page of 50. With no results a blank query is used; results without a query start
	 * nothing. The second getListings argument is false in menu listings mode and true otherwise.
	 */
	void handleSort(RentalsSearchServiceParams.SortType sortType) {
		GeneralAppPrefs.setSortMode(sortType.ordinal());

		RentalsSearchServiceParams searchQuery;
		if (mSearchResults == null) {
			searchQuery = new RentalsSearchServiceParams();
		} else {
			searchQuery = mSearchResults.searchQuery;
		}
		
		if (searchQuery != null) {
			searchQuery.sortType = sortType;
			SearchData.setOnSearchResultsListener(this);
			mLoadingResultsLL.setVisibility(View.VISIBLE);
			mIndexMoreLL.setVisibility(View.GONE);
			searchQuery.limit = 50;
			searchQuery.offset = 0;
			if (GeneralAppPrefs.getMenuListingsMode()) {
				mRequestId = SearchData.getListings(searchQuery, false, false, -1, false);
			} else {
				mRequestId = SearchData.getListings(searchQuery, true, false, -1, false);
			}
		}
	}
	
	void handleLoadMoreResults() {
		// If already loading more, then deactivate this button from getting clicked until the loading is complete.
		if (mLoadingMore) {
			return;
		}
		
		if (GeneralAppPrefs.getMenuListingsMode()) {
			return;
		}
		
		if (mSearchResults == null) {
			return;
		}

		RentalsSearchServiceParams searchQuery = mSearchResults.searchQuery;
		if (searchQuery != null) {
			// A zero limit is read as the standard page size of 50.
			if (searchQuery.limit == 0) {
				searchQuery.limit = 50;
			}
			
			int currentTotal = searchQuery.offset + searchQuery.limit;
			
			// Resync the offset when the query no longer matches the returned count.
			if (currentTotal != mSearchResults.returnedCount) {
				// Example: the query claims offset 50 + limit 50 = 100 but only 87 listings came
				// back, so the total becomes 87 and the offset 37; adding the limit below then
				// asks from row 87.
				currentTotal = mSearchResults.returnedCount;
				mSearchResults.searchQuery.offset = mSearchResults.returnedCount - 50;
			}

			// Paging stops once every match is loaded or 200 listings are on the map.
			if ((mSearchResults.matchingCount <= currentTotal) || (currentTotal >= 200)) {
				return;
			}
			
			// Request the next page, capped at 200 listings in total.
			searchQuery.offset += searchQuery.limit;
			int limit = 200 - searchQuery.offset;
			// Example: offset 150 gives 200 - 150 = 50 rows, and offset 100 gives 100 which is
			// capped at 50; an offset past 200 would go negative and also falls back to 50.
			if (limit > 50 || limit < 0) {
				limit = 50;
			}
			
			searchQuery.limit = limit;
			SearchData.setOnSearchResultsListener(this);
			mLoadingResultsLL.setVisibility(View.VISIBLE);
			mIndexMoreLL.setVisibility(View.GONE);
			mLoadingMore = true;
			// The flag blocks repeated clicks until a callback clears it; the request passes true
			// and the previous request id.
			mRequestId = SearchData.getListings(searchQuery, false, true, mRequestId, false);
		}
		
		System.gc();
	}
	
	/**
	 * Clears the pressed state of the remembered button and puts the sort button back to teal;
	 * nothing happens when no button is remembered.
	 */
	private void resetCurrentlySelectedButton() {
		if (mCurrentlySelectedButton != null) {
			mCurrentlySelectedButton.setSelected(false);
			mCurrentlySelectedButton = null;
			mSortButton.setTextColor(getResources().getColor(R.color.teal));
		}
	}

	/**
	 * Swaps the collapsed options button for the expanded options panel; closeMoreOptionsMenu
	 * reverses it.
	 */
	public void openMoreOptionsMenu() {
		mOptionsMenuLayout.setVisibility(View.VISIBLE);
		mMenuOptionsClosedButton.setVisibility(View.INVISIBLE);
		mMenuOptionsClosedLayout.setVisibility(View.INVISIBLE);
	}

	public void closeMoreOptionsMenu() {
		mOptionsMenuLayout.setVisibility(View.INVISIBLE);
		mMenuOptionsClosedButton.setVisibility(View.VISIBLE);
		mMenuOptionsClosedLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	// Handles the saving of a search.
	void handleSaveButton() {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_save_search);

		EditText ed = (EditText) dialog.findViewById(R.id.dialog_save_search_name);
		
		// The default name uses the result city: "Nearby in <city>" for a radius search, "Area in
		// <city>" for a drawn area, otherwise the city alone; without a city the field stays
		// empty.
		RentalsSearchServiceParams sq = SavedData.getMostRecentSearch();
		if ((ed != null) && (mSearchResults != null) && (mSearchResults.geocode != null) && (mSearchResults.geocode.city != null)) {
			if (sq != null) {
				if (sq.searchType == RentalsSearchServiceParams.ListingSearchType.POINTRADIUS) {
					ed.setText("Nearby in " + mSearchResults.geocode.city);
				} else if (sq.searchType == RentalsSearchServiceParams.ListingSearchType.POLYGON) {
					ed.setText("Area in " + mSearchResults.geocode.city);
				} else {
					ed.setText(mSearchResults.geocode.city);
				}
			}
			else {
				ed.setText(mSearchResults.geocode.city);
			}
		}
		
		Button saveButton = (Button) dialog.findViewById(R.id.dialog_save_search_save_btn);
		saveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EditText editText = ((EditText) dialog.findViewById(R.id.dialog_save_search_name));
				Editable nameEdit = editText.getText();
				
				// A null or empty name shows the missing-data alert and keeps the save dialog
				// open.
				if (nameEdit == null) {
					if (mMissingDataAlertDialog == null) {
						mMissingDataAlertDialog = new AlertDialog.Builder(MapFragmentActivity.this, 3).setTitle(R.string.missing_data).setMessage(R.string.missing_data_details).
								setNeutralButton(R.string.close, null).show();
					} else {
						mMissingDataAlertDialog.show();
					}
				} else {
					String name = nameEdit.toString();
					if (name.isEmpty()) {
						if (mMissingDataAlertDialog == null) {
							mMissingDataAlertDialog = new AlertDialog.Builder(MapFragmentActivity.this, 3).setTitle(R.string.missing_data).setMessage(R.string.missing_data_details).
									setNeutralButton(R.string.close, null).show();
						} else {
							mMissingDataAlertDialog.show();
						}
					} else {
						dialog.dismiss();
						// saveSearch closes this progress dialog on each of its outcomes, directly
						// or in the service callbacks.
						createProgressDialog("Saving ...");
						saveSearch(name);
					}
				}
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
	 * Saves the current search under a name with its interpolated and client query parameters:
	 * through the saved-search service when signed in, else locally up to
	 * SavedData.MAX_SAVED_SIGNED_OUT. cqp stays null when there are no interpolated parameters but
	 * becomes empty when only the client part is missing.
	 */
	void saveSearch(String name) {
		String cqp = null;
		
		if (mSearchResults != null) {
			RentalsSearchServiceResponse.Geocode geocode = mSearchResults.geocode;
			String iqp;
			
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
					// The service call starts between beginControl and endControl with this
					// screen's controller; finally ends control even if starting the call throws.
					RequestController.beginControl(getRequestController());
					SavedSearchService.createSearch(RentalsServiceHelper.getMapiServiceParams(), this, name, iqp, geocode, cqp,
			        	new SavedSearchService.ResponseHandler() {
	            		@Override
	            		public void onSuccess(SavedSearchServiceResponse response) {
	            			// Callbacks arriving after the screen began finishing do nothing.
	            			if (!isFinishing()) {
	            				closeProgressDialog();
		            			if (response == null) {
		            				Logger.e(TAG, "No response from saved search service");
		            				showSaveSearchError();
		            			} else if ((response.meta != null) && (response.meta.errors != null) && (response.meta.errors.size() > 0)) {
		            				Logger.serviceError(TAG, response.meta);
		            				ServiceResponseBase.Error err = response.meta.errors.get(0);
		            				// An error code of "QueryAlreadyExists" or a message of "is
		            				// already taken", compared ignoring case, counts as a
		            				// duplicate; any other error shows the general save failure.
		            				if ((err != null) && (err.code != null) && (err.code.equalsIgnoreCase("QueryAlreadyExists"))) {
		            					showDuplicateSearchError();
		            				} else if ((err != null) && (err.message != null) && (err.message.equalsIgnoreCase("is already taken"))) {
		            					showDuplicateSearchError();
		            				} else {
		            					showSaveSearchError();
		            				}
		            			} else {
		            				Toast.makeText(MapFragmentActivity.this, "Search Saved", Toast.LENGTH_SHORT).show();
		            				// On success the new search is also added to local saved data
		            				// and a save event is tracked.
		            				SavedData.getInstance().addSavedSearch(response.savedSearch);
				        			Tracker.getInstance().track(MapFragmentActivity.this, new TrackingEvent.ApptentiveEvent(FeedbackWrapper.FeedbackTrackingEvent.SAVE_SEARCH));
		            			}
	            			}
	            		}
						@Override
						public void onFailure(Throwable e, String response) {
	            			if (!isFinishing()) {
	            				closeProgressDialog();
								showSaveSearchError();
	            			}
						}
					});
				} finally {
					RequestController.endControl();
				}
			} else {
				closeProgressDialog();
				
				if (SavedData.getInstance().getSavedSearchCountSignedOut() < SavedData.MAX_SAVED_SIGNED_OUT) {

					// A false return from the local save is reported as a duplicate name or query.
					if (!SavedData.addSavedSearchSignedOut(name, geocode, iqp, cqp)) {
						showDuplicateSearchError();
					} else {
						Toast.makeText(MapFragmentActivity.this, "Search Saved", Toast.LENGTH_SHORT).show();
						Tracker.getInstance().track(MapFragmentActivity.this, new TrackingEvent.ApptentiveEvent(FeedbackWrapper.FeedbackTrackingEvent.SAVE_SEARCH));
					}
				
				} else {
					// At the signed-out limit, the message's $count$ placeholder is replaced with
					// the limit and a sign-in button opens SignInActivity.
					new AlertDialog.Builder(this, 3)
					.setMessage(getString(R.string.save_search_error_not_signed_in)
							.replace("$count$", Integer.toString(SavedData.MAX_SAVED_SIGNED_OUT)))
					.setNeutralButton(R.string.cancel, null)
					.setPositiveButton(R.string.sign_in, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							Activity a = MapFragmentActivity.this;
							Intent intent = new Intent(MapFragmentActivity.this, SignInActivity.class);
							startActivity(intent);
							Animations.enterActivityVertically(a);
						}
					}).show();
				}
			}
		} else {
			closeProgressDialog();
			if (mNoDataSSAlertDialog == null) {
				mNoDataSSAlertDialog = new AlertDialog.Builder(this, 3).setTitle(R.string.save_search_no_data).setMessage(R.string.save_search_no_data_details).
						setNeutralButton(R.string.close, null).show();
			} else {
				mNoDataSSAlertDialog.show();
			}
		}
	}

	/**
	 * Built once and shown again on later failures; the duplicate alert below works the same way.
	 */
	void showSaveSearchError() {
		if (mSSErrorAlertDialog == null) {
			mSSErrorAlertDialog = new AlertDialog.Builder(this, 3).setTitle(R.string.save_search_error).
					setMessage(R.string.save_search_error_details).setNeutralButton(R.string.close, null).show();
		} else {
			mSSErrorAlertDialog.show();
		}		
	}
	
	void showDuplicateSearchError() {
		if (mSSDuplicateAlertDialog == null) {
			mSSDuplicateAlertDialog = new AlertDialog.Builder(this, 3).setTitle(R.string.save_search_duplicate).
					setMessage(R.string.save_search_duplicate_details).setNeutralButton(R.string.close, null).show();
		} else {
			mSSDuplicateAlertDialog.show();
		}		
	}

	/**
	 * Reuses the current progress dialog if one exists; it is indeterminate and cancelable by the
	 * user.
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
	
	void closeProgressDialog() {
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
	}
	
	/**
	 * Places one price pin per usable listing. A listing is skipped when it is null, has no
	 * coordinates or (0, 0), has its pin suppressed, lacks display text or display flags, or has
	 * no listing id. pos counts every listing, skipped or not, so each snippet equals the
	 * listing's index in availableListings.
	 */
	public void addAllMarkers() {
		if ((mSearchResults == null) || (mSearchResults != null) && (mSearchResults.availableListings == null)) {
			return;
		}
		
		DisplayMetrics dm = getResources().getDisplayMetrics();
		mPolygonOptions = new PolygonOptions();
		int pos = 0;
		for (RentalsSearchServiceResponse.Listing currentListing : mSearchResults.availableListings) {
			if (currentListing == null) {
				pos++;
				continue;
			}
			
	    	Number lat = null;
	    	Number lon = null;
			if (currentListing.address != null) {
				lat = currentListing.address.latitude;
				lon = currentListing.address.longitude;
			}	    	
	    	
	    	// Coordinates of exactly (0, 0) are treated as missing.
	    	if (lat == null || lon == null || (lat.doubleValue() == 0 && lon.doubleValue() == 0)) {
				pos++;
				continue;
	    	}
	    	
			if ((currentListing.clientDisplayFlags != null) && (currentListing.clientDisplayFlags.suppressMapPin != null) && currentListing.clientDisplayFlags.suppressMapPin) {
				pos++;
				continue;
			}
	    	
			RentalsSearchServiceResponse.ClientDisplayText cdt = currentListing.clientDisplayText;
			if (cdt == null) {
				pos++;
				continue;
			}
			
	    	String price = "";
	    	if (cdt.priceShort != null) {
	    		price = cdt.priceShort;
	    	}
	    	
			TextPaint paint = new TextPaint();			
			paint.setStyle(Paint.Style.FILL_AND_STROKE);	
			paint.setTextSize(MAP_PIN_TEXT_SIZE * dm.density);
			paint.setTypeface(Typeface.DEFAULT_BOLD);
			paint.setColor(Color.WHITE);

			// For a generic call item.
			float width;
			// A "call" label, in any case, gets 30 px extra width and is drawn 20 px in instead of
			// 5 px.
			if (price.equalsIgnoreCase("call")) {
				width = paint.measureText(price) + 30.0f;
			} else {
				width = paint.measureText(price);
			}
			
			Drawable dd= null;
			if (mSavedData == null) {
				mSavedData = SavedData.getInstance();
			}
			
			if (currentListing.clientDisplayFlags != null) {
				// Pin style order is contacted, then saved, then recently viewed, then plain.
				if (mSavedData.isContactedListing(currentListing.listingId)) {
					dd = getResources().getDrawable(R.drawable.pin_basic_contacted);
				} else if (mSavedData.isSavedListing(currentListing.listingId)) {
					dd = getResources().getDrawable(R.drawable.pin_basic_saved);
				} else if (mSavedData.isRecentlyViewedListing(currentListing.listingId)) {
					dd = getResources().getDrawable(R.drawable.pin_basic_viewed);
				} else {
					dd = getResources().getDrawable(R.drawable.pin_basic);
				}
			}

			if (dd == null) {
				pos++;
				continue;
			}
			Rect padding = new Rect();
			dd.getPadding(padding);		
			
			// Example: drawable padding of 10 px on each side, a 40 px label and density 2.0 give
			// a 10 + 10 + 10 + 40 = 70 px wide and 10 + 10 + 10 + 24 = 54 px high bitmap.
			int bitmapWidth = padding.left + 10 + padding.right + Math.round(width);
			int bitmapHeight = padding.top + 10 + padding.bottom + Math.round(MAP_PIN_TEXT_SIZE * dm.density);
			Bitmap bm = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
			Canvas c2 = new Canvas(bm);
			c2.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR); // Required else you will have a square white overlay over the marker
			dd.setBounds(0, 0, bitmapWidth, bitmapHeight);
			dd.draw(c2);	

			// For a generic "call" item.
			if (price.equalsIgnoreCase("call")) {
				// Font ascent is negative, so padding.top minus ascent puts the text top at the
				// inner edge of the pin; the extra 3 px moves it slightly lower.
				c2.drawText(price, padding.left + 20, padding.top - paint.getFontMetrics().ascent + 3, paint);
			} else {
				c2.drawText(price, padding.left + 5, padding.top - paint.getFontMetrics().ascent + 3, paint);
			}
			Bitmap fin = Bitmap.createBitmap(bm, 0, 0, bitmapWidth, bitmapHeight);
			
			if (currentListing.listingId != null) {
				LatLng latlng = new LatLng(lat.doubleValue(), lon.doubleValue());
				// Anchor (0.25, 1) puts the map point at the bottom edge, a quarter of the way in
				// from the left. The snippet holds the list position and the title the listing id,
				// read back by updateMarkerIcon and onMarkerClick.
				Marker mar = this.mMap.addMarker(new com.google.android.gms.maps.model.MarkerOptions().anchor(0.25f, 1f).position(latlng).snippet(pos + "").title("" + currentListing.listingId).icon(BitmapDescriptorFactory.fromBitmap(fin)));
				mVisibleMarkers.put(currentListing.listingId, mar);
				// Each placed pin's position is kept for fitting the camera to all results.
				mPolygonOptions.add(latlng);
			}
			pos++;
		}
		
		getWidthHeight();
		
		checkNShowMoreButton();
		
		// Searches started by panning or zooming do not refit the camera, so the user's view stays
		// put.
		if (!mPanningZooming) {
			fixZoom();
		}
		
		if (mLoadingResultsLL != null) {
			mLoadingResultsLL.setVisibility(View.GONE);
		}
		
		if (mIndexMoreLL != null) {
			mIndexMoreLL.setVisibility(View.VISIBLE);
		}
		
		// The camera target here becomes the reference point for the next pan distance check.
		mMapCenter = mMap.getCameraPosition().target;
		
		adjustIndexRangeMiniNoMini(mLoadMorePosition);
	}
	
	/**
	 * Shows the index bar only when listings exist. If the mini list is open the selected number
	 * shows pos, otherwise the text restarts at row 0 and the stored position is reset.
	 */
	void adjustIndexRangeMiniNoMini(int pos) {
		if ((mSearchResults != null) && (mSearchResults.availableListings != null) && (mSearchResults.availableListings.size() > 0)) {
			if (mIndexMoreLL != null) {
				mIndexMoreLL.setVisibility(View.VISIBLE);
			}
		} else {
			if (mIndexMoreLL != null) {
				mIndexMoreLL.setVisibility(View.GONE); // This is for the case when no results were found during the filtering. 
			}
		}
		
		LinearLayout ll = (LinearLayout) findViewById(R.id.activity_map_mini_layout);
		if ((ll != null) && (ll.getVisibility() == View.VISIBLE)) {
			setIndexRangeText(pos);
		} else {		
			setIndexRangeText(0);
			mLoadMorePosition = 0;	
		}
	}
	
	/**
	 * Replaces a pin with a redrawn one in normal or selected style at the same place, with the
	 * same snippet and title. The listing id is parsed from the title; the old marker is removed
	 * before the listing is looked up, so a null return for an id missing from the current results
	 * still leaves that pin removed.
	 */
	Marker updateMarkerIcon(Marker marker, boolean isSelected) {
		Marker mar;
		if (marker == null) {
			return null;
		}
		
		LatLng latlng = marker.getPosition();
		String pos = marker.getSnippet();
		String listingIdString = marker.getTitle();
		
		if (listingIdString == null) {
			return null;
		}
		
		long listingId = -1L;
		try {
			listingId = Long.parseLong(listingIdString);
		} catch (NumberFormatException nfe) {
		}

		// -1 marks a title that did not parse as a number.
		if (listingId == -1) {
			return null;
		}
		
		if (mVisibleMarkers.containsKey(listingId)) {
			Marker removeMarker = mVisibleMarkers.get(listingId);
			if (removeMarker != null) {
				removeMarker.remove();
			}
			mVisibleMarkers.remove(listingId);
		}
		
		RentalsSearchServiceResponse.Listing currentListing = getListing(listingId);
		
		if (currentListing == null) {
			return null;
		}

    	String price = "";
		RentalsSearchServiceResponse.ClientDisplayText cdt = currentListing.clientDisplayText;
		if (cdt == null) {
			return null;
		}

    	if (cdt.priceShort != null) {
    		price = cdt.priceShort;
    	}
		
		Bitmap bitmap = getMarkerImage(currentListing, price, isSelected);
		
		mar = this.mMap.addMarker(new com.google.android.gms.maps.model.MarkerOptions().anchor(0.25f, 1f).position(latlng).snippet(pos).title(listingIdString).icon(BitmapDescriptorFactory.fromBitmap(bitmap)));
		mVisibleMarkers.put(currentListing.listingId, mar);
		
		return mar;
	}
	
	/**
	 * Linear search of the loaded results by listing id; returns null when there are no results or
	 * no match.
	 */
	private RentalsSearchServiceResponse.Listing getListing(long listingId) {
		if ((mSearchResults == null) || ((mSearchResults != null) && (mSearchResults.availableListings == null))) {
			return null;
		}
		
		for (RentalsSearchServiceResponse.Listing listing : mSearchResults.availableListings) {
			if (listingId == listing.listingId) {
				return listing;
			}
		}
		
		return null;
	}
	
	/**
	 * Forgets the highlighted pin and empties the id-to-marker index; clearTheMap runs
	 * mMap.clear() first, which already removes every marker from the map.
	 */
	private void deleteAllTheMarkers() {
		if (mVisibleMarkers == null) {
			return;
		}
		
		mCurrentMarker = null;
		Marker removeMarker;
		for (int i = mVisibleMarkers.size() - 1; i >= 0; i--) {
			removeMarker = mVisibleMarkers.get(i);
			if (removeMarker != null) {
				removeMarker.remove();
			}
		}
		
		mVisibleMarkers.clear();
	}
	
	/**
	 * Draws a pin bitmap like addAllMarkers but with the selected drawables and the 14 dp label
	 * when isSelected; there is no extra width for "call". Returns null when the listing is null
	 * or has no display flags. Example: a selected pin at density 3.0 gets a 42 px label.
	 */
	Bitmap getMarkerImage(RentalsSearchServiceResponse.Listing currentListing, String price, boolean isSelected) {
		Bitmap bitmap = null;
		if (currentListing != null) {
			Drawable dd= null;
			TextPaint paint = new TextPaint();			
			paint.setStyle(Paint.Style.FILL_AND_STROKE);	
			
	        DisplayMetrics dm = getResources().getDisplayMetrics();
			if (isSelected) {
				paint.setTextSize(MAP_PIN_SELECTED_TEXT_SIZE * dm.density);
			} else {
				paint.setTextSize(MAP_PIN_TEXT_SIZE * dm.density);
			}
			
			paint.setTypeface(Typeface.DEFAULT_BOLD);
			paint.setColor(Color.WHITE);
			float width = paint.measureText(price);

			if (mSavedData == null) {
				mSavedData = SavedData.getInstance();
			}
			
			if (currentListing.clientDisplayFlags != null) {
				if (mSavedData.isContactedListing(currentListing.listingId)) {
					if (isSelected) {
						dd = getResources().getDrawable(R.drawable.pin_selected_contacted);
					} else {
						dd = getResources().getDrawable(R.drawable.pin_basic_contacted);
					}
				} else if (mSavedData.isSavedListing(currentListing.listingId)) {
					if (isSelected) {
						dd = getResources().getDrawable(R.drawable.pin_selected_saved);
					} else {
						dd = getResources().getDrawable(R.drawable.pin_basic_saved);
					}
				} else if (mSavedData.isRecentlyViewedListing(currentListing.listingId)) {
					if (isSelected) {
						dd = getResources().getDrawable(R.drawable.pin_selected_viewed);
					} else {
						dd = getResources().getDrawable(R.drawable.pin_basic_viewed);
					}
				} else {
					if (isSelected) {
						dd = getResources().getDrawable(R.drawable.pin_selected);
					} else {
						dd = getResources().getDrawable(R.drawable.pin_basic);
					}
				}
				Rect padding = new Rect();
				dd.getPadding(padding);		
				
				int bitmapWidth = padding.left + 10 + padding.right + Math.round(width);
				int bitmapHeight;
				
				if (isSelected) {
					bitmapHeight = padding.top + 10 + padding.bottom + Math.round(MAP_PIN_SELECTED_TEXT_SIZE * dm.density);
				} else {
					bitmapHeight = padding.top + 10 + padding.bottom + Math.round(MAP_PIN_TEXT_SIZE * dm.density);
				}
				
				Bitmap bm = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
				Canvas c = new Canvas(bm);
				c.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR); // Required else you will have a square white overlay over the marker
				dd.setBounds(0, 0, bitmapWidth, bitmapHeight);
				dd.draw(c);
				c.drawText(price, padding.left + 5, padding.top - paint.getFontMetrics().ascent + 3, paint);
				bitmap = Bitmap.createBitmap(bm, 0, 0, bitmapWidth, bitmapHeight);
			}
		}
		
		return bitmap;
	}

	/**
	 * Highlights the tapped pin and opens the mini list at the pin's row; returning true consumes
	 * the tap, so the map neither centres on the marker nor shows its default info window.
	 */
	@Override
	public boolean onMarkerClick(Marker marker) {
		resetCurrentlySelectedButton();
		highlightMarker(marker, -1L);
		int scrollToRow = 0;
		if (mCurrentMarker != null) {
			try {
				// A snippet that is not a number leaves the mini list at row 0.
				scrollToRow = (int) Long.parseLong(mCurrentMarker.getSnippet());
			} catch (NumberFormatException nfe) {
			}
		}
		showMiniList(scrollToRow);

		return true;
	}
	
	/**
	 * Does nothing if the pin is already highlighted. Otherwise the old pin is redrawn plain and
	 * the new one selected; with a null marker the pin is looked up by listing id, as when the
	 * mini list pages.
	 */
	void highlightMarker(Marker marker, long listingId) {
		if (marker != mCurrentMarker) {
			updateMarkerIcon(mCurrentMarker, false);
			if (marker != null) {
				mCurrentMarker = updateMarkerIcon(marker, true);
			} else {
				Marker mar = mVisibleMarkers.get(listingId);
				mCurrentMarker = updateMarkerIcon(mar, true);
			}
			if (mCurrentMarker != null) {
				mCurrentMarker.showInfoWindow();
			}
		}
	}
	
	void handlePolygonButton(boolean fromPolygonButton) {
		// Flips the saved polygon mode; the new value decides whether this call enters or leaves
		// drawing.
		GeneralAppPrefs.setPolygonMode(!GeneralAppPrefs.getPolygonMode());
		boolean startDraw = GeneralAppPrefs.getPolygonMode();
		mPolygonButton.setSelected(startDraw);
		if (mLatList != null) {
			mLatList.clear();
		}
		
		if (mLngList != null) {
			mLngList.clear();
		}

		updateMapForDrawMode(startDraw);
		// Entering drawing disables gestures, shows the draw view and erases on the next search;
		// leaving turns erasing off.
		setDrawMode(startDraw, startDraw);
		
		if (startDraw) {
			MapDrawView.setUpdateMapFromDrawViewListener(this);
		} else {

			long reqId = SearchData.getRequestIdForLastQuery();
			
			// If user presses the cancel or check button.
			if (!fromPolygonButton) {
				// Leaving by cancel or check without a shape re-runs the last cached query as a
				// first page, or a radius search when none has run yet.
				if (reqId <= 0) {
					SearchUtility.startRadiusSearchForSRP(this);
				} else {
					SearchData.SearchResults tempResults = SearchData.getResultsForId(reqId);
					if ((tempResults != null) && (tempResults.searchQuery != null)) {
						RentalsSearchServiceParams sq = tempResults.searchQuery;
						if (sq != null) {
							SearchData.setOnSearchResultsListener(this);
							sq.limit = 50;
							sq.offset = 0;
							mRequestId = SearchData.getListings(sq, false, false, -1, false);
						}
					}
				}

			} else {
				
				// Remake the search params from just the filtered elements.
				RentalsSearchServiceParams sq = FilterQueries.filterPrevSearchQuery(RentalsSearchServiceParams.ListingSearchType.POLYGON);
				
				if (sq != null) {
					SearchData.setOnSearchResultsListener(this);
					sq.limit = 50;
					sq.offset = 0;
					mRequestId = SearchData.getListings(sq, true, false, -1, false);
				} else {
					// Default.
					SearchUtility.startRadiusSearchForSRP(this);
				}
			}
		}
	}
	
	/**
	 * Swaps the normal top bar, options and index bar for the drawing bars; leaving drawing also
	 * greys the clear button and disables search-area.
	 */
	void updateMapForDrawMode(boolean set) {
		mRegularTopButtonBar.setVisibility(set ? View.GONE : View.VISIBLE);
		mMenuOptionsClosedLayout.setVisibility(set ? View.GONE : View.VISIBLE);
		mIndexMoreLL.setVisibility(set ? View.GONE : View.VISIBLE);
		mDrawTopButtonBar.setVisibility(set ? View.VISIBLE : View.GONE);
		mDrawBottomButtonBar.setVisibility(set ? View.VISIBLE : View.GONE);
		
		if (!set) {
			mDrawClear.setTextColor(getResources().getColor(R.color.grey_56pct));
			mDrawSearchArea.setEnabled(false);
		}
	}

	/**
	 * Turns the drawn screen points into map coordinates with the current projection, draws the
	 * shape, enables clearing and searching, and stores it. Example: 3 points give latitude and
	 * longitude lists of 4 each, the first point repeated to close the ring, while the shape
	 * string is built from the 3 points.
	 */
	@Override
	public void updateMapFromDrawView(List<Point> pointList) {
		if (isFinishing()) {
			return;
		}
		
		mDrawClear.setTextColor(getResources().getColor(R.color.teal));
		mDrawSearchArea.setEnabled(true);
		
		Projection projection = mMap.getProjection();
		if (projection != null) {
			List<LatLng> latLngList = new ArrayList<LatLng>();
			List<Double> latList = new ArrayList<Double>();
			List<Double> lngList = new ArrayList<Double>();
			for (Point point : pointList) {
				LatLng latlng = projection.fromScreenLocation(point);
				latLngList.add(latlng);
				
				latList.add(latlng.latitude);
				lngList.add(latlng.longitude);
			}
			
			PolygonOptions po = new PolygonOptions().
					addAll(latLngList).
					fillColor(getResources().getColor(R.color.green_alpha_30)).
					strokeColor(getResources().getColor(R.color.green)).
					strokeWidth(12.0f);
			this.mMap.addPolygon(po);
			
			if (latList.size() >= 1) {
				latList.add(latList.get(0));
			}
			if (lngList.size() >= 1) {
				lngList.add(lngList.get(0));
			}
			mLatList = latList;
			mLngList = lngList;
			mPolygonShapeOptions = PolygonShape.getPolygonShapeInString(latLngList);
		}
	}
	
	/**
	 * Leaves drawing with erasing on, so the drawn outline is cleared now and addPolygonShape
	 * redraws it from the stored string when the results arrive. The current query is changed in
	 * place to a polygon search over the drawn vertices, first page of 50.
	 */
	void searchDrawnArea() {
		if (isFinishing()) {
			return;
		}

		updateMapForDrawMode(false);
		setDrawMode(false, true);

		RentalsSearchServiceParams searchQuery;
		if (mSearchResults != null) {
			searchQuery = mSearchResults.searchQuery;
		} else {
			searchQuery = new RentalsSearchServiceParams();
		}
		
		if (searchQuery != null) {
			searchQuery.polygonLatitudes = mLatList;
			searchQuery.polygonLongitudes = mLngList;
			searchQuery.searchType = RentalsSearchServiceParams.ListingSearchType.POLYGON;
			SearchData.setOnSearchResultsListener(this);
			mLoadingResultsLL.setVisibility(View.VISIBLE);
			mIndexMoreLL.setVisibility(View.GONE);
			searchQuery.limit = 50;
			searchQuery.offset = 0;
			mRequestId = SearchData.getListings(searchQuery, true, false, -1, false);
		}
	}

	public void setDrawMode(boolean drawMode, boolean erasePolygon) {
		com.google.android.gms.maps.UiSettings uiSettings = this.mMap.getUiSettings();
		 // If we are transitioning to draw mode then disable the map gestures.
		uiSettings.setAllGesturesEnabled(!drawMode);
		mDrawView.setVisibility(drawMode ? View.VISIBLE : View.GONE);
		// The next search callback reads this to decide whether to clear the map and redraw the
		// stored shape.
		mEraseMap = erasePolygon;
		clearTheMap();
	}

	/**
	 * mMap.clear() removes pins and drawn shapes alike; emptying mPolygonOptions stops later
	 * camera fits from using old pin positions until addAllMarkers fills it again.
	 */
	public void clearTheMap() {
		mMap.clear();
		deleteAllTheMarkers();
		if (mPolygonOptions != null && mPolygonOptions.getPoints() != null) {
			mPolygonOptions.getPoints().clear();
			mPolygonOptions = null;
		}
	}
	
	/**
	 * Writes "loaded of matching" into the index bar via the index_range_of format, plus a
	 * one-based selected-pin number when the mini list is open, and stores pos as the restore
	 * position. Example: 50 loaded of 134 matching with pos 4 shows pin 5. Missing views are
	 * looked up again on use.
	 */
	void setIndexRangeText(int pos) {
		if (this.mSearchResults == null || this.mSearchResults.availableListings == null) {
			return;
		}
		
		int len = this.mSearchResults.availableListings.size();
		
		if (mIndexText == null) {
			mIndexText = (TextView) findViewById(R.id.activity_map_index_range);
		}
		
		if (mSelectedPinIndexText == null) {
			mSelectedPinIndexText = (TextView) findViewById(R.id.activity_map_selected_pin);
		}
		
		if (mShowSelectedPinDivider == null) {
			mShowSelectedPinDivider = (View) findViewById(R.id.activity_map_show_selected_pin_divider); 
		}
		
		String indexRange;
		
		LinearLayout ll = (LinearLayout) findViewById(R.id.activity_map_mini_layout);

		if ((ll != null) && (ll.getVisibility() == View.VISIBLE)) {
			String selectedPin = String.format(getResources().getString(R.string.index_selected_pin), pos + 1);
			mSelectedPinIndexText.setVisibility(View.VISIBLE);
			mShowSelectedPinDivider.setVisibility(View.VISIBLE);
			mSelectedPinIndexText.setText(selectedPin);
			mSelectedPinIndexText.invalidate();
			indexRange = String.format(getResources().getString(R.string.index_range_of), len, mSearchResults.matchingCount);
		} else {
			mSelectedPinIndexText.setVisibility(View.GONE);
			mShowSelectedPinDivider.setVisibility(View.GONE);
			indexRange = String.format(getResources().getString(R.string.index_range_of), len, mSearchResults.matchingCount);
		}
		
		mLoadMorePosition = pos;
		mIndexText.setText(indexRange);
		mIndexText.invalidate();
	}

	void showMiniList(int scrollToRow) {
		if (this.mSearchResults == null || this.mSearchResults.availableListings == null) {
			return;
		}
		
		int len = this.mSearchResults.availableListings.size();
		// Rows outside the loaded list are ignored, including a negative row.
		if (scrollToRow < 0 || scrollToRow >= len) {
			return;
		}
		
		closeMoreOptionsMenu();
		mMenuOptionsClosedButton.setVisibility(View.GONE);		
		mMenuOptionsClosedLayout.setVisibility(View.GONE);

		LinearLayout ll = (LinearLayout) findViewById(R.id.activity_map_mini_layout);
		
		// When the fragment exists it only gets fresh results, scrolls, and refreshes the index
		// texts; otherwise the fragment is created with the current results below.
		if (mMiniListFragment != null) {
			refreshAdapter();
			mMiniListFragment.scrollToRow(scrollToRow);
			String indexRange = String.format(getResources().getString(R.string.index_range_of), len, mSearchResults.matchingCount);
			String selectedPin = String.format(getResources().getString(R.string.index_selected_pin), scrollToRow + 1);
			mSelectedPinIndexText.setVisibility(View.VISIBLE);
			mShowSelectedPinDivider.setVisibility(View.VISIBLE);
			mSelectedPinIndexText.setText(selectedPin);
			mSelectedPinIndexText.invalidate();
			mLoadMorePosition = scrollToRow;
			mIndexText.setText(indexRange);
			mIndexText.invalidate();
			ll.setVisibility(View.VISIBLE);
		} else {
			ll.setVisibility(View.VISIBLE);
			// On first creation the index text is filled with the one-based row and the loaded
			// count.
			String indexRange = String.format(getResources().getString(R.string.index_range_of), scrollToRow + 1, len);
			mIndexText.setText(indexRange);
			mLoadMorePosition = scrollToRow;
			mIndexText.invalidate();
			
			mMiniListFragment = new MiniListFragment(this, scrollToRow, mSearchResults);
			final Bundle mapBundle = getIntent().getExtras();
			// The fragment receives the activity intent's extras as its arguments.
			mMiniListFragment.setArguments(mapBundle);
			
			// The fragment is committed only while state is not saved, since a commit after
			// onSaveInstanceState throws.
			if (!mInvalidStateForFragmentTransaction) {
				FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
				transaction.add(R.id.activity_map_mini_layout, mMiniListFragment);
				transaction.commit();
				mMiniListFragment.scrollToRow(scrollToRow);
			}
		}
	}

	/**
	 * Redraws the highlighted pin in normal style, hides the mini list, brings back the options
	 * button, rechecks Show More and resets the index text to row 0.
	 */
	void hideMiniList() {
		updateMarkerIcon(mCurrentMarker, false);
		
		LinearLayout ll = (LinearLayout) findViewById(R.id.activity_map_mini_layout);
		ll.setVisibility(View.GONE);
		
		mMenuOptionsClosedButton.setVisibility(View.VISIBLE);
		mMenuOptionsClosedLayout.setVisibility(View.VISIBLE);
		checkNShowMoreButton();
		
		setIndexRangeText(0);
	}

	void checkNShowMoreButton() {
		if (mShowMoreButton == null) {
			return;
		}
		
		// Do not show the button when in menu listings mode.
		if (GeneralAppPrefs.getMenuListingsMode()) {
			mShowMoreButton.setVisibility(View.GONE);
			mShowMoreButtonDivider.setVisibility(View.GONE);
		} else if (mSearchResults != null && mSearchResults.availableListings != null && (mSearchResults.availableListings.size() < mSearchResults.matchingCount) && (mSearchResults.availableListings.size() < 200))  {
			mShowMoreButton.setVisibility(View.VISIBLE);
			mShowMoreButtonDivider.setVisibility(View.VISIBLE);
		} else {
			mShowMoreButton.setVisibility(View.GONE);
			mShowMoreButtonDivider.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Opens the detail screen for the tapped mini-list row using its property and listing ids; the
	 * mini list and options menu close first, and rows out of range do nothing.
	 */
	@Override
	public void onListingSelected(int position) {
		
		if (isFinishing()) {
			return;
		}

		Long listingId = null;
		Long propertyId = null;
		String propertyStatus = null;
		if ((mSearchResults != null) && (mSearchResults.availableListings != null)) {
			if (position < 0 || position >= mSearchResults.availableListings.size()) {
				return;
			}
			
			RentalsSearchServiceResponse.Listing listing = mSearchResults.availableListings.get(position);
			if (listing != null) {
				listingId = listing.mapiId.listingId;
				propertyId = listing.mapiId.propertyId;
				propertyStatus = listing.mapiId.propertyStatus;
			}
		}
		
		hideMiniList();
		closeMoreOptionsMenu();
		
		if ((listingId != null) && (propertyId != null)) {
			LdpActivity.startListingDetailActivity(this, propertyId, listingId, mRequestId, propertyStatus);
		}
	}
	
	/**
	 * Highlights the pin of the listing paged to in the mini list and moves the selected number
	 * there.
	 */
	@Override 
	public void onPageChanged(int position) {

		if (isFinishing()) {
			return;
		}
		
		Long listingId = null;
		
		if ((mSearchResults != null) && (mSearchResults.availableListings != null)) {
			
			if (position >= mSearchResults.availableListings.size() || position < 0) {
				return;
			}
			
			RentalsSearchServiceResponse.Listing listing = mSearchResults.availableListings.get(position);
			if (listing != null) {
				listingId = listing.listingId;
			}
		}
		
		if (listingId != null)  {
			Marker mar = mVisibleMarkers.get(listingId);
			highlightMarker(mar, listingId);
		}	
		
		adjustIndexRangeMiniNoMini(position);			
	}

	/**
	 * Pages results for the mini list and marks the row to reopen it at; does nothing in menu
	 * listings mode.
	 */
	@Override
	public void onLoadMore(int pos) {
		if (!GeneralAppPrefs.getMenuListingsMode()) {
			handleLoadMoreResults();
			mLoadMoreFromMini = true;
			mLoadMorePosition = pos;
		}
	}
	
	@Override
	public void onSaveIconClick(int pos) {
		// Flips the saved state of the listing at pos.
		saveListingClick(!getSaved(pos), pos);
	}
	
	/**
	 * Signed-out users at the saved-listing limit are sent to sign in (request code 21). Otherwise
	 * the listing at position is saved or unsaved; unsaving one with a rating, note or photos
	 * first asks to confirm.
	 */
	protected void saveListingClick(final boolean setSaved, int position) {
		this.mSelectedListingPosition = position;
		if (!Session.getUser().isSignedIn && setSaved &&
			SavedData.getInstance().getSignedOutSavedListingCount() >= SavedData.MAX_SAVED_SIGNED_OUT) {
			new AlertDialog.Builder(this, 3)
			.setMessage(getString(R.string.ldp_error_save_listing_not_signed_in)
					.replace("$count$", Integer.toString(SavedData.MAX_SAVED_SIGNED_OUT)))
			.setNeutralButton(R.string.cancel, null)
			.setPositiveButton(R.string.sign_in, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Intent intent = new Intent(MapFragmentActivity.this, SignInActivity.class);
	                intent.putExtra("setSaved", setSaved);
	                intent.putExtra("note", "");
					startActivityForResult(intent, 21);
					Animations.enterActivityVertically(MapFragmentActivity.this);
				}
			}).show();

		} else {
				
			if (mSearchResults != null && mSearchResults.availableListings != null && mSearchResults.availableListings.size() > 0)
				mSelectedListing = mSearchResults.availableListings.get(mSelectedListingPosition);
	
	    	int savedPhotoCount = 0;
	    	if (mSelectedListing != null)
	    	{
	    		savedPhotoCount = SavedData.getInstance().getSavedPhotoList(mSelectedListing.listingId, mSelectedListing.propertyId).size();
	    	}
	    	
	    	SavedResourcePrefs.SavedResource savedResource = SavedData.getInstance().getSavedResource(mSelectedListing.listingId);
	    	
			boolean hasNotes = (savedResource != null && savedResource.note != null && !savedResource.note.isEmpty());
			boolean hasRating = (savedResource != null && savedResource.rating > 0);
			
			// Unsaving a listing with a rating, note or photos asks for confirmation first.
			if (!setSaved && (savedPhotoCount > 0 || hasNotes || hasRating)) {
				
				ArrayList<String> s = new ArrayList<String>();
				String tag = "";
				if (hasRating) {
					s.add("rating");
				}
				
				if (hasNotes) {
					s.add("note");
				}
				
				if (savedPhotoCount > 0) {
					// Example: a rating and 3 photos give the tag "rating and 3 photos"; a single
					// photo reads "photo". Locale.US keeps the count in ASCII digits on any device
					// locale.
					s.add(savedPhotoCount == 1 ? "photo" : String.format(Locale.US, "%d photos", savedPhotoCount));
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
	
				String message = getString(R.string.ldp_unsave_lose_photos).replace("$photos$", tag);
				
	        	new AlertDialog.Builder(this, 3)
				.setMessage(message)
				.setNeutralButton(R.string.no, null)
				.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						setSaved(setSaved);
						
						// After confirming, any saved photos of the listing are also deleted.
						if (mSelectedListing != null && SavedData.getInstance().getSavedPhotoList(mSelectedListing.listingId, mSelectedListing.propertyId).size()>0)
							deleteAllSavedPhotos();
					}
				}).show();
	        		
			} else {			
				setSaved(setSaved);
			}
		}
	}
    
    /**
     * Deletes all saved photos of the selected listing and refreshes the mini list when SavedData
     * reports completion.
     */
    void deleteAllSavedPhotos() {
    	if(this.mSelectedListing != null)
    	{
	    	SavedData savedData = SavedData.getInstance();
	    	savedData.deleteSavedPhotos(this, this.mSelectedListing.listingId, this.mSelectedListing.propertyId, new SavedData.CompleteListener() {
				@Override
				public void onComplete() {
					refreshAdapter();
				}
			});
    	}
	}
    
	/**
	 * Always sends rating 0 and an empty note, so both saving and unsaving clear them; the
	 * description is the long address, left unset if any part of it is null.
	 */
	void setSaved(boolean setListingAsSaved) {
		
		SavedResourcePrefs.SavedResource sr = new SavedResourcePrefs.SavedResource();
		sr.listingId = mSelectedListing.listingId;
		sr.propertyId = mSelectedListing.propertyId;
		sr.saved = setListingAsSaved;
		sr.rating = 0;
		sr.note = "";
		try
		{
			sr.description = mSelectedListing.clientDisplayText.addressLong;
		} catch (NullPointerException npe) { }
		
		if (setListingAsSaved) {
			addSavedResource(sr);
		} else {
			// Unsaving also sends the cleared note and rating.
			addSavedResource(sr);
		}
		
		if (mSavedResource == null) {
			mSavedResource = new SavedResourcePrefs.SavedResource();
		}
		// The cached saved state is updated without another lookup.
		mSavedResource.saved = setListingAsSaved;
			
		setSavedIconState(setListingAsSaved, mSelectedListingPosition);
		
        if (setListingAsSaved) {
			Tracker.getInstance().track(this, new TrackingEvent.ApptentiveEvent(FeedbackWrapper.FeedbackTrackingEvent.SAVED_LISTING));
		}
	}

	/**
	 * Updates the save icon on the mini-list page for position; a page without a view is left
	 * alone.
	 */
	private void setSavedIconState(boolean setListingAsSaved, int position) {
		View view = mMiniListFragment.getSelectedViewOnPager(position);
		if (view != null) {
			ImageView saveIcon = (ImageView) view.findViewById(R.id.list_row_right_flag_save);
			if (setListingAsSaved) {	
				saveIcon.setImageResource(R.drawable.icon_saved_teal);
			} else {
				saveIcon.setImageResource(R.drawable.icon_unsaved_teal);
			}
		}
	}
	
    /**
     * Signed in, the resource is sent to the service and stored locally only after a reply without
     * errors; any error or failure shows the save-listing error dialog. Signed out, it is stored
     * locally marked as signed out.
     */
    public void addSavedResource(final SavedResourcePrefs.SavedResource sr) {
		if (Session.getUser().isSignedIn) {
			try {
				RequestController.beginControl(getRequestController());
				SavedResourceService.createOrUpdate(RentalsServiceHelper.getMapiServiceParams(), this, sr.description, sr.note, sr.saved, sr.contacted, sr.listingId, sr.propertyId, sr.rating,
						new SavedResourceService.ResponseHandler() {
					@Override
					public void onSuccess(SavedResourceServiceResponse response) {
						if (!isFinishing()) {
							Toasts.cancelLastCustomToast();
							if (response.hasErrors()) {
								Toasts.cancelLastCustomToast();
								showErrorDialog(R.string.srp_error_title, R.string.srp_error_save_listing);
								Logger.serviceError(TAG, response.meta);
							} else {
								Toasts.cancelLastCustomToast();
								SavedData.getInstance().addSavedResourceLocally(sr);
							}
						}
					}

					@Override
					public void onFailure(Throwable e, String response) {
						Logger.e(TAG, response);
						Toasts.cancelLastCustomToast();
						showErrorDialog(R.string.srp_error_title, R.string.srp_error_save_listing);
					}
				});
			} finally {
				RequestController.endControl();
			}
		} else {
			Toasts.cancelLastCustomToast();
			sr.isSignedOut = true;
			SavedData.getInstance().addSavedResourceLocally(sr);
		}
	}
	
	void showErrorDialog(int title, int message) {
		showErrorDialog(title, message, false);
	}
	
	/**
	 * With closeActivity, pressing close finishes this screen with a slide animation; otherwise
	 * close only dismisses the dialog.
	 */
	void showErrorDialog(int title, int message, boolean closeActivity) {
		DialogInterface.OnClickListener d = null;
		if (closeActivity) {
			d = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					finish();
					overridePendingTransition(R.anim.left_slide_in, R.anim.right_slide_out);
				}	
			};
		}
		new AlertDialog.Builder(this, 3)
			.setTitle(title)
			.setMessage(message)
			.setNeutralButton(R.string.search_close, d)
			.show();
	}
	
	/**
	 * Reads the saved flag of the listing at position from SavedData and keeps that resource in
	 * mSavedResource; a missing listing, resource or flag counts as not saved.
	 */
	boolean getSaved(int position) {
		RentalsSearchServiceResponse.Listing listing = null;
		if ((mSearchResults != null) && (mSearchResults.availableListings != null) && (mSearchResults.availableListings.size() > 0)) {
			listing = mSearchResults.availableListings.get(position);
		}
		if (listing != null) {
			mSavedResource = SavedData.getInstance().getSavedResource(listing.listingId);
			if (mSavedResource != null) {
				if (mSavedResource.saved != null && mSavedResource.saved) {
					return true;
				}
			}
		}

		return false;
	}

	@Override
	public void onMapClick(LatLng arg0) {
		// Tapping empty map closes the mini list and clears the sort highlight.
		hideMiniList();
		resetCurrentlySelectedButton();
	}

	/**
	 * Static, so shared by every instance; set from the "newSearch" extra and cleared by
	 * onNewIntent, a failed search or the first search that returns listings.
	 */
	private static boolean launchLocationActivity = false;
	
	@Override
	public void onSearchFailed(long requestId, String errorCode) {
		launchLocationActivity = false;
		
		// Example: with mRequestId 7, a failure for 6 is ignored, while 7 or 8 is handled and 8
		// becomes the current id.
		if (requestId < this.mRequestId) {
			return;
		}
		
		mRequestId = requestId;
		
		if (isFinishing()) {
			return;
		}
		// A failed page request keeps the listings already shown and the index bar; any other
		// failure drops the results.
		if (!mLoadingMore) {
			this.mSearchResults = null;
		}
		mLoadingResultsLL.setVisibility(View.GONE);
		mIndexMoreLL.setVisibility(mLoadingMore ? View.VISIBLE : View.GONE);
		
		if (mLoadingMore) {
			mLoadingMore = false;
		} else {
			hideMiniList();

			if (mEraseMap) {
				clearTheMap();
				if (GeneralAppPrefs.getPolygonMode()) {
					addPolygonShape();
				} else {
					mPolygonShapeOptions = null;
				}

				// If the user moved the map.
				if (!mPanningZooming && GeneralAppPrefs.getCurrentlySelectedFilter() == -1) {
					relayoutMap();
				}
			}
				
			mPanningZooming = false;
			mEraseMap = true;
			
			if (mMapView != null) {
				mMapView.invalidate();
			}

			mMapCenter = mMap.getCameraPosition().target;

			checkNShowMoreButton();
			
			if (this.mSearchResults != null && mLocationTextView != null) {
				String loc = LocationSearchActivity.prePopulateLocationData();
				mLocationTextView.setText(loc);
			}
			
			if (mSearchCriteriaTextView != null) {
				mSearchCriteriaTextView.setText(formatSearchCriteriaText());
			}

			clearTheMap();
			if (GeneralAppPrefs.getPolygonMode()) {
				addPolygonShape();
			} else {
				mPolygonShapeOptions = null;
			}	
			mSortButton.setTextColor(getResources().getColor(R.color.grey_56pct));
		
			// The error code "MoveServiceErrorPolygonTooLarge", ignoring case, gets a short toast;
			// every other failure shows the search-failed alert.
			if (errorCode != null && errorCode.equalsIgnoreCase("MoveServiceErrorPolygonTooLarge")) {
				if (mPolygonTooLargeToast == null) {
					mPolygonTooLargeToast = Toast.makeText(this, R.string.polygon_too_large_error_details, Toast.LENGTH_SHORT); 
				}
				mPolygonTooLargeToast.show();
			} else {
				if (mSearchFailedAlertDialog == null) {
					mSearchFailedAlertDialog = new AlertDialog.Builder(this, 3).setTitle(R.string.search_failed).setMessage(R.string.search_failed_details).
							setNeutralButton(R.string.search_close, null).show();
				} else {
					mSearchFailedAlertDialog.show();
				}
			}
		}
	}

	/**
	 * Applies the results of the newest search: older request ids are ignored. After paging the
	 * mini list reopens at the remembered row; otherwise it closes. With listings the pins are
	 * drawn, otherwise the sort button greys and a no-listings toast appears.
	 */
	@Override
	public void onSearchSuccess(long requestId, SearchData.SearchResults results) {
		
		if (requestId < this.mRequestId) {
			return;
		}
		
		mRequestId = requestId;
		
		if (isFinishing()) {
			return;
		}
		this.mSearchResults = results;
		mLoadingResultsLL.setVisibility(View.GONE);
		mIndexMoreLL.setVisibility(View.VISIBLE);
		
		LinearLayout ll = (LinearLayout) findViewById(R.id.activity_map_mini_layout);
		
		// After a load more, reopen the mini list at the remembered position.
		if (mLoadingMore) {
			mLoadingMore = false;
			if (mLoadMoreFromMini || ((ll != null) && (ll.getVisibility() == View.VISIBLE))) {
				mLoadMoreFromMini = false; 
				showMiniList(mLoadMorePosition);
			}
		} else {
			hideMiniList();
		}
	
		// If we are in Draw Shape mode.
		if (GeneralAppPrefs.getPolygonMode()) {
			Tracker.getInstance().track(this, new TrackingEvent.ApptentiveEvent(FeedbackWrapper.FeedbackTrackingEvent.DRAWN_SEARCH_COMPLETE));
		}
		
		if (mEraseMap) {
			clearTheMap();
			if (GeneralAppPrefs.getPolygonMode()) {
				addPolygonShape();
			} else { 
				mPolygonShapeOptions = null;
			}
			
			// If the user moved the map.
			if (!mPanningZooming && GeneralAppPrefs.getCurrentlySelectedFilter() == -1) {
				relayoutMap();
			}
		}
		
		if (mMapView != null) {
			mMapView.invalidate();
		}
		
		mEraseMap = true;
		
		if (this.mSearchResults != null && mLocationTextView != null) {
			String loc = LocationSearchActivity.prePopulateLocationData();
			mLocationTextView.setText(loc);
		}
		
		if (mSearchCriteriaTextView != null) {
			mSearchCriteriaTextView.setText(formatSearchCriteriaText());
		}
		
		if ((this.mSearchResults != null) && (this.mSearchResults.returnedCount > 0)) {
			mSortButton.setTextColor(getResources().getColor(R.color.teal));
			addAllMarkers();
			// Cleared after the pins are drawn, so addAllMarkers above still skipped refitting a
			// pan search.
			mPanningZooming = false;
			
			if (launchLocationActivity) {
				// The location search opens once, after the first search that returns listings.
				launchLocationActivity = false;
				openLocationSearchActivity();
			}
			
		} else {
			
			mMapCenter = mMap.getCameraPosition().target;
			
			checkNShowMoreButton();

			mIndexMoreLL.setVisibility(View.GONE);
			mSortButton.setTextColor(getResources().getColor(R.color.grey_56pct));
			
			if (!isFinishing()) {
				if (mNoListingsToast == null) {
					mNoListingsToast = Toast.makeText(this, R.string.no_listings_details, Toast.LENGTH_SHORT); 
				} 
				mNoListingsToast.show();
			}
		}
	}
	
	/**
	 * Searches the visible rectangle after the user pans or zooms, except in polygon or menu
	 * listings mode; a pan must pass isDistancePannedEnough. The current query is changed in place
	 * to a polygon search with no saved-resource filter, first page of 50.
	 */
	public void updateMapAfterPanningZooming(boolean zoom) {
		LatLngBounds bounds = this.mMap.getProjection().getVisibleRegion().latLngBounds;
		
		if (bounds != null && !GeneralAppPrefs.getPolygonMode() && !GeneralAppPrefs.getMenuListingsMode() && (zoom || isDistancePannedEnough(bounds))) {
			RentalsSearchServiceParams searchQuery;
			if (mSearchResults != null) {
				searchQuery = mSearchResults.searchQuery;
			} else {
				searchQuery = new RentalsSearchServiceParams();
			}
			
			if (searchQuery != null) {
				searchQuery.searchType = RentalsSearchServiceParams.ListingSearchType.POLYGON;

				searchQuery.clearPolygonLatLong(); // If not this, then this searchQuery will also have point center data.
				// Corners go NW, NE, SE, SW: bounds NE (40.8, -73.9) and SW (40.7, -74.0) give
				// (40.8, -74.0), (40.8, -73.9), (40.7, -73.9), (40.7, -74.0).
				searchQuery.polygonLatitudes.add(bounds.northeast.latitude);
				searchQuery.polygonLatitudes.add(bounds.northeast.latitude);
				searchQuery.polygonLatitudes.add(bounds.southwest.latitude);
				searchQuery.polygonLatitudes.add(bounds.southwest.latitude);
				
				searchQuery.polygonLongitudes.add(bounds.southwest.longitude);
				searchQuery.polygonLongitudes.add(bounds.northeast.longitude);
				searchQuery.polygonLongitudes.add(bounds.northeast.longitude);
				searchQuery.polygonLongitudes.add(bounds.southwest.longitude);

	    		searchQuery.setMapiSavedResourceFilter(RentalsSearchServiceParams.MapiSavedResourceFilterType.none);
				mPanningZooming = true;
				searchQuery.limit = 50;
				searchQuery.offset = 0;
				
				if (mLoadingResultsLL != null) {
					mLoadingResultsLL.setVisibility(View.VISIBLE);
				}
				
				if (mIndexMoreLL != null) {
					mIndexMoreLL.setVisibility(View.GONE);
				}

				mRequestId = SearchData.getListings(searchQuery, true, false, -1, false);
			}
		}
	}
	
	/**
	 * Compares the move of the camera target since mMapCenter with the width of the visible
	 * region's northern edge, both in metres via Location.distanceBetween. Example: a 10,000 m
	 * wide view needs a 2,000 m move; 1,500 m returns false and 2,500 m true.
	 */
	boolean isDistancePannedEnough(LatLngBounds bounds)	{
		boolean panned = true;
		LatLng currentMapCenter = mMap.getCameraPosition().target;
		float[] results = new float[3];
		
		Location.distanceBetween(
			bounds.northeast.latitude,
			bounds.southwest.longitude,
			bounds.northeast.latitude,
			bounds.northeast.longitude, results); // Width of the northern boundary.
		
		double diameter = 0.0;
		if (results.length > 0) {
			diameter = results[0];
		}
		
		results = new float[3];
		Location.distanceBetween(
				currentMapCenter.latitude,
				currentMapCenter.longitude,
				mMapCenter.latitude,
				mMapCenter.longitude, results); // Distance from last point.
			
		double movedDistance = 0.0;
		if (results.length > 0) {
			movedDistance = results[0];
		}
		
		if (movedDistance < 0.20 * diameter) {
			panned = false;
		}
		
		return panned;
	}

	/**
	 * Gives the mini-list fragment the current results, then notifies its adapters and redraws its
	 * pager on the UI thread; nothing happens before the fragment exists.
	 */
	public void refreshAdapter() {
		if (mMiniListFragment != null) {
			mMiniListFragment.updateSearchResults(mSearchResults);
			runOnUiThread(new Runnable() {
	            @Override
	            public void run() {
	                if (mMiniListFragment.mAdapter != null) {
	                	mMiniListFragment.mAdapter.notifyDataSetChanged();
	                }
	                
	                if (mMiniListFragment.mPagerAdapter != null) {
	                	mMiniListFragment.mPagerAdapter.notifyDataSetChanged();
	                }
	                
	                if (mMiniListFragment.mViewPager != null) {
	                	mMiniListFragment.mViewPager.invalidate();
	                }
	            }
	        });
		}
	}

	/**
	 * With the mini list hidden only the data is refreshed; otherwise it is reopened at the
	 * highlighted pin's row, which also refreshes it.
	 */
	@Override
	public void onPhotoUploadComplete() {
		LinearLayout ll = (LinearLayout) findViewById(R.id.activity_map_mini_layout);
		if ((ll == null) || ((ll != null) && (ll.getVisibility() != View.VISIBLE))) {
			refreshAdapter();
			return;
		}
		
		int scrollToRow = 0;
		if (mCurrentMarker != null) {
			try {
				scrollToRow = (int) Long.parseLong(mCurrentMarker.getSnippet());
			} catch (NumberFormatException nfe) {
			}
		}
		showMiniList(scrollToRow);
	}

	/**
	 * Records the touch state and its time; the camera listener accepts changes only within 1000
	 * ms of this.
	 */
	@Override
	public void updateMapFromTouchWrapper(boolean mapWasTouched) {
		mMapWasTouched = mapWasTouched;
		mMapTouchTimestamp = System.currentTimeMillis();
	}
}
