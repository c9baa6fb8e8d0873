/*
 * Shows a bottom sheet of map display options for the search results map: satellite mode, a school
 * layer with five school-kind checkboxes and a minimum-rating seek bar, and noise and flood heat
 * maps. Each control writes its choice to ISettings, pushes it to the host activity's map
 * interface, and then recomputes the map FAB icon through updateFABMap. onCreateView inflates the
 * layout and calls initMapOptionsNavItems to bind views and listeners, then updateMapOptions
 * copies the stored settings into the controls. The host activity is set in onAttach and cleared
 * in onDetach, and most methods do nothing while it is null. Noise and flood are kept apart, so
 * turning one on first turns the other off.
 */
package com.belvelix.realtor.search.results;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.belvelix.androidlib.view.rangeseekbarv1.RangeSeekBar;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.realtor.R;
import com.belvelix.realtor.search.results.activity.SearchResultsActivity;
import com.belvelix.realtor.view.SrpMapOptionSwitcher;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor_core.network.mapitracking.enums.CurrentView;
import com.belvelix.realtor_core.network.mapitracking.enums.Source;
import com.belvelix.realtor_core.network.moveanalytictracking.ClickAction;
import com.belvelix.realtor_core.network.moveanalytictracking.ClickPosition;
import com.belvelix.realtor_core.network.moveanalytictracking.PageType;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.RemoteConfig;
import com.belvelix.searchresults.ISearchResultsMap;

import dagger.android.support.AndroidSupportInjection;

public class SrpMapOptionsSideNavController extends BottomSheetDialogFragment {
   /**
    * Host activity. onAttach sets it only when the context is a SearchResultsActivity,
    * updateFABMap overwrites it with its argument, and onDetach clears it.
    */
   private SearchResultsActivity mSra;
   /**
    * Inflated at most once and then reused. The toggle methods may inflate it detached, before the
    * sheet is ever shown.
    */
   private View mMapOptionsView = null;
   /**
    * Null for an instance built by the no-argument constructor. The handlers call it without
    * checks, so only the settings-taking constructor yields a usable sheet.
    */
   private final ISettings mSettings;
   private SrpMapOptionSwitcher satelliteOptionSwitch;
   private SrpMapOptionSwitcher schoolOptionSwitch;
   private SrpMapOptionSwitcher noiseOptionSwitch;
   private SrpMapOptionSwitcher floodOptionSwitch;
   private LinearLayout llSchoolOptionsParent;
   private RelativeLayout rlElementarySchoolSubOptionParentParent;
   private RelativeLayout rlMiddleSchoolSubOptionParent;
   private RelativeLayout rlHighSchoolSubOptionParent;
   private RelativeLayout rlPrivateSchoolSubOptionParent;
   private RelativeLayout rlSchoolDistrictSchoolSubOptionParent;
   private AppCompatCheckBox cbElementarySchoolSubOption;
   private AppCompatCheckBox cbMiddleSchoolSubOption;
   private AppCompatCheckBox cbHighSchoolSubOption;
   private AppCompatCheckBox cbPrivateSchoolSubOption;
   private AppCompatCheckBox cbSchoolDistrictSchoolSubOption;
   private RangeSeekBar seekBar;
   private TextView minimumSchoolRatingText;
   /**
    * When true, the flood switch is hidden, and flood counts neither for the map heat layer nor
    * for the FAB icon. The stored flood setting itself is left unchanged.
    */
   private boolean disableFlood;
   /**
    * Set only by the no-argument constructor, and read in onCreate.
    */
   private boolean recreated;

   /**
    * The handlers dereference settings without null checks, so the value passed here must be
    * non-null.
    */
   public SrpMapOptionsSideNavController(ISettings settings) {
      mSettings = settings;
   }

   /**
    * The system recreates this sheet through this constructor after a configuration change or
    * process restore. The settings and the flood flag are not kept, so onCreate removes the
    * recreated sheet.
    */
   public SrpMapOptionsSideNavController() {
      this(null);
      recreated = true;
   }

