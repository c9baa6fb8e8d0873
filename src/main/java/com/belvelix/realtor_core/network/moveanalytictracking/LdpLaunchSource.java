/*
 * Maps the places a listing detail screen can be opened from to strings returned by getSource.
 * Some values are colon-separated paths such as "bdp:for_sale:units_ldp".
 */
package com.belvelix.realtor_core.network.moveanalytictracking;

import com.belvelix.realtor_core.network.mapitracking.enums.TrackingEnum;

public enum LdpLaunchSource implements TrackingEnum{
    MAP_VIEW("map_view"),
    LIST_VIEW("list_view"),
    MAP_LIST_VIEW("map_list_view"),
    NOTIFICATIONS("notifications"),
    LDP_CRAB_WALK("ldp_crab_walk"),
    SIGN_SNAP("sign_snap"),
    /**
     * The value "streetpeek" has no underscore.
     */
    STREET_PEEK("streetpeek"),
    SIMILAR_HOMES_FOR_SALE("similar_homes:fs"),
    SIMILAR_HOMES_NOT_FOR_SALE("similar_homes:nfs"),
    BDP_FOR_SALE_UNITS_LDP("bdp:for_sale:units_ldp"),
    BDP_FOR_RENT_UNITS_LDP(("bdp:for_rent:units_ldp")),
    BDP_RECENTLY_SOLD_UNITS_LDP("bdp:recently_sold:units_ldp"),
    BDP_OFF_MARKET_UNITS_LDP("bdp:off_market:units_ldp"),
    /**
     * "deeplink" here differs from AppLaunchSource's "deep_link".
     */
    DEEPLINK("deeplink"),
    LDP_SIMILAR_HOMES("ldp:similar_homes");



    private final String mLdpListingSource;

    LdpLaunchSource(String ldpListingSource) {
        mLdpListingSource=ldpListingSource;
    }

    public String getSource(){
        return mLdpListingSource;
    }
}
