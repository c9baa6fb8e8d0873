/*
 * Names four pages by constant, each mapped to a lowercase string that getPageId returns in place
 * of the enum's own name.
 */
package com.belvelix.realtor_core.network.moveanalytictracking;

import com.belvelix.realtor_core.network.mapitracking.enums.TrackingEnum;

public enum PageId implements TrackingEnum {
    LANDING("landing"),
    CALIBRATION("calibration"),
    CAPTURE("capture"),
    HELP("help");

    private final String mPageId;

    PageId(String pageId) {
        this.mPageId = pageId;
    }

    public String getPageId() {
        return mPageId;
    }
}
