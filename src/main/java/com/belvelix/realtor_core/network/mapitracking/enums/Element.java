/*
 * Tracked element kinds whose toString returns the label, e.g. PHONE_NUMBER gives phone_number.
 */
package com.belvelix.realtor_core.network.mapitracking.enums;

public enum Element implements TrackingEnum {
    PHONE_NUMBER("phone_number"),
    BUTTON("button");
    private final String label;
    Element (String label){ this.label = label;}

    @Override
    public String toString(){ return label;}
}
