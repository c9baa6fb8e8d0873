/*
 * Maps each page type constant to the string getPageType returns; SRP_LIST_MAP carries
 * "srp_listmap", which joins list and map without an underscore.
 */
package com.belvelix.network.moveanalytictracking;

import com.belvelix.network.mapitracking.enums.TrackingEnum;

public enum PageType implements TrackingEnum {

    LDP("ldp"),
    SRP_LIST("srp_list"),
    SRP_MAP("srp_map"),
    SRP_LIST_MAP("srp_listmap"),
    BDP("bdp"),
    NOTIFICATIONS("notifications"),
    UPDATED_FEED("updated_feed");

    private final String page;

    PageType(String page) {
        this.page = page;
    }

    public String getPageType() {
        return page;
    }
}
