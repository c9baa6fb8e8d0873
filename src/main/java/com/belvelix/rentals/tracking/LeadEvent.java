/*
 * Names four lead kinds, community or MLS by phone or email, each printing as its tracking label.
 */
package com.belvelix.rentals.tracking;

public enum LeadEvent {
    CMTY_PHONE("Lead:Cmty_phone"), CMTY_EMAIL("Lead:Cmty_email"), MLS_PHONE("Lead:MLS_phone"), MLS_EMAIL("Lead:MLS_email");
    LeadEvent(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }

    private final String label;
}
