/*
 * Runs a slide-up commute search panel on the search results screen. The user types a destination,
 * Places autocomplete suggestions appear, and picking one fetches the place details and converts
 * them into a GooglePlace. Go then hands that place, the travel time and the traffic flag to the
 * activity's onCommuteSearch. The views are inflated lazily from a ViewStub on the UI thread.
 * Opening the panel restores the last commute search and the stored settings, and closing it hides
 * the keyboard and the suggestions and drops any pending property status. The field mSelectedPlace
 * links selection, clearing, restoring and Go. Code that sets the text goes through
 * setSearchEditTextWithoutAutocompleteLookup so that it does not start a suggestion lookup.
 */
package com.belvelix.realtor.search.panel;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.joanzapata.iconify.fonts.MaterialIcons;
import com.belvelix.androidlib.fonts.Font;
import com.belvelix.androidlib.util.Toast;
import com.belvelix.androidlib.view.CustomProgressBar;
import com.belvelix.database.room.datasource.SearchRoomDataSource;
import com.belvelix.database.room.table.CommuteSearchRoomModel;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.ldplib.card.map.PlaceAutocompleteAdapter;
import com.belvelix.realtor.R;
import com.belvelix.realtor.search.results.activity.SearchResultsActivity;
import com.belvelix.realtor_core.javalib.model.domain.LatLngBounds;
import com.belvelix.realtor_core.javalib.model.domain.LatLong;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.responses.GooglePlace;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;
import com.belvelix.realtor_core.utils.Strings;
import com.belvelix.searcheditor.view.FancyRadioView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * View fields are null until initViews has run; runOnUiThread runs it at once when the constructor
 * already runs on the UI thread, and otherwise posts it.
 */
public class SrpCommutePanel {

    /**
     * Created once per panel and shared by the autocomplete adapter and the place-details fetch,
     * so both use the same client.
     */
    private final PlacesClient mPlacesClient;
    private ISettings mSettings;
    private CustomProgressBar mProgressBar;
    private ViewAnimator mPanelAnimator;
    private FancyRadioView mCommuteTravelTime;
    private SwitchCompat mCommuteWithTraffic;
    private EditText mSearchEditText;
    private ImageView mSearchClearImageView;
    private View mAutocompleteLocationView;
    private View mGroup;
    private SearchResultsActivity mSearchResultsActivity;
    private PlaceAutocompleteAdapter mPlaceAdapter;
    private IUserStore mUserStore;
    /**
     * The destination Go will search. It stays null until a suggestion's details arrive or a last
     * search is restored, and the clear icon sets it back to null; editing the text alone leaves
     * it unchanged.
     */
    private GooglePlace mSelectedPlace;
    private InputMethodManager mInputMethodManager;
    /**
     * Set through setPropertyStatus, applied only when Go runs, and reset to null every time the
     * panel closes, so a status never outlives one opening of the panel.
     */
    private PropertyStatus mNewPropertyStatus;
    /**
     * Both animations are loaded once in the constructor and reused for every open and close.
     */
    private Animation mBottomUpAnim;
    private Animation mBottomDownAnim;

    /**
     * Listener for the search EditText changes
     */
    private final TextWatcher mSearchTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(final CharSequence sequence, final int start, final int count, final int after) {
            // nothing to do here
        }

        @Override
        public void onTextChanged(final CharSequence sequence, final int start, final int before, final int count) {
            // nothing to do here
        }

