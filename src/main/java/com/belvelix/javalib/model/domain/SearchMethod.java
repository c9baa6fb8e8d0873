/*
 * Defines ten constants naming the ways a search can be specified.
 */
package com.belvelix.javalib.model.domain;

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
