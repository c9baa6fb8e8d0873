/*
 * Carries a photo set and its display options between activities as one Gson JSON string under the
 * "params" extra. The list fields are parallel: index i of each describes the same photo.
 * getFromIntent builds a new object from what addToIntent wrote.
 */
package com.belvelix.rentals.image;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;

import java.util.ArrayList;

public class PhotoParams {

    public long listingId;
    public long propertyId;
    public String addressLong;

    public ArrayList<String> imageSources;
    public ArrayList<String> imageTitles;
    public ArrayList<String> imageCaptions;
    public ArrayList<String> imageFooters;
    public ArrayList<String> photoIds;
    public ArrayList<String> resourceIds;

    public int startIndex;
    public boolean showPageNumbers = true;
    public boolean showGalleryButton = true;
    public boolean showCameraButton = false;
    public boolean showThreeDotsButton = true;
    public boolean isShowcase = false;
    public int communityId = 0;
    public boolean isFloorPlan = false;
    public String communityName;
    public String webUrl;

    public void addToIntent(Intent intent) {
        //add params to intent
        Gson gson = new Gson();
        // Gson omits null fields by default, so lists that were null come back null from
        // getFromIntent, while filled lists and primitives round-trip.
        String photoParams = gson.toJson(this);
        intent.putExtra("params", photoParams);
    }

    public static PhotoParams getFromIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        Gson gson = new Gson();
        String photoParamsJson = bundle.getString("params");
        PhotoParams photoParams = gson.fromJson(photoParamsJson, PhotoParams.class);
        return photoParams;
    }
}
