/*
 * Decodes encoded image bytes into a Bitmap off the main thread, then passes it to
 * onPhotoBitmapComplete on the main thread.
 */
package com.belvelix.cloudvision.asynctask;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.belvelix.cloudvision.ICloudVisionCallback;

public class PhotoBitmapAsyncTask extends AsyncTask<byte[], Void, Bitmap> {
    private ICloudVisionCallback mCloudVisionCallback;

    public PhotoBitmapAsyncTask(ICloudVisionCallback callback) {
        this.mCloudVisionCallback = callback;
    }

    @Override
    protected Bitmap doInBackground(byte[]... data) {

        // Only the first array is decoded. BitmapFactory returns null for data it cannot decode,
        // and that null goes to the callback unchanged.
        return BitmapFactory.decodeByteArray(data[0], 0 , data[0].length);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (mCloudVisionCallback != null) {
            mCloudVisionCallback.onPhotoBitmapComplete(bitmap);
        }

    }
}
