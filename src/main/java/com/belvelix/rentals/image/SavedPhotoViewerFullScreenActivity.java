/*
 * A full-screen pager over saved photos, built from a SavedPhotoParams read from the launching
 * Intent. onCreate sets up a PhotoViewer and the click handlers, then getAddressesForListings
 * either draws the title at once or fetches listing metadata by ID and fills the parallel lists
 * first. Page changes, option choices, caption edits and deletions all read or change
 * mSavedPhotoParams at the viewer's current index. Each place that closes the screen calls
 * finishActivity, which returns the updated params to the caller.
 */
package com.belvelix.rentals.image;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.belvelix.core.data.SavedPhoto;
import com.belvelix.core.network.mapi.RentalsSearchService;
import com.belvelix.core.network.mapi.RentalsSearchServiceParams;
import com.belvelix.core.network.mapi.response.RentalsSearchServiceResponse;
import com.belvelix.rentals.R;
import com.belvelix.rentals.listing.LdpActivity;
import com.belvelix.rentals.main.RentalsActivity;
import com.belvelix.rentals.networking.RentalsServiceHelper;
import com.belvelix.rentals.prefs.GeneralAppPrefs;
import com.belvelix.rentals.prefs.SavedData;
import com.belvelix.rentals.tracking.Tracker;
import com.belvelix.rentals.tracking.TrackingEvent;
import com.belvelix.rentals.util.Phones;
import com.belvelix.rentals.util.Strings;
import com.belvelix.rentals.view.PhotoViewer;

import java.util.List;

