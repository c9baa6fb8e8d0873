/*
 * Immutable, Serializable record of one analytics event: an integer action ordinal plus optional
 * link, tracking, site and page details, with the last two fields defaulting to null.
 */
package com.belvelix.realtor_core.javalib.model

import java.io.Serializable

data class SimpleAnalyticData(
    val actionOrdinalValue: Int,
    val linkName: String?,
    val trackingParams: Map<String, String>?,
    val siteSelection: String?,
    val brandExperience: String?,
    val fulfillmentId: String?,
    val assignmentId: String?,
    val pageType: String?,
    val modalTrigger: String? = null,
    val shareType: String? = null
) : Serializable
