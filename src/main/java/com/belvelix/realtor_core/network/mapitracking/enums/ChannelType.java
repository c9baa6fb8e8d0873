/*
 * Channel codes whose toString gives the short label, e.g. RENTAL prints RNT. Unlike its
 * neighbours, it does not implement TrackingEnum.
 */
package com.belvelix.realtor_core.network.mapitracking.enums;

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
        return label;
    }
}
