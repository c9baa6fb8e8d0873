/*
 * Geography kinds for tracking; toString returns the lowercase label, so ZIP prints zip and DRAW
 * prints draw.
 */
package com.belvelix.realtor_core.network.mapitracking.enums;

public enum GeoType implements TrackingEnum {
    GPS("gps"),
    CITY("city"),
    ZIP("zip"),
    DRAW("draw"),
    COUNTY("county"),
    STATE("state");

    private final String mGeoType;
    GeoType(String type){
        mGeoType = type;
    }
    @Override
    public String toString(){
        return mGeoType;

    }
}
