/*
 * Result callback for a location search; both the response and the error message may be null.
 */
package com.belvelix.flutterlib.embedded.feature

import com.belvelix.realtor_core.javalib.model.responses.LocationSearchResponse

interface GraphqlLocationExtensionCallback {
    fun onSuccess(response: LocationSearchResponse?)

    fun onError(errorMessage: String?)
}
