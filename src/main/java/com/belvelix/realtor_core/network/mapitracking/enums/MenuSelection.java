/*
 * Menu entries for tracking; toString returns the snake_case label, e.g. STREET_PEEK_SIGN_SNAP
 * gives street_peek_sign_snap. Each label is the constant name in lowercase.
 */
package com.belvelix.realtor_core.network.mapitracking.enums;

public enum MenuSelection implements TrackingEnum {
    SAVED_LISTINGS("saved_listings"),
    HIDDEN_LISTINGS("hidden_listings"),
    SAVED_SEARCHES("saved_searches"),
    RECENT_LISTINGS("recent_listings"),
    RECENT_SEARCHES("recent_searches"),
    CONTACTED_LISTINGS("contacted_listings"),
    UPDATES("updates"),
    NOTIFICATIONS("notifications"),
    ASSIGNED_AGENT("assigned_agent"),
    STREET_PEEK_SIGN_SNAP("street_peek_sign_snap"),
    MY_LISTINGS("my_listings");

    private final String label;

    MenuSelection(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}
