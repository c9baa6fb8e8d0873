/*
 * Shows the detail screen for one rental listing. It fetches the property from the rentals service
 * and fills layout-declared section fragments from the response, hiding sections that have no
 * data. The listing's saved flag, note, rating and contacted flag are written as saved-resource
 * records, either to the server or to local storage, and a local mirror record drives the save
 * button. Photo uploads run as a chain of activity results: gallery or camera, then preview, then
 * upload. Scroll and layout callbacks tint, fade and hide the bottom contact bar, and the share
 * popup pulls its text from the loaded response.
 */
package com.belvelix.rentals.listing;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.belvelix.core.network.RequestController;
import com.belvelix.core.network.mapi.RentalsPropertyService;
import com.belvelix.core.network.mapi.SavedResourceService;
import com.belvelix.core.network.mapi.response.RentalsPropertyServiceResponse;
import com.belvelix.core.network.mapi.response.SavedResourceServiceResponse;
import com.belvelix.core.ui.RatingControl;
import com.belvelix.core.util.FeedbackWrapper;
import com.belvelix.core.util.Logger;
import com.belvelix.rentals.R;
import com.belvelix.rentals.account.SignInActivity;
import com.belvelix.rentals.image.CameraPreviewActivity;
import com.belvelix.rentals.image.ImageUtils;
import com.belvelix.rentals.image.PhotoParams;
import com.belvelix.rentals.image.PhotoViewerFullScreenActivity;
import com.belvelix.rentals.image.upload.PhotoUpload;
import com.belvelix.rentals.main.RentalsActivity;
import com.belvelix.rentals.networking.RentalsServiceHelper;
import com.belvelix.rentals.prefs.GeneralAppPrefs;
import com.belvelix.rentals.prefs.SavedData;
import com.belvelix.rentals.prefs.SavedResourcePrefs;
import com.belvelix.rentals.prefs.Session;
import com.belvelix.rentals.srp_common.SRPMenus;
import com.belvelix.rentals.tracking.Tracker;
import com.belvelix.rentals.tracking.TrackingEvent;
import com.belvelix.rentals.util.Animations;
import com.belvelix.rentals.util.FormatData;
import com.belvelix.rentals.util.Strings;
import com.belvelix.rentals.util.Toasts;
import com.belvelix.rentals.view.MoveScrollView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class LdpActivity extends RentalsActivity implements LdpPhotoPopulatorFragment.OnPhotoPopulatorFragmentInteractionListener, LdpMapFragment.OnLdpMapFragmentInteractionListener, LdpSharePopup.iShareDataProvider, MoveScrollView.OnScrollListener
{
	/**
	 * Log tag passed to Logger when a service response reports errors.
	 */
	static String sTag = LdpActivity.class.getSimpleName();
	public static final int REQUEST_UPLOAD_FROM_GALLERY = 12;
	public static final int REQUEST_TAKE_PHOTO_WITH_CAMERA = 13;
	/**
	 * Request code the launcher methods use when they start this screen, so the calling activity's
	 * result handler sees this value.
	 */
	public static final int REQUEST_LISTING_DETAIL_ACTIVITY = 100;
	public static final int REQUEST_SIGN_IN = 21;
	/**
	 * Static, so a value set by the seven-argument launcher persists across instances; that
	 * launcher writes it only when jumpToTab is zero or more.
	 */
	public static int sJumpToTab = -1;
	/**
	 * Consumed once at the end of updateUIForProperty, which opens the add-photo menu and resets
	 * it to false.
	 */
	public static boolean sShowAddPhotoMenu = false;
	/**
	 * A RESULT_OK with this code makes onActivityResult mark the listing as contacted.
	 */
	public static final int REQUEST_LEAD_FORM_SUBMITTED = 10;
	/**
	 * This flag is shared by every instance. It is set true once state is saved or the activity
	 * stops, and false again after resume. Fragment commits here are skipped while this instance's
	 * mStateSaved is true, because committing after onSaveInstanceState throws.
	 */
	public static boolean mInvalidStateForFragmentTransaction = false;
	/**
	 * Per-instance copy of the static flag above; hideFragment and the feature-fragment loop check
	 * this one.
	 */
	private boolean mStateSaved = false;

	/**
	 * The property id, listing id and status come from the launch intent and feed the service
	 * request, every saved-resource record and the tracking events.
	 */
	private long mPropertyId;
	private long mListingId;
	private String mPropertyStatus;

	/**
	 * Heights seen on the last layout pass; HandleBottomBarOnLayoutChange recomputes the bar state
	 * only when one of them changes, and onScroll uses the screen height as the visible height of
	 * the scroll view.
	 */
	private int mTotalHeightOfScrollView;
	private int mTotalHeightOfScreen;

	private LdpPhotoPopulatorFragment mLdpPhotoPopulatorFragment;
	private LdpMapFragment mLdpMapFragment;
	private LdpDynamicTextFragment mLdpDescriptionFragment;
	private LdpDynamicTextFragment mLdpMoveInSpecialFragment;
	private LdpGeneralInfoFragment mLdpGeneralInfoFragment;
	private LdpLeadFormFragment mLdpLeadFormFragment;
	private LdpListedByFragment mLdpListedByFragment;
	private LdpBrokeredByFragment mLdpBrokeredByFragment;
	private LdpFloorPlanFragment mLdpFloorPlanFragment;

	/**
	 * Container that receives one feature fragment per entry in the listing's features list.
	 */
	private LinearLayout mFeaturePlaceholderLayout;
	/**
	 * Stays null until a load succeeds; the share getters, tracking and community-id lookups read
	 * it.
	 */
	private RentalsPropertyServiceResponse mRentalsPropertyServiceResponse;

	private TextView mActionBarAddress;
	private ImageButton mSave;

	private RelativeLayout mNotesLayout;
	/**
	 * Local mirror of this listing's saved record; null when nothing is stored, and getSaved reads
	 * its saved flag.
	 */
	private SavedResourcePrefs.SavedResource mSavedResource;

	private FragmentManager mFragmentManager;
	private RatingControl mRatingControl;
	/**
	 * Latest rating from the control or the stored record; every record built by setSaved copies
	 * it, and any nonzero value counts as having a rating.
	 */
	private int mRating;
	private MoveScrollView ldpScrollView;

	private Button mContactBtn;
	private RelativeLayout mBottomButtonBar;
	private LinearLayout mBottomButtonBarLayout;
	private View mBottomButtonBarLine;
	private ImageButton mActionOverFlowButton;
	/**
	 * The first two are pixel distances set in onCreate from 100dp and 200dp; mBottomBarAlpha
	 * starts at 1 and is recomputed on each scroll.
	 */
	float mKeyboardOffset, mFadeHeight, mBottomBarAlpha = 1.0f;
	/**
	 * mIsShowcase comes from the response's display flags; mKeyboardUp is the keyboard decision
	 * from the last layout change.
	 */
	boolean mIsShowcase, mKeyboardUp = false;
	/**
	 * Pixel bottom of the photo section, captured on layout changes; setBottomBarColour ramps the
	 * bar colour across this distance.
	 */
	int mPhotoPopulatorFragmentBottom;
	private View mActivityRootView;
	int mActivityRootViewHeight;
	private ProgressDialog mProgressDialog;
	private LdpAddPhotoDialog mLdpAddPhotoDialog;
	/**
	 * Camera file path restored from saved state; used when the add-photo dialog no longer exists
	 * after the activity is recreated.
	 */
	private String mCameraImagePath;
	private LdpNotesPopulator mNotesPopulator;
	private LdpSharePopup mLdpSharePopup;
	/**
	 * Decides whether a LoadLdp event is tracked once the listing loads.
	 */
	boolean mTrackLoadLdp;
	private static final String TRACK_LOAD_LDP = "trackLoadLdp";
	/**
	 * Process-wide set of "searchId_listingId" keys already opened; it only grows.
	 */
	static private Set<String> gLoadLdpTracked = new HashSet<String>();

	/**
	 * Also records the search and listing pair so that repeat opens of the same listing from the
	 * same search skip the load event.
	 */
	public static void startListingDetailActivity(Activity activity, long propertyId, long listingId, long searchId, String propertyStatus)
	{
		// Open the listing detail screen for the given property and listing
		Intent intentListingActivity = new Intent(activity, LdpActivity.class);
		intentListingActivity.putExtra("propertyid", propertyId);
		intentListingActivity.putExtra("listingid", listingId);
		intentListingActivity.putExtra("propertystatus", propertyStatus);
		// Clears activities above an existing instance of this screen in the task instead of
		// stacking another one.
		intentListingActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		String loadLdpId = searchId + "_" + listingId;
		// The check must come before the add below. Example: searchId 5 and listingId 42 give key
		// "5_42"; the first open sends true and later opens send false. A searchId of 0 sends true
		// every time.
		intentListingActivity.putExtra(TRACK_LOAD_LDP, (searchId == 0) || !gLoadLdpTracked.contains(loadLdpId));
		gLoadLdpTracked.add(loadLdpId);
		activity.startActivityForResult(intentListingActivity, REQUEST_LISTING_DETAIL_ACTIVITY);
		// Slide-in from the right; the exit paths reverse it with left_slide_in and
		// right_slide_out.
		activity.overridePendingTransition(R.anim.right_slide_in, R.anim.left_slide_out);
	}

	/**
	 * The statics are set after the start call; the add-photo flag is read only after the listing
	 * has loaded, so the new screen still sees it.
	 */
	public static void startListingDetailActivity(Activity activity, long propertyId, long listingId, long searchId, String propertyStatus, int jumpToTab, boolean showAddPhotoMenu)
	{
		startListingDetailActivity(activity, propertyId, listingId, searchId, propertyStatus);
		if (jumpToTab >= 0)
			LdpActivity.sJumpToTab = jumpToTab;
		// Only true is written here, so a pending request stays set until updateUIForProperty
		// consumes it.
		if (showAddPhotoMenu)
			LdpActivity.sShowAddPhotoMenu = showAddPhotoMenu;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		// Recomputes the photo aspect ratio for the new orientation or screen size.
		mLdpPhotoPopulatorFragment.setImageAspectRatio(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Keeps the camera file path across recreation, so a camera result that arrives later can
		// still start the preview.
		if (savedInstanceState != null)
			mCameraImagePath = savedInstanceState.getString("cameraImagePath");
		if (!SRPMenus.isGoogleMapsInstalled(getPackageManager()))
			finish();
		setContentView(R.layout.activity_ldp);

		// Pixels per dp. At a density of 2.0, the keyboard threshold becomes 200px and the fade
		// band 400px.
		float factor = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
		mKeyboardOffset = 100 * factor;
		mFadeHeight = 200 * factor;

		Intent intent = getIntent();
		// The extras bundle must exist; the launcher methods above supply all four values, and the
		// tracking flag defaults to true when it is missing.
		mPropertyId = intent.getExtras().getLong("propertyid");
		mListingId = intent.getExtras().getLong("listingid");
		mPropertyStatus = intent.getExtras().getString("propertystatus");
		mTrackLoadLdp = intent.getExtras().getBoolean(TRACK_LOAD_LDP, true);

		mActionBarAddress = (TextView) findViewById(R.id.ldp_action_bar_address);

		mSave = (ImageButton) findViewById(R.id.ldp_action_bar_save);
		mSave.setOnClickListener(this);

		mFragmentManager = getFragmentManager();
		// Every section fragment is declared in the layout and looked up by id, so each id must
		// exist in activity_ldp.
		mLdpPhotoPopulatorFragment = (LdpPhotoPopulatorFragment) mFragmentManager.findFragmentById(R.id.ldp_property_photo);
		mLdpMapFragment = (LdpMapFragment) mFragmentManager.findFragmentById(R.id.ldp_small_map_fragment);
		mLdpDescriptionFragment = (LdpDynamicTextFragment) mFragmentManager.findFragmentById(R.id.ldp_property_description);
		mLdpMoveInSpecialFragment = (LdpDynamicTextFragment) mFragmentManager.findFragmentById(R.id.ldp_move_in_special);
		mLdpGeneralInfoFragment = (LdpGeneralInfoFragment) mFragmentManager.findFragmentById(R.id.ldp_general_info);
		mFeaturePlaceholderLayout = (LinearLayout) findViewById(R.id.features_placeholder_layout);
		mLdpFloorPlanFragment = (LdpFloorPlanFragment) mFragmentManager.findFragmentById(R.id.ldp_floor_plan);
		mNotesLayout = (RelativeLayout) findViewById(R.id.notes_layout);
		// A plain helper object rather than a fragment; it is filled later by updateUIForProperty.
		mNotesPopulator = new LdpNotesPopulator();
		mLdpListedByFragment = (LdpListedByFragment) mFragmentManager.findFragmentById(R.id.ldp_listed_by);
		mLdpBrokeredByFragment = (LdpBrokeredByFragment) mFragmentManager.findFragmentById(R.id.ldp_brokered_by);
		mLdpLeadFormFragment = (LdpLeadFormFragment) mFragmentManager.findFragmentById(R.id.ldp_ask_question);
		mBottomButtonBarLayout = (LinearLayout) findViewById(R.id.ldp_bottom_bar);
		mBottomButtonBar = (RelativeLayout) findViewById(R.id.bottom_button_bar_contact_btn_layout);
		mBottomButtonBarLine = (View) findViewById(R.id.bottom_button_bar_line);
		mContactBtn = (Button) findViewById(R.id.btn_contact);
		mContactBtn.setOnClickListener(this);


		mRatingControl = (RatingControl) findViewById(R.id.ldp_rating_bar);
		initialiseRatingControl();

		// Restore note and rating from the locally saved resource
		mSavedResource = SavedData.getInstance().getSavedResource(mListingId);
		if (mSavedResource != null)
		{
			if (mSavedResource.note != null)
				mNotesPopulator.setNoteText(mSavedResource.note);
			mRatingControl.setRating(mSavedResource.rating);
			mRating = mSavedResource.rating;
		}

		// With no stored record the button shows the unsaved icon.
		setSavedButtonState(getSaved());
		findViewById(R.id.ldp_action_bar_left).setOnClickListener(this);

		mActionOverFlowButton = (ImageButton) findViewById(R.id.ldp_action_bar_right);
		mActionOverFlowButton.setOnClickListener(this);

		ldpScrollView = (MoveScrollView) findViewById(R.id.activity_ldp_scrollview);
		ldpScrollView.setOnScrollListener(this);
		
		mActivityRootView = findViewById(R.id.detail_listing_root_view);
		// Runs on every layout pass, including the resize when the soft keyboard opens or closes.
		mActivityRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
		{
			@Override
			public void onGlobalLayout()
			{
				HandleBottomBarOnLayoutChange();
			}
		});

		// Records the listing currently on screen; both exit paths reset it to 0.
		GeneralAppPrefs.setLdpListingId(mListingId);
		// Save, overflow and contact stay disabled and the progress dialog stays up until the load
		// ends; the buttons are re-enabled only on the success path.
		disableButtonsBeforeLoadingData();
		createProgressDialog(getResources().getString(R.string.ldp_loading_listing_message));
		loadPropertyData(mPropertyId, mListingId, mPropertyStatus);
	}

	/**
	 * Infers the keyboard from the gap between the window's root height and this screen's root
	 * height. Example at density 2.0: a root-of-root height of 1920 and a root height of 1100
	 * leave a gap of 820, which is more than the 200px threshold, so the keyboard counts as up and
	 * the bar is hidden.
	 */
	private void HandleBottomBarOnLayoutChange()
	{
		// The scroll view's single child holds the full content, so its height is the total
		// scrollable height.
		int scrollViewHeight = ldpScrollView.getChildAt(0).getHeight();
		int activityHeight = ldpScrollView.getHeight();
		int rootViewHeight = mActivityRootView.getHeight();
		int rootViewRootHeight = mActivityRootView.getRootView().getHeight();
		// Skips work on layout passes that leave all three heights unchanged.
		if ((scrollViewHeight != mTotalHeightOfScrollView) || (activityHeight != mTotalHeightOfScreen) || (rootViewHeight != mActivityRootViewHeight))
		{
			mTotalHeightOfScrollView = scrollViewHeight;
			mTotalHeightOfScreen = activityHeight;
			mActivityRootViewHeight = rootViewHeight;
			mKeyboardUp = ((rootViewRootHeight - rootViewHeight) > mKeyboardOffset);
			if (mKeyboardUp)
			{
				mBottomButtonBarLayout.setVisibility(View.GONE);
			}
			else if(mLdpLeadFormFragment.hideLeadFormFragment())
			{
				// If contact form isn't available, don't show bottom bar
				mBottomButtonBarLayout.setVisibility(View.GONE);
			}
			else
			{
				mBottomButtonBarLayout.setVisibility(View.VISIBLE);
			}
			// Captured here because setBottomBarColour needs the laid-out position and has no
			// layout callback of its own.
			mPhotoPopulatorFragmentBottom = mLdpPhotoPopulatorFragment.getView().getBottom();
		}
	}

	private void disableButtonsBeforeLoadingData()
	{
		mSave.setEnabled(false);
		mActionOverFlowButton.setEnabled(false);
		mContactBtn.setEnabled(false);
	}

	private void enableButtonsAfterLoadingData()
	{
		mSave.setEnabled(true);
		mActionOverFlowButton.setEnabled(true);
		mContactBtn.setEnabled(true);
	}

	private void initialiseRatingControl()
	{
		// The rating is stored in mRating even when saving is blocked. A positive rating saves the
		// listing, which sends the rating with the record. A rating of 0 only updates mRating.
		mRatingControl.setOnRatingChangeListener(new RatingControl.OnRatingChangeListener()
		{
			@Override
			public void onRatingChanged(RatingControl ratingControl, final int rating)
			{
				mRating = rating;
				final Activity activity = LdpActivity.this;
				// Signed-out users may store at most MAX_SAVED_SIGNED_OUT listings; the count
				// replaces the $count$ placeholder in the message.
				if (!Session.getUser().isSignedIn && SavedData.getInstance().getSignedOutSavedListingCount() >= SavedData.MAX_SAVED_SIGNED_OUT)
				{
					new AlertDialog.Builder(LdpActivity.this, AlertDialog.THEME_HOLO_LIGHT)
							.setMessage(getString(R.string.ldp_error_save_ratings_not_signed_in).replace("$count$", Integer.toString(SavedData.MAX_SAVED_SIGNED_OUT)))
							.setNeutralButton(R.string.cancel, null)
							.setPositiveButton(R.string.sign_in, new DialogInterface.OnClickListener()
							{
								@Override
								public void onClick(DialogInterface searchdialog, int which)
								{
									Intent intent = new Intent(activity, SignInActivity.class);
									// An empty note makes onActivityResult pass null, so the save
									// after sign-in neither sets a note nor tracks note events.
									intent.putExtra("setSaved", true);
									intent.putExtra("note", "");
									activity.startActivityForResult(intent, REQUEST_SIGN_IN);
									Animations.enterActivityVertically(activity);
								}
							})
							.show();
				}
				else if (rating > 0)
				{
					setSaved(true, null);
				}
			}
		});
	}

	@Override
	public void onClick(View view)
	{
		// Dispatches clicks for the back arrow, save toggle, overflow share menu and contact
		// button.
		switch (view.getId())
		{
		case R.id.ldp_action_bar_left:
			GeneralAppPrefs.setLdpListingId(0);
			this.finish();
			this.overridePendingTransition(R.anim.left_slide_in, R.anim.right_slide_out);
			break;

		case R.id.ldp_action_bar_save:
			saveListingClick(!getSaved(), null);
			break;

		case R.id.ldp_action_bar_right:
			// The popup is built once and reused, so the community id is captured on the first
			// tap. The overflow button is enabled only after a successful load, so the response is
			// present by then.
			if (mLdpSharePopup == null)
			{
				int communityId = 0;
				if (mRentalsPropertyServiceResponse != null && mRentalsPropertyServiceResponse.listing != null && mRentalsPropertyServiceResponse.listing.community != null
						&& mRentalsPropertyServiceResponse.listing.isCommunity())
					communityId = mRentalsPropertyServiceResponse.listing.community.id;
				mLdpSharePopup = new LdpSharePopup(this, null, this, mListingId, mIsShowcase, communityId);
			}
			mLdpSharePopup.show(view);
			break;

		case R.id.btn_contact:
			// Scrolls so the lead form's bottom edge sits 20px into the content.
			ldpScrollView.smoothScrollTo(0, mLdpLeadFormFragment.getView().getBottom() + 20);
			break;

		default:
			break;
		}
	}

	@Override
	public void addPhoto()
	{
		// Gates are checked in order: signed in, under the 300-photo cap, and first-time alert
		// already shown.
		if (!Session.getUser().isSignedIn)
		{
			new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT).setMessage(R.string.photo_upload_sign_in).setNeutralButton(R.string.cancel, null)
					.setPositiveButton(R.string.sign_in, new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface searchdialog, int which)
						{
							Intent intent = new Intent(LdpActivity.this, SignInActivity.class);
							LdpActivity.this.startActivity(intent);
							Animations.enterActivityVertically(LdpActivity.this);
						}
					}).show();
		}
		else if (SavedData.getInstance().getSavedPhotoCount() >= 300)
		{
			new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT).setMessage(R.string.max_photo_upload_details).setNeutralButton(R.string.close, null).show();
		}
		else if (!GeneralAppPrefs.IsPhotoAlertShown())
		{
			// Acknowledging the alert stores the flag, so later taps open the menu directly.
			PhotoUpload.showFirstTimeAlert(this, new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					GeneralAppPrefs.setPhotoAlertShown();
					showAddPhotoMenu();
				}
			});
		}
		else
		{
			showAddPhotoMenu();
		}
	}

	@Override
	public void addNotes()
	{
		// Leaves 40px of space above the notes section after scrolling.
		ldpScrollView.smoothScrollTo(0, mNotesLayout.getTop() - 40);
	}

	/**
	 * Saving is allowed when signed in, when unsaving, or while under the signed-out limit.
	 * Otherwise a sign-in prompt carries the requested state and note through sign-in.
	 */
	protected void saveListingClick(final boolean setSaved, final String note)
	{
		if (Session.getUser().isSignedIn || !setSaved || SavedData.getInstance().getSignedOutSavedListingCount() < SavedData.MAX_SAVED_SIGNED_OUT)
		{
			// Read from the photo fragment's own count field.
			final int savedPhotoCount = mLdpPhotoPopulatorFragment.mListingSavedPhotoCount;
			final boolean hasNotes = mNotesPopulator.hasNoteText();
			final boolean hasRating = mRating != 0;

			if (hasNotes == false)
			{
				// With no note, the populator refreshes its edit-button layout for empty text.
				mNotesPopulator.setVisibilityOfEditButtonLayout("");
			}

			// If trying to un save and has photos, rating or note then ask if sure
			if (!setSaved && (savedPhotoCount > 0 || hasNotes || hasRating))
			{
				// Items are collected in a fixed order: rating, note, photos. One of the three
				// must be present in this branch, so the list is never empty.
				String photosAndColor = "";
				ArrayList<String> s = new ArrayList<String>();
				if (hasRating)
					s.add("rating");
				if (hasNotes)
					s.add("note");
				if (savedPhotoCount > 0)
					s.add(savedPhotoCount == 1 ? "photo" : String.format(Locale.US, "%d photos", savedPhotoCount));

				// Example: a rating, a note and 3 photos give "rating, note and 3 photos"; a note
				// and one photo give "note and photo".
				switch (s.size())
				{
				case 1:
					photosAndColor = s.get(0);
					break;

				case 2:
					photosAndColor = s.get(0) + " and " + s.get(1);
					break;

				case 3:
					photosAndColor = s.get(0) + ", " + s.get(1) + " and " + s.get(2);
					break;
				}

				String message = getString(R.string.ldp_unsave_lose_photos).replace("$photos$", photosAndColor);

				new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT).setMessage(message)
						.setNeutralButton(R.string.no, null).setPositiveButton(R.string.yes, new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface searchdialog, int which)
					{
						// On confirmation, unsaving also clears the note, stored photos are
						// deleted with a repopulate on completion, and the rating control is reset
						// to 0.
						setSaved(false, null);
						if (savedPhotoCount > 0)
							deleteAllSavedPhotos();
						mRatingControl.setRating(0);
					}
				}).show();
			}
			else
			{
				setSaved(setSaved, note);
			}
		}
		else
		{
			final Activity activity = this;
			new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT)
					.setMessage(getString(R.string.ldp_error_save_listing_not_signed_in).replace("$count$", Integer.toString(SavedData.MAX_SAVED_SIGNED_OUT)))
					.setNeutralButton(R.string.cancel, null)
					.setPositiveButton(R.string.sign_in, new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface searchdialog, int which)
						{
							Intent intent = new Intent(activity, SignInActivity.class);
							// onActivityResult reads these same two keys from the sign-in result
							// data.
							intent.putExtra("setSaved", setSaved);
							intent.putExtra("note", note);
							activity.startActivityForResult(intent, REQUEST_SIGN_IN);
							Animations.enterActivityVertically(activity);
						}
					})
					.show();
		}
	}

	void deleteAllSavedPhotos()
	{
		// When deletion completes, the photo strip is rebuilt from the cached response.
		SavedData.getInstance().deleteSavedPhotos(this, mListingId, mPropertyId, new SavedData.CompleteListener()
		{
			@Override
			public void onComplete()
			{
				mLdpPhotoPopulatorFragment.populate(mRentalsPropertyServiceResponse);
			}
		});
	}

	/**
	 * Builds a complete record each time from ids, the current rating, an optional note and the
	 * address. The record is then persisted and the local mirror and tracking are updated.
	 */
	void setSaved(boolean setListingAsSaved, String note)
	{
		SavedResourcePrefs.SavedResource sr = new SavedResourcePrefs.SavedResource();
		sr.listingId = mListingId;
		sr.propertyId = mPropertyId;
		sr.saved = setListingAsSaved;
		sr.rating = mRating;
		// A null note leaves the record's note at its default; unsaving below sets it to an empty
		// string instead.
		if (note != null)
			sr.note = note;
		// The address is best effort; if any part of the response chain is missing, the
		// description stays unset and the save still goes ahead.
		try
		{
			sr.description = mRentalsPropertyServiceResponse.listing.clientDisplayText.addressLong;
		}
		catch (NullPointerException e)
		{
		}

		// Update the action bar saved button right away
		setSavedButtonState(setListingAsSaved);
		if (setListingAsSaved)
		{
			// addSavedResource cancels this toast when the request finishes, or right away for
			// signed-out users.
			Toasts.showCustomSearchToast(this, null, "Saving...");
		}
		else
		{
			// Unsaving wipes the note in both the record and the notes view.
			sr.note = "";
			mNotesPopulator.setNoteText("");
			mNotesPopulator.setVisibilityOfEditButtonLayout("");
		}

		addSavedResource(sr);
		// This creates the local mirror when none exists and updates its saved flag, which
		// getSaved() reads.
		if (mSavedResource == null)
		{
			mSavedResource = new SavedResourcePrefs.SavedResource();
		}
		mSavedResource.saved = setListingAsSaved;

		if (setListingAsSaved)
		{
			Tracker.getInstance().track(this, new TrackingEvent.ApptentiveEvent(FeedbackWrapper.FeedbackTrackingEvent.SAVED_LISTING));
			// Note events are only tracked when a note is passed in
			if (note != null)
			{
				Tracker.getInstance().track(this, new TrackingEvent.ApptentiveEvent(FeedbackWrapper.FeedbackTrackingEvent.SAVED_NOTE));
				Tracker.getInstance().track(this, new TrackingEvent.UgcListingNoteModified(mListingId, mIsShowcase, getCommunityId()));
			}

			// The rating event fires for any nonzero rating at save time, not only when the rating
			// just changed.
			if (mRating != 0)
				Tracker.getInstance().track(this, new TrackingEvent.ApptentiveEvent(FeedbackWrapper.FeedbackTrackingEvent.SAVED_RATING));
		}
	}

	/**
	 * Returns 0 unless the response, listing and community are all present and the listing reports
	 * that it is a community.
	 */
	private int getCommunityId()
	{
		int communityId = 0;
		if (mRentalsPropertyServiceResponse != null && mRentalsPropertyServiceResponse.listing != null && mRentalsPropertyServiceResponse.listing.community != null
				&& mRentalsPropertyServiceResponse.listing.isCommunity())
			communityId = mRentalsPropertyServiceResponse.listing.community.id;
		return communityId;
	}

	@SuppressWarnings("boxing")
	boolean getSaved()
	{
		// The saved flag is a boxed Boolean; a missing mirror or a null flag both read as false.
		return mSavedResource != null && mSavedResource.saved != null ? mSavedResource.saved : false;
	}

	@SuppressWarnings("deprecation")
	private void setSavedButtonState(boolean btnSaveState)
	{
		// The teal saved icon for true and the unsaved icon for false; the button is looked up
		// again if the field is not set yet.
		int icon = btnSaveState ? R.drawable.icon_saved_teal : R.drawable.icon_unsaved_teal;

		Drawable d = getResources().getDrawable(icon);
		if (mSave == null)
			mSave = (ImageButton) findViewById(R.id.ldp_action_bar_save);

		mSave.setImageDrawable(d);
	}

	/**
	 * The record sets only ids, contacted and the address; its saved and rating fields keep their
	 * defaults.
	 */
	public void setContacted()
	{
		SavedResourcePrefs.SavedResource sr = new SavedResourcePrefs.SavedResource();
		sr.listingId = mListingId;
		sr.propertyId = mPropertyId;
		sr.contacted = true;
		try
		{
			sr.description = mRentalsPropertyServiceResponse.listing.clientDisplayText.addressLong;
		}
		catch (NullPointerException e)
		{
		}
		addSavedResource(sr);
		if (mSavedResource == null)
			mSavedResource = new SavedResourcePrefs.SavedResource();
		mSavedResource.contacted = true;
	}

	/**
	 * Caches the response first, because the share getters, tracking and photo callbacks read it.
	 * Each section is then filled, or hidden when its data is absent or blank.
	 */
	void updateUIForProperty(RentalsPropertyServiceResponse res)
	{
		mRentalsPropertyServiceResponse = res;
		closeProgressDialog();
		RentalsPropertyServiceResponse.ClientDisplayText cdt = null;

		// The content becomes visible only once data has arrived.
		ldpScrollView.setVisibility(View.VISIBLE);

		if (res.listing != null && res.listing.clientDisplayText != null)
			cdt = res.listing.clientDisplayText;

		if (cdt != null)
		{
			if (cdt.addressLong != null && !cdt.addressLong.isEmpty())
			{
				mActionBarAddress.setText(FormatData.getFormattedOneLineAddress(cdt.addressLong));
				mActionBarAddress.setVisibility(View.VISIBLE);
			}
			else
			{
				mActionBarAddress.setVisibility(View.GONE);
			}

			if (cdt.specials == null || Strings.isEmptyOrWhiteSpace(cdt.specials))
			{
				hideFragment(mLdpMoveInSpecialFragment);
			}
			else
			{
				// Carriage returns become newlines; e.g. "A\r\nB" becomes "A\n\nB".
				mLdpMoveInSpecialFragment.populate(getResources().getString(R.string.ldp_card_title_move_in_special), cdt.specials.replace("\r", "\n"));
			}
		}
		else
		{
			mActionBarAddress.setVisibility(View.GONE);
			hideFragment(mLdpMoveInSpecialFragment);
		}

		if (res.listing == null || res.listing.description == null || Strings.isEmptyOrWhiteSpace(res.listing.description))
		{
			hideFragment(mLdpDescriptionFragment);
		}
		else
		{
			mLdpDescriptionFragment.populate(getResources().getString(R.string.ldp_card_title_description), res.listing.description);
		}

		if (res.listing == null || res.listing.clientOverviewData == null)
			hideFragment(mLdpGeneralInfoFragment);
		else
			mLdpGeneralInfoFragment.populate(getResources().getString(R.string.ldp_card_title_general_info), res);

		RentalsPropertyServiceResponse.ClientDisplayFlags cdf = null;
		if (res.listing != null && res.listing.clientDisplayFlags != null)
			cdf = res.listing.clientDisplayFlags;

		// When the flag is missing, the earlier value is kept, which is false on first load.
		if (res.listing != null && cdf != null && cdf.isShowcase != null)
			mIsShowcase = cdf.isShowcase;

		// mIsShowcase must be set before this event and before the photo fragment reads it below.
		if (mTrackLoadLdp)
		{
			Tracker.getInstance().track(this, new TrackingEvent.LoadLdp(mListingId, mIsShowcase, getCommunityId()));
		}
		mLdpPhotoPopulatorFragment.setIsShowcase(mIsShowcase);
		mLdpPhotoPopulatorFragment.populate(res);
		mLdpMapFragment.populateMap(res);

		if (res.listing != null && res.listing.features != null && res.listing.features.size() > 0)
		{
			LdpFeatureFragment featureFragment = null;
			// Each feature gets a fragment built with its index; e.g. three features add fragments
			// 0, 1 and 2 to the placeholder in that order.
			for (int i = 0; i < res.listing.features.size(); i++)
			{
				featureFragment = LdpFeatureFragment.newInstance(i);
				// While state is saved the add is skipped, so those features do not appear.
				if (!mStateSaved)
					mFragmentManager.beginTransaction()
							.add(mFeaturePlaceholderLayout.getId(), featureFragment).commit();
			}
		}

		mLdpListedByFragment.populate(res);
		if (!mLdpListedByFragment.hasContent())
			hideFragment(mLdpListedByFragment);
		mLdpBrokeredByFragment.populate(res);
		if (!mLdpBrokeredByFragment.hasContent())
			hideFragment(mLdpBrokeredByFragment);
		mLdpFloorPlanFragment.populate(res);
		if (!mLdpFloorPlanFragment.hasContent())
			hideFragment(mLdpFloorPlanFragment);
		mNotesPopulator.populate(this);
		mLdpLeadFormFragment.populate(this, res);
		// Without a lead form, the contact bar has nothing to scroll to, so both are hidden.
		if (mLdpLeadFormFragment.hideLeadFormFragment())
		{
			hideFragment(mLdpLeadFormFragment);
			mBottomButtonBarLayout.setVisibility(View.GONE);
		}

		// Runs after the photo fragment is populated, so the menu opens over loaded content.
		if (sShowAddPhotoMenu)
		{
			showAddPhotoMenu();
			sShowAddPhotoMenu = false;
		}
	}

	/**
	 * When state is saved the hide is skipped and the fragment stays visible.
	 */
	private void hideFragment(Fragment fragment)
	{
		if (!mStateSaved)
			mFragmentManager.beginTransaction().hide(fragment).commit();
	}

	/**
	 * One dialog instance is kept; onActivityResult and onSaveInstanceState also read its camera
	 * path.
	 */
	void showAddPhotoMenu()
	{
		if (mLdpAddPhotoDialog == null)
			mLdpAddPhotoDialog = new LdpAddPhotoDialog();
		mLdpAddPhotoDialog.show(getFragmentManager(), "addphoto");
	}

	/**
	 * Brackets request setup with the activity's request controller; the finally block ends
	 * control even if the call throws synchronously. Every error path shows a dialog that closes
	 * the screen.
	 */
	private void loadPropertyData(long propertyId, long listingId, String propertyStatus)
	{
		try
		{
			RequestController.beginControl(getRequestController());
			RentalsPropertyService.getProperty(RentalsServiceHelper.getMapiServiceParams(), propertyId, listingId, propertyStatus, new RentalsPropertyService.ResponseHandler()
			{
				@Override
				public void onSuccess(RentalsPropertyServiceResponse iResponse)
				{
					// A null response and one reporting errors are handled like a network failure;
					// only the error case is logged.
					if (iResponse == null)
					{
						closeProgressDialog();
						showErrorDialog(R.string.ldp_error_title, R.string.ldp_error_load_listing, true);
					}
					else if (iResponse.hasErrors())
					{
						Logger.serviceError(sTag, iResponse.meta);
						closeProgressDialog();
						showErrorDialog(R.string.ldp_error_title, R.string.ldp_error_load_listing, true);
					}
					else
					{
						// Buttons are enabled after the sections are filled, not before.
						updateUIForProperty(iResponse);
						enableButtonsAfterLoadingData();
					}
				}

				@Override
				public void onFailure(Throwable e, String errorResponse)
				{
					closeProgressDialog();
					showErrorDialog(R.string.ldp_error_title, R.string.ldp_error_load_listing, true);
				}
			});
		}
		catch (Exception e)
		{
			closeProgressDialog();
			showErrorDialog(R.string.ldp_error_title, R.string.ldp_error_load_listing, true);
		}
		finally
		{
			RequestController.endControl();
		}
	}

	/**
	 * Returns the listing's web address, or null when the response, listing or display text is
	 * missing.
	 */
	@Override
	public String getFromEmail()
	{
		
		return mRentalsPropertyServiceResponse != null && mRentalsPropertyServiceResponse.listing != null && mRentalsPropertyServiceResponse.listing.clientDisplayText != null ?
				mRentalsPropertyServiceResponse.listing.clientDisplayText.webUrl : null;
	}

	@Override
	public String getSubject()
	{
		return getResources().getString(R.string.share_listing_subject);
	}

	@Override
	public String getCopyLink()
	{
		// Empty string when the listing has no web address; the response must already be loaded.
		return mRentalsPropertyServiceResponse.listing.clientDisplayText.webUrl == null ? "" : mRentalsPropertyServiceResponse.listing.clientDisplayText.webUrl;
	}

	@Override
	public String getTextSMS()
	{
		String string = null;
		if (mRentalsPropertyServiceResponse != null && mRentalsPropertyServiceResponse.listing != null && mRentalsPropertyServiceResponse.listing.clientDisplayText != null)
		{
			String webUrl = mRentalsPropertyServiceResponse.listing.clientDisplayText.webUrl == null ? "" : mRentalsPropertyServiceResponse.listing.clientDisplayText.webUrl;
			String address = mRentalsPropertyServiceResponse.listing.clientDisplayText.addressLong == null ? "" : mRentalsPropertyServiceResponse.listing.clientDisplayText.addressLong;
			// An address A and link L give "A, L"; either value may be empty, and the whole result
			// is null when the display text is missing.
			string = String.format("%s, %s", address, webUrl);
		}
		return string;
	}

	@Override
	public Spanned getTextEmail()
	{
		Spanned emailBody = null;
		if (mRentalsPropertyServiceResponse != null && mRentalsPropertyServiceResponse.listing != null && mRentalsPropertyServiceResponse.listing.clientDisplayText != null)
		{
			String webUrl = mRentalsPropertyServiceResponse.listing.clientDisplayText.webUrl == null ? "" : mRentalsPropertyServiceResponse.listing.clientDisplayText.webUrl;
			String address = mRentalsPropertyServiceResponse.listing.clientDisplayText.addressLong == null ? "" : mRentalsPropertyServiceResponse.listing.clientDisplayText.addressLong;

			// HTML body: intro text, a blank line, the address, the web address as a link whose
			// text is the address itself, then the footer; missing values become empty strings.
			String emailText = getResources().getString(R.string.share_listing_text_chunk) + "<br /><br />" + address + ",<br /><a href='" + webUrl + "'><br></br>" + webUrl + "</a><br /><br />"
					+ getResources().getString(R.string.share_listing_text_footer);
			emailBody = Html.fromHtml(emailText);
		}
		return emailBody;
	}

	@Override
	public String getToEmail()
	{
		// No preset recipient.
		return null;
	}

	/**
	 * Fades the bar as the viewport bottom approaches the lead form. Example with a 400px band and
	 * the form at 3000: a viewport bottom of 2800 gives 1 - 200/400 = 0.5, a bottom at 2600 or
	 * above the form's start gives 1, and 3000 or more gives 0.
	 */
	@Override
	public void onScroll(MoveScrollView scrollView, int xPos, int yPos)
	{
		setBottomBarColour(yPos);

		int location[] = new int[2];
		mLdpLeadFormFragment.getView().getLocationInWindow(location);
		// Window y shrinks by exactly the scroll amount, so adding yPos gives a position that
		// stays fixed while scrolling.
		int leadFormY = location[1] + yPos;
		int bottomOfScroll = yPos + mTotalHeightOfScreen;
		float beginFade = leadFormY - mFadeHeight;
		if (bottomOfScroll > beginFade)
		{
			if (bottomOfScroll < beginFade + mFadeHeight)
			{
				mBottomBarAlpha = 1 - ((bottomOfScroll - beginFade) / mFadeHeight);
			}
			else
			{
				mBottomBarAlpha = 0;
			}
		}
		else
		{
			mBottomBarAlpha = 1;
		}
		setBottomBarAlpha();
	}

	/**
	 * Darkens the bar from white to black while the line goes the opposite way across the photo
	 * section's height. Example: a photo bottom of 765 gives a step of 3, so scrollY 300 gives
	 * grey level 100 for the bar and 155 for the line.
	 */
	private void setBottomBarColour(int scrollY)
	{
		try
		{
			int colourStepAmount = mPhotoPopulatorFragmentBottom / 255;
			// Integer division yields 0 before layout or when the photo section is under 255px;
			// the colour is then left unchanged, which avoids dividing by zero.
			if (colourStepAmount > 0)
			{
				int rgbV = scrollY / colourStepAmount;
				// Clamped to 0 to 255, so overscroll and scrolling past the photos both stay in
				// range.
				if (rgbV > 255)
					rgbV = 255;
				if (rgbV < 0)
					rgbV = 0;
				mBottomButtonBar.setBackgroundColor(Color.rgb(rgbV, rgbV, rgbV));
				mBottomButtonBarLine.setBackgroundColor(Color.rgb(255-rgbV, 255-rgbV, 255-rgbV));
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void setBottomBarAlpha()
	{
		// Hidden when nearly transparent (under 0.1), when the keyboard is up, or when there is no
		// lead form; the enabled state follows visibility.
		int visibility = (mBottomBarAlpha < 0.1f || mKeyboardUp || mLdpLeadFormFragment.hideLeadFormFragment()) ? View.GONE : View.VISIBLE;
		mBottomButtonBarLayout.setVisibility(visibility);
		mBottomButtonBarLayout.setEnabled(visibility == View.VISIBLE);
		mBottomButtonBarLayout.setAlpha(mBottomBarAlpha);
	}

	void showErrorDialog(int title, int message)
	{
		showErrorDialog(title, message, false);
	}

	/**
	 * With closeActivity false, the button has no listener and only dismisses the dialog.
	 */
	void showErrorDialog(int title, int message, boolean closeActivity)
	{
		DialogInterface.OnClickListener d = null;
		if (closeActivity)
		{
			d = new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{

					LdpActivity.this.finish();
					LdpActivity.this.overridePendingTransition(R.anim.left_slide_in, R.anim.right_slide_out);
				}
			};
		}
		new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT).setTitle(title).setMessage(message).setNeutralButton(R.string.search_close, d).show();
	}

	/**
	 * Signed in: sends the record to the server and stores it locally only after an error-free
	 * reply; an error reply or failure shows a dialog and stores nothing. Signed out: marks the
	 * record and stores it locally right away.
	 */
	public void addSavedResource(final SavedResourcePrefs.SavedResource sr)
	{
		if (Session.getUser().isSignedIn)
		{
			try
			{
				RequestController.beginControl(getRequestController());

				SavedResourceService.createOrUpdate(RentalsServiceHelper.getMapiServiceParams(), this, sr.description, sr.note, sr.saved,
						sr.contacted, sr.listingId, sr.propertyId, sr.rating, new SavedResourceService.ResponseHandler()
				{
					@Override
					public void onSuccess(SavedResourceServiceResponse response)
					{
						// Once the activity is finishing, the reply is dropped, so there is no
						// dialog and no local write.
						if (!isFinishing())
						{

							Toasts.cancelLastCustomToast();
							if (response.hasErrors())
							{
								Toasts.cancelLastCustomToast();
								showErrorDialog(R.string.ldp_error_title, R.string.ldp_error_save_listing);
								Logger.serviceError(sTag, response.meta);
							}
							else
							{
								Toasts.cancelLastCustomToast();
								SavedData.getInstance().addSavedResourceLocally(sr);
							}
						}
					}

					@Override
					public void onFailure(Throwable error, String response)
					{
						Logger.e(sTag, response);
						Toasts.cancelLastCustomToast();
						showErrorDialog(R.string.ldp_error_title, R.string.ldp_error_save_listing);
					}
				});
			}
			finally
			{
				RequestController.endControl();
			}
		}
		else
		{
			Toasts.cancelLastCustomToast();
			// Marks the record as saved while signed out, which the signed-out limit checks count.
			sr.isSignedOut = true;
			SavedData.getInstance().addSavedResourceLocally(sr);
		}
	}

	@Override
	@SuppressWarnings("unused")
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Each branch is keyed on its own request code; the sign-in branch replays the save that
		// was interrupted by sign-in.
		if (requestCode == REQUEST_LEAD_FORM_SUBMITTED && resultCode == Activity.RESULT_OK)
		{
			setContacted();
		}

		if (requestCode == REQUEST_SIGN_IN && resultCode == Activity.RESULT_OK)
		{
			// An empty note is passed on as null, which skips note tracking and keeps any existing
			// note.
			if (data.getStringExtra("note") != null && data.getStringExtra("note").isEmpty())
				setSaved(data.getBooleanExtra("setSaved", false), null);
			else
				setSaved(data.getBooleanExtra("setSaved", false), data.getStringExtra("note"));
		}

		if (requestCode == 11)
		{
			if (data != null)
			{
				String extra = data.getStringExtra("params");
				if (extra != null)
				{
					Gson serializer = new Gson();
					PhotoParams photoParams = serializer.fromJson(extra, PhotoParams.class);
					if (photoParams != null && photoParams.isFloorPlan)
						return;

					mLdpPhotoPopulatorFragment.populatePhoto();
				}
			}
			// If the listing is now saved locally, the mirror and the button are updated to match.
			if (SavedData.getInstance().isSavedListing(mListingId))
			{
				mSavedResource.saved = true;
				setSavedButtonState(true);
			}
		}
		else if (requestCode == REQUEST_UPLOAD_FROM_GALLERY)
		{
			if (resultCode == Activity.RESULT_OK)
			{
				try
				{
					// Resolves the gallery path through a callback; a null path reports failure
					// (code 2), and any other path opens the preview as a non-camera photo.
					ImageUtils.getGalleryPhotoPath(this, data.getData(), new ImageUtils.GalleryPhotoCallback()
					{
						@Override
						public void onComplete(String photoPath)
						{
							if (photoPath == null)
								runOnUiThread(new Runnable()
								{
									public void run()
									{
										processPhotoUploadComplete(2, null, null, null, null, null);
									}
								});
							else
								CameraPreviewActivity.startActivity(LdpActivity.this, photoPath, false);
						}
					});
				}
				catch (Exception e)
				{
					processPhotoUploadComplete(2, null, null, null, null, null);
				}
			}
			if (resultCode == Activity.RESULT_CANCELED)
			{
				processPhotoUploadComplete(1, null, null, null, null, null);
			}
		}
		else if (requestCode == REQUEST_TAKE_PHOTO_WITH_CAMERA)
		{
			if (resultCode == Activity.RESULT_OK)
			{
				// Prefers the live dialog's path and falls back to the path restored from saved
				// state.
				CameraPreviewActivity.startActivity(this, mLdpAddPhotoDialog != null ? mLdpAddPhotoDialog.getCameraImagePath() : mCameraImagePath, true);
			}
			if (resultCode == Activity.RESULT_CANCELED)
			{
				processPhotoUploadComplete(1, null, null, null, null, null);
			}
		}
		else if (requestCode == CameraPreviewActivity.REQUEST_PHOTO_PREVIEW_ACTIVITY)
		{
			// Results are matched against the preview activity's constants plus one; cancel maps
			// to code 1, and done starts the upload.
			if (resultCode == CameraPreviewActivity.RESULT_PHOTO_PREVIEW_ACTIVITY_CANCEL_PRESSED + 1)
			{
				processPhotoUploadComplete(1, null, null, null, null, null);
			}
			else if (resultCode == CameraPreviewActivity.RESULT_PHOTO_PREVIEW_ACTIVITY_DONE_PRESSED + 1)
			{
				final String caption = data.getStringExtra("caption");
				final String imageSource = data.getStringExtra("imageSource");
				boolean fromCamera = data.getBooleanExtra("fromCamera", false);

				try
				{
					// A blank image source is reported as a cancel, not a failure.
					if (Strings.isEmptyOrWhiteSpace(imageSource))
					{
						processPhotoUploadComplete(1, null, null, null, null, null);
					}
					else
					{
						// Shows 0% before the upload starts; progress and completion callbacks
						// then route to the photo fragment and processPhotoUploadComplete.
						mLdpPhotoPopulatorFragment.processPhotoUploadProgress(0);
						new PhotoUpload(this).upload(imageSource, null, mListingId, mPropertyId, caption, new PhotoUpload.PhotoUploadProgress()
						{
							@Override
							public void onComplete(int resultCode, String errorMessage, String iResourceurl, String iResourceId, String imageId)
							{
								processPhotoUploadComplete(resultCode, errorMessage, iResourceurl, caption, imageId, iResourceId);
							}

							@Override
							public void onPercentComplete(int percentComplete)
							{
								mLdpPhotoPopulatorFragment.processPhotoUploadProgress(percentComplete);
							}
						});
						// Only camera shots are added to the device gallery; gallery picks are
						// already there.
						if (fromCamera && mLdpAddPhotoDialog != null)
						{
							mLdpAddPhotoDialog.addPhotoToGallery(this);
						}
					}
				}
				catch (Exception ex)
				{
					processPhotoUploadComplete(2, null, null, null, null, null);
					ex.printStackTrace();
				}
			}
		}
	}

	/**
	 * Code 0 is success, 1 is cancel, and any other value is failure. On success the new photo is
	 * added, the listing is saved if it is not already (which can show the sign-in or limit
	 * prompt), and the photo event is tracked.
	 */
	void processPhotoUploadComplete(int resultCode, String errorMsg, String resourceUrl, String caption,
			String photoId, String resourceId)
	{
		switch (resultCode)
		{
		case 0:
			mLdpPhotoPopulatorFragment.processPhotoUploadProgressComplete();
			mLdpPhotoPopulatorFragment.sendUploadNotification(getResources().getString(R.string.ldp_photo_upload_successful), 3);
			mLdpPhotoPopulatorFragment.addNewPhoto(photoId, resourceId, resourceUrl, caption, "");
			if (!getSaved())
			{
				saveListingClick(true, null);
			}

			int communityId = 0;
			if (mRentalsPropertyServiceResponse != null && mRentalsPropertyServiceResponse.listing != null && mRentalsPropertyServiceResponse.listing.community != null
					&& mRentalsPropertyServiceResponse.listing.isCommunity())
				communityId = mRentalsPropertyServiceResponse.listing.community.id;
			Tracker.getInstance().track(this, new TrackingEvent.UgcListingPhotoSaved(mListingId, mIsShowcase, communityId));
			break;

		case 1:
			mLdpPhotoPopulatorFragment.sendUploadNotification(getResources().getString(R.string.ldp_photo_upload_cancelled), 3);
			break;

		default:
			mLdpPhotoPopulatorFragment.sendUploadNotification(getResources().getString(R.string.ldp_photo_upload_failed), 10);
			break;
		}
	}

	@Override
	public void onPhotoPopulatorFragmentInteraction(PhotoParams photoParams)
	{
		PhotoViewerFullScreenActivity.startActivity(LdpActivity.this, photoParams);
	}

	@Override
	public void startFullScreenMapActivity()
	{
		// Requires a loaded response with an address.
		LdpMapActivity.startActivity(this, mRentalsPropertyServiceResponse.listing.address.latitude, mRentalsPropertyServiceResponse.listing.address.longitude,
				mRentalsPropertyServiceResponse.listing.address.line);
	}

	/**
	 * Null until the property load succeeds.
	 */
	public RentalsPropertyServiceResponse getListingResponse()
	{
		return mRentalsPropertyServiceResponse;
	}

	/**
	 * Reuses the existing dialog when there is one; being cancelable lets back dismiss it while
	 * the request continues.
	 */
	void createProgressDialog(String msg)
	{
		if (mProgressDialog == null)
			mProgressDialog = new ProgressDialog(this);
		mProgressDialog.setMessage(msg);
		mProgressDialog.setIndeterminate(true);
		mProgressDialog.setCancelable(true);
		mProgressDialog.show();
	}

	/**
	 * Nulls the field so the next create builds a new dialog; repeated calls do nothing.
	 */
	void closeProgressDialog()
	{
		if (mProgressDialog != null)
		{
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	@Override
	protected void onPostResume()
	{
		// Cleared after resume completes, when fragment commits are allowed again.
		super.onPostResume();
		mInvalidStateForFragmentTransaction = false;
		mStateSaved = false;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// Saves the camera path so that a result arriving after recreation can still find the
		// photo.
		outState.putString("cameraImagePath", mLdpAddPhotoDialog != null ? mLdpAddPhotoDialog.getCameraImagePath() : mCameraImagePath);
		mInvalidStateForFragmentTransaction = true;
		mStateSaved = true;
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		// Commits are blocked from stop onward; the toast and the progress dialog are closed so
		// they do not outlive the screen.
		mInvalidStateForFragmentTransaction = true;
		mStateSaved = true;
		Toasts.cancelLastCustomToast();
		closeProgressDialog();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Dismisses the share popup if it is still showing, so it does not outlive the activity.
		if (mLdpSharePopup != null && mLdpSharePopup.isShowing())
		{
			mLdpSharePopup.dismiss();
			mLdpSharePopup = null;
		}
		Toasts.cancelLastCustomToast();
		closeProgressDialog();
		mInvalidStateForFragmentTransaction = true;
		mStateSaved = true;
	}

	@Override
	public void onBackPressed()
	{
		// Clears the current listing id before default back handling finishes the screen, then
		// plays the reverse slide.
		GeneralAppPrefs.setLdpListingId(0);
		super.onBackPressed();
		this.overridePendingTransition(R.anim.left_slide_in, R.anim.right_slide_out);
	}
}
