/*
 * Holds everything needed to launch the pre-connected flow for one listing: the Android context,
 * the listing, analytics data, lead manager, user history, tracking parameters and a tour-type
 * flag. PreConnectedMethodState carries the same fields except context and tourTypeEnabled.
 */
package com.belvelix.flutterlib.embedded.feature.pcx

import android.content.Context

import com.belvelix.leadform.util.LeadManager
import com.belvelix.realtor_core.javalib.model.ISmarterLeadUserHistory
import com.belvelix.realtor_core.javalib.model.ListingDetail
import com.belvelix.realtor_core.javalib.model.SimpleAnalyticData
import com.belvelix.realtor_core.javalib.model.urlparams.AeParams
import com.belvelix.realtor_core.javalib.model.urlparams.LexParams
import com.belvelix.realtor_core.network.mapitracking.enums.PageName

/**
 * As a data class, its equals, hashCode and copy include the Context, so instances built with
 * different contexts never compare equal.
 */
data class PreConnectedLaunchArgs(
    val context: Context,
    val listingDetail: ListingDetail,
    val address: String?,
    val simpleAnalyticData: SimpleAnalyticData,
    val userPhoneNumber: String?,
    val launchSource: String,
    val pageName: PageName,
    val lexParams: LexParams?,
    val aeParams: AeParams?,
    val leadManager: LeadManager,
    val userHistory: ISmarterLeadUserHistory,
    val tourTypeEnabled: Boolean,
    val preConnectedInterface: PreConnectedInterface?,
)
