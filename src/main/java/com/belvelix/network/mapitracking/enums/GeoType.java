/*
 * How a search area was chosen; toString gives the lowercase value, so DRAW yields draw.
 */
package com.belvelix.network.mapitracking.enums;

public enum GeoType implements TrackingEnum {
    GPS("gps"),
    CITY("city"),
    ZIP("zip"),
    DRAW("draw"),
    COUNTY("county");

    private final String mGeoType;

    GeoType(String geoType) {
        mGeoType = geoType;
    }

    @Override
    public String toString() {
        return mGeoType;
    }
}
