/*
 * Shows a listing's location on an embedded map card with a layer options popup (satellite,
 * schools, noise and flood), directions, street view and a commute-time dialog. The host supplies
 * dependencies, callbacks and saved state through chained setters, and the card overrides
 * initializeViews and bindDataToViews. bindDataToViews builds the controls once per listing
 * object, and the map itself is drawn by updateMap, either from there or when the map view reports
 * onMapLoaded. Layer choices are stored in mSettings and mirrored to the map view, MapExtension
 * and analytics, with noise and flood kept mutually exclusive. Location answers come back through
 * setLocation and are routed by mIsCommuteTimeRequestingLocation to either the commute dialog or
 * the directions flow.
 */
package com.belvelix.ldplib.card.map;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.maps.model.LatLng;
import com.belvelix.androidlib.firebase.FirebaseNonFatalErrorHandler;
import com.belvelix.androidlib.util.Display;
import com.belvelix.androidlib.util.ListingFormatters;
import com.belvelix.androidlib.view.AbstractModelCardView;
import com.belvelix.flutterlib.embedded.feature.MapExtension;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.ldplib.R;
import com.belvelix.realtor.location.RealtorLocationManager;
import com.belvelix.realtor_core.javalib.model.ListingDetail;
import com.belvelix.realtor_core.javalib.model.domain.LatLong;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.domain.enums.TravelMode;
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex;
import com.belvelix.realtor_core.javalib.model.responses.CommuteDetailsResponse;
import com.belvelix.realtor_core.javalib.model.responses.School;
import com.belvelix.realtor_core.javalib.schools.MAPISchoolsManager;
import com.belvelix.realtor_core.javalib.schools.SchoolSearchResults;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor_core.network.mapitracking.enums.CurrentView;
import com.belvelix.realtor_core.network.mapitracking.enums.Source;
import com.belvelix.realtor_core.network.moveanalytictracking.ClickAction;
import com.belvelix.realtor_core.network.moveanalytictracking.ClickPosition;
import com.belvelix.realtor_core.network.moveanalytictracking.PageType;
import com.belvelix.realtor_core.settings.RemoteConfig;
import com.belvelix.realtor_core.utils.Strings;

import dagger.Lazy;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action2;
import rx.schedulers.Schedulers;

/**
 * Acts as its own LdpMapView callback (load and marker taps) and as a lifecycle observer whose
 * annotated methods forward owner events to the map view.
 */
public class MapCard extends AbstractModelCardView<ListingDetail> implements ILdpMapViewCallback, LifecycleObserver {

    public static final int ANIMATION_LENGTH_MS = 300;
    public static final String COMMUTE_TIME_DIALOG_TAG = "COMMUTE_TIME_DIALOG_TAG";

    /**
     * Gates the automatic commute request in bindDataToViews. It is restored from the
     * "autoCalculateCommuteTime" key, set true when the dialog is applied, and can be cleared by
     * setIsCrabwalkedPage.
     */
    private boolean mAutoCalculateCommuteTime;
    /**
     * When true, bindDataToViews goes on even if the map is not ready, and the commute dialog is
     * put into test mode.
     */
    private boolean mInTesting;
    /**
     * In full-screen mode map taps do not reopen the full-screen map, and updateMap passes false
     * to showLocation.
     */
    private boolean mIsFullScreen;
    /**
     * Set once by onMapLoaded. Until then bindDataToViews leaves drawing to that callback instead
     * of calling updateMap itself.
     */
    private boolean mIsMapLoaded;
    /**
     * Chooses who receives the next location result: true sends it to the commute dialog, false to
     * launchDirections. It is set by onUseCurrentLocation and cleared by the directions button.
     */
    private boolean mIsCommuteTimeRequestingLocation;

    private Lazy<MAPISchoolsManager> mSchoolsManager;

    private IAwsMapiGateway mAwsMapiGateway;

    /**
     * Last commute answer, null until the first request succeeds. Its presence decides which
     * dialog factory showCommuteDialog uses.
     */
    private CommuteDetailsResponse mCommuteDetailsResponse;
    private CommuteTimeDialog mCommuteTimeDialog;
    private ConstraintLayout mMapConstraintLayout;
    private Bundle mInstanceData;
    private FragmentManager mFragmentManager;
    /**
     * Null until bindDataToViews reaches its binding step; updateMap rebinds when it finds it
     * null.
     */
    private LatLong mLatLong; // Properties current location
    private ListingDetail mListingDetail;
    /**
     * Compared by reference in bindDataToViews, so only a different ListingDetail instance
     * rebuilds the controls.
     */
    private ListingDetail mModelRenderedWith;
    private LdpMapView mMapView;
    private MapCardListener mMapCardListener;
    private SchoolSearchResults.SchoolCollection mSchoolCollection;

    //Visible objects
    private Button mCommuteTimeButton;
    private Button mDirectionsButton;
    private Button mStreetViewButton;
    private Group mButtonGroup;
    private ImageButton mCloseNoise;
    private ImageButton mCloseFlood;
    private ImageView mMapFloodIcon;
    private ToggleButton mOptionsButton;
    private PopupWindow mOptionsLayout;
    private SwitchCompat mFloodSwitch;
    private SwitchCompat mMapFloodSwitch;
    private SwitchCompat mMapNoiseSwitch;
    private SwitchCompat mNoiseSwitch;
    private SwitchCompat mSatelliteSwitch;
    private SwitchCompat mSchoolSwitch;
    private TextView mMapFloodTitle;
    private TextView mUnMappablePropertyTextView;
    private TravelMode mTravelMode;
    private View mFloodClickableView;
    private View mMapButtonBackground;
    private View mNoiseClickableView;
    private View mOptionsLayoutView;
    private View mSatelliteClickableView;
    private View mSchoolClickableView;

    //Status Objects
    private Boolean mFloodEnabled;
    private Boolean mNoiseEnabled;
    private Boolean mSatelliteEnabled;
    private Boolean mSchoolLayerEnabled;

    /**
     * Invoked at the end of every updateMap pass.
     */
    private Action0 mFullScreenReadyCallback;
    /**
     * Receives this card and the property's coordinates when a tap asks for the full-screen map.
     */
    private Action2<MapCard, LatLong> mOpenFullScreenCallback;
    private ImageView mMapNoiseIcon;
    private ProgressBar mLoading;
    /**
     * Commute destination, taken from settings on bind or from the address entered in the dialog.
     */
    private String mWorkLocation;
    private TextView mMapNoiseTitle;
    private ViewGroup mFloodLegend;
    private ViewGroup mNoiseLegend;

    /**
     * Read from remote config on each bind. When true, applying the dialog opens external
     * directions instead of showing an in-app commute time.
     */
    private boolean mIsCommuteDisable;

    /**
     * Marker on the options popup for the noise layer, shown at most once per stored flag.
     */
    private TextView tagNew;

    public MapCard(Context context) {
        super(context);
    }

