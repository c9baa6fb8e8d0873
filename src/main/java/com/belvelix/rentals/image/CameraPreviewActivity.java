/*
 * Previews a chosen or captured photo, lets the user attach a caption through AddCaptionActivity,
 * and returns the photo path, camera flag and caption to its caller. The path and camera flag
 * arrive as extras, are kept in fields, and are sent back unchanged on Done. mCaptionText is
 * filled only by a Save result from the caption screen. Tapping the caption view switches it
 * between three and ten visible lines.
 */
package com.belvelix.rentals.image;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvelix.rentals.R;
import com.belvelix.rentals.main.RentalsActivity;
import com.belvelix.rentals.util.Animations;
import com.belvelix.rentals.util.Strings;

public class CameraPreviewActivity extends RentalsActivity {
    public static int REQUEST_PHOTO_PREVIEW_ACTIVITY = 21;
    public static int RESULT_PHOTO_PREVIEW_ACTIVITY_CANCEL_PRESSED = 9998;
    public static int RESULT_PHOTO_PREVIEW_ACTIVITY_DONE_PRESSED = 9999;

    TextView mCaptionTextView;
    String mCaptionText;
    String mImageSource;
    boolean mFromCamera = false;
    /**
     * The caption's current maximum line count. It starts at 3 to match the setMaxLines call in
     * onCreate.
     */
    int mMaxLines = 3;

    /**
     * Request code 21 identifies this screen's result. CLEAR_TOP brings an instance already in the
     * task forward and closes the activities above it.
     */
    public static void startActivity(final Activity activity, final String imagePath, final boolean fromCamera) {
        final Intent intent = new Intent(activity, CameraPreviewActivity.class);
        intent.putExtra("imageSource", imagePath);
        intent.putExtra("fromCamera", fromCamera);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivityForResult(intent, REQUEST_PHOTO_PREVIEW_ACTIVITY);
        Animations.enterActivityHorizontally(activity);
    }

    @Override
    public void onBackPressed() {
        Animations.leaveActivityHorizontally(this);
        finish();
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_camera_preview);

        final ImageView cameraPhoto = (ImageView) findViewById(R.id.camera_preview_photo);

        mCaptionTextView = (TextView) findViewById(R.id.camera_preview_caption_text);

        final Bundle extras = getIntent().getExtras();
        mImageSource = extras.getString("imageSource");
        mFromCamera = extras.getBoolean("fromCamera");

        ImageUtils.loadBitmapToImageView(cameraPhoto, mImageSource);

        findViewById(R.id.camera_preview_btn_cancel).setOnClickListener(this);
        findViewById(R.id.camera_preview_btn_caption).setOnClickListener(this);
        findViewById(R.id.camera_preview_btn_done).setOnClickListener(this);
        mCaptionTextView.setOnClickListener(this);
        mCaptionTextView.setMaxLines(3);
        mCaptionTextView.setMovementMethod(new ScrollingMovementMethod());

        // Set ScaleType if image is too tall
        int orientedHeight;
        int orientedWidth;
        final Drawable drawable = cameraPhoto.getDrawable();
        // For 90 or 270 degree images the stored width and height swap, so the test below compares
        // the shape as displayed. For example, a 4000 by 3000 image rotated 90 degrees is 3000
        // wide and 4000 tall.
        final int orientationInDegrees = ImageUtils.getImageOrientationInDegrees(mImageSource);
        if (orientationInDegrees == 0 || orientationInDegrees == 180) {

            orientedWidth = drawable.getIntrinsicWidth();
            orientedHeight = drawable.getIntrinsicHeight();

        } else {

            orientedHeight = drawable.getIntrinsicWidth();
            orientedWidth = drawable.getIntrinsicHeight();
        }

        // If height is at least 1.3 x width, use CENTER_CROP
        if (orientedHeight * 10 / orientedWidth >= 13) {
            // The test uses integer math: 4000 * 10 / 3000 is 13, so that portrait photo is
            // cropped to fill. A 3000 by 3800 photo gives 12 and keeps the default scale type.
            cameraPhoto.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }

    private void finishWithResult(final int resultCode) {
        Intent resultIntent = null;

        // Done returns 10000 with the path, camera flag and any saved caption. Cancel returns 9999
        // with no data.
        if (resultCode == RESULT_PHOTO_PREVIEW_ACTIVITY_DONE_PRESSED) {
            resultIntent = new Intent();

            if(mCaptionText != null) {
                resultIntent.putExtra("caption", mCaptionText);
            }

            resultIntent.putExtra("imageSource", mImageSource);

            resultIntent.putExtra("fromCamera", mFromCamera);

            setResult(resultCode + 1, resultIntent);

        } else {
            setResult(resultCode + 1);
        }

        finish();
        Animations.leaveActivityHorizontally(this);
    }

    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.camera_preview_btn_cancel:
                finishWithResult(RESULT_PHOTO_PREVIEW_ACTIVITY_CANCEL_PRESSED);
                break;

            case R.id.camera_preview_btn_caption:
                // mCaptionText is null until a caption is saved, so the caption screen opens empty
                // the first time.
                AddCaptionActivity.startActivity(this, mCaptionText);
                break;

            case R.id.camera_preview_btn_done:
                finishWithResult(RESULT_PHOTO_PREVIEW_ACTIVITY_DONE_PRESSED);
                break;

            case R.id.camera_preview_caption_text:
                final TextView captionText = (TextView) view;

                // Each tap switches the caption between 3 and 10 lines. The scrolling movement set
                // in onCreate reaches any text past the limit.
                if (mMaxLines == 3) {
                    mMaxLines = 10;
                    captionText.setMaxLines(mMaxLines);
                } else {
                    mMaxLines = 3;
                    captionText.setMaxLines(mMaxLines);
                }

                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        if (requestCode == AddCaptionActivity.REQUEST_ADD_CAPTION_ACTIVITY) {
            // Only a Save from the caption screen counts. Its cancel result and a back press leave
            // the caption as it was.
            if (resultCode == AddCaptionActivity.RESULT_ADD_CAPTION_ACTIVITY_DONE_PRESSED + 1) {
                final String returnCaptionText = intent.getStringExtra("caption");
                if (returnCaptionText != null) {
                    mCaptionText = returnCaptionText;
                    mCaptionTextView.setText(returnCaptionText);

                    // A blank caption is still stored and returned on Done. However, the text view
                    // is hidden and the button reads as add rather than edit.
                    if (Strings.isEmptyOrWhiteSpace(returnCaptionText)) {
                        mCaptionTextView.setVisibility(View.GONE);
                        ((Button) findViewById(R.id.camera_preview_btn_caption)).setText(R.string.saved_photo_options_text_add_caption);
                    } else {
                        mCaptionTextView.setVisibility(View.VISIBLE);
                        ((Button) findViewById(R.id.camera_preview_btn_caption)).setText(R.string.saved_photo_options_text_edit_caption);
                    }
                }
            }
        }
    }
}
