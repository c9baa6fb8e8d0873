/*
 * Shows a listing's photos full screen, one page per photo, and lets a signed-in user add,
 * caption, share and delete their own saved photos. PhotoParams, read from the launching intent,
 * holds parallel lists that feed both the PhotoViewer pages and the actions on the current index.
 * Camera, gallery, preview and caption screens report back through onActivityResult, which may
 * start an upload whose progress and outcome are shown in a footer. Every exit goes through
 * finishActivity, which hands the possibly edited PhotoParams and the current index back to the
 * caller.
 */
package com.belvelix.rentals.image;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.belvelix.rentals.R;
import com.belvelix.rentals.account.SignInActivity;
import com.belvelix.rentals.image.upload.PhotoUpload;
import com.belvelix.rentals.listing.LdpAddPhotoDialog;
import com.belvelix.rentals.main.RentalsActivity;
import com.belvelix.rentals.prefs.GeneralAppPrefs;
import com.belvelix.rentals.prefs.SavedData;
import com.belvelix.rentals.prefs.Session;
import com.belvelix.rentals.tracking.Tracker;
import com.belvelix.rentals.tracking.TrackingEvent;
import com.belvelix.rentals.util.Animations;
import com.belvelix.rentals.util.Phones;
import com.belvelix.rentals.util.Strings;
import com.belvelix.rentals.view.PhotoViewer;

public class PhotoViewerFullScreenActivity extends RentalsActivity implements PhotoViewer.PageChangeListener, SavedPhotoOptionsDialog.DismissListener {

	/**
	 * Request code callers should match in onActivityResult to receive the updated PhotoParams and
	 * the page index plus one.
	 */
	public static final int REQUEST_PHOTO_VIEWER_FULL_SCREEN = 11;
	static final int RESULT_PHOTO_DELETED = 1;

	static String sTag = PhotoViewerFullScreenActivity.class.getSimpleName();

	PhotoViewer mPhotoViewer;
	private PhotoParams mPhotoParams;
	LdpAddPhotoDialog mLdpAddPhotoDialog;
	private String mCameraImagePath;
	ProgressBar mPhotoUploadProgressBar;
	View mThreeDots;
	TextView mPhotoUploadText;
	int idx = 0;
	int mMaxLines = 3;
	SavedPhotoOptionsDialog mSavedPhotoOptionsDialog;
	int mTrackingPageIndex = 0;


