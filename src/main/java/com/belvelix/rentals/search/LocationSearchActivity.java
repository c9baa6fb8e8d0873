/*
 * Lets the user choose where to search for rental listings: by a typed place name with suggestions
 * from the predictive location service, by the device's current location, or by rerunning a saved
 * or recent search. Each path builds a RentalsSearchServiceParams and passes it to
 * SearchData.getListings, with this activity registered as the results listener. A progress dialog
 * stays up until onSearchSuccess or onSearchFailed either opens the results screen and finishes,
 * or shows an alert. Location updates run between onResume and onPause, through the Play Services
 * client when it is available and through LocationManager otherwise. mSearchLocation, mSearchLat
 * and mSearchLng are written by the input handlers and read by startSearch, and mRequestId drops
 * callbacks for older requests.
 */
package com.belvelix.rentals.search;

import static com.belvelix.rentals.search.LocationUpdates.isGpsProviderOnDevice;
import static com.belvelix.rentals.search.LocationUpdates.isNetworkProviderOnDevice;
import static com.belvelix.rentals.search.LocationUpdates.sLocationListener;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.MatrixCursor;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.SearchView.OnQueryTextListener;

import com.belvelix.core.network.RequestController;
import com.belvelix.core.network.mapi.PredictiveLocationService;
import com.belvelix.core.network.mapi.PredictiveLocationService.ResponseHandler;
import com.belvelix.core.network.mapi.RentalsSearchServiceParams;
import com.belvelix.core.network.mapi.RentalsSearchServiceParams.ListingSearchType;
import com.belvelix.core.network.mapi.RentalsSearchServiceParams.SortType;
import com.belvelix.core.network.mapi.response.PredictiveLocationServiceResponse;
import com.belvelix.core.network.mapi.response.PredictiveLocationServiceResponse.PredictiveLocation;
import com.belvelix.core.network.mapi.response.SavedSearchServiceResponse.SavedSearch;
import com.belvelix.core.search.PredictiveSearchAdapter;
import com.belvelix.rentals.R;
import com.belvelix.rentals.main.RentalsActivity;
import com.belvelix.rentals.networking.RentalsSearchServiceHelper;
import com.belvelix.rentals.networking.RentalsServiceHelper;
import com.belvelix.rentals.prefs.GeneralAppPrefs;
import com.belvelix.rentals.prefs.SavedData;
import com.belvelix.rentals.search.SearchData.OnSearchResultsListener;
import com.belvelix.rentals.search.SearchData.SearchResults;
import com.belvelix.rentals.srp_common.LaunchSRP;
import com.belvelix.rentals.util.Animations;
import com.belvelix.rentals.util.Strings;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@SuppressLint("DefaultLocale")
public class LocationSearchActivity extends RentalsActivity implements OnSearchResultsListener {

	public static final String SEARCH_LOC = "searchLoc";
	/**
	 * Text put in the search box when a device fix is used as the search point.
	 */
	private static final String CURRENT_LOCATION = "Current Location";
	/**
	 * Passed when opening the location settings screen, and matched in onActivityResult when that
	 * screen returns.
	 */
	private static final int REQUEST_CODE = 0;
	private Context mContext;
	private LocationManager mLocationManager;
	ProgressDialog mProgressDialog;
	SearchView mSearchView;
	String mSearchLocation = "";
	/**
	 * Set only when a current-location fix is found. startSearch needs both to be non-null for a
	 * point-radius search.
	 */
	private Double mSearchLat, mSearchLng;
	private SearchData mSearchData;

	/**
	 * Bias point for predictive suggestions. It is read once in onCreate and stays null when no
	 * fix is available then.
	 */
	private Double mLocationAutoCompleteLat;
	private Double mLocationAutoCompleteLon;

