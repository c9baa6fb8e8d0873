/*
 * Holds a latitude and longitude as nullable Double values; both public fields can be changed
 * after construction.
 */
package com.belvelix.realtor_core.javalib.model.domain.signsnap;

import java.io.Serializable;

/**
 * A latitude/longitude pair used by SignSnap.
 */
public class SignSnapLocation implements Serializable {

    public Double latitude;
    public Double longitude;

    public SignSnapLocation(Double latitude, Double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
