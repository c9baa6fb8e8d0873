/*
 * Where an action originated, for tracking; toString returns the label.
 */
package com.belvelix.network.mapitracking.enums;

public enum Source implements TrackingEnum {
    MLS("mls"),
    COMMUNITY("community"),
    UNIT_RENTAL("unit_rental"),
    SRP_CARD("SRPCard"),
    SRP_MAP_CARD("mapcard"),
    SRP_LIST_CARD("listcard"),
    SRP_MAP_TOOLBAR("SRPMapToolbar"),
    SRP_CRIME_HEAT_MAP_LEGEND("SRPCrimeHeatMapLegend"),
    MAY_ALSO_LIKE_LEAD_FORM("malLeadForm"),
    DEEP_LINK("deepLinks"),
    PUSH_NOTIFICATION("pushNotification"),

    //LDP
    LDP_SCHEDULE_PRIVATE_SHOWING("schedulePrivateShowing"),
    /**
     * LDP_PHOTO_CAROUSEL shares photoCarousel with Section.PHOTO_CAROUSEL. LDP_ADDITIONAL_INFO
     * uses additionalInfo, unlike Section's additional_info, so the two enums aren't
     * interchangeable.
     */
    LDP_PHOTO_CAROUSEL("photoCarousel"),
    LDP_TOP_SECTION_CARD("topSectionCard"),
    LDP_NEIGHBOURHOOD_CARD("neighborhoodCard"),
    LDP_ADDITIONAL_INFO("additionalInfo"),
    LDP_BOTTOM_TOOLBAR("bottom"),
    LDP_MORE_DETAILS("viewMoreDetails"),
    LDP_SCHOOL_DETAILS("schoolDetails"),
    LDP_FLOORPLANS_CHECK_AVAILABILITY("viewUnits"),
    /**
     * The two instant-app labels contain spaces, unlike every other label here.
     */
    LDP_INSTANT_APP("LDP Instant app"),
    SRP_INSTANT_APP("SRP Instant app");

    private final String mSourceType;

    Source(String sourceType) {
        mSourceType = sourceType;
    }

    @Override
    public String toString() {
        return mSourceType;
    }
}
