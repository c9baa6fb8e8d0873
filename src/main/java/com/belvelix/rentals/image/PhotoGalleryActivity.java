/*
 * Shows a listing's photos in a grid and lets a signed-in user add one from the camera or the
 * gallery, upload it, and see it appear first in the grid. PhotoParams, read from the launching
 * intent, is the shared state. Its parallel lists feed the adapter in the same order, gain new
 * entries at index 0 after each upload, and are written back into every result intent. An add runs
 * from the camera button through LdpAddPhotoDialog, then a camera or gallery result, then
 * CameraPreviewActivity, then a PhotoUpload whose progress and outcome drive the status text and
 * bar. Tapping a photo, pressing done or pressing back ends the activity with a result code that
 * tells the caller which of these happened.
 */
package com.belvelix.rentals.image;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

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
import com.belvelix.rentals.util.Strings;

import java.util.Locale;

@SuppressLint("DefaultLocale")
public class PhotoGalleryActivity extends RentalsActivity implements AdapterView.OnItemClickListener {

    /**
     * Request code the caller receives back in its onActivityResult when this screen was opened
     * through startActivity below.
     */
    public static int REQUEST_PHOTO_GALLERY_ACTIVITY = 20;
    /**
     * Done returns this value plus one (10000), which stays apart from tap results (p + 1) while
     * the grid holds fewer than 9999 photos.
     */
    public static int RESULT_PHOTO_GALLERY_ACTIVITY_DONE_PRESSED = 9999;

    GridView mGridView;
    PhotoGalleryImageAdapter mImageAdapter;
    ImageButton mCameraButton;
    LdpAddPhotoDialog mLdpAddPhotoDialog;
    ProgressBar mPhotoUploadProgressBar;
    TextView mPhotoUploadText;

    private PhotoParams mPhotoParams;
    /**
     * Camera photo path restored from saved state; it is used in place of the dialog's path when
     * the activity was recreated and mLdpAddPhotoDialog is still null.
     */
    private String mCameraImagePath;

    /**
     * Serialises params into the intent and starts this screen for a result under
     * REQUEST_PHOTO_GALLERY_ACTIVITY; FLAG_ACTIVITY_CLEAR_TOP closes activities above an instance
     * of this screen already in the task instead of stacking a second one.
     */
    public static void startActivity(Activity activity, PhotoParams params) {
        Intent intent = new Intent(activity, PhotoGalleryActivity.class);
        params.addToIntent(intent);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivityForResult(intent, REQUEST_PHOTO_GALLERY_ACTIVITY);
        Animations.enterActivityHorizontally(activity);
    }

    @Override
    public void onBackPressed() {
        // Cancelling still carries the exit intent, so the caller receives the params, including
        // any photos uploaded during this visit.
        setResult(Activity.RESULT_CANCELED, getExitIntent());
        finish();
        Animations.leaveActivityHorizontally(this);
    }

    @Override
    @SuppressLint("DefaultLocale")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The camera path is restored first because after recreation the dialog field is null, and
        // a pending camera result relies on this value.
        if (savedInstanceState != null) {
            mCameraImagePath = savedInstanceState.getString("cameraImagePath");
        }

        setContentView(R.layout.activity_photo_gallery);

        //setup
        mImageAdapter = new PhotoGalleryImageAdapter(this);
        mPhotoUploadProgressBar = (ProgressBar) this.findViewById(R.id.photo_viewer_uploading_progress);
        mPhotoUploadText = (TextView) this.findViewById(R.id.photo_viewer_uploading);
        mCameraButton = (ImageButton) this.findViewById(R.id.photo_viewer_btn_camera);
        mCameraButton.setOnClickListener(this);

        //get image params from intent data
        mPhotoParams = PhotoParams.getFromIntent(getIntent());

        //setup/populate grid view
        mGridView = (GridView) this.findViewById(R.id.grid_view);

        // Sources go into the adapter in list order, so a grid position equals the index into
        // mPhotoParams' parallel lists.
        for (String imageSource : mPhotoParams.imageSources) {
            mImageAdapter.add(imageSource);
        }

        mGridView.setOnItemClickListener(this);
        this.findViewById(R.id.photo_gallery_btn_done).setOnClickListener(this);

        //show photo count
        updatePhotoCount();

