/*
 * Enum of launch sources, each holding a string code. fromString maps a code back to its constant,
 * and getAuthLaunchSource gives the code for a constant.
 */
package com.belvelix.realtor_core.javalib.model;

public enum AuthLaunchSource {
    SETTINGS("settings"),
    SRP_LIST("srp_list"),
    SRP_MAP("srp_map"),
    CONTACTED_LISTINGS("contacted_listings"),
    LDP_TOP_SECTION("top"),
    LDP_PHOTO_GALLERY("photo_gallery"),
    UNKNOWN("unknown");
    private final String authLaunchSource;

    AuthLaunchSource(String authLaunchSource) {
        this.authLaunchSource = authLaunchSource;
    }

    /**
     * Matches the exact, case-sensitive code, so "top" gives LDP_TOP_SECTION but "Top" gives
     * UNKNOWN. Every input the switch does not list also falls back to UNKNOWN.
     */
    public static AuthLaunchSource fromString(String launchSourceString) {
        // A null string would make the String switch throw a NullPointerException, so null and
        // empty strings return UNKNOWN here first.
        if (launchSourceString == null || launchSourceString.isEmpty()) {
            return UNKNOWN;
        }

        switch (launchSourceString) {
            case "settings":
                return SETTINGS;
            case "srp_list":
                return SRP_LIST;
            case "srp_map":
                return SRP_MAP;
            case "contacted_listings":
                return CONTACTED_LISTINGS;
            case "top":
                return LDP_TOP_SECTION;
            case "photo_gallery":
                return LDP_PHOTO_GALLERY;
            default:
                return UNKNOWN;
        }
    }

    public String getAuthLaunchSource() {
        return authLaunchSource;
    }
}
