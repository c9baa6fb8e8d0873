/*
 * Immutable holder for an agent's profile, the related listing, analytics and search tracking
 * data, and a locally cached photo file; as a data class it gets structural equality and copy.
 */
package com.belvelix.flutterlib.embedded.feature.pcx

import com.belvelix.realtor_core.javalib.model.ListingDetail
import com.belvelix.realtor_core.javalib.model.SimpleAnalyticData
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity
import java.io.File

/**
 * Only areasServed, searchGuid and simpleAnalyticData reject null; hasPropertyDetails can be null
 * as well as false.
 */
data class PcxMethodState(
    val fullName: String?,
    val brokerName: String?,
    val photoUrl: String?,
    val phoneNumber: String?,
    val bio: String?,
    val areasServed: String,
    val webUrl: String?,
    val address: String?,
    val agentPhotoUrl: String?,
    val fulfillmentId: String?,
    val assignmentId: String?,
    val simpleAnalyticData: SimpleAnalyticData,
    val realtyEntity: RealtyEntity?,
    val listingDetail: ListingDetail?,
    val srpTrackingParams: Map<String, String>?,
    val agentBioEnabled: Boolean,
    val propertyId: String?,
    val cachedPhotoFile: File?,
    val hasPropertyDetails: Boolean?,
    val isShareWithAgent: Boolean,
    val searchGuid: String,
)