public class SavedPhotoViewerFullScreenActivity extends RentalsActivity
		implements PhotoViewer.PageChangeListener, SavedPhotoOptionsDialog.DismissListener {

	PhotoViewer mPhotoViewer;
	SavedPhotoParams mSavedPhotoParams;
	SavedPhotoOptionsDialog mSavedPhotoOptionsDialog;

	TextView mAddressLarge;
	View mEyeball;
	View mThreeDots;

	boolean mCaptionChanged = false;
	/**
	 * The caption toggles between 3 and 10 visible lines. It starts at 3 to match the
	 * setMaxLines(3) call in onCreate.
	 */
	int mMaxLines = 3;

	/**
	 * The request code passed to startActivityForResult, so the launching activity can recognise
	 * this screen's result.
	 */
	public static final int FULL_SCREEN_PHOTO_GALLERY = 0xB;

	static final int RESULT_PHOTO_DELETED = 1;
	static final int RESULT_CAPTION_EDITED = 2;

	static String TAG = SavedPhotoViewerFullScreenActivity.class.getSimpleName();

	/**
	 * The last page reported to tracking. Each new page is compared with it to tell a right swipe
	 * from a left one.
	 */
	int mTrackingPageIndex = 0;

	/**
	 * The params are serialized into the Intent, and the activity is started for a result so the
	 * caller gets back the edited params from finishActivity.
	 */
	public static void startActivity(Activity context, SavedPhotoParams params) {
		Intent intent = new Intent(context, SavedPhotoViewerFullScreenActivity.class);
		params.addToIntent(intent);
		context.startActivityForResult(intent, FULL_SCREEN_PHOTO_GALLERY);
		context.overridePendingTransition(R.anim.slide_bottom_to_top, R.anim.fade_out);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_saved_photo_viewer);
		
		// This must run before the viewer and the lookup below, because both read the params'
		// lists.
		mSavedPhotoParams = SavedPhotoParams.getFromIntent(getIntent());
		
		mAddressLarge = (TextView) findViewById(R.id.photo_viewer_address_large);
		
		mPhotoViewer = new PhotoViewer(this, mSavedPhotoParams.imageSources, null, null, mSavedPhotoParams.imageCaptions,
				mSavedPhotoParams.startIndex, null, false);
		mPhotoViewer.setPageChangeListener(this);

		mEyeball = findViewById(R.id.my_photos_eyeball);
		mEyeball.setOnClickListener(this);
		
		mThreeDots = findViewById(R.id.my_photos_threedots);
		mThreeDots.setOnClickListener(this);

		findViewById(R.id.photo_viewer_btn_done).setOnClickListener(this);
		
		TextView captionTextView = (TextView) findViewById(R.id.photo_viewer_caption);
		captionTextView.setOnClickListener(this);
		captionTextView.setMaxLines(3);
		// ScrollingMovementMethod lets a caption longer than the line limit scroll inside the
		// TextView.
		captionTextView.setMovementMethod(new ScrollingMovementMethod());
		
		getAddressesForListings();
	
	}

	private void getAddressesForListings() {
		if (mSavedPhotoParams.hasAddresses) {
			
			// we already have all the metadata, including address and web url
			// just put up the title bar and make the page active
			drawTitle();
		}
		else {
			// we need to get the metadata for each photo as a separate step
			
			// get the listings to put the addresses to display 
			RentalsSearchServiceParams searchQuery = new RentalsSearchServiceParams();
			// Each position whose listing ID matches a returned listing is filled, so several
			// photos from one listing all get its metadata.
			searchQuery.listingIDs = mSavedPhotoParams.listingIds;
			searchQuery.searchType = RentalsSearchServiceParams.ListingSearchType.LIST_OF_LISTINGS;
			// Photos whose listing is not returned keep a blank address, so onPageSelected shows
			// them as no longer available.
			searchQuery.limit = 200;
			searchQuery.sortType = GeneralAppPrefs.getSortMode();

			RentalsSearchService.getListings(RentalsServiceHelper.getMapiServiceParams(), searchQuery, new RentalsSearchService.ResponseHandler() {
				@Override
				public void onSuccess(RentalsSearchServiceResponse mapiResponse) {
					if (mapiResponse == null) {
						serviceError();
					}
					else if (mapiResponse.hasErrors()) {
						serviceError();				
					}
					else {
						if (mapiResponse.listings != null) {
							for (RentalsSearchServiceResponse.Listing listing : mapiResponse.listings) {
								for (int index=0; index<mSavedPhotoParams.listingIds.size(); index++) {
									if (mSavedPhotoParams.listingIds.get(index).equals(listing.listingId)){
										mSavedPhotoParams.addressLongs.set(index,listing.clientDisplayText.addressLong);
										mSavedPhotoParams.webUrls.set(index,listing.clientDisplayText.webUrl);
										mSavedPhotoParams.communityNames.set(index, listing.clientDisplayText.communityName);
										if (listing.community != null && listing.community.id != null) {
											mSavedPhotoParams.communityIds.set(index, listing.community.id.intValue());
										}
										else {
											mSavedPhotoParams.communityIds.set(index, 0);
										}
										if (listing.clientDisplayFlags != null) {
											mSavedPhotoParams.isShowcases.set(index, listing.clientDisplayFlags.isShowcase);
										}
										else {
											// A missing flags object is stored as null, and that
											// null is later passed unchanged to the tracking
											// events.
											mSavedPhotoParams.isShowcases.set(index, null);
										}
									}
								}
							}
							// This is set only when the response has a listings list, so a later
							// call with the same params skips the fetch. drawTitle runs either
							// way.
							mSavedPhotoParams.hasAddresses = true;
						}
						drawTitle();
					}
				}

				@Override
				public void onFailure(Throwable error, String resultAsSting) {
					serviceError();
				}
			});
		}
	}

	/**
	 * Reuses onPageSelected so the address labels are drawn the same way as after a swipe.
	 */
	void drawTitle() {
		int pageNumber = mPhotoViewer.getCurrentIndex();
		onPageSelected(pageNumber);
	}

	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.photo_viewer_btn_done:
			finishActivity();
			break;
		case R.id.my_photos_eyeball:
			loadLdpPage();
			break;
		case R.id.my_photos_threedots:
			showOptionsMenu();
			break;
		case R.id.photo_viewer_caption:
			TextView ct = (TextView)v;
			// Each tap flips the limit: 3 becomes 10 on the first tap and goes back to 3 on the
			// next.
			if (mMaxLines == 3) {
				mMaxLines = 10;
				ct.setMaxLines(mMaxLines);
			}
			else {
				mMaxLines = 3;
				ct.setMaxLines(mMaxLines);
			}
			break;
		}
	}

	private void loadLdpPage() {
		
		int index = mPhotoViewer.getCurrentIndex();
		Long listingId = mSavedPhotoParams.listingIds.get(index);
		Long propertyId = mSavedPhotoParams.propertyIds.get(index);
		LdpActivity.startListingDetailActivity(this, propertyId, listingId, 0L, "");
	}

	private void showOptionsMenu() {
		
		// A caption that is empty or only whitespace counts as none, so the dialog offers add
		// rather than edit.
		boolean hasCaption = !Strings.isEmptyOrWhiteSpace(mSavedPhotoParams.imageCaptions.get(mPhotoViewer.getCurrentIndex()));
		// Expiry is read from the large address label that onPageSelected last drew.
		boolean isListingExpired = isListingExpired();
		
		// One dialog object is reused. Its flags and listener are set again before every show,
		// because onCreateDialog reads them when the dialog is built.
		if (mSavedPhotoOptionsDialog == null) {
			mSavedPhotoOptionsDialog = new SavedPhotoOptionsDialog();
		}
		
		mSavedPhotoOptionsDialog.editCaption = hasCaption;
		mSavedPhotoOptionsDialog.showShareOptions = !isListingExpired;
		
		mSavedPhotoOptionsDialog.setDismissListener(this);
		mSavedPhotoOptionsDialog.show(getFragmentManager(), "photooptions");
	}

	/**
	 * action has already been mapped through the dialog's lookup table, so it is an OPTION_
	 * constant whichever list was shown. OPTION_CANCEL falls to default and does nothing.
	 */
	public void onDismiss(int action) {
		
		switch (action) {

		case SavedPhotoOptionsDialog.OPTION_ADD_CAPTION:
			// The edited caption comes back through onActivityResult under AddCaptionActivity's
			// request code.
			AddCaptionActivity.startActivity(this, mSavedPhotoParams.imageCaptions.get(mPhotoViewer.getCurrentIndex()));
			break;

		case SavedPhotoOptionsDialog.OPTION_SHARE_VIA_SMS:
			shareListing(false);
			break;

		case SavedPhotoOptionsDialog.OPTION_SHARE_VIA_EMAIL:
			shareListing(true);
			break;

		case SavedPhotoOptionsDialog.OPTION_DELETE_PHOTO:
			deletePhoto();
			Toast.makeText(this, "Photo deleted", Toast.LENGTH_SHORT).show();
			break;

		default:
			break;
		}
	}

	private void shareListing(boolean email) {
		
		int index = mPhotoViewer.getCurrentIndex();
		long listingId = 0;
		
		// These size checks fall back to 0, 0 and null for the tracking values when index is past
		// the end of a list.
		if (mSavedPhotoParams.listingIds.size() > 0 && mSavedPhotoParams.listingIds.size() > index) {
			listingId = mSavedPhotoParams.listingIds.get(index);
		}
		
		int communityId = 0;
		if (mSavedPhotoParams.communityIds.size() > 0 && mSavedPhotoParams.communityIds.size() > index) {
			communityId = mSavedPhotoParams.communityIds.get(index);
		}

		Boolean isShowcase = null;
		if (mSavedPhotoParams.isShowcases.size() > 0 && mSavedPhotoParams.isShowcases.size() > index) {
			isShowcase = mSavedPhotoParams.isShowcases.get(index);
		}

		if (email) {
			Tracker.getInstance().track(this, new TrackingEvent.UgcPhotoShareEmailLdp(listingId, isShowcase, communityId));
			composeEmail(mSavedPhotoParams.imageSources.get(index),
					mSavedPhotoParams.addressLongs.get(index),
					mSavedPhotoParams.communityNames.get(index),
					mSavedPhotoParams.webUrls.get(index));
		}
		else {
			Tracker.getInstance().track(this, new TrackingEvent.UgcPhotoShareSmsLdp(listingId, isShowcase, communityId));
			composeSMS(mSavedPhotoParams.imageSources.get(index),
					mSavedPhotoParams.webUrls.get(index));	
		}
	}

	void composeEmail(String photoUrl, String address, String communityName, String listingUrl) {

		String shortAddress;
		if (Strings.isEmptyOrWhiteSpace(communityName)) {
			shortAddress = "";
		}
		else {
			shortAddress = communityName + ", ";
		}

		// The string resources hold $address$, $image$ and $listing$ placeholders that are
		// replaced by plain substitution. For example, community "Oak Park" and address "12 Elm
		// St" give "Oak Park, 12 Elm St<p /><p />" in the body, while the subject gets the address
		// alone. Html.fromHtml then turns the markup into styled text.
		String emailSubject = getString(R.string.saved_photo_sharing_email_subject).replace("$address$", address);
		String emailBody = getString(R.string.saved_photo_sharing_email_body)
				.replace("$address$", shortAddress + address +"<p /><p />")
				.replace("$image$", photoUrl +"<p /><p />")
				.replace("$listing$", listingUrl +"<p /><p />");

		final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);

		emailIntent.setType("text/html");
		// An empty recipient array leaves the To field for the user to fill in.
		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{});
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, emailSubject);
		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, Html.fromHtml(emailBody));

		startActivity(Intent.createChooser(emailIntent, "Send email..."));
	}

	void composeSMS(String photoUrl, String listingUrl) {

        // The SMS body is plain text, with only the photo and listing URLs substituted in.
        String smsBody = getString(R.string.saved_photo_sharing_sms_body)
        		.replace("$photo$", photoUrl)
        		.replace("$listing$", listingUrl);

        Phones.text(this, smsBody);
	}



	private void deletePhoto() {

		int index = mPhotoViewer.getCurrentIndex();
		int spSize = mSavedPhotoParams.size();
		// Nothing happens when the viewer's index falls outside the params' lists.
		if (index >= 0 && index < spSize) {
			String photoId = mSavedPhotoParams.photoIds.get(index);
			String resourceId = mSavedPhotoParams.resourceIds.get(index);
			long listingId = mSavedPhotoParams.listingIds.get(index);

			// The stored photo is deleted first, then the in-memory entry. spSize is the count
			// before removal, so the refresh branch runs whenever a photo is removed. When the
			// last photo goes, onPageSelected sees size 0 and closes the screen.
			SavedData.deleteSavedPhoto(this, resourceId, photoId, listingId);
			mSavedPhotoParams.removePhoto(index);
			if (spSize > 0) {
				mPhotoViewer.refresh(mSavedPhotoParams.imageSources, null, null, mSavedPhotoParams.imageCaptions);
				onPageSelected(mPhotoViewer.getCurrentIndex());
			}
			else {
				finishActivity();
			}
		}
	}

	
	private void finishActivity() {

		// The result always carries the current params as RESULT_OK, so the caller sees any
		// deletions and caption edits.
		Intent i = new Intent();
		mSavedPhotoParams.addToIntent(i);
		setResult(Activity.RESULT_OK, i);
		finish();
		overridePendingTransition(0,R.anim.slide_top_to_bottom);
	}

	
	/**
	 * Back also goes through finishActivity, so the result is set and the slide-down animation
	 * plays.
	 */
	@Override
	public void onBackPressed() {

		finishActivity();
	}

	public void onPageSelected(int pageNumber) {

		// An empty list closes the screen. Otherwise an out-of-range page is clamped to the last
		// one, so page 4 with 4 photos becomes 3.
		if (mSavedPhotoParams.size() <= 0) {
			finishActivity();
		}
		else {
			if (pageNumber >= mSavedPhotoParams.size()) {
				pageNumber = mSavedPhotoParams.size()-1;
			}
			// A higher page than the last tracked one counts as a right swipe and a lower one as a
			// left swipe. An equal page sends nothing.
			if (pageNumber > mTrackingPageIndex) {
				Tracker.getInstance().track(this, new TrackingEvent.SelectPhotoSwipeRightLdp(mSavedPhotoParams.listingIds.get(pageNumber), mSavedPhotoParams.isShowcases.get(pageNumber), mSavedPhotoParams.communityIds.get(pageNumber)));
			}
			if (pageNumber < mTrackingPageIndex) {
				Tracker.getInstance().track(this, new TrackingEvent.SelectPhotoSwipeLeftLdp(mSavedPhotoParams.listingIds.get(pageNumber), mSavedPhotoParams.isShowcases.get(pageNumber), mSavedPhotoParams.communityIds.get(pageNumber)));
			}
			mTrackingPageIndex = pageNumber;
			
			int eyeballVisibility = View.VISIBLE;

			String addressLarge = "";
			String addressSmall = mSavedPhotoParams.addressLongs.get(pageNumber);
			String communityName = "";
			
			// A blank address hides the eyeball and shows the no-longer-available text in the
			// large label, which isListingExpired checks later. If there is an address but no
			// community, the address moves to the large label: address "12 Elm St" with community
			// "" gives large "12 Elm St" and small "".
			if (Strings.isEmptyOrWhiteSpace(addressSmall)){
				eyeballVisibility = View.GONE;
				addressLarge = getString(R.string.listing_no_longer_available);
			}
			else {
				communityName = mSavedPhotoParams.communityNames.get(pageNumber);
				if (Strings.isEmptyOrWhiteSpace(communityName)) {
					addressLarge = addressSmall;
					addressSmall = "";
				}
			}
			mEyeball.setVisibility(eyeballVisibility);

			((TextView) findViewById(R.id.photo_viewer_address)).setText(addressSmall);
			((TextView) findViewById(R.id.photo_viewer_community_name)).setText(communityName);
			mAddressLarge.setText(addressLarge);
		}
	}

	boolean isListingExpired() {
		// True when onPageSelected last drew the no-longer-available text for the page on screen.
		return getString(R.string.listing_no_longer_available).equals(mAddressLarge.getText());
	}
	
	void serviceError() {
		// Any failure in the listing lookup shows a toast and closes the screen, returning the
		// params as they stand.
		Toast.makeText(this, "Oops - something went wrong.  Please try again later", Toast.LENGTH_SHORT).show();
		finishActivity();
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Only a matching request and result code with a non-null caption extra changes anything.
		// The caption is then set in memory, shown in the viewer and saved through SavedData for
		// the photo at the current index.
		if ((requestCode == AddCaptionActivity.REQUEST_ADD_CAPTION_ACTIVITY) &&
				(resultCode == (AddCaptionActivity.RESULT_ADD_CAPTION_ACTIVITY_DONE_PRESSED + 1))) {
			int index = mPhotoViewer.getCurrentIndex();
			String caption = data.getStringExtra("caption");
			if (caption != null) {
				mSavedPhotoParams.imageCaptions.set(index, caption);
				mPhotoViewer.refresh(mSavedPhotoParams.imageSources, null, null, mSavedPhotoParams.imageCaptions);
				SavedData.editPhotoCaption(this, mSavedPhotoParams.resourceIds.get(index), mSavedPhotoParams.photoIds.get(index), mSavedPhotoParams.listingIds.get(index), caption);
				mCaptionChanged = true;
			}
		}
		

		// Request code 100 rebuilds the params from SavedData's list. init resets hasAddresses to
		// false, so getAddressesForListings fetches the metadata again. An empty list closes the
		// screen.
		if (requestCode == 100) {
			// reload the photos from the saved data
			List<SavedPhoto> photos = SavedData.getInstance().getSavedPhotoList();

			int spSize = photos.size();
			if (spSize == 0) {
				mSavedPhotoParams.init();
				finishActivity();			
			}
			else {
				mSavedPhotoParams.init();
				for (int i=0; i<spSize; i++) {
					mSavedPhotoParams.addPhoto(photos.get(i));
				}
				mPhotoViewer.refresh(mSavedPhotoParams.imageSources, null, null, mSavedPhotoParams.imageCaptions);
				getAddressesForListings();
			}
		}
	}

}