        @Override
        public void afterTextChanged(final Editable editable) {
            // Every edit by the user re-evaluates the query; code that sets the text removes this
            // watcher first, so only typing reaches here.
            processSearchTextChange();
        }
    };

    public SrpCommutePanel(SearchResultsActivity activity, IUserStore userStore, ISettings settings) {
        this.mSearchResultsActivity = activity;
        this.mUserStore = userStore;
        this.mSettings = settings;
        // Start by creating the Places client
        mPlacesClient = Places.createClient(mSearchResultsActivity);

        // The end listener shows the keyboard only after the slide-up finishes, so focus lands on
        // the field once the panel is in place.
        mBottomUpAnim = AnimationUtils.loadAnimation(mSearchResultsActivity, R.anim.bottom_up);
        mBottomUpAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                showSoftKeyboard();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mBottomDownAnim = AnimationUtils.loadAnimation(mSearchResultsActivity, R.anim.bottom_down);
        mBottomDownAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                //Called after the animation is done playing so that we don't see the progress bar while the panel is closing
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


        // Make sure the view is created on the UI thread
        mSearchResultsActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // initViews returns early once mPanelAnimator is set, so a repeated call does not
                // inflate the stub twice.
                initViews();
            }
        });
    }

    /**
     * A tapped suggestion fetches its details with addSearch false, so the search does not run;
     * the user still has to press Go.
     */
    private void onAutocompleteItemClick(AdapterView<?> parent, View view, int position, long id) {
        AutocompletePrediction item = mPlaceAdapter.getItem(position);
        processPlaceSelection(item, false);
    }

    /**
     * The back arrow acts like Cancel: it logs a cancel event and toggles the panel, which closes
     * it while it is open.
     */
    private void onNavigationClick(final View v) {
        trackCancel();
        slideUpDownPanel();
    }

    /**
     * Copies a Places SDK Place into the app's GooglePlace model; most optional fields are checked
     * for null and left unset when absent, and the locale is always US.
     */
    private GooglePlace getGooglePlace(Place place) {
        GooglePlace googlePlace = new GooglePlace();
        googlePlace.setId(place.getId());
        googlePlace.setAddress(place.getAddress());
        googlePlace.setLocale(Locale.US);
        googlePlace.setName(place.getName());

        if (place.getLatLng() != null) {
            googlePlace.setLatLng(new LatLong(place.getLatLng().latitude, place.getLatLng().longitude));
        }

        if (place.getViewport() != null) {
            LatLng northEast = place.getViewport().northeast;
            LatLng southWest = place.getViewport().southwest;
            // The viewport corners are turned into upper-left and lower-right points; for example
            // NE (40.8, -73.9) and SW (40.7, -74.0) give upper-left (40.8, -74.0) and lower-right
            // (40.7, -73.9).
            LatLong upperLeftBound = new LatLong(northEast.latitude, southWest.longitude);
            LatLong lowerRightBound = new LatLong(southWest.latitude, northEast.longitude);
            googlePlace.setViewport(new LatLngBounds(upperLeftBound, lowerRightBound));
        }

        if (place.getWebsiteUri() != null) {
            googlePlace.setWebsiteUri(place.getWebsiteUri().toString());
        }

        googlePlace.setPhoneNumber(place.getPhoneNumber());

        if (place.getRating() != null) {
            googlePlace.setRating(place.getRating().floatValue());
        }

        if (place.getPriceLevel() != null) {
            googlePlace.setPriceLevel(place.getPriceLevel());
        }

        if (place.getAttributions() != null) {
            // Multiple attribution strings are joined into one comma-separated value for the
            // model.
            googlePlace.setAttributions(Strings.toCommaSeparatedList(place.getAttributions()));
        }

        if (place.getTypes() != null) {
            List<Integer> placeTypes = new ArrayList<>();
            for (Place.Type placeType : place.getTypes()) {
                placeTypes.add(placeType.describeContents());
            }
            googlePlace.setPlaceTypes(placeTypes);
        }
        return googlePlace;
    }

    /**
     * The field mask for the details fetch. A details response carries only the fields it was
     * asked for, so this list limits what getGooglePlace can fill in.
     */
    private List<Place.Field> getMovePlaceFieldList() {
        return Arrays.asList(Place.Field.ID,
                Place.Field.ADDRESS,
                Place.Field.NAME,
                Place.Field.LAT_LNG,
                Place.Field.VIEWPORT,
                Place.Field.WEBSITE_URI,
                Place.Field.PHONE_NUMBER,
                Place.Field.RATING,
                Place.Field.PRICE_LEVEL,
                Place.Field.TYPES);
    }

    /**
     * Returns the travel time based on the Fancy Radio View
     *
     * @return The selected travel time in minutes
     */
    private int getTravelTime() {
        // The FancyRadioView selection goes 0, 1, 2... and we want 10, 20, 30...
        return (mCommuteTravelTime.getSelection() + 1) * 10;
    }


    /**
     * The keyboard search action takes the first suggestion now in the adapter and runs the search
     * right away (addSearch true). It returns true for that action even when there are no
     * suggestions, which consumes the key; other actions return false and keep the default
     * handling.
     */
    private boolean onSearchEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (mPlaceAdapter.getCount() > 0) {
                processPlaceSelection(mPlaceAdapter.getItem(0), true);
            }
            return true;
        }
        return false;
    }

    /**
     * One click handler serves the clear icon, Cancel and Go, told apart by view id.
     */
    private void handleClick(View v) {
        int vId = v.getId();

        if (vId == R.id.srp_commute_panel_toolbar_clear) {
            // Clears the text without a lookup and drops the selected place, so Go shows the
            // destination-missing error until a new place is chosen.
            setSearchEditTextWithoutAutocompleteLookup("");
            mSelectedPlace = null;
            hideSuggestions();
            showSoftKeyboard();

        } else if (vId == R.id.srp_commute_panel_cancel_btn) {
            trackCancel();
            slideUpDownPanel();

        } else if (vId == R.id.srp_commute_panel_go_btn) {
            processGo();
        }
    }

    /**
     * Focus is cleared as well, so the field does not keep the cursor after the keyboard hides.
     */
    private void hideSoftKeyboard() {
        mInputMethodManager.hideSoftInputFromWindow(mSearchEditText.getWindowToken(), 0);
        mSearchEditText.clearFocus();
    }

    /**
     * The reverse of showSuggestions: the list and the spinner go away and the travel-time and
     * traffic group comes back.
     */
    private void hideSuggestions() {
        mAutocompleteLocationView.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
        mGroup.setVisibility(View.VISIBLE);
    }

    /**
     * Binds the progress bar and the suggestion list; the adapter queries the shared Places client
     * whenever its filter runs.
     */
    private void initLocationSuggestion() {

        mProgressBar = (CustomProgressBar) mPanelAnimator.findViewById(R.id.srp_commute_panel_progress_bar);
        mAutocompleteLocationView = mPanelAnimator.findViewById(R.id.srp_commute_panel_autocomplete_view);
        ListView mCSrpAutoCompleteListView = (ListView) mPanelAnimator.findViewById(R.id.srp_commute_panel_location_list);
        mPlaceAdapter = new PlaceAutocompleteAdapter(mSearchResultsActivity, mPlacesClient,
                R.layout.autocomplete_location_list_item,
                R.id.location, -1);
        mPlaceAdapter.setBoldStyle(Typeface.NORMAL);
        mCSrpAutoCompleteListView.setAdapter(mPlaceAdapter);

        // Handle item clicks in the text suggestions list.
        mCSrpAutoCompleteListView.setOnItemClickListener((parent, view, position, id) -> onAutocompleteItemClick(parent, view, position, id));
    }

    /**
     * The input method manager fetched here is used by showSoftKeyboard and hideSoftKeyboard, so
     * neither works before this has run.
     */
    private void initToolbar() {
        mInputMethodManager = (InputMethodManager) mSearchResultsActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        Toolbar toolbar = (Toolbar) mPanelAnimator.findViewById(R.id.srp_commute_panel_toolbar);
        mSearchEditText = (EditText) toolbar.findViewById(R.id.srp_commute_panel_edit_text);
        mSearchClearImageView = (ImageView) mPanelAnimator.findViewById(R.id.srp_commute_panel_toolbar_clear);

        // Toolbar icon
        toolbar.setNavigationIcon(Font.getFontIconDrawable(mSearchResultsActivity,
                MaterialIcons.md_arrow_back, R.color.icon, R.dimen.icon));
        toolbar.setNavigationOnClickListener(v -> onNavigationClick(v));

        // The watcher is attached only after the field is found;
        // setSearchEditTextWithoutAutocompleteLookup later detaches and re-attaches this same
        // instance.
        mSearchEditText.addTextChangedListener(mSearchTextWatcher);

        mSearchEditText.setOnEditorActionListener((v, actionId, event) -> onSearchEditorAction(v, actionId, event));


        // The clear icon starts visible; processSearchTextChange hides it once the text is empty.
        mSearchClearImageView.setVisibility(View.VISIBLE);
        mSearchClearImageView.setOnClickListener(v -> handleClick(v));
    }

    /**
     * The stub leaves the view hierarchy once inflated, so a second lookup of its id would find
     * nothing; the null check keeps inflation to once.
     */
    private void initViews() {
        if (mPanelAnimator != null) {
            return;
        }

        mPanelAnimator = (ViewAnimator) ((ViewStub) mSearchResultsActivity.findViewById(R.id.srp_commute_panel_stub)).inflate()
                .findViewById(R.id.srp_commute_panel_view_animator);
        initToolbar();
        initLocationSuggestion();

        mCommuteTravelTime = (FancyRadioView) mPanelAnimator.findViewById(R.id.srp_commute_panel_travel_time);
        mCommuteWithTraffic = (SwitchCompat) mPanelAnimator.findViewById(R.id.srp_commute_panel_with_traffic_switch);
        TextView goBtn = (TextView) mPanelAnimator.findViewById(R.id.srp_commute_panel_go_btn);
        TextView cancelBtn = (TextView) mPanelAnimator.findViewById(R.id.srp_commute_panel_cancel_btn);
        mGroup = mPanelAnimator.findViewById(R.id.srp_commute_panel_group);


        // Choose the 30 min option by default
        mCommuteTravelTime.setSelection(2);
        // The travel-time and traffic listeners only log analytics; Go reads the actual values
        // from the widgets. The default selection is set before the listener is attached, so it is
        // not logged.
        mCommuteTravelTime.setOnValueChangedListener((view, index, newValue, newText) -> onTravelTimeChanged(view, index, newValue, newText));

        mCommuteWithTraffic.setOnCheckedChangeListener((buttonView, isChecked) -> onTrafficSwitchChanged(buttonView, isChecked));
        goBtn.setOnClickListener(v -> handleClick(v));
        cancelBtn.setOnClickListener(v -> handleClick(v));
    }

    private void onTravelTimeChanged(FancyRadioView view, int index, Integer newValue, String newText) {
        trackTravelTime();
    }

    private void onTrafficSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        trackTrafficSwitch();
    }

    /**
     * Adapts the Task success callback to onPlaceCallSuccess, carrying addSearch from the request
     * site.
     */
    private void onFetchPlaceSuccess(boolean addSearch, FetchPlaceResponse response) {
        onPlaceCallSuccess(response, addSearch);
    }

    /**
     * The exception is not inspected; request failures and empty responses show the same toast.
     */
    private void onPlaceCallFailure(Exception e) {
        showError(R.string.location_autosuggestion_error);
    }

    /**
     * A null response or a response without a place counts as a failure. On success the address is
     * shown without a new lookup, the suggestions and keyboard are dismissed, and addSearch true
     * runs Go at once.
     */
    private void onPlaceCallSuccess(FetchPlaceResponse response, boolean addSearch) {
        if (response == null || response.getPlace() == null) {
            onPlaceCallFailure(null);
            return;
        }

        mSelectedPlace = getGooglePlace(response.getPlace());
        setSearchEditTextWithoutAutocompleteLookup(mSelectedPlace.getAddress());
        hideSuggestions();
        hideSoftKeyboard();

        if (addSearch) {
            processGo();
        }
    }

    /**
     * Restores state on opening: the stored last commute search comes first, then the destination
     * and traffic choice kept in settings by processGo take precedence.
     */
    private void populateLastSearch() {
        CommuteSearchRoomModel lastCommuteSearch = (CommuteSearchRoomModel) SearchRoomDataSource.getInstance().getLastRunCommuteSearch(mUserStore.getMemberId());

        if (lastCommuteSearch != null) {
            mSelectedPlace = lastCommuteSearch.getGooglePlace();
            setSearchEditTextWithoutAutocompleteLookup(mSelectedPlace.getAddress());
            // The reverse of getTravelTime: a stored 30 minutes gives 30 / 10 - 1 = 2, the third
            // option.
            mCommuteTravelTime.setSelection((lastCommuteSearch.getTravelTime() / 10) - 1);
            mCommuteWithTraffic.setChecked(lastCommuteSearch.isUseCurrentLocation());
            hideSuggestions();
        }

        String commuteDestination = mSettings.getCommuteDestination();
        boolean userCommuteWithTraffic = mSettings.getUserCommuteWithTraffic();

        if (Strings.isNonEmpty(commuteDestination)) {

            // If the settings destination matches the restored place's address, only the traffic
            // switch is reconciled. Otherwise the text shows the settings destination, for example
            // address B after a last search to A, and the switch follows settings.
            if (mSelectedPlace != null && commuteDestination.equals(mSelectedPlace.getAddress())) {
                //only update the checked status if the destinations match
                if (userCommuteWithTraffic != mCommuteWithTraffic.isChecked()) {
                    mCommuteWithTraffic.setChecked(userCommuteWithTraffic);
                }
            } else {
                setSearchEditTextWithoutAutocompleteLookup(commuteDestination);
                mCommuteWithTraffic.setChecked(userCommuteWithTraffic);
            }
        }
    }

    /**
     * Without a selected place, Go shows a toast and the panel stays open. Otherwise it logs,
     * applies any pending status, closes the panel, saves the destination and traffic choice for
     * populateLastSearch, and hands the search to the activity.
     */
    private void processGo() {
        if (mSelectedPlace == null) {
            showError(R.string.commute_destination_missing);
            return;
        }

        trackGo();

        //Set the status switch to the new status if applicable
        if (mNewPropertyStatus != null) {
            mSearchResultsActivity.switchSearchType(mNewPropertyStatus);
        }

        slideUpDownPanel();
        if (mSelectedPlace != null) {
            mSettings.setCommuteDestination(mSelectedPlace.getAddress());
            mSettings.setUserCommuteWithTraffic(mCommuteWithTraffic.isChecked());
        }
        mSearchResultsActivity.onCommuteSearch(mSelectedPlace, getTravelTime(), mCommuteWithTraffic.isChecked());
    }

    /**
     * A null prediction shows the error toast. The details fetch is asynchronous and its listeners
     * run later; the adapter's session token joins the typed queries and this fetch into one
     * session, and resetting it afterwards starts a new session for the next typing.
     */
    private void processPlaceSelection(AutocompletePrediction item, boolean addSearch) {
        if (item == null) {
            showError(R.string.location_autosuggestion_error);
            return;
        }

        // Issue a request to the Places Detail API to get the selected place's coordinates
        FetchPlaceRequest request = FetchPlaceRequest.builder(item.getPlaceId(), getMovePlaceFieldList())
                .setSessionToken(mPlaceAdapter.getSessionToken())
                .build();

        mPlacesClient.fetchPlace(request)
                .addOnSuccessListener(response -> onFetchPlaceSuccess(addSearch, response))
                .addOnFailureListener(e -> onPlaceCallFailure(e));

        mPlaceAdapter.resetSessionToken();
    }

    /**
     * The text is trimmed, so whitespace-only input counts as empty and hides both the clear icon
     * and the suggestions.
     */
    private void processSearchTextChange() {
        String currentSearchText = mSearchEditText.getText().toString().trim();
        if (!TextUtils.isEmpty(currentSearchText)) {
            mSearchClearImageView.setVisibility(View.VISIBLE);
            showSuggestions(currentSearchText);
        } else {
            mSearchClearImageView.setVisibility(View.GONE);
            hideSuggestions();
        }
    }

    /**
     * The watcher is removed before setText and re-added after it; without that order, setting the
     * address would fire processSearchTextChange and reopen the suggestions.
     */
    private void setSearchEditTextWithoutAutocompleteLookup(String value) {
        mSearchEditText.removeTextChangedListener(mSearchTextWatcher);
        mSearchEditText.setText(value);
        mSearchEditText.addTextChangedListener(mSearchTextWatcher);
    }

    /**
     * Shows a short toast pinned to the top of the screen, offset 400 down, so it appears above
     * the panel content.
     */
    private void showError(int message) {
        final Toast toast = Toast.makeText(mSearchResultsActivity, message, android.widget.Toast.LENGTH_SHORT);
        int yPos = 400;
        toast.setGravity(Gravity.TOP, 0, yPos);
        toast.show();
    }

    /**
     * The cursor moves to the end so that typing extends a restored address.
     */
    private void showSoftKeyboard() {
        mSearchEditText.requestFocus();
        mSearchEditText.setSelection(mSearchEditText.getText().length());
        mInputMethodManager.showSoftInput(mSearchEditText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * The filter runs asynchronously through the adapter, while the list is shown and the settings
     * group hidden at once.
     */
    private void showSuggestions(String constraint) {
        mPlaceAdapter.getFilter().filter(constraint);
        mAutocompleteLocationView.setVisibility(View.VISIBLE);
        mGroup.setVisibility(View.GONE);
    }

    /**
     * Each tracker builds a fresh event and sends it straight away.
     */
    private void trackCancel() {
        new AnalyticEventBuilder()
                .setAction(Action.COMMUTE_SEARCH_CANCEL)
                .send();
    }

    /**
     * Records the travel time in minutes and the traffic switch as they stand when Go is pressed.
     */
    private void trackGo() {
        new AnalyticEventBuilder()
                .setAction(Action.COMMUTE_SEARCH_GO)
                .setCommuteSearchTravelTime(getTravelTime())
                .setCommuteSearchTrafficSwitch(mCommuteWithTraffic.isChecked())
                .send();
    }

    private void trackTrafficSwitch() {
        new AnalyticEventBuilder()
                .setAction(Action.COMMUTE_SEARCH_TRAFFIC_SWITCH)
                .setCommuteSearchTrafficSwitch(mCommuteWithTraffic.isChecked())
                .send();
    }

    private void trackTravelTime() {
        new AnalyticEventBuilder()
                .setAction(Action.COMMUTE_SEARCH_TRAVEL_TIME)
                .setCommuteSearchTravelTime(getTravelTime())
                .send();
    }

    /**
     * Also false before the views are inflated, since mPanelAnimator is still null then.
     */
    public boolean isPanelOpen() {
        return mPanelAnimator != null && mPanelAnimator.getVisibility() == View.VISIBLE;
    }

    /**
     * Lets the activity route the back key here; it is consumed only when the panel is open, and
     * it closes the panel.
     */
    public boolean onBackPressed() {

        if (isPanelOpen()) {
            trackCancel();
            slideUpDownPanel();
            return true;
        }

        return false;
    }

    /**
     * Sets the status to switch the search to when the commute search is run.
     *
     * @param propertyStatus the new status
     */
    public void setPropertyStatus(PropertyStatus propertyStatus) {
        mNewPropertyStatus = propertyStatus;
    }

    /**
     * Toggles the panel without leaving room for the search bar.
     */
    public void slideUpDownPanel() {
        slideUpDownPanel(false);
    }

    /**
     * Toggles on current visibility. Closing hides the keyboard and suggestions and clears the
     * pending status; opening restores the last search before the panel becomes visible.
     */
    public void slideUpDownPanel(boolean includeSearchBar) {
        if (isPanelOpen()) {
            // Close
            hideSoftKeyboard();
            mPanelAnimator.startAnimation(mBottomDownAnim);
            // The panel is hidden right after its animation starts; the progress bar is hidden by
            // the animation's end listener instead.
            mPanelAnimator.setVisibility(View.GONE);
            hideSuggestions();

            //Done with the status change
            mNewPropertyStatus = null;
        } else {
            // Open
            populateLastSearch();
            mPanelAnimator.startAnimation(mBottomUpAnim);
            mPanelAnimator.setVisibility(View.VISIBLE);

            // Layout params are rebuilt on each opening: zero margins by default, or a top margin
            // equal to the search bar height when includeSearchBar is true, which leaves that
            // strip uncovered.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            params.setMargins(0, 0, 0, 0);

            if (includeSearchBar) {
                //Block the search bar
                params.setMargins(0, mSearchResultsActivity.getSearchBarHeight(), 0, 0);
            }

            mPanelAnimator.setLayoutParams(params);
        }
    }
}
