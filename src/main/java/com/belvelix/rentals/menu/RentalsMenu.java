/*
 * Drives the app's sliding navigation menu for whichever SlidingMenuActivity hosts it. It labels
 * each menu row, handles row clicks, and sends each choice to another screen or to a listings
 * search. When built, it asks the member service whether a signed-in session is still active, and
 * it signs out locally if the reply says it is not. onResume must run before clicks do anything,
 * because initialise is what registers the listeners and sets the row labels and sign-in rows.
 * Searches go through SearchData.getListings. The returned request id reaches the map or list
 * screen either as the "reqId" Intent extra or through updateRequestId on the current screen. Mode
 * flags are written to GeneralAppPrefs before each search.
 */
package com.belvelix.rentals.menu;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belvelix.core.network.RequestController;
import com.belvelix.core.network.mapi.MemberService;
import com.belvelix.core.network.mapi.RentalsSearchServiceParams;
import com.belvelix.core.network.mapi.response.MemberServiceResponse;
import com.belvelix.core.util.FeedbackWrapper;
import com.belvelix.rentals.R;
import com.belvelix.rentals.account.SignInActivity;
import com.belvelix.rentals.feedback.FeedbackActivity;
import com.belvelix.rentals.image.SavedPhotoGalleryActivity;
import com.belvelix.rentals.image.sectionedgrid.SectionedSavedPhotoGalleryActivity;
import com.belvelix.rentals.list.ListViewActivity;
import com.belvelix.rentals.map.MapFragmentActivity;
import com.belvelix.rentals.networking.RentalsServiceHelper;
import com.belvelix.rentals.prefs.GeneralAppPrefs;
import com.belvelix.rentals.prefs.SavedData;
import com.belvelix.rentals.prefs.Session;
import com.belvelix.rentals.prefs.SettingsActivity;
import com.belvelix.rentals.search.FiltersSearchActivity;
import com.belvelix.rentals.search.SearchData;
import com.belvelix.rentals.search.SearchUtility;
import com.belvelix.rentals.util.AndroidAppInfo;
import com.belvelix.rentals.util.AndroidPhoneInfo;
import com.belvelix.rentals.util.Animations;
import com.belvelix.rentals.util.ServerConfig;
import com.belvelix.rentals.util.Toasts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import ws.munday.slidingmenu.SlidingMenuActivity;

/**
 * Acts as the single click listener for every menu row; onClick tells the rows apart by view id.
 */
public class RentalsMenu implements View.OnClickListener {

	/**
	 * Host activity; every view lookup, dialog, toast and Intent in this class goes through it.
	 */
	SlidingMenuActivity mActivity;
	/**
	 * Singleton holding the saved, contacted, recently viewed, search and photo data that the menu
	 * counts and searches are built from.
	 */
	private SavedData mSavedData;

	public RentalsMenu(SlidingMenuActivity activity) {
		mActivity = activity;
		mSavedData = SavedData.getInstance();
		// Runs the session check once each time a menu object is built, before any view is
		// touched.
		checkSession();
	}

	/*
	 * check if the rentals users session is still logged in, if not then sign
	 * out on client 
	 */
	private void checkSession() {
		// Signed-out users skip the network call entirely.
		boolean loggedIn = Session.getUser().isSignedIn;
		if (loggedIn) {
			// check if the session has expired
			try {
				// The request is made between beginControl with the host's controller and
				// endControl; the finally block makes endControl run even if checkSession throws.
				RequestController.beginControl(mActivity.getRequestController());
				MemberService.checkSession(RentalsServiceHelper.getMapiServiceParams(), 
						new MemberService.ResponseHandler() {

					@Override
					public void onSuccess(MemberServiceResponse response) {
						// sessionActive is a Boolean, so a missing or null value leaves the user
						// signed in; only an explicit false signs them out, and the null check
						// prevents an unboxing exception.
						if (response != null 
								&& response.sessionActive != null 
								&& response.sessionActive == false) {
							processSessionExpired();
						}				
					}

					// Network failures are ignored, so the user stays signed in locally.
					@Override
					public void onFailure(Throwable e, String response) {
						
					}
				});
			} finally {
				RequestController.endControl();
			}
		}
	}

