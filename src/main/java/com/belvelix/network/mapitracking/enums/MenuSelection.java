/*
 * Menu choices reported in tracking; toString returns the snake_case label, so
 * STREET_PEEK_SIGN_SNAP gives street_peek_sign_snap. NOTIFICATIONS shares its text with
 * LdpLaunchSource.NOTIFICATIONS.
 */
package com.belvelix.network.mapitracking.enums;

public enum MenuSelection implements TrackingEnum {
    SAVED_LISTINGS("saved_listings"),
    HIDDEN_LISTINGS("hidden_listings"),
    SAVED_SEARCHES("saved_searches"),
    RECENT_LISTINGS("recent_listings"),
    RECENT_SEARCHES("recent_searches"),
    CONTACTED_LISTINGS("contacted_listings"),
    UPDATES("updates"),
    NOTIFICATIONS("notifications"),
    STREET_PEEK_SIGN_SNAP("street_peek_sign_snap");

    private final String label;

    MenuSelection(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }

}
