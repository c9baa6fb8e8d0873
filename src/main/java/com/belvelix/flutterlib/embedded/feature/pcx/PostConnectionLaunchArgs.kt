/*
 * Bundles a Context with assigned agent contact details, listing data, analytics and feature flags
 * into one immutable value; because the Context is a constructor property, the generated equals
 * and hashCode compare it too.
 */
package com.belvelix.flutterlib.embedded.feature.pcx

import android.content.Context
import com.belvelix.realtor_core.javalib.model.ListingDetail
import com.belvelix.realtor_core.javalib.model.SimpleAnalyticData
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity

/**
 * shouldShowChat, sharePropertyEnabled and nudgeFeatureFlag are non-null Booleans, unlike the
 * nullable hasPropertyDetails.
 */
data class PostConnectionLaunchArgs(
    val context: Context,
    val assignedAgentFullName: String?,
    val assignedAgentBroker: String?,
    val listingImage: String?,
    val assignedAgentPhoneNumber: String?,
    val canonicalWebUrl: String?,
    val address: String?,
    val assignedAgentPhoto: String?,
    val simpleAnalyticData: SimpleAnalyticData,
    val propertyId: String?,
    val hasPropertyDetails: Boolean?,
    val shouldShowChat: Boolean,
    val sharePropertyEnabled: Boolean,
    val searchGuid: String,
    val memberId: String?,
    val nudgeFeatureFlag: Boolean,
    val realtyEntity: RealtyEntity?,
    val listingDetail: ListingDetail?
)
