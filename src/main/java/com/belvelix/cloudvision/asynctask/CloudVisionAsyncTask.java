/*
 * Sends one bitmap to the Cloud Vision images annotate endpoint for text detection on a background
 * thread, then reports back on the main thread. The constructor stores the token, root URL, bitmap
 * and callback. doInBackground turns the bitmap into a base64 JPEG through convertBitmapToImage,
 * builds a batch request with one image, runs it, and returns null if the call throws.
 * onPostExecute clears locale and bounding polygons from the text annotations and calls
 * onVisionApiSuccess. If there is no response or there are no annotations, it calls
 * onVisionApiFailure instead.
 */
package com.belvelix.cloudvision.asynctask;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.vision.v1.Vision;
import com.google.api.services.vision.v1.VisionRequestInitializer;
import com.google.api.services.vision.v1.model.AnnotateImageRequest;
import com.google.api.services.vision.v1.model.BatchAnnotateImagesRequest;
import com.google.api.services.vision.v1.model.BatchAnnotateImagesResponse;
import com.google.api.services.vision.v1.model.EntityAnnotation;
import com.google.api.services.vision.v1.model.Feature;
import com.google.api.services.vision.v1.model.Image;
import com.belvelix.cloudvision.ICloudVisionCallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CloudVisionAsyncTask extends AsyncTask<Bitmap, Void, BatchAnnotateImagesResponse> {
    private static final String TAG = CloudVisionAsyncTask.class.getSimpleName();

    /**
     * Passed to VisionRequestInitializer, which sets it as the key on each request the built
     * Vision client sends.
     */
    private String mAccessToken;
    /**
     * Replaces the client's default root URL, so requests go to whatever base address the caller
     * supplies.
     */
    private String mRootUrl;
    private Bitmap mBitmap;
    private ICloudVisionCallback mCloudVisionCallback;

    public CloudVisionAsyncTask(String accessToken, String rootUrl, Bitmap bitmap, ICloudVisionCallback callback) {
        this.mAccessToken = accessToken;
        this.mRootUrl = rootUrl;
        this.mBitmap = bitmap;
        this.mCloudVisionCallback = callback;
    }

    private Image convertBitmapToImage(Bitmap bitmap) {
        // Get base64 representation of the bitmap.
        Image inputImage = new Image();

        // Convert the bitmap to a JPEG
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Quality 90 out of 100; the whole compressed JPEG is buffered in memory before it is
        // encoded.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, byteArrayOutputStream);
        byte[] imageBytes = byteArrayOutputStream.toByteArray();

        // Base64 encode the JPEG
        inputImage.encodeContent(imageBytes);

        return inputImage;
    }

    /**
     * The image comes from mBitmap, set in the constructor. An IOException of any kind, including
     * an error reply, is logged and becomes a null result, which onPostExecute reports as a
     * failure.
     */
    @Override
    protected BatchAnnotateImagesResponse doInBackground(Bitmap... params) {
        try {
            HttpTransport httpTransport = AndroidHttp.newCompatibleTransport();
            GsonFactory jsonFactory = GsonFactory.getDefaultInstance();

            // No HttpRequestInitializer is given, so nothing is added at the transport level; the
            // key comes from the VisionRequestInitializer set below.
            Vision.Builder builder = new Vision.Builder(httpTransport, jsonFactory, null);
            builder.setRootUrl(mRootUrl);

            builder.setVisionRequestInitializer(new VisionRequestInitializer(mAccessToken));

            Vision vision = builder.build();

            BatchAnnotateImagesRequest batchAnnotateImagesRequest = new BatchAnnotateImagesRequest();

            List<Feature> featureList = new ArrayList<>();

            Feature textDetection = new Feature();
            textDetection.setType("TEXT_DETECTION");
            // Asks for at most 10 text annotations. The batch holds one feature and one image, so
            // the response has a single entry.
            textDetection.setMaxResults(10);
            featureList.add(textDetection);

            List<AnnotateImageRequest> annotateImageRequests = new ArrayList<>();

            AnnotateImageRequest eachImageRequest = new AnnotateImageRequest();

            eachImageRequest.setImage(convertBitmapToImage(mBitmap));

            eachImageRequest.setFeatures(featureList);

            annotateImageRequests.add(eachImageRequest);

            batchAnnotateImagesRequest.setRequests(annotateImageRequests);

            Vision.Images.Annotate annotateImageRequest = vision.images().annotate(batchAnnotateImagesRequest);
            // The request body is sent uncompressed rather than gzip-encoded.
            annotateImageRequest.setDisableGZipContent(true);

            return annotateImageRequest.execute();

        } catch (GoogleJsonResponseException e) {
            // GoogleJsonResponseException extends IOException, so this catch must come before the
            // next one. getContent gives the server's error body.
            Log.e(TAG, "Request failed: " + e.getContent());
        } catch (IOException e) {
            Log.e(TAG, "Request failed: " + e.getMessage());
        }

        return null;
    }

    @Override
    protected void onPostExecute(BatchAnnotateImagesResponse response) {
        List<EntityAnnotation> textAnnotations = null;

        if (response != null) {
            // Only the first response is read, which matches the single image that was sent.
            textAnnotations = response.getResponses().get(0).getTextAnnotations();
        }

        if (textAnnotations != null && !textAnnotations.isEmpty()) {

            // Remove excess data from the annotations
            for (EntityAnnotation entity : textAnnotations) {
                // The annotations are changed in place, so the callback receives the same list
                // without locale or position data.
                entity.setLocale(null);
                entity.setBoundingPoly(null);
            }

            // A null callback is allowed; the result is then dropped.
            if (mCloudVisionCallback != null) {
                mCloudVisionCallback.onVisionApiSuccess(textAnnotations);
            }
        } else {
            // Reached on a null response, which covers every failed request, and also when the
            // annotation list is null or empty.
            if (mCloudVisionCallback != null) {
                mCloudVisionCallback.onVisionApiFailure();
            }
        }
    }
}
