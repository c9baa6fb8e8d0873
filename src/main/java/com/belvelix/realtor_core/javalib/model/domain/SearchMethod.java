/*
 * Enumerates the ways a search can locate listings, from city to ID list.
 */
package com.belvelix.realtor_core.javalib.model.domain;

public enum SearchMethod {
    CITY,
    ZIPCODE,
    RADIUS,
    MLSID,
    POLYGON,
    LATLONG_ZOOM_LEVEL,
    COMMUNITY,
    TOWNSHIP,
    FULL_ADDRESS,
    ID_LIST
}