    public MapCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void calculateCommuteTime(final String homeAdress, final String officeAddress, TravelMode travelMode) {
        // The request runs on the io scheduler and is observed on the main thread, so both
        // handlers may touch views. The travel mode goes out as its enum constant name, for
        // example "driving".
        mAwsMapiGateway.getCommuteDetails(homeAdress, officeAddress, "now", "best_guess", travelMode.name())
                .map(response -> response)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        commuteDetailsResponse -> handleCommuteResponse(commuteDetailsResponse),
                        throwable -> handleCommuteCalculationError(throwable)
                );
    }

    /**
     * Also unchecks the options toggle, so the next click opens the popup again. Does nothing
     * before bindDataToViews has created the popup.
     */
    public void dismissMapoptions() {
        if (mOptionsLayout != null) {
            mOptionsLayout.dismiss();
            mOptionsButton.setChecked(false);
        }
    }

    /**
     * Undoes the disabled "locating" state that DirectionsClickListener puts the button in.
     */
    private void enableDirectionsButton() {
        mDirectionsButton.setEnabled(true);
        mDirectionsButton.setText(R.string.get_directions);
    }

    /**
     * Rentals use the server's long display address; all other listings are formatted from their
     * separate address parts. The result is the commute origin and the dialog's address text.
     */
    private String getAddressLineLong() {
        return mListingDetail.isRental()
                ? mListingDetail.getClientDisplayText().getAddressLong()
                : ListingFormatters.formatListingDisplayAddressLine(
                getContext(),
                mListingDetail.getAddressLine(),
                mListingDetail.getCity(),
                mListingDetail.getStateCode(),
                mListingDetail.getPostalCode(),
                mListingDetail.getNeighborhood());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ldp_card_map;
    }

    @Override
    protected String getKeyName() {
        return null;
    }

    @Override
    protected ListingDetail getMockObject() {
        return null;
    }

    @Override
    protected boolean isExpandable() {
        return false;
    }

    @Override
    protected void onCardCollapsed() {

    }

    @Override
    protected void onCardExpanded() {

    }

    /**
     * Returns the commute_time_error text at the first failed step: null response, response status
     * not "OK", no first row, a missing or non-"OK" first element, or no duration-in-traffic text.
     */
    private String getCommuteTime(CommuteDetailsResponse commuteDetailsResponse, TravelMode travelMode) {
        String error = getResources().getString(R.string.commute_time_error);
        if (commuteDetailsResponse == null) {
            return error;
        }
        if (!"OK".equals(commuteDetailsResponse.getStatus())) {
            return error;
        }
        CommuteDetailsResponse.Row row = commuteDetailsResponse.getFirstRow();
        if (row == null) {
            return error;
        }
        CommuteDetailsResponse.Element element = row.getFirstElement();
        if (element != null && "OK".equals(element.getStatus())) {
            // The resource strings are used as regular expressions with a "(?i)" prefix, so
            // matching ignores case and any regex metacharacters in them are significant. The main
            // unit pattern is replaced first, then the second-unit pattern.
            String regex = getResources().getString(R.string.commute_second_unit_pattern);
            String commuteTime = element.getDurationInTrafficTextValue() != null
                    ? element.getDurationInTrafficTextValue().getText()
                    : null;
            return commuteTime == null ? error : commuteTime
                    .replaceAll("(?i)" + getResources().getString(R.string.commute_unit_pattern),
                            getResources().getString(R.string.commute_unit_replacement))
                    .replaceAll("(?i)" + regex, getResources().getString(R.string.commute_second_unit_replacement));
        }
        return error;
    }

    /**
     * Null when the model has no display flags; getPropertyStatusForTracking receives it either
     * way.
     */
    private PropertyStatus getPropertyStatus() {
        return (getModel().getClientDisplayFlags() != null) ?
                getModel().getClientDisplayFlags().getPresentationStatus() : null;
    }

    /**
     * Clears the previous collection first, so a school toggle made before the new answer arrives
     * draws nothing rather than the old results. A failed fetch is reported as non-fatal and
     * leaves the collection null.
     */
    private void getSchoolsCollection() {
        mSchoolCollection = null;
        mSchoolsManager.get().searchSchoolsByLatLong(getModel().getLatLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        schoolCollection -> onSchoolCollectionReceived(schoolCollection),
                        FirebaseNonFatalErrorHandler.onError
                );
    }

    /**
     * Installed by bindDataToViews. While the popup is showing and the toggle is checked, the tap
     * performs a click on the toggle; that unchecks it and runs toggleOptionsVisibility, closing
     * the popup through its animated path. Any other tap asks for the full-screen map.
     */
    private void handleBoundMapClick(LatLng latLng) {
        if ((mOptionsLayout != null) && (mOptionsButton != null)) {
            if ((mOptionsLayout.getContentView().getVisibility() == View.VISIBLE) && mOptionsButton.isChecked()) {
                mOptionsButton.performClick();
                return;
            }
        }
        openFullScreenMap();
    }

    /**
     * Reports the failure and shows the error text in the dialog if one exists; the commute button
     * keeps its current text.
     */
    private void handleCommuteCalculationError(Throwable throwable) {
        FirebaseNonFatalErrorHandler.onError.call(throwable);
        if (mCommuteTimeDialog != null) {
            mCommuteTimeDialog.showErrorMessage(getResources().getString(R.string.commute_time_error));
        }
    }

    private void handleCommuteResponse(CommuteDetailsResponse response) {
        onCommuteDetailsReceived(response);
    }

    /**
     * Installed by updateMap in place of handleBoundMapClick. An open popup is dismissed directly,
     * without animation, and the toggle is unchecked; otherwise the tap opens the full-screen map.
     */
    private void handleMapClick(LatLng latLng) {
        if ((mOptionsLayout != null) && (mOptionsButton != null)) {
            if ((mOptionsButton.isChecked()) && (mOptionsLayout.getContentView().getVisibility() == View.VISIBLE)) {
                mOptionsLayout.dismiss();
                mOptionsButton.setChecked(false);
                return;
            }
        }
        openFullScreenMap();
    }

    /**
     * Each switch gets its stored state before its listener is attached, so this initial
     * setChecked does not persist anything, change the map or send analytics. A tap on a row's
     * clickable view flips the switch, and that does fire the listener.
     */
    private void initializeLayers() {
        mSatelliteEnabled = mSettings.isMapCardSatelliteEnabled();
        mSatelliteSwitch.setChecked(mSatelliteEnabled);
        mSatelliteSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> onSatelliteCheckedChanged(compoundButton, isChecked));
        mSatelliteClickableView.setOnClickListener(view -> toggleSatelliteSwitch(view));

        mSchoolLayerEnabled = mSettings.isMapCardSchoolLayerEnabled();
        mSchoolSwitch.setChecked(mSchoolLayerEnabled);
        mSchoolSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> onSchoolCheckedChanged(compoundButton, isChecked));
        mSchoolClickableView.setOnClickListener(view -> toggleSchoolSwitch(view));

        mNoiseEnabled = mSettings.isNoiseLayerVisibleOnLDP();
        mNoiseSwitch.setChecked(mNoiseEnabled);
        updateNoiseViewVisibility();
        mNoiseSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> onNoiseCheckedChanged(compoundButton, isChecked));
        mNoiseClickableView.setOnClickListener(view -> toggleNoiseSwitch(view));

        mFloodEnabled = mSettings.isFloodLayerVisibleOnLDP();
        mFloodSwitch.setChecked(mFloodEnabled);
        updateFloodViewVisibility();
        mFloodSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> onFloodCheckedChanged(compoundButton, isChecked));
        mFloodClickableView.setOnClickListener(view -> toggleFloodSwitch(view));
    }

    /**
     * MATCH_DEFAULT_ONLY limits the query to activities that accept the default category, the same
     * ones an implicit startActivity can resolve.
     */
    private boolean isValidIntent(Intent intent) {
        final PackageManager packageManager = getContext().getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list != null && !list.isEmpty();
    }

    private boolean onOptionsTouchIntercept(View view, MotionEvent motionEvent) {
        // A touch outside the popup dismisses it and is consumed; all other touches go through to
        // the popup.
        if (motionEvent.getAction() == MotionEvent.ACTION_OUTSIDE) {
            if (mOptionsLayout != null) {
                mOptionsLayout.dismiss();
            }
            return true;
        }
        return false;
    }

    /**
     * The button is re-enabled first, so it recovers even when no location arrives. A null
     * location or the UNKNOWN_LOCATION sentinel (compared by reference) ends the flow with no
     * dialog.
     */
    private void launchDirections(Location location) {
        enableDirectionsButton();
        if ((location != null) && (location != RealtorLocationManager.UNKNOWN_LOCATION)) {
            // Both points are sent as "lat,lng" text, for example origin "40.7,-74.0" and
            // destination "40.8,-73.9". If no app can open the link, an alert is shown instead.
            String source = location.getLatitude() + "," + location.getLongitude();
            String destination = mListingDetail.getLatLong().getLatitude() + ","
                    + mListingDetail.getLatLong().getLongitude();
            Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("https://www.google.com/maps/dir/?api=1&origin=" + source + "&destination=" + destination));
            if (!isValidIntent(intent)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle(R.string.no_app_dialog_title);
                builder.setMessage(R.string.no_app_dialog_message);
                builder.setPositiveButton(R.string.ok, null);
                builder.create().show();
            } else {
                getContext().startActivity(intent);
            }
        }
    }

    /**
     * Keeps the answer so the dialog can be reopened with the time already filled in.
     */
    private void onCommuteDetailsReceived(CommuteDetailsResponse commuteDetailsResponse) {
        mCommuteDetailsResponse = commuteDetailsResponse;
        updateCalculationResultUI();
    }

    private void onFloodCheckedChanged(CompoundButton compoundButton, boolean flood) {
        switchFlood(flood);
    }

    /**
     * If the switch was on, setChecked(false) fires its listener, so switchFlood(false) also runs:
     * it turns the map layer off and sends the flood-off event before this legend-specific event.
     */
    private void onFloodLegendCloseClicked(View view) {
        mFloodEnabled = false;
        mFloodSwitch.setChecked(false);
        mSettings.setFloodLayerVisibleOnLDP(false);
        updateFloodViewVisibility();

        new AnalyticEventBuilder()
                .setAction(Action.TURN_OFF_LDP_FLOOD_HEAT_MAP_FROM_LEGEND)
                .setCurrentView(CurrentView.LDP)
                .setSource(Source.LDP_FLOOD_HEAT_MAP_LEGEND)
                .send();
    }

    private void onNoiseCheckedChanged(CompoundButton compoundButton, boolean noise) {
        switchNoise(noise);
    }

    /**
     * Mirrors the flood legend close: when the switch was on, unchecking it runs
     * switchNoise(false), which updates the map and sends its own toggle event.
     */
    private void onNoiseLegendCloseClicked(View view) {
        mNoiseEnabled = false;
        mNoiseSwitch.setChecked(false);
        mSettings.setNoiseLayerVisibleOnLDP(false);
        updateNoiseViewVisibility();
        new AnalyticEventBuilder()
                .setAction(Action.TURN_OFF_LDP_NOISE_HEAT_MAP_FROM_LEGEND)
                .setCurrentView(CurrentView.LDP)
                .setSource(Source.LDP_NOISE_HEAT_MAP_LEGEND)
                .send();
    }

    private void onOptionsButtonClicked(View view) {
        toggleOptionsVisibility();
    }

    /**
     * Writes the choice to both the card setting and the Srp setting, tells MapExtension, switches
     * the map view and sends the toggle event.
     */
    private void onSatelliteCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        mSatelliteEnabled = isChecked;
        mSettings.setMapCardSatelliteEnabled(mSatelliteEnabled);
        mSettings.setMapSatelliteModeEnabledSrp(mSatelliteEnabled);
        MapExtension.Companion.toggleOption("satellite", mSatelliteEnabled);
        mMapView.setSatelliteEnabled(mSatelliteEnabled);
        trackSatelliteToggle();
    }

    /**
     * Turning schools on needs mSchoolCollection from getSchoolsCollection();
     * setSchoolMarkerList() draws nothing while it is null, and the markers are drawn once the
     * fetch returns.
     */
    private void onSchoolCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        mSchoolLayerEnabled = isChecked;
        mSettings.setMapCardSchoolLayerEnabled(mSchoolLayerEnabled);
        mSettings.setMapCardSchoolLayerEnabledSrp(mSchoolLayerEnabled);
        MapExtension.Companion.toggleOption("schools", mSchoolLayerEnabled);
        if (mSchoolLayerEnabled) {
            setSchoolMarkerList();
        } else {
            // Turning schools off only resets the camera from here.
            mMapView.resetCamera();
        }
        trackSchoolsToggle();
    }

    /**
     * The collection is always kept. Markers are drawn now only when the layer is on; otherwise
     * they wait for the switch to be turned on.
     */
    private void onSchoolCollectionReceived(SchoolSearchResults.SchoolCollection schoolCollection) {
        mSchoolCollection = schoolCollection;
        if (mSchoolLayerEnabled) {
            setSchoolMarkerList();
        }
    }

    /**
     * lat and lon were captured at bind time and are null when the property had no coordinates
     * then.
     */
    private void launchStreetView(final Double lat, final Double lon, View view) {
        new AnalyticEventBuilder().setAction(Action.LAUNCH_STREETVIEW).send();
        StreetViewLauncher streetViewLauncher = new StreetViewLauncher(getContext(), lat, lon, false);
        streetViewLauncher.openStreetView();
    }

    /**
     * Ignored in full-screen mode or when no callback is set.
     */
    private void openFullScreenMap() {
        if (!mIsFullScreen && mOpenFullScreenCallback != null) {
            mOpenFullScreenCallback.call(this, mLatLong);
        }
    }

    /**
     * A null mode leaves the icon unchanged, and so does a mode the switch does not match. The
     * drawable goes on top of the button text.
     */
    private void setCommuteButtonImage(TravelMode travelMode) {
        Drawable drawable = null;
        if (travelMode == null) {
            return;
        }
        switch (travelMode) {
            case driving:
                drawable = ContextCompat.getDrawable(getContext(), R.drawable.car_alt);
                break;
            case transit:
                drawable = ContextCompat.getDrawable(getContext(), R.drawable.directions_transit);
                break;
            case walking:
                drawable = ContextCompat.getDrawable(getContext(), R.drawable.directions_walk);
                break;
            case bicycling:
                drawable = ContextCompat.getDrawable(getContext(), R.drawable.directions_bike);
                break;
        }
        if (drawable != null) {
            mCommuteTimeButton.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        }
    }

    /**
     * Catchment schools come first, then private schools; either part may be null and is skipped.
     * If both are null an empty list is still passed to showSchools.
     */
    private void setSchoolMarkerList() {
        if (mSchoolCollection == null) {
            return;
        }
        List<School> schools = new LinkedList<>();
        SchoolSearchResults.ResultSet<School> catchmentSchools = mSchoolCollection.getCatchmentSchools();
        List<School> privateSchools = mSchoolCollection.getAllPrivateSchool();
        if (catchmentSchools != null) {
            schools.addAll(catchmentSchools);
        }
        if (privateSchools != null) {
            schools.addAll(privateSchools);
        }
        mMapView.showSchools(schools);
    }

    private void setupCommuteTimeButton() {
        // If reading the stored travel mode throws, the driving icon is used. Listener setup does
        // not depend on this.
        try {
            setCommuteButtonImage(mSettings.getUserLastTravelMode());
        } catch (Exception e) {
            setCommuteButtonImage(TravelMode.driving);
        }

        // The resource flag decides between a working commute button and a hidden one, even though
        // bindDataToViews has just made it visible.
        if (getResources().getBoolean(R.bool.commute_time_enabled)) {
            mCommuteTimeButton.setOnClickListener(new CommuteTimeClickListener(mLatLong));
        } else {
            mCommuteTimeButton.setVisibility(View.GONE);
        }
    }

    /**
     * Places the popup above the map button background. The button's on-screen rectangle and the
     * popup's measured height give a y offset for TOP|RIGHT gravity with a 30 px x offset.
     */
    private void setupMapOptionPopup() {
        int[] loc = new int[2];
        mMapButtonBackground.getLocationOnScreen(loc);
        Rect rect = new Rect(loc[0], loc[1], loc[0] + mMapButtonBackground.getWidth(), loc[1] + mMapButtonBackground.getHeight());

        mOptionsLayout.getContentView().setLayoutParams(new ViewGroup.LayoutParams(Display.convertDpToPx(getContext(), 240f), Display.convertDpToPx(getContext(), 192f)));
        mOptionsLayout.getContentView().measure(Display.convertDpToPx(getContext(), 240f), Display.convertDpToPx(getContext(), 192f));

        int optionsHeight = mOptionsLayout.getContentView().getMeasuredHeight();
        final Point screenSize = new Point();
        WindowManager wm = (WindowManager) mMapButtonBackground.getContext().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getSize(screenSize);
        // Example at density 3 with flood enabled, a button from top 1500 to 1600 and a measured
        // popup height of 576: heightDiff starts at 100, then 1500 - 576 - 100 - 54 = 770. Without
        // the flood layer, a quarter of the popup height plus 6 is added first; for rentals a
        // further 32 dp is subtracted.
        int heightDiff = RemoteConfig.isFloodLayerEnabled(getContext()) ? rect.bottom - rect.top
                : rect.bottom - rect.top + optionsHeight / 4 + 6;

        Display.convertDpToPx(getContext(), 16f);
        heightDiff = rect.top - optionsHeight - heightDiff - Display.convertDpToPx(getContext(), 18f);
        if (mListingDetail != null && mListingDetail.isRental())
            heightDiff = heightDiff - Display.convertDpToPx(getContext(), (float) 32);
        mOptionsLayout.showAtLocation(mMapButtonBackground, Gravity.TOP | Gravity.RIGHT, 30, heightDiff);
    }

    /**
     * Turning flood on forces noise off: its state, setting, legend and switch. Unchecking the
     * noise switch fires switchNoise(false), which leaves flood alone and sends a noise-off event.
     * Noise is cleared before the flood layer is enabled on the map; turning flood off does not
     * touch noise.
     */
    private void switchFlood(boolean flood) {
        mFloodEnabled = flood;
        mSettings.setFloodLayerVisibleOnLDP(mFloodEnabled);
        updateFloodViewVisibility();
        if (mFloodEnabled) {
            mNoiseEnabled = false;
            mSettings.setNoiseLayerVisibleOnLDP(mNoiseEnabled);
            updateNoiseViewVisibility();
            mNoiseSwitch.setChecked(mNoiseEnabled);
        }
        mMapView.setFloodHeatMapEnabled(mFloodEnabled);
        trackFloodToggle();
    }

    /**
     * Mirror of switchFlood: turning noise on clears flood's state, setting, legend and switch,
     * and the flood listener then sends a flood-off event.
     */
    private void switchNoise(boolean newState) {
        mNoiseEnabled = newState;
        mSettings.setNoiseLayerVisibleOnLDP(mNoiseEnabled);
        updateNoiseViewVisibility();
        if (mNoiseEnabled) {
            mFloodEnabled= false;
            mSettings.setFloodLayerVisibleOnLDP(mFloodEnabled);
            updateFloodViewVisibility();
            mFloodSwitch.setChecked(mFloodEnabled);
        }
        mMapView.setNoiseHeatMapEnabled(mNoiseEnabled);
        trackNoiseToggle();
    }

    /**
     * Flipping the switch runs its change listener, so persistence, map update and analytics
     * follow.
     */
    private void toggleFloodSwitch(View view) {
        mFloodSwitch.setChecked(!mFloodSwitch.isChecked());
    }

    private void toggleNoiseSwitch(View view) {
        mNoiseSwitch.setChecked(!mNoiseSwitch.isChecked());
    }

    /**
     * Runs from the toggle's click listener after the toggle has already changed its checked
     * state, so unchecked means close and checked means open. The animation listeners disable the
     * toggle while an animation starts and enable it when it ends, which keeps taps from
     * overlapping.
     */
    private void toggleOptionsVisibility() {
        if (!mOptionsButton.isChecked()) {
            mOptionsLayout.getContentView().animate().alpha(0).setDuration(ANIMATION_LENGTH_MS).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mOptionsButton.setEnabled(true);
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    mOptionsButton.setEnabled(false);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            mOptionsLayout.dismiss();
        } else {
            setupMapOptionPopup();
            // The content view is made visible before the fade to full alpha, because closing
            // leaves its alpha at 0.
            mOptionsLayout.getContentView().setVisibility(VISIBLE);
            mOptionsLayout.getContentView().animate().alpha(1).setDuration(ANIMATION_LENGTH_MS).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mOptionsButton.setEnabled(true);
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    mOptionsButton.setEnabled(false);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
        // Runs on both open and close. The "new" tag shows only while the noise layer is remotely
        // enabled and the stored flag is set; the flag is then cleared, so later toggles hide the
        // tag.
        if (RemoteConfig.isNoiseLayerEnabled(getContext()) && mSettings.isNoiseNewOnHeapmap()) {
            tagNew.setVisibility(View.VISIBLE);
            mSettings.setNoiseNewOnHeatmap(false);
        } else {
            tagNew.setVisibility(GONE);
        }
    }

    private void toggleSatelliteSwitch(View view) {
        mSatelliteSwitch.setChecked(!mSatelliteSwitch.isChecked());
    }

    private void toggleSchoolSwitch(View view) {
        mSchoolSwitch.setChecked(!mSchoolSwitch.isChecked());
    }

    private void trackCommuteTimeCalc(TravelMode travelMode) {
        AnalyticEventBuilder trackingAnalytics = new AnalyticEventBuilder();
        // Site section comes from the presentation status, which may be null.
        trackingAnalytics.setSiteSection(PropertyStatus.getPropertyStatusForTracking(getPropertyStatus()));

        trackingAnalytics.setPosition(ClickPosition.COMMUTE_TIME.getPosition());

        // A mode not listed in the switch sends the event with only site section and position set.
        switch (travelMode) {
            case walking:
                trackingAnalytics.setAction(Action.COMMUTE_CALC_WALKING_WITH_TRAFFIC)
                        .setClickAction(ClickAction.WALK_WITH_TRAFFIC.getAction());
                break;
            case transit:
                trackingAnalytics.setAction(Action.COMMUTE_CALC_TRANSIT_WITH_TRAFFIC)
                        .setClickAction(ClickAction.PUBLIC_TRANSPORT_WITH_TRAFFIC.getAction());
                break;
            case driving:
                trackingAnalytics.setAction(Action.COMMUTE_CALC_DRIVING_WITH_TRAFFIC)
                        .setClickAction(ClickAction.CAR_WITH_TRAFFIC.getAction());
                break;
            case bicycling:
                trackingAnalytics.setAction(Action.COMMUTE_CALC_BICYCLING_WITH_TRAFFIC)
                        .setClickAction(ClickAction.BIKE_WITH_TRAFFIC.getAction());
                break;
        }
        trackingAnalytics.send();
    }

    /**
     * The four trackers read the field after it has been updated, so the event reports the new
     * state.
     */
    private void trackFloodToggle() {
        trackToggle(mFloodEnabled, Action.TURN_ON_LDP_FLOOD_HEAT_MAP, Action.TURN_OFF_LDP_FLOOD_HEAT_MAP,
                ClickAction.FLOOD_ON, ClickAction.FLOOD_OFF);
    }

    private void trackNoiseToggle() {
        trackToggle(mNoiseEnabled, Action.TURN_ON_LDP_NOISE_HEAT_MAP, Action.TURN_OFF_LDP_NOISE_HEAT_MAP,
                ClickAction.NOISE_ON, ClickAction.NOISE_OFF);
    }

    private void trackSatelliteToggle() {
        trackToggle(mSatelliteEnabled, Action.TURN_ON_LDP_SATELLITE_MAP_LAYER, Action.TURN_OFF_LDP_SATELLITE_MAP_LAYER,
                ClickAction.SATELLITE_ON, ClickAction.SATELLITE_OFF);
    }

    private void trackSchoolsToggle() {
        trackToggle(mSchoolLayerEnabled, Action.TURN_ON_LDP_SCHOOLS_MAP_LAYER, Action.TURN_OFF_LDP_SCHOOLS_MAP_LAYER,
                ClickAction.SCHOOLS_ON, ClickAction.SCHOOLS_OFF);
    }

    /**
     * The enabled flag picks the on or off pair for both the action and the click action; view,
     * page type, map-options position and site section are the same for every layer.
     */
    private void trackToggle(boolean enabled, Action onAction, Action offAction, ClickAction onClickAction,
                             ClickAction offClickAction) {
        new AnalyticEventBuilder()
                .setAction(enabled ? onAction : offAction)
                .setCurrentView(CurrentView.LDP)
                .setSiteSection(PropertyStatus.getPropertyStatusForTracking(getPropertyStatus()))
                .setPageType(PageType.LDP.getPageType())
                .setPosition(ClickPosition.MAP_OPTIONS.getPosition())
                .setClickAction(enabled ? onClickAction.getAction() : offClickAction.getAction())
                .send();
    }

    /**
     * Uses the stored response and mTravelMode, so a null response shows the error text. The
     * dialog gets the text through showErrorMessage whether it is a time or the error. The
     * listener is told the listing's property index on every refresh.
     */
    private void updateCalculationResultUI() {
        setCommuteButtonImage(mTravelMode);
        String time = getCommuteTime(mCommuteDetailsResponse, mTravelMode);

        if (mCommuteTimeDialog != null) {
            mCommuteTimeDialog.showErrorMessage(time);
        }

        mCommuteTimeButton.setText(time);

        if (mMapCardListener != null) {
            mMapCardListener.onCalculatedCommuteTime(mListingDetail.getPropertyIndex());
        }
    }

    /**
     * Shown only when flood is on and a non-rental listing is bound; with no listing yet the
     * legend stays hidden.
     */
    private void updateFloodViewVisibility() {
        mFloodLegend.setVisibility(mFloodEnabled && mListingDetail != null && !mListingDetail.isRental() ? View.VISIBLE : GONE);
    }

    /**
     * Returns early without a map view, a listing or valid coordinates. Reached from onMapLoaded,
     * or from bindDataToViews once the map has loaded.
     */
    private void updateMap() {
        if (mMapView == null || mListingDetail == null || !mListingDetail.isLatLongValid()) {
            return;
        }

        if (mLatLong == null) {
            // Trying to fetch data before bindDataToViews() is called. Reload the data.
            bindDataToViews();
        }

        // Both legends start hidden while the map is configured, and the spinner shows for that
        // span.
        mNoiseLegend.setVisibility(GONE);
        mFloodLegend.setVisibility(GONE);
        mLoading.setVisibility(VISIBLE);

        LatLng latLng = new LatLng(mLatLong.getLatitude(), mLatLong.getLongitude());
        mMapView.setLatLng(latLng);
        mMapView.showLocation(!mIsFullScreen);
        getSchoolsCollection();
        mMapView.setSatelliteEnabled(mSatelliteEnabled);
        // Noise wins when both flags are set. The flood layer is enabled only for non-rental
        // listings.
        if (mNoiseEnabled) {
            mMapView.setNoiseHeatMapEnabled(mNoiseEnabled);
        } else if (mFloodEnabled){
            mMapView.setFloodHeatMapEnabled(mFloodEnabled && mListingDetail != null && !mListingDetail.isRental());
        }

        mLoading.setVisibility(GONE);

        // The legend not in use is made INVISIBLE rather than GONE, so it keeps its place in the
        // layout.
        if (mNoiseEnabled) {
            mNoiseLegend.setVisibility(View.VISIBLE);
            mFloodLegend.setVisibility(View.INVISIBLE);
        } else if (mFloodEnabled && mListingDetail != null && !mListingDetail.isRental()) {
            mFloodLegend.setVisibility(View.VISIBLE);
            mNoiseLegend.setVisibility(View.INVISIBLE);
        }
        // Replaces the bind-time tap handler with handleMapClick.
        mMapView.getGoogleMap().setOnMapClickListener(latLng1 -> handleMapClick(latLng1));
        if (mFullScreenReadyCallback != null) {
            mFullScreenReadyCallback.call();
        }
    }

    private void updateNoiseViewVisibility() {
        mNoiseLegend.setVisibility(mNoiseEnabled ? View.VISIBLE : GONE);
    }

    /**
     * The map view is initialised and given this callback on every call, before the early returns.
     * The first return waits for a map that is not ready when the listing has valid coordinates
     * and the card is not in test mode; unmappable listings go on to show their message.
     */
    @Override
    protected void bindDataToViews() {
        mListingDetail = getModel();
        mIsCommuteDisable = RemoteConfig.getLdpCommuteDisabled(getContext());
        mMapView.init(mSettings);
        mMapView.setCallback(this);

        // If we are not in test mode make sure the map is legit before proceeding.
        if (!mInTesting && !mMapView.isMapReady() && mListingDetail.isLatLongValid()) {
            return;
        }

        // Already rendered for this listing, so don't recreate the controls.
        if (mListingDetail == mModelRenderedWith) {
            return;
        }

        // From here on the controls are rebuilt for a new listing object: legend close buttons,
        // the popup with its outside-touch handling, the options toggle and the layer switches.
        mCloseNoise.setOnClickListener(v -> onNoiseLegendCloseClicked(v));
        mCloseFlood.setOnClickListener(v -> onFloodLegendCloseClicked(v));

        findViewById(R.id.map_options_close).setOnClickListener(v -> dismissOptionsLayout(v));

        mOptionsLayout = new PopupWindow(
                mOptionsLayoutView,
                Display.convertDpToPx(getContext(), 240f),
                Display.convertDpToPx(getContext(), 192f)
        );

        mOptionsLayout.setTouchInterceptor((view, motionEvent) -> onOptionsTouchIntercept(view, motionEvent));

        mOptionsButton.setOnClickListener(v -> onOptionsButtonClicked(v));

        initializeLayers();

        // Remember which listing the controls were built for.
        mModelRenderedWith = mListingDetail;

        // mTravelMode and mWorkLocation are only read from settings in the else branch, so for
        // not_for_sale and recently_sold listings they keep earlier values, or null on the first
        // bind.
        mLatLong = mListingDetail.getLatLong();
        if (mListingDetail.isLatLongValid()) {
            if (mListingDetail.getPropertyStatus() == PropertyStatus.not_for_sale
                    || mListingDetail.getPropertyStatus() == PropertyStatus.recently_sold) {
                mCommuteTimeButton.setVisibility(GONE);
            } else {
                mCommuteTimeButton.setVisibility(VISIBLE);
                setupCommuteTimeButton();
                mWorkLocation = mSettings.getCommuteDestination();
                mTravelMode = mSettings.getUserLastTravelMode();
            }

            // The automatic request needs all of these: commute not remotely disabled, a travel
            // mode, a non-empty destination, the auto flag, and a listener reporting that this
            // property's time was already calculated. Otherwise the button shows the plain commute
            // label.
            if (!mIsCommuteDisable && mTravelMode != null && !Strings.isEmpty(mWorkLocation) && mAutoCalculateCommuteTime
                    && mMapCardListener != null
                    && mMapCardListener.getHasCalculatedCommuteTime(mListingDetail.getPropertyIndex())) {
                calculateCommuteTime(getAddressLineLong(), mWorkLocation, mTravelMode);
            } else {
                mCommuteTimeButton.setText(R.string.commute_time);
            }

            mMapView.setLatLng(new LatLng(mLatLong.getLatitude(), mLatLong.getLongitude()));
            mMapView.setPropertyStatus(mListingDetail.getPropertyStatus());
            // If we have loaded before, we should render the map. Else,
            // it will be drawn after onMapLoaded() is called
            if (mIsMapLoaded) {
                updateMap();
            }

            mButtonGroup.setVisibility(VISIBLE);
            mOptionsButton.setChecked(false);
            mUnMappablePropertyTextView.setVisibility(GONE);

            // Boxed so the street view lambda can capture null when there are no coordinates.
            Double latitude = (mLatLong != null) ? Double.valueOf(mLatLong.getLatitude()) : null;
            Double longitude = (mLatLong != null) ? Double.valueOf(mLatLong.getLongitude()) : null;

            mStreetViewButton.setOnClickListener(v -> launchStreetView(latitude, longitude, v));
            mStreetViewButton.setEnabled(true);

            mDirectionsButton.setOnClickListener(new DirectionsClickListener());

            mMapConstraintLayout.setVisibility(VISIBLE);
        } else {
            // Buildings get their own message; other unmappable listings keep the text view's
            // existing text.
            if (mListingDetail.isBuilding()) {
                mUnMappablePropertyTextView.setText(R.string.unmappable_building);
            }
            mUnMappablePropertyTextView.setVisibility(View.VISIBLE);
            mMapConstraintLayout.setVisibility(GONE);
        }
        setVisibility(VISIBLE);
        // Guarded because the map view's GoogleMap may be absent here; updateMap sets its own
        // listener later.
        if (mMapView != null && mMapView.getGoogleMap() != null) {
            mMapView.getGoogleMap().setOnMapClickListener(this::handleBoundMapClick);
        }

        // Repeats the flood hiding from initializeViews; here the listing is bound, so the rental
        // check can take effect.
        if (!(RemoteConfig.isFloodLayerEnabled(getContext())) || (mListingDetail != null && mListingDetail.isRental())) {
            mFloodLegend.setVisibility(GONE);
            mFloodClickableView.setVisibility(GONE);
            mMapFloodIcon.setVisibility(GONE);
            mMapFloodSwitch.setVisibility(GONE);
            mMapFloodTitle.setVisibility(GONE);
        }
    }

    /**
     * Bound to the popup's close view; the options toggle keeps its checked state.
     */
    private void dismissOptionsLayout(View v) {
        mOptionsLayout.dismiss();
    }

    @Override
    protected void bindNullDataToViews() {
        setVisibility(GONE);
    }

    /**
     * The options layout is inflated with no parent because it becomes a PopupWindow's content, so
     * its views must be looked up in mOptionsLayoutView and not in the card.
     */
    @Override
    public void initializeViews() {
        mOptionsLayoutView = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.ldp_card_map_options, null);
        mMapConstraintLayout = findViewById(R.id.map_constraint_layout);
        mMapButtonBackground = findViewById(R.id.map_button_background);
        mDirectionsButton = findViewById(R.id.directions_button);
        mStreetViewButton = findViewById(R.id.street_view_button);
        mCommuteTimeButton = findViewById(R.id.commute_time_button);
        mOptionsButton = findViewById(R.id.map_options_button);
        mSatelliteSwitch = mOptionsLayoutView.findViewById(R.id.map_satellite_switch);
        mSchoolSwitch = mOptionsLayoutView.findViewById(R.id.map_school_switch);
        mNoiseSwitch = mOptionsLayoutView.findViewById(R.id.map_noise_switch);
        mFloodSwitch = mOptionsLayoutView.findViewById(R.id.map_flood_switch);
        mSatelliteClickableView = mOptionsLayoutView.findViewById(R.id.satellite_clickable_view);
        mSchoolClickableView = mOptionsLayoutView.findViewById(R.id.school_clickable_view);
        mNoiseClickableView = mOptionsLayoutView.findViewById(R.id.noise_clickable_view);
        mFloodClickableView = mOptionsLayoutView.findViewById(R.id.flood_clickable_view);
        mButtonGroup = findViewById(R.id.map_button_group);
        mNoiseLegend = findViewById(R.id.noise_heat_map_legend);
        mFloodLegend = findViewById(R.id.flood_heat_map_legend);
        mLoading = findViewById(R.id.map_loading);
        // These two ids come from a different library's R class than the rest of the card.
        mCloseNoise = findViewById(com.obdato.android.lib.R.id.noise_heat_map_legend_close_button);
        mCloseFlood = findViewById(com.obdato.android.lib.R.id.flood_heat_map_legend_close_button);
        tagNew = mOptionsLayoutView.findViewById(R.id.tag_new);
        mUnMappablePropertyTextView = findViewById(R.id.unmappable_property_text);
        mMapView = findViewById(R.id.ldp_map_view);
        mMapFloodIcon = mOptionsLayoutView.findViewById(R.id.map_flood_icon);
        // Uses the same id as mFloodSwitch, so both fields refer to one switch.
        mMapFloodSwitch = mOptionsLayoutView.findViewById(R.id.map_flood_switch);
        mMapFloodTitle = mOptionsLayoutView.findViewById(R.id.map_flood_title);
        // When the noise layer is remotely disabled its legend and whole options row are hidden;
        // the noise icon, switch and title fields are only looked up in this branch.
        if (!(RemoteConfig.isNoiseLayerEnabled(getContext()))) {
            mNoiseLegend.setVisibility(GONE);
            mNoiseClickableView.setVisibility(GONE);
            mMapNoiseIcon = mOptionsLayoutView.findViewById(R.id.map_noise_icon);
            mMapNoiseSwitch = mOptionsLayoutView.findViewById(R.id.map_noise_switch);
            mMapNoiseTitle = mOptionsLayoutView.findViewById(R.id.map_noise_title);
            mMapNoiseIcon.setVisibility(GONE);
            mMapNoiseSwitch.setVisibility(GONE);
            mMapNoiseTitle.setVisibility(GONE);
        }
        if (!(RemoteConfig.isFloodLayerEnabled(getContext())) || (mListingDetail != null && mListingDetail.isRental())) {
            mFloodLegend.setVisibility(GONE);
            mFloodClickableView.setVisibility(GONE);
            mMapFloodIcon.setVisibility(GONE);
            mMapFloodSwitch.setVisibility(GONE);
            mMapFloodTitle.setVisibility(GONE);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        if (mMapView != null) {
            mMapView.onCreate(mInstanceData);
        }
        EventBus.getDefault().register(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (mMapView != null) {
            mMapView.onDestroy();
            mMapView = null;
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Not a lifecycle-annotated method, so the host must call it.
     */
    public void onLowMemory() {
        if (mMapView != null) {
            mMapView.onLowMemory();
        }
    }

    @Override
    public void onMapLoaded() {
        mIsMapLoaded = true;
        updateMap();
    }

    @Override
    public void onMapMarkerClick() {
        openFullScreenMap();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    /**
     * Not annotated, so the host must call it. The commute dialog is dismissed allowing state
     * loss, so it is not restored once state is saved.
     */
    public void onSaveInstanceState(Bundle outState) {
        if (mCommuteTimeDialog != null) {
            mCommuteTimeDialog.dismissAllowingStateLoss();
        }

        if (mMapView != null) {
            mMapView.onSaveInstanceState(outState);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        if (mMapView != null) {
            mMapView.onStart();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        if (mMapView != null) {
            mMapView.onStop();
        }
    }

    /**
     * Writes the key that setSavedInstanceState reads back.
     */
    public void saveState(Bundle outState) {
        outState.putBoolean("autoCalculateCommuteTime", mAutoCalculateCommuteTime);
    }

    /**
     * Must be called before binding: the school search and the commute request use these with no
     * null check.
     */
    public MapCard setDependences(Lazy<MAPISchoolsManager> schoolsManager, IAwsMapiGateway awsMapiGateway) {
        mSchoolsManager = schoolsManager;
        mAwsMapiGateway = awsMapiGateway;
        return this;
    }

    public MapCard setFragmentManager(FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
        return this;
    }

    /**
     * Only moves the legends to their full-screen top margins; passing false does not restore
     * them. The casts expect the legends to sit in a ConstraintLayout, and legends not yet looked
     * up are skipped.
     */
    public MapCard setFullScreen(boolean isFullScreen) {
        mIsFullScreen = isFullScreen;
        if (mNoiseLegend != null) {
            ViewGroup.MarginLayoutParams mlp = (ConstraintLayout.LayoutParams) mNoiseLegend.getLayoutParams();
            mlp.topMargin = getResources().getDimensionPixelSize(R.dimen.noise_legend_top_margin_full_screen);
            mNoiseLegend.setLayoutParams(mlp);
        }
        if (mFloodLegend != null) {
            ViewGroup.MarginLayoutParams mlp = (ConstraintLayout.LayoutParams) mFloodLegend.getLayoutParams();
            mlp.topMargin = getResources().getDimensionPixelSize(R.dimen.flood_legend_top_margin_full_screen);
            mFloodLegend.setLayoutParams(mlp);
        }
        return this;
    }

    public void setFullScreenAttributes() {
        mMapView.enableFullInteraction();
    }

    public MapCard setFullScreenReadyCallback(Action0 fullScreenReadyCallback) {
        mFullScreenReadyCallback = fullScreenReadyCallback;
        return this;
    }

    public MapCard setInTestingMode(boolean inTesting) {
        mInTesting = inTesting;
        return this;
    }

    /**
     * Can only clear the flag. For example, true with a stored true gives false, while false
     * leaves the stored value unchanged.
     */
    public void setIsCrabwalkedPage(boolean isCrabwalkedPage) {
        mAutoCalculateCommuteTime = !isCrabwalkedPage && mAutoCalculateCommuteTime;
    }

    /**
     * In the commute flow the dialog's input is reset; otherwise the directions button shows the
     * locating text. The commute flag is only set from the dialog's callback, so a dialog exists
     * when that branch runs.
     */
    public void setLocatingText() {
        if (mIsCommuteTimeRequestingLocation) {
            mCommuteTimeDialog.resetInput();
        } else {
            mDirectionsButton.setText(R.string.locating);
        }
    }

    /**
     * In the commute flow a null location is ignored and any real one makes the dialog request the
     * current location. The directions flow receives null too, so it can re-enable its button.
     */
    public void setLocation(Location location) {
        if (mIsCommuteTimeRequestingLocation) {
            if (location != null) {
                mCommuteTimeDialog.requestCurrentLocation();
            }
        } else {
            launchDirections(location);
        }

    }

    public MapCard setMapCardListener(MapCardListener listener) {
        mMapCardListener = listener;
        return this;
    }

    public MapCard setOpenFullScreenMapCallback(Action2<MapCard, LatLong> openFullScreenMapCallback) {
        mOpenFullScreenCallback = openFullScreenMapCallback;
        return this;
    }

    /**
     * A missing key gives false; a null bundle leaves the flag as it was.
     */
    public MapCard setSavedInstanceState(Bundle instanceData) {
        mInstanceData = instanceData;
        if (mInstanceData != null) {
            mAutoCalculateCommuteTime = mInstanceData.getBoolean("autoCalculateCommuteTime", false);
        }
        return this;
    }

    /**
     * Posted Message objects switch the noise layer on when their obj equals the noise_subtitle
     * text, ignoring case. A null obj never matches.
     */
    @Subscribe
    public void switchOnNoise(Message message) {
        if (message != null) {
            String noiseSubtitle = getContext().getString(R.string.noise_subtitle);
            if (noiseSubtitle.equalsIgnoreCase((String) message.obj)) {
                switchNoise(true);
            }
        }
    }

    public void trackGetCommuteTimeClick() {
        new AnalyticEventBuilder().setAction(Action.COMMUTE_BUTTON_TAP).send();
    }

    /**
     * Besides the action, sends the listing's tracking data and the inherited launch-source, page
     * and rank context.
     */
    public void trackGetDirectionsClick() {
        new AnalyticEventBuilder()
                .setAction(Action.GET_DIRECTIONS)
                .addMapiTrackingListItem(mMapiMetaTracking)
                .addMapiTrackingListItem(getModel().getDetailTracking())
                .setLinkName("ldp:map:directions")
                .setSiteSection(PropertyStatus.getPropertyStatusForTracking(getPropertyStatus()))
                .setCurrentView(CurrentView.LDP)
                .setLdpLaunchSource(mLDPLaunchSource)
                .setPageNumber(mSrpPage)
                .setRank(mSrpRank)
                .send();
    }

    /**
     * Clears the commute flag so the location answer goes to launchDirections. The button stays
     * disabled with the locating text until that method runs.
     */
    private class DirectionsClickListener implements OnClickListener {

        @Override
        public void onClick(View view) {
            mIsCommuteTimeRequestingLocation = false;
            trackGetDirectionsClick();
            mMapCardListener.requestLocationPermission();
            mDirectionsButton.setEnabled(false);
            mDirectionsButton.setText(R.string.locating);
        }
    }

    /**
     * The constructor's coordinates are not stored.
     */
    private class CommuteTimeClickListener implements OnClickListener {

        public CommuteTimeClickListener(LatLong latLng) {
        }

        @Override
        public void onClick(View v) {
            // The button stays unclickable while the dialog is open; onDismissed makes it
            // clickable again.
            mCommuteTimeButton.setClickable(false);
            trackGetCommuteTimeClick();
            showCommuteDialog();
        }

        /**
         * With no earlier response the dialog opens without a time; otherwise it is prefilled with
         * the formatted time or error text. The dialog is kept in mCommuteTimeDialog so responses
         * and location results can update it.
         */
        private void showCommuteDialog() {
            if (mCommuteDetailsResponse == null) {
                mCommuteTimeDialog = CommuteTimeDialog.newInstanceWithoutCommuteTime(getAddressLineLong(), mIsCommuteDisable);
            } else {
                mCommuteTimeDialog = CommuteTimeDialog.newInstance(getAddressLineLong(), getCommuteTime(mCommuteDetailsResponse, mTravelMode), mIsCommuteDisable);
            }
            mCommuteTimeDialog.setCallback(new CommuteTimeDialogCallback());
            mCommuteTimeDialog.setTestMode(mInTesting);
            mCommuteTimeDialog.show(mFragmentManager, COMMUTE_TIME_DIALOG_TAG);
        }
    }

    private class CommuteTimeDialogCallback implements CommuteTimeDialog.DialogCallback {
        @Override
        public void onApply() {
            // With commute enabled, applying turns on automatic calculation for later binds and
            // refreshes from the stored response.
            if (!mIsCommuteDisable) {
                mAutoCalculateCommuteTime = true;
                updateCalculationResultUI();
            } else {
                LatLong latLng = mListingDetail.getLatLong();
                final String destination = latLng.getLatitude() + "," + latLng.getLongitude();
                // The directions mode flag defaults to the driving code and is replaced by the
                // transit, walking or bicycling code per the comments; a null mode keeps the
                // driving code. The trip runs from the entered destination to the listing's
                // coordinates.
                char mode = (char) 100; //driving
                if (mTravelMode != null) {
                    if (mTravelMode == TravelMode.transit) {
                        mode = (char) 114; //transit
                    } else if (mTravelMode == TravelMode.walking) {
                        mode = (char) 119; //walking
                    } else if (mTravelMode == TravelMode.bicycling) {
                        mode = (char) 98; //bicycling
                    }
                }

                Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("https://www.google.com/maps/dir/?api=1&origin=" + mWorkLocation + "&destination=" + destination + "&dirflg=" + mode));
                if (!isValidIntent(intent)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setTitle(R.string.no_app_dialog_title);
                    builder.setMessage(R.string.no_app_dialog_message);
                    builder.setPositiveButton(R.string.ok, null);
                    builder.create().show();
                } else {
                    getContext().startActivity(intent);
                    setCommuteButtonImage(mTravelMode);
                }
            }
        }

        @Override
        public void onCalculate(String toAddress, TravelMode travelMode) {
            String fromAddress = getAddressLineLong();
            trackCommuteTimeCalc(travelMode);
            mWorkLocation = toAddress;
            mTravelMode = travelMode;
            if (!mIsCommuteDisable) {
                calculateCommuteTime(fromAddress, toAddress, travelMode);
            }
        }

        @Override
        public void onDismissed() {
            mCommuteTimeButton.setClickable(true);
        }

        @Override
        public void onUseCurrentLocation() {
            mIsCommuteTimeRequestingLocation = true;
            mMapCardListener.requestLocationPermission();
        }
    }

    /**
     * Any non-null listing qualifies, including ones without valid coordinates, which show the
     * unmappable message.
     */
    public static boolean applicable(ListingDetail listingDetail) {
        return listingDetail != null;
    }

    /**
     * Implemented by the host: keeps which properties have a calculated commute time and performs
     * the location permission request whose result comes back through setLocation.
     */
    public interface MapCardListener {
        void onCalculatedCommuteTime(PropertyIndex propertyIndex);

        boolean getHasCalculatedCommuteTime(PropertyIndex propertyIndex);

        void requestLocationPermission();
    }

}
