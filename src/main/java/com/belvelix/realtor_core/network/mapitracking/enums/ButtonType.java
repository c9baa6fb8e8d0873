/*
 * Button kinds for tracking; toString returns the lowercase label, e.g. SUBMIT gives submit.
 */
package com.belvelix.realtor_core.network.mapitracking.enums;

public enum ButtonType implements TrackingEnum {
    ACTION("action"),
    SUBMIT("submit"),
    DISMISS("dismiss"),
    CLOSE("close");

    private final String label;

    ButtonType(String label) { this.label = label; }

    @Override
    public String toString() {
        return label;
    }
}
