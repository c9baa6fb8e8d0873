/*
 * Three destination constants, each bound to the lowercase string getDestination returns;
 * SEGMENT_MAPI is a separate constant, not built from the other two.
 */
package com.belvelix.realtor_core.network.moveanalytictracking;

import com.belvelix.realtor_core.network.mapitracking.enums.TrackingEnum;

public enum TrackingDestination implements TrackingEnum {
    SEGMENT("segment"),
    MAPI("mapi"),
    SEGMENT_MAPI("segment_mapi");

    private final String mDestination;

    TrackingDestination(String destination) {
        this.mDestination = destination;
    }

    public String getDestination() {
        return mDestination;
    }
}
