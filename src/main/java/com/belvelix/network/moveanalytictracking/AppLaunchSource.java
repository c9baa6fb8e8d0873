/*
 * Maps each app launch source constant to the lowercase string that getSource returns.
 */
package com.belvelix.network.moveanalytictracking;

import com.belvelix.network.mapitracking.enums.TrackingEnum;

public enum AppLaunchSource implements TrackingEnum {

    PUSH_NOTIFICATION("push_notification"),
    DEEP_LINK("deep_link");

    private final String mLaunchSource;

    AppLaunchSource(String launchSource) {
        mLaunchSource = launchSource;
    }

    public String getSource() {
        return mLaunchSource;
    }
}