   /**
    * Ignores isChecked for the state change, because toggleFloodHeatMap flips the stored flag. The
    * switch and the setting must already agree, which setMapOverlaySwitchStates keeps by setting
    * the switch with its listener detached.
    */
   private void onFloodCheckedChanged(CompoundButton buttonView, boolean isChecked) {

      toggleFloodHeatMap();
      trackEvent(isChecked, Action.TURN_ON_SRP_FLOOD_HEAT_MAP, Action.TURN_OFF_SRP_FLOOD_HEAT_MAP, ClickAction.FLOOD_ON, ClickAction.FLOOD_OFF);
   }

   /**
    * Like the flood handler: the stored noise flag is flipped, and isChecked only chooses the ON
    * or OFF analytics event.
    */
   private void onNoiseCheckedChanged(CompoundButton buttonView, boolean isChecked) {
      toggleNoiseHeatMap();
      trackEvent(isChecked, Action.TURN_ON_SRP_NOISE_HEAT_MAP, Action.TURN_OFF_SRP_NOISE_HEAT_MAP, ClickAction.NOISE_ON, ClickAction.NOISE_OFF);
   }

   private void onSatelliteCheckedChanged(CompoundButton buttonView, boolean isChecked) {
      // The comparison with the stored mode makes programmatic setChecked calls with the current
      // value a no-op. For example, updateSatelliteMenuOption re-applies the saved mode without
      // writing settings again or sending an event.
      if (mSettings.isMapSatelliteModeEnabledSrp() != isChecked) {
         toggleMapTypeSettings(isChecked);
         refreshMapResult(isChecked);
         trackEvent(isChecked, Action.TURN_ON_SRP_SATELLITE_MAP_LAYER, Action.TURN_OFF_SRP_SATELLITE_MAP_LAYER, ClickAction.SATELLITE_ON, ClickAction.SATELLITE_OFF);
      }
   }

   private void onSchoolCheckedChanged(CompoundButton buttonView, boolean isChecked) {
      if (mSra == null) {
         return;
      }
      schoolOptionSwitch.setChecked(isChecked);

      // The stored school setting is null until the user first chooses. On that first turn-on, if
      // every sub-toggle is off, all five boxes are checked, and each check fires
      // onSchoolSubOptionsCheckedChanged, which stores that kind and refreshes the map.
      if (isChecked && mSettings.isMapCardSchoolLayerEnabledSrp() == null && mSra.mMapSchoolController.areAllTogglesDisabled()) {
         cbElementarySchoolSubOption.setChecked(true);
         cbMiddleSchoolSubOption.setChecked(true);
         cbHighSchoolSubOption.setChecked(true);
         cbPrivateSchoolSubOption.setChecked(true);
         cbSchoolDistrictSchoolSubOption.setChecked(true);
      }

      // The setting is stored and the event sent only when the map already has a school layer.
      // Otherwise the switch shows the new state but nothing is saved.
      if (mSra.mSearchResultsMapInterface.getSchoolMapLayer() != null) {
         toggleSchoolSwitchSettings(isChecked);
         refreshSchoolResultOnMap(isChecked);
         trackEvent(isChecked, Action.TURN_ON_SRP_SCHOOLS_MAP_LAYER, Action.TURN_OFF_SRP_SCHOOLS_MAP_LAYER, ClickAction.SCHOOLS_ON, ClickAction.SCHOOLS_OFF);
      }
   }

   /**
    * Maps the checkbox id to its own setting. Any other id stores nothing, but the school result
    * and rating bar are still refreshed.
    */
   private void onSchoolSubOptionsCheckedChanged(CompoundButton buttonView, boolean isChecked) {
      if (mSra == null) {
         return;
      }

      switch (buttonView.getId()) {
         case R.id.cb_elementary_switcher:
            mSettings.setMapPublicElementarySchoolEnabled(isChecked);
            break;
         case R.id.cb_high_switcher:
            mSettings.setMapPublicHighSchoolEnabled(isChecked);
            break;
         case R.id.cb_middle_switcher:
            mSettings.setMapPublicMiddleSchoolEnabled(isChecked);
            break;
         case R.id.cb_private_switcher:
            mSettings.setMapPrivateSchoolEnabled(isChecked);
            break;
         case R.id.cb_school_district_switcher:
            mSettings.setMapSchoolDistrictEnabled(isChecked);
            break;
      }
      updateSchoolResult();
   }

