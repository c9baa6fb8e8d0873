/*
 * Builds the filter editor tab of a property search. It looks up every filter control in the
 * inflated layout and wires listeners that write the user's choices into the shared
 * mSearchEditorSelections object, then ask mSearchEditorCallback to run a preview search.
 * populateSearchEditorSelections works the other way: it pushes the current selections back into
 * the views with the text watchers detached, so the refill is not read back as user input. Price
 * fields are debounced through one PublishSubject per field plus a 1000 ms Handler delay before
 * range checks run. The affordability inputs use their own per-watcher handler. HOA fee filtering
 * has three modes (any, none, max) persisted through ISettings, and subclasses decide which rows
 * appear through configureFilters and reconfigureFilters.
 */
package com.belvelix.searcheditor.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentActivity;

import com.belvelix.androidlib.dialog.SelectorDialogFragment;
import com.belvelix.androidlib.firebase.FirebaseNonFatalErrorHandler;
import com.belvelix.androidlib.util.EnumStringer;
import com.belvelix.androidlib.util.RealtorInfoButton;
import com.belvelix.androidlib.view.SegmentedButtonView;
import com.belvelix.androidlib.view.clearabletext.ClearableEditText;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.realtor_core.androidlib.util.RealtorLog;
import com.belvelix.realtor_core.javalib.model.domain.enums.DaysSinceListingOnMarketFeature;
import com.belvelix.realtor_core.javalib.model.domain.enums.HomeAge;
import com.belvelix.realtor_core.javalib.model.domain.enums.HomeSize;
import com.belvelix.realtor_core.javalib.model.domain.enums.LotSize;
import com.belvelix.realtor_core.javalib.model.domain.enums.SelectorEnum;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.RemoteConfig;
import com.belvelix.realtor_core.utils.ArrayHelpers;
import com.belvelix.realtor_core.utils.Strings;
import com.belvelix.searcheditor.R;
import com.belvelix.searcheditor.SearchEditorSelections;
import com.belvelix.searcheditor.fragment.enums.SearchEditorSelectorConfig;
import com.belvelix.searcheditor.util.SearchToolbarUtil;
import com.belvelix.searcheditor.view.AbstractSelectorSearchEditorLayoutFragmentInterface;
import com.belvelix.searcheditor.view.FancyRadioView;
import com.belvelix.searcheditor.view.FancyRangeSelectableRadioView;
import com.belvelix.searcheditor.view.FancyWidthExtendableRadioView;
import com.belvelix.searcheditor.view.SearchEditorRowView;
import com.belvelix.searcheditor.view.SearchEditorSpinnerRowView;
import com.belvelix.searcheditor.view.SearchEditorTabCustomLinearLayout;
import com.belvelix.searcheditor.view.SearchEditorToggleView;

import dagger.android.support.AndroidSupportInjection;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;

/**
 * Presents the search editor filters layout.
 */
