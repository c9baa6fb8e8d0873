/*
 * Sections for tracking whose toString returns the label, e.g. ADDITIONAL_INFO gives
 * additional_info.
 */
package com.belvelix.realtor_core.network.mapitracking.enums;

public enum Section implements TrackingEnum {
    ADDITIONAL_INFO("additional_info"),
    PHOTO_CAROUSEL("photoCarousel");

    private final String mSection;
    Section(String section){
        mSection = section;
    }

    @Override
    public String toString(){
        return mSection;
    }
}
