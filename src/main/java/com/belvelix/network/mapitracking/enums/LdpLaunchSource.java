/*
 * Sources that can open a listing detail screen, each mapped to the string used in tracking.
 * fromString turns that string back into a constant.
 */
package com.belvelix.network.mapitracking.enums;

public enum LdpLaunchSource implements TrackingEnum {
    MAPVIEW("MapView"),
    LISTVIEW("ListView"),
    MAPLISTVIEW("MapListView"),
    FEED_MAPVIEW("FeedMapView"),
    FEED_LISTVIEW("FeedListView"),
    LDP_CRABWALK("LdpCrabWalk"),
    SIGNSNAP("SignSnap"),
    STREETPEEK("StreetPeek"),
    UPDATEDFEED("UpdatedFeed"),
    SRPUPDATEDFEED("SRPUpdatedFeed"),
    SIMILARHOMES_FS("SimilarHomes:FS"),
    SIMILARHOMES_NFS("SimilarHomes:NFS"),
    BDP_FOR_SALE_LDP("bdp:for-sale:units-ldp"),
    BDP_FOR_RENT_LDP("bdp:for-rent:units-ldp"),
    BDP_RECENTLY_SOLD_LDP("bdp:recently-sold:units-ldp"),
    BDP_OFF_MARKET_LDP("bdp:off-market:units-ldp"),
    NOTIFICATIONS("notifications"),
    DEEPLINK("deeplink"), // from deep link url
    /**
     * AppInvite and DynamicLink keep mixed-case constant names, and their strings match those
     * names.
     */
    AppInvite("AppInvite"),
    DynamicLink("DynamicLink");

    private final String mSourceType;

    LdpLaunchSource(String sourceType) {
        mSourceType = sourceType;
    }

    @Override
    public String toString() {
        return mSourceType;
    }

    /**
     * Reverse lookup by exact, case-sensitive match on toString: 'MapView' gives MAPVIEW, while
     * 'mapview' or null gives null. Callers must handle a null result.
     */
    public static LdpLaunchSource fromString(String string) {
        for (LdpLaunchSource source : LdpLaunchSource.values()) {
            if (source.toString().equals(string)) {
                return source;
            }
        }
        return null;
    }
}