        //populate items
        mImageAdapter.attach(mGridView);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The dialog holds the path of the shot in progress. If no dialog was created in this
        // instance, the previously restored path is carried forward so it survives repeated
        // recreations.
        String path = mLdpAddPhotoDialog != null ? mLdpAddPhotoDialog.getCameraImagePath() : mCameraImagePath;
        outState.putString("cameraImagePath", path);
    }

    private void updatePhotoCount() {
        // Both labels count imageSources, so this must run after every change to that list;
        // Locale.US keeps the digits in ASCII whatever the device locale.
        String title = String.format(Locale.US, "%d Photos", mPhotoParams.imageSources.size());
        String subtitle = String.format(Locale.US, "Property Photos (%d)", mPhotoParams.imageSources.size());
        ((TextView) (this.findViewById(R.id.photo_gallery_title))).setText(title);
        ((TextView) (this.findViewById(R.id.photo_gallery_subtitle))).setText(subtitle);
    }

    private Intent getExitIntent() {
        Intent exitIntent = new Intent();
        // Serialises the current params, which include photos added by addNewSavedPhoto, so the
        // caller can refresh from the result.
        mPhotoParams.addToIntent(exitIntent);
        return exitIntent;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.photo_gallery_btn_done:
                setResult(RESULT_PHOTO_GALLERY_ACTIVITY_DONE_PRESSED + 1, getExitIntent());
                finish();
                break;

            case R.id.photo_viewer_btn_camera:
                //require user to be signed in
                if (!Session.getUser().isSignedIn) {
                    new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT)
                            .setMessage(R.string.photo_upload_sign_in)
                            .setNeutralButton(R.string.cancel, null)
                            .setPositiveButton(R.string.sign_in, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(PhotoGalleryActivity.this, SignInActivity.class);
                                    startActivity(intent);
                                    Animations.enterActivityVertically(PhotoGalleryActivity.this);
                                }
                            })
                            .show();
                    break;
                }
                //user can not go over 300 photos
                if (SavedData.getInstance().getSavedPhotoCount() >= 300) {
                    new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT)
                    .setMessage(R.string.max_photo_upload_details)
                    .setNeutralButton(R.string.close, null)
                    .show();
                }

                //display alert the first time
                else if (!GeneralAppPrefs.IsPhotoAlertShown()) {
                    // The shown flag is set only inside this listener, so if the listener never
                    // runs, the alert appears again on the next press.
                    PhotoUpload.showFirstTimeAlert(this, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            GeneralAppPrefs.setPhotoAlertShown();
                            showAddPhotoMenu();
                        }
                    });
                }
                //no alert, just show the menu
                else {
                    showAddPhotoMenu();
                }
                break;

            default:
                break;
        }
    }

    private void showAddPhotoMenu() {
        // One dialog is kept for the activity's life because onActivityResult and
        // onSaveInstanceState read the camera path it holds.
        if (mLdpAddPhotoDialog == null) {
            mLdpAddPhotoDialog = new LdpAddPhotoDialog();
        }
        mLdpAddPhotoDialog.show(getFragmentManager(), "addphoto");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        finishWithResult(position);
    }

    private void finishWithResult(int position) {
        // The result is position + 1, so position 0 gives 1 rather than 0, which is
        // Activity.RESULT_CANCELED; the tapped index is the result minus one.
        setResult(position + 1, getExitIntent());
        finish();
        Animations.leaveActivityHorizontally(this);
    }

    private void addNewSavedPhoto(String photoId, String resourceId, String imageSource, String imageCaption) {
        // Every parallel list gets the new entry at index 0 so indexes stay aligned. Titles and
        // footers may be null after the Gson round trip, so they get an empty placeholder only
        // when present.
        mPhotoParams.photoIds.add(0, photoId);
        mPhotoParams.resourceIds.add(0, resourceId);
        mPhotoParams.imageSources.add(0, imageSource);
        mPhotoParams.imageCaptions.add(0, imageCaption);
        if (mPhotoParams.imageTitles != null) mPhotoParams.imageTitles.add(0, "");
        if (mPhotoParams.imageFooters != null) mPhotoParams.imageFooters.add(0, "");
        // The adapter is updated at the same index, which keeps grid position 0 matched to the
        // lists and to onItemClick's result.
        mImageAdapter.add(0, imageSource);
        mImageAdapter.notifyDataSetChanged();
        mImageAdapter.attach(mGridView);
        updatePhotoCount();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        //photo taken with the camera: show it in the preview
        if (requestCode == 13) {
            if (resultCode == Activity.RESULT_OK) {
                // The path comes from mLdpAddPhotoDialog, which started the camera request, or
                // from the saved state if the activity was recreated meanwhile.
                String imageFilePath = mLdpAddPhotoDialog != null ? mLdpAddPhotoDialog.getCameraImagePath() : mCameraImagePath;
                CameraPreviewActivity.startActivity(this, imageFilePath, true);
            }
            // A cancelled camera shot reports code 1, so the status reads "Upload cancelled".
            if (resultCode == Activity.RESULT_CANCELED) {
                processPhotoUploadComplete(1, null, null, null, null, null);
            }
        }
        //photo picked from the gallery: resolve its path and show it in the preview
        if (requestCode == 12) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    // The path arrives through a callback. The null-path branch posts to the UI
                    // thread with runOnUiThread before touching views. Any exception thrown while
                    // starting the lookup counts as a failure (code 2).
                    ImageUtils.getGalleryPhotoPath(this, data.getData(), new ImageUtils.GalleryPhotoCallback() {
                        @Override
                        public void onComplete(String imageFilePath) {
                            if (imageFilePath == null) {
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        processPhotoUploadComplete(2, null, null, null, null, null);
                                    }
                                });
                            } else {
                                CameraPreviewActivity.startActivity(PhotoGalleryActivity.this, imageFilePath,  false);
                            }
                        }
                    });
                } catch (Exception e) {
                    processPhotoUploadComplete(2, null, null, null, null, null);
                }
            }
            if (resultCode == Activity.RESULT_CANCELED) {
                processPhotoUploadComplete(1, null, null, null, null, null);
            }
        }

        //user chose a photo and hit "USE"
        if (resultCode == CameraPreviewActivity.RESULT_PHOTO_PREVIEW_ACTIVITY_DONE_PRESSED + 1) {
            // This block tests only resultCode, so it runs for a preview result under whatever
            // request code CameraPreviewActivity was started with. The chain is camera (13) or
            // gallery (12), then the preview returning DONE_PRESSED + 1 with these extras.
            final String caption = data.getStringExtra("caption");
            String imagePath = data.getStringExtra("imageSource");
            boolean fromCamera = data.getBooleanExtra("fromCamera", false);

            //upload photos which are not empty
            try {
                if (Strings.isEmptyOrWhiteSpace(imagePath)) {
                    processPhotoUploadComplete(1, null, null, null, null, null);
                } else {
                    // Progress 0 shows "Waiting to upload" at once, before the upload reports any
                    // percentage.
                    this.processPhotoUploadProgress(0);
                    PhotoUpload upload = new PhotoUpload(this);
                    // The preview's caption goes to the upload and also, through the final local,
                    // to processPhotoUploadComplete, so the saved entry takes its caption from
                    // here rather than from the upload result.
                    upload.upload(
                            imagePath,
                            null,
                            mPhotoParams.listingId,
                            mPhotoParams.propertyId,
                            caption, new PhotoUpload.PhotoUploadProgress() {

                                @Override
                                public void onComplete(int resultCode, String errorMsg, String imageSource, String resourceId, String photoId) {
                                    processPhotoUploadComplete(resultCode, errorMsg, imageSource, caption, resourceId, photoId);
                                }

                                @Override
                                public void onPercentComplete(final int percentComplete) {
                                    processPhotoUploadProgress(percentComplete);
                                }
                            }
                    );
                    if (fromCamera && mLdpAddPhotoDialog != null) {
                        // Only camera shots are added to the device gallery; gallery picks are
                        // already there. After a recreation the dialog is gone, and so is the scan.
                        mLdpAddPhotoDialog.addPhotoToGallery(this);
                    }
                }
            } catch (final Exception ex) {
                // A failure to start the upload is shown as an error with code 2.
                processPhotoUploadComplete(2, null, null, null, null, null);
                ex.printStackTrace();
            }
        }
    }

    void processPhotoUploadProgress(int percentComplete) {
        mPhotoUploadText.setVisibility(View.VISIBLE);
        // Below 10 percent only the text shows and the bar is left as it is. For example, 0 gives
        // "Waiting to upload", while 35 shows "Uploading" with the bar at 35.
        if (percentComplete < 10) {
            mPhotoUploadText.setText("Waiting to upload");
        } else {
            mPhotoUploadText.setText("Uploading");
            mPhotoUploadProgressBar.setVisibility(View.VISIBLE);
            mPhotoUploadProgressBar.setProgress(percentComplete);
        }
    }

    void processPhotoUploadComplete(int resultCode, String errorMsg, String imageSource, final String imageCaption, String resourceId, String photoId) {
        // Codes: 0 is success, 1 is cancelled, and anything else is a failure. This class passes 1
        // and 2 itself, and PhotoUpload passes its own code.
        switch (resultCode) {
            //success
            case 0:
                mPhotoUploadProgressBar.setProgress(100);
                sendUploadNotification("Upload successful", 3);

                // The new photo goes first in the grid and the lists, and the listing is then
                // marked as saved.
                addNewSavedPhoto(photoId, resourceId, imageSource, imageCaption);
                SavedData.setListingAsSaved(this, mPhotoParams.listingId, mPhotoParams.propertyId);

                //track ugc saved
                Tracker.getInstance().track(this, new TrackingEvent.UgcListingPhotoSaved(mPhotoParams.listingId, mPhotoParams.isShowcase, mPhotoParams.communityId));
                break;

            //cancelled
            case 1:
                sendUploadNotification("Upload cancelled", 3);
                break;

            //error
            default:
                // Failures stay visible longer: the note shows from 0.5 s to 10 s, against 0.5 s
                // to 3 s for success or cancel.
                sendUploadNotification("Upload failed", 10);
                break;
        }
    }

    private void sendUploadNotification(final String noteText, int secondsActive) {
        // The Handler binds to the calling thread's looper. Both delays count from this call, so
        // the note stays visible for secondsActive seconds minus half a second.
        Handler h = new Handler();
        h.postDelayed(new Runnable() {
            //hide progress, show the note briefly
            @Override
            public void run() {
                mPhotoUploadProgressBar.setVisibility(View.GONE);
                mPhotoUploadProgressBar.setProgress(0);
                mPhotoUploadText.setText(noteText);
                mPhotoUploadText.setVisibility(View.VISIBLE);
            }
        }, 500);
        h.postDelayed(new Runnable() {
            //hide the note
            @Override
            public void run() {
                mPhotoUploadText.setVisibility(View.GONE);
            }
        }, (secondsActive) * 1000);
    }
}
