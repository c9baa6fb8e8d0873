/*
 * Immutable bundle of a Context, an agent profile with bio and areas served, fulfillment and
 * assignment ids, listing data, SRP tracking params and feature flags. Its fields are those of
 * PcxMethodState minus cachedPhotoFile and isShareWithAgent, plus context, shouldShowChat,
 * sharePropertyEnabled, memberId and nudgeFeatureFlag.
 */
package com.belvelix.flutterlib.embedded.feature.pcx

import android.content.Context
import com.belvelix.realtor_core.javalib.model.ListingDetail
import com.belvelix.realtor_core.javalib.model.SimpleAnalyticData
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity

/**
 * areasServed must be non-null even when agentBioEnabled is false.
 */
data class PostConnectionWithAgentBioLaunchArgs(
    val context: Context,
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
    val hasPropertyDetails: Boolean?,
    val shouldShowChat: Boolean,
    val sharePropertyEnabled: Boolean,
    val searchGuid: String,
    val memberId: String?,
    val nudgeFeatureFlag: Boolean
)
