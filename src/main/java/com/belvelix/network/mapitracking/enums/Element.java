/*
 * Tracked UI element kinds, each reporting its lowercase label through toString, such as
 * phone_number.
 */
package com.belvelix.network.mapitracking.enums;

public enum Element implements TrackingEnum {
    PHONE_NUMBER("phone_number"),
    BUTTON("button");

    private final String label;

    Element(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}
