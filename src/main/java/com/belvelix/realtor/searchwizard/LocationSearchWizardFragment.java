/*
 * Shows the location step of the search wizard and runs a search for the chosen place. Tapping the
 * location row opens LocationSearchWizardActivity. That screen writes its choice to
 * SearchWizardPrefs, and notifySelected reads it back to show a label and search, resolve the
 * current position, or clear the step. The "use current location" path checks fine-location
 * permission and, if missing, continues in onRequestPermissionsResult. Search callbacks are
 * filtered by the activity's current search guid and toggle the skip button by result count.
 */
package com.belvelix.realtor.searchwizard;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.belvelix.androidlib.permissions.PermissionManager;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.realtor_core.javalib.model.domain.LatLong;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor.R;
import com.belvelix.realtor.location.RealtorLocationManager;
import com.belvelix.realtor.search.SearchMethod;
import com.belvelix.realtor.search.criteria.LocationSearchCriteria;
import com.belvelix.realtor.search.criteria.AbstractSearchCriteria;
import com.belvelix.realtor.search.results.SearchResults;
import com.belvelix.realtor.util.Dialogs;
import com.belvelix.realtor_core.utils.Strings;

public class LocationSearchWizardFragment extends SearchWizardFragment {
	private static final String TAG = LocationSearchWizardFragment.class.getSimpleName();

	View mFragment;
	View mLocationRed;
	TextView mLocationText;

	/**
	 * Set when the location screen is opened so the next notifySelected keeps the criteria that
	 * screen stores; reset there after one use.
	 */
	boolean mIsCoveredByLocationActivity = false;
	/**
	 * True between a permission request and the next onPause, where it clears the inherited
	 * mRefresh flag.
	 */
	boolean mIsRequestingLocationPermission = false;

	/**
	 * Hides the chosen-location marker, wipes radius, location and criteria prefs, and returns the
	 * buttons to the nothing-chosen state.
	 */
	private void clearLocation() {
		mLocationRed.setVisibility(View.GONE);
		SearchWizardPrefs.clearRadius();
		SearchWizardPrefs.clearLocation();
		SearchWizardPrefs.clearLocationCriteria();

		setContinueButtonVisibility(false);
		setSkipVisibility(true);
		setNoResultsVisibility(false);
	}

	/**
	 * Method returns true if user chose location for search, else false
	 * 
	 * @return whether a location has been chosen
	 */
	private boolean hasChosenLocation() {
		// A chosen location is signalled only by the visible marker; before onCreateView the
		// marker is null and counts as not chosen.
		return !(mLocationRed == null || mLocationRed.getVisibility() != View.VISIBLE);
	}

	/**
	 * Uses the device position, or a fixed coordinate pair when it is unknown, then stores the
	 * criteria, labels it as current location and searches.
	 */
	private void performCurrentLocationSearch() {
		LocationSearchCriteria locationCriteria = new LocationSearchCriteria();
		Location currentLocation = RealtorLocationManager.getCurrentLocation(getActivity());
		if (currentLocation == RealtorLocationManager.UNKNOWN_LOCATION) {
			// Fall back to a fixed default position when the current location is unknown
			locationCriteria.setLatLong(new LatLong(40.758896, -73.98513));
		} else {
			locationCriteria.setLatLong(new LatLong(currentLocation.getLatitude(), currentLocation.getLongitude()));
		}
		SearchWizardPrefs.setLocationCriteria(locationCriteria);
		setLocationTo(getResources().getString(R.string.onboarding_current_location));
		searchWithCurrentPrefs();
	}

	private void performCurrentLocationSearchWithPermission() {
		if (PermissionManager.hasFineLocationPermission(getActivity())) {
			performCurrentLocationSearch();
		} else {
			// Request code 1 is the value matched in onRequestPermissionsResult.
			requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
			mIsRequestingLocationPermission = true;
		}
	}

	/**
	 * A null label hides the marker, which makes hasChosenLocation false; any label also resets
	 * the wizard step to SEARCH_NOT_PERFORMED.
	 */
	private void setLocationTo(String locationText) {
		mActivity.mSearchCriteria.setDescription(locationText);

		SearchWizardFragment.mCurrentLocationStep = SearchWizardFragment.SearchSteps.SEARCH_NOT_PERFORMED;

		mLocationRed.setVisibility(locationText != null ? View.VISIBLE : View.GONE);
		mLocationText.setText(locationText);
	}

	@Override
	protected void notifySelected() {
		if (mActivity instanceof OnboardingSearchWizardActivity) {
			new AnalyticEventBuilder()
					.setAction(Action.LOADED_LOCATION)
					.send();
		}

		// Keep the stored criteria only when returning from the location search screen
		if (!mIsCoveredByLocationActivity) {
			SearchWizardPrefs.clearLocationCriteria();
		}
		mIsCoveredByLocationActivity = false;

		LocationSearchCriteria locationCriteria = SearchWizardPrefs.getLocationCriteria();
		String location = SearchWizardPrefs.getLocation();

		// If we are in a "Radius" situation with a blank lat/lng, we grab the current location
		if (locationCriteria != null && locationCriteria.getSearchMethod() == SearchMethod.RADIUS && locationCriteria.getLatLong() == null) {
			performCurrentLocationSearchWithPermission();
		} else if ((locationCriteria != null) && (location != null) && (location.length() > 0)) {
			String formattedAddress = locationCriteria.getFormattedAddress();
			// Prefers the criteria's formatted address, falling back to the raw text the user
			// submitted.
			setLocationTo((Strings.isEmpty(formattedAddress)) ? location : formattedAddress);
			searchWithCurrentPrefs();
		} else {
			setProgressSpinnerVisibility(false);
			clearLocation();
			setEspressoState(false);
		}
	}