   /**
    * Clicking a whole row flips its checkbox. The checkbox's checked listener then does the
    * saving, so row clicks and box taps share one path.
    */
   private void onSchoolSubOptionsClicked(View v) {
      switch (v.getId()) {
         case R.id.rl_elementary_sub_option_parent:
            cbElementarySchoolSubOption.setChecked(!cbElementarySchoolSubOption.isChecked());
            break;
         case R.id.rl_high_sub_option_parent:
            cbHighSchoolSubOption.setChecked(!cbHighSchoolSubOption.isChecked());
            break;
         case R.id.rl_middle_sub_option_parent:
            cbMiddleSchoolSubOption.setChecked(!cbMiddleSchoolSubOption.isChecked());
            break;
         case R.id.rl_private_sub_option_parent:
            cbPrivateSchoolSubOption.setChecked(!cbPrivateSchoolSubOption.isChecked());
            break;
         case R.id.rl_school_district_sub_option_parent:
            cbSchoolDistrictSchoolSubOption.setChecked(!cbSchoolDistrictSchoolSubOption.isChecked());
            break;
      }
   }

   /**
    * Applies the satellite mode to the map, when one exists, and then recomputes the FAB icon.
    */
   private void refreshMapResult(boolean isChecked) {
      if (mSra == null) {
         return;
      }
      if (mSra.mSearchResultsMapInterface != null) {
         mSra.mSearchResultsMapInterface.setMapSatelliteModeEnabled(isChecked);
      }
      updateFABMap(mSra);
   }

   /**
    * Writes the SRP flag and the map-card flag together so both keep the same satellite choice.
    */
   private void toggleMapTypeSettings(boolean isChecked) {
      if (mSra == null) {
         return;
      }
      mSettings.setMapSatelliteModeEnabledSrp(isChecked);
      mSettings.setMapCardSatelliteEnabled(isChecked);
   }

   /**
    * Writes both school-layer flags together. After this the SRP flag is no longer null, which
    * ends the first-time defaults in onSchoolCheckedChanged and updateSchoolMapMenuItemIcon.
    */
   private void toggleSchoolSwitchSettings(boolean isChecked) {
      if (mSra == null) {
         return;
      }
      mSettings.setMapCardSchoolLayerEnabledSrp(isChecked);
      mSettings.setMapCardSchoolLayerEnabled(isChecked);
   }

   /**
    * Builds and sends a map-options click event at once. isOn picks between the paired action and
    * click-action values, and the site section comes from the activity's current search property
    * status. Only config[0] is used, as the minimum school rating extra; any further values are
    * ignored.
    */
   private void trackEvent(boolean isOn, Action eventNameOn, Action eventNameOff, ClickAction onCliicAction, ClickAction offClickAction, int... config) {
      if (mSra == null) {
         return;
      }
      AnalyticEventBuilder mapSatellite = new AnalyticEventBuilder()
            .setAction(isOn ? eventNameOn : eventNameOff)
            .setCurrentView(CurrentView.MAPVIEW)
            .setSiteSection(PropertyStatus.getPropertyStatusForTracking(mSra.getSearchCriteria().getPropertyStatus()))
            .setSource(Source.SRP_MAP_TOOLBAR)
            .setPageType(PageType.SRP_MAP.getPageType())
            .setPosition(ClickPosition.MAP_OPTIONS.getPosition())
            .setClickAction(isOn ? onCliicAction.getAction() : offClickAction.getAction());
      if (config.length > 0) {
         mapSatellite.put(Action.Extras.MINIMUM_SCHOOL_RATING, config[0]);

      }
      mapSatellite.send();
   }

