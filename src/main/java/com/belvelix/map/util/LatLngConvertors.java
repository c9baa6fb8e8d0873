/*
 * Converts between the Google Maps LatLng and the app's LatLong in both directions, and rejects a
 * null argument through Preconditions.checkNotNull before reading any field.
 */
package com.belvelix.map.util;

import com.google.android.gms.maps.model.LatLng;
import com.belvelix.realtor_core.javalib.model.domain.LatLong;
import com.belvelix.realtor_core.utils.Preconditions;

public class LatLngConvertors {
    /**
     * Private so the class is only used through its static methods.
     */
    private LatLngConvertors() {
    }

    public static LatLng toGoogleLatLng(LatLong realtorLatLong) {
        Preconditions.checkNotNull(realtorLatLong);
        return new LatLng(realtorLatLong.getLatitude(), realtorLatLong.getLongitude());
    }

    public static LatLong toRealtorLatLong(LatLng latLng) {
        Preconditions.checkNotNull(latLng);
        return new LatLong(latLng.latitude, latLng.longitude);
    }
}