	@Override
	public void onCannotGetLocation(final Context aContext, String aMessage) {
		final DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				setProgressSpinnerVisibility(false);
				clearLocation();
			}
		};

		if (PermissionManager.hasFineLocationPermission(aContext) && !RealtorLocationManager.isEnabled(aContext)) {
			Dialogs.showLocationServicesDialog(mActivity, onClickListener);
		} else {
			Dialogs.showModalAlert(getActivity(), R.string.searchwizard_get_location_failed_title, R.string.searchwizard_get_location_failed, onClickListener);
		}
	}

	@Override
	public View onCreateView(LayoutInflater aInflater, ViewGroup aContainer, Bundle aSavedInstanceState) {
		// The base class builds the layout; the step-specific content comes from setStubContent.
		View view = super.onCreateView(aInflater, aContainer, aSavedInstanceState);
		mFragment = view;

		mLocationRed = view.findViewById(R.id.locationRed);
		mLocationText = (TextView) view.findViewById(R.id.locationButton);

		CustomOnClickListener customOnClickListener = new CustomOnClickListener();
		view.findViewById(R.id.rlLocationClicker).setOnClickListener(customOnClickListener);
		view.findViewById(R.id.locationButtonCross).setOnClickListener(customOnClickListener);
		view.findViewById(R.id.txUseCurrentLocation).setOnClickListener(customOnClickListener);

		setBackButtonVisibility(false);
		setContinueButtonVisibility(false);
		setSkipVisibility(true);
		setNoResultsString(R.string.onboarding_no_results_location);

		return view;
	}

	@Override
	public void onFailure(String aSearchGuid, SearchResults.SearchErrorCode aReason) {
		// Ignores callbacks from searches other than the activity's current one.
		if (!mActivity.mSearchGuid.equals(aSearchGuid)) {
			return;
		}

		if (getActivity() != null && !getActivity().isFinishing()) {
			setSkipVisibility(true);
		}

		super.onFailure(aSearchGuid, aReason);
	}

	@Override
	public void onPause() {
		super.onPause();
		if (mIsRequestingLocationPermission) {
			// Only a pause caused by the permission dialog turns off the inherited mRefresh flag.
			mRefresh = false;
		}
		mIsRequestingLocationPermission = false;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Continues the current-location search started by
		// performCurrentLocationSearchWithPermission.
		if (requestCode == 1) {
			performCurrentLocationSearch();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onSearchResults(String aSearchGuid, boolean aUsingCachedResults, AbstractSearchCriteria aCriteria, SearchResults aSearchResults) {
		if (!mActivity.mSearchGuid.equals(aSearchGuid)) {
			return;
		}

		if (getActivity() != null && !getActivity().isFinishing()) {
			// The skip button shows only when the current results total 0.
			if (mActivity.mSearchResults.getSearchTotal() == 0) {
				setSkipVisibility(true);
			} else {
				setSkipVisibility(false);
			}
		}

		super.onSearchResults(aSearchGuid, aUsingCachedResults, aCriteria, aSearchResults);
	}

	@Override
	void commitSelection() {
	}

	@Override
	void setStubContent(ViewStub aStub) {
		aStub.setLayoutResource(R.layout.fragment_search_wizard_location);
	}

	@Override
	void uncommitSelection() {
	}

	private class CustomOnClickListener implements View.OnClickListener {
		@Override
		public void onClick(View aView) {
			switch (aView.getId()) {
				case R.id.rlLocationClicker:
					// Opens only with connectivity and when nothing is chosen yet; the cross
					// button must clear a chosen location first.
					if (hasNetworkConnectivity() && !hasChosenLocation()) {
						mIsCoveredByLocationActivity = true;

						// Open the location search screen
						final Intent intent = new Intent(getActivity(), LocationSearchWizardActivity.class);

						if (mActivity instanceof OnboardingSearchWizardActivity) {
							intent.putExtra(LocationSearchWizardActivity.INTENT_EXTRA_ONBOARDING, true);
						}
						startActivity(intent);
						// Enter animation that mirrors the zoom-out played by
						// LocationSearchWizardActivity.doFinish.
						getActivity().overridePendingTransition(R.anim.zoom_in, R.anim.fade_out);
					}
					break;

				case R.id.locationButtonCross:
					clearLocation();
					break;

				case R.id.txUseCurrentLocation:
					if (hasNetworkConnectivity()) {
						// Marks the wizard busy for the idling counter; notifySelected's clearing
						// branch marks it idle again.
						setEspressoState(true);
						performCurrentLocationSearchWithPermission();
					}
					break;
			}
		}
	}
}
