/*
 * Holds the listing, analytics data, lead manager, user history and tracking parameters that
 * sendLead reads through PcxExtension.preConnectedMethodState. It has the same fields as
 * PreConnectedLaunchArgs without context and tourTypeEnabled, so it keeps no Android Context.
 */
package com.belvelix.flutterlib.embedded.feature.pcx

import com.belvelix.leadform.util.LeadManager
import com.belvelix.realtor_core.javalib.model.ISmarterLeadUserHistory
import com.belvelix.realtor_core.javalib.model.ListingDetail
import com.belvelix.realtor_core.javalib.model.SimpleAnalyticData
import com.belvelix.realtor_core.javalib.model.urlparams.AeParams
import com.belvelix.realtor_core.javalib.model.urlparams.LexParams
import com.belvelix.realtor_core.network.mapitracking.enums.PageName

data class PreConnectedMethodState(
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
    val preConnectedInterface: PreConnectedInterface?,
)
