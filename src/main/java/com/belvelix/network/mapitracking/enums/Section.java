/*
 * Page sections for tracking, in mixed styles: additional_info is snake_case and photoCarousel is
 * camelCase.
 */
package com.belvelix.network.mapitracking.enums;

public enum Section implements TrackingEnum {
    ADDITIONAL_INFO("additional_info"),
    PHOTO_CAROUSEL("photoCarousel");

    private final String mSection;

    Section(String section) {
        mSection = section;
    }

    @Override
    public String toString() {
        return mSection;
    }
}
