/*
 * Button kinds for tracking; toString returns the lowercase label, so SUBMIT gives submit.
 */
package com.belvelix.network.mapitracking.enums;

public enum ButtonType implements TrackingEnum {
    ACTION("action"),
    SUBMIT("submit"),
    DISMISS("dismiss"),
    CLOSE("close");

    private final String label;

    ButtonType(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}