	PredictiveSearchAdapter mPredictiveSearchAdapter;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_location_search);
		mContext = this;

		mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

		setUpListeners();

		getActionBar().setHomeButtonEnabled(true);
		final ActionBar actionBar = getActionBar();
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayUseLogoEnabled(true);

		// Saved searches and recent searches each fill their own list, and a section is hidden
		// when its list is empty.
		populateSavedSearches();
		populateRecentSearches();

		//get current location to find closest results in list
		Location location = getCurrentLocationForLocationAutoComplete();
		if (location != null) {
			mLocationAutoCompleteLat = location.getLatitude();
			mLocationAutoCompleteLon = location.getLongitude();
		}
		
		// Makes the first query-text change skip the predictive lookup.
		mFirstTime = true;
	}

	/**
	 * Builds the search-box text from the last search's results. PLACENAME searches get no prefix,
	 * POINTRADIUS gets "Near " and POLYGON gets "Area in ". Any other type, or a non-place search
	 * with no geocode, gives an empty string. For example, a POINTRADIUS result whose geocode has
	 * city Austin and state TX, with neighborhood and postal code null, yields "Near Austin, TX ".
	 */
	public static String prePopulateLocationData() {
		String loc = "";
		SearchResults sr = SearchData.getResultsForLastQuery();
		if (sr == null || sr.searchQuery == null) {
			return "";
		} else {
			RentalsSearchServiceParams sq = sr.searchQuery;
			if (sq.searchType == ListingSearchType.PLACENAME) {
				loc += getLocationToPrepopulate("", sq, sr);
			} else {
				// Only place-name searches may go on without a geocode. The others need it before
				// formatting.
				if (sr.geocode == null) {
					return "";
				} else {
					if (sq.searchType == ListingSearchType.POINTRADIUS) {
						loc += getLocationToPrepopulate("Near ", sq, sr);
					} else if (sq.searchType == ListingSearchType.POLYGON) { 
						loc += getLocationToPrepopulate("Area in ", sq, sr);
					}
				}
			}
		}
		if (loc == null) {
			loc = "";
		}
		return loc;
	}

	/**
	 * Tries three sources in order: the result's geocode, then the query's own geo fields, then
	 * the raw interpolatedQueryParams string. Each present part is formatted as "neighborhood -
	 * city, state postal", and preString goes in front only when a source was used.
	 */
	public static String getLocationToPrepopulate(String preString, RentalsSearchServiceParams sq, SearchResults sr) {
		String loc = "";
		if (sr.geocode != null && (sr.geocode.neighborhood != null ||
		sr.geocode.city != null ||
		sr.geocode.stateCode != null ||
		sr.geocode.postalCode != null)) {
			loc = (sr.geocode.neighborhood == null ? "" : sr.geocode.neighborhood + " - ") +
			(sr.geocode.city == null ? "" : sr.geocode.city + ", ") +
			(sr.geocode.stateCode == null ? "" : sr.geocode.stateCode + " ") +
			(sr.geocode.postalCode == null ? "" : sr.geocode.postalCode);
					
			loc = preString + loc;
			
		} else if (!(sq.geoNeighborhood == null && 
		sq.geoCity == null && 
		sq.geoStateCode == null && 
		sq.geoPostalCode == null)) {
			loc = (sq.geoNeighborhood == null ? "" : sq.geoNeighborhood + " - ") +
			(sq.geoCity == null ? "" : sq.geoCity + ", ") +
			(sq.geoStateCode == null ? "" : sq.geoStateCode + " ") +
			(sq.geoPostalCode == null ? "" : sq.geoPostalCode);
					
			loc = preString + loc;
		} else {
			// Last resort: the params are read as an "&"-separated list of key=value pairs.
			if (sr.interpolatedQueryParams != null){
				String params[] = sr.interpolatedQueryParams.toString().split("&");
				String[] kv1;
				String neighborhood="", city="", state="", postalCode="";
				for (int i=0; i < params.length; i++) {
					// A pair with no value after "=" is skipped. Keys match without regard to
					// case, and a later duplicate key overwrites an earlier one.
					kv1 = params[i].split("=");
					if (kv1.length > 1) {
						if (kv1[0].equalsIgnoreCase("neighborhood")) neighborhood = kv1[1];
						if (kv1[0].equalsIgnoreCase("city")) city = kv1[1];
						if (kv1[0].equalsIgnoreCase("postal_code")) postalCode = kv1[1];
						if (kv1[0].equalsIgnoreCase("state_code")) state = kv1[1];
					}
				}
				if (neighborhood != null ||
				city != null ||
				state != null ||
				postalCode != null) {
					loc = (neighborhood == null ? "" : neighborhood + " - ") +
					(city == null ? "" : city + ", ") +
					(state == null ? "" : state + " ") +
					(postalCode == null ? "" : postalCode);
					loc = preString + loc;
				}
			} else {
				loc = "";
			}
		}
		return loc;
	}

	boolean mFirstTime = false;
	@SuppressLint("BuilderSetStyle")
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.location_search_activity_actions, menu);

		MenuItem searchItem = menu.findItem(R.id.action_lsa_search);
		mSearchView = (SearchView) searchItem.getActionView();
		mSearchView.setSubmitButtonEnabled(true);
		mSearchView.setIconifiedByDefault(false);			
		mSearchView.setQueryHint(getResources().getString(R.string.please_enter_loc));
		mSearchView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

		// Starts the suggestions adapter on an empty two-column cursor. Later rows arrive through
		// updatePredictiveCursor.
		final String[] from = new String[] {"_id", SearchManager.SUGGEST_COLUMN_TEXT_1};
		final MatrixCursor c = new MatrixCursor(from);
		mPredictiveSearchAdapter = new PredictiveSearchAdapter(this, c);
		mSearchView.setSuggestionsAdapter(mPredictiveSearchAdapter);
		c.close();
		mSearchView.setOnSuggestionListener(new SearchView.OnSuggestionListener() {

			@Override
			public boolean onSuggestionClick(int pos) {
				// The clicked row index is used directly as an index into mPredictiveLocations, so
				// the adapter rows must stay in the same order as that list.
				if (mPredictiveLocations != null && pos >= 0 && pos < mPredictiveLocations.size()) {
					mSearchLocation = mPredictiveLocations.get(pos).name;
					// Submitting here sends the chosen name through onQueryTextSubmit, which
					// starts a place-name search.
					mSearchView.setQuery(mSearchLocation, true);
				}

				return true;
			}

			@Override
			public boolean onSuggestionSelect(int position) {
				return false;
			}
		});
		mSearchView.setOnQueryTextListener(new OnQueryTextListener() {

			@Override
			public boolean onQueryTextSubmit(String query) {

				mSearchLocation = query;
				// A typed query always searches by place name, using the sort mode stored in
				// preferences.
				startSearch(ListingSearchType.PLACENAME, GeneralAppPrefs.getSortMode());
				return false;
			}

			@Override
			public boolean onQueryTextChange(String newText) {

				if (mFirstTime) {
					mFirstTime = false;
				} else {
					// Empty text sends no request, so the suggestions shown last stay in place.
					if (newText != null && !newText.isEmpty()) {
						// call predictive location service to get list of suggestions
						getPredictiveLocations(newText);
					}
				}
				return false;
			}
		});

		return super.onCreateOptionsMenu(menu);
	}

	List<PredictiveLocation> mPredictiveLocations;
	private final int mPredictiveLocationLimit = 10;
	/**
	 * Asks for up to mPredictiveLocationLimit suggestions, biased by the fix taken in onCreate,
	 * which may be null. The request runs between beginControl and endControl, and the finally
	 * block closes that bracket even if the call throws.
	 */
	void getPredictiveLocations(String loc) {
		try {
			RequestController.beginControl(getRequestController());
			PredictiveLocationService.getPredictiveLocationText(
				RentalsServiceHelper.getMapiServiceParams(), 
				loc, 
				mLocationAutoCompleteLat,
				mLocationAutoCompleteLon,
				mPredictiveLocationLimit,
				new ResponseHandler() {

					public void onSuccess(PredictiveLocationServiceResponse response) {
						// Responses that arrive after the activity begins finishing are ignored,
						// so the adapter is not touched.
						if (!isFinishing()) {		
							// A response counts as valid when it is non-null and carries no errors
							// (meta missing, errors missing, or an empty errors list). Anything
							// else clears the suggestions.
							if (response != null && (response.meta == null || response.meta.errors == null || response.meta.errors.size() <= 0)) {
								mPredictiveLocations = response.predictiveLocations;
								mPredictiveSearchAdapter.updatePredictiveCursor(mPredictiveLocations);
	
							} else {
								mPredictiveLocations = null;
								mPredictiveSearchAdapter.updatePredictiveCursor(mPredictiveLocations);
							}
						}
					}

					@Override
					public void onFailure(Throwable e, String response) {
						if (!isFinishing()) {
							mPredictiveLocations = null;
							mPredictiveSearchAdapter.updatePredictiveCursor(mPredictiveLocations);
						}
					}
				});
		} finally {
			RequestController.endControl();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean ret = true;
		// The search action item has its own action view, so selecting it does nothing here. Any
		// other item, such as home, closes the screen with the horizontal exit animation.
		switch (item.getItemId()) {

		case R.id.action_lsa_search:
			break;

		default:
			doFinish();
			ret = super.onOptionsItemSelected(item);
		}
		return ret;
	}
	
	@Override
    protected void onResume() {
    	super.onResume();

    	// Registers the results listener again because onPause removes it.
    	setUpSearchResultsListener();
		// Play Services is used when available. Otherwise the shared LocationUpdates listener is
		// registered with each provider the device has, for updates at most every 10000 ms or 10
		// m.
		if (GooglePlayLocationClient.checkGooglePlayServicesAvailable()) {
			//Start Google Play location updates
			GooglePlayLocationClient.getInstance().initGooglePlayLocation(false, false);
		} else {
			//Start GPS and network location listeners
			if (mLocationManager == null) mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
			if (isGpsProviderOnDevice(mLocationManager)) {			
				mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 10000L, 10.0F, sLocationListener);
			}
			if (isNetworkProviderOnDevice(mLocationManager)) {
				mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 10000L, 10.0F, sLocationListener);
			}
		}
    	
    	// The delay lets the menu create mSearchView before it is filled from the last search and
    	// focused. The null checks cover a menu that is still not ready.
    	getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    	//bring up keyboard
    	new Handler().postDelayed(new Runnable() {

    		@Override
    		public void run() {
    			String loc = prePopulateLocationData();
    			if (mSearchView != null) {
    				mSearchView.setQuery(loc, false);
    			}

    			if (mSearchView != null) {
    				mSearchView.requestFocus();
    			}
    		}

    	}, 250);
    }

	@Override
	protected void onStart() {
    	super.onStart();
    	Animations.enterActivityVertically(this);
    }
	
	@Override
	protected void onStop() {
		super.onStop();
		// Each alert that is showing is dismissed and its field cleared, so the next time it is
		// needed it is built again.
		if(mGPSAlert != null && mGPSAlert.isShowing())
		{
			mGPSAlert.dismiss();
			mGPSAlert = null;
		}
		if(mNoLocationAlert != null && mNoLocationAlert.isShowing())
		{
			mNoLocationAlert.dismiss();
			mNoLocationAlert = null;
		}
		if (mSearchFailedAlert != null && mSearchFailedAlert.isShowing()) {
			mSearchFailedAlert.dismiss();
			mSearchFailedAlert = null;
		}
		if (mNoListingsAlert != null && mNoListingsAlert.isShowing()) {
			mNoListingsAlert.dismiss();
			mNoListingsAlert = null;
		}
		if (mGpsMissingAlert != null && mGpsMissingAlert.isShowing()) {
			mGpsMissingAlert.dismiss();
			mGpsMissingAlert = null;
		}
		closeProgressDialog();
	}


	@Override
	protected void onPause() {

		super.onPause();

		// Unregistered here so results that arrive while the activity is in the background are not
		// delivered to it. onResume registers it again.
		SearchData.unsetOnSearchResultsListener();

		//stop location updates while the activity is not in the foreground
		if (GooglePlayLocationClient.checkGooglePlayServicesAvailable()) {
			// The same Play Services call as in onResume, but with true as the second argument.
			GooglePlayLocationClient.getInstance().initGooglePlayLocation(false, true);
		} else {
			if (mLocationManager == null) mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
			if (isGpsProviderOnDevice(mLocationManager)) {
				// Both branches remove the same listener, since one listener serves both
				// providers.
				mLocationManager.removeUpdates(sLocationListener);
			}
			if (isNetworkProviderOnDevice(mLocationManager)) {
				mLocationManager.removeUpdates(sLocationListener);
			}		
		}
	}

	/**
	 * Kept in stored order. The list on screen shows it reversed.
	 */
	List<RentalsSearchServiceParams> mRecentSearches;

	@SuppressWarnings("deprecation")
	void populateRecentSearches() {
		mRecentSearches = SavedData.getInstance().getRecentSearches();	
		int numRecentSearches = mRecentSearches.size();
		List<LocationListData> rsData = new ArrayList<LocationListData>();
		// Walks the list from last to first so the last stored search appears at the top. Each row
		// also keeps its original index i.
		for (int i = numRecentSearches-1; i >= 0 ; i--) {
			rsData.add(new LocationListData(
							getSearchName(mRecentSearches.get(i)), getSearchType(mRecentSearches.get(i)), i));
		}

		if (rsData.size() == 0) {
			LinearLayout ll = (LinearLayout) findViewById(R.id.activity_location_rs_layout);
			ll.setVisibility(View.GONE);
		} else {
			LocationListAdapter adapter = new LocationListAdapter(this, R.layout.location_search_row, rsData);
			ListView listView = (ListView) findViewById(R.id.list_recent_searches);
			listView.setAdapter(adapter);

			//manually adjust size of list view to account for content size
			if (numRecentSearches >= 4) {
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 400);
				listView.setLayoutParams(lp);
			} else if (numRecentSearches > 1 && numRecentSearches < 4) {
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 100 * numRecentSearches);
				listView.setLayoutParams(lp);
			}


			//implement click listener, starting a search with the specified search item
			listView.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> adapter, View view, int pos, long id) {

					// Maps the screen position back to the stored order. With 5 searches, position
					// 0 reads index 4.
					RentalsSearchServiceParams rs = mRecentSearches.get(mRecentSearches.size() -1 - pos);
					handleRecentSearch(rs);
				}

			});

			listView.setOnTouchListener(new OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// keep the parent from intercepting touches so the list can scroll
					v.getParent().requestDisallowInterceptTouchEvent(true);
					return false;
				}
			});

		}

	}

	List<SavedSearch> mSavedSearches;

	@SuppressWarnings("deprecation")
	void populateSavedSearches() {
		mSavedSearches = SavedData.getInstance().getSavedSearches();
		int numSavedSearches = mSavedSearches.size();
		List<LocationListData> ssData = new ArrayList<LocationListData>();

		// Saved searches are shown in stored order, so a click position is used directly as the
		// index.
		for (int i = 0; i < numSavedSearches; i++) {
			ssData.add(new LocationListData(getSearchName(mSavedSearches.get(i)), getSearchType(mSavedSearches.get(i))));
		}

		if (ssData.size() == 0) {
			LinearLayout ll = (LinearLayout) findViewById(R.id.activity_location_ss_layout);
			ll.setVisibility(View.GONE);
		} else {
			LocationListAdapter adapter = new LocationListAdapter(this, R.layout.location_search_row, ssData);
			ListView listView = (ListView) findViewById(R.id.list_saved_searches);
			listView.setAdapter(adapter);
			//manually adjust size of list view to account for content size
			if (numSavedSearches >= 4) {
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 400);
				listView.setLayoutParams(lp);
			} else if (numSavedSearches > 1 && numSavedSearches < 4) {
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 100 * numSavedSearches);
				listView.setLayoutParams(lp);
			}


			//implement click listener, starting a search with the specified search item
			listView.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

					SavedSearch ss = mSavedSearches.get(position);
					handleSavedSearch(ss);
				}

			});
			listView.setOnTouchListener(new OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// keep the parent from intercepting touches so the list can scroll
					v.getParent().requestDisallowInterceptTouchEvent(true);
					return false;
				}
			});
		}
	}


	/**
	 * A null search, or a blank saved name, is shown as "Untitled".
	 */
	protected static String getSearchName(RentalsSearchServiceParams search) {
		if (search == null || Strings.isEmptyOrWhiteSpace(search.savedName))
		{
			return "Untitled";
		}
		return search.savedName;
	}

	protected static String getSearchName(SavedSearch search) {
		if (search == null || Strings.isEmptyOrWhiteSpace(search.searchTitle))
		{
			return "Untitled";
		}
		return search.searchTitle;
	}

	/**
	 * Builds a one-line filter summary, where each unset bound shows its placeholder. For example,
	 * priceMin 1500, priceMax null, bedsMin 0, bedsMax 5, bathsMin 1.5 and bathsMax null give
	 * "$1,500 - $No max | bd: S-4+ | ba: 1.5-5+".
	 */
	protected static String getSearchType(RentalsSearchServiceParams search) {
		return String.format(
			"%s - %s | bd: %s-%s | ba: %s-%s",
			formatPriceMin("$No min", search.priceMin),
			formatPriceMax("$No max", search.priceMax),
			formatBed("S", search.bedsMin), formatBed("4+", search.bedsMax),
			formatBath("1", search.bathsMin), formatBath("5+", search.bathsMax));
	}

	protected static String getSearchType(SavedSearch search) {
		// A saved search with no query has no filters to summarise, so it gets null.
		if (search.query == null) {
			return null;
		}
		
		return String.format(
			"%s - %s | bd: %s-%s | ba: %s-%s",
			formatPriceMin("$No min", search.query.price_min),
			formatPriceMax("$No max", search.query.price_max),
			formatBed("S", search.query.beds_min), formatBed("4+", search.query.beds_max),
			formatBath("1", search.query.baths_min), formatBath("5+", search.query.baths_max));		
	}

	/**
	 * Zero counts as unset for a minimum. The US currency format drops ".00", so 1500 becomes
	 * "$1,500".
	 */
	private static String formatPriceMin(String nullValue, Integer price) {
		String result = nullValue;
		if (price != null && price != 0) {
			NumberFormat priceFormatter = NumberFormat.getCurrencyInstance(Locale.US);
			result = priceFormatter.format(price).replace(".00", "");
		}
		return result;
	}

	/**
	 * Unlike the minimum, 0 is formatted as a real maximum ("$0"). Only null gives the
	 * placeholder.
	 */
	private static String formatPriceMax(String nullValue, Integer price) {
		String result = nullValue;
		if (price != null) {
			NumberFormat priceFormatter = NumberFormat.getCurrencyInstance(Locale.US);
			result = priceFormatter.format(price).replace(".00", "");
		}
		return result;
	}

	/**
	 * Null or 0 gives the placeholder ("S" for the minimum). A value of 5 is shown as "4+".
	 */
	private static String formatBed(String nullValue, Integer beds) {
		String result = nullValue;
		if (beds != null && beds != 0) {
			try {
				result = (beds == 5) ? "4+" : beds.toString();
			} catch (Exception ex) {
				result = nullValue;
			}
		}
		return result;
	}

	/**
	 * Null or 0 gives the placeholder. Any value whose integer part is 6 shows "5+", and whole
	 * values lose their ".0", so 2.0 shows as "2" and 1.5 stays "1.5".
	 */
	private static String formatBath(String nullValue, Float baths) {
		String result = nullValue;
		if (baths != null && baths != 0) {
			try {
				result = baths.intValue() == 6 ? "5+" : baths.toString().contains(".0") ? baths.toString().replace(".0", "") : baths.toString();
			} catch (Exception ex) {
				result = nullValue;
			}
		}
		return result;
	}

	/**
	 * Reuses the open dialog when there is one, changing only its message. It is cancelable, so
	 * the user can close it while a request is still running.
	 */
	void createProgressDialog(String msg) {
		if (mProgressDialog == null) {
			mProgressDialog = new ProgressDialog(this);
		}
		mProgressDialog.setMessage(msg);
		mProgressDialog.setIndeterminate(true);
		mProgressDialog.setCancelable(true);
		if (!(this == null || this.isFinishing())) {
			mProgressDialog.show();
		}
	}

	/**
	 * Clearing the field makes the next createProgressDialog build a new dialog.
	 */
	void closeProgressDialog() {
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();

		closeProgressDialog();
	}

	/**
	 * Turns a saved search into request params and asks for the first page, 50 listings from
	 * offset 0. Before that it resets the listings-menu mode, the polygon mode and the selected
	 * filter. The result arrives in onSearchSuccess or onSearchFailed.
	 */
	void handleSavedSearch(SavedSearch search) { 
		RentalsSearchServiceParams sq = new RentalsSearchServiceParams();
		RentalsSearchServiceHelper.loadFromSavedSearchServiceResponse(sq, search);
		setUpSearchResultsListener();
		GeneralAppPrefs.setMenuListingsMode(false);
		GeneralAppPrefs.setPolygonMode(false);
		GeneralAppPrefs.setCurrentlySelectedFilter(-1);
		createProgressDialog("Searching for listings near " + search.searchTitle);
		sq.limit = 50;
		sq.offset = 0;
		SearchData.getListings(sq, true, false, -1, false);
	}

	void handleRecentSearch(RentalsSearchServiceParams sq) { 
		setUpSearchResultsListener();
		GeneralAppPrefs.setMenuListingsMode(false);
		GeneralAppPrefs.setPolygonMode(false);
		GeneralAppPrefs.setCurrentlySelectedFilter(-1);
		createProgressDialog("Searching for listings near " + sq.savedName);
		// The stored recent-search object is changed in place: its paging is reset and its geo
		// fields are cleared before it is sent again.
		if (sq != null) {
			sq.limit = 50;
			sq.offset = 0;
			sq = resetInterpolatedLocationParams(sq);
		}
		SearchData.getListings(sq, true, false, -1, false);

	}
	
	/**
	 * Clears the five geo fields on the same object and returns it. A null passes straight
	 * through.
	 */
	private RentalsSearchServiceParams resetInterpolatedLocationParams(RentalsSearchServiceParams sq) {
		if ( sq != null ) {
			sq.geoCity = null;
			sq.geoPostalCode = null;
			sq.geoStateCode = null;
			sq.geoType = null;
			sq.geoNeighborhood = null;
		}
		
		return sq;
	}

	private void doFinish() {
		this.finish();
		Animations.leaveActivityHorizontally(this);
	}

	private void setUpListeners() {
		LinearLayout ll = (LinearLayout) findViewById(R.id.activity_location_current);
		ll.setOnClickListener(this);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		Animations.leaveActivityVertically(this);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.activity_location_current:
			// isGpsEnabled shows the settings alert when location is off. Otherwise startSearch
			// uses whatever mSearchLat and mSearchLng hold after getCurrentLocation, and it shows
			// the no-location alert if they are still null.
			if (isGpsEnabled()) {
				getCurrentLocation();
				startSearch(ListingSearchType.POINTRADIUS, SortType.BEST_LISTINGS);
			}
			break;
		}

	}

	private AlertDialog mGPSAlert = null;
	public void showGpsAlert() {
		// The dialog is built once and reused. "Yes" opens the system location settings with
		// REQUEST_CODE, so onActivityResult runs when the user comes back.
		if(mGPSAlert == null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
			builder.setTitle(R.string.location_disabled)
			.setMessage(R.string.location_disabled_details)
			.setCancelable(false)
			.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) { 
					dialog.cancel();
					Intent intent = new Intent(
							android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
					startActivityForResult(intent, REQUEST_CODE);
				}
			})
			.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) { 
					dialog.cancel();
				}
			});
			mGPSAlert = builder.create();

		}
		mGPSAlert.show();
	}

	private AlertDialog mNoLocationAlert = null;

	/**
	 * Returns false and shows the settings alert when location is off.
	 */
	boolean isGpsEnabled() {
		boolean ret = true;
		if (!SearchUtility.isLocationEnabled()) {
			showGpsAlert();
			ret = false;
		}
		return ret;
	}

	@Override
	protected void onActivityResult(final int requestCode,
	final int resultCode,
	final Intent data) {
		switch(requestCode) {
		case REQUEST_CODE: {
			// Returns from the settings screen are checked as RESULT_CANCELED. The
			// allowed-providers list is then searched for either provider name.
			if(resultCode == Activity.RESULT_CANCELED) {
				String provider = Settings.Secure.getString(getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
				if(provider != null && (provider.contains(LocationManager.GPS_PROVIDER) || provider.contains(LocationManager.NETWORK_PROVIDER))) {
					// The 1000 ms wait gives the providers that were just turned on a moment
					// before the last-known fix is read. After that a point-radius search runs
					// with the stored sort mode.
					createProgressDialog("Getting your location...");
					new Handler().postDelayed(new Runnable() {

						@Override
						public void run() {
							closeProgressDialog();
							if(getCurrentLocation()) {
								startSearch(ListingSearchType.POINTRADIUS, GeneralAppPrefs.getSortMode());
							}														
						}					
					}, 1000);
				}
			}
		}
		}
	}

	/**
	 * Builds the query and sends it. For a place-name search, the last results' query object is
	 * reused when there is one, so its filters carry over, while its type, text and polygon
	 * change. A point-radius search instead stores the single fix as one-element latitude and
	 * longitude lists, and with no fix it clears the box and shows the no-location alert without
	 * sending anything.
	 */
	public void startSearch(ListingSearchType locationType, SortType sortType) {
		//remember the chosen sort mode
		GeneralAppPrefs.setSortMode(sortType.ordinal());
		RentalsSearchServiceParams searchQuery = null;
		if (locationType == ListingSearchType.PLACENAME) {
			SearchResults sr = SearchData.getResultsForLastQuery();
			if (sr != null && sr.searchQuery != null) {
				searchQuery = sr.searchQuery;

			}
			if (searchQuery == null) {
				searchQuery = new RentalsSearchServiceParams();
			}
			searchQuery.searchType = ListingSearchType.PLACENAME;
			searchQuery.locationInput = mSearchLocation;
			searchQuery.clearPolygonLatLong();
		} else {
			if (mSearchLat != null && mSearchLng != null) {
				SearchResults sr = SearchData.getResultsForLastQuery();
				if (sr != null && sr.searchQuery != null) {
					searchQuery = sr.searchQuery;
				}
				if (searchQuery == null) {
					searchQuery = new RentalsSearchServiceParams();
				}
				searchQuery.locationInput = null;
				List<Double> lats = new ArrayList<Double>();
				lats.add(mSearchLat);
				List<Double> lngs = new ArrayList<Double>();
				lngs.add(mSearchLng);
				searchQuery.polygonLatitudes = lats;
				searchQuery.polygonLongitudes = lngs;
				searchQuery.searchType = ListingSearchType.POINTRADIUS;
			} else { //Alert no location
				mSearchLocation = "";
				mSearchView.setQuery(mSearchLocation, false);
				if (mNoLocationAlert == null) {
					mNoLocationAlert = new AlertDialog.Builder(mContext, AlertDialog.THEME_HOLO_LIGHT)
					.setTitle(R.string.no_location)
					.setMessage(R.string.no_location_details)
					.setNeutralButton(R.string.search_close, null)
					.create();				
				}
				mNoLocationAlert.show();
				return;
			}
		}
		
		// Every path that reaches this line has a non-null searchQuery, because the branch without
		// a fix returns early.
		searchQuery.sortType = sortType;		 
		setUpSearchResultsListener();
		
		if (searchQuery != null) {
			searchQuery.limit = 50;
			searchQuery.offset = 0;
	
			//reset the interpolated location params
			searchQuery = resetInterpolatedLocationParams(searchQuery);
	
			//set radius to null if it's not set
			if (searchQuery.radius != null && searchQuery.radius > 0) {
				searchQuery.radius = searchQuery.radius;
			} else {
				searchQuery.radius = null;
	
			}
		}
		GeneralAppPrefs.setMenuListingsMode(false);
		GeneralAppPrefs.setPolygonMode(false);
		GeneralAppPrefs.setCurrentlySelectedFilter(-1);
		// Stores the new request id so the callbacks can drop results from any older request.
		mRequestId = SearchData.getListings(searchQuery, true, false, -1, false);
		createProgressDialog("Searching for listings..");	
	}

	protected void setUpSearchResultsListener() {	
		// The SearchData instance is created once. The listener itself is registered through a
		// static call, which onPause undoes.
		if (mSearchData == null) {
			mSearchData = new SearchData();
		}
		SearchData.setOnSearchResultsListener(this);
	}

	/**
	 * Prefers the Play Services fix. Otherwise it uses the GPS last-known location when location
	 * is enabled, falling back to network when the device has no GPS provider or no GPS fix. With location
	 * disabled it uses the fix kept by LocationUpdates. It may return null.
	 */
	Location getCurrentLocationForLocationAutoComplete() {
		Location sGooglePlayCurrentLocation = null;
		
		// Google Play location is available - use it.
		if(GooglePlayLocationClient.checkGooglePlayServicesAvailable() && GooglePlayLocationClient.sGooglePlayCurrentLocation != null) {
			sGooglePlayCurrentLocation = GooglePlayLocationClient.sGooglePlayCurrentLocation;
		}
		else {
			// No Google Play location - use location manager.
			if (mLocationManager == null) mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
			if(SearchUtility.isLocationEnabled()) {
				if (isGpsProviderOnDevice(mLocationManager)) {
					sGooglePlayCurrentLocation = mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
				} 
				if (sGooglePlayCurrentLocation == null) {
					if (isNetworkProviderOnDevice(mLocationManager)) {
						sGooglePlayCurrentLocation = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
					} 
				}
			}
			else {
				if(LocationUpdates.sCurrentLocation != null) {
					sGooglePlayCurrentLocation = LocationUpdates.sCurrentLocation;
				}
			}			
		}
		
		return sGooglePlayCurrentLocation;
	}
	
	/**
	 * Returns true only when a fix was found. In that case it stores the coordinates for
	 * startSearch and puts CURRENT_LOCATION in the box without submitting it. When no fix is found
	 * it clears the box and shows the no-location alert.
	 */
	boolean getCurrentLocation() {
		boolean ret = false;
		
		// New google play service is on the phone - use google play location.
		if(GooglePlayLocationClient.checkGooglePlayServicesAvailable()) {
			ret = getGooglePlayLocation();					
		}
		else {
			// New google play service is not on the phone - use location manager.
			Location googlePlayCurrentLocation = null;
			if (mLocationManager == null) mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
			// Uses the same provider order as getCurrentLocationForLocationAutoComplete: GPS
			// first, then network, or the LocationUpdates fix when location is disabled.
			if(SearchUtility.isLocationEnabled()) {
				// Network is tried when the device has no GPS provider or GPS has no last-known fix.
				if (isGpsProviderOnDevice(mLocationManager)) {
					googlePlayCurrentLocation = mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
				} 
				if (googlePlayCurrentLocation == null) {
					if (isNetworkProviderOnDevice(mLocationManager)) {
						googlePlayCurrentLocation = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
					} 
				}
			}
			else {
				if(LocationUpdates.sCurrentLocation != null) {
					googlePlayCurrentLocation = LocationUpdates.sCurrentLocation;
				}
			}
			
			if (googlePlayCurrentLocation != null) {
				mSearchLat = googlePlayCurrentLocation.getLatitude();
				mSearchLng = googlePlayCurrentLocation.getLongitude();
				mSearchLocation = CURRENT_LOCATION;
				mSearchView.setQuery(mSearchLocation, false);
				ret = true;
			} 
			else {
				mSearchView.setQuery("", false);
				if(mNoLocationAlert == null) {
					mNoLocationAlert = new AlertDialog.Builder(mContext, AlertDialog.THEME_HOLO_LIGHT)
					.setTitle(R.string.no_location)
					.setMessage(R.string.no_location_details)
					.setNeutralButton(R.string.search_close, null)
					.create();				
				}
				mNoLocationAlert.show();				
			}			
		}		

		return ret;
	}

	/**
	 * Reads only the fix the Play Services client has already cached. It does not ask for a new
	 * one.
	 */
	boolean getGooglePlayLocation() {
		boolean ret = false;
		
		if(GooglePlayLocationClient.sGooglePlayCurrentLocation != null) {
			mSearchLat = GooglePlayLocationClient.sGooglePlayCurrentLocation.getLatitude();
			mSearchLng = GooglePlayLocationClient.sGooglePlayCurrentLocation.getLongitude();
			mSearchLocation = CURRENT_LOCATION;
			mSearchView.setQuery(mSearchLocation, false);
			ret = true;
		}
		else {		
			if(mNoLocationAlert == null) {
				mNoLocationAlert = new AlertDialog.Builder(mContext, AlertDialog.THEME_HOLO_LIGHT)
				.setTitle(R.string.no_location)
				.setMessage(R.string.no_location_details)
				.setNeutralButton(R.string.search_close, null)
				.create();				
			}
			mNoLocationAlert.show();		
		}

		return ret;
	}

	private AlertDialog mSearchFailedAlert = null;
	/**
	 * Latest request id seen, from startSearch or from a callback.
	 */
	private long mRequestId;
	@Override
	public void onSearchFailed(long requestId, String errorCode) {
		// An id of 0 skips the ordering check. Otherwise an id lower than the latest is dropped:
		// with mRequestId 7, a callback for 6 is ignored, while one for 8 is handled and becomes
		// the latest.
		if (requestId != 0) {
			if (requestId < mRequestId) {
				return;
			}
			mRequestId = requestId;
		}
		if (isFinishing()) {
			return;
		}
		// Restores the box to the location of the last results, then shows the failure alert,
		// which is built once and reused.
		String loc = prePopulateLocationData();
		if (mSearchView != null) {
			mSearchView.setQuery(loc, false);
		}
		if (mContext != null) {
			if (mSearchFailedAlert == null) {
				mSearchFailedAlert = new AlertDialog.Builder(mContext, AlertDialog.THEME_HOLO_LIGHT)
				.setTitle(R.string.search_failed)
				.setMessage(R.string.search_failed_details)
				.setNeutralButton(R.string.search_close, null)
				.create();				
			}
			mSearchFailedAlert.show();
		}
		closeProgressDialog();
	}
	private AlertDialog mNoListingsAlert = null;
	@Override
	public void onSearchSuccess(long requestId, SearchResults results) {
		if (requestId != 0) {
			if (requestId < mRequestId) {
				return;
			}
			mRequestId = requestId;
		}
		if (isFinishing()) {
			return;
		}

		String loc = prePopulateLocationData();
		if (mSearchView != null) {
			mSearchView.setQuery(loc, false);
		}
		closeProgressDialog();
		// returnedCount is read under SearchData's shared lock. Zero or fewer listings keeps the
		// user here with an alert.
		synchronized (SearchData.SEARCH_DATA_LOCK) {
			if (results.returnedCount <= 0) {
				if (mNoListingsAlert == null) {
					mNoListingsAlert = new AlertDialog.Builder(mContext, AlertDialog.THEME_HOLO_LIGHT)
					.setTitle(R.string.no_listings)
					.setMessage(R.string.no_listings_details)
					.setNeutralButton(R.string.search_close, null)
					.create();	
				}
				mNoListingsAlert.show();
				return;
			}
		}
		// Opens the results screen for this request id, then closes this screen.
		LaunchSRP.launch(this, mRequestId);
		doFinish();
	}

	private AlertDialog mGpsMissingAlert = null;
}
