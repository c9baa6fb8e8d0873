/*
 * Carries five optional analytics fields describing a listing share, as a Serializable value
 * object.
 */
package com.belvelix.androidlib.share

import java.io.Serializable

data class ShareListingAnalyticModel(
    val siteSection: String?,
    val currentView: String?,
    val position: String?,
    val clickAction: String?,
    val shareType: String?
) : Serializable