	/**
	 * The count is passed on, but setMenuItemNameValue ignores it, so this only resets the row's
	 * label and icon.
	 */
	public void refreshRecentlyViewed() {
		// Updates the recently viewed menu item
		int recentlyViewedCount = mSavedData.getRecentlyViewedCount();
		setMenuItemNameValue(R.id.recently_viewed, R.string.menu_item_recently_viewed, R.drawable.icon_menu_recentlyviewed_default,
				recentlyViewedCount);
	}
	
	/**
	 * Reloads SavedData from local storage first, so the counts read below reflect what is stored
	 * now.
	 */
	public void refreshAllCounts() {
		// Called on resume to update all menu items
		mSavedData.pullFromLocalStorage();
		refreshRecentlyViewed();
		int recentSearchCount = mSavedData.getRecentSearchCount();
		int savedListingCount = mSavedData.getSavedListingCount();
		int contactedListingCount = mSavedData.getContactedListingCount();
		int savedSearchCount = mSavedData.getSavedSearchCount();
		int savedPhotosCount = mSavedData.getSavedPhotoCount();
		setMenuItemNameOnly(R.id.search_for_rentals, R.string.menu_item_search_for_rentals, R.drawable.icon_menu_searchforrentals_default);
		setMenuItemNameValue(R.id.recent_searches, R.string.menu_item_recent_searches, R.drawable.icon_menu_recentsearches_default,
				recentSearchCount);
		setMenuItemNameValue(R.id.saved_listings, R.string.menu_item_saved_listings, R.drawable.icon_menu_savedrentals_default,
				savedListingCount);
		setMenuItemNameValue(R.id.contacted, R.string.menu_item_contacted, R.drawable.icon_menu_contactedrentals_default,
				contactedListingCount);
		setMenuItemNameValue(R.id.saved_searches, R.string.menu_item_saved_searches, R.drawable.icon_menu_savedsearches_default,
				savedSearchCount);
		setMenuItemNameValue(R.id.my_photos, R.string.menu_item_my_photos, R.drawable.icon_menu_myphotos_default,
				savedPhotosCount);
		// Both photo rows share the same label and icon; only their click handling differs.
		setMenuItemNameValue(R.id.my_photos_sectioned, R.string.menu_item_my_photos, R.drawable.icon_menu_myphotos_default,
				savedPhotosCount);
		// An icon of -1 makes setMenuItemNameOnly hide the row's icon view.
		setMenuItemNameOnly(R.id.menu_login_signup, R.string.menu_item_login_signup, -1);
		setMenuItemNameOnly(R.id.menu_logout, R.string.menu_item_logout, -1);
		setMenuItemNameOnly(R.id.menu_settings, R.string.menu_item_settings, -1);
		setMenuItemNameOnly(R.id.menu_feedback, R.string.menu_item_feedback, -1);
		setMenuItemNameOnly(R.id.menu_rate_me, R.string.menu_item_rate_me, -1);
		// The app_version row gets the app version appended to its label and a separate text style
		// inside setMenuItemNameOnly.
		setMenuItemNameOnly(R.id.app_version, R.string.menu_item_app_version, -1);
	}

	/**
	 * Labels are refreshed before setSignInState, which then re-labels whichever of the login or
	 * logout rows is visible. Every id given a listener here has its own case in onClick;
	 * app_version gets no listener, so tapping it does nothing.
	 */
	private void initialise() {
		refreshAllCounts();
		setSignInState();		
		findViewById(R.id.search_for_rentals).setOnClickListener(this);
		findViewById(R.id.recent_searches).setOnClickListener(this);
		findViewById(R.id.saved_listings).setOnClickListener(this);
		findViewById(R.id.contacted).setOnClickListener(this);
		findViewById(R.id.saved_searches).setOnClickListener(this);
		findViewById(R.id.my_photos).setOnClickListener(this);
		findViewById(R.id.recently_viewed).setOnClickListener(this);
		
		findViewById(R.id.menu_login_signup).setOnClickListener(this);
		findViewById(R.id.menu_logout).setOnClickListener(this);
		findViewById(R.id.menu_settings).setOnClickListener(this);
		findViewById(R.id.menu_feedback).setOnClickListener(this);
		findViewById(R.id.menu_rate_me).setOnClickListener(this);
		findViewById(R.id.my_photos_sectioned).setOnClickListener(this);

	}

