/*
 * Holds the mutable, nullable details of a listing to be shared, and is Serializable so it can be
 * written with Java serialization.
 */
package com.belvelix.androidlib.share

import java.io.Serializable

data class ShareListingModel(
    var address: String?,
    var url: String?,
    var price: String?,
    var photoUrl: String?,
    var beds: String?,
    var baths: String?,
    var propertyId: String?,
    var listingId: String?,
    var city: String?,
) : Serializable
