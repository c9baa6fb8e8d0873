/*
 * Sources from which a listing detail page is opened, each printed through toString as its label.
 * Two lookups turn strings back into constants. fromPageTypeString maps a fixed set of page-type
 * codes and falls back to UNKNOWN. fromString matches on the label and returns null when nothing
 * fits.
 */
package com.belvelix.realtor_core.network.mapitracking.enums;

public enum LdpLaunchSource implements TrackingEnum {
    MAPVIEW("MapView"),
    LISTVIEW("ListView"),
    MAPLISTVIEW("MapListView"),
    RECENTLY_VIEWED_LISTINGS("recently_viewed"),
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
    DEEPLINK("deeplink"),
    AppInvite("AppInvite"),
    DynamicLink("DynamicLink"),
    LDP_SIMILAR_HOMES("ldp:similar_homes"),
    LDP("ldp"),
    MENU("menu"),
    UNKNOWN("unknown");

    private final String mSourceType;

    LdpLaunchSource(String sourceType){
        mSourceType = sourceType;
    }

    @Override
    public String toString(){
        return mSourceType;
    }

    /**
     * Matching is exact and case-sensitive: SRP_LIST_MAP yields MAPLISTVIEW, BDP always yields
     * BDP_FOR_SALE_LDP, and srp_map yields UNKNOWN. A null pageType throws NullPointerException
     * from the string switch.
     */
    public static LdpLaunchSource fromPageTypeString(String pageType) {
        LdpLaunchSource ldpLaunchSourceType;

        switch (pageType) {
            case "SRP_MAP":
                ldpLaunchSourceType = MAPVIEW;
                break;
            case "SRP_LIST":
                ldpLaunchSourceType = LISTVIEW;
                break;
            case "SRP_LIST_MAP":
                ldpLaunchSourceType = MAPLISTVIEW;
                break;
            case "BDP":
                ldpLaunchSourceType = BDP_FOR_SALE_LDP;
                break;
            case "NOTIFICATIONS":
                ldpLaunchSourceType = NOTIFICATIONS;
                break;
            case "MENU":
                ldpLaunchSourceType = MENU;
                break;
            case "UPDATED_FEED":
                ldpLaunchSourceType = UPDATEDFEED;
                break;
            case "LDP":
                ldpLaunchSourceType = LDP;
                break;
            default:
                ldpLaunchSourceType = UNKNOWN;
                break;
        }

        return ldpLaunchSourceType;
    }

    /*
     * This is used to convert a String into a LdpLaunchSource type. The value of the enum and string are the same.
     */
    public static LdpLaunchSource fromString(String ldpLaunchSource) {
        // Compares labels, not constant names, so MapView returns MAPVIEW but MAPVIEW returns
        // null. All labels differ, so at most one constant can match. A null argument matches none
        // and returns null.
        for(LdpLaunchSource source : LdpLaunchSource.values()) {
            if(source.toString().equals(ldpLaunchSource)) {
                return source;
            }
        }
        return null;
    }
}
