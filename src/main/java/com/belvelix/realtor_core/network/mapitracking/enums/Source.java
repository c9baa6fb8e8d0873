/*
 * Event sources for tracking, covering listing origins and parts of SRP and LDP screens. toString
 * returns the label, e.g. SRP_MAP_CARD prints mapcard.
 */
package com.belvelix.realtor_core.network.mapitracking.enums;

public enum  Source implements  TrackingEnum {
    MLS("mls"),
    COMMUNITY("community"),
    UNIT_RENTAL("unit_rental"),
    SRP_CARD("SRPCard"),
    SRP_MAP_CARD("mapcard"),
    SRP_LIST_CARD("listcard"),
    SRP_MAP_TOOLBAR("SRPMapToolbar"),
    SRP_CRIME_HEAT_MAP_LEGEND("SRPCrimeHeatMapLegend"),
    SRP_NOISE_HEAT_MAP_LEGEND("SRPNoiseHeatMapLegend"),
    SRP_FLOOD_HEAT_MAP_LEGEND("SRPFloodHeatMapLegend"),
    MAY_ALSO_LIKE_LEAD_FORM("malLeadForm"),
    DEEP_LINK("deepLinks"),
    PUSH_NOTIFICATION("pushNotification"),
    LDP_SCHEDULE_PRIVATE_SHOWING("schedulePrivateShowing"),
    LDP_PHOTO_CAROUSEL("photoCarousel"),
    LDP_TOP_SECTION_CARD("topSectionCard"),
    LDP_NEIGHBOURHOOD_CARD("neighborhoodCard"),
    LDP_ADDITIONAL_INFO("additionalInfo"),
    /**
     * The label here is just bottom, with no LDP prefix.
     */
    LDP_BOTTOM_TOOLBAR("bottom"),
    LDP_MORE_DETAILS("viewMoreDetails"),
    LDP_SCHOOL_DETAILS("schoolDetails"),
    LDP_FLOORPLANS_CHECK_AVAILABILITY("viewUnits"),
    LDP_NOISE_HEAT_MAP_LEGEND("LDPNoiseHeatMapLegend"),
    LDP_FLOOD_HEAT_MAP_LEGEND("LDPFloodHeatMapLegend"),
    LDP_INSTANT_APP("LDP Instant app"),
    SRP_INSTANT_APP("SRP Instant app"),
    MINIMUM_SCHOOL_RATING_BAR("set Minimum School Rating");

    /**
     * Labels are returned verbatim and may contain spaces, e.g. LDP_INSTANT_APP prints LDP Instant
     * app. LDP_PHOTO_CAROUSEL shares its label photoCarousel with Section.PHOTO_CAROUSEL.
     */
    private final String mSourceType;
    Source(String source){
        mSourceType = source;
    }

    @Override
    public String toString(){
        return mSourceType;
    }
}