public abstract class AbstractSelectorSearchEditorTabFragment extends AbstractSearchEditorTabFragment implements
        AbstractSelectorSearchEditorLayoutFragmentInterface {
	
	/**
	 * LocationTextWatcher.afterTextChanged ignores typed text shorter than this. For example "abc"
	 * returns early, while "abcd" is compared against the suggestions.
	 */
	private static final int MIN_LOCATION_SEARCH_LENGTH = 4;
	/**
	 * Delay shared by the price range checks and the affordability max-price lookup. Each edit
	 * removes the pending run, so a check fires only after a full second without another edit.
	 */
	private static final int TYPING_INACTIVITY_PERIOD_MILLISECOND = 1000;
	/**
	 * Length cap applied to a focused price field, whose text is plain digits. Nine digits allow
	 * at most 999999999, which is below Integer.MAX_VALUE, so PriceTextWatcher's Integer.parseInt
	 * cannot overflow on focused input.
	 */
	private static final int PRICE_MAX_LENGTH = 9;
	private static final String TAG = AbstractSelectorSearchEditorTabFragment.class.getSimpleName();
	
	/**
	 * HOA mode keys are stored through ISettings.setHoaFilterMode. They are compared with
	 * equalsIgnoreCase against getHoaFilterMode and mHoaFilterMode, so the stored text must match
	 * one of these three values.
	 */
	private static String HOA_MODE_ANY = "HOA_MODE_ANY";
	private static String HOA_MODE_NONE = "HOA_MODE_NONE";
	private static String HOA_MODE_MAX = "HOA_MODE_MAX";

	/**
	 * Spoken descriptions come in on/off pairs. Each toggle row swaps its content description
	 * between the two and announces the new one when its switch changes.
	 */
	private static String HIDE_PENDING_OFF = "Hide Pending/Contingent. Switch button. Off. Double tap to toggle setting.";
	private static String HIDE_PENDING_ON = "Hide Pending/Contingent. Switch button. On. Double tap to toggle setting.";
	
	private static String FORECLOSURES_ONLY_OFF = "Foreclosures Only. Switch button. Off. Double tap to toggle setting.";
	private static String FORECLOSURES_ONLY_ON = "Foreclosures Only. Switch button. On. Double tap to toggle setting.";
	
	private static String HIDE_FORECLOSURES_OFF = "Hide Foreclosures. Switch button. Off. Double tap to toggle setting.";
	private static String HIDE_FORECLOSURES_ON = "Hide Foreclosures. Switch button. On. Double tap to toggle setting.";

	private static String SENIOR_COMMUNITY_OFF = "55+ Community Only. Switch button. Off. Double tap to toggle setting.";
	private static String SENIOR_COMMUNITY_ON = "55+ Community Only. Switch button. ON. Double tap to toggle setting.";
	
	private static String HIDE_SENIOR_COMMUNITY_OFF = "Hide 55+ Community. Switch button. Off. Double tap to toggle setting.";
	private static String HIDE_SENIOR_COMMUNITY_ON = "Hide 55+ Community. Switch button. On. Double tap to toggle setting.";
	
	private static String OPEN_HOUSES_OFF = "Open houses only. Switch button. Off. Double tap to toggle setting.";
	private static String OPEN_HOUSES_ON = "Open houses only. Switch button. On. Double tap to toggle setting.";
	
	private static String PRICE_REDUCED_OFF = "Price Reduced Only. Switch button. Off. Double tap to toggle setting.";
	private static String PRICE_REDUCED_ON = "Price Reduced Only. Switch button. On. Double tap to toggle setting.";
	
	private static String THREE_DIMENSION_TOURS_OFF = "3D Tours Only. Switch button. Off. Double tap to toggle setting.";
	private static String THREE_DIMENSION_TOURS_ON = "3D Tours Only. Switch button. On. Double tap to toggle setting.";
	
	private static String VIRTUAL_TOURS_OFF = "Virtual Tours Only. Switch button. Off. Double tap to toggle setting.";
	private static String VIRTUAL_TOURS_ON = "Virtual Tours Only. Switch button. On. Double tap to toggle setting.";
	
	private static String NEW_CONSTRUCTION_OFF = "New Construction Only. Switch button. Off. Double tap to toggle setting.";
	private static String NEW_CONSTRUCTION_ON = "New Construction Only. Switch button. On. Double tap to toggle setting.";
	
	private static String HIDE_HOMES_NOT_YET_BUILT_OFF = "Hide homes not yet built. Switch button. Off. Double tap to toggle setting.";
	private static String HIDE_HOMES_NOT_YET_BUILT_ON = "Hide homes not yet built. Switch button. On. Double tap to toggle setting.";

	/**
	 * Two location views take turns: mLocation is the editable autocomplete field, and
	 * mLocationEllipsized is the tappable read-only copy shown while the field has no focus. The
	 * focus and click handlers swap their visibility.
	 */
	private AutoCompleteTextView mLocation;
	private TextView mLocationEllipsized;

	private ViewGroup mLocationRow;

	private ImageView mFilterLocationSearch;
	private ImageView mFilterLocationClear;

	private TextView mLocationError;

	private TextView mMaxPriceLabel;
	private TextView mMinPriceLabel;
	private TextView mToLabel;

	private TextView mMaxPriceError;
	private TextView mMinPriceError;

	/**
	 * The price fields are filled by populateFormattedPrice, which shows grouped digits when
	 * unfocused and bare digits while focused.
	 */
	private ClearableEditText mMaxPrice;
	private ClearableEditText mMinPrice;

	/**
	 * Listener for the show-homes-without-HOA-info switch. populateSearchEditorSelections detaches
	 * it while restoring the switch state, so the restore does not count as a user change.
	 */
	private CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener;
	private FancyRadioView mBaths;
	/**
	 * Bed radio indexes are offset by one from bed counts: index 0 means any, index n stands for
	 * n-1 beds, and index 6 is the open upper end.
	 */
	private FancyRangeSelectableRadioView mBeds;
	private FancyWidthExtendableRadioView mMaxHoaFees;

	private TextView mShowHomesHoaNotKnownTitle;
	private RealtorInfoButton mMaxHoaFeesInfo;

	private View mHidePendingContingentListingsRow;
	private SwitchCompat mHidePendingContingentListingsSwitch;
	
	private SwitchCompat mForeclosureListingsSwitch;
	private SwitchCompat mHideForeclosureListingsSwitch;

	private SwitchCompat m3dToursListingsSwitch;

	private SwitchCompat mTourListingsSwitch;

    private SwitchCompat mNewConstructionListingsSwitch;

    private SwitchCompat mHideUnbuiltHomesSwitch;

	private SwitchCompat mSeniorCommunityListingsSwitch;
	private SwitchCompat mHideSeniorCommunityListingsSwitch;

	private SwitchCompat mOpenHousesListingsSwitch;

	private SwitchCompat mPriceReducedListingsSwitch;

	private SearchEditorToggleView mForeclosureToggleView;
	private SearchEditorToggleView m3dToursToggleView;
	private SearchEditorToggleView mTourToggleView;
    private SearchEditorToggleView mNewConstructionToggleView;
    private SearchEditorToggleView mHideUnbuiltHomesToggleView;
	private SearchEditorToggleView mSeniorCommunityToggleView;
	private SearchEditorToggleView mOpenHousesToggleView;
	private SearchEditorToggleView mPriceReduceToggleView;

	private SearchEditorToggleView mHideForeclosureToggleView;

	private SearchEditorToggleView mHideSeniorCommunityToggleView;

	private RealtorInfoButton explainHidependingBtn;

	private TextView mInstantAppVersionNumber;
	private TextView mInstantAppVersionCode;
	/**
	 * Home size, lot size and home age use paired min/max dropdown rows. onBackPressed dismisses
	 * any of them whose dropdown is open.
	 */
	private SearchEditorSpinnerRowView<HomeSize> homeSizeSpinnerRow;
	private SearchEditorSpinnerRowView<HomeAge> ageOfHomeSpinnerRow;
	private SearchEditorSpinnerRowView<LotSize> lotSizeSpinnerRow;
    /**
     * Package-private flag written both by setDropDownShowing and by
     * SpinnerSelectorCallback.setDropDownShowing, and read through isDropDownVisible.
     */
    boolean isDropdownVisible;
	private boolean isIncreaseSearchViewVisible;



	private LinearLayout mHoaFilterParentView;
	/**
	 * Set by displayHoaMaxFee when the shown fee came from hoaFeeOptional rather than hoaMaxFee.
	 * maxHoaFeesInputHandle reads it to re-check the switch when the editor row expands.
	 */
	private boolean isHoaOptionalEnabled;
	/**
	 * Read only in onCreateView, so setStrokedRadioButtons has an effect only when it is called
	 * before the view is created.
	 */
	private boolean mIsStrokedRadioButtons = false;
	/**
	 * Toggles on each maxHoaFeesInputHandle call that finds text in the editor. When true, the
	 * next call expands the editor row. When false, the next call collapses it to a "Max $x/month"
	 * label.
	 */
	private boolean mMaxHoaFeesOnOffFlag;
	/**
	 * Last HOA fee parsed from the editor or loaded from the selections or settings. Depending on
	 * the show-homes-without-HOA-info switch, it is copied into either hoaFeeOptional or hoaMaxFee
	 * of the selections.
	 */
	private Double hoaMaxFee = null;

	private RelativeLayout mMaxHoaFeesEditorRow;
	private SwitchCompat showHomeWithoutHoaInfoCheckBox;
	private RelativeLayout mShowHomesHoaNotKnownRow;
	private EditText mMaxHoaFeesEditor;
	private ImageView mHoaFeeArrowIcon;
	/**
	 * HOA editor watcher, kept as a field so populateSearchEditorSelections can detach the same
	 * instance while it sets the editor text.
	 */
	private TextWatcher mTextWatcher;

	/**
	 * Receives the result of the multi-select dialog opened by SearchEditorRowClickListener.
	 */
	private SelectorDialogFragment.ISelectorCallback mSearchEditorSelectorCallback;

	/**
	 * Shared by all three spinner rows. It forwards each min/max pick to onSpinnerSelected.
	 */
	private SearchEditorSpinnerRowView.SpinnerSelectorCallback mSpinnerSelectorCallback;

	/**
	 * Container holding all filter rows. Every view lookup in onCreateView is made inside it.
	 */
	SearchEditorTabCustomLinearLayout mSearchFragmentLinearLayout;

	/**
	 * The watchers are held in fields so removeTextChangeListeners and addTextChangeListeners
	 * detach and reattach the same instances.
	 */
	LocationTextWatcher mLocationTextWatcher;

	PriceTextWatcher mMinPriceTextWatcher;
	PriceTextWatcher mMaxPriceTextWatcher;
	
	/**
	 * Created by priceInputTextChange on resume or visibility, and ended by
	 * cancelRunnableAndUnsubscribe on pause or invisibility.
	 */
	Subscription mMinPriceTextWatcherSubscription;
	Subscription mMaxPriceTextWatcherSubscription;

	/**
	 * Backs the location dropdown. It starts empty and is refilled by setLocationSuggestions.
	 */
	ArrayAdapter<String> mLocationSuggestionAdapter;
	/**
	 * Latest suggestion array. LocationTextWatcher checks typed text against it for an exact
	 * match, and performSearchOnFirstDropdownItem takes its first entry.
	 */
	String[] mLocationSuggestions;
	/**
	 * Created in onCreateView on the thread running it, so posted price checks run on that thread.
	 * PriceTextWatcher clears all of its pending messages on each edit.
	 */
	private Handler mHandler;

	/**
	 * Holds only the most recently posted price check. Each schedule call replaces it with a new
	 * lambda, so cancelRunnableAndUnsubscribe removes that latest post.
	 */
	private Runnable mRunnable;
	private TextView mAffordabilityFilterAppliedText;
	private View mAffordabilityFilterDivider;
    private SegmentedButtonView mAffordabilityButtons;
	private TextView mDownPriceError;
	/**
	 * Monthly and down-payment watchers are created in setupAffordabilityFilter, and each owns a
	 * separate handler and delay.
	 */
	private AffordabilityFilterInputTextWatcher mDownPriceTextWatcher;
	private ClearableEditText mDownPrice;
	private TextView mMonthlyPriceError;

	private AffordabilityFilterInputTextWatcher mMonthlyPriceTextWatcher;
	private ClearableEditText mMonthlyPrice;

	/**
	 * Filled by AndroidSupportInjection in onAttach, before onCreateView reads flags and HOA state
	 * from it.
	 */
	@Inject
	ISettings mSettings;
	
	@Override
	public int getLayoutId() {
		return R.layout.search_editor_tab_fragment_selector;
	}

	@Override
    public boolean isDropDownVisible(){
        return isDropdownVisible;
    }
	protected boolean isIncreaseSearchViewVisible() {

		return isIncreaseSearchViewVisible;
	}

	@Override
	public void onAttach(Context context) {
		// Injection runs before super.onAttach so mSettings is set before any later lifecycle step
		// uses it.
		AndroidSupportInjection.inject(this);
		super.onAttach(context);
	}

	/**
	 * Dismisses the open dropdown of each spinner row and reports true if at least one was open,
	 * so the back press is consumed. All open rows are closed in a single press rather than
	 * stopping at the first one.
	 */
	@Override
	public boolean onBackPressed() {
		boolean result = false;
		if(homeSizeSpinnerRow != null && homeSizeSpinnerRow.isEitherDropDownVisible()) {
			homeSizeSpinnerRow.dismissDropDowns();
			result = true;
		}

		if(lotSizeSpinnerRow != null && lotSizeSpinnerRow.isEitherDropDownVisible()) {
			lotSizeSpinnerRow.dismissDropDowns();
			result = true;
		}

		if(ageOfHomeSpinnerRow != null && ageOfHomeSpinnerRow.isEitherDropDownVisible()) {
			ageOfHomeSpinnerRow.dismissDropDowns();
			result = true;
		}
		return result;
	}

	/**
	 * Looks up every view, wires all listeners and watchers, and runs the subclass filter hooks.
	 * The price watchers are created here but are attached only later, by addTextChangeListeners
	 * inside populateSearchEditorSelections.
	 */
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		// Every lookup below goes through mTopLevelView, which this call is relied on to prepare,
		// so it must come first.
		super.onCreateView(inflater, container, savedInstanceState);
		
		mSearchFragmentLinearLayout = mTopLevelView.findViewById(R.id.search_editor_tab_fragment_rows);
		mSearchFragmentLinearLayout.setLayoutFragmentInterface(this);

		SearchEditorRowClickListener searchEditorRowClickListener = new SearchEditorRowClickListener();
		

		// Only direct children that are SearchEditorRowView instances get the row click listener.
		// Other rows keep their own handlers.
		int childCount = mSearchFragmentLinearLayout.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View childAt = mSearchFragmentLinearLayout.getChildAt(i);
			if (childAt instanceof SearchEditorRowView) {
				childAt.setOnClickListener(searchEditorRowClickListener);
			}
		}
		
		mLocationRow = mSearchFragmentLinearLayout.findViewById(R.id.search_editor_location_row);
		// The settings flag hides the whole location row. The views inside it are still looked up
		// and wired below.
		if(mSettings.removeFilterEditorLocationField()) {
			mLocationRow.setVisibility(View.GONE);
		}
		
		mLocation = mSearchFragmentLinearLayout.findViewById(R.id.search_editor_tab_location);
		mLocationEllipsized = mSearchFragmentLinearLayout
				.findViewById(R.id.search_editor_tab_location_ellipsized);
		mFilterLocationSearch = mSearchFragmentLinearLayout.findViewById(R.id.search_editor_tab_search_icon);

		mFilterLocationSearch.setOnClickListener(view -> onFilterLocationSearchClick(view));
		showHomeWithoutHoaInfoCheckBox = (SwitchCompat)mSearchFragmentLinearLayout.findViewById(R.id.show_homes_hoa_not_known_switch);


		mFilterLocationClear = mSearchFragmentLinearLayout.findViewById(R.id.search_editor_tab_clear_icon);
		mFilterLocationClear.setOnClickListener(view -> onFilterLocationClearClick(view));

		mFilterLocationClear = mSearchFragmentLinearLayout.findViewById(R.id.search_editor_tab_clear_icon);
		mLocation.setOnEditorActionListener((view, actionId, event) -> onLocationEditorDone(view, actionId, event));
		mLocation.setOnFocusChangeListener((view, hasFocus) -> onLocationFocusChanged(view, hasFocus));
		mLocationEllipsized.setOnClickListener(view -> onLocationEllipsizedClick(view));
		mLocationError = mSearchFragmentLinearLayout.findViewById(R.id.search_editor_tab_location_error);

		mMaxPriceError = mSearchFragmentLinearLayout.findViewById(R.id.search_editor_tab_max_price_error);
		mMinPriceError = mSearchFragmentLinearLayout.findViewById(R.id.search_editor_tab_min_price_error);

		mMinPrice = mSearchFragmentLinearLayout.findViewById(R.id.search_editor_tab_min_price);
		mMaxPrice = mSearchFragmentLinearLayout.findViewById(R.id.search_editor_tab_max_price);
		mBeds = mSearchFragmentLinearLayout.findViewById(R.id.search_editor_tab_bed_options);
		mBaths = mSearchFragmentLinearLayout.findViewById(R.id.search_editor_tab_bath_options);
		
		mMaxHoaFeesEditorRow = mSearchFragmentLinearLayout.findViewById(R.id.max_hoa_fees_editor_row);
		mShowHomesHoaNotKnownRow = mSearchFragmentLinearLayout.findViewById(R.id.search_editor_tab_show_homes_hoa_not_known_row);
		mMaxHoaFees = mSearchFragmentLinearLayout.findViewById(R.id.search_editor_tab_max_hoa_fees_options);
		mShowHomesHoaNotKnownTitle = mSearchFragmentLinearLayout.findViewById(R.id.show_homes_hoa_not_known_title);
		
		mMaxHoaFeesEditor = mSearchFragmentLinearLayout.findViewById(R.id.enter_max_hoa_fees_editor);
		mMaxHoaFeesInfo = mSearchFragmentLinearLayout.findViewById(R.id.max_hoa_fees_info);

		// The info button opens a dialog with the HOA explanation and a single close button.
		mMaxHoaFeesInfo.setupAlertDialog(
				getActivity(),
				R.string.what_hoa_fees,
				R.string.hoa_fees_terms,
				getResources().getString(R.string.close),
				null,
				null,
				null);

		mHoaFilterParentView = mSearchFragmentLinearLayout.findViewById(R.id.search_editor_tab_max_hoa_fees_row);

		// Reformats and stores the HOA fee, but only while the stored HOA mode is max. In any
		// other mode, typing and programmatic setText calls on the editor are ignored.
		mTextWatcher = new TextWatcher() {
			String formattedStr = null;
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Strips commas and regroups with US separators. For example, typing "12500"
				// becomes "12,500", and the cursor is moved back to the end.
				if (mSettings.getHoaFilterMode().equalsIgnoreCase(HOA_MODE_MAX)) {
					String num = s.toString().replaceAll(",", "").trim();
					if (num.length() > 0) {
						long longval = Long.parseLong(num);
						formattedStr = String.format(Locale.US, "%,d", longval);
						// The watcher removes itself around setText, because setText would
						// otherwise call onTextChanged again and reformat in a loop.
						mMaxHoaFeesEditor.removeTextChangedListener(this);
						mMaxHoaFeesEditor.setText(formattedStr);
						mMaxHoaFeesEditor.setSelection(mMaxHoaFeesEditor.getText().length());
						mMaxHoaFeesEditor.addTextChangedListener(this);
					}
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Parses the editor text into hoaMaxFee. For example, "1,250" becomes 1250.0, and
				// empty text becomes null.
				if (mSettings.getHoaFilterMode().equalsIgnoreCase(HOA_MODE_MAX) && mSearchEditorCallback != null) {
					try {
						if(s != null && !s.toString().equals("")) {
							String val = s.toString();
							val = val.replaceAll(",", "").trim();
							hoaMaxFee = Double.parseDouble(val);
						} else {
							hoaMaxFee = null;

						}
					} catch (Exception e) {
						// A parse failure shows a toast and leaves hoaMaxFee at its previous
						// value.
						Toast.makeText(getContext(), "Enter proper HOA fee", Toast.LENGTH_SHORT).show();
					} finally {
						// The finally block runs even after a parse failure, so the previous
						// hoaMaxFee is written and the preview still runs. The switch decides
						// whether the fee is optional or a strict maximum.
						if(showHomeWithoutHoaInfoCheckBox.isChecked()) {
							mSearchEditorSelections.hoaFeeOptional = hoaMaxFee;
							mSearchEditorSelections.hoaMaxFee = null;
						} else {
							mSearchEditorSelections.hoaFeeOptional = null;
							mSearchEditorSelections.hoaMaxFee = hoaMaxFee;
						}

						mSearchEditorCallback.runPreviewSearch(mSearchEditorSelections);
					}
				}
			}
		};

		// Formats the HOA fee input while typing and updates the selections
		mMaxHoaFeesEditor.addTextChangedListener(mTextWatcher);

		// Applied once at creation, so the stroked flag must already be set by then.
		if (mIsStrokedRadioButtons) {
			mBeds.setStroked(true);
			mBaths.setStroked(true);
			mMaxHoaFees.setStroked(true);
		}

		// Fills the price fields from existing selections. Before first layout the fields usually
		// lack focus, so they show grouped digits.
		if (mSearchEditorSelections.priceMin != null) {
			populateFormattedPrice(mMinPrice.hasFocus(), mMinPrice, mSearchEditorSelections.priceMin.longValue());
		}
		if (mSearchEditorSelections.priceMax != null) {
			populateFormattedPrice(mMaxPrice.hasFocus(), mMaxPrice, mSearchEditorSelections.priceMax.longValue());
		}

		// Focus changes switch each price field between bare digits for editing and grouped digits
		// for display.
		mMinPrice.setOnFocusChangeListener((view, hasFocus) -> onMinPriceFocusChanged(view, hasFocus));
		mMaxPrice.setOnFocusChangeListener((view, hasFocus) -> onMaxPriceFocusChanged(view, hasFocus));

		mHidePendingContingentListingsRow = mSearchFragmentLinearLayout
				.findViewById(R.id.search_editor_tab_hide_pending_contingent_listings_row);
		mHidePendingContingentListingsSwitch = mSearchFragmentLinearLayout
				.findViewById(R.id.search_editor_tab_hide_pending_listings_switch);
		// A row tap toggles the switch, which fires its checked-change handler. The handler checks
		// isPressed on the switch or row, so programmatic setChecked calls from
		// populateSearchEditorSelections do not count as user changes.
		mHidePendingContingentListingsRow.setOnClickListener(view -> toggleHidePendingContingentSwitch(view));
		mHidePendingContingentListingsRow.setContentDescription(HIDE_PENDING_OFF);
		mHidePendingContingentListingsSwitch
				.setOnCheckedChangeListener((buttonView, isChecked) -> onHidePendingContingentCheckedChanged(
						buttonView, isChecked));

		explainHidependingBtn = (RealtorInfoButton) mSearchFragmentLinearLayout.findViewById(R.id.explain_hide_pending_btn);

		// The explanation text gets two bold spans: the first seven characters, and the ten
		// characters starting at the first occurrence of "Contingent".
		String explanationText = getString(R.string.what_is_pending_and_contingent_definitions);
		SpannableStringBuilder str = new SpannableStringBuilder(explanationText);
		str.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		str.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), explanationText.indexOf("Contingent"),
				explanationText.indexOf("Contingent") + 10, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		explainHidependingBtn.setupAlertDialog(
				getContext(),
				R.string.what_is_pending_and_contingent,
				str,
				getResources().getString(R.string.close),
				null,
				null,
				null);

		// Each toggle row follows the same pattern. The code takes the row's inner switch, lets a
		// row tap toggle it, starts with the off description, and routes checked changes to the
		// matching handler.
		mForeclosureToggleView = (SearchEditorToggleView) mSearchFragmentLinearLayout
				.findViewById(R.id.search_editor_tab_forclosures_only_listings_row);
		mForeclosureListingsSwitch = mForeclosureToggleView.getToggleButton();
		mForeclosureToggleView.setOnClickListener(view -> toggleForeclosureSwitch(view));
		mForeclosureToggleView.setContentDescription(FORECLOSURES_ONLY_OFF);
		mForeclosureListingsSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onForeclosureCheckedChanged(buttonView, isChecked));

		mHideForeclosureToggleView = (SearchEditorToggleView) mSearchFragmentLinearLayout
				.findViewById(R.id.search_editor_tab_hide_forclosures_listings_row);
		mHideForeclosureListingsSwitch = mHideForeclosureToggleView.getToggleButton();
		mHideForeclosureToggleView.setOnClickListener(view -> toggleHideForeclosureSwitch(view));
		mHideForeclosureToggleView.setContentDescription(HIDE_FORECLOSURES_OFF);
		mHideForeclosureListingsSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onHideForeclosureCheckedChanged(buttonView, isChecked));
		
		mSeniorCommunityToggleView = (SearchEditorToggleView) mSearchFragmentLinearLayout
				.findViewById(R.id.search_editor_tab_senior_community_listings_row);
		mSeniorCommunityListingsSwitch = mSeniorCommunityToggleView.getToggleButton();
		mSeniorCommunityToggleView.setOnClickListener(view -> toggleSeniorCommunitySwitch(view));
		mSeniorCommunityToggleView.setContentDescription(SENIOR_COMMUNITY_OFF);
		mSeniorCommunityListingsSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onSeniorCommunityCheckedChanged(buttonView, isChecked));
		
		mHideSeniorCommunityToggleView = (SearchEditorToggleView) mSearchFragmentLinearLayout
				.findViewById(R.id.search_editor_tab_hide_senior_community_listings_row);
		mHideSeniorCommunityListingsSwitch = mHideSeniorCommunityToggleView.getToggleButton();
		mHideSeniorCommunityToggleView.setOnClickListener(view -> toggleHideSeniorCommunitySwitch(view));
		mHideSeniorCommunityToggleView.setContentDescription(HIDE_SENIOR_COMMUNITY_OFF);
		mHideSeniorCommunityListingsSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onHideSeniorCommunityCheckedChanged(buttonView, isChecked));
		
		mOpenHousesToggleView = (SearchEditorToggleView) mSearchFragmentLinearLayout
				.findViewById(R.id.search_editor_tab_open_house_only_listings_row);
		mOpenHousesListingsSwitch = mOpenHousesToggleView.getToggleButton();
		mOpenHousesToggleView.setOnClickListener(view -> toggleOpenHousesSwitch(view));
		mOpenHousesToggleView.setContentDescription(OPEN_HOUSES_OFF);
		mOpenHousesListingsSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onOpenHousesCheckedChanged(buttonView, isChecked));
		
		mPriceReduceToggleView = (SearchEditorToggleView) mSearchFragmentLinearLayout
				.findViewById(R.id.search_editor_tab_price_reduced_only_listings_row);
		mPriceReducedListingsSwitch = mPriceReduceToggleView.getToggleButton();
		mPriceReduceToggleView.setOnClickListener(view -> togglePriceReducedSwitch(view));
		mPriceReduceToggleView.setContentDescription(PRICE_REDUCED_OFF);
		mPriceReducedListingsSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onPriceReducedCheckedChanged(buttonView, isChecked));
		
		m3dToursToggleView = (SearchEditorToggleView) mSearchFragmentLinearLayout.findViewById(R.id.search_editor_tab_3d_tours_only_listings_row);
		m3dToursListingsSwitch = m3dToursToggleView.getToggleButton();
		m3dToursToggleView.setOnClickListener(view -> toggle3DToursSwitch(view));
		m3dToursToggleView.setContentDescription(THREE_DIMENSION_TOURS_OFF);
		m3dToursListingsSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> on3DToursCheckedChanged(buttonView, isChecked));

		// The tour row is made visible here. The other rows' visibility comes from the layout or
		// the subclass filter hooks.
		mTourToggleView = (SearchEditorToggleView) mSearchFragmentLinearLayout.findViewById(R.id.search_editor_tab_3d_vr_tour_listings_row);
			mTourToggleView.setVisibility(View.VISIBLE);
			mTourToggleView.setContentDescription(VIRTUAL_TOURS_OFF);
			mTourListingsSwitch = mTourToggleView.getToggleButton();
			mTourToggleView.setOnClickListener(view -> toggleTourSwitch(view));
			mTourListingsSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onVirtualTourCheckedChanged(buttonView, isChecked));

        // New Construction
        mNewConstructionToggleView = (SearchEditorToggleView) mSearchFragmentLinearLayout.findViewById(R.id.search_editor_tab_new_construction_only_listings_row);
        mNewConstructionListingsSwitch = mNewConstructionToggleView.getToggleButton();
        mNewConstructionToggleView.setOnClickListener(view -> toggleNewConstructionSwitch(view));
        mNewConstructionToggleView.setContentDescription(NEW_CONSTRUCTION_OFF);
        mNewConstructionListingsSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onNewConstructionCheckedChanged(buttonView, isChecked));


        // Hide Unbuilt Homes
        mHideUnbuiltHomesToggleView = (SearchEditorToggleView) mSearchFragmentLinearLayout.findViewById(R.id.search_editor_tab_hide_unbuilt_homes_row);
        mHideUnbuiltHomesSwitch = mHideUnbuiltHomesToggleView.getToggleButton();
        mHideUnbuiltHomesToggleView.setOnClickListener(view -> toggleHideUnbuiltHomesSwitch(view));
        mHideUnbuiltHomesToggleView.setContentDescription(HIDE_HOMES_NOT_YET_BUILT_OFF);
        mHideUnbuiltHomesSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onHideUnbuiltHomesCheckedChanged(buttonView, isChecked));

		mInstantAppVersionNumber = (TextView) mSearchFragmentLinearLayout.findViewById(R.id.instant_app_version_number);
		mInstantAppVersionCode = (TextView) mSearchFragmentLinearLayout.findViewById(R.id.instant_app_version_code);
		
		// Both version labels are hidden on every creation.
		mInstantAppVersionNumber.setVisibility(View.GONE);
		mInstantAppVersionCode.setVisibility(View.GONE);

		mLocationTextWatcher = new LocationTextWatcher();

		mHandler = new Handler();

		// The dropdown starts empty. setLocationSuggestions fills it once suggestions arrive.
		mLocationSuggestionAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_dropdown_item_1line,
				new ArrayList<String>());

		mLocation.setAdapter(mLocationSuggestionAdapter);
		// Picking a suggestion only hides the keyboard. The chosen text reaches
		// LocationTextWatcher through the field's own text change.
		mLocation.setOnItemClickListener((adapterView, view, index, l) -> onLocationItemClicked(adapterView, view,
				index, l));


		// Reroutes the known fee when the show-homes-without-HOA-info switch flips in max mode. If
		// no fee is known in hoaMaxFee or either selection field, it returns without running a
		// search.
		mOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (mSettings.getHoaFilterMode().equalsIgnoreCase(HOA_MODE_MAX)) {
					if (hoaMaxFee == null && mSearchEditorSelections.hoaFeeOptional == null &&
							mSearchEditorSelections.hoaMaxFee == null) {
						return;
					}

					// Checked means the fee is stored as optional, and unchecked means it is
					// stored as a strict maximum. Only one of the two selection fields holds the
					// value.
					if(showHomeWithoutHoaInfoCheckBox.isChecked()) {
						mSearchEditorSelections.hoaFeeOptional = hoaMaxFee;
						mSearchEditorSelections.hoaMaxFee = null;
					} else {
						mSearchEditorSelections.hoaFeeOptional = null;
						mSearchEditorSelections.hoaMaxFee = hoaMaxFee;
					}
					mSearchEditorCallback.runPreviewSearch(mSearchEditorSelections);
				}
			}
		};
		showHomeWithoutHoaInfoCheckBox.setOnCheckedChangeListener(mOnCheckedChangeListener);

		// setOnEditorActionListener keeps a single listener, so this replaces the one set earlier.
		// The Done action is handled by onLocationEditorAction.
		TextView.OnEditorActionListener onLocationEditorActionListener = (view, actionId, event) -> onLocationEditorAction(view, actionId, event);
		mLocation.setOnEditorActionListener(onLocationEditorActionListener);
		mLocationError.setVisibility(View.GONE);

		// One listener serves beds, baths and HOA fees. valueUpdated tells them apart by identity.
		FancyValueChangedListener fancyValueChangedListener = new FancyValueChangedListener();
		mBeds.setOnValueChangedListener(fancyValueChangedListener);
		mBaths.setOnValueChangedListener(fancyValueChangedListener);
		mMaxHoaFees.setOnValueChangedListener(fancyValueChangedListener);

		mHoaFeeArrowIcon = mSearchFragmentLinearLayout.findViewById(R.id.hoa_fee_arrow_icon);
		// The HOA radio view receives the arrow icon, whose background the HOA handlers swap
		// between up/down and red/black.
		mMaxHoaFees.setImage(mHoaFeeArrowIcon);


		// Any touch on the rows container hides the keyboard. Returning false lets the touch
		// continue to children and scrolling.
		mSearchFragmentLinearLayout.setOnTouchListener((view, motionEvent) -> onLayoutTouch(view, motionEvent));

		mSearchEditorSelectorCallback = new SearchEditorSelectorCallback();

		mSpinnerSelectorCallback = new SpinnerSelectorCallback();

		mMinPriceLabel = mSearchFragmentLinearLayout.findViewById(R.id.search_editor_tab_min_price_dollar_sign);
		mMaxPriceLabel = mSearchFragmentLinearLayout.findViewById(R.id.search_editor_tab_max_price_dollar_sign);
		mToLabel = mSearchFragmentLinearLayout.findViewById(R.id.search_editor_tab_to_price);

        mMonthlyPrice = mSearchFragmentLinearLayout.findViewById(R.id.search_editor_tab_monthly_price);
        mDownPrice = mSearchFragmentLinearLayout.findViewById(R.id.search_editor_tab_down_price);
        mAffordabilityButtons = mSearchFragmentLinearLayout
			.findViewById(R.id.affordability_segmented_button_view);

        mDownPriceError = mSearchFragmentLinearLayout.findViewById(R.id.search_editor_tab_down_error);
        mMonthlyPriceError = mSearchFragmentLinearLayout.findViewById(R.id.search_editor_tab_monthly_error);
		mAffordabilityFilterDivider = mSearchFragmentLinearLayout.findViewById(R.id.search_editor_tab_price_separator);
        mAffordabilityFilterAppliedText = mSearchFragmentLinearLayout.findViewById(R.id.affordability_filter_applied_message);

        // The subclass hooks run after every view above is found, but before the price watchers
        // and spinner rows below are assigned. On first creation those fields are still null
        // inside the hooks.
        configureFilters();
        reconfigureFilters();

		// One PriceTextWatcher class serves both fields. Each instance has its own subject, which
		// priceInputTextChange subscribes to.
		mMaxPriceTextWatcher = new PriceTextWatcher();
		mMinPriceTextWatcher = new PriceTextWatcher();
		
		// setDataType tells each row which enum to list. All three rows share the callback that
		// writes min/max into the selections.
		homeSizeSpinnerRow = (SearchEditorSpinnerRowView<HomeSize>) mSearchFragmentLinearLayout.findViewById(R.id.search_editor_row_home_size);
		homeSizeSpinnerRow.setDataType(HomeSize.class);
		homeSizeSpinnerRow.setSelectedCallback(mSpinnerSelectorCallback);
		
		lotSizeSpinnerRow = (SearchEditorSpinnerRowView<LotSize>) mSearchFragmentLinearLayout.findViewById(R.id.search_editor_row_lot_size);
		lotSizeSpinnerRow.setDataType(LotSize.class);
		lotSizeSpinnerRow.setSelectedCallback(mSpinnerSelectorCallback);
		
		ageOfHomeSpinnerRow =(SearchEditorSpinnerRowView<HomeAge>)  mSearchFragmentLinearLayout.findViewById(R.id.search_editor_row_age_of_home);
		ageOfHomeSpinnerRow.setDataType(HomeAge.class);
		ageOfHomeSpinnerRow.setSelectedCallback(mSpinnerSelectorCallback);


		// Taps on the four price fields send a reorder-filter analytics event tagged as price.
		ABTestClickListener abTestClickListener = new ABTestClickListener();
		mMinPrice.setOnClickListener(abTestClickListener);
		mMaxPrice.setOnClickListener(abTestClickListener);
		mDownPrice.setOnClickListener(abTestClickListener);
		mMonthlyPrice.setOnClickListener(abTestClickListener);

		return mTopLevelView;
	}

	/**
	 * Going invisible cancels the pending price check and ends both price subscriptions. onPause
	 * routes here too.
	 */
	@Override
	public void onInvisible() {
		super.onInvisible();
		cancelRunnableAndUnsubscribe();
	}


	@Override
	public void onPause() {
		super.onPause();
		onInvisible();
	}


	/**
	 * Resubscribes the price streams. priceInputTextChange skips streams that are still live, so
	 * calling it from both onResume and onVisible does not subscribe twice.
	 */
	@Override
	public void onResume() {
		super.onResume();
		priceInputTextChange();
	}

	/**
	 * On becoming visible the price streams are resumed and the keyboard is hidden.
	 */
	@Override
	public void onVisible() {
		super.onVisible();
		priceInputTextChange();
		hideSoftKeyboard();
	}
	
	/**
	 * Pushes the current selections into every control. It returns early before onCreateView,
	 * while mLocation is still null.
	 */
	@Override
	public void populateSearchEditorSelections() {
		if (mLocation == null) {
			return;
		}

		// Watchers are detached first, so the setText calls below neither overwrite selections nor
		// schedule price checks. They are reattached at the end.
		removeTextChangeListeners();
		// The location title is built from the search filter and the chosen suggestion, then shown
		// in both location views.
		if (mSearchEditorSelections != null) {
			mSearchEditorSelections.setGraphQLSearch(RemoteConfig.isSrpGraphqlSearchEnabled(getContext()));
			String title = SearchToolbarUtil.getToolbarTitle(getResources(), mSearchEditorSelections.toSearchFilter(),
					mSearchEditorSelections.getSelectedLocationSuggestion());
			
			mLocation.setText(title);
			mLocationEllipsized.setText(title);
		}
		else {
			mLocation.setText("");
			mLocationEllipsized.setText("");
		}

		if (mSearchEditorSelections.priceMin != null) {
			populateFormattedPrice(mMinPrice.hasFocus(), mMinPrice, mSearchEditorSelections.priceMin.longValue());
		}
		else {
			mMinPrice.setText("");
		}

		if (mSearchEditorSelections.priceMax != null) {
			populateFormattedPrice(mMaxPrice.hasFocus(), mMaxPrice, mSearchEditorSelections.priceMax.longValue());
		}
		else {
			mMaxPrice.setText("");
		}

		// When the range is invalid, the error goes under the max field if it has focus. Otherwise
		// it goes under the min field.
		if (!mSearchEditorSelections.isMinMaxPriceRangeInvalid()) {
			mMaxPriceError.setVisibility(View.GONE);
			mMinPriceError.setVisibility(View.GONE);
		}
		else if (mMaxPrice.hasFocus()) {
			mMaxPriceError.setVisibility(View.VISIBLE);
			mMinPriceError.setVisibility(View.GONE);
		}
		else {
			mMinPriceError.setVisibility(View.VISIBLE);
			mMaxPriceError.setVisibility(View.GONE);
		}

		// Bed counts map to radio index count+1. For example, min 2 and max 2 select index 3; min
		// 1 and max 3 select 2..4; min 2 alone selects 3..6; max 3 alone selects 1..4; and max 5
		// or more alone, or nothing, selects index 0 (any).
		if (mSearchEditorSelections.bedsMin != null && mSearchEditorSelections.bedsMax != null) {
			if (mSearchEditorSelections.bedsMin.equals(mSearchEditorSelections.bedsMax)) {
				mBeds.setSelection(mSearchEditorSelections.bedsMin + 1);
			}
			else {
				mBeds.setSelection(mSearchEditorSelections.bedsMin + 1, mSearchEditorSelections.bedsMax + 1);
			}
		}
		else if (mSearchEditorSelections.bedsMin != null) {
			mBeds.setSelection(mSearchEditorSelections.bedsMin + 1, 6);
		}
		else if (mSearchEditorSelections.bedsMax != null && mSearchEditorSelections.bedsMax < 5) {
			mBeds.setSelection(1, mSearchEditorSelections.bedsMax + 1);
		}
		else {
			mBeds.setSelection(0);
		}

		// Bath minimums are used as the index directly, with no offset, unlike beds. A null
		// minimum selects index 0.
		if (mSearchEditorSelections.bathsMin != null) {
			mBaths.setSelection(mSearchEditorSelections.bathsMin);
		}
		else {
			mBaths.setSelection(0);
		}

		// These switches are set programmatically. Their handlers see no press, so the selections
		// stay untouched and no preview search runs.
		mHidePendingContingentListingsSwitch.setChecked(mSearchEditorSelections.hidePendingContingentListings);
		mForeclosureToggleView.setDesc(mSearchEditorSelections.showForeclosureListings);
		mHideForeclosureToggleView.setDesc(mSearchEditorSelections.hideForeclosureListings);
		mSeniorCommunityToggleView.setDesc(mSearchEditorSelections.showSeniorCommunityListings);
		mHideSeniorCommunityToggleView.setDesc(mSearchEditorSelections.hideSeniorCommunityListings);
		mOpenHousesToggleView.setDesc(mSearchEditorSelections.showOpenHousesListings);
		mPriceReduceToggleView.setDesc(mSearchEditorSelections.showPriceReducedListings);
		m3dToursToggleView.setDesc(mSearchEditorSelections.show3DToursListings);
		mTourToggleView.setDesc(mSearchEditorSelections.showTourListings);
        mNewConstructionToggleView.setDesc(mSearchEditorSelections.newConstruction);
        mHideUnbuiltHomesToggleView.setDesc(mSearchEditorSelections.hideUnbuiltHomes);

		// A pending reset forces HOA back to any and clears every stored fee. The flag is then
		// cleared, so the next populate reads the saved state.
		if(isResetSelection) {
			mMaxHoaFees.drawSelectionInCanvas(0);
			resetHOAToAny(true);
			isResetSelection = false;

		} else {
			// Mode resolution: any fee in the selections means max; otherwise noHoaFee true means
			// none; otherwise the mode last saved in settings is used.
			if(mSearchEditorSelections.hoaMaxFee == null
					&& mSearchEditorSelections.hoaFeeOptional == null) {
				if(mSearchEditorSelections.noHoaFee != null
						&& mSearchEditorSelections.noHoaFee) {
					mHoaFilterMode = HOA_MODE_NONE;
				} else {
					// If none are set then check the stored settings for latest used settings.
					mHoaFilterMode = mSettings.getHoaFilterMode();
				}
			} else {
				mHoaFilterMode = HOA_MODE_MAX;
			}
			// The HOA radio positions are 0 for any, 1 for none and 2 for max. displayHoaMaxFee
			// restores the editor text and label from the selections or settings.
			if(mHoaFilterMode.equalsIgnoreCase(HOA_MODE_ANY)) {
				mMaxHoaFees.drawSelectionInCanvas(0);
				displayHoaMaxFee(R.drawable.ic_arrow_down_black);
			} else if(mHoaFilterMode.equalsIgnoreCase(HOA_MODE_NONE)) {
				mMaxHoaFees.drawSelectionInCanvas(1);
				displayHoaMaxFee(R.drawable.ic_arrow_down_black);
			} else if (mHoaFilterMode.equalsIgnoreCase(HOA_MODE_MAX)) {
				// The editor watcher and switch listener are detached while the fee and switch are
				// restored. Without this, the restore would rewrite the selections and trigger
				// preview searches.
				mMaxHoaFeesEditor.removeTextChangedListener(mTextWatcher);
				showHomeWithoutHoaInfoCheckBox.setOnCheckedChangeListener(null);
				mShowHomesHoaNotKnownRow.setVisibility(View.VISIBLE);

				// A strict maximum takes priority. Only when it is null is the optional fee
				// loaded, with the switch checked.
				if(mSearchEditorSelections.hoaMaxFee != null) {
					hoaMaxFee = mSearchEditorSelections.hoaMaxFee;
					showHomeWithoutHoaInfoCheckBox.setChecked(false);
				} else {
					hoaMaxFee = mSearchEditorSelections.hoaFeeOptional;
					showHomeWithoutHoaInfoCheckBox.setChecked(true);
				}
				displayHoaMaxFee(R.drawable.ic_arrow_down_red);
				mMaxHoaFees.drawSelectionInCanvas(2);
				mMaxHoaFeesEditor.addTextChangedListener(mTextWatcher);
				showHomeWithoutHoaInfoCheckBox.setOnCheckedChangeListener(mOnCheckedChangeListener);
			}
		}
		populateHomeSize();
		populateLotSize();
		populateHomeAge();

        // The affordability inputs are only filled for the buy tab when the feature setting is on.
        if(this instanceof  BuySelectorSearchEditorTabFragment && mSettings.isAffordabilityFilterEnabled()) {
			populateAffordabilityFilterSelections();
        }

		// Row descriptions are refreshed before the watchers return, so none of this refill
		// reaches them.
		setSearchEditorRowDescriptions();
		addTextChangeListeners();
	}
	
	/**
	 * Subscribes to each price watcher's text stream unless a live subscription exists. Each
	 * emission schedules a delayed range check, and errors go to the non-fatal error handler.
	 */
	protected void priceInputTextChange() {
		if(mMinPriceTextWatcherSubscription == null || mMinPriceTextWatcherSubscription.isUnsubscribed()) {
			mMinPriceTextWatcherSubscription = mMinPriceTextWatcher.getTextChangeSubject()
					.subscribeOn(AndroidSchedulers.mainThread())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(text -> scheduleMinPriceCheck(text), FirebaseNonFatalErrorHandler.onError);
		}
		
		if(mMaxPriceTextWatcherSubscription == null || mMaxPriceTextWatcherSubscription.isUnsubscribed()) {
			mMaxPriceTextWatcherSubscription = mMaxPriceTextWatcher.getTextChangeSubject()
					.subscribeOn(AndroidSchedulers.mainThread())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(text -> scheduleMaxPriceCheck(text), FirebaseNonFatalErrorHandler.onError);
		}
	}

	@Override
	public void setAffordabilityFilterAppliedVisibility(int visibility) {
		mAffordabilityFilterAppliedText.setVisibility(visibility);
	}

    /**
     * The focused affordability field shows the error. The other field becomes INVISIBLE when the
     * error shows, keeping its space, or GONE when the error hides. With neither focused, both
     * fields get the same visibility. A visible error also disables the results button, and hiding
     * the error does not re-enable it here.
     */
    @Override
    public void setAffordabilityFilterErrorVisibility(int visibility) {
        if (mMonthlyPrice.hasFocus()) {
            mMonthlyPriceError.setVisibility(visibility);
            mDownPriceError.setVisibility(visibility == View.VISIBLE ? View.INVISIBLE : View.GONE);
        }
        else if (mDownPrice.hasFocus()) {
            mDownPriceError.setVisibility(visibility);
            mMonthlyPriceError.setVisibility(visibility == View.VISIBLE ? View.INVISIBLE : View.GONE);
        }
        else {
            mMonthlyPriceError.setVisibility(visibility);
            mDownPriceError.setVisibility(visibility);
        }

        if (mSearchEditorCallback != null && visibility == View.VISIBLE) {
            mSearchEditorCallback.setViewResultButtonEnabled(false, this.getTab());
        }
    }

    @Override
	public void setDropDownShowing(boolean dropdownVisible) {
		isDropdownVisible = dropdownVisible;
		
	}

	/**
	 * Only makes the radius row visible. Passing false updates the flag but leaves the row as it
	 * is.
	 */
	@Override
	public void setIncreaseSearchAreaVisible(boolean isVisible) {
		isIncreaseSearchViewVisible = isVisible;
		if (isVisible && mTopLevelView != null) {
			mTopLevelView.findViewById(SearchEditorSelectorConfig.RADIUS.getViewResId()).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Returns without changes if any suggestion equals the currently selected location, or if the
	 * fragment is being removed or is hidden. Otherwise it replaces the adapter contents, clears
	 * the filter so every entry is listed, and opens the dropdown.
	 */
	@Override
	public void setLocationSuggestions(String[] autocompleteSuggestionList) {

		AutoCompleteTextView location = mLocation;
		String currentText;
		currentText = mSearchEditorSelections.location;

		// A null selected location never equals a suggestion, so suggestions are shown until one
		// is chosen.
		if(autocompleteSuggestionList!=null){
			for(String str: autocompleteSuggestionList){
				if((str.equals(currentText))){
					return;
				}
			}
		}
		if (isRemoving() || !isVisible()) {
			return;
		}
		mLocationSuggestions = autocompleteSuggestionList;

		mLocationSuggestionAdapter.clear();
		if (mLocationSuggestions != null) {
			mLocationSuggestionAdapter.addAll(mLocationSuggestions);
		}
		mLocationSuggestionAdapter.notifyDataSetChanged();
		// Filtering with null lists every entry, regardless of what the field currently holds.
		mLocationSuggestionAdapter.getFilter().filter(null);
		location.showDropDown();
	}

	/**
	 * Set the description of every search editor row.
	 */
	protected void setSearchEditorRowDescriptions() {
		// Goes through every config value. setSearchEditorRowDesc skips configs whose view in this
		// layout is not a SearchEditorRowView.
		for (SearchEditorSelectorConfig config : SearchEditorSelectorConfig.values()) {
			setSearchEditorRowDesc(config);
		}
	}

	/**
	 * Takes effect only if called before onCreateView, which reads the flag once.
	 */
	@Override
	public void setStrokedRadioButtons(boolean isStrokedRadioButtons) {
		mIsStrokedRadioButtons = isStrokedRadioButtons;
	}

	@Override
	public void setAutomationFieldVisible(boolean isVisible) {
	}
	/**
	 * Attaches the affordability watchers and focus handlers, labels the two segments, and starts
	 * with the affordability section hidden. The price labels are restyled and the "to" label is
	 * hidden. The watchers created here are the instances that add/removeTextChangeListeners later
	 * detach and reattach.
	 */
	protected void setupAffordabilityFilter() {
		mDownPriceTextWatcher = new AffordabilityFilterInputTextWatcher();
		mMonthlyPriceTextWatcher = new AffordabilityFilterInputTextWatcher();

		mMonthlyPrice.addTextChangedListener(mMonthlyPriceTextWatcher);
		mDownPrice.addTextChangedListener(mDownPriceTextWatcher);
		mMonthlyPrice.setOnFocusChangeListener((view, hasFocus) -> onMonthlyPriceFocusChanged(view, hasFocus));
		mDownPrice.setOnFocusChangeListener((view, hasFocus) -> onDownPriceFocusChanged(view, hasFocus));
        mAffordabilityButtons.setLabels(getString(R.string.affordability_filter_tab_1), getString(R.string.affordability_filter_tab_2));
        mAffordabilityButtons.setCallback(selectedIndex -> onAffordabilityTabSelected(selectedIndex));
        hideSelector(R.id.search_editor_affordability_filter);

		mMinPrice.setHint(R.string.min_price_hint);
		mMaxPrice.setHint(R.string.max_price_hint);
		mMaxPriceLabel.setTextAppearance(getContext(), R.style.AffordabilityFilterPriceText);
		mMinPriceLabel.setTextAppearance(getContext(), R.style.AffordabilityFilterPriceText);
		mToLabel.setVisibility(View.INVISIBLE);
		mAffordabilityFilterDivider.setVisibility(View.VISIBLE);
        mAffordabilityFilterAppliedText.setVisibility(View.INVISIBLE);
    }

	/**
	 * Subclass hook called once from onCreateView, before reconfigureFilters.
	 */
	abstract void configureFilters();

	/**
	 * Also called by LocationTextWatcher after a location matches a suggestion exactly.
	 */
	@Override
	public abstract void reconfigureFilters();

	/**
	 * Mirrors removeTextChangeListeners, using the same instances in the same order.
	 */
	private void addTextChangeListeners() {
		mLocation.addTextChangedListener(mLocationTextWatcher);
		mMaxPrice.addTextChangedListener(mMaxPriceTextWatcher);
		mMinPrice.addTextChangedListener(mMinPriceTextWatcher);
		mMonthlyPrice.addTextChangedListener(mMonthlyPriceTextWatcher);
        mDownPrice.addTextChangedListener(mDownPriceTextWatcher);

	}
	/**
	 * Builds a spoken description such as "Select Pets Current selection: Cats and Dogs", or "...
	 * Any" when nothing specific is chosen. The accessibility delegate relabels the click action
	 * with the row title.
	 */
	private void announceSearchEditorRowAccessibility(SearchEditorRowView searchEditorRow, List<String> seletions, boolean isAny) {
		StringBuilder accessDesc = new StringBuilder();
		accessDesc.append("Select ");
		accessDesc.append(searchEditorRow.getTitle());
		accessDesc.append(" Current selection: ");
		if (!isAny && seletions != null) {
			boolean firstItem = true;
			for (String str: seletions) {
				if(!firstItem) {
					accessDesc.append(" and ");
				} else {
					firstItem = false;
				}
				accessDesc.append(str);
			}
		} else {
			accessDesc.append("Any");
			searchEditorRow.setContentDescription(accessDesc.toString());
		}
		searchEditorRow.setContentDescription(accessDesc.toString());
		// The delegate keeps the click action but gives it a custom label naming the row.
		searchEditorRow.setAccessibilityDelegate( new View.AccessibilityDelegate()
		{
			@Override
			public void onInitializeAccessibilityNodeInfo( View host, AccessibilityNodeInfo info )
			{
				super.onInitializeAccessibilityNodeInfo( host, info );
				AccessibilityNodeInfo.AccessibilityAction customClick =
						new AccessibilityNodeInfo.AccessibilityAction(
								AccessibilityNodeInfo.ACTION_CLICK, "Change selected items in " + searchEditorRow.getTitle() );
				info.addAction( customClick );
			}
		});
	}
	/**
	 * Removes the most recently posted price check and ends both price subscriptions.
	 * Subscriptions already ended are skipped, so repeated calls from onPause and onInvisible are
	 * harmless.
	 */
	public synchronized void cancelRunnableAndUnsubscribe() {
		if(mRunnable != null) {
			mHandler.removeCallbacks(mRunnable);
			mRunnable = null;
		}
		
		if(mMinPriceTextWatcherSubscription != null && !mMinPriceTextWatcherSubscription.isUnsubscribed()) {
			mMinPriceTextWatcherSubscription.unsubscribe();
		}

		if(mMaxPriceTextWatcherSubscription != null && !mMaxPriceTextWatcherSubscription.isUnsubscribed()) {
			mMaxPriceTextWatcherSubscription.unsubscribe();
		}

	}


	/**
	 * Index 0 shows the price row, and any other index shows the affordability inputs. Tracking is
	 * sent when a tracker is present.
	 */
	@SuppressLint("RestrictedApi")
    private void onAffordabilityTabSelected(int selectedIndex) {
	    if (selectedIndex == 0) {
	        hideSelector(R.id.search_editor_affordability_filter);
	        showSelector(R.id.search_editor_price_row);
            if (mAffordabilityFilterTracking != null) {
                mAffordabilityFilterTracking.trackHideMonthlyPayment();
            }
        } else {
	        hideSelector(R.id.search_editor_price_row);
	        showSelector(R.id.search_editor_affordability_filter);
            if (mAffordabilityFilterTracking != null) {
                mAffordabilityFilterTracking.trackShowMonthlyPayment();
            }
        }

        // Re-measures at the current size with EXACTLY specs and lays out in place, so the swapped
        // rows are drawn right away without changing the outer size.
        mTopLevelView.measure(
                View.MeasureSpec.makeMeasureSpec(mTopLevelView.getMeasuredWidth(),
                        View.MeasureSpec.EXACTLY
                ),
                View.MeasureSpec.makeMeasureSpec(mTopLevelView.getMeasuredHeight(),
                        View.MeasureSpec.EXACTLY)
        );

        mTopLevelView.layout(
                mTopLevelView.getLeft(),
                mTopLevelView.getTop(),
                mTopLevelView.getRight(),
                mTopLevelView.getBottom()
        );
    }

	/**
	 * Loads the fee from the selections when either field is set, and otherwise from the values
	 * saved in settings. A strict maximum wins over the optional fee, which is copied into
	 * hoaMaxFee and marks isHoaOptionalEnabled. If both are null, nothing changes.
	 */
	private void displayHoaMaxFee(int arrowBackgroundId) {

		Double hoaFeeOptional;
		if (mSearchEditorSelections.hoaMaxFee != null ||
				mSearchEditorSelections.hoaFeeOptional != null) {
			hoaMaxFee = mSearchEditorSelections.hoaMaxFee;
			hoaFeeOptional = mSearchEditorSelections.hoaFeeOptional;
		} else {
			hoaMaxFee = mSettings.getHoaFees();
			hoaFeeOptional = mSettings.getHoaFeeOptional();
		}

		if (hoaMaxFee != null || hoaFeeOptional != null) {
			try {
				long val = 0;
				if (hoaMaxFee != null) {
					// The double is truncated to whole dollars. For example, 1250.75 becomes 1250,
					// shown as "1,250" and "Max $1,250/month".
					val = (long) Double.parseDouble(hoaMaxFee.toString());
					isHoaOptionalEnabled = false;
				} else if (hoaFeeOptional != null) {
					hoaMaxFee = hoaFeeOptional;
					val = (long) Double.parseDouble(hoaFeeOptional.toString());
					isHoaOptionalEnabled = true;
				}

				// Setting mMaxHoaFeesOnOffFlag to true makes the next maxHoaFeesInputHandle call
				// expand the editor row.
				mMaxHoaFeesEditor.setText(String.format(Locale.US, "%,d", val));
				mHoaFeeArrowIcon.setBackgroundResource(arrowBackgroundId);
				mMaxHoaFees.setSelectionText("Max $" + String.format(Locale.US, "%,d", val) + "/month");
				mMaxHoaFeesOnOffFlag = true;

			} catch(NumberFormatException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Uses US grouping with no decimals. For example, 350000 becomes "350,000".
	 */
	private String formatPrice(long price) {
		return NumberFormat.getIntegerInstance(Locale.US).format(price);
	}

	private void togglePriceReducedSwitch(View view) {
		mPriceReducedListingsSwitch.toggle();
		
	}
	
	/**
	 * Only hides the keyboard. The picked text reaches the selections through LocationTextWatcher.
	 */
	private void onLocationItemClicked(AdapterView adapterView, View view, int index, long l) {
		hideSoftKeyboard();
	}

	/**
	 * On Done, fills the field with the first suggestion and closes the dropdown only if it was
	 * showing and a suggestion was used. The action is consumed. Other actions return false so the
	 * default handling runs.
	 */
	private boolean onLocationEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
		boolean result = false;

		if (actionId == EditorInfo.IME_ACTION_DONE) {
		    AutoCompleteTextView location = mLocation;
		    boolean hasSearch = performSearchOnFirstDropdownItem(location);
            if (location != null && location.isPopupShowing() && hasSearch) {
                location.dismissDropDown();
            }
			hideSoftKeyboard();
			result = true;
		}

		return result;
	}

	/**
	 * The text argument is unused. The check reads the selections that PriceTextWatcher already
	 * updated, and mRunnable is replaced by this post.
	 */
	private void scheduleMinPriceCheck(String text) {
		this.mRunnable = () -> checkMinPriceRange();
		mHandler.postDelayed(this.mRunnable, TYPING_INACTIVITY_PERIOD_MILLISECOND);
	}
	
	private void scheduleMaxPriceCheck(String text) {
		this.mRunnable = () -> checkMaxPriceRange();
		mHandler.postDelayed(this.mRunnable, TYPING_INACTIVITY_PERIOD_MILLISECOND);
	}

	/**
	 * Clears both errors, then shows the min error and disables the results button if the range is
	 * invalid. A valid range re-enables the button and runs a delayed preview search.
	 */
	private void checkMinPriceRange() {
		if (mMinPriceError != null) {
			mMaxPriceError.setVisibility(View.GONE);
			mMinPriceError.setVisibility(View.GONE);

			if (mSearchEditorSelections.isMinMaxPriceRangeInvalid()) {
				mMinPriceError.setVisibility(View.VISIBLE);
				if (mSearchEditorCallback != null) {
					mSearchEditorCallback.setViewResultButtonEnabled(false, getTab());
				}
				return;
			}
			else {
				if (mSearchEditorCallback != null) {
					mSearchEditorCallback.setViewResultButtonEnabled(true, getTab());
				}
			}
		}

		if (mSearchEditorCallback != null && !mSearchEditorSelections.isMinMaxPriceRangeInvalid()) {
			mSearchEditorCallback.runDelayedPreviewSearch(mSearchEditorSelections);
		}
	}

	/**
	 * Same flow as the min check. In addition, a valid max on the buy tab with affordability
	 * enabled asks for the monthly payment matching the new max price.
	 */
	private void checkMaxPriceRange() {
		if (mMaxPriceError != null) {
			mMinPriceError.setVisibility(View.GONE);
			mMaxPriceError.setVisibility(View.GONE);

			if (mSearchEditorSelections.isMinMaxPriceRangeInvalid()) {
				mMaxPriceError.setVisibility(View.VISIBLE);
				if (mSearchEditorCallback != null) {
					mSearchEditorCallback.setViewResultButtonEnabled(false, getTab());
				}
				return;
			}
			else {
				if (mSearchEditorCallback != null) {
					mSearchEditorCallback.setViewResultButtonEnabled(true, getTab());
				}
			}
		}

		if (mSearchEditorCallback != null && !mSearchEditorSelections.isMinMaxPriceRangeInvalid()) {
			mSearchEditorCallback.runDelayedPreviewSearch(mSearchEditorSelections);

			if (mAffordabilityFilterCallback != null
					&& this instanceof BuySelectorSearchEditorTabFragment && mSettings.isAffordabilityFilterEnabled()) {
                mAffordabilityFilterCallback.getMonthlyPaymentByMaxPrice(mSearchEditorSelections, mSearchEditorCallback);
            }
		}
	}

	/**
	 * Does nothing while the editor is empty. Otherwise it toggles the keyboard, then expands or
	 * collapses the editor row depending on mMaxHoaFeesOnOffFlag, and finally flips that flag.
	 */
	private void maxHoaFeesInputHandle() {
		String totalHoaFees = mMaxHoaFeesEditor.getText().toString();
		if(totalHoaFees.length() > 0) {
			FragmentActivity activity = getActivity();
			((InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE))
					.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);

			// When expanding, the row opens with the cursor at the end. The optional-fee switch is
			// re-checked if the shown fee came from hoaFeeOptional.
			if (mMaxHoaFeesOnOffFlag) {
				mHoaFeeArrowIcon.setBackgroundResource(R.drawable.ic_arrow_up_red);
				mMaxHoaFees.setSelectionText(getResources().getString(R.string.max_hoa_fees_label));
				mMaxHoaFeesEditorRow.setVisibility(View.VISIBLE);
				mMaxHoaFeesEditor.setSelection(mMaxHoaFeesEditor.getText().length());
				if(isHoaOptionalEnabled) {
					showHomeWithoutHoaInfoCheckBox.setChecked(true);
				}
			} else {
				// When collapsing, the label shows the typed text as "Max $<text>/month".
				mHoaFeeArrowIcon.setBackgroundResource(R.drawable.ic_arrow_down_red);
				mMaxHoaFees.setSelectionText("Max $" + totalHoaFees + "/month");
				mMaxHoaFeesEditorRow.setVisibility(View.GONE);
			}

			mMaxHoaFeesOnOffFlag = !mMaxHoaFeesOnOffFlag;
		}
	}

	/**
	 * Finds the config bound to the enum class, writes min and max into the selections, refreshes
	 * that row's description and runs a preview search. A missing config is only logged.
	 */
	private void onSpinnerSelected(Class<? extends SelectorEnum> selectorOptionsEnum, SelectorEnum min, SelectorEnum
			max) {

		if (selectorOptionsEnum.getEnumConstants()[0] == null) {
			RealtorLog.logError(TAG, "Search filter contains no enum elements");
		}
		else {
			SearchEditorSelectorConfig enumItem = SearchEditorSelectorConfig.getEnumFromSelectorOptionsEnum
					(selectorOptionsEnum);
			if (enumItem == null) {
				RealtorLog.logError(TAG, "Search filter could not find selected enum from the enum list");
			}
			else {
				enumItem.setSearchEditorMinMax(min, max, mSearchEditorSelections);
				setSearchEditorRowDesc(enumItem);
				mSearchEditorCallback.runPreviewSearch(mSearchEditorSelections);
			}
		}
	}

	private boolean onLocationEditorDone(TextView view, int actionId, KeyEvent keyEvent) {

		if (actionId == EditorInfo.IME_ACTION_DONE) {
			hideSoftKeyboard();
			return true;
		}

		return false;
	}

	/**
	 * Copies the first suggestion into the editor and returns true. Setting the text runs
	 * LocationTextWatcher, which finds an exact match and stores the location. It returns false
	 * when there are no suggestions or no editor.
	 */
	private boolean performSearchOnFirstDropdownItem(AutoCompleteTextView editor) {
		String firstItem = ArrayHelpers.first(mLocationSuggestions);

		if (editor == null || firstItem == null) {
			return false;
		}

        editor.setText(firstItem);

        return true;
	}

	/**
	 * The layout is re-requested because the focused and unfocused text can differ in width.
	 * Reformatting only happens when a down payment is stored.
	 */
	private void onDownPriceFocusChanged(View view, boolean hasFocus) {
		mTopLevelView.requestLayout();
		if (mSearchEditorSelections.mDownPrice != null) {
			populateFormattedPrice(hasFocus, mDownPrice, mSearchEditorSelections.mDownPrice.longValue());
		}
	}

	/**
	 * Swaps to the editable field, focuses it and asks for the keyboard.
	 */
	private void onFilterLocationSearchClick(View view) {
		mLocationEllipsized.setVisibility(View.GONE);
		mLocation.setVisibility(View.VISIBLE);
		mLocation.requestFocus();
		showSoftKeyboard();
	}

	/**
	 * Empties both location views and focuses the field.
	 */
	private void onFilterLocationClearClick(View view) {
		mLocationEllipsized.setText("");
		mLocation.setText("");
		mLocation.requestFocus();

        // Hidden after setText, because LocationTextWatcher.afterTextChanged shows the clear icon
        // on every change.
        mFilterLocationClear.setVisibility(View.GONE);
		showSoftKeyboard();
	}


	/**
	 * Unlike most toggle handlers, this one updates the description only on a press. A press also
	 * turns off the hide-foreclosures switch, because only one of the pair can be set.
	 */
	private void onForeclosureCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (buttonView.isPressed() || mForeclosureToggleView.isPressed()) {
			if(isChecked) {
				mForeclosureToggleView.announceForAccessibility(FORECLOSURES_ONLY_ON);
				mForeclosureToggleView.setContentDescription(FORECLOSURES_ONLY_ON);
			} else {
				mForeclosureToggleView.announceForAccessibility(FORECLOSURES_ONLY_OFF);
				mForeclosureToggleView.setContentDescription(FORECLOSURES_ONLY_OFF);
			}
			
			// toggle() fires the opposite handler. That switch and its row are not pressed, so the
			// handler only updates its own description.
			if (mHideForeclosureListingsSwitch.isChecked()) {
				mHideForeclosureListingsSwitch.toggle();
			}
			mSearchEditorSelections.hideForeclosureListings = false;
			mSearchEditorSelections.showForeclosureListings = isChecked;

			mSearchEditorCallback.runPreviewSearch(mSearchEditorSelections);
		}
	}

    /**
     * The description follows every change, including programmatic ones. The selections change
     * only on a press.
     */
    private void onVirtualTourCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            mTourToggleView.announceForAccessibility(VIRTUAL_TOURS_ON);
            mTourToggleView.setContentDescription(VIRTUAL_TOURS_ON);
        } else {
            mTourToggleView.announceForAccessibility(VIRTUAL_TOURS_OFF);
            mTourToggleView.setContentDescription(VIRTUAL_TOURS_OFF);
        }

        if (buttonView.isPressed() || mTourToggleView.isPressed()) {
            mSearchEditorSelections.showTourListings = isChecked;

            mSearchEditorCallback.runPreviewSearch(mSearchEditorSelections);
        }
    }

	/**
	 * Mirror of the foreclosures-only handler: a press turns the other switch off and clears
	 * showForeclosureListings.
	 */
	private void onHideForeclosureCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(isChecked) {
			mHideForeclosureToggleView.announceForAccessibility(HIDE_FORECLOSURES_ON);
			mHideForeclosureToggleView.setContentDescription(HIDE_FORECLOSURES_ON);
		} else {
			mHideForeclosureToggleView.announceForAccessibility(HIDE_FORECLOSURES_OFF);
			mHideForeclosureToggleView.setContentDescription(HIDE_FORECLOSURES_OFF);
		}
		
		if (buttonView.isPressed() || mHideForeclosureToggleView.isPressed()) {
			if (mForeclosureListingsSwitch.isChecked()) {
				mForeclosureListingsSwitch.toggle();
			}
			mSearchEditorSelections.showForeclosureListings = false;
			mSearchEditorSelections.hideForeclosureListings = isChecked;
			
			if(isChecked) {
				mHideForeclosureToggleView.announceForAccessibility(HIDE_FORECLOSURES_ON);
				mHideForeclosureToggleView.setContentDescription(HIDE_FORECLOSURES_ON);
			} else {
				mHideForeclosureToggleView.announceForAccessibility(HIDE_FORECLOSURES_OFF);
				mHideForeclosureToggleView.setContentDescription(HIDE_FORECLOSURES_OFF);
			}

			mSearchEditorCallback.runPreviewSearch(mSearchEditorSelections);
		}

	}

	/**
	 * The description follows every change. Only a press on the switch or row writes the selection
	 * and runs a preview search.
	 */
	private void onHidePendingContingentCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(isChecked) {
			mHidePendingContingentListingsRow.announceForAccessibility(HIDE_PENDING_ON);
			mHidePendingContingentListingsRow.setContentDescription(HIDE_PENDING_ON);

		} else {
			mHidePendingContingentListingsRow.announceForAccessibility(HIDE_PENDING_OFF);
			mHidePendingContingentListingsRow.setContentDescription(HIDE_PENDING_OFF);

		}
		
		if(buttonView.isPressed() || mHidePendingContingentListingsRow.isPressed()) {
			mSearchEditorSelections.hidePendingContingentListings = isChecked;

			mSearchEditorCallback.runPreviewSearch(mSearchEditorSelections);
		}

	}

    /**
     * Same pattern as the other single toggles: a spoken description on every change, and a
     * selection plus preview only on a press.
     */
    private void onNewConstructionCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            mNewConstructionToggleView.announceForAccessibility(NEW_CONSTRUCTION_ON);
            mNewConstructionToggleView.setContentDescription(NEW_CONSTRUCTION_ON);
        } else {
            mNewConstructionToggleView.announceForAccessibility(NEW_CONSTRUCTION_OFF);
            mNewConstructionToggleView.setContentDescription(NEW_CONSTRUCTION_OFF);
        }

        if (buttonView.isPressed() || mNewConstructionToggleView.isPressed()) {
            mSearchEditorSelections.newConstruction = isChecked;

            mSearchEditorCallback.runPreviewSearch(mSearchEditorSelections);
        }
    }

    /**
     * Same pattern, storing hideUnbuiltHomes.
     */
    private void onHideUnbuiltHomesCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            mHideUnbuiltHomesToggleView.announceForAccessibility(HIDE_HOMES_NOT_YET_BUILT_ON);
            mHideUnbuiltHomesToggleView.setContentDescription(HIDE_HOMES_NOT_YET_BUILT_ON);
        } else {
            mHideUnbuiltHomesToggleView.announceForAccessibility(HIDE_HOMES_NOT_YET_BUILT_OFF);
            mHideUnbuiltHomesToggleView.setContentDescription(HIDE_HOMES_NOT_YET_BUILT_OFF);
        }

        if (buttonView.isPressed() || mHideUnbuiltHomesToggleView.isPressed()) {
            mSearchEditorSelections.hideUnbuiltHomes = isChecked;

            mSearchEditorCallback.runPreviewSearch(mSearchEditorSelections);
        }
    }

	/**
	 * Losing focus swaps back to the read-only copy. Gaining focus sends a search-bar-click
	 * analytics event.
	 */
	private void onLocationFocusChanged(View view, boolean focused) {
		if (!focused) {
			mLocation.setVisibility(View.GONE);
			mLocationEllipsized.setVisibility(View.VISIBLE);
		} else {
			AnalyticEventBuilder analyticEventBuilder = new AnalyticEventBuilder()
					.setAction(Action.FILTER_SEARCH_BAR_CLICK);
			analyticEventBuilder
					.send();
		}

	}

    /**
     * Same swap as the search icon: shows the editable field, focuses it and opens the keyboard.
     */
    private void onLocationEllipsizedClick(View view) {
        mLocationEllipsized.setVisibility(View.GONE);
        mLocation.setVisibility(View.VISIBLE);

        mLocation.requestFocus();
        showSoftKeyboard();
    }

    /**
     * Gaining focus shows bare digits for editing, and losing it shows grouped digits. Nothing
     * changes while no max price is stored.
     */
    private void onMaxPriceFocusChanged(View view, boolean hasFocus) {
		mTopLevelView.requestLayout();
		if (mSearchEditorSelections.priceMax != null) {
			populateFormattedPrice(hasFocus, mMaxPrice, mSearchEditorSelections.priceMax.longValue());
		}
	}

	private void onMinPriceFocusChanged(View view, boolean hasFocus) {
		mTopLevelView.requestLayout();
		if (mSearchEditorSelections.priceMin != null) {
			populateFormattedPrice(hasFocus, mMinPrice, mSearchEditorSelections.priceMin.longValue());
		}
	}


    /**
     * Same focus formatting, applied to the monthly payment field.
     */
    private void onMonthlyPriceFocusChanged(View view, boolean hasFocus) {
        mTopLevelView.requestLayout();

        if (mSearchEditorSelections.mMonthlyPrice != null) {
            populateFormattedPrice(hasFocus, mMonthlyPrice, mSearchEditorSelections.mMonthlyPrice.longValue());
        }
    }

	/**
	 * Hides the keyboard on any touch and returns false, so the touch is not consumed.
	 */
	private boolean onLayoutTouch(View view, MotionEvent motionEvent) {
		hideSoftKeyboard();
		return false;
	}

	/**
	 * Same single-toggle pattern, storing showOpenHousesListings.
	 */
	private void onOpenHousesCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(isChecked) {
			mOpenHousesToggleView.announceForAccessibility(OPEN_HOUSES_ON);
			mOpenHousesToggleView.setContentDescription(OPEN_HOUSES_ON);
		} else {
			mOpenHousesToggleView.announceForAccessibility(OPEN_HOUSES_OFF);
			mOpenHousesToggleView.setContentDescription(OPEN_HOUSES_OFF);

		}
		
		if (buttonView.isPressed() || mOpenHousesToggleView.isPressed()) {
			mSearchEditorSelections.showOpenHousesListings = isChecked;

			mSearchEditorCallback.runPreviewSearch(mSearchEditorSelections);
		}
		
	}

	/**
	 * Same single-toggle pattern, storing showPriceReducedListings.
	 */
	private void onPriceReducedCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(isChecked) {
			mPriceReduceToggleView.announceForAccessibility(PRICE_REDUCED_ON);
			mPriceReduceToggleView.setContentDescription(PRICE_REDUCED_ON);
		} else {
			mPriceReduceToggleView.announceForAccessibility(PRICE_REDUCED_OFF);
			mPriceReduceToggleView.setContentDescription(PRICE_REDUCED_OFF);

		}
		
		if (buttonView.isPressed() || mPriceReduceToggleView.isPressed()) {
			mSearchEditorSelections.showPriceReducedListings = isChecked;

			mSearchEditorCallback.runPreviewSearch(mSearchEditorSelections);
		}
		
	}

	/**
	 * A press turns the senior-community-only switch off, because only one of the pair can be set.
	 * That switch's handler then only updates its description.
	 */
	private void onHideSeniorCommunityCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			mHideSeniorCommunityToggleView.announceForAccessibility(HIDE_SENIOR_COMMUNITY_ON);
			mHideSeniorCommunityToggleView.setContentDescription(HIDE_SENIOR_COMMUNITY_ON);
		} else {
			mHideSeniorCommunityToggleView.announceForAccessibility(HIDE_SENIOR_COMMUNITY_OFF);
			mHideSeniorCommunityToggleView.setContentDescription(HIDE_SENIOR_COMMUNITY_OFF);
		}

		if (buttonView.isPressed() || mHideSeniorCommunityToggleView.isPressed()) {
			if (mSeniorCommunityListingsSwitch.isChecked()) {
				mSeniorCommunityListingsSwitch.toggle();
			}
			mSearchEditorSelections.showSeniorCommunityListings = false;
			mSearchEditorSelections.hideSeniorCommunityListings = isChecked;

			mSearchEditorCallback.runPreviewSearch(mSearchEditorSelections);
		}
		
	}

	/**
	 * Mirror of the hide handler: a press turns hide off and stores the show flag.
	 */
	private void onSeniorCommunityCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			mSeniorCommunityToggleView.announceForAccessibility(SENIOR_COMMUNITY_ON);
			mSeniorCommunityToggleView.setContentDescription(SENIOR_COMMUNITY_ON);
		} else {
			mSeniorCommunityToggleView.announceForAccessibility(SENIOR_COMMUNITY_OFF);
			mSeniorCommunityToggleView.setContentDescription(SENIOR_COMMUNITY_OFF);
		}

		if (buttonView.isPressed() || mSeniorCommunityToggleView.isPressed()) {
			if (mHideSeniorCommunityListingsSwitch.isChecked()) {
				mHideSeniorCommunityListingsSwitch.toggle();
			}
			mSearchEditorSelections.hideSeniorCommunityListings = false;
			mSearchEditorSelections.showSeniorCommunityListings = isChecked;

			mSearchEditorCallback.runPreviewSearch(mSearchEditorSelections);
		}

	}

	/**
	 * Same single-toggle pattern, storing show3DToursListings.
	 */
	private void on3DToursCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(isChecked) {
			m3dToursToggleView.announceForAccessibility(THREE_DIMENSION_TOURS_ON);
			m3dToursToggleView.setContentDescription(THREE_DIMENSION_TOURS_ON);
		} else {
			m3dToursToggleView.announceForAccessibility(THREE_DIMENSION_TOURS_OFF);
			m3dToursToggleView.setContentDescription(THREE_DIMENSION_TOURS_OFF);
		}
		
		if (buttonView.isPressed() || m3dToursToggleView.isPressed()) {
			mSearchEditorSelections.show3DToursListings = isChecked;

			mSearchEditorCallback.runPreviewSearch(mSearchEditorSelections);
		}

	}


	/**
	 * Row taps only toggle the inner switch. The checked-change handlers check the row's isPressed
	 * as well as the switch's, so a tap on the row counts as a user change.
	 */
	private void toggle3DToursSwitch(View view) {
		m3dToursListingsSwitch.toggle();
	}

	private void toggleForeclosureSwitch(View view) {
		mForeclosureListingsSwitch.toggle();
	}

	private void toggleHideForeclosureSwitch(View view) {
		mHideForeclosureListingsSwitch.toggle();
	}

	private void toggleHidePendingContingentSwitch(View view) {
		mHidePendingContingentListingsSwitch.toggle();
	}
	
	private void toggleHideSeniorCommunitySwitch(View view) {
		mHideSeniorCommunityListingsSwitch.toggle();
	}

    private void toggleNewConstructionSwitch(View view) { mNewConstructionListingsSwitch.toggle();
    }

    private void toggleHideUnbuiltHomesSwitch(View view) { mHideUnbuiltHomesSwitch.toggle();
    }

	private void toggleOpenHousesSwitch(View view) {
		mOpenHousesListingsSwitch.toggle();
	}

	private void toggleSeniorCommunitySwitch(View view) {
		mSeniorCommunityListingsSwitch.toggle();
	}

	private void toggleTourSwitch(View view) {
		mTourListingsSwitch.toggle();
	}

    /**
     * Clears both affordability errors, fills or empties each field, and hides the applied message
     * when neither value is stored.
     */
    private void populateAffordabilityFilterSelections() {
	    setAffordabilityFilterErrorVisibility(View.GONE);

        if (mSearchEditorSelections.mDownPrice != null) {
            populateFormattedPrice(mDownPrice.hasFocus(), mDownPrice,
                    mSearchEditorSelections.mDownPrice.longValue());
        } else {
            mDownPrice.setText("");
        }

        if (mSearchEditorSelections.mMonthlyPrice != null) {
            populateFormattedPrice(mMonthlyPrice.hasFocus(), mMonthlyPrice,
                    mSearchEditorSelections.mMonthlyPrice.longValue());
        } else {
            mMonthlyPrice.setText("");
        }

        if (mSearchEditorSelections.mDownPrice == null
                && mSearchEditorSelections.mMonthlyPrice == null) {
            setAffordabilityFilterAppliedVisibility(View.INVISIBLE);
        }
    }

	/**
	 * Skipped when the field is empty and the price is zero or less, so an unset minimum leaves an
	 * empty field empty. While focused, it strips commas from the current text and caps it at nine
	 * characters. Otherwise it shows the stored price grouped, capped at that exact length. For
	 * example, 1250000 becomes "1,250,000" with a cap of 9.
	 */
	private void populateFormattedPrice(boolean keyboardShowing, ClearableEditText priceEditText, long price) {
		if (Strings.isNonEmpty(priceEditText.getText().toString()) || price > 0) {

			String priceString;
			InputFilter[] inputFilters = new InputFilter[1];
			// While focused, the current text is used rather than the price argument. Gaining
			// focus turns "1,250,000" into "1250000".
			if (keyboardShowing) {
				inputFilters[0] = new InputFilter.LengthFilter(PRICE_MAX_LENGTH);
				priceString = priceEditText.getText().toString().replace(",", "");
			}
			else {
				priceString = formatPrice(price);
				inputFilters[0] = new InputFilter.LengthFilter(priceString.length());
			}
			// The filter is set before setText because TextView applies input filters to setText
			// as well. The cap therefore has to fit the new text.
			priceEditText.setFilters(inputFilters);
			priceEditText.setText(priceString);
		}
	}


	/**
	 * Min and max are restored separately. A null bound resets that side of the row to its
	 * default.
	 */
	private void populateHomeAge() {
		if (mSearchEditorSelections.homeAgeMin != null) {
			ageOfHomeSpinnerRow.setMinData(mSearchEditorSelections.homeAgeMin);
		} else {
			ageOfHomeSpinnerRow.resetMinData();
		}

		if (mSearchEditorSelections.homeAgeMax != null) {
			ageOfHomeSpinnerRow.setMaxData(mSearchEditorSelections.homeAgeMax);
		} else {
			ageOfHomeSpinnerRow.resetMaxData();
		}
	}

	private void populateHomeSize() {
		if (mSearchEditorSelections.homeSizeMin != null) {
			homeSizeSpinnerRow.setMinData(mSearchEditorSelections.homeSizeMin);
		} else {
			homeSizeSpinnerRow.resetMinData();
		}

		if (mSearchEditorSelections.homeSizeMax != null) {
			homeSizeSpinnerRow.setMaxData(mSearchEditorSelections.homeSizeMax);
		} else {
			homeSizeSpinnerRow.resetMaxData();
		}
	}

	private void populateLotSize() {
		if (mSearchEditorSelections.lotSizeMin != null) {
			lotSizeSpinnerRow.setMinData(mSearchEditorSelections.lotSizeMin);
		} else {
			lotSizeSpinnerRow.resetMinData();
		}

		if (mSearchEditorSelections.lotSizeMax != null) {
			lotSizeSpinnerRow.setMaxData(mSearchEditorSelections.lotSizeMax);
		} else {
			lotSizeSpinnerRow.resetMaxData();
		}
	}


	/**
	 * Called at the start of populateSearchEditorSelections, so its setText calls reach none of
	 * these watchers.
	 */
	private void removeTextChangeListeners() {
		mLocation.removeTextChangedListener(mLocationTextWatcher);
		mMaxPrice.removeTextChangedListener(mMaxPriceTextWatcher);
		mMinPrice.removeTextChangedListener(mMinPriceTextWatcher);
		mMonthlyPrice.removeTextChangedListener(mMonthlyPriceTextWatcher);
        mDownPrice.removeTextChangedListener(mDownPriceTextWatcher);
    }

	/**
	 * Stores any mode, clears noHoaFee, and hides the editor and switch rows. With isHoaInput true
	 * or an empty editor, every fee is cleared, including the values saved in settings. Otherwise
	 * the typed fee is kept in settings and stays on the label, so choosing max later can restore
	 * it.
	 */
	private void resetHOAToAny(boolean isHoaInput) {
		hideSoftKeyboard();
		mMaxHoaFeesEditorRow.setVisibility(View.GONE);
		mHoaFeeArrowIcon.setBackgroundResource(R.drawable.ic_arrow_down_black);
		// The mode is stored as any first, so the HOA editor watcher and the switch listener,
		// which act only in max mode, ignore the setText and setChecked calls below.
		mSettings.setHoaFilterMode(HOA_MODE_ANY);
		mSearchEditorSelections.noHoaFee = null;
		mShowHomesHoaNotKnownRow.setVisibility(View.GONE);


		if(isHoaInput || (mMaxHoaFeesEditor.getText().toString().length() <= 0)) {

			mSearchEditorSelections.hoaMaxFee = null;
			mSearchEditorSelections.hoaFeeOptional = null;
			hoaMaxFee = null;
			mSettings.setHoaFees(null);
			mSettings.setHoaFeeOptional(null);
			mMaxHoaFeesEditor.setText("");
			mMaxHoaFees.setSelectionText(getResources().getString(R.string.max_hoa_fees_label));
			showHomeWithoutHoaInfoCheckBox.setChecked(false);
		} else {
			// Saves the current fees to settings before clearing them from the selections.
			// mMaxHoaFeesOnOffFlag stays true, so reopening max expands the editor.
			resetHoaFees();
			mMaxHoaFeesOnOffFlag = true;
			mMaxHoaFees.setSelectionText("Max $" + mMaxHoaFeesEditor.getText().toString() + "/month");
		}
	}

	/**
	 * Resets the HoA fees values in search editor selections
	 */
	private void resetHoaFees() {
		// Non-null fees are saved to settings before being cleared. A null fee leaves the saved
		// value in settings untouched.
		if (mSearchEditorSelections.hoaMaxFee != null) {
			mSettings.setHoaFees(mSearchEditorSelections.hoaMaxFee);
		}
		mSearchEditorSelections.hoaMaxFee = null;
		if (mSearchEditorSelections.hoaFeeOptional != null) {
			mSettings.setHoaFeeOptional(mSearchEditorSelections.hoaFeeOptional);
		}
		mSearchEditorSelections.hoaFeeOptional = null;
	}

    /**
	 * Updates the description of the row bound to the given selector config
	 */
	private void setSearchEditorRowDesc(SearchEditorSelectorConfig searchEditorSelectorConfig) {
		// Only acts when the config's view in this layout is a SearchEditorRowView. No selection,
		// or every option selected on a select-all-if-empty row, resets the description to its
		// default and announces Any. Otherwise the localized names are sorted alphabetically and
		// joined, such as "Condo, House".
		View selector = mTopLevelView.findViewById(searchEditorSelectorConfig.getViewResId());

		if (selector instanceof SearchEditorRowView) {
			SearchEditorRowView selectorView = (SearchEditorRowView) selector;
			List<SelectorEnum> selectedOptions = searchEditorSelectorConfig.getSelectedOptions(mSearchEditorSelections);
			int enumLength = searchEditorSelectorConfig.getSelectorOptionsEnum().getEnumConstants().length;

			if (selectedOptions == null || selectedOptions.size() == 0 || (selectedOptions.size() == enumLength &&
					searchEditorSelectorConfig.isSelectAllIfEmpty())) {
				selectorView.resetDesc();
				announceSearchEditorRowAccessibility(selectorView, Collections.<String>emptyList(), true);
			}
			else {
				List<String> sortedStrings = new ArrayList<String>();

				for (SelectorEnum selectorEnum : selectedOptions) {
					String desc = EnumStringer.getString((Enum) selectorEnum, getActivity());
					sortedStrings.add(desc);
				}

				// Sorting is by display text, not by enum order, so the row text does not depend
				// on the order the options were picked.
				Collections.sort(sortedStrings);

				String desc = TextUtils.join(", ", sortedStrings);
				selectorView.setDesc(desc.trim());
				announceSearchEditorRowAccessibility(selectorView, sortedStrings, false);

			}
		}

	}

	/**
	 * Always targets the location field. It does nothing while the fragment has no activity.
	 */
	private void showSoftKeyboard() {
		FragmentActivity activity = getActivity();
		if (activity != null) {
			((InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE))
					.showSoftInput(mLocation, InputMethodManager.SHOW_IMPLICIT);
		}
	}

	/**
	 * Sends a reorder-filter analytics event tagged price for the four price fields, or
	 * hidePending for that switch id. Any other view returns without an event.
	 */
	private class ABTestClickListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			HashMap<String, String> trackingParams = new HashMap<>();
			if(view.getId() == R.id.search_editor_tab_max_price || view.getId() == R.id.search_editor_tab_min_price
				|| view.getId() == R.id.search_editor_tab_down_price
				|| view.getId() == R.id.search_editor_tab_monthly_price) {
				trackingParams.put("reorderParam", "price");
			} else if (view.getId() == R.id.search_editor_tab_hide_pending_listings_switch) {
				trackingParams.put("reorderParam", "hidePending");
			}
			else {
				return;
			}
			AnalyticEventBuilder analyticEventBuilder = new AnalyticEventBuilder()
					.setAction(Action.REORDER_FILTER)
					.setTrackingParams(trackingParams);
			analyticEventBuilder
					.send();
		}
	}

	/**
	 * Filter row click handler.
	 * Opens the selector dialog for the clicked row and tracks the click.
	 */
	private class SearchEditorRowClickListener implements View.OnClickListener {
		/**
		 * Resolves the config from the row id and ignores unknown rows. It opens the selector
		 * dialog with the current selections, adding a description only for the days-on-market
		 * options. The dialog is shown through the child fragment manager, and its result comes
		 * back through mSearchEditorSelectorCallback. Rows without a tracking mapping still send
		 * the event, with empty params.
		 */
		@Override
		public void onClick(View row) {
			SearchEditorSelectorConfig searchEditorSelectorConfig = SearchEditorSelectorConfig.getEnumFromViewResId
					(row.getId());
			if (searchEditorSelectorConfig == null) {
				return;
			}

			List<SelectorEnum> selections = searchEditorSelectorConfig.getSelectedOptions(mSearchEditorSelections);
			SelectorDialogFragment frag = new SelectorDialogFragment();

			frag.setSelectorCallback(mSearchEditorSelectorCallback);

			frag.setTitle(searchEditorSelectorConfig.getTitleResId());

            if(searchEditorSelectorConfig.getSelectorOptionsEnum().equals(DaysSinceListingOnMarketFeature.class)) {
                frag.setDesc(searchEditorSelectorConfig.getDescResId());
            }

			frag.setSelectorOptionsEnum(
					searchEditorSelectorConfig.getSelectorOptionsEnum(),
					searchEditorSelectorConfig.isSelectAllIfEmpty());
			frag.setSelectedOptions(selections);
			frag.setSelectorStyle(searchEditorSelectorConfig.getSelectorStyle());
			frag.show(getChildFragmentManager(), null);

			HashMap<String, String> trackingParams = new HashMap<>();
			if (row.getId() == R.id.search_editor_row_property_type_sale
					|| row.getId() == R.id.search_editor_row_property_type_ny_sale
					|| row.getId() == R.id.search_editor_row_property_type_rent
					|| row.getId() == R.id.search_editor_row_property_type_ny_rent) {
				trackingParams.put("reorderParam", "propertyType");
			}
			else if (row.getId() == R.id.search_editor_row_days_since_listing_on_market_sale) {
				trackingParams.put("reorderParam", "daysOfRealtor.com");
			}
			else if (row.getId() == R.id.search_editor_row_pets) {
				trackingParams.put("reorderParam", "pet");
			}
			else if (row.getId() == R.id.search_editor_row_property_feature_sale) {
				trackingParams.put("reorderParam", "homeFeature");
			}
			else if (row.getId() == R.id.search_editor_row_property_feature_rent) {
				trackingParams.put("reorderParam", "feature");
			}
			else if (row.getId() == R.id.search_editor_row_lot_features) {
				trackingParams.put("reorderParam", "LotFeature");
			}
			else if (row.getId() == R.id.search_editor_row_community_features) {
				trackingParams.put("reorderParam", "communityFeature");
			}
			else if (row.getId() == R.id.search_editor_row_for_sale_new_york_amenities
						|| row.getId() == R.id.search_editor_row_rental_new_york_amenities) {
				trackingParams.put("reorderParam", "nycAmenities");
			}
			else if (row.getId() == R.id.search_editor_row_radius) {
				trackingParams.put("reorderParam", "expandSearch");
			}
			AnalyticEventBuilder analyticEventBuilder = new AnalyticEventBuilder()
					.setAction(Action.REORDER_FILTER)
					.setTrackingParams(trackingParams);
			analyticEventBuilder
					.send();
		}
	}

	private class SearchEditorSelectorCallback implements SelectorDialogFragment.ISelectorCallback {
		/**
		 * Writes the dialog's selections into the matching config, refreshes that row's
		 * description and runs a preview search. A missing config is only logged.
		 */
		@Override
		public void saveSelection(Class<? extends SelectorEnum> selectorOptionsEnum, List<SelectorEnum> selections) {
			if (selectorOptionsEnum.getEnumConstants()[0] == null) {
				RealtorLog.logError(TAG, "Search filter contains no enum elements");
			}
			else {
				SearchEditorSelectorConfig enumItem = SearchEditorSelectorConfig.getEnumFromSelectorOptionsEnum
						(selectorOptionsEnum);
				if (enumItem == null) {
					RealtorLog.logError(TAG, "Search filter could not find selected enum from the enum list");
				}
				else {
					enumItem.setSearchEditorSelections(selections, mSearchEditorSelections);
					setSearchEditorRowDesc(enumItem);
					mSearchEditorCallback.runPreviewSearch(mSearchEditorSelections);
				}
			}
		}
	}

	private class SpinnerSelectorCallback implements SearchEditorSpinnerRowView.SpinnerSelectorCallback {
		@Override
		public void saveSelection(Class<? extends SelectorEnum> selectorOptionsEnum, SelectorEnum min, SelectorEnum
				max) {
			onSpinnerSelected(selectorOptionsEnum, min, max);
		}

		@Override
		public void setDropDownShowing(boolean isShowing) {
			// Writes the same flag as the fragment's own setDropDownShowing.
			isDropdownVisible = isShowing;
		}

		@Override
		public void setABTest(int viewId) {
			HashMap<String, String> trackingParams = new HashMap<>();
			if (viewId == R.id.search_editor_row_home_size) {
				trackingParams.put("reorderParam", "homeSize");
			} else if (viewId == R.id.search_editor_row_lot_size) {
				trackingParams.put("reorderParam", "lotSize");
			} else if (viewId == R.id.search_editor_row_age_of_home) {
				trackingParams.put("reorderParam", "ageOfHome");
			} else {
				return;
			}
			AnalyticEventBuilder analyticEventBuilder = new AnalyticEventBuilder()
					.setAction(Action.REORDER_FILTER)
					.setTrackingParams(trackingParams);
			analyticEventBuilder
					.send();
		}
	}

	/**
	 * Filter value change handler, updates the selections for beds, baths and HOA fees.
	 */
	private class FancyValueChangedListener implements FancyRadioView.OnValueChangedListener {
		/**
		 * For beds, index 0 sets the no-min/no-max constants. A single tap sets min equal to max.
		 * A range ending at 6 leaves max open. For example, indexes 2..4 give min 1 and max 3.
		 * Baths store the index directly. Every update, HOA included, ends with a preview search.
		 */
		@Override
		public void valueUpdated(FancyRadioView fancyRadioView, int index, Integer lastIndex, String updatedVaue) {
			HashMap<String, String> trackingParams = new HashMap<>();
			if (fancyRadioView == mBeds) {
				if (index == 0) {
					mSearchEditorSelections.bedsMin = SearchEditorSelections.BEDS_NO_MIN;
					mSearchEditorSelections.bedsMax = SearchEditorSelections.BEDS_NO_MAX;
				}
				else {
					mSearchEditorSelections.bedsMin = index - 1;

					if (lastIndex == null) {
						mSearchEditorSelections.bedsMax = mSearchEditorSelections.bedsMin;
					}
					else {
						// Index 6 is the open top of the bed range, so it maps to a null maximum
						// rather than 5.
						mSearchEditorSelections.bedsMax = lastIndex == 6 ? null : lastIndex - 1;
					}
				}
				trackingParams.put("reorderParam", "bed");
			}
			else if (fancyRadioView == mBaths) {
				if (index == 0) {
					mSearchEditorSelections.bathsMin = SearchEditorSelections.BATHS_NO_MIN;
				}
				else {
					mSearchEditorSelections.bathsMin = index;
				}
				trackingParams.put("reorderParam", "bath");
			} else if (fancyRadioView == mMaxHoaFees) {
				if (index == 0) {
					// Choosing any keeps a typed fee saved for later rather than erasing it.
					resetHOAToAny(false);
				}
				else if (index == 1) {
					// Choosing none hides the editor, saves the current fees to settings, and sets
					// noHoaFee, which populateSearchEditorSelections reads back as mode none.
					hideSoftKeyboard();
					mMaxHoaFeesEditorRow.setVisibility(View.GONE);
					mHoaFeeArrowIcon.setBackgroundResource(R.drawable.ic_arrow_down_black);
					mSettings.setHoaFilterMode(HOA_MODE_NONE);
					resetHoaFees();
					mSearchEditorSelections.noHoaFee = true;
					mShowHomesHoaNotKnownRow.setVisibility(View.GONE);
					if (mMaxHoaFeesEditor.getText().toString().length() > 0) {
						mMaxHoaFeesOnOffFlag = true;
						mMaxHoaFees.setSelectionText("Max $" + mMaxHoaFeesEditor.getText().toString() + "/month");
					}
				}
				else if (index == 2) {
					// Choosing max reuses the last fee. The switch decides whether the fee is
					// stored as optional or as a strict maximum.
					if (showHomeWithoutHoaInfoCheckBox.isChecked()) {
						mSearchEditorSelections.hoaFeeOptional = hoaMaxFee;
						mSearchEditorSelections.hoaMaxFee = null;
					} else {
						mSearchEditorSelections.hoaFeeOptional = null;
						mSearchEditorSelections.hoaMaxFee = hoaMaxFee;
					}
					mSettings.setHoaFilterMode(HOA_MODE_MAX);
					mSearchEditorSelections.noHoaFee = null;

					mMaxHoaFeesEditorRow.setVisibility(View.VISIBLE);
					mShowHomesHoaNotKnownRow.setVisibility(View.VISIBLE);
					mMaxHoaFeesEditor.requestFocus();
					FragmentActivity activity = getActivity();
					((InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE)).
							toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

					mHoaFeeArrowIcon.setBackgroundResource(R.drawable.ic_arrow_up_red);
					// Runs after the row is shown. With a typed fee, it flips the expand/collapse
					// state; with an empty editor, it does nothing.
					maxHoaFeesInputHandle();
				}
				trackingParams.put("reorderParam", "maxHOAFees");
			}

			mSearchEditorCallback.runPreviewSearch(mSearchEditorSelections);
		}
	}

	private class LocationTextWatcher implements TextWatcher {
		@Override
		public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
			if (charSequence.length() == 0) {
				mLocationError.setVisibility(View.GONE);
			}
			mLocationEllipsized.setText(mLocation.getText().toString());
		}

		@Override
		public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable editable) {
			String location = editable.toString();
            mFilterLocationClear.setVisibility(View.VISIBLE);

			if (location.length() < MIN_LOCATION_SEARCH_LENGTH) {
				return;
			}

			String currentLocation = location;
			currentLocation = location;

			boolean locationFound = false;

			if (mLocationSuggestions != null) {
				for (String s : mLocationSuggestions) {
					if (s.equals(currentLocation)) {
						locationFound = true;
					}
				}
			}

			if (!locationFound) {
			    if (mLocationSuggestions != null) {
                    mLocationError.setVisibility(View.VISIBLE);
                } else {
			        mLocationError.setVisibility(View.GONE);
                }

				// Without an exact match, no location stays selected, so a partial entry never
				// becomes the search location.
				mSearchEditorSelections.location = null;

				if (mSearchEditorCallback != null) {
					mSearchEditorCallback.notifyLocationTextChange(location);
				}
			}
			else {
				mLocationError.setVisibility(View.GONE);
				mSearchEditorSelections.location = location;

				if (mSearchEditorCallback != null) {
					mSearchEditorCallback.onLocationTextChange(location);
					mSearchEditorCallback.runPreviewSearch(mSearchEditorSelections);
				}
				reconfigureFilters();

			}
		}
	}

	
	/**
	 * One class serves both price fields. Each instance publishes the full text after each edit,
	 * and priceInputTextChange turns every emission into a delayed range check.
	 */
	private class PriceTextWatcher implements TextWatcher {
		private final PublishSubject<String> mTextChangeSubject;
		
		public PriceTextWatcher() {
			mTextChangeSubject = PublishSubject.create();
		}

		@Override
		public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
			// cancel pending price checks while the user is typing
			mHandler.removeCallbacksAndMessages(null);
		}

		@Override
		public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable editable) {

			// The field is identified by comparing Editable references. An unmatched editable
			// leaves the raw string null, which parseInt rejects with NumberFormatException, and
			// no selection is written.
			Editable minPriceEditable = mMinPrice.getEditableText();
			String rawPriceString;
			if (editable == minPriceEditable) {
				rawPriceString = mMinPrice.getText().toString();
			}
			else if (editable == mMaxPrice.getEditableText()) {
				rawPriceString = mMaxPrice.getText().toString();
			}
			else {
				rawPriceString = null;
			}

			String priceString;

			if (rawPriceString != null && rawPriceString.contains(",")) {
				priceString = rawPriceString.replace(",", "");
			}
			else {
				priceString = rawPriceString;
			}

			Integer price;
			try {
				// For example, "1,250,000" parses to 1250000. Empty or non-numeric text falls back
				// to the no-min or no-max constant.
				price = Integer.parseInt(priceString);
			}
			catch (NumberFormatException nfex) {
				price = null;
			}
			
			if (editable == mMinPrice.getEditableText()) {
				if (price == null) {
					price = SearchEditorSelections.PRICE_NO_MIN;
				}
				mSearchEditorSelections.priceMin = price;
			}
			else if (editable == mMaxPrice.getEditableText()) {
				if (price == null) {
					price = SearchEditorSelections.PRICE_NO_MAX;
				}
				mSearchEditorSelections.priceMax = price;
				// A max price typed by hand hides the affordability-applied message.
				setAffordabilityFilterAppliedVisibility(View.INVISIBLE);
			}
			
			// Emitted after the selections are updated, so the check scheduled from this emission
			// reads the new price.
			mTextChangeSubject.onNext(editable.toString());
		}
		
		public PublishSubject<String> getTextChangeSubject() {
			return mTextChangeSubject;
		}
	}

	/**
	 * Stores the affordability price inputs and calls getMaxPriceByMonthlyPayment() after 1000ms of
	 * no typing
	 */
	private class AffordabilityFilterInputTextWatcher implements TextWatcher {
		/**
		 * Each instance owns its handler and runnable, so the monthly and down-payment fields
		 * debounce independently of each other and of the price checks.
		 */
		Runnable mRunnable;
		final Handler mHandler = new Handler();

		@Override
		public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
			mHandler.removeCallbacks(mRunnable);
		}

		@Override
		public void afterTextChanged(Editable editable) {
		    // Commas are removed before parsing. Empty or invalid text stores null, which keeps
		    // setMaxPrice from running.
		    String priceString = editable.toString().replace(",", "");
		    Integer price = null;

            try {
                price = Integer.parseInt(priceString);
            }
            catch (NumberFormatException nfex) { }

            //  Handle tracking for mortgage and down-payment price inputs.
            if (editable == mMonthlyPrice.getEditableText()) {
                mSearchEditorSelections.mMonthlyPrice = price;
                if (price != null && mAffordabilityFilterTracking != null) {
                    mAffordabilityFilterTracking.trackInputMonthlyMortgage();
                }
            } else {
                // Any editable other than the monthly field is treated as the down payment.
                mSearchEditorSelections.mDownPrice = price;
                if (price != null && mAffordabilityFilterTracking != null) {
                    mAffordabilityFilterTracking.trackInputDownPayment();
                }
            }
			// Replaces the pending run, so only the last edit within the delay triggers the
			// lookup.
			this.mRunnable = () -> setMaxPrice();
			mHandler.postDelayed(this.mRunnable, TYPING_INACTIVITY_PERIOD_MILLISECOND);
		}

        /**
         * Runs only when both the monthly payment and the down payment are stored. It then asks
         * the affordability callback for the matching max price.
         */
        private void setMaxPrice() {
            if (mSearchEditorSelections != null
                    && mSearchEditorSelections.mMonthlyPrice != null
                    && mSearchEditorSelections.mDownPrice != null) {
                mAffordabilityFilterCallback.getMaxPriceByMonthlyPayment(mSearchEditorSelections, mSearchEditorCallback);
            }
        }
    }
}
