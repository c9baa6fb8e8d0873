/*
 * Wraps one geocoded location, held in a public field, together with the inherited response
 * metadata.
 */
package com.belvelix.javalib.model.responses;

import java.io.Serializable;

public class LocationGeoResponse extends BaseMapiResponse implements Serializable {

    public GeoLocation geocode;

    public LocationGeoResponse() {}

}
