/*
 * Maps each page ID constant to the string getPageId returns, which is the constant name
 * lowercased.
 */
package com.belvelix.network.moveanalytictracking;

import com.belvelix.network.mapitracking.enums.TrackingEnum;

public enum PageId implements TrackingEnum {
    LANDING("landing"),
    CALIBRATION("calibration"),
    CAPTURE("capture"),
    HELP("help");

    private final String mPageId;

    PageId(String pageId) {
        mPageId = pageId;
    }

    public String getPageId() {
        return mPageId;
    }
}
