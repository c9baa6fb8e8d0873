/*
 * Collects query-parameter key names as compile-time string constants, read through the companion
 * object of LdpQueryKeys without creating an instance.
 */
package com.belvelix.realtor_core.javalib.model.constants

class LdpQueryKeys {
    companion object {
        const val OPEN_HOUSE_LIVE = "open_house_live"
        const val LEX_ASSET_ID = "lex_assetId"
        const val LEX_ADVERTISER_ID = "lex_advertiserId"
        const val QUERY_SCHEDULE_TOUR = "schedule_tour"
        const val CID = "cid"
        const val AD_SRC = "adsrc"
        const val AE_ID = "ae_id"
        const val LEX_ID = "lex_id"
    }
}
