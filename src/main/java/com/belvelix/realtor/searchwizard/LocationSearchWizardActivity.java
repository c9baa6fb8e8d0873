/*
 * Runs a location-entry screen for the search wizard and stores what the user picks in
 * SearchWizardPrefs before closing. Each edit of the SearchView text goes into a PublishSubject.
 * That subject debounces, drops short queries and fetches suggestions near the current position,
 * and the results become rows in PredictiveSearchAdapter. Tapping a row or submitting text
 * resolves a LocationSearchCriteria, while the "use my location" view stores a RADIUS criteria
 * with no coordinates. The subject and subscription come from onCreate, but the adapter only
 * exists after onCreateOptionsMenu, so typed text can reach the pipeline only once both have run.
 * The subscription is released in onDestroy.
 */
package com.belvelix.realtor.searchwizard;

import android.app.SearchManager;
import android.content.res.Resources;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.graphics.Point;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;

import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.realtor_core.javalib.model.responses.LocationSuggestion;
import com.belvelix.realtor_core.javalib.model.responses.LocationSuggestionResponse;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor.R;
import com.belvelix.realtor.location.RealtorLocationManager;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.search.SearchMethod;
import com.belvelix.realtor.search.criteria.LocationSearchCriteria;
import com.belvelix.realtor.service.LocationParsingManager;
import com.belvelix.realtor.util.LocationParser;
import com.belvelix.realtor.util.RealtorActivity;
import com.belvelix.test.idlingresource.EspressoCountingIdlingResource;
import com.belvelix.realtor_core.utils.Strings;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class LocationSearchWizardActivity extends RealtorActivity {
	public static final String INTENT_EXTRA_ONBOARDING = "onboarding";

	private static final String TAG = LocationSearchWizardActivity.class.getSimpleName();

	/**
	 * Queries shorter than this are dropped by the filter in onCreate, so "Bos" makes no request
	 * while "Bost" does.
	 */
	private static final int MIN_LOCATION_SEARCH_LENGTH = 4;
	/**
	 * Debounce window in milliseconds: a query passes on only after it stays unchanged for 500 ms,
	 * so typing "Austin" quickly yields a single request for the whole word.
	 */
	private static final int TIMEOUT = 500;

	/**
	 * Fed by getPredictiveLocations; null until onCreate builds it.
	 */
	@Nullable
	private PublishSubject<String> mLocationStringObservable;
	@Nullable
	private Subscription mLocationSuggestionSubscription;
	@Nullable
	private LocationParsingManager mLocationParsingManager;
	/**
	 * Latest typed or submitted text, used by onLocationSelected when no suggestion was tapped.
	 */
	@Nullable
	private String mSearchLocation;
	/**
	 * Rows currently shown by the adapter; onSuggestionClick indexes it by row position, so it is
	 * always replaced together with the adapter cursor.
	 */
	@Nullable
	private List<LocationSuggestion> mPredictiveLocations;

	/**
	 * Set only by a suggestion tap and checked first in onLocationSelected, so a tapped suggestion
	 * wins over raw text.
	 */
	private LocationSuggestion mSelectedSuggestion;

	private PredictiveSearchAdapter mPredictiveSearchAdapter;
	private SearchView mSearchView;

	private EspressoCountingIdlingResource mEspressoCountingIdlingResource = EspressoCountingIdlingResource.getInstance();

	/**
	 * overridePendingTransition must follow finish() to replace the exit animation with
	 * fade-in/zoom-out.
	 */
	private void doFinish() {
		finish();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
			overridePendingTransition(R.anim.fade_in, R.anim.zoom_out);
		}
	}

	/**
	 * Sends the current latitude/longitude when known and nulls otherwise. Any error becomes an
	 * empty response, because an error reaching flatMap in onCreate would end the subscription and
	 * stop all later suggestions.
	 */
	private Observable<LocationSuggestionResponse> getLocationSuggestions(String query) {
		Location location = RealtorLocationManager.getCurrentLocation(this);
		Double latitude = null;
		Double longitude = null;
		if (location != RealtorLocationManager.UNKNOWN_LOCATION) {
			latitude = location.getLatitude();
			longitude = location.getLongitude();
		}

		//noinspection ConstantConditions
		return mLocationParsingManager.getLocationSuggestions(query, latitude, longitude, false)
				.onErrorResumeNext(throwable -> Observable.just(new LocationSuggestionResponse()));
	}

	/**
	 * Prefers the tapped suggestion's text; otherwise parses mSearchLocation asynchronously. With
	 * neither, nothing happens and the screen stays open.
	 */
	private void onLocationSelected() {
		if (mSelectedSuggestion != null && Strings.isNonEmpty(mSelectedSuggestion.getSuggestedText())) {
			// Marks the screen busy for the Espresso idling counter; only the non-success parser
			// callbacks below decrement it again.
			setEspressoState(true);
			LocationSearchCriteria locationSearchCriteria = new LocationSearchCriteria();
			locationSearchCriteria.setLocationSuggestion(mSelectedSuggestion, false);
			SearchWizardPrefs.setLocationCriteria(locationSearchCriteria);
			doFinish();
		} else if (Strings.isNonEmpty(mSearchLocation)) {
			setEspressoState(true);
			final LocationParser locationParser = new LocationParser(this);
			locationParser.go(mSearchLocation, new LocationParser.LocationParserListener() {
				@Override
				public void onFailure(String searchLocation) {
					setEspressoState(false);
				}

				@Override
				public void onSuccess(String searchLocation, LocationSearchCriteria locationCriteria) {
					// Address, city, county and zip criteria are stored with radius 0; other
					// methods keep whatever radius the parser set.
					if (locationCriteria.getSearchMethod() == SearchMethod.ADDRESS || locationCriteria.getSearchMethod() == SearchMethod.CITY
							|| locationCriteria.getSearchMethod() == SearchMethod.COUNTY || locationCriteria.getSearchMethod() == SearchMethod.ZIPCODE) {
						locationCriteria.setRadius(0);
					}
					SearchWizardPrefs.setLocationCriteria(locationCriteria);
					doFinish();
				}

				@Override
				public void onOption(String searchLocation) {
					setEspressoState(false);
				}

				@Override
				public void onUnknown(String searchLocation) {
					setEspressoState(false);
				}

				@Override
				public void onCancel(String searchLocation) {
					setEspressoState(false);
				}
			});
		}
	}

	/**
	 * An empty list nulls both the list and the cursor, so later row taps fail the null check in
	 * onSuggestionClick and are ignored.
	 */
	private void processLocationSuggestions(LocationSuggestionResponse searchLocationSuggestionResponse) {
		List<LocationSuggestion> locations = searchLocationSuggestionResponse.getValidLocationSuggestions();
		if (locations.size() <= 0) {
			mPredictiveLocations = null;
			mPredictiveSearchAdapter.updatePredictiveCursor(null);
		} else {
			mPredictiveLocations = locations;
			mPredictiveSearchAdapter.updatePredictiveCursor(mPredictiveLocations);
		}
	}

	/**
	 * Empty text clears suggestions at once, bypassing the debounce; anything else goes through
	 * the subject pipeline built in onCreate.
	 */
	public void getPredictiveLocations(String query) {
		mSearchLocation = query;
		if (Strings.isEmpty(mSearchLocation)) {
			mPredictiveLocations = null;
			mPredictiveSearchAdapter.updatePredictiveCursor(null);
		} else {
			mLocationStringObservable.onNext(mSearchLocation);
		}
	}

	@Override
	protected void onCreate(Bundle aSavedInstanceState) {
		super.onCreate(aSavedInstanceState);
		setContentView(R.layout.activity_search_wizard_location_search);

		mLocationStringObservable = PublishSubject.create();
		// Work is subscribed on the io scheduler and delivered on the main thread, so the adapter
		// is only updated on the UI thread.
		mLocationSuggestionSubscription = mLocationStringObservable
				.debounce(TIMEOUT, TimeUnit.MILLISECONDS)
				.filter(query -> Strings.isNonEmpty(query) && query.length() >= MIN_LOCATION_SEARCH_LENGTH)
				.flatMap(this::getLocationSuggestions)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(this::processLocationSuggestions, throwable -> {
					// Once the activity is finishing, a late error leaves the adapter untouched.
					if (isFinishing()) {
						return;
					}

					mPredictiveLocations = null;
					mPredictiveSearchAdapter.updatePredictiveCursor(null);
				});
		// Must be assigned before the first query reaches getLocationSuggestions.
		mLocationParsingManager = new LocationParsingManager(MainApplication.getAwsMapiGateway().get());

		// Pull up the actionbar for this activity
		ActionBar aActionBar = getSupportActionBar();
		if (aActionBar != null) {
			aActionBar.setDisplayHomeAsUpEnabled(true);
			aActionBar.setDisplayShowHomeEnabled(false);
			aActionBar.setDisplayShowTitleEnabled(false);
		}
		findViewById(R.id.useMyLocation).setOnClickListener(new CustomOnClickListener());

		// The onboarding extra is set by LocationSearchWizardFragment when launched from the
		// onboarding wizard.
		if (getIntent().getBooleanExtra(INTENT_EXTRA_ONBOARDING, false)) {
			new AnalyticEventBuilder()
					.setAction(Action.LOADED_SELECT_LOCATION)
					.send();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu aOptionsMenu) {
		// Inflate the menu to use. This adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.location_search_activity_actions, aOptionsMenu);

		// Grab our SearchWidget.
		mSearchView = (SearchView) aOptionsMenu.findItem(R.id.action_lsa_search).getActionView();
		mSearchView.setSubmitButtonEnabled(false);
		mSearchView.setIconifiedByDefault(false);
		mSearchView.setQueryHint(getResources().getString(R.string.onboarding_location_hint));
		mSearchView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		mSearchView.setFocusable(true);
		mSearchView.requestFocus();

		// Turn off the background of the search plate
		Resources resources = mSearchView.getContext().getResources();
		// Looks up the plate by an app-namespace id first, then by the android-namespace id; if
		// neither is found, the background is left unchanged.
		int searchPlateId = resources.getIdentifier(this.getPackageName() + ":id/search_plate", null, null);
		View background = mSearchView.findViewById(searchPlateId);
		if (background == null) {
			searchPlateId = resources.getIdentifier("android:id/search_plate", null, null);
			background = mSearchView.findViewById(searchPlateId);
		}
		if (background != null) {
			background.setBackgroundColor(Color.TRANSPARENT);
		}

		// Remove the search icon
		int searchIconId = resources.getIdentifier(this.getPackageName() + ":id/search_mag_icon", null, null);
		ImageView icon = ((ImageView) mSearchView.findViewById(searchIconId));
		if (icon == null) {
			searchIconId = resources.getIdentifier("android:id/search_mag_icon", null, null);
			icon = ((ImageView) mSearchView.findViewById(searchIconId));
		}

		if (icon != null) {
			// The icon is collapsed to 0×0 rather than removed, so the view hierarchy stays
			// intact.
			icon.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
		}

		// Let it grow as wide as the screen
		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		// Display width in pixels, so the field can span the full screen.
		mSearchView.setMaxWidth(size.x);

		// Setup our predictive search display
		String[] from = {BaseColumns._ID, SearchManager.SUGGEST_COLUMN_TEXT_1};
		MatrixCursor matrixCursor = new MatrixCursor(from);

		mPredictiveSearchAdapter = new PredictiveSearchAdapter(this, matrixCursor);
		mSearchView.setSuggestionsAdapter(mPredictiveSearchAdapter);
		matrixCursor.close();

		// Listen for the predictive search suggestion selection
		mSearchView.setOnSuggestionListener(new SearchView.OnSuggestionListener() {
			@Override
			public boolean onSuggestionClick(int position) {
				// Bounds-checks the position against the current list, since rows and list can
				// change between typing and tapping.
				if ((mPredictiveLocations != null) && (position >= 0) && (position < mPredictiveLocations.size())) {
					mSelectedSuggestion = mPredictiveLocations.get(position);
					// Passing true also submits the query, which runs onQueryTextSubmit below and
					// records the text with SearchWizardPrefs.setLocation.
					mSearchView.setQuery(mSelectedSuggestion.getSuggestedText(), true);
					onLocationSelected();
				}

				// Always return true. We handle the click here rather than openning the next intent.
				return true;
			}

			@Override
			public boolean onSuggestionSelect(int position) {
				// Returning false keeps the SearchView's default handling of keyboard selection.
				return false;
			}
		});

		mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String s) {
				mSearchLocation = s;

				// The fragment only shows stored criteria when this location text is non-empty.
				SearchWizardPrefs.setLocation(mSearchLocation);
				onLocationSelected();
				return false;
			}

			@Override
			public boolean onQueryTextChange(String s) {
				getPredictiveLocations(s);
				return false;
			}
		});

		return super.onCreateOptionsMenu(aOptionsMenu);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops any pending debounce or request from delivering into a destroyed activity.
		if (mLocationSuggestionSubscription != null && !mLocationSuggestionSubscription.isUnsubscribed()) {
			mLocationSuggestionSubscription.unsubscribe();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem aMenuItem) {
		switch (aMenuItem.getItemId()) {
			case android.R.id.home:
				doFinish();
				return true;
		}
		return super.onOptionsItemSelected(aMenuItem);
	}

	@Override
	protected void onResume() {
		super.onResume();
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
	}

	/**
	 * true increments the idle counter. false decrements it only when it is not already idle, so
	 * the counter never drops below zero.
	 */
	protected void setEspressoState(boolean state) {
		if (state) {
			if (mEspressoCountingIdlingResource != null) {
				mEspressoCountingIdlingResource.increment();
			}
		} else {
			if (mEspressoCountingIdlingResource != null && (!mEspressoCountingIdlingResource.isIdleNow())) {
				mEspressoCountingIdlingResource.decrement();
			}
		}
	}

	/**
	 * Stores a RADIUS criteria with no coordinates; LocationSearchWizardFragment.notifySelected
	 * detects that shape and resolves the device position itself.
	 */
	private class CustomOnClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.useMyLocation) {
				setEspressoState(true);
				LocationSearchCriteria locationSearchCriteria = new LocationSearchCriteria();
				locationSearchCriteria.setSearchMethod(SearchMethod.RADIUS);
				SearchWizardPrefs.setLocationCriteria(locationSearchCriteria);
				doFinish();
			}
		}
	}
}
