/*
 * Maps each brand experience constant to the string getDescription returns; BRAND_EXPERIENCE
 * carries "core-android", the only value with a hyphen.
 */
package com.belvelix.network.moveanalytictracking;

import com.belvelix.network.mapitracking.enums.TrackingEnum;

public enum BrandExperience implements TrackingEnum  {

    BRAND_EXPERIENCE("core-android"),
    LEADS("leads"),
    PHONE("phone"),
    MAL("mal");

    private final String mBrandExperience;

    BrandExperience(String brandExperience) {
        mBrandExperience = brandExperience;
    }

    public String getDescription() {
        return mBrandExperience;
    }
}
