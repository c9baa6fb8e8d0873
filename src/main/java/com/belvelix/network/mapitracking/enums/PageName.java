/*
 * Page codes used in tracking, each returned by toString.
 */
package com.belvelix.network.mapitracking.enums;

public enum PageName implements TrackingEnum {
    HOME("HMP"),
    SRP("SRP"),
    SRP_MAP("SRP-Map"),
    SRP_LIST("SRP-List"),
    SRP_PHOTOS("SRP-PHOTO"),
    LDP("LDP"),
    /**
     * FULL_SCREEN_GALLERY reuses the LDP code, so its toString can't be told apart from LDP.
     * SRP_PHOTOS uses uppercase PHOTO, while the map and list variants are mixed case.
     */
    FULL_SCREEN_GALLERY("LDP"),
    LDP_NEW_HOME_PLAN("ldp-nhplan"),
    MY_REAL_ESTATE("MyRealEstate"),
    SETTINGS("Settings"),
    SIGN_IN("SignIn"),
    ONE_PIN_MAP("OnePinMap"),

    WIDGET("WigtPg"),
    CONTACT_WRAPPER("Contact-Wrapper"),
    SPLASH("Splash"),
    WEBVIEW("Webview");

    private final String label;

    PageName(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}