   /**
    * Copies the stored noise and flood flags into the switches and the map. The map's flood layer
    * also requires disableFlood to be false: with flood stored on and disableFlood true, the
    * switch shows checked while the map shows no flood.
    */
   private void updateHeatMapMenuItemIcon() {
      if (mSra == null) {
         return;
      }
      boolean noiseLayerVisibleOnSRP = mSettings.isNoiseLayerVisibleOnSRP();
      boolean floodLayerVisibleOnSRP = mSettings.isFloodLayerVisibleOnSRP();
      noiseOptionSwitch.setChecked(noiseLayerVisibleOnSRP);
      floodOptionSwitch.setChecked(floodLayerVisibleOnSRP);
      ISearchResultsMap mapInterface = mSra.mSearchResultsMapInterface;
      if (mapInterface != null) {
         mapInterface.setNoiseHeatMapEnabled(noiseLayerVisibleOnSRP);
         mapInterface.setFloodHeatMapEnabled(floodLayerVisibleOnSRP && !disableFlood);
      }
      updateFABMap(mSra);
   }

   /**
    * Re-applies the stored satellite mode. Because the switch handler compares against the same
    * setting, the setChecked here does not count as a user toggle.
    */
   private void updateSatelliteMenuOption() {
      if (mSra == null) {
         return;
      }
      boolean isSatellite = mSettings.isMapSatelliteModeEnabledSrp();
      if (satelliteOptionSwitch != null) {
         satelliteOptionSwitch.setChecked(isSatellite);
      }
      refreshMapResult(isSatellite);
   }

   private void updateSchoolMapMenuItemIcon() {
      if (mSra == null) {
         return;
      }

      Boolean isSchoolLayerEnabled = mSettings.isMapCardSchoolLayerEnabledSrp();
      // A null setting means the user never chose. The layer is then shown only if some school
      // sub-toggle is already enabled, and the setting stays null.
      if (isSchoolLayerEnabled == null) {
         //Show schools on map on first time for the user
         if (!mSra.mMapSchoolController.areAllTogglesDisabled()) {
            schoolOptionSwitch.setChecked(true);
            refreshSchoolResultOnMap(true);
         }
      } else {
         schoolOptionSwitch.setChecked(isSchoolLayerEnabled);
         refreshSchoolResultOnMap(isSchoolLayerEnabled);
      }
      // Each checkbox takes its stored value. A change fires onSchoolSubOptionsCheckedChanged,
      // which writes the same value back and refreshes the map.
      cbElementarySchoolSubOption.setChecked(mSettings.isMapPublicElementarySchoolEnabled());
      cbMiddleSchoolSubOption.setChecked(mSettings.isMapPublicMiddleSchoolEnabled());
      cbHighSchoolSubOption.setChecked(mSettings.isMapPublicHighSchoolEnabled());
      cbPrivateSchoolSubOption.setChecked(mSettings.isMapPrivateSchoolEnabled());
      cbSchoolDistrictSchoolSubOption.setChecked(mSettings.isMapSchoolDistrictEnabled());
   }

