/*
 * Wraps a single GeoLocation result in the public geocode field.
 */
package com.belvelix.realtor_core.javalib.model.responses;

import java.io.Serializable;

public class LocationGeoResponse extends BaseMapiResponse implements Serializable {
    public GeoLocation geocode;
}
