package com.belvelix.realtor_core.network.mapitracking.enums;

/**
 * Labels are not unique, so a label cannot be mapped back to a single constant.
 */
public enum PageName implements TrackingEnum {
    HOME("HMP"),
    SRP("SRP"), // map, photos, & list
    SRP_MAP("SRP-Map"),
    SRP_LIST("SRP-List"),
    SRP_PHOTOS("SRP-PHOTO"),
    MAS("MAS"), //multiple agent selection
    LDP("LDP"),
    /**
     * FULL_SCREEN_GALLERY shares the label LDP with LDP, so the two are reported the same way.
     */
    FULL_SCREEN_GALLERY("LDP"),
    LDP_NEW_HOME_PLAN("ldp-nhplan"),
    MY_REAL_ESTATE("MyRealEstate"),// Central hub area that connects you to things like updates, saved listings, saved searches, hidden listings.
    SETTINGS("settings:landing"),
    SIGN_IN("SignIn"),
    ONE_PIN_MAP("OnePinMap"),
    WIDGET("WigtPg"),
    CONTACT_WRAPPER("Contact-Wrapper"),
    SPLASH("Splash"),
    WEBVIEW("Webview"),
    NOTIFICATION_SETTINGS("settings:notifications");

    private final String label;

    PageName(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}
