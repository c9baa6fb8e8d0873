/*
 * Receives a geo lookup result: either the location response or the error that ended it.
 */
package com.belvelix.realtor.updates.callback

import com.belvelix.realtor_core.javalib.model.responses.LocationGeoResponse

interface UpdatesLocationCallback {
    fun onCallback(response: LocationGeoResponse)
    fun onError(error: Throwable)
}
