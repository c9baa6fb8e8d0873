/*
 * Tracking suffixes whose toString returns the whole string, leading question mark included, e.g.
 * for MY_HOME_VALUE_INSTANT.
 */
package com.belvelix.realtor_core.network.mapitracking.enums;

public enum LinkIid implements TrackingEnum {
    MY_HOME_VALUE("?iid=android-core-pdp-own"),
    MY_HOME_VALUE_INSTANT("?iid=android-instant-pdp-own");

    private final String iid;

    LinkIid(String iid) {
        this.iid = iid;
    }

    @Override
    public String toString() {
        return iid;
    }
}
