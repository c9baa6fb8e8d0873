/*
 * Search sources whose toString returns the label. Both labels also appear on LdpLaunchSource,
 * e.g. SIGNSNAP prints SignSnap.
 */
package com.belvelix.realtor_core.network.mapitracking.enums;

public enum SrpSearchSource implements TrackingEnum {
    SIGNSNAP("SignSnap"),
    STREETPEEK("StreetPeek");

    private final String mSourceType;
    SrpSearchSource(String source){
        mSourceType = source;
    }

    @Override
    public String toString(){
        return mSourceType;
    }
}