   /**
    * Enables the rating bar when any public school kind (elementary, middle, high) is checked and
    * the bar is off. It disables the bar and resets the stored rating to 1 when the bar is on and
    * only private or district is checked, or whenever no box is checked. Example: only private
    * checked with the bar on gives a disabled bar and a rating of 1.
    */
   private void updateSchoolRatingSeekbar() {
      if (mSra == null) {
         return;
      }
      if ((cbElementarySchoolSubOption.isChecked() || cbMiddleSchoolSubOption.isChecked() || cbHighSchoolSubOption.isChecked()) && !seekBar.isEnabled()) {
         seekBar.setEnabled(true);
         seekBar.setSeekBarEnabled(true);
         minimumSchoolRatingText.setTextColor(getResources().getColor(R.color.grey_800));
         trackEvent(true, Action.TURN_ON_SCHOOL_RATING, Action.TURN_OFF_SCHOOL_RATING, ClickAction.SCHOOL_RATING_ON, ClickAction.SCHOOL_RATING_OFF);
      } else if (((cbPrivateSchoolSubOption.isChecked() || cbSchoolDistrictSchoolSubOption.isChecked()) && seekBar.isEnabled() && !(cbElementarySchoolSubOption.isChecked() || cbMiddleSchoolSubOption.isChecked() || cbHighSchoolSubOption.isChecked())) || (!cbElementarySchoolSubOption.isChecked() && !cbMiddleSchoolSubOption.isChecked() && !cbHighSchoolSubOption.isChecked()
            && !cbPrivateSchoolSubOption.isChecked() && !cbSchoolDistrictSchoolSubOption.isChecked())) {
         seekBar.setEnabled(false);
         mSettings.setMapMinimumSchoolRating(1);
         seekBar.setSeekBarEnabled(false);
         minimumSchoolRatingText.setTextColor(getResources().getColor(R.color.grey_250));
         trackEvent(false, Action.TURN_ON_SCHOOL_RATING, Action.TURN_OFF_SCHOOL_RATING, ClickAction.SCHOOL_RATING_ON, ClickAction.SCHOOL_RATING_OFF);
      }
      // Runs on every call, whichever branch ran. It syncs the bar to the stored rating and sends
      // a minimum-rating event carrying that value as its extra.
      seekBar.setProgress(mSettings.getMapMinimumSchoolRating());
      trackEvent(true, Action.MINIMUM_SCHOOL_RATING, Action.MINIMUM_SCHOOL_RATING, ClickAction.MINIMUM_SCHOOL_RATING, ClickAction.MINIMUM_SCHOOL_RATING, mSettings.getMapMinimumSchoolRating());
   }

   private void updateSchoolResult() {
      if (mSra == null) {
         return;
      }
      ISearchResultsMap mapInterface = mSra.mSearchResultsMapInterface;

      if (mapInterface != null) {
         // Schools are reloaded only once the map has both a center and bounds.
         if (mapInterface.getMapCenter() != null && mapInterface.getLatLngBounds() != null) {
            mSra.mMapSchoolController.updateSchoolsOnMap(mapInterface.getLatLngBounds(), mapInterface.getMapCenter());
         }
      }
      updateFABMap(mSra);
      updateSchoolRatingSeekbar();
   }

   /**
    * Despite the parameter name, true turns flood off. It takes effect in initMapOptionsNavItems
    * and in the heat-map and FAB updates that follow.
    */
   public void disableFlood(boolean enabled) {
      disableFlood = enabled;
   }

   public SrpMapOptionSwitcher getFloodOptionSwitcher() {
      return floodOptionSwitch;
   }

   public SrpMapOptionSwitcher getNoiseOptionSwitcher() {
      return noiseOptionSwitch;
   }

