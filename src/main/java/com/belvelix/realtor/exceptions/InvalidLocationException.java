/*
 * Checked exception for a failed location lookup, with a message built from either the address
 * text or the coordinates.
 */
package com.belvelix.realtor.exceptions;

import com.google.android.gms.maps.model.LatLng;

public class InvalidLocationException extends Exception {
    public InvalidLocationException(String address) {
        super("Address issue: " + address);
    }


    public InvalidLocationException(LatLng location) {
        super("Location issue/no address found at Lat: " + location.latitude + " Lon: " + location.longitude);
    }

}
