/*
 * Event kinds whose toString returns the label, e.g. CLICK gives click. The label field is
 * package-private.
 */
package com.belvelix.realtor_core.network.mapitracking.enums;

public enum EventType implements TrackingEnum {
    CLICK("click"),
    LOAD("load");

    final String label;
    EventType(String label){
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}