	/**
	 * initialise runs on every resume; setOnClickListener replaces the previous listener, so
	 * repeated resumes do not stack handlers.
	 */
	public void onResume() {
		initialise();
	}

	/**
	 * Exactly one of the login/signup and logout rows is visible, chosen from the current Session.
	 */
	private void setSignInState() {
		if (Session.getUser().isSignedIn) {
			findViewById(R.id.menu_login_signup).setVisibility(View.GONE);
			findViewById(R.id.menu_logout).setVisibility(View.VISIBLE);
			setMenuItemNameOnly(R.id.menu_logout, R.string.menu_item_logout, -1);
		} else {
			findViewById(R.id.menu_login_signup).setVisibility(View.VISIBLE);
			findViewById(R.id.menu_logout).setVisibility(View.GONE);
			setMenuItemNameOnly(R.id.menu_login_signup, R.string.menu_item_login_signup, -1);
		}
	}

	/**
	 * The value parameter is deliberately ignored, and the annotation silences the unused warning;
	 * every row ends up with just a name and icon.
	 */
	@SuppressWarnings("unused")
	private void setMenuItemNameValue(int id, int nameString, int iconImage,
			int value) {
		/* Number of listings is no longer displayed in the Menu Item Value */
		setMenuItemNameOnly(id, nameString, iconImage);
	}