	/**
	 * The intent carries the serialized params, which onCreate reads back from the "params" extra
	 * as PhotoParams JSON.
	 */
	public static void startActivity(Activity fromActivity, PhotoParams params) {
		Intent intent = new Intent(fromActivity, PhotoViewerFullScreenActivity.class);
		params.addToIntent(intent);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		fromActivity.startActivityForResult(intent, REQUEST_PHOTO_VIEWER_FULL_SCREEN);
		fromActivity.overridePendingTransition(R.anim.slide_bottom_to_top, R.anim.fade_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores the camera file path so a camera result that arrives after the activity is
		// recreated can still locate the image.
		if (savedInstanceState != null) {
			mCameraImagePath = savedInstanceState.getString("cameraImagePath");
		}
		setContentView(R.layout.activity_photo_viewer);

        // get params from intent
        final Bundle b = getIntent().getExtras();
        Gson gson = new Gson();
        mPhotoParams = gson.fromJson(b.getString("params"), PhotoParams.class);

        // The viewer receives the same list objects held in mPhotoParams; later edits to those
        // lists are passed to it again through refresh.
        mPhotoViewer = new PhotoViewer(this, mPhotoParams.imageSources, mPhotoParams.imageTitles, mPhotoParams.imageFooters, mPhotoParams.imageCaptions, mPhotoParams.startIndex, null, mPhotoParams.showPageNumbers);
        mPhotoViewer.setPageChangeListener(this);

        // wire up click events
        findViewById(R.id.photo_viewer_btn_done).setOnClickListener(this);
        TextView tv = (TextView)findViewById(R.id.photo_viewer_caption);
        tv.setOnClickListener(this);
        // Starts at three lines to match the initial mMaxLines, which the caption click toggles
        // between 3 and 10.
        tv.setMaxLines(3);
        tv.setMovementMethod(new ScrollingMovementMethod());

        mThreeDots = findViewById(R.id.my_photos_threedots);
        mThreeDots.setOnClickListener(this);
        mPhotoUploadProgressBar = (ProgressBar)findViewById(R.id.photo_viewer_uploading_progress);
        mPhotoUploadText = (TextView)findViewById(R.id.photo_viewer_uploading);
        
        // set visibility for photo gallery, hidden unless the gallery button is requested
        if (mPhotoParams.showGalleryButton)
        	findViewById(R.id.photo_gallery_btn).setOnClickListener(this);
        else
        	findViewById(R.id.photo_gallery_btn_group).setVisibility(View.GONE);
        findViewById(R.id.photo_viewer_btn_camera).setOnClickListener(this);

        // update the current page
        onPageSelected(mPhotoParams.startIndex);
        
        // show hide buttons
        if (mPhotoParams.showCameraButton)
        	findViewById(R.id.photo_viewer_btn_camera).setVisibility(View.VISIBLE);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Prefers the path held by the add-photo dialog, since it is the one that opened the
		// camera, and otherwise keeps any path restored earlier.
		outState.putString("cameraImagePath", mLdpAddPhotoDialog != null ? mLdpAddPhotoDialog.getCameraImagePath() : mCameraImagePath);
	}

    @Override
    public void onClick(View v) 
    {
        switch (v.getId()) 
        {
        case R.id.photo_viewer_btn_done:
        	finishActivity();
        	break;
        case R.id.photo_viewer_btn_camera:
        	
        	// if not signed in, offer to open the signin activity
        	if (!Session.getUser().isSignedIn)
        	{
        		new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT)
        			.setMessage(R.string.photo_upload_sign_in)
        			.setNeutralButton(R.string.cancel, null)
        			.setPositiveButton(R.string.sign_in, new DialogInterface.OnClickListener() {
        				public void onClick(DialogInterface dialog, int which) {
        					Intent intent = new Intent(PhotoViewerFullScreenActivity.this, SignInActivity.class);
        			    	startActivity(intent);
        			    	Animations.enterActivityVertically(PhotoViewerFullScreenActivity.this);
        				}})
        			.show();
        	}
            else
            {
            	// dont show add photo menu if max photos added
            	if (SavedData.getInstance().getSavedPhotoCount() >= 300)
            	{
            		new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT)
        			.setMessage(R.string.max_photo_upload_details)
        			.setNeutralButton(R.string.close, null)
        			.show();
            	}
            	else
            	{
            		// show first time photo alert
            		if (!GeneralAppPrefs.IsPhotoAlertShown())
            		{
            			PhotoUpload.showFirstTimeAlert(this, new DialogInterface.OnClickListener() {
            				public void onClick(DialogInterface dialog, int which) {
            					// hide any subsequent alerts
            					GeneralAppPrefs.setPhotoAlertShown();
            					showAddPhotoMenu();
            				}});
            		}
            		else
            		{
            			showAddPhotoMenu();
            		}
            	}
            }
            break;
        case R.id.photo_gallery_btn:
        	PhotoGalleryActivity.startActivity(this, mPhotoParams);
        	break;
        case R.id.photo_viewer_caption:
        	TextView ct = (TextView)v;
        	// Toggles between a 3-line and a 10-line caption; the text view scrolls inside
        	// whichever limit is active.
        	if (mMaxLines == 3)
        	{
        		mMaxLines = 10;
        		ct.setMaxLines(mMaxLines);	
        	}
        	else
        	{
        		mMaxLines = 3;
        		ct.setMaxLines(mMaxLines);
        	}
        	break;
        case R.id.my_photos_threedots:
			showOptionsMenu();
        	break;
		default:
			break;
        }
    }

	@Override
	public void onPageSelected(int pageNumber) {
		
		// Swipe direction comes from comparing with the last page seen; an equal index logs
		// nothing. The onCreate call compares startIndex with the initial 0, so a start page of 2
		// also logs a right swipe.
		if (pageNumber > mTrackingPageIndex)
			Tracker.getInstance().track(this, new TrackingEvent.SelectPhotoSwipeRightLdp(mPhotoParams.listingId, mPhotoParams.isShowcase, mPhotoParams.communityId));
		if (pageNumber < mTrackingPageIndex)
			Tracker.getInstance().track(this, new TrackingEvent.SelectPhotoSwipeLeftLdp(mPhotoParams.listingId, mPhotoParams.isShowcase, mPhotoParams.communityId));
		mTrackingPageIndex = pageNumber;
		
		// photos without an id have no options
		if (mPhotoParams.photoIds != null && pageNumber >= 0 && pageNumber < mPhotoParams.photoIds.size() && Strings.isEmptyOrWhiteSpace(mPhotoParams.photoIds.get(pageNumber)))
		{
			mThreeDots.setVisibility(View.GONE);
		}
		else
		{
			if (mPhotoParams.showThreeDotsButton)
				mThreeDots.setVisibility(View.VISIBLE);
			else
				mThreeDots.setVisibility(View.GONE);
		}
	}

	void showAddPhotoMenu()
	{
    	// create add photo dialog
    	if (mLdpAddPhotoDialog == null)
    		this.mLdpAddPhotoDialog = new LdpAddPhotoDialog();
    	
    	// show add photo menu
    	mLdpAddPhotoDialog.show(getFragmentManager(), "addphoto");
	}
	
	private void showOptionsMenu() 
	{
		// set edit caption visibility
		boolean hasCaption = Strings.isEmptyOrWhiteSpace(mPhotoParams.imageCaptions.get(mPhotoViewer.getCurrentIndex())) ? false: true;  
		if (mSavedPhotoOptionsDialog == null)
			mSavedPhotoOptionsDialog = new SavedPhotoOptionsDialog();
		
		mSavedPhotoOptionsDialog.editCaption = hasCaption;
		mSavedPhotoOptionsDialog.showShareOptions = true;
		// The listener is set again on every show so choices made in the reused dialog always come
		// back to onDismiss.
		mSavedPhotoOptionsDialog.setDismissListener(this);
		mSavedPhotoOptionsDialog.show(getFragmentManager(), "photooptions");
	}
	
	@Override
	public void onDismiss(int which) 
	{
		// Choices map to actions: 0 edit caption, 1 share by SMS, 2 share by email, 3 delete; any
		// other value does nothing.
		switch (which)
		{
		case 0:
			AddCaptionActivity.startActivity(this, mPhotoParams.imageCaptions.get(mPhotoViewer.getCurrentIndex()));
			break;
		case 1:
			shareListing(false);
			break;
		case 2:
			shareListing(true);
			break;
		case 3:
			deletePhoto();
			// Shown even when deleting the last photo has already finished the activity.
			Toast.makeText(this, "Photo deleted", Toast.LENGTH_SHORT).show();
			break;
		}
	}
	
	private void shareListing(boolean byEmail) {

		// Both share paths use the image URL at the current page.
		final int pos = mPhotoViewer.getCurrentIndex();

		if (byEmail) {
			Tracker.getInstance().track(this, new TrackingEvent.UgcPhotoShareEmailLdp(mPhotoParams.listingId, mPhotoParams.isShowcase, mPhotoParams.communityId));
			composeEmail(mPhotoParams.imageSources.get(pos), mPhotoParams.addressLong, mPhotoParams.communityName, mPhotoParams.webUrl);
		} else {
			Tracker.getInstance().track(this, new TrackingEvent.UgcPhotoShareSmsLdp(mPhotoParams.listingId, mPhotoParams.isShowcase, mPhotoParams.communityId));
			composeSMS(mPhotoParams.imageSources.get(pos), mPhotoParams.webUrl);
		}
	}
	
	void composeEmail(String photoUrl, String addressLong, String communityName, String webUrl)
	{
		// The body address is prefixed with the community name when one is set, so "Oak Park" and
		// "12 Main St" become "Oak Park, 12 Main St"; the subject uses the address alone.
		String photoAddress = "";
		if (!Strings.isEmptyOrWhiteSpace(communityName))
			photoAddress = communityName + ", ";
		
		photoAddress += addressLong;
		
   		String subject = getString(R.string.saved_photo_sharing_email_subject).replace("$address$", addressLong);
   		// Each placeholder value is followed by two empty HTML paragraphs, which Html.fromHtml
   		// turns into blank lines in the styled body.
   		String plainMessage =  getString(R.string.saved_photo_sharing_email_body).replace("$address$", (photoAddress + "<p /><p />"))
   														.replace("$image$", (photoUrl + "<p /><p />"))
   														.replace("$listing$", (webUrl + "<p /><p />"));
			
        final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.setType("text/html");
        // An empty recipient array leaves the user to choose who receives the email in the mail
        // app.
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{});

        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, Html.fromHtml(plainMessage));

        startActivity(Intent.createChooser(emailIntent, "Send email..."));
	}
	
	void composeSMS(String photoUrl, String webUrl)
	{
   		String plainMessage =  getString(R.string.saved_photo_sharing_sms_body).replace("$photo$", photoUrl)
   																				.replace("$listing$", webUrl);
			
   		Phones.text(this, plainMessage);
	}
	
	private void deletePhoto()
	{
		int index = mPhotoViewer.getCurrentIndex();
		// photoIds, resourceIds, imageSources, imageCaptions and any imageTitles and imageFooters
		// are parallel lists and must stay the same length. Remove from all of them at the same
		// index, or later pages pair the wrong id with the wrong image.
		String photoId = mPhotoParams.photoIds.get(index);
		String cacheId = mPhotoParams.resourceIds.get(index);

		// The stored copy is deleted first, using the ids read before the lists shift.
		SavedData.deleteSavedPhoto(this, cacheId, photoId, mPhotoParams.listingId);
		
		// remove photo from the viewer lists
		mPhotoParams.photoIds.remove(index);
		mPhotoParams.resourceIds.remove(index);
		mPhotoParams.imageSources.remove(index);
		mPhotoParams.imageCaptions.remove(index);
		if (mPhotoParams.imageTitles != null)
			mPhotoParams.imageTitles.remove(index);
		if (mPhotoParams.imageFooters != null)
			mPhotoParams.imageFooters.remove(index);
		
		// update gallery adapter
		if (mPhotoParams.imageSources.size() > 0)
		{
			mPhotoViewer.refresh(mPhotoParams.imageSources, mPhotoParams.imageTitles, mPhotoParams.imageFooters, mPhotoParams.imageCaptions);
			
			// select the previous photo if there is one
			if (index > 0)
			{
				// onPageSelected runs first so the three-dots state and the tracking index reflect
				// the page about to be shown.
				onPageSelected(index - 1);
				mPhotoViewer.setCurrentIndex(index - 1);
			}
			else
			{
				onPageSelected(index);
			}
			
		}
		else
		{
			finishActivity();
		}
	}
	
	private void addNewSavedPhoto(String photoId, String cacheId, String imageSource, String imageCaption )
	{
		// insert at start
		mPhotoParams.photoIds.add(0, photoId);
		mPhotoParams.resourceIds.add(0, cacheId);
		mPhotoParams.imageSources.add(0, imageSource);
		mPhotoParams.imageCaptions.add(0, imageCaption);
		if (mPhotoParams.imageTitles != null)
			mPhotoParams.imageTitles.add(0, "");
		if (mPhotoParams.imageFooters != null)
			mPhotoParams.imageFooters.add(0, "");
		
		mPhotoViewer.refresh(mPhotoParams.imageSources, mPhotoParams.imageTitles, mPhotoParams.imageFooters, mPhotoParams.imageCaptions);
		
		// set to first image and display 3dots
		mPhotoViewer.setCurrentIndex(0);
		// Shown directly because a freshly uploaded photo carries an id and can use the options
		// menu.
		mThreeDots.setVisibility(View.VISIBLE);
	}
	
	 @Override
	 protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	 {
		 if (requestCode == PhotoGalleryActivity.REQUEST_PHOTO_GALLERY_ACTIVITY)
		 {
	    	try
	    	{
	    		// Any exception while reading the gallery's result or refreshing the viewer
	    		// returns early, before any page change.
	    		mPhotoParams = PhotoParams.getFromIntent(data);
	    		mPhotoViewer.refresh(mPhotoParams.imageSources, mPhotoParams.imageTitles, mPhotoParams.imageFooters, mPhotoParams.imageCaptions);
	    	}
	    	catch (Exception ex)
	    	{
	    		ex.printStackTrace();
	    		return;
	    	}
	    	 
	    	// The gallery returns its page index plus one, like finishActivity here, so result
	    	// code 5 selects page 4 and a cancelled result of 0 gives -1 and changes nothing.
	    	int photoIndex = resultCode - 1;

	    	if (photoIndex == PhotoGalleryActivity.RESULT_PHOTO_GALLERY_ACTIVITY_DONE_PRESSED)
	    	{
	    		finishActivity();
	    	}
	    	else if (photoIndex >= 0)
	    	{
	    		mPhotoViewer.setCurrentIndex(photoIndex);
	    	}
		 }
		 else
		 {
			 // photo chosen from the gallery
			 if (requestCode == 12)
			 {
				 if (resultCode == RESULT_OK)
				 {
					 // open image preview activity
					 try {
						 ImageUtils.getGalleryPhotoPath(this, data.getData(), new ImageUtils.GalleryPhotoCallback() {
							 @Override
							 public void onComplete(String imageFilePath) {
								 if (imageFilePath == null) {
									 // The failure is posted with runOnUiThread because it updates
									 // the footer views.
									 runOnUiThread(new Runnable() {
										 public void run() {
											 // Status 2 is not 0 or 1, so
											 // processPhotoUploadComplete reports it as a failed
											 // upload.
											 processPhotoUploadComplete(2, null, null, null, null, null);
										 }
									 });
								 } else {
									 CameraPreviewActivity.startActivity(PhotoViewerFullScreenActivity.this, imageFilePath, false);
								 }
							 }
						 });
					 }
					 catch (Exception ex)
					 {
						 processPhotoUploadComplete(2, null, null, null, null, null);
					 }
				 }
				 
				 if (resultCode == RESULT_CANCELED)
				 {
					 processPhotoUploadComplete(1, null, null, null, null, null);
				 }
			 }
			 if (requestCode == AddCaptionActivity.REQUEST_ADD_CAPTION_ACTIVITY)
			 {
				 // Like the other screens here, the caption screen signals Done as its constant
				 // plus one.
				 if (resultCode == AddCaptionActivity.RESULT_ADD_CAPTION_ACTIVITY_DONE_PRESSED + 1)
				 {
					 int index = mPhotoViewer.getCurrentIndex();
					 String caption = data.getStringExtra("caption");
					 if (caption != null)
					 {
						 // edit adapter
						 mPhotoParams.imageCaptions.set(index, caption);
						 mPhotoViewer.refresh(mPhotoParams.imageSources, mPhotoParams.imageTitles, mPhotoParams.imageFooters, mPhotoParams.imageCaptions);
						 
						 // edit saved photos
						 SavedData.editPhotoCaption(this, mPhotoParams.resourceIds.get(index), mPhotoParams.photoIds.get(index), mPhotoParams.listingId, caption);
					 }
				 }
			 }
			 else
			 {
				 // photo taken with the camera
				 if (requestCode == 13)
				 {
					 if (resultCode == RESULT_OK)
					 {
						 // Uses the same camera-path fallback as onSaveInstanceState.
						 CameraPreviewActivity.startActivity(this, mLdpAddPhotoDialog != null ? mLdpAddPhotoDialog.getCameraImagePath() : mCameraImagePath, true);
					 }
					 
					 if (resultCode == RESULT_CANCELED)
					 {
						 processPhotoUploadComplete(1, null, null, null, null, null);
					 }
				 }
				 // This check tests only the result code, so any result outside the gallery and
				 // caption requests whose code equals the preview's Done value plus one starts an
				 // upload.
				 if (resultCode == CameraPreviewActivity.RESULT_PHOTO_PREVIEW_ACTIVITY_DONE_PRESSED + 1)
				 {
					  final String caption = data.getStringExtra("caption");
					  String imagePath = data.getStringExtra("imageSource");
					  boolean fromCamera = data.getBooleanExtra("fromCamera", false);
					  
					  try 
					  {
						  if (Strings.isEmptyOrWhiteSpace(imagePath))
						  {
							  // empty image path
							  processPhotoUploadComplete(1, null, null, null, null, null);
						  }
						  else
						  {
							  
							  // Progress 0 shows "Waiting to upload" before the upload begins.
							  processPhotoUploadProgress(0);
							  
							// upload photo in background
							PhotoUpload upload = new PhotoUpload(this);
							upload.upload(imagePath, null, mPhotoParams.listingId, mPhotoParams.propertyId, caption, new PhotoUpload.PhotoUploadProgress() {
								 
								@Override
								public void onComplete(int resultCode, String errorMsg, String resourceUri, String resourceId, String photoId) {
									// The caption is captured here so a successful upload adds the
									// photo with the caption the user typed in the preview.
									processPhotoUploadComplete(resultCode, errorMsg, resourceUri, caption, resourceId, photoId);
								}

								@Override
								public void onPercentComplete(int percentComplete) {
									processPhotoUploadProgress(percentComplete);
								}});
							
							// add photo to gallery from camera
							if (fromCamera && mLdpAddPhotoDialog != null)
								mLdpAddPhotoDialog.addPhotoToGallery(this);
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
	 }
	 
	 void processPhotoUploadProgress(int percentComplete)
	 {
		 mPhotoUploadText.setVisibility(View.VISIBLE);
		 // Below 10 percent only the waiting text is shown; from 10 on the text is cleared and the
		 // bar shows the value, so 5 shows text and 42 shows a bar at 42.
		 if (percentComplete < 10)
		 {
			 mPhotoUploadText.setText("Waiting to upload");
		 }
		 else
		 {
			 mPhotoUploadText.setText("");
			 mPhotoUploadProgressBar.setVisibility(View.VISIBLE);
			 mPhotoUploadProgressBar.setProgress(percentComplete);
		 }
	 }
	 
	 void processPhotoUploadComplete(int resultCode, String errorMsg, String resourceUri, String imageCaption, String resourceId, String photoId)
	 {
		 // Status 0 is success, 1 is cancellation, and any other value is reported as a failure.
		 switch (resultCode)
		 {
		 case 1:
			 sendUploadNotification("Upload cancelled", 3);
			 return;
		 case 0:
			 mPhotoUploadProgressBar.setProgress(100);
			 sendUploadNotification("Upload successful", 3);
			 addNewSavedPhoto(photoId, resourceId, resourceUri, imageCaption);
			 
			 // A successful upload also marks the listing as saved and logs the save.
			 SavedData.setListingAsSaved(this, mPhotoParams.listingId, mPhotoParams.propertyId);
			 Tracker.getInstance().track(this, new TrackingEvent.UgcListingPhotoSaved(mPhotoParams.listingId, mPhotoParams.isShowcase, mPhotoParams.communityId));
			 break;
		 default:
			 sendUploadNotification("Upload failed", 10);
		 }
	 }
	 
	 private void sendUploadNotification(final String noteText, int secondsActive)
	 {
		// show the result after a short delay
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			public void run() {
				
				// The bar is hidden and reset to 0 so the next upload starts from an empty bar.
				mPhotoUploadProgressBar.setVisibility(View.GONE);
				mPhotoUploadProgressBar.setProgress(0);
				mPhotoUploadText.setText(noteText);
				mPhotoUploadText.setVisibility(View.VISIBLE);
			} }, 500);

		// hide the notification footer after secondsActive seconds
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mPhotoUploadText.setVisibility(View.GONE);
			} }, secondsActive * 1000);
	 }
	
		private void finishActivity() 
		{
			Intent intent = new Intent();
			// The result carries the current params, including any deletions, uploads or caption
			// edits made here.
			mPhotoParams.addToIntent(intent);
			int index = mPhotoViewer.getCurrentIndex();
			// Index plus one keeps the code at 1 or more, clear of RESULT_CANCELED (0) and
			// RESULT_OK (-1); page 4 returns 5.
			setResult(index + 1, intent);
			finish();
			overridePendingTransition(0, R.anim.slide_top_to_bottom);
		}
		 
	    @Override
	    public void onBackPressed() 
	    {
	        // Back returns the same result as the Done button.
	        finishActivity();
	    }
}
