/*
 * Regions of a page where an action happened, each reported by toString in PascalCase, so
 * LONG_TAP_MENU_ITEM gives LongTapMenuItem.
 */
package com.belvelix.network.mapitracking.enums;

public enum PageSection implements TrackingEnum {
    TOP("Top"),
    BODY("Body"),
    BOTTOM("Bottom"),
    PHOTO_MODAL("PhotoModal"),
    PHOTO_GALLERY("PhotoGallery"),
    LDP_CONTACT("LDPContact"),
    LDP_SEND("LDPSend"),
    MENU_ITEM("MenuItem"),
    LONG_TAP_MENU_ITEM("LongTapMenuItem"),
    DEVICE_BUTTON("DeviceButton");

    private final String label;

    PageSection(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}