	/**
	 * An iconImage of 0 or more is shown as the icon background, and a negative one hides the
	 * icon. The value text view is always hidden.
	 */
	private void setMenuItemNameOnly(int id, int nameString, int iconImage) {
		View v = findViewById(id);
		if (iconImage >= 0) {
			((ImageView) v.findViewById(R.id.menu_item_icon)).setVisibility(View.VISIBLE);
			((ImageView) v.findViewById(R.id.menu_item_icon))
					.setBackgroundResource(iconImage);
		} else {
			((ImageView) v.findViewById(R.id.menu_item_icon)).setVisibility(View.GONE);
		}
		TextView menuItemText = (TextView) v
				.findViewById(R.id.menu_item_name);
		// For app_version the label is the resource string followed directly by
		// getAppVersionLong(), with no separator added here.
		if (id == R.id.app_version) {
			menuItemText.setText(mActivity.getResources().getString(nameString) + AndroidAppInfo.getAppVersionLong());
			menuItemText.setTextAppearance(mActivity, R.style.menu_app_version_text);
		} else {
		menuItemText.setText(nameString);
		}
		((TextView) v.findViewById(R.id.menu_item_value))
				.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();

		switch (id) {
			// The search waits until the menu's close animation completes; passing false stops
			// doSearchForRentals from toggling the menu a second time.
			case R.id.search_for_rentals:

				mActivity.toggleMenu(new SlidingMenuActivity.ToggleMenuEndListener()
				{

					@Override
					public void onComplete() 
					{
						doSearchForRentals(false);
					}
				});
				break;
	
			// Clears menu-listings mode, polygon mode and the selected filter so the recent
			// searches screen starts from a plain search state.
			case R.id.recent_searches:
				//reset menu listings mode
				GeneralAppPrefs.setMenuListingsMode(false);
				GeneralAppPrefs.setPolygonMode(false);
				GeneralAppPrefs.setCurrentlySelectedFilter(-1);

				// If the host is already this screen, the menu just closes instead of relaunching
				// it.
				if (mActivity instanceof RecentSearchMenuActivity) {
					mActivity.toggleMenu();
				} else {
					startActivityWithNoHistory(RecentSearchMenuActivity.class);
				}
				break;
			case R.id.saved_listings:

				// Counted before the menu closes; the final copy is captured by the listener
				// below.
				final int numSavedListings = SavedData.getInstance().getSavedListings().size();
				
				// With no saved listings and SRP mode 0, the empty screen opens at once without
				// closing the menu. In any other mode the menu closes first and the listener's
				// else branch opens the same empty screen. For example, 0 saved in mode 1 sets
				// menu-listings mode true with saved mode 0, then shows the empty screen.
				if (numSavedListings <= 0 && GeneralAppPrefs.getSRPMode() == 0)
				{
					//reset menu listings mode
					GeneralAppPrefs.setMenuListingsMode(false);
					GeneralAppPrefs.setPolygonMode(false);
					GeneralAppPrefs.setCurrentlySelectedFilter(-1);
				
					Intent intent = new Intent(mActivity, EmptyContactedSavedListingsMenuActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					// The false extra tells the empty screen this is the saved-listings case
					// rather than contacted.
					intent.putExtra(EmptyContactedSavedListingsMenuActivity.SHOW_EMPTY_CONTACTED_LISTING, false);
					mActivity.startActivity(intent);
					mActivity.overridePendingTransition(0, 0);
					mActivity.finish();
					mActivity.overridePendingTransition(0, 0);
					
					break;
				}
				
				mActivity.toggleMenu(new SlidingMenuActivity.ToggleMenuEndListener() {

					@Override
					public void onComplete() {
						GeneralAppPrefs.setMenuListingsMode(true);
						GeneralAppPrefs.setPolygonMode(false);
						GeneralAppPrefs.setCurrentlySelectedFilter(-1);
						// Saved menu listings mode records which list is shown: this switch uses 0
						// for saved, 1 for contacted and 2 for recently viewed.
						GeneralAppPrefs.setSavedMenuListingsMode(0);

						if(numSavedListings >0){
							doSrpSearch(SavedData.getInstance().getSavedListings());
							Toasts.showCustomSearchToast(mActivity, "Getting your saved listings");
						} else {
							Intent intent = new Intent(mActivity, EmptyContactedSavedListingsMenuActivity.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_TOP);
							intent.putExtra(EmptyContactedSavedListingsMenuActivity.SHOW_EMPTY_CONTACTED_LISTING, false);
							mActivity.startActivity(intent);
							mActivity.overridePendingTransition(0, 0);
							mActivity.finish();
							mActivity.overridePendingTransition(0, 0);
						}
					}

				});
				break;
			case R.id.contacted:

				// Counted before the menu closes, as for saved listings.
				final int numContactedListings = SavedData.getInstance().getContactedListings().size();
				
				if (numContactedListings <= 0 && GeneralAppPrefs.getSRPMode() == 0)
				{
					//reset menu listings mode
					GeneralAppPrefs.setMenuListingsMode(false);
					GeneralAppPrefs.setPolygonMode(false);
					GeneralAppPrefs.setCurrentlySelectedFilter(-1);
				
					Intent intent = new Intent(mActivity, EmptyContactedSavedListingsMenuActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra(EmptyContactedSavedListingsMenuActivity.SHOW_EMPTY_CONTACTED_LISTING, true);
					mActivity.startActivity(intent);
					mActivity.overridePendingTransition(0, 0);
					mActivity.finish();
					mActivity.overridePendingTransition(0, 0);
					
					break;
				}
				
				mActivity.toggleMenu(new SlidingMenuActivity.ToggleMenuEndListener() {

					@Override
					public void onComplete() {
						GeneralAppPrefs.setMenuListingsMode(true);
						GeneralAppPrefs.setPolygonMode(false);
						GeneralAppPrefs.setCurrentlySelectedFilter(-1);
						GeneralAppPrefs.setSavedMenuListingsMode(1);
						// Unlike saved listings, this runs doSrpSearch even with zero contacted
						// listings when SRP mode is not 0. That marks the result empty and issues
						// a search for an empty id list; the toast only appears when there is
						// something to fetch.
						doSrpSearch(SavedData.getInstance().getContactedListings());						
						if(numContactedListings >0){
							Toasts.showCustomSearchToast(mActivity, "Getting your contacted listings");
						}
					}

				});
				break;
			case R.id.saved_searches:
				//reset menu listings mode
				GeneralAppPrefs.setMenuListingsMode(false);
				GeneralAppPrefs.setPolygonMode(false);
				GeneralAppPrefs.setCurrentlySelectedFilter(-1);

				if (mActivity instanceof SavedSearchMenuActivity) {
					mActivity.toggleMenu();
				} else {
					startActivityWithNoHistory(SavedSearchMenuActivity.class);
				}
				break;
			case R.id.my_photos:
				// If the host is already the gallery, the menu just closes; otherwise the gallery
				// replaces the host, which finishes with no transition animation.
				if (mActivity instanceof SavedPhotoGalleryActivity) {
					mActivity.toggleMenu();
				} else {
					SavedPhotoGalleryActivity.startActivity(mActivity);
					mActivity.finish();
					mActivity.overridePendingTransition(0, 0);
				}
				break;
			case R.id.my_photos_sectioned:
				// On the sectioned gallery with photos, the menu closes. With no photos an alert
				// appears and the menu stays open. Elsewhere, the alert shows when there are no
				// photos; otherwise the sectioned gallery replaces the host.
				if (mActivity instanceof SectionedSavedPhotoGalleryActivity) {
					// If there are no photos, show an alert
					int savedPhotoCount = mSavedData.getSavedPhotoCount();
					if (savedPhotoCount > 0) {
						mActivity.toggleMenu();
					} else {
						// Cancels any search toast still showing so it does not sit over the
						// alert.
						Toasts.cancelLastCustomToast();
						AlertDialog.Builder builder = new AlertDialog.Builder(mActivity,AlertDialog.THEME_HOLO_LIGHT);
						builder.setMessage(R.string.no_photos_alert);
						builder.setCancelable(true);
						// A null listener means the close button only dismisses the dialog.
						builder.setNeutralButton(R.string.close, null);
						AlertDialog dialog = builder.create();
						dialog.show();						
					}
				} else {
					// If there are no photos, show an alert
					int savedPhotoCount = mSavedData.getSavedPhotoCount();
					if (savedPhotoCount <= 0) {
						Toasts.cancelLastCustomToast();
						AlertDialog.Builder builder = new AlertDialog.Builder(mActivity,AlertDialog.THEME_HOLO_LIGHT);
						builder.setMessage(R.string.no_photos_alert);
						builder.setCancelable(true);
						builder.setNeutralButton(R.string.close, null);
						AlertDialog dialog = builder.create();
						dialog.show();	
					} else {
						SectionedSavedPhotoGalleryActivity.startActivity(mActivity);
						mActivity.finish();
						mActivity.overridePendingTransition(0, 0);						
					}
				}

				break;
			case R.id.recently_viewed:
				
				final int numViewedListings = SavedData.getInstance().getRecentlyViewedCount();

				// With no viewed listings, the alert shows and the menu stays open; no preferences
				// are changed.
				if (numViewedListings <= 0) {
					Toasts.cancelLastCustomToast();
					AlertDialog.Builder builder = new AlertDialog.Builder(mActivity,
							AlertDialog.THEME_HOLO_LIGHT);
					builder.setMessage(R.string.srp_no_viewed_listings);
					builder.setCancelable(true);
					builder.setNeutralButton(R.string.close, null);
					AlertDialog dialog = builder.create();
					dialog.show();
				} else {
				
					mActivity.toggleMenu(new SlidingMenuActivity.ToggleMenuEndListener() {

						@Override
						public void onComplete() {
							GeneralAppPrefs.setMenuListingsMode(true);
							GeneralAppPrefs.setPolygonMode(false);
							GeneralAppPrefs.setCurrentlySelectedFilter(-1);
							// Mode 2 marks the recently viewed list; its ids come from
							// getRecentlyViewedListingIds.
							GeneralAppPrefs.setSavedMenuListingsMode(2);
							doSrpSearch(SavedData.getInstance().getRecentlyViewedListingIds());
							if(numViewedListings > 0){
								Toasts.showCustomSearchToast(mActivity, "Getting your recently viewed listings");
							}
						}
	
					});
				}
				break;
			case R.id.menu_login_signup:

				mActivity.toggleMenu(new SlidingMenuActivity.ToggleMenuEndListener() {

	
					@Override
					public void onComplete() {
						// Sign-in opens after the menu has closed, and the host stays in the back
						// stack beneath it.
						mActivity.startActivity(new Intent(mActivity,SignInActivity.class));
						Animations.enterActivityVertically(mActivity);
	
					}
				});
				break;
			case R.id.menu_logout:
				// Session is cleared first so that setSignInState swaps in the login row; saved
				// data is then signed out and the menu stays open.
				Session.signOut();
				setSignInState();
				SavedData.getInstance().signOut();
				break;
			case R.id.menu_settings:
				// Settings opens immediately over the host, without closing the menu or finishing
				// the host.
				mActivity.startActivity(new Intent(mActivity, SettingsActivity.class));
				Animations.enterActivityVertically(mActivity);
				break;
	
			case R.id.menu_rate_me:
				String marketUrl = ServerConfig.getInstance().getMarketUrl();
				// If no market URL is configured, the tap does nothing. ActivityNotFoundException
				// is thrown when no installed app handles the URI, and a toast reports it.
				if(marketUrl != null) {
					Uri uri = Uri.parse(marketUrl);
					try {
						mActivity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
					} catch (ActivityNotFoundException e) {
						Toast.makeText(mActivity, "Oops - something went wrong.  Please try again later", Toast.LENGTH_SHORT).show();
					}
				}
				break;			
			case R.id.menu_feedback:

				// Device, app and session details go to FeedbackWrapper with the feedback Intent.
				// The UUID is new on every tap, with dashes removed, leaving 32 hex characters;
				// signed-out users get a single space for name and member id.
				Intent intent = new Intent(mActivity, FeedbackActivity.class);
				Map<String, String> customData = new HashMap<String, String>();
				customData.put("Platform", AndroidPhoneInfo.getSystemName());
				customData.put("Device", AndroidPhoneInfo.getBrand());
				customData.put("Model", AndroidPhoneInfo.getModel());
				customData.put("OS Version", AndroidPhoneInfo.getSystemVersion());
				customData.put("App Version", AndroidAppInfo.getAppVersionLong());
				customData.put("App", AndroidAppInfo.getAppName());
				customData.put("UUID", UUID.randomUUID().toString().replace("-", ""));
				if (Session.getUser().isSignedIn) {
					customData.put("Logged In", "Yes");
					customData.put("User name", Session.getUser().username);
					customData.put("Member Id", Session.getUser().memberId);
				} else {
					customData.put("Logged In", "No");
					customData.put("User name", " ");
					customData.put("Member Id", " ");
				}
				
				FeedbackWrapper.getInstance().launchAppFeedback(mActivity, customData, intent);
				break;
			default:
				Toast.makeText(mActivity, "Not implemented", Toast.LENGTH_SHORT).show();
				break;
		}
	}

	/**
	 * Passing null makes the full overload use its default of closing the menu.
	 */
	public void doSearchForRentals() 
	{
		doSearchForRentals(null);
	}
	
	/**
	 * Repeats the most recent search and then routes to a result screen, without asking it to open
	 * the search page.
	 */
	public void doSearchForRentals(Boolean doToggle) 
	{
		long requestId = repeatMostRecentSearch();
		doSearchForRentals(doToggle, requestId, false);
	}

	public void doSearchForRentals(Boolean doToggle, boolean openSearchActivity) {
		long requestId = repeatMostRecentSearch();
		doSearchForRentals(doToggle, requestId, openSearchActivity);
	}
	
	/**
	 * Reuses the host when it is the map or list screen; otherwise it starts one and finishes the
	 * host. SRP mode 0 picks the map and any other value picks the list. For example, from
	 * SavedSearchMenuActivity in mode 1, ListViewActivity starts with the reqId extra. When the
	 * host is reused, only handleMenuListingsMode is called and requestId is not passed to it.
	 */
	public void doSearchForRentals(Boolean doToggle, long requestId, boolean openSearchActivity) {

		boolean launchNewActivity = false;

		if (!(mActivity instanceof MapFragmentActivity)
				&& (!(mActivity instanceof ListViewActivity))) {
			launchNewActivity = true;
		}

		boolean toggleMenu = true;

		// A null doToggle keeps the default of true.
		if (doToggle != null)
		{
			toggleMenu = doToggle;
		}
		
		int mode = GeneralAppPrefs.getSRPMode();

		if (mode == 0) {
			// start map
			if (launchNewActivity) {
				startNewSearch(MapFragmentActivity.class, requestId, openSearchActivity);
			} else {
				((MapFragmentActivity) mActivity).handleMenuListingsMode();
			}
		} else {
			if (launchNewActivity) {
				startNewSearch(ListViewActivity.class, requestId, openSearchActivity);
			} else {				
				 ((ListViewActivity) mActivity).handleMenuListingsMode();
			}
		}
		
		// The menu toggles after any new activity has been started and the host finished.
		if (toggleMenu)
		{			
			//TODO: set listener to perform the intent after the menu is closed
			mActivity.toggleMenu();
		}
	}

	/**
	 * Clears the menu and polygon modes and the selected filter, then opens the filter page.
	 * REORDER_TO_FRONT brings an existing instance forward, and the host is not finished.
	 */
	public void showAdvancedSearchPage() {
		//reset menu listings mode
		GeneralAppPrefs.setMenuListingsMode(false);
		GeneralAppPrefs.setPolygonMode(false);
		GeneralAppPrefs.setCurrentlySelectedFilter(-1);

		Intent intent = new Intent(mActivity, FiltersSearchActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		mActivity.startActivity(intent);
		Animations.enterActivityVertically(mActivity);
	}

	/**
	 * Clears the menu and polygon modes and the selected filter first. The last entry of the
	 * recent-searches list is taken as the most recent. With no recent searches, it searches
	 * around the current location instead. It returns 0 when the newest entry is null or no
	 * location is found.
	 */
	public long repeatMostRecentSearch() 
	{
		//reset menu listings mode
		GeneralAppPrefs.setMenuListingsMode(false);
		GeneralAppPrefs.setPolygonMode(false);
		GeneralAppPrefs.setCurrentlySelectedFilter(-1);
		
		List<RentalsSearchServiceParams> recentSearches = SavedData.getInstance().getRecentSearches();
		int numRecentSearches = recentSearches.size();
		// Stays 0 when no location is available.
		long requestId = 0;
		
		if (numRecentSearches > 0) 
		{
			// Search using last search query on device. 
			RentalsSearchServiceParams sq = recentSearches.get(numRecentSearches - 1);
			if (sq != null) {
				// Paging restarts at the first page of 50 results.
				sq.offset = 0;
				sq.limit = 50;
				// The request id from this call is returned to callers, as with the location
				// search below.
				requestId = SearchData.getListings(sq, false, false, -1, false);
				Toasts.showCustomSearchToast(mActivity, "Looking for rentals in " + sq.savedName);
			}
		} 
		else 
		{
			// Search near current location.
			RentalsSearchServiceParams sq = new RentalsSearchServiceParams();
			
			Location loc = SearchUtility.getCurrentLocation();
			
			if (loc != null) 
			{
				// A point-radius search is given a single latitude/longitude pair in the polygon
				// lists.
				Double lat = loc.getLatitude(); 
				Double lng = loc.getLongitude();
				
				List<Double> lats = new ArrayList<Double>();
				lats.add(lat);
				
				List<Double> lngs = new ArrayList<Double>();
				lngs.add(lng);
				
				sq.polygonLatitudes = lats;
				sq.polygonLongitudes = lngs;
				sq.searchType = RentalsSearchServiceParams.ListingSearchType.POINTRADIUS;
				sq.offset = 0;
				sq.limit = 50;
				
				requestId = SearchData.getListings(sq, true, false, -1, false);
				
				Toasts.showCustomSearchToast(mActivity, "Looking for rentals near you.");
			} 
			else 
			{				
				// No request is made here, so the caller receives a requestId of 0.
				Toast.makeText(mActivity, "Failed to find your current location.", Toast.LENGTH_SHORT).show();
			}
		}
		
		return requestId;
	}

	<T> void startActivityWithNoHistory(Class<T> cls) {
		// NO_HISTORY keeps the new screen out of the back stack once the user leaves it, and
		// CLEAR_TOP removes activities above an existing instance. The host then finishes;
		// overridePendingTransition(0, 0) follows both the start and the finish to suppress both
		// animations.
		Intent intent = new Intent(mActivity, cls);
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		mActivity.startActivity(intent);
		mActivity.overridePendingTransition(0, 0);
		mActivity.finish();
		mActivity.overridePendingTransition(0, 0);
	}

	<T> void startActivityWithRequestId(Class<T> cls, long requestId) {
		// Same start-and-finish sequence, but the new screen stays in history and receives the
		// search request id as the "reqId" extra.
		Intent intent = new Intent(mActivity, cls);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("reqId", requestId);
		mActivity.startActivity(intent);
		mActivity.overridePendingTransition(0, 0);
		mActivity.finish();
		mActivity.overridePendingTransition(0, 0);
	}

	<T> void startNewSearch(Class<T> cls, long requestId, boolean openSearchActivity) {
		// The "newSearch" extra is added only when openSearchActivity is true; otherwise it is
		// absent rather than false.
		Intent intent = new Intent(mActivity, cls);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("reqId", requestId);
		if (openSearchActivity) {
			intent.putExtra("newSearch", true);
		}
		mActivity.startActivity(intent);
		mActivity.overridePendingTransition(0, 0);
		mActivity.finish();
		mActivity.overridePendingTransition(0, 0);
	}

	/**
	 * Every id the menu uses is looked up in the host activity's layout.
	 */
	private View findViewById(int id) {
		return mActivity.findViewById(id);
	}

	void doSrpSearch(List<Long> listingIds)
	{
		// Searches for an explicit list of listing ids, up to 100 per request. Unlike
		// doSearchForRentals, a reused host also gets the new request id through updateRequestId.
		// For example, 3 saved ids with a map host in mode 0 mark the result non-empty, issue the
		// request and update the map in place.
		int mode = GeneralAppPrefs.getSRPMode();
		boolean launchNewActivity = false;

		if (!(mActivity instanceof MapFragmentActivity)
				&& (!(mActivity instanceof ListViewActivity)))
		{
			launchNewActivity = true;
		}

		RentalsSearchServiceParams sq = new RentalsSearchServiceParams();
		sq.searchType = RentalsSearchServiceParams.ListingSearchType.LIST_OF_LISTINGS;
		sq.limit = 100;
		sq.offset = 0;
		sq.listingIDs = listingIds;

		// Records whether the menu search has any ids, so an empty list is flagged before the
		// search runs.
		if(listingIds.size()>0){
			GeneralAppPrefs.setSavedMenuResultEmpty(false);
		} else {
			GeneralAppPrefs.setSavedMenuResultEmpty(true);
		}

		long requestId = SearchData.getListings(sq, false, false, -1, false);

		if (mode == 0) {
			// start map
			if (launchNewActivity) {
				startActivityWithRequestId(MapFragmentActivity.class, requestId);
			} else {
				((MapFragmentActivity) mActivity).handleMenuListingsMode();
				((MapFragmentActivity) mActivity).updateRequestId(requestId);
			}
		} else {
			if (launchNewActivity) {
				startActivityWithRequestId(ListViewActivity.class, requestId);
			} else {
				((ListViewActivity) mActivity).handleMenuListingsMode();
				((ListViewActivity) mActivity).updateRequestId(requestId);
			}
		}
	}
	
	
	/* If server detects the user session is not active then the client signs out locally.
	 * We will display a dialog to the user with a yes no message asking if they want to sign in again.
	 */
	public void processSessionExpired() {
		// log out the user
		Session.signOut();
		// Signs out locally in the same way as the logout row, then swaps in the login row and
		// asks whether to sign in again. Yes opens the sign-in screen, and No only closes the
		// dialog.
		SavedData.getInstance().signOut();
		setSignInState();
		
		DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// The dialog is cancelled before sign-in opens, so it is not left showing behind
				// it.
				dialog.cancel();				
				mActivity.startActivity(new Intent(mActivity,SignInActivity.class));
				Animations.enterActivityVertically(mActivity);
			}
		};
		DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		};
		
		new AlertDialog.Builder(mActivity,AlertDialog.THEME_HOLO_LIGHT)
		.setMessage(R.string.session_expire_message)
		.setPositiveButton(R.string.yes, positiveListener)
		.setNegativeButton(R.string.no, negativeListener).show();
		
	}
}
