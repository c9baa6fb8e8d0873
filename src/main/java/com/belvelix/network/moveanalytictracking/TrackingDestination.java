/*
 * Maps each destination constant to the string getDestination returns; SEGMENT_MAPI's value joins
 * the other two with an underscore.
 */
package com.belvelix.network.moveanalytictracking;

import com.belvelix.network.mapitracking.enums.TrackingEnum;

public enum TrackingDestination implements TrackingEnum {
    SEGMENT("segment"),
    MAPI("mapi"),
    SEGMENT_MAPI("segment_mapi");

    private final String mDestination;

    TrackingDestination(String destination) {
        mDestination = destination;
    }

    public String getDestination() {
        return mDestination;
    }
}
