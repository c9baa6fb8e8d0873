/*
 * Maps two launch sources to the strings getSource returns. DEEP_LINK gives "deep_link", while
 * LdpLaunchSource.DEEPLINK gives "deeplink".
 */
package com.belvelix.realtor_core.network.moveanalytictracking;

import com.belvelix.realtor_core.network.mapitracking.enums.TrackingEnum;

public enum AppLaunchSource implements TrackingEnum {
    PUSH_NOTIFICATION("push_notification"),
    DEEP_LINK("deep_link");

    private final String mLaunchSource;

    AppLaunchSource(String launchSource){
        mLaunchSource=launchSource;
    }

    public String getSource(){
        return mLaunchSource;
    }
}
