package com.belvelix.cloudvision;

import android.graphics.Bitmap;

import com.google.api.services.vision.v1.model.EntityAnnotation;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;

import java.util.List;

/**
 * The interface to the CloudVision infrastructure.
 */
public interface ICloudVision {

    // Call the CloudVision API
    void getCloudVisionText(Bitmap scaledBitmap);

    // Call the MAPI client with the text annotations from CloudVision results
    void getMapiListings(
            List<EntityAnnotation> textAnnotations,
            float radius,
            Double lat,
            Double lon
    );

    // Process image bytes into Bitmap
    void getPhotoBitmap(byte[] imageBytes);

    // Scale the Bitmap
    void getScaledPhoto(Bitmap bitmap, int orientation);

    // Set the CloudVision Key
    void setApiKey(String apiKey);

    // Set the CloudVision server's root URL
    void setRootUrl(String rootUrl);

    // Set the Callback interface
    void setCallbackInterface(ICloudVisionCallback cloudVisionCallback);

    // Set the gateway used for the listing lookup
    void setGateway(IAwsMapiGateway gateway);

}
