/*
 * Runs the photo, text-recognition and listing-lookup steps behind the ICloudVision interface. The
 * only implementation is the private inner instance returned by getInterface. Three steps run as
 * async tasks. Each call cancels the same-kind task stored in its field before starting a new one,
 * so only the latest of each kind is tracked. The listing lookup posts a Gson-serialized
 * SignSnapRequest through the gateway and reports on the callback. Key, root URL, gateway and
 * callback are plain fields that must be set before the steps that read them run.
 */
package com.belvelix.cloudvision;

import android.graphics.Bitmap;

import com.google.api.services.vision.v1.model.EntityAnnotation;
import com.google.gson.Gson;
import com.belvelix.cloudvision.asynctask.CloudVisionAsyncTask;
import com.belvelix.cloudvision.asynctask.PhotoBitmapAsyncTask;
import com.belvelix.cloudvision.asynctask.PhotoResizingAsyncTask;
import com.belvelix.cloudvision.model.SignSnapRequest;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.realtor_core.javalib.model.domain.signsnap.SignSnapLocation;
import com.belvelix.realtor_core.javalib.model.domain.signsnap.response.SignSnapResponse;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;

import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The CloudVision API to use in classes.
 */
public class CloudVision {

    // 0.1 miles
    private static final float MAPI_SEARCH_RADIUS = 0.1f;
    /**
     * This is handed to PhotoResizingAsyncTask as the size bound for scaled photos.
     */
    public static final int MAX_PICTURE_DIMENSION = 1536;
    private static final String TAG = "CloudVision";

    private String mApiKey;
    private String mRootUrl;
    private Gson mGson;
    /**
     * This is created once in the constructor, so every getInterface call returns the same
     * instance sharing this object's state.
     */
    private ICloudVision mCloudVision;

    private CloudVisionAsyncTask mCloudVisionAsyncTask;
    private IAwsMapiGateway mMapiGateway;
    private PhotoBitmapAsyncTask mPhotoBitmapAsyncTask;
    private PhotoResizingAsyncTask mPhotoResizingAsyncTask;

    public CloudVision(Gson gson) {
        mGson = gson;
        mCloudVision = new CloudVisionInterface();
    }

    public ICloudVision getInterface() {
        return mCloudVision;
    }

    /**
     * A non-static inner class, so it reads and writes the outer object's key, URL, gateway and
     * task fields; only the callback lives here.
     */
    private class CloudVisionInterface implements ICloudVision {

        private ICloudVisionCallback mCloudVisionCallback;

        @Override
        public void getCloudVisionText(Bitmap bitmap) {
            if (mCloudVisionAsyncTask != null) {
                mCloudVisionAsyncTask.cancel(true);
            }

            // Key, root URL and callback are read at construction, so setter calls made later do
            // not affect a task already started.
            mCloudVisionAsyncTask = new CloudVisionAsyncTask(mApiKey, mRootUrl, bitmap, mCloudVisionCallback);
            mCloudVisionAsyncTask.execute();
        }

        @Override
        public void getMapiListings(

                List<EntityAnnotation> textAnnotations,

                float radius,
                Double lat,
                Double lon
        ) {
            SignSnapRequest request = new SignSnapRequest(
                    new SignSnapLocation(lat, lon),
                    textAnnotations
            );
            final RequestBody requestBody = RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"),
                    mGson.toJson(request)
            );
            // Example: a radius of 0.05 is raised to 0.1, while 0.5 is sent unchanged.
            final float distance = radius < MAPI_SEARCH_RADIUS ? MAPI_SEARCH_RADIUS : radius;
            Call<ResponseBody> call = mMapiGateway.parse(distance, requestBody);
            final SignSnapRequest finalRequest = request;
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    t.printStackTrace();
                    if (mCloudVisionCallback != null) {
                        mCloudVisionCallback.onMapiListingFailure();
                    }
                }

                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        // A callback cleared while the request was in flight makes the result be
                        // dropped silently.
                        if (mCloudVisionCallback == null) {
                            return;
                        }
                        // Retrofit returns a null body for unsuccessful HTTP status codes, so
                        // error responses take this failure path.
                        if (response == null || response.body() == null) {
                            mCloudVisionCallback.onMapiListingFailure();
                            return;
                        }
                        // string() reads the whole body and can throw IOException, which the catch
                        // below turns into a failure callback.
                        final SignSnapResponse signSnapResponse = mGson.fromJson(response.body().string(), SignSnapResponse.class);
                        final List<RealtyEntity> winners = signSnapResponse.getWinnerListings();
                        final List<RealtyEntity> losers = signSnapResponse.getLoserListings();
                        // The callback gets the caller's radius, not the clamped distance, plus
                        // the request's annotations serialized back to JSON.
                        mCloudVisionCallback.onMapiListingSuccess(
                                finalRequest.location,
                                radius,
                                mGson.toJson(finalRequest.textAnnotations),
                                winners,
                                losers
                        );
                    } catch (IOException e) {
                        // A read failure is logged and reported as a failure.
                        e.printStackTrace();
                        if (mCloudVisionCallback != null) {
                            mCloudVisionCallback.onMapiListingFailure();
                        }
                    }
                }
            });

        }

        @Override
        public void getPhotoBitmap(byte[] imageBytes) {
            if (mPhotoBitmapAsyncTask != null) {
                mPhotoBitmapAsyncTask.cancel(true);
            }

            // The callback is passed at construction, so setCallbackInterface must be called
            // before this step to receive its result.
            mPhotoBitmapAsyncTask =
                    new PhotoBitmapAsyncTask(
                            mCloudVisionCallback
                    );

            mPhotoBitmapAsyncTask.execute(imageBytes);
        }

        @Override
        public void getScaledPhoto(Bitmap bitmap, int orientation) {
            if (mPhotoResizingAsyncTask != null) {
                mPhotoResizingAsyncTask.cancel(true);
            }

            // As with the bitmap task, the callback set at this moment is the one that receives
            // the scaled photo.
            mPhotoResizingAsyncTask =
                    new PhotoResizingAsyncTask(
                            MAX_PICTURE_DIMENSION,
                            orientation,
                            mCloudVisionCallback
                    );

            mPhotoResizingAsyncTask.execute(bitmap);
        }

        @Override
        public void setApiKey(String apiKey) {
            mApiKey = apiKey;
        }

        @Override
        public void setRootUrl(String rootUrl) {
            mRootUrl = rootUrl;
        }

        @Override
        public void setCallbackInterface(ICloudVisionCallback cloudVisionCallback) {
            // The new callback reaches tasks started afterwards and listing responses that arrive
            // afterwards.
            mCloudVisionCallback = cloudVisionCallback;
        }

        @Override
        public void setGateway(IAwsMapiGateway gateway) {
            mMapiGateway = gateway;
        }
    }
}