   /**
    * Needs mMapOptionsView inflated and the activity attached. It returns null otherwise, and
    * onCreateView calls updateMapOptions straight on the result. The toggle methods call it again
    * each time, re-finding views and re-binding listeners.
    */
   public SrpMapOptionsSideNavController initMapOptionsNavItems() {

      if (mSra == null) {
         return null;
      }

      llSchoolOptionsParent = (LinearLayout) mMapOptionsView.findViewById(R.id.ll_school_options_parent);

      schoolOptionSwitch = (SrpMapOptionSwitcher) mMapOptionsView.findViewById(R.id.iv_school_switcher);
      satelliteOptionSwitch = (SrpMapOptionSwitcher) mMapOptionsView.findViewById(R.id.iv_satellite_switcher);
      noiseOptionSwitch = (SrpMapOptionSwitcher) mMapOptionsView.findViewById(R.id.iv_noise_switcher);
      floodOptionSwitch = (SrpMapOptionSwitcher) mMapOptionsView.findViewById(R.id.iv_flood_switcher);
      schoolOptionSwitch.updateTagNew(false);
      satelliteOptionSwitch.updateTagNew(false);
      schoolOptionSwitch.updateTagNew(false);
      noiseOptionSwitch.updateTagNew(false);
      // The flood "new" tag shows while the stored flag is false. toggleFloodHeatMap sets that
      // flag to true.
      floodOptionSwitch.updateTagNew(!mSettings.isFloodNewOnHeapmap());

      if (!RemoteConfig.isNoiseLayerEnabled(mSra)) {
         noiseOptionSwitch.setVisibility(View.GONE);
      }

      if (!RemoteConfig.isFloodLayerEnabled(mSra)) {
         floodOptionSwitch.setVisibility(View.GONE);
      }

      // Sets the noise and flood switches from stored settings with their listeners detached, then
      // attaches the toggle handlers.
      setMapOverlaySwitchStates(mSettings.isNoiseLayerVisibleOnSRP(), mSettings.isFloodLayerVisibleOnSRP());

      rlElementarySchoolSubOptionParentParent = (RelativeLayout) mMapOptionsView.findViewById(R.id.rl_elementary_sub_option_parent);
      rlMiddleSchoolSubOptionParent = (RelativeLayout) mMapOptionsView.findViewById(R.id.rl_middle_sub_option_parent);
      rlHighSchoolSubOptionParent = (RelativeLayout) mMapOptionsView.findViewById(R.id.rl_high_sub_option_parent);
      rlPrivateSchoolSubOptionParent = (RelativeLayout) mMapOptionsView.findViewById(R.id.rl_private_sub_option_parent);
      rlSchoolDistrictSchoolSubOptionParent = (RelativeLayout) mMapOptionsView.findViewById(R.id.rl_school_district_sub_option_parent);
      cbElementarySchoolSubOption = (AppCompatCheckBox) mMapOptionsView.findViewById(R.id.cb_elementary_switcher);
      cbMiddleSchoolSubOption = (AppCompatCheckBox) mMapOptionsView.findViewById(R.id.cb_middle_switcher);
      cbHighSchoolSubOption = (AppCompatCheckBox) mMapOptionsView.findViewById(R.id.cb_high_switcher);
      cbPrivateSchoolSubOption = (AppCompatCheckBox) mMapOptionsView.findViewById(R.id.cb_private_switcher);
      cbSchoolDistrictSchoolSubOption = (AppCompatCheckBox) mMapOptionsView.findViewById(R.id.cb_school_district_switcher);
      seekBar = (RangeSeekBar) mMapOptionsView.findViewById(R.id.school_rating_seekbar);
      minimumSchoolRatingText = (TextView) mMapOptionsView.findViewById(R.id.minimum_school_rating_text);

      seekBar.setOnRangeChangedListener(new RangeSeekBar.OnRangeChangedListener() {
         @Override
         public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {

         }

         @Override
         public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

         }

         // Only the end of a drag saves the rating, taken from the first thumb and cast to int,
         // which truncates (3.7 becomes 3). updateSchoolResult then reloads schools and re-syncs
         // the bar.
         @Override
         public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
            mSettings.setMapMinimumSchoolRating((int) view.getRangeSeekBarState()[0].value);
            updateSchoolResult();
         }
      });

      satelliteOptionSwitch.setOnCheckedChangeListener(this::onSatelliteCheckedChanged);
      schoolOptionSwitch.setOnCheckedChangeListener(this::onSchoolCheckedChanged);

      rlElementarySchoolSubOptionParentParent.setOnClickListener(this::onSchoolSubOptionsClicked);
      rlMiddleSchoolSubOptionParent.setOnClickListener(this::onSchoolSubOptionsClicked);
      rlHighSchoolSubOptionParent.setOnClickListener(this::onSchoolSubOptionsClicked);
      rlPrivateSchoolSubOptionParent.setOnClickListener(this::onSchoolSubOptionsClicked);
      rlSchoolDistrictSchoolSubOptionParent.setOnClickListener(this::onSchoolSubOptionsClicked);

      cbElementarySchoolSubOption.setOnCheckedChangeListener(this::onSchoolSubOptionsCheckedChanged);
      cbMiddleSchoolSubOption.setOnCheckedChangeListener(this::onSchoolSubOptionsCheckedChanged);
      cbHighSchoolSubOption.setOnCheckedChangeListener(this::onSchoolSubOptionsCheckedChanged);
      cbPrivateSchoolSubOption.setOnCheckedChangeListener(this::onSchoolSubOptionsCheckedChanged);
      cbSchoolDistrictSchoolSubOption.setOnCheckedChangeListener(this::onSchoolSubOptionsCheckedChanged);

      // Hides the flood switch and turns the map's flood layer off without touching the stored
      // flood setting, so the saved choice remains.
      if (disableFlood) {
         if (mSra.mSearchResultsMapInterface != null) {
            mSra.mSearchResultsMapInterface.setFloodHeatMapEnabled(false);
         }
         floodOptionSwitch.setVisibility(View.GONE);
      }

      return this;
   }

   @Override
   public void onAttach(Context context) {
      // Injects before super.onAttach. Any host that is not a SearchResultsActivity leaves mSra
      // null, which turns the handlers into no-ops.
      AndroidSupportInjection.inject(this);
      super.onAttach(context);
      if (context instanceof SearchResultsActivity) {
         mSra = (SearchResultsActivity) context;
      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // A recreated sheet has no settings to show or change, so it closes as a dismissal would.
      if (recreated) {
         getParentFragmentManager().beginTransaction().remove(this).commit();
      }
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Reuses a view already inflated by a toggle method, and inflates it without attaching it to
      // the container.
      if (mMapOptionsView == null) {
         mMapOptionsView = inflater.inflate(R.layout.map_options_side_nav, container, false);
      }
      initMapOptionsNavItems()
            .updateMapOptions();
      return mMapOptionsView;
   }

   @Override
   public void onDetach() {
      super.onDetach();
      // Cleared so the handlers and update methods stop touching the activity once the sheet is
      // detached.
      mSra = null;
   }

   @Override
   public void onStart() {
      super.onStart();
      final Dialog dialog = getDialog();

      // getDialog can return null, for example when the fragment is not shown as a dialog, so the
      // expand step is skipped.
      if (dialog != null) {
         BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(dialog.findViewById(R.id.design_bottom_sheet));
         // Opens the sheet fully expanded instead of at its peek height, so every option is
         // visible.
         bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
      }
   }

   public void refreshSchoolResultOnMap(boolean isChecked) {
      if (mSra == null) {
         return;
      }
      if (llSchoolOptionsParent != null) {
         // The school sub-options panel is shown only while the school layer is on.
         llSchoolOptionsParent.setVisibility(isChecked ? View.VISIBLE : View.GONE);
      }
      ISearchResultsMap mapInterface = mSra.mSearchResultsMapInterface;

      if (mapInterface != null) {
         // With a known center and bounds, schools are reloaded for the visible area. Otherwise
         // the map is just told to enable or disable its school options.
         if (mapInterface.getMapCenter() != null && mapInterface.getLatLngBounds() != null) {
            mSra.mMapSchoolController.updateSchoolsOnMap(mapInterface.getLatLngBounds(), mapInterface.getMapCenter());
         } else {
            mapInterface.setSchoolOptionsEnabled(isChecked);
         }
      }
      updateFABMap(mSra);
   }

   public void setMapOverlaySwitchStates(boolean isNoiseChecked, boolean isFloodChecked) {
      // Listeners are detached while setting state so these programmatic changes do not re-enter
      // the toggle methods, which would flip the stored flags. Nothing happens until both switches
      // are bound.
      if (noiseOptionSwitch != null && floodOptionSwitch != null) {
         noiseOptionSwitch.setOnCheckedChangeListener(null);
         floodOptionSwitch.setOnCheckedChangeListener(null);
         noiseOptionSwitch.setChecked(isNoiseChecked);
         floodOptionSwitch.setChecked(isFloodChecked);
         noiseOptionSwitch.setOnCheckedChangeListener(this::onNoiseCheckedChanged);
         floodOptionSwitch.setOnCheckedChangeListener(this::onFloodCheckedChanged);
      }
   }

   /**
    * Flips the stored flood flag rather than reading the switch. It can run before the sheet is
    * shown, because it inflates a detached layout and binds views first.
    */
   public void toggleFloodHeatMap() {
      if (mSra == null) {
         return;
      }
      if (mMapOptionsView == null) {
         mMapOptionsView = LayoutInflater.from(mSra)
               .inflate(R.layout.map_options_side_nav, null);
      }
      initMapOptionsNavItems();

      // Collect last state and update state
      boolean isFloodEnabled = !mSettings.isFloodLayerVisibleOnSRP();

      // Turning flood on first turns noise off, but only when the noise layer is enabled remotely.
      if (isFloodEnabled && mSettings.isNoiseLayerVisibleOnSRP()) {
         if (RemoteConfig.isNoiseLayerEnabled(mSra)) {
            toggleNoiseHeatMap();
         }
      }

      floodOptionSwitch.setChecked(isFloodEnabled);
      mSettings.setFloodLayerVisibleOnSRP(isFloodEnabled);
      // Marks the flood option as seen, which hides its "new" tag on the next bind.
      mSettings.setFloodNewOnHeatmap(true);

      ISearchResultsMap mapInterface = mSra.mSearchResultsMapInterface;
      if (mapInterface != null) {
         mapInterface.setFloodHeatMapEnabled(isFloodEnabled);
      }
      updateFABMap(mSra);
   }

   /**
    * Flips the stored noise flag, with the same detached inflation as toggleFloodHeatMap.
    */
   public void toggleNoiseHeatMap() {
      if (mSra == null) {
         return;
      }
      if (mMapOptionsView == null) {
         mMapOptionsView = LayoutInflater.from(mSra)
               .inflate(R.layout.map_options_side_nav, null);
      }
      initMapOptionsNavItems();

      // Collect last state and update state
      boolean isNoiseEnabled = !mSettings.isNoiseLayerVisibleOnSRP();

      // Turning noise on turns flood off. Inside that call flood goes from on to off, so its own
      // noise check is false and the two methods do not recurse.
      if (isNoiseEnabled && mSettings.isFloodLayerVisibleOnSRP()) {
         toggleFloodHeatMap();
      }

      noiseOptionSwitch.setChecked(isNoiseEnabled);
      mSettings.setNoiseLayerVisibleOnSRP(isNoiseEnabled);

      ISearchResultsMap mapInterface = mSra.mSearchResultsMapInterface;
      if (mapInterface != null) {
         mapInterface.setNoiseHeatMapEnabled(isNoiseEnabled);
      }
      updateFABMap(mSra);
   }

   /**
    * Also stores the given activity as mSra, so passing null detaches the sheet from the activity.
    * The FAB is active if any layer is on. Example: satellite off, noise off, flood on,
    * disableFlood true, school null gives inactive, since flood is excluded and a null school
    * setting counts as off.
    */
   public void updateFABMap(SearchResultsActivity sra) {
      mSra = sra;
      if (mSra == null) {
         return;
      }
      Boolean isSchoolLayerEnabled = mSettings.isMapCardSchoolLayerEnabledSrp();
      ISearchResultsMap mapInterface = mSra.mSearchResultsMapInterface;
      if (mapInterface != null) {
         mapInterface.updateFabIconEnabled(
               mSettings.isMapSatelliteModeEnabledSrp() ||
                     mSettings.isNoiseLayerVisibleOnSRP() ||
                     (mSettings.isFloodLayerVisibleOnSRP() && !disableFlood) ||
                     isSchoolLayerEnabled != null && isSchoolLayerEnabled);
      }
   }

   /**
    * Must follow initMapOptionsNavItems, because the heat-map and school steps use the bound
    * switches and checkboxes without null checks.
    */
   public void updateMapOptions() {
      updateSatelliteMenuOption();
      updateHeatMapMenuItemIcon();
      updateSchoolMapMenuItemIcon();
   }
}
