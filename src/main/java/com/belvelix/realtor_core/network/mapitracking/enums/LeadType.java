/*
 * Lead kinds for tracking; toString returns the label rather than the constant name, e.g.
 * CALLED_AGENT gives called_agent.
 */
package com.belvelix.realtor_core.network.mapitracking.enums;

public enum LeadType implements TrackingEnum {
    EMAILED_FORM("emailed_form"),
    CALLED_AGENT("called_agent"),
    CALLED_OFFICE("called_office");

    private final String label;

    LeadType(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}
