package com.belvelix.realtor_core.javalib.model.domain;

/**
 * Exposes whether an implementation is a polygon and the single LatLong that represents it.
 */
public interface IRealtyMapMarkerProducer {

    boolean isPolygon();

    LatLong getLatLng();
}
