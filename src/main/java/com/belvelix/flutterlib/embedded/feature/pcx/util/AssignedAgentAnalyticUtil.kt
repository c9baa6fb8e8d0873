/*
 * Builds the analytics payload for the connect-agent prompt from whichever listing context the
 * caller has. buildAnalyticData takes page name, property status and tracking params from a
 * listing detail, then lets a property index overwrite them. It maps the prompt source to a page
 * type through getPageType and packs the result into SimpleAnalyticData.
 */
package com.belvelix.flutterlib.embedded.feature.pcx.util

import com.belvelix.flutterlib.embedded.feature.pcx.enums.AssignedAgentPromptSource
import com.belvelix.realtor_core.javalib.model.ListingDetail
import com.belvelix.realtor_core.javalib.model.SimpleAnalyticData
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex
import com.belvelix.realtor_core.network.mapitracking.enums.Action
import com.belvelix.realtor_core.network.moveanalytictracking.PageType

class AssignedAgentAnalyticUtil {
    companion object {
        @JvmOverloads
        fun buildAnalyticData(
            action: Action,
            propertyId: String?,
            source: String?,
            promptSource: AssignedAgentPromptSource,
            listingDetail: ListingDetail?,
            index: PropertyIndex?,
            map: Map<String, String>?,
            mergeMap: String? = null,
            destination: String? = null
        ): SimpleAnalyticData {

            // These three stay null unless a branch below matches; for example, a listing detail
            // whose property index has no status leaves them all unset.
            var propertyStatus: PropertyStatus? = null
            var trackingParams: Map<String, String>? = null
            var pageName: String? = null

            if (listingDetail?.propertyIndex != null && listingDetail.propertyIndex.propertyStatus != null) {
                propertyStatus = listingDetail.propertyIndex.propertyStatus
                pageName = ":ldp:persistent:connect_agent_cta"
                trackingParams = listingDetail.trackingParams
            }

            // A property index takes precedence over the listing detail
            if (index != null && index.propertyStatus != null) {
                propertyStatus = index.propertyStatus
                pageName = ":srp_list:card:connect_agent_cta"
                // The caller's map replaces the listing detail's tracking params here, even when
                // map is null.
                trackingParams = map
            }

            // This applies only when all three context inputs are null; if only map is given, with
            // no detail or index, pageName stays null.
            if (listingDetail == null && index == null && map == null) {
                pageName = "sliding_menu:connected_agent"
            }

            // The action goes in as its enum ordinal and the status as its enum name, or null.
            return SimpleAnalyticData(
                action.ordinal,
                pageName,
                trackingParams,
                propertyStatus?.name,
                "core_android",
                propertyId,
                source,
                getPageType(promptSource),
                mergeMap,
                destination
            )
        }

        /**
         * The else branch covers both a null source and any constant not listed.
         */
        fun getPageType(source: AssignedAgentPromptSource?): String? {
            return when (source) {
                AssignedAgentPromptSource.LDP -> PageType.LDP.pageType
                AssignedAgentPromptSource.SRP -> PageType.SRP_LIST.pageType
                AssignedAgentPromptSource.MENU -> PageType.MENU.pageType
                else -> null
            }
        }
    }
}
