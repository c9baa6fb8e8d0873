/*
 * Query suffixes for links; toString returns the full text including the leading ?iid=, ready to
 * append to a URL.
 */
package com.belvelix.network.mapitracking.enums;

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
