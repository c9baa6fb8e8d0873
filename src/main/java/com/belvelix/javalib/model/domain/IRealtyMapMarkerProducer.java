/*
 * Contract for objects that report a LatLong position and whether they form a polygon.
 */
package com.belvelix.javalib.model.domain;

public interface IRealtyMapMarkerProducer {

    public boolean isPolygon();
    public LatLong getLatLng();
}
