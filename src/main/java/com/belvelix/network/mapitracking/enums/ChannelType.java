/*
 * Listing channels with short codes. This enum doesn't implement TrackingEnum, and toString
 * returns the code, so RENTAL gives RNT.
 */
package com.belvelix.network.mapitracking.enums;

public enum ChannelType {
    FIND_HOME("FAH"),
    RENTAL("RNT"),
    NEW_HOME_PLAN("NHMS"),
    NOT_FOR_SALE("NFS"),
    RECENTLY_SOLD("RCSD");

    private final String label;

    ChannelType(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return this.label;
    }
}
