/*
 * Collects a commute destination and travel mode, stores both in the injected settings and passes
 * them to a DialogCallback. onCreateDialog inflates the layout, restores the last mode and
 * destination, wires click and autocomplete listeners, applies the arguments and then submits
 * once. Mode buttons, autocomplete picks and a resolved current place all lead to
 * submitDestination, which checks the text, shows progress and calls onCalculate. The host clears
 * that progress through showErrorMessage. Current-location lookups go through the Places client,
 * and an alert is shown when permissions are missing or nothing is found.
 */
package com.belvelix.ldplib.card.map;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.PlaceLikelihood;
import com.google.android.libraries.places.api.net.FindCurrentPlaceRequest;
import com.google.android.libraries.places.api.net.FindCurrentPlaceResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.ldplib.R;
import com.belvelix.realtor_core.androidlib.util.RealtorLog;
import com.belvelix.realtor_core.javalib.model.domain.enums.TravelMode;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor_core.settings.ISettings;

import dagger.android.support.AndroidSupportInjection;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class CommuteTimeDialog extends DialogFragment {
	@Inject
	ISettings settings;

	/**
	 * Receives calculate, apply, current-location and dismiss events. It must be set before
	 * onCreateDialog for the first submit to reach it, because submitDestination skips a null
	 * callback.
	 */
	private DialogCallback callback;
	private TextView homeAddressView;
	private TextView cancelView;
	private TextView disabledMessageView;
	private TextView statusText;
	private String homeAddress;
	private ViewGroup dialogView;
	private ImageButton drivingButton;
	private ImageButton transitButton;
	private ImageButton walkingButton;
	private AutoCompleteTextView addressInput;
	private ImageButton bicyclingButton;
	private ProgressBar progressBar;
	private ImageButton clearButton;
	/**
	 * Last mode passed to setTravelMode, sent with every onCalculate and also saved in settings.
	 */
	private TravelMode travelMode;
	/**
	 * Text of the last accepted submit, which is also written to settings so restoreSavedState can
	 * refill the input next time.
	 */
	private String commuteDestination;
	private PlacesClient placesClient;
	private ImageButton currentLocationButton;
	private boolean isCommuteDisabled;
	/**
	 * When on, onCreateDialog builds no PlacesClient and requestCurrentLocation fills a fixed
	 * place name instead of querying location.
	 */
	private boolean testMode = false;
	private InputMethodManager inputMethodManager;
	private PlaceAutocompleteAdapter autocompleteAdapter;

	private void trackApplyTap() {

		new AnalyticEventBuilder().setAction(Action.COMMUTE_CALCULATE_APPLY).send();
	}

	private void trackCancelTap() {
		new AnalyticEventBuilder().setAction(Action.COMMUTE_CALCULATE_CANCEL).send();
	}

	private void trackUseCurrentLocationTap() {
		new AnalyticEventBuilder().setAction(Action.COMMUTE_USE_CURR_LOCATION_TAP).send();
	}

	/**
	 * Empty input only sets the "required" status and stops, with no tracking, progress or
	 * callback. Non-empty input hides the keyboard, saves the text as the destination and asks the
	 * callback to calculate with the current mode.
	 */
	private void submitDestination() {
		if (!isAdded()) {
			return;
		}
		String destination = addressInput.getText().toString();

		if (TextUtils.isEmpty(destination)) {
			statusText.setText(R.string.commute_destination_required);
			return;
		} else {
			hideSoftKeyboard();
		}

		trackCalculate();

		progressBar.setVisibility(View.VISIBLE);
		commuteDestination = destination;

		settings.setCommuteDestination(commuteDestination);

		if (callback != null) {
			callback.onCalculate(commuteDestination, travelMode);
		}
	}

	private void trackCalculate() {
		new AnalyticEventBuilder()
				.setAction(Action.COMMUTE_CALCULATE)
				.send();
	}

	/**
	 * Puts every mode button back to its plain icon and unselected state, so setTravelMode can
	 * then mark just one.
	 */
	private void resetModeIcons() {
		if (!isAdded()) {
			return;
		}
		drivingButton.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_commute_driving));
		drivingButton.setSelected(false);
		transitButton.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_commute_transit));
		transitButton.setSelected(false);
		walkingButton.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_commute_walking));
		walkingButton.setSelected(false);
		bicyclingButton.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_commute_bicycling));
		bicyclingButton.setSelected(false);
	}

	/**
	 * Unlike focusAddressInput, this sets the current-location hint and does not focus the field
	 * or open the keyboard.
	 */
	void resetInput() {
		addressInput.setText("");
		addressInput.setHint(R.string.commute_current_location_hint);
	}

	private void focusAddressInput() {
		if (!isAdded()) {
			return;
		}
		addressInput.setText("");
		addressInput.setHint(R.string.commute_destination_hint);
		addressInput.requestFocus();
		final InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(addressInput, InputMethodManager.SHOW_IMPLICIT);

		// Hidden here because the field was just emptied. The text watcher shows it again once
		// something is typed.
		clearButton.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onAttach(Context context) {
		// Injection runs before super.onAttach so that settings is filled before onCreateDialog,
		// where restoreSavedState reads from it.
		AndroidSupportInjection.inject(this);
		super.onAttach(context);
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		if (!testMode) {
			placesClient = Places.createClient(getContext());
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

		// Order matters: views must exist before state is restored, and the keyboard manager from
		// setUpAutocomplete must exist before the final submit can hide the keyboard.
		bindViews();
		// The mode is set before the saved destination text is restored, so the submit inside
		// setTravelMode sees an empty field and only shows the "required" status.
		restoreSavedState();
		setUpClickListeners();
		setUpAutocomplete();
		bindArguments();
		// With a restored destination, this starts a calculation as soon as the dialog is built.
		submitDestination();

		builder.setView(dialogView);

		setRetainInstance(true);
		return builder.create();
	}

	@Override
	public void onDestroyView() {
		final Dialog dialog = getDialog();

		// On a retained instance, clearing the dismiss message keeps the dialog's teardown during
		// a configuration change from reporting a dismissal to the fragment.
		if (dialog != null && getRetainInstance()) {
			dialog.setDismissMessage(null);
		}

		super.onDestroyView();
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		// No onDismissed is sent while the activity is finishing.
		if (getActivity() != null && !getActivity().isFinishing()) {
			if (callback != null) {
				callback.onDismissed();
			}
		}
	}

	public void showErrorMessage(String errorMessage) {
		statusText.setText(errorMessage);

		progressBar.setVisibility(View.GONE);
	}

	public void setCallback(DialogCallback callback) {
		this.callback = callback;
	}

	/**
	 * commute_time is stored only when non-empty, so bindArguments leaves the status line alone
	 * for null or "". The values are Strings, so getString reads them back.
	 */
	public static CommuteTimeDialog newInstance(String homeAddress, String commuteTime, boolean isCommuteDisabled) {
		final CommuteTimeDialog commuteTimeDialog = new CommuteTimeDialog();
		final Bundle args = new Bundle();
		args.putSerializable("home_address", homeAddress);
		if (TextUtils.isEmpty(commuteTime) == false) {
			args.putSerializable("commute_time", commuteTime);
		}
		args.putBoolean("is_commute_disabled", isCommuteDisabled);
		commuteTimeDialog.setArguments(args);
		return commuteTimeDialog;
	}

	public static CommuteTimeDialog newInstanceWithoutCommuteTime(String homeAddress, boolean isCommuteDisabled) {
		return newInstance(homeAddress, null, isCommuteDisabled);
	}

	private void bindViews() {
		dialogView = (ViewGroup) getActivity().getLayoutInflater().inflate(R.layout.dialog_commute_time, null);
		homeAddressView = (TextView) dialogView.findViewById(R.id.commute_home_address);
		drivingButton = (ImageButton) dialogView.findViewById(R.id.commute_driving_button);
		transitButton = (ImageButton) dialogView.findViewById(R.id.commute_transit_button);
		bicyclingButton = (ImageButton) dialogView.findViewById(R.id.commute_bicycling_button);
		walkingButton = (ImageButton) dialogView.findViewById(R.id.commute_walking_button);
		addressInput = (AutoCompleteTextView) dialogView.findViewById(R.id.commute_destination_input);
		currentLocationButton = (ImageButton) dialogView.findViewById(R.id.commute_current_location_button);
		// This view is the apply button: onApplyClick is wired to it, and bindArguments swaps its
		// text when commute is disabled.
		disabledMessageView = (TextView) dialogView.findViewById(R.id.commute_apply_button);
		cancelView = (TextView) dialogView.findViewById(R.id.commute_cancel_button);
		statusText = (TextView) dialogView.findViewById(R.id.commute_status_text);
		progressBar = (ProgressBar) dialogView.findViewById(R.id.commute_progress_bar);
		clearButton = (ImageButton) dialogView.findViewById(R.id.commute_clear_button);
	}


	private void bindArguments() {
		final Bundle args = getArguments();
		if (args != null) {
			homeAddress = args.getString("home_address");
			isCommuteDisabled = args.getBoolean("is_commute_disabled", false);
			if (isCommuteDisabled) {
				disabledMessageView.setText(R.string.commute_enable);
			}

			// The home address is appended directly after the localized prefix string.
			homeAddressView.setText(getResources().getString(R.string.commute_from_address) + homeAddress);

			String commuteTime = args.getString("commute_time");
			if (!TextUtils.isEmpty(commuteTime)) {
				statusText.setText(commuteTime);
			}
		} else {
			homeAddressView.setVisibility(View.INVISIBLE);
		}
	}

	private void onDrivingClick(View v) {
		setTravelMode(TravelMode.driving);
	}

	private void onTransitClick(View v) {
		setTravelMode(TravelMode.transit);
	}

	private void onWalkingClick(View v) {
		setTravelMode(TravelMode.walking);
	}

	private void restoreSavedState() {
		if (!isAdded()) {
			return;
		}
		
		// Any exception while reading the stored mode falls back to driving. That also persists
		// driving and submits through setTravelMode.
		try {
			setTravelMode(settings.getUserLastTravelMode());
		} catch (Exception e) {
			setTravelMode(TravelMode.driving);
		}
		addressInput.setText(settings.getCommuteDestination());
	}

	/**
	 * If the context is gone, this returns after the icons are reset, and the mode is neither
	 * stored nor submitted. If a selected drawable fails to load, that button stays unselected but
	 * the mode is still recorded. The final submit makes every mode change recalculate with the
	 * current text.
	 */
	private void setTravelMode(TravelMode newTravelMode) {
		resetModeIcons();

		Context context = getContext();
		if (context == null) {
			return;
		}
		Drawable drawable;
		switch (newTravelMode) {
			case driving:
				drawable = ContextCompat.getDrawable(context, R.drawable.ic_commute_driving_selected);
				if (drawable != null) {
					drivingButton.setImageDrawable(drawable);
					drivingButton.setSelected(true);
				}
				break;
			case transit:
				drawable = ContextCompat.getDrawable(context, R.drawable.ic_commute_transit_selected);
				if (drawable != null) {
					transitButton.setImageDrawable(drawable);
					transitButton.setSelected(true);
				}
				break;
			case walking:
				drawable = ContextCompat.getDrawable(context, R.drawable.ic_commute_walking_selected);
				if (drawable != null) {
					walkingButton.setImageDrawable(drawable);
					walkingButton.setSelected(true);
				}
				break;
			case bicycling:
				drawable = ContextCompat.getDrawable(context, R.drawable.ic_commute_bicycling_selected);
				if (drawable != null) {
					bicyclingButton.setImageDrawable(drawable);
					bicyclingButton.setSelected(true);
				}
				break;
		}
		travelMode = newTravelMode;
		settings.setUserLastTravelMode(newTravelMode);
		submitDestination();
	}

	private void setUpAutocomplete() {
		//initialize the inputMethodManager
		inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

		//initialize the autocomplete adapter
		autocompleteAdapter = new PlaceAutocompleteAdapter(getContext(), placesClient);

		addressInput.setAdapter(autocompleteAdapter);

		// Uses trim, so a field holding only spaces starts with the clear button hidden. The
		// watcher below checks raw length, so typing one more space shows it.
		if (addressInput.getText().toString().trim().length() < 1) {
			clearButton.setVisibility(View.INVISIBLE);
		}

		addressInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence sequence, int start, int before, int count) {
				if (sequence.length() != 0) {
					clearButton.setVisibility(View.VISIBLE);
				} else {
					clearButton.setVisibility(View.INVISIBLE);
				}
			}

			@Override
			public void afterTextChanged(Editable editable) {

			}
		});

		addressInput.setOnItemClickListener((parent, view, position, id) -> onSuggestionClicked(parent, view, position, id));

		addressInput.setOnEditorActionListener((textView, actionId, keyEvent) -> onEditorAction(textView, actionId, keyEvent));
	}

	/**
	 * On the search action this toggles the soft keyboard. It returns false, so the text view
	 * still runs its default handling of the action.
	 */
	private boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
		}
		return false;
	}

	/**
	 * Picking a suggestion submits whatever text the adapter put into the field. Position and id
	 * are not used.
	 */
	private void onSuggestionClicked(AdapterView parent, View view, int position, long id) {
		submitDestination();
	}

	void setTestMode(boolean on) {
		testMode = on;
	}

	/**
	 * Queries the device's current place only when both fine location and Wi-Fi state permissions
	 * are granted, and otherwise shows the error alert. Only the ADDRESS field is requested. The
	 * result is handled asynchronously by useMostLikelyPlace or onPlaceLookupFailed.
	 */
	void requestCurrentLocation() {
		if (!isAdded()) {
			return;
		}
		//always checks if such permissions are approved
		if (testMode) {
			addressInput.setText("San Jose, CA");
		} else if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION)
				== PackageManager.PERMISSION_GRANTED
				&& ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_WIFI_STATE)
				== PackageManager.PERMISSION_GRANTED) {

			List<Place.Field> placeFields = Arrays.asList(Place.Field.ADDRESS);

			final FindCurrentPlaceRequest request = FindCurrentPlaceRequest.builder(placeFields).build();

			Task<FindCurrentPlaceResponse> placeResponse = placesClient.findCurrentPlace(request);
			placeResponse.addOnSuccessListener(response -> useMostLikelyPlace(response)).addOnFailureListener(
					exception -> onPlaceLookupFailed(exception));
		} else {
			showErrorDialog();
		}
	}

	/**
	 * Picks the highest likelihood, and ties keep the earlier entry. For likelihoods 0.2, 0.7, 0.7
	 * the second place wins. Its address fills the input and is submitted. A null or empty
	 * response shows the error alert instead.
	 */
	private void useMostLikelyPlace(FindCurrentPlaceResponse task) {
		FindCurrentPlaceResponse response = task;
		if (response != null && !response.getPlaceLikelihoods().isEmpty()) {
			List<PlaceLikelihood> placeLikelihoods = response.getPlaceLikelihoods();
			PlaceLikelihood mostLikely = placeLikelihoods.get(0);
			for (PlaceLikelihood placeLikelihood : placeLikelihoods) {
				if (placeLikelihood.getLikelihood() > mostLikely.getLikelihood()) {
					mostLikely = placeLikelihood;
				}
			}
			Place place = mostLikely.getPlace();
			addressInput.setText(place.getAddress());
			submitDestination();
		} else {
			showErrorDialog();
		}
	}

	private void onPlaceLookupFailed(Exception exception) {
		// Only an ApiException has a status code to log. Any failure, logged or not, ends in the
		// error alert.
		if (exception instanceof ApiException) {
			ApiException apiException = (ApiException) exception;
			RealtorLog.logDebug(CommuteTimeDialog.class.getSimpleName(), "Place not found: " + apiException.getStatusCode());

		}
		showErrorDialog();
	}

	/**
	 * A separate alert with a single OK button and no action. It is skipped when the fragment is
	 * no longer added, since it needs a usable context.
	 */
	private void showErrorDialog() {
		if (!isAdded()) {
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		builder.setMessage(R.string.commute_location_error);
		builder.setPositiveButton(R.string.dialog_ok, null);
		builder.create().show();
	}

	private void setUpClickListeners() {
		drivingButton.setOnClickListener(view -> onDrivingClick(view));
		transitButton.setOnClickListener(view -> onTransitClick(view));
		walkingButton.setOnClickListener(view -> onWalkingClick(view));

		bicyclingButton.setOnClickListener(view -> onBicyclingClick(view));
		currentLocationButton.setOnClickListener(view -> onCurrentLocationClick(view));
		disabledMessageView.setOnClickListener(view -> onApplyClick(view));
		cancelView.setOnClickListener(view -> onCancelClick(view));
		clearButton.setOnClickListener(view -> onClearClick(view));
	}

	private void onClearClick(View view) {
		focusAddressInput();
	}

	private void onCancelClick(View view) {
		trackCancelTap();
		dismiss();
	}

	/**
	 * Reports the tap, lets the callback apply, then closes the dialog, which also leads to
	 * onDismissed through onDismiss.
	 */
	private void onApplyClick(View view) {
		trackApplyTap();
		callback.onApply();
		dismiss();
	}

	private void onCurrentLocationClick(View view) {
		trackUseCurrentLocationTap();
		useCurrentLocation();
	}

	private void onBicyclingClick(View view) {
		setTravelMode(TravelMode.bicycling);
	}

	/**
	 * The current-location button does not query Places itself. It clears the input to show the
	 * current-location hint and leaves the lookup to the callback.
	 */
	private void useCurrentLocation() {
		resetInput();
		callback.onUseCurrentLocation();
	}

	/**
	 * Depends on setUpAutocomplete having set inputMethodManager. Clearing focus keeps the
	 * keyboard from coming back when focus returns to the field.
	 */
	private void hideSoftKeyboard() {
		inputMethodManager.hideSoftInputFromWindow(addressInput.getWindowToken(), 0);
		addressInput.clearFocus();
	}

	public interface DialogCallback {
		void onApply();

		void onCalculate(String commuteDestination, TravelMode commuteMode);

		void onUseCurrentLocation();

		void onDismissed();
	}
}
