/*
 * Event kinds click and load. label is package-visible, and toString is the public way to read it.
 */
package com.belvelix.network.mapitracking.enums;

public enum EventType implements TrackingEnum {
    CLICK("click"),
    LOAD("load")
    ;

    final String label;

    EventType(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}
