/*
 * Pairs five tracking constants with fixed strings returned by getDescription.
 */
package com.belvelix.realtor_core.network.moveanalytictracking;

import com.belvelix.realtor_core.network.mapitracking.enums.TrackingEnum;

public enum BrandExperience implements TrackingEnum {
    /**
     * The only value here that does not match its constant name, and the only one with a hyphen.
     */
    BRAND_EXPERIENCE("core-android"),
    LEADS("leads"),
    PHONE("phone"),
    TEXT("text"),
    MAL("mal");

    private final String mBrandExperience;

    BrandExperience(String brandExperienceValue) {
        mBrandExperience = brandExperienceValue;
    }


    public String getDescription(){
        return mBrandExperience;
    }
}
