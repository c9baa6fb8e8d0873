/*
 * Rotates a bitmap by a fixed angle in the background and scales it so its longer side equals a
 * fixed maximum. The result is returned through onPhotoScaleComplete on the main thread.
 */
package com.belvelix.cloudvision.asynctask;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.AsyncTask;

import com.belvelix.cloudvision.ICloudVisionCallback;

public class PhotoResizingAsyncTask extends AsyncTask<Bitmap, Void, Bitmap> {
    private int mMaxDimension;
    private float mRotateAngle;
    private ICloudVisionCallback mCloudVisionCallback;

    public PhotoResizingAsyncTask(int maxDimension, float rotateAngle, ICloudVisionCallback callback) {
        this.mMaxDimension = maxDimension;
        this.mRotateAngle = rotateAngle;
        this.mCloudVisionCallback = callback;
    }

    /**
     * Keeps the aspect ratio by setting the longer side to maxDimension and deriving the other. A
     * 4000x3000 image with maxDimension 1600 becomes 1600x1200, and a 3000x4000 image becomes
     * 1200x1600. Rotation happens first, so the longer side is measured after turning. Smaller
     * images are scaled up as well. The int cast truncates fractions.
     */
    protected Bitmap resizeBitmap(final Bitmap bitmap, int maxDimension, float angle) {
        Bitmap rotatedBitmap = bitmap;

        if (angle != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(angle);
            // Filtering smooths the rotated pixels. An angle of zero skips this step and reuses
            // the input bitmap.
            rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }

        int originalWidth = rotatedBitmap.getWidth();
        int originalHeight = rotatedBitmap.getHeight();
        int resizedWidth = maxDimension;
        int resizedHeight = maxDimension;

        if (originalHeight > originalWidth) {
            resizedHeight = maxDimension;
            resizedWidth = (int) (resizedHeight * (float) originalWidth / (float) originalHeight);
        } else if (originalWidth > originalHeight) {
            resizedWidth = maxDimension;
            resizedHeight = (int) (resizedWidth * (float) originalHeight / (float) originalWidth);
        } else {
            resizedHeight = maxDimension;
            resizedWidth = maxDimension;
        }

        // With filter set to false, scaling uses nearest-neighbour sampling with no smoothing.
        return Bitmap.createScaledBitmap(rotatedBitmap, resizedWidth, resizedHeight, false);
    }

    @Override
    protected Bitmap doInBackground(Bitmap... params) {
        return resizeBitmap(params[0], mMaxDimension, mRotateAngle);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (mCloudVisionCallback != null) {
            mCloudVisionCallback.onPhotoScaleComplete(bitmap);
        }
    }
}
