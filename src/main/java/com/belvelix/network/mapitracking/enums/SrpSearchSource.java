/*
 * Search origins whose toString gives SignSnap or StreetPeek, the same strings LdpLaunchSource
 * uses.
 */
package com.belvelix.network.mapitracking.enums;

public enum SrpSearchSource implements TrackingEnum {
    SIGNSNAP("SignSnap"),
    STREETPEEK("StreetPeek");

    private final String mSourceType;

    SrpSearchSource(String sourceType) {
        mSourceType = sourceType;
    }

    @Override
    public String toString() {
        return mSourceType;
    }
}
