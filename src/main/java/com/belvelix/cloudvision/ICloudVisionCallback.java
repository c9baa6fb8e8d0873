/*
 * Receives the results of each CloudVision step as success and failure hooks; CloudVision calls
 * the listing hooks itself and hands this object to its async tasks.
 */
package com.belvelix.cloudvision;

import android.graphics.Bitmap;

import com.google.api.services.vision.v1.model.EntityAnnotation;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.realtor_core.javalib.model.domain.signsnap.SignSnapLocation;

import java.util.List;

/**
 * The CloudVision callback interface.
 */
public interface ICloudVisionCallback {

    void onJsonUploadFailure();

    void onJsonUploadSuccess();

    void onMapiListingFailure();

    /**
     * location and textAnnotations come from the sent request; radius is the caller's value before
     * clamping; jsonString holds the annotations serialized by Gson.
     */
    void onMapiListingSuccess(
            SignSnapLocation location,
            float radius,
            String jsonString,
            List<RealtyEntity> winners,
            List<RealtyEntity> losers
    );

    void onPhotoBitmapComplete(Bitmap bitmap);

    void onPhotoScaleComplete(Bitmap bitmap);

    void onPhotoUploadFailure();

    void onPhotoUploadSuccess();

    void onVisionApiFailure();

    void onVisionApiSuccess(List<EntityAnnotation> textAnnotations);

}
