/*
 * Result callback for a location suggestion lookup; both the response and the error message may be
 * null.
 */
package com.belvelix.flutterlib.embedded.feature

import com.belvelix.realtor_core.javalib.model.responses.LocationSuggestionResponse

interface GraphqlAutocompleteExtensionCallback {
    fun onSuccess(response: LocationSuggestionResponse?)

    fun onError(errorMessage: String?)
}
